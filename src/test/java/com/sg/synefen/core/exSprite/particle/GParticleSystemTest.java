/*
 * Creates a one-particle effect inside a moved, non-transforming group, captures the vertex arrays
 * the batch receives, and checks that the quad's centre lands at group position plus effect
 * position. A second act past the particle's lifetime must remove the sprite from the group.
 */
package com.sg.synefen.core.exSprite.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import org.junit.Test;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.FloatArray;
import com.sg.synefen.HeadlessGdx;

/** test_point.px: one still particle, 16 px, shown for 0.1 s, with the region of test_particle.pack. */
public class GParticleSystemTest {

	@Test
	public void effectDrawsWhereCreatedAndFreesItselfWhenDone() {
		HeadlessGdx.init();
		Group group = new Group();
		// Without transform, children draw at the group position plus their own, so the expected
		// centre is (10+100, 20+60) = (110, 80).
		group.setTransform(false);
		group.setPosition(10, 20);
		GParticleSprite sprite = new GParticleSystem("test_point.px", "test_particle.pack", 1, 1).create(100, 60, group);

		// centre of every particle quad drawn: mean of its four corners
		final FloatArray centres = new FloatArray();
		Batch batch = mock(Batch.class);
		doAnswer(new Answer<Void>() {

			@Override
			public Void answer(InvocationOnMock invocation) {
				float[] v = invocation.getArgument(1);
				int o = invocation.getArgument(2);
				// A batch vertex has 5 floats (x, y, colour, u, v), so o and o+10 are the x of the
				// first and third corners, which are opposite; their mean is the centre.
				centres.add((v[o] + v[o + 10]) / 2, (v[o + 1] + v[o + 11]) / 2);
				return null;
			}
		}).when(batch).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());

		group.act(0.016f);
		group.draw(batch, 1);
		// Two floats make one centre: exactly one quad was drawn.
		assertEquals(2, centres.size);
		assertEquals(110, centres.get(0), 0.01f);
		assertEquals(80, centres.get(1), 0.01f);

		// 0.2 s passes the 0.1 s lifetime, so the effect must detach itself.
		group.act(0.2f);
		assertNull(sprite.getParent());
		assertEquals(0, group.getChildren().size);
	}
}
