package com.sg.welnotia;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import static org.mockito.Mockito.mock;

import android.os.Looper;

import org.robolectric.Robolectric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.GMain;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.scene.MyLoadAssets;
import com.sg.synefen.gameLogic.scene.MySwitch;

/** Helpers of the Robolectric tests of the Android shell. */
public final class Shell {
	/** Starts MainActivity as Android does: create, start, resume, and the main looper idle. */
	public static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs what waits on the Android UI thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The game's save data as MyLoadAssets loads it on the GL thread (tables, then record 0). */
	public static void loadGameData() {
		MyData.loadRoleData("role");
		MyData.loadMountData("mount");
		MyData.loadPetData("pet");
		MyData.loadGameData();
	}

	/**
	 * What GMain.create and MyLoadAssets leave on the GL thread, which never runs under Robolectric:
	 * a GL and its surface (mocked here: shaders compile, calls do nothing, no extensions), the
	 * stage, the tips font, the save data.
	 */
	public static void gameLoaded() {
		Gdx.graphics = mock(Graphics.class);
		if (Gdx.gl == null) {
			GL20 gl = HeadlessGdx.mockGL();
			Gdx.gl = Gdx.gl20 = gl;
		}
		GStage.init(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		if (MyLoadAssets.tipsFont == null)
			MyLoadAssets.tipsFont = new BitmapFont(true);
		loadGameData();
	}

	/** Starts the game that the shell hands to libGDX, on this thread, from the loading screen to the main menu. */
	public static GMain toMainMenu(MainActivity activity) {
		gameLoaded();
		MySwitch.isOperatorsLOGO = MySwitch.isCompanyLOGO = false;
		GMain game = (GMain) activity.getApplicationListener();
		game.create();
		for (int i = 0; i < 2000 && game.getScreen() != GMain.mainMenu; i++) {
			// a save that has done the tutorial
			if (game.getScreen() == GMain.loadAssets)
				MyData.gameData.setTeach(true);
			game.render();
			runPosted(activity);
		}
		game.render();
		return game;
	}

	/** Runs what the shell handed to Gdx.app.postRunnable, as the GL thread does before a frame. */
	public static void runPosted(MainActivity activity) {
		Array<Runnable> posted = new Array<Runnable>();
		synchronized (activity.getRunnables()) {
			posted.addAll(activity.getRunnables());
			activity.getRunnables().clear();
		}
		for (Runnable r : posted)
			r.run();
	}

	/** Runs r on a thread of its own, as the game's GL thread calls the shell, and waits for it. */
	public static void onGameThread(final Runnable r) throws Exception {
		final Throwable[] thrown = new Throwable[1];
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					r.run();
				} catch (Throwable e) {
					thrown[0] = e;
				}
			}
		}, "GLThread stand-in");
		t.start();
		t.join(10000);
		if (thrown[0] != null)
			throw new AssertionError("on the game thread", thrown[0]);
	}

	/** What System.out printed from new Printed() to text(). */
	public static final class Printed {
		private final PrintStream out = System.out;
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		public Printed() {
			try {
				System.setOut(new PrintStream(bytes, true, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}

		public String text() {
			System.setOut(out);
			try {
				String s = bytes.toString("UTF-8");
				out.print(s);
				return s;
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private Shell() {
	}
}
