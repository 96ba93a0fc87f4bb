package com.sg.synefen.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group that can be paused (no act while paused; touches still reach it) and freed.
 */
public class GGroupEx extends Group {
	private boolean pause;

	/** While paused, act does nothing: actions and children stand still. */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	@Override
	public void act(float delta) {
		if (!pause)
			super.act(delta);
	}

	/** Detaches this group from its parent and drops its children, actions and listeners. */
	public void free() {
		remove();
		clear();
	}
}
