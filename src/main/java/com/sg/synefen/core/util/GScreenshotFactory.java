package com.sg.synefen.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.sg.synefen.GMain;

/**
 * Saves the screen as a PNG in the external storage's DCIM folder and tells the platform.
 */
public class GScreenshotFactory {

	public static void saveScreenshot() {
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		// Rows flipped from GL's bottom-up order; alpha made opaque.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		for (int i = 3; i < pixels.length; i += 4)
			pixels[i] = (byte) 255;
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		FileHandle file = Gdx.files.external("DCIM/Screenshots/sg_" + System.currentTimeMillis() + ".png");
		try {
			PixmapIO.writePNG(file, pixmap);
		} catch (GdxRuntimeException e) {
			Gdx.app.error("GScreenshotFactory", "cannot save " + file, e);
			return;
		} finally {
			pixmap.dispose();
		}
		GMain.payInter.refreshPNG(file.file().getAbsolutePath());
	}
}
