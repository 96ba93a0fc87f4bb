/*
 * Builds the in-game pause overlay and creates the particle effect systems for a run screen.
 * initParticleSystem makes every GParticleSystem from particle.pack and stores it in an instance
 * or static field; other classes read the static ones by name. initPause then uses
 * liBao_GouMaiFuHuo together with MyMainMenu's shared atlas and kefu particle, so the particle
 * setup has to run first. initPause stacks a half-transparent mask and a Group of images and
 * buttons on the top layer, and one listener on that group routes button releases by actor name.
 * initPet can add the selected pet sprite to the sprite layer and publishes it through the static
 * pet field.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.synefen.GMain;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyPetSprite;

/**
 * Static fields here are shared across all instances, so each later call to initParticleSystem
 * replaces the systems that other code reads.
 */
public class MyRank extends GScreen {
    /**
     * Holds every pause actor, so removing it takes all the buttons down at once. The mask and the
     * libao effect group are separate top-layer actors and are handled on their own.
     */
    private Group pauseGroup;
    /**
     * Created centred on the kefu button with pauseGroup as its parent, so it leaves the screen
     * together with the group.
     */
    private GParticleSprite kefuSprite;
    /**
     * Fetched from the asset manager on every initPause; the region names 113 to 117 are looked up
     * in it.
     */
    private TextureAtlas battleField;
    /**
     * Set only when MySwitch.isDX is false. The one free() call on it is guarded by the same test,
     * so a DX build never dereferences it.
     */
    private GParticleSprite libao;

    // 初始化暂停
    private void initPause() {
        // Reports to GMain.payInter only when the statistics switch is on; the string is passed
        // through unchanged.
        if(MySwitch.isStatistics){
            GMain.payInter.updateSpend("\u6682\u505c");
        }

        // Pausing the payment interface depends only on MySwitch.isPauseGame and does not depend
        // on the statistics switch.
        if(MySwitch.isPauseGame){
            GMain.payInter.pause();
        }
        GShapeSprite mengban = new GShapeSprite();
        // A filled rectangle from the origin covering 848 by 480. Black at alpha 0.5 dims the game
        // behind the panel.
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(new Color(0, 0, 0, 0.5f));
        // Added to the top layer before pauseGroup. It is a local captured by the listener below,
        // which removes it on goAgain.
        GStage.addToLayer(GLayer.top, mengban);
        pauseGroup=new Group();
        battleField = GAssetsManager.getTextureAtlas("battlefield.pack");
        // 424, 240 is half of 848 by 480, so the panel sits in the middle of the mask. The second
        // image shares that x and sits higher, at y 114.
        MyImage image = new MyImage(battleField.findRegion("117"), 424, 240, 4);
        MyImage image1 = new MyImage(battleField.findRegion("116"), 424, 114, 4);
        MyImgButton buttonVedio;
        // Without DX, goAgain sits at y 226 below the buy button at 142. In DX the buy button is
        // never added, so goAgain moves up to 152, near the slot the buy button would use.
        if (!MySwitch.isDX) {
            buttonVedio = new MyImgButton(battleField.findRegion("114"), battleField.findRegion("114"), 299, 226, "goAgain", 0);
        } else {
            buttonVedio = new MyImgButton(battleField.findRegion("114"), battleField.findRegion("114"), 299, 152, "goAgain", 0);
        }
        // Built in every mode but added to pauseGroup, with its effect, only when isDX is false.
        // The name strings given to each button are what touchUp matches.
        MyImgButton buttonBuy = new MyImgButton(battleField.findRegion("115"), battleField.findRegion("115"), 299, 142, "buyLibao", 0);
        MyImgButton buttonBack = new MyImgButton(battleField.findRegion("113"), battleField.findRegion("113"), 299, 295, "goMenu", 0);

        pauseGroup.addActor(image);
        pauseGroup.addActor(image1);
        pauseGroup.addActor(buttonVedio);
        if (!MySwitch.isDX) {
            pauseGroup.addActor(buttonBuy);
        }

        // Uses MyMainMenu.publicAtlas instead of battleField, so this depends on that static atlas
        // being set up by the main menu.
        MyImgButton kefuButton=new MyImgButton(MyMainMenu.publicAtlas.findRegion("055"), MyMainMenu.publicAtlas.findRegion("055"), 766, 23, "kefu", 0);
        pauseGroup.addActor(kefuButton);
        // Centre is position plus half the size. For the button at (766, 23) with width w and
        // height h, the sprite spawns at (766 + w/2, 23 + h/2).
        kefuSprite=MyMainMenu.particle_kefu
                .create(kefuButton.getX()+kefuButton.getWidth()/2
                        ,kefuButton.getY()+kefuButton.getHeight()/2
                        ,pauseGroup);

        if(!MySwitch.isDX){
            // The libao effect gets its own group on the top layer rather than living in
            // pauseGroup, so removing pauseGroup on goAgain does not remove that group.
            GEffectGroup liBaoEffectGroup=new GEffectGroup();
            libao=liBao_GouMaiFuHuo.create(buttonBuy.getX()+buttonBuy.getWidth()/2
                    ,buttonBuy.getY()+buttonBuy.getHeight()/2
                    ,liBaoEffectGroup);
            GStage.addToLayer(GLayer.top,liBaoEffectGroup);
        }
        pauseGroup.addActor(buttonBack);
        GStage.addToLayer(GLayer.top, pauseGroup);
        // One listener on the group serves every button. Touches on children bubble up to it, and
        // event.getTarget() tells which child was hit.
        pauseGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click sound plays for any touch inside the group, including touches on the
                // panel images, before the target is checked.
                GSound.playSound("u_buttom.ogg");
                // Returning true only for MyImgButton targets means touchUp is delivered only for
                // presses that began on a button; touches on the images are declined.
                if (event.getTarget() instanceof MyImgButton) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer is handled, so a second finger released over a button
                // triggers nothing.
                if(event.getPointer()==0){
                    super.touchUp(event, x, y, pointer, button);
                    // The name is the action string passed to the MyImgButton constructor above.
                    // The four checks are separate ifs, but the names differ, so at most one
                    // matches.
                    Actor name1 = event.getTarget();
                    if (name1.getName().equals("goAgain")) {
                        // Frees libao only in the mode that created it, mirroring the isDX test in
                        // initPause.
                        if(!MySwitch.isDX){
                            libao.free();
                        }
                        // The group and mask are removed before daojishi() runs, so the overlay is
                        // already gone when that call starts.
                        GStage.removeActor(GLayer.top, pauseGroup);
                        GStage.removeActor(GLayer.top, mengban);
                        daojishi();
                    }
                    if (name1.getName().equals("buyLibao")) {
                        addLibao(true, false, false, false);
                    }
                    if (name1.getName().equals("goMenu")) {
                        // Reported only when statistics are on, and always before ifGoMenu() runs.
                        if(MySwitch.isStatistics){
                            GMain.payInter.updateSpend("\u56de\u4e3b\u83dc\u5355");
                        }
                        ifGoMenu();
                    }
                    if(name1.getName().equals("kefu")){
                       kefu();
                    }
                }
            }
        });
        // When MyMainMenu.isCaseB is set, addLibao runs once as soon as the panel is built. It
        // passes false as the first flag, where the buy button passes true.
        if (MyMainMenu.isCaseB) {
            addLibao(false, false, false, false);
        }
    }

    private void initPet() {
        // Skipped when no pet is taken or the isTeach flag is on; in that case the static pet
        // field keeps whatever it held before.
        if (MyData.gameData.isTakePet() && !MyMainMenu.isTeach) {
                // Animation data for the selected pet's name is loaded first, then the sprite is
                // constructed from that same name.
                GAnimationManager.load(MyData.petData.get(MyData.gameData.getPetSelectId()).getName());
                pet=new MyPetSprite(MyData.petData.get(MyData.gameData.getPetSelectId()).getName(),"move",(byte)2,true);
                // Fixed spot (180, 333) on the sprite layer, independent of screen state.
                pet.setPosition(180f, 333f);
                GStage.addToLayer(GLayer.sprite, pet);
        }
    }


    /**
     * Other classes reach these public static systems as MyRank fields; every run of
     * initParticleSystem replaces them with new instances.
     */
    public static GParticleSystem particle1;
    public static GParticleSystem paopao;
    public static GParticleSystem rankOverHole;
    public static  GParticleSystem particle_tread;

    public static  GParticleSystem bossbeijizhong;
    public static  GParticleSystem bossfangjineng;
    public static  GParticleSystem bossskill011;
    public static  GParticleSystem bossItem;
    /**
     * Static, so one pet is shared by every MyRank instance; it is assigned only in initPet.
     */
    public static MyPetSprite pet;


    /**
     * Instance systems are used only through this object. The private static ones below are shared
     * between instances of this class but are hidden from other classes.
     */
    private GParticleSystem  particle_dianshiCJ;
    private static GParticleSystem countdown;
    private static GParticleSystem countdown1;
    private GParticleSystem particle_speed;
    public static GParticleSystem particle_jump2;
    public static  GParticleSystem particle_moveFog;
    public static GParticleSystem particle_misslieLine;
    public static GParticleSystem particle_coinDisappear;
    public static  GParticleSystem particle_eatItem;
    private static GParticleSystem particle_rush;
    private static GParticleSystem particle_rushx15;
    private static GParticleSystem particle_rushx2;
    private static GParticleSystem particle_rushS;
    private static GParticleSystem particle_magnet;
    private static GParticleSystem particle_magnetS;
    private static GParticleSystem particle_bigx15;
    private static GParticleSystem particle_bigS;
    private static GParticleSystem particle_bigx2;
    private static GParticleSystem particle_shield;
    private static GParticleSystem particle_shieldx15;
    private static GParticleSystem particle_shieldx2;
    private static GParticleSystem particle_shieldS;
    private GParticleSystem particle_shieldClear;
    private static GParticleSystem particle_space;
    public static GParticleSystem Ultramanchidaojv;
    public static GParticleSystem Ultramandianqiu;
    private static GParticleSystem Ultramanguangxian;
    private GParticleSystem bossjisha;
    private GParticleSystem bossjisha2;
    private GParticleSystem guankashengli2;
    private GParticleSystem guankashengli;
    private GParticleSystem ui_score;
    private GParticleSystem zhuaHuoBaoXiang;
    private GParticleSystem UI_zhuahuobaoxiang;
    private GParticleSystem bossdeath;
    private GParticleSystem mountFire1;
    private GParticleSystem mountFire2;
    private GParticleSystem particle_bombstar;
    private GParticleSystem UI_mubiaofenshu;
    private GParticleSystem ui_missiontext;
    private GParticleSystem ui_libao2;
    private GParticleSystem pk_quanL;
    private GParticleSystem pk_JieSuan;
    private GParticleSystem liBao_GouMaiFuHuo;
    public static GParticleSystem ui_BaoXiang;
    private GParticleSystem chaozhilibao2;
    private GParticleSystem chongcianniu;
    private GParticleSystem ui_FuHuoAnNiu;
    private GParticleSystem particle_space1;

    private static GParticleSystem particle_roleBigS;
    private static GParticleSystem particle_roleBigx2;
    private static GParticleSystem particle_roleBigx15;
    private GParticleSystem particle_roleSpace;
    public static GParticleSystem get1000;
    public static GParticleSystem ui_huafei_jia1;
    public static GParticleSystem ui_huafei_jia2;
    public static GParticleSystem ui_huafei_jia5;
    public static GParticleSystem ui_huafei_jia10;

    public static GParticleSystem ui_huafei_light;
    private GParticleSystem beidongjineng;
    private GParticleSystem particle_petbj;

    private GParticleSystem ui_JianTou;
    private GParticleSystem boxopen_s;

    /**
     * Creates each system from a .px effect name in particle.pack plus two counts that the
     * constructor takes; most then call setToAdditiveGroup(true). This has to run before
     * initPause, which builds libao from liBao_GouMaiFuHuo.
     */
    private void initParticleSystem() {
        // particle_petbj is the only system explicitly set to false. Others, such as bossjisha2,
        // particle_space1, particle_speed and the ui_huafei_jia ones, never call
        // setToAdditiveGroup at all.
        particle_petbj = new GParticleSystem("UI_chongwubj.px", "particle.pack", 1, 1);
        particle_petbj.setToAdditiveGroup(false);
        bossdeath = new GParticleSystem("bossdeath.px", "particle.pack", 1, 1);
        bossdeath.setToAdditiveGroup(true);
        mountFire1 = new GParticleSystem("vehicleair1.px", "particle.pack", 1, 1);
        mountFire1.setToAdditiveGroup(true);
        mountFire2 = new GParticleSystem("vehicle2air.px", "particle.pack", 1, 1);
        mountFire2.setToAdditiveGroup(true);
        bossjisha = new GParticleSystem("bossjisha1.px", "particle.pack", 1, 1);
        bossjisha.setToAdditiveGroup(true);
        guankashengli = new GParticleSystem("guankashengli1.px", "particle.pack", 1, 1);
        guankashengli.setToAdditiveGroup(true);
        bossjisha2 = new GParticleSystem("bossjisha2.px", "particle.pack", 1, 1);
        guankashengli2 = new GParticleSystem("guankashengli2.px", "particle.pack", 1, 1);
        UI_zhuahuobaoxiang = new GParticleSystem("UI_zhuahuobaoxiang.px", "particle.pack", 1, 1);
        UI_zhuahuobaoxiang.setToAdditiveGroup(true);
        UI_mubiaofenshu = new GParticleSystem("UI_mubiaofenshu.px", "particle.pack", 1, 1);
        UI_mubiaofenshu.setToAdditiveGroup(true);
        // The counts vary by system: bombstar gets 20 and 20, coinDisappear 60 and 60, dianshiCJ
        // 80 and 80. particle1 further down is the only system with two different counts, 10 and
        // 20.
        particle_bombstar = new GParticleSystem("bombstar.px", "particle.pack", 20, 20);
        particle_bombstar.setToAdditiveGroup(true);
        particle_jump2 = new GParticleSystem("jump2.px", "particle.pack", 10, 10);
        particle_jump2.setToAdditiveGroup(true);
        particle_moveFog = new GParticleSystem("moveFog.px", "particle.pack", 5, 5);
        particle_moveFog.setToAdditiveGroup(true);
        particle_coinDisappear = new GParticleSystem("coinDisappear.px", "particle.pack", 60, 60);
        particle_coinDisappear.setToAdditiveGroup(true);

        particle_tread = new GParticleSystem("tread.px", "particle.pack", 20, 20);
        particle_tread.setToAdditiveGroup(true);
        particle_dianshiCJ = new GParticleSystem("dianshiCJ.px", "particle.pack", 80, 80);
        particle_dianshiCJ.setToAdditiveGroup(true);
        particle_misslieLine = new GParticleSystem("misslieLine.px", "particle.pack", 20, 20);
        particle_misslieLine.setToAdditiveGroup(true);
        particle_rush = new GParticleSystem("fly.px", "particle.pack", 1, 1);
        particle_rush.setToAdditiveGroup(true);
        particle_rushx15 = new GParticleSystem("flyx15.px", "particle.pack", 1, 1);
        particle_rushx15.setToAdditiveGroup(true);
        particle_rushx2 = new GParticleSystem("flyx2.px", "particle.pack", 1, 1);
        particle_rushx2.setToAdditiveGroup(true);
        particle_rushS = new GParticleSystem("flyS.px", "particle.pack", 1, 1);
        particle_rushS.setToAdditiveGroup(true);
        particle_magnet = new GParticleSystem("magnet.px", "particle.pack", 1, 1);
        particle_magnet.setToAdditiveGroup(true);
        particle_magnetS = new GParticleSystem("magnetS.px", "particle.pack", 5, 5);
        particle_magnetS.setToAdditiveGroup(true);
        particle_bigx15 = new GParticleSystem("big2x15.px", "particle.pack", 1, 1);
        particle_bigx15.setToAdditiveGroup(true);
        particle_bigx2 = new GParticleSystem("big2x2.px", "particle.pack", 1, 1);
        particle_bigx2.setToAdditiveGroup(true);
        particle_bigS = new GParticleSystem("big2S.px", "particle.pack", 1, 1);
        particle_bigS.setToAdditiveGroup(true);
        particle_shield = new GParticleSystem("shield.px", "particle.pack", 1, 1);
        particle_shield.setToAdditiveGroup(true);
        particle_shieldx15 = new GParticleSystem("shieldx15.px", "particle.pack", 1, 1);
        particle_shieldx15.setToAdditiveGroup(true);
        particle_shieldx2 = new GParticleSystem("shieldx2.px", "particle.pack", 1, 1);
        particle_shieldx2.setToAdditiveGroup(true);
        particle_shieldS = new GParticleSystem("shieldS.px", "particle.pack", 1, 1);
        particle_shieldS.setToAdditiveGroup(true);
        particle_shieldClear = new GParticleSystem("shieldClear.px", "particle.pack", 1, 1);
        particle_shieldClear.setToAdditiveGroup(true);
        particle_eatItem = new GParticleSystem("eatItem.px", "particle.pack", 10, 10);
        particle_eatItem.setToAdditiveGroup(true);
        particle_space = new GParticleSystem("space.px", "particle.pack", 3, 3);
        particle_space.setToAdditiveGroup(true);
        particle_space1 = new GParticleSystem("space1.px", "particle.pack", 1, 1);
        particle1 = new GParticleSystem("missileFog.px", "particle.pack", 10, 20);
        particle1.setToAdditiveGroup(true);
        particle_speed = new GParticleSystem("speed.px", "particle.pack", 1, 1);
        paopao = new GParticleSystem("paopao.px", "particle.pack", 10, 10);
        paopao.setToAdditiveGroup(true);
        // The effect name contains a space and is looked up as written, so it has to match the
        // entry in particle.pack exactly.
        rankOverHole = new GParticleSystem("black hole_.px", "particle.pack", 1, 1);
        rankOverHole.setToAdditiveGroup(true);
        bossbeijizhong = new GParticleSystem("bossbeijizhong.px", "particle.pack", 5, 5);
        bossbeijizhong.setToAdditiveGroup(true);
        bossfangjineng = new GParticleSystem("bossfangjineng.px", "particle.pack", 1, 1);
        bossfangjineng.setToAdditiveGroup(true);
        bossskill011 = new GParticleSystem("bossskill011.px", "particle.pack", 1, 1);
        bossskill011.setToAdditiveGroup(true);
        Ultramanchidaojv = new GParticleSystem("Ultramanchidaojv.px", "particle.pack", 1, 1);
        Ultramanchidaojv.setToAdditiveGroup(true);
        Ultramandianqiu = new GParticleSystem("Ultramandianqiu.px", "particle.pack", 12, 12);
        Ultramandianqiu.setToAdditiveGroup(true);
        Ultramanguangxian = new GParticleSystem("Ultramanguangxian.px", "particle.pack", 1, 1);
        Ultramanguangxian.setToAdditiveGroup(true);
        bossItem = new GParticleSystem("daoju1.px", "particle.pack", 5, 5);
        bossItem.setToAdditiveGroup(true);
        // countdown gets no setToAdditiveGroup call, while countdown1 is set to true.
        countdown = new GParticleSystem("countdown.px", "particle.pack", 1, 1);
        countdown1 = new GParticleSystem("countdown1.px", "particle.pack", 1, 1);
        countdown1.setToAdditiveGroup(true);
        ui_missiontext = new GParticleSystem("ui_missiontext.px", "particle.pack", 3, 3);
        ui_missiontext.setToAdditiveGroup(true);
        ui_libao2 = new GParticleSystem("ui_libao2.px", "particle.pack", 1, 1);
        ui_libao2.setToAdditiveGroup(true);
        ui_score = new GParticleSystem("ui_score.px", "particle.pack", 1, 1);
        zhuaHuoBaoXiang = new GParticleSystem("ZhuaHuoBaoXiang.px", "particle.pack", 1, 1);
        pk_quanL = new GParticleSystem("PK_quanL.px", "particle.pack", 1, 1);
        pk_JieSuan = new GParticleSystem("PK_JieSuan.px", "particle.pack", 1, 1);
        // This is the system initPause uses to create the libao sprite over the buy button.
        liBao_GouMaiFuHuo = new GParticleSystem("LiBao_GouMaiFuHuo.px", "particle.pack", 1, 1);
        chaozhilibao2 = new GParticleSystem("chaozhilibao2.px", "particle.pack", 1, 1);
        chaozhilibao2.setToAdditiveGroup(true);
        chongcianniu = new GParticleSystem("anniu_chongci.px", "particle.pack", 1, 1);
        ui_FuHuoAnNiu = new GParticleSystem("UI_FuHuoAnNiu.px", "particle.pack", 1, 1);

        // The role variants load separate files whose suffixes differ in case, _Red and _RED.
        // Lookup uses the exact name, so each spelling must match the pack.
        particle_roleBigS = new GParticleSystem("big2S_Red.px", "particle.pack", 1, 1);
        particle_roleBigS.setToAdditiveGroup(true);
        particle_roleBigx2 = new GParticleSystem("big2x2_RED.px", "particle.pack", 1, 1);
        particle_roleBigx2.setToAdditiveGroup(true);
        particle_roleBigx15 = new GParticleSystem("big2x15_RED.px", "particle.pack", 1, 1);
        particle_roleBigx15.setToAdditiveGroup(true);
        particle_roleSpace = new GParticleSystem("space_BLUE.px", "particle.pack", 1, 1);
        particle_roleSpace.setToAdditiveGroup(true);

        beidongjineng = new GParticleSystem("beidongjineng.px", "particle.pack", 1, 1);
        beidongjineng.setToAdditiveGroup(true);
        ui_BaoXiang = new  GParticleSystem("UI_JieMianXiuGai_BaoXiang.px", "particle.pack", 1, 1);
        ui_BaoXiang.setToAdditiveGroup(true);
        ui_JianTou = new  GParticleSystem("UI_JieMianXiuGai_JianTou.px", "particle.pack", 1, 1);
        boxopen_s = new  GParticleSystem("boxopen_s.px", "particle.pack", 1, 1);
        boxopen_s.setToAdditiveGroup(true);
        get1000 = new GParticleSystem("get1k.px", "particle.pack", 1, 1);

        // The four jia systems, like get1000 above, are left without a setToAdditiveGroup call;
        // only ui_huafei_light gets one.
        ui_huafei_jia1 = new GParticleSystem("UI_huafei_jia1.px", "particle.pack", 1, 1);
        ui_huafei_jia2 = new GParticleSystem("UI_huafei_jia2.px", "particle.pack", 1, 1);
        ui_huafei_jia5 = new GParticleSystem("UI_huafei_jia5.px", "particle.pack", 1, 1);
        ui_huafei_jia10 = new GParticleSystem("UI_huafei_jia10.px", "particle.pack", 1, 1);
        ui_huafei_light = new GParticleSystem("UI_huafei_light.px", "particle.pack", 1, 1);
        ui_huafei_light.setToAdditiveGroup(true);

    }
}
