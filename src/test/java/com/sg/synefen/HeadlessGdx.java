/*
 * Builds one shared headless libGDX application for all tests in the JVM and swaps in a mocked GL
 * and a spied Graphics of fixed size. init must run before any game code touches Gdx; later calls
 * return at once. mockGL makes shader compilation and program linking report success so
 * shader-building code can run without a GPU.
 */
package com.sg.synefen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test helper: one headless libGDX application per JVM, with a mocked GL20 whose shaders compile
 * and link, and a 848x480 screen. Game code then runs on the test thread; runnables posted with
 * Gdx.app.postRunnable run on {@link #runPosted()}.
 */
public final class HeadlessGdx {
	public static GL20 gl;
	private static HeadlessApplication app;

	/**
	 * Synchronized with the null check, so concurrent or repeated calls build the application only
	 * once per JVM.
	 */
	public static synchronized void init() {
		if (app != null)
			return;
		// The mock is set before the application is built, so code run during its creation sees
		// it, and set again at the end so the final values are the mock whatever happened in
		// between.
		gl = mockGL();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		// A negative update rate means no rendering, so the application never renders on its own
		// thread.
		cfg.updatesPerSecond = -1;
		// create() runs on the application's own thread; the latch makes init wait up to 10 s for
		// it before replacing Gdx.graphics.
		CountDownLatch created = new CountDownLatch(1);
		app = new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				created.countDown();
			}
		}, cfg);
		try {
			if (!created.await(10, TimeUnit.SECONDS))
				throw new IllegalStateException("headless create() not called");
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// A spy keeps every real headless Graphics call except the four sizes, which report an
		// 848x480 screen.
		Graphics graphics = spy(Gdx.graphics);
		doReturn(848).when(graphics).getWidth();
		doReturn(480).when(graphics).getHeight();
		doReturn(848).when(graphics).getBackBufferWidth();
		doReturn(480).when(graphics).getBackBufferHeight();
		Gdx.graphics = graphics;
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	/** A GL20 whose calls do nothing, except that shaders compile and programs link. */
	public static GL20 mockGL() {
		GL20 gl = mock(GL20.class);
		// Ids start at 1 because GL treats 0 as "no object", which shader code would read as a
		// failed create.
		final AtomicInteger ids = new AtomicInteger(1);
		Answer<Integer> nextId = new Answer<Integer>() {

			@Override
			public Integer answer(InvocationOnMock invocation) {
				return ids.getAndIncrement();
			}
		};
		Answer<Void> success = new Answer<Void>() {

			@Override
			public Void answer(InvocationOnMock invocation) {
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
				return null;
			}
		};
		when(gl.glCreateShader(anyInt())).thenAnswer(nextId);
		when(gl.glCreateProgram()).thenAnswer(nextId);
		// Only the compile and link status queries are answered; other glGet calls leave the
		// caller's buffer untouched.
		doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		return gl;
	}

	/** Runs what was handed to Gdx.app.postRunnable. */
	public static void runPosted() {
		// Runs the queued runnables on the calling thread.
		app.executeRunnables();
	}

	private HeadlessGdx() {
	}
}
