package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 图片按钮。A touchable image that is itself the hit target and carries the name that group
 * listeners read through event.getTarget().getName(). Unless built with pressEffect false, it
 * shows its down region while held.
 */
public class MyImgButton extends MyImage {
	private TextureRegion up;

	public MyImgButton(TextureRegion up, TextureRegion down, float x, float y, String name, int anchor) {
		this(up, down, x, y, name, anchor, true);
	}

	public MyImgButton(TextureRegion up, final TextureRegion down, float x, float y, String name, int anchor,
			boolean pressEffect) {
		super(up, x, y, anchor, true);
		this.up = up;
		setName(name);
		if (pressEffect) {
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					MyImgButton.super.setTextureRegion(down);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyImgButton.super.setTextureRegion(MyImgButton.this.up);
				}
			});
		}
	}

	/** Sets the up region. */
	@Override
	public void setTextureRegion(TextureRegion region) {
		up = region;
		super.setTextureRegion(region);
	}

	/** 突出显示: pulses between scale s and 1 about its centre, without end. */
	public void standOut(float s) {
		setOrigin(getWidth() / 2, getHeight() / 2);
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(s, s, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
	}
}
