package com.sg.synefen.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * The device keys: each screen registers one listener in init(); GStage hands it the released
 * keys.
 */
public class GDevice {
	private static GDeviceKeyListener listener;
	private static int[] customKeys;

	public static abstract class GDeviceKeyListener {
		private final boolean catchBack;
		private final boolean catchMenu;

		/** Whether the listener takes the BACK key and the MENU key from the system. */
		public GDeviceKeyListener(boolean catchBack, boolean catchMenu) {
			this.catchBack = catchBack;
			this.catchMenu = catchMenu;
		}

		public abstract void runBackKey();

		public abstract void runMenuKey();

		/** One of the custom keys given to setDeviceKeyListener was released. */
		public abstract void runCustomKey(int keyCode);
	}

	/** Replaces the listener; customKeys are the further keys it receives through runCustomKey. */
	public static void setDeviceKeyListener(int[] customKeys, GDeviceKeyListener l) {
		GDevice.customKeys = customKeys;
		listener = l;
		Gdx.input.setCatchKey(Keys.BACK, l.catchBack);
		Gdx.input.setCatchKey(Keys.MENU, l.catchMenu);
	}

	/** Called by GStage when a key is released; true when the listener took it. */
	static boolean keyUp(int keyCode) {
		if (listener == null)
			return false;
		if (keyCode == Keys.BACK && listener.catchBack) {
			listener.runBackKey();
			return true;
		}
		if (keyCode == Keys.MENU && listener.catchMenu) {
			listener.runMenuKey();
			return true;
		}
		for (int key : customKeys) {
			if (key == keyCode) {
				listener.runCustomKey(keyCode);
				return true;
			}
		}
		return false;
	}
}
