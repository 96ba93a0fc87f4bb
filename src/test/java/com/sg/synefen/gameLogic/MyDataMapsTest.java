package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyData.CoinData;
import com.sg.synefen.gameLogic.MyData.CoinLumpData;
import com.sg.synefen.gameLogic.MyData.MapData;
import com.sg.synefen.gameLogic.MyData.MapElement;
import com.sg.synefen.gameLogic.MyData.MapObjectData;
import com.sg.synefen.gameLogic.MyData.Task;

/**
 * The map files, object definitions and coin lumps of data/ and data/coin/, read through MyData
 * the way MyMap.init reads them.
 */
public class MyDataMapsTest {
	/** The runner's feet at the start of a run (MyRank.initRole). */
	private static final float GROUND_Y = 333;

	@BeforeClass
	public static void load() {
		HeadlessGdx.init();
		MyData.loadObjData(MyData.LOAD_COIN);
		MyData.loadObjData(MyData.LOAD_BARRIER);
		// the lumps MyLoadAssets loads
		MyData.loadCoinLumpData("lump1");
		MyData.loadCoinLumpData("lump2");
		MyData.loadCoinLumpData("lump3");
		MyData.loadTaskData("task");
	}

	/** The base names of upDateMap.ini, read as MyRank.readUpdateMap does. */
	private static String[] endlessNames() {
		String ini = GRes.readTextFile(GRes.getDataPath("upDateMap.ini"));
		for (String line : GTools.splitString(ini, "\n")) {
			String[] kv = line.trim().split(" ");
			if (kv[0].equals("mapName"))
				return GTools.splitString(kv[1], ",");
		}
		return null;
	}

	private static MapData loadMap(String name) {
		MyData.loadMapData(name);
		MapData map = MyData.mapData.get(name);
		assertNotNull(name, map);
		return map;
	}

	/** Every element has an object definition and the elements of one type come in x order. */
	private static void assertElements(String name, MapData map) {
		Map<Integer, Float> lastX = new HashMap<Integer, Float>();
		for (MapElement e : map.mapElement) {
			MapObjectData def = MyData.barrierData.get(e.id);
			assertNotNull(name + " id " + e.id, def);
			Float last = lastX.put(def.type, e.x);
			assertTrue(name + " type " + def.type + " out of x order", last == null || last <= e.x);
			if (def.type == MyMap.D_COIN)
				assertNotNull(name + " lump " + def.imageName, MyData.coinLumpData.get(def.imageName));
		}
	}

	/** Ground at y 333 from before x 0 to the end of the map, without a gap. */
	private static void assertGround(String name, MapData map) {
		float reach = Float.NaN;
		for (MapElement e : map.mapElement) {
			MapObjectData def = MyData.barrierData.get(e.id);
			if (def.type != MyMap.D_FLOOR)
				continue;
			assertEquals(name, GROUND_Y, e.y, 0);
			if (Float.isNaN(reach)) {
				assertTrue(name + " starts after the runner", e.x <= -10);
			} else {
				assertTrue(name + " gap at " + reach, e.x <= reach);
			}
			reach = e.x + def.width;
		}
		assertTrue(name + " ends at " + reach, reach >= map.length);
	}

	private static boolean hasType(MapData map, int type) {
		for (MapElement e : map.mapElement)
			if (MyData.barrierData.get(e.id).type == type)
				return true;
		return false;
	}

	@Test
	public void coinLumpsAreLayerTwoObjectsMadeOfCoins() {
		int lumps = 0;
		for (MapObjectData def : MyData.barrierData.values()) {
			if (def.type != MyMap.D_COIN)
				continue;
			lumps++;
			CoinLumpData lump = MyData.coinLumpData.get(def.imageName);
			assertNotNull(def.imageName, lump);
			assertTrue(lump.coinData.length > 0);
			for (CoinData c : lump.coinData) {
				MapObjectData coin = MyData.coinData.get(c.id);
				assertNotNull(def.imageName + " coin " + c.id, coin);
				// the score a coin adds; point-to-gold turns scores under 6 into gold
				assertTrue(coin.type >= 1 && coin.type < 6);
			}
		}
		assertEquals(3, lumps);
	}

	@Test
	public void endlessMapsExistInThreeVariantsWithGroundCoinsEnemiesAndItems() {
		String[] names = endlessNames();
		// changeMap loads five names at once, a wish rush of 2975 up to ten
		assertTrue(names.length >= 10);
		for (String base : names) {
			for (int v = 0; v <= 2; v++) {
				String name = base + "_" + v;
				MapData map = loadMap(name);
				assertElements(name, map);
				assertGround(name, map);
				assertTrue(name, hasType(map, MyMap.D_COIN));
				assertTrue(name, hasType(map, MyMap.D_ENEMY));
				assertTrue(name, hasType(map, MyMap.D_ITEM));
			}
		}
	}

	@Test
	public void spaceAndTutorialMapsLoad() {
		for (int i = 16; i <= 19; i++) {
			MapData map = loadMap("EmptyMap_" + i);
			assertElements("EmptyMap_" + i, map);
			// the space trip lasts until the map has moved 11000 to the left
			assertTrue(map.length >= 11000 + 848);
		}
		MapData teach = loadMap("teachMap");
		MapData teach2 = loadMap("teachMap2");
		assertElements("teachMap", teach);
		assertElements("teachMap2", teach2);
		assertGround("teachMap", teach);
		// the last lesson comes at 9130
		assertTrue(teach.length + teach2.length >= 9130 + 848);
	}

	@Test
	public void everyLevelReadsMapsLongEnoughForItsLength() {
		for (Task task : MyData.taskData.values()) {
			String[] names = task.getMap();
			assertNotNull("level " + task.getId(), names);
			// loadRankMapData reads one of the three variants at random
			for (String name : names)
				for (int v = 0; v <= 2; v++)
					assertNotNull(name + "_" + v, GRes.readTextFile(GRes.getDataPath(name + "_" + v + ".json")));
			MyData.loadRankMapData(names);
			assertEquals(names.length, MyData.rankMapData.size);
			int length = 0;
			for (int i = 0; i < names.length; i++) {
				MapData map = MyData.rankMapData.get(i);
				assertElements(names[i], map);
				assertGround(names[i], map);
				length += map.length;
			}
			// the level ends at length*50-510; the end flag comes about 2700 further on
			assertTrue("level " + task.getId(), length >= task.getLength() * 50 + 2700);
		}
	}
}
