/*
 * Turns raw leaderboard rows into QualifyingData entries held in the static qualifyingPwsDatas
 * array, which upDataPw replaces on each call. Each row is expected to hold a player name, a top
 * score and a head id, in that order.
 */
package com.sg.synefen.gameLogic.scene;

/**
 * 更新封神榜数据
 */
public class UpDataQualifyingData {
	/** 排位赛数据 */
	public static QualifyingData[] qualifyingPwsDatas;
	
	/**
	 * 更新数据
	 * @param data 排行数据
	 */
	public static void upDataPw(String[][] data){
		// maxLength always ends up equal to data.length. An empty input returns early, so the
		// previous array is kept rather than cleared.
		int maxLength = 0;
		
		for (int i = 0; i < data.length; i++) {
			maxLength++;
		}
		
		if(maxLength!=0){
			qualifyingPwsDatas = new QualifyingData[maxLength];
		}else{
			return;
		}
		
		for (int i = 0; i < qualifyingPwsDatas.length; i++) {
			qualifyingPwsDatas[i] = new QualifyingData();
			// A row of two or fewer entries counts as incomplete and gets the defaults "null", "0"
			// and "1" for its three fields.
			qualifyingPwsDatas[i].setPlayerName(data[i].length <= 2 ? "null":data[i][0]);
			qualifyingPwsDatas[i].setQualifyingTopScore(data[i].length <= 2 ? "0":data[i][1]);
			// The head id is clamped to at least 1, so a row of {"a","500","0"} gets headId "1". A
			// non-numeric third entry makes parseInt throw.
			qualifyingPwsDatas[i].setHeadId(data[i].length <= 2 ? "1":Math.max(1, Integer.parseInt(data[i][2]))+"");
		}
	}
	
	/** 封神榜详细数据信息 */
	static class QualifyingData{
		/** 头像ID */
		private String headId;
		/** 玩家名 */
		private String playerName;
		/** 封神榜排名 */
		private String qualifyingRanking;
		/** 最高分 */
		private String qualifyingTopScore;
		
		public String getHeadId() {
			return headId;
		}
		public String getPlayerName() {
			return playerName;
		}
		public String getQualifyingRanking() {
			return qualifyingRanking;
		}
		public String getQualifyingTopScore() {
			return qualifyingTopScore;
		}
		public void setHeadId(String headId) {
			this.headId = headId;
		}
		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}
		public void setQualifyingRanking(String qualifyingRanking) {
			this.qualifyingRanking = qualifyingRanking;
		}
		public void setQualifyingTopScore(String qualifyingTopScore) {
			this.qualifyingTopScore = qualifyingTopScore;
		}
	}
}
