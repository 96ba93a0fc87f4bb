/*
 * Starts a headless GMain with both logo switches off, renders frames until the loading screen
 * hands over, and then drives the main menu by touching its actors and stepping the stage. Every
 * test begins with enterMenu, which rewrites the mode type, tutorial flag, power, gold and
 * diamonds before showing the menu again. These resets matter because the game, the static fields
 * of MyMainMenu and MyData.gameData stay alive from one test to the next. Taps send a touchDown
 * and touchUp at an actor's screen position, and act advances stage actions without rendering so
 * that closing animations can finish.
 */
package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.desktop.DesktopPay;
import com.sg.synefen.GMain;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyRole;

/** The main menu, reached through the real loading screen and driven by touches on the stage. */
public class MyMainMenuTest {
	/**
	 * Shared by every test; it is created once in start and never replaced.
	 */
	private static GMain game;

	@BeforeClass
	public static void start() throws Exception {
		HeadlessGdx.init();
		GMain.payInter = new DesktopPay();
		MySwitch.isOperatorsLOGO = false;
		MySwitch.isCompanyLOGO = false;
		game = new GMain();
		game.create();
		// The loop ends when loading finishes or after 20 s, without asserting; a timeout shows up
		// later as the assertSame failure in enterMenu.
		long deadline = System.currentTimeMillis() + 20000;
		while (game.getScreen() == GMain.loadAssets && System.currentTimeMillis() < deadline) {
			frame();
			Thread.sleep(5);
		}
		// a fresh record starts the tutorial from the menu
		frame();
	}

	/** Enters the menu as MyLoadMenu does after a run, with the tutorial done and enough to spend. */
	private static void enterMenu() {
		MyMainMenu.modelType = 0;
		MyData.gameData.setTeach(true);
		MyData.gameData.setPower(5);
		MyData.gameData.setGold(5000);
		MyData.gameData.setDiamond(500);
		game.setScreen(GMain.mainMenu);
		frame();
		assertSame(GMain.mainMenu, game.getScreen());
		// keyId 0 is the menu with no panel open; the tests below read 2 for mounts, 3 for roles,
		// 4 for recharge, 6 for the exit dialog and 7 for a level's item screen.
		assertEquals(0, MyMainMenu.me.keyId);
	}

	private static void frame() {
		game.render();
		HeadlessGdx.runPosted();
	}

	/**
	 * Steps the stage by 0.1 s while t is below the given seconds, so act(1) runs about ten steps;
	 * float rounding decides whether there is an eleventh.
	 */
	private static void act(float seconds) {
		for (float t = 0; t < seconds; t += 0.1f)
			GStage.getStage().act(0.1f);
	}

	/** Touches the middle of the named actor of a layer, as a finger would. */
	private static void tap(GLayer layer, String name) {
		// findActor searches the whole layer tree by name and returns the first match; the assert
		// message is the name, so a failure says which actor was missing.
		Actor a = GStage.getLayer(layer).findActor(name);
		assertNotNull(name, a);
		tap(a);
	}

	/**
	 * The cast means only MyImage actors can be tapped here; any other actor throws
	 * ClassCastException.
	 */
	private static void tap(Actor a) {
		Stage stage = GStage.getStage();
		// a centre-anchored image (anchor 4) is drawn around its position
		Vector2 middle = ((MyImage) a).getAnchor() == 4 ? new Vector2() : new Vector2(a.getWidth() / 2, a.getHeight() / 2);
		// stageToScreenCoordinates flips y to libGDX's top-left screen origin, which is what
		// Stage.touchDown expects.
		Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(middle));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/**
	 * Looks only at the layer's direct children, not at actors nested inside groups.
	 */
	private static boolean layerHas(GLayer layer, Class<?> type) {
		for (Actor a : GStage.getLayer(layer).getChildren())
			if (type.isInstance(a))
				return true;
		return false;
	}

	/** The run started: its power was spent and the rank screen comes up on the next frame. */
	private static void assertRunStarted(int power) {
		// Power falls from 5 to 4 when a run is bought; the tutorial leaves it at 5.
		assertTrue(MyMainMenu.isGo);
		assertEquals(power, MyData.gameData.getPower());
		// The screen changes on the next render, not on the tap.
		frame();
		assertSame(GMain.rank, game.getScreen());
	}

	@Test
	public void menuOpensEachPanelAndEachClosesBackToTheMenu() {
		enterMenu();
		tap(GLayer.bottom, "role");
		assertTrue(layerHas(GLayer.sprite, MyRoleChooseGroup.class));
		assertEquals(3, MyMainMenu.me.keyId);
		tap(GLayer.ui, "back");
		// Lets the panel's closing action run so that it is removed before the checks.
		act(1);
		assertFalse(layerHas(GLayer.sprite, MyRoleChooseGroup.class));
		assertEquals(0, MyMainMenu.me.keyId);

		tap(GLayer.bottom, "mount");
		assertTrue(layerHas(GLayer.sprite, MyMountChooseGroup.class));
		assertEquals(2, MyMainMenu.me.keyId);
		tap(GLayer.ui, "back");
		act(1);
		assertFalse(layerHas(GLayer.sprite, MyMountChooseGroup.class));
		assertEquals(0, MyMainMenu.me.keyId);

		tap(GLayer.bottom, "quest");
		assertTrue(layerHas(GLayer.top, MyMainQuestGroup.class));
		// The quest panel is closed through exitGroup itself rather than by a touch.
		MyMainQuestGroup.me.exitGroup();
		act(1);
		assertEquals(0, GStage.getLayer(GLayer.top).getChildren().size);
		assertEquals(0, MyMainMenu.me.keyId);

		tap(GLayer.bottom, "charge");
		assertTrue(layerHas(GLayer.top, MyFirstChargeGroup.class));
		// Opens the recharge view on top of the first-charge panel; its back button returns to
		// that panel, and cancel then closes it.
		tap(GLayer.top, "goChongZhi");
		assertEquals(4, MyMainMenu.me.keyId);
		tap(GLayer.top, "back");
		assertTrue(layerHas(GLayer.top, MyFirstChargeGroup.class));
		tap(GLayer.top, "cancel");
		act(1);
		assertFalse(layerHas(GLayer.top, MyFirstChargeGroup.class));

		tap(GLayer.bottom, "rank");
		assertTrue(layerHas(GLayer.top, RankingListGroup.class));
		tap(GLayer.top, "quit");
		act(1);
		assertEquals(0, GStage.getLayer(GLayer.top).getChildren().size);
		assertEquals(0, MyMainMenu.me.keyId);
	}

	@Test
	public void eachKindOfRunStartsWithItsModeFlags() {
		enterMenu();
		tap(GLayer.bottom, "level");
		tap(GLayer.top, "lv1");
		// lv1 opens the level's item screen; start then sets modelType 1 and rankId 1.
		assertEquals(7, MyMainMenu.me.keyId);
		tap(GLayer.top, "start");
		assertEquals(1, MyMainMenu.modelType);
		assertEquals(1, MyMainMenu.rankId);
		assertRunStarted(4);

		// a level picked in the role panel's fragment view, which opens the item screen itself
		enterMenu();
		tap(GLayer.bottom, "role");
		// Reproduces what the fragment view sets up: top layer emptied, keyId 7 and rankId 1, then
		// leftAddition and initItem build the item screen that holds start.
		GStage.clearLayer(GLayer.top);
		MyMainMenu.me.keyId = 7;
		MyMainMenu.rankId = 1;
		MyMainMenu.me.leftAddition();
		MyMainMenu.me.initItem();
		tap(GLayer.top, "start");
		assertEquals(1, MyMainMenu.modelType);
		assertRunStarted(4);

		// chall and qualify open a panel that needs start, while endless and boss start at once;
		// each run sets modelType 2, only its own flag and sessionID 0.
		String[] buttons = { "chall", "endless", "boss", "qualify" };
		for (String button : buttons) {
			enterMenu();
			tap(GLayer.bottom, button);
			if (button.equals("chall") || button.equals("qualify"))
				tap(GLayer.top, "start");
			assertEquals(2, MyMainMenu.modelType);
			assertEquals(button.equals("endless"), MyMainMenu.isEndless);
			assertEquals(button.equals("boss"), MyMainMenu.isBossEedless);
			assertEquals(button.equals("qualify"), MyMainMenu.isPws);
			assertFalse(MyMainMenu.isPkMode || MyMainMenu.isChaseHongbao || MyMainMenu.isTeach);
			assertEquals(0, MyMainMenu.sessionID);
			assertRunStarted(4);
		}

		// red-packet chase from the role panel's red-packet form: with an owned role, and a trial
		enterMenu();
		tap(GLayer.bottom, "hongbao");
		// Index 0 plays an owned role; tryBegin(2) plays role 2 as a trial, so tryRoleID reads 2.
		MyRoleChooseGroup.me.hongBaoBegin(0);
		assertEquals(2, MyMainMenu.modelType);
		assertTrue(MyMainMenu.isChaseHongbao);
		assertFalse(MyMainMenu.isChaseHongbaoTry);
		assertRunStarted(4);
		enterMenu();
		tap(GLayer.bottom, "hongbao");
		MyRoleChooseGroup.me.tryBegin(2);
		assertTrue(MyMainMenu.isChaseHongbao && MyMainMenu.isChaseHongbaoTry);
		assertEquals(2, MyMainMenu.tryRoleID);
		assertRunStarted(4);

		// PK: the stake is paid in gold, an opponent is drawn
		enterMenu();
		tap(GLayer.bottom, "pk");
		// Stake 188 in gold (pkCostType 0), so 5000 becomes 4812.
		tap(GLayer.top, "pk188");
		assertTrue(MyMainMenu.isPkMode);
		assertEquals(188, MyMainMenu.pkCost);
		assertEquals(0, MyMainMenu.pkCostType);
		assertEquals(5000 - 188, MyData.gameData.getGold());
		assertNotNull(MyMainMenu.opponentName);
		assertNotNull(MyMainMenu.plyer);
		assertNotNull(MyMainMenu.opponent);
		assertRunStarted(4);

		// the tutorial costs no power; on a first start the menu goes straight to it
		enterMenu();
		tap(GLayer.bottom, "teach");
		assertTrue(MyMainMenu.isTeach);
		assertRunStarted(5);
		// With the tutorial flag cleared, showing the menu starts the tutorial run by itself, and
		// no power is spent, so the expected value is the current power.
		MyData.gameData.setTeach(false);
		game.setScreen(GMain.mainMenu);
		assertTrue(MyMainMenu.isTeach);
		assertEquals(2, MyMainMenu.modelType);
		assertRunStarted(MyData.gameData.getPower());
	}

	@Test
	public void noRunWithoutPowerAndNoPkWithoutTheStake() {
		enterMenu();
		// Power 0 refuses the run; 100 gold is below the 188 stake, so neither isGo nor the gold
		// changes and the menu stays after a frame.
		MyData.gameData.setPower(0);
		tap(GLayer.bottom, "endless");
		assertFalse(MyMainMenu.isGo);
		MyData.gameData.setPower(5);
		MyData.gameData.setGold(100);
		tap(GLayer.bottom, "pk");
		tap(GLayer.top, "pk188");
		assertFalse(MyMainMenu.isGo);
		assertEquals(100, MyData.gameData.getGold());
		frame();
		assertSame(GMain.mainMenu, game.getScreen());
	}

	@Test
	public void purchaseCallbacksRefreshTheMenuBarFromTheGameData() {
		enterMenu();
		Group bar = MyMainMenu.menuBar;
		// A successful PP_DIAMOND1 payment raises diamonds from 500 to 520, and the menu bar is
		// rebuilt: the old bar leaves the ui layer and the new one's label reads 520.
		GMessage.payIndex = GMessage.PP_DIAMOND1;
		GMessage.sendSuccess();
		assertEquals(520, MyData.gameData.getDiamond());
		assertFalse(GStage.getLayer(GLayer.ui).getChildren().contains(bar, true));
		assertEquals("520", ((Label) MyMainMenu.menuBar.findActor("diamond")).getText().toString());

		MyRole role = new MyRole(1, 1, 0);
		// buyRole takes the role's buy cost from the diamonds and refreshes the label to match.
		MyMainMenu.me.buyRole(role);
		assertEquals(520 - role.getBuyCost(), MyData.gameData.getDiamond());
		assertEquals("" + (520 - role.getBuyCost()),
				((Label) MyMainMenu.menuBar.findActor("diamond")).getText().toString());

		// a purchase from the shop that the payment refuses grants nothing
		int diamond = MyData.gameData.getDiamond();
		tap(GLayer.bottom, "shop");
		tap(GLayer.top, "pp3");
		assertEquals(diamond, MyData.gameData.getDiamond());
	}

	@Test
	public void moreGamesIsShownWhileTheSdkSupportsItAndAsksThePayInterface() {
		// An array so that the anonymous subclass can record the call.
		final boolean[] asked = new boolean[1];
		GMain.payInter = new DesktopPay() {

			@Override
			public void moreGame() {
				asked[0] = true;
			}
		};
		MySwitch.isMoreGame = true;
		enterMenu();
		tap(GLayer.bottom, "more");
		assertTrue(asked[0]);

		// Switch and pay interface are static, so both are put back for the other tests.
		MySwitch.isMoreGame = false;
		enterMenu();
		assertNull(GStage.getLayer(GLayer.bottom).findActor("more"));
		MySwitch.isMoreGame = true;
		GMain.payInter = new DesktopPay();
	}

	@Test
	public void firstChargeDrawGrantsItsPrizeOnce() {
		enterMenu();
		// Qualifies for the 2-yuan draw and marks it as not yet drawn.
		MyData.gameData.setDayPay(2);
		MyData.gameData.setDrawTwoRMB(false);
		tap(GLayer.bottom, "charge");
		MyFirstChargeGroup panel = (MyFirstChargeGroup) GStage.getLayer(GLayer.top).getChildren().peek();
		// the 2-yuan draw is the second of the buttons named "priview"
		int buttons = 0;
		for (Actor a : ((Group) panel.getChildren().first()).getChildren())
			if ("priview".equals(a.getName()) && ++buttons == 2)
				tap(a);
		act(3);
		// With awardNum forced to 0 the prize is 1000 gold; two taps still add only 1000, so the
		// prize is granted once.
		panel.awardNum = 0;
		int gold = MyData.gameData.getGold();
		// a second tap while the prize panel fades out
		tap(GLayer.top, "get");
		tap(GLayer.top, "get");
		assertEquals(gold + 1000, MyData.gameData.getGold());
		act(1);
		assertTrue(MyData.gameData.isDrawTwoRMB());
		tap(GLayer.top, "cancel");
		act(1);
	}

	@Test
	public void timeAwayAddsPowerAndShortensTheCountdown() throws Exception {
		// Eleven minutes away with 2:00 left raises power from 5 to 7 and leaves about a minute;
		// the pattern allows up to two seconds of drift.
		closedFor(11 * 60);
		assertEquals(7, MyData.gameData.getPower());
		String left = ((Label) MyMainMenu.menuBar.findActor("time")).getText().toString();
		assertTrue(left, left.matches("1:00|0:59|0:58"));

		// A day away fills power to its maximum.
		closedFor(24 * 3600);
		assertEquals(MyData.gameData.getPowerMax(), MyData.gameData.getPower());
	}

	/** The game closed (its screen hidden, as Game.dispose does) seconds ago with 2:00 left, then started again. */
	private static void closedFor(int seconds) throws Exception {
		// Hiding the screen and clearing timeCount by reflection makes the next show rebuild the
		// countdown from the saved time instead of from a live one.
		game.setScreen(null);
		Field countdown = MyMainMenu.class.getDeclaredField("timeCount");
		countdown.setAccessible(true);
		countdown.set(null, null);
		MyData.gameData.setTimeM(2);
		MyData.gameData.setTimeS(0);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, -seconds);
		MyData.gameData.setLastYear(c.get(Calendar.YEAR));
		// Calendar months count from 0, hence the +1.
		MyData.gameData.setLastMonth(c.get(Calendar.MONTH) + 1);
		MyData.gameData.setLastDay(c.get(Calendar.DAY_OF_MONTH));
		MyData.gameData.setLastHour(c.get(Calendar.HOUR_OF_DAY));
		MyData.gameData.setLastMin(c.get(Calendar.MINUTE));
		MyData.gameData.setLastSecond(c.get(Calendar.SECOND));
		enterMenu();
	}
}
