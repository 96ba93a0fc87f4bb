/*
 * Static helpers shared by every SkeletonModel: one premultiplied-alpha SkeletonRenderer, builders
 * that load skeleton data from an atlas and JSON through GAssetsManager and GRes, mix setup by
 * animation name, and lookup of a State constant by name.
 */
package com.sg.synefen.gameLogic.scene.spine;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GRes;

public final class SkeletonTools {

	/**
	 * This single renderer is shared by all skeletons, so a setting changed on it affects every
	 * model drawn afterwards.
	 */
	public static SkeletonRenderer skeletonRenderer;
	static {
		skeletonRenderer = new SkeletonRenderer();
		skeletonRenderer.setPremultipliedAlpha(true);
	}

	public static void drawSkeleton(Batch batch, Skeleton skeleton) {
		skeletonRenderer.draw(batch, skeleton);
		// After the renderer draws, the batch's blend function is set back to standard alpha
		// blending, so actors drawn later in the same batch use normal blending.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public static SkeletonData createSkeletonData(String fileName,float scale){
		TextureAtlas atlas =GAssetsManager.getSpineTextureAtlas(fileName);
		SkeletonJson json = new SkeletonJson(atlas);
		json.setScale(scale);
		// The atlas must already be loaded under fileName, because its regions are resolved while
		// the JSON is read.
		return json.readSkeletonData(GRes.loadSpineJsonData(fileName));
	}
	
	public static AnimationStateData createAnimationStateData(SkeletonData skeletonData){
		return new AnimationStateData(skeletonData);
	}

	public static void setMix(AnimationStateData animationStateData,
			String animationName1, String animationName2, float mix) {
		Animation animation1 = animationStateData.getSkeletonData()
				.findAnimation(animationName1);
		Animation animation2 = animationStateData.getSkeletonData()
				.findAnimation(animationName2);
		// If either animation name is not found, nothing is set.
		if (animation1 != null && animation2 != null) {
			animationStateData.setMix(animation1, animation2, mix);
		}
	}
	
	/** 根据动画名字来查找对应状态枚举对象 */
	public static State findState(String strState) {
		State[] states = State.values();
		for (int i = 0; i < states.length; i++) {
			// The match is exact and case-sensitive against each constant's name. When nothing
			// matches, the method returns null and the caller skips that animation.
			if (states[i].toString().equals(strState)) {
				return states[i];
			}
		}
		return null;
	}
	
}
