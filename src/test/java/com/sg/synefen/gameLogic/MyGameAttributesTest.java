package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyGameAttributesTest {

	/**
	 * The skill ids of the role's advance level reach the game data a run reads: flags, numbers and
	 * the score/coin percents of ids 24-27 and 28-33 on top of the level's own.
	 */
	@Test
	public void skillIdsSetWhatARunReads() {
		// level 1: coin 10 %, score 20 %
		float[][] levels = { { 0, 10, 20, 3, 30, 5, 2, 1, 100, 0 } };
		int[] plain = { 24, 28 };
		int[] advanced = { 27, 33, 0, 1, 8, 12, 13, 14, 18, 23 };
		MyData.roleData.put(0, new MyRoleData("yanyan", 0, "", 0, 1, 0, 0, levels, false, false, 0, 0, new int[6],
				plain, plain, plain, advanced, "yanyan"));
		MyGameData data = new MyGameData();
		data.setRoleLev_0(1);
		assertEquals(10 + 15, data.getCoinPercent());
		assertEquals(20 + 0, data.getScorePercent());
		assertFalse(data.isCanGilde());
		assertFalse(data.isOpenFly());

		data.setRoleAdvance0(3);
		assertEquals(10 + 75, data.getCoinPercent());
		assertEquals(20 + 15, data.getScorePercent());
		assertTrue(data.isCanGilde());
		assertTrue(data.isCanJumpThice());
		assertFalse(data.isCanJumpFour());
		assertFalse(data.isReBrith());
		assertTrue(data.isOpenFly());
		assertEquals(400, data.getOpenFlyLength());
		assertTrue(data.isInterceptMissile());
		assertEquals(1000, data.getInterceptMissileNum());
		assertTrue(data.isRushAdd());
		assertEquals(1000, data.getRushAddNum());
		// stomps, bonus stars and flying coins score twice
		assertTrue(data.isKillEnemyAdd());
		assertEquals(2, data.getKillEnemyMultiple());
		assertTrue(data.isBouns());
		assertEquals(2, data.getBounsMultiple());
		assertTrue(data.isFlyCionAdd());
		assertEquals(2, data.getFlyCionAddNum());
	}
}
