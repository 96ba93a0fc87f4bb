package com.sg.synefen.gameLogic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.animation.GSimpleAnimation;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.gameLogic.MyData.BGData;
import com.sg.synefen.gameLogic.MyData.BGElement;

/**
 * 地图背景: the background strips of a run, built from one entry of bg.json (index 0 is the space
 * map). Each element is laid out loopNum times, loopLength apart, with its top-left at (x, y);
 * with a loopTime above 0 every copy moves loopLength left over loopTime and jumps back, so the
 * strip scrolls without a seam.
 */
public class MyMapBackground extends GGroupEx {
	private int id;

	/** Reads every background of bg.json into MyData.bgData. */
	public void loadData() {
		MyData.loadBG("bg");
	}

	/** Builds background index; free() the old one first. */
	public void init(int index) {
		id = index;
		BGData bg = MyData.bgData.get(index);
		for (BGElement e : bg.bgElement) {
			for (int i = 0; i < e.loopNum; i++) {
				float x = e.x + i * e.loopLength;
				Actor a;
				if (e.type == 0) {
					a = new MyImage(GAssetsManager.getTextureAtlas(bg.textureAtlas).findRegion(e.imageName), x, e.y,
							0);
				} else {
					// Animations stand on their bottom centre.
					GAnimationManager.load(bg.animationPack);
					a = new GSimpleAnimation(bg.animationPack, e.imageName);
					a.setPosition(x + a.getWidth() / 2, e.y + a.getHeight());
				}
				if (e.loopTime > 0)
					a.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-e.loopLength, 0, e.loopTime),
							Actions.moveBy(e.loopLength, 0))));
				addActor(a);
			}
		}
	}

	public int getId() {
		return id;
	}

	/**
	 * Removes the strips only: the group keeps its actions and its place on the layer, because a
	 * background change calls free() and init() from an action running on this group.
	 */
	@Override
	public void free() {
		clearChildren();
	}

	/** Removes the strips, the actions and the group itself from its layer. */
	public void freeMapbg() {
		clear();
		remove();
	}
}
