package com.normefen.shadowlove;

/**
 * The two pictures of the boss-clear panel. GameScene.drawLevelComplete draws textureA as the flash over the
 * white screen and textureB in the turning panel, both at the same place and at a quarter of their size.
 * initStage loads them when a boss stage starts (on the GL thread, like loadStage).
 */
public class EffectManager {
	Texture textureA;
	Texture textureB;

	void load(int stage, boolean flag) {
		textureA = null;
		textureB = null;
		if (!flag) {
			return;
		}
		// Glow and picture, the same 510x512 pair the slot screen draws one over the other
		textureA = new Texture(R.drawable.t4_2, 510, 512);
		if (stage == 29) {
			// The last boss leads to the ending: it shows the 512x512 picture of its own
			textureB = new Texture(R.drawable.t15, 512, 512);
		} else {
			textureB = new Texture(R.drawable.t16, 510, 512);
		}
	}
}
