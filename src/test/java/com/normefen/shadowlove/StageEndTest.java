/*
 * Drives slot 0 through whole stages and checks each way a stage ends: goal and result panel, boss
 * fights, a miss by time-out or pit, game over, and clearing the last stage. Each test seeds the
 * slot in the default preferences, and play() walks the title and slot screen into the stage.
 * reachGoal() or timeOut() then forces the end by writing the player's position or GameTimer
 * directly. The assertions read the scene's arrays and the preferences to see what was saved.
 */
package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The end of a stage: clear and result, Menu / Retry / Next, bosses, a miss, game over, the ending.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class StageEndTest {
	/**
	 * Replaced by each play() call; the helpers act on whichever driver and scene are current.
	 */
	GameDriver game;
	GameScene scene;

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	// A slot played before up to the given stage (as saved), then title -> slot 1 -> the stage plays.
	void play(int stage, int lives) {
		// Score 500 is what a clear must leave unchanged and a game over must reset to 0.
		prefs().edit().putInt("stage_keiken0", 1).putInt("stage_clearnumber0", stage).putInt("zanki0", lives)
				.putInt("score_point0", 500).commit();
		game = new GameDriver().start();
		game.frames(30);
		game.tap(240, 160);
		game.frames(5);
		// (350, 120) falls on the first slot plate, so slot 0 is the one played.
		game.tap(350, 120);
		scene = game.scene;
		// Stage 9 (2-5) gets 130 frames instead of 80 before state 300, the playing state, is
		// checked.
		game.frames(stage == 9 ? 130 : 80);
		assertEquals(300, scene.gameState);
		assertEquals(stage, scene.currentStage);
		assertTrue(scene.isStageStarted);
	}

	// The player steps onto the goal; the result panel runs until its buttons answer.
	void reachGoal() {
		scene.playerPos.worldX = scene.goalX;
		game.frame();
		assertTrue(scene.isStageCleared);
		// stageClearAnim counts up to LevelTable.getCount(); five frames beyond that let the
		// result panel's buttons take taps.
		game.frames(LevelTable.getCount() + 5);
	}

	@Test
	public void reachingTheGoalClearsTheStageAndRecordsIt() {
		play(1, 5);
		int coins = scene.stageCoins;
		reachGoal();
		int time = GameTimer.getTimeLeft();
		game.frames(10);
		assertEquals(LevelTable.getCount(), scene.stageClearAnim.current);
		assertEquals(time, GameTimer.getTimeLeft());
		assertEquals(coins, scene.stageCoins);
		assertEquals(500, scene.scorePoint[0]);
		// Clearing stage 1 (1-2) raises the clear count to 2 and saves it to the preferences at
		// once.
		assertEquals(2, scene.normalClearCount[0]);
		assertEquals(2, prefs().getInt("stage_clearnumber0", -1));
	}

	@Test
	public void retryNextAndMenuOnTheResultPanel() {
		play(0, 5);
		reachGoal();
		// On the result panel (288, 248) is Retry, (370, 248) is Next and (168, 248) is Menu.
		game.hold(288, 248, 3);
		assertEquals(300, scene.gameState);
		assertEquals(0, scene.currentStage);
		assertFalse(scene.isStageCleared);
		game.frames(40);
		reachGoal();
		game.hold(370, 248, 3);
		assertEquals(300, scene.gameState);
		assertEquals(1, scene.currentStage);
		game.frames(80);
		reachGoal();
		game.hold(168, 248, 3);
		assertEquals(100, scene.gameState);
		// 1-1 was cleared twice and 1-2 once, so the saved count is 2.
		assertEquals(2, prefs().getInt("stage_clearnumber0", -1));
	}

	@Test
	public void theBossOfWorldOneIsStompedUntilItFalls() {
		play(4, 5);
		Player boss = scene.enemies[0];
		assertEquals(10, boss.hitPoints);
		for (int i = 0; i < 1500 && !scene.isStageCleared; i++) {
			int distance = Math.abs(boss.x - scene.playerPos.worldX);
			// Jumps at (420, 265) only from the ground and only at 26 to 59 units from the boss;
			// otherwise the player stands still.
			if (scene.airTimer.progress == 0 && distance > 25 && distance < 60) {
				game.hold(420, 265, 10);
			} else {
				game.frame();
			}
		}
		assertTrue(scene.isStageCleared);
		assertTrue(boss.isFinished());
		assertEquals(5, scene.normalClearCount[0]);
	}

	@Test
	public void theOtherBossesClearTheirStageAtTheEndOfTheirFight() {
		// 2-5: after the fourth wave the timer runs on to 280
		play(9, 5);
		// Each boss script is put into its late phase by writing stageProgress and the stage timer
		// directly.
		scene.stageProgress = 4;
		scene.stageTimer.setValue(200);
		scene.enemyCount = 0;
		game.frames(90);
		assertTrue(scene.isStageCleared);
		// 4-5: the last phase ends at 290
		play(19, 5);
		scene.stageProgress = 6;
		scene.stageTimer.setValue(250);
		game.frames(50);
		assertTrue(scene.isStageCleared);
		// 5-5: the hands stand on the right, away from the player; a shell knocks each of them down
		play(24, 5);
		assertEquals(2, scene.heartSaved[0]);
		assertTrue(scene.bossHandX[1].current + 47 > scene.playerPos.worldX + 14);
		// the hands as the script leaves them for its last phase
		scene.stageProgress = 10;
		scene.bossHandY[0].setValue(59);
		scene.bossHandY[1].setValue(90);
		scene.shells[0].init(300, 250, 1);
		scene.shells[1].init(350, 250, 1);
		scene.shellCount = 2;
		game.frames(60);
		// Both fall timers past 50 mean each shell knocked a hand down; clearing 5-5 (stage 24)
		// saves 25.
		assertTrue(scene.bossHandFallTimer[0].current > 50 && scene.bossHandFallTimer[1].current > 50);
		assertTrue(scene.isStageCleared);
		assertEquals(25, scene.normalClearCount[0]);
	}

	// The clock runs out ten frames on.
	void timeOut() {
		GameTimer.timeLeft = 10;
		GameTimer.timeLeftExact = 10;
		game.frames(15);
	}

	@Test
	public void aMissCostsALifeAndItsPanelOffersRetryAndMenu() {
		play(0, 5);
		// time out
		timeOut();
		assertTrue(scene.isMissed);
		assertEquals(4, scene.zankiSaved[0]);
		assertEquals(4, prefs().getInt("zanki0", -1));
		game.frames(70);
		game.hold(388, 248, 3);
		assertEquals(300, scene.gameState);
		assertEquals(0, scene.currentStage);
		assertFalse(scene.isMissed);
		game.frames(40);
		// a pit (columns 19-21 of 1-1)
		scene.playerPos.worldX = 779;
		game.frames(20);
		assertTrue(scene.isMissed);
		assertEquals(3, scene.zankiSaved[0]);
		game.frames(70);
		game.hold(188, 248, 3);
		assertEquals(100, scene.gameState);
	}

	@Test
	public void theLastLifeLostIsGameOverAndTheSlotGoesBack() {
		play(7, 1);
		timeOut();
		assertTrue(scene.isMissed);
		assertTrue(scene.showGameOver);
		// Game over refills the slot (5 lives, 1 heart, score 0) and sets the clear count back
		// from 7 (2-3) to 5 (2-1), the first stage of that world, in both the scene and the
		// preferences.
		assertEquals(5, scene.zankiSaved[0]);
		assertEquals(0, scene.scorePoint[0]);
		assertEquals(1, scene.heartSaved[0]);
		assertEquals(5, scene.normalClearCount[0]);
		assertEquals(5, prefs().getInt("zanki0", -1));
		assertEquals(5, prefs().getInt("stage_clearnumber0", -1));
		assertEquals(0, prefs().getInt("score_point0", -1));
		game.frames(70);
		game.tap(240, 160);
		assertEquals(100, scene.gameState);
	}

	@Test
	public void clearingTheLastStageEndsTheGameAndGoesBackToTheSlots() {
		play(29, 5);
		scene.stageTimer.setValue(880);
		game.frames(25);
		assertTrue(scene.isStageCleared);
		game.frames(LevelTable.getCount() + 10);
		assertTrue(scene.endingReached);
		assertEquals(100, scene.gameState);
		// After the ending the slot is emptied: keiken and clear count are 0 in both the scene and
		// the preferences.
		assertEquals(0, scene.stageKeiken[0]);
		assertEquals(0, prefs().getInt("stage_clearnumber0", -1));
		assertEquals(0, prefs().getInt("stage_keiken0", -1));
	}
}
