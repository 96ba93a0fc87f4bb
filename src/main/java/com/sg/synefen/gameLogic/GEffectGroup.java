package com.sg.synefen.gameLogic;

import com.sg.synefen.core.util.GGroupEx;

/**
 * 特效组: a group holding particle sprites. It is not transformed unless a caller turns
 * transform on before scaling or rotating it.
 */
public class GEffectGroup extends GGroupEx {
	public GEffectGroup() {
		setTransform(false);
	}
}
