/*
 * Shows the failure overlay at the end of a level and picks and spawns the playable role for a run
 * inside this level screen. Static fields (task, taskNum, socreNumber, role, isRankOver,
 * iWantToMoreStrong) are shared with other screens, and MyMainMenu.rankId chooses which per-level
 * flag a retry reads. initRankFail needs task, socreNumber and ui_score set first, because it
 * reads them to pick markers and place particles. initRole needs group_UI and mapObjectsAtlas in
 * place, because it rebuilds the skill indicators in that group each time it runs. The overlay
 * buttons fade their group out and only then switch screens.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMount;
import com.sg.synefen.gameLogic.MyMountData;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyRole;
import com.sg.synefen.gameLogic.MyRoleSprite;
import com.umeng.analytics.game.UMGameAgent;

public class MyRank extends GScreen {
	
	/**
	 * HUD group whose skill and boost images initRole removes and re-adds on each call.
	 */
	public static GGroupEx group_UI;
	public static TextureAtlas mapObjectsAtlas;// 地图图集
	/**
	 * Sprite created by initRole and added to the sprite layer; replaced on every call.
	 */
	public static MyRoleSprite role;
	/**
	 * Role id chosen by the last initRole call; reused unchanged while isRoleSkillBegin is 1.
	 */
	private static int roleIdPlay;
	/**
	 * Read by initRankFail: a value at or above scoreGoal counts as the score goal met.
	 */
	public static MyNumber socreNumber;// 分数数字
	public static MyData.Task task;
	/**
	 * Progress toward taskGoal; initRankFail resets it to 0 only when the task counts as met.
	 */
	public static int taskNum;
	/** 是否去升级变强 */
	public static boolean iWantToMoreStrong = false;// 继续变强
	/** 当前关卡是不是已经结束了 */
	public static boolean isRankOver = false;// 当前关卡结束
	/**
	 * Built only in mode type 2 when the chosen role id is 3.
	 */
	private MyImage fastGoSkyBase;
	private int index;
	private byte isRoleSkillBegin;
	private GParticleSprite kefuSprite;
	private TextureAtlas petRole;
	private TextureAtlas plotBattlefieldAtlas;
	private Group plotBattlefieldGroup;
	private MyImage roleSkillBase;
	private MyImage roleSkillBase1;
	private int scoreGoal;
	private MyNumber spaceBigTimeNum;
	private MyNumber spaceClearTimeNum;
	private int taskGoal;
	/**
	 * Remembers the last random relay pick so that roleRelay == 3 reuses it instead of rolling
	 * again.
	 */
	private int tempRoleRalyId;
	private GParticleSprite ui_Sprite;
	private GParticleSystem ui_score;
	private float alpha = 0.5f;
	private String roleName = null;
	private MyMountData myMount = null;
	/**
	 * Seeds for the countdown numbers in initRole, truncated to int when shown, so 40 displays as
	 * 40.
	 */
	private float spaceBigTime = 40;
	private float spaceClearTime = 30;
	private int roleRelay = 0;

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
		mengBanSprite.createRectangle(true, 0, 0, 848, 480);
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
}
