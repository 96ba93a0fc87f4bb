package com.sg.synefen.gameLogic;

/**
 * 游戏变量. GMain.create() makes one before the stage exists. It has nothing to do: the static
 * game state starts from its field initialisers, and the data tables and the record are loaded
 * by the loading screen (MyLoadAssets).
 */
public class GameVariable {
	public GameVariable() {
	}
}
