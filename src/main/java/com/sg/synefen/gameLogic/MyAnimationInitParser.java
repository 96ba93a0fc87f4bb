package com.sg.synefen.gameLogic;

import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.animation.GSimpleAnimation;

/**
 * The game's set-up of an animation (GMain installs it). Pets, bosses, chests and the red packet
 * (MyPetSprite) hit with the whole frame they show, relative to their centre/feet point. Roles
 * keep the hit area their constructor sets; pooled objects get theirs from getInstance.
 */
public class MyAnimationInitParser implements GAnimationManager.GAnimationInitParser {

	@Override
	public void parse(GSimpleAnimation target, String animationName) {
		if (target instanceof MyPetSprite) {
			((MyPetSprite) target).setArea(-target.getWidth() / 2, -target.getHeight(), target.getWidth(),
					target.getHeight());
		}
	}
}
