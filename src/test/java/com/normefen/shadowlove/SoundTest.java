package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class SoundTest {
	// A saved game in slot 1 (stages cleared, score, 3 lives, 1 heart), started from the title until its stage begins.
	static GameDriver startAt(int cleared, int score) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("stage_keiken0", 1).putInt("stage_clearnumber0", cleared).putInt("score_point0", score)
				.putInt("zanki0", 3).putInt("heart0", 1).commit();
		GameDriver game = new GameDriver().start();
		GameRenderer.random.setSeed(1); // the enemies' random stops, the same in every run
		game.play("wait 30; tap 240 160; wait 10; tap 375 123; wait 80");
		return game;
	}

	static int played(GameDriver game, int sound) {
		// The field name must match the private field in the sound class, or getField fails.
		SoundPool pool = ReflectionHelpers.getField(game.scene.soundEffects, "soundPool");
		// Robolectric's SoundPool keeps its playback record for the pool's whole life, so the
		// counts are totals since the game started, not since the last assertion.
		return shadowOf(pool).getResourcePlaybacks(sound).size();
	}

	// Holds "right" and taps "jump" (held 9 frames) every 25 frames.
	static void walkAndJump(GameDriver game, int jumps) {
		game.touch(MotionEvent.ACTION_DOWN, 150, 265);
		for (int i = 0; i < jumps; i++) {
			// Jump is a second pointer so that the first finger, on "right", is never lifted.
			game.second(MotionEvent.ACTION_POINTER_DOWN, 150, 265, 420, 265);
			game.frames(9);
			game.second(MotionEvent.ACTION_POINTER_UP, 150, 265, 420, 265);
			// Each jump takes 9 + 16 = 25 frames, so three jumps walk for 75 frames.
			game.frames(16);
		}
		game.touch(MotionEvent.ACTION_UP, 150, 265);
	}

	@Test
	public void effectsPlayAtTheirMoments() {
		// 2-4 begins under a row of blocks: one jump, one bump
		GameDriver game = startAt(8, 0);
		game.hold(420, 265, 10);
		assertEquals(1, played(game, R.raw.jump));
		assertEquals(1, played(game, R.raw.block));

		// 1-1 at 990 points: the first coins give a life, an enemy is stomped, a heart taken, the next enemy hits
		game = startAt(0, 990);
		walkAndJump(game, 3);
		// The 3 saved lives plus the one the coins give make 4.
		assertEquals(4, game.scene.zankiSaved[0]);
		assertEquals(2, played(game, R.raw.cure));
		assertEquals(1, played(game, R.raw.humi));
		assertEquals(1, played(game, R.raw.damage));
		// With no star on, touching an enemy plays the damage sound, never the star sound.
		assertEquals(0, played(game, R.raw.star));
	}

	@Test
	public void musicFollowsTheStage() {
		GameDriver game = startAt(0, 0);
		// music() lists the indices of the players now playing, so "0" means player 0 alone.
		assertEquals("0", game.music());
		game.hold(150, 265, 40); // into the first enemy with one heart: a miss
		assertTrue(game.scene.isMissed);
		assertEquals("none", game.music());
		// The panel's buttons are tapped only after 70 frames, as in StageEndTest.
		game.frames(70);
		game.tap(388, 248); // retry
		game.frames(80);
		assertEquals("0", game.music());
		game.tap(445, 35); // pause
		assertEquals("none", game.music());
		game.frames(20);
		game.tap(360, 248); // continue
		assertEquals("0", game.music());

		game = startAt(4, 0); // 1-5 is a boss stage
		assertEquals("1", game.music());
		game.tap(445, 35);
		assertEquals("none", game.music());
		game.frames(20);
		game.tap(360, 248);
		assertEquals("1", game.music());

		game = startAt(0, 0);
		game.scene.playerPos.worldX = game.scene.prevPlayerX = 3920; // 1-1 just before its goal
		game.hold(150, 265, 20);
		assertTrue(game.scene.isStageCleared); // cleared
		assertEquals("none", game.music());
	}

	@Test
	public void theStarPlaysItsMusicAndItsEffect() {
		GameDriver game = startAt(1, 0);
		game.scene.playerPos.worldX = game.scene.prevPlayerX = 1995; // 1-2 under its star
		game.hold(420, 265, 10);
		assertTrue(game.scene.isStarOn);
		assertEquals("2", game.music());
		game.hold(150, 265, 40); // into the next enemy
		assertEquals(1, played(game, R.raw.star));
		assertEquals(0, played(game, R.raw.damage));
		game.tap(445, 35);
		assertEquals("none", game.music());
		game.frames(20);
		game.tap(360, 248);
		assertEquals("2", game.music());
		// 380 frames are about 12.5 s of the looper clock (380 x 33 ms), long enough for the star
		// to run out.
		game.frames(380);
		assertFalse(game.scene.isStarOn);
		assertEquals("0", game.music());
	}
}
