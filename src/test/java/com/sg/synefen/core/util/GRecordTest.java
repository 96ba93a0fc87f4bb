/*
 * Round-trips a MyGameData through GRecord slot 0 and checks that the loaded copy serialises to
 * the same bytes as the saved one. newGameData fills the arrays and strings that write() needs,
 * and bytes() serialises through write() so that every written field is compared.
 */
package com.sg.synefen.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.gameLogic.MyGameData;

public class GRecordTest {

	@BeforeClass
	public static void startGdx() {
		HeadlessGdx.init();
		// Deletes the local file record0 left by an earlier run, so the read below sees only this
		// test's write.
		Gdx.files.local("record0").delete();
	}

	@Test
	public void recordWrittenAndReadBackRestoresTheGameData() throws IOException {
		MyGameData saved = newGameData();
		saved.setGold(1234);
		saved.setDiamond(56);
		saved.setSound(false);
		saved.setPlayerName("runner");
		saved.getRankStar()[7] = 3;
		GRecord.writeRecord(0, saved);

		MyGameData loaded = new MyGameData();
		// Gets the same 8-entry unlock array that newGameData gives before readRecord fills it.
		loaded.setUnlock(new int[8]);
		assertTrue(GRecord.readRecord(0, loaded));
		assertEquals(1234, loaded.getGold());
		// Comparing write() output covers every field that write() stores, not just the gold
		// checked above.
		assertArrayEquals(bytes(saved), bytes(loaded));
	}

	/** A game data that write() accepts: the arrays and strings it needs are set. */
	private static MyGameData newGameData() {
		MyGameData data = new MyGameData();
		data.setRankStar(new int[100]);
		data.setRankType(new int[100]);
		data.setRankOpen(new int[100]);
		data.setRankScore(new int[100]);
		data.setBigRankOpen(new int[10]);
		data.setMedalGet(new int[200]);
		data.setUnlock(new int[8]);
		data.setPlayerName("");
		data.setVersion("1.0");
		return data;
	}

	private static byte[] bytes(MyGameData data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		data.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}
}
