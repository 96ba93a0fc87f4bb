/*
 * Robolectric tests of MainActivity: its start, the messages the SDK sends to the handler it
 * registered, and the calls the game makes on GMain.payInter. Game-side calls run on a separate
 * thread through Shell.onGameThread. Replies posted to the main looper run only when Shell.idle is
 * called, so each check follows an idle. answer reads Sdk's private static handler to deliver a
 * JSON message as the SDK would. Printed captures the SDK and analytics log lines that several
 * tests match.
 */
package com.sg.welnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.elmefen.sdk.Sdk;
import com.sg.synefen.GCheckGame;
import com.sg.synefen.GMain;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.scene.MyLoading;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MySwitch;
import com.sg.welnotia.notification.BgService;

/** MainActivity under Robolectric: its start, and the jobs the SDK and the game ask of it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startSetsPaymentSwitchesChannelAndDeviceAndStartsBgService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A fixed device id on the telephony shadow, checked below to have been copied into
		// MySwitch.tmDevice.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
		// Each switch is set opposite to what the start should leave, so every assertion below
		// shows a change made by the start and not a leftover value.
		MySwitch.isOppo = MySwitch.is360 = MySwitch.isAdvertisement = true;
		MySwitch.isBuyTiYanLiBao = MySwitch.isCompanyLOGO = false;
		MySwitch.isOperatorsLOGO = true;
		MySwitch.isPauseGame = MySwitch.isStatistics = false;
		MySwitch.channel = 1;
		MySwitch.tmDevice = MySwitch.tmSerial = "aaa";
		MySwitch.isNetwork = false;
		GMain.payInter = null;
		MyMainMenu.dialog = null;

		MainActivity activity = Shell.start();

		assertSame(activity, MainActivity.me);
		assertSame(activity, Gdx.app);
		assertTrue(GMain.payInter instanceof AndroidPay);
		assertNotNull(MyMainMenu.dialog);
		assertTrue(MainActivity.sdkInterface instanceof SDKMessage);
		assertFalse(MySwitch.isOppo || MySwitch.is360 || MySwitch.isAdvertisement || MySwitch.isOperatorsLOGO);
		assertTrue(MySwitch.isBuyTiYanLiBao && MySwitch.isCompanyLOGO && MySwitch.isPauseGame);
		assertTrue(MySwitch.isStatistics);
		// songgeChannel.txt in the apk's assets: songgeChannel=default_0
		assertEquals("default_0", MainActivity.getChannel());
		// The channel goes from 1 to 0, matching the default_0 channel string.
		assertEquals(0, MySwitch.channel);
		assertEquals("860000000000017", MySwitch.tmDevice);
		// tmSerial takes the device model in place of the aaa it was given.
		assertEquals(Build.MODEL, MySwitch.tmSerial);
		// getDeviceId needs READ_PHONE_STATE, which the install grants below target 23
		assertEquals(22, app.getApplicationInfo().targetSdkVersion);
		assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
		assertTrue(MySwitch.isNetwork);
		// The start also launches BgService. The next service recorded by the application shadow
		// is that one.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(BgService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void getSupportSetsTheMoreGameAndExitSwitches() throws Exception {
		MySwitch.isMoreGame = false;
		MySwitch.isExitGame = false;
		Shell.start();
		// the stand-in sends get_support (exit_game, pause_game, more_game) once the handler is registered
		assertTrue(MySwitch.isMoreGame);
		assertTrue(MySwitch.isExitGame);

		// A later get_support with only pause_game turns both switches off, so each reply sets
		// them from its own list instead of adding to earlier ones.
		answer(0, "{\"method\":\"get_support\",\"data\":[\"pause_game\"]}");
		assertFalse(MySwitch.isMoreGame);
		assertFalse(MySwitch.isExitGame);
		// more_game alone sets only isMoreGame, leaving isExitGame off.
		answer(0, "{\"method\":\"get_support\",\"data\":[\"more_game\"]}");
		assertTrue(MySwitch.isMoreGame);
		assertFalse(MySwitch.isExitGame);
	}

	@Test
	public void moreGamesButtonOfTheMenuFollowsTheSdkSupport() throws Exception {
		MainActivity activity = Shell.start();
		// Runs the game on the test thread until the main menu is up, where the more button is
		// built.
		GMain game = Shell.toMainMenu(activity);
		assertNotNull(GStage.getLayer(GLayer.bottom).findActor("more"));

		answer(0, "{\"method\":\"get_support\",\"data\":[\"exit_game\"]}");
		// The menu reads the switch when its screen is set, so the button is gone only after
		// setScreen.
		game.setScreen(GMain.mainMenu);
		assertNull(GStage.getLayer(GLayer.bottom).findActor("more"));
	}

	@Test
	public void exitGameResumesWhenCancelled() throws Exception {
		Shell.start();
		// Paused, with SDK ranking off, beforehand, so the values after the cancel show the
		// dialog's cancel changed both.
		MyLoading.isPause = true;
		MySwitch.isSDKRanking = false;
		// MyRank.exitGame calls it on the GL thread (the back key)
		Shell.onGameThread(new Runnable() {

			@Override
			public void run() {
				GMain.payInter.exit();
			}
		});
		// The exit dialog is shown from the UI thread, so the looper must be idled before the
		// dialog can be found.
		Shell.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// the positive button quits the process (System.exit): only the cancel is clicked
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shell.idle();
		assertFalse(MyLoading.isPause);
		assertTrue(MySwitch.isSDKRanking);
	}

	@Test
	public void paymentReachesTheSdkAndOnlyAPaidAnswerGrants() throws Exception {
		Shell.start();
		Shell.gameLoaded();
		// The starting count: an unpaid answer must leave it unchanged, and a paid one must raise
		// it by 20.
		int diamonds = MyData.gameData.getDiamond();

		// the game asks on its GL thread; the SDK answers on the UI thread
		Shell.Printed printed = new Shell.Printed();
		Shell.onGameThread(new Runnable() {

			@Override
			public void run() {
				GMessage.send(GMessage.PP_DiamondCompensation1);
			}
		});
		Shell.idle();
		String out = printed.text();
		// The printed line shows the payment request reached the SDK and was answered unpaid.
		assertTrue(out, out.contains("[sdk] pay 004 200 钻石x20: unpaid"));
		assertTrue(out, out.contains("\"method\":\"pay_result\""));
		assertTrue(out, out.contains("[analytics] onEvent 购买_钻石x20_失败"));
		assertEquals(diamonds, MyData.gameData.getDiamond());
		// isCanSend is true again after the failed payment, so the game can send its next message.
		assertTrue(GMessage.isCanSend);

		// a paid answer, made here: the stand-in never answers paid
		answer(0, new JSONObject().put("method", "pay_result").put("data", new JSONObject().put("order", "T1")
				.put("id", "004").put("fee_id", "004").put("item_name", "钻石x20")).toString());
		// The paid answer names item 004, the same item the game asked for, and adds its 20
		// diamonds.
		assertEquals(diamonds + 20, MyData.gameData.getDiamond());
		// saved to record 0: a new load reads it back
		Shell.loadGameData();
		assertEquals(diamonds + 20, MyData.gameData.getDiamond());
	}

	@Test
	public void screenshotRefreshScansTheFileAndShowsItsToast() throws Exception {
		Shell.start();
		// A path in the app's files directory. The file is never created, and the scan broadcast
		// and toast still follow.
		final String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png").getPath();
		Shell.onGameThread(new Runnable() {

			@Override
			public void run() {
				GMain.payInter.refreshPNG(path);
			}
		});
		Shell.idle();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast is taken, as earlier ones may have been sent by the start.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File(path)), scan.getData());
		assertEquals("截图成功，已保存在手机相册中。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkRomSwitchesFluencyOnForLowMemoryOnly() {
		Shell.start();
		Shell.loadGameData();
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

		// 1 GiB available leaves fluency off.
		mi.availMem = 1024L * 1024 * 1024;
		shadowOf(am).setMemoryInfo(mi);
		MyData.gameData.setFluency(false);
		GCheckGame.checkRom();
		assertFalse(MyData.gameData.isFluency());

		// One byte under 246579200 available turns fluency on.
		mi.availMem = 246579200L - 1;
		shadowOf(am).setMemoryInfo(mi);
		GCheckGame.checkRom();
		assertTrue(MyData.gameData.isFluency());
		assertEquals("1.0", GCheckGame.getVersion());
	}

	@Test
	public void pauseMoreGameAnalyticsAndLifecycleReachTheSdk() throws Exception {
		// Built directly instead of through Shell.start, so the controller can drive the later
		// lifecycle steps.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Shell.Printed printed = new Shell.Printed();
		Shell.onGameThread(new Runnable() {

			@Override
			public void run() {
				GMain.payInter.pause();
				GMain.payInter.moreGame();
				GMain.payInter.about();
				GMain.payInter.updateSpend("test_event");
			}
		});
		Shell.idle();
		// Pause, resume, pause, stop and destroy in turn. The pattern below expects the SDK and
		// analytics lines in that order, ending with close.
		controller.pause().resume().pause().stop().destroy();
		String out = printed.text();
		assertTrue(out, out.contains("[sdk] req {\"method\":\"pause_game\""));
		assertTrue(out, out.contains("[sdk] req {\"method\":\"more_game\""));
		assertTrue(out, out.contains("[analytics] onEvent test_event"));
		assertTrue(out, out.matches("(?s).*\\[sdk\\] onPause.*\\[sdk\\] onResume.*\\[analytics\\] onResume.*\\[sdk\\] onPause.*\\[sdk\\] close.*"));
	}

	/** Sends what an SDK would send to the handler the shell registered, and lets the UI thread run it. */
	static void answer(int what, String json) throws Exception {
		// Sdk keeps the handler in a private static field, set when the shell registers it.
		// Reflection reads it so the test can post to it directly.
		Field f = Sdk.class.getDeclaredField("handler");
		f.setAccessible(true);
		Handler h = (Handler) f.get(null);
		// what and the JSON string become the message's what and obj, and the idle that follows
		// runs the handler on the main looper.
		h.sendMessage(h.obtainMessage(what, json));
		Shell.idle();
	}
}
