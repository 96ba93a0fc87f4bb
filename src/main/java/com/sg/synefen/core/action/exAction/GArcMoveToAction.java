package com.sg.synefen.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor along a quadratic Bézier curve from where it stands when the action begins,
 * through the pull of the control point, to the end point.
 */
public class GArcMoveToAction extends TemporalAction {
	private float startX, startY;
	private float controlX, controlY;
	private float endX, endY;

	/**
	 * @param x  终点x
	 * @param y  终点y
	 * @param cx 控制点x
	 * @param cy 控制点y
	 */
	public static GArcMoveToAction arcMoveTo(float x, float y, float cx, float cy, float duration,
			Interpolation interpolation) {
		GArcMoveToAction action = new GArcMoveToAction();
		action.endX = x;
		action.endY = y;
		action.controlX = cx;
		action.controlY = cy;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		startX = target.getX();
		startY = target.getY();
	}

	@Override
	protected void update(float percent) {
		float u = 1 - percent;
		float a = u * u, b = 2 * u * percent, c = percent * percent;
		target.setPosition(a * startX + b * controlX + c * endX, a * startY + b * controlY + c * endY);
	}
}
