/*
 * Drives one running level: it places and swaps terrain maps and the background, decides when the
 * role has died or reached the end of a task level, and plays the closing animations that set the
 * level status. It also shows a gift-pack popup, counts numbers up over time, and clears or
 * restores item and wish state between runs. Most run state sits in static fields, so it is shared
 * by every instance of the class. changeMap, checkOver and checkRankOver all act through the same
 * rankMap, role, group_UI and particle groups, so those must exist before any of them runs.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import java.util.Arrays;
import java.util.Collections;

//主要关卡场景
public class MyRank extends GScreen {
	// ---地图资源---
	public static int mapType = 0;// 地图类型:0：普通地图;1:太空地图
	/**
	 * Start index into MAPNAME for the next five-map window in endless mode; changeMap clamps it
	 * so the window always fits in the array.
	 */
	private int mapIndex = 0;// map:无限模式地图加载计数
	private float alpha = 0.5f;
	/**
	 * Static and created lazily by the first changeBG call; later calls reuse it and only re-init
	 * it.
	 */
	private static MyMapBackground mapbg;

	// ---跑酷资源---
	public static float invincibleTime = 0f;// role:无敌时间

	/**
	 * Grows by distance on every changeMap call, before the new map replaces the old one.
	 */
	public static int lastJourney = 0;// distance:切换地图时累计的距离
	private static GParticleSystem particle_rush;// 冲刺时角色拖尾
	/**
	 * When a gift popup opened after a fail is closed, this image's actions are cleared and
	 * failparAction is restarted on it.
	 */
	private MyImage failpar;
	/**
	 * clearItem always frees these and sets them to null; checkRankOver then creates a new rush
	 * trail for the closing animation.
	 */
	public static GParticleSprite rush = null, big = null, shield = null;
	private static GParticleSprite magnet = null;
	/**
	 * changeMap clears and re-inits it, then adds it back to the map layer with an update action
	 * that repeats forever.
	 */
	public static MyMap rankMap;// 关卡地图
	public static float curScorllSpeed = 0f;// 地形滑动速度
	public static boolean isMoveScreen = false;// 是否移动屏幕
	/**
	 * changeMap resets this to 0; checkRankOver compares it with the task length times 50, minus
	 * 510.
	 */
	public static float runOverX = 0f;// 已跑过的X距离
	public static int distance = 0;// distance:人物经过的距离
	public static MyPetSprite boss = null;// boss场景添加
	public static MyRoleSprite role = null;// 跑酷主角

	// ---特效效果---
	public static GEffectGroup group_move;// 随地图移动的组
	/**
	 * changeMap moves this group and the other effect groups back to (0,0) so they line up with a
	 * new map.
	 */
	public static GEffectGroup group_particle1_Role;// 角色粒子特效组
	public static GEffectGroup group_particle1_stop;// 静止粒子特效组
	public static GGroupEx group_UI;// 界面组
	/**
	 * clearItem sets every itemTime_ timer to 0.
	 */
	public static float itemTime_magnet = 0f;
	public static float itemTime_big = 0f;
	public static float itemTime_changeGold = 0f;
	public static boolean item_isShield = false;// 是否装备护盾
	public static float itemTime_rush = 0f;
	public static GParticleSprite rushS, shieldS, bigS;// 特效sprite
	private static GParticleSprite magnetS;
	public static GParticleSprite shieldClear;// 护盾破裂特效
	public static boolean isDeathFlyTime;// 角色死亡时刻
	public static float itemTime_escalator = 0f;// 扶梯道具时间
	// ---愿望---
	private boolean tempPetIsTake;
	private boolean tempMountIsTake;
	/**
	 * Copies of the selections taken before a wish changed them; clearOpenWish writes them back.
	 */
	private int tempWishRoleId, tempWishRoleLev, tempWishPetId, tempWishMountId, tempWishMountLev;// 角色id，等级；宠物id；坐骑id，等级
	private static boolean goldFrequently = false;
	private byte isRoleSkillBegin;
	private int roleRelay = 0;// 角色接力
	private int deathFly = 0;// 角色死亡复活计数
	private boolean isChangeGold = false;
	private int DoubleGold = 1;// 金币增加倍数
	private boolean isChangePet = false;// 改变代替宠
	private boolean isChangeMount = false;// 单局中更换坐骑
	private boolean isChangeRole = false;// 单局中更换角色
	public static boolean enemyKillIncrement = false;
	public static int showScoreNum = 0;

	// ---红包---
	private int rushDistance = 0;// 冲刺距离
	/**
	 * checkOver resets this to 1 whenever the role dies.
	 */
	private int hongbaoIndex = 1;
	/**
	 * Together with a rushDistance of at least 900, this makes changeMap load more leading maps.
	 */
	public static boolean isWishRush = false;// 愿望-冲刺

	// ---礼包---
	private boolean isFailLibao, isReStartLibao, isRushLibao;
	/**
	 * Set once the end of a task level is reached, so the closing sequence in checkRankOver starts
	 * only once.
	 */
	public static boolean isRankOver = false;

	// ---过关特效---
	private GParticleSystem guankashengli, guankashengli2;

	//--加入礼包--
	private GGroupEx group_fail;
	private GParticleSprite lijigoumai;
	/**
	 * Puts a full-screen 848x480 mask and the popup group on the most layer, then scales the group
	 * up from 0 to 1 over 0.3s. Buy removes both actors, records the three flags and sends message
	 * 21. Close with isReStart removes both at once, records the flags and calls ifGiveUp. Close
	 * in any other case first scales the popup out; it then resumes the countdown if isRush and
	 * restarts the fail animation if isFail.
	 */
	private void addTeHuiLibao(final boolean flag, final boolean isFail,
			final boolean isRush, final boolean isReStart) {

		// 礼包遮罩
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.most, mengban);

		final Group libaoGroup = new Group();

		MyImage libao = new MyImage(MyMainMenu.publicAtlas.findRegion("thlb1"),
				458, 198, 4);
		String imageName = MySwitch.isDXSDK ? "050" : "045";
		MyImgButton libao_buy = new MyImgButton(
				MyMainMenu.anniuAtlas.findRegion(imageName),
				MyMainMenu.anniuAtlas.findRegion(imageName), 329, 302,
				"yes", 0);
		MyImgButton libao_close = new MyImgButton(
				MyMainMenu.publicAtlas.findRegion("close"),
				MyMainMenu.publicAtlas.findRegion("close"), 711, 63,
				"no", 0);
		libaoGroup.addActor(libao);
		libaoGroup.addActor(libao_buy);

		// The particle is created at the centre of the buy button, with libaoGroup passed as its
		// group.
		lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(
				libao_buy.getX() + libao_buy.getWidth() / 2,
				libao_buy.getY() + libao_buy.getHeight() / 2, libaoGroup);
		// The close button is added after the image and the buy button, so scene2d draws it over
		// them.
		libaoGroup.addActor(libao_close);
		GStage.addToLayer(GLayer.most, libaoGroup);

		// The origin sits at the centre of the 848x480 area, so the scale-in grows from the middle
		// of the screen.
		libaoGroup.setOrigin(424, 240);
		libaoGroup.setScale(0, 0);
		libaoGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));

		libao_buy.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GStage.removeActor(GLayer.most, libaoGroup);
				GStage.removeActor(GLayer.most, mengban);
				// Records which offer context the popup was opened from, before message 21 is
				// sent.
				isFailLibao = isFail;
				isRushLibao = isRush;
				isReStartLibao = isReStart;
				GMessage.send(21);
			}
		});

		libao_close.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (isReStart) {
					GStage.removeActor(GLayer.most, libaoGroup);
					GStage.removeActor(GLayer.most, mengban);
					isFailLibao = isFail;
					isRushLibao = isRush;
					isReStartLibao = isReStart;
					ifGiveUp();
				} else {
					// The scale-out and the removal run in one sequence, so the actors stay on
					// screen until the shrink ends. The simple action returns true, so its body
					// runs a single time.
					SequenceAction seq = Actions.sequence(Actions.scaleTo(0, 0,
							0.3f, Interpolation.pow3Out), GSimpleAction
							.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									GStage.removeActor(GLayer.most, libaoGroup);
									GStage.removeActor(GLayer.most, mengban);
									if (isRush) {
										daojishi();
									}
									if (isFail) {
										failpar.clearActions();
										failpar.addAction(failparAction());
									}
									return true;
								}
							}));
					libaoGroup.addAction(seq);
				}
			}
		});
	}

	
	/**
	 * With no background yet, one is created, loaded, initialised and added to the map layer. For
	 * normal maps (mapType 0) it fades to 0.1 alpha over 0.4s, swaps inside an action so the swap
	 * is hidden, then fades back to 1 over 0.8s. For space maps it swaps at once, with no fade.
	 */
	private void changeBG(int index) {
		if (mapbg != null) {
			if (mapType == 0) {
				AlphaAction alpha_1 = Actions.alpha(0.1f, 0.4f);
				Action act = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						mapbg.free();
						mapbg.init(index);
						return true;
					}
					
				});
				AlphaAction alpha_2 = Actions.alpha(1, 0.8f);
				mapbg.addAction(Actions.sequence(alpha_1,act,alpha_2));
			}else{
				mapbg.free();
				mapbg.init(index);
			}
		} else {
			mapbg = new MyMapBackground();
			mapbg.loadData();
			mapbg.init(index);
			mapbg.setPosition(0, 0);
			GStage.addToLayer(GLayer.map, mapbg);
		}
	}

	/**
	 * Requires group_fail to be non-null. The group shrinks and fades out over 0.3s, then it is
	 * removed and nulled. Endless mode (modelType 2) then opens initForm and every other mode
	 * opens initRankFail.
	 */
	private void changeFail() {

		Action act = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				// 失败界面组移除掉
				group_fail.remove();
				//对象置空
				group_fail = null;
				if (MyMainMenu.modelType == 2) {// 无尽
					initForm();
				} else {
					initRankFail();
				}
				return true;
			}
		});

		SequenceAction seq = Actions.sequence(
				Actions.parallel(Actions.scaleTo(0, 0, 0.3f),
						Actions.alpha(0, 0.3f),
						Actions.rotateTo(0, 0.3f)),
				act);
		group_fail.addAction(seq);

	}

	/**
	 * The branches test array identity with ==, so only the MAPSPACE and MAPNAME fields themselves
	 * pick them; any other array is loaded as given.
	 */
	private void changeMap(String[] nameList) {
		lastJourney += distance;
		if (nameList == MAPSPACE) {
			mapType = 1;
			// A space visit loads one random space map and increases spaceIndex.
			nameList = new String[] { MAPSPACE[GTools.getRandom(0,
					MAPSPACE.length - 1)] };// 太空背景
			spaceIndex++;
		} else if (nameList == MAPNAME) {

			if (MyMainMenu.modelType == 2) {
				if (MyMainMenu.isTeach) {
					nameList = new String[] { "teachMap", "teachMap2" };// 教学地图
				} else {
					mapType = 0;
					if (isMoveScreen) {
						// Effective distance d is lastJourney minus spaceIndex*220 (11000/50) plus
						// runMapJurney, and runMapJurney is padded up to the next multiple of 300.
						// For example, lastJourney 1000, spaceIndex 1 and runMapJurney 0 give
						// d=780; 780%300 is 180, so runMapJurney becomes 120 and mapIndex is
						// (780+120)/300 = 3, which loads MAPNAME[3..7].
						runMapJurney += 300 - (((lastJourney - spaceIndex * 11000 / 50) + runMapJurney) % 300);
						mapIndex = (int) (((lastJourney - spaceIndex * 11000 / 50) + runMapJurney) / 300);
						nameList = new String[5];
						// Past the end, the window is pinned to the last five names and shuffled.
						// Arrays.asList is backed by nameList, so the shuffle reorders nameList
						// itself.
						if (mapIndex > MAPNAME.length - nameList.length) {
							mapIndex = MAPNAME.length - nameList.length;
							for (int i = 0; i < nameList.length; i++) {
								nameList[i] = MAPNAME[mapIndex + i];
							}
							Collections.shuffle(Arrays.asList(nameList));
						} else {
							for (int i = 0; i < nameList.length; i++) {
								nameList[i] = MAPNAME[mapIndex + i];
							}
						}
					} else {
						// While the screen is not moving, the first five maps load. A wish rush of
						// 1000 distance gives 1000/300=3, so 3+1=4 maps load from the start.
						nameList = new String[] { MAPNAME[0], MAPNAME[1],
								MAPNAME[2], MAPNAME[3], MAPNAME[4] };
						if (isWishRush && rushDistance / 300 >= 3) {// 按冲刺距离加载地图
							int len = rushDistance / 300 + 1;
							nameList = new String[len];
							for (int i = 0; i < len; i++) {
								nameList[i] = MAPNAME[i];
							}
						}
					}
				}
			} else {
				nameList = MyData.taskData.get(MyMainMenu.rankId).getMap();// 任务列表任务地形
			}
		}
		// The old map is detached and cleared before init, and the effect groups go back to x=0 to
		// match the new map's origin.
		GStage.removeActor(GLayer.map, rankMap);
		rankMap.clear();
		rankMap.remove();
		group_move.setPosition(0, 0);
		group_particle1_Role.setPosition(0, 0);
		group_particle1_stop.setPosition(0, 0);
		rankMap.init(nameList);
		// A count of -1 makes the repeat run forever, so the map keeps updating until it is
		// cleared.
		rankMap.addAction(Actions.repeat(-1, rankMap.updata()));
		GStage.addToLayer(GLayer.map, rankMap);
		runOverX = 0;
		isMoveScreen = false;
	}

	/**
	 * Linear count-up: start 0, end 100 and time 1 show 25 after 0.25s. The score sound plays on
	 * every frame before the end. On the frame that reaches time, the exact endNum is set and true
	 * ends the action.
	 */
	public static Action changeNumAction(final MyNumber myNumber, final int startNum,
			final int endNum, final float time) {
		return (GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float runTime = 0;
			int cha = endNum - startNum;

			@Override
			public boolean run(float delta, Actor actor) {
				runTime += delta;
				if (runTime >= time) {
					myNumber.setNum(endNum);
					return true;
				} else {
					int num = (int) (startNum + cha * runTime / time);
					myNumber.setNum(num);
					GSound.playSound("u_score.ogg");
				}
				return false;
			}
		}));
	}

	private int index;

	/**
	 * Call once per frame with index starting at 0. initData runs on the call where index is 30.
	 * On the call that raises index to 121, index resets and initCgToRank starts the transition.
	 */
	private void checkCgOver() {
		if (index == 30) {// 游戏初始化
			initData();
		}
		if (++index > 120) {// 主界面转场
			index = 0;
			initCgToRank();
		}
	}

	/**
	 * On death it pauses the role and sets status 6 with scrolling stopped. It then throws 40
	 * enemy sprites 0.02s apart toward random x 100..700 and waits 1s before status 4, about 1.8s
	 * in all. The whole chain runs on group_UI.
	 */
	private void checkOver() {
		if (MyRoleSprite.getDead()) {// 角色死亡

			if (isDeathFlyTime) {
				isDeathFlyTime = false;
			}
			role.setPause(true);
			MyMainMenu.saveMedalData(12, 1);
			GSound.playSound("r_beat_player.ogg");
			setRankStatus(6);
			setScorllSpeed(0, false, true);
			DelayAction delay = Actions.delay(0.02f);

			RepeatAction repeat = Actions.repeat(40,
					Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							flyThing(
									MyPoolSprite.getInstance("mapObjects",
											"enemy1", runOverX
													+ curScorllSpeed, 280,
											null, 3),
									GTools.getRandom(100, 700));
							return true;
						}
					}), delay));

			DelayAction dd = Actions.delay(1);
			Action execute = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					setRankStatus(4);
					return true;
				}
			});
			group_UI.addAction(Actions.sequence(repeat, dd, execute));
			toShakeScreen(10, 5);
			hongbaoIndex = 1;
		}
	}

	/**
	 * Only task mode (modelType 1) ends this way. With a task length of 100, the end comes at
	 * runOverX 4490.
	 */
	private void checkRankOver() {
		if (MyMainMenu.modelType == 1) {
			if (runOverX >= MyData.taskData.get(MyMainMenu.rankId).getLength() * 50 - 510) {
				if (!isRankOver) {
					isRankOver = true;
					if (rush != null) {
						rush.free();
						rush = null;
					}
					clearScreen(false, true);
					clearItem();
					// The new trail is centred on the role's area, using x plus half its width and
					// y plus half its height.
					rush = particle_rush.create(role.getArea()[0] + role.getArea()[2]/2,
							role.getArea()[1] + role.getArea()[3]/2, group_particle1_Role);

					role.removeJumpAction();

					GSound.playSound("i_rush.ogg");
					clearBossKill();
					setScorllSpeed(0, false, false);

					// Actor.clear removes actions and listeners. Children that are GGroupEx keep
					// theirs.
					for (int i = 0; i < mapbg.getChildren().size; i++) {
			            if (!(mapbg.getChildren().get(i) instanceof GGroupEx)) {
			            	mapbg.getChildren().get(i).clear();
			            }
			        }
					role.changeAnimation(role.getAnimationPack(), "fly", (byte) 2, false);
					// The role flies to (765,163) over 2s while scaling to 0.5. After that, the
					// win particles appear and the role is removed from the sprite layer.
					MoveToAction move = Actions.moveTo(765, 163, 2, Interpolation.pow3Out);
				    Action finishAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				            @Override
				            public boolean run(float delta, Actor actor) {
				            	GSound.playSound("renwuwancheng.ogg");
				                clearItem();
				                guankashengli.create(424, 240, group_particle1_stop);
				                guankashengli2.create(424, 240, group_UI);
				                role.free();
				            	GSound.playSound("r_end_tutorial.ogg");// 过关飞走声音 
				            	GStage.removeActor(GLayer.sprite, role);
				            	return true;
				            }
				        });				    
				    // The 3.2s delay outlasts the 2s flight, so pause and status 2 come after the
				    // win effects have started.
				    DelayAction dd = Actions.delay(3.2f);
					Action pause0 = GSimpleAction
							.simpleAction(new GSimpleAction.GActInterface() {
								@Override
								public boolean run(float delta, Actor actor) {
									setPause(true);
									setRankStatus(2);
									return true;
								}
							});
					SequenceAction action = Actions.sequence(move,finishAction);
				    
                    ScaleToAction scale = Actions.scaleTo(0.5f,0.5f,2f);
                    ScaleToAction scale1 = Actions.scaleTo(0.3f,0.3f,2f);
                    // Scaling the particle group about its centre works only with transform
                    // enabled. setTransform(true) below turns it on.
                    group_particle1_Role.setOrigin(group_particle1_Role.getWidth()/2,group_particle1_Role.getHeight()/2);
                    group_particle1_Role.addAction(scale1);
                    role.addAction(Actions.parallel(action,scale));
					group_particle1_Role.setTransform(true);
					group_UI.addAction(Actions.sequence(dd, pause0));
					if(boss != null){
						MoveByAction moveBoss = Actions.moveBy(500,0,1);
						boss.addAction(moveBoss);
					}
				}
			}
		}
	}

	/**
	 * Frees enemies flagged 15 or 16 whose area overlaps x 0..1696, twice the 848 width used for
	 * the mask, and y 0..480. The values named width and height hold the area's left and bottom
	 * offset by position. i is decremented so that an element shifting into this slot is not
	 * skipped, which assumes free detaches the sprite from its group.
	 */
	private static void clearBossKill() {
		SnapshotArray<Actor> enemy = rankMap.getGroup(1).getChildren();
		for (int i = 0; i < enemy.size; i++) {
			MyPoolSprite enemySprite = (MyPoolSprite) enemy.get(i);
			float x = enemySprite.getX() + rankMap.getX(), width = enemySprite
					.getArea(0)
					+ x, y = enemySprite.getY(), height = enemySprite
					.getArea(1)
					+ y;
			if (GTools.hit(0, 0, 1696, 480,
					width, height, enemySprite.getArea(2),
					enemySprite.getArea(3))) {
				switch (enemySprite.getFlag()) {
				case 15:
				case 16:
					enemySprite.free();
					i--;
					break;
				default:
					break;
				}
			}
		}
		// The same check runs on UI sprites, with no rankMap offset added to x.
		for (int i = 0; i < group_UI.getChildren().size; i++) {
			Actor actor = group_UI.getChildren().get(i);
			if (actor instanceof MyPoolSprite) {
				float actorX = ((MyPoolSprite) actor).getX() + ((MyPoolSprite) actor).getArea(0),
						actorY = actor.getY() + ((MyPoolSprite) actor).getArea(1),
						actorWidth = ((MyPoolSprite) actor).getArea(2),
						actorHeight = ((MyPoolSprite) actor).getArea(3);
				if (GTools.hit(0, 0, 1696,
						480, actorX, actorY, actorWidth,
						actorHeight)) {
					switch (((MyPoolSprite) actor).getFlag()) {
					case 15:
					case 16:
						((MyPoolSprite) actor).free();
						i--;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Sets every item timer to 0 and frees and nulls each item particle. The null checks avoid
	 * freeing particles that were never created.
	 */
	private void clearItem() {
		itemTime_escalator = 0;
		item_isShield = false;
		itemTime_big = 0;
		itemTime_changeGold = 0;
		itemTime_magnet = 0;
		itemTime_rush = 0;
		invincibleTime = 0;
		if (rush != null) {
			rush.free();
		}
		if (shield != null) {
			shield.free();
		}
		if (big != null) {
			big.free();
		}
		if (magnet != null) {
			magnet.free();
		}
		rush = null;
		shield = null;
		big = null;
		magnet = null;
		if (bigS != null) {
			bigS.free();
			bigS = null;
		}
		if (magnetS != null) {
			magnetS.free();
			magnetS = null;
		}
		if (rushS != null) {
			rushS.free();
			rushS = null;
		}
		if (shieldClear != null) {
			shieldClear.free();
			shieldClear = null;
		}
		if (shieldS != null) {
			shieldS.free();
			shieldS = null;
		}
	}

	/**
	 * Resets the wish counters and multipliers, then writes the saved pet, mount and role back.
	 * The saved mount or role level goes to the slot of the selection still active, and only then
	 * is the selection id restored.
	 */
	private void clearOpenWish(boolean isRoleClear) {
		if (isRoleClear) {
			unLoadAnimatiomRole();
		}
		isRoleSkillBegin = 0;
		roleRelay = 0;
		deathFly = 0;
		isChangeGold = false;
		DoubleGold = 1;
		goldFrequently = false;
		enemyKillIncrement = false;
		showScoreNum = 0;
		rushDistance = 0;
		isWishRush = false;
		if (isChangePet) {
			MyData.gameData.setPetSelectId(tempWishPetId);
			MyData.gameData.setTakePet(tempPetIsTake);
			isChangePet = false;
		}
		if (isChangeMount) {
			switch (MyData.gameData.getMountSelectId()) {
			case 1:
				MyData.gameData.setMountLev_1(tempWishMountLev);
				break;
			case 2:
				MyData.gameData.setMountLev_2(tempWishMountLev);
				break;

			default:
				break;
			}
			MyData.gameData.setMountSelectId(tempWishMountId);
			MyData.gameData.setTakeMount(tempMountIsTake);
			isChangeMount = false;
		}
		if (isChangeRole || roleRelay == 3) {
			switch (MyData.gameData.getRoleSelectId()) {
			case 1:
				MyData.gameData.setRoleLev_1(tempWishRoleLev);
				break;
			case 2:
				MyData.gameData.setRoleLev_2(tempWishRoleLev);
				break;
			case 3:
				MyData.gameData.setRoleLev_3(tempWishRoleLev);
				break;
			case 4:
				MyData.gameData.setRoleLev_4(tempWishRoleLev);
				break;
			default:
				break;
			}
			MyData.gameData.setRoleSelectId(tempWishRoleId);
			isChangeRole = false;
		}
	}

    /**
     * changeMap tests for this exact array by reference.
     */
    private final String[] MAPSPACE = new String[] {
            "EmptyMap_16", "EmptyMap_17",
            "EmptyMap_18", "EmptyMap_19"
    };
    /**
     * Each space visit takes 220 off the effective distance used to pick the next map window.
     */
    private int spaceIndex = 0;
    /**
     * Accumulates the padding that rounds the effective distance up to a multiple of 300.
     */
    private int runMapJurney = 0;
    /**
     * Endless mode reads five consecutive entries, so it needs at least five names.
     */
    private String[] MAPNAME;
}
