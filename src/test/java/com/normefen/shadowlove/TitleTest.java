/*
 * Plays the title and slot screen through MainActivity and checks the screens it moves through:
 * loading picture, title (50), slots (100), a stage (300) and the info page (400). Slots are
 * seeded in the preferences before start. The tests read back per-slot arrays, the options menu
 * and Robolectric's latest dialog. Taps fall inside the header's ranges as written; for example,
 * (375, 193) lies in plate 1, whose y range is 166..220.
 */
package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// Title, save slots, info page, app menu and erasing a slot, played through MainActivity.
// On the 960x640 surface the slot plates are at (271..479, 96+70i..150+70i), their erase icons at x 421..481,
// the menu icon at (70..100, 75..125), the info icon at (120..152, 80..142), the comment icon at (170..202, 80..142).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class TitleTest {
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	// a save slot a player has played up to clearNumber (0 = 1-1), as the game saves it
	static void savedSlot(int slot, int clearNumber) {
		prefs().edit().putInt("stage_keiken" + slot, 1).putInt("stage_clearnumber" + slot, clearNumber).commit();
	}

	// plays the start command's steps, letting any exception through
	static void play(GameDriver game, String steps) {
		// Unlike GameDriver.play, no exception is caught here, so an unknown step or a failing
		// action fails the test.
		for (String step : steps.split(";")) {
			game.step(step);
		}
	}

	// starts the app and taps through the title to the save slots
	static GameDriver slots() {
		GameDriver game = new GameDriver().start();
		// 30 frames reach the title, and a tap at its center leaves it.
		play(game, "wait 30; tap 240 160");
		return game;
	}

	@Test
	public void startsOnTheLoadingPictureThenTheTitleAnimates() {
		GameDriver game = new GameDriver().start();
		// drawState is 0 before any frame; the first frame draws once and sets state 50.
		assertEquals(0, game.scene.drawState);
		game.frame();
		assertEquals(1, game.fakeGL.draws);
		assertEquals(50, game.scene.gameState);
		game.frames(20);
		assertEquals(50, game.scene.drawState);
		// After 21 frames in all, screenFrames reads 20 and there are more than 80 draws.
		assertEquals(20, game.scene.screenFrames);
		assertTrue(game.scene.titleClock > 19);
		assertTrue(game.fakeGL.draws > 20 * 4);
	}

	@Test
	public void aTapLeavesTheTitleForTheSlotsShowingNewOrTheStageReached() {
		savedSlot(1, 7);
		GameDriver game = slots();
		assertEquals(100, game.scene.gameState);
		// Once the slots show, the title's sprite is null and the slot screen's is loaded; only
		// slot 1 is marked as played.
		assertNull(game.scene.titleLetterLSprites[0]);
		assertNotNull(game.scene.slotScreenSprites[3]);
		assertEquals(0, game.scene.stageKeiken[0]);
		assertEquals(1, game.scene.stageKeiken[1]);
		assertEquals(7, game.scene.normalClearCount[1]);
		assertEquals(0, game.scene.stageKeiken[2]);
	}

	@Test
	public void aNewSlotStartsAt1_1WithItsIntroAndIsSavedAsOpened() {
		GameDriver game = slots();
		play(game, "hold 375 193 5");
		assertEquals(300, game.scene.gameState);
		assertEquals(1, game.scene.saveSlot);
		assertEquals(0, game.scene.currentStage);
		// An unplayed slot opens at stage 0 with the intro and is saved as played in the
		// preferences straight away.
		assertTrue(game.scene.isOpeningIntro);
		assertEquals(1, game.scene.stageKeiken[1]);
		assertEquals(1, prefs().getInt("stage_keiken1", 0));
	}

	@Test
	public void aUsedSlotContinuesAtItsStageWithoutTheIntro() {
		savedSlot(2, 7);
		GameDriver game = slots();
		play(game, "tap 375 263");
		assertEquals(300, game.scene.gameState);
		assertEquals(2, game.scene.saveSlot);
		assertEquals(7, game.scene.currentStage);
		assertFalse(game.scene.isOpeningIntro);
	}

	@Test
	public void theInfoIconOpensTheInfoPageAndATapGoesBack() {
		GameDriver game = slots();
		play(game, "tap 136 111");
		assertEquals(400, game.scene.gameState);
		assertNotNull(game.scene.infoScreenSprites[0]);
		assertNotNull(game.scene.infoScreenSprites[1]);
		// The return tap comes five frames after the info page opens; it also leaves the info
		// sprites null.
		play(game, "wait 5; tap 240 160");
		assertEquals(100, game.scene.gameState);
		assertNull(game.scene.infoScreenSprites[0]);
	}

	@Test
	public void theMenuIconOpensTheAppMenu() {
		GameDriver game = slots();
		assertNull(shadowOf(game.activity).getOptionsMenu());
		play(game, "tap 85 100");
		assertNotNull(shadowOf(game.activity).getOptionsMenu());
		assertEquals(100, game.scene.gameState);
	}

	@Test
	public void tapsOffTheButtonsOrOnTheCommentIconStayAndANewSlotsEraseSpotStartsIt() {
		GameDriver game = slots();
		// A tap below the plates, one on the comment icon and one in the corner all keep state 100
		// and open no menu.
		play(game, "tap 240 300; tap 186 111; tap 20 20");
		assertEquals(100, game.scene.gameState);
		assertNull(shadowOf(game.activity).getOptionsMenu());
		// The erase spot of unplayed slot 0 asks nothing and starts that slot.
		play(game, "tap 450 123");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(300, game.scene.gameState);
		assertEquals(0, game.scene.saveSlot);
	}

	@Test
	public void theEraseIconAsksAndYesEmptiesTheSlotNoKeepsIt() {
		savedSlot(0, 3);
		savedSlot(1, 7);
		GameDriver game = slots();
		play(game, "tap 450 193");
		// The message numbers slots from 1 and gives the stage as world-stage, so clear count 7
		// reads 2-3.
		assertEquals("Data 2 (stage2-3)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		play(game, "answer no; tap 450 193");
		assertEquals(1, game.scene.stageKeiken[1]);
		assertEquals(7, game.scene.normalClearCount[1]);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		play(game, "answer yes; tap 450 123");
		assertEquals(0, game.scene.stageKeiken[1]);
		// Slot 0's count of 3 reads 1-4; answering no and relaunching shows slot 0 kept and slot
		// 1's erasure saved.
		assertEquals("Data 1 (stage1-4)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		play(game, "answer no; restart; wait 30; tap 240 160");
		assertEquals(100, game.scene.gameState);
		assertEquals(1, game.scene.stageKeiken[0]);
		assertEquals(3, game.scene.normalClearCount[0]);
		assertEquals(0, game.scene.stageKeiken[1]);
		assertEquals(0, game.scene.normalClearCount[1]);
	}
}
