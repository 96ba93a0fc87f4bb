package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.desktop.DesktopLauncher;
import com.sg.desktop.DesktopPay;
import com.sg.synefen.GMain;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;

/**
 * The endless-family runs as a player plays them on the desktop stand-in: from the logo screens to
 * the menu, each run started by the menu's buttons, the role killed, its result screens, and back
 * through MyLoadMenu. Frames are 1/30 s.
 */
public class ModeRunTest {
	private static GMain game;
	private static final List<Screen> screens = new ArrayList<Screen>();

	@BeforeClass
	public static void start() throws Exception {
		HeadlessGdx.init();
		doReturn(1 / 30f).when(Gdx.graphics).getDeltaTime();
		GMain.payInter = new DesktopPay();
		Gdx.files.local("record0").delete();
		game = new GMain();
		game.create();
		screens.add(game.getScreen());
		long deadline = System.currentTimeMillis() + 60000;
		while (game.getScreen() != GMain.mainMenu && System.currentTimeMillis() < deadline) {
			// a first start skips the tutorial, as a save that has done it
			if (game.getScreen() == GMain.loadAssets)
				MyData.gameData.setTeach(true);
			frame();
			Thread.sleep(1);
		}
	}

	private static void frame() {
		game.render();
		HeadlessGdx.runPosted();
		if (screens.get(screens.size() - 1) != game.getScreen())
			screens.add(game.getScreen());
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	private static void until(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i > 3000)
				throw new AssertionError("not reached in 100 s");
			frame();
		}
	}

	/** The last shown, touchable actor of that name, searching the front layers first. */
	private static Actor find(String name) {
		GLayer[] front = { GLayer.most, GLayer.particle, GLayer.top, GLayer.ui, GLayer.button, GLayer.sprite,
				GLayer.map, GLayer.bottom };
		for (GLayer l : front) {
			Actor a = find(GStage.getLayer(l), name);
			if (a != null)
				return a;
		}
		return null;
	}

	private static Actor find(Group g, String name) {
		for (int i = g.getChildren().size - 1; i >= 0; i--) {
			Actor a = g.getChildren().get(i);
			if (!a.isVisible())
				continue;
			if (name.equals(a.getName()) && a.getTouchable() == Touchable.enabled)
				return a;
			Actor f = a instanceof Group ? find((Group) a, name) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	private static final float[] ANCHOR_X = { 0, 0, 1, 1, 0.5f, 0.5f }, ANCHOR_Y = { 0, 1, 0, 1, 0.5f, 1 };

	/** Waits for the actor and for the panel to settle, then touches its middle as a finger would. */
	private static void tap(final String name) {
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find(name) != null;
			}
		});
		frames(45);
		Actor a = find(name);
		assertNotNull(name, a);
		touch(a);
	}

	private static void touch(Actor a) {
		Vector2 middle = new Vector2(a.getWidth() / 2, a.getHeight() / 2);
		if (a instanceof MyImage) {
			int anchor = ((MyImage) a).getAnchor();
			middle.sub(ANCHOR_X[anchor] * a.getWidth(), ANCHOR_Y[anchor] * a.getHeight());
		}
		Stage stage = GStage.getStage();
		Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(middle));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	private static void enterMenu(int gold, int diamond) {
		MyMainMenu.modelType = 0;
		MyData.gameData.setPower(5);
		MyData.gameData.setGold(gold);
		MyData.gameData.setDiamond(diamond);
		game.setScreen(GMain.mainMenu);
		frame();
	}

	private static void playing() {
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return game.getScreen() == GMain.rank && MyRank.rankStatus == 1 && MyRank.role != null;
			}
		});
	}

	/** Plays a second, then the role dies. */
	private static void die() {
		playing();
		frames(30);
		MyRank.role.setDead(true);
	}

	/** From the result panel to the menu: return, then the ranking list or PK screen if shown. */
	private static void back() {
		tap("return");
		toMenu();
	}

	private static void toMenu() {
		for (int i = 0; game.getScreen() != GMain.mainMenu; i++) {
			if (i > 3000)
				throw new AssertionError("no way back to the menu");
			// the ranking list's quit once its animation is over, or the PK screen's button
			Actor a = i % 150 == 149 ? find("quit") != null ? find("quit") : find("queding") : null;
			if (a != null)
				touch(a);
			frame();
		}
		frame();
		assertEquals(Arrays.asList(GMain.rank, GMain.loadMenu, GMain.mainMenu),
				screens.subList(screens.size() - 3, screens.size()));
	}

	private static Label hint(String text) {
		for (Actor a : GStage.getLayer(GLayer.most).getChildren())
			if (a instanceof Label && ((Label) a).getText().toString().equals(text))
				return (Label) a;
		return null;
	}

	@Test
	public void theLogoScreensLeadToTheMenu() {
		assertEquals(MyAiYouXiLogo.class, screens.get(0).getClass());
		assertEquals(Arrays.asList(GMain.loading, GMain.loadAssets, GMain.mainMenu), screens.subList(1, 4));
	}

	@Test
	public void eachEndlessFamilyRunEndsOnItsResultAndGoesBackToTheMenu() {
		// challenge: a best score moves the player up the challenge ranking
		enterMenu(0, 0);
		int rank = MyData.gameData.getRankingChall();
		tap("chall");
		tap("start");
		playing();
		MyRank.score = 200000;
		die();
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("return") != null;
			}
		});
		assertEquals(2, MyMainMenu.modelType);
		back();
		assertTrue(MyData.gameData.getMaxChallScore() > 200000);
		assertTrue(MyData.gameData.getRankingChall() < rank);
		assertEquals(0, MyMainMenu.modelType);

		// endless: the first revive is free, the second death ends the run
		enterMenu(0, 0);
		tap("endless");
		die();
		tap("revive");
		die();
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("return") != null;
			}
		});
		assertTrue(MyMainMenu.isEndless);
		back();
		assertFalse(MyMainMenu.isEndless);

		enterMenu(0, 0);
		tap("boss");
		die();
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("return") != null;
			}
		});
		assertTrue(MyMainMenu.isBossEedless);
		back();
		assertFalse(MyMainMenu.isBossEedless);

		// red-packet chase, as a trial of the role next to the first: it runs at its trial
		// level, and the player's own role comes back afterwards
		enterMenu(0, 0);
		tap("hongbao");
		tap("2");
		tap("buyButton");
		assertTrue(MyMainMenu.isChaseHongbao && MyMainMenu.isChaseHongbaoTry);
		int trial = MyMainMenu.tryRoleID;
		die();
		assertEquals(trial, MyData.gameData.getRoleSelectId());
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("return") != null;
			}
		});
		assertTrue(MyMainMenu.isChaseHongbao);
		back();
		assertFalse(MyMainMenu.isChaseHongbao);
		assertEquals(0, MyData.gameData.getRoleSelectId());
		assertEquals(1, MyData.gameData.getTryPlayTimes());
	}

	@Test
	public void pkTakesTheStakeAndPaysWhatItsResultSays() {
		// a short run always loses: the stake is gone, the result waits in the PK records
		enterMenu(1000, 0);
		tap("pk");
		tap("pk20");
		assertEquals(980, MyData.gameData.getGold());
		int titles = MyData.gameData.getPkTitle().size();
		die();
		tap("return");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("queding") != null;
			}
		});
		int gold = MyData.gameData.getGold();
		toMenu();
		assertEquals(gold, MyData.gameData.getGold());
		assertEquals(titles + 1, MyData.gameData.getPkTitle().size());
		assertFalse(MyData.gameData.getPkTitle().get(titles).isWin());
		assertEquals(5, MyMainMenu.me.keyId);
		assertTrue(MyMainMenu.isPkMode);

		// a score of 600000 wins after a loss: the reward is paid at once, or when its wait is over
		tap("pk20");
		die();
		MyRank.score = 600000;
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("return") != null;
			}
		});
		tap("return");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("queding") != null;
			}
		});
		gold = MyData.gameData.getGold();
		boolean waits = MyData.gameData.getPkTitle().size() > titles + 1;
		toMenu();
		assertTrue(MyData.gameData.isLastPkResult());
		if (waits) {
			assertEquals(gold, MyData.gameData.getGold());
			PkInformation p = MyData.gameData.getPkTitle().get(titles + 1);
			assertTrue(p.isWin());
			// the same record, its wait over
			p = new PkInformation(p.getOpName(), true, p.getOpScore(), p.getOpLength(), p.getHeadId(),
					p.getWinRward(), false, p.getMyScore(), p.getMyLength(), p.getMonth(), p.getDay(), p.getHour(),
					p.getMin(), p.getSecond(), -1);
			MyData.gameData.getPkTitle().set(titles + 1, p);
			game.setScreen(GMain.mainMenu);
			frame();
			assertTrue(p.isResult());
		}
		assertEquals(gold + 40, MyData.gameData.getGold());
	}

	@Test
	public void aRefusedPurchaseInARunResumesTheRun() {
		enterMenu(0, 0);
		tap("endless");
		playing();
		// the gift offered on pause
		touch(find("pause"));
		tap("buyLibao");
		tap("yes");
		assertFalse(MyData.gameData.isRolePurchased_2());
		assertNotNull(find("goAgain"));
		tap("goAgain");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.rankStatus == 1;
			}
		});
		assertFalse(MyLoading.isPause);
		// the gift offered when a paid revive finds no diamonds: its countdown goes on to the result
		die();
		tap("revive");
		die();
		tap("revive");
		tap("yes");
		assertEquals(0, MyData.gameData.getDiamond());
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return find("return") != null;
			}
		});
		back();
	}

	@Test
	public void escapeIsThePhonesBackKey() {
		InputProcessor phone = DesktopLauncher.backOnEscape(GStage.getStage());
		enterMenu(0, 0);
		tap("endless");
		playing();
		phone.keyDown(Keys.ESCAPE);
		phone.keyUp(Keys.ESCAPE);
		assertNotNull(find("yes"));
		assertTrue(MyLoading.isPause);
		tap("no");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return !MyLoading.isPause;
			}
		});
		assertEquals(1, MyRank.rankStatus);
		// leaving from the pause panel
		touch(find("pause"));
		tap("goMenu");
		tap("yes");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return game.getScreen() == GMain.mainMenu;
			}
		});
		frame();
		assertSame(GMain.loadMenu, screens.get(screens.size() - 2));
		// on the menu: a panel closes, then the exit dialog opens
		tap("mount");
		assertEquals(2, MyMainMenu.me.keyId);
		phone.keyUp(Keys.ESCAPE);
		frames(30);
		assertEquals(0, MyMainMenu.me.keyId);
		phone.keyUp(Keys.ESCAPE);
		assertEquals(6, MyMainMenu.me.keyId);
		assertNotNull(find("yes"));
		tap("no");
		assertEquals(0, MyMainMenu.me.keyId);
	}

	@Test
	public void qualifyingUploadWithoutTheServerGivesTheHint() throws Exception {
		ServerSocket free = new ServerSocket(0);
		int nobody = free.getLocalPort();
		free.close();
		System.setProperty("sg.server.port.offset", "" + (nobody - 9999));
		try {
			enterMenu(0, 0);
			tap("qualify");
			tap("start");
			assertTrue(MyMainMenu.isPws);
			die();
			tap("toUpData");
			frames(2);
			assertNotNull(hint("上传失败"));
			back();
		} finally {
			System.clearProperty("sg.server.port.offset");
		}
	}

	@Test
	public void aFullGaugeFliesThroughTheSpaceMapAndBackToTheGround() {
		enterMenu(0, 0);
		tap("endless");
		playing();
		// the gauge full, as from a debugger, and the role invincible: only a fall ends the run
		MyRank.power = 800;
		MyRank.invincibleTime = 1000;
		frames(60);
		assertEquals(1, MyRank.mapType);
		// the space map scrolls 11000 under the role, then the ground maps come back
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.mapType == 0 || MyRank.rankStatus != 1;
			}
		});
		frames(300);
		assertEquals(0, MyRank.mapType);
		assertEquals(1, MyRank.rankStatus);
		assertSame(GMain.rank, game.getScreen());
		touch(find("pause"));
		tap("goMenu");
		tap("yes");
		toMenu();
	}
}
