/*
 * Holds a switch's mode, position and segment values, with textures shared by all instances.
 */
package com.normefen.shadowlove;

public class Indicator {
	enum SwitchMode {
		Default, TimeSwitch, Finger
	};
	
	SwitchMode mode;

	/**
	 * Built during class initialization, so Texture.setContext and Texture.setGL must run before
	 * Indicator is first used.
	 */
	static Texture bottomTexture = new Texture(R.drawable.subrightgenbottom, 64, 128);
	static Texture upTexture = new Texture(R.drawable.subrightgenup, 64, 128);
	static Texture sideTexture = new Texture(R.drawable.subrightgen, 64, 128);
	static Texture arrowTexture = new Texture(R.drawable.subright_yazirushi, 64, 128);
	
	int positionY;
	int positionX;
	int timeCounter;
	
	int segmentWhenOn;
	int segmentWhenOff;
	
	boolean toggled;
	
	Indicator() {
	}
	
	void updateTimeSwitch() {
		if (mode == SwitchMode.TimeSwitch) {
			timeCounter++;
			
			// First flip comes on the 101st call in TimeSwitch mode; subtracting 100 leaves 1, so
			// later flips come every 100 calls.
			if (timeCounter > 100) {
				toggled = !toggled;
				timeCounter -= 100;
			}
		}
	}
}
