package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.gameLogic.MyData.BGData;
import com.sg.synefen.gameLogic.MyData.BGElement;
import com.sg.synefen.gameLogic.MyData.LuckType;
import com.sg.synefen.gameLogic.MyData.Task;

/**
 * The tables of data/, each read through its MyData loader, and the values the game reads from
 * them: levels, roles, mounts, pets, skills, quests, draws, wishes and backgrounds.
 */
public class MyDataTablesTest {
	/** MyRank.initBoss: the boss of level 5k is pet BOSS[k-1]. */
	private static final int[] BOSS = { 6, 0, 12, 18, 24, 30, 36, 42, 48, 51 };

	@BeforeClass
	public static void load() {
		HeadlessGdx.init();
		MyData.loadRoleData("role");
		MyData.loadMountData("mount");
		MyData.loadPetData("pet");
		MyData.loadTaskData("task");
		MyData.loadRoleSkillData("roleSkill");
		MyData.loadMainQuestData("mainQuest");
		MyData.loadDropRankIDData("dropRankID");
		MyData.loadLuckData("luck");
		MyData.loadBG("bg");
		MyData.loadAchievementData("medal");
		MyData.loadBigMapPlaceData("bigMapPlace");
		MyData.loadOpenWish("openWish");
		MyData.loadLotteryData("lottery");
	}

	private static TextureAtlas atlas(String file) {
		return new TextureAtlas(GRes.openFileHandle(GRes.getTextureAtlasPath(file)), true);
	}

	private static boolean animationPack(String pack) {
		return GRes.openFileHandle(GRes.getAnimationPath(pack)).exists();
	}

	@Test
	public void levelsHaveTheirPlaceDropsAndEveryFifthABoss() {
		int levels = MyData.taskData.size();
		assertEquals(15, levels);
		for (int r = 1; r <= levels; r++) {
			Task task = MyData.taskData.get(r);
			assertNotNull("level " + r, task);
			assertNotNull("place " + r, MyData.bigMapPlace.get(r));
			assertTrue(task.getBgId() >= 1 && task.getBgId() <= 6);
			assertTrue(task.getFloorAndHangId() >= 0 && task.getFloorAndHangId() <= 4);
			// a lottery box with no prize drops the first fragment whose threshold holds 0..100
			int[] p = task.getDropTypeProbability();
			assertEquals(100, p[p.length - 1]);
			assertEquals(p.length, task.getDropType().length);
			assertEquals(p.length, task.getDropNum().length);
			if (r % 5 == 0) {
				assertEquals("boss task", 11, task.getType());
				MyPet boss = MyData.petData.get(BOSS[r / 5 - 1]);
				assertNotNull("boss of level " + r, boss);
				assertTrue(animationPack(boss.getName()));
			}
		}
		// fragments of role k+1 drop in the levels dropRankID names
		for (int k = 0; k < 5; k++)
			for (int rank : MyData.dropRankID.get(k))
				assertTrue(rank >= 1 && rank <= levels);
	}

	@Test
	public void rolesMountsAndPetsBuildAtEveryLevelAndHaveTheirArt() {
		TextureAtlas petRole = atlas("petRole.pack");
		TextureAtlas skills = atlas("roleSkill.pack");
		for (int id = 0; id <= 4; id++) {
			MyRoleData data = MyData.roleData.get(id);
			assertNotNull("role " + id, data);
			// the wishes raise roles 1 and 2 to levels 35 and 50
			assertTrue(data.getLevelMax() >= 50);
			for (int adv = 0; adv <= 3; adv++) {
				MyRole role = new MyRole(id, data.getLevelMax(), adv);
				assertTrue(role.getUpCost() > 0);
			}
			assertNotNull(petRole.findRegion(data.getImg()));
			assertTrue(animationPack(data.getName()));
			// skill icons start at index 2 of the level-3 list
			int[] icons = data.getSkill3();
			assertTrue(icons.length >= 3);
			for (int i = 2; i < icons.length; i++) {
				MyData.roleSkill skill = MyData.roleSkillData.get(icons[i]);
				assertNotNull("skill " + icons[i], skill);
				for (String s : new String[] { "", "b", "c" })
					assertNotNull(skills.findRegion(skill.getImgName() + s));
			}
			for (int m = 0; m <= 3; m++)
				assertTrue(animationPack(data.getName() + MyData.mountData.get(m).getName()));
		}
		for (int id = 0; id <= 3; id++) {
			MyMountData data = MyData.mountData.get(id);
			assertNotNull("mount " + id, data);
			assertTrue(data.getLevelMax() >= 50);
			assertEquals(data.getLevelMax(), new MyMount(id, data.getLevelMax()).getLevel());
			// the mount panel shows mounts 0 and 1, the menu celebrates any mount bought
			assertNotNull(petRole.findRegion(data.getImg()));
		}
		assertNotNull(MyData.petData.get(0));
		for (MyPet pet : MyData.petData.values())
			assertTrue(pet.getName(), animationPack(pet.getName()));
	}

	@Test
	public void questsDrawsAndWishesHoldWhatTheirReadersNeed() {
		// unknown quest ids map to 1000
		assertNotNull(MyData.MainQuestData.get(1));
		assertNotNull(MyData.MainQuestData.get(1000));
		TextureAtlas pub = atlas("public.pack");
		// the box draw asks for 0..1000 until a range is left, the VIP draw for 1001..1004;
		// ids run from 1 without a gap
		int n = MyData.lotteryData.size();
		for (int percent = 0; percent <= 1004; percent++) {
			int hits = 0;
			for (int id = 1; id <= n; id++) {
				MyData.Lottery l = MyData.lotteryData.get(id);
				if (percent >= l.getPercentMin() && percent <= l.getPercentMax())
					hits++;
			}
			assertEquals("percent " + percent, 1, hits);
		}
		int ordinary = 0;
		for (int id = 1; id <= n; id++) {
			assertNotNull(pub.findRegion(MyData.lotteryData.get(id).getImage()));
			if (MyData.lotteryData.get(id).getPercentMax() <= 1000)
				ordinary++;
		}
		// a box opening removes up to six ordinary ranges before the last draw
		assertTrue(ordinary >= 7);
		for (int id = 0; id <= 26; id++) {
			MyData.Wish wish = MyData.openWish.get(id);
			assertNotNull("wish " + id, wish);
			assertNotNull(pub.findRegion(wish.getImgName()));
		}
		for (LuckType luck : MyData.luckData)
			assertTrue(luck.luck.length > 0);
		for (int pet : MyData.luckPetIdList)
			assertNotNull(MyData.petData.get(pet));
		for (int role : MyData.luckRoleList)
			assertNotNull(MyData.roleData.get(role));
		for (MyData.Achievement a : MyData.achievementData.values())
			assertTrue(a.getId() < 200 && a.getTarget() > 0);
	}

	@Test
	public void backgroundsZeroToSixNameRegionsOfTheirAtlas() {
		for (int i = 0; i <= 6; i++) {
			BGData bg = MyData.bgData.get(i);
			assertNotNull("background " + i, bg);
			TextureAtlas atlas = atlas(bg.textureAtlas);
			for (BGElement e : bg.bgElement) {
				if (e.type == 0)
					assertNotNull(bg.textureAtlas + " " + e.imageName, atlas.findRegion(e.imageName));
				else
					assertTrue(bg.animationPack, animationPack(bg.animationPack));
			}
		}
	}
}
