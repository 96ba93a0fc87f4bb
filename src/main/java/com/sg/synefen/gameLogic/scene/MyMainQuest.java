/*
 * Value holder for one main quest: its id, type, target, description, gold reward, and an extra
 * reward type and amount. All of these are set in the constructor and read through getters; the
 * fields are package-private, so code in the same package can still change them.
 */
package com.sg.synefen.gameLogic.scene;

public class MyMainQuest {
		/**任务id*/
		int id;
		/** 任务类型 */
		int type;
		/** 任务目标 */
		int target ;
		/** 任务描述 */
		String info;
		/** 任务奖励钱数*/
		int goldNum;
		/**任务奖励的类型*/
		int rewardsType;
		/**任务奖励的数量*/
		int rewardsNum;
	
	public MyMainQuest(int id,int type, int target, String info, int goldNum,int rewardsType,int rewardsNum) {
			this.id= id;
			this.type = type;
			this.target = target;
			this.info = info;
			this.goldNum = goldNum;
			this.rewardsType  = rewardsType;
			this.rewardsNum = rewardsNum;	
		}
		public int getID() {
			return id;
		}
		public int getType() {
			return type;
		}
		public int getTarget() {
			return target;
		}
		public String getInfo() {
			return info;
		}
		
		public int getGoldNum() {
			return goldNum;
		}
		public int getRewardsType() {
			return rewardsType;
		}
		public int getRewardsNum() {
			return rewardsNum;
		}



}
