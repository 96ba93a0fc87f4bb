/*
 * Runs the in-run item logic for a level screen: timed power-ups (rush, big, magnet, change-gold,
 * escalator), the optional start-of-run sprint offer, and the two end-of-run offers (a final rush
 * or a relay). runItemTime is the per-frame entry that counts every timer down by delta and tears
 * effects down when they reach zero. The offer popups each add a sprite, a shrinking bar and an
 * invisible touch Actor to a stage layer; a repeating action shrinks the bar every frame until it
 * empties or is tapped. Timers, particles and the role are static, so every MyRank shares them.
 */
package com.sg.synefen.gameLogic.scene;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.GMain;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.GEffectGroup;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyPoolSprite;
import com.sg.synefen.gameLogic.MyRoleSprite;
import com.umeng.analytics.game.UMGameAgent;

public class MyRank extends GScreen {

	public static MyData.Task task;

	/**
	 * Rush type passed to eatItem_rush for the final-rush offer; the start sprint passes 3 and the
	 * relay passes 1.
	 */
	private int DEATHFLY = 2;
	
	/**
	 * Raised by one each time an offered item (start sprint, final rush, relay) is used.
	 */
	public static int propsTalentNum;
	/**
	 * Raised whenever an item is used while the current main quest has type 21, including the
	 * shield at run start.
	 */
	public static int questFinishNum;

	/**
	 * Scroll speed restored by runItemRushTime when a rush ends.
	 */
	private static float tempRankScorllSpeed;
	/**
	 * Relay offer state: 0 before any offer, 3 once tapped, 4 once its bar ran out.
	 */
	private int roleRelay = 0;
	/**
	 * Final-rush offer state, same values as roleRelay: 3 when tapped, 4 when the bar expired.
	 */
	private int deathFly = 0;
	/**
	 * Distance at which a start sprint is cut short; stays 0 unless the sprint is tapped.
	 */
	private int rushDistance=0;

	/**
	 * Does nothing in teaching mode. A free shield from a wish or an open-shield flag is used
	 * first; otherwise one stocked shield is spent.
	 */
	private void runItemBegin(){
		if(!MyMainMenu.isTeach){
			if(MyMainMenu.wishRank!=null && MyMainMenu.wishRank.getId() == 0 
			|| MyMainMenu.wishChall!=null && MyMainMenu.wishChall.getId() == 0
			|| MyData.gameData.isOpenShield()){
				eatItem_shield();
			}else if(MyData.gameData.getShield() > 0){
				if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
					questFinishNum++;	
				}
				eatItem_shield();
				MyData.gameData.setShield(MyData.gameData.getShield()-1);
				if(MySwitch.isStatistics){
					UMGameAgent.use("护盾", 1, 800);
				}
			}
			// The sprint offer needs a mode other than 1, no wish challenge with id 17 or higher,
			// fly not already open and at least one sprint in stock.
			if(MyMainMenu.modelType!=1 && (MyMainMenu.wishChall == null || MyMainMenu.wishChall.getId() < 17) &&
						!MyData.gameData.isOpenFly() && MyData.gameData.getOpenSprint() > 0){

				openSprit = MyPoolSprite.getInstance("mapObjects", "giftopenfly1", 424, 240, null, 0);
				openSpritBar = new MyImage(mapObjectsAtlas.findRegion("092"), 377, 276,0, true);
				dianji = new MyImage(mapObjectsAtlas.findRegion("097"), 467, 110, 0, true);
				Actor actor = new Actor(); 
				openSpritBarLenght = openSpritBar.getWidth();
				// repeat(-1) runs the action once per frame forever, so the bar loses 0.55 per
				// frame until runItemBeginAction removes everything.
				openSpritBar.addAction(Actions.repeat(-1, runItemBeginAction(actor)));
				// The touch target is a 107 by 108 box set 52 left and 55 below the sprite's
				// position.
				actor.setBounds(openSprit.getX()-52, openSprit.getY()-55, 107, 108);
				actor.setColor(0, 0, 0, 0.6f);
				actor.addListener(new InputListener() {
					
					// Spending the sprint caps the rush at 375 of distance plus lastJourney (see
					// runItemRushTime), then removes all four popup actors.
					public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
					
					if(MySwitch.isStatistics){
						UMGameAgent.use("开局冲刺", 1, 200);
					}
					
					MyData.gameData.setOpenSprint(MyData.gameData.getOpenSprint()-1);
					rushDistance = 375;
					isWishRush = true;
					if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
						questFinishNum++;	
					}
					eatItem_rush(3);
					openSprit.clear();
					openSpritBar.clear();
					actor.clear();

					GStage.removeActor(GLayer.ui, openSprit);
					GStage.removeActor(GLayer.ui, openSpritBar);
					GStage.removeActor(GLayer.ui, dianji);
					GStage.removeActor(GLayer.ui, actor);
					openSprit = null;
					propsTalentNum++;
				}
					// Returning true claims the touch so scene2d also delivers touchUp to this
					// listener, where the sprint is applied.
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return true;
					}
				});
			
				GStage.addToLayer(GLayer.ui, openSprit);
				GStage.addToLayer(GLayer.ui, openSpritBar);
				GStage.addToLayer(GLayer.ui, dianji);
				GStage.addToLayer(GLayer.ui, actor);
			
			}

			
			
		}
	}


	private float openSpritBarLenght;
	private MyPoolSprite openSprit;
	private MyImage openSpritBar;
	private MyImage dianji;
	/**
	 * Clips the bar to its shrinking width each frame; e.g. a bar 110 wide empties after 200
	 * frames. The popup is also removed as soon as the role dies, so the offer cannot outlive the
	 * run.
	 */
	private Action runItemBeginAction(final Actor actor ) {

		return Actions.run(new Runnable() {

			@Override
			public void run() {
				openSpritBarLenght-=0.55f;
				openSpritBar.setClipArea(mapObjectsAtlas.findRegion("092").getRegionX(),
						mapObjectsAtlas.findRegion("092").getRegionY()-openSpritBar.getHeight(), 
						openSpritBarLenght, openSpritBar.getHeight());
				if(openSpritBarLenght <= 0 || MyRoleSprite.getDead()){
					openSprit.clear();
					openSpritBar.clear();
					actor.clear();
					
					GStage.removeActor(GLayer.ui, openSprit);
					GStage.removeActor(GLayer.ui, openSpritBar);
					GStage.removeActor(GLayer.ui, dianji);
					GStage.removeActor(GLayer.ui, actor);
				
				}
			}
		});
	
	}

	/**
	 * State for the two end-of-run offers shown by runItemOver; each keeps its own bar length,
	 * sprite, bar and touch Actor.
	 */
	private float relayOverBarLenght;
	private Actor relayOverActor;
	private Actor rushOverActor;
	private boolean isRelayUse;
	private MyPoolSprite relayOver;
	private MyPoolSprite rushOver;
    private float rushOverBarLenght;
	private MyImage rushOverBar;
	private MyImage relayOverBar;
	/**
	 * Countdown for the final-rush offer; when its bar empties it unpauses, removes its own popup
	 * and records the timeout through setRankStatus(4) and deathFly = 4.
	 */
	private Action runItemOverAction1(final Actor actor1 ) {

		return Actions.run(new Runnable() {

			@Override
			public void run() {
				rushOverBarLenght-=0.55f;
				rushOverBar.setClipArea(mapObjectsAtlas.findRegion("092").getRegionX(),
						mapObjectsAtlas.findRegion("092").getRegionY()-rushOverBar.getHeight(), 
						rushOverBarLenght, rushOverBar.getHeight());
				if(rushOverBarLenght <= 0){
					rushOver.clear();
					rushOverBar.clear();
					
					MyRank.setPause(false);
                   
					
					GStage.removeActor(GLayer.top, rushOver);
					GStage.removeActor(GLayer.top, rushOverBar);
					
					actor1.clear();
					GStage.removeActor(GLayer.top, actor1);
					setRankStatus(4);
					deathFly = 4;
				}
			}
		});
	
	}
	/**
	 * Countdown for the relay offer; on timeout it unpauses, removes its popup, calls
	 * setRankStatus(4) and sets roleRelay to 4.
	 */
	private Action runItemOverAction2(final Actor actor2) {

		return Actions.run(new Runnable() {

			@Override
			public void run() {
				relayOverBarLenght-=0.55f;
				relayOverBar.setClipArea(mapObjectsAtlas.findRegion("092").getRegionX(),
						mapObjectsAtlas.findRegion("092").getRegionY()-relayOverBar.getHeight(), 
						relayOverBarLenght, relayOverBar.getHeight());
				if(relayOverBarLenght <= 0){
					MyRank.setPause(false);
					
					relayOver.clear();
					relayOver.remove();
					relayOverBar.clear();
					relayOverBar.remove();
				
					GStage.removeActor(GLayer.top, relayOver);
					GStage.removeActor(GLayer.top, relayOverBar);
					
					actor2.clear();
					GStage.removeActor(GLayer.top, actor2);
					setRankStatus(4);
					roleRelay = 4;
				}
			}
		});
	
	}
	/**
	 * overType 0 shows the final-rush offer at x 324 and 1 shows the relay offer at x 524; tapping
	 * either one also removes the other's sprite and bar, so only one can be used.
	 */
	private void runItemOver(int overType) {
		switch (overType) {
		case 0 :
			rushOver = MyPoolSprite.getInstance("mapObjects", "giftsoul1", 324, 240, null, 0);
			rushOverBar = new MyImage(mapObjectsAtlas.findRegion("092"), 277, 276,0, true);
			rushOverBarLenght = rushOverBar.getWidth();
			rushOverActor = new Actor(); 
			rushOverBar.addAction(Actions.repeat(-1, runItemOverAction1(rushOverActor)));
		
			GStage.addToLayer(GLayer.top, rushOver);
			GStage.addToLayer(GLayer.top, rushOverBar);
			GStage.addToLayer(GLayer.top, rushOverActor);
			rushOverActor.setBounds(rushOver.getX()-52, rushOver.getY()-55, 107, 108);
			rushOverActor.addListener(new InputListener() {

				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// Spends one death-fly item before resuming; reBegin runs before the rush is
					// applied with type DEATHFLY.
					MyData.gameData.setOpenDeathFly(MyData.gameData.getOpenDeathFly()-1);
							
					if(MySwitch.isStatistics){        
						UMGameAgent.use("终极冲刺", 1, 500);
						GMain.payInter.updateSpend("终极冲刺");
					}
					deathFly = 3;
					reBegin();
					
					if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
						questFinishNum++;	
					}
					
					eatItem_rush(DEATHFLY);
					rushOverBar.clear();
					rushOverBar.remove();;
					rushOver.clear();
					rushOver.remove();;

					GStage.removeActor(GLayer.top, rushOver);
					GStage.removeActor(GLayer.top, rushOverBar);
					
					// The relay popup may never have been built, so its actors are only cleared
					// when present.
					if(relayOver!=null){
						relayOver.clear();
						relayOver.remove();;
					
					}
					if(relayOverBar!=null){
						relayOverBar.clear();
						relayOverBar.remove();;
					}
					

					GStage.removeActor(GLayer.top, relayOver);
					GStage.removeActor(GLayer.top, relayOverBar);
					propsTalentNum++;
					MyRank.setPause(false);
					GStage.removeActor(GLayer.top, rushOverActor);
					GStage.removeActor(GLayer.top, relayOverActor);
				
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {

				}
			});
			break;
		case 1:
			relayOver = MyPoolSprite.getInstance("mapObjects", "giftrelay1", 524, 240, null, 0);
			relayOverBar = new MyImage(mapObjectsAtlas.findRegion("092"), 477, 276,0, true);
			relayOverBarLenght = relayOverBar.getWidth();
			relayOverActor = new Actor(); 
			relayOverBar.addAction(Actions.repeat(-1, runItemOverAction2(relayOverActor)));
		
			GStage.addToLayer(GLayer.top, relayOver);
			GStage.addToLayer(GLayer.top, relayOverBar);
			GStage.addToLayer(GLayer.top, relayOverActor);
			relayOverActor.setBounds(relayOver.getX()-52, relayOver.getY()-55, 107, 108);
			relayOverActor.addListener(new InputListener() {
				
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
				}
				
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// Unpauses first, spends one relay item, marks isRelayUse and restarts through
					// reBegin before applying rush type 1.
					MyRank.setPause(false);
					MyData.gameData.setOpenRelay(MyData.gameData.getOpenRelay()-1);
							
					if(MySwitch.isStatistics){         
						UMGameAgent.use("队员接力", 1, 3000);
						GMain.payInter.updateSpend("队员接力");
					}
					isRelayUse = true;
					reBegin();
					roleRelay = 3;
					if(MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 21){
						questFinishNum++;	
					}
					
					eatItem_rush(1);
					
					
					relayOver.clear();
					relayOver.remove();
					relayOverBar.clear();
					relayOverBar.remove();;
					
					GStage.removeActor(GLayer.top, relayOver);
					GStage.removeActor(GLayer.top, relayOverBar);
					// The rush popup may not exist when only the relay was offered, hence the null
					// checks.
					if(rushOverBar!=null){
						rushOverBar.clear();
						rushOverBar.remove();
						
					}

					if(rushOver!=null){
					
						rushOver.clear();
						rushOver.remove();;
						
					}
					GStage.removeActor(GLayer.top, rushOver);
					GStage.removeActor(GLayer.top, rushOverBar);
			
					propsTalentNum++;
					GStage.removeActor(GLayer.top, relayOverActor);
					GStage.removeActor(GLayer.top, rushOverActor);
					
					return true;

				}
			});
			break;

		}
	}
	
	/**
	 * Frame time subtracted from every item timer by the run*Time methods.
	 */
	private float delta = 0;
	/**
	 * Order matters: the rush timer runs before big, magnet and change-gold, so when a rush ends
	 * this frame its isRushEat flags are already cleared and those timers resume at once.
	 */
	private void runItemTime() {
		runInvincibleTime();
		runItemRushTime();
		runItemBigTime();
		runItemMagnetTime();
		runItemChangeGoldTime();
		runItemEscalatorTime();

		runRoleTimeBig();
		runRoleTimeClear();
	}

	/**
	 * Counts the rush down and clamps at 0. When a sprint from the start offer reaches
	 * rushDistance, the remaining time is set to 0.5 so the rush ends half a unit of delta later.
	 */
	private void runItemRushTime() {
		if (itemTime_rush > 0) {
			itemTime_rush -= delta;
			itemTime_rush = Math.max(itemTime_rush, 0);
			
			if(isWishRush){
				if((int)(distance+lastJourney)>=rushDistance){
					itemTime_rush = 0.5f;
					isWishRush = false;
				}
			}
			// In mode 1 with a task of type 6, the task is checked on every frame the rush lasts.
			if(MyMainMenu.modelType == 1 && task.getType() == 6){
				judgeTask(task);
			}

			// On expiry the saved scroll speed is restored and the screen cleared; the space
			// particle goes to the role's top centre when big is still active, otherwise to its
			// centre.
			if (itemTime_rush <= 0) {
				setScorllSpeed(tempRankScorllSpeed, false, false);
				clearScreen(true, false);
				GSound.playSound("r_screen_clear.ogg");
				if (space != null) {
					space.free();
					space = null;
				}
				if (itemTime_big > 0) {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1], group_particle1_Role);
				} else {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1] + role.getArea()[3] / 2,
							group_particle1_Role);
				}
				role.flyEnd();

				if (rush != null) {
					rush.free();
					rush = null;
				}

				// Releasing these flags lets big, magnet and change-gold, paused during the rush,
				// count down again.
				isRushEatBig = false;
				isRushEatChangeGold = false;
				isRushEatMagnet = false;
			}
		}
	}

	/**
	 * Paused while a rush holds the big effect. On expiry the role returns to scale 1 and white;
	 * the rush and shield particles are rebuilt so they are centred on the resized role.
	 */
	private void runItemBigTime() {
		if (!isRushEatBig && itemTime_big > 0) {
			itemTime_big -= delta;
			itemTime_big = Math.max(itemTime_big, 0);
			if (itemTime_big <= 0) {
				clearScreen(false, false);
				role.setScale(1f);
				role.setColor(1, 1, 1, 1);
				role.runInitScript("move");

				
				if (big != null) {
					big.free();
					big = null;
				}
				if (rush != null) {
					rush.free();
					rush = particle_rush.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1] + role.getArea()[3] / 2,
							group_particle1_Role);
				}
				if (shield != null) {
					shield.free();

					// The shield particle uses particle_shieldx15 when a mount with id 2 or 3 is
					// ridden.
					if (MyData.gameData.isTakeMount()
							&& (MyData.gameData.getMountSelectId() == 2 || MyData.gameData
									.getMountSelectId() == 3)) {
						shield = particle_shieldx15.create(
								role.getArea()[0] + role.getArea()[2] / 2,
								role.getArea()[1] + role.getArea()[3] / 2,
								group_particle1_Role);
					} else {
						shield = particle_shield.create(
								role.getArea()[0] + role.getArea()[2] / 2,
								role.getArea()[1] + role.getArea()[3] / 2,
								group_particle1_Role);
					}

				}
				if (space != null) {
					space.free();
					space = null;
				}
				if (itemTime_big > 0) {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1], group_particle1_Role);
				} else {
					space = particle_space.create(
							role.getArea()[0] + role.getArea()[2] / 2,
							role.getArea()[1] + role.getArea()[3] / 2,
							group_particle1_Role);
				}
				GSound.playSound("i_shell_break.ogg");
				// While invincible the blink checks below are skipped entirely.
				if (invincibleTime > 0) {
					return;
				}
			}

			// Blink red/white while the big effect is running out
			if ((itemTime_big < (3.3 + delta / 2) && itemTime_big > (3.3 - delta / 2))
					|| (itemTime_big < (2.7 + delta / 2) && itemTime_big > (2.7 - delta / 2))
					|| (itemTime_big < (2.1 + delta / 2) && itemTime_big > (2.1 - delta / 2))
					|| (itemTime_big < (1.5 + delta / 2) && itemTime_big > (1.5 - delta / 2))
					|| (itemTime_big < (0.9 + delta / 2) && itemTime_big > (0.9 - delta / 2))
					|| (itemTime_big < (0.7 + delta / 2) && itemTime_big > (0.7 - delta / 2))
					|| (itemTime_big < (0.5 + delta / 2) && itemTime_big > (0.5 - delta / 2))
					|| (itemTime_big < (0.3 + delta / 2) && itemTime_big > (0.3 - delta / 2))
					|| (itemTime_big < (0.1 + delta / 2) && itemTime_big > (0.1 - delta / 2))) {

				if (itemTime_rush > 0 || invincibleTime > 0) {
					return;
				} else{
					role.setColor(1, 0, 0, 1);
				}

			}
			// These marks restore white, alternating with the red marks above; the last test
			// catches the final frame before zero.
			if ((itemTime_big < (3f + delta / 2) && itemTime_big > (3f - delta / 2))
					|| (itemTime_big < (2.4 + delta / 2) && itemTime_big > (2.4 - delta / 2))
					|| (itemTime_big < (1.8 + delta / 2) && itemTime_big > (1.8 - delta / 2))
					|| (itemTime_big < (1.2 + delta / 2) && itemTime_big > (1.2 - delta / 2))
					|| (itemTime_big < (0.8 + delta / 2) && itemTime_big > (0.8 - delta / 2))
					|| (itemTime_big < (0.6 + delta / 2) && itemTime_big > (0.6 - delta / 2))
					|| (itemTime_big < (0.4 + delta / 2) && itemTime_big > (0.4 - delta / 2))
					|| (itemTime_big < (0.2 + delta / 2) && itemTime_big > (0.2 - delta / 2))
					|| (itemTime_big < (0 + delta) && itemTime_big > 0)) {

				// During a rush or invincibility the colour is left unchanged.
				if (itemTime_rush > 0 || invincibleTime > 0) {
				} else {
					role.setColor(1, 1, 1, 1);
				}

			}

		}
	}

	/**
	 * Resets scale and frees the big particle only if neither the invincible timer nor the big
	 * timer is running.
	 */
	private void runItem_big() {

		if (invincibleTime > 0 || itemTime_big > 0) {
			return;
		}
		role.setScale(1f);

		if (big != null) {
			big.free();
			big = null;
		}
	}

	/**
	 * Paused during a rush like the big timer; on expiry frees the magnet particle and plays the
	 * break sound.
	 */
	private void runItemMagnetTime() {

		if (!isRushEatMagnet && itemTime_magnet > 0) {
			itemTime_magnet -= delta;
			itemTime_magnet = Math.max(itemTime_magnet, 0);
			if (itemTime_magnet <= 0) {
				if (magnet != null) {
					magnet.free();
				}
				GSound.playSound("i_shell_break.ogg");
			}
		}
	}

	private void runItemChangeGoldTime() {
		if (!isRushEatChangeGold && itemTime_changeGold > 0) {
			itemTime_changeGold -= delta;
			itemTime_changeGold = Math.max(itemTime_changeGold, 0);
			if (itemTime_changeGold <= 0) {

				GSound.playSound("i_shell_break.ogg");

			}
		}
	}

	/**
	 * A plain countdown clamped at 0, with no end effect here and no pause during a rush.
	 */
	private void runItemEscalatorTime() {
		if (itemTime_escalator > 0) {
			itemTime_escalator -= delta;
			itemTime_escalator = Math.max(itemTime_escalator, 0);
		}
	}


	
	/**
	 * Static, so every MyRank and any code holding the class sees one shared set of item timers,
	 * all counted down by delta.
	 */
	public static float invincibleTime = 0;
	public static float itemTime_magnet = 0, itemTime_big = 0,
			itemTime_changeGold = 0, itemTime_rush = 0, itemTime_escalator = 0;

	/**
	 * distance plus lastJourney is the travelled total compared against rushDistance.
	 */
	public static int distance = 0;
	public static int lastJourney;

	public static MyRoleSprite role;
	public static TextureAtlas mapObjectsAtlas;
	public static GEffectGroup group_particle1_Role;

	/**
	 * Live particle instances; each is freed before being re-created so only one of each kind is
	 * attached to group_particle1_Role.
	 */
	public static GParticleSprite space;
	private static GParticleSprite magnet;
	public static GParticleSprite big;
	public static GParticleSprite rush;
	public static GParticleSprite shield;

	private static GParticleSystem particle_rush;
	private static GParticleSystem particle_space;
	private static GParticleSystem particle_shield;
	private static GParticleSystem particle_shieldx15;


	/**
	 * True while a rush has taken over that item, which pauses its countdown until the rush ends.
	 */
	private static boolean isRushEatBig = false, isRushEatChangeGold = false,
			isRushEatMagnet = false;
	/**
	 * Set only by the start sprint; it makes runItemRushTime watch rushDistance and is cleared
	 * once that distance is reached.
	 */
	public static boolean isWishRush = false;




}
