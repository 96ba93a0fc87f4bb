package com.sg.synefen.gameLogic;

/**
 * 对话框: the platform side's dialogs, set by the Android activity into MyMainMenu.dialog.
 */
public interface GDialog {
	/** Opens the nickname dialog. */
	void setName();
}
