/*
 * Fetches the ranking board by GET and hands its rows, as string arrays, to responseHandle.
 */
package com.sg.client.request;

import com.badlogic.gdx.utils.JsonValue;

/**
 * GET /rank ; answer {"rows":[["name","score","headId"],...]}, best score first: the rows for
 * UpDataQualifyingData.upDataPw.
 */
public abstract class RankRequest extends Request {
	public RankRequest() {
		super("/rank", false);
	}

	public abstract void responseHandle(String[][] rows);

	@Override
	public Runnable read(JsonValue answer) {
		JsonValue list = answer.get("rows");
		final String[][] rows = new String[list.size][];
		// Rows keep the server's order; a row that is not an array throws, so the request gets
		// failed(-1).
		for (int i = 0; i < rows.length; i++)
			rows[i] = list.get(i).asStringArray();
		return new Runnable() {

			@Override
			public void run() {
				responseHandle(rows);
			}
		};
	}
}
