/*
 * Computes the next occurrence of a time of day in the constructor. begin() then runs the listener
 * at that moment and every 24 hours after, on the timer's own thread. setListener must be called
 * before the first run, because the task calls the listener without a check.
 */
package com.sg.welnotia.notification;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
	 */
	private static final int PERIOD_DAY = 24 * 60 * 60 * 1000;
	private TimerTask task = null;

	private Timer timer = null;
	private Calendar calendarNow = null;
	private Calendar calendarOrder = null;
	private TimerListener timerListener;
	

	public TimerManager(int hour,int minute,int second) {
		task = new TimerTask() {
			@Override
			public void run() {
				System.out.println("calendarNow:" + calendarNow.getTime());
				timerListener.toDO();
			}
		};
		
		timer = new Timer();
		calendarNow = Calendar.getInstance();
		calendarOrder = (Calendar)calendarNow.clone();
		calendarOrder.set(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), 
				calendarNow.get(Calendar.DAY_OF_MONTH), 
				hour,
				minute,
				second);
		// 今天的时间点已过，则从明天开始
		if (calendarNow.after(calendarOrder)) {
			// Example: constructed at 19:30 with hour 18, today's 18:00 is already past, so the
			// first run is tomorrow at 18:00.
			calendarOrder.add(Calendar.DAY_OF_MONTH, 1);
		}
		date = calendarOrder.getTime();
		System.out.println("calendarNow:" + calendarNow.getTime());
		System.out.println("calendarOrder:" + calendarOrder.getTime());
		System.out.println("time:" + date);
	}

	/**
	 * Field initializers run before the constructor body whatever their position in the source, so
	 * this null is set first and then replaced in the constructor.
	 */
	private Date date = null;

	public void begin() {
		System.out.println("begin schedule");
		// With schedule (not scheduleAtFixedRate), each period is measured from when the previous
		// run actually started, so a late run shifts all later ones.
		timer.schedule(task, date, PERIOD_DAY);
	}
	public interface TimerListener{
		public void toDO();
	}
	public void setListener(TimerListener listener){
		timerListener = listener;
	}
}
