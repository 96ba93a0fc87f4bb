package com.sg.synefen.gameLogic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 曲线追踪: flies the actor toward target like MyTrackAction, starting on heading degree and
 * turning at most maxDegree per frame. Both actors share one parent, so no scroll correction is
 * made. It finishes when both axis gaps are within 10, or after TIME_LIMIT seconds.
 */
public class MyCurveTracerAction extends Action {
	/** Seconds after which the flight ends even if the target was not reached. */
	private static final float TIME_LIMIT = 2;

	private Actor target;
	private float speed;
	private float curDegree;
	private float maxDegree;
	private float time;

	public static MyCurveTracerAction absorb(Actor target, float speed, float degree, float maxDegree) {
		MyCurveTracerAction action = Actions.action(MyCurveTracerAction.class);
		action.target = target;
		action.speed = speed;
		action.curDegree = degree;
		action.maxDegree = maxDegree;
		action.time = 0;
		return action;
	}

	@Override
	public boolean act(float delta) {
		time += delta;
		float x_s = actor.getX();
		float y_s = actor.getY();
		float x_t = target.getX();
		float y_t = target.getY();
		if (Math.abs(x_s - x_t) <= 10 && Math.abs(y_s - y_t) <= 10 || time >= TIME_LIMIT)
			return true;
		float distance = (float) Math.sqrt((x_s - x_t) * (x_s - x_t) + (y_s - y_t) * (y_s - y_t));
		// Heading as in MyTrackAction: degrees counter-clockwise on screen (y grows downward).
		float degree = (float) Math.acos((x_t - x_s) / distance) * MathUtils.radiansToDegrees;
		if (y_t > y_s)
			degree = 360 - degree;
		// The turn is taken the short way round: from 350 to 10 is +20.
		float addDegree = ((degree - curDegree) % 360 + 540) % 360 - 180;
		if (Math.abs(addDegree) > maxDegree)
			addDegree = addDegree > 0 ? maxDegree : -maxDegree;
		curDegree += addDegree;
		actor.moveBy(MathUtils.cosDeg(curDegree) * speed * delta, -MathUtils.sinDeg(curDegree) * speed * delta);
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		target = null;
	}
}
