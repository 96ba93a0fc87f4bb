package com.sg.synefen.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Debug shapes drawn in the middle of a batch.
 */
public class GShapeTools {
	private static ShapeRenderer renderer;

	/** Draws a rectangle with the batch's matrices; the batch must be drawing and stays so. */
	public static void drawRectangle(Batch batch, Color color, float x, float y, float width, float height,
			boolean filled) {
		if (renderer == null)
			renderer = new ShapeRenderer();
		batch.end();
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(filled ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
		renderer.setColor(color);
		renderer.rect(x, y, width, height);
		renderer.end();
		batch.begin();
	}
}
