package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;

import java.io.BufferedReader;

public class MyRank extends GScreen
{
	public static GEffectGroup group_particle1_Role;
	public static GEffectGroup group_move;
	public static GGroupEx group_UI;

	private static GParticleSystem particle_rush;
	private static GParticleSystem particle_space;
	private static GParticleSystem particle_shield;
	private GParticleSystem particle_space1;

	public static TextureAtlas mapObjectsAtlas;

	public static GParticleSprite rush;
	public static GParticleSprite space;
	public static GParticleSprite shield;

	public static int mapType;
	public static int power = 0;
	public static boolean go = true;
	public static float runOverX;
	public static float invincibleTime;
	private static float SPACESPEED = 10;
	public static float curScorllSpeed;
	private static float tempRankScorllSpeed;
	public static int tempBgIndex;
	public static boolean glideOneTime = true;
	public static float itemTime_big = 0;
	public static float itemTime_rush = 0;
	public static boolean isWishRush = false;
	public static MyPetSprite boss;

	public static int squatPressedIndex;
	public static int glidePressedIndex;
	private float glideTime;

	private GParticleSprite space1;

	private String[] MAPNAME;

	private boolean canEnterOtherMap = false;
	private boolean canChangeMap = false;
	private int indexChange = 0;
	private boolean flyEnd = false;

	private boolean isRelayUse;

	private boolean canNotDown = true;

	private int rushDistance = 0;

	private static float tempRushDistace;
	private static float tempTaskNum;
	private int topScore;
	public static MyRoleSprite role;

	public static MyNumber taskNumber;

	private MyImage bossHpBar;
	private MyImage bossHpBase;

	public static MyData.Task task;
	public static int taskNum;

	private MyNumber huaFeiNum;

	private MyImage huaFeiKaBar;

	private int hongbaoIndex = 1;

	private static int roleIdPlay;

	private float delta = 0;

	public static int huaFeiKaNum;

	/**
	 * 判断pk是否成功
	 */
	private boolean judgePk()
	{
		float rmbBonus = 0;// 充值金额增加
		float scoreBonus = 0;// 历史成绩增加
		float pkFactor = 1;// 上次胜负系数
		float baseChance = 0;// 档位基础几率

		switch (MyMainMenu.pkCost)
		{
		case 20:
			baseChance = 20;
			// 充值金额增加几率

			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 20f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 15)
			{
				rmbBonus = 30f;
			}
			else if (MyData.gameData.getSpendRMB() > 14)
			{
				rmbBonus = 40f;
			}

			// 历史成绩增加几率

			if (topScore > 30000)
			{
				if (topScore >= 30000 && topScore < 50000)
				{
					scoreBonus = 2f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 4f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 6f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 10f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 1.7f);
			}
			else
			{
				pkFactor = (1.4f / MyData.gameData.getLosingTimes());
			}
			break;

		case 188:
			baseChance = 0.1f;
			// 充值金额增加几率

			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0f;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 1f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 15)
			{
				rmbBonus = 20f;
			}
			else if (MyData.gameData.getSpendRMB() > 14)
			{
				rmbBonus = 30f;
			}

			// 历史成绩增加几率

			if (topScore > 30000)
			{
				if (topScore >= 30000 && topScore < 50000)
				{
					scoreBonus = 0.1f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 0.5f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 3f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 4f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 2.2f);
			}
			else
			{
				pkFactor = (0.8f / MyData.gameData.getLosingTimes());
			}
			break;

		case 1998:
			baseChance = 30f;
			// 充值金额增加几率

			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0f;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 20f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 15)
			{
				rmbBonus = 30f;
			}
			else if (MyData.gameData.getSpendRMB() > 14)
			{
				rmbBonus = 40f;
			}

			// 历史成绩增加几率

			if (topScore > 30000)
			{
				if (topScore >= 30000 && topScore < 50000)
				{
					scoreBonus = 2f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 4f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 6f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 10f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 1.5f);
			}
			else
			{
				pkFactor = (1.1f / MyData.gameData.getLosingTimes());
			}
			break;

		case 588:
			baseChance = 40f;
			// 充值金额增加几率
			if (MyData.gameData.getSpendRMB() <= 0)
			{
				rmbBonus = 0f;
			}
			else if (MyData.gameData.getSpendRMB() > 0 && MyData.gameData.getSpendRMB() < 10)
			{
				rmbBonus = 10f;
			}
			else if (MyData.gameData.getSpendRMB() > 9 && MyData.gameData.getSpendRMB() < 16)
			{
				rmbBonus = 30f;
			}
			else if (MyData.gameData.getSpendRMB() > 15)
			{
				rmbBonus = 50f;
			}

			// 历史成绩增加几率
			if (topScore > 10000)
			{
				if (topScore >= 10000 && topScore < 50000)
				{
					scoreBonus = 2f;
				}
				else if (topScore >= 50000 && topScore < 200000)
				{
					scoreBonus = 3.5f;
				}
				else if (topScore >= 200000 && topScore < 500000)
				{
					scoreBonus = 11f;
				}
				else if (topScore >= 500000)
				{
					scoreBonus = 100f;
				}
			}

			// 上次赢则按获胜次数降低几率，上次输则按失败次数提高几率

			if (MyData.gameData.isLastPkResult())
			{
				pkFactor = (MyData.gameData.getWinningTimes() * 1f);
			}
			else
			{
				pkFactor = (1f / MyData.gameData.getLosingTimes());
			}
			break;
		}

		// 胜利的几率
		float chance = (baseChance + rmbBonus) * scoreBonus / pkFactor;
		if (GTools.getRandom(0, 100) < chance)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static void judgeTask(MyData.Task task)
	{
		// 计数类型，累计
		if (MyMainMenu.modelType == 1)
		{
			switch (task.getType())
			{
			case 6:
				taskNum = (int) (tempTaskNum + (MyRank.runOverX - tempRushDistace) / 50);
				taskNumber.setNum(taskNum);
				break;
			case 7:
				taskNum++;
				taskNumber.setNum(taskNum);
				break;
			case 10:
				taskNum = 1;
				taskNumber.setNum(taskNum);
				break;
			}
		}
	}

	/**
	 * 客服
	 */
	private void kefu()
	{
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyMainMenu.mengBanColor);
		GStage.addToLayer(GLayer.top, mengban);

		Group titleGroup = new Group();
		MyImage headImage = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 240, 4);

		String fontText = "如有遇到任何计费或游戏中的错误请联系\n客服，我们会帮您解决。\n\n客服电话：4000123456";
		if (!MySwitch.isJinLi)
		{
			fontText += "\n客服邮箱：support@service.example\n客服QQ:12345678\nqq群：87654321";
			if (MySwitch.isXiaoMiPlat == false)
			{
				fontText += "\n微信公众号:“星光乐园”";
			}
		}

		MyImage author = new MyImage(MyMainMenu.publicAtlas.findRegion("004"), 424, 82, 4);
		Label label = new Label(fontText, new Label.LabelStyle(MyLoadAssets.tipsFont, new Color(Color.PURPLE)));
		label.setX(424 - label.getWidth() / 2);
		label.setY(130);

		MyImage line = new MyImage(MyMainMenu.publicAtlas.findRegion("037"), 710, 310, 4);

		MyImgButton yesButton = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"),
				MyMainMenu.anniuAtlas.findRegion("001"), 356, 346, "yes", 0);

		titleGroup.addActor(headImage);
		titleGroup.addActor(label);
		titleGroup.addActor(author);
		titleGroup.addActor(yesButton);
		titleGroup.addActor(line);

		GStage.addToLayer(GLayer.top, titleGroup);

		ScaleToAction action = Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out);
		titleGroup.setOrigin(424, 240);
		titleGroup.setScale(0.3f, 0.3f);
		titleGroup.addAction(action);

		yesButton.addListener(new MyInputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int arg3, int arg4)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent arg0, float arg1, float arg2, int arg3, int arg4)
			{
				GSound.playSound("u_cancel.ogg");

				SequenceAction iiAction = Actions
						.sequence(
								Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2In),
								GSimpleAction
										.simpleAction(new GSimpleAction.GActInterface()
										{

											@Override
											public boolean run(float arg0, Actor arg1)
											{

												GStage.removeActor(GLayer.top, titleGroup);
												GStage.removeActor(GLayer.top, mengban);
												return false;
											}
										}));
				titleGroup.addAction(iiAction);

			}
		});
	}

	private void playGame()
	{

		initMap();

		initRole(true);
		initBoss();

		initBossEndLess();

		initPet();

		initBaoXiang();

		if (isWishRush)
		{
			runOpenRush();
		}
		else if (MyData.gameData.isOpenFly())
		{
			rushDistance = MyData.gameData.getOpenFlyLength() - 25;
			isWishRush = true;
			eatItem_rush(3);
		}

		runItemBegin();

		if (MyMainMenu.modelType == 1)
		{
			if (!MyData.gameData.isTakeMount() && !MyData.gameData.isTakePet())
			{
				if (task.getType() == 10)
				{
					judgeTask(task);
				}
			}
		}

		addRoleAddition();

		if (MyMainMenu.modelType == 1)
		{
			if (MyMainMenu.wishRank != null)
			{
				addItemTitle(0, null);
				MyMainMenu.wishRank = null;
			}
		}
		else if (MyMainMenu.modelType == 2)
		{
			if (MyMainMenu.wishChall != null)
			{
				addItemTitle(0, null);
				MyMainMenu.wishChall = null;
			}
		}

		GSound.playSound("guankakaishi.ogg");
	}

	/** 重新开始游戏 */
	private void reBegin()
	{
		clearScreen(false, true);

		float atX = role.getX();
		role.shadow.clear();
		role.shadow.remove();
		role.free();
		GStage.removeActor(GLayer.sprite, role);
		role = null;

		initRole(!isRelayUse);
		if (isRelayUse)
		{
			isRelayUse = false;
		}

		squatPressedIndex = 0;
		glidePressedIndex = 0;
		glideOneTime = false;
		canNotDown = true;
		glideTime = 0;

		role.setPosition(Math.min(atX + 100, 290), 30);
		clearItem();

		// 角色在之前的基础上向前跑100像素

		GStage.addToLayer(GLayer.sprite, role);
		role.resumeAnimation(0);
		setRankStatus(1);
	}

	/**
	 * 读取文本指定文件的内容到StringBuffer中
	 */
	private static String readTextFile(String filePath)
	{
		StringBuffer strBuffer = new StringBuffer();
		try
		{
			BufferedReader bufreader = new BufferedReader(GRes.openFileHandle(filePath).reader("UTF-8"));
			String line = null;
			while ((line = bufreader.readLine()) != null)
			{
				strBuffer.append(line.replace("\n", "").replace("\r", "").trim() + "\n");
			}
			bufreader.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return strBuffer.toString();
	}

	private void readUpdateMap()
	{
		String s = readTextFile(GRes.getDataPath("upDateMap.ini"));
		String[] lines = MyRank.splitString(s, "\n");

		for (int i = 0; i < lines.length; i++)
		{
			String[] mdfs = MyRank.splitString(lines[i], " ");

			// 更新地图名称
			if (mdfs[0].equals("mapName"))
			{
				String[] names = MyRank.splitString(mdfs[1], ",");
				MAPNAME = new String[names.length];
				for (int j = 0; j < MAPNAME.length; j++)
				{
					MAPNAME[j] = names[j];
				}
			}
			// 更新滚屏速度
			else if (mdfs[0].equals("curScorllSpeed"))
			{
				curScorllSpeed = Float.parseFloat(mdfs[1]);
			}
		}
	}

	private void runBoss()
	{
		if (boss == null || bossHpBar == null || bossHpBase == null)
		{
			return;
		}

		bossHpBar.setPosition(boss.getX(), boss.getY() - boss.getHeight() * 1.5F);
		bossHpBase.setPosition(boss.getX(), boss.getY() - boss.getHeight() * 1.5F);
	}

	private void runChangeMap()
	{
		if (isWishRush || MyMainMenu.modelType == 1)
		{
			return;
		}
		else
		{
			// 加速时千里地图改为600米就开始进入下个天空
			if (power >= (MyData.gameData.isFastGoSky() ? 600 : 800) && mapType == 0
					|| mapType == 1&&group_move.getX()<=-11000)
			{
				if (go)
				{
					canEnterOtherMap = true;
				}
				go = false;
			}
		}
		if (canEnterOtherMap)
		{
			// 只有没超级响才执行下列操作
			if (itemTime_rush <= 0)
			{
				clearScreen(true, false);
				role.toFly();
				if (rush != null)
				{
					rush.free();
					rush = null;
				}
				if (space != null)
				{
					space.free();
					space = null;
				}
				rush = particle_rush.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1]
						+ role.getArea()[3] / 2, MyRank.group_particle1_Role);
				if (itemTime_big > 0)
				{
					space = particle_space.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1], MyRank.group_particle1_Role);
				}
				else
				{
					space = particle_space.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1]
							+ role.getArea()[3] / 2, MyRank.group_particle1_Role);
				}
				GSound.playSound("r_screen_clear.ogg");
			}
			clsEffects(false);
			canEnterOtherMap = false;
		}

		if (canChangeMap)
		{
			if (mapType == 0)
			{

				initSpaceMap();
				setScorllSpeed(Math.min(curScorllSpeed, SPACESPEED), false, false);
				if (MyData.gameData.isTakeMount() && MyData.gameData.getMountSelectId() == 2)
				{
					MyRank.eatItem_big(1, false);
				}
			}
			else if (mapType == 1)
			{

				itemTime_big = 0;

				if (MyRank.shield != null)
				{
					MyRank.shield.free();
					MyRank.shield = MyRank.particle_shield.create(role.getArea()[0] + role.getArea()[2] / 2, role.getArea()[1]
							+ role.getArea()[3] / 2, MyRank.group_particle1_Role);
				}

				// 天空转地面换背景图
				changeMap(MAPNAME);
				changeBG(tempBgIndex);
				setScorllSpeed(tempRankScorllSpeed, false, false);
			}
			// 超级喷气即将结束时补足到1秒
			if (itemTime_rush <= 1 && itemTime_rush > 0.01F)
			{
				itemTime_rush = 1;
			}
			flyEnd = true;
			canChangeMap = false;
		}

		if (flyEnd)
		{

			indexChange++;
			if (indexChange == 30 && mapType == 1)
			{
				if (space1 != null)
				{
					space1.free();
				}
				space1 = particle_space1.create(424, 240, group_UI);
				GSound.playSound("r_fevertime.ogg");
			}
			if (indexChange == 40)
			{
				if (itemTime_rush <= 0)
				{
					if (MyRank.rush != null)
					{
						MyRank.rush.free();
						MyRank.rush = null;
					}
					role.flyEnd();
					if (mapType == 1)
					{
						switch (MyRank.roleIdPlay)
						{
						case 0:
							if (Math.random() > 0.5)
							{
								GSound.playSound("m3.ogg");
								MyRank.soundFistPlay(0);
							}
							else
							{
								GSound.playSound("m5.ogg");
								MyRank.soundFistPlay(1);
							}
							break;
						case 1:
							GSound.playSound("s12.ogg");
							MyRank.soundFistPlay(5);
							break;
						case 2:
							if (Math.random() > 0.5)
							{
								GSound.playSound("b15.ogg");
								MyRank.soundFistPlay(6);
							}
							else
							{
								GSound.playSound("b16.ogg");
								MyRank.soundFistPlay(7);
							}

							break;
						}
					}
				}
				MyRank.go = true;
				indexChange = 0;
				flyEnd = false;
			}
			if (indexChange <= 10)
			{
				clearScreen(true, false);
			}
		}
	}

	private void runHongBao()
	{
		if (!MyMainMenu.isChaseHongbao)
		{
			return;
		}
		if (hongbaoIndex > 0)
		{
			hongbaoIndex++;
		}
		if (hongbaoIndex == 1000)
		{
			hongbaoIndex = 0;
			initHongBao();
		}
	}

	private void runHuaFeiKaBar()
	{
		if (MyMainMenu.isEndless)
		{
			huaFeiKaBar.setClipArea(mapObjectsAtlas.findRegion("210").getRegionX(), mapObjectsAtlas.findRegion("210").getRegionY()
					- mapObjectsAtlas.findRegion("210").getRegionHeight(), (float) huaFeiKaNum / 100
					* huaFeiKaBar.getWidth(), huaFeiKaBar.getHeight());

			huaFeiNum.setNum(Math.min(99, huaFeiKaNum));
		}
	}

	private void runInvincibleTime()
	{
		if (invincibleTime > 0)
		{
			invincibleTime -= delta;

			invincibleTime = Math.max(invincibleTime, 0);

			// 呼吸效果
			if ((invincibleTime < 2.1 + delta && invincibleTime > 2.1 - delta)
					|| (invincibleTime < 1.5 + delta && invincibleTime > 1.5 - delta)
					|| (invincibleTime < 0.9 + delta && invincibleTime > 0.9 - delta)
					|| (invincibleTime < 0.3 + delta && invincibleTime > 0.3 - delta))
			{
				role.setColor(1f, 1, 1, 0.7f);
			}
			if ((invincibleTime < 1.8 + delta && invincibleTime > 1.8 - delta)
					|| (invincibleTime < 1.2 + delta && invincibleTime > 1.2 - delta)
					|| (invincibleTime < 0.6 + delta && invincibleTime > 0.6 - delta)
					|| (invincibleTime < 0 + delta && invincibleTime > 0))
			{
				role.setColor(1f, 1, 1, 1);
			}

			if (invincibleTime <= 0)
			{
				role.setColor(1f, 1, 1, 1);
			}
		}
	}

	private void runItem()
	{
		runItem_changeGold();
		runItem_magnet();
		runItem_big();
		runItem_shield();
		runItem_rush();
		runItem_escalator();
	}
}
