package com.sg.synefen.gameLogic;

/**
 * 游戏属性: the skill flags and numbers a run reads. MyRole sets them from its skill ids through
 * setEquip; MyGameData copies them from the role (and adds the mount and pet) in
 * setGameTranslation. They are not saved.
 */
public class MyGameAttributes {
	/** Score and coin bonus in percent from the advance skills (ids 24-27 and 28-33). */
	private int scorePercentEquip, coinPercentEquip;

	private boolean canGilde;// 滑翔
	private boolean canJumpThice;// 三段跳
	private boolean canJumpFour;// 四段跳
	private boolean reBrith;// 死亡复活
	private boolean changeGold;// 点石成金
	private boolean fastGoSky;// 快速奖励
	private boolean timeSpaceBig;// 自动巨人
	private boolean openShield;// 开局护盾
	private boolean openFly;// 开局冲刺
	private int openFlyLength;
	private boolean interceptMissile;// 拦截加分
	private int interceptMissileNum;
	private boolean rushAdd;// 冲刺加分
	private int rushAddNum;
	private boolean killEnemyAdd;// 踩怪翻倍
	private int killEnemyMultiple;
	private boolean bouns;// Bouns强化
	private int bounsMultiple;
	private boolean flyCionAdd;// 飞币翻倍
	private int flyCionAddNum;

	/**
	 * Adds one skill. Ids 24-27 add (id - 24) * 5 percent score, ids 28-33 add 15, 25, 40, 50, 65
	 * or 75 percent coins (the two rows of the advance panel). Ids 0-23 are the skills named in
	 * MyRoleChooseGroup.getSkillName; other ids, and 34-36 which no run reads, change nothing.
	 */
	public void setEquip(int skillId) {
		switch (skillId) {
		case 0:
			canGilde = true;
			break;
		case 1:
			canJumpThice = true;
			break;
		case 2:
			canJumpFour = true;
			break;
		case 3:
			reBrith = true;
			break;
		case 4:
			changeGold = true;
			break;
		case 5:
			fastGoSky = true;
			break;
		case 6:
			timeSpaceBig = true;
			break;
		case 7:
			openShield = true;
			break;
		case 8:
			// The same 400 as a bought start sprint (MyRank sets rushDistance 375 = 400 - 25).
			openFly = true;
			openFlyLength = 400;
			break;
		case 12:
			interceptMissile = true;
			break;
		case 13:
			rushAdd = true;
			break;
		case 14:
			// MyGameData adds 1, so a stomp scores twice.
			killEnemyAdd = true;
			killEnemyMultiple = 1;
			break;
		case 18:
			bouns = true;
			bounsMultiple = 2;
			break;
		case 23:
			// MyGameData adds 1, so a flying coin scores twice.
			flyCionAdd = true;
			flyCionAddNum = 1;
			break;
		case 24:
		case 25:
		case 26:
		case 27:
			scorePercentEquip += (skillId - 24) * 5;
			break;
		case 28:
			coinPercentEquip += 15;
			break;
		case 29:
			coinPercentEquip += 25;
			break;
		case 30:
			coinPercentEquip += 40;
			break;
		case 31:
			coinPercentEquip += 50;
			break;
		case 32:
			coinPercentEquip += 65;
			break;
		case 33:
			coinPercentEquip += 75;
			break;
		default:
			break;
		}
	}

	public int getCoinPercentEquip() {
		return coinPercentEquip;
	}

	public int getScorePercentEquip() {
		return scorePercentEquip;
	}

	public boolean isCanGilde() {
		return canGilde;
	}

	public void setCanGilde(boolean canGilde) {
		this.canGilde = canGilde;
	}

	public boolean isCanJumpThice() {
		return canJumpThice;
	}

	public void setCanJumpThice(boolean canJumpThice) {
		this.canJumpThice = canJumpThice;
	}

	public boolean isCanJumpFour() {
		return canJumpFour;
	}

	public void setCanJumpFour(boolean canJumpFour) {
		this.canJumpFour = canJumpFour;
	}

	public boolean isReBrith() {
		return reBrith;
	}

	public void setReBrith(boolean reBrith) {
		this.reBrith = reBrith;
	}

	public boolean isChangeGold() {
		return changeGold;
	}

	public void setChangeGold(boolean changeGold) {
		this.changeGold = changeGold;
	}

	public boolean isFastGoSky() {
		return fastGoSky;
	}

	public void setFastGoSky(boolean fastGoSky) {
		this.fastGoSky = fastGoSky;
	}

	public boolean isTimeSpaceBig() {
		return timeSpaceBig;
	}

	public void setTimeSpaceBig(boolean timeSpaceBig) {
		this.timeSpaceBig = timeSpaceBig;
	}

	public boolean isOpenShield() {
		return openShield;
	}

	public void setOpenShield(boolean openShield) {
		this.openShield = openShield;
	}

	public boolean isOpenFly() {
		return openFly;
	}

	public void setOpenFly(boolean openFly) {
		this.openFly = openFly;
	}

	public int getOpenFlyLength() {
		return openFlyLength;
	}

	public void setOpenFlyLength(int openFlyLength) {
		this.openFlyLength = openFlyLength;
	}

	public boolean isInterceptMissile() {
		return interceptMissile;
	}

	public void setInterceptMissile(boolean interceptMissile) {
		this.interceptMissile = interceptMissile;
	}

	public int getInterceptMissileNum() {
		return interceptMissileNum;
	}

	public void setInterceptMissileNum(int interceptMissileNum) {
		this.interceptMissileNum = interceptMissileNum;
	}

	public boolean isRushAdd() {
		return rushAdd;
	}

	public void setRushAdd(boolean rushAdd) {
		this.rushAdd = rushAdd;
	}

	public int getRushAddNum() {
		return rushAddNum;
	}

	public void setRushAddNum(int rushAddNum) {
		this.rushAddNum = rushAddNum;
	}

	public boolean isKillEnemyAdd() {
		return killEnemyAdd;
	}

	public void setKillEnemyAdd(boolean killEnemyAdd) {
		this.killEnemyAdd = killEnemyAdd;
	}

	public int getKillEnemyMultiple() {
		return killEnemyMultiple;
	}

	public void setKillEnemyMultiple(int killEnemyMultiple) {
		this.killEnemyMultiple = killEnemyMultiple;
	}

	public boolean isBouns() {
		return bouns;
	}

	public void setBouns(boolean bouns) {
		this.bouns = bouns;
	}

	public int getBounsMultiple() {
		return bounsMultiple;
	}

	public void setBounsMultiple(int bounsMultiple) {
		this.bounsMultiple = bounsMultiple;
	}

	public boolean isFlyCionAdd() {
		return flyCionAdd;
	}

	public void setFlyCionAdd(boolean flyCionAdd) {
		this.flyCionAdd = flyCionAdd;
	}

	public int getFlyCionAddNum() {
		return flyCionAddNum;
	}

	public void setFlyCionAddNum(int flyCionAddNum) {
		this.flyCionAddNum = flyCionAddNum;
	}
}
