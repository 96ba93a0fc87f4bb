/*
 * Builds the mount selection screen as a scene2d group with two panels: a left one showing the
 * current mount, its level bar, a turning strip of small heads and arrow hit areas, and a right
 * one showing five stat bars for the current and next level plus buy and upgrade controls. The
 * shared field id names the mount on show. Swipes, arrow taps and head taps start actions that
 * turn the head strip by changing sumG, and solidActor then re-derives id from whichever head ends
 * up largest. When a turn or snap finishes, flashAction throws away and rebuilds both panels from
 * MyData.gameData. Buying and upgrading deduct gold or diamonds, update the saved flags and
 * levels, write the record and rebuild the menu bar and both panels.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GNumSprite;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GClipGroup;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMount;
import com.sg.synefen.gameLogic.MyMountData;
import com.sg.synefen.gameLogic.MyNumber;

public class MyMountChooseGroup extends Group {
	/**
	 * Set to the current instance by init so other code can reach the open screen; exitRoleChoose
	 * does not clear it.
	 */
	public static MyMountChooseGroup me;

	private Group leftGroup;// 左边主界面
	/**
	 * Right panel; initMountRightGroup replaces it with a new group on every rebuild, so any
	 * reference to an actor inside it points at a removed panel after the next rebuild.
	 */
	private Group rightGroup;

	/**
	 * Angle of the head strip in whole degrees; solidActor lays the heads out from it and wraps it
	 * to 0 at plus or minus 360, and a multiple of degree means a head sits exactly in front.
	 */
	private int sumG = 0;
	/**
	 * Degrees sumG moves per solidActor call with a non-zero delta; the animated turns add deta
	 * plus or minus a small amount first, so the net step per frame is 1 or 2 degrees.
	 */
	private int deta = 3;
	/**
	 * Angle between neighbouring slots; init overwrites 36 with 360 / roleNum / 2, which is 60 for
	 * three mounts shown as six heads.
	 */
	private int degree = 36;
	/**
	 * Index of the mount on show; init takes it from the saved selection, the selectRole actions
	 * step it, and solidActor then sets it again from the front head.
	 */
	private int id = 0;
	public static int roleScreenId = 0;
	/**
	 * Countdown for the animated one-slot turns: each frame takes 2 off, and when it reaches 0 it
	 * is reset to degree and the turn ends, so a turn lasts degree / 2 frames.
	 */
	private int rightNum = degree;
	// 宠物配置
	private int roleNum = 3;
	/**
	 * Stored level of the mount on show, loaded by mountLev; it drives the level bar, the stat
	 * bars and the upgrade cost.
	 */
	private int idLev = 1;

	// 第三个字符串
	private String idName3 = "104";

	/**
	 * mountLev replaces this with the level cap from the mount data, or 999 when the lookup
	 * returns null.
	 */
	private int idLevMax = 40;// 最高等级

	// 属性值
	private BitmapFont mainQuestFont;

	/**
	 * Whether the mount on show is owned; picks between the buy controls and the upgrade and
	 * select controls. mountLev sets it false for index 4.
	 */
	private boolean isBuy = true;

	/**
	 * Large mount images, one per mount index, rebuilt by initShowRole; only the one at id starts
	 * visible.
	 */
	private Array<MyImage> roleArray;
	/**
	 * Heads on the strip, two per mount: entries i and i + roleNum show the same mount and sit 180
	 * degrees apart on the circle.
	 */
	private Array<MyImage> smallHeadArray;

	private GClipGroup smallHeadGroup;// 小头像组

	private boolean isClick = false;// 是否点击了左右箭头,如果是不在启动移动归一处理
	/**
	 * Touch-down and touch-up x of the last head touch, in that head's own coordinates; their
	 * difference tells a tap from a drag.
	 */
	private float x_down = 0;
	private float x_up = 0;

	float[] headSizes = { .5f, .75f, 1f, .75f, .5f };
	private MyImage img_select;
	private MyImage img_select2;
	private MyImage img_up;
	Array<String> nameArray = new Array<String>();

	// 宠物粒子组 特效
	private GParticleSystem particle_mount1;
	private GParticleSystem particle_mount2;
	private GParticleSystem particle_mount3;
	private GParticleSystem particle_roleBase;
	private GParticleSystem ui_anniu_goumai;// 购买动画
	private GParticleSystem ui_anniu_shengji;// 升级按钮
	private GParticleSystem ui_juese_chuji;
	private GParticleSystem ui_JinJie_JianTou_L;// 宠物进阶左右箭头
	private GParticleSystem ui_JinJie_JianTou_R;// 宠物进阶左右箭头
	private GParticleSprite particleSprite;
	private GParticleSprite particleBase;
	private int yusumG;
	/**
	 * Region names of the six heads, listed twice so that entries i and i + 3 match;
	 * initShowSmallHeadss reads roleArray.size * 2 of them, so this must hold at least that many.
	 */
	String[] mountNameStrings = { "100", "101", "112", "100", "101", "112" };

	/**
	 * Full-screen rectangle added to the map layer by init, faded in over 2 seconds and faded out
	 * by exitRoleChoose.
	 */
	private GShapeSprite mengban;

	/**
	 * init already builds a head strip inside leftGroup; the second call clears that strip's
	 * children and adds a new strip to leftGroup.
	 */
	public MyMountChooseGroup() {
		init();
		initShowSmallHeadss();
	}

	/**
	 * Draws a stat value as text beside its bar at y = row * 38 + 118. Rows 1 and 4 drop the
	 * fraction, so 12.7 prints as 12 there, while other rows print the float as is, so a whole
	 * value shows as 5.0.
	 */
	private void changeBar(Group group, float oldNum, int row) {
		String num = oldNum + "";
		if (row == 1 || row == 4)
			num = (int) oldNum + "";
		GNumSprite sprite = new GNumSprite(MyMainMenu.publicAtlas.findRegion("027"), num, ".", -7, 4);
		sprite.setPosition(759, row * 38 + 118);
		group.addActor(sprite);
	}

	/**
	 * Action that rebuilds both panels in place without the slide-in and ends in its first frame;
	 * every turn and snap ends with it so the panels follow the new id.
	 */
	private Action flashAction() {
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				initroleLeftGroup(false);
				initroleRightGroup(false);
				return true;
			}
		});
	}

	/**
	 * Indices from roleNum - 1 upward all use region 071; lower ones take the image named in their
	 * mount data, so with three mounts index 2 never reads mount data here.
	 */
	private String getRoleOrMountImgName(int id) {
		if (id >= roleNum - 1)
			return "071";
		else
			return MyData.mountData.get(id).getImg();
	}

	/**
	 * Rebuilds the right panel for id. For any id but 2 it shows current against next level with
	 * buy and upgrade controls; for id 2 it shows only mount 3's level 1 stats, zero multipliers
	 * and no buttons. move makes the new panel slide in from the right.
	 */
	private void initMountRightGroup(boolean move) {
		// The old panel goes first, taking its listeners and effect sprites with it.
		if (rightGroup != null) {
			rightGroup.clear();
			rightGroup.remove();
			rightGroup = null;
		}
		rightGroup = new Group();
		// 右边对话框
		MyImage superBuyImage = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("92"), 424, 70, 0);
		rightGroup.addActor(superBuyImage);
		// Row the pulsing arrow points at: each row whose next-level value beats the current one
		// overwrites it, so it ends as the last growing row, or 0 when none grows.
		int imgY = 0;
		if (id != 2) {
			int lv1 = idLev;// 当前等级
			MyMount m = new MyMount(id, lv1);// 当前等级
			// Next level is capped at idLevMax, so at the cap both bars show the same value and no
			// row sets imgY.
			lv1 += 1;// 下一等级
			if (lv1 >= idLevMax)
				lv1 = idLevMax;
			MyMount m2 = new MyMount(id, lv1);// 下一等级
			// Level table of this mount; its top-level row, columns 3 to 7, gives the full-bar
			// value for each of the five stats.
			MyMountData mountfather = MyData.mountData.get(m.getId());
			for (int i = 0; i < 5; i++) {
				// 灰底
				TextureAtlas.AtlasRegion mountGrayRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("76");
				MyImage mountImage = new MyImage(mountGrayRegion, 424, 70, 0);
				// 紫底
				TextureAtlas.AtlasRegion mountprpleImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("77");
				MyImage mountImage2 = new MyImage(mountprpleImageRegion, 424, 70, 0);
				// Rows sit 38 apart from y 117; rows 1, 2 and 4 then get fixed y values one or two
				// pixels off that spacing.
				mountImage.setPosition(531, i * 38 + 117);
				mountImage2.setPosition(531, i * 38 + 117);
				float oldNum = 0;
				float oldNum2 = 0;
				switch (i) {
				case 0:
					oldNum = m.getMagnetTime();// 磁铁持续时间
					oldNum2 = m2.getMagnetTime();
					if (oldNum2 > oldNum)
						imgY = 0;
					break;
				case 1:
					oldNum = m.getGoldFrequently();// 金币出现频率
					oldNum2 = m2.getGoldFrequently();
					mountImage.setPosition(531, 156);
					mountImage2.setPosition(531, 156);
					if (oldNum2 > oldNum)
						imgY = 1;
					break;
				case 2:
					oldNum = m.getPowerTime();// 护盾持续时间
					oldNum2 = m2.getPowerTime();
					mountImage.setPosition(531, 194);
					mountImage2.setPosition(531, 194);
					if (oldNum2 > oldNum)
						imgY = 2;
					break;
				case 3:
					oldNum = m.getRushTime();// 冲刺持续时间
					oldNum2 = m2.getRushTime();
					if (oldNum2 > oldNum)
						imgY = 3;
					break;
				case 4:
					oldNum = m.getEscalatorTime();// 马上到达终点
					oldNum2 = m2.getEscalatorTime();
					mountImage.setPosition(531, 271);
					mountImage2.setPosition(531, 271);
					if (oldNum2 > oldNum)
						imgY = 4;
					break;
				}
				changeBar(rightGroup, oldNum, i);// 改变原来积分显示
				// Bar width is the stat's share of its top-level value: a current value of 6
				// against a top of 12 clips the bar to half its width.
				mountImage.setClipArea(//
						MyMainMenu.me.roleChoiceAtlas.findRegion("76").getRegionX(),//
						MyMainMenu.me.roleChoiceAtlas.findRegion("76").getRegionY() - mountImage.getHeight(),//
						(oldNum / mountfather.getMountLevelData()[m.getLevelMax() - 1][i + 3]) * mountImage.getWidth(),//
						mountImage.getHeight()//
				);
				// Same clip for the next-level value, so whatever the next level adds shows past
				// the end of the current bar.
				mountImage2.setClipArea(//
						MyMainMenu.me.roleChoiceAtlas.findRegion("77").getRegionX(),//
						MyMainMenu.me.roleChoiceAtlas.findRegion("77").getRegionY() - mountImage2.getHeight(),//
						(oldNum2 / mountfather.getMountLevelData()[m.getLevelMax() - 1][i + 3]) * mountImage2.getWidth(),//
						mountImage2.getHeight()//
				);

				if (id != 2) {
					// The next-level bar is added first so the current-level bar draws over it.
					rightGroup.addActor(mountImage2);
					rightGroup.addActor(mountImage);
					// 满级标志
					if (oldNum / mountfather.getMountLevelData()[m.getLevelMax() - 1][i + 3] >= 1) {
						// Once the current value reaches the top-level value the row gets a full
						// mark at its centre.
						TextureAtlas.AtlasRegion mountImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("52");
						MyImage mountImage1 = new MyImage(mountImageRegion, mountImage.getX() + mountImage.getWidth() / 2, mountImage.getY() + mountImage.getHeight() / 2, 4);
						rightGroup.addActor(mountImage1);
					}
				}
			}
			// 进阶箭头
			TextureAtlas.AtlasRegion jianTouRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("74");
			// Arrow at the row chosen above, y = imgY * 38 + 121.
			img_up = new MyImage(jianTouRegion, 514, imgY * 38 + 121, 4);
			TextureAtlas.AtlasRegion speedUnits = MyMainMenu.publicAtlas.findRegion("027");
			String num = m.getScorePercent() + "";
			num = num + "";// 分数倍率
			GNumSprite numSprite = new GNumSprite(speedUnits, num, ".", -7, 4);
			numSprite.setPosition(559, 317);

			TextureAtlas.AtlasRegion speedUnits2 = MyMainMenu.publicAtlas.findRegion("027");
			String num2 = m.getCoinPercent() + "";
			num2 = num2 + "";// 金币倍率
			GNumSprite numSprite2 = new GNumSprite(speedUnits2, num2, ".", -7, 4);
			numSprite2.setPosition(559, 341);

			TextureAtlas.AtlasRegion mountImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("92a");
			MyImage mountImage = new MyImage(mountImageRegion, 543, 367, 4);
			TextureAtlas.AtlasRegion speedUnits3 = MyMainMenu.publicAtlas.findRegion("027");
			String num3 = m.getSpeedRate() + "";
			num3 = num3 + "";// 冲刺倍率
			GNumSprite numSprite3 = new GNumSprite(speedUnits3, num3, ".", -7, 4);
			numSprite3.setPosition(559, 366);
			// 强化按钮
			TextureAtlas.AtlasRegion offIconUpRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
			TextureAtlas.AtlasRegion onIconUpRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
			// Upgrade button is placed from the dialog image; it, its effect, cost and currency
			// icon are hidden when idLev reaches the cap or the mount is not owned.
			MyImgButton upButton = new MyImgButton(offIconUpRegion, onIconUpRegion, superBuyImage.getX() + 223, superBuyImage.getY() + 325, "upButton", 0);

			TextureAtlas.AtlasRegion maxImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("79");
			MyImage maxImage = new MyImage(maxImageRegion, upButton.getX() + upButton.getWidth(), upButton.getY() + upButton.getHeight(), 3);

			TextureAtlas.AtlasRegion upnumberRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("056");
			MyNumber upnumber = new MyNumber(upnumberRegion, 603, 384, 4, 0, m.getUpCost(), 10);
			upnumber.setPosition(744, 380);

			MyImage uppriceImage;

			// Cost type 0 gets region 032 from the screen atlas, any other type region 042 from
			// the shared atlas, the same split roleUpLev uses between gold and diamonds.
			if (m.getUpCostType() == 0) {
				TextureAtlas.AtlasRegion uppriceImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("032");
				uppriceImage = new MyImage(uppriceImageRegion, 0, 0, 4);
			} else {
				TextureAtlas.AtlasRegion uppriceImageRegion = MyMainMenu.publicAtlas.findRegion("042");
				uppriceImage = new MyImage(uppriceImageRegion, 0, 0, 4);
			}
			// Icon sits just left of the cost number: number x minus half its width minus the icon
			// width, moved 10 back right.
			uppriceImage.setPosition(upnumber.getX() - upnumber.getNumImageWidth() / 2 - uppriceImage.getWidth() + 10, upnumber.getY());

			MyImage pricenumberImage;
			// Mount 0 is bought with gold and the others with diamonds, so the price icon follows
			// id the same way the buy handler does.
			if (id == 0) {
				TextureAtlas.AtlasRegion pricenumberImage2 = MyMainMenu.me.roleChoiceAtlas.findRegion("032");
				pricenumberImage = new MyImage(pricenumberImage2, 0, 0, 4);
			} else {
				TextureAtlas.AtlasRegion pricenumberImage2 = MyMainMenu.publicAtlas.findRegion("042");
				pricenumberImage = new MyImage(pricenumberImage2, 0, 0, 4);
			}
			pricenumberImage.setPosition(482, 426);

			TextureAtlas.AtlasRegion pricenumberRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("29");
			MyNumber pricenumber = new MyNumber(pricenumberRegion, 603, 384, 0, 0, m.getBuyCost(), 10);
			pricenumber.setPosition(pricenumberImage.getX() + 20, pricenumberImage.getY() - 15);

			// 购买按钮
			TextureAtlas.AtlasRegion offIconBuyRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
			TextureAtlas.AtlasRegion onIconBuyRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
			MyImgButton buyButton = new MyImgButton(offIconBuyRegion, onIconBuyRegion, 640, 390, "buyButton", 0);
			// 已领取
			TextureAtlas.AtlasRegion offIconReRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("093");
			MyImage haveBuyButton = new MyImage(offIconReRegion, superBuyImage.getX() + 225, superBuyImage.getY() + 350, 4);

			TextureAtlas.AtlasRegion maxBuImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("74");
			MyImage maxBuImage = new MyImage(maxBuImageRegion, 628, 330, 4);
			// 粒子特效
			GParticleSprite particleSprite1 = ui_anniu_goumai.create(buyButton.getX() + buyButton.getWidth() / 2, buyButton.getY() + buyButton.getHeight() / 2);
			GParticleSprite particleSprite2 = ui_anniu_shengji.create(upButton.getX() + upButton.getWidth() / 2, upButton.getY() + upButton.getHeight() / 2);
			// At the cap only the max image stays, and the arrow and the second pulsing image are
			// hidden as well.
			if (idLev >= m.getLevelMax()) {
				// 已升到最高级
				maxImage.setVisible(true);
				upButton.setVisible(false);
				particleSprite2.setVisible(false);
				upnumber.setVisible(false);
				uppriceImage.setVisible(false);
				img_up.setVisible(false);
				maxBuImage.setVisible(false);
			} else {
				maxImage.setVisible(false);
				upButton.setVisible(true);
				particleSprite2.setVisible(true);
				upnumber.setVisible(true);
				uppriceImage.setVisible(true);
			}
			// Owned: every buy control is hidden. Not owned: every upgrade control is hidden, and
			// for id 3 region 093 shows in place of the buy button and price.
			if (isBuy) {
				// 如果已经购买
				buyButton.setVisible(false);
				particleSprite1.setVisible(false);
				pricenumberImage.setVisible(false);
				pricenumber.setVisible(false);
				haveBuyButton.setVisible(false);
			} else {
				if (id == 3) {
					buyButton.setVisible(false);
					particleSprite1.setVisible(false);
					pricenumberImage.setVisible(false);
					pricenumber.setVisible(false);
					haveBuyButton.setVisible(true);
				} else {
					haveBuyButton.setVisible(false);
				}

				upButton.setVisible(false);
				particleSprite2.setVisible(false);
				upnumber.setVisible(false);
				uppriceImage.setVisible(false);
				img_up.setVisible(false);
				maxBuImage.setVisible(false);
			}

			// Add order sets draw order inside the panel; later actors draw on top.
			rightGroup.addActor(maxImage);

			rightGroup.addActor(buyButton);
			rightGroup.addActor(particleSprite1);
			rightGroup.addActor(haveBuyButton);
			rightGroup.addActor(pricenumber);
			rightGroup.addActor(pricenumberImage);
			rightGroup.addActor(upButton);
			rightGroup.addActor(particleSprite2);
			rightGroup.addActor(numSprite2);
			rightGroup.addActor(numSprite);
			rightGroup.addActor(uppriceImage);
			rightGroup.addActor(upnumber);
			rightGroup.addActor(mountImage);
			rightGroup.addActor(numSprite3);
			// 箭头缩放
			img_up.setOrigin(img_up.getWidth() / 2, img_up.getHeight());
			img_up.addAction(//
					Actions.repeat(
							RepeatAction.FOREVER,//
							Actions.sequence(//
									Actions.scaleTo(1.1f, 1.1f, .5f),//
									Actions.scaleTo(1f, 1f, .5f)//
							)//
					)//
					);
			// Pivot uses img_up's size; both images come from region 74.
			maxBuImage.setOrigin(img_up.getWidth() / 2, img_up.getHeight());
			maxBuImage.addAction(//
					Actions.repeat(
							RepeatAction.FOREVER,//
							Actions.sequence(//
									Actions.scaleTo(1.1f, 1.1f, .5f),//
									Actions.scaleTo(1f, 1f, .5f)//
							)//
					)//
					);
			rightGroup.addActor(img_up);
			rightGroup.addActor(maxBuImage);
			upButton.addListener(new MyInputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound("u_btn_click.ogg");
					return false;
				}

				// When the upgrade can be paid, the level effect is placed on leftGroup at the
				// arrow's position. roleUpLev then rebuilds both panels.
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyMount upMount = new MyMount(id, idLev);
					// Same currency choice as roleUpLev, used only to decide whether to show the
					// effect; roleUpLev checks again and shows the prompt when short.
					int have = upMount.getUpCostType() == 0 ? MyData.gameData.getGold() : MyData.gameData.getDiamond();
					if (have >= upMount.getUpCost())
						MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(//
								img_up.getX() + 55,//
								img_up.getY(),//
								leftGroup//
						);
					// 升级
					roleUpLev(id);
				};
			});

			buyButton.addListener(new MyInputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound("u_btn_click.ogg");
					return false;
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Mount 0 costs gold, any other id diamonds. On success it calls buyMount,
					// deducts the price, sets the owned flag and a medal entry, saves the record,
					// rebuilds the menu bar and both panels; when short it shows prompt 0 or 1.
					MyMount mount = new MyMount(id, idLev);
					GSound.playSound("u_buttom.ogg");
					if (id == 0) {
						if (MyData.gameData.getGold() >= mount.getBuyCost()) {
							MyMainMenu.me.buyMount(mount);
							// 数据回写
							MyData.gameData.setGold(MyData.gameData.getGold() - mount.getBuyCost());
							MyData.gameData.setMountPurchased_0(true);// 购买
							MyMainMenu.saveMedalData(18, 1);
							GRecord.writeRecord(0, MyData.gameData);
							GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
							MyMainMenu.me.initMenuBar();
							initroleLeftGroup(false);
							initroleRightGroup(false);
							if (MySwitch.isStatistics)
								GMain.payInter.updateSpend("购买小林海");
						} else {
							// 金币不足

							MyMainMenu.me.initPrompt(0);
						}
					} else {
						if (MyData.gameData.getDiamond() >= mount.getBuyCost()) {
							// 以购买
							MyMainMenu.me.buyMount(mount);
							// 数据回写
							MyData.gameData.setDiamond(MyData.gameData.getDiamond() - mount.getBuyCost());
							// Only ids 1 and 2 get an owned flag here; any other id reaching this
							// branch still pays and saves.
							if (id == 1) {
								MyData.gameData.setMountPurchased_1(true);// 购买
								MyMainMenu.saveMedalData(20, 1);
							} else {
								if (id == 2) {
									// Buying id 2 while saleID is 5 also clears that sale.
									if (MyMainMenu.saleID == 5) {// 有折购时清除
										MyMainMenu.me.clearSale();
									}
									MyData.gameData.setMountPurchased_2(true);// 购买
									MyMainMenu.saveMedalData(22, 1);
								}
							}
							GRecord.writeRecord(0, MyData.gameData);
							GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
							MyMainMenu.me.initMenuBar();
							initroleLeftGroup(false);
							initroleRightGroup(false);
							if (MySwitch.isStatistics)
								GMain.payInter.updateSpend("购买冰霜之灵");
						} else {
							// 钻石不足
							MyMainMenu.me.initPrompt(1);
						}
					}
				}
			});
		} else {
			// Stats of mount 3 at level 1, with bar widths against mount 3's top level and no
			// next-level bar.
			MyMount m = new MyMount(3, 1);
			MyMountData mountfather = MyData.mountData.get(m.getId());
			for (int i = 0; i < 5; i++) {
				// 灰底
				TextureAtlas.AtlasRegion mountGrayRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("76");
				MyImage mountImage = new MyImage(mountGrayRegion, 424, 70, 0);
				mountImage.setPosition(531, i * 38 + 117);
				float oldNum = 0;
				switch (i) {
				case 0:
					oldNum = m.getMagnetTime();// 磁铁持续时间
					break;
				case 1:
					oldNum = m.getGoldFrequently();// 金币出现频率
					mountImage.setPosition(531, 156);
					break;
				case 2:
					oldNum = m.getPowerTime();// 护盾持续时间
					mountImage.setPosition(531, 194);
					break;
				case 3:
					oldNum = m.getRushTime();// 冲刺持续时间
					break;
				case 4:
					oldNum = m.getEscalatorTime();// 马上到达终点
					mountImage.setPosition(531, 271);
					break;
				}
				changeBar(rightGroup, oldNum, i);// 改变原来积分显示
				mountImage.setClipArea(//
						MyMainMenu.me.roleChoiceAtlas.findRegion("76").getRegionX(),//
						MyMainMenu.me.roleChoiceAtlas.findRegion("76").getRegionY() - mountImage.getHeight(),//
						oldNum / mountfather.getMountLevelData()[m.getLevelMax() - 1][i + 3] * mountImage.getWidth(),//
						mountImage.getHeight()//
				);
				rightGroup.addActor(mountImage);
			}
			TextureAtlas.AtlasRegion speedUnits = MyMainMenu.publicAtlas.findRegion("027");
			GNumSprite numSprite = new GNumSprite(speedUnits, 0, ".", -7, 4);
			numSprite.setPosition(559, 317);

			TextureAtlas.AtlasRegion speedUnits2 = MyMainMenu.publicAtlas.findRegion("027");
			GNumSprite numSprite2 = new GNumSprite(speedUnits2, 0, ".", -7, 4);
			numSprite2.setPosition(559, 341);
			rightGroup.addActor(numSprite);
			rightGroup.addActor(numSprite2);
		}
		// move
		if (move) {
			// Slides in from x 848 to 0 over 0.3 s with pow3Out; y is -14 either way.
			rightGroup.setPosition(848, 0 - 14);
			rightGroup.addAction(//
					Actions.moveBy(//
							-848, 0,//
							.3f, //
							Interpolation.pow3Out//
					)//
			);
		} else {
			rightGroup.setPosition(0, 0 - 14);
		}
		addActor(rightGroup);

	}

	/**
	 * Adds the name region idName3, the level bar and the level text to leftGroup; mountLev must
	 * have run first so these fields belong to id.
	 */
	private void initShowName() {
		TextureAtlas.AtlasRegion zhongRegion = MyMainMenu.me.roleChoiceAtlas.findRegion(idName3);
		MyImage zhongImage = new MyImage(zhongRegion, 80, 77, 0);

		TextureAtlas.AtlasRegion levelUnitsImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("51");
		MyImage levelUnitsImage = new MyImage(levelUnitsImageRegion, 86, 114, 0);
		TextureAtlas.AtlasRegion zjuieRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("52");
		MyImage zjuieImage = new MyImage(zjuieRegion, levelUnitsImage.getX() + levelUnitsImage.getWidth() / 2, levelUnitsImage.getY() + 4, 4);
		zjuieImage.setVisible(false);
		// 底
		TextureAtlas.AtlasRegion diRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("50");
		MyImage diImage = new MyImage(diRegion, 80, 110, 0);
		TextureAtlas.AtlasRegion mangiRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("48");
		MyImage mangiImage = new MyImage(mangiRegion, zhongImage.getX() + zhongImage.getWidth(), 83, 0);
		TextureAtlas.AtlasRegion numberRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("49");
		// Text reads idLev/idLevMax, as 10/40; the bar is clipped to idLev / idLevMax of its
		// width, and since the product with the float width comes first, 10 of 40 shows a quarter
		// instead of truncating to 0.
		GNumSprite numberSprite = new GNumSprite(numberRegion, idLev + "/" + idLevMax, "/", 0, 0);
		numberSprite.setPosition(mangiImage.getX() + mangiImage.getWidth(), mangiImage.getY());

		// 裁剪
		levelUnitsImage.setClipArea(//
				MyMainMenu.me.roleChoiceAtlas.findRegion("51").getRegionX(),//
				MyMainMenu.me.roleChoiceAtlas.findRegion("51").getRegionY() - levelUnitsImage.getHeight(),//
				(idLev * levelUnitsImage.getWidth() / idLevMax),//
				levelUnitsImage.getHeight()//
		);
		// 如果满级
		if (idLev >= idLevMax) {
			zjuieImage.setVisible(true);
		}

		// 添加
		leftGroup.addActor(zhongImage);
		leftGroup.addActor(diImage);
		leftGroup.addActor(levelUnitsImage);
		leftGroup.addActor(zjuieImage);
		leftGroup.addActor(mangiImage);
		leftGroup.addActor(numberSprite);
	}

	/**
	 * Loads id's data through mountLev, builds one large image per mount with swipe handling, then
	 * adds the effects and the select controls to leftGroup. Must run before initShowSmallHeadss,
	 * which sizes the strip from roleArray.
	 */
	private void initShowRole() {
		// 骑宠等级
		mountLev(id);
		roleArray = new Array<MyImage>();
		// 骑宠
		for (int i = 0; i < roleNum; i++) {
			MyImage mountImage = new MyImage(MyMainMenu.petRole.findRegion(getRoleOrMountImgName(i)), 180, 290, 4, true);
			if (i == id) {
				mountImage.setVisible(true);
			} else {
				mountImage.setVisible(false);
			}
			roleArray.add(mountImage);
			mountImage.addListener(new ActorGestureListener() {
				// Last horizontal pan step seen by this listener; its sign on touch-up picks the
				// turn direction, and it keeps its value between gestures.
				float delta;

				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
					delta = deltaX;
					super.pan(event, x, y, deltaX, deltaY);
				}

				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound("u_btn_click.ogg");
					super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// A positive last step turns with selectRoleRight, a negative one with
					// selectRoleLeft, and zero starts no turn.
					if (delta > 0) {
						// 右移
						leftGroup.addAction(selectRoleRight(roleArray));
					} else if (delta < 0) {
						// 左移
						leftGroup.addAction(selectRoleLeft(roleArray));
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		// The base effect is created before the images are added, so it draws under them.
		particleBase = particle_roleBase.create(200, 244, leftGroup);
		for (int i = 0; i < roleArray.size; i++) {
			leftGroup.addActor(roleArray.get(i));
		}
		// 粒子
		switch (id) {
		case 1:
			particleSprite = particle_mount1.create(180, 290, leftGroup);
			break;
		case 2:
			particleSprite = particle_mount2.create(180, 290, leftGroup);
			break;
		case 3:
			particleSprite = particle_mount3.create(180, 290, leftGroup);
			break;
		}
		// For id 0 no new effect is created, so particleSprite still holds whatever was created
		// last.
		if (particleSprite != null) {
			particleSprite.setVisible(true);
		}
		// 确定按钮
		TextureAtlas.AtlasRegion enterOnImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("081");
		TextureAtlas.AtlasRegion enterOffImageRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("082");
		// enterButton (081) takes the mount, enterButton2 (082) stops riding it; both share one
		// spot.
		MyImgButton enterButton = new MyImgButton(enterOnImageRegion, enterOnImageRegion, 255, 320, "acttack", 0);
		MyImgButton enterButton2 = new MyImgButton(enterOffImageRegion, enterOffImageRegion, 255, 320, "acttack", 0);
		enterButton.setVisible(false);
		if (isBuy) {
			// 必须已经购买
			enterButton.setVisible(true);
			if (id == 4) {// 不需要选择
				enterButton2.setVisible(false);
				enterButton.setVisible(false);
			} else {
				// Already riding this mount: the stop button shows instead.
				if (MyData.gameData.getMountSelectId() == id && MyData.gameData.isTakeMount()) {// 当前骑宠
					enterButton2.setVisible(true);
					enterButton.setVisible(false);
				}
			}
		}
		enterButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return false;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// 更新骑宠
				MyData.gameData.setMountSelectId(id);
				MyData.gameData.setTakeMount(true);
				// 显示刷新
				initroleLeftGroup(false);
			};
		});
		enterButton2.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return false;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyData.gameData.setTakeMount(false);
				// 显示刷新
				initroleLeftGroup(false);
			};
		});
		// 隐藏
		enterButton.setVisible(false);
		leftGroup.addActor(enterButton);

		// enterButton ends up hidden, so taps on the select spot go to this invisible 110 by 45
		// actor, offset 35 on y from the button.
		Actor acttack = new Actor();
		acttack.setBounds(255, 320 + 35, 110, 45);
		// Only owned mounts other than index 4 get a control: the stop button when this mount is
		// being ridden, otherwise the effect plus the select hit area. The click listener is
		// attached even when the actor is not added.
		if (isBuy) {

			if (id != 4) {
				if (MyData.gameData.isTakeMount() && id == MyData.gameData.getMountSelectId()) {
					leftGroup.addActor(enterButton2);
				} else {
					ui_juese_chuji.create(enterButton.getX() + 75, enterButton.getY() + 38, leftGroup);
					leftGroup.addActor(acttack);
				}
			}
			acttack.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					GSound.playSound("u_btn_click.ogg");
					// 更新骑宠
					MyData.gameData.setMountSelectId(id);
					MyData.gameData.setTakeMount(true);
					// 显示刷新
					initroleLeftGroup(false);
					super.clicked(event, x, y);
				}
			});
		}
	}

	/**
	 * Builds the clipped head strip: a background, two select frames and roleArray.size * 2 heads
	 * laid out by solidActor from sumG. Dragging turns the strip by deta per pan event and snaps
	 * it on release; tapping a side head starts a one-slot turn. Needs roleArray from
	 * initShowRole.
	 */
	private void initShowSmallHeadss() {
		isClick = false;
		if (smallHeadGroup != null) {
			smallHeadGroup.clear();
		}
		smallHeadGroup = new GClipGroup();
		// 底
		TextureAtlas.AtlasRegion smallHeadBgRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("63");
		MyImage smallHeadBgImage = new MyImage(smallHeadBgRegion, 70, 430, 0, true);
		// 选中框
		TextureAtlas.AtlasRegion selectRegion1 = MyMainMenu.me.roleChoiceAtlas.findRegion("61");
		img_select = new MyImage(selectRegion1, 333, 410, 4, true);
		TextureAtlas.AtlasRegion selectRegion2 = MyMainMenu.me.roleChoiceAtlas.findRegion("62");
		img_select2 = new MyImage(selectRegion2, 513, 410, 4, true);
		// 头像
		smallHeadArray = new Array<MyImage>();
		for (int i = 0; i < roleArray.size * 2; i++) {
			String name = mountNameStrings[i];
			// Heads start 80 apart from x 82, but solidActor moves every one at once, so only the
			// y of 437 stays.
			MyImage smallHeadImage = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion(name), i * 80 + 82, 437, 4, true);
			smallHeadImage.setName(i + "");
			smallHeadArray.add(smallHeadImage);
			smallHeadImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GSound.playSound("u_btn_click.ogg");
					// Counts as a tap only if the finger moved under 10 px; heads right of x 340
					// turn the strip with selectRoleLeft, heads left of x 100 with
					// selectRoleRight, and the middle head does nothing.
					if (Math.abs(x_down - x_up) < 10) {
						if (smallHeadImage.getX() > 340) {
							// 右移
							isClick = true;
							// Strip input stays off until the turn's flashAction rebuilds the left
							// panel with a new strip.
							smallHeadGroup.setTouchable(Touchable.disabled);
							leftGroup.addAction(selectRoleLeft(roleArray));
						} else if (smallHeadImage.getX() < 100) {
							// 左移
							isClick = true;
							smallHeadGroup.setTouchable(Touchable.disabled);
							leftGroup.addAction(selectRoleRight(roleArray));
						}
					}
					super.clicked(event, x, y);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					x_down = x;
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					x_up = x;
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		smallHeadGroup.addActor(smallHeadBgImage);

		for (int i = 0; i < smallHeadArray.size; i++) {
			smallHeadGroup.addActor(smallHeadArray.get(i));
		}
		// Lays out with delta 0, so sumG is not changed.
		solidActor(smallHeadArray.get(0), smallHeadArray, 0);
		smallHeadGroup.addListener(new ActorGestureListener() {
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				isClick = false;
				// Only the sign of deltaX counts: each pan event moves sumG by deta one way or the
				// other.
				solidActor(smallHeadArray.get(0), smallHeadArray, deltaX);
				super.pan(event, x, y, deltaX, deltaY);
			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// x_down and x_up come from the head listeners; when they differ the strip was
				// dragged, and resetSmallHead snaps it to the nearest slot.
				if (x_down != x_up) {
					resetSmallHead(smallHeadGroup, smallHeadArray, isClick);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Frames only show while a mount is being ridden; solidActor still moves them either way.
		if (MyData.gameData.isTakeMount()) {
			smallHeadGroup.addActor(img_select);
			smallHeadGroup.addActor(img_select2);
		}
		// Anything outside 385 by 480 is clipped.
		smallHeadGroup.setClipArea(0, 0, 385, 480);
		leftGroup.addActor(smallHeadGroup);;
		// Half-scale arrow effects mark the two hit areas added below: the left one turns with
		// selectRoleRight, the right one with selectRoleLeft.
		GParticleSprite jntouL = ui_JinJie_JianTou_L.create(20 + 10, 420 + 15, leftGroup);
		jntouL.setScale(.5f, .5f);
		GParticleSprite jntouR = ui_JinJie_JianTou_R.create(380 + 20, 420 + 15, leftGroup);
		jntouR.setScale(.5f, .5f);
		// 左右滑区域
		leftRightMove("070", 20, 422, 20, 25, roleArray, false);
		leftRightMove("069", 380, 422, 20, 25, roleArray, true);

	}

	/**
	 * Rebuilds the left panel from scratch. leftGroup must exist before the helpers add to it, and
	 * initShowRole must load id's data and roleArray before initShowName and initShowSmallHeadss
	 * use them. move slides it in from x -848 over 0.3 s.
	 */
	private void initroleLeftGroup(boolean move) {
		if (leftGroup != null) {
			leftGroup.clear();
			leftGroup.remove();
			leftGroup = null;
		}
		leftGroup = new Group();
		// 骑宠选择界面
		TextureAtlas.AtlasRegion roleSoleLogoRegion = MyMainMenu.me.roleChoiceAtlas.findRegion("53");
		MyImage roleSoleLogoImage = new MyImage(roleSoleLogoRegion, 0, 90, 0);
		leftGroup.addActor(roleSoleLogoImage);
		// 骑宠
		initShowRole();
		// 骑宠等级,名字
		initShowName();
		// 骑宠头像
		initShowSmallHeadss();

		// 骑宠 左箭
		leftRightMove("46", 10, 225, 40, 50, roleArray, false);
		// 骑宠 右箭

		leftRightMove("47", 380, 225, 40, 50, roleArray, true);
		// 左
		ui_JinJie_JianTou_L.create(20, 250, leftGroup);
		// 右
		ui_JinJie_JianTou_R.create(380 + 20, 250, leftGroup);
		if (move) {
			leftGroup.setPosition(-848, 0);
			leftGroup.addAction(//
					Actions.moveBy(//
							848, 0,//
							.3f, //
							Interpolation.pow3Out//
					)//
			);
		}
		addActor(leftGroup);
	}

	private void initroleRightGroup(boolean move) {
		initMountRightGroup(move);
	}

	/**
	 * Adds an invisible hit area of the given bounds to leftGroup; leftORright true turns with
	 * selectRoleLeft, false with selectRoleRight.
	 */
	private void leftRightMove(String resName, int x, int y, int width, int height, final Array<MyImage> roleArray, final boolean leftORright) {
		Actor actor = new Actor();
		actor.setBounds(x, y, width, height);
		leftGroup.addActor(actor);
		actor.addListener(new ClickListener() {
			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				// Returning true claims the touch, so this listener gets the matching touchUp.
				return true;
			};

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The left panel stops taking input until the turn ends and flashAction swaps in a
				// new panel that takes input, so taps cannot start overlapping turns.
				leftGroup.setTouchable(Touchable.disabled);
				if (leftORright) {
					// 骑宠列表向左移
					leftGroup.addAction(selectRoleLeft(roleArray));
				} else {
					leftGroup.addAction(selectRoleRight(roleArray));
				}
			};
		});
	}

	/**
	 * Creates the effect systems that the panel builders create sprites from; exitRoleChoose sets
	 * them all back to null.
	 */
	private void loadParticle() {
		particle_mount1 = new GParticleSystem("UI_mount_ball.px", "particle.pack", 1, 1);
		particle_mount2 = new GParticleSystem("UI_mount_lion.px", "particle.pack", 1, 1);
		particle_mount3 = new GParticleSystem("UI_mount_leopard.px", "particle.pack", 1, 1);
		particle_roleBase = new GParticleSystem("UI_jusebj.px", "particle.pack", 1, 1);
		ui_anniu_goumai = new GParticleSystem("ui_anniu_goumai.px", "particle.pack", 1, 1);
		ui_anniu_shengji = new GParticleSystem("ui_anniu_shengji.px", "particle.pack", 1, 1);
		ui_juese_chuji = new GParticleSystem("ui_juese_chuji.px", "particle.pack", 1, 1);
		ui_JinJie_JianTou_L = new GParticleSystem("UI_JinJie_JianTou_L.px", "particle.pack", 1, 1);
		ui_JinJie_JianTou_R = new GParticleSystem("UI_JinJie_JianTou_R.px", "particle.pack", 1, 1);
	}

	/**
	 * Loads the owned flag, stored level and name region for mount id from the save data. Index 4
	 * counts as unowned at level 1 and keeps the previous name region; other indices keep every
	 * previous value. The cap comes from the mount data, or 999 when the lookup returns null.
	 */
	private void mountLev(int id) {
		switch (id) {
		case 0:
			isBuy = MyData.gameData.isMountPurchased_0();
			idLev = MyData.gameData.getMountLev_0();
			idName3 = "104";
			break;
		case 1:
			isBuy = MyData.gameData.isMountPurchased_1();
			idLev = MyData.gameData.getMountLev_1();
			idName3 = "105";
			break;
		case 2:
			isBuy = MyData.gameData.isMountPurchased_2();
			idLev = MyData.gameData.getMountLev_2();
			idName3 = "002";
			break;
		case 3:
			isBuy = MyData.gameData.isMountPurchased_3();
			idLev = MyData.gameData.getMountLev_3();
			idName3 = "";
			break;
		case 4:
			isBuy = false;
			idLev = 1;
			break;

		default:
			break;
		}
		MyMountData data = MyData.mountData.get(id);
		if (data != null) {
			idLevMax = data.getLevelMax();// 最高值
		} else {
			idLevMax = 999;// 最高值
		}
	}

	/**
	 * Snaps the strip to the nearest multiple of degree, one degree per frame, then rebuilds both
	 * panels. Java's % keeps the sign of sumG, so there are four ranges.
	 */
	private void resetSmallHead(final Group smallHeadGroup, final Array<MyImage> smallHeadArray, final boolean isClick) {
		// With degree 60: sumG 70 leaves 10 and steps down to 60; -70 leaves -10 and steps up to
		// -60; -100 leaves -40 and steps down to -120; 100 leaves 40 and steps up to 120. A
		// remainder of exactly 30 or -30 moves away from zero.
		yusumG = sumG % degree;// 余数
		if (yusumG < degree / 2 && yusumG > 0) {
			// 右
			smallHeadGroup.addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					// Adds deta - 1 and solidActor then takes deta off, so sumG falls 1 per frame
					// until the remainder is 0.
					sumG = sumG + deta - 1;
					solidActor(smallHeadArray.get(0), smallHeadArray, -1);
					yusumG = sumG % degree;
					return yusumG == 0;
				}
			}, flashAction()));
		} else if (yusumG > -(degree / 2) && yusumG < 0) {//
			// 左
			smallHeadGroup.addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					// Adds deta + 1 against solidActor's deta, so sumG rises 1 per frame.
					sumG = sumG + deta + 1;
					solidActor(smallHeadArray.get(0), smallHeadArray, -1);
					yusumG = sumG % degree;
					return yusumG == 0;
				}
			}, flashAction()));
		} else if (yusumG > -degree && yusumG <= -(degree / 2)) {//
			// 右
			smallHeadGroup.addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					sumG = sumG + deta - 1;
					solidActor(smallHeadArray.get(0), smallHeadArray, -1);
					yusumG = sumG % degree;
					return yusumG == 0;
				}
			}, flashAction()));
		} else if (yusumG >= degree / 2 && yusumG < degree) {//
			// 左
			smallHeadGroup.addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					sumG = sumG + deta + 1;
					solidActor(smallHeadArray.get(0), smallHeadArray, -1);
					yusumG = sumG % degree;
					return yusumG == 0;
				}
			}, flashAction()));
		} else if (!isClick) {
			smallHeadGroup.addAction(flashAction());
		}
	}

	/**
	 * Moves to the next mount, id + 1 wrapping to 0: its image slides in from 200 to the right
	 * while fading in, the current one slides 200 left and fades out, then the strip turns down
	 * one slot and both panels are rebuilt.
	 */
	private Action selectRoleLeft(final Array<MyImage> roleArray) {
		// Effects are hidden during the turn; the rebuild creates new ones.
		if (particleSprite != null) {
			particleBase.setVisible(false);
			particleSprite.setVisible(false);
		}
		SequenceAction moveAction = Actions.sequence(//
				new Action() {
					@Override
					public boolean act(float delta) {
						// Net change per frame is deta - 2 - deta = -2; rightNum falls 2 per frame
						// from degree, so with degree 60 this runs 30 frames and turns sumG by
						// -60, one slot.
						sumG = sumG + deta - 2;
						rightNum = rightNum - 2;
						solidActor(smallHeadArray.get(0), smallHeadArray, -1);
						yusumG = sumG % degree;
						boolean i = false;
						if (rightNum <= 0) {
							rightNum = degree;
							i = true;
						}
						return i;
					}
				}, flashAction()//
		);
		return Actions.sequence(//
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// 索引，下一个
						int i = id + 1;
						if (i > roleNum - 1)
							i = 0;
						roleArray.get(i).setVisible(true);
						// Jumps 200 right and goes transparent before sliding, so it enters from
						// the side.
						roleArray.get(i).moveBy(200, 0);
						roleArray.get(i).addAction(//
								Actions.alpha(0)//
						);//
						roleArray.get(id).addAction(//
								Actions.parallel(//
										Actions.moveBy(-200, 0, .3f),//
										Actions.alpha(0, .3f)//
								)//
						);
						roleArray.get(i).addAction(//
								Actions.parallel(//
										Actions.moveBy(-200, 0, .3f),//
										Actions.alpha(1, .3f)//
								)//
								);//
						// solidActor, called during the turn, then sets id again from the front
						// head.
						id = i;
						return true;
					}
				}), //
				moveAction//
		);
	}

	/**
	 * Same turn as selectRoleLeft without the closing flashAction, so the panels are not rebuilt
	 * when the strip stops; the outgoing image is moved back 200 after fading.
	 */
	private Action selectRoleLeftTwo(final Array<MyImage> roleArray, int count) {
		if (particleSprite != null) {
			particleBase.setVisible(false);
			particleSprite.setVisible(false);
		}
		SequenceAction moveAction = Actions.sequence(//
				new Action() {
					@Override
					public boolean act(float delta) {
						sumG = sumG + deta - 2;
						rightNum = rightNum - 2;
						solidActor(smallHeadArray.get(0), smallHeadArray, -1);
						yusumG = sumG % degree;
						boolean i = false;
						if (rightNum <= 0) {
							rightNum = degree;
							i = true;
						}
						return i;
					}
				}//
		);
		return Actions.sequence(//
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// 索引，下一个
						int i = id + 1;
						if (i > roleNum - 1)
							i = 0;
						roleArray.get(i).setVisible(true);
						roleArray.get(i).moveBy(200, 0);
						roleArray.get(i).addAction(//
								Actions.alpha(0)//
						);//
						roleArray.get(id).addAction(//
								Actions.sequence(Actions.parallel(//
										Actions.moveBy(-200, 0, .3f),//
										Actions.alpha(0, .3f)//
								), Actions.moveBy(200, 0))
						);
						roleArray.get(i).addAction(//
								Actions.parallel(//
										Actions.moveBy(-200, 0, .3f),//
										Actions.alpha(1, .3f)//
								)//
								);//
						id = i;
						return true;
					}
				}), //
				moveAction//
		);
	}

	/**
	 * Moves to the previous mount, id - 1 wrapping to roleNum - 1: images slide the other way, the
	 * outgoing one snaps back after fading, and the strip turns up one slot before both panels are
	 * rebuilt.
	 */
	private Action selectRoleRight(final Array<MyImage> roleArray) {
		if (particleSprite != null) {
			particleBase.setVisible(false);
			particleSprite.setVisible(false);
		}
		SequenceAction moveAction = Actions.sequence(//
				new Action() {
					@Override
					public boolean act(float delta) {
						// Net +2 per frame, so with degree 60 thirty frames turn sumG by +60.
						sumG = sumG + deta + 2;
						rightNum = rightNum - 2;
						solidActor(smallHeadArray.get(0), smallHeadArray, -1);
						yusumG = sumG % degree;
						boolean i = false;
						if (rightNum <= 0) {
							rightNum = degree;
							i = true;
						}
						return i;
					}
				}, flashAction()//
		);
		return Actions.sequence(//
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// 索引，上一个
						int i = id - 1;
						if (i < 0)
							i = roleNum - 1;
						roleArray.get(i).setVisible(true);
						roleArray.get(i).moveBy(-200, 0);
						roleArray.get(i).addAction(//
								Actions.alpha(0)//
						);//
						roleArray.get(id).addAction(//
								Actions.sequence(Actions.parallel(//
										Actions.moveBy(200, 0, .3f),//
										Actions.alpha(0, .3f)//
								), Actions.moveBy(-200, 0))//
						);
						roleArray.get(i).addAction(//
								Actions.parallel(//
										Actions.moveBy(200, 0, .3f),//
										Actions.alpha(1, .3f)//
								)//
								);//
						id = i;
						return true;
					}
				}), //
				moveAction//
		);
	}

	/**
	 * Same as selectRoleRight without the closing rebuild.
	 */
	private Action selectRoleRightTwo(final Array<MyImage> roleArray) {
		if (particleSprite != null) {
			particleBase.setVisible(false);
			particleSprite.setVisible(false);
		}
		SequenceAction moveAction = Actions.sequence(//
				new Action() {
					@Override
					public boolean act(float delta) {
						sumG = sumG + deta + 2;
						rightNum = rightNum - 2;
						solidActor(smallHeadArray.get(0), smallHeadArray, -1);
						yusumG = sumG % degree;
						boolean i = false;
						if (rightNum <= 0) {
							rightNum = degree;
							i = true;
						}
						return i;
					}
				}//
		);
		return Actions.sequence(//
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// 索引，上一个
						int i = id - 1;
						if (i < 0)
							i = roleNum - 1;
						roleArray.get(i).setVisible(true);
						roleArray.get(i).moveBy(-200, 0);
						roleArray.get(i).addAction(//
								Actions.alpha(0)//
						);//
						roleArray.get(id).addAction(//
								Actions.sequence(Actions.parallel(//
										Actions.moveBy(200, 0, .3f),//
										Actions.alpha(0, .3f)//
								), Actions.moveBy(-200, 0))//
						);
						roleArray.get(i).addAction(//
								Actions.parallel(//
										Actions.moveBy(200, 0, .3f),//
										Actions.alpha(1, .3f)//
								)//
								);//
						id = i;
						return true;
					}
				}), //
				moveAction//
		);
	}

	/**
	 * Places every head from sumG, moves the select frames, sets draw order and id from the front
	 * head, then steps sumG by deta in the sign of delta, where 0 leaves it.
	 */
	private void solidActor(MyImage fImage, Array<MyImage> roleArray, float delta) {
		// 按角度排布头像
		for (int i = 0; i < roleArray.size; i++) {
			// Heads are 360 / size degrees apart on a circle; x = sin(angle) * 152 + 264 minus
			// half the first head's width.
			float x = MathUtils.sinDeg(sumG + (360 / roleArray.size) * i);
			roleArray.get(i).setX(x * 152 + 264 - fImage.getWidth() / 2);
			roleArray.get(i).setOrigin(roleArray.get(i).getWidth() / 2, roleArray.get(i).getHeight() / 2);
			// Scale is |cos(sumG / 2 + i * 180 / size)| cubed, halving sumG as an int. At sumG 0
			// with six heads: head 0 gets 1, heads 1 and 5 about 0.65 at x offsets near plus and
			// minus 132, and heads 2 to 4 fall under 0.71 and are hidden.
			float s = Math.abs(MathUtils.cosDeg(sumG / 2 + i * 180 / roleArray.size));
			roleArray.get(i).setScale(s * s * s);//
			if (s < 0.71) {
				roleArray.get(i).setVisible(false);
			} else {
				roleArray.get(i).setVisible(true);
			}

		}
		// The frame follows whichever copy of the ridden mount is larger; the saved id must lie in
		// 0 to roleNum - 1 for both lookups.
		int index = MyData.gameData.getMountSelectId();

		// 取两份头像中较大的一个
		if (roleArray.get(index).getScaleX() < roleArray.get(roleNum + index).getScaleX()) {
			index = roleNum + index;
		}

		if (img_select != null) {// 选中框
			img_select.setOrigin(img_select.getWidth() / 2, img_select.getHeight() / 2);
			img_select2.setOrigin(img_select2.getWidth() / 2, img_select2.getHeight() / 2);
			img_select.setScale(roleArray.get(index).getScaleX());
			img_select2.setScale(roleArray.get(index).getScaleX());
			// Frame is offset from the head by 30 on x and 20 on y, both times the head's scale.
			img_select.setX(roleArray.get(index).getX() + roleArray.get(index).getScaleX() * 30);
			img_select2.setX(roleArray.get(index).getX() + roleArray.get(index).getScaleX() * 30);
			img_select.setY(roleArray.get(index).getY() - roleArray.get(index).getScaleY() * 20);
			img_select2.setY(roleArray.get(index).getY() - roleArray.get(index).getScaleY() * 20);
		}

		// Sorts a copy of the heads by falling scale, swapping the mount indices 0,1,2,0,1,2
		// alongside, and sets draw order as it goes.
		Array<MyImage> roleArray2 = new Array<MyImage>();
		Array<Integer> roleArray3 = new Array<Integer>();
		for (int i = 0; i < roleNum; i++) {
			roleArray3.add(i);
		}
		for (int i = 0; i < roleNum; i++) {
			roleArray3.add(i);
		}
		for (int i = 0; i < roleArray.size; i++) {
			roleArray2.add(roleArray.get(i));
		}
		for (int i = 0; i < roleArray2.size - 1; i++) {
			for (int j = 0; j < roleArray2.size - i - 1; j++) {
				if (roleArray2.get(j).getScaleX() < roleArray2.get(j + 1).getScaleX()) {
					roleArray2.swap(j, j + 1);
					roleArray3.swap(j, j + 1);
				}
			}
			roleArray2.get(i).setZIndex(roleArray2.size - i - 1);
		}
		// id becomes the mount index of the largest head, which is how a drag or turn changes the
		// mount on show.
		id = roleArray3.get(0);
		roleArray2.get(0).setZIndex(roleArray2.size);
		// 更新角度
		if (delta < 0) {
			// The step comes after layout, so the new sumG only shows on the next call.
			sumG = sumG - deta;
		} else if (delta > 0) {
			sumG = sumG + deta;
		}
		// Wrapping to 0 keeps the layout: sin repeats every 360, and the halved angle moves by
		// 180, where |cos| is the same.
		if (sumG >= 360) {
			// 更新累积和
			sumG = 0;
		} else if (sumG <= -360) {
			sumG = 0;
		}
	}

	/**
	 * Slides the right panel out to the right and the left one out to the left over 0.3 s, fades
	 * the backdrop, and after 0.3 s drops the effect systems, resets roleScreenId and calls free.
	 */
	public void exitRoleChoose() {
		rightGroup.addAction(Actions.moveBy(848, 0, .3f));
		leftGroup.addAction(Actions.moveBy(-848, 0, .3f));
		mengban.addAction(Actions.alpha(0, .3f));
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				particle_mount1 = null;
				particle_mount2 = null;
				particle_mount3 = null;
				particle_roleBase = null;
				ui_anniu_goumai = null;
				ui_anniu_shengji = null;
				ui_juese_chuji = null;
				ui_JinJie_JianTou_L = null;
				ui_JinJie_JianTou_R = null;
				roleScreenId = 0;
				free();
				return true;
			}
		});
		this.addAction(Actions.sequence(Actions.delay(.3f), action));
	}

	public void free() {
	}

	/**
	 * Publishes me, takes id from the saved selection, sets the slot angle and the start angle,
	 * loads effects and font, fades in the backdrop, then builds both panels with slide-in.
	 */
	public void init() {
		me = this;
		id = MyData.gameData.getMountSelectId();
		MyMainMenu.me.keyId = 2;
		degree = 360 / roleNum / 2;
		rightNum = degree;
		// Puts id's first head in front: id 1 gives sumG -60, and head 1's angle becomes -60 + 60
		// = 0.
		sumG = -degree * id;
		loadParticle();
		mainQuestFont = GRes.loadFont("medal.fnt");
		mainQuestFont.getData().markupEnabled = true;// 允许颜色标记
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		mengban.addAction(Actions.sequence(Actions.alpha(0f, 0f), Actions.alpha(1f, 2f)));
		GStage.addToLayer(GLayer.map, mengban);
		initroleLeftGroup(true);
		initroleRightGroup(true);
	}

	/**
	 * Pays for one level of mount id at the current idLev. Cost type 0 takes gold, 1 diamonds;
	 * when short it plays a sound, shows prompt 0 or 1 and returns with nothing changed. Any other
	 * cost type charges and levels nothing but still runs the common steps below.
	 */
	public void roleUpLev(int id) {
		int gold1 = MyData.gameData.getGold();
		int diamond1 = MyData.gameData.getDiamond();
		MyMount m = new MyMount(id, idLev);
		if (m.getUpCostType() == 0) {
			if (gold1 - m.getUpCost() < 0) {
				// 金币不足
				GSound.playSound("u_buttom.ogg");
				MyMainMenu.me.initPrompt(0);
				return;
			}
			// Deducts the cost, adds it to medal entry 8 and saves before levelling; the new level
			// then goes to this mount id's setter, with its own medal entry for ids 0 to 2.
			MyData.gameData.setGold(gold1 - m.getUpCost());
			MyMainMenu.saveMedalData(8, m.getUpCost());
			GRecord.writeRecord(0, MyData.gameData);
			// 执行升级
			m.setLevelData(m.getLevel() + 1);
			// 是否打点
			if (MySwitch.isStatistics)
				GMain.payInter.updateSpend("坐骑_" + m.getCname() + "_等级_" + m.getLevel());
			// 更新
			switch (m.getId()) {
			case 0:
				MyData.gameData.setMountLev_0(m.getLevel());
				MyMainMenu.saveMedalData(19, 0);
				break;
			case 1:
				MyData.gameData.setMountLev_1(m.getLevel());
				MyMainMenu.saveMedalData(21, 0);
				break;
			case 2:
				MyData.gameData.setMountLev_2(m.getLevel());
				MyMainMenu.saveMedalData(23, 0);
				break;
			case 3:
				MyData.gameData.setMountLev_3(m.getLevel());
				break;
			}
		} else if (m.getUpCostType() == 1) {
			if (diamond1 - m.getUpCost() < 0) {
				// 钻石不足
				GSound.playSound("u_buttom.ogg");
				MyMainMenu.me.initPrompt(1);
				return;
			}
			MyData.gameData.setDiamond(diamond1 - m.getUpCost());
			MyMainMenu.saveMedalData(8, m.getUpCost());
			GRecord.writeRecord(0, MyData.gameData);
			// 执行升级
			m.setLevelData(m.getLevel() + 1);
			// 是否打点
			if (MySwitch.isStatistics)
				GMain.payInter.updateSpend("坐骑_" + m.getCname() + "_等级_" + m.getLevel());
			// 更新
			switch (m.getId()) {
			case 0:
				MyData.gameData.setMountLev_0(m.getLevel());
				MyMainMenu.saveMedalData(19, 0);
				break;
			case 1:
				MyData.gameData.setMountLev_1(m.getLevel());
				MyMainMenu.saveMedalData(21, 0);
				break;
			case 2:
				MyData.gameData.setMountLev_2(m.getLevel());
				MyMainMenu.saveMedalData(23, 0);
				break;
			case 3:
				MyData.gameData.setMountLev_3(m.getLevel());
				break;

			}
		}
		GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
		MyMainMenu.me.initMenuBar();
		GSound.playSound("u_level_up.ogg");
		// Active value grows 5 per upgrade, and a gift is added when it goes from a value ending
		// in 95 to the next hundred: 195 becomes 200 with one more gift.
		if (MyData.gameData.getActiveValue() % 100 == 95)
			MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() + 1);
		MyData.gameData.setActiveValue(MyData.gameData.getActiveValue() + 5);
		// The rebuild re-reads idLev through mountLev, so idLev below is already the new level.
		initroleLeftGroup(false);
		initroleRightGroup(false);
		// Effects go on the new leftGroup made by the rebuild.
		MyMainMenu.roleUpLevSprite = MyMainMenu.particle_roleUpLev.create(165, 250, leftGroup);
		MyMainMenu.roleUpLevSprite1 = MyMainMenu.particle_roleUpLev1.create(165, 250, leftGroup);
		MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(//
				150,//
				117, //
				leftGroup//
		);// 升级文字后缀
		if (img_up != null) {
			// At levels 1, 6, 11 and so on the effect goes at the arrow's y + 147; at other levels
			// at y - 36.
			if (idLev % 5 == 1) {
				MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(//
						img_up.getX() + 55,//
						img_up.getY() + 147, //
						rightGroup//
				);// 升级文字后缀
			} else {
				MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(//
						img_up.getX() + 55,//
						img_up.getY() - 36, //
						rightGroup//
				);// 升级文字后缀
			}
		}
		MyMainMenu.saveMedalData(13, 0);
		MyMainMenu.saveMedalData(15, 0);
		MyMainMenu.saveMedalData(17, 0);
		// Saves again so the level, gift and active value changes are stored.
		GRecord.writeRecord(0, MyData.gameData);
	}
}
