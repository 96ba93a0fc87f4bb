/*
 * A scene2d Actor that drives a Spine skeleton. At construction it maps each animation whose name
 * matches a State constant. Each act call copies the actor's position, scale, rotation and color
 * onto the skeleton, advances and applies the animation state, and then checks whether track 0 has
 * completed, notifying the listener once. draw hands the skeleton to the shared renderer in
 * SkeletonTools, and setAnimation switches track 0 by State.
 */
package com.sg.synefen.gameLogic.scene.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;

public abstract class SkeletonModel extends Actor {
    private Skeleton skeleton;
    private AnimationState animationState;
    private SkeletonData skeletonData;

    /**
     * canFinished is read only by setAnimation, when it starts a non-looping animation.
     */
    private boolean canFinished;//非循环动画是否在末尾结束
    /**
     * isFinished is reset by every setAnimation call, so the listener can fire once per started
     * animation.
     */
    private boolean isFinished;//当前动画是否播放完成
    private boolean pause;//是否暂停动画
    private CompleteListner cListner;//结束监听
    private State state;//状态
    /**
     * stateMap holds only the animations whose names match a State constant. Any other animation
     * cannot be reached through setAnimation.
     */
    private ObjectMap<State, Animation> stateMap = new ObjectMap<State, Animation>();//状态动画集合

    public abstract void skeletonEvent();

    public SkeletonModel(SkeletonData skeletonData, AnimationStateData animationStateData) {
        this.skeletonData = skeletonData;
        skeleton = new Skeleton(skeletonData);
        animationState = new AnimationState(animationStateData);
        createStateMap(skeletonData);
        // Applying the state before any track is set leaves the skeleton in its setup pose. The Y
        // flip is set once here for the whole model.
        animationState.apply(skeleton);
        skeleton.setFlipY(true);
    }

    /** 根据动画名字建立状态动画集合 */
    private void createStateMap(SkeletonData skeletonData) {
        Array<Animation> as = skeletonData.getAnimations();
        for (int i = 0; i < as.size; i++) {
            // The key is the animation's name, compared against State constant names by
            // SkeletonTools.findState.
            String key = as.get(i).toString();
            State state = SkeletonTools.findState(key);
            if (state != null) {
                Animation animation = skeletonData.findAnimation(key);
                stateMap.put(state, animation);
            }
        }
    }

    /** 更新Model的一些数据 */
    private void update(float deltaTime) {
        skeleton.setX(getX());
        skeleton.setY(getY());
        // The actor's scale and rotation are put on the root bone rather than the Skeleton object,
        // so every bone inherits them.
        skeleton.getRootBone().setScale(getScaleX(), getScaleY());
        skeleton.getRootBone().setRotation(getRotation());
        skeleton.getColor().set(getColor());
        // The order is update, then apply, then updateWorldTransform. Bone world positions used by
        // draw and findBone reflect this frame only after the last step.
        animationState.update(deltaTime);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
        updateFinish();
    }

    /** 更新动画是否播放结束 */
    private void updateFinish() {
        TrackEntry te = animationState.getCurrent(0);
        // Only track 0 is checked. isFinished is set only when a listener exists, so a listener
        // attached after completion still gets called on the next act.
        if (te != null && te.isComplete()) {
            if (!isFinished && cListner != null) {
                cListner.complete();
                isFinished = true;
            }
        }
    }

    /** 未暂停时更新动画 */
    @Override
    public void act(float delta) {
        // While paused, neither the skeleton nor the Actor's own actions advance.
        if (!pause) {
            update(delta);
            super.act(delta);
        }
    }

    /** 控制Actor进行绘画 */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        SkeletonTools.drawSkeleton(batch, skeleton);
    }

    public Bone findBone(String boneName) {
        return skeleton.findBone(boneName);
    }

    public EventData findEvent(String eventDataName) {
        return skeletonData.findEvent(eventDataName);
    }

    /**
     * After free, the model's references are null and it is removed from its parent, so calling
     * act, draw or setAnimation on it afterwards would hit null fields.
     */
    public void free() {
        skeleton = null;
        animationState = null;
        skeletonData = null;
        stateMap.clear();
        stateMap = null;
        cListner = null;
        remove();
        clear();
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public boolean getPause() {
        return pause;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public Skin getSkin() {
        return skeleton.getSkin();
    }

    public State getState() {
        return state;
    }

    public float getTimeScale() {
        return animationState.getTimeScale();
    }

    public CompleteListner getcListner() {
        return cListner;
    }

    public boolean isCanFinished() {
        return canFinished;
    }

    /**
     * The return value is false when the requested state maps to the animation already on track 0,
     * including when both are null. In that case the running track is left untouched.
     */
    public boolean setAnimation(State newState, boolean loop) {
        Animation animation;
        boolean changed;
        Animation currentAnimation;
        changed = true;
        isFinished = false;
        setState(newState);
        animation = stateMap.get(newState);
        TrackEntry current = animationState.getCurrent(0);
        // With an empty track 0, the animation is set here first. Because current is still null
        // below, it is then set again with its time reset.
        if (current == null && animation != null) {
            animationState.setAnimation(0, animation, loop);
        }
        // Animations are compared by reference, using the instances stored in stateMap.
        currentAnimation = current != null ? current.getAnimation() : null;
        if (currentAnimation == animation) {
            changed = false;
        } else {
            if (animation != null) {
                TrackEntry entry = animationState.setAnimation(0, animation,
                        loop);
                // Setting the track time to 0 makes the new animation start from its first frame,
                // even if mixing is configured.
                entry.setTrackTime(0.0F);
                if (loop) {
                    return changed;
                }
                if (canFinished) {
                    // A finishing entry keeps the end it already had.
                    entry.setAnimationEnd(entry.getAnimationEnd());
                    return changed;
                } else {
                    // 不结束时停留在动画末帧
                    entry.setAnimationEnd(2.1474836E09F);
                    return changed;
                }
            }
        }
        return changed;
    }

    public void setCanFinished(boolean canFinished) {
        this.canFinished = canFinished;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setSkin(String skinName) {
        skeleton.setSkin(skinName);
    }

    /**
     * The state is recorded even when no animation exists for it, so getState can report a state
     * that is not playing.
     */
    public void setState(State state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    public void setTimeScale(float timeScale) {
        animationState.setTimeScale(timeScale);
    }

    public void setcListner(CompleteListner cListner) {
        this.cListner = cListner;
    }

    /**
     * complete is called from act on the thread that runs the stage, once per setAnimation call,
     * when track 0 completes.
     */
    public interface CompleteListner {
        public void complete();
    }

}
