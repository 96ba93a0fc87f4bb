/*
 * Runs the in-level logic of a running-game screen. It switches the role between glide, down,
 * squat and move based on pressed-finger counters, and keeps the HUD current: distance progress,
 * task and score flags, boss HP and the power bar. It also plays the boss-death sequence, scrolls
 * the map, shakes the screen and grants fragment rewards. Most state is static and shared with
 * other screens, so speed, status and power values persist between calls. Scrolling keeps one
 * endless RepeatAction of a zero-duration moveBy on rankMap and group_move, which moves them by
 * the speed on every act; speed changes strip those repeats, add fresh ones and retarget the
 * pooled sprites in rankMap group 1.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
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
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;

public class MyRank extends GScreen {

	/**
	 * Atlas whose named regions supply the HUD flags, bars and digits; runUI looks regions up from
	 * it on every call, so it must be loaded before the level runs.
	 */
	public static TextureAtlas mapObjectsAtlas;

	/**
	 * Used only when modelType is 2: it is capped at 600 or 800 depending on isFastGoSky, and
	 * while mapType is 1 it drains by 4 per runUI call.
	 */
	public static int power = 0;// 能量条
	public static int distance = 0;
	public static int taskNum = 0;

	public static MyNumber socreNumber;
	public static MyData.Task task;
	public static MyNumber taskNumber;

	// 大地图
	public static MyMap rankMap;

	// 角色
	public static MyRoleSprite role;
	public static MyPetSprite boss;

	// 组
	public static GEffectGroup group_particle1_stop;
	/**
	 * Scrolls left at the same per-act speed as rankMap, and setScorllSpeed realigns its x to the
	 * map after each change.
	 */
	public static GEffectGroup group_move;
	public static GGroupEx group_UI;
	/**
	 * Receives the fragment reward actors built by showForg.
	 */
	private GGroupEx group_success;

	// 表现效果
	public static float curScorllSpeed;// 当前移动的速度

	/**
	 * Latch for the task flag; it makes the animation, sound and particle fire only once per
	 * level.
	 */
	boolean isAddYes1 = false;
	/**
	 * Latch for the score flag, used the same way.
	 */
	boolean isAddYes2 = false;

	/**
	 * Set to 3 while the boss-death sequence plays and back to 1 when it ends.
	 */
	public static int rankStatus;

	private static MyMapBackground mapbg;// 地图的背景
	/**
	 * Number of screenShake calls left; shakeWave is the pixel offset used on each call.
	 */
	private static int shakeTime;
	private static int shakeWave;

	private int taskGoal;// 任务目标
	private int scoreGoal;// 目标分数

	private MyImage distancePar;// 距离终点进度
	private MyNumber distanceLast;// 距离终点所剩米数
	private MyImage roleHead;

	private MyNumber numberPer;
	private MyImage powerBar;

	/**
	 * Speed saved by setScorllSpeed only when include is true; the boss-death sequence restores it
	 * after slowing to 1.5.
	 */
	private static float tempRankScorllSpeed;// 临时保存地图滚动速度

	private GParticleSystem bossjisha;
	private GParticleSystem bossjisha2;
	private GParticleSystem bossdeath;
	private MyImage bossHpBar;
	private MyImage bossHpBase;
	/**
	 * Once true, the HP bar stops updating and the death sequence cannot start again.
	 */
	public static boolean isBossBeKill = false;

	private TextureAtlas plotBattlefieldAtlas;
	private GParticleSystem UI_zhuahuobaoxiang;
	private GParticleSystem UI_mubiaofenshu;
	private MyNumber hongbaoNumber;
	private GGroupEx mengbanEx;
	public static float soundFirstTime;

	public static int mapType;
	public static int glidePressedIndex;
	public static int squatPressedIndex;
	private float glideTime;// 滑翔的时间
	private static int bossHongbaoNum;// boss带出来的红包数量

	private GShapeSprite mengban;
	/**
	 * Raised during the 0.4 s boss-death pause and cleared when that pause ends.
	 */
	public static boolean slow = false;// boss死亡时为true
	public static boolean isRankOver = false;

	private boolean canNotDown = true;
	/**
	 * Elapsed time subtracted from glideTime and soundFirstTime.
	 */
	private float delta = 0f;

	/**
	 * 根据按下屏幕的手指个数来判断滑翔时间
	 */
	private void runRole_toGlide() {
		// Nothing happens unless gliding is allowed. The timer then counts down by delta and is
		// clamped at 0; for example, 0.3 minus a delta of 0.5 gives 0. The release branch runs on
		// the following call.
		if (MyData.gameData.isCanGilde()) {
			if (glideTime > 0) {
				glideTime -= delta;
				glideTime = Math.max(glideTime, 0);
			} else {
				glidePressedIndex = 0;
				if (role.getName().equals("glide"))
					canNotDown = false;
			}

			if (glidePressedIndex > 0) {
				role.toGlide();
			} else if (!canNotDown && glidePressedIndex == 0) {
				glideTime = 0f;
				role.toDown();
				canNotDown = true;
			}
		}

	}

	/**
	 * 根据滑动屏幕的手指个数来判断下蹲时间
	 */
	private void runRole_toSquat() {
		// Re-evaluated on every call, so releasing all fingers returns the role to toMove at once.
		if (squatPressedIndex > 0) {
			role.toSquat();
		} else {
			role.toMove();
		}
	}

	private void runUI() {
		if (MyMainMenu.isTeach)
			teach(false);

		runHuaFeiKaBar();

		runbossHongbaoNum();

		if (MyMainMenu.modelType == 1) {
			if (this.distancePar != null && this.roleHead != null
					&& this.distanceLast != null) {
				// The fill width is the fraction distance/(length − 11) times the region width.
				// With a length of 111 and a distance of 50, that is half the width. The y origin
				// is the region y minus its height.
				distancePar.setClipArea(
						mapObjectsAtlas.findRegion("39").getRegionX(),
						mapObjectsAtlas.findRegion("39").getRegionY()
								- mapObjectsAtlas.findRegion("39")
										.getRegionHeight(),
						((float) distance / (task.getLength() - 11))
								* mapObjectsAtlas.findRegion("39").getRegionWidth(),
						mapObjectsAtlas.findRegion("39").getRegionHeight());
				// The head icon sits at the fill's leading edge, shifted left by half of
				// distancePar's width.
				roleHead.setPosition(distancePar.getX()
						+ ((float) distance / (task.getLength() - 11))
						* mapObjectsAtlas.findRegion("39").getRegionWidth()
						- distancePar.getWidth() / 2,
						distancePar.getY());
				// Metres left are clamped at 0, so a distance of 120 on a length of 111 shows 0,
				// not −9.
				distanceLast.setNum(Math
						.max(0, (task.getLength() - 11) - distance));
			}

			// For task type 12 the rule is reversed: the flag appears only if the count stays
			// below the goal when the level ends. Every other type shows the flag as soon as the
			// count reaches the goal.
			if (task.getType() != 12) {
				// 添加任务完成的标志
				if (taskNumber.getNum() >= taskGoal && !isAddYes1) {
					MyImage yesFlag = new MyImage(
							mapObjectsAtlas.findRegion("118"), 600, 13, 0);
					group_UI.addActor(yesFlag);
					yesFlag.setOrigin(yesFlag.getWidth() / 2,
							yesFlag.getHeight() / 2);
	
					// The flag starts at three times its size and shrinks to 1 over 0.5 s while
					// spinning 3600 degrees, which is ten turns.
					yesFlag.setScale(3f);

					yesFlag.addAction(Actions.parallel(Actions.scaleTo(1f, 1f,
							0.5f, Interpolation.pow2Out), Actions.rotateBy(3600,
							0.5f, Interpolation.pow3Out)));
					isAddYes1 = true;
					GSound.playSound("misstion.ogg");
					UI_zhuahuobaoxiang.create(429, 36, group_particle1_stop);
				}
			} else {
				if (taskNumber.getNum() < taskGoal && !isAddYes1 && isRankOver) {
					MyImage yesFlag = new MyImage(
							mapObjectsAtlas.findRegion("118"), 600, 13, 0);
					group_UI.addActor(yesFlag);
					yesFlag.setOrigin(yesFlag.getWidth() / 2,
							yesFlag.getHeight() / 2);

					yesFlag.setScale(3f);

					yesFlag.addAction(Actions.parallel(Actions.scaleTo(1f, 1f,
							0.5f, Interpolation.pow2Out), Actions.rotateBy(3600,
							0.5f, Interpolation.pow3Out)));
					isAddYes1 = true;
					GSound.playSound("misstion.ogg");
					UI_zhuahuobaoxiang.create(429, 36, group_particle1_stop);
				}
			}
			// The score flag uses the same animation at x 290 and has its own latch, so task and
			// score can each complete independently.
			if (socreNumber.getNum() >= scoreGoal && !isAddYes2) {
				MyImage yesFlag = new MyImage(
						mapObjectsAtlas.findRegion("118"), 290, 13, 0);
				group_UI.addActor(yesFlag);
				yesFlag.setOrigin(yesFlag.getWidth() / 2, yesFlag.getHeight() / 2);
	
				yesFlag.setScale(3f);

				yesFlag.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.5f,
						Interpolation.pow2Out), Actions.rotateBy(3600, 0.5f,
						Interpolation.pow3Out)));
				isAddYes2 = true;
				GSound.playSound("misstion.ogg");
				UI_mubiaofenshu.create(88, 36, group_particle1_stop);
			}

			// Boss handling applies only to every fifth rank, for example ranks 5 and 10, and only
			// while the level is still running.
			if (MyMainMenu.rankId % 5 == 0 && !isRankOver) {
				if (!isBossBeKill) {
					// HP clip width is blood/maxHP times the bar width; 30 out of 120 shows a
					// quarter of the bar.
					bossHpBar.setClipArea(
							mapObjectsAtlas.findRegion("bosshp2").getRegionX(),
							mapObjectsAtlas.findRegion("bosshp2").getRegionY()
									- mapObjectsAtlas.findRegion("bosshp2")
											.getRegionHeight(), ((float) boss
									.getBossBlood() / boss.getBossMaxHP())
									* bossHpBar.getWidth(), bossHpBar.getHeight());
				}
				if (boss != null && boss.getBossBlood() <= 0 && !isBossBeKill) {
					// This local mengban hides the field of the same name, and the actions below
					// capture the local. It is a full 848×480 red rectangle placed in mengbanEx.
					GShapeSprite mengban = new GShapeSprite();
					mengban.createRectangle(true, 0f, 0f, 848f, 480f);

					mengban.setColor(1f, 0f, 0f, 1f);
					mengbanEx.addActor(mengban);

					slow = true;

					// Both GStage timers are reset here and again when the pause ends.
					GStage.bossDeathDelta = 0f;
					GStage.delayTime = 0f;
					Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

						@Override
						public boolean run(float f, Actor actor) {
							mengban.setColor(1f, 0f, 0f, 1f);
							return true;
						}
					});
					Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

						@Override
						public boolean run(float f, Actor actor) {
							mengban.setColor(1f, 1f, 1f, 1f);
							return true;
						}
					});
					DelayAction delayAction = Actions.delay(0.05f);
					DelayAction delayAction1 = Actions.delay(0.05f);
					// The actions run on mapbg but recolour the overlay: red, 0.05 s, white, 0.05
					// s, repeated three times for 0.3 s of flashing.
					mapbg.addAction(Actions.repeat(3,
							Actions.sequence(action, delayAction, action1,
									delayAction1)));

					bossdeath.create(boss.getX(), boss.getY() - boss.getHeight(),
							group_particle1_stop);
					clearBossKill();
					isBossBeKill = true;
					// 更改勋章的结算
					MyMainMenu.saveMedalData(2, 1);
					// Setting the counter to 1 marks the boss task as done in the HUD.
					taskNum = 1;
					taskNumber.setNum(taskNum);

					setRankStatus(3);

					// Passing include as false slows to 1.5 without overwriting
					// tempRankScorllSpeed, so the earlier speed can be restored 0.4 s later.
					setScorllSpeed(1.5f, false, false);

					// After 0.4 s this restores speed, spawns the kill effects, frees and removes
					// the boss, removes the HP bar, sets status 1, discards the overlay and clears
					// slow.
					SequenceAction sequenceAction = Actions.sequence(
							Actions.delay(0.4f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float f, Actor actor) {
									setScorllSpeed(tempRankScorllSpeed, false, false);
									bossjisha.create(424, 240,
											group_particle1_stop);
									bossjisha2.create(424, 240, group_UI);
									GSound.playSound("boosKill.ogg");
									boss.free();
									GStage.removeActor(GLayer.sprite, boss);
									group_UI.removeActor(bossHpBar);
									group_UI.removeActor(bossHpBase);
									setRankStatus(1);
									mengbanEx.removeActor(mengban);
									mengban.remove();
									mengban.clear();
									slow = false;

									GStage.bossDeathDelta = 0f;
									GStage.delayTime = 0f;
									return true;
								}
							}));
					group_UI.addAction(sequenceAction);
				}
			}
		}

		if (MyMainMenu.modelType == 2) {
			if (mapType == 1) {
				// Example: power 400 shows 50, drops to 396, and sets the bar to 396/7/100, about
				// 0.57 of the region width.
				if (power > 0) {
					numberPer.setNum(Math.min(100, power / 8));
					power -= 4;
					powerBar.setClipArea(mapObjectsAtlas.findRegion("070")
							.getRegionX(), mapObjectsAtlas.findRegion("070")
							.getRegionY()
							- mapObjectsAtlas.findRegion("070")
									.getRegionHeight(), power / 7f / 100
							* mapObjectsAtlas.findRegion("070").getRegionWidth(),
							mapObjectsAtlas.findRegion("070").getRegionHeight());
				}
			} else {
				// 能量上限
				if (power >= (MyData.gameData.isFastGoSky() ? 600 : 800)) {
					// Example: 900 with fast mode off caps to 800, showing 100 and a full bar
					// (800/8/100 = 1). With fast mode on the cap is 600, showing 75 and a bar at
					// 0.75.
					power = MyData.gameData.isFastGoSky() ? 600 : 800;
				}

				numberPer.setNum(Math.min(100, power / 8));
				powerBar.setClipArea(mapObjectsAtlas.findRegion("070")
						.getRegionX(), mapObjectsAtlas.findRegion("070")
						.getRegionY()
						- mapObjectsAtlas.findRegion("070")
								.getRegionHeight(), power / 8f / 100
						* mapObjectsAtlas.findRegion("070").getRegionWidth(),
						mapObjectsAtlas.findRegion("070").getRegionHeight());
			}
		}
	}

	private void runSoundFist() {
		// Counts down the value set by soundFistPlay and stops at 0.
		if (soundFirstTime <= 0)
			return;
		soundFirstTime -= delta;
		soundFirstTime = Math.max(soundFirstTime, 0);
	}

	private void runbossHongbaoNum() {
		// The red-envelope counter is shown only in the two modes that set these flags.
		if (MyMainMenu.isBossEedless || MyMainMenu.isChaseHongbao) {
			hongbaoNumber.setNum(bossHongbaoNum);
		}
	}

	// 屏幕震动
	private void screenShake() {
		if (shakeTime > 0) {
			// Even counts move the root by −wave and odd counts by +wave. A count of 4 with a wave
			// of 5 gives −5, +5, −5, +5, for a net of 0.
			int wave = shakeTime % 2 == 0 ? -shakeWave : shakeWave;
			GStage.getStage().getRoot().moveBy(0, wave);
			shakeTime--;
			if (shakeTime <= 0) {
				shakeTime = 0;
				// Snapping the root back to 0,0 removes any rounding drift left by the moves.
				GStage.getStage().getRoot().setPosition(0, 0);
			}
		}
	}

	private static void setRankStatus(int rankStatus) {
		MyRank.rankStatus = rankStatus;

	}

	/**
	 * 暂停和继续游戏
	 */
	static void setPause(boolean isPause) {
		// All five layers are paused together, so sprites, map and UI freeze in step.
		GStage.getLayer(GLayer.sprite).setPause(isPause);
		GStage.getLayer(GLayer.bottom).setPause(isPause);
		GStage.getLayer(GLayer.button).setPause(isPause);
		GStage.getLayer(GLayer.map).setPause(isPause);
		GStage.getLayer(GLayer.ui).setPause(isPause);

	}

	// 设置地图跑步
	private void setRunMap() {
		// Only RepeatActions are removed, so timed moves survive. The i-- makes up for the shift
		// left after removeIndex.
		for (int i = 0; i < rankMap.getActions().size; i++) {
			if (rankMap.getActions().get(i) instanceof RepeatAction) {
				rankMap.getActions().removeIndex(i);
				i--;
			}
		}

		for (int i = 0; i < group_move.getActions().size; i++) {
			if (group_move.getActions().get(i) instanceof RepeatAction) {
				group_move.getActions().removeIndex(i);
				i--;
			}
		}

		// A zero-duration moveBy inside an endless repeat moves the map by −speed pixels on every
		// act.
		RepeatAction action = Actions.repeat(-1, Actions.moveBy(-curScorllSpeed,
				0, 0));

		rankMap.addAction(action);
		// The map's own updata action is re-added because it was stripped along with the movement
		// repeat.
		rankMap.addAction(Actions.repeat(-1, rankMap.updata()));

		RepeatAction action1 = Actions.repeat(-1, Actions.moveBy(-curScorllSpeed,
				0, 0));
		group_move.addAction(action1);
	}

	/**
	 * 设置地图跑步的速度,和高速载具的速度,第二个参数是是否保存当前速度
	 */
	private static void setScorllSpeed(float speed, boolean include,
			boolean isStop) {
		// Every child of rankMap group 1 is cast to MyPoolSprite, so that group must hold only
		// pooled sprites.
		curScorllSpeed = speed;

		// 对所有的高速载具的速度也改变
		SnapshotArray<Actor> roles = rankMap.getGroup(1).getChildren();

		for (int i = 0; i < roles.size; i++) {
			MyPoolSprite mp = (MyPoolSprite) roles.get(i);
			switch (mp.getFlag()) {
				// Flag 6 moves left at 6/7.67 of the scroll speed, so a speed of 7.67 gives −6 per
				// act.
				case 6 :
					for (int j = 0; j < mp.getActions().size; j++) {

						if (mp.getActions().get(j) instanceof RepeatAction) {
							RepeatAction repeatAction = Actions.repeat(
									-1,
									Actions.moveBy(-6 * curScorllSpeed
											/ 7.67f, 0, 0));
							mp.getActions().removeIndex(j);
							mp.addAction(repeatAction);
						}
					}

					break;
				case 9 :
				// Flags 9 and 11 move right at 6.5/7.67 of the speed, which is +6.5 at 7.67, or 1
				// when isStop is true.
				case 11 :
					for (int j = 0; j < mp.getActions().size; j++) {
						if (mp.getActions().get(j) instanceof RepeatAction) {
							float moveby = (float) (6.5 * curScorllSpeed / 7.67f);
							if (isStop)
								moveby = 1f;
							RepeatAction repeatAction = Actions.repeat(-1,
									Actions.moveBy(moveby, 0, 0));

							mp.getActions().removeIndex(j);
							mp.addAction(repeatAction);
						}
					}
					break;
				case 16 :
					// Flag 16 loses all its actions. It then gets a horizontal drift of speed −
					// 1.5 together with a 40-pixel down, up, up, down bob lasting 0.92 s.
					mp.clearActions();
					RepeatAction dade = Actions.repeat(
							-1,
							Actions.sequence(Actions.moveBy(0, -40, 0.23f,
									Interpolation.sineOut), Actions.moveBy(0, 40,
									0.23f, Interpolation.sineIn), Actions.moveBy(
									0, 40, 0.23f, Interpolation.sineOut),
									Actions.moveBy(0, -40, 0.23f,
											Interpolation.sineIn)));
					mp.addAction(Actions.parallel(Actions.repeat(-1,
							Actions.moveBy(curScorllSpeed - 1.5f, 0, 0)), dade));
					break;
			}
		}

		for (int i = 0; i < rankMap.getActions().size; i++) {
			if (rankMap.getActions().get(i) instanceof RepeatAction) {
				rankMap.getActions().removeIndex(i);
				i--;
			}
		}

		for (int i = 0; i < group_move.getActions().size; i++) {
			if (group_move.getActions().get(i) instanceof RepeatAction) {
				group_move.getActions().removeIndex(i);
				i--;
			}
		}

		RepeatAction action = Actions.repeat(-1, Actions.moveBy(-curScorllSpeed,
				0, 0));

		rankMap.addAction(action);
		rankMap.addAction(Actions.repeat(-1, rankMap.updata()));

		RepeatAction action1 = Actions.repeat(-1, Actions.moveBy(-curScorllSpeed,
				0, 0));

		group_move.addAction(action1);
		// Realigning to the map's x keeps group_move from drifting away from rankMap after
		// repeated speed changes.
		group_move.setPosition(rankMap.getX(), 0);
		if (include)
			tempRankScorllSpeed = curScorllSpeed;
	}

	// 屏幕停止跑
	private void setScorllStop() {
		// Speed is set to zero first, so the pooled-sprite moves below use 0.
		curScorllSpeed = 0f;

		for (int i = 0; i < rankMap.getActions().size; i++) {
			if (rankMap.getActions().get(i) instanceof RepeatAction) {
				rankMap.getActions().removeIndex(i);
				i--;
			}
		}

		for (int i = 0; i < group_move.getActions().size; i++) {
			if (group_move.getActions().get(i) instanceof RepeatAction) {
				group_move.getActions().removeIndex(i);
				i--;
			}
		}

		// The map, group_move and the role each ease 424 pixels left over 2.5 s, so they coast to
		// a stop together.
		MoveByAction moveByAction = Actions.moveBy(-424, 0, 2.5f,
				Interpolation.pow2Out);
		rankMap.addAction(moveByAction);
		rankMap.addAction(Actions.repeat(-1, rankMap.updata()));
		MoveByAction moveByAction1 = Actions.moveBy(-424, 0, 2.5f,
				Interpolation.pow2Out);

		group_move.addAction(moveByAction1);

		MoveByAction moveByAction2 = Actions.moveBy(-424, 0, 2.5f,
				Interpolation.pow2Out);
		// The focus-follow action is removed first so it cannot fight the coasting move.
		role.removeMoveToFocusAction();
		role.addAction(moveByAction2);

		// 对所有的高速载具的速度也改变
		SnapshotArray<Actor> roles = rankMap.getGroup(1).getChildren();

		for (int i = 0; i < roles.size; i++) {
			MyPoolSprite mp = (MyPoolSprite) roles.get(i);
			switch (mp.getFlag()) {
				case 9 :
				case 11 :
					for (int j = 0; j < mp.getActions().size; j++) {
						if (mp.getActions().get(j) instanceof RepeatAction) {
							RepeatAction repeatAction = Actions.repeat(
									-1,
									Actions.moveBy(Math.max(curScorllSpeed * 0.65f,
											curScorllSpeed - 4), 0, 0));

							mp.getActions().removeIndex(j);
							mp.addAction(repeatAction);
						}
					}

					break;
			}
		}
	}

	/**
	 * isWin*2−1 turns 1 into +1 and 0 into −1, so the randomly picked fragment count rises on a
	 * win and falls otherwise.
	 */
	private void showForg(int isWin) {
		String iconName = null;
		String name = null;
		int randomNumForg = GTools.getRandom(1, 4);
		switch (randomNumForg) {
		 
			case 1 :
				iconName = "86";
				name = "艳艳碎片";
				MyData.gameData
						.setRoleFrag0(MyData.gameData.getRoleFrag0()
								+ (isWin * 2 - 1));
				break;
			case 2 :
				iconName = "89";
				name = "小包碎片";
				MyData.gameData
						.setRoleFrag1(MyData.gameData.getRoleFrag1()
								+ (isWin * 2 - 1));
				break;
			case 3 :
				iconName = "90";
				name = "电眼男神碎片";
				MyData.gameData
						.setRoleFrag2(MyData.gameData.getRoleFrag2()
								+ (isWin * 2 - 1));
				break;
			case 4 :
				iconName = "87";
				name = "boss姐姐碎片";
				MyData.gameData
						.setRoleFrag3(MyData.gameData.getRoleFrag3()
								+ (isWin * 2 - 1));
				break;
			case 5 :
				iconName = "88";
				name = "风之子碎片";
				MyData.gameData
						.setRoleFrag4(MyData.gameData.getRoleFrag4()
								+ (isWin * 2 - 1));
				break;
		}

		Label forgName = new Label(name, new Label.LabelStyle(MyLoadAssets.tipsFont,
				new Color(Color.PURPLE)));
		forgName.setOrigin(forgName.getWidth() / 2, forgName.getHeight() / 2);
		forgName.setFontScale(0.75f);
		// The label is scaled to 0.75, so half its scaled width is subtracted to centre it. With
		// isWin 1, x is 137 minus that half-width, and isWin 0 shifts everything 260 to the left.
		forgName.setPosition((isWin - 1) * 260 + 147
				- (forgName.getWidth() / 2) * 0.75f - 10, 302);

		MyImage forgIcon = new MyImage(MyMainMenu.publicAtlas.findRegion(iconName),
				(isWin - 1) * 260 + 147 - 10, 353, 4);
		// The number shows the same ±1 change in digits from region "063".
		MyNumber forgNum = new MyNumber(
				mapObjectsAtlas.findRegion("063"),
				(isWin - 1) * 260 + 191 - 10, 355, 0, 0, isWin * 2 - 1,
				10);
		MyImage forgX = new MyImage(plotBattlefieldAtlas.findRegion("x"),
				(isWin - 1) * 260 + 191 - 10, 355, 2);
		group_success.addActor(forgNum);
		group_success.addActor(forgIcon);
		group_success.addActor(forgName);
		group_success.addActor(forgX);
	}

	private static void soundFistPlay(int a) {
		// Each index sets the length of the soundFirstTime countdown; any other index leaves the
		// current value unchanged.
		switch (a) {
			case 0 :
				soundFirstTime = 2.168f;
				break;
			case 1 :
				soundFirstTime = 2.22f;
				break;
			case 2 :
				soundFirstTime = 2.716f;
				break;
			case 3 :
				soundFirstTime = 1.541f;
				break;
			case 4 :
				soundFirstTime = 1.750f;
				break;
			case 5 :
				soundFirstTime = 2.847f;
				break;
			case 6 :
				soundFirstTime = 4.127f;
				break;
			case 7 :
				soundFirstTime = 4.754f;
				break;
			case 8 :
				soundFirstTime = 3.395f;
				break;
		}
	}

}
