/*
 * Holds the state and controls of a running level for a libGDX scene2d game, and nearly all of it
 * lives in static fields that other classes reach through the class name. Those fields include the
 * status code, item timers, scores, particle systems and UI groups. Anonymous InputListeners on
 * the jump and squat buttons check those flags before acting, and they update the role and the
 * press counters on each touch. A separate listener skips the tutorial and jumps the run forward.
 * addBackListener routes the device back key to exitGame, and addBossHongbao animates a boss drop
 * flying to the HUD, counting it only when the flight finishes.
 */
package com.sg.synefen.gameLogic.scene;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.client.HttpClient;
import com.sg.client.request.SubmitRequest;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GArcMoveToAction;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.GNumSprite;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GScreenshotFactory;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyCurveTracerAction;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyMount;
import com.sg.synefen.gameLogic.MyMountData;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolImage;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRole;
import com.sg.synefen.gameLogic.MyRoleSprite;
import com.sg.synefen.gameLogic.MyTrackAction;
import com.umeng.analytics.game.UMGameAgent;
import java.io.BufferedReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Static fields outlive any one screen instance, so every value here carries over into the next
 * run unless something resets it. The static `me` field has this class as its type, which lets
 * static code reach an instance.
 */
public class MyRank extends GScreen {
	public static final int CHECKRANGE = 400;
	public static final float FOUCE_X = 290;
	public static final float FOUCE_Y = 0;
	public static final byte METER = 50;
	static final float RUSHSPEED = 14;
	public static final float SPRINGTIME = 0.86f;
	public static final float SPRINGTIME1 = 0.54f;
	public static final int SPRING_X = 268;
	public static final int SPRING_X1 = 200;
	//0：播放开场动画，1：闯关中，2：死完了，3：暂停，4：等待用数据，6：使用道具
	public static final int ST_CG = 0;
	public static final int ST_OVER = 2;
	public static final int ST_PAUSE = 3;
	public static final int ST_RUN = 1;
	public static final int ST_USEITEM = 6;
	public static final int ST_WAIT = 4;
	/**
	 * The particle systems are shared, so they must be created before any static helper spawns
	 * effects from them. addBossHongbao, for example, calls ui_BaoXiang.create and will fail if
	 * ui_BaoXiang is still null.
	 */
	public static GParticleSystem Ultramanchidaojv;
	public static GParticleSystem Ultramandianqiu;
	private static GParticleSystem Ultramanguangxian;
	/*
	 * Particle effects are kept in static fields so other classes can start them; freeParticle
	 * frees each one and sets it to null, so a null field means the effect is not loaded.
	 */
	public static GParticleSprite big;
	public static GParticleSprite bigS;
	public static MyPetSprite boss;//boss场景添加
	public static GParticleSprite bossBeiJiZhong;
	/*
	 * Added to the saved total only when the player quits through ifGoMenu in boss-endless or
	 * chase-hongbao mode.
	 *
	 * Added to the saved total in gameData when the player returns.
	 *
	 * Static, so it keeps its value across screens; initUI adds 10 to it on every build outside
	 * level mode, and the result is what hongbaoNumber shows.
	 */
	// boss带出来的红包数量
	/**
	 * Counts boss drops that have finished their flight to the HUD. It goes up by one inside the
	 * last action of addBossHongbao, not when the drop is spawned.
	 */
	private static int bossHongbaoNum;//Boss红包模式 or 追逐红包
	public static GParticleSystem bossItem;
	private static GParticleSprite bossKillRay;
	/*
	 * Counts ticks of the boss-kill ray. While it is nonzero a boss kill is running, so
	 * eatItemBossKill ignores new calls. The final step of the map background's action sets it
	 * back to 0.
	 */
	private static int bossSetColorIndex;//触发boss变色定时
	public static GParticleSystem bossbeijizhong;
	public static GParticleSystem bossfangjineng;
	public static GParticleSystem bossskill011;
	public static MyImage bxJianTou1;
	public static MyImage bxJianTou2;
	public static MyImage bxJianTou3;
	public static GParticleSprite chidaojv;
	/*
	 * Used by addCountDOwnSprite at the screen centre (424, 240), so it must be non-null before
	 * that method runs.
	 */
	private static GParticleSystem countdown;
	private static GParticleSystem countdown1;
	/*
	 * Scroll speed that widens the clearing box in clearScreen, adding 60 to its width per unit.
	 *
	 * flyThing uses this, minus 1.5, as the per-frame x step of a collected item after it lands in
	 * the map.
	 *
	 * In stage modes this is the task speed times the mount multiplier from initData. initCgToRank
	 * copies it into tempRankScorllSpeed once the map exists.
	 */
	// 陆面卷轴速度
	// 表现效果
	// 当前移动的速度
	public static float curScorllSpeed;//地形滑动速度
	public static MyNumber distanceNumber;//距离、分数显示
	public static GParticleSprite eatItem;
	/*
	 * Made at (108, 34) in group_UI each time a rush adds bonus score.
	 */
	public static GParticleSystem get1000;
	/*
	 * Counts ENTER presses while gliding is allowed. gKeyUp resets it to 0 when the key is
	 * released.
	 */
	/**
	 * Goes up once for each jump press while gliding is allowed, and the jump button's release
	 * sets it back to 0. It therefore counts presses within a hold, not jumps across the run.
	 */
	public static int glidePressedIndex;
	/*
	 * Parent for the bonus panel built in addRoleAddition; it must be created before that method
	 * runs, since the method adds to it and its removal callbacks remove from it.
	 *
	 * Holds the invisible absorb targets and the items while they are in flight.
	 *
	 * HUD group whose skill and boost images initRole removes and re-adds on each call.
	 */
	public static GGroupEx group_UI;//界面组
	// ---特效效果---
	/*
	 * Scrolls left at the same per-act speed as rankMap, and setScorllSpeed realigns its x to the
	 * map after each change.
	 */
	public static GEffectGroup group_move;//随地图移动的组
	/*
	 * changeMap moves this group and the other effect groups back to (0,0) so they line up with a
	 * new map.
	 */
	// 人物层控制
	public static GEffectGroup group_particle1_Role;//角色粒子特效组
	// 组
	public static GEffectGroup group_particle1_stop;//静止粒子特效组
	/*
	 * A value below 70 is one of the conditions for the free first revive in the endless,
	 * non-stage mode of initFail.
	 */
	public static int huaFeiKaNum;//无尽模式，花费卡数量
	// ---跑酷资源---
	/*
	 * Static, so every MyRank and any code holding the class sees one shared set of item timers,
	 * all counted down by delta.
	 */
	public static float invincibleTime;//role:无敌时间
	/*
	 * When true and not in PK mode, the return handler shows a RankingListGroup before going to
	 * the menu.
	 *
	 * Set to true by the confirm button just before the ranking list group is added.
	 *
	 * When true, releasing either button shows a RankingListGroup first, and the menu screen is
	 * set only once that list goes back.
	 */
	public static boolean isChangRanking;
	/*
	 * Set by eatItemBossKill just before it calls eatItem_rush(5), so the rush skips its own voice
	 * line and only the boss-kill voice plays.
	 */
	private static boolean isEatBossKillPlaySound;
	// 是否移动屏幕
	public static boolean isMoveScreen;//是否屏幕移动
	/*
	 * spring() resets this flag when it slides, so each time it is set yields one slide.
	 */
	public static boolean isSpring;//道具是否使用弹起
	public static MyImage itemIcon;
	public static Label itemLabel;
	/*
	 * Reused container for the item strip; addItemTitle empties and refills it on every call
	 * instead of creating a new one.
	 */
	public static GGroupEx itemTitle;
	public static MyImage itemTitleBase;
	public static GParticleSprite jianTouSprite;
	/*
	 * Grows by distance on every changeMap call, before the new map replaces the old one.
	 *
	 * Added to distance wherever gameOverRecord saves a distance.
	 */
	// 上次行进距离
	/*
	 * Added to distance when quest types 7 and 8 compute their progress.
	 */
	// 之前累计的距离
	public static int lastJourney;//distance:切换地图时累计的距离
	private static GParticleSprite magnet;
	private static GParticleSprite magnetS;
	/*
	 * Supplies the "bao1" to "bao3" regions for openable chests in addFromBaoXiang, so it must be
	 * loaded before that method runs.
	 *
	 * Read in initPkAccounts for region "130", so it must be loaded before that method runs.
	 *
	 * Atlas whose named regions supply the HUD flags, bars and digits; runUI looks regions up from
	 * it on every call, so it must be loaded before the level runs.
	 */
	public static TextureAtlas mapObjectsAtlas;//地图图集
	// ---地图资源---
	public static int mapType;//地图类型:0：普通地图;1:太空地图
	/*
	 * Static and created lazily by the first changeBG call; later calls reuse it and only re-init
	 * it.
	 */
	private static MyMapBackground mapbg;//地图的背景
	/*
	 * Static handle to a screen instance; disposeConstant sets it back to null.
	 *
	 * Assigned in initData so that other classes can reach the running screen.
	 */
	public static MyRank me;
	public static GParticleSystem paopao;
	/*
	 * Other classes reach these public static systems as MyRank fields; every run of
	 * initParticleSystem replaces them with new instances.
	 */
	public static GParticleSystem particle1;
	private static GParticleSystem particle_bigS;
	private static GParticleSystem particle_bigx15;
	private static GParticleSystem particle_bigx2;
	public static GParticleSystem particle_coinDisappear;
	public static GParticleSystem particle_eatItem;
	public static GParticleSystem particle_jump2;
	private static GParticleSystem particle_magnet;//磁铁粒子效果
	private static GParticleSystem particle_magnetS;
	public static GParticleSystem particle_misslieLine;
	public static GParticleSystem particle_moveFog;
	private static GParticleSystem particle_roleBigS;
	private static GParticleSystem particle_roleBigx15;
	private static GParticleSystem particle_roleBigx2;
	private static GParticleSystem particle_rush;//冲刺时角色拖尾
	private static GParticleSystem particle_rushS;
	private static GParticleSystem particle_rushx15;
	private static GParticleSystem particle_rushx2;
	private static GParticleSystem particle_shield;//护盾效果
	private static GParticleSystem particle_shieldS;
	private static GParticleSystem particle_shieldx15;
	private static GParticleSystem particle_shieldx2;//大时护盾效果
	private static GParticleSystem particle_space;
	public static GParticleSystem particle_tread;
	/*
	 * Replaced with a new group on the most layer on every initForm call.
	 */
	private static GEffectGroup particlesGroup;//粒子特效集
	/*
	 * Static, so one pet is shared by every MyRank instance; it is assigned only in initPet.
	 */
	public static MyPetSprite pet;
	/*
	 * Index 0 to 6 of the last tapped ordinary lottery box; it is static, so the value outlives
	 * the lottery overlay.
	 *
	 * Slot the player picked. The swap moves randomLottery into this slot, it gets the highlighted
	 * frame, and the paid all-get loop skips it.
	 */
	static int pressButtonIndex;
	/*
	 * Raised by one each time an offered item (start sprint, final rush, relay) is used.
	 */
	public static int propsTalentNum;
	/*
	 * Raised whenever an item is used while the current main quest has type 21, including the
	 * shield at run start.
	 *
	 * Progress candidate for several quest types in mainQuestTypeRank. It replaces the stored
	 * finish number only when it is larger.
	 */
	public static int questFinishNum;
	/*
	 * changeMap clears and re-inits it, then adds it back to the map layer with an update action
	 * that repeats forever.
	 */
	// 大地图
	public static MyMap rankMap;//关卡地图
	public static GParticleSystem rankOverHole;
	/*
	 * Reset to 0 by initCG each time the intro starts.
	 *
	 * Set to 1 by initRank when a level starts.
	 *
	 * Set to 3 while the boss-death sequence plays and back to 1 when it ends.
	 *
	 * Run state. The countdown and buyLibaoSuccess set it to 1 and pause() sets it to 3. pause()
	 * does nothing unless it is 1.
	 */
	/* 0 CG 1 游戏进行中 2 失败 4 角色死亡 6 等待复活道具选择 */
	public static int rankStatus;//游戏状态
	/*
	 * The sprite that every effect is placed on. Positions come from getArea(): index 0 plus half
	 * of index 2 gives the x centre, and index 1 plus half of index 3 gives the y centre.
	 *
	 * Sprite created by initRole and added to the sprite layer; replaced on every call.
	 */
	// 角色
	/*
	 * Static, so spring() and other code can reach the current run's role, score display and map
	 * without a MyRank instance.
	 */
	public static MyRoleSprite role;//跑酷主角
	/*
	 * Chooses which voice set the eat methods play: 0, 1 or 2. Any other value plays no voice.
	 *
	 * Role id chosen by the last initRole call; reused unchanged while isRoleSkillBegin is 1.
	 */
	private static int roleIdPlay;
	/*
	 * changeMap resets this to 0; checkRankOver compares it with the task length times 50, minus
	 * 510.
	 *
	 * Horizontal offset added to tread particle positions and passed negated to
	 * MyRoleSprite.addScoreNumber when sprites are cleared.
	 *
	 * Offset between map and group_UI coordinates: flyThing subtracts it when an item spawns in
	 * group_UI and adds it back when the item moves into the map.
	 *
	 * Distance scrolled so far; runRank divides it by 50 to get journey units, and particles
	 * spawned on the moving group add it back to map-local x.
	 *
	 * This distance is compared against the tutorial thresholds in teach(); a value of exactly 0
	 * triggers the first step.
	 */
	// 地图已滚动的距离
	public static float runOverX;//已跑过的X距离
	/*
	 * clearItem always frees these and sets them to null; checkRankOver then creates a new rush
	 * trail for the closing animation.
	 */
	public static GParticleSprite rush;
	public static GParticleSprite rushS;//特效sprite
	/*
	 * Number of screenShake calls left; shakeWave is the pixel offset used on each call.
	 *
	 * toShakeScreen only stores these two values and does nothing else with them.
	 */
	private static int shakeTime;
	private static int shakeWave;
	public static GParticleSprite shield;
	public static GParticleSprite shieldClear;//护盾破裂特效
	public static GParticleSprite shieldS;
	/*
	 * Must be set before initForm, which reads its number into topScore.
	 *
	 * Read by initRankFail: a value at or above scoreGoal counts as the score goal met.
	 */
	public static MyNumber socreNumber;//分数数字
	public static float soundFirstTime;
	/*
	 * Live particle instances; each is freed before being re-created so only one of each kind is
	 * attached to group_particle1_Role.
	 */
	public static GParticleSprite space;
	/*
	 * Set to 1 while the squat step's touch zone is pressed and back to 0 on release.
	 *
	 * Counts SPACE presses. gKeyUp resets it to 0 on release.
	 */
	/**
	 * Set to 1 while the squat button is held and to 0 on release, so it reads as a held flag
	 * rather than a count.
	 */
	public static int squatPressedIndex;
	public static int starCatcherNum;
	/*
	 * getDrop() is the threshold for a roll from GTools.getRandom(1, 100); randomLottery is drawn
	 * only when the roll is above it, so with a drop of 70 only rolls from 71 up award it.
	 *
	 * Assigned only by initMapBG in level mode; its drop probability, type and count arrays drive
	 * the fragment roll for every empty lottery slot.
	 *
	 * 段位相关
	 */
	public static MyData.Task task;
	/*
	 * Progress toward taskGoal; initRankFail resets it to 0 only when the task counts as met.
	 *
	 * Becomes the progress of quest type 18 when the current task has type 8.
	 */
	public static int taskNum;
	public static MyNumber taskNumber;
	public static int tempBgIndex;
	/*
	 * Scroll speed restored by runItemRushTime when a rush ends.
	 *
	 * Base scroll speed of the stage. runRank raises it by 0.291 at each 500-unit milestone,
	 * capped at 11, and applies it only while rush is off.
	 *
	 * Speed saved by setScorllSpeed only when include is true; the boss-death sequence restores it
	 * after slowing to 1.5.
	 */
	private static float tempRankScorllSpeed;//临时保存地图滚动速度
	/*
	 * Records runOverX when the rush starts, for the task-distance count.
	 */
	private static float tempRushDistace;//记录rush开始时的runOverX
	/*
	 * Holds the value of taskNum at the moment a rush starts in mode 1 with task type 6.
	 */
	private static float tempTaskNum;//临时存储taskNum值
	public static GParticleSystem ui_BaoXiang;
	public static GParticleSystem ui_huafei_jia1;
	public static GParticleSystem ui_huafei_jia10;
	public static GParticleSystem ui_huafei_jia2;
	public static GParticleSystem ui_huafei_jia5;
	public static GParticleSystem ui_huafei_light;
	/*
	 * Used only when modelType is 2: it is capped at 600 or 800 depending on isFastGoSky, and
	 * while mapType is 1 it drains by 4 per runUI call.
	 */
	/**
	 * Java sets these initial values once, when the class loads. Because the fields are static,
	 * starting a new run does not restore them; any per-run reset has to assign them again.
	 */
	public static int power = 0;//能量条
	/*
	 * Running score; clearScreen adds the missile intercept bonus to it, and disposeConstant
	 * leaves it untouched.
	 *
	 * Coin reward is score / 100 in integer division, so any score below 100 earns no coins.
	 */
	public static int score = 0;//当前分数
	// distance:人物经过的距离
	/*
	 * Added to lastJourney to give the journey number shown in the settlement view.
	 *
	 * distance plus lastJourney is the travelled total compared against rushDistance.
	 *
	 * 距离
	 */
	public static int distance = 0;//跑了多少米
	/* 是否去升级变强 */
	public static boolean iWantToMoreStrong = false;//继续变强
	/*
	 * A SPACE press is ignored while this is false.
	 */
	/**
	 * The squat listener refuses touches while this is false. The jump listener does not check it.
	 */
	public static boolean go = true;//是否可以继续跑
	/*
	 * Once true, the HP bar stops updating and the death sequence cannot start again.
	 */
	public static boolean isBossBeKill = false;
	/*
	 * Raised during the 0.4 s boss-death pause and cleared when that pause ends.
	 */
	// boss死亡时为true
	public static boolean slow = false;//是否减速
	/**
	 * Despite the constant-style name, this field is neither final nor public, so only this class
	 * can change it.
	 */
	private static float SPACESPEED = 10;
	/*
	 * gKeyDown arms glideTime only while this is true, and releasing ENTER with gliding allowed
	 * clears it.
	 */
	/**
	 * Starts true and goes false on the first release of the jump button while gliding is allowed.
	 * After that, a press no longer re-arms glideTime, even when glideTime is back at 0.
	 */
	public static boolean glideOneTime = true;
	public static boolean changObjectType = false;
	/*
	 * Set to true when initHongBao starts; nothing here sets it back to false.
	 */
	public static boolean appearBaoXiang = false;
	/*
	 * clearItem sets every itemTime_ timer to 0.
	 *
	 * Each item timer is paired with an isRushEat flag. The flag is set when the item is eaten
	 * while itemTime_rush is above zero.
	 */
	// 道具时间
	public static float itemTime_magnet = 0;//磁铁时间
	private static boolean isRushEatMagnet = false;
	public static float itemTime_big = 0;//变大时间
	/*
	 * True while a rush has taken over that item, which pauses its countdown until the rush ends.
	 */
	private static boolean isRushEatBig = false;
	public static float itemTime_changeGold = 0;//金币时间
	private static boolean isRushEatChangeGold = false;
	public static boolean item_isShield = false;//是否装备护盾
	/*
	 * ENTER presses are ignored while this is above zero.
	 */
	/**
	 * While this is above 0, the jump listener's touchDown returns false, so touches on the jump
	 * button are ignored for the whole rush.
	 */
	public static float itemTime_rush = 0;//加速时间
	// 飞行时间(不死)
	/**
	 * Blocks jumping in the same way as an active rush: the jump listener returns false while this
	 * is true.
	 */
	public static boolean isDeathFlyTime = false;//角色死亡时刻
	// 升降梯时间
	public static float itemTime_escalator = 0;//手扶梯道具时间
	/*
	 * When true, the coin chance in flyThing is fixed at 0.8 instead of the saved percentage.
	 */
	private static boolean goldFrequently = false;
	public static boolean enemyKillIncrement = false;
	public static int showScoreNum = 0;
	/*
	 * Together with a rushDistance of at least 900, this makes changeMap load more leading maps.
	 *
	 * Set only by the start sprint; it makes runItemRushTime watch rushDistance and is cleared
	 * once that distance is reached.
	 */
	public static boolean isWishRush = false;//愿望-冲刺
	/*
	 * Set once the end of a task level is reached, so the closing sequence in checkRankOver starts
	 * only once.
	 *
	 * Earns the first star and decides whether continuing records the game and opens the lottery
	 * or goes back to the menu; a paid restart sets it back to false.
	 */
	/* 当前关卡是不是已经结束了 */
	public static boolean isRankOver = false;//当前关卡结束
	/*
	 * Chests still to open. It is static, so every screen instance shares it; addFromBaoXiang caps
	 * it at 3 and each opened chest subtracts one.
	 */
	public static int baoXiangNum = 0;
	public static boolean isRankJustOpen = false;
	/*
	 * Holds the sprite created in initPkWait so the confirm button can free it; it is set to null
	 * after free so a later release frees nothing twice.
	 */
	private GParticleSprite JieSuanVS;
	/*
	 * Endless mode reads five consecutive entries, so it needs at least five names.
	 */
	private String[] MAPNAME;
	private GParticleSystem UI_mubiaofenshu;
	private GParticleSystem UI_zhuahuobaoxiang;
	private Actor actorBg;
	// 召唤宝箱
	private MyPetSprite baoXiang;
	// 宝箱
	private MyImage baoxiang1;
	private MyImage baoxiang2;
	private MyImage baoxiang3;
	/*
	 * Fetched from the asset manager on every initPause; the region names 113 to 117 are looked up
	 * in it.
	 */
	private TextureAtlas battleField;
	private GParticleSystem beidongjineng;
	private MyImage bossHpBar;
	private MyImage bossHpBase;
	int[] bossId;
	private GParticleSystem bossdeath;
	private GParticleSystem bossjisha;
	private GParticleSystem bossjisha2;
	private GParticleSystem boxopen_s;
	private MyImgButton button_jump;
	private MyImgButton button_squat;
	private MyImage bxiImage;
	// 礼包
	/*
	 * Used only by addLibao2, which creates an effect at (316, 218) that is freed when either
	 * popup button is released.
	 */
	private GParticleSystem chaozhilibao2;//礼包01
	private GParticleSystem chongcianniu;
	private int curJourney;//当前关的距离
	private MyImage dianji;
	private MyNumber distanceLast;//距离终点所剩米数
	private MyImage distancePar;//距离终点进度
	//礼包------------------------------------------------------
	/*
	 * When a gift popup opened after a fail is closed, this image's actions are cleared and
	 * failparAction is restarted on it.
	 */
	// 不能复活
	private MyImage failpar;//失败了
	/*
	 * Visible width of the fail countdown bar; failparAction lowers it by 0.7 on each run.
	 *
	 * Width of the countdown bar, taken when the bar is created.
	 */
	private float failparLength;
	/*
	 * Built only in mode type 2 when the chosen role id is 3.
	 */
	private MyImage fastGoSkyBase;
	/*
	 * Set to 2 on an ENTER press only when it is exactly 0 and glideOneTime still holds.
	 */
	/**
	 * Set to 2 by the first jump press, but only when it is exactly 0 and glideOneTime is still
	 * true. Example: press one sets it from 0 to 2, and after release glideOneTime is false, so
	 * later presses leave it alone.
	 */
	private float glideTime;//滑翔的时间
	private GGroupEx group_cg;
	//--加入礼包--
	/*
	 * Removed from the top layer when a revive is bought.
	 */
	private GGroupEx group_fail;
	/*
	 * Container that receives the chest images and hit areas and carries the chest touch listener;
	 * it must exist before addFromBaoXiang is called.
	 *
	 * Root of the results panel on the top layer; every result actor goes in here, and the return
	 * handler removes and clears it.
	 *
	 * Receives the fragment reward actors built by showForg.
	 */
	private GGroupEx group_success;
	/*
	 * Created by the first tutorial step and reused by every later step, so steps past the first
	 * assume it already exists.
	 */
	private GGroupEx groupex;
	// ---过关特效---
	private GParticleSystem guankashengli;
	private GParticleSystem guankashengli2;
	private MyNumber historyMaxDistace;//游戏运行过程中产生的最远历史距离
	private MyNumber hongbaoNumber;
	private MyImage huaFeiKaBar;
	private MyNumber huaFeiNum;
	/*
	 * Reset to 0 by the confirm button.
	 *
	 * Reset to 0 when a bought revive succeeds.
	 */
	private int index;
	/*
	 * There is one flag per tutorial step, and each is set as its step fires. A step therefore
	 * never shows twice while runOverX stays past its threshold.
	 */
	private boolean isAddTeach1;
	private boolean isAddTeach2;
	private boolean isAddTeach3;
	private boolean isAddTeach4;
	private boolean isAddTeach5;
	private boolean isAddTeach6;
	// 复活的礼包
	/*
	 * Written only by the purchase button in addLibao, which keeps the dialog's fail, restart and
	 * rush flags here after sending message 9.
	 */
	// ---礼包---
	/*
	 * These three flags copy addLibao2's arguments when the buy button is released.
	 * buyLibaoSuccess and buyLiBaoFail read them to know which flow to continue.
	 */
	private boolean isFailLibao;
	/*
	 * init loads the atlas and animations only while this is false.
	 */
	private boolean isLoadData;
	/*
	 * Chooses the result image, whether a reward is paid, and which hand is rotated and scaled in
	 * initPkAccounts.
	 *
	 * Set only by isPkWait, from judgePk, so it reflects the most recent call.
	 */
	private boolean isPkWin;
	// 是否来自立即重开礼包
	private boolean isReStartLibao;
	/*
	 * hasDeadSound lets the death sound play at most once, since it is cleared after the first
	 * game over.
	 */
	private boolean isRelayUse;
	/*
	 * 0 means the free revive is still unused; it becomes 2 once used, so the free revive happens
	 * at most once.
	 */
	private byte isRoleSkillBegin;
	// 逃跑返回的礼包
	/*
	 * These three flags are written only when "yes" is pressed in initDiamonShortage, just before
	 * the purchase id is sent.
	 */
	private boolean isRushLibao;
	/*
	 * Rating image whose region is chosen from topScore thresholds in initForm.
	 */
	private MyImage judge;
	/*
	 * Created centred on the kefu button with pauseGroup as its parent, so it leaves the screen
	 * together with the group.
	 */
	private GParticleSprite kefuSprite;
	private GParticleSystem liBao_GouMaiFuHuo;
	/*
	 * Set only when MySwitch.isDX is false. The one free() call on it is guarded by the same test,
	 * so a DX build never dereferences it.
	 */
	private GParticleSprite libao;
	/*
	 * Freed and nulled on a bought revive. The null check keeps a second revive from freeing it
	 * twice.
	 */
	private GParticleSprite libaop;
	/*
	 * Effect centred on the buy button of the popup and attached to the popup group, so it leaves
	 * the stage together with the popup.
	 */
	private GParticleSprite lijigoumai;
	private TextureAtlas lotteryAtlas;
	private BitmapFont lotteryFont;
	private GShapeSprite mengban;
	private GGroupEx mengbanEx;
	/*
	 * Gold earned this run; gameOverRecord adds it to the saved gold and compares it with the best
	 * gold.
	 */
	private int money;
	private GParticleSystem mountFire1;
	private GParticleSystem mountFire2;
	private MyNumber numberPer;
	/*
	 * These three values go into the PK record and streak update on return; nothing in this class
	 * assigns them.
	 */
	private int opLenght;//对手长度
	private int opScore;//对手分数
	private MyPoolSprite openSprit;
	private MyImage openSpritBar;
	private float openSpritBarLenght;
	/*
	 * Spawns the repeating star bursts on both sides of the panel; it must be non-null before the
	 * first burst, which comes right after initForm.
	 */
	private GParticleSystem particle_bombstar;
	/*
	 * Instance systems are used only through this object. The private static ones below are shared
	 * between instances of this class but are hidden from other classes.
	 */
	private GParticleSystem particle_dianshiCJ;
	private GParticleSystem particle_petbj;
	private GParticleSystem particle_roleSpace;
	private GParticleSystem particle_shieldClear;
	private GParticleSystem particle_space1;
	private GParticleSystem particle_speed;
	/*
	 * Holds every pause actor, so removing it takes all the buttons down at once. The mask and the
	 * libao effect group are separate top-layer actors and are handled on their own.
	 */
	private Group pauseGroup;
	private TextureAtlas petRole;
	private GParticleSystem pk_JieSuan;
	/*
	 * Used by initPkWait through create with no null check, so it and pk_JieSuan must be assigned
	 * before that method runs.
	 */
	private GParticleSystem pk_quanL;
	/*
	 * Every region lookup in this class reads this atlas, so it must be loaded before
	 * initShangchuan or initStarNum runs.
	 */
	private TextureAtlas plotBattlefieldAtlas;
	/*
	 * Parent for the star images built by initStarNum; the particles go to the group passed to
	 * that method instead.
	 */
	private Group plotBattlefieldGroup;
	private MyImage powerBar;
	/*
	 * The runnable and thread are created together once, and the null checks on both guard against
	 * starting a second ticker.
	 */
	private Runnable pwsServerRunnable;
	private Thread pwsServerThread;
	/*
	 * Elapsed time in milliseconds, raised by 1000 per tick and formatted by formatTimeYDH for the
	 * clock label.
	 *
	 * Server time taken from the last successful submit response.
	 */
	private long pwsServerTime;
	private MyPoolSprite relayOver;
	private Actor relayOverActor;
	private MyImage relayOverBar;
	/*
	 * State for the two end-of-run offers shown by runItemOver; each keeps its own bar length,
	 * sprite, bar and touch Actor.
	 */
	private float relayOverBarLenght;
	private MyImage roleHead;
	private MyImage roleSkillBase;
	private MyImage roleSkillBase1;
	private MyPoolSprite rushOver;
	private Actor rushOverActor;
	private MyImage rushOverBar;
	private float rushOverBarLenght;
	// 目标分数
	private int scoreGoal;//本关分数目标
	private MyImgButton skipbtn;
	private GParticleSprite space1;
	private MyNumber spaceBigTimeNum;
	private MyNumber spaceClearTimeNum;
	private GParticleSprite speed;
	/*
	 * One flag per star slot, in order: level finished, score goal reached, task goal met; 1 marks
	 * a star that was earned.
	 *
	 * Read only by initStarNum cases 1 and 2; the indices of positive entries set the star delays.
	 */
	int[] starNums;
	private MyImage t1;
	private int taskGoal;//本关任务目标
	private TextureAtlas teachAtlas;
	private int tempChangBgLeght;
	/*
	 * Last milestone values at which a speed-up or background change fired, used for the 10-unit
	 * dedupe.
	 */
	private int tempLenght;
	private boolean tempMountIsTake;//临时保存改变前坐骑携带状态
	// ---愿望---
	private boolean tempPetIsTake;//临时保存改变前宠物携带状态
	/*
	 * Remembers the last random relay pick so that roleRelay == 3 reuses it instead of rolling
	 * again.
	 */
	private int tempRoleRalyId;
	private int tempWishMountId;//临时保存改变前的坐骑id
	private int tempWishMountLev;
	private int tempWishPetId;//临时保存改变前的宠物id
	/*
	 * Copies of the selections taken before a wish changed them; clearOpenWish writes them back.
	 */
	// 临时保存改变前的角色id
	/*********************************************
	 * 试玩红包
	 ******************/
	private int tempWishRoleId;//角色id，等级；宠物id；坐骑id，等级
	/*
	 * Together with tempWishRoleId, holds the selection and level that were in place before the
	 * trial role was applied.
	 */
	private int tempWishRoleLev;//临时保存改变前的角色级别
	/*
	 * Copied from socreNumber rather than from score; it drives the count-up, the new-best tip,
	 * the rating and the PK record.
	 *
	 * Shown as the player's score in both views.
	 */
	private int topScore;
	private MyNumber topScoreNum;
	/*
	 * Region "008" placed at 424,400 and kept as a field.
	 */
	MyImage touch;
	private GParticleSystem ui_FuHuoAnNiu;
	private GParticleSystem ui_JianTou;
	private GParticleSprite ui_Sprite;
	private GParticleSystem ui_libao2;
	private GParticleSystem ui_missiontext;
	/*
	 * Must be non-null before initForm, which uses it to spawn one effect at 424,185 inside the
	 * panel.
	 */
	private GParticleSystem ui_score;//粒子管理
	private GParticleSystem zhuaHuoBaoXiang;
	/*
	 * changeMap tests for this exact array by reference.
	 *
	 * Map names passed as a set to changeMap by initSpaceMap.
	 */
	/**
	 * A fixed list of four map names, read together with spaceIndex, which starts at 0. Any index
	 * used on this array must stay between 0 and 3.
	 */
	private final String[] MAPSPACE = new String[]{"EmptyMap_16","EmptyMap_17","EmptyMap_18","EmptyMap_19"};
	/*
	 * Each space visit takes 220 off the effective distance used to pick the next map window.
	 */
	private int spaceIndex = 0;
	/*
	 * Accumulates the padding that rounds the effective distance up to a multiple of 300.
	 */
	private int runMapJurney = 0;
	/*
	 * Set once the exit flow has paused the level, so exitGame does not open a second prompt.
	 *
	 * Set by pause() and cleared when the countdown action finishes.
	 */
	private boolean isPause = false;//是否暂停;
	private boolean canEnterOtherMap = false;
	/*
	 * Set to true halfway through the clsEffects flash, once its fade-in steps have run.
	 */
	private boolean canChangeMap = false;//能否变动地图
	/*
	 * Latch for the task flag; it makes the animation, sound and particle fire only once per
	 * level.
	 */
	boolean isAddYes1 = false;
	/*
	 * Latch for the score flag, used the same way.
	 */
	boolean isAddYes2 = false;
	//跳过教学
	private InputListener skip = new InputListener() {
		@Override
		public boolean touchDown(InputEvent ev, float x, float y, int p, int e) {
			return true;
		}
		@Override
		public void touchUp(InputEvent ev, float x, float y, int p, int e) {
			// The skip runs on release. It clears the tutorial group, moves runOverX to a fixed
			// position and marks tutorial steps 2 to 5 as done. Steps 1 and 6 are left as they
			// were, and teach(true) then continues from that state.
			groupex.clear();
			runOverX = 9130;
			isAddTeach2 = true;
			isAddTeach3 = true;
			isAddTeach4 = true;
			isAddTeach5 = true;
			// The statistic is reported only when the first unlock entry is still 0 and statistics
			// are switched on. Skips after that unlock are not recorded.
			if (MyData.gameData.getUnlock()[0]==0 && MySwitch.isStatistics) {
				GMain.payInter.updateSpend("4_2_新手_跳过教学");
				}
			teach(true);
		}
	};
	private int indexChange = 0;
	/*
	 * 死亡小飞
	 */
	private boolean flyEnd = false;
	/*
	 * Start index into MAPNAME for the next five-map window in endless mode; changeMap clamps it
	 * so the window always fits in the array.
	 */
	private int mapIndex = 0;//map:无限模式地图加载计数
	/*
	 * Opacity of the clsEffects flash. It is an instance field kept between calls, so each flash
	 * starts from whatever value the previous one left; the first starts at 0.5.
	 */
	private float alpha = 0.5f;
	//跳跃按钮
	private InputListener l1 = new InputListener() {
		@Override
		public boolean touchDown(InputEvent ev, float x, float y, int p, int e) {
			// Returning false here also means this listener gets no touchUp for the same touch. So
			// the glide reset and the canNotDown change below are skipped for any press made
			// during a rush, flyEnd or a death fly.
			if (itemTime_rush > 0 || flyEnd || isDeathFlyTime) {
				return false;
			}
			role.toJump();
			// Main quests of type 14 count jumps. Every accepted press adds one to questFinishNum,
			// whether or not the role actually leaves the ground.
			if (MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 14) {
				questFinishNum++;
			}
			if (MyData.gameData.isCanGilde()) {
				glidePressedIndex++;
				if (glideTime == 0 && glideOneTime) {
					glideTime = 2;
				}
			}
			return true;
		}
		@Override
		public void touchUp(InputEvent ev, float x, float y, int p, int e) {
			if (MyData.gameData.isCanGilde()) {
				glidePressedIndex = 0;
				glideOneTime = false;
			}
			// canNotDown starts true and is cleared only here, when the button is released while
			// the role's name is "glide".
			if (role.getName().equals("glide")) {
				canNotDown = false;
			}
		}
	};
	//下蹲按钮
	private InputListener l2 = new InputListener() {
		@Override
		public boolean touchDown(InputEvent ev, float x, float y, int p, int e) {
			// When running is stopped, the touch is refused, so squatPressedIndex is never set to
			// 1 and there is no release to handle.
			if (!go) {
				return false;
			}
			squatPressedIndex = 1;
			return true;
		}
		@Override
		public void touchUp(InputEvent ev, float x, float y, int p, int e) {
			squatPressedIndex = 0;
		}
	};
	//跳跃按钮按下效果
	private InputListener l3 = new InputListener() {
		@Override
		public boolean touchDown(InputEvent ev, float x, float y, int p, int e) {
			// The pressed look comes only from scaling to 0.99 and tinting to 0.8 grey. The region
			// chosen below depends only on isOperation, and touchUp picks it by the same rule.
			button_jump.setScale(0.99f);
			button_jump.setColor(0.8f, 0.8f, 0.8f, 1);
			if (MyData.gameData.isOperation()) {
				button_jump.setTextureRegion(mapObjectsAtlas.findRegion("054"));
			} else {
				button_jump.setTextureRegion(mapObjectsAtlas.findRegion("055"));
			}
			return true;
		}
		@Override
		public void touchUp(InputEvent ev, float x, float y, int p, int e) {
			// Restores full colour and scale. This relies on touchDown having returned true, which
			// it always does, so every press gets its release.
			button_jump.setColor(1, 1, 1, 1);
			button_jump.setScale(1);
			if (MyData.gameData.isOperation()) {
				button_jump.setTextureRegion(mapObjectsAtlas.findRegion("054"));
			} else {
				button_jump.setTextureRegion(mapObjectsAtlas.findRegion("055"));
			}
		}
	};
	//下蹲按钮按下效果
	private InputListener l4 = new InputListener() {
		@Override
		public boolean touchDown(InputEvent ev, float x, float y, int p, int e) {
			// Works the same way as the jump button's feedback, using its own pair of regions
			// chosen by isOperation.
			button_squat.setScale(0.99f);
			button_squat.setColor(0.8f, 0.8f, 0.8f, 1);
			if (MyData.gameData.isOperation()) {
				button_squat.setTextureRegion(mapObjectsAtlas.findRegion("056"));
			} else {
				button_squat.setTextureRegion(mapObjectsAtlas.findRegion("057"));
			}
			return true;
		}
		@Override
		public void touchUp(InputEvent ev, float x, float y, int p, int e) {
			button_squat.setColor(1, 1, 1, 1);
			button_squat.setScale(1);
			if (MyData.gameData.isOperation()) {
				button_squat.setTextureRegion(mapObjectsAtlas.findRegion("056"));
			} else {
				button_squat.setTextureRegion(mapObjectsAtlas.findRegion("057"));
			}
		}
	};
	private String roleName = null;
	private MyMountData myMount = null;
	/*
	 * Cleared when ENTER is released while the role's name is "glide".
	 */
	/**
	 * Starts true, and only the jump button's release clears it, and only while the role is named
	 * "glide".
	 */
	private boolean canNotDown = true;
	boolean is = true;
	private boolean hasDeadSound = true;
	/*
	 * Seeds for the countdown numbers in initRole, truncated to int when shown, so 40 displays as
	 * 40.
	 */
	// 角色能力时间
	private float spaceBigTime = 40f;
	private float spaceClearTime = 30f;
	/*
	 * Rush type passed to eatItem_rush for the final-rush offer; the start sprint passes 3 and the
	 * relay passes 1.
	 */
	private int DEATHFLY = 2;
	/*
	 * Relay offer state: 0 before any offer, 3 once tapped, 4 once its bar ran out.
	 *
	 * Reset to 0 by a bought revive only when it has reached 4.
	 *
	 * roleRelay and deathFly share the same states: 0 means unused, 1 means the role revives with
	 * this item at its next death, and 2 means it has been used. A value of 4 is set back to 0 by
	 * the free revive.
	 */
	private int roleRelay = 0;//角色接力
	/*
	 * Like roleRelay, this is put back to 0 after a revive only when it has reached 4.
	 *
	 * Final-rush offer state, same values as roleRelay: 3 when tapped, 4 when the bar expired.
	 */
	private int deathFly = 0;//角色死亡复活计数
	private boolean isChangeGold = false;
	/*
	 * Coin multiplier; the return handler sets it back to 1.
	 *
	 * Gold multiplier: 1 by default, set to 2 by wish 10.
	 *
	 * Multiplier in the coin payout; it holds 1 unless something else changes it.
	 */
	private int DoubleGold = 1;//金币增加倍数
	private boolean isChangePet = false;//改变代替宠
	private boolean isChangeMount = false;//单局中更换坐骑
	/*
	 * Set to true only when initTryChaseHongBaoRole has replaced the selected role.
	 */
	private boolean isChangeRole = false;//单局中更换角色
	// ---红包---
	/*
	 * Distance at which a start sprint is cut short; stays 0 unless the sprint is tapped.
	 */
	private int rushDistance = 0;//冲刺距离
	/*
	 * checkOver resets this to 1 whenever the role dies.
	 *
	 * Set back to 1 when the hongbao sprite finishes its path and is removed.
	 */
	private int hongbaoIndex = 1;
	/*
	 * Frame time subtracted from every item timer by the run*Time methods.
	 *
	 * Elapsed time subtracted from glideTime and soundFirstTime.
	 *
	 * Frame time saved by render before the superclass renders.
	 */
	private float delta = 0;
	/*
	 * Counts revives in this run, and it sets the diamond price in initFail.
	 *
	 * Shown as-is in label l5; the code shown never changes it from 0.
	 *
	 * Number of bought revives. It raises the diamond cost of the next one.
	 */
	private int reBirth = 0;
	/*
	 * The panel adds to this rather than assigning it, so the star total builds on whatever value
	 * the field already holds.
	 */
	private int starNum = 0;
	/*
	 * Becomes true once the selected role reaches its level cap in initGongLue; nothing here
	 * clears it, so it stays true for this screen object.
	 */
	private boolean isRoleMax = false;
	/*
	 * Each field keeps the last prize drawn for its box and is overwritten only when a draw
	 * returns an id above -1, so a failed draw keeps the earlier prize.
	 */
	// 抽奖
	MyData.Lottery randomLottery = null;
	MyData.Lottery firstLottery = null;
	MyData.Lottery secondLottery = null;
	MyData.Lottery thirdLottery = null;
	MyData.Lottery fourLottery = null;
	MyData.Lottery fiveLottery = null;
	MyData.Lottery sixLottery = null;
	/*
	 * Must hold a reward before getVipLottery's action runs, because that action reads its image,
	 * number and type.
	 */
	MyData.Lottery vipLottery = null;
	/*
	 * When true, the VIP prize is not granted again and the summary hint leaves it out; every
	 * overlay build clears it at the end.
	 */
	private boolean isGetVipLettery = false;
	/*
	 * Selects the name in getLotteryForgName; values outside 1 to 5 give null.
	 *
	 * Carry the last fragment roll from the slot loop into the summary hint; both return to 0 once
	 * the hint is shown.
	 */
	private int dropForgID = 0;
	private int dropNum = 0;
	/*
	 * Each entry is a two-element {percentMin, percentMax} pair copied from one lottery record.
	 *
	 * Filled by addLotteryRandomRemove after each draw and cleared at the start of every box tap,
	 * so after a tap it holds only that tap's draws; the vipLottery id added during setup is
	 * dropped by the first clear.
	 *
	 * Each entry is an inclusive pair {low, high} of values that judgeLotteryRandomRemove must not
	 * return.
	 */
	/**
	 * Starts empty and is created along with the screen instance, unlike the static state above.
	 */
	private ArrayList<int[]> lotteryRandomRemove = new ArrayList<>();
	
	/**
	 * Must be called to take over the device keys. The back key calls exitGame unless
	 * MySwitch.isCloseGameBack is set, while the menu and custom key callbacks do nothing.
	 */
	private void addBackListener() {
		GDevice.GDeviceKeyListener keyListener = new GDevice.GDeviceKeyListener(true, false) {
			@Override
			public void runBackKey() {
				if(!MySwitch.isCloseGameBack) exitGame();
			}

			@Override
			public void runMenuKey() {

			}

			@Override
			public void runCustomKey(int keycode) {

			}
		};
		// Registered with an empty keycode array, so no extra keys are listed for runCustomKey.
		GDevice.setDeviceKeyListener(new int[] {}, keyListener);
	}
	
	//boss掉落的红包飞向界面后计数
	public static void addBossHongbao(final MyPetSprite mps,float moveTime){
		final MyImage img = new MyImage(mapObjectsAtlas.findRegion("213"),mps.getX(),mps.getY()-mps.getHeight()/2, 0);
		group_UI.addActor(img);
		// Centring the origin makes the rotation below spin the image around its middle instead of
		// its corner.
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		// moveTime is added to one of the arc's parameters, so callers can vary the flight for
		// each drop. The 0.8-second duration matches the rotation, so both finish together.
		GArcMoveToAction action2 = GArcMoveToAction.arcMoveTo(25,292,250,50 + moveTime,0.8f,Interpolation.sineIn);
		// 360 × 3 = 1080 degrees over 0.8 seconds is three full turns during the flight.
		RotateByAction rba = Actions.rotateBy(360*3,0.8f);
		// Placed after the parallel in the sequence, this only runs once both the arc and the spin
		// have finished. That is why the count reflects drops that have landed, not drops that
		// were spawned.
		Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// The effect spawns at a fixed HUD point, not at the image's position, and goes
				// into the shared stop-particle group.
				ui_BaoXiang.create(58, 315, group_particle1_stop);
				bossHongbaoNum++;

				// Detaching the image and clearing its actions and listeners ends its drawing and
				// updating once it has been counted.
				group_UI.removeActor(img);
				img.remove();
				img.clear();

				return true;
			}
		});
		img.addAction(Actions.sequence(Actions.parallel(action2,rba),action1));

	}

	/*
	 * Builds two overlays for the result screen, a gift-pack popup and a row of three treasure chests,
	 * plus a tip button. addFiveteen lays out the popup on the top layer. Its close button shrinks the
	 * popup and then resumes failure, restart or countdown handling; its buy button stores the calling
	 * context in fields and sends message 36. addFromBaoXiang draws the chests into group_success and
	 * listens for taps on invisible hit areas. It counts down the shared static baoXiangNum and starts
	 * the again/quit button actions when that reaches zero. addGongLue2 returns a button that calls
	 * initGongLue with arguments picked by the tip type.
	 */

    /**
     * 失败后的礼包
     *
     */
    @SuppressWarnings("static-access")
    private void addFiveteen(final boolean isRole, final boolean isFail,
			final boolean isRush, final boolean isReStart) {
		// Default atlases; the isCaseB branch below replaces both with kengdieAtlas.
		TextureAtlas atlas = MyMainMenu.publicAtlas;
		TextureAtlas buttonAtlas = MyMainMenu.anniuAtlas;
		int offY = 0;// Y的偏移量
		int close_X = 440;
		int close_Y = 329;
		int yes_X = 240;
		int yes_Y = 329;
		// These switches swap the two buttons horizontally (close moves from 440 to 174, buy from
		// 240 to 474), move both down to y 342 and shift the title and side images by offY = -10.
		if (MySwitch.isYDUser || MySwitch.isDXSDK) {
			offY = -10;
			close_X = 174;
			close_Y = 342;
			yes_X = 474;
			yes_Y = 342;
		}
		// ---------
		if (MyMainMenu.isCaseB) {
			atlas = MyMainMenu.kengdieAtlas;
			buttonAtlas = MyMainMenu.kengdieAtlas;
			close_X = 741;
			close_Y = 10;
			yes_X = 332;
			yes_Y = 335;
		}
		// 礼包标题
		String csTitle = "cslb";
		String csclose = "052";
		String csyes = "057";
		if (MyMainMenu.isCaseB) {
			csTitle = "kcslb";
			csclose = "kclose";
			csyes = "khq";
		}
		// 立即购买
		final MyImgButton lijigoumaibue = new MyImgButton(buttonAtlas.findRegion(csyes),buttonAtlas.findRegion(csyes), yes_X, yes_Y, "yes", 0);
		lijigoumaibue.standOut(1.15f);
		// 礼包
		final Group libao = new Group();
		// 蒙版
		final GShapeSprite mengban = new GShapeSprite();
		// Full-screen 848x480 mask placed behind the popup.
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		// 标题
		final MyImage libaoTitle = new MyImage(atlas.findRegion(csTitle), 424, 196 + offY, 4);
		final MyImage toLive = new MyImage(MyMainMenu.publicAtlas.findRegion("giveup"), 614, 211 + offY + 55, 4);

		// 打叉
		final MyImgButton close = new MyImgButton(buttonAtlas.findRegion(csclose),buttonAtlas.findRegion(csclose), close_X, close_Y, "no", 0);
		libao.addActor(close);
		libao.addActor(libaoTitle);
		if (MyMainMenu.isCaseB) {
			libao.addActor(toLive);
		}

		if (!MyMainMenu.isCaseB) {
			float csliz_x = 191;
			final MyImage libaoBtn = new MyImage(MyMainMenu.publicAtlas.findRegion("csliz"), csliz_x, 240 + offY + 25, 4);
			libao.addActor(libaoBtn);
		}
		//关闭避免礼物重复
		if(!MyData.gameData.isRolePurchased_4()){
			final MyImage giftRole4 = new MyImage(atlas.findRegion("kzzh"),659,206+offY,4);
			libao.addActor(giftRole4);
		}
		libao.addActor(lijigoumaibue);
		// Particle centred on the buy button: its x plus half its width, its y plus half its
		// height.
		lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(
				lijigoumaibue.getX() + lijigoumaibue.getWidth() / 2,
				lijigoumaibue.getY() + lijigoumaibue.getHeight() / 2, libao);
		// 礼包标记特效
		final GEffectGroup libaoTrace = new GEffectGroup();
		GStage.addToLayer(GLayer.most, libaoTrace);
		GParticleSprite czlb = chaozhilibao2.create(316, 218, libaoTrace);
		GStage.addToLayer(GLayer.most, mengban);
		// The origin at 424,240 is the screen centre, so the 0-to-1 scale over 0.3 seconds grows
		// the popup from the middle.
		libao.setOrigin(424, 240);
		libao.setScale(0, 0);
		libao.addAction(scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
		GStage.addToLayer(GLayer.most, libao);

		close.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The marker particle is freed at once, but the popup and mask are removed only
				// after the 0.3-second shrink finishes, inside the simple action.
				czlb.free();
				SequenceAction sequenceAction = sequence(scaleTo(0, 0, 0.3f, Interpolation.pow3Out),
						GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								GStage.removeActor(GLayer.most, libao);
								GStage.removeActor(GLayer.most, mengban);
								// isFail is checked on its own, so the fail animation can restart
								// alongside either branch below.
								if (isFail) {
									failpar.clearActions();// 清除动作
									failpar.addAction(failparAction());
								}
								// Because of the else-if, isReStart takes precedence: daojishi
								// runs only when isRush is set and isReStart is not.
								if (isReStart) {
									if (MySwitch.isDXSDK) {
										changeFail();
									} else {
										changeFail();
									}
								}else if(isRush){
									daojishi();
								}
								return true;
							}

						}));
				libao.addAction(sequenceAction);
			}

		});
		lijigoumaibue.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return false;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Buy removes the popup without an animation. It copies the three context flags
				// into fields before sending message 36, and those fields keep the values until
				// the next purchase.
				czlb.free();
				GStage.removeActor(GLayer.most, libao);
				GStage.removeActor(GLayer.most, mengban);
				isFailLibao = isFail;
				isRushLibao = isRush;
				isReStartLibao = isReStart;
				GMessage.send(36);
			}
		});
	}

    /**
     * !宝箱特效 !
     *
     */
    private void addFromBaoXiang(final MyImgButton again,final MyImgButton quit,
	    final Action againAction, final Action quitAction) {
		final Actor allSpot1 = new Actor();
		final Actor allSpot2 = new Actor();
		final Actor allSpot3 = new Actor();
		// There are three identical but separate RepeatActions because a scene2d Action instance
		// runs on one actor at a time. Each cycle rotates -10, +20, -20, +10 over 0.45 seconds,
		// ending at the starting angle, then waits 1.5 seconds.
		final RepeatAction baoxiang1Action = repeat(
				RepeatAction.FOREVER,
				sequence(rotateBy(-10, 0.075f),
						rotateBy(20, 0.15f),
						rotateBy(-20, 0.15f),
						rotateBy(10, 0.075f),
						delay(1.5f)));
		final RepeatAction baoxiang2Action = repeat(
				RepeatAction.FOREVER,
				sequence(rotateBy(-10, 0.075f),
						rotateBy(20, 0.15f),
						rotateBy(-20, 0.15f),
						rotateBy(10, 0.075f),
						delay(1.5f)));
		final RepeatAction baoxiang3Action = repeat(
				RepeatAction.FOREVER,
				sequence(rotateBy(-10, 0.075f),
						rotateBy(20, 0.15f),
						rotateBy(-20, 0.15f),
						rotateBy(10, 0.075f),
						delay(1.5f)));
		// Counts above 3 are capped, since only three chest slots exist.
		if (baoXiangNum > 3) {
			baoXiangNum = 3;
		}
		// The first baoXiangNum chests, counted from the left, get "bao" regions, a wobble and
		// "baoxiangN" names; the rest get plotBattlefieldAtlas images and "nobaoxiangN" names. For
		// example, 2 makes chests 1 and 2 openable and chest 3 a placeholder.
		if (baoXiangNum == 3) {
			baoXiangNum = 3;
			baoxiang3 = new MyImage(mapObjectsAtlas.findRegion("bao3"), 688, 400, 5);
			baoxiang2 = new MyImage(mapObjectsAtlas.findRegion("bao2"), 414, 400, 5);
			baoxiang1 = new MyImage(mapObjectsAtlas.findRegion("bao1"), 135, 400, 5);
			// 动作
			baoxiang3.addAction(baoxiang3Action);
			baoxiang2.addAction(baoxiang2Action);
			baoxiang1.addAction(baoxiang1Action);
			allSpot1.setName("baoxiang1");
			allSpot2.setName("baoxiang2");
			allSpot3.setName("baoxiang3");
		} else if (baoXiangNum == 2) {
			baoXiangNum = 2;
			baoxiang3 = new MyImage(plotBattlefieldAtlas.findRegion("58-2"),688, 400, 5);
			baoxiang2 = new MyImage(mapObjectsAtlas.findRegion("bao2"), 414, 400, 5);
			baoxiang1 = new MyImage(mapObjectsAtlas.findRegion("bao1"), 135, 400, 5);
			// 动作
			baoxiang2.addAction(baoxiang2Action);
			baoxiang1.addAction(baoxiang1Action);
			allSpot1.setName("baoxiang1");
			allSpot2.setName("baoxiang2");
			allSpot3.setName("nobaoxiang3");
		} else if (baoXiangNum == 1) {
			baoXiangNum = 1;
			baoxiang3 = new MyImage(plotBattlefieldAtlas.findRegion("58-2"),688, 400, 5);
			baoxiang2 = new MyImage(plotBattlefieldAtlas.findRegion("58-1"),414, 400, 5);
			baoxiang1 = new MyImage(mapObjectsAtlas.findRegion("bao1"), 135, 400, 5);
			// 动作
			baoxiang1.addAction(baoxiang1Action);
			allSpot1.setName("baoxiang1");
			allSpot2.setName("nobaoxiang2");
			allSpot3.setName("nobaoxiang3");
		} else {
			baoxiang3 = new MyImage(plotBattlefieldAtlas.findRegion("58-2"),688, 400, 5);
			baoxiang2 = new MyImage(plotBattlefieldAtlas.findRegion("58-1"),414, 400, 5);
			baoxiang1 = new MyImage(plotBattlefieldAtlas.findRegion("57"), 135,400, 5);
			allSpot1.setName("nobaoxiang1");
			allSpot2.setName("nobaoxiang2");
			allSpot3.setName("nobaoxiang3");
		}
		// The invisible hit actors, not the chest images, carry the names, so taps are identified
		// by the event target's name within these bounds.
		allSpot1.setBounds(100, 290, 163, 102);
		allSpot2.setBounds(298, 300, 220, 98);
		allSpot3.setBounds(564, 300, 170, 90);
		group_success.addActor(baoxiang3);
		group_success.addActor(baoxiang2);
		group_success.addActor(baoxiang1);
		group_success.addActor(allSpot1);
		group_success.addActor(allSpot2);
		group_success.addActor(allSpot3);
		// Centring the origin makes the wobble and the 0.75 scale act around each chest's middle.
		baoxiang1.setOrigin(baoxiang1.getWidth() / 2, baoxiang1.getHeight() / 2);
		baoxiang2.setOrigin(baoxiang2.getWidth() / 2, baoxiang2.getHeight() / 2);
		baoxiang3.setOrigin(baoxiang3.getWidth() / 2, baoxiang3.getHeight() / 2);
		baoxiang3.setScale(0.75f);
		baoxiang2.setScale(0.75f);
		baoxiang1.setScale(0.75f);
		// With no chests to open, the again and quit actions start after a 1.5-second delay
		// instead of waiting for taps.
		if (baoXiangNum == 0) {
			again.addAction(sequence(delay(1.5f, againAction)));
			quit.addAction(sequence(delay(1.5f, quitAction)));
		}
		group_success.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// touchDown claims only the six named hit areas, so touchUp below handles only
				// those targets.
				Actor actor = event.getTarget();
				if (actor.getName() != null
						&& (actor.getName().equals("baoxiang1")
						|| actor.getName().equals("baoxiang2")
						|| actor.getName().equals("baoxiang3")
						|| actor.getName().equals("nobaoxiang1")
						|| actor.getName().equals("nobaoxiang2") || actor
						.getName().equals("nobaoxiang3"))) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				// Only the first pointer opens chests, so a second finger cannot trigger an open.
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();
					GSound.playSound("getbox.ogg");
					// Removing the hit area after opening means the same chest cannot be opened,
					// or counted, twice; the chest image stays in the group.
					if (actor.getName().equals("baoxiang1")) {
						baoXiangNum--;
						addOpenBaoXiangAction(baoxiang1, 1);
						group_success.removeActor(allSpot1);
					}
					if (actor.getName().equals("baoxiang2")) {
						baoXiangNum--;
						addOpenBaoXiangAction(baoxiang2, 2);
						group_success.removeActor(allSpot2);
					}
					if (actor.getName().equals("baoxiang3")) {
						baoXiangNum--;
						addOpenBaoXiangAction(baoxiang3, 3);
						group_success.removeActor(allSpot3);
					}
					if (actor.getName().equals("nobaoxiang3")
							|| actor.getName().equals("nobaoxiang2")
							|| actor.getName().equals("nobaoxiang1")) {
						// Placeholder chests only show a hint and leave the count unchanged.
						MyMainMenu.hint("奔跑越远越有机会获得更好的宝箱！",
								MyLoadAssets.tipsFont, new Color(1, 1, 1, 1),
								60);
					}
					// Starting from 2, the second successful open brings the count to 0 and starts
					// both button actions here.
					if (baoXiangNum == 0) {
						again.addAction(againAction);
						quit.addAction(quitAction);
					}
				}
			}

		});
	}

    /*
     * !技巧提示 ！
	 */
    @SuppressWarnings("static-access")
	private MyImgButton addGongLue2(final int type) {
		MyImgButton zhishi_A = null;
		// Fixed tip button at 623,353 that uses region "52" for both of its images.
		zhishi_A = new MyImgButton(plotBattlefieldAtlas.findRegion("52"), plotBattlefieldAtlas.findRegion("52"), 623, 353, "gonglv2", 0);
		zhishi_A.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				// Spending is reported only when the statistics switch is on.
				if (MySwitch.isStatistics)
					GMain.payInter.updateSpend("任务提示");
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Types 1-5, 7-10 and 12 call initGongLue(0, 0, type); types 6 and 11 call
				// initGongLue(1, 1, type); any other type does nothing.
				switch (type) {
				case 1:
				case 2:
				case 4:
				case 5:
				case 8:
				case 9:
				case 10:
				case 12:
				initGongLue(0, 0, type);
					break;
				case 3:
				case 7:
					initGongLue(0, 0, type);
					break;
				case 6:
				case 11:
				    initGongLue(1, 1, type);
					break;
				}
			}

		});
		return zhishi_A;
	}

	/*
	 * Builds the overlays shown over gameplay: a strip that slides in to name a picked-up or
	 * wished-for item, a gift-pack purchase dialog over a dimming mask, a chest-opening animation, and
	 * a short-lived panel with the coin and score bonus percentages. Each overlay is built from
	 * MyImage, Label, button and particle actors, then driven by a scene2d action sequence of moves,
	 * delays, scales or fades. Each sequence ends in a GSimpleAction callback that removes the actors
	 * or starts the next step. The purchase dialog either hands off to a follow-up step (failpar
	 * animation, changeFail, addLibao2, daojishi) or saves its flags and sends message 9. Several
	 * groups and atlases are public static, so static methods such as addItemTitle can reach them
	 * without an instance.
	 */

	/**
	 * type 0 shows the current wish item and ignores mySprite; type 1 reads mySprite's flag and
	 * name. Any other type adds no new label or icon.
	 */
	public static void addItemTitle(int type, MyPoolSprite mySprite) {
		// Emptying the group first drops the strip still on screen, so a new call replaces it
		// instead of stacking a second one.
		if (itemTitle != null) {
			itemTitle.clear();
		}
		itemTitleBase = new MyImage(MyMainMenu.publicAtlas.findRegion("026"),
				640, 230, 0);
		switch (type) {
		// modelType 1 takes the name and image from wishRank; any other value takes them from
		// wishChall.
		case 0:
			if (MyMainMenu.modelType== 1) {
				itemLabel = new Label(MyMainMenu.wishRank.getName(), new Label.LabelStyle(
						MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
				itemIcon = new MyImage(MyMainMenu.publicAtlas
						.findRegion(MyMainMenu.wishRank.getImgName()), 676, 240, 4);
				// Puts the label's left edge 33 units inside the icon's right edge at y 244. The
				// same offset is used in every branch so all titles line up.
				itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
						244);
			} else {
				itemLabel = new Label(MyMainMenu.wishChall.getName(), new Label.LabelStyle(
						MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
				itemIcon = new MyImage(MyMainMenu.publicAtlas
						.findRegion(MyMainMenu.wishChall.getImgName()), 676, 240, 4);
				itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
						244);
			}

			break;
		case 1:
			// Only flags 10, 11 and 16 get a title. The names are compared one by one; a pooled
			// name and its "fly" twin map to the same label and icon, and item8 and item9 have no
			// fly form.
			switch (mySprite.getFlag()) {
			case 10:
			case 11:
			case 16:
				if (mySprite.getName().equals("item1") || mySprite.getName().equals("flyitem1")) {
					itemLabel = new Label("飞行冲刺", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon02"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item2") || mySprite.getName().equals("flyitem2")) {
					itemLabel = new Label("飞行冲刺", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon14"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item3") || mySprite.getName().equals("flyitem3")) {
					itemLabel = new Label("金币磁石", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon15"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				
				if (mySprite.getName().equals("item4") || mySprite.getName().equals("flyitem4")) {
					itemLabel = new Label("浮梯", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon18"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item5") || mySprite.getName().equals("flyitem5")) {

					itemLabel = new Label("防护盾", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon05"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item6") || mySprite.getName().equals("flyitem6")) {
					itemLabel = new Label("点石成金", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon16"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item7") || mySprite.getName().equals("flyitem7")) {
					itemLabel = new Label("巨大胶囊", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon17"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				
				if (mySprite.getName().equals("item8")) {
					itemLabel = new Label("足球", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon20"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item9")) {
					itemLabel = new Label("爱心光线", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon19"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Children are added base first, then label, then icon, so the icon draws over the label
		// and both draw over the base.
		itemTitle.addActor(itemTitleBase);
		itemTitle.addActor(itemLabel);
		itemTitle.addActor(itemIcon);
		// Starts the strip at x 250, off to the right; the sequence below slides it in.
		itemTitle.setPosition(250, 0);
		// Timing: slide to x 0 (type 0) or x 65 (type 1) in 0.2 s, hold 1.5 s, slide back to 250
		// in 0.15 s, then empty the group. The whole cycle is 1.85 s.
		SequenceAction act = Actions.sequence(Actions.moveTo(
				type == 0 ? 0 : 65, 0, 0.2f), Actions.delay(1.5f), // 緩慢退出
				Actions.moveTo(250, 0, 0.15f), GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								itemTitle.clear();
								return true;
							}
						}));
		itemTitle.addAction(act);

	}



	// 礼包弹窗
	private void addLibao(final boolean isPause, final boolean isFail, final boolean isRush,
			final boolean isReStart) {
		// Picks one of three dialogs. A special pack is shown when role 1 is not owned, the call
		// is not from pause, and isAddTenLibao is set. With DXSDK, outside pause, and roles 1 and
		// 4 both owned, addLibao2 is shown instead. Every other case builds the dialog below.
		if (!MyData.gameData.isRolePurchased_1() && !isPause && MySwitch.isAddTenLibao) {
			// 未购买角色1时弹出特惠礼包
			addTeHuiLibao(isPause, isFail, isRush, isReStart);
		} else if (MySwitch.isDXSDK && !isPause && MyData.gameData.isRolePurchased_1() && MyData.gameData.isRolePurchased_4()) {
			// DXSDK下已购买角色1和角色4，且不是暂停界面触发的弹出
			addLibao2(false, isFail, isRush, isReStart);
		} else {
			// Statistics events are sent for opening, cancelling and confirming, each only while
			// isStatistics is set.
			if(MySwitch.isStatistics){
				GMain.payInter.updateSpend("3礼包_电眼男神_打开");
			}
			TextureAtlas atlas1 = MyMainMenu.publicAtlas;
			TextureAtlas atlas2 = MyMainMenu.anniuAtlas;
			// Default layout: close button at (440, 329) and buy button at (240, 329). YD and
			// DXSDK users get the close button at (174, 342), the buy button at (474, 342), and
			// every panel shifted down 10 through y1.
			int y1 = 0;
			int x1 = 440;
			int y_1 = 329;
			int x2 = 240;
			int y_2 = 329;
			if (MySwitch.isYDUser || MySwitch.isDXSDK) {
				y1 = -10;
				x1 = 174;
				y_1 = 342;
				x2 = 474;
				y_2 = 342;
			}
			String close = "052";
			String czlb4="czlb4";
			String czlb1="czlb1";
			String hhlb3="hhlb3";
			String anniu_1="057";
			// The case-B variant takes both atlases from kengdieAtlas, swaps in its own region
			// names, and moves the close button to (736, 10) and the buy button to (332, 335).
			if(MyMainMenu.isCaseB){
				atlas1 = MyMainMenu.kengdieAtlas;
				atlas2 = MyMainMenu.kengdieAtlas;
				close = "kclose";
				czlb4="kxb";
				czlb1="kczlb";
				hhlb3="knmm";
				anniu_1="khq";
					x1 = 736;
					y_1 = 10;
					y_2=335;
					x2=332;
			}
			// The last constructor argument is 0 for both buttons; standOut(1.15f) is applied only
			// to the buy button.
			MyImgButton yes = new MyImgButton(atlas2.findRegion(anniu_1),atlas2.findRegion(anniu_1), x2, y_2, "yes", 0);
			yes.standOut(1.15f);
			// This local Group hides the libao particle field of the same name; the listeners
			// below refer to the Group.
			final Group libao = new Group();
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0,
					GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			// With y1 = 0 the main panel sits at y 198 - 40 = 158, and the side panels at 171 and
			// 266. With y1 = -10 each of these drops by 10.
			MyImage czlb_1 = new MyImage(atlas1.findRegion(czlb1),
					424, y1 + 198 - 40, 4);
			MyImage czlb_2 = new MyImage(atlas1
					.findRegion(hhlb3), 636, y1 + 211 - 40,
					4);

			MyImage czlb_3 = new MyImage(atlas1
					.findRegion(czlb4), 654, y1 + 211 - 40,
					4);
			MyImage czlb_4 = new MyImage(MyMainMenu.publicAtlas
					.findRegion("giveup"), 614, y1 + 211 + 55,
					4);
			MyImgButton no = new MyImgButton(atlas2.findRegion(close),atlas2
					.findRegion(close), x1, y_1, "no", 0);
			
			libao.addActor(czlb_1);
			// Only one extra panel is added. With isAddTenLibao it depends on whether mount 1 is
			// owned. Otherwise the first missing role (role 2, then role 1) decides, and the
			// giveup image is added only in case B when both roles are owned.
			if(MySwitch.isAddTenLibao){
				MyImage czlb_5 = new MyImage(MyMainMenu.kengdieAtlas.findRegion("czlb2"), 149 * 4, 201+y1 , 4); 
				MyImage czlb_6 = new MyImage(MyMainMenu.publicAtlas
						.findRegion("czlb3"), 157*4, 207+y1, 4); 
				if (!MyData.gameData.isMountPurchased_1()) {
					libao.addActor(czlb_5);
				} else {
					libao.addActor(czlb_6);
				}
			}else{
				// 如果没有购买角色2
				if (!MyData.gameData.isRolePurchased_2()) {
					libao.addActor(czlb_2);
				} else	if (!MyData.gameData.isRolePurchased_1()) {
					// 如果没有购买角色1
					 libao.addActor(czlb_3);
				} else if(MyMainMenu.isCaseB){
					 libao.addActor(czlb_4);
				}
			}
			
			// The image is centred on the main panel's vertical midpoint, then moved down by half
			// its own height plus 10.
			if(!MyMainMenu.isCaseB){
				MyImage pass_per = new MyImage(MyMainMenu.publicAtlas
						.findRegion("098"), 192, czlb_1.getY()
						+ czlb_1.getHeight() / 2, 4);
				pass_per.setY(pass_per.getY() - pass_per.getHeight() / 2 - 10);
				libao.addActor(pass_per);
			}

			libao.addActor(yes);
			libao.addActor(no);
			// The particle is centred on the buy button and added to the dialog group, so it is
			// removed together with the dialog.
			lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(yes.getX()+yes.getWidth()/2,
					yes.getY()+yes.getHeight()/2, libao);
			
			GEffectGroup group = new GEffectGroup();
			GStage.addToLayer(GLayer.most, group);
			// This particle lives in its own effect group, outside the dialog, so both button
			// handlers free it themselves.
			final GParticleSprite czlb = chaozhilibao2.create(158*2, 218, group);

			
			GStage.addToLayer(GLayer.most, mengban);
			// (424, 240) is the centre of the 848 x 480 mask, so the dialog grows from the screen
			// centre: scale 0 to 1 over 0.3 s with pow3Out.
			libao.setOrigin(424, 240);
			libao.setScale(0, 0);
			libao.addAction(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.pow3Out));
			GStage.addToLayer(GLayer.most, libao);
			// Both listeners play the click sound on touch down and do their work on touch up.
			no.addListener(new MyInputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					// Cancelling shrinks the dialog back to scale 0 over 0.3 s, and only then
					// removes it and the mask.
					if(MySwitch.isStatistics){
						GMain.payInter.updateSpend("3礼包_电眼男神_取消");
					}
					czlb.free();
					SequenceAction action = Actions.sequence(Actions.scaleTo(0, 0,
							0.3f, Interpolation.pow3Out),
							GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									// The follow-up runs after removal: the failpar animation is
									// restarted when isFail is set. Restart leads to changeFail
									// under DXSDK and to addLibao2 otherwise. Rush without restart
									// leads to daojishi.
									GStage.removeActor(GLayer.most, libao);
									GStage.removeActor(GLayer.most, mengban);
									if(isFail){
										failpar.clearActions();
										failpar.addAction(failparAction());
									}
									if (isReStart) {
										if(MySwitch.isDXSDK){
											changeFail();
										} else {
											addLibao2(isPause, false, isRush, isReStart); 
										}
									} else if (isRush) {
										daojishi();
									}
									return true;
								}
							}));
					libao.addAction(action);
				}
			});

			// Confirming removes the dialog at once, with no scale-out.
			yes.addListener(new MyInputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					if(MySwitch.isStatistics){
						GMain.payInter.updateSpend("3礼包_电眼男神_确定购买");
					}
					czlb.free();
					GStage.removeActor(GLayer.most, libao);
					GStage.removeActor(GLayer.most, mengban);
					// The flags are saved before message 9 is sent, so whatever handles the
					// message can read them from these fields.
					isFailLibao = isFail;
					isRushLibao = isRush;
					isReStartLibao = isReStart;
						GMessage.send(9);
				}
			});
		}
	}

	private void addLotteryRandomRemove(int lotteryIndex) {
		// Appends the min/max percent range of the lottery entry at lotteryIndex to
		// lotteryRandomRemove; nothing is checked for duplicates.
		MyData.Lottery lottery = MyData.lotteryData.get(lotteryIndex);
		lotteryRandomRemove.add(new int[] { lottery.getPercentMin(),
				lottery.getPercentMax() });
	}

	private void addOpenBaoXiangAction(final MyImage baoXiang, final int id) {
		// The first step swaps the closed-chest picture for the region named id + 58 (id 2 gives
		// "60"). It resets the size to that region and scales it to 0.75. It then spawns the
		// boxopen_s particle below the chest by 0.375 times the new height.
		Action baoXiangAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				GEffectGroup group = new GEffectGroup();
				GStage.addToLayer(GLayer.most, group);
				baoXiang.clearActions();
				baoXiang.setRotation(0);
				baoXiang
						.setOrigin(baoXiang.getWidth() / 2, baoXiang.getHeight());
				// The same region name is looked up three times, for the texture, width and
				// height, so all three always agree.
				baoXiang.setTextureRegion(plotBattlefieldAtlas
								.findRegion(new StringBuilder(String.valueOf(id + 58)).toString()));
				baoXiang.setWidth(plotBattlefieldAtlas
								.findRegion(new StringBuilder(String.valueOf(id + 58)).toString()).getRegionWidth());
				baoXiang.setHeight(plotBattlefieldAtlas
						.findRegion(new StringBuilder(String.valueOf(id + 58)).toString()).getRegionHeight());
				baoXiang.setScale(0.75f);
				boxopen_s.create(
						baoXiang.getX(),
						baoXiang.getY() - baoXiang.getHeight() / 2 * 0.75f,
						group);
				return true;
			}
		});
		// Gives the opened chest 1 s on screen before it fades and showForg(id) runs.
		DelayAction showForgAction = Actions.delay(1.0f);
		Action forgAction = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						// The 0.25 s fade is added to the chest itself, so it runs alongside
						// showForg rather than before it.
						AlphaAction alphaAction = Actions.alpha(0f, 0.25f);
						baoXiang.addAction(alphaAction);
						showForg(id);
						return true;
					}
				});
		// The sequence is attached to group_success, not to the chest. The earlier clearActions on
		// the chest does not stop it.
		SequenceAction seq = Actions.sequence(baoXiangAction, showForgAction,
				forgAction);
		group_success.addAction(seq);
	}

	/**
	 * 添加角色加成效果
	 */
	private void addRoleAddition() {
		// 角色金币和分数加成框
		MyImage roleAddition = new MyImage(mapObjectsAtlas.findRegion("roleAddition"), 1070, 135, 2);
		// Both numbers share the coinPercentNum region. Gold shows getCoinPercent and score shows
		// getScorePercent, as they are when this method is called.
		GNumSprite goldAddition = new GNumSprite(mapObjectsAtlas.findRegion("coinPercentNum"), MyData.gameData.getCoinPercent()+"", ".", -7, 6);
		GNumSprite scoreAddition = new GNumSprite(mapObjectsAtlas.findRegion("coinPercentNum"), MyData.gameData.getScorePercent()+"", ".", -7, 6);
		// Gold sits 30 units above score. Both start at x 1052, 18 left of the frame's starting x
		// of 1070.
		goldAddition.setPosition(1070-18, 185);
		scoreAddition.setPosition(1070-18, 155);
		
		// In 0.3 s with pow2Out, the frame moves to x 840 and the numbers to x 812, keeping the
		// same 28-unit offset on screen.
		MoveToAction moveRoleIn = Actions.moveTo(840, 135, 0.3f, Interpolation.pow2Out);
		MoveToAction moveGoldIn = Actions.moveTo(840-28, 185, 0.3f, Interpolation.pow2Out);
		MoveToAction moveScoreIn = Actions.moveTo(840-28, 155, 0.3f, Interpolation.pow2Out);
		
		// Each of the three actors has its own delay because an action instance can belong to only
		// one actor; the lengths match so the pieces move together.
		DelayAction delayRole = Actions.delay(5);
		DelayAction delayGold = Actions.delay(5);
		DelayAction delayScore = Actions.delay(5);
		
		// After 5 s the frame slides to x 1000 and the numbers back to 1052 in 0.5 s. Each piece
		// removes itself about 5.8 s after the call.
		MoveToAction moveRoleOut = Actions.moveTo(1000, 135, 0.5f);
		MoveToAction moveGoldOut = Actions.moveTo(1070-18, 185, 0.5f);
		MoveToAction moveScoreOut = Actions.moveTo(1070-18, 155, 0.5f);
		
		// Each callback removes its own actor from group_UI, so the panel leaves nothing behind
		// once its sequence ends.
		Action removeRole = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				group_UI.removeActor(roleAddition);
				return true;
			}
		});
		Action removeGold = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				group_UI.removeActor(goldAddition);
				return true;
			}
		});
		Action removeScore = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				group_UI.removeActor(scoreAddition);
				return true;
			}
		});
		
		SequenceAction seqRole = Actions.sequence(moveRoleIn, delayRole, moveRoleOut, removeRole);
		SequenceAction seqGold = Actions.sequence(moveGoldIn, delayGold, moveGoldOut, removeGold);
		SequenceAction seqScore = Actions.sequence(moveScoreIn, delayScore,  moveScoreOut, removeScore);
		
		roleAddition.addAction(seqRole);
		goldAddition.addAction(seqGold);
		scoreAddition.addAction(seqScore);
		
		// The actions are attached before the actors are added; they start on the first stage
		// update after that.
		group_UI.addActor(roleAddition);
		group_UI.addActor(goldAddition);
		group_UI.addActor(scoreAddition);
	}

	/*
	 * Drives one running level: it places and swaps terrain maps and the background, decides when the
	 * role has died or reached the end of a task level, and plays the closing animations that set the
	 * level status. It also shows a gift-pack popup, counts numbers up over time, and clears or
	 * restores item and wish state between runs. Most run state sits in static fields, so it is shared
	 * by every instance of the class. changeMap, checkOver and checkRankOver all act through the same
	 * rankMap, role, group_UI and particle groups, so those must exist before any of them runs.
	 */
	//主要关卡场景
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
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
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
						mapIndex = ((lastJourney - spaceIndex * 11000 / 50) + runMapJurney) / 300;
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
			setRankStatus(ST_USEITEM);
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
					setRankStatus(ST_WAIT);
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
									setRankStatus(ST_OVER);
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
			case 0:
				MyData.gameData.setMountLev_0(tempWishMountLev);
				break;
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

	/*
	 * Clears map objects around the role, plays full-screen flash and countdown effects, and tears
	 * down the state of a rank. clearScreen scans three map groups on each call. Group 1 sprites near
	 * the role are absorbed, flown off, freed or scored according to their flag. Flag 1 images in
	 * group 0 are removed with tread particles, and group 2 images that come into view are moved into
	 * group 0, which is then re-sorted by x. clearParticle, disposeGroup and disposeConstant release
	 * the particle systems, actor groups and counters that the static and instance fields share.
	 */
    
    /**
     * Removes map objects near the role or acts on them. addActions lets flag 2 sprites start an
     * absorb action toward the role, and stopActions clears their actions; both apply only inside
     * a 400-wide box from the role's x. All other flags use a wider box that grows with
     * curScorllSpeed.
     */
    private static void clearScreen(boolean addActions, boolean stopActions) {
    	
    	// In model type 1, every fifth rank (rankId 5, 10, 15 and so on) also frees flag 15 pool
    	// sprites in the UI group that fall inside the 1696 by 480 box from the origin.
    	if(MyMainMenu.modelType == 1 && MyMainMenu.rankId % 5 == 0){
    		for (int i = 0; i < group_UI.getChildren().size; i++) {
    			Actor actor = group_UI.getChildren().get(i);
    			if(actor instanceof MyPoolSprite){
    				 float px = ((MyPoolSprite)actor).getX() + ((MyPoolSprite)actor).getArea(0);
    		            float py = actor.getY() + ((MyPoolSprite)actor).getArea(1);
    		            float pw = ((MyPoolSprite)actor).getArea(2);
    		            float ph = ((MyPoolSprite)actor).getArea(3);
    		            if (GTools.hit(0, 0, 1696,
    		                    480, px, py, pw, ph)) {
    		                switch (((MyPoolSprite)actor).getFlag()) {
    		                case 15:
    		                	((MyPoolSprite) actor).free();
    		                    // Stepping i back re-reads the slot the freed sprite held.
    		                    i--;
    		                    break;
    		                }
    		            }
    			}
    		}
    	}
    	// Group 1 holds pool sprites whose area array gives x offset, y offset, width and height
    	// relative to the sprite's position.
    	SnapshotArray children = rankMap.getGroup(1).getChildren();
    	for (int i = 0; i < children.size; i++) {
            MyPoolSprite sprite = (MyPoolSprite) children.get(i);
            float px = rankMap.getX() + sprite.getX() + sprite.getArea(0);
            // Sprites whose left edge is past 948 are skipped; px adds the map's own x so it can
            // be compared with the role's x.
            if (px > 948) {
                continue;
            }
            float py = sprite.getY() + sprite.getArea(1);
            float pw = sprite.getArea(2);
            float ph = sprite.getArea(3);
            // For example, at a scroll speed of 5 the box spans 400 + 300 = 700 from the role's x,
            // over the full 480 height.
            float rushWidth = 400  + curScorllSpeed * 60;
            if (GTools.hit(role.getX(), 0, rushWidth
                    , 480, px, py, pw, ph)) {

                switch (sprite.getFlag()) {
                case 2:
                    // Flag 2 sprites stay on the map: they react only inside the narrower 400 box,
                    // and the continue skips the removal the other flags share.
                    float rushX = 400;
                    if (GTools.hit(role.getX(), 0, rushX
                            , 480, px, py, pw, ph)) {
                        // The size check keeps a second absorb action off a sprite that is already
                        // moving toward the role.
                        if (addActions && sprite.getActions().size == 0) {
                        	sprite.addAction(MyTrackAction.absorb(
        							role, 1200, true));
                        }
                    }
                    if (GTools.hit(role.getX(), 0, rushX
                            , 480, px, py, pw, ph)) {
                        // With stopActions set, every action on the sprite is dropped, which halts
                        // an absorb that is under way.
                        if (stopActions) {
                        	sprite.clearActions();
                        }
                    }
                    continue;
                case 3:
                	role.judgeTask(4);
                	// falls through to the shared fly-away handling of 12 and 13
                case 12:
                case 13:
                	// flyThing gets the sprite and 760. A tread particle is then created when
                	// isFluency is false, and a score number offset by -runOverX is shown before
                	// the sprite is freed.
                	flyThing(sprite, 760);
                    if (!MyData.gameData.isFluency() ) {
                        particle_tread.create(rankMap.getX() + sprite.getX() + runOverX, sprite.getY() - sprite.getHeight() / 2, group_move);
                    }
                    MyRoleSprite.addScoreNumber(sprite, -runOverX);
                    sprite.free();
                    // After free and clear, i-- re-reads the slot the sprite held.
                    sprite.clear();
                    i--;
                    break;
                // Flag 4 reports task 4 and then falls through to flag 5: a tread particle and
                // removal, with no score number.
                case 4:
                	role.judgeTask(4);
                case 5:
                    if (!MyData.gameData.isFluency() ) {
                        particle_tread.create(rankMap.getX() + sprite.getX() + runOverX, sprite.getY() - sprite.getHeight() / 2, group_move);
                    }
                    sprite.free();
                    sprite.clear();
                    i--;
                    break;
                case 6:
                case 15:
                    if (!MyData.gameData.isFluency() ) {
                        particle_tread.create(rankMap.getX() + sprite.getX() + runOverX, sprite.getY() - sprite.getHeight() / 2, group_move);
                    }
                    // A flag 6 sprite counts toward the task only in model type 1 when the current
                    // task has type 7. Short-circuiting means task is read only in that mode, so
                    // it must be set then.
                    if(sprite.getFlag() == 6 && MyMainMenu.modelType == 1 && task.getType() == 7){
                    judgeTask(task);
                    }
                    if(sprite.getFlag() == 6 && MyData.gameData.isInterceptMissile()){
                    	// The intercept number is divided by one plus the total score percent.
                    	// With an intercept number of 1000, a score percent of 20 and showScoreNum
                    	// 5, 1000 / 1.25 adds 800, truncated to an int.
                    	score += (int) (MyData.gameData.getInterceptMissileNum()/(1+(MyData.gameData.getScorePercent()+showScoreNum)/100f));
                    	get1000.create(108, 34, group_UI);
                    }
                    sprite.free();
                    sprite.clear();
                    i--;
                    break;
                }
            }
        }
    	// Group 0 images use the same area layout. Despite the names, pw is the y offset, ph the
    	// width and pxx the height.
    	SnapshotArray children1 = rankMap.getGroup(0).getChildren();
        for (int i = 0; i < children1.size; i++) {
            MyPoolImage image = (MyPoolImage) children1.get(i);
            float px = rankMap.getX() + image.getX() + image.getArea(0);
            if (px > 948) {
                continue;
            }
            float py = image.getY();
            float pw = image.getArea(1);
            float ph = image.getArea(2);
            float pxx = image.getArea(3);
            float rushX = role.getX();
            float rushY = 0;
            // Only flag 1 images are handled; images with any other flag stay in place.
            switch (image.getFlag()) {
    		case 1:
    		    if (GTools.hit(rushX, rushY, 400  + curScorllSpeed *60
                        , 480, px, py+pw, ph, pxx)) {
                    if (!MyData.gameData.isFluency() ) {
                        // Three tread particles are spread at a quarter, half and three quarters
                        // of the image's area height.
                        particle_tread.create(rankMap.getX() + image.getX() + runOverX, image.getY() + image.getArea(3)/4, group_move);
                        particle_tread.create(rankMap.getX() + image.getX() + runOverX, image.getY() + image.getArea(3)/2, group_move);
                        particle_tread.create(rankMap.getX() + image.getX() + runOverX, image.getY() + image.getArea(3)/4*3, group_move);
                    }
                    // remove detaches the image from group 0, so i-- re-reads the slot it held.
                    image.remove();
                    i--;
                }
    			break;
            }
        }
    	
    	// Group 2 images are promoted to group 0 once they fall inside the 1100 by 480 box from
    	// the origin.
    	SnapshotArray children2 = rankMap.getGroup(2).getChildren();
    	for (int i = 0; i < children2.size; i++) {
            MyPoolImage image = (MyPoolImage) children2.get(i);
            float px = rankMap.getX() + image.getX() + image.getArea()[0];
            if (px > 948) {
                continue;
            }
            float py = image.getY();
            float pw = image.getArea(2);
            float ph = image.getArea(3);
            float pxx = image.getArea()[1];
            if (GTools.hit(0, 0, 1100
                    , 480, px, py+pxx, pw, ph)) {
                // blocks coming into view move to the image group, kept ordered by x
                rankMap.getGroup(0).addActor(image);
                // Adding the image to group 0 takes it out of group 2, as scene2d detaches an
                // actor from its old parent, so i-- re-reads the same slot.
                i--;
                    // Sorting after each move keeps group 0 in ascending x order.
                    GStage.sort(rankMap.getGroup(0), new Comparator<Actor>() {
                        @Override
                        public int compare(Actor o1, Actor o2) {
                            return o1.getX() < o2.getX() ? -1
                                    : o1.getX() > o2.getX() ? 1 : 0;
                        }
                    });
            }
        }
    }
 
    /**
     * Plays a flash using the clear region scaled 21 times. The fade-in runs ten steps 0.05
     * seconds apart and raises alpha by 0.1, clamping it at 1 before it is applied. Starting from
     * 0.5, the steps show 0.5 up to 1.0 and then hold at 1, leaving alpha at about 1.1. cAction
     * then sets canChangeMap, and the fade-out lowers alpha by 0.1 ten times before remove
     * detaches the image.
     */
    private void clsEffects(boolean addActions) {
    	final MyImage gs = new MyImage(mapObjectsAtlas.findRegion("clear"), 0, 0, 4);
    	gs.setScale(21f);
    	Action act = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// The image is handed to the UI layer on every fade-in tick, not once up front.
				GStage.addToLayer(GLayer.ui, gs);
				if (alpha >= 1f) {
					alpha = 1f;
				}
				gs.setColor(1, 1, 1, alpha);
				alpha += 0.1;
				return true;
			}
		});
    	Action act2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				gs.setColor(1, 1, 1, alpha);
				alpha -= 0.1;
				return true;
			}
		});
    	Action action = Actions.repeat(10, Actions.sequence(act, Actions.delay(0.05f)));
    	Action action1 = Actions.repeat(10, Actions.sequence(act2, Actions.delay(0.05f)));
    	Action cAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canChangeMap = true;
				return true;
			}
		});
    	Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				GStage.removeActor(GLayer.ui, gs);
				gs.remove();
				gs.clear();
				return true;
			}
		});
    	// The chain is attached to group_UI, so its timing follows that group's act calls; the
    	// image itself carries no actions.
    	Action acts = Actions.sequence(action, cAction, action1, remove);
    	group_UI.addAction(acts);
    }

	// shows the 3 second countdown overlay, then resumes the rank
	private void daojishi() {
		// A half-transparent black 848 by 480 rectangle on the top layer dims the screen while the
		// countdown plays.
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		sprite.setColor(new Color(0, 0, 0, 0.5f));
		GStage.addToLayer(GLayer.top, sprite);
		final Group group1 = new Group();
		GStage.addToLayer(GLayer.most, group1);
		final GEffectGroup group = new GEffectGroup();
		GStage.addToLayer(GLayer.most, group);
		// Both countdown particles are centred at (424, 240), half the rectangle's size, each in
		// its own group on the most layer.
		final GParticleSprite countdownSprite = countdown.create(424, 240, group1);
		final GParticleSprite countdownSprite1 = countdown1.create(424, 240, group);
		// After three seconds the callback restores rank status 1, clears both pause flags and
		// unpauses the particle and top layers.
		group.addAction(Actions.sequence(Actions.delay(3f),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				setRankStatus(ST_RUN);
				setPause(false);
				isPause = false;
				GStage.getLayer(GLayer.particle).setPause(false);
				GStage.getLayer(GLayer.top).setPause(false);
				GStage.removeActor(GLayer.most, group1);
				group1.remove();
				group1.clear();
				// Clearing the top layer also takes away the dim rectangle, which is referenced
				// only by the local variable above.
				GStage.clearLayer(GLayer.top);
				// The countdown sprites are freed before their groups are removed and cleared.
				countdownSprite.free();
				countdownSprite1.free();
				GStage.removeActor(GLayer.most, group);
				group.remove();
				group.clear();
				return true;
			}
		})));
	}

	/**
	 * Drops references to particle systems, both static and instance ones. The static ones would
	 * otherwise stay reachable from the class after this screen is gone.
	 */
	private void clearParticle() {
		ui_BaoXiang = null;
		ui_JianTou = null;
		particle_petbj = null;
		bossdeath = null;
		mountFire1 = null;
		mountFire2 = null;
		guankashengli = null;
		bossjisha = null;
		guankashengli2 = null;
		bossjisha2 = null;
		UI_zhuahuobaoxiang = null;
		UI_mubiaofenshu = null;
		particle_bombstar = null;
		particle_jump2 = null;
		particle_moveFog = null;
		particle_coinDisappear = null;
		particle_tread = null;
		particle_dianshiCJ = null;
		particle_misslieLine = null;
		particle_rush = null;
		particle_rushx15 = null;
		particle_rushx2 = null;
		particle_rushS = null;
		particle_magnet = null;
		particle_magnetS = null;
		particle_bigx15 = null;
		particle_bigx2 = null;
		particle_bigS = null;
		particle_shield = null;
		particle_shieldx15 = null;
		particle_shieldx2 = null;
		particle_shieldS = null;
		particle_shieldClear = null;
		particle_eatItem = null;
		particle_space = null;
		particle_space1 = null;
		particle1 = null;
		particle_speed = null;
		paopao=null;
		rankOverHole = null;
		bossbeijizhong = null;
		bossfangjineng = null;
		bossskill011 = null;
		Ultramanchidaojv = null;
		Ultramandianqiu = null;
		Ultramanguangxian = null;
		bossItem = null;
		countdown=null;
		countdown1=null;
		ui_missiontext=null;
		ui_libao2=null;
		ui_score=null;
		zhuaHuoBaoXiang=null;
		pk_quanL = null;
		pk_JieSuan = null;
		liBao_GouMaiFuHuo=null;
		chaozhilibao2=null;
		eatItem=null;
		chidaojv = null;
		chongcianniu = null;
		particle_roleBigS = null;
		particle_roleBigx2 = null;
		particle_roleBigx15 = null;
		particle_roleSpace = null;
		beidongjineng = null;
	}
	
	/**
	 * Releases the screen's actor groups and sprites. Each block checks for null and nulls its
	 * field, so a second call skips everything already released.
	 */
	private void disposeGroup(){
		if (group_move != null) {
			group_move.clear();
			group_move.remove();
			group_move = null;
		}
		if (group_particle1_Role != null) {
			// Particle sprites in these groups are freed one by one before the group is cleared,
			// not only detached.
			for (int i = 0; i < group_particle1_Role.getChildren().size; i++) {
				GParticleSprite sprite = (GParticleSprite) group_particle1_Role.getChildren().get(i);
				sprite.free();
			}
			group_particle1_Role.clear();
			group_particle1_Role.remove();
			group_particle1_Role = null;
		}
		if (group_particle1_stop != null) {
			for (int i = 0; i < group_particle1_stop.getChildren().size; i++) {
				GParticleSprite sprite = (GParticleSprite) group_particle1_stop.getChildren().get(i);
				sprite.free();
			}
			group_particle1_stop.clear();
			group_particle1_stop.remove();
			group_particle1_stop = null;
		}
		if (group_UI != null) {
			group_UI.clear();
			group_UI.remove();
			group_UI = null;
		}
		if (itemTitle != null) {
			itemTitle.clear();
			itemTitle.remove();
			itemTitle = null;
		}
		if(group_success != null){
			group_success.remove();
			group_success.clear();
			group_success = null;
		}
		if (group_particle1_stop != null) {
			group_particle1_stop.clear();
			group_particle1_stop.remove();
			group_particle1_stop = null;
		}
		if (rankMap != null) {
			// The map is released through freeMap and the role through free, unlike the plain
			// groups, which are cleared and removed.
			rankMap.freeMap();
			rankMap = null;
		}
		if (role != null) {
			role.free();
			role = null;
		}
		if (pet != null) {
			pet.remove();
			pet.clear();
			pet = null;
		}
		if (boss != null) {
			boss.remove();
			boss.clear();
			boss = null;
		}
		if (distanceNumber != null) {
			distanceNumber.clear();
			distanceNumber.remove();
			distanceNumber = null;
		}
		if (topScoreNum != null) {
			topScoreNum.clear();
			topScoreNum.remove();
			topScoreNum = null;
		}
		if (judge != null) {
			judge.clear();
			judge.remove();
			judge = null;
		}
		if (mapbg != null) {
			mapbg.free();
			mapbg = null;
		}
		if (particlesGroup != null) {
			particlesGroup.clear();
			particlesGroup.remove();
			particlesGroup = null;
		}
		if (plotBattlefieldGroup != null) {			
			plotBattlefieldGroup.clear();
			plotBattlefieldGroup.remove();
			plotBattlefieldGroup = null;
		}
		if (relayOver != null) {
			relayOver.free();
			relayOver = null;
		}
		if (rushOver != null) {
			rushOver.free();
			rushOver = null;
		}
		if (rushOverBar != null) {
			rushOverBar.clear();
			rushOverBar.remove();
			rushOverBar = null;
		}
		if (relayOverBar != null) {
			relayOverBar.clear();
			relayOverBar.remove();
			relayOverBar = null;
		}
		if (powerBar != null) {
			powerBar.clear();
			powerBar.remove();
			powerBar = null;
		}
		if (button_jump != null) {
			button_jump.clear();
			button_jump.remove();
			button_jump = null;
		}
		if (button_squat != null) {
			button_squat.clear();
			button_squat.remove();
			button_squat = null;
		}
		if (pauseGroup != null) {
			pauseGroup.clear();
			pauseGroup.remove();
			pauseGroup = null;
		}
		if (baoXiang != null) {
			baoXiang.clear();
			baoXiang.remove();
			baoXiang = null;
		}
		if (bossHpBar != null) {
			bossHpBar.clear();
			bossHpBar.remove();
			bossHpBar = null;
		}
		if (taskNumber != null) {
			taskNumber.clear();
			taskNumber.remove();
			taskNumber = null;
		}
		if (group_fail != null) {
			group_fail.clear();
			group_fail.remove();
			group_fail = null;
		}
	}
	
	/**
	 * Resets counters, flags, lottery picks and the MyMainMenu mode flags to their start values,
	 * and drops the static me reference, so the next run begins from zero.
	 */
	private void disposeConstant(){
		bossHongbaoNum = 0;
		huaFeiKaNum = 0;
		MyMainMenu.isBossEedless = false;
		MyMainMenu.isChaseHongbao = false;
		MyMainMenu.isEndless = false;
		questFinishNum = 0;
		reBirth = 0;
		taskNum = 0;
		appearBaoXiang = false;
		isBossBeKill = false;
		isAddYes2 = false;
		isAddYes1 = false;
		tempLenght = 0;
		tempChangBgLeght = 0;
		changObjectType = false;
		isDeathFlyTime = false;
		isRushEatBig = false;
		isRushEatChangeGold = false;
		isRushEatMagnet = false;
		task = null;
		tempRushDistace = 0;
		tempTaskNum = 0;
		randomLottery = null;
		firstLottery = null;
		secondLottery = null;
		thirdLottery = null;
		topScore = 0;
		money = 0;
		starNum = 0;
		isAddTeach1 = false;
		isAddTeach2 = false;
		isAddTeach3 = false;
		isAddTeach4 = false;
		isAddTeach5 = false;
		isAddTeach6 = false;
		bossId = null;
		distance = 0;
		lastJourney = 0;
		bossSetColorIndex = 0;
		isBossBeKill = false;
		isRoleMax = false;
		isEatBossKillPlaySound = false;
		me = null;
	}

	/*
	 * Runs one level's item power-ups and its exit prompt. Most of the state is static and shared:
	 * item timers, flags and particle effects live on the class, and other code reads them. Each eat
	 * method does the same steps: it plays a sound, sets a timer, notes whether a rush was running at
	 * the time, frees the old particle effects and makes new ones at the centre of the role's area,
	 * then calls runRoleParticle. The eat methods use role, mapbg and the particle systems without
	 * checking them, so these must be assigned before any item is eaten. exitGame either hands off to
	 * the SDK exit window or builds its own yes/no dialog.
	 */

	/**
	 * 吃到boss消除
	 */
	public static void eatItemBossKill() {
		// A boss that is already beaten, or a boss kill still in progress, makes this pickup do
		// nothing.
		if (isBossBeKill || bossSetColorIndex > 0) {
			return;
		}
		isEatBossKillPlaySound = true;

		bossSetColorIndex = 0;
		// Frees any ray left over, so only one ray sprite exists at a time.
		if (bossKillRay != null) {
			bossKillRay.free();
			bossKillRay = null;
		}

		// The map fades to half alpha over 0.5 s, holds for 1.3 s, then fades back to full over
		// 0.5 s. The last step restores the boss colour, frees the ray and resets the counter. So
		// a boss kill lasts about 2.3 s of the map background's time.
		AlphaAction alphaAction1 = Actions.alpha(0.5f, 0.5f);
		DelayAction delayAction = Actions.delay(1.3f);
		AlphaAction alphaAction2 = Actions.alpha(1, 0.5f);
		Action simpleAction = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float dt, Actor target) {
						if (boss != null) {
							boss.setColor(1, 1, 1, 1);
						}
						bossKillRay.free();
						bossKillRay = null;
						bossSetColorIndex = 0;
						return true;
					}
				});
		SequenceAction sequenceAction = Actions.sequence(alphaAction1,
				delayAction, alphaAction2, simpleAction);
		mapbg.addAction(sequenceAction);

		// Starts a 2 s rush, or tops up a running rush to at least 2 s. isEatBossKillPlaySound is
		// already true here, so the rush stays silent and the voice below plays instead.
		eatItem_rush(5);

		if (isEatBossKillPlaySound) {
			switch (roleIdPlay) {
			case 0:
				GSound.playSound("m6.ogg");
				soundFistPlay(2);
				break;
			case 1:
				if (Math.random() > 0.5) {
					GSound.playSound("s10.ogg");
					soundFistPlay(3);
				} else {
					GSound.playSound("s11.ogg");
					soundFistPlay(4);
				}
				break;
			case 2:
				GSound.playSound("b17.ogg");
				soundFistPlay(8);
				break;
			default:
				break;
			}
			isEatBossKillPlaySound = false;
		}

		float x1 = role.getX();
		float y1 = role.getY() - role.getHeight() / 2;
		float x2 = boss.getX();
		float y2 = boss.getY() - boss.getHeight() / 2;
		float length1 = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2));

		float f = (float) (Math.acos((x2 - x1) / length1) * 57.2957763671875);

		// Runs once per update of the ray and aims it from the role's centre to the boss's centre.
		// Example: role at (100, 200) and boss at (100, 500) give dx 0 and length 300. acos(0)
		// times the radians-to-degrees factor is 90. The boss is higher, so f becomes -90 and the
		// ray turns to 90.
		Action runnable = Actions.run(new Runnable() {
			public void run() {
				if (boss == null)
					return;
				bossSetColorIndex++;
				float x1 = role.getX();
				float y1 = role.getY() - role.getHeight() / 2;
				float x2 = boss.getX();
				float y2 = boss.getY() - boss.getHeight() / 2;
				float length1 = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1
						- y2)
						* (y1 - y2));
				float f = (float) (Math.acos((x2 - x1) / length1) * 57.2957763671875);
				if (y2 > y1) {
					f = -f;
				}
				if (bossKillRay.getRotation() != f)
					bossKillRay.addAction(Actions.rotateTo(-f, 0.1f));

				// Every 15th tick counts as one hit. The boss turns red, the hit particle is made
				// again at the boss's centre, and then either the boss loses 1 blood or, in
				// endless boss mode, a red envelope drops half the time.
				if (bossSetColorIndex % 15 == 0) {
					boss.setColor(1, 0, 0, 1);
					if (bossBeiJiZhong != null) {
						bossBeiJiZhong.free();
						bossBeiJiZhong = null;
					}
					bossBeiJiZhong = bossbeijizhong.create(boss.getX(),
							boss.getY() - boss.getHeight() / 2,
							group_particle1_stop);

					if (MyMainMenu.isBossEedless) {
						if (Math.random() > 0.5) {
							addBossHongbao(boss, 0);
						}
					} else {
						boss.setBossBlood(boss.getBossBlood() - 1);
					}
				}

				// Only the first hit, at tick 15, plays the hurt sound.
				if (bossSetColorIndex == 15) {
					GSound.playSound("bosshurt.ogg");
				}

				// This runs after the red tint, so at tick 30 the boss ends up white. The boss is
				// red for ticks 15 to 29, white for ticks 30 to 44, red again at 45, and so on.
				if (bossSetColorIndex % 30 == 0) {
					boss.setColor(1, 1, 1, 1);
				}
			}
		});
		// The ray is created when the role next updates, not straight away. It starts at the
		// role's centre, and setTransform lets its rotation take effect. The runnable then repeats
		// forever until the map background's last step frees the ray.
		Action lock = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float dt, Actor target) {
				bossKillRay = Ultramanguangxian.create(role.getArea()[0]
						+ role.getWidth() / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
				bossKillRay.setTransform(true);
				bossKillRay.addAction(Actions.repeat(-1, runnable));
				return true;
			}
		});
		role.addAction(Actions.sequence(lock));
	}

	/**
	 * 吃到加大
	 */
	public static void eatItem_big(int eatmount, boolean isx2) {
		// Every enlarge pickup counts toward the quest, even when it only renews the effect.
		questFinishNum++;
		if (itemTime_rush > 0) {
			isRushEatBig = true;
		}
		role.setColor(1, 1, 1, 1);
		// eatmount 0 uses the stored power time and 1 uses 100 s. Any other value leaves the
		// current itemTime_big unchanged.
		if (eatmount == 0) {
			itemTime_big = MyData.gameData.getPowerTime();
		} else if (eatmount == 1) {
			itemTime_big = 100.0f;
		}
		ScaleToAction scale = Actions.scaleTo(1.5f, 1.5f, 0.3f);
		role.addAction(scale);

		if (big != null) {
			big.free();
			big = null;
		}
		if (bigS != null) {
			bigS.free();
			bigS = null;
		}

		// Mount ids 2 and 3 use the x2 effect sizes and all others use x15. isx2 switches to the
		// role-specific variants.
		if (MyData.gameData.isTakeMount()
				&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
						.getMountSelectId() == 3)) {
			if (isx2) {
				big = particle_roleBigx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				big = particle_bigx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		} else {
			if (isx2) {
				big = particle_roleBigx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				big = particle_bigx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}

		// A rush or shield effect that is already showing is made again at the enlarged size, so
		// it matches the scaled-up role. The reference is replaced, not cleared.
		if (rush != null) {
			rush.free();
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				rush = particle_rushx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				rush = particle_rushx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}
		if (shield != null) {
			shield.free();
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				shield = particle_shieldx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				shield = particle_shieldx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}
		runRoleParticle();

		// The sparkle is placed at the position of the new big effect, so big must have been
		// created first.
		if (isx2) {
			bigS = particle_roleBigS.create(big.getX(), big.getY(),
					group_particle1_Role);
		} else {
			bigS = particle_bigS
					.create(big.getX(), big.getY(), group_particle1_Role);
		}

		switch (roleIdPlay) {
		case 0:
			if (Math.random() > 0.5) {
				GSound.playSound("m3.ogg");
				soundFistPlay(0);
			} else {
				GSound.playSound("m5.ogg");
				soundFistPlay(1);
			}
			break;
		case 1:
			GSound.playSound("s12.ogg");
			soundFistPlay(5);
			break;
		case 2:
			if (Math.random() > 0.5) {
				GSound.playSound("b15.ogg");
				soundFistPlay(6);
			} else {
				GSound.playSound("b16.ogg");
				soundFistPlay(7);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 吃到金币变换
	 */
	public static void eatItem_changeGold() {
		if (itemTime_rush > 0) {
			isRushEatChangeGold = true;
		}
		// The gold change always lasts a fixed 6 s and does not depend on the stored item times.
		itemTime_changeGold = 6.0f;
		GSound.playSound("i_cosume_heart.ogg");
	}

	/**
	 * 吃升降梯时
	 */
	public static void eatItem_escalator() {
		GSound.playSound("i_magnet.ogg");
		// The sound plays even when the role is dead, but the timer is only set while the role is
		// alive.
		if (MyRoleSprite.getDead()) {
			return;
		}
		itemTime_escalator = MyData.gameData.getEscalatorTime();
	}

	/**
	 * 吃到磁铁时
	 */
	public static void eatItem_magnet() {
		GSound.playSound("i_magnet.ogg");
		if (itemTime_rush > 0) {
			isRushEatMagnet = true;
		}
		itemTime_magnet = MyData.gameData.getMagnetTime();

		// The old magnet effects are freed first, so eating a second magnet restarts the effect
		// and does not stack it.
		if (magnet != null) {
			magnet.free();
			magnet = null;
		}
		if (magnetS != null) {
			magnetS.free();
			magnetS = null;
		}
		magnet = particle_magnet.create(role.getArea()[0]
				+ role.getArea()[2] / 2, role.getArea()[1]
				+ role.getArea()[3] / 2, group_particle1_Role);
		runRoleParticle();
		// The sparkle is placed at the magnet effect's position, so magnet must have been created
		// first.
		magnetS = particle_magnetS.create(magnet.getX(), magnet.getY(),
				group_particle1_Role);
	}

	/**
	 * 吃到时间加速时
	 */
	public static void eatItem_rush(int idType) {
		// A running rush, or a dead role, blocks a new rush. The only exception is type 5, which
		// raises 2 s or less to exactly 2 s. Example: 0.7 s left becomes 2.0 s, while 3.5 s left
		// stays 3.5 s.
		if (itemTime_rush != 0 || MyRoleSprite.getDead()) {
			// 加速中再次触发类型5时，至少保留2秒
			if (idType == 5 && itemTime_rush <= 2.0f) {
				itemTime_rush = 2.0f;
			}
			return;
		}
		if (MyMainMenu.modelType == 1 && task.getType() == 6) {
			tempRushDistace = runOverX;
			// Right after the capture, runOverX minus tempRushDistace is zero, so tempTaskNum
			// starts equal to taskNum. Each further 50 units of distance would add one.
			tempTaskNum = taskNum + (runOverX - tempRushDistace) / 50;
		}
		role.setColor(1, 1, 1, 1);
		GSound.playSound("i_rush.ogg");

		if (!isEatBossKillPlaySound) {
			switch (roleIdPlay) {
			case 0:
				if (Math.random() > 0.5) {
					GSound.playSound("m3.ogg");
					soundFistPlay(0);
				} else {
					GSound.playSound("m5.ogg");
					soundFistPlay(1);
				}
				break;
			case 1:
				GSound.playSound("s12.ogg");
				soundFistPlay(5);
				break;
			case 2:
				if (Math.random() > 0.5) {
					GSound.playSound("b15.ogg");
					soundFistPlay(6);
				} else {
					GSound.playSound("b16.ogg");
					soundFistPlay(7);
				}
				break;
			default:
				break;
			}
		}

		// The bonus is divided by the score multiplier. Example: rushAddNum 1000, score percent 20
		// and showScoreNum 30 give 1000 / 1.5 = 666.67. The compound assignment casts the result
		// to int, so the score rises by 666.
		if (MyData.gameData.isRushAdd()) {
			score += (MyData.gameData.getRushAddNum() / (1 + ((MyData.gameData
					.getScorePercent() + showScoreNum) / 100.0f)));
			get1000
					.create(108, 34, group_UI);
		}

		// Rush length by type: 0 and 1 use the stored time plus 1.5 s. Type 2 gives 5 s of
		// death-proof flying. Type 3 gives 100 s, but only on a wish rush. Types 4 and 7 give 5 s,
		// and type 7 also costs 10 diamonds. Type 5 gives 2 s and type 6 gives 0.5 s. Any other
		// type leaves the timer at 0.
		if (idType == 0) {
			itemTime_rush = MyData.gameData.getRushTime() + 1.5f;
		} else if (idType == 1) {
			itemTime_rush = MyData.gameData.getRushTime1() + 1.5f;
		} else if (idType == 2) {
			itemTime_rush = 5.0f;
			isDeathFlyTime = true;
		} else if (idType == 3) {
			if (isWishRush) {
				itemTime_rush = 100.0f;
			}
		} else if (idType == 4) {
			itemTime_rush = 5.0f;
		} else if (idType == 5) {
			itemTime_rush = 2;
		} else if (idType == 6) {
			itemTime_rush = 0.5f;
		} else if (idType == 7) {
			itemTime_rush = 5.0f;
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 10);
		}
		if (space != null) {
			space.free();
			space = null;
		}
		// While the role is enlarged, the space effect sits at the bottom of the area instead of
		// at its centre.
		if (itemTime_big > 0) {
			space = particle_space.create(role.getArea()[0]
					+ role.getArea()[2] / 2, role.getArea()[1],
					group_particle1_Role);
		} else {
			space = particle_space.create(role.getArea()[0]
					+ role.getArea()[2] / 2, role.getArea()[1]
					+ role.getArea()[3] / 2, group_particle1_Role);
		}
		if (rush != null) {
			rush.free();
			rush = null;
		}
		if (rushS != null) {
			rushS.free();
			rushS = null;
		}
		// The rush effect size follows the same rule as the enlarge effect, so it matches the
		// role's current size.
		if (itemTime_big > 0) {
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				rush = particle_rushx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				rush = particle_rushx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		} else {
			rush = particle_rush.create(role.getArea()[0] + role.getArea()[2]
					/ 2, role.getArea()[1] + role.getArea()[3] / 2,
					group_particle1_Role);
		}

		rushS = particle_rushS.create(role.getArea()[0] + role.getArea()[2] / 2,
				role.getArea()[1] + role.getArea()[3] / 2, group_particle1_Role);

		role.toFly();
		// A wish rush scrolls three times as fast: 42 against 14.
		if (isWishRush) {
			setScorllSpeed(RUSHSPEED * 3, false, false);
		} else {
			setScorllSpeed(RUSHSPEED, false, false);
		}
	}

	/**
	 * 吃到护盾时
	 */
	public static void eatItem_shield() {
		GSound.playSound("jelly.ogg");
		// The sound plays and the quest count rises on every shield pickup, even when nothing else
		// changes.
		questFinishNum++;
		// With a shield already up, or with the role dead, the pickup only replays the sparkle on
		// the existing shield. If there is no shield effect, it does nothing.
		if (item_isShield || MyRoleSprite.getDead()) {
			if (shield == null) {
				return;
			}
			shieldS = particle_shieldS.create(shield.getX(), shield.getY(),
					group_particle1_Role);
			return;
		}
		item_isShield = true;
		if (shield != null) {
			shield.free();
			shield = null;
		}
		if (shieldS != null) {
			shieldS.free();
			shieldS = null;
		}
		// 骑宠物大状态吃到护盾的效果
		if (itemTime_big > 0) {
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				shield = particle_shieldx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				shield = particle_shieldx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		} else {
			// 骑宠物不大状态吃到护盾的效果
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				shield = particle_shieldx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				shield = particle_shield.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}

		runRoleParticle();

		// The sparkle copies the position of the shield effect just chosen, so this must run after
		// the branch above.
		shieldS = particle_shieldS.create(shield.getX(), shield.getY(),
				group_particle1_Role);
	}

	private void exitGame() {
		// The prompt only opens during normal play with rankStatus 1. It is refused in PK mode, in
		// teaching mode, and while anything is already paused.
		if (MyLoading.isPause || MyMainMenu.isPkMode || MyMainMenu.isTeach
				|| rankStatus != ST_RUN || isPause) {
			return;
		}

		// Gameplay is paused before any window appears, so the level does not keep running behind
		// the prompt.
		MyLoading.isPause = true;
		MyMainMenu.setPause(true);
		// 调用sdk的退出窗口
		if (MySwitch.isExitGame) {
			if (rankStatus != ST_USEITEM && rankStatus != ST_OVER && rankStatus != ST_PAUSE) {
				isPause = true;
				if (isPause) {
					setRankStatus(ST_PAUSE);
				}
				initPause();
			}
			MySwitch.isSDKRanking = false;
			GMain.payInter.exit();
		} else {
			final Group exitGroup = new Group();

			final GShapeSprite mengban = new GShapeSprite();
			// A full-screen 848x480 overlay in the menu's dim colour sits behind the panel and
			// catches taps.
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);

			MyImage image1 = new MyImage(MyMainMenu.publicAtlas
					.findRegion("1"), 424, 240, 4);
			MyImage image2 = new MyImage(MyMainMenu.publicAtlas
					.findRegion("1a"), 374, 205, 4);

			MyImgButton button1 = new MyImgButton(MyMainMenu.anniuAtlas
					.findRegion("2"), MyMainMenu.anniuAtlas.findRegion("2"),
					261, 263, "no", 0);
			MyImgButton button2 = new MyImgButton(MyMainMenu.anniuAtlas
					.findRegion("3"), MyMainMenu.anniuAtlas.findRegion("3"),
					437, 263, "yes", 0);

			exitGroup.addActor(mengban);
			exitGroup.addActor(image1);
			exitGroup.addActor(image2);
			exitGroup.addActor(button1);
			exitGroup.addActor(button2);

			// The dialog goes on the topmost layer, so it is drawn above the paused level.
			GStage.addToLayer(GLayer.most, exitGroup);
			button1.addListener(new MyInputListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					GStage.removeActor(GLayer.most, exitGroup);
					// When the status is 3, 2 or 4, the menu is unpaused right away. Otherwise the
					// top layer is unpaused and a countdown starts before play resumes.
					if(rankStatus == ST_PAUSE||rankStatus == ST_OVER||rankStatus == ST_WAIT){
						MyMainMenu.setPause(false);
						GStage.removeActor(GLayer.most, mengban);
						MyLoading.isPause = false;
					}else{
						GStage.getLayer(GLayer.most).setPause(false);
						MyRank.this.addCountDOwnSprite();
					}
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return false;
				}
			});
			button2.addListener(new MyInputListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Both calls run, so the app closes and the Java process ends with it.
					Gdx.app.exit();
					System.exit(0);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return false;
				}
			});
		}
	}

	/*
	 * Runs one play session as a screen and holds the run's shared static state: the map, the UI
	 * group, scroll speed, map offset, distance, counters and particle effects that other classes read
	 * and write. Coins and items are launched from a sprite: they fly through group_UI and are then
	 * handed to a layer of rankMap so they can be collected. The end of a run drops in a fail panel
	 * with a shrinking countdown bar that leads to changeFail or addLibao2, or shows a give-up dialog.
	 * gameOverRecord and the lottery helpers write the results into MyData.gameData. freeParticle
	 * releases every particle effect.
	 */

	// drops the fail panel in from above and lets it bounce into place
	private void fail_action(Actor actor, Group group) {
		// (424, 240) is the centre of the 848x480 area, so the panel turns about its middle. It
		// starts tilted 10 degrees, 400 below its rest place and fully transparent.
		actor.setOrigin(424.0F, 240.0F);
		actor.rotateBy(10.0F);
		actor.setPosition(0.0F, -400.0F);
		actor.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		MoveByAction action = Actions.moveBy(0.0F, 400.0F, 0.2F);
		AlphaAction action1 = Actions.alpha(1.0F, 0.2F, Interpolation.pow5Out);
		// The bounce moves are -40, +40, -30, +30, -20, +20, -10, +10 and add up to zero, so the
		// panel comes to rest at y 0. The turns are -10, -5, +5, +2, -2 and add up to -10, which
		// undoes the starting tilt and leaves the panel upright.
		ParallelAction action2 = Actions.parallel(Actions.moveBy(0.0F, -40.0F, 0.1F), Actions.rotateBy(-10.0F, 0.1F));
		ParallelAction action3 = Actions.parallel(Actions.moveBy(0.0F, 40.0F, 0.1F), Actions.rotateBy(-5.0F, 0.1F));
		ParallelAction action4 = Actions.parallel(Actions.moveBy(0.0F, -30.0F, 0.1F), Actions.rotateBy(5.0F, 0.1F));
		ParallelAction action5 = Actions.parallel(Actions.moveBy(0.0F, 30.0F, 0.1F), Actions.rotateBy(2.0F, 0.1F));
		ParallelAction action6 = Actions.parallel(Actions.moveBy(0.0F, -20.0F, 0.1F), Actions.rotateBy(-2.0F, 0.1F));
		ParallelAction action7 = Actions.parallel(Actions.moveBy(0.0F, 20.0F, 0.1F));
		ParallelAction action8 = Actions.parallel(Actions.moveBy(0.0F, -10.0F, 0.1F));
		ParallelAction action9 = Actions.parallel(Actions.moveBy(0.0F, 10.0F, 0.1F));
		actor.addAction(Actions.sequence(Actions.parallel(action, action1),
				Actions.sequence(action2, action3, action4, action5, action6, action7, action8, action9)));
		group.addActor(actor);
	}

	// shrinks the fail countdown bar every frame; when it runs out the fail flow continues
	private Action failparAction() {
		// The endless repeat performs the runnable once per frame. For example, a bar 140 wide at
		// 0.7 per frame empties in 200 frames.
		return Actions.repeat(-1, Actions.run(new Runnable() {
			@Override
			public void run() {
				failparLength = failparLength - 0.7F;
				// Once the bar is empty, touch is disabled and clear() removes failpar's actions
				// and listeners. This stops the repeat, so the fail branch does not run again on
				// later frames.
				if (failparLength <= 0.0F) {
					failpar.setTouchable(Touchable.disabled);
					failpar.clear();
					// isCaseB decides whether the run goes straight to changeFail or first shows
					// the addLibao2 offer.
					if (!MyMainMenu.isCaseB) {
						changeFail();
					} else {
						addLibao2(false, false, false, true);
					}
					if (libaop != null) {
						libaop.free();
						libaop = null;
					}
				}
				// The clip width equals failparLength, so the bar is drawn cut short from its
				// right end as the length falls.
				failpar.setClipArea(battleField.findRegion("3").getRegionX(),
						battleField.findRegion("3").getRegionY() - failpar.getHeight(),
						failparLength, failpar.getHeight());
			}
		}));
	}

	public static void flyThing(MyPoolSprite sprite, float offsetX) {
		MyPoolSprite instance;
		// There is a 10% chance of an item; otherwise a coin may be spawned.
		if (Math.random() < 0.1) {
			String[] names;
			if (MyMainMenu.modelType == 2) {
				// Repeating a name raises its weight: flyitem5 appears 4 times in 13 entries,
				// flyitem6 3 times and flyitem7 twice.
				names = new String[] { "flyitem1", "flyitem2", "flyitem3", "flyitem4", "flyitem5", "flyitem6",
						"flyitem5", "flyitem6", "flyitem5", "flyitem6", "flyitem5", "flyitem7", "flyitem7" };
			} else {
				names = new String[] { "flyitem4", "flyitem5", "flyitem5" };
			}
			// Subtracting runOverX turns the sprite's map x into group_UI coordinates.
			instance = MyPoolSprite.getInstance("mapObjects", names[GTools.getRandom(names.length - 1)],
					sprite.getX() - runOverX, sprite.getY(), null, 11, false);
		} else {
			// A saved value of 30 gives a chance of 0.3.
			float goldChance = MyData.gameData.getGoldFrequently() / 100.0F;
			float chance = goldFrequently ? 0.8F : goldChance;
			// If the roll is above the chance, no coin is spawned. Once the role is dead this test
			// never returns, so a coin is always spawned.
			if (Math.random() > chance && !MyRoleSprite.getDead()) {
				return;
			}
			int index = GTools.getRandom(5);
			String name = (new String[] { "flygold1", "flygold2", "flycopper1", "flycopper2", "flysilver1",
					"flysilver2" })[index];
			instance = MyPoolSprite.getInstance("mapObjects", name, sprite.getX() - runOverX, sprite.getY(), null, 9,
					false);
			// The score is set from the chosen name; this chain covers all six coin names.
			if (name.equals("flycopper2")) {
				instance.setScore(10.0F);
			}
			if (name.equals("flysilver2")) {
				instance.setScore(20.0F);
			}
			if (name.equals("flygold2")) {
				instance.setScore(60.0F);
			}
			if (name.equals("flycopper1")) {
				instance.setScore(40.0F);
			}
			if (name.equals("flysilver1")) {
				instance.setScore(50.0F);
			}
			if (name.equals("flygold1")) {
				instance.setScore(30.0F);
			}
		}
		int randomX = GTools.getRandom(0, 80);
		int randomY = GTools.getRandom(0, 20);
		// invisible target the item flies to before it joins the map
		final Actor target = new Actor();
		target.setWidth(100.0F);
		target.setHeight(20.0F);
		// The target lies offsetX plus a random amount to the right, at a height of 80 plus a
		// multiple of 10.
		target.setPosition(randomX + offsetX, randomY * 10 + 80);
		group_UI.addActor(target);
		group_UI.addActor(instance);
		final MyPoolSprite flyThing = instance;
		// The item first curves toward the target. A one-step action then moves it into the map,
		// and after that it bobs without end.
		instance.addAction(Actions.sequence(MyCurveTracerAction.absorb(target, 1000.0F, 5.0F, 100.0F),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// Adding runOverX back converts the item to map coordinates before it
						// moves into map group 1. It becomes collectable only from this point, not
						// while in flight.
						flyThing.setPosition(flyThing.getX() + MyRank.runOverX, flyThing.getY());
						MyRank.rankMap.getGroup(1).addActor(flyThing);
						flyThing.setCanEat(true);
						// Each zero-length moveBy finishes at once, so the item shifts x by
						// curScorllSpeed - 1.5 every frame. The shift is not added once the role
						// is dead.
						RepeatAction action = Actions.repeat(-1,
								Actions.moveBy(MyRank.curScorllSpeed - 1.5F, 0.0F, 0.0F));
						if (!MyRoleSprite.getDead()) {
							flyThing.addAction(action);
						}
						// The target is only needed during the flight, so it is removed from
						// group_UI here.
						target.clear();
						target.remove();
						MyRank.group_UI.removeActor(target);
						return true;
					}
				}), Actions.repeat(-1,
						Actions.sequence(Actions.moveBy(0.0F, -60.0F, 0.23F, Interpolation.sineOut),
								Actions.moveBy(0.0F, 60.0F, 0.23F, Interpolation.sineIn),
								Actions.moveBy(0.0F, 60.0F, 0.23F, Interpolation.sineOut),
								Actions.moveBy(0.0F, -60.0F, 0.23F, Interpolation.sineIn)))));
	}

	public static String formatTimeYDH(long millis) {
		// hh gives hours on a 12-hour clock and the pattern has no AM/PM field. The time is
		// formatted in the default time zone.
		DateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return format.format(calendar.getTime());
	}

	/**
	 * Each field is set to null after free, so calling this twice does no harm. The static fields
	 * are shared by every instance of this screen.
	 */
	private void freeParticle() {
		if (bossBeiJiZhong != null) {
			bossBeiJiZhong.free();
			bossBeiJiZhong = null;
		}
		if (kefuSprite != null) {
			kefuSprite.free();
			kefuSprite = null;
		}
		if (bossKillRay != null) {
			bossKillRay.free();
			bossKillRay = null;
		}
		if (libaop != null) {
			libaop.free();
			libaop = null;
		}
		if (chidaojv != null) {
			chidaojv.free();
			chidaojv = null;
		}
		if (eatItem != null) {
			eatItem.free();
			eatItem = null;
		}
		if (space != null) {
			space.free();
			space = null;
		}
		if (space1 != null) {
			space1.free();
			space1 = null;
		}
		if (speed != null) {
			speed.free();
			speed = null;
		}
		if (big != null) {
			big.free();
			big = null;
		}
		if (bigS != null) {
			bigS.free();
			bigS = null;
		}
		if (shield != null) {
			shield.free();
			shield = null;
		}
		if (shieldS != null) {
			shieldS.free();
			shieldS = null;
		}
		if (magnet != null) {
			magnet.free();
			magnet = null;
		}
		if (magnetS != null) {
			magnetS.free();
			magnetS = null;
		}
		if (rush != null) {
			rush.free();
			rush = null;
		}
		if (rushS != null) {
			rushS.free();
			rushS = null;
		}
		if (shieldClear != null) {
			shieldClear.free();
			shieldClear = null;
		}
		if (lijigoumai != null) {
			lijigoumai.free();
			lijigoumai = null;
		}
		if (ui_Sprite != null) {
			ui_Sprite.free();
			ui_Sprite = null;
		}
		if (jianTouSprite != null) {
			jianTouSprite.free();
			jianTouSprite = null;
		}
	}

	private void gameOverRecord() {

		// Medal 6 is saved only when the run beats the saved best score.
		if (MyData.gameData.getMaxScore() < topScore) {
			MyMainMenu.saveMedalData(6, topScore);
		}
		// This applies to mode 2 when isPws is false and the run beats the challenge best. The
		// gift check runs before the 5 is added, so a gift comes when the +5 reaches the next
		// hundred: 195 gives a gift and becomes 200.
		if ((MyMainMenu.modelType == 2 && !MyMainMenu.isPws)
				&& MyData.gameData.getMaxChallScore() < topScore) {
			MyData.gameData.setMaxChallScore(topScore);
			isChangRanking = true;
			if (MyData.gameData.getActiveValue() % 100 == 95) {
				MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() + 1);
			}
			MyData.gameData.setActiveValue(MyData.gameData.getActiveValue() + 5);
		}

		// Distances are always compared and saved as distance plus lastJourney.
		if (MyData.gameData.getMaxDistance() < distance + lastJourney) {
			MyMainMenu.saveMedalData(5, distance + lastJourney);
			MyData.gameData.setHistoryDistanceRoleId(MyData.gameData.getRoleSelectId());
		}
		if (MyData.gameData.getMaxGold() < money) {
			MyData.gameData.setMaxGold(money);
		}
		// rankId is 1-based, so it is shifted by 1 to index the array. A stored 0 counts as not
		// played and is always replaced, even by a score of 0.
		if (MyMainMenu.modelType == 1
				&& (MyData.gameData.getRankScore()[MyMainMenu.rankId - 1] < topScore || MyData.gameData
						.getRankScore()[MyMainMenu.rankId - 1] == 0)) {
			// Playmaker grows by the improvement only: an old 300 and a new 450 add 150.
			MyData.gameData.setPlaymaker(MyData.gameData.getPlaymaker() + topScore
					- MyData.gameData.getRankScore()[MyMainMenu.rankId - 1]);
			MyData.gameData.getRankScore()[MyMainMenu.rankId - 1] = topScore;
		}

		// Medal 3, the innings count and medal 7 are saved after every run, whatever the score.
		MyMainMenu.saveMedalData(3, distance + lastJourney);
		MyData.gameData.setGameInnings(MyData.gameData.getGameInnings() + 1);

		MyMainMenu.saveMedalData(7, starCatcherNum);

		if (MyData.gameData.isTakeMount()) {

			MyMainMenu.saveMedalData(24, 1);
		}
		// The run's props talent and gold are added to the saved totals last.
		MyData.gameData.setPropsTalent(MyData.gameData.getPropsTalent() + propsTalentNum);
		MyData.gameData.setGold(MyData.gameData.getGold() + money);
	}

	private String getLotteryForgName() {
		String name;
		switch (dropForgID) {
		case 1:
			name = "\u8273\u8273\u788e\u7247";
			break;
		case 2:
			name = "\u5c0f\u5305\u788e\u7247";
			break;
		case 3:
			name = "\u7535\u773c\u7537\u795e\u788e\u7247";
			break;
		case 4:
			name = "BOSS\u59d0\u59d0\u788e\u7247";
			break;
		case 5:
			name = "\u98ce\u4e4b\u5b50\u788e\u7247";
			break;
		default:
			name = null;
			break;
		}
		// Returns null for any dropForgID outside 1 to 5, so callers must handle null.
		return name;
	}

	private String getLotteryName(MyData.Lottery lottery) {
		String name;
		switch (lottery.getType()) {
		case 1:
			name = "\u91d1\u5e01";
			break;
		case 2:
			name = "\u5f00\u5c40\u51b2\u523a";
			break;
		case 3:
			name = "\u62a4\u76fe";
			break;
		case 4:
			name = "\u751f\u547d\u63a5\u529b";
			break;
		case 5:
			name = "\u7ec8\u6781\u51b2\u523a";
			break;
		case 6:
			name = "\u94bb\u77f3";
			break;
		default:
			name = "";
			break;
		}
		// An unknown type gives an empty name rather than null.
		return name;
	}

	// adds the lottery reward to the saved game data
	private void getLotteryNum(MyData.Lottery lottery) {
		switch (lottery.getType()) {
		case 1:
			MyData.gameData.setGold(lottery.getNum() + MyData.gameData.getGold());
			break;
		case 2:
			MyData.gameData.setOpenSprint(lottery.getNum() + MyData.gameData.getOpenSprint());
			break;
		case 3:
			MyData.gameData.setShield(lottery.getNum() + MyData.gameData.getShield());
			break;
		case 4:
			MyData.gameData.setOpenRelay(lottery.getNum() + MyData.gameData.getOpenRelay());
			break;
		case 5:
			MyData.gameData.setOpenDeathFly(lottery.getNum() + MyData.gameData.getOpenDeathFly());
			break;
		case 6:
			MyData.gameData.setDiamond(lottery.getNum() + MyData.gameData.getDiamond());
			break;
		default:
			break;
		}
		// The record is written even when the type matches no case and nothing was added.
		GRecord.writeRecord(0, MyData.gameData);
	}

	// lottery entries are keyed from 1; returns the one whose percent range holds the value
	private MyData.Lottery getRandomLottery(int percent) {
		// Both ends of each percent range are inclusive. The method returns null when no range
		// holds the value.
		for (int i = 0; i < MyData.lotteryData.size(); i++) {
			if (percent >= MyData.lotteryData.get(i + 1).getPercentMin()
					&& percent <= MyData.lotteryData.get(i + 1).getPercentMax()) {
				return MyData.lotteryData.get(i + 1);
			}
		}
		return null;
	}

	/**
	 * A non-VIP player is sent to initVIP and gets no reward.
	 */
	private void getVipLottery(final Group group, final MyImgButton button, final MyImage vipImage) {
		if (MyData.gameData.isVIP()) {
			Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					// This runs after the wiggle: two cycles of four 15-degree turns at 0.03 s
					// each (0.24 s), then a 0.03 s delay.
					isGetVipLettery = true;
					MyImage image = new MyImage(lotteryAtlas.findRegion("035"), 559.0F, 250.0F, 0);
					MyImage image1 = new MyImage(MyMainMenu.publicAtlas.findRegion(vipLottery.getImage()),
							621.5F, 309.0F, 4);
					image1.setOrigin(image1.getWidth() / 2.0F, image1.getHeight() / 2.0F);
					image1.setScale(0.5F);
					MyNumber number = new MyNumber(lotteryAtlas.findRegion("007"), 616.5F, 335.0F, 0, -2.0F,
							vipLottery.getNum(), 10);
					MyImage image2 = new MyImage(lotteryAtlas.findRegion("006"), 617.0F, 337.0F, 2);
					group.addActor(image);
					group.addActor(image1);
					group.addActor(number);
					group.addActor(image2);
					// The reward is added and saved before the hint shows its name and amount.
					getLotteryNum(vipLottery);
					MyMainMenu.hint("\u83b7\u5f97:" + getLotteryName(vipLottery) + "x" + vipLottery.getNum() + "!",
							MyLoadAssets.tipsFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
					// The button and the VIP image are removed, so the reward cannot be claimed
					// again through them.
					button.remove();
					vipImage.remove();
					return false;
				}
			});
			button.setOrigin(button.getWidth() / 2.0F, button.getHeight() / 2.0F);
			button.addAction(Actions.sequence(Actions.repeat(2,
					Actions.sequence(Actions.rotateBy(15.0F, 0.03F), Actions.rotateBy(-15.0F, 0.03F),
							Actions.rotateBy(-15.0F, 0.03F), Actions.rotateBy(15.0F, 0.03F))),
					Actions.delay(0.03F), action));
		} else {
			MyMainMenu.initVIP();
		}
	}

	private void ifGiveUp() {
		final Group giveUp = new Group();
		GShapeSprite sprite = new GShapeSprite();
		// The full 848x480 shaded rectangle covers the screen behind the dialog on the most layer.
		sprite.createRectangle(true, 0.0F, 0.0F, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		sprite.setColor(MyMainMenu.mengBanColor);
		MyImage image = new MyImage(MyMainMenu.publicAtlas.findRegion("1"), 424.0F, 240.0F, 4);
		MyImage image1 = new MyImage(MyMainMenu.publicAtlas.findRegion("giveup"), 374.0F, 205.0F, 4);
		MyImgButton button = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("052"),
				MyMainMenu.anniuAtlas.findRegion("052"), 276.0F, 263.0F, "no", 0);
		MyImgButton button1 = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("051"),
				MyMainMenu.anniuAtlas.findRegion("051"), 472.0F, 263.0F, "yes", 0);
		giveUp.addActor(sprite);
		giveUp.addActor(image);
		giveUp.addActor(image1);
		giveUp.addActor(button);
		giveUp.addActor(button1);
		GStage.addToLayer(GLayer.most, giveUp);
		button1.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonId) {
				// touchDown returns true so that touchUp is delivered to this listener.
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int buttonId) {
				// Yes goes on to changeFail, then closes the dialog.
				changeFail();
				GStage.removeActor(GLayer.most, giveUp);
			}
		});
		button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonId) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int buttonId) {
				// No closes the dialog and sends message 21 instead of failing.
				GStage.removeActor(GLayer.most, giveUp);
				GMessage.send(21);
				System.out.println("PP_TeHuiLibaoRANK");
			}
		});
	}

	/*
	 * Runs one play session on its own screen. initData sets the scroll speed or randomised map names,
	 * initCG plays a short intro, and initCgToRank swaps that intro for the map, any wish bonus, the
	 * UI and the start of play. When the run fails, initFail builds a revive panel that either revives
	 * for free or charges diamonds. A shortage of diamonds can lead to the purchase dialog from
	 * initDiamonShortage, and cancelling that dialog resumes the countdown, rush or fail flow. Static
	 * fields such as me, rankMap, boss, distanceNumber and curScorllSpeed are shared with other
	 * classes, and ifGoMenu confirms leaving for the menu.
	 */
	//战斗的实现
	
	/**
	 * Applies only in modelType 1 with a task of type 8, and needs task and mapObjectsAtlas to be
	 * set first.
	 */
	private void initBaoXiang(){
		if( MyMainMenu.modelType==1 && task.getType()==8 )
		{
			GAnimationManager.load("baoxiang");
			bxiImage = new MyImage(mapObjectsAtlas.findRegion("baoxiang 0"), 566, 8, 0);
			GStage.addToLayer(GLayer.ui, bxiImage);
		}
	}
	
	/**
	 * A stage boss appears only in modelType 1 on every fifth rankId.
	 */
	private void initBoss(){
		if(MyMainMenu.modelType!=1)
			return;
		if(MyMainMenu.rankId%5!=0)
			return;
		else
		{
			bossId = new int[]{6,0,12,18,24,30,36,42,48,51,51,51};
			// Maps the rank to the boss table, for example rankId 15 gives index 2, which gives
			// pet id 12.
			int index = MyMainMenu.rankId/5-1;
			String name = MyData.petData.get(bossId[index]).getName();
			GAnimationManager.load(name);
			boss = new MyPetSprite(name, "move", (byte) 2, bossId[index]);
			boss.setScale(1.5f);
			GStage.addToLayer(GLayer.sprite, boss);
		}
	}
	
	//无尽的boss
	private void initBossEndLess(){
		// Picks a random entry from the table below. The last two entries are both 51, and this
		// path uses the MyPetSprite constructor with a leading true flag.
		if(MyMainMenu.isBossEedless)
		{
			int index = GTools.getRandom(0, 10);
			bossId = new int[]{6,0,12,18,24,30,36,42,48,51,51};
			String name = MyData.petData.get(bossId[index]).getName();
			GAnimationManager.load(name);
			boss = new MyPetSprite(true, name, "move", (byte) 2, bossId[index]);
			boss.setScale(1.5f);
			GStage.addToLayer(GLayer.sprite, boss);
		}
	}
	
	/**
	 * MAPNAME must already be filled: the loop reads its length and appends a random "_n" suffix
	 * to each name.
	 */
	private void initData(){
		
		
		this.isLoadData = true;
		
		me = this;
		
		initParticleSystem();
	
		
		if( MyMainMenu.modelType == 2 )
		{
			if( !MyMainMenu.isTeach )
			{
				for( int i = 0 ; i < MAPNAME.length ; i ++ )
					MAPNAME[i] += "_"+GTools.getRandom(0, 2);
			}
		}
		else{
			// Mount multiplier, for example a speed rate of 20 gives 1.2, so a task speed of 10
			// scrolls at 12.
			float a = 1.0f;
			if(MyData.gameData.isTakeMount()){ 
				a += MyData.gameData.getSpeedRate()*0.01f;
			}
			
			curScorllSpeed = MyData.taskData.get(MyMainMenu.rankId).getSpeed()*a;
		}
		
		if( MyMainMenu.isTeach )
		{
			// Reports the tutorial spend only while the first unlock slot is still 0.
			if(MySwitch.isStatistics){
				if( MyData.gameData.getUnlock()[0]==0 ){
					GMain.payInter.updateSpend("4_1_新手_新手教学");
				}
			}
			teachAtlas = GAssetsManager.getTextureAtlas("teach.pack");
		}
			
			MyMainMenu.isGo = false;
	}
	
	/**
	 * Lays eleven tiles 80 px apart along y 150 and runs a role sprite across them.
	 */
	private void initCG(){
		
		rankStatus = ST_CG;
		
		group_cg = new GGroupEx();
		
		for(int i = 0 ; i < 11 ; i ++){
			MyImage im = new MyImage(mapObjectsAtlas.findRegion("083"), i*80, 150, 0);
			group_cg.addActor(im);
		}
		
		String roleName = "82t";
		
		// Selections 0 and 1 use "82t", 2 and 3 use "82t2", and any other value keeps the default.
		switch ( MyData.gameData.getRoleSelectId() ) {
		case 0:
			roleName = "82t";
			break;
		case 1:
			roleName = "82t";
			break;
		case 2:
			roleName = "82t2";
			break;
		case 3:
			roleName = "82t2";
			break;
		}
		
		MyPoolSprite cgRole = MyPoolSprite.getInstance("mapObjects", roleName, 0, 240, null, 59, false);
		// The sprite enters to x 400 in 0.5 s, waits 1 s, then leaves to x 1400, about 2 s in all.
		cgRole.addAction( Actions.sequence(Actions.moveTo(400, 240, 0.5f, Interpolation.pow3Out),
							Actions.delay(1), Actions.moveTo(1400, 240, 0.5f, Interpolation.pow3Out) ));
		
		this.group_cg.addActor(cgRole);
		
		GStage.addToLayer(GLayer.ui, this.group_cg);
		
		new GParticleSystem("cg.px", "particle.pack", 1, 1).create(424, 240);
		
		// Tips are added last so they draw above the tiles and the role.
		this.group_cg.addActor(MyLoadAssets.tips());
	}
	
	/**
	 * Clears the UI layer and frees the intro group before building the rank.
	 */
	private void initCgToRank(){
		
		GStage.clearLayer(GLayer.ui);
		this.group_cg.free();
		
		initRank();
		initMapBG();
		

		mengbanEx = new GGroupEx();
		// The mask group goes onto the map layer before rankMap, so it draws beneath the map.
		GStage.addToLayer(GLayer.map, mengbanEx);
		rankMap = new MyMap();
		
		tempRankScorllSpeed = curScorllSpeed;
		GStage.addToLayer(GLayer.map, rankMap);
		
		// A wish is applied only outside the tutorial, and only when the wish matches the mode:
		// wishRank for mode 1, wishChall for mode 2.
		if( MyMainMenu.wishRank != null && !MyMainMenu.isTeach && MyMainMenu.modelType == 1 ){
			initOpenWish(MyMainMenu.wishRank);
		}
		else if( MyMainMenu.wishChall != null  && !MyMainMenu.isTeach && MyMainMenu.modelType == 2 )
			initOpenWish(MyMainMenu.wishChall);
			
		initTryChaseHongBaoRole();
		
		// The UI is built before playGame starts the run.
		initUI();
		
		playGame();

	}
	
	/**
	 * 为玩家生成钻石不够时的界面
	 */
	private void initDiamonShortage(boolean flag,final boolean isFail,final boolean isRush,final boolean isReStart,final int payID) {
		
		// A full-screen 848x480 mask on the top layer blocks touches behind the dialog.
		final GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.top, mengban);
		
		final Group titleGroup = new Group();
		
		MyImage titleBg = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 240, 4);
		MyImage title = new MyImage(MyMainMenu.publicAtlas.findRegion("004"), 424, 82, 4);
		
		String str0 = "是否花费";
		
		// Price, name and extra text all come from GMessage arrays indexed by payID, so payID must
		// be a valid index into each array.
		String str1 = str0+GMessage.BUY_PRICE[payID]+"元，购买"+GMessage.BUY_NAME[payID]+"？" + GMessage.BUY_INFO2[payID];
		
		Label labelTip = new Label(str1, new Label.LabelStyle(MyLoadAssets.tipsFont, Color.GREEN));
		labelTip.setPosition(210, 200);
		labelTip.setWrap(true);
		labelTip.setWidth(350);
		// In libGDX Align, 10 is top plus left.
		labelTip.setAlignment(10);
		
		MyImage diamon = new MyImage(MyMainMenu.publicAtlas.findRegion("037"), 710, 280, 4);
		
		MyImgButton buy = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("064"), MyMainMenu.anniuAtlas.findRegion("064"), 244, 340, "yes", 0);
		MyImgButton cancel = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("052"), MyMainMenu.anniuAtlas.findRegion("052"), 444, 340, "no", 0);
		
		titleGroup.addActor(titleBg);	
		titleGroup.addActor(labelTip);
		titleGroup.addActor(title);
		titleGroup.addActor(buy);
		titleGroup.addActor(cancel);
		titleGroup.addActor(diamon);
		
		GStage.addToLayer(GLayer.top, titleGroup);
		
		ScaleToAction scaleTo = Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out);
		
		// The dialog grows from 0.3 to full size around the screen centre over 0.3 s.
		titleGroup.setOrigin(424, 240);
		titleGroup.setScale(0.3f,0.3f);
		titleGroup.addAction(scaleTo);
		
		titleGroup.addListener(new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only buttons claim the touch, so touchUp fires only for them.
			if( event.getTarget() instanceof MyImgButton )
				return true;
			return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// Multi-touch pointers other than the first are ignored.
			if( event.getPointer()!= 0 )
				return;
			
			final Actor bt = event.getTarget();
			
			// The dialog shrinks to nothing first, and only then does the chosen branch run.
			SequenceAction sequence = Actions.sequence( 
					Actions.scaleTo(0, 0, 0.3f, Interpolation.pow2In),
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						
						@Override
						public boolean run(float dt, Actor actor) {
							
							if( bt.getName().equals("yes") )
							{
								GSound.playSound("u_btn_click.ogg");
								
								GStage.removeActor(GLayer.top, titleGroup);
								GStage.removeActor(GLayer.top, mengban);
								isFailLibao = isFail;
								isRushLibao = isRush;
								isReStartLibao = isReStart;
								GMessage.send(payID);
								
							}else{
								// On cancel, the fail flow restarts the countdown bar. A rush
								// request then resumes with daojishi, and only if it is not a rush
								// does a restart request go to changeFail.
								GSound.playSound("u_cancel.ogg");
								
								GStage.removeActor(GLayer.top, titleGroup);
								GStage.removeActor(GLayer.top, mengban);
								if( isFail )
								{
									failpar.clearActions();
									failpar.addAction(failparAction());
								}
								 if( isRush )
									 daojishi();
								else if(isReStart)
									changeFail();
							}
							return true;
						}
					}) );
			
			titleGroup.addAction(sequence);
		}
	});
	}

	/**
	 * Builds the revive panel shown when a run fails.
	 */
	private void initFail(){
		
		GSound.playSound("bunengdaoxia.ogg");
		battleField = GAssetsManager.getTextureAtlas("battlefield.pack");
		
		group_fail = new GGroupEx();
	
		Group failground = new Group();
		
		String tarids = "17";//距离问题
		int tar = 0;
		// Mode 1 shows distanceLast. Other modes show the gap to the best distance, for example a
		// best of 500 and a current 420 give 80.
		if( MyMainMenu.modelType==1 )
		{
			tarids = "17";
			tar = distanceLast.getNum();
		}
		else
		{
			tarids="18";
			tar = MyData.gameData.getMaxDistance()-distanceNumber.getNum();
		}
		
		GNumSprite record = new GNumSprite(mapObjectsAtlas.findRegion("34"), tar,-4, (byte) 0);
		record.setPosition(136, 100);
		
		MyImage failbgImage = new MyImage(battleField.findRegion("0"), 379, 234, 4);
		MyImage distanceText = new MyImage(battleField.findRegion(tarids), 195,124,4);
		
		// Default region "20" with "000" means a free revive. Otherwise the price is min(100,
		// (reBirth+1)*20), or reBirth*20 in endless, for example reBirth 2 costs 60 (40 in
		// endless).
		String costid = "20";
		String cost = "000";
		if( MyMainMenu.rankId>3 || MyMainMenu.modelType!=1 )
		{
			cost = "";
			cost += Math.min(100,(reBirth+1)*20);
			if(MyMainMenu.isEndless ){
				cost = "";
				cost += Math.min(100,reBirth*20);
			}
			costid = "1";
		}
		
		// Overrides back to free for the first endless revive in a non-stage mode while
		// huaFeiKaNum is below 70.
		if(MyMainMenu.modelType!=1 && reBirth<1 && MyMainMenu.isEndless && huaFeiKaNum<70  ) {
			costid = "20";  
			cost = "000";
		}
		
		final MyImgButton costBg = new MyImgButton(battleField.findRegion(costid), battleField.findRegion(costid), 540, 360, "revive", 0);
		MyImage costText = new MyImage(battleField.findRegion("2"), 390,410,4);
		MyLoadAssets.tipsFont.getData().markupEnabled = true;
		Label costLabel = new Label("[LIGHT_GRAY]"+cost, new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(1,1,1,1)));
		costLabel.setPosition(364, 402);
		costLabel.setFontScale(0.8f);
		
		failpar = new MyImage(battleField.findRegion("3"), 308, 356, 0,true);
		failparLength = failpar.getWidth();
		
		costBg.setTouchable(Touchable.enabled);
		costBg.addListener(new MyInputListener( ){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The button is nudged and restored within the same touch.
				costBg.setPosition(costBg.getX()-2, costBg.getY()-1);
				GSound.playSound("u_buttom.ogg");
				costBg.setPosition(costBg.getX()+2, costBg.getY()+1);
				
				// Uses the same free conditions as the label. Because && binds before ||, this
				// reads as the first four stage ranks or the endless first-revive case.
				if( MyMainMenu.rankId<=3 && MyMainMenu.modelType==1  || MyMainMenu.modelType!=1 && reBirth<1 && MyMainMenu.isEndless && huaFeiKaNum<70 )	//免费复活
				{
					GStage.removeActor(GLayer.top, group_fail);
					
					if(libaop!=null){
						libaop.free();
						libaop = null;
					}
					
					// The revive steps: unpause, count the revive, reset index, reBegin, clear
					// counters that hit 4, then eatItem_rush(4).
					setPause(false);
					reBirth++;
					
					index = 0;
					
					reBegin();
					if(roleRelay==4)
						roleRelay = 0;
					if(deathFly==4)
						deathFly = 0;
					
					eatItem_rush(4);
				}
				else
				{
					// Recomputed with the label's formula before reBirth is incremented, so the
					// charge matches the price shown.
					int cost = Math.min(100,(reBirth+1)*20);
					if(MyMainMenu.isEndless )
						cost = Math.min(100,reBirth*20);
					
					if( MyData.gameData.getDiamond()>=cost )
					{
						MyData.gameData.setDiamond(MyData.gameData.getDiamond()-cost);
						GStage.removeActor(GLayer.top, group_fail);
						
						if(libaop!=null){
							libaop.free();
							libaop = null;
						}
						
						setPause(false);
						
						reBirth++;
						
						index = 0;
						
						reBegin();
						if(roleRelay==4)
							roleRelay=0;
						if(deathFly==4)
							deathFly=0;
						
						// Only a paid revive records medal 4.
						MyMainMenu.saveMedalData(4,1);
						eatItem_rush(4);
						
						if(MySwitch.isStatistics)
							GMain.payInter.updateSpend("复活");
					}
					else
					{
						//No enough diamon 
						if( !MySwitch.isDX )
						{
							failpar.clearActions();
							addLibao2(false, true, false, false);
							
						}
						MyMainMenu.hint("钻石不足！~", MyLoadAssets.tipsFont, new Color(1,1,1,1), 60);
					}
					
				}
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			}
		});
		
		
		
		GShapeSprite mengbanbg = new GShapeSprite();
		// Starts at x -30 because the group is moved to x 30 below, so the mask still covers the
		// screen.
		mengbanbg.createRectangle(true, -30, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengbanbg.setColor(MyMainMenu.mengBanColor);
		
		if( MyMainMenu.modelType == 2 )
		{
			// A negative gap means the best distance was beaten, so the "16" image replaces the
			// text and the number is hidden.
			if(tar<0){
				distanceText.setTextureRegion(battleField.findRegion("16"));
				distanceText.setWidth(battleField.findRegion("16").getRegionWidth());
				distanceText.setHeight(battleField.findRegion("16").getRotatedPackedHeight());
				record.setVisible(false);
			}
		}
		
		if(MyMainMenu.isEndless){
			distanceText.setTextureRegion(battleField.findRegion("16"));
			distanceText.setWidth(battleField.findRegion("16").getRegionWidth());
			distanceText.setHeight(battleField.findRegion("16").getRotatedPackedHeight());
			record.setVisible(false);
		}
		
		group_fail.addActor(mengbanbg);
		
		ui_Sprite = ui_score.create(402, 185, failground);
		failground.addActor(failbgImage);
		failground.addActor(distanceText);
		failground.addActor(record);
		failground.addActor(costBg);

		failground.addActor(costLabel);
		failground.addActor(costText);
		//需付费复活时显示倒计时条
		if( (MyMainMenu.rankId>3 || MyMainMenu.modelType!=1) && (MyMainMenu.modelType==1 || reBirth>=1 || !MyMainMenu.isEndless || huaFeiKaNum>=70) ) 
		{
			failground.addActor(failpar);
		}

		fail_action(failground, group_fail);
		// The button is moved first so that the particle created next is centred on its final
		// spot.
		costBg.setPosition(424-costBg.getWidth()+97, costBg.getY()-65);
		  
		libaop = ui_FuHuoAnNiu.create(costBg.getX()+costBg.getWidth()/2-5, costBg.getY()+costBg.getHeight()/2-5, failground);
		group_fail.setPosition(30, 0);
		
		GStage.addToLayer(GLayer.top, group_fail);
		
		
		
		// For a paid revive, case B opens a purchase offer instead of starting the countdown.
		if( costid != "20")
		{	if(MyMainMenu.isCaseB){
				addLibao(false, true, false, false);
			}
			else
				failpar.addAction(failparAction());
		}

		
	}
	
	/**
	 * Shows a confirmation overlay: "yes" leaves for the menu and "no" only closes the overlay.
	 */
	private void ifGoMenu(){

		final GGroupEx ifGo = new GGroupEx();
		GShapeSprite gShape = new GShapeSprite();
		gShape.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		gShape.setColor(MyMainMenu.mengBanColor);
		
		// This local failpar hides the field of the same name, so the revive countdown bar is
		// untouched.
		MyImage failpar = new MyImage(MyMainMenu.publicAtlas.findRegion("1"), 424, 240, 4);
		MyImage failpar2 = new MyImage(MyMainMenu.publicAtlas.findRegion("1b"), 374, 205, 4);
		
		MyImgButton go = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("2"), MyMainMenu.anniuAtlas.findRegion("2"), 266, 263, "no", 0);
		MyImgButton back = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("3"), MyMainMenu.anniuAtlas.findRegion("3"), 447, 263, "yes", 0);
		
		ifGo.addActor(gShape);
		ifGo.addActor(failpar);
		ifGo.addActor(failpar2);
		ifGo.addActor(go);
		ifGo.addActor(back);
		
		GStage.addToLayer(GLayer.top, ifGo);
			
		ifGo.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if( event.getTarget() instanceof MyImgButton )
					return true;
				return false;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if( event.getPointer()== 0 ){
					if( event.getTarget().getName().equals("yes"))
					{
						// Resets the rank, unpauses, and counts quest progress unless the main
						// quest is type 23. It banks hongbao and resets modelType in boss-endless
						// or chase mode, clears wishes, and then switches screens.
						isRankOver = false;
						
						MyMainMenu.rankId = 0;
						isPause = false;
						setPause(isPause);
						
						if( MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType()!=23 )
							mainQuestTypeRank(MyData.gameData.getMainQusetId());
						
						if( (MyMainMenu.isBossEedless || MyMainMenu.isChaseHongbao) )
						{
							MyData.gameData.setBossHongbaoNum( MyData.gameData.getBossHongbaoNum()+bossHongbaoNum );
							MyMainMenu.modelType = 0;
						}
						clearOpenWish(true);
						MyRank.this.setScreen(GMain.loadMenu);
					}else{
						
						GStage.removeActor(GLayer.top, ifGo);
					}
				}
			}
			
		});
	}

	/*
	 * Builds and animates the end-of-run results panel. The panel is a dimmed full-screen group that
	 * scales in over the game and shows the selected role, the best and current scores, distance,
	 * score, coins earned, a rating image and mode-specific extras, with return, strengthen and upload
	 * buttons that appear after a delay. initForm reads static run state (score, distance,
	 * lastJourney, socreNumber, huaFeiKaNum, bossHongbaoNum) and MyData.gameData, and it needs
	 * ui_score, particle_bombstar and socreNumber to be set before it runs. The return handler fades
	 * and clears the panel, then after two seconds saves the record and either goes back to the menu,
	 * optionally through a ranking list, or in PK mode updates win and loss streaks and opens a wait
	 * or accounts view.
	 */
	
	/**
	 * Builds the actors, then wires the button handlers, then queues the timed animations:
	 * count-up after 0.5s, rating after 1s, buttons after 1.5s, and star bursts every 1.5s.
	 */
	private void initForm() {
		if (MySwitch.isStatistics) {
			GMain.payInter.updateSpend("无尽结束");
		}
		if (MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() != 23) {
			mainQuestTypeRank(MyData.gameData.getMainQusetId());
		}
		clearOpenWish(true);
		particlesGroup = new GEffectGroup();
		GStage.addToLayer(GLayer.most, particlesGroup);
		plotBattlefieldAtlas = GAssetsManager.getTextureAtlas("statistics.pack");
		group_success = new GGroupEx();
		GStage.addToLayer(GLayer.top, group_success);

		// 宠物
		if (petRole == null) {
			petRole = GAssetsManager.getTextureAtlas("petRole.pack");
			}
		// The region name is the role's name with "Img" appended; the switch then moves ids 0, 1,
		// 2 and 4, and any other id stays at 424,168.
		MyImage roleImg = new MyImage(petRole.findRegion(MyData.roleData.get(MyData.gameData.getRoleSelectId()).getName() + "Img" ), 424, 168, 4, true);
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			roleImg.setPosition(459, 168);
			break;
		case 1:
			roleImg.setPosition(424, 168);
			break;
		case 2:
			roleImg.setPosition(414, 168);
			break;
		case 4:
			roleImg.setPosition(404, 168);
			break;
		}

		MyImage myImg_frame = new MyImage(plotBattlefieldAtlas.findRegion("37"), 424, 271, 4);

		MyImage myImg_MainModle;
		if (MyMainMenu.isPkMode || MyMainMenu.isPws) {
			myImg_MainModle = new MyImage(plotBattlefieldAtlas.findRegion("39"), 424, 332, 4);
		} else {
			myImg_MainModle = new MyImage(plotBattlefieldAtlas.findRegion("51"), 424, 330, 4);
		}

		// Shows the saved maximum challenge score, read before this run is compared with it.
		MyNumber myNumLengthBest = new MyNumber(plotBattlefieldAtlas.findRegion("38"), 171, 30, 0, 0, MyData.gameData.getMaxChallScore(), 10);
		topScoreNum = new MyNumber(plotBattlefieldAtlas.findRegion("10"), 424, 270, 4, 0, 0, 10);
		topScore = socreNumber.getNum();
		// Counts the displayed value up from 0 to topScore over 0.5s after a 0.5s delay.
		SequenceAction resetNumberAction = Actions.sequence(Actions.delay(0.5f), changeNumAction(topScoreNum, 0, topScore, 0.5f));
		topScoreNum.addAction(resetNumberAction);

		// Region "8" is used only when this run beats the saved best; a tie keeps "9".
		String str = "9";
		if (topScore > MyData.gameData.getMaxChallScore()) {
			str = "8";
		}
		MyImage scoreTip = new MyImage(plotBattlefieldAtlas.findRegion(str), 424, 228, 4);
		// The distance shown is the sum of this run and the previous journey.
		MyNumber myNumDis = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 171, 344, 2, 0, distance + lastJourney, 10);
		MyNumber myNumSocre = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 453, 344, 2, 0, score, 10);
		// Example: score 2550 with coinPercent 20 and DoubleGold 1 gives 2550/100 = 25, then 25 *
		// 1.2 = 30.0, cast to 30 coins.
		money = (int) (score / 100 * (1 + (MyData.gameData.getCoinPercent() / 100f)) * DoubleGold);
		MyNumber myNumCoin = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 705, 347, 2, 0, money, 10);
		MyImage myImg_b_n_L = new MyImage(plotBattlefieldAtlas.findRegion("12"), 27, 27, 0);
		MyImage myImg_b_S = new MyImage(plotBattlefieldAtlas.findRegion("13"), 63, 320, 0);
		MyImage myImg_b_n_R = new MyImage(plotBattlefieldAtlas.findRegion("14"), 325, 320, 0);
		MyImage myImg_b_R = new MyImage(plotBattlefieldAtlas.findRegion("15"), 634, 316, 0);
		MyImage myImg_tan = new MyImage(plotBattlefieldAtlas.findRegion("tiaozhan12"), 27, 27, 0);

		MyImage myImg_BaoKonghei = null;
		MyNumber myNumHuafeikaNum = null;

		if (MyMainMenu.isEndless) {
			myImg_BaoKonghei = new MyImage(plotBattlefieldAtlas.findRegion("73"), 843, 5, 2);
			myNumHuafeikaNum = new MyNumber(plotBattlefieldAtlas.findRegion("75"), 783, 27, 4, 0, huaFeiKaNum, 10);
		} else if (MyMainMenu.isBossEedless || MyMainMenu.isChaseHongbao) {
			myImg_BaoKonghei = new MyImage(plotBattlefieldAtlas.findRegion("72"), 536, 12, 0);
			myNumHuafeikaNum = new MyNumber(plotBattlefieldAtlas.findRegion("75"), 770, 39, 4, 0, bossHongbaoNum, 10);
		} 
		String judgeStr;
		// Example: 25000 is neither below 20000 nor above 30000, so it gets "4"; the bounds 20000
		// and 30000 themselves also get "4".
		if (topScore < 20000) {
			judgeStr = "5";
		} else if (topScore > 30000) {
			judgeStr = "6";
		} else {
			judgeStr = "4";
		}
		this.judge = new MyImage(plotBattlefieldAtlas.findRegion(judgeStr), 582, 253, 4);
		MyImgButton myImgBut_return = new MyImgButton(plotBattlefieldAtlas.findRegion("7"), plotBattlefieldAtlas.findRegion("7"), 76, 400, "return", 0);
		MyImgButton myImgBut_strong = new MyImgButton(plotBattlefieldAtlas.findRegion("1"), plotBattlefieldAtlas.findRegion("1"), 336, 400, "toStrong", 0);
		MyImgButton myImgBut_upData = new MyImgButton(plotBattlefieldAtlas.findRegion("66"), plotBattlefieldAtlas.findRegion("66"), 593, 400, "toUpData", 0);

		// Buttons start hidden and untouchable so they cannot be pressed before their show
		// animations run.
		myImgBut_strong.setVisible(false);
		myImgBut_strong.setTouchable(Touchable.disabled);
		myImgBut_return.setVisible(false);
		myImgBut_return.setTouchable(Touchable.disabled);
		myImgBut_upData.setVisible(false);
		myImgBut_upData.setTouchable(Touchable.disabled);

		// touchDown returns true so that touchUp is delivered to this listener.
		myImgBut_return.addListener(new MyInputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				DoubleGold = 1;		// 重新返回的时候，金币数量要恢复正常，排除掉双倍金币的数量。
				setPause(false);
				setScorllStop();
				role.setDead(true);
				// Fades the panel out over 0.3s, then detaches and empties it.
				AlphaAction aha_1 = Actions.alpha(0, 0.3f);
				Action actionA = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					public boolean run(float delta, Actor actor) {
						GStage.removeActor(GLayer.top, group_success);
						group_success.remove();
						group_success.clear();//把group_success里所有的都清空
						return true;
					}
				});
				group_success.addAction(Actions.sequence(aha_1, actionA));
				// The delayed step runs on group_UI, which this handler does not remove, so it
				// still fires after the panel is gone.
				DelayAction waitB = Actions.delay(2);
				Action add_back = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					public boolean run(float delta, Actor actor) {
						index = 0;
						// Saves run results, then adds this run's red packets to the stored total.
						gameOverRecord();
						MyData.gameData.setBossHongbaoNum(MyData.gameData.getBossHongbaoNum() + bossHongbaoNum);
						MyMainMenu.rankId = 0;
						// Unlocks the challenge flag the first time a run ends.
						if (MyData.gameData.getChallOpen() == 0) {
							MyData.gameData.setChallOpen(1);
							}
							GRecord.writeRecord(0, MyData.gameData);
							setRankStatus(ST_USEITEM);
							// Outside PK mode the statistics atlas is unloaded here, so
							// plotBattlefieldAtlas must not be used after this point.
							if (!MyMainMenu.isPkMode) {
								MyMainMenu.modelType = 0;
								GAssetsManager.unloadTextureAtlas("statistics.pack");
								if (isChangRanking) {
									RankingListGroup rankingListGroup = new RankingListGroup() {
										
										// Overridden so that leaving the ranking list also
										// switches to the menu screen.
										@Override
										public void backToMenu() {
											super.backToMenu();
											MyRank.this.setScreen(GMain.loadMenu);
										}
									};
									GStage.addToLayer(GLayer.top, rankingListGroup);
								} else {
									setScreen(GMain.loadMenu);
								}
							}else{
								// isPkWait is read after the layers are cleared but before the
								// streak counters change.
								GStage.clearAllLayers();
								boolean isPkWait = isPkWait();
								// Streak rules: a win after a win adds one to winningTimes, and a
								// win after a loss resets it to 1; a loss after a loss adds one to
								// losingTimes, and any other case sets both counters to 1.
								// Example: 3 wins, last result a win, then a win gives 4.
								if (isPkWin){
									if (MyData.gameData.isLastPkResult()) {
										MyData.gameData.setWinningTimes(MyData.gameData.getWinningTimes() + 1);
										MyData.gameData.setLosingTimes(1);
									} else {
										MyData.gameData.setWinningTimes(1);
										MyData.gameData.setLosingTimes(1);
									}
								}else {
									if (MyData.gameData.isLastPkResult()) {
										MyData.gameData.setWinningTimes(1);
										MyData.gameData.setLosingTimes(1);
									} else {
										MyData.gameData.setWinningTimes(1);
										MyData.gameData.setLosingTimes(MyData.gameData.getLosingTimes()+1);
									}
								}
								// Stored so the next PK result can tell whether the streak
								// continues.
								MyData.gameData.setLastPkResult(isPkWin);
								GRecord.writeRecord(0, MyData.gameData);
								if (isPkWait) {
									initPkWait();
									// Calendar.MONTH is zero-based, hence the +1; the record holds
									// the opponent's data, this run's topScore and total distance,
									// the current time and a random value from
									// GTools.getRandom(30, 300).
									PkInformation information = new PkInformation(MyMainMenu.opponentName, isPkWin, opScore, opLenght, MyMainMenu.opponentHeadId,
											MyMainMenu.pkGetRward, false, topScore, distance+lastJourney, Calendar.getInstance().get(Calendar.MONTH)+1, 
											Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 
											Calendar.getInstance().get(Calendar.MINUTE), Calendar.getInstance().get(Calendar.SECOND), GTools.getRandom(30, 300));		// 要把当前时间记录一下
									MyData.gameData.getPkTitle().add(information);
									// Keeps the stored size equal to the list length, then saves
									// again so the new entry persists.
									MyData.gameData.setPkTitleSize(MyData.gameData.getPkTitle().size());
									GRecord.writeRecord(0, MyData.gameData);
								} else {
									initPkAccounts();
								}
							}
						return true;
					}
				});
				group_UI.addAction(Actions.sequence(waitB, add_back));
				}
		});

		myImgBut_strong.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The MySwitch.isXiaoMi flag chooses between the diamond-shortage dialog, called
				// with 10, and addFiveteen.
				if (MySwitch.isXiaoMi) {
					initDiamonShortage(false, false, false, false, 10);
				} else {
					addFiveteen(false, false, false, false);
				}
			}
		});

		myImgBut_upData.addListener(new MyInputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Shows the wait indicator before sending the request, so the player sees activity
				// while it is pending.
				MyMainMenu.addWait();
				subRequest();
			}
		});

		// The origin is centred so the scale and spin happen about the middle; the rating starts
		// at 5x size and 25% alpha.
		judge.setOrigin(judge.getWidth() / 2, judge.getHeight() / 2);
		judge.setScale(5);
		judge.setColor(1, 1, 1, 0.25f);
		judge.setVisible(false);
		// After 1s, once the count-up has ended, it shrinks to 1x with a swing, spins 720 degrees
		// and fades in over 0.5s, then plays the star sound.
		SequenceAction resetJudge = Actions.sequence(Actions.delay(0.5f + 0.5f), Actions.visible(true), Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut),
				Actions.rotateBy(720, 0.5f, Interpolation.pow3Out), Actions.alpha(1, 0.5f)), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				public boolean run(float delta, Actor actor) {
					GSound.playSound("star3.ogg");
					return true;
				}
		}));
		judge.addAction(resetJudge);

		// Return and strengthen start fully transparent, and upload starts at 0.2 alpha; each show
		// sequence waits 1.5s, makes the button visible and touchable, then fades it to full
		// alpha.
		myImgBut_return.setColor(1, 1, 1, 0);
		ParallelAction scaleToAD = Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5Out), Actions.alpha(1, 0.5f));
		SequenceAction show_return = Actions.sequence(Actions.delay(1.5f), Actions.visible(true), Actions.touchable(Touchable.enabled), scaleToAD);

		myImgBut_strong.setColor(1, 1, 1, 0);
		ParallelAction scaleToAD_ = Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5Out), Actions.alpha(1, 0.5f));
		SequenceAction show_go = Actions.sequence(Actions.delay(1.5f), Actions.visible(true), Actions.touchable(Touchable.enabled), scaleToAD_);

		myImgBut_upData.setColor(1, 1, 1, 0.2f);
		ParallelAction scaleToAD_upData = Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5Out), Actions.alpha(1, 0.5f));
		SequenceAction show_upData = Actions.sequence(Actions.delay(1.5f), Actions.visible(true), Actions.touchable(Touchable.enabled), scaleToAD_upData);

		GShapeSprite p_success = new GShapeSprite();
		// An 848x480 backdrop; the group starts at 0.2 scale with its origin at 424,240, the
		// backdrop's centre, and grows to full size in 0.5s.
		p_success.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		p_success.setColor(MyMainMenu.mengBanColor);
		group_success.setScale(0.2f);
		group_success.setColor(1, 1, 1, 0.25f);
		group_success.setOrigin(424, 240);
		ParallelAction resetSuccessGroup = Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow3Out), Actions.alpha(1, 0.5f));
		group_success.addAction(resetSuccessGroup);
		group_success.addActor(p_success);

		ui_Sprite = ui_score.create(424, 185, group_success);
		group_success.addActor(roleImg);
		group_success.addActor(myImg_MainModle);
		group_success.addActor(myImg_frame);
		group_success.addActor(judge);
		group_success.addActor(myNumLengthBest);
		group_success.addActor(topScoreNum);
		group_success.addActor(scoreTip);
		group_success.addActor(myNumDis);
		group_success.addActor(myNumSocre);
		group_success.addActor(myNumCoin);
		// In PK or Pws mode the extra frames are shown and the buttons animate in; upload appears
		// only in Pws, and in PK strengthen moves to 593, the slot upload would use.
		if (MyMainMenu.isPkMode || MyMainMenu.isPws) {
			group_success.addActor(myImg_b_n_L);
			group_success.addActor(myImg_b_S);
			group_success.addActor(myImg_b_R);
			group_success.addActor(myImg_b_n_R);
			myImgBut_strong.addAction(show_go);
			myImgBut_return.addAction(show_return);
			if (MyMainMenu.isPws) {
				myImgBut_upData.addAction(show_upData);
			}
			if (MyMainMenu.isPkMode) {
				myImgBut_strong.setPosition(593, 400);
			}
		} else {
			group_success.addActor(myImg_tan);
			if (MyMainMenu.isEndless || MyMainMenu.isBossEedless || MyMainMenu.isChaseHongbao) {
				group_success.addActor(myImg_BaoKonghei);
				group_success.addActor(myNumHuafeikaNum);
			}
			myImgBut_strong.setPosition(593, 400);
			myNumDis.setPosition(239, 72 - 17);
			myNumSocre.setPosition(239, 100 - 17);
			myNumCoin.setPosition(239, 134 - 17);
			myImgBut_return.setPosition(myImgBut_return.getX(), myImgBut_return.getY() + 17);
			myImgBut_strong.setPosition(myImgBut_strong.getX(), myImgBut_strong.getY() + 17);
			myImg_frame.setPosition(myImg_frame.getX(), myImg_frame.getY() - 20);
			scoreTip.setPosition(scoreTip.getX(), scoreTip.getY() - 20);
			topScoreNum.setPosition(topScoreNum.getX(), topScoreNum.getY() - 20);
			this.judge.setPosition(this.judge.getX(), this.judge.getY() - 20);
			ParallelAction scaleToAD2_upData = Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5Out), Actions.alpha(1, 0.5f));
			SequenceAction show_upData_ = Actions.sequence(Actions.visible(true), Actions.touchable(Touchable.enabled), scaleToAD2_upData);
			ParallelAction scaleToAD2_ = Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5Out), Actions.alpha(1, 0.5f));
			SequenceAction show_go_ = Actions.sequence(Actions.visible(true), Actions.touchable(Touchable.enabled), scaleToAD2_);
			addFromBaoXiang(myImgBut_return, myImgBut_strong, show_go_, show_upData_);

		}
		group_success.addActor(myImgBut_return);
		// When MySwitch.isDX is set, strengthen is never added, so its handlers never fire.
		if (!MySwitch.isDX) {
			group_success.addActor(myImgBut_strong);
		}
		group_success.addActor(myImgBut_upData);

		// A separate effect group on the most layer holds the bursts, apart from particlesGroup.
		GEffectGroup group = new GEffectGroup();
		GStage.addToLayer(GLayer.most, group);
		DelayAction burstDelay = Actions.delay(1.5f);
		Action BombStar = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor actor) {
				particle_bombstar.create(294 - GTools.getRandom(0, 180), GTools.getRandom(0, 220) + 100, group);
				particle_bombstar.create(GTools.getRandom(0, 180) + 554, GTools.getRandom(0, 220) + 100, group);
				return true;
			}
		});
		// Repeats forever: one burst at once, then one every 1.5s. Each cycle spawns one burst
		// left of centre (x about 114 to 294) and one right (x about 554 to 734), both at y about
		// 100 to 320.
		group_success.addAction(Actions.repeat(-1, Actions.sequence(BombStar, burstDelay)));

	}

	/*
	 * Builds three overlays for a game screen: a tip panel with one confirm button, a "hongbao" sprite
	 * that sweeps across the sprite layer and sometimes drops extra items, and a lottery panel of
	 * eight boxes where one tap draws all prizes. Each panel is a Group on GLayer.top over a
	 * full-screen 848x480 dimming rectangle, and its own listener takes it off the stage. A box tap
	 * fills the shared Lottery fields in a fixed order and records each drawn id in
	 * lotteryRandomRemove. It then shakes the box and hands over to initLotteryShow.
	 * plotBattlefieldAtlas and particle_bombstar must be set before these methods run.
	 */


    /**
     * 提示一些游戏的攻略技巧等浮层
     *
     * @param type 0只关闭浮层,1关闭后按jiFeiType继续处理
     * @param jiFeiType 0未满级时发送角色升级消息,1弹出礼包
     * @param index 对应提示文字
     */
    private void initGongLue(final int type, final int jiFeiType, int index) {
        // Holds background, panel, button and label; the button's touchUp takes this group off
        // GLayer.top.
        Group group = new Group();
        GShapeSprite background = new GShapeSprite();
        // The rectangle covers the whole 848x480 screen, so the dim color hides the scene behind
        // the tip.
        background.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        background.setColor(MyMainMenu.mengBanColor);
        group.addActor(background);

        // 424,240 is the midpoint of the 848x480 background.
        MyImage di = new MyImage(plotBattlefieldAtlas.findRegion("53"), 424, 240, 4);
        String s = null;
        // index selects the tip text; a value outside 0 to 12 leaves s null.
        switch (index) {
            case 0:
                s = "    升级角色或者携带坐\n骑能显著带来分数提升！";
                break;
            case 1:
                s = "    不要漏掉任何地图的点\n石成金道具，也可购买梦想\n之光碰碰运气。";
                break;
            case 2:
                s = "    冲刺时候附带金币磁石\n效果，可以用冲刺技能来收\n集头像。";
                break;
            case 3:
                s = "    升级角色可以增加飞\n币爆率！";
                break;
            case 4:
                s = "    尽量多踩怪物来增加杀\n怪数量，冲刺可以消灭沿途\n所有怪物";
                break;
            case 5:
                s = "    沿着金币的弧线跳跃既\n安全又可以获得bonus。";
                break;
            case 6:
                s = "    终极冲刺和任意冲刺技\n能都可以增加冲刺距离！";
                break;
            case 7:
                s = "    升级角色可以延长变\n身时间或者购买防护盾，可\n拦截更多导弹！";
                break;
            case 8:
                s = "    使用护盾等道具增加存\n活时间，可更轻松捕捉宝箱！";
                break;
            case 9:
                s = "    携带一个飞行宠物能有\n效的收集飞币或道具！";
                break;
            case 10:
                s = "    在角色面板取消坐骑和\n宠物的装备过关就可以了。";
                break;
            case 11:
                s = "    购买防护盾可让BOSS\n战斗变得更加简单。";
                break;
            case 12:
                s = "    提高技巧，避开金币!~~";
                break;
        }

        // The label uses gonglue.fnt in black; the same font is unloaded again when the button is
        // released.
        Label tishi = new Label(s, new Label.LabelStyle(GAssetsManager.getBitmapFont("gonglue.fnt"), new Color(0, 0, 0, 1)));
        tishi.setPosition(287, 214);

        MyImgButton qianwang = null;
        // type 0 always shows region "025"; type 1 shows "025" only when the role is at its cap,
        // otherwise region "2" from plotBattlefieldAtlas.
        switch (type) {
            case 0:
                qianwang = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("025"), MyMainMenu.anniuAtlas.findRegion("025"), 343, 282, "gonglv2", 0);
                break;
            case 1:
                switch (jiFeiType) {
                    case 0:
                        // Level caps are 80 for role 0, 100 for role 1 and 120 for role 2; for
                        // example role 1 at level 100 sets isRoleMax, and jiFeiType 1 skips this
                        // check entirely.
                        switch (MyData.gameData.getRoleSelectId()) {
                            case 0:
                                if (MyData.gameData.getRoleLev_0() >= 80) {
                                    isRoleMax = true;
                                }
                                break;
                            case 1:
                                if (MyData.gameData.getRoleLev_1() >= 100) {
                                    isRoleMax = true;
                                }
                                break;
                            case 2:
                                if (MyData.gameData.getRoleLev_2() >= 120) {
                                    isRoleMax = true;
                                }
                                break;
                        }
                        break;
                }
                if (isRoleMax) {
                    qianwang = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("025"), MyMainMenu.anniuAtlas.findRegion("025"), 343, 282, "gonglv2", 0);
                } else {
                    qianwang = new MyImgButton(plotBattlefieldAtlas.findRegion("2"), plotBattlefieldAtlas.findRegion("2"), 343, 282, "gonglv2", 0);
                }
                break;
        }
        // touchDown only plays the click sound; closing the tip and the follow-up action happen in
        // touchUp.
        qianwang.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound("u_buttom.ogg");
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GAssetsManager.unloadFont("gonglue.fnt");
                switch (type) {
                    case 0:
                        GStage.removeActor(GLayer.top, group);
                        break;
                    case 1:
                        switch (jiFeiType) {
                            case 0:
                                GStage.removeActor(GLayer.top, group);
                                // Message 19 is sent only while the role is below its cap; at the
                                // cap the tip just closes.
                                if (!isRoleMax) {
                                    GMessage.send(19);
                                }
                                break;
                            case 1:
                                GStage.removeActor(GLayer.top, group);
                                // For jiFeiType 1, addLibao is called with all four flags false
                                // unless the MySwitch flag tested here is set.
                                if (!MySwitch.isXiaoMi) {
                                    addLibao(false,false,false,false);
                                }
                                break;
                        }
                        break;
                }
            }
        });

        group.addActor(di);
        group.addActor(qianwang);
        group.addActor(tishi);
        // The group goes on the stage only after all its children are added.
        GStage.addToLayer(GLayer.top, group);
    }

    /**
     * 红包从右侧移入并往返移动，移动期间定时随机掉落红包
     */
    private void initHongBao() {
        GAnimationManager.load("hongbao");
        // The sprite starts near the right edge at x 800, on the ground line y 68.
        final MyPetSprite hongBao = new MyPetSprite("hongbao", "move", (byte) 2);
        hongBao.setPosition(800, 68);
        GStage.addToLayer(GLayer.sprite, hongBao);
        hongBao.changeAnimation(hongBao.getAnimationPack(), "jump_up");
        appearBaoXiang = true;

        // First leg: 510 px to the left over 20 seconds, taking x from 800 to 290.
        MoveByAction moveBy = Actions.moveBy(-510, 0, 20);

        // Then three round trips, each a quick 300 px move right in 2 s with pow3Out easing and a
        // slow 12 s return; every trip ends back at 290, so the whole path lasts 20 + 3 * 14 = 62
        // seconds.
        RepeatAction repeat2 = Actions.repeat(3, Actions.sequence(Actions.moveBy(300, 0, 2, Interpolation.pow3Out), Actions.moveBy(-300, 0, 12)));
        // Runs after the movement: it resets hongbaoIndex, removes the sprite from the sprite
        // layer and frees it.
        Action removeRole= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float v, Actor actor) {
                hongbaoIndex = 1;
                GStage.removeActor(GLayer.sprite, hongBao);
                hongBao.free();
                return true;
            }

        });

        // Each pass has a 50 percent chance to call addBossHongbao at the sprite with index 0.
        Action dropHongBao= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float v, Actor actor) {
                if(Math.random() > 0.5)
                    addBossHongbao(hongBao, 0);
                return true;
            }
        });
        DelayAction delay = Actions.delay(5f);
        // Two actions run side by side: the movement sequence and the drop loop below.
        hongBao.addAction(Actions.sequence(moveBy, repeat2, removeRole));
        // A count of -1 is RepeatAction.FOREVER, so a drop check runs at once and then every 5
        // seconds.
        hongBao.addAction(Actions.repeat(-1, Actions.sequence(dropHongBao, delay)));
    }
    /**
     * 初始化抽奖界面
     */
    private void initLottery() {
        // particlesGroup is static and rebuilt on every call; the bomb-star burst of a box tap is
        // created inside it.
        particlesGroup = new GEffectGroup();
        GStage.addToLayer(GLayer.particle, particlesGroup);
        lotteryAtlas = GAssetsManager.getTextureAtlas("lottery.pack");
        // Lottery data is loaded before any getRandomLottery call below.
        MyData.loadLotteryData("lottery");
        final Group lotteryGroup = new Group();
        GStage.addToLayer(GLayer.top, lotteryGroup);

        GShapeSprite background = new GShapeSprite();
        background.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        background.setColor(MyMainMenu.mengBanColor);
        lotteryGroup.addActor(background);

        MyImage biaoti = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 255, 4);
        MyImage gengduo = new MyImage(lotteryAtlas.findRegion("003"), 307, 109.5f, 4);
        touch = new MyImage(lotteryAtlas.findRegion("008"), 424, 400, 4);
        // The whole overlay fades from 0.2 to full alpha over 0.5 s.
        lotteryGroup.setColor(1, 1, 1, 0.2f);
        lotteryGroup.addAction(Actions.alpha(1, 0.5f));

        lotteryGroup.addActor(biaoti);
        lotteryGroup.addActor(gengduo);
        lotteryGroup.addActor(touch);

        final Group group1 = new Group();

        // Top row box0 to box3 sits at x 175, 305, 435 and 565 with y 155, each marker image 45 px
        // to the right at y 215; the "box" + i names are how the tap listener tells the boxes
        // apart.
        for (int i = 0; i < 4; i++) {
            MyImgButton button = new MyImgButton(MyMainMenu.publicAtlas.findRegion("002"), MyMainMenu.publicAtlas.findRegion("002"), i * 130 + 175, 155, "box" + i, 0);
            MyImage image = new MyImage(lotteryAtlas.findRegion("023"), i * 130 + 220, 215, 4);
            // Sets the pivot used when the box is later rotated or scaled.
            button.setOrigin(64,  54.5f);
            button.setColor(1, 1, 1, 0.2f);
            button.addAction(Actions.alpha(1, 0.5f));
            group1.addActor(button);
            group1.addActor(image);
        }

        // Bottom row box4 to box7 uses the same columns; box7 is the VIP box, with region "019", y
        // 260 instead of 265, no marker image, and enlarged through standOut(1.15f).
        for (int i = 4; i < 8; i++) {
            TextureAtlas.AtlasRegion r = i == 7 ? lotteryAtlas.findRegion("019") : MyMainMenu.publicAtlas.findRegion("002");
            TextureAtlas.AtlasRegion pr = i == 7 ? lotteryAtlas.findRegion("019") : MyMainMenu.publicAtlas.findRegion("002");
            int y = i == 7 ? 260 : 265;
            MyImgButton button = new MyImgButton(r, pr, (i - 4) * 130 + 175, y, "box" + i, 0);
            MyImage image = new MyImage(lotteryAtlas.findRegion("023"), (i - 4) * 130 + 220, 325, 4);
            button.setOrigin(64,  54.5f);
            button.setColor(1, 1, 1, 0.2f);
            button.addAction(Actions.alpha(1, 0.5f));
            group1.addActor(button);
            if (i != 7)
                group1.addActor(image);
            if (i == 7)
                button.standOut(1.15f);
        }

        // Badge in the box7 column, handed to getVipLottery when box7 is tapped.
        MyImage vipBiaoJi = new MyImage(lotteryAtlas.findRegion("020"), 617, 335, 4);
        group1.addActor(vipBiaoJi);
        // The VIP prize is drawn once during setup from ids 1001 to 1004, before any box is
        // tapped.
        int result = GTools.getRandom(1001, 1004);
        if (result > -1) {
            vipLottery = getRandomLottery(result);
            addLotteryRandomRemove(vipLottery.getId());
        }
        // Sits on group1, so it receives taps on every box; touchDown returns true so that touchUp
        // is delivered.
        group1.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer counts, so a second finger cannot start another draw.
                if (event.getPointer() == 0) {
                    final Actor target = event.getTarget();
                    GSound.playSound("u_getitem.ogg");
                    // box7 matches none of the names box0 to box6, so the loop below does nothing
                    // for a VIP tap.
                    if (target.getName().equals("box7")) {
                        getVipLottery(lotteryGroup, (MyImgButton) target, vipBiaoJi);
                    }
                    for (int i = 0; i < 7; i++) {
                        if (target.getName().equals("box" + i)) {
                            if (MySwitch.isStatistics && MyMainMenu.rankId == 1) {
                                GMain.payInter.updateSpend("6_6_新手_1关抽奖");
                            }
                            lotteryRandomRemove.clear();
                            pressButtonIndex = i;
                            // If the roll is not above the drop threshold, randomLottery keeps its
                            // previous value and getLotteryNum is not called.
                            if (GTools.getRandom(1, 100) > task.getDrop()) {
                                int r0= judgeLotteryRandomRemove();
                                if (r0 > -1) {
                                    randomLottery = getRandomLottery(r0);
                                    addLotteryRandomRemove(randomLottery.getId());
                                }
                                // A prize of type 6 with num 25 also records medal data through
                                // saveMedalData(10, 0).
                                if (randomLottery.getType() == 6 && randomLottery.getNum() == 25)
                                    MyMainMenu.saveMedalData(10, 0);
                                getLotteryNum(randomLottery);
                            }
                            // The remaining six prizes are drawn in a fixed order, each id
                            // recorded before the next draw; thirdLottery comes from the VIP pool
                            // 1001 to 1004 instead of judgeLotteryRandomRemove.
                            int r1 = judgeLotteryRandomRemove();
                            if (r1 > -1) {
                                firstLottery = getRandomLottery(r1);
                                addLotteryRandomRemove(firstLottery.getId());
                            }
                            int r2 = judgeLotteryRandomRemove();
                            if (r2 > -1) {
                                secondLottery = getRandomLottery(r2);
                                addLotteryRandomRemove(secondLottery.getId());
                            }
                            int r3 = GTools.getRandom(1001, 1004);
                            if (r3 > -1) {
                                thirdLottery = getRandomLottery(r3);
                                addLotteryRandomRemove(thirdLottery.getId());
                            }
                            int r4 = judgeLotteryRandomRemove();
                            if (r4 > -1) {
                                fourLottery = getRandomLottery(r4);
                                addLotteryRandomRemove(fourLottery.getId());
                            }
                            int r5 = judgeLotteryRandomRemove();
                            if (r5 > -1) {
                                fiveLottery = getRandomLottery(r5);
                                addLotteryRandomRemove(fiveLottery.getId());
                            }
                            int r6 = judgeLotteryRandomRemove();
                            if (r6 > -1) {
                                sixLottery = getRandomLottery(r6);
                                addLotteryRandomRemove(sixLottery.getId());
                            }

                            // The burst x follows the tapped index, i * 130 + 215, for example 475
                            // for box2.
                            particle_bombstar.create(i * 130 + 215, 215, particlesGroup);

                            // Runs after the shake: it takes the lottery overlay off the stage,
                            // empties it and opens initLotteryShow.
                            Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                @Override
                                public boolean run(float delta, Actor actor) {
                                    lotteryGroup.remove();
                                    lotteryGroup.clear();
                                    initLotteryShow();
                                    return false;
                                }
                            });

                            // Centres the pivot so the shake turns the box about its middle.
                            target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
                            // Two cycles of +15, -15, -15, +15 degrees at 0.03 s each bring the
                            // rotation back to zero; 8 * 0.03 = 0.24 s of shake plus a 0.03 s
                            // delay means the overlay closes 0.27 s after the tap.
                            target.addAction(Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.rotateBy(15, 0.03f), Actions.rotateBy(-15, 0.03f), Actions.rotateBy(-15, 0.03f), Actions.rotateBy(15, 0.03f))), Actions.delay(0.03f), remove));
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
        // group1 is added after the title and images, so the boxes are drawn above them.
        lotteryGroup.addActor(group1);
    }

	/*
	 * Builds the post-level lottery overlay and applies pre-level setup for a game screen.
	 * initLotteryShow awards and shows eight prize slots on the top layer. Its confirm button writes
	 * stars and unlocks into MyData.gameData, saves record 0 and opens the ranking list; that list's
	 * return path unloads the lottery atlas and switches to the menu. initMapBG sets the static task
	 * that the lottery reads for slots with no preset prize, so in level mode it must run before the
	 * overlay is built. initOpenWish stores wish effects in fields, several of them static, so those
	 * effects outlive this instance.
	 */

	private void initLotteryShow() {
		// 初始化抽奖字体
		lotteryFont = GAssetsManager.getBitmapFont("lottery.fnt");
		Group group = new Group();
		GShapeSprite mengban = new GShapeSprite();
		// Full 848x480 rectangle in the menu's mask colour, drawn behind the panel.
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		group.addActor(mengban);
		GStage.addToLayer(GLayer.top, group);
		MyImage ditu = new MyImage(MyMainMenu.publicAtlas.findRegion("011"),//
				424f,//
				255f, 4);
		MyImage ditu2 = new MyImage(lotteryAtlas.findRegion("003"),//
				307f, 109.5f, 4);
		group.addActor(ditu);
		group.addActor(ditu2);
		// 初始化抽奖
		Array<MyData.Lottery> lotteryList = new Array<MyData.Lottery>();
		lotteryList.add(randomLottery);
		lotteryList.add(firstLottery);
		lotteryList.add(secondLottery);
		lotteryList.add(thirdLottery);
		lotteryList.add(fourLottery);
		lotteryList.add(fiveLottery);
		lotteryList.add(sixLottery);
		lotteryList.add(vipLottery);
		// Puts the drawn prize at the pressed slot. With pressButtonIndex 2 the list becomes
		// second, first, random, third, and so on; index 7 stays the VIP entry only while
		// pressButtonIndex is not 7.
		lotteryList.swap(0, pressButtonIndex);
		Group group1 = new Group();
		for (int i = 0; i < 8; i++) {
			
			// Slot 7 sits at a fixed position outside the grid, and the break ends the loop there.
			// VIP players see and, unless already received, are granted vipLottery; others get a
			// random decorative image with no count and no reward.
			if(i == 7) {
				if(MyData.gameData.isVIP()){
					MyImage li = new MyImage(lotteryAtlas.findRegion("035"), 240 * 2 + 79, 250, 0);
					MyImage bo = new MyImage(MyMainMenu.publicAtlas.findRegion(vipLottery.getImage()), 240 * 2 + 141.5f, 309, 4);
					bo.setOrigin(bo.getWidth() / 2, bo.getHeight() / 2);
					bo.setScale(0.5f);
					MyNumber num = new MyNumber(lotteryAtlas.findRegion("007"), 240 * 2 + 136.5f, 335, 0, -2, vipLottery.getNum(), 10);
					MyImage cadre = new MyImage(lotteryAtlas.findRegion("006"), 240 * 2 + 137, 337, 2);
					group.addActor(li);
					group.addActor(bo);
					group.addActor(num);
					group.addActor(cadre);
					if(!isGetVipLettery){
						getLotteryNum(vipLottery);
					}
				}else {
					MyImage li = new MyImage(lotteryAtlas.findRegion("035"), 240 * 2 + 79, 250, 0);
					String[] s = { "024", "025", "028" , "029"};
					MyImage bo = new MyImage(lotteryAtlas.findRegion(s[GTools.getRandom(0, s.length - 1)]), 240 * 2 + 141.5f, 309, 4);
					group.addActor(li);
					group.addActor(bo);
				}
				break;
			}
			
			// 第二行从第5个开始
			int x = 0;
			int column = i;
			if (i >= 4) {
				x = 115;
				column = i - 4;
			}

			if (pressButtonIndex == i) {
				MyImage kuanLi = new MyImage(lotteryAtlas.findRegion("005"), 160 + column * 133, 135 + x, 0);
				group.addActor(kuanLi);
			} else {
				if(i != 7) {
					MyImage kuanLi = new MyImage(lotteryAtlas.findRegion("004"), 160 + column * 133, 135 + x, 0);
					group.addActor(kuanLi);
				}else{
					MyImage kuanLi = new MyImage(lotteryAtlas.findRegion("035"), 160 + column * 133, 135 + x, 0);
					group.addActor(kuanLi);
				}
			}
			// A null entry becomes a role fragment drop. The roll picks the first j whose
			// probability threshold is at least the random value, and adds that entry's count to
			// the matching fragment counter in game data. If no threshold matches, the previous
			// dropForgID and dropNum are reused.
			if (lotteryList.get(i) == null) {
				
				int randomRoleFrag = GTools.getRandom(0, 100);
				for (int j = 0; j < task.getDropTypeProbability().length; j++) {
					if(randomRoleFrag <= task.getDropTypeProbability()[j]){
						dropForgID = task.getDropType()[j];
						dropNum = task.getDropNum()[j];
						break;
					}
				}
				
				String forgName = null;
				String imgID = null;

				// Only ids 1-5 are handled; any other id leaves forgName and imgID null.
				switch (dropForgID) {
				case 1:
					forgName = "艳艳碎片";
					imgID = "86";
					MyData.gameData.setRoleFrag0(MyData.gameData.getRoleFrag0() + dropNum);
					break;
				case 2:
					forgName = "小包碎片";
					imgID = "89";
					MyData.gameData.setRoleFrag1(MyData.gameData.getRoleFrag1() + dropNum);
					break;
				case 3:
					forgName = "电眼男神碎片";
					imgID = "90";
					MyData.gameData.setRoleFrag2(MyData.gameData.getRoleFrag2() + dropNum);
					break;
				case 4:
					forgName = "boss姐姐碎片";
					imgID = "87";
					MyData.gameData.setRoleFrag3(MyData.gameData.getRoleFrag3() + dropNum);
					break;
				case 5:
					forgName = "风之子碎片";
					imgID = "88";
					MyData.gameData.setRoleFrag4(MyData.gameData.getRoleFrag4() + dropNum);
					break;
				}
				
				MyImage crazyImg = new MyImage(MyMainMenu.publicAtlas.findRegion(imgID), 227.5f + column * 133,
						200 + x, 4);
				crazyImg.setOrigin(crazyImg.getWidth() / 2, crazyImg.getHeight() / 2);
				crazyImg.setScale(0.8f);
				group.addActor(crazyImg);
				Label crazyLabel = new Label(forgName, new Label.LabelStyle(lotteryFont, new Color(0xffcc00ff)));
				crazyLabel.setWrap(true);
				crazyLabel.setWidth(105);
				// libGDX alignment 10 is top (2) plus left (8), applied within the 105-pixel
				// wrapped width.
				crazyLabel.setAlignment(10);
				crazyLabel.setPosition(column * 133 + 230 - crazyLabel.getWidth() / 2,
						145 + x);
				MyNumber num = new MyNumber(lotteryAtlas.findRegion("007"), 217.5f + column * 133, 220 + x, 0, -2, dropNum, 10);
				MyImage cadre = new MyImage(lotteryAtlas.findRegion("006"), 218f + column * 133, 222 + x, 2);
				group.addActor(num);
				group.addActor(cadre);
				group.addActor(crazyLabel);

			} else {
				MyImage crazyImg = new MyImage(MyMainMenu.publicAtlas.findRegion(lotteryList.get(i).getImage()),
						222.5f + column * 133, 194 + x, 4);
				crazyImg.setOrigin(crazyImg.getWidth() / 2, crazyImg.getHeight() / 2);
				crazyImg.setScale(0.5f);
				group.addActor(crazyImg);
				MyNumber num = new MyNumber(lotteryAtlas.findRegion("007"), //
						217.5f + column * 133, //
						220 + x, 0, -2, lotteryList.get(i).getNum(), 10);
				MyImage cadre = new MyImage(lotteryAtlas.findRegion("006"),//
						218f + column * 133, //
						222 + x, 2);
				group.addActor(num);
				group.addActor(cadre);
				Label crazyLabel = new Label(lotteryList.get(i).getInfo(), new Label.LabelStyle(lotteryFont,
						new Color(0xffcc00ff)));
				crazyLabel.setPosition(column * 133 + 226 - crazyLabel.getWidth() / 2,
						145 + x);
				group.addActor(crazyLabel);
			}
		}

		// A null randomLottery means the pressed slot held a fragment. Its name comes from
		// getLotteryForgName, and its count from the dropNum left by the loop.
		String lotteryName;
		int lotteryNum;
		if (randomLottery == null) {
			lotteryName = getLotteryForgName();
			lotteryNum = dropNum;
		} else {
			lotteryName = getLotteryName(randomLottery);
			lotteryNum = randomLottery.getNum();
		}
		// The VIP prize is added to the message only for VIP players who had not already received
		// it.
		if (isGetVipLettery) {
			MyMainMenu.hint("获得:" + lotteryName + "x" + lotteryNum + "!", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60f);
		} else if (MyData.gameData.isVIP()) {
			MyMainMenu.hint("获得:" + lotteryName + "x" + lotteryNum + "、"+ getLotteryName(vipLottery) + "x" + vipLottery.getNum() + "!", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60f);
		} else {
			MyMainMenu.hint("获得:" + lotteryName + "x" + lotteryNum + "!", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60f);
		}
		// Cleared so the next overlay grants the VIP prize again and starts its fragment roll from
		// 0.
		isGetVipLettery = false;
		dropNum = 0;
		dropForgID = 0;
		MyImgButton sure = new MyImgButton(MyMainMenu.publicAtlas.findRegion("close"),
				MyMainMenu.publicAtlas.findRegion("close"), 683, 90, "sure",0);
		// Both buttons start fully transparent and fade in over half a second.
		sure.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.alpha(1f, 0.5f)));
		MyImgButton allget = new MyImgButton(lotteryAtlas.findRegion("021"),//
				lotteryAtlas.findRegion("021"), 295, 365, "allGet",0);
		allget.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.alpha(1f, 0.5f)));
		allget.standOut(1.15f);
		sure.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(MySwitch.isStatistics && MyMainMenu.rankId == 1){
					GMain.payInter.updateSpend("6_7_新手_1关领取");
				}
				index = 0;
				// Only the entry at rankId - 1 is processed. A rankId of 0 or one past the array
				// length leaves stars and unlocks untouched.
				for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
					if (i != MyMainMenu.rankId - 1) {
						continue;
					}
					// Keeps the best star count; a worse run never lowers it.
					if (MyData.gameData.getRankStar()[i] < starNum) {
						MyData.gameData.getRankStar()[i] = starNum;
					}
					if (MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 23) {
						mainQuestTypeRank(MyData.gameData.getMainQusetId());
					}

					// After a cleared level, the next level opens only if it is still closed; i <
					// 59 keeps i + 1 at most 59. Opening levels 1, 2, 3, 5, 6 and 11 also sets
					// fixed unlock entries, and the first three mark tutorial steps finished.
					// isRankOver is cleared either way.
					if (isRankOver) {
						if(i < 59 && MyData.gameData.getRankOpen()[i + 1] == 0){
							MyData.gameData.getRankOpen()[i + 1] = 1;
							if((i+1) == 1){
								MyData.gameData.getUnlock()[1] = 1;
								MyData.gameData.setFinishTeachFirstRank(true);
							}
							if((i+1) == 2){
								MyData.gameData.getUnlock()[2] = 1;
								MyData.gameData.setFinishTeachSecondRank(true);
								
							}
							if((i+1) == 3){
								MyData.gameData.getUnlock()[3] = 1;
								MyData.gameData.setFinishTeachThirdRank(true);
								
							}
							if((i+1) == 5){
								MyData.gameData.getUnlock()[5] = 1;
							}
							if((i+1) == 6){
								MyData.gameData.getUnlock()[6] = 1;
							}
							if((i+1) == 11){
								MyData.gameData.getUnlock()[7] = 1;
							}
							isRankJustOpen = true;
						}
						isRankOver = false;
					}
					
					break;
				}
				starNum = 0;
				// Per-run state is reset before saving, so the record and the ranking list see a
				// finished run.
				MyMainMenu.rankId = 0 ;
				MyRank.isChangRanking = true;
				MyMainMenu.saveMedalData(1, 0);
				MyMainMenu.saveMedalData(27, 0); 

				// Written after all star, unlock and medal changes so they persist together.
				GRecord.writeRecord(0, MyData.gameData);
				MyRank.setRankStatus(ST_USEITEM);
				MyRank.setPause(false);
				// Leaving the ranking list unloads the lottery atlas and then switches to the menu
				// screen.
				RankingListGroup main = new RankingListGroup() {
					@Override
					public void backToMenu() {
						if(MySwitch.isStatistics && MyMainMenu.rankId == 1){
							GMain.payInter.updateSpend("6_8_新手_1关排行榜");
						}
						GAssetsManager.unloadTextureAtlas("lottery.pack");
						MyRank.this.setScreen(GMain.loadMenu);
						super.backToMenu();
					}
				};
				GStage.addToLayer(GLayer.top, main);
			}
		});
		allget.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				// All-get costs 50 diamonds, deducted before any prize is granted.
				if (MyData.gameData.getDiamond() >= 50) {
					if(MySwitch.isStatistics){
						GMain.payInter.updateSpend(MyMainMenu.rankId + "关全部领取");
					}
					MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 50);
					String dropName = "";
					// size - 1 leaves out the VIP entry, and the pressed slot is skipped. That
					// leaves at least six names, so the substring that trims the trailing
					// separator never sees an empty string.
					for (int i = 0; i < lotteryList.size - 1; i++) {
						if(i != pressButtonIndex){
							getLotteryNum(lotteryList.get(i));
							dropName += getLotteryName(lotteryList.get(i)) + "x" + lotteryList.get(i).getNum() + "、";
						}
					}

					MyMainMenu.hint("获得:" + dropName.substring(0, dropName.length() - 1) + "!", MyLoadAssets.tipsFont,
							new Color(1f, 1f, 1f, 1f), 60);
					
					// Hidden after a successful purchase so it can be bought only once per
					// overlay.
					allget.setVisible(false);

				} else {
					// With too few diamonds, the switch flags choose between two purchase dialogs
					// or a plain text hint.
					if (!MySwitch.isDX) {
						if (MySwitch.isXiaoMi) {
							initDiamonShortage(false, false, false, false, 10);
						} else {
							addFiveteen(false, false, false, false);
						}
					} else {
						MyMainMenu.hint("钻石不足！~", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60);
					}
				}
			}
		});
		group.addActor(group1);
		group.addActor(sure);
		group.addActor(allget);
	}

	private void initMap() {
		changeMap(MAPNAME);
	}

	private void initMapBG() {

		// Outside mode 1 the background is random from GTools.getRandom(1, 6). In mode 1 it comes
		// from the level's task, which is also stored for the lottery.
		if (MyMainMenu.modelType != 1) {
			tempBgIndex = GTools.getRandom(1, 6);

		}else {
			task = MyData.taskData.get(MyMainMenu.rankId);
			tempBgIndex = task.getBgId();
		}

		changeBG(tempBgIndex);

	}

	// 打开愿望
	private void initOpenWish(MyData.Wish wishs) {
		// Each wish id sets one effect, and unknown ids change nothing. Pet, mount and role wishes
		// first save the current selection into the temp fields and set an isChange flag, then
		// overwrite the selection in game data, so that data holds the wish's values until they
		// are restored.
		switch (wishs.getId()) {
		case 1:
			roleRelay = 1;
			break;
		case 2:
			deathFly = 1;
			break;
		case 3:
			isChangeGold = true;
			break;
		case 4:
			// Saves the current pet and carry state before forcing pet 42 to be carried.
			tempWishPetId = MyData.gameData.getPetSelectId();
			tempPetIsTake = MyData.gameData.isTakePet();
			MyData.gameData.setPetSelectId(42);
			MyData.gameData.setTakePet(true);
			isChangePet = true;
			break;
		case 5:
			// Saves the current mount, level and carry state before forcing mount 0 at level 35 to
			// be carried.
			tempWishMountId = MyData.gameData.getMountSelectId();
			tempWishMountLev = MyData.gameData.getMountLev_0();
			tempMountIsTake = MyData.gameData.isTakeMount();
			MyData.gameData.setMountSelectId(0);
			MyData.gameData.setMountLev_0(35);
			MyData.gameData.setTakeMount(true);
			isChangeMount = true;
			break;
		case 6:
			tempWishMountId = MyData.gameData.getMountSelectId();
			tempWishMountLev = MyData.gameData.getMountLev_1();
			tempMountIsTake = MyData.gameData.isTakeMount();

			MyData.gameData.setMountSelectId(1);
			MyData.gameData.setMountLev_1(50);
			MyData.gameData.setTakeMount(true);
			isChangeMount = true;
			break;
		case 7:
			// Saves the role id and level before switching to role 1 at level 35; wish 8 does the
			// same with role 2 at level 50.
			tempWishRoleId = MyData.gameData.getRoleSelectId();
			tempWishRoleLev = MyData.gameData.getRoleLev_1();
			MyData.gameData.setRoleSelectId(1);
			MyData.gameData.setRoleLev_1(35);
			isChangeRole = true;
			break;
		case 8:
			tempWishRoleId = MyData.gameData.getRoleSelectId();
			tempWishRoleLev = MyData.gameData.getRoleLev_2();
			MyData.gameData.setRoleSelectId(2);
			MyData.gameData.setRoleLev_2(50);
			isChangeRole = true;
			break;
		case 9:
			tempWishPetId = MyData.gameData.getPetSelectId();
			tempPetIsTake = MyData.gameData.isTakePet();
			MyData.gameData.setPetSelectId(36);
			MyData.gameData.setTakePet(true);
			isChangePet = true;
			break;
		case 10:
			DoubleGold = 2;
			break;
		case 11:
			// Static, so the effect stays set beyond this screen instance until it is assigned
			// again.
			goldFrequently = true;
			break;
		case 12:
			enemyKillIncrement = true;
			break;
		case 13:
			// Wishes 13-16 set showScoreNum to 5, 10, 15 or 20.
			showScoreNum = 5;
			break;
		case 14:
			showScoreNum = 10;
			break;
		case 15:
			showScoreNum = 15;
			break;
		case 16:
			showScoreNum = 20;
			break;
		case 17:
			// The rush distance is the target minus 275; wish 17 gives 450 - 275 = 175, and wish
			// 25 gives 3250 - 275 = 2975.
			rushDistance = 450 - 275;
			isWishRush = true;
			break;
		case 18:
			rushDistance = 650 - 275;
			isWishRush = true;
			break;
		case 19:
			rushDistance = 850 - 275;
			isWishRush = true;
			break;
		case 20:
			rushDistance = 1050 - 275;
			isWishRush = true;
			break;
		case 21:
			rushDistance = 1250 - 275;
			isWishRush = true;
			break;
		case 22:
			rushDistance = 1750 - 275;
			isWishRush = true;
			break;
		case 23:
			rushDistance = 2250 - 275;
			isWishRush = true;
			break;
		case 24:
			rushDistance = 2750 - 275;
			isWishRush = true;
			break;
		case 25:
			rushDistance = 3250 - 275;
			isWishRush = true;
			break;
		case 26:
			// Combines a 375-distance rush with the relay and death-fly effects of wishes 1 and 2.
			rushDistance = 650 - 275;
			isWishRush = true;
			roleRelay = 1;
			deathFly = 1;
			break;
		}
	}

	/*
	 * Builds the in-game pause overlay and creates the particle effect systems for a run screen.
	 * initParticleSystem makes every GParticleSystem from particle.pack and stores it in an instance
	 * or static field; other classes read the static ones by name. initPause then uses
	 * liBao_GouMaiFuHuo together with MyMainMenu's shared atlas and kefu particle, so the particle
	 * setup has to run first. initPause stacks a half-transparent mask and a Group of images and
	 * buttons on the top layer, and one listener on that group routes button releases by actor name.
	 * initPet can add the selected pet sprite to the sprite layer and publishes it through the static
	 * pet field.
	 *
	 * Static fields here are shared across all instances, so each later call to initParticleSystem
	 * replaces the systems that other code reads.
	 */

    // 初始化暂停
    private void initPause() {
        // Reports to GMain.payInter only when the statistics switch is on; the string is passed
        // through unchanged.
        if(MySwitch.isStatistics){
            GMain.payInter.updateSpend("\u6682\u505c");
        }

        // Pausing the payment interface depends only on MySwitch.isPauseGame and does not depend
        // on the statistics switch.
        if(MySwitch.isPauseGame){
            GMain.payInter.pause();
        }
        GShapeSprite mengban = new GShapeSprite();
        // A filled rectangle from the origin covering 848 by 480. Black at alpha 0.5 dims the game
        // behind the panel.
        mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mengban.setColor(new Color(0, 0, 0, 0.5f));
        // Added to the top layer before pauseGroup. It is a local captured by the listener below,
        // which removes it on goAgain.
        GStage.addToLayer(GLayer.top, mengban);
        pauseGroup=new Group();
        battleField = GAssetsManager.getTextureAtlas("battlefield.pack");
        // 424, 240 is half of 848 by 480, so the panel sits in the middle of the mask. The second
        // image shares that x and sits higher, at y 114.
        MyImage image = new MyImage(battleField.findRegion("117"), 424, 240, 4);
        MyImage image1 = new MyImage(battleField.findRegion("116"), 424, 114, 4);
        MyImgButton buttonVedio;
        // Without DX, goAgain sits at y 226 below the buy button at 142. In DX the buy button is
        // never added, so goAgain moves up to 152, near the slot the buy button would use.
        if (!MySwitch.isDX) {
            buttonVedio = new MyImgButton(battleField.findRegion("114"), battleField.findRegion("114"), 299, 226, "goAgain", 0);
        } else {
            buttonVedio = new MyImgButton(battleField.findRegion("114"), battleField.findRegion("114"), 299, 152, "goAgain", 0);
        }
        // Built in every mode but added to pauseGroup, with its effect, only when isDX is false.
        // The name strings given to each button are what touchUp matches.
        MyImgButton buttonBuy = new MyImgButton(battleField.findRegion("115"), battleField.findRegion("115"), 299, 142, "buyLibao", 0);
        MyImgButton buttonBack = new MyImgButton(battleField.findRegion("113"), battleField.findRegion("113"), 299, 295, "goMenu", 0);

        pauseGroup.addActor(image);
        pauseGroup.addActor(image1);
        pauseGroup.addActor(buttonVedio);
        if (!MySwitch.isDX) {
            pauseGroup.addActor(buttonBuy);
        }

        // Uses MyMainMenu.publicAtlas instead of battleField, so this depends on that static atlas
        // being set up by the main menu.
        MyImgButton kefuButton=new MyImgButton(MyMainMenu.publicAtlas.findRegion("055"), MyMainMenu.publicAtlas.findRegion("055"), 766, 23, "kefu", 0);
        pauseGroup.addActor(kefuButton);
        // Centre is position plus half the size. For the button at (766, 23) with width w and
        // height h, the sprite spawns at (766 + w/2, 23 + h/2).
        kefuSprite=MyMainMenu.particle_kefu
                .create(kefuButton.getX()+kefuButton.getWidth()/2
                        ,kefuButton.getY()+kefuButton.getHeight()/2
                        ,pauseGroup);

        if(!MySwitch.isDX){
            // The libao effect gets its own group on the top layer rather than living in
            // pauseGroup, so removing pauseGroup on goAgain does not remove that group.
            GEffectGroup liBaoEffectGroup=new GEffectGroup();
            libao=liBao_GouMaiFuHuo.create(buttonBuy.getX()+buttonBuy.getWidth()/2
                    ,buttonBuy.getY()+buttonBuy.getHeight()/2
                    ,liBaoEffectGroup);
            GStage.addToLayer(GLayer.top,liBaoEffectGroup);
        }
        pauseGroup.addActor(buttonBack);
        GStage.addToLayer(GLayer.top, pauseGroup);
        // One listener on the group serves every button. Touches on children bubble up to it, and
        // event.getTarget() tells which child was hit.
        pauseGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click sound plays for any touch inside the group, including touches on the
                // panel images, before the target is checked.
                GSound.playSound("u_buttom.ogg");
                // Returning true only for MyImgButton targets means touchUp is delivered only for
                // presses that began on a button; touches on the images are declined.
                if (event.getTarget() instanceof MyImgButton) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer is handled, so a second finger released over a button
                // triggers nothing.
                if(event.getPointer()==0){
                    super.touchUp(event, x, y, pointer, button);
                    // The name is the action string passed to the MyImgButton constructor above.
                    // The four checks are separate ifs, but the names differ, so at most one
                    // matches.
                    Actor name1 = event.getTarget();
                    if (name1.getName().equals("goAgain")) {
                        // Frees libao only in the mode that created it, mirroring the isDX test in
                        // initPause.
                        if(!MySwitch.isDX){
                            libao.free();
                        }
                        // The group and mask are removed before daojishi() runs, so the overlay is
                        // already gone when that call starts.
                        GStage.removeActor(GLayer.top, pauseGroup);
                        GStage.removeActor(GLayer.top, mengban);
                        daojishi();
                    }
                    if (name1.getName().equals("buyLibao")) {
                        addLibao(true, false, false, false);
                    }
                    if (name1.getName().equals("goMenu")) {
                        // Reported only when statistics are on, and always before ifGoMenu() runs.
                        if(MySwitch.isStatistics){
                            GMain.payInter.updateSpend("\u56de\u4e3b\u83dc\u5355");
                        }
                        ifGoMenu();
                    }
                    if(name1.getName().equals("kefu")){
                       kefu();
                    }
                }
            }
        });
        // When MyMainMenu.isCaseB is set, addLibao runs once as soon as the panel is built. It
        // passes false as the first flag, where the buy button passes true.
        if (MyMainMenu.isCaseB) {
            addLibao(false, false, false, false);
        }
    }

    private void initPet() {
        // Skipped when no pet is taken or the isTeach flag is on; in that case the static pet
        // field keeps whatever it held before.
        if (MyData.gameData.isTakePet() && !MyMainMenu.isTeach) {
                // Animation data for the selected pet's name is loaded first, then the sprite is
                // constructed from that same name.
                GAnimationManager.load(MyData.petData.get(MyData.gameData.getPetSelectId()).getName());
                pet=new MyPetSprite(MyData.petData.get(MyData.gameData.getPetSelectId()).getName(),"move",(byte)2,true);
                // Fixed spot (180, 333) on the sprite layer, independent of screen state.
                pet.setPosition(180f, 333f);
                GStage.addToLayer(GLayer.sprite, pet);
        }
    }

    /**
     * Creates each system from a .px effect name in particle.pack plus two counts that the
     * constructor takes; most then call setToAdditiveGroup(true). This has to run before
     * initPause, which builds libao from liBao_GouMaiFuHuo.
     */
    private void initParticleSystem() {
        // particle_petbj is the only system explicitly set to false. Others, such as bossjisha2,
        // particle_space1, particle_speed and the ui_huafei_jia ones, never call
        // setToAdditiveGroup at all.
        particle_petbj = new GParticleSystem("UI_chongwubj.px", "particle.pack", 1, 1);
        particle_petbj.setToAdditiveGroup(false);
        bossdeath = new GParticleSystem("bossdeath.px", "particle.pack", 1, 1);
        bossdeath.setToAdditiveGroup(true);
        mountFire1 = new GParticleSystem("vehicleair1.px", "particle.pack", 1, 1);
        mountFire1.setToAdditiveGroup(true);
        mountFire2 = new GParticleSystem("vehicle2air.px", "particle.pack", 1, 1);
        mountFire2.setToAdditiveGroup(true);
        bossjisha = new GParticleSystem("bossjisha1.px", "particle.pack", 1, 1);
        bossjisha.setToAdditiveGroup(true);
        guankashengli = new GParticleSystem("guankashengli1.px", "particle.pack", 1, 1);
        guankashengli.setToAdditiveGroup(true);
        bossjisha2 = new GParticleSystem("bossjisha2.px", "particle.pack", 1, 1);
        guankashengli2 = new GParticleSystem("guankashengli2.px", "particle.pack", 1, 1);
        UI_zhuahuobaoxiang = new GParticleSystem("UI_zhuahuobaoxiang.px", "particle.pack", 1, 1);
        UI_zhuahuobaoxiang.setToAdditiveGroup(true);
        UI_mubiaofenshu = new GParticleSystem("UI_mubiaofenshu.px", "particle.pack", 1, 1);
        UI_mubiaofenshu.setToAdditiveGroup(true);
        // The counts vary by system: bombstar gets 20 and 20, coinDisappear 60 and 60, dianshiCJ
        // 80 and 80. particle1 further down is the only system with two different counts, 10 and
        // 20.
        particle_bombstar = new GParticleSystem("bombstar.px", "particle.pack", 20, 20);
        particle_bombstar.setToAdditiveGroup(true);
        particle_jump2 = new GParticleSystem("jump2.px", "particle.pack", 10, 10);
        particle_jump2.setToAdditiveGroup(true);
        particle_moveFog = new GParticleSystem("moveFog.px", "particle.pack", 5, 5);
        particle_moveFog.setToAdditiveGroup(true);
        particle_coinDisappear = new GParticleSystem("coinDisappear.px", "particle.pack", 60, 60);
        particle_coinDisappear.setToAdditiveGroup(true);

        particle_tread = new GParticleSystem("tread.px", "particle.pack", 20, 20);
        particle_tread.setToAdditiveGroup(true);
        particle_dianshiCJ = new GParticleSystem("dianshiCJ.px", "particle.pack", 80, 80);
        particle_dianshiCJ.setToAdditiveGroup(true);
        particle_misslieLine = new GParticleSystem("misslieLine.px", "particle.pack", 20, 20);
        particle_misslieLine.setToAdditiveGroup(true);
        particle_rush = new GParticleSystem("fly.px", "particle.pack", 1, 1);
        particle_rush.setToAdditiveGroup(true);
        particle_rushx15 = new GParticleSystem("flyx15.px", "particle.pack", 1, 1);
        particle_rushx15.setToAdditiveGroup(true);
        particle_rushx2 = new GParticleSystem("flyx2.px", "particle.pack", 1, 1);
        particle_rushx2.setToAdditiveGroup(true);
        particle_rushS = new GParticleSystem("flyS.px", "particle.pack", 1, 1);
        particle_rushS.setToAdditiveGroup(true);
        particle_magnet = new GParticleSystem("magnet.px", "particle.pack", 1, 1);
        particle_magnet.setToAdditiveGroup(true);
        particle_magnetS = new GParticleSystem("magnetS.px", "particle.pack", 5, 5);
        particle_magnetS.setToAdditiveGroup(true);
        particle_bigx15 = new GParticleSystem("big2x15.px", "particle.pack", 1, 1);
        particle_bigx15.setToAdditiveGroup(true);
        particle_bigx2 = new GParticleSystem("big2x2.px", "particle.pack", 1, 1);
        particle_bigx2.setToAdditiveGroup(true);
        particle_bigS = new GParticleSystem("big2S.px", "particle.pack", 1, 1);
        particle_bigS.setToAdditiveGroup(true);
        particle_shield = new GParticleSystem("shield.px", "particle.pack", 1, 1);
        particle_shield.setToAdditiveGroup(true);
        particle_shieldx15 = new GParticleSystem("shieldx15.px", "particle.pack", 1, 1);
        particle_shieldx15.setToAdditiveGroup(true);
        particle_shieldx2 = new GParticleSystem("shieldx2.px", "particle.pack", 1, 1);
        particle_shieldx2.setToAdditiveGroup(true);
        particle_shieldS = new GParticleSystem("shieldS.px", "particle.pack", 1, 1);
        particle_shieldS.setToAdditiveGroup(true);
        particle_shieldClear = new GParticleSystem("shieldClear.px", "particle.pack", 1, 1);
        particle_shieldClear.setToAdditiveGroup(true);
        particle_eatItem = new GParticleSystem("eatItem.px", "particle.pack", 10, 10);
        particle_eatItem.setToAdditiveGroup(true);
        particle_space = new GParticleSystem("space.px", "particle.pack", 3, 3);
        particle_space.setToAdditiveGroup(true);
        particle_space1 = new GParticleSystem("space1.px", "particle.pack", 1, 1);
        particle1 = new GParticleSystem("missileFog.px", "particle.pack", 10, 20);
        particle1.setToAdditiveGroup(true);
        particle_speed = new GParticleSystem("speed.px", "particle.pack", 1, 1);
        paopao = new GParticleSystem("paopao.px", "particle.pack", 10, 10);
        paopao.setToAdditiveGroup(true);
        // The effect name contains a space and is looked up as written, so it has to match the
        // entry in particle.pack exactly.
        rankOverHole = new GParticleSystem("black hole_.px", "particle.pack", 1, 1);
        rankOverHole.setToAdditiveGroup(true);
        bossbeijizhong = new GParticleSystem("bossbeijizhong.px", "particle.pack", 5, 5);
        bossbeijizhong.setToAdditiveGroup(true);
        bossfangjineng = new GParticleSystem("bossfangjineng.px", "particle.pack", 1, 1);
        bossfangjineng.setToAdditiveGroup(true);
        bossskill011 = new GParticleSystem("bossskill011.px", "particle.pack", 1, 1);
        bossskill011.setToAdditiveGroup(true);
        Ultramanchidaojv = new GParticleSystem("Ultramanchidaojv.px", "particle.pack", 1, 1);
        Ultramanchidaojv.setToAdditiveGroup(true);
        Ultramandianqiu = new GParticleSystem("Ultramandianqiu.px", "particle.pack", 12, 12);
        Ultramandianqiu.setToAdditiveGroup(true);
        Ultramanguangxian = new GParticleSystem("Ultramanguangxian.px", "particle.pack", 1, 1);
        Ultramanguangxian.setToAdditiveGroup(true);
        bossItem = new GParticleSystem("daoju1.px", "particle.pack", 5, 5);
        bossItem.setToAdditiveGroup(true);
        // countdown gets no setToAdditiveGroup call, while countdown1 is set to true.
        countdown = new GParticleSystem("countdown.px", "particle.pack", 1, 1);
        countdown1 = new GParticleSystem("countdown1.px", "particle.pack", 1, 1);
        countdown1.setToAdditiveGroup(true);
        ui_missiontext = new GParticleSystem("ui_missiontext.px", "particle.pack", 3, 3);
        ui_missiontext.setToAdditiveGroup(true);
        ui_libao2 = new GParticleSystem("ui_libao2.px", "particle.pack", 1, 1);
        ui_libao2.setToAdditiveGroup(true);
        ui_score = new GParticleSystem("ui_score.px", "particle.pack", 1, 1);
        zhuaHuoBaoXiang = new GParticleSystem("ZhuaHuoBaoXiang.px", "particle.pack", 1, 1);
        pk_quanL = new GParticleSystem("PK_quanL.px", "particle.pack", 1, 1);
        pk_JieSuan = new GParticleSystem("PK_JieSuan.px", "particle.pack", 1, 1);
        // This is the system initPause uses to create the libao sprite over the buy button.
        liBao_GouMaiFuHuo = new GParticleSystem("LiBao_GouMaiFuHuo.px", "particle.pack", 1, 1);
        chaozhilibao2 = new GParticleSystem("chaozhilibao2.px", "particle.pack", 1, 1);
        chaozhilibao2.setToAdditiveGroup(true);
        chongcianniu = new GParticleSystem("anniu_chongci.px", "particle.pack", 1, 1);
        ui_FuHuoAnNiu = new GParticleSystem("UI_FuHuoAnNiu.px", "particle.pack", 1, 1);

        // The role variants load separate files whose suffixes differ in case, _Red and _RED.
        // Lookup uses the exact name, so each spelling must match the pack.
        particle_roleBigS = new GParticleSystem("big2S_Red.px", "particle.pack", 1, 1);
        particle_roleBigS.setToAdditiveGroup(true);
        particle_roleBigx2 = new GParticleSystem("big2x2_RED.px", "particle.pack", 1, 1);
        particle_roleBigx2.setToAdditiveGroup(true);
        particle_roleBigx15 = new GParticleSystem("big2x15_RED.px", "particle.pack", 1, 1);
        particle_roleBigx15.setToAdditiveGroup(true);
        particle_roleSpace = new GParticleSystem("space_BLUE.px", "particle.pack", 1, 1);
        particle_roleSpace.setToAdditiveGroup(true);

        beidongjineng = new GParticleSystem("beidongjineng.px", "particle.pack", 1, 1);
        beidongjineng.setToAdditiveGroup(true);
        ui_BaoXiang = new  GParticleSystem("UI_JieMianXiuGai_BaoXiang.px", "particle.pack", 1, 1);
        ui_BaoXiang.setToAdditiveGroup(true);
        ui_JianTou = new  GParticleSystem("UI_JieMianXiuGai_JianTou.px", "particle.pack", 1, 1);
        boxopen_s = new  GParticleSystem("boxopen_s.px", "particle.pack", 1, 1);
        boxopen_s.setToAdditiveGroup(true);
        get1000 = new GParticleSystem("get1k.px", "particle.pack", 1, 1);

        // The four jia systems, like get1000 above, are left without a setToAdditiveGroup call;
        // only ui_huafei_light gets one.
        ui_huafei_jia1 = new GParticleSystem("UI_huafei_jia1.px", "particle.pack", 1, 1);
        ui_huafei_jia2 = new GParticleSystem("UI_huafei_jia2.px", "particle.pack", 1, 1);
        ui_huafei_jia5 = new GParticleSystem("UI_huafei_jia5.px", "particle.pack", 1, 1);
        ui_huafei_jia10 = new GParticleSystem("UI_huafei_jia10.px", "particle.pack", 1, 1);
        ui_huafei_light = new GParticleSystem("UI_huafei_light.px", "particle.pack", 1, 1);
        ui_huafei_light.setToAdditiveGroup(true);

    }

	/*
	 * Builds the two result screens shown after a versus match, each as one scene2d Group placed on
	 * the map layer of GStage. initPkWait lays out a background, particle effects, the player and
	 * opponent actors, a score and a confirm button. initPkAccounts lays out a settlement view: score,
	 * journey distance, the cost currency with the reward, both names, the opponent's length, and hand
	 * images arranged by win or loss. Both read shared fields set elsewhere (topScore, opScore,
	 * opLenght, isPkWin and the static distance, lastJourney, isChangRanking) and several MyMainMenu
	 * atlases. Both buttons unload "statistics.pack" and "12.jpg" before either opening a ranking list
	 * or switching to the menu screen.
	 */
	
	private void initPkWait() {
		
		Group group = new Group();
		
		// Fetches the region under the same name the MyImage on the next line uses; the returned
		// value is discarded.
		GAssetsManager.getTextureRegion("12.jpg");
		group.addActor(new MyImage("12.jpg", 0, 0, 0));

		// Created before the player and opponent are added, and scene2d draws children in the
		// order they were added, so the effect is drawn beneath them.
		pk_quanL.create(424, 218, group);	
		group.addActor(MyMainMenu.plyer);
		group.addActor(MyMainMenu.opponent);
		
		MyImage vs = new MyImage(MyMainMenu.publicAtlas.findRegion("vs"), 424, 218, 4);
		group.addActor(vs);
		
		MyNumber nu = new MyNumber(MyMainMenu.publicAtlas.findRegion("041"), 424, 274, 0, 0, topScore, 10);
		// Overrides the constructor position to center the number on x=240; for example, a width
		// of 100 puts it at x=190.
		nu.setPosition(240 - nu.getNumImageWidth()/2,  380);
		JieSuanVS = MyMainMenu.pk_JieSuanVS.create(424, 218, group);
		pk_JieSuan.create(640, 390, group);
		
		MyImage page = new MyImage(plotBattlefieldAtlas.findRegion("50"), 424, 462, 4);
		MyImgButton queding = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"), MyMainMenu.anniuAtlas.findRegion("001"), 356, 400, "queding", 0);

		group.addActor(nu);
		group.addActor(page);
		group.addActor(queding);

		queding.addListener(new MyInputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");

				return false;
			};

			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				
            	GAssetsManager.unloadTextureAtlas("statistics.pack");
            	GAssetsManager.unloadTexture("12.jpg");
            	
            	// The null check lets repeated releases pass without freeing the sprite again.
            	if(JieSuanVS != null){
                	JieSuanVS.free();
                	JieSuanVS = null;
                }
            	
            	if(isChangRanking){
            		// backToMenu calls super first and then sets the menu screen, so the screen
            		// changes only when the list is closed.
            		RankingListGroup rankg = new RankingListGroup(){
						@Override
						public void backToMenu() {
							super.backToMenu();
							
                        	MyRank.this.setScreen(GMain.loadMenu);						}
            			
            		};
            		GStage.addToLayer(GLayer.top, rankg);
            	} else{
            		MyRank.this.setScreen(GMain.loadMenu);
            	}
			}
		});

		GStage.addToLayer(GLayer.map,group);
	}
	
	private void initPkAccounts() {
		
		Group group = new Group();
		
		GAssetsManager.getTextureRegion("12.jpg");
		MyImage background = new MyImage("12.jpg", 0, 0, 0);
		group.addActor(background);
		
        MyImage achievement_wave = new MyImage(plotBattlefieldAtlas.findRegion("37"), 424, 326, 4);
        MyNumber achievementNumber = new MyNumber(plotBattlefieldAtlas.findRegion("45"), 424, 289, 4, 0, topScore, 10);
        
        MyImage journeyScore = new MyImage(plotBattlefieldAtlas.findRegion("41"), 360, 310, 0);
        // The label and number are placed side by side and centered as a pair on x=424; with a
        // label width of 60 and a number width of 40, the label goes to 374 and the number to 434,
        // so the pair spans 374 to 474.
        MyNumber journeyNumber = new MyNumber(plotBattlefieldAtlas.findRegion("46"), journeyScore.getX() + journeyScore.getWidth()/2, 311, 0, 0, distance + lastJourney, 10);
        journeyScore.setPosition(424 - journeyScore.getWidth()/2 - journeyNumber.getNumImageWidth()/2,  journeyScore.getY());
        journeyNumber.setPosition(journeyScore.getX() + journeyScore.getWidth(),  311);
        
        MyImage costCoin = new MyImage(plotBattlefieldAtlas.findRegion("42"), 366, 334, 0);
        MyImage coinType = null;
        // Picks the currency icon for cost type 0 or 1; the same switch later decides which
        // balance gets the reward.
        switch (MyMainMenu.pkCostType) {
        	case 0:
        		coinType = new MyImage(MyMainMenu.publicAtlas.findRegion("032"), 431, 335, 0);
        		break;
        	case 1:
        		coinType = new MyImage(MyMainMenu.publicAtlas.findRegion("042"), 431, 335, 0);
        		break;
        }
        
        // Stays zero on a loss, so both the displayed reward and the credited amount are zero
        // unless isPkWin is true.
        int reward = 0;
        MyImage achievement;
        if(isPkWin){
            achievement = new MyImage(plotBattlefieldAtlas.findRegion("001"), 334, 10, 0);
            reward = MyMainMenu.pkGetRward;
        }else{
            achievement= new MyImage(plotBattlefieldAtlas.findRegion("002"), 334, 10, 0);
        }
        
        MyNumber mynumber = new MyNumber(plotBattlefieldAtlas.findRegion("47"), 447, 336, 0, 0, reward, 10);
        // Same centering as the journey row, over three pieces: label, coin icon and number, each
        // placed at the right edge of the one before it.
        costCoin.setPosition(424 - costCoin.getWidth()/2 - coinType.getWidth()/2 - mynumber.getNumImageWidth()/2,  costCoin.getY());
        coinType.setPosition(costCoin.getX() + costCoin.getWidth(),  coinType.getY());
        mynumber.setPosition(coinType.getX() + coinType.getWidth(),  mynumber.getY());
        

        MyImage plyer_head = new MyImage(plotBattlefieldAtlas.findRegion("40"), 424, 244, 4);

    	BitmapFont font = GAssetsManager.getBitmapFont("english.fnt");
        Label plyer_name = new Label(MyData.gameData.getPlayerName(), new Label.LabelStyle(font, new Color(255, 255, 255, 1)));
        plyer_name.setPosition(424 - plyer_name.getWidth()/2 , 236);
        
        Label competitor_name = new Label(MyMainMenu.opponentName, new Label.LabelStyle(font, new Color(255, 255, 255, 1)));
        competitor_name.setPosition(638 - competitor_name.getWidth()/2, 215);
        competitor_name.setScale(0.8f);

		MyNumber opponentScoreNumber = new MyNumber(plotBattlefieldAtlas.findRegion("48"), 638, 244, 4, 0, opScore, 10);
		
		MyImage opponentLenght = new MyImage(plotBattlefieldAtlas.findRegion("41"), 360, 255, 0);
        // The x given here is replaced by the next two lines, which center this row on x=638 the
        // same way as the journey row.
        MyNumber opponentLenghtNumber = new MyNumber(plotBattlefieldAtlas.findRegion("46"), journeyScore.getX() + journeyScore.getWidth()/2,  256, 0, 0 , opLenght, 10);
        opponentLenght.setPosition(638 - opponentLenght.getWidth()/2 - opponentLenghtNumber.getNumImageWidth()/2,  opponentLenght.getY());
        opponentLenghtNumber.setPosition(opponentLenght.getX() + opponentLenght.getWidth() , 256);
		
		MyImage leven_image = new MyImage(mapObjectsAtlas.findRegion("130"), 638, 169, 4);	
		// The region name is "b" followed by the player's head id plus one; a head id of 2 gives
		// "b3".
		MyImage opponent = new MyImage(MyMainMenu.pkheadAtlas.findRegion("b" + (MyData.gameData.getPlayerHeadId() + 1)), 636, 174, 4);
        
        MyImage leftHand = new MyImage(plotBattlefieldAtlas.findRegion("44"), 360, 255, 0);
		MyImage rightHand = new MyImage(plotBattlefieldAtlas.findRegion("43"), 360, 255, 0);
		
		// The two cases mirror each other: one hand sits at (245,45), while the other is rotated
		// 60 degrees, halved in scale and moved to (680,145).
		if (isPkWin) {
			leftHand.setPosition(245, 45);
			rightHand.setRotation(60);
			rightHand.setScale(0.5f);
			rightHand.setPosition(680, 145);
		} else {
			rightHand.setPosition(245, 45);
			leftHand.setRotation(60);
			leftHand.setScale(0.5f);
			leftHand.setPosition(680, 145);
		}
		
        
		MyImgButton close = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"), MyMainMenu.anniuAtlas.findRegion("001"), 356, 400, "queding", 0);
        

        // A final copy is needed because the anonymous listener can only capture effectively final
        // locals, and reward is reassigned above.
        final int reward2 = reward;
        close.addListener(new MyInputListener() {				
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
            	return false;
            };
            
            public void touchUp(InputEvent event, float x, float y, int pointer,
                    int button) {           	

            	GAssetsManager.unloadTextureAtlas("statistics.pack");
            	GAssetsManager.unloadTexture("12.jpg");
            	
            	// The reward is credited in the currency that was paid for the PK.
        		switch (MyMainMenu.pkCostType) {
            	case 0:
            		MyData.gameData.setGold(MyData.gameData.getGold() + reward2);
            		break;
            	case 1:
            		MyData.gameData.setDiamond(MyData.gameData.getDiamond() + reward2);
            		break;
            	}
            	
            	if(isChangRanking){
            		RankingListGroup rankg = new RankingListGroup(){
						@Override
						public void backToMenu() {
							super.backToMenu();
							
                        	MyRank.this.setScreen(GMain.loadMenu);
						}
            			
            		};
            		GStage.addToLayer(GLayer.top, rankg);
            	} else{
            		MyRank.this.setScreen(GMain.loadMenu);
            	}
            }
        });
		
        group.addActor(background);
        // Created after the background and before the result image, so the glow is drawn between
        // them.
        MyMainMenu.pk_FaGuang.create(424, 177, group);
        group.addActor(achievement);
        group.addActor(achievement_wave);
        group.addActor(achievementNumber);

        group.addActor(journeyScore);
        group.addActor(journeyNumber);
        group.addActor(costCoin);
        group.addActor(coinType);
        group.addActor(mynumber);
        group.addActor(plyer_head);
        group.addActor(plyer_name);
        group.addActor(competitor_name);
        group.addActor(opponentLenght);
        group.addActor(opponentLenghtNumber);
        group.addActor(opponentScoreNumber);
        group.addActor(leven_image);
        group.addActor(opponent);
        group.addActor(leftHand);
        group.addActor(rightHand);
        // Added last so the button is drawn above every other child.
        group.addActor(close);
        
        GStage.addToLayer(GLayer.map, group);
        
	}

	/*
	 * Builds the end-of-level results panel and resets per-run state before a new level.
	 * initPlotBattlefieldInterface reads the shared static run results (socreNumber, task, taskNum,
	 * isRankOver) and the scoreGoal and taskGoal fields. From them it awards up to three stars and
	 * pays out coins, then wires restart, upgrade, continue and kefu buttons that each fade the panel
	 * before acting. initRank clears those statics, builds the UI layer groups and picks music, so it
	 * must run before a run writes the results the panel later reads.
	 */
	private void initPlotBattlefieldInterface()
	{
		// Reports the level, keyed by the current rankId, only when statistics are switched on.
		if (MySwitch.isStatistics) {
			UMGameAgent.finishLevel(MyMainMenu.rankId+ "");
		}
		
		// Main quest progress is counted for every quest type except 23.
		if (MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() != 23) {
			mainQuestTypeRank(MyData.gameData.getMainQusetId());
		}
		clearOpenWish(true);
		starNums = new int[3];
		plotBattlefieldAtlas = GAssetsManager.getTextureAtlas("statistics.pack");
		plotBattlefieldGroup = new Group();
		// The panel sits on the top layer, so it covers the game scene beneath it.
		GStage.addToLayer(GLayer.top, plotBattlefieldGroup);
		
		MyImage curtainImage;
		// The group is shifted down by 30, and the backdrop rectangle below starts at y 30, so the
		// backdrop ends up covering 0 to 480, the full 848 by 480 screen.
		plotBattlefieldGroup.setPosition(0, -30);
		if(MyMainMenu.rankId == 1&&!MyData.gameData.isFinishTeachFirstRank()){
			teachRankGoOn();
		}
		
		GShapeSprite shapeSprite = new GShapeSprite();
		shapeSprite.createRectangle(true, 0, 30, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		shapeSprite.setColor(MyMainMenu.mengBanColor);
		
		
		// The role atlas is loaded once and kept in the field, so later panels reuse it.
		if (petRole == null) {
			petRole = GAssetsManager.getTextureAtlas("petRole.pack");
		}
		curtainImage = new MyImage(petRole.findRegion(MyData.roleData.get(MyData.gameData.getRoleSelectId()).getName()
				+ "Img"), 424, 168, 4, true);
		// The portrait's x is tuned per selected role; any role id not listed keeps the x of 424
		// set in the constructor.
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			curtainImage.setPosition(459, 168);
			break;
		case 1:
			curtainImage.setPosition(424, 168);
			break;
		case 2:
			curtainImage.setPosition(414, 168);
			break;
		case 4:
			curtainImage.setPosition(404, 168);
			break;
		}
		MyImage titleImage1 = new MyImage(plotBattlefieldAtlas.findRegion("37"), 424, 253, 4);
		MyImage titleImage2 = new MyImage(plotBattlefieldAtlas.findRegion("19"), 436, 233, 4);

		MyImage taskImage1 = new MyImage(plotBattlefieldAtlas.findRegion("23"), 76, 302, 0);
		MyImage taskImage2 = new MyImage(plotBattlefieldAtlas.findRegion("24"), 315, 302, 0);
		MyImage taskImage3 = new MyImage(plotBattlefieldAtlas.findRegion("a" + task.getType()), 648, 302, 0);
		
		// Shows the task length minus 10, not the raw length.
		MyNumber quesNumber1 = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 174, 332, 2, -5, task.getLength()-10, 10);
		MyNumber quesNumber2 = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 436, 332, 2, -5, scoreGoal, 10);
		MyNumber quesNumber3 = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 670, 328, 0, -5, taskGoal, 10);
		
		MyImage moneyImage = new MyImage(plotBattlefieldAtlas.findRegion("18"), 20, 45, 0);
		
		// Coins are score divided by 100 (integer division), scaled up by the coin percent bonus
		// and DoubleGold. For example, a score of 2550 with a 20 percent bonus gives 25 * 1.2 * 1
		// = 30 coins.
		money = (int)((socreNumber.getNum()/100)*(1+MyData.gameData.getCoinPercent()/100f)*DoubleGold);
		MyNumber trueQuesNumber = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 112, 72, 0, -5, money, 10);
		
		topScore = socreNumber.getNum();
		MyNumber allQuesNumber = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 87, 41, 0, -5, topScore, 10);
		
		final MyImgButton goOnButton = new MyImgButton(plotBattlefieldAtlas.findRegion("68"), plotBattlefieldAtlas.findRegion("68"), 77, 404,
				"goOn", 0);
		final MyImgButton upButton = new MyImgButton(plotBattlefieldAtlas.findRegion("69"), plotBattlefieldAtlas.findRegion("69"), 333, 404,
				"up", 0);
		final MyImgButton reBeginButton = new MyImgButton(plotBattlefieldAtlas.findRegion("70"), plotBattlefieldAtlas.findRegion("70"), 588, 404,
				"reBegin", 0);
		reBeginButton.standOut(1.15f);
		MyImage bottomImage = new MyImage(plotBattlefieldAtlas.findRegion("71"), 680, 484, 4);
		
		final MyImgButton kefuButton = new MyImgButton(MyMainMenu.publicAtlas.findRegion("055"), MyMainMenu.publicAtlas.findRegion("055"), 766, 53,
				"kefu", 0);
		
		reBeginButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Restart costs 40 diamonds unless isCunNanDu is already set for this rank. When
				// diamonds are short, the player gets a shortage offer or a hint depending on the
				// switches. Otherwise the flag is set, so further restarts of the same rank cost
				// nothing until continue or upgrade clears it.
				reBeginButton.setPosition(reBeginButton.getX()+3, reBeginButton.getY()+2);
				if(!MyMainMenu.isCunNanDu[MyMainMenu.rankId-1]&& MyData.gameData.getDiamond()<40){
					if (!MySwitch.isDX) {
						if(MySwitch.isXiaoMi){
							initDiamonShortage(false,false,false,false,10);
						}else{
							addLibao2(false, false, false,false);
						}
					}else{
						MyMainMenu.hint("钻石不足！~", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60f);
					}
					
				}else{
					
					if(!MyMainMenu.isCunNanDu[MyMainMenu.rankId-1]){
						MyData.gameData.setDiamond(MyData.gameData.getDiamond()-40);	
					}
					MyMainMenu.isCunNanDu[MyMainMenu.rankId-1] = true;
					Action actionHide2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							MyRank.setPause(false);
							index = 0;
							isRankOver = false;
							GAssetsManager.unloadTextureAtlas("statistics.pack");
							MyRank.this.setScreen(GMain.rank);
							return true;
						}
					});
					// The restart runs only after the 0.5 second fade finishes, so the screen
					// switches once the panel is fully transparent.
					plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0f, 0.5f) , actionHide2));
					
				}
			}
		});
		
		upButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				if (MySwitch.isStatistics) {
					GMain.payInter.updateSpend("我要升级");
				}
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Clearing isCunNanDu means the next restart of this rank charges 40 diamonds
				// again.
				MyMainMenu.isCunNanDu[MyMainMenu.rankId-1] = false;
				upButton.setPosition(upButton.getX()+3, upButton.getY()+2);
				Action actionHide = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						iWantToMoreStrong = true;
						// Records the game and opens the lottery, then frees the panel's atlas and
						// removes the panel, all after the fade.
						gameOverRecord();
						initLottery();
						GAssetsManager.unloadTextureAtlas("statistics.pack");
						plotBattlefieldGroup.remove();
						plotBattlefieldGroup.clear();
						return true;
					}
				});
				plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0f, 0.5f), actionHide));
			}
		});
		
		goOnButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyMainMenu.isCunNanDu[MyMainMenu.rankId-1] = false;
				goOnButton.setPosition(goOnButton.getX()+3, goOnButton.getY()+2);
				Action actionHide3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// A finished level goes to the lottery; an unfinished one resets rankId to
						// 0 and returns to the loading menu.
						if (isRankOver) {
							gameOverRecord();
							initLottery();
							
						}else{
							MyRank.setPause(false);
							index = 0;
							MyMainMenu.rankId = 0 ;
							MyRank.this.setScreen(GMain.loadMenu);
							isRankOver = false;
						}
						GAssetsManager.unloadTextureAtlas("statistics.pack");
						plotBattlefieldGroup.remove();
						plotBattlefieldGroup.clear();
						return true;
					}
				});
				plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0f, 0.5f), actionHide3));
			}
		});
		
		kefuButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				kefu();
			}
		});
		
		MyImgButton gonglue2 = null;
		MyImage curtainImage2;
		// Each of the three conditions below adds one to starNum, sets its slot in starNums, and
		// picks region 17 for its mark instead of 16.
		if (isRankOver) {
			starNum = starNum + 1;
			starNums[0] = 1;
			curtainImage2 = new MyImage(plotBattlefieldAtlas.findRegion("17"), 206, 288, 0);
		}else {
			curtainImage2 = new MyImage(plotBattlefieldAtlas.findRegion("16"), 206, 288, 0);
		}
		MyImage curtainImage3;
		if (socreNumber.getNum()>=scoreGoal) {
			starNum = starNum + 1;
			starNums[1] = 1;
			curtainImage3 = new MyImage(plotBattlefieldAtlas.findRegion("17"), 470, 288, 0);
		}else {
			curtainImage3 = new MyImage(plotBattlefieldAtlas.findRegion("16"), 470, 288, 0);
			// A missed score goal adds a button that opens the gonglue hint.
			gonglue2 = new MyImgButton(plotBattlefieldAtlas.findRegion("52"), plotBattlefieldAtlas.findRegion("52"), 343,
					353,"gonglv1", 0);
			gonglue2.addListener(new MyInputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					if (MySwitch.isStatistics) {
						GMain.payInter.updateSpend("任务提示");
					}
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					initGongLue(0, 0, 0);
				}
			});
		}
		MyImage curtainImage4;
		MyImgButton gonglue1 = null;
		if (task.getType() != 12) {
			// When the task goal is met, taskNum is zeroed before the next run.
			if (taskNum>=taskGoal) {
				taskNum = 0;
				starNum = starNum + 1;
				starNums[2] = 1;
				curtainImage4 = new MyImage(plotBattlefieldAtlas.findRegion("17"), 725, 288, 0);
			}else {
				curtainImage4 = new MyImage(plotBattlefieldAtlas.findRegion("16"), 725, 288, 0);
				gonglue1 = addGongLue2(task.getType());
			}
		}else {
			// type 12 is met by staying below the goal
			if (taskNum<taskGoal) {
				taskNum = 0;
				starNum = starNum + 1;
				starNums[2] = 1;
				curtainImage4 = new MyImage(plotBattlefieldAtlas.findRegion("17"), 725, 288, 0);
			}else {
				curtainImage4 = new MyImage(plotBattlefieldAtlas.findRegion("16"), 725, 288, 0);
				gonglue1 = addGongLue2(task.getType());
			}
		}
		MyImage starImage;
		// The full-star artwork appears only when starNum is exactly 3.
		if (starNum != 3) {
			starImage = new MyImage(plotBattlefieldAtlas.findRegion("51"), 424, 330, 4);
		}else {
			starImage = new MyImage(plotBattlefieldAtlas.findRegion("39"), 424, 314, 4);
		}
		Group curtainGroup = new Group();
		// The origin is the centre of the 848 by 480 screen, so the panel grows from the middle,
		// scaling from 0 to 1 over 0.5 seconds with a swing-out overshoot.
		curtainGroup.setOrigin(424, 240);
		curtainGroup.setScale(0, 0);
		ScaleToAction scaleByAction = Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut);
		DelayAction delayAction = Actions.delay(1.5f);
		// pop the panel in, then keep spawning star bursts on both sides
		curtainGroup.addAction(Actions.sequence(scaleByAction, Actions.repeat(-1, Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				GEffectGroup effectGroup = new GEffectGroup();
				GStage.addToLayer(GLayer.most, effectGroup);
				// Every 1.5 seconds, without end, two bursts are created in a new group on the
				// most layer. The left x is 294 minus getRandom(0, 180) and the right x is 554
				// plus getRandom(0, 180), both with a y of 100 plus getRandom(0, 220).
				particle_bombstar.create(294 - GTools.getRandom(0, 180), GTools.getRandom(0, 220) + 100, effectGroup);
				particle_bombstar.create(GTools.getRandom(0, 180) + 564 - 10, GTools.getRandom(0, 220) + 100, effectGroup);
				return true;
			}
		}), delayAction))));
		
		// Actors draw in the order they are added, so the backdrop goes first and stays behind
		// everything.
		plotBattlefieldGroup.addActor(shapeSprite);
		
		curtainGroup.addActor(curtainImage);
		curtainGroup.addActor(starImage);
		curtainGroup.addActor(titleImage1);
		curtainGroup.addActor(titleImage2);
		curtainGroup.addActor(taskImage1);
		curtainGroup.addActor(taskImage2);
		curtainGroup.addActor(taskImage3);
		curtainGroup.addActor(quesNumber1);
		curtainGroup.addActor(quesNumber2);
		// The third goal number is hidden when the task's target is 1.
		if (task.getTarget() != 1) {
			curtainGroup.addActor(quesNumber3);
		}
		curtainGroup.addActor(goOnButton);
		curtainGroup.addActor(upButton);
		curtainGroup.addActor(reBeginButton);
		curtainGroup.addActor(bottomImage);
		curtainGroup.addActor(curtainImage2);
		curtainGroup.addActor(curtainImage3);
		curtainGroup.addActor(curtainImage4);
		curtainGroup.addActor(kefuButton);
		// The particle is centred on the kefu button, using the button's position plus half its
		// size.
		kefuSprite = MyMainMenu.particle_kefu.create(kefuButton.getX() + kefuButton.getWidth()/2f
				,kefuButton.getY() + kefuButton.getHeight()/2f,curtainGroup);
		if (gonglue2 != null) {
			curtainGroup.addActor(gonglue2);
		}
		if (gonglue1 != null) {
			curtainGroup.addActor(gonglue1);
		}
		plotBattlefieldGroup.addActor(moneyImage);
		plotBattlefieldGroup.addActor(trueQuesNumber);
		plotBattlefieldGroup.addActor(allQuesNumber);
		
		ui_Sprite = ui_score.create(424, 185, plotBattlefieldGroup);
		
		// The popping panel is added last, so it draws over the coin and score displays and the
		// score particle.
		plotBattlefieldGroup.addActor(curtainGroup);
		initStarNum(starNum, 0.8f, plotBattlefieldGroup);
	}
	
	private void initRank() {
		
		// Resets every per-run static so nothing carries over from the previous level's results.
		MySwitch.isRanking = true;
		mapIndex = 0;
		spaceIndex = 0;
		clearItem();
		reBirth = 0;
		hasDeadSound = true;
		curJourney = 0;
		lastJourney = 0;
		glideOneTime = true;
		mapType = 0;
		distance = 0;
		runOverX = 0;
		// Removes the old score and distance displays from the stage and clears them to null, so
		// new ones can be created.
		if (socreNumber != null) {
			socreNumber.remove();
			socreNumber = null;
		}
		if (distanceNumber != null) {
			distanceNumber.remove();
			distanceNumber = null;
		}
		power = 0;
		// Endless mode starts with power already at 560; other modes start at 0.
		if (MyMainMenu.isEndless) {
			power = 560;
		}
		score  = 0;
		isMoveScreen = false;
		rankStatus = ST_RUN;
		group_UI = new GGroupEx();
		group_move = new GEffectGroup();
		group_particle1_Role = new GEffectGroup();
		group_particle1_stop = new GEffectGroup();
		// The groups are added in this order, so group_UI draws on top and group_particle1_stop at
		// the bottom.
		GStage.addToLayer(GLayer.ui, group_particle1_stop);
		GStage.addToLayer(GLayer.ui, group_particle1_Role);
		GStage.addToLayer(GLayer.ui, group_move);
		GStage.addToLayer(GLayer.ui, group_UI);
		// In modelType 1, every fifth rank (5, 10, ...) plays the boss track. Otherwise the first
		// coin flip picks r_bgm_03 about half the time, and a second flip splits the rest between
		// 02 and 01, about a quarter each.
		if (MyMainMenu.modelType==1&&MyMainMenu.rankId%5==0) {
			GSound.initMusic("BOSS.ogg");
			GSound.playMusic();
		}else{
			GSound.initMusic(((Math.random() > 0.5) ? "r_bgm_03.ogg" : ((Math.random() > 0.5) ? "r_bgm_02.ogg"
					: "r_bgm_01.ogg")));
			GSound.playMusic();
			
		}
		// The music is started and then paused at once when the player has turned music off.
		if(!MyData.gameData.isMusic()){
			GSound.pauseMusic();
		}
		
		// Both pools are emptied so the new level starts without reusing images or sprites from
		// the last one.
		MyPoolImage.freePool();
		MyPoolSprite.freePool();
	}

	/*
	 * Shows the failure overlay at the end of a level and picks and spawns the playable role for a run
	 * inside this level screen. Static fields (task, taskNum, socreNumber, role, isRankOver,
	 * iWantToMoreStrong) are shared with other screens, and MyMainMenu.rankId chooses which per-level
	 * flag a retry reads. initRankFail needs task, socreNumber and ui_score set first, because it
	 * reads them to pick markers and place particles. initRole needs group_UI and mapObjectsAtlas in
	 * place, because it rebuilds the skill indicators in that group each time it runs. The overlay
	 * buttons fade their group out and only then switch screens.
	 */

	/**
	 * Builds the failure overlay on the top layer. It holds a dim rectangle over the full 848x480
	 * view and a panel that scales in from 0. The panel has three buttons, and each one fades the
	 * overlay to alpha 0 over 0.5s before it changes screen.
	 */
	private void initRankFail() {
		if (MySwitch.isStatistics) {
			UMGameAgent.failLevel(MyMainMenu.rankId + "");
		}
		// A main quest of type 23 is not passed to mainQuestTypeRank.
		if (MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() != 23) {
			mainQuestTypeRank(MyData.gameData.getMainQusetId());
		}
		// Gets true from this call.
		clearOpenWish(true);
		plotBattlefieldAtlas = GAssetsManager.getTextureAtlas("statistics.pack");
		plotBattlefieldGroup = new Group();
		GStage.addToLayer(GLayer.top, plotBattlefieldGroup);
		GShapeSprite mengBanSprite = new GShapeSprite();
		mengBanSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengBanSprite.setColor(MyMainMenu.mengBanColor);
		// The pet atlas is loaded only once and kept for later failures on this screen.
		if(petRole == null){
			petRole = GAssetsManager.getTextureAtlas("petRole.pack");
		}
		MyImage roleSprite = new MyImage(petRole.findRegion(MyData.roleData.get(MyData.gameData.getRoleSelectId()).getImg()),
				424, 138, 4, true);
		// Per-role x offsets; role 3 and any other id keep the x of 424 given to the constructor.
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			roleSprite.setPosition(459, 138);
			break;
		case 1:
			roleSprite.setPosition(424, 138);
			break;
		case 2:
			roleSprite.setPosition(414, 138);
			break;
		case 4:
			roleSprite.setPosition(404, 138);
			break;

		default:
			break;
		}
		// 标题图片
		MyImage biaotouSprite = new MyImage(plotBattlefieldAtlas.findRegion("67"), 424, 210, 4);
		MyImage tip1Sprite = new MyImage(plotBattlefieldAtlas.findRegion("23"), 76, 252, 0);
		MyImage tip2Sprite = new MyImage(plotBattlefieldAtlas.findRegion("24"), 315, 252, 0);
		MyImage acheiveSprite = new MyImage(plotBattlefieldAtlas.findRegion("a" + task.getType()), 600, 252, 0);
		// Shows the task length minus 10, so a length of 110 displays as 100.
		MyNumber lengthDebrisNumber = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 174, 282, 2, -5,
				task.getLength() - 10, 10);
		MyNumber scoreRankNumber = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 436, 282, 2, -5,
				scoreGoal, 10);
		MyNumber taskRankNumber = new MyNumber(plotBattlefieldAtlas.findRegion("11"), 640, 282, 0, -5,
				taskGoal, 10);
		final MyImgButton nextRank = new MyImgButton(plotBattlefieldAtlas.findRegion("68"),
				plotBattlefieldAtlas.findRegion("68"), 77, 372, "goOn", 0);
		final MyImgButton upSkyin = new MyImgButton(plotBattlefieldAtlas.findRegion("69"),
				plotBattlefieldAtlas.findRegion("69"), 333, 372, "up", 0);
		final MyImgButton rankAgain = new MyImgButton(plotBattlefieldAtlas.findRegion("70"),
				plotBattlefieldAtlas.findRegion("70"), 588, 372, "reBegin", 0);
		rankAgain.standOut(1.15f);

		MyImage recommendSprite = new MyImage(plotBattlefieldAtlas.findRegion("71"), 680, 452, 4);
		MyImgButton kefuButton = new MyImgButton(MyMainMenu.publicAtlas.findRegion("055"),
				MyMainMenu.publicAtlas.findRegion("055"), 766, 23, "kefu", 0);
		rankAgain.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				if (MySwitch.isStatistics) {
					GMain.payInter.updateSpend("重新开始");
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Each release nudges the button by (3, 2); nothing here moves it back.
				rankAgain.setPosition(rankAgain.getX() + 3, rankAgain.getY() + 2);
				// A retry is free once this level's flag is set; otherwise it costs 40 diamonds.
				// The index rankId - 1 means rankId must be at least 1. Example: with 55 diamonds
				// and the flag false, 15 remain and the flag turns true, so later retries of this
				// level cost nothing.
				if (MyMainMenu.isCunNanDu[MyMainMenu.rankId - 1] || MyData.gameData.getDiamond() >= 40) {
					if (!MyMainMenu.isCunNanDu[MyMainMenu.rankId - 1]) {
						MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 40);
					}

					MyMainMenu.isCunNanDu[MyMainMenu.rankId - 1] = true;
					Action action0 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

						// Runs after the fade finishes. It clears pause and the level-over state
						// and unloads the atlas loaded at the top of initRankFail before it
						// reloads this screen. Returning true ends the action.
						@Override
						public boolean run(float delta, Actor actor) {
							setPause(false);
							index = 0;
							isRankOver = false;
							GAssetsManager.unloadTextureAtlas("statistics.pack");
							setScreen(GMain.rank);
							return true;
						}
					});
					plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0, 0.5f), action0));
				} else {
					// Not enough diamonds: the reply depends on the MySwitch flags, either a
					// shortage dialog, addFiveteen, or a short text hint.
					if (!MySwitch.isDX) {
						
						if(MySwitch.isXiaoMi){
							initDiamonShortage(false, false, false, false, 10);
						}else{
							addFiveteen(false, false, false, false);
						}
					} else {
						MyMainMenu.hint("钻石不足！~", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60.f);
					}

				}
			}
		});
		upSkyin.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (MySwitch.isStatistics) {
					GMain.payInter.updateSpend("我要升级");
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				upSkyin.setPosition(upSkyin.getX() + 3, upSkyin.getY() + 2);
				Action action0 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						setPause(false);
						// The flag is set before the change to loadMenu so the next screen can
						// read it; apart from that this path matches the next-level button.
						iWantToMoreStrong = true;
						index = 0;
						MyMainMenu.rankId = 0;
						isRankOver = false;
						GAssetsManager.unloadTextureAtlas("statistics.pack");
						setScreen(GMain.loadMenu);
						return true;
					}
				});
				plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0, 0.5f), action0));
			}
		});
		nextRank.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				nextRank.setPosition(nextRank.getX() + 3, nextRank.getY() + 2);
				Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						setPause(false);
						index = 0;
						// This button also clears rankId and goes to loadMenu instead of loading
						// another level here.
						MyMainMenu.rankId = 0;
						isRankOver = false;
						GAssetsManager.unloadTextureAtlas("statistics.pack");
						setScreen(GMain.loadMenu);
						return true;
					}
				});
				plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0, 0.5f), action));
			}
		});
		kefuButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				kefu();
			}
		});

		MyImage huangdiSprite = new MyImage(plotBattlefieldAtlas.findRegion("16"), 176, 258, 0);
		MyImgButton gongLueButton = null;
		MyImage busheng;
		// Region "17" marks a met score goal and "16" an unmet one; the hint button is created
		// only in the unmet case.
		if(socreNumber.getNum() >= scoreGoal){
			busheng = new MyImage(plotBattlefieldAtlas.findRegion("17"), 440, 258, 0);
		}else{
			busheng = new MyImage(plotBattlefieldAtlas.findRegion("16"), 440, 258, 0);
			// 分数未达标时显示攻略按钮
			gongLueButton = new MyImgButton(plotBattlefieldAtlas.findRegion("52"), plotBattlefieldAtlas.findRegion("52"),
					343, 308, "gonglv1", 0);
			gongLueButton.addListener(new MyInputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					if (MySwitch.isStatistics) {
						GMain.payInter.updateSpend("任务提示");
					}
					// Returns false from touchDown.
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					initGongLue(0, 0, 0);
				}
			});
		}
		MyImgButton gongLue2Button = null;
		MyImage minglihuang;
		// For most task types the goal is met when taskNum reaches taskGoal.
		if (task.getType()!=12) {
			if(taskNum>=taskGoal){
				taskNum  = 0;
				minglihuang = new MyImage(plotBattlefieldAtlas.findRegion("17"), 720, 258, 0);
			}
			else{
				minglihuang = new MyImage(plotBattlefieldAtlas.findRegion("16"), 720, 258, 0);
				gongLue2Button = addGongLue2(task.getType());
				// Moves the hint button 45 pixels above where addGongLue2 placed it.
				gongLue2Button.setPosition(gongLue2Button.getX(), gongLue2Button.getY() - 30 - 15);
			}
			
		}else{
			// 类型12的任务是数量低于目标才算完成
			if(taskNum<taskGoal){
				taskNum  = 0;
				minglihuang = new MyImage(plotBattlefieldAtlas.findRegion("17"), 720, 258, 0);
			}
			else{
				minglihuang = new MyImage(plotBattlefieldAtlas.findRegion("16"), 720, 258, 0);
				gongLue2Button = addGongLue2(task.getType());
				gongLue2Button.setPosition(gongLue2Button.getX(), gongLue2Button.getY() - 30 - 15);
			}
		}
		MyImage targetTitleSprite = new MyImage(plotBattlefieldAtlas.findRegion("51"), 424, 293, 4);
		Group allGroup = new Group();
		// The origin at the centre of the 848x480 view makes the swingOut scale-in grow from the
		// middle.
		allGroup.setOrigin(424, 240);
		allGroup.setScale(0, 0);
		allGroup.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut));
		// The dim rectangle goes on the outer group, so it covers the screen right away and does
		// not scale with the panel.
		plotBattlefieldGroup.addActor(mengBanSprite);
		allGroup.addActor(roleSprite);
		allGroup.addActor(targetTitleSprite);
		allGroup.addActor(biaotouSprite);
		allGroup.addActor(tip1Sprite);
		allGroup.addActor(tip2Sprite);
		allGroup.addActor(acheiveSprite);
		allGroup.addActor(lengthDebrisNumber);
		allGroup.addActor(scoreRankNumber);
		// The task count is left out when the task target is 1.
		if (task.getTarget() != 1) {// 任务
			allGroup.addActor(taskRankNumber);
		}
		allGroup.addActor(nextRank);
		allGroup.addActor(upSkyin);
		allGroup.addActor(rankAgain);
		allGroup.addActor(recommendSprite);
		allGroup.addActor(huangdiSprite);
		allGroup.addActor(busheng);
		allGroup.addActor(minglihuang);
		allGroup.addActor(kefuButton);
		// Centres the particle on the service button, inside the panel so it scales along with it.
		kefuSprite = MyMainMenu.particle_kefu.create(kefuButton.getX() + kefuButton.getWidth()/ 2,
				kefuButton.getY() + kefuButton.getHeight() / 2, allGroup);
		if (gongLueButton != null) {
			allGroup.addActor(gongLueButton);
		}
		if (gongLue2Button != null) {
			allGroup.addActor(gongLue2Button);
		}
		// Added before the panel, so this particle is drawn under it.
		ui_Sprite = ui_score.create(424f, 215f, plotBattlefieldGroup);
		plotBattlefieldGroup.addActor(allGroup);
	}
	/**
	 * Chooses the relay role id, rebuilds the skill and boost indicators for that id and the
	 * chosen mount, and stores role, mount and pet in the game data. It then loads the matching
	 * animation and spawns a new role sprite on the sprite layer.
	 */
	private void initRole(boolean isRebegin) {
		int getRelayId = 0;
		// Priority order: keep the current role while the skill is active, else the selected role
		// on a restart, else the stored pick when roleRelay is 3, else a new random pick.
		if (isRoleSkillBegin == 1) {
			getRelayId = roleIdPlay;
		} else {
			if (isRebegin) {
				getRelayId = MyData.gameData.getRoleSelectId();
			} else if(roleRelay == 3){
				getRelayId = tempRoleRalyId;
			}else {
				// Rolls again until the id differs from the selected role, so the relay never
				// matches the role the player chose.
				do {
					getRelayId = GTools.getRandom(0, 3);
				} while (getRelayId == MyData.gameData.getRoleSelectId());
				tempRoleRalyId = getRelayId;
			}
		}
		roleIdPlay = getRelayId;
		if(MyMainMenu.modelType == 2){
			// Removes the old boost image before it might be rebuilt, so repeated calls do not
			// stack copies.
			if (fastGoSkyBase != null) {
				group_UI.removeActor(fastGoSkyBase);
				fastGoSkyBase.remove();
				fastGoSkyBase.clear();
			}
			if (getRelayId == 3) {
				fastGoSkyBase = new MyImage(mapObjectsAtlas.findRegion("200"), 496, 400, 0);
				group_UI.addActor(fastGoSkyBase);
			}
		}
		
		// Each indicator is removed and set to null so that the checks below and the next call
		// start from an empty HUD.
		if (roleSkillBase != null) {
			group_UI.removeActor(roleSkillBase);
			roleSkillBase.remove();
			roleSkillBase.clear();
			roleSkillBase = null;
		}
		if (spaceBigTimeNum != null) {
			group_UI.removeActor(spaceBigTimeNum);
			spaceBigTimeNum.remove();
			spaceBigTimeNum.clear();
			spaceBigTimeNum = null;
		}
		if (roleSkillBase1 != null) {
			group_UI.removeActor(roleSkillBase1);
			roleSkillBase1.remove();
			roleSkillBase1.clear();
			roleSkillBase1 = null;
		}
		if (spaceClearTimeNum != null) {
			group_UI.removeActor(spaceClearTimeNum);
			spaceClearTimeNum.remove();
			spaceClearTimeNum.clear();
			spaceClearTimeNum = null;
		}
		// Role id 4 gets its own indicator with a countdown.
		if (getRelayId == 4) {
			roleSkillBase = new MyImage(mapObjectsAtlas.findRegion("201"), 10, 110, 0);
			spaceBigTimeNum = new MyNumber(mapObjectsAtlas.findRegion("34"), 47, 143, 4, 0, (int) spaceBigTime,
					10);
			group_UI.addActor(roleSkillBase);
			group_UI.addActor(spaceBigTimeNum);
		}
		if (MyData.gameData.isTakeMount() && MyData.gameData.getMountSelectId() == 3) {
			roleSkillBase1 = new MyImage(mapObjectsAtlas.findRegion("202"), 10, 110, 0);
			spaceClearTimeNum = new MyNumber(mapObjectsAtlas.findRegion("34"), 47, 143, 4, 0,
					(int) spaceClearTime, 10);
			group_UI.addActor(roleSkillBase1);
			group_UI.addActor(spaceClearTimeNum);
		}
		// When both indicators exist, the mount one moves right to x 100 so the two sit side by
		// side; otherwise it takes the left slot.
		if (roleSkillBase1 != null && spaceClearTimeNum != null) {
			if (getRelayId == 4) {
				roleSkillBase1.setPosition(100, 110);
				spaceClearTimeNum.setPosition(135, 143);
			} else {
				roleSkillBase1.setPosition(10, 110);
				spaceClearTimeNum.setPosition(47, 143);
			}
		}
		// The mount is left out while MyMainMenu.isTeach is true. The pet is passed only when one
		// is taken.
		MyData.gameData.setGameTranslation(
				new MyRole(getRelayId, MyData.gameData.getRoleSelectLev(getRelayId),
						MyData.gameData.getRoleSelectAdvanceLev(getRelayId)),
				MyData.gameData.isTakeMount() && !MyMainMenu.isTeach
						? new MyMount(MyData.gameData.getMountSelectId(), MyData.gameData.getMountSelectLev())
						: null,MyData.gameData.isTakePet() ?MyData.petData.get(MyData.gameData.getPetSelectId()) :  null);
		// The animation key is the role name plus the mount name whenever a mount is taken; that
		// test ignores the isTeach check used above.
		roleName = MyData.roleData.get(getRelayId).getName();
		if (MyData.gameData.isTakeMount()) {
			myMount = MyData.mountData.get(MyData.gameData.getMountSelectId());
			roleName += myMount.getName();
		}

		GAnimationManager.load(roleName);
		role = new MyRoleSprite(roleName, "move", true, true);
		// New sprites always start at (-10, 333) in the move animation.
		role.setPosition(-10, 333);
		GStage.addToLayer(GLayer.sprite, role);
	}

	/*
	 * Builds a results overlay for this screen: a full-screen mask and a panel group on the top layer
	 * showing a running clock, save and back buttons, and labels for user id, selected role and level,
	 * score, distance, rebirth count and PWS score. The clock works through two parts: a background
	 * thread adds 1000 to pwsServerTime every second, and the panel's act override copies the
	 * formatted value into its label each frame. initStarNum staggers one to three star images that
	 * drop in with scale and spin, then fire particles, a shake and a sound. initTryChaseHongBaoRole
	 * swaps in a trial role at a fixed level and keeps the previous selection in fields.
	 */

	/**
	 * Builds and shows the panel. The mask is added to GLayer.most before titleGroup, so it draws
	 * beneath the panel. Both are removed together by the back button's exit action.
	 */
	private void initShangchuan() {
		GShapeSprite mengban = new GShapeSprite();
		// 848 by 480 covers the whole screen, so the mask dims everything below this layer.
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(com.sg.synefen.gameLogic.scene.MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.most, mengban);

		MyImage tab = new MyImage(
				plotBattlefieldAtlas.findRegion("63"), 424,
				240, 4);
		Label time = new Label(formatTimeYDH(pwsServerTime), new Label.LabelStyle(
				MyLoadAssets.tipsFont, new Color(1, 1, 1, 1)));
		time.setPosition(200, 103);

		
		// 启动计时器
		if (pwsServerRunnable == null && pwsServerThread == null) {
			pwsServerRunnable = new Runnable() {
				@Override
				public void run() {
					// The loop has no exit condition; an InterruptedException is printed and
					// counting carries on.
					while (true) {
						try {
							Thread.sleep(1000L);
							pwsServerTime += 1000;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			pwsServerThread = new Thread(pwsServerRunnable);
			pwsServerThread.start();
		}
		// Overriding act refreshes the time label once per frame from pwsServerTime, so the
		// display follows the ticker thread without any callback between them.
		final Group titleGroup = new Group() {
			@Override
			public void act(float delta) {
				time.setText(formatTimeYDH(pwsServerTime));
				super.act(delta);
			}
		};

		MyImgButton sava = new MyImgButton(
				plotBattlefieldAtlas.findRegion("64"),
				plotBattlefieldAtlas.findRegion("64"), 404,
				201, "sava", 0);

		MyImgButton back = new MyImgButton(
				plotBattlefieldAtlas.findRegion("65"),
				plotBattlefieldAtlas.findRegion("65"), 773,
				109, "back", 0);

		final Label l1 = new Label(MyData.gameData.getUserId() + "", new Label.LabelStyle(
				MyLoadAssets.tipsFont, new Color(1, 1, 1, 1)));
		l1.setPosition(175, 180);


		String s = null;// 英雄
		// Picks the display name and level getter that match the selected role id; for an id
		// outside 0 to 4, s stays null.
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			s = "艳艳(Lv"+MyData.gameData.getRoleLev_0()+")";
			break;
		case 1:
			s = "小包(Lev"+MyData.gameData.getRoleLev_1()+")";
			break;
		case 2:
			s = "电眼男神(Lev"+MyData.gameData.getRoleLev_2()+")";
			break;
		case 3:
			s = "boss姐姐(Lev"+MyData.gameData.getRoleLev_3()+")";
			break;
		case 4:
			s = "风之子(Lev"+MyData.gameData.getRoleLev_4()+")";
			break;
		default:
			break;
		}

		final Label l2 = new Label(s, new Label.LabelStyle(
				MyLoadAssets.tipsFont, new Color(1, 1, 1, 1)));
		l2.setPosition(188, 206);
		l2.setFontScale(0.8f);

		final Label l3 = new Label(socreNumber.getNum() + "",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l3.setPosition(188, 234);
		
		// The two ints are added before the string concatenation, so distance 120 and lastJourney
		// 30 give "150" rather than "12030".
		final Label l4 = new Label(distance+lastJourney + "",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l4.setPosition(188, 260);
		
		final Label l5 = new Label(reBirth+"",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l5.setPosition(188, 286);
		
		final Label l6 = new Label(MyData.gameData.getMyPwsScore()+"",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l6.setPosition(264, 317);

		titleGroup.addActor(tab);
		titleGroup.addActor(time);
		titleGroup.addActor(sava);
		titleGroup.addActor(back);

		titleGroup.addActor(l1);
		titleGroup.addActor(l2);
		titleGroup.addActor(l3);
		titleGroup.addActor(l4);
		titleGroup.addActor(l5);
		titleGroup.addActor(l6);

		GStage.addToLayer(GLayer.most, titleGroup);
		
		// Pop-in effect: the origin is set to the centre of the 848x480 area, so the group grows
		// from 0.3 to full size around that point over 0.3 s.
		ScaleToAction startS = Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out);
		titleGroup.setOrigin(424, 240);
		titleGroup.setScale(0.3f, 0.3f);
		titleGroup.addAction(startS);
		// Returning true from touchDown makes this listener receive the matching touchUp, where
		// the action runs.
		sava.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				// Shows the saved-to-album hint and then calls the screenshot factory in the same
				// touch.
				MyMainMenu.hint("已保存在相册", MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1), 40);
				GScreenshotFactory.saveScreenshot();
			}
		});
		// The back handler reverses the pop-in, shrinking to 0.3 over 0.3 s, and only then takes
		// the panel and mask off the layer, so both stay visible during the shrink.
		back.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_cancel.ogg");
				SequenceAction endSapce = Actions.sequence(Actions.scaleTo(0.3f,
						0.3f, 0.3f, Interpolation.pow2In), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						GStage.removeActor(GLayer.most, titleGroup);
						GStage.removeActor(GLayer.most, mengban);

						return false;
					}
				}));
				titleGroup.addAction(endSapce);
			}
		});

	}

	/**
	 * tempBgIndex reads mapbg's id after changeMap has run and before changeBG(0), so it holds the
	 * id from the MAPSPACE change.
	 */
	private void initSpaceMap() {
		changeMap(MAPSPACE);
		tempBgIndex = mapbg.getId();
		changeBG(0);
	}

	/**
	 * Animates starNum star images onto plotBattlefieldGroup, starting after delay seconds plus a
	 * per-star offset. Each star starts hidden at scale 3. After its wait it becomes visible, then
	 * scales to 1 while spinning 720 degrees over 0.5 s. After that it emits UI_dexing particles
	 * into group, shakes the screen and plays its sound. A starNum other than 1, 2 or 3 adds
	 * nothing.
	 */
	private void initStarNum(final int starNum, float delay, final Group group) {
		// One particle system is shared by all stars of this call; each star calls create at its
		// own position.
		final GParticleSystem UI_dexing = new GParticleSystem(
				"UI_dexing.px", "particle.pack", 5, 20);

		switch (starNum) {
		case 1:
			float starsTime1 = 0;
			// The offset is 1 s times the last index with a positive count; starNums {0,3,0} gives
			// 1.0.
			for (int i = 0; i < starNums.length; i++) {
				if (starNums[i] > 0)
					starsTime1 = 1f * i;
			}
			final MyImage star_1 = new MyImage(
					plotBattlefieldAtlas.findRegion("20"),
					356, 242, 4);
			star_1.setOrigin(star_1.getWidth() / 2, star_1.getHeight() / 2);
			star_1.setVisible(false);
			star_1.setScale(3.0f);
			final ParallelAction star_sX1 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));

			final SequenceAction star_s1 = Actions.sequence(
					Actions.delay(starsTime1 + delay), Actions.visible(true),
					star_sX1);
			final SequenceAction star_se_s1 = Actions.sequence(
					star_s1,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(357, 255, group);
							toShakeScreen(3, 4);
							GSound.playSound("star1.ogg");
							return true;
						}
					}));

			star_1.addAction(star_se_s1);
			plotBattlefieldGroup.addActor(star_1);

			break;

		case 2:
			float[] starsTime2 = new float[2];
			int j = 0;
			// Takes the positive indices in order and spaces them 0.5 s apart by index; starNums
			// {2,0,5} gives offsets 0 and 1.0.
			for (int i = 0; i < starNums.length; i++) {
				if (starNums[i] > 0) {
					starsTime2[j] = 0.5f * i;
					j++;
				}
			}
			final MyImage star_11 = new MyImage(
					plotBattlefieldAtlas.findRegion("20"),
					356, 242, 4);
			final MyImage star_2 = new MyImage(
					plotBattlefieldAtlas.findRegion("21"),
					434, 231, 4);
			star_11.setOrigin(star_11.getWidth() / 2, star_11.getHeight() / 2);
			star_11.setVisible(false);
			star_11.setScale(3.0f);
			final ParallelAction star_sX11 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));

			final SequenceAction star_s11 = Actions.sequence(
					Actions.delay(starsTime2[0] + delay), Actions.visible(true),
					star_sX11);
			final SequenceAction star_se_s11 = Actions.sequence(
					star_s11,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(357, 255, group);
							GSound.playSound("star1.ogg");
							toShakeScreen(3, 4);
							return true;
						}
					}));
			star_11.addAction(star_se_s11);
			star_2.setOrigin(star_2.getWidth() / 2, star_2.getHeight() / 2);
			star_2.setVisible(false);
			star_2.setScale(3.0f);
			final ParallelAction star_sX2 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));
			final SequenceAction star_s2 = Actions.sequence(
					Actions.delay(starsTime2[1] + delay), Actions.visible(true),
					star_sX2);
			final SequenceAction star_se_s2 = Actions.sequence(
					star_s2,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(432, 240, group);
							GSound.playSound("star2.ogg");
							// The second argument to toShakeScreen grows with each star, 4 then 7
							// then 10, so each later star shakes harder.
							toShakeScreen(3, 7);
							return true;
						}
					}));
			star_2.addAction(star_se_s2);
			plotBattlefieldGroup.addActor(star_11);
			plotBattlefieldGroup.addActor(star_2);
			break;
		case 3:
			final MyImage star_11_ = new MyImage(
					plotBattlefieldAtlas.findRegion("20"),
					356, 242, 4);
			final MyImage star_12_ = new MyImage(
					plotBattlefieldAtlas.findRegion("21"),
					434, 231, 4);
			final MyImage star_13_ = new MyImage(
					plotBattlefieldAtlas.findRegion("22"),
					514, 242, 4);
			star_11_.setOrigin(star_11_.getWidth() / 2, star_11_.getHeight() / 2);
			star_11_.setVisible(false);
			star_11_.setScale(3.0f);
			final ParallelAction star_sX_11 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));

			// Case 3 does not read starNums; its stars use fixed offsets of 0, 0.5 and 1 s.
			final SequenceAction star_s_11 = Actions.sequence(
					Actions.delay(delay), Actions.visible(true), star_sX_11);
			final SequenceAction star_se_s_11 = Actions.sequence(
					star_s_11,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(357, 255, group);
							GSound.playSound("star1.ogg");
							toShakeScreen(3, 4);
							return true;
						}
					}));
			star_11_.addAction(star_se_s_11);
			star_12_.setOrigin(star_12_.getWidth() / 2, star_12_.getHeight() / 2);
			star_12_.setVisible(false);
			star_12_.setScale(3.0f);
			final ParallelAction star_sX_12 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));
			final SequenceAction star_s_12 = Actions.sequence(
					Actions.delay(0.5f + delay), Actions.visible(true), star_sX_12);
			final SequenceAction star_se_s_12 = Actions.sequence(
					star_s_12,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(432, 240, group);
							GSound.playSound("star2.ogg");
							toShakeScreen(3, 7);
							return true;
						}
					}));
			star_12_.addAction(star_se_s_12);
			star_13_.setOrigin(star_13_.getWidth() / 2, star_13_.getHeight() / 2);
			star_13_.setVisible(false);
			star_13_.setScale(3.0f);
			final ParallelAction star_sX_13 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));
			final SequenceAction star_s_13 = Actions.sequence(
					Actions.delay(1f + delay), Actions.visible(true), star_sX_13);
			final SequenceAction star_se_s_13 = Actions.sequence(
					star_s_13,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(505, 255, group);
							GSound.playSound("star3.ogg");
							toShakeScreen(3, 10);
							return true;
						}
					}));
			star_13_.addAction(star_se_s_13);
			plotBattlefieldGroup.addActor(star_11_);
			plotBattlefieldGroup.addActor(star_12_);
			plotBattlefieldGroup.addActor(star_13_);
			break;
		}
	}

	/**
	 * Applies a pending trial-role request once: the flag is cleared first, so a second call does
	 * nothing until MyMainMenu sets it again. For role 1 to 4, the current role id and that role's
	 * current level go into the temp fields, then the role is selected at a fixed level of 35, 50,
	 * 60 or 80. For example, tryRoleID 2 with role 0 selected and level 10 on role 2 stores 0 and
	 * 10, then selects role 2 at level 50. Role 0 or any other id only clears the flag.
	 */
	private void initTryChaseHongBaoRole() {
		if (com.sg.synefen.gameLogic.scene.MyMainMenu.isChaseHongbaoTry) {
			com.sg.synefen.gameLogic.scene.MyMainMenu.isChaseHongbaoTry = false;
			switch (com.sg.synefen.gameLogic.scene.MyMainMenu.tryRoleID) {

				case 1:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_1();
					MyData.gameData.setRoleSelectId(1);
					MyData.gameData.setRoleLev_1(35);
					isChangeRole = true;
					break;
				case 2:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_2();
					MyData.gameData.setRoleSelectId(2);
					MyData.gameData.setRoleLev_2(50);
					isChangeRole = true;
					break;
				case 3:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_3();
					MyData.gameData.setRoleSelectId(3);
					MyData.gameData.setRoleLev_3(60);
					isChangeRole = true;
					break;
				case 4:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_4();
					MyData.gameData.setRoleSelectId(4);
					MyData.gameData.setRoleLev_4(80);
					isChangeRole = true;
					break;
			}
		}

	}

	/*
	 * Builds the in-run HUD for a rank, sets up its touch zones, on-screen buttons and rush shortcut,
	 * and works out a PK opponent's score. initUI reads the static task, the MyMainMenu mode flags and
	 * the saved game data, then adds actors to the static group_UI; in level mode (modelType 1) it
	 * derives the score and task goals first, because the goal numbers are built from them. The pause
	 * and rush listeners drive the shared static rankStatus through setPause and setRankStatus and
	 * hand off to the pause and diamond-shortage screens. isPkWait fills opScore, opLenght and isPkWin
	 * for the PK outcome.
	 */
	/**
	 * Fills opScore and opLenght from topScore and returns a flag; when judgePk reports a win, the
	 * opponent gets a lower score and the flag is true only by chance, while on a loss the
	 * opponent outscores topScore and the flag is always true.
	 */
	private boolean isPkWait() {
		boolean result = false;
		isPkWin = judgePk();
		if (isPkWin) {
			// About 5% of wins skip this branch and leave the opponent at zero score and length
			// with the flag false.
			if (Math.random() > 0.05) {
				if (MyMainMenu.opponentTakeMount) {
					// Example: topScore 1000 and a draw of 80 give opScore 800, and opLenght is
					// (800 * 0.27) / 12 = 18.
					opScore = (int) (topScore * GTools.getRandom(61, 95) / 100f);
					opLenght = (int) ((opScore * 0.27f) / 12);

					// A pkCostType other than 0 or 1 leaves the flag false.
					switch(MyMainMenu.pkCostType){
					case 0:
						// Math.random() <= 0.3 sets the flag, so it is true about 30% of the time.
						if(!(Math.random() > 0.3))
							result = true;
						break;
					case 1:
						if(!(Math.random() > 0.25))
							result = true;
						break;
					}

				} else {
					// Without a mount, the opponent scores less (41 to 75 percent of topScore) but
					// gets a longer length per point (0.45 instead of 0.27).
					opScore = (int) (topScore * GTools.getRandom(41, 75) / 100f);
					opLenght = (int) ((opScore * 0.45f) / 12);

					switch(MyMainMenu.pkCostType){
					case 0:
						if(!(Math.random() > 0.4))
							result = true;
						break;
					case 1:
						if(!(Math.random() > 0.3))
							result = true;
						break;
					}
				}

			}else {
				opScore = 0;
				opLenght = 0;
			}

		} else {
			if (MyMainMenu.opponentTakeMount) {
				// On a loss the opponent's score is above topScore, for example 1000 and a draw of
				// 130 give 1300, with a length of (1300 * 0.27) / 12 = 29.
				opScore = (int) (topScore * GTools.getRandom(121, 145) / 100f);
				opLenght = (int) ((opScore * 0.27f) / 12);
			} else {
				opScore = (int) (topScore * GTools.getRandom(111, 136) / 100f);
				opLenght = (int) ((opScore * 0.5f) / 12);
			}

			result = true;
		}

		return result;
	}

	/**
	 * Creates every HUD actor for the current mode and attaches listeners; it needs task,
	 * group_UI, mapObjectsAtlas, the particle systems and the l1 to l4 listeners to be ready
	 * before it runs.
	 */
	private void initUI() {
		if(MyMainMenu.modelType == 1){
			if(MyMainMenu.isCunNanDu[MyMainMenu.rankId - 1] ){//接1次3颗星
				if(task.getType() != 12){//歼灭－任务
					// Halving rounds up, so a target of 5 becomes 5 / 2 + 5 % 2 = 3.
					taskGoal = task.getTarget() / 2  + (task.getTarget() % 2);
				}else{//吃能量块
					taskGoal = task.getTarget() * 2;
				}
				// The score goal is the task score plus 12 per length unit above 10, halved and
				// rounded up; score 300 and length 14 give 348, then 174.
				scoreGoal = ((task.getScore() + (task.getLength() - 10) * 12) / 2)  + ((task.getScore() + (task.getLength() - 10) * 12) % 2);
			}else{
				taskGoal = task.getTarget();
				scoreGoal = task.getScore() + (task.getLength() - 10) * 12;
			}
		}

		itemTitle = new GGroupEx();
		group_UI.addActor(itemTitle);

		Actor actor = new Actor();
		Actor actor1 = new Actor();
		// The two invisible touch zones split the 848-wide screen into halves above y 70;
		// isOperation decides which half gets l1 and which gets l2.
		if (MyData.gameData.isOperation()) {
			actor.setBounds(424, 70, 424, 410);
			actor1.setBounds(0, 70, 424, 410);
		} else {
			actor.setBounds(0, 70, 424, 410);
			actor1.setBounds(424, 70, 424, 410);
		}

		actor.addListener(l1);
		actor1.addListener(l2);

		if (MyData.gameData.isShowButton()) {
			if (!MyData.gameData.isOperation()) {
				button_jump = new MyImgButton(
						mapObjectsAtlas.findRegion("055"),
						mapObjectsAtlas.findRegion("055"),
						705, 370, "button_jump", 0, false);
				button_squat = new MyImgButton(
						mapObjectsAtlas.findRegion("057"),
						mapObjectsAtlas.findRegion("057"),
						30, 370, "button_squat", 0, false);
				// The jump and squat buttons trade places here so that jump always sits on the
				// same side as actor, the zone that carries l1 and l3.
				button_jump.setPosition(30, 370);
				button_squat.setPosition(705, 370);
			} else {
				button_jump = new MyImgButton(
						mapObjectsAtlas.findRegion("054"),
						mapObjectsAtlas.findRegion("054"),
						705, 370, "button_jump", 0, false);
				button_squat = new MyImgButton(
						mapObjectsAtlas.findRegion("056"),
						mapObjectsAtlas.findRegion("056"),
						30, 370, "button_squat", 0, false);
			}

			// The button listeners go on the full-half zones instead of on the button images, so a
			// touch anywhere in that half triggers them.
			actor.addListener(l3);
			actor1.addListener(l4);
			group_UI.addActor(button_jump);
			group_UI.addActor(button_squat);
		}

		// Scene2d hit-tests the children added last first, so these zones, added after the
		// buttons, get touches over the button area.
		group_UI.addActor(actor1);
		group_UI.addActor(actor);

		MyImgButton button = new MyImgButton(
				mapObjectsAtlas.findRegion("059"),
				mapObjectsAtlas.findRegion("059"), 787,
				0, "pause", 0);
		// The button and its listener are created in every mode, but it is put on screen only
		// outside teaching and PK modes.
		if(!MyMainMenu.isTeach && !MyMainMenu.isPkMode)
			group_UI.addActor(button);

		if(MyMainMenu.isPkMode){
			MyImage pkImg = new MyImage(mapObjectsAtlas.findRegion("130"), 757, 0, 0);
			MyImage pkHead = new MyImage(MyMainMenu.pkheadAtlas.findRegion("b" + MyMainMenu.opponentHeadId), 768, 15, 0);
			Label naemLabel = new Label(MyMainMenu.opponentName, new Label.LabelStyle(MyMainMenu.itemTitleFont, new Color(255,255,255,1)));
			// Right-aligns the opponent's name so that it ends 88 pixels left of the screen's
			// 848-pixel right edge, whatever the name's width.
			naemLabel.setPosition(848 - naemLabel.getWidth() - 88, 5);
			group_UI.addActor(pkImg);
			group_UI.addActor(pkHead);
			group_UI.addActor(naemLabel);
		}


		if(MyMainMenu.modelType == 1){
			MyImage scoreIcon = new MyImage(mapObjectsAtlas.findRegion("093"), 8, 2, 0);

			ui_missiontext.create(255, 33, group_particle1_stop);
			MyNumber scoreGoalText = new MyNumber(mapObjectsAtlas.findRegion("063"),302,23, 2,0,scoreGoal, 10);
			// The separator image and the current score are placed right to left from the goal
			// number's left edge, so they shift as the goal gets more digits.
			MyImage pingHenHui = new MyImage(mapObjectsAtlas.findRegion("061-2"), scoreGoalText.getX() - scoreGoalText.getNumImageWidth(), 25,0);
			socreNumber = new MyNumber(mapObjectsAtlas.findRegion("063"),pingHenHui.getX() - 15,23, 2,0,score, 10);

			distancePar = new MyImage(mapObjectsAtlas.findRegion("39"), 424, 457, 4);
			MyImage dier = new MyImage(mapObjectsAtlas.findRegion("40"), 439, 445, 4);
			// The head region name is built by offsetting the selected role id by 35.
			roleHead = new MyImage(mapObjectsAtlas.findRegion("h" +
					(MyData.gameData.getRoleSelectId() + 35)), 436, 440, 4);
			
			distanceLast = new MyNumber(mapObjectsAtlas.findRegion("34"), 476, 415, 2, 0, 0, 10);
			
			ui_missiontext.create(464, 430, group_particle1_stop);
			MyImage headImg = new MyImage(mapObjectsAtlas.findRegion("120"), 347, 415, 0);
			group_UI.addActor(headImg);
			group_UI.addActor(distanceLast);
			group_UI.addActor(dier);
			group_UI.addActor(distancePar);
			group_UI.addActor(roleHead);
			group_UI.addActor(scoreIcon);
			group_UI.addActor(socreNumber);
			group_UI.addActor(scoreGoalText);
			group_UI.addActor(pingHenHui);
		}else{
			MyImage tofuhukuai = new MyImage(mapObjectsAtlas.findRegion("060"), 8, 5, 0);
			socreNumber = new MyNumber(mapObjectsAtlas.findRegion("061"),215,24, 2,0,score, 10);
			TextureAtlas.AtlasRegion NumberAtlas = mapObjectsAtlas.findRegion("063");
			// PWS mode shows its own best distance instead of the general maximum.
			int maxDis = MyMainMenu.isPws ?
					MyData.gameData.getMyPwsDistance() : MyData.gameData.getMaxDistance();
			historyMaxDistace = new MyNumber(NumberAtlas, 782, 119,
					2, 0, maxDis, 10);
			MyImage laoshu = new MyImage(mapObjectsAtlas.findRegion("m" + (MyData.gameData.getHistoryDistanceRoleId() + 127)), 843, 98, 2);
			//流浪奖励进度条
			MyImage jindu = new MyImage(mapObjectsAtlas.findRegion("211"), 280, 63, 0);
			huaFeiKaBar = new MyImage(mapObjectsAtlas.findRegion("210"), 348, 73, 0);
			huaFeiNum = new MyNumber(mapObjectsAtlas.findRegion("212"),305, 83, 4,0,0, 10);
			//Boss无尽模式
			MyImage ditu = new MyImage(mapObjectsAtlas.findRegion("213"), 25, 292, 0);
			// Runs before hongbaoNumber is built, so the number shown already includes this
			// build's 10.
			bossHongbaoNum += 10;
			hongbaoNumber = new MyNumber(mapObjectsAtlas.findRegion("212"), 90, 317, 0,0,bossHongbaoNum, 10);

			group_UI.addActor(tofuhukuai);
			group_UI.addActor(socreNumber);
			group_UI.addActor(laoshu);
			group_UI.addActor(historyMaxDistace);
			if(MyMainMenu.isEndless){
				group_UI.addActor(jindu);
				group_UI.addActor(huaFeiKaBar);
				group_UI.addActor(huaFeiNum);
			}
			if(MyMainMenu.isBossEedless || MyMainMenu.isChaseHongbao){
				group_UI.addActor(ditu);
				group_UI.addActor(hongbaoNumber);
			}
			if(!MyMainMenu.isPkMode && !MyMainMenu.isPws){//加速箱子
				MyImage boxImage2 = new MyImage(mapObjectsAtlas.findRegion("bao00"), 550, 10, 0);
				bxJianTou1 = new MyImage(mapObjectsAtlas.findRegion("bao199"), 519, 28, 0);
				bxJianTou2 = new MyImage(mapObjectsAtlas.findRegion("bao199"), 600, 28, 0);
				bxJianTou3 = new MyImage(mapObjectsAtlas.findRegion("bao199"), 681, 28, 0);
				MyImage boxImage2Back1 = new MyImage(mapObjectsAtlas.findRegion("bao200"), 519, 28, 0);
				MyImage boxImage2Back2 = new MyImage(mapObjectsAtlas.findRegion("bao200"), 600, 28, 0);
				MyImage boxImage2Back3 = new MyImage(mapObjectsAtlas.findRegion("bao200"), 681, 28, 0);
				// Only the first box arrow starts hidden, and the arrow particle is placed at its
				// centre.
				bxJianTou1.setVisible(false);

				group_UI.addActor(boxImage2);
				group_UI.addActor(boxImage2Back1);
				group_UI.addActor(boxImage2Back2);
				group_UI.addActor(boxImage2Back3);
				group_UI.addActor(bxJianTou1);
				group_UI.addActor(bxJianTou2);
				group_UI.addActor(bxJianTou3);

				jianTouSprite = ui_JianTou.create(bxJianTou1.getX() +bxJianTou1.getWidth() / 2,
							bxJianTou1.getY() + bxJianTou1.getHeight() / 2, group_UI);
			}
		}

		// These distance and power actors are always created, but they are added to group_UI only
		// outside level mode.
		distanceNumber = new MyNumber(mapObjectsAtlas.findRegion("061"),445,24, 2,0,distance, 10);
		MyImage distanceLabel = new MyImage(mapObjectsAtlas.findRegion("071"), 453, 430, 4);
		powerBar = new MyImage(mapObjectsAtlas.findRegion("070"), 452, 431, 4);
		// Shows power divided by 8 with integer division, so a power of 400 displays 50.
		numberPer = new MyNumber(mapObjectsAtlas.findRegion("069"), 446, 422, 2,0,power/8, 10);
		MyImage perLabel = new MyImage(mapObjectsAtlas.findRegion("073"), 471, 430, 4);
		MyImage powerLabel = new MyImage(mapObjectsAtlas.findRegion("072"), 289, 430, 4);

		if(MyMainMenu.modelType == 1){
			MyImage targetImage = new MyImage(mapObjectsAtlas.findRegion("094"), 390, 3, 0);

			ui_missiontext.create(580, 30, group_particle1_stop);
			MyImage targetName = new MyImage(mapObjectsAtlas.findRegion(String.valueOf(task.getType() + 100)), 400, 23, 0);
			// A single-unit target that is not of type 8 shows only the centred target name,
			// without the count, separator or progress number.
			if(task.getType() != 8 && task.getTarget() == 1){
				targetName.setAnchor(4);
				targetName.setPosition(500 + 11, 33);
			}
			MyNumber targetText = new MyNumber(mapObjectsAtlas.findRegion("063"),637,23, 2,0,taskGoal, 10);
			MyImage pingHenHui = new MyImage(mapObjectsAtlas.findRegion("061-2"), targetText.getX() - targetText.getNumImageWidth() + 13, 25,2);
			// taskNumber starts at 0 and sits left of the separator, reading as progress over
			// taskGoal.
			taskNumber = new MyNumber(mapObjectsAtlas.findRegion("063"),pingHenHui.getX() - pingHenHui.getWidth() - 18,23, 2,0,0, 10);

			group_UI.addActor(targetImage);
			group_UI.addActor(targetName);
			if(task.getTarget() != 1){
				group_UI.addActor(targetText);
				group_UI.addActor(pingHenHui);
				group_UI.addActor(taskNumber);
			}
		}else {
			MyImage scoreGoalImg = new MyImage(mapObjectsAtlas.findRegion("062"), 250, 5, 0);

			group_UI.addActor(scoreGoalImg);
			group_UI.addActor(distanceNumber);
			group_UI.addActor(distanceLabel);
			group_UI.addActor(powerBar);
			group_UI.addActor(numberPer);
			group_UI.addActor(perLabel);
			group_UI.addActor(powerLabel);
		}


		button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// no pausing while the rush result, game over or pause state is active
				if (rankStatus == ST_USEITEM
						|| rankStatus == ST_OVER
						|| rankStatus == ST_PAUSE) {
					return false;
				}
				// Remembered between touchDown and touchUp, so the pause is applied on release.
				isPause = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				if (rankStatus == ST_USEITEM
						|| rankStatus == ST_OVER
						|| rankStatus == ST_PAUSE) {
					return;
				}
				setPause(isPause);
				if(isPause){
					// Status 3 is one of the states both listeners check, so further pause taps
					// are ignored until it changes.
					setRankStatus(ST_PAUSE);
				}
				initPause();
				GSound.playSound("u_buttom.ogg");
			}
		});
		
		// Every fifth level (rank 5, 10, ...) gets a boss HP bar in the spot used by the power
		// bar, which level mode leaves empty.
		if(MyMainMenu.modelType == 1 && MyMainMenu.rankId % 5 == 0){
			bossHpBase = new MyImage(mapObjectsAtlas.findRegion("bosshp1"), 453, 430, 4);
			bossHpBar = new MyImage(mapObjectsAtlas.findRegion("bosshp2"), 452, 431, 4);

			group_UI.addActor(bossHpBase);
			group_UI.addActor(bossHpBar);
		}
		
		// The rush shortcut appears only when unlock slot 6 is set and not in PWS mode.
		if(MyData.gameData.getUnlock()[6] == 1 && !MyMainMenu.isPws){
			Actor rushCilck = new Actor();
			rushCilck.setBounds(0, 180, 110, 110);
			rushCilck.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					// Returning true makes scene2d send the matching touchUp, where the rush is
					// actually handled.
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// A nonzero itemTime_rush means a rush is already running, so a second tap
					// cannot stack one.
					if(isRankOver ||  rankStatus == ST_USEITEM
							|| rankStatus == ST_OVER || itemTime_rush != 0)
						return;
					
					// The first use runs the rush tutorial and clears the flag, so that tap spends
					// no diamonds.
					if(MyData.gameData.isUseRushFirst()){
						teachRush();
						MyData.gameData.setUseRushFirst(false);
					}else { 
						// A rush costs 10 diamonds; with fewer, the game pauses in status 3 and
						// opens a purchase screen, and with enough it calls eatItem_rush(7).
						if(MyData.gameData.getDiamond() < 10){
							isPause = true;
							setPause(isPause);
							if(isPause){
								setRankStatus(ST_PAUSE);
							}
							if(MySwitch.isXiaoMi){
								initDiamonShortage(false,false,true,false,10);
							}else{
								addLibao2(false, false, true, false);
							}
							MyMainMenu.hint("钻石不足！~", MyLoadAssets.tipsFont,new Color(1, 1, 1, 1),60);
						}else{
							eatItem_rush(7);
							if(MySwitch.isStatistics){
								GMain.payInter.updateSpend("关卡冲刺");
							}
						}
					}
				}
			});
			
			chongcianniu.create(56, 236, group_UI);

			group_UI.addActor(rushCilck);
		}
	}
	/**
	 * Draws values from GTools.getRandom(0, 1000) until one lies outside every pair in
	 * lotteryRandomRemove; with {100, 199} listed, a draw of 150 is redrawn and 420 is returned,
	 * and with an empty list the first draw is returned.
	 */
	private int judgeLotteryRandomRemove() {
		int temp = -1;
		boolean b = false;
		// draw again until the value lies outside every removed range
		while (!b) {
			// If the pairs together cover every value this call can return, the loop keeps drawing
			// and never returns.
			temp = GTools.getRandom(0, 1000);
			b = true;
			for (int[] n : lotteryRandomRemove) {
				// Both ends of each pair count as removed.
				if (temp >= n[0] && temp <= n[1])
					b = false;
			}
		}
		return temp;
	}


	/**
	 * 判断pk是否成功
	 */
	private boolean judgePk()
	{
		float rmbBonus = 0;// 充值金额增加
		float scoreBonus = 0;// 历史成绩增加
		float pkFactor = 1;// 上次胜负系数
		float baseChance = 0;// 档位基础几率

		switch (MyMainMenu.pkCost)
		{
		case 20:
			baseChance = 20;
			// 充值金额增加几率

			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 20f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 15)
			{
				rmbBonus = 30f;
			}
			else if (MyData.gameData.getSpendRMB() > 14)
			{
				rmbBonus = 40f;
			}

			// 历史成绩增加几率

			if (topScore > 30000)
			{
				if (topScore >= 30000 && topScore < 50000)
				{
					scoreBonus = 2f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 4f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 6f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 10f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 1.7f);
			}
			else
			{
				pkFactor = (1.4f / MyData.gameData.getLosingTimes());
			}
			break;

		case 188:
			baseChance = 0.1f;
			// 充值金额增加几率

			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0f;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 1f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 15)
			{
				rmbBonus = 20f;
			}
			else if (MyData.gameData.getSpendRMB() > 14)
			{
				rmbBonus = 30f;
			}

			// 历史成绩增加几率

			if (topScore > 30000)
			{
				if (topScore >= 30000 && topScore < 50000)
				{
					scoreBonus = 0.1f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 0.5f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 3f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 4f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 2.2f);
			}
			else
			{
				pkFactor = (0.8f / MyData.gameData.getLosingTimes());
			}
			break;

		case 1998:
			baseChance = 30f;
			// 充值金额增加几率

			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0f;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 20f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 15)
			{
				rmbBonus = 30f;
			}
			else if (MyData.gameData.getSpendRMB() > 14)
			{
				rmbBonus = 40f;
			}

			// 历史成绩增加几率

			if (topScore > 30000)
			{
				if (topScore >= 30000 && topScore < 50000)
				{
					scoreBonus = 2f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 4f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 6f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 10f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 1.5f);
			}
			else
			{
				pkFactor = (1.1f / MyData.gameData.getLosingTimes());
			}
			break;

		case 588:
			baseChance = 40f;
			// 充值金额增加几率
			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0f;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 10f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 16)
			{
				rmbBonus = 30f;
			}
			else if (MyData.gameData.getSpendRMB() > 15)
			{
				rmbBonus = 50f;
			}

			// 历史成绩增加几率
			if (topScore > 10000)
			{
				if (topScore >= 10000 && topScore < 50000)
				{
					scoreBonus = 2f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 3.5f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 11f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 100f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 1f);
			}
			else
			{
				pkFactor = (1f / MyData.gameData.getLosingTimes());
			}
			break;
		}

		// 胜利的几率
		float chance = (baseChance + rmbBonus) * scoreBonus / pkFactor;
		if (GTools.getRandom(0, 100) < chance)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static void judgeTask(MyData.Task task)
	{
		// 计数类型，累计
		if (MyMainMenu.modelType == 1)
		{
			switch (task.getType())
			{
			case 6:
				taskNum = (int) (tempTaskNum + (MyRank.runOverX - tempRushDistace) / 50);
				taskNumber.setNum(taskNum);
				break;
			case 7:
				taskNum++;
				taskNumber.setNum(taskNum);
				break;
			case 10:
				taskNum = 1;
				taskNumber.setNum(taskNum);
				break;
			}
		}
	}

	/**
	 * 客服
	 */
	private void kefu()
	{
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.top, mengban);

		Group titleGroup = new Group();
		MyImage headImage = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 240, 4);

		String fontText = "如有遇到任何计费或游戏中的错误请联系\n客服，我们会帮您解决。\n\n客服电话：4000123456";
		if (!MySwitch.isJinLi)
		{
			fontText += "\n客服邮箱：support@service.example\n客服QQ:12345678\nqq群：87654321";
			if (MySwitch.isXiaoMiPlat == false)
			{
				fontText += "\n微信公众号:“星光乐园”";
			}
		}

		MyImage author = new MyImage(MyMainMenu.publicAtlas.findRegion("004"), 424, 82, 4);
		Label label = new Label(fontText, new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(Color.PURPLE)));
		label.setX(424 - label.getWidth() / 2);
		label.setY(130);

		MyImage line = new MyImage(MyMainMenu.publicAtlas.findRegion("037"), 710, 310, 4);

		MyImgButton yesButton = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"),
				MyMainMenu.anniuAtlas.findRegion("001"), 356, 346, "yes", 0);

		titleGroup.addActor(headImage);
		titleGroup.addActor(label);
		titleGroup.addActor(author);
		titleGroup.addActor(yesButton);
		titleGroup.addActor(line);

		GStage.addToLayer(GLayer.top, titleGroup);

		ScaleToAction action = Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out);
		titleGroup.setOrigin(424, 240);
		titleGroup.setScale(0.3f, 0.3f);
		titleGroup.addAction(action);

		yesButton.addListener(new MyInputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int arg3, int arg4)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent arg0, float arg1, float arg2, int arg3, int arg4)
			{
				GSound.playSound("u_cancel.ogg");

				SequenceAction iiAction = Actions
						.sequence(
								Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2In),
								GSimpleAction
										.simpleAction(new GSimpleAction.GActInterface()
										{

											@Override
											public boolean run(float arg0, Actor arg1)
											{

												GStage.removeActor(GLayer.top, titleGroup);
												GStage.removeActor(GLayer.top, mengban);
												return false;
											}
										}));
				titleGroup.addAction(iiAction);

			}
		});
	}

	private void playGame()
	{

		initMap();

		initRole(true);
		initBoss();

		initBossEndLess();

		initPet();

		initBaoXiang();

		if (isWishRush)
		{
			runOpenRush();
		}
		else if (MyData.gameData.isOpenFly())
		{
			rushDistance = MyData.gameData.getOpenFlyLength() - 25;
			isWishRush = true;
			eatItem_rush(3);
		}

		runItemBegin();

		if (MyMainMenu.modelType == 1)
		{
			if (!MyData.gameData.isTakeMount() && !MyData.gameData.isTakePet())
			{
				if (task.getType() == 10)
				{
					judgeTask(task);
				}
			}
		}

		addRoleAddition();

		if (MyMainMenu.modelType == 1)
		{
			if (MyMainMenu.wishRank != null)
			{
				addItemTitle(0, null);
				MyMainMenu.wishRank = null;
			}
		}
		else if (MyMainMenu.modelType == 2)
		{
			if (MyMainMenu.wishChall != null)
			{
				addItemTitle(0, null);
				MyMainMenu.wishChall = null;
			}
		}

		GSound.playSound("guankakaishi.ogg");
	}

	/** 重新开始游戏 */
	private void reBegin()
	{
		clearScreen(false, true);

		float atX = role.getX();
		role.shadow.clear();
		role.shadow.remove();
		role.free();
		GStage.removeActor(GLayer.sprite, role);
		role = null;

		initRole(!isRelayUse);
		if (isRelayUse)
		{
			isRelayUse = false;
		}

		squatPressedIndex = 0;
		glidePressedIndex = 0;
		glideOneTime = false;
		canNotDown = true;
		glideTime = 0;

		role.setPosition(Math.min(atX + 100, 290), 30);
		clearItem();

		// 角色在之前的基础上向前跑100像素

		GStage.addToLayer(GLayer.sprite, role);
		role.resumeAnimation(0);
		setRankStatus(ST_RUN);
	}

	/**
	 * 读取文本指定文件的内容到StringBuffer中
	 */
	private static String readTextFile(String filePath)
	{
		StringBuffer strBuffer = new StringBuffer();
		try
		{
			BufferedReader bufreader = new BufferedReader(GRes.openFileHandle(filePath).reader("UTF-8"));
			String line = null;
			while ((line = bufreader.readLine()) != null)
			{
				strBuffer.append(line.replace("\n", "").replace("\r", "").trim() + "\n");
			}
			bufreader.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return strBuffer.toString();
	}

	private void readUpdateMap()
	{
		String s = readTextFile(GRes.getDataPath("upDateMap.ini"));
		String[] lines = MyRank.splitString(s, "\n");

		for (int i = 0; i < lines.length; i++)
		{
			String[] fields = MyRank.splitString(lines[i], " ");

			// 更新地图名称
			if (fields[0].equals("mapName"))
			{
				String[] names = MyRank.splitString(fields[1], ",");
				MAPNAME = new String[names.length];
				for (int j = 0; j < MAPNAME.length; j++)
				{
					MAPNAME[j] = names[j];
				}
			}
			// 更新滚屏速度
			else if (fields[0].equals("curScorllSpeed"))
			{
				curScorllSpeed = Float.parseFloat(fields[1]);
			}
		}
	}

	private void runBoss()
	{
		if (boss == null || bossHpBar == null || bossHpBase == null)
		{
			return;
		}

		bossHpBar.setPosition(boss.getX(), boss.getY() - boss.getHeight() * 1.5F);
		bossHpBase.setPosition(boss.getX(), boss.getY() - boss.getHeight() * 1.5F);
	}

	private void runChangeMap()
	{
		if (isWishRush || MyMainMenu.modelType == 1)
		{
			return;
		}
		else
		{
			// 加速时千里地图改为600米就开始进入下个天空
			if (power >= (MyData.gameData.isFastGoSky() ? 600 : 800) && mapType == 0
					|| mapType == 1&&group_move.getX()<=-11000)
			{
				if (go)
				{
					canEnterOtherMap = true;
				}
				go = false;
			}
		}
		if (canEnterOtherMap)
		{
			// 只有没超级响才执行下列操作
			if (itemTime_rush <= 0)
			{
				clearScreen(true, false);
				role.toFly();
				if (rush != null)
				{
					rush.free();
					rush = null;
				}
				if (space != null)
				{
					space.free();
					space = null;
				}
				rush = particle_rush.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, MyRank.group_particle1_Role);
				if (itemTime_big > 0)
				{
					space = particle_space.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1], MyRank.group_particle1_Role);
				}
				else
				{
					space = particle_space.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1]
							+ role.getArea()[3] / 2, MyRank.group_particle1_Role);
				}
				GSound.playSound("r_screen_clear.ogg");
			}
			clsEffects(false);
			canEnterOtherMap = false;
		}

		if (canChangeMap)
		{
			if (mapType == 0)
			{

				initSpaceMap();
				setScorllSpeed(Math.min(curScorllSpeed, SPACESPEED), false, false);
				if (MyData.gameData.isTakeMount() && MyData.gameData.getMountSelectId() == 2)
				{
					MyRank.eatItem_big(1, false);
				}
			}
			else if (mapType == 1)
			{

				itemTime_big = 0;

				if (MyRank.shield != null)
				{
					MyRank.shield.free();
					MyRank.shield = MyRank.particle_shield.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1]
							+ role.getArea()[3] / 2, MyRank.group_particle1_Role);
				}

				// 天空转地面换背景图
				changeMap(MAPNAME);
				changeBG(tempBgIndex);
				setScorllSpeed(tempRankScorllSpeed, false, false);
			}
			// 超级喷气即将结束时补足到1秒
			if (itemTime_rush <= 1 && itemTime_rush > 0.01F)
			{
				itemTime_rush = 1;
			}
			flyEnd = true;
			canChangeMap = false;
		}

		if (flyEnd)
		{

			indexChange++;
			if (indexChange == 30 && mapType == 1)
			{
				if (space1 != null)
				{
					space1.free();
				}
				space1 = particle_space1.create(424, 240, group_UI);
				GSound.playSound("r_fevertime.ogg");
			}
			if (indexChange == 40)
			{
				if (itemTime_rush <= 0)
				{
					if (MyRank.rush != null)
					{
						MyRank.rush.free();
						MyRank.rush = null;
					}
					role.flyEnd();
					if (mapType == 1)
					{
						switch (MyRank.roleIdPlay)
						{
						case 0:
							if (Math.random() > 0.5)
							{
								GSound.playSound("m3.ogg");
								MyRank.soundFistPlay(0);
							}
							else
							{
								GSound.playSound("m5.ogg");
								MyRank.soundFistPlay(1);
							}
							break;
						case 1:
							GSound.playSound("s12.ogg");
							MyRank.soundFistPlay(5);
							break;
						case 2:
							if (Math.random() > 0.5)
							{
								GSound.playSound("b15.ogg");
								MyRank.soundFistPlay(6);
							}
							else
							{
								GSound.playSound("b16.ogg");
								MyRank.soundFistPlay(7);
							}

							break;
						}
					}
				}
				MyRank.go = true;
				indexChange = 0;
				flyEnd = false;
			}
			if (indexChange <= 10)
			{
				clearScreen(true, false);
			}
		}
	}

	private void runHongBao()
	{
		if (!MyMainMenu.isChaseHongbao)
		{
			return;
		}
		if (hongbaoIndex > 0)
		{
			hongbaoIndex++;
		}
		if (hongbaoIndex == 1000)
		{
			hongbaoIndex = 0;
			initHongBao();
		}
	}

	private void runHuaFeiKaBar()
	{
		if (MyMainMenu.isEndless)
		{
			huaFeiKaBar.setClipArea(mapObjectsAtlas.findRegion("210").getRegionX(), mapObjectsAtlas.findRegion("210").getRegionY()
					- mapObjectsAtlas.findRegion("210").getRegionHeight(), (float) huaFeiKaNum / 100
					* huaFeiKaBar.getWidth(), huaFeiKaBar.getHeight());

			huaFeiNum.setNum(Math.min(99, huaFeiKaNum));
		}
	}

	private void runInvincibleTime()
	{
		if (invincibleTime > 0)
		{
			invincibleTime -= delta;

			invincibleTime = Math.max(invincibleTime, 0);

			// 呼吸效果
			if ((invincibleTime < 2.1 + delta && invincibleTime > 2.1 - delta)
					|| (invincibleTime < 1.5 + delta && invincibleTime > 1.5 - delta)
					|| (invincibleTime < 0.9 + delta && invincibleTime > 0.9 - delta)
					|| (invincibleTime < 0.3 + delta && invincibleTime > 0.3 - delta))
			{
				role.setColor(1f, 1, 1, 0.7f);
			}
			if ((invincibleTime < 1.8 + delta && invincibleTime > 1.8 - delta)
					|| (invincibleTime < 1.2 + delta && invincibleTime > 1.2 - delta)
					|| (invincibleTime < 0.6 + delta && invincibleTime > 0.6 - delta)
					|| (invincibleTime < 0 + delta && invincibleTime > 0))
			{
				role.setColor(1f, 1, 1, 1);
			}

			if (invincibleTime <= 0)
			{
				role.setColor(1f, 1, 1, 1);
			}
		}
	}

	private void runItem()
	{
		runItem_changeGold();
		runItem_magnet();
		runItem_big();
		runItem_shield();
		runItem_rush();
		runItem_escalator();
	}

	/*
	 * Runs the in-run item logic for a level screen: timed power-ups (rush, big, magnet, change-gold,
	 * escalator), the optional start-of-run sprint offer, and the two end-of-run offers (a final rush
	 * or a relay). runItemTime is the per-frame entry that counts every timer down by delta and tears
	 * effects down when they reach zero. The offer popups each add a sprite, a shrinking bar and an
	 * invisible touch Actor to a stage layer; a repeating action shrinks the bar every frame until it
	 * empties or is tapped. Timers, particles and the role are static, so every MyRank shares them.
	 */

	/**
	 * Does nothing in teaching mode. A free shield from a wish or an open-shield flag is used
	 * first; otherwise one stocked shield is spent.
	 */
	private void runItemBegin(){
		if(!MyMainMenu.isTeach){
			if(MyMainMenu.wishRank!=null && MyMainMenu.wishRank.getId() == 0 
			|| MyMainMenu.wishChall!=null && MyMainMenu.wishChall.getId() == 0
			|| MyData.gameData.isOpenShield()){
				eatItem_shield();
			}else if(MyData.gameData.getShield() > 0){
				if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
					questFinishNum++;	
				}
				eatItem_shield();
				MyData.gameData.setShield(MyData.gameData.getShield()-1);
				if(MySwitch.isStatistics){
					UMGameAgent.use("护盾", 1, 800);
				}
			}
			// The sprint offer needs a mode other than 1, no wish challenge with id 17 or higher,
			// fly not already open and at least one sprint in stock.
			if(MyMainMenu.modelType!=1 && (MyMainMenu.wishChall == null || MyMainMenu.wishChall.getId() < 17) &&
						!MyData.gameData.isOpenFly() && MyData.gameData.getOpenSprint() > 0){

				openSprit = MyPoolSprite.getInstance("mapObjects", "giftopenfly1", 424, 240, null, 0);
				openSpritBar = new MyImage(mapObjectsAtlas.findRegion("092"), 377, 276,0, true);
				dianji = new MyImage(mapObjectsAtlas.findRegion("097"), 467, 110, 0, true);
				Actor actor = new Actor(); 
				openSpritBarLenght = openSpritBar.getWidth();
				// repeat(-1) runs the action once per frame forever, so the bar loses 0.55 per
				// frame until runItemBeginAction removes everything.
				openSpritBar.addAction(Actions.repeat(-1, runItemBeginAction(actor)));
				// The touch target is a 107 by 108 box set 52 left and 55 below the sprite's
				// position.
				actor.setBounds(openSprit.getX()-52, openSprit.getY()-55, 107, 108);
				actor.setColor(0, 0, 0, 0.6f);
				actor.addListener(new InputListener() {
					
					// Spending the sprint caps the rush at 375 of distance plus lastJourney (see
					// runItemRushTime), then removes all four popup actors.
					public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
					
					if(MySwitch.isStatistics){
						UMGameAgent.use("开局冲刺", 1, 200);
					}
					
					MyData.gameData.setOpenSprint(MyData.gameData.getOpenSprint()-1);
					rushDistance = 375;
					isWishRush = true;
					if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
						questFinishNum++;	
					}
					eatItem_rush(3);
					openSprit.clear();
					openSpritBar.clear();
					actor.clear();

					GStage.removeActor(GLayer.ui, openSprit);
					GStage.removeActor(GLayer.ui, openSpritBar);
					GStage.removeActor(GLayer.ui, dianji);
					GStage.removeActor(GLayer.ui, actor);
					openSprit = null;
					propsTalentNum++;
				}
					// Returning true claims the touch so scene2d also delivers touchUp to this
					// listener, where the sprint is applied.
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return true;
					}
				});
			
				GStage.addToLayer(GLayer.ui, openSprit);
				GStage.addToLayer(GLayer.ui, openSpritBar);
				GStage.addToLayer(GLayer.ui, dianji);
				GStage.addToLayer(GLayer.ui, actor);
			
			}

			
			
		}
	}
	/**
	 * Clips the bar to its shrinking width each frame; e.g. a bar 110 wide empties after 200
	 * frames. The popup is also removed as soon as the role dies, so the offer cannot outlive the
	 * run.
	 */
	private Action runItemBeginAction(final Actor actor ) {

		return Actions.run(new Runnable() {

			@Override
			public void run() {
				openSpritBarLenght-=0.55f;
				openSpritBar.setClipArea(mapObjectsAtlas.findRegion("092").getRegionX(),
						mapObjectsAtlas.findRegion("092").getRegionY()-openSpritBar.getHeight(), 
						openSpritBarLenght, openSpritBar.getHeight());
				if(openSpritBarLenght <= 0 || MyRoleSprite.getDead()){
					openSprit.clear();
					openSpritBar.clear();
					actor.clear();
					
					GStage.removeActor(GLayer.ui, openSprit);
					GStage.removeActor(GLayer.ui, openSpritBar);
					GStage.removeActor(GLayer.ui, dianji);
					GStage.removeActor(GLayer.ui, actor);
				
				}
			}
		});
	
	}
	/**
	 * Countdown for the final-rush offer; when its bar empties it unpauses, removes its own popup
	 * and records the timeout through setRankStatus(4) and deathFly = 4.
	 */
	private Action runItemOverAction1(final Actor actor1 ) {

		return Actions.run(new Runnable() {

			@Override
			public void run() {
				rushOverBarLenght-=0.55f;
				rushOverBar.setClipArea(mapObjectsAtlas.findRegion("092").getRegionX(),
						mapObjectsAtlas.findRegion("092").getRegionY()-rushOverBar.getHeight(), 
						rushOverBarLenght, rushOverBar.getHeight());
				if(rushOverBarLenght <= 0){
					rushOver.clear();
					rushOverBar.clear();
					
					MyRank.setPause(false);
                   
					
					GStage.removeActor(GLayer.top, rushOver);
					GStage.removeActor(GLayer.top, rushOverBar);
					
					actor1.clear();
					GStage.removeActor(GLayer.top, actor1);
					setRankStatus(ST_WAIT);
					deathFly = 4;
				}
			}
		});
	
	}
	/**
	 * Countdown for the relay offer; on timeout it unpauses, removes its popup, calls
	 * setRankStatus(4) and sets roleRelay to 4.
	 */
	private Action runItemOverAction2(final Actor actor2) {

		return Actions.run(new Runnable() {

			@Override
			public void run() {
				relayOverBarLenght-=0.55f;
				relayOverBar.setClipArea(mapObjectsAtlas.findRegion("092").getRegionX(),
						mapObjectsAtlas.findRegion("092").getRegionY()-relayOverBar.getHeight(), 
						relayOverBarLenght, relayOverBar.getHeight());
				if(relayOverBarLenght <= 0){
					MyRank.setPause(false);
					
					relayOver.clear();
					relayOver.remove();
					relayOverBar.clear();
					relayOverBar.remove();
				
					GStage.removeActor(GLayer.top, relayOver);
					GStage.removeActor(GLayer.top, relayOverBar);
					
					actor2.clear();
					GStage.removeActor(GLayer.top, actor2);
					setRankStatus(ST_WAIT);
					roleRelay = 4;
				}
			}
		});
	
	}
	/**
	 * overType 0 shows the final-rush offer at x 324 and 1 shows the relay offer at x 524; tapping
	 * either one also removes the other's sprite and bar, so only one can be used.
	 */
	private void runItemOver(int overType) {
		switch (overType) {
		case 0 :
			rushOver = MyPoolSprite.getInstance("mapObjects", "giftsoul1", 324, 240, null, 0);
			rushOverBar = new MyImage(mapObjectsAtlas.findRegion("092"), 277, 276,0, true);
			rushOverBarLenght = rushOverBar.getWidth();
			rushOverActor = new Actor(); 
			rushOverBar.addAction(Actions.repeat(-1, runItemOverAction1(rushOverActor)));
		
			GStage.addToLayer(GLayer.top, rushOver);
			GStage.addToLayer(GLayer.top, rushOverBar);
			GStage.addToLayer(GLayer.top, rushOverActor);
			rushOverActor.setBounds(rushOver.getX()-52, rushOver.getY()-55, 107, 108);
			rushOverActor.addListener(new InputListener() {

				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// Spends one death-fly item before resuming; reBegin runs before the rush is
					// applied with type DEATHFLY.
					MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly()-1);
							
					if(MySwitch.isStatistics){        
						UMGameAgent.use("终极冲刺", 1, 500);
						GMain.payInter.updateSpend("终极冲刺");
					}
					deathFly = 3;
					reBegin();
					
					if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
						questFinishNum++;	
					}
					
					eatItem_rush(DEATHFLY);
					rushOverBar.clear();
					rushOverBar.remove();;
					rushOver.clear();
					rushOver.remove();;

					GStage.removeActor(GLayer.top, rushOver);
					GStage.removeActor(GLayer.top, rushOverBar);
					
					// The relay popup may never have been built, so its actors are only cleared
					// when present.
					if(relayOver!=null){
						relayOver.clear();
						relayOver.remove();;
					
					}
					if(relayOverBar!=null){
						relayOverBar.clear();
						relayOverBar.remove();;
					}
					

					GStage.removeActor(GLayer.top, relayOver);
					GStage.removeActor(GLayer.top, relayOverBar);
					propsTalentNum++;
					MyRank.setPause(false);
					GStage.removeActor(GLayer.top, rushOverActor);
					GStage.removeActor(GLayer.top, relayOverActor);
				
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {

				}
			});
			break;
		case 1:
			relayOver = MyPoolSprite.getInstance("mapObjects", "giftrelay1", 524, 240, null, 0);
			relayOverBar = new MyImage(mapObjectsAtlas.findRegion("092"), 477, 276,0, true);
			relayOverBarLenght = relayOverBar.getWidth();
			relayOverActor = new Actor(); 
			relayOverBar.addAction(Actions.repeat(-1, runItemOverAction2(relayOverActor)));
		
			GStage.addToLayer(GLayer.top, relayOver);
			GStage.addToLayer(GLayer.top, relayOverBar);
			GStage.addToLayer(GLayer.top, relayOverActor);
			relayOverActor.setBounds(relayOver.getX()-52, relayOver.getY()-55, 107, 108);
			relayOverActor.addListener(new InputListener() {
				
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
				}
				
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// Unpauses first, spends one relay item, marks isRelayUse and restarts through
					// reBegin before applying rush type 1.
					MyRank.setPause(false);
					MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay()-1);
							
					if(MySwitch.isStatistics){         
						UMGameAgent.use("队员接力", 1, 3000);
						GMain.payInter.updateSpend("队员接力");
					}
					isRelayUse = true;
					reBegin();
					roleRelay = 3;
					if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
						questFinishNum++;	
					}
					
					eatItem_rush(1);
					
					
					relayOver.clear();
					relayOver.remove();
					relayOverBar.clear();
					relayOverBar.remove();;
					
					GStage.removeActor(GLayer.top, relayOver);
					GStage.removeActor(GLayer.top, relayOverBar);
					// The rush popup may not exist when only the relay was offered, hence the null
					// checks.
					if(rushOverBar!=null){
						rushOverBar.clear();
						rushOverBar.remove();
						
					}

					if(rushOver!=null){
					
						rushOver.clear();
						rushOver.remove();;
						
					}
					GStage.removeActor(GLayer.top, rushOver);
					GStage.removeActor(GLayer.top, rushOverBar);
			
					propsTalentNum++;
					GStage.removeActor(GLayer.top, relayOverActor);
					GStage.removeActor(GLayer.top, rushOverActor);
					
					return true;

				}
			});
			break;

		}
	}
	/**
	 * Order matters: the rush timer runs before big, magnet and change-gold, so when a rush ends
	 * this frame its isRushEat flags are already cleared and those timers resume at once.
	 */
	private void runItemTime() {
		runInvincibleTime();
		runItemRushTime();
		runItemBigTime();
		runItemMagnetTime();
		runItemChangeGoldTime();
		runItemEscalatorTime();

		runRoleTimeBig();
		runRoleTimeClear();
	}

	/**
	 * Counts the rush down and clamps at 0. When a sprint from the start offer reaches
	 * rushDistance, the remaining time is set to 0.5 so the rush ends half a unit of delta later.
	 */
	private void runItemRushTime() {
		if (itemTime_rush > 0) {
			itemTime_rush -= delta;
			itemTime_rush = Math.max(itemTime_rush, 0);
			
			if(isWishRush){
				if(distance+lastJourney>=rushDistance){
					itemTime_rush = 0.5f;
					isWishRush = false;
				}
			}
			// In mode 1 with a task of type 6, the task is checked on every frame the rush lasts.
			if(MyMainMenu.modelType == 1 && task.getType() == 6){
				judgeTask(task);
			}

			// On expiry the saved scroll speed is restored and the screen cleared; the space
			// particle goes to the role's top centre when big is still active, otherwise to its
			// centre.
			if (itemTime_rush <= 0) {
				setScorllSpeed(tempRankScorllSpeed, false, false);
				clearScreen(true, false);
				GSound.playSound("r_screen_clear.ogg");
				if (space != null) {
					space.free();
					space = null;
				}
				if (itemTime_big > 0) {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1], group_particle1_Role);
				} else {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1] + role.getArea()[3] / 2,
							group_particle1_Role);
				}
				role.flyEnd();

				if (rush != null) {
					rush.free();
					rush = null;
				}

				// Releasing these flags lets big, magnet and change-gold, paused during the rush,
				// count down again.
				isRushEatBig = false;
				isRushEatChangeGold = false;
				isRushEatMagnet = false;
			}
		}
	}

	/**
	 * Paused while a rush holds the big effect. On expiry the role returns to scale 1 and white;
	 * the rush and shield particles are rebuilt so they are centred on the resized role.
	 */
	private void runItemBigTime() {
		if (!isRushEatBig && itemTime_big > 0) {
			itemTime_big -= delta;
			itemTime_big = Math.max(itemTime_big, 0);
			if (itemTime_big <= 0) {
				clearScreen(false, false);
				role.setScale(1f);
				role.setColor(1, 1, 1, 1);
				role.runInitScript("move");

				
				if (big != null) {
					big.free();
					big = null;
				}
				if (rush != null) {
					rush.free();
					rush = particle_rush.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1] + role.getArea()[3] / 2,
							group_particle1_Role);
				}
				if (shield != null) {
					shield.free();

					// The shield particle uses particle_shieldx15 when a mount with id 2 or 3 is
					// ridden.
					if (MyData.gameData.isTakeMount()
							&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
									.getMountSelectId() == 3)) {
						shield = particle_shieldx15.create(
								role.getArea()[0] + role.getArea()[2] / 2,
								role.getArea()[1] + role.getArea()[3] / 2,
								group_particle1_Role);
					} else {
						shield = particle_shield.create(
								role.getArea()[0] + role.getArea()[2] / 2,
								role.getArea()[1] + role.getArea()[3] / 2,
								group_particle1_Role);
					}

				}
				if (space != null) {
					space.free();
					space = null;
				}
				if (itemTime_big > 0) {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1], group_particle1_Role);
				} else {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1] + role.getArea()[3] / 2,
							group_particle1_Role);
				}
				GSound.playSound("i_shell_break.ogg");
				// While invincible the blink checks below are skipped entirely.
				if (invincibleTime > 0) {
					return;
				}
			}

			// Blink red/white while the big effect is running out
			if ((itemTime_big < (3.3 + delta / 2) && itemTime_big > (3.3 - delta / 2))
					|| (itemTime_big < (2.7 + delta / 2) && itemTime_big > (2.7 - delta / 2))
					|| (itemTime_big < (2.1 + delta / 2) && itemTime_big > (2.1 - delta / 2))
					|| (itemTime_big < (1.5 + delta / 2) && itemTime_big > (1.5 - delta / 2))
					|| (itemTime_big < (0.9 + delta / 2) && itemTime_big > (0.9 - delta / 2))
					|| (itemTime_big < (0.7 + delta / 2) && itemTime_big > (0.7 - delta / 2))
					|| (itemTime_big < (0.5 + delta / 2) && itemTime_big > (0.5 - delta / 2))
					|| (itemTime_big < (0.3 + delta / 2) && itemTime_big > (0.3 - delta / 2))
					|| (itemTime_big < (0.1 + delta / 2) && itemTime_big > (0.1 - delta / 2))) {

				if (itemTime_rush > 0 || invincibleTime > 0) {
					return;
				} else{
					role.setColor(1, 0, 0, 1);
				}

			}
			// These marks restore white, alternating with the red marks above; the last test
			// catches the final frame before zero.
			if ((itemTime_big < (3f + delta / 2) && itemTime_big > (3f - delta / 2))
					|| (itemTime_big < (2.4 + delta / 2) && itemTime_big > (2.4 - delta / 2))
					|| (itemTime_big < (1.8 + delta / 2) && itemTime_big > (1.8 - delta / 2))
					|| (itemTime_big < (1.2 + delta / 2) && itemTime_big > (1.2 - delta / 2))
					|| (itemTime_big < (0.8 + delta / 2) && itemTime_big > (0.8 - delta / 2))
					|| (itemTime_big < (0.6 + delta / 2) && itemTime_big > (0.6 - delta / 2))
					|| (itemTime_big < (0.4 + delta / 2) && itemTime_big > (0.4 - delta / 2))
					|| (itemTime_big < (0.2 + delta / 2) && itemTime_big > (0.2 - delta / 2))
					|| (itemTime_big < (0 + delta) && itemTime_big > 0)) {

				// During a rush or invincibility the colour is left unchanged.
				if (itemTime_rush > 0 || invincibleTime > 0) {
				} else {
					role.setColor(1, 1, 1, 1);
				}

			}

		}
	}

	/**
	 * Resets scale and frees the big particle only if neither the invincible timer nor the big
	 * timer is running.
	 */
	private void runItem_big() {

		if (invincibleTime > 0 || itemTime_big > 0) {
			return;
		}
		role.setScale(1f);

		if (big != null) {
			big.free();
			big = null;
		}
	}

	/**
	 * Paused during a rush like the big timer; on expiry frees the magnet particle and plays the
	 * break sound.
	 */
	private void runItemMagnetTime() {

		if (!isRushEatMagnet && itemTime_magnet > 0) {
			itemTime_magnet -= delta;
			itemTime_magnet = Math.max(itemTime_magnet, 0);
			if (itemTime_magnet <= 0) {
				if (magnet != null) {
					magnet.free();
				}
				GSound.playSound("i_shell_break.ogg");
			}
		}
	}

	private void runItemChangeGoldTime() {
		if (!isRushEatChangeGold && itemTime_changeGold > 0) {
			itemTime_changeGold -= delta;
			itemTime_changeGold = Math.max(itemTime_changeGold, 0);
			if (itemTime_changeGold <= 0) {

				GSound.playSound("i_shell_break.ogg");

			}
		}
	}

	/**
	 * A plain countdown clamped at 0, with no end effect here and no pause during a rush.
	 */
	private void runItemEscalatorTime() {
		if (itemTime_escalator > 0) {
			itemTime_escalator -= delta;
			itemTime_escalator = Math.max(itemTime_escalator, 0);
		}
	}

	/*
	 * Runs the per-frame logic of a running stage: power-up timers acting on map objects (coin
	 * upgrade, escalator, magnet, rush, shield), the scroll-speed and background schedule, a mid-run
	 * chest event, and the order of role updates. All state lives in static fields shared with other
	 * classes, mainly the item timers, the role, the map and the effect groups. The item methods walk
	 * the map's children: group 1 holds collectible and breakable sprites, group 2 holds flag-8
	 * objects, and group 0 takes those objects and holds flag-1 objects. Objects whose hit-area left
	 * edge lies past x = 948 are ignored.
	 */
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
			// Resetting 4 (or a start of 5 or 6) to 0 before the increment cycles the index
			// through 1 to 4; for example, 4 becomes 0 and then 1.
			if (tempBgIndex >= 4)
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

					setRankStatus(ST_PAUSE);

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
									setRankStatus(ST_RUN);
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

	/*
	 * Runs the rank-mode screen and its scripted tutorial on top of GScreen. Static fields share the
	 * role, the score display, the map and the moving effect group with other code. spring() slides
	 * the map and that group left while holding certain map objects still on screen. teach(boolean)
	 * compares runOverX against fixed thresholds. For each step it pauses the screen and layers an
	 * overlay, a hint image and a touch zone into one GGroupEx, and its last step either restarts the
	 * screen or records the tutorial as done. subRequest() sends the best score and saves updated
	 * bests locally, while teachRankGoOn() and teachRush() show one-off panels whose touches resume
	 * play or move on.
	 */

	/**
	 * Cuts str at each occurrence of split, trims each piece and drops empty ones. With split
	 * "\n", "x\r\n\r\ny" gives pos 2 and the piece "x", then pos 4 and an empty piece that is
	 * dropped, then the end of the string and "y", so the result is {"x","y"}.
	 */
	static String[] splitString(String str, String split) {
		int pos;
		int init = 0;
		boolean end_find = false;
		Vector vec = new Vector();
		while (!end_find) {
			pos = str.indexOf(split, init);
			// No further separator means the rest of the string is the last piece, and the loop
			// ends after it.
			if (pos == -1) {
				pos = str.length();
				end_find = true;
			}
			// a trailing '\r' before the separator is not part of the piece
			int end = pos > 0 && str.charAt(pos - 1) == '\r' ? pos - 1 : pos;
			String temp = str.substring(init, end).trim();
			if (!temp.equals(""))
				vec.addElement(temp);
			init = pos + 1;
		}
		String[] ret = new String[vec.size()];
		vec.copyInto(ret);
		return ret;
	}

	/**
	 * When isSpring is set, the map and group_move both move 268 units left over 0.86 s with a
	 * pow2Out ease. The flag is cleared first, so repeated calls during the slide do nothing.
	 */
	public static void spring() {
		if (isSpring
				|| role.getName().equals("jump_down") && role.getName().equals("jump2_down")) {
			isSpring = false;
			MoveByAction move = Actions.moveBy(-SPRING_X, 0, SPRINGTIME, Interpolation.pow2Out);
			rankMap.addAction(move);

			MoveByAction move1 = Actions.moveBy(-SPRING_X, 0, SPRINGTIME, Interpolation.pow2Out);
			group_move.addAction(move1);

			// Every child of map group 1 is cast to MyPoolSprite, so any other actor type in that
			// group would throw here.
			SnapshotArray<Actor> actorArr = rankMap.getGroup(1).getChildren();
			for (int i = 0; i < actorArr.size; i++) {
				MyPoolSprite sprite = (MyPoolSprite) actorArr.get(i);
				switch (sprite.getFlag()) {
				case MyMap.D_FLYCOIN:
				case MyMap.D_FLYITEM:
				case MyMap.D_BOSSKILLITEM:
					// Flags 9, 11 and 16 move 268 right inside a map moving 268 left, so they stay
					// fixed on screen while the rest of the map slides.
					sprite.addAction(Actions.moveBy(SPRING_X, 0, SPRINGTIME, Interpolation.pow2Out));
					break;
				default:
					break;
				}
			}
		}
	}

	// 提交
	private void subRequest() {
		// Every path ends in MyMainMenu.removeWait(), and every path except success also shows a
		// hint.
		if (!MySwitch.isNetwork) {
			MyMainMenu.removeWait();
			MyMainMenu.hint("未连接网络", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
		} else {
			if (MyMainMenu.sessionID != 0) {
				int userId = MyData.gameData.getUserId();
				long sessionId = MyMainMenu.sessionID;
				// Submits the higher of this run's score and the stored best; for example, a score
				// of 120 against a best of 150 submits 150.
				int clips = socreNumber.getNum() > MyData.gameData.getMyPwsScore() ? socreNumber.getNum()
						: MyData.gameData.getMyPwsScore();

				HttpClient.sendRequest(new SubmitRequest(userId, sessionId, clips) {
					@Override
					public void responseHandle(int code, long serverTime) {
						MyMainMenu.removeWait();
						pwsServerTime = serverTime;
						// Bests change only after the server responds. The distance compared is
						// distance plus lastJourney, and record slot 0 is rewritten so the new
						// bests persist.
						MyData.gameData.setMyPwsScore(Math.max(socreNumber.getNum(), MyData.gameData.getMyPwsScore()));
						MyData.gameData
								.setMyPwsDistance(Math.max(distance + lastJourney, MyData.gameData.getMyPwsDistance()));
						GRecord.writeRecord(0, MyData.gameData);
						initShangchuan();
					}

					@Override
					public void failed(int errorCode) {
						MyMainMenu.removeWait();
						MyMainMenu.hint("上传失败", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
					}
				}, "203.0.113.10:9999", 10000);
			} else {
				MyMainMenu.removeWait();
				MyMainMenu.hint("上传失败", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
			}
		}
	}

	private void teach(boolean isSkip) {
		// The first step creates groupex on the ui layer and a full-screen actorBg that blocks
		// touches while hint "01" is shown.
		if (runOverX == 0 && !isAddTeach1) {
			groupex = new GGroupEx();
			GStage.addToLayer(GLayer.ui, groupex);

			actorBg = new Actor();
			isAddTeach1 = true;
			setPause(true);
			mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			t1 = new MyImage(teachAtlas.findRegion("01"), 424, 240, 4);
			actorBg.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(actorBg);
			// touchDown returns true so the listener also receives touchUp. On release only the
			// image and overlay go; actorBg stays in groupex with its listeners cleared until the
			// fifth step removes it.
			actorBg.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					setPause(false);
					actorBg.clear();
				}
			});

		}
		// The second step reassigns the mengban and t1 fields and puts a 110x110 touch zone over
		// the image drawn at (30,370).
		if (runOverX >= 1534 && !isAddTeach2) {
			isAddTeach2 = true;
			setPause(true);
			mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			t1 = new MyImage(teachAtlas.findRegion("02"), 424, 240, 4);
			final MyImage jiantou = new MyImage(teachAtlas.findRegion("06"), 38, 200, 0);

			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("056"), 30, 370, 0);
			final Actor actor = new Actor();
			actor.setBounds(30, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					groupex.removeActor(jiantou);
					groupex.removeActor(chan);
					setPause(false);
					// Pressing resumes play with squatPressedIndex at 1, and releasing sets it
					// back to 0, so the squat lasts as long as the finger is down.
					squatPressedIndex = 1;
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					squatPressedIndex = 0;
					actor.remove();
					actor.clear();
				}
			});
		}
		// The steps at 2495 and 3703 repeat the same jump lesson at (705,370). Their locals shadow
		// the fields, so the second step's mengban and t1 are left untouched.
		if (runOverX >= 2495 && !isAddTeach3) {
			isAddTeach3 = true;
			setPause(true);
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			final MyImage t1 = new MyImage(teachAtlas.findRegion("03"), 424, 240, 4);
			final MyImage jiantou = new MyImage(teachAtlas.findRegion("06"), 705, 200, 0);

			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("054"), 705, 370, 0);
			final Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					groupex.removeActor(jiantou);
					groupex.removeActor(chan);
					setPause(false);
					// The tap itself performs the jump as play resumes.
					role.toJump();
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					actor.remove();
					actor.clear();
				}
			});

		}
		if (runOverX >= 3703 && !isAddTeach4) {
			isAddTeach4 = true;
			setPause(true);
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			final MyImage t1 = new MyImage(teachAtlas.findRegion("03"), 424, 240, 4);
			final MyImage jiantou = new MyImage(teachAtlas.findRegion("06"), 705, 200, 0);

			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("054"), 705, 370, 0);
			final Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					groupex.removeActor(jiantou);
					groupex.removeActor(chan);
					setPause(false);
					role.toJump();
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					actor.remove();
					actor.clear();
				}
			});

		}
		// The fifth step shows hint "04" with a bouncing arrow over the right-hand touch zone.
		if (runOverX >= 3830 && !isAddTeach5) {
			isAddTeach5 = true;
			setPause(true);
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			final MyImage t1 = new MyImage(teachAtlas.findRegion("04"), 424, 240, 4);
			MyImage jiantou1 = new MyImage(teachAtlas.findRegion("06"), 705, 200, 0);
			final MyImage jiantou2 = new MyImage(teachAtlas.findRegion("06"), 38, 200, 0);
			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("054"), 705, 370, 0);
			// Each arrow bobs 5 units up over 0.3 s and back over 0.1 s, repeating without end.
			// Separate action objects are needed because an Action runs on one actor at a time.
			MoveByAction up = Actions.moveBy(0, 5, 0.3f);
			MoveByAction down = Actions.moveBy(0, -5, 0.1f);
			MoveByAction move2 = Actions.moveBy(0, 5, 0.3f);
			MoveByAction move3 = Actions.moveBy(0, -5, 0.1f);
			jiantou1.addAction(Actions.repeat(-1, Actions.sequence(up, down)));
			jiantou2.addAction(Actions.repeat(-1, Actions.sequence(move2, move3)));
			final Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou1);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					// jiantou2 is added rather than removed, so the left arrow appears once the
					// jump is taken and stays until groupex is cleared.
					groupex.addActor(jiantou2);
					groupex.removeActor(chan);
					setPause(false);
					role.toJump();
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Release also removes the full-screen actorBg left from the first step.
					actorBg.remove();
					actorBg.clear();
					actor.remove();
					actor.clear();
				}
			});
			// Places a flag sprite at x 9400 in map group 1, the group whose children spring()
			// casts to MyPoolSprite.
			MyPoolSprite flag = MyPoolSprite.getInstance("mapObjects", "flag", 9400, 416, null, 100);
			rankMap.getGroup(1).addActor(flag);

		}
		// The final step pauses on hint "3" with two buttons: "048" restarts the rank screen and
		// "047" finishes the tutorial.
		if (runOverX >= 9130 && !isAddTeach6) {
			isAddTeach6 = true;
			setPause(true);
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mengban.setColor(MyMainMenu.mengBanColor);
			MyImage t1 = new MyImage(teachAtlas.findRegion("3"), 424, 190, 4);
			MyImgButton actor1 = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("048"),
					MyMainMenu.anniuAtlas.findRegion("048"), 130, 400, "actor1", 0, false);
			MyImgButton actor2 = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("047"),
					MyMainMenu.anniuAtlas.findRegion("047"), 512, 400, "actor2", 0, false);
			groupex.addActor(mengban);
			particle_petbj.create(424, 190, groupex);
			groupex.addActor(t1);
			groupex.addActor(actor1);
			groupex.addActor(actor2);
			// The particles live in a separate group on the most layer, so groupex.clear() in
			// actor2's release does not remove them.
			GEffectGroup group = new GEffectGroup();
			GStage.addToLayer(GLayer.most, group);
			MyMainMenu.particle_ui_xinshou1.create(674, 290, group);
			MyMainMenu.particle_ui_xinshou1.create(174, 190, group);
			actor1.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					setPause(false);
					GStage.clearAllLayers();
					setRankStatus(ST_RUN);
					setScreen(GMain.rank);
				}
			});
			actor2.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					groupex.clear();
					setPause(false);
					MyMainMenu.isTeach = false;

					// unlock[0] still at 0 marks a first completion. The completion event is
					// reported unless the tutorial was skipped or statistics are off, and
					// modelType becomes 1; otherwise it becomes 0.
					if (MyData.gameData.getUnlock()[0] == 0) {
						if (!isSkip && MySwitch.isStatistics) {
							GMain.payInter.updateSpend("4_3_新手_新手完成");
						}
						MyMainMenu.modelType = 1;
					} else {
						MyMainMenu.modelType = 0;
					}

					// Unlocking and setTeach(true) come after the branch above, which needs the
					// old unlock value.
					MyData.gameData.getUnlock()[0] = 1;
					MyMainMenu.saveMedalData(0, 0);
					MyData.gameData.setTeach(true);
					setScreen(GMain.loadMenu);
				}
			});
		}
		// Until the final step, every call re-adds the skip button. clear() first drops its old
		// listeners and actions so skip is never attached twice, and addActor moves it back to the
		// top of groupex.
		if (!isAddTeach6) {
			if (skipbtn == null) {
				skipbtn = new MyImgButton(teachAtlas.findRegion("07"), teachAtlas.findRegion("07"), 848,
						0, "skipbtn", 2);
			} else {
				skipbtn.clear();
			}
			skipbtn.addListener(skip);
			groupex.addActor(skipbtn);
		}
	}

	/**
	 * Shows panel "68" at (77,374) through MyMainMenu.teach. touchDown plays the button sound and
	 * returns true so touchUp is delivered.
	 */
	private void teachRankGoOn() {
		InputListener listener = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GStage.removeActor(GLayer.top, MyMainMenu.teach);
				MyMainMenu.teach.remove();
				Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						// isRankOver picks the path: a finished run is recorded and the lottery
						// opens. Otherwise play resumes and the screen returns to the menu with
						// index, rankId and isRankOver reset.
						if (isRankOver) {
							gameOverRecord();
							initLottery();
						} else {
							setPause(false);
							index = 0;
							MyMainMenu.rankId = 0;
							setScreen(GMain.loadMenu);
							isRankOver = false;
						}
						// Unloads the statistics atlas, then removes and clears the faded group,
						// so this runs once per panel.
						GAssetsManager.unloadTextureAtlas("statistics.pack");

						plotBattlefieldGroup.remove();
						plotBattlefieldGroup.clear();
						return true;
					}
				});
				// The fade to alpha 0 over 0.5 s completes before the simple action runs, so the
				// screen change happens only after the panel has faded.
				plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0, 0.5f), action));
				MyMainMenu.teach.clear();
			}
		};
		MyMainMenu.teach(plotBattlefieldAtlas, "68", 77, 374, listener);
	}

	private void teachRush() {
		// Pauses play and dims the screen on the top layer until the yes button is released.
		setPause(true);
		final GShapeSprite mengban;
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.top, mengban);

		final Group titleGroup = new Group();
		MyImage title = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 240, 4);

		MyImage jieshaokuang = new MyImage(MyMainMenu.publicAtlas.findRegion("004"), 424, 82, 4);

		MyImage rushIcon = new MyImage(MyMainMenu.publicAtlas.findRegion("042"), 368, 268, 4);
		Label tips = new Label("快捷冲刺可以使角色立即冲刺，\n通关、刷分、PK必备神器！~~",
				new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(Color.PURPLE)));
		Label tips1 = new Label("每次花费10  使用（本次教学免费）",
				new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(Color.PURPLE)));
		tips.setPosition(292, 168);
		// Positions tips1 relative to the width of tips, 25 units left of centring on 424; if tips
		// were 264 wide, x would be 424 - 132 - 25 = 267.
		tips1.setPosition(424 - tips.getWidth() / 2 - 25, 260);

		MyImage hand = new MyImage(MyMainMenu.publicAtlas.findRegion("037"), 710, 280, 4);
		MyImgButton yes = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"),
				MyMainMenu.anniuAtlas.findRegion("001"), 356, 336, "yes", 0);
		yes.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GStage.removeActor(GLayer.top, titleGroup);
				GStage.removeActor(GLayer.top, mengban);
				// Releasing yes removes the panel and overlay, runs the rush with argument 4 and
				// resumes play; the tip text says this tutorial use is free.
				eatItem_rush(4);
				setPause(false);
			}
		});

		// Later additions draw above earlier ones, so the frame, yes button, rush icon and hand
		// sit over the particles created just before them.
		titleGroup.addActor(title);
		titleGroup.addActor(tips);
		titleGroup.addActor(tips1);
		chongcianniu.create(228, 178, titleGroup);

		titleGroup.addActor(jieshaokuang);
		titleGroup.addActor(yes);
		titleGroup.addActor(rushIcon);
		titleGroup.addActor(hand);
		GStage.addToLayer(GLayer.top, titleGroup);
	}

	/*
	 * Runs the in-game run screen. init loads the map-object atlas and animations once, then sets up
	 * the scene and the back listener. Key events drive jumping, gliding and squatting, and pause and
	 * the three-second countdown move rankStatus between 3 and 1. addLibao2 shows a purchase popup and
	 * remembers which flow opened it (revive after failure, rush or restart): closing it resumes that
	 * flow at once, while buying sends message 10 and leaves buyLibaoSuccess or buyLiBaoFail to finish
	 * the flow from the stored flags. Much of the state is static and shared with MyMainMenu and
	 * MyLoading, and mainQuestTypeRank reads it to update quest progress.
	 */

    public static void toShakeScreen(int time, int wave) {
        shakeTime = time;
        shakeWave = wave;
    }

    /**
     * 卸载角色动画资源
     */
    private void unLoadAnimatiomRole(){
        // Unloads only the one animation that matches the selected role (0 to 3) and mount (0 or
        // 1). Mount id 2, any other mount id and any role id outside 0 to 3 unload nothing.
        switch (MyData.gameData.getRoleSelectId()) {
            case 0:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("yanyanvehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("yanyanvehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("yanyan");
                }
                break;
            case 1:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("xiaobaovehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("xiaobaovehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("xiaobao");
                }
                break;
            case 2:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("nimengmengvehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("nimengmengvehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("nimengmeng");
                }
                break;
            case 3:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("bossjiejievehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("bossjiejievehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("bossjiejie");
                }
                break;
        }
    }

    /***********************************
     * 开局3秒倒计时
     ***********************************/
    public void addCountDOwnSprite() {
        // Half-transparent black overlay over the full 848x480 view, placed in the topmost layer
        // under the countdown effects.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mengban.setColor(new Color(0, 0, 0, 0.5f));
        GStage.addToLayer(GLayer.most, mengban);

        Group timeEF = new Group();
        GStage.addToLayer(GLayer.most, timeEF);
        // Both countdown effects sit at the screen centre, each in its own group, so each can be
        // removed on its own.
        final GParticleSprite ps1 = countdown.create(424, 240, timeEF);

        GEffectGroup group = new GEffectGroup();
        GStage.addToLayer(GLayer.most, group);
        final GParticleSprite ps2 = countdown1.create(424, 240, group);

        // After three seconds the run starts: the status becomes 1 and the pause flags here, in
        // MyMainMenu and in MyLoading are all cleared. Returning true ends the action after one
        // call.
        group.addAction(Actions.sequence(Actions.delay(3), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor self) {
                setRankStatus(ST_RUN);
                MyMainMenu.setPause(false);
                MyLoading.isPause = false;
                isPause = false;
                // Each group is taken off the layer, detached and emptied, and the particles are
                // freed, so nothing from the countdown stays on stage.
                GStage.removeActor(GLayer.most, timeEF);
                timeEF.remove();
                timeEF.clear();
                GStage.removeActor(GLayer.most, mengban);
                ps1.free();
                ps2.free();
                GStage.removeActor(GLayer.most, group);
                group.remove();
                group.clear();
                return true;
            }

        })));
    }

    public void addLibao2(final boolean isDeathfly, final boolean isFail, final boolean isRush, final boolean isReStart) {
        // Reports that the popup was opened when statistics are on.
        if (MySwitch.isStatistics)
            GMain.payInter.updateSpend("2\u793c\u5305_\u701a\u5821\u5b9d_\u6253\u5f00");

        String xx;

        TextureAtlas pubpack = MyMainMenu.publicAtlas;
        TextureAtlas anpack = MyMainMenu.anniuAtlas;

        TextureAtlas.AtlasRegion r_libao1 = pubpack.findRegion("hhlb1");
        TextureAtlas.AtlasRegion r_gunp = MyMainMenu.publicAtlas.findRegion("hhlb2");
        TextureAtlas.AtlasRegion r_libao3 = pubpack.findRegion("czlb2");
        TextureAtlas.AtlasRegion r_giveup = MyMainMenu.publicAtlas.findRegion("giveup");

        TextureAtlas.AtlasRegion r_anNiu1 = anpack.findRegion("057");
        TextureAtlas.AtlasRegion r_anNiu2 = anpack.findRegion("057");

        // These offsets shift every popup image. The SDK branch below changes them to -24 and -50.
        int offsetX = -20;
        int offsetY = -20;

        TextureAtlas.AtlasRegion guanbir = anpack.findRegion("052");
        TextureAtlas.AtlasRegion guanbir2 = anpack.findRegion("052");

        // Default positions of the buy button (xx5, xx6) and the close button (x7, y7). The
        // branches below can override them.
        int xx5 = 240;
        int xx6 = 329;
        int x7 = 440;
        int y7 = 329;

        // The SDK flags swap in other close and buy button images and move both buttons.
        if (MySwitch.isYDUser || MySwitch.isDXSDK) {
            guanbir = anpack.findRegion("close1");
            guanbir2 = anpack.findRegion("close1");

            r_anNiu1 = anpack.findRegion("050");
            r_anNiu2 = anpack.findRegion("050");


            offsetX = -24;
            offsetY = -50;

            x7 = 154;
            y7 = 302;
            xx5 = 474;
            xx6 = 302;
        }

        // Case B swaps the atlas itself, so the later lookup of the role image also reads from
        // kengdieAtlas.
        if (MyMainMenu.isCaseB) {
            pubpack = MyMainMenu.kengdieAtlas;
            r_libao1 = MyMainMenu.kengdieAtlas.findRegion("khhlb");
            r_libao3 = MyMainMenu.kengdieAtlas.findRegion("kbszl");
            guanbir = MyMainMenu.kengdieAtlas.findRegion("kclose");
            guanbir2 = MyMainMenu.kengdieAtlas.findRegion("kclose");
            x7 = 740;
            y7 = 15;

            r_anNiu1 = MyMainMenu.kengdieAtlas.findRegion("khq");
            r_anNiu2 = MyMainMenu.kengdieAtlas.findRegion("khq");
            xx5 = 312;
            xx6 = 315;

        }

        // Picks the role image by which of roles 1 and 4 are still unpurchased. It stays empty
        // when both are owned.
        if (!MyData.gameData.isRolePurchased_1() && !MyData.gameData.isRolePurchased_4()) {
            xx = "kzh";
        } else if (!MyData.gameData.isRolePurchased_1()) {
            xx = "kxb";
        } else if (!MyData.gameData.isRolePurchased_4()) {
            xx = "kzzh";
        } else {
            xx = "";
        }

        // The button whose release starts a purchase.
        final MyImgButton quxiao = new MyImgButton(r_anNiu1, r_anNiu2, xx5, xx6, "yes", 0);
        quxiao.standOut(1.15f);

        final Group libao = new Group();

        final GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mengban.setColor(MyMainMenu.mengBanColor);

        // Example with the default offset of -20: g1 lands at x = -20 + 404 + 24 + 19 = 427 and y
        // = -20 + 206 = 186.
        MyImage g1 = new MyImage(r_libao1, offsetX + 404 + 24 + 19, offsetY + 206, 4);
        MyImage g2 = new MyImage(r_gunp, offsetX + 516 - 80, offsetY + 226 - 6, 4);
        MyImage g3 = new MyImage(r_libao3, offsetX + 579 + 80, offsetY + 206, 4);
        MyImage g4 = new MyImage(r_giveup, offsetX + 579, offsetY + 206 + 60, 4);


        final MyImgButton myguanbi2 = new MyImgButton(guanbir, guanbir2, x7, y7, "no", 0);

        libao.addActor(g1);

        // At most one offer image goes into the right slot. In order: the fixed ten image, an
        // unpurchased-role image, the mount image if mount 1 is not owned, and in case B the
        // give-up image.
        if (MySwitch.isAddTenLibao) {
            libao.addActor(g2);
        } else {
            if (xx != "") {
                TextureAtlas.AtlasRegion r_xb = pubpack.findRegion(xx);
                libao.addActor(new MyImage(r_xb, offsetX + 579 + 80, offsetY + 206, 4));
            } else if (!MyData.gameData.isMountPurchased_1()) {
                libao.addActor(g3);
            } else {
                if (MyMainMenu.isCaseB) {
                    libao.addActor(g4);
                }
            }
        }

        GParticleSprite czlb = null;
        // This badge is placed relative to g1's size and position, so it must come after g1 is
        // built.
        if (!MyMainMenu.isCaseB) {
            TextureAtlas.AtlasRegion r_xj = MyMainMenu.publicAtlas.findRegion("099");
            MyImage g5 = new MyImage(r_xj, g1.getX() - g1.getWidth() / 2 + 68,
                    g1.getY() + g1.getHeight() / 2 - 60, 4);
            libao.addActor(g5);
        }


        libao.addActor(quxiao);
        // Centred on the buy button by adding half its width and height to its position.
        lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(
                (quxiao.getX() + quxiao.getWidth() / 2),
                (quxiao.getY() + quxiao.getHeight() / 2), libao);

        final GEffectGroup group = new GEffectGroup();
        GStage.addToLayer(GLayer.most, group);
        czlb = chaozhilibao2.create(316, 218, group);

        GStage.addToLayer(GLayer.most, mengban);
        // The popup scales up from the screen centre, from 0 to full size over 0.3 seconds.
        libao.setOrigin(424, 240);
        libao.setScale(0, 0);
        libao.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));

        // The close button is added last, so it is drawn above the offer images.
        libao.addActor(myguanbi2);
        GStage.addToLayer(GLayer.most, libao);

        // The listeners need a final copy of the effect, which is only assigned after the branches
        // above.
        final GParticleSprite czlb2 = czlb;
        myguanbi2.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GSound.playSound("u_buttom.ogg");
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Closing frees the effect and shrinks the popup. Only after the animation are the
                // popup and overlay removed and the interrupted flow resumed.
                czlb2.free();
                ScaleToAction s = Actions.scaleTo(0, 0, 0.3f, Interpolation.pow3Out);
                Action a1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    public boolean run(float delta, Actor self) {
                        GStage.removeActor(GLayer.most, libao);
                        GStage.removeActor(GLayer.most, mengban);
                        // When the popup was opened by a failure, the fail animation restarts. A
                        // rush returns to daojishi. A restart calls changeFail only when rush is
                        // not also set.
                        if (isFail) {
                            failpar.clearActions();
                            failpar.addAction(failparAction());
                        }
                        if (isRush) {
                            daojishi();
                        } else if (isReStart) {
                            changeFail();
                        }
                        return true;
                    }
                });
                libao.addAction(Actions.sequence(s, a1));
                if (MySwitch.isStatistics)
                    GMain.payInter.updateSpend("2\u793c\u5305_\u701a\u5821\u5b9d_\u53d6\u6d88");
            }
        });
        quxiao.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GSound.playSound("u_buttom.ogg");
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Buying removes the popup at once, with no animation, and stores the flow flags
                // before message 10 goes out. The outcome later arrives through buyLibaoSuccess or
                // buyLiBaoFail.
                czlb2.free();
                GStage.removeActor(GLayer.most, libao);
                GStage.removeActor(GLayer.most, mengban);
                MyRank.this.isFailLibao = isFail;
                MyRank.this.isRushLibao = isRush;
                MyRank.this.isReStartLibao = isReStart;
                GMessage.send(10);
                if (MySwitch.isStatistics)
                    GMain.payInter.updateSpend("2\u793c\u5305_\u701a\u5821\u5b9d_\u786e\u5b9a\u8d2d\u4e70");
            }
        });
    }

    /**
     * A failed purchase resumes the flow that opened the popup. Rush returns to daojishi, and both
     * failure and restart restart the fail animation, while closing the popup calls changeFail for
     * a restart.
     */
    public void buyLiBaoFail() {
        if (isRushLibao) {
            daojishi();
        }
        if (isFailLibao || isReStartLibao) {
            failpar.clearActions();
            failpar.addAction(failparAction());
        }
    }

    /**
     * A successful purchase follows the first flag that is set: failure first, then rush, then
     * restart.
     */
    public void buyLibaoSuccess() {
        if (isFailLibao) {
            GStage.removeActor(GLayer.top, group_fail);
            if (libaop != null) {
                libaop.free();
                libaop = null;
            }
            index = 0;
            // The revive costs min(100, (reBirth + 1) * 20) diamonds: 20, 40, 60 and 80 for the
            // first four, then 100 each time after.
            MyData.gameData.setDiamond(MyData.gameData.getDiamond() - Math.min(100, (reBirth + 1) * 20));

            reBirth++;
            // reBegin runs after reBirth is incremented and before the counters that reached 4 are
            // reset.
            reBegin();

            if (this.roleRelay == 4) {
                roleRelay = 0;
            }
            if (this.deathFly == 4) {
                deathFly = 0;
            }
            // After the medal is saved, the role gets the rush item (4), the screen is unpaused
            // and the status returns to 1.
            MyMainMenu.saveMedalData(4, 1);
            eatItem_rush(4);
            setPause(false);
            setRankStatus(ST_RUN);
        } else if (isRushLibao) {
            // A bought rush gives rush item 7 and resumes the run.
            setPause(false);
            eatItem_rush(7);
            setRankStatus(ST_RUN);
        } else if (isReStartLibao) {
            changeFail();
        }
    }

    @Override
    public void init() {
        // The map data is read on every init, while the atlas and animations are loaded only when
        // isLoadData is false.
        readUpdateMap();
        //判断是否初始化过
        if (!isLoadData) {
            mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects.pack");
            GAnimationManager.load("mapObjects");
        }
        initCG();
        addBackListener();
    }

    @Override
    public void pause() {
        // Pausing happens only during a running stage (status 1) and never while loading is paused
        // or the tutorial is on.
        if (rankStatus != ST_RUN || MyLoading.isPause || MyMainMenu.isTeach){
            return;
        }
        isPause = true;
        setPause(isPause);
        if (isPause) {
            setRankStatus(ST_PAUSE);
        }
        initPause();
        super.pause();
    }

    @Override
    public void dispose() {
        // Play time is saved first. Then effects, items, layers, music and the map and lottery
        // data are released, and the game record is written last.
        MyMainMenu.saveTime();
        clearOpenWish(false);
        if (mapbg != null) {
            mapbg.freeMapbg();
            mapbg = null;
        }
        freeParticle();
        clearItem();
        GStage.clearAllLayers();
        GSound.stopMusic();
        MyData.mapData.clear();
        MyData.rankMapData.clear();
        MyData.lotteryData.clear();
        GParticleSystem.freeAll();
        clearParticle();
        disposeConstant();
        disposeGroup();
        GRecord.writeRecord(0, MyData.gameData);
    }

    @Override
    public boolean gKeyUp(int keyCode) {
        // Releasing SPACE ends the squat count. Releasing ENTER ends the glide count and turns off
        // re-arming the glide timer.
        switch (keyCode) {
            case Keys.SPACE:
                squatPressedIndex = 0;
                break;
            case Keys.ENTER:
                if (MyData.gameData.isCanGilde()) {
                    glidePressedIndex = 0;
                    glideOneTime = false;
                }
                // role must already be set here, since its name is read on every ENTER release.
                if (role.getName().equals("glide")) {
                    canNotDown = false;
                }
                break;
        }
        return super.gKeyUp(keyCode);
    }

    @Override
    public boolean gKeyDown(int keyCode) {
        // A jump is ignored while rush time is left, after the death flight ends, or during a
        // death flight. In those cases false is returned without calling the superclass.
        if (keyCode == Keys.ENTER) {
            if (itemTime_rush > 0 || flyEnd || isDeathFlyTime) {
                return false;
            }
            role.toJump();
            if (MyData.gameData.isCanGilde()) {
                glidePressedIndex++;
                if (glideTime == 0 && glideOneTime)
                    glideTime = 2;
            }
        } else if (keyCode == Keys.SPACE) {
            if (!MyRank.go)
                return false;
            squatPressedIndex++;
        } else if (keyCode == Keys.A) {
            // The A key gives rush item 0 directly.
            eatItem_rush(0);
        }
        return super.gKeyDown(keyCode);
    }

    public void mainQuestTypeRank(int index) {
        // Starts from the stored finish number and writes back the new progress for the quest type
        // of the given quest. Types not handled keep the stored value.
        MyMainQuest myMainQuest = MyData.MainQuestData.get(index);
        int num = MyData.gameData.getMainQusetFinishNum();
        switch (myMainQuest.getType()) {
            case 1:
                break;
            case 2:
                if (MyData.gameData.isTakePet()) {
                    num = 1;
                }
                break;
            case 3:
                break;
            case 4:
                if (MyData.gameData.isTakePet() || MyData.gameData.isTakeMount()) {
                } else {
                    num = 1;
                }
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                // Example: stored 500, distance 300 and lastJourney 400 give 700, which is larger
                // than 500, so 700 is stored. Smaller totals never lower the stored value.
                if (MyMainMenu.modelType == 1 && distance + lastJourney > num) {
                    num = distance + lastJourney;
                }
                break;
            case 8:
                if (MyMainMenu.modelType == 2 && !MyMainMenu.isPkMode && distance + lastJourney > num) {
                    num = distance + lastJourney;
                }
                break;
            case 9:
                break;
            case 10:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 11:
                break;
            case 12:
                if (MyMainMenu.modelType == 2 && !MyMainMenu.isPkMode) {
                    num = 1;
                }
                break;
            case 13:
                // Type 13 adds one each time this method runs.
                num += 1;
                break;
            case 14:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 15:
                if (MyMainMenu.modelType == 1 && MyRank.isBossBeKill && MyMainMenu.rankId == myMainQuest.getTarget()) {
                    num = 1;
                }
                break;
            case 16:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 17:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 18:
                if (MyMainMenu.modelType == 1) {
                    // Replaces the progress with taskNum even when it is lower than the stored
                    // value.
                    if (MyRank.task.getType() == 8) {
                        num = MyRank.taskNum;
                    }
                }
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 22:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 23:
                // rankId is one-based. Progress is 1 only when the current stage has all three
                // stars, and otherwise drops to 0.
                num = MyData.gameData.getRankStar()[MyMainMenu.rankId - 1] == 3 ? 1
                        : 0;
                break;
            case 24:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            default:
                break;
        }
        MyData.gameData.setMainQusetFinishNum(num);
    }

    @Override
    public void render(float delta) {
        // The frame time is kept in a field before the superclass renders the frame.
        this.delta = delta;
        super.render(delta);
    }

	/*
	 * Runs one frame of a level. run() first frees particle sprites that have scrolled off the left
	 * edge and keeps the role's particle group on the role, then acts on rankStatus. Status 1 steps
	 * the map, items, role, boss and level each frame, then refreshes the distance and score displays.
	 * Status 4 handles the role's death in this order: a free revive, a relay or death-fly revive, a
	 * wait for the item choice (status 6), or failure (status 2). Status 2 counts frames, then opens
	 * the fail or result screen.
	 */
	@Override
	public void run() {
		runSoundFist();
		// 释放移出屏幕左侧的粒子
		if (group_move != null) {
			for (int i = 0; i < group_move.getChildren().size; i++) {
				Actor actor = group_move.getChildren().get(i);
				// The group's X shrinks as it scrolls left, so a child X below -groupX lies off
				// the screen's left edge.
				if (actor.getX() < -group_move.getX()) {
				((GParticleSprite) actor).free();
					// The loop steps back one place so the same slot is checked again after
					// free().
					i--;
				}
			}
		}
		if (group_particle1_Role != null) {
			if (role != null) {
				group_particle1_Role.setPosition(role.getX(), role.getY());
			}
		}
		switch (rankStatus) {
		case ST_CG:// cg
			checkCgOver();
			break;
		case ST_RUN:// 游戏进行中
			// The map slides left, so its negated X is the scrolled distance.
			runOverX = -rankMap.getX();
			runUI();
			runChangeMap();
			runItemTime();
			runRole();
			runBoss();
			runHongBao();
			runItem();
			runRank();
			screenShake();
			distance = curJourney;
			if (distance + lastJourney > 0) {
				distanceNumber.setNum(distance + lastJourney);
                if (historyMaxDistace != null) {
                    if (historyMaxDistace.getNum() < distanceNumber.getNum()) {
                        historyMaxDistace.setNum(distance + lastJourney);
                    }
                }
            }
                // For example, a total journey of 100, score 50, score percent 20 and showScoreNum
                // 10 give 100*12 + 50*(1+30/100) = 1265.
                socreNumber.setNum((int) (((curJourney + lastJourney) * 12 + score * (1 + (MyData.gameData.getScorePercent() + showScoreNum) / 100f))));
			checkOver();
			checkRankOver();
			break;

		case ST_OVER:// 失败
			// index rises every frame, so this branch fires exactly once, ten frames after
			// failure, and gives the shake time to play.
			if (index == 10) {
				if (MyMainMenu.modelType == 2) {
					if (MyMainMenu.isPws && reBirth >= 5) {
						initForm();
					} else {
						initFail();
					}
				} else {
                    if(reBirth <= 10000) {
                        if (isRankOver) {
                            if (isBossBeKill) {
                                initPlotBattlefieldInterface();
                            } else {
                                initPlotBattlefieldInterface();
                            }
                        } else {
                            initFail();
                        }
                    }
                }
            }
            index++;
            screenShake();
            break;

        case ST_WAIT:// 角色死亡
            screenShake();
            // When a free revive is available, it is used before any relay or death-fly item.
            if (MyData.gameData.isReBrith() && isRoleSkillBegin == 0) {// 免费复活
                index = 0;
                isRoleSkillBegin = 1;
                reBegin();
                isRoleSkillBegin = 2;
                if (roleRelay == 4) {
                    roleRelay = 0;
                }
                if (deathFly == 4) {
                    deathFly = 0;
                }
                eatItem_rush(1);
                addRoleAddition();
            } else {
                if (deathFly == 1) {
                    reBegin();
                    eatItem_rush(DEATHFLY);
                    deathFly = 2;
                } else if (roleRelay == 1) {
                    isRelayUse = true;
                    roleRelay = 2;
                    reBegin();
                    eatItem_rush(1);
                    addRoleAddition();
                } else {
                    setPause(true);
                    // Only items the player has opened and not yet used here are offered, and the
                    // game waits in status 6 for the choice.
                    if (MyData.gameData.getOpenRelay() > 0 && roleRelay == 0
                            && MyData.gameData.getOpenDeathFly() > 0
                            && deathFly == 0) {
                        setRankStatus(ST_USEITEM);
                        runItemOver(0);
                        runItemOver(1);
                    } else if (MyData.gameData.getOpenDeathFly() > 0 && deathFly == 0) {
                        setRankStatus(ST_USEITEM);
                        runItemOver(0);
                    } else if (MyData.gameData.getOpenRelay() > 0 && roleRelay == 0) {
                        setRankStatus(ST_USEITEM);
                        runItemOver(1);
                    } else {
                        if (hasDeadSound) {
                            GSound.playSound("r_ch_die.ogg");
                        }
                        hasDeadSound = false;
                        GSound.playSound("r_game_over.ogg");
                        setRankStatus(ST_OVER);
                    }
                }
            }
            break;
        case ST_USEITEM:
            screenShake();
            break;
        }
	}
}
