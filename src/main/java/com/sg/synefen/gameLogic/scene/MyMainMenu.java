/*
 * Builds and drives the main menu screen. init fetches the shared atlases, font and particle
 * systems into static fields, starts the power thread once, and settles offline power, the day
 * change and due PK results. It then draws the home layer, head and menu bar, and reopens the
 * screen the player left for a run. Buttons call open methods that stack groups on the top or
 * sprite layer and set keyId, which back() reads to decide what the back key closes. Every run
 * starts through beginRun, which checks and charges power and PK stakes, saves, and switches to
 * GMain.rank. Static mode flags, wishes and PK fields carry the choices over.
 */
package com.sg.synefen.gameLogic.scene;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.client.HttpClient;
import com.sg.client.request.LoginRequest;
import com.sg.client.request.RankRequest;
import com.sg.dc.GameSpecial;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GDialog;
import com.sg.synefen.gameLogic.GetName;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyGameData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMount;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyRole;
import com.sg.synefen.gameLogic.TimeCount;

/**
 * 主菜单。The home screen: the menu bar, the player's head and name, a button for each panel and
 * each kind of run, the level list, the pre-run item screen and the shop. Its static atlases,
 * fonts and particle systems are read by the panels and by the run, so they stay loaded while a
 * run is on. Its own buttons are regions of mainMenu.pack: region name up, name + "_d" down.
 */
public class MyMainMenu extends GScreen {
	/**
	 * Set in init so static code, such as payPopup's close button, can reach the live menu
	 * instance.
	 */
	public static MyMainMenu me;

	/** 公用资源, 跑酷中也在用, dispose不释放 */
	public static TextureAtlas publicAtlas, anniuAtlas, kengdieAtlas, pkheadAtlas, xunbaoAtlas, petRole;
	public static BitmapFont itemTitleFont;
	/** 蒙版颜色 */
	public static Color mengBanColor = new Color(469216);
	public static GParticleSystem particle_kefu, particle_ui_lijigoumai, particle_ui_xinshou1, pk_FaGuang,
			pk_JieSuanVS, particle_roleUpLev, particle_roleUpLev1, particle_shengjiLv;
	/** 面板创建的粒子 */
	public static GParticleSprite shengjiLvSprite, roleUpLevSprite, roleUpLevSprite1;
	/** 主菜单自己的按钮 */
	private static TextureAtlas menuAtlas;

	/** 只在主菜单用的图集 */
	public TextureAtlas roleChoiceAtlas, mainQuestTextureAtlas, buyItemAtlas;
	/** 返回键: 0主界面 1关卡列表 2坐骑 3角色 4商城 5PK 6弹出的面板 7道具界面 */
	public int keyId;
	/** 礼包1 */
	public Group libaoTop;
	/** 主线任务红点 */
	public MyImage mainQuestPoint;
	/** 道具界面的终极冲刺、护盾、接力数量和底图 */
	public MyNumber propsSoul, propsShield, propsRelay;
	public MyImage propsNumBase5, propsNumBase4, propsNumBase6;
	/** 微信礼包 */
	public MyImgButton yes_WeiXinButton, goNotice;
	public Label buyLabel;

	/** 0主界面 1关卡模式 2无尽类(挑战、无尽、boss无尽、追红包、PK、排位、教学) */
	public static int modelType;
	public static int rankId;
	/**
	 * Cleared together by setMode. In this class each is set only right after setMode, one at a
	 * time, except isChaseHongbaoTry, which comes together with isChaseHongbao.
	 */
	public static boolean isTeach, isEndless, isBossEedless, isChaseHongbao, isChaseHongbaoTry, isPkMode, isPws;
	/** 追红包试玩的角色 */
	public static int tryRoleID;
	/** 每关是否买了降低难度 */
	public static boolean[] isCunNanDu = new boolean[100];
	/** 已经开始跑酷, 防止重复开始 */
	public static boolean isGo;
	/** 开局许愿 */
	public static MyData.Wish wishRank, wishChall;
	/** 服务器开关 */
	public static boolean isCaseB, isJiDi, isMM;
	/** TimeCount回复了一点能量 */
	public static boolean powerAdd;
	public static int touchTimes;
	/** 排行榜 */
	public static boolean firstGame = true;
	public static int[] num_random = new int[7];
	public static String[] recordName = new String[7], chanllName = new String[7], atmHeadImgs = new String[7];
	/** PK: 押注、押注货币(0金币 1钻石)、赢的奖励、对手 */
	public static int pkCost, pkCostType, pkGetRward, opponentHeadId;
	public static String opponentName;
	public static boolean opponentTakeMount;
	/**
	 * Head images built by pk() for the player and the random opponent.
	 */
	public static Actor plyer, opponent;
	/** 排位赛登录 */
	public static long sessionID;
	/** 计费统计来源, 折扣 */
	public static int paySource, saleID;
	/** 起名对话框 (安卓设置) */
	public static GDialog dialog;
	public static Group menuBar, roleOrMountgift, vipEx, teach;

	/** 回复一点能量的秒数 */
	private static final int POWER_TIME = 300;
	/** 许愿一次的钻石 */
	private static final int WISH_COST = 20;
	/** PK押注的金币 */
	private static final int[] PK_COSTS = { 20, 188, 588, 1998 };
	/** 只有主菜单发送的计费点 */
	private static final int[] SHOP = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 20, 22, 23, 24, 25, 26, 27, 28, 30, 31,
			32, 33, 34, 35 };
	/**
	 * Shared with the power thread started in initTimeCount. It is created once per process and
	 * never replaced.
	 */
	private static TimeCount timeCount;
	/**
	 * Makes GameSpecial.initCloud1 run only on the first main-menu visit of the process.
	 */
	private static boolean isCloudAsked;
	/**
	 * Holds only the latest wait overlay, which removeWait removes.
	 */
	private static Group waitGroup;

	private Group head, shopGroup, itemGroup;
	private MyImgButton backButton;
	private MyImage saleMark;
	/**
	 * The keyId in effect when the shop opened, restored when the shop closes.
	 */
	private int shopBackKey;
	/** 主菜单是当前界面 */
	private boolean isShown;

	@Override
	public void init() {
		me = this;
		// isShown must be true before initHead can be called back from the naming dialog.
		isShown = true;
		isGo = false;
		keyId = 0;
		initAssets();
		addBackListener();
		initTimeCount();
		checkDay();
		checkPkTitle();
		if (!isCloudAsked) {
			isCloudAsked = true;
			GameSpecial.initCloud1();
		}
		initHome();
		initHead();
		initMenuBar();
		mainQuestPoint.setVisible(MyMainQuestGroup.isFinishMainQuest());
		// An empty name opens the naming dialog, but only when a dialog has been set.
		if (MyData.gameData.getPlayerName().length() == 0 && dialog != null)
			dialog.setName();
		// 第一次进入先玩教学; 否则回到跑酷前的界面
		if (!MyData.gameData.isTeach()) {
			setMode(2);
			isTeach = true;
			beginRun();
		} else if (MyRank.iWantToMoreStrong) {
			MyRank.iWantToMoreStrong = false;
			openRole(false);
		} else if (modelType == 1 || MyRank.isRankJustOpen) {
			MyRank.isRankJustOpen = false;
			openLevels();
		} else if (modelType == 2 && isPkMode) {
			openPk();
		} else {
			// Every other return, such as challenge or endless, clears all mode flags and stays on
			// home.
			setMode(0);
		}
	}

	@Override
	public void run() {
		// Set when TimeCount restores a point of power. The bar is rebuilt here, on the render
		// thread, because its power label is made with fixed text.
		if (powerAdd) {
			powerAdd = false;
			GStage.removeActor(GLayer.ui, menuBar);
			initMenuBar();
		}
	}

	@Override
	public void dispose() {
		// Cleared first so a naming dialog that finishes later does not rebuild the head over
		// another screen.
		isShown = false;
		// Saves the countdown and the leave time, which countTimeAway reads the next time the
		// process starts.
		saveTime();
		GStage.clearAllLayers();
		// Only the menu-only atlases are unloaded. The static ones stay for the run, and
		// MyLoadAssets.loadTextureAtlas queues these three again when they are missing.
		GAssetsManager.unloadTextureAtlas("roleChoice.pack");
		GAssetsManager.unloadTextureAtlas("mainQuest.pack");
		GAssetsManager.unloadTextureAtlas("buyItem.pack");
	}

	/**
	 * Atlases are fetched on every visit because the three menu-only ones are unloaded on dispose
	 * and loaded again. The font and particle systems are created once, guarded by itemTitleFont.
	 */
	private void initAssets() {
		publicAtlas = GAssetsManager.getTextureAtlas("public.pack");
		anniuAtlas = GAssetsManager.getTextureAtlas("anniu.pack");
		kengdieAtlas = GAssetsManager.getTextureAtlas("kengdie.pack");
		pkheadAtlas = GAssetsManager.getTextureAtlas("pkhead.pack");
		xunbaoAtlas = GAssetsManager.getTextureAtlas("xunbao.pack");
		petRole = GAssetsManager.getTextureAtlas("petRole.pack");
		menuAtlas = GAssetsManager.getTextureAtlas("mainMenu.pack");
		roleChoiceAtlas = GAssetsManager.getTextureAtlas("roleChoice.pack");
		mainQuestTextureAtlas = GAssetsManager.getTextureAtlas("mainQuest.pack");
		buyItemAtlas = GAssetsManager.getTextureAtlas("buyItem.pack");
		if (itemTitleFont == null) {
			itemTitleFont = new BitmapFont(true);
			particle_kefu = new GParticleSystem("kefu.px", "particle.pack", 1, 1);
			particle_ui_lijigoumai = new GParticleSystem("ui_lijigoumai.px", "particle.pack", 1, 1);
			particle_ui_xinshou1 = new GParticleSystem("ui_xinshou1.px", "particle.pack", 1, 1);
			pk_FaGuang = new GParticleSystem("PK_FaGuang.px", "particle.pack", 1, 1);
			pk_JieSuanVS = new GParticleSystem("PK_JieSuanVS.px", "particle.pack", 1, 1);
			particle_roleUpLev = new GParticleSystem("roleUpLev.px", "particle.pack", 1, 1);
			particle_roleUpLev1 = new GParticleSystem("roleUpLev1.px", "particle.pack", 1, 1);
			particle_shengjiLv = new GParticleSystem("shengjiLv.px", "particle.pack", 2, 2);
		}
	}

	private void addBackListener() {
		// The back key goes to back(); menu and custom keys do nothing on this screen.
		GDevice.setDeviceKeyListener(new int[0], new GDevice.GDeviceKeyListener(true, false) {
			@Override
			public void runBackKey() {
				back();
			}

			@Override
			public void runMenuKey() {
			}

			@Override
			public void runCustomKey(int keyCode) {
			}
		});
	}

	/** 返回键和返回按钮: 关闭打开的界面, 主界面上退出游戏 */
	private void back() {
		switch (keyId) {
		case 0:
			exitGame();
			break;
		case 2:
			MyMountChooseGroup.me.exitRoleChoose();
			break;
		case 3:
			MyRoleChooseGroup.me.exitRoleChoose();
			break;
		case 4:
			// The shop returns to where it was opened from. Only when that was home (0) is home
			// rebuilt; otherwise the screen beneath is still on its layer and keyId takes its
			// value back.
			GStage.removeActor(GLayer.top, shopGroup);
			keyId = shopBackKey;
			if (keyId == 0)
				goHome();
			break;
		case 7:
			// From the item screen, level mode goes back to the level list and other modes go
			// home.
			if (modelType == 1)
				openLevels();
			else
				goHome();
			break;
		default:
			goHome();
			break;
		}
	}

	private void exitGame() {
		// With MySwitch.isExitGame set, GMain.payInter.exit() is called instead of the confirm
		// dialog. Otherwise keyId 6 lets the back key close the dialog.
		if (MySwitch.isExitGame) {
			GMain.payInter.exit();
			return;
		}
		keyId = 6;
		Group g = new Group();
		g.addActor(dim());
		g.addActor(label("确定退出游戏吗？", 350, 200));
		g.addActor(button("yes", 300, 260, new Runnable() {

			@Override
			public void run() {
				Gdx.app.exit();
			}
		}));
		g.addActor(button("no", 468, 260, new Runnable() {

			@Override
			public void run() {
				goHome();
			}
		}));
		GStage.addToLayer(GLayer.top, g);
	}

	/** 关闭所有面板, 回到主界面 */
	private void goHome() {
		// Clears the map, sprite and top layers, which removes any panel, popup or subscreen. The
		// home group on the bottom layer and the menu bar on ui stay.
		GStage.clearLayer(GLayer.map);
		GStage.clearLayer(GLayer.sprite);
		GStage.clearLayer(GLayer.top);
		GStage.removeActor(GLayer.ui, backButton);
		keyId = 0;
		// setMode(0) also clears every sub-mode flag.
		setMode(0);
	}

	/** 设置模式, 清除所有子模式 */
	private static void setMode(int type) {
		modelType = type;
		isTeach = isEndless = isBossEedless = isChaseHongbao = isChaseHongbaoTry = isPkMode = isPws = false;
	}

	private void initHome() {
		Group home = new Group();
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		bg.setColor(0.2f, 0.3f, 0.45f, 1);
		home.addActor(bg);
		// 面板
		home.addActor(button("role", 24, 160, new Runnable() {

			@Override
			public void run() {
				openRole(false);
			}
		}));
		home.addActor(button("mount", 141, 160, new Runnable() {

			@Override
			public void run() {
				openMount();
			}
		}));
		home.addActor(button("quest", 258, 160, new Runnable() {

			@Override
			public void run() {
				// The anonymous subclass sends the panel's own close to goHome, so keyId and the
				// layers are reset.
				openPanel(new MyMainQuestGroup() {
					@Override
					public void backToMenu() {
						goHome();
					}
				});
			}
		}));
		home.addActor(button("charge", 375, 160, new Runnable() {

			@Override
			public void run() {
				openPanel(new MyFirstChargeGroup() {
					@Override
					public void goToShop() {
						openShop();
					}
				});
			}
		}));
		home.addActor(button("rank", 492, 160, new Runnable() {

			@Override
			public void run() {
				openPanel(new RankingListGroup() {
					@Override
					public void backToMenu() {
						goHome();
					}
				});
			}
		}));
		home.addActor(button("shop", 609, 160, new Runnable() {

			@Override
			public void run() {
				openShop();
			}
		}));
		home.addActor(button("hongbao", 726, 160, new Runnable() {

			@Override
			public void run() {
				// Red-pack mode is set only after a start callback of the red-pack role panel
				// fires; until then mode 2 has no sub-flag.
				setMode(2);
				openRole(true);
			}
		}));
		// 跑酷
		home.addActor(button("level", 24, 260, new Runnable() {

			@Override
			public void run() {
				openLevels();
			}
		}));
		home.addActor(button("chall", 141, 260, new Runnable() {

			@Override
			public void run() {
				// Challenge is mode 2 with no sub-flag. The item screen then shows the challenge
				// title and uses wishChall.
				setMode(2);
				leftAddition();
				initItem();
			}
		}));
		home.addActor(button("endless", 258, 260, new Runnable() {

			@Override
			public void run() {
				setMode(2);
				isEndless = true;
				beginRun();
			}
		}));
		home.addActor(button("boss", 375, 260, new Runnable() {

			@Override
			public void run() {
				setMode(2);
				isBossEedless = true;
				beginRun();
			}
		}));
		home.addActor(button("pk", 492, 260, new Runnable() {

			@Override
			public void run() {
				openPk();
			}
		}));
		home.addActor(button("qualify", 609, 260, new Runnable() {

			@Override
			public void run() {
				openPws();
			}
		}));
		home.addActor(button("teach", 726, 260, new Runnable() {

			@Override
			public void run() {
				setMode(2);
				isTeach = true;
				beginRun();
			}
		}));
		// 更多游戏: SDK支持时显示
		if (MySwitch.isMoreGame)
			home.addActor(button("more", 726, 360, new Runnable() {

				@Override
				public void run() {
					GMain.payInter.moreGame();
				}
			}));
		mainQuestPoint = new MyImage(menuAtlas.findRegion("dot"), 350, 154, 0);
		home.addActor(mainQuestPoint);
		// 折扣: 角色(2, 4)或坐骑(5)
		saleMark = new MyImage(menuAtlas.findRegion("sale"), saleID == 5 ? 200 : 83, 150, 0);
		saleMark.setVisible(saleID != 0);
		home.addActor(saleMark);
		// Rebuilt on each init and kept on the bottom layer, which goHome never clears.
		GStage.addToLayer(GLayer.bottom, home);
	}

	/** 头像和名字; 点头像换头像 */
	private void initHead() {
		// Taking off the previous head first lets initHead be called again to rebuild it in place.
		GStage.removeActor(GLayer.bottom, head);
		final MyGameData d = MyData.gameData;
		head = new Group();
		// Region names are "a" plus the 0-based head id plus 1, so id 0 uses a1.
		TextureRegion r = pkheadAtlas.findRegion("a" + (d.getPlayerHeadId() + 1));
		MyImgButton headImage = new MyImgButton(r, r, 10, 50, "head", 0);
		onClick(headImage, new Runnable() {

			@Override
			public void run() {
				// Cycles through ids 0 to 7 and saves at once; for example, 7 becomes 0.
				d.setPlayerHeadId((d.getPlayerHeadId() + 1) % 8);
				GRecord.writeRecord(0, d);
				initHead();
			}
		});
		head.addActor(headImage);
		head.addActor(label("name", d.getPlayerName(), headImage.getWidth() + 20, 56));
		if (dialog != null)
			head.addActor(button("name", headImage.getWidth() + 20, 84, new Runnable() {

				@Override
				public void run() {
					dialog.setName();
				}
			}));
		GStage.addToLayer(GLayer.bottom, head);
	}

	/** 起名后刷新头像和名字 (安卓UI线程调用, 这时可能已经在跑酷) */
	public void initChoiceHead() {
		// Deferred to the render thread with postRunnable because the dialog reports from another
		// thread. isShown is checked when the runnable runs, so nothing is added once the menu is
		// disposed.
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				if (isShown)
					initHead();
			}
		});
	}

	/** 金币、钻石、能量和能量回复倒计时 */
	public void initMenuBar() {
		MyGameData d = MyData.gameData;
		// Assigns a new static menuBar; every caller that rebuilds it first removes the old one
		// from the ui layer.
		menuBar = new Group();
		barItem(publicAtlas.findRegion("032"), 280, "gold", "" + d.getGold());
		barItem(publicAtlas.findRegion("042"), 440, "diamond", "" + d.getDiamond());
		// Power shows as current/max, and the countdown label starts 40 past the power number's x.
		float x = barItem(xunbaoAtlas.findRegion("22"), 600, "power", d.getPower() + "/" + d.getPowerMax());
		final Label time = label("time", "", x + 40, 14);
		time.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor actor) {
				TimeCount.Clock c = timeCount.getTime();
				// Runs on every act because the action returns false. Seconds below 10 get a
				// leading zero, so 4 min 7 s shows 4:07.
				time.setText(c.getMin() + (c.getSecond() < 10 ? ":0" : ":") + c.getSecond());
				return false;
			}
		}));
		menuBar.addActor(time);
		GStage.addToLayer(GLayer.ui, menuBar);
	}

	/** 菜单栏的图标和数字, 返回数字的x */
	private static float barItem(TextureRegion icon, float x, String name, String text) {
		MyImage image = new MyImage(icon, x, 4, 0);
		menuBar.addActor(image);
		menuBar.addActor(label(name, text, x + image.getWidth() + 4, 14));
		return x + image.getWidth() + 4;
	}

	/** 能量回复: 一个线程, 只建一次, 先算上离开游戏的时间, 再从存档的倒计时继续 */
	private static void initTimeCount() {
		// Only one thread per process; later visits reuse timeCount, which keeps counting while a
		// run is on.
		if (timeCount != null)
			return;
		countTimeAway();
		timeCount = new TimeCount(new TimeCount.Clock(MyData.gameData.getTimeM(), MyData.gameData.getTimeS()),
				POWER_TIME);
		Thread thread = new Thread(timeCount, "power");
		// Daemon, so this thread does not keep the JVM alive on exit.
		thread.setDaemon(true);
		thread.start();
	}

	/** 离开游戏的秒数按TimeCount计: 每过POWER_TIME回复一点能量(不超过上限), 余下的缩短倒计时 */
	private static void countTimeAway() {
		MyGameData d = MyData.gameData;
		Calendar last = Calendar.getInstance();
		// The month is stored 1-based, so 1 is subtracted for Calendar.
		last.set(d.getLastYear(), d.getLastMonth() - 1, d.getLastDay(), d.getLastHour(), d.getLastMin(),
				d.getLastSecond());
		long away = (System.currentTimeMillis() - last.getTimeInMillis()) / 1000;
		long left = d.getTimeM() * 60 + d.getTimeS();
		// A zero or negative gap, as with a clock set back, leaves the save unchanged.
		if (away <= 0)
			return;
		if (away < left) {
			left -= away;
		} else {
			away -= left;
			left = POWER_TIME - away % POWER_TIME;
			// Power at or above the cap is left alone; otherwise Math.min keeps the sum within it.
			if (d.getPower() < d.getPowerMax())
				d.setPower((int) Math.min(d.getPowerMax(), d.getPower() + 1 + away / POWER_TIME));
		}
		// Stored as minutes and seconds; for example, 250 s becomes 4:10.
		d.setTimeM((int) left / 60);
		d.setTimeS((int) left % 60);
	}

	/** 新的一天: 首充抽奖的当天充值和抽奖次数清零 */
	private static void checkDay() {
		MyGameData d = MyData.gameData;
		Calendar c = Calendar.getInstance();
		// Compares today with the saved leave date, whose month is 1-based. saveTime then stores
		// today, so the reset happens once per day.
		if (d.getLastYear() != c.get(Calendar.YEAR) || d.getLastMonth() != c.get(Calendar.MONTH) + 1
				|| d.getLastDay() != c.get(Calendar.DAY_OF_MONTH)) {
			d.setDayPay(0);
			d.setDrawTwoRMB(false);
			d.setDrawSixRMB(false);
			saveTime();
		}
	}

	/** PK延时结算: 等待时间过了的记录出结果, 赢了按押注的货币发奖励 */
	private static void checkPkTitle() {
		MyGameData d = MyData.gameData;
		Calendar now = Calendar.getInstance();
		// Each record ends at its start time in the current year plus its wait. Records already
		// settled or not yet due are skipped.
		for (PkInformation p : d.getPkTitle()) {
			Calendar c = Calendar.getInstance();
			c.set(now.get(Calendar.YEAR), p.getMonth() - 1, p.getDay(), p.getHour(), p.getMin(), p.getSecond());
			c.add(Calendar.SECOND, p.getWaitTime());
			if (p.isResult() || c.after(now))
				continue;
			// Marked settled before paying, so each record pays once. The save is written for each
			// settled record.
			p.setResult(true);
			if (p.isWin()) {
				if (pkCostType == 0)
					d.setGold(d.getGold() + p.getWinRward());
				else
					d.setDiamond(d.getDiamond() + p.getWinRward());
				// The hint goes 60 from the top and uses the loading screen's font.
				hint("PK胜利！获得" + p.getWinRward(), MyLoadAssets.tipsFont, Color.WHITE, 60);
			}
			GRecord.writeRecord(0, d);
		}
	}

	/** 角色面板, isRedPack为追红包的入口 */
	private void openRole(boolean isRedPack) {
		// The red-pack panel offers two starts. tryBegin plays a trial with the chosen role in
		// tryRoleID and leaves the selected role alone, while hongBaoBegin first makes that role
		// the selected one.
		MyRoleChooseGroup role;
		if (isRedPack) {
			role = new MyRoleChooseGroup(true) {
				@Override
				public void tryBegin(int idRole) {
					isChaseHongbao = true;
					isChaseHongbaoTry = true;
					tryRoleID = idRole;
					beginRun();
				}

				@Override
				public void hongBaoBegin(int idRole) {
					MyData.gameData.setRoleSelectId(idRole);
					isChaseHongbao = true;
					beginRun();
				}

				@Override
				public void free() {
					// Closing either form of the panel goes home.
					goHome();
				}
			};
		} else {
			role = new MyRoleChooseGroup(false) {
				@Override
				public void free() {
					goHome();
				}
			};
		}
		// Role and mount panels go on the sprite layer, below top-layer popups, with the shared
		// back button on ui.
		GStage.addToLayer(GLayer.sprite, role);
		showBack();
	}

	private void openMount() {
		GStage.addToLayer(GLayer.sprite, new MyMountChooseGroup() {
			@Override
			public void free() {
				goHome();
			}
		});
		showBack();
	}

	/** 自己带关闭按钮的面板 */
	private void openPanel(Group panel) {
		// keyId 6 makes the back key go home, and clearing the top layer there removes the panel.
		keyId = 6;
		GStage.addToLayer(GLayer.top, panel);
	}

	/** 角色和坐骑面板的返回按钮 */
	private void showBack() {
		// Made once per menu instance and added again each time; goHome takes it off the ui layer.
		if (backButton == null)
			backButton = button("back", 758, 434, new Runnable() {

				@Override
				public void run() {
					back();
				}
			});
		GStage.addToLayer(GLayer.ui, backButton);
	}

	/** 主菜单的子界面: 蒙版和返回按钮 */
	private Group subScreen(int id) {
		// keyId is set before building so back() knows which subscreen is open. The dim rectangle
		// under the group takes touches meant for home.
		keyId = id;
		Group g = new Group();
		g.addActor(dim());
		g.addActor(button("back", 758, 434, new Runnable() {

			@Override
			public void run() {
				back();
			}
		}));
		GStage.addToLayer(GLayer.top, g);
		return g;
	}

	/** 关卡列表: 关卡的中心位置来自bigMapPlace, 开启的关卡可以进 */
	private void openLevels() {
		// goHome first clears any earlier subscreen. Mode 1 is then set so back from the item
		// screen returns here.
		goHome();
		setMode(1);
		Group g = subScreen(1);
		int[] open = MyData.gameData.getRankOpen();
		for (Map.Entry<Integer, MyData.BigMapPlace> e : MyData.bigMapPlace.entrySet()) {
			final int id = e.getKey();
			MyData.BigMapPlace p = e.getValue();
			// getRankOpen is indexed by id - 1, so level 1 is at index 0. Only 1 means open; any
			// other value shows a lock.
			if (open[id - 1] == 1) {
				MyImgButton b = new MyImgButton(menuAtlas.findRegion("lv"), menuAtlas.findRegion("lv_d"), p.getX(),
						p.getY(), "lv" + id, 4);
				onClick(b, new Runnable() {

					@Override
					public void run() {
						// Clears the list before the item screen is built on the same top layer.
						// rankId stays set for the item title and the run.
						GStage.clearLayer(GLayer.top);
						rankId = id;
						leftAddition();
						initItem();
					}
				});
				g.addActor(b);
				// The level number sits 8 left of and 26 below the button's point.
				g.addActor(label("" + id, p.getX() - 8, p.getY() + 26));
			} else {
				g.addActor(new MyImage(menuAtlas.findRegion("lock"), p.getX(), p.getY(), 4));
			}
		}
	}

	/** 道具界面左边: 当前角色、坐骑、宠物的加成 */
	public void leftAddition() {
		// Adds its own dim group to the top layer. initItem's group goes above it, so together
		// they form the item screen and both leave when the top layer is cleared.
		MyGameData d = MyData.gameData;
		Group g = new Group();
		g.addActor(dim());
		// Image and name both come from roleData for the selected role id.
		g.addActor(new MyImage(petRole.findRegion(MyData.roleData.get(d.getRoleSelectId()).getImg()), 150, 220, 4));
		g.addActor(label(MyData.roleData.get(d.getRoleSelectId()).getCname() + " Lv" + d.getRoleSelectLev(), 40, 320));
		if (d.isTakeMount())
			g.addActor(label("坐骑:" + MyData.mountData.get(d.getMountSelectId()).getCname(), 40, 345));
		if (d.isTakePet())
			g.addActor(label("宠物:" + MyData.petData.get(d.getPetSelectId()).getName(), 40, 370));
		g.addActor(label("金币+" + d.getCoinPercent() + "%", 40, 395));
		g.addActor(label("得分+" + d.getScorePercent() + "%", 40, 420));
		GStage.addToLayer(GLayer.top, g);
	}

	/** 开局前的道具和许愿界面, 关卡模式是rankId关 */
	public void initItem() {
		keyId = 7;
		// 从角色面板的碎片关卡进来时还是主界面状态: 关卡模式
		if (modelType == 0)
			modelType = 1;
		MyGameData d = MyData.gameData;
		itemGroup = new Group();
		itemGroup.addActor(label(modelType == 1 ? "第" + rankId + "关" : "挑战模式", 460, 60));
		propsNumBase5 = new MyImage(menuAtlas.findRegion("soul"), 460, 100, 0);
		propsSoul = new MyNumber(publicAtlas.findRegion("041"), 560, 104, 0, 0, d.getOpenDeathFly(), 10);
		propsNumBase4 = new MyImage(menuAtlas.findRegion("shield"), 460, 140, 0);
		propsShield = new MyNumber(publicAtlas.findRegion("041"), 560, 144, 0, 0, d.getShield(), 10);
		propsNumBase6 = new MyImage(menuAtlas.findRegion("relay"), 460, 180, 0);
		propsRelay = new MyNumber(publicAtlas.findRegion("041"), 560, 184, 0, 0, d.getOpenRelay(), 10);
		itemGroup.addActor(propsNumBase5);
		itemGroup.addActor(propsSoul);
		itemGroup.addActor(propsNumBase4);
		itemGroup.addActor(propsShield);
		itemGroup.addActor(propsNumBase6);
		itemGroup.addActor(propsRelay);
		itemGroup.addActor(button("wish", 460, 240, new Runnable() {

			@Override
			public void run() {
				wish();
			}
		}));
		// Only the current mode's wish is shown. Levels and challenge keep separate wishes, set by
		// wish().
		MyData.Wish w = modelType == 1 ? wishRank : wishChall;
		if (w != null) {
			itemGroup.addActor(new MyImage(publicAtlas.findRegion(w.getImgName()), 620, 260, 4));
			itemGroup.addActor(label(w.getName(), 660, 250));
		}
		// B方案开局前先推荐礼包1, 买或不买都开始
		itemGroup.addActor(button("start", 560, 340, new Runnable() {

			@Override
			public void run() {
				// With isCaseB, the gift popup opens with isBegin true, so closing it without
				// buying starts the run.
				if (isCaseB)
					initLibao1(true, false);
				else
					beginRun();
			}
		}));
		itemGroup.addActor(button("back", 758, 434, new Runnable() {

			@Override
			public void run() {
				back();
			}
		}));
		GStage.addToLayer(GLayer.top, itemGroup);
	}

	/** 许愿: 花钻石随机一个开局愿望 */
	private void wish() {
		MyGameData d = MyData.gameData;
		// Too few diamonds opens the diamond prompt (type 1), and nothing is charged.
		if (d.getDiamond() < WISH_COST) {
			initPrompt(1);
			return;
		}
		d.setDiamond(d.getDiamond() - WISH_COST);
		ArrayList<MyData.Wish> wishes = new ArrayList<MyData.Wish>(MyData.openWish.values());
		// Picks one of the open wishes by an index from 0 to size - 1.
		MyData.Wish w = wishes.get(GTools.getRandom(wishes.size() - 1));
		if (modelType == 1)
			wishRank = w;
		else
			wishChall = w;
		// Saved at once. The bar and item group are then rebuilt to show the new diamonds and
		// wish, while the leftAddition group beneath stays.
		GRecord.writeRecord(0, d);
		GStage.removeActor(GLayer.ui, menuBar);
		initMenuBar();
		GStage.removeActor(GLayer.top, itemGroup);
		initItem();
	}

	/** PK押注 */
	private void openPk() {
		goHome();
		setMode(2);
		isPkMode = true;
		Group g = subScreen(5);
		// Buttons are 180 apart from x 84: stakes 20, 188, 588 and 1998 sit at 84, 264, 444 and
		// 624.
		for (int i = 0; i < PK_COSTS.length; i++) {
			final int cost = PK_COSTS[i];
			g.addActor(button("pk" + cost, 84 + i * 180, 200, new Runnable() {

				@Override
				public void run() {
					pk(cost);
				}
			}));
		}
	}

	/** 排位赛: 登录服务器取得userId和sessionID(上传成绩要用), 列出封神榜, 开始按钮进入跑酷 */
	private void openPws() {
		goHome();
		setMode(2);
		isPws = true;
		Group g = subScreen(6);
		final Group board = new Group();
		board.setPosition(260, 40);
		g.addActor(board);
		g.addActor(button("start", 364, 420, new Runnable() {

			@Override
			public void run() {
				beginRun();
			}
		}));
		// Logs in only while no session is held and the network switch is on. The returned user id
		// is saved, and the session is kept for later score uploads.
		if (sessionID == 0 && MySwitch.isNetwork)
			HttpClient.sendRequest(new LoginRequest(MyData.gameData.getUserId(), MyData.gameData.getPlayerName(),
					MyData.gameData.getPlayerHeadId()) {
				@Override
				public void responseHandle(int userId, long sessionId) {
					MyData.gameData.setUserId(userId);
					GRecord.writeRecord(0, MyData.gameData);
					sessionID = sessionId;
				}

				@Override
				public void failed(int code) {
					System.out.println("登录失败！" + code);
				}
			}, "203.0.113.10:9999", 10000);
		// The board is listed whether the fetch succeeds or fails. On failure it shows whatever
		// qualifyingPwsDatas already held, or nothing while it is null.
		HttpClient.sendRequest(new RankRequest() {
			@Override
			public void responseHandle(String[][] rows) {
				UpDataQualifyingData.upDataPw(rows);
				listPws(board);
			}

			@Override
			public void failed(int code) {
				listPws(board);
			}
		}, "203.0.113.10:9999", 10000);
	}

	/** 封神榜: 名次、名字、最高分 */
	private static void listPws(Group board) {
		// Cleared first so a repeated listing does not double the rows. Rows are 36 apart.
		board.clearChildren();
		if (UpDataQualifyingData.qualifyingPwsDatas == null)
			return;
		for (int i = 0; i < UpDataQualifyingData.qualifyingPwsDatas.length; i++) {
			UpDataQualifyingData.QualifyingData q = UpDataQualifyingData.qualifyingPwsDatas[i];
			board.addActor(label("pws" + i, (i + 1) + "  " + q.getPlayerName() + "  " + q.getQualifyingTopScore(), 0,
					i * 36));
		}
	}

	/** PK匹配: 押金币, 赢了得双倍, 对手随机 */
	private void pk(int cost) {
		// Always a gold stake (type 0) paying twice the stake; for example, 188 risks 188 to win
		// 376. The stake itself is taken in beginRun, not here.
		pkCost = cost;
		pkCostType = 0;
		pkGetRward = cost * 2;
		opponentName = GetName.getName();
		opponentHeadId = GTools.getRandom(1, 8);
		opponentTakeMount = GTools.getRandom(1) == 1;
		// Regions are "b" plus a 1-based head id, as the player's 0-based id + 1 shows.
		plyer = new MyImage(pkheadAtlas.findRegion("b" + (MyData.gameData.getPlayerHeadId() + 1)), 212, 218, 4);
		opponent = new MyImage(pkheadAtlas.findRegion("b" + opponentHeadId), 636, 218, 4);
		beginRun();
	}

	/** 开始跑酷: 扣能量(教学不扣)和PK押注, 存档, 进入MyRank */
	public void beginRun() {
		// isGo blocks a second start, such as a double tap or a popup close, until init resets it
		// on return.
		if (isGo)
			return;
		MyGameData d = MyData.gameData;
		// B方案在商城买礼包1后也会开始, 没选模式就是挑战
		if (modelType == 0)
			modelType = 2;
		// Power is checked first, then the PK stake. On either failure nothing is charged, isGo
		// stays false, and the player stays on the menu.
		if (!isTeach && d.getPower() < 1) {
			hint("能量不足！", MyLoadAssets.tipsFont, Color.WHITE, 60);
			return;
		}
		if (isPkMode) {
			int money = pkCostType == 0 ? d.getGold() : d.getDiamond();
			if (money < pkCost) {
				initPrompt(pkCostType);
				return;
			}
			if (pkCostType == 0)
				d.setGold(money - pkCost);
			else
				d.setDiamond(money - pkCost);
		}
		// Teach runs cost no power; any other run costs one, charged only after the stake check
		// has passed.
		if (!isTeach)
			d.setPower(d.getPower() - 1);
		isGo = true;
		// The charges are saved before the screen switches.
		GRecord.writeRecord(0, d);
		setScreen(GMain.rank);
	}

	/** 商城: 只有主菜单发送的计费点 */
	private void openShop() {
		// keyId is captured before subScreen overwrites it with 4.
		shopBackKey = keyId;
		shopGroup = subScreen(4);
		int n = 0;
		for (final int pp : SHOP) {
			if (!canSell(pp))
				continue;
			// Five per row, 156 apart, with rows 72 apart. The sixth shown item (n 5) goes to (40,
			// 132). Counting only items that are sold keeps the grid free of gaps.
			float x = 40 + n % 5 * 156, y = 60 + n / 5 * 72;
			shopGroup.addActor(button("pp" + pp, x, y, new Runnable() {

				@Override
				public void run() {
					buy(pp);
				}
			}));
			shopGroup.addActor(label(GMessage.BUY_PRICE[pp] + "元", x + 40, y + 44));
			n++;
		}
	}

	/**
	 * 体验礼包只买一次, 补发要开关; MM和基地计费时只卖有计费代码的(payCode, payString的TOOL代码)。
	 */
	private static boolean canSell(int pp) {
		// Trial gifts are hidden while their switch is off or once bought. Items from
		// PP_DiamondCompensation1 to pp_TYLBCompensation, inclusive, need isCompensation. Under
		// isMM an item needs a non-empty payCode, and under isJiDi a payString starting with TOOL.
		if ((pp == GMessage.PP_TYGIFTS || pp == GMessage.PP_TYGIFTSGG || pp == GMessage.pp_TYLBCompensation)
				&& (!MySwitch.isBuyTiYanLiBao || MyData.gameData.isBuyTiYanLiBao()))
			return false;
		if (pp >= GMessage.PP_DiamondCompensation1 && pp <= GMessage.pp_TYLBCompensation && !MySwitch.isCompensation)
			return false;
		if (isMM && GMessage.payCode[pp].length() == 0)
			return false;
		return !isJiDi || GMessage.payString[pp].startsWith("TOOL");
	}

	private void buy(int pp) {
		// Gift, WeiXin, VIP and role or mount packs open a popup first. Everything else is sent
		// straight away with paySource 1, while the popup's buy uses 2, so the two entries are
		// counted apart.
		switch (pp) {
		case GMessage.PP_GIFTSone:
			initLibao1(false, false);
			break;
		case GMessage.PP_GIFTSoneGG:
			initLibao1(false, true);
			break;
		case GMessage.PP_WeiXinLiBao:
			initWeiXin();
			break;
		case GMessage.PP_GGVIP:
			initVIP();
			break;
		case GMessage.PP_GGRoles:
		case GMessage.PP_GGMounts:
			roleOrMountgift = payPopup(pp, false);
			GStage.addToLayer(GLayer.top, roleOrMountgift);
			break;
		default:
			paySource = 1;
			GMessage.send(pp);
			break;
		}
	}

	/** 计费弹窗: 名字、内容、价格、购买和关闭; isBegin时关闭后开始跑酷 */
	private static Group payPopup(final int pp, final boolean isBegin) {
		// button() names the buy button "buy", and initWeiXin and initVIP find it by that name
		// with findActor to hide it.
		final Group g = new Group();
		g.addActor(dim());
		g.addActor(label(GMessage.BUY_NAME[pp], 250, 140));
		g.addActor(label(GMessage.BUY_INFO2[pp], 250, 180));
		g.addActor(label("价格:" + GMessage.BUY_PRICE[pp] + "元", 250, 220));
		g.addActor(button("buy", 280, 300, new Runnable() {

			@Override
			public void run() {
				paySource = 2;
				GMessage.send(pp);
			}
		}));
		g.addActor(button("no", 470, 300, new Runnable() {

			@Override
			public void run() {
				g.remove();
				// Only the VIP popup is also held in a static; it is cleared here so it no longer
				// refers to the removed group.
				if (g == vipEx)
					vipEx = null;
				// The method is static, so the run is started through me. A pre-run gift popup
				// starts the run once it is closed.
				if (isBegin)
					me.beginRun();
			}
		}));
		return g;
	}

	/** 礼包1弹窗, isBegin: 开局前推荐, 关闭后开始; isGG: 公告版计费点 */
	public void initLibao1(boolean isBegin, boolean isGG) {
		// Any earlier gift popup is removed before libaoTop is replaced, so only one is shown.
		GStage.removeActor(GLayer.top, libaoTop);
		libaoTop = payPopup(isGG ? GMessage.PP_GIFTSoneGG : GMessage.PP_GIFTSone, isBegin);
		GStage.addToLayer(GLayer.top, libaoTop);
	}

	/** 微信礼包: 买过后显示抽奖码(或公告按钮) */
	private void initWeiXin() {
		Group g = payPopup(GMessage.PP_WeiXinLiBao, false);
		// Once bought, the buy button hides, and isNotice2 decides whether the code label or the
		// notice button shows.
		boolean isGet = MyData.gameData.isGetWeiXinLiBao();
		yes_WeiXinButton = g.findActor("buy");
		yes_WeiXinButton.setVisible(!isGet);
		buyLabel = label(MySwitch.isOppo ? "抽奖码：oppoatm" : "抽奖码：ATMPK", 250, 260);
		buyLabel.setVisible(isGet && !MySwitch.isNotice2);
		goNotice = button("notice", 370, 360, new Runnable() {

			@Override
			public void run() {
				// The notice button shows the same code text as a floating hint.
				hint(buyLabel.getText().toString(), MyLoadAssets.tipsFont, Color.WHITE, 60);
			}
		});
		goNotice.setVisible(isGet && MySwitch.isNotice2);
		g.addActor(buyLabel);
		g.addActor(goNotice);
		GStage.addToLayer(GLayer.top, g);
	}

	/** VIP: 没开通时可以买 (跑酷中也用) */
	public static void initVIP() {
		vipEx = payPopup(GMessage.PP_GGVIP, false);
		// Static so it can also be opened outside the menu. The buy button is hidden for players
		// who are already VIP.
		vipEx.findActor("buy").setVisible(!MyData.gameData.isVIP());
		GStage.addToLayer(GLayer.top, vipEx);
	}

	/** 金币(0)或钻石(1)不足, 可以去商城 */
	public void initPrompt(int type) {
		final Group g = new Group();
		g.addActor(dim());
		g.addActor(label(type == 0 ? "金币不足！" : "钻石不足！", 380, 200));
		g.addActor(button("shop", 300, 260, new Runnable() {

			@Override
			public void run() {
				g.remove();
				openShop();
			}
		}));
		g.addActor(button("no", 468, 260, new Runnable() {

			@Override
			public void run() {
				g.remove();
			}
		}));
		// Goes on the most layer, above top-layer screens such as the item screen, so either
		// choice leaves that screen as it was.
		GStage.addToLayer(GLayer.most, g);
	}

	/** 用钻石买角色: 扣钻石, 刷新菜单栏 (标记和存档由面板做) */
	public void buyRole(MyRole r) {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond() - r.getBuyCost());
		GStage.removeActor(GLayer.ui, menuBar);
		// The bar is rebuilt because its diamond label holds fixed text.
		initMenuBar();
	}

	public void buyRoleSuccess(MyRole r) {
		celebrate(r.getRoleData().getImg());
	}

	/** 一个礼包给的两个角色, r2可以为null */
	public void buyRoleSuccess(MyRole r1, MyRole r2) {
		if (r2 == null)
			celebrate(r1.getRoleData().getImg());
		else
			celebrate(r1.getRoleData().getImg(), r2.getRoleData().getImg());
	}

	/** 获得坐骑 (扣费由调用者做) */
	public void buyMount(MyMount m) {
		celebrate(m.getMountData().getImg());
	}

	/** 获得角色或坐骑: 显示一秒后淡出 */
	private static void celebrate(String... images) {
		for (int i = 0; i < images.length; i++) {
			// Images are centred around x 424 and spaced 240 apart: one image sits at 424, two sit
			// at 304 and 544.
			MyImage img = new MyImage(petRole.findRegion(images[i]), 424 + (2 * i + 1 - images.length) * 120, 240, 4);
			// Stays one second, fades over half a second, then removes itself.
			img.addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(0.5f), Actions.removeActor()));
			GStage.addToLayer(GLayer.most, img);
		}
	}

	public void clearSale() {
		saleID = 0;
		saleMark.setVisible(false);
	}

	/** 飘字提示, y为位置 */
	public static void hint(String text, BitmapFont font, Color color, float y) {
		Label l = new Label(text, new Label.LabelStyle(font, color));
		// Centred on x 424 by half its preferred width. It rises 20 while fading over the last
		// half second, then removes itself.
		l.setPosition(424 - l.getPrefWidth() / 2, y);
		l.setTouchable(Touchable.disabled);
		l.addAction(Actions.sequence(Actions.delay(1), Actions.parallel(Actions.moveBy(0, -20, 0.5f),
				Actions.fadeOut(0.5f)), Actions.removeActor()));
		GStage.addToLayer(GLayer.most, l);
	}

	/** 网络等待 */
	public static void addWait() {
		// A new group each call; removeWait removes only the latest, so calls must come in pairs.
		waitGroup = new Group();
		waitGroup.addActor(dim());
		waitGroup.addActor(new MyImage(menuAtlas.findRegion("wait"), 424, 240, 4));
		GStage.addToLayer(GLayer.most, waitGroup);
	}

	public static void removeWait() {
		GStage.removeActor(GLayer.most, waitGroup);
	}

	/** 暂停或恢复所有层 */
	public static void setPause(boolean pause) {
		// Pauses or resumes every GLayer value, ui and most included.
		for (GLayer layer : GLayer.values())
			GStage.getLayer(layer).setPause(pause);
	}

	/** 教学提示: 蒙版和atlas的region放在(x, y), 点击交给l */
	public static void teach(TextureAtlas atlas, String region, int x, int y, InputListener l) {
		// Kept in the static teach so other code can remove it later. Touches on the dim and the
		// image reach the listener l.
		teach = new Group();
		teach.addActor(dim());
		teach.addActor(new MyImage(atlas.findRegion(region), x, y, 0));
		teach.addListener(l);
		GStage.addToLayer(GLayer.top, teach);
	}

	/** 存能量倒计时和当前时间 */
	public static void saveTime() {
		MyGameData d = MyData.gameData;
		// Before the timer exists only the date is written, so the stored countdown is kept.
		if (timeCount != null) {
			d.setTimeM(timeCount.getTime().getMin());
			d.setTimeS(timeCount.getTime().getSecond());
		}
		Calendar c = Calendar.getInstance();
		d.setLastYear(c.get(Calendar.YEAR));
		// The month is saved 1-based; checkDay compares it with Calendar.MONTH + 1 and
		// countTimeAway subtracts 1.
		d.setLastMonth(c.get(Calendar.MONTH) + 1);
		d.setLastDay(c.get(Calendar.DAY_OF_MONTH));
		d.setLastHour(c.get(Calendar.HOUR_OF_DAY));
		d.setLastMin(c.get(Calendar.MINUTE));
		d.setLastSecond(c.get(Calendar.SECOND));
		GRecord.writeRecord(0, d);
	}

	/**
	 * 成就: 更新type的计数, 达到目标的成就标记为完成(medalGet 1)。计数按MyGameData成就字段的顺序;
	 * value为0的角色和坐骑等级从存档读, 排名(26, 28)越小越好。
	 */
	public static void saveMedalData(int type, int value) {
		// n is the counter value for type after the update, and every achievement of that type is
		// checked against it. Counting types add 1 or value, best-value types keep the max, level
		// types read the saved level, and 14, 16, 18, 20 and 22 just set 1.
		MyGameData d = MyData.gameData;
		int n;
		switch (type) {
		case 0:
			d.setFirstTraining(n = d.getFirstTraining() + 1);
			break;
		case 1:
			d.setPerfectPass(n = d.getPerfectPass() + 1);
			break;
		case 2:
			d.setBossKill(n = d.getBossKill() + value);
			break;
		case 3:
			d.setParkourTalent(n = d.getParkourTalent() + value);
			break;
		case 4:
			d.setReBrithTimes(n = d.getReBrithTimes() + value);
			break;
		case 5:
			// Max keeps the best; a lower value changes nothing.
			d.setMaxDistance(n = Math.max(d.getMaxDistance(), value));
			break;
		case 6:
			d.setMaxScore(n = Math.max(d.getMaxScore(), value));
			break;
		case 7:
			d.setStarCatcher(n = d.getStarCatcher() + value);
			break;
		case 8:
			d.setSpendMoney(n = d.getSpendMoney() + value);
			break;
		case 9:
			d.setPowerFull(n = d.getPowerFull() + 1);
			break;
		case 10:
			d.setLucky(n = d.getLucky() + 1);
			break;
		case 11:
			d.setTotalLand(n = d.getTotalLand() + 1);
			break;
		case 12:
			d.setDeathTimes(n = d.getDeathTimes() + value);
			break;
		case 13:
			d.setMebius(n = d.getRoleLev_0());
			break;
		case 14:
			d.setGetZero(n = 1);
			break;
		case 15:
			d.setZero(n = d.getRoleLev_1());
			break;
		case 16:
			d.setGetBelial(n = 1);
			break;
		case 17:
			d.setBelial(n = d.getRoleLev_2());
			break;
		case 18:
			d.setGetMount1(n = 1);
			break;
		case 19:
			d.setMountUplev1(n = d.getMountLev_0());
			break;
		case 20:
			d.setGetMount2(n = 1);
			break;
		case 21:
			d.setMountUplev2(n = d.getMountLev_1());
			break;
		case 22:
			d.setGetMount3(n = 1);
			break;
		case 23:
			d.setMountUplev3(n = d.getMountLev_2());
			break;
		case 24:
			d.setNaturalKnight(n = d.getNaturalKnight() + value);
			break;
		case 25:
			d.setGetPetNum(n = d.getPetHaveSize());
			break;
		case 26:
			// Rankings are stored as given, not added up.
			d.setRankingChall(n = value);
			break;
		case 27:
			d.setClearance(n = d.getClearance() + 1);
			break;
		case 28:
			d.setRankingRank(n = value);
			break;
		default:
			d.setPlaymaker(n = d.getPlaymaker() + value);
			break;
		}
		for (MyData.Achievement a : MyData.achievementData.values()) {
			// For the ranking types a goal is met when 0 < n <= target, so rank 3 meets a target
			// of 10 but 0 meets none. Every other type needs n >= target.
			boolean isDone = type == 26 || type == 28 ? n > 0 && n <= a.getTarget() : n >= a.getTarget();
			// Only entries still 0 become 1; any other value is left as it is.
			if (a.getTargetType() == type && isDone && d.getMedalGet()[a.getId()] == 0)
				d.getMedalGet()[a.getId()] = 1;
		}
	}

	/** 全屏蒙版, 挡住下面的点击 */
	private static GShapeSprite dim() {
		GShapeSprite s = new GShapeSprite();
		s.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		s.setColor(mengBanColor);
		return s;
	}

	private static Label label(String text, float x, float y) {
		Label l = new Label(text, new Label.LabelStyle(itemTitleFont, Color.WHITE));
		l.setPosition(x, y);
		// Labels ignore touches, so a press on text reaches the button under it.
		l.setTouchable(Touchable.disabled);
		return l;
	}

	private static Label label(String name, String text, float x, float y) {
		Label l = label(text, x, y);
		l.setName(name);
		return l;
	}

	/** mainMenu.pack的按钮, 名字为region名 */
	private static MyImgButton button(String region, float x, float y, Runnable click) {
		// The up region is the name and the down region is name + "_d". The actor takes the region
		// as its name, which findActor relies on.
		MyImgButton b = new MyImgButton(menuAtlas.findRegion(region), menuAtlas.findRegion(region + "_d"), x, y,
				region, 0);
		onClick(b, click);
		return b;
	}

	private static void onClick(Actor a, final Runnable click) {
		// The sound plays on the press, and the click runs on touchUp after any release of a press
		// that began on the actor, even one outside it.
		a.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				click.run();
			}
		});
	}
}
