/*
 * Builds a full-screen first-recharge lottery panel inside firstGroup, made of a dimming
 * rectangle, images, a spinning ball animation, particle effects, and buttons for preview,
 * recharge, two draws and cancel. Each draw button checks the day's payment total and a
 * once-per-day flag in MyData.gameData, saves the record, and then plays the ball's second
 * animation. When that animation completes, initAward opens the award panel. isCanCharge is false
 * while the ball spins and true again once the award panel opens, and every main-panel button
 * checks it before acting. initAward picks awardNum and headNum at random, and getAward later
 * reads the same fields to credit the prize and save it.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.scene.spine.Player;
import com.sg.synefen.gameLogic.scene.spine.SkeletonModel;
import com.sg.synefen.gameLogic.scene.spine.State;

public class MyFirstChargeGroup extends GGroupEx {

	/**
	 * Atlas for the panel's own images; init loads it before initFirstCharge reads from it.
	 */
	private TextureAtlas firstRechargeAtlas;
	/**
	 * Both particle systems are built in init and placed by initFirstCharge: the bg one at the
	 * money bag's position, the choujiang one 5 pixels right of the description image.
	 */
	private GParticleSystem ui_shouchonghd_bg,ui_shouchonghd_choujiang;
	private Player ballPlayer;
	/**
	 * Gate for every main-panel button: set false when a draw starts and true again in initAward,
	 * so taps during the ball animation do nothing.
	 */
	private boolean isCanCharge = true;
	/**
	 * Root of the whole panel; the preview and award sub-panels are added into it, and exitGroup
	 * fades and removes it.
	 */
	GGroupEx firstGroup ;
	
	/**
	 * Icon region names in MyMainMenu.publicAtlas, indexed by awardNum; index 3 is empty because
	 * initAward shows a role head for that award instead.
	 */
	private String[] awards = {"016","giftShield","giftRelay","","giftSoul"};
	/**
	 * Name regions in firstRechargeAtlas for the draw with isDiamond false, indexed by awardNum.
	 */
	private String[] awardsNameGold = {"009","011","012","013","014"};    
	/**
	 * Name regions for the draw with isDiamond true, indexed the same way as awardsNameGold.
	 */
	private String[] awardsNameDiamon = {"022","020","019","018","017"};
	public MyFirstChargeGroup() {
		init();
	}
	/**
	 * The atlas and particle systems must exist before initFirstCharge runs, because it reads all
	 * three.
	 */
	public void init(){
		firstRechargeAtlas = GAssetsManager.getTextureAtlas("firstRecharge.pack");
		ui_shouchonghd_bg = new GParticleSystem("UI_shouchonghd_bg.px", "particle.pack", 1, 1);
		ui_shouchonghd_choujiang = new GParticleSystem("UI_shouchonghd_choujiang.px", "particle.pack", 1, 1);
		initFirstCharge();
	}	
	public void  initFirstCharge(){
		firstGroup = new GGroupEx();
		GShapeSprite sha_mengban = new GShapeSprite();
		// The full-screen rectangle in the shared dimming colour is added first, so it sits
		// beneath every other panel element.
		sha_mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		sha_mengban.setColor(MyMainMenu.mengBanColor);
		firstGroup.addActor(sha_mengban);
		
		MyImage img_moneyBag = new MyImage(firstRechargeAtlas
				.findRegion("025"), 424, 240, 4);
		firstGroup.addActor(img_moneyBag);
		
		// The ball starts on animation1; both draw buttons switch it to animation2 and wait for
		// its completion.
		ballPlayer = Player.createPlayer("yaojiang", false, State.animation1, true);
		ballPlayer.setPosition(633, 330);
		firstGroup.addActor(ballPlayer);
		
		MyImage img_desc = new MyImage(firstRechargeAtlas
				.findRegion("029"), 637, 265, 4);
		firstGroup.addActor(img_desc);
		ui_shouchonghd_bg.create(img_moneyBag.getX(), img_moneyBag.getY(), firstGroup);
		MyImgButton btn_priview = new MyImgButton(firstRechargeAtlas
				.findRegion("026"), firstRechargeAtlas
				.findRegion("026"), 639, 118, "priview" , 4);
		MyImgButton btn_toRecharge = new MyImgButton(firstRechargeAtlas
				.findRegion("030"), firstRechargeAtlas
				.findRegion("030"), 320, 370, "goChongZhi" , 0);
		
		btn_priview.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The preview opens only while no draw is in progress.
				if(isCanCharge)
					initPreview();
			}			
		});
		
		
		btn_toRecharge.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(isCanCharge)
					MyFirstChargeGroup.this.goToShop();
			}			
		});
		firstGroup.addActor(btn_priview);
		// The recharge button is always added unless MySwitch.isXiaoMi is set; with that flag it
		// appears only once gameData reports isPetTeach.
		if(!MySwitch.isXiaoMi)
		{
			firstGroup.addActor(btn_toRecharge);
		}
		else{
			if (MyData.gameData.isPetTeach())
			{
				firstGroup.addActor(btn_toRecharge);
			}
		}
		
		// The cheaper draw: it needs a day's payment of at least 2 and an unused isDrawTwoRMB
		// flag, and it grants the smaller amounts in getAward.
		MyImgButton btn_oneDraw = new MyImgButton(firstRechargeAtlas
				.findRegion("027"), firstRechargeAtlas
				.findRegion("027"), 536, 386, "priview", 4);
		
		btn_oneDraw.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(isCanCharge)
				{
					if(MyData.gameData.getDayPay()>=2){
						if(!MyData.gameData.isDrawTwoRMB()){
							// The buttons are locked and the draw is marked used and saved before
							// the animation plays, so the day's chance is spent even if the award
							// is never confirmed.
							isCanCharge = false;
							MyData.gameData.setDrawTwoRMB(true);
							GRecord.writeRecord(0, MyData.gameData);
							ballPlayer.setAnimation(State.animation2, false);
							// When the spin finishes, initAward(false) builds the award panel and
							// unlocks the buttons.
							ballPlayer.setcListner(new SkeletonModel.CompleteListner(){
								public void complete() {
									initAward(false);
								}							
							});
						}else{
							MyMainMenu.hint("今日抽奖机会已用完，明天再来吧~~", MyLoadAssets.tipsFont, new Color(1,1,1,1), 60);
						}							
					}else{
						// If the payment is too low, a MySwitch.isXiaoMi build shows a shortfall
						// hint, while any other build calls MyMainMenu.me.initLibao1(false,
						// false).
						if(MySwitch.isXiaoMi){
							MyMainMenu.hint("充值金额不足2元！", MyLoadAssets.tipsFont, new Color(1,1,1,1), 60);
						}else{
							MyMainMenu.me.initLibao1(false, false);
						}
					}
				}
			}			
		});
		firstGroup.addActor(btn_oneDraw);
		
		// Same flow as the one-draw button, but with a threshold of 6, the isDrawSixRMB flag and
		// initAward(true), which grants the larger amounts.
		MyImgButton btn_twoDraw = new MyImgButton(firstRechargeAtlas
				.findRegion("028"), firstRechargeAtlas
				.findRegion("028"), 748, 386, "priview", 4);
		btn_twoDraw.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(isCanCharge)
				{
					if(MyData.gameData.getDayPay()>=6){
						if(!MyData.gameData.isDrawSixRMB()){
							isCanCharge = false;
							MyData.gameData.setDrawSixRMB(true);
							GRecord.writeRecord(0, MyData.gameData);
							ballPlayer.setAnimation(State.animation2, false);
							ballPlayer.setcListner(new SkeletonModel.CompleteListner(){
								public void complete() {
									initAward(true);
								}							
							});
						}else{
							MyMainMenu.hint("今日抽奖机会已用完，明天再来吧~~", MyLoadAssets.tipsFont, new Color(1,1,1,1), 60);
						}							
					}else{
						if(MySwitch.isXiaoMi){
							MyMainMenu.hint("充值金额不足6元！", MyLoadAssets.tipsFont, new Color(1,1,1,1), 60);
						}else{
							MyMainMenu.me.initLibao1(false, false);
						}
					}
				}
			}			
		});
		firstGroup.addActor(btn_twoDraw);
		
		ui_shouchonghd_choujiang.create(img_desc.getX()+5, img_desc.getY(), firstGroup);
		
		MyImgButton btn_cancel = new MyImgButton(MyMainMenu.publicAtlas
				.findRegion("039"), MyMainMenu.publicAtlas
				.findRegion("039"), 808, 20, "cancel", 0);
		btn_cancel.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Closing is also blocked while a draw is spinning.
				if(isCanCharge)
					MyFirstChargeGroup.this.exitGroup();
			}			
		});
		firstGroup.addActor(btn_cancel);
		
		// firstGroup is this group's only child, so exitGroup removing both takes the whole panel
		// away.
		this.addActor(firstGroup);
	}
	
	public void goToShop(){
		
	}

	/**
	 * Frees the ball player, fades firstGroup toward alpha 0.1 over 0.3 s, and then removes
	 * firstGroup and this group and clears this group's children.
	 */
	private void exitGroup(){
		ballPlayer.free();
		firstGroup.addAction(Actions.alpha(0.1f, 0.3f));
		Action hecheng = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor actor) {
				firstGroup.remove();
				MyFirstChargeGroup.this.remove();
				MyFirstChargeGroup.this.clear();
				return true;
			}
		});
		// The 0.3 s delay matches the fade length, so removal happens as the fade ends.
		this.addAction(Actions.sequence(Actions.delay(0.3f),hecheng));
	}
	
	/**
	 * Fades a sub-panel over 0.3 s and then removes it; the removal action runs on this group, not
	 * on the sub-panel, and the enclosing panel stays in place.
	 */
	private void exitGroupInside(final Group group){
		group.addAction(Actions.alpha(0.1f, 0.3f));
		Action hecheng = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor actor) {
				group.remove();
				return true;
			}
		});
		this.addAction(Actions.sequence(Actions.delay(0.3f),hecheng));
	}
	
	/**
	 * Opens a preview sub-panel inside firstGroup in which two images start off screen at x -424
	 * and 1272 and each slide 848 pixels in 0.3 s. Both end at x 424 (-424+848 and 1272-848).
	 */
	protected void initPreview() {
		final Group preGroup = new Group();
		GShapeSprite sha_mengban = new GShapeSprite();
		sha_mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		sha_mengban.setColor(MyMainMenu.mengBanColor);
		preGroup.addActor(sha_mengban);
		final MyImage img_view1 = new MyImage(firstRechargeAtlas.findRegion("024"), -424, 125,4);
		preGroup.addActor(img_view1);
		final MyImage img_view2 = new MyImage(firstRechargeAtlas.findRegion("023"), 1272, 350,4);
		preGroup.addActor(img_view2);
		img_view1.addAction(Actions.moveBy(848, 0, 0.3f));
		img_view2.addAction(Actions.moveBy(-848, 0, 0.3f));
		MyImgButton btn_cancel = new MyImgButton(MyMainMenu.publicAtlas
				.findRegion("039"), MyMainMenu.publicAtlas
				.findRegion("039"), 808, 20, "cancel", 0);
		btn_cancel.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;		
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Reversing the same 848-pixel moves slides both images back off screen while the
				// sub-panel fades.
				img_view1.addAction(Actions.moveBy(-848, 0, 0.3f));
				img_view2.addAction(Actions.moveBy(848, 0, 0.3f));
				exitGroupInside(preGroup);
			}			
		});
		preGroup.addActor(btn_cancel);
		firstGroup.addActor(preGroup);
	}

	/**
	 * Unlocks the buttons, then picks awardNum and headNum with MathUtils.random(0, 4), which
	 * includes both ends, so each is 0 to 4.
	 */
	private void initAward(final boolean isDiamond){
		isCanCharge = true;
		awardNum = MathUtils.random(0, 4);
		headNum = MathUtils.random(0,4);
		final Group awardGroup = new Group();
		GShapeSprite sha_mengban = new GShapeSprite();
		sha_mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		sha_mengban.setColor(MyMainMenu.mengBanColor);
		awardGroup.addActor(sha_mengban);
		MyImage img_frame = new MyImage(firstRechargeAtlas
				.findRegion("001"), 424, 240, 4);
		awardGroup.addActor(img_frame);
		MyImage img_frame2 = new MyImage(firstRechargeAtlas
				.findRegion("002"), 424, 240, 4);
		awardGroup.addActor(img_frame2);
		// Award 3 shows publicAtlas region headNum+86 (for example, headNum 2 gives "88"), scaled
		// by 1.4, with fragment label 018 for the diamond draw or 013 otherwise.
		if(awardNum==3){
			MyImage img_award3 = new MyImage(MyMainMenu.publicAtlas.findRegion((headNum+86) + ""), 424, 240, 4);
			awardGroup.addActor(img_award3);
			MyImage img_award_frag = new MyImage(firstRechargeAtlas
        			.findRegion(isDiamond?"018":"013"), 424, 291, 4);
			awardGroup.addActor(img_award_frag);
			img_award3.setScale(1.4f);
			img_award3.setPosition(414,220);
		}else{
			// Other awards take their icon from awards[awardNum] and their name from the diamond
			// or gold name array at the same index.
			MyImage img_award = new MyImage(MyMainMenu.publicAtlas
					.findRegion(awards[awardNum]), 424, 240, 4);
			awardGroup.addActor(img_award);
			MyImage img_award_name = new MyImage(firstRechargeAtlas
				.findRegion(isDiamond?awardsNameDiamon[awardNum]:awardsNameGold[awardNum]), 424, 290, 4);
		awardGroup.addActor(img_award_name);
		
		// Per-award scale and position tweaks; case 3 never reaches this switch because it is
		// handled above.
		switch (awardNum) {
		case 0:
			img_award.setScale(0.8f);
			img_award.setPosition(435,247);
			break;
		case 1:
			img_award.setPosition(429,230);
			break;
		case 2:
			img_award.setPosition(424,230);
			break;
		
		case 4:
			img_award.setScale(0.8f);
			img_award.setPosition(438,240);
			break;
		default:
			break;
		}
		}
		MyImgButton btn_confirm = new MyImgButton(MyMainMenu.anniuAtlas
				.findRegion("021"), MyMainMenu.anniuAtlas
				.findRegion("021"), 424, 406, "get", 4);
		btn_confirm.addListener(new MyInputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Disabling the button on the first release stops a second tap from crediting the
				// award again while the panel fades.
				Actor btn = event.getListenerActor();
				if(btn.getTouchable() == Touchable.disabled)
					return;
				btn.setTouchable(Touchable.disabled);
				getAward(isDiamond);
				exitGroupInside(awardGroup);
			}			
		});
		awardGroup.addActor(btn_confirm);
		firstGroup.addActor(awardGroup);
	}
	/**
	 * Written by initAward and read by getAward when the confirm button is released, so they must
	 * not change between the two.
	 */
	int awardNum = 0;
	int headNum = 0;
	/**
	 * Adds the prize for awardNum to gameData, using the larger amount when isDiamond is true; for
	 * example, awardNum 0 adds 3000 gold on the 6 draw and 1000 on the 2 draw.
	 */
	private void getAward(boolean isDiamond){
		switch (awardNum) {
		case 0: 
			MyData.gameData.setGold(MyData.gameData.getGold()+(isDiamond?3000:1000));
			break;
		case 1:
			MyData.gameData.setShield(MyData.gameData.getShield()+(isDiamond?25:10));
			break;
		case 2:
			MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay()+(isDiamond?5:2));
			break;
		case 3:
			// headNum maps to fragment counters in the order 0, 3, 4, 1, 2, each gaining 5 on the
			// diamond draw or 2 otherwise.
			switch (headNum) {
			case 0:
				MyData.gameData.setRoleFrag0(MyData.gameData.getRoleFrag0()+(isDiamond?5:2));
				break;
			case 1:
				MyData.gameData.setRoleFrag3(MyData.gameData.getRoleFrag3()+(isDiamond?5:2));
				break;
			case 2:
				MyData.gameData.setRoleFrag4(MyData.gameData.getRoleFrag4()+(isDiamond?5:2));
				break;
			case 3:
				MyData.gameData.setRoleFrag1(MyData.gameData.getRoleFrag1()+(isDiamond?5:2));
				break;
			case 4:
				MyData.gameData.setRoleFrag2(MyData.gameData.getRoleFrag2()+(isDiamond?5:2));
				break;

			default:
				break;
			}
			break;
		case 4:
			MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly()+(isDiamond?8:4));
			break;
		default:
			break;
		}
		// Saves the updated gameData to record 0, the same slot the draw buttons write after
		// marking a draw as used.
		GRecord.writeRecord(0, MyData.gameData);
		
	}
}
