package com.normefen.shadowlove;

import android.media.MediaPlayer;

public class SoundManager {

	public MediaPlayer bgm = null;
	
	/**
	 * All four slots are null until setPlayer fills them, and every other method needs its slot
	 * filled first.
	 */
	public MediaPlayer[] players = new MediaPlayer[4];
	public boolean enabled = false;
	
	// Singleton instance of the class
	private static SoundManager instance = new SoundManager();
	
	private SoundManager(){
		System.out.println("aa");
	}
	
	// Return the instance of SoundManager
	public static SoundManager getInstance(){
		return instance;
	}
	
	// Set the player volume
	// Format: (volume, player)
	public void setPlayerVolume(float vol, int player){
		this.players[player].setVolume(vol, vol);
	}
	
	// Start the player on loop
	// Format: (player)
	public void startLooped(int player){
		this.players[player].setVolume(1, 1);
		// Each looped start restores full volume, overriding any earlier setPlayerVolume.
		this.players[player].setLooping(true);
		this.players[player].start();
	}
	
	// Seeks a player to a specific time
	// Format: (time, player)
	public void seekPlayer(int time, int player){
		this.players[player].seekTo(time);
	}
	
	// Set a player to a media player
	// Since there's only 4 players, you can only have 4 loaded in memory at once
	public void setPlayer(int player, MediaPlayer mplayer){
		// The old player is released, so any other reference to it must not be used again.
		if (this.players[player] != null) this.players[player].release();
		this.players[player] = mplayer;
	}
	
	// Pause a player
	public void pausePlayer(int player){
		this.players[player].pause();
	}
	
	// Stop a player
	// It just pauses and seeks it to 0
	public void stopPlayer(int player){
		this.players[player].pause();
		// Pausing and rewinding, rather than calling stop(), keeps the player startable without
		// preparing it again.
		this.players[player].seekTo(0);
	}
	
}
