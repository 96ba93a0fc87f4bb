/*
 * Holds one role's runtime stats, built from the MyRoleData entry that MyData.roleData returns for
 * the given id. The constructor copies the fixed fields, equips one of four skill arrays through
 * the inherited setEquip, and then calls setLevelData. setLevelData reads the per-level values
 * from the row of roleLevelData that matches the level. The rest are plain accessors over the
 * copied values.
 */
package com.sg.synefen.gameLogic;

public class MyRole extends MyGameAttributes{

	public static final byte ROLE_ZERO =0;
	public static final byte ROLE_BERIA =1;
	public static final byte ROLE_SAGA = 2;
	private int id;

	private String name;
	/**
	 * Shared reference to the static role entry; setLevelData reads its table on every level
	 * change, so it must be set first.
	 */
	private MyRoleData roleData;
	private String cname;

	private int buyCost;// 解锁钻石消耗数量
	private int levelMax;
	private int level;// 该角色的等级
	private int coinPercent;// 金币数加成比例
	private int scorePercent;// 分数加成比例
	private float magnetTime;// 吸铁石吸取金币的时间
	private int goldFrequently;// 一个时间段内可以获得金币的频率(个/2秒)
	private float powerTime;// 一个时间段内可以吸取金币的时间(秒)
	private float rushTime;// 冲刺
	private float escalatorTime;
	
	private int upCost;// 升级所需金币数
	private int upCostType;// 升级消耗的货币类型

	/**
	 * The entry looked up by id must exist, because the next lines dereference it at once; level
	 * is 1-based and is passed to setLevelData.
	 */
	public MyRole(int id,int level,int isSkillOpen) {

		this.id = id;
		this.roleData = MyData.roleData.get(id);
		this.name = roleData.getName();
		this.setCname(roleData.getCname());
		this.buyCost = roleData.getBuyCost();
		this.levelMax = roleData.getLevelMax();
		
		// isSkillOpen picks skill0 to skill3 for values 0 to 3, and each id in that array goes to
		// setEquip in order; any other value equips nothing.
		switch (isSkillOpen) {
		case 0:
			for (int i = 0; i < roleData.getSkill0().length; i++) {
				this.setEquip(roleData.getSkill0()[i]);
			}
			break;
		case 1:
			for (int i = 0; i < roleData.getSkill1().length; i++) {
				this.setEquip(roleData.getSkill1()[i]);
			}
			break;
		case 2:
			for (int i = 0; i < roleData.getSkill2().length; i++) {
				this.setEquip(roleData.getSkill2()[i]);
			}
			break;
		case 3:
			for (int i = 0; i < roleData.getSkill3().length; i++) {
				this.setEquip(roleData.getSkill3()[i]);
			}
			break;
		default:
			break;
		}
		
		// Runs last because it reads from roleData, which is assigned above.
		setLevelData(level);
	}

	
	/**
	 * Reads row level-1, so level 1 is row 0, and columns 1 to 9 fill the stats while column 0 is
	 * never read; a level of 0 or above the row count throws ArrayIndexOutOfBoundsException, and
	 * levelMax is not checked here. For example, level 3 reads row 2. The int fields truncate the
	 * float, so 12.9 becomes 12.
	 */
	public void setLevelData(int level) {
		
		this.level = level;
		this.coinPercent = (int) roleData.getRoleLevelData()[level-1][1];
		this.scorePercent = (int) roleData.getRoleLevelData()[level-1][2];
		this.magnetTime = roleData.getRoleLevelData()[level-1][3];
		this.goldFrequently = (int) roleData.getRoleLevelData()[level-1][4];
		this.powerTime = roleData.getRoleLevelData()[level-1][5];
		this.rushTime = roleData.getRoleLevelData()[level-1][6];
		this.escalatorTime = roleData.getRoleLevelData()[level-1][7];
		this.upCost = (int) roleData.getRoleLevelData()[level-1][8];
		this.upCostType = (int) roleData.getRoleLevelData()[level-1][9];
		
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

	public String getName() {
		return name;
	}

	public float getPowerTime() {
		return powerTime;
	}
	public MyRoleData getRoleData() {
		return roleData;
	}
	public float getRushTime() {
		return rushTime;
	}
	public int getScorePercent() {
		return scorePercent;
	}
	public int getUpCost() {
		return upCost;
	}
	public int getUpCostType() {
		return upCostType;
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
	public void setEscalatorTime(float escalatorTime) {
		this.escalatorTime = escalatorTime;
	}
	public void setGoldFrequently(int goldFrequently) {
		this.goldFrequently = goldFrequently;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Changes only the stored level and leaves the other stats as they were; call setLevelData to
	 * reload them for the new level.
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
	public void setName(String name) {
		this.name = name;
	}
	public void setPowerTime(float powerTime) {
		this.powerTime = powerTime;
	}
	/**
	 * Replacing the entry does not refresh the stats already copied; the next setLevelData call
	 * reads from the new table.
	 */
	public void setRoleData(MyRoleData roleData) {
		this.roleData = roleData;
	}
	public void setRushTime(float rushTime) {
		this.rushTime = rushTime;
	}
	public void setScorePercent(int scorePercent) {
		this.scorePercent = scorePercent;
	}

	public void setUpCost(int upCost) {
		this.upCost = upCost;
	}
	public void setUpCostType(int upCostType) {
		this.upCostType = upCostType;
	}
	
	
}
