/*
 * Connects the game to a payment SDK and to a nickname prompt. The constructor sets the feature
 * flags on MySwitch, then initializes the SDK with the main activity. sendMessage turns a purchase
 * index into a pay request. setName posts the nickname dialog to the handler's thread. The dialog
 * checks the typed name and, only when it passes, stores it in the game data, writes record 0 and
 * refreshes the main menu. Reflection on the dialog's mShowing field keeps the dialog open while
 * input is rejected.
 */
package com.sg.welnotia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.gameLogic.GetName;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MySwitch;
import com.sg.synefen.gameLogic.scene.SDKInterface;
import com.elmefen.sdk.Sdk;

import java.lang.reflect.Field;

@SuppressLint("ShowToast") 
public class SDKMessage implements SDKInterface{

	/**
	 * Created with no looper argument, so it is bound to the thread that constructs this object,
	 * and setName's posted work runs on that thread.
	 */
	Handler nameHandler = new Handler();
	public Context context;

	
	public SDKMessage(Context context) {
		this.context = context;
		changeSwitch();
		initSDK();
	}

	private void setNickname() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.me);
		builder.setTitle("请输入您的游戏昵称：");
		final EditText editText = new EditText(MainActivity.me);
		editText.setText(MyData.gameData.getPlayerName());
		builder.setCancelable(false); 
		builder.setView(editText);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
			@SuppressLint("DefaultLocale")
			public void onClick(DialogInterface dialog, int which) {
				// Each early return below leaves mShowing false, so the dialog stays open. Only an
				// accepted name sets it back to true before dismissing.
				Field field = null;
				try {
					// 将mShowing设为false，使对话框在点击按钮后不自动关闭
					field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					field.set(dialog, false);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
                String name = editText.getText().toString().trim();
                boolean ok = true;
                if(name.equals("") || name == null){
                	Toast.makeText(MainActivity.me, "请输入名称", Toast.LENGTH_SHORT).show();
                	return;
                }
				// Each banned word is compared against the whole lower-cased name, not as a
				// substring: "FUCK" is rejected here, but "fuckx" passes this check.
				String unLegalNames[] = { "sex", "yindi", "yinshui", "jj", "SM",
						"FaLunGong", "Fa Lun Gong", "FLG", "fuck" };
				String nameLowerCase = name.toLowerCase();
				for (int i = 0; i < unLegalNames.length; i++) {
					if (unLegalNames[i].toLowerCase().equals(nameLowerCase)) {
						ok = false;
						Toast.makeText(MainActivity.me, "名称不合法",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
				if (ok) {
					for (int i = 0; i < name.length(); i++) {
						char c = name.charAt(i);
						// Only ASCII letters and digits pass. For example, "Tom_1" is rejected by
						// the underscore, and any space or Chinese character is rejected as well.
						if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
							Toast.makeText(MainActivity.me, "名称不合法",
									Toast.LENGTH_SHORT).show();
							ok = false;
							break;
						}
					} 
				}
				if (!ok) {
					return;
				}
				// The length is counted after trimming: 11 characters are accepted and 12 are
				// rejected.
				if (name.length() > 11) {
					Toast.makeText(MainActivity.me, "名称过长。",Toast.LENGTH_SHORT).show();
					return;
				}
				// mShowing is restored so that the dismiss() call below sees the dialog as showing
				// and actually closes it.
				if (field != null) {
					field.setAccessible(true);
					try {
						field.set(dialog, true);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e1) {
						e1.printStackTrace();
					}
				}
				// The name is saved and written to record slot 0 before the dialog closes and the
				// menu head choice is rebuilt.
				MyData.gameData.setPlayerName(name);
				GRecord.writeRecord(0, MyData.gameData);
				dialog.dismiss();
				MyMainMenu.me.initChoiceHead();
			} 
		});
		
		// Uses the same mShowing trick, so the dialog stays open and only the text field is
		// replaced. The player can edit the suggested name and must still confirm it with the
		// positive button.
		builder.setNegativeButton("随机取名", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) { 
				try { 
					Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing" );  
					field.setAccessible( true ); 
					// 将mShowing变量设为false，表示对话框已关闭
					field.set(dialog, false); 
				} catch (Exception e) { 
					e.printStackTrace(); 
				} 
				editText.setText(GetName.getName());
			} 
		}); 
		builder.create(); 
		builder.show(); 
	}

	/**
	 * Writes fixed values to the static MySwitch flags, overwriting whatever they held before.
	 */
	@Override
	public void changeSwitch() {
		//开关
		MySwitch.isOppo = false;
		MySwitch.is360 = false;
		MySwitch.isAdvertisement = false;
		MySwitch.isBuyTiYanLiBao = true;
		MySwitch.isCompanyLOGO = true;
		MySwitch.isOperatorsLOGO = false;
		MySwitch.isPauseGame = true;
	}

	@Override
	public void initSDK() {
		Sdk.init(MainActivity.me);
	}

	@Override
	public void sendMessage(int type) {
		// The three GMessage arrays are indexed with the same type, so type must be a valid index
		// in each. The price is multiplied by 100 while the prompt shows the unscaled price in
		// yuan: a price of 2 sends 200 and asks "是否花费2元，购买?".
		Sdk.pay(GMessage.payCode[type], 
				GMessage.BUY_PRICE[type]*100, 
				"com.elmefen.sdk.test_pay", 
				GMessage.BUY_NAME[type], 
				"是否花费"+GMessage.BUY_PRICE[type]+"元，购买?");
	}


	@Override
	public void loaginGUI() {
		
		
	}

	@Override
	public void setName() {
		// Posting rather than calling setNickname directly lets setName be called from any thread
		// while the dialog is still built on the handler's thread.
		nameHandler.post(new Runnable() {
			@Override
			public void run() {
				setNickname();
			}
		});
	}
	
	
}
