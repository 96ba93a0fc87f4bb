package com.sg.synefen.core.util;

/**
 * The stage layers, back to front: GStage adds one group per constant in this order, so a later
 * layer draws above an earlier one.
 */
public enum GLayer {
	bottom, map, sprite, button, ui, top, particle, most
}
