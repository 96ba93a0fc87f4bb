package com.sg.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import com.sg.client.request.LoginRequest;
import com.sg.client.request.SubmitRequest;
import com.sg.client.stub.GameServer;

/**
 * Test helper: starts the server stand-in on free ports and points HttpClient at it; sends the
 * qualifying requests as the game does (to the fixed address, port 9999) and waits for the
 * answer (before Gdx.app exists, so the answer comes on the network thread). A request that
 * ends in failed(code) throws {@link Failed}.
 */
public final class ServerCalls {
	public static final class Failed extends Exception {
		public final int code;

		Failed(int code) {
			super("failed " + code);
			this.code = code;
		}
	}

	public static final String HOST_PORT = "203.0.113.10:9999";

	public static GameServer start(int... channelCodes) throws Exception {
		GameServer server = GameServer.onFreePorts(channelCodes);
		System.setProperty("sg.server.host", "127.0.0.1");
		System.setProperty("sg.server.port.offset", "" + server.offset());
		return server;
	}

	/** Returns {userId, sessionId}. */
	public static long[] login(int userId, String name, int headId) throws Exception {
		CompletableFuture<long[]> answer = new CompletableFuture<>();
		HttpClient.sendRequest(new LoginRequest(userId, name, headId) {
			@Override
			public void responseHandle(int userId, long sessionId) {
				answer.complete(new long[] { userId, sessionId });
			}

			@Override
			public void failed(int code) {
				answer.completeExceptionally(new Failed(code));
			}
		}, HOST_PORT, 10000);
		return get(answer);
	}

	/** Returns {code, serverTime}. */
	public static long[] submit(int userId, long sessionId, int clips) throws Exception {
		CompletableFuture<long[]> answer = new CompletableFuture<>();
		HttpClient.sendRequest(new SubmitRequest(userId, sessionId, clips) {
			@Override
			public void responseHandle(int code, long serverTime) {
				answer.complete(new long[] { code, serverTime });
			}

			@Override
			public void failed(int errorCode) {
				answer.completeExceptionally(new Failed(errorCode));
			}
		}, HOST_PORT, 10000);
		return get(answer);
	}

	private static <T> T get(CompletableFuture<T> answer) throws Exception {
		try {
			return answer.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw (Failed) e.getCause();
		}
	}

	private ServerCalls() {
	}
}
