/*
 * Shows a full-screen logo on the top layer and, two seconds later, moves to the next screen. The
 * logo's delayed action sets canTurn, and run() polls that flag and switches once: to
 * GMain.loading when MySwitch.isCompanyLOGO is set, otherwise straight to GMain.loadAssets. Device
 * keys do nothing while the logo is up. dispose clears every layer and unloads the logo texture.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyImage;

/**
 * 运营商Logo，显示2秒后进入公司Logo(MyLoading)或直接读取资源(MyLoadAssets)
 */
public class MyAiYouXiLogo extends GScreen {
	private static final String LOGO = "aiyouxi.png";

	/**
	 * Written by the action during the stage's act and read by run(). It is reset before setScreen
	 * so the switch happens only once.
	 */
	private boolean canTurn = false;

	@Override
	public void init() {
		MyImage logo = new MyImage(GAssetsManager.getTextureRegion(LOGO), 0, 0, 0);
		// 2秒后允许切换，切换在run里执行
		logo.addAction(Actions.sequence(Actions.delay(2f),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						canTurn = true;
						return true;
					}
				})));
		GStage.addToLayer(GLayer.top, logo);
		addBackListener();
	}

	@Override
	public void run() {
		if (canTurn) {
			canTurn = false;
			setScreen(MySwitch.isCompanyLOGO ? GMain.loading : GMain.loadAssets);
		}
	}

	@Override
	public void dispose() {
		GStage.clearAllLayers();
		GAssetsManager.unloadTexture(LOGO);
	}

	/** Logo期间按键不做任何事 */
	private void addBackListener() {
		GDevice.GDeviceKeyListener l = new GDevice.GDeviceKeyListener(true, false) {
			@Override
			public void runMenuKey() {}
			@Override
			public void runBackKey() {}
			@Override
			public void runCustomKey(int key) {}
		};
		// An empty key array and a listener whose three handlers are all empty, so back and menu
		// presses have no effect during the logo.
		GDevice.setDeviceKeyListener(new int[0], l);
	}
}
