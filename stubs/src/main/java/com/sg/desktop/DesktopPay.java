package com.sg.desktop;

import com.badlogic.gdx.Gdx;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.PayInterface;

/**
 * Stand-in for the phone's payment and platform interface on the desktop: every payment is
 * answered unpaid, so no purchase is ever granted; the other members do what a desktop can (free
 * memory of the JVM, the app's version, logging).
 */
public class DesktopPay implements PayInterface {
	private static void log(String s) {
		System.out.println("[pay] " + s);
	}

	public void send(int payIndex) {
		log("send " + payIndex + ": unpaid");
		GMessage.sendFail();
	}

	public void updateSpend(String event) {
		log("event " + event);
	}

	public long getAvailMemory() {
		Runtime r = Runtime.getRuntime();
		return r.maxMemory() - r.totalMemory() + r.freeMemory();
	}

	public String getVersion() {
		return "1.0";
	}

	public void pause() {
		log("pause");
	}

	public void exit() {
		Gdx.app.exit();
	}

	public void TencentSDK(int code) {
		log("TencentSDK " + code);
	}

	public void refreshPNG(String path) {
		log("screenshot saved: " + path);
	}

	public void FriendsRank() {
		log("FriendsRank");
	}

	public void getName() {
		log("getName");
	}

	public void loading360() {
		log("loading360");
	}

	public void moreGame() {
		log("moreGame");
	}

	public void WDJAdvertisement(int code) {
		log("WDJAdvertisement " + code);
	}

	public void about() {
		log("about");
	}

	public void updateScore() {
		log("updateScore");
	}

	public void goToForum(int type) {
		log("goToForum " + type);
	}

	public void Compensation() {
		log("Compensation");
	}

	public boolean canSendAgain() {
		return false;
	}
}
