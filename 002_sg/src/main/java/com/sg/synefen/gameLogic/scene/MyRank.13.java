/*
 * Builds the two result screens shown after a versus match, each as one scene2d Group placed on
 * the map layer of GStage. initPkWait lays out a background, particle effects, the player and
 * opponent actors, a score and a confirm button. initPkAccounts lays out a settlement view: score,
 * journey distance, the cost currency with the reward, both names, the opponent's length, and hand
 * images arranged by win or loss. Both read shared fields set elsewhere (topScore, opScore,
 * opLenght, isPkWin and the static distance, lastJourney, isChangRanking) and several MyMainMenu
 * atlases. Both buttons unload "statistics.pack" and "12.jpg" before either opening a ranking list
 * or switching to the menu screen.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;

public class MyRank extends GScreen{

	/**
	 * Used by initPkWait through create with no null check, so it and pk_JieSuan must be assigned
	 * before that method runs.
	 */
	private GParticleSystem pk_quanL;
	/**
	 * Holds the sprite created in initPkWait so the confirm button can free it; it is set to null
	 * after free so a later release frees nothing twice.
	 */
	private GParticleSprite JieSuanVS;
	private GParticleSystem pk_JieSuan;
		
	/**
	 * Shown as the player's score in both views.
	 */
	private int topScore;
	private int opScore;
	private int opLenght;
	/**
	 * Chooses the result image, whether a reward is paid, and which hand is rotated and scaled in
	 * initPkAccounts.
	 */
	private boolean isPkWin;

	/**
	 * Added to lastJourney to give the journey number shown in the settlement view.
	 */
	public static int distance = 0;
	public static int lastJourney;
	/**
	 * When true, releasing either button shows a RankingListGroup first, and the menu screen is
	 * set only once that list goes back.
	 */
	public static boolean isChangRanking;
	
	private TextureAtlas plotBattlefieldAtlas;

	/**
	 * Read in initPkAccounts for region "130", so it must be loaded before that method runs.
	 */
	public static TextureAtlas mapObjectsAtlas;
	
	private void initPkWait() {
		
		Group group = new Group();
		
		// Fetches the region under the same name the MyImage on the next line uses; the returned
		// value is discarded.
		GAssetsManager.getTextureRegion("12.jpg");
		group.addActor(new MyImage("12.jpg", 0, 0, 0));

		// Created before the player and opponent are added, and scene2d draws children in the
		// order they were added, so the effect is drawn beneath them.
		pk_quanL.create(424, 218, group);	
		group.addActor(MyMainMenu.plyer);
		group.addActor(MyMainMenu.opponent);
		
		MyImage vs = new MyImage(MyMainMenu.publicAtlas.findRegion("vs"), 424, 218, 4);
		group.addActor(vs);
		
		MyNumber nu = new MyNumber(MyMainMenu.publicAtlas.findRegion("041"), 424, 274, 0, 0, topScore, 10);
		// Overrides the constructor position to center the number on x=240; for example, a width
		// of 100 puts it at x=190.
		nu.setPosition(240 - nu.getNumImageWidth()/2,  380);
		JieSuanVS = MyMainMenu.pk_JieSuanVS.create(424, 218, group);
		pk_JieSuan.create(640, 390, group);
		
		MyImage page = new MyImage(plotBattlefieldAtlas.findRegion("50"), 424, 462, 4);
		MyImgButton queding = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"), MyMainMenu.anniuAtlas.findRegion("001"), 356, 400, "queding", 0);

		group.addActor(nu);
		group.addActor(page);
		group.addActor(queding);

		queding.addListener(new MyInputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("u_buttom.ogg");

				return false;
			};

			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				
            	GAssetsManager.unloadTextureAtlas("statistics.pack");
            	GAssetsManager.unloadTexture("12.jpg");
            	
            	// The null check lets repeated releases pass without freeing the sprite again.
            	if(JieSuanVS != null){
                	JieSuanVS.free();
                	JieSuanVS = null;
                }
            	
            	if(isChangRanking){
            		// backToMenu calls super first and then sets the menu screen, so the screen
            		// changes only when the list is closed.
            		RankingListGroup rankg = new RankingListGroup(){
						@Override
						public void backToMenu() {
							super.backToMenu();
							
                        	MyRank.this.setScreen(GMain.loadMenu);						}
            			
            		};
            		GStage.addToLayer(GLayer.top, rankg);
            	} else{
            		MyRank.this.setScreen(GMain.loadMenu);
            	}
			}
		});

		GStage.addToLayer(GLayer.map,group);
	}
	
	private void initPkAccounts() {
		
		Group group = new Group();
		
		GAssetsManager.getTextureRegion("12.jpg");
		MyImage background = new MyImage("12.jpg", 0, 0, 0);
		group.addActor(background);
		
        MyImage achievement_wave = new MyImage(plotBattlefieldAtlas.findRegion("37"), 424, 326, 4);
        MyNumber achievementNumber = new MyNumber(plotBattlefieldAtlas.findRegion("45"), 424, 289, 4, 0, topScore, 10);
        
        MyImage journeyScore = new MyImage(plotBattlefieldAtlas.findRegion("41"), 360, 310, 0);
        // The label and number are placed side by side and centered as a pair on x=424; with a
        // label width of 60 and a number width of 40, the label goes to 374 and the number to 434,
        // so the pair spans 374 to 474.
        MyNumber journeyNumber = new MyNumber(plotBattlefieldAtlas.findRegion("46"), journeyScore.getX() + journeyScore.getWidth()/2, 311, 0, 0, distance + lastJourney, 10);
        journeyScore.setPosition(424 - journeyScore.getWidth()/2 - journeyNumber.getNumImageWidth()/2,  journeyScore.getY());
        journeyNumber.setPosition(journeyScore.getX() + journeyScore.getWidth(),  311);
        
        MyImage costCoin = new MyImage(plotBattlefieldAtlas.findRegion("42"), 366, 334, 0);
        MyImage coinType = null;
        // Picks the currency icon for cost type 0 or 1; the same switch later decides which
        // balance gets the reward.
        switch (MyMainMenu.pkCostType) {
        	case 0:
        		coinType = new MyImage(MyMainMenu.publicAtlas.findRegion("032"), 431, 335, 0);
        		break;
        	case 1:
        		coinType = new MyImage(MyMainMenu.publicAtlas.findRegion("042"), 431, 335, 0);
        		break;
        }
        
        // Stays zero on a loss, so both the displayed reward and the credited amount are zero
        // unless isPkWin is true.
        int reward = 0;
        MyImage achievement;
        if(isPkWin){
            achievement = new MyImage(plotBattlefieldAtlas.findRegion("001"), 334, 10, 0);
            reward = MyMainMenu.pkGetRward;
        }else{
            achievement= new MyImage(plotBattlefieldAtlas.findRegion("002"), 334, 10, 0);
        }
        
        MyNumber mynumber = new MyNumber(plotBattlefieldAtlas.findRegion("47"), 447, 336, 0, 0, reward, 10);
        // Same centering as the journey row, over three pieces: label, coin icon and number, each
        // placed at the right edge of the one before it.
        costCoin.setPosition(424 - costCoin.getWidth()/2 - coinType.getWidth()/2 - mynumber.getNumImageWidth()/2,  costCoin.getY());
        coinType.setPosition(costCoin.getX() + costCoin.getWidth(),  coinType.getY());
        mynumber.setPosition(coinType.getX() + coinType.getWidth(),  mynumber.getY());
        

        MyImage plyer_head = new MyImage(plotBattlefieldAtlas.findRegion("40"), 424, 244, 4);

    	BitmapFont font = GAssetsManager.getBitmapFont("english.fnt");
        Label plyer_name = new Label(MyData.gameData.getPlayerName(), new Label.LabelStyle(font, new Color(255, 255, 255, 1)));
        plyer_name.setPosition(424 - plyer_name.getWidth()/2 , 236);
        
        Label competitor_name = new Label(MyMainMenu.opponentName, new Label.LabelStyle(font, new Color(255, 255, 255, 1)));
        competitor_name.setPosition(638 - competitor_name.getWidth()/2, 215);
        competitor_name.setScale(0.8f);

		MyNumber opponentScoreNumber = new MyNumber(plotBattlefieldAtlas.findRegion("48"), 638, 244, 4, 0, opScore, 10);
		
		MyImage opponentLenght = new MyImage(plotBattlefieldAtlas.findRegion("41"), 360, 255, 0);
        // The x given here is replaced by the next two lines, which center this row on x=638 the
        // same way as the journey row.
        MyNumber opponentLenghtNumber = new MyNumber(plotBattlefieldAtlas.findRegion("46"), journeyScore.getX() + journeyScore.getWidth()/2,  256, 0, 0 , opLenght, 10);
        opponentLenght.setPosition(638 - opponentLenght.getWidth()/2 - opponentLenghtNumber.getNumImageWidth()/2,  opponentLenght.getY());
        opponentLenghtNumber.setPosition(opponentLenght.getX() + opponentLenght.getWidth() , 256);
		
		MyImage leven_image = new MyImage(mapObjectsAtlas.findRegion("130"), 638, 169, 4);	
		// The region name is "b" followed by the player's head id plus one; a head id of 2 gives
		// "b3".
		MyImage opponent = new MyImage(MyMainMenu.pkheadAtlas.findRegion("b" + (MyData.gameData.getPlayerHeadId() + 1)), 636, 174, 4);
        
        MyImage leftHand = new MyImage(plotBattlefieldAtlas.findRegion("44"), 360, 255, 0);
		MyImage rightHand = new MyImage(plotBattlefieldAtlas.findRegion("43"), 360, 255, 0);
		
		// The two cases mirror each other: one hand sits at (245,45), while the other is rotated
		// 60 degrees, halved in scale and moved to (680,145).
		if (isPkWin) {
			leftHand.setPosition(245, 45);
			rightHand.setRotation(60);
			rightHand.setScale(0.5f);
			rightHand.setPosition(680, 145);
		} else {
			rightHand.setPosition(245, 45);
			leftHand.setRotation(60);
			leftHand.setScale(0.5f);
			leftHand.setPosition(680, 145);
		}
		
        
		MyImgButton close = new MyImgButton(MyMainMenu.anniuAtlas.findRegion("001"), MyMainMenu.anniuAtlas.findRegion("001"), 356, 400, "queding", 0);
        

        // A final copy is needed because the anonymous listener can only capture effectively final
        // locals, and reward is reassigned above.
        final int reward2 = reward;
        close.addListener(new MyInputListener() {				
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
            	return false;
            };
            
            public void touchUp(InputEvent event, float x, float y, int pointer,
                    int button) {           	

            	GAssetsManager.unloadTextureAtlas("statistics.pack");
            	GAssetsManager.unloadTexture("12.jpg");
            	
            	// The reward is credited in the currency that was paid for the PK.
        		switch (MyMainMenu.pkCostType) {
            	case 0:
            		MyData.gameData.setGold(MyData.gameData.getGold() + reward2);
            		break;
            	case 1:
            		MyData.gameData.setDiamond(MyData.gameData.getDiamond() + reward2);
            		break;
            	}
            	
            	if(isChangRanking){
            		RankingListGroup rankg = new RankingListGroup(){
						@Override
						public void backToMenu() {
							super.backToMenu();
							
                        	MyRank.this.setScreen(GMain.loadMenu);
						}
            			
            		};
            		GStage.addToLayer(GLayer.top, rankg);
            	} else{
            		MyRank.this.setScreen(GMain.loadMenu);
            	}
            }
        });
		
        group.addActor(background);
        // Created after the background and before the result image, so the glow is drawn between
        // them.
        MyMainMenu.pk_FaGuang.create(424, 177, group);
        group.addActor(achievement);
        group.addActor(achievement_wave);
        group.addActor(achievementNumber);

        group.addActor(journeyScore);
        group.addActor(journeyNumber);
        group.addActor(costCoin);
        group.addActor(coinType);
        group.addActor(mynumber);
        group.addActor(plyer_head);
        group.addActor(plyer_name);
        group.addActor(competitor_name);
        group.addActor(opponentLenght);
        group.addActor(opponentLenghtNumber);
        group.addActor(opponentScoreNumber);
        group.addActor(leven_image);
        group.addActor(opponent);
        group.addActor(leftHand);
        group.addActor(rightHand);
        // Added last so the button is drawn above every other child.
        group.addActor(close);
        
        GStage.addToLayer(GLayer.map, group);
        
	}
}
