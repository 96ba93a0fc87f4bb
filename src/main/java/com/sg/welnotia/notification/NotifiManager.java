/*
 * Builds and posts one notification as soon as it is constructed. Tapping the notification opens
 * MainActivity.
 */
package com.sg.welnotia.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sg.welnotia.MainActivity;
import com.zwmobi.welnotia.dangle.R;

public class NotifiManager {
	private Context context;
	public NotifiManager(Context context,String ticker,String title,String text,Long when) {
		this.context = context;
		System.out.println(context);
		NotificationManager notificationManager = 
			(NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println(notificationManager);
		Notification notification = new Notification(
				R.drawable.icon, ticker,when);
		// Auto-cancel removes the notification from the status bar once it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//创建一个这个activity的Intent，用于设置FLAG
		Intent notificationPendingIntent = new Intent(this.context, MainActivity.class);
		// MAIN/LAUNCHER with RESET_TASK_IF_NEEDED makes a tap behave like a launcher icon tap,
		// bringing an existing game task to the front instead of stacking a new activity.
		notificationPendingIntent.setAction(Intent.ACTION_MAIN);
		notificationPendingIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		//这里就可以根据需要选择相应的FLAG 
		notificationPendingIntent.setFlags(
		Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		//弹跳事件   需要pendingIntent
		PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, notificationPendingIntent, 0);
		notification.setLatestEventInfo(this.context, title, text, pendingIntent);
		// The id is always 0, so each post replaces the one before. For example, the 18:00 message
		// replaces an undismissed 12:00 message.
		notificationManager.notify( 0 , notification);
	}

}
