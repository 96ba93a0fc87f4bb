package com.sg.synefen.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sg.desktop.DesktopPay;
import com.sg.synefen.GMain;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;

/**
 * The tutorial and the level runs as a player plays them: GMain, the real screens, touches on the
 * stage and the run's keys, one frame at a fixed 1/60 s.
 */
public class LevelRunTest {
	private static GMain game;
	/** The screens in the order they came up since the game started. */
	private static final List<GScreen> screens = new ArrayList<GScreen>();

	/** A first start: company logo, loading, then the menu starts the tutorial. */
	@BeforeClass
	public static void start() {
		HeadlessGdx.init();
		doReturn(1 / 60f).when(Gdx.graphics).getDeltaTime();
		Gdx.files.local("record0").delete();
		GMain.payInter = new DesktopPay();
		MySwitch.isOperatorsLOGO = false;
		MySwitch.isCompanyLOGO = true;
		game = new GMain();
		game.create();
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return game.getScreen() == GMain.rank;
			}
		}, 3000);
		assertEquals(GMain.loading, screens.get(0));
		assertTrue(screens.indexOf(GMain.loadAssets) > 0);
		assertTrue(screens.indexOf(GMain.mainMenu) > screens.indexOf(GMain.loadAssets));
		assertTrue(MyMainMenu.isTeach);
	}

	private static void frame() {
		game.render();
		HeadlessGdx.runPosted();
		GScreen s = (GScreen) game.getScreen();
		if (s != null && (screens.isEmpty() || screens.get(screens.size() - 1) != s))
			screens.add(s);
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Runs frames until cond holds; fails after max frames. */
	private static void until(BooleanSupplier cond, int max) {
		for (int i = 0; !cond.getAsBoolean(); i++) {
			assertTrue("waited " + max + " frames on " + game.getScreen() + ", status " + MyRank.rankStatus
					+ ", x " + MyRank.runOverX, i < max);
			frame();
			try {
				Thread.sleep(game.getScreen() == GMain.rank ? 0 : 2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A finger down and up at a point of the stage. */
	private static void tapAt(float x, float y) {
		Stage stage = GStage.getStage();
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** A finger on the middle of the named actor of a layer. */
	private static void tap(GLayer layer, String name) {
		Actor a = GStage.getLayer(layer).findActor(name);
		assertNotNull(name, a);
		Vector2 middle = a instanceof MyImage && ((MyImage) a).getAnchor() == 4 ? new Vector2()
				: new Vector2(a.getWidth() / 2, a.getHeight() / 2);
		Vector2 p = a.localToStageCoordinates(middle);
		tapAt(p.x, p.y);
	}

	private static void key(int keyCode) {
		GStage.getStage().keyDown(keyCode);
		GStage.getStage().keyUp(keyCode);
	}

	/** The map stands still for a frame: a tutorial step waits for its touch. */
	private static boolean stepWaits() {
		float x = MyRank.runOverX;
		frame();
		return MyRank.rankStatus == 1 && MyRank.runOverX == x;
	}

	/** Jumps when a monster, spike or bird is just ahead, as a player would. */
	private static void jumpOverMonsters() {
		if (MyRank.role == null || !MyRank.role.getName().equals(MyRoleSprite.ST_MOVE))
			return;
		for (Actor a : MyRank.rankMap.getGroup(MyMap.G_OBJECT).getChildren()) {
			MyPoolSprite s = (MyPoolSprite) a;
			if (s.getFlag() < 3 || s.getFlag() > 5)
				continue;
			float d = s.getX() + MyRank.rankMap.getX() + s.getArea(0) - MyRank.role.getX();
			if (d > 40 && d < 40 + 8 * MyRank.curScorllSpeed) {
				key(Keys.ENTER);
				return;
			}
		}
	}

	/** Runs the level until cond holds, jumping over monsters. */
	private static void runUntil(final BooleanSupplier cond, int max) {
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				jumpOverMonsters();
				return cond.getAsBoolean();
			}
		}, max);
	}

	/** Runs n frames of the level, jumping over monsters. */
	private static void runFrames(int n) {
		for (int i = 0; i < n; i++) {
			jumpOverMonsters();
			frame();
		}
	}

	/** Puts a map object (animation name, map flag) on the ground 80 px ahead of the runner. */
	private static MyPoolSprite placeAhead(String name, int flag) {
		float x = MyRank.role.getX() - MyRank.rankMap.getX() + 80;
		MyPoolSprite s = flag == MyMap.D_ITEM
				? MyPoolSprite.getInstance("mapObjects", name, x, 333, null, flag,
						MyRank.paopao.create(0, 0, MyRank.group_particle1_stop))
				: MyPoolSprite.getInstance("mapObjects", name, x, 333, null, flag);
		MyRank.rankMap.getGroup(MyMap.G_OBJECT).addActor(s);
		return s;
	}

	/** From the menu's level list and item screen into level rankId, until the runner runs. */
	private static void startLevel(int rankId) {
		MyData.gameData.setTeach(true);
		MyData.gameData.setPower(5);
		MyData.gameData.getRankOpen()[rankId - 1] = 1;
		MyMainMenu.modelType = 0;
		game.setScreen(GMain.mainMenu);
		frame();
		tap(GLayer.bottom, "level");
		tap(GLayer.top, "lv" + rankId);
		tap(GLayer.top, "start");
		frame();
		assertSame(GMain.rank, game.getScreen());
		assertEquals(1, MyMainMenu.modelType);
		assertEquals(rankId, MyMainMenu.rankId);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.rankStatus == 1 && MyRank.role != null;
			}
		}, 600);
	}

	/** Pause, "goMenu" and "yes" leave the level for the menu. */
	private static void leaveTheLevelForTheMenu() {
		tap(GLayer.ui, "pause");
		tap(GLayer.top, "goMenu");
		tap(GLayer.top, "yes");
		assertBackOnTheMenu();
	}

	/** Back on the menu through MyLoadMenu. */
	private static void assertBackOnTheMenu() {
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return game.getScreen() == GMain.loadMenu;
			}
		}, 600);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return game.getScreen() == GMain.mainMenu;
			}
		}, 3000);
		frame();
	}

	@Test
	public void tutorialRunsItsStepsAndEndsOnTheMenuWithTheTutorialSaved() {
		// as on a first start: the menu starts the tutorial while it is not done
		MyData.gameData.setTeach(false);
		MyData.gameData.getUnlock()[0] = 0;
		game.setScreen(GMain.mainMenu);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return game.getScreen() == GMain.rank && MyRank.role != null && MyRank.rankStatus == 1;
			}
		}, 600);
		assertTrue(MyMainMenu.isTeach);
		assertEquals(2, MyMainMenu.modelType);
		int power = MyData.gameData.getPower();

		// step 1 at the start: a touch anywhere
		assertTrue(stepWaits());
		tapAt(424, 240);
		// step 2: squat on the left zone, held while the finger is down
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX >= 1534 && stepWaits();
			}
		}, 600);
		Stage stage = GStage.getStage();
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(80, 420));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		frames(2);
		assertEquals(MyRoleSprite.ST_SQUAT, MyRank.role.getName());
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
		frames(2);
		assertEquals(MyRoleSprite.ST_MOVE, MyRank.role.getName());
		// step 3: jump over the first monster on the right zone
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX >= 2495 && stepWaits();
			}
		}, 600);
		tapAt(760, 420);
		frame();
		assertEquals(MyRoleSprite.ST_JUMP_UP, MyRank.role.getName());
		// steps 4 and 5: a jump, then a second jump over the tall monster
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX >= 3703 && stepWaits();
			}
		}, 600);
		tapAt(760, 420);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX >= 3830 && stepWaits();
			}
		}, 600);
		tapAt(760, 420);
		frame();
		assertEquals(MyRoleSprite.ST_JUMP2_UP, MyRank.role.getName());
		// then alone to the last step, which finishes the tutorial
		runUntil(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX >= 9130 && stepWaits();
			}
		}, 2000);
		assertFalse(MyRoleSprite.getDead());
		tap(GLayer.ui, "actor2");
		assertBackOnTheMenu();

		assertFalse(MyMainMenu.isTeach);
		assertEquals(power, MyData.gameData.getPower());
		// a new start reads the record: the tutorial stays done and the menu does not start it
		MyData.loadGameData();
		assertTrue(MyData.gameData.isTeach());
		assertEquals(1, MyData.gameData.getUnlock()[0]);
		game.setScreen(GMain.mainMenu);
		frames(2);
		assertSame(GMain.mainMenu, game.getScreen());
	}

	@Test
	public void levelRunJumpsSquatsGlidesAndPausesAsTheKeysAsk() {
		startLevel(1);
		assertEquals(4, MyData.gameData.getPower());
		// the first coins on the way score
		assertEquals(0, MyRank.score);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX > 700;
			}
		}, 300);
		assertTrue(MyRank.score > 0);
		// Space squats while it is held
		GStage.getStage().keyDown(Keys.SPACE);
		frame();
		assertEquals(MyRoleSprite.ST_SQUAT, MyRank.role.getName());
		GStage.getStage().keyUp(Keys.SPACE);
		frame();
		assertEquals(MyRoleSprite.ST_MOVE, MyRank.role.getName());
		// Enter jumps, again in the air jumps twice, and held glides (the first role can glide)
		assertTrue(MyData.gameData.isCanGilde());
		float ground = MyRank.role.getY();
		key(Keys.ENTER);
		frames(5);
		assertEquals(MyRoleSprite.ST_JUMP_UP, MyRank.role.getName());
		assertTrue(MyRank.role.getY() < ground);
		GStage.getStage().keyDown(Keys.ENTER);
		frame();
		assertEquals(MyRoleSprite.ST_JUMP2_UP, MyRank.role.getName());
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.role.getName().equals(MyRoleSprite.ST_GLIDE);
			}
		}, 60);
		float y = MyRank.role.getY();
		frames(10);
		assertEquals(y + 5, MyRank.role.getY(), 0.01f);
		GStage.getStage().keyUp(Keys.ENTER);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.role.getName().equals(MyRoleSprite.ST_MOVE);
			}
		}, 120);
		assertEquals(ground, MyRank.role.getY(), 0.01f);

		// the pause button stops the map; "goAgain" counts down and the run goes on
		final float x = MyRank.runOverX;
		tap(GLayer.ui, "pause");
		frames(30);
		assertEquals(x, MyRank.runOverX, 0);
		assertNotNull(GStage.getLayer(GLayer.top).findActor("goMenu"));
		tap(GLayer.top, "goAgain");
		frames(60);
		assertEquals(x, MyRank.runOverX, 0);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.runOverX > x;
			}
		}, 200);
		assertEquals(1, MyRank.rankStatus);
		assertFalse(MyRoleSprite.getDead());

		// A rushes: faster than the map's speed
		key(Keys.A);
		assertTrue(MyRank.itemTime_rush > 0);
		float x2 = MyRank.runOverX;
		frames(30);
		assertTrue(MyRank.runOverX - x2 > 30 * MyRank.task.getSpeed());
	}

	@Test
	public void itemsPickedUpTakeEffect() {
		startLevel(1);
		// the magnet
		final MyPoolSprite item = placeAhead("item3", MyMap.D_ITEM);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return item.getParent() == null;
			}
		}, 60);
		assertTrue(MyRank.itemTime_magnet > 0);
		// the escalator and the gold change
		final MyPoolSprite escalator = placeAhead("item4", MyMap.D_ITEM);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return escalator.getParent() == null;
			}
		}, 60);
		assertTrue(MyRank.itemTime_escalator > 0);
		final MyPoolSprite gold = placeAhead("item6", MyMap.D_ITEM);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return gold.getParent() == null;
			}
		}, 60);
		assertTrue(MyRank.itemTime_changeGold > 0);
		frames(60);

		// the shield takes one monster's hit
		final MyPoolSprite shield = placeAhead("item5", MyMap.D_ITEM);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return shield.getParent() == null;
			}
		}, 60);
		assertTrue(MyRank.item_isShield);
		final MyPoolSprite monster = placeAhead("enemy1", MyMap.D_ENEMY);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return monster.getParent() == null;
			}
		}, 60);
		assertFalse(MyRoleSprite.getDead());
		assertFalse(MyRank.item_isShield);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.invincibleTime <= 0;
			}
		}, 300);

		// big: the runner grows and smashes monsters
		final MyPoolSprite big = placeAhead("item7", MyMap.D_ITEM);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return big.getParent() == null;
			}
		}, 60);
		assertTrue(MyRank.itemTime_big > 0);
		frames(20);
		assertEquals(1.5f, MyRank.role.getScaleX(), 0.01f);
		final MyPoolSprite monster2 = placeAhead("enemy1", MyMap.D_ENEMY);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return monster2.getParent() == null;
			}
		}, 60);
		assertFalse(MyRoleSprite.getDead());

		// the rush item runs faster than the map's speed
		final MyPoolSprite rush = placeAhead("item1", MyMap.D_ITEM);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return rush.getParent() == null;
			}
		}, 60);
		assertTrue(MyRank.itemTime_rush > 0);
		float x = MyRank.runOverX;
		frames(30);
		assertTrue(MyRank.runOverX - x > 30 * MyRank.task.getSpeed());
		assertFalse(MyRank.isRankOver);
		assertFalse(MyRoleSprite.getDead());
	}

	@Test
	public void runThatDiesEndsOnTheFailPanelAndResultThenTheMenu() {
		MyData.gameData.setDiamond(0);
		int[] open = MyData.gameData.getRankOpen().clone();
		startLevel(4);
		// no jump: the first monster kills the runner, the fail panel offers a paid revive
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRoleSprite.getDead();
			}
		}, 1200);
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return GStage.getLayer(GLayer.top).findActor("revive") != null;
			}
		}, 300);
		assertEquals(2, MyRank.rankStatus);
		// refused: the countdown runs out and the level's result comes up
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return GStage.getLayer(GLayer.top).findActor("goOn") != null;
			}
		}, 600);
		assertFalse(MyRank.isRankOver);
		frames(60);
		tap(GLayer.top, "goOn");
		assertBackOnTheMenu();
		assertEquals(0, MyMainMenu.rankId);
		assertEquals(4, MyData.gameData.getPower());
		// nothing opens after a failure
		assertEquals(open[4], MyData.gameData.getRankOpen()[4]);
	}

	@Test
	public void runThatReachesTheEndSucceedsWithStarsLotteryRankingAndOpensTheNextLevel() {
		MyData.gameData.getRankOpen()[1] = 0;
		MyData.gameData.getRankStar()[0] = 0;
		MyData.gameData.getRankScore()[0] = 0;
		// the best scores add up to just below a place in the ranking list
		MyData.gameData.setPlaymaker(9000);
		int gold = MyData.gameData.getGold();
		startLevel(1);
		// the level ends at its length; the runner flies off and the success panel shows the stars
		runUntil(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.isRankOver;
			}
		}, 1500);
		assertFalse(MyRoleSprite.getDead());
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return GStage.getLayer(GLayer.top).findActor("goOn") != null;
			}
		}, 600);
		frames(120);
		// the first level's hint over "goOn", then "goOn" to the lottery
		tap(GLayer.top, "goOn");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return GStage.getLayer(GLayer.top).findActor("box0") != null;
			}
		}, 120);
		tap(GLayer.top, "box0");
		until(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return GStage.getLayer(GLayer.top).findActor("sure") != null;
			}
		}, 120);
		frames(40);
		assertTrue(MyData.gameData.getGold() > gold);
		// "sure" keeps the stars, opens the next level, saves, and shows the ranking list
		tap(GLayer.top, "sure");
		int stars = MyData.gameData.getRankStar()[0];
		assertTrue(stars >= 1);
		assertEquals(1, MyData.gameData.getRankOpen()[1]);
		assertTrue(MyRank.isRankJustOpen);
		// this run's score climbs the ranking list: its screen shows the rise, "quit" leaves it
		assertTrue(MyData.gameData.getPlaymaker() > 9000);
		frame();
		Actor ranking = GStage.getLayer(GLayer.top).getChildren().peek();
		assertTrue(ranking instanceof RankingListGroup);
		frames(300);
		assertSame(GMain.rank, game.getScreen());
		tap(GLayer.top, "quit");
		assertBackOnTheMenu();
		assertTrue(MyData.gameData.getRankingRank() < 5001);
		assertNotNull(GStage.getLayer(GLayer.top).findActor("lv2"));

		// a new start reads them back
		int savedGold = MyData.gameData.getGold();
		MyData.loadGameData();
		assertEquals(savedGold, MyData.gameData.getGold());
		assertEquals(stars, MyData.gameData.getRankStar()[0]);
		assertEquals(1, MyData.gameData.getRankOpen()[1]);
	}

	@Test
	public void bossLevelShowsItsBossWhichItsEnergyBallsHurt() {
		// each part of the map is drawn at random from map5_0..2: its monsters are jumped over as
		// a player would (the ray's rush carries the runner past the first one only)
		startLevel(5);
		final MyPetSprite boss = MyRank.boss;
		assertNotNull(boss);
		assertSame(GStage.getLayer(GLayer.sprite), boss.getParent());
		assertEquals(boss.getBossMaxHP(), boss.getBossBlood());
		// the boss throws its energy balls: the ray ball hits it for a while
		int blood = boss.getBossBlood();
		catchBall("item9");
		runFrames(200);
		assertTrue(boss.getBossBlood() <= blood - 5);
		// the orb ball hits it three times (more when the runner catches one of the boss's own)
		blood = boss.getBossBlood();
		catchBall("item8");
		runFrames(120);
		assertTrue(boss.getBossBlood() <= blood - 3);
		// the last blood: the boss dies and leaves, the run goes on
		boss.setBossBlood(3);
		catchBall("item8");
		runUntil(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.isBossBeKill;
			}
		}, 120);
		runUntil(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return boss.getParent() == null && MyRank.rankStatus == 1;
			}
		}, 120);
		assertFalse(MyRoleSprite.getDead());
		assertEquals(1, MyRank.taskNum);

		leaveTheLevelForTheMenu();
	}

	@Test
	public void wishedPetRunsAlongAndIsGivenBackWhenTheRunIsLeft() {
		int pet = MyData.gameData.getPetSelectId();
		boolean take = MyData.gameData.isTakePet();
		MyMainMenu.wishRank = MyData.openWish.get(4);
		startLevel(1);
		assertEquals(42, MyData.gameData.getPetSelectId());
		assertNotNull(MyRank.pet);
		assertSame(GStage.getLayer(GLayer.sprite), MyRank.pet.getParent());
		frames(60);
		leaveTheLevelForTheMenu();
		assertEquals(pet, MyData.gameData.getPetSelectId());
		assertEquals(take, MyData.gameData.isTakePet());
	}

	@Test
	public void wishedMountRunsAtItsLevelAndIsGivenBackWithTheLevelsWhenTheRunIsLeft() {
		int mount = MyData.gameData.getMountSelectId();
		int lev0 = MyData.gameData.getMountLev_0();
		int lev1 = MyData.gameData.getMountLev_1();
		MyMainMenu.wishRank = MyData.openWish.get(5);
		startLevel(1);
		assertEquals(0, MyData.gameData.getMountSelectId());
		assertEquals(35, MyData.gameData.getMountSelectLev());
		leaveTheLevelForTheMenu();
		assertEquals(mount, MyData.gameData.getMountSelectId());
		assertEquals(lev0, MyData.gameData.getMountLev_0());
		assertEquals(lev1, MyData.gameData.getMountLev_1());
	}

	/**
	 * A boss energy ball, as MyPetSprite throws it, put on the runner. The catch is told by the
	 * title strip it brings up: the ball goes back to the pool, which may hand it out again in the
	 * same frame (a boss's ball, a coin), so its parent does not tell.
	 */
	private static void catchBall(String name) {
		final MyImage title = MyRank.itemTitleBase;
		MyPoolSprite ball = MyPoolSprite.getInstance("mapObjects", name, MyRank.role.getX() - MyRank.rankMap.getX(),
				MyRank.role.getY() - 20, null, 16, MyRank.bossItem.create(0, 0, MyRank.group_particle1_stop));
		ball.setCanEat(true);
		MyRank.rankMap.getGroup(MyMap.G_OBJECT).addActor(ball);
		runUntil(new BooleanSupplier() {

			@Override
			public boolean getAsBoolean() {
				return MyRank.itemTitleBase != title;
			}
		}, 10);
	}
}
