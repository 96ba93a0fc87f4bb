package com.sg.synefen.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays the animations of an animation pack. The actor's x is the horizontal centre of the frame
 * and y its bottom (the feet): the frame is drawn with its top-left at (x - w/2, y - h). The size
 * is the frame size; the origin (relative to that top-left) starts at the feet, so scale and
 * rotation keep the feet in place.
 */
public class GSimpleAnimation extends Actor {
	private static final byte LOOP = (byte) PlayMode.LOOP.ordinal();

	private String animationPack;
	private Animation<TextureRegion> animation;
	private float stateTime;
	/** frozen by stopAnimation */
	private boolean stopped;
	/** the complete listener has been told about the current run */
	private boolean completed;
	private GAnimationManager.GAnimationCompleteListener completeListener;

	/** plays animationName in a loop; the pack must be loaded */
	public GSimpleAnimation(String animationPack, String animationName) {
		this(animationPack, animationName, LOOP, false);
	}

	/**
	 * @param playMode Animation.PlayMode.values()[playMode]: 0 once, 2 loop
	 * @param flag     unused
	 */
	public GSimpleAnimation(String animationPack, String animationName, byte playMode, boolean flag) {
		// not changeAnimation: subclasses override it and are not constructed yet
		setAnimation(animationPack, animationName, playMode);
	}

	/**
	 * Switches to animationName of animationPack from frame 0; the actor's name becomes
	 * animationName and its size the frame size.
	 *
	 * @param playMode Animation.PlayMode.values()[playMode]: 0 once, 2 loop
	 * @param flag     unused
	 */
	public void changeAnimation(String animationPack, String animationName, byte playMode, boolean flag) {
		setAnimation(animationPack, animationName, playMode);
	}

	/** 循环播放 */
	public void changeAnimation(String animationPack, String animationName) {
		changeAnimation(animationPack, animationName, LOOP, false);
	}

	private void setAnimation(String animationPack, String animationName, byte playMode) {
		this.animationPack = animationPack;
		animation = new Animation<TextureRegion>(GAnimationManager.FRAME_DURATION,
				GAnimationManager.getFrames(animationPack, animationName), PlayMode.values()[playMode]);
		setName(animationName);
		stateTime = 0;
		stopped = false;
		completed = false;
		TextureRegion frame = animation.getKeyFrame(0);
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight());
		runInitScript(animationName);
	}

	/** Runs the game's set-up of animationName (see GAnimationManager.setAnimationInitParser). */
	public void runInitScript(String animationName) {
		GAnimationManager.GAnimationInitParser parser = GAnimationManager.getAnimationInitParser();
		if (parser != null)
			parser.parse(this, animationName);
	}

	public String getAnimationPack() {
		return animationPack;
	}

	/** 当前帧序号(从0开始) */
	public int getAnimationFrameIndex() {
		return animation.getKeyFrameIndex(stateTime);
	}

	/** Freezes the animation on frame. */
	public void stopAnimation(int frame) {
		stopped = true;
		toFrame(frame);
	}

	/** Plays on from frame; when frame is already showing, its time goes on undisturbed. */
	public void resumeAnimation(int frame) {
		stopped = false;
		if (getAnimationFrameIndex() != frame)
			toFrame(frame);
	}

	private void toFrame(int frame) {
		stateTime = frame * GAnimationManager.FRAME_DURATION;
		completed = false;
	}

	/** Told once when an animation that plays once (not a loop) has shown its last frame. */
	public void setCompleteListener(GAnimationManager.GAnimationCompleteListener listener) {
		completeListener = listener;
	}

	@Override
	public void act(float delta) {
		if (!stopped) {
			stateTime += delta;
			PlayMode mode = animation.getPlayMode();
			if (!completed && (mode == PlayMode.NORMAL || mode == PlayMode.REVERSED)
					&& animation.isAnimationFinished(stateTime)) {
				completed = true;
				if (completeListener != null)
					completeListener.complete(this);
			}
		}
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(animation.getKeyFrame(stateTime), getX() - getWidth() / 2, getY() - getHeight(), getOriginX(),
				getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
