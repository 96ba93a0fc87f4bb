package com.sg.synefen.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An action that runs its {@link GActInterface} every frame until the interface answers true.
 */
public class GSimpleAction extends Action {
	private GActInterface actInterface;

	public static GSimpleAction simpleAction(GActInterface actInterface) {
		GSimpleAction action = new GSimpleAction();
		action.actInterface = actInterface;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return actInterface.run(delta, getActor());
	}

	public interface GActInterface {
		/**
		 * @param delta 帧间隔
		 * @param actor 执行动作的actor
		 * @return true 动作结束; false 下一帧继续执行
		 */
		boolean run(float delta, Actor actor);
	}
}
