/*
 * Checks that GStage draws its layers in order, adding actors to three layers and recording the
 * order in which they are drawn.
 */
package com.sg.synefen.core.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.HeadlessGdx;

public class GStageTest {

	@BeforeClass
	public static void startGdx() {
		HeadlessGdx.init();
		GStage.init(848, 480);
	}

	@Test
	public void actorOfAHigherLayerDrawsAboveTheLowerLayers() {
		List<String> drawn = new ArrayList<String>();
		// Added from the highest layer to the lowest, so the order drawn can only come from the
		// layers, not from insertion order.
		GStage.addToLayer(GLayer.most, recorder("most", drawn));
		GStage.addToLayer(GLayer.top, recorder("top", drawn));
		GStage.addToLayer(GLayer.map, recorder("map", drawn));
		GStage.getStage().draw();
		assertEquals(Arrays.asList("map", "top", "most"), drawn);
	}

	/** An actor that notes its name when drawn. */
	private static Actor recorder(final String name, final List<String> drawn) {
		return new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				drawn.add(name);
			}
		};
	}
}
