package com.elmefen.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.elmefen.sdk.debug.debug;

/**
 * Stand-in for the payment/platform SDK (not available here). It answers every payment unpaid
 * through the registered Handler, sends "get_support" when the Handler is registered, asks
 * "exit_game" with a yes/no dialog and only logs the other requests. Messages carry a JSON String
 * in obj; what 0 is a success or confirmation, what 1 a failure or cancel.
 */
public class Sdk {
	/** The methods this stand-in supports, sent with get_support. */
	static final String[] SUPPORT = { "exit_game", "pause_game", "more_game" };
	static Activity activity;
	static Handler handler;

	public static void init(Activity a) {
		activity = a;
	}

	public static void registerHandler(Handler h) {
		handler = h;
		try {
			JSONObject json = new JSONObject().put("method", "get_support");
			for (String s : SUPPORT)
				json.append("data", s);
			answer(0, json);
		} catch (JSONException e) {
			debug.out("get_support " + e);
		}
	}

	/** Every payment is refused: no purchase is ever granted by the stand-in. */
	public static void pay(String payCode, int fee, String action, String itemName, String confirm) {
		debug.out("pay " + payCode + " " + fee + " " + itemName + ": unpaid");
		try {
			JSONObject data = new JSONObject().put("order", "").put("id", payCode)
					.put("fee_id", payCode).put("item_name", itemName);
			answer(1, new JSONObject().put("method", "pay_result").put("data", data));
		} catch (JSONException e) {
			debug.out("pay " + e);
		}
	}

	public static void req(String request) {
		debug.out("req " + request);
		try {
			final String method = new JSONObject(request).getString("method");
			if ("exit_game".equals(method)) {
				// the game asks on its GL thread; a dialog needs the UI thread
				activity.runOnUiThread(new Runnable() {
					public void run() {
						new AlertDialog.Builder(activity).setMessage("exit?").setCancelable(false)
								.setPositiveButton("yes", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface d, int w) {
										answerMethod(0, method);
									}
								}).setNegativeButton("no", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface d, int w) {
										answerMethod(1, method);
									}
								}).show();
					}
				});
			}
		} catch (JSONException e) {
			debug.out("req " + e);
		}
	}

	static void answerMethod(int what, String method) {
		try {
			answer(what, new JSONObject().put("method", method));
		} catch (JSONException e) {
			debug.out(method + " " + e);
		}
	}

	static void answer(int what, JSONObject json) {
		if (handler != null)
			handler.sendMessage(handler.obtainMessage(what, json.toString()));
	}

	public static void onPause() {
		debug.out("onPause");
	}

	public static void onResume() {
		debug.out("onResume");
	}

	public static void close() {
		debug.out("close");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		debug.out("onActivityResult " + requestCode + " " + resultCode);
	}
}
