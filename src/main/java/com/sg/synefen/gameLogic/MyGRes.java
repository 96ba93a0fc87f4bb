package com.sg.synefen.gameLogic;

import com.sg.synefen.core.util.GRes;

/**
 * 游戏资源路径. getDataPath is GRes's; coin data has its own folder, because the coin and the
 * barrier object tables share the file name objDef.json.
 */
public class MyGRes extends GRes {
	public static String getDataCoinPath(String file) {
		return getDataPath("coin/" + file);
	}
}
