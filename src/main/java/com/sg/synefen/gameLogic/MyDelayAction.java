package com.sg.synefen.gameLogic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * 随机延时: a delay of a random length between min and max seconds, drawn again on every restart,
 * so each turn of a repeat waits a new time.
 */
public class MyDelayAction extends DelayAction {
	private float min, max;

	/**
	 * @param type always 3 in the callers; its meaning is not known, so it is not used
	 */
	public static Action delay(int type, float min, float max) {
		MyDelayAction action = Actions.action(MyDelayAction.class);
		action.min = min;
		action.max = max;
		action.setDuration(MathUtils.random(min, max));
		return action;
	}

	@Override
	public void restart() {
		super.restart();
		setDuration(MathUtils.random(min, max));
	}
}
