package com.umeng.analytics.game;

import android.content.Context;

/**
 * Stand-in for the game analytics library (not available here): logs each call.
 */
public class UMGameAgent {
	private static void log(String s) {
		System.out.println("[analytics] " + s);
	}

	public static void init(Context context) {
		log("init");
	}

	public static void setDebugMode(boolean debug) {
		log("setDebugMode " + debug);
	}

	public static void onProfileSignIn(String id) {
		log("onProfileSignIn " + id);
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void finishLevel(String level) {
		log("finishLevel " + level);
	}

	public static void failLevel(String level) {
		log("failLevel " + level);
	}

	public static void use(String item, int number, double price) {
		log("use " + item + " " + number + " " + price);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}
}
