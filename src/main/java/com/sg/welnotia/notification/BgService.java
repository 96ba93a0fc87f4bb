/*
 * Background service that holds the notification titles and texts and, on its first start in a
 * process, creates four daily timers. When destroyed, it issues a start command for itself again.
 */
package com.sg.welnotia.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BgService extends Service {

	//提示标题名字
	final String[] nameList = new String[]{"中韩梦之队-勇闯首尔","中韩梦之队-抢红包","中韩梦之队-新年快乐","中韩梦之队-新春快乐","中韩梦之队-贺岁","中韩梦之队-年兽来袭","中韩梦之队-速度激情","中韩梦之队-年兽"};
	//推送内容
	final String[] contentList = new String[]{"亲~~ 快来领取新角色boss姐姐吧!",
											"艳艳送来了新鲜的鸡腿，能量十足，点击领取吧!",
											"萌宠在呼唤主人了，快来啊!" ,
											"酷酷的机车坐骑，还不快点来领!",
											"小怪们已等得手痒了，亲，还不来收抬他们",
											"大boss放大招了，亲~能接住吗？",
											"放松时间到了，趁着有空，跑一局吧!",
											"娴熟的技能，是靠百次训练获得的,快来一局吧!",
											"现在是寻宝时间，来开个宝箱吧!",
											"每日连续登录，可获得丰厚的奖励哦!"
	};
	
	
	/**
	 * Static, so the flag lives as long as the process. A new process starts with it false and
	 * schedules the four timers again.
	 */
	private static boolean scheduled = false;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("zl","启动bgservice");
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("zl", "serv destory");
		// The start request made here reaches onStartCommand. While this process lives, scheduled
		// is already true, so no duplicate timers are created.
		Intent intent = new Intent();    
		intent.setClass(this, BgService.class);    
		startService(intent);
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.out.println("onLowMemory");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The first start schedules notifications at 12:00, 18:00, 21:00 and 22:00. Later
		// onStartCommand calls in the same process add no further timers.
		if (!scheduled) {
			scheduled = true;
			// All four timers share the same two arrays. Each timer draws from them independently
			// when it fires.
			new MessageNotifi(this,12,nameList,contentList);
			new MessageNotifi(this,18,nameList,contentList);
			new MessageNotifi(this,21,nameList,contentList);
			new MessageNotifi(this,22,nameList,contentList);
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

}
