package com.sg.synefen.gameLogic.scene;

/**
 * 平台SDK接口，由Android端的SDKMessage实现
 */
public interface SDKInterface {
	/** 设置本版本的开关(MySwitch) */
	void changeSwitch();

	/** 初始化SDK */
	void initSDK();

	/** 发起计费点type的支付 */
	void sendMessage(int type);

	/** 登录界面 */
	void loaginGUI();

	/** 设置昵称 */
	void setName();
}
