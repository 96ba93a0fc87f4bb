/*
 * Holds one PK match record as plain values: everything is fixed by the constructor and read back
 * through getters. The settled flag is the only value that can change afterwards, through
 * setResult. The record time is kept as separate month, day, hour, minute and second ints rather
 * than one timestamp.
 */
package com.sg.synefen.gameLogic.scene;

/**
 * 一条PK记录，保存在MyGameData的pkTitle里
 */
public class PkInformation {
	// 对手名字
	private String opName;
	// 是否胜利
	private boolean win;
	// 对手分数
	private int opScore;
	// 对手距离
	private int opLength;
	// 对手头像id(从1开始)
	private int headId;
	// 胜利奖励
	private int winRward;
	// 结果是否已结算
	private boolean result;
	// 自己的分数
	private int myScore;
	// 自己的距离
	private int myLength;
	// 记录时间
	private int month, day, hour, min, second;
	// 等待结果的秒数
	private int waitTime;

	/**
	 * Arguments map one to one onto the fields in declaration order; nothing is checked, so a
	 * headId below 1 or a negative waitTime is stored as given.
	 */
	public PkInformation(String opName, boolean win, int opScore, int opLength, int headId, int winRward,
			boolean result, int myScore, int myLength, int month, int day, int hour, int min, int second,
			int waitTime) {
		this.opName = opName;
		this.win = win;
		this.opScore = opScore;
		this.opLength = opLength;
		this.headId = headId;
		this.winRward = winRward;
		this.result = result;
		this.myScore = myScore;
		this.myLength = myLength;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.second = second;
		this.waitTime = waitTime;
	}

	public String getOpName() {
		return opName;
	}

	public boolean isWin() {
		return win;
	}

	public int getOpScore() {
		return opScore;
	}

	public int getOpLength() {
		return opLength;
	}

	public int getHeadId() {
		return headId;
	}

	public int getWinRward() {
		return winRward;
	}

	public boolean isResult() {
		return result;
	}

	/**
	 * The only mutator, so holders of a record can mark it settled in place while every other
	 * value stays as constructed.
	 */
	public void setResult(boolean result) {
		this.result = result;
	}

	public int getMyScore() {
		return myScore;
	}

	public int getMyLength() {
		return myLength;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	public int getSecond() {
		return second;
	}

	public int getWaitTime() {
		return waitTime;
	}
}
