/*
 * Runs in-game purchases keyed by the PP_ codes. send stores the code in payIndex and passes it to
 * GMain.payInter, or grants the purchase at once through sendSuccess when no payment interface is
 * installed. The payment side then reports back through sendSuccess or sendFail, and both read the
 * shared payIndex, so send must run first. sendSuccess adds the price to the player's daily and
 * total spend, grants the contents through MyData.gameData, refreshes the menu or rank screens,
 * shows a hint and saves record 0.
 */
package com.sg.synefen.core.util;

import com.badlogic.gdx.graphics.Color;
import com.sg.synefen.GMain;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyMount;
import com.sg.synefen.gameLogic.MyRole;
import com.sg.synefen.gameLogic.scene.MyLoadAssets;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MyRank;
import com.sg.synefen.gameLogic.scene.MySwitch;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Calendar;

public class GMessage {
	public interface AndroidMessage {
		void send();
	}
	public static boolean isShowPayCg = true;
	public static boolean isShowPay = false;
	/**
	 * Codes 0 to 36 double as positions in BUY_INFO, BUY_NAME and BUY_PRICE, so a new code needs
	 * an entry at the same position in each. The plain, RANK and GG variants of one pack share
	 * text; they differ in which screen sendSuccess updates after crediting.
	 */
	public static final byte PP_TYGIFTS = 0;// 体验礼包
	public static final byte PP_DIAMOND1 = 1;
	public static final byte PP_DIAMOND2 = 2;
	public static final byte PP_DIAMOND3 = 3;
	public static final byte PP_DIAMOND4 = 4;
	public static final byte PP_DIAMOND5 = 5;
	public static final byte PP_DIAMOND6 = 6;
	public static final byte PP_GIFTSone = 7;
	public static final byte PP_GIFTStwo = 8;
	public static final byte PP_GIFTSoneRANK = 9;
	public static final byte PP_GIFTStwoRank = 10;
	public static final byte PP_GIFTSoneGG = 11;
	public static final byte PP_GIFTStwoGG = 12;
	public static final byte PP_ROLEMAXmbys = 13;
	public static final byte PP_ROLEMAXsl = 14;
	public static final byte PP_ROLEMAXbly = 15;
	public static final byte PP_ROLEMAXytds = 16;
	public static final byte PP_ZUOJIMAXgttq = 17;
	public static final byte PP_ZUOJIMAXlosw = 18;
	public static final byte PP_ROLEMAXRANK = 19;
	public static final byte PP_TeHuiLibao = 20;// 特惠礼包
	public static final byte PP_TeHuiLibaoRANK = 21;
	public static final byte PP_TeHuiLibaoGG = 22;
	public static final byte PP_DiamondCompensation1 = 23;
	public static final byte PP_DiamondCompensation2 = 24;
	public static final byte PP_DiamondCompensation3 = 25;
	public static final byte PP_DiamondCompensation4 = 26;
	public static final byte pp_TYLBCompensation = 27;
	public static final byte PP_TYGIFTSGG = 28;
	public static final byte PP_TYGIFTSRank = 29;
	public static final byte PP_WeiXinLiBao = 30;// 微信礼包
	public static final byte PP_GGHuoDongLiBao = 31;
	public static final byte PP_GGVIP = 32;
	public static final byte PP_GGRoles = 33;
	public static final byte PP_GGMounts = 34;
	public static final byte PP_FIVETEEN = 35;// 15元礼包
	public static final byte PP_FIVETEEN_RANK = 36;

	/**
	 * Rebuilt on each send that passes the isCanSend check, after the payment call has returned.
	 */
	public static String orderId;
	/**
	 * Set by send and read by sendSuccess and sendFail to pick the price, name, hint text and
	 * switch case; it stays 0 (PP_TYGIFTS) until the first send.
	 */
	public static int payIndex;
	/**
	 * Used as the start of the success hint, with any granted extras appended. MySwitch.isHuaWei
	 * and isYYLB are read once, when the class loads, so those flags must be set before GMessage
	 * is first touched.
	 */
	public static final String[] BUY_INFO = {
			"25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2",
			"获得20钻石",
			(MySwitch.isHuaWei ? "获得55钻石" : "获得65钻石"),
			"获得180钻石",
			"获得255钻石",
			"获得900钻石",
			"获得2480钻石",
			"88钻,8888金,10能量5终极冲刺5护盾5生命接力",
			"钻石x250,金币x5000",
			"88钻,8888金,10能量5终极冲刺5护盾5生命接力",
			"钻石x250,金币x5000",
			"88钻,8888金,10能量5终极冲刺5护盾5生命接力",
			"钻石x250,金币x5000",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"100钻,3000金币,能量x5",
			"100钻,3000金币,能量x5",
			"100钻,3000金币,能量x5",
			"获得20钻石",
			(MySwitch.isHuaWei ? "获得55钻石" : "获得65钻石"),
			"获得180钻石",
			"获得255钻石",
			"25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2",
			"25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2",
			"25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2",
			"100钻,3000金币,5能量",
			"88钻,8888金,10能量5终极冲刺5护盾5生命接力",
			"开通VIP特权!",
			"获得奥特曼大礼包！",
			"获得坐骑大礼包！",
			"150钻,5000金,5能量5终极冲刺5护盾2生命接力",
			"150钻,5000金,5能量5终极冲刺5护盾2生命接力" };
	/**
	 * Used in statistics event names; for example, a failed PP_DIAMOND3 purchase reports
	 * "购买_钻石x180_失败".
	 */
	public static final String[] BUY_NAME = {
			MySwitch.isYYLB ? "一元礼包" : "体验礼包",
			"钻石x20",
			(MySwitch.isHuaWei ? "钻石x55" : "钻石x65"),
			"钻石x180",
			"钻石x255",
			"钻石x900",
			"钻石x2480",
			"电眼男神礼包",
			"瀚堡包礼包",
			"电眼男神礼包",
			"瀚堡包礼包",
			"电眼男神礼包",
			"瀚堡包礼包",
			"强力升级",
			"强力升级",
			"强力升级",
			"强力升级",
			"强力升级",
			"强力升级",
			"强力升级",
			"特惠礼包",
			"特惠礼包",
			"特惠礼包",
			"钻石x20",
			(MySwitch.isHuaWei ? "钻石x55" : "钻石x65"),
			"钻石x180",
			"钻石x255",
			MySwitch.isYYLB ? "一元礼包" : "体验礼包",
			MySwitch.isYYLB ? "一元礼包" : "体验礼包",
			MySwitch.isYYLB ? "一元礼包" : "体验礼包",
			"微信礼包",
			"电眼男神礼包",
			"VIP特权",
			"奥特曼大礼包",
			"坐骑大礼包",
			"风之子礼包",
			"风之子礼包" };

	/**
	 * Added to both the daily and the total spend on success. With MySwitch.isHuaWei set,
	 * PP_DIAMOND2 adds 5 and grants 55 diamonds; otherwise it adds 6 and grants 65.
	 */
	public static final int[] BUY_PRICE = { (MySwitch.isHuaWei ? 5 : 6), 2,
			(MySwitch.isHuaWei ? 5 : 6), 15, 20, 68, 168, 15, 25, 15, 30, 15,
			30, 30, 30, 30, 30, 30, 30, 30, 10, 10, 10, 2,
			(MySwitch.isHuaWei ? 5 : 6), 15, 20, (MySwitch.isHuaWei ? 5 : 6),
			(MySwitch.isHuaWei ? 5 : 6), (MySwitch.isHuaWei ? 5 : 6),
			(MySwitch.isHuaWei ? 5 : 6), 15, 8, 20, 15, 15, 15 };
	public static final int[] BUY_PRICE_UUC = { 100, 200, 600, 1500, 2000,
			6800, 16800, 2500, 3000, 2500, 3000, 2500, 3000, 3000, 3000, 3000,
			3000, 3000, 3000, 3000, 1000, 1000, 1000, 200, 600, 1500, 2000, 100,
			100, 100, 600, 2500, 600, 2000, 1500 };

	/**
	 * Sentence-form version of each purchase's contents, in the same PP_ order as BUY_INFO.
	 */
	public static final String[] BUY_INFO2 = {
			"获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。",
			"获得20钻石。",
			(MySwitch.isHuaWei ? "获得55钻石。" : "获得65钻石。"),
			"获得180钻石。",
			"获得255钻石。",
			"获得900钻石。",
			"获得2480钻石。",
			"获得钻石x88,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。",
			"获得钻石x250,金币x5000。",
			"获得钻石x88,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。",
			"获得钻石x250,金币x5000。",
			"获得钻石x88,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。",
			"获得钻石x250,金币x5000。",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"升20级！获得3000金币！",
			"获得钻石x100,金币x3000,能量x5。",
			"获得钻石x100,金币x3000,能量x5。",
			"获得钻石x100,金币x3000,能量x5。",
			"获得20钻石。",
			(MySwitch.isHuaWei ? "获得55钻石。" : "获得65钻石。"), "获得180钻石。", "获得255钻石。",
			"获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。",
			"获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。",
			"获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。",
			"获得钻石x100,金币x3000,能量x5。", "获得钻石x88,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。",
			"开通VIP特权!",
			"获得奥特曼大礼包！",
			"获得坐骑大礼包！",
			"获得钻石x150,金币x5000,能量x5,终极冲刺x5,护盾x5,生命接力x2。",
			"获得钻石x150,金币x5000,能量x5,终极冲刺x5,护盾x5,生命接力x2。" };

	/**
	 * These three public, non-final tables follow the PP_ order too. For example, position 1
	 * (PP_DIAMOND1) holds "TOOL3", "002" and "003". Some payCode entries are empty strings.
	 */
	public static String[] payString = { "TOOL9", "TOOL3", "TOOL4", "TOOL5",
			"TOOL6", "钻石x900", "钻石x2480", "TOOL2", "TOOL1", "TOOL2", "TOOL1",
			"TOOL2", "TOOL1", "强力升级", "强力升级", "强力升级", "强力升级", "强力升级",
			"强力升级", "强力升级", "特惠礼包", "特惠礼包", "特惠礼包", "TOOL3", "TOOL4",
			"TOOL5", "TOOL6", "TOOL9", "TOOL9", "TOOL9", "微信礼包", "TOOL2", "TOOL10",
			"奥特曼大礼包", "坐骑大礼包", "TOOL11", "TOOL11" };
	public static String[] payCodeLT = { "009", "002", "003", "005", "006",
			"钻石x900", "钻石x2480", "007", "008", "007", "008", "007", "008",
			"强力升级", "强力升级", "强力升级", "强力升级", "强力升级", "强力升级", "强力升级",
			"特惠礼包", "特惠礼包", "特惠礼包", "002", "003", "005", "006", "009",
			"009", "009", "微信礼包", "007", "010", "奥特曼大礼包", "坐骑大礼包", "011",
			"011" };
	public static String[] payCode = { "009", "003", "004", "005", "006", "",
			"", "002", "001", "002", "001", "002", "001", "", "", "", "", "",
			"", "", "", "", "", "004", "005", "006", "009", "009", "009",
			"007", "", "002", "010", "", "", "011", "011" };
	/**
	 * send does nothing while this is false; sendSuccess and sendFail both set it back to true
	 * when they finish.
	 */
	public static boolean isCanSend = true;
	private static int cost;

	public static int getCost() {
		return cost;
	}

	/**
	 * With no payment interface, the purchase completes inside this call. Example:
	 * send(PP_DIAMOND3) runs sendSuccess, which adds 15 to the spend totals and 180 diamonds, then
	 * shows "获得180钻石".
	 */
	public static void send(int index) {
		// Stored before the isCanSend check, so payIndex changes even when the request itself is
		// not sent.
		payIndex = index;
		if (isCanSend) {
			if (GMain.payInter != null) {
				GMain.payInter.send(index);
			} else {
				sendSuccess();
			}
			// order id: player name followed by the current date and time and a random suffix
			orderId = MyData.gameData.getPlayerName() + Calendar.getInstance().get(Calendar.YEAR) + 
						(Calendar.getInstance().get(Calendar.MONTH) + 1) + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
						+ Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + Calendar.getInstance().get(Calendar.MINUTE) +
						 Calendar.getInstance().get(Calendar.SECOND)+ Math.random();
		}
	}

	/**
	 * Undoes waiting screens after a declined or failed payment. Only the five rank-screen codes
	 * notify MyRank; other codes change no game data here.
	 */
	public static void sendFail() {
			switch (payIndex) {
			case PP_GIFTSoneRANK:
			case PP_GIFTStwoRank:
			case PP_TeHuiLibaoRANK:
			case PP_TYGIFTSRank:
			case PP_FIVETEEN_RANK:
				MyRank.me.buyLiBaoFail();
				break;
			}
			// Same condition as at the end of sendSuccess, so a run waiting on the PP_GIFTSone or
			// PP_GIFTSoneGG pack starts whether the payment fails or succeeds.
			if (MyMainMenu.isCaseB && (payIndex == PP_GIFTSone
					|| payIndex == PP_GIFTSoneGG)) {
				MyMainMenu.me.beginRun();
			}
			if (MySwitch.isStatistics) {
				GMain.payInter.updateSpend("购买_" + BUY_NAME[payIndex] + "_失败");
			}
			// Reopens send for the next purchase.
			isCanSend = true;
	}

	/**
	 * Credits the purchase chosen by payIndex. Shared steps come before and after the switch; each
	 * case adds only its own contents and screen updates. Grants that unlock a role or mount once
	 * append ",name" to message, and message then extends the hint.
	 */
	public static void sendSuccess() {
			// Spend is counted before the contents are granted, and it is counted for every code,
			// even those without a case below.
			MyData.gameData.setDayPay(MyData.gameData.getDayPay() + BUY_PRICE[payIndex]);
			String message = "";
			// Reports the name, a UMGameAgent pay event with price and paySource, and a "购买_…_成功"
			// event.
			if(MySwitch.isStatistics){
				GMain.payInter.updateSpend(BUY_NAME[payIndex]);
				UMGameAgent.pay(BUY_PRICE[payIndex],BUY_NAME[payIndex],1,BUY_PRICE[payIndex],MyMainMenu.paySource);
				GMain.payInter.updateSpend("购买_" + BUY_NAME[payIndex] + "_成功");
			}
			MyData.gameData.setSpendRMB(MyData.gameData.getSpendRMB() + BUY_PRICE[payIndex]);
			// Codes with no case here, such as PP_ROLEMAXmbys through PP_ZUOJIMAXlosw, take only
			// the shared steps: spend, statistics, sound, hint and save.
			switch (payIndex) {
			// Unlocks roles 1 to 4 and saves medal entries 14 and 16. It removes the gift panel if
			// one is shown and clears the sale when saleID is 4.
			case PP_GGRoles:
				MyData.gameData.setRolePurchased_1(true);
				MyData.gameData.setRolePurchased_2(true);
				MyData.gameData.setRolePurchased_3(true);
				MyData.gameData.setRolePurchased_4(true);
				MyMainMenu.saveMedalData(14, 0);
				MyMainMenu.saveMedalData(16, 0);
				if(MyMainMenu.roleOrMountgift!=null)
					GStage.removeActor(GLayer.top, MyMainMenu.roleOrMountgift);
				if(MyMainMenu.saleID==4)
					MyMainMenu.me.clearSale();
				break;
			// Unlocks mounts 0 to 3 and saves medal entries 18, 20 and 22. The sale is cleared
			// only when saleID is 5.
			case PP_GGMounts:
				
				MyData.gameData.setMountPurchased_0(true);
				MyData.gameData.setMountPurchased_1(true);
				MyData.gameData.setMountPurchased_2(true);
				MyData.gameData.setMountPurchased_3(true);
				MyMainMenu.saveMedalData(18, 0);
				MyMainMenu.saveMedalData(20, 0);
				MyMainMenu.saveMedalData(22, 0);
				if(MyMainMenu.roleOrMountgift!=null)
					GStage.removeActor(GLayer.top, MyMainMenu.roleOrMountgift);
				if(MyMainMenu.saleID==5)
					MyMainMenu.me.clearSale();
				break;
			// Adds 150 diamonds, 5000 gold and 5 each of power, shield and death-fly, plus 2
			// relays. Role 4 is added to the hint only if it was not already owned, then the menu
			// bar is rebuilt.
			case PP_FIVETEEN: 
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 150);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				MyData.gameData.setPower(MyData.gameData.getPower() + 5);
				MyData.gameData.setShield(MyData.gameData.getShield() + 5);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 2);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly()+ 5);
				if (!MyData.gameData.isRolePurchased_4()) {
            		MyData.gameData.setRolePurchased_4(true);
            		message += ",风之子";
            	}
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			// Same contents as PP_FIVETEEN, but it reports to the rank screen instead of
			// rebuilding the menu bar.
			case PP_FIVETEEN_RANK:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 150);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				MyData.gameData.setPower(MyData.gameData.getPower() + 5);
				MyData.gameData.setShield(MyData.gameData.getShield() + 5);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 2);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly()+ 5);
				if (!MyData.gameData.isRolePurchased_4()) {
            		MyData.gameData.setRolePurchased_4(true);
            		message += ",风之子";
            	}
				MyRank.me.buyLibaoSuccess();
				break;
			// The compensation codes only add diamonds, with no screen refresh; the amounts match
			// PP_DIAMOND1 to PP_DIAMOND4.
			case PP_DiamondCompensation1:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 20);
				break;
			case PP_DiamondCompensation2:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + (MySwitch.isHuaWei ? 55 : 65));
				break;
			case PP_DiamondCompensation3:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 180);
				break;
			case PP_DiamondCompensation4:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 255);
				break;
			// Each diamond pack removes the menu bar and builds a new one after changing the
			// total.
			case PP_DIAMOND1:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 20);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_DIAMOND2:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + (MySwitch.isHuaWei ? 55 : 65));
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_DIAMOND3:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 180);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_DIAMOND4:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 255);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_DIAMOND5:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 900);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_DIAMOND6:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 2480);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			// Grants one unlock at most. With isAddTenLibao set, mount 1 is granted if missing.
			// Otherwise role 2 is tried first, and role 1 only when role 2 is already owned.
			// Example: owning role 2 but not role 1 gives role 1 and ",小包".
			case PP_GIFTSone:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 88);
				MyData.gameData.setGold(MyData.gameData.getGold() + 8888);
				MyData.gameData.setPower(MyData.gameData.getPower() + 10);
				MyData.gameData.setShield(MyData.gameData.getShield() + 5);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 5);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 5);
				MyMainMenu.saveMedalData(9, 0);
				if (MySwitch.isAddTenLibao) {
					if (!MyData.gameData.isMountPurchased_1()) {
						MyMainMenu.me.buyMount(new MyMount(1, 1));
						MyMainMenu.saveMedalData(20, 0);
						MyData.gameData.setMountPurchased_1(true);
					}
				} else {
					if (!MyData.gameData.isRolePurchased_2()) {
						MyData.gameData.setRolePurchased_2(true);
						message += ",电眼男神";
						MyMainMenu.me.buyRoleSuccess(new MyRole(2, 1,0));
						MyData.gameData.setRoleSelectId(2);
						if(MyMainMenu.me.libaoTop!=null)
							GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
					} else if (!MyData.gameData.isRolePurchased_1()) {
						MyData.gameData.setRolePurchased_1(true);
						message += ",小包";
						MyMainMenu.me.buyRoleSuccess(new MyRole(1, 1,0));
						MyMainMenu.saveMedalData(14, 0);
						MyData.gameData.setRoleSelectId(1);
						if(MyMainMenu.me.libaoTop!=null)
							GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
						if (MyMainMenu.saleID == 4) {
							MyMainMenu.me.clearSale();
						}
					}
				}
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			// Grants the same contents as PP_GIFTSone without the menu-screen purchase calls, and
			// leaves the selected role unchanged.
			case PP_GIFTSoneRANK:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 88);
				MyData.gameData.setGold(MyData.gameData.getGold() + 8888);
				MyData.gameData.setPower(MyData.gameData.getPower() + 10);
				MyData.gameData.setShield(MyData.gameData.getShield() + 5);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 5);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 5);
				MyMainMenu.saveMedalData(9, 0);
				if (MySwitch.isAddTenLibao) {
					if (!MyData.gameData.isMountPurchased_1()) {
						MyMainMenu.saveMedalData(20, 0);
						MyData.gameData.setMountPurchased_1(true);
					}
				} else {
					if (!MyData.gameData.isRolePurchased_2()) {
						MyData.gameData.setRolePurchased_2(true);
						message += ",电眼男神";
					} else if (!MyData.gameData.isRolePurchased_1()) {
						MyData.gameData.setRolePurchased_1(true);
						message += ",小包";
						// After role 1 is granted from the rank screen, saleID is set to 5 while
						// mount 2 is not owned, and to 0 otherwise.
						if (!MyData.gameData.isMountPurchased_2()) {
							MyMainMenu.saleID = 5;
						} else {
							MyMainMenu.saleID = 0;
						}
					}
				}
				MyRank.me.buyLibaoSuccess();
				break;
			// Same grant as PP_GIFTSone. Unless MySwitch.isDXSDK is set, the gift panel is rebuilt
			// through initLibao1 rather than removed.
			case PP_GIFTSoneGG:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 88);
				MyData.gameData.setGold(MyData.gameData.getGold() + 8888);
				MyData.gameData.setPower(MyData.gameData.getPower() + 10);
				MyData.gameData.setShield(MyData.gameData.getShield() + 5);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 5);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 5);
				if (MySwitch.isAddTenLibao) {
					if (!MyData.gameData.isMountPurchased_1()) {
						MyMainMenu.me.buyMount(new MyMount(1, 1));
						MyMainMenu.saveMedalData(20, 0);
						MyData.gameData.setMountPurchased_1(true);
					}
				} else {
					if (!MyData.gameData.isRolePurchased_2()) {
						MyData.gameData.setRolePurchased_2(true);
						MyMainMenu.me.buyRoleSuccess(new MyRole(2, 1,0));
						MyData.gameData.setRoleSelectId(2);
						message += ",电眼男神";
						
						if(!MySwitch.isDXSDK)
							MyMainMenu.me.initLibao1(false, false);
						else if(MyMainMenu.me.libaoTop!=null)
							GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
					} else if (!MyData.gameData.isRolePurchased_1()) {
						MyData.gameData.setRolePurchased_1(true);
						MyMainMenu.me.buyRoleSuccess(new MyRole(1, 1,0));
						MyData.gameData.setRoleSelectId(1);
						message += ",小包";
						if(!MySwitch.isDXSDK)
							MyMainMenu.me.initLibao1(false, false);
						else if(MyMainMenu.me.libaoTop!=null)
							GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
						if (MyMainMenu.saleID == 4) {
							MyMainMenu.me.clearSale();
						}
					}
				}
				MyMainMenu.saveMedalData(9, 0);
				break;
			// Once roles 1 and 4 are both owned, this pack grants mount 1 and equips it. Otherwise
			// it unlocks whichever of roles 4 and 1 is missing.
			case PP_GIFTStwo:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 250);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				if (!MySwitch.isAddTenLibao) {
					if (MyData.gameData.isRolePurchased_1()&& MyData.gameData.isRolePurchased_4()) {
						if (!MyData.gameData.isMountPurchased_1()) {
							MyMainMenu.me.buyMount(new MyMount(1, 1));
							MyMainMenu.saveMedalData(20, 0);
							MyData.gameData.setMountPurchased_1(true);
							MyData.gameData.setMountSelectId(1);
							MyData.gameData.setTakeMount(true);
							message += ",冰霜之灵";
							if(MyMainMenu.me.libaoTop!=null)
								GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
						}
					} else {
						// The roles are packed so role1 is never null when anything was granted.
						// Example: neither owned gives role1 = role 4, role2 = role 1, select id 1
						// and ",风之子,小包". With only role 1 missing, role1 = role 1 and role2 stays
						// null.
						MyRole role1 = null, role2 = null;
						if (!MyData.gameData.isRolePurchased_4()) {
							MyData.gameData.setRolePurchased_4(true);
							role1 = new MyRole(4, 1,0);
							MyData.gameData.setRoleSelectId(4);
							message += ",风之子";
						}
						if (!MyData.gameData.isRolePurchased_1()) {
							MyData.gameData.setRolePurchased_1(true);
							if (role1 == null) {
								role1 = new MyRole(1, 1,0);
							} else {
								role2 = new MyRole(1, 1,0);
							}
							MyData.gameData.setRoleSelectId(1);
							message += ",小包";
						}
						MyMainMenu.me.buyRoleSuccess(role1, role2);
						if(MyMainMenu.me.libaoTop!=null)
							GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
					}
				}
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			// Same unlock rule as PP_GIFTStwo, but roles are only flagged as owned: no select id
			// change, no equipping of the mount, and no menu bar rebuild.
			case PP_GIFTStwoRank:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 250);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				if (!MySwitch.isAddTenLibao) {
					if (!MyData.gameData.isRolePurchased_1()|| !MyData.gameData.isRolePurchased_4()) {
						if (!MyData.gameData.isRolePurchased_1()) {
							MyData.gameData.setRolePurchased_1(true);
							message += ",小包";
						}
						if (!MyData.gameData.isRolePurchased_4()) {
							MyData.gameData.setRolePurchased_4(true);
							message += ",风之子";
						}
					} else if (!MyData.gameData.isMountPurchased_1()) {
						MyMainMenu.me.buyMount(new MyMount(1, 1));
						MyMainMenu.saveMedalData(20, 0);
						MyData.gameData.setMountPurchased_1(true);
						message += ",冰霜之灵";
					}
				}
				MyRank.me.buyLibaoSuccess();
				break;
			// Same as PP_GIFTStwo except that the menu bar is not rebuilt afterwards.
			case PP_GIFTStwoGG:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 250);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				if (!MySwitch.isAddTenLibao) {
					if (MyData.gameData.isRolePurchased_1()&& MyData.gameData.isRolePurchased_4()) {
						if (!MyData.gameData.isMountPurchased_1()) {
							MyMainMenu.me.buyMount(new MyMount(1, 1));
							MyMainMenu.saveMedalData(20, 0);
							MyData.gameData.setMountPurchased_1(true);
							MyData.gameData.setMountSelectId(1);
							MyData.gameData.setTakeMount(true);
							message += ",冰霜之灵";
							if(MyMainMenu.me.libaoTop!=null)
								GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
						}
					} else {
						MyRole role1 = null, role2 = null;
						if (!MyData.gameData.isRolePurchased_4()) {
							MyData.gameData.setRolePurchased_4(true);
							role1 = new MyRole(4, 1,0);
							MyData.gameData.setRoleSelectId(4);
							message += ",风之子";
						}
						if (!MyData.gameData.isRolePurchased_1()) {
							MyData.gameData.setRolePurchased_1(true);
							if (role1 == null) {
								role1 = new MyRole(1, 1,0);
							} else {
								role2 = new MyRole(1, 1,0);
							}
							MyData.gameData.setRoleSelectId(1);
							message += ",小包";
						}
						MyMainMenu.me.buyRoleSuccess(role1, role2);
						if(MyMainMenu.me.libaoTop!=null)
							GStage.removeActor(GLayer.top, MyMainMenu.me.libaoTop);
					}
				}
				break;
			// Marks the trial pack as bought and saves record 0 before clearing the top layer. The
			// record is saved again after the switch.
			case PP_TYGIFTS:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 25);
				MyData.gameData.setGold(MyData.gameData.getGold() + 6500);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 1);
				MyData.gameData.setShield(MyData.gameData.getShield() + 1);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 2);
				MyData.gameData.setBuyTiYanLiBao(true);
				GRecord.writeRecord(0, MyData.gameData);
				GStage.clearLayer(GLayer.top);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_TYGIFTSGG:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 25);
				MyData.gameData.setGold(MyData.gameData.getGold() + 6500);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 1);
				MyData.gameData.setShield(MyData.gameData.getShield() + 1);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 2);
				MyData.gameData.setBuyTiYanLiBao(true);
				GStage.clearLayer(GLayer.top);
				break;
			// Gives slightly less than PP_TYGIFTS (20 diamonds, 5000 gold, 1 relay). Mount 0 is
			// added only when MySwitch.isYDUser is set and the mount is not yet owned.
			case PP_TYGIFTSRank:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 20);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 1);
				MyData.gameData.setShield(MyData.gameData.getShield() + 1);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 1);
				MyData.gameData.setBuyTiYanLiBao(true);
				if(MySwitch.isYDUser&&!MyData.gameData.isMountPurchased_0()){
					MyMainMenu.saveMedalData(18, 0);
					MyData.gameData.setMountPurchased_0(true);
					message += ",亚特迪斯";
				}
				MyRank.me.buyLibaoSuccess();
				break;
			// Same contents as PP_TYGIFTSRank, but mount 0 is granted whatever isYDUser is, and it
			// is also bought on the menu and equipped.
			case pp_TYLBCompensation:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 20);
				MyData.gameData.setGold(MyData.gameData.getGold() + 5000);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 1);
				MyData.gameData.setShield(MyData.gameData.getShield() + 1);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 1);
				MyData.gameData.setBuyTiYanLiBao(true);
				if(!MyData.gameData.isMountPurchased_0()){
					MyMainMenu.me.buyMount(new MyMount(0, 1));
					MyMainMenu.saveMedalData(18, 0);
					MyData.gameData.setMountPurchased_0(true);
					MyData.gameData.setMountSelectId(0);
					MyData.gameData.setTakeMount(true);
					message += ",亚特迪斯";
				}
				break;
			// Raises only the selected role by 20 levels, capped at 80, 100 or 120 for role ids 0,
			// 1 and 2. Example: role 1 at level 90 becomes min(100, 110) = 100. Any other id keeps
			// its level.
			case PP_ROLEMAXRANK:
				switch (MyData.gameData.getRoleSelectId()) {
				case 0:
					MyData.gameData.setRoleLev_0(Math.min(80, MyData.gameData.getRoleLev_0() + 20));
					break;
				case 1:
					MyData.gameData.setRoleLev_1(Math.min(100, MyData.gameData.getRoleLev_1() + 20));
					break;
				case 2:
					MyData.gameData.setRoleLev_2(Math.min(120, MyData.gameData.getRoleLev_2() + 20));
					break;
				default:
					break;
				}
				// A gift is added only while the active value is below 600, before it is raised by
				// 100 and capped. Example: 550 gives one gift and becomes 600; at 600 no gift is
				// added.
				if (MyData.gameData.getActiveValue() < 600) {
					MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() + 1);
				}
				MyData.gameData.setActiveValue(Math.min(MyData.gameData.getActiveValue() + 100,600));
				MyMainMenu.saveMedalData(13, 0);
				MyMainMenu.saveMedalData(15, 0);
				MyMainMenu.saveMedalData(17, 0);
				MyData.gameData.setGold(MyData.gameData.getGold() + 3000);
				break;
			// Always sets role 1 as owned, even if it already was. The GG variant skips the menu
			// bar rebuild, and the RANK variant skips buyRoleSuccess and reports to MyRank.
			case PP_TeHuiLibao:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 100);
				MyData.gameData.setGold(MyData.gameData.getGold() + 3000);
				MyData.gameData.setPower(MyData.gameData.getPower() + 5);
				MyData.gameData.setRolePurchased_1(true);
				MyMainMenu.me.buyRoleSuccess(new MyRole(1, 1,0));
				MyMainMenu.saveMedalData(14, 0);
				MyMainMenu.saveMedalData(9, 0);
				GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
				MyMainMenu.me.initMenuBar();
				break;
			case PP_TeHuiLibaoGG:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 100);
				MyData.gameData.setGold(MyData.gameData.getGold() + 3000);
				MyData.gameData.setPower(MyData.gameData.getPower() + 5);
				MyData.gameData.setRolePurchased_1(true);
				MyMainMenu.me.buyRoleSuccess(new MyRole(1, 1,0));
				MyMainMenu.saveMedalData(14, 0);
				MyMainMenu.saveMedalData(9, 0);
				break;
			case PP_TeHuiLibaoRANK:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 100);
				MyData.gameData.setGold(MyData.gameData.getGold() + 3000);
				MyData.gameData.setPower(MyData.gameData.getPower() + 5);
				MyData.gameData.setRolePurchased_1(true);
				MyMainMenu.saveMedalData(14, 0);
				MyMainMenu.saveMedalData(9, 0);
				MyRank.me.buyLibaoSuccess();
				break;
			// With MySwitch.isNotice2 set, the notice button is shown. Otherwise a code suffix
			// chosen by MySwitch.isOppo is appended to the hint and buyLabel is shown. The WeiXin
			// button is hidden in both cases.
			case PP_WeiXinLiBao:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 100);
				MyData.gameData.setGold(MyData.gameData.getGold() + 3000);
				MyData.gameData.setPower(MyData.gameData.getPower() + 5);
				MyData.gameData.setGetWeiXinLiBao(true);
				if(MySwitch.isNotice2){
					MyMainMenu.me.goNotice.setVisible(true);
				}else{
					message += MySwitch.isOppo?",抽奖码：oppoatm":",抽奖码：ATMPK";
					MyMainMenu.me.buyLabel.setVisible(true);
				}
				MyMainMenu.me.yes_WeiXinButton.setVisible(false);
				break;
			// The first purchase, while isBuyGGHDLibao is false, grants role 1, or role 2 if role
			// 1 is owned, and then sets the flag. Later purchases can grant only role 2.
			case PP_GGHuoDongLiBao:
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 88);
				MyData.gameData.setGold(MyData.gameData.getGold() + 8888);
				MyData.gameData.setPower(MyData.gameData.getPower() + 10);
				MyData.gameData.setShield(MyData.gameData.getShield() + 5);
				MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay() + 5);
				MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly() + 5);
				if(!MyData.gameData.isBuyGGHDLibao()){
					if (!MyData.gameData.isRolePurchased_1()) {
						MyData.gameData.setRolePurchased_1(true);
						MyMainMenu.me.buyRoleSuccess(new MyRole(1, 1,0));
						MyMainMenu.saveMedalData(14, 0);
						MyData.gameData.setRoleSelectId(1);
						message += ",赛罗奥特曼";
					}else if (!MyData.gameData.isRolePurchased_2()) {
						MyData.gameData.setRolePurchased_2(true);
						MyMainMenu.saveMedalData(16, 0);
						MyData.gameData.setRoleSelectId(2);
						message += ",贝利亚奥特曼";
						if (MyMainMenu.saleID == 4) {
							MyMainMenu.me.clearSale();
						}
					}
					MyData.gameData.setisBuyGGHDLibao(true);
				}else{
					if (!MyData.gameData.isRolePurchased_2()) {
						MyData.gameData.setRolePurchased_2(true);
						MyMainMenu.saveMedalData(16, 0);
						MyData.gameData.setRoleSelectId(2);
						message += ",贝利亚奥特曼";
						if (MyMainMenu.saleID == 4) {
							MyMainMenu.me.clearSale();
						}
					}
				}
				MyMainMenu.saveMedalData(9, 0);
				break;
			// The VIP panel is rebuilt only if it is currently open, and a separate VIP statistics
			// event is sent on top of the shared ones.
			case PP_GGVIP:
				MyData.gameData.setVIP(true);
				if(MyMainMenu.vipEx!=null){
					GStage.removeActor(GLayer.top, MyMainMenu.vipEx);
					MyMainMenu.initVIP();
				}
				if(MySwitch.isStatistics){
					GMain.payInter.updateSpend("1礼包_vip女神_购买成功");
				}
				break;
			}
			 // Every success, whatever the code, plays the shop sound, shows the hint and saves
			 // record 0 before send is reopened.
			 GSound.playSound("u_shoping.ogg");
			 // Example: PP_FIVETEEN bought without role 4 shows BUY_INFO[35] followed by ",风之子".
			 MyMainMenu.hint(BUY_INFO[payIndex] + message,MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
			 GRecord.writeRecord(0, MyData.gameData);
			isCanSend = true;
			// Starts the pending run after the PP_GIFTSone and PP_GIFTSoneGG packs when
			// MyMainMenu.isCaseB is set, matching the same step in sendFail.
			if (MyMainMenu.isCaseB&& (payIndex == PP_GIFTSone || payIndex == PP_GIFTSoneGG)) {
				MyMainMenu.me.beginRun();
			}
	}
}
