package com.normefen.shadowlove;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.Locale;
import javax.microedition.khronos.opengles.GL10;

public class GameScene extends GameRenderer {
	public boolean paused = false;
	public boolean paused2 = false;
	public boolean isEraseAsked = false;
	
	long secondElapsedMs = 0;
	
	long framesThisSecond = 0;
	long elapsedTicks = 0;

	boolean isBonusShown;
	boolean isExtraLifeShown;
	int attackRepeats;
	boolean isLeftHeld;
	boolean isRightHeld;
	boolean isJumpHeld;
	int flagCount;
	boolean[] flags;
	boolean isPausedByUser;
	int lifeCount;
	int nextStage;
	boolean isMusicOn;
	boolean locked;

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
	
	void stompShell(int i) {
		if( shells[i].isRunning() && collidesWith("usagi", 0, "koura", i) ) {
			riseSpeed = 15;
			playerY -= 15;
			playSoundEffect(5);
			if( shells[i].kind == 2 || isStarOn ) {
				if( !isStarOn ) {
					isPausedByUser = true;
				}
				shells[i].knockedOut = true;
			} else {
				if( shells[i].direction != 0 ) {
					shells[i].direction = 0;
				} else if( playerPos.worldX < shells[i].x ) {
					shells[i].direction = 1;
				} else {
					shells[i].direction = -1;
				}
			}
			shells[i].velocity.setValue( -10 );
		}
	}
	
	void reverseShellAtPlatforms(int cy) {
		for(int cx=0; cx<platformCount; cx++) {
			bounceOffWall(cy, cx);
		}
	}
	
	protected boolean isLocked() { return false; }
	
	protected void saveProgress() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt( "save_ver1", saveVer1);
		editor.putInt("save_ver2", saveVer2);
		for(int i=0; i<3; i++) {
			editor.putInt( "stage_keiken" + i, stageKeiken[i] );
			editor.putInt( "stage_clearnumber" + i, normalClearCount[i] );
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
				editor.putBoolean( "stage_bonus_flag" + i + "_" + j, bonusFlags[i][j] );
			}
		}
		for(int i=0; i<3; i++) {
			editor.putBoolean( "stage_dark_flag" + i, isDarkStageOpen[i] );
			editor.putInt( "stage_dark_clearnumber" + i, darkClearCount[i] );
			for(int j=0; j<30; j++) {
				editor.putBoolean( "stage_dark_bonus_flag" + i + "_" + j, darkBonusFlags[i][j] );
				editor.putInt( "stage_dark_coin" + i + "_" + j, darkCoinGrid[i][j] );
			}
		}

		editor.commit();
	}
	
	void reverseIfBlocked(int cx) {
		if(shells[cx].direction == 0) {
			return;
		}
		
		// 3 点のマス目を調べ、ブロックがあれば向きを反転する
		int[] leftAt = new int[3];
		int[] topAt = new int[3];
		
		leftAt[0] = shells[cx].x / 38;
		leftAt[2] = shells[cx].x / 38;
		topAt[0] = (250 - shells[cx].y + 30) / 38;
		topAt[1] = (250 - shells[cx].y + 15) / 38;
		topAt[2] = (250 - shells[cx].y) / 38;
		
		// 中央の点は進行方向に 15 ずらす
		if(shells[cx].direction == 1) {
			leftAt[1] = (shells[cx].x + 15) / 38;
		} else {
			leftAt[1] = (shells[cx].x - 15) / 38;
		}
		
		for(int i=0; i<3; i++) {
			int left = leftAt[i];
			int bottom = topAt[i];
			if( triggerTile(left, bottom, "block") ) {
				shells[cx].direction *= -1;
				break;
			}
		}
	}

	protected void resetState() {
		isStageStarted = false;
		elapsedFrames.reset();
		lifeCount = 0;
		isPausedByUser = false;
		isBonusShown = false;
		isBossStage = false;
		stageTimer.reset();
		isBossHurt = false;
		stageProgress = 0;
		clearOnBossDefeat = false;
		isBonusCoinTaken = false;
		isCoinCountBlinking = false;
		coinBlinkAnim.reset();
		launcherCount = 0;
		windmillManager.clear();
		enemyCount = 0;
		shellCount = 0;
		platformCount = 0;
		segmentCount = 0;
		sceneryCount = 0;
		flyerCount = 0;
		debrisCount = 0;
		floaterCount = 0;
		thrownEnemyCount = 0;
		attackRepeats = 0;
		pillarCount = 0;
		shellCount = 0;
		pickupCount = 0;
		barrierCount = 0;
		fingerTrapCount = 0;
		nextStage = 0;
		isBarrierMoving = false;
		barrierClock.reset();
		barrierBaseY = 0;
		isAutoWalk = false;
		playerPos.screenX = 0;
		playerPos.worldX = 0;
		playerY = 0;
		scrollX = 0;
		scrollY = 0;
		facing = 1;
		attackDelay = 0;
		textX = 0;
		riseSpeed = 0;
		isMusicOn = false;
		airTimer.reset();
		lastScore = 0;
		isOnBlocks = false;
		isInvincible = false;
		invincibleTimer.reset();
		isStarOn = false;
		hasWings = false;
		wingCount = 0;
		standingPlatform = 0;
		GameTimer.start();
		isVerticalStage = false;
		locked = false;
		walkTimer.reset();
		idleTimer.reset();
		isExtraLifeShown = false;
		extraLifeAnim.reset();
		pauseClock.reset();
		isPauseMenuOpen = false;
		menuChoice = 0;
		isMissed = false;
		missAnim.reset();
		showGameOver = false;
		isStageCleared = false;
		stageClearAnim.reset();
		isOverlay = false;
		sunRayTimer.reset();
		isHitFlash = false;
		for(int i=0; i<tileGrid.length; i++) {
			for(int j=0; j<tileGrid[0].length; j++) {
				tileGrid[i][j] = 0;
			}
		}
		stageCoins = 0;
		bigCoinCount = 0;
	}
	
	void shellHitsEnemies(int cx) {
		for(int cy=0; cy<enemyCount; cy++) {
			checkHit(cx, cy);
		}
	}


    int stageColumns;
    int goalX;
    int goalY;
    int autoScrollSpeedX;
    int autoScrollSpeedY;
    boolean clearOnBossDefeat;
    boolean isOverlay;
    boolean isRetry;
    int barrierBaseY;
    int startLives;
    int startHearts;
    int startScore;
    int floaterCount;
    int attackDelay;
    int playerY;
    EffectManager bossClearTextures;

    protected void initStage() {
        resetState();
        this.maxChain = 10;

        if (this.bossClearTextures == null) {
            this.bossClearTextures = new EffectManager();
        }

        if (heartSaved[this.saveSlot] <= 0) {
            heartSaved[this.saveSlot] = 1;
        }

        this.autoScrollSpeedX = 0;
        this.autoScrollSpeedY = 0;
        this.startScore = scorePoint[this.saveSlot];
        this.startHearts = heartSaved[this.saveSlot];
        this.startLives = zankiSaved[this.saveSlot];

        this.stageCoinsPrev = this.stageCoins;
        this.scorePrev = scorePoint[this.saveSlot];
        this.stageCoinsPrev2 = this.stageCoinsPrev;
        this.scorePrev2 = this.scorePrev;

        // HUD layout offsets for the current screen mode
        if (isOpeningIntro) {
            this.introFadeStart = 0;
            this.introFadeEnd = 35;
            this.introGroundSlideEnd = 65;
            this.introEnemyAppearEnd = 640;
            this.layoutX1 = 360;
            this.introBlockDropStart = 360;
            this.introSceneryRiseStart = 360;
            this.introButtonFadeStart = 560;
            this.introButtonDropStart = 580;
            this.introFloorStart = 85;
            this.introEntryRiseEnd = 105;
            this.introEntryAnimStart = 110;
            this.introWalkStart = 175;
            this.introWalkBackStart = 235;
            this.introJumpOutStart = 330;
            this.layoutY11 = 490;
            this.introHudStart = 640;
            this.introEnd = 670;
        } else if (isRetry) {
            heartSaved[this.saveSlot] = 1;
            this.introFadeStart = 0;
            this.introFadeEnd = 0;
            this.introGroundSlideEnd = 0;
            this.introButtonFadeStart = 0;
            this.layoutX1 = -10;
            this.introBlockDropStart = -10;
            this.introSceneryRiseStart = 0;
            this.introFloorStart = -30;
            this.layoutY11 = 0;
            this.introHudStart = 0;
            this.introSunRaysStart = 0;
            this.introEnemyAppearEnd = 0;
            this.introButtonDropStart = 0;
            this.introEnd = 30;
            this.introEntryRiseEnd = -30;
            this.introEntryAnimStart = -30;
            this.introWalkStart = -30;
            this.introWalkBackStart = -30;
            this.introJumpOutStart = -30;
        } else {
            this.introFadeStart = 0;
            introFadeEnd = 10;
            introGroundSlideEnd = 0;
            introButtonFadeStart = 20;
            layoutX1 = 30;
            introBlockDropStart = 30;
            introSceneryRiseStart = 30;
            introFloorStart = 10;
            layoutY11 = 40;
            introHudStart = 40;
            introSunRaysStart = 70;
            introEnemyAppearEnd = 40;
            introButtonDropStart = 40;
            introEnd = 75;
            introEntryRiseEnd = 30;
            introEntryAnimStart = 30;
            introWalkStart = 63;
            introWalkBackStart = 63;
            introJumpOutStart = 63;
        }

        this.isVerticalStage = false;

        for (int i = 0; i < this.collectibleGrid.length; i++) {
            for (int j = 0; j < this.collectibleGrid[i].length; j++) {
                this.collectibleGrid[i][j] = 0;
            }
        }

        if (currentStage == 2) {
            this.goalX = 180;
            this.goalY = -1416;
        } else {
            this.goalX = 4370;
            this.goalY = 220;
        }
        this.autoScrollSpeedX = 0;
        this.autoScrollSpeedY = 0;

        // Stage layout for the selected stage
        if (this.currentStage == 0) {
            this.goalX = 3990;
            this.goalY = 220;
            this.stageColumns = 108;
            this.backgroundType = 0;

            this.addGroundSegment(3, -6, 12);
            this.addGroundSegment(3, 6, 13);

            this.addPiece(1, 8, 0);
            this.addPiece(2, 15, 0);
            this.collectibleGrid[4][4] = 1;
            this.tileGrid[6][3] = 1;
            this.placeCoins(7, 2, 3, 3);
            this.collectibleGrid[8][3] = 2;

            this.addScenery(0, 0);
            this.addScenery(12, 10);
            this.collectibleGrid[14][3] = 1;
            this.collectibleGrid[14][4] = 1;
            this.collectibleGrid[15][4] = 1;
            this.collectibleGrid[15][5] = 1;
            this.collectibleGrid[16][4] = 1;
            this.collectibleGrid[16][5] = 1;
            this.collectibleGrid[20][2] = 1;
            this.collectibleGrid[20][3] = 1;
            this.collectibleGrid[20][4] = 1;
            this.addGroundSegment(0, 22, 13);
            this.addPiece(1, 23, 0);
            this.addScenery(17, 24);
            this.addScenery(18, 28);
            this.collectibleGrid[28][3] = 1;
            this.collectibleGrid[28][4] = 1;
            this.collectibleGrid[29][3] = 1;
            this.addPlatform(17, 30, 4, 2);
            this.collectibleGrid[31][4] = 2;
            this.addGroundSegment(0, 35, 9);
            this.addPiece(2, 37, 0);
            this.addPiece(1, 42, 0);
            this.placeCoins(37, 2, 1, 3);
            this.collectibleGrid[38][4] = 1;
            this.placeCoins(39, 2, 1, 3);
            this.collectibleGrid[40][4] = 1;
            this.placeCoins(41, 2, 1, 3);
            this.collectibleGrid[42][4] = 1;
            this.addGroundSegment(0, 47, 13);
            this.addPlatform(2, 51, 2, 2);
            this.collectibleGrid[54][0] = 1;
            this.collectibleGrid[54][1] = 1;
            this.addPlatform(2, 56, 2, 2);
            this.collectibleGrid[58][4] = 1;
            this.collectibleGrid[58][5] = 1;
            this.collectibleGrid[58][6] = 1;
            this.addGroundSegment(0, 59, 13);

            this.addPlatform(2, 60, 2, 2);
            this.addPlatform(2, 64, 2, 2);

            this.addGroundSegment(5, 74, 3);
            this.addGroundSegment(5, 79, 3);
            this.addGroundSegment(5, 84, 3);

            this.addPiece(8, 3, 0);
            this.addPiece(8, 4, 100);
            this.addPiece(1, 68, 0);
            this.addPiece(2, 98, 0);
            this.addPiece(1, 101, 0);
            this.collectibleGrid[72][2] = 1;
            this.collectibleGrid[72][3] = 1;
            this.collectibleGrid[73][2] = 1;
            this.collectibleGrid[73][3] = 1;
            this.collectibleGrid[82][2] = 1;
            this.collectibleGrid[82][3] = 1;
            this.collectibleGrid[82][4] = 1;
            this.collectibleGrid[88][3] = 1;
            this.collectibleGrid[89][3] = 1;
            this.collectibleGrid[90][3] = 1;
            this.collectibleGrid[97][3] = 1;
            this.collectibleGrid[98][3] = 1;
            this.addGroundSegment(0, 91, 5);
            this.addGroundSegment(0, 96, 13);

            this.addScenery(0, 66);
            this.addPlatform(0, 93, 3, 2);
            this.addScenery(0, 99);

        } else if (this.currentStage == 1) {
            this.stageColumns = 134;
            this.goalX = 4940;
            this.backgroundType = 2;

            this.addScenery(17, 0);
            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);

            this.addGroundSegment(0, 19, 13);
            this.addGroundSegment(0, 32, 13);
            this.addGroundSegment(0, 45, 13);
            this.addGroundSegment(0, 58, 13);
            this.addGroundSegment(0, 71, 13);

            this.addGroundSegment(5, 90, 3);
            this.addGroundSegment(0, 98, 13);
            this.addGroundSegment(0, 111, 13);
            this.addGroundSegment(0, 124, 13);

            this.addScenery(2, 0);
            this.addScenery(2, 3);
            this.addScenery(2, 7);
            this.addScenery(19, 14);

            this.addScenery(14, 13);
            this.addScenery(14, 15);
            this.addScenery(14, 17);

            this.addScenery(2, 20);
            this.addScenery(3, 21);
            this.addScenery(22, 22);

            placeCoins(3, 3, 2, 1);
            this.collectibleGrid[5][3] = 2;
            placeCoins(6, 3, 2, 1);

            this.addScenery(20, 8);

            this.addPlatform(0, 11, 3, 2);
            this.addPiece(14, 12, 1);
            this.collectibleGrid[23][4] = 1;
            this.collectibleGrid[23][5] = 1;

            this.addPlatform(7, 17, 4, 3);

            this.addPlatform(0, 26, 4, 1);

            this.addPlatform(7, 26, 4, 4);
            this.addPiece(1, 27, 1);
            this.collectibleGrid[27][2] = 1;
            this.collectibleGrid[28][2] = 1;
            this.collectibleGrid[27][5] = 1;
            this.collectibleGrid[28][5] = 1;

            this.addPlatform(7, 32, 3, 5);
            this.addPiece(2, 34, 1);

            this.addPlatform(16, 37, 1, 5);

            this.addPlatform(7, 41, 2, 6);

            this.addPlatform(7, 45, 3, 5);

            this.addPiece(1, 46, 1);
            placeCoins(46, 5, 2, 2);
            this.tileGrid[48][6] = 11;
            this.tileGrid[48][7] = 11;
            this.addScenery(20, 48);
            this.addScenery(21, 53);
            this.collectibleGrid[52][2] = 3;
            this.addPiece(1, 54, 0);

            this.addPlatform(7, 56, 3, 3);

            this.addPiece(1, 57, 1);
            this.collectibleGrid[60][4] = 1;
            this.collectibleGrid[60][5] = 1;
            this.collectibleGrid[60][6] = 1;
            this.addPiece(1, 61, 0);
            this.addPlatform(7, 62, 3, 2);
            this.addPiece(14, 63, 1);

            this.addPiece(1, 66, 0);

            this.addPlatform(7, 68, 3, 2);

            this.addPlatform(8, 68, 3, 5);
            this.addPiece(14, 72, 0);
            this.collectibleGrid[68][5] = 1;
            this.collectibleGrid[69][5] = 1;
            this.collectibleGrid[70][5] = 1;
            this.addPiece(2, 69, 1);
            this.collectibleGrid[73][0] = 1;
            this.collectibleGrid[73][1] = 1;
            this.collectibleGrid[73][2] = 1;

            this.addPlatform(2, 75, 2, 2);
            this.addPlatform(2, 79, 2, 3);
            this.collectibleGrid[81][0] = 1;
            this.collectibleGrid[81][1] = 1;
            this.addPiece(7, 1, 0);
            this.addPiece(7, 2, 100);

            this.addPlatform(7, 85, 3, 1);

            placeCoins(86, 2, 1, 4);
            this.collectibleGrid[90][1] = 1;
            this.collectibleGrid[91][1] = 1;
            this.collectibleGrid[92][1] = 1;

            this.addPlatform(7, 96, 3, 2);
            this.collectibleGrid[97][3] = 1;
            this.collectibleGrid[97][4] = 1;
            this.collectibleGrid[97][5] = 1;
            this.collectibleGrid[97][6] = 1;
            this.collectibleGrid[98][3] = 1;
            this.collectibleGrid[98][4] = 1;
            this.collectibleGrid[99][3] = 1;
            this.collectibleGrid[99][4] = 1;

            this.addPlatform(0, 101, 3, 1);
            this.addPiece(2, 102, 1);

            this.addPlatform(0, 104, 3, 2);
            this.addPiece(2, 105, 1);

            this.addPlatform(0, 107, 3, 3);
            this.collectibleGrid[108][4] = 1;
            this.collectibleGrid[108][5] = 1;
            this.collectibleGrid[109][4] = 1;
            this.collectibleGrid[109][5] = 1;
            this.addPiece(1, 108, 1);
            this.collectibleGrid[114][2] = 1;
            this.collectibleGrid[114][3] = 1;
            this.collectibleGrid[114][4] = 1;
            this.collectibleGrid[115][2] = 1;
            this.collectibleGrid[115][3] = 1;
            this.collectibleGrid[115][4] = 1;

            this.addPlatform(5, 118, 3, 1);
            this.tileGrid[121][0] = 11;
            this.tileGrid[121][1] = 11;
            this.tileGrid[121][2] = 11;
            this.tileGrid[121][3] = 11;
            this.tileGrid[121][4] = 11;
            this.tileGrid[121][5] = 11;

            this.addScenery(19, 125);

        } else if (this.currentStage == 2) {
            this.stageColumns = 99;
            this.goalX = 3648;
            this.goalY = 45;
            this.backgroundType = 1;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);

            this.collectibleGrid[1][2] = 1;
            this.collectibleGrid[1][3] = 1;
            this.collectibleGrid[1][4] = 1;
            this.collectibleGrid[1][5] = 1;
            this.tileGrid[7][3] = 1;
            this.tileGrid[8][3] = 1;
            this.tileGrid[10][3] = 1;

            this.addPiece(1, 7, 0);
            this.addPiece(1, 10, 0);
            this.addPiece(2, 18, 0);
            this.collectibleGrid[12][2] = 1;
            this.collectibleGrid[13][2] = 1;
            this.collectibleGrid[13][3] = 1;
            this.collectibleGrid[14][2] = 1;
            this.collectibleGrid[14][3] = 1;
            this.collectibleGrid[15][2] = 1;
            this.collectibleGrid[15][3] = 1;
            this.collectibleGrid[16][2] = 1;

            this.addPlatform(7, 21, 5, 2);
            this.collectibleGrid[22][5] = 1;
            this.collectibleGrid[23][5] = 2;
            this.collectibleGrid[24][5] = 1;

            this.addPlatform(7, 27, 4, 3);
            this.addPiece(2, 28, 1);
            this.collectibleGrid[28][6] = 1;
            this.collectibleGrid[29][6] = 1;
            this.collectibleGrid[33][6] = 1;
            this.collectibleGrid[34][6] = 1;
            this.collectibleGrid[35][6] = 1;
            this.addPlatform(11, 33, 1, 2);
            this.addPlatform(12, 38, 1, 3);
            this.collectibleGrid[38][6] = 1;
            this.collectibleGrid[39][6] = 1;
            this.collectibleGrid[40][6] = 1;
            this.addMovingPlatform(11, 43, 2, "always", 2, 2, 0);
            this.collectibleGrid[46][6] = 1;
            this.collectibleGrid[47][6] = 1;
            this.collectibleGrid[48][6] = 1;
            this.addPlatform(12, 49, 1, 3);

            this.collectibleGrid[55][3] = 1;
            this.collectibleGrid[55][4] = 1;
            this.collectibleGrid[56][4] = 1;
            this.collectibleGrid[56][5] = 1;
            this.collectibleGrid[57][5] = 1;
            this.collectibleGrid[57][6] = 1;
            this.tileGrid[55][0] = 11;
            this.tileGrid[56][1] = 11;
            this.tileGrid[57][2] = 11;
            this.tileGrid[58][3] = 11;
            this.tileGrid[59][3] = 11;
            this.tileGrid[60][3] = 10;
            this.tileGrid[61][3] = 10;
            this.tileGrid[62][3] = 10;
            this.tileGrid[63][3] = 10;
            this.tileGrid[61][0] = 11;
            this.tileGrid[62][0] = 11;
            this.tileGrid[63][0] = 11;
            this.collectibleGrid[61][2] = 1;
            this.collectibleGrid[62][2] = 1;
            this.collectibleGrid[63][2] = 1;
            this.collectibleGrid[61][1] = 1;
            this.collectibleGrid[62][1] = 1;
            this.collectibleGrid[63][1] = 1;
            this.addPiece(1, 60, 2);

            this.collectibleGrid[66][4] = 1;
            this.collectibleGrid[66][5] = 1;
            this.collectibleGrid[67][4] = 1;
            this.collectibleGrid[67][5] = 1;
            this.tileGrid[69][1] = 11;
            this.tileGrid[70][1] = 11;
            this.tileGrid[71][1] = 11;
            this.addPiece(1, 70, 2);

            this.collectibleGrid[74][6] = 1;
            this.collectibleGrid[75][6] = 1;
            this.collectibleGrid[76][6] = 1;

            this.collectibleGrid[80][6] = 1;
            this.collectibleGrid[81][6] = 1;
            this.collectibleGrid[82][6] = 1;

            this.collectibleGrid[86][6] = 1;
            this.collectibleGrid[87][6] = 1;
            this.collectibleGrid[88][6] = 1;

            this.addMovingPlatform(11, 74, 4, "always", 2, 3, 0);
            this.addMovingPlatform(12, 80, 4, "always", 2, 3, 57);
            this.addMovingPlatform(11, 86, 5, "always", 2, 3, 0);
            this.addMovingPlatform(12, 94, 2, "always", 2, 3, 57);

        } else if (this.currentStage == 3) {

            this.stageColumns = 102;
            this.goalX = 4300 - 462;
            this.backgroundType = 3;

            this.addGroundSegment(8, 0, 16);
            this.addScenery(16, 1);
            this.collectibleGrid[4][3] = 1;
            this.collectibleGrid[4][2] = 1;
            this.addScenery(16, 5);
            this.collectibleGrid[8][2] = 1;
            this.collectibleGrid[8][3] = 1;
            this.addScenery(16, 9);
            this.collectibleGrid[12][2] = 1;
            this.collectibleGrid[12][3] = 1;
            this.collectibleGrid[13][1] = 1;
            this.collectibleGrid[13][2] = 1;
            this.collectibleGrid[13][3] = 1;
            this.collectibleGrid[14][1] = 1;
            this.collectibleGrid[14][2] = 1;
            this.collectibleGrid[14][3] = 1;
            this.addPiece(2, 9, 0);
            this.addPiece(1, 13, 0);

            this.addBarrier(15, 0.0F, 15);

            this.addPlatform(7, 19, 3, 2);

            this.collectibleGrid[20][4] = 2;
            this.collectibleGrid[22][4] = 1;
            this.collectibleGrid[23][4] = 1;
            this.collectibleGrid[23][5] = 1;

            this.collectibleGrid[24][4] = 1;
            this.collectibleGrid[24][5] = 1;
            this.collectibleGrid[25][3] = 1;
            this.collectibleGrid[25][4] = 1;
            this.collectibleGrid[26][3] = 1;
            this.collectibleGrid[26][4] = 1;
            this.collectibleGrid[27][2] = 1;
            this.collectibleGrid[27][3] = 1;
            this.addGroundSegment(8, 26, 4);
            this.addScenery(16, 27);

            this.addGroundSegment(8, 30, 13);
            this.addPiece(14, 34, 0);

            this.tileGrid[30][0] = -1;
            this.collectibleGrid[30][3] = 1;
            this.collectibleGrid[30][4] = 1;
            this.addScenery(16, 31);

            this.collectibleGrid[34][3] = 1;
            this.collectibleGrid[34][4] = 1;
            this.addScenery(15, 35);

            this.collectibleGrid[38][3] = 1;
            this.collectibleGrid[38][4] = 1;
            this.tileGrid[38][0] = -1;
            this.addScenery(16, 39);

            this.collectibleGrid[42][5] = 1;
            this.collectibleGrid[42][4] = 1;
            this.addScenery(1, 44);
            this.addPiece(1, 31, 0);
            this.addPiece(2, 40, 0);

            this.addBarrier(43, 0.0F, 28);

            this.addFloater(44, 0);

            this.collectibleGrid[44][2] = 1;
            this.collectibleGrid[45][2] = 1;
            this.collectibleGrid[44][3] = 1;
            this.collectibleGrid[45][3] = 1;
            this.addGroundSegment(8, 46, 3);

            this.addPiece(2, 47, 0);
            this.addFloater(50, 20);
            this.addFloater(51, 0);

            this.addPlatform(8, 52, 3, 3);

            this.tileGrid[58][2] = 11;
            this.tileGrid[59][1] = 11;
            this.tileGrid[60][0] = 11;
            this.tileGrid[61][0] = 11;
            this.tileGrid[62][0] = 11;
            this.tileGrid[63][0] = 11;
            this.tileGrid[64][0] = 11;

            this.collectibleGrid[61][4] = 1;
            this.collectibleGrid[62][4] = 3;
            this.collectibleGrid[63][4] = 1;
            this.addScenery(1, 66);

            this.addFloater(66, 30);
            this.addGroundSegment(8, 68, 15);
            this.addPiece(1, 68, 0);
            this.addPiece(1, 69, 0);
            this.addPiece(1, 71, 0);
            this.addPiece(2, 72, 0);
            this.addPiece(2, 74, 0);
            this.addPiece(1, 75, 0);
            this.addPiece(14, 77, 0);
            this.addPiece(14, 79, 0);
            this.addPiece(1, 81, 0);

            this.addBarrier(82, 0.0F, 6);
            this.addScenery(16, 68);
            this.addScenery(16, 71);
            this.addScenery(16, 74);
            this.addScenery(16, 77);
            this.addScenery(15, 80);

            this.addFloater(83, 0);
            this.addFloater(84, 0);
            this.addFloater(85, 0);
            this.addFloater(86, 0);

            this.collectibleGrid[70][3] = 1;
            this.collectibleGrid[72][3] = 1;
            this.collectibleGrid[74][3] = 1;
            this.collectibleGrid[76][3] = 1;
            this.collectibleGrid[78][3] = 1;

            this.addGroundSegment(8, 87, 16);
            this.addPiece(1, 88, 0);
            this.addPiece(2, 90, 0);
            this.addPiece(14, 92, 0);
            this.addPiece(1, 94, 0);
            this.addPiece(2, 96, 0);
            this.addPiece(14, 98, 0);

            for (int i = 90; i < 98; i++) {
                this.collectibleGrid[i][4] = 1;
            }

        } else if (this.currentStage == 4) {

            this.backgroundType = 4;
            this.isBossStage = true;
            this.stageColumns = 12;

            this.addGroundSegment(8, 0, 12);
            this.addGroundSegment(8, 12, 1);
            this.addPiece(11, 10, 0);

            // Borders on the first and last rows
            for (int i = 0; i < 8; i++) {
                this.tileGrid[0][i] = 10;
                this.tileGrid[12][i] = 10;
            }

            this.clearOnBossDefeat = true;

        } else if (this.currentStage == 5) {
            this.backgroundType = 0;
            this.autoScrollSpeedX = 1;
            this.stageColumns = 86;
            this.goalX = 3040;
            this.goalY = 200;

            this.addGroundSegment(0, -6, 12);

            this.collectibleGrid[1][2] = 1;
            this.collectibleGrid[1][3] = 1;
            this.collectibleGrid[2][3] = 1;
            this.collectibleGrid[2][4] = 1;
            this.collectibleGrid[3][4] = 1;
            this.collectibleGrid[3][5] = 1;
            this.tileGrid[4][4] = 1;
            this.tileGrid[5][4] = 1;
            this.collectibleGrid[6][4] = 2;
            this.tileGrid[7][4] = 1;
            this.tileGrid[8][4] = 1;
            this.addScenery(12, 1);

            this.collectibleGrid[10][3] = 1;
            this.collectibleGrid[11][4] = 1;
            this.collectibleGrid[12][3] = 1;
            this.collectibleGrid[13][4] = 1;
            this.collectibleGrid[14][3] = 1;
            this.addGroundSegment(0, 6, 13);

            this.addPiece(14, 7, 0);
            this.addScenery(0, 8);
            this.addPiece(2, 13, 0);
            this.addPlatform(17, 12, 4, 2);
            this.addPiece(5, 13, 1);
            this.collectibleGrid[21][4] = 1;
            this.addGroundSegment(0, 23, 12);
            this.addScenery(18, 25);
            this.collectibleGrid[26][3] = 1;
            this.collectibleGrid[26][4] = 1;
            this.collectibleGrid[29][3] = 1;
            this.collectibleGrid[29][4] = 1;
            this.addScenery(17, 27);
            this.addScenery(18, 30);
            this.addGroundSegment(0, 35, 12);
            this.addPiece(1, 24, 0);
            this.addPiece(2, 32, 0);
            this.collectibleGrid[33][4] = 1;
            this.collectibleGrid[33][5] = 1;
            this.addPlatform(2, 34, 2, 3);

            this.collectibleGrid[36][5] = 1;
            this.collectibleGrid[36][6] = 1;
            this.collectibleGrid[37][5] = 1;
            this.collectibleGrid[37][6] = 1;

            this.addPlatform(2, 38, 2, 3);
            this.addPlatform(2, 41, 2, 3);
            this.addPlatform(2, 43, 2, 3);

            this.collectibleGrid[43][4] = 1;
            this.collectibleGrid[44][4] = 1;
            this.addPiece(8, 2, 1);
            this.addPiece(8, 4, 1);
            this.collectibleGrid[47][2] = 1;

            this.collectibleGrid[47][3] = 1;
            this.addGroundSegment(5, 49, 3);
            this.collectibleGrid[50][2] = 1;
            this.collectibleGrid[50][3] = 1;
            this.collectibleGrid[50][4] = 1;
            this.addGroundSegment(5, 54, 3);
            this.addPiece(14, 55, 0);
            this.collectibleGrid[55][4] = 1;
            this.addGroundSegment(0, 59, 5);

            this.addPlatform(7, 60, 3, 3);
            this.tileGrid[77][6] = 2;
            this.addGroundSegment(0, 66, 9);
            this.addPiece(5, 67, 0);

            this.addPiece(5, 72, 0);
            this.addPlatform(7, 71, 5, 3);
            this.addPiece(1, 73, 1);
            this.addPiece(5, 77, 0);
            this.addGroundSegment(0, 75, 12);
            this.collectibleGrid[66][2] = 1;
            this.collectibleGrid[67][3] = 1;
            this.collectibleGrid[68][2] = 1;
            this.collectibleGrid[69][3] = 1;
            this.collectibleGrid[70][2] = 1;

            this.collectibleGrid[72][5] = 1;
            this.collectibleGrid[73][5] = 1;
            this.collectibleGrid[74][5] = 1;
            this.collectibleGrid[72][6] = 1;
            this.collectibleGrid[73][6] = 1;
            this.collectibleGrid[74][6] = 1;

            this.collectibleGrid[77][3] = 1;
            this.collectibleGrid[78][4] = 1;
            this.collectibleGrid[79][3] = 1;

            this.collectibleGrid[80][4] = 1;
            this.collectibleGrid[81][3] = 1;
            this.collectibleGrid[82][4] = 1;

            this.collectibleGrid[83][3] = 1;
            this.collectibleGrid[84][4] = 1;
            this.collectibleGrid[85][3] = 1;

        } else if (this.currentStage == 6) {
            this.backgroundType = 2;
            this.stageColumns = 98;
            this.goalX = 3534;
            this.goalY = 205;

            this.addGroundSegment(0, 0, 8);
            this.addGroundSegment(0, 8, 11);
            this.addGroundSegment(0, 19, 13);

            this.addScenery(19, 1);
            this.addPiece(14, 1, 0);
            this.collectibleGrid[4][3] = 1;
            this.collectibleGrid[4][4] = 1;
            this.collectibleGrid[5][4] = 2;
            this.collectibleGrid[6][3] = 1;
            this.collectibleGrid[6][4] = 1;
            this.addPlatform(5, 8, 3, 0);

            this.collectibleGrid[9][2] = 1;
            this.collectibleGrid[9][3] = 1;
            this.collectibleGrid[9][4] = 1;
            this.collectibleGrid[10][2] = 1;
            this.collectibleGrid[10][3] = 1;
            this.collectibleGrid[10][4] = 1;
            this.tileGrid[11][0] = 11;
            this.tileGrid[11][1] = 11;
            this.tileGrid[11][2] = 11;
            this.tileGrid[11][3] = 11;
            this.tileGrid[11][4] = 11;
            this.tileGrid[11][5] = -1;

            this.addPlatform(2, 16, 2, 2);
            this.addPlatform(2, 18, 2, 2);
            this.addPlatform(2, 20, 2, 2);
            this.addPlatform(2, 22, 2, 2);
            this.addPlatform(2, 24, 2, 2);
            this.collectibleGrid[18][4] = 1;
            this.collectibleGrid[18][5] = 1;
            this.collectibleGrid[19][4] = 1;
            this.collectibleGrid[19][5] = 1;
            this.collectibleGrid[22][4] = 1;
            this.collectibleGrid[22][5] = 1;
            this.collectibleGrid[23][4] = 1;
            this.collectibleGrid[23][5] = 1;

            this.collectibleGrid[27][1] = 1;
            this.collectibleGrid[27][2] = 1;
            this.collectibleGrid[28][1] = 1;
            this.collectibleGrid[28][2] = 1;
            this.addPiece(7, 1, 0);
            this.addPiece(7, 3, 80);
            this.addPiece(7, 5, 160);
            this.addPlatform(0, 30, 4, 2);
            this.addPiece(5, 32, 1);
            this.addGroundSegment(0, 32, 13);
            this.addPiece(5, 35, 0);
            this.addPiece(5, 36, 0);
            this.addPiece(5, 37, 0);
            this.addPiece(5, 39, 0);
            this.addPiece(5, 41, 0);
            this.addPiece(5, 44, 0);
            this.addPiece(5, 46, 0);
            this.addPiece(5, 47, 0);
            this.addPiece(5, 48, 0);

            this.tileGrid[35][2] = 10;
            this.tileGrid[38][2] = 10;
            this.tileGrid[41][2] = 10;
            this.tileGrid[43][2] = 10;
            this.tileGrid[47][2] = 10;

            for (int i = 35; i < 50; i += 2) {
                this.collectibleGrid[i][4] = 1;
                this.collectibleGrid[i][5] = 1;
            }

            this.addGroundSegment(0, 45, 12);
            this.addPlatform(0, 50, 4, 1);
            this.addPiece(1, 52, 1);
            this.collectibleGrid[52][4] = 3;
            this.addPlatform(7, 55, 3, 4);
            this.tileGrid[55][6] = 1;

            this.addGroundSegment(6, 57, 13);
            this.collectibleGrid[62][3] = 1;
            this.collectibleGrid[62][5] = 1;
            this.collectibleGrid[63][4] = 1;
            this.collectibleGrid[64][3] = 1;
            this.collectibleGrid[64][5] = 1;

            this.addGroundSegment(0, 70, 13);
            this.addPlatform(7, 69, 3, 2);
            this.addPiece(14, 71, 1);
            this.collectibleGrid[70][3] = 1;
            this.collectibleGrid[70][4] = 1;
            this.collectibleGrid[70][5] = 1;
            this.collectibleGrid[74][3] = 1;
            this.collectibleGrid[74][4] = 1;
            this.collectibleGrid[74][5] = 1;

            this.tileGrid[73][0] = -1;
            this.tileGrid[74][0] = -1;
            this.tileGrid[75][0] = -1;
            this.addPiece(1, 77, 0);

            this.tileGrid[79][0] = -1;
            this.tileGrid[80][0] = -1;
            this.addGroundSegment(5, 86, 3);
            this.addPiece(5, 87, 0);
            this.collectibleGrid[87][3] = 1;
            this.addGroundSegment(5, 92, 3);

        } else if (this.currentStage == 7) {
            this.backgroundType = 1;
            this.stageColumns = 107;
            this.goalX = 3838;
            this.goalY = 205;

            this.addGroundSegment(0, -6, 12);

            this.collectibleGrid[0][3] = 1;
            this.collectibleGrid[0][4] = 1;
            this.collectibleGrid[0][5] = 1;
            this.collectibleGrid[0][6] = 1;
            this.collectibleGrid[1][3] = 1;
            this.collectibleGrid[1][4] = 1;
            this.collectibleGrid[1][5] = 1;
            this.collectibleGrid[1][6] = 1;
            this.collectibleGrid[5][2] = 1;
            this.collectibleGrid[5][3] = 1;
            this.collectibleGrid[6][2] = 1;
            this.collectibleGrid[6][3] = 1;
            this.addPlatform(11, 8, 4, 3);
            this.addPlatform(12, 13, 2, 3);
            this.collectibleGrid[13][4] = 1;
            this.collectibleGrid[14][4] = 1;
            this.collectibleGrid[15][4] = 1;
            this.collectibleGrid[14][5] = 2;

            this.addMovingPlatform(11, 18, 2, "always", 2, 2, 0);
            this.collectibleGrid[18][5] = 1;
            this.collectibleGrid[19][6] = 1;
            this.collectibleGrid[20][5] = 1;

            this.addPlatform(4, 23, 1, 0);
            this.collectibleGrid[23][5] = 1;
            this.collectibleGrid[23][6] = 1;

            this.addPlatform(7, 26, 5, 5);
            this.addPlatform(7, 32, 3, 3);

            this.collectibleGrid[27][6] = 1;
            this.collectibleGrid[28][6] = 1;
            this.collectibleGrid[29][6] = 1;
            this.collectibleGrid[28][1] = 1;
            this.collectibleGrid[28][2] = 1;
            this.collectibleGrid[27][3] = 1;
            this.collectibleGrid[28][3] = 1;
            this.collectibleGrid[29][3] = 1;
            this.collectibleGrid[33][5] = 1;
            this.collectibleGrid[33][1] = 1;
            this.collectibleGrid[33][0] = 1;

            this.addPlatform(4, 36, 1, 0);
            this.tileGrid[36][5] = 10;
            this.tileGrid[36][4] = -2;

            this.collectibleGrid[38][5] = 1;
            this.collectibleGrid[39][5] = 1;
            this.collectibleGrid[40][5] = 1;
            this.addPlatform(4, 39, 1, 0);
            this.addPlatform(4, 44, 1, 0);

            this.collectibleGrid[50][5] = 1;
            this.collectibleGrid[50][6] = 1;
            this.collectibleGrid[53][5] = 1;
            this.collectibleGrid[54][6] = 1;
            this.collectibleGrid[55][5] = 1;

            this.collectibleGrid[61][5] = 1;
            this.collectibleGrid[62][5] = 1;
            this.collectibleGrid[63][5] = 1;

            this.addPlatform(7, 49, 3, 3);

            this.addMovingPlatform(12, 53, 3, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 57, 3, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 61, 3, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 65, 3, "ride", -8, -8, 0);

            this.addPlatform(7, 70, 5, 1);
            this.collectibleGrid[71][5] = 1;
            this.collectibleGrid[72][5] = 4;
            this.collectibleGrid[73][5] = 1;
            this.addMovingPlatform(12, 75, 3, "always", 5, 5, 0);
            this.addMovingPlatform(12, 80, 3, "always", 5, 5, 38);

            this.collectibleGrid[78][5] = 1;
            this.collectibleGrid[79][5] = 1;
            this.tileGrid[84][3] = 10;
            this.tileGrid[84][4] = -1;
            this.tileGrid[85][3] = 10;
            this.tileGrid[85][4] = -1;
            this.tileGrid[86][3] = 10;
            this.tileGrid[86][4] = -1;
            this.collectibleGrid[84][6] = 1;
            this.collectibleGrid[85][6] = 1;
            this.collectibleGrid[86][6] = 1;
            this.addPlatform(4, 89, 1, 1);
            this.collectibleGrid[90][3] = 1;
            this.addMovingPlatform(12, 92, 3, "ride", -10, -7, 0);
            this.addMovingPlatform(12, 96, 4, "ride", -10, -7, 0);
            this.addMovingPlatform(12, 100, 5, "ride", -10, -7, 0);

        } else if (this.currentStage == 8) {
            this.backgroundType = 3;
            this.stageColumns = 105;
            this.goalX = 3876;
            this.goalY = 65;

            this.addGroundSegment(8, -3, 18);
            this.tileGrid[1][3] = 11;
            this.tileGrid[2][3] = 11;
            this.tileGrid[3][3] = 11;
            this.tileGrid[4][3] = 11;
            this.tileGrid[5][3] = 11;
            this.tileGrid[5][4] = 11;
            this.tileGrid[5][5] = 11;
            this.tileGrid[5][6] = 11;
            this.tileGrid[5][7] = 11;

            this.collectibleGrid[1][4] = 1;
            this.collectibleGrid[3][4] = 1;

            this.collectibleGrid[0][5] = 1;
            this.collectibleGrid[2][5] = 2;
            this.collectibleGrid[4][5] = 1;

            this.collectibleGrid[1][6] = 1;
            this.collectibleGrid[3][6] = 1;
            this.addPiece(1, 8, 0);
            this.addScenery(1, 8);
            this.addBarrier(5, 0.0F, 100);
            this.addPillar(11, 0);
            this.collectibleGrid[14][2] = 1;
            this.collectibleGrid[14][3] = 1;
            this.collectibleGrid[14][4] = 1;
            this.collectibleGrid[14][5] = 1;

            this.addFloater(16, 0);

            this.addGroundSegment(8, 18, 23);

            this.addPiece(1, 22, 0);
            this.applyParam("nostop", 0);
            this.addScenery(1, 20);
            this.collectibleGrid[21][4] = 1;
            this.tileGrid[24][0] = 10;
            this.tileGrid[24][1] = -1;
            this.addScenery(15, 27);
            this.addPiece(2, 30, 0);
            this.applyParam("nostop", 0);

            this.tileGrid[31][0] = 10;
            this.tileGrid[31][1] = -1;
            this.collectibleGrid[33][0] = 1;
            this.collectibleGrid[36][0] = 1;
            this.addPillar(34, 0);
            this.tileGrid[38][0] = 10;
            this.tileGrid[38][1] = -1;
            this.collectibleGrid[39][1] = 1;
            this.collectibleGrid[39][0] = 1;
            this.collectibleGrid[40][0] = 1;

            this.addFloater(41, 0);
            this.addFloater(42, 0);

            this.addGroundSegment(8, 43, 3);
            this.addPiece(14, 44, 0);
            this.collectibleGrid[44][3] = 1;
            this.collectibleGrid[44][5] = 1;
            this.collectibleGrid[44][4] = 1;
            this.addFloater(46, 0);
            this.addFloater(47, 10);

            this.addGroundSegment(8, 48, 14);
            this.collectibleGrid[48][2] = 1;
            this.collectibleGrid[48][3] = 1;
            this.tileGrid[48][4] = 2;
            this.collectibleGrid[49][2] = 1;
            this.collectibleGrid[49][3] = 1;
            this.collectibleGrid[49][4] = 1;

            this.addPillar(50, 0);
            this.addPillar(52, -10);
            this.addPillar(54, -20);
            this.addPillar(56, -30);
            this.addPillar(58, -40);
            this.addPillar(60, -50);
            this.addGroundSegment(8, 62, 22);
            this.addScenery(15, 62);
            this.addScenery(15, 65);
            this.addScenery(15, 69);
            this.addScenery(15, 72);
            this.addScenery(15, 76);

            this.addPiece(1, 65, 0);
            this.tileGrid[68][0] = -1;
            this.tileGrid[69][0] = -1;
            this.addPiece(2, 73, 0);
            this.addPiece(2, 75, 0);
            this.tileGrid[75][0] = -1;
            this.tileGrid[76][0] = -1;
            this.tileGrid[79][0] = -1;
            this.tileGrid[80][0] = -1;
            this.collectibleGrid[82][0] = 1;
            this.collectibleGrid[82][1] = 1;
            this.collectibleGrid[82][2] = 1;
            this.collectibleGrid[82][3] = 1;
            this.collectibleGrid[82][4] = 1;
            this.collectibleGrid[82][5] = 1;
            this.collectibleGrid[83][0] = 1;
            this.collectibleGrid[83][1] = 1;
            this.collectibleGrid[83][2] = 1;
            this.collectibleGrid[83][3] = 1;
            this.collectibleGrid[83][4] = 1;
            this.collectibleGrid[83][5] = 1;

            this.addBarrier(83, 0.0F, 12);
            this.addFloater(85, 20);

            this.addPlatform(8, 87, 3, 2);
            this.collectibleGrid[88][4] = 1;
            this.collectibleGrid[88][5] = 1;
            this.collectibleGrid[88][6] = 1;
            this.collectibleGrid[91][4] = 1;
            this.collectibleGrid[92][4] = 1;
            this.collectibleGrid[93][4] = 1;
            this.collectibleGrid[91][5] = 1;
            this.collectibleGrid[92][5] = 1;
            this.collectibleGrid[93][5] = 1;
            this.addPiece(1, 89, 1);
            this.addFloater(91, 20);
            this.addFloater(92, 20);
            this.addFloater(93, 20);
            this.addPlatform(8, 94, 3, 0);
            this.platformY[this.platformCount - 1] += 10;
            this.collectibleGrid[96][3] = 1;
            this.collectibleGrid[96][5] = 1;
            this.collectibleGrid[96][4] = 1;
            this.addPiece(14, 95, 1);
            this.addPillar(98, 0);
            this.addPlatform(7, 100, 3, 0);
            this.platformY[this.platformCount - 1] += 10;
            this.collectibleGrid[101][2] = 1;
            this.collectibleGrid[101][3] = 1;

        } else if (this.currentStage == 9) {
            this.introEnd += 50;

            this.backgroundType = 4;
            this.isBossStage = true;
            this.stageColumns = 13;

            this.addGroundSegment(8, 0, 13);

        } else if (this.currentStage == 10) {
            this.backgroundType = 0;
            this.isOverlay = true;
            this.stageColumns = 85;
            this.goalX = 3078;
            this.goalY = 105;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);

            this.tileGrid[5][3] = 1;
            this.tileGrid[6][3] = 1;

            this.collectibleGrid[9][0] = 1;
            this.collectibleGrid[9][1] = 1;
            this.collectibleGrid[9][2] = 1;
            this.addScenery(0, 11);
            this.addPiece(1, 7, 0);
            this.addPiece(14, 12, 0);

            this.addPlatform(0, 16, 4, 2);
            this.collectibleGrid[17][4] = 2;
            this.collectibleGrid[18][4] = 1;
            this.collectibleGrid[19][4] = 1;

            this.addGroundSegment(5, 21, 3);
            this.collectibleGrid[22][5] = 1;
            this.collectibleGrid[22][4] = 1;
            this.collectibleGrid[22][3] = 1;
            this.addGroundSegment(5, 26, 3);
            this.collectibleGrid[27][5] = 1;
            this.collectibleGrid[27][4] = 1;
            this.collectibleGrid[27][3] = 1;

            this.addPiece(1, 27, 0);

            this.addGroundSegment(0, 32, 8);
            this.addPiece(14, 33, 0);

            this.addPiece(1, 39, 0);

            this.collectibleGrid[32][4] = 1;
            this.collectibleGrid[32][3] = 1;
            this.collectibleGrid[32][2] = 1;

            this.collectibleGrid[35][3] = 1;
            this.tileGrid[36][3] = 12;
            this.collectibleGrid[37][3] = 1;

            this.collectibleGrid[41][1] = 1;
            this.collectibleGrid[41][6] = 1;
            this.collectibleGrid[42][1] = 1;
            this.collectibleGrid[42][5] = 1;
            this.collectibleGrid[42][6] = 1;
            this.collectibleGrid[43][1] = 1;
            this.collectibleGrid[44][1] = 1;
            this.collectibleGrid[45][1] = 1;
            this.collectibleGrid[46][4] = 1;
            this.collectibleGrid[46][5] = 1;
            this.collectibleGrid[46][6] = 1;
            this.collectibleGrid[47][3] = 1;
            this.collectibleGrid[47][4] = 1;
            this.collectibleGrid[47][5] = 1;
            this.collectibleGrid[48][3] = 1;
            this.collectibleGrid[48][4] = 1;
            this.collectibleGrid[48][5] = 1;

            this.addGroundSegment(0, 40, 13);

            this.addPlatform(7, 41, 5, 3);

            this.addEnemyWithParam(13, 43, 0, "speed", 4);

            this.addPiece(1, 49, 0);
            this.addEnemyWithParam(13, 44, 1, "speed", 4);

            this.addPlatform(2, 51, 2, 2);

            this.addPiece(7, 1, 1);
            this.addPlatform(7, 55, 3, 2);
            this.collectibleGrid[55][5] = 1;
            this.tileGrid[56][5] = 12;
            this.tileGrid[55][5] = 2;
            this.collectibleGrid[57][5] = 1;
            this.addGroundSegment(8, 59, 10);
            this.addPlatform(2, 59, 2, 3);
            this.addPlatform(2, 61, 2, 2);
            this.addPlatform(2, 63, 2, 3);
            this.addPlatform(2, 65, 2, 2);
            this.addPlatform(2, 67, 2, 3);
            this.collectibleGrid[59][6] = 1;
            this.collectibleGrid[60][6] = 1;
            this.collectibleGrid[63][6] = 1;
            this.collectibleGrid[64][6] = 1;
            this.collectibleGrid[68][6] = 1;
            this.addPiece(7, 2, 1);
            this.addPiece(7, 4, 1);
            this.addPiece(7, 6, 1);
            this.tileGrid[67][6] = 12;
            this.collectibleGrid[73][4] = 1;
            this.collectibleGrid[73][5] = 1;

            this.addGroundSegment(5, 74, 3);
            this.collectibleGrid[75][1] = 1;
            this.collectibleGrid[75][2] = 1;
            this.collectibleGrid[75][3] = 1;
            this.collectibleGrid[75][4] = 1;

            this.addGroundSegment(5, 80, 3);
            this.collectibleGrid[80][1] = 1;
            this.collectibleGrid[80][2] = 1;
            this.collectibleGrid[82][1] = 1;
            this.collectibleGrid[82][2] = 1;

        } else if (this.currentStage == 11) {

            this.backgroundType = 2;
            this.stageColumns = 108;
            this.goalX = 4300 - 310;
            this.goalY = 210;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);
            this.addGroundSegment(0, 19, 13);

            this.addScenery(17, 0);
            this.addScenery(20, 8);
            this.addPlatform(2, 11, 2, 2);
            this.addPlatform(2, 13, 2, 2);
            this.addPlatform(2, 15, 2, 2);
            this.addPlatform(2, 17, 2, 2);
            this.addPlatform(10, 23, 2, 2);
            this.collectibleGrid[5][4] = 2;
            this.collectibleGrid[5][3] = 1;
            this.collectibleGrid[5][2] = 1;

            this.collectibleGrid[11][5] = 1;
            this.collectibleGrid[12][5] = 1;
            this.collectibleGrid[13][5] = 1;
            this.collectibleGrid[14][5] = 1;
            this.collectibleGrid[15][5] = 1;
            this.collectibleGrid[16][5] = 1;
            this.collectibleGrid[17][5] = 1;
            this.collectibleGrid[18][5] = 1;

            this.addPiece(7, 1, 1);
            this.addPiece(7, 2, 1);
            this.addPiece(7, 3, 1);
            this.addPiece(7, 4, 1);
            this.addPiece(8, 5, 80);

            this.collectibleGrid[12][5] = 1;
            this.collectibleGrid[13][5] = 1;

            this.addPiece(13, 26, 0);
            this.addPiece(13, 30, 0);
            this.collectibleGrid[26][3] = 1;
            this.collectibleGrid[26][4] = 1;
            this.collectibleGrid[26][5] = 1;
            this.collectibleGrid[27][3] = 1;
            this.collectibleGrid[27][4] = 1;
            this.collectibleGrid[27][5] = 1;
            this.addScenery(18, 27);
            this.addGroundSegment(0, 32, 13);
            this.addPlatform(2, 32, 2, 1);
            this.addPiece(8, 6, 1);
            this.collectibleGrid[35][4] = 1;
            this.collectibleGrid[35][5] = 1;
            this.collectibleGrid[38][4] = 1;
            this.collectibleGrid[38][5] = 1;
            this.collectibleGrid[41][4] = 1;
            this.collectibleGrid[41][5] = 1;
            this.addPiece(5, 35, 0);
            this.addPiece(5, 37, 0);
            this.addPiece(5, 39, 0);
            this.addPiece(5, 40, 0);
            this.addPiece(5, 45, 0);

            this.tileGrid[35][1] = 10;
            this.tileGrid[38][1] = 10;
            this.tileGrid[41][1] = 10;

            this.addPlatform(2, 47, 2, 1);
            this.addGroundSegment(0, 45, 13);
            this.addEnemyWithParam(13, 50, 0, "speed", 7);
            this.addEnemyWithParam(13, 54, 0, "speed", 7);

            this.addScenery(22, 52);
            this.collectibleGrid[54][5] = 2;
            this.addPlatform(2, 61, 2, 2);
            this.addPlatform(2, 63, 2, 3);
            this.addPlatform(2, 65, 2, 4);
            this.addPlatform(2, 67, 2, 4);
            this.collectibleGrid[59][3] = 1;
            this.collectibleGrid[59][4] = 1;
            this.collectibleGrid[60][3] = 1;
            this.collectibleGrid[60][4] = 1;
            this.collectibleGrid[61][4] = 1;
            this.collectibleGrid[61][5] = 1;
            this.collectibleGrid[62][4] = 1;
            this.collectibleGrid[62][5] = 1;
            this.collectibleGrid[63][5] = 1;
            this.collectibleGrid[63][6] = 1;
            this.collectibleGrid[64][5] = 1;
            this.collectibleGrid[64][6] = 1;
            this.collectibleGrid[69][5] = 1;
            this.collectibleGrid[70][6] = 1;
            this.collectibleGrid[71][6] = 1;
            this.collectibleGrid[72][5] = 1;
            this.addPiece(8, 8, 100);
            this.addPiece(8, 9, 80);
            this.addPiece(8, 10, 60);
            this.addPiece(8, 11, 70);
            this.addPlatform(2, 73, 2, 4);
            this.addPlatform(2, 75, 2, 3);
            this.addPlatform(2, 77, 2, 2);
            this.addPlatform(2, 79, 2, 2);
            this.addPlatform(2, 81, 2, 2);
            this.addPlatform(13, 81, 4, 4);
            this.addPlatform(2, 83, 2, 2);
            this.addPlatform(2, 85, 2, 2);
            this.addPlatform(2, 87, 2, 2);
            this.addPlatform(2, 89, 2, 2);
            this.addPlatform(2, 91, 2, 2);
            this.addPiece(7, 12, 0);
            this.addPiece(7, 13, 10);
            this.addPiece(7, 14, 20);
            this.addPiece(7, 15, 30);
            this.addPiece(7, 16, 40);
            this.addPiece(7, 17, 40);
            this.addPiece(7, 18, 50);
            this.addPiece(7, 19, 60);
            this.addPiece(7, 20, 60);
            this.addPiece(8, 21, 60);
            this.addGroundSegment(0, 95, 13);
            this.addPiece(5, 96, 0);
            this.addPiece(5, 98, 0);
            this.addPiece(5, 100, 0);
            this.collectibleGrid[95][4] = 1;
            this.collectibleGrid[95][3] = 1;
            this.collectibleGrid[97][4] = 1;
            this.collectibleGrid[97][3] = 1;
            this.collectibleGrid[99][4] = 1;
            this.collectibleGrid[99][3] = 1;
            this.collectibleGrid[101][4] = 1;
            this.collectibleGrid[101][3] = 1;
            this.collectibleGrid[103][4] = 1;
            this.collectibleGrid[103][3] = 1;
            this.collectibleGrid[105][4] = 1;
            this.collectibleGrid[105][3] = 1;
            this.collectibleGrid[83][5] = 3;

        } else if (this.currentStage == 12) {
            this.backgroundType = 1;
            this.stageColumns = 13;
            this.goalX = 228;
            this.goalY = -2676;

            this.addGroundSegment(3, -6, 12);
            this.addGroundSegment(3, 6, 13);
            this.enemyCount = 0;
            this.platformCount = 0;

            this.addPlatform(5, 10, 3, 3);
            this.tileGrid[4][5] = 10;
            this.tileGrid[4][6] = 10;
            this.tileGrid[4][7] = 10;
            this.collectibleGrid[3][6] = 2;
            this.collectibleGrid[7][11] = 1;
            this.collectibleGrid[8][10] = 1;
            this.collectibleGrid[8][11] = 1;
            this.collectibleGrid[6][6] = 1;
            this.collectibleGrid[7][6] = 1;
            this.collectibleGrid[8][6] = 1;

            this.addPlatform(7, 0, 3, 6);
            this.isVerticalStage = true;
            this.addPiece(1, 5, 5);

            this.addPlatform(8, 4, 3, 10);

            this.collectibleGrid[9][1] = 1;
            this.collectibleGrid[10][1] = 1;
            this.collectibleGrid[11][1] = 1;

            this.collectibleGrid[12][4] = 1;
            this.collectibleGrid[13][4] = 1;
            this.collectibleGrid[13][5] = 1;
            this.collectibleGrid[14][5] = 1;

            this.collectibleGrid[12][6] = 1;
            this.collectibleGrid[13][6] = 1;
            this.tileGrid[9][10] = 10;
            this.tileGrid[9][11] = 10;
            this.tileGrid[9][12] = 10;

            this.tileGrid[12][11] = 10;

            this.tileGrid[13][10] = 10;

            this.tileGrid[14][9] = 10;

            this.tileGrid[15][8] = 10;

            this.addPlatform(8, 0, 4, 15);

            this.addPlatform(8, 0, 3, 18);
            this.addPlatform(8, 0, 2, 21);
            this.collectibleGrid[16][0] = 1;
            this.collectibleGrid[16][1] = 1;
            this.collectibleGrid[16][2] = 1;

            this.collectibleGrid[19][0] = 1;
            this.collectibleGrid[19][1] = 1;

            this.collectibleGrid[22][0] = 1;

            this.collectibleGrid[23][1] = 1;
            this.addMovingPlatform(11, 4, 22, "always", 3, 3, 0);
            this.addMovingPlatform(11, 9, 25, "always", 6, 8, 38);
            this.collectibleGrid[24][4] = 1;
            this.collectibleGrid[24][5] = 1;
            this.collectibleGrid[24][6] = 1;
            this.collectibleGrid[21][9] = 1;
            this.collectibleGrid[21][11] = 1;
            this.tileGrid[27][0] = 10;
            this.tileGrid[28][0] = 10;
            this.tileGrid[27][1] = 10;
            this.tileGrid[27][2] = 10;
            this.tileGrid[27][3] = 10;
            this.tileGrid[27][4] = 10;
            this.tileGrid[27][5] = 10;
            this.tileGrid[27][6] = 10;
            this.tileGrid[27][7] = 10;
            this.tileGrid[27][8] = 10;
            this.tileGrid[27][9] = 10;
            this.tileGrid[27][10] = 10;
            this.addPiece(2, 4, 28);
            this.addPiece(5, 7, 28);
            this.addPiece(2, 10, 28);
            this.tileGrid[35][7] = 10;
            this.tileGrid[35][9] = 10;
            this.collectibleGrid[36][7] = 1;
            this.collectibleGrid[36][9] = 1;
            this.collectibleGrid[37][8] = 1;
            this.collectibleGrid[38][7] = 1;
            this.collectibleGrid[38][9] = 1;
            this.tileGrid[44][4] = 11;
            this.tileGrid[45][4] = 11;
            this.tileGrid[46][4] = 11;
            this.tileGrid[47][4] = 11;
            this.tileGrid[48][4] = 11;
            this.tileGrid[49][4] = 10;
            this.tileGrid[50][4] = -1;
            this.addMovingPlatform(4, 5, 30, "modori", 5, 13, 0);
            this.addMovingPlatform(4, 2, 41, "modori", 5, 10, 0);
            this.tileGrid[49][7] = 10;
            this.tileGrid[49][9] = 10;
            this.tileGrid[50][9] = -1;
            this.addMovingPlatform(4, 11, 50, "modori", 6, 10, 0);
            this.tileGrid[56][6] = 10;
            this.tileGrid[56][7] = 10;
            this.tileGrid[56][8] = 10;
            this.tileGrid[56][9] = 10;
            this.collectibleGrid[58][8] = 1;
            this.collectibleGrid[58][7] = 1;
            this.collectibleGrid[59][7] = 4;
            this.addMovingPlatform(4, 2, 58, "modori", 6, 5, 0);
            this.addMovingPlatform(4, 4, 58, "modori", 6, 5, 0);
            this.addPlatform(11, 5, 3, 65);
            this.addPlatform(11, 1, 3, 67);
            this.addPlatform(11, 5, 3, 69);
            this.addPlatform(11, 1, 3, 72);
            this.addPlatform(11, 5, 3, 74);
            this.collectibleGrid[60][2] = 1;
            this.collectibleGrid[60][4] = 1;
            this.collectibleGrid[66][6] = 1;
            this.collectibleGrid[71][6] = 1;
            this.collectibleGrid[69][2] = 1;
            this.collectibleGrid[74][2] = 1;
            this.collectibleGrid[76][10] = 1;
            this.tileGrid[64][9] = 10;
            this.tileGrid[64][10] = 10;
            this.tileGrid[64][11] = 10;
            this.tileGrid[64][12] = 10;

            this.tileGrid[65][9] = -1;
            this.tileGrid[65][10] = -1;
            this.tileGrid[65][11] = -1;
            this.tileGrid[65][12] = -1;

            this.collectibleGrid[67][9] = 1;
            this.collectibleGrid[67][10] = 1;
            this.collectibleGrid[67][11] = 1;
            this.collectibleGrid[68][9] = 1;
            this.collectibleGrid[68][10] = 1;
            this.collectibleGrid[68][11] = 1;
            this.collectibleGrid[69][9] = 1;
            this.collectibleGrid[69][10] = 1;
            this.collectibleGrid[69][11] = 1;

            this.tileGrid[71][9] = -2;
            this.tileGrid[71][10] = -2;
            this.tileGrid[71][11] = -2;
            this.tileGrid[71][12] = -2;

            this.tileGrid[72][9] = 10;
            this.tileGrid[72][10] = 10;
            this.tileGrid[72][11] = 10;
            this.tileGrid[72][12] = 10;

            for (int i = 0; i < 13; i++) {
                this.tileGrid[81][i] = 10;
            }

        } else if (this.currentStage == 13) {
            this.stageColumns = 113;
            this.goalX = 4218;
            this.goalY = 30;
            this.backgroundType = 3;

            this.addGroundSegment(8, 0, 18);
            this.isBarrierMoving = true;

            this.addBarrier(17, 0.0F, 16);
            this.barrierBaseY = 230;
            this.addScenery(15, 1);
            this.collectibleGrid[10][4] = 2;

            this.collectibleGrid[4][3] = 1;
            this.collectibleGrid[4][4] = 1;
            this.collectibleGrid[5][3] = 1;
            this.collectibleGrid[5][4] = 1;
            this.collectibleGrid[5][5] = 1;
            this.collectibleGrid[6][3] = 1;
            this.collectibleGrid[6][4] = 1;

            this.addPiece(14, 7, 0);
            this.addPiece(13, 12, 0);

            this.addPlatform(11, 11, 3, 3);
            this.collectibleGrid[12][1] = 1;
            this.collectibleGrid[12][2] = 1;
            this.collectibleGrid[12][3] = 1;
            this.collectibleGrid[12][4] = 1;

            this.addPlatform(2, 16, 2, 5);
            this.collectibleGrid[17][6] = 1;
            this.collectibleGrid[18][6] = 1;
            this.collectibleGrid[18][5] = 1;
            this.addMovingPlatform(12, 20, 3, "always", 1, 1, 0);
            this.collectibleGrid[25][6] = 1;
            this.collectibleGrid[24][6] = 1;
            this.collectibleGrid[24][5] = 1;

            this.addPlatform(2, 25, 2, 5);
            this.addFloater(28, 0);
            this.addFloater(30, 0);
            this.addGroundSegment(8, 32, 14);
            this.addPlatform(2, 32, 2, 4);

            this.collectibleGrid[32][5] = 1;
            this.collectibleGrid[33][5] = 1;
            this.collectibleGrid[34][5] = 1;
            this.collectibleGrid[35][5] = 1;
            this.collectibleGrid[36][5] = 1;
            this.addPlatform(0, 34, 3, 3);
            this.addPiece(13, 35, 1);
            this.addPiece(13, 39, 0);
            this.applyParam("speed", 11);
            this.addPlatform(2, 44, 2, 4);
            this.collectibleGrid[39][3] = 1;
            this.collectibleGrid[40][3] = 1;
            this.collectibleGrid[41][3] = 1;
            this.collectibleGrid[42][3] = 1;
            this.collectibleGrid[40][4] = 1;
            this.collectibleGrid[41][4] = 1;

            this.addBarrier(45, 0.0F, 90);
            this.addPlatform(0, 47, 4, 2);

            this.collectibleGrid[47][4] = 1;
            this.collectibleGrid[48][4] = 1;
            this.collectibleGrid[49][4] = 1;
            this.collectibleGrid[50][4] = 1;

            this.addPlatform(7, 52, 4, 5);
            this.collectibleGrid[53][6] = 1;
            this.collectibleGrid[54][6] = 1;
            this.addPiece(1, 54, 1);
            this.addFloater(57, 0);
            this.addPlatform(4, 59, 1, 2);
            this.collectibleGrid[59][4] = 1;
            this.collectibleGrid[59][5] = 1;
            this.collectibleGrid[59][6] = 1;
            this.addPlatform(7, 63, 3, 5);
            this.collectibleGrid[63][6] = 1;
            this.collectibleGrid[64][5] = 1;
            this.collectibleGrid[64][6] = 1;
            this.collectibleGrid[65][6] = 1;

            this.addMovingPlatform(12, 68, 4, "ride", -10, -10, 0);
            this.collectibleGrid[69][5] = 1;
            this.collectibleGrid[69][6] = 1;

            this.addMovingPlatform(12, 72, 4, "ride", -10, -10, 0);
            this.collectibleGrid[73][5] = 1;
            this.collectibleGrid[73][6] = 1;

            this.addMovingPlatform(12, 76, 4, "ride", -10, -10, 0);
            this.collectibleGrid[77][5] = 1;
            this.collectibleGrid[77][6] = 1;

            this.addPlatform(7, 80, 3, 5);
            this.collectibleGrid[81][6] = 2;

            this.tileGrid[85][2] = 10;
            this.tileGrid[86][1] = 10;
            this.tileGrid[87][1] = 10;
            this.tileGrid[88][1] = 10;
            this.tileGrid[89][1] = 10;
            this.tileGrid[90][1] = 10;
            this.tileGrid[91][1] = 10;
            this.tileGrid[92][1] = 10;
            this.tileGrid[93][1] = 10;
            this.tileGrid[94][1] = 10;
            this.tileGrid[95][1] = 10;
            this.addPiece(13, 88, 2);

            this.addPiece(5, 92, 2);
            this.applyParam("speed", 2);
            this.collectibleGrid[86][4] = 1;
            this.collectibleGrid[87][4] = 1;
            this.collectibleGrid[88][4] = 1;
            this.tileGrid[89][4] = 1;
            this.tileGrid[90][4] = 1;
            this.tileGrid[91][5] = 11;
            this.tileGrid[91][6] = 11;
            this.tileGrid[91][7] = 11;
            this.tileGrid[91][8] = 11;
            this.tileGrid[91][9] = 11;
            this.tileGrid[94][5] = 11;
            this.tileGrid[96][5] = 11;
            this.tileGrid[96][6] = 11;
            this.tileGrid[96][7] = 11;
            this.tileGrid[96][8] = 11;
            this.tileGrid[96][9] = 11;
            this.tileGrid[96][10] = 11;
            this.tileGrid[101][4] = 11;
            this.tileGrid[96][1] = 10;
            this.tileGrid[97][1] = 10;
            this.tileGrid[98][1] = 10;
            this.tileGrid[99][1] = 10;
            this.tileGrid[100][1] = 10;
            this.tileGrid[101][1] = 10;
            this.tileGrid[102][1] = 10;
            this.tileGrid[103][1] = 10;
            this.tileGrid[104][1] = 10;
            this.tileGrid[105][1] = 10;
            this.tileGrid[106][1] = 10;
            this.tileGrid[107][1] = 10;
            this.tileGrid[108][1] = 10;
            this.tileGrid[109][1] = 10;
            this.tileGrid[110][1] = 10;
            this.tileGrid[111][1] = 10;
            this.tileGrid[112][1] = 10;
            this.tileGrid[113][1] = 10;
            this.addPiece(5, 99, 2);
            this.applyParam("speed", 2);
            this.addPiece(13, 105, 2);
            this.applyParam("speed", 2);

        } else if (this.currentStage == 14) {
            this.backgroundType = 4;
            this.isBossStage = true;
            this.stageColumns = 12;
            this.bossHitsLeft = 2;
            this.addGroundSegment(8, -2, 5);
            this.addGroundSegment(8, 4, 5);
            this.addGroundSegment(8, 10, 5);
            this.addPiece(11, 10, 0);

            this.addBarrier(3, 0.0F, 10);
            this.barrierY[0] -= 12;
            this.floaterColumn[0] = 3;
            this.floaterPhase[0] = 0;
            this.floaterTime[0] = 0;
            this.floaterY[0] = 300;
            this.floaterCount += 1;
            this.floaterColumn[1] = 9;
            this.floaterPhase[1] = 0;
            this.floaterTime[1] = 0;
            this.floaterY[1] = 300;
            this.floaterCount += 1;

            this.enemies[0].crossesSegments = true;

            // Borders on the first and last rows
            for (int i = 0; i < 8; i++) {
                this.tileGrid[0][i] = 10;
                this.tileGrid[12][i] = 10;
            }

            this.clearOnBossDefeat = true;

        } else if (this.currentStage == 15) {
            this.backgroundType = 0;
            this.stageColumns = 142;
            this.scrollY = 0;

            this.goalX = 5264 + 132;
            this.goalY = 98;
            this.isAutoWalk = true;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 8);
            this.addPiece(1, 9, 0);

            this.addGroundSegment(0, 14, 13);
            this.collectibleGrid[17][3] = 2;
            this.addPlatform(0, 21, 5, 1);
            this.addPiece(1, 22, 1);

            this.addGroundSegment(0, 27, 6);
            this.addPiece(5, 28, 0);
            this.addGroundSegment(0, 33, 6);
            this.addPiece(5, 34, 0);

            this.addGroundSegment(0, 39, 13);
            this.addPiece(5, 49, 0);
            this.applyParam("nostop", 0);

            this.addGroundSegment(5, 57, 3);
            this.addGroundSegment(5, 63, 3);

            this.tileGrid[70][1] = 10;
            this.tileGrid[71][1] = 10;
            this.tileGrid[72][1] = 10;
            this.tileGrid[73][1] = 10;
            this.tileGrid[74][1] = 10;
            this.tileGrid[75][1] = 10;
            this.tileGrid[76][1] = 10;
            this.tileGrid[77][1] = 10;
            this.tileGrid[78][1] = 10;
            this.tileGrid[79][1] = 10;
            this.tileGrid[73][2] = -1;
            this.tileGrid[78][2] = -1;

            this.tileGrid[80][1] = 10;
            this.tileGrid[81][1] = 10;
            this.tileGrid[82][1] = 10;
            this.tileGrid[83][1] = 10;
            this.tileGrid[84][1] = 10;
            this.tileGrid[85][1] = 10;
            this.tileGrid[86][1] = 10;
            this.tileGrid[87][1] = 10;
            this.tileGrid[88][1] = 10;
            this.tileGrid[89][1] = 10;

            this.tileGrid[83][2] = -1;
            this.tileGrid[84][2] = -1;

            this.tileGrid[90][1] = 10;
            this.tileGrid[91][1] = 10;
            this.tileGrid[92][1] = 10;
            this.tileGrid[93][1] = 10;
            this.tileGrid[94][1] = 10;
            this.tileGrid[95][1] = 10;
            this.tileGrid[96][1] = 10;
            this.tileGrid[97][1] = 10;
            this.tileGrid[98][1] = 10;
            this.tileGrid[99][1] = 10;

            this.tileGrid[90][2] = -1;
            this.tileGrid[91][2] = -1;
            this.tileGrid[92][2] = -1;

            this.tileGrid[100][1] = 10;
            this.tileGrid[101][1] = 10;
            this.tileGrid[102][1] = 10;
            this.tileGrid[103][1] = 10;
            this.tileGrid[104][1] = 10;
            this.tileGrid[105][1] = 10;
            this.tileGrid[106][1] = 10;
            this.tileGrid[107][1] = 10;
            this.tileGrid[108][1] = 10;
            this.tileGrid[109][1] = 10;

            this.tileGrid[99][2] = -1;
            this.tileGrid[100][2] = -1;
            this.tileGrid[101][2] = -1;
            this.tileGrid[102][2] = -1;

            this.tileGrid[109][2] = -1;
            this.tileGrid[110][2] = -1;
            this.tileGrid[110][1] = 10;
            this.tileGrid[111][1] = 10;
            this.tileGrid[112][1] = 10;
            this.tileGrid[113][1] = 10;
            this.tileGrid[114][1] = 10;
            this.tileGrid[115][1] = 10;
            this.tileGrid[116][1] = 10;
            this.tileGrid[117][1] = 10;
            this.tileGrid[118][1] = 10;
            this.tileGrid[119][1] = 10;

            this.tileGrid[115][2] = -1;
            this.tileGrid[116][2] = -1;

            this.addFlyer(75, 81, 2);

            this.addMovingPlatform(12, 122, 4, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 126, 4, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 131, 4, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 135, 4, "ride", -8, -8, 0);
            this.tileGrid[140][2] = 11;
            this.tileGrid[141][2] = 11;

        } else if (this.currentStage == 16) {

            this.backgroundType = 2;
            this.stageColumns = 134;
            this.goalX = 5016;
            this.goalY = 212;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 12);

            this.addScenery(2, 0);
            this.addScenery(2, 2);

            this.addScenery(17, 0);

            this.addScenery(17, 3);
            this.addScenery(17, 7);
            this.collectibleGrid[2][4] = 1;
            this.collectibleGrid[2][3] = 1;
            this.collectibleGrid[2][2] = 1;
            this.collectibleGrid[6][4] = 1;
            this.collectibleGrid[6][3] = 1;
            this.collectibleGrid[6][2] = 1;

            this.collectibleGrid[10][4] = 1;
            this.collectibleGrid[11][4] = 2;
            this.collectibleGrid[12][4] = 1;

            this.addEnemyWithParam(13, 7, 0, "speed", 6);
            this.addEnemyWithParam(13, 10, 0, "speed", 6);
            this.addEnemyWithParam(13, 15, 0, "speed", 6);

            this.addScenery(17, 13);
            this.collectibleGrid[16][4] = 1;
            this.collectibleGrid[16][3] = 1;
            this.collectibleGrid[16][2] = 1;
            this.collectibleGrid[17][4] = 1;
            this.collectibleGrid[17][3] = 1;
            this.collectibleGrid[17][2] = 1;

            this.addPlatform(7, 20, 3, 2);

            this.addPiece(2, 21, 1);
            this.collectibleGrid[21][4] = 1;
            this.collectibleGrid[21][3] = 1;
            this.collectibleGrid[21][5] = 1;
            this.addPlatform(9, 25, 4, 3);

            for (int i = 26; i < 28; i++) {
                this.collectibleGrid[i][4] = 1;

                this.collectibleGrid[i][5] = 1;
            }

            this.addPlatform(7, 32, 3, 3);
            this.addPiece(1, 33, 1);
            this.collectibleGrid[33][5] = 1;
            this.collectibleGrid[33][6] = 1;
            this.addPlatform(9, 36, 3, 2);

            this.collectibleGrid[38][5] = 1;
            this.collectibleGrid[38][6] = 1;
            this.addPlatform(9, 41, 3, 2);

            this.platformMotion[this.platformCount - 1].setValue(-60);
            this.collectibleGrid[42][5] = 1;
            this.collectibleGrid[42][6] = 1;

            this.addPlatform(9, 46, 3, 2);
            this.platformMotion[this.platformCount - 1].setValue(-30);
            this.collectibleGrid[47][5] = 1;
            this.collectibleGrid[47][6] = 1;

            this.addGroundSegment(0, 51, 13);

            this.addScenery(19, 52);
            this.addScenery(22, 56);
            this.addScenery(20, 59);

            for (int i = 51; i <= 61; i += 2) {
            }
            this.addFlyer(51, 60, 2);
            this.addFlyer(56, 66, 1);
            this.addFlyer(56, 66, 3);
            this.addFlyer(60, 69, 0);
            this.addFlyer(60, 70, 2);

            this.addGroundSegment(6, 64, 13);

            for (int i = 69; i < 72; i++) {
                this.collectibleGrid[i][4] = 1;
                this.collectibleGrid[i][5] = 1;
                this.collectibleGrid[i][6] = 1;
            }
            this.collectibleGrid[69][6] = 0;
            this.collectibleGrid[71][6] = 0;
            this.addFlyer(63, 75, 1);
            this.addFlyer(63, 75, 4);
            this.addFlyer(68, 80, 1);
            this.addFlyer(68, 80, 2);
            this.addFlyer(68, 80, 3);

            this.addGroundSegment(0, 78, 4);

            this.addPlatform(2, 78, 2, 2);
            this.addPlatform(10, 80, 2, 2);
            this.collectibleGrid[81][5] = 1;

            this.addPiece(8, 1, 1);
            this.addPiece(8, 2, 1);
            this.addPlatform(9, 86, 4, 3);
            this.tileGrid[87][6] = 2;
            this.tileGrid[88][6] = 1;
            this.addPlatform(9, 92, 5, 1);
            this.collectibleGrid[92][5] = 1;
            this.addPillar(97, 0);

            this.addPlatform(9, 100, 3, 2);
            this.platformMotion[this.platformCount - 1].setValue(-30);
            this.collectibleGrid[101][5] = 1;
            this.addPlatform(9, 105, 3, 4);
            this.platformMotion[this.platformCount - 1].setValue(-30);
            this.collectibleGrid[106][5] = 1;
            this.addPlatform(9, 111, 3, 2);
            this.platformMotion[this.platformCount - 1].setValue(-30);
            this.collectibleGrid[112][5] = 1;
            this.addPlatform(7, 116, 4, 4);
            this.addPiece(1, 117, 1);
            this.tileGrid[117][6] = 1;
            this.collectibleGrid[116][6] = 1;
            this.collectibleGrid[118][6] = 1;
            this.collectibleGrid[119][6] = 1;

            this.addGroundSegment(0, 123, 13);
            this.addEnemyWithParam(13, 124, 0, "speed", 7);
            this.addEnemyWithParam(13, 127, 0, "speed", 7);
            this.addEnemyWithParam(13, 131, 0, "speed", 7);

            this.addScenery(17, 124);

            for (int i = 127; i < 132; i += 2) {
                this.collectibleGrid[i][3] = 1;
                this.collectibleGrid[i][4] = 1;
            }

        } else if (this.currentStage == 17) {
            this.backgroundType = 1;
            this.stageColumns = 125;
            this.goalX = 4636;
            this.goalY = 60;

            this.autoScrollSpeedX = 2;
            this.collectibleGrid[4][4] = 2;
            this.collectibleGrid[3][3] = 1;
            this.collectibleGrid[3][4] = 1;
            this.collectibleGrid[5][3] = 1;
            this.collectibleGrid[5][4] = 1;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);
            this.addScenery(18, 1);
            this.addScenery(18, 8);

            this.collectibleGrid[15][2] = 1;
            this.collectibleGrid[15][3] = 1;
            this.collectibleGrid[15][4] = 1;

            this.collectibleGrid[16][3] = 1;

            this.collectibleGrid[17][2] = 1;
            this.collectibleGrid[17][3] = 1;
            this.collectibleGrid[17][4] = 1;
            this.addFlyer(7, 21, 1);
            this.addFlyer(9, 24, 1);
            this.addFlyer(9, 21, 3);
            this.addFlyer(14, 26, 0);
            this.addFlyer(14, 26, 2);

            this.addPiece(1, 8, 0);
            this.addPiece(2, 13, 0);
            this.addPlatform(12, 21, 3, 3);
            this.collectibleGrid[22][4] = 1;
            this.collectibleGrid[22][5] = 1;
            this.addPlatform(12, 25, 3, 4);
            this.collectibleGrid[26][4] = 1;
            this.collectibleGrid[26][5] = 1;
            this.addPlatform(4, 30, 1, 1);
            this.addPlatform(4, 36, 1, 1);
            this.collectibleGrid[36][4] = 1;
            this.collectibleGrid[36][5] = 1;
            this.collectibleGrid[38][4] = 1;
            this.collectibleGrid[39][5] = 1;
            this.addPlatform(7, 40, 5, 4);
            this.addPiece(2, 43, 1);
            this.addPlatform(9, 48, 5, 3);

            this.collectibleGrid[49][4] = 1;
            this.collectibleGrid[49][5] = 1;
            this.collectibleGrid[49][6] = 1;
            this.collectibleGrid[51][4] = 1;
            this.collectibleGrid[51][5] = 1;
            this.collectibleGrid[51][6] = 1;

            this.tileGrid[56][2] = 10;
            this.tileGrid[57][2] = 10;
            this.tileGrid[58][2] = 10;
            this.tileGrid[59][2] = 10;
            this.tileGrid[60][2] = 10;
            this.tileGrid[61][2] = 10;
            this.tileGrid[62][2] = 10;
            this.tileGrid[63][2] = 10;
            this.tileGrid[64][2] = 10;
            this.tileGrid[65][2] = 10;

            this.tileGrid[60][3] = -1;
            this.tileGrid[61][3] = -1;
            this.tileGrid[62][3] = -1;

            this.collectibleGrid[57][3] = 1;
            this.collectibleGrid[58][3] = 1;
            this.collectibleGrid[59][3] = 1;

            this.collectibleGrid[63][3] = 1;
            this.collectibleGrid[64][3] = 1;

            this.addMovingPlatform(12, 67, 3, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 71, 3, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 75, 3, "ride", -8, -8, 0);
            this.addMovingPlatform(12, 79, 3, "ride", -8, -8, 0);

            this.collectibleGrid[68][3] = 1;
            this.collectibleGrid[68][4] = 1;

            this.collectibleGrid[72][3] = 1;
            this.collectibleGrid[72][4] = 1;

            this.collectibleGrid[76][3] = 1;
            this.collectibleGrid[76][4] = 1;

            this.collectibleGrid[80][3] = 1;
            this.collectibleGrid[80][4] = 1;

            this.addPlatform(7, 83, 4, 2);
            this.collectibleGrid[84][3] = 1;
            this.collectibleGrid[84][4] = 1;
            this.collectibleGrid[84][5] = 1;
            this.collectibleGrid[84][6] = 1;
            this.addPlatform(7, 88, 3, 3);
            this.addPiece(1, 89, 1);
            this.addPlatform(9, 92, 3, 3);
            this.collectibleGrid[93][4] = 1;
            this.collectibleGrid[93][5] = 1;
            this.collectibleGrid[93][6] = 1;
            this.addPlatform(9, 96, 3, 3);
            this.platformMotion[this.platformCount - 1].setValue(-30);
            this.tileGrid[103][1] = 10;
            this.tileGrid[104][1] = 10;
            this.collectibleGrid[103][2] = 1;
            this.collectibleGrid[103][4] = 1;
            this.collectibleGrid[103][6] = 1;
            this.collectibleGrid[104][3] = 1;
            this.collectibleGrid[104][5] = 1;

            this.addMovingPlatform(11, 108, 2, "always", 2, 2, 0);
            this.collectibleGrid[126][5] = 1;
            this.collectibleGrid[128][5] = 1;
            this.addMovingPlatform(11, 112, 5, "always", 2, 2, 38);
            this.tileGrid[120][0] = 10;
            this.tileGrid[121][0] = 10;
            this.tileGrid[122][0] = 10;
            this.tileGrid[123][0] = 10;
            this.tileGrid[124][0] = 10;
            this.tileGrid[125][1] = 10;

        } else if (this.currentStage == 18) {

            this.backgroundType = 3;
            this.scrollY = 0;
            this.attackDelay = 0;
            this.stageColumns = 95;
            this.goalX = 3360 + 60;
            this.goalY = 98;

            this.addGroundSegment(8, -1, 26);

            this.collectibleGrid[0][2] = 1;
            this.collectibleGrid[0][3] = 1;
            this.collectibleGrid[0][4] = 1;
            this.collectibleGrid[3][4] = 4;
            this.collectibleGrid[4][4] = 4;
            this.collectibleGrid[3][5] = 1;
            this.collectibleGrid[4][5] = 1;

            this.tileGrid[8][0] = -1;
            this.tileGrid[9][0] = -1;
            this.tileGrid[10][0] = -1;
            this.tileGrid[11][0] = -1;
            this.tileGrid[12][0] = -1;
            this.tileGrid[13][0] = -1;
            this.collectibleGrid[9][4] = 1;
            this.collectibleGrid[10][3] = 1;
            this.collectibleGrid[11][4] = 1;
            this.collectibleGrid[12][3] = 1;

            this.tileGrid[17][0] = 10;
            this.tileGrid[17][1] = 10;
            this.tileGrid[17][2] = 10;

            this.tileGrid[17][3] = 10;
            this.tileGrid[18][3] = 10;
            this.tileGrid[19][3] = 10;
            this.tileGrid[20][3] = 10;
            this.tileGrid[21][3] = 10;
            this.tileGrid[22][3] = 10;

            this.tileGrid[18][6] = -2;
            this.tileGrid[19][6] = -2;
            this.tileGrid[20][6] = -2;
            this.tileGrid[21][6] = -2;
            this.tileGrid[22][6] = -2;

            this.collectibleGrid[18][1] = 1;

            this.collectibleGrid[19][0] = 1;
            this.collectibleGrid[19][2] = 1;
            this.collectibleGrid[20][1] = 1;
            this.collectibleGrid[21][0] = 1;
            this.collectibleGrid[21][2] = 1;
            this.collectibleGrid[22][1] = 1;

            this.addPiece(1, 23, 0);
            this.addBarrier(24, 0.0F, 7);

            this.addFloater(25, 0);
            this.addFloater(26, 0);
            this.addFloater(27, 0);
            this.addFloater(28, 0);
            this.addFloater(29, 0);
            this.addFloater(25, 30);
            this.addFloater(26, 30);
            this.addFloater(27, 30);
            this.addFloater(28, 30);
            this.addFloater(29, 30);
            this.collectibleGrid[25][5] = 1;
            this.collectibleGrid[26][5] = 1;
            this.collectibleGrid[27][5] = 1;
            this.collectibleGrid[28][5] = 1;
            this.collectibleGrid[29][5] = 1;

            this.addGroundSegment(8, 30, 22);

            this.collectibleGrid[32][3] = 1;
            this.collectibleGrid[33][4] = 1;
            this.collectibleGrid[34][3] = 1;

            this.tileGrid[36][0] = -1;
            this.tileGrid[37][0] = -1;

            this.collectibleGrid[39][5] = 1;
            this.collectibleGrid[40][5] = 1;
            this.collectibleGrid[41][5] = 1;

            this.addPillar(36, 0);
            this.addPillar(43, 0);
            this.tileGrid[45][0] = 11;
            this.tileGrid[45][1] = 11;
            this.tileGrid[45][2] = 11;
            this.tileGrid[46][2] = 11;
            this.tileGrid[47][2] = 11;
            this.collectibleGrid[46][0] = 1;
            this.collectibleGrid[46][1] = 1;
            this.collectibleGrid[47][0] = 1;
            this.collectibleGrid[47][1] = 1;
            this.addPillar(48, 0);
            this.tileGrid[50][0] = 11;
            this.tileGrid[50][1] = 11;
            this.tileGrid[50][2] = 11;
            this.tileGrid[51][2] = 11;
            this.tileGrid[52][2] = 11;
            this.tileGrid[53][2] = 11;
            this.tileGrid[54][2] = 11;

            this.tileGrid[50][6] = -2;
            this.tileGrid[51][6] = -2;
            this.tileGrid[52][6] = -2;
            this.tileGrid[53][6] = -2;
            this.tileGrid[54][6] = -2;

            this.collectibleGrid[50][4] = 1;
            this.collectibleGrid[52][4] = 1;
            this.collectibleGrid[54][4] = 1;
            this.collectibleGrid[56][5] = 1;
            this.collectibleGrid[60][5] = 1;
            this.collectibleGrid[62][5] = 1;
            this.collectibleGrid[64][4] = 1;

            this.tileGrid[55][3] = 11;
            this.tileGrid[56][3] = 11;
            this.tileGrid[57][3] = 11;
            this.tileGrid[58][3] = 11;
            this.tileGrid[59][3] = 11;
            this.tileGrid[60][3] = 11;
            this.tileGrid[61][3] = 11;
            this.tileGrid[62][3] = 11;
            this.tileGrid[63][3] = 11;
            this.tileGrid[55][6] = -2;
            this.tileGrid[56][6] = -2;
            this.tileGrid[57][6] = -2;

            this.addPiece(13, 56, 2);
            this.applyParam("nostop", 0);
            this.tileGrid[58][7] = 10;
            this.tileGrid[59][7] = 10;
            this.tileGrid[60][6] = -2;
            this.tileGrid[61][6] = -2;
            this.tileGrid[62][6] = -2;
            this.tileGrid[63][6] = -2;

            this.tileGrid[64][2] = 11;
            this.addPillar(65, 0);
            this.tileGrid[67][0] = 10;
            this.tileGrid[68][0] = 10;
            this.tileGrid[69][0] = 10;
            this.tileGrid[70][0] = 10;
            this.tileGrid[70][1] = -1;
            this.tileGrid[70][6] = 10;
            this.tileGrid[70][5] = -2;
            this.tileGrid[71][0] = 10;
            this.tileGrid[71][1] = -1;
            this.tileGrid[71][6] = 10;
            this.tileGrid[71][5] = -2;
            this.tileGrid[72][0] = 10;
            this.tileGrid[72][1] = -1;
            this.tileGrid[72][6] = 10;
            this.tileGrid[72][5] = -2;

            for (int i = 73; i < 75; i++) {
                this.tileGrid[i][5] = -2;
                this.tileGrid[i][0] = 10;
                this.tileGrid[i][1] = -1;
                this.tileGrid[i][6] = 10;
                this.tileGrid[i][5] = -2;
            }

            for (int i = 75; i < 95; i++) {
                this.tileGrid[i][5] = -2;
                this.tileGrid[i][0] = -1;
                this.tileGrid[i][6] = 10;
                this.tileGrid[i][5] = -2;
            }

            for (int i = 70; i < 95; i++) {
                if (i % 2 == 0) {
                    this.collectibleGrid[i][3] = 1;
                }
            }

            this.collectibleGrid[90][3] = 0;
            this.collectibleGrid[91][3] = 0;
            this.addGroundSegment(8, 75, 20);

            if (getAspectRatio() == AspectRatio.AspectRatioShort) {
                for (int i = 0; i < this.stageColumns; i++) {
                    if (this.tileGrid[i][6] == -2) {
                        this.tileGrid[i][7] = 10;
                    }
                }
            }

        } else if (this.currentStage == 19) {

            this.backgroundType = 4;
            this.isBossStage = true;
            this.stageColumns = 13;

            this.addGroundSegment(8, 0, 13);
            this.barrierX[0] = 20;
            this.barrierWidth[0] = 460;

        } else if (currentStage == 20) {
            this.backgroundType = 0;
            this.stageColumns = 118;
            this.goalX = 4328 + 80;
            this.goalY = 174;

            this.addGroundSegment(3, -6, 12);
            this.addGroundSegment(3, 6, 13);

            this.collectibleGrid[4][4] = 2;
            this.collectibleGrid[2][3] = 1;
            this.collectibleGrid[3][3] = 1;
            this.collectibleGrid[4][3] = 1;
            this.collectibleGrid[5][3] = 1;
            this.collectibleGrid[2][4] = 1;
            this.collectibleGrid[3][4] = 1;
            this.collectibleGrid[5][4] = 1;

            this.addPiece(10, 10, 0);
            this.addScenery(7, 0);

            this.addScenery(9, 10);
            this.addScenery(9, 15);
            this.addGroundSegment(0, 19, 13);

            this.addScenery(6, 20);

            this.addScenery(7, 26);

            this.collectibleGrid[25][1] = 1;
            this.collectibleGrid[25][2] = 1;
            this.collectibleGrid[25][3] = 1;
            this.collectibleGrid[25][0] = 1;

            this.addPiece(1, 22, 0);

            this.addPiece(5, 27, 0);
            this.addPiece(2, 28, 0);
            this.addGroundSegment(0, 33, 13);

            this.addPiece(14, 34, 0);
            this.addPiece(10, 39, 0);
            this.addPiece(1, 45, 0);
            this.collectibleGrid[35][4] = 1;
            this.collectibleGrid[36][4] = 3;
            this.collectibleGrid[37][4] = 1;
            this.collectibleGrid[40][2] = 1;
            this.collectibleGrid[40][3] = 1;
            this.collectibleGrid[40][4] = 1;

            this.addScenery(6, 35);

            this.addScenery(7, 40);
            this.addGroundSegment(0, 46, 13);

            this.addPiece(5, 49, 0);
            this.collectibleGrid[47][2] = 1;
            this.collectibleGrid[47][3] = 1;
            this.collectibleGrid[47][4] = 1;
            this.collectibleGrid[48][3] = 1;
            this.collectibleGrid[48][4] = 1;
            this.collectibleGrid[49][4] = 1;
            this.collectibleGrid[55][4] = 1;
            this.collectibleGrid[56][3] = 1;
            this.collectibleGrid[56][4] = 1;
            this.collectibleGrid[57][2] = 1;
            this.collectibleGrid[57][3] = 1;
            this.collectibleGrid[57][4] = 1;

            this.addPiece(10, 54, 0);
            this.addPiece(10, 58, 0);

            this.addScenery(7, 48);
            this.addScenery(6, 52);

            this.addGroundSegment(0, 59, 13);
            this.addPiece(10, 63, 0);
            this.addPiece(5, 66, 0);
            this.addPiece(5, 68, 0);
            this.addPiece(5, 70, 0);

            this.addScenery(10, 62);
            this.addScenery(10, 65);
            this.addScenery(10, 68);

            this.collectibleGrid[64][2] = 1;
            this.collectibleGrid[64][3] = 1;
            this.collectibleGrid[64][4] = 1;
            this.collectibleGrid[67][2] = 1;
            this.collectibleGrid[67][3] = 1;
            this.collectibleGrid[67][4] = 1;

            this.collectibleGrid[60][2] = 1;
            this.collectibleGrid[60][3] = 1;
            this.collectibleGrid[60][4] = 1;

            this.addFlyer(55, 68, 0);
            this.addFlyer(55, 68, 1);
            this.addFlyer(55, 68, 2);
            this.addFlyer(55, 68, 3);

            for (int i = 75; i < 88; i += 2) {
                this.tileGrid[i][2] = 10;
                this.collectibleGrid[i][4] = 1;
            }

            this.tileGrid[90][3] = 11;
            this.collectibleGrid[90][5] = 1;
            this.addFloater(91, 0);

            this.tileGrid[92][3] = 11;
            this.collectibleGrid[92][5] = 1;
            this.addFloater(93, 0);

            this.tileGrid[94][3] = 11;
            this.collectibleGrid[94][5] = 1;
            this.addFloater(95, 0);

            this.tileGrid[97][3] = 11;
            this.collectibleGrid[97][5] = 1;
            this.addFloater(98, 0);

            this.tileGrid[100][3] = 11;
            this.collectibleGrid[100][5] = 1;
            this.addFloater(101, 0);

            this.tileGrid[103][3] = 11;
            this.collectibleGrid[103][5] = 1;
            this.addGroundSegment(0, 105, 13);
            this.addScenery(9, 108);
            this.addScenery(9, 112);
            this.addPiece(10, 108, 0);
            this.addPiece(10, 112, 0);

        } else if (this.currentStage == 21) {

            this.backgroundType = 2;
            this.stageColumns = 125;
            this.goalX = 4586 + 80;
            this.goalY = 212;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);

            this.addPiece(2, 1, 0);
            this.addPiece(5, 10, 0);

            this.collectibleGrid[6][3] = 2;
            this.collectibleGrid[5][3] = 1;
            this.collectibleGrid[5][4] = 1;
            this.collectibleGrid[6][4] = 1;
            this.collectibleGrid[6][5] = 1;
            this.collectibleGrid[7][3] = 1;
            this.collectibleGrid[7][4] = 1;

            this.addPlatform(6, 13, 3, 3);
            this.tileGrid[16][0] = 10;
            this.tileGrid[16][1] = 10;
            this.tileGrid[16][2] = 10;
            this.tileGrid[16][3] = 10;
            this.tileGrid[16][4] = 10;
            this.tileGrid[16][5] = 10;
            this.tileGrid[16][6] = -1;

            for (int i = 2; i < 5; i++) {
                this.collectibleGrid[17][i] = 1;
                this.collectibleGrid[18][i] = 1;
            }

            this.addScenery(6, 0);
            this.addScenery(7, 7);

            this.addPlatform(2, 20, 2, 1);
            this.collectibleGrid[20][4] = 1;
            this.collectibleGrid[21][4] = 1;

            this.addFingerTrap(22, 1, 100, 1, 0);
            this.addPlatform(2, 26, 2, 1);
            this.collectibleGrid[26][4] = 1;
            this.collectibleGrid[27][4] = 1;
            this.addPlatform(2, 30, 2, 2);
            this.collectibleGrid[30][4] = 1;
            this.collectibleGrid[31][4] = 1;

            this.addPiece(8, 3, 1);

            this.addPlatform(9, 34, 5, 2);

            for (int i = 35; i < 38; i++) {
                this.collectibleGrid[i][3] = 1;
                this.collectibleGrid[i][4] = 1;
            }

            this.collectibleGrid[36][5] = 1;

            this.addGroundSegment(0, 42, 13);

            this.addPiece(1, 44, 0);
            this.addPiece(10, 45, 0);

            this.addPlatform(7, 48, 3, 2);
            this.collectibleGrid[49][6] = 2;
            this.collectibleGrid[48][5] = 1;
            this.collectibleGrid[49][5] = 1;
            this.collectibleGrid[50][5] = 1;
            this.addScenery(10, 51);

            this.addGroundSegment(0, 55, 13);

            this.addPlatform(7, 56, 3, 3);
            this.addScenery(9, 61);
            this.addPiece(10, 57, 0);
            this.addPiece(10, 62, 0);
            this.collectibleGrid[57][1] = 1;
            this.collectibleGrid[57][3] = 1;

            for (int i = 56; i < 59; i++) {
                this.collectibleGrid[i][4] = 1;
                this.collectibleGrid[i][5] = 1;
            }

            this.addPlatform(7, 65, 3, 3);
            this.collectibleGrid[65][0] = 1;
            this.collectibleGrid[67][0] = 1;
            this.collectibleGrid[66][1] = 1;
            this.addScenery(8, 65);

            this.addPlatform(2, 70, 2, 2);
            this.collectibleGrid[70][3] = 1;
            this.collectibleGrid[70][5] = 1;
            this.collectibleGrid[71][4] = 1;
            this.addFingerTrap(72, 2, 100, 1, 0);
            this.addFingerTrap(76, 2, 100, 1, 0);

            this.addPlatform(2, 80, 2, 2);
            this.collectibleGrid[80][4] = 1;
            this.collectibleGrid[81][3] = 1;
            this.collectibleGrid[81][5] = 1;
            this.addFingerTrap(82, 2, 100, 2, 0);
            this.addFingerTrap(86, 2, 100, 2, 1);

            this.addPlatform(2, 90, 2, 2);
            this.collectibleGrid[90][3] = 1;
            this.collectibleGrid[90][5] = 1;
            this.collectibleGrid[91][4] = 1;
            this.addFingerTrap(92, 2, 60, 1, 0);
            this.addFingerTrap(96, 2, 60, 1, 0);
            this.addFingerTrap(100, 2, 60, 1, 0);

            this.collectibleGrid[100][4] = 1;
            this.collectibleGrid[101][4] = 1;

            this.addPlatform(2, 104, 2, 2);
            this.addFlyer(104, 112, 3);
            this.addFlyer(104, 113, 4);
            this.addPlatform(4, 110, 2, 1);
            this.addGroundSegment(0, 112, 13);
            this.addPiece(13, 114, 0);
            this.addPiece(13, 119, 0);

        } else if (this.currentStage == 22) {

            this.backgroundType = 1;
            this.isVerticalStage = true;
            this.stageColumns = 13;
            this.goalX = 258;
            this.goalY = -2410;
            this.autoScrollSpeedY = 1;

            this.addGroundSegment(8, 0, 13);

            this.addPiece(1, 1, 0);
            this.addPiece(2, 10, 0);

            this.tileGrid[3][3] = 10;
            this.tileGrid[3][4] = 10;
            this.tileGrid[3][5] = 10;
            this.collectibleGrid[2][6] = 1;
            this.collectibleGrid[2][7] = 2;
            this.collectibleGrid[2][8] = 1;

            this.tileGrid[4][6] = 10;
            this.tileGrid[4][7] = 10;
            this.tileGrid[4][8] = 10;

            this.tileGrid[5][9] = 10;
            this.tileGrid[5][10] = 10;
            this.tileGrid[5][11] = 10;

            this.collectibleGrid[4][3] = 1;
            this.collectibleGrid[4][4] = 1;
            this.collectibleGrid[4][5] = 1;

            this.collectibleGrid[6][9] = 1;
            this.collectibleGrid[6][10] = 1;
            this.collectibleGrid[7][11] = 1;
            this.collectibleGrid[7][12] = 1;

            this.collectibleGrid[9][12] = 1;

            this.collectibleGrid[10][7] = 1;
            this.collectibleGrid[11][7] = 1;
            this.collectibleGrid[12][7] = 1;
            this.collectibleGrid[12][5] = 1;

            this.collectibleGrid[10][2] = 1;
            this.collectibleGrid[10][3] = 1;

            this.addPlatform(8, 11, 2, 7);

            this.tileGrid[9][2] = 10;
            this.tileGrid[9][3] = 10;
            this.tileGrid[9][5] = 10;
            this.tileGrid[10][5] = -1;

            this.tileGrid[9][7] = 11;

            this.addPlatform(8, 0, 2, 12);
            this.tileGrid[14][0] = 10;
            this.collectibleGrid[15][0] = 1;
            this.collectibleGrid[16][0] = 1;
            this.collectibleGrid[17][0] = 1;
            this.collectibleGrid[18][0] = 1;

            this.tileGrid[15][2] = 10;
            this.tileGrid[15][3] = 10;
            this.tileGrid[15][4] = 10;
            this.tileGrid[15][5] = 10;
            this.tileGrid[15][6] = 10;
            this.tileGrid[15][7] = 10;
            this.tileGrid[15][8] = 10;
            this.tileGrid[15][9] = 10;
            this.tileGrid[15][10] = 10;
            this.tileGrid[16][2] = 10;
            this.tileGrid[16][10] = 10;
            this.tileGrid[16][11] = 10;
            this.tileGrid[16][12] = 10;
            this.tileGrid[18][4] = 10;
            this.tileGrid[18][6] = 10;
            this.collectibleGrid[17][11] = 1;
            this.collectibleGrid[18][11] = 1;
            this.collectibleGrid[17][12] = 1;
            this.collectibleGrid[18][12] = 1;
            this.collectibleGrid[20][12] = 1;
            this.collectibleGrid[21][12] = 1;

            this.addPiece(5, 3, 16);
            this.addPiece(5, 5, 16);
            this.addPiece(5, 6, 16);
            this.addPiece(5, 7, 16);
            this.addPiece(5, 9, 16);
            this.collectibleGrid[20][10] = 3;
            this.tileGrid[20][11] = 10;
            this.tileGrid[23][2] = 10;
            this.tileGrid[23][3] = 10;
            this.tileGrid[23][8] = 10;
            this.tileGrid[23][9] = 10;

            this.collectibleGrid[25][0] = 1;
            this.collectibleGrid[25][3] = 1;
            this.collectibleGrid[25][9] = 1;
            this.collectibleGrid[26][0] = 1;
            this.collectibleGrid[26][3] = 1;
            this.collectibleGrid[26][9] = 1;
            this.collectibleGrid[28][0] = 1;
            this.addPiece(1, 3, 24);
            this.addPiece(1, 8, 24);
            this.addPlatform(4, 0, 1, 24);

            this.addMovingPlatform(12, 1, 30, "ride", -8, -8, 10);
            this.addMovingPlatform(12, 5, 30, "ride", -8, -8, 10);
            this.addMovingPlatform(12, 9, 30, "ride", -8, -8, 10);
            this.collectibleGrid[32][2] = 1;
            this.collectibleGrid[32][6] = 1;
            this.collectibleGrid[32][10] = 1;
            this.collectibleGrid[33][2] = 1;
            this.collectibleGrid[33][6] = 1;
            this.collectibleGrid[33][10] = 1;

            this.tileGrid[31][12] = 10;

            this.collectibleGrid[36][11] = 1;
            this.collectibleGrid[37][11] = 1;
            this.tileGrid[35][11] = 10;

            this.tileGrid[38][0] = 10;
            this.tileGrid[38][3] = 10;
            this.tileGrid[38][4] = 10;
            this.tileGrid[38][5] = 10;
            this.tileGrid[38][6] = 10;
            this.tileGrid[38][7] = 10;
            this.tileGrid[38][8] = 10;
            this.tileGrid[38][9] = 10;
            this.tileGrid[38][10] = 10;

            this.tileGrid[39][4] = -1;
            this.tileGrid[39][6] = -1;
            this.tileGrid[39][9] = -1;
            this.collectibleGrid[39][0] = 1;
            this.collectibleGrid[40][0] = 1;
            this.collectibleGrid[43][0] = 1;

            this.tileGrid[42][0] = 10;

            this.tileGrid[46][1] = 10;

            this.tileGrid[50][0] = 10;

            this.tileGrid[50][2] = 10;
            this.tileGrid[50][3] = 10;
            this.collectibleGrid[50][1] = 1;
            this.addMovingPlatform(4, 10, 50, "modori", 7, 7, 0);
            this.collectibleGrid[53][10] = 1;
            this.collectibleGrid[55][10] = 1;
            this.collectibleGrid[57][10] = 1;

            this.collectibleGrid[59][10] = 1;
            this.collectibleGrid[61][10] = 1;

            this.tileGrid[59][4] = 10;
            this.tileGrid[59][5] = 10;
            this.tileGrid[59][6] = 10;
            this.tileGrid[59][7] = 10;
            this.tileGrid[60][4] = 10;
            this.tileGrid[61][4] = 10;
            this.tileGrid[65][6] = 10;

        } else if (this.currentStage == 23) {
            this.isOverlay = true;
            this.backgroundType = 3;
            this.stageColumns = 111;
            this.goalX = 4416 - 312;
            this.goalY = 160;

            this.addScenery(15, 1);
            this.collectibleGrid[5][4] = 2;
            this.tileGrid[6][4] = 12;

            this.addGroundSegment(8, 0, 8);
            this.addGroundSegment(8, 8, 8);

            this.collectibleGrid[10][2] = 1;
            this.collectibleGrid[10][3] = 1;
            this.collectibleGrid[10][4] = 1;
            this.collectibleGrid[11][4] = 1;

            this.collectibleGrid[12][2] = 1;
            this.collectibleGrid[12][3] = 1;
            this.collectibleGrid[12][4] = 1;
            this.collectibleGrid[13][4] = 1;

            this.collectibleGrid[14][2] = 1;
            this.collectibleGrid[14][3] = 1;
            this.collectibleGrid[14][4] = 1;

            this.addPiece(14, 1, 0);

            this.addPiece(5, 9, 0);
            this.addPiece(13, 12, 0);
            this.addPiece(5, 14, 0);

            this.addBarrier(15, 0.0F, 25);

            this.addFloater(16, 0);
            this.addPlatform(8, 18, 3, 2);
            this.collectibleGrid[19][4] = 1;
            this.collectibleGrid[19][5] = 1;
            this.addPlatform(9, 23, 3, 3);
            this.collectibleGrid[24][4] = 1;
            this.collectibleGrid[24][5] = 1;
            this.addFloater(26, 0);
            this.addPlatform(9, 27, 3, 3);
            this.collectibleGrid[28][4] = 1;
            this.collectibleGrid[28][5] = 1;
            this.addFloater(30, 0);

            this.tileGrid[33][1] = 10;
            this.tileGrid[34][1] = 10;
            this.tileGrid[35][1] = 10;
            this.tileGrid[36][1] = 10;
            this.tileGrid[34][5] = 2;
            this.tileGrid[35][5] = 12;
            this.collectibleGrid[36][5] = 1;

            this.addGroundSegment(8, 38, 29);
            this.addPiece(1, 40, 0);
            this.addPiece(13, 43, 0);
            this.addPiece(13, 46, 0);
            this.addPiece(13, 49, 0);
            this.collectibleGrid[41][2] = 1;
            this.collectibleGrid[41][3] = 1;
            this.collectibleGrid[41][4] = 1;
            this.collectibleGrid[44][2] = 1;
            this.collectibleGrid[44][3] = 1;
            this.collectibleGrid[44][4] = 1;
            this.collectibleGrid[47][2] = 1;
            this.collectibleGrid[47][3] = 1;
            this.collectibleGrid[47][4] = 1;

            this.tileGrid[51][0] = 10;
            this.addPillar(52, 0);
            this.addPillar(54, -10);
            this.addPillar(56, -20);
            this.addPillar(58, -30);
            this.addPillar(60, -40);
            this.collectibleGrid[63][3] = 1;
            this.collectibleGrid[63][4] = 1;
            this.tileGrid[64][4] = 12;
            this.collectibleGrid[65][3] = 1;
            this.collectibleGrid[65][4] = 1;
            this.addFloater(67, 0);

            this.addFlyer(63, 78, 1);
            this.addFlyer(63, 79, 2);
            this.addFlyer(63, 80, 3);
            this.addFlyer(63, 81, 4);
            this.addBarrier(66, 0.0F, 38);

            this.tileGrid[68][1] = 10;
            this.tileGrid[70][1] = 10;
            this.tileGrid[70][2] = -1;
            this.tileGrid[72][1] = 10;
            this.addFloater(73, 20);

            this.tileGrid[74][1] = 10;
            this.tileGrid[74][2] = -1;
            this.addFloater(75, 20);

            this.tileGrid[76][1] = 10;
            this.collectibleGrid[68][2] = 1;
            this.collectibleGrid[68][3] = 1;
            this.collectibleGrid[68][4] = 1;
            this.collectibleGrid[72][2] = 1;
            this.collectibleGrid[72][3] = 1;
            this.collectibleGrid[72][4] = 1;
            this.collectibleGrid[76][2] = 1;
            this.collectibleGrid[76][3] = 1;
            this.collectibleGrid[76][4] = 1;
            this.addMovingPlatform(12, 79, 3, "rakka", -10, -10, 10);
            this.addMovingPlatform(12, 83, 3, "rakka", -10, -10, 10);
            this.addMovingPlatform(12, 87, 3, "rakka", -10, -10, 10);
            this.addMovingPlatform(12, 91, 3, "rakka", -10, -10, 10);
            this.addMovingPlatform(12, 98, 3, "rakka", -10, -10, 10);

            this.collectibleGrid[80][4] = 1;
            this.collectibleGrid[80][5] = 1;
            this.collectibleGrid[84][4] = 1;
            this.collectibleGrid[84][5] = 1;
            this.collectibleGrid[88][4] = 1;
            this.collectibleGrid[88][5] = 1;
            this.collectibleGrid[92][4] = 1;
            this.collectibleGrid[92][5] = 1;
            this.collectibleGrid[99][4] = 1;
            this.collectibleGrid[99][5] = 1;

            this.addPlatform(2, 103, 2, 2);
            this.addPlatform(2, 105, 2, 1);
            this.addPlatform(2, 107, 2, 1);
            this.tileGrid[104][5] = 12;

        } else if (this.currentStage == 24) {

            this.backgroundType = 4;
            this.isBossStage = true;
            this.stageColumns = 13;
            this.goalX = 800;

            this.addGroundSegment(8, -1, 15);

            this.bossHandX[0].setValue(300);
            this.bossHandY[0].setValue(44);
            this.bossHandX[1].setValue((int) 260.0F);
            this.bossHandY[1].setValue((int) 10.0F);

            if (this.isPaused) {
                this.bossHandMove[0].setValue((int) 16.0F);
                this.bossHandMove[1].setValue((int) 16.0F);
            }

            this.bossHandMove[0].reset();
            this.bossHandMove[1].reset();
            this.bossHandFallTimer[0].reset();
            this.bossHandFallTimer[1].reset();

        } else if (this.currentStage == 25) {
            this.goalX = 4396 - 330;
            this.goalY = 220;
            this.stageColumns = 109;
            this.backgroundType = 0;

            this.addGroundSegment(3, -6, 12);
            this.addGroundSegment(3, 6, 13);

            this.addPiece(16, 8, 0);
            this.addLargeBlock(7, 3, 1);
            this.addLargeBlock(11, 2, 1);
            this.collectibleGrid[7][5] = 2;
            this.collectibleGrid[8][5] = 1;
            this.collectibleGrid[11][4] = 1;
            this.collectibleGrid[12][4] = 1;
            this.addGroundSegment(3, 22, 22);
            this.addPiece(17, 23, 0);
            this.addPiece(17, 37, 0);
            this.addPiece(16, 42, 0);
            this.collectibleGrid[25][3] = 1;
            this.collectibleGrid[25][4] = 1;
            this.collectibleGrid[25][5] = 1;
            this.collectibleGrid[29][3] = 1;
            this.collectibleGrid[29][4] = 1;
            this.collectibleGrid[29][5] = 1;
            this.collectibleGrid[33][3] = 1;
            this.collectibleGrid[33][4] = 1;
            this.collectibleGrid[33][5] = 1;
            this.collectibleGrid[37][3] = 1;
            this.collectibleGrid[37][4] = 1;
            this.collectibleGrid[37][5] = 1;
            this.addGroundSegment(3, 47, 21);
            this.addPlatform(2, 50, 2, 2);
            this.addPiece(18, 53, 0);
            this.addPiece(18, 59, 0);
            this.addPiece(18, 64, 0);
            this.addPiece(18, 67, 0);
            this.addLargeBlock(54, 3, 1);
            this.collectibleGrid[54][5] = 1;
            this.collectibleGrid[54][6] = 1;
            this.collectibleGrid[55][5] = 1;
            this.collectibleGrid[55][6] = 1;
            this.addLargeBlock(58, 3, 1);
            this.collectibleGrid[58][5] = 1;
            this.collectibleGrid[58][6] = 1;
            this.collectibleGrid[59][5] = 1;
            this.collectibleGrid[59][6] = 1;
            this.addLargeBlock(63, 3, 1);
            this.collectibleGrid[63][5] = 1;
            this.collectibleGrid[63][6] = 1;
            this.collectibleGrid[64][5] = 1;
            this.collectibleGrid[64][6] = 1;
            this.collectibleGrid[67][3] = 1;
            this.collectibleGrid[67][4] = 1;
            this.collectibleGrid[68][3] = 1;
            this.collectibleGrid[68][4] = 1;
            this.addGroundSegment(3, 70, 13);
            this.tileGrid[70][2] = 10;
            this.collectibleGrid[70][3] = 1;
            this.collectibleGrid[70][4] = 1;
            this.collectibleGrid[70][5] = 1;
            this.tileGrid[76][2] = 10;
            this.collectibleGrid[76][3] = 1;
            this.collectibleGrid[76][4] = 1;
            this.collectibleGrid[76][5] = 1;
            this.addPiece(18, 71, 0);
            this.addPiece(18, 73, 0);
            this.addPiece(18, 76, 0);
            this.addPiece(18, 80, 0);
            this.addLargeBlock(85, 1, 0);
            this.collectibleGrid[85][3] = 1;
            this.collectibleGrid[85][4] = 1;
            this.collectibleGrid[85][5] = 1;
            this.collectibleGrid[86][3] = 1;
            this.collectibleGrid[86][4] = 1;
            this.collectibleGrid[86][5] = 1;
            this.addGroundSegment(3, 89, 20);
            this.collectibleGrid[91][2] = 1;
            this.collectibleGrid[91][3] = 1;
            this.collectibleGrid[91][4] = 1;
            this.collectibleGrid[95][2] = 1;
            this.collectibleGrid[95][3] = 1;
            this.collectibleGrid[99][2] = 1;
            this.collectibleGrid[99][3] = 1;
            this.addPiece(11, 91, 0);
            this.addPiece(11, 96, 0);
            this.addPiece(11, 100, 0);
            this.addPiece(11, 103, 0);
            this.addScenery(0, 0);
            this.addScenery(12, 10);
            this.addScenery(23, 16);
            this.addScenery(38, 10);
            this.addScenery(0, 75);

        } else if (currentStage == 26) {

            this.backgroundType = 2;
            this.stageColumns = 107;
            this.goalX = 4348 - 330;
            this.goalY = 150;

            this.addGroundSegment(0, -6, 12);
            this.addGroundSegment(0, 6, 13);

            this.addScenery(3, 8);
            this.collectibleGrid[1][4] = 1;
            this.collectibleGrid[1][5] = 1;
            this.collectibleGrid[2][3] = 1;
            this.collectibleGrid[2][4] = 2;
            this.collectibleGrid[2][5] = 1;
            this.collectibleGrid[3][4] = 1;
            this.collectibleGrid[3][5] = 1;

            this.addPiece(1, 7, 0);

            this.collectibleGrid[13][3] = 1;
            this.collectibleGrid[13][4] = 1;
            this.collectibleGrid[13][5] = 1;
            this.collectibleGrid[14][3] = 1;
            this.collectibleGrid[14][4] = 1;
            this.collectibleGrid[14][5] = 1;
            this.addScenery(19, 15);
            this.addPiece(16, 12, 0);
            this.addPiece(14, 17, 0);

            this.addPlatform(2, 21, 2, 3);

            this.collectibleGrid[21][4] = 1;
            this.collectibleGrid[21][5] = 1;
            this.collectibleGrid[21][6] = 1;
            this.collectibleGrid[22][4] = 1;
            this.collectibleGrid[22][5] = 1;
            this.collectibleGrid[22][6] = 1;

            this.addFingerTrap(23, 2, 100, 3, 0);
            this.addFingerTrap(27, 2, 100, 3, 1);
            this.addFingerTrap(31, 2, 100, 3, 2);
            this.addPiece(1, 23, 1);

            this.addPiece(1, 32, 1);

            this.addPlatform(2, 35, 2, 3);

            this.collectibleGrid[35][4] = 1;
            this.collectibleGrid[35][5] = 1;
            this.collectibleGrid[35][6] = 1;
            this.collectibleGrid[36][4] = 1;
            this.collectibleGrid[36][5] = 1;
            this.collectibleGrid[36][6] = 1;

            this.addFingerTrap(37, 2, 200, 4, 0);
            this.addFingerTrap(41, 2, 200, 4, 1);
            this.addFingerTrap(45, 2, 200, 4, 2);
            this.addFingerTrap(49, 2, 200, 4, 3);

            this.addPlatform(2, 53, 2, 3);

            this.collectibleGrid[53][4] = 1;
            this.collectibleGrid[53][5] = 1;
            this.collectibleGrid[53][6] = 1;
            this.collectibleGrid[54][4] = 1;
            this.collectibleGrid[54][5] = 1;
            this.collectibleGrid[54][6] = 1;

            this.addFlyer(36, 50, 3);
            this.addFlyer(37, 51, 3);
            this.addFlyer(39, 52, 3);
            this.addFlyer(40, 53, 4);

            this.addFlyer(42, 57, 3);
            this.addFlyer(42, 57, 4);
            this.addFlyer(44, 59, 4);
            this.addFlyer(44, 59, 5);
            this.addFlyer(46, 62, 3);
            this.addFlyer(46, 65, 4);
            this.addFlyer(46, 65, 5);
            this.addFlyer(46, 65, 6);

            this.addPiece(5, 50, 1);
            this.addPlatform(1, 57, 1, 1);
            this.collectibleGrid[57][2] = 1;
            this.collectibleGrid[57][3] = 1;
            this.collectibleGrid[57][4] = 1;
            this.collectibleGrid[57][5] = 1;
            this.addGroundSegment(8, 57, 1);
            this.addPiece(6, 4, 1);
            this.addPlatform(1, 61, 1, 1);

            this.collectibleGrid[61][2] = 1;
            this.collectibleGrid[61][3] = 1;
            this.collectibleGrid[61][4] = 1;
            this.collectibleGrid[61][5] = 1;
            this.addGroundSegment(8, 61, 1);
            this.addPiece(6, 5, 1);
            this.addPlatform(2, 65, 2, 2);
            this.collectibleGrid[65][3] = 1;
            this.collectibleGrid[65][4] = 1;
            this.collectibleGrid[65][5] = 1;
            this.collectibleGrid[66][3] = 1;
            this.collectibleGrid[66][4] = 1;
            this.collectibleGrid[66][5] = 1;
            this.addPiece(20, 65, 1);
            this.addGroundSegment(8, 69, 10);
            this.addGroundSegment(8, 79, 13);
            this.addGroundSegment(8, 92, 15);

            this.collectibleGrid[70][4] = 3;
            this.addScenery(20, 72);

            this.collectibleGrid[80][3] = 1;
            this.collectibleGrid[80][4] = 1;
            this.addScenery(19, 82);

            this.collectibleGrid[90][3] = 1;
            this.collectibleGrid[90][4] = 1;
            this.addScenery(20, 92);

            this.collectibleGrid[99][3] = 1;
            this.collectibleGrid[99][4] = 1;
            this.addScenery(19, 101);

            this.addPiece(20, 73, 0);
            this.addPiece(20, 75, 0);
            this.addPiece(20, 77, 0);
            this.addPiece(16, 81, 0);
            this.addPiece(16, 83, 0);
            this.addPiece(17, 85, 0);
            this.addPiece(10, 94, 0);
            this.addPiece(10, 97, 0);
            this.addPiece(1, 99, 0);
            this.addPiece(1, 101, 0);

        } else if (this.currentStage == 27) {
            this.backgroundType = 5;
            this.addGroundSegment(8, -3, 23);

            this.addScenery(0, 2);
            this.addScenery(6, 6);
            this.addScenery(11, 6);
            this.addPiece(1, 6, 0);

            this.addPiece(14, 10, 0);
            this.addPiece(1, 15, 0);
            this.addPiece(1, 18, 0);

            this.collectibleGrid[6][3] = 1;
            this.collectibleGrid[6][4] = 2;
            this.collectibleGrid[6][5] = 1;
            this.collectibleGrid[17][2] = 1;
            this.collectibleGrid[17][3] = 1;
            this.collectibleGrid[17][4] = 1;
            this.collectibleGrid[18][2] = 1;
            this.collectibleGrid[18][3] = 1;
            this.collectibleGrid[18][4] = 1;

            this.addGroundSegment(8, 22, 14);

            this.collectibleGrid[29][2] = 1;
            this.collectibleGrid[29][3] = 1;
            this.collectibleGrid[29][4] = 1;

            this.collectibleGrid[24][2] = 1;
            this.collectibleGrid[24][3] = 1;
            this.collectibleGrid[24][4] = 1;

            this.collectibleGrid[34][2] = 1;
            this.collectibleGrid[34][3] = 1;
            this.collectibleGrid[34][4] = 1;

            this.addScenery(13, 24);
            this.addScenery(12, 29);
            this.addPiece(14, 23, 0);
            this.addPiece(5, 28, 0);
            this.addPiece(5, 32, 0);
            this.addPiece(5, 34, 0);

            this.addGroundSegment(8, 38, 11);

            this.addPiece(1, 40, 0);
            this.addPiece(13, 43, 0);
            this.addPiece(13, 46, 0);
            this.addPiece(13, 48, 0);

            this.addGroundSegment(8, 50, 14);

            this.addPiece(2, 51, 0);
            this.addPlatform(2, 54, 2, 3);
            this.collectibleGrid[54][5] = 1;
            this.collectibleGrid[54][6] = 1;
            this.collectibleGrid[55][5] = 1;
            this.collectibleGrid[55][6] = 1;

            this.addPlatform(2, 58, 2, 3);

            this.collectibleGrid[58][5] = 1;
            this.collectibleGrid[58][6] = 1;
            this.collectibleGrid[59][5] = 1;
            this.collectibleGrid[59][6] = 1;
            this.addPlatform(2, 62, 2, 3);

            this.addPiece(8, 2, 0);
            this.addPiece(7, 3, 0);
            this.tileGrid[64][2] = 10;

            this.collectibleGrid[64][4] = 1;
            this.tileGrid[67][2] = 10;
            this.collectibleGrid[67][4] = 1;
            this.tileGrid[71][2] = 10;
            this.tileGrid[72][2] = 10;
            this.tileGrid[73][2] = 10;
            this.tileGrid[73][3] = -1;
            this.tileGrid[74][2] = 10;
            this.tileGrid[75][2] = 10;
            this.collectibleGrid[71][3] = 1;
            this.collectibleGrid[75][3] = 1;

            this.addPlatform(7, 78, 3, 3);
            this.collectibleGrid[79][5] = 1;

            this.addPiece(1, 79, 1);

            this.addPlatform(11, 83, 3, 3);
            this.collectibleGrid[83][5] = 1;
            this.collectibleGrid[83][6] = 1;
            this.collectibleGrid[84][4] = 1;
            this.collectibleGrid[84][5] = 1;
            this.collectibleGrid[84][6] = 1;
            this.collectibleGrid[85][5] = 1;
            this.collectibleGrid[85][6] = 1;
            this.addPlatform(11, 88, 3, 3);
            this.collectibleGrid[88][5] = 1;
            this.collectibleGrid[88][6] = 1;
            this.collectibleGrid[89][4] = 1;
            this.collectibleGrid[89][5] = 1;
            this.collectibleGrid[89][6] = 1;
            this.collectibleGrid[90][5] = 1;
            this.collectibleGrid[90][6] = 1;
            this.addPlatform(4, 94, 1, 3);
            this.collectibleGrid[94][4] = 1;
            this.collectibleGrid[94][5] = 1;
            this.collectibleGrid[94][6] = 1;
            this.addPlatform(7, 99, 4, 3);

            this.collectibleGrid[99][4] = 1;
            this.collectibleGrid[99][5] = 1;
            this.collectibleGrid[99][6] = 1;

            this.goalX = 3876;
            this.goalY = 50;
            this.stageColumns = 106;

        } else if (currentStage == 28) {
            this.backgroundType = 3;
            this.stageColumns = 123;
            this.goalX = 4560;

            this.addGroundSegment(8, 0, 10);
            this.addGroundSegment(8, 10, 10);
            this.addGroundSegment(8, 20, 9);

            this.addScenery(15, 1);

            this.collectibleGrid[4][4] = 1;
            this.collectibleGrid[4][3] = 1;
            this.collectibleGrid[5][4] = 2;
            this.collectibleGrid[5][3] = 1;

            this.windmillManager.addWindmill(8.0F, 4.0F, 150, 2);
            this.addScenery(15, 10);

            this.windmillManager.addWindmill(15.0F, 3.5F, 150, 2);
            this.addScenery(15, 18);

            this.addPiece(13, 7, 0);

            this.addPiece(13, 12, 0);
            this.addPiece(13, 18, 0);

            this.addPiece(13, 21, 0);
            this.addPillar(22, 0);
            this.collectibleGrid[12][4] = 1;
            this.collectibleGrid[12][3] = 1;

            this.collectibleGrid[27][2] = 1;
            this.collectibleGrid[27][3] = 1;
            this.collectibleGrid[27][4] = 1;
            this.collectibleGrid[27][5] = 1;

            this.collectibleGrid[28][2] = 1;
            this.collectibleGrid[28][3] = 1;
            this.collectibleGrid[28][4] = 1;
            this.collectibleGrid[28][5] = 1;
            this.addBarrier(29, 0.0F, 12);

            this.addPlatform(7, 31, 3, 3);
            this.addPiece(14, 32, 1);
            this.collectibleGrid[32][4] = 1;
            this.collectibleGrid[32][5] = 1;
            this.collectibleGrid[32][6] = 1;
            this.windmillManager.addWindmill(36.0F, 3.0F, 200, 2);
            this.addPlatform(7, 38, 3, 3);
            this.collectibleGrid[39][4] = 1;
            this.collectibleGrid[39][5] = 1;
            this.collectibleGrid[39][6] = 1;
            this.windmillManager.addWindmill(43.0F, 5.0F, 200, -2);
            this.addGroundSegment(8, 41, 9);

            this.windmillManager.addWindmill(48.0F, 1.0F, 100, 2);
            this.collectibleGrid[47][5] = 1;
            this.collectibleGrid[47][6] = 1;
            this.addGroundSegment(8, 50, 9);

            this.addFlyer(51, 63, 1);
            this.addFlyer(51, 64, 2);
            this.collectibleGrid[52][4] = 1;
            this.collectibleGrid[52][5] = 1;
            this.collectibleGrid[53][4] = 1;
            this.collectibleGrid[53][5] = 1;
            this.collectibleGrid[54][4] = 1;
            this.collectibleGrid[54][5] = 1;
            this.collectibleGrid[55][4] = 1;
            this.collectibleGrid[55][5] = 1;
            this.collectibleGrid[56][4] = 1;
            this.collectibleGrid[56][5] = 1;

            this.addPiece(14, 52, 0);
            this.addPiece(13, 55, 0);

            this.addPiece(5, 57, 0);
            this.addGroundSegment(8, 59, 21);

            this.windmillManager.addWindmill(63.0F, 3.5F, 400, -1);
            this.windmillManager.addWindmill(70.0F, 3.0F, 200, 10);

            this.windmillManager.shakeLastWindmill(200, 4, 4, 0);

            this.windmillManager.addWindmill(76.0F, 3.0F, 200, -10);

            this.windmillManager.shakeLastWindmill(200, 4, 4, 54);

            this.collectibleGrid[79][2] = 1;
            this.collectibleGrid[79][3] = 4;
            this.collectibleGrid[79][4] = 1;
            this.windmillManager.addWindmill(84.0F, 2.0F, 300, 6);

            this.windmillManager.addWindmill(92.0F, 5.5F, 100, 5);

            this.collectibleGrid[89][2] = 1;
            this.collectibleGrid[90][1] = 1;
            this.collectibleGrid[91][1] = 1;

            this.windmillManager.addWindmill(94.0F, 0.5F, 100, 5);

            this.windmillManager.addWindmill(98.0F, 6.0F, 100, -5);
            this.collectibleGrid[95][5] = 1;
            this.collectibleGrid[95][6] = 1;

            this.windmillManager.addWindmill(102.0F, 3.0F, 100, -5);
            this.windmillManager.addWindmill(107.0F, 4.0F, 200, 10);
            this.windmillManager.shakeLastWindmill(260, 10, 3, 0);
            this.windmillManager.addWindmill(113.0F, 6.25F, 200, -3);
            this.windmillManager.addWindmill(113.0F, 0.0F, 200, 3);
            this.collectibleGrid[116][3] = 1;
            this.collectibleGrid[116][4] = 1;
            this.collectibleGrid[117][4] = 1;
            this.collectibleGrid[117][5] = 1;
            this.collectibleGrid[118][4] = 1;
            this.collectibleGrid[118][5] = 1;
            this.collectibleGrid[119][4] = 1;
            this.collectibleGrid[119][5] = 1;
            this.collectibleGrid[120][4] = 1;
            this.collectibleGrid[120][5] = 1;
            this.collectibleGrid[121][4] = 1;
            this.collectibleGrid[121][5] = 1;

        } else if (this.currentStage == 29) {
            this.backgroundType = 4;
            this.isBossStage = true;
            this.stageColumns = 13;
            this.goalX = 800;

            this.addGroundSegment(8, -1, 15);

            this.launcherFireDelay[0] = 30;
            this.windmillManager.addMovingWindmill(19, 5, 40, 2.0F, 200, -3);

            this.windmillManager.addMovingWindmill(20, 5, 150, 5.0F, 200, 3);
            this.windmillManager.addMovingWindmill(22, 5, 160, 1.0F, 200, -3);

            this.windmillManager.addMovingWindmill(19, 10, 310, 2.0F, 200, -5);
            this.windmillManager.addMovingWindmill(19, 10, 360, 4.0F, 200, 5);
            this.windmillManager.addMovingWindmill(19, 11, 410, 1.0F, 200, -5);
            this.windmillManager.addMovingWindmill(19, 12, 470, 1.0F, 200, 5);
            this.windmillManager.addMovingWindmill(19, 12, 520, 1.0F, 200, 5);

            this.windmillManager.addMovingWindmill(-4, -7, 560, 1.5F, 200, 5);
            this.windmillManager.addMovingWindmill(20, 7, 640, 0.65F, 200, -2);
            this.windmillManager.addMovingWindmill(20, 7, 640, 5.85F, 200, 2);

            this.windmillManager.addMovingWindmill(20, 4, 700, 3.0F, 400, -3);
        }

        if (this.isBossStage) {
            this.bossClearTextures.load(this.currentStage, this.isBossStage);
        }

        int appLimit = 0;
        int appTotal = 0;
        int rowTotal = this.stageColumns;

        if (this.isVerticalStage) {
            rowTotal = (250 - this.goalY) / 38 + 10;
        }

        // Clear locked special tiles and count collectible cells
        for (int row = 0; row < rowTotal; row++) {

            int colSum = appLimit;
            int rowSum = appTotal;

            for (int col = 0; col < 14; col++) {

                if (this.tileGrid[row][col] == 11 && !isDarkStageOpen[saveSlot]) {
                    this.tileGrid[row][col] = 10;
                } else if (this.tileGrid[row][col] != 5 && this.tileGrid[row][col] < 9 && this.tileGrid[row][col] > 0 &&
                        !isDarkStageOpen[saveSlot]) {
                    this.tileGrid[row][col] = 0;
                }

                if (this.collectibleGrid[row][col] == 1) {
                    rowSum += 1;
                    if (col > 6) {
                        colSum += 1;
                    }
                } else if (this.tileGrid[row][col] == 1) {
                    rowSum += 1;
                    if (col > 6) {
                        colSum += 1;
                    }
                }
            }
            appTotal = rowSum;
            appLimit = colSum;

        }
        this.glowHeading[0] = 50;
        this.glowHeading[1] = 45;
        this.glowHeading[2] = 165;
        this.glowHeading[3] = 250;
        this.glowHeading[4] = 300;

        this.glowOriginX[0] = 70;
        this.glowOriginX[1] = 380;
        this.glowOriginX[2] = 190;
        this.glowOriginX[3] = 40;
        this.glowOriginX[4] = 410;
        this.glowOriginY[0] = 80;
        this.glowOriginY[1] = 90;
        this.glowOriginY[2] = 120;
        this.glowOriginY[3] = 240;
        this.glowOriginY[4] = 250;

        for (int i = 0; i < 9; i++) {

            this.glowOriginX[i] = 36 + ((i % 3) * 140) - 10 + nextRandomPositive() % 20;
            this.glowOriginY[i] = -4 + ((i % 3) * 100) - 10 + nextRandomPositive() % 20;

            this.glowHeading[i] = nextRandomPositive() % 360;
            this.glowTime[i] = 0;
            this.glowSpeed[i] = i % 2 + 2;
        }

        if (this.isOverlay && !this.isRetry) {
            this.introEnd += 80;
        } else if (this.isOverlay) {
            this.introEnd += 20;
        }

        for (int i = 0; i < this.enemyCount; i++) {
            this.alignActor(i);
        }

        for (int i = 0; i < this.enemyCount; i++) {
            this.updateEnemyY(i);
        }

        if (this.isBossStage) {
            heartSaved[this.saveSlot] = 2;
        }
        if (!this.isVerticalStage) {
            // Last column of the contiguous run starting at the row's left edge
            for (int row = 0; row < this.stageColumns; row++) {

                tileFrame[row] = 0;
                tileType[row] = -2;

                if (this.collectibleGrid[row][0] != 0 || this.tileGrid[row][0] > 0) {
                    tileType[row] = 0;
                }
                if (this.tileGrid[row][1] > 0) {
                    tileType[row] = 1;
                }
                if (tileType[row] >= 0) {
                    for (int col = 1; this.collectibleGrid[row][col] != 0 || this.tileGrid[row][col] > 0 &&
                    this.tileGrid[row][col] < 13; col++) {

                        tileType[row] = col;
                    }
                }
            }

            // First occupied column after that run
            for (int row = 0; row < this.stageColumns; row++) {

                int r = row;
                int c;
                tileY[r] = 0;
                tileX[r] = this.tileGrid[row].length;

                for (c = 0; c < this.tileGrid[row].length; c += 1) {

                    int r2;
                    int c2;
                    if (isVerticalStage) {
                        c2 = r;
                        r2 = c;
                    } else {
                        c2 = c;
                        r2 = row;
                    }

                    if (c > this.tileType[r]) {
                        if (this.collectibleGrid[r2][c2] != 0) {
                            this.tileX[r] = c2;

                            break;
                        } else if (this.tileGrid[r2][c2] > 0 && this.tileGrid[r2][c2] <= 13) {
                            this.tileX[r] = c2;
                            break;
                        }
                    }
                }
            }

        }

        this.playerY = 250;
        this.screenFrames = 0;
        this.playClock = 0;
        this.playerPos.worldX = 160;
        this.playerPos.screenX = 160;
        this.updateScroll();
        this.standingSegment = 1;
    }


    int prevPlayerX;
    int prevPlayerY;
    boolean isStarOn;
    boolean isInvincible;
    boolean isOnBlocks;
    int wingCount;

    boolean collideKouraPair(int idx) {
        // Shell-shell check
        for (int j = idx + 1; j < shellCount; j++) {
            if (shells[j].isRunning() && collidesWith("koura", j, "koura", idx)) {
                shells[j].knockedOut = true;
                shells[j].ticks = 0;
                shells[j].elapsed = 0.0f;
                shells[idx].knockedOut = true;
                shells[idx].ticks = 0;
                shells[idx].elapsed = 0.0f;
                return true;
            }
        }
        return false;
    }

    static final int SIDE = 38;

    // ====================================================================
    // Grid navigation
    // ====================================================================

    void computeTileBounds() {
        int playerLeft = playerPos.worldX - 15;     // playerX - 15
        int playerRight = playerPos.worldX + 15;    // playerX + 15
        int playerTop = playerY - 40;             // playerY - 40
        int playerBottom = playerY;               // playerY

        int tileLeft = playerLeft / SIDE;
        int tileRight = playerRight / SIDE;
        int tileTop = (250 - playerTop) / SIDE;
        int tileBottom = (250 - playerBottom) / SIDE;
    }

    // ====================================================================
    // Item / environment updates
    // ====================================================================

    void reversePickupAtPlatforms(int idx) {
        if (pickupSurfaceType[idx] != 0) return;

        for (int i = 0; i < platformCount; i++) {
            if (pickupDirection[idx] == 1) {
                if (collidesWith("item", idx, "dodaikabe", i)) {
                    pickupX[idx].setValue(platformX[i] - 17);
                    pickupDirection[idx] = -1;
                    break;
                }
            } else if (pickupDirection[idx] == -1) {
                if (collidesWith("item", idx, "dodaikabe", i)) {
                    pickupX[idx].setValue(platformWidth[i] + platformX[i] + 17);
                    pickupDirection[idx] = 1;
                    break;
                }
            }
        }
    }

    void reverseAtBlock(int idx) {
        if (pickupDirection[idx] == 0) return;

        int[] xArr = new int[3];
        int[] yArr = new int[3];
        xArr[0] = pickupX[idx].current / SIDE;
        xArr[2] = pickupX[idx].current / SIDE;
        yArr[0] = (250 - pickupY[idx].current + 30) / SIDE;
        yArr[1] = (250 - pickupY[idx].current + 15) / SIDE;
        yArr[2] = (250 - pickupY[idx].current) / SIDE;
        if (pickupDirection[idx] == 1) {
            xArr[1] = (pickupX[idx].current + 15) / SIDE;
        } else {
            xArr[1] = (pickupX[idx].current - 15) / SIDE;
        }

        for (int i = 0; i < 3; i++) {
            if (triggerTile(xArr[i], yArr[i], "block")) {
                pickupDirection[idx] *= -1;
                break;
            }
        }
    }

    // ====================================================================
    // Horizontal collision
    // ====================================================================

    boolean bumpBlocksAbove() {
        boolean collided = true;
        // Tile bounds for current frame
        int tileLeft = (playerPos.worldX - 15) / SIDE;
        int tileRight = (playerPos.worldX + 15) / SIDE;
        // Previous frame tile bounds
        int prevLeft = (prevPlayerX - 15) / SIDE;
        int prevRight = (prevPlayerX + 15) / SIDE;
        int tileRow = (250 - playerY) / SIDE;
        int upperRow = (250 - playerY) / SIDE - 1;
        int prevRow = (250 - prevPlayerY) / SIDE;
        boolean frontBlocked;

        if (playerPos.worldX > prevPlayerX) {
            // Moving right
            if (triggerTile(tileRight, tileRow + 1, "block")) {
                if (prevRight != tileRight && !triggerTile(tileRight - 1, tileRow + 1, "block")) {
                    if (prevRow == tileRow || triggerTile(tileRight, tileRow, "block")) {
                        playerPos.worldX = tileRight * SIDE - 15 - 1;
                        tileLeft = (playerPos.worldX - 15) / SIDE;
                        tileRight = (playerPos.worldX + 15) / SIDE;
                        frontBlocked = false;
                    } else {
                        triggerTile(tileRight, tileRow + 1, "bloken");
                        frontBlocked = true;
                    }
                } else {
                    triggerTile(tileRight, tileRow + 1, "bloken");
                    frontBlocked = true;
                }
            } else {
                frontBlocked = false;
            }

            if (!triggerTile(tileLeft, tileRow + 1, "block")) {
                collided = frontBlocked;
            } else {
                triggerTile(tileLeft, tileRow + 1, "bloken");
            }
        } else if (playerPos.worldX >= prevPlayerX) {
            // Stationary
            boolean rightBlocked;
            if (triggerTile(tileRight, tileRow + 1, "block")) {
                triggerTile(tileRight, tileRow + 1, "bloken");
                rightBlocked = true;
            } else {
                rightBlocked = false;
            }
            if (triggerTile(tileLeft, tileRow + 1, "block")) {
                triggerTile(tileLeft, tileRow + 1, "bloken");
            } else {
                collided = rightBlocked;
            }
        } else {
            // Moving left
            if (triggerTile(tileLeft, tileRow + 1, "block")) {
                if (prevLeft != tileLeft && !triggerTile(tileLeft + 1, tileRow + 1, "block")) {
                    if (prevRow == tileRow || triggerTile(tileLeft, tileRow, "block")) {
                        playerPos.worldX = (tileLeft + 1) * SIDE + 15;
                        tileLeft = (playerPos.worldX - 15) / SIDE;
                        tileRight = (playerPos.worldX + 15) / SIDE;
                        frontBlocked = false;
                    } else {
                        triggerTile(tileLeft, tileRow + 1, "bloken");
                        frontBlocked = true;
                    }
                } else if (triggerTile(tileLeft, tileRow, "block")) {
                    playerPos.worldX = (tileLeft + 1) * SIDE + 15;
                    tileLeft = (playerPos.worldX - 15) / SIDE;
                    tileRight = (playerPos.worldX + 15) / SIDE;
                    frontBlocked = false;
                } else {
                    triggerTile(tileLeft, tileRow + 1, "bloken");
                    frontBlocked = true;
                }
            } else {
                frontBlocked = false;
            }

            if (!triggerTile(tileRight, tileRow + 1, "block")) {
                collided = frontBlocked;
            } else {
                triggerTile(tileRight, tileRow + 1, "bloken");
            }
        }

        if (collided) {
            playerY = 250 - tileRow * SIDE + 1;
            if (hasWings) {
                riseSpeed = 0;
            } else {
                riseSpeed *= -1;
                riseSpeed /= 2;
            }
        }

        // Push out of blocks at head height
        if (triggerTile(tileRight, upperRow + 1, "block")) {
            playerPos.worldX = tileRight * SIDE - 15 - 1;
            tileLeft = (playerPos.worldX - 15) / SIDE;
        }
        if (triggerTile(tileLeft, upperRow + 1, "block")) {
            playerPos.worldX = (tileLeft + 1) * SIDE + 15;
        }

        return collided;
    }

    // ====================================================================
    // Falling
    // ====================================================================

    void landOnBlocks() {
        int tileRow = (250 - prevPlayerY) / SIDE;
        int tileRow2 = tileRow - 1; // (250 - scrollOffset) / SIDE - 1
        int tileLeft = (playerPos.worldX - 15) / SIDE;
        int tileRight = (playerPos.worldX + 15) / SIDE;
        int tileRow3 = (250 - playerY) / SIDE - 1;
        tileRow = tileRow3 + 1; // (250 - playerY) / SIDE
        boolean moved = false;

        // Continuous fall / tile snapping loop
        while (true) {
            if (hitsTile("down", 1, 1, 0, 0)) {
                moved = true;
                if (prevPlayerX < playerPos.worldX) {
                    if (tileRow2 == tileRow3) {
                        playerPos.worldX = tileRight * SIDE - 15 - 1;
                    } else if (triggerTile(tileRight, tileRow3 + 2, "block")) {
                        playerPos.worldX = tileRight * SIDE - 15 - 1;
                    } else {
                        landOnRow(tileRow3 + 2);
                        isOnBlocks = true;
                    }
                } else if (prevPlayerX > playerPos.worldX) {
                    if (tileRow2 == tileRow3) {
                        playerPos.worldX = (tileLeft + 1) * SIDE + 15;
                    } else if (triggerTile(tileLeft, tileRow3 + 2, "block")) {
                        playerPos.worldX = (tileLeft + 1) * SIDE + 15;
                    } else {
                        landOnRow(tileRow3 + 2);
                        isOnBlocks = true;
                    }
                } else {
                    landOnRow(tileRow3 + 2);
                    isOnBlocks = true;
                }

                tileLeft = (playerPos.worldX - 15) / SIDE;
                tileRight = (playerPos.worldX + 15) / SIDE;
                tileRow = (250 - playerY) / SIDE;
                tileRow3 = tileRow - 1;
                continue;
            }
            break;
        }

        if (!moved) {
            int tileRow4 = (250 - playerY) / SIDE;

            if (prevPlayerX < playerPos.worldX) {
                if (triggerTile(tileRight, tileRow4 + 1, "block")) {
                    playerPos.worldX = tileRight * SIDE - 14 - 1;
                }
            } else if (prevPlayerX > playerPos.worldX) {
                if (triggerTile(tileLeft, tileRow4 + 1, "block")) {
                    playerPos.worldX = (tileLeft + 1) * SIDE + 14;
                }
            }
        }
    }

    // ====================================================================
    // Landing / ledge
    // ====================================================================

    void pushOutOfBlocks() {
        if (airTimer.progress != 0.0f) return;

        boolean moved = false;
        boolean snapped = true;
        int tileX = (playerPos.worldX - 15) / SIDE;
        int tileY = (250 - playerY + SIDE) / SIDE - 1;

        if (triggerTile(tileX, tileY + 1, "block")) {
            tileX++;
            playerPos.worldX = tileX * SIDE + 15;
            moved = true;
        }

        if (!moved) {
            int rightX = (playerPos.worldX + 15) / SIDE;
            tileY++;
            if (triggerTile(rightX, tileY, "block")) {
                playerPos.worldX = rightX * SIDE - 15 - 1;
                moved = true;
            }
        }

        if (!moved) {
            int row = (250 - playerY) / SIDE - 1;
            int leftX = (playerPos.worldX - 15) / SIDE;

            if (triggerTile(leftX, row + 1, "block")) {
                playerPos.worldX = (leftX + 1) * SIDE + 15;
            } else {
                snapped = false;
            }
        }

        // Right side only when nothing else snapped
        if (!snapped) {
            int row = (250 - playerY) / SIDE - 1;
            int rightX = (playerPos.worldX + 15) / SIDE;

            if (triggerTile(rightX, row + 1, "block")) {
                playerPos.worldX = rightX * SIDE - 15 - 1;
            }
        }
    }

    void fallOffBlocks() {
        if (!isOnBlocks || airTimer.progress != 0.0f) return;

        int tileX = (playerPos.worldX - 15) / SIDE;
        int tileY = (250 - playerY + 10) / SIDE;

        boolean leftClear;
        if (isVerticalStage) {
            leftClear = tileGrid[tileY - 1][tileX] == 0;
        } else {
            leftClear = tileGrid[tileX][tileY - 1] == 0;
        }

        tileX = (playerPos.worldX + 15) / SIDE;
        boolean rightClear;
        if (isVerticalStage) {
            rightClear = tileGrid[tileY - 1][tileX] == 0;
        } else {
            rightClear = tileGrid[tileX][tileY - 1] == 0;
        }

        if (leftClear && rightClear) {
            airTimer.setValue(24);
            riseSpeed = 0;
            isOnBlocks = false;
        }
    }

    // ====================================================================
    // Collision handlers
    // ====================================================================

    void hitPlayer() {
        isInvincible = true;
        invincibleTimer.reset();
        if (hasWings) {
            wingCount--;
            if (wingCount == 0) {
                hasWings = false;
            }
        } else {
            heartSaved[saveSlot]--;
        }
        if (heartSaved[saveSlot] == 0) {
            loseLife();
        }
    }

    void stompEnemies() {
        int i = 0;
        while (i < enemyCount) {
            if (!enemies[i].isActive()) {
                i++;
                continue;
            }
            if (playerPos.worldX + 14 > enemies[i].x - enemies[i].getWidth() / 2
                    && playerPos.worldX - 14 < enemies[i].x + enemies[i].getWidth() / 2
                    && playerY >= enemies[i].y - enemies[i].getHeight()
                    && playerY < enemies[i].y - enemies[i].getHeight() + 30) {
                if (isStarOn) {
                    playSoundEffect(4);
                    explodeEnemy(i, 1);
                    addScore(100);
                    i--;
                } else if (enemies[i].kind == 3 || enemies[i].kind == 4) {
                    if (!isInvincible) {
                        playSoundEffect(2);
                        hitPlayer();
                        return;
                    }
                } else {
                    riseSpeed = 15;
                    if (enemies[i].kind == 6 && enemies[i].variant == 150 && enemies[i].hitPoints > 0) {
                        riseSpeed = 22;
                        enemies[i].hitPoints--;
                    } else if ((currentStage == 14 || currentStage == 34) && bossHitsLeft == 2) {
                        bossHitsLeft--;
                    } else {
                        explodeEnemy(i, 0);
                        addScore(20);
                    }
                    playSoundEffect(5);
                }
            }
            i++;
        }
    }

    void stompFlyers() {
        for (int i = 0; i < flyerCount; i++) {
            if (playerPos.worldX + 14 > flyerX[i].current - 8
                    && playerPos.worldX - 14 < flyerX[i].current + 8 + 30
                    && flyerActive[i]
                    && playerY >= flyerY[i] - 16
                    && playerY - 50 < flyerY[i]) {
                if (isStarOn) {
                    addScore(100);
                    playSoundEffect(4);
                } else {
                    addScore(20);
                    riseSpeed = 15;
                    playSoundEffect(5);
                }
                removeFlyer(i);
                i--;
            }
        }
    }

    void checkFlyerContact() {
        if (!isStarOn && (airTimer.progress != 0.0f || isInvincible)) {
            if (airTimer.progress != 0.0f && !isInvincible) {
                for (int i = 0; i < flyerCount; i++) {
                    if (playerPos.worldX + 14 > flyerX[i].current - 23
                            && playerPos.worldX - 14 < flyerX[i].current + 23
                            && flyerActive[i]
                            && playerY - 34 >= flyerY[i]
                            && playerY - 40 < flyerY[i]) {
                        playSoundEffect(2);
                        hitPlayer();
                    }
                }
            }
        } else {
            for (int i = 0; i < flyerCount; i++) {
                if (playerPos.worldX + 14 > flyerX[i].current - 23
                        && playerPos.worldX - 14 < flyerX[i].current + 23
                        && flyerActive[i]
                        && playerY >= flyerY[i] - 16
                        && playerY - 50 < flyerY[i]) {
                    if (isStarOn) {
                        playSoundEffect(4);
                        removeFlyer(i);
                        i--;
                    } else {
                        playSoundEffect(2);
                        hitPlayer();
                    }
                }
            }
        }
    }

    void checkEnemyContact() {
        if (isStarOn) {
            // wall hit always fires through
        } else if ((airTimer.progress != 0.0f && riseSpeed <= 0) || isInvincible) {
            return;
        }

        for (int i = 0; i < enemyCount; i++) {
            if (collidesWith("usagi", 0, "enemy", i)) {
                if (isStarOn) {
                    playSoundEffect(4);
                    explodeEnemy(i, 1);
                    i--;
                } else if (collidesWith("usagi", 0, "enemydamage", i)) {
                    playSoundEffect(2);
                    hitPlayer();
                }
            }
        }
    }

    void landOnPlatforms() {
        for (int i = 0; i < platformCount; i++) {
            landOnPlatform(i);
        }
    }

    void pushOutOfWalls() {
        for (int i = 0; i < platformCount; i++) {
            if (collidesWith("usagi", 0, "dodaikabe", i)) {
                if (playerPos.worldX < platformX[i] + platformWidth[i] / 2) {
                    playerPos.worldX = platformX[i] - 14 - 1;
                } else {
                    playerPos.worldX = platformX[i] + platformWidth[i] + 14 + 1;
                }
            }
        }
    }

    void stompShells() {
        for (int i = 0; i < shellCount; i++) {
            stompShell(i);
        }
    }

    void checkShellContact() {
        if (airTimer.progress != 0.0f) return;

        for (int i = 0; i < shellCount; i++) {
            if (!shells[i].isRunning()) continue;

            if (isInvincible) {
                if (shells[i].direction == 0 && collidesWith("usagi", 0, "koura", i)) {
                    if (playerPos.worldX < shells[i].x) {
                        shells[i].direction = 1;
                    } else {
                        shells[i].direction = -1;
                    }
                    shells[i].velocity.setValue(-10);
                }
            } else if (isStarOn) {
                if (collidesWith("usagi", 0, "koura", i)) {
                    if (shells[i].kind == 2) {
                        shells[i].knockedOut = true;
                    } else {
                        shells[i].knockedOut = true;
                    }
                    shells[i].ticks = 0;
                }
            } else {
                if (shells[i].kind == 2 || shells[i].velocity.progress < 0.0f) continue;

                if (shells[i].direction != 0) {
                    if (collidesWith("usagi", 0, "koura", i)) {
                        playSoundEffect(2);
                        hitPlayer();
                    }
                } else if (collidesWith("usagi", 0, "koura", i)) {
                    if (playerPos.worldX < shells[i].x) {
                        shells[i].direction = 1;
                    } else {
                        shells[i].direction = -1;
                    }
                    shells[i].velocity.setValue(-10);
                }
            }
        }
    }

    void collectPickups() {
        for (int i = 0; i < pickupCount; i++) {
            if (playerPos.worldX + 14 > pickupX[i].current - 17
                    && playerPos.worldX - 14 < pickupX[i].current + 17
                    && playerY >= pickupY[i].current - 24
                    && playerY - 38 < pickupY[i].current
                    && pickupEmergeTimer[i].current > -1) {
                if (pickupKind[i] == 1) {
                    heartSaved[saveSlot]++;
                    playSoundEffect(3);
                    if (heartSaved[saveSlot] > 2) {
                        heartSaved[saveSlot] = 2;
                    }
                } else if (pickupKind[i] == 2) {
                    addScore(1000);
                    isBonusCoinTaken = true;
                } else if (pickupKind[i] == 3) {
                    hasWings = true;
                    wingCount++;
                } else if (pickupKind[i] == 4) {
                    SoundManager.getInstance().pausePlayer(0);
                    SoundManager.getInstance().startLooped(2);
                    isStarOn = true;
                    starTimer.reset();
                }

                // Remove the collected pickup by shifting the rest down
                for (int j = i; j < pickupCount - 1; j++) {
                    pickupKind[j] = pickupKind[j + 1];
                    pickupFallSpeed[j].copyFrom(pickupFallSpeed[j + 1]);
                    pickupEmergeTimer[j].copyFrom(pickupEmergeTimer[j + 1]);
                    pickupDirection[j] = pickupDirection[j + 1];
                    pickupX[j].copyFrom(pickupX[j + 1]);
                    pickupY[j].copyFrom(pickupY[j + 1]);
                    pickupSurfaceIndex[j] = pickupSurfaceIndex[j + 1];
                    pickupSurfaceType[j] = pickupSurfaceType[j + 1];
                }

                pickupCount--;
            }
        }
    }

    void updateRideState() {
        // Leave dodaikabe
        if (standingPlatform > 0 && airTimer.progress == 0.0f && !isOnBlocks) {
            if (platformX[standingPlatform - 1] + platformWidth[standingPlatform - 1] < playerPos.worldX - 14) {
                standingPlatform = 0;
                airTimer.setValue(24);
                riseSpeed = 0;
            } else if (platformX[standingPlatform - 1] > playerPos.worldX + 14) {
                standingPlatform = 0;
                airTimer.setValue(24);
                riseSpeed = 0;
            } else {
                playerY = getSurfaceY(standingPlatform - 1);
            }
        }

        // Re-select the segment under the player
        if (standingSegment > 0 && airTimer.progress == 0.0f && standingPlatform == 0 && !isOnBlocks) {
            standingSegment = 0;

            // Find segment containing player X
            for (int i = 0; i < segmentCount; i++) {
                if (playerPos.worldX > segmentX[i]
                        && playerPos.worldX < segmentX[i] + segmentWidth[i]
                        && segmentActive[i]) {
                    standingSegment = i + 1;
                    playerY = getSegmentY(standingSegment);
                }
            }

            // Fallback: check player body bounds
            if (standingSegment == 0) {
                for (int i = 0; i < segmentCount; i++) {
                    boolean winPlayerLeft = playerPos.worldX - 14 < segmentX[i] + segmentWidth[i];
                    boolean winPlayerRight = playerPos.worldX + 14 > segmentX[i];
                    if (winPlayerRight && winPlayerLeft && segmentActive[i]) {
                        standingSegment = i + 1;
                        playerY = getSegmentY(standingSegment);
                    }
                }
            }

            if (standingSegment == 0) {
                airTimer.setValue(1);
                riseSpeed = -1;
            }
        }
    }

boolean isStageCleared;
boolean showGameOver;
boolean isPlaying;


// Walks each ground enemy back and forth and turns it around at blocks, edges, walls and other enemies.
void updateEnemies(){
for(int l=0;l<enemyCount;l++){
if(enemies[l].isActive()){
if(enemies[l].kind==4){
enemies[l].advanceFrame(standingPlatform,getFrameDelta());
}
else if(enemies[l].kind==5){
enemies[l].advanceFrameLimit(standingPlatform,getFrameDelta());
}
else{


if(enemies[l].frame>0){
enemies[l].frameProgress-=getFrameDelta();
if(enemies[l].frameProgress+1>enemies[l].frame){

}else
{
enemies[l].frame--;
}
enemies[l].moving=false;
enemies[l].stepCount=0;
enemies[l].stepTimer=0;
}else if(nextRandomPositive()%50==0 && enemies[l].stepCount>30&&!enemies[l].nonStop){
enemies[l].frame=nextRandomPositive()%25+35;
enemies[l].moving=false;
enemies[l].stepCount=0;
enemies[l].stepTimer=0;
} else{
if(enemies[l].direction==1){
enemies[l].preciseX-=enemies[l].speed*getFrameDelta();
while(enemies[l].preciseX+1<=enemies[l].x){
enemies[l].x--;
}
enemies[l].stepTimer+=getFrameDelta();
if(enemies[l].stepTimer>=enemies[l].stepCount+1){
enemies[l].stepCount++;
}
enemies[l].moving=true;
for(int w=0;w<enemyCount;w++){
if(l==w){

}
else if(collidesWith("enemy",l,"enemy",w)){
if(enemies[l].x>enemies[w].x){
enemies[l].direction=-1;


break;
}
}
}

if(triggerTile(((enemies[l].x-enemies[l].getHeight()/2))/38,(250-enemies[l].y)/38,"block")){
enemies[l].direction=-1;
}
if(enemies[l].surfaceType==1){
if(((enemies[l].x-enemies[l].getHeight()/2))<=platformX[enemies[l].surfaceIndex]+5*2){
enemies[l].direction=-1;
}
}else if(enemies[l].surfaceType==2){
if(!triggerTile(((enemies[l].x-enemies[l].getHeight()/2))/38,(250-enemies[l].y-5*2)/38,"block")){
enemies[l].direction=-1;
}
}else{

if(enemies[l].crossesSegments){
if((enemies[l].x+enemies[l].getHeight()/2)<=segmentX[enemies[l].surfaceIndex-1]){
if(enemies[l].surfaceIndex==1){
enemies[l].direction=-1;
}else if(enemies[l].x-enemies[l].getHeight()/2>=segmentX[enemies[l].surfaceIndex-2]+segmentWidth[enemies[l].surfaceIndex-2]){
enemies[l].direction=-1;
}else{
enemies[l].surfaceIndex--;
}

}
}
else if((enemies[l].x-enemies[l].getHeight()/2)<=segmentX[enemies[l].surfaceIndex-1]+20){

enemies[l].direction=-1;

}
for(int w=0;w<platformCount;w++){
if(collidesWith("enemy",l,"dodaikabe",w)){
enemies[l].x=platformWidth[w]+platformX[w]+enemies[l].getHeight()/2+1;
enemies[l].preciseX=enemies[l].x;

enemies[l].direction=-1;

break;
}
}



if(getTileRotated(((enemies[l].x-enemies[l].getHeight()/2))/38,0)!=0){
enemies[l].direction=-1;
}
}

}else{

enemies[l].preciseX+=enemies[l].speed*getFrameDelta();
while(enemies[l].preciseX>=enemies[l].x+1){
enemies[l].x++;
}
enemies[l].stepTimer+=getFrameDelta();
if(enemies[l].stepTimer>=enemies[l].stepCount+1){
enemies[l].stepCount++;
}
enemies[l].moving=true;

for(int w=0;w<enemyCount;w++){
if(l==w){

}
else if(collidesWith("enemy",l,"enemy",w)){
if(enemies[l].x<enemies[w].x){
enemies[l].direction=1;
break;
}
}
}

if(triggerTile(((enemies[l].x+enemies[l].getHeight()/2))/38,(250-enemies[l].y)/38,"block")){
enemies[l].direction=1;
}

if(enemies[l].surfaceType==1){
if((enemies[l].x+enemies[l].getHeight()/2)>=(platformX[enemies[l].surfaceIndex]+platformWidth[enemies[l].surfaceIndex]-5*2)){
enemies[l].direction=1;
}
}else if(enemies[l].surfaceType==2){




if(!triggerTile(((enemies[l].x+enemies[l].getHeight()/2))/38,(250-enemies[l].y-5*2)/38,"block")){

enemies[l].direction=1;
}
}else{
for(int p=0;p<segmentCount;p++){
if(segmentX[p]<=enemies[l].x && (segmentX[p]+segmentWidth[p]>=enemies[l].x)){
enemies[l].surfaceIndex=p+1;

break;
}
}
if(enemies[l].crossesSegments){
if((enemies[l].x-enemies[l].getHeight()/2)>=(segmentX[enemies[l].surfaceIndex-1]+segmentWidth[enemies[l].surfaceIndex-1])){
if((enemies[l].x+enemies[l].getHeight()/2)>segmentX[enemies[l].surfaceIndex]&&enemies[l].surfaceIndex!=segmentCount){
enemies[l].surfaceIndex++;
}else{
enemies[l].direction=1;
}
}
}else if((enemies[l].x+enemies[l].getHeight()/2)>=(segmentX[enemies[l].surfaceIndex-1]+segmentWidth[enemies[l].surfaceIndex-1]-20)){
enemies[l].direction=1;
}
for(int w=0;w<platformCount;w++){
if(collidesWith("enemy",l,"dodaikabe",w)){
enemies[l].direction=1;
enemies[l].x=platformX[w]-enemies[l].getHeight()/2-1;
enemies[l].preciseX=enemies[l].x;
break;
}
}


if(getTileRotated(((enemies[l].x+enemies[l].getHeight()/2))/38,0)!=0){
enemies[l].direction=1;
}
}
}
}
}
}
updateEnemyY(l);
}
}

void clearStage(){
isStageCleared=true;

int columnLimit= stageColumns;
if(isVerticalStage){
columnLimit=(250-goalY)/38+10;
}
int turu=0;
for(int i=0;i<columnLimit;i++){
for(int j=0;j<14;j++){
if(collectibleGrid[i][j]==1){
turu++;
}
}
}



if(isBonusCoinTaken){


bonusFlags[saveSlot][currentStage]=true;

}

stageClearAnim.reset();
if(isDarkStageOpen[saveSlot]){
darkClearCount[saveSlot]=currentStage+1;

if(darkClearCount[saveSlot]%5==4){
darkClearCount[saveSlot]++;
}

}else{
normalClearCount[saveSlot]=currentStage+1;
}

if(normalClearCount[saveSlot]==35){
normalClearCount[saveSlot]=0;

stageKeiken[saveSlot]=1;

scorePoint[saveSlot]=0;
heartSaved[saveSlot]=1;
}



if(gameSpriteSheet[100]==null){
gameSpriteSheet[100]=new Texture(R.drawable._100,512,128);

}


if(normalClearCount[saveSlot]<30){
saveProgress();
}
}


void loseLife(){
isPlaying =false;
isMissed =true;
missAnim.reset();
zankiSaved[saveSlot]--;

if(zankiSaved[saveSlot]<=0){

showGameOver = true;
exitAfterGameOver = true;


if(isDarkStageOpen[saveSlot]){
darkClearCount[saveSlot]=(darkClearCount[saveSlot]/5)*5;
}else{
normalClearCount[saveSlot]=(normalClearCount[saveSlot]/5)*5;
}


scorePoint[saveSlot]=0;
heartSaved[saveSlot]=1;

zankiSaved[saveSlot]=5;
}
saveProgress();
}

void updateScroll(){
int offset=(getScreenWidth()-480)/2;
getScreenWidth();
int INNER=200;


if(autoScrollSpeedY<=0&&!isVerticalStage&&!isBossStage){
if(autoScrollSpeedX>0){
scrollX=(4500-GameTimer.getTimeLeft())*autoScrollSpeedX-offset;

if(scrollX>getStageWidth()-getScreenWidth()){
scrollX=getStageWidth()-getScreenWidth();
}
}else if(player.worldX+getScreenWidth()-INNER>=getStageWidth()+offset){

scrollX=getStageWidth()-getScreenWidth();
}else if(player.worldX>INNER){

scrollX=player.worldX-INNER-offset;
}else{
scrollX=0-offset;
}

}else{

scrollX=16/2;

if(isPaused) {

 scrollX-=16;
} 
scrollX=(496-getScreenWidth())/2;
}


if(autoScrollSpeedY<=0&&!isVerticalStage&&!isBossStage){
if(autoScrollSpeedX>0){

player.screenX=player.worldX-scrollX;
}else if(player.worldX<INNER){

player.screenX=player.worldX+offset;
}else if(player.worldX+getScreenWidth()-INNER<getStageWidth()+offset){

player.screenX=offset+INNER;
}else{

player.screenX=player.worldX-getStageWidth()+getScreenWidth();
}
}else{

player.screenX=player.worldX-16/2;
if(isPaused) {


 player.screenX=player.worldX+16/2;
} 
player.screenX=player.worldX-scrollX;
}
}



int getStageWidth(){
return stageColumns *38;
}


// Level at offset y inside segment line; the curve depends on the segment's type.
int getSegmentYAt(int line,int y){
int c=38-38+245;
if(y<0){
y=0;
}
if(y>segmentWidth[line]){
y=segmentWidth[line];
}
if(segmentType[line]==1||segmentType[line]==0){
if(y<segmentWidth[line]/2&&segmentType[line]==0){
y=segmentWidth[line]-y;
}
if(y>segmentWidth[line]-10){

c=256;
}else if(y>segmentWidth[line]-85){

c=250+(y-(segmentWidth[line]-85))/10;

}
else{


c=250;
}
}else if(segmentType[line]==2||segmentType[line]==3){
if(segmentWidth[line]/2<=y||segmentType[line]==2){
y=segmentWidth[line]-y;
}
if(y<20){
c=262;
}else if(y<40){
c=263;
}else if(y<150){
c=250-(y-150)/8;
}else{
c=250;
}
}else if(segmentType[line]==5){
if(y<10){
c=(10-y)/2+245;
}else if(y>=18){
if(y<38){
c=(y-18)/2+245;
}else if(y<80){
c=255;
}else if(y<90){
c=255-(y-80);
}else if(y>=110){

c=(y-110)+245;


}
}
}else if(segmentType[line]==6){

if(segmentWidth[line]/2<=y||segmentType[line]==3){
y=segmentWidth[line]-y;
}
if(y<20){
c=262;
}else if(y<40){
c=263;
}else if(y<86){
c=250-(y-150)/8;
}else if(y<180){
c=258-lerp(y,86,0,180,55);
}else if(y<210){
c=202-lerp(y,180,0,210,7);
}else{
c=195;
}
}else if(segmentType[line]==8){
c=250;
}
else if(segmentType[line]==9){
if(y<10){
c=(10-y)/2+245;
}
else if(y>=18){
if(y<38){
c=(y-18)/2+245;
}
else{
c=255;
}
}
}
else if(segmentType[line]==10){
if(y<10){
c=(10-y)/2+245;
}
else if(y>=18){
if(y<58){
c=(y-18)/2+245;
}
else{
c=(y-58)/5+265;
}
}
}
else if(segmentType[line]==12){
c=262;
}else{
if(y<10){
c=250+6;
}else if(y<85){
c=250+(85-y)/10;
}else if(y>segmentWidth[line]-85){
c=250+(y-(segmentWidth[line]-85))/10;
}else if(y>segmentWidth[line]-10){
c=250+6;
}
else{
c=250;
}
}
return c;
}





	// touch latches of the current frame: a finger is held / the last finger went up
	boolean touchHeld;
	boolean touchEnded;
	// result screen: ask for a comment (stage 19) / dark-mode clear of stage 13
	boolean isCommentAsked;
	boolean darkStageResultShown;
	boolean exitAfterGameOver;
	boolean sunRayRetreating;
	// the beam can be fired
	boolean canShoot;
	// walk speed (2..16, x moves by walkSpeed/2) and time since the jump started
	int walkSpeed;
	float jumpTime;
	// how many rows the view may scroll up on a horizontal stage
	int scrollLimit;
	long timeMillis = 0L;

	protected void update() {
		long currentTimeMillis = System.currentTimeMillis();
		if (lastFrameTime != 0L) {
			frameInterval = (int) (currentTimeMillis - lastFrameTime);
		}
		lastFrameTime = currentTimeMillis;

		// take over the touch state collected since the previous frame
		touchStarted = touchStartPending;
		pointerStarted[0] = pointerStartPending[0];
		pointerStarted[1] = pointerStartPending[1];
		touchHeld = touchActive;
		touchEnded = touchEndPending;
		touchStartPending = false;
		touchEndPending = false;
		pointerStartPending[0] = false;
		pointerStartPending[1] = false;

		switch (gameState) {
		case STATE_TITLE:
			screenFrames++;
			titleClock += getFrameDelta();
			if (touchEnded) {
				for (int i = 0; i < titleLetterLSprites.length; i++) {
					titleLetterLSprites[i] = null;
				}
				for (int i = 0; i < titleLetterOSprites.length; i++) {
					titleLetterOSprites[i] = null;
				}
				for (int i = 0; i < titleLetterVSprites.length; i++) {
					titleLetterVSprites[i] = null;
				}
				for (int i = 0; i < titleLetterESprites.length; i++) {
					titleLetterESprites[i] = null;
				}
				enterState(STATE_SLOTS);
			}
			break;
		case STATE_SLOTS:
			screenFrames++;
			if (touchHeld) {
				if (touchStarted) {
					for (int i = 0; i < 3; i++) {
						if (checkAnyHit(saveSlotButtons[i].left + 150, i * 70 + 86 + 10,
								60, 54)) {
							if (stageKeiken[i] > 0) {
								eraseSlot = i;
								isEraseAsked = true;
								activity.showMessage("Data " + (i + 1) + " (stage"+(normalClearCount[i]/5+1)+"-"+(normalClearCount[i]%5+1)+")");
								break;
							}
						}
					}
				}
				if (!isEraseAsked) {
					if (overlapsBounds((Bounds)saveSlotButtons[0])) {
						slotMenuChoice = 1;
					} else if (overlapsBounds((Bounds)saveSlotButtons[1])) {
						slotMenuChoice = 2;
					} else if (overlapsBounds((Bounds)saveSlotButtons[2])) {
						slotMenuChoice = 3;
					} else if (overlapsBounds((Bounds)slotIconButtons[0])) {
						slotMenuChoice = 4;
					} else if (overlapsBounds((Bounds)slotIconButtons[2])) {
						slotMenuChoice = 6;
					} else if (overlapsBounds((Bounds)slotIconButtons[3])) {
						slotMenuChoice = 7;
					} else {
						slotMenuChoice = 0;
					}
				}
			} else if (touchEnded) {
				if (slotMenuChoice == 7) {
					slotMenuChoice = 0;
				} else if (slotMenuChoice > 3) {
					if (slotMenuChoice == 6) {
						enterState(STATE_INFO);
					} else if (slotMenuChoice == 4) {
						activity.openMenu();
					} else if (slotMenuChoice == 5) {
					}
				} else if (slotMenuChoice >= 1) {
					// start the selected save slot
					saveSlot = slotMenuChoice - 1;

					if (isDarkStageOpen[saveSlot]) {
						currentStage = darkClearCount[saveSlot];
					} else {
						currentStage = normalClearCount[saveSlot];
					}

					if (stageKeiken[saveSlot] == 0) {
						stageKeiken[saveSlot] = 1;
						scorePoint[saveSlot] = 0;
						heartSaved[saveSlot] = 1;
						normalClearCount[saveSlot] = 0;
						currentStage = 0;
						isOpeningIntro = true;

						saveProgress();
					} else {
						isOpeningIntro = false;
					}

					isRetry = false;
					initStage();
					enterState(STATE_PLAY);
				}

				slotMenuChoice = 0;
			} else {
				slotMenuChoice = 0;
			}
			break;
		case STATE_PLAY:
			isLeftHeld = false;
			isRightHeld = false;
			isJumpHeld = false;
			if (isPaused) {
			}
			screenFrames++;
			playClock += getFrameDelta();
			if (!isPauseMenuOpen && !isMissed) {
				// bounce the background effects off the screen edges
				for (int i = 0; i < 9; i++) {
					glowTime[i] += getFrameDelta();
					final double newX = (glowOriginX[i] + Math.cos(glowHeading[i] * 3.141592653589793 / 180.0) * glowSpeed[i]
							* glowTime[i]);
					final double newY = (glowOriginY[i] + Math.sin(glowHeading[i] * 3.141592653589793 / 180.0) * glowSpeed[i]
							* glowTime[i]);

					if (newY < 0 || newY > 242) {
						glowOriginX[i] += Math.cos(glowHeading[i] * 3.141592653589793 / 180.0)
								* glowSpeed[i] * glowTime[i];
						glowOriginY[i] += Math.sin(glowHeading[i] * 3.141592653589793 / 180.0)
								* glowSpeed[i] * glowTime[i];
						glowTime[i] = 0;
						glowHeading[i] = (360 - glowHeading[i]) - 10 + nextRandomPositive() % 20;
					}
					if (newX < 0 || newX > 412) {
						glowOriginX[i] += Math.cos(glowHeading[i] * 3.141592653589793 / 180.0)
								* glowSpeed[i] * glowTime[i];
						glowOriginY[i] += Math.sin(glowHeading[i] * 3.141592653589793 / 180.0)
								* glowSpeed[i] * glowTime[i];
						glowTime[i] = 0;
						glowHeading[i] = (180 - glowHeading[i]) - 10 + nextRandomPositive() % 20;
					}
				}
				windmillManager.update(getFrameDelta());
			}
			if (!isStageStarted) {
				for (int i = 0; i < sceneryCount; i++) {
					if (playerPos.worldX > sceneryX[i] - 250
							|| sceneryAnims[i].progress > 0) {
						sceneryAnims[i].add(getFrameDelta());
					}
				}
				elapsedFrames.increaseCapped(getFrameDelta());
				elapsedFrames.advanceToTarget();

				if (elapsedFrames.current >= introSunRaysStart) {
					sunRayTimer.add(getFrameDelta());
				}
				if (elapsedFrames.current >= introEnd) {
					isStageStarted = true;
					GameTimer.reset();

					playerPos.worldX = 160;
					playerPos.screenX = 160 + (screenLimit - 480) / 2;

					if (isBossStage || isVerticalStage) {
						updateScroll();
					}
					standingSegment = 1;

					isOpeningIntro = false;
					break;
				}
				if (elapsedFrames.current >= introFloorStart && isOpeningIntro) {
					if (introJumpOutStart >= 200) {
						if (elapsedFrames.current < introWalkStart) {
							playerPos.screenX = 120 + (screenLimit - 480) / 2;
							playerPos.worldX = 240 - 120 + (screenLimit - 480) / 2;
							playerY = getSegmentY(standingSegment);
							playerY += 10;
						} else if (elapsedFrames.current >= introJumpOutStart) {
							if (elapsedFrames.current == introJumpOutStart) {
								airTimer.setValue(1);
								riseSpeed = 16;
								isOnBlocks = false;
							}

							playerPos.screenX = 100
									+ (elapsedFrames.current - introJumpOutStart) * 20
									+ (screenLimit - 480) / 2;
							playerY -= riseSpeed;
							riseSpeed--;
							if (riseSpeed == -16) {
								standingSegment = 2;
								airTimer.reset();
								facing = -1;
							}
						} else if (elapsedFrames.current >= introWalkBackStart) {
							playerPos.screenX = (-elapsedFrames.current + introWalkBackStart) * 2 + 240
									+ (screenLimit - 480) / 2;
							if (playerPos.screenX < 100)
								playerPos.screenX = 100;
							standingSegment = 1;
							playerPos.worldX = playerPos.screenX;

							playerY = getSegmentY(standingSegment);
						} else {
							playerPos.screenX = 120
									+ (elapsedFrames.current - introWalkStart) * 8
									+ (screenLimit - 480) / 2;
							if (playerPos.screenX > 240 + (screenLimit - 480) / 2)
								playerPos.screenX = 240 + (screenLimit - 480) / 2;
							playerPos.worldX = playerPos.screenX;
						}
					}
					if (elapsedFrames.current >= introJumpOutStart + 40) {
						if (elapsedFrames.current >= introJumpOutStart + 120) {
							walkTimer.reset();
							playerPos.screenX = 160 + (screenLimit - 480) / 2;
							if (elapsedFrames.current >= introJumpOutStart + 130) {
								facing = 1;
							}
						} else {
							isRightHeld = true;
							facing = -1;
							isWalking = true;
							walkTimer.increaseCapped(getFrameDelta());
							walkTimer.advanceToTarget();
							idleTimer.reset();

							playerPos.screenX = 160
									+ (introJumpOutStart + 120 - elapsedFrames.current)
									* 8 + (screenLimit - 480) / 2;
						}
					} else if (elapsedFrames.current >= introWalkStart) {
						isRightHeld = true;
						facing = 1;
						isWalking = true;
						walkTimer.increaseCapped(getFrameDelta());
						walkTimer.advanceToTarget();
						idleTimer.reset();
					}
				}
				if (standingSegment != 0) {
					if (airTimer.progress == 0.0F) {
						playerY = getSegmentY(standingSegment);
					}
				}
			} else if (isStageCleared) {
				stageClearAnim.increaseCapped(getFrameDelta());
				if (!stageClearAnim.isSettled()) {
					if (stageClearAnim.current == 1) {
						if (isStarOn) {
							SoundManager.getInstance().stopPlayer(2);
						} else if (isBossStage) {
							SoundManager.getInstance().stopPlayer(1);
						} else if (GameTimer.isRunning()) {
							SoundManager.getInstance().stopPlayer(0);
						}
					}

					if (stageClearAnim.current + 1 == LevelTable.getCount()
							&& currentStage == 19 && !isCommentSeen) {
						isCommentAsked = true;
					} else if (stageClearAnim.current + 1 == LevelTable.getCount()
							&& currentStage == 29) {
						endingReached = true;
						activity.finishStage();
					} else if (stageClearAnim.current + 1 == LevelTable.getCount()
							&& currentStage == 30) {
						endingReached = true;
						activity.finishStage();
					} else if (stageClearAnim.current + 1 == LevelTable.getCount()
							&& isDarkStageOpen[saveSlot] && currentStage == 13) {
						darkStageResultShown = true;
					}
				}
				stageClearAnim.advanceToTarget();
				if (stageClearAnim.progress > LevelTable.getCount()) {
					stageClearAnim.setValue(LevelTable.getCount());

					if (touchHeld) {
						if (hitsRect(menuButton)) {
							menuChoice = 1;
						} else if (hitsRect(retryButton)) {
							menuChoice = 2;
						} else if (hitsRect(nextButton)) {
							menuChoice = 3;
						} else if (isBossStage && collidesAny(100, 108, 64, 64)) {
							menuChoice = 4;
						} else {
							menuChoice = 0;
						}
					} else if (touchEnded) {
						if (menuChoice > 0 && menuChoice < 4) {
							isStageCleared = false;
							stageClearAnim.reset();
						}
						if (menuChoice == 1) {
							enterState(STATE_SLOTS);
						} else if (menuChoice == 2) {
							isRetry = true;
							initStage();
							enterState(STATE_PLAY);
						} else if (menuChoice == 3) {
							currentStage++;
							if (isDarkStageOpen[saveSlot]
									&& (currentStage % 5 == 4)) {
								currentStage++;
							}

							isRetry = false;
							initStage();
							enterState(STATE_PLAY);
						} else if (menuChoice == 4) {
						}
					} else {
						menuChoice = 0;
					}
				}
			} else if (isMissed) {
				missAnim.increaseCapped(getFrameDelta());

				if (!missAnim.isSettled()) {
					if (missAnim.current == 1) {
						menuButton.setX(centerOffset + 140);
						retryButton.setX(centerOffset + 340);

						if (isStarOn) {
							SoundManager.getInstance().stopPlayer(2);
						} else if (isBossStage) {
							SoundManager.getInstance().stopPlayer(1);
						} else if (GameTimer.isRunning()) {
							SoundManager.getInstance().stopPlayer(0);
						}
					}
				}
				if (airTimer.progress > 0.0F) {
					playerY -= riseSpeed;
					riseSpeed--;
				} else {
					if (missAnim.current < 10 && missAnim.current >= 2
							&& !missAnim.isSettled()) {
						playerY++;
					}
				}
				missAnim.advanceToTarget();
				if (exitAfterGameOver) {
					if (touchEnded) {
						if (missAnim.current > 70) {
							exitAfterGameOver = false;
							enterState(STATE_SLOTS);
						}
					}
					break;
				}
				if (missAnim.current > 70) {
					if (touchHeld) {
						if (hitsRect(menuButton)) {
							menuChoice = 1;
						} else if (hitsRect(retryButton)) {
							menuChoice = 2;
						} else {
							menuChoice = 0;
						}
					} else if (touchEnded) {
						if (menuChoice == 1) {
							enterState(STATE_SLOTS);
						} else if (menuChoice == 2) {
							isRetry = true;
							initStage();
							enterState(STATE_PLAY);
						}
					} else {
						menuChoice = 0;
					}
				}
			} else if (isPauseMenuOpen) {
				int prevFlash = pauseClock.current;
				pauseClock.add(getFrameDelta());
				if (pauseClock.current >= 20 && prevFlash <= 20)
					pauseClock.setValue(20);
				if (pauseClock.progress >= 40.0F) {
					menuChoice = 0;
					pauseClock.reset();
					isPauseMenuOpen = false;
				}
				if (pauseClock.current == 20) {
					if (touchHeld) {
						if (hitsRect(menuButton)) {
							menuChoice = 1;
						} else if (hitsRect(retryButton)) {
							menuChoice = 2;
						} else if (hitsRect(continueButton)) {
							menuChoice = 3;
						} else {
							menuChoice = 0;
						}
					} else if (touchEnded) {
						if (menuChoice > 0) {
							isStageCleared = false;
							stageClearAnim.reset();
						}
						if (menuChoice == 1) {
							scorePoint[saveSlot] = startScore;
							heartSaved[saveSlot] = startHearts;
							zankiSaved[saveSlot] = startLives;

							enterState(STATE_SLOTS);
						} else if (menuChoice == 2) {
							scorePoint[saveSlot] = startScore;
							heartSaved[saveSlot] = startHearts;
							zankiSaved[saveSlot] = startLives;

							isRetry = true;
							initStage();
							enterState(STATE_PLAY);
						} else if (menuChoice == 3) {
							pauseClock.setValue(21);

							if (isStarOn) {
								SoundManager.getInstance().setPlayerVolume(1.0F, 2);
								SoundManager.getInstance().startLooped(2);
							} else if (isBossStage) {
								SoundManager.getInstance().setPlayerVolume(1.0F, 1);
								SoundManager.getInstance().startLooped(1);
							} else if (GameTimer.isRunning()) {
								SoundManager.getInstance().setPlayerVolume(1.0F, 0);
								SoundManager.getInstance().startLooped(0);
							}
						}
					} else {
						menuChoice = 0;
					}
				}
			} else {
				GameTimer.tick(getFrameDelta());
				stageTimer.advanceToTarget();
				stageTimer.increaseCapped(getFrameDelta());

				for (int i = 0; i < fingerTrapCount; i++) {
					fingerTrapClock[i].add(getFrameDelta());
					if (fingerTrapClock[i].progress >= fingerTrapPeriod[i]) {
						final float overflow = fingerTrapClock[i].progress
								- fingerTrapPeriod[i];
						fingerTrapClock[i].reset();
						fingerTrapClock[i].increaseCapped(overflow);
					}
				}

				for (int i = 0; i < sceneryCount; i++) {
					if (playerPos.worldX > sceneryX[i] - 380
							|| sceneryAnims[i].progress > 0) {
						sceneryAnims[i].add(getFrameDelta());
					}
				}
				if (sunRayRetreating) {
					sunRayTimer.retreat(getFrameDelta());
					if (sunRayTimer.current == -200) {
						sunRayTimer.reset();
						sunRayRetreating = false;
					}
				} else {
					sunRayTimer.add(getFrameDelta());
				}

				if (isCoinCountBlinking) {
					coinBlinkAnim.add(getFrameDelta());

					if (coinBlinkAnim.current != 40) {
						if (coinBlinkAnim.current == 39) {
							coinBlinkAnim.reset();
							isCoinCountBlinking = false;
						}
					}
				}
				if (isBeamActive) {
					if (beamDirection == -1) {
						beamX.retreat(10.0F * getFrameDelta());
						if (beamX.current - scrollX < -60)
							isBeamActive = false;
					} else {
						beamX.add(10.0F * getFrameDelta());
						if (beamX.current - scrollX > screenLimit + 27)
							isBeamActive = false;
					}
				}

				if (currentStage == 9) {
					if (stageTimer.getTargetInt() == 280) {
						clearStage();
						break;
					}
					if (stageTimer.getTargetInt() == 75) {
						spawnEnemy(spawnTable[stageProgress][0], 7, 0);
						enemies[enemyCount - 1].x -= 57;
						enemies[enemyCount - 1].preciseX -= 57.0F;
						enemies[enemyCount - 1].speed = spawnSpeeds[stageProgress][0];
						enemies[enemyCount - 1].direction = 1;
					}
					if (stageTimer.getTargetInt() == 88) {
						spawnEnemy(spawnTable[stageProgress][1], 7, 0);
						enemies[enemyCount - 1].x -= 1;
						enemies[enemyCount - 1].preciseX -= 1.0F;
						enemies[enemyCount - 1].speed = spawnSpeeds[stageProgress][1];
						enemies[enemyCount - 1].direction = -1;
					}
					if (stageTimer.getTargetInt() == 121) {
						stageTimer.setValue(120);
					}
					if ((int) stageTimer.progress == 120) {
						if (enemies[0].isFinished()
								&& enemies[1].isFinished()) {
							enemyCount = 0;
							stageTimer.reset();
							stageProgress++;
							if (stageProgress == 4)
								stageTimer.setValue(200);
						}
					}
				} else if (currentStage == 19) {
					if (stageTimer.getTargetInt() == 50) {
						if (stageProgress < 3) {
							int choice = nextRandomPositive() % 5 + 1;
							for (int j = 0; j < 6; j++) {
								if (j >= choice) {
									addPillar(j * 2 + 1, -60);
								} else {
									addPillar(j * 2, -60);
								}
							}
							if (gameSpriteSheet[32] == null) {
								gameSpriteSheet[32] = new Texture(
										R.drawable._032, 126, 508);
							}
						} else if (stageProgress < 6) {
							flyerCount = 0;
							for (int i = 0; i < stageProgress - 2; i++) {
								int choice = nextRandomPositive() % 3;
								for (int j = choice; j < choice + 3; j++) {
									addFlyer(-1, i * 4 + 15, j);
								}
							}
						} else {
							tileGrid[0][3] = 11;
							tileGrid[1][4] = 11;
							tileGrid[3][3] = 11;
							tileGrid[12][3] = 11;
							tileGrid[11][4] = 11;
							tileGrid[9][3] = 11;

							addBarrier(0, 0.0F, 13);

							barrierBaseY = 260;
							isBarrierMoving = true;
							barrierClock.reset();
						}
					}
					if (stageTimer.getTargetInt() == 225 && stageProgress < 6) {
						for (int i = 0; i < pillarCount; i++) {
							pillarY[i] = -300;
						}
						pillarCount = 0;
						stageTimer.reset();
						stageProgress++;
					}
					if (stageTimer.getTargetInt() == 290) {
						clearStage();
					}
				} else if (currentStage == 24) {
					if (bossHandMove[0].current != 0) {
						stageTimer.advanceToTarget();
						stageTimer.decreaseCapped(getFrameDelta());
						if (bossHandMove[0].progress < 0) {
							bossHandY[0].retreat(5.0F * getFrameDelta());
							bossHandMove[0].add(5.0F * getFrameDelta());
						} else if (bossHandMove[0].progress > 0) {
							bossHandY[0].add(5.0F * getFrameDelta());
							bossHandMove[0].retreat(5.0F * getFrameDelta());
						}
					}

					if (bossHandMove[1].current != 0) {
						if (bossHandMove[1].progress < 0) {
							bossHandY[1].retreat(5.0F * getFrameDelta());
							bossHandMove[1].add(5.0F * getFrameDelta());
						} else if (bossHandMove[1].progress > 0) {
							bossHandY[1].add(5.0F * getFrameDelta());
							bossHandMove[1].retreat(5.0F * getFrameDelta());
						}
					}

					if (stageProgress == 2) {
						if (stageTimer.getTargetInt() == 20) {
							bossHandMove[0].retreat(30.0F);
							stageTimer.increaseCapped(getFrameDelta());
						}
					}
					if (stageProgress == 3) {
						if (stageTimer.getTargetInt() == 20) {
							bossHandMove[0].setValue(45);
							stageTimer.increaseCapped(getFrameDelta());
						}
					}
					if (stageProgress == 8) {
						if (stageTimer.getTargetInt() == 20) {
							bossHandMove[0].setValue(-80);
							bossHandMove[1].setValue(80);
							stageTimer.increaseCapped(getFrameDelta());
						}
					}
					if (stageProgress == 9) {
						if (stageTimer.getTargetInt() == 20) {
							bossHandMove[0].setValue(80);
							stageTimer.increaseCapped(getFrameDelta());
						}
					}
					if (stageTimer.getTargetInt() == 40) {
						if (isBossHurt)
							isBossHurt = false;
					}

					if (stageTimer.getTargetInt() == 50 && stageProgress != 6) {
						if (stageProgress == 10) {
							if (bossHandFallTimer[1].progress == 0) {
								spawnEnemy(2, 1, 0);
								enemies[enemyCount - 1].x = 40;
								enemies[enemyCount - 1].preciseX = 40.0F;
								enemies[enemyCount - 1].direction = -1;
							}
							if (bossHandFallTimer[0].progress == 0) {
								spawnEnemy(2, 8, 0);
								enemies[enemyCount - 1].x = 420;
								enemies[enemyCount - 1].preciseX = 420.0F;
							}
						} else if (stageProgress == 5) {
							spawnEnemy(2, 8, 0);
							enemies[enemyCount - 1].x = 340;
							enemies[enemyCount - 1].preciseX = 340.0F;
						} else if (stageProgress == 4) {
							flyerActive[flyerCount] = true;
							flyerX[flyerCount].setValue(360);
							flyerY[flyerCount] = bossHandY[0].current + 170;
							flyerStartColumn[flyerCount] = 20;
							flyerTriggerColumn[flyerCount] = 20;
							flyerCount++;
						} else {
							thrownEnemyX[thrownEnemyCount].setValue(bossHandX[0].current + 60);
							thrownEnemyY[thrownEnemyCount] = bossHandY[0].current + 146;
							thrownEnemyMovingRight[thrownEnemyCount] = false;
							thrownEnemyCount++;
						}
						if (stageProgress >= 7 && stageProgress < 10) {
							thrownEnemyX[thrownEnemyCount].setValue(10);
							thrownEnemyY[thrownEnemyCount] = bossHandY[1].current + 146;
							thrownEnemyMovingRight[thrownEnemyCount] = true;
							thrownEnemyCount++;
						}
					}
					if (stageTimer.getTargetInt() == 56) {
						if (stageProgress == 8 || stageProgress == 9) {
							if (attackRepeats == 0) {
								stageTimer.setValue(45);
								attackRepeats++;
							} else {
								attackRepeats = 0;
							}
						}
						if (stageProgress < 5) {
							if (stageProgress == 4 && stageProgress * 2 > attackRepeats) {
								stageTimer.setValue(42);
								attackRepeats++;
							} else if (nextRandomPositive() % 3 == 1 && stageProgress > attackRepeats) {
								stageTimer.setValue(45);
								attackRepeats++;
							} else {
								attackRepeats = 0;
							}
						}
					}
					if (stageTimer.progress > 60 && stageProgress == 6) {
						bossHandX[0].add(2.0F * getFrameDelta());
						bossHandX[1].add(2.0F * getFrameDelta());
					}
					if (stageTimer.progress > 100 && stageProgress != 5 && stageProgress != 10) {
						stageTimer.retreat(100.0F);
						stageProgress++;
					}

					boolean swipeFlag = true;
					for (int j = 0; j < shellCount; j++) {
						if (walkers[j].isRunning())
							swipeFlag = false;
					}

					boolean pressFlag = true;
					for (int j = 0; j < enemyCount; j++) {
						if (enemies[j].isActive())
							pressFlag = false;
					}

					if (stageTimer.progress > 100 && (stageProgress == 5 || stageProgress == 10)) {
						if (pressFlag && swipeFlag) {
							stageTimer.reset();
							shellCount = 0;
							enemyCount = 0;
						}
					}

					if (bossHandFallTimer[0].progress > 0) {
						bossHandFallTimer[0].add(getFrameDelta());
						bossHandY[0].add(6.0F * getFrameDelta());
					}
					if (bossHandFallTimer[1].progress > 0) {
						bossHandFallTimer[1].add(getFrameDelta());
						bossHandY[1].add(6.0F * getFrameDelta());
					}

					if (bossHandFallTimer[0].current > 50 && bossHandFallTimer[1].current > 50) {
						clearStage();
					}
				} else if (currentStage == 29 && stageTimer.current == 900) {
					clearStage();
				}

				for (int i = 0; i < launcherCount; i++) {
					launcherTimer[i]++;
					if (launcherTimer[i] < 30) {
						if (launcherFromRight[i]) {
							launcherX[i] -= 5;
							launcherShotX[i] -= 5;
						} else {
							launcherX[i] += 5;
							launcherShotX[i] += 5;
						}
					}
					if (launcherTimer[i] > launcherFireDelay[i]) {
						if (launcherFromRight[i]) {
							launcherShotX[i] -= 10;
						} else {
							launcherShotX[i] += 10;
						}
					}
					if (launcherTimer[i] > launcherFireDelay[i] + 35) {
						if (launcherFromRight[i]) {
							launcherX[i] += 5;
						} else {
							launcherX[i] -= 5;
						}

						if (launcherTimer[i] == launcherFireDelay[i] + 65) {
							for (int j = i; j < launcherCount; j++) {
								launcherTimer[j] = launcherTimer[j + 1];
								launcherFireDelay[j] = launcherFireDelay[j + 1];
								launcherFromRight[j] = launcherFromRight[j + 1];
								launcherX[j] = launcherX[j + 1];
								launcherY[j] = launcherY[j + 1];
								launcherShotX[j] = launcherShotX[j + 1];
							}
							launcherCount--;
							i--;
						}
					}
				}

				if (!isBossStage) {
					if (GameTimer.isExpired()) {
						loseLife();
					}
				}

				if (isStarOn) {
					starTimer.add(getFrameDelta());

					if (starTimer.current >= 320) {
						float volume = (400.0F - starTimer.progress) / 80.0F;
						if (volume < 0)
							volume = 0;
						SoundManager.getInstance().setPlayerVolume(volume, 2);
					}
					if (starTimer.current == 400) {
						isStarOn = false;
						starTimer.reset();
						SoundManager.getInstance().stopPlayer(2);
						SoundManager.getInstance().startLooped(0);
					}
				}
				if (isExtraLifeShown) {
					extraLifeAnim.increaseCapped(getFrameDelta());
					if (!extraLifeAnim.isSettled()) {
						extraLifeAnim.advanceToTarget();
						if (extraLifeAnim.current == 1) {
							playSound(3);
						}
						if (extraLifeAnim.current >= 100) {
							extraLifeAnim.reset();
							isExtraLifeShown = false;
						}
					}
				}

				if (!isVerticalStage) {
					// advance the per-column markers once the column is cleared
					for (int i = 0; i < stageColumns; i++) {
						if (tileY[i] > 0) {
							tileY[i]++;
							if (tileY[i] == 7) {
								tileY[i] = 0;
							}
						}
						if (tileX[i] != tileGrid[i].length) {
							if (tileY[i] == 0) {
								boolean flag = true;
								for (int j = 0; j < 8; j++) {
									if (tileGrid[i][j] > 0
											|| collectibleGrid[i][j] > 0) {
										flag = false;
									}
								}

								if (flag) {
									tileX[i]++;
									tileY[i] = 1;
								}
							}
						}
						if (tileFrame[i] > 0) {
							tileFrame[i]++;
							if (tileFrame[i] == 7) {
								tileFrame[i] = 0;
							}
						}
						if (tileType[i] != -2) {
							if (tileFrame[i] == 0) {
								if (tileType[i] == -1) {
									tileType[i] -= 1;
									tileFrame[i] = 1;
								} else {
									if (tileGrid[i][tileType[i]] <= 0
											&& collectibleGrid[i][tileType[i]] == 0) {
										tileType[i] -= 1;
										tileFrame[i] = 1;
									}
								}
							}
						}
					}
				}

				for (int i = 0; i < enemyCount; i++) {
					if (enemies[i].knockedOut) {
						enemies[i].update(getFrameDelta());
						if (clearOnBossDefeat && enemies[0].isFinished()) {
							clearStage();
						}
					}
				}

				for (int i = 0; i < shellCount; i++) {
					if (shells[i].knockedOut) {
						walkers[i].tickFrames(getFrameDelta());
					}
				}

				for (int i = 0; i < debrisCount; i++) {
					debrisAge[i]++;
					if (debrisAge[i] == debrisLifetimes[debrisKind[i]]) {
						for (int j = i; j < debrisCount; j++) {
							debrisKind[j] = debrisKind[j + 1];
							debrisAge[j] = debrisAge[j + 1];
							debrisX[j] = debrisX[j + 1];
							debrisY[j] = debrisY[j + 1];
							debrisDirection[j] = debrisDirection[j + 1];
						}
						debrisCount--;
						i--;
						if (isBossStage) {
							if (enemies[0].isFinished() && (currentStage == 4 || currentStage == 14 || currentStage == 34)) {
								clearStage();
							}
						}
					}
				}

				updateEnemies();

				for (int i = 0; i < flyerCount; i++) {
					if (flyerActive[i]) {
						flyerX[i].retreat(4.0F * getFrameDelta());
						if (isBossStage) {
							flyerX[i].retreat(getFrameDelta());
						}
						if (flyerX[i].current - scrollX < -64)
							flyerActive[i] = false;
					}
				}

				for (int i = 0; i < platformCount; i++) {
					if (platformMoveMode[i] == 1) {
						platformMotion[i].add(getFrameDelta());
						if (platformMotion[i].current > platformMoveRange[i] * 2 / platformMoveSpeed[i]) {
							platformMotion[i].current -= platformMoveRange[i] * 2 / platformMoveSpeed[i];
							platformMotion[i].progress -= (float) (platformMoveRange[i] * 2 / platformMoveSpeed[i]);
						}
						platformOffsetY[i] = platformMotion[i].current * platformMoveSpeed[i] / 2;
						if (platformOffsetY[i] > platformMoveRange[i] / 2) {
							platformOffsetY[i] = platformMoveRange[i] - platformMotion[i].current * platformMoveSpeed[i] / 2;
						}
					} else if (platformMoveMode[i] == 2) {
						if (standingPlatform == i + 1 && airTimer.progress == 0.0F && !isOnBlocks) {
							platformMotion[i].add(platformMoveSpeed[i] * getFrameDelta());
						} else {
							if (platformMotion[i].current != 0) {
								if (platformMotion[i].current > 0 && platformMoveSpeed[i] > 0) {
									platformMotion[i].retreat(2.0F * getFrameDelta());
								} else if (platformMotion[i].current < 0 && platformMoveSpeed[i] < 0) {
									platformMotion[i].add(2.0F * getFrameDelta());
								}
							}
						}

						if (platformMoveSpeed[i] > 0) {
							if (platformMotion[i].current > platformMoveRange[i]) {
								platformMotion[i].current = platformMoveRange[i];
							}
						} else {
							if (platformMotion[i].current < platformMoveRange[i]) {
								platformMotion[i].current = platformMoveRange[i];
							}
						}
						platformOffsetY[i] = -platformMotion[i].current;
					} else if (platformMoveMode[i] == 3) {
						if (standingPlatform == i + 1 && airTimer.progress == 0.0F && !isOnBlocks) {
							platformMoveSpeed[i] = 1;
						}
						platformMotion[i].add(platformMoveSpeed[i] * getFrameDelta());

						if (platformMotion[i].current > 0) {
							platformOffsetY[i] = (int) (platformMotion[i].progress * 10.0F);
						}
					} else if (platformType[i] == 3) {
						// follows the platform before it
						platformOffsetY[i] = platformOffsetY[i-1];
						platformHeight[i] = platformY[i-1] - platformOffsetY[i-1];
					} else if (platformMoveMode[i] == 4) {
						if (standingPlatform == i + 1 && airTimer.progress == 0.0F && !isOnBlocks) {
							platformMotion[i].add(platformMoveSpeed[i] * getFrameDelta());
						}
						if (platformMoveSpeed[i] > 0) {
							if (platformMotion[i].current > platformMoveRange[i]) {
								platformMotion[i].setValue(platformMoveRange[i]);
							}
						} else {
							if (platformMotion[i].current < platformMoveRange[i]) {
								platformMotion[i].setValue(platformMoveRange[i]);
							}
						}
						platformOffsetY[i] = -platformMotion[i].current;
					}
				}

				for (int i = 0; i < groundSwitchCount; i++) {
					groundSwitches[i].updateTimeSwitch();
					if (!groundSwitches[i].toggled) {
						if (groundSwitches[i].segmentWhenOn > 0) {
							segmentActive[groundSwitches[i].segmentWhenOn - 1] = false;
						}
						if (groundSwitches[i].segmentWhenOff > 0) {
							segmentActive[groundSwitches[i].segmentWhenOff - 1] = true;
						}
					} else {
						if (groundSwitches[i].segmentWhenOn > 0) {
							segmentActive[groundSwitches[i].segmentWhenOn - 1] = true;
						}
						if (groundSwitches[i].segmentWhenOff > 0) {
							segmentActive[groundSwitches[i].segmentWhenOff - 1] = false;
						}
					}
				}

				for (int i = 0; i < floaterCount; i++) {
					if (floaterState[i] == 0) {
						floaterTime[i] += getFrameDelta();
						if (floaterPhase[i] + 1 <= floaterTime[i]) {
							floaterPhase[i]++;
							int phase = floaterPhase[i] % 100;
							if (phase > 50) {
								phase = 100 - phase;
							}
							if (phase > 40) {
								floaterY[i] = (50 - phase) * (50 - phase) / 2;
							} else {
								floaterY[i] = ((50 - phase) * 25 - 150) / 2;
							}
						}
					}
				}

				for (int i = 0; i < thrownEnemyCount; i++) {
					if (thrownEnemyMovingRight[i]) {
						thrownEnemyX[i].add(6.0F * getFrameDelta());
					} else {
						thrownEnemyX[i].retreat(6.0F * getFrameDelta());
					}
					if (thrownEnemyX[i].progress < -100.0F || thrownEnemyX[i].progress > 500.0F) {
						for (int j = i; j < thrownEnemyCount; j++) {
							thrownEnemyX[j].copyFrom(thrownEnemyX[j + 1]);
							thrownEnemyY[j] = thrownEnemyY[j + 1];
							thrownEnemyMovingRight[j] = thrownEnemyMovingRight[j + 1];
						}
						thrownEnemyCount--;
					}
				}

				for (int i = 0; i < pillarCount; i++) {
					pillarClock[i].add(getFrameDelta());
					if (pillarClock[i].current < 0) {
						pillarY[i] = (int) ((pillarClock[i].progress + 30.0F + 25.0F) * 2.0F) - 250;
						if (pillarY[i] > -200) {
							pillarY[i] = -200;
						}
					} else {
						int phase = pillarClock[i].current % 120;
						if (phase < 10) {
							pillarY[i] = (phase - 10) * 20;
						} else if (phase < 50) {
							pillarY[i] = 0;
						} else if (isBossStage) {
							pillarY[i] = -(phase - 50) * 5;
						} else if (phase < 90) {
							pillarY[i] = -(phase - 50) * 5;
						} else {
							pillarY[i] = -200;
						}
					}
				}

				prevPlayerX = playerPos.worldX;
				prevPlayerY = playerY;
				stageCoinsPrev2 = stageCoinsPrev;
				stageCoinsPrev = stageCoins;
				scorePrev2 = scorePrev;
				scorePrev = scorePoint[saveSlot];

				for (int i = 0; i < enemyCount; i++) {
					if (isBeamActive && collidesWith("beam", 0, "enemy", i)) {
						playSound(4);
						explodeEnemy(i, 1);
						isBeamActive = false;
						i--;
					}
				}
				if (!isInvincible && !isStarOn) {
					for (int i = 0; i < windmillManager.count; i++) {
						for (int j = 0; j < 6; j++) {
							if (collidesWith("usagi", j, "kazaguruma", i)) {
								playSound(2);
								hitPlayer();
								break;
							}
						}
					}
				}

				// jump physics
				if (airTimer.progress > 0.0F) {
					jumpTime += getFrameDelta();
					airTimer.increaseCapped(getFrameDelta());
					if (!airTimer.isSettled()) {
						airTimer.advanceToTarget();
						playerY -= riseSpeed;
						if (hasWings) {
							riseSpeed--;
						} else {
							riseSpeed -= 2;
						}
						if (riseSpeed < -20) {
							riseSpeed++;
						}
						if (riseSpeed < -30) {
							riseSpeed = -30;
						}
						if (hasWings) {
							if (touchHeld && hitsRect(jumpButton)) {
								riseSpeed += 5;
								if (riseSpeed > 6) {
									riseSpeed = 6;
								}
								if (playerY + scrollY - riseSpeed < 50) {
									riseSpeed = 0;
								}
							}
						} else if (airTimer.current < 10 && riseSpeed < 12 && touchHeld && hitsRect(jumpButton)) {
							riseSpeed += 2;
						}
					}
				}

				for (int i = 0; i < shellCount; i++) {
					shells[i].slide(getFrameDelta());
				}
				for (int i = 0; i < shellCount; i++) {
					if (walkers[i].isRunning()) {
						shells[i].applyVelocity(getFrameDelta());
						if (shells[i].velocity.progress > 0.0F) {
							if (walkers[i].y >= 250) {
								if (shells[i].y - shells[i].velocity.current - 3 < 250) {
									int left = walkers[i].x - 15;
									int right = walkers[i].x + 15;
									for (int j = 0; j < segmentCount; j++) {
										if (right >= segmentX[j] && left <= segmentX[j] + segmentWidth[j]) {
											shells[i].velocity.reset();
											walkers[i].y = 250;
											shells[i].surfaceType = 0;
											shells[i].surfaceIndex = j + 1;
											break;
										}
									}
								}
							} else {
								if (!isVerticalStage) {
									int x = walkers[i].x;
									for (int j = 0; j < platformCount; j++) {
										if (x > platformX[j] && x < platformX[j] + platformWidth[j] && shells[i].y >= 250 - platformY[j] + platformOffsetY[j]
												&& (shells[i].y - shells[i].velocity.current + 1 <= 250 - platformY[j] + platformOffsetY[j]
												|| x - 15 > platformX[j] || x + 15 < platformX[j] + platformWidth[j])) {
											boolean land = false;
											if (!platformThin[j]) {
												land = true;
											} else if (shells[i].y - shells[i].velocity.current < 250 - platformY[j] + platformOffsetY[j]) {
												land = true;
											}
											if (land) {
												shells[i].velocity.reset();
												shells[i].y = platformY[j];
												shells[i].surfaceIndex = j + 1;
												shells[i].surfaceType = 1;
											}
											break;
										}
									}
								}
								if (shells[i].velocity.progress != 0.0F) {
									int column = walkers[i].x / 38;
									int row = (250 - walkers[i].y) / 38;
									if (triggerTile(column, row, "block")) {
										shells[i].velocity.reset();
										shells[i].surfaceIndex = row + 1;
										shells[i].surfaceType = 2;
									}
								}
							}
						} else if (walkers[i].direction != 0 || shells[i].surfaceIndex == 0) {
							// start falling once the ground under the walker is gone
							if (shells[i].surfaceType == 0) {
								shells[i].surfaceIndex = 0;
								for (int j = 0; j < segmentCount; j++) {
									if (shells[i].x >= segmentX[j] && shells[i].x <= segmentX[j] + segmentWidth[j]) {
										shells[i].surfaceIndex = j + 1;
									}
								}
								if (shells[i].surfaceIndex == 0) {
									shells[i].velocity.setValue(1);
								}
							} else if (shells[i].surfaceType == 1) {
								int x = walkers[i].x;
								int j = shells[i].surfaceIndex - 1;
								if (x > platformX[j]) {
									if (x >= platformWidth[j] + platformX[j]) {
										shells[i].velocity.setValue(1);
									}
								} else {
									shells[i].velocity.setValue(1);
								}
							} else if (shells[i].surfaceType == 2 && !triggerTile(shells[i].x / 38, (250 - shells[i].y) / 38 - 1, "block")) {
								shells[i].velocity.setValue(1);
							}
						}
						if (shells[i].velocity.progress <= 0.0F) {
							landShell(i);
						}
						walkerHitsWall(i);
						shellHitsEnemies(i);
						collideKouraPair(i);
						if (walkers[i].x + 15 >= 0 && walkers[i].y - 30 <= 480) {
							if (walkerHitsPlayer(i)) {
							}
						} else {
							shells[i].remove();
						}
					}
				}

				for (int i = 0; i < pickupCount; i++) {
					if (pickupFallSpeed[i].current > 0) {
						pickupFallSpeed[i].increaseCapped(getFrameDelta());
						if (!pickupFallSpeed[i].isSettled()) {
							pickupFallSpeed[i].advanceToTarget();
							fallerY[i].add((float) pickupFallSpeed[i].current);
						}
					} else if (pickupFallSpeed[i].current < 0) {
						pickupFallSpeed[i].retreat(getFrameDelta());
					}
				}
				for (int i = 0; i < pickupCount; i++) {
					pickupEmergeTimer[i].add(getFrameDelta());
					if (pickupEmergeTimer[i].current <= 0) {
						if (pickupKind[i] <= 1 && pickupEmergeTimer[i].current % 2 == 0) {
							fallerY[i].retreat(getFrameDelta());
						}
					} else {
						if (pickupDirection[i] == 1) {
							fallerX[i].add(2.0F * getFrameDelta());
						} else if (pickupDirection[i] == -1) {
							fallerX[i].retreat(2.0F * getFrameDelta());
						}
						if (pickupFallSpeed[i].current > 0) {
							if (fallerY[i].current < 250) {
								for (int j = 0; j < platformCount; j++) {
									int x = fallerX[i].current;
									if (x > platformX[j] && x < platformX[j] + platformWidth[j] && pickupY[i].current >= 250 - platformY[j]
											&& pickupY[i].current < 250 - platformY[j] + platformHeight[j]) {
										if (pickupY[i].current - pickupFallSpeed[i].current + 1 > 250 - platformY[j] && x - 15 <= platformX[j]) {
											x += 15;
											if (x >= platformX[j] + platformWidth[j]) {
												continue;
											}
										}
										pickupFallSpeed[i].reset();
										pickupY[i].setValue(platformY[j]);
										fallerGroundIndex[i] = j + 1;
										fallerGround[i] = 1;
										break;
									}
								}
								if (pickupFallSpeed[i].current != 0) {
									int column = fallerX[i].current / 38;
									int row = (250 - fallerY[i].current) / 38;
									if (triggerTile(column, row, "block")) {
										pickupFallSpeed[i].reset();
										fallerGroundIndex[i] = row + 1;
										fallerGround[i] = 2;
									}
								}
							} else if (fallerY[i].current - pickupFallSpeed[i].current + 1 < 250) {
								for (int j = 0; j < segmentCount; j++) {
									int left = fallerX[i].current - 17;
									if (pickupX[i].current + 17 >= segmentX[j] && left <= segmentX[j] + segmentWidth[j]) {
										pickupFallSpeed[i].reset();
										fallerY[i].setValue(250);
										fallerGround[i] = 0;
										fallerGroundIndex[i] = j + 1;
										break;
									}
								}
							}
						} else if (pickupDirection[i] != 0) {
							if (fallerGround[i] == 0) {
								fallerGroundIndex[i] = 0;
								for (int j = 0; j < segmentCount; j++) {
									if (pickupX[i].current >= segmentX[j] && pickupX[i].current <= segmentX[j] + segmentWidth[j]) {
										fallerGroundIndex[i] = j + 1;
									}
								}
								if (fallerGroundIndex[i] == 0) {
									pickupFallSpeed[i].setValue(1);
								}
							} else if (fallerGround[i] == 1) {
								int x = fallerX[i].current;
								int j = fallerGroundIndex[i] - 1;
								if (x > platformX[j]) {
									if (x >= platformWidth[j] + platformX[j]) {
										pickupFallSpeed[i].setValue(1);
									}
								} else {
									pickupFallSpeed[i].setValue(1);
								}
							} else if (pickupSurfaceType[i] == 2 && !triggerTile(pickupX[i].current / 38, (250 - pickupY[i].current) / 38 - 1, "block")) {
								pickupFallSpeed[i].setValue(1);
							}
						}
						if (pickupFallSpeed[i].current <= 0) {
							landPickup(i);
						}
						fallerHitsWall(i);
						fallerHitsPlayer(i);
						if (fallerX[i].current + 15 < 0 || fallerY[i].current - 30 > 480) {
							for (int j = i; j < pickupCount; j++) {
								pickupDirection[j] = pickupDirection[j + 1];
								fallerX[j].copyFrom(fallerX[j + 1]);
								fallerGroundIndex[j] = fallerGroundIndex[j + 1];
								fallerGround[j] = fallerGround[j + 1];
								fallerY[j].copyFrom(fallerY[j + 1]);
								pickupFallSpeed[j].copyFrom(pickupFallSpeed[j + 1]);
								pickupKind[j] = pickupKind[j + 1];
								pickupEmergeTimer[j].copyFrom(pickupEmergeTimer[j + 1]);
							}
							pickupCount--;
							i--;
						}
					}
				}

				if (touchStarted) {
					if (!overlapsBounds(leftButton) && !overlapsBounds(rightButton) && !overlapsBounds(jumpButton)) {
						onEmptyTouch();
					}
					if (overlapsBounds(jumpButton) && airTimer.progress == 0.0F) {
						airTimer.setValue(1);
						jumpTime = 1.0F;
						if (hasWings) {
							riseSpeed = 6;
						} else {
							riseSpeed = 17;
							playSound(0);
						}
						isOnBlocks = false;
						standingPlatform = 0;
					} else if (isTouchingSwitch()) {
						for (int i = 0; i < groundSwitchCount; i++) {
							if (isSwitchTouched(i)) {
								if (groundSwitches[i].toggled) {
									groundSwitches[i].toggled = false;
									if (groundSwitches[i].segmentWhenOn > 0) {
										segmentActive[groundSwitches[i].segmentWhenOn - 1] = false;
									}
									if (groundSwitches[i].segmentWhenOff > 0) {
										segmentActive[groundSwitches[i].segmentWhenOff - 1] = true;
									}
								} else {
									groundSwitches[i].toggled = true;
									if (groundSwitches[i].segmentWhenOn > 0) {
										segmentActive[groundSwitches[i].segmentWhenOn - 1] = true;
									}
									if (groundSwitches[i].segmentWhenOff > 0) {
										segmentActive[groundSwitches[i].segmentWhenOff - 1] = false;
									}
								}
							}
						}
					} else if (overlapsBounds(pauseButton)) {
						isPauseMenuOpen = true;
						pauseClock.reset();
						if (isStarOn) {
							SoundManager.getInstance().pausePlayer(2);
						} else if (isBossStage) {
							SoundManager.getInstance().pausePlayer(1);
						} else {
							SoundManager.getInstance().pausePlayer(0);
						}
					} else if (overlapsBounds(beamButton) && canShoot) {
						isBeamActive = true;
						beamDirection = facing;
						beamX.setValue(playerPos.worldX + 10);
						beamY = playerY - 50 - 5;
						canShoot = false;
					}
				}

				if (isAutoWalk) {
					isWalking = true;
					walkTimer.increaseCapped(getFrameDelta());
					if (!walkTimer.isSettled()) {
						walkTimer.advanceToTarget();
						if (walkSpeed < 16) {
							walkSpeed++;
						}
						playerPos.worldX += walkSpeed / 2;
					}
					isRightHeld = true;
					facing = 1;
					isWalking = true;
					idleTimer.reset();
				}
				if (touchHeld) {
					if (hitsRect(jumpButton)) {
						isJumpHeld = true;
					}
					if (isPaused) {
					}
					if (!isAutoWalk) {
						if (hitsRect(rightButton) && !isAutoWalk) {
							isRightHeld = true;
							facing = 1;
							isWalking = true;
							walkTimer.increaseCapped(getFrameDelta());
							if (!walkTimer.isSettled()) {
								if (walkSpeed < 16) {
									walkSpeed++;
								}
								walkTimer.advanceToTarget();
								playerPos.worldX += walkSpeed / 2;
							}
							idleTimer.reset();
						} else if (hitsRect(leftButton) && !isAutoWalk) {
							isLeftHeld = true;
							facing = -1;
							isWalking = true;
							walkTimer.increaseCapped(getFrameDelta());
							if (!walkTimer.isSettled()) {
								if (walkSpeed < 16) {
									walkSpeed++;
								}
								walkTimer.advanceToTarget();
								playerPos.worldX -= walkSpeed / 2;
							}
							idleTimer.reset();
						} else {
							walkSpeed = 2;
							isWalking = false;
							walkTimer.reset();
							idleTimer.increaseCapped(getFrameDelta());
							idleTimer.advanceToTarget();
						}
					}
				} else if (!isAutoWalk) {
					walkSpeed = 2;
					isWalking = false;
					walkTimer.reset();
					idleTimer.increaseCapped(getFrameDelta());
					idleTimer.advanceToTarget();
				}

				if (airTimer.current > 0) {
					if (riseSpeed < 0) {
						stompEnemies();
						landOnPlatforms();
						landOnBlocks();
						stompFlyers();
						stompShells();
						for (int i = 0; i < segmentCount; i++) {
							int left = playerPos.worldX - 14;
							if (playerPos.worldX + 14 > segmentX[i] && left < segmentX[i] + segmentWidth[i] && segmentActive[i]) {
								int groundY = getSegmentY(i + 1);
								if (playerY >= groundY) {
									if (prevPlayerY <= groundY + 10) {
										airTimer.reset();
										playerY = getSegmentY(i + 1);
										standingSegment = i + 1;
										break;
									}
								}
							}
						}
					} else if (bumpBlocksAbove()) {
						playSound(1);
					}
				}

				// keep the player inside the scrolling view
				int minRows = (4500 - GameTimer.getTimeLeft()) * autoScrollSpeedX - (screenLimit - 480) / 2;
				int visibleWidth = screenLimit;
				if (minRows > stageColumns * 38 - screenLimit) {
					minRows = stageColumns * 38 - screenLimit;
				}
				if (playerPos.worldX - 14 < minRows) {
					playerPos.worldX = minRows + 14;
				} else if (playerPos.worldX + 14 > visibleWidth + minRows && autoScrollSpeedX > 0) {
					if (playerPos.worldX + 280 >= stageColumns * 38) {
					}
					playerPos.worldX = minRows + visibleWidth - 14;
				} else if (playerPos.worldX > stageColumns * 38) {
					playerPos.worldX = stageColumns * 38;
				}
				pushOutOfBlocks();
				updateRideState();
				fallOffBlocks();
				pushOutOfWalls();
				int ceiling = (4500 - GameTimer.getTimeLeft()) * autoScrollSpeedY;
				if (playerY - 50 > 320 - ceiling) {
					airTimer.reset();
					loseLife();
					break;
				}
				if (isInvincible) {
					invincibleTimer.add(getFrameDelta());
					if (invincibleTimer.current >= 80) {
						isInvincible = false;
					}
				}
				checkEnemyContact();
				collectPickups();
				if (currentStage == 24) {
					if (rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 38, bossHandX[0].current + 45, bossHandY[0].current + 41, 150, 160)) {
						playSound(2);
						hitPlayer();
					} else if (rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 38, bossHandX[1].current + 47, bossHandY[1].current + 41, 160, 160)) {
						playSound(2);
						hitPlayer();
					}
					for (int i = 0; i < shellCount; i++) {
						if (walkers[i].isRunning()) {
							if (rectsOverlap(walkers[i].x - 15, walkers[i].y - 30, 30, 30, bossHandX[0].current + 45, bossHandY[0].current + 41, 150, 160)) {
								if (stageProgress == 5) {
									stageTimer.reset();
									stageProgress++;
									debrisKind[debrisCount] = 3;
									debrisX[debrisCount] = shells[i].x;
									debrisY[debrisCount] = shells[i].y;
									debrisAge[debrisCount] = 0;
									debrisCount++;
									shells[i].remove();
									isBossHurt = true;
								} else {
									debrisKind[debrisCount] = 3;
									debrisX[debrisCount] = walkers[i].x;
									debrisY[debrisCount] = walkers[i].y;
									debrisAge[debrisCount] = 0;
									debrisCount++;
									shells[i].remove();
									bossHandFallTimer[0].setValue(1);
								}
							} else if (rectsOverlap(walkers[i].x - 15, walkers[i].y - 30, 30, 30, bossHandX[1].current + 47, bossHandY[1].current + 41, 160, 160)) {
								debrisKind[debrisCount] = 3;
								debrisX[debrisCount] = walkers[i].x;
								debrisY[debrisCount] = walkers[i].y;
								debrisAge[debrisCount] = 0;
								debrisCount++;
								shells[i].remove();
								bossHandFallTimer[1].setValue(1);
							}
						}
					}
				}
				checkShellContact();
				checkFlyerContact();
				if (!isInvincible && !isStarOn) {
					for (int i = 0; i < floaterCount; i++) {
						if (!isInvincible && rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 38, floaterColumn[i] * 38 + 3, floaterY[i], 32, 52)) {
							hitPlayer();
							playSound(2);
						}
					}
					for (int i = 0; i < thrownEnemyCount; i++) {
						if (!isInvincible && rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 38, thrownEnemyX[i].current + 4, thrownEnemyY[i], 50, 28)) {
							hitPlayer();
							playSound(2);
						}
					}
					for (int i = 0; i < launcherCount; i++) {
						if (rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 38, launcherShotX[i], launcherY[i], 54, 17)) {
							hitPlayer();
							playSound(2);
						}
					}
				}
				if (isBarrierMoving) {
					barrierClock.add(getFrameDelta());
					int lift = barrierClock.current / 2 % 180;
					if (lift > 90) {
						lift = 180 - lift;
					}
					if (isBossStage) {
						lift = (stageTimer.current - 80) * 2;
						if (stageTimer.current >= 190) {
							lift = 172 - (stageTimer.current - 190) * 6;
						} else if (lift > 172) {
							lift = 172;
						}
					}
					for (int i = 0; i < barrierCount; i++) {
						barrierY[i] = barrierBaseY - lift;
					}
				}
				if (!isInvincible && isStageStarted && !isStarOn) {
					for (int i = 0; i < barrierCount; i++) {
						if (rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 38, barrierX[i], barrierY[i] + 3, barrierWidth[i], 52)) {
							playSound(2);
							hitPlayer();
						}
					}
				}
				if (!isInvincible && !isStarOn) {
					for (int i = 0; i < pillarCount; i++) {
						if (rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 40, pillarX[i] + 9, pillarY[i], 57, 250)) {
							playSound(2);
							hitPlayer();
						}
					}
				}
				if (!isInvincible && hitsTileInDirection(-10, -1, "all", 7, 7, 2, 0) && !isStarOn) {
					playSound(2);
					hitPlayer();
				}
				if (!isInvincible && !isStarOn) {
					for (int i = 0; i < fingerTrapCount; i++) {
						int left = fingerTrapX[i] - 25;
						int top = 250 - fingerTrapY[i] - 143;
						if (fingerTrapClock[i].progress >= fingerTrapPhaseStart[0][i] && fingerTrapClock[i].progress < fingerTrapPhaseEnd[0][i]
								&& rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 40, left + 33 - 2, top + 33, 36, 144)) {
							playSound(2);
							hitPlayer();
						} else if (fingerTrapClock[i].progress >= fingerTrapPhaseStart[1][i] && fingerTrapClock[i].progress < fingerTrapPhaseEnd[1][i]
								&& rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 40, left + 72 - 2, top + 6, 36, 144)) {
							playSound(2);
							hitPlayer();
						} else if (fingerTrapClock[i].progress >= fingerTrapPhaseStart[2][i] && fingerTrapClock[i].progress < fingerTrapPhaseEnd[2][i]
								&& rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 40, left + 111 - 2, top + 30, 36, 144)) {
							playSound(2);
							hitPlayer();
						} else if (fingerTrapClock[i].progress >= fingerTrapPhaseStart[3][i] && fingerTrapClock[i].progress < fingerTrapPhaseEnd[3][i]
								&& rectsOverlap(playerPos.worldX - 14, playerY - 38, 28, 40, left + 150 - 2, top + 69, 29, 120)) {
							playSound(2);
							hitPlayer();
						}
					}
				}
				int playerColumn = (playerPos.worldX + 14) / 38;
				for (int i = 0; i < flyerCount; i++) {
					if (!flyerActive[i] && flyerTriggerColumn[i] == playerColumn) {
						flyerActive[i] = true;
						flyerX[i].setValue(flyerStartColumn[i] * 38);
					}
				}
				updateScroll();
				if (autoScrollSpeedY > 0) {
					scrollY = (4500 - GameTimer.getTimeLeft()) * autoScrollSpeedY;
				} else if (playerY < 110) {
					scrollY = -playerY + 110;
					if (scrollY > scrollLimit * 38 && !isVerticalStage) {
						scrollY = scrollLimit * 38;
					}
				} else {
					scrollY = 0;
				}
				// only the columns around the player are checked for coins
				int columnEnd = stageColumns;
				if (isVerticalStage) {
					columnEnd = collectibleGrid.length;
				}
				int columnStart = (playerPos.worldX - 20) / 38 - 1;
				if (columnStart < 0) {
					columnStart = 0;
				}
				int lastColumn = (playerPos.worldX + 20) / 38 + 1;
				if (lastColumn <= columnEnd) {
					columnEnd = lastColumn;
				}
				if (isVerticalStage) {
					columnStart = 0;
					columnEnd = collectibleGrid.length;
				}
				for (int i = columnStart; i < columnEnd; i++) {
					for (int j = 0; j < collectibleGrid[i].length; j++) {
						if (collectibleGrid[i][j] > 0 && collidesWith("usagi", i, "coin", j)) {
							collectTile(i, j);
						}
					}
				}
				if (autoScrollSpeedX > 0) {
					int scrollLeft = (4500 - GameTimer.getTimeLeft()) * autoScrollSpeedX - (screenLimit - 480) / 2;
					int clampedLeft = scrollLeft > stageColumns * 38 - 480 ? stageColumns * 38 - 480 : scrollLeft;
					if (playerPos.worldX - 14 < clampedLeft) {
						loseLife();
						break;
					}
				}
				if (playerPos.worldX + 14 > goalX - 10 && playerPos.worldX - 14 < goalX + 10 && playerY - 50 < goalY + 10 && playerY > goalY - 10) {
					clearStage();
				}
				finishFrame();
			}
			break;
		case STATE_INFO:
			if (touchEnded) {
				enterState(STATE_SLOTS);
			}
			break;
		case 500:
			enterState(STATE_SLOTS);
			break;
		default:
			break;
		}
		touchStarted = false;
		touchEnded = false;
	}

	// turns shell i around at a block or at the wall of a platform
	void walkerHitsWall(int i) {
		reverseIfBlocked(i);
		reverseShellAtPlatforms(i);
	}

	// true while the player touches shell i
	boolean walkerHitsPlayer(int i) {
		return collidesWith("usagi", 0, "koura", i);
	}

	// turns item i around at a block or at the wall of a platform
	void fallerHitsWall(int i) {
		reverseAtBlock(i);
		reversePickupAtPlatforms(i);
	}

	// the player takes the items once item i is out of its block and touches the player
	void fallerHitsPlayer(int i) {
		if (pickupEmergeTimer[i].current > -1 && collidesWith("usagi", 0, "item", i)) {
			collectPickups();
		}
	}

	// a tap off the walk and jump buttons flips every finger switch
	void onEmptyTouch() {
		for (int i = 0; i < groundSwitchCount; i++) {
			if (groundSwitches[i].mode == Indicator.SwitchMode.Finger) {
				groundSwitches[i].toggled = !groundSwitches[i].toggled;
			}
		}
	}

	// true when this frame's tap is on a switch
	boolean isTouchingSwitch() {
		for (int i = 0; i < groundSwitchCount; i++) {
			if (isSwitchTouched(i)) {
				return true;
			}
		}
		return false;
	}

	// true when this frame's tap is on the cord of switch i (drawn from the top of the view down to its y); finger switches flip on any tap
	boolean isSwitchTouched(int i) {
		return groundSwitches[i].mode != Indicator.SwitchMode.Finger
				&& checkAnyHit(groundSwitches[i].positionX - scrollX - 19, -topOffset, 38, groundSwitches[i].positionY + topOffset);
	}

	// end of a play frame: the beam is ready again while the star lasts (the shot button is shown only then) and no beam is flying
	void finishFrame() {
		canShoot = isStarOn && !isBeamActive;
	}



    public void resetSaveSlot(int mode) {
        isEraseAsked = false;
        touchEndPending = false;
        if (mode == 1) {
            stageKeiken[eraseSlot] = 0;
            normalClearCount[eraseSlot] = 0;
            scorePoint[eraseSlot] = 0;
            heartSaved[eraseSlot] = 1;
            zankiSaved[eraseSlot] = 5;
            darkClearCount[eraseSlot] = 0;
            isDarkStageOpen[eraseSlot] = false;
            saveProgress();
        } else if (mode == 100) {
            currentStage = 0;
            stageKeiken[saveSlot] = 0;
            normalClearCount[saveSlot] = 0;
            scorePoint[saveSlot] = 0;
            heartSaved[saveSlot] = 1;
            zankiSaved[saveSlot] = 5;
            startLives = zankiSaved[saveSlot];
            darkClearCount[saveSlot] = 0;
            isDarkStageOpen[saveSlot] = false;
            saveProgress();
            gameState = 500;
            drawState = 500;
        }
    }

    void addBarrier(int column, float row, int width) {
        barrierX[barrierCount] = column * 38;
        barrierY[barrierCount] = (int) (250.0F - 38.0F * row + 10.0F);
        barrierWidth[barrierCount] = width * 38;
        barrierCount++;
    }

    void drawPlayerFacingRight(int angle, int lift, float angleDivisor, int bodyFrame, int faceFrame) {
        int baseY = playerY - 64 + 5 - 10 + 14 + scrollY;
        if (elapsedFrames.current < introJumpOutStart && (isOpeningIntro || elapsedFrames.current < introEntryAnimStart + 30)) {
            if (elapsedFrames.current >= introEntryAnimStart + 30 && isOpeningIntro) {
                if (elapsedFrames.current >= introWalkStart) {
                    angle = angle / 2 + 4;
                } else {
                    angle = 0;
                }
                drawSpriteRotatedRelative(gameSpriteSheet[30], playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX - 32, baseY - lift - 32, 54, 80, 3.141592653589793 * angle / angleDivisor);
                drawSpriteRotatedRelative(gameSpriteSheet[1], playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX - 32 + 1, baseY - lift - 32 + 128 - 1, 54, -48,
                        3.141592653589793 * angle * 1.0 / angleDivisor);
            } else if (elapsedFrames.current >= introEntryAnimStart) {
                playerOffsetX = 0;
                lift = 0;
                int hitFrame = (elapsedFrames.current - introEntryAnimStart) / 3 % 10;
                drawSpriteHalf(playerEntrySprites[hitFrame], playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX, baseY - 0 - 10);
                angle = 0;
                bodyFrame = 0;
            } else if (elapsedFrames.current >= introEntryRiseEnd) {
                playerOffsetX = 0;
                lift = 0;
                drawSpriteHalf(playerEntrySprites[0], playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX, baseY - 0 - 10);
                angle = 0;
                bodyFrame = 0;
            } else {
                // Slides in from below before the hit animation starts
                int slideSpeed = isOpeningIntro ? 3 : 5;
                playerOffsetX = 0;
                lift = 0;
                drawSpriteHalf(playerEntrySprites[0], playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX, slideSpeed * (introEntryRiseEnd - elapsedFrames.current) + (baseY - 0 - 10));
                angle = 0;
                bodyFrame = 0;
            }
        } else {
            if (!isOpeningIntro && !isStageStarted) {
                angle = 0;
            }
            int drawX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX;
            drawSpriteRotatedRelative(rabbitSprites[0], drawX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
            if (hasWings) {
                // Ping-pong through frames 0..3
                int cycle = airTimer.current / 4 % 6;
                int frame = cycle > 3 ? 6 - cycle : cycle;
                drawSpriteRotatedRelative(wingSprites[frame], drawX, baseY - lift + 5, 32, 32, 3.141592653589793 * angle / angleDivisor);
            }
            if (elapsedFrames.current <= introJumpOutStart + 39 && isOpeningIntro) {
                int elapsed = elapsedFrames.current - (introEntryAnimStart + 40);
                drawSpriteRotatedRelative(gameSpriteSheet[7], 97 - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX - 32 + 10 - 10 - elapsed, 205 - lift - 32 - 10 - elapsed * 2, 64, 64,
                        9.42477796076938 / angleDivisor);
            } else if (elapsedFrames.current <= introEntryAnimStart + 40) {
                int offset;
                if (elapsedFrames.current >= introEntryAnimStart + 30) {
                    offset = (elapsedFrames.current - (introEntryAnimStart + 30)) * 5;
                } else {
                    offset = 0;
                }
                Texture sprite = gameSpriteSheet[7];
                drawX -= 32;
                drawSpriteRotatedRelative(sprite, drawX - offset, offset + (baseY - lift) - 32, 64, 64, 3.141592653589793 * angle / angleDivisor);
            }
        }
        if (isMissed && missAnim.current >= 2) {
            Texture bodySprite = rabbitUnderSprites[bodyFrame + 9];
            int bodyX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11;
            drawSpriteRotatedRelative(bodySprite, playerOffsetX + bodyX, baseY - lift + 5, 32, 27, 3.141592653589793 * angle / angleDivisor);
            Texture faceSprite = rabbitEarSprites[faceFrame + 0];
            int faceX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11;
            drawSpriteRotatedRelative(faceSprite, playerOffsetX + faceX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
        } else if (elapsedFrames.current >= introJumpOutStart) {
            Texture bodySprite = rabbitUnderSprites[bodyFrame];
            int bodyX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11;
            drawSpriteRotatedRelative(bodySprite, playerOffsetX + bodyX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
            Texture faceSprite = rabbitEarSprites[faceFrame + 0];
            int faceX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11;
            drawSpriteRotatedRelative(faceSprite, playerOffsetX + faceX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
        } else if (elapsedFrames.current >= introEntryAnimStart + 30) {
            Texture bodySprite = rabbitUnderSprites[bodyFrame];
            int bodyX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11;
            drawSpriteRotatedRelative(bodySprite, playerOffsetX + bodyX, baseY - lift, 22, 48, 3.141592653589793 * angle / angleDivisor);
            int faceIndex = elapsedFrames.current <= introEntryAnimStart + 30 + 2 ? 0 : faceFrame;
            Texture faceSprite = rabbitEarSprites[faceIndex + 0];
            int faceX = playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11;
            drawSpriteRotatedRelative(faceSprite, playerOffsetX + faceX, baseY - lift, 22, 48, 3.141592653589793 * angle / angleDivisor);
        } else {
            int shifted = elapsedFrames.current + 10;
            int slideX = shifted - (introEntryAnimStart + 20);
            int slideY = shifted - (introEntryAnimStart + 15);
            if (slideX > 0) {
                slideX = 0;
            }
            int clampedY = slideY > 0 ? 0 : slideY;
            int frame = 6;
            if (shifted > introEntryAnimStart + 33) {
                frame = 3;
            } else if (shifted > introEntryAnimStart + 30) {
                frame = 4;
            } else if (shifted > introEntryAnimStart + 27) {
                frame = 5;
            }
            drawSpriteRotatedRelative(rabbitUnderSprites[frame], playerPos.screenX - Grid.getSpriteWidth() / 2 - 7 - 11 + playerOffsetX - slideX, baseY - lift - clampedY * 3, 22, 49,
                    slideX * -3.141592653589793 / 2.0 / angleDivisor);
        }
    }

    void addLargeBlock(int column, int row, int unused) {
        tileGrid[column][row] = 17;
        tileGrid[column + 1][row] = 13;
        tileGrid[column][row + 1] = 13;
        tileGrid[column + 1][row + 1] = 13;
    }

    void renderPlayer(int angle, int lift, int bodyFrame, int faceFrame) {
        if (facing == 1) {
            drawPlayerFacingRight(angle, lift, 56.0F, bodyFrame, faceFrame);
        } else {
            drawPlayer(angle, lift, 56.0F, bodyFrame, faceFrame);
        }
    }

    void addEnemyWithParam(int kind, int column, int option, String param, int value) {
        addPiece(kind, column, option);
        applyParam(param, value);
    }

    void addMovingPlatform(int kind, int column, int height, String mode, int speed, int range, int phase) {
        platformType[platformCount] = kind;
        platformX[platformCount] = column;
        platformY[platformCount] = height;
        initWall(platformCount);
        platformOffsetY[platformCount] = 0;
        platformMotion[platformCount].setValue(phase);
        platformMoveRange[platformCount] = range * 38;
        platformMoveSpeed[platformCount] = speed;
        if (mode.equals("always")) {
            platformMoveMode[platformCount] = 1;
        } else if (mode.equals("modori")) {
            platformMoveMode[platformCount] = 2;
        } else {
            platformMoveMode[platformCount] = 4;
        }
        platformCount++;
    }

    void drawRotatingIcon(int x, int y, int step, boolean highlighted) {
        setBlendMode(1);
        setTintColor(255, 255, 255);
        setAlpha((20 - step) * 255 / 20);
        drawSpriteScaledPercent(gameSpriteSheet[41], x, y, 75);
        setBlendMode(-1);
        drawSpriteRotatedAt(frameSprites[1], x + 24, y + 78, x + 48, 360, -3.141592653589793 * step / 32.0);
        if (highlighted) {
            setTintColor(255, 0, 255);
        } else {
            setTintColor(255, 255, 255);
        }
        drawSpriteScaledAt(gameSpriteSheet[95], x, y, x + 48, 360, 150, -3.141592653589793 * step / 32.0);
    }

    public void setActivity(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    void applyParam(String param, int value) {
        if (param.equals("speed")) {
            enemies[enemyCount - 1].speed = value;
        } else if (param.equals("nostop")) {
            enemies[enemyCount - 1].nonStop = true;
        }
    }

	int backgroundType;
	int shellCount;
	boolean isBossHurt;
	boolean isItemTaken;
	private static final int STATE_TITLE = 50;
	private static final int STATE_PLAY = 300;
	private static final int STATE_SLOTS = 100;
	private static final int STATE_INFO = 400;
	private static final int STATE_INIT = 0;
	private static final int STATE_GAME_OVER = 10;

	protected void drawFrame(GL10 gl) {
		glContext = gl;

		gl.glClearColor(1f, 1f, 1f, 1f); 
		gl. glClear(GL10 .GL_COLOR_BUFFER_BIT );
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		setAlpha(255);
		setBlendMode(0);
		setClearColor(25, 255, 255);

		switch (drawState) {

		case STATE_INIT:
			blitSprite(gameSpriteSheet[0], 20, 20);
			break;

		case STATE_GAME_OVER:
			blitSprite(gameSpriteSheet[0], 20, 20);
			break;

		case STATE_TITLE:
			{
				setAlpha(255);
				setClearColor(255, 255, 255);

				clearScreen();
				backgroundType = 0;
				drawSpriteSized(backgroundSprite, 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
				setBlendMode(-1);

				float slideText = 0;

				if (titleClock > 100) {
					titleClock = 100;
				}

				if (screenFrames > 40) {
					slideText = (screenFrames - 40) * 5;
				}

				int slideScene = screenFrames / 4 - 4;
				float slideA = 0;

				if (titleClock < 20) {
					slideA = (titleClock - 20) * 2;
				}

				float yA = 0;
				if (titleClock >= 20) {
					yA = 0;
				} else if (titleClock >= 18) {
					yA = 2 - (titleClock - 18);
				} else if (titleClock >= 17) {
					yA = 5 - (titleClock - 17) * 3;
				} else if (titleClock >= 16) {
					yA = 10 - (titleClock - 16) * 5;
				} else if (titleClock >= 15) {
					yA = 18 - (titleClock - 15) * 8;
				} else {
					yA = 18 + (15 - titleClock) * 10;
				}
				yA -= 40;

				int pA = 0;

				if (titleClock > 24) {
					pA = 2;
				} else if (titleClock > 21) {
					pA = 1;
				}

				blitSpriteScaled(titleLetterLSprites[pA], -5 + slideA, 115 + yA, 125);

				float yB = 0;
				if (titleClock >= 34) {
					yB = 0;
				} else if (titleClock >= 33) {
					yB = 3;
				} else if (titleClock >= 32) {
					yB = 8;
				} else if (titleClock >= 31) {
					yB = 16;
				} else {
					yB = 16 + (31 - titleClock) * 10;
				}

				yB -= 40;

				if (titleClock >= 45) {
					pA = 4;
				} else if (titleClock >= 39) {
					pA = 3;
				} else if (titleClock >= 37) {
					pA = 2;
				} else if (titleClock >= 34) {
					pA = 1;
				} else {
					pA = 0;
				}

				blitSpriteScaled(titleLetterOSprites[pA], 120, 140 + yB, 125);

				float yC = 0;
				if (titleClock >= 57) {
					yC = 0;
				} else if (titleClock >= 56) {
					yC = 1;
				} else if (titleClock >= 55) {
					yC = 2;
				} else if (titleClock >= 54) {
					yC = 5;
				} else if (titleClock >= 53) {
					yC = 9;
				} else if (titleClock >= 52) {
					yC = 15;
				} else {
					yC = 15 + (52 - titleClock) * 8;
				}

				yC -= 40;

				if (titleClock >= 63) {
					pA = 4;
				} else if (titleClock >= 60) {
					pA = 3;
				} else if (titleClock >= 58) {
					pA = 2;
				} else if (titleClock >= 55) {
					pA = 1;
				} else {
					pA = 0;
				}

				setFlip(1);
				blitSpriteScaled(titleLetterVSprites[pA], 200, 130 + yC, 125);
				setFlip(0);

				float slideD = 0;

				if (titleClock > 74) {
				} else {
					slideD = (74 - titleClock) * 4;
				}

				if (titleClock >= 82) {
					pA = 6;
				} else if (titleClock >= 79) {
					pA = 5;
				} else if (titleClock >= 76) {
					pA = 4;
				} else if (titleClock >= 73) {
					pA = 3;
				} else if (titleClock >= 69) {
					pA = 2;
				} else if (titleClock >= 66) {
					pA = 1;
				} else {
					pA = 0;
				}

				blitSpriteScaled(titleLetterESprites[pA], 340 + slideD, 105 + yC, 125);

				setBlendMode(0);

			}

			break;

		case STATE_INFO:
			drawSpriteSized(backgroundSprite, 0, -topOffset, getScreenWidth(), getScreenHeight());
			setBlendMode(-1);
			drawSpriteScaled(infoScreenSprites[0], 10, 10, 100);
			drawSpriteScaled(infoScreenSprites[1], 10, 266, 100);

			break;

		case STATE_SLOTS:

			setBlendMode(0);
			setFlip(1);
			drawSpriteIfVisible(backgroundSprite, 0, -topOffset, Screen.width, Screen.height);
			setFlip(0);

			setBlendMode(-1);
			drawSpriteScaled(slotScreenSprites[16], 0, 64, 50);
			setBlendMode(1);
			drawSpriteScaled(slotScreenSprites[4], 0, 64, 50);

			setBlendMode(-1);
			setAlpha(192);
			drawSprite(slotScreenSprites[0], centerOffset, 5 - topOffset / 2);

			if (slotMenuChoice == 4) {
				setBlendMode(GL10.GL_ONE);
			} else {
				setBlendMode(-1);
			}

			drawSpriteScaled(slotScreenSprites[7], slotIconButtons[0].x, slotIconButtons[0].y+5, 50);

			if (slotMenuChoice == 6) {
				setBlendMode(GL10.GL_ONE);
			} else {
				setBlendMode(-1);
			}
			drawSpriteScaled(slotScreenSprites[9], slotIconButtons[2].x, slotIconButtons[2].y, 50);

			if (slotMenuChoice == 7) {
				setBlendMode(GL10.GL_ONE);
			} else {
				setBlendMode(-1);
			}		
			drawSpriteScaled(slotScreenSprites[10], slotIconButtons[3].x, slotIconButtons[3].y, 50);
			if (isCommentSeen == true) {			
				drawSpriteScaled(slotScreenSprites[11], slotIconButtons[3].x, slotIconButtons[3].y, 50);
			}

			setBlendMode(-1);
			setAlpha(255);
			drawSpriteScaled(slotScreenSprites[2], -30, 244, 150);

			for (int i = 0; i < 3; i++) {

				if (slotMenuChoice == i + 1) {
					setBlendMode(GL10.GL_ONE);
				} else {
					setBlendMode(-1);
				}

				drawSpriteClipped(slotScreenSprites[6], saveSlotButtons[i].x-4, saveSlotButtons[i].y-6, 214, 64, 0, 0,
						428, 128);

				if (stageKeiken[i] == 0) {
					drawSpriteClipped(slotScreenSprites[3], saveSlotButtons[i].x + 9,
							saveSlotButtons[i].y + 14, 256, 32, 0, 32, 256, 32);
				} else {

					if (isDarkStageOpen[i] == true) {
						drawSpriteClipped(slotScreenSprites[14], saveSlotButtons[i].x + 9,
								saveSlotButtons[i].y + 14 + 2, 96, 32, 0, 0, 96, 32);

						// Two-digit counter: tens digit, separator, ones digit
						drawSpriteClipped(slotScreenSprites[5], saveSlotButtons[i].x + 9 + 80,
								saveSlotButtons[i].y + 14,
								25,
								25,
								(((darkClearCount[i] / 5) + 1) % 5) * 25,
								((((darkClearCount[i] / 5) + 1) / 5)) * 26, 25,
								26);
						drawSpriteClipped(slotScreenSprites[1], saveSlotButtons[i].x + 9 + 80 + 25,
								saveSlotButtons[i].y + 14, 16, 32, 96, 32, 16, 32);
						drawSpriteClipped(slotScreenSprites[5], saveSlotButtons[i].x + 9 + 80 + 25 + 16,
								saveSlotButtons[i].y + 14, 
										25,
										25,
										((((darkClearCount[i] % 5) + 1) % 5)) * 25,
										((((darkClearCount[i] % 5) + 1) / 5)) * 26, 25, 26);

						drawSpriteClipped(slotScreenSprites[6], saveSlotButtons[i].x + 9 + 150,
								saveSlotButtons[i].y + 14 - 20,
								42, 64, 428, 0,84,
								128);
					} else {
						drawSpriteClipped(slotScreenSprites[1], saveSlotButtons[i].x + 9,
								saveSlotButtons[i].y + 14 + 2, 96, 32, 0, 32, 96, 32);

						drawSpriteClipped(slotScreenSprites[5], saveSlotButtons[i].x + 9 + 80,
								saveSlotButtons[i].y + 14, 
										25,
										25,
										(((normalClearCount[i] / 5) + 1) % 5) * 25,
										((((normalClearCount[i] / 5) + 1) / 5)) * 26, 25,
										26);
						drawSpriteClipped(slotScreenSprites[1], saveSlotButtons[i].x + 9 + 80 + 25,
								saveSlotButtons[i].y + 14, 16, 32, 96, 32, 16,
								32);
						drawSpriteClipped(slotScreenSprites[5], saveSlotButtons[i].x + 9 + 80 + 25 + 16,
								saveSlotButtons[i].y + 14, 
										25,
										25,
										((((normalClearCount[i] % 5) + 1) % 5)) * 25,
										((((normalClearCount[i] % 5) + 1) / 5)) * 26, 25,
										26);
						
						drawSpriteClipped(slotScreenSprites[6], saveSlotButtons[i].x + 9 + 150,
								saveSlotButtons[i].y + 14 - 20,
								42, 64, 428, 0,84,
								128);
					}

				}

			}

			break;

		case STATE_PLAY:
		{
			if (isDarkStageOpen[saveSlot] == true) {
				setDirection(-1);
			}
			setClearColor(0, 0, 0);

			fillRectBlended(0, 320 - getScreenHeight(), getScreenWidth(),
					getScreenHeight());

			int alphaIn = 0;
			if (isMissed == true) {

				if (missAnim.current > 40) {
					alphaIn = 50;
				} else {
					alphaIn = (255 - (missAnim.current * (255 - 50) / 40));
				}
			} else if (isPauseMenuOpen == true) {
				if (pauseClock.current > 20) {
					alphaIn = 255 - ((40 - pauseClock.current) * (200 - 45) / 20);
				} else {
					alphaIn = 255 - ((pauseClock.current) * (200 - 45) / 20);
				}
			} else {
				if (elapsedFrames.current < introFadeStart) {
					alphaIn = 0;
				} else if (elapsedFrames.current < introFadeEnd) {
					alphaIn = 255 * (elapsedFrames.current - introFadeStart)
							/ (introFadeEnd - introFadeStart);
				} else {
					alphaIn = 255;
				}
			}

			setAlpha(alphaIn);
			drawBackground();
			setAlpha(255);

			int ax = (int) playClock;
			setBlendMode(-1);

			int txtOffY = 0;

			if (elapsedFrames.current < introSceneryRiseStart + 30) {
				txtOffY = elapsedFrames.current;
				txtOffY = -txtOffY + introSceneryRiseStart + 30;
				txtOffY *= 5;
			}

			if (currentStage == 9) {
				int xs = 8 - scrollX;

				if (stageTimer.current < 254) {
					if (stageTimer.current >= 230) {
						drawSpriteScaledPercent(bossStageSprites[(stageTimer.current - 230) / 3 + 4],
								xs + 30, 10, 200);
					} else if (stageTimer.current < 110 && stageTimer.current >= 100) {
						drawSpriteScaled(bossStageSprites[12], xs + 30,
								10, 200);
					} else if (elapsedFrames.current > ((introEnd - 50) + 21)) {

						drawSpriteScaled(bossStageSprites[4], xs + 30,
								10, 200);

					} else if (elapsedFrames.current > (introEnd - 50)) {
						int d = ((elapsedFrames.current - (introEnd - 50))) / 3;
						d = 11 - d;
						drawSpriteScaled(bossStageSprites[d],
								xs + 30, 10, 200);
					}
				}

				if (stageTimer.current >= 230) {

					int pnc = 230 - stageTimer.current;

					drawSpriteScaled(bossStageSprites[34],
							pnc * 5 - 30 + xs, pnc * 2 - 55,
							100);

					setFlip(1);
					drawSpriteScaled(bossStageSprites[34],
							254 - pnc * 5 + xs, pnc * 2 - 53,
							100);
					setFlip(0);

				} else if (elapsedFrames.current > ((introEnd - 50) + 21)) {

					drawSpriteScaled(bossStageSprites[34], xs - 30, -55,
							100);

					setFlip(1);
					drawSpriteScaled(bossStageSprites[34], 254 + xs, -53,
							100);
					setFlip(0);
				} else if (elapsedFrames.current > 0) {
					int pnc = elapsedFrames.current - ((introEnd - 50) + 21);
					drawSpriteScaled(bossStageSprites[34],
							pnc * 5 - 30 + xs, pnc * 2 - 55,
							100);

					setFlip(1);
					drawSpriteScaled(bossStageSprites[34],
							254 - pnc * 5 + xs, pnc * 2 - 53,
							100);
					setFlip(0);
				}

				int nnnn = 0;

				if (stageTimer.current > 230) {
					nnnn = 6 * (stageTimer.current - 230);
				} else if (elapsedFrames.current < ((introEnd - 50) + 21)) {
					
						nnnn = 6 * ((introEnd - 50 + 21) - elapsedFrames.current);
					
				}

				int dp = 0;

				if (stageTimer.current > (10) && stageTimer.current < 61) {
					dp = (((stageTimer.current - 10) / 3)) % 4;

					if (dp == 3) {
						dp = 2;
					}
				} else if (stageTimer.current >= 100) {
					dp = 0;
				} else if (stageTimer.current >= 61) {
					dp = 3;
				}

				if (stageTimer.current >= 61 && stageTimer.current <= 100) {
					int w2 = (((stageTimer.current - 61)+40)*5);

					if (stageTimer.current >= (90)) {
						w2 = (((90 - stageTimer.current)+50)*5);
					}

					if (w2 > 250) {
						w2 = 250;
					}

					drawSpriteScaled(bossStageSprites[3],
							dp * 2 + 112 + 124 - w2*62/100 + xs, 142 + nnnn,
							w2);
				} else {
					drawSpriteScaled(bossStageSprites[dp],
							dp * 2 + 112 + xs, 142 + nnnn, 200);
				}

			} else if (currentStage == 19) {
				int jm = (ax / 3) % 50;

				if (jm > 25) {
					jm = 50 - jm;
				}

				jm -= 12;

				int xs = 8 - scrollX;

				setFlip(0);

				if (elapsedFrames.current > (introEnd - 45)) {
					int posX = 0;

					if (isStageStarted == false) {
						posX = ((elapsedFrames.current - (introEnd - 45)) / 4) - 6;

						if (posX > 0) {
							posX = 0;
						}
					}

					if (stageTimer.current > 250) {
						posX = -(stageTimer.current - 250) / 3;
					} else if (stageTimer.current > 90) {
						posX = 2 - (stageTimer.current - 90) / 3;

						if (posX < 0) {
							posX = 0;
						}
					} else if (stageTimer.current > 30) {
						posX = (stageTimer.current - 30) / 3 + 1;
						if (posX > 3) {
							posX = 3;
						}
					}

					
					if (posX > -7) {
						drawSpriteScaled(bossStageSprites[16 - posX],
								xs + 292, 70,
								150);

						setFlip(1);
						drawSpriteScaled(bossStageSprites[(16 - posX)],
								xs - 5, 70,
								150);
						
					}

					if (posX > 0) {
						posX = 0;
					}

					if (posX >= -5) {
						int nx = 23 - posX;
						setFlip(0);
						drawSpriteScaled(bossStageSprites[nx], xs + 164 , 6, 100);

						setFlip(1);
						drawSpriteScaled(bossStageSprites[nx], xs + 164 + 28 , 6, 100);
					}

					setFlip(0);

				} 

				setFlip(0);
			}

			for (int i = 0; i < sceneryCount; i++) {

				if (sceneryKind[i] == 0) {
					drawSpriteClipped(gameSpriteSheet[2], sceneryX[i]
							- scrollX,txtOffY + 250
							- gameSpriteSheet[2].height / 2 - 5,
							gameSpriteSheet[2].width, (gameSpriteSheet[2].height + 25) / 2, 0, 0, gameSpriteSheet[2].width,
							 (gameSpriteSheet[2].height + 25) / 2);
				} else if (sceneryKind[i] == 1) {
					
					setAlpha(128);
					drawSpriteScaled(backextSprites[0], sceneryX[i] - scrollX
							+ 22, 170, 130);
					
					setAlpha(255);
					
				} else if (sceneryKind[i] == 6) {

					int s = (sceneryAnims[i].current - 20);

					if (s > 0) {
						setFlip(1);
						int wa = (s - 12) * 13;

						if (wa > 0) {
							if (wa > 480) {
								wa = 480;
							}

							drawSpriteRotated(groundSprites[0] ,
									sceneryX[i] + 180 - scrollX,
									270, wa,
									groundSprites[0].height, 90, 50, -2 * Math.PI / 10);
						}

						int kt = 4;

						for (int j = 0; j < kt; j++) {

							int o = 370 - j * 165 / 2;

							int wa2 = s * 8;

							if (wa2 > o) {
								wa2 = o;
							}

							drawSpriteRotated(groundSprites[0],
									sceneryX[i] + 13 + j * 165/4  - scrollX,
									270, wa2, groundSprites[0].height, 70, 30,
									-2 * Math.PI / 4);

						}

						setFlip(0);

					}
					
				} else if (sceneryKind[i] == 7) {

					int s = (sceneryAnims[i].current - 20);

					if (s > 0) {
						int wa = (s - 12) * 13;

						if (wa > 0) {
							if (wa > 480) {
								wa = 480;
							}

							drawSpriteRotated(groundSprites[0] ,
									sceneryX[i] + 18 - scrollX,
									270, -wa, groundSprites[0].height, 90, 50, -2 * Math.PI / 10);
						}

						setFlip(1);
						int kt = 4;
						for (int j = 0; j < kt; j++) {

							int o = 370 - j * 165 / 2;

							int wa2 = s * 8;

							if (wa2 > o) {
								wa2 = o;
							}
							drawSpriteRotated(groundSprites[0],
									sceneryX[i] + 180 - j * 165/4  - scrollX,
									270, wa2, groundSprites[0].height, 70, 30,
									-2 * Math.PI / 4);
						}

					}
				} else if (sceneryKind[i] == 9) {

					int ds = 0;
					if (sceneryAnims[i].current > 60) {
						ds = (8*(sceneryAnims[i].current-60)/24);
						
						if (ds > 4) {
							ds = 4;
						}
					}
					
					int ds2 = 0;
					if (sceneryAnims[i].current > 75) {
						ds2 = (8*(sceneryAnims[i].current-75)/24);
						
						if (ds2 > 4) {
							ds2 = 4;
						}
					}

					int y = (60 - sceneryAnims[i].current) * 5;

					if (y < 0) {
						y = 0;
					}

					int ydf = 126;
					if (y + 140 < 266) {
						ydf = (266 - (y + 140));
						
						if (ydf > 126) {
							ydf = 126;
						}
						setFlip(1);
						drawSpriteClipped(townSprites[ds], sceneryX[i] + 45 - 26 - scrollX, y + 140, 30, ydf, 1, 1, 30,
								ydf);
						setFlip(0);
						drawSpriteClipped(townSprites[ds], sceneryX[i] + 45 - scrollX, y + 140, 30, ydf, 1, 1, 30, ydf);

						for (int j = 0; j < 3; j++) {

							if (sceneryAnims[i].current > j * 15 + 80) {

								int x2 = j * 15 + 80 - sceneryAnims[i].current;

								if (x2 < -15) {
									x2 = -15;
								}

								setFlip(1);
								drawSpriteClipped(gameSpriteSheet[38],
										sceneryX[i] + 45 - 26 - scrollX,
										x2 + 140 - j * 15,
										30, 40, 1, 1, 30, 40);
								setFlip(0);
								drawSpriteClipped(gameSpriteSheet[38],
										sceneryX[i] + 45 - scrollX,
										x2 + 140 - j * 15,
										30, 40, 1, 1, 30, 40);

							}
						}
					}

					int y2 = (75 - sceneryAnims[i].current) * 5;

					if (y2 < 0) {
						y2 = 0;
					}

					ydf = 126;
					if (y2 + 180 < 266) {
						ydf = (266 - (y2 + 180));
						
						if (ydf > 126) {
							ydf = 126;
						}
						setFlip(1);
						drawSpriteClipped(townSprites[ds2], sceneryX[i] + 45 - 26 - scrollX - 21, y2 + 180, 30, ydf, 1, 1, 30,
								ydf);
						setFlip(0);
						drawSpriteClipped(townSprites[ds2], sceneryX[i] + 45 - scrollX + 21, y2 + 180, 30, ydf, 1, 1, 30, ydf);

						for (int j = 0; j < 2; j++) {

							if (sceneryAnims[i].current > j * 15 + 95) {

								int x2 = j * 15 + 95 - sceneryAnims[i].current;

								if (x2 < -15) {
									x2 = -15;
								}

								setFlip(1);
								drawSpriteClipped(gameSpriteSheet[38],
										sceneryX[i] + 45 - 26 - scrollX - 21,
										x2 + 180 - j * 15,
										30, 40, 1, 1, 30, 40);
								setFlip(0);
								drawSpriteClipped(gameSpriteSheet[38],
										sceneryX[i] + 45 - scrollX + 21,
										x2 + 180 - j * 15,
										30, 40, 1, 1, 30, 40);

							}
						}
					}
					
				} else if (sceneryKind[i] == 10) {

					int ds = (sceneryAnims[i].current/3) - 10;

					if (ds > 4) {
						ds = 4;
					} else if (ds < 0) {
						ds = 0;
					}
					
					int ds2 = (sceneryAnims[i].current/3) - 15 ;

					int y = (30 - sceneryAnims[i].current) * 5;

					if (y < 0) {
						y = 0;
					}

					int ydf = 30;
					if (y + 220 < 266) {
						ydf = (266 - (y + 220));
						
						if (ydf > 30) {
							ydf = 30;
						}
						setFlip(1);
						drawSpriteClipped(townSprites[ds], sceneryX[i] + 45 - 26 - scrollX, y + 220, 30, ydf, 1, 1, 30,
								ydf);
						setFlip(0);
						drawSpriteClipped(townSprites[ds], sceneryX[i] + 45 - scrollX, y + 220, 30, ydf, 1, 1, 30, ydf);

						for (int j = 0; j < 5; j++) {

							if (sceneryAnims[i].current > j * 15 + 30) {

								int x2 = j * 15 + 30 - sceneryAnims[i].current;

								if (x2 < -15) {
									x2 = -15;
								}

								setFlip(1);
								drawSpriteClipped(gameSpriteSheet[38],
										sceneryX[i] + 45 - 26 - scrollX,
										x2 + 220 - j * 15,
										30, 40, 1, 1, 30, 40);
								setFlip(0);
								drawSpriteClipped(gameSpriteSheet[38],
										sceneryX[i] + 45 - scrollX,
										x2 + 220 - j * 15,
										30, 40, 1, 1, 30, 40);

							}
						}
					}
					
				} else if (sceneryKind[i] == 12) {
					setFlip(1);
					drawSpriteClipped(gameSpriteSheet[2], sceneryX[i]
							- scrollX,txtOffY + 250
							- gameSpriteSheet[2].height / 2 - 5,
							gameSpriteSheet[2].width, (gameSpriteSheet[2].height + 25) / 2, 0, 0, gameSpriteSheet[2].width,
							 (gameSpriteSheet[2].height + 25) / 2);
				} else if (sceneryKind[i] == 13) {
					drawSpriteClipped(gameSpriteSheet[2], sceneryX[i]
							- scrollX, 250
							- ((gameSpriteSheet[2].height + 20)) /3
							+ txtOffY ,
							gameSpriteSheet[2].width* 2/3, ((gameSpriteSheet[2].height + 40)) / 3, 0, 0, gameSpriteSheet[2].width,
							 (gameSpriteSheet[2].height + 40) / 2);
				} else if (sceneryKind[i] == 15) {

					drawSpriteScaled(backextSprites[0], sceneryX[i] - scrollX
							+ 22, 110, 130);
					setFlip(2);
					drawSpriteScaled(gameSpriteSheet[33], sceneryX[i] - scrollX
							+ 3 + 38 + 5 - 2, 56, 60);
						setFlip(0);
					
				} else if (sceneryKind[i] == 16) {

					setAlpha(200);
					drawSpriteScaled(backextSprites[0], sceneryX[i] - scrollX
							+ 22 - 4, 110, 130);
					setAlpha(255);
					
				} else if (sceneryKind[i] == 17) {
					int pe[] = { 0, 0 };

					if (sceneryAnims[i].current < (100 / 2)) {
						pe[0] = ((100/2) * 3);
						pe[1] = (((100) - sceneryAnims[i].current) * 3);
					} else if (sceneryAnims[i].current < (100)) {
						pe[0] = (int)
								(((100) - sceneryAnims[i].progress) * 3);
						pe[1] = pe[0];
					}

					int bx = sceneryX[i];
					int by = 250 + 10 - pe[1];

					drawSpriteClipped(gameSpriteSheet[56], bx
							- scrollX, pe[0] + 0, (gameSpriteSheet[56].width - 2)/2,
							(gameSpriteSheet[56].height / 2 - pe[0] - 1),1,1,gameSpriteSheet[56].width - 2,
							(gameSpriteSheet[56].height / 2 - pe[0] - 1)*2);
					int bl = by;

					if (bl > 0) {
						if (bl > gameSpriteSheet[51].height) {
							bl = gameSpriteSheet[51].height;
						}
						drawSpriteClipped(gameSpriteSheet[51], bx
								- scrollX, pe[1] + 0, gameSpriteSheet[51].width - 2, bl - 1,1,1,
								gameSpriteSheet[51].width - 2, bl-1);
					}

				} else if (sceneryKind[i] == 18) {

					int pe[] = { 0, 0 };

					if (sceneryAnims[i].current < (80 / 2)) {
						pe[0] = ((80/2) * 2);
						pe[1] = (((80) - sceneryAnims[i].current) * 2);
					} else if (sceneryAnims[i].current < (80)) {
						pe[0] = ((80) - sceneryAnims[i].current) * 2;
						pe[1] = pe[0];
					}

					int bx = sceneryX[i];

					drawSpriteClipped(gameSpriteSheet[56], bx
							- scrollX, pe[0] + 130, gameSpriteSheet[56].width/4,
							(gameSpriteSheet[56].height - pe[0]*4) / 4, 0,1,gameSpriteSheet[56].width, gameSpriteSheet[56].height - pe[0]*4);

					blitSprite(gameSpriteSheet[51], bx
							- scrollX, pe[1] + 130);
				} else if (sceneryKind[i] == 19 || sceneryKind[i] == 20) {

					int pe[] = {0,0,0};

					if (sceneryAnims[i].current < (60)) {
						pe[0] = (int)(((60) - sceneryAnims[i].progress) * 2);
					}
					
					if (sceneryAnims[i].current < (90)) {
						pe[1] = (int)(((90) - sceneryAnims[i].progress) * 2);
						
						if (sceneryAnims[i].current < (70)) {
							pe[2] = (int)(((80) - sceneryAnims[i].progress) * 2);
						} else {
							pe[2] = 90 - sceneryAnims[i].current;
						}
					}
					
					if (sceneryKind[i] == 20) {
						setFlip(1);
					}

					int py = pe[1] - 28 + 20;

					if (py < 0) {
						py = 0;
					}

					int by = 3 - (pe[1] / 8) + 0 + 4;

					if (by < 1) {
						by = 1;
					}

					if (by > 3) {
						by = 3;
					}

					int by2 = 6 - (pe[1] / 8) + 0 + 1 + 6;

					if (by2 > 6) {
						by2 = 6;
					}

					if (by2 < 4) {
						by2 = 4;
					}

					if (sceneryKind[i] != 19) {							
						int bw = treeSprites[by].height - pe[0] * 2 - 2;

						if (bw > 0) {
							drawSpriteClipped(treeSprites[by], sceneryX[i] - scrollX,
									pe[0] + 122,
									(treeSprites[by].width - 2)/2,
									bw / 2, 1, 1, treeSprites[by].width - 2, bw);
						}

						bw = treeSprites[0].height - py - 2;

						if (bw > 0) {
							if (156-pe[1] > 0) {
								drawSpriteClipped(treeSprites[0], sceneryX[i] - scrollX
										+ 6 + 53, pe[1] + 94, (treeSprites[0].width - 2)/2,
										(bw) / 2, 1, 1, treeSprites[0].width - 2, treeSprites[0].height - py - 2);
							}
						}

						bw = treeSprites[by2].height + pe[0] - pe[2] - 2;

						if (bw > 0) {
							if (pe[2] - 175 < 0) {
								if ((pe[2] - 175 + bw/2) > 10) {
									bw = (185 - pe[2]) * 2;
								}
								drawSpriteClipped(treeSprites[by2], sceneryX[i] - scrollX -
										41, pe[2] + 75, (treeSprites[by2].width - 2)/2,
										bw / 2, 1, 1, treeSprites[by2].width - 2,bw);
							}
						}

					}

				} else if (sceneryKind[i] == 21 || sceneryKind[i] == 22) {

					int py = 0;

					if (sceneryAnims[i].current < (100 / 2)) {
						py = (100 / 2) - sceneryAnims[i].current;
					}

					if (sceneryKind[i] == 22) {
						setFlip(1);
					}

					drawSprite(gameSpriteSheet[40], sceneryX[i]
							- scrollX, py + 130);
				} else if (sceneryKind[i] == 24) {

					drawSprite(gameSpriteSheet[47], sceneryX[i]
							- scrollX, 130);

				}
				
				setFlip(0);

			}
			
			setClearColor(255, 255, 255);
			
			setAlpha(alphaIn/2);
			
			setBlendMode(0);
			drawBackground();
			
			for (int i = 0; i < groundSwitchCount; i++) {
				setBlendMode(0);					
				setClearColor(0, 0, 0);
				fillRectBlended(groundSwitches[i].positionX - scrollX - 2, -topOffset, 4, (groundSwitches[i].positionY + topOffset));
				setClearColor(0, 255, 0);
				setBlendMode(1);
			}
			
			setClearColor(255, 255, 255);
			
			setAlpha(255);
			
			if (currentStage == 24 && (isBossHurt == false || (stageTimer.current / 2) % 2 == 0)) {
				setBlendMode(-1);
				
				int pw = ax / 3;
				int pwc = pw % 20;
				
				if (pwc >= 10) {
					pwc = 14 - pwc;
				}
				
				if (elapsedFrames.current > (introEnd - 45)) {

					int venty = (introEnd - elapsedFrames.current)*5;

					int sd = 0;
					if (stageTimer.current > (30 - 2) && stageTimer.current < (40)) {
						sd = ((stageTimer.current - (30 - 2))/3);
					} else if (stageTimer.current >= 40 && stageTimer.current < (70)) {
						sd = 4;
					} else if (stageTimer.current >= 70 && stageTimer.current < (82)) {
						sd = 4 - ((stageTimer.current - 70) / 3);
					}

					if (stageProgress == 6) {
						sd = 0;
					} 

					drawSpriteScaled(bossStageSprites[(33 - (sd))],
							bossHandX[0].current - scrollX, venty + bossHandY[0].current, 200);

					setFlip(1);

					drawSpriteScaled(bossStageSprites[(33 - (sd))],
							bossHandX[1].current - scrollX, venty + bossHandY[1].current, 200);
					setFlip(0);					
				}
			}

			setBlendMode(-1);

			for (int i = 0; i < windmillManager.count; i++) {

				if (windmillManager.getSpeed(i) < 0) {
					setFlip(1);

					if (windmillManager.getSize(i) > 100) {
						drawSpriteScaledRotated(kazagurumaBigSprite, windmillManager.getLeft(i) - scrollX,
								windmillManager.getTop(i), windmillManager.getSize(i) * 32 / 100,
								windmillManager.getSize(i) * 32 / 100, windmillManager.getSize(i) / 2,
								-windmillManager.getAngle(i) * Math.PI / 128);
					} else {
						drawSpriteScaledRotated(kazagurumaSprite, windmillManager.getLeft(i) - scrollX,
								windmillManager.getTop(i), windmillManager.getSize(i) * 32 / 100,
								windmillManager.getSize(i) * 32 / 100, windmillManager.getSize(i),
								-windmillManager.getAngle(i) * Math.PI / 128);
					}
				} else {

					if (windmillManager.getSize(i) > 100) {
						drawSpriteScaledRotated(kazagurumaBigSprite, windmillManager.getLeft(i) - scrollX,
								windmillManager.getTop(i), windmillManager.getSize(i) * 32 / 100,
								windmillManager.getSize(i) * 32 / 100, windmillManager.getSize(i) / 2,
								windmillManager.getAngle(i) * Math.PI / 128);
					} else {
						drawSpriteScaledRotated(kazagurumaSprite, windmillManager.getLeft(i) - scrollX,
								windmillManager.getTop(i), windmillManager.getSize(i) * 32 / 100,
								windmillManager.getSize(i) * 32 / 100, windmillManager.getSize(i),
								windmillManager.getAngle(i) * Math.PI / 128);
					}

				}
				
				setFlip(0);

			}

			for (int i = 0; i < launcherCount; i++) {

				if (launcherFromRight[i] == true) {
					drawSpriteScaled(bossStageSprites[35],launcherX[i] - 4, launcherY[i] -
							7, 75);
					drawSpriteScaled(bossStageSprites[36],launcherShotX[i] - 4, launcherY[i] -
							7, 75);
				} else {
					setFlip(1);
					drawSpriteScaled(bossStageSprites[35],launcherX[i] - 4 - 96 - 32, launcherY[i] -
							7, 75);
					drawSpriteScaled(bossStageSprites[36],launcherShotX[i] - 4 - 32, launcherY[i] -
							7, 75);
					setFlip(0);

				}

			}
		
			setBlendMode(0);

			// First visible grid column
			int ccl = scrollX / 38;
			ccl = ccl - 1;

			if (isVerticalStage == true) {
				ccl = scrollY / 38;

				ccl = ccl - 2;
			}

			if (ccl < 0) {
				ccl = 0;
			}

			{
				setBlendMode(-1);
				if (elapsedFrames.current >= introBlockDropStart || isVerticalStage == true) {
					int po = (introBlockDropStart + 30 - elapsedFrames.current) * 10;

					if (po < 0) {
						po = 0;
					} else if (isVerticalStage == true) {
						po = 0;
					}

					for (int i = ccl; i <= ((Screen.width + 44) / 38) + ccl + 2
							&& i < tileGrid.length; i++) {

						int yd = po;

						if (tileType[i] != -2) {
							yd *= -1;
						}

						if (isVerticalStage == true) {
							yd = 0;
						}

						for (int j = 0; j < tileGrid[0].length; j++) {

							int j2 = j;
							int i2 = i;

							if (isVerticalStage == true) {
							} else {
								j2 = i;
								i2 = j;
							}

							if (tileGrid[i][j] == 14) {

								int ee = 10;

								drawSpriteScaled(blockSprites[0] , j2 * 38 - scrollX, 250
										- (i2 + 1 + 1) * 38 + scrollY - yd,
										100);
								drawSpriteScaled(blockSprites[2] , j2
										* 38 - scrollX + ee, 250 - (i2 + 1 + 1) *
										38 + scrollY + ee - yd, 100);

							} else if (tileGrid[i][j] == 15) {

							} else if (tileGrid[i][j] == 16) {

								int ee = 10;

								drawSpriteScaled(blockSprites[0] , j2 * 38 - scrollX, 250
										- (i2 + 1 + 1) * 38 + scrollY - yd,
										100);

								fillRectBlended(j2 * 38 - scrollX
										+ ee, 250 - (i2 + 1 + 1) * 38 + scrollY
										- yd + ee, 60, 60);

							} else if (tileGrid[i][j] == 17) {

								int ee = 7;

								drawSpriteScaled(blockSprites[0] , j2 * 38 - scrollX, 250
										- (i2 + 1 + 1) * 38 + scrollY - yd,
										100);
								
								drawSpriteSized(blockSprites[1] ,
										j2	* 38 - scrollX + ee, 250 - (i2 + 1 + 1) *
										38 + scrollY + ee - yd, 60,60);

							} else if (tileGrid[i][j] >= 1 &&
									tileGrid[i][j] != 13) {

								blitSprite(blockSprites[0], j2 * 38 - scrollX, 250
										- (i2 + 1) * 38 + scrollY - yd);

								if (tileGrid[i][j] == 1) {

									blitSprite(blockSprites[2] , j2
											* 38 - scrollX + 5, 250 - (i2 + 1) *
											38 + scrollY + 4 + 1 - yd);

								} else if (tileGrid[i][j] == 2) {
									blitSprite(heartSprites[1],
											j2 * 38 - scrollX - 13, 250 - (i2 + 1) * 38
													+ scrollY - 2 - yd);

									setBlendMode(GL10.GL_ONE);
									setSpriteColor(255, 10, 10);
									blitSprite(heartSprites[1],
											j2 * 38 - scrollX - 13, 250 - (i2 + 1) * 38
													+ scrollY - 2 - yd);
									setSpriteColor(255, 255, 255);
									setBlendMode(-1);

									drawSpriteClipped(gameSpriteSheet[15],
											j2 * 38 - scrollX + 1, 250 - (i2 + 1) * 38
													+ scrollY - 2 - yd, 14, 0, 35, 36);

								} else if (tileGrid[i][j] == 3) {
									setBlendMode(GL10.GL_ONE);
									setSpriteColor(255, 240, 118);

									drawSpriteSized(bonusStarSprites[2], j2 * 38 - scrollX,
											250 - (i2 + 1) * 38 + scrollY - 1 - yd,
											38, 38);
									setBlendMode(-1);
									setSpriteColor(255, 255, 255);
									drawSpriteSized(bonusStarSprites[1], j2 * 38 - scrollX,
											250 - (i2 + 1) * 38 + scrollY - 1 - yd,
											38, 38);
								} else if (tileGrid[i][j] == 4) {

									blitSprite(iconSprites[0] , j2 * 38 -
											scrollX + 4, 250 - (i2 + 1) * 38 +
											scrollY + 6 - yd);

								} else if (tileGrid[i][j] == 5) {

									setBlendMode(GL10.GL_ONE);
									setSpriteColor(255, 240, 118);
									drawSpriteSized(starPowerSprites[2], j2 * 38 - scrollX,
											250 - (i2 + 1) * 38 + scrollY - yd,
											38, 38);
									
									setBlendMode(-1);
									setSpriteColor(255, 255, 255);
									drawSpriteSized(starPowerSprites[1], j2 * 38 - scrollX,
											250 - (i2 + 1) * 38 + scrollY - yd,
											38, 38);
								} else if (tileGrid[i][j] == 9) {
									fillRectBlended(j2 * 38 - scrollX + 1,
											250 - (i2 + 1) * 38 + scrollY + 1 - yd,
											38 - 2, 38 - 2);
								} else if (tileGrid[i][j] == 10) {
									drawSpriteSized(blockSprites[1] ,
											j2 * 38 - scrollX + 4, 250 - (i2
													+ 1) * 38 + scrollY + 4 -
													yd, 30, 30);
								} else if (tileGrid[i][j] == 11) {

									blitSprite(blockSprites[3], j2 * 38 -
											scrollX + 1, 250 - (i2 + 1) * 38 +
											scrollY + 1 - yd);	
								} else if (tileGrid[i][j] == 19) {

								} else if (tileGrid[i][j] == 20) {
									fillRectBlended(j2 * 38 - scrollX,
											250 - (i2 + 1) * 38 + scrollY - yd, 38,
											38);
								}

							} else if (tileGrid[i][j] == -1) {

								drawSpriteSized(gameSpriteSheet[0] , j2 * 38 -
										scrollX + 6, 250 - (i2 + 1) * 38 + 10 +
										scrollY + po, 8,32);
								drawSpriteSized(gameSpriteSheet[0] ,
										j2 * 38 - scrollX + 6 + 7 + 12, 250 - (i2
												+ 1) * 38 + 10 + scrollY + po, 8,
												32);
							} else if (tileGrid[i][j] == -2) {

								setFlip(2);
								drawSpriteSized(gameSpriteSheet[0] , j2 * 38 -
										scrollX + 6, 250 - (i2 + 1) * 38 - 4 +
										scrollY - po, 8,32);
								drawSpriteSized(gameSpriteSheet[0] ,
										j2 * 38 - scrollX + 6 + 7 + 12, 250 - (i2
												+ 1) * 38 - 4 + scrollY -
												po, 8, 32);
								setFlip(0);
							}
						}
					}
				}
			}

			if (elapsedFrames.current >= introBlockDropStart) {
				int po = (introBlockDropStart + 30 - elapsedFrames.current) * 10;

				if (po < 0) {
					po = 0;
				}

				if (elapsedFrames.current >= introBlockDropStart + 50) {

				}

				setAlpha(64);
				if (isVerticalStage == false) {
					if (isBossStage == false) {
						for (int i = ccl; i <= ((Screen.width + 44) / 38) + ccl + 2
								&& i < tileGrid.length; i++) {

							if (tileX[i] != tileGrid[i].length) {
								
								if (tileGrid[i][tileX[i]] != 0) {
									fillRectBlended(i * 38 - scrollX + 19, -48,
											1, 250 - (tileX[i] + 1) * 38 +
											1 + 1 - po +
											scrollY - tileY[i] * 38 / 6 +
											48);
								} else {
									fillRectBlended(i * 38 - scrollX + 19, -48,
											1, 250 - (tileX[i] + 1) * 38 +
											1 + 1 + 18 - po +
											scrollY - tileY[i] * 38 / 6 + 48);
								}

							}
						}
						setAlpha(96);

						for (int i = ccl; i <= ((Screen.width + 44) / 38) + ccl + 2
								&& i < tileGrid.length; i++) {

							if (tileType[i] != -2) {
								fillRectBlended(i * 38 - scrollX + 19, 250
										- (tileType[i] + 1) * 38 + scrollY +
										tileFrame[i] * 38 / 6 + 19 + po, 1, 320);
							}
						}
					}
				}

				setAlpha(255);
			}

			setClearColor(255, 255, 255);

			int dpx = (ax/2);
			int dpc = dpx % 11;
		
			if (dpc > 5) {
				dpc = 11-dpc;
			}

			for (int i = 0; i < enemyCount; i++) {

				int enemyID = enemies[i].kind;
				int enemyLv = enemies[i].variant;

				if (!enemies[i].isActive()) {continue;}

				if (enemyID == 1 && enemyLv == 100) {

					if (elapsedFrames.current >= introEnemyAppearEnd - 20 || (enemies[i].typeCode == 2)) {
						if (elapsedFrames.current < introEnemyAppearEnd && !(enemies[i].typeCode == 2)) {
							int ye = 20 -
									((elapsedFrames.current) - (introEnemyAppearEnd - 20));

							drawSpriteIfVisible(crabSprites[13 - ((elapsedFrames.current) -
									(introEnemyAppearEnd - 20)) / 2], enemies[i].x -
									enemyWidths[1] / 2 - scrollX - 4,
									enemies[i].y - crabSprites[4].height / 2 + 3 +
									scrollY - 2 + ye, crabSprites[4].width / 2,
									crabSprites[4].height / 2);

						} else {

							if (enemies[i].moving == false) {
								drawSpriteSized(crabSprites[0], enemies[i].x -
										enemyWidths[1] / 2 - scrollX, enemies[i].y -
										crabSprites[0].height / 2 + scrollY + 3,
										crabSprites[0].width / 2, crabSprites[0].height / 2 + 4);
							} else {
								drawSpriteSized(crabSprites[(ax/2) % 4], enemies[i].x -
										enemyWidths[1] / 2 - scrollX, enemies[i].y -
										crabSprites[0].height / 2 + scrollY + 3,
										crabSprites[0].width / 2, crabSprites[0].height / 2 + 4);
							}
						}
					}
				} else if (enemyID == 2) {
					if (enemies[i].direction == -1) {
						drawSpriteHalf(snailSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyDrawWidths[2] / 2 -
								scrollX, enemies[i].y - snailSprites[0].height / 2 + 5 +
								scrollY);

						drawSpriteSized(gameSpriteSheet[42], enemies[i].x -
								enemyWidths[2]/2 - scrollX + 6, enemies[i].y
										- 32 + scrollY - 4, 30, 30);
					} else {
						setFlip(1);
						drawSpriteHalf(snailSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyDrawWidths[2] / 2 -
								scrollX, enemies[i].y - snailSprites[0].height / 2 + 5 +
								scrollY);
						drawSpriteSized(gameSpriteSheet[42], enemies[i].x +
								enemyWidths[2]/2 - scrollX - 6 - 30, enemies[i].y
										- 32 + scrollY - 4, 30, 30);
						setFlip(0);
					}

				} else if (enemyID == 3 && enemyLv == 100) {

					if (enemies[i].direction == 1) {
						blitSprite(gameSpriteSheet[14] , enemies[i].x -
								enemyWidths[5] / 2 - scrollX, enemies[i].y -
										30 + scrollY);

						stampSpriteRotated(gameSpriteSheet[75] , enemies[i].x -
								enemyWidths[5] / 2 - scrollX + 8, enemies[i].y - 28 +
										scrollY - 10, 16, 26, Math.PI * ((ax/10) %
												2) / 32 - Math.PI / 32);

						drawSpriteClipped(gameSpriteSheet[75] , enemies[i].x -
								enemyWidths[5] / 2 - scrollX + 1, enemies[i].y -
										27 + scrollY - 5, 0, 0, 6, 32);
					} else {
						setFlip(1);

						blitSprite(gameSpriteSheet[14] , enemies[i].x +
								enemyDrawWidths[5]/2 - gameSpriteSheet[14].drawWidth / 2 - scrollX, enemies[i].y -
										30 + scrollY);

						stampSpriteRotated(gameSpriteSheet[75] , (enemies[i].x +
								enemyWidths[5] / 2 - scrollX - 40), enemies[i].y - 28 +
										scrollY - 10, 16, 26, -Math.PI * ((ax/10) %
												2) / 32 + Math.PI / 32);

						drawSpriteClipped(gameSpriteSheet[75] , enemies[i].x +
								enemyWidths[5] / 2 - scrollX - 7, enemies[i].y -
										27 + scrollY - 5, 0, 0, 6, 32);

						setFlip(0);
					}
				} else if (enemyID == 4 && enemyLv == 50) {

					if (enemies[i].frame >= 103) {
						blitSprite(gameSpriteSheet[76] , enemies[i].x - 32 - scrollX +
								1, enemies[i].y - 30 + scrollY);
					} else if (enemies[i].frame > 25 + 24 + 30) {
						blitSprite(gameSpriteSheet[
						                  83 - ((enemies[i].frame - (25 + 24 + 30)) / 3) %
						                  8] , enemies[i].x - 32 - scrollX + 1,
						                  enemies[i].y - 30 + scrollY + 7 -
						                  (((enemies[i].frame - (25 + 24 + 30)) /
						                		  3) % 8));
					} else if (enemies[i].frame >= 49) {
						blitSprite(gameSpriteSheet[83] , enemies[i].x -
								32 - scrollX + 1, enemies[i].y - 30 +
										scrollY + 7);
					} else if (enemies[i].frame > 25) {
						blitSprite(gameSpriteSheet[
						                  76 + (((enemies[i].frame - 25) / 3) % 8)] , enemies[i].x - 32 -
						                  scrollX + 1, enemies[i].y - 30 + scrollY +
						                		  ((enemies[i].frame - 25) / 3) % 8);
					} else {
						blitSprite(gameSpriteSheet[
						                  76] , enemies[i].x - 32 - scrollX + 1,
						                  enemies[i].y - 30 +
						                		  scrollY);
					}

				} else if (enemyID == 4 && enemyLv == 100) {

					if (enemies[i].frame >= 103) {
						drawSprite(gameSpriteSheet[76] , enemies[i].x - 64 - scrollX +
								3, enemies[i].y - 50 + scrollY);
					} else if (enemies[i].frame > 25 + 24 + 30) {
						drawSprite(gameSpriteSheet[
						                  83 - ((enemies[i].frame - (25 + 24 + 30))
						                		  / 3) % 8] , enemies[i].x - 64 - scrollX + 3,
						                  enemies[i].y - 50 + scrollY + 7 -
						                  (((enemies[i].frame - (25 + 24 + 30)) /
						                		  3) % 8));
					} else if (enemies[i].frame >= 49) {
						drawSprite(gameSpriteSheet[83] , enemies[i].x -
								64 - scrollX + 3, enemies[i].y - 50 +
										scrollY + 7);
					} else if (enemies[i].frame > 25) {
						drawSprite(gameSpriteSheet[
						                  76 + (((enemies[i].frame - 25) / 3) % 8)] , enemies[i].x - 64 - scrollX +
						                  3, enemies[i].y - 50 + scrollY +
						                		  ((enemies[i].frame - 25) / 3) % 8);
					} else {
						drawSprite(gameSpriteSheet[
						                  76],enemies[i].x - 64 - scrollX + 1, enemies[i].y -
						                		  50 + scrollY);
					}

				} else if (enemyID == 5) {
					int py = 250 - platformY[enemies[i].surfaceIndex] + 10 -
							(enemies[i].y - 62);

					if (py > 0 && py < 128) {
						drawSpriteClipped(foxSprites[0], enemies[i].x -
								30 - scrollX + 1, scrollY + (enemies[i].y - 62), foxSprites[3].width - 2, py,1 ,1,foxSprites[0].width - 2,py);
					}
				} else if (enemyID == 7 && enemyLv == 100) {

					if (enemies[i].direction == 1) {

						drawSprite(crocodileSprites[0] , enemies[i].x -
								64 - scrollX, enemies[i].y -
								55 + scrollY);

						drawSprite(crocodileSprites[5] , enemies[i].x -
								22 - scrollX, enemies[i].y -
								35 + scrollY);

					} else {
						setFlip(1);
						drawSprite(crocodileSprites[0] , enemies[i].x -
								64 - scrollX, enemies[i].y -
								55 + scrollY);

						drawSprite(crocodileSprites[5] , enemies[i].x -
								42 - scrollX, enemies[i].y -
								35 + scrollY);
						setFlip(0);
					}

				} else if (enemyID == 6) {

					int frame = enemies[i].frame % 16;

					int frame2 = frame + 3;

					if (frame2 > 7) {
						frame2 -= 8;
						frame2 = 7 - frame2;

						if (frame2 < 0) {
							frame2 = -frame2 - 1;
						}
					}

					// Bobbing offsets per animation frame
					int mo[] = { 0, 2, 4, 6, 8, 8, 6, 4, 2, 0, -1, -2, -3, -3,
							-2, -1 };
					int mdy = mo[frame] / 2;

					int mdx = mo[frame];

					int mt[] = { 10, 8, 6, 0, 2, 4, 6, 7, 0, 0, 0 };
					int mdt = mt[frame2];

					int gx = enemies[i].x - Grid.getSpriteWidth() / 2;
					int gy = enemies[i].y - 64 + 5 - 10 + 14 + scrollY;

					if (enemies[i].variant == 150) {
						if (enemies[i].direction == 1) {
							gx -= 18;
						} else {
							gx -= 13;
						}

						gy -= 28;

						if (elapsedFrames.current < introEnemyAppearEnd) {
							int y = (introEnemyAppearEnd - elapsedFrames.current) * 3;
							gy += y;
						}

					}

					if (enemies[i].direction == 1) {
						setFlip(1);

						drawSpriteScaledRotated(wingSprites[0] , gx -
								6 + mdy - scrollX, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						drawSpriteScaledRotated(rabbitUnderSprites[frame2] , gx -
								6 + mdy - scrollX, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						if (currentStage != 14 ||
								bossHitsLeft == 2 ) {
							drawSpriteScaledRotated(rabbitEarSprites[0] , gx -
									6 + mdy - scrollX, gy -
									mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
									Math.PI * mdt / 56.0F);
						}

						setFlip(0);

					} else {

						drawSpriteScaledRotated(wingSprites[0] ,   gx -
								7 - 11 + mdy - scrollX, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						drawSpriteScaledRotated(rabbitUnderSprites[frame2] , gx -
								7 - 11 +  mdy - scrollX, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						if (currentStage != 14 ||
								bossHitsLeft == 2) {

							drawSpriteScaledRotated(rabbitEarSprites[0] , gx -
									7 - 11 + mdy - scrollX, gy -
									mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
									Math.PI * mdt / 56.0F);
						}
					}
				} else if (enemyID == 8) {
					if (enemies[i].direction == -1) {
						drawSpriteHalf(snailSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyDrawWidths[2] / 2 -
								scrollX, enemies[i].y - snailSprites[0].height / 2 + 5 +
								scrollY);

						stampSprite(shellSprites[0], enemies[i].x -
								enemyWidths[2]/2 - scrollX + 8, enemies[i].y
										- 32 + scrollY);
					} else {
						setFlip(1);
						drawSpriteHalf(snailSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyDrawWidths[2] / 2 -
								scrollX, enemies[i].y - snailSprites[0].height / 2 + 5 +
								scrollY);
						stampSprite(shellSprites[0], enemies[i].x -
								enemyWidths[2]/2 - scrollX + 24, enemies[i].y
										- 32 + scrollY);
						setFlip(0);
					}
				} else if (enemyID == 1 && enemyLv == 200) {

					drawSpriteSized(crabSprites[((ax/2) % 4)], enemies[i].x -
							enemyWidths[16] / 2 - scrollX, enemies[i].y -
							crabSprites[0].height + scrollY + 8, crabSprites[0].width, crabSprites[0].height);
				} else if (enemyID == 7 && enemyLv == 200) {

					if (enemies[i].direction == 1) {

						drawSpriteScaled(crocodileSprites[0] , enemies[i].x -
								128 - scrollX, enemies[i].y -
								110 + scrollY, 200);

						drawSpriteScaled(crocodileSprites[5] , enemies[i].x -
								44 - scrollX, enemies[i].y -
								70 + scrollY, 200);

					} else {
						setFlip(1);
						drawSpriteScaled(crocodileSprites[0] , enemies[i].x -
								128 - scrollX, enemies[i].y -
								110 + scrollY, 200);

						drawSpriteScaled(crocodileSprites[5] , enemies[i].x -
								84 - scrollX, enemies[i].y -
								70 + scrollY, 200);
						setFlip(0);
					}

				} else if (enemyID == 3 && enemyLv == 200) {

					if (enemies[i].direction == 1) {
						drawSpriteScaled(gameSpriteSheet[14] , enemies[i].x -
								enemyWidths[5] - scrollX, enemies[i].y -
										55 + scrollY, 100);

						stampSpriteRotated(gameSpriteSheet[39] , enemies[i].x -
								enemyWidths[5] - scrollX + 16, enemies[i].y - 28 +
										scrollY - 10 - 33 , 32, 52, Math.PI * ((ax/10) %
										2) / 32 - Math.PI / 32);

					} else {
						setFlip(1);

						drawSpriteScaled(gameSpriteSheet[14] , enemies[i].x -
								gameSpriteSheet[14].width / 2 - scrollX, enemies[i].y -
										55 + scrollY, 100);

						stampSpriteRotated(gameSpriteSheet[39] , (enemies[i].x -
								scrollX - 40), enemies[i].y - 28 +
										scrollY - 10 - 33, 16, 26, -Math.PI * ((ax/10) %
										2) / 32 + Math.PI / 32);

						setFlip(0);
					}
				} else if (enemyID == 1 && enemyLv == 50) {
					drawSpriteSized(crabSprites[((ax/2) % 4)], enemies[i].x -
							enemyWidths[1] / 4 - scrollX, enemies[i].y -
							crabSprites[0].height / 4 + scrollY - 1, crabSprites[0].width / 4, crabSprites[0].height / 4 + 3);

				}

			}

			for (int i = 0; i < flyerCount; i++) {

				int frame = (ax/3) % 6;
				
				if (frame > 3) {
					frame = 6 - frame;
				}

				int sf = frame + 84;
				if (flyerActive[i] == true) {
					drawSpriteHalf(gameSpriteSheet[sf] , flyerX[i].current -17 -
							scrollX - 9, flyerY[i] + scrollY - 28);
					if (isItemTaken == true) {
						fillRect(flyerX[i].current - 23 - scrollX,
								flyerY[i] + scrollY - 16, 46, 16);
					}
				}

			}

			setFlip(0);

			for (int i = 0; i < shellCount; i++) {

				if (shells[i].knockedOut)  {

					if (shells[i].kind == 1) {

						int d = shells[i].ticks;

						if (d > 9) {
							d = 9;
						}

						drawSpriteScaledCentered(gameSpriteSheet[65],
								shells[i].x - 15 - scrollX - d*2,
								shells[i].y - 32 + 4 +
								scrollY + shells[i].ticks, 32 - 2, 32 - 2, 15, 15, -Math.PI * d / 16);
						drawSpriteScaledCentered(gameSpriteSheet[66],
								shells[i].x - 15 - scrollX + d*2,
								shells[i].y - 32 + 4 +
								scrollY + shells[i].ticks, 32 - 2, 32 - 2, 15, 15, Math.PI * d / 16);
					} else if (shells[i].kind == 2) {
						int h = shells[i].ticks / 2;
						
						if (h > 4) {
							h = 4;
						}
						
						if (shells[i].direction == 1) {
							setFlip(1);
						}
						drawSpriteClipped(shellSprites[h], shells[i].x - 16 -
								scrollX, shells[i].y - 30 + scrollY + shells[i].ticks * 2 + 1,
								0,1,
								32, 32 - (shells[i].ticks * 2) - 1);
						setFlip(0);
					}

				} else if (shells[i].isRunning()) {
					if (shells[i].kind == 1) {
						drawSpriteSized(gameSpriteSheet[42] ,
								shells[i].x - 15 - scrollX, shells[i].y - 30 + scrollY, 32 - 2, 32 - 2);
					} else if (shells[i].kind == 2) {

						if (shells[i].direction == 1) {
							setFlip(1);
						}

						stampSprite(shellSprites[0], shells[i].x - 16 - scrollX, shells[i].y - 30 + scrollY);
						setFlip(0);
					}
				}

			}

			drawPickups();
			drawKnockedOutEnemies();
			drawDebris();
			drawCollectibles(ccl);
			drawFloaters();
			
			if (currentStage == 24) {					
				setBlendMode(0);					
				setAlpha(alphaIn / 2 / 6);
				drawBackground();
				setAlpha(255);
				setBlendMode(-1);
			}

			drawBarriers();
			drawPillars();

			setFlip(0);

			drawPlayer();
			drawWeapon();
			drawPlatforms();
			drawFingerTraps();
			drawForeground();
			drawClouds();
			drawGround();
			
			setFlip(0);
			setBlendMode(-1);
			drawSunRays();
			
			setBlendMode(1);
			drawTileGlows(ccl);

			int h = centerOffset * 2 - 10;

			int hu = 16;
			int hud = h;

			if (isPaused == true) {
				hud = hu;
			} else {
				hud = h;
			}

			drawHearts();
			drawHud(hud);
			drawExtraLifePopup();
			
			setAlpha(255);
			setSpriteColor(255, 255, 255);
			setBlendMode(0);

			drawControls();
			drawLevelComplete();

			if (isMissed == true && missAnim.current > 30) {
				drawMissPanel();
			} else if (isPauseMenuOpen == true) {
				drawPauseButtons();
			}

			setBlendMode(0);			

			if (isDarkStageOpen[saveSlot] == true) {
				setAlpha((alphaIn)*100/255);
			} else {
				setAlpha(alphaIn*50/255);
			}
			
			drawBackground();
			setAlpha(255);

			break;
		}

		}		
		
		// Cover the margins outside the layout area
		if (getAspectRatio() == AspectRatio.AspectRatioTooLong) {
			setClearColor(0, 0, 0);
			setBlendMode(0);
			fillRectBlended(-(int)offsetXf-1, 0, (int)offsetXf+1, 320);
			fillRectBlended(568, 0, (int)offsetXf+1, 320);
		} else if (getAspectRatio() == AspectRatio.AspectRatioShort) {
			setClearColor(0, 0, 0);
			setBlendMode(0);
			fillRectBlended(0, -(int)offsetYf-1, 480, (int)offsetYf+1);
			fillRectBlended(0, 320, 480, (int)offsetYf+1);
		}
	
		if (drawState == STATE_INIT) {
			gameState = STATE_TITLE;
			drawState = STATE_TITLE;
		}
		
		setBlendMode(0);

		this.glContext = gl;				
	}


    int debrisCount;
    boolean touchStarted;
    boolean isHitFlash;
    boolean hasWings;
    int playerOffsetX;
    int beamY;


    boolean containsPoint(int i, int j, int k, int l, int i1, int j1) {
        if(i >= k && i <= k + i1) {
            if(j >= l && j <= l + j1)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    boolean rectsOverlap(int i, int j, int k, int l, int i1, int j1, int k1, int l1) {
        if(containsPoint(i, j, i1, j1, k1, l1))
            return true;
        if(containsPoint(i + k, j, i1, j1, k1, l1))
            return true;
        if(containsPoint(i, j + l, i1, j1, k1, l1))
            return true;
        return containsPoint(i + k, j + l, i1, j1, k1, l1);
    }

    // The grid is indexed the other way round unless isVerticalStage is set.
    boolean triggerTile(int i, int j, String s) {
        int i2 = j;
        int j2 = i;
        int k2;
        if(isVerticalStage) {
            i2 = i;
            j2 = j;
        }
        if(j2 < 0)
            return false;
        if(i2 < 0)
            return false;
        if(s.equals("block")) {
            if(getTile(j2, i2) > 0)
                return true;
        } else
        if(tileGrid[j2][i2] == 12) {
            if(sunRayTimer.current > 45)
                sunRayTimer.setValue(45);
            else
            if(sunRayTimer.progress < (float)0)
               sunRayTimer.setValue(0);
            isHitFlash = true;
        } else
        if(tileGrid[j2][i2] == 14) {
            stageCoins++;
            tileGrid[j2][i2] = 16;
            tileGrid[j2 + 1][i2] = 13;
        } else
        if(tileGrid[j2][i2] == 15) {
            stageCoins++;
            tileGrid[j2 - 1][i2] = 16;
            tileGrid[j2][i2] = 13;
        } else
        if(tileGrid[j2][i2] != 10 && tileGrid[j2][i2] != 13 && tileGrid[j2][i2] != 16 && tileGrid[j2][i2] != 17) {
            if(tileGrid[j2][i2] >= 11) {
                tileGrid[j2][i2] = 0;
                debrisKind[debrisCount] = 19;
                if(!isVerticalStage) {
                    int k = i2;
                    i2 = j2;
                    j2 = k;
                }
                debrisX[debrisCount] = i2 * 38;
                debrisY[debrisCount] = 250 - (j2 + 1) * 38;
                debrisAge[debrisCount] = 0;
                k2 = debrisCount + 1;
                debrisCount = k2;
                return true;
            }
            if(tileGrid[j2][i2] >= 9)
                return false;
            if(tileGrid[j2][i2] == 2) {
                int i3 = pickupCount;
                k2 = j2;
                int l2 = i2;
                if(isVerticalStage) {
                    l2 = j2;
                    k2 = i2;
                }
                pickupKind[pickupCount] = 1;
                pickupX[i3].setValue(k2 * 38 + 19);
                pickupY[i3].setValue((250 - l2 * 38 - 38) + 5);
                pickupEmergeTimer[i3].setValue(-10);
                pickupDirection[i3] = 1;
                pickupSurfaceType[i3] = 2;
                pickupSurfaceIndex[i3] = l2 + 1;
                pickupFallSpeed[i3].reset();
                int j3 = pickupCount + 1;
                pickupCount = j3;
            } else
            if(tileGrid[j2][i2] == 3) {
                int i4 = pickupCount;
                int k4 = j2;
                int k5 = i2;
                if(isVerticalStage) {
                    k5 = j2;
                    k4 = i2;
                }
                pickupKind[pickupCount] = 2;
                pickupX[i4].setValue(k4 * 38 + 19);
                pickupY[i4].setValue((250 - k5 * 38 - 38) + 5);
                pickupEmergeTimer[i4].setValue(-10);
                pickupDirection[i4] = 1;
                pickupSurfaceType[i4] = 2;
                pickupSurfaceIndex[i4] = k5 + 1;
                pickupFallSpeed[i4].reset();
                int l4 = pickupCount + 1;
                pickupCount = l4;
            } else
            if(tileGrid[j2][i2] == 4) {
                int j4 = pickupCount;
                int l4 = j2;
                int i6 = i2;
                if(isVerticalStage) {
                    i6 = j2;
                    l4 = i2;
                }
                pickupKind[pickupCount] = 3;
                pickupX[j4].setValue(l4 * 38 + 19);
                pickupY[j4].setValue(250 - i6 * 38 - 38);
                pickupEmergeTimer[j4].setValue(-1);
                pickupDirection[j4] = 1;
                pickupSurfaceType[j4] = 2;
                pickupSurfaceIndex[j4] = i6 + 1;
                pickupFallSpeed[j4].reset();
                int j5 = pickupCount + 1;
                pickupCount = j5;
            } else
            if(tileGrid[j2][i2] == 5) {
                int k3 = pickupCount;
                int i5 = j2;
                int j6 = i2;
                if(isVerticalStage) {
                    j6 = j2;
                    i5 = i2;
                }
                pickupKind[pickupCount] = 4;
                pickupX[k3].setValue(i5 * 38 + 19);
                pickupY[k3].setValue(250 - j6 * 38 - 38);
                pickupEmergeTimer[k3].setValue(-40);
                pickupDirection[k3] = 1;
                pickupSurfaceType[k3] = 2;
                pickupSurfaceIndex[k3] = j6 + 1;
                pickupFallSpeed[k3].reset();
                int k6 = pickupCount + 1;
                pickupCount = k6;
            }
            if(tileGrid[j2][i2] == 1) {
                int l3 = stageCoins + 1;
                stageCoins = l3;
                addScore(5);
            }
            tileGrid[j2][i2] = 9;
            return true;
        }
        return false;
    }

    boolean hitsTileInDirection(int i, int j, String s, int k, int l, int i1, int j1) {
        boolean flag = false;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        if(s.equals("down")) {
            flag2 = true;
            flag3 = true;
        }
        if(s.equals("downr"))
            flag3 = true;
        if(s.equals("downl"))
            flag2 = true;
        if(s.equals("up")) {
            flag = true;
            flag1 = true;
        }
        if(s.equals("upr"))
            flag1 = true;
        if(s.equals("upl"))
            flag = true;
        if(s.equals("all")) {
            flag2 = true;
            flag3 = true;
            flag = true;
            flag1 = true;
        }
        // left column, right column, upper row, lower row
        int ai[] = new int[4];
        ai[0] = (playerPos.worldX - 14 + k) / 38;
        ai[1] = (playerPos.worldX + 14 - l) / 38;
        ai[2] = (250 - playerY + 20 + 18) / 38;
        ai[3] = (250 - playerY) / 38;
        if(ai[3] < 0) {
            flag2 = false;
            flag3 = false;
        }
        if(isVerticalStage) {
            if(flag && ai[2] >= 0 && ai[0] >= 0 && tileGrid[ai[2]][ai[0]] >= i && tileGrid[ai[2]][ai[0]] <= j && (ai[0] + 1) * 38 >= (playerPos.worldX - 14) + k) {
                return true;
            }
            if(flag1 && ai[2] >= 0 && ai[1] >= 0 && tileGrid[ai[2]][ai[1]] >= i && tileGrid[ai[2]][ai[1]] <= j && ai[1] * 38 <= (playerPos.worldX + 14) - l) {
                return true;
            }
            if(flag2 && ai[3] >= 0 && ai[0] >= 0 && tileGrid[ai[3]][ai[0]] >= i && tileGrid[ai[3]][ai[0]] <= j && (ai[0] + 1) * 38 >= (playerPos.worldX - 14) + k) {
                return true;
            }
            if(flag3 && ai[3] >= 0 && ai[1] >= 0 && tileGrid[ai[3]][ai[1]] >= i && tileGrid[ai[3]][ai[1]] <= j && ai[1] * 38 <= (playerPos.worldX + 14) - l) {
                return true;
            }
        } else {
            if(flag && ai[0] >= 0 && ai[2] >= 0 && tileGrid[ai[0]][ai[2]] >= i && tileGrid[ai[0]][ai[2]] <= j && (ai[0] + 1) * 38 >= (playerPos.worldX - 14) + k) {
                return true;
            }
            if(flag1 && ai[1] >= 0 && ai[2] >= 0 && tileGrid[ai[1]][ai[2]] >= i && tileGrid[ai[1]][ai[2]] <= j && ai[1] * 38 <= (playerPos.worldX + 14) - l) {
                return true;
            }
            if(flag2 && ai[0] >= 0 && ai[3] >= 0 && tileGrid[ai[0]][ai[3]] >= i && tileGrid[ai[0]][ai[3]] <= j && (ai[0] + 1) * 38 >= (playerPos.worldX - 14) + k) {
                return true;
            }
            if(flag3 && ai[1] >= 0 && ai[3] >= 0 && tileGrid[ai[1]][ai[3]] >= i && tileGrid[ai[1]][ai[3]] <= j && ai[1] * 38 <= (playerPos.worldX + 14) - l) {
                return true;
            }
        }
        return false;
    }

    protected boolean overlapsRect(Button cbutton) {
        return checkAnyHit(cbutton.x, cbutton.y, cbutton.width, cbutton.height);
    }

    protected boolean overlapsBounds(Bounds bounds) {
        return collidesAny(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    boolean hitsTile(String s, int i, int j, int k, int l) {
        return hitsTileInDirection(1, 22, s, i, j, k, l);
    }

    boolean collidesWith(String s, int i, String s1, int j) {
        int i1 = 0;
        int j1 = 0;
        int k1 = 0;
        int l1 = 0;
        int i2 = 0;
        int j2 = 0;
        int k3 = 0;
        int l3 = 0;
        boolean flag = false;
        double d = 0.0D;
        if(s.equals("usagi")) {
            i1 = playerPos.worldX;
            j1 = playerY - 20;
            k1 = 28;
            l1 = 40;
        } else if(s.equals("beam")) {
            i1 = beamX.current - 27 + 20;
            j1 = beamY + 24 + 12;
            k1 = 30;
            l1 = 36;
        } else if(s.equals("enemy")) {
            if(!enemies[i].isActive())
                return false;
            i1 = enemies[i].x;
            j1 = enemies[i].y;
            k1 = enemies[i].getWidth();
            l1 = enemies[i].getHeight();
        } else if(s.equals("koura")) {
            i1 = shells[i].x;
            j1 = shells[i].y;
            k1 = 30;
            l1 = 30;
        } else if(s.equals("item")) {
            i1 = pickupX[i].current;
            j1 = pickupY[i].current;
            k1 = 34;
            l1 = 24;
        }
        if(s1.equals("usagi")) {
            i2 = playerPos.worldX;
            j2 = playerY - 20;
            k3 = 28;
            l3 = 40;
        } else if(s1.equals("enemy")) {
            if(!enemies[j].isActive())
                return false;
            i2 = enemies[j].x;
            j2 = enemies[j].y;
            k3 = enemies[j].getWidth();
            l3 = enemies[j].getHeight();
        } else if(s1.equals("enemydamage")) {
            if(!enemies[j].isActive())
                return false;
            i2 = enemies[j].x + 2;
            j2 = enemies[j].y;
            k3 = enemies[j].getWidth() - 4;
            l3 = enemies[j].getHeight();
        } else if(s1.equals("koura")) {
            i2 = shells[j].x;
            j2 = shells[j].y;
            k3 = 30;
            l3 = 30;
        } else if(s1.equals("coin")) {
            i2 = i * 38 + 19;
            j2 = 250 - (j * 38 + 19);
            if(isVerticalStage) {
                i2 = j * 38 + 19;
                j2 = 250 - (i * 38 + 19);
            }
            if(collectibleGrid[i][j] == 1) {
                k3 = 24;
                l3 = 24;
            } else
            if(collectibleGrid[i][j] == 2) {
                k3 = 40;
                l3 = 34;
            } else
            if(collectibleGrid[i][j] == 3) {
                k3 = 34;
                l3 = 38;
            } else
            if(collectibleGrid[i][j] == 4) {
                k3 = 38;
                l3 = 32;
            }
        } else if(s1.equals("bigcoin")) {
            i2 = bigCoinX[j];
            j2 = bigCoinY[j];
            k3 = 64;
            l3 = 82;
        } else if(s1.equals("dodaikabe")) {
            i2 = platformX[j] + platformWidth[j] / 2;
            j2 = getPlatformYAt(j, 0) + platformHeight[j] + platformOffsetY[j];
            k3 = platformWidth[j];
            l3 = platformHeight[j];
            if(platformThin[j])
                return false;
            if(s.equals("usagi") && standingPlatform == j + 1)
                return false;
            if(s.equals("enemy") && enemies[i].typeCode == 1)
                return false;
        } else if(s1.equals("kazaguruma")) {
            if(i >= 2) {
                float f = (windmills.getSize(j) * 27) / 100;
                float f1 = (windmills.getSize(j) * 4) / 100;
                if(windmillManager.getSpeed(j) < 0)
                    f1 *= -1F;
                double d1 = ((3.141592653589793D * (double)windmills.getAngle(j)) / 128D + (3.141592653589793D * (double)(i - 2)) / 2D);
                l3 = windmills.getSize(j) / 25;
                i2 = (int)((double)windmillManager.getPosition(j) - (double)f * Math.cos(d1) - (double)f1 * Math.sin(d1));
                j2 = (int)((double)windmills.getY(j) - (double)f * Math.sin(d1) + (double)f1 * Math.cos(d1)) + l3 / 2;
                k3 = l3;
            } else {
                i2 = windmillManager.getPosition(j);
                j2 = windmills.getY(j);
                k3 = (windmills.getSize(j) * 32) / 100;
                l3 = (windmills.getSize(j) * 6) / 100;
                flag = true;
                d = (3.141592653589793D * (double)windmills.getAngle(j)) / 128D;
                if(i == 1)
                    d += 1.5707963267948966D;
            }
        }
        if(flag) {
            // rotate the target's corners and test each against the source box
            float af[] = {
                i2 - k3 / 2, j2 - l3 / 2, k3 / 2 + i2, j2 - l3 / 2, i2 - k3 / 2, j2 + l3 / 2, k3 / 2 + i2, j2 + l3 / 2
            };
            double ad[] = new double[8];
            for(int k2 = 0; k2 < 4; k2++) {
                af[k2 * 2] = af[k2 * 2] - (float)i2;
                af[k2 * 2 + 1] = af[k2 * 2 + 1] - (float)j2;
                ad[k2 * 2] = (double)i2 + (double)af[k2 * 2] * Math.cos(d) - (double)af[k2 * 2 + 1] * Math.sin(d);
                ad[k2 * 2 + 1] = (double)j2 + (double)af[k2 * 2] * Math.sin(d) + (double)af[k2 * 2 + 1] * Math.cos(d);
            }
            for(int l2 = 0; l2 < 4; l2++)
                if((double)(i1 - k1 / 2) < ad[l2 * 2] && (double)(k1 / 2 + i1) > ad[l2 * 2] && (double)(j1 - l1) < ad[l2 * 2 + 1] && (double)j1 > ad[l2 * 2 + 1])
                    return true;

        } else
        if(i1 - k1 / 2 < i2 + k3 / 2 && i1 + k1 / 2 > i2 - k3 / 2 && j1 - l1 < j2 && j1 > j2 - l3)
            return true;
        return false;
    }


    protected float getFrameDelta()
    {
        return ((float)elapsedTicks) * 30 / 1000;
    }

    // Ground height along a platform, shaped by its type.
    int getPlatformYAt(int i, int j) {
        if(j < 0)
            j = 0;
        else
        if(j >= platformWidth[i])
            j = platformWidth[i] - 1;
        int i1 = 250 - platformY[i];
        if(platformType[i] == 0) {
            if(j < 15)
                i1 = 250 - platformY[i] + (15 - j) / 2;
            else
            if(j > platformWidth[i] - 15)
                i1 = (250 - platformY[i] + (j - (platformWidth[i] - 15)) / 2);
            return i1;
        }
        if(platformType[i] == 5)
            if(j < 10)
                i1 = (250 - platformY[i] + 5);
            else
            if(j < 15)
                i1 = 250 - platformY[i] + 5 - (j - 10);
            else
            if(j < 30)
                i1 = 250 - platformY[i] + (j - 15);
            else
            if(j < 40)
                i1 = 250 - platformY[i] + 15 + (j - 30) / 2;
            else
            if(j < 90)
                i1 = (250 - platformY[i] + 20);
            else
                i1 = (250 - platformY[i] + 20 + (j - 90));
        else
        if(platformType[i] == 6)
            if(j < 20)
                i1 = (250 - platformY[i] - (j * 7) / 10);
            else
            if(j < 50)
                i1 = (250 - platformY[i] - 14);
            else
            if(j < 78)
                i1 = (250 - platformY[i] - 14 + (j - 50) / 2);
            else
                i1 = (250 - platformY[i]);
        else
        if(platformType[i] == 7 || platformType[i] == 8 || platformType[i] == 9) {
            if(j > platformWidth[i] / 2)
                j = (platformWidth[i] - j);
            if(j < 30)
                i1 = 250 - platformY[i] + (30 - j) / 2;
        } else
        if(platformType[i] == 4) {
            if(j > platformWidth[i] / 2)
                j = (platformWidth[i] - j);
            if(j < 3)
                i1 = 250 - platformY[i] + (3 - j);
        }
        return i1;
    }

    void drawCollectibles(int i) {
        if(elapsedFrames.current >= introBlockDropStart || isVerticalStage) {
            int k;
            if(introBlockDropStart + 30 - elapsedFrames.current >= 0)
                k = (introBlockDropStart + 30 - elapsedFrames.current) * 10;
            else
                k = 0;
            int i1 = i;
            while(i1 <= getScreenWidth() / 38 + i + 2 && i1 < tileGrid.length)  {
                int j2;
                if(tileType[i1] == -2)
                    j2 = k;
                else
                    j2 = k * -1;
                if(isVerticalStage || isBossStage)
                    j2 = 0;
                for(int k1 = 0; k1 < bigCoinCount; k1++)
                    drawSpriteHalf(gameSpriteSheet[39], bigCoinX[k1] - scrollX, bigCoinY[k1]);

                for(int i2 = 0; i2 < tileGrid[i1].length; i2++) {
                    int j1 = i1;
                    int l1 = i2;
                    if(isVerticalStage) {
                        j1 = i2;
                        l1 = i1;
                    }
                    if(collectibleGrid[i1][i2] == 1) {
                        drawSpriteIfVisible(gameSpriteSheet[42], (j1 * 38 + 11 - scrollX) + 1, (261 - (l1 + 1) * 38) + scrollY - j2, 16, 16);
                        continue;
                    }
                    if(collectibleGrid[i1][i2] == 2) {
                        drawSpriteHalf(heartSprites[1], j1 * 38 - scrollX - 13, 250 - (l1 + 1) * 38 + scrollY - j2);
                        setBlendMode(1);
                        setTintColor(255, 10, 10);
                        drawSpriteHalf(heartSprites[1], j1 * 38 - scrollX - 13, 250 - (l1 + 1) * 38 + scrollY - j2);
                        setTintColor(255, 255, 255);
                        setBlendMode(-1);
                        drawSpriteHalf(heartSprites[0], (j1 * 38 - scrollX) + -13, 250 - (l1 + 1) * 38 + scrollY - j2);
                        continue;
                    }
                    if(collectibleGrid[i1][i2] == 3) {
                        setBlendMode(1);
                        drawSpriteScaledPercent(gameSpriteSheet[35], ((j1 * 38 - scrollX) + -19) + 21, ((250 - (l1 + 1) * 38) + scrollY) - 2 - j2, 75);
                        setBlendMode(-1);
                        setTintColor(0, 255, 255);
                        drawSpriteScaledPercent(gameSpriteSheet[35], ((j1 * 38 - scrollX) + -19) + 21, ((250 - (l1 + 1) * 38) + scrollY) - 2 - j2, 75);
                        setTintColor(255, 255, 255);
                        continue;
                    }
                    if(collectibleGrid[i1][i2] == 4) {
                        drawSpriteHalf(wingSprites[0], (j1 * 38 - scrollX) + 4, (250 - (l1 + 1) * 38 + scrollY + 6) - j2);
                    }
                }

                i1++;
            }
        }
    }

    void drawPlayer(int i, int j, float f, int k, int l) {
        int i1 = playerY - 64 + 5 - 10 + 14 + scrollY;
        drawSpriteRotatedRelative(rabbitSprites[0], playerOffsetX + (playerPos.screenX - Grid.getSpriteWidth() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        if(hasWings) {
            int ticks = (airTimer.current / 4) % 6;
            int playerAnimId;
            if(ticks > 3)
                playerAnimId = 6 - ticks;
            else
                playerAnimId = ticks;
            drawSpriteRotatedRelative(wingSprites[playerAnimId], playerOffsetX + (playerPos.screenX - Grid.getSpriteWidth() / 2 - 6), i1 - j + 5, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        }
        if(isMissed && missAnim.current >= 2) {
            drawSpriteRotatedRelative(rabbitUnderSprites[k + 9], playerOffsetX + (playerPos.screenX - Grid.getSpriteWidth() / 2 - 6), (i1 - j) + 5, 32, 27, (3.141592653589793D * (double)i) / (double)f);
            drawSpriteRotatedRelative(rabbitEarSprites[l+0], playerOffsetX + (playerPos.screenX - Grid.getSpriteWidth() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        } else {
            drawSpriteRotatedRelative(rabbitUnderSprites[k], playerOffsetX + (playerPos.screenX - Grid.getSpriteWidth() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
            drawSpriteRotatedRelative(rabbitEarSprites[l+0], playerOffsetX + (playerPos.screenX - Grid.getSpriteWidth() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        }
    }

    void spawnEnemy(int type, int column, int option) {
        addPiece(type, column, option);
        alignActor(enemyCount - 1);
        updateEnemyY(enemyCount - 1);
    }

    protected boolean checkAnyHit(int i, int j, int k, int l) {
        boolean flag = false;
        if(touchStarted) {
            for(int i1 = 0; i1 < activePointerCount; i1++)
                if(checkHitAt(i, j, k, l, i1))
                    return true;

        }
        return flag;
    }

    protected boolean checkHitAt(int i, int j, int k, int l, int i1) {
        if(!pointerStarted[i1])
            return false;
        return checkHitRegion(i, j, k, l, i1);
    }

    protected boolean hitsRect(Button cbutton) {
        return collidesAny(cbutton.x, cbutton.y, cbutton.width, cbutton.height);
    }


    int menuChoice;
    public boolean enabled = false;
    long lastTime = 0L;

    void addFloater(int column, int life) {
        this.floaterColumn[this.floaterCount] = column;
        this.floaterPhase[this.floaterCount] = life;
        this.floaterTime[this.floaterCount] = life;
        this.floaterY[this.floaterCount] = 300;
        this.floaterState[this.floaterCount] = 0;
        this.floaterCount++;
    }

    void addGroundSegment(int type, int column, int width) {
        this.segmentType[this.segmentCount] = type;
        this.segmentX[this.segmentCount] = column;
        this.segmentWidth[this.segmentCount] = width;
        scaleZone(this.segmentCount);
        this.segmentActive[this.segmentCount] = true;
        this.segmentHighlight[this.segmentCount] = 0;
        this.segmentCount++;
    }
    
    void placeCoins(int column, int row, int width, int height) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                this.collectibleGrid[column + i][row + j] = 1;
            }
        }
    }

    // Draws every effect according to its type, flipped when it faces the other way.
    void drawDebris() {
        for (int i = 0; i < this.debrisCount; i++) {
            if (this.debrisKind[i] == 1) {
                drawSpriteIfVisible(this.crabEffectSprites[(this.debrisAge[i] / 2) % 10 + 4], (this.debrisX[i] - (this.enemyDrawWidths[1] / 2)) - this.scrollX - 4, (this.debrisY[i] - (this.crabEffectSprites[4].drawHeight / 2)) + 3 + this.scrollY, this.crabEffectSprites[4].drawWidth / 2, this.crabEffectSprites[4].drawHeight / 2);
            } else if (this.debrisKind[i] == 2) {
                int index = this.debrisAge[i] / 2;
                int yPos = (this.debrisY[i] - (this.snailSprites[0].drawHeight / 2)) + 5 + this.scrollY;
                if (index > 6) {
                    yPos += (this.debrisAge[i] - 12) * 2;
                    index = 6;
                }
                if (this.debrisDirection[i] == -1) {
                    drawSpriteHalf(this.snailSprites[index + 2], this.debrisX[i] - (this.enemyDrawWidths[2] / 2) - this.scrollX, yPos);
                } else {
                    setFlip(1);
                    drawSpriteHalf(this.snailSprites[index + 2], this.debrisX[i] - (this.enemyDrawWidths[2] / 2) - this.scrollX, yPos);
                    setFlip(0);
                }
            } else if (this.debrisKind[i] == 3) {
                int index = this.debrisAge[i];
                if (index > 9) {
                    index = 9;
                }
                drawSpriteScaledCentered(this.gameSpriteSheet[65], (this.debrisX[i] - 15) - this.scrollX - (index * 2), this.debrisY[i] - 28 + this.scrollY + this.debrisAge[i], 30, 30, 15, 15, (((-3.141592653589793d) * ((double) index)) / 16.0d));
                drawSpriteScaledCentered(this.gameSpriteSheet[66], (this.debrisX[i] - 15) - this.scrollX + (index * 2), this.debrisY[i] - 28 + this.scrollY + this.debrisAge[i], 30, 30, 15, 15, (((double) index) * 3.141592653589793d) / 16.0d);
            } else if (this.debrisKind[i] == 4) {
                int index = this.debrisAge[i];
                if (index > 9) {
                    index = 9;
                }
                int index2 = this.debrisAge[i] / 2;
                int yPos = (this.debrisY[i] - (this.snailSprites[0].drawHeight / 2)) + 5 + this.scrollY;
                if (index2 > 6) {
                    int yPos2 = yPos + ((this.debrisAge[i] - 12) * 2);
                    index2 = 6;
                }
                if (this.debrisDirection[i] == -1) {
                    drawSpriteHalf(this.snailSprites[index2 + 2], this.debrisX[i] - (this.enemyDrawWidths[2] / 2) - this.scrollX, this.debrisY[i] - (this.snailSprites[0].drawHeight / 2) + 5 + this.scrollY);
                    drawSpriteScaledCentered(this.gameSpriteSheet[65], (this.debrisX[i] - 15) - this.scrollX - (index * 2) - 11, (this.debrisY[i] - 28) + this.scrollY + this.debrisAge[i] - 6, 30, 30, 15, 15, (((-3.141592653589793d) * ((double) index)) / 16.0d));
                    drawSpriteScaledCentered(this.gameSpriteSheet[66], (this.debrisX[i] - 15) - this.scrollX + (index * 2) - 11, (this.debrisY[i] - 28) + this.scrollY + this.debrisAge[i] - 6, 30, 30, 15, 15, (((double) index) * 3.141592653589793d) / 16.0d);
                } else {
                    setFlip(1);
                    drawSpriteHalf(this.snailSprites[index2 + 2], this.debrisX[i] - (this.enemyDrawWidths[2] / 2) - this.scrollX, this.debrisY[i] - (this.snailSprites[0].drawHeight / 2) + 5 + this.scrollY);
                    drawSpriteScaledCentered(this.gameSpriteSheet[65], (this.debrisX[i] - 15) - this.scrollX - (index * 2) - 11 + 15, (this.debrisY[i] - 28) + this.scrollY + this.debrisAge[i] - 6, 30, 30, 15, 15, (((-3.141592653589793d) * ((double) index)) / 16.0d));
                    drawSpriteScaledCentered(this.gameSpriteSheet[66], (this.debrisX[i] - 15) - this.scrollX + (index * 2) - 11 + 15, (this.debrisY[i] - 28) + this.scrollY + this.debrisAge[i] - 6, 30, 30, 15, 15, (((double) index) * 3.141592653589793d) / 16.0d);
                    setFlip(0);
                }
            } else if (this.debrisKind[i] == 5) {
                if (this.debrisDirection[i] == 1) {
                    if (32 - (this.debrisAge[i] * 4) > 0) {
                        drawSpriteClipped(this.gameSpriteSheet[14], (this.debrisX[i] - (this.enemyDrawWidths[5] / 2)) - this.scrollX, (this.debrisY[i] - 30) + this.scrollY + (this.debrisAge[i] * 3), 0, 0, 40, 32 - (this.debrisAge[i] * 3));
                        drawSpriteClipped(this.gameSpriteSheet[75], ((this.debrisX[i] - (this.enemyDrawWidths[5] / 2)) - this.scrollX) + 1, (this.debrisY[i] - 27) + this.scrollY - 5 + (this.debrisAge[i] * 3), 0, 0, 6, 32 - (this.debrisAge[i] * 3));
                    }
                    drawSpriteClipped(this.gameSpriteSheet[75], ((this.debrisX[i] - (this.enemyDrawWidths[5] / 2)) - this.scrollX) + 8, (this.debrisY[i] - 28) + this.scrollY - 10 + (this.debrisAge[i] * 2), 0, 0, 32, 32 - this.debrisAge[i]);
                } else {
                    setFlip(1);
                    if (32 - (this.debrisAge[i] * 4) > 0) {
                        drawSpriteClipped(this.gameSpriteSheet[14], ((this.debrisX[i] + (this.enemyDrawWidths[5] / 2)) - this.gameSpriteSheet[14].drawWidth / 2) - this.scrollX, (this.debrisY[i] - 30) + this.scrollY + (this.debrisAge[i] * 3), 0, 0, 40, 32 - (this.debrisAge[i] * 3));
                        drawSpriteClipped(this.gameSpriteSheet[75], ((this.debrisX[i] + (this.enemyDrawWidths[5] / 2)) - this.scrollX) - 7, (this.debrisY[i] - 27) + this.scrollY - 5 + (this.debrisAge[i] * 3), 0, 0, 6, 32 - (this.debrisAge[i] * 3));
                    }
                    drawSpriteClipped(this.gameSpriteSheet[75], ((this.debrisX[i] + (this.enemyDrawWidths[5] / 2)) - this.scrollX) - 40, (this.debrisY[i] - 28) + this.scrollY - 10 + (this.debrisAge[i] * 2), 0, 0, 32, 32 - this.debrisAge[i]);
                    setFlip(0);
                }
            } else if (this.debrisKind[i] == 8) {
                int index = 0;
                if (this.debrisAge[i] > 8) {
                    index = 3;
                } else if (this.debrisAge[i] > 5) {
                    index = 2;
                } else if (this.debrisAge[i] > 2) {
                    index = 1;
                }
                drawSprite(this.foxSprites[index], (this.debrisX[i] - 30) - this.scrollX + 1, (this.debrisY[i] - 62) + this.scrollY + (this.debrisAge[i] * 2));
            } else if (this.debrisKind[i] == 9) {
                drawSpriteHalf(this.gameSpriteSheet[84], this.debrisX[i] - 17 - this.scrollX, ((this.debrisY[i] + this.scrollY) - 28) + (this.debrisAge[i] * 10));
            } else if (this.debrisKind[i] == 10) {
                int frame = 0;
                int xPos = this.debrisX[i] - (Grid.getSpriteWidth() / 2);
                int yPos = (this.debrisY[i] - 64) + 5 - 10 + 14 + this.scrollY;
                int angle;
                if (this.debrisAge[i] >= 2) {
                    frame = (this.debrisAge[i] - 2) / 5;
                    if (frame > 2) {
                        frame = 2;
                    }
                    angle = frame * 3 + 3;
                } else {
                    angle = 0;
                }
                int digitFrame;
                if (this.debrisAge[i] >= 7) {
                    digitFrame = 3;
                } else {
                    digitFrame = 2;
                }
                if (this.debrisKind[i] == 11) {
                    if (this.debrisDirection[i] == 1) {
                        xPos -= 18;
                    } else {
                        xPos -= 13;
                    }
                    yPos -= 28;
                }
                int y3 = yPos + this.debrisAge[i];
                if (this.debrisDirection[i] == 1) {
                    setFlip(1);
                    drawSpriteScaledRotated(this.rabbitSprites[0], (xPos - 6) + 0 - this.scrollX, y3 - 0, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.rabbitUnderSprites[frame + 9], (xPos - 6) + 0 - this.scrollX, (y3 - 0) + 5, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                        drawSpriteScaledRotated(this.rabbitEarSprites[digitFrame + 0], (xPos - 6) + 0 - this.scrollX, (y3 - 0) + this.debrisAge[i] / 3, 32, 32, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                } else {
                    drawSpriteScaledRotated(this.rabbitSprites[0], ((xPos - 7) - 11) + 0 - this.scrollX, y3 - 0, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.rabbitUnderSprites[frame + 9], ((xPos - 7) - 11) + 0 - this.scrollX, (y3 - 0) + 5, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                        drawSpriteScaledRotated(this.rabbitEarSprites[digitFrame + 0], ((xPos - 7) - 11) + 0 - this.scrollX, (y3 - 0) + this.debrisAge[i] / 3, 32, 32, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                }
            } else if (this.debrisKind[i] == 11) {
                int frame = 0;
                int xPos = this.debrisX[i] - (Grid.getSpriteWidth() / 2);
                int yPos = (this.debrisY[i] - 64) + 5 - 10 + 14 + this.scrollY;
                int angle;
                if (this.debrisAge[i] >= 2) {
                    frame = (this.debrisAge[i] - 2) / 5;
                    if (frame > 2) {
                        frame = 2;
                    }
                    angle = frame * 3 + 3;
                } else {
                    angle = 0;
                }
                int digitFrame;
                if (this.debrisAge[i] >= 7) {
                    digitFrame = 3;
                } else {
                    digitFrame = 2;
                }
                if (this.debrisKind[i] == 11) {
                    if (this.debrisDirection[i] == 1) {
                        xPos -= 18;
                    } else {
                        xPos -= 13;
                    }
                    yPos -= 28;
                }
                int y3 = yPos + this.debrisAge[i];
                if (this.debrisDirection[i] == 1) {
                    setFlip(1);
                    drawSpriteScaledRotated(this.rabbitSprites[0], (xPos - 6) + 0 - this.scrollX, y3 - 0, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.rabbitUnderSprites[frame + 9], (xPos - 6) + 0 - this.scrollX, (y3 - 0) + 5, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                        drawSpriteScaledRotated(this.rabbitEarSprites[digitFrame + 0], (xPos - 6) + 0 - this.scrollX, (y3 - 0) + this.debrisAge[i] / 3, 48, 48, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                } else {
                    drawSpriteScaledRotated(this.rabbitSprites[0], ((xPos - 7) - 11) + 0 - this.scrollX, y3 - 0, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.rabbitUnderSprites[frame + 9], ((xPos - 7) - 11) + 0 - this.scrollX, (y3 - 0) + 5, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                        drawSpriteScaledRotated(this.rabbitEarSprites[digitFrame + 0], ((xPos - 7) - 11) + 0 - this.scrollX, (y3 - 0) + this.debrisAge[i] / 3, 48, 48, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                }
            } else if (this.debrisKind[i] == 13) {
                int index3 = this.debrisAge[i] / 3;
                if (index3 > 4) {
                    index3 = 4;
                }
                if (this.debrisDirection[i] != 1) {
                    setFlip(1);
                }
                drawSpriteVisible(this.crocodileSprites[index3], (this.debrisX[i] - 64) - this.scrollX, (this.debrisY[i] - 55) + this.scrollY + this.debrisAge[i], this.crocodileSprites[0].drawWidth - 2, 58 - this.debrisAge[i], 1, 1, this.crocodileSprites[0].drawWidth - 2, 58 - this.debrisAge[i]);
                setFlip(0);
            } else if (this.debrisKind[i] == 14) {
                int index4 = this.debrisAge[i] / 2;
                if (index4 > 4) {
                    index4 = 4;
                }
                if (this.debrisDirection[i] == 1) {
                    setFlip(1);
                }
                drawSpriteClipped(this.shellSprites[index4], this.debrisX[i] - 16 - this.scrollX, (this.debrisY[i] - 30) + this.scrollY + (this.debrisAge[i] * 2) + 1, 0, 1, 32, (32 - (this.debrisAge[i] * 2)) - 1);
                setFlip(0);
            } else if (this.debrisKind[i] == 15) {
                int index5 = this.debrisAge[i] / 2;
                if (index5 <= 4) {
                    if (this.debrisDirection[i] == -1) {
                        drawSpriteClipped(this.shellSprites[index5], (this.debrisX[i] - (this.enemyDrawWidths[2] / 2)) - this.scrollX + 8, ((this.debrisY[i] - 32) + this.scrollY) + (this.debrisAge[i] * 2) + 1, 0, -1, 32, (32 - (this.debrisAge[i] * 2)) - 1);
                    } else {
                        setFlip(1);
                        drawSpriteClipped(this.shellSprites[index5], ((this.debrisX[i] - (this.enemyDrawWidths[2] / 2)) - this.scrollX) + 24, ((this.debrisY[i] - 32) + this.scrollY) + (this.debrisAge[i] * 2) - 1, 0, 1, 32, (32 - (this.debrisAge[i] * 2)) - 1);
                        setFlip(0);
                    }
                }
                int index6 = this.debrisAge[i] / 2;
                int yPos3 = (this.debrisY[i] - (this.snailSprites[0].drawHeight / 2)) + 5 + this.scrollY;
                if (index6 > 6) {
                    yPos3 += (this.debrisAge[i] - 12) * 2;
                    index6 = 6;
                }
                if (this.debrisDirection[i] == -1) {
                    drawSpriteHalf(this.snailSprites[index6 + 2], this.debrisX[i] - (this.enemyDrawWidths[2] / 2) - this.scrollX, yPos3);
                } else {
                    setFlip(1);
                    drawSpriteHalf(this.snailSprites[index6 + 2], this.debrisX[i] - (this.enemyDrawWidths[2] / 2) - this.scrollX, yPos3);
                    setFlip(0);
                }
            }
            if (this.debrisKind[i] == 16) {
                drawSpriteIfVisible(this.crabEffectSprites[(this.debrisAge[i] / 2) % 10 + 4], (this.debrisX[i] - (this.enemyDrawWidths[16] / 2)) - this.scrollX - 4, (this.debrisY[i] - this.crabEffectSprites[4].drawHeight) + 3 + this.scrollY, this.crabEffectSprites[4].drawWidth, this.crabEffectSprites[4].drawHeight);
            } else if (this.debrisKind[i] == 17) {
                int index7 = this.debrisAge[i] / 3;
                if (index7 > 4) {
                    index7 = 4;
                }
                if (this.debrisDirection[i] != 1) {
                    setFlip(1);
                }
                drawSpriteVisible(this.crocodileSprites[index7], (this.debrisX[i] - 128) - this.scrollX, (this.debrisY[i] - 110) + this.scrollY + (this.debrisAge[i] * 2), (this.crocodileSprites[0].drawWidth - 2) * 2, (58 - this.debrisAge[i]) * 2, 1, 1, this.crocodileSprites[0].drawWidth - 2, 58 - this.debrisAge[i]);
                setFlip(0);
            } else if (this.debrisKind[i] == 19) {
                drawSpriteClipped(this.blockSprites[3], (this.debrisX[i] - this.debrisAge[i]) - this.scrollX, (this.debrisY[i] + ((this.debrisAge[i] * this.debrisAge[i]) / 2)) + this.scrollY, 0, 0, 19, 38);
                drawSpriteClipped(this.blockSprites[3], ((this.debrisX[i] + 19) + this.debrisAge[i]) - this.scrollX, (this.debrisY[i] + ((this.debrisAge[i] * this.debrisAge[i]) / 2)) + this.scrollY, 19, 0, 19, 38);
            }
        }
        setFlip(0);
    }
    
    // Three spinning menu buttons, each with a glowing label beneath it.
    void drawResultButtons(int swirlOffset) {
        drawRotatingIcon(this.menuButton.left, this.menuButton.top, swirlOffset, this.menuChoice == 1);
        drawSpriteRotatedAt(this.gameSpriteSheet[105], this.menuButton.left + 25, this.menuButton.top + 22, this.menuButton.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        drawSpriteRotatedAt(this.gameSpriteSheet[105], this.menuButton.left + 25, this.menuButton.top + 22 + 20, this.menuButton.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        drawSpriteRotatedAt(this.gameSpriteSheet[105], this.menuButton.left + 25, this.menuButton.top + 22 + 40, this.menuButton.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(this.gameSpriteSheet[106], this.menuButton.centerX - 16, this.menuButton.y + 10 + 1 + 90, this.menuButton.centerX, 360, 0, 0, 64, 24, (-3.141592653589793d) * ((double) swirlOffset) / 32.0d);
        setAlpha(255);
        setBlendMode(-1);
        drawRotatingIcon(this.retryButton.left, this.retryButton.top, swirlOffset, this.menuChoice == 2);
        drawSpriteRotatedAt(this.gameSpriteSheet[44], this.retryButton.left + 20, this.retryButton.top + 21, this.retryButton.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(this.gameSpriteSheet[106], this.retryButton.centerX - 16, this.retryButton.y + 10 + 1 + 90, this.retryButton.centerX, 360, 0, 24, 64, 24, (-3.141592653589793d) * ((double) swirlOffset) / 32.0d);
        setAlpha(255);
        setBlendMode(-1);
        drawRotatingIcon(this.nextButton.left, this.nextButton.top, swirlOffset, this.menuChoice == 3);
        drawSpriteRotatedAt(this.gameSpriteSheet[104], this.nextButton.left + 26, this.nextButton.top + 10 + 1, this.nextButton.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(this.gameSpriteSheet[106], this.nextButton.centerX - 16, this.nextButton.y + 10 + 1 + 90, this.nextButton.centerX, 360, 0, 48, 64, 24, (-3.141592653589793d) * ((double) swirlOffset) / 32.0d);
        setAlpha(255);
    }

    void addPillar(int column, int phase) {
        this.pillarX[this.pillarCount] = column * 38;
        this.pillarClock[this.pillarCount].setValue(phase);
        this.pillarCount++;
    }

    void addFlyer(int triggerColumn, int startColumn, int row) {
        this.flyerActive[this.flyerCount] = false;
        this.flyerTriggerColumn[this.flyerCount] = triggerColumn;
        this.flyerStartColumn[this.flyerCount] = startColumn;
        this.flyerY[this.flyerCount] = (250 - (row * 38)) - 2;
        if (this.flyerTriggerColumn[this.flyerCount] < 0) {
            this.flyerActive[this.flyerCount] = true;
            this.flyerX[this.flyerCount].setValue(this.flyerStartColumn[this.flyerCount] * 38);
        }
        this.flyerCount++;
    }

    void addFingerTrap(int column, int row, int period, int cycles, int slot) {
        this.fingerTrapX[this.fingerTrapCount] = column * 38;
        this.fingerTrapY[this.fingerTrapCount] = row * 38;
        this.fingerTrapPeriod[this.fingerTrapCount] = period;
        this.fingerTrapPeriod[this.fingerTrapCount] = period;
        this.fingerTrapClock[this.fingerTrapCount].reset();
        // Each cycle is split into four phases; the slot picks which phases belong to this block
        int step = period / cycles / 4;
        this.fingerTrapPhaseStart[0][this.fingerTrapCount] = step * slot * 4;
        this.fingerTrapPhaseStart[1][this.fingerTrapCount] = (slot * 4 + 1) * step;
        this.fingerTrapPhaseStart[2][this.fingerTrapCount] = (slot * 4 + 2) * step;
        this.fingerTrapPhaseStart[3][this.fingerTrapCount] = (slot * 4 + 3) * step;
        for (int i = 0; i < 4; ++i) {
            this.fingerTrapPhaseEnd[i][this.fingerTrapCount] = this.fingerTrapPhaseStart[i][this.fingerTrapCount] + step;
        }

        ++this.fingerTrapCount;
        this.addPlatform(15, column, 4, row);
    }

    void addPlatform(int type, int column, int width, int height) {
        this.platformType[this.platformCount] = type;
        this.platformX[this.platformCount] = column;
        this.platformWidth[this.platformCount] = width;
        this.platformY[this.platformCount] = height;
        this.platformOffsetY[this.platformCount] = 0;
        this.platformMotion[this.platformCount].reset();
        initWall(this.platformCount);
        this.platformCount++;
    }

    void drawFloaters() {
        setTintColor(0, 255, 255);
        setClearColor(0, 255, 255);
        for (int i = 0; i < this.floaterCount; i++) {
            int smokeAnim = this.floaterPhase[i] % 100;
            if (smokeAnim > 50) {
                int flip = 100 - smokeAnim;
                setFlip(2);
            } else {
                setFlip(0);
            }
            if (this.floaterState[i] == 0) {
                drawSpriteHalf(this.gameSpriteSheet[33], ((this.floaterColumn[i] * 38) - this.scrollX) + 3, this.floaterY[i] + this.scrollY);
            } else {
                drawSpriteScaledPercent(this.gameSpriteSheet[33], ((this.floaterColumn[i] * 38) - this.scrollX) + 3, this.floaterY[i] + this.scrollY, 55);
            }
        }
        setFlip(0);
        for (int i2 = 0; i2 < this.thrownEnemyCount; i2++) {
            if (this.thrownEnemyMovingRight[i2]) {
                drawSpriteRotatedAt(this.gameSpriteSheet[33], (this.thrownEnemyX[i2].current + 18) - this.scrollX, this.thrownEnemyY[i2], (this.thrownEnemyX[i2].current + 18 + 16) - this.scrollX, this.thrownEnemyY[i2] + 16, 1.5707963267948966d);
            } else {
                drawSpriteRotatedAt(this.gameSpriteSheet[33], this.thrownEnemyX[i2].current - this.scrollX, this.thrownEnemyY[i2], (this.thrownEnemyX[i2].current + 16) - this.scrollX, this.thrownEnemyY[i2] + 16, -1.5707963267948966d);
            }
        }
    }

// Part of the game scene: loads and releases stage, menu and overlay sprites, and holds the routines
// that set up walls, knock out enemies, bounce shells and draw the player and stage parts.
	boolean isBeamActive;
	int beamDirection;
	int barrierCount;
	boolean isFloating;
	boolean isWalking;
	int columnStretch;
	protected Texture[] weaponSprites = new Texture[1];
	long swipeLockStart = 0L;

	protected void enterState(int newState) {
		gameState = newState;
		drawState = newState;
		playCount = 0;
		menuButton.setX(centerOffset + 120);
		retryButton.setX(centerOffset + 240);
		if (!isLoaded && newState == STATE_PLAY) {
			loadSprites();
		}
		if (newState == STATE_SLOTS) {
			screenFrames = 0;
			slotScreenSprites[0] = new Texture(R.drawable.t0, 512, 64);
			slotScreenSprites[1] = new Texture(R.drawable.t1, 128, 64);
			slotScreenSprites[2] = new Texture(R.drawable.t2, 254, 64);
			slotScreenSprites[3] = new Texture(R.drawable.t3, 256, 64);
			slotScreenSprites[4] = new Texture(R.drawable.t4_2, 510, 512);
			slotScreenSprites[5] = new Texture(R.drawable.t5, 125, 50);
			slotScreenSprites[6] = new Texture(R.drawable.t6big2, 512, 128);
			slotScreenSprites[7] = new Texture(R.drawable.t7, 64, 64);
			slotScreenSprites[8] = new Texture(R.drawable.t8, 58, 58);
			slotScreenSprites[9] = new Texture(R.drawable.t9, 64, 64);
			slotScreenSprites[10] = new Texture(R.drawable.t10, 64, 64);
			slotScreenSprites[11] = new Texture(R.drawable.t11, 64, 64);
			slotScreenSprites[12] = new Texture(R.drawable.t12, 64, 64);
			slotScreenSprites[13] = new Texture(R.drawable.t13, 64, 64);
			slotScreenSprites[14] = new Texture(R.drawable.t14, 102, 32);
			slotScreenSprites[15] = new Texture(R.drawable.t15, 512, 512);
			slotScreenSprites[16] = new Texture(R.drawable.t16, 510, 512);
		} else {
			for (int i = 0; i < slotScreenSprites.length; i++) {
				slotScreenSprites[i] = null;
			}
		}
		if (newState == STATE_PLAY && currentStage == 9) {
			if (bossStageSprites[0] == null) {
				bossStageSprites[0] = new Texture(R.drawable.b0, 128, 64);
				bossStageSprites[1] = new Texture(R.drawable.b1, 128, 64);
				bossStageSprites[2] = new Texture(R.drawable.b2, 128, 64);
				bossStageSprites[3] = new Texture(R.drawable.b3, 128, 64);
				bossStageSprites[4] = new Texture(R.drawable.b4, 256, 128);
				bossStageSprites[5] = new Texture(R.drawable.b5, 256, 128);
				bossStageSprites[6] = new Texture(R.drawable.b6, 256, 128);
				bossStageSprites[7] = new Texture(R.drawable.b7, 256, 128);
				bossStageSprites[8] = new Texture(R.drawable.b8, 256, 128);
				bossStageSprites[9] = new Texture(R.drawable.b9, 256, 128);
				bossStageSprites[10] = new Texture(R.drawable.b10, 256, 128);
				bossStageSprites[11] = new Texture(R.drawable.b11, 256, 128);
				bossStageSprites[12] = new Texture(R.drawable.b12, 256, 128);
				bossStageSprites[34] = new Texture(R.drawable.b34, 256, 128);
			}
		} else {
			if (bossStageSprites[0] != null) {
				for (int i = 0; i < 13; i++) {
					bossStageSprites[i] = null;
				}
			}
		}
		if (newState == STATE_PLAY && segmentCount > 0) {
			if (gameSpriteSheet[32] == null) {
				gameSpriteSheet[32] = new Texture(R.drawable._032, 126, 508);
			}
		} else {
			if (gameSpriteSheet[32] != null) {
				gameSpriteSheet[32] = null;
			}
		}
		if (newState == STATE_PLAY && currentStage == 19) {
			if (bossStageSprites[13] == null) {
				bossStageSprites[13] = new Texture(R.drawable.b13, 128, 128);
				bossStageSprites[14] = new Texture(R.drawable.b14, 128, 128);
				bossStageSprites[15] = new Texture(R.drawable.b15, 128, 128);
				bossStageSprites[16] = new Texture(R.drawable.b16, 128, 128);
				bossStageSprites[17] = new Texture(R.drawable.b17, 128, 128);
				bossStageSprites[18] = new Texture(R.drawable.b18, 128, 128);
				bossStageSprites[19] = new Texture(R.drawable.b19, 128, 128);
				bossStageSprites[20] = new Texture(R.drawable.b20, 128, 128);
				bossStageSprites[21] = new Texture(R.drawable.b21, 128, 128);
				bossStageSprites[22] = new Texture(R.drawable.b22, 128, 128);
				bossStageSprites[23] = new Texture(R.drawable.b23, 128, 256);
				bossStageSprites[24] = new Texture(R.drawable.b24, 128, 256);
				bossStageSprites[25] = new Texture(R.drawable.b25, 128, 256);
				bossStageSprites[26] = new Texture(R.drawable.b26, 128, 256);
				bossStageSprites[27] = new Texture(R.drawable.b27, 128, 256);
				bossStageSprites[28] = new Texture(R.drawable.b28, 128, 256);
			}
		} else {
			if (bossStageSprites[13] != null) {
				for (int i = 13; i < 29; i++) {
					bossStageSprites[i] = null;
				}
			}
		}
		if (gameSpriteSheet[100] != null) {
			gameSpriteSheet[100] = null;
		}
		if (newState == STATE_PLAY && currentStage == 24) {
			if (bossStageSprites[29] == null) {
				bossStageSprites[29] = new Texture(R.drawable.b29, 128, 128);
				bossStageSprites[30] = new Texture(R.drawable.b30, 128, 128);
				bossStageSprites[31] = new Texture(R.drawable.b31, 128, 128);
				bossStageSprites[32] = new Texture(R.drawable.b32, 128, 128);
				bossStageSprites[33] = new Texture(R.drawable.b33, 128, 128);
			}
		} else {
			if (bossStageSprites[29] != null) {
				for (int i = 29; i < 34; i++) {
					bossStageSprites[i] = null;
				}
			}
		}
		if (newState == STATE_PLAY && currentStage == 29) {
			if (bossStageSprites[35] == null) {
				bossStageSprites[35] = new Texture(R.drawable.b35, 256, 128);
				bossStageSprites[36] = new Texture(R.drawable.b36, 128, 64);
			}
		} else {
			if (bossStageSprites[35] != null) {
				for (int i = 35; i < 37; i++) {
					bossStageSprites[i] = null;
				}
			}
		}
		if (isOverlay) {
			if (sunRaySprites[0] == null) {
				sunRaySprites[0] = new Texture(R.drawable.kakoi0, 254, 96);
				sunRaySprites[1] = new Texture(R.drawable.kakoi1, 508, 200);
				sunRaySprites[2] = new Texture(R.drawable.kakoi2, 508, 200);
				sunRaySprites[3] = new Texture(R.drawable.kakoi3, 508, 200);
				sunRaySprites[4] = new Texture(R.drawable.kakoi4, 508, 200);
				sunRaySprites[5] = new Texture(R.drawable.kakoi5, 508, 200);
				sunRaySprites[6] = new Texture(R.drawable.kakoi6, 508, 200);
			}
		} else {
			if (sunRaySprites[0] != null) {
				for (int i = 0; i < sunRaySprites.length; i++) {
					sunRaySprites[i] = null;
				}
			}
		}
		if (newState == STATE_INFO) {
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				infoScreenSprites[0] = new Texture(R.drawable.c1jp);
			} else {
				infoScreenSprites[0] = new Texture(R.drawable.c1en);
			}
			infoScreenSprites[1] = new Texture(R.drawable.c2);
		} else {
			infoScreenSprites[0] = null;
			infoScreenSprites[1] = null;
		}
		if (newState == STATE_PLAY && backgroundType == 0) {
			if (stageBackgroundSprites[0] == null) {
				stageBackgroundSprites[0] = new Texture(R.drawable.back0, 256, 192);
			}
		} else {
			if (stageBackgroundSprites[0] != null) {
				stageBackgroundSprites[0] = null;
			}
		}
		if (newState == STATE_PLAY && backgroundType == 2) {
			if (stageBackgroundSprites[2] == null) {
				stageBackgroundSprites[2] = new Texture(R.drawable.back2, 256, 192);
			}
		} else {
			if (stageBackgroundSprites[2] != null) {
				stageBackgroundSprites[2] = null;
			}
		}
		if (newState == STATE_PLAY && backgroundType == 3) {
			if (stageBackgroundSprites[3] == null) {
				stageBackgroundSprites[3] = new Texture(R.drawable.back3, 256, 192);
			}
		} else {
			if (stageBackgroundSprites[3] != null) {
				stageBackgroundSprites[3] = null;
			}
		}
		if (newState == STATE_PLAY && backgroundType == 4) {
			if (stageBackgroundSprites[4] == null) {
				stageBackgroundSprites[4] = new Texture(R.drawable.back4, 256, 192);
			}
		} else {
			if (stageBackgroundSprites[4] != null) {
				stageBackgroundSprites[4] = null;
			}
		}
		if (newState == STATE_PLAY && backgroundType == 6) {
			if (stageBackgroundSprites[6] == null) {
				stageBackgroundSprites[6] = new Texture(R.drawable.back6, 256, 192);
			}
		} else {
			if (stageBackgroundSprites[6] != null) {
				stageBackgroundSprites[6] = null;
			}
		}
		if (newState == STATE_PLAY && backgroundType == 7) {
			if (stageBackgroundSprites[10] == null) {
				stageBackgroundSprites[10] = new Texture(R.drawable.back7, 1024, 512);
			}
		} else {
			if (stageBackgroundSprites[10] != null) {
				stageBackgroundSprites[10] = null;
			}
		}
		if (newState == STATE_PLAY) {
			if (isBossStage) {
				SoundManager.getInstance().seekPlayer(0, 1);
				SoundManager.getInstance().startLooped(1);
			} else {
				SoundManager.getInstance().seekPlayer(0, 0);
				SoundManager.getInstance().startLooped(0);
			}
		}
	}

	// Knocks an enemy out; a shelled enemy drops a shell that starts moving when moving == 1.
	void explodeEnemy(int enemy, int moving) {
		if (isStarOn) {
			addScore(100);
		}
		if (enemies[enemy].typeCode == 2) {
			if (enemies[enemy].direction == -1) {
				shells[shellCount].init(enemies[enemy].x - 11, enemies[enemy].y - 21 + 15, 1);
			} else {
				shells[shellCount].init(enemies[enemy].x + 11, enemies[enemy].y - 21 + 15, 1);
			}
			if (moving == 1) {
				shells[shellCount].knockedOut = true;
				shells[shellCount].ticks = 0;
				shells[shellCount].elapsed = 0.0F;
			}
			shellCount++;
		} else if (enemies[enemy].typeCode == 8) {
			if (enemies[enemy].direction == -1) {
				shells[shellCount].init(enemies[enemy].x - 9, enemies[enemy].y - 21 + 15, 2);
			} else {
				shells[shellCount].init(enemies[enemy].x + 7, enemies[enemy].y - 21 + 15, 2);
			}
			if (moving == 1) {
				shells[shellCount].knockedOut = true;
				shells[shellCount].ticks = 0;
				shells[shellCount].elapsed = 0.0F;
			}
			shellCount++;
			enemies[enemy].typeCode = 2;
			enemies[enemy].kind = 2;
		}
		enemies[enemy].knockedOut = true;
		enemies[enemy].ticks = 0;
		enemies[enemy].elapsed = 0.0F;
	}

	// Fills each pillar from its top down to the bottom of the screen.
	void drawBarriers() {
		for (int i = 0; i < barrierCount; i++) {
			fillRect(barrierX[i] - scrollX, barrierY[i] + scrollY, barrierWidth[i], 336 - barrierY[i] - scrollY);
		}
		setClearColor(255, 255, 255);
		setTintColor(255, 255, 255);
	}

	protected void playSoundEffect(int i) {
		soundEffects.playSound(i);
	}

	void playSound(int i) {
		playSoundEffect(i);
	}

	// Turns a shell around when it runs into a wall it is not standing on.
	void bounceOffWall(int particle, int wall) {
		if (shells[particle].surfaceType == 0 || shells[particle].surfaceType == 1 && shells[particle].surfaceIndex != wall + 1) {
			if (shells[particle].direction == 1) {
				if (collidesWith("koura", particle, "dodaikabe", wall)) {
					shells[particle].x = wallX[wall] - 15;
					shells[particle].direction = -1;
				}
			} else if (shells[particle].direction == -1 && collidesWith("koura", particle, "dodaikabe", wall)) {
				shells[particle].x = wallX[wall] + wallWidth[wall] + 15;
				shells[particle].direction = 1;
			}
		}
	}

	void drawPillars() {
		for (int i = 0; i < pillarCount; i++) {
			if (columnStretch > 0) {
				Texture texture = gameSpriteSheet[32];
				int x = pillarX[i] - scrollX + 6;
				int y = pillarY[i] + scrollY - 48;
				int halfWidth = gameSpriteSheet[32].width / 2;
				int halfHeight = gameSpriteSheet[32].height / 2;
				drawSpriteIfVisible(texture, x, y, halfWidth, columnStretch + halfHeight);
			} else {
				drawSprite(gameSpriteSheet[32], pillarX[i] - scrollX + 6, pillarY[i] + scrollY);
			}
		}
	}

	void checkHit(int particle, int enemy) {
		if (enemies[enemy].isActive()) {
			if (shells[particle].direction == 1) {
				if (shells[particle].x + 15 > enemies[enemy].x - enemies[enemy].getWidth() / 2
						&& shells[particle].x + 15 < enemies[enemy].x + enemies[enemy].getWidth() / 2
						&& shells[particle].y - 15 < enemies[enemy].y
						&& shells[particle].y + 15 > enemies[enemy].y - enemies[enemy].getHeight()) {
					explodeEnemy(enemy, 1);
				}
			} else if (shells[particle].direction == -1
					&& shells[particle].x - 15 > enemies[enemy].x - enemies[enemy].getWidth() / 2
					&& shells[particle].x - 15 < enemies[enemy].x + enemies[enemy].getWidth() / 2
					&& shells[particle].y - 15 < enemies[enemy].y
					&& shells[particle].y + 15 > enemies[enemy].y - enemies[enemy].getHeight()) {
				explodeEnemy(enemy, 1);
			}
		}
	}

	protected boolean canPass(int i) {
		return false;
	}

	// Reads the route grid; without columnMajor the coordinates are swapped first.
	int getTileRotated(int x, int y) {
		int empty = 0;
		if (!isVerticalStage) {
			int swap = y;
			y = x;
			x = swap;
		}
		return y >= 0 && x >= 0 ? tileGrid[y][x] : empty;
	}

	void drawPlayer() {
		if (facing == -1) {
			setFlip(1);
		}
		if (elapsedFrames.current >= introFadeStart && (!isInvincible || invincibleTimer.current / 2 % 2 == 1)) {
			int pose = idleTimer.current / 5 % 9 - 5;
			if (pose < 0) {
				pose = 0;
			}
			if (pose > 2) {
				pose = 4 - pose;
			}
			if (isWalking) {
				pose = walkTimer.current / 3;
				if (pose > 2) {
					pose = 2;
				}
			}
			int step = walkTimer.current % 16;
			int frame = step + 3;
			if (frame > 7) {
				frame -= 8;
				frame = 7 - frame;
				if (frame < 0) {
					frame = -frame - 1;
				}
			}
			int[] bobTable = {0, 2, 4, 6, 8, 8, 6, 4, 2, 0, -1, -2, -3, -3, -2, -1};
			playerOffsetX = bobTable[step] / 2;
			int offsetY = bobTable[step];
			int offsetX = (new int[]{10, 8, 6, 0, 2, 4, 6, 7, 0, 0, 0})[frame];
			if (!isStageStarted) {
				offsetX++;
				if (elapsedFrames.current <= introJumpOutStart + 39) {
					if (elapsedFrames.current <= introJumpOutStart && isOpeningIntro) {
						alpha = 255;
					}
					offsetX = 0;
				}
			}
			if (airTimer.progress > 0.0F) {
				if (riseSpeed > 0 && !hasWings) {
					frame = 8;
					offsetX = -3;
				} else {
					frame = 3;
					offsetX = 0;
				}
				if (elapsedFrames.current >= introJumpOutStart && elapsedFrames.current <= introJumpOutStart + 30 && isOpeningIntro) {
					offsetX = 8;
				}
				playerOffsetX = 0;
				offsetY = 0;
			}
			if (isMissed) {
				if (missAnim.current >= 2) {
					frame = (missAnim.current - 2) / 5;
					if (frame > 2) {
						frame = 2;
					}
					offsetX = frame * 3 + 3;
				} else {
					offsetX = 0;
				}
				pose = missAnim.current >= 7 ? 3 : 2;
			}
			// While invincible an extra tinted pass is drawn under the normal one.
			int firstPass;
			if (isStarOn && (starTimer.current < 300 || starTimer.current / 5 % 2 == 0)) {
				firstPass = 0;
			} else {
				firstPass = 1;
			}
			for (int pass = firstPass; pass < 2; pass++) {
				if (pass == 0) {
					if (isStarOn) {
						setBlendMode(1);
						if (backgroundType == 1) {
							setTintColor(255, 255, 255);
						} else {
							setTintColor(0, 255, 255);
						}
					} else {
						setBlendMode(-1);
						playerOffsetX += 100;
					}
				} else {
					setBlendMode(-1);
					if (isStarOn && (starTimer.current < 320 || starTimer.current / 5 % 2 == 0)) {
						setTintColor(0, 255, 255);
					}
					if (firstPass == 0 && !isStarOn) {
						playerOffsetX -= 100;
					}
				}
				renderPlayer(offsetX, offsetY, frame, pose);
			}
		}
		setTintColor(255, 255, 255);
		setFlip(0);
	}

	// Converts a zone from tile units to pixels (a tile is 38 pixels).
	void scaleZone(int zone) {
		zoneX[zone] *= 38;
		segmentWidth[zone] *= 38;
	}

	int getTile(int x, int y) {
		return x >= 0 && x < tileGrid.length && y >= 0 && y < tileGrid[x].length ? tileGrid[x][y] : 0;
	}

	void drawWeapon() {
		if (isBeamActive) {
			if (beamDirection == -1) {
				setFlip(1);
				drawSpriteRotatedAt(weaponSprites[0], beamX.current - scrollX - Grid.getSpriteWidth() / 2 + 9 - 22, beamY + 9, 16, 32, 1.5707963267948966);
			} else {
				drawSpriteRotatedAt(weaponSprites[0], beamX.current - scrollX - Grid.getSpriteWidth() / 2 + 9, beamY + 9, 16, 32, 1.5707963267948966);
			}
		}
		setFlip(0);
	}

	// Converts a wall from tile units to pixels and sets it up by its type.
	void initWall(int wall) {
		wallX[wall] *= 38;
		wallWidth[wall] *= 38;
		wallY[wall] *= 38;
		wallHeight[wall] = wallY[wall];
		platformOffsetY[wall] = 0;
		platformThin[wall] = false;
		platformMoveMode[wall] = 0;
		wallMoveSpeed[wall] = 0;
		wallMoveRange[wall] = 0;
		if (wallType[wall] == 0) {
			int zone = 0;
			while (true) {
				int covered;
				if (zone < segmentCount) {
					if (segmentX[zone] > platformX[wall] || segmentX[zone] + segmentWidth[zone] < platformX[wall]) {
						zone++;
						continue;
					}
					covered = 1;
				} else {
					covered = 0;
				}
				if (covered == 0) {
					segmentType[segmentCount] = 8;
					zoneX[segmentCount] = wallX[wall];
					segmentWidth[segmentCount] = platformWidth[wall];
					segmentCount++;
				}
				break;
			}
		} else if (wallType[wall] == 1) {
			wallWidth[wall] = 36;
		} else if (wallType[wall] == 2 || wallType[wall] == 10) {
			wallWidth[wall] = 72;
			int zone = 0;
			while (true) {
				int covered;
				if (zone < segmentCount) {
					if (segmentX[zone] > platformX[wall] || segmentX[zone] + segmentWidth[zone] < platformX[wall]) {
						zone++;
						continue;
					}
					covered = 1;
				} else {
					covered = 0;
				}
				if (covered == 0) {
					segmentType[segmentCount] = 8;
					zoneX[segmentCount] = wallX[wall] + 1;
					segmentWidth[segmentCount] = platformWidth[wall] + 2;
					segmentCount++;
				}
				break;
			}
		}
		if (wallType[wall] != 3) {
			if (wallType[wall] == 4) {
				wallHeight[wall] = 34;
				wallWidth[wall] = 30;
				platformMoveMode[wall] = 2;
				wallMoveSpeed[wall] = 3;
				wallMoveRange[wall] = 4;
			} else if (wallType[wall] == 5) {
				wallWidth[wall] = 98;
				wallHeight[wall] = 15;
				wallY[wall] = 48;
				platformThin[wall] = true;
				platformMoveMode[wall] = 2;
				wallMoveSpeed[wall] = 4;
				wallMoveRange[wall] = 4;
				platformCount++;
				platformType[platformCount] = 3;
				platformX[platformCount] = platformX[wall] + 50;
				platformWidth[platformCount] = 48;
				platformY[platformCount] = platformY[wall] - platformHeight[wall] - 20;
				platformHeight[platformCount] = platformY[platformCount];
			} else if (wallType[wall] == 6) {
				wallWidth[wall] = 114;
				wallHeight[wall] = 15;
				wallY[wall] = 48;
				platformThin[wall] = true;
				platformMoveMode[wall] = 2;
				wallMoveSpeed[wall] = 4;
				wallMoveRange[wall] = 4;
				platformCount++;
				platformType[platformCount] = 3;
				platformX[platformCount] = platformX[wall] + 56;
				platformWidth[platformCount] = 48;
				platformY[platformCount] = platformY[wall] - platformHeight[wall] - 20;
				platformHeight[platformCount] = platformY[platformCount];
			} else if (wallType[wall] != 7 && wallType[wall] != 8 && wallType[wall] != 9) {
				if (wallType[wall] == 11) {
					wallHeight[wall] = 15;
					wallWidth[wall] = 114;
					platformMoveMode[wall] = 1;
					wallMoveSpeed[wall] = 2;
					wallMoveRange[wall] = 2;
					platformThin[wall] = true;
				} else if (wallType[wall] == 12) {
					wallHeight[wall] = 15;
					wallWidth[wall] = 114;
					platformMoveMode[wall] = 1;
					wallMoveSpeed[wall] = 2;
					wallMoveRange[wall] = 2;
					platformThin[wall] = true;
				} else if (wallType[wall] == 13) {
					wallWidth[wall] = 72;
					int topRow = wallY[wall] / 38;
					int column = wallX[wall] / 38;
					for (int row = 7; row >= topRow; row--) {
						tileGrid[column][row] = 13;
						tileGrid[column + 1][row] = 13;
					}
					wallHeight[wall] = 250 - wallY[wall] - 32;
					wallY[wall] = 250;
				}
			} else {
				if (wallType[wall] == 9) {
					wallMoveSpeed[wall] = 0;
					platformMoveMode[wall] = 3;
					platformMotion[wall].setValue(-90);
				}
				platformThin[wall] = true;
				wallHeight[wall] = 10;
			}
		}
		wallMoveRange[wall] *= 38;
		if (wall != 0 && platformMoveMode[wall] == 1 && platformMoveMode[wall - 1] == 1) {
			platformMotion[wall].setValue(platformMoveRange[wall] / platformMoveSpeed[wall]);
		}
	}

    public boolean stateFlag = false;
    public boolean extraFlag = false;

    void drawPlatforms()
    {
        int i;

        for(i = 0; i < platformCount; i++)
        {
            if(platformType[i] == 1)
            {
                drawSpriteHalf(platformSprites[0], (platformX[i] - scrollX), (250 - platformY[i] - 3) + scrollY);
            }
            else if(platformType[i] == 2)
            {
                if(((-platformY[i] - 4) + 126) > 5)
                {
                    drawSpriteVisible(platformSprites[0], (platformX[i] - scrollX), ((250 - platformY[i] - 4) + scrollY), platformSprites[0].drawWidth, platformY[i] + 4 + 5, 0, 2, platformSprites[0].drawWidth, platformY[i] + 4 + 5);
                }
                else
                {
                    drawSpriteVisible(platformSprites[0], (platformX[i] - scrollX), ((250 - platformY[i] - 4) + scrollY), platformSprites[0].drawWidth, platformSprites[0].drawHeight - 2, 0, 2, platformSprites[0].drawWidth, platformSprites[0].drawHeight - 2);
                    fillRectBlended((platformX[i] - scrollX) + 1, (250 - platformY[i] - 4) + scrollY + platformSprites[0].drawHeight - 3, 74, 260 - ((250 - platformY[i] - 4) + scrollY + platformSprites[0].drawHeight - 2));
                }
            }
            else if(platformType[i] == 3)
            {
            }
            else if(platformType[i] == 4)
            {
                int textCount = (((int) playClock) / 3) % 4;

                if(textCount == 3)
                {
                    textCount = 1;
                }

                drawSpriteHalf(gameSpriteSheet[88 + textCount], (((platformX[i] - scrollX) - 17)), (250 - platformY[i] - 2) + scrollY + platformOffsetY[i]);
            }
            else if(platformType[i] == 5)
            {
                drawSpriteVisible(elevatorSprites[0], (((platformX[i] - scrollX) - 2)), ((250 - platformY[i] + (platformOffsetY[i]) - 15) + scrollY), elevatorSprites[0].drawWidth - 1, platformY[i] - (platformOffsetY[i]) + 15, 1, 4, (elevatorSprites[0].drawWidth - 1), platformY[i] - (platformOffsetY[i]) + 15);
            }
            else if(platformType[i] == 6)
            {
                drawSpriteVisible(elevatorSprites[1], (((platformX[i] - scrollX) - 2)), ((250 - platformY[i] + (platformOffsetY[i]) - 15) + scrollY), elevatorSprites[1].drawWidth - 1, platformY[i] - (platformOffsetY[i]) + 15, 1, 4, (elevatorSprites[1].drawWidth - 1), platformY[i] - (platformOffsetY[i]) + 15);
            }
            else if((platformType[i] == 7) || (platformType[i] == 8) || (platformType[i] == 9))
            {
                if(platformType[i] == 7 || platformType[i] == 9)
                {
                    // シャドウ
                    setAlpha(128);
                    setClearColor(0, 0, 0);
                    setBlendMode(0);


                    fillRectBlended((platformX[i] - scrollX) + 20, ((250 - platformY[i] + 15) + platformOffsetY[i]) + scrollY, (platformWidth[i] - 40), 336 - ((250 - platformY[i] + 15) + scrollY));

                    setBlendMode(-1);

                    if(platformType[i] == 9)
                    {
                        if(platformMoveSpeed[i] > 0)
                        {
                            setBlendMode(1);
                        }

                        // アイコン
                        if(platformMotion[i].current < 0)
                        {
                            drawSprite(iconSprites[(-platformMotion[i].current - 1) / 30], (platformX[i] - scrollX) + platformWidth[i] / 2 - 26, (250 - platformY[i] + 17) + platformOffsetY[i] + scrollY);
                        }
                        setBlendMode(-1);
                    }
                    setClearColor(255, 255, 255);
                }

                setAlpha(255);
                drawSpriteClipped(platformSprites[5], ((platformX[i] - scrollX)), ((250 - platformY[i] - 4) + platformOffsetY[i]) + scrollY, 0, 0, platformWidth[i] / 2, 32);
                setFlip(1);
                drawSpriteClipped(platformSprites[5], (platformX[i] - scrollX) + platformWidth[i] / 2, ((250 - platformY[i] - 4) + platformOffsetY[i]) + scrollY, 0, 0, platformWidth[i] / 2 , 32);
                setFlip(0);
            }
            else if(platformType[i] == 10)
            {
                drawSpriteVisible(platformSprites[3], (platformX[i] - scrollX), ((250 - platformY[i] - 2) + scrollY), platformSprites[0].drawWidth, platformSprites[0].drawHeight - 2, 0, 2, platformSprites[0].drawWidth, platformSprites[0].drawHeight - 2);

                if((250 - platformY[i] - 2) + scrollY + 100 < 320)
                {
                    fillRectBlended(((platformX[i] - scrollX) + 1), ((250 - platformY[i] - 2) + scrollY) + 100, 74, 330 - ((250 - platformY[i] - 4) + scrollY + 100));
                }
            }
            else if(platformType[i] == 11)
            {
                if(!isVerticalStage)
                {
                    fillRectBlended((platformX[i] - scrollX) + 3, -48, 1, (250 - platformY[i] - 2 + scrollY + platformOffsetY[i] + 48));
                    fillRectBlended((platformX[i] - scrollX) + platformWidth[i] - 6, -48, 1, (250 - platformY[i] - 2 + scrollY + platformOffsetY[i] + 48));
                }

                drawSpriteHalf(platformSprites[2], (platformX[i] - scrollX), (250 - platformY[i] - 2) + scrollY + platformOffsetY[i]);
            }
            else if(platformType[i] == 12)
            {
                if(!isVerticalStage)
                {
                    fillRectBlended((platformX[i] - scrollX) + 3, -48, 1, (250 - platformY[i] + scrollY + platformOffsetY[i] + 6) + scrollY + 48);
                    fillRectBlended((platformX[i] - scrollX) + platformWidth[i] - 6, -48, 1, (250 - platformY[i] + scrollY + platformOffsetY[i] + 6) + scrollY + 48);
                }

                drawSpriteHalf(platformSprites[4], (platformX[i] - scrollX), (250 - platformY[i] - 2) + scrollY + platformOffsetY[i]);

                if((platformMoveMode[i] == 2) || (platformMoveMode[i] == 4))
                {
                    if(platformMoveSpeed[i] > 0)
                    {
                        drawSpriteHalf(gameSpriteSheet[43], (platformX[i] - scrollX) + 42, (250 - platformY[i] + 2) + scrollY + platformOffsetY[i]);
                    }
                    else
                    {
                        setFlip(2);
                        drawSpriteHalf(gameSpriteSheet[43], (platformX[i] - scrollX) + 42, (250 - platformY[i] - 9) + scrollY + platformOffsetY[i]);
                        setFlip(0);
                    }
                }
            }
            else if(platformType[i] == 13)
            {
                setFlip(2);
                drawSprite(platformSprites[0], (platformX[i] - scrollX), (platformHeight[i] - 128 + scrollY + 32));
                setFlip(0);

                if((platformHeight[i] - 128 + scrollY + 32 + 2) > -72)
                {
                    fillRectBlended((platformX[i] - scrollX) + 1, -72, 74, (platformHeight[i] + 72 - 128 + scrollY + 32) + 2);
                }
            }
            else if(platformType[i] == 15)
            {
                drawSpriteScaledPercent(fingerSprites[5], (platformX[i] - scrollX) - 25, (250 - platformY[i] - 143) + scrollY, 150);
            }
            else if(platformType[i] == 16)
            {
                fillRectBlended((platformX[i] - scrollX), 250 - platformY[i], platformWidth[i], platformY[i]);
                fillRectBlended((platformX[i] - scrollX), 250 - platformY[i] - 3, 4, 3);
                fillRectBlended((platformX[i] - scrollX) + platformWidth[i] - 4, 250 - platformY[i] - 3, 4, 3);
            }
            else if(platformType[i] == 17)
            {
                fillRectBlended((platformX[i] - scrollX), 250 - platformY[i], platformWidth[i] - 3, 5);
                fillRectBlended((platformX[i] - scrollX) + 8, (250 - platformY[i] + 5), platformWidth[i] - 13 + 2, platformY[i] - 10);
                fillRectBlended((platformX[i] - scrollX), 245, platformWidth[i] - 3, 5);
                fillRectBlended((platformX[i] + platformWidth[i] - 3 - scrollX), 250 - platformY[i] + 1, 2, platformY[i] - 2);
                fillRectBlended((platformX[i] + platformWidth[i] - 1 - scrollX), 250 - platformY[i] + 2, 1, platformY[i] - 4);
                fillRectBlended((platformX[i] + platformWidth[i] - scrollX), 250 - platformY[i] + 3, 1, platformY[i] - 6);
                fillRectBlended((platformX[i] + platformWidth[i] + 1 - scrollX), 250 - platformY[i] + 5, 1, platformY[i] - 10);
            }
            else
            {
                int spriteCount = 0;
                int spriteHeight = 0;

                spriteHeight = platformY[i] + 14;
                spriteCount = 0;

                // the sprite covers at most 54 pixels, the rest is filled
                if(spriteHeight > 54)
                {
                    spriteCount = spriteHeight - 54;
                    spriteHeight = 54;
                }


                drawSpriteClipped(platformSprites[1], (platformX[i] - scrollX - 1),(250 - platformY[i] - 8) + scrollY, 0, 1, (platformWidth[i] / 2) + 1, spriteHeight);
                setFlip(1);
                drawSpriteClipped(platformSprites[1], ((platformX[i] - scrollX)) + platformWidth[i] / 2, (250 - platformY[i] - 8) + scrollY, 0, 1, (platformWidth[i] / 2) + 2, spriteHeight);
                setFlip(0);

                if(spriteCount > 0)
                {
                    fillRectBlended((platformX[i] - scrollX) - 1, ((250 - platformY[i] - 8)) + scrollY + spriteHeight, platformWidth[i] + 3, spriteCount);
                }
            }
        }
    }



    void alignActor(int playerIndex)
    {
        int num =  enemies[playerIndex].x;

        // lane number to pixel position
        enemies[playerIndex].x = (num * 38) + 19;
        enemies[playerIndex].preciseX = enemies[playerIndex].x;

        if((enemies[playerIndex].kind == 4) || (enemies[playerIndex].kind == 5))
        {
            enemies[playerIndex].surfaceType = 1;

            int count = 0;

            for(int i = 0; i < platformCount; i++)
            {
                if((platformType[i] == 1 || platformType[i] == 2 || platformType[i] == 10))
                {
                    count++;

                    if(enemies[playerIndex].surfaceIndex == count)
                    {
                        enemies[playerIndex].surfaceIndex = i;

                        if(platformType[i] == 1)
                        {
                            enemies[playerIndex].x = platformX[i] + 19;
                            enemies[playerIndex].preciseX = enemies[playerIndex].x;
                        }
                        else
                        {
                            enemies[playerIndex].x = platformX[i] + 38;
                            enemies[playerIndex].preciseX = enemies[playerIndex].x;
                        }

                        enemies[playerIndex].y = 250 - platformY[i];

                        break;
                    }
                }
            }

            return;
        }


        if(enemies[playerIndex].surfaceType == 0)
        {
            for(int i = 0; i < segmentCount; i++)
            {
                if(segmentX[i] <= enemies[playerIndex].x && (segmentX[i] + segmentWidth[i]) >= enemies[playerIndex].x)
                {
                    enemies[playerIndex].surfaceIndex = i + 1;
                    break;
                }
            }
        }


        else if(enemies[playerIndex].surfaceType == 1)
        {
            for(int i = 0; i < platformCount; i++)
            {
                if(platformX[i] <= enemies[playerIndex].x && (platformX[i] + platformWidth[i]) >= enemies[playerIndex].x)
                {
                    enemies[playerIndex].surfaceIndex = i;
                    break;
                }
            }
        }
    }


    void collectTile(int x, int y)
    {
        if((x>=0) && (y>=0))
        {
            if(collectibleGrid[x][y] == 4)
            {
                hasWings = true;
                wingCount++;
            }
            else if(collectibleGrid[x][y] == 3)
            {
                SoundManager.getInstance().pausePlayer(0);
                SoundManager.getInstance().startLooped(2);


                isStarOn = true;
                starTimer.reset();
            }
            else if(collectibleGrid[x][y] == 2)
            {
                heartSaved[saveSlot]++;
                playSoundEffect(3);

                if(heartSaved[saveSlot] > 2)
                    heartSaved[saveSlot] = 2;
            }
            else
            {
                stageCoins++;

                if((isDarkStageOpen[saveSlot] == false) && (stageCoins == 50) || (stageCoins == 100))
                {
                    isCoinCountBlinking = true;

                    pickupKind[pickupCount] = 2;
                    pickupX[pickupCount].setValue(playerPos.worldX);
                    pickupY[pickupCount].setValue(playerY - 50 - 10);

                    playSoundEffect(3);
                    pickupEmergeTimer[pickupCount].setValue(-50);
                    pickupDirection[pickupCount] = 1;
                    pickupSurfaceType[pickupCount] = 2;
                    pickupSurfaceIndex[pickupCount] = 0;
                    pickupFallSpeed[pickupCount].reset();

                    pickupCount++;
                }

                if(isDarkStageOpen[saveSlot])
                    addScore(5);
                else
                    addScore(10);

            }


            collectibleGrid[x][y] = 0;
        }
    }


    void drawFingerTraps()
    {
        for(int i = 0; i < fingerTrapCount; i++)
        {
            for(int j = 0; j < 4; j++)
            {
                if((fingerTrapPhaseStart[j][i] <= fingerTrapClock[i].current) && ((fingerTrapPhaseEnd[j][i]) > fingerTrapClock[i].current))
                {
                    drawSpriteScaledPercent(fingerSprites[j + 1], (fingerTrapX[i] - scrollX) - 25, (250 - fingerTrapY[i] - 143) + scrollY, 150);
                }
            }
        }
    }

    void addScore(int score)
    {
        scorePoint[saveSlot] += score;

        if(scorePoint[saveSlot] > 999999)
        {
            scorePoint[saveSlot] = 999999;
        }

        // every 1000 points crossed grants an extra life
        if((scorePoint[saveSlot] / 1000) > ((scorePoint[saveSlot] - (score)) / 1000))
        {
            zankiSaved[saveSlot]++;

            extraLifeAnim.reset();

            isExtraLifeShown = true;
        }
    }

    int getSurfaceY(int playerIndex)
    {
        if(playerPos.worldX < platformX[playerIndex])
        {
            return getPlatformYAt(playerIndex, 0) + platformOffsetY[playerIndex];
        }
        else if(playerPos.worldX >= platformX[playerIndex] + platformWidth[playerIndex])
        {
            return getPlatformYAt(playerIndex, platformWidth[playerIndex] - 1) + platformOffsetY[playerIndex];
        }
        else
        {
            return getPlatformYAt(playerIndex, playerPos.worldX - platformX[playerIndex]) + platformOffsetY[playerIndex];
        }
    }


    int getSegmentY(int step)
    {
        if(playerPos.worldX < segmentX[step - 1])
        {
            return getSegmentYAt(step - 1, 0);
        }
        else if(playerPos.worldX >= (segmentX[step - 1] + segmentWidth[step - 1]))
        {
            return getSegmentYAt(step - 1, segmentWidth[step - 1] - 1);
        }
        else
        {
            return getSegmentYAt(step - 1, playerPos.worldX - segmentX[step - 1]);
        }
    }

    void drawForeground()
    {
        int j;

        if((isRetry == false && (elapsedFrames.current >= introFloorStart)) || (isBossStage && (currentStage != 4) && (currentStage != 9) && (currentStage != 19)))
        {
            setBlendMode(0);

            if((this.backgroundType == 0) && (isPaused == false) && (isDarkStageOpen[saveSlot] == false))
            {
                int scoreH = 60;

                if(segmentType[0] >= 2)
                {
                    scoreH = 45;
                }

                int imgHudH = stageBackgroundSprites[0].drawHeight * scoreH / getScreenHeight();
                drawSpriteVisible(stageBackgroundSprites[0], 0, 320 - scoreH, getScreenWidth(), scoreH, 0, stageBackgroundSprites[0].drawHeight - imgHudH, stageBackgroundSprites[0].drawWidth, imgHudH);
            }
            else if(this.backgroundType == 1)
            {
                if(isDarkStageOpen[saveSlot])
                {
                    setClearColor(0, 0, 183);
                }
                else
                {
                    setClearColor(0x34, 0x96, 0xF5);
                }

                fillRectBlended(0, 260, getScreenWidth(), getScreenWidth());
            }


            else
            {
                int name = this.backgroundType;

                if(isDarkStageOpen[saveSlot])
                    name += 5;

                if(isPaused)
                {
                    drawSpriteVisible(stageBackgroundSprites[name], 0, 270, 512, 108, 0, 159, 256, 54);
                }
                else
                {
                    if(this.backgroundType == 7)
                    {
                        int imgHudH = 240 * 128 / getScreenHeight();
                        drawSpriteVisible(stageBackgroundSprites[10], 0, 260, getScreenHeight() * 2, 60, 0, 512 - imgHudH, 1024, imgHudH);
                    }
                    else
                    {
                        drawSpriteVisible(stageBackgroundSprites[name], 0, 260, getScreenWidth(), 60, 0, 160, 256, 32);
                    }
                }
            }

            if(isBossStage)
            {
                setBlendMode(0);
                setClearColor(0xFF, 0, 0);
            }
            else
            {
                setBlendMode(-1);
                setClearColor(0, 0xFF, 0xFF);
            }

            for(j = 0; j < barrierCount; j++)
            {
                fillRectBlended(barrierX[j] - scrollX, barrierY[j] + scrollY, barrierWidth[j], 336 - barrierY[j] - scrollY);
            }

            if(isBossStage)
                setBlendMode(-1);

            setClearColor(255, 255, 255);
        }
    }

    void drawClouds()
    {
        int i;
        int scaleW;

        for(i = 0; i < sceneryCount; i++)
        {
            scaleW = 0;

            // clouds slide in from below at the start
            if(((int) playClock) < (i * 10 + 30))
            {
                scaleW = ((i * 10 + 30) - ((int) playClock)) * 5;
            }

            if(sceneryKind[i] == 2)
            {
                drawSprite(gameSpriteSheet[36], sceneryX[i] - scrollX, (((245 - 25) + scrollY) + scaleW));
            }
            else if(sceneryKind[i] == 3)
            {
                drawSpriteScaledPercent(gameSpriteSheet[37], sceneryX[i] - scrollX, ((245- 21) + scrollY) + scaleW, 200);
            }
            else if(sceneryKind[i] == 14)
            {
                drawSprite(gameSpriteSheet[36], sceneryX[i] - scrollX, (((250 - 20) + scrollY) + scaleW));
            }
        }
    }



    void drawGround()
    {
        int i, judF;
        int num = 0;

        for(i = 0; i < segmentCount; i++)
        {
            if(introGroundSlideEnd - elapsedFrames.current > 0)
            {
                num = 0;

                if(i == 0)
                    num = -(introGroundSlideEnd - elapsedFrames.current) * 8;
                else if(i == 1)
                    num = (introGroundSlideEnd - elapsedFrames.current) * 8;
                else
                    num = 0;
            }
            else
            {
                num = 0;
            }


            if(segmentHighlight[i] > 0)
                setTintColor(0xFF, 0xFF, 0x20);


            if(segmentActive[i] == false)
                setAlpha(0x20);

            if(segmentType[i] == 0)
            {
                setFlip(1);

                int sy = 0, sw = 0, sh = 0;
                sy = 0;
                sw = (segmentWidth[i] / 2);
                sh = groundSprites[0].drawHeight / 2;
                drawSpriteClipped(groundSprites[0], (segmentX[i] - scrollX) + num, scrollY +  245, (groundSprites[0].drawWidth / 2 - segmentWidth[i] / 2 - 1), sy, sw, sh);
                setFlip(0);

                drawSpriteClipped(groundSprites[0], ((segmentX[i] + segmentWidth[i] / 2) - scrollX) + num, scrollY +  245, (groundSprites[0].drawWidth / 2 - segmentWidth[i] / 2 - 1), 0, (segmentWidth[i] / 2), groundSprites[0].drawHeight / 2);

            }
            else if(segmentType[i] == 1)
            {
                drawSpriteClipped(groundSprites[0], (segmentX[i] - scrollX) + num,  scrollY + 245, 256 - segmentWidth[i], 0, segmentWidth[i], groundSprites[0].drawHeight / 2);
            }
            else if(segmentType[i] == 2)
            {
                drawSpriteVisible(groundSprites[0], (segmentX[i] - scrollX) + num, scrollY + 243, segmentWidth[i] + 1, groundSprites[0].drawHeight, 512 - (segmentWidth[i]) - 2, 0, segmentWidth[i] + 1, groundSprites[0].drawHeight);
            }
            else if(segmentType[i] == 3)
            {

                int x = 0, y = 0, w = 0, h = 0;

                x = 1;
                y = 0;
                w = segmentWidth[i] / 2 + 1;
                h = groundSprites[0].drawHeight;

                setFlip(1);
                drawSpriteVisible(groundSprites[0], (segmentX[i] - scrollX) + num - 1, scrollY + 243, w, h, 512 - (x + w), y, w, h);
                setFlip(0);

                x = 1;
                y = 0;
                w = segmentWidth[i] / 2 + 1;
                h = groundSprites[0].drawHeight;

                drawSpriteVisible(groundSprites[0], (segmentX[i] - scrollX + (segmentWidth[i] / 2)) + num, scrollY + 243, w, h, 512 - (x + w), y, w, h);
            }
            else if(segmentType[i] == 5)
            {
                drawSpriteHalf(groundSprites[1], (segmentX[i] - scrollX) - 3 + num, (scrollY +  256 - 16));
                drawSpriteHalf(groundSprites[2], (((segmentX[i] - scrollX) - 3 + num) + 96), (scrollY +  256 + 64 - 16));
            }
            else if(segmentType[i] == 6)
            {
                setFlip(1);
                drawSpriteVisible(groundSprites[0], (segmentX[i] - scrollX) + num - 1, scrollY + 243, segmentWidth[i] / 2 + 1, groundSprites[0].drawHeight, 512 - segmentWidth[i] / 2 - 2, 0, segmentWidth[i] / 2 + 1, groundSprites[0].drawHeight);
                setFlip(0);

                drawSpriteScaledPercent(slopeSprites[0], (segmentX[i] - scrollX) - 3 + num + 25, (scrollY +  206 - 25 + 4), 100);



                drawSpriteVisible(groundSprites[0], (((segmentX[i] + segmentWidth[i] / 2) - scrollX) + num), scrollY + 243, segmentWidth[i] / 2 + 1, groundSprites[0].drawHeight, 512 - segmentWidth[i] / 2 - 2, 0, segmentWidth[i] / 2 + 1, groundSprites[0].drawHeight);
                setFlip(1);
                drawSpriteScaledPercent(slopeSprites[0], (segmentX[i] + segmentWidth[i]) - scrollX - 22 - 256 + num, (scrollY +  206 - 25 + 4), 100);
                setFlip(0);

            }
            else if(segmentType[i] == 8)
            {
                setAlpha(0xFF);
                fillRectBlended((segmentX[i] - scrollX), scrollY + 240 + 8, segmentWidth[i], 80 + 40);
            }
            else if(segmentType[i] == 9)
            {
                int textCount = 0;

                textCount = this.alpha;

                setTintColor(32, 255, 32);
                drawSpriteHalf(groundSprites[3], (segmentX[i] - scrollX) - 3 + num, (scrollY + 256 - 16));
                setAlpha(textCount);

                setTintColor(0xFF, 0xFF, 0xFF);
            }
            else if(segmentType[i] == 10)
            {
                drawSpriteHalf(groundSprites[4], (segmentX[i] - scrollX) - 3 + num, (scrollY +  256 - 16));
            }
            else if(segmentType[i] == 11)
            {

                setFlip(1);
                drawSpriteClipped(groundSprites[5], (segmentX[i] - scrollX) + num, (scrollY +  245), (groundSprites[0].drawWidth / 2 - segmentWidth[i] / 2 - 1), 0, (segmentWidth[i] / 2), groundSprites[0].drawHeight / 2);
                setFlip(0);

                drawSpriteClipped(groundSprites[5], (((segmentX[i] + segmentWidth[i] / 2) - scrollX) + num), (scrollY +  245), (groundSprites[0].drawWidth / 2 - segmentWidth[i] / 2 - 1), 0, (segmentWidth[i] / 2), groundSprites[0].drawHeight / 2);

            }
            else if(segmentType[i] == 12)
            {
                judF = this.alpha;

                setAlpha(judF / 3);

                drawSpriteScaledPercent(gameSpriteSheet[12], (segmentX[i] - scrollX), 243, 100);

                setAlpha(judF);
            }


            if(segmentHighlight[i] > 0)
                setTintColor(0xFF, 0xFF, 0xFF);


            if(segmentActive[i] == false)
                setAlpha(0xFF);
        }
    }

    void landShell(int i)
    {
        if(shells[i].surfaceType == 2)
        {
            landShellOnBlock(i);
        }
        else if(shells[i].surfaceType == 1)
        {
            landShellOnPlatform(i);
        }
        else if(shells[i].surfaceType == 0)
        {
            landShellOnGround(i);
        }
    }

    @Override
    public void onDrawFrame(GL10 glUnused)
    {
        elapsedTicks = System.currentTimeMillis() - startTimeMillis ;

        if (getFrameDelta() > 1.0f)
            elapsedTicks = 33;


        startTimeMillis = System.currentTimeMillis();

        secondElapsedMs += elapsedTicks;
        framesThisSecond ++;

        if(secondElapsedMs >= 1000)
        {
            secondElapsedMs = secondElapsedMs - 1000;

            framesThisSecond = 0;
        }


        update();

        drawFrame(glUnused);
    }

    void drawSunRays()
    {
        int i, j, k;
        int num2;
        int num3;
        int num4, num5;

        if((isOverlay == false))
            return;

        if(elapsedFrames.current <  introSunRaysStart)
        {
            return;
        }

        num5 = 12 * Screen.width / 480;

        if(num5 < 12)
        {
            num5 = 12;
        }

        num2 = (num5 / 2) * (sunRayTimer.current - 35);

            num3 = (num5) * (sunRayTimer.current - 60);


            if(isRetry || isStageStarted)
            {
                num3 = (num5) * (sunRayTimer.current - 40);
            }


            num4 = (num5) * (sunRayTimer.current - 70);
            if(isRetry || isStageStarted)
            {
                num4 = (num5) * (sunRayTimer.current - 42);
            }


            if(num2 > 0)
                num2 = 0;

            if(num3 > 0)
                num3 = 0;

            if(num4 > 0)
                num4 = 0;


            if(currentStage > 14)
                k = 50;
            else
                k = 0;


            for(j = 0; j < 8; j++)
            {
                i = sunRayTimer.current / 3 - 9;

                if(i > 6)
                {
                    i = 6;
                }
                else if(i < 1)
                {
                    i = 1;
                }

                drawSpriteScaledAt(sunRaySprites[i], (centerOffset + (num2 - 244 + k)), 106, (centerOffset + 240), 180, 150, (Math.PI * j / 4));

                drawSpriteScaledAt(sunRaySprites[0], centerOffset + (num3 - 507 + k), 56, centerOffset + 240, 180, 500, (Math.PI * j / 4) + (Math.PI / 8));
            }


            for(j=0; j <  16; j++)
            {
                drawSpriteScaledAt(sunRaySprites[0], centerOffset + (num4 - 537 + k), 56, (centerOffset + 240), 180, 500, (Math.PI * j / 8) + (Math.PI / 16));
            }

    }

    void landShellOnBlock(int i)
    {
        shells[i].y = 250 - shells[i].surfaceIndex*38;
    }


    long lastUpdateTime = 0L;

    // Hearts slide in after introEntryAnimStart; in menu mode they shrink from 400% to 100%.
    void drawHearts() {
        if (elapsedFrames.current >= introEntryAnimStart) {
            int bounce = (elapsedFrames.current - (introEntryAnimStart + 20)) * 2;
            int shiftX = isBossStage ? 20 : 0;
            if (bounce > 0) bounce = 0;
            if (isMissed) bounce = -missAnim.current * 2;
            else if (isPauseMenuOpen) {
                if (pauseClock.current > 20) bounce -= (40 - pauseClock.current) * 4;
                else bounce -= pauseClock.current * 4;
            }
            for (int i = 0; i < heartSaved[saveSlot]; i++) {
                if (isMissed) {
                    if (missAnim.current > 20) setAlpha(0);
                    else setAlpha((20 - missAnim.current) * 128 / 20);
                } else setAlpha(128);
                setTintColor(255, 10, 10);
                int heartShift = isPaused ? -48 : 0;
                if (isOpeningIntro) {
                    if (elapsedFrames.current > introEntryAnimStart + 60 + i * 5 && !isPauseMenuOpen)
                        drawSpriteHalf(heartSprites[1], i * 40 + 5 + shiftX, heartShift - topOffset);
                } else if (elapsedFrames.current > introEntryAnimStart + 22 + i * 5 && !isPauseMenuOpen)
                    drawSpriteHalf(heartSprites[1], i * 40 + 5 + shiftX, heartShift - topOffset);
            }
            setBlendMode(-1);
            setAlpha(255);
            setTintColor(255, 255, 255);
            int pauseShift = isPaused ? -48 : 0;
            for (int i = 0; i < heartSaved[saveSlot]; i++) {
                if (isOpeningIntro) {
                    int scale;
                    if (elapsedFrames.current >= introEntryAnimStart + 60) scale = 100;
                    else if (elapsedFrames.current >= introEntryAnimStart + 40) scale = lerp(elapsedFrames.current, introEntryAnimStart + 40, 400, introEntryAnimStart + 60, 100);
                    else scale = 400;
                    int spread = bounce * (scale / 100);
                    bounce *= scale / 100;
                    int baseX = i * 40 + 5 - 4 - 1 + (scale - 100) / 3;
                    drawSpriteIfVisible(heartSprites[2], baseX + spread + shiftX, bounce - 16 + pauseShift - topOffset, heartSprites[2].drawWidth * scale / 200, heartSprites[2].drawHeight * scale / 200);
                    drawSpriteIfVisible(heartSprites[3], scale * 11 / 100 + (baseX - spread + shiftX), bounce - 16 + pauseShift - topOffset, heartSprites[2].drawWidth * scale / 200, heartSprites[2].drawHeight * scale / 200);
                } else {
                    drawSpriteHalf(heartSprites[2], i * 40 + 5 - 4 - 1 + bounce + shiftX, bounce - 16 + pauseShift - topOffset);
                    drawSpriteHalf(heartSprites[3], i * 40 + 5 + 10 - 3 - 1 - bounce + shiftX, bounce - 16 + pauseShift - topOffset);
                }
            }
            if (hasWings) {
                for (int i = 0; i < wingCount; i++) {
                    drawSpriteHalf(wingSprites[0], i * 30, 35 - topOffset);
                }
            }
        }
    }

    void landShellOnPlatform(int i) {
        shells[i].y = getPlatformYAt(shells[i].surfaceIndex - 1, shells[i].x - platformX[shells[i].surfaceIndex - 1]) + platformOffsetY[shells[i].surfaceIndex - 1];
    }

    void drawExtraLifePopup() {
        if (isExtraLifeShown) {
            int p = centerOffset * 2;
            if (extraLifeAnim.current < 10){
                p = 102 - extraLifeAnim.current * 102 / 10 + centerOffset * 2;
            }else if (extraLifeAnim.current > 90) p = (extraLifeAnim.current - 90) * 102 / 10 + centerOffset * 2;
            drawSpriteHalf(gameSpriteSheet[45], p + 378, 50);
            fillRect(p + 410, 50, 10, 32);
            drawSpriteClipped(numberSprite, p + 420, 50, zankiSaved[saveSlot] / 10 * 25, 0, 25, 32);
            drawSpriteClipped(numberSprite, p + 445, 50, zankiSaved[saveSlot] % 10 * 25, 0, 25, 32);
            fillRect(p + 470, 50, 10, 32);
        }
    }

    void landShellOnGround(int i) {
        shells[i].y = getSegmentYAt(shells[i].surfaceIndex - 1, shells[i].x - segmentX[shells[i].surfaceIndex - 1]);
    }

    void drawControls() {
        if (isPaused){
        }
        int leftShift = isPaused ? -15 : 0;
        int rightShift = isPaused ? -30 : 0;
        if (elapsedFrames.current >= introButtonFadeStart) {
            setBlendMode(1);
            if (isMissed) {
                if (missAnim.current > 30) setAlpha(0);
                else setAlpha((30 - missAnim.current) * 255 / 30);
            } else if (isPauseMenuOpen) {
                if (pauseClock.current > 20) setAlpha((pauseClock.current - 20) * 255 / 20);
                else setAlpha((20 - pauseClock.current) * 255 / 20);
            } else if (elapsedFrames.current > introButtonFadeStart + 20) setAlpha(255);
            else setAlpha((elapsedFrames.current - introButtonFadeStart) * 255 / 20);
            if (!isAutoWalk) {
                drawSpriteIfVisible(gameSpriteSheet[6], leftButton.x + 17 + leftShift, leftButton.y + 40 + 4 - 1 + 0, 54, 54);
                drawSpriteIfVisible(gameSpriteSheet[6], rightButton.x + 21 + rightShift, rightButton.y + 40 + 4 - 1 + 0, 54, 54);
                setTintColor(255, 255, 255);
                if (!isLeftHeld) setTintColor(200, 200, 200);
                drawSpriteHalf(gameSpriteSheet[41], leftButton.x + 17 + leftShift, leftButton.y + 40 + 4 - 10 + 0);
                if (isRightHeld) setTintColor(255, 255, 255);
                else setTintColor(160, 160, 160);
                drawSpriteHalf(gameSpriteSheet[41], rightButton.x + 17 + rightShift, rightButton.y + 40 + 4 - 10 + 0);
            }
            setTintColor(255, 255, 255);
            drawSpriteIfVisible(gameSpriteSheet[41], jumpButton.centerX - 40, jumpButton.centerY - 40 + 4 + 0, 80, 80);
            if (isStarOn) drawSpriteIfVisible(gameSpriteSheet[41], beamButton.centerX - 35, jumpButton.centerY + 4 - 35 - 100 + 0, 70, 70);
        }
        setBlendMode(-1);
        if (elapsedFrames.current >= introButtonDropStart) {
            int drop = 0;
            if (elapsedFrames.current <= introButtonDropStart + 20) drop = introButtonDropStart + 20 - elapsedFrames.current;
            else if (isMissed){
                drop = missAnim.current;
                if (drop > 60) drop = 60;
            }else if (isPauseMenuOpen) {
                if (pauseClock.current > 20) drop = (40 - pauseClock.current) * 3;
                else drop = pauseClock.current * 3;
                if (drop > 60) drop = 60;
            }
            float tilt = drop * 1.5F;
            int pivotShift = isPaused ? 60 : 0;
            if (!isAutoWalk) {
                if (isLeftHeld) setTintColor(255, 0, 255);
                else setTintColor(255, 255, 255);

                drawSpriteRotatedAt(gameSpriteSheet[95], leftButton.x + 17, leftButton.y + 34 + drop / 4 + 0, leftButton.x + 49 + leftShift, leftButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                drawSpriteRotatedAt(frameSprites[1], leftButton.x + 27, leftButton.y + 34 + drop / 4 + 49 + 0, leftButton.x + 49 + leftShift, leftButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                drawSpriteRotatedAt(gameSpriteSheet[9], leftButton.x + 27, leftButton.y + 50 + drop / 4 + 0, leftButton.x + 49 + leftShift, leftButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
            }
            if (!isAutoWalk) {
                if (isRightHeld) setTintColor(255, 0, 255);
                else setTintColor(255, 255, 255);
                setFlip(1);
                drawSpriteRotatedAt(gameSpriteSheet[95], rightButton.x + 17 + rightShift, rightButton.y + 40 + 4 - 10 + drop / 4 + 0, rightButton.x + 49 + 4 + rightShift, rightButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                setFlip(1);
                drawSpriteRotatedAt(frameSprites[1], rightButton.x + 7 + rightShift, rightButton.y + 40 + 4 - 10 + drop / 4 + 49 + 0, rightButton.x + 49 + 4 + rightShift, rightButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                setFlip(1);
                drawSpriteRotatedAt(gameSpriteSheet[9], rightButton.x + 27 + rightShift, rightButton.y + 50 + drop / 4 + 0, rightButton.x + 49 + 4 + rightShift, rightButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                setFlip(0);
            }
            if (isJumpHeld) setTintColor(255, 0, 255);
            else setTintColor(255, 255, 255);

            drawSpriteIfVisible(gameSpriteSheet[95], jumpButton.centerX - 40, jumpButton.centerY - 40 + 4 + drop * 4 + 0, 80, 80);
            stampSprite(frameSprites[1], jumpButton.centerX - 40 + 22, jumpButton.centerY - 20 + 4 + drop * 4 + 45 + 0);
            drawSpriteHalf(gameSpriteSheet[43], jumpButton.centerX - 40 + 25, jumpButton.centerY - 20 + drop * 4 + 0);

            if (isStarOn) {
                setTintColor(255, 255, 255);
                drawSpriteIfVisible(gameSpriteSheet[95], beamButton.centerX - 35, jumpButton.centerY + 4 - 35 + drop * 4 - 100 + 0, 70, 70);
                drawSpriteRotatedRelative(fingerSprites[0], beamButton.centerX - 11, jumpButton.centerY - 20 + drop * 4 - 108 + 0, 16, 32, Math.PI / 2);
            }
        }
    }

    void updateEnemyY(int i) {
        int factor = 2;
        if (enemies[i].kind == 4) {
            enemies[i].y = 250 - platformY[enemies[i].surfaceIndex];
            if (enemies[i].variant != 100) factor = 1;
            if (enemies[i].frame >= 128) enemies[i].y += factor * 20;
            else if (enemies[i].frame >= 108) enemies[i].y += factor * (enemies[i].frame - 108);
            else if (enemies[i].frame < 20) enemies[i].y += factor * (20 - enemies[i].frame);
        } else if (enemies[i].kind == 5) {
            enemies[i].y = 250 - platformY[enemies[i].surfaceIndex];
            if (enemies[i].frame >= 150) enemies[i].y = -100;
            else if (enemies[i].frame >= 100) enemies[i].y += (enemies[i].frame - 100) * 2;
            else if (enemies[i].frame < 50) enemies[i].y += (50 - enemies[i].frame) * 2;
        } else {
            if (enemies[i].surfaceType == 2) enemies[i].y = 250 - enemies[i].surfaceIndex * 38;
            else if (enemies[i].surfaceType == 1) enemies[i].y = getPlatformYAt(enemies[i].surfaceIndex, enemies[i].x - platformX[enemies[i].surfaceIndex]) + platformOffsetY[enemies[i].surfaceIndex];
            else enemies[i].y = getSegmentYAt(enemies[i].surfaceIndex - 1, enemies[i].x - segmentX[enemies[i].surfaceIndex - 1]);
        }
    }

    void drawLevelComplete() {
        setTintColor(255, 255, 255);
        setBlendMode(1);
        setAlpha(255);
        if (!isStageCleared) {
            drawSpriteIfVisible(gameSpriteSheet[6], goalX - 64 - scrollX, scrollY + (goalY - 64), 128, 128);
        } else {
            drawSpriteIfVisible(gameSpriteSheet[6], goalX - 64 - scrollX - stageClearAnim.current * 3, scrollY + (goalY - 64 - stageClearAnim.current * 3), stageClearAnim.current * 6 + 128, stageClearAnim.current * 6 + 128);

            if (stageClearAnim.current > 10) {
                setBlendMode(1);
                setClearColor(255, 255, 255);
                int fade = stageClearAnim.current * 5;
                setAlpha(fade > 255 ? 255 : fade);
                fillRect(0, 320 - getScreenHeight(), getScreenWidth(), getScreenWidth());
                setAlpha(255);

                if (LevelTable.isFlashTime(stageClearAnim.current) && isBossStage) {
                    setBlendMode(0);
                    setAlpha(LevelTable.getFlashAlpha(stageClearAnim.current));
                    drawSpriteScaledPercent(bossClearTextures.flashTexture, centerOffset + 176, 20, 25);
                    setAlpha(255);
                }
                if (stageClearAnim.current > LevelTable.getLastMilestone()) {
                    setBlendMode(-1);
                    int phase = LevelTable.getAngle(stageClearAnim.current);
                    int pauseShift = 0;
                    if (isPaused) pauseShift = 32;
                    setBlendMode(0);
                    if (isBossStage) drawSpriteScaledRotated(bossClearTextures.panelTexture, centerOffset + 176, 20, centerOffset * 2 + (pauseShift + 560), 100, 50, Math.PI * phase / 32.0);

                    setBlendMode(-1);
                    int panelRight = centerOffset * 2 + 353;
                    int panelLeft = (panelRight - 128) / 2;
                    if (isBossStage) {
                        drawColorQuad(64, 18, panelLeft + 1, 170, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                        drawColorQuad(panelLeft + 64 + 128 - 1, 18, panelLeft + 1, 170, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                        drawColorQuad(64, 18, panelRight, 3, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                        drawColorQuad(64, 143, panelRight, 45, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                    } else drawColorQuad(64, 18, centerOffset * 2 + 353, 170, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                    drawSpriteScaledRotated(gameSpriteSheet[46], panelLeft + 64, 18, pauseShift + 560 + centerOffset * 2, 100, 100, Math.PI * phase / 32.0);
                    drawSpriteScaledAt(gameSpriteSheet[99], centerOffset * 2 + 415, 80, centerOffset * 2 + (pauseShift + 560), 100, 200, Math.PI * phase / 32.0);
                    setBlendMode(1);

                    if (isBossStage) drawSpriteScaledRotated(gameSpriteSheet[100], centerOffset + 176, 150, pauseShift + 560 + centerOffset * 2, 100, 50, Math.PI * phase / 32.0);
                    else drawSpriteRotatedAt(gameSpriteSheet[100], centerOffset + 112, 30, centerOffset * 2 + (pauseShift + 560), 100, Math.PI * phase / 32.0);

                    // Route number and remaining time, once the panel has settled
                    if (phase == 0 && !isBossStage) {
                        int digitWidth, digitShift, iconShift;
                        if (stageCoins == 100) {
                            digitWidth = 35;
                            digitShift = -24;
                            iconShift = -13;
                        } else {
                            digitWidth = 38;
                            digitShift = 0;
                            iconShift = 0;
                        }
                        if (isBonusCoinTaken) drawSpriteIfVisible(bonusStarSprites[1], centerOffset + (iconShift + 85), 112, 51, 51);
                        else drawSpriteIfVisible(gameSpriteSheet[42], centerOffset + (iconShift + 102), 132, 20, 20);
                        int divisor = 100;
                        if (stageCoins < 10) divisor = 1;
                        else if (stageCoins < 100) divisor = 10;
                        int digit = 0;
                        do {
                            drawSpriteVisible(gameSpriteSheet[94], centerOffset + (digitShift + 140 + digit * digitWidth), 116, 38, 48, stageCoins / divisor % 10 * 50, 0, 50, 64);
                            digit++;
                            divisor /= 10;
                        } while (divisor > 0);
                        drawSpriteHalf(gameSpriteSheet[98], centerOffset + 220, 111);
                        int timeDivisor = 100;
                        for (int d = 0; d < 3; d++) {
                            drawSpriteVisible(gameSpriteSheet[94], centerOffset + (d * 38 + 280), 116, 38, 48, (GameTimer.getTimeLeft() + 29) / timeDivisor / 30 % 10 * 50, 0, 50, 64);
                            timeDivisor /= 10;
                        }
                    } else if (phase == 0 && menuChoice == 4) setTintColor(0, 255, 0);

                    drawResultButtons(phase);
                    setBlendMode(0);
                    setClearColor(255, 0, 0);
                }
                setBlendMode(0);
            }
        }
    }

    void landPickup(int i) {
        if (pickupSurfaceType[i] == 2) landPickupOnBlock(i);
        else if (pickupSurfaceType[i] == 1) landPickupOnPlatform(i);
        else if (pickupSurfaceType[i] == 0) landPickupOnGround(i);
    }

    void drawMissPanel() {
        int slide;
        if (missAnim.current < 72) slide = 72 - missAnim.current;
        else slide = 0;
        setBlendMode(1);
        int slideY = slide * -8;
        setAlpha(255);
        if (showGameOver) fillRect(centerOffset + 48, slideY + 90, 380, 44);
        else fillRect(centerOffset + 138, slideY + 60, 204, 64);
        setBlendMode(-1);
        if (showGameOver) {
            drawSpriteScaledPercent(gameOverSprite, centerOffset + 48, slideY + 90, 150);
        } else {
            fillRect(centerOffset + 145, slideY - 48, 3, 108);
            fillRect(centerOffset + 332, slideY - 48, 3, 108);
            drawSpriteIfVisible(gameSpriteSheet[45], centerOffset + 138, slideY + 60, gameSpriteSheet[45].drawWidth, gameSpriteSheet[45].drawHeight);
            fillRect(centerOffset + 202, slideY + 60, 20, 64);
            int tens = zankiSaved[saveSlot] / 10;
            int ones = zankiSaved[saveSlot] % 10;
            drawSpriteVisible(numberSprite, centerOffset + 222, slideY + 60, 50, 64, tens * 50, 0, 50, 64);
            drawSpriteVisible(numberSprite, centerOffset + 272, slideY + 60, 50, 64, ones * 50, 0, 50, 64);
            fillRect(centerOffset + 322, slideY + 60, 20, 64);
        }
        if (!showGameOver) {
            drawRotatingIcon(menuButton.x, menuButton.y, slide, menuChoice == 1);
            drawSpriteRotatedAt(gameSpriteSheet[105], menuButton.x + 25, menuButton.y + 22, menuButton.x + 48, 360, -Math.PI * slide / 32.0);
            drawSpriteRotatedAt(gameSpriteSheet[105], menuButton.x + 25, menuButton.y + 22 + 20, menuButton.x + 48, 360, -Math.PI * slide / 32.0);
            drawSpriteRotatedAt(gameSpriteSheet[105], menuButton.x + 25, menuButton.y + 22 + 40, menuButton.x + 48, 360, -Math.PI * slide / 32.0);
            drawRotatingIcon(retryButton.x, retryButton.y, slide, menuChoice == 2);
            drawSpriteRotatedAt(gameSpriteSheet[44], retryButton.x + 20, retryButton.y + 21, retryButton.x + 48, 360, -Math.PI * slide / 32.0);
            setTintColor(255, 255, 255);
        }
    }

    void landPickupOnBlock(int i) {
        pickupY[i].setValue(250 - pickupSurfaceIndex[i] * 38);
    }

    void drawPauseButtons() {
        int swing;
        if (pauseClock.current < 20) swing = 20 - pauseClock.current;
        else swing = pauseClock.current - 20;
        drawRotatingIcon(menuButton.x, menuButton.y, swing, menuChoice == 1);
        drawSpriteRotatedAt(gameSpriteSheet[105], menuButton.x + 25, menuButton.y + 22, menuButton.x + 48, 360, -Math.PI * swing / 32.0);
        drawSpriteRotatedAt(gameSpriteSheet[105], menuButton.x + 25, menuButton.y + 22 + 20, menuButton.x + 48, 360, -Math.PI * swing / 32.0);
        drawSpriteRotatedAt(gameSpriteSheet[105], menuButton.x + 25, menuButton.y + 22 + 40, menuButton.x + 48, 360, -Math.PI * swing / 32.0);
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(gameSpriteSheet[106], menuButton.centerX - 16, menuButton.y + 10 + 1 + 90, menuButton.centerX, 360, 0, 0, 64, 24, -Math.PI * swing / 32.0);
        setBlendMode(0);
        drawRotatingIcon(retryButton.x, retryButton.y, swing, menuChoice == 2);
        drawSpriteRotatedAt(gameSpriteSheet[44], retryButton.x + 20, retryButton.y + 21, retryButton.x + 48, 360, -Math.PI * swing / 32.0);
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(gameSpriteSheet[106], retryButton.centerX - 16, retryButton.y + 10 + 1 + 90, retryButton.centerX, 360, 0, 24, 64, 24, -Math.PI * swing / 32.0);
        setBlendMode(0);
        drawRotatingIcon(continueButton.x, continueButton.y, swing, menuChoice == 3);
        setFlip(1);
        drawSpriteRotatedAt(gameSpriteSheet[104], continueButton.x + 6 + 3, continueButton.y + 10 + 1, continueButton.x + 48, 360, Math.PI * swing / 32.0);
        setFlip(0);
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(gameSpriteSheet[106], continueButton.centerX - 16, continueButton.y + 10 + 1 + 90, continueButton.centerX, 360, 0, 72, 64, 24, -Math.PI * swing / 32.0);
        setBlendMode(0);
    }

    void landPickupOnPlatform(int i) {
        pickupY[i].setValue(getPlatformYAt(pickupSurfaceIndex[i] - 1, pickupX[i].current - platformX[pickupSurfaceIndex[i] - 1]));
    }

    void drawBackground() {
        if (this.backgroundType == 0 && !isPaused && !isDarkStageOpen[saveSlot]) {
            drawSpriteIfVisible(stageBackgroundSprites[0], 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        } else if (this.backgroundType == 1) {
            if (isDarkStageOpen[saveSlot]) setClearColor(0, 0, 183);
            else setClearColor(52, 150, 245);
            fillRect(0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        } else if (this.backgroundType == 5) {
            setBlendMode(1);
            // Glows orbiting their anchor points
            for (int i = 0; i < 9; i++) {
                drawSpriteAtDouble(gameSpriteSheet[41], glowOriginX[i] + Math.cos(glowHeading[i] * Math.PI / 180.0) * glowSpeed[i] * glowTime[i],
                        glowOriginY[i] + Math.sin(glowHeading[i] * Math.PI / 180.0) * glowSpeed[i] * glowTime[i], 60);
            }
            drawSpriteScaledPercent(gameSpriteSheet[41], playerPos.screenX - 80, playerY - 125, 125);
        } else if (this.backgroundType == 6 && !isPaused) {
            drawSpriteIfVisible(stageBackgroundSprites[6], 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        } else if (this.backgroundType == 7) {
            int alpha = this.alpha;
            if (alpha < 100) setAlpha(alpha * 5 / 4);
            int margin = (getScreenWidth() - 480) / 2;
            // Horizontally scrolling strip, tiled in pairs
            for (int i = 0; i < 5; i++) {
                drawSpriteIfVisible(stageBackgroundSprites[10], getScreenHeight() * 4 * i - scrollX - margin, 320 - getScreenHeight(), getScreenHeight() * 2, getScreenHeight());
                drawSpriteIfVisible(stageBackgroundSprites[10], getScreenHeight() * 4 * i + getScreenHeight() * 2 - scrollX - margin, 320 - getScreenHeight(), getScreenHeight() * 2, getScreenHeight());
            }
            setAlpha(alpha);
        } else {
            int type = this.backgroundType;
            int index = isDarkStageOpen[saveSlot] ? type + 5 : type;
            drawSpriteIfVisible(stageBackgroundSprites[index], 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        }
    }

    void landPickupOnGround(int i) {
        pickupY[i].setValue(getSegmentYAt(pickupSurfaceIndex[i] - 1, pickupX[i].current - segmentX[pickupSurfaceIndex[i] - 1]));
    }

    public void resumeMusic() {
        if (gameState == STATE_PLAY && !isStageCleared && !isPauseMenuOpen && !isMissed) {
            if (isBossStage) SoundManager.getInstance().startLooped(1);
            else if (isStarOn) SoundManager.getInstance().startLooped(2);
            else SoundManager.getInstance().startLooped(0);
        }
    }

    void landOnRow(int row) {
        playerY = 250 - row * 38;
        airTimer.reset();
    }

    public void pauseMusic() {
        if (gameState == STATE_PLAY) {
            if (isBossStage) SoundManager.getInstance().pausePlayer(1);
            else if (isStarOn) SoundManager.getInstance().pausePlayer(2);
            else SoundManager.getInstance().pausePlayer(0);
        }
    }

    // Queues a type 9 effect at the sprite, then shifts the later entries down by one.
    void removeFlyer(int i){
        debrisKind[debrisCount] = 9;
        debrisX[debrisCount] = flyerX[i].current;
        debrisY[debrisCount] = flyerY[i];
        debrisAge[debrisCount] = 0;
        debrisCount++;
        for (; i < flyerCount; i++) {
            flyerX[i].copyFrom(flyerX[i + 1]);
            flyerY[i] = flyerY[i + 1];
            flyerStartColumn[i] = flyerStartColumn[i + 1];
            flyerTriggerColumn[i] = flyerTriggerColumn[i + 1];
            flyerActive[i] = flyerActive[i + 1];
        }
        flyerCount--;
    }


    void loadSprites() {
        isLoaded = true;

        gameSpriteSheet[0] = new Texture(R.drawable._000, 32, 128);
        gameSpriteSheet[1] = new Texture(R.drawable._001, 128, 64);
        platformSprites[0] = new Texture(R.drawable.can0, 76, 128);
        gameSpriteSheet[2] = new Texture(R.drawable._002, 128, 116);
        groundSprites[0] = new Texture(R.drawable.asset_doshitaa, 512, 88);
        platformSprites[1] = new Texture(R.drawable.dodai0, 256, 128);
        gameSpriteSheet[6] = new Texture(R.drawable._006, 128, 128);
        gameSpriteSheet[7] = new Texture(R.drawable._007, 256, 256);
        gameSpriteSheet[8] = new Texture(R.drawable._008, 32, 41);
        gameSpriteSheet[9] = new Texture(R.drawable._009, 88, 64);
        snailSprites[0] = new Texture(R.drawable.snail0, 128, 88);
        gameSpriteSheet[12] = new Texture(R.drawable.guardlane, 256, 128);
        platformSprites[2] = new Texture(R.drawable.ipod0, 228, 16);
        gameSpriteSheet[14] = new Texture(R.drawable._014, 80, 64);
        gameSpriteSheet[15] = new Texture(R.drawable._015, 128, 72);

        // CHAR
        crabSprites[0] = new Texture(R.drawable.crab0, 108, 74);
        crabSprites[1] = new Texture(R.drawable.crab1, 108, 74);
        crabSprites[2] = new Texture(R.drawable.crab2, 108, 74);
        crabSprites[3] = new Texture(R.drawable.crab3, 108, 74);
        crabSprites[4] = new Texture(R.drawable.crab4, 128, 96);

        crabSprites[5] = new Texture(R.drawable.crab5, 128, 96);
        crabSprites[6] = new Texture(R.drawable.crab6, 128, 96);
        crabSprites[7] = new Texture(R.drawable.crab7, 128, 96);
        crabSprites[8] = new Texture(R.drawable.crab8, 128, 96);
        crabSprites[9] = new Texture(R.drawable.crab9, 128, 96);
        crabSprites[10] = new Texture(R.drawable.crab10, 128, 96);
        crabSprites[11] = new Texture(R.drawable.crab11, 128, 96);
        crabSprites[12] = new Texture(R.drawable.crab12, 128, 96);
        crabSprites[13] = new Texture(R.drawable.crab13, 128, 96);

        gameSpriteSheet[30] = new Texture(R.drawable._030, 256, 256);
        gameSpriteSheet[31] = new Texture(R.drawable._031, 128, 128);
        gameSpriteSheet[33] = new Texture(R.drawable._033, 64, 104);
        gameSpriteSheet[34] = new Texture(R.drawable._034, 128, 128);
        gameSpriteSheet[35] = new Texture(R.drawable._035, 64, 64);
        gameSpriteSheet[36] = new Texture(R.drawable._036, 128, 128);
        gameSpriteSheet[37] = new Texture(R.drawable._037, 128, 64);
        gameSpriteSheet[38] = new Texture(R.drawable._038, 32, 64);
        gameSpriteSheet[39] = new Texture(R.drawable._039a, 128, 128);
        gameSpriteSheet[40] = new Texture(R.drawable._040, 128, 128);
        gameSpriteSheet[41] = new Texture(R.drawable._041, 128, 128);
        gameSpriteSheet[42] = new Texture(R.drawable._042, 128, 128);
        gameSpriteSheet[43] = new Texture(R.drawable._043, 64, 128);
        gameSpriteSheet[44] = new Texture(R.drawable._044, 128, 110);
        gameSpriteSheet[45] = new Texture(R.drawable._045, 64, 64);
        gameSpriteSheet[46] = new Texture(R.drawable.circle, 256, 256);
        gameSpriteSheet[47] = new Texture(R.drawable.backtree0, 128, 170);

        rabbitEarSprites[0] = new Texture(R.drawable.rabbit_ear0, 128, 128);
        rabbitEarSprites[1] = new Texture(R.drawable.rabbit_ear1, 128, 128);
        rabbitEarSprites[2] = new Texture(R.drawable.rabbit_ear2, 128, 128);
        rabbitEarSprites[3] = new Texture(R.drawable.rabbit_ear3, 128, 128);

        gameSpriteSheet[50] = new Texture(R.drawable._050, 265, 256);
        gameSpriteSheet[51] = new Texture(R.drawable._051, 128, 104);

        rabbitSprites[0] = new Texture(R.drawable.rabbit0, 128, 128);

        rabbitUnderSprites[0] = new Texture(R.drawable.rabbit_under0, 128, 128);
        rabbitUnderSprites[1] = new Texture(R.drawable.rabbit_under1, 128, 128);
        rabbitUnderSprites[2] = new Texture(R.drawable.rabbit_under2, 128, 128);
        rabbitUnderSprites[3] = new Texture(R.drawable.rabbit_under3, 128, 128);
        rabbitUnderSprites[4] = new Texture(R.drawable.rabbit_under4, 128, 128);
        rabbitUnderSprites[5] = new Texture(R.drawable.rabbit_under5, 128, 128);
        rabbitUnderSprites[6] = new Texture(R.drawable.rabbit_under6, 128, 128);
        rabbitUnderSprites[7] = new Texture(R.drawable.rabbit_under7, 128, 128);
        rabbitUnderSprites[8] = new Texture(R.drawable.rabbit_under8, 128, 128);
        gameSpriteSheet[53] = new Texture(R.drawable._053, 128, 128);

        snailSprites[1] = new Texture(R.drawable.snail1, 128, 88);
        gameSpriteSheet[55] = new Texture(R.drawable._055, 128, 128);
        gameSpriteSheet[56] = new Texture(R.drawable._056, 256, 512);
        gameSpriteSheet[57] = new Texture(R.drawable._057, 128, 128);
        gameSpriteSheet[59] = new Texture(R.drawable._059, 128, 128);
        gameSpriteSheet[60] = new Texture(R.drawable._060, 128, 128);
        gameSpriteSheet[61] = new Texture(R.drawable._061, 128, 128);
        gameSpriteSheet[62] = new Texture(R.drawable._062, 128, 128);
        gameSpriteSheet[63] = new Texture(R.drawable._063, 128, 128);
        gameSpriteSheet[64] = new Texture(R.drawable._064, 128, 128);
        gameSpriteSheet[65] = new Texture(R.drawable._065, 128, 128);
        gameSpriteSheet[66] = new Texture(R.drawable._066, 128, 128);

        snailSprites[2] = new Texture(R.drawable.snail2, 128, 88);
        snailSprites[3] = new Texture(R.drawable.snail3, 128, 88);
        snailSprites[4] = new Texture(R.drawable.snail4, 128, 88);
        snailSprites[5] = new Texture(R.drawable.snail5, 128, 88);
        snailSprites[6] = new Texture(R.drawable.snail6, 128, 88);
        snailSprites[7] = new Texture(R.drawable.snail7, 128, 88);
        snailSprites[8] = new Texture(R.drawable.snail8, 128, 88);

        platformSprites[3] = new Texture(R.drawable.can1, 76, 128);
        gameSpriteSheet[75] = new Texture(R.drawable._075, 64, 64);

        gameSpriteSheet[76] = new Texture(R.drawable._076, 120, 64);
        gameSpriteSheet[77] = new Texture(R.drawable._077, 120, 64);
        gameSpriteSheet[78] = new Texture(R.drawable._078, 120, 64);
        gameSpriteSheet[79] = new Texture(R.drawable._079, 120, 64);
        gameSpriteSheet[80] = new Texture(R.drawable._080, 120, 64);
        gameSpriteSheet[81] = new Texture(R.drawable._081, 120, 64);
        gameSpriteSheet[82] = new Texture(R.drawable._082, 120, 64);
        gameSpriteSheet[83] = new Texture(R.drawable._083, 120, 64);
        gameSpriteSheet[84] = new Texture(R.drawable._084, 128, 58);
        gameSpriteSheet[85] = new Texture(R.drawable._085, 128, 58);
        gameSpriteSheet[86] = new Texture(R.drawable._086, 128, 58);
        gameSpriteSheet[87] = new Texture(R.drawable._087, 128, 58);
        gameSpriteSheet[88] = new Texture(R.drawable._088, 128, 120);
        gameSpriteSheet[89] = new Texture(R.drawable._089, 128, 120);
        gameSpriteSheet[90] = new Texture(R.drawable._090, 128, 120);

        heartSprites[1] = new Texture(R.drawable.heart1, 128, 64);
        blockSprites[0] = new Texture(R.drawable.block_waku, 78, 78);
        gameSpriteSheet[93] = new Texture(R.drawable._093_usagi, 512, 512);
        gameSpriteSheet[94] = new Texture(R.drawable._094, 500, 64);

        gameSpriteSheet[95] = new Texture(R.drawable._095, 128, 128);

        heartSprites[2] = new Texture(R.drawable.heart2, 128, 108);
        heartSprites[3] = new Texture(R.drawable.heart3, 128, 108);
        gameSpriteSheet[98] = new Texture(R.drawable._098, 128, 128);

        gameSpriteSheet[99] = new Texture(R.drawable._099, 128, 128);

        gameSpriteSheet[101] = new Texture(R.drawable._101, 16, 42);
        frameSprites[1] = new Texture(R.drawable.hold_bottom, 128, 128);

        gameSpriteSheet[104] = new Texture(R.drawable._104, 128, 150);
        gameSpriteSheet[105] = new Texture(R.drawable._105, 84, 32);

        gameSpriteSheet[106] = new Texture(R.drawable.menuwords, 64, 128);
        groundSprites[1] = new Texture(R.drawable.assets_doshita1, 304, 128);
        groundSprites[2] = new Texture(R.drawable.doshita2, 128, 64);
        groundSprites[3] = new Texture(R.drawable.assets_doshita2, 304, 200);
        groundSprites[4] = new Texture(R.drawable.assets_doshita3, 304, 200);
        groundSprites[5] = new Texture(R.drawable.assets_doshita_long, 512, 100);
        elevatorSprites[0] = new Texture(R.drawable.elevator0, 128, 256);

        rabbitUnderSprites[9] = new Texture(R.drawable.rabbit_under9, 128, 128);
        rabbitUnderSprites[10] = new Texture(R.drawable.rabbit_under10, 128, 128);
        rabbitUnderSprites[11] = new Texture(R.drawable.rabbit_under11, 128, 128);
        numberSprite = new Texture(R.drawable.number0, 500, 64);
        frameSprites[0] = new Texture(R.drawable.hold_under, 64, 96);
        heartSprites[0] = new Texture(R.drawable.heart0, 128, 128);
        bonusStarSprites[0] = new Texture(R.drawable.star0, 256, 100);
        bonusStarSprites[1] = new Texture(R.drawable.star1, 256, 256);
        bonusStarSprites[2] = new Texture(R.drawable.star2, 128, 128);
        kazagurumaSprite = new Texture(R.drawable.kazaguruma, 128, 128);
        kazagurumaBigSprite = new Texture(R.drawable.kazaguruma_big, 256, 256);

        blockSprites[3] = new Texture(R.drawable.block2, 72, 72);

        blockSprites[1] = new Texture(R.drawable.block0, 64, 64);
        blockSprites[2] = new Texture(R.drawable.block1, 58, 58);

        platformSprites[5] = new Texture(R.drawable.asset_dodai1, 224, 64);
        platformSprites[4] = new Texture(R.drawable.ipod1, 228, 122);
        elevatorSprites[1] = new Texture(R.drawable.elevator1, 116, 228);

        wingSprites[0] = new Texture(R.drawable.wing0, 128, 64);
        wingSprites[1] = new Texture(R.drawable.wing1, 128, 64);
        wingSprites[2] = new Texture(R.drawable.wing2, 128, 64);
        wingSprites[3] = new Texture(R.drawable.wing3, 128, 64);

        foxSprites[0] = new Texture(R.drawable.fox0, 64, 64);
        foxSprites[1] = new Texture(R.drawable.fox1, 64, 64);
        foxSprites[2] = new Texture(R.drawable.fox2, 64, 64);
        foxSprites[3] = new Texture(R.drawable.fox3, 64, 64);

        crocodileSprites[0] = new Texture(R.drawable.croco0, 128, 58);
        crocodileSprites[1] = new Texture(R.drawable.croco1, 128, 58);
        crocodileSprites[2] = new Texture(R.drawable.croco2, 128, 58);
        crocodileSprites[3] = new Texture(R.drawable.croco3, 128, 58);
        crocodileSprites[4] = new Texture(R.drawable.croco4, 128, 58);
        crocodileSprites[5] = new Texture(R.drawable.croco5, 64, 40);

        iconSprites[0] = new Texture(R.drawable.count1, 64, 102);
        iconSprites[1] = new Texture(R.drawable.count2, 64, 102);
        iconSprites[2] = new Texture(R.drawable.count3, 64, 102);

        shellSprites[0] = new Texture(R.drawable.shell1_0, 64, 64);
        shellSprites[1] = new Texture(R.drawable.shell1_1, 64, 64);
        shellSprites[2] = new Texture(R.drawable.shell1_2, 64, 64);
        shellSprites[3] = new Texture(R.drawable.shell1_3, 64, 64);
        shellSprites[4] = new Texture(R.drawable.shell1_4, 64, 64);

        slopeSprites[0] = new Texture(R.drawable.slope0bai_2, 256, 128);
        backextSprites[0] = new Texture(R.drawable.backext0, 64, 128);

        gameOverSprite = new Texture(R.drawable.gameover, 256, 32);

        townSprites[0] = new Texture(R.drawable.town0, 32, 128);
        townSprites[1] = new Texture(R.drawable.town1, 32, 128);
        townSprites[2] = new Texture(R.drawable.town2, 32, 128);
        townSprites[3] = new Texture(R.drawable.town3, 32, 128);
        townSprites[4] = new Texture(R.drawable.town4, 32, 128);
        fingerSprites[0] = new Texture(R.drawable.dodaifinger0, 64, 128);
        fingerSprites[1] = new Texture(R.drawable.dodaifinger1big, 128, 128);
        fingerSprites[2] = new Texture(R.drawable.dodaifinger2big, 128, 128);
        fingerSprites[3] = new Texture(R.drawable.dodaifinger3big, 128, 128);
        fingerSprites[4] = new Texture(R.drawable.dodaifinger4big, 128, 128);
        fingerSprites[5] = new Texture(R.drawable.dodaifinger0big, 128, 256);
        treeSprites[0] = new Texture(R.drawable.tree0, 150, 240);
        treeSprites[1] = new Texture(R.drawable.tree1, 256, 256);
        treeSprites[2] = new Texture(R.drawable.tree2, 256, 256);
        treeSprites[3] = new Texture(R.drawable.tree3, 256, 256);
        treeSprites[4] = new Texture(R.drawable.tree4, 256, 240);
        treeSprites[5] = new Texture(R.drawable.tree5, 256, 240);
        treeSprites[6] = new Texture(R.drawable.tree6, 256, 240);
        playerEntrySprites[0] = new Texture(R.drawable.sub000, 128, 128);
        playerEntrySprites[1] = new Texture(R.drawable.sub001, 128, 128);
        playerEntrySprites[2] = new Texture(R.drawable.sub002, 128, 128);
        playerEntrySprites[3] = new Texture(R.drawable.sub003, 128, 128);
        playerEntrySprites[4] = new Texture(R.drawable.sub004, 128, 128);
        playerEntrySprites[5] = new Texture(R.drawable.sub005, 128, 128);
        playerEntrySprites[6] = new Texture(R.drawable.sub006, 128, 128);
        playerEntrySprites[7] = new Texture(R.drawable.sub007, 128, 128);
        playerEntrySprites[8] = new Texture(R.drawable.sub008, 128, 128);
        playerEntrySprites[9] = new Texture(R.drawable.sub009, 128, 128);
        stageBackgroundSprites[5] = new Texture(R.drawable.backy0, 256, 192);
        stageBackgroundSprites[7] = new Texture(R.drawable.backy2, 256, 192);
        stageBackgroundSprites[8] = new Texture(R.drawable.backy3, 256, 192);
        weaponSprites[0] = fingerSprites[0];
    }

    // Lands the player on block i when it lies under the player and the player crossed its top
    // (or, for thick blocks, its lower edge or its inside) since the last step.
    void landOnPlatform(int i) {
        if (playerPos.worldX + 14 > platformX[i] && playerPos.worldX - 14 < platformX[i] + platformWidth[i]) {
            int top = getSurfaceY(i);
            if (playerY >= top && prevPlayerY <= top) {
                standingPlatform = i + 1;
                playerY = getSurfaceY(standingPlatform - 1);
                airTimer.reset();
            } else if (platformThin[i] && (playerY >= platformHeight[i] + top && prevPlayerY <= platformHeight[i] + top || playerY >= top && playerY <= top + platformHeight[i])) {
                standingPlatform = i + 1;
                playerY = getSurfaceY(standingPlatform - 1);
                airTimer.reset();
            }
        }
    }

}
