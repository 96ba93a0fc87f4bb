package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.HeadlessGdx;
import com.sg.synefen.core.animation.GAnimationManager;

/** animation/test_anim.pack: animation "walk", frames 2x4. */
public class MyPoolSpriteTest {

	/** A freed sprite leaves its parent and comes back from the pool with no state of its last use. */
	@Test
	public void freedSpriteIsReusedOffItsOldParent() {
		HeadlessGdx.init();
		GAnimationManager.load("test_anim");
		MyPoolSprite.freePool();
		Group map = new Group();
		MyPoolSprite coin = MyPoolSprite.getInstance("test_anim", "walk", 10, 20, new float[] { 1, 2, 3, 4 }, 2,
				"lump1", true, 7);
		coin.setScore(5);
		coin.setCanEat(false);
		coin.setScale(0.5f);
		coin.addAction(Actions.moveBy(100, 0, 1));
		map.addActor(coin);

		coin.free();
		assertNull(coin.getParent());
		assertEquals(0, map.getChildren().size);

		MyPoolSprite enemy = MyPoolSprite.getInstance("test_anim", "walk", 30, 40, null, 3);
		assertSame(coin, enemy);
		assertSame(MyPoolSprite.class, enemy.getClass());
		assertEquals(30, enemy.getX(), 0);
		assertEquals(40, enemy.getY(), 0);
		assertEquals(3, enemy.getFlag());
		assertEquals(0, enemy.getScore(), 0);
		assertTrue(enemy.isCanEat());
		assertFalse(enemy.isChange());
		assertNull(enemy.getCoinLumpName());
		assertEquals(0, enemy.getActions().size);
		assertEquals(1, enemy.getScaleX(), 0);
		// no area: the drawn frame, centred on x and standing on y
		assertEquals(-1, enemy.getArea(0), 0);
		assertEquals(-4, enemy.getArea(1), 0);
		assertEquals(2, enemy.getArea(2), 0);
		assertEquals(4, enemy.getArea(3), 0);
	}
}
