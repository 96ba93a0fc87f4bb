/*
 * Wraps one TimerManager per given hour. Each firing picks a content and a title at random,
 * independently of each other, and posts them through NotifiManager, passing the title as both
 * ticker and heading.
 */
package com.sg.welnotia.notification;

import com.sg.synefen.core.util.GTools;

class MessageNotifi {
	
	private TimerManager tm = null;
	
	public MessageNotifi(final BgService bgs,int hour, final String[] title,final String[] content) {
		if(tm == null){
			tm = new TimerManager(hour,0,0);
			tm.setListener(new TimerManager.TimerListener() {	
				@Override
				public void toDO() {
					//随机选取内容和标题
					String contents = content[GTools.getRandom(0, content.length-1)];
					String titles = title[GTools.getRandom(0, title.length-1)];
					new NotifiManager(bgs, titles, titles, contents, System.currentTimeMillis());
				}
			});
			tm.begin();
		}
	}
	
}
