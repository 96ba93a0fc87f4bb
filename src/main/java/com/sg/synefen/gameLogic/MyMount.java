/*
 * Builds the live state of one owned mount by combining two sources. The fixed stats of its type
 * come from the shared MyMountData entry found by id in MyData.mountData. The per-level bonuses
 * are copied from one row of that entry's level table. The constructor loads both, and
 * setLevelData can be called again later to reload the per-level fields for a new level.
 */
package com.sg.synefen.gameLogic;

public class MyMount {
	/**
	 * This is the shared definition that the level rows are read from. It is kept so that
	 * setLevelData can run again after construction.
	 */
	private MyMountData mountData;
	// attributes
	private int id;
	private String name;
	private String cname;
	private int level;
	// 购买货币数
	private int buyCost;
	// 最高等级
	private int levelMax;
	// 速度加成百分比
	private int speedRate;
	// 击杀敌人增加比例
	private int enemyKillIncrement;
	// 是否奖励5个特殊宝物
	private boolean fiveBonus;
	// 能否上天
	private boolean openFly;
	/* ---level attributes--- */
	// 金币加成百分比
	private int coinPercent;
	// 积分乘数
	private int scorePercent;
	// 金钱吸铁时间
	private float magnetTime;
	// 金钱磁吸频率
	private int goldFrequently;
	// 威力药剂时间
	private float powerTime;
	// 冲刺时间
	private float rushTime;
	// 弹力鞋时间
	private float escalatorTime;
	// 坐骑升级扣除游戏货币
	private int upCost;
	// 坐骑升级扣除游戏货币类型
	private int upCostType;

	public MyMount(int mountId, int mountLevel) {
		id = mountId;
		// The id is looked up in the shared table. The lines below dereference the result right
		// away, so the id must have an entry there.
		mountData = MyData.mountData.get(mountId);
		name = mountData.getName();
		setCname(mountData.getCname());
		buyCost = mountData.getBuyCost();
		levelMax = mountData.getLevelMax();
		speedRate = mountData.getSpeedRate();
		enemyKillIncrement = mountData.getEnemyKillIncrement();
		fiveBonus = mountData.isFiveBonus();
		openFly = mountData.isOpenFly();
		
		//初始化坐骑等级数据
		setLevelData(mountLevel);
	}
	
	
	/**
	 * Level n maps to table row n - 1, so mountLevel must be between 1 and the number of rows.
	 * Column 0 of the row is never read. Integer fields are cast from float, which truncates: for
	 * example, 1.9 becomes 1.
	 */
	public void setLevelData(int mountLevel){
		level = mountLevel;
		coinPercent = (int) mountData.getMountLevelData()[level -1][1];
		scorePercent = (int) mountData.getMountLevelData()[level -1][2];
		magnetTime = mountData.getMountLevelData()[level -1][3];
		goldFrequently = (int) mountData.getMountLevelData()[level -1][4];
		powerTime = mountData.getMountLevelData()[level -1][5];
		rushTime = mountData.getMountLevelData()[level -1][6];
		escalatorTime = mountData.getMountLevelData()[level -1][7];
		upCost = (int) mountData.getMountLevelData()[level -1][8];
		upCostType = (int) mountData.getMountLevelData()[level -1][9];
	}

	public int getBuyCost() {
		return buyCost;
	}

	public String getCname() {
		return cname;
	}

	public int getCoinPercent() {
		return coinPercent;
	}

	public int getEnemyKillIncrement() {
		return enemyKillIncrement;
	}

	public float getEscalatorTime() {
		return escalatorTime;
	}

	public int getGoldFrequently() {
		return goldFrequently;
	}

	public int getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	public int getLevelMax() {
		return levelMax;
	}

	public float getMagnetTime() {
		return magnetTime;
	}

	public MyMountData getMountData() {
		return mountData;
	}

	public String getName() {
		return name;
	}

	public float getPowerTime() {
		return powerTime;
	}

	public float getRushTime() {
		return rushTime;
	}

	public int getScorePercent() {
		return scorePercent;
	}

	public int getSpeedRate() {
		return speedRate;
	}

	public int getUpCost() {
		return upCost;
	}

	public int getUpCostType() {
		return upCostType;
	}

	public boolean isFiveBonus() {
		return fiveBonus;
	}

	public boolean isOpenFly() {
		return openFly;
	}

	public void setBuyCost(int buyCost) {
		this.buyCost = buyCost;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCoinPercent(int coinPercent) {
		this.coinPercent = coinPercent;
	}

	public void setEnemyKillIncrement(int enemyKillIncrement) {
		this.enemyKillIncrement = enemyKillIncrement;
	}

	public void setEscalatorTime(float escalatorTime) {
		this.escalatorTime = escalatorTime;
	}

	public void setFiveBonus(boolean fiveBonus) {
		this.fiveBonus = fiveBonus;
	}

	public void setGoldFrequently(int goldFrequently) {
		this.goldFrequently = goldFrequently;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * This only stores the number. The per-level fields keep the values of the row last loaded
	 * until setLevelData is called.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}

	public void setMagnetTime(float magnetTime) {
		this.magnetTime = magnetTime;
	}

	public void setMountData(MyMountData mountData) {
		this.mountData = mountData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenFly(boolean openFly) {
		this.openFly = openFly;
	}
	public void setPowerTime(float powerTime) {
		this.powerTime = powerTime;
	}
	public void setRushTime(float rushTime) {
		this.rushTime = rushTime;
	}

	public void setScorePercent(int scorePercent) {
		this.scorePercent = scorePercent;
	}

	public void setSpeedRate(int speedRate) {
		this.speedRate = speedRate;
	}

	public void setUpCost(int upCost) {
		this.upCost = upCost;
	}

	public void setUpCostType(int upCostType) {
		this.upCostType = upCostType;
	}
}
