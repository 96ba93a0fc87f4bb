package com.sg.synefen.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a text of digits and a few extra characters from one strip region cut into equal cells:
 * 0123456789 first, then the characters of extra in order. The actor's x/y is the anchor point:
 * 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right, 4 centre, 5 bottom-centre, 6 right edge
 * at vertical centre (right-aligned HUD numbers).
 */
public class GNumSprite extends Actor {
	private static final float[] ANCHOR_X = { 0, 0, 1, 1, 0.5f, 0.5f, 1 };
	private static final float[] ANCHOR_Y = { 0, 1, 0, 1, 0.5f, 1, 0.5f };

	private final TextureRegion[] glyphs;
	private final float cellWidth, cellHeight;
	private final int spacing;
	private final int anchor;

	public GNumSprite(TextureRegion strip, String text, String extra, int spacing, int anchor) {
		this.spacing = spacing;
		this.anchor = anchor;
		int cells = 10 + extra.length();
		cellWidth = (float) strip.getRegionWidth() / cells;
		cellHeight = strip.getRegionHeight();
		// Cut by u/v, so a flipped region gives flipped cells.
		float du = (strip.getU2() - strip.getU()) / cells;
		glyphs = new TextureRegion[text.length()];
		for (int i = 0; i < glyphs.length; i++) {
			char c = text.charAt(i);
			int cell = c >= '0' && c <= '9' ? c - '0' : 10 + extra.indexOf(c);
			float u = strip.getU() + du * cell;
			glyphs[i] = new TextureRegion(strip.getTexture(), u, strip.getV(), u + du, strip.getV2());
		}
	}

	public GNumSprite(TextureRegion strip, int num, String extra, int spacing, int anchor) {
		this(strip, String.valueOf(num), extra, spacing, anchor);
	}

	/** digits only: the strip holds the 10 cells 0-9 */
	public GNumSprite(TextureRegion strip, int num, int spacing, int anchor) {
		this(strip, String.valueOf(num), "", spacing, anchor);
	}

	/** 数字图片的绘制宽度 */
	public float getNumImageWidth() {
		return glyphs.length * cellWidth + (glyphs.length - 1) * spacing;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX() - ANCHOR_X[anchor] * getNumImageWidth();
		float y = getY() - ANCHOR_Y[anchor] * cellHeight;
		for (TextureRegion glyph : glyphs) {
			batch.draw(glyph, x, y, cellWidth, cellHeight);
			x += cellWidth + spacing;
		}
	}
}
