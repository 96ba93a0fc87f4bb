/*
 * Builds the post-level lottery overlay and applies pre-level setup for a game screen.
 * initLotteryShow awards and shows eight prize slots on the top layer. Its confirm button writes
 * stars and unlocks into MyData.gameData, saves record 0 and opens the ranking list; that list's
 * return path unloads the lottery atlas and switches to the menu. initMapBG sets the static task
 * that the lottery reads for slots with no preset prize, so in level mode it must run before the
 * overlay is built. initOpenWish stores wish effects in fields, several of them static, so those
 * effects outlive this instance.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.GMain;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;

public class MyRank extends GScreen {
	/**
	 * Set to true by the confirm button just before the ranking list group is added.
	 */
	public static boolean isChangRanking = false;

	/**
	 * Assigned only by initMapBG in level mode; its drop probability, type and count arrays drive
	 * the fragment roll for every empty lottery slot.
	 */
	public static MyData.Task task; // 任务

	/**
	 * Slot the player picked. The swap moves randomLottery into this slot, it gets the highlighted
	 * frame, and the paid all-get loop skips it.
	 */
	static int pressButtonIndex; // 抽奖
	private TextureAtlas lotteryAtlas;
	private BitmapFont lotteryFont;

	/**
	 * Reset to 0 by the confirm button.
	 */
	private int index;
	private float alpha = 0.5f;
	private int roleRelay = 0;
	private int deathFly = 0;
	private boolean isChangeGold = false;
	/**
	 * Gold multiplier: 1 by default, set to 2 by wish 10.
	 */
	private int DoubleGold = 1;

	private boolean isChangePet = false;
	private boolean isChangeMount = false;
	private boolean isChangeRole = false;
	private int rushDistance = 0;
	private int starNum = 0;
	private int tempWishPetId; // 临时保存改变前的宠物id
	private int tempWishRoleId; // 临时保存改变前的角色id
	private int tempWishRoleLev; // 临时保存改变前的角色级别
	private int tempWishMountId;// 临时保存改变前的坐骑id
	private int tempWishMountLev;
	private boolean tempPetIsTake; // 临时保存改变前宠物携带状态
	private boolean tempMountIsTake; // 临时保存改变前坐骑携带状态

	public static int tempBgIndex;
	private static boolean goldFrequently = false;
	public static boolean enemyKillIncrement = false;
	public static int showScoreNum = 0;
	public static boolean isWishRush = false;
	public static boolean isRankOver = false;
	public static boolean isRankJustOpen = false;

	private String[] MAPNAME;

	// 抽奖
	MyData.Lottery randomLottery = null;
	MyData.Lottery firstLottery = null;
	MyData.Lottery secondLottery = null;
	MyData.Lottery thirdLottery = null;
	MyData.Lottery fourLottery = null;
	MyData.Lottery fiveLottery = null;
	MyData.Lottery sixLottery = null;
	MyData.Lottery vipLottery = null;

	/**
	 * When true, the VIP prize is not granted again and the summary hint leaves it out; every
	 * overlay build clears it at the end.
	 */
	private boolean isGetVipLettery = false;
	/**
	 * Carry the last fragment roll from the slot loop into the summary hint; both return to 0 once
	 * the hint is shown.
	 */
	private int dropForgID = 0;
	private int dropNum = 0;

	private void initLotteryShow() {
		// 初始化抽奖字体
		lotteryFont = GAssetsManager.getBitmapFont("lottery.fnt");
		Group group = new Group();
		GShapeSprite mengban = new GShapeSprite();
		// Full 848x480 rectangle in the menu's mask colour, drawn behind the panel.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyMainMenu.mengBanColor);
		group.addActor(mengban);
		GStage.addToLayer(GLayer.top, group);
		MyImage ditu = new MyImage(MyMainMenu.publicAtlas.findRegion("011"),//
				424f,//
				255f, 4);
		MyImage ditu2 = new MyImage(lotteryAtlas.findRegion("003"),//
				307f, 109.5f, 4);
		group.addActor(ditu);
		group.addActor(ditu2);
		// 初始化抽奖
		Array<MyData.Lottery> lotteryList = new Array<MyData.Lottery>();
		lotteryList.add(randomLottery);
		lotteryList.add(firstLottery);
		lotteryList.add(secondLottery);
		lotteryList.add(thirdLottery);
		lotteryList.add(fourLottery);
		lotteryList.add(fiveLottery);
		lotteryList.add(sixLottery);
		lotteryList.add(vipLottery);
		// Puts the drawn prize at the pressed slot. With pressButtonIndex 2 the list becomes
		// second, first, random, third, and so on; index 7 stays the VIP entry only while
		// pressButtonIndex is not 7.
		lotteryList.swap(0, pressButtonIndex);
		Group group1 = new Group();
		for (int i = 0; i < 8; i++) {
			
			// Slot 7 sits at a fixed position outside the grid, and the break ends the loop there.
			// VIP players see and, unless already received, are granted vipLottery; others get a
			// random decorative image with no count and no reward.
			if(i == 7) {
				if(MyData.gameData.isVIP()){
					MyImage li = new MyImage(lotteryAtlas.findRegion("035"), 240 * 2 + 79, 250, 0);
					MyImage bo = new MyImage(MyMainMenu.publicAtlas.findRegion(vipLottery.getImage()), 240 * 2 + 141.5f, 309, 4);
					bo.setOrigin(bo.getWidth() / 2, bo.getHeight() / 2);
					bo.setScale(0.5f);
					MyNumber num = new MyNumber(lotteryAtlas.findRegion("007"), 240 * 2 + 136.5f, 335, 0, -2, vipLottery.getNum(), 10);
					MyImage cadre = new MyImage(lotteryAtlas.findRegion("006"), 240 * 2 + 137, 337, 2);
					group.addActor(li);
					group.addActor(bo);
					group.addActor(num);
					group.addActor(cadre);
					if(!isGetVipLettery){
						getLotteryNum(vipLottery);
					}
				}else {
					MyImage li = new MyImage(lotteryAtlas.findRegion("035"), 240 * 2 + 79, 250, 0);
					String[] s = { "024", "025", "028" , "029"};
					MyImage bo = new MyImage(lotteryAtlas.findRegion(s[GTools.getRandom(0, s.length - 1)]), 240 * 2 + 141.5f, 309, 4);
					group.addActor(li);
					group.addActor(bo);
				}
				break;
			}
			
			// 第二行从第5个开始
			int x = 0;
			int column = i;
			if (i >= 4) {
				x = 115;
				column = i - 4;
			}

			if (pressButtonIndex == i) {
				MyImage kuanLi = new MyImage(lotteryAtlas.findRegion("005"), 160 + column * 133, 135 + x, 0);
				group.addActor(kuanLi);
			} else {
				if(i != 7) {
					MyImage kuanLi = new MyImage(lotteryAtlas.findRegion("004"), 160 + column * 133, 135 + x, 0);
					group.addActor(kuanLi);
				}else{
					MyImage kuanLi = new MyImage(lotteryAtlas.findRegion("035"), 160 + column * 133, 135 + x, 0);
					group.addActor(kuanLi);
				}
			}
			// A null entry becomes a role fragment drop. The roll picks the first j whose
			// probability threshold is at least the random value, and adds that entry's count to
			// the matching fragment counter in game data. If no threshold matches, the previous
			// dropForgID and dropNum are reused.
			if (lotteryList.get(i) == null) {
				
				int randomRoleFrag = GTools.getRandom(0, 100);
				for (int j = 0; j < task.getDropTypeProbability().length; j++) {
					if(randomRoleFrag <= task.getDropTypeProbability()[j]){
						dropForgID = task.getDropType()[j];
						dropNum = task.getDropNum()[j];
						break;
					}
				}
				
				String forgName = null;
				String imgID = null;

				// Only ids 1-5 are handled; any other id leaves forgName and imgID null.
				switch (dropForgID) {
				case 1:
					forgName = "艳艳碎片";
					imgID = "86";
					MyData.gameData.setRoleFrag0(MyData.gameData.getRoleFrag0() + dropNum);
					break;
				case 2:
					forgName = "小包碎片";
					imgID = "89";
					MyData.gameData.setRoleFrag1(MyData.gameData.getRoleFrag1() + dropNum);
					break;
				case 3:
					forgName = "电眼男神碎片";
					imgID = "90";
					MyData.gameData.setRoleFrag2(MyData.gameData.getRoleFrag2() + dropNum);
					break;
				case 4:
					forgName = "boss姐姐碎片";
					imgID = "87";
					MyData.gameData.setRoleFrag3(MyData.gameData.getRoleFrag3() + dropNum);
					break;
				case 5:
					forgName = "风之子碎片";
					imgID = "88";
					MyData.gameData.setRoleFrag4(MyData.gameData.getRoleFrag4() + dropNum);
					break;
				}
				
				MyImage crazyImg = new MyImage(MyMainMenu.publicAtlas.findRegion(imgID), 227.5f + column * 133,
						200 + x, 4);
				crazyImg.setOrigin(crazyImg.getWidth() / 2, crazyImg.getHeight() / 2);
				crazyImg.setScale(0.8f);
				group.addActor(crazyImg);
				Label crazyLabel = new Label(forgName, new Label.LabelStyle(lotteryFont, new Color(0xffcc00ff)));
				crazyLabel.setWrap(true);
				crazyLabel.setWidth(105);
				// libGDX alignment 10 is top (2) plus left (8), applied within the 105-pixel
				// wrapped width.
				crazyLabel.setAlignment(10);
				crazyLabel.setPosition(column * 133 + 230 - crazyLabel.getWidth() / 2,
						145 + x);
				MyNumber num = new MyNumber(lotteryAtlas.findRegion("007"), 217.5f + column * 133, 220 + x, 0, -2, dropNum, 10);
				MyImage cadre = new MyImage(lotteryAtlas.findRegion("006"), 218f + column * 133, 222 + x, 2);
				group.addActor(num);
				group.addActor(cadre);
				group.addActor(crazyLabel);

			} else {
				MyImage crazyImg = new MyImage(MyMainMenu.publicAtlas.findRegion(lotteryList.get(i).getImage()),
						222.5f + column * 133, 194 + x, 4);
				crazyImg.setOrigin(crazyImg.getWidth() / 2, crazyImg.getHeight() / 2);
				crazyImg.setScale(0.5f);
				group.addActor(crazyImg);
				MyNumber num = new MyNumber(lotteryAtlas.findRegion("007"), //
						217.5f + column * 133, //
						220 + x, 0, -2, lotteryList.get(i).getNum(), 10);
				MyImage cadre = new MyImage(lotteryAtlas.findRegion("006"),//
						218f + column * 133, //
						222 + x, 2);
				group.addActor(num);
				group.addActor(cadre);
				Label crazyLabel = new Label(lotteryList.get(i).getInfo(), new Label.LabelStyle(lotteryFont,
						new Color(0xffcc00ff)));
				crazyLabel.setPosition(column * 133 + 226 - crazyLabel.getWidth() / 2,
						145 + x);
				group.addActor(crazyLabel);
			}
		}

		// A null randomLottery means the pressed slot held a fragment. Its name comes from
		// getLotteryForgName, and its count from the dropNum left by the loop.
		String lotteryName;
		int lotteryNum;
		if (randomLottery == null) {
			lotteryName = getLotteryForgName();
			lotteryNum = dropNum;
		} else {
			lotteryName = getLotteryName(randomLottery);
			lotteryNum = randomLottery.getNum();
		}
		// The VIP prize is added to the message only for VIP players who had not already received
		// it.
		if (isGetVipLettery) {
			MyMainMenu.hint("获得:" + lotteryName + "x" + lotteryNum + "!", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60f);
		} else if (MyData.gameData.isVIP()) {
			MyMainMenu.hint("获得:" + lotteryName + "x" + lotteryNum + "、"+ getLotteryName(vipLottery) + "x" + vipLottery.getNum() + "!", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60f);
		} else {
			MyMainMenu.hint("获得:" + lotteryName + "x" + lotteryNum + "!", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60f);
		}
		// Cleared so the next overlay grants the VIP prize again and starts its fragment roll from
		// 0.
		isGetVipLettery = false;
		dropNum = 0;
		dropForgID = 0;
		MyImgButton sure = new MyImgButton(MyMainMenu.publicAtlas.findRegion("close"),
				MyMainMenu.publicAtlas.findRegion("close"), 683, 90, "sure",0);
		// Both buttons start fully transparent and fade in over half a second.
		sure.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.alpha(1f, 0.5f)));
		MyImgButton allget = new MyImgButton(lotteryAtlas.findRegion("021"),//
				lotteryAtlas.findRegion("021"), 295, 365, "allGet",0);
		allget.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.alpha(1f, 0.5f)));
		allget.standOut(1.15f);
		sure.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(MySwitch.isStatistics && MyMainMenu.rankId == 1){
					GMain.payInter.updateSpend("6_7_新手_1关领取");
				}
				index = 0;
				// Only the entry at rankId - 1 is processed. A rankId of 0 or one past the array
				// length leaves stars and unlocks untouched.
				for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
					if (i != MyMainMenu.rankId - 1) {
						continue;
					}
					// Keeps the best star count; a worse run never lowers it.
					if (MyData.gameData.getRankStar()[i] < starNum) {
						MyData.gameData.getRankStar()[i] = starNum;
					}
					if (MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 23) {
						mainQuestTypeRank(MyData.gameData.getMainQusetId());
					}

					// After a cleared level, the next level opens only if it is still closed; i <
					// 59 keeps i + 1 at most 59. Opening levels 1, 2, 3, 5, 6 and 11 also sets
					// fixed unlock entries, and the first three mark tutorial steps finished.
					// isRankOver is cleared either way.
					if (isRankOver) {
						if(i < 59 && MyData.gameData.getRankOpen()[i + 1] == 0){
							MyData.gameData.getRankOpen()[i + 1] = 1;
							if((i+1) == 1){
								MyData.gameData.getUnlock()[1] = 1;
								MyData.gameData.setFinishTeachFirstRank(true);
							}
							if((i+1) == 2){
								MyData.gameData.getUnlock()[2] = 1;
								MyData.gameData.setFinishTeachSecondRank(true);
								
							}
							if((i+1) == 3){
								MyData.gameData.getUnlock()[3] = 1;
								MyData.gameData.setFinishTeachThirdRank(true);
								
							}
							if((i+1) == 5){
								MyData.gameData.getUnlock()[5] = 1;
							}
							if((i+1) == 6){
								MyData.gameData.getUnlock()[6] = 1;
							}
							if((i+1) == 11){
								MyData.gameData.getUnlock()[7] = 1;
							}
							isRankJustOpen = true;
						}
						isRankOver = false;
					}
					
					break;
				}
				starNum = 0;
				// Per-run state is reset before saving, so the record and the ranking list see a
				// finished run.
				MyMainMenu.rankId = 0 ;
				MyRank.isChangRanking = true;
				MyMainMenu.saveMedalData(1, 0);
				MyMainMenu.saveMedalData(27, 0); 

				// Written after all star, unlock and medal changes so they persist together.
				GRecord.writeRecord(0, MyData.gameData);
				MyRank.setRankStatus(6);
				MyRank.setPause(false);
				// Leaving the ranking list unloads the lottery atlas and then switches to the menu
				// screen.
				RankingListGroup main = new RankingListGroup() {
					@Override
					public void backToMenu() {
						if(MySwitch.isStatistics && MyMainMenu.rankId == 1){
							GMain.payInter.updateSpend("6_8_新手_1关排行榜");
						}
						GAssetsManager.unloadTextureAtlas("lottery.pack");
						MyRank.this.setScreen(GMain.loadMenu);
						super.backToMenu();
					}
				};
				GStage.addToLayer(GLayer.top, main);
			}
		});
		allget.addListener(new MyInputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				// All-get costs 50 diamonds, deducted before any prize is granted.
				if (MyData.gameData.getDiamond() >= 50) {
					if(MySwitch.isStatistics){
						GMain.payInter.updateSpend(MyMainMenu.rankId + "关全部领取");
					}
					MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 50);
					String dropName = "";
					// size - 1 leaves out the VIP entry, and the pressed slot is skipped. That
					// leaves at least six names, so the substring that trims the trailing
					// separator never sees an empty string.
					for (int i = 0; i < lotteryList.size - 1; i++) {
						if(i != pressButtonIndex){
							getLotteryNum(lotteryList.get(i));
							dropName += getLotteryName(lotteryList.get(i)) + "x" + lotteryList.get(i).getNum() + "、";
						}
					}

					MyMainMenu.hint("获得:" + dropName.substring(0, dropName.length() - 1) + "!", MyLoadAssets.tipsFont,
							new Color(1f, 1f, 1f, 1f), 60);
					
					// Hidden after a successful purchase so it can be bought only once per
					// overlay.
					allget.setVisible(false);

				} else {
					// With too few diamonds, the switch flags choose between two purchase dialogs
					// or a plain text hint.
					if (!MySwitch.isDX) {
						if (MySwitch.isXiaoMi) {
							initDiamonShortage(false, false, false, false, 10);
						} else {
							addFiveteen(false, false, false, false);
						}
					} else {
						MyMainMenu.hint("钻石不足！~", MyLoadAssets.tipsFont, new Color(1f, 1f, 1f, 1f), 60);
					}
				}
			}
		});
		group.addActor(group1);
		group.addActor(sure);
		group.addActor(allget);
	}

	private void initMap() {
		changeMap(MAPNAME);
	}

	private void initMapBG() {

		// Outside mode 1 the background is random from GTools.getRandom(1, 6). In mode 1 it comes
		// from the level's task, which is also stored for the lottery.
		if (MyMainMenu.modelType != 1) {
			tempBgIndex = GTools.getRandom(1, 6);

		}else {
			task = MyData.taskData.get(MyMainMenu.rankId);
			tempBgIndex = task.getBgId();
		}

		changeBG(tempBgIndex);

	}

	// 打开愿望
	private void initOpenWish(MyData.Wish wishs) {
		// Each wish id sets one effect, and unknown ids change nothing. Pet, mount and role wishes
		// first save the current selection into the temp fields and set an isChange flag, then
		// overwrite the selection in game data, so that data holds the wish's values until they
		// are restored.
		switch (wishs.getId()) {
		case 1:
			roleRelay = 1;
			break;
		case 2:
			deathFly = 1;
			break;
		case 3:
			isChangeGold = true;
			break;
		case 4:
			// Saves the current pet and carry state before forcing pet 42 to be carried.
			tempWishPetId = MyData.gameData.getPetSelectId();
			tempPetIsTake = MyData.gameData.isTakePet();
			MyData.gameData.setPetSelectId(42);
			MyData.gameData.setTakePet(true);
			isChangePet = true;
			break;
		case 5:
			// Saves the current mount, level and carry state before forcing mount 0 at level 35 to
			// be carried.
			tempWishMountId = MyData.gameData.getMountSelectId();
			tempWishMountLev = MyData.gameData.getMountLev_0();
			tempMountIsTake = MyData.gameData.isTakeMount();
			MyData.gameData.setMountSelectId(0);
			MyData.gameData.setMountLev_1(35);
			MyData.gameData.setTakeMount(true);
			isChangeMount = true;
			break;
		case 6:
			tempWishMountId = MyData.gameData.getMountSelectId();
			tempWishMountLev = MyData.gameData.getMountLev_1();
			tempMountIsTake = MyData.gameData.isTakeMount();

			MyData.gameData.setMountSelectId(1);
			MyData.gameData.setMountLev_2(50);
			MyData.gameData.setTakeMount(true);
			isChangeMount = true;
			break;
		case 7:
			// Saves the role id and level before switching to role 1 at level 35; wish 8 does the
			// same with role 2 at level 50.
			tempWishRoleId = MyData.gameData.getRoleSelectId();
			tempWishRoleLev = MyData.gameData.getRoleLev_1();
			MyData.gameData.setRoleSelectId(1);
			MyData.gameData.setRoleLev_1(35);
			isChangeRole = true;
			break;
		case 8:
			tempWishRoleId = MyData.gameData.getRoleSelectId();
			tempWishRoleLev = MyData.gameData.getRoleLev_2();
			MyData.gameData.setRoleSelectId(2);
			MyData.gameData.setRoleLev_2(50);
			isChangeRole = true;
			break;
		case 9:
			tempWishPetId = MyData.gameData.getPetSelectId();
			tempPetIsTake = MyData.gameData.isTakePet();
			MyData.gameData.setPetSelectId(36);
			MyData.gameData.setTakePet(true);
			isChangePet = true;
			break;
		case 10:
			DoubleGold = 2;
			break;
		case 11:
			// Static, so the effect stays set beyond this screen instance until it is assigned
			// again.
			goldFrequently = true;
			break;
		case 12:
			enemyKillIncrement = true;
			break;
		case 13:
			// Wishes 13-16 set showScoreNum to 5, 10, 15 or 20.
			showScoreNum = 5;
			break;
		case 14:
			showScoreNum = 10;
			break;
		case 15:
			showScoreNum = 15;
			break;
		case 16:
			showScoreNum = 20;
			break;
		case 17:
			// The rush distance is the target minus 275; wish 17 gives 450 - 275 = 175, and wish
			// 25 gives 3250 - 275 = 2975.
			rushDistance = 450 - 275;
			isWishRush = true;
			break;
		case 18:
			rushDistance = 650 - 275;
			isWishRush = true;
			break;
		case 19:
			rushDistance = 850 - 275;
			isWishRush = true;
			break;
		case 20:
			rushDistance = 1050 - 275;
			isWishRush = true;
			break;
		case 21:
			rushDistance = 1250 - 275;
			isWishRush = true;
			break;
		case 22:
			rushDistance = 1750 - 275;
			isWishRush = true;
			break;
		case 23:
			rushDistance = 2250 - 275;
			isWishRush = true;
			break;
		case 24:
			rushDistance = 2750 - 275;
			isWishRush = true;
			break;
		case 25:
			rushDistance = 3250 - 275;
			isWishRush = true;
			break;
		case 26:
			// Combines a 375-distance rush with the relay and death-fly effects of wishes 1 and 2.
			rushDistance = 650 - 275;
			isWishRush = true;
			roleRelay = 1;
			deathFly = 1;
			break;
		}
	}
}
