/*
 * Connects the game's PayInterface calls to Android. Some calls post messages to
 * MainActivity.handler, some call SdkReq or the SDK interface, one logs an analytics event through
 * Umeng, and others read device data through MainActivity.me. Many methods have empty bodies.
 */
package com.sg.welnotia;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sg.synefen.core.util.PayInterface;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付接口类
 */
public class AndroidPay implements PayInterface {

	public Context context;

	public AndroidPay(Context context) {
		this.context = context;
	}

	public void FriendsRank() {
	}

	public long getAvailMemory() {// 获取android当前可用内存大小

		// The method uses MainActivity.me, not the stored context, so MainActivity.onCreate must
		// have run first. The result is in bytes.
		ActivityManager am = (ActivityManager) MainActivity.me
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo mi = new MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	public void getName() {
		MainActivity.sdkInterface.setName();
	}

	public String getVersion() {// 获取软件版本描述

		PackageManager manager;
		PackageInfo info = null;
		manager = MainActivity.me.getPackageManager();
		try {
			info = manager.getPackageInfo(MainActivity.me.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			// If the package lookup throws, the method returns an empty string instead of a
			// version name.
			return "";
		}
		return info.versionName;
	}

	public void loading360() {
	}

	public void moreGame() {
		SdkReq.moreGame();
	}

	public void pause() {
		SdkReq.pauseGame();
	}

	/**
	 * The call passes straight to MainActivity.refreshPNG, which moves the work onto the UI
	 * thread.
	 */
	public void refreshPNG(final String s) {

		MainActivity.refreshPNG(s);
	}

	public void send(int SMSName) {
		// This posts what=0 with the SMS code as obj. The handler unboxes obj as an Integer and
		// forwards it to sdkInterface.sendMessage.
		MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(0,
				SMSName));
	}

	public void TencentSDK(int code) {
	}

	public void WDJAdvertisement(int code) {
	}

	public void about() {
		// Message what=2 has no case in MainActivity.handler, so that handler takes no action on
		// it.
		MainActivity.handler.sendMessage(MainActivity.handler
				.obtainMessage(2));

	}

	public void updateScore() {
	}

	public void exit() {
		// The what=1 message is also unhandled by MainActivity.handler. The step that acts here is
		// SdkReq.exitGame.
		MainActivity.handler.sendMessage(MainActivity.handler
				.obtainMessage(1));
		SdkReq.exitGame();
	}

	public void goToForum(int type) {
	}

	public void Compensation() {
	}

	public void updateSpend(String str) {
		// The string is passed as the Umeng event id.
		MobclickAgent.onEvent(context, str);
	}

	public boolean canSendAgain() {
		return false;
	}
}
