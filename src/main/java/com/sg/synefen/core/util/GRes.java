package com.sg.synefen.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Asset paths (relative to the assets folder) and file access. Uses only Gdx.files, so it works
 * before GMain.create().
 */
public class GRes {

	public static String getDataPath(String file) {
		return "data/" + file;
	}

	public static String getSoundPath(String file) {
		return "sound/" + file;
	}

	public static String getTextureAtlasPath(String file) {
		return "textureAtlas/" + file;
	}

	public static String getSpinePath(String file) {
		return "spine/" + file;
	}

	public static String getParticlePath(String file) {
		return "particle/" + file;
	}

	public static String getFontPath(String file) {
		return "font/" + file;
	}

	public static String getTexturePath(String file) {
		return "texture/" + file;
	}

	/** The animation pack file of the given pack name. */
	public static String getAnimationPath(String pack) {
		return "animation/" + pack + ".pack";
	}

	public static FileHandle openFileHandle(String path) {
		return Gdx.files.internal(path);
	}

	/** The file as UTF-8 text, or null when it is missing or cannot be read. */
	public static String readTextFile(String path) {
		try {
			return openFileHandle(path).readString("UTF-8");
		} catch (GdxRuntimeException e) {
			return null;
		}
	}

	/** A new flipped font from the font folder; the caller owns it. */
	public static BitmapFont loadFont(String file) {
		return new BitmapFont(openFileHandle(getFontPath(file)), true);
	}

	/** The skeleton JSON of a spine animation, name without extension. */
	public static FileHandle loadSpineJsonData(String name) {
		return openFileHandle(getSpinePath(name + ".json"));
	}
}
