/*
 * Holds global feature switches as public static fields that other classes read directly. For
 * example, isStatistics controls whether the quest panel reports button events through
 * GMain.payInter.updateSpend. No method sets or resets these values here, so they keep their
 * initial values until some other code assigns them. Any change is seen at once by every reader.
 */
package com.sg.synefen.gameLogic.scene;

/**开关
 */
public class MySwitch {
	public static boolean isOperatorsLOGO = true;//运营商LOGO开关
	public static boolean isCompanyLOGO = true;//公司LOGO的开关
	public static boolean is360 = false;//360的开关
	public static boolean isBuyTiYanLiBao = true;//购买体验礼包

	public static String aboutString = "游戏名称：中韩梦之队（勇闯首尔）\n游戏类型：跑酷类\n开发公司：示例网络科技有限公司\n客服电话：4000000000";
	public static String aboutString1 = "\n客服邮箱：service@studio.example\n客服QQ:10000"+"\nqq群：20000";
	public static String aboutString2 = "\n微信公众号:“示例精品游戏”";
	
	public static boolean isMoreGame = true;//更多游戏
	public static boolean isExitGame = false;// 退出游戏开关
	public static boolean isPauseGame = false;// 暂停游戏开关
	public static boolean isMusic = false;// 背景音乐开关
	public static boolean isMusicSet =false;//音乐是否可以设置(显示音乐开启图标)
	public static boolean isAdvertisement = false;//广告开关
	public static boolean isLoading = false;//读取特效
	/**
	 * When true, the claim, VIP claim and tutorial-stage presses in the quest panel each send a
	 * labelled event through updateSpend.
	 */
	public static boolean isStatistics = true;//统计开关
	public static boolean isSDKRanking = false;//SDK排行榜
	public static boolean isBPBATM = false;//广告平台
	public static boolean isDXSDK = false;//电信计费
	public static boolean isYDUser = false;//移动用户
	public static boolean isYDjd = false;//给移动用户极光
	public static boolean isCloseGameBack = false;//手机返回退出游戏
	public static boolean isAddTenLibao = false;//设置添加送10个金币礼包
	public static boolean isCompensation = false;//可以补发
	public static boolean isWDJ = false;//对接豌豆荚
	public static boolean isActiveLiBao = false;//是否激活限时礼包
	public static boolean isGGLiBaoShow = false;//是否打开概率显示
	public static boolean isNotice = true;//是否打开公告
	public static boolean isAGSDK = false;//安购广告
	public static boolean isMMSDK = true;//是否打开MM计费服务
	public static boolean is4Sdk = false;//计费SDK
	public static boolean isXiaoMi = false;//小米SDK 
	public static boolean isXiaoMiJD = false;//加极光
	public static boolean isOppo = false;//是否使用OPPO的SDK计费
	public static boolean isNotice2 = false;//是否显示OPPO SDK的计费须知界面
	public static boolean isBaidu = true;//百度SDK
	public static boolean isYYLB = false;//是否显示摇摇乐角色礼包弹窗界面
	public static boolean isRanking = false;//是否打开排行榜系统
	public static String tmDevice = "aaa";
	public static String tmSerial = "aaa";
	
	public static byte channel = 1;
	public static boolean isNetwork = true; //是否连接成功
	
	/**电信SDK*/
	public static boolean isDX = false;
	/**金立SDK*/
	public static boolean isJinLi = false;
	/**小米平台计费*/
	public static boolean isXiaoMiPlat = false;
	/**华为取消MM计费*/
	public static boolean isHuaWei = false;
	/**MM计费*/
	public static boolean isMM = false;
}
