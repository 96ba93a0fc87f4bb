/*
 * Runs one play session on its own screen. initData sets the scroll speed or randomised map names,
 * initCG plays a short intro, and initCgToRank swaps that intro for the map, any wish bonus, the
 * UI and the start of play. When the run fails, initFail builds a revive panel that either revives
 * for free or charges diamonds. A shortage of diamonds can lead to the purchase dialog from
 * initDiamonShortage, and cancelling that dialog resumes the countdown, rush or fail flow. Static
 * fields such as me, rankMap, boss, distanceNumber and curScorllSpeed are shared with other
 * classes, and ifGoMenu confirms leaving for the menu.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.GNumSprite;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolSprite;

//战斗的实现
public class MyRank extends GScreen
{
	/**
	 * Reset to 0 by initCG each time the intro starts.
	 */
	static public int rankStatus;
	/**
	 * A value below 70 is one of the conditions for the free first revive in the endless,
	 * non-stage mode of initFail.
	 */
	static public int huaFeiKaNum;
	public static MyNumber distanceNumber;
	/**
	 * In stage modes this is the task speed times the mount multiplier from initData. initCgToRank
	 * copies it into tempRankScorllSpeed once the map exists.
	 */
	public static float curScorllSpeed;
	public static TextureAtlas mapObjectsAtlas;
	private TextureAtlas battleField;
	private TextureAtlas teachAtlas;
	/**
	 * Assigned in initData so that other classes can reach the running screen.
	 */
	public static MyRank me;
	public static MyMap rankMap;
	public static boolean isRankOver = false;
	private GGroupEx mengbanEx;
	private GGroupEx group_cg;
	private GGroupEx group_fail;
	private MyNumber distanceLast;
	/**
	 * Like roleRelay, this is put back to 0 after a revive only when it has reached 4.
	 */
	private int deathFly = 0;
	/**
	 * Counts revives in this run, and it sets the diamond price in initFail.
	 */
	private int reBirth = 0;
	public static MyData.Task task;
	private MyImage failpar;//不能复活
	private MyImage bxiImage;
	/**
	 * Width of the countdown bar, taken when the bar is created.
	 */
	private float failparLength;
	
	int[] bossId;
	public static MyPetSprite boss;
	
	private String[] MAPNAME;
	
	private boolean isLoadData;
	
	private int index = 0;
	
	private GParticleSprite libaop;
	private GParticleSystem ui_FuHuoAnNiu;
	private GParticleSprite ui_Sprite;
	private GParticleSystem ui_score;
	
	private boolean isPause = false;
	boolean is = true;
	
	private int roleRelay = 0;
	
	/**
	 * Added to the saved total only when the player quits through ifGoMenu in boss-endless or
	 * chase-hongbao mode.
	 */
	private static int bossHongbaoNum;
	
	/**
	 * These three flags are written only when "yes" is pressed in initDiamonShortage, just before
	 * the purchase id is sent.
	 */
	private boolean isRushLibao ;
	private boolean isFailLibao;
	private boolean isReStartLibao;
	private static float tempRankScorllSpeed;
	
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
			bossId = new int[]{6,0,12,18,24,30,36,42,48,51};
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
			int index = GTools.getRandom(0, 11);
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
		
		rankStatus = 0;
		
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
		mengban.createRectangle(true, 0, 0, 848, 480);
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
		MyLoadAssets.tipsFont.setMarkupEnabled(true);
		String a = "[LIGHT_GRAY]";
		Label costLabel = new Label(a+cost, new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(1,1,1,1)));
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
		mengbanbg.createRectangle(true, -30, 0, 848, 480);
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
		gShape.createRectangle(true, 0, 0, 848, 480);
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
}
