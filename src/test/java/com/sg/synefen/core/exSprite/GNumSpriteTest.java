/*
 * Checks that GNumSprite cuts a strip texture into equal cells, one per character, and draws a
 * string cell by cell from its position, with each step shortened by the spacing argument.
 */
package com.sg.synefen.core.exSprite;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.List;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GNumSpriteTest {

	@Test
	public void drawsTheCellsOfItsCharactersLeftToRight() {
		Texture texture = mock(Texture.class);
		when(texture.getWidth()).thenReturn(110);
		when(texture.getHeight()).thenReturn(10);
		// cells 0123456789/ of 10 px each
		GNumSprite number = new GNumSprite(new TextureRegion(texture, 0, 0, 110, 10), "12/3", "/", -2, 0);
		number.setPosition(100, 50);
		Batch batch = mock(Batch.class);
		number.draw(batch, 1);

		ArgumentCaptor<TextureRegion> cells = ArgumentCaptor.forClass(TextureRegion.class);
		ArgumentCaptor<Float> xs = ArgumentCaptor.forClass(Float.class);
		verify(batch, times(4)).draw(cells.capture(), xs.capture(), eq(50f), eq(10f), eq(10f));
		// Cells of 1, 2, / and 3; the U of cell k is k*10/110 = k/11.
		int[] expectedCells = { 1, 2, 10, 3 };
		List<TextureRegion> drawn = cells.getAllValues();
		for (int i = 0; i < 4; i++) {
			assertEquals(expectedCells[i] / 11f, drawn.get(i).getU(), 1e-5f);
			// Cells start 8 px apart: 100, 108, 116, 124.
			assertEquals(100 + i * 8, xs.getAllValues().get(i), 1e-5f);
		}
		// Width 34 = four cells of 10 plus three gaps of -2 (40 - 6).
		assertEquals(34, number.getNumImageWidth(), 1e-5f);
	}
}
