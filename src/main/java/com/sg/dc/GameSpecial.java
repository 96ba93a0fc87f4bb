/*
 * Reads a channel value from a properties file, sends it in up to three network requests whose
 * replies set flags on MyMainMenu, and builds a yes/no dialog on the stage. initCloud1 calls
 * initCloud2 from both of its callbacks, so the third request follows the second whether it
 * succeeds or fails. specialA adds actors to stage layers, and its no button removes them again.
 */
package com.sg.dc;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.client.HttpClient;
import com.sg.client.request.GetChannelRequest;
import com.sg.synefen.GMain;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MySwitch;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameSpecial {
	/**
	 * Returns the value stored under key, or null when loading throws an IOException or the key is
	 * absent; the finally block closes the stream on both paths, including the early return in the
	 * catch.
	 */
	public static String getChannel(String fileName,String key){
		InputStream is =GRes.openFileHandle(fileName).read();
		Properties p = new Properties();
		String result=null;
		try {
			p.load(is); 
		}
		catch (IOException e) {
		return result;
		}
		finally {
			StreamUtils.closeQuietly(is);
		}
		result=p.getProperty(key);
		return result;
	}
	public static void initCloud(){
		// The request carries the channel read from the file, which may be null; reply code 0
		// clears isCaseB, any other code sets it, and a failure leaves it unchanged.
		HttpClient.sendRequest(new GetChannelRequest(getChannel("songgeChannel.txt","songgeChannel")){
			@Override
			public void failed(int statusCode) {// 失败
				System.out.println("读取信号失败！"+statusCode);
			}

			@Override
			public void responseHandle(int code) {
				System.out.println("channel="+code);
				if(code==0){
					MyMainMenu.isCaseB=false;
				}else{
					MyMainMenu.isCaseB=true;
				}
			}			
		}, "203.0.113.10:9998", 10000);	
	}
	
	public static void initCloud1(){
		HttpClient.sendRequest(new GetChannelRequest(getChannel("songgeChannel.txt","songgeChannel")){
			@Override
			public void failed(int statusCode) {// 失败
				System.out.println("读取信号失败！"+statusCode);
				initCloud2();
			}

			@Override
			public void responseHandle(int code) {
				// Called first, so the third request starts before this reply's flag is set.
				initCloud2();
				System.out.println("channel1="+code);
				if(code==0){
					MyMainMenu.isJiDi=true;
				}else{
					MyMainMenu.isJiDi=false;
				}
			}			
		}, "203.0.113.10:9999", 10000);	
	}
	public static void initCloud2(){
		// Sends nothing unless MySwitch.isMM is on; then code 0 sets MyMainMenu.isMM and other
		// codes clear it.
		if(MySwitch.isMM){
		HttpClient.sendRequest(new GetChannelRequest(getChannel("songgeChannel.txt","songgeChannel")){
			@Override
			public void failed(int statusCode) {// 失败
				System.out.println("读取信号失败initCloud2！"+statusCode);
			}

			@Override
			public void responseHandle(int code) {
				System.out.println("channel2="+code);
				if(code==0){
					MyMainMenu.isMM=true;
				}else{
					MyMainMenu.isMM=false;
				}
			}
		}, "203.0.113.10:9997", 10000);
		}
	}
	
	/**
	 * The Boolean is unboxed, so passing null throws; id is sent as a message when yes is
	 * released, and groupImage is removed from the top layer when no is released.
	 */
	public static void specialA(int id,TextureAtlas atlas,String region0,String region1,Boolean is,float x1,float y1,float x2,float y2
			,GGroupEx groupImage){
		GGroupEx group=new GGroupEx();
		MyImgButton yesB=new MyImgButton(atlas.findRegion(region0),atlas.findRegion(region0),50,50,"buy",0);
		MyImgButton noB=new MyImgButton(atlas.findRegion(region1),atlas.findRegion(region1),50,100,"buy",0);
		
		// Final so both listeners can capture it; it stays null when is is false, which is why the
		// no handler checks it.
		final GShapeSprite shapeSprite = is ? new GShapeSprite() : null;
		if(is){
			// Spans the full logical game area, so the rectangle in mengBanColor lies behind the
			// whole dialog.
			shapeSprite.createRectangle(true, 0f, 0f, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			shapeSprite.setColor(MyMainMenu.mengBanColor);
			GStage.addToLayer(GLayer.top,shapeSprite);
			
			group.addActor(new MyImage(MyMainMenu.publicAtlas.findRegion(""), 300, 200, 0));
		}
		group.addActor(yesB);
		group.addActor(noB);
		yesB.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(
					com.badlogic.gdx.scenes.scene2d.InputEvent event,
					float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return false;
			}
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button){	
				GMessage.send(id);
			};
		});
		GStage.addToLayer(GLayer.most,group);
		noB.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(
					com.badlogic.gdx.scenes.scene2d.InputEvent event,
					float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return false;
			}
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button){	
				// Removes the passed groupImage and any dimming rectangle from the top layer and
				// this dialog group from the most layer.
				GStage.removeActor(GLayer.top,groupImage);
				if(shapeSprite!=null){
					GStage.removeActor(GLayer.top,shapeSprite);
				}
				GStage.removeActor(GLayer.most,group);
			};
		});
		
	}
}
