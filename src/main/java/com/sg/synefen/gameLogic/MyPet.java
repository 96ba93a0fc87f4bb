/*
 * Holds one pet's stats: id, star, info text, two names, coin and score percentages, a gold fly
 * bonus, four float durations, size, a fly flag, three skill flags and a level. The constructor
 * copies all nineteen arguments into fields, and each getter and setter then reads or replaces a
 * single field. No field is derived from another, and no method checks a value.
 */
package com.sg.synefen.gameLogic;

/**
 * 宠物
 * 
 */
public class MyPet {
	/** 宠物ID */
	private int id;
	/**
	 * star is a plain int with no bound, so any value passes through the constructor or setStar.
	 */
	private int star;
	private String info;
	/** 宠物名 */
	private String name;
	/**
	 * These are stored as whole-number ints; nothing here turns them into fractions.
	 */
	private int coinPercent;
	private int scorePercent;
	private int goldFlyAdd;
	/**
	 * The four durations are floats, so fractional values are kept, and negative values are not
	 * rejected.
	 */
	private float magnetTime;
	private float powerTime;
	private float rushTime;
	private float escalatorTime;
	/**
	 * Width and height are exposed as getW/getH and setW/setH.
	 */
	private int width;
	private int height;
	/**
	 * canFly is an int, unlike the boolean openFly of MyMount, and any int is accepted.
	 */
	private int canFly;

	/**
	 * The three skill flags are independent, so any combination can be set.
	 */
	private boolean skill1;
	private boolean skill2;
	private boolean skill3;
	/**
	 * lv is a byte, so it ranges from -128 to 127. An int above 127 cast to byte wraps, e.g.
	 * (byte) 200 is -56.
	 */
	private byte lv;
	/** 宠物中文名 */
	private String cname;

	/**
	 * Stores every argument as given, with no range checks.
	 */
	public MyPet(int id, int star, String info, String name, int coinPercent,
			int scorePercent, int goldFlyAdd, float magnetTime,
			float powerTime, float rushTime, float escalatorTime, int width,
			int height, int canFly, boolean skill1, boolean skill2,
			boolean skill3, byte lv,String cname) {
		// Calls Object's no-argument constructor, which runs here even without this line.
		super();
		this.id = id;
		this.star = star;
		this.info = info;
		this.name = name;
		this.coinPercent = coinPercent;
		this.scorePercent = scorePercent;
		this.goldFlyAdd = goldFlyAdd;
		this.magnetTime = magnetTime;
		this.powerTime = powerTime;
		this.rushTime = rushTime;
		this.escalatorTime = escalatorTime;
		this.width = width;
		this.height = height;
		this.canFly = canFly;
		this.skill1 = skill1;
		this.skill2 = skill2;
		this.skill3 = skill3;
		this.lv = lv;
		// cname goes through setCname while the other eighteen fields are assigned directly;
		// setCname only assigns, so the result is the same.
		setCname(cname);
	}

	public int getCanFly() {
		return canFly;
	}

	public String getCname() {
		return cname;
	}

	public int getCoinPercent() {
		return coinPercent;
	}

	public float getEscalatorTime() {
		return escalatorTime;
	}

	public int getGoldFlyAdd() {
		return goldFlyAdd;
	}

	public int getH() {
		return height;
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public byte getLv() {
		return lv;
	}

	public float getMagnetTime() {
		return magnetTime;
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

	public int getStar() {
		return star;
	}

	public int getW() {
		return width;
	}

	public boolean isSkill1() {
		return skill1;
	}

	public boolean isSkill2() {
		return skill2;
	}

	public boolean isSkill3() {
		return skill3;
	}

	/**
	 * Any int is stored, so a caller can set values other than 0 or 1.
	 */
	public void setCanFly(int canFly) {
		this.canFly = canFly;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCoinPercent(int coinPercent) {
		this.coinPercent = coinPercent;
	}

	public void setEscalatorTime(float escalatorTime) {
		this.escalatorTime = escalatorTime;
	}

	public void setGoldFlyAdd(int goldFlyAdd) {
		this.goldFlyAdd = goldFlyAdd;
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

	/**
	 * Takes a byte, so a caller holding an int must cast it before calling.
	 */
	public void setLv(byte lv) {
		this.lv = lv;
	}

	public void setMagnetTime(float magnetTime) {
		this.magnetTime = magnetTime;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setSkill1(boolean skill1) {
		this.skill1 = skill1;
	}

	public void setSkill2(boolean skill2) {
		this.skill2 = skill2;
	}

	public void setSkill3(boolean skill3) {
		this.skill3 = skill3;
	}

	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * Width and height change independently, so a resize needs both setW and setH.
	 */
	public void setW(int width) {
		this.width = width;
	}

}
