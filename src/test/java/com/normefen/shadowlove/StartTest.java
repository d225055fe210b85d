/*
 * Launches the app on the fake GL surface and checks that 30 frames carry it from state 0 to the
 * title's state 50.
 */
package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class StartTest {
	@Test
	public void gameStartsAndReachesTheTitle() {
		GameDriver game = new GameDriver().start();
		assertEquals(0, game.scene.gameState);
		game.frames(30);
		assertEquals(50, game.scene.gameState);
		// FakeGL counts each glDrawArrays call.
		assertTrue(game.fakeGL.draws > 0);
	}
}
