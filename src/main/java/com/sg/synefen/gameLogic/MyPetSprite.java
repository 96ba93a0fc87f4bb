/*
 * Drives one scene2d animated pet or boss actor in a side-scrolling run, where a forever-repeating
 * action runs a per-frame check. Each check collects coins and items for the player's pet, runs
 * either the ground or the flying AI, and keeps the sprite at a fixed focus x. The ground AI reads
 * the current animation name (move, jump_up, jump_down) as its state and switches it through timed
 * move-by actions. Boss constructors add looping action sequences that spawn pickups, skill
 * objects and particles into groups held statically by MyRank. act keeps the shadow and the skill
 * particle beside the sprite, and free releases them.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.animation.GSimpleAnimation;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GShapeTools;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MyRank;

public class MyPetSprite extends GSimpleAnimation {

	/**
	 * aiType takes its value from getCanFly in the pet data; check handles only these two values,
	 * so any other value runs neither AI.
	 */
	private static final int AI_FLY = 1;
	private static final int AI_LAND = 0;
	/**
	 * Boss sprites are pulled toward and clamped at this x instead of PETFOUCE_X.
	 */
	public static final float BOSSFOUCE_X=720f;
	private Action downAction;
	// 跳跃动作下降所需高度和时间
	static final int JUMPDOWN_HEIGHT = 480;
	/**
	 * Falling moves the sprite by +480 on y over 0.54 s with sineIn easing, so speed rises toward
	 * landing.
	 */
	static final float JUMPDOWN_TIME = 0.54f;
	private Action jumpAction;
	// 腾空时的跳跃动作偏移量和时间
	static final int JUMPUP_HEIGHT = -180;
	/**
	 * Jumping moves by -180 on y over 0.5 s with sineOut easing, so the motion slows toward the
	 * top.
	 */
	static final float JUMPUP_TIME = 0.5f;
	// 动画和动作名称
	public static final String ST_JUMP_DOWN = "jump_down";
	public static final String ST_JUMP_UP = "jump_up";
	/**
	 * These names are also the sprite's AI state, because runAI_land branches on getName().
	 */
	public static final String ST_MOVE = "move";
	/**
	 * 移动时角色的聚焦坐标
	 */
	public static final float PETFOUCE_X=535f;
	/**
	 * Reused while still attached to this actor; removeAction detaches it, so a fresh one is built
	 * the next time the sprite falls behind the focus.
	 */
	private Action moveToFocusAction;
	// 角色的影子
	public MyImage shadow;
	/**
	 * Hit box as {x offset, y offset, width, height} relative to the sprite position; it stays
	 * null until setArea is called, yet getArea and the debug draw index it directly.
	 */
	private float[] area;
	/**
	 * 角色是否暂停
	 */
	private boolean pause;
	/**
	 * 是否为排行模式boss
	 */
	private boolean isRankBoss = false;
	/**
	 * 是否为宝箱动画
	 */
	private boolean isBaoXiang = false;
	private GParticleSprite bossKill; 
	private String bossKillName;
	private GParticleSystem bossKillParticle;
	private GParticleSprite bossFangJiNeng;
	private int bossId;
	private int bossHP;//BOSS血量
	private int bossMaxHP;//BOSS最大血量
	private boolean isBossEndLess;
	/**
	 * Static and shared by every instance; each boss skill step overwrites it.
	 */
	public static float lenghtMoveY;//怪物动作
	/**
	 * Sets animationComplete when the current animation finishes; changeAnimation re-installs it
	 * and clears the flag on each real switch.
	 */
	GAnimationManager.GAnimationCompleteListener completeListener = new GAnimationManager.GAnimationCompleteListener() {
		@Override
		public void complete(Actor actor) {
			animationComplete = true;
		}
	};
	private boolean animationComplete;



	/**
	 * Chest sprite: ground AI with a shadow, while isBaoXiang makes it skip collisions and focus
	 * tracking and wait for MyRank.appearBaoXiang before landing logic runs.
	 */
	public MyPetSprite(String animationPack, String name, byte playMode) {
		super(animationPack, name, playMode, false);
		setPause(false);
		// 影子贴图
		initShadow();
		aiType=AI_LAND;
		addAction(Actions.repeat(-1, check()));
		isBaoXiang=true;
	}
	
	/**
	 * Rank-mode boss: the fly flag comes from the boss's pet entry and is set before initShadow,
	 * so flying bosses get no shadow.
	 */
	public MyPetSprite(String animationPack, String name, byte playMode, int bossId) {
		super(animationPack, name, playMode, false);
		setPause(false);
		aiType=MyData.petData.get(bossId).getCanFly();
		// 影子贴图
		initShadow();
		addAction(Actions.repeat(-1, check()));
		this.bossId = bossId;
		bossAttack();
		isRankBoss=true;
		// Ids not listed keep HP 0; for example bossId 30 starts with 130 of 130 HP.
		switch (bossId) {
		case 0:
			bossHP = 70;
			bossMaxHP = 70;
			break;
		case 6:
			bossHP = 50;
			bossMaxHP = 50;
			break;
		case 12:
			bossHP = 80;
			bossMaxHP = 80;
			break;
		case 18:
			bossHP = 100;
			bossMaxHP = 100;
			break;
		case 24:
			bossHP = 100;
			bossMaxHP = 100;
			break;
		case 30:
			bossHP = 130;
			bossMaxHP = 130;
			break;
		case 36:
			bossHP = 145;
			bossMaxHP = 145;
			break;
		case 42:
			bossHP = 150;
			bossMaxHP = 150;
			break;
		case 48:
			bossHP = 155;
			bossMaxHP = 155;
			break;
		case 51:
			bossHP = 160;
			bossMaxHP = 160;
			break;
		default:
			break;
		}
		
	}

	/**
	 * With initAi false there is no shadow and no check loop, so the sprite only animates and runs
	 * the shadow step in act.
	 */
	public MyPetSprite(String animationPack, String name, byte playMode, boolean initAi) {
		super(animationPack, name, playMode, false);
		setPause(false);
		if(initAi){
			aiType=MyData.petData.get(MyData.gameData.getPetSelectId()).getCanFly(); 
			// 影子贴图
			initShadow();
			addAction(Actions.repeat(-1, check()));
		}
	}
	
	/**
	 * Endless-mode boss: no HP is set here, and the only looping behavior added is the life-pickup
	 * spawner.
	 */
	public MyPetSprite(boolean isBossEndLess,String animationPack, String name, byte playMode, int bossId) {
		super(animationPack, name, playMode, false);
		setPause(false);
		aiType=MyData.petData.get(bossId).getCanFly();
		// 影子贴图
		initShadow();
		addAction(Actions.repeat(-1, check()));
		this.isBossEndLess = isBossEndLess;
		bossItem(bossId);
	}
	private void addDownAction() {
		removeJumpAction();
		// The animation switch runs first, so the name reads jump_down while the sprite is moving
		// down.
		downAction = Actions.sequence(//
				changeAnimationAction(ST_JUMP_DOWN, (byte) 0, false), //
				Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));//
		addAction(downAction);
	}
	private void addJumpAction(float animatoinHeight, float animationTime) {
		removeJumpAction();
		jumpAction = Actions.sequence(//
				changeAnimationAction(ST_JUMP_UP, (byte) 0, false), //
				Actions.moveBy(0, animatoinHeight, animationTime, Interpolation.sineOut));//
		addAction(jumpAction);
	}
	private void addMoveToFocusAction() {
		// Guarding on getActor() avoids stacking a second copy while one is still attached.
		if (moveToFocusAction == null || moveToFocusAction.getActor() == null) {
			// A zero-duration moveBy inside a forever repeat moves the sprite once per act frame;
			// the step is min(curScorllSpeed, 8) read when the action is built, so a speed of 10
			// gives 8 per frame.
			moveToFocusAction = Actions.sequence(//
					changeAnimationAction(ST_MOVE, (byte) 2, false), //
					Actions.repeat(-1, Actions.moveBy(Math.min(MyRank.curScorllSpeed, 8), 0, 0))//
			);
			addAction(moveToFocusAction);
		}
	}
	private void bossAttack() {//boss技能
		switch (bossId) {
		case 0:
			bossKillName = "bossskill01";
			break;
		case 6:
			bossKillName = "bossskill02";
			break;
		case 12:
			bossKillName = "bossskill03";
			break;
		case 18:
			bossKillName = "bossskill04";
			break;
		case 24:
			bossKillName = "bossskill05";
			break;
		case 30:
			bossKillName = "bossskill06";
			break;
		case 36:
			bossKillName = "bossskill07";
			break;
		case 42:
			bossKillName = "bossskill08";
			break;
		case 48:
			bossKillName = "bossskill04";
			break;
		case 51:
			bossKillName = "bossskill07";
			break;
		default:
			break;
		}
		// The loop below is delay, maybe spawn a pickup, delay, replace the skill particle, wait
		// 0.5 s, spawn the skill object, then repeat.
		bossKillParticle = MyRank.bossskill011;
	addAction(Actions.repeat(-1, Actions.sequence(//
			MyDelayAction.delay(3, 0.5f, 2f), //boss技能一
			GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					if(!MyRank.isBossBeKill){
						if(Math.random()>1)return true;
							// item8 is picked with chance 0.6 and item9 with 0.4, spawned 150 to
							// the right of the boss at a y from GTools.getRandom(100, 330).
							String I ;
							if(Math.random()<0.6){
								I = "item8";
							}else{
								I = "item9";
							}
							GParticleSprite pSprite = MyRank.bossItem.create(0, 0, MyRank.group_particle1_stop);
							MyPoolSprite item= MyPoolSprite.getInstance("mapObjects", I,getX()+150+MyRank.runOverX,
									GTools.getRandom(100, 330), null,16,pSprite);
							// The particle is centered on the item and shifted by the map's scroll
							// x.
							pSprite.setPosition(item.getX() + item.getWidth() / 2 + MyRank.rankMap.getX(),
									item.getY() + item.getHeight() / 2);
							item.setCanEat(true);
							// Bobs 50 down, back, 50 up, back, each leg 0.23 s, so one cycle is
							// 0.92 s with no net drift.
							RepeatAction moveAnimation = Actions.repeat(-1, //
									Actions.sequence(//
											Actions.moveBy(0, -50, 0.23f, Interpolation.sineOut), //
											Actions.moveBy(0, 50, 0.23f, Interpolation.sineIn), //
											Actions.moveBy(0, 50, 0.23f, Interpolation.sineOut), //
											Actions.moveBy(0, -50, 0.23f, Interpolation.sineIn)));
							// Drifts by curScorllSpeed - 1.5 per frame, using the speed at spawn
							// time.
							item.addAction(Actions.parallel(//
									Actions.repeat(-1, Actions.moveBy(MyRank.curScorllSpeed-1.5f, 0, 0)),//
									moveAnimation//
							));
							MyRank.rankMap.getGroup(1).addActor(item);
					}
					return true;
				}
			}),//
			MyDelayAction.delay(3, 2f, 3f), //boss技能二
			GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {//重复创建粒子
					// Frees the previous particle first so only one follows the boss; act keeps it
					// at (x, y - height).
					if (bossFangJiNeng != null) {
						bossFangJiNeng.free();
						bossFangJiNeng = null;
					}
					bossFangJiNeng = MyRank.bossfangjineng.create(getX(), getY() - getHeight(), MyRank.group_particle1_stop);
					return true;
				}
			}),//
			Actions.delay(0.5f), //
			GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					if(!MyRank.isBossBeKill){
							// Example: random 5 gives 5*16+140 = 220; with y 200 and height 100
							// this is 220 - 200 + 100 = 120.
							lenghtMoveY = (GTools.getRandom(1, 10) * 16+ 140)-getY()+getHeight();
							if (bossKill != null) {
								bossKill.free();
							}
							bossKill = bossKillParticle.create(getX(), getY(), MyRank.group_particle1_stop);
							// The skill object starts 50 below the boss's lower edge and goes into
							// the UI group, not the map group.
							MyPoolSprite item= MyPoolSprite.getInstance("mapObjects", bossKillName,getX(),getY()-getHeight()-50, 
									null,15,bossKill);
							bossKill.setPosition(item.getX() + item.getWidth() / 2 + MyRank.rankMap.getX(),
									item.getY() + item.getHeight() / 2);
							MyRank.group_UI.addActor(item);
					}
					return true;
				}
			})//
	)));
	}
	private void bossItem(int bossId) {
	addAction(Actions.repeat(-1, Actions.sequence(//
			MyDelayAction.delay(3, 3.0f, 6f), //BOSS生命小精灵
			GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					if(!MyRank.isBossBeKill){
						// Skips about 20% of rounds; otherwise it spawns the same bobbing
						// item8/item9 pickup as the boss skill loop.
						if(Math.random()>0.8)return true;
							String I ;
							if(Math.random()<0.6){
								I = "item8";
							}else{
								I = "item9";
							}
							GParticleSprite pSprite = MyRank.bossItem.create(0, 0, MyRank.group_particle1_stop);
							MyPoolSprite item= MyPoolSprite.getInstance("mapObjects", I,getX()+150+MyRank.runOverX,
									GTools.getRandom(100, 330), null,16,pSprite);
							pSprite.setPosition(item.getX() + item.getWidth() / 2 + MyRank.rankMap.getX(),
									item.getY() + item.getHeight() / 2);
							item.setCanEat(true);
							RepeatAction moveAnimation = Actions.repeat(-1, //
									Actions.sequence(//
											Actions.moveBy(0, -50, 0.23f, Interpolation.sineOut), //
											Actions.moveBy(0, 50, 0.23f, Interpolation.sineIn), //
											Actions.moveBy(0, 50, 0.23f, Interpolation.sineOut), //
											Actions.moveBy(0, -50, 0.23f, Interpolation.sineIn)));
							item.addAction(Actions.parallel(//
									Actions.repeat(-1, Actions.moveBy(MyRank.curScorllSpeed-1.5f, 0, 0)),//
									moveAnimation//
							));
							MyRank.rankMap.getGroup(1).addActor(item);
					}
					return true;
				}
			})//
	)));
	}
	/**
	 * 切换动画动作
	 * 
	 * @param animatoinName
	 * @param playMode
	 * @param isFastMode
	 * @return
	 */
	private Action changeAnimationAction(final String animatoinName, final byte playMode, final boolean isFastMode) {
		// Casts its actor to MyPetSprite, so the returned action must only be added to instances
		// of this class.
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyPetSprite me = (MyPetSprite) actor;
				me.changeAnimation(me.getAnimationPack(), animatoinName, playMode, isFastMode);
				return true;
			}
		});
	}
	private int aiType;
	private Action check() {
		// Wrapped in Actions.repeat(-1, ...), this run action fires once on each act frame.
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				float runOverx = MyRank.rankMap.getX();
				// Collisions are tested before the AI moves the sprite, and the focus clamp runs
				// last.
				hitObject_right(MyRank.rankMap.getGroup(1), runOverx);
				
				switch (aiType) {
				case AI_LAND:// 地面跑
					runAI_land();
					break;
				case AI_FLY:// 飞行
					runAI_fly();
					break;
				}
				// 屏幕检测
				checkScreen();
			}
		});
	}
	/**
	 * 检测图像是否移动到角色身后
	 */
	private void checkScreen() {
		if (MyRank.isRankOver||isBaoXiang)
			return;
		float thisFocus=PETFOUCE_X;
		if(isRankBoss||isBossEndLess)thisFocus=BOSSFOUCE_X;
		// Example: a pet at x 500 is behind 535, so it gets the per-frame move; at 541 it is
		// clamped back to 535 and that move is removed.
		if (getX() < thisFocus) {
			// 移动到角色身后
			addMoveToFocusAction();
		}
		if (getX() > thisFocus) {
			setX(thisFocus);
			// 移除移动到角色身后动作
			removeMoveToFocusAction();
		}
	}
	/**
	 * 检测与角色碰撞
	 * 
	 * @param group
	 *            角色检测的对象组
	 * @param runOverx
	 *            地图横向偏移
	 */
	private void hitObject_right(GGroupEx group, float runOverx) {
		if (isBossEndLess || isBaoXiang||isRankBoss)
			return;
		if (group == null || MyRoleSprite.getDead())
			return;
		// The box is nudged up by 2 and shortened by 4, trimming 2 from both its lower and upper
		// edges.
		float x = getX() + getArea(0);
		float y = getY() + getArea(1) + 2;// y轴向上方增加2
		float width = getArea(2);
		float height = getArea(3) - 4;
		SnapshotArray<Actor> a = group.getChildren();
		for (int i = 0; i < a.size; i++) {
			Actor o = a.get(i);
			// Exact class match, so subclasses of MyPoolSprite are not collected.
			if (o.getClass() == MyPoolSprite.class) {
				MyPoolSprite map = (MyPoolSprite) o;
				switch (map.getFlag()) {
				case 9:// 吃金币（吃星球）
					if (GTools.hit(x, y, width, height, //
							map.getX() + runOverx + map.getArea(0), map.getY() + map.getArea(1), //
							map.getArea(2), map.getArea(3))) {
						// continue goes to the next child of the for loop, skipping free and the
						// index step for items that may not be eaten yet.
						if (!map.isCanEat())
							continue;
						// 金币消失动画
						if (!MyData.gameData.isFluency())
							MyRank.particle_coinDisappear.create(map.getX() + runOverx + MyRank.runOverX, map.getY(),
									MyRank.group_move);
						MyRoleSprite.addScoreNumber(map, runOverx);// 加分
						// 任务检测
						judgeTask(3);
						MyRank.starCatcherNum++;// 累计次数
						map.free();// 移除金币
						// Steps back so the child that moves into slot i is not skipped when free
						// takes map out of the children array.
						i--;// 移除后下标回退
						if (MyRank.mapType == 0)
							MyRank.power += 1;// 随着获得星球 蓄力条加一
					}
					break;
				case 11:// 吃道具
					if (GTools.hit(x, y, width, height, //
							map.getX() + runOverx + map.getArea(0), map.getY() + map.getArea(1), //
							map.getArea(2), map.getArea(3))) {
						if (MyRank.isRankOver)
							continue;
						if (!map.isCanEat())
							continue;
						judgeTask(9);
						MyRank.addItemTitle(1, map);// 顶部提示
						// 道具吃起来的效果
						if (map.getName().equals("flyitem1")) {
							MyRank.eatItem_rush(0);
							// flyitem1 starts rush mode 0 and also adds 1.5 to the rush timer;
							// each other name maps to one effect.
							MyRank.itemTime_rush+=1.5f;
						}
						if (map.getName().equals("flyitem2"))
							MyRank.eatItem_rush(1);
						if (map.getName().equals("flyitem3"))
							MyRank.eatItem_magnet();
						if (map.getName().equals("flyitem4"))
							MyRank.eatItem_escalator();
						if (map.getName().equals("flyitem5"))
							MyRank.eatItem_shield();
						if (map.getName().equals("flyitem6"))
							MyRank.eatItem_changeGold();
						if (map.getName().equals("flyitem7"))
							MyRank.eatItem_big(0, false);
						if (MyRank.eatItem != null)
							MyRank.eatItem.free();
						// Frees the previous pickup particle so only one plays, then centers the
						// new one on the role's hit box.
						MyRank.eatItem = MyRank.particle_eatItem.create(
								MyRank.role.getArea()[0] + MyRank.role.getArea()[2] / 2,//
								MyRank.role.getArea()[1] + MyRank.role.getArea()[3] / 2, //
								MyRank.group_particle1_Role);
						map.free();// 移除道具
						i--;// 移除后下标回退
					}
					break;
				}
			}
		}
	}

	/**
	 * Releases the skill particle and shadow, then drops this actor's actions and detaches it from
	 * its parent.
	 */
	public void free() {
		if (bossFangJiNeng != null) {
			bossFangJiNeng.free();
			bossFangJiNeng = null;
		}
		if (shadow != null) {
			shadow.clear();
			shadow.remove();
		}
		clear();
		remove();
	}

	public boolean getAnimationComplete() {
		return animationComplete;
	}

	/**
	 * Throws NullPointerException before setArea has been called.
	 */
	public float getArea(int arrayNum) {
		return area[arrayNum];
	}

	public float[] getArea() {
		return area;
	}
	
	public int getBossBlood() {
		return bossHP;
	}
	
	public int getBossMaxHP() {
		return bossMaxHP;
	}

	public boolean getPause() {
		return pause;
	}

	boolean isFly = false;

	/**
	 * 初始化影子
	 * 
	 */
	private void initShadow() {
		if (aiType == AI_FLY)
			return;
		// Shadow is put on the sprite layer of the stage, not inside this actor, so free removes
		// it separately.
		shadow = new MyImage(MyRank.mapObjectsAtlas.findRegion("068"), getX(), getY(), 4, null, 0);
		shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
		GStage.addToLayer(GLayer.sprite, shadow);// 添加到gStage;
	}
	
	/**
	 * 任务计数
	 * 
	 * @param taskType
	 */
	private void judgeTask(int taskType) {
		// Main-quest counts go up for quest type 10 on items (task 9) and type 22 on coins (task
		// 3), whatever the mode.
		if (taskType == 9 && MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 10) {
			// 吃够道具多少次任务完成
			MyRank.questFinishNum++;
		}
		if (taskType == 3 && MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 22) {
			// 吃够金币
			MyRank.questFinishNum++;
		}
		// In mode 2 the current task counter and its display are left unchanged.
		if (MyMainMenu.modelType == 2)
			return;
		if (MyRank.task.getType() == taskType) {
			MyRank.taskNum++;// 累计个数
			MyRank.taskNumber.setNum(MyRank.taskNum);
		}
	}

	private void removeJumpAction() {
		removeAction(downAction);
		removeAction(jumpAction);
	}

	private void removeMoveToFocusAction() {
		removeAction(moveToFocusAction);
	}

	private void run(MyMap map) {
		// 图片影子
		runShadow(map);
	}

	private void runAI_fly() {
		if (!isFly) {
			isFly = true;
			// The isFly latch makes this run only once: bosses glide to (670, 267), others to
			// (485, 217), in 1 s, then bob.
			MoveToAction move = Actions.moveTo(485,
					217, 1f);
			MoveToAction move1 = Actions.moveTo(670,
					267, 1f);
			MoveByAction up = Actions.moveBy(0, 50, 0.5f,Interpolation.sineOut);
			MoveByAction down = Actions.moveBy(0,-50, 0.5f,Interpolation.sineIn);
			MoveByAction up1 = Actions.moveBy(0, -50, 0.5f,Interpolation.sineOut);
			MoveByAction down1 = Actions.moveBy(0,50, 0.5f,Interpolation.sineIn);
			// Each leg moves 50 over 0.5 s, so one bob cycle takes 2 s with no net drift.
			RepeatAction flyUpDown = Actions.repeat(-1, Actions.sequence(up, down, up1, down1));
			RepeatAction flyUpDown1 = Actions.repeat(-1, Actions.sequence(up1, down1, up, down));
			if(isRankBoss){
				addAction(Actions.sequence(move1,//
						flyUpDown1//
				));
			}else{
				addAction(Actions.sequence(move,//
						flyUpDown//
				));
			}
			
		}
	}


	/**
	 * 地面角色AI,落地检测
	 */
	private void runAI_land() {
		if(!MyRank.appearBaoXiang && isBaoXiang)return;//宝箱未出现时不处理
		// 角色下落位置检测
		MyPoolImage terran;

		// Only terrain pieces with flag 0 or 8 count as ground; any child of group 0 is cast to
		// MyPoolImage.
		SnapshotArray<Actor> a = MyRank.rankMap.getGroup(0).getChildren();
		for (int i = 0; i < a.size; i++) {
			Actor o = a.get(i);
			terran = (MyPoolImage) o;
			switch (terran.getFlag()) {
			case 0:
			case 8:
				float x1 = terran.getX() + MyRank.rankMap.getX();
				float y1 = terran.getY();
				float width = terran.getArea(2);
				// The sprite's span runs from getX() - area x to that plus area width, and counts
				// as over ground if it overlaps the piece's width at all.
				if (getX() - getArea(0) + getArea(2) >= x1 && getX() - getArea(0) <= x1 + width) {
					// 地面动画移动
					if (getName().equals(ST_MOVE)) {
						setY(y1);
						return;
					}
					// 跳跃阶段
					if (getName().equals(ST_JUMP_UP)) {
						// Reaching ground while still in jump_up starts the fall instead of
						// landing.
						toFall();
						return;
					}
					// 向下阶段
					if (getName().equals(ST_JUMP_DOWN)) {
						// 向下阶段，当前角色所在y轴位置大于碰撞点，下降到此高度
						if (getY() > y1) {
							// 切换为移动
							toMove();
							setY(y1);
						}
						return;
					}
				}
				break;
			default:
				break;
			}
		}
		// 脚下无地面时 --> 跳跃
		if (getName().equals(ST_MOVE) || getName().equals(ST_JUMP_DOWN)) {
			toJump();
			return;
		}
	}

	/***
	 * 角色影子的动作
	 */
	private void runShadow(MyMap map) {
		if (aiType == AI_FLY || shadow == null)
			return;
		shadow.setX(getX());

		SnapshotArray<Actor> a = map.getGroup(0).getChildren();
		for (int i = 0; i < a.size; i++) {
			Actor o = a.get(i);
			MyPoolImage terranImage = (MyPoolImage) o;
			float x1 = terranImage.getX() + map.getX();
			float width = terranImage.getArea(2);
			// Unlike the land AI, any terrain flag counts, and the bounds are strict, so a shadow
			// exactly on an edge falls through.
			if (shadow.getX() > x1 && shadow.getX() < x1 + width) {
				// 最上方的y坐标
				float y1 = terranImage.getY();
				shadow.setY(y1);
				return;
			}
		}
		// Without terrain under it the shadow is moved to y -100.
		shadow.setY(-100);
	}

	public void setAnimationComplete(boolean animationComplete) {
		this.animationComplete = animationComplete;
	}

	public void setArea(float x, float y, float width, float height) {
		// Replaces the array each call, so a caller's array is never kept.
		this.area = new float[] { x, y, width, height };
	}

	public void setArea(float[] area) {
		if (area == null) {
			// A null area yields a box covering the whole sprite at offset 0, 0.
			setArea(0, 0, getWidth(), getHeight());
		} else {
			setArea(area[0], area[1], area[2], area[3]);
		}
	}
	
	public void setBossBlood(int num) {
		this.bossHP= num;
	}
	
	public void setBossMaxHP(int bossMaxHP) {
		this.bossMaxHP = bossMaxHP;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	@Override
	public void act(float delta) {
		if (getPause()) {
			// While paused the animation is stopped every frame, but super.act still runs the
			// attached actions.
			stopAnimation(0);
		}
		super.act(delta);
		// Follows after super.act so the particle uses this frame's final position.
		if (bossFangJiNeng != null) {
			bossFangJiNeng.setPosition(getX(), getY() - getHeight());
		}
		if (MyRank.rankMap != null) {
			run(MyRank.rankMap);
		}
	}

	@Override
	public void changeAnimation(String pack, String name, byte playMode, boolean isChangeSize) {
		// Only a real change of pack or name restarts the animation, so repeated toMove calls do
		// not reset it.
		if (!getAnimationPack().equals(pack) || !getName().equals(name)) {
			super.changeAnimation(pack, name, playMode, isChangeSize);
			setCompleteListener(completeListener);
			animationComplete = false;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (GMain.isDebug) {
			Color c = Color.GREEN;
			// Debug outline of the hit box, drawn after the sprite so it shows on top.
			GShapeTools.drawRectangle(batch, c, getX() + area[0], getY() + area[1], area[2], area[3], false);
		}
	}

	public void toJump() {
		// 跳跃
		addJumpAction(JUMPUP_HEIGHT, JUMPUP_TIME);
	}

	private void toFall() {
		// 下降
		addDownAction();
	}

	private void toMove() {
		// Clears the jump and fall actions first so their remaining move-by offsets do not shift
		// the landed sprite.
		removeJumpAction();
		changeAnimation(getAnimationPack(), ST_MOVE, (byte) 2, false);
	}
}
