/*
 * Reads device details through GMain.payInter and turns on fluency mode when available memory
 * falls below MIN_MEMORY.
 */
package com.sg.synefen;

import com.sg.synefen.gameLogic.MyData;

public class GCheckGame {
	
	//手机运行内存限制值
	private static final long MIN_MEMORY = 246579200L;
	
	/**
	 * 检查手机可用内存，如果不足则开启流畅模式
	 */
	public static void checkRom(){
		if(GMain.payInter!=null){
			long avilMemory=GMain.payInter.getAvailMemory();
			long res=avilMemory-MIN_MEMORY;
			if(res<0){//流畅模式
				MyData.gameData.setFluency(true);
			}			
		}
	}
	
	/**
	 * 获得游戏版本号
	 */
	public static String getVersion(){
		// Falls back to "00" when no payment interface is set.
		return GMain.payInter==null?"00":GMain.payInter.getVersion();
	}
}
