package com.sg.synefen.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GStage;

/**
 * One particle effect file with a pool of its effects. Each create() takes an effect from the
 * pool and wraps it in a new GParticleSprite, which gives the effect back when it is freed.
 */
public class GParticleSystem {
	/** every system created since the last freeAll */
	private static final Array<GParticleSystem> systems = new Array<GParticleSystem>();

	private final ParticleEffect template;
	private final ParticleEffectPool pool;

	/**
	 * @param effectFile 粒子文件名 (particle/ 目录下)
	 * @param atlasName  粒子图片所在的图集
	 */
	public GParticleSystem(String effectFile, String atlasName, int initialCapacity, int max) {
		template = new ParticleEffect();
		template.load(GRes.openFileHandle(GRes.getParticlePath(effectFile)),
				GAssetsManager.getTextureAtlas(atlasName));
		// the stage is y-down
		template.flipY();
		pool = new ParticleEffectPool(template, initialCapacity, max);
		systems.add(this);
	}

	/** 在group中(x, y)处创建粒子 */
	public GParticleSprite create(float x, float y, Group group) {
		GParticleSprite sprite = new GParticleSprite(pool.obtain());
		sprite.setPosition(x, y);
		group.addActor(sprite);
		return sprite;
	}

	/** 在粒子层(x, y)处创建粒子 */
	public GParticleSprite create(float x, float y) {
		return create(x, y, GStage.getLayer(GLayer.particle));
	}

	/** 是否使用叠加混合 */
	public void setToAdditiveGroup(boolean additive) {
		for (ParticleEmitter emitter : template.getEmitters()) {
			emitter.setAdditive(additive);
		}
		// drop pooled copies so new effects are copied from the updated template
		pool.clear();
	}

	/** 释放所有粒子系统的缓存 */
	public static void freeAll() {
		for (GParticleSystem system : systems) {
			system.pool.clear();
		}
		systems.clear();
	}
}
