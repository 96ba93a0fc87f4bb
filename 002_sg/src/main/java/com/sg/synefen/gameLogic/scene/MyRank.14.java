/*
 * Builds the end-of-level results panel and resets per-run state before a new level.
 * initPlotBattlefieldInterface reads the shared static run results (socreNumber, task, taskNum,
 * isRankOver) and the scoreGoal and taskGoal fields. From them it awards up to three stars and
 * pays out coins, then wires restart, upgrade, continue and kefu buttons that each fade the panel
 * before acting. initRank clears those statics, builds the UI layer groups and picks music, so it
 * must run before a run writes the results the panel later reads.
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
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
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
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPoolImage;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.umeng.analytics.game.UMGameAgent;

public class MyRank extends GScreen{

	/**
	 * Set to 1 by initRank when a level starts.
	 */
	public static int rankStatus;
	/**
	 * Earns the first star and decides whether continuing records the game and opens the lottery
	 * or goes back to the menu; a paid restart sets it back to false.
	 */
	public static boolean isRankOver = false;
	private TextureAtlas petRole;
	public static MyNumber distanceNumber;
	public static MyNumber socreNumber;
	public static float runOverX = 0;
	public static int distance = 0;
	public static int power = 0;
	public static int score = 0;
	public static boolean iWantToMoreStrong = false;
	private int index;
	public static MyData.Task task;
	public static int taskNum;
	public static boolean glideOneTime = true;
	private int spaceIndex = 0;
	private int mapIndex = 0;
	public static int mapType;
	private Group plotBattlefieldGroup;
	private TextureAtlas plotBattlefieldAtlas;
	private int scoreGoal;
	private GParticleSprite kefuSprite;
	private int taskGoal;
	private int topScore;
	private int money;
	private GParticleSprite ui_Sprite;
	private float alpha = 0.5f;
	private GParticleSystem ui_score;
	private boolean hasDeadSound = true;
	private GParticleSystem particle_bombstar;
	public static int lastJourney;
	public static boolean isMoveScreen;
	/**
	 * Multiplier in the coin payout; it holds 1 unless something else changes it.
	 */
	private int DoubleGold = 1;
	
	private int curJourney;
	private int reBirth = 0;
	/**
	 * The panel adds to this rather than assigning it, so the star total builds on whatever value
	 * the field already holds.
	 */
	private int starNum = 0;
	/**
	 * One flag per star slot, in order: level finished, score goal reached, task goal met; 1 marks
	 * a star that was earned.
	 */
	int[] starNums;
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
		shapeSprite.createRectangle(true, 0, 30, 848, 480);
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
		rankStatus = 1;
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

}
