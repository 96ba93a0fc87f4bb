package com.sg.synefen.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A filled rectangle (dim masks and touch blockers). createRectangle sets the actor's bounds, and
 * draw fills them with the actor's colour times parentAlpha.
 */
public class GShapeSprite extends Actor {
	/** 1x1 white texture shared by all rectangles, drawn through the batch and tinted */
	private static Texture white;

	public void createRectangle(boolean filled, float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			// managed, so the texture is rebuilt after the GL context is lost
			white = new Texture(new PixmapTextureData(pixmap, null, false, false, true));
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(white, getX(), getY(), getWidth(), getHeight());
	}
}
