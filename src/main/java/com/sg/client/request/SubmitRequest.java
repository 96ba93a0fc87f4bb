package com.sg.client.request;

import com.badlogic.gdx.utils.JsonValue;

/**
 * POST /submit userId, sessionId, clips (the qualifying score); answer {"code":0,"serverTime":ms}.
 * A session the server did not issue to this userId is refused with HTTP 403 (failed(403)).
 */
public abstract class SubmitRequest extends Request {
	public SubmitRequest(int userId, long sessionId, int clips) {
		super("/submit", true, "userId", "" + userId, "sessionId", "" + sessionId, "clips", "" + clips);
	}

	public abstract void responseHandle(int code, long serverTime);

	@Override
	public Runnable read(JsonValue answer) {
		final int code = answer.getInt("code");
		final long serverTime = answer.getLong("serverTime");
		return new Runnable() {

			@Override
			public void run() {
				responseHandle(code, serverTime);
			}
		};
	}
}
