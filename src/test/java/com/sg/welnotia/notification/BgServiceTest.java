/*
 * Tests BgService's scheduling of daily notifications, the firing of one such notification, and
 * the boot broadcast that starts the service. Timers are counted as live threads whose names start
 * with Timer-, the prefix java.util.Timer gives its threads, so each scheduled timer adds one
 * thread. The first test reads the printed calendarOrder lines to check the hour and day of each
 * first run. The second takes a daily notification's listener by reflection, drives it from a
 * timer due two seconds ahead, and inspects the notification it posts.
 */
package com.sg.welnotia.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sg.welnotia.MainActivity;
import com.sg.welnotia.Shell;
import com.zwmobi.welnotia.dangle.R;

/** BgService's daily notifications (java.util.Timer) and the boot receiver that starts it. */
@RunWith(RobolectricTestRunner.class)
public class BgServiceTest {
	@Test
	public void schedulesFourDailyNotifications() {
		// Counted first, because Timer threads from other tests in the same process may still be
		// alive.
		int timers = timerThreads();
		Shell.Printed printed = new Shell.Printed();
		Robolectric.buildService(BgService.class).create().startCommand(0, 1);
		String out = printed.text();
		assertEquals(timers + 4, timerThreads());
		// TimerManager prints each first run; it is today, or tomorrow once the hour has passed
		Matcher m = Pattern.compile("calendarOrder:\\w+ \\w+ (\\d+) (\\d\\d):(\\d\\d):(\\d\\d)").matcher(out);
		Set<Integer> hours = new HashSet<Integer>();
		Calendar now = Calendar.getInstance();
		Calendar tomorrow = (Calendar) now.clone();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		while (m.find()) {
			int day = Integer.parseInt(m.group(1)), hour = Integer.parseInt(m.group(2));
			hours.add(hour);
			assertEquals("00:00", m.group(3) + ":" + m.group(4));
			// An hour later than the current one falls today, and the current or an earlier hour
			// falls tomorrow. For example, at 18:30 the 21 and 22 runs are today and the 12 and 18
			// runs are tomorrow.
			assertEquals(m.group(), hour > now.get(Calendar.HOUR_OF_DAY) ? now.get(Calendar.DAY_OF_MONTH)
					: tomorrow.get(Calendar.DAY_OF_MONTH), day);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(12, 18, 21, 22)), hours);
		// a later start in the same process (the service restarts itself when destroyed) adds none
		Robolectric.buildService(BgService.class).create().startCommand(0, 2);
		assertEquals(timers + 4, timerThreads());
	}

	@Test
	public void aFiredTimerPostsTheNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the service's first start is schedulesFourDailyNotifications' own: this one is only created
		BgService service = Robolectric.buildService(BgService.class).create().get();
		// a timer of the same kind, due in two seconds, fires the listener of a daily notification
		Field tm = MessageNotifi.class.getDeclaredField("tm");
		Field listener = TimerManager.class.getDeclaredField("timerListener");
		tm.setAccessible(true);
		listener.setAccessible(true);
		// Constructing a MessageNotifi for hour 12 builds its TimerManager, and only that timer's
		// listener is used below.
		Object daily = tm.get(new MessageNotifi(service, 12, service.nameList, service.contentList));
		Calendar due = Calendar.getInstance();
		due.add(Calendar.SECOND, 2);
		// The hour, minute and second two seconds from now, so the listener fires on the timer's
		// thread shortly after.
		TimerManager timer = new TimerManager(due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE), due.get(Calendar.SECOND));
		timer.setListener((TimerManager.TimerListener) listener.get(daily));
		timer.begin();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls for up to ten seconds, in 100 ms steps, until the notification appears.
		for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++)
			Thread.sleep(100);

		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = shadowOf(nm).getNotification(0);
		assertNotNull(n);
		ShadowNotification sn = shadowOf(n);
		// Ticker and title carry the same name from nameList, and the text comes from contentList.
		assertTrue(Arrays.asList(service.nameList).contains(n.tickerText.toString()));
		assertEquals(n.tickerText.toString(), sn.getContentTitle().toString());
		assertTrue(Arrays.asList(service.contentList).contains(sn.getContentText().toString()));
		assertEquals(R.drawable.icon, n.icon);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, tap.getAction());
		assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));
		// Exactly these two flags are set on the intent that opens the launcher activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, tap.getFlags());
	}

	@Test
	public void bootStartsBgService() {
		Application app = RuntimeEnvironment.getApplication();
		// Limited to this package, so only the app's own boot receiver gets it.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		Shell.idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals(BgService.class.getName(), started.getComponent().getClassName());
	}

	private static int timerThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Timer-") && t.isAlive())
				n++;
		return n;
	}
}
