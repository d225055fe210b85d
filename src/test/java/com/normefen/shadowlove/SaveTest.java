package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// What saveProgress() writes, onSurfaceCreated reads back on the next start.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class SaveTest {
	// title -> save slots
	static GameDriver toSlots(GameDriver game) {
		game.frames(30);
		game.tap(240, 160);
		game.frames(5);
		return game;
	}
	
	// the player is led to the goal post of the stage and walks into it
	static void walkIntoGoal(GameDriver game) {
		// Placed 60 short of goalX; holding right for 20 frames reaches it.
		game.scene.playerPos.worldX = game.scene.goalX - 60;
		game.hold(150, 267, 20);
	}
	
	@Test
	public void playedSlotContinuesAfterRestart() {
		GameDriver game = toSlots(new GameDriver().start());
		game.tap(350, 123);
		game.frames(700); // first-play intro
		game.hold(420, 265, 15); // jump: the coin above the start
		game.frames(20);
		game.hold(150, 267, 40); // walk right into the first enemy: a life lost
		assertTrue(game.scene.isMissed);
		game.frames(80);
		game.tap(388, 248); // Retry
		game.frames(60);
		walkIntoGoal(game);
		assertTrue(game.scene.isStageCleared); // 1-1 cleared
		
		game.restart();
		toSlots(game);
		assertEquals(100, game.scene.gameState);
		assertEquals(1, game.scene.stageKeiken[0]); // the plate shows the stage, not "new"
		assertEquals(1, game.scene.normalClearCount[0]); // stage 1-2
		game.tap(350, 123);
		assertEquals(300, game.scene.gameState);
		assertEquals(1, game.scene.currentStage);
		assertFalse(game.scene.isOpeningIntro);
		// Score 10 is the coin taken before the miss; lives are 5 - 1 = 4.
		assertEquals(10, game.scene.scorePoint[0]);
		assertEquals(4, game.scene.zankiSaved[0]);
		assertEquals(1, game.scene.heartSaved[0]);
	}
	
	@Test
	public void bonusFlagOfTheLastWorldIsKept() {
		GameDriver game = toSlots(new GameDriver().start());
		game.scene.stageKeiken[0] = 1; // a slot that has reached 6-1
		game.scene.normalClearCount[0] = 25;
		game.tap(350, 123);
		game.frames(90);
		assertEquals(25, game.scene.currentStage);
		game.scene.isBonusCoinTaken = true; // the bonus coin of 6-1 taken
		walkIntoGoal(game);
		assertTrue(game.scene.isStageCleared);
		
		game.restart();
		// Index 25 is 6-1. Its flag is kept with the clear, which moves the count to 26.
		assertTrue(game.scene.bonusFlags[0][25]);
		assertEquals(26, game.scene.normalClearCount[0]);
	}
	
	@Test
	public void emptiedSlotStaysEmpty() {
		GameDriver game = toSlots(new GameDriver().start());
		for (int i = 0; i < 3; i++) { // three played slots
			game.scene.stageKeiken[i] = 1;
			game.scene.normalClearCount[i] = 5 + i;
			game.scene.scorePoint[i] = 100 + i;
			game.scene.zankiSaved[i] = 2 + i;
		}
		game.tap(450, 193); // the delete icon of slot 2
		game.answer(true);
		
		game.restart();
		toSlots(game);
		// The emptied slot comes back unplayed with the default 5 lives; slots 1 and 3 keep their
		// values.
		assertEquals(0, game.scene.stageKeiken[1]);
		assertEquals(0, game.scene.normalClearCount[1]);
		assertEquals(0, game.scene.scorePoint[1]);
		assertEquals(5, game.scene.zankiSaved[1]);
		for (int i = 0; i < 3; i += 2) {
			assertEquals(1, game.scene.stageKeiken[i]);
			assertEquals(5 + i, game.scene.normalClearCount[i]);
			assertEquals(100 + i, game.scene.scorePoint[i]);
			assertEquals(2 + i, game.scene.zankiSaved[i]);
		}
	}
	
	// Each key is read back under the name it was written from, for all 30 stages; a fresh install keeps the constructor's values.
	@Test
	public void everySavedKeyIsReadBack() {
		GameDriver game = new GameDriver().start();
		GameScene scene = game.scene;
		for (int i = 0; i < 3; i++) {
			// A fresh install starts each slot unplayed with 5 lives.
			assertEquals(5, scene.zankiSaved[i]);
			assertEquals(0, scene.stageKeiken[i]);
		}
		for (int i = 0; i < 3; i++) {
			scene.stageKeiken[i] = 1;
			scene.normalClearCount[i] = 10 + i;
			scene.scorePoint[i] = 500 + i;
			scene.heartSaved[i] = 2;
			scene.zankiSaved[i] = 7 + i;
			scene.isDarkStageOpen[i] = true;
			scene.darkClearCount[i] = 20 + i;
			for (int j = 0; j < 30; j++) {
				// Each slot and stage gets a distinct value, so a key read under the wrong index
				// fails.
				scene.coinGrid[i][j] = i * 100 + j;
				// The +1 keeps the dark coins apart from the normal ones.
				scene.darkCoinGrid[i][j] = i * 100 + j + 1;
				// The two flag arrays alternate in opposite ways, so reading one for the other
				// fails.
				scene.bonusFlags[i][j] = (i + j) % 2 == 0;
				scene.darkBonusFlags[i][j] = (i + j) % 2 == 1;
			}
		}
		scene.isCommentSeen = true;
		// Saved directly, so no stage clear is needed to write the keys.
		scene.saveProgress();
		
		game.restart();
		scene = game.scene;
		for (int i = 0; i < 3; i++) {
			assertEquals(1, scene.stageKeiken[i]);
			assertEquals(10 + i, scene.normalClearCount[i]);
			assertEquals(500 + i, scene.scorePoint[i]);
			assertEquals(2, scene.heartSaved[i]);
			assertEquals(7 + i, scene.zankiSaved[i]);
			assertTrue(scene.isDarkStageOpen[i]);
			assertEquals(20 + i, scene.darkClearCount[i]);
			for (int j = 0; j < 30; j++) {
				assertEquals(i * 100 + j, scene.coinGrid[i][j]);
				assertEquals(i * 100 + j + 1, scene.darkCoinGrid[i][j]);
				assertEquals((i + j) % 2 == 0, scene.bonusFlags[i][j]);
				assertEquals((i + j) % 2 == 1, scene.darkBonusFlags[i][j]);
			}
		}
		assertTrue(scene.isCommentSeen);
	}
}
