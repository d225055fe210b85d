package com.normefen.shadowlove;

/**
 * The two pictures of the boss-clear panel. GameScene.drawLevelComplete draws flashTexture as the flash over the
 * white screen and panelTexture in the turning panel, both at the same place and at a quarter of their size.
 * initStage loads them when a boss stage starts (on the GL thread, like enterState).
 */
public class EffectManager {
	Texture flashTexture;
	Texture panelTexture;

	/**
	 * Both fields are cleared first, so after a call with flag false both stay null and nothing of
	 * a previous boss stage is drawn.
	 */
	void load(int stage, boolean flag) {
		flashTexture = null;
		panelTexture = null;
		if (!flag) {
			return;
		}
		// Glow and picture, the same 510x512 pair the slot screen draws one over the other
		flashTexture = new Texture(R.drawable.t4_2, 510, 512);
		if (stage == 29) {
			// The last boss leads to the ending: it shows the 512x512 picture of its own
			panelTexture = new Texture(R.drawable.t15, 512, 512);
		} else {
			panelTexture = new Texture(R.drawable.t16, 510, 512);
		}
	}
}
