/*
 * Checks that a GSimpleAction calls its interface once per act with the owning actor, and removes
 * itself after the interface returns true.
 */
package com.sg.synefen.core.action.exAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class GSimpleActionTest {

	@Test
	public void runsEveryFrameUntilTheInterfaceAnswersTrue() {
		final Actor actor = new Actor();
		final int[] runs = { 0 };
		actor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor a) {
				assertSame(actor, a);
				// True on the third call; the two later act calls must then find no action, so
				// runs stays at 3.
				return ++runs[0] == 3;
			}
		}));
		for (int i = 0; i < 5; i++)
			actor.act(0.016f);
		assertEquals(3, runs[0]);
		assertEquals(0, actor.getActions().size);
	}
}
