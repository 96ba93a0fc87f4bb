/*
 * Reads the integer channel id from the bundled config.ini into a static field, which getChannelId
 * then returns. The three platform flags stay false, because nothing in this class assigns them.
 */
package com.sg.welnotia;

import com.badlogic.gdx.utils.StreamUtils;
import com.sg.synefen.core.util.GRes;

import java.io.InputStream;
import java.util.Properties;

public class ReadConfig
{
	private static int channelId;
	private static boolean isWDJ = false;
	private static boolean isAnzhi = false;
	private static boolean isParent = false;
	public static boolean isAnzhi(){
		return isAnzhi;
	}
	
	public static boolean isParent(){
		return isParent;
	}
	
	public static boolean isWDJ(){
		return isWDJ;
	}
	public static int getChannelId()
	{
		return channelId;
	}
	
	public static void readConfig(){
		InputStream inStream = GRes.openFileHandle("config.ini").read();
		try
		{
			Properties props=new Properties();
			props.load(inStream);

			// A missing or non-numeric channel property throws here. The exception is caught
			// below, and channelId keeps its earlier value, which starts at 0.
			channelId = Integer.valueOf(props.getProperty("channel"));
			System.out.println("channelId"+channelId);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// The stream is closed quietly whether or not loading succeeded.
			StreamUtils.closeQuietly(inStream);
		}
	}
}
