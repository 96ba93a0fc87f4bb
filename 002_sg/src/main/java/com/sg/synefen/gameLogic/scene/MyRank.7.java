/*
 * Runs one play session as a screen and holds the run's shared static state: the map, the UI
 * group, scroll speed, map offset, distance, counters and particle effects that other classes read
 * and write. Coins and items are launched from a sprite: they fly through group_UI and are then
 * handed to a layer of rankMap so they can be collected. The end of a run drops in a fail panel
 * with a shrinking countdown bar that leads to changeFail or addLibao2, or shows a give-up dialog.
 * gameOverRecord and the lottery helpers write the results into MyData.gameData. freeParticle
 * releases every particle effect.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.MyCurveTracerAction;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyRank extends GScreen {
	/**
	 * Particle effects are kept in static fields so other classes can start them; freeParticle
	 * frees each one and sets it to null, so a null field means the effect is not loaded.
	 */
	public static GParticleSprite big;
	public static GParticleSprite bigS;
	public static GParticleSprite bossBeiJiZhong;
	private static GParticleSprite bossKillRay;
	public static GParticleSprite chidaojv;
	/**
	 * flyThing uses this, minus 1.5, as the per-frame x step of a collected item after it lands in
	 * the map.
	 */
	public static float curScorllSpeed;
	public static GParticleSprite eatItem;
	/**
	 * Holds the invisible absorb targets and the items while they are in flight.
	 */
	public static GGroupEx group_UI;
	public static boolean isChangRanking;
	public static GParticleSprite jianTouSprite;
	/**
	 * Added to distance wherever gameOverRecord saves a distance.
	 */
	public static int lastJourney;
	private static GParticleSprite magnet;
	private static GParticleSprite magnetS;
	public static int propsTalentNum;
	public static MyMap rankMap;
	/**
	 * Offset between map and group_UI coordinates: flyThing subtracts it when an item spawns in
	 * group_UI and adds it back when the item moves into the map.
	 */
	public static float runOverX;
	public static GParticleSprite rush;
	public static GParticleSprite rushS;
	public static GParticleSprite shield;
	public static GParticleSprite shieldClear;
	public static GParticleSprite shieldS;
	public static GParticleSprite space;
	public static int starCatcherNum;
	public static int distance = 0;
	/**
	 * When true, the coin chance in flyThing is fixed at 0.8 instead of the saved percentage.
	 */
	private static boolean goldFrequently = false;
	private TextureAtlas battleField;
	private MyImage failpar;
	/**
	 * Visible width of the fail countdown bar; failparAction lowers it by 0.7 on each run.
	 */
	private float failparLength;
	private GParticleSprite kefuSprite;
	private GParticleSprite libaop;
	private GParticleSprite lijigoumai;//立即购买
	private TextureAtlas lotteryAtlas;
	/**
	 * Gold earned this run; gameOverRecord adds it to the saved gold and compares it with the best
	 * gold.
	 */
	private int money;
	private GParticleSprite space1;
	private GParticleSprite speed;
	private int topScore;
	private GParticleSprite ui_Sprite;
	/**
	 * Must hold a reward before getVipLottery's action runs, because that action reads its image,
	 * number and type.
	 */
	MyData.Lottery vipLottery = null;
	private boolean isGetVipLettery = false;
	/**
	 * Selects the name in getLotteryForgName; values outside 1 to 5 give null.
	 */
	private int dropForgID = 0;

	// drops the fail panel in from above and lets it bounce into place
	private void fail_action(Actor actor, Group group) {
		// (424, 240) is the centre of the 848x480 area, so the panel turns about its middle. It
		// starts tilted 10 degrees, 400 below its rest place and fully transparent.
		actor.setOrigin(424.0F, 240.0F);
		actor.rotateBy(10.0F);
		actor.setPosition(0.0F, -400.0F);
		actor.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		MoveByAction action = Actions.moveBy(0.0F, 400.0F, 0.2F);
		AlphaAction action1 = Actions.alpha(1.0F, 0.2F, Interpolation.pow5Out);
		// The bounce moves are -40, +40, -30, +30, -20, +20, -10, +10 and add up to zero, so the
		// panel comes to rest at y 0. The turns are -10, -5, +5, +2, -2 and add up to -10, which
		// undoes the starting tilt and leaves the panel upright.
		ParallelAction action2 = Actions.parallel(Actions.moveBy(0.0F, -40.0F, 0.1F), Actions.rotateBy(-10.0F, 0.1F));
		ParallelAction action3 = Actions.parallel(Actions.moveBy(0.0F, 40.0F, 0.1F), Actions.rotateBy(-5.0F, 0.1F));
		ParallelAction action4 = Actions.parallel(Actions.moveBy(0.0F, -30.0F, 0.1F), Actions.rotateBy(5.0F, 0.1F));
		ParallelAction action5 = Actions.parallel(Actions.moveBy(0.0F, 30.0F, 0.1F), Actions.rotateBy(2.0F, 0.1F));
		ParallelAction action6 = Actions.parallel(Actions.moveBy(0.0F, -20.0F, 0.1F), Actions.rotateBy(-2.0F, 0.1F));
		ParallelAction action7 = Actions.parallel(Actions.moveBy(0.0F, 20.0F, 0.1F));
		ParallelAction action8 = Actions.parallel(Actions.moveBy(0.0F, -10.0F, 0.1F));
		ParallelAction action9 = Actions.parallel(Actions.moveBy(0.0F, 10.0F, 0.1F));
		actor.addAction(Actions.sequence(Actions.parallel(action, action1),
				Actions.sequence(action2, action3, action4, action5, action6, action7, action8, action9)));
		group.addActor(actor);
	}

	// shrinks the fail countdown bar every frame; when it runs out the fail flow continues
	private Action failparAction() {
		// The endless repeat performs the runnable once per frame. For example, a bar 140 wide at
		// 0.7 per frame empties in 200 frames.
		return Actions.repeat(-1, Actions.run(new Runnable() {
			@Override
			public void run() {
				failparLength = failparLength - 0.7F;
				// Once the bar is empty, touch is disabled and clear() removes failpar's actions
				// and listeners. This stops the repeat, so the fail branch does not run again on
				// later frames.
				if (failparLength <= 0.0F) {
					failpar.setTouchable(Touchable.disabled);
					failpar.clear();
					// isCaseB decides whether the run goes straight to changeFail or first shows
					// the addLibao2 offer.
					if (!MyMainMenu.isCaseB) {
						changeFail();
					} else {
						addLibao2(false, false, false, true);
					}
					if (libaop != null) {
						libaop.free();
						libaop = null;
					}
				}
				// The clip width equals failparLength, so the bar is drawn cut short from its
				// right end as the length falls.
				failpar.setClipArea(battleField.findRegion("3").getRegionX(),
						battleField.findRegion("3").getRegionY() - failpar.getHeight(),
						failparLength, failpar.getHeight());
			}
		}));
	}

	public static void flyThing(MyPoolSprite sprite, float offsetX) {
		MyPoolSprite instance;
		// There is a 10% chance of an item; otherwise a coin may be spawned.
		if (Math.random() < 0.1) {
			String[] names;
			if (MyMainMenu.modelType == 2) {
				// Repeating a name raises its weight: flyitem5 appears 4 times in 13 entries,
				// flyitem6 3 times and flyitem7 twice.
				names = new String[] { "flyitem1", "flyitem2", "flyitem3", "flyitem4", "flyitem5", "flyitem6",
						"flyitem5", "flyitem6", "flyitem5", "flyitem6", "flyitem5", "flyitem7", "flyitem7" };
			} else {
				names = new String[] { "flyitem4", "flyitem5", "flyitem5" };
			}
			// Subtracting runOverX turns the sprite's map x into group_UI coordinates.
			instance = MyPoolSprite.getInstance("mapObjects", names[GTools.getRandom(names.length - 1)],
					sprite.getX() - runOverX, sprite.getY(), null, 11, false);
		} else {
			// A saved value of 30 gives a chance of 0.3.
			float goldChance = MyData.gameData.getGoldFrequently() / 100.0F;
			float chance = goldFrequently ? 0.8F : goldChance;
			// If the roll is above the chance, no coin is spawned. Once the role is dead this test
			// never returns, so a coin is always spawned.
			if (Math.random() > chance && !MyRoleSprite.getDead()) {
				return;
			}
			int index = GTools.getRandom(5);
			String name = (new String[] { "flygold1", "flygold2", "flycopper1", "flycopper2", "flysilver1",
					"flysilver2" })[index];
			instance = MyPoolSprite.getInstance("mapObjects", name, sprite.getX() - runOverX, sprite.getY(), null, 9,
					false);
			// The score is set from the chosen name; this chain covers all six coin names.
			if (name.equals("flycopper2")) {
				instance.setScore(10.0F);
			}
			if (name.equals("flysilver2")) {
				instance.setScore(20.0F);
			}
			if (name.equals("flygold2")) {
				instance.setScore(60.0F);
			}
			if (name.equals("flycopper1")) {
				instance.setScore(40.0F);
			}
			if (name.equals("flysilver1")) {
				instance.setScore(50.0F);
			}
			if (name.equals("flygold1")) {
				instance.setScore(30.0F);
			}
		}
		int randomX = GTools.getRandom(0, 80);
		int randomY = GTools.getRandom(0, 20);
		// invisible target the item flies to before it joins the map
		final Actor target = new Actor();
		target.setWidth(100.0F);
		target.setHeight(20.0F);
		// The target lies offsetX plus a random amount to the right, at a height of 80 plus a
		// multiple of 10.
		target.setPosition(randomX + offsetX, randomY * 10 + 80);
		group_UI.addActor(target);
		group_UI.addActor(instance);
		final MyPoolSprite flyThing = instance;
		// The item first curves toward the target. A one-step action then moves it into the map,
		// and after that it bobs without end.
		instance.addAction(Actions.sequence(MyCurveTracerAction.absorb(target, 1000.0F, 5.0F, 100.0F),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// Adding runOverX back converts the item to map coordinates before it
						// moves into map group 1. It becomes collectable only from this point, not
						// while in flight.
						flyThing.setPosition(flyThing.getX() + MyRank.runOverX, flyThing.getY());
						MyRank.rankMap.getGroup(1).addActor(flyThing);
						flyThing.setCanEat(true);
						// Each zero-length moveBy finishes at once, so the item shifts x by
						// curScorllSpeed - 1.5 every frame. The shift is not added once the role
						// is dead.
						RepeatAction action = Actions.repeat(-1,
								Actions.moveBy(MyRank.curScorllSpeed - 1.5F, 0.0F, 0.0F));
						if (!MyRoleSprite.getDead()) {
							flyThing.addAction(action);
						}
						// The target is only needed during the flight, so it is removed from
						// group_UI here.
						target.clear();
						target.remove();
						MyRank.group_UI.removeActor(target);
						return true;
					}
				}), Actions.repeat(-1,
						Actions.sequence(Actions.moveBy(0.0F, -60.0F, 0.23F, Interpolation.sineOut),
								Actions.moveBy(0.0F, 60.0F, 0.23F, Interpolation.sineIn),
								Actions.moveBy(0.0F, 60.0F, 0.23F, Interpolation.sineOut),
								Actions.moveBy(0.0F, -60.0F, 0.23F, Interpolation.sineIn)))));
	}

	public static String formatTimeYDH(long millis) {
		// hh gives hours on a 12-hour clock and the pattern has no AM/PM field. The time is
		// formatted in the default time zone.
		DateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return format.format(calendar.getTime());
	}

	/**
	 * Each field is set to null after free, so calling this twice does no harm. The static fields
	 * are shared by every instance of this screen.
	 */
	private void freeParticle() {
		if (bossBeiJiZhong != null) {
			bossBeiJiZhong.free();
			bossBeiJiZhong = null;
		}
		if (kefuSprite != null) {
			kefuSprite.free();
			kefuSprite = null;
		}
		if (bossKillRay != null) {
			bossKillRay.free();
			bossKillRay = null;
		}
		if (libaop != null) {
			libaop.free();
			libaop = null;
		}
		if (chidaojv != null) {
			chidaojv.free();
			chidaojv = null;
		}
		if (eatItem != null) {
			eatItem.free();
			eatItem = null;
		}
		if (space != null) {
			space.free();
			space = null;
		}
		if (space1 != null) {
			space1.free();
			space1 = null;
		}
		if (speed != null) {
			speed.free();
			speed = null;
		}
		if (big != null) {
			big.free();
			big = null;
		}
		if (bigS != null) {
			bigS.free();
			bigS = null;
		}
		if (shield != null) {
			shield.free();
			shield = null;
		}
		if (shieldS != null) {
			shieldS.free();
			shieldS = null;
		}
		if (magnet != null) {
			magnet.free();
			magnet = null;
		}
		if (magnetS != null) {
			magnetS.free();
			magnetS = null;
		}
		if (rush != null) {
			rush.free();
			rush = null;
		}
		if (rushS != null) {
			rushS.free();
			rushS = null;
		}
		if (shieldClear != null) {
			shieldClear.free();
			shieldClear = null;
		}
		if (lijigoumai != null) {
			lijigoumai.free();
			lijigoumai = null;
		}
		if (ui_Sprite != null) {
			ui_Sprite.free();
			ui_Sprite = null;
		}
		if (jianTouSprite != null) {
			jianTouSprite.free();
			jianTouSprite = null;
		}
	}

	private void gameOverRecord() {

		// Medal 6 is saved only when the run beats the saved best score.
		if (MyData.gameData.getMaxScore() < topScore) {
			MyMainMenu.saveMedalData(6, topScore);
		}
		// This applies to mode 2 when isPws is false and the run beats the challenge best. The
		// gift check runs before the 5 is added, so a gift comes when the +5 reaches the next
		// hundred: 195 gives a gift and becomes 200.
		if ((MyMainMenu.modelType == 2 && !MyMainMenu.isPws)
				&& MyData.gameData.getMaxChallScore() < topScore) {
			MyData.gameData.setMaxChallScore(topScore);
			isChangRanking = true;
			if (MyData.gameData.getActiveValue() % 100 == 95) {
				MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() + 1);
			}
			MyData.gameData.setActiveValue(MyData.gameData.getActiveValue() + 5);
		}

		// Distances are always compared and saved as distance plus lastJourney.
		if (MyData.gameData.getMaxDistance() < distance + lastJourney) {
			MyMainMenu.saveMedalData(5, distance + lastJourney);
			MyData.gameData.setHistoryDistanceRoleId(MyData.gameData.getRoleSelectId());
		}
		if (MyData.gameData.getMaxGold() < money) {
			MyData.gameData.setMaxGold(money);
		}
		// rankId is 1-based, so it is shifted by 1 to index the array. A stored 0 counts as not
		// played and is always replaced, even by a score of 0.
		if (MyMainMenu.modelType == 1
				&& (MyData.gameData.getRankScore()[MyMainMenu.rankId - 1] < topScore || MyData.gameData
						.getRankScore()[MyMainMenu.rankId - 1] == 0)) {
			// Playmaker grows by the improvement only: an old 300 and a new 450 add 150.
			MyData.gameData.setPlaymaker(MyData.gameData.getPlaymaker() + topScore
					- MyData.gameData.getRankScore()[MyMainMenu.rankId - 1]);
			MyData.gameData.getRankScore()[MyMainMenu.rankId - 1] = topScore;
		}

		// Medal 3, the innings count and medal 7 are saved after every run, whatever the score.
		MyMainMenu.saveMedalData(3, distance + lastJourney);
		MyData.gameData.setGameInnings(MyData.gameData.getGameInnings() + 1);

		MyMainMenu.saveMedalData(7, starCatcherNum);

		if (MyData.gameData.isTakeMount()) {

			MyMainMenu.saveMedalData(24, 1);
		}
		// The run's props talent and gold are added to the saved totals last.
		MyData.gameData.setPropsTalent(MyData.gameData.getPropsTalent() + propsTalentNum);
		MyData.gameData.setGold(MyData.gameData.getGold() + money);
	}

	private String getLotteryForgName() {
		String name;
		switch (dropForgID) {
		case 1:
			name = "\u8273\u8273\u788e\u7247";
			break;
		case 2:
			name = "\u5c0f\u5305\u788e\u7247";
			break;
		case 3:
			name = "\u7535\u773c\u7537\u795e\u788e\u7247";
			break;
		case 4:
			name = "BOSS\u59d0\u59d0\u788e\u7247";
			break;
		case 5:
			name = "\u98ce\u4e4b\u5b50\u788e\u7247";
			break;
		default:
			name = null;
			break;
		}
		// Returns null for any dropForgID outside 1 to 5, so callers must handle null.
		return name;
	}

	private String getLotteryName(MyData.Lottery lottery) {
		String name;
		switch (lottery.getType()) {
		case 1:
			name = "\u91d1\u5e01";
			break;
		case 2:
			name = "\u5f00\u5c40\u51b2\u523a";
			break;
		case 3:
			name = "\u62a4\u76fe";
			break;
		case 4:
			name = "\u751f\u547d\u63a5\u529b";
			break;
		case 5:
			name = "\u7ec8\u6781\u51b2\u523a";
			break;
		case 6:
			name = "\u94bb\u77f3";
			break;
		default:
			name = "";
			break;
		}
		// An unknown type gives an empty name rather than null.
		return name;
	}

	// adds the lottery reward to the saved game data
	private void getLotteryNum(MyData.Lottery lottery) {
		switch (lottery.getType()) {
		case 1:
			MyData.gameData.setGold(lottery.getNum() + MyData.gameData.getGold());
			break;
		case 2:
			MyData.gameData.setOpenSprint(lottery.getNum() + MyData.gameData.getOpenSprint());
			break;
		case 3:
			MyData.gameData.setShield(lottery.getNum() + MyData.gameData.getShield());
			break;
		case 4:
			MyData.gameData.setOpenRelay(lottery.getNum() + MyData.gameData.getOpenRelay());
			break;
		case 5:
			MyData.gameData.setOpenDeathFly(lottery.getNum() + MyData.gameData.getOpenDeathFly());
			break;
		case 6:
			MyData.gameData.setDiamond(lottery.getNum() + MyData.gameData.getDiamond());
			break;
		default:
			break;
		}
		// The record is written even when the type matches no case and nothing was added.
		GRecord.writeRecord(0, MyData.gameData);
	}

	// lottery entries are keyed from 1; returns the one whose percent range holds the value
	private MyData.Lottery getRandomLottery(int percent) {
		// Both ends of each percent range are inclusive. The method returns null when no range
		// holds the value.
		for (int i = 0; i < MyData.lotteryData.size(); i++) {
			if (percent >= MyData.lotteryData.get(i + 1).getPercentMin()
					&& percent <= MyData.lotteryData.get(i + 1).getPercentMax()) {
				return MyData.lotteryData.get(i + 1);
			}
		}
		return null;
	}

	/**
	 * A non-VIP player is sent to initVIP and gets no reward.
	 */
	private void getVipLottery(final Group group, final MyImgButton button, final MyImage vipImage) {
		if (MyData.gameData.isVIP()) {
			Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					// This runs after the wiggle: two cycles of four 15-degree turns at 0.03 s
					// each (0.24 s), then a 0.03 s delay.
					isGetVipLettery = true;
					MyImage image = new MyImage(lotteryAtlas.findRegion("035"), 559.0F, 250.0F, 0);
					MyImage image1 = new MyImage(MyMainMenu.publicAtlas.findRegion(vipLottery.getImage()),
							621.5F, 309.0F, 4);
					image1.setOrigin(image1.getWidth() / 2.0F, image1.getHeight() / 2.0F);
					image1.setScale(0.5F);
					MyNumber number = new MyNumber(lotteryAtlas.findRegion("007"), 616.5F, 335.0F, 0, -2.0F,
							vipLottery.getNum(), 10);
					MyImage image2 = new MyImage(lotteryAtlas.findRegion("006"), 617.0F, 337.0F, 2);
					group.addActor(image);
					group.addActor(image1);
					group.addActor(number);
					group.addActor(image2);
					// The reward is added and saved before the hint shows its name and amount.
					getLotteryNum(vipLottery);
					MyMainMenu.hint("\u83b7\u5f97:" + getLotteryName(vipLottery) + "x" + vipLottery.getNum() + "!",
							MyLoadAssets.tipsFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
					// The button and the VIP image are removed, so the reward cannot be claimed
					// again through them.
					button.remove();
					vipImage.remove();
					return false;
				}
			});
			button.setOrigin(button.getWidth() / 2.0F, button.getHeight() / 2.0F);
			button.addAction(Actions.sequence(Actions.repeat(2,
					Actions.sequence(Actions.rotateBy(15.0F, 0.03F), Actions.rotateBy(-15.0F, 0.03F),
							Actions.rotateBy(-15.0F, 0.03F), Actions.rotateBy(15.0F, 0.03F))),
					Actions.delay(0.03F), action));
		} else {
			MyMainMenu.initVIP();
		}
	}

	private void ifGiveUp() {
		final Group giveUp = new Group();
		GShapeSprite sprite = new GShapeSprite();
		// The full 848x480 shaded rectangle covers the screen behind the dialog on the most layer.
		sprite.createRectangle(true, 0.0F, 0.0F, 848.0F, 480.0F);
		sprite.setColor(MyMainMenu.mengBanColor);
		MyImage image = new MyImage(MyMainMenu.publicAtlas.findRegion("1"), 424.0F, 240.0F, 4);
		MyImage image1 = new MyImage(MyMainMenu.publicAtlas.findRegion("giveup"), 374.0F, 205.0F, 4);
		MyImgButton button = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("052"),
				MyMainMenu.anniuAtlas.findRegion("052"), 276.0F, 263.0F, "no", 0);
		MyImgButton button1 = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("051"),
				MyMainMenu.anniuAtlas.findRegion("051"), 472.0F, 263.0F, "yes", 0);
		giveUp.addActor(sprite);
		giveUp.addActor(image);
		giveUp.addActor(image1);
		giveUp.addActor(button);
		giveUp.addActor(button1);
		GStage.addToLayer(GLayer.most, giveUp);
		button1.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonId) {
				// touchDown returns true so that touchUp is delivered to this listener.
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int buttonId) {
				// Yes goes on to changeFail, then closes the dialog.
				changeFail();
				GStage.removeActor(GLayer.most, giveUp);
			}
		});
		button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonId) {
				GSound.playSound("u_buttom.ogg");
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int buttonId) {
				// No closes the dialog and sends message 21 instead of failing.
				GStage.removeActor(GLayer.most, giveUp);
				GMessage.send(21);
				System.out.println("PP_TeHuiLibaoRANK");
			}
		});
	}
}
