/*
 * Holds a player's saved progress and writes it as one binary record through read and write. The
 * progress covers currencies, settings, role, mount and pet levels, stage arrays, achievement
 * counters, PK history and reward flags, and read and write must visit the same fields in the same
 * order with the same types. Alongside the raw values it keeps bonus fields that setGameData
 * rebuilds from the selected MyRole, plus the selected MyMount when takeMount is set and the
 * selected pet from MyData.petData when takePet is set. setGameTranslation then copies role, mount
 * and pet skills into the inherited attribute setters. Setters for role and mount levels, advance
 * levels, selections and the take flags call setGameData at once, so the bonuses follow each
 * change.
 */
package com.sg.synefen.gameLogic;

import com.sg.synefen.GCheckGame;
import com.sg.synefen.GMain;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GSecretUtil;
import com.sg.synefen.gameLogic.scene.MySwitch;
import com.sg.synefen.gameLogic.scene.PkInformation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extends MyGameAttributes, whose setters (setOpenFly, setKillEnemyMultiple and the like) receive
 * the converted skill values. Implements the GRecord reader and writer pair so the whole object
 * round-trips as one record.
 */
public class MyGameData extends MyGameAttributes implements GRecord.RecordReader, GRecord.RecordWriter {

	/**
	 * One Calendar created when the class loads, shared by every instance and by any caller
	 * through this public static field; nothing here refreshes it, so it holds the load time
	 * unless a caller changes it.
	 */
	public static Calendar c = Calendar.getInstance();
	/**
	 * 角色加成基础数据
	 */
	private int power, timeM, timeS, diamond, gold, activeValue, giftNum, openDeathFly, openRelay, openSprint, shield,
			roleSelectId, roleLev_0, roleLev_1, roleLev_2, roleSelectLev,
			/** 宠物基础数据 */
			petHaveSize, petSelectId,
			/** 坐骑基础数据 */
			mountLev_0, mountLev_1, mountLev_2, mountSelectLev, mountSelectId, coinPercent, scorePercent, goldFrequently,
			goldFlyAdd, enemyKillIncrement, powerMax = 10, firstlandingDay, firstlandingMounth, firstlandingYear,
			winningTimes, losingTimes, pkTitleSize, speedRate = 0,
			/** 连续签到天数 */
			lastYear, lastMonth, lastDay, lastHour, lastMin, lastSecond, landingDays,
			gameInnings, propsTalent,
			/* 成就 */
			firstTraining, perfectPass, bossKill, parkourTalent, reBrithTimes, maxDistance, maxScore, starCatcher,
			spendMoney, powerFull, lucky, totalLand, deathTimes, mebius, getZero, zero, getBelial, belial, getMount1,
			mountUplev1, getMount2, mountUplev2, getMount3, mountUplev3, naturalKnight, getPetNum, rankingChall,
			clearance, rankingRank, playmaker, maxGold, maxChallScore, playerHeadId, historyDistanceRoleId, challOpen,
			spendRMB, roleLev_3, roleLev_4, mountLev_3, roleAdvance0, roleAdvance1, roleAdvance2, roleAdvance3,
			roleAdvance4, mainQusetId, mainQusetFinishNum, roleFrag0, roleFrag1, roleFrag2, roleFrag3, roleFrag4, userId,
			myPwsScore, myPwsDistance, bossTicket, bossHongbaoNum, endLessBallNum, bossEndLessBallNum, dayPay,
			tryPlayTimes;
	/**
	 * Settings, tutorial and reward flags; each takes one byte in the record through writeBoolean
	 * and starts false under the no-argument constructor.
	 */
	private boolean music, sound, fluency, showButton, operation, takeMount, takePet, isRoleUp, isGetXSlibao,
			isMainQuestTeach, isPetTeach, isHouseTeach, isVIP, isGetVipLibao, isDrawTwoRMB, isDrawSixRMB,
			isFirstCharge, isTeachBossEndless, isTeachZhuanPan, isTeach;

	/**
	 * 角色加成细节
	 */

	private float magnetTime, escalatorTime, powerTime, rushTime, rushTime1;

	// 教学
	private boolean isFinishTeachFirstRank, isFinishTeachSecondRank, isFinishTeachThirdRank;

	/**
	 * The first four flags are assigned only in read and saved by write, inside the bonus block;
	 * setGameTranslation sends skill values to the inherited attribute setters instead.
	 */
	private boolean fiveBonus, openFly, canJumpThrice, canGlide, takenGiftToday, isPlayCg;
	/**
	 * Ids of owned pets in the order added; addPetHave does not filter duplicates, and the list's
	 * own size decides how many ids write emits.
	 */
	private ArrayList<Integer> petHave;
	/**
	 * read allocates each of the four rank arrays with 100 slots and write always emits exactly
	 * 100 from each, so any array set through a setter must hold at least 100 entries.
	 */
	private int[] rankStar;
	private int[] rankType;
	private int[] rankOpen;
	private int[] rankScore;
	/**
	 * Ten slots after read; write emits exactly ten, and setBigRankOpen(id, type) indexes it
	 * directly.
	 */
	private int[] bigRankOpen;
	/**
	 * Two hundred slots after read; write emits exactly 200.
	 */
	private int[] medalGet;
	/**
	 * Both are written with writeUTF, so write needs them non-null; isFirstNotice compares version
	 * with GCheckGame.getVersion().
	 */
	private String playerName, version;
	/**
	 * Not allocated by read or by the no-argument constructor. read fills the existing array in
	 * place using its length, while write emits exactly eight entries, so it must be set before
	 * either call and hold eight values for the two to agree.
	 */
	private int[] unlock;
	/**
	 * PK history entries; write emits pkTitleSize of them from this list, so pkTitleSize must not
	 * exceed its size.
	 */
	private ArrayList<PkInformation> pkTitle;
	/**
	 * One-off purchase and reward flags, one boolean each in the record; isBuyGGHDLB is reached
	 * through isBuyGGHDLibao and setisBuyGGHDLibao.
	 */
	private boolean isBuyTiYanLiBao, isUseRushFirst, isGetPower1, isGetPower2, isGetNewYearLibao, isGetActiveLiBao,
			isGetWeiXinLiBao, rolePurchased_1, rolePurchased_2, rolePurchased_3, rolePurchased_4, mountPurchased_0,
			mountPurchased_1, mountPurchased_2, mountPurchased_3, isGetNewYearLiBao2, isBuyGGHDLB, isFirstNotice;
	/**
	 * Saved just before losingTimes and winningTimes at the head of the PK block.
	 */
	private boolean lastPkResult;

	/**
	 * Creates only the two lists. Every array, playerName and version stay null, so they must be
	 * supplied before write; read allocates all of the arrays except unlock.
	 */
	public MyGameData() {
		petHave = new ArrayList<Integer>();
		pkTitle = new ArrayList<PkInformation>();
		isBuyGGHDLB = false;
	}

	/**
	 * Builds the object from every stored value and keeps the given arrays and lists by reference,
	 * so later changes through the caller's references show here. The bonus fields (coinPercent,
	 * magnetTime and the rest) are not computed here and stay zero until setGameData runs.
	 */
	public MyGameData(int power, int timeM, int timeS, int diamond, int gold, int activeValue, int giftNum,
			boolean music, boolean sound, boolean fluency, boolean showButton, boolean operation, int openDeathFly,
			int openRelay, int openSprint, int shield, int roleSelectId, int roleLev_0, int roleLev_1, int roleLev_2,
			boolean rolePurchased_1, boolean rolePurchased_2, ArrayList<Integer> petHave, int petSelectId,
			boolean takePet, int mountLev_0, int mountLev_1, int mountLev_2, boolean mountPurchased_0,
			boolean mountPurchased_1, boolean mountPurchased_2, int mountSelectId, boolean takeMount, int lastYear,
			int lastMonth, int lastDay, int lastHour, int lastMin, int lastSecond, int landingDays,
			boolean takenGiftToday, int firstlandingDay, int firstlandingMounth, int firstlandingYear, int[] rankStar,
			int[] rankType, int[] rankOpen, int[] rankScore, int[] bigRankOpen, boolean isPlayCg, int[] medalGet,
			int firstTraining, int perfectPass, int bossKill, int parkourTalent, int reBrithTimes, int maxDistance,
			int maxScore, int starCatcher, int spendMoney, int powerFull, int lucky, int totalLand, int deathTimes,
			int mebius, int getZero, int zero, int getBelial, int belial, int getMount1, int mountUplev1, int getMount2,
			int mountUplev2, int getMount3, int mountUplev3, int naturalKnight, int getPetNum, int rankingChall,
			int clearance, int rankingRank, int playmaker, int maxGold, int maxChallScore, String playerName,
			int playerHeadId, int historyDistanceRoleId, boolean isTeach, int[] unlock, int challOpen, int spendRMB,
			boolean lastPkResult, int losingTimes, int winningTimes, ArrayList<PkInformation> pkTitle, int pkTitleSize,
			boolean isUseRushFirst, boolean isBuyTiYanLiBao, boolean isGetPower1, boolean isGetPower2,
			boolean isGetNewYearLibao, boolean isGetActiveLiBao, boolean isGetWeiXinLiBao, int roleLev_3, int roleLev_4,
			boolean rolePurchased_3, boolean rolePurchased_4, int mountLev_3, boolean mountPurchased_3, int roleAdvance0,
			int roleAdvance1, int roleAdvance2, int roleAdvance3, int roleAdvance4, boolean isGetNewYearLiBao2,
			int mainQusetId, int mainQusetFinishNum, int roleFrag0, int roleFrag1, int roleFrag2, int roleFrag3,
			int roleFrag4, boolean isBuyGGHDLB, int userId, int myPwsScore, int myPwsDistance, boolean isGetXSlibao,
			boolean isFinishTeachFirstRank, boolean isFinishTeachSecondRank, boolean isRoleUp,
			boolean isFinishTeachThirdRank, boolean isMainQuestTeach, boolean isPetTeach, boolean isHouseTeach,
			boolean isVIP, boolean isGetVipLibao, int bossTicket, int bossHongbaoNum, int endLessBallNum,
			int bossEndLessBallNum, int dayPay, boolean isDrawTwoRMB, boolean isDrawSixRMB, boolean isFirstCharge,
			boolean isTeachBossEndless, boolean isTeachZhuanPan, boolean isFirstNotice, String version) {
		this.power = power;
		this.timeM = timeM;
		this.timeS = timeS;
		this.diamond = diamond;
		this.gold = gold;
		this.activeValue = activeValue;
		this.giftNum = giftNum;
		this.music = music;
		this.sound = sound;
		this.fluency = fluency;
		this.showButton = showButton;
		this.operation = operation;
		this.openDeathFly = openDeathFly;
		this.openRelay = openRelay;
		this.openSprint = openSprint;
		this.shield = shield;
		this.roleSelectId = roleSelectId;
		this.roleLev_0 = roleLev_0;
		this.roleLev_1 = roleLev_1;
		this.roleLev_2 = roleLev_2;
		this.rolePurchased_1 = rolePurchased_1;
		this.rolePurchased_2 = rolePurchased_2;
		// Taken through getRoleSelectLev, which reads whatever the per-role level fields hold at
		// this point; ids outside 0 to 4 give 100.
		this.roleSelectLev = getRoleSelectLev(roleSelectId);
		this.petHave = petHave;
		// petHave must be non-null here; its size seeds the cached count.
		this.petHaveSize = petHave.size();
		this.petSelectId = petSelectId;
		this.takePet = takePet;
		this.mountLev_0 = mountLev_0;
		this.mountLev_1 = mountLev_1;
		this.mountLev_2 = mountLev_2;
		this.mountPurchased_0 = mountPurchased_0;
		this.mountPurchased_1 = mountPurchased_1;
		this.mountPurchased_2 = mountPurchased_2;
		// Taken through getMountSelectLev; ids outside 0 to 3 give 100.
		this.mountSelectLev = getMountSelectLev(mountSelectId);
		this.mountSelectId = mountSelectId;
		this.takeMount = takeMount;
		this.takenGiftToday = takenGiftToday;
		this.firstlandingDay = firstlandingDay;
		this.firstlandingMounth = firstlandingMounth;
		this.firstlandingYear = firstlandingYear;
		this.lastYear = lastYear;
		this.lastMonth = lastMonth;
		this.lastDay = lastDay;
		this.lastHour = lastHour;
		this.lastMin = lastMin;
		this.lastSecond = lastSecond;
		this.landingDays = landingDays;
		this.rankStar = rankStar;
		this.rankType = rankType;
		this.rankOpen = rankOpen;
		this.rankScore = rankScore;
		this.bigRankOpen = bigRankOpen;
		this.isPlayCg = isPlayCg;
		this.medalGet = medalGet;
		this.firstTraining = firstTraining;
		this.perfectPass = perfectPass;
		this.bossKill = bossKill;
		this.parkourTalent = parkourTalent;
		this.reBrithTimes = reBrithTimes;
		this.maxDistance = maxDistance;
		this.maxScore = maxScore;
		this.starCatcher = starCatcher;
		this.spendMoney = spendMoney;
		this.powerFull = powerFull;
		this.lucky = lucky;
		this.totalLand = totalLand;
		this.deathTimes = deathTimes;
		this.mebius = mebius;
		this.getZero = getZero;
		this.zero = zero;
		this.getBelial = getBelial;
		this.belial = belial;
		this.getMount1 = getMount1;
		this.mountUplev1 = mountUplev1;
		this.getMount2 = getMount2;
		this.mountUplev2 = mountUplev2;
		this.getMount3 = getMount3;
		this.mountUplev3 = mountUplev3;
		this.naturalKnight = naturalKnight;
		this.getPetNum = getPetNum;
		this.rankingChall = rankingChall;
		this.clearance = clearance;
		this.rankingRank = rankingRank;
		this.playmaker = playmaker;
		this.maxGold = maxGold;
		this.maxChallScore = maxChallScore;
		this.playerName = playerName;
		this.playerHeadId = playerHeadId;
		this.historyDistanceRoleId = historyDistanceRoleId;
		this.isTeach = isTeach;
		this.unlock = unlock;
		this.challOpen = challOpen;
		this.spendRMB = spendRMB;
		this.lastPkResult = lastPkResult;
		this.losingTimes = losingTimes;
		this.winningTimes = winningTimes;
		this.pkTitle = pkTitle;
		// Stored as given rather than taken from pkTitle.size(); write relies on it not exceeding
		// the list's size.
		this.pkTitleSize = pkTitleSize;
		this.isUseRushFirst = isUseRushFirst;
		this.isGetPower1 = isGetPower1;
		this.isGetPower2 = isGetPower2;
		this.isGetNewYearLibao = isGetNewYearLibao;
		this.isGetActiveLiBao = isGetActiveLiBao;
		this.isGetWeiXinLiBao = isGetWeiXinLiBao;
		this.roleLev_3 = roleLev_3;
		this.roleLev_4 = roleLev_4;
		this.rolePurchased_3 = rolePurchased_3;
		this.rolePurchased_4 = rolePurchased_4;
		this.mountLev_3 = mountLev_3;
		this.mountPurchased_3 = mountPurchased_3;
		this.roleAdvance0 = roleAdvance0;
		this.roleAdvance1 = roleAdvance1;
		this.roleAdvance2 = roleAdvance2;
		this.roleAdvance3 = roleAdvance3;
		this.roleAdvance4 = roleAdvance4;
		this.isGetNewYearLiBao2 = isGetNewYearLiBao2;
		this.mainQusetId = mainQusetId;
		this.mainQusetFinishNum = mainQusetFinishNum;
		this.roleFrag0 = roleFrag0;
		this.roleFrag1 = roleFrag1;
		this.roleFrag2 = roleFrag2;
		this.roleFrag3 = roleFrag3;
		this.roleFrag4 = roleFrag4;
		this.isBuyGGHDLB = isBuyGGHDLB;
		this.userId = userId;
		this.myPwsScore = myPwsScore;
		this.myPwsDistance = myPwsDistance;
		this.isGetXSlibao = isGetXSlibao;
		this.isFinishTeachFirstRank = isFinishTeachFirstRank;
		this.isFinishTeachSecondRank = isFinishTeachSecondRank;
		this.isRoleUp = isRoleUp;
		this.isFinishTeachThirdRank = isFinishTeachThirdRank;
		this.isMainQuestTeach = isMainQuestTeach;
		this.isPetTeach = isPetTeach;
		this.isHouseTeach = isHouseTeach;
		this.isVIP = isVIP;
		this.isGetVipLibao = isGetVipLibao;
		this.bossTicket = bossTicket;
		this.bossHongbaoNum = bossHongbaoNum;
		this.endLessBallNum = endLessBallNum;
		this.bossEndLessBallNum = bossEndLessBallNum;
		this.dayPay = dayPay;
		this.isDrawTwoRMB = isDrawTwoRMB;
		this.isDrawSixRMB = isDrawSixRMB;
		this.isFirstCharge = isFirstCharge;
		this.isTeachBossEndless = isTeachBossEndless;
		this.isTeachZhuanPan = isTeachZhuanPan;
		this.isFirstNotice = isFirstNotice;
		// Goes through setVersion, which only stores the string.
		setVersion(version);
	}

	/**
	 * Maps a mount id to its stored level. Ids 0 to 3 pick mountLev_0 to mountLev_3, and any other
	 * id falls through the switch and returns the start value 100. For example, id 2 with
	 * mountLev_2 = 5 gives 5, and id 7 gives 100. setGameData uses the result to build the
	 * MyMount.
	 */
	private int getMountSelectLev(int mountSelectId) {
		int mountSelectLev = 100;
		switch (mountSelectId) {
		case 0:
			mountSelectLev = mountLev_0;
			break;
		case 1:
			mountSelectLev = mountLev_1;
			break;
		case 2:
			mountSelectLev = mountLev_2;
			break;
		case 3:
			mountSelectLev = mountLev_3;
			break;
		}
		return mountSelectLev;
	}

	/**
	 * Records a new pet id. When MySwitch.isStatistics is on, the pet's MyData.petData entry is
	 * looked up first to report a spend label built as 宠物_ plus getCname() plus _ plus the level
	 * cut to an int. The id is then appended with no duplicate check.
	 */
	public void addPetHave(int id) {
		if (MySwitch.isStatistics) {
			MyPet pet = MyData.petData.get(id);
			// 购买宠物统计
			GMain.payInter.updateSpend("宠物_" + pet.getCname() + "_" + (int) pet.getLv());
		}
		// getPetHave returns the live list, so the add lands in petHave itself; setPetHave then
		// stores that same list again.
		getPetHave().add(id);
		setPetHave(getPetHave());
	}

	public int getActiveValue() {
		return activeValue;
	}

	public int getBelial() {
		return belial;
	}

	public int[] getBigRankOpen() {
		return bigRankOpen;
	}

	public int getBossEndLessBallNum() {
		return bossEndLessBallNum;
	}

	public int getBossHongbaoNum() {
		return bossHongbaoNum;
	}

	public int getBossKill() {
		return bossKill;
	}

	public int getBossTicket() {
		return bossTicket;
	}

	public int getChallOpen() {
		return challOpen;
	}

	public int getClearance() {
		return clearance;
	}

	/**
	 * 金币加成 coinPercent
	 * 
	 * @return coinPercent
	 */
	public int getCoinPercent() {
		return coinPercent;
	}

	public int getDayPay() {
		return dayPay;
	}

	public int getDeathTimes() {
		return deathTimes;
	}

	public int getDiamond() {
		return diamond;
	}

	public int getEndLessBallNum() {
		return endLessBallNum;
	}

	/**
	 * 电梯时长加成 escalatorTime
	 * 
	 * @return escalatorTime
	 */
	public float getEscalatorTime() {
		return escalatorTime;
	}

	public int getFirstTraining() {
		return firstTraining;
	}

	public int getFirstlandingDay() {
		return firstlandingDay;
	}

	public int getFirstlandingMounth() {
		return firstlandingMounth;
	}

	public int getFirstlandingYear() {
		return firstlandingYear;
	}

	public int getGameInnings() {
		return gameInnings;
	}

	public int getGetBelial() {
		return getBelial;
	}

	public int getGetMount1() {
		return getMount1;
	}

	public int getGetMount2() {
		return getMount2;
	}

	public int getGetMount3() {
		return getMount3;
	}

	public int getGetPetNum() {
		return getPetNum;
	}

	public int getGetZero() {
		return getZero;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public int getGold() {
		return gold;
	}

	/**
	 * 金币增长频率 goldFrequently
	 * 
	 * @return goldFrequently
	 */
	public int getGoldFrequently() {
		return goldFrequently;
	}

	public int getHistoryDistanceRoleId() {
		return historyDistanceRoleId;
	}

	public int getLandingDays() {
		return landingDays;
	}

	public int getLastDay() {
		return lastDay;
	}

	public int getLastHour() {
		return lastHour;
	}

	public int getLastMin() {
		return lastMin;
	}

	public int getLastMonth() {
		return lastMonth;
	}

	public int getLastSecond() {
		return lastSecond;
	}

	public int getLastYear() {
		return lastYear;
	}

	public int getLosingTimes() {
		return losingTimes;
	}

	public int getLucky() {
		return lucky;
	}

	/**
	 * 磁铁计时 magnetTime
	 * 
	 * @return magnetTime
	 */
	public float getMagnetTime() {
		return magnetTime;
	}

	public int getMainQusetFinishNum() {
		return mainQusetFinishNum;
	}

	public int getMainQusetId() {
		// Never below 1: a stored 0 or a negative id reads as 1, so a fresh object's default 0
		// gives 1. write still saves the raw field.
		return Math.max(1, this.mainQusetId);
	}

	public int getMaxChallScore() {
		return maxChallScore;
	}

	public int getMaxDistance() {
		return maxDistance;
	}

	public int getMaxGold() {
		return maxGold;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public int getMebius() {
		return mebius;
	}

	public int[] getMedalGet() {
		return medalGet;
	}

	public int getMountLev_0() {
		return mountLev_0;
	}

	public int getMountLev_1() {
		return mountLev_1;
	}

	public int getMountLev_2() {
		return mountLev_2;
	}

	public int getMountLev_3() {
		return this.mountLev_3;
	}

	public int getMountSelectId() {
		return mountSelectId;
	}

	public int getMountSelectLev() {
		// Recomputed from mountSelectId on each call, so the mountSelectLev field (read, written
		// and set by setMountSelectLev) does not affect this result.
		return getMountSelectLev(mountSelectId);
	}

	public int getMountUplev1() {
		return mountUplev1;
	}

	public int getMountUplev2() {
		return mountUplev2;
	}

	public int getMountUplev3() {
		return mountUplev3;
	}

	public int getMyPwsDistance() {
		return myPwsDistance;
	}

	public int getMyPwsScore() {
		return myPwsScore;
	}

	public int getNaturalKnight() {
		return naturalKnight;
	}

	public int getOpenDeathFly() {
		return openDeathFly;
	}

	public int getOpenRelay() {
		return openRelay;
	}

	public int getOpenSprint() {
		return openSprint;
	}

	public int getParkourTalent() {
		return parkourTalent;
	}

	public int getPerfectPass() {
		return perfectPass;
	}

	public ArrayList<Integer> getPetHave() {
		return petHave;
	}

	public int getPetHaveSize() {
		// Refreshes the cached petHaveSize from the list on each call and treats a null list as 0.
		petHaveSize = this.getPetHave() != null ? getPetHave().size() : 0;
		return petHaveSize;
	}

	public int getPetSelectId() {
		return petSelectId;
	}

	public ArrayList<PkInformation> getPkTitle() {
		return pkTitle;
	}

	public int getPkTitleSize() {
		return pkTitleSize;
	}

	public int getPlayerHeadId() {
		return playerHeadId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public int getPlaymaker() {
		return playmaker;
	}

	public int getPower() {
		return power;
	}

	public int getPowerFull() {
		return powerFull;
	}

	public int getPowerMax() {
		// Starts at 10 from the field initializer; nothing in this class reads, writes or sets it
		// otherwise, so it is 10 for every instance.
		return powerMax;
	}

	/**
	 * 能量加成 powerTime
	 * 
	 * @return powerTime
	 */
	public float getPowerTime() {
		return powerTime;
	}

	public int getPropsTalent() {
		return propsTalent;
	}

	public int[] getRankOpen() {
		return rankOpen;
	}

	public int[] getRankScore() {
		return rankScore;
	}

	public int[] getRankStar() {
		return rankStar;
	}

	public int[] getRankType() {
		return rankType;
	}

	public int getRankingChall() {
		return rankingChall;
	}

	public int getRankingRank() {
		return rankingRank;
	}

	public int getReBrithTimes() {
		return reBrithTimes;
	}

	public int getRoleAdvance0() {
		return roleAdvance0;
	}

	public int getRoleAdvance1() {
		return roleAdvance1;
	}

	public int getRoleAdvance2() {
		return roleAdvance2;
	}

	public int getRoleAdvance3() {
		return roleAdvance3;
	}

	public int getRoleAdvance4() {
		return roleAdvance4;
	}

	public int getRoleFrag0() {
		return roleFrag0;
	}

	public int getRoleFrag1() {
		return roleFrag1;
	}

	public int getRoleFrag2() {
		return roleFrag2;
	}

	public int getRoleFrag3() {
		return roleFrag3;
	}

	public int getRoleFrag4() {
		return roleFrag4;
	}

	public int getRoleLev_0() {
		return roleLev_0;
	}

	public int getRoleLev_1() {
		return roleLev_1;
	}

	public int getRoleLev_2() {
		return roleLev_2;
	}

	public int getRoleLev_3() {
		return roleLev_3;
	}

	public int getRoleLev_4() {
		return roleLev_4;
	}

	/**
	 * 获得当前选择角色的进阶等级是
	 * 
	 * @return 当前选择角色的进阶等级
	 */
	public int getRoleSelectAdvanceLev() {
		return getRoleSelectAdvanceLev(roleSelectId);
	}

	/**
	 * Same lookup as getMountSelectLev, over the five advance fields. Ids 0 to 4 pick roleAdvance0
	 * to roleAdvance4, and any other id returns 100; for example, id 3 returns roleAdvance3.
	 */
	public int getRoleSelectAdvanceLev(int roleSelectId) {
		int roleSelectAdvanceLev = 100;
		switch (roleSelectId) {
		case 0:
			roleSelectAdvanceLev = roleAdvance0;
			break;
		case 1:
			roleSelectAdvanceLev = roleAdvance1;
			break;
		case 2:
			roleSelectAdvanceLev = roleAdvance2;
			break;
		case 3:
			roleSelectAdvanceLev = roleAdvance3;
			break;
		case 4:
			roleSelectAdvanceLev = roleAdvance4;
			break;
		}
		return roleSelectAdvanceLev;
	}

	public int getRoleSelectId() {
		return roleSelectId;
	}

	public int getRoleSelectLev() {
		// Recomputed from roleSelectId on each call, ignoring the roleSelectLev field.
		return getRoleSelectLev(roleSelectId);
	}

	/**
	 * Ids 0 to 4 pick roleLev_0 to roleLev_4, and any other id returns 100. setGameData passes
	 * this level to MyRole.
	 */
	public int getRoleSelectLev(int roleSelectId) {
		int roleSelectLev = 100;
		switch (roleSelectId) {
		case 0:
			roleSelectLev = roleLev_0;
			break;
		case 1:
			roleSelectLev = roleLev_1;
			break;
		case 2:
			roleSelectLev = roleLev_2;
			break;
		case 3:
			roleSelectLev = roleLev_3;
			break;
		case 4:
			roleSelectLev = roleLev_4;
			break;
		}

		return roleSelectLev;
	}

	/**
	 * 冲刺时长加成 rushTime
	 * 
	 * @return rushTime
	 */
	public float getRushTime() {
		return rushTime;
	}

	public float getRushTime1() {
		return rushTime1;
	}

	/**
	 * 分数加成 scorePercent
	 * 
	 * @return scorePercent
	 */
	public int getScorePercent() {
		return scorePercent;
	}

	public int getShield() {
		return shield;
	}

	/**
	 * Assigned only by setGameData when a mount is taken, or by setSpeedRate. Starts at 0 and is
	 * not part of the record, so a loaded object has 0 until one of those runs.
	 */
	public int getSpeedRate() {
		return speedRate;
	}

	public int getSpendMoney() {
		return spendMoney;
	}

	public int getSpendRMB() {
		return spendRMB;
	}

	public int getStarCatcher() {
		return starCatcher;
	}

	public int getTimeM() {
		return timeM;
	}

	public int getTimeS() {
		return timeS;
	}

	public int getTotalLand() {
		return totalLand;
	}

	public int getTryPlayTimes() {
		return tryPlayTimes;
	}

	public int[] getUnlock() {
		return unlock;
	}

	public int getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}

	public int getWinningTimes() {
		return winningTimes;
	}

	public int getZero() {
		return zero;
	}

	public boolean isBuyGGHDLibao() {
		return isBuyGGHDLB;
	}

	public boolean isBuyTiYanLiBao() {
		return isBuyTiYanLiBao;
	}

	public boolean isDrawSixRMB() {
		return isDrawSixRMB;
	}

	public boolean isDrawTwoRMB() {
		return isDrawTwoRMB;
	}

	public boolean isFinishTeachFirstRank() {
		return isFinishTeachFirstRank;
	}

	public boolean isFinishTeachSecondRank() {
		return isFinishTeachSecondRank;
	}

	public boolean isFinishTeachThirdRank() {
		return isFinishTeachThirdRank;
	}

	public boolean isFirstCharge() {
		return isFirstCharge;
	}

	public boolean isFirstNotice() {
		// True when the flag is set or when the saved version string differs from
		// GCheckGame.getVersion(). After the running version changes, the notice counts as first
		// again until a matching version is stored. A null saved version also yields true, since
		// equals(null) is false.
		return isFirstNotice || !GCheckGame.getVersion().equals(getVersion());
	}

	public boolean isFluency() {
		return fluency;
	}

	public boolean isGetActiveLiBao() {
		return isGetActiveLiBao;
	}

	public boolean isGetNewYearLiBao2() {
		return isGetNewYearLiBao2;
	}

	public boolean isGetNewYearLibao() {
		return isGetNewYearLibao;
	}

	public boolean isGetPower1() {
		return isGetPower1;
	}

	public boolean isGetPower2() {
		return isGetPower2;
	}

	public boolean isGetVipLibao() {
		return isGetVipLibao;
	}

	public boolean isGetWeiXinLiBao() {
		return isGetWeiXinLiBao;
	}

	public boolean isGetXSlibao() {
		return isGetXSlibao;
	}

	public boolean isHouseTeach() {
		return isHouseTeach;
	}

	public boolean isLastPkResult() {
		return lastPkResult;
	}

	public boolean isMainQuestTeach() {
		return isMainQuestTeach;
	}

	public boolean isMountPurchased_0() {
		return mountPurchased_0;
	}

	public boolean isMountPurchased_1() {
		return mountPurchased_1;
	}

	public boolean isMountPurchased_2() {
		return mountPurchased_2;
	}

	public boolean isMountPurchased_3() {
		return mountPurchased_3;
	}

	public boolean isMusic() {
		return music;
	}

	public boolean isOperation() {
		return operation;
	}

	public boolean isPetTeach() {
		return isPetTeach;
	}

	public boolean isPlayCg() {
		return isPlayCg;
	}

	public boolean isRolePurchased_1() {
		return rolePurchased_1;
	}

	public boolean isRolePurchased_2() {
		return rolePurchased_2;
	}

	public boolean isRolePurchased_3() {
		return rolePurchased_3;
	}

	public boolean isRolePurchased_4() {
		return rolePurchased_4;
	}

	public boolean isRoleUp() {
		return isRoleUp;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public boolean isSound() {
		return sound;
	}

	public boolean isTakeMount() {
		return takeMount;
	}

	public boolean isTakePet() {
		return takePet;
	}

	public boolean isTakenGiftToday() {
		return takenGiftToday;
	}

	public boolean isTeach() {
		return isTeach;
	}

	public boolean isTeachBossEndless() {
		return isTeachBossEndless;
	}

	public boolean isTeachZhuanPan() {
		return isTeachZhuanPan;
	}

	public boolean isUseRushFirst() {
		return isUseRushFirst;
	}

	public boolean isVIP() {
		return isVIP;
	}

	/**
	 * Loads the record in the exact order write produces it; each readInt, readBoolean, readFloat
	 * or readUTF must match its counterpart there, and a field added to one side must go in at the
	 * same spot on the other. A stream that ends early throws EOFException and leaves the object
	 * partly loaded, because fields are assigned as they are read.
	 */
	@Override
	public void read(DataInputStream in) throws IOException {
		power = in.readInt();
		timeM = in.readInt();
		timeS = in.readInt();
		diamond = in.readInt();
		gold = in.readInt();
		activeValue = in.readInt();
		giftNum = in.readInt();
		music = in.readBoolean();
		sound = in.readBoolean();
		fluency = in.readBoolean();
		showButton = in.readBoolean();
		operation = in.readBoolean();
		openDeathFly = in.readInt();
		openRelay = in.readInt();
		openSprint = in.readInt();
		shield = in.readInt();
		roleSelectId = in.readInt();
		roleLev_0 = in.readInt();
		roleLev_1 = in.readInt();
		roleLev_2 = in.readInt();
		rolePurchased_1 = in.readBoolean();
		rolePurchased_2 = in.readBoolean();
		// The cached selected levels are loaded as saved, though getRoleSelectLev() and
		// getMountSelectLev() recompute from the ids.
		roleSelectLev = in.readInt();
		mountLev_0 = in.readInt();
		mountLev_1 = in.readInt();
		mountLev_2 = in.readInt();

		mountPurchased_0 = in.readBoolean();
		mountPurchased_1 = in.readBoolean();
		mountPurchased_2 = in.readBoolean();
		mountSelectLev = in.readInt();
		mountSelectId = in.readInt();
		takeMount = in.readBoolean();

		// Bonus values from the last setGameData are restored as saved, not recomputed; they match
		// the current role, mount and pet until the next setGameData.
		coinPercent = in.readInt();
		scorePercent = in.readInt();
		magnetTime = in.readFloat();
		goldFrequently = in.readInt();
		powerTime = in.readFloat();
		rushTime = in.readFloat();
		rushTime1 = in.readFloat();
		escalatorTime = in.readFloat();
		goldFlyAdd = in.readInt();
		fiveBonus = in.readBoolean();
		enemyKillIncrement = in.readInt();
		openFly = in.readBoolean();
		canJumpThrice = in.readBoolean();
		canGlide = in.readBoolean();

		lastYear = in.readInt();
		lastMonth = in.readInt();
		lastDay = in.readInt();
		lastHour = in.readInt();
		lastMin = in.readInt();
		lastSecond = in.readInt();
		landingDays = in.readInt();
		takenGiftToday = in.readBoolean();

		firstlandingDay = in.readInt();
		firstlandingMounth = in.readInt();
		firstlandingYear = in.readInt();

		// A count prefix followed by that many ids. The list is rebuilt fresh, replacing any
		// earlier one, and a count of 0 leaves it empty.
		petHaveSize = in.readInt();
		petHave = new ArrayList<Integer>();
		for (int i = 0; i < petHaveSize; i++)
			petHave.add(in.readInt());
		petSelectId = in.readInt();
		takePet = in.readBoolean();

		// Fixed sizes: 100 slots for each rank array, 10 for bigRankOpen and 200 for medalGet,
		// matching the fixed counts in write. Arrays set earlier are replaced.
		rankStar = new int[100];
		rankType = new int[100];
		rankOpen = new int[100];
		rankScore = new int[100];
		bigRankOpen = new int[10];
		medalGet = new int[200];

		for (int i = 0; i < rankStar.length; i++)
			rankStar[i] = in.readInt();
		for (int i = 0; i < rankType.length; i++)
			rankType[i] = in.readInt();
		for (int i = 0; i < rankOpen.length; i++)
			rankOpen[i] = in.readInt();
		for (int i = 0; i < rankScore.length; i++)
			rankScore[i] = in.readInt();
		for (int i = 0; i < bigRankOpen.length; i++)
			bigRankOpen[i] = in.readInt();
		// isPlayCg sits between bigRankOpen and medalGet in the record and must keep that position
		// on both sides.
		isPlayCg = in.readBoolean();
		for (int i = 0; i < medalGet.length; i++)
			medalGet[i] = in.readInt();
		// 成就
		firstTraining = in.readInt();
		// The achievement counters form one fixed run of ints that ends with maxChallScore.
		perfectPass = in.readInt();
		bossKill = in.readInt();
		parkourTalent = in.readInt();
		reBrithTimes = in.readInt();
		maxDistance = in.readInt();
		maxScore = in.readInt();
		starCatcher = in.readInt();
		spendMoney = in.readInt();
		powerFull = in.readInt();
		lucky = in.readInt();
		totalLand = in.readInt();
		deathTimes = in.readInt();
		mebius = in.readInt();
		getZero = in.readInt();
		zero = in.readInt();
		getBelial = in.readInt();
		belial = in.readInt();
		getMount1 = in.readInt();
		mountUplev1 = in.readInt();
		getMount2 = in.readInt();
		mountUplev2 = in.readInt();
		getMount3 = in.readInt();
		mountUplev3 = in.readInt();
		naturalKnight = in.readInt();
		getPetNum = in.readInt();
		rankingChall = in.readInt();
		clearance = in.readInt();
		rankingRank = in.readInt();
		playmaker = in.readInt();
		maxGold = in.readInt();
		maxChallScore = in.readInt();
		// readUTF reads a two-byte length and then modified UTF-8, the pairing for writeUTF in
		// write.
		playerName = in.readUTF();
		playerHeadId = in.readInt();
		historyDistanceRoleId = in.readInt();
		isTeach = in.readBoolean();
		// Filled in place: unlock is not reallocated here, so it must already exist, and its
		// length decides how many ints are consumed.
		for (int i = 0; i < unlock.length; i++)
			unlock[i] = in.readInt();
		challOpen = in.readInt();
		spendRMB = in.readInt();

		// PK block: last result, then loss and win counts, then the history count.
		lastPkResult = in.readBoolean();
		losingTimes = in.readInt();
		winningTimes = in.readInt();
		// Each history entry is read as fifteen fields, in the order of the PkInformation
		// constructor arguments.
		pkTitleSize = in.readInt();
		pkTitle = new ArrayList<PkInformation>();
		for (int i = 0; i < pkTitleSize; i++) {
			String opName = in.readUTF();
			boolean win = in.readBoolean();
			int opScore = in.readInt();
			int opLength = in.readInt();
			int headId = in.readInt();
			int winRward = in.readInt();

			// Second half of an entry: this player's result, score and length, the time parts and
			// the wait time.
			boolean result = in.readBoolean();
			int myScore = in.readInt();
			int myLength = in.readInt();
			int month = in.readInt();
			int day = in.readInt();
			int hour = in.readInt();
			int min = in.readInt();
			int second = in.readInt();
			int waitTime = in.readInt();

			pkTitle.add(new PkInformation(opName, win, opScore, opLength, headId, winRward, result, myScore, myLength,
					month, day, hour, min, second, waitTime));
		}

		isUseRushFirst = in.readBoolean();
		isBuyTiYanLiBao = in.readBoolean();
		isGetPower1 = in.readBoolean();
		isGetPower2 = in.readBoolean();

		// GSecretUtil reads its own gift data from the same stream at this point. Its layout is
		// therefore part of this record, and the calls on both sides must stay between isGetPower2
		// and isGetNewYearLibao.
		GSecretUtil.readGiftGet(in);

		isGetNewYearLibao = in.readBoolean();
		isGetActiveLiBao = in.readBoolean();
		isGetWeiXinLiBao = in.readBoolean();

		// Levels and purchase flags of roles 3 and 4 and of mount 3 sit here, apart from those of
		// roles 0 to 2 and mounts 0 to 2 near the start of the record.
		roleLev_3 = in.readInt();
		roleLev_4 = in.readInt();
		rolePurchased_3 = in.readBoolean();
		rolePurchased_4 = in.readBoolean();
		mountLev_3 = in.readInt();
		mountPurchased_3 = in.readBoolean();
		roleAdvance0 = in.readInt();
		roleAdvance1 = in.readInt();
		roleAdvance2 = in.readInt();
		roleAdvance3 = in.readInt();
		roleAdvance4 = in.readInt();
		isGetNewYearLiBao2 = in.readBoolean();
		// Stored raw: getMainQusetId lifts it to at least 1, and only setMainQusetId checks it
		// against MyData.MainQuestData.
		mainQusetId = in.readInt();
		mainQusetFinishNum = in.readInt();
		roleFrag0 = in.readInt();
		roleFrag1 = in.readInt();
		roleFrag2 = in.readInt();
		roleFrag3 = in.readInt();
		roleFrag4 = in.readInt();
		isBuyGGHDLB = in.readBoolean();

		userId = in.readInt();
		myPwsScore = in.readInt();
		myPwsDistance = in.readInt();
		isGetXSlibao = in.readBoolean();
		isFinishTeachFirstRank = in.readBoolean();
		isFinishTeachSecondRank = in.readBoolean();
		isRoleUp = in.readBoolean();
		isFinishTeachThirdRank = in.readBoolean();
		isMainQuestTeach = in.readBoolean();
		isPetTeach = in.readBoolean();
		isHouseTeach = in.readBoolean();
		isVIP = in.readBoolean();
		isGetVipLibao = in.readBoolean();
		bossTicket = in.readInt();
		bossHongbaoNum = in.readInt();
		endLessBallNum = in.readInt();
		bossEndLessBallNum = in.readInt();
		dayPay = in.readInt();
		isDrawTwoRMB = in.readBoolean();
		isDrawSixRMB = in.readBoolean();
		// tryPlayTimes sits between isDrawSixRMB and isFirstCharge in the record.
		tryPlayTimes = in.readInt();
		isFirstCharge = in.readBoolean();
		isTeachBossEndless = in.readBoolean();
		isTeachZhuanPan = in.readBoolean();
		isFirstNotice = in.readBoolean();
		// The saved version ends the record.
		this.version = in.readUTF();
	}

	public void setActiveValue(int activeValue) {
		this.activeValue = activeValue;
		// Caps at 600: 650 stores 600, and 600 stays 600. There is no lower bound, so negatives
		// pass through.
		if (this.activeValue >= 600) {
			this.activeValue = 600;
		}
	}

	public void setBelial(int belial) {
		this.belial = belial;
	}

	public void setBigRankOpen(int id, int type) {
		// Writes one slot of the existing array; id must be within its bounds (0 to 9 after read),
		// or an ArrayIndexOutOfBoundsException follows.
		this.bigRankOpen[id] = type;
	}

	public void setBigRankOpen(int[] bigRankOpen) {
		this.bigRankOpen = bigRankOpen;
	}

	public void setBossEndLessBallNum(int bossEndLessBallNum) {
		this.bossEndLessBallNum = bossEndLessBallNum;
	}

	public void setBossHongbaoNum(int bossHongbaoNum) {
		this.bossHongbaoNum = bossHongbaoNum;
	}

	public void setBossKill(int bossKill) {
		this.bossKill = bossKill;
	}

	public void setBossTicket(int bossTicket) {
		// Floors at 0: a spend that would reach -2 stores 0. There is no upper bound.
		bossTicket = Math.max(0, bossTicket);
		this.bossTicket = bossTicket;
	}

	public void setBuyTiYanLiBao(boolean isBuyTiYanLiBao) {
		this.isBuyTiYanLiBao = isBuyTiYanLiBao;
	}

	public void setChallOpen(int challOpen) {
		this.challOpen = challOpen;
	}

	public void setClearance(int clearance) {
		this.clearance = clearance;
	}

	/**
	 * 金币加成 coinPercent
	 * 
	 * @param coinPercent
	 *            the coinPercent to set
	 */
	public void setCoinPercent(int coinPercent) {
		this.coinPercent = coinPercent;
	}

	public void setDayPay(int dayPay) {
		this.dayPay = dayPay;
	}

	public void setDeathTimes(int deathTimes) {
		this.deathTimes = deathTimes;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public void setDrawSixRMB(boolean isDrawSixRMB) {
		this.isDrawSixRMB = isDrawSixRMB;
	}

	public void setDrawTwoRMB(boolean isDrawTwoRMB) {
		this.isDrawTwoRMB = isDrawTwoRMB;
	}

	public void setEndLessBallNum(int endLessBallNum) {
		this.endLessBallNum = endLessBallNum;
	}

	/**
	 * 电梯时长加成 escalatorTime
	 * 
	 * @param escalatorTime
	 *            the escalatorTime to set
	 */
	public void setEscalatorTime(float escalatorTime) {
		this.escalatorTime = escalatorTime;
	}

	public void setFinishTeachFirstRank(boolean isFinishTeachFirstRank) {
		this.isFinishTeachFirstRank = isFinishTeachFirstRank;
	}

	public void setFinishTeachSecondRank(boolean isFinishTeachSecondRank) {
		this.isFinishTeachSecondRank = isFinishTeachSecondRank;
	}

	public void setFinishTeachThirdRank(boolean isFinishTeachThirdRank) {
		this.isFinishTeachThirdRank = isFinishTeachThirdRank;
	}

	public void setFirstCharge(boolean isFirstCharge) {
		this.isFirstCharge = isFirstCharge;
	}

	public void setFirstNotice(boolean isFirstNotice) {
		this.isFirstNotice = isFirstNotice;
	}

	public void setFirstTraining(int firstTraining) {
		this.firstTraining = firstTraining;
	}

	public void setFirstlandingDay(int firstlandingDay) {
		this.firstlandingDay = firstlandingDay;
	}

	public void setFirstlandingMounth(int firstlandingMounth) {
		this.firstlandingMounth = firstlandingMounth;
	}

	public void setFirstlandingYear(int firstlandingYear) {
		this.firstlandingYear = firstlandingYear;
	}

	public void setFluency(boolean fluency) {
		this.fluency = fluency;
	}

	/**
	 * Rebuilds every bonus field from scratch. A MyRole for the selected role, level and advance
	 * level sets the base values; the selected MyMount adds to them only when takeMount is on, and
	 * the selected pet from MyData.petData adds when takePet is on. Because each call starts again
	 * from the role values, repeated calls do not accumulate. setGameTranslation then turns the
	 * same three objects into skill attributes.
	 */
	public void setGameData() {
		MyRole r = new MyRole(roleSelectId, getRoleSelectLev(roleSelectId), getRoleSelectAdvanceLev(roleSelectId));
		// The role's own and equipment percentages add together: 10 plus 5 gives 15 before any
		// mount or pet share.
		coinPercent = r.getCoinPercent() + r.getCoinPercentEquip();
		scorePercent = r.getScorePercent() + r.getScorePercentEquip();
		magnetTime = r.getMagnetTime();
		goldFrequently = r.getGoldFrequently();
		powerTime = r.getPowerTime();
		rushTime = r.getRushTime();
		// rushTime1 keeps the role-only rush time; only rushTime receives the mount and pet
		// additions below.
		rushTime1 = r.getRushTime();
		escalatorTime = r.getEscalatorTime();

		// m stays null when no mount is taken, and setGameTranslation checks for that before
		// reading mount skills.
		MyMount m = null;
		if (takeMount) {
			m = new MyMount(mountSelectId, getMountSelectLev(mountSelectId));
			coinPercent += m.getCoinPercent();
			scorePercent += m.getScorePercent();
			magnetTime += m.getMagnetTime();
			goldFrequently += m.getGoldFrequently();
			powerTime += m.getPowerTime();
			rushTime += m.getRushTime();
			escalatorTime += m.getEscalatorTime();
			// speedRate is overwritten only here, so with takeMount off it keeps whatever value it
			// held before.
			speedRate = m.getSpeedRate();
		}

		// p stays null without a pet. The pet adds neither goldFrequently nor speedRate.
		MyPet p = null;
		if (takePet) {
			p = MyData.petData.get(petSelectId);
			coinPercent += p.getCoinPercent();
			scorePercent += p.getScorePercent();
			magnetTime += p.getMagnetTime();
			powerTime += p.getPowerTime();
			rushTime += p.getRushTime();
			escalatorTime += p.getEscalatorTime();
		}

		// Caps the summed frequency at 100: role 60 plus mount 50 gives 110, which stores 100.
		if (goldFrequently > 100)
			goldFrequently = 100;

		// 转化技能属性
		setGameTranslation(r, m, p);
	}

	public void setGameInnings(int gameInnings) {
		this.gameInnings = gameInnings;
	}

	/**
	 * Copies the role's skill flags into the inherited attributes, then lets the mount and pet add
	 * to or strengthen some of them: mount flight, the mount's kill-enemy increment and five
	 * bonus, and the pet's gold fly add. m and p may be null and are skipped in that case; r must
	 * not be null.
	 */
	public void setGameTranslation(MyRole r, MyMount m, MyPet p) {
		setCanGilde(r.isCanGilde());
		setCanJumpThice(r.isCanJumpThice());
		setCanJumpFour(r.isCanJumpFour());
		setReBrith(r.isReBrith());
		setChangeGold(r.isChangeGold());
		setFastGoSky(r.isFastGoSky());
		setTimeSpaceBig(r.isTimeSpaceBig());
		setOpenShield(r.isOpenShield());
		setOpenFly(r.isOpenFly());
		// The fly length is copied only when the role itself can fly; otherwise the inherited
		// value is left as it was.
		if (r.isOpenFly()) {
			setOpenFlyLength(r.getOpenFlyLength());
		}
		if (m != null) {
			if (m.isOpenFly()) {
				setOpenFly(true);
				// A flying mount forces flight on with a length of at least 400: a role length of
				// 250 gives 400, and 600 keeps 600.
				setOpenFlyLength(r.getOpenFlyLength() > 400 ? r.getOpenFlyLength() : 400);
			}
		}

		setInterceptMissile(r.isInterceptMissile());
		// With the skill the count is set to 1000; without it only the flag is cleared and the
		// count keeps its previous value. The rush add below works the same way.
		if (r.isInterceptMissile())
			setInterceptMissileNum(1000);

		setRushAdd(r.isRushAdd());
		if (r.isRushAdd())
			setRushAddNum(1000);

		setKillEnemyAdd(r.isKillEnemyAdd());
		// The multiple is the role's value plus 1 when the role has the skill, otherwise 0. A
		// mount with an increment then adds 1 plus that increment: role multiple 2 with mount
		// increment 2 gives 3, then 3 + 1 + 2 = 6, and no role skill with the same mount gives 0 +
		// 1 + 2 = 3.
		if (r.isKillEnemyAdd())
			setKillEnemyMultiple(r.getKillEnemyMultiple() + 1);
		else
			setKillEnemyMultiple(0);

		if (m != null) {
			if (m.getEnemyKillIncrement() > 0) {
				setKillEnemyAdd(true);
				setKillEnemyMultiple(getKillEnemyMultiple() + 1 + m.getEnemyKillIncrement());
			}
		}

		setBouns(r.isBouns());
		// The role's multiple or 0, plus 5 for a five-bonus mount: role 3 with such a mount gives
		// 8, and no role skill gives 5.
		if (r.isBouns())
			setBounsMultiple(r.getBounsMultiple());
		else
			setBounsMultiple(0);
		if (m != null) {
			if (m.isFiveBonus()) {
				setBouns(true);
				setBounsMultiple(getBounsMultiple() + 5);
			}
		}

		setFlyCionAdd(r.isFlyCionAdd());
		// Unlike the other multiples, the base without the role skill is 1, not 0; with the skill
		// it is the role value plus 1. A pet with goldFlyAdd 2 then adds 3, so no role skill gives
		// 1 + 1 + 2 = 4.
		if (r.isFlyCionAdd()) {
			setFlyCionAddNum(r.getFlyCionAddNum() + 1);
		} else
			setFlyCionAddNum(1);
		if (p != null) {
			if (p.getGoldFlyAdd() > 0) {
				setFlyCionAdd(true);
				setFlyCionAddNum(getFlyCionAddNum() + 1 + p.getGoldFlyAdd());
			}
		}
	}

	public void setGetActiveLiBao(boolean isGetActiveLiBao) {
		this.isGetActiveLiBao = isGetActiveLiBao;
	}

	public void setGetBelial(int getBelial) {
		this.getBelial = getBelial;
	}

	public void setGetMount1(int getMount1) {
		this.getMount1 = getMount1;
	}

	public void setGetMount2(int getMount2) {
		this.getMount2 = getMount2;
	}

	public void setGetMount3(int getMount3) {
		this.getMount3 = getMount3;
	}

	public void setGetNewYearLiBao2(boolean isGetNewYearLiBao2) {
		this.isGetNewYearLiBao2 = isGetNewYearLiBao2;
	}

	public void setGetNewYearLibao(boolean isGetNewYearLibao) {
		this.isGetNewYearLibao = isGetNewYearLibao;
	}

	public void setGetPetNum(int getPetNum) {
		this.getPetNum = getPetNum;
	}

	public void setGetPower1(boolean isGetPower1) {
		this.isGetPower1 = isGetPower1;
	}

	public void setGetPower2(boolean isGetPower2) {
		this.isGetPower2 = isGetPower2;
	}

	public void setGetVipLibao(boolean isGetVipLibao) {
		this.isGetVipLibao = isGetVipLibao;
	}

	public void setGetWeiXinLiBao(boolean isGetWeiXinLiBao) {
		this.isGetWeiXinLiBao = isGetWeiXinLiBao;
	}

	public void setGetXSlibao(boolean isGetXSlibao) {
		this.isGetXSlibao = isGetXSlibao;
	}

	public void setGetZero(int getZero) {
		this.getZero = getZero;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public void setGold(int gold) {
		// Stored as given, with no floor or cap, unlike setActiveValue and setBossTicket.
		this.gold = gold;
	}

	/**
	 * 金币增长频率 goldFrequently
	 * 
	 * @param goldFrequently
	 *            the goldFrequently to set
	 */
	public void setGoldFrequently(int goldFrequently) {
		this.goldFrequently = goldFrequently;
	}

	public void setHistoryDistanceRoleId(int historyDistanceRoleId) {
		this.historyDistanceRoleId = historyDistanceRoleId;
	}

	public void setHouseTeach(boolean isHouseTeach) {
		this.isHouseTeach = isHouseTeach;
	}

	public void setLandingDays(int landingDays) {
		this.landingDays = landingDays;
		// Values above 10 wrap to 0: 11 stores 0, while 10 is kept. Values of 10 or less,
		// negatives included, pass unchanged.
		if (this.landingDays > 10) {
			this.landingDays = 0;
		}
	}

	public void setLastDay(int lastDay) {
		this.lastDay = lastDay;
	}

	public void setLastHour(int lastHour) {
		this.lastHour = lastHour;
	}

	public void setLastMin(int lastMin) {
		this.lastMin = lastMin;
	}

	public void setLastMonth(int lastMonth) {
		this.lastMonth = lastMonth;
	}

	public void setLastPkResult(boolean lastPkResult) {
		this.lastPkResult = lastPkResult;
	}

	public void setLastSecond(int lastSecond) {
		this.lastSecond = lastSecond;
	}

	public void setLastYear(int lastYear) {
		this.lastYear = lastYear;
	}

	public void setLosingTimes(int losingTimes) {
		this.losingTimes = losingTimes;
	}

	public void setLucky(int lucky) {
		this.lucky = lucky;
	}

	/**
	 * 磁铁计时 magnetTime
	 * 
	 * @param magnetTime
	 *            the magnetTime to set
	 */
	public void setMagnetTime(float magnetTime) {
		this.magnetTime = magnetTime;
	}

	public void setMainQuestTeach(boolean isMainQuestTeach) {
		this.isMainQuestTeach = isMainQuestTeach;
	}

	public void setMainQusetFinishNum(int mainQusetFinishNum) {
		this.mainQusetFinishNum = mainQusetFinishNum;
	}

	public void setMainQusetId(int mainQusetId) {
		// Ids missing from MyData.MainQuestData are replaced by 1000: an unknown 57 stores 1000,
		// while a known id is kept.
		mainQusetId = MyData.MainQuestData.containsKey(mainQusetId) ? mainQusetId : 1000;
		this.mainQusetId = mainQusetId;
	}

	public void setMaxChallScore(int maxChallScore) {
		this.maxChallScore = maxChallScore;
	}

	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	public void setMaxGold(int maxGold) {
		this.maxGold = maxGold;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public void setMebius(int mebius) {
		this.mebius = mebius;
	}

	public void setMedalGet(int[] medalGet) {
		this.medalGet = medalGet;
	}

	public void setMountLev_0(int mountLev_0) {
		this.mountLev_0 = mountLev_0;
		// setGameData runs on every mount level change, whether or not this mount is the selected
		// one.
		setGameData();
	}

	public void setMountLev_1(int mountLev_1) {
		this.mountLev_1 = mountLev_1;
		setGameData();
	}

	public void setMountLev_2(int mountLev_2) {
		this.mountLev_2 = mountLev_2;
		setGameData();
	}

	public void setMountLev_3(int mountLev_3) {
		this.mountLev_3 = mountLev_3;
		setGameData();
	}

	public void setMountPurchased_0(boolean mountPurchased_0) {
		this.mountPurchased_0 = mountPurchased_0;
	}

	public void setMountPurchased_1(boolean mountPurchased_1) {
		this.mountPurchased_1 = mountPurchased_1;
	}

	public void setMountPurchased_2(boolean mountPurchased_2) {
		this.mountPurchased_2 = mountPurchased_2;
	}

	public void setMountPurchased_3(boolean mountPurchased_3) {
		this.mountPurchased_3 = mountPurchased_3;
	}

	public void setMountSelectId(int mountSelectId) {
		// Changing the selected mount rebuilds the bonuses from the new mount's level.
		this.mountSelectId = mountSelectId;
		setGameData();
	}

	public void setMountSelectLev(int mountSelectLev) {

		// setGameData takes the level from mountSelectId, not from this stored value; the call
		// still refreshes the bonuses.
		this.mountSelectLev = mountSelectLev;
		setGameData();
	}

	public void setMountUplev1(int mountUplev1) {
		this.mountUplev1 = mountUplev1;
	}

	public void setMountUplev2(int mountUplev2) {
		this.mountUplev2 = mountUplev2;
	}

	public void setMountUplev3(int mountUplev3) {
		this.mountUplev3 = mountUplev3;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

	public void setMyPwsDistance(int myPwsDistance) {
		this.myPwsDistance = myPwsDistance;
	}

	public void setMyPwsScore(int myPwsScore) {
		this.myPwsScore = myPwsScore;
	}

	public void setNaturalKnight(int naturalKnight) {
		this.naturalKnight = naturalKnight;
	}

	public void setOpenDeathFly(int openDeathFly) {
		this.openDeathFly = openDeathFly;
	}

	public void setOpenRelay(int openRelay) {
		this.openRelay = openRelay;
	}

	public void setOpenSprint(int openSprint) {
		this.openSprint = openSprint;
	}

	public void setOperation(boolean operation) {
		this.operation = operation;
	}

	public void setParkourTalent(int parkourTalent) {
		this.parkourTalent = parkourTalent;
	}

	public void setPerfectPass(int perfectPass) {
		this.perfectPass = perfectPass;
	}

	public void setPetHave(ArrayList<Integer> petHave) {
		// Stores the given list itself; write calls size() on it, so it must not be null by then.
		this.petHave = petHave;
	}

	public void setPetSelectId(int petSelectId) {
		// Rebuilds the bonuses at once; with takePet on, the new id is looked up in MyData.petData
		// there.
		this.petSelectId = petSelectId;
		setGameData();
	}

	public void setPetTeach(boolean isPetTeach) {
		this.isPetTeach = isPetTeach;
	}

	public void setPkTitle(ArrayList<PkInformation> pkTitle) {
		this.pkTitle = pkTitle;
	}

	public void setPkTitleSize(int pkTitleSize) {
		// Must stay no larger than the pkTitle list's size, since write loops over this count.
		this.pkTitleSize = pkTitleSize;
	}

	public void setPlayCg(boolean isPlayCg) {
		this.isPlayCg = isPlayCg;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlaymaker(int playmaker) {
		this.playmaker = playmaker;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public void setPowerFull(int powerFull) {
		this.powerFull = powerFull;
	}

	/**
	 * 能量加成 powerTime
	 * 
	 * @param powerTime
	 *            the powerTime to set
	 */
	public void setPowerTime(float powerTime) {
		this.powerTime = powerTime;
	}

	public void setPropsTalent(int propsTalent) {
		this.propsTalent = propsTalent;
	}

	public void setRankOpen(int id, int openType) {
		// Writes one slot of the existing rank array; id must be within its length (0 to 99 after
		// read).
		this.rankOpen[id] = openType;
	}

	public void setRankOpen(int[] rankOpen) {
		this.rankOpen = rankOpen;
	}

	public void setRankScore(int[] rankScore) {
		this.rankScore = rankScore;
	}

	public void setRankStar(int[] rankStar) {
		this.rankStar = rankStar;
	}

	public void setRankType(int[] rankType) {
		this.rankType = rankType;
	}

	public void setRankingChall(int rankingChall) {
		this.rankingChall = rankingChall;
	}

	public void setRankingRank(int rankingRank) {
		this.rankingRank = rankingRank;
	}

	public void setReBrithTimes(int reBrithTimes) {
		this.reBrithTimes = reBrithTimes;
	}

	public void setRoleAdvance0(int roleAdvance0) {
		this.roleAdvance0 = roleAdvance0;
		// Advance levels feed MyRole in setGameData, so each advance setter recomputes the
		// bonuses.
		setGameData();
	}

	public void setRoleAdvance1(int roleAdvance1) {
		this.roleAdvance1 = roleAdvance1;
		setGameData();
	}

	public void setRoleAdvance2(int roleAdvance2) {
		this.roleAdvance2 = roleAdvance2;
		setGameData();
	}

	public void setRoleAdvance3(int roleAdvance3) {
		this.roleAdvance3 = roleAdvance3;
		setGameData();
	}

	public void setRoleAdvance4(int roleAdvance4) {
		this.roleAdvance4 = roleAdvance4;
		setGameData();
	}

	public void setRoleFrag0(int roleFrag0) {
		this.roleFrag0 = roleFrag0;
	}

	public void setRoleFrag1(int roleFrag1) {
		this.roleFrag1 = roleFrag1;
	}

	public void setRoleFrag2(int roleFrag2) {
		this.roleFrag2 = roleFrag2;
	}

	public void setRoleFrag3(int roleFrag3) {
		this.roleFrag3 = roleFrag3;
	}

	public void setRoleFrag4(int roleFrag4) {
		this.roleFrag4 = roleFrag4;
	}

	public void setRoleLev_0(int roleLev_0) {
		this.roleLev_0 = roleLev_0;
		// As with the mount levels, each role level setter reruns setGameData, whichever role is
		// selected.
		setGameData();
	}

	public void setRoleLev_1(int roleLev_1) {
		this.roleLev_1 = roleLev_1;
		setGameData();
	}

	public void setRoleLev_2(int roleLev_2) {
		this.roleLev_2 = roleLev_2;
		setGameData();
	}

	public void setRoleLev_3(int roleLev_3) {
		this.roleLev_3 = roleLev_3;
		setGameData();
	}

	public void setRoleLev_4(int roleLev_4) {
		this.roleLev_4 = roleLev_4;
		setGameData();
	}

	public void setRolePurchased_1(boolean rolePurchased_1) {
		this.rolePurchased_1 = rolePurchased_1;
	}

	public void setRolePurchased_2(boolean rolePurchased_2) {
		this.rolePurchased_2 = rolePurchased_2;

	}

	public void setRolePurchased_3(boolean rolePurchased_3) {
		this.rolePurchased_3 = rolePurchased_3;
	}

	public void setRolePurchased_4(boolean rolePurchased_4) {
		this.rolePurchased_4 = rolePurchased_4;
	}

	public void setRoleSelectId(int roleSelectId) {
		this.roleSelectId = roleSelectId;
		// Selecting a role rebuilds all bonuses and skill attributes from that role's level and
		// advance level.
		setGameData();
	}

	public void setRoleSelectLev(int roleSelectLev) {
		// setGameData reads the per-role level through getRoleSelectLev, so this stored value does
		// not change its result.
		this.roleSelectLev = roleSelectLev;
		setGameData();
	}

	public void setRoleUp(boolean isRoleUp) {
		this.isRoleUp = isRoleUp;
	}

	/**
	 * 冲刺时长加成 rushTime
	 * 
	 * @param rushTime
	 *            the rushTime to set
	 */
	public void setRushTime(float rushTime) {
		this.rushTime = rushTime;
	}

	/**
	 * 分数加成 scorePercent
	 * 
	 * @param scorePercent
	 *            the scorePercent to set
	 */
	public void setScorePercent(int scorePercent) {
		this.scorePercent = scorePercent;
	}

	public void setShield(int shield) {
		this.shield = shield;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public void setSpeedRate(int speedRate) {
		this.speedRate = speedRate;
	}

	public void setSpendMoney(int spendMoney) {
		this.spendMoney = spendMoney;
	}

	public void setSpendRMB(int spendRMB) {
		this.spendRMB = spendRMB;
	}

	public void setStarCatcher(int starCatcher) {
		this.starCatcher = starCatcher;
	}

	public void setTakeMount(boolean takeMount) {
		this.takeMount = takeMount;
		// Toggling the mount adds or drops its share in the recompute that runs here at once;
		// turning it off leaves speedRate as it was.
		setGameData();
	}

	public void setTakePet(boolean takePet) {
		this.takePet = takePet;
		// Toggling the pet recomputes at once; with takePet on, petSelectId is looked up in
		// MyData.petData.
		setGameData();
	}

	public void setTakenGiftToday(boolean takenGiftToday) {
		this.takenGiftToday = takenGiftToday;
	}

	public void setTeach(boolean isTeach) {
		this.isTeach = isTeach;
	}

	public void setTeachBossEndless(boolean isTeachBossEndless) {
		this.isTeachBossEndless = isTeachBossEndless;
	}

	public void setTeachZhuanPan(boolean isTeachZhuanPan) {
		this.isTeachZhuanPan = isTeachZhuanPan;
	}

	public void setTimeM(int timeM) {
		this.timeM = timeM;
	}

	public void setTimeS(int timeS) {
		this.timeS = timeS;
	}

	public void setTotalLand(int totalLand) {
		this.totalLand = totalLand;
	}

	public void setTryPlayTimes(int tryPlayTimes) {
		this.tryPlayTimes = tryPlayTimes;
	}

	public void setUnlock(int[] unlock) {
		this.unlock = unlock;
	}

	public void setUseRushFirst(boolean isUseRushFirst) {
		this.isUseRushFirst = isUseRushFirst;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVIP(boolean isVIP) {
		this.isVIP = isVIP;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWinningTimes(int winningTimes) {
		this.winningTimes = winningTimes;
	}

	public void setZero(int zero) {
		this.zero = zero;
	}

	public void setisBuyGGHDLibao(boolean isBuyGGHDLB) {
		this.isBuyGGHDLB = isBuyGGHDLB;
	}

	/**
	 * Emits the record in the exact order read expects. The rank, medal and unlock arrays are
	 * written with fixed counts rather than their lengths, so a shorter array throws
	 * ArrayIndexOutOfBoundsException midway and leaves a partial record in the stream, while a
	 * longer one is cut off.
	 */
	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(power);
		out.writeInt(timeM);
		out.writeInt(timeS);
		out.writeInt(diamond);
		out.writeInt(gold);
		out.writeInt(activeValue);
		out.writeInt(giftNum);
		out.writeBoolean(music);
		out.writeBoolean(sound);
		out.writeBoolean(fluency);
		out.writeBoolean(showButton);
		out.writeBoolean(operation);
		out.writeInt(openDeathFly);
		out.writeInt(openRelay);
		out.writeInt(openSprint);
		out.writeInt(shield);
		out.writeInt(roleSelectId);
		out.writeInt(roleLev_0);
		out.writeInt(roleLev_1);
		out.writeInt(roleLev_2);
		out.writeBoolean(rolePurchased_1);
		out.writeBoolean(rolePurchased_2);
		// The cached roleSelectLev is written as stored, and it can differ from getRoleSelectLev()
		// after levels change.
		out.writeInt(roleSelectLev);

		out.writeInt(mountLev_0);
		out.writeInt(mountLev_1);
		out.writeInt(mountLev_2);
		out.writeBoolean(mountPurchased_0);
		out.writeBoolean(mountPurchased_1);
		out.writeBoolean(mountPurchased_2);
		out.writeInt(mountSelectLev);
		out.writeInt(mountSelectId);
		out.writeBoolean(takeMount);

		// Bonus values are saved as last computed by setGameData; speedRate is not part of the
		// record.
		out.writeInt(coinPercent);
		out.writeInt(scorePercent);
		out.writeFloat(magnetTime);
		out.writeInt(goldFrequently);
		out.writeFloat(powerTime);
		out.writeFloat(rushTime);
		out.writeFloat(rushTime1);
		out.writeFloat(escalatorTime);
		out.writeInt(goldFlyAdd);
		out.writeBoolean(fiveBonus);
		out.writeInt(enemyKillIncrement);
		out.writeBoolean(openFly);
		out.writeBoolean(canJumpThrice);
		out.writeBoolean(canGlide);

		out.writeInt(lastYear);
		out.writeInt(lastMonth);
		out.writeInt(lastDay);
		out.writeInt(lastHour);
		out.writeInt(lastMin);
		out.writeInt(lastSecond);
		out.writeInt(landingDays);
		out.writeBoolean(takenGiftToday);

		out.writeInt(firstlandingDay);
		out.writeInt(firstlandingMounth);
		out.writeInt(firstlandingYear);

		// The count is taken from the list here, so the cached petHaveSize is refreshed before
		// writing and always matches the ids that follow.
		petHaveSize = petHave.size();
		out.writeInt(petHaveSize);
		for (int i = 0; i < petHaveSize; i++)
			out.writeInt(petHave.get(i));
		out.writeInt(petSelectId);
		out.writeBoolean(takePet);

		// Fixed counts: 100 per rank array, 10 for bigRankOpen and 200 for medalGet, the sizes
		// read allocates.
		for (int i = 0; i < 100; i++)
			out.writeInt(rankStar[i]);
		for (int i = 0; i < 100; i++)
			out.writeInt(rankType[i]);
		for (int i = 0; i < 100; i++)
			out.writeInt(rankOpen[i]);
		for (int i = 0; i < 100; i++)
			out.writeInt(rankScore[i]);
		for (int i = 0; i < 10; i++)
			out.writeInt(bigRankOpen[i]);
		out.writeBoolean(isPlayCg);
		for (int i = 0; i < 200; i++)
			out.writeInt(medalGet[i]);

		out.writeInt(firstTraining);
		out.writeInt(perfectPass);
		out.writeInt(bossKill);
		out.writeInt(parkourTalent);
		out.writeInt(reBrithTimes);
		out.writeInt(maxDistance);
		out.writeInt(maxScore);
		out.writeInt(starCatcher);
		out.writeInt(spendMoney);
		out.writeInt(powerFull);
		out.writeInt(lucky);
		out.writeInt(totalLand);
		out.writeInt(deathTimes);
		out.writeInt(mebius);
		out.writeInt(getZero);
		out.writeInt(zero);
		out.writeInt(getBelial);
		out.writeInt(belial);
		out.writeInt(getMount1);
		out.writeInt(mountUplev1);
		out.writeInt(getMount2);
		out.writeInt(mountUplev2);
		out.writeInt(getMount3);
		out.writeInt(mountUplev3);
		out.writeInt(naturalKnight);
		out.writeInt(getPetNum);
		out.writeInt(rankingChall);
		out.writeInt(clearance);
		out.writeInt(rankingRank);
		out.writeInt(playmaker);
		out.writeInt(maxGold);
		out.writeInt(maxChallScore);
		// writeUTF throws NullPointerException for a null name, and UTFDataFormatException when
		// the encoded form exceeds 65535 bytes.
		out.writeUTF(playerName);
		out.writeInt(playerHeadId);
		out.writeInt(historyDistanceRoleId);
		out.writeBoolean(isTeach);
		// Exactly eight unlock values, which read consumes correctly only if its unlock array has
		// length eight.
		for (int i = 0; i < 8; i++)
			out.writeInt(unlock[i]);
		out.writeInt(challOpen);
		out.writeInt(spendRMB);

		out.writeBoolean(lastPkResult);
		out.writeInt(losingTimes);
		out.writeInt(winningTimes);

		// The stored count, not pkTitle.size(), decides how many entries follow; a get(i) past the
		// list's end throws IndexOutOfBoundsException.
		out.writeInt(pkTitleSize);

		// Fifteen fields per entry, in the same order read passes them to the PkInformation
		// constructor.
		for (int i = 0; i < pkTitleSize; i++) {
			out.writeUTF(pkTitle.get(i).getOpName());
			out.writeBoolean(pkTitle.get(i).isWin());
			out.writeInt(pkTitle.get(i).getOpScore());
			out.writeInt(pkTitle.get(i).getOpLength());
			out.writeInt(pkTitle.get(i).getHeadId());
			out.writeInt(pkTitle.get(i).getWinRward());

			out.writeBoolean(pkTitle.get(i).isResult());
			out.writeInt(pkTitle.get(i).getMyScore());
			out.writeInt(pkTitle.get(i).getMyLength());
			out.writeInt(pkTitle.get(i).getMonth());
			out.writeInt(pkTitle.get(i).getDay());
			out.writeInt(pkTitle.get(i).getHour());
			out.writeInt(pkTitle.get(i).getMin());
			out.writeInt(pkTitle.get(i).getSecond());
			out.writeInt(pkTitle.get(i).getWaitTime());
		}
		out.writeBoolean(isUseRushFirst);
		out.writeBoolean(isBuyTiYanLiBao);
		out.writeBoolean(isGetPower1);
		out.writeBoolean(isGetPower2);

		// Counterpart of GSecretUtil.readGiftGet, placed at the same point in the record.
		GSecretUtil.writeGiftGet(out);

		out.writeBoolean(isGetNewYearLibao);
		out.writeBoolean(isGetActiveLiBao);
		out.writeBoolean(isGetWeiXinLiBao);

		out.writeInt(roleLev_3);
		out.writeInt(roleLev_4);
		out.writeBoolean(rolePurchased_3);
		out.writeBoolean(rolePurchased_4);
		out.writeInt(mountLev_3);
		out.writeBoolean(mountPurchased_3);
		out.writeInt(roleAdvance0);
		out.writeInt(roleAdvance1);
		out.writeInt(roleAdvance2);
		out.writeInt(roleAdvance3);
		out.writeInt(roleAdvance4);
		out.writeBoolean(isGetNewYearLiBao2);
		// The raw mainQusetId is written, not the result of getMainQusetId, so a stored 0 stays 0
		// in the record.
		out.writeInt(mainQusetId);
		out.writeInt(mainQusetFinishNum);
		out.writeInt(roleFrag0);
		out.writeInt(roleFrag1);
		out.writeInt(roleFrag2);
		out.writeInt(roleFrag3);
		out.writeInt(roleFrag4);
		out.writeBoolean(isBuyGGHDLB);

		out.writeInt(userId);
		out.writeInt(myPwsScore);
		out.writeInt(myPwsDistance);
		out.writeBoolean(isGetXSlibao);
		out.writeBoolean(isFinishTeachFirstRank);
		out.writeBoolean(isFinishTeachSecondRank);
		out.writeBoolean(isRoleUp);
		out.writeBoolean(isFinishTeachThirdRank);
		out.writeBoolean(isMainQuestTeach);
		out.writeBoolean(isPetTeach);
		out.writeBoolean(isHouseTeach);
		out.writeBoolean(isVIP);
		out.writeBoolean(isGetVipLibao);
		out.writeInt(bossTicket);
		out.writeInt(bossHongbaoNum);
		out.writeInt(endLessBallNum);
		out.writeInt(bossEndLessBallNum);
		out.writeInt(dayPay);
		out.writeBoolean(isDrawTwoRMB);
		out.writeBoolean(isDrawSixRMB);
		out.writeInt(tryPlayTimes);
		out.writeBoolean(isFirstCharge);
		out.writeBoolean(isTeachBossEndless);
		out.writeBoolean(isTeachZhuanPan);
		out.writeBoolean(isFirstNotice);
		// version must be non-null; it closes the record as the last field read expects.
		out.writeUTF(version);
	}
}
