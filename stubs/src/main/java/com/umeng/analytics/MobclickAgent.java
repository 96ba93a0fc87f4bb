package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics library (not available here): logs each call.
 */
public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
		System.out.println("[analytics] updateOnlineConfig");
	}

	public static void onEvent(Context context, String event) {
		System.out.println("[analytics] onEvent " + event);
	}
}
