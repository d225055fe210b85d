/*
 * Fixed pool of 20 notes reused between rounds. The add methods fill slot count and then bump it,
 * clear drops flags and count, and update first moves or holds each active note and then advances
 * its phase and shake. Getters read one slot by index.
 */
package com.normefen.shadowlove;

public class NoteManager {
	Note[] notes;
	int count;
	
	NoteManager() {
		
		// Adding a 21st note without clear throws ArrayIndexOutOfBoundsException.
		notes = new Note[20];
		
		count = 0;
		
		for (int i = 0; i < 20; i++) {
			notes[i] = new Note();
		}
	}

	int getLeft(int index) {
		// size scaled by 32/100 with integer division, e.g. size 100 gives an offset of 32.
		return notes[index].position.current - notes[index].size * 32 / 100;
	}
	
	void clear() {
		for (int i = 0; i < 20; i++) {
			notes[i].clearFlags();
		}
		
		count = 0;		
	}
	
	public void update(float delta) {
		updateNotes(delta);
		updateShakes(delta);
	}
	
	void addWindmill(float x, float y,
			int size, int speed) {
		
		// Converts grid units to pixels at 38 each, with y flipped around 250: x 2.5 gives 95, y 1
		// gives posY 212.
		notes[count].position.setValue((int) (x * 38));
		notes[count].posY = 250 - (int) (y * 38);
		notes[count].size = size;
		notes[count].phase.reset();
		
		notes[count].speedFactor = speed;
		
		count++;
	}

	void addMovingWindmill(int x, int scrollSpeed, int hold,
			float y, int size, int speed) {
		
		// Must come before addWindmill, which increments count after filling this same slot.
		notes[count].configure(scrollSpeed, hold);
		
		addWindmill(x, y, size, speed);
	}	

	void shakeLastWindmill(int shakeRange, int shakeStep, int shakePause, int startPhase) {
		
		// Acts on the slot just filled, so it must follow an add; with count 0 the index is -1 and
		// throws.
		notes[count - 1].setup(shakeRange, shakeStep, shakePause, startPhase);
		
		// Replays every phase before startPhase so posY sits where a note shaking since phase 0
		// would be.
		for (int i = 0; i < startPhase; i++) {
			notes[count - 1].applyShake(i);
		}
	}
	
	int getTop(int index) {
		return notes[index].posY - notes[index].size * 32 / 100;
	}
	
	void updateNotes(float delta) {
		for (int z = 0; z < count; z++) {
			notes[z].update(delta);
		}
	}
	
	int getPosition(int index) {
		return notes[index].position.current;
	}

	void updateShakes(float delta) {
		for (int i = 0; i < count; i++) {
			// Phase advances for every note, including ones that do not shake.
			notes[i].phase.add(notes[i].speedFactor * delta);
			
			if (notes[i].shakeRange == 0) {
				continue;
			}
			
			// The step is capped at 1, so current moves at most one integer per frame and
			// applyShake runs once per phase.
			notes[i].shakeClock.increaseCapped(delta);
				
			if (!notes[i].shakeClock.isSettled()) {
				notes[i].shakeClock.advanceToTarget();
				notes[i].applyShake(notes[i].shakeClock.current);
			}
		}
		
	}

	int getY(int index) {
		return notes[index].posY;
	}

	int getAngle(int index) {
		return notes[index].phase.current;
	}
	
	int getSize(int index) {
		return notes[index].size;
	}
	
	int getSpeed(int index) {
		return notes[index].speedFactor;
	}
}
