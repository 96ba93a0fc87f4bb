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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GArcMoveToAction;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyMountData;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import java.util.ArrayList;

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
	public static GParticleSprite big;
	public static GParticleSprite bigS;
	public static MyPetSprite boss;
	public static GParticleSprite bossBeiJiZhong;
	/**
	 * Counts boss drops that have finished their flight to the HUD. It goes up by one inside the
	 * last action of addBossHongbao, not when the drop is spawned.
	 */
	private static int bossHongbaoNum;
	public static GParticleSystem bossItem;
	private static GParticleSprite bossKillRay;
	private static int bossSetColorIndex;
	public static GParticleSystem bossbeijizhong;
	public static GParticleSystem bossfangjineng;
	public static GParticleSystem bossskill011;
	public static MyImage bxJianTou1;
	public static MyImage bxJianTou2;
	public static MyImage bxJianTou3;
	public static GParticleSprite chidaojv;
	private static GParticleSystem countdown;
	private static GParticleSystem countdown1;
	public static float curScorllSpeed;
	public static MyNumber distanceNumber;
	public static GParticleSprite eatItem;
	public static GParticleSystem get1000;
	/**
	 * Goes up once for each jump press while gliding is allowed, and the jump button's release
	 * sets it back to 0. It therefore counts presses within a hold, not jumps across the run.
	 */
	public static int glidePressedIndex;
	public static GGroupEx group_UI;
	public static GEffectGroup group_move;
	public static GEffectGroup group_particle1_Role;
	public static GEffectGroup group_particle1_stop;
	public static int huaFeiKaNum;
	public static float invincibleTime;
	public static boolean isChangRanking;
	private static boolean isEatBossKillPlaySound;
	public static boolean isMoveScreen;//是否屏幕移动
	public static boolean isSpring;//道具是否使用弹起
	public static MyImage itemIcon;
	public static Label itemLabel;
	public static GGroupEx itemTitle;
	public static MyImage itemTitleBase;
	public static GParticleSprite jianTouSprite;
	public static int lastJourney;
	private static GParticleSprite magnet;
	private static GParticleSprite magnetS;
	public static TextureAtlas mapObjectsAtlas;
	public static int mapType;
	private static MyMapBackground mapbg;
	public static MyRank me;
	public static GParticleSystem paopao;
	public static GParticleSystem particle1;
	private static GParticleSystem particle_bigS;
	private static GParticleSystem particle_bigx15;
	private static GParticleSystem particle_bigx2;
	public static GParticleSystem particle_coinDisappear;
	public static GParticleSystem particle_eatItem;
	public static GParticleSystem particle_jump2;
	private static GParticleSystem particle_magnet;
	private static GParticleSystem particle_magnetS;
	public static GParticleSystem particle_misslieLine;
	public static GParticleSystem particle_moveFog;
	private static GParticleSystem particle_roleBigS;
	private static GParticleSystem particle_roleBigx15;
	private static GParticleSystem particle_roleBigx2;
	private static GParticleSystem particle_rush;
	private static GParticleSystem particle_rushS;
	private static GParticleSystem particle_rushx15;
	private static GParticleSystem particle_rushx2;
	private static GParticleSystem particle_shield;
	private static GParticleSystem particle_shieldS;
	private static GParticleSystem particle_shieldx15;
	private static GParticleSystem particle_shieldx2;
	private static GParticleSystem particle_space;
	public static GParticleSystem particle_tread;
	private static GEffectGroup particlesGroup;
	public static MyPetSprite pet;
	static int pressButtonIndex;
	public static int propsTalentNum;
	public static int questFinishNum;
	public static MyMap rankMap;
	public static GParticleSystem rankOverHole;
	public static int rankStatus;
	public static MyRoleSprite role;
	private static int roleIdPlay;
	public static float runOverX;
	public static GParticleSprite rush;
	public static GParticleSprite rushS;
	private static int shakeTime;
	private static int shakeWave;
	public static GParticleSprite shield;
	public static GParticleSprite shieldClear;
	public static GParticleSprite shieldS;
	public static MyNumber socreNumber;
	public static float soundFirstTime;
	public static GParticleSprite space;
	/**
	 * Set to 1 while the squat button is held and to 0 on release, so it reads as a held flag
	 * rather than a count.
	 */
	public static int squatPressedIndex;
	public static int starCatcherNum;
	public static MyData.Task task;
	public static int taskNum;
	public static MyNumber taskNumber;
	public static int tempBgIndex;
	private static float tempRankScorllSpeed;
	private static float tempRushDistace;
	private static float tempTaskNum;
	public static GParticleSystem ui_BaoXiang;
	public static GParticleSystem ui_huafei_jia1;
	public static GParticleSystem ui_huafei_jia10;
	public static GParticleSystem ui_huafei_jia2;
	public static GParticleSystem ui_huafei_jia5;
	public static GParticleSystem ui_huafei_light;
	/**
	 * Java sets these initial values once, when the class loads. Because the fields are static,
	 * starting a new run does not restore them; any per-run reset has to assign them again.
	 */
	public static int power = 0;
	public static int score = 0;
	public static int distance = 0;//跑了多少米
	public static boolean iWantToMoreStrong = false;
	/**
	 * The squat listener refuses touches while this is false. The jump listener does not check it.
	 */
	public static boolean go = true;//是否可以继续跑
	public static boolean isBossBeKill = false;
	public static boolean slow = false;//是否减速
	/**
	 * Despite the constant-style name, this field is neither final nor public, so only this class
	 * can change it.
	 */
	private static float SPACESPEED = 10;
	/**
	 * Starts true and goes false on the first release of the jump button while gliding is allowed.
	 * After that, a press no longer re-arms glideTime, even when glideTime is back at 0.
	 */
	public static boolean glideOneTime = true;
	public static boolean changObjectType = false;
	public static boolean appearBaoXiang = false;
	public static float itemTime_magnet = 0;
	private static boolean isRushEatMagnet = false;
	public static float itemTime_big = 0;
	private static boolean isRushEatBig = false;
	public static float itemTime_changeGold = 0;
	private static boolean isRushEatChangeGold = false;
	public static boolean item_isShield = false;
	/**
	 * While this is above 0, the jump listener's touchDown returns false, so touches on the jump
	 * button are ignored for the whole rush.
	 */
	public static float itemTime_rush = 0;
	/**
	 * Blocks jumping in the same way as an active rush: the jump listener returns false while this
	 * is true.
	 */
	public static boolean isDeathFlyTime = false;
	public static float itemTime_escalator = 0;//手扶梯道具时间
	private static boolean goldFrequently = false;
	public static boolean enemyKillIncrement = false;
	public static int showScoreNum = 0;
	public static boolean isWishRush = false;
	public static boolean isRankOver = false;
	public static int baoXiangNum = 0;
	public static boolean isRankJustOpen = false;
	private GParticleSprite JieSuanVS;
	private String[] MAPNAME;
	private GParticleSystem UI_mubiaofenshu;
	private GParticleSystem UI_zhuahuobaoxiang;
	private Actor actorBg;
	private MyPetSprite baoXiang;
	private MyImage baoxiang1;
	private MyImage baoxiang2;
	private MyImage baoxiang3;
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
	private GParticleSystem chaozhilibao2;
	private GParticleSystem chongcianniu;
	private int curJourney;
	private MyImage dianji;
	private MyNumber distanceLast;
	private MyImage distancePar;
	private MyImage failpar;
	private float failparLength;
	private MyImage fastGoSkyBase;
	/**
	 * Set to 2 by the first jump press, but only when it is exactly 0 and glideOneTime is still
	 * true. Example: press one sets it from 0 to 2, and after release glideOneTime is false, so
	 * later presses leave it alone.
	 */
	private float glideTime;
	private GGroupEx group_cg;
	private GGroupEx group_fail;
	private GGroupEx group_success;
	private GGroupEx groupex;
	private GParticleSystem guankashengli;
	private GParticleSystem guankashengli2;
	private MyNumber historyMaxDistace;
	private MyNumber hongbaoNumber;
	private MyImage huaFeiKaBar;
	private MyNumber huaFeiNum;
	private int index;
	private boolean isAddTeach1;
	private boolean isAddTeach2;
	private boolean isAddTeach3;
	private boolean isAddTeach4;
	private boolean isAddTeach5;
	private boolean isAddTeach6;
	private boolean isFailLibao;
	private boolean isLoadData;
	private boolean isPkWin;
	private boolean isReStartLibao;
	private boolean isRelayUse;
	private byte isRoleSkillBegin;
	private boolean isRushLibao;
	private MyImage judge;
	private GParticleSprite kefuSprite;
	private GParticleSystem liBao_GouMaiFuHuo;
	private GParticleSprite libao;
	private GParticleSprite libaop;
	private GParticleSprite lijigoumai;
	private TextureAtlas lotteryAtlas;
	private BitmapFont lotteryFont;
	private GShapeSprite mengban;
	private GGroupEx mengbanEx;
	private int money;
	private GParticleSystem mountFire1;
	private GParticleSystem mountFire2;
	private MyNumber numberPer;
	private int opLenght;
	private int opScore;
	private MyPoolSprite openSprit;
	private MyImage openSpritBar;
	private float openSpritBarLenght;
	private GParticleSystem particle_bombstar;
	private GParticleSystem particle_dianshiCJ;
	private GParticleSystem particle_petbj;
	private GParticleSystem particle_roleSpace;
	private GParticleSystem particle_shieldClear;
	private GParticleSystem particle_space1;
	private GParticleSystem particle_speed;
	private Group pauseGroup;
	private TextureAtlas petRole;
	private GParticleSystem pk_JieSuan;
	private GParticleSystem pk_quanL;
	private TextureAtlas plotBattlefieldAtlas;
	private Group plotBattlefieldGroup;
	private MyImage powerBar;
	private Runnable pwsServerRunnable;
	private Thread pwsServerThread;
	private long pwsServerTime;
	private MyPoolSprite relayOver;
	private Actor relayOverActor;
	private MyImage relayOverBar;
	private float relayOverBarLenght;
	private MyImage roleHead;
	private MyImage roleSkillBase;
	private MyImage roleSkillBase1;
	private MyPoolSprite rushOver;
	private Actor rushOverActor;
	private MyImage rushOverBar;
	private float rushOverBarLenght;
	private int scoreGoal;
	private MyImgButton skipbtn;
	private GParticleSprite space1;
	private MyNumber spaceBigTimeNum;
	private MyNumber spaceClearTimeNum;
	private GParticleSprite speed;
	int[] starNums;
	private MyImage t1;
	private int taskGoal;
	private TextureAtlas teachAtlas;
	private int tempChangBgLeght;
	private int tempLenght;
	private boolean tempMountIsTake;
	private boolean tempPetIsTake;
	private int tempRoleRalyId;
	private int tempWishMountId;
	private int tempWishMountLev;
	private int tempWishPetId;
	private int tempWishRoleId;
	private int tempWishRoleLev;
	private int topScore;
	private MyNumber topScoreNum;
	MyImage touch;
	private GParticleSystem ui_FuHuoAnNiu;
	private GParticleSystem ui_JianTou;
	private GParticleSprite ui_Sprite;
	private GParticleSystem ui_libao2;
	private GParticleSystem ui_missiontext;
	private GParticleSystem ui_score;
	private GParticleSystem zhuaHuoBaoXiang;
	/**
	 * A fixed list of four map names, read together with spaceIndex, which starts at 0. Any index
	 * used on this array must stay between 0 and 3.
	 */
	private final String[] MAPSPACE = new String[]{"EmptyMap_16","EmptyMap_17","EmptyMap_18","EmptyMap_19"};
	private int spaceIndex = 0;
	private int runMapJurney = 0;
	private boolean isPause = false;
	private boolean canEnterOtherMap = false;
	private boolean canChangeMap = false;//能否变动地图
	boolean isAddYes1 = false;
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
	private boolean flyEnd = false;
	private int mapIndex = 0;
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
	/**
	 * Starts true, and only the jump button's release clears it, and only while the role is named
	 * "glide".
	 */
	private boolean canNotDown = true;
	boolean is = true;
	private boolean hasDeadSound = true;
	private float spaceBigTime = 40f;
	private float spaceClearTime = 30f;
	private int DEATHFLY = 2;
	private int roleRelay = 0;
	private int deathFly = 0;
	private boolean isChangeGold = false;
	private int DoubleGold = 1;
	private boolean isChangePet = false;
	private boolean isChangeMount = false;
	private boolean isChangeRole = false;
	private int rushDistance = 0;
	private int hongbaoIndex = 1;
	private float delta = 0;
	private int reBirth = 0;
	private int starNum = 0;
	private boolean isRoleMax = false;
	MyData.Lottery randomLottery = null;
	MyData.Lottery firstLottery = null;
	MyData.Lottery secondLottery = null;
	MyData.Lottery thirdLottery = null;
	MyData.Lottery fourLottery = null;
	MyData.Lottery fiveLottery = null;
	MyData.Lottery sixLottery = null;
	MyData.Lottery vipLottery = null;
	private boolean isGetVipLettery = false;
	private int dropForgID = 0;
	private int dropNum = 0;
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

}
