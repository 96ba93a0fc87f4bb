/*
 * Builds the in-run HUD for a rank, sets up its touch zones, on-screen buttons and rush shortcut,
 * and works out a PK opponent's score. initUI reads the static task, the MyMainMenu mode flags and
 * the saved game data, then adds actors to the static group_UI; in level mode (modelType 1) it
 * derives the score and task goals first, because the goal numbers are built from them. The pause
 * and rush listeners drive the shared static rankStatus through setPause and setRankStatus and
 * hand off to the pause and diamond-shortage screens. isPkWait fills opScore, opLenght and isPkWin
 * for the PK outcome.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;
import java.util.ArrayList;

// This file is an excerpt of a larger class. It covers the rank screen's UI construction,
// the on-screen buttons with their input handling, and the PK opponent calculation.
// Members used here but declared elsewhere in the class:
//   private InputListener l1;
//   private InputListener l2;
//   private InputListener l3;
//   private InputListener l4;
//   public static void eatItem_rush(int i)
//   private void initDiamonShortage(boolean z, boolean isFail, boolean isRush, boolean isReStart, int payID)
//   private void initPause()
//   private boolean judgePk()
//   static void setPause(boolean z)
//   private static void setRankStatus(int rankStatus)
//   private void teachRush()
//   public void addLibao2(boolean z, boolean isFail, boolean isRush, boolean isReStart)
public class MyRank extends GScreen {
	/**
	 * Static, so it keeps its value across screens; initUI adds 10 to it on every build outside
	 * level mode, and the result is what hongbaoNumber shows.
	 */
	private static int bossHongbaoNum;
	public static MyImage bxJianTou1;
	public static MyImage bxJianTou2;
	public static MyImage bxJianTou3;
	public static MyNumber distanceNumber;
	public static GGroupEx group_UI;
	public static GEffectGroup group_particle1_stop;
	public static GGroupEx itemTitle;
	public static GParticleSprite jianTouSprite;
	public static TextureAtlas mapObjectsAtlas;
	public static MyNumber socreNumber;
	public static MyNumber taskNumber;
	public static int power = 0;
	public static int distance = 0;
	public static float itemTime_rush = 0;
	private MyImage bossHpBar;
	private MyImage bossHpBase;
	private MyImgButton button_jump;
	private MyImgButton button_squat;
	private GParticleSystem chongcianniu;
	private MyNumber distanceLast;
	private MyImage distancePar;
	private MyNumber historyMaxDistace;
	private MyNumber hongbaoNumber;
	private MyImage huaFeiKaBar;
	private MyNumber huaFeiNum;
	private MyNumber numberPer;
	private MyImage powerBar;
	private MyImage roleHead;
	private GParticleSystem ui_JianTou;
	private GParticleSystem ui_missiontext;
	boolean is = true;

	public static boolean isRankOver = false;

	public static MyData.Task task;

	private int opScore;// 对手分数
	private int opLenght;// 对手长度
	private int scoreGoal;// 本关分数目标
	private int taskGoal;// 本关任务目标

	private int topScore;

	/**
	 * Set only by isPkWait, from judgePk, so it reflects the most recent call.
	 */
	private boolean isPkWin;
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

	public static int score = 0;

	public  static int rankStatus;// 游戏状态

	private boolean isPause = false;// 是否暂停;

	/**
	 * Each entry is an inclusive pair {low, high} of values that judgeLotteryRandomRemove must not
	 * return.
	 */
	private ArrayList<int[]> lotteryRandomRemove = new ArrayList<int[]>();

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
				if (rankStatus == 6
						|| rankStatus == 2
						|| rankStatus == 3) {
					return false;
				}
				// Remembered between touchDown and touchUp, so the pause is applied on release.
				isPause = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				if (rankStatus == 6
						|| rankStatus == 2
						|| rankStatus == 3) {
					return;
				}
				setPause(isPause);
				if(isPause){
					// Status 3 is one of the states both listeners check, so further pause taps
					// are ignored until it changes.
					setRankStatus(3);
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
					if(isRankOver ||  rankStatus == 6
							|| rankStatus == 2 || itemTime_rush != 0)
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
								setRankStatus(3);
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
}
