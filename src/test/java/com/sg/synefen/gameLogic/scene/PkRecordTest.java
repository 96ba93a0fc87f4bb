/*
 * Checks that a PK record added to the loaded game data survives being written to record 0 with
 * GRecord.writeRecord and read back by MyData.loadGameData, with every value given to the
 * constructor intact. The role, mount and pet tables are loaded before the game data, and the
 * result flag is set by setResult, not by the constructor.
 */
package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.gameLogic.MyData;

public class PkRecordTest {

	/** A PK record, with its result marked by the menu, is written with the game data and read back. */
	@Test
	public void pkRecordSurvivesSaveAndLoad() {
		HeadlessGdx.init();
		MyData.loadRoleData("role");
		MyData.loadMountData("mount");
		MyData.loadPetData("pet");
		MyData.loadGameData();
		// The save may already hold records from earlier runs, so the new record is looked up at
		// index before rather than at zero.
		int before = MyData.gameData.getPkTitle().size();
		PkInformation pk = new PkInformation("rival", true, 1200, 3400, 3, 188, false, 900, 3000, 5, 17, 12, 30, 45,
				120);
		pk.setResult(true);
		MyData.gameData.getPkTitle().add(pk);
		// The stored PK title size is set to the new list length alongside the add, before the
		// data is written.
		MyData.gameData.setPkTitleSize(MyData.gameData.getPkTitle().size());
		GRecord.writeRecord(0, MyData.gameData);

		// Reloading from the save, so the assertions below check what record 0 gave back and not
		// the list just built.
		MyData.loadGameData();
		assertEquals(before + 1, MyData.gameData.getPkTitle().size());
		PkInformation read = MyData.gameData.getPkTitle().get(before);
		assertEquals("rival", read.getOpName());
		assertTrue(read.isWin());
		assertEquals(1200, read.getOpScore());
		assertEquals(3400, read.getOpLength());
		assertEquals(3, read.getHeadId());
		assertEquals(188, read.getWinRward());
		assertTrue(read.isResult());
		assertEquals(900, read.getMyScore());
		assertEquals(3000, read.getMyLength());
		assertEquals(5, read.getMonth());
		assertEquals(17, read.getDay());
		assertEquals(12, read.getHour());
		assertEquals(30, read.getMin());
		assertEquals(45, read.getSecond());
		assertEquals(120, read.getWaitTime());
	}
}
