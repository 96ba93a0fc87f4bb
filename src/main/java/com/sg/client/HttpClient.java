package com.sg.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.sg.client.request.Request;

/**
 * Sends a request to the game server over HTTP on a daemon thread, and calls the request back on
 * the game's thread (Gdx.app.postRunnable; directly when there is no Gdx.app).
 * <p>
 * The host named in hostPort is not used: the host is system property {@code sg.server.host}
 * (default 127.0.0.1). The port is the one in hostPort plus system property
 * {@code sg.server.port.offset} (default 0), so tests can reach a server on free ports.
 */
public class HttpClient {
	public static void sendRequest(final Request req, String hostPort, final int timeoutMs) {
		int port = Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1))
				+ Integer.getInteger("sg.server.port.offset", 0);
		final String url = "http://" + System.getProperty("sg.server.host", "127.0.0.1") + ":" + port + req.path
				+ (req.post || req.form.isEmpty() ? "" : "?" + req.form);
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				Runnable callback = exchange(req, url, timeoutMs);
				if (Gdx.app != null)
					Gdx.app.postRunnable(callback);
				else
					callback.run();
			}
		}, "sg-http");
		thread.setDaemon(true);
		thread.start();
	}

	/** 2xx with a readable JSON answer: the request's responseHandle; an other status: failed(status); else failed(-1). */
	private static Runnable exchange(final Request req, String url, int timeoutMs) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			try {
				c.setConnectTimeout(timeoutMs);
				c.setReadTimeout(timeoutMs);
				if (req.post) {
					c.setRequestMethod("POST");
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = c.getOutputStream();
					out.write(req.form.getBytes(StandardCharsets.UTF_8));
					out.close();
				}
				final int status = c.getResponseCode();
				if (status / 100 != 2)
					return new Runnable() {

						@Override
						public void run() {
							req.failed(status);
						}
					};
				InputStream in = c.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					body.write(buf, 0, n);
				in.close();
				return req.read(new JsonReader().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)));
			} finally {
				c.disconnect();
			}
		} catch (IOException | RuntimeException e) {
			return new Runnable() {

				@Override
				public void run() {
					req.failed(-1);
				}
			};
		}
	}
}
