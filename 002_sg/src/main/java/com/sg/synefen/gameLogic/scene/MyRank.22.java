/*
 * Runs the rank-mode screen and its scripted tutorial on top of GScreen. Static fields share the
 * role, the score display, the map and the moving effect group with other code. spring() slides
 * the map and that group left while holding certain map objects still on screen. teach(boolean)
 * compares runOverX against fixed thresholds. For each step it pauses the screen and layers an
 * overlay, a hint image and a touch zone into one GGroupEx, and its last step either restarts the
 * screen or records the tutorial as done. subRequest() sends the best score and saves updated
 * bests locally, while teachRankGoOn() and teachRush() show one-off panels whose touches resume
 * play or move on.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.client.HttpClient;
import com.sg.client.request.SubmitRequest;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import java.util.Vector;

public class MyRank extends GScreen {

	/**
	 * Static, so spring() and other code can reach the current run's role, score display and map
	 * without a MyRank instance.
	 */
	public static MyRoleSprite role;
	public static MyNumber socreNumber;
	public static MyMap rankMap;
	public static GEffectGroup group_move;
	public static TextureAtlas mapObjectsAtlas;

	/**
	 * spring() resets this flag when it slides, so each time it is set yields one slide.
	 */
	public static boolean isSpring = false;
	/**
	 * There is one flag per tutorial step, and each is set as its step fires. A step therefore
	 * never shows twice while runOverX stays past its threshold.
	 */
	private boolean isAddTeach1 = false;
	private boolean isAddTeach2 = false;
	private boolean isAddTeach3 = false;
	private boolean isAddTeach4 = false;
	private boolean isAddTeach5 = false;
	private boolean isAddTeach6 = false;

	/**
	 * This distance is compared against the tutorial thresholds in teach(); a value of exactly 0
	 * triggers the first step.
	 */
	public static float runOverX;
	private int index;
	public static int distance = 0;
	public static int lastJourney = 0;
	private Actor actorBg;
	public static boolean isRankOver = false;
	/**
	 * Set to 1 while the squat step's touch zone is pressed and back to 0 on release.
	 */
	public static int squatPressedIndex;

	/**
	 * Created by the first tutorial step and reused by every later step, so steps past the first
	 * assume it already exists.
	 */
	private GGroupEx groupex;
	private MyImage t1;
	private GShapeSprite mengban;
	private MyImgButton skipbtn;

	/**
	 * Server time taken from the last successful submit response.
	 */
	private long pwsServerTime;
	private Group plotBattlefieldGroup;
	private GParticleSystem chongcianniu;
	private TextureAtlas plotBattlefieldAtlas;
	private GParticleSystem particle_petbj;
	private TextureAtlas teachAtlas;
	private float alpha = 0.5f;

	/**
	 * Cuts str at each occurrence of split, trims each piece and drops empty ones. With split
	 * "\n", "x\r\n\r\ny" gives pos 2 and the piece "x", then pos 4 and an empty piece that is
	 * dropped, then the end of the string and "y", so the result is {"x","y"}.
	 */
	static String[] splitString(String str, String split) {
		int pos;
		int init = 0;
		boolean end_find = false;
		Vector vec = new Vector();
		while (!end_find) {
			pos = str.indexOf(split, init);
			// No further separator means the rest of the string is the last piece, and the loop
			// ends after it.
			if (pos == -1) {
				pos = str.length();
				end_find = true;
			}
			// a trailing '\r' before the separator is not part of the piece
			int end = pos > 0 && str.charAt(pos - 1) == '\r' ? pos - 1 : pos;
			String temp = str.substring(init, end).trim();
			if (!temp.equals(""))
				vec.addElement(temp);
			init = pos + 1;
		}
		String[] ret = new String[vec.size()];
		vec.copyInto(ret);
		return ret;
	}

	/**
	 * When isSpring is set, the map and group_move both move 268 units left over 0.86 s with a
	 * pow2Out ease. The flag is cleared first, so repeated calls during the slide do nothing.
	 */
	public static void spring() {
		if (isSpring
				|| role.getName().equals("jump_down") && role.getName().equals("jump2_down")) {
			isSpring = false;
			MoveByAction move = Actions.moveBy(-268.0f, 0, 0.86f, Interpolation.pow2Out);
			rankMap.addAction(move);

			MoveByAction move1 = Actions.moveBy(-268.0f, 0, 0.86f, Interpolation.pow2Out);
			group_move.addAction(move1);

			// Every child of map group 1 is cast to MyPoolSprite, so any other actor type in that
			// group would throw here.
			SnapshotArray<Actor> actorArr = rankMap.getGroup(1).getChildren();
			for (int i = 0; i < actorArr.size; i++) {
				MyPoolSprite sprite = (MyPoolSprite) actorArr.get(i);
				switch (sprite.getFlag()) {
				case 9:
				case 11:
				case 16:
					// Flags 9, 11 and 16 move 268 right inside a map moving 268 left, so they stay
					// fixed on screen while the rest of the map slides.
					sprite.addAction(Actions.moveBy(268.0f, 0, 0.86f, Interpolation.pow2Out));
					break;
				default:
					break;
				}
			}
		}
	}

	// 提交
	private void subRequest() {
		// Every path ends in MyMainMenu.removeWait(), and every path except success also shows a
		// hint.
		if (!MySwitch.isNetwork) {
			MyMainMenu.removeWait();
			MyMainMenu.hint("未连接网络", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
		} else {
			if (MyMainMenu.sessionID != 0) {
				int userId = MyData.gameData.getUserId();
				long sessionId = MyMainMenu.sessionID;
				// Submits the higher of this run's score and the stored best; for example, a score
				// of 120 against a best of 150 submits 150.
				int clips = socreNumber.getNum() > MyData.gameData.getMyPwsScore() ? socreNumber.getNum()
						: MyData.gameData.getMyPwsScore();

				HttpClient.sendRequest(new SubmitRequest(userId, sessionId, clips) {
					@Override
					public void responseHandle(int code, long serverTime) {
						MyMainMenu.removeWait();
						pwsServerTime = serverTime;
						// Bests change only after the server responds. The distance compared is
						// distance plus lastJourney, and record slot 0 is rewritten so the new
						// bests persist.
						MyData.gameData.setMyPwsScore(Math.max(socreNumber.getNum(), MyData.gameData.getMyPwsScore()));
						MyData.gameData
								.setMyPwsDistance(Math.max(distance + lastJourney, MyData.gameData.getMyPwsDistance()));
						GRecord.writeRecord(0, MyData.gameData);
						initShangchuan();
					}

					@Override
					public void failed(int errorCode) {
						MyMainMenu.removeWait();
						MyMainMenu.hint("上传失败", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
					}
				}, "203.0.113.10:9999", 10000);
			} else {
				MyMainMenu.removeWait();
				MyMainMenu.hint("上传失败", MyLoadAssets.tipsFont, new Color(1, 1, 1, 1), 60);
			}
		}
	}

	private void teach(boolean isSkip) {
		// The first step creates groupex on the ui layer and a full-screen actorBg that blocks
		// touches while hint "01" is shown.
		if (runOverX == 0 && !isAddTeach1) {
			groupex = new GGroupEx();
			GStage.addToLayer(GLayer.ui, groupex);

			actorBg = new Actor();
			isAddTeach1 = true;
			setPause(true);
			mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			t1 = new MyImage(teachAtlas.findRegion("01"), 424, 240, 4);
			actorBg.setBounds(0, 0, 848, 480);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(actorBg);
			// touchDown returns true so the listener also receives touchUp. On release only the
			// image and overlay go; actorBg stays in groupex with its listeners cleared until the
			// fifth step removes it.
			actorBg.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					setPause(false);
					actorBg.clear();
				}
			});

		}
		// The second step reassigns the mengban and t1 fields and puts a 110x110 touch zone over
		// the image drawn at (30,370).
		if (runOverX >= 1534 && !isAddTeach2) {
			isAddTeach2 = true;
			setPause(true);
			mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			t1 = new MyImage(teachAtlas.findRegion("02"), 424, 240, 4);
			final MyImage jiantou = new MyImage(teachAtlas.findRegion("06"), 38, 200, 0);

			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("056"), 30, 370, 0);
			final Actor actor = new Actor();
			actor.setBounds(30, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					groupex.removeActor(jiantou);
					groupex.removeActor(chan);
					setPause(false);
					// Pressing resumes play with squatPressedIndex at 1, and releasing sets it
					// back to 0, so the squat lasts as long as the finger is down.
					squatPressedIndex = 1;
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					squatPressedIndex = 0;
					actor.remove();
					actor.clear();
				}
			});
		}
		// The steps at 2495 and 3703 repeat the same jump lesson at (705,370). Their locals shadow
		// the fields, so the second step's mengban and t1 are left untouched.
		if (runOverX >= 2495 && !isAddTeach3) {
			isAddTeach3 = true;
			setPause(true);
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			final MyImage t1 = new MyImage(teachAtlas.findRegion("03"), 424, 240, 4);
			final MyImage jiantou = new MyImage(teachAtlas.findRegion("06"), 705, 200, 0);

			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("054"), 705, 370, 0);
			final Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					groupex.removeActor(jiantou);
					groupex.removeActor(chan);
					setPause(false);
					// The tap itself performs the jump as play resumes.
					role.toJump();
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					actor.remove();
					actor.clear();
				}
			});

		}
		if (runOverX >= 3703 && !isAddTeach4) {
			isAddTeach4 = true;
			setPause(true);
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			final MyImage t1 = new MyImage(teachAtlas.findRegion("03"), 424, 240, 4);
			final MyImage jiantou = new MyImage(teachAtlas.findRegion("06"), 705, 200, 0);

			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("054"), 705, 370, 0);
			final Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					groupex.removeActor(jiantou);
					groupex.removeActor(chan);
					setPause(false);
					role.toJump();
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					actor.remove();
					actor.clear();
				}
			});

		}
		// The fifth step shows hint "04" with a bouncing arrow over the right-hand touch zone.
		if (runOverX >= 3830 && !isAddTeach5) {
			isAddTeach5 = true;
			setPause(true);
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			final MyImage t1 = new MyImage(teachAtlas.findRegion("04"), 424, 240, 4);
			MyImage jiantou1 = new MyImage(teachAtlas.findRegion("06"), 705, 200, 0);
			final MyImage jiantou2 = new MyImage(teachAtlas.findRegion("06"), 38, 200, 0);
			final MyImage chan = new MyImage(mapObjectsAtlas.findRegion("054"), 705, 370, 0);
			// Each arrow bobs 5 units up over 0.3 s and back over 0.1 s, repeating without end.
			// Separate action objects are needed because an Action runs on one actor at a time.
			MoveByAction up = Actions.moveBy(0, 5, 0.3f);
			MoveByAction down = Actions.moveBy(0, -5, 0.1f);
			MoveByAction move2 = Actions.moveBy(0, 5, 0.3f);
			MoveByAction move3 = Actions.moveBy(0, -5, 0.1f);
			jiantou1.addAction(Actions.repeat(-1, Actions.sequence(up, down)));
			jiantou2.addAction(Actions.repeat(-1, Actions.sequence(move2, move3)));
			final Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			groupex.addActor(mengban);
			groupex.addActor(t1);
			groupex.addActor(jiantou1);
			groupex.addActor(chan);
			groupex.addActor(actor);
			actor.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					groupex.removeActor(t1);
					groupex.removeActor(mengban);
					// jiantou2 is added rather than removed, so the left arrow appears once the
					// jump is taken and stays until groupex is cleared.
					groupex.addActor(jiantou2);
					groupex.removeActor(chan);
					setPause(false);
					role.toJump();
					groupex.removeActor(actor);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Release also removes the full-screen actorBg left from the first step.
					actorBg.remove();
					actorBg.clear();
					actor.remove();
					actor.clear();
				}
			});
			// Places a flag sprite at x 9400 in map group 1, the group whose children spring()
			// casts to MyPoolSprite.
			MyPoolSprite flag = MyPoolSprite.getInstance("mapObjects", "flag", 9400, 416, null, 100);
			rankMap.getGroup(1).addActor(flag);

		}
		// The final step pauses on hint "3" with two buttons: "048" restarts the rank screen and
		// "047" finishes the tutorial.
		if (runOverX >= 9130 && !isAddTeach6) {
			isAddTeach6 = true;
			setPause(true);
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);
			MyImage t1 = new MyImage(teachAtlas.findRegion("3"), 424, 190, 4);
			MyImgButton actor1 = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("048"),
					MyMainMenu.anniuAtlas.findRegion("048"), 130, 400, "actor1", 0, false);
			MyImgButton actor2 = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("047"),
					MyMainMenu.anniuAtlas.findRegion("047"), 512, 400, "actor2", 0, false);
			groupex.addActor(mengban);
			particle_petbj.create(424, 190, groupex);
			groupex.addActor(t1);
			groupex.addActor(actor1);
			groupex.addActor(actor2);
			// The particles live in a separate group on the most layer, so groupex.clear() in
			// actor2's release does not remove them.
			GEffectGroup group = new GEffectGroup();
			GStage.addToLayer(GLayer.most, group);
			MyMainMenu.particle_ui_xinshou1.create(674, 290, group);
			MyMainMenu.particle_ui_xinshou1.create(174, 190, group);
			actor1.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					setPause(false);
					GStage.clearAllLayers();
					setRankStatus(1);
					setScreen(GMain.rank);
				}
			});
			actor2.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					groupex.clear();
					setPause(false);
					MyMainMenu.isTeach = false;

					// unlock[0] still at 0 marks a first completion. The completion event is
					// reported unless the tutorial was skipped or statistics are off, and
					// modelType becomes 1; otherwise it becomes 0.
					if (MyData.gameData.getUnlock()[0] == 0) {
						if (!isSkip && MySwitch.isStatistics) {
							GMain.payInter.updateSpend("4_3_新手_新手完成");
						}
						MyMainMenu.modelType = 1;
					} else {
						MyMainMenu.modelType = 0;
					}

					// Unlocking and setTeach(true) come after the branch above, which needs the
					// old unlock value.
					MyData.gameData.getUnlock()[0] = 1;
					MyMainMenu.saveMedalData(0, 0);
					MyData.gameData.setTeach(true);
					setScreen(GMain.loadMenu);
				}
			});
		}
		// Until the final step, every call re-adds the skip button. clear() first drops its old
		// listeners and actions so skip is never attached twice, and addActor moves it back to the
		// top of groupex.
		if (!isAddTeach6) {
			if (skipbtn == null) {
				skipbtn = new MyImgButton(teachAtlas.findRegion("07"), teachAtlas.findRegion("07"), 848,
						0, "skipbtn", 2);
			} else {
				skipbtn.clear();
			}
			skipbtn.addListener(skip);
			groupex.addActor(skipbtn);
		}
	}

	/**
	 * Shows panel "68" at (77,374) through MyMainMenu.teach. touchDown plays the button sound and
	 * returns true so touchUp is delivered.
	 */
	private void teachRankGoOn() {
		InputListener listener = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GStage.removeActor(GLayer.top, MyMainMenu.teach);
				MyMainMenu.teach.remove();
				Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						// isRankOver picks the path: a finished run is recorded and the lottery
						// opens. Otherwise play resumes and the screen returns to the menu with
						// index, rankId and isRankOver reset.
						if (isRankOver) {
							gameOverRecord();
							initLottery();
						} else {
							setPause(false);
							index = 0;
							MyMainMenu.rankId = 0;
							setScreen(GMain.loadMenu);
							isRankOver = false;
						}
						// Unloads the statistics atlas, then removes and clears the faded group,
						// so this runs once per panel.
						GAssetsManager.unloadTextureAtlas("statistics.pack");

						plotBattlefieldGroup.remove();
						plotBattlefieldGroup.clear();
						return true;
					}
				});
				// The fade to alpha 0 over 0.5 s completes before the simple action runs, so the
				// screen change happens only after the panel has faded.
				plotBattlefieldGroup.addAction(Actions.sequence(Actions.alpha(0, 0.5f), action));
				MyMainMenu.teach.clear();
			}
		};
		MyMainMenu.teach(plotBattlefieldAtlas, "68", 77, 374, listener);
	}

	private void teachRush() {
		// Pauses play and dims the screen on the top layer until the yes button is released.
		setPause(true);
		final GShapeSprite mengban;
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.top, mengban);

		final Group titleGroup = new Group();
		MyImage title = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 240, 4);

		MyImage jieshaokuang = new MyImage(MyMainMenu.publicAtlas.findRegion("004"), 424, 82, 4);

		MyImage rushIcon = new MyImage(MyMainMenu.publicAtlas.findRegion("042"), 368, 268, 4);
		Label tips = new Label("快捷冲刺可以使角色立即冲刺，\n通关、刷分、PK必备神器！~~",
				new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(Color.PURPLE)));
		Label tips1 = new Label("每次花费10  使用（本次教学免费）",
				new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(Color.PURPLE)));
		tips.setPosition(292, 168);
		// Positions tips1 relative to the width of tips, 25 units left of centring on 424; if tips
		// were 264 wide, x would be 424 - 132 - 25 = 267.
		tips1.setPosition(424 - tips.getWidth() / 2 - 25, 260);

		MyImage hand = new MyImage(MyMainMenu.publicAtlas.findRegion("037"), 710, 280, 4);
		MyImgButton yes = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"),
				MyMainMenu.anniuAtlas.findRegion("001"), 356, 336, "yes", 0);
		yes.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GStage.removeActor(GLayer.top, titleGroup);
				GStage.removeActor(GLayer.top, mengban);
				// Releasing yes removes the panel and overlay, runs the rush with argument 4 and
				// resumes play; the tip text says this tutorial use is free.
				eatItem_rush(4);
				setPause(false);
			}
		});

		// Later additions draw above earlier ones, so the frame, yes button, rush icon and hand
		// sit over the particles created just before them.
		titleGroup.addActor(title);
		titleGroup.addActor(tips);
		titleGroup.addActor(tips1);
		chongcianniu.create(228, 178, titleGroup);

		titleGroup.addActor(jieshaokuang);
		titleGroup.addActor(yes);
		titleGroup.addActor(rushIcon);
		titleGroup.addActor(hand);
		GStage.addToLayer(GLayer.top, titleGroup);
	}
}
