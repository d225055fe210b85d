package com.normefen.shadowlove;

/**
 * The timeline of the stage-clear result screen, in frames of stageClearAnim (30 per second).
 * GameScene.drawLevelComplete turns the screen white from frame 10 (fully white at 51); on boss stages
 * the boss-clear flash (bossClearTextures.flashTexture) fades in and out between the milestones; after the last
 * milestone the result panel and its buttons swing in (phase 20 down to 0, 0 = settled); at getCount()
 * update stops stageClearAnim and the buttons answer.
 */
public class LevelTable {
	// flash: fades in from the 1st to the 2nd milestone, holds until the 3rd, fades out until the 4th
	static final int[] milestones = {40, 55, 75, 90};
	// steps of the panel swing (drawResultButtons fades the button glow over 20 steps)
	static final int swingSteps = 20;

	static boolean isFlashTime(int t) {
		// True from frame 40 up to 89; frame 90 is already past the fade.
		return t >= milestones[0] && t < milestones[milestones.length - 1];
	}

	/**
	 * A linear ramp with integer division. At t 47 it is (47 - 40) * 255 / 15 = 119, and it is 0
	 * outside 40 to 89.
	 */
	static int getFlashAlpha(int t) {
		// Indexes 0 to 3 assume exactly four milestones.
		if (t < milestones[0] || t >= milestones[3]) {
			return 0;
		}
		if (t < milestones[1]) {
			return (t - milestones[0]) * 255 / (milestones[1] - milestones[0]);
		}
		if (t < milestones[2]) {
			return 255;
		}
		// Fade out: at t 80 it is (90 - 80) * 255 / 15 = 170.
		return (milestones[3] - t) * 255 / (milestones[3] - milestones[2]);
	}

	static int getLastMilestone() {
		return milestones[milestones.length - 1];
	}

	/**
	 * The phase counts down from 20 at t 90 to 0 at t 110. It is clamped both ways, so frames
	 * before 90 report 20.
	 */
	static int getAngle(int t) {
		int phase = getLastMilestone() + swingSteps - t;
		if (phase < 0) {
			phase = 0;
		}
		if (phase > swingSteps) {
			phase = swingSteps;
		}
		return phase;
	}

	static int getCount() {
		return getLastMilestone() + swingSteps;
	}
}
