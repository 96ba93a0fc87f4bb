/*
 * Loading screen that queues texture atlases, particles and sounds through MyLoadAssets and reads
 * the achievement, big-map and wish data. It then updates GAssetsManager every frame and switches
 * to the main menu once loading has finished and MyLoading.isPause is false.
 */
package com.sg.synefen.gameLogic.scene;

import com.sg.synefen.GMain;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;

public class MyLoadMenu extends GScreen {

	@Override
	public void dispose() {
		GStage.clearAllLayers();
	}

	@Override
	public void init() {
		MyLoadAssets.initProgress();
		MyLoadAssets.loadTextureAtlas();
		MyLoadAssets.loadParticle();
		MyLoadAssets.loadSound();
		initAsset();
		addBackListener();
	}
	

	public static void initAsset(){
		MyData.loadAchievementData("medal");
		MyData.loadBigMapPlaceData("bigMapPlace");
		MyData.loadOpenWish("openWish");
	}

	@Override
	public void run() {
		GAssetsManager.update();
		if (GAssetsManager.isFinished()&& !MyLoading.isPause) {
			setScreen(GMain.mainMenu);
		}		
	}
	/**
	 * Installs a key listener whose menu, back and custom-key handlers are all empty, with an
	 * empty key array.
	 */
	private void addBackListener(){
		GDevice.GDeviceKeyListener l = new GDevice.GDeviceKeyListener(true, false) {
			@Override
			public void runMenuKey() {}
			@Override
			public void runBackKey() {}
			@Override
			public void runCustomKey(int key) {}
		};
		GDevice.setDeviceKeyListener(new int[0], l);
	}

}
