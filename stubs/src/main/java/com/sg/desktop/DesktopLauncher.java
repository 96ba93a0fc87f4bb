package com.sg.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sg.synefen.GMain;

/**
 * Stand-in for the phone's screen: starts the game on libGDX's desktop backend in an 848x480
 * window, with the payment interface of {@link DesktopPay}. The assets are on the class path.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		GMain.payInter = new DesktopPay();
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("dangle");
		cfg.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		cfg.setForegroundFPS(60);
		new Lwjgl3Application(new GMain(), cfg);
	}
}
