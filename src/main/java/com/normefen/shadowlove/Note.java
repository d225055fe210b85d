package com.normefen.shadowlove;

public class Note {
	public SmoothValue position;
	public SmoothValue phase;
	public SmoothValue shakeOffset;
	public SmoothValue holdTimer;
	
	public int posX;
	public int size;
	public int speedFactor;
	public int width;
	public int step;
	public int margin;
	public int scrollSpeed;
	
	public boolean moving;
	public boolean held;
	Note() {
		position = new SmoothValue();
		phase = new SmoothValue();
		shakeOffset = new SmoothValue();
		holdTimer = new SmoothValue();
	}
	
	public void clearFlags() {
		moving = false;
		held = false;
		width = 0;
	}
	
	public void update(float delta) {
		if (moving) {
			position.retreat(scrollSpeed * delta);
		}
		else if (held) {
			holdTimer.retreat(delta);
			
			if (holdTimer.progress <= 0) {
				moving = true;
			}
		}
	}
	
	void applyShake(int shakePhase) {			
		int shakeDistance = width / step;
		int shakeCycleFrames = shakeDistance * 2 + margin * 2;
		int shakePhaseMod = shakePhase % shakeCycleFrames;

		if (shakePhaseMod < shakeDistance) {
			posX += step;
		}
		else if (shakePhaseMod >= shakeCycleFrames / 2 &&
				shakePhaseMod < shakeDistance + shakeCycleFrames / 2) {
			posX -= step;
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
	
	void setup(int width, int step, int m, int shakeOffset) {
		this.width = width;
		this.step = step; 
		this.margin = m;
		this.shakeOffset.setValue(shakeOffset);
		
		posX -= width / 2;
	}
}
