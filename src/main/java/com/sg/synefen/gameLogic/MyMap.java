/*
 * MyMap streams a level's obstacles, pickups and scenery into child groups as the run advances.
 * init frees the previous map, loads map segments for the current mode, shifts each segment's
 * elements along x by the summed lengths of earlier segments, and sorts them into one list per
 * kind by their barrier type. updateMap is meant to run once per tick, through the Action from
 * updata. It advances a step counter every 100 units of MyRank.runOverX, frees actors that have
 * scrolled off to the left, and spawns list elements whose x falls inside a window ahead of
 * runOverX. A cursor per kind makes each element spawn at most once. The getMapElement helpers
 * copy each element's values into shared scratch fields, which the spawn code reads straight
 * after.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyData.CoinLumpData;
import com.sg.synefen.gameLogic.MyData.MapData;
import com.sg.synefen.gameLogic.MyData.MapElement;
import com.sg.synefen.gameLogic.MyData.MapObjectData;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MyRank;

import java.util.ArrayList;

/**
 * The floor group holds only MyPoolImage actors and the object group holds only MyPoolSprite
 * actors, because the removal and free loops cast their children to those types.
 */
public class MyMap extends GGroupEx{
	/**
	 * Selectors accepted by getGroup.
	 */
	public static final int G_FLOOR = 0;
	public static final int G_OBJECT = 1;
	public static final int G_ESCALATOR = 2;
	
	/**
	 * Kind flags that are given to pooled actors and used by the removal switch; the spawn methods
	 * also use them as indices into refreshIndex.
	 */
	public static final int D_FLOOR = 0;
	public static final int D_HANG = 1;
	public static final int D_COIN = 2;
	public static final int D_ENEMY = 3;
	public static final int D_BOSS = 4;
	public static final int D_TRAP = 5;
	public static final int D_MISSILE = 6;
	public static final int D_SPRING = 7;
	public static final int D_ESCALATOR = 8;
	public static final int D_FLYCOIN = 9;
	public static final int D_ITEM = 10;
	public static final int D_FLYITEM = 11;
	public static final int D_DIAMONDS = 12;
	public static final int D_FLYDIAMONDS = 13;
	public static final int D_HUAFEIKA = 14;
	public static final int D_BOSSKILL = 15;
	public static final int D_BOSSKILLITEM = 16;
	
	private GGroupEx floor;
	private GGroupEx mapObject;
	private GGroupEx escalator;
	
	private GParticleSprite rankHole;
	
	private MyPoolImage baoXiang;
	private MyPoolImage roleHeadbase;
	private MyPoolImage roleHead;
	
	private MyPoolSprite flag;
	
	/**
	 * Set each time the step counter advances, and cleared by the single removal pass that step
	 * runs.
	 */
	private boolean remove;
	
	/**
	 * Length of refreshIndex.
	 */
	private final int MAPELEMENTMAX = 15;
	
	/**
	 * Spawn window: an element spawns once its x is at most runOverX + 1948.
	 */
	private final int REFRESHRANGE = 1948;
	
	/**
	 * Per-kind cursor into the matching element list, indexed by D_ constants. Each loop stops at
	 * the first element outside the window, so spawning follows list order.
	 */
	private int[] refreshIndex;
	
	private ArrayList<MapElement> array_floor = new ArrayList<MapElement>();//地面array
	private ArrayList<MapElement> array_hang = new ArrayList<MapElement>();//悬挂物array
	private ArrayList<MapElement> array_cionLump = new ArrayList<MapElement>();//金币条
	private ArrayList<MapElement> array_enemy = new ArrayList<MapElement>();//敌人
	private ArrayList<MapElement> array_boss = new ArrayList<MapElement>();//boss
	private ArrayList<MapElement> array_trap = new ArrayList<MapElement>();//陷阱
	private ArrayList<MapElement> array_missile = new ArrayList<MapElement>();//导弹
	private ArrayList<MapElement> array_spring = new ArrayList<MapElement>();//弹簧
	private ArrayList<MapElement> array_escalator = new ArrayList<MapElement>();//扶梯 
	private ArrayList<MapElement> array_item = new ArrayList<MapElement>();//道具	
	
	private ArrayList<MapElement> array_diaminds = new ArrayList<MapElement>();//钻石
	private ArrayList<MapElement> array_flydiaminds = new ArrayList<MapElement>();//飞行钻石
	private ArrayList<MapElement> array_huafeika = new ArrayList<MapElement>();//话费卡
	
	private String floorName;
	private String hangName;
	private String enemyName;
	
	private int floorAndHangId;
	private int enemyId;
	private int enemyTallId;
	private int trapId;//陷阱

	/**
	 * Scratch values for the element being spawned, written by getMapElementData and
	 * getMapElementX.
	 */
	private int id;
	private int offsetX;
	private int offsetY;
	private int width;
	private int height;
	private int ox;
	private int oy;
	private float x;
	private float y;
	private String imgName;
	
	private boolean isAddBaoXiang1 = false;
	private boolean isAddBaoXiang2 = false;
	private boolean isAddBaoXiang3 = false;
	private boolean isAddFlag;//标志
	private boolean addTaskOver = false;//添加任务结束
	/**
	 * runOverX at the moment the step counter last advanced.
	 */
	private float tempRefreshDistance;//临时距离
	
	/**
	 * Shared by every coin of one lump, and cycles through 0..99.
	 */
	private int coinLumpIndex;//金币条动画index
	
	/**
	 * Puts the finish flag 2170 units ahead of runOverX at y 100; updateMap later moves it onto
	 * the first floor or escalator tile to its right.
	 */
	private void addFlag(){
		float x = MyRank.runOverX + 2170;
		float y = 100;
		flag = MyPoolSprite.getInstance("mapObjects", "flag", x, y, null, 100);
		mapObject.addActor(flag);
	}
	
	/**
	 * Consumes the one-shot MyRank.changObjectType. Outside modelType 1 it cycles the skin ids,
	 * for example enemyId 8 becomes 9, which wraps to 1, and trapId 3 wraps to 0.
	 */
	private void changeMapObject(){
		if(MyRank.changObjectType){
			if(MyMainMenu.modelType != 1){
				this.enemyId++;
				this.enemyTallId++;
				if(enemyId == 9)
					enemyId = 1;
				if(enemyTallId == 6)
					enemyTallId = 1;
				
				this.trapId++;
				if(trapId == 4)
					trapId = 0;
			}
			MyRank.changObjectType = false;
		}
	}
	
	/**
	 * The groups are created here but are only attached to this group by init.
	 */
	public MyMap() {
		floor = new GGroupEx();
		mapObject = new GGroupEx();
		escalator = new GGroupEx();
		
		setTransform(false);
	}
	
	/**获得mapObject**/
	private void getMapElementData(MapElement map_elemrnt){
		id = map_elemrnt.id;
		y = map_elemrnt.y;
		
		MapObjectData mapObjectData = MyData.barrierData.get(id);
		imgName = mapObjectData.imageName;
		offsetX = mapObjectData.offsetX;
		offsetY = mapObjectData.offsetY;
		width = mapObjectData.width;
		height = mapObjectData.height;
		ox = mapObjectData.ox;
		oy = mapObjectData.oy;
	}

	/**
	 * offX is the segment start that init assigned, so x is an absolute run position.
	 */
	private void getMapElementX(MapElement map_elemrnt){
		x = map_elemrnt.x + map_elemrnt.offX; 
	}
	
	/**
	 * modelType 1 takes its skins from the current task, and trapId reuses the task's
	 * floor-and-hang id. Other modes pick random ids within the bounds given to GTools.getRandom.
	 */
	private void initObjectId(){
		if(MyMainMenu.modelType != 1){
			this.enemyId = GTools.getRandom(1, 4);
			this.enemyTallId = GTools.getRandom(1, 4);
			this.floorAndHangId = GTools.getRandom(0, 3);
			this.trapId = GTools.getRandom(0, 3);
		}else{
			this.enemyId = MyRank.task.getEnemy()[GTools.getRandom(0, MyRank.task.getEnemy().length -1)];
			this.enemyTallId = MyRank.task.getEnemyTallId();
			this.floorAndHangId = MyRank.task.getFloorAndHangId();
			this.trapId = MyRank.task.getFloorAndHangId();
		}
	}
	
	//刷新宝箱
	private void refershBaoxiang() {
		// Chests appear only while power is positive and at most 580 in fast-go-sky mode, or at
		// most 780 otherwise.
		if(MyData.gameData.isFastGoSky()){
			if(MyRank.power > 580 || MyRank.power <= 0)return;
		}else{
			if(MyRank.power > 780 || MyRank.power <= 0)return;
		}
		if(MyMainMenu.modelType != 2)return;
		if(MyMainMenu.isPkMode)return;
		if(MyMainMenu.isPws)return;
		// Thresholds of 1600, 2600 and 3600 on the distance counter each add one chest once. A
		// "121" marker goes 848 ahead of runOverX, the chest sits 3 units right of the marker at y
		// 80, and baoXiang keeps the latest chest.
		if(!isAddBaoXiang1 && MyRank.distanceNumber.getNum() >= 1600){
			isAddBaoXiang1 = true;
			MyPoolImage mi = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion("121"), MyRank.runOverX + 848, 0, 0, null, 100);
			baoXiang = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion("bao1"), mi.getX() + mi.getWidth() + 3, 80, 0, null, 98);
			floor.addActor(mi);
			floor.addActor(baoXiang);
		}
		if(!isAddBaoXiang2 && MyRank.distanceNumber.getNum() >= 2600){
			isAddBaoXiang2 = true;
			MyPoolImage mi = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion("121"), MyRank.runOverX + 848, 0, 0, null, 100);
			baoXiang = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion("bao2"), mi.getX() + mi.getWidth() + 3, 80, 0, null, 98);
			floor.addActor(mi);
			floor.addActor(baoXiang);
		}
		if(!isAddBaoXiang3 && MyRank.distanceNumber.getNum() >= 3600){
			isAddBaoXiang3 = true;
			MyPoolImage mi = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion("121"), MyRank.runOverX + 848, 0, 0, null, 100);
			baoXiang = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion("bao3"), mi.getX() + mi.getWidth() + 3, 80, 0, null, 98);
			floor.addActor(mi);
			floor.addActor(baoXiang);
		}
	}
	
	//刷新历史
	private boolean isAddHistory = false;
	private void refershHistory(){
		
		if(MyMainMenu.modelType != 2)return;
		// PK mode compares against the stored PWS distance and other runs against the best
		// distance, less 20 and floored at 0. A best of 500 shows the marker at 480.
		if(MyRank.distanceNumber.getNum() < Math.max(0, MyMainMenu.isPkMode ? MyData.gameData.getMyPwsDistance() - 20 : MyData.gameData.getMaxDistance() - 20))
			return;
		if(isAddHistory)return;
		isAddHistory = true;
		// The marker sits at runOverX itself near the start of a run, up to 780, and 1220 ahead of
		// it after that.
		MyPoolImage mi = MyPoolImage.getInstance(
				MyRank.mapObjectsAtlas.findRegion("121"), 
				MyRank.runOverX <= 780 ? MyRank.runOverX : MyRank.runOverX + 1220, 0, 0, null, 99);
		roleHeadbase = MyPoolImage.getInstance(
				MyRank.mapObjectsAtlas.findRegion("122"), 
				mi.getX() + mi.getWidth() + 3, 65, 0, null, 98);
		roleHead = MyPoolImage.getInstance(
				MyRank.mapObjectsAtlas.findRegion("i" + (MyData.gameData.getHistoryDistanceRoleId() + 124)), 
				mi.getX() + mi.getWidth() + 21, 89, 0, null, 98);
		// Centered origins make any later scale or rotation pivot about each image's middle.
		roleHeadbase.setOrigin(roleHeadbase.getWidth()/2, roleHeadbase.getHeight()/2);
		roleHead.setOrigin(roleHead.getWidth()/2, roleHead.getHeight()/2);
		floor.addActor(mi);
		floor.addActor(roleHeadbase);
		floor.addActor(roleHead);
	}
	
	/**刷新地面**/
 	private void refresh_Floor(){
 		// Runs only on step 0 or 1, unless the role is dead, in which case it runs on every call.
 		if(!(indexRefresh == 1 || indexRefresh == 0) && !MyRoleSprite.getDead())
 			return;
 		
		for(int i = refreshIndex[D_FLOOR]; i < array_floor.size(); i ++){//先刷新地面
			MapElement map_element = array_floor.get(i);
			getMapElementX(map_element);
			if(MyRoleSprite.getDead()){
				// While the role is dead the floor window reaches 380 units further.
				if(x > MyRank.runOverX + REFRESHRANGE + 380)
					break;
			}else
				if(x > MyRank.runOverX + REFRESHRANGE)
					break;
			
			getMapElementData(map_element);
			// On map type 0 the skin suffix comes from floorAndHangId, and image "4" is swapped
			// for the matching "3". For example, id 2 with "4" gives "4b", then "3b". Other map
			// types use the name unchanged.
			if(MyRank.mapType == 0){
				if(floorAndHangId == 0){
					floorName = imgName;
					if(floorName.equals("4"))
						floorName = "3";
				}else if(floorAndHangId == 1){
					floorName = imgName + "a";
					if(floorName.equals("4a"))
						floorName = "3a";
				}else if(floorAndHangId == 2){
					floorName = imgName + "b";
					if(floorName.equals("4b"))
						floorName = "3b";
				}else if(floorAndHangId == 3){
					floorName = imgName + "c";
					if(floorName.equals("4c"))
						floorName = "3c";
				}else{
					floorName = imgName + "d";
					if(floorName.equals("4d"))
						floorName = "3d";
				}
			}else{
				floorName = imgName;
			}
			
			// The area array is offsetX, offsetY, width, height; the removal passes read its
			// entries through getArea.
			MyPoolImage mi = MyPoolImage.getInstance(
					MyRank.mapObjectsAtlas.findRegion(floorName), x, y, 0, new float[]{offsetX, offsetY, width, height}, D_FLOOR);
			floor.addActor(mi);
			// The cursor moves only after a spawn, so the next call resumes at the first element
			// not yet spawned.
			refreshIndex[D_FLOOR] ++;
		}
	}
	
 	private void refresh_escalator(){
 		// Escalators refresh on step 0 or 3.
 		if(!(indexRefresh == 3 || indexRefresh == 0))
 			return;

		for(int i = refreshIndex[D_ESCALATOR]; i < array_escalator.size(); i ++){
			MapElement map_element = array_escalator.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			
			getMapElementData(map_element);
			
			MyPoolImage mi = MyPoolImage.getInstance(
					MyRank.mapObjectsAtlas.findRegion(imgName), x, y, 0, new float[]{offsetX, offsetY, width, height}, D_ESCALATOR);
			escalator.addActor(mi);
			refreshIndex[D_ESCALATOR] ++;
		}
	}
	
 	
	/**刷新悬挂物**/
	private void refresh_hang(){
		// Hanging scenery refreshes on step 0 or 2 and goes into the floor group.
		if(!(indexRefresh == 2 || indexRefresh ==  0))
			return;
		
		for(int i = refreshIndex[D_HANG]; i < array_hang.size(); i ++){//物体
			MapElement map_element = array_hang.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			// If floorAndHangId is outside 0..4, hangName keeps the value left from the previous
			// element.
			if(floorAndHangId == 0){
				hangName = imgName;
			}else if(floorAndHangId == 1){
				hangName = imgName + "a";
			}else if(floorAndHangId == 2){
				hangName = imgName + "b";
			}else if(floorAndHangId == 3){
				hangName = imgName + "c";
			}else if(floorAndHangId == 4){
				hangName = imgName + "d";
			}
			
			MyPoolImage mi = MyPoolImage.getInstance(
					MyRank.mapObjectsAtlas.findRegion(hangName), x, y, 0, new float[]{offsetX, offsetY, width, height}, D_HANG);
			floor.addActor(mi);
			refreshIndex[D_HANG] ++;
		}
	}
	
	/**刷新金币条**/
	private void refresh_coinLump(){
		// Coin lumps refresh on step 0 or 4.
		if(!(indexRefresh == 4 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_COIN]; i < array_cionLump.size(); i ++){//物体
			MapElement map_element = array_cionLump.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			// The lump layout is looked up by the element's image name, and each coin in it is
			// placed relative to the lump's position.
			CoinLumpData coinLumpData = MyData.coinLumpData.get(imgName);
			if(coinLumpIndex >= 100)
				coinLumpIndex = 0;
			float[] offset = new float[]{0, 0, 0,0};
			for (int j = 0; j < coinLumpData.coinData.length; j++) {
				int id = coinLumpData.coinData[j].id;
				// These locals shadow the scratch fields, so this.x, this.y and this.imgName still
				// refer to the lump.
				float x = this.x + coinLumpData.coinData[j].x;
				float y = this.y + coinLumpData.coinData[j].y;
				MapObjectData mapO =  MyData.coinData.get(id);
				String imgName = mapO.imageName;
				int score = mapO.type;
				int width = mapO.width;
				int height = mapO.height;
				int ox = mapO.ox;
				int oy = mapO.oy;
				
				// The negated ox and oy cancel the ox, oy shift that is applied to the sprite
				// position below.
				offset[0] = -ox;
				offset[1] = -oy;
				offset[2] = width;
				offset[3] = height;
				
				// Every coin of one lump gets the lump's name and the same coinLumpIndex.
				MyPoolSprite coin = MyPoolSprite.getInstance("mapObjects", imgName, x + ox, y + oy, offset, D_COIN, this.imgName, false, coinLumpIndex);
				coin.setScore(score);
				mapObject.addActor(coin);
			}
			coinLumpIndex ++;
			refreshIndex[D_COIN] ++;
		}
	}
	
	/**刷新敌人**/
	private void refresh_enemy(){
		// Enemies refresh on step 0 or 5.
		if(!(indexRefresh == 5 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_ENEMY]; i < array_enemy.size(); i ++){//物体
			MapElement map_element = array_enemy.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			
			// The image "enemy" takes the enemyId skin and any other image takes enemyTallId, so
			// enemyId 3 gives "enemy3".
			if(imgName.equals("enemy"))
				enemyName = imgName + enemyId;
			else
				enemyName = imgName + enemyTallId;
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", enemyName, x, y, null, D_ENEMY);
			mi.setScore(50);
			mapObject.addActor(mi);
			refreshIndex[D_ENEMY] ++;
		}		
	}
	
	/**刷新钻石**/
	private void refresh_diaminds(){
		// Diamonds refresh on step 0 or 6.
		if(!(indexRefresh == 6 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_DIAMONDS]; i < array_diaminds.size(); i ++){//物体
			MapElement map_element = array_diaminds.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", imgName, x, y, new float[]{offsetX, offsetY, width, height}, D_DIAMONDS);
			mi.setScore(50);
			mapObject.addActor(mi);
			refreshIndex[D_DIAMONDS] ++;
		}
	}
	
	/**刷新话费卡**/
	private void refresh_chongzhika(){
		// Cards spawn only on map type 1 in endless mode and below 99 collected. They are not tied
		// to a step, and their window is shorter: x must be at most runOverX + 848.
		if(MyRank.mapType != 1){
			return;
		}
		
		if(!MyMainMenu.isEndless){
			return;
		}
		
		if(MyRank.huaFeiKaNum >= 99)
			return;
		
		for(int i = refreshIndex[D_HUAFEIKA]; i < array_huafeika.size(); i ++){//物体
			MapElement map_element = array_huafeika.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + this.REFRESHRANGE -1100)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			
			// The range of card ids narrows as more cards are collected; at 98 only id 1 remains.
			// Ids 1 to 4 score 1, 2, 5 and 10, and the region name is id + 205, so id 3 uses
			// "208".
			int id = GTools.getRandom(1, 4);
			if(MyRank.huaFeiKaNum <= 89)
				id = GTools.getRandom(1, 4);
			else if(MyRank.huaFeiKaNum <= 94)
				id = GTools.getRandom(1, 3);
			else if(MyRank.huaFeiKaNum <= 97)
				id = GTools.getRandom(1, 2);
			else if(MyRank.huaFeiKaNum <=98)
				id = 1;
			
			GParticleSprite light = MyRank.ui_huafei_light.create(0, 0, MyRank.group_particle1_stop);
			MyPoolImage mi = MyPoolImage.getInstance(MyRank.mapObjectsAtlas.findRegion((id + 205) + ""), x, y, 0, null, D_HUAFEIKA, light);
			
			switch (id) {
			case 1:
				mi.setScore(1);
				break;
			case 2:
				mi.setScore(2);
				break;
			case 3:
				mi.setScore(5);
				break;
			case 4:
				mi.setScore(10);
				break;
			default:
				break;
			}
			
			// Below 70 collected a card is added with 0.8 chance, otherwise with 0.15. The cursor
			// advances even when the card is not added, so a skipped card is never retried.
			if(MyRank.huaFeiKaNum < 70){
				if(Math.random() < 0.8){
					floor.addActor(mi);
				}
			}else{
				if(Math.random() < 0.15){
					floor.addActor(mi);
				}
			}
			refreshIndex[D_HUAFEIKA] ++;
		}
	}
	
	/**刷新飞行钻石**/
	private void refresh_flydiaminds(){
		// Flying diamonds refresh on step 0 or 7.
		if(!(indexRefresh == 7 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_FLYDIAMONDS]; i < array_flydiaminds.size(); i ++){//物体
			MapElement map_element = array_flydiaminds.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", imgName, x, y, new float[]{offsetX, offsetY, width, height}, D_FLYDIAMONDS);
			mi.setScore(50);
			mapObject.addActor(mi);
			refreshIndex[D_FLYDIAMONDS] ++;
		}
	}
	


	/**刷新陷阱**/
	private void refresh_trap(){
		// Traps refresh on step 0 or 10. The frame name appends trapId + 1 and "_0", so trapId 0
		// gives imgName + "1_0".
		if(!(indexRefresh == 10 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_TRAP]; i < array_trap.size(); i ++){//物体
			MapElement map_element = array_trap.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", imgName + (trapId + 1) + "_0", x, y, null, D_TRAP);
			mapObject.addActor(mi);
			refreshIndex[D_TRAP] ++;
		}
	}
	
	/**刷新boss**/
	private void refresh_boss(){
		// Bosses refresh on step 0 or 11.
		if(!(indexRefresh == 11 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_BOSS]; i < array_boss.size(); i ++){//物体
			MapElement map_element = array_boss.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			MyPoolSprite mi = MyPoolSprite.getInstance(
					"mapObjects", imgName, x, y, null, D_BOSS);
			mapObject.addActor(mi);
			refreshIndex[D_BOSS] ++;
		}
	}
	
	/**刷新导弹**/
	private void refresh_missile(){
		// Missiles are checked on every call, with a window of runOverX + 898, and each one spawns
		// 1700 units right of its map x.
		for(int i = refreshIndex[D_MISSILE]; i < array_missile.size(); i ++){//物体
			MapElement map_element = array_missile.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE - 1050)
				break;
			
			// On modelType 1 ranks whose id is divisible by 5, while the boss is alive, each call
			// drops one missile for good by advancing the cursor, then stops.
			if(MyMainMenu.modelType == 1 &&
					MyMainMenu.rankId % 5 == 0){
				if(MyRank.isBossBeKill){
				}else{
					refreshIndex[D_MISSILE]++;
					break;
				}
			}
			
			getMapElementData(map_element);
			x += ox;
			y += oy;
			
			GParticleSprite yan = MyRank.particle1.create(getX() + 150, getY(), MyRank.group_particle1_stop);
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", imgName, x + 1700, y, null, D_MISSILE, yan);
			// The smoke effect is placed beside the missile, offset by rankMap's x, because the
			// effect belongs to another group.
			yan.setPosition(mi.getX() + 50 + MyRank.rankMap.getX(), mi.getY() - 13);
			mapObject.addActor(mi);
			
			refreshIndex[D_MISSILE] ++;
		}
	}
	
	/**刷新弹簧**/
	private void refresh_spring(){
		// Springs refresh on step 0 or 9.
		if(!(indexRefresh == 9 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_SPRING]; i < array_spring.size(); i ++){//物体
			MapElement map_element = array_spring.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", imgName, x, y, null, D_SPRING);
			mapObject.addActor(mi);
			refreshIndex[D_SPRING] ++;
		}
	}
	/**刷新道具**/
	private void refresh_item(){
		// Items refresh on step 0 or 8, each with a bubble effect centered on the sprite.
		if(!(indexRefresh == 8 || indexRefresh == 0))
			return;
		
		for(int i = refreshIndex[D_ITEM]; i < array_item.size(); i ++){//物体
			MapElement map_element = array_item.get(i);
			getMapElementX(map_element);
			if(x > MyRank.runOverX + REFRESHRANGE)
				break;
			getMapElementData(map_element);
			x += ox;
			y += oy;
			GParticleSprite paopao = MyRank.paopao.create(0, 0, MyRank.group_particle1_stop);
			MyPoolSprite mi = MyPoolSprite.getInstance("mapObjects", imgName, x, y, null, D_ITEM, paopao);
			paopao.setPosition(mi.getX() + mi.getWidth()/2 + MyRank.rankMap.getX(), mi.getY() + mi.getHeight()/2);
			mapObject.addActor(mi);
			refreshIndex[D_ITEM] ++;
		}
	}
	
	/**初始化**/
	public void init(String mapName[]){
		freeMap();
		refreshIndex = new int[MAPELEMENTMAX];
		
		if(MyMainMenu.modelType == 2){
			if(MyMainMenu.isTeach)
				MyData.loadRankMapData(new String[]{"teachMap", "teachMap2"});
			else{
				for (int i = 0; i < mapName.length; i++) {
					MyData.loadMapData(mapName[i]);
				}
			}
		}else{
			MyData.loadRankMapData(MyData.taskData.get(MyMainMenu.rankId).getMap());
		}
		
		MapData mp;
		int coord_x = 0;
		for (int j = 0; j < mapName.length; j++) {
			if(!MyMainMenu.isTeach){
				if(MyMainMenu.modelType == 1)
					mp = MyData.rankMapData.get(j);//获取mapData
				else
					mp = MyData.mapData.get(mapName[j]);//获取mapData
			}else{
				mp = MyData.rankMapData.get(j);//获取mapData
			}
			for(int i = 0; i < mp.mapElement.length; i ++){
				int id = mp.mapElement[i].id;
				int type = MyData.barrierData.get(id).type;
				// Segment start offsets are running sums of segment lengths, so lengths 3000 and
				// 2500 give offsets 0, 3000 and 5500 for the segments that follow.
				mp.mapElement[i].offX = coord_x;
				// Types with no case, such as 9 and 11, are not stored and never spawn.
				switch (type) {
				case 0:
					array_floor.add(mp.mapElement[i]);
					break;
				case 1:
					array_hang.add(mp.mapElement[i]);
					break;
				case 2:
					array_cionLump.add(mp.mapElement[i]);
					break;
				case 3:
					array_enemy.add(mp.mapElement[i]);
					break;
				case 4:
					array_boss.add(mp.mapElement[i]);
					break;
				case 5:
					array_trap.add(mp.mapElement[i]);
					break;
				case 6:
					array_missile.add(mp.mapElement[i]);
					break;
				case 7:
					array_spring.add(mp.mapElement[i]);
					break;
				case 8:
					array_escalator.add(mp.mapElement[i]);
					break;
				case 10:
					array_item.add(mp.mapElement[i]);
					break;
				case 12:
					array_diaminds.add(mp.mapElement[i]);
					break;
				case 13:
					array_flydiaminds.add(mp.mapElement[i]);
					break;
				case 14:
					array_huafeika.add(mp.mapElement[i]);
					break;
				default:
					break;
				}
			}
			coord_x += mp.length;
		}
		
		floor.setPosition(0, 0);
		mapObject.setPosition(0, 0);
		
		addActor(floor);
		addActor(mapObject);
		
        this.setPosition(0, 0);
        
        // The lists keep references to the MapElement objects, so the loaded tables can be
        // cleared.
        MyData.mapData.clear();
        MyData.rankMapData.clear();
        
        // Comes after loading, because modelType 1 reads its ids from MyRank.task.
        initObjectId();
	}
	
	/**
	 * Returns null for an unknown selector.
	 */
	public GGroupEx getGroup(int group_type){
		switch (group_type) {
		case G_FLOOR:
			return floor;
		case G_OBJECT:
			return mapObject;
		case G_ESCALATOR:
			return escalator;
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Frees leading children while their right edge is more than 50 units left of the screen. The
	 * loop relies on free() detaching the actor, since it always rereads index 0.
	 */
	private void remove_floor(){
		SnapshotArray<Actor> array = floor.getChildren();
		while(array.size > 0){
			MyPoolImage mi = (MyPoolImage) array.get(0);
			if(getX() + mi.getX() + mi.getArea(2) < -50){
				mi.free();
				continue;
			}
			break;
		}
	}
	
	/**
	 * Scans every child. i is decremented after a removal because the next child shifts into the
	 * freed slot.
	 */
	private void remove_escalator(){
		SnapshotArray<Actor> array = escalator.getChildren();
		for(int i = 0; i < array.size; i ++){
			MyPoolImage mi = (MyPoolImage) array.get(i);
			if(getX() + mi.getX() + mi.getArea(2) < 0){
				escalator.removeActor(mi);
				mi.free();
				i --;
			}
		}
	}
	
	/**
	 * The right edge is group x + sprite x + area x + area width; missiles are kept until that
	 * edge passes -848 rather than 0. Most kinds are freed only on their own refresh step, while
	 * kinds without a case, such as flying diamonds and missiles, are freed at once. Freed sprites
	 * must leave the group for i-- to stay correct.
	 */
	private void remove_object(){
 		SnapshotArray<Actor> array = mapObject.getChildren();
		for(int i = 0; i < array.size; i ++){
			MyPoolSprite mi = (MyPoolSprite) array.get(i);
			float LIMIT_CLEAR = 0;
			
			switch (mi.getFlag()) {
			case D_MISSILE:
				LIMIT_CLEAR = -848;
				break;
			}
			if(getX() + mi.getX() + mi.getArea(0) + mi.getArea(2) < LIMIT_CLEAR){
				switch (mi.getFlag()) {
				case D_COIN:
					if(MyRank.mapType == 1){
						mi.free();
						i --;
						break;
					}
					if(indexRefresh == 4){
						mi.free();
						i --;
					}
					break;
				case D_ENEMY:
					if(indexRefresh == 5){
						mi.free();
						i --;
					}
					break;
				case D_TRAP:
					if(indexRefresh == 10){
						mi.free();
						i --;
					}
					break;
				case D_ITEM:
					if(indexRefresh == 8){
						mi.free();
						i --;
					}
					break;
				case D_DIAMONDS:
					if(indexRefresh == 6){
						mi.free();
						i --;
					}
					break;
				case D_HUAFEIKA:
					if(indexRefresh == 12){
						mi.free();
						i --;
					}
					break;
				case D_SPRING:
					if(indexRefresh == 9){
						mi.free();
						i --;
					}
					break;
				case D_BOSS:
					if(indexRefresh == 11){
						mi.free();
						i --;
					}
					break;
				default:
					mi.free();
					i --;
					break;
				}
			}else
				break;//由于mapobject是有序添加的 如果跳出则后面的不用判断了	
		}
	}
	
	/**
	 * Returns every pooled child, the groups themselves and this group to their pools, and empties
	 * all lists. init calls it first, so it must also work on an empty map.
	 */
	public void freeMap(){
		SnapshotArray<Actor> array = mapObject.getChildren();
		while(array.size > 0){
			MyPoolSprite mi = (MyPoolSprite) array.get(0);
			mi.free();
		}
		
		array = floor.getChildren();
		while(array.size > 0){
			MyPoolImage mi = (MyPoolImage) array.get(0);
			mi.free();
		}
		
		array = escalator.getChildren();
		while(array.size > 0){
			MyPoolImage mi = (MyPoolImage) array.get(0);
			mi.free();
		}
		
		array = getChildren();
		while(array.size > 0){
			GGroupEx group = (GGroupEx) array.get(0);
			group.free();
		}
		
		mapObject.free();
		floor.free();
		escalator.free();
		
		array_floor.clear();
		array_hang.clear();
		array_cionLump.clear();
		array_enemy.clear();
		array_spring.clear();
		array_boss.clear();
		array_trap.clear();
		array_missile.clear();
		array_escalator.clear();
		array_item.clear();
		array_diaminds.clear();
		array_flydiaminds.clear();
		array_huafeika.clear();
		
		super.free();
	}
	
	public boolean isAddBaoXiang1() {
		return isAddBaoXiang1;
	}

	public boolean isAddBaoXiang2() {
		return isAddBaoXiang2;
	}

	public boolean isAddBaoXiang3() {
		return isAddBaoXiang3;
	}

	public MyPoolImage getBaoXiang() {
		return baoXiang;
	}
	
	private final int LASTMETER = 50;
	/**
	 * Counts steps: 0 while runOverX is 0, when every gated kind refreshes, then cycling 1..11,
	 * one step per 100 or more units of run.
	 */
	private int indexRefresh;

	/**
	 * Wraps updateMap in a run action so an actor can queue it.
	 */
	public Action updata(){
		return Actions.run(new Runnable() {
			
			@Override
			public void run() {
				updateMap();			
			}
		});
	}
	
	public MyPoolImage getRoleHeadbase() {
		return roleHeadbase;
	}

	public MyPoolImage getRoleHead() {
		return roleHead;
	}

	public void updateMap(){
		changeMapObject();
		// For example, tempRefreshDistance 300 and runOverX 405 advances the step and stores 405.
		if(MyRank.runOverX != 0 && MyRank.runOverX - tempRefreshDistance >= 100){
			
			tempRefreshDistance = MyRank.runOverX;
			indexRefresh ++;
			if(indexRefresh == 12)
				indexRefresh = 1;
			remove = true;
		}
		if(MyRank.runOverX == 0){
			indexRefresh = 0;
			tempRefreshDistance = 0;
		}
		
		// Only one removal pass runs per step: floor on step 1, escalators on step 3 and objects
		// on the rest.
		if(remove && indexRefresh == 1){
			remove_floor();
			remove = false;
		}
		if(remove && indexRefresh != 1 && indexRefresh != 3){
			remove_object();
			remove = false;	
		}
		if(remove && indexRefresh == 3){
			remove_escalator();
			remove = false;
		}
			
		refresh_Floor();
		refresh_escalator();
		// For a task length of 200 the finish appears once runOverX reaches 7500: a vertically
		// doubled end hole 2750 ahead, plus the flag.
		if(MyMainMenu.modelType == 1)
			if(!addTaskOver && MyRank.runOverX >= MyRank.task.getLength() * 50 - 2500){
				rankHole = MyRank.rankOverHole.create(MyRank.runOverX + 2750, 136, MyRank.group_move);
				rankHole.setTransform(true);
				rankHole.setScaleY(2f);
				addTaskOver = true;
				addFlag();
			}
		
			// Once the finish exists, each call tries to move the flag onto the first floor or
			// escalator tile to its right, then returns, so no other kinds spawn after that point.
			if(addTaskOver){
				if(isAddFlag)return;
				for(int i = 0; i < floor.getChildren().size; i ++){
					MyPoolImage mi = (MyPoolImage) floor.getChildren().get(i);
					if((mi.getFlag() == D_FLOOR || mi.getFlag() == D_ESCALATOR) && mi.getX() > flag.getX()){
						flag.setY(mi.getY());
						flag.setX(mi.getX());
						isAddFlag = true;
						break;
					}
				}
				return;
			}
			
			
		// The remaining kinds refresh every call, each gated by its own step or conditions.
		refresh_hang();
		refresh_coinLump();
		refresh_enemy();
		refresh_diaminds();
		refresh_flydiaminds();
		refresh_item();
		refresh_spring();
		refresh_trap();
		refresh_boss();			
		refresh_missile();
		
		refershHistory();
		refershBaoxiang();
		refresh_chongzhika();
	}
}
