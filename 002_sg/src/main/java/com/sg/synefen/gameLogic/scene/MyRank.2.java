/*
 * Builds two overlays for the result screen, a gift-pack popup and a row of three treasure chests,
 * plus a tip button. addFiveteen lays out the popup on the top layer. Its close button shrinks the
 * popup and then resumes failure, restart or countdown handling; its buy button stores the calling
 * context in fields and sends message 36. addFromBaoXiang draws the chests into group_success and
 * listens for taps on invisible hit areas. It counts down the shared static baoXiangNum and starts
 * the again/quit button actions when that reaches zero. addGongLue2 returns a button that calls
 * initGongLue with arguments picked by the tip type.
 */
package com.sg.synefen.gameLogic.scene;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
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

public class MyRank extends GScreen {
    /**
     * Supplies the "bao1" to "bao3" regions for openable chests in addFromBaoXiang, so it must be
     * loaded before that method runs.
     */
    public static TextureAtlas mapObjectsAtlas;
    //礼包------------------------------------------------------
    private MyImage failpar;//失败了
    /**
     * Container that receives the chest images and hit areas and carries the chest touch listener;
     * it must exist before addFromBaoXiang is called.
     */
    private GGroupEx group_success;
    // 逃跑返回的礼包
    private boolean isRushLibao;
    // 复活的礼包
    private boolean isFailLibao;
    // 礼包
    private GParticleSystem chaozhilibao2;// 礼包01
    private TextureAtlas plotBattlefieldAtlas;
    // 宝箱
    private MyImage baoxiang1;
    private MyImage baoxiang2;
    private MyImage baoxiang3;
    // 是否来自立即重开礼包
    private boolean isReStartLibao;
    private GParticleSprite lijigoumai;
    /**
     * Chests still to open. It is static, so every screen instance shares it; addFromBaoXiang caps
     * it at 3 and each opened chest subtracts one.
     */
    public static int baoXiangNum = 0;

    /**
     * 失败后的礼包
     *
     */
    @SuppressWarnings("static-access")
    private void addFiveteen(final boolean isRole, final boolean isFail,
			final boolean isRush, final boolean isReStart) {
		// Default atlases; the isCaseB branch below replaces both with kengdieAtlas.
		TextureAtlas atlas = MyMainMenu.publicAtlas;
		TextureAtlas buttonAtlas = MyMainMenu.anniuAtlas;
		int offY = 0;// Y的偏移量
		int close_X = 440;
		int close_Y = 329;
		int yes_X = 240;
		int yes_Y = 329;
		// These switches swap the two buttons horizontally (close moves from 440 to 174, buy from
		// 240 to 474), move both down to y 342 and shift the title and side images by offY = -10.
		if (MySwitch.isYDUser || MySwitch.isDXSDK) {
			offY = -10;
			close_X = 174;
			close_Y = 342;
			yes_X = 474;
			yes_Y = 342;
		}
		// ---------
		if (MyMainMenu.isCaseB) {
			atlas = MyMainMenu.kengdieAtlas;
			buttonAtlas = MyMainMenu.kengdieAtlas;
			close_X = 741;
			close_Y = 10;
			yes_X = 332;
			yes_Y = 335;
		}
		// 礼包标题
		String csTitle = "cslb";
		String csclose = "052";
		String csyes = "057";
		if (MyMainMenu.isCaseB) {
			csTitle = "kcslb";
			csclose = "kclose";
			csyes = "khq";
		}
		// 立即购买
		final MyImgButton lijigoumaibue = new MyImgButton(buttonAtlas.findRegion(csyes),buttonAtlas.findRegion(csyes), yes_X, yes_Y, "yes", 0);
		lijigoumaibue.standOut(1.15f);
		// 礼包
		final Group libao = new Group();
		// 蒙版
		final GShapeSprite mengban = new GShapeSprite();
		// Full-screen 848x480 mask placed behind the popup.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyMainMenu.mengBanColor);
		// 标题
		final MyImage libaoTitle = new MyImage(atlas.findRegion(csTitle), 424, 196 + offY, 4);
		final MyImage toLive = new MyImage(MyMainMenu.publicAtlas.findRegion("giveup"), 614, 211 + offY + 55, 4);

		// 打叉
		final MyImgButton close = new MyImgButton(buttonAtlas.findRegion(csclose),buttonAtlas.findRegion(csclose), close_X, close_Y, "no", 0);
		libao.addActor(close);
		libao.addActor(libaoTitle);
		if (MyMainMenu.isCaseB) {
			libao.addActor(toLive);
		}

		if (!MyMainMenu.isCaseB) {
			float csliz_x = 191;
			final MyImage libaoBtn = new MyImage(MyMainMenu.publicAtlas.findRegion("csliz"), csliz_x, 240 + offY + 25, 4);
			libao.addActor(libaoBtn);
		}
		//关闭避免礼物重复
		if(!MyData.gameData.isRolePurchased_4()){
			final MyImage giftRole4 = new MyImage(atlas.findRegion("kzzh"),659,206+offY,4);
			libao.addActor(giftRole4);
		}
		libao.addActor(lijigoumaibue);
		// Particle centred on the buy button: its x plus half its width, its y plus half its
		// height.
		lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(
				lijigoumaibue.getX() + lijigoumaibue.getWidth() / 2,
				lijigoumaibue.getY() + lijigoumaibue.getHeight() / 2, libao);
		// 礼包标记特效
		final GEffectGroup libaoTrace = new GEffectGroup();
		GStage.addToLayer(GLayer.most, libaoTrace);
		GParticleSprite czlb = chaozhilibao2.create(316, 218, libaoTrace);
		GStage.addToLayer(GLayer.most, mengban);
		// The origin at 424,240 is the screen centre, so the 0-to-1 scale over 0.3 seconds grows
		// the popup from the middle.
		libao.setOrigin(424, 240);
		libao.setScale(0, 0);
		libao.addAction(scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
		GStage.addToLayer(GLayer.most, libao);

		close.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The marker particle is freed at once, but the popup and mask are removed only
				// after the 0.3-second shrink finishes, inside the simple action.
				czlb.free();
				SequenceAction sequenceAction = sequence(scaleTo(0, 0, 0.3f, Interpolation.pow3Out),
						GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								GStage.removeActor(GLayer.most, libao);
								GStage.removeActor(GLayer.most, mengban);
								// isFail is checked on its own, so the fail animation can restart
								// alongside either branch below.
								if (isFail) {
									failpar.clearActions();// 清除动作
									failpar.addAction(failparAction());
								}
								// Because of the else-if, isReStart takes precedence: daojishi
								// runs only when isRush is set and isReStart is not.
								if (isReStart) {
									if (MySwitch.isDXSDK) {
										changeFail();
									} else {
										changeFail();
									}
								}else if(isRush){
									daojishi();
								}
								return true;
							}

						}));
				libao.addAction(sequenceAction);
			}

		});
		lijigoumaibue.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return false;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Buy removes the popup without an animation. It copies the three context flags
				// into fields before sending message 36, and those fields keep the values until
				// the next purchase.
				czlb.free();
				GStage.removeActor(GLayer.most, libao);
				GStage.removeActor(GLayer.most, mengban);
				isFailLibao = isFail;
				isRushLibao = isRush;
				isReStartLibao = isReStart;
				GMessage.send(36);
			}
		});
	}

    /**
     * !宝箱特效 !
     *
     */
    private void addFromBaoXiang(final MyImgButton again,final MyImgButton quit,
	    final Action againAction, final Action quitAction) {
		final Actor allSpot1 = new Actor();
		final Actor allSpot2 = new Actor();
		final Actor allSpot3 = new Actor();
		// There are three identical but separate RepeatActions because a scene2d Action instance
		// runs on one actor at a time. Each cycle rotates -10, +20, -20, +10 over 0.45 seconds,
		// ending at the starting angle, then waits 1.5 seconds.
		final RepeatAction baoxiang1Action = repeat(
				RepeatAction.FOREVER,
				sequence(rotateBy(-10, 0.075f),
						rotateBy(20, 0.15f),
						rotateBy(-20, 0.15f),
						rotateBy(10, 0.075f),
						delay(1.5f)));
		final RepeatAction baoxiang2Action = repeat(
				RepeatAction.FOREVER,
				sequence(rotateBy(-10, 0.075f),
						rotateBy(20, 0.15f),
						rotateBy(-20, 0.15f),
						rotateBy(10, 0.075f),
						delay(1.5f)));
		final RepeatAction baoxiang3Action = repeat(
				RepeatAction.FOREVER,
				sequence(rotateBy(-10, 0.075f),
						rotateBy(20, 0.15f),
						rotateBy(-20, 0.15f),
						rotateBy(10, 0.075f),
						delay(1.5f)));
		// Counts above 3 are capped, since only three chest slots exist.
		if (baoXiangNum > 3) {
			baoXiangNum = 3;
		}
		// The first baoXiangNum chests, counted from the left, get "bao" regions, a wobble and
		// "baoxiangN" names; the rest get plotBattlefieldAtlas images and "nobaoxiangN" names. For
		// example, 2 makes chests 1 and 2 openable and chest 3 a placeholder.
		if (baoXiangNum == 3) {
			baoXiangNum = 3;
			baoxiang3 = new MyImage(mapObjectsAtlas.findRegion("bao3"), 688, 400, 5);
			baoxiang2 = new MyImage(mapObjectsAtlas.findRegion("bao2"), 414, 400, 5);
			baoxiang1 = new MyImage(mapObjectsAtlas.findRegion("bao1"), 135, 400, 5);
			// 动作
			baoxiang3.addAction(baoxiang3Action);
			baoxiang2.addAction(baoxiang2Action);
			baoxiang1.addAction(baoxiang1Action);
			allSpot1.setName("baoxiang1");
			allSpot2.setName("baoxiang2");
			allSpot3.setName("baoxiang3");
		} else if (baoXiangNum == 2) {
			baoXiangNum = 2;
			baoxiang3 = new MyImage(plotBattlefieldAtlas.findRegion("58-2"),688, 400, 5);
			baoxiang2 = new MyImage(mapObjectsAtlas.findRegion("bao2"), 414, 400, 5);
			baoxiang1 = new MyImage(mapObjectsAtlas.findRegion("bao1"), 135, 400, 5);
			// 动作
			baoxiang2.addAction(baoxiang2Action);
			baoxiang1.addAction(baoxiang1Action);
			allSpot1.setName("baoxiang1");
			allSpot2.setName("baoxiang2");
			allSpot3.setName("nobaoxiang3");
		} else if (baoXiangNum == 1) {
			baoXiangNum = 1;
			baoxiang3 = new MyImage(plotBattlefieldAtlas.findRegion("58-2"),688, 400, 5);
			baoxiang2 = new MyImage(plotBattlefieldAtlas.findRegion("58-1"),414, 400, 5);
			baoxiang1 = new MyImage(mapObjectsAtlas.findRegion("bao1"), 135, 400, 5);
			// 动作
			baoxiang1.addAction(baoxiang1Action);
			allSpot1.setName("baoxiang1");
			allSpot2.setName("nobaoxiang2");
			allSpot3.setName("nobaoxiang3");
		} else {
			baoxiang3 = new MyImage(plotBattlefieldAtlas.findRegion("58-2"),688, 400, 5);
			baoxiang2 = new MyImage(plotBattlefieldAtlas.findRegion("58-1"),414, 400, 5);
			baoxiang1 = new MyImage(plotBattlefieldAtlas.findRegion("57"), 135,400, 5);
			allSpot1.setName("nobaoxiang1");
			allSpot2.setName("nobaoxiang2");
			allSpot3.setName("nobaoxiang3");
		}
		// The invisible hit actors, not the chest images, carry the names, so taps are identified
		// by the event target's name within these bounds.
		allSpot1.setBounds(100, 290, 163, 102);
		allSpot2.setBounds(298, 300, 220, 98);
		allSpot3.setBounds(564, 300, 170, 90);
		group_success.addActor(baoxiang3);
		group_success.addActor(baoxiang2);
		group_success.addActor(baoxiang1);
		group_success.addActor(allSpot1);
		group_success.addActor(allSpot2);
		group_success.addActor(allSpot3);
		// Centring the origin makes the wobble and the 0.75 scale act around each chest's middle.
		baoxiang1.setOrigin(baoxiang1.getWidth() / 2, baoxiang1.getHeight() / 2);
		baoxiang2.setOrigin(baoxiang2.getWidth() / 2, baoxiang2.getHeight() / 2);
		baoxiang3.setOrigin(baoxiang3.getWidth() / 2, baoxiang3.getHeight() / 2);
		baoxiang3.setScale(0.75f);
		baoxiang2.setScale(0.75f);
		baoxiang1.setScale(0.75f);
		// With no chests to open, the again and quit actions start after a 1.5-second delay
		// instead of waiting for taps.
		if (baoXiangNum == 0) {
			again.addAction(sequence(delay(1.5f, againAction)));
			quit.addAction(sequence(delay(1.5f, quitAction)));
		}
		group_success.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// touchDown claims only the six named hit areas, so touchUp below handles only
				// those targets.
				Actor actor = event.getTarget();
				if (actor.getName() != null
						&& (actor.getName().equals("baoxiang1")
						|| actor.getName().equals("baoxiang2")
						|| actor.getName().equals("baoxiang3")
						|| actor.getName().equals("nobaoxiang1")
						|| actor.getName().equals("nobaoxiang2") || actor
						.getName().equals("nobaoxiang3"))) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				// Only the first pointer opens chests, so a second finger cannot trigger an open.
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();
					GSound.playSound("getbox.ogg");
					// Removing the hit area after opening means the same chest cannot be opened,
					// or counted, twice; the chest image stays in the group.
					if (actor.getName().equals("baoxiang1")) {
						baoXiangNum--;
						addOpenBaoXiangAction(baoxiang1, 1);
						group_success.removeActor(allSpot1);
					}
					if (actor.getName().equals("baoxiang2")) {
						baoXiangNum--;
						addOpenBaoXiangAction(baoxiang2, 2);
						group_success.removeActor(allSpot2);
					}
					if (actor.getName().equals("baoxiang3")) {
						baoXiangNum--;
						addOpenBaoXiangAction(baoxiang3, 3);
						group_success.removeActor(allSpot3);
					}
					if (actor.getName().equals("nobaoxiang3")
							|| actor.getName().equals("nobaoxiang2")
							|| actor.getName().equals("nobaoxiang1")) {
						// Placeholder chests only show a hint and leave the count unchanged.
						MyMainMenu.hint("奔跑越远越有机会获得更好的宝箱！",
								MyLoadAssets.tipsFont, new Color(1, 1, 1, 1),
								60);
					}
					// Starting from 2, the second successful open brings the count to 0 and starts
					// both button actions here.
					if (baoXiangNum == 0) {
						again.addAction(againAction);
						quit.addAction(quitAction);
					}
				}
			}

		});
	}

    /*
     * !技巧提示 ！
	 */
    @SuppressWarnings("static-access")
	private MyImgButton addGongLue2(final int type) {
		MyImgButton zhishi_A = null;
		// Fixed tip button at 623,353 that uses region "52" for both of its images.
		zhishi_A = new MyImgButton(plotBattlefieldAtlas.findRegion("52"), plotBattlefieldAtlas.findRegion("52"), 623, 353, "gonglv2", 0);
		zhishi_A.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				// Spending is reported only when the statistics switch is on.
				if (MySwitch.isStatistics)
					GMain.payInter.updateSpend("任务提示");
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Types 1-5, 7-10 and 12 call initGongLue(0, 0, type); types 6 and 11 call
				// initGongLue(1, 1, type); any other type does nothing.
				switch (type) {
				case 1:
				case 2:
				case 4:
				case 5:
				case 8:
				case 9:
				case 10:
				case 12:
				initGongLue(0, 0, type);
					break;
				case 3:
				case 7:
					initGongLue(0, 0, type);
					break;
				case 6:
				case 11:
				    initGongLue(1, 1, type);
					break;
				}
			}

		});
		return zhishi_A;
	}


}
