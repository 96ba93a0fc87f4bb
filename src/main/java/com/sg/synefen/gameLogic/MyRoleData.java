/*
 * Stores one role's static configuration: names, info text, unlock cost, level cap, gold and kill
 * bonuses, movement flags, advance conditions, a per-level stat table and four skill id arrays.
 * MyRole reads an instance and copies values out of it: the level table through setLevelData, and
 * one skill array chosen by its isSkillOpen argument. The constructor keeps the caller's arrays by
 * reference, so the caller and this object share them.
 */
package com.sg.synefen.gameLogic;

public class MyRoleData {

	private int id;

	private String name;
	private String cname;
	private String info;
	/**
	 * One row per level, indexed by level-1; MyRole.setLevelData reads columns 1 to 9 of the row,
	 * so every row needs at least 10 entries.
	 */
	private float[][] roleLevelData;
	private int buyCost;// 解锁钻石消耗数量
	private int levelMax;
	
	// 额外 有一些角色加成金币和分数
	private int flyGoldAdd;// 引入了飞金币的表现手法(金币为一次性获得 没有效果期限)(能加成的金额值)
	private int enemyKillIncrement;// 杀怪得分加成(Christine 靴子踢怪相关) 
	private boolean canJumpThrice;// 是否可以飞天(突破)
	private boolean canGlide;// 是否能浮空(关今)
	
	/**
	 * Stored as given and only exposed through the getter and setter.
	 */
	private int advance[]; // 突破条件(例 等级 金银币)
	
	/**
	 * skill0 to skill3 match MyRole's isSkillOpen values 0 to 3, and every element of the chosen
	 * array is passed to setEquip.
	 */
	private int[] skill0;
	private int[] skill1;
	private int[] skill2;
	private int[] skill3;


	/**
	 * Note the parameter order: name comes before id, and cname comes last, after the skill
	 * arrays. The arrays are assigned directly, so later edits by the caller show up here.
	 */
	public MyRoleData(String name, int id, String info, int buyCost, int levelMax, int flyGoldAdd, int enemyKillIncrement,
			float[][] roleLevelData,boolean canGlide,boolean canJumpThrice,int costType,int cost,int[] advance,int[] skill0, int[] skill1, int[] skill2, int[] skill3,String cname) {
		super();
		this.name = name;
		this.cname = cname;
		this.id = id;
		this.info = info;
		this.buyCost = buyCost;
		this.levelMax = levelMax;
		
		// 额外金币数和分数加成
		this.flyGoldAdd = flyGoldAdd;
		this.enemyKillIncrement = enemyKillIncrement;
		
		this.roleLevelData = roleLevelData;
		this.canGlide = canGlide;
		this.canJumpThrice = canJumpThrice;
		
		this.advance = advance;
		
		// 技能部分
		this.skill0 = skill0;
		this.skill1 = skill1;
		this.skill2 = skill2;
		this.skill3 = skill3;
		
	}
	public int[] getAdvance() {
		return advance;
	}
	public int getBuyCost() {
		return buyCost;
	}
	public String getCname() {
		return cname;
	}
	public int getEnemyKillIncrement() {
		return enemyKillIncrement;
	}
	public int getFlyGoldAdd() {
		return flyGoldAdd;
	}
	/**
	 * Alias of getFlyGoldAdd that reads the same field, and setGoldValue writes it, so both pairs
	 * stay in step.
	 */
	public int getGoldValue() {
		return flyGoldAdd;
	}
	public int getId() {
		return id;
	}
	/**
	 * Derives a key by appending "Img" to name; a name "Hero" gives "HeroImg".
	 */
	public String getImg() {
		return name + "Img";
	}
	public String getInfo() {
		return info;
	}
	public int getLevelMax() {
		return levelMax;
	}
	public String getName() {
		return name;
	}
	/**
	 * Returns the live array, so any edits a caller makes change what later setLevelData calls
	 * read.
	 */
	public float[][] getRoleLevelData() {
		return roleLevelData;
	}
	public int[] getSkill0() {
		return skill0;
	}
	public int[] getSkill1() {
		return skill1;
	}
	public int[] getSkill2() {
		return skill2;
	}
	public int[] getSkill3() {
		return skill3;
	}
	public boolean isCanGlide() {
		return canGlide;
	}
	public boolean isCanJumpThrice() {
		return canJumpThrice;
	}
	public void setAdvance(int[] advance) {
		this.advance = advance;
	}
	public void setBuyCost(int buyCost) {
		this.buyCost = buyCost;
	}
	public void setCanGlide(boolean canGlide) {
		this.canGlide = canGlide;
	}
	public void setCanJumpThrice(boolean canJumpThrice) {
		this.canJumpThrice = canJumpThrice;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setEnemyKillIncrement(int enemyKillIncrement) {
		this.enemyKillIncrement = enemyKillIncrement;
	}
	public void setFlyGoldAdd(int flyGoldAdd) {
		this.flyGoldAdd = flyGoldAdd;
	}
	public void setGoldValue(int flyGoldAdd) {
		this.flyGoldAdd = flyGoldAdd;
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
	public void setName(String name) {
		this.name = name;
	}
	public void setRoleLevelData(float[][] roleLevelData) {
		this.roleLevelData = roleLevelData;
	}
	public void setSkill0(int[] skill0) {
		this.skill0 = skill0;
	}

	public void setSkill1(int[] skill1) {
		this.skill1 = skill1;
	}

	public void setSkill2(int[] skill2) {
		this.skill2 = skill2;
	}

	public void setSkill3(int[] skill3) {
		this.skill3 = skill3;
	}
	
}
