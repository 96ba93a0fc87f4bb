/*
 * Runs the first loading screen. init reads the data tables (once per process) and the save, then
 * queues every atlas, font, texture, spine atlas, particle atlas and sound that is not yet loaded.
 * It also draws a progress bar and a random tip. run() advances the asset manager each frame and
 * enters the main menu once the queue is done and MyLoading is not paused. The static loaders skip
 * anything already loaded, so MyLoadMenu can call them again to bring back only what was unloaded.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GCheckGame;
import com.sg.synefen.GMain;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GDevice;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyData;

/**
 * 第一次读取资源的界面：读取数据表和游戏记录，显示进度条，资源读取完后进入主菜单。
 * MyLoadMenu每次回主菜单时也用这里的静态方法重新读取被卸载的资源。
 */
public class MyLoadAssets extends GScreen {
	/** 提示文字字体(libGDX自带字体，翻转) */
	public static BitmapFont tipsFont;

	/** 数据表只读一次(loadLuckData会重复追加) */
	private static boolean isDataLoaded = false;

	/** 进度条位置和大小 */
	private static final float BAR_X = 124, BAR_Y = 380, BAR_W = 600, BAR_H = 16;

	/** 游戏中用到的图集(含主菜单的图集) */
	private static final String[] TEXTURE_ATLAS = { "public.pack", "anniu.pack", "kengdie.pack", "pkhead.pack",
			"xunbao.pack", "petRole.pack", "roleChoice.pack", "mainQuest.pack", "buyItem.pack", "mainMenu.pack",
			"statistics.pack", "battlefield.pack", "firstRecharge.pack", "teach.pack", "lottery.pack",
			"mapObjects.pack", "roleSkill.pack", "rankList.pack", "changeRankList.pack" };
	/** 通过GAssetsManager.getBitmapFont取的字体 */
	private static final String[] FONT = { "lottery.fnt", "gonglue.fnt", "english.fnt" };
	/** 单张图片 */
	private static final String[] TEXTURE = { "12.jpg" };
	/** 骨骼动画图集(不带扩展名) */
	private static final String[] SPINE = { "yaojiang" };
	/** GSound.playSound用到的音效 */
	private static final String[] SOUND = { "b15.ogg", "b16.ogg", "b17.ogg", "boosKill.ogg", "bosshurt.ogg",
			"bunengdaoxia.ogg", "chaozan.ogg", "cool.ogg", "getbox.ogg", "guankakaishi.ogg", "haobang.ogg",
			"i_cosume_heart.ogg", "i_magnet.ogg", "i_rush.ogg", "i_shell_break.ogg", "jelly.ogg", "jinjie.ogg",
			"m3.ogg", "m5.ogg", "m6.ogg", "misstion.ogg", "nice.ogg", "r_beat_player.ogg", "r_bonus.ogg",
			"r_ch_die.ogg", "r_end_tutorial.ogg", "r_fevertime.ogg", "r_game_over.ogg", "r_get_flystar.ogg",
			"r_get_item.ogg", "r_get_star_01.ogg", "r_get_star_02.ogg", "r_get_star_03.ogg", "r_get_star_04.ogg",
			"r_get_star_05.ogg", "r_get_star_06.ogg", "r_get_star_pet.ogg", "r_jump.ogg", "r_jump_big.ogg",
			"r_landing.ogg", "r_landing_big.ogg", "r_meteor_break.ogg", "r_monster_break.ogg",
			"r_screen_clear.ogg", "r_second_jump_boy.ogg", "r_second_jump_girl.ogg", "r_speedup.ogg",
			"r_spring.ogg", "rankup.ogg", "renwuwancheng.ogg", "s10.ogg", "s11.ogg", "s12.ogg", "shuaidaile.ogg",
			"star1.ogg", "star2.ogg", "star3.ogg", "u_btn_click.ogg", "u_buttom.ogg", "u_cancel.ogg",
			"u_getitem.ogg", "u_level_up.ogg", "u_score.ogg", "u_shoping.ogg", "zan.ogg" };
	/** 读取时的小提示 */
	private static final String[] TIPS = { "小提示：在空中再跳一次可以二段跳", "小提示：吃到磁铁会自动吸取附近的金币",
			"小提示：收集足够的金币就能飞上太空", "小提示：升级角色和坐骑可以获得更多的金币和分数加成", "小提示：宠物也能帮你获得更多的金币" };

	@Override
	public void init() {
		// BitmapFont(true) is libGDX's built-in font, flipped. It is made once and kept static
		// because the main menu's hints draw with it too.
		if (tipsFont == null)
			tipsFont = new BitmapFont(true);
		// The flag is set before the reads, so any later init of this screen skips the whole
		// block.
		if (!isDataLoaded) {
			isDataLoaded = true;
			MyData.loadRoleData("role");
			MyData.loadMountData("mount");
			MyData.loadPetData("pet");
			MyData.loadTaskData("task");
			MyData.loadRoleSkillData("roleSkill");
			MyData.loadMainQuestData("mainQuest");
			MyData.loadDropRankIDData("dropRankID");
			MyData.loadLuckData("luck");
			MyData.loadObjData(MyData.LOAD_COIN);
			MyData.loadObjData(MyData.LOAD_BARRIER);
			MyData.loadCoinLumpData("lump1");
			MyData.loadCoinLumpData("lump2");
			MyData.loadCoinLumpData("lump3");
		}
		// 游戏记录要在角色、坐骑、宠物数据之后读取(setGameData要用到)
		if (MyData.gameData == null)
			MyData.loadGameData();
		MyLoadMenu.initAsset();
		// 内存不足时开启流畅模式
		GCheckGame.checkRom();
		initProgress();
		loadTextureAtlas();
		loadParticle();
		loadSound();
		addBackListener();
	}

	@Override
	public void run() {
		GAssetsManager.update();
		// Both conditions must hold. While MyLoading.isPause is true the screen stays here even
		// with every asset ready, and update() keeps being called each frame.
		if (GAssetsManager.isFinished() && !MyLoading.isPause) {
			setScreen(GMain.mainMenu);
		}
	}

	@Override
	public void dispose() {
		GStage.clearAllLayers();
	}

	/**
	 * 读取界面：背景、进度条(在act里按读取进度更新)和小提示
	 */
	public static void initProgress() {
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		bg.setColor(Color.BLACK);
		GShapeSprite barBg = new GShapeSprite();
		barBg.createRectangle(true, BAR_X, BAR_Y, BAR_W, BAR_H);
		barBg.setColor(Color.DARK_GRAY);
		// The bar's width is recomputed on every act as BAR_W times GAssetsManager.getProgress().
		// For example, progress 0.25 gives 150 of the 600 pixels.
		GShapeSprite bar = new GShapeSprite() {
			@Override
			public void act(float delta) {
				super.act(delta);
				setWidth(BAR_W * GAssetsManager.getProgress());
			}
		};
		// Created with width 0, so no orange shows before the first act.
		bar.createRectangle(true, BAR_X, BAR_Y, 0, BAR_H);
		bar.setColor(Color.ORANGE);
		GStage.addToLayer(GLayer.ui, bg);
		GStage.addToLayer(GLayer.ui, barBg);
		GStage.addToLayer(GLayer.ui, bar);
		GStage.addToLayer(GLayer.ui, tips());
	}

	/**
	 * 读取还没有读取的图集、字体、图片
	 */
	public static void loadTextureAtlas() {
		// Each check uses the path resolved by GRes, so assets still loaded from an earlier visit
		// are not queued again. Queued loads complete during later update() calls in run(), not
		// here.
		for (String name : TEXTURE_ATLAS)
			if (!GAssetsManager.isLoaded(GRes.getTextureAtlasPath(name)))
				GAssetsManager.loadTextureAtlas(name);
		for (String name : FONT)
			if (!GAssetsManager.isLoaded(GRes.getFontPath(name)))
				GAssetsManager.loadBitmapFont(name);
		for (String name : TEXTURE)
			if (!GAssetsManager.isLoaded(GRes.getTexturePath(name)))
				GAssetsManager.loadTexture(name);
		// Spine names are kept without extension, and ".atlas" is appended only for the loaded
		// check.
		for (String name : SPINE)
			if (!GAssetsManager.isLoaded(GRes.getSpinePath(name + ".atlas")))
				GAssetsManager.loadSpineTextureAtlas(name);
	}

	/**
	 * 读取粒子图集
	 */
	public static void loadParticle() {
		if (!GAssetsManager.isLoaded(GRes.getTextureAtlasPath("particle.pack")))
			GAssetsManager.loadTextureAtlas("particle.pack");
	}

	/**
	 * 读取音效
	 */
	public static void loadSound() {
		for (String name : SOUND)
			if (!GAssetsManager.isLoaded(GRes.getSoundPath(name)))
				GAssetsManager.loadSound(name);
	}

	/**
	 * 随机一条小提示，放在屏幕下方居中
	 */
	public static Actor tips() {
		// The value passed to getRandom is the last valid index of TIPS, and the result picks the
		// tip.
		Label tip = new Label(TIPS[GTools.getRandom(TIPS.length - 1)], new Label.LabelStyle(tipsFont, Color.WHITE));
		// Centred horizontally by the label's preferred width, 40 pixels past the bar's y.
		tip.setPosition((GMain.GAME_WIDTH - tip.getPrefWidth()) / 2, BAR_Y + 40);
		return tip;
	}

	/** 读取期间按键不做任何事 */
	private void addBackListener() {
		GDevice.GDeviceKeyListener l = new GDevice.GDeviceKeyListener(true, false) {
			@Override
			public void runMenuKey() {}
			@Override
			public void runBackKey() {}
			@Override
			public void runCustomKey(int key) {}
		};
		// An empty key array and a listener whose handlers all do nothing, so back and menu
		// presses have no effect while loading.
		GDevice.setDeviceKeyListener(new int[0], l);
	}
}
