/*
 * Replaces Gdx.audio with a mock whose sounds can be counted, loads one sound, and checks that
 * GSound.playSound plays only while the sound setting of MyData.gameData is on.
 */
package com.sg.synefen.core.util;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyGameData;

public class GSoundTest {

	@BeforeClass
	public static void startGdx() {
		HeadlessGdx.init();
	}

	@Test
	public void soundOffPlaysNothing() {
		Sound sound = mock(Sound.class);
		Audio audio = mock(Audio.class);
		// Every sound loaded through Gdx.audio becomes this mock.
		when(audio.newSound(any(FileHandle.class))).thenReturn(sound);
		Gdx.audio = audio;
		GAssetsManager.loadSound("u_buttom.ogg");
		GSound.initSound("u_buttom.ogg");
		// Fresh game data, because playSound reads its setting from MyData.gameData.
		MyData.gameData = new MyGameData();

		MyData.gameData.setSound(false);
		GSound.playSound("u_buttom.ogg");
		verify(sound, never()).play(anyFloat());

		MyData.gameData.setSound(true);
		GSound.playSound("u_buttom.ogg");
		// Exactly one play in total, so the earlier call with sound off added none.
		verify(sound).play(anyFloat());
	}
}
