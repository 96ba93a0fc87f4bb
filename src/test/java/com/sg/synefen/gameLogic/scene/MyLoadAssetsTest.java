package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.sg.desktop.DesktopPay;
import com.sg.synefen.GMain;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.gameLogic.MyData;

public class MyLoadAssetsTest {

	/**
	 * With both logo switches off GMain starts on the loading screen; it loads the data tables
	 * and the record at once, and hands over to the main menu when the queued assets are loaded.
	 */
	@Test
	public void loadingScreenLoadsTheTablesAndEndsOnTheMenu() throws Exception {
		HeadlessGdx.init();
		GMain.payInter = new DesktopPay();
		MySwitch.isOperatorsLOGO = false;
		MySwitch.isCompanyLOGO = false;
		GMain game = new GMain();
		game.create();
		HeadlessGdx.runPosted();

		assertSame(GMain.loadAssets, game.getScreen());
		assertNotNull(MyData.gameData);
		assertFalse(MyData.roleData.isEmpty());
		assertFalse(MyData.mountData.isEmpty());
		assertFalse(MyData.petData.isEmpty());
		assertFalse(MyData.taskData.isEmpty());
		assertFalse(MyData.roleSkillData.isEmpty());
		assertFalse(MyData.MainQuestData.isEmpty());
		assertFalse(MyData.dropRankID.isEmpty());
		assertFalse(MyData.achievementData.isEmpty());
		// loadLuckData appends: one entry per entry of the file means it was read once
		int luckTypes = new JsonReader().parse(Gdx.files.internal("data/luck.json")).size;
		assertEquals(luckTypes, MyData.luckData.size());

		long deadline = System.currentTimeMillis() + 20000;
		while (game.getScreen() == GMain.loadAssets && System.currentTimeMillis() < deadline) {
			game.render();
			HeadlessGdx.runPosted();
			Thread.sleep(5);
		}
		assertSame(GMain.mainMenu, game.getScreen());
	}
}
