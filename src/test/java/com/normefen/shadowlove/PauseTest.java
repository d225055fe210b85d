/*
 * Robolectric tests that drive the game through GameDriver taps and frames to check pausing. Once
 * play() reaches stage 1-1, the tests tap the pause button and the panel buttons at fixed logical
 * points. They then compare GameTimer's time left, the driver's music track ("0" playing, "none"
 * silent), gameState and the pause flags. The last test uses the driver's pause and resume in
 * place of the activity's.
 */
package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class PauseTest {
	// Pause button "||" (pauseButton), and the pause panel's Menu, Retry and Continue (menuButton, retryButton, continueButton).
	static final int[] PAUSE = {445, 35}, MENU = {168, 248}, RETRY = {280, 248}, CONTINUE = {380, 248};

	// Title, save slot 1 (already played, so the short intro), then live play of stage 1-1.
	GameDriver play() {
		GameDriver game = new GameDriver().start();
		game.frames(30);
		game.tap(240, 160);
		game.scene.stageKeiken[0] = 1;
		game.tap(370, 120);
		game.frames(80);
		// gameState 300 is live play; the Menu test below expects 100 after leaving it.
		assertEquals(300, game.scene.gameState);
		assertTrue(game.scene.isStageStarted);
		assertEquals("0", game.music());
		return game;
	}

	void tap(GameDriver game, int[] button) {
		game.tap(button[0], button[1]);
	}

	@Test
	public void pauseButtonStopsTheWorldAndTheMusicAndShowsThePanel() {
		GameDriver game = play();
		tap(game, PAUSE);
		int time = GameTimer.getTimeLeft();
		int draws = game.fakeGL.draws;
		game.frames(30);
		assertTrue(game.scene.isPauseMenuOpen);
		// After 30 frames pauseClock reads 20, not 30.
		assertEquals(20, game.scene.pauseClock.current);
		assertEquals(time, GameTimer.getTimeLeft());
		assertEquals("none", game.music());
		assertTrue(game.fakeGL.draws > draws);
	}

	@Test
	public void pausePanelContinuesRetriesOrGoesToTheMenu() {
		GameDriver game = play();
		tap(game, PAUSE);
		game.frames(30);
		int time = GameTimer.getTimeLeft();
		tap(game, CONTINUE);
		assertEquals("0", game.music());
		game.frames(30);
		assertFalse(game.scene.isPauseMenuOpen);
		// Once the panel closes, the clock runs again.
		assertTrue(GameTimer.getTimeLeft() < time);

		tap(game, PAUSE);
		game.frames(30);
		tap(game, RETRY);
		assertEquals(300, game.scene.gameState);
		assertFalse(game.scene.isPauseMenuOpen);
		assertTrue(game.scene.isRetry);
		// Retry restarts the stage with 4500 on the clock and the track playing.
		assertEquals(4500, GameTimer.getTimeLeft());
		assertEquals("0", game.music());

		game.frames(40);
		tap(game, PAUSE);
		game.frames(30);
		tap(game, MENU);
		assertEquals(100, game.scene.gameState);
		assertEquals("none", game.music());
	}

	@Test
	public void backgroundPausesTheMusicAndResumesItOnlyInLivePlay() {
		GameDriver game = play();
		int time = GameTimer.getTimeLeft();
		int x = game.scene.playerPos.worldX;
		game.pause();
		assertEquals("none", game.music());
		game.resume();
		assertEquals("0", game.music());
		assertEquals(300, game.scene.gameState);
		// Resume restarts the track, but the time and the player's x stay where they were until
		// frames run.
		assertEquals(time, GameTimer.getTimeLeft());
		assertEquals(x, game.scene.playerPos.worldX);
		game.frames(5);
		assertTrue(GameTimer.getTimeLeft() < time);

		tap(game, PAUSE);
		game.frames(30);
		game.pause();
		game.resume();
		// With the panel open, resume leaves the music silent and the panel shown.
		assertEquals("none", game.music());
		assertTrue(game.scene.isPauseMenuOpen);
	}
}
