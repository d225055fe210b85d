/*
 * Shared static countdown: start loads 4500 and sets running, then each tick drains a float by
 * delta while the integer count follows it in whole steps.
 */
package com.normefen.shadowlove;

public class GameTimer {
	static boolean running = true;
	static float timeLeftExact = 0;
	static int timeLeft = 0;
	
	static void tick(float delta) {
		timeLeftExact -= delta;
		
		// Lowers timeLeft one whole unit per pass, so it settles at the ceiling of the exact
		// value, e.g. exact 4497.6 from 4500 stops at 4498.
		while (timeLeftExact <= timeLeft - 1) {
			timeLeft--;
		}
	}
	
	static boolean isRunning() {
		return running;
	}
	
	static int getTimeLeft() {
		return timeLeft;
	}
	
	static boolean isExpired() {
		return running && timeLeft <= 0;
	}
	
	static void start() {
		reset();
		
		running = true;
	}
	
	static void reset() {
		timeLeft = 4500;
		timeLeftExact = 4500;
	}
}
