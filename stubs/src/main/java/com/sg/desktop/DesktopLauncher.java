package com.sg.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sg.synefen.GMain;

/**
 * Stand-in for the phone's screen: starts the game on libGDX's desktop backend in an 848x480
 * window, with the payment interface of {@link DesktopPay}. The assets are on the class path.
 * Escape stands in for the phone's back key.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		GMain.payInter = new DesktopPay();
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("dangle");
		cfg.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		cfg.setForegroundFPS(60);
		new Lwjgl3Application(new GMain() {
			@Override
			public void create() {
				super.create();
				Gdx.input.setInputProcessor(backOnEscape(Gdx.input.getInputProcessor()));
			}
		}, cfg);
		// The game has ended; threads it leaves running (the qualifying clock) end with it.
		System.exit(0);
	}

	/** The game's input with Escape handed on as the phone's back key. */
	public static InputProcessor backOnEscape(final InputProcessor game) {
		return new InputMultiplexer(new InputAdapter() {
			@Override
			public boolean keyDown(int keyCode) {
				if (keyCode != Keys.ESCAPE)
					return false;
				game.keyDown(Keys.BACK);
				return true;
			}

			@Override
			public boolean keyUp(int keyCode) {
				if (keyCode != Keys.ESCAPE)
					return false;
				game.keyUp(Keys.BACK);
				return true;
			}
		}, game);
	}
}
