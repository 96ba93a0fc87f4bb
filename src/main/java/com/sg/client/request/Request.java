package com.sg.client.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.badlogic.gdx.utils.JsonValue;

/**
 * A request to the game server, sent by {@link com.sg.client.HttpClient#sendRequest}. Its fields
 * go as an URL-encoded form: the query of a GET, the body of a POST. The server answers JSON.
 */
public abstract class Request {
	/** Path on the server, e.g. "/channel". */
	public final String path;
	public final boolean post;
	/** "name=value&..." ; a field whose value is null is left out. */
	public final String form;

	protected Request(String path, boolean post, String... fields) {
		this.path = path;
		this.post = post;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			if (fields[i + 1] == null)
				continue;
			if (sb.length() > 0)
				sb.append('&');
			try {
				sb.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		form = sb.toString();
	}

	/** The request got no answer (-1: no connection, timeout, unreadable answer) or an HTTP error status. */
	public abstract void failed(int code);

	/**
	 * Reads the server's answer (on the network thread) and returns the call of this request's
	 * responseHandle, which HttpClient runs on the game's thread.
	 */
	public abstract Runnable read(JsonValue answer);
}
