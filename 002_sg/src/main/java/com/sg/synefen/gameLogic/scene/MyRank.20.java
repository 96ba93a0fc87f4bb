/*
 * Runs the per-frame logic of a running stage: power-up timers acting on map objects (coin
 * upgrade, escalator, magnet, rush, shield), the scroll-speed and background schedule, a mid-run
 * chest event, and the order of role updates. All state lives in static fields shared with other
 * classes, mainly the item timers, the role, the map and the effect groups. The item methods walk
 * the map's children: group 1 holds collectible and breakable sprites, group 2 holds flag-8
 * objects, and group 0 takes those objects and holds flag-1 objects. Objects whose hit-area left
 * edge lies past x = 948 are ignored.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolImage;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import com.sg.synefen.gameLogic.MyTrackAction;
import java.util.Comparator;

public class MyRank extends GScreen {
	public static TextureAtlas mapObjectsAtlas;
	public static MyMap rankMap;
	public static MyRoleSprite role;
	public static GEffectGroup group_move, group_particle1_Role, group_particle1_stop;
	public static GGroupEx group_UI;
	/**
	 * Distance scrolled so far; runRank divides it by 50 to get journey units, and particles
	 * spawned on the moving group add it back to map-local x.
	 */
	public static float runOverX;
	public static boolean isMoveScreen;
	public static int power = 0, score = 0, mapType, distance = 0, lastJourney, taskNum,
			tempBgIndex;
	public static boolean changObjectType = false, appearBaoXiang = false;
	public static GParticleSystem particle_tread, get1000;
	// 陆面卷轴速度
	public static float curScorllSpeed;
	/**
	 * Base scroll speed of the stage. runRank raises it by 0.291 at each 500-unit milestone,
	 * capped at 11, and applies it only while rush is off.
	 */
	private static float tempRankScorllSpeed;
	private GParticleSystem particle_dianshiCJ;
	public static MyData.Task task;
	private GParticleSprite speed;
	// 召唤宝箱
	private MyPetSprite baoXiang;
	private GParticleSystem zhuaHuoBaoXiang;
	public static GParticleSprite shield, shieldClear, space;
	public static GParticleSprite big, rush;
	private static GParticleSprite magnet, bossKillRay;
	// 道具时间
	public static float itemTime_magnet = 0, itemTime_big = 0, itemTime_changeGold = 0;
	public static boolean item_isShield = false;
	public static float itemTime_rush = 0, itemTime_escalator = 0;
	private boolean isChangeGold = false;
	private float delta = 0;
	public static int showScoreNum = 0;
	private void runItem_changeGold() {
		// The timer check only applies when neither change-gold flag is set, so either flag keeps
		// the upgrade running whatever the timer says.
		if (!isChangeGold && !MyData.gameData.isChangeGold())
			if (itemTime_changeGold <= 0 || MyRoleSprite.getDead()) {
				itemTime_changeGold = 0;
				return;
			}

		SnapshotArray<Actor> gold = rankMap.getGroup(1).getChildren();
		for (int i = 0, len = gold.size; i < len; i++) {
			MyPoolSprite imageChild = ((MyPoolSprite) gold.get(i));
			switch (imageChild.getFlag()) {
			case 2:
				float posX = imageChild.getX() + rankMap.getX() + imageChild.getArea(0), posY = imageChild
						.getY() + imageChild.getArea(1), width = imageChild.getArea(2), height = imageChild
						.getArea(3);

				// The hit area is in screen space because the map offset is added; anything
				// starting right of 948 is skipped.
				if (posX > 948)
					break;

				// The catch window spans from 200 left of the role to 400 right of it, over the
				// full 480 height.
				if (GTools.hit(role.getX() - 200, 0, 600, 480, posX, posY, width,
						height)
						&& imageChild!=null) {
					// A coin upgrades one step: a coin not named gold1 becomes gold1 worth 3, and
					// a gold1 coin becomes gold2 worth 6. Coins already worth 6 or already marked
					// changed are left alone.
					if (imageChild.getScore() < 6 && !imageChild.isChange()) {
						if (!imageChild.getName().equals("gold1")) {
							imageChild.changeAnimation("mapObjects", "gold1");
							imageChild.setScore(3f);
							if (!MyData.gameData.isFluency())
								particle_dianshiCJ.create(imageChild.getX() + imageChild.getWidth() / 2,
										imageChild.getY() + imageChild.getHeight() / 2, group_move);
						} else {
							imageChild.changeAnimation("mapObjects", "gold2");
							imageChild.setScore(6f);
							if (!MyData.gameData.isFluency())
								particle_dianshiCJ.create(imageChild.getX() + imageChild.getWidth() / 2,
										imageChild.getY() + imageChild.getHeight() / 2, group_move);
						}
					}
					// Marking the coin changed even when no upgrade happened means each coin is
					// looked at once.
					imageChild.setChange(true);
				}

				break;
			default:
			}
		}
	}
	private void runItem_escalator() {
		if (itemTime_escalator <= 0 || MyRoleSprite.getDead()) {
			itemTime_escalator = 0;
			return;
		}
		// Only flag-8 objects in group 2 are handled, and only while the escalator timer runs.
		SnapshotArray<Actor> obstacle = rankMap.getGroup(2).getChildren();
		for (int i = 0; i < obstacle.size; i++) {
			MyPoolImage imageChild = ((MyPoolImage) obstacle.get(i));
			float posX = imageChild.getX() + rankMap.getX() + imageChild.getArea(0), posY = imageChild.getY()
					+ imageChild.getArea(1), width = imageChild.getArea(2), height = imageChild.getArea(3);

			if (posX > 948)
				continue;

			switch (imageChild.getFlag()) {
			case 8:
				// Any flag-8 object overlapping the 948 by 480 area is moved into group 0.
				if (GTools.hit(0, 0, 948, 480, posX, posY, width, height)) {
					rankMap.getGroup(0).addActor(imageChild);
					// Re-sorting group 0 by ascending x keeps it in left-to-right order after the
					// new child is appended at the end.
					GStage.sort(rankMap.getGroup(0), new Comparator<Actor>() {

						@Override
						public int compare(Actor arg0, Actor arg1) {
							return arg0.getX() < arg1.getX() ? -1 : (arg0.getX() > arg1.getX() ? 1 : 0);
						}
					});
				}
				break;
			default:
			}
		}
	}
	/**
	 * Pulls collectibles toward the role with a 900-speed track action while the magnet timer
	 * runs.
	 */
	private void runItem_magnet() {
		if (itemTime_magnet <= 0 || MyRoleSprite.getDead()) {
			itemTime_magnet = 0;
			return;
		}

		float posX, posY, width, height;
		SnapshotArray<Actor> gold = rankMap.getGroup(1).getChildren();
		for (int i = 0, len = gold.size; i < len; i++) {
			MyPoolSprite imageChild = ((MyPoolSprite) gold.get(i));
			posX = imageChild.getX() + rankMap.getX() + imageChild.getArea(0);
			posY = imageChild.getY() + imageChild.getArea(1);
			width = imageChild.getArea(2);
			height = imageChild.getArea(3);

			if (posX > 948)
				continue;

			// Both pull windows start 220 left of the role: 540 wide for flags 2 and 10, 720 wide
			// for flags 9 and 11.
			float nextX = role.getX() - 220;

			switch (imageChild.getFlag()) {
			case 2:
			case 10:
				// Flags 2 and 10 only get a track action when they have none, so a running pull is
				// never restarted.
				if (GTools.hit(nextX, 0, 400 + 20 + 120, 480, posX, posY, width, height)
						&& (imageChild.getActions().size == 0)) {
					imageChild.addAction(MyTrackAction.absorb(role, 900f, true));
				}
				break;
			case 9:
			case 11:
				if (GTools.hit(nextX, 0, 600 + 20 + 100, 480, posX, posY, width, height)) {
					// Edible flag 9 and 11 sprites lose whatever action they had and then get a
					// fresh pull.
					if (imageChild.isCanEat())
						imageChild.clearActions();
					if (imageChild.getActions().size == 0)
						imageChild.addAction(MyTrackAction.absorb(role, 900f, true));
				}
				break;
			default:
			}
		}
	}
	
	/**
	 * During rush, group 1 sprites are either pulled in, destroyed with score, or destroyed
	 * silently. Then flag-1 obstacles in group 0 that the role has reached are broken.
	 */
	private void runItem_rush() {
		if (itemTime_rush <= 0 || MyRoleSprite.getDead()) {
			itemTime_rush = 0;
			return;
		}
		
		float posX, posY, width, height;
		SnapshotArray<Actor> gold = rankMap.getGroup(1).getChildren();
		for (int i = 0; i < gold.size; i++) {
			MyPoolSprite imageChild = ((MyPoolSprite) gold.get(i));
			// The early skip test adds curScorllSpeed, so a sprite about to scroll into range is
			// already handled this frame.
			posX = imageChild.getX() + rankMap.getX() + curScorllSpeed + imageChild.getArea(0);
			posY = imageChild.getY() + imageChild.getArea(1);
			width = imageChild.getArea(2);
			height = imageChild.getArea(3);

			if (posX > 948)
				continue;

			float curX = role.getX();
			switch (imageChild.getFlag()) {
			case 2:
			case 9:
			case 10:
			case 11:
			case 16:
				// Absorbable flags are re-measured without the scroll look-ahead, and their
				// windows start 300 left of the role.
				float nextX = role.getX() - 300;
				float widthN, heightN;
				float posXNew = imageChild.getX() + rankMap.getX();
				float posYNew = imageChild.getY();
				posX = posXNew + imageChild.getArea(0);
				posY = posYNew + imageChild.getArea(1);
				width = imageChild.getArea(2);
				height = imageChild.getArea(3);
				// Flags 9, 11 and 16 use an 800-wide window and only pull when edible. Their pull
				// speed is 220 times the scroll speed, capped at 2000: at speed 11 that is 2420,
				// so 2000 is used. Flags 2 and 10 use 720 wide and a 6000 cap, so they would get
				// 2420.
				if (imageChild.getFlag() == 9 || imageChild.getFlag() == 11
						|| imageChild.getFlag() == 16) {
					widthN = 800;
					heightN = 480;
					if (GTools.hit(nextX, 0, widthN, heightN, posX, posY, width, height) && imageChild.isCanEat()) {
						imageChild.clearActions();
						if (imageChild.getActions().size == 0)
							imageChild.addAction(
									MyTrackAction.absorb(role, Math.min(2000f, 220f * curScorllSpeed), true));
					}
				} else {
					widthN = 720;
					heightN = 480;
					if (GTools.hit(nextX, 0, widthN, heightN, posX, posY, width, height)
							&& imageChild.getActions().size == 0)
						imageChild.addAction(
								MyTrackAction.absorb(role, Math.min(6000f, 220f * curScorllSpeed), true));
				}
				break;
			case 3:
				// Flag 3 is struck when it falls within 220 right of the role's x. It is flung,
				// scored, freed and counted toward task 4.
				if (GTools.hit(curX, 0, 120 + 100, 480, posX, posY, width, height)) {
					flyThing(imageChild, 760);
					if (!MyData.gameData.isFluency())
						particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX, imageChild.getY(), group_move);
					MyRoleSprite.addScoreNumber(imageChild, -runOverX);
					imageChild.free();
					// Stepping i back makes the loop check the same index again on the next pass,
					// matching the other removal branches.
					--i;
					
					role.judgeTask(4);
				}
				break;
			case 4:
			case 5:
				// Flags 4 and 5 use a narrower 120 window and give no score; only flag 4 counts
				// toward task 4.
				if (GTools.hit(curX, 0, 120, 480, posX, posY, width, height)){
					if (!MyData.gameData.isFluency())
						particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX, imageChild.getY(), group_move);
					
					if(imageChild.getFlag()==4){
						role.judgeTask(4);
					}
					
					imageChild.free();
					--i;
				}
				break;
			case 12:
			case 13:
				// Flags 12 and 13 are struck across a wider 520 window from the role's x.
				if (GTools.hit(curX, 0, 120 + 400, 480, posX, posY, width, height)) {
					flyThing(imageChild, 760);
					if (!MyData.gameData.isFluency())
						particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX, imageChild.getY(), group_move);
					MyRoleSprite.addScoreNumber(imageChild, -runOverX);
					imageChild.free();
					--i;
				}
				break;
			case 6:
			case 15:
				// destroyed on sight while rushing, no hit test
				if (!MyData.gameData.isFluency())
					particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX,
							imageChild.getY() - imageChild.getHeight() / 2, group_move);
				if (imageChild.getFlag() == 6 && MyMainMenu.modelType == 1
						&& task.getType() == 7)
					judgeTask(task);
				
				if (imageChild.getFlag() == 6 && MyData.gameData.isInterceptMissile()) {
					// The missile bonus is divided by the score multiplier so the added points
					// stay near the configured amount. Example: 1000 with 20 percent plus 5 shown
					// gives 1000 / 1.25 = 800.
					MyRank.score += (int) (MyData.gameData.getInterceptMissileNum() / (1 + (MyData.gameData.getScorePercent() + showScoreNum) / 100f));
					get1000.create(108, 34, group_UI);
				}
				
				imageChild.free();
				--i;
				break;
			default:
				break;
			}
		}
		
		// The second pass breaks obstacles in group 0.
		SnapshotArray<Actor> obstacle = rankMap.getGroup(0).getChildren();
		for (int i = 0; i < obstacle.size; i++) {
			MyPoolImage imageChild = ((MyPoolImage) obstacle.get(i));
			posX = imageChild.getX() + rankMap.getX() + imageChild.getArea(0);
			posY = imageChild.getY() + imageChild.getArea(1);
			width = imageChild.getArea(2);
			height = imageChild.getArea(3);

			if (posX > 948)
				continue;

			float curX = role.getX();
			switch (imageChild.getFlag()) {
			case 1:
				// The break window runs from x = 0 to 80 past the role's x, so everything the role
				// has reached or passed breaks.
				if (GTools.hit(0, 0, curX + 40 + 40, 480, posX, posY, width, height)) {
					// Three tread particles are spaced at a quarter, half and three quarters of
					// the obstacle's hit height.
					if (!MyData.gameData.isFluency()) {
						particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX,
								imageChild.getY() + imageChild.getArea(3) / 4f, group_move);
						particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX,
								imageChild.getY() + imageChild.getArea(3) / 2f, group_move);
						particle_tread.create(imageChild.getX() + rankMap.getX() + runOverX,
								imageChild.getY() + imageChild.getArea(3) / 4f * 3, group_move);
					}
					// remove() takes the actor out of group 0, so i is stepped back to avoid
					// skipping the child that shifts into this slot.
					imageChild.remove();
					imageChild.clear();
					--i;
					GSound.playSound("r_monster_break.ogg");

				}
				break;
			default:
			}
		}
	}

	/**
	 * Runs once when the shield flag has been cleared but its effect sprite still exists. It frees
	 * the shield, replaces any earlier break effect and plays the break sound.
	 */
	private void runItem_shield() {
		if (!item_isShield && shield != null) {
			shield.free();
			shield = null;
			if (shieldClear != null)
				shieldClear.free();
			// Role area entries are used as x, y, width, height, so the break effect is centred on
			// the role.
			shieldClear = particle_shieldClear.create(role.getArea()[0] + role.getArea()[2] / 2,
					role.getArea()[1] + role.getArea()[3] / 2, group_particle1_Role);
			GSound.playSound("i_shell_break.ogg");
		}
	}

	/**
	 * Starts rush through eatItem_rush with the value 3.
	 */
	private void runOpenRush() {
		eatItem_rush(3);
	}
	/**
	 * Advances the stage schedule. A return from either milestone dedupe also skips the later
	 * checks for that frame.
	 */
	private void runRank() {
		// Journey units are runOverX / 50; for example 1000 scrolled gives 20.
		curJourney = (int) (runOverX / 50);

		spring();
		// The speed-up milestone uses v = distance + lastJourney - spaceIndex * 220 +
		// runMapJurney, where 11000 / 50 = 220. It fires when v mod 500 is 0 to 10, only on map
		// type 0 and at speed 11 or below.
		if (((distance + lastJourney - spaceIndex * 11000 / 50 + runMapJurney) % 500 >= 0
				&& (distance + lastJourney - spaceIndex * 11000 / 50 + runMapJurney) % 500 <= 10) && distance > 0
				&& mapType == 0 && tempRankScorllSpeed <= 11) {
			// The 10-unit window would fire on several frames, so a repeat within 10 of the last
			// fired value returns instead.
			if (Math.abs(distance + lastJourney - spaceIndex * 11000 / 50 + runMapJurney - tempLenght) <= 10)
				return;
			tempLenght = distance + lastJourney - spaceIndex * 11000 / 50 + runMapJurney;

			// Example: 8 becomes 8.291. At 11 the milestone still plays its effect and sound, but
			// the speed stays at 11.
			tempRankScorllSpeed = (float) (tempRankScorllSpeed + 0.291);
			tempRankScorllSpeed = Math.min(11, tempRankScorllSpeed);
			if (speed != null)
				speed.free();
			speed = particle_speed.create(424, 240, group_UI);
			GSound.playSound("r_speedup.ogg");
			
			// While rush is active, the new base speed is stored but not applied.
			if(itemTime_rush<=0)
				setScorllSpeed(tempRankScorllSpeed, true, false);
		}
		// Background milestones occur every 1657 units of distance + lastJourney, within a 10-unit
		// window, and are deduped the same way through tempChangBgLeght.
		if (((distance + lastJourney) % 1657 > 0 && (distance + lastJourney) % 1657 <= 10) && distance > 11) {
			if (Math.abs(distance + lastJourney - tempChangBgLeght) <= 10)
				return;
			tempChangBgLeght = distance + lastJourney;
			// Resetting 4 to 0 before the increment cycles the index through 1 to 4; for example,
			// 4 becomes 0 and then 1.
			if (tempBgIndex == 4)
				tempBgIndex = 0;
			tempBgIndex = ++tempBgIndex;
			// The background only changes on map type 0 with power below 784, but object-type
			// switching is flagged in every case.
			if (mapType == 0 && MyRank.power / 8 < 98)
				changeBG(tempBgIndex);
			changObjectType = true;
		}

		// In mode 1 with a type-8 task, the chest event starts once the run passes half the task
		// length (length * 25 in runOverX). appearBaoXiang limits it to one event per run.
		if (MyMainMenu.modelType == 1)
			if (runOverX >= MyData.taskData.get(MyMainMenu.rankId).getLength() * 50 / 2
					&& task.getType() == 8 && !appearBaoXiang) {
				appearBaoXiang = true;

				baoXiang = new MyPetSprite("baoxiang", "move", (byte) 2);
				baoXiang.setPosition(726 - 130, 68);
				final MyImage gantanhao = new MyImage(mapObjectsAtlas.findRegion("gantanhao"),
						631, 18, 0);
				// Centring the origin makes the exclamation pulse scale around its middle.
				gantanhao.setOrigin(gantanhao.getWidth() / 2, gantanhao.getHeight() / 2);
				GStage.addToLayer(GLayer.ui, gantanhao);

				// Each pulse grows to double size at half alpha over 0.5 s, then snaps back
				// instantly. Three pulses take 1.5 s in total.
				ScaleToAction sta0 = Actions.scaleTo(2, 2, 0.5f);
				AlphaAction aa0 = Actions.alpha(0.5f, 0.5f);
				Action pa2 = Actions.parallel(sta0, aa0);

				ScaleToAction sta4 = Actions.scaleTo(1, 1, 0f);
				AlphaAction aa4 = Actions.alpha(1, 0f);
				Action pa4 = Actions.parallel(sta4, aa4);

				Action sa0 = Actions.sequence(pa2, pa4);
				RepeatAction ra0 = Actions.repeat(3, sa0);

				// The first move is measured from the chest's spawn x of 596. Example: with a role
				// width of 100, it moves by -(596 - 290 - 50 - 50) = -206 over 20 s, then +300
				// over 2 s, then -350 over 12 s.
				Action move11 = Actions.moveBy(-(baoXiang.getX() - 290 - role.getWidth() / 2 - 50), 0, 20);
				Action move12 = Actions.moveBy(300, 0, 2);
				Action move13 = Actions.moveBy(-350, 0, 12);
				// After the moves end, the chest awards 500 points, unloads its animation, sets
				// the type-8 task count to 1, and removes itself.
				Action finish = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor self) {
						baoXiang.shadow.remove();
						baoXiang.shadow.clear();

						zhuaHuoBaoXiang.create(424, 240, group_UI);
						score += 500;
						GAnimationManager.unload("baoxiang");

						if (task.getType() == 8) {
							taskNum = 1;
							taskNumber.setNum(taskNum);
						}
						baoXiang.free();
						GStage.removeActor(GLayer.ui, baoXiang);
						return true;
					}
				});

				// The chest only joins the UI layer, replacing the exclamation and bxiImage, after
				// the three pulses finish.
				gantanhao.addAction(Actions.sequence(ra0, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor self) {
						GStage.addToLayer(GLayer.ui, baoXiang);
						gantanhao.setVisible(false);
						GStage.removeActor(GLayer.ui, bxiImage);
						baoXiang.changeAnimation(baoXiang.getAnimationPack(), "jump_up");
						baoXiang.addAction(Actions.sequence(move11, move12, move13, finish));
						return true;
					}
				})));
			}
	}
	/**
	 * The order matters: the role moves on the map first, then screen scrolling may start, then
	 * death is judged against the new position, and attached effects follow last.
	 */
	private void runRole() {
		runRole_toSquat();
		role.run(rankMap);
		runRole_startMoveScreen();
		runRole_toDead();
		runRole_toGlide();
		runRoleParticle();
	}
	/**
	 * Keeps each active effect sprite at the same offset, half the role's height below, every
	 * frame.
	 */
	public static void runRoleParticle() {
		if (shield != null)
			shield.setPosition(0, -role.getHeight() / 2f);
		if (magnet != null)
			magnet.setPosition(0, -role.getHeight() / 2f);
		if (big != null)
			big.setPosition(0, -role.getHeight() / 2f);
		if (rush != null)
			rush.setPosition(0, -role.getHeight() / 2f);
		if (bossKillRay != null)
			bossKillRay.setPosition(0, -role.getHeight() / 2f);
	}
	private MyImage roleSkillBase, bxiImage, roleSkillBase1;
	private GParticleSystem particle_speed, beidongjineng,particle_shieldClear;
	private GParticleSystem particle_roleSpace;
	public static MyNumber taskNumber;
	/**
	 * Last milestone values at which a speed-up or background change fired, used for the 10-unit
	 * dedupe.
	 */
	private int tempLenght, tempChangBgLeght;
	private int curJourney, spaceIndex = 0, runMapJurney = 0;
	private float alpha = 0.5f;
	// 角色能力时间
	private float spaceBigTime = 40, spaceClearTime = 30;
	private MyNumber spaceBigTimeNum, spaceClearTimeNum;
	/**
	 * Counts the big-skill timer down from 40 by delta and shows its whole seconds. When it drops
	 * below zero it resets to 40, plays the skill effect and triggers big through eatItem_big.
	 */
	private void runRoleTimeBig() {
		if (MyData.gameData.isTimeSpaceBig() && spaceBigTimeNum != null) {
			if (spaceBigTime >= 0) {
				spaceBigTimeNum.setNum((int) spaceBigTime);
				spaceBigTime -= delta;
			} else {
				spaceBigTime = 40;
				beidongjineng.create(roleSkillBase.getX() + roleSkillBase.getWidth() / 2,
						roleSkillBase.getY() + roleSkillBase.getHeight() / 2, group_particle1_stop);
				eatItem_big(0, true);
			}
		}
	}
	/**
	 * Only mount 3 has this timer. Every 30 seconds it clears the screen and restarts the space
	 * effect on the role.
	 */
	private void runRoleTimeClear() {
		if (MyData.gameData.isTakeMount()) {
			if (MyData.gameData.getMountSelectId() == 3 && spaceClearTimeNum != null) {
				if (spaceClearTime >= 0) {
					spaceClearTimeNum.setNum((int) spaceClearTime);
					spaceClearTime -= delta;
				} else {
					spaceClearTime = 30;
					beidongjineng.create(roleSkillBase1.getX() + roleSkillBase1.getWidth() / 2,
							roleSkillBase1.getY() + roleSkillBase1.getHeight() / 2, group_particle1_stop);
					clearScreen(false,false);
					if (space != null) {
						space.free();
						space = null;
					}
					// While big is active, the effect sits at the bottom of the role area;
					// otherwise it is centred vertically.
					if (itemTime_big > 0)
						space = particle_roleSpace.create(role.getArea()[0] + role.getArea()[2] / 2,
								role.getArea()[1], group_particle1_Role);
					else
						space = particle_roleSpace.create(role.getArea()[0] + role.getArea()[2] / 2,
								role.getArea()[1] + role.getArea()[3] / 2, group_particle1_Role);
				}
			}
		}
	}

	/**
	 * Screen scrolling starts the first time the role reaches x = 290. The flag makes setRunMap
	 * run only once.
	 */
	private void runRole_startMoveScreen() {
		if (role.getX() >= (400) - 110 && !isMoveScreen) {
			setRunMap();
			isMoveScreen = true;
		}
	}
	/**
	 * Once the screen scrolls, the role dies when the middle of its area is pushed to or past the
	 * left edge.
	 */
	private void runRole_toDead() {
		if (!MyRoleSprite.getDead() && role.getX() + role.getArea(2) / 2 <= 0 && isMoveScreen) {
			role.setDead(true);
		}
	}
	public static void runMount() {
	}
}
