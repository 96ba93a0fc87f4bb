/*
 * Shows the current main quest in a panel and handles claiming its reward. It looks up the quest
 * in MyData.MainQuestData by the saved quest id, which is raised to at least 1. It then refreshes
 * that quest's progress from the saved game data and draws the description, a progress bar and two
 * reward slots: gold on the left and the quest's own reward on the right. Construction runs
 * initAssets, which sets the static me, loads the font and particles, adds a dimming layer and
 * then calls init. A claim plays an effect, waits three seconds and calls getReward, which moves
 * the save to the next quest. The panel is then rebuilt by calling init again. The static
 * isFinishMainQuest and mainQuestTypeMap both write the save record, so every call has that side
 * effect.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.action.exAction.GSimpleAction.GActInterface;
import com.sg.synefen.core.exSprite.GNumSprite;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;

public class MyMainQuestGroup extends Group{
	/**
	 * Set in initAssets, so it points at the most recently built panel.
	 */
	public static  MyMainQuestGroup me;
	private BitmapFont mainQuestFont;//任务描述字体
	/**
	 * Quest id the current panel shows, set by init. getReward saves id+1 as the next quest.
	 */
	int id;
	/**
	 * Both are created in initAssets before init runs, so the claim listeners that play
	 * ui_renwushuaxin always find it built.
	 */
	private GParticleSystem ui_anniu_lingqu,ui_renwushuaxin;
	
	public MyMainQuestGroup() {
		initAssets();
	}
	
	/**领取奖励
	 * @param multiple 奖励翻的倍数
	 * @param type 奖励类型
	 * @param goldnum 金币数量
	 * @param num 奖励数量
	 */
	private void getReward(int multiple,int type,int goldnum,int num) {
		// Stays empty for an unknown reward type, so the hint then shows only the gold. Example:
		// multiple 2, goldnum 100, type 1, num 3 gives +6 diamonds, +200 gold and the hint
		// "金币x200,钻石x6".
		String string = "";
		switch (type) {
		case 1:
			string = ",钻石x";
			MyData.gameData.setDiamond(MyData.gameData.getDiamond()+num*multiple);
			break;
		case 2:
			string = ",终极冲刺";
			MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly()+num*multiple);
			// The menu's prop counters are updated and shown only when those menu actors already
			// exist.
			if (MyMainMenu.me.propsSoul!=null && MyMainMenu.me.propsNumBase5!=null) {
				MyMainMenu.me.propsSoul.setNum(MyData.gameData.getOpenDeathFly());
				MyMainMenu.me.propsNumBase5.setVisible(true);
				MyMainMenu.me.propsSoul.setVisible(true);
			}
			break;
		case 3:
			string = ",防护盾x";
			MyData.gameData.setShield(MyData.gameData.getShield()+num*multiple);
			if (MyMainMenu.me.propsShield!=null && MyMainMenu.me.propsNumBase4!=null) {
				MyMainMenu.me.propsShield.setNum(MyData.gameData.getShield());
				MyMainMenu.me.propsNumBase4.setVisible(true);
				MyMainMenu.me.propsShield.setVisible(true);
			}
			if (MyMainMenu.me.propsShield!=null) {
				MyMainMenu.me.propsShield.setNum(MyData.gameData.getShield());
			}
			break;
		case 4:
			string = ",能量x";
			MyData.gameData.setPower(MyData.gameData.getPower()+num*multiple);
			break;
		case 5:
			string = ",队员接力x";
			MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay()+num*multiple);
			if (MyMainMenu.me.propsRelay!=null && MyMainMenu.me.propsNumBase6!=null) {
				MyMainMenu.me.propsRelay.setNum(MyData.gameData.getOpenRelay());
				MyMainMenu.me.propsNumBase6.setVisible(true);
				MyMainMenu.me.propsRelay.setVisible(true);
			}
			break;
		default:
			break;
		}
		// Gold is added for every type, also scaled by multiple.
		MyData.gameData.setGold(MyData.gameData.getGold()+goldnum*multiple);
		MyMainMenu.hint("金币x"+goldnum*multiple+(string.length()>0?string+num*multiple:""), MyLoadAssets.tipsFont,new Color(1,1,1,1),25);
		// The quest id moves on and its counter is reset before the record is written, so the
		// saved state moves to the next quest together with the reward.
		MyData.gameData.setMainQusetId(id+1);
		MyData.gameData.setMainQusetFinishNum(0);
		// The menu bar is taken off the ui layer and built again with initMenuBar after the totals
		// change.
		GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
		MyMainMenu.me.initMenuBar();
		GRecord.writeRecord(0, MyData.gameData);
		// This now checks the next quest. For the types that mainQuestTypeMap derives, it
		// recomputes progress and overwrites the 0 that was just set.
		if(isFinishMainQuest()){
			MyMainMenu.me.mainQuestPoint.setVisible(true);
		}else{
			MyMainMenu.me.mainQuestPoint.setVisible(false);
		}
	}

	/**判断主线任务是否完成
	 */
	public static boolean isFinishMainQuest() {
		boolean isFinishMainQuest = true;
		// Progress is refreshed first, so the counter read below matches the current saved data.
		mainQuestTypeMap(Math.max(1, MyData.gameData.getMainQusetId()));
		MyMainQuest mainQuest = MyData.MainQuestData.get(Math.max(1,MyData.gameData.getMainQusetId()));
		int req = mainQuest.getTarget();
		int progress = MyData.gameData.getMainQusetFinishNum();
		// Types 1 and 15 count as done once progress reaches 1, whatever the quest's target is.
		switch (mainQuest.getType()) {
		case 1:
		case 15:
			req=1;
			break;
		default:
			break;
		}
		// Integer division decides completion. Example: progress 3, req 5 gives 0, so not
		// finished; progress 5 or 7 gives at least 1, so finished.
		if (progress/req<1) {
			isFinishMainQuest = false;
		}
		return isFinishMainQuest;
	}
	
	/**主线任务类型映射
	 * @param task_id 任务id
	 */
	public static void mainQuestTypeMap(int task_id) {
		MyMainQuest mainQuest = MyData.MainQuestData.get(Math.max(1,task_id));
		// Types not handled in the switch keep the stored counter that the game increments
		// elsewhere.
		int progress = MyData.gameData.getMainQusetFinishNum();
		switch (mainQuest.getType()) {
		case 1:
			// For type 1 the quest's target is an index into the rank-open array, not an amount.
			progress = MyData.gameData.getRankOpen()[mainQuest.getTarget()];
			break;
		case 3://获得的宠物数量
			progress = MyData.gameData.getGetPetNum();
			break;
		case 20://金币数量
			progress = MyData.gameData.getGold();
			break;
		case 19:
			if (MyData.gameData.isMountPurchased_0()) {
				progress=1;
			}else {
				progress=0;
			}
			break;
		case 5://角色最高等级
			// The comparison starts from the stored counter, so the result is the highest of that
			// counter and all five role levels. The mount case below works the same way.
			if (MyData.gameData.getRoleLev_0()>progress) {
				progress = MyData.gameData.getRoleLev_0();
			}
			if (MyData.gameData.getRoleLev_1()>progress) {
				progress = MyData.gameData.getRoleLev_1();
			}
			if (MyData.gameData.getRoleLev_2()>progress) {
				progress = MyData.gameData.getRoleLev_2();
			}
			if (MyData.gameData.getRoleLev_3()>progress) {
				progress = MyData.gameData.getRoleLev_3();
			}
			if (MyData.gameData.getRoleLev_4()>progress) {
				progress = MyData.gameData.getRoleLev_4();
			}
			break;
		case 6://坐骑最高等级
			if (MyData.gameData.getMountLev_0()>progress) {
				progress = MyData.gameData.getMountLev_0();
			}
			if (MyData.gameData.getMountLev_1()>progress) {
				progress = MyData.gameData.getMountLev_1();
			}
			if (MyData.gameData.getMountLev_2()>progress) {
				progress = MyData.gameData.getMountLev_2();
			}
			if (MyData.gameData.getMountLev_3()>progress) {
				progress = MyData.gameData.getMountLev_3();
			}
			break;
		case 11:
			// Adds up the star counts of every rank, then falls through into default, which does
			// nothing.
			progress = 0;
			for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
				progress = progress + MyData.gameData.getRankStar()[i];
			}
		default:
			break;
		}
		// The result is stored and the record is written on every call, including calls made
		// through isFinishMainQuest.
		MyData.gameData.setMainQusetFinishNum(progress);
		GRecord.writeRecord(0, MyData.gameData);
	}
	
	
	/** 返回到上一级
	 */
	public void backToMenu() {
	}

	/** 退出这个组
	 */
	public void exitGroup() {
		// This action is queued after the move, so the top layer is cleared only once the
		// slide-down has finished.
		Action act = GSimpleAction.simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				GStage.clearLayer( GLayer.top);
				backToMenu();
				return true;
			}
		});
		//移到屏幕下方
		this.addAction(Actions.sequence(Actions.sequence(Actions.moveBy(0, -500, 0.2f)), act));
	}
	
	/**
	 * Builds a fresh panel group for the current quest and wires its three buttons. Each claim
	 * calls init again to show the next quest.
	 */
	public void init() {
		int task_id = Math.max(1, MyData.gameData.getMainQusetId());
		id = task_id;
		mainQuestTypeMap(task_id);
		MyMainQuest mainQuest = MyData.MainQuestData.get(task_id);
		final int type = mainQuest.getRewardsType();
		final int goldnum = mainQuest.getGoldNum();
		final int num = mainQuest.getRewardsNum();
		int req = mainQuest.getTarget();
		int progress = MyData.gameData.getMainQusetFinishNum();
		// Same requirement rule as isFinishMainQuest, so the "progress/req" text and the bar agree
		// with the claim check.
		switch (mainQuest.getType()) {
		case 1:
		case 15:
			req=1;
			break;
		default:
			break;
		}
		final Group tastgGroup = new Group();
		//背景
		final MyImage backGroundImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("1"), 424, 240, 4);
		MyImage titleImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("2"), backGroundImage.getX()-225, backGroundImage.getY()-147, 0);
		MyImage tastNameImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("3"), backGroundImage.getX()-229, backGroundImage.getY()-72, 0);
		MyImage petImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("4"), backGroundImage.getX()-229, backGroundImage.getY()+33, 0);
		GNumSprite petNum = new GNumSprite(MyMainMenu.me.mainQuestTextureAtlas.findRegion("12"), progress+"/"+req, "/", 0, 0);
		petNum.setPosition(backGroundImage.getX()-220, backGroundImage.getY()+82);
		MyImage loadingBaseImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("10"), backGroundImage.getX()-220, backGroundImage.getY()+103, 0);
		MyImage loadingImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("11"), backGroundImage.getX()-220, backGroundImage.getY()+103, 0);
		int x = MyMainMenu.me.mainQuestTextureAtlas.findRegion("11").getRegionX();
		int h = MyMainMenu.me.mainQuestTextureAtlas.findRegion("11").getRegionHeight();
		int y = MyMainMenu.me.mainQuestTextureAtlas.findRegion("11").getRegionY();
		int w = MyMainMenu.me.mainQuestTextureAtlas.findRegion("11").getRegionWidth();
		// The fill image is clipped to the share of its width that progress covers. Example: w
		// 200, progress 3, req 5 gives 120; progress 7 gives min(200, 280) = 200, so the bar never
		// overflows.
		loadingImage.setClipArea(x, y-h, Math.min(w, w*progress/req), h);
		MyImage teachersImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("5"), backGroundImage.getX()-5, backGroundImage.getY()-72, 0);
		MyImage leftImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("8"), backGroundImage.getX()-33, backGroundImage.getY()+30, 4);
		MyImage leftRewardsImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("9"), backGroundImage.getX()-1, backGroundImage.getY()-24, 0);
		MyImage rightRewardsImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("9"), backGroundImage.getX()+73, backGroundImage.getY()-24, 0);
		MyImage leftRewardsTypeImage = new MyImage(MyMainMenu.xunbaoAtlas.findRegion("20"), leftRewardsImage.getX()+leftRewardsImage.getWidth()/2+12, rightRewardsImage.getY()+40, 4);
		GNumSprite leftRewardsNum = new GNumSprite(MyMainMenu.me.mainQuestTextureAtlas.findRegion("13"), "x"+goldnum, "x", 0, 4);
		leftRewardsNum.setPosition(leftRewardsImage.getX()+leftRewardsImage.getWidth()/2-1, leftRewardsImage.getY()+60);
		String typeStrings = "20";
		// Picks the atlas region for the right-hand reward icon. An unknown type keeps "20", the
		// same region the left gold icon uses.
		switch (type) {
		case 1:
			typeStrings="21";
			break;
		case 2:
			typeStrings="19";
			break;
		case 3:
			typeStrings="16";
			break;
		case 4:
			typeStrings="22";
			break;
		case 5:
			typeStrings="18";
			break;
		default:
			break;
		}
		MyImage rightRewardsTypeImage = new MyImage(MyMainMenu.xunbaoAtlas.findRegion(typeStrings), rightRewardsImage.getX()+rightRewardsImage.getWidth()/2+15, rightRewardsImage.getY()+40, 4);
		GNumSprite rightRewardsNum = new GNumSprite(MyMainMenu.me.mainQuestTextureAtlas.findRegion("13"), "x"+num, "x", 0, 4);
		rightRewardsNum.setPosition(rightRewardsImage.getX()+rightRewardsImage.getWidth()/2-1, rightRewardsImage.getY()+60);
		String str = mainQuest.getInfo();
		// Descriptions of 9 or more characters break after the ninth. Example: a 12-character text
		// becomes 9 characters, a newline, then 3.
		if (str.length()>=9) {
			String string1 = str.substring(0, 9);
			String string2 = str.substring(9);
			str = string1+"\n"+string2;
		}
		Label label = new Label(str, new Label.LabelStyle(mainQuestFont, new Color(0x7b68eeff)));
		label.setPosition(tastNameImage.getX()+8-5, tastNameImage.getY()+40+15);
		final MyImgButton getButton = new MyImgButton(MyMainMenu.me.mainQuestTextureAtlas.findRegion("16"), MyMainMenu.me.mainQuestTextureAtlas.findRegion("16"), 571, backGroundImage.getY()+72, "getButton", 0);
		MyImgButton goButton = new MyImgButton(MyMainMenu.publicAtlas.findRegion("039"), MyMainMenu.publicAtlas.findRegion("039"), backGroundImage.getX()+212+10, backGroundImage.getY()-144-10, "goButton", 0);
		final MyImgButton vipButton = new MyImgButton(MyMainMenu.me.mainQuestTextureAtlas.findRegion("15"), MyMainMenu.me.mainQuestTextureAtlas.findRegion("15"), backGroundImage.getX()-20, backGroundImage.getY()+58, "goButton", 0);
		MyImage vipImage = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("14"), 484, 367, 4);
		tastgGroup.addActor(backGroundImage);
		tastgGroup.addActor(titleImage);
		tastgGroup.addActor(tastNameImage);
		tastgGroup.addActor(label);
		tastgGroup.addActor(petImage);
		tastgGroup.addActor(petNum);
		tastgGroup.addActor(loadingBaseImage);
		tastgGroup.addActor(loadingImage);
		tastgGroup.addActor(teachersImage);
		tastgGroup.addActor(leftRewardsImage);
		tastgGroup.addActor(rightRewardsImage);
		leftRewardsTypeImage.setScale(0.7f);
		rightRewardsTypeImage.setScale(0.7f);
		tastgGroup.addActor(leftRewardsTypeImage);
		tastgGroup.addActor(leftRewardsNum);
		tastgGroup.addActor(rightRewardsTypeImage);
		tastgGroup.addActor(rightRewardsNum);
		tastgGroup.addActor(leftImage);
		tastgGroup.addActor(getButton);
		tastgGroup.addActor(goButton);
		tastgGroup.addActor(vipButton);
		tastgGroup.addActor(vipImage);
		
		// An unfinished quest grays both claim buttons to 0.8 and stops them taking touches. When
		// finished, only the VIP button is highlighted.
		if (!isFinishMainQuest()) {
			getButton.setColor(0.8f, 0.8f, 0.8f, 1);
			getButton.setTouchable(Touchable.disabled);
			vipButton.setColor(0.8f, 0.8f, 0.8f, 1);
			vipButton.setTouchable(Touchable.disabled);
		}else {
			vipButton.standOut(1.15f);
		}
		
		this.addActor(tastgGroup);
		// A full-screen actor placed on the top layer while the claim effect runs, and removed
		// when the reward is granted.
		final Actor mengban = new Actor();
		mengban.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		getButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				GSound.playSound("u_btn_click.ogg");
					if (MySwitch.isStatistics) {
						GMain.payInter.updateSpend("领取");
					}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(MySwitch.isStatistics){
					if(!MyData.gameData.isMainQuestTeach()){
						GMain.payInter.updateSpend("9_2_新手_任务_领取");
					}
				}
				// The steps are: start the effect and add the cover, wait 3 seconds, then grant
				// the reward and rebuild.
				SequenceAction seqAct = Actions.sequence(GSimpleAction.simpleAction(new GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						ui_renwushuaxin.create(backGroundImage.getX(), backGroundImage.getY(), tastgGroup);
						GStage.addToLayer(GLayer.top, mengban);
						return true;
					}
				}),Actions.delay(3),GSimpleAction.simpleAction(new GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// A normal claim uses multiple 1. The old group is detached before init
						// adds a new one to this panel.
						getReward(1, type, goldnum, num);
						GStage.removeActor(GLayer.top, mengban);
						tastgGroup.remove();
						init();
						tastgGroup.clear();
						return true;
					}
				}));
				tastgGroup.addAction(seqAct);
			}
		});
		vipButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				GSound.playSound("u_btn_click.ogg");
					if (MySwitch.isStatistics) {
						GMain.payInter.updateSpend("豪华领取");
					}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Only VIP players get the doubled claim; anyone else is sent to the VIP screen
				// through initVIP.
				if (MyData.gameData.isVIP()) {
					if(MySwitch.isStatistics){
						if(!MyData.gameData.isMainQuestTeach()){
							GMain.payInter.updateSpend("9_2_新手_任务_vip领取");
						}
					}
					
					SequenceAction seqAct = Actions.sequence(GSimpleAction.simpleAction(new GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							ui_renwushuaxin.create(backGroundImage.getX(), backGroundImage.getY(), tastgGroup);
							GStage.addToLayer(GLayer.top, mengban);
							return true;
						}
					}),Actions.delay(3),GSimpleAction.simpleAction(new GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							// Multiple 2 doubles both rewards. Example: goldnum 50, num 2 grants
							// 100 gold and 4 of the reward.
							getReward(2, type, goldnum, num);
							GStage.removeActor(GLayer.top, mengban);
							tastgGroup.remove();
							init();
							tastgGroup.clear();
							return true;
						}
					}));
					tastgGroup.addAction(seqAct);
				}else {
					MyMainMenu.initVIP();
				}
			}
		});
		goButton.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				GSound.playSound("u_btn_click.ogg");
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Slides the panel away, then refreshes the menu's quest marker from the current
				// completion state.
				exitGroup();
				if(isFinishMainQuest()){
					MyMainMenu.me.mainQuestPoint.setVisible(true);
				}else{
					MyMainMenu.me.mainQuestPoint.setVisible(false);
				}
			}
		});
	}
	
	/**初始化资源
	 */
	public void initAssets() {
		// 粒子特效
		ui_anniu_lingqu = new GParticleSystem("ui_anniu_lingqu.px", "particle.pack",
				5, 20);
		ui_renwushuaxin = new GParticleSystem("UI_renwushuaxin.px", "particle.pack",
				5, 20);
		me = this;
		mainQuestFont = GRes.loadFont("medal.fnt");
		
		// The 848x960 tinted rectangle is added before init, so it sits behind the quest panel as
		// a dimming background.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 960);
		mengban.setColor(MyMainMenu.mengBanColor);
		addActor(mengban);
		
		// init must run last, because it uses the font and particle systems created above.
		init();
	}
}
