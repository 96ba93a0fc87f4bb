package com.sg.synefen.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.sg.synefen.gameLogic.MyData;

/**
 * Sounds (through GAssetsManager) and one looping music, both from the sound folder. No sound
 * plays while the player's sound setting is off.
 */
public class GSound {
	private static float soundVolume = 1f;
	private static Music music;

	/** Finishes loading the sound now, so it can play at once later. */
	public static void initSound(String name) {
		GAssetsManager.getSound(name);
	}

	/** Plays a loaded sound at the current volume; an unloaded name plays nothing. */
	public static void playSound(String name) {
		if (MyData.gameData != null && !MyData.gameData.isSound())
			return;
		if (GAssetsManager.isLoaded(GRes.getSoundPath(name)))
			GAssetsManager.getSound(name).play(soundVolume);
	}

	/** Volume of the following playSound calls, 0 to 1. */
	public static void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	/** Replaces the current music (stopped and disposed) by a looping one. */
	public static void initMusic(String name) {
		if (music != null) {
			music.stop();
			music.dispose();
		}
		music = Gdx.audio.newMusic(GRes.openFileHandle(GRes.getSoundPath(name)));
		music.setLooping(true);
	}

	public static void playMusic() {
		if (music != null)
			music.play();
	}

	public static void pauseMusic() {
		if (music != null)
			music.pause();
	}

	public static void stopMusic() {
		if (music != null)
			music.stop();
	}
}
