/*
 * Defines the three animation states a skeleton can be switched to.
 */
package com.sg.synefen.gameLogic.scene.spine;

/**
 * 骨骼动画的状态，常量名即Spine文件里的动画名(SkeletonTools.findState按名字匹配)
 */
public enum State {
	animation, animation1, animation2
}
