/*
 * Runs the in-game run screen. init loads the map-object atlas and animations once, then sets up
 * the scene and the back listener. Key events drive jumping, gliding and squatting, and pause and
 * the three-second countdown move rankStatus between 3 and 1. addLibao2 shows a purchase popup and
 * remembers which flow opened it (revive after failure, rush or restart): closing it resumes that
 * flow at once, while buying sends message 10 and leaves buyLibaoSuccess or buyLiBaoFail to finish
 * the flow from the stored flags. Much of the state is static and shared with MyMainMenu and
 * MyLoading, and mainQuestTypeRank reads it to update quest progress.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GMessage;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.MyRoleSprite;

public class MyRank extends GScreen {

    /**
     * Run state. The countdown and buyLibaoSuccess set it to 1 and pause() sets it to 3. pause()
     * does nothing unless it is 1.
     */
    public static int rankStatus;

    public static MyRoleSprite role;
    /**
     * Used by addCountDOwnSprite at the screen centre (424, 240), so it must be non-null before
     * that method runs.
     */
    private static GParticleSystem countdown;
    /**
     * Used only by addLibao2, which creates an effect at (316, 218) that is freed when either
     * popup button is released.
     */
    private GParticleSystem chaozhilibao2;
    private static GParticleSystem countdown1;
    /**
     * Set by pause() and cleared when the countdown action finishes.
     */
    private boolean isPause = false;

    public static TextureAtlas mapObjectsAtlas;

    /**
     * 段位相关
     */
    public static MyData.Task task;
    /**
     * Progress candidate for several quest types in mainQuestTypeRank. It replaces the stored
     * finish number only when it is larger.
     */
    public static int questFinishNum;
    /**
     * Counts ENTER presses while gliding is allowed. gKeyUp resets it to 0 when the key is
     * released.
     */
    public static int glidePressedIndex;
    /**
     * Counts SPACE presses. gKeyUp resets it to 0 on release.
     */
    public static int squatPressedIndex;
    public static boolean isBossBeKill = false;
    /**
     * gKeyDown arms glideTime only while this is true, and releasing ENTER with gliding allowed
     * clears it.
     */
    public static boolean glideOneTime = true;
    /**
     * Added to distance when quest types 7 and 8 compute their progress.
     */
    public static int lastJourney;
    /**
     * Becomes the progress of quest type 18 when the current task has type 8.
     */
    public static int taskNum;

    private static MyMapBackground mapbg;
    private MyImage failpar;
    /**
     * Set to 2 on an ENTER press only when it is exactly 0 and glideOneTime still holds.
     */
    private float glideTime;
    /**
     * Reset to 0 when a bought revive succeeds.
     */
    private int index;
    /**
     * Removed from the top layer when a revive is bought.
     */
    private GGroupEx group_fail;
    /**
     * Freed and nulled on a bought revive. The null check keeps a second revive from freeing it
     * twice.
     */
    private GParticleSprite libaop;

    /**
     * Effect centred on the buy button of the popup and attached to the popup group, so it leaves
     * the stage together with the popup.
     */
    private GParticleSprite lijigoumai;
    /**
     * These three flags copy addLibao2's arguments when the buy button is released.
     * buyLibaoSuccess and buyLiBaoFail read them to know which flow to continue.
     */
    private boolean isFailLibao;
    private boolean isRushLibao;
    private boolean isReStartLibao;
    /**
     * init loads the atlas and animations only while this is false.
     */
    private boolean isLoadData;
    /**
     * 死亡小飞
     */
    private boolean flyEnd = false;
    /**
     * A SPACE press is ignored while this is false.
     */
    public static boolean go = true;

    /**
     * ENTER presses are ignored while this is above zero.
     */
    public static float itemTime_rush = 0;
    public static boolean isDeathFlyTime = false;

    /**
     * Cleared when ENTER is released while the role's name is "glide".
     */
    private boolean canNotDown = true;
    /**
     * Reset to 0 by a bought revive only when it has reached 4.
     */
    private int roleRelay = 0;
    private int deathFly = 0;
    /**
     * Frame time saved by render before the superclass renders.
     */
    private float delta = 0;
    /**
     * Number of bought revives. It raises the diamond cost of the next one.
     */
    private int reBirth = 0;


    /**
     * toShakeScreen only stores these two values and does nothing else with them.
     */
    private static int shakeTime;
    private static int shakeWave;

    public static void toShakeScreen(int time, int wave) {
        shakeTime = time;
        shakeWave = wave;
    }

    /**
     * 距离
     */
    public static int distance = 0;

    /**
     * 卸载角色动画资源
     */
    private void unLoadAnimatiomRole(){
        // Unloads only the one animation that matches the selected role (0 to 3) and mount (0 or
        // 1). Mount id 2, any other mount id and any role id outside 0 to 3 unload nothing.
        switch (MyData.gameData.getRoleSelectId()) {
            case 0:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("yanyanvehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("yanyanvehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("yanyan");
                }
                break;
            case 1:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("xiaobaovehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("xiaobaovehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("xiaobao");
                }
                break;
            case 2:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("nimengmengvehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("nimengmengvehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("nimengmeng");
                }
                break;
            case 3:
                if (MyData.gameData.isTakeMount()){
                    switch (MyData.gameData.getMountSelectId()){
                        case 0:
                            GAnimationManager.unload("bossjiejievehicle1");
                            break;
                        case 1:
                            GAnimationManager.unload("bossjiejievehicle2");
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }else {
                    GAnimationManager.unload("bossjiejie");
                }
                break;
        }
    }

    /***********************************
     * 开局3秒倒计时
     ***********************************/
    public void addCountDOwnSprite() {
        // Half-transparent black overlay over the full 848x480 view, placed in the topmost layer
        // under the countdown effects.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(new Color(0, 0, 0, 0.5f));
        GStage.addToLayer(GLayer.most, mengban);

        Group timeEF = new Group();
        GStage.addToLayer(GLayer.most, timeEF);
        // Both countdown effects sit at the screen centre, each in its own group, so each can be
        // removed on its own.
        final GParticleSprite ps1 = countdown.create(424, 240, timeEF);

        GEffectGroup group = new GEffectGroup();
        GStage.addToLayer(GLayer.most, group);
        final GParticleSprite ps2 = countdown1.create(424, 240, group);

        // After three seconds the run starts: the status becomes 1 and the pause flags here, in
        // MyMainMenu and in MyLoading are all cleared. Returning true ends the action after one
        // call.
        group.addAction(Actions.sequence(Actions.delay(3), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor self) {
                setRankStatus(1);
                MyMainMenu.setPause(false);
                MyLoading.isPause = false;
                isPause = false;
                // Each group is taken off the layer, detached and emptied, and the particles are
                // freed, so nothing from the countdown stays on stage.
                GStage.removeActor(GLayer.most, timeEF);
                timeEF.remove();
                timeEF.clear();
                GStage.removeActor(GLayer.most, mengban);
                ps1.free();
                ps2.free();
                GStage.removeActor(GLayer.most, group);
                group.remove();
                group.clear();
                return true;
            }

        })));
    }

    public void addLibao2(final boolean isDeathfly, final boolean isFail, final boolean isRush, final boolean isReStart) {
        // Reports that the popup was opened when statistics are on.
        if (MySwitch.isStatistics)
            GMain.payInter.updateSpend("2\u793c\u5305_\u701a\u5821\u5b9d_\u6253\u5f00");

        String xx;

        TextureAtlas pubpack = MyMainMenu.publicAtlas;
        TextureAtlas anpack = MyMainMenu.anniuAtlas;

        TextureAtlas.AtlasRegion r_libao1 = pubpack.findRegion("hhlb1");
        TextureAtlas.AtlasRegion r_gunp = MyMainMenu.publicAtlas.findRegion("hhlb2");
        TextureAtlas.AtlasRegion r_libao3 = pubpack.findRegion("czlb2");
        TextureAtlas.AtlasRegion r_giveup = MyMainMenu.publicAtlas.findRegion("giveup");

        TextureAtlas.AtlasRegion r_anNiu1 = anpack.findRegion("057");
        TextureAtlas.AtlasRegion r_anNiu2 = anpack.findRegion("057");

        // These offsets shift every popup image. The SDK branch below changes them to -24 and -50.
        int offsetX = -20;
        int offsetY = -20;

        TextureAtlas.AtlasRegion guanbir = anpack.findRegion("052");
        TextureAtlas.AtlasRegion guanbir2 = anpack.findRegion("052");

        // Default positions of the buy button (xx5, xx6) and the close button (x7, y7). The
        // branches below can override them.
        int xx5 = 240;
        int xx6 = 329;
        int x7 = 440;
        int y7 = 329;

        // The SDK flags swap in other close and buy button images and move both buttons.
        if (MySwitch.isYDUser || MySwitch.isDXSDK) {
            guanbir = anpack.findRegion("close1");
            guanbir2 = anpack.findRegion("close1");

            r_anNiu1 = anpack.findRegion("050");
            r_anNiu2 = anpack.findRegion("050");


            offsetX = -24;
            offsetY = -50;

            x7 = 154;
            y7 = 302;
            xx5 = 474;
            xx6 = 302;
        }

        // Case B swaps the atlas itself, so the later lookup of the role image also reads from
        // kengdieAtlas.
        if (MyMainMenu.isCaseB) {
            pubpack = MyMainMenu.kengdieAtlas;
            r_libao1 = MyMainMenu.kengdieAtlas.findRegion("khhlb");
            r_libao3 = MyMainMenu.kengdieAtlas.findRegion("kbszl");
            guanbir = MyMainMenu.kengdieAtlas.findRegion("kclose");
            guanbir2 = MyMainMenu.kengdieAtlas.findRegion("kclose");
            x7 = 740;
            y7 = 15;

            r_anNiu1 = MyMainMenu.kengdieAtlas.findRegion("khq");
            r_anNiu2 = MyMainMenu.kengdieAtlas.findRegion("khq");
            xx5 = 312;
            xx6 = 315;

        }

        // Picks the role image by which of roles 1 and 4 are still unpurchased. It stays empty
        // when both are owned.
        if (!MyData.gameData.isRolePurchased_1() && !MyData.gameData.isRolePurchased_4()) {
            xx = "kzh";
        } else if (!MyData.gameData.isRolePurchased_1()) {
            xx = "kxb";
        } else if (!MyData.gameData.isRolePurchased_4()) {
            xx = "kzzh";
        } else {
            xx = "";
        }

        // The button whose release starts a purchase.
        final MyImgButton quxiao = new MyImgButton(r_anNiu1, r_anNiu2, xx5, xx6, "yes", 0);
        quxiao.standOut(1.15f);

        final Group libao = new Group();

        final GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyMainMenu.mengBanColor);

        // Example with the default offset of -20: g1 lands at x = -20 + 404 + 24 + 19 = 427 and y
        // = -20 + 206 = 186.
        MyImage g1 = new MyImage(r_libao1, offsetX + 404 + 24 + 19, offsetY + 206, 4);
        MyImage g2 = new MyImage(r_gunp, offsetX + 516 - 80, offsetY + 226 - 6, 4);
        MyImage g3 = new MyImage(r_libao3, offsetX + 579 + 80, offsetY + 206, 4);
        MyImage g4 = new MyImage(r_giveup, offsetX + 579, offsetY + 206 + 60, 4);


        final MyImgButton myguanbi2 = new MyImgButton(guanbir, guanbir2, x7, y7, "no", 0);

        libao.addActor(g1);

        // At most one offer image goes into the right slot. In order: the fixed ten image, an
        // unpurchased-role image, the mount image if mount 1 is not owned, and in case B the
        // give-up image.
        if (MySwitch.isAddTenLibao) {
            libao.addActor(g2);
        } else {
            if (xx != "") {
                TextureAtlas.AtlasRegion r_xb = pubpack.findRegion(xx);
                libao.addActor(new MyImage(r_xb, offsetX + 579 + 80, offsetY + 206, 4));
            } else if (!MyData.gameData.isMountPurchased_1()) {
                libao.addActor(g3);
            } else {
                if (MyMainMenu.isCaseB) {
                    libao.addActor(g4);
                }
            }
        }

        GParticleSprite czlb = null;
        // This badge is placed relative to g1's size and position, so it must come after g1 is
        // built.
        if (!MyMainMenu.isCaseB) {
            TextureAtlas.AtlasRegion r_xj = MyMainMenu.publicAtlas.findRegion("099");
            MyImage g5 = new MyImage(r_xj, g1.getX() - g1.getWidth() / 2 + 68,
                    g1.getY() + g1.getHeight() / 2 - 60, 4);
            libao.addActor(g5);
        }


        libao.addActor(quxiao);
        // Centred on the buy button by adding half its width and height to its position.
        lijigoumai = MyMainMenu.particle_ui_lijigoumai.create(
                (quxiao.getX() + quxiao.getWidth() / 2),
                (quxiao.getY() + quxiao.getHeight() / 2), libao);

        final GEffectGroup group = new GEffectGroup();
        GStage.addToLayer(GLayer.most, group);
        czlb = chaozhilibao2.create(316, 218, group);

        GStage.addToLayer(GLayer.most, mengban);
        // The popup scales up from the screen centre, from 0 to full size over 0.3 seconds.
        libao.setOrigin(424, 240);
        libao.setScale(0, 0);
        libao.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));

        // The close button is added last, so it is drawn above the offer images.
        libao.addActor(myguanbi2);
        GStage.addToLayer(GLayer.most, libao);

        // The listeners need a final copy of the effect, which is only assigned after the branches
        // above.
        final GParticleSprite czlb2 = czlb;
        myguanbi2.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GSound.playSound("u_buttom.ogg");
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Closing frees the effect and shrinks the popup. Only after the animation are the
                // popup and overlay removed and the interrupted flow resumed.
                czlb2.free();
                ScaleToAction s = Actions.scaleTo(0, 0, 0.3f, Interpolation.pow3Out);
                Action a1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    public boolean run(float delta, Actor self) {
                        GStage.removeActor(GLayer.most, libao);
                        GStage.removeActor(GLayer.most, mengban);
                        // When the popup was opened by a failure, the fail animation restarts. A
                        // rush returns to daojishi. A restart calls changeFail only when rush is
                        // not also set.
                        if (isFail) {
                            failpar.clearActions();
                            failpar.addAction(failparAction());
                        }
                        if (isRush) {
                            daojishi();
                        } else if (isReStart) {
                            changeFail();
                        }
                        return true;
                    }
                });
                libao.addAction(Actions.sequence(s, a1));
                if (MySwitch.isStatistics)
                    GMain.payInter.updateSpend("2\u793c\u5305_\u701a\u5821\u5b9d_\u53d6\u6d88");
            }
        });
        quxiao.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GSound.playSound("u_buttom.ogg");
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Buying removes the popup at once, with no animation, and stores the flow flags
                // before message 10 goes out. The outcome later arrives through buyLibaoSuccess or
                // buyLiBaoFail.
                czlb2.free();
                GStage.removeActor(GLayer.most, libao);
                GStage.removeActor(GLayer.most, mengban);
                MyRank.this.isFailLibao = isFail;
                MyRank.this.isRushLibao = isRush;
                MyRank.this.isReStartLibao = isReStart;
                GMessage.send(10);
                if (MySwitch.isStatistics)
                    GMain.payInter.updateSpend("2\u793c\u5305_\u701a\u5821\u5b9d_\u786e\u5b9a\u8d2d\u4e70");
            }
        });
    }

    /**
     * A failed purchase resumes the flow that opened the popup. Rush returns to daojishi, and both
     * failure and restart restart the fail animation, while closing the popup calls changeFail for
     * a restart.
     */
    public void buyLiBaoFail() {
        if (isRushLibao) {
            daojishi();
        }
        if (isFailLibao || isReStartLibao) {
            failpar.clearActions();
            failpar.addAction(failparAction());
        }
    }

    /**
     * A successful purchase follows the first flag that is set: failure first, then rush, then
     * restart.
     */
    public void buyLibaoSuccess() {
        if (isFailLibao) {
            GStage.removeActor(GLayer.top, group_fail);
            if (libaop != null) {
                libaop.free();
                libaop = null;
            }
            index = 0;
            // The revive costs min(100, (reBirth + 1) * 20) diamonds: 20, 40, 60 and 80 for the
            // first four, then 100 each time after.
            MyData.gameData.setDiamond(MyData.gameData.getDiamond() - Math.min(100, (reBirth + 1) * 20));

            reBirth++;
            // reBegin runs after reBirth is incremented and before the counters that reached 4 are
            // reset.
            reBegin();

            if (this.roleRelay == 4) {
                roleRelay = 0;
            }
            if (this.deathFly == 4) {
                deathFly = 0;
            }
            // After the medal is saved, the role gets the rush item (4), the screen is unpaused
            // and the status returns to 1.
            MyMainMenu.saveMedalData(4, 1);
            eatItem_rush(4);
            setPause(false);
            setRankStatus(1);
        } else if (isRushLibao) {
            // A bought rush gives rush item 7 and resumes the run.
            setPause(false);
            eatItem_rush(7);
            setRankStatus(1);
        } else if (isReStartLibao) {
            changeFail();
        }
    }

    @Override
    public void init() {
        // The map data is read on every init, while the atlas and animations are loaded only when
        // isLoadData is false.
        readUpdateMap();
        //判断是否初始化过
        if (!isLoadData) {
            mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects.pack");
            GAnimationManager.load("mapObjects");
        }
        initCG();
        addBackListener();
    }

    @Override
    public void pause() {
        // Pausing happens only during a running stage (status 1) and never while loading is paused
        // or the tutorial is on.
        if (rankStatus != 1 || MyLoading.isPause || MyMainMenu.isTeach){
            return;
        }
        isPause = true;
        setPause(isPause);
        if (isPause) {
            setRankStatus(3);
        }
        initPause();
        super.pause();
    }

    @Override
    public void dispose() {
        // Play time is saved first. Then effects, items, layers, music and the map and lottery
        // data are released, and the game record is written last.
        MyMainMenu.saveTime();
        clearOpenWish(false);
        if (mapbg != null) {
            mapbg.freeMapbg();
            mapbg = null;
        }
        freeParticle();
        clearItem();
        GStage.clearAllLayers();
        GSound.stopMusic();
        MyData.mapData.clear();
        MyData.rankMapData.clear();
        MyData.lotteryData.clear();
        GParticleSystem.freeAll();
        clearParticle();
        disposeConstant();
        disposeGroup();
        GRecord.writeRecord(0, MyData.gameData);
    }

    @Override
    public boolean gKeyUp(int keyCode) {
        // Releasing SPACE ends the squat count. Releasing ENTER ends the glide count and turns off
        // re-arming the glide timer.
        switch (keyCode) {
            case Keys.SPACE:
                squatPressedIndex = 0;
                break;
            case Keys.ENTER:
                if (MyData.gameData.isCanGilde()) {
                    glidePressedIndex = 0;
                    glideOneTime = false;
                }
                // role must already be set here, since its name is read on every ENTER release.
                if (role.getName().equals("glide")) {
                    canNotDown = false;
                }
                break;
        }
        return super.gKeyUp(keyCode);
    }

    @Override
    public boolean gKeyDown(int keyCode) {
        // A jump is ignored while rush time is left, after the death flight ends, or during a
        // death flight. In those cases false is returned without calling the superclass.
        if (keyCode == Keys.ENTER) {
            if (itemTime_rush > 0 || flyEnd || isDeathFlyTime) {
                return false;
            }
            role.toJump();
            if (MyData.gameData.isCanGilde()) {
                glidePressedIndex++;
                if (glideTime == 0 && glideOneTime)
                    glideTime = 2;
            }
        } else if (keyCode == Keys.SPACE) {
            if (!MyRank.go)
                return false;
            squatPressedIndex++;
        } else if (keyCode == Keys.A) {
            // The A key gives rush item 0 directly.
            eatItem_rush(0);
        }
        return super.gKeyDown(keyCode);
    }

    public void mainQuestTypeRank(int index) {
        // Starts from the stored finish number and writes back the new progress for the quest type
        // of the given quest. Types not handled keep the stored value.
        MyMainQuest myMainQuest = MyData.MainQuestData.get(index);
        int num = MyData.gameData.getMainQusetFinishNum();
        switch (myMainQuest.getType()) {
            case 1:
                break;
            case 2:
                if (MyData.gameData.isTakePet()) {
                    num = 1;
                }
                break;
            case 3:
                break;
            case 4:
                if (MyData.gameData.isTakePet() || MyData.gameData.isTakeMount()) {
                } else {
                    num = 1;
                }
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                // Example: stored 500, distance 300 and lastJourney 400 give 700, which is larger
                // than 500, so 700 is stored. Smaller totals never lower the stored value.
                if (MyMainMenu.modelType == 1 && distance + lastJourney > num) {
                    num = distance + lastJourney;
                }
                break;
            case 8:
                if (MyMainMenu.modelType == 2 && !MyMainMenu.isPkMode && distance + lastJourney > num) {
                    num = distance + lastJourney;
                }
                break;
            case 9:
                break;
            case 10:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 11:
                break;
            case 12:
                if (MyMainMenu.modelType == 2 && !MyMainMenu.isPkMode) {
                    num = 1;
                }
                break;
            case 13:
                // Type 13 adds one each time this method runs.
                num += 1;
                break;
            case 14:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 15:
                if (MyMainMenu.modelType == 1 && MyRank.isBossBeKill && MyMainMenu.rankId == myMainQuest.getTarget()) {
                    num = 1;
                }
                break;
            case 16:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 17:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 18:
                if (MyMainMenu.modelType == 1) {
                    // Replaces the progress with taskNum even when it is lower than the stored
                    // value.
                    if (MyRank.task.getType() == 8) {
                        num = MyRank.taskNum;
                    }
                }
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 22:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            case 23:
                // rankId is one-based. Progress is 1 only when the current stage has all three
                // stars, and otherwise drops to 0.
                num = MyData.gameData.getRankStar()[MyMainMenu.rankId - 1] == 3 ? 1
                        : 0;
                break;
            case 24:
                if (questFinishNum > num) {
                    num = questFinishNum;
                }
                break;
            default:
                break;
        }
        MyData.gameData.setMainQusetFinishNum(num);
    }

    @Override
    public void render(float delta) {
        // The frame time is kept in a field before the superclass renders the frame.
        this.delta = delta;
        super.render(delta);
    }
}
