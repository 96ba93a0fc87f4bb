/*
 * Runs one frame of a level. run() first frees particle sprites that have scrolled off the left
 * edge and keeps the role's particle group on the role, then acts on rankStatus. Status 1 steps
 * the map, items, role, boss and level each frame, then refreshes the distance and score displays.
 * Status 4 handles the role's death in this order: a free revive, a relay or death-fly revive, a
 * wait for the item choice (status 6), or failure (status 2). Status 2 counts frames, then opens
 * the fail or result screen.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyRoleSprite;

public class MyRank extends GScreen{
	private int index;
	/**
	 * hasDeadSound lets the death sound play at most once, since it is cleared after the first
	 * game over.
	 */
	private boolean isRelayUse, hasDeadSound = true;
	/**
	 * 0 means the free revive is still unused; it becomes 2 once used, so the free revive happens
	 * at most once.
	 */
	private byte isRoleSkillBegin;
	public static MyNumber distanceNumber, socreNumber;// 距离、分数显示
	public static GEffectGroup group_move, group_particle1_Role;// 粒子特效

    /** 0 CG 1 游戏进行中 2 失败 4 角色死亡 6 等待复活道具选择 */
    public static int rankStatus;
	private int DEATHFLY = 2;
	/**
	 * roleRelay and deathFly share the same states: 0 means unused, 1 means the role revives with
	 * this item at its next death, and 2 means it has been used. A value of 4 is set back to 0 by
	 * the free revive.
	 */
	private int roleRelay = 0;
	private int deathFly = 0;
	private int reBirth = 0;
	public static int lastJourney; // 之前累计的距离
	private int curJourney;// 当前关的距离
	public static int distance = 0;
	public static float runOverX; // 地图已滚动的距离
	public static MyRoleSprite role;
    public static boolean isBossBeKill = false;
    public static boolean isRankOver = false;
    public static int score = 0, showScoreNum = 0;// 当前分数
	private MyNumber historyMaxDistace;//游戏运行过程中产生的最远历史距离
	public static MyMap rankMap;
	@Override
	public void run() {
		runSoundFist();
		// 释放移出屏幕左侧的粒子
		if (group_move != null) {
			for (int i = 0; i < group_move.getChildren().size; i++) {
				Actor actor = group_move.getChildren().get(i);
				// The group's X shrinks as it scrolls left, so a child X below -groupX lies off
				// the screen's left edge.
				if (actor.getX() < -group_move.getX()) {
				((GParticleSprite) actor).free();
					// The loop steps back one place so the same slot is checked again after
					// free().
					i--;
				}
			}
		}
		if (group_particle1_Role != null) {
			if (role != null) {
				group_particle1_Role.setPosition(role.getX(), role.getY());
			}
		}
		switch (rankStatus) {
		case 0:// cg
			checkCgOver();
			break;
		case 1:// 游戏进行中
			// The map slides left, so its negated X is the scrolled distance.
			runOverX = -rankMap.getX();
			runUI();
			runChangeMap();
			runItemTime();
			runRole();
			runBoss();
			runHongBao();
			runItem();
			runRank();
			screenShake();
			distance = curJourney;
			if (distance + lastJourney > 0) {
				distanceNumber.setNum(distance + lastJourney);
                if (historyMaxDistace != null) {
                    if (historyMaxDistace.getNum() < distanceNumber.getNum()) {
                        historyMaxDistace.setNum(distance + lastJourney);
                    }
                }
            }
                // For example, a total journey of 100, score 50, score percent 20 and showScoreNum
                // 10 give 100*12 + 50*(1+30/100) = 1265.
                socreNumber.setNum((int) (((curJourney + lastJourney) * 12 + score * (1 + (MyData.gameData.getScorePercent() + showScoreNum) / 100f))));
			checkOver();
			checkRankOver();
			break;

		case 2:// 失败
			// index rises every frame, so this branch fires exactly once, ten frames after
			// failure, and gives the shake time to play.
			if (index == 10) {
				if (MyMainMenu.modelType == 2) {
					if (MyMainMenu.isPws && reBirth >= 5) {
						initForm();
					} else {
						initFail();
					}
				} else {
                    if(reBirth <= 10000) {
                        if (isRankOver) {
                            if (isBossBeKill) {
                                initPlotBattlefieldInterface();
                            } else {
                                initPlotBattlefieldInterface();
                            }
                        } else {
                            initFail();
                        }
                    }
                }
            }
            index++;
            screenShake();
            break;

        case 4:// 角色死亡
            screenShake();
            // When a free revive is available, it is used before any relay or death-fly item.
            if (MyData.gameData.isReBrith() && isRoleSkillBegin == 0) {// 免费复活
                index = 0;
                isRoleSkillBegin = 1;
                reBegin();
                isRoleSkillBegin = 2;
                if (roleRelay == 4) {
                    roleRelay = 0;
                }
                if (deathFly == 4) {
                    deathFly = 0;
                }
                eatItem_rush(1);
                addRoleAddition();
            } else {
                if (deathFly == 1) {
                    reBegin();
                    eatItem_rush(DEATHFLY);
                    deathFly = 2;
                } else if (roleRelay == 1) {
                    isRelayUse = true;
                    roleRelay = 2;
                    reBegin();
                    eatItem_rush(1);
                    addRoleAddition();
                } else {
                    setPause(true);
                    // Only items the player has opened and not yet used here are offered, and the
                    // game waits in status 6 for the choice.
                    if (MyData.gameData.getOpenRelay() > 0 && roleRelay == 0
                            && MyData.gameData.getOpenDeathFly() > 0
                            && deathFly == 0) {
                        setRankStatus(6);
                        runItemOver(0);
                        runItemOver(1);
                    } else if (MyData.gameData.getOpenDeathFly() > 0 && deathFly == 0) {
                        setRankStatus(6);
                        runItemOver(0);
                    } else if (MyData.gameData.getOpenRelay() > 0 && roleRelay == 0) {
                        setRankStatus(6);
                        runItemOver(1);
                    } else {
                        if (hasDeadSound) {
                            GSound.playSound("r_ch_die.ogg");
                        }
                        hasDeadSound = false;
                        GSound.playSound("r_game_over.ogg");
                        setRankStatus(2);
                    }
                }
            }
            break;
        case 6:
            screenShake();
            break;
        }
	}


}
