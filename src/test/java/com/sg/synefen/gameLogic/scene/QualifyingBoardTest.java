/*
 * Drives the main menu's qualifying flow end to end against a game server that ServerCalls.start
 * runs in the same process. A second player, beta, is logged in and given 900 first, so the board
 * has a known top row. The game is then created headless and stepped past asset loading. Tapping
 * qualify must produce a session ID and a first board row, and tapping start enters the rank
 * screen in PWS mode. There a score of 1200 is set, the result form is opened by reflection and
 * toUpData uploads it. The server is stopped in a finally block whatever fails.
 */
package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sg.client.ServerCalls;
import com.sg.client.stub.GameServer;
import com.sg.desktop.DesktopPay;
import com.sg.synefen.GMain;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;

/**
 * The menu's qualifying entry against the server stand-in: it logs in and lists the board the
 * server sends; the run's upload then uses that session, reaches the server and brings its time
 * back.
 */
public class QualifyingBoardTest {
	/**
	 * Created by the test before the helpers below use it.
	 */
	private static GMain game;

	/**
	 * One full frame: render, then run what was posted to the game's thread during it.
	 */
	private static void frame() {
		game.render();
		HeadlessGdx.runPosted();
	}

	/** Touches the middle of the named actor, as a finger would. */
	private static void tap(String name) {
		Actor a = GStage.getStage().getRoot().findActor(name);
		assertNotNull(name, a);
		Stage stage = GStage.getStage();
		// Maps the actor's local centre to stage coordinates and then to screen coordinates,
		// because Stage.touchDown takes screen coordinates and maps them back, so the touch lands
		// on the actor's centre.
		Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Runs frames, or only what was posted to the game's thread, until the condition holds. */
	private static void until(boolean frames, java.util.function.BooleanSupplier done) throws InterruptedException {
		// A ten-second cap, so a reply that never arrives fails the assertion below instead of
		// hanging the run.
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// With frames false, only posted work runs, for waits that need no rendered frame.
			if (frames)
				game.render();
			HeadlessGdx.runPosted();
			Thread.sleep(10);
		}
		// Checked again after the loop, so a timeout fails here while the condition is still
		// false.
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void qualifyingEntryLogsInListsTheBoardAndTheRunUploads() throws Exception {
		GameServer server = ServerCalls.start();
		try {
			// The first two values returned by login are passed to submit with a score of 900, so
			// the board already holds beta's entry before the game starts.
			long[] beta = ServerCalls.login(0, "beta", 4);
			ServerCalls.submit((int) beta[0], beta[1], 900);

			HeadlessGdx.init();
			GMain.payInter = new DesktopPay();
			MySwitch.isOperatorsLOGO = false;
			MySwitch.isCompanyLOGO = false;
			game = new GMain();
			game.create();
			until(true, new BooleanSupplier() {

				@Override
				public boolean getAsBoolean() {
					// Any screen other than the asset loader means loading has finished.
					return game.getScreen() != GMain.loadAssets;
				}
			});
			// A save that has done the tutorial, named alpha so its row can be told apart from
			// beta's on the board.
			MyData.gameData.setTeach(true);
			MyData.gameData.setPower(5);
			MyData.gameData.setPlayerName("alpha");
			MyMainMenu.modelType = 0;
			game.setScreen(GMain.mainMenu);
			frame();

			tap("qualify");
			until(false, new BooleanSupplier() {

				@Override
				public boolean getAsBoolean() {
					return MyMainMenu.sessionID != 0 && GStage.getLayer(GLayer.top).findActor("pws0") != null;
				}
			});
			int userId = MyData.gameData.getUserId();
			assertNotEquals(0, userId);
			// Beta's 900 is the only score on the server at this point, so it is row 0. The
			// board's values come back as strings.
			assertEquals("beta", UpDataQualifyingData.qualifyingPwsDatas[0].getPlayerName());
			assertEquals("900", UpDataQualifyingData.qualifyingPwsDatas[0].getQualifyingTopScore());
			assertEquals("4", UpDataQualifyingData.qualifyingPwsDatas[0].getHeadId());

			tap("start");
			frame();
			assertSame(GMain.rank, game.getScreen());
			assertTrue(MyMainMenu.isPws);
			until(true, new BooleanSupplier() {

				@Override
				public boolean getAsBoolean() {
					return MyRank.socreNumber != null;
				}
			});
			// The run's score is set directly on the rank screen's score number. 1200 beats beta's
			// 900, which the final board check depends on.
			MyRank.socreNumber.setNum(1200);
			// the run's result panel, and its upload button once it has come in
			Method result = MyRank.class.getDeclaredMethod("initForm");
			result.setAccessible(true);
			result.invoke(GMain.rank);
			// Thirty steps of 0.1 s act the stage through three seconds, so the panel's actions
			// can bring the upload button in before it is tapped.
			for (int i = 0; i < 30; i++)
				GStage.getStage().act(0.1f);
			// Taken before the tap, so a server time at or after it shows that the upload's reply
			// arrived.
			final long before = System.currentTimeMillis();
			tap("toUpData");
			final Field time = MyRank.class.getDeclaredField("pwsServerTime");
			time.setAccessible(true);
			until(false, new BooleanSupplier() {

				@Override
				public boolean getAsBoolean() {
					try {
						return time.getLong(GMain.rank) >= before;
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			});
			assertTrue(time.getLong(GMain.rank) <= System.currentTimeMillis());
			assertEquals(1200, MyData.gameData.getMyPwsScore());

			// back on the menu, the board the server sends now has the uploaded score first
			MyMainMenu.modelType = 0;
			game.setScreen(GMain.mainMenu);
			frame();
			tap("qualify");
			until(false, new BooleanSupplier() {

				@Override
				public boolean getAsBoolean() {
					// Waits for alpha in row 0 rather than for any board, because the array still
					// holds the board from the first tap until the new one arrives.
					return "alpha".equals(UpDataQualifyingData.qualifyingPwsDatas[0].getPlayerName());
				}
			});
			assertEquals("1200", UpDataQualifyingData.qualifyingPwsDatas[0].getQualifyingTopScore());
		} finally {
			server.stop();
		}
	}
}
