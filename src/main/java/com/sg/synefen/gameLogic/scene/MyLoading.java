/*
 * Logo screen that queues the start sound, particle atlas and logo spine if they are not yet
 * loaded, then shows a white full-screen rectangle and the logo animation in an effect group on
 * the top layer. After a 2.5 s delay action on that group, canTurn is set. run checks canTurn
 * every frame and switches to GMain.loadAssets once, and dispose frees the logo group and clears
 * all layers.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.dc.GameSpecial;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.scene.spine.Player;
import com.sg.synefen.gameLogic.scene.spine.State;

public class MyLoading extends GScreen {
	/**
	 * MyLoadMenu.run reads this; while it is true, the load screen stays put instead of moving to
	 * the main menu.
	 */
	public static boolean isPause = false;

	/**
	 * Set by the delayed action and cleared in run before setScreen, so the switch is requested
	 * only once.
	 */
	private boolean canTurn = false;

	private GEffectGroup logoeEffectGroup;
	

	@Override
	public void dispose() {
		// 释放logo资源
		logoeEffectGroup.free();
		GStage.clearAllLayers();
	}

	@Override
	public void init() {
		initLogo();
		addBackListener();
		GameSpecial.initCloud();
	}

	@Override
	public void run() {
		if (canTurn) {
			canTurn = false;
			setScreen( GMain.loadAssets);
		}
	}

	private void initLogo() {
		// Each asset is loaded only when GAssetsManager does not report it as loaded already.
		if (!GAssetsManager.isLoaded(GRes.getSoundPath("gamestart.ogg")))
			GAssetsManager.loadSound("gamestart.ogg");// 读取游戏开始音效
		GSound.initSound("gamestart.ogg");
		
		if (!GAssetsManager.isLoaded(GRes.getTextureAtlasPath("particle.pack")))
			GAssetsManager.loadTextureAtlas("particle.pack");// 读取粒子资源
		
		if (!GAssetsManager.isLoaded(GRes.getSpinePath("2logo.json")))
			GAssetsManager.loadSpineTextureAtlas("2logo");// 读取logo动画资源
		GShapeSprite feiQiao = new GShapeSprite();
		feiQiao.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		feiQiao.setColor(Color.WHITE);
		// Sets the shared dimming colour that other panels, such as MyFirstChargeGroup, use for
		// their full-screen rectangles.
		MyMainMenu.mengBanColor = new Color(469216);
		logoeEffectGroup = new GEffectGroup();
		Player zhuqueLogo = Player.createPlayer("2logo",false, State.animation, true);
		zhuqueLogo.setPosition(424, 240);
		logoeEffectGroup.addActor(feiQiao);
		logoeEffectGroup.addActor(zhuqueLogo);
		// After 2.5 s the logo group sets canTurn, which lets run move on to the asset-loading
		// screen.
		SequenceAction canTurnAction = Actions.sequence(Actions
				.delay(2.5f), GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
							canTurn = true;
						return true;
					}
				}));
		SequenceAction changeColorAction = Actions.sequence(Actions
				.delay(0.2f), GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						
						return true;
					}
				}));
		
		logoeEffectGroup.addAction(canTurnAction);
		logoeEffectGroup.addAction(changeColorAction);
		GStage.addToLayer(GLayer.top, logoeEffectGroup);
		if(MySwitch.isAdvertisement)
		GMain.payInter.TencentSDK(2);
	}

	private void addBackListener() {
		GDevice.GDeviceKeyListener l = new GDevice.GDeviceKeyListener(true, false) {
			@Override
			public void runMenuKey() {
			}
			@Override
			public void runBackKey() {}
			@Override
			public void runCustomKey(int key) {}
		};
		GDevice.setDeviceKeyListener(new int[0], l);
	}
}
