/*
 * A Spine actor that records the atlas it was built from, so the atlas can be unloaded from the
 * asset manager when the actor is freed.
 */
package com.sg.synefen.gameLogic.scene.spine;

import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GRes;

public class Player extends SkeletonModel { 
	
	private String textureName;
	
	public Player(SkeletonData skeletonData, AnimationStateData animationStateData) {
		super(skeletonData, animationStateData);
	}
	
	/**
	 * 
	 * @param fileName 文件名
	 * @param isLoop 是否循环
	 * @param state 初始状态
	 * @param canFinished 非循环动画是否在末尾结束
	 */
	public static Player createPlayer(String fileName, boolean isLoop, State state,
			boolean canFinished) {
		
		// setCanFinished must run before setAnimation, because setAnimation reads canFinished to
		// choose how a non-looping track ends.
		SkeletonData skeletonData=SkeletonTools.createSkeletonData(fileName, 1f);
		AnimationStateData animationStateData=SkeletonTools.createAnimationStateData(skeletonData);
		Player player=new Player(skeletonData, animationStateData);
		player.setCanFinished(canFinished);
		player.setAnimation(state, isLoop);
		// The atlas name is derived from fileName, so unLoad releases the same atlas that
		// createSkeletonData fetched for this file.
		player.setTextureName(fileName+".atlas");
		return player;
	}
	
	@Override
	public void skeletonEvent() {
	}
	
	@Override
	public void free() {
		super.free();
		// unLoad runs after super.free. This still works because super.free does not clear
		// textureName.
		unLoad();
	}
	
	public String getTextureName() {
		return textureName;
	}

	public void setTextureName(String textureName) {
		this.textureName = textureName;
	}

	public void unLoad() {
		// The atlas is unloaded only if the asset manager reports its Spine path as loaded.
		if(GAssetsManager.isLoaded(GRes.getSpinePath(textureName))){
			GAssetsManager.unloadSpineTexturleAtlas(textureName);
		}
		
	}
}
