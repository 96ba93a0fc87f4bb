package com.sg.synefen.core.util;

import java.util.Comparator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The one stage: a fixed logical size stretched over the screen, y axis down, with one GGroupEx
 * per GLayer in the root, back to front. Keys go to the stage's actors, then to the GDevice
 * listener, then to the current screen.
 */
public class GStage {
	/** Reset by the rank around the boss death; not read here. */
	public static float bossDeathDelta;
	/** Reset by the rank around the boss death; not read here. */
	public static float delayTime;

	private static Stage stage;
	private static final GGroupEx[] layers = new GGroupEx[GLayer.values().length];

	/** Builds the stage of width x height and makes it the input processor. */
	public static void init(int width, int height) {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, width, height);
		stage = new Stage(new StretchViewport(width, height, camera)) {
			@Override
			public boolean keyDown(int keyCode) {
				boolean handled = super.keyDown(keyCode);
				Screen screen = GDirectedGame.currentScreen();
				if (screen instanceof GScreen)
					handled |= ((GScreen) screen).gKeyDown(keyCode);
				return handled;
			}

			@Override
			public boolean keyUp(int keyCode) {
				boolean handled = super.keyUp(keyCode);
				handled |= GDevice.keyUp(keyCode);
				Screen screen = GDirectedGame.currentScreen();
				if (screen instanceof GScreen)
					handled |= ((GScreen) screen).gKeyUp(keyCode);
				return handled;
			}
		};
		for (GLayer layer : GLayer.values()) {
			layers[layer.ordinal()] = new GGroupEx();
			stage.addActor(layers[layer.ordinal()]);
		}
		Gdx.input.setInputProcessor(stage);
	}

	public static Stage getStage() {
		return stage;
	}

	public static GGroupEx getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	/** Removes actor from that layer; null does nothing. */
	public static void removeActor(GLayer layer, Actor actor) {
		if (actor != null)
			getLayer(layer).removeActor(actor);
	}

	/** Removes every actor of the layer. */
	public static void clearLayer(GLayer layer) {
		getLayer(layer).clearChildren();
	}

	/** Removes every actor of every layer and unpauses the layers. */
	public static void clearAllLayers() {
		for (GGroupEx layer : layers) {
			layer.clearChildren();
			layer.setPause(false);
		}
	}

	public static void sort(Group group, Comparator<Actor> comparator) {
		group.getChildren().sort(comparator);
	}

	/** One frame of the stage: act, then draw. */
	static void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	static void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}
}
