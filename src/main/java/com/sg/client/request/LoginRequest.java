package com.sg.client.request;

import com.badlogic.gdx.utils.JsonValue;

/**
 * POST /login userId (0: a new player), name, headId (shown on the qualifying board); answer
 * {"userId":N,"sessionId":M}: the player's id (new or the same) and a session for SubmitRequest.
 */
public abstract class LoginRequest extends Request {
	public LoginRequest(int userId, String name, int headId) {
		super("/login", true, "userId", "" + userId, "name", name, "headId", "" + headId);
	}

	public abstract void responseHandle(int userId, long sessionId);

	@Override
	public Runnable read(JsonValue answer) {
		final int userId = answer.getInt("userId");
		final long sessionId = answer.getLong("sessionId");
		return new Runnable() {

			@Override
			public void run() {
				responseHandle(userId, sessionId);
			}
		};
	}
}
