/*
 * The Android entry point. It starts the libGDX game, sets up the static links the game uses (the
 * pay bridge, the name dialog, the SDK interface) and fills MySwitch with device, channel and
 * network data. It then initializes analytics and the payment SDK. The SDK answers through
 * ClientHander, whose JSON callbacks report payment results and feature support back to the game.
 * me and sdkInterface are static, and other classes read them once onCreate has run.
 */
package com.sg.welnotia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.synefen.GMain;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.gameLogic.GDialog;
import com.sg.synefen.gameLogic.scene.MyLoading;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MySwitch;
import com.sg.synefen.gameLogic.scene.SDKInterface;
import com.sg.welnotia.notification.BgService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.elmefen.sdk.Sdk;
import com.elmefen.sdk.debug.debug;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class MainActivity extends AndroidApplication {
	static SDKInterface sdkInterface;
	static MainActivity me;
	Sdk sdk;
	public static final String SDK_PAYEND_ACTION = "com.elmefen.sdk.test_pay";
	
	public static String getChannel(){//读取控制下载渠道
		// The channel string is read as a property from a bundled file. If loading fails, the
		// method returns null, and callers such as getChannelByte would then fail on it.
		InputStream inStream = GRes.openFileHandle("songgeChannel.txt").read();
		Properties props = new Properties();
		try {
			props.load(inStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(inStream);
		}
		return props.getProperty("songgeChannel");
	}
	
	private byte getChannelByte(){//获取渠道对应的值
		String[] ss = getChannel().split("_");
		
		// The channel number is the part after the last underscore, so "x_12" gives 12. The byte
		// cast wraps values above 127; for example, 300 becomes 44.
		return (byte)Integer.parseInt(ss[ss.length - 1]);
	}
	
	public static boolean isHaveInternet(Context context) {//判断网络连接
		boolean netstate = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// Any exception, such as a missing service, is swallowed, and the method reports no
			// network.
			if (info != null && info.isConnected()) {
				netstate = true;
			}
			
		} catch (Exception e) {
		}
		return netstate;
	}
	
	private void pushMessage(){//启动推送服务
		Intent pushService = new Intent(me,BgService.class);
		startService(pushService);
	}
	
	public static void refreshPNG(String s){//通知媒体库扫描截图
		me.runOnUiThread(new Runnable() { public void run() {// 截图在游戏线程，Toast须在UI线程
		Intent intent2=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f=new File(s);
		Uri uri=Uri.fromFile(f);
		intent2.setData(uri);
		me.sendBroadcast(intent2);
		Toast.makeText(me, "截图成功，已保存在手机相册中。", Toast.LENGTH_SHORT).show();
		}});
	}
	
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {

		super.onActivityResult(arg0, arg1, arg2);
		Sdk.onActivityResult(arg0, arg1, arg2);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		// me is assigned before initialize and AndroidPay, because both the game and AndroidPay
		// may reach MainActivity.me.
		me = this;
		initialize(new GMain(), cfg);
		GMain.payInter = new AndroidPay(me);
		// The dialog reads sdkInterface when it is called, so assigning sdkInterface a few lines
		// later is fine as long as no name request comes before onCreate finishes.
		MyMainMenu.dialog = new GDialog() {
			public void setName() {
				sdkInterface.setName();
			}
		};
		pushMessage();
		sdkInterface = new SDKMessage(this);
		/** 设备ID */
		TelephonyManager phoneManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with an empty string turns a null device id into the string "null" rather
		// than leaving a null.
		MySwitch.tmDevice = ""+phoneManager.getDeviceId();
		/** 设备型号 */
		MySwitch.tmSerial = ""+android.os.Build.MODEL;
		MySwitch.channel = getChannelByte();
		MySwitch.isNetwork = isHaveInternet(me);
		// isStatistics is set to true right before it is tested, so the analytics block always
		// runs.
		MySwitch.isStatistics = true;
		if(MySwitch.isStatistics){
			UMGameAgent.init(this);
			UMGameAgent.setDebugMode(true);
			MobclickAgent.updateOnlineConfig(this);
			UMGameAgent.onProfileSignIn(Settings.Secure.getString(getContext().getContentResolver(),Settings.Secure.ANDROID_ID));
		}
		Sdk.init(this);
		// Responses from the SDK arrive at ClientHander and go through the switch below.
		Sdk.registerHandler(new ClientHander());
		
	}
	
	/**
	 * This handler is created when the class loads and acts only on what=0. AndroidPay also posts
	 * what=1 and what=2, which fall through here.
	 */
	public static Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int SMSWhat = (Integer) msg.obj;
				sdkInterface.sendMessage(SMSWhat);
				break;
			}
		}
	};
	
	protected void onDestroy() {
		super.onDestroy();
		Sdk.close();
	}

	protected void onPause() {

		// The SDK is paused before the game, and resumed after it in onResume, so the SDK's
		// lifetime stays inside the game's.
		Sdk.onPause();
		super.onPause();
		
	}

	protected void onResume() {

		super.onResume();
		Sdk.onResume();
		
		UMGameAgent.onResume(this);
	}
	
	class ClientHander extends Handler {
		String orderId,Id,fee_id,item_name;

		public void handleMessage(Message resp) {
			debug.out((new StringBuilder()).append(
					"client receive from server: ").append((String) resp.obj)
					.toString());
			JSONObject jso;
			String ob = (String) resp.obj;
			try{
				jso= new JSONObject(ob);
				// what=0 carries success-type callbacks. For pay_result, the order fields are kept
				// on this handler and the game is told the payment succeeded.
				if(resp.what==0){
					String method = jso.getString("method");
					if ("pay_result".equals(method)) {
						orderId = jso.getJSONObject("data").getString("order");
						Id = jso.getJSONObject("data").getString("id");
						fee_id = jso.getJSONObject("data").getString("fee_id");
						item_name = jso.getJSONObject("data").getString("item_name");
						GMessage.sendSuccess();
					}else if ("get_support".equals(method)) {
						String sp = jso.getJSONArray("data")
								.toString();
						// A feature counts as supported when its name appears anywhere in the JSON
						// text of the data array.
						MySwitch.isMoreGame = sp.indexOf("more_game") != -1;
						MySwitch.isExitGame = sp.indexOf("exit_game") != -1;
					}else if("exit_game".equals(method)){
						Gdx.app.exit();
						// System.exit runs after Gdx.app.exit, so the process ends at once rather
						// than waiting for the game loop to stop.
						System.exit(0);
					}
				}else{
					String method = jso.getString("method");
					if("exit_game".equals(method)){
						MyLoading.isPause = false;
						MySwitch.isSDKRanking=true;
					}else if("pay_result".equals(method)){
						GMessage.sendFail();
					}
				}
			}catch(Exception e){
				debug.out((new StringBuilder()).append(
						"sdk on receive").append(e)
.toString());
			}
			
		}

		ClientHander() {
			super();
		}
	}

}
