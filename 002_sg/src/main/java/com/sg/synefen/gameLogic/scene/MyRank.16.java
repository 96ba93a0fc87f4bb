/*
 * Builds a results overlay for this screen: a full-screen mask and a panel group on the top layer
 * showing a running clock, save and back buttons, and labels for user id, selected role and level,
 * score, distance, rebirth count and PWS score. The clock works through two parts: a background
 * thread adds 1000 to pwsServerTime every second, and the panel's act override copies the
 * formatted value into its label each frame. initStarNum staggers one to three star images that
 * drop in with scale and spin, then fire particles, a shake and a sound. initTryChaseHongBaoRole
 * swaps in a trial role at a fixed level and keeps the previous selection in fields.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GScreenshotFactory;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyNumber;

public class MyRank extends GScreen {
	public static int lastJourney;
	public static int tempBgIndex;
	public static int distance = 0;
	/**
	 * Parent for the star images built by initStarNum; the particles go to the group passed to
	 * that method instead.
	 */
	private Group plotBattlefieldGroup;
	/**
	 * Every region lookup in this class reads this atlas, so it must be loaded before
	 * initShangchuan or initStarNum runs.
	 */
	private TextureAtlas plotBattlefieldAtlas;
	private static MyMapBackground mapbg;
	/**
	 * Read only by initStarNum cases 1 and 2; the indices of positive entries set the star delays.
	 */
	int[] starNums;
	public static MyNumber socreNumber;

	/**
	 * Map names passed as a set to changeMap by initSpaceMap.
	 */
	private final String[] MAPSPACE = {
			"EmptyMap_16", "EmptyMap_17",
			"EmptyMap_18", "EmptyMap_19" };

	/**
	 * The runnable and thread are created together once, and the null checks on both guard against
	 * starting a second ticker.
	 */
	private Runnable pwsServerRunnable;
	private Thread pwsServerThread;
	/**
	 * Elapsed time in milliseconds, raised by 1000 per tick and formatted by formatTimeYDH for the
	 * clock label.
	 */
	private long pwsServerTime;

	/**
	 * Set to true only when initTryChaseHongBaoRole has replaced the selected role.
	 */
	private boolean isChangeRole = false;
	/**
	 * Shown as-is in label l5; the code shown never changes it from 0.
	 */
	private int reBirth=0;

	/**
	 * Builds and shows the panel. The mask is added to GLayer.most before titleGroup, so it draws
	 * beneath the panel. Both are removed together by the back button's exit action.
	 */
	private void initShangchuan() {
		GShapeSprite mengban = new GShapeSprite();
		// 848 by 480 covers the whole screen, so the mask dims everything below this layer.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(com.sg.synefen.gameLogic.scene.MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.most, mengban);

		MyImage tab = new MyImage(
				plotBattlefieldAtlas.findRegion("63"), 424,
				240, 4);
		Label time = new Label(formatTimeYDH(pwsServerTime), new Label.LabelStyle(
				MyLoadAssets.tipsFont, new Color(1, 1, 1, 1)));
		time.setPosition(200, 103);

		
		// 启动计时器
		if (pwsServerRunnable == null && pwsServerThread == null) {
			pwsServerRunnable = new Runnable() {
				@Override
				public void run() {
					// The loop has no exit condition; an InterruptedException is printed and
					// counting carries on.
					while (true) {
						try {
							Thread.sleep(1000L);
							pwsServerTime += 1000;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			pwsServerThread = new Thread(pwsServerRunnable);
			pwsServerThread.start();
		}
		// Overriding act refreshes the time label once per frame from pwsServerTime, so the
		// display follows the ticker thread without any callback between them.
		final Group titleGroup = new Group() {
			@Override
			public void act(float delta) {
				time.setText(formatTimeYDH(pwsServerTime));
				super.act(delta);
			}
		};

		MyImgButton sava = new MyImgButton(
				plotBattlefieldAtlas.findRegion("64"),
				plotBattlefieldAtlas.findRegion("64"), 404,
				201, "sava", 0);

		MyImgButton back = new MyImgButton(
				plotBattlefieldAtlas.findRegion("65"),
				plotBattlefieldAtlas.findRegion("65"), 773,
				109, "back", 0);

		final Label l1 = new Label(MyData.gameData.getUserId() + "", new Label.LabelStyle(
				MyLoadAssets.tipsFont, new Color(1, 1, 1, 1)));
		l1.setPosition(175, 180);


		String s = null;// 英雄
		// Picks the display name and level getter that match the selected role id; for an id
		// outside 0 to 4, s stays null.
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			s = "艳艳(Lv"+MyData.gameData.getRoleLev_0()+")";
			break;
		case 1:
			s = "小包(Lev"+MyData.gameData.getRoleLev_1()+")";
			break;
		case 2:
			s = "电眼男神(Lev"+MyData.gameData.getRoleLev_2()+")";
			break;
		case 3:
			s = "boss姐姐(Lev"+MyData.gameData.getRoleLev_3()+")";
			break;
		case 4:
			s = "风之子(Lev"+MyData.gameData.getRoleLev_4()+")";
			break;
		default:
			break;
		}

		final Label l2 = new Label(s, new Label.LabelStyle(
				MyLoadAssets.tipsFont, new Color(1, 1, 1, 1)));
		l2.setPosition(188, 206);
		l2.setFontScale(0.8f);

		final Label l3 = new Label(socreNumber.getNum() + "",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l3.setPosition(188, 234);
		
		// The two ints are added before the string concatenation, so distance 120 and lastJourney
		// 30 give "150" rather than "12030".
		final Label l4 = new Label(distance+lastJourney + "",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l4.setPosition(188, 260);
		
		final Label l5 = new Label(reBirth+"",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l5.setPosition(188, 286);
		
		final Label l6 = new Label(MyData.gameData.getMyPwsScore()+"",
				new Label.LabelStyle(MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1)));
		l6.setPosition(264, 317);

		titleGroup.addActor(tab);
		titleGroup.addActor(time);
		titleGroup.addActor(sava);
		titleGroup.addActor(back);

		titleGroup.addActor(l1);
		titleGroup.addActor(l2);
		titleGroup.addActor(l3);
		titleGroup.addActor(l4);
		titleGroup.addActor(l5);
		titleGroup.addActor(l6);

		GStage.addToLayer(GLayer.most, titleGroup);
		
		// Pop-in effect: the origin is set to the centre of the 848x480 area, so the group grows
		// from 0.3 to full size around that point over 0.3 s.
		ScaleToAction startS = Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out);
		titleGroup.setOrigin(424, 240);
		titleGroup.setScale(0.3f, 0.3f);
		titleGroup.addAction(startS);
		// Returning true from touchDown makes this listener receive the matching touchUp, where
		// the action runs.
		sava.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				// Shows the saved-to-album hint and then calls the screenshot factory in the same
				// touch.
				MyMainMenu.hint("已保存在相册", MyLoadAssets.tipsFont,
						new Color(1, 1, 1, 1), 40);
				GScreenshotFactory.saveScreenshot();
			}
		});
		// The back handler reverses the pop-in, shrinking to 0.3 over 0.3 s, and only then takes
		// the panel and mask off the layer, so both stay visible during the shrink.
		back.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_cancel.ogg");
				SequenceAction endSapce = Actions.sequence(Actions.scaleTo(0.3f,
						0.3f, 0.3f, Interpolation.pow2In), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						GStage.removeActor(GLayer.most, titleGroup);
						GStage.removeActor(GLayer.most, mengban);

						return false;
					}
				}));
				titleGroup.addAction(endSapce);
			}
		});

	}

	/**
	 * tempBgIndex reads mapbg's id after changeMap has run and before changeBG(0), so it holds the
	 * id from the MAPSPACE change.
	 */
	private void initSpaceMap() {
		changeMap(MAPSPACE);
		tempBgIndex = mapbg.getId();
		changeBG(0);
	}

	/**
	 * Animates starNum star images onto plotBattlefieldGroup, starting after delay seconds plus a
	 * per-star offset. Each star starts hidden at scale 3. After its wait it becomes visible, then
	 * scales to 1 while spinning 720 degrees over 0.5 s. After that it emits UI_dexing particles
	 * into group, shakes the screen and plays its sound. A starNum other than 1, 2 or 3 adds
	 * nothing.
	 */
	private void initStarNum(final int starNum, float delay, final Group group) {
		// One particle system is shared by all stars of this call; each star calls create at its
		// own position.
		final GParticleSystem UI_dexing = new GParticleSystem(
				"UI_dexing.px", "particle.pack", 5, 20);

		switch (starNum) {
		case 1:
			float starsTime1 = 0;
			// The offset is 1 s times the last index with a positive count; starNums {0,3,0} gives
			// 1.0.
			for (int i = 0; i < starNums.length; i++) {
				if (starNums[i] > 0)
					starsTime1 = 1f * i;
			}
			final MyImage star_1 = new MyImage(
					plotBattlefieldAtlas.findRegion("20"),
					356, 242, 4);
			star_1.setOrigin(star_1.getWidth() / 2, star_1.getHeight() / 2);
			star_1.setVisible(false);
			star_1.setScale(3.0f);
			final ParallelAction star_sX1 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));

			final SequenceAction star_s1 = Actions.sequence(
					Actions.delay(starsTime1 + delay), Actions.visible(true),
					star_sX1);
			final SequenceAction star_se_s1 = Actions.sequence(
					star_s1,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(357, 255, group);
							toShakeScreen(3, 4);
							GSound.playSound("star1.ogg");
							return true;
						}
					}));

			star_1.addAction(star_se_s1);
			plotBattlefieldGroup.addActor(star_1);

			break;

		case 2:
			float[] starsTime2 = new float[2];
			int j = 0;
			// Takes the positive indices in order and spaces them 0.5 s apart by index; starNums
			// {2,0,5} gives offsets 0 and 1.0.
			for (int i = 0; i < starNums.length; i++) {
				if (starNums[i] > 0) {
					starsTime2[j] = 0.5f * i;
					j++;
				}
			}
			final MyImage star_11 = new MyImage(
					plotBattlefieldAtlas.findRegion("20"),
					356, 242, 4);
			final MyImage star_2 = new MyImage(
					plotBattlefieldAtlas.findRegion("21"),
					434, 231, 4);
			star_11.setOrigin(star_11.getWidth() / 2, star_11.getHeight() / 2);
			star_11.setVisible(false);
			star_11.setScale(3.0f);
			final ParallelAction star_sX11 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));

			final SequenceAction star_s11 = Actions.sequence(
					Actions.delay(starsTime2[0] + delay), Actions.visible(true),
					star_sX11);
			final SequenceAction star_se_s11 = Actions.sequence(
					star_s11,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(357, 255, group);
							GSound.playSound("star1.ogg");
							toShakeScreen(3, 4);
							return true;
						}
					}));
			star_11.addAction(star_se_s11);
			star_2.setOrigin(star_2.getWidth() / 2, star_2.getHeight() / 2);
			star_2.setVisible(false);
			star_2.setScale(3.0f);
			final ParallelAction star_sX2 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));
			final SequenceAction star_s2 = Actions.sequence(
					Actions.delay(starsTime2[1] + delay), Actions.visible(true),
					star_sX2);
			final SequenceAction star_se_s2 = Actions.sequence(
					star_s2,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(432, 240, group);
							GSound.playSound("star2.ogg");
							// The second argument to toShakeScreen grows with each star, 4 then 7
							// then 10, so each later star shakes harder.
							toShakeScreen(3, 7);
							return true;
						}
					}));
			star_2.addAction(star_se_s2);
			plotBattlefieldGroup.addActor(star_11);
			plotBattlefieldGroup.addActor(star_2);
			break;
		case 3:
			final MyImage star_11_ = new MyImage(
					plotBattlefieldAtlas.findRegion("20"),
					356, 242, 4);
			final MyImage star_12_ = new MyImage(
					plotBattlefieldAtlas.findRegion("21"),
					434, 231, 4);
			final MyImage star_13_ = new MyImage(
					plotBattlefieldAtlas.findRegion("22"),
					514, 242, 4);
			star_11_.setOrigin(star_11_.getWidth() / 2, star_11_.getHeight() / 2);
			star_11_.setVisible(false);
			star_11_.setScale(3.0f);
			final ParallelAction star_sX_11 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));

			// Case 3 does not read starNums; its stars use fixed offsets of 0, 0.5 and 1 s.
			final SequenceAction star_s_11 = Actions.sequence(
					Actions.delay(delay), Actions.visible(true), star_sX_11);
			final SequenceAction star_se_s_11 = Actions.sequence(
					star_s_11,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(357, 255, group);
							GSound.playSound("star1.ogg");
							toShakeScreen(3, 4);
							return true;
						}
					}));
			star_11_.addAction(star_se_s_11);
			star_12_.setOrigin(star_12_.getWidth() / 2, star_12_.getHeight() / 2);
			star_12_.setVisible(false);
			star_12_.setScale(3.0f);
			final ParallelAction star_sX_12 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));
			final SequenceAction star_s_12 = Actions.sequence(
					Actions.delay(0.5f + delay), Actions.visible(true), star_sX_12);
			final SequenceAction star_se_s_12 = Actions.sequence(
					star_s_12,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(432, 240, group);
							GSound.playSound("star2.ogg");
							toShakeScreen(3, 7);
							return true;
						}
					}));
			star_12_.addAction(star_se_s_12);
			star_13_.setOrigin(star_13_.getWidth() / 2, star_13_.getHeight() / 2);
			star_13_.setVisible(false);
			star_13_.setScale(3.0f);
			final ParallelAction star_sX_13 = Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					Actions.rotateBy(720, 0.5f, Interpolation.pow3Out));
			final SequenceAction star_s_13 = Actions.sequence(
					Actions.delay(1f + delay), Actions.visible(true), star_sX_13);
			final SequenceAction star_se_s_13 = Actions.sequence(
					star_s_13,
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							UI_dexing.create(505, 255, group);
							GSound.playSound("star3.ogg");
							toShakeScreen(3, 10);
							return true;
						}
					}));
			star_13_.addAction(star_se_s_13);
			plotBattlefieldGroup.addActor(star_11_);
			plotBattlefieldGroup.addActor(star_12_);
			plotBattlefieldGroup.addActor(star_13_);
			break;
		}
	}

	/**********************************************
	 * 试玩红包
	 ******************/
	private int tempWishRoleId;
	/**
	 * Together with tempWishRoleId, holds the selection and level that were in place before the
	 * trial role was applied.
	 */
	private int tempWishRoleLev;

	/**
	 * Applies a pending trial-role request once: the flag is cleared first, so a second call does
	 * nothing until MyMainMenu sets it again. For role 1 to 4, the current role id and that role's
	 * current level go into the temp fields, then the role is selected at a fixed level of 35, 50,
	 * 60 or 80. For example, tryRoleID 2 with role 0 selected and level 10 on role 2 stores 0 and
	 * 10, then selects role 2 at level 50. Role 0 or any other id only clears the flag.
	 */
	private void initTryChaseHongBaoRole() {
		if (com.sg.synefen.gameLogic.scene.MyMainMenu.isChaseHongbaoTry) {
			com.sg.synefen.gameLogic.scene.MyMainMenu.isChaseHongbaoTry = false;
			int role = com.sg.synefen.gameLogic.scene.MyMainMenu.tryRoleID;
			switch (role) {

				case 1:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_1();
					MyData.gameData.setRoleSelectId(1);
					MyData.gameData.setRoleLev_1(35);
					isChangeRole = true;
					break;
				case 2:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_2();
					MyData.gameData.setRoleSelectId(2);
					MyData.gameData.setRoleLev_2(50);
					isChangeRole = true;
					break;
				case 3:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_3();
					MyData.gameData.setRoleSelectId(3);
					MyData.gameData.setRoleLev_3(60);
					isChangeRole = true;
					break;
				case 4:
					tempWishRoleId = MyData.gameData.getRoleSelectId();
					tempWishRoleLev = MyData.gameData.getRoleLev_4();
					MyData.gameData.setRoleSelectId(4);
					MyData.gameData.setRoleLev_4(80);
					isChangeRole = true;
					break;
			}
		}

	}
}
