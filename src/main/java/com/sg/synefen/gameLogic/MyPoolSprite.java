package com.sg.synefen.gameLogic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.animation.GSimpleAnimation;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;

/**
 * 对象池动画: an animated map object (coin, enemy, item, trap...) taken from the pool by getInstance
 * and given back by free(). Only getInstance makes them, so every one is exactly this class
 * (callers test getClass()). Like every GSimpleAnimation, x is the horizontal centre and y the
 * bottom.
 */
public class MyPoolSprite extends GSimpleAnimation {
	private static final Array<MyPoolSprite> pool = new Array<MyPoolSprite>();
	private static final Vector2 tmp = new Vector2();

	/** Hit area {offX, offY, w, h} relative to x/y; null means the drawn frame. */
	private float[] area;
	private int flag;
	private float score;
	private boolean canEat;
	private boolean isChange;
	private String coinLumpName;
	private int coinLumpIndex;
	private GParticleSprite particle;
	/** Where the sprite was, in the particle's parent, at its last act; valid when tracking. */
	private float lastX, lastY;
	private boolean tracking;
	private boolean animationComplete;
	private boolean inPool;

	private final GAnimationManager.GAnimationCompleteListener completeListener = new GAnimationManager.GAnimationCompleteListener() {
		@Override
		public void complete(Actor actor) {
			animationComplete = true;
		}
	};

	private MyPoolSprite(String animationPack, String name) {
		super(animationPack, name);
		setCompleteListener(completeListener);
	}

	/**
	 * @param area {offX, offY, w, h} relative to x/y (copied); null means the drawn frame.
	 * @param flag MyMap.D_*, 0 for UI gifts, 59 for the cg role, 100 for the flag
	 */
	public static MyPoolSprite getInstance(String animationPack, String name, float x, float y, float[] area,
			int flag) {
		MyPoolSprite sprite;
		if (pool.size > 0) {
			sprite = pool.pop();
			sprite.changeAnimation(animationPack, name, (byte) 2, false);
		} else {
			sprite = new MyPoolSprite(animationPack, name);
		}
		sprite.inPool = false;
		sprite.setPosition(x, y);
		if (area != null)
			sprite.setArea(area[0], area[1], area[2], area[3]);
		else
			sprite.area = null;
		sprite.flag = flag;
		sprite.score = 0;
		sprite.canEat = true;
		sprite.isChange = false;
		sprite.coinLumpName = null;
		sprite.coinLumpIndex = 0;
		sprite.particle = null;
		sprite.tracking = false;
		// changeAnimation has already put the origin back at the feet.
		sprite.setColor(1, 1, 1, 1);
		sprite.setScale(1);
		sprite.setRotation(0);
		sprite.setVisible(true);
		return sprite;
	}

	/** @param canEat false for flying coins and items until they land in the map */
	public static MyPoolSprite getInstance(String animationPack, String name, float x, float y, float[] area,
			int flag, boolean canEat) {
		MyPoolSprite sprite = getInstance(animationPack, name, x, y, area, flag);
		sprite.canEat = canEat;
		return sprite;
	}

	/** @param particle placed by the caller; from the first act on it moves as the sprite moves */
	public static MyPoolSprite getInstance(String animationPack, String name, float x, float y, float[] area,
			int flag, GParticleSprite particle) {
		MyPoolSprite sprite = getInstance(animationPack, name, x, y, area, flag);
		sprite.particle = particle;
		return sprite;
	}

	/** A coin of the lump coinLumpName; all coins of one spawned lump share coinLumpIndex. */
	public static MyPoolSprite getInstance(String animationPack, String name, float x, float y, float[] area,
			int flag, String coinLumpName, boolean isChange, int coinLumpIndex) {
		MyPoolSprite sprite = getInstance(animationPack, name, x, y, area, flag);
		sprite.coinLumpName = coinLumpName;
		sprite.isChange = isChange;
		sprite.coinLumpIndex = coinLumpIndex;
		return sprite;
	}

	/** Drops every pooled sprite (a new level starts). */
	public static void freePool() {
		pool.clear();
	}

	/**
	 * Takes the sprite off its parent, frees its particle and gives it back to the pool. A second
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
	public void changeAnimation(String animationPack, String name, byte playMode, boolean flag) {
		super.changeAnimation(animationPack, name, playMode, flag);
		animationComplete = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (particle != null && particle.getParent() != null) {
			localToActorCoordinates(particle.getParent(), tmp.set(0, 0));
			if (tracking)
				particle.moveBy(tmp.x - lastX, tmp.y - lastY);
			lastX = tmp.x;
			lastY = tmp.y;
			tracking = true;
		}
	}

	public boolean getAnimationComplete() {
		return animationComplete;
	}

	public float getArea(int i) {
		if (area != null)
			return area[i];
		switch (i) {
		case 0:
			return -getWidth() / 2;
		case 1:
			return -getHeight();
		case 2:
			return getWidth();
		default:
			return getHeight();
		}
	}

	public void setArea(float x, float y, float width, float height) {
		if (area == null)
			area = new float[4];
		area[0] = x;
		area[1] = y;
		area[2] = width;
		area[3] = height;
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

	public boolean isCanEat() {
		return canEat;
	}

	public void setCanEat(boolean canEat) {
		this.canEat = canEat;
	}

	public boolean isChange() {
		return isChange;
	}

	public void setChange(boolean isChange) {
		this.isChange = isChange;
	}

	public String getCoinLumpName() {
		return coinLumpName;
	}

	public int getCoinLumpIndex() {
		return coinLumpIndex;
	}
}
