package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.sg.client.ServerCalls;
import com.sg.client.stub.GameServer;

/** The leaderboard the server sends fills UpDataQualifyingData.qualifyingPwsDatas, as the menu hands it on. */
public class QualifyingBoardTest {
	@Test
	public void serverBoardFillsQualifyingData() throws Exception {
		GameServer server = ServerCalls.start();
		try {
			long[] a = ServerCalls.login(0, "alpha", 2);
			long[] b = ServerCalls.login(0, "beta", 4);
			ServerCalls.submit((int) a[0], a[1], 500);
			ServerCalls.submit((int) b[0], b[1], 900);
			ServerCalls.submit((int) a[0], a[1], 300);

			ServerCalls.rank(UpDataQualifyingData::upDataPw);

			UpDataQualifyingData.QualifyingData[] board = UpDataQualifyingData.qualifyingPwsDatas;
			assertEquals(2, board.length);
			assertEquals("beta", board[0].getPlayerName());
			assertEquals("900", board[0].getQualifyingTopScore());
			assertEquals("4", board[0].getHeadId());
			assertEquals("alpha", board[1].getPlayerName());
			assertEquals("500", board[1].getQualifyingTopScore());
			assertEquals("2", board[1].getHeadId());
		} finally {
			server.stop();
		}
	}
}
