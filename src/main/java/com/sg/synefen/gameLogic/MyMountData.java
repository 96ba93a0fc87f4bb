/*
 * Holds the fixed definition of one mount type: its names, prices, size, flags and a table of
 * stats for each level. MyMount reads this table to fill in a mount's current bonuses. Apart from
 * getImg, every member just stores or returns a value.
 */
package com.sg.synefen.gameLogic;

public class MyMountData {
	// 坐骑名字
	private String name;
	// 坐骑中文名称
	private String cname;
	// 坐骑id
	private int id;
	// 坐骑介绍
	private String info;
	/**
	 * This is set through setAirpx, both in the constructor and afterwards.
	 */
	private String airpx;
	// 坐骑等级上限
	private int levelMax;
	// 正常速度加成百分比
	private int speedRate;
	// 奖励5个特殊宝物
	private boolean fiveBonus;
	// 击杀敌人增加比例
	private int enemyKillIncrement;
	// 能否上天
	private boolean openFly;
	// 购买货币数
	private int buyCost;
	// 购买货币数类型
	private int buyCostType;
	// 宽度
	private int width;
	// 高度
	private int height;
	// x[等级-1][属性]
	// 属性：1金币加成百分比，2积分乘数，3金钱吸铁时间，4金钱磁吸频率，5威力药剂时间，6冲刺时间，7弹力鞋时间，8坐骑升级扣除游戏货币，9扣除类型
	private float mountLevelData[][];

	public MyMountData(String name, int id, String airpx, String info,
			int levelMax, int speedRate, boolean fiveBonus,
			int enemyKillIncrement, boolean openFly, int buyCost,int w,int h,float mountLevelData[][],String cname) {
		super();
		this.name = name;
		this.id = id;
		this.setAirpx(airpx);
		this.info = info;
		this.levelMax = levelMax;
		this.speedRate = speedRate;
		this.fiveBonus = fiveBonus;
		this.enemyKillIncrement = enemyKillIncrement;
		this.openFly = openFly;
		this.buyCost = buyCost;
		this.width = w;
		this.height = h;
		// The caller's array is stored as is, so later changes to it are seen here too.
		this.mountLevelData = mountLevelData;
		this.cname = cname;
	}

	public String getAirpx() {
		return airpx;
	}
	public int getBuyCost() {
		return buyCost;
	}

	public int getBuyCostType() {
		return buyCostType;
	}

	public String getCname() {
		return cname;
	}

	public int getEnemyKillIncrement() {
		return enemyKillIncrement;
	}
	public int getH() {
		return height;
	}
	public int getId() {
		return id;
	}

	/**
	 * 
	 * @return name+"Img"的名称
	 */
	public String getImg() {
		// For example, a name of "horse" gives "horseImg".
		return name + "Img";
	}
	public String getInfo() {
		return info;
	}

	public int getLevelMax() {
		return levelMax;
	}

	/**
	 * This returns the stored array itself, so writing into it changes the stats for every mount
	 * that reads this definition.
	 */
	public float[][] getMountLevelData() {
		return mountLevelData;
	}

	public String getName() {
		return name;
	}
	public int getSpeedRate() {
		return speedRate;
	}
	public int getW() {
		return width;
	}

	public boolean isFiveBonus() {
		return fiveBonus;
	}
	public boolean isOpenFly() {
		return openFly;
	}
	public void setAirpx(String airpx) {
		this.airpx = airpx;
	}
	public void setBuyCost(int buyCost) {
		this.buyCost = buyCost;
	}
	public void setBuyCostType(int buyCostType) {
		this.buyCostType = buyCostType;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public void setEnemyKillIncrement(int enemyKillIncrement) {
		this.enemyKillIncrement = enemyKillIncrement;
	}
	public void setFiveBonus(boolean fiveBonus) {
		this.fiveBonus = fiveBonus;
	}
	public void setH(int height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}
	public void setMountLevelData(float[][] mountLevelData) {
		this.mountLevelData = mountLevelData;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOpenFly(boolean openFly) {
		this.openFly = openFly;
	}
	public void setSpeedRate(int speedRate) {
		this.speedRate = speedRate;
	}
	public void setW(int width) {
		this.width = width;
	}

}
