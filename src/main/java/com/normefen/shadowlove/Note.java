/*
 * A moving obstacle: configure chooses immediate scrolling or a hold countdown, update either
 * moves position down by scrollSpeed or runs the countdown, and setup with applyShake swings posY
 * up and down in steps.
 */
package com.normefen.shadowlove;

public class Note {
	public SmoothValue position;
	public SmoothValue phase;
	public SmoothValue shakeClock;
	public SmoothValue holdTimer;
	
	public int posY;
	public int size;
	public int speedFactor;
	public int shakeRange;
	public int shakeStep;
	public int shakePause;
	public int scrollSpeed;
	
	public boolean moving;
	public boolean held;
	Note() {
		position = new SmoothValue();
		phase = new SmoothValue();
		shakeClock = new SmoothValue();
		holdTimer = new SmoothValue();
	}
	
	public void clearFlags() {
		moving = false;
		held = false;
		shakeRange = 0;
	}
	
	public void update(float delta) {
		if (moving) {
			position.retreat(scrollSpeed * delta);
		}
		else if (held) {
			holdTimer.retreat(delta);
			
			// Once the hold runs out the note starts moving on the next update; holdTimer is not
			// reset here.
			if (holdTimer.progress <= 0) {
				moving = true;
			}
		}
	}
	
	void applyShake(int shakePhase) {			
		// shakeStep and the resulting cycle length must be nonzero or these divisions throw.
		int shakeDistance = shakeRange / shakeStep;
		int shakeCycleFrames = shakeDistance * 2 + shakePause * 2;
		int shakePhaseMod = shakePhase % shakeCycleFrames;

		// Example: range 20, step 2, pause 5 gives distance 10 and cycle 30; phases 0 to 9 add 2,
		// phases 15 to 24 subtract 2, and the rest pause.
		if (shakePhaseMod < shakeDistance) {
			posY += shakeStep;
		}
		else if (shakePhaseMod >= shakeCycleFrames / 2 &&
				shakePhaseMod < shakeDistance + shakeCycleFrames / 2) {
			posY -= shakeStep;
		}
	}
	
	public void configure(int scrollSpeed, int hold) {
		this.scrollSpeed = scrollSpeed;
		
		if (hold == 0) {
			held = false;
			moving = true;
		}
		else {
			held = true;
			moving = false;
			holdTimer.setValue(hold);
		}
	}
	
	void setup(int shakeRange, int shakeStep, int shakePause, int startPhase) {
		this.shakeRange = shakeRange;
		this.shakeStep = shakeStep; 
		this.shakePause = shakePause;
		this.shakeClock.setValue(startPhase);
		
		// Shifts posY by half the range so the add-then-subtract swing is centred on the placed
		// height.
		posY -= shakeRange / 2;
	}
}
