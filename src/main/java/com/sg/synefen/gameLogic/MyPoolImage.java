package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;

/**
 * 对象池图片: a map tile, marker or card, taken from the pool by getInstance and given back by
 * free(). Only getInstance makes them, so every one is exactly this class (callers test
 * getClass()).
 */
public class MyPoolImage extends MyImage {
	private static final Array<MyPoolImage> pool = new Array<MyPoolImage>();
	private static final Vector2 tmp = new Vector2();

	private GParticleSprite particle;
	private float score;
	private boolean inPool;

	private MyPoolImage(TextureRegion region) {
		super(region, 0, 0, 0);
	}

	/**
	 * @param area {offX, offY, w, h} of the hit area relative to x/y; null means the whole image.
	 * @param flag MyMap.D_* or a marker flag (98, 99, 100)
	 */
	public static MyPoolImage getInstance(TextureRegion region, float x, float y, int anchor, float[] area,
			int flag) {
		MyPoolImage image = pool.size > 0 ? pool.pop() : new MyPoolImage(region);
		image.inPool = false;
		image.setTextureRegion(region);
		image.setSize(region.getRegionWidth(), region.getRegionHeight());
		image.setAnchor(anchor);
		image.setPosition(x, y);
		image.area = area != null ? area : new float[] { 0, 0, image.getWidth(), image.getHeight() };
		image.flag = flag;
		image.score = 0;
		image.particle = null;
		image.setColor(1, 1, 1, 1);
		image.setScale(1);
		image.setRotation(0);
		image.setOrigin(0, 0);
		image.setVisible(true);
		image.setTouchable(Touchable.disabled);
		return image;
	}

	/**
	 * Same, with a particle that follows the image's centre from its first act on; it stays
	 * hidden until then, so a card that is never added shows no light.
	 */
	public static MyPoolImage getInstance(TextureRegion region, float x, float y, int anchor, float[] area,
			int flag, GParticleSprite particle) {
		MyPoolImage image = getInstance(region, x, y, anchor, area, flag);
		image.particle = particle;
		particle.setVisible(false);
		return image;
	}

	/** Drops every pooled image (a new level starts). */
	public static void freePool() {
		pool.clear();
	}

	/**
	 * Takes the image off its parent, frees its particle and gives it back to the pool. A second
	 * free() does nothing.
	 */
	public void free() {
		if (inPool)
			return;
		remove();
		clearActions();
		if (particle != null) {
			particle.free();
			particle = null;
		}
		inPool = true;
		pool.add(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (particle != null && particle.getParent() != null) {
			tmp.set(getAnchorOffsetX() + getWidth() / 2, getAnchorOffsetY() + getHeight() / 2);
			localToActorCoordinates(particle.getParent(), tmp);
			particle.setPosition(tmp.x, tmp.y);
			particle.setVisible(true);
		}
	}

	public float[] getArea() {
		return area;
	}

	public float getArea(int i) {
		return area[i];
	}

	public int getFlag() {
		return flag;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
