/*
 * Checks GDirectedGame's screen switching: a switch requested by the current screen takes effect
 * on the next render, which disposes the old screen, inits the new one and runs it. Each entry
 * inits once; later renders only run.
 */
package com.sg.synefen.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sg.synefen.HeadlessGdx;

public class GScreenTest {

	/** Counts its life-cycle calls. */
	private static class CountingScreen extends GScreen {
		int inits, runs, disposes;

		@Override
		public void init() {
			inits++;
		}

		@Override
		public void run() {
			runs++;
		}

		@Override
		public void dispose() {
			disposes++;
		}
	}

	@BeforeClass
	public static void startGdx() {
		HeadlessGdx.init();
		GStage.init(848, 480);
	}

	@Test
	public void switchDisposesTheOldScreenAndStartsTheNewOneOncePerEntry() {
		GDirectedGame game = new GDirectedGame() {
			@Override
			public void create() {
			}
		};
		CountingScreen first = new CountingScreen();
		CountingScreen second = new CountingScreen();
		// This entry inits first once, so switching back later brings its count to 2.
		game.setScreen(first);

		// Nothing changes until render: that frame disposes first, then inits and runs second.
		first.setScreen(second);
		game.render();
		assertEquals(1, first.disposes);
		assertEquals(1, second.inits);
		assertEquals(1, second.runs);

		second.setScreen(first);
		game.render();
		// Two renders after the switch give first two runs but only one new init.
		game.render();
		assertEquals(2, first.inits);
		assertEquals(1, second.disposes);
		assertEquals(1, second.inits);
		assertEquals(2, first.runs);
	}
}
