/*
 * Clears map objects around the role, plays full-screen flash and countdown effects, and tears
 * down the state of a rank. clearScreen scans three map groups on each call. Group 1 sprites near
 * the role are absorbed, flown off, freed or scored according to their flag. Flag 1 images in
 * group 0 are removed with tread particles, and group 2 images that come into view are moved into
 * group 0, which is then re-sorted by x. clearParticle, disposeGroup and disposeConstant release
 * the particle systems, actor groups and counters that the static and instance fields share.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyMap;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyPetSprite;
import com.sg.synefen.gameLogic.MyPoolImage;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import com.sg.synefen.gameLogic.MyTrackAction;
import java.util.Comparator;

public class MyRank extends GScreen{

	/**
	 * Static handle to a screen instance; disposeConstant sets it back to null.
	 */
	public static MyRank me;
	/**
	 * Running score; clearScreen adds the missile intercept bonus to it, and disposeConstant
	 * leaves it untouched.
	 */
	public static int score = 0;
	public static int distance = 0;
	
	public static boolean appearBaoXiang = false;
	public static boolean isBossBeKill = false;
	public static boolean changObjectType = false;
	private static boolean isRushEatMagnet = false;
	private static boolean isRushEatBig = false;
	private static boolean isRushEatChangeGold = false;
	public static boolean isDeathFlyTime = false;
	public static int showScoreNum = 0;
	private static boolean isEatBossKillPlaySound;
	private static int bossSetColorIndex;
	
	public static MyRoleSprite role;
	public static GEffectGroup group_move;
	public static GGroupEx group_UI;
	public static GParticleSprite eatItem;
	public static GParticleSprite chidaojv;
	public static MyPetSprite boss;
	public static MyMap rankMap;
	public static GEffectGroup group_particle1_Role;
	public static int taskNum = 0;
	public static MyData.Task task;
	private static float tempRushDistace;
	private static float tempTaskNum;
	
	/**
	 * Scroll speed that widens the clearing box in clearScreen, adding 60 to its width per unit.
	 */
	public static float curScorllSpeed;
	public static MyNumber distanceNumber;
	/**
	 * Horizontal offset added to tread particle positions and passed negated to
	 * MyRoleSprite.addScoreNumber when sprites are cleared.
	 */
	public static float runOverX;
	public static TextureAtlas mapObjectsAtlas;

	public static GParticleSystem rankOverHole;
	
	private boolean isPause = false;

	public static int questFinishNum = 0;

	public static GParticleSystem Ultramanchidaojv;
	public static GParticleSystem Ultramandianqiu;
	private static GParticleSystem Ultramanguangxian;

	/**
	 * Set to true halfway through the clsEffects flash, once its fade-in steps have run.
	 */
	private boolean canChangeMap = false;

	public static GParticleSystem particle1;
	public static GParticleSystem particle_moveFog;


	public static GParticleSystem particle_jump2;

	private GParticleSystem particle_speed;

	public static GParticleSystem particle_tread;
	public static GParticleSystem particle_coinDisappear;


	private static GParticleSystem particle_space;


	public static GParticleSystem particle_misslieLine;

    public static GParticleSystem ui_BaoXiang;
    private GParticleSystem ui_JianTou;
    private GParticleSystem particle_petbj;
    private static GParticleSystem countdown;
    private static GParticleSystem countdown1;
    public static GParticleSystem paopao;
    private GParticleSystem bossdeath;
    private GParticleSystem mountFire1;
    private GParticleSystem mountFire2;
    private GParticleSystem bossjisha;
    public static GParticleSystem get1000;
    private GParticleSystem guankashengli;
    private GParticleSystem bossjisha2;
    private GParticleSystem guankashengli2;
    private GParticleSystem UI_zhuahuobaoxiang;
    private GParticleSystem UI_mubiaofenshu;
    private GParticleSystem particle_bombstar;
    private GParticleSystem particle_space1;
    public static GParticleSystem particle_eatItem;
    private GParticleSystem pk_quanL;
    private GParticleSystem pk_JieSuan;
    private GParticleSystem chaozhilibao2;
    private GParticleSystem chongcianniu;
    private GParticleSystem liBao_GouMaiFuHuo;
    
    
    private static GParticleSystem particle_rush;
    private static GParticleSystem particle_rushx2;
    private static GParticleSystem particle_rushx15;
    private static GParticleSystem particle_rushS;
    private static GParticleSystem particle_magnet;
    private static GParticleSystem particle_magnetS;
    private static GParticleSystem particle_bigx2;
    private static GParticleSystem particle_bigx15;
    private static GParticleSystem particle_bigS;
    private static GParticleSystem particle_shield;
    private static GParticleSystem particle_shieldx2;
    private static GParticleSystem particle_shieldx15;
    private static GParticleSystem particle_shieldS;
    private static GParticleSystem particle_roleBigx2;
    private static GParticleSystem particle_roleBigx15;
    private GParticleSystem particle_roleSpace;
    private static GParticleSystem particle_roleBigS;
    private GParticleSystem particle_shieldClear;
    
    private GParticleSystem zhuaHuoBaoXiang;
    
    private GParticleSystem ui_score;
    private GParticleSystem ui_missiontext;
    private GParticleSystem ui_libao2;
    
    private GParticleSystem particle_dianshiCJ;
    
    public static GParticleSystem bossbeijizhong;
    public static GParticleSystem bossfangjineng;
    public static GParticleSystem bossskill011;
    
    public static GParticleSystem bossItem;

    private GParticleSystem beidongjineng;
    
    private boolean isAddTeach1;
    private boolean isAddTeach2;
    private boolean isAddTeach3;
    private boolean isAddTeach4;
    private boolean isAddTeach5;
    private boolean isAddTeach6;
    
    /**
     * Opacity of the clsEffects flash. It is an instance field kept between calls, so each flash
     * starts from whatever value the previous one left; the first starts at 0.5.
     */
    private float alpha = 0.5f;
    
    private static int bossHongbaoNum;
    public static int huaFeiKaNum;
    
    public static int lastJourney;

    int[] bossId;
    boolean isAddYes1 = false;
    boolean isAddYes2 = false;
    private int money;
    private int reBirth = 0;
    private int starNum = 0;
    private boolean isRoleMax = false;
    private int tempChangBgLeght;
    private int tempLenght;
    private int topScore;
    MyData.Lottery randomLottery = null;
    MyData.Lottery firstLottery = null;
    MyData.Lottery secondLottery = null;
    MyData.Lottery thirdLottery = null;
    
    /**
     * Removes map objects near the role or acts on them. addActions lets flag 2 sprites start an
     * absorb action toward the role, and stopActions clears their actions; both apply only inside
     * a 400-wide box from the role's x. All other flags use a wider box that grows with
     * curScorllSpeed.
     */
    private static void clearScreen(boolean addActions, boolean stopActions) {
    	
    	// In model type 1, every fifth rank (rankId 5, 10, 15 and so on) also frees flag 15 pool
    	// sprites in the UI group that fall inside the 1696 by 480 box from the origin.
    	if(MyMainMenu.modelType == 1 && MyMainMenu.rankId % 5 == 0){
    		for (int i = 0; i < group_UI.getChildren().size; i++) {
    			Actor actor = group_UI.getChildren().get(i);
    			if(actor instanceof MyPoolSprite){
    				 float px = ((MyPoolSprite)actor).getX() + ((MyPoolSprite)actor).getArea(0);
    		            float py = actor.getY() + ((MyPoolSprite)actor).getArea(1);
    		            float pw = ((MyPoolSprite)actor).getArea(2);
    		            float ph = ((MyPoolSprite)actor).getArea(3);
    		            if (GTools.hit(0, 0, 1696,
    		                    480, px, py, pw, ph)) {
    		                switch (((MyPoolSprite)actor).getFlag()) {
    		                case 15:
    		                	((MyPoolSprite) actor).free();
    		                    // Stepping i back re-reads the slot the freed sprite held.
    		                    i--;
    		                    break;
    		                }
    		            }
    			}
    		}
    	}
    	// Group 1 holds pool sprites whose area array gives x offset, y offset, width and height
    	// relative to the sprite's position.
    	SnapshotArray children = rankMap.getGroup(1).getChildren();
    	for (int i = 0; i < children.size; i++) {
            MyPoolSprite sprite = (MyPoolSprite) children.get(i);
            float px = rankMap.getX() + sprite.getX() + sprite.getArea(0);
            // Sprites whose left edge is past 948 are skipped; px adds the map's own x so it can
            // be compared with the role's x.
            if (px > 948) {
                continue;
            }
            float py = sprite.getY() + sprite.getArea(1);
            float pw = sprite.getArea(2);
            float ph = sprite.getArea(3);
            // For example, at a scroll speed of 5 the box spans 400 + 300 = 700 from the role's x,
            // over the full 480 height.
            float rushWidth = 400  + curScorllSpeed * 60;
            if (GTools.hit(role.getX(), 0, rushWidth
                    , 480, px, py, pw, ph)) {

                switch (sprite.getFlag()) {
                case 2:
                    // Flag 2 sprites stay on the map: they react only inside the narrower 400 box,
                    // and the continue skips the removal the other flags share.
                    float rushX = 400;
                    if (GTools.hit(role.getX(), 0, rushX
                            , 480, px, py, pw, ph)) {
                        // The size check keeps a second absorb action off a sprite that is already
                        // moving toward the role.
                        if (addActions && sprite.getActions().size == 0) {
                        	sprite.addAction(MyTrackAction.absorb(
        							role, 1200, true));
                        }
                    }
                    if (GTools.hit(role.getX(), 0, rushX
                            , 480, px, py, pw, ph)) {
                        // With stopActions set, every action on the sprite is dropped, which halts
                        // an absorb that is under way.
                        if (stopActions) {
                        	sprite.clearActions();
                        }
                    }
                    continue;
                case 3:
                	role.judgeTask(4);
                	// falls through to the shared fly-away handling of 12 and 13
                case 12:
                case 13:
                	// flyThing gets the sprite and 760. A tread particle is then created when
                	// isFluency is false, and a score number offset by -runOverX is shown before
                	// the sprite is freed.
                	flyThing(sprite, 760);
                    if (!MyData.gameData.isFluency() ) {
                        particle_tread.create(rankMap.getX() + sprite.getX() + runOverX, sprite.getY() - sprite.getHeight() / 2, group_move);
                    }
                    MyRoleSprite.addScoreNumber(sprite, -runOverX);
                    sprite.free();
                    // After free and clear, i-- re-reads the slot the sprite held.
                    sprite.clear();
                    i--;
                    break;
                // Flag 4 reports task 4 and then falls through to flag 5: a tread particle and
                // removal, with no score number.
                case 4:
                	role.judgeTask(4);
                case 5:
                    if (!MyData.gameData.isFluency() ) {
                        particle_tread.create(rankMap.getX() + sprite.getX() + runOverX, sprite.getY() - sprite.getHeight() / 2, group_move);
                    }
                    sprite.free();
                    sprite.clear();
                    i--;
                    break;
                case 6:
                case 15:
                    if (!MyData.gameData.isFluency() ) {
                        particle_tread.create(rankMap.getX() + sprite.getX() + runOverX, sprite.getY() - sprite.getHeight() / 2, group_move);
                    }
                    // A flag 6 sprite counts toward the task only in model type 1 when the current
                    // task has type 7. Short-circuiting means task is read only in that mode, so
                    // it must be set then.
                    if(sprite.getFlag() == 6 && MyMainMenu.modelType == 1 && task.getType() == 7){
                    judgeTask(task);
                    }
                    if(sprite.getFlag() == 6 && MyData.gameData.isInterceptMissile()){
                    	// The intercept number is divided by one plus the total score percent.
                    	// With an intercept number of 1000, a score percent of 20 and showScoreNum
                    	// 5, 1000 / 1.25 adds 800, truncated to an int.
                    	score += (int) (MyData.gameData.getInterceptMissileNum()/(1+(MyData.gameData.getScorePercent()+showScoreNum)/100f));
                    	get1000.create(108, 34, group_UI);
                    }
                    sprite.free();
                    sprite.clear();
                    i--;
                    break;
                }
            }
        }
    	// Group 0 images use the same area layout. Despite the names, pw is the y offset, ph the
    	// width and pxx the height.
    	SnapshotArray children1 = rankMap.getGroup(0).getChildren();
        for (int i = 0; i < children1.size; i++) {
            MyPoolImage image = (MyPoolImage) children1.get(i);
            float px = rankMap.getX() + image.getX() + image.getArea(0);
            if (px > 948) {
                continue;
            }
            float py = image.getY();
            float pw = image.getArea(1);
            float ph = image.getArea(2);
            float pxx = image.getArea(3);
            float rushX = role.getX();
            float rushY = 0;
            // Only flag 1 images are handled; images with any other flag stay in place.
            switch (image.getFlag()) {
    		case 1:
    		    if (GTools.hit(rushX, rushY, 400  + curScorllSpeed *60
                        , 480, px, py+pw, ph, pxx)) {
                    if (!MyData.gameData.isFluency() ) {
                        // Three tread particles are spread at a quarter, half and three quarters
                        // of the image's area height.
                        particle_tread.create(rankMap.getX() + image.getX() + runOverX, image.getY() + image.getArea(3)/4, group_move);
                        particle_tread.create(rankMap.getX() + image.getX() + runOverX, image.getY() + image.getArea(3)/2, group_move);
                        particle_tread.create(rankMap.getX() + image.getX() + runOverX, image.getY() + image.getArea(3)/4*3, group_move);
                    }
                    // remove detaches the image from group 0, so i-- re-reads the slot it held.
                    image.remove();
                    i--;
                }
    			break;
            }
        }
    	
    	// Group 2 images are promoted to group 0 once they fall inside the 1100 by 480 box from
    	// the origin.
    	SnapshotArray children2 = rankMap.getGroup(2).getChildren();
    	for (int i = 0; i < children2.size; i++) {
            MyPoolImage image = (MyPoolImage) children2.get(i);
            float px = rankMap.getX() + image.getX() + image.getArea()[0];
            if (px > 948) {
                continue;
            }
            float py = image.getY();
            float pw = image.getArea(2);
            float ph = image.getArea(3);
            float pxx = image.getArea()[1];
            if (GTools.hit(0, 0, 1100
                    , 480, px, py+pxx, pw, ph)) {
                // blocks coming into view move to the image group, kept ordered by x
                rankMap.getGroup(0).addActor(image);
                // Adding the image to group 0 takes it out of group 2, as scene2d detaches an
                // actor from its old parent, so i-- re-reads the same slot.
                i--;
                    // Sorting after each move keeps group 0 in ascending x order.
                    GStage.sort(rankMap.getGroup(0), new Comparator<Actor>() {
                        @Override
                        public int compare(Actor o1, Actor o2) {
                            return o1.getX() < o2.getX() ? -1
                                    : o1.getX() > o2.getX() ? 1 : 0;
                        }
                    });
            }
        }
    }
 
    /**
     * Plays a flash using the clear region scaled 21 times. The fade-in runs ten steps 0.05
     * seconds apart and raises alpha by 0.1, clamping it at 1 before it is applied. Starting from
     * 0.5, the steps show 0.5 up to 1.0 and then hold at 1, leaving alpha at about 1.1. cAction
     * then sets canChangeMap, and the fade-out lowers alpha by 0.1 ten times before remove
     * detaches the image.
     */
    private void clsEffects(boolean addActions) {
    	final MyImage gs = new MyImage(mapObjectsAtlas.findRegion("clear"), 0, 0, 4);
    	gs.setScale(21f);
    	Action act = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// The image is handed to the UI layer on every fade-in tick, not once up front.
				GStage.addToLayer(GLayer.ui, gs);
				if (alpha >= 1f) {
					alpha = 1f;
				}
				gs.setColor(1, 1, 1, alpha);
				alpha += 0.1;
				return true;
			}
		});
    	Action act2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				gs.setColor(1, 1, 1, alpha);
				alpha -= 0.1;
				return true;
			}
		});
    	Action action = Actions.repeat(10, Actions.sequence(act, Actions.delay(0.05f)));
    	Action action1 = Actions.repeat(10, Actions.sequence(act2, Actions.delay(0.05f)));
    	Action cAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canChangeMap = true;
				return true;
			}
		});
    	Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				GStage.removeActor(GLayer.ui, gs);
				gs.remove();
				gs.clear();
				return true;
			}
		});
    	// The chain is attached to group_UI, so its timing follows that group's act calls; the
    	// image itself carries no actions.
    	Action acts = Actions.sequence(action, cAction, action1, remove);
    	group_UI.addAction(acts);
    }

	// shows the 3 second countdown overlay, then resumes the rank
	private void daojishi() {
		// A half-transparent black 848 by 480 rectangle on the top layer dims the screen while the
		// countdown plays.
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true, 0, 0, 848, 480);
		sprite.setColor(new Color(0, 0, 0, 0.5f));
		GStage.addToLayer(GLayer.top, sprite);
		final Group group1 = new Group();
		GStage.addToLayer(GLayer.most, group1);
		final GEffectGroup group = new GEffectGroup();
		GStage.addToLayer(GLayer.most, group);
		// Both countdown particles are centred at (424, 240), half the rectangle's size, each in
		// its own group on the most layer.
		final GParticleSprite countdownSprite = countdown.create(424, 240, group1);
		final GParticleSprite countdownSprite1 = countdown1.create(424, 240, group);
		// After three seconds the callback restores rank status 1, clears both pause flags and
		// unpauses the particle and top layers.
		group.addAction(Actions.sequence(Actions.delay(3f),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				setRankStatus(1);
				setPause(false);
				isPause = false;
				GStage.getLayer(GLayer.particle).setPause(false);
				GStage.getLayer(GLayer.top).setPause(false);
				GStage.removeActor(GLayer.most, group1);
				group1.remove();
				group1.clear();
				// Clearing the top layer also takes away the dim rectangle, which is referenced
				// only by the local variable above.
				GStage.clearLayer(GLayer.top);
				// The countdown sprites are freed before their groups are removed and cleared.
				countdownSprite.free();
				countdownSprite1.free();
				GStage.removeActor(GLayer.most, group);
				group.remove();
				group.clear();
				return true;
			}
		})));
	}

	/**
	 * Drops references to particle systems, both static and instance ones. The static ones would
	 * otherwise stay reachable from the class after this screen is gone.
	 */
	private void clearParticle() {
		ui_BaoXiang = null;
		ui_JianTou = null;
		particle_petbj = null;
		bossdeath = null;
		mountFire1 = null;
		mountFire2 = null;
		guankashengli = null;
		bossjisha = null;
		guankashengli2 = null;
		bossjisha2 = null;
		UI_zhuahuobaoxiang = null;
		UI_mubiaofenshu = null;
		particle_bombstar = null;
		particle_jump2 = null;
		particle_moveFog = null;
		particle_coinDisappear = null;
		particle_tread = null;
		particle_dianshiCJ = null;
		particle_misslieLine = null;
		particle_rush = null;
		particle_rushx15 = null;
		particle_rushx2 = null;
		particle_rushS = null;
		particle_magnet = null;
		particle_magnetS = null;
		particle_bigx15 = null;
		particle_bigx2 = null;
		particle_bigS = null;
		particle_shield = null;
		particle_shieldx15 = null;
		particle_shieldx2 = null;
		particle_shieldS = null;
		particle_shieldClear = null;
		particle_eatItem = null;
		particle_space = null;
		particle_space1 = null;
		particle1 = null;
		particle_speed = null;
		paopao=null;
		rankOverHole = null;
		bossbeijizhong = null;
		bossfangjineng = null;
		bossskill011 = null;
		Ultramanchidaojv = null;
		Ultramandianqiu = null;
		Ultramanguangxian = null;
		bossItem = null;
		countdown=null;
		countdown1=null;
		ui_missiontext=null;
		ui_libao2=null;
		ui_score=null;
		zhuaHuoBaoXiang=null;
		pk_quanL = null;
		pk_JieSuan = null;
		liBao_GouMaiFuHuo=null;
		chaozhilibao2=null;
		eatItem=null;
		chidaojv = null;
		chongcianniu = null;
		particle_roleBigS = null;
		particle_roleBigx2 = null;
		particle_roleBigx15 = null;
		particle_roleSpace = null;
		beidongjineng = null;
	}
	
	/**
	 * Releases the screen's actor groups and sprites. Each block checks for null and nulls its
	 * field, so a second call skips everything already released.
	 */
	private void disposeGroup(){
		if (group_move != null) {
			group_move.clear();
			group_move.remove();
			group_move = null;
		}
		if (group_particle1_Role != null) {
			// Particle sprites in these groups are freed one by one before the group is cleared,
			// not only detached.
			for (int i = 0; i < group_particle1_Role.getChildren().size; i++) {
				GParticleSprite sprite = (GParticleSprite) group_particle1_Role.getChildren().get(i);
				sprite.free();
			}
			group_particle1_Role.clear();
			group_particle1_Role.remove();
			group_particle1_Role = null;
		}
		if (group_particle1_stop != null) {
			for (int i = 0; i < group_particle1_stop.getChildren().size; i++) {
				GParticleSprite sprite = (GParticleSprite) group_particle1_stop.getChildren().get(i);
				sprite.free();
			}
			group_particle1_stop.clear();
			group_particle1_stop.remove();
			group_particle1_stop = null;
		}
		if (group_UI != null) {
			group_UI.clear();
			group_UI.remove();
			group_UI = null;
		}
		if (itemTitle != null) {
			itemTitle.clear();
			itemTitle.remove();
			itemTitle = null;
		}
		if(group_success != null){
			group_success.remove();
			group_success.clear();
			group_success = null;
		}
		if (group_particle1_stop != null) {
			group_particle1_stop.clear();
			group_particle1_stop.remove();
			group_particle1_stop = null;
		}
		if (rankMap != null) {
			// The map is released through freeMap and the role through free, unlike the plain
			// groups, which are cleared and removed.
			rankMap.freeMap();
			rankMap = null;
		}
		if (role != null) {
			role.free();
			role = null;
		}
		if (pet != null) {
			pet.remove();
			pet.clear();
			pet = null;
		}
		if (boss != null) {
			boss.remove();
			boss.clear();
			boss = null;
		}
		if (distanceNumber != null) {
			distanceNumber.clear();
			distanceNumber.remove();
			distanceNumber = null;
		}
		if (topScoreNum != null) {
			topScoreNum.clear();
			topScoreNum.remove();
			topScoreNum = null;
		}
		if (judge != null) {
			judge.clear();
			judge.remove();
			judge = null;
		}
		if (mapbg != null) {
			mapbg.free();
			mapbg = null;
		}
		if (particlesGroup != null) {
			particlesGroup.clear();
			particlesGroup.remove();
			particlesGroup = null;
		}
		if (plotBattlefieldGroup != null) {			
			plotBattlefieldGroup.clear();
			plotBattlefieldGroup.remove();
			plotBattlefieldGroup = null;
		}
		if (relayOver != null) {
			relayOver.free();
			relayOver = null;
		}
		if (rushOver != null) {
			rushOver.free();
			rushOver = null;
		}
		if (rushOverBar != null) {
			rushOverBar.clear();
			rushOverBar.remove();
			rushOverBar = null;
		}
		if (relayOverBar != null) {
			relayOverBar.clear();
			relayOverBar.remove();
			relayOverBar = null;
		}
		if (powerBar != null) {
			powerBar.clear();
			powerBar.remove();
			powerBar = null;
		}
		if (button_jump != null) {
			button_jump.clear();
			button_jump.remove();
			button_jump = null;
		}
		if (button_squat != null) {
			button_squat.clear();
			button_squat.remove();
			button_squat = null;
		}
		if (pauseGroup != null) {
			pauseGroup.clear();
			pauseGroup.remove();
			pauseGroup = null;
		}
		if (baoXiang != null) {
			baoXiang.clear();
			baoXiang.remove();
			baoXiang = null;
		}
		if (bossHpBar != null) {
			bossHpBar.clear();
			bossHpBar.remove();
			bossHpBar = null;
		}
		if (taskNumber != null) {
			taskNumber.clear();
			taskNumber.remove();
			taskNumber = null;
		}
		if (group_fail != null) {
			group_fail.clear();
			group_fail.remove();
			group_fail = null;
		}
	}
	
	/**
	 * Resets counters, flags, lottery picks and the MyMainMenu mode flags to their start values,
	 * and drops the static me reference, so the next run begins from zero.
	 */
	private void disposeConstant(){
		bossHongbaoNum = 0;
		huaFeiKaNum = 0;
		MyMainMenu.isBossEedless = false;
		MyMainMenu.isChaseHongbao = false;
		MyMainMenu.isEndless = false;
		questFinishNum = 0;
		reBirth = 0;
		taskNum = 0;
		appearBaoXiang = false;
		isBossBeKill = false;
		isAddYes2 = false;
		isAddYes1 = false;
		tempLenght = 0;
		tempChangBgLeght = 0;
		changObjectType = false;
		isDeathFlyTime = false;
		isRushEatBig = false;
		isRushEatChangeGold = false;
		isRushEatMagnet = false;
		task = null;
		tempRushDistace = 0;
		tempTaskNum = 0;
		randomLottery = null;
		firstLottery = null;
		secondLottery = null;
		thirdLottery = null;
		topScore = 0;
		money = 0;
		starNum = 0;
		isAddTeach1 = false;
		isAddTeach2 = false;
		isAddTeach3 = false;
		isAddTeach4 = false;
		isAddTeach5 = false;
		isAddTeach6 = false;
		bossId = null;
		distance = 0;
		lastJourney = 0;
		bossSetColorIndex = 0;
		isBossBeKill = false;
		isRoleMax = false;
		isEatBossKillPlaySound = false;
		me = null;
	}

}
