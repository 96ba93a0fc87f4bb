package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sg.synefen.HeadlessGdx;

public class MyImgButtonTest {

	/**
	 * While held the button shows its down region; the release over it reaches a MyInputListener
	 * whose touchDown answered false, and the up region comes back.
	 */
	@Test
	public void pressShowsDownRegionAndReleaseReachesListener() {
		HeadlessGdx.init();
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, 848, 480);
		Stage stage = new Stage(new StretchViewport(848, 480, camera), mock(Batch.class));
		Texture texture = new Texture(new Pixmap(64, 32, Pixmap.Format.RGBA8888));
		TextureRegion up = new TextureRegion(texture, 0, 0, 40, 20);
		TextureRegion down = new TextureRegion(texture, 0, 20, 40, 12);
		MyImgButton button = new MyImgButton(up, down, 424, 240, "ok", 4);
		final String[] released = { null };
		button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int b) {
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
				released[0] = event.getTarget().getName();
			}
		});
		stage.addActor(button);

		// the 848x480 screen maps one to one onto the y-down stage; the button spans 404..444 x 230..250
		assertFalse(stage.touchDown(400, 240, 0, 0));
		assertTrue(stage.touchDown(430, 245, 1, 0));
		assertSame(down, button.getTextureRegion());
		stage.touchUp(432, 246, 1, 0);
		assertEquals("ok", released[0]);
		assertSame(up, button.getTextureRegion());
	}
}
