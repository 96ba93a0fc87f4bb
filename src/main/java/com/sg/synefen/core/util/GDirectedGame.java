package com.sg.synefen.core.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * The game: a libGDX Game whose screens are GScreens. GScreen.setScreen switches at the start of
 * the next frame, because screens ask for it from actions and listeners in the middle of a
 * frame.
 */
public abstract class GDirectedGame extends Game {
	private static GDirectedGame game;
	private GScreen nextScreen;

	public GDirectedGame() {
		game = this;
	}

	@Override
	public void render() {
		if (nextScreen != null) {
			GScreen screen = nextScreen;
			nextScreen = null;
			setScreen(screen);
		}
		super.render();
	}

	/** Asks for a switch to screen at the start of the next frame. */
	static void changeScreen(GScreen screen) {
		game.nextScreen = screen;
	}

	/** The current screen, or null. */
	static Screen currentScreen() {
		return game.getScreen();
	}
}
