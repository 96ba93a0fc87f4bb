/*
 * Builds the overlays shown over gameplay: a strip that slides in to name a picked-up or
 * wished-for item, a gift-pack purchase dialog over a dimming mask, a chest-opening animation, and
 * a short-lived panel with the coin and score bonus percentages. Each overlay is built from
 * MyImage, Label, button and particle actors, then driven by a scene2d action sequence of moves,
 * delays, scales or fades. Each sequence ends in a GSimpleAction callback that removes the actors
 * or starts the next step. The purchase dialog either hands off to a follow-up step (failpar
 * animation, changeFail, addLibao2, daojishi) or saves its flags and sends message 9. Several
 * groups and atlases are public static, so static methods such as addItemTitle can reach them
 * without an instance.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GNumSprite;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyPoolSprite;
import java.util.ArrayList;

public class MyRank extends GScreen {

	/**
	 * Parent for the bonus panel built in addRoleAddition; it must be created before that method
	 * runs, since the method adds to it and its removal callbacks remove from it.
	 */
	public static GGroupEx group_UI;
	private GGroupEx group_success;

	private TextureAtlas plotBattlefieldAtlas;

	public static TextureAtlas mapObjectsAtlas;

	private GShapeSprite mengban;
	private float alpha = 0.5f;
	public static MyImage itemIcon, itemTitleBase;

	/**
	 * Reused container for the item strip; addItemTitle empties and refills it on every call
	 * instead of creating a new one.
	 */
	public static GGroupEx itemTitle;
	public static Label itemLabel;
	
	private GParticleSystem boxopen_s;

	/**
	 * Written only by the purchase button in addLibao, which keeps the dialog's fail, restart and
	 * rush flags here after sending message 9.
	 */
	private boolean isFailLibao, isReStartLibao, isRushLibao;
	private GParticleSystem chaozhilibao2;
	private MyImage failpar;
	private GParticleSprite libao;
	private GParticleSprite lijigoumai;
	/**
	 * Each entry is a two-element {percentMin, percentMax} pair copied from one lottery record.
	 */
	private ArrayList<int[]> lotteryRandomRemove = new ArrayList<>();

	/**
	 * type 0 shows the current wish item and ignores mySprite; type 1 reads mySprite's flag and
	 * name. Any other type adds no new label or icon.
	 */
	public static void addItemTitle(int type, MyPoolSprite mySprite) {
		// Emptying the group first drops the strip still on screen, so a new call replaces it
		// instead of stacking a second one.
		if (itemTitle != null) {
			itemTitle.clear();
		}
		itemTitleBase = new MyImage(MyMainMenu.publicAtlas.findRegion("026"),
				640, 230, 0);
		switch (type) {
		// modelType 1 takes the name and image from wishRank; any other value takes them from
		// wishChall.
		case 0:
			if (MyMainMenu.modelType== 1) {
				itemLabel = new Label(MyMainMenu.wishRank.getName(), new Label.LabelStyle(
						MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
				itemIcon = new MyImage(MyMainMenu.publicAtlas
						.findRegion(MyMainMenu.wishRank.getImgName()), 676, 240, 4);
				// Puts the label's left edge 33 units inside the icon's right edge at y 244. The
				// same offset is used in every branch so all titles line up.
				itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
						244);
			} else {
				itemLabel = new Label(MyMainMenu.wishChall.getName(), new Label.LabelStyle(
						MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
				itemIcon = new MyImage(MyMainMenu.publicAtlas
						.findRegion(MyMainMenu.wishChall.getImgName()), 676, 240, 4);
				itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
						244);
			}

			break;
		case 1:
			// Only flags 10, 11 and 16 get a title. The names are compared one by one; a pooled
			// name and its "fly" twin map to the same label and icon, and item8 and item9 have no
			// fly form.
			switch (mySprite.getFlag()) {
			case 10:
			case 11:
			case 16:
				if (mySprite.getName().equals("item1") || mySprite.getName().equals("flyitem1")) {
					itemLabel = new Label("飞行冲刺", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon02"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item2") || mySprite.getName().equals("flyitem2")) {
					itemLabel = new Label("飞行冲刺", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon14"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item3") || mySprite.getName().equals("flyitem3")) {
					itemLabel = new Label("金币磁石", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon15"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				
				if (mySprite.getName().equals("item4") || mySprite.getName().equals("flyitem4")) {
					itemLabel = new Label("浮梯", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon18"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item5") || mySprite.getName().equals("flyitem5")) {

					itemLabel = new Label("防护盾", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon05"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item6") || mySprite.getName().equals("flyitem6")) {
					itemLabel = new Label("点石成金", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon16"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item7") || mySprite.getName().equals("flyitem7")) {
					itemLabel = new Label("巨大胶囊", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon17"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				
				if (mySprite.getName().equals("item8")) {
					itemLabel = new Label("足球", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon20"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				if (mySprite.getName().equals("item9")) {
					itemLabel = new Label("爱心光线", new Label.LabelStyle(
							MyMainMenu.itemTitleFont, new Color(1, 1, 1, 1)));
					itemIcon = new MyImage(MyMainMenu.publicAtlas
							.findRegion("micon19"), 676, 240, 4);
					itemLabel.setPosition(itemIcon.getX() + itemIcon.getWidth() - 33,
							244);
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Children are added base first, then label, then icon, so the icon draws over the label
		// and both draw over the base.
		itemTitle.addActor(itemTitleBase);
		itemTitle.addActor(itemLabel);
		itemTitle.addActor(itemIcon);
		// Starts the strip at x 250, off to the right; the sequence below slides it in.
		itemTitle.setPosition(250, 0);
		// Timing: slide to x 0 (type 0) or x 65 (type 1) in 0.2 s, hold 1.5 s, slide back to 250
		// in 0.15 s, then empty the group. The whole cycle is 1.85 s.
		SequenceAction act = Actions.sequence(Actions.moveTo(
				type == 0 ? 0 : 65, 0, 0.2f), Actions.delay(1.5f), // 緩慢退出
				Actions.moveTo(250, 0, 0.15f), GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								itemTitle.clear();
								return true;
							}
						}));
		itemTitle.addAction(act);

	}



	// 礼包弹窗
	private void addLibao(final boolean isPause, final boolean isFail, final boolean isRush,
			final boolean isReStart) {
		// Picks one of three dialogs. A special pack is shown when role 1 is not owned, the call
		// is not from pause, and isAddTenLibao is set. With DXSDK, outside pause, and roles 1 and
		// 4 both owned, addLibao2 is shown instead. Every other case builds the dialog below.
		if (!MyData.gameData.isRolePurchased_1() && !isPause && MySwitch.isAddTenLibao) {
			// 未购买角色1时弹出特惠礼包
			addTeHuiLibao(isPause, isFail, isRush, isReStart);
		} else if (MySwitch.isDXSDK && !isPause && MyData.gameData.isRolePurchased_1() && MyData.gameData.isRolePurchased_4()) {
			// DXSDK下已购买角色1和角色4，且不是暂停界面触发的弹出
			addLibao2(false, isFail, isRush, isReStart);
		} else {
			// Statistics events are sent for opening, cancelling and confirming, each only while
			// isStatistics is set.
			if(MySwitch.isStatistics){
				GMain.payInter.updateSpend("3礼包_电眼男神_打开");
			}
			TextureAtlas atlas1 = MyMainMenu.publicAtlas;
			TextureAtlas atlas2 = MyMainMenu.anniuAtlas;
			// Default layout: close button at (440, 329) and buy button at (240, 329). YD and
			// DXSDK users get the close button at (174, 342), the buy button at (474, 342), and
			// every panel shifted down 10 through y1.
			int y1 = 0;
			int x1 = 440;
			int y_1 = 329;
			int x2 = 240;
			int y_2 = 329;
			if (MySwitch.isYDUser || MySwitch.isDXSDK) {
				y1 = -10;
				x1 = 174;
				y_1 = 342;
				x2 = 474;
				y_2 = 342;
			}
			String close = "052";
			String czlb4="czlb4";
			String czlb1="czlb1";
			String hhlb3="hhlb3";
			String anniu_1="057";
			// The case-B variant takes both atlases from kengdieAtlas, swaps in its own region
			// names, and moves the close button to (736, 10) and the buy button to (332, 335).
			if(MyMainMenu.isCaseB){
				atlas1 = MyMainMenu.kengdieAtlas;
				atlas2 = MyMainMenu.kengdieAtlas;
				close = "kclose";
				czlb4="kxb";
				czlb1="kczlb";
				hhlb3="knmm";
				anniu_1="khq";
					x1 = 736;
					y_1 = 10;
					y_2=335;
					x2=332;
			}
			// The last constructor argument is 0 for both buttons; standOut(1.15f) is applied only
			// to the buy button.
			MyImgButton yes = new MyImgButton(atlas2.findRegion(anniu_1),atlas2.findRegion(anniu_1), x2, y_2, "yes", 0);
			yes.standOut(1.15f);
			// This local Group hides the libao particle field of the same name; the listeners
			// below refer to the Group.
			final Group libao = new Group();
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0,
					848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			// With y1 = 0 the main panel sits at y 198 - 40 = 158, and the side panels at 171 and
			// 266. With y1 = -10 each of these drops by 10.
			MyImage czlb_1 = new MyImage(atlas1.findRegion(czlb1),
					424, y1 + 198 - 40, 4);
			MyImage czlb_2 = new MyImage(atlas1
					.findRegion(hhlb3), 636, y1 + 211 - 40,
					4);

			MyImage czlb_3 = new MyImage(atlas1
					.findRegion(czlb4), 654, y1 + 211 - 40,
					4);
			MyImage czlb_4 = new MyImage(MyMainMenu.publicAtlas
					.findRegion("giveup"), 614, y1 + 211 + 55,
					4);
			MyImgButton no = new MyImgButton(atlas2.findRegion(close),atlas2
					.findRegion(close), x1, y_1, "no", 0);
			
			libao.addActor(czlb_1);
			// Only one extra panel is added. With isAddTenLibao it depends on whether mount 1 is
			// owned. Otherwise the first missing role (role 2, then role 1) decides, and the
			// giveup image is added only in case B when both roles are owned.
			if(MySwitch.isAddTenLibao){
				MyImage czlb_5 = new MyImage(MyMainMenu.kengdieAtlas.findRegion("czlb2"), 149 * 4, 201+y1 , 4); 
				MyImage czlb_6 = new MyImage(MyMainMenu.publicAtlas
						.findRegion("czlb3"), 157*4, 207+y1, 4); 
				if (!MyData.gameData.isMountPurchased_1()) {
					libao.addActor(czlb_5);
				} else {
					libao.addActor(czlb_6);
				}
			}else{
				// 如果没有购买角色2
				if (!MyData.gameData.isRolePurchased_2()) {
					libao.addActor(czlb_2);
				} else	if (!MyData.gameData.isRolePurchased_1()) {
					// 如果没有购买角色1
					 libao.addActor(czlb_3);
				} else if(MyMainMenu.isCaseB){
					 libao.addActor(czlb_4);
				}
			}
			
			// The image is centred on the main panel's vertical midpoint, then moved down by half
			// its own height plus 10.
			if(!MyMainMenu.isCaseB){
				MyImage pass_per = new MyImage(MyMainMenu.publicAtlas
						.findRegion("098"), 192, czlb_1.getY()
						+ czlb_1.getHeight() / 2, 4);
				pass_per.setY(pass_per.getY() - pass_per.getHeight() / 2 - 10);
				libao.addActor(pass_per);
			}

			libao.addActor(yes);
			libao.addActor(no);
			// The particle is centred on the buy button and added to the dialog group, so it is
			// removed together with the dialog.
			lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(yes.getX()+yes.getWidth()/2,
					yes.getY()+yes.getHeight()/2, libao);
			
			GEffectGroup group = new GEffectGroup();
			GStage.addToLayer(GLayer.most, group);
			// This particle lives in its own effect group, outside the dialog, so both button
			// handlers free it themselves.
			final GParticleSprite czlb = chaozhilibao2.create(158*2, 218, group);

			
			GStage.addToLayer(GLayer.most, mengban);
			// (424, 240) is the centre of the 848 x 480 mask, so the dialog grows from the screen
			// centre: scale 0 to 1 over 0.3 s with pow3Out.
			libao.setOrigin(424, 240);
			libao.setScale(0, 0);
			libao.addAction(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.pow3Out));
			GStage.addToLayer(GLayer.most, libao);
			// Both listeners play the click sound on touch down and do their work on touch up.
			no.addListener(new MyInputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					// Cancelling shrinks the dialog back to scale 0 over 0.3 s, and only then
					// removes it and the mask.
					if(MySwitch.isStatistics){
						GMain.payInter.updateSpend("3礼包_电眼男神_取消");
					}
					czlb.free();
					SequenceAction action = Actions.sequence(Actions.scaleTo(0, 0,
							0.3f, Interpolation.pow3Out),
							GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									// The follow-up runs after removal: the failpar animation is
									// restarted when isFail is set. Restart leads to changeFail
									// under DXSDK and to addLibao2 otherwise. Rush without restart
									// leads to daojishi.
									GStage.removeActor(GLayer.most, libao);
									GStage.removeActor(GLayer.most, mengban);
									if(isFail){
										failpar.clearActions();
										failpar.addAction(failparAction());
									}
									if (isReStart) {
										if(MySwitch.isDXSDK){
											changeFail();
										} else {
											addLibao2(isPause, false, isRush, isReStart); 
										}
									} else if (isRush) {
										daojishi();
									}
									return true;
								}
							}));
					libao.addAction(action);
				}
			});

			// Confirming removes the dialog at once, with no scale-out.
			yes.addListener(new MyInputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound("u_buttom.ogg");
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					if(MySwitch.isStatistics){
						GMain.payInter.updateSpend("3礼包_电眼男神_确定购买");
					}
					czlb.free();
					GStage.removeActor(GLayer.most, libao);
					GStage.removeActor(GLayer.most, mengban);
					// The flags are saved before message 9 is sent, so whatever handles the
					// message can read them from these fields.
					isFailLibao = isFail;
					isRushLibao = isRush;
					isReStartLibao = isReStart;
						GMessage.send(9);
				}
			});
		}
	}

	private void addLotteryRandomRemove(int lotteryIndex) {
		// Appends the min/max percent range of the lottery entry at lotteryIndex to
		// lotteryRandomRemove; nothing is checked for duplicates.
		MyData.Lottery lottery = MyData.lotteryData.get(lotteryIndex);
		lotteryRandomRemove.add(new int[] { lottery.getPercentMin(),
				lottery.getPercentMax() });
	}

	private void addOpenBaoXiangAction(final MyImage baoXiang, final int id) {
		// The first step swaps the closed-chest picture for the region named id + 58 (id 2 gives
		// "60"). It resets the size to that region and scales it to 0.75. It then spawns the
		// boxopen_s particle below the chest by 0.375 times the new height.
		Action baoXiangAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				GEffectGroup group = new GEffectGroup();
				GStage.addToLayer(GLayer.most, group);
				baoXiang.clearActions();
				baoXiang.setRotation(0);
				baoXiang
						.setOrigin(baoXiang.getWidth() / 2, baoXiang.getHeight());
				// The same region name is looked up three times, for the texture, width and
				// height, so all three always agree.
				baoXiang.setTextureRegion(plotBattlefieldAtlas
								.findRegion(new StringBuilder(String.valueOf(id + 58)).toString()));
				baoXiang.setWidth(plotBattlefieldAtlas
								.findRegion(new StringBuilder(String.valueOf(id + 58)).toString()).getRegionWidth());
				baoXiang.setHeight(plotBattlefieldAtlas
						.findRegion(new StringBuilder(String.valueOf(id + 58)).toString()).getRegionHeight());
				baoXiang.setScale(0.75f);
				boxopen_s.create(
						baoXiang.getX(),
						baoXiang.getY() - baoXiang.getHeight() / 2 * 0.75f,
						group);
				return true;
			}
		});
		// Gives the opened chest 1 s on screen before it fades and showForg(id) runs.
		DelayAction showForgAction = Actions.delay(1.0f);
		Action forgAction = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						// The 0.25 s fade is added to the chest itself, so it runs alongside
						// showForg rather than before it.
						AlphaAction alphaAction = Actions.alpha(0f, 0.25f);
						baoXiang.addAction(alphaAction);
						showForg(id);
						return true;
					}
				});
		// The sequence is attached to group_success, not to the chest. The earlier clearActions on
		// the chest does not stop it.
		SequenceAction seq = Actions.sequence(baoXiangAction, showForgAction,
				forgAction);
		group_success.addAction(seq);
	}

	/**
	 * 添加角色加成效果
	 */
	private void addRoleAddition() {
		// 角色金币和分数加成框
		MyImage roleAddition = new MyImage(mapObjectsAtlas.findRegion("roleAddition"), 1070, 135, 2);
		// Both numbers share the coinPercentNum region. Gold shows getCoinPercent and score shows
		// getScorePercent, as they are when this method is called.
		GNumSprite goldAddition = new GNumSprite(mapObjectsAtlas.findRegion("coinPercentNum"), MyData.gameData.getCoinPercent()+"", ".", -7, 6);
		GNumSprite scoreAddition = new GNumSprite(mapObjectsAtlas.findRegion("coinPercentNum"), MyData.gameData.getScorePercent()+"", ".", -7, 6);
		// Gold sits 30 units above score. Both start at x 1052, 18 left of the frame's starting x
		// of 1070.
		goldAddition.setPosition(1070-18, 185);
		scoreAddition.setPosition(1070-18, 155);
		
		// In 0.3 s with pow2Out, the frame moves to x 840 and the numbers to x 812, keeping the
		// same 28-unit offset on screen.
		MoveToAction moveRoleIn = Actions.moveTo(840, 135, 0.3f, Interpolation.pow2Out);
		MoveToAction moveGoldIn = Actions.moveTo(840-28, 185, 0.3f, Interpolation.pow2Out);
		MoveToAction moveScoreIn = Actions.moveTo(840-28, 155, 0.3f, Interpolation.pow2Out);
		
		// Each of the three actors has its own delay because an action instance can belong to only
		// one actor; the lengths match so the pieces move together.
		DelayAction delayRole = Actions.delay(5);
		DelayAction delayGold = Actions.delay(5);
		DelayAction delayScore = Actions.delay(5);
		
		// After 5 s the frame slides to x 1000 and the numbers back to 1052 in 0.5 s. Each piece
		// removes itself about 5.8 s after the call.
		MoveToAction moveRoleOut = Actions.moveTo(1000, 135, 0.5f);
		MoveToAction moveGoldOut = Actions.moveTo(1070-18, 185, 0.5f);
		MoveToAction moveScoreOut = Actions.moveTo(1070-18, 155, 0.5f);
		
		// Each callback removes its own actor from group_UI, so the panel leaves nothing behind
		// once its sequence ends.
		Action removeRole = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				group_UI.removeActor(roleAddition);
				return true;
			}
		});
		Action removeGold = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				group_UI.removeActor(goldAddition);
				return true;
			}
		});
		Action removeScore = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				group_UI.removeActor(scoreAddition);
				return true;
			}
		});
		
		SequenceAction seqRole = Actions.sequence(moveRoleIn, delayRole, moveRoleOut, removeRole);
		SequenceAction seqGold = Actions.sequence(moveGoldIn, delayGold, moveGoldOut, removeGold);
		SequenceAction seqScore = Actions.sequence(moveScoreIn, delayScore,  moveScoreOut, removeScore);
		
		roleAddition.addAction(seqRole);
		goldAddition.addAction(seqGold);
		scoreAddition.addAction(seqScore);
		
		// The actions are attached before the actors are added; they start on the first stage
		// update after that.
		group_UI.addActor(roleAddition);
		group_UI.addActor(goldAddition);
		group_UI.addActor(scoreAddition);
	}
}
