/*
 * GameObject with a vertical velocity and horizontal sliding. init places it and primes the
 * velocity, applyVelocity adds a growing step to y, slide moves x by 10 per unit of delta in the
 * current direction, and tickFrames removes it after a kind-based number of ticks.
 */
package com.normefen.shadowlove;

public class Walker extends GameObject {
	public SmoothValue velocity;
	
	
	public Walker() {
		velocity = new SmoothValue();
	}
	
	public void remove() {
		finished = true;
		knockedOut = false;
		ticks = 0;
	}	
	
	public void applyVelocity(float delta) {
		
		if (finished) {
			return;
		}
		
		// After init, progress is 1 and current is 0, so successive calls add 1, 2, 3 and so on to
		// y: current catches up, and then the target grows by at most 1.
		if (velocity.progress > 0) {
			if (!velocity.isSettled()) {
				velocity.advanceToTarget();
				
				y += velocity.current;
			}
			
			velocity.increaseCapped(delta);
		}
		else if (velocity.progress < 0) {
			// Negative progress counts back up; once it passes zero, reset sets it to 0, and
			// neither branch runs after that.
			velocity.add(delta);
			
			if (velocity.progress > 0) {
				velocity.reset();
			}
		}
	}
	
	public void init(int pos, int y, int t) {
		x = pos;
		preciseX = pos;
		this.y = y;
		kind = t;
		direction = 0;

		// reset followed by increaseCapped(1) leaves progress 1 and current 0.
		velocity.reset();
		velocity.increaseCapped(1);
		finished = false;
		knockedOut = false;
		
		ticks = 0;
		elapsed = 0;
	}
	
	public void slide(float delta) {
		// Kind 2 never slides.
		if (kind == 2) {
			return;
		}
		
		if (direction == 1) {
			preciseX += delta * 10;
			
			// x trails preciseX in whole steps, e.g. preciseX 12.5 with x 10 ends at x 12.
			while (preciseX >= x + 1) {
				x++;
			}
		}
		else if (direction == -1) {
			preciseX -= delta * 10;
			
			while (preciseX <= x - 1) {
				x--;
			}
		}
	}
	
	public boolean isRunning() {
		return !knockedOut && !finished;
	}
	
	int getMaxFrames() {
		int maxFrame = 20;
		
		switch (kind) {
			case 1:
				maxFrame = 18;
			break;
			
			case 2:
				maxFrame = 8;
			break;
		}
		
		return maxFrame;
	}
	
	public void tickFrames(float delta) {
		elapsed += delta;		
		while (elapsed > ticks + 1) {
			ticks++;
		}
		
		// Kind 1 ends after 18 ticks, kind 2 after 8, and others after 20; remove also zeroes
		// ticks.
		if (ticks >= getMaxFrames()) {
			remove();
		}
	}
}
