package com.sg.synefen.core.util;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The game's one AssetManager. Keys are the GRes paths. load* queue an asset once; get* load it
 * at once when it is not loaded yet; unload* ignore assets that are not loaded. Atlases and fonts
 * load flipped (y axis down); spine atlases do not (the skeletons flip themselves).
 */
public class GAssetsManager {
	private static final AssetManager manager = new AssetManager();
	private static final TextureAtlasLoader.TextureAtlasParameter FLIPPED_ATLAS = new TextureAtlasLoader.TextureAtlasParameter(
			true);
	private static final BitmapFontLoader.BitmapFontParameter FLIPPED_FONT = new BitmapFontLoader.BitmapFontParameter();
	static {
		FLIPPED_FONT.flip = true;
	}

	public static boolean isLoaded(String fullPath) {
		return manager.isLoaded(fullPath);
	}

	public static void loadSound(String name) {
		load(GRes.getSoundPath(name), Sound.class, null);
	}

	public static void loadTextureAtlas(String name) {
		load(GRes.getTextureAtlasPath(name), TextureAtlas.class, FLIPPED_ATLAS);
	}

	/** name without extension: loads spine/name.atlas. */
	public static void loadSpineTextureAtlas(String name) {
		load(GRes.getSpinePath(name + ".atlas"), TextureAtlas.class, null);
	}

	public static void loadBitmapFont(String name) {
		load(GRes.getFontPath(name), BitmapFont.class, FLIPPED_FONT);
	}

	public static void loadTexture(String name) {
		load(GRes.getTexturePath(name), Texture.class, null);
	}

	public static Sound getSound(String name) {
		return get(GRes.getSoundPath(name), Sound.class, null);
	}

	public static TextureAtlas getTextureAtlas(String name) {
		return get(GRes.getTextureAtlasPath(name), TextureAtlas.class, FLIPPED_ATLAS);
	}

	/** name without extension. */
	public static TextureAtlas getSpineTextureAtlas(String name) {
		return get(GRes.getSpinePath(name + ".atlas"), TextureAtlas.class, null);
	}

	/** The atlas of an animation pack (GRes.getAnimationPath). */
	public static TextureAtlas getAnimationAtlas(String pack) {
		return get(GRes.getAnimationPath(pack), TextureAtlas.class, FLIPPED_ATLAS);
	}

	public static BitmapFont getBitmapFont(String name) {
		return get(GRes.getFontPath(name), BitmapFont.class, FLIPPED_FONT);
	}

	/** The whole texture as a new region, flipped for the y-down stage. */
	public static TextureRegion getTextureRegion(String name) {
		TextureRegion region = new TextureRegion(get(GRes.getTexturePath(name), Texture.class, null));
		region.flip(false, true);
		return region;
	}

	public static void unloadTextureAtlas(String name) {
		unload(GRes.getTextureAtlasPath(name));
	}

	public static void unloadAnimationAtlas(String pack) {
		unload(GRes.getAnimationPath(pack));
	}

	public static void unloadFont(String name) {
		unload(GRes.getFontPath(name));
	}

	public static void unloadTexture(String name) {
		unload(GRes.getTexturePath(name));
	}

	/** name with its extension, e.g. "2logo.atlas" (unlike load and get). */
	public static void unloadSpineTexturleAtlas(String name) {
		unload(GRes.getSpinePath(name));
	}

	/** Loads a step of the queue; true when the queue is done. */
	public static boolean update() {
		return manager.update();
	}

	public static boolean isFinished() {
		return manager.isFinished();
	}

	/** Loaded share of the queue, 0 to 1. */
	public static float getProgress() {
		return manager.getProgress();
	}

	private static <T> void load(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		if (!manager.contains(path))
			manager.load(path, type, parameter);
	}

	private static <T> T get(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		if (!manager.isLoaded(path, type)) {
			load(path, type, parameter);
			return manager.finishLoadingAsset(path);
		}
		return manager.get(path, type);
	}

	private static void unload(String path) {
		if (manager.isLoaded(path))
			manager.unload(path);
	}
}
