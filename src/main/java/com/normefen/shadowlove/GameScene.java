package com.normefen.shadowlove;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GameScene extends GameRenderer {
	public MainActivity activity;
	public boolean paused = false;
	public boolean paused2 = false;
	public boolean finished = false;
	
	long secondElapsedMs = 0;
	
	long elapsed = 0;
	long elapsedTicks = 0;

	public GameScene(Context context) {
		super(context);
	}
	
	protected void checkFlags() {
		boolean anyFlag = false;
		for(int i=0; i<flagCount; i++) {
			if( flags[i] ) {
				anyFlag = true;
			}
		}
	}
	
	void dash(int i) {
		if( bulletPool[i].isActive() && collidesWith("usagi", 0, "koura", i) ) {
			bounceTimer = 15;
			bounceSpeed -= 15;
			setAlpha2(5);
			if( bulletPool[i].shakeOffset == 2 || isWallHit ) {
				if( !isWallHit ) {
					isPausedByUser = true;
				}
				bulletPool[i].stopped = true;
			} else {
				if( bulletPool[i].direction != 0 ) {
					bulletPool[i].direction = 0;
				} else if( player.offset < bulletPool[i].position ) {
					bulletPool[i].direction = 1;
				} else {
					bulletPool[i].direction = -1;
				}
			}
			bulletPool[i].walker.applyVelocity( -10 );
		}
	}
	
	void processRow(int cy) {
		for(int cx=0; cx<lineCount; cx++) {
			reverseKoura(cy, cx);
		}
	}
	
	protected boolean isLocked() { return false; }
	
	protected void saveProgress() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt( "save_ver1", saveVer1);
		editor.putInt("save_ver2", saveVer2);
		for(int i=0; i<3; i++) {
			editor.putInt( "stage_keiken" + i, stageKeiken[i] );
			editor.putInt( "stage_clearnumber" + i, stageClearNumber[i] );
			editor.putInt( "score_point" + i, scorePoint[i] );
			editor.putInt( "heart" + i, heartSaved[i] );
			editor.putInt( "zanki" + i, zankiSaved[i] );
			for(int j=0; j<25; j++) {
				editor.putInt( "stage_coin" + i + "_" + j, coinGrid[i][j] );
			}
		}
		editor.putBoolean( "commentsita_flag", isCommentSeen );
		
		for(int i=0; i<3; i++) {
			for(int j=0; j<25; j++) {
				editor.putBoolean( "stage_bonus_flag" + i + "_" + j, bonusFlags[i][j] );
			}
		}
		for(int i=0; i<3; i++) {
			for(int j=25; j<30; j++) {
				editor.putInt( "stage_coin" + i + "_" + j, coinGrid[i][j] );
				editor.putBoolean( "stage_bonus_flag" + i + j, bonusFlags[i][j] );
			}
		}
		for(int i=0; i<3; i++) {
			editor.putBoolean( "stage_dark_flag" + i, isDarkStageOpen[i] );
			editor.putInt( "stage_dark_clearnumber" + i, darkClearCount[i] );
			for(int j=0; j<30; j++) {
				editor.putBoolean( "stage_dark_bonus_flag" + i + "_" + j, bonusGrid[i][j] );
				editor.putInt( "stage_dark_coin" + i + "_" + j, darkCoinGrid[i][j] );
			}
		}

		editor.commit();
	}
	
	void reverseIfBlocked(int cx) {
		if(bulletPool[cx].direction == 0) {
			return;
		}
		
		// 3 点のマス目を調べ、ブロックがあれば向きを反転する
		int[] leftAt = new int[3];
		int[] topAt = new int[3];
		
		leftAt[0] = bulletPool[cx].position / 38;
		leftAt[2] = bulletPool[cx].position / 38;
		topAt[0] = (250 - bulletPool[cx].size + 30) / 38;
		topAt[1] = (250 - bulletPool[cx].size + 15) / 38;
		topAt[2] = (250 - bulletPool[cx].size) / 38;
		
		// 中央の点は進行方向に 15 ずらす
		if(bulletPool[cx].direction == 1) {
			leftAt[1] = (bulletPool[cx].position + 15) / 38;
		} else {
			leftAt[1] = (bulletPool[cx].position - 15) / 38;
		}
		
		for(int i=0; i<3; i++) {
			int left = leftAt[i];
			int bottom = topAt[i];
			if( triggerTile(left, bottom, "block") ) {
				bulletPool[cx].direction *= -1;
				break;
			}
		}
	}

	protected void resetState() {
		isBoss = false;
		hudState.reset();
		lifeCount = 0;
		isPausedByUser = false;
		isBonusShown = false;
		isGameOver = false;
		pauseState.reset();
		isSoundOn = false;
		chainCount = 0;
		isDarkMode = false;
		isReplay = false;
		isCleared = false;
		replayState.reset();
		doorCount = 0;
		menuScreen.reset();
		bulletLimit = 0;
		powerCount = 0;
		lineCount = 0;
		enemyLimit = 0;
		bulletCount = 0;
		backgroundOffset = 0;
		selectedIndex = 0;
		dropCount = 0;
		damageTaken = 0;
		doorIndex = 0;
		cameraX = 0;
		powerCount = 0;
		keyState = 0;
		soundId = 0;
		cameraY = 0;
		nextStage = 0;
		isMuted = false;
		trailAnim.reset();
		quietTimer = 0;
		isTouching = false;
		player.velocity = 0;
		player.offset = 0;
		bounceSpeed = 0;
		textY = 0;
		textTimer = 0;
		difficulty = 1;
		attackDelay = 0;
		textX = 0;
		bounceTimer = 0;
		isMusicOn = false;
		swipeState.reset();
		lastScore = 0;
		isFinished = false;
		isEnemyDead = false;
		playerAnim.reset();
		isWallHit = false;
		isMirrored = false;
		healthPoints = 0;
		menuX = 0;
		gameTimer.start();
		isReleased = false;
		locked = false;
		dragState.reset();
		pressState.reset();
		isBossActive = false;
		endState.reset();
		cloudAnim.reset();
		isFlashing = false;
		comboCount = 0;
		isTutorial = false;
		titleAnim.reset();
		isRetry = false;
		isPlayerDead = false;
		popupAnim.reset();
		isOverlay = false;
		guardAnim.reset();
		isHitFlash = false;
		for(int i=0; i<routeGrid.length; i++) {
			for(int j=0; j<routeGrid[0].length; j++) {
				routeGrid[i][j] = 0;
			}
		}
		routeEnd = 0;
		doorState = 0;
	}
	
	void updateColumn(int cx) {
		for(int cy=0; cy<bulletLimit; cy++) {
			checkHit(cx, cy);
		}
	}
}
