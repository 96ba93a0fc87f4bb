package com.sg.synefen.core.util;

/**
 * What the game asks of its platform (payment, statistics, memory, version, screenshots...).
 * Android sets AndroidPay in GMain.payInter.
 */
public interface PayInterface {
	/** Starts the purchase of payIndex; the platform answers through GMessage. */
	void send(int payIndex);

	/** Sends a statistics event. */
	void updateSpend(String event);

	long getAvailMemory();

	String getVersion();

	void pause();

	void exit();

	void TencentSDK(int code);

	/** A screenshot was saved at path. */
	void refreshPNG(String path);

	void FriendsRank();

	void getName();

	void loading360();

	void moreGame();

	void WDJAdvertisement(int code);

	void about();

	void updateScore();

	void goToForum(int type);

	void Compensation();

	boolean canSendAgain();
}
