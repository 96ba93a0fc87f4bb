/*
 * Scene2d action that steers its actor toward a target actor at a fixed speed each frame. The
 * static factories take instances from the library pool through Actions.action and set every field
 * they use. act finds the heading from actor to target with acos, can limit how far that heading
 * turns per frame, moves the actor, and finishes once both axis gaps are at most 10 units.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.gameLogic.scene.MyRank;

public class MyTrackAction extends Action {

	private Actor target;

	private float speed;
	/**
	 * -1 is the marker for no turn limit, and act compares against exactly that value.
	 */
	private float maxDegree = -1;
	/**
	 * Current heading in degrees, carried between frames and updated only when a turn limit is
	 * set.
	 */
	private float curDegree;
	private boolean isGoldCoin;
	
	/**
	 * Turn-limited form: degree is the starting heading and maxDegree is the largest turn per
	 * frame.
	 */
	public static MyTrackAction absorb(Actor target, float speed, float degree, float maxDegree,boolean isGoldCoin){
		MyTrackAction action = Actions.action(MyTrackAction.class);
		action.target = target;
		action.speed = speed;
		action.curDegree = degree;
		action.maxDegree = maxDegree;
		action.isGoldCoin = isGoldCoin;
		return action;		
	}
	
	/**
	 * 金币吸取主角的方法 
	 * @param target 目标对象
	 * @param speed 速度
	 */
	public static MyTrackAction absorb(Actor target, float speed,boolean isGoldCoin){
		MyTrackAction action = Actions.action(MyTrackAction.class);
		action.target = target;
		action.speed = speed;
		action.isGoldCoin = isGoldCoin;
		// Must be reset because pooled instances can still hold the previous limit.
		action.maxDegree = -1;  // 不限制最大转动角度
		return action;
	}

	@Override
	public boolean act(float delta) {
		
		// 当前金币的位置
		float x_s = actor.getX() - MyRank.curScorllSpeed;
		float y_s = actor.getY();
		
		// 主角的坐标
		float x_t = target.getX();
		float y_t = target.getY();
		
		
		// For gold coins the aim point is shifted right by MyRank.runOverX and 30 units down.
		if (isGoldCoin) {
			x_t += MyRank.runOverX;
			y_t -= 30;
		}
		
		// 求得距离
		float distance = (float) Math.sqrt((x_s-x_t)*(x_s-x_t) + (y_s-y_t)*(y_s-y_t));
		
		// 距离为0 动作完成
		if (distance == 0) {
			return true;			
			
		} else {
			// 求角度 (r * (cos(A), sin(A)))	
			float degree = (float) ((Math.acos((x_t - x_s) / distance)) * MathUtils.radiansToDegrees);
			if (y_t > y_s) {
				degree = 360 - degree;
			}
			
			// 如果设置了最大转动角度  就受到 HOMing角的限制
			if (maxDegree != -1) {
				// The turn is wrapped into [-180, 180], so going from 350 to 10 gives 20, which is then
				// clamped to maxDegree.
				float addDegree = degree - curDegree;
				while (addDegree > 180) addDegree -= 360;
				while (addDegree < -180) addDegree += 360;
				// With maxDegree 5, a wanted turn of -20 is clamped to -5.
				if (Math.abs(addDegree) > maxDegree) {
					if (addDegree > 0) {
						addDegree = maxDegree;
					} else {
						addDegree = -maxDegree;
					}
				} 
				
				degree = curDegree + addDegree;
				this.curDegree = degree;
			} 
			
			float a = 1f * MathUtils.cosDeg(degree);
			float b = -1f * MathUtils.sinDeg(degree);
			
			// Steps speed*delta along the heading; speed 600 and delta 0.016 move 9.6 units.
			actor.moveBy(a * speed * delta, b * speed * delta);
			
			// Uses the gaps measured before this frame's move; returning false keeps the action
			// running next frame.
			return Math.abs(x_s-x_t) <= 10 && Math.abs(y_s-y_t) <= 10;
		}
		
	}

}
