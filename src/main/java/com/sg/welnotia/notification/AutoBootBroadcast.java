/*
 * On any broadcast it receives, starts BgService, which schedules the daily notifications.
 */
package com.sg.welnotia.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoBootBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.i("zl","开机自启");
    	Intent i = new Intent(context, BgService.class);
		context.startService(i);
    }
}
