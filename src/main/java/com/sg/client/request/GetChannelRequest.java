/*
 * Sends the channel name as a GET query and hands the answer's integer code to responseHandle.
 */
package com.sg.client.request;

import com.badlogic.gdx.utils.JsonValue;

/** GET /channel?channel=... ; answer {"code":N}. */
public abstract class GetChannelRequest extends Request {
	public GetChannelRequest(String channel) {
		super("/channel", false, "channel", channel);
	}

	public abstract void responseHandle(int code);

	@Override
	public Runnable read(JsonValue answer) {
		// A missing code throws here, so HttpClient calls failed(-1) instead.
		final int code = answer.getInt("code");
		return new Runnable() {

			@Override
			public void run() {
				responseHandle(code);
			}
		};
	}
}
