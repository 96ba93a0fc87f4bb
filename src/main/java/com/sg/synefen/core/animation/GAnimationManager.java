package com.sg.synefen.core.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.core.util.GAssetsManager;

/**
 * Animation packs. A pack is the atlas animation/&lt;pack&gt;.pack: its regions are the frames,
 * region name = animation name, region index = frame number (0..n-1). Every frame lasts
 * {@link #FRAME_DURATION} seconds.
 */
public class GAnimationManager {
	/** 每帧时长(秒) */
	public static final float FRAME_DURATION = 0.1f;

	private static GAnimationInitParser animationInitParser;

	/** 加载动画包; 已加载时不做任何事 */
	public static void load(String pack) {
		GAssetsManager.getAnimationAtlas(pack);
	}

	/** 卸载动画包 */
	public static void unload(String pack) {
		GAssetsManager.unloadAnimationAtlas(pack);
	}

	/** The frames of one animation of a pack, in order. */
	static Array<AtlasRegion> getFrames(String pack, String animationName) {
		return GAssetsManager.getAnimationAtlas(pack).findRegions(animationName);
	}

	public static void setAnimationInitParser(GAnimationInitParser parser) {
		animationInitParser = parser;
	}

	static GAnimationInitParser getAnimationInitParser() {
		return animationInitParser;
	}

	/** 动画播放完毕的回调 */
	public interface GAnimationCompleteListener {
		void complete(Actor actor);
	}

	/**
	 * The game's set-up of an animation: run when a sprite takes an animation (construction,
	 * changeAnimation) and by runInitScript.
	 */
	public interface GAnimationInitParser {
		void parse(GSimpleAnimation target, String animationName);
	}
}
