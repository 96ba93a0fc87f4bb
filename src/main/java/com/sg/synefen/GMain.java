/*
 * Starts the game: it records the device screen size, sets up the global game variables and the
 * animation parser, and creates a stage with a fixed 848 by 480 logical size. It then picks the
 * first screen from the MySwitch flags. The shared screens and the payment interface are static
 * fields reached through GMain. payInter is not assigned here, and GCheckGame checks it for null.
 */
package com.sg.synefen;

import com.badlogic.gdx.Gdx;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.util.GDirectedGame;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.PayInterface;
import com.sg.synefen.gameLogic.GameVariable;
import com.sg.synefen.gameLogic.MyAnimationInitParser;
import com.sg.synefen.gameLogic.scene.MyAiYouXiLogo;
import com.sg.synefen.gameLogic.scene.MyLoadAssets;
import com.sg.synefen.gameLogic.scene.MyLoadMenu;
import com.sg.synefen.gameLogic.scene.MyLoading;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MyRank;
import com.sg.synefen.gameLogic.scene.MySwitch;

public class GMain extends GDirectedGame {

	/** 游戏宽度 */
	public static final int GAME_WIDTH = 848;
	/** 游戏高度 */
	public static final int GAME_HEIGHT = 480;
	/** 可视游戏宽度 */
	public static float sceenWidth;
	/** 可视游戏高度 */
	public static float sceenHeight;
	/** 是否开启调试模式 */
	public static boolean isDebug = false;
	/**
	 * Created once when the class is loaded, before create runs.
	 */
	public static GScreen rank=new MyRank();
	public static GScreen mainMenu=new MyMainMenu();
	public static GScreen loading=new MyLoading();
	public static GScreen loadAssets=new MyLoadAssets();
	public static GScreen loadMenu=new MyLoadMenu();
	/**提供支付接口*/
    public static PayInterface payInter;
	@Override
	public void create() {
		// Physical pixel size, which may differ from the GAME_WIDTH and GAME_HEIGHT that the stage
		// uses.
		sceenWidth = Gdx.graphics.getWidth();
		sceenHeight = Gdx.graphics.getHeight();

		// Constructed only for its side effects; the instance is not kept.
		new GameVariable();//初始化游戏变量
		GAnimationManager.setAnimationInitParser(new MyAnimationInitParser());
		// 初始化游戏全局控制器
		GStage.init(GAME_WIDTH, GAME_HEIGHT);
		
		// The operator logo takes priority; with both logo flags off, the loading screen is
		// skipped and asset loading starts at once.
		if(MySwitch.isOperatorsLOGO)/**运营商Logo*/{
			setScreen(new MyAiYouXiLogo());
		}else
			if(MySwitch.isCompanyLOGO)/**公司LOGO*/{
		setScreen(loading);
		} else {
			setScreen(loadAssets);
		}
	}
}
