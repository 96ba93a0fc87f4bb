package com.sg.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sg.client.stub.GameServer;

/** The qualifying requests against the server stand-in on free ports (no Gdx.app: callbacks come directly). */
public class HttpClientTest {
	private GameServer server;

	@Before
	public void start() throws Exception {
		server = ServerCalls.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** A login gives a session; with it a qualifying score is taken and the server's time comes back; without it, not. */
	@Test
	public void loginSessionLetsAScoreBeSubmitted() throws Exception {
		long[] login = ServerCalls.login(0, "runner", 3);
		int userId = (int) login[0];
		long sessionId = login[1];
		assertTrue(userId > 0);
		assertNotEquals(0, sessionId);

		try {
			ServerCalls.submit(userId, sessionId + 1, 700);
			fail("a session the server did not issue was taken");
		} catch (ServerCalls.Failed e) {
			assertEquals(403, e.code);
		}

		long before = System.currentTimeMillis();
		long[] answer = ServerCalls.submit(userId, sessionId, 700);
		assertEquals(0, answer[0]);
		assertTrue(answer[1] >= before && answer[1] <= System.currentTimeMillis());

		String[][][] board = new String[1][][];
		ServerCalls.rank(rows -> board[0] = rows);
		assertEquals(1, board[0].length);
		assertEquals("runner", board[0][0][0]);
		assertEquals("700", board[0][0][1]);
	}

	/** The same player logging in again keeps its id and gets a new session. */
	@Test
	public void loginAgainKeepsTheUserId() throws Exception {
		long[] first = ServerCalls.login(0, "runner", 3);
		long[] again = ServerCalls.login((int) first[0], "runner", 3);
		assertEquals(first[0], again[0]);
		assertNotEquals(first[1], again[1]);
		assertNotEquals(first[0], ServerCalls.login(0, "other", 1)[0]);
	}
}
