/*
 * Checks the nickname dialog that SDKMessage opens when the menu calls
 * MyMainMenu.dialog.setName(). Before each test the activity is started, the game data loaded and
 * the player name set to Old1. The dialog is then opened from a separate thread, and the latest
 * AlertDialog and its EditText are kept. Tests press the dialog's buttons with various texts and
 * read the toast, whether the dialog is open, the saved name and the runnables the activity
 * posted.
 */
package com.sg.welnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.sg.synefen.GMain;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.scene.MyMainMenu;

/** The nickname dialog of SDKMessage, opened as the menu opens it (MyMainMenu.dialog.setName()). */
@RunWith(RobolectricTestRunner.class)
public class SDKMessageTest {
	MainActivity activity;
	AlertDialog dialog;
	EditText field;

	@Before
	public void openDialog() throws Exception {
		activity = Shell.start();
		Shell.gameLoaded();
		// A known earlier name, so the refusals and the random-name button can be shown to leave
		// it unchanged.
		MyData.gameData.setPlayerName("Old1");
		// only the main menu opens the dialog, on the GL thread, once its init() has set me
		MyMainMenu.me = (MyMainMenu) GMain.mainMenu;
		Shell.onGameThread(new Runnable() {

			@Override
			public void run() {
				MyMainMenu.dialog.setName();
			}
		});
		Shell.idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's custom view is the EditText the name is typed into.
		field = (EditText) shadowOf(dialog).getView();
	}

	@Test
	public void opensPrefilledAndCannotBeCancelled() {
		assertTrue(dialog.isShowing());
		assertEquals("请输入您的游戏昵称：", shadowOf(dialog).getTitle().toString());
		assertEquals("Old1", field.getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void refusesEmptyForbiddenNonAsciiAndTooLongNames() {
		// Whitespace-only and empty input give the same message, so the text is trimmed before the
		// emptiness check.
		refused("   ", "请输入名称");
		refused("", "请输入名称");
		refused("FLG", "名称不合法");
		refused("fuck", "名称不合法");
		refused("sM", "名称不合法");
		refused("小明", "名称不合法");
		refused("Bob_1", "名称不合法");
		// Twelve characters are too long; the save test accepts eleven.
		refused("abcdefghijkl", "名称过长。");
		assertEquals("Old1", MyData.gameData.getPlayerName());
		// Nothing was posted for the GL thread, so no refused name reached the game.
		assertEquals(0, activity.getRunnables().size);
	}

	@Test
	public void randomNameFillsTheFieldAndKeepsTheDialogOpen() {
		// The negative button gives a random name and leaves the dialog open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shell.idle();
		assertTrue(dialog.isShowing());
		String name = field.getText().toString();
		assertTrue(name, name.matches("[0-9a-zA-Z]{1,11}"));
		assertEquals("Old1", MyData.gameData.getPlayerName());
	}

	@Test
	public void savesAGoodNameToRecord0AndClosesTheDialog() {
		// Eleven characters with spaces around them: the spaces are trimmed before the length
		// check, so the name passes and is saved without them.
		field.setText(" Abc45678901 ");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shell.idle();
		assertFalse(dialog.isShowing());
		assertEquals("Abc45678901", MyData.gameData.getPlayerName());
		// the head refresh waits for the GL thread
		assertEquals(1, activity.getRunnables().size);
		// The posted runnable is run here before the save is reloaded.
		Shell.runPosted(activity);
		Shell.loadGameData();
		assertEquals("Abc45678901", MyData.gameData.getPlayerName());
	}

	/**
	 * Each refusal must show exactly one new toast with the given text and leave the dialog open.
	 */
	private void refused(String name, String toast) {
		int toasts = ShadowToast.shownToastCount();
		field.setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shell.idle();
		assertEquals(name, toasts + 1, ShadowToast.shownToastCount());
		assertEquals(name, toast, ShadowToast.getTextOfLatestToast());
		assertTrue(name, dialog.isShowing());
	}
}
