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
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRecord;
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
import com.sg.synefen.gameLogic.MyRoleSprite;
import java.util.Calendar;

public class MyRank extends GScreen {

	/**
	 * Root of the results panel on the top layer; every result actor goes in here, and the return
	 * handler removes and clears it.
	 */
	private GGroupEx group_success;

	/**
	 * Must be non-null before initForm, which uses it to spawn one effect at 424,185 inside the
	 * panel.
	 */
	private GParticleSystem ui_score;				// 粒子管理
	/**
	 * Spawns the repeating star bursts on both sides of the panel; it must be non-null before the
	 * first burst, which comes right after initForm.
	 */
	private GParticleSystem particle_bombstar;		// 粒子管理
	private GParticleSprite ui_Sprite;				// 粒子效果
	/**
	 * Rating image whose region is chosen from topScore thresholds in initForm.
	 */
	private MyImage judge;
	private TextureAtlas plotBattlefieldAtlas;
	private TextureAtlas petRole;
	private MyNumber topScoreNum;
	/**
	 * Copied from socreNumber rather than from score; it drives the count-up, the new-best tip,
	 * the rating and the PK record.
	 */
	private int topScore;
	private int index;


	/**
	 * Coin reward is score / 100 in integer division, so any score below 100 earns no coins.
	 */
	public static int score = 0;
	public static int distance = 0;
	public static int lastJourney;				// 上次行进距离
	private int money;
	/**
	 * When true and not in PK mode, the return handler shows a RankingListGroup before going to
	 * the menu.
	 */
	public static boolean isChangRanking;
	public static int huaFeiKaNum;				// 无尽模式，花费卡数量
	/**
	 * Added to the saved total in gameData when the player returns.
	 */
	private static int bossHongbaoNum;			// Boss红包模式 or 追逐红包
	private float alpha = 0.5f;
	/**
	 * Coin multiplier; the return handler sets it back to 1.
	 */
	private int DoubleGold = 1;
	public static GGroupEx group_UI;
	public static MyRoleSprite role;
	/**
	 * Must be set before initForm, which reads its number into topScore.
	 */
	public static MyNumber socreNumber;
	/**
	 * Replaced with a new group on the most layer on every initForm call.
	 */
	private static GEffectGroup particlesGroup;				// 粒子特效集
	
	/**
	 * These three values go into the PK record and streak update on return; nothing in this class
	 * assigns them.
	 */
	private int opLenght;
	private int opScore;
	private boolean isPkWin;
	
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
							setRankStatus(6);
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
		p_success.createRectangle(true, 0, 0, 848, 480);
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
		DelayAction aaaa = Actions.delay(1.5f);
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
		group_success.addAction(Actions.repeat(-1, Actions.sequence(BombStar, aaaa)));

	}
}
