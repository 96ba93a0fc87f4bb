/*
 * Checks, for each hour of the day, that a TimerManager's first run date is the next occurrence of
 * that hour at minute and second zero, and that it lies in the future.
 */
package com.sg.welnotia.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class TimerManagerTest {

	/** Each daily hour falls today while it is still ahead, and on the next day once it has passed. */
	@Test
	public void firstRunIsTheNextComingOccurrenceOfTheHour() throws Exception {
		Field dateField = TimerManager.class.getDeclaredField("date");
		dateField.setAccessible(true);
		for (int hour = 0; hour < 24; hour++) {
			Calendar now = Calendar.getInstance();
			// The first run date is private and read by reflection.
			Date first = (Date) dateField.get(new TimerManager(hour, 0, 0));
			Calendar today = (Calendar) now.clone();
			today.set(Calendar.HOUR_OF_DAY, hour);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			Calendar expected = (Calendar) today.clone();
			// If the hour at :00:00 has already passed today, one day is added. For example, at
			// 09:15, hour 9 moves to tomorrow and hour 10 stays today.
			if (now.after(today))
				expected.add(Calendar.DAY_OF_MONTH, 1);
			// Compared in whole seconds, so any difference in the milliseconds of the two times
			// does not matter.
			assertEquals(expected.getTimeInMillis() / 1000, first.getTime() / 1000);
			assertTrue(first.after(now.getTime()));
		}
	}
}
