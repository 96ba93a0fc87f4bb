package com.sg.synefen.gameLogic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 输入监听。An InputListener whose touchUp comes after every touchDown, even when touchDown
 * answered false: the listener takes the touch focus whatever touchDown returns.
 */
public class MyInputListener extends InputListener {
	private static final Vector2 tmpCoords = new Vector2();

	@Override
	public boolean handle(Event e) {
		if (!(e instanceof InputEvent) || ((InputEvent) e).getType() != InputEvent.Type.touchDown)
			return super.handle(e);
		InputEvent event = (InputEvent) e;
		event.toCoordinates(event.getListenerActor(), tmpCoords);
		touchDown(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getButton());
		if (event.getTouchFocus())
			event.getStage().addTouchFocus(this, event.getListenerActor(), event.getTarget(), event.getPointer(),
					event.getButton());
		return true;
	}
}
