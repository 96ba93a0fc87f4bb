package com.sg.synefen.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One running effect on the stage. It updates and draws its effect, and frees itself when the
 * effect completes. Without transform (the default) the effect emits at the sprite's position;
 * with setTransform(true) the whole effect is drawn at the sprite's origin, scale and rotation.
 */
public class GParticleSprite extends Group {
	/** null once freed */
	private PooledEffect effect;

	GParticleSprite(PooledEffect effect) {
		this.effect = effect;
		setTransform(false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null) {
			return;
		}
		if (isTransform()) {
			effect.setPosition(0, 0);
		} else {
			// where draw will put it: untransformed parents offset their children while drawing
			float x = getX(), y = getY();
			for (Group parent = getParent(); parent != null && !parent.isTransform(); parent = parent.getParent()) {
				x += parent.getX();
				y += parent.getY();
			}
			effect.setPosition(x, y);
		}
		effect.update(delta);
		if (effect.isComplete()) {
			free();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
			effect.draw(batch);
			resetTransform(batch);
		} else {
			effect.draw(batch);
		}
	}

	/** 立即移除并把粒子效果还给缓存池; 可重复调用 */
	public void free() {
		if (effect == null) {
			return;
		}
		clearActions();
		remove();
		effect.free();
		effect = null;
	}
}
