package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.synefen.core.util.GAssetsManager;

/**
 * 图片。Draws one region around its anchor point: the actor's x/y is the anchor, not the top-left.
 * Anchors: 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right, 4 centre, 5 bottom-centre (y
 * down). The origin is relative to the drawn top-left corner, so setOrigin(w/2, h/2) is the
 * visual centre.
 */
public class MyImage extends Actor {
	/** Anchor offsets as fractions of width and height, indexed by anchor. */
	private static final float[] ANCHOR_X = { 0, 0, 1, 1, 0.5f, 0.5f };
	private static final float[] ANCHOR_Y = { 0, 1, 0, 1, 0.5f, 1 };

	private TextureRegion region;
	private int anchor;
	/** Hit area {offX, offY, w, h} and map flag of a map image; see MyPoolImage. */
	float[] area;
	int flag;
	/** Part of the texture drawn instead of the region once setClipArea was called. */
	private TextureRegion clip;
	private float clipW, clipH;

	public MyImage(TextureRegion region, float x, float y, int anchor) {
		this(region, x, y, anchor, false);
	}

	/**
	 * @param touchable true makes the image a touch target; the other constructors leave it
	 *            untouchable.
	 */
	public MyImage(TextureRegion region, float x, float y, int anchor, boolean touchable) {
		this.region = region;
		this.anchor = anchor;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setPosition(x, y);
		setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
	}

	/** A whole texture file, e.g. "12.jpg". */
	public MyImage(String textureName, float x, float y, int anchor) {
		this(GAssetsManager.getTextureRegion(textureName), x, y, anchor);
	}

	public MyImage(TextureRegion region, float x, float y, int anchor, float[] area, int flag) {
		this(region, x, y, anchor);
		this.area = area;
		this.flag = flag;
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	/** Swaps the region; the size stays, callers set it themselves. */
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
	}

	public int getAnchor() {
		return anchor;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	/**
	 * From now on draws only the w x h texture pixels at (x, y) of the texture (y is the top row),
	 * from the image's top-left corner. The image size stays, and w <= 0 draws nothing.
	 */
	public void setClipArea(float x, float y, float w, float h) {
		if (clip == null)
			clip = new TextureRegion();
		clip.setTexture(region.getTexture());
		clip.setRegion(Math.round(x), Math.round(y), Math.round(w), Math.round(h));
		clip.flip(false, true);
		clipW = w;
		clipH = h;
	}

	/** Images are never culled, so every image may already draw outside the screen. */
	public void setCanDrawOutside(boolean canDrawOutside) {
	}

	/** Drawn top-left corner relative to the anchor point. */
	float getAnchorOffsetX() {
		return -ANCHOR_X[anchor] * getWidth();
	}

	float getAnchorOffsetY() {
		return -ANCHOR_Y[anchor] * getHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion r = region;
		float w = getWidth(), h = getHeight();
		if (clip != null) {
			if (clipW <= 0 || clipH <= 0)
				return;
			r = clip;
			w = clipW;
			h = clipH;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(r, getX() + getAnchorOffsetX(), getY() + getAnchorOffsetY(), getOriginX(), getOriginY(), w, h, getScaleX(),
				getScaleY(), getRotation());
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		if (!isVisible())
			return null;
		float left = getAnchorOffsetX(), top = getAnchorOffsetY();
		return x >= left && x < left + getWidth() && y >= top && y < top + getHeight() ? this : null;
	}
}
