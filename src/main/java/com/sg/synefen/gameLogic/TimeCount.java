/*
 * Counts down on its own thread and writes the remaining time back into a Clock. In whole-second
 * mode it ticks every 1000 ms; in the Clock's three-value mode it ticks every 10 ms in hundredths
 * of a second. When the count reaches zero it reloads from loopTime. In hundredths mode it first
 * calls the other() hook; in seconds mode it raises MyData.gameData power by one, up to its
 * maximum, and sets MyMainMenu.powerAdd.
 */
package com.sg.synefen.gameLogic;

import com.sg.synefen.gameLogic.scene.MyMainMenu;

public class TimeCount implements Runnable{
	public static class Clock{
		private int min;
		private int second;
		
		private boolean isMilli;
		private int millisecond;
		
		
		public Clock(int min, int second){
			super();
			this.min = min;
			this.second = second;
		}
		/**
		 * Turns on hundredths mode, so millisecond counts hundredths: 1 min 2 s 50 becomes 6250
		 * ticks.
		 */
		public Clock(int min, int second,int millisecond){
			super();
			this.min = min;
			this.second = second;
			
			this.millisecond = millisecond;
			this.isMilli = true;
		}
		
		public int getMillisecond() {
			return millisecond;
		}
		
		public int getMin() {
			return min;
		}
		public int getSecond() {
			return second;
		}
		public boolean isMilli() {
			return isMilli;
		}
		
		public void setMilli(boolean isMilli) {
			this.isMilli = isMilli;	
		}
		public void setMillisecond(int millisecond) {
			this.millisecond = millisecond;
		}
		public void setMin(int min) {
			this.min = min;
		}
		public void setSecond(int second) {
			this.second = second;
		}
		
		
	}
	
	private Clock clock;
	private long time;// 剩余计时(秒, 毫秒模式下为1/100秒)
	private int sleepTime;// 每一次沉睡的时间

	private long loopTime;// 这个是自定义的循环播放的时间
	
	/**
	 * Volatile, so a setStop call from another thread is seen by the run loop.
	 */
	private volatile boolean stop;
	
	public TimeCount(Clock clock, long loopTime) {
		super();
		this.clock = clock;
		
		if (!clock.isMilli()) {
			// For example, 2 min 5 s gives 125 ticks.
			this.time = clock.getMin() * 60 + clock.getSecond();
			this.setSleepTime(1000);
		} else {
			this.time = clock.getMin() * 60 * 100 + clock.getSecond() * 100 + clock.getMillisecond();
			this.setSleepTime(10);
		}
		
		this.stop = false;
		this.setLoopTime(loopTime);
	}
	
	
	public long getLoopTime() {
		return loopTime;
	}
	public int getSleepTime() {
		return sleepTime;
	}
	public Clock getTime() {
		return clock;
	}
	public boolean isStop() {
		return stop;
	}
	/**
	 * Empty hook, called only in hundredths mode when the count reaches zero; subclasses override
	 * it.
	 */
	public void other() {}
	public void run() {
		while (true) {
			try {
				
				// The sleep runs even while stopped, so stopping pauses the count but does not end
				// the thread.
				Thread.sleep(sleepTime);
				
				if (!stop) {

					time-=1;
					if (clock.isMilli()) {
						
						// 6250 ticks shows 1 min 2 s 50, and minutes wrap past 59 because of the %
						// 60.
						clock.setMin((int) (time / 100 / 60) % 60);
						clock.setSecond((int) time/100 % 60);
						clock.setMillisecond((int) time % 100);
						
						if (time <= 0) {
							
							// 计时完成
							other();
							
							// loopTime is in seconds, so it is scaled to hundredths.
							time = loopTime * 100;				
						}
						
					} else {
						
						clock.setMin((int) (time / 60) % 60);
						clock.setSecond((int) time % 60);
						
						if (time <= 0) {
							time = loopTime;
							
							// Adds one power only while below the maximum.
							if (MyData.gameData.getPower() < MyData.gameData.getPowerMax())
								MyData.gameData.setPower(MyData.gameData.getPower() + 1);
							
							// 刷新界面
							MyMainMenu.powerAdd = true;
						}

					}

					
				}
				
				
			}catch (InterruptedException e) {
				// An interrupt is only printed and the loop goes on, because run has no exit.
				e.printStackTrace();
			}
		}
	}
	public void setLoopTime(long loopTime){
		this.loopTime=loopTime;
	}
	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}
	public void setStop(boolean stop) {
		this.stop = stop;
	}
}
