/*
 * Drives GameSpecial.initCloud against the GameServer started by ServerCalls and checks
 * MyMainMenu.isCaseB after each answer. Each call is followed by awaitCallback, which pumps the
 * headless application's runnable queue until the posted callback has run, so the assertion sees
 * the value the game thread set. The second test stops the server before calling, so both calls
 * fail and the flag keeps whatever it held.
 */
package com.sg.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.sg.client.ServerCalls;
import com.sg.client.stub.GameServer;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.gameLogic.scene.MyMainMenu;

/** GameSpecial.initCloud(): the channel answer of port 9998 sets the menu's switch isCaseB, on the game's thread. */
public class GameSpecialTest {
	@Before
	public void init() {
		HeadlessGdx.init();
	}

	@Test
	public void channelCodeSetsCaseBEachWay() throws Exception {
		// Channel codes 0, 1, 0: the 1 at index 1 makes the first call set isCaseB to true, and
		// setting that entry to 0 later flips it back to false.
		GameServer server = ServerCalls.start(0, 1, 0);
		try {
			MyMainMenu.isCaseB = false;
			GameSpecial.initCloud();
			awaitCallback();
			assertTrue(MyMainMenu.isCaseB);

			server.channelCodes[1] = 0;
			GameSpecial.initCloud();
			awaitCallback();
			assertFalse(MyMainMenu.isCaseB);
		} finally {
			server.stop();
		}
	}

	@Test
	public void serverDownEndsInFailedAndKeepsCaseB() throws Exception {
		// Starting then stopping at once leaves the host and port properties aimed at a closed
		// port, so every initCloud request below fails.
		ServerCalls.start().stop();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			for (boolean caseB : new boolean[] { true, false }) {
				MyMainMenu.isCaseB = caseB;
				GameSpecial.initCloud();
				awaitCallback();
				assertEquals(caseB, MyMainMenu.isCaseB);
			}
		} finally {
			System.setOut(out);
		}
		// A split with limit -1 keeps trailing empty pieces, so the piece count minus one is how
		// often the failure message was printed: one per loop pass, two in all.
		assertEquals(2, printed.toString("UTF-8").split("读取信号失败！-1", -1).length - 1);
	}

	/** Runs the posted callback on this (the game's) thread once the answer is in. */
	private static void awaitCallback() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// executeRunnables returns true once it has run at least one runnable; until then the loop
		// polls every 10 ms and fails after 10 s.
		while (!((HeadlessApplication) Gdx.app).executeRunnables()) {
			assertTrue("no callback", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}
}
