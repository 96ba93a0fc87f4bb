package com.sg.synefen.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group whose children are drawn only inside a clip rectangle given in the group's own
 * coordinates. The group must keep its transform on.
 */
public class GClipGroup extends Group {
	private float clipX, clipY, clipWidth, clipHeight;

	public void setClipArea(float x, float y, float width, float height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The transform goes on first (it flushes the batch), so the clip rectangle is local.
		applyTransform(batch, computeTransform());
		if (clipBegin(clipX, clipY, clipWidth, clipHeight)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
