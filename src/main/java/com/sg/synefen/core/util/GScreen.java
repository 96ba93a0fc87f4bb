package com.sg.synefen.core.util;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * A screen of the game. init() runs on each entry, run() every frame before the stage acts and
 * draws, dispose() on leaving. Screens are built before libGDX starts, so constructors must not
 * touch Gdx.
 */
public abstract class GScreen implements Screen {

	/** Builds the screen; runs on every entry. */
	public abstract void init();

	/** The logic of one frame. */
	public abstract void run();

	@Override
	public void show() {
		init();
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		run();
		GStage.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		GStage.resize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		dispose();
	}

	/** A key went down; true when the screen used it. */
	public boolean gKeyDown(int keyCode) {
		return false;
	}

	/** A key went up; true when the screen used it. */
	public boolean gKeyUp(int keyCode) {
		return false;
	}

	/** Leaves this screen for screen at the start of the next frame (screen may be this one). */
	public void setScreen(GScreen screen) {
		GDirectedGame.changeScreen(screen);
	}
}
