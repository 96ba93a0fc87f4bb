/*
 * Builds a seven-row leaderboard around the player's standing, plus an animated rank-gain overlay,
 * as children of this scene2d Group. A stored score becomes a 0-based rank from 0 to 5000 through
 * piecewise linear bands, with one set for the rise board and one for the challenge board. The
 * neighbouring ranks and their scores then come from the inverse of those bands. The constructor
 * loads assets and player data, then shows the board directly or, when the ranking-change flag is
 * set and the rank improved, shows it under an overlay that counts the old rank to the new one.
 * Neighbour names, head keys and random offsets live in static MyMainMenu arrays, so they outlive
 * each instance.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.action.exAction.GSimpleAction.GActInterface;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GetName;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;

import java.util.Random;

/**
 * bool_Rank is static, so the last chosen tab carries into the next instance unless quitting or
 * initZiYuan sets it again.
 */
public class RankingListGroup extends Group {
	// 是否显示上升排行(否则显示闯关排行)
	static boolean bool_Rank = true;
	private TextureAtlas rankLisTextureAtlas, changeRankLisTextureAtlas;
	/**
	 * Static, yet reassigned by every construction through initZiYuan.
	 */
	private static BitmapFont rankListFont;
	// 玩家名字
	private String MyName;
	// 获取数据表中的怪物数和闯关数
	// 旧的闯关排行和上升排行记录
	private int myRankScore, myChallScore, rankPM, challPM;
	// myRankNum我的排行名次 maxRankNum:排行榜的人数
	private int myRankNum, peopleNum = 7, myRankListLocation = 0,maxRankNum = 5000;
	/**
	 * Scores at or above these caps map straight to rank 0. They match where the last band reaches
	 * zero: 3985200 / 34852 truncates to 114, and 114 - 114 = 0.
	 */
	private int maxScore_rank = 9682300, maxScore_chall = 3985200;
	/**
	 * eachSpace is the vertical step between rows, so row i is drawn at a base y plus i * 48.
	 */
	private final int space = 132, eachSpace = 48;
	/**
	 * Index i is the screen row, 0 to peopleNum - 1. Both arrays are refilled by
	 * arrangedList_chall or arrangedList_rank before each draw.
	 */
	private int[] recordScore = new int[peopleNum];
	private int[] recordRankList = new int[peopleNum];
	// 上升之前我的排名和排名
	private int myNum = 0, myChangeNum = 0;
	/**
	 * Replaced by a fresh Group on every call to rankListShow, including each tab switch.
	 */
	private Group rankListGroup;

	// 更新当前排名的显示(闯关模式) myRankListLocation:我在排行表中的位置
	private void arrangedList_chall(int myChallScore_rank) {
		// 更新7个人的排行数字和分数
		for (int i = 0; i < peopleNum; i++) {
			// 记录数据
			recordRankList[i] = myRankNum - myRankListLocation + i;
			// 排行分数
			if (i > myRankListLocation) {
				// Rows after the player's row pick their band by their own rank but evaluate the
				// formula at the preceding row's rank, less the row's random offset. Example:
				// myRankNum 4500 in row 3 gives row 4 rank 4501 and score (5250 - 4500) * 20 =
				// 15000 minus num_random[4].
				if (recordRankList[i] <= 5000 && recordRankList[i] >= 4800) {
					recordScore[i] = (int) ((5046.5 - recordRankList[i - 1]) * 4056 / 100);
				} else if (recordRankList[i] < 4800 && recordRankList[i] >= 4000) {
					recordScore[i] = ((5250 - recordRankList[i - 1]) * 20 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 4000 && recordRankList[i] >= 3000) {
					recordScore[i] = (4714 - recordRankList[i - 1]) * 35 - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 3000 && recordRankList[i] >= 2000) {
					recordScore[i] = ((4500 - recordRankList[i - 1]) * 40 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 2000 && recordRankList[i] >= 1000) {
					recordScore[i] = ((3000 - recordRankList[i - 1]) * 100 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 1000 && recordRankList[i] >= 100) {
					recordScore[i] = (1600 - recordRankList[i - 1]) * 1000 / 3 - MyMainMenu.num_random[i];
				} else {
					recordScore[i] = (114 - recordRankList[i - 1]) * 34852 - MyMainMenu.num_random[i];
				}
			} else {
				// 我前面一名的随机值清零
				if (myRankListLocation > 0) {
					// Zeroes the shared offset of the row just above the player, so that row shows
					// the exact band value. The zero stays in MyMainMenu.num_random until
					// changeName refills it.
					MyMainMenu.num_random[myRankListLocation - 1] = 0;
				}
				// Rows up to and including the player's use their own rank. For example, rank 4497
				// gives (5250 - 4497) * 20 = 15060 in the 4000 to 4799 band, which here takes no
				// random offset.
				if (recordRankList[i] <= 5000 && recordRankList[i] >= 4800) {
					recordScore[i] = (int) ((5046.5 - recordRankList[i]) * 4056 / 100 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 4800 && recordRankList[i] >= 4000) {
					recordScore[i] = (5250 - recordRankList[i]) * 20;
				} else if (recordRankList[i] < 4000 && recordRankList[i] >= 3000) {
					recordScore[i] = ((4714 - recordRankList[i]) * 35 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 3000 && recordRankList[i] >= 2000) {
					recordScore[i] = ((4500 - recordRankList[i]) * 40 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 2000 && recordRankList[i] >= 1000) {
					recordScore[i] = ((3000 - recordRankList[i]) * 100 - MyMainMenu.num_random[i]);
				} else if (recordRankList[i] < 1000 && recordRankList[i] >= 100) {
					recordScore[i] = (1600 - recordRankList[i]) * 1000 / 3 - MyMainMenu.num_random[i];
				} else {
					recordScore[i] = (114 - recordRankList[i]) * 34852 - MyMainMenu.num_random[i];
				}
			}

			// The band value computed for the player's row is discarded and replaced by the real
			// score and name, written into the same shared array that rankListShowRank reads.
			if (i == myRankListLocation) {
				recordRankList[i] = myRankNum;
				recordScore[i] = myChallScore_rank;
				MyMainMenu.chanllName[i] = MyName;
			}
		}
	}

	// 更新当前排名的显示(上升模式) myRankListLocation:我在排行表中的位置
	private void arrangedList_rank(int myRankScore_rank) {
		// 更新7个人的排行数字和分数
		for (int i = 0; i < peopleNum; i++) {
			// 记录数据
			recordRankList[i] = myRankNum - myRankListLocation + i;
			// 排行分数
			if (i > myRankListLocation) {
				// Rise-board bands, each the inverse of a band in changeMyRankNum_rank. As on the
				// challenge board, rows after the player use the preceding row's rank.
				if (recordRankList[i] >= 4900) {
					recordScore[i] = (5900 - recordRankList[i - 1]) * 10 - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 4900 && recordRankList[i] >= 3200) {
					recordScore[i] = (int) ((5021 - recordRankList[i - 1]) * 1400 / 17) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 3200 && recordRankList[i] >= 2200) {
					recordScore[i] = ((4082 - recordRankList[i - 1]) * 170) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 2200 && recordRankList[i] >= 1000) {
					recordScore[i] = ((int) ((2862 - recordRankList[i - 1]) * 1450 / 3)) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 1000 && recordRankList[i] >= 300) {
					recordScore[i] = ((1450 - recordRankList[i - 1]) * 2000) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 300 && recordRankList[i] >= 100) {
					recordScore[i] = ((653 - recordRankList[i - 1]) * 6500) - MyMainMenu.num_random[i];
				} else {
					recordScore[i] = ((159 - recordRankList[i - 1]) * 60823) - MyMainMenu.num_random[i];
				}
			} else {
				if (myRankListLocation > 0) {
					MyMainMenu.num_random[myRankListLocation - 1] = 0;
				}
				// Example: rank 4414 falls in the 3200 to 4899 band and gives 607 * 1400 / 17 =
				// 49988 in int arithmetic, minus that row's offset.
				if (recordRankList[i] >= 4900) {
					recordScore[i] = ((5900 - recordRankList[i]) * 10) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 4900 && recordRankList[i] >= 3200) {
					recordScore[i] = (int) ((5021 - recordRankList[i]) * 1400 / 17) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 3200 && recordRankList[i] >= 2200) {
					recordScore[i] = (4082 - recordRankList[i]) * 170 - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 2200 && recordRankList[i] >= 1000) {
					recordScore[i] = ((int) ((2862 - recordRankList[i]) * 1450 / 3)) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 1000 && recordRankList[i] >= 300) {
					recordScore[i] = ((1450 - recordRankList[i]) * 2000) - MyMainMenu.num_random[i];
				} else if (recordRankList[i] < 300 && recordRankList[i] >= 100) {
					recordScore[i] = ((653 - recordRankList[i]) * 6500) - MyMainMenu.num_random[i];
				} else {
					recordScore[i] = ((159 - recordRankList[i]) * 60823) - MyMainMenu.num_random[i];
				}
			}

			// Same overwrite as the challenge board, but into recordName.
			if (i == myRankListLocation) {
				recordRankList[i] = myRankNum;
				recordScore[i] = myRankScore_rank;
				MyMainMenu.recordName[i] = MyName;
			}
		}
	}

	// 改变我的排名(闯关模式)
	private void changeMyRankNum_chall(int myChallScore) {
		// 得到新的我的名字和排名
		if (myChallScore > 0) {
			// At or above the cap the player is first, with rank 0 in row 0, so the window shows
			// ranks 0 to 6.
			if (myChallScore >= maxScore_chall) {
				myRankListLocation = 0;
				myRankNum = 0;
			} else {
				double rank_chall = 0;
				// Each band inverts a score band into a rank with int division. Only the first
				// band adds 5046.5, so only it leaves a fraction. Example: 5000 gives -500000 /
				// 4056 = -123 (Java truncates toward zero), plus 5046.5 gives 4923.5.
				if (myChallScore <= 10000 && myChallScore > 0) {
					rank_chall = -myChallScore * 100 / 4056 + 5046.5;
				} else if (myChallScore <= 25000 && myChallScore > 10000) {
					rank_chall = -myChallScore / 20 + 5250;
				} else if (myChallScore <= 60000 && myChallScore > 25000) {
					rank_chall = -myChallScore / 35 + 4714;
				} else if (myChallScore <= 100000 && myChallScore > 60000) {
					rank_chall = -myChallScore / 40 + 4500;
				} else if (myChallScore <= 200000 && myChallScore > 100000) {
					rank_chall = -myChallScore / 100 + 3000;
				} else if (myChallScore <= 500000 && myChallScore > 200000) {
					rank_chall = -myChallScore * 3 / 1000 + 1600;
				} else {
					rank_chall = -myChallScore / 34852 + 114;
				}
				// Very high scores just under the cap can push a band below zero, so the rank is
				// floored at 0.
				if (rank_chall < 0) {
					rank_chall = 0;
				}
				// Rounds any fraction up: 4923.5 becomes myRankNum 4924, which is shown as 4925
				// because the display adds 1.
				if (rank_chall % 1 == 0) {
					myRankNum = (int) rank_chall;
				} else {
					myRankNum = (int) rank_chall + 1;
				}

				// 评级我的位置
				if (myRankNum >= maxRankNum) {
					// Row placement keeps all seven ranks inside 0 to 5000. The player normally
					// sits in row 3. Near the top the row equals the rank, and near the bottom the
					// row moves down so the last row is exactly 5000.
					myRankListLocation = peopleNum - 1;
					myRankNum = maxRankNum;
				} else if ((maxRankNum - myRankNum) < 3) {
					// Example: myRankNum 4999 gives row 6 - 1 = 5, so the rows hold ranks 4994 to
					// 5000.
					myRankListLocation = peopleNum - 1 - (maxRankNum - myRankNum);
				} else if (myRankNum < 3) {
					// Example: myRankNum 2 gives row 2, so row 0 holds rank 0 and the rows cover 0
					// to 6.
					myRankListLocation = myRankNum;
				} else {
					myRankListLocation = 3;
				}
			}
		} else {
			// 最后一名
			myRankNum = maxRankNum;
			// Zero or negative scores mean last place in row 6, which rankListShowRank draws with
			// the no-rank image.
			myRankListLocation = peopleNum - 1;
		}
		// Runs on every path, so the row arrays always match the rank just computed.
		arrangedList_chall(myChallScore);
	}

	// 改变我的排名(上升模式)
	private void changeMyRankNum_rank(int myRankScore) {
		// Rise-board version of changeMyRankNum_chall, with the same row-placement rules.
		if (myRankScore > 0) {
			// 得到新的我的名字和排名
			if (myRankScore >= maxScore_rank) {
				myRankListLocation = 0;
				myRankNum = 0;
			} else {
				float rank_rank = 0;
				if (myRankScore <= 10000 && myRankScore > 0) {
					// Every band here is integer arithmetic stored in a float, so the round-up
					// step never sees a fraction. Scores under 10000 can exceed 5000, e.g. 3000
					// gives 5600, which the clamp below turns into 5000. Another example: 50000
					// gives -850000 / 1400 = -607, so rank 4414.
					rank_rank = -myRankScore / 10 + 5900;
				} else if (myRankScore <= 150000 && myRankScore > 10000) {
					rank_rank = -myRankScore * 17 / 1400 + 5021;
				} else if (myRankScore <= 320000 && myRankScore > 150000) {
					rank_rank = -myRankScore / 170 + 4082;
				} else if (myRankScore <= 900000 && myRankScore > 320000) {
					rank_rank = -myRankScore * 3 / 1450 + 2862;
				} else if (myRankScore <= 2300000 && myRankScore > 900000) {
					rank_rank = -myRankScore / 2000 + 1450;
				} else if (myRankScore <= 3600000 && myRankScore > 2300000) {
					rank_rank = -myRankScore / 6500 + 653;
				} else {
					rank_rank = -myRankScore / 60823 + 159;
				}
				if (rank_rank < 0) {
					rank_rank = 0;
				}
				if (rank_rank % 1 == 0) {
					myRankNum = (int) rank_rank;
				} else {
					myRankNum = (int) rank_rank + 1;
				}

				// 评级我的位置
				if (myRankNum >= maxRankNum) {
					// Same clamp and row rules as the challenge board; a score of 3000 ends in row
					// 6 at rank 5000.
					myRankListLocation = peopleNum - 1;
					myRankNum = maxRankNum;
				} else if ((maxRankNum - myRankNum) < 3) {
					myRankListLocation = peopleNum - 1 - (maxRankNum - myRankNum);
				} else if (myRankNum < 3) {
					myRankListLocation = myRankNum;
				} else {
					myRankListLocation = 3;
				}
			}
		} else {
			// 最后一名
			myRankNum = maxRankNum;
			// Zero or negative scores mean last place in row 6.
			myRankListLocation = peopleNum - 1;
		}
		// Fills the rows from the rank just set.
		arrangedList_rank(myRankScore);
	}

	// 随机生成名字并赋值给传入进来的变量
	private void changeName(String[] Name) {
		// Refills all seven names of one board. The head keys and random offsets are single arrays
		// shared by both boards, so refilling either board also changes the other board's heads
		// and offsets.
		for (int i = 0; i < peopleNum; i++) {
			MyMainMenu.atmHeadImgs[i] = "c" + GTools.getRandom(1, 8);
			Random r = new Random();
			String name = "";
			// nextInt(10) > 5 holds for 6 to 9, so about 4 in 10 names come from getUserName and 6
			// in 10 from getName.
			if (r.nextInt(10) > 5) {
				name = GetName.getUserName();
			} else {
				name = GetName.getName();
			}
			// An offset from 0 to 9, subtracted from neighbour scores in the arrangedList methods.
			MyMainMenu.num_random[i] = r.nextInt(10);
			Name[i] = name;
		}

	}

	// 数字改变的动作(number1,开始值,结束值,时间)
	private Action changeNumAction(final MyNumber number1_change,
			final int beginNum_change, final int endNum_change, final float time) {
		// Builds a per-frame action that moves a number linearly from begin to end over time
		// seconds.
		return GSimpleAction.simpleAction(new GActInterface() {
			float runTime = 0;
			int cha = endNum_change - beginNum_change;

			@Override
			public boolean run(float delta, Actor actor) {
				runTime += delta;
				// Once time has passed, it snaps to the exact end value and returns true, so the
				// next action in a sequence can start.
				if (runTime >= time) {
					number1_change.setNum(endNum_change);
					return true;
				} else {
					// Example: counting 100 to 40 over 2 s, at 0.5 s the value is 100 + (-60 *
					// 0.5) / 2 = 85.
					int nowNum = (int) (beginNum_change + (cha * runTime)
							/ time);
					number1_change.setNum(nowNum);
					// The tick sound replays every frame while counting, at volume 0.2. The topa
					// action in changeRankList sets it back to 1.0.
					GSound.playSound("rankup.ogg");
					GSound.setSoundVolume(0.2f);
				}
				return false;
			}
		});
	}

	// 排行榜显示,点击切换上升排行和闯关排行
	private void rankListShow(final boolean bool_quit) {
		// Builds the board frame, the two tab highlights and two invisible hit areas, then hands
		// off to rankListShowRank for the rows.
		MyImage chall_bg = new MyImage(changeRankLisTextureAtlas.findRegion("13"), 0, 0, 0);
		chall_bg.setTouchable(Touchable.enabled);
		final MyImage chall_bar_choose = new MyImage(rankLisTextureAtlas.findRegion("2"), 423 - 338.5f, 10 + 3, 0);
		Actor bar_choose = new Actor();
		final MyImage rank_bar_choose = new MyImage(rankLisTextureAtlas.findRegion("3"), 423 - 338.5f, 10 + 3, 0);
		Actor bar_choose2 = new Actor();
		rankListGroup = new Group();
		rankListGroup.addActor(chall_bg);
		rankListGroup.addActor(chall_bar_choose);
		rankListGroup.addActor(rank_bar_choose);
		// Both hit areas are plain Actors with bounds only; their listeners carry the tab
		// switching.
		bar_choose.setBounds(530 - 206, 66 - 33, 209, 27);
		rankListGroup.addActor(bar_choose);
		bar_choose2.setBounds(210 - 107, 68 - 33, 209, 27);
		rankListGroup.addActor(bar_choose2);
		// bool_Rank chooses which highlight and which hit area are visible, and which score and
		// name array are drawn. The visible hit area switches to the other board.
		if (bool_Rank) {
			chall_bar_choose.setVisible(true);
			rank_bar_choose.setVisible(false);
			bar_choose.setVisible(true);
			bar_choose2.setVisible(false);
			rankListShowRank(myRankScore, MyMainMenu.recordName, true,
					bool_quit);
		} else {
			chall_bar_choose.setVisible(false);
			rank_bar_choose.setVisible(true);
			bar_choose.setVisible(false);
			bar_choose2.setVisible(true);
			rankListShowRank(myChallScore, MyMainMenu.chanllName, false,
					bool_quit);
		}

		bar_choose.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Switches to the challenge board and rebuilds. clear() empties the current group
				// first, and bool_quit is passed on so quitting behaves the same.
				bool_Rank = false;
				rankListGroup.clear();
				rankListShow(bool_quit);
			}
		});
		bar_choose2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Switches back to the rise board using the same rebuild.
				bool_Rank = true;
				rankListGroup.clear();
				rankListShow(bool_quit);
				GSound.playSound("u_btn_click.ogg");
			}
		});
	}

	// 排行榜显示(MyRank) 只显示最接近我的前三个和后三个玩家,
	// isRank:是否是上升榜(true) Name:榜上的名字
	// Score:玩家的排名分数 bool_quit:退出时是否先将榜单下移
	private void rankListShowRank(int Score, String[] Name, boolean isRank,
			final boolean bool_quit) {
		// Recomputes the rank and fills both row arrays before any row is drawn.
		if (isRank) {
			changeMyRankNum_rank(Score);
		} else {
			changeMyRankNum_chall(Score);
		}
		MyImage rank_num = new MyImage(rankLisTextureAtlas.findRegion("1"), 425 + 4, 283 - 3,
				4);
		rank_num.setTouchable(Touchable.enabled);
		rankListGroup.addActor(rank_num);
		for (int i = 0; i < peopleNum; i++) {
			// Neighbour rows use the plain background, a white name and the shared random head for
			// that row.
			if (i != myRankListLocation) {
				// 背景
				MyImage record_bg = new MyImage(
						rankLisTextureAtlas.findRegion("10"), 423 - 303,
						110 + i * eachSpace, 0);
				//名次
				MyNumber record_num_rank_new = new MyNumber(
						MyMainMenu.publicAtlas.findRegion("11"), 423 - 233,
						138 + i * eachSpace, 4, -2, recordRankList[i] + 1, 10);
				// 前三名的奖牌
				MyImage record_Medal = null;
				// Ranks 0 to 2 get medal region "03", "04" or "05" in place of the number.
				// Otherwise the number is shown as rank + 1.
				if (recordRankList[i] < 3) {
					record_Medal = new MyImage(
							rankLisTextureAtlas.findRegion("0"
									+ (recordRankList[i] + 3)), 423 - 233,
							135 + i * eachSpace,
							4);
				}
				//名字
				Label record_name = new Label(Name[i],
						new Label.LabelStyle(rankListFont, new Color(255, 255,
								255, 1)));
				record_name.setPosition(577 - 242, 118 + i * eachSpace);
				//分数
				MyNumber record_num_Score = new MyNumber(
						MyMainMenu.publicAtlas.findRegion("12"), 655,
						132 + i * eachSpace,
						4, -8,
						recordScore[i], 10);

				// The head key comes from MyMainMenu.atmHeadImgs[i], which changeName filled.
				MyImage showatm = new MyImage(
						MyMainMenu.pkheadAtlas.findRegion(MyMainMenu.atmHeadImgs[i]),
						245, 117 + i * eachSpace,
						0);
				rankListGroup.addActor(record_bg);
				rankListGroup.addActor(showatm);
				if (recordRankList[i] < 3) {
					rankListGroup.addActor(record_Medal);
				} else {
					rankListGroup.addActor(record_num_rank_new);
				}
				rankListGroup.addActor(record_name);
				rankListGroup.addActor(record_num_Score);
			} else {
				// 我的背景

				MyImage record_bgMe2 = new MyImage(
						rankLisTextureAtlas.findRegion("09"), 423 - 303,
						110 + i * eachSpace, 0);// 金牌,排行,姓名,分数
				// 名次
				MyNumber record_num_rank_new = new MyNumber(
						MyMainMenu.publicAtlas.findRegion("11"), 423 - 233,
						138 + i * eachSpace, 4, -2, recordRankList[i] + 1,
						10);
				// 前三名的奖牌
				MyImage record_Medal = null;
				if (recordRankList[i] < 3) {
					record_Medal = new MyImage(
							rankLisTextureAtlas.findRegion("0"
									+ (recordRankList[i] + 3)), 423 - 233,
							135 + i * eachSpace,
							4);
				}
				// 名字
				Label record_name = new Label(Name[i],
						new Label.LabelStyle(rankListFont, new Color(255, 255,
								0, 1)));
				// The player's name label built above is yellow, because Color clamps 255 to 1,
				// which marks this row.
				record_name.setPosition(577 - 242, 118 + i * eachSpace);
				//分数
				MyNumber record_num_Score = new MyNumber(
						MyMainMenu.publicAtlas.findRegion("12"), 655,
						132 + i * eachSpace,
						4, -8,
						recordScore[i], 10);
				// The player's own head is "c" plus the saved head id + 1; changeRankList uses the
				// same id with an "a" prefix.
				MyImage showatm = new MyImage(
						MyMainMenu.pkheadAtlas.findRegion("c"
								+ (MyData.gameData.getPlayerHeadId() + 1)),
						245, 117 + i * eachSpace,
						0);
				rankListGroup.addActor(record_bgMe2);
				rankListGroup.addActor(showatm);
				if (recordRankList[i] < 3) {
					// Row 6 is only reached when myRankNum equals maxRankNum, so last place shows
					// the no-rank image rather than 5001.
					rankListGroup.addActor(record_Medal);
				} else if (myRankListLocation == 6) {
					// 本人排在表的最后一行--“无名次”
					MyImage myNoFameImg = new MyImage(
							rankLisTextureAtlas.findRegion("13"),
							423 - 233, 135 + i * eachSpace,
							4); // 无名次
					rankListGroup.addActor(myNoFameImg);
				} else {
					rankListGroup.addActor(record_num_rank_new);
				}
				rankListGroup.addActor(record_name);
				rankListGroup.addActor(record_num_Score);
			}
		}

		final MyImgButton quit = new MyImgButton(
				rankLisTextureAtlas.findRegion("02"),
				rankLisTextureAtlas.findRegion("02"), 425 + 213,
				65, "quit", 0);
		quit.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// In one step, the clear action unloads both atlases, resets bool_Rank to true for
				// the next visit, clears the top layer and calls backToMenu.
				Action clear = null;
				clear = GSimpleAction.simpleAction(new GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						GAssetsManager.unloadTextureAtlas("rankList.pack");
						GAssetsManager.unloadTextureAtlas("changeRankList.pack");
						bool_Rank = true;
						GStage.clearLayer(GLayer.top);
						backToMenu();
						return true;
					}
				});
				// With bool_quit the board first slides 500 units down in 0.2 s. initZiYuan passes
				// false when the rank-gain overlay is shown.
				if (bool_quit) {
					rankListGroup.addAction(Actions.sequence(Actions.moveBy(0, -500, 0.2f), clear));
				} else {
					rankListGroup.addAction(clear);
				}
			}
		});
		rankListGroup.addActor(quit);

		// Attaches the rebuilt board to this Group.
		super.addActor(rankListGroup);
	}

	// 返回mymainmenu开始界面
	public void backToMenu() {
		
	}

	// 排名上升的动画显示
	public void changeRankList(int monsterNumber, String[] name) {
		// Particle effects created up front so the final actions below can spawn them into
		// changeRankListGroup.
		final GParticleSystem topA = new GParticleSystem("topA.px", "particle.pack", 1, 1);
		final GParticleSystem topB = new GParticleSystem("topB.px", "particle.pack", 1, 1);
		final GParticleSystem topC = new GParticleSystem("topC.px", "particle.pack", 1, 1);
		final GParticleSystem topD1 = new GParticleSystem("bombstar.px", "particle.pack", 2, 2);
		final GParticleSystem topD2 = new GParticleSystem("rankup.px", "particle.pack", 1, 1);
		// Recomputes the rank for the current mode, keeps the stored 1-based rank as myNum, then
		// stores and saves the new one (myRankNum + 1) under key 28 or 26. Example: stored 4925
		// and new myRankNum 4413 give rankPM 4414 and a gain of 4925 - 4413 - 1 = 511.
		if (MyMainMenu.modelType == 1) {
			changeMyRankNum_rank(monsterNumber);
			myNum = rankPM;
			rankPM = myRankNum + 1;
			// 修改数据库的上升排行
			MyMainMenu.saveMedalData(28, rankPM);
		} else {
			changeMyRankNum_chall(monsterNumber);
			myNum = challPM;
			challPM = myRankNum + 1;
			// 修改数据库的闯关排行
			MyMainMenu.saveMedalData(26, challPM);
		}
		final Group changeRankListGroup = new Group();
		super.addActor(changeRankListGroup);
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengban.setColor(MyMainMenu.mengBanColor);
		// A full-screen white layer made transparent at once by alpha(0). It is added last, so it
		// sits above everything and catches the tap that skips the count.
		final GShapeSprite mengbanWhite = new GShapeSprite();
		mengbanWhite.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengbanWhite.setColor(new Color(1, 1, 1, 1f));
		mengbanWhite.addAction(Actions.alpha(0));
		Group rankInfoGroup = new Group();
		AtlasRegion region1 = changeRankLisTextureAtlas.findRegion("10");
		MyImage old_rankinfo_bg = new MyImage(region1, 95, 238, 0);
		AtlasRegion region2 = changeRankLisTextureAtlas.findRegion("09");
		final MyImage rankinfo_bg = new MyImage(region2, 264, 170, 4);
		AtlasRegion atmregion = MyMainMenu.pkheadAtlas.findRegion("a"
				+ (MyData.gameData.getPlayerHeadId() + 1));
		MyImage atmimge = new MyImage(atmregion, 138, 285, 0);
		AtlasRegion region3 = changeRankLisTextureAtlas.findRegion("3");
		final MyImage rankinfo_name = new MyImage(region3, 100, 200, 0);
		AtlasRegion region4 = changeRankLisTextureAtlas.findRegion("12");
		 final MyNumber rank_num_old = new MyNumber(region4, rankinfo_name.getX() + rankinfo_name.getWidth(), rankinfo_name.getY() + 5, 0, -2, myNum, 10);
		AtlasRegion region5 = changeRankLisTextureAtlas.findRegion("2");
		final MyNumber rank_num_change = new MyNumber(region5, 414, 56, 0, -10, myChangeNum, 10);
		AtlasRegion region6 = changeRankLisTextureAtlas.findRegion("2");
		// Its value is the gain, but its X and width only set the arrow's first position;
		// rank_num_change is the gain actually shown.
		final MyNumber rank_num_asc = new MyNumber(region6, 384, 16, 0, -10, myNum - myRankNum - 1, 10);
		Label rankinfo_name_num = new Label(MyName,
				new Label.LabelStyle(rankListFont, new Color(255, 255, 255, 1)));
		rankinfo_name_num.setPosition(225, 470 - 180);
		AtlasRegion region7 = changeRankLisTextureAtlas.findRegion("06");
		MyNumber rankinfo_score_num = new MyNumber(region7, 238 + 27, 400 - 70, 0, 0, monsterNumber, 10); 
		rankInfoGroup.addActor(old_rankinfo_bg);
		rankInfoGroup.addActor(rankinfo_bg);
		rankInfoGroup.addActor(rankinfo_name);
		rankInfoGroup.addActor(atmimge);
		rankInfoGroup.addActor(rank_num_old);
		rankInfoGroup.addActor(rankinfo_name_num);
		rankInfoGroup.addActor(rankinfo_score_num);
		rankInfoGroup.setPosition(150, -20);
		// A white flash: fade in 0.2 s, hold 0.1 s, fade out 0.2 s.
		final Action action_clear = GSimpleAction.simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				Action in = Actions.alpha(1, 0.2f);
				Action out = Actions.alpha(0, 0.2f);
				Action ab = Actions.sequence(in, Actions.delay(0.1f, out));
				mengbanWhite.addAction(ab);
				return true;
			}
		});
		//爆炸
		final Action topa = GSimpleAction.simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// Restores full volume after the quiet tick sound. Clearing the white layer's
				// listeners stops a later tap from running topa again.
				GSound.setSoundVolume(1.0f);
				GSound.playSound("cool.ogg");
				mengbanWhite.clearListeners();
				topA.create(249 + 240 - 65, 350 - 130, changeRankListGroup);
				topB.create(249 + 240 - 65, 350 - 130, changeRankListGroup);
				topD1.create(224, 270, changeRankListGroup);
				topD1.create(624, 170, changeRankListGroup);
				// Flashes 1 s after the burst, then removes the whole overlay 0.5 s later.
				changeRankListGroup.addAction(Actions.sequence(Actions.delay(1f, action_clear), Actions.delay(0.5f, Actions.removeActor()))); 
				return true;
			}
		});

		//闪光
		rankinfo_bg.setOrigin(rankinfo_bg.getWidth()/2, rankinfo_bg.getHeight()/2);
		// Five pulses of 0.4 s each take 2 s, matching the rank count below.
		Action _in = Actions.repeat(5, Actions.sequence(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0.2f, 0.2f)), Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f), Actions.alpha(1f, 0.2f))));
		rankinfo_bg.addAction(_in);
		
		// The old rank counts to the new 1-based rank over 2 s, then the burst plays.
		rank_num_old.addAction(Actions.sequence(changeNumAction(rank_num_old, myNum,  myRankNum + 1, 2.0f), topa));
		// The gain counts up from 0 to the number of places gained, in the same 2 s.
		rank_num_change.addAction(changeNumAction(rank_num_change, 0, myNum - myRankNum - 1, 2.0f));
		AtlasRegion region8 = changeRankLisTextureAtlas.findRegion("01");
		final MyImage rank_font = new MyImage(region8, 220, 50, 0);
		AtlasRegion region9 = changeRankLisTextureAtlas.findRegion("1");
		//上升
		final MyImage rank_asc = new MyImage(region9, rank_num_asc.getX() + rank_num_asc.getNumImageWidth(), rank_font.getY() - 5 - 9, 0);
		rank_asc.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float time = 0;
			@Override
			public boolean run(float delta, Actor actor) {
				time += delta;
				// Each frame for 2.1 s, slightly past the count, the arrow is kept right of the
				// gain number. The title and old number are re-centred together as digits drop,
				// using x = 424 - (title width + number width) / 2 - 160.
				rank_asc.setPosition(rank_num_change.getX() + rank_num_change.getNumImageWidth() - 30, rank_font.getY() - 5 - 9);
				// 名次与数字整体居中
				rankinfo_name.setX(424f - (rankinfo_name.getWidth() + rank_num_old.getNumImageWidth()) / 2 - 160);
				rank_num_old.setX(rankinfo_name.getX() + rankinfo_name.getWidth());
				return time > 2.1f;
			}
		}));
		// Fires the topC effect once the title has finished growing in.
		Action action2 = GSimpleAction.simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				topC.create(74 + 230, 140 - 50, changeRankListGroup);
				return true;
			}
		});
		rank_font.setOrigin(rank_font.getWidth()/2, rank_font.getHeight()/2);
		rank_font.setScale(0.5f);
		// The title starts transparent at half scale, grows to full over 0.5 s, then runs action2.
		rank_font.addAction(Actions.sequence(Actions.alpha(0), Actions.parallel(Actions.scaleTo(1f, 1f, 0.5f), Actions.alpha(1f, 0.5f)), action2));
		rank_asc.setOrigin(rank_asc.getWidth()/2, rank_asc.getHeight()/2);
		rank_asc.setScale(0.5f);
		rank_asc.addAction(Actions.sequence(Actions.alpha(0), Actions.parallel(Actions.scaleTo(1f, 1f, 0.5f), Actions.alpha(1f, 0.5f))));
		// Add order sets the stacking: dim layer at the bottom, white tap layer on top.
		changeRankListGroup.addActor(mengban);
		topD2.create(424 + 10, 250 + 15, changeRankListGroup);
		changeRankListGroup.addActor(rankInfoGroup);
		changeRankListGroup.addActor(rank_font);
		changeRankListGroup.addActor(rank_asc);
		changeRankListGroup.addActor(rank_num_change);
		changeRankListGroup.addActor(mengbanWhite);
		mengbanWhite.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound("u_btn_click.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Skip on tap. Clearing rank_num_old's actions also drops its queued topa, so
				// after the numbers jump to final values topa runs once, 0.5 s later. Disabling
				// touch ignores further taps.
				mengbanWhite.setTouchable(Touchable.disabled);
				rank_num_change.clearActions();
				rank_num_old.clearActions();
				rank_num_change.setNum(myNum - myRankNum - 1);
				rank_num_old.setNum(myRankNum + 1);
				rank_num_change.addAction(Actions.delay(0.5f, topa));
			}
		});
	}

	/**
	 * All setup, including choosing what to show, happens in initZiYuan.
	 */
	public RankingListGroup() {
		initZiYuan();
	}

	// 获取资源
	public void initZiYuan() {
		// Loads the font and both atlases, which the quit action later unloads.
		rankListFont = GRes.loadFont("rankList.fnt");
		// 初始化评级界面
		// 资源
		rankLisTextureAtlas = GAssetsManager
				.getTextureAtlas("rankList.pack");
		// 资源
		changeRankLisTextureAtlas = GAssetsManager
				.getTextureAtlas("changeRankList.pack");
		// rankPM and challPM are the stored 1-based ranks, which changeRankList compares against
		// and overwrites.
		MyName = MyData.gameData.getPlayerName();
		// 取得数据库的主角的怪物数
		myRankScore = MyData.gameData.getPlaymaker();
		myChallScore = MyData.gameData.getMaxChallScore();
		rankPM = MyData.gameData.getRankingRank();
		challPM = MyData.gameData.getRankingChall();
		// 随机生成名字
		if (MyMainMenu.firstGame) {
			changeName(MyMainMenu.recordName);
			changeName(MyMainMenu.chanllName);
			MyMainMenu.firstGame = false;
		}
		// The gain animation runs only if the rank improved: myRankNum < rankPM - 1 means the new
		// 1-based rank is lower than the stored one. Example: stored 4925 and new 4413 pass, since
		// 4413 < 4924.
		if (MyRank.isChangRanking) {
			if (MyMainMenu.modelType == 1) {// 上升模式
				changeMyRankNum_rank(myRankScore);
				if (myRankNum < rankPM - 1) {
					bool_Rank = true;
					// Draws the board under the overlay without the slide-out quit, then
					// re-randomises that board's names before the animation.
					rankListShow(false);
					changeName(MyMainMenu.recordName);
					changeRankList(myRankScore, MyMainMenu.recordName);
				} else {
					backToMenu();
				}
			} else {
				changeMyRankNum_chall(myChallScore);
				if (myRankNum < challPM - 1) {// 闯关模式
					bool_Rank = false;
					rankListShow(false);
					changeName(MyMainMenu.chanllName);
					changeRankList(myChallScore, MyMainMenu.chanllName);
				} else {
					backToMenu();
				}
			}
			// Clearing the flag means the next construction shows the plain board.
			MyRank.isChangRanking = false;
		} else {
			// Plain board, which slides down on quit.
			rankListShow(true);
		}
		// Pauses music if the saved setting has it off.
		if (!MyData.gameData.isMusic()) {
			GSound.pauseMusic();
		}
	}

}
