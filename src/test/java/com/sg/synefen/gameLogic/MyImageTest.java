/*
 * Checks that MyImage keeps its given position as x and y, while both drawing and hit tests shift
 * the picture from it by the offset each anchor code sets.
 */
package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.synefen.HeadlessGdx;

public class MyImageTest {

	/** A 40x20 image at (100,100) is drawn and hit around that point as its anchor says. */
	@Test
	public void anchoredImageDrawsAndHitsAroundItsAnchor() {
		HeadlessGdx.init();
		// Only the 40x20 region sets the image's size, not the 64x32 texture behind it.
		TextureRegion region = new TextureRegion(new Texture(new Pixmap(64, 32, Pixmap.Format.RGBA8888)), 0, 0, 40,
				20);
		// drawn top-left corner for anchors 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right,
		// 4 centre, 5 bottom-centre (y down)
		float[][] topLeft = { { 100, 100 }, { 100, 80 }, { 60, 100 }, { 60, 80 }, { 80, 90 }, { 80, 80 } };
		for (int anchor = 0; anchor < topLeft.length; anchor++) {
			MyImage image = new MyImage(region, 100, 100, anchor, true);
			assertEquals(100, image.getX(), 0);
			assertEquals(100, image.getY(), 0);
			Batch batch = mock(Batch.class);
			image.draw(batch, 1);
			// Anchor 4 traced: 100 - 40/2 = 80 and 100 - 20/2 = 90.
			verify(batch).draw(region, topLeft[anchor][0], topLeft[anchor][1], 0, 0, 40, 20, 1, 1, 0);

			// Hit points are local to (100,100), so anchor 2 gives left -40, top 0.
			float left = topLeft[anchor][0] - 100, top = topLeft[anchor][1] - 100;
			assertSame(image, image.hit(left, top, true));
			assertSame(image, image.hit(left + 39.5f, top + 19.5f, true));
			// The near edges hit and the far edges at +40 or +20 miss.
			assertNull(image.hit(left - 0.5f, top, true));
			assertNull(image.hit(left, top + 20, true));
		}
	}
}
