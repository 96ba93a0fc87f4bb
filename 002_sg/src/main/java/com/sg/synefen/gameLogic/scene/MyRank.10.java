/*
 * Builds three overlays for a game screen: a tip panel with one confirm button, a "hongbao" sprite
 * that sweeps across the sprite layer and sometimes drops extra items, and a lottery panel of
 * eight boxes where one tap draws all prizes. Each panel is a Group on GLayer.top over a
 * full-screen 848x480 dimming rectangle, and its own listener takes it off the stage. A box tap
 * fills the shared Lottery fields in a fixed order and records each drawn id in
 * lotteryRandomRemove. It then shakes the box and hands over to initLotteryShow.
 * plotBattlefieldAtlas and particle_bombstar must be set before these methods run.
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
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyPetSprite;
import java.util.ArrayList;

public class MyRank extends GScreen {

    /**
     * Set to true when initHongBao starts; nothing here sets it back to false.
     */
    public static boolean appearBaoXiang = false;
    /**
     * Index 0 to 6 of the last tapped ordinary lottery box; it is static, so the value outlives
     * the lottery overlay.
     */
    static int pressButtonIndex;
    /**
     * getDrop() is the threshold for a roll from GTools.getRandom(1, 100); randomLottery is drawn
     * only when the roll is above it, so with a drop of 70 only rolls from 71 up award it.
     */
    public static MyData.Task task;
    private TextureAtlas plotBattlefieldAtlas;
    private TextureAtlas lotteryAtlas;

    private GParticleSystem particle_bombstar;
    private static GEffectGroup particlesGroup;

    /**
     * Set back to 1 when the hongbao sprite finishes its path and is removed.
     */
    private int hongbaoIndex = 1;
    /**
     * Becomes true once the selected role reaches its level cap in initGongLue; nothing here
     * clears it, so it stays true for this screen object.
     */
    private boolean isRoleMax = false;


    /**
     * 提示一些游戏的攻略技巧等浮层
     *
     * @param type 0只关闭浮层,1关闭后按jiFeiType继续处理
     * @param jiFeiType 0未满级时发送角色升级消息,1弹出礼包
     * @param index 对应提示文字
     */
    private void initGongLue(final int type, final int jiFeiType, int index) {
        // Holds background, panel, button and label; the button's touchUp takes this group off
        // GLayer.top.
        Group group = new Group();
        GShapeSprite background = new GShapeSprite();
        // The rectangle covers the whole 848x480 screen, so the dim color hides the scene behind
        // the tip.
        background.createRectangle(true, 0, 0, 848, 480);
        background.setColor(MyMainMenu.mengBanColor);
        group.addActor(background);

        // 424,240 is the midpoint of the 848x480 background.
        MyImage di = new MyImage(plotBattlefieldAtlas.findRegion("53"), 424, 240, 4);
        String s = null;
        // index selects the tip text; a value outside 0 to 12 leaves s null.
        switch (index) {
            case 0:
                s = "    升级角色或者携带坐\n骑能显著带来分数提升！";
                break;
            case 1:
                s = "    不要漏掉任何地图的点\n石成金道具，也可购买梦想\n之光碰碰运气。";
                break;
            case 2:
                s = "    冲刺时候附带金币磁石\n效果，可以用冲刺技能来收\n集头像。";
                break;
            case 3:
                s = "    升级角色可以增加飞\n币爆率！";
                break;
            case 4:
                s = "    尽量多踩怪物来增加杀\n怪数量，冲刺可以消灭沿途\n所有怪物";
                break;
            case 5:
                s = "    沿着金币的弧线跳跃既\n安全又可以获得bonus。";
                break;
            case 6:
                s = "    终极冲刺和任意冲刺技\n能都可以增加冲刺距离！";
                break;
            case 7:
                s = "    升级角色可以延长变\n身时间或者购买防护盾，可\n拦截更多导弹！";
                break;
            case 8:
                s = "    使用护盾等道具增加存\n活时间，可更轻松捕捉宝箱！";
                break;
            case 9:
                s = "    携带一个飞行宠物能有\n效的收集飞币或道具！";
                break;
            case 10:
                s = "    在角色面板取消坐骑和\n宠物的装备过关就可以了。";
                break;
            case 11:
                s = "    购买防护盾可让BOSS\n战斗变得更加简单。";
                break;
            case 12:
                s = "    提高技巧，避开金币!~~";
                break;
        }

        // The label uses gonglue.fnt in black; the same font is unloaded again when the button is
        // released.
        Label tishi = new Label(s, new Label.LabelStyle(GAssetsManager.getBitmapFont("gonglue.fnt"), new Color(0, 0, 0, 1)));
        tishi.setPosition(287, 214);

        MyImgButton qianwang = null;
        // type 0 always shows region "025"; type 1 shows "025" only when the role is at its cap,
        // otherwise region "2" from plotBattlefieldAtlas.
        switch (type) {
            case 0:
                qianwang = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("025"), MyMainMenu.anniuAtlas.findRegion("025"), 343, 282, "gonglv2", 0);
                break;
            case 1:
                switch (jiFeiType) {
                    case 0:
                        // Level caps are 80 for role 0, 100 for role 1 and 120 for role 2; for
                        // example role 1 at level 100 sets isRoleMax, and jiFeiType 1 skips this
                        // check entirely.
                        switch (MyData.gameData.getRoleSelectId()) {
                            case 0:
                                if (MyData.gameData.getRoleLev_0() >= 80) {
                                    isRoleMax = true;
                                }
                                break;
                            case 1:
                                if (MyData.gameData.getRoleLev_1() >= 100) {
                                    isRoleMax = true;
                                }
                                break;
                            case 2:
                                if (MyData.gameData.getRoleLev_2() >= 120) {
                                    isRoleMax = true;
                                }
                                break;
                        }
                        break;
                }
                if (isRoleMax) {
                    qianwang = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("025"), MyMainMenu.anniuAtlas.findRegion("025"), 343, 282, "gonglv2", 0);
                } else {
                    qianwang = new MyImgButton(plotBattlefieldAtlas.findRegion("2"), plotBattlefieldAtlas.findRegion("2"), 343, 282, "gonglv2", 0);
                }
                break;
        }
        // touchDown only plays the click sound; closing the tip and the follow-up action happen in
        // touchUp.
        qianwang.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound("u_buttom.ogg");
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GAssetsManager.unloadFont("gonglue.fnt");
                switch (type) {
                    case 0:
                        GStage.removeActor(GLayer.top, group);
                        break;
                    case 1:
                        switch (jiFeiType) {
                            case 0:
                                GStage.removeActor(GLayer.top, group);
                                // Message 19 is sent only while the role is below its cap; at the
                                // cap the tip just closes.
                                if (!isRoleMax) {
                                    GMessage.send(19);
                                }
                                break;
                            case 1:
                                GStage.removeActor(GLayer.top, group);
                                // For jiFeiType 1, addLibao is called with all four flags false
                                // unless the MySwitch flag tested here is set.
                                if (!MySwitch.isXiaoMi) {
                                    addLibao(false,false,false,false);
                                }
                                break;
                        }
                        break;
                }
            }
        });

        group.addActor(di);
        group.addActor(qianwang);
        group.addActor(tishi);
        // The group goes on the stage only after all its children are added.
        GStage.addToLayer(GLayer.top, group);
    }


    private float alpha = 0.5f;

    /**
     * 红包从右侧移入并往返移动，移动期间定时随机掉落红包
     */
    private void initHongBao() {
        GAnimationManager.load("hongbao");
        // The sprite starts near the right edge at x 800, on the ground line y 68.
        final MyPetSprite hongBao = new MyPetSprite("hongbao", "move", (byte) 2);
        hongBao.setPosition(800, 68);
        GStage.addToLayer(GLayer.sprite, hongBao);
        hongBao.changeAnimation(hongBao.getAnimationPack(), "jump_up");
        appearBaoXiang = true;

        // First leg: 510 px to the left over 20 seconds, taking x from 800 to 290.
        MoveByAction moveBy = Actions.moveBy(-510, 0, 20);

        // Then three round trips, each a quick 300 px move right in 2 s with pow3Out easing and a
        // slow 12 s return; every trip ends back at 290, so the whole path lasts 20 + 3 * 14 = 62
        // seconds.
        RepeatAction repeat2 = Actions.repeat(3, Actions.sequence(Actions.moveBy(300, 0, 2, Interpolation.pow3Out), Actions.moveBy(-300, 0, 12)));
        // Runs after the movement: it resets hongbaoIndex, removes the sprite from the sprite
        // layer and frees it.
        Action removeRole= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float v, Actor actor) {
                hongbaoIndex = 1;
                GStage.removeActor(GLayer.sprite, hongBao);
                hongBao.free();
                return true;
            }

        });

        // Each pass has a 50 percent chance to call addBossHongbao at the sprite with index 0.
        Action forgetRole= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float v, Actor actor) {
                if(Math.random() > 0.5)
                    addBossHongbao(hongBao, 0);
                return true;
            }
        });
        DelayAction delay = Actions.delay(5f);
        // Two actions run side by side: the movement sequence and the drop loop below.
        hongBao.addAction(Actions.sequence(moveBy, repeat2, removeRole));
        // A count of -1 is RepeatAction.FOREVER, so a drop check runs at once and then every 5
        // seconds.
        hongBao.addAction(Actions.repeat(-1, Actions.sequence(forgetRole, delay)));
    }

    /**
     * Region "008" placed at 424,400 and kept as a field.
     */
    MyImage touch;
    /**
     * Each field keeps the last prize drawn for its box and is overwritten only when a draw
     * returns an id above -1, so a failed draw keeps the earlier prize.
     */
    MyData.Lottery randomLottery = null;
    MyData.Lottery firstLottery = null;
    MyData.Lottery secondLottery = null;
    MyData.Lottery thirdLottery = null;
    MyData.Lottery fourLottery = null;
    MyData.Lottery fiveLottery = null;
    MyData.Lottery sixLottery = null;
    MyData.Lottery vipLottery = null;
    /**
     * Filled by addLotteryRandomRemove after each draw and cleared at the start of every box tap,
     * so after a tap it holds only that tap's draws; the vipLottery id added during setup is
     * dropped by the first clear.
     */
    private ArrayList<int[]> lotteryRandomRemove = new ArrayList<>();
    /**
     * 初始化抽奖界面
     */
    private void initLottery() {
        // particlesGroup is static and rebuilt on every call; the bomb-star burst of a box tap is
        // created inside it.
        particlesGroup = new GEffectGroup();
        GStage.addToLayer(GLayer.particle, particlesGroup);
        lotteryAtlas = GAssetsManager.getTextureAtlas("lottery.pack");
        // Lottery data is loaded before any getRandomLottery call below.
        MyData.loadLotteryData("lottery");
        final Group lotteryGroup = new Group();
        GStage.addToLayer(GLayer.top, lotteryGroup);

        GShapeSprite background = new GShapeSprite();
        background.createRectangle(true, 0, 0, 848, 480);
        background.setColor(MyMainMenu.mengBanColor);
        lotteryGroup.addActor(background);

        MyImage biaoti = new MyImage(MyMainMenu.publicAtlas.findRegion("011"), 424, 255, 4);
        MyImage gengduo = new MyImage(lotteryAtlas.findRegion("003"), 307, 109.5f, 4);
        touch = new MyImage(lotteryAtlas.findRegion("008"), 424, 400, 4);
        // The whole overlay fades from 0.2 to full alpha over 0.5 s.
        lotteryGroup.setColor(1, 1, 1, 0.2f);
        lotteryGroup.addAction(Actions.alpha(1, 0.5f));

        lotteryGroup.addActor(biaoti);
        lotteryGroup.addActor(gengduo);
        lotteryGroup.addActor(touch);

        final Group group1 = new Group();

        // Top row box0 to box3 sits at x 175, 305, 435 and 565 with y 155, each marker image 45 px
        // to the right at y 215; the "box" + i names are how the tap listener tells the boxes
        // apart.
        for (int i = 0; i < 4; i++) {
            MyImgButton button = new MyImgButton(MyMainMenu.publicAtlas.findRegion("002"), MyMainMenu.publicAtlas.findRegion("002"), i * 130 + 175, 155, "box" + i, 0);
            MyImage image = new MyImage(lotteryAtlas.findRegion("023"), i * 130 + 220, 215, 4);
            // Sets the pivot used when the box is later rotated or scaled.
            button.setOrigin(64,  54.5f);
            button.setColor(1, 1, 1, 0.2f);
            button.addAction(Actions.alpha(1, 0.5f));
            group1.addActor(button);
            group1.addActor(image);
        }

        // Bottom row box4 to box7 uses the same columns; box7 is the VIP box, with region "019", y
        // 260 instead of 265, no marker image, and enlarged through standOut(1.15f).
        for (int i = 4; i < 8; i++) {
            TextureAtlas.AtlasRegion r = i == 7 ? lotteryAtlas.findRegion("019") : MyMainMenu.publicAtlas.findRegion("002");
            TextureAtlas.AtlasRegion pr = i == 7 ? lotteryAtlas.findRegion("019") : MyMainMenu.publicAtlas.findRegion("002");
            int y = i == 7 ? 260 : 265;
            MyImgButton button = new MyImgButton(r, pr, (i - 4) * 130 + 175, y, "box" + i, 0);
            MyImage image = new MyImage(lotteryAtlas.findRegion("023"), (i - 4) * 130 + 220, 325, 4);
            button.setOrigin(64,  54.5f);
            button.setColor(1, 1, 1, 0.2f);
            button.addAction(Actions.alpha(1, 0.5f));
            group1.addActor(button);
            if (i != 7)
                group1.addActor(image);
            if (i == 7)
                button.standOut(1.15f);
        }

        // Badge in the box7 column, handed to getVipLottery when box7 is tapped.
        MyImage vipBiaoJi = new MyImage(lotteryAtlas.findRegion("020"), 617, 335, 4);
        group1.addActor(vipBiaoJi);
        // The VIP prize is drawn once during setup from ids 1001 to 1004, before any box is
        // tapped.
        int result = GTools.getRandom(1001, 1004);
        if (result > -1) {
            vipLottery = getRandomLottery(result);
            addLotteryRandomRemove(vipLottery.getId());
        }
        // Sits on group1, so it receives taps on every box; touchDown returns true so that touchUp
        // is delivered.
        group1.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer counts, so a second finger cannot start another draw.
                if (event.getPointer() == 0) {
                    final Actor target = event.getTarget();
                    GSound.playSound("u_getitem.ogg");
                    // box7 matches none of the names box0 to box6, so the loop below does nothing
                    // for a VIP tap.
                    if (target.getName().equals("box7")) {
                        getVipLottery(lotteryGroup, (MyImgButton) target, vipBiaoJi);
                    }
                    for (int i = 0; i < 7; i++) {
                        if (target.getName().equals("box" + i)) {
                            if (MySwitch.isStatistics && MyMainMenu.rankId == 1) {
                                GMain.payInter.updateSpend("6_6_新手_1关抽奖");
                            }
                            lotteryRandomRemove.clear();
                            pressButtonIndex = i;
                            // If the roll is not above the drop threshold, randomLottery keeps its
                            // previous value and getLotteryNum is not called.
                            if (GTools.getRandom(1, 100) > task.getDrop()) {
                                int r0= judgeLotteryRandomRemove();
                                if (r0 > -1) {
                                    randomLottery = getRandomLottery(r0);
                                    addLotteryRandomRemove(randomLottery.getId());
                                }
                                // A prize of type 6 with num 25 also records medal data through
                                // saveMedalData(10, 0).
                                if (randomLottery.getType() == 6 && randomLottery.getNum() == 25)
                                    MyMainMenu.saveMedalData(10, 0);
                                getLotteryNum(randomLottery);
                            }
                            // The remaining six prizes are drawn in a fixed order, each id
                            // recorded before the next draw; thirdLottery comes from the VIP pool
                            // 1001 to 1004 instead of judgeLotteryRandomRemove.
                            int r1 = judgeLotteryRandomRemove();
                            if (r1 > -1) {
                                firstLottery = getRandomLottery(r1);
                                addLotteryRandomRemove(firstLottery.getId());
                            }
                            int r2 = judgeLotteryRandomRemove();
                            if (r2 > -1) {
                                secondLottery = getRandomLottery(r2);
                                addLotteryRandomRemove(secondLottery.getId());
                            }
                            int r3 = GTools.getRandom(1001, 1004);
                            if (r3 > -1) {
                                thirdLottery = getRandomLottery(r3);
                                addLotteryRandomRemove(thirdLottery.getId());
                            }
                            int r4 = judgeLotteryRandomRemove();
                            if (r4 > -1) {
                                fourLottery = getRandomLottery(r4);
                                addLotteryRandomRemove(fourLottery.getId());
                            }
                            int r5 = judgeLotteryRandomRemove();
                            if (r5 > -1) {
                                fiveLottery = getRandomLottery(r5);
                                addLotteryRandomRemove(fiveLottery.getId());
                            }
                            int r6 = judgeLotteryRandomRemove();
                            if (r6 > -1) {
                                sixLottery = getRandomLottery(r6);
                                addLotteryRandomRemove(sixLottery.getId());
                            }

                            // The burst x follows the tapped index, i * 130 + 215, for example 475
                            // for box2.
                            particle_bombstar.create(i * 130 + 215, 215, particlesGroup);

                            // Runs after the shake: it takes the lottery overlay off the stage,
                            // empties it and opens initLotteryShow.
                            Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                @Override
                                public boolean run(float delta, Actor actor) {
                                    lotteryGroup.remove();
                                    lotteryGroup.clear();
                                    initLotteryShow();
                                    return false;
                                }
                            });

                            // Centres the pivot so the shake turns the box about its middle.
                            target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
                            // Two cycles of +15, -15, -15, +15 degrees at 0.03 s each bring the
                            // rotation back to zero; 8 * 0.03 = 0.24 s of shake plus a 0.03 s
                            // delay means the overlay closes 0.27 s after the tap.
                            target.addAction(Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.rotateBy(15, 0.03f), Actions.rotateBy(-15, 0.03f), Actions.rotateBy(-15, 0.03f), Actions.rotateBy(15, 0.03f))), Actions.delay(0.03f), remove));
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
        // group1 is added after the title and images, so the boxes are drawn above them.
        lotteryGroup.addActor(group1);
    }
}
