/*
 * Loads six short clips into a SoundPool at construction and plays them by index. The names list
 * only fixes the length of the id and flag arrays. SoundPool loads asynchronously, so a clip
 * played before its load completes may not sound.
 */
package com.normefen.shadowlove;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundEffects {
	
	private SoundPool soundPool;
	private int[] soundIds;
	private int[] loopIds;
	private boolean[] loaded;
	
	public SoundEffects(Context context){
		// Up to 60 simultaneous streams on the music stream; the quality argument is 0.
		soundPool = new SoundPool(60, AudioManager.STREAM_MUSIC, 0);
		
		String[] names = {"se_maoudamashii_jingle05", "se_maoudamashii_onepoint09",
				"se_maoudamashii_onepoint12", "se_maoudamashii_magical01",
				"se_maoudamashii_onepoint05", "dog1b", "hu2", "hu2", "hu3",
				"ha1", "ha3", "ku0", "hahaha4",
				"k_5_1", "k_5_2", "k_5_3",
				"k_10_1", "k_10_2", "k_10_3", "k_10_1",
				"k_15_2", "k_15_3",
				"ho1", "ge0", "ge1",
				"k_20", "k_21", "k_22", "k_23", "k_24",
				"k_2",
				"k_3",
				"k_4",
				"k_19",
				"k_25"};
		soundIds = new int[names.length];
		loopIds = new int[names.length];
		loaded  = new boolean[names.length];

		for (int i = 0; i < loaded.length; i++) {
			loaded[i] = false;
		}

		// Only indices 0 to 5 get clip ids; the remaining slots keep 0.
		soundIds[0] = soundPool.load(context, R.raw.jump, 1);
		soundIds[1] = soundPool.load(context, R.raw.block, 1);
		soundIds[2] = soundPool.load(context, R.raw.damage, 1);
		soundIds[3] = soundPool.load(context, R.raw.cure, 1);
		soundIds[4] = soundPool.load(context, R.raw.star, 1);
		soundIds[5] = soundPool.load(context, R.raw.humi, 1);
	}
	
	public void playSound(int s){
		// Plays at full volume on both channels with priority 1, no loop and normal rate.
		soundPool.play(soundIds[s], 1, 1, 1, 0, 1);
	}
	
}
