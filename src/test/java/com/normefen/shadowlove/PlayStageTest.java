package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Playing a stage: each job as a player plays it, on a stage chosen through slot 1's saved progress.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class PlayStageTest {
	// where the screen draws the buttons (GameRenderer.onSurfaceChanged): left, right, jump; slot 1 on the slot screen
	static final int LEFT = 50, RIGHT = 150, PAD_Y = 270, JUMP = 420, JUMP_Y = 260;

	// title, save slots, then slot 1 (saved at the chosen stage with 5 lives and the given hearts) is pressed and released
	static GameDriver choose(int stage, boolean dark, int hearts) {
		GameDriver game = new GameDriver().start();
		// the same enemy steps and stops on every run
		GameRenderer.random.setSeed(1);
		game.frames(30);
		game.tap(240, 160);
		GameScene s = game.scene;
		s.stageKeiken[0] = 1;
		// Both counts are set, so the slot resumes at this stage whether dark or not.
		s.normalClearCount[0] = stage;
		s.isDarkStageOpen[0] = dark;
		s.darkClearCount[0] = stage;
		s.zankiSaved[0] = 5;
		s.heartSaved[0] = hearts;
		game.tap(370, 120);
		return game;
	}

	// the stage's intro runs until play starts
	static GameDriver play(int stage, boolean dark, int hearts) {
		GameDriver game = choose(stage, dark, hearts);
		// Capped at 300 frames, so a stage that never starts fails the asserts instead of hanging.
		for (int i = 0; i < 300 && !game.scene.isStageStarted; i++) {
			game.frame();
		}
		return game;
	}

	static GameDriver play(int stage) {
		return play(stage, false, 1);
	}

	static void down(GameDriver game, int x, int y) {
		game.touch(MotionEvent.ACTION_DOWN, x, y);
	}

	static void up(GameDriver game) {
		game.touch(MotionEvent.ACTION_UP, 0, 0);
	}

	// frames until the player stands again; returns the highest point (smallest y) of the jump
	static int untilLanded(GameDriver game) {
		int top = game.scene.playerY;
		for (int i = 0; i < 60; i++) {
			game.frame();
			top = Math.min(top, game.scene.playerY);
			// progress 0 means standing; the 60-frame cap bounds a jump that never lands.
			if (game.scene.airTimer.progress == 0) {
				break;
			}
		}
		return top;
	}

	@Test
	public void introPlacesThePlayerAndStartsTheClock() {
		GameDriver game = choose(0, false, 1);
		GameScene s = game.scene;
		assertEquals(300, s.gameState);
		assertFalse(s.isStageStarted);
		// 40 frames are not enough for the intro and 80 are; introEnd marks its end on
		// elapsedFrames.
		game.frames(40);
		assertFalse(s.isStageStarted);
		game.frames(40);
		assertTrue(s.isStageStarted);
		assertTrue(s.elapsedFrames.current >= s.introEnd);
		assertEquals(160, s.playerPos.worldX);
		int time = GameTimer.getTimeLeft();
		assertTrue(time > 4490);
		game.frames(30);
		// The clock drops one per frame; the delta of 1 allows for the frame on which counting
		// starts.
		assertEquals(time - 30, GameTimer.getTimeLeft(), 1);
	}

	@Test
	public void walkingMovesThePlayerAndTheViewAndStopsAtTheStageEdge() {
		GameDriver game = play(18);
		GameScene s = game.scene;
		game.hold(RIGHT, PAD_Y, 20);
		assertTrue(s.playerPos.worldX > 240);
		assertTrue(s.scrollX > 0);
		game.hold(LEFT, PAD_Y, 60);
		// After 60 frames held left, the player stops at x 14 and the view at 0.
		assertEquals(14, s.playerPos.worldX);
		assertEquals(0, s.scrollX);
	}

	@Test
	public void jumpIsHigherWhileHeldAndLandsOnGroundBlocksAndPlatformsOrFallsIntoAPit() {
		GameDriver game = play(8);
		GameScene s = game.scene;
		game.hold(LEFT, PAD_Y, 35);
		game.tap(JUMP, JUMP_Y);
		int low = untilLanded(game);
		// A tapped jump lands back on the ground, with the feet at y 250.
		assertEquals(250, s.playerY);
		down(game, JUMP, JUMP_Y);
		game.frames(12);
		// Jump is held for 12 frames before right joins as a second finger.
		game.second(MotionEvent.ACTION_POINTER_DOWN, JUMP, JUMP_Y, RIGHT, PAD_Y);
		int high = untilLanded(game);
		// A held jump must peak more than 50 higher (smaller y) than a tapped one.
		assertTrue(high < low - 50);
		// on top of the blocks of row 3
		assertEquals(250 - 4 * 38, s.playerY);

		game = play(3);
		s = game.scene;
		s.playerPos.worldX = 560;
		down(game, RIGHT, PAD_Y);
		game.frames(4);
		game.second(MotionEvent.ACTION_POINTER_DOWN, RIGHT, PAD_Y, JUMP, JUMP_Y);
		game.frames(2);
		untilLanded(game);
		// on the platform at column 19, two rows high (it sinks while ridden)
		assertTrue(s.standingPlatform > 0);
		// standingPlatform is 1-based and 0 means none, hence the - 1.
		assertEquals(s.getSurfaceY(s.standingPlatform - 1), s.playerY);
		assertTrue(s.playerY < 200);
		// Releasing a finger and waiting 30 frames ends in a miss: lives go from 5 to 4.
		game.second(MotionEvent.ACTION_POINTER_UP, RIGHT, PAD_Y, JUMP, JUMP_Y);
		game.frames(30);
		assertTrue(s.isMissed);
		assertEquals(4, s.zankiSaved[0]);
	}

	@Test
	public void bumpingABlockFromBelowOpensItOrBreaksIt() {
		// an ordinary slot: the stage builder has made the bricks solid, the jump stops under them
		GameDriver game = play(8);
		GameScene s = game.scene;
		game.tap(JUMP, JUMP_Y);
		int top = untilLanded(game);
		// The solid brick stops the head, so the peak stays below 250 - 3 * 38 = 136.
		assertTrue(top > 250 - 3 * 38);
		// 10 is a solid block; tileGrid is [column][row].
		assertEquals(10, s.tileGrid[4][3]);

		// a shadow slot keeps the bricks and the item blocks: the brick breaks, the coin block gives its coin
		game = play(8, true, 1);
		s = game.scene;
		game.tap(JUMP, JUMP_Y);
		untilLanded(game);
		// 0 is an empty cell, so the brick is gone.
		assertEquals(0, s.tileGrid[4][3]);
		game = play(0, true, 1);
		s = game.scene;
		game.hold(RIGHT, PAD_Y, 17);
		game.hold(JUMP, JUMP_Y, 12);
		untilLanded(game);
		// 9 is a used block, and a block coin is worth 5.
		assertEquals(9, s.tileGrid[6][3]);
		assertEquals(1, s.stageCoins);
		assertEquals(5, s.scorePoint[0]);
	}

	@Test
	public void coinsCountAndTheBonusCoinAppearsAtFifty() {
		GameDriver game = play(3);
		GameScene s = game.scene;
		// as if 48 of the stage's 50 coins were taken
		s.stageCoins = 48;
		game.tap(JUMP, JUMP_Y);
		untilLanded(game);
		assertEquals(50, s.stageCoins);
		// Two coins at 10 each give 20, and the 50th coin brings the bonus coin (pickupKind 2).
		assertEquals(20, s.scorePoint[0]);
		assertEquals(0, s.collectibleGrid[4][2] + s.collectibleGrid[4][3]);
		assertEquals(1, s.pickupCount);
		assertEquals(2, s.pickupKind[0]);
		assertTrue(s.isCoinCountBlinking);
		// it comes out and rolls to the right: the player runs after it
		game.frames(60);
		down(game, RIGHT, PAD_Y);
		for (int i = 0; i < 60 && s.pickupCount > 0; i++) {
			game.frame();
		}
		up(game);
		assertEquals(0, s.pickupCount);
		// The bonus coin adds 1000: 20 + 1000 = 1020.
		assertEquals(1020, s.scorePoint[0]);
		assertTrue(s.isBonusCoinTaken);
	}

	@Test
	public void itemsArePickedUpWithTheirEffect() {
		GameDriver game = play(20);
		GameScene s = game.scene;
		game.hold(JUMP, JUMP_Y, 12);
		untilLanded(game);
		assertEquals(2, s.heartSaved[0]);
		// further on, under the star
		s.playerPos.worldX = 1387;
		game.hold(JUMP, JUMP_Y, 12);
		assertTrue(s.isStarOn);
		assertEquals("2", game.music());
	}

	@Test
	public void underTheStarTheBeamExplodesTheEnemyAhead() {
		GameDriver game = play(3);
		GameScene s = game.scene;
		// the star taken: from the next frame the beam icon is ready
		s.isStarOn = true;
		game.frame();
		int enemies = game.enemies();
		// (410,189) is where the beam icon sits on the logical screen.
		game.tap(410, 189);
		game.frames(20);
		assertEquals(enemies - 1, game.enemies());
		// An exploded enemy is worth 100.
		assertEquals(100, s.scorePoint[0]);
	}

	@Test
	public void enemiesWalkAndAreStompedAndShellsKnockThemOut() {
		GameDriver game = play(3);
		GameScene s = game.scene;
		Player walker = s.enemies[0];
		int x = walker.x;
		// Waits, for at most 600 frames, until the walker has come left below x 207.
		for (int i = 0; i < 600 && walker.x >= 207; i++) {
			game.frame();
		}
		assertTrue(walker.x < x);
		game.tap(JUMP, JUMP_Y);
		game.frames(20);
		assertFalse(walker.isActive());
		// 20 for the stomp, 20 for the two coins above the player
		assertEquals(40, s.scorePoint[0]);
		assertEquals(1, s.shellCount);
		// A stomped walker leaves a shell at rest (direction 0); walking into it kicks it to
		// direction 1.
		assertEquals(0, s.shells[0].direction);
		untilLanded(game);
		game.hold(RIGHT, PAD_Y, 8);
		assertEquals(1, s.shells[0].direction);
		// The kicked shell must knock out the second enemy within 200 frames.
		for (int i = 0; i < 200 && s.enemies[1].isActive(); i++) {
			game.frame();
		}
		assertFalse(s.enemies[1].isActive());
	}

	@Test
	public void aShellStoppedByAStompOverAPitFallsIntoIt() {
		GameDriver game = play(0);
		GameScene s = game.scene;
		// sliding off the edge of the pit of columns 19-21, the player stops it: no ground under it, a hop up
		s.shells[0].init(798, 250, 1);
		s.shells[0].direction = 0;
		s.shells[0].velocity.setValue(-10);
		s.shellCount = 1;
		game.frames(30);
		// A y above 250 means it has dropped below ground level into the pit.
		assertTrue(s.shells[0].y > 250);
	}

	@Test
	public void aShellInASlotUsedBeforeRunsItsKnockOutFromTheStart() {
		GameDriver game = play(0);
		GameScene s = game.scene;
		Walker shell = s.shells[0];
		// the slot's shell of an earlier stage, knocked out to its end
		shell.init(400, 250, 1);
		shell.knockedOut = true;
		// tickFrames runs the knock-out until finished is set. init must clear finished, or the
		// next shell in this slot starts done.
		shell.tickFrames(30);
		assertTrue(shell.finished);
		// this stage's shell in the same slot, knocked out in its turn
		shell.init(400, 250, 1);
		shell.knockedOut = true;
		s.shellCount = 1;
		game.frame();
		assertTrue(shell.knockedOut && !shell.finished);
	}

	// 4-4 with the two wings at its start taken
	static GameDriver withTheWingsOf44() {
		// Two hearts, so the spike test can lose both wings, then a heart, before a life.
		GameDriver game = play(18, false, 2);
		game.hold(JUMP, JUMP_Y, 12);
		untilLanded(game);
		assertTrue(game.scene.hasWings);
		return game;
	}

	@Test
	public void withTheWingsAHeldJumpFliesOnUpToTheTopOfTheView() {
		GameDriver game = withTheWingsOf44();
		GameScene s = game.scene;
		game.hold(JUMP, JUMP_Y, 40);
		// Held for 40 frames, the flight tops out between y 40 and 60.
		assertTrue(s.playerY > 40 && s.playerY < 60);
		game.frames(10);
		assertTrue(s.playerY < 120);
	}

	@Test
	public void theWingsAndTheHeartsTakeHitsWithSafetyAfterEachUntilALifeIsLost() {
		GameDriver game = withTheWingsOf44();
		GameScene s = game.scene;
		assertEquals(2, s.wingCount);
		// onto the spikes of columns 8 to 13
		down(game, RIGHT, PAD_Y);
		for (int i = 0; i < 60 && !s.isInvincible; i++) {
			game.frame();
		}
		up(game);
		// The first spike hit takes a wing, not a heart, and starts the invincible time.
		assertEquals(1, s.wingCount);
		assertEquals(2, s.heartSaved[0]);
		assertTrue(s.isInvincible);
		game.frames(60);
		assertEquals(1, s.wingCount);
		game.frames(25);
		assertFalse(s.hasWings);
		// Further hits come once the invincible time ends: the second wing, then a heart, then the
		// life.
		game.frames(85);
		assertEquals(1, s.heartSaved[0]);
		assertFalse(s.isMissed);
		game.frames(85);
		assertTrue(s.isMissed);
		assertEquals(4, s.zankiSaved[0]);
	}

	@Test
	public void passingEachThousandPointsGivesALife() {
		GameDriver game = choose(3, false, 1);
		// 995 plus two coins at 10 is 1015, which crosses 1000, so lives go from 5 to 6.
		game.scene.scorePoint[0] = 995;
		for (int i = 0; i < 300 && !game.scene.isStageStarted; i++) {
			game.frame();
		}
		game.tap(JUMP, JUMP_Y);
		untilLanded(game);
		assertEquals(1015, game.scene.scorePoint[0]);
		assertEquals(6, game.scene.zankiSaved[0]);
		assertTrue(game.scene.isExtraLifeShown);
	}

	@Test
	public void theTimeLimitCountsDownAndRunningOutLosesALife() {
		GameDriver game = play(0);
		GameScene s = game.scene;
		int time = GameTimer.getTimeLeft();
		game.frames(10);
		assertEquals(time - 10, GameTimer.getTimeLeft(), 1);
		// as if the player had stood for 148 s
		GameTimer.tick(GameTimer.getTimeLeft() - 31);
		game.frames(20);
		assertFalse(s.isMissed);
		game.frames(15);
		assertEquals(0, GameTimer.getTimeLeft());
		assertTrue(s.isMissed);
		assertEquals(4, s.zankiSaved[0]);
	}

	// the rules the jobs rest on, on a started scene

	@Test
	public void boxesAndTilesCollide() {
		GameScene s = new GameDriver().start().scene;
		// boxes: a corner of the first box inside the second; only the first box's corners count
		assertTrue(s.rectsOverlap(0, 0, 10, 10, 5, 5, 10, 10));
		assertFalse(s.rectsOverlap(0, 0, 10, 10, 20, 20, 10, 10));
		// The first box holds the second, but none of its own corners lie inside it, so there is
		// no hit.
		assertFalse(s.rectsOverlap(0, 0, 100, 100, 40, 40, 10, 10));
		// the player's box against an enemy's (both centred on x, standing on y); an enemy out of play is not touched
		s.playerPos.worldX = 100;
		s.playerY = 250;
		Player enemy = s.enemies[0];
		enemy.setTypeCode(1);
		enemy.x = 120;
		enemy.y = 250;
		// The player is at 100 and the enemy at 120: 20 apart overlap, 60 apart do not.
		assertTrue(s.collidesWith("usagi", 0, "enemy", 0));
		enemy.x = 160;
		assertFalse(s.collidesWith("usagi", 0, "enemy", 0));
		enemy.x = 120;
		enemy.knockedOut = true;
		// knockedOut takes the enemy out of collisions.
		assertFalse(s.collidesWith("usagi", 0, "enemy", 0));
		// tiles: [column][row], [row][column] on the vertical stages; spikes are not blocks
		s.tileGrid[3][2] = 10;
		assertTrue(s.triggerTile(3, 2, "block"));
		// Swapped indexes miss, because [3][2] is column 3, row 2.
		assertFalse(s.triggerTile(2, 3, "block"));
		// A column out of range gives false instead of throwing.
		assertFalse(s.triggerTile(-1, 2, "block"));
		s.isVerticalStage = true;
		assertTrue(s.triggerTile(2, 3, "block"));
		s.isVerticalStage = false;
		// -1 is a spike cell, not a block.
		s.tileGrid[2][0] = -1;
		assertFalse(s.triggerTile(2, 0, "block"));
		// the spikes hurt a player standing in their column
		s.playerPos.worldX = 2 * 38 + 19;
		assertTrue(s.hitsTileInDirection(-10, -1, "all", 7, 7, 2, 0));
		s.playerPos.worldX = 5 * 38 + 19;
		assertFalse(s.hitsTileInDirection(-10, -1, "all", 7, 7, 2, 0));
	}

	@Test
	public void bumpingABlockGivesWhatItHolds() {
		GameScene s = new GameDriver().start().scene;
		// a coin block gives its coin (5 points) and is used up; a used or solid block gives nothing
		s.tileGrid[6][3] = 1;
		assertTrue(s.triggerTile(6, 3, "bloken"));
		assertEquals(9, s.tileGrid[6][3]);
		assertEquals(1, s.stageCoins);
		assertEquals(5, s.scorePoint[0]);
		assertFalse(s.triggerTile(6, 3, "bloken"));
		s.tileGrid[7][3] = 10;
		assertFalse(s.triggerTile(7, 3, "bloken"));
		assertEquals(10, s.tileGrid[7][3]);
		assertEquals(1, s.stageCoins);
		// heart, bonus coin, wings and star blocks let their item out above them
		for (int held = 2; held <= 5; held++) {
			s.tileGrid[held][3] = held;
			assertTrue(s.triggerTile(held, 3, "bloken"));
			assertEquals(9, s.tileGrid[held][3]);
			assertEquals(held - 1, s.pickupKind[held - 2]);
			// Items come out at the block's centre, held * 38 + 19, so 2 gives 95.
			assertEquals(held * 38 + 19, s.pickupX[held - 2].current);
		}
		assertEquals(4, s.pickupCount);
		// a brick breaks into pieces
		int pieces = s.debrisCount;
		s.tileGrid[8][3] = 11;
		assertTrue(s.triggerTile(8, 3, "bloken"));
		assertEquals(0, s.tileGrid[8][3]);
		assertEquals(pieces + 1, s.debrisCount);
		// A brick adds one debris entry, of kind 19.
		assertEquals(19, s.debrisKind[pieces]);
		// either half of the big block gives one coin, then both halves are spent
		s.tileGrid[9][3] = 14;
		s.tileGrid[10][3] = 15;
		s.triggerTile(10, 3, "bloken");
		assertEquals(2, s.stageCoins);
		// Bumping the right half (15) makes it 13 and the left half 16; a second bump gives no
		// coin.
		assertEquals(16, s.tileGrid[9][3]);
		assertEquals(13, s.tileGrid[10][3]);
		s.triggerTile(9, 3, "bloken");
		assertEquals(2, s.stageCoins);
	}

	@Test
	public void theFeetLandOnPlatformsAndGroundAndFallOffTheirEnds() {
		GameScene s = new GameDriver().start().scene;
		// a flat platform two rows high from x 380 to 494, top at y 174
		s.platformType[0] = 7;
		s.platformX[0] = 380;
		s.platformWidth[0] = 114;
		// Its top is at 250 - 76 = 174.
		s.platformY[0] = 76;
		s.platformHeight[0] = 10;
		s.playerPos.worldX = 430;
		// falling onto it: the feet cross its top
		s.airTimer.setValue(20);
		// The feet go from 170 to 181, crossing 174 from above, so they are set to 174.
		s.prevPlayerY = 170;
		s.playerY = 181;
		s.landOnPlatform(0);
		assertEquals(1, s.standingPlatform);
		assertEquals(174, s.playerY);
		assertEquals(0, s.airTimer.progress, 0);
		// jumping up under it, or beside it: no landing
		s.standingPlatform = 0;
		// Moving up from 200 to 185 crosses the top from below: no landing.
		s.prevPlayerY = 200;
		s.playerY = 185;
		s.landOnPlatform(0);
		s.playerPos.worldX = 300;
		s.prevPlayerY = 170;
		s.playerY = 181;
		s.landOnPlatform(0);
		assertEquals(0, s.standingPlatform);
		// a thin moving platform also catches feet inside its thickness
		s.platformThin[0] = true;
		s.playerPos.worldX = 430;
		// Feet at 180 lie inside the thin platform's 10 px under 174.
		s.prevPlayerY = 190;
		s.playerY = 180;
		s.landOnPlatform(0);
		assertEquals(1, s.standingPlatform);
		// riding: the feet follow the platform; past its end the player starts to fall
		s.platformOffsetY[0] = 6;
		s.updateRideState();
		// An offset of 6 moves the feet to 174 + 6 = 180.
		assertEquals(180, s.playerY);
		// The platform's right end is 380 + 114 = 494; 15 past it is off the platform.
		s.playerPos.worldX = 494 + 15;
		s.updateRideState();
		assertEquals(0, s.standingPlatform);
		assertEquals(24, s.airTimer.current);
		// on flat ground from x 0 to 380 the feet stay at 250; past its end the player starts to fall
		s.segmentType[0] = 8;
		s.segmentX[0] = 0;
		s.segmentWidth[0] = 380;
		s.segmentActive[0] = true;
		s.segmentCount = 1;
		s.standingSegment = 1;
		s.airTimer.reset();
		s.playerPos.worldX = 200;
		s.updateRideState();
		assertEquals(1, s.standingSegment);
		assertEquals(250, s.playerY);
		s.playerPos.worldX = 400;
		s.updateRideState();
		assertEquals(0, s.standingSegment);
		assertEquals(1, s.airTimer.current);
	}

	@Test
	public void enemiesTurnAtTheEndOfTheirGroundAndAtBlocks() {
		GameDriver game = play(0);
		GameScene s = game.scene;
		Player walker = s.enemies[0];
		// it walks left (direction 1) to the end of its ground at x 228
		assertEquals(1, walker.direction);
		for (int i = 0; i < 120 && walker.direction == 1; i++) {
			game.frame();
		}
		assertEquals(-1, walker.direction);
		// It turns within 20 of its ground's end at 228, measured at x - 27.
		assertTrue(walker.x - 27 <= 228 + 20);
		// walking back right it turns at a block
		s.tileGrid[9][0] = 10;
		for (int i = 0; i < 120 && walker.direction == -1; i++) {
			game.frame();
		}
		assertEquals(1, walker.direction);
		assertTrue(walker.x + 27 >= 9 * 38);
	}
}
