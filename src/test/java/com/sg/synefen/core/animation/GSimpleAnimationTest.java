/*
 * Plays the 3-frame walk animation as a looping and a play-once GSimpleAnimation side by side,
 * records the frame index after each act, and counts completion callbacks from both.
 */
package com.sg.synefen.core.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.HeadlessGdx;

/** animation/test_anim.pack: animation "walk" of 3 frames, 0.1 s each. */
public class GSimpleAnimationTest {

	@Test
	public void loopWrapsWhilePlayOnceReportsCompletion() {
		HeadlessGdx.init();
		GAnimationManager.load("test_anim");
		final int[] completions = { 0 };
		GAnimationManager.GAnimationCompleteListener listener = new GAnimationManager.GAnimationCompleteListener() {
			@Override
			public void complete(Actor actor) {
				completions[0]++;
			}
		};
		GSimpleAnimation loop = new GSimpleAnimation("test_anim", "walk");
		// Built with (byte) 0 and false; the frames asserted below show it holds the last frame
		// instead of wrapping.
		GSimpleAnimation once = new GSimpleAnimation("test_anim", "walk", (byte) 0, false);
		loop.setCompleteListener(listener);
		once.setCompleteListener(listener);

		int[] loopFrames = new int[5], onceFrames = new int[5];
		float delta = 0.05f;
		for (int i = 0; i < 5; i++) {
			loop.act(delta);
			once.act(delta);
			loopFrames[i] = loop.getAnimationFrameIndex();
			onceFrames[i] = once.getAnimationFrameIndex();
			// The first step is 0.05 s so every sample falls mid-frame: at 0.35 s the looping
			// index is 3 mod 3 = 0, while the held one stays 2.
			delta = 0.1f;
		}
		// times 0.05, 0.15, 0.25, 0.35, 0.45
		assertEquals("[0, 1, 2, 0, 1]", java.util.Arrays.toString(loopFrames));
		assertEquals("[0, 1, 2, 2, 2]", java.util.Arrays.toString(onceFrames));
		// Both animations share the listener, so this counts callbacks from either over all five
		// steps.
		assertEquals(1, completions[0]);
	}
}
