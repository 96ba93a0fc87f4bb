/*
 * Runs one level's item power-ups and its exit prompt. Most of the state is static and shared:
 * item timers, flags and particle effects live on the class, and other code reads them. Each eat
 * method does the same steps: it plays a sound, sets a timer, notes whether a rush was running at
 * the time, frees the old particle effects and makes new ones at the centre of the role's area,
 * then calls runRoleParticle. The eat methods use role, mapbg and the particle systems without
 * checking them, so these must be assigned before any item is eaten. exitGame either hands off to
 * the SDK exit window or builds its own yes/no dialog.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;

public class MyRank extends GScreen {
	/**
	 * The sprite that every effect is placed on. Positions come from getArea(): index 0 plus half
	 * of index 2 gives the x centre, and index 1 plus half of index 3 gives the y centre.
	 */
	public static MyRoleSprite role = null;
	/**
	 * Set by eatItemBossKill just before it calls eatItem_rush(5), so the rush skips its own voice
	 * line and only the boss-kill voice plays.
	 */
	private static boolean isEatBossKillPlaySound = false;
	/**
	 * Chooses which voice set the eat methods play: 0, 1 or 2. Any other value plays no voice.
	 */
	private static int roleIdPlay = 0;
	private static GParticleSystem particle_rush = null;
	private static GParticleSystem particle_shield = null;// 护盾效果
	private static GParticleSystem particle_magnet = null;// 磁铁粒子效果
	private static GParticleSystem particle_bigx2 = null;
	private static GParticleSystem particle_bigx15 = null;
	private static GParticleSystem particle_space = null;
	private static GParticleSystem particle_rushx2 = null;
	private static GParticleSystem particle_rushx15 = null;
	private static GParticleSystem particle_shieldx2 = null;// 大时护盾效果
	private static GParticleSystem particle_shieldx15 = null;// 大时护盾效果
	private static GParticleSystem particle_bigS = null;
	private static GParticleSystem particle_magnetS = null;
	private static GParticleSystem particle_rushS = null;
	private static GParticleSystem particle_shieldS = null;
	private static GParticleSystem particle_roleBigx2 = null;
	private static GParticleSystem particle_roleBigx15 = null;
	private static GParticleSystem particle_roleBigS = null;
	/**
	 * Made at (108, 34) in group_UI each time a rush adds bonus score.
	 */
	public static GParticleSystem get1000 = null;
	private static GParticleSystem Ultramanguangxian = null;
	public static GParticleSystem bossbeijizhong = null;

	public static GParticleSprite space = null;
	public static GParticleSprite rush = null;
	public static GParticleSprite rushS = null;
	public static GParticleSprite shield = null;
	public static GParticleSprite shieldS = null;
	private static GParticleSprite magnet = null;
	private static GParticleSprite magnetS = null;
	public static GParticleSprite big = null;
	public static GParticleSprite bigS = null;
	public static GParticleSprite bossBeiJiZhong = null;
	public static int score = 0;
	public static GGroupEx group_UI = null;
	public static boolean isBossBeKill = false;
	public static GEffectGroup group_particle1_stop = null;
	public static GEffectGroup group_particle1_Role = null;// 人物层控制

	/**
	 * Each item timer is paired with an isRushEat flag. The flag is set when the item is eaten
	 * while itemTime_rush is above zero.
	 */
	public static float itemTime_magnet = 0.0f;// 磁铁时间
	private static boolean isRushEatMagnet = false;

	public static float itemTime_big = 0.0f;// 变大时间
	private static boolean isRushEatBig = false;

	public static float itemTime_changeGold = 0.0f;// 金币时间
	private static boolean isRushEatChangeGold = false;

	public static boolean item_isShield = false;

	public static float itemTime_rush = 0.0f;// 加速时间
	public static boolean isDeathFlyTime = false;// 飞行时间(不死)

	private static MyMapBackground mapbg = null;

	public static float itemTime_escalator = 0.0f;// 升降梯时间

	public static int taskNum = 0;
	/**
	 * Holds the value of taskNum at the moment a rush starts in mode 1 with task type 6.
	 */
	private static float tempTaskNum = 0;// 临时存储taskNum值
	public static MyData.Task task = null;
	public static int questFinishNum = 0;
	public static int showScoreNum = 0;

	public static boolean isWishRush = false;

	public static MyPetSprite boss = null;
	public static int rankStatus = 0;
	private static GParticleSprite bossKillRay = null;
	/**
	 * Counts ticks of the boss-kill ray. While it is nonzero a boss kill is running, so
	 * eatItemBossKill ignores new calls. The final step of the map background's action sets it
	 * back to 0.
	 */
	private static int bossSetColorIndex = 0;// 触发boss变色定时

	/**
	 * Records runOverX when the rush starts, for the task-distance count.
	 */
	private static float tempRushDistace = 0f;// 记录rush开始时的runOverX
	public static float runOverX = 0f;

	private GShapeSprite mengban = null;
	/**
	 * Set once the exit flow has paused the level, so exitGame does not open a second prompt.
	 */
	private boolean isPause = false;
	private float alpha = 0.5f;

	/**
	 * 吃到boss消除
	 */
	public static void eatItemBossKill() {
		// A boss that is already beaten, or a boss kill still in progress, makes this pickup do
		// nothing.
		if (isBossBeKill || bossSetColorIndex > 0) {
			return;
		}
		isEatBossKillPlaySound = true;

		bossSetColorIndex = 0;
		// Frees any ray left over, so only one ray sprite exists at a time.
		if (bossKillRay != null) {
			bossKillRay.free();
			bossKillRay = null;
		}

		// The map fades to half alpha over 0.5 s, holds for 1.3 s, then fades back to full over
		// 0.5 s. The last step restores the boss colour, frees the ray and resets the counter. So
		// a boss kill lasts about 2.3 s of the map background's time.
		AlphaAction alphaAction1 = Actions.alpha(0.5f, 0.5f);
		DelayAction delayAction = Actions.delay(1.3f);
		AlphaAction alphaAction2 = Actions.alpha(1, 0.5f);
		Action simpleAction = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float dt, Actor target) {
						if (boss != null) {
							boss.setColor(1, 1, 1, 1);
						}
						bossKillRay.free();
						bossKillRay = null;
						bossSetColorIndex = 0;
						return true;
					}
				});
		SequenceAction sequenceAction = Actions.sequence(alphaAction1,
				delayAction, alphaAction2, simpleAction);
		mapbg.addAction(sequenceAction);

		// Starts a 2 s rush, or tops up a running rush to at least 2 s. isEatBossKillPlaySound is
		// already true here, so the rush stays silent and the voice below plays instead.
		eatItem_rush(5);

		if (isEatBossKillPlaySound) {
			switch (roleIdPlay) {
			case 0:
				GSound.playSound("m6.ogg");
				soundFistPlay(2);
				break;
			case 1:
				if (Math.random() > 0.5) {
					GSound.playSound("s10.ogg");
					soundFistPlay(3);
				} else {
					GSound.playSound("s11.ogg");
					soundFistPlay(4);
				}
				break;
			case 2:
				GSound.playSound("b17.ogg");
				soundFistPlay(8);
				break;
			default:
				break;
			}
			isEatBossKillPlaySound = false;
		}

		float x1 = role.getX();
		float y1 = role.getY() - role.getHeight() / 2;
		float x2 = boss.getX();
		float y2 = boss.getY() - boss.getHeight() / 2;
		float length1 = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2));

		float f = (float) (Math.acos((x2 - x1) / length1) * 57.2957763671875);

		// Runs once per update of the ray and aims it from the role's centre to the boss's centre.
		// Example: role at (100, 200) and boss at (100, 500) give dx 0 and length 300. acos(0)
		// times the radians-to-degrees factor is 90. The boss is higher, so f becomes -90 and the
		// ray turns to 90.
		Action runnable = Actions.run(new Runnable() {
			public void run() {
				if (boss == null)
					return;
				bossSetColorIndex++;
				float x1 = role.getX();
				float y1 = role.getY() - role.getHeight() / 2;
				float x2 = boss.getX();
				float y2 = boss.getY() - boss.getHeight() / 2;
				float length1 = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1
						- y2)
						* (y1 - y2));
				float f = (float) (Math.acos((x2 - x1) / length1) * 57.2957763671875);
				if (y2 > y1) {
					f = -f;
				}
				if (bossKillRay.getRotation() != f)
					bossKillRay.addAction(Actions.rotateTo(-f, 0.1f));

				// Every 15th tick counts as one hit. The boss turns red, the hit particle is made
				// again at the boss's centre, and then either the boss loses 1 blood or, in
				// endless boss mode, a red envelope drops half the time.
				if (bossSetColorIndex % 15 == 0) {
					boss.setColor(1, 0, 0, 1);
					if (bossBeiJiZhong != null) {
						bossBeiJiZhong.free();
						bossBeiJiZhong = null;
					}
					bossBeiJiZhong = bossbeijizhong.create(boss.getX(),
							boss.getY() - boss.getHeight() / 2,
							group_particle1_stop);

					if (MyMainMenu.isBossEedless) {
						if (Math.random() > 0.5) {
							addBossHongbao(boss, 0);
						}
					} else {
						boss.setBossBlood(boss.getBossBlood() - 1);
					}
				}

				// Only the first hit, at tick 15, plays the hurt sound.
				if (bossSetColorIndex == 15) {
					GSound.playSound("bosshurt.ogg");
				}

				// This runs after the red tint, so at tick 30 the boss ends up white. The boss is
				// red for ticks 15 to 29, white for ticks 30 to 44, red again at 45, and so on.
				if (bossSetColorIndex % 30 == 0) {
					boss.setColor(1, 1, 1, 1);
				}
			}
		});
		// The ray is created when the role next updates, not straight away. It starts at the
		// role's centre, and setTransform lets its rotation take effect. The runnable then repeats
		// forever until the map background's last step frees the ray.
		Action lock = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float dt, Actor target) {
				bossKillRay = Ultramanguangxian.create(role.getArea()[0]
						+ role.getWidth() / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
				bossKillRay.setTransform(true);
				bossKillRay.addAction(Actions.repeat(-1, runnable));
				return true;
			}
		});
		role.addAction(Actions.sequence(lock));
	}

	/**
	 * 吃到加大
	 */
	public static void eatItem_big(int eatmount, boolean isx2) {
		// Every enlarge pickup counts toward the quest, even when it only renews the effect.
		questFinishNum++;
		if (itemTime_rush > 0) {
			isRushEatBig = true;
		}
		role.setColor(1, 1, 1, 1);
		// eatmount 0 uses the stored power time and 1 uses 100 s. Any other value leaves the
		// current itemTime_big unchanged.
		if (eatmount == 0) {
			itemTime_big = MyData.gameData.getPowerTime();
		} else if (eatmount == 1) {
			itemTime_big = 100.0f;
		}
		ScaleToAction scale = Actions.scaleTo(1.5f, 1.5f, 0.3f);
		role.addAction(scale);

		if (big != null) {
			big.free();
			big = null;
		}
		if (bigS != null) {
			bigS.free();
			bigS = null;
		}

		// Mount ids 2 and 3 use the x2 effect sizes and all others use x15. isx2 switches to the
		// role-specific variants.
		if (MyData.gameData.isTakeMount()
				&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
						.getMountSelectId() == 3)) {
			if (isx2) {
				big = particle_roleBigx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				big = particle_bigx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		} else {
			if (isx2) {
				big = particle_roleBigx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				big = particle_bigx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}

		// A rush or shield effect that is already showing is made again at the enlarged size, so
		// it matches the scaled-up role. The reference is replaced, not cleared.
		if (rush != null) {
			rush.free();
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				rush = particle_rushx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				rush = particle_rushx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}
		if (shield != null) {
			shield.free();
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				shield = particle_shieldx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				shield = particle_shieldx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}
		runRoleParticle();

		// The sparkle is placed at the position of the new big effect, so big must have been
		// created first.
		if (isx2) {
			bigS = particle_roleBigS.create(big.getX(), big.getY(),
					group_particle1_Role);
		} else {
			bigS = particle_bigS
					.create(big.getX(), big.getY(), group_particle1_Role);
		}

		switch (roleIdPlay) {
		case 0:
			if (Math.random() > 0.5) {
				GSound.playSound("m3.ogg");
				soundFistPlay(0);
			} else {
				GSound.playSound("m5.ogg");
				soundFistPlay(1);
			}
			break;
		case 1:
			GSound.playSound("s12.ogg");
			soundFistPlay(5);
			break;
		case 2:
			if (Math.random() > 0.5) {
				GSound.playSound("b15.ogg");
				soundFistPlay(6);
			} else {
				GSound.playSound("b16.ogg");
				soundFistPlay(7);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 吃到金币变换
	 */
	public static void eatItem_changeGold() {
		if (itemTime_rush > 0) {
			isRushEatChangeGold = true;
		}
		// The gold change always lasts a fixed 6 s and does not depend on the stored item times.
		itemTime_changeGold = 6.0f;
		GSound.playSound("i_cosume_heart.ogg");
	}

	/**
	 * 吃升降梯时
	 */
	public static void eatItem_escalator() {
		GSound.playSound("i_magnet.ogg");
		// The sound plays even when the role is dead, but the timer is only set while the role is
		// alive.
		if (MyRoleSprite.getDead()) {
			return;
		}
		itemTime_escalator = MyData.gameData.getEscalatorTime();
	}

	/**
	 * 吃到磁铁时
	 */
	public static void eatItem_magnet() {
		GSound.playSound("i_magnet.ogg");
		if (itemTime_rush > 0) {
			isRushEatMagnet = true;
		}
		itemTime_magnet = MyData.gameData.getMagnetTime();

		// The old magnet effects are freed first, so eating a second magnet restarts the effect
		// and does not stack it.
		if (magnet != null) {
			magnet.free();
			magnet = null;
		}
		if (magnetS != null) {
			magnetS.free();
			magnetS = null;
		}
		magnet = particle_magnet.create(role.getArea()[0]
				+ role.getArea()[2] / 2, role.getArea()[1]
				+ role.getArea()[3] / 2, group_particle1_Role);
		runRoleParticle();
		// The sparkle is placed at the magnet effect's position, so magnet must have been created
		// first.
		magnetS = particle_magnetS.create(magnet.getX(), magnet.getY(),
				group_particle1_Role);
	}

	/**
	 * 吃到时间加速时
	 */
	public static void eatItem_rush(int idType) {
		// A running rush, or a dead role, blocks a new rush. The only exception is type 5, which
		// raises 2 s or less to exactly 2 s. Example: 0.7 s left becomes 2.0 s, while 3.5 s left
		// stays 3.5 s.
		if (itemTime_rush != 0 || MyRoleSprite.getDead()) {
			// 加速中再次触发类型5时，至少保留2秒
			if (idType == 5 && itemTime_rush <= 2.0f) {
				itemTime_rush = 2.0f;
			}
			return;
		}
		if (MyMainMenu.modelType == 1 && task.getType() == 6) {
			tempRushDistace = runOverX;
			// Right after the capture, runOverX minus tempRushDistace is zero, so tempTaskNum
			// starts equal to taskNum. Each further 50 units of distance would add one.
			tempTaskNum = taskNum + (runOverX - tempRushDistace) / 50;
		}
		role.setColor(1, 1, 1, 1);
		GSound.playSound("i_rush.ogg");

		if (!isEatBossKillPlaySound) {
			switch (roleIdPlay) {
			case 0:
				if (Math.random() > 0.5) {
					GSound.playSound("m3.ogg");
					soundFistPlay(0);
				} else {
					GSound.playSound("m5.ogg");
					soundFistPlay(1);
				}
				break;
			case 1:
				GSound.playSound("s12.ogg");
				soundFistPlay(5);
				break;
			case 2:
				if (Math.random() > 0.5) {
					GSound.playSound("b15.ogg");
					soundFistPlay(6);
				} else {
					GSound.playSound("b16.ogg");
					soundFistPlay(7);
				}
				break;
			default:
				break;
			}
		}

		// The bonus is divided by the score multiplier. Example: rushAddNum 1000, score percent 20
		// and showScoreNum 30 give 1000 / 1.5 = 666.67. The compound assignment casts the result
		// to int, so the score rises by 666.
		if (MyData.gameData.isRushAdd()) {
			score += (MyData.gameData.getRushAddNum() / (1 + ((MyData.gameData
					.getScorePercent() + showScoreNum) / 100.0f)));
			get1000
					.create(108, 34, group_UI);
		}

		// Rush length by type: 0 and 1 use the stored time plus 1.5 s. Type 2 gives 5 s of
		// death-proof flying. Type 3 gives 100 s, but only on a wish rush. Types 4 and 7 give 5 s,
		// and type 7 also costs 10 diamonds. Type 5 gives 2 s and type 6 gives 0.5 s. Any other
		// type leaves the timer at 0.
		if (idType == 0) {
			itemTime_rush = MyData.gameData.getRushTime() + 1.5f;
		} else if (idType == 1) {
			itemTime_rush = MyData.gameData.getRushTime1() + 1.5f;
		} else if (idType == 2) {
			itemTime_rush = 5.0f;
			isDeathFlyTime = true;
		} else if (idType == 3) {
			if (isWishRush) {
				itemTime_rush = 100.0f;
			}
		} else if (idType == 4) {
			itemTime_rush = 5.0f;
		} else if (idType == 5) {
			itemTime_rush = 2;
		} else if (idType == 6) {
			itemTime_rush = 0.5f;
		} else if (idType == 7) {
			itemTime_rush = 5.0f;
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 10);
		}
		if (space != null) {
			space.free();
			space = null;
		}
		// While the role is enlarged, the space effect sits at the bottom of the area instead of
		// at its centre.
		if (itemTime_big > 0) {
			space = particle_space.create(role.getArea()[0]
					+ role.getArea()[2] / 2, role.getArea()[1],
					group_particle1_Role);
		} else {
			space = particle_space.create(role.getArea()[0]
					+ role.getArea()[2] / 2, role.getArea()[1]
					+ role.getArea()[3] / 2, group_particle1_Role);
		}
		if (rush != null) {
			rush.free();
			rush = null;
		}
		if (rushS != null) {
			rushS.free();
			rushS = null;
		}
		// The rush effect size follows the same rule as the enlarge effect, so it matches the
		// role's current size.
		if (itemTime_big > 0) {
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				rush = particle_rushx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				rush = particle_rushx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		} else {
			rush = particle_rush.create(role.getArea()[0] + role.getArea()[2]
					/ 2, role.getArea()[1] + role.getArea()[3] / 2,
					group_particle1_Role);
		}

		rushS = particle_rushS.create(role.getArea()[0] + role.getArea()[2] / 2,
				role.getArea()[1] + role.getArea()[3] / 2, group_particle1_Role);

		role.toFly();
		// A wish rush scrolls three times as fast: 42 against 14.
		if (isWishRush) {
			setScorllSpeed(42, false, false);
		} else {
			setScorllSpeed(14, false, false);
		}
	}

	/**
	 * 吃到护盾时
	 */
	public static void eatItem_shield() {
		GSound.playSound("jelly.ogg");
		// The sound plays and the quest count rises on every shield pickup, even when nothing else
		// changes.
		questFinishNum++;
		// With a shield already up, or with the role dead, the pickup only replays the sparkle on
		// the existing shield. If there is no shield effect, it does nothing.
		if (item_isShield || MyRoleSprite.getDead()) {
			if (shield == null) {
				return;
			}
			shieldS = particle_shieldS.create(shield.getX(), shield.getY(),
					group_particle1_Role);
			return;
		}
		item_isShield = true;
		if (shield != null) {
			shield.free();
			shield = null;
		}
		if (shieldS != null) {
			shieldS.free();
			shieldS = null;
		}
		// 骑宠物大状态吃到护盾的效果
		if (itemTime_big > 0) {
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				shield = particle_shieldx2.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				shield = particle_shieldx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		} else {
			// 骑宠物不大状态吃到护盾的效果
			if (MyData.gameData.isTakeMount()
					&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
							.getMountSelectId() == 3)) {
				shield = particle_shieldx15.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			} else {
				shield = particle_shield.create(role.getArea()[0]
						+ role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, group_particle1_Role);
			}
		}

		runRoleParticle();

		// The sparkle copies the position of the shield effect just chosen, so this must run after
		// the branch above.
		shieldS = particle_shieldS.create(shield.getX(), shield.getY(),
				group_particle1_Role);
	}

	private void exitGame() {
		// The prompt only opens during normal play with rankStatus 1. It is refused in PK mode, in
		// teaching mode, and while anything is already paused.
		if (MyLoading.isPause || MyMainMenu.isPkMode || MyMainMenu.isTeach
				|| rankStatus != 1 || isPause) {
			return;
		}

		// Gameplay is paused before any window appears, so the level does not keep running behind
		// the prompt.
		MyLoading.isPause = true;
		MyMainMenu.setPause(true);
		// 调用sdk的退出窗口
		if (MySwitch.isExitGame) {
			if (rankStatus != 6 && rankStatus != 2 && rankStatus != 3) {
				isPause = true;
				if (isPause) {
					setRankStatus(3);
				}
				initPause();
			}
			MySwitch.isSDKRanking = false;
			GMain.payInter.exit();
		} else {
			final Group exitGroup = new Group();

			final GShapeSprite mengban = new GShapeSprite();
			// A full-screen 848x480 overlay in the menu's dim colour sits behind the panel and
			// catches taps.
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyMainMenu.mengBanColor);

			MyImage image1 = new MyImage(MyMainMenu.publicAtlas
					.findRegion("1"), 424, 240, 4);
			MyImage image2 = new MyImage(MyMainMenu.publicAtlas
					.findRegion("1a"), 374, 205, 4);

			MyImgButton button1 = new MyImgButton(MyMainMenu.anniuAtlas
					.findRegion("2"), MyMainMenu.anniuAtlas.findRegion("2"),
					261, 263, "no", 0);
			MyImgButton button2 = new MyImgButton(MyMainMenu.anniuAtlas
					.findRegion("3"), MyMainMenu.anniuAtlas.findRegion("3"),
					437, 263, "yes", 0);

			exitGroup.addActor(mengban);
			exitGroup.addActor(image1);
			exitGroup.addActor(image2);
			exitGroup.addActor(button1);
			exitGroup.addActor(button2);

			// The dialog goes on the topmost layer, so it is drawn above the paused level.
			GStage.addToLayer(GLayer.most, exitGroup);
			button1.addListener(new MyInputListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					GStage.removeActor(GLayer.most, exitGroup);
					// When the status is 3, 2 or 4, the menu is unpaused right away. Otherwise the
					// top layer is unpaused and a countdown starts before play resumes.
					if(rankStatus == 3||rankStatus == 2||rankStatus == 4){
						MyMainMenu.setPause(false);
						GStage.removeActor(GLayer.most, mengban);
						MyLoading.isPause = false;
					}else{
						GStage.getLayer(GLayer.most).setPause(false);
						MyRank.this.addCountDOwnSprite();
					}
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return false;
				}
			});
			button2.addListener(new MyInputListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Both calls run, so the app closes and the Java process ends with it.
					Gdx.app.exit();
					System.exit(0);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return false;
				}
			});
		}
	}
}
