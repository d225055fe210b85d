package com.normefen.shadowlove;

import java.util.Locale;

// Part of the game scene: loads and releases stage, menu and overlay sprites, and holds the routines
// that set up walls, knock out enemies, bounce shells and draw the player and stage parts.
public class GameScene extends GameState {
	public boolean isPaused = false;
	long swipeLockStart = 0L;

	protected void loadStage(int stageIndex) {
		frameIndex = stageIndex;
		lastIndex = stageIndex;
		playCount = 0;
		levelButton1.setX(centerOffset + 120);
		levelButton2.setX(centerOffset + 240);
		if (!isLoaded && stageIndex == 300) {
			loadSprites();
		}
		if (stageIndex == 100) {
			menuIndex = 0;
			deathSprites[0] = new Texture(R.drawable.t0, 512, 64);
			deathSprites[1] = new Texture(R.drawable.t1, 128, 64);
			deathSprites[2] = new Texture(R.drawable.t2, 254, 64);
			deathSprites[3] = new Texture(R.drawable.t3, 256, 64);
			deathSprites[4] = new Texture(R.drawable.t4_2, 510, 512);
			deathSprites[5] = new Texture(R.drawable.t5, 125, 50);
			deathSprites[6] = new Texture(R.drawable.t6big2, 512, 128);
			deathSprites[7] = new Texture(R.drawable.t7, 64, 64);
			deathSprites[8] = new Texture(R.drawable.t8, 58, 58);
			deathSprites[9] = new Texture(R.drawable.t9, 64, 64);
			deathSprites[10] = new Texture(R.drawable.t10, 64, 64);
			deathSprites[11] = new Texture(R.drawable.t11, 64, 64);
			deathSprites[12] = new Texture(R.drawable.t12, 64, 64);
			deathSprites[13] = new Texture(R.drawable.t13, 64, 64);
			deathSprites[14] = new Texture(R.drawable.t14, 102, 32);
			deathSprites[15] = new Texture(R.drawable.t15, 512, 512);
			deathSprites[16] = new Texture(R.drawable.t16, 510, 512);
		} else {
			for (int i = 0; i < deathSprites.length; i++) {
				deathSprites[i] = null;
			}
		}
		if (stageIndex == 300 && lastCoin == 9) {
			if (tinySprites[0] == null) {
				tinySprites[0] = new Texture(R.drawable.b0, 128, 64);
				tinySprites[1] = new Texture(R.drawable.b1, 128, 64);
				tinySprites[2] = new Texture(R.drawable.b2, 128, 64);
				tinySprites[3] = new Texture(R.drawable.b3, 128, 64);
				tinySprites[4] = new Texture(R.drawable.b4, 256, 128);
				tinySprites[5] = new Texture(R.drawable.b5, 256, 128);
				tinySprites[6] = new Texture(R.drawable.b6, 256, 128);
				tinySprites[7] = new Texture(R.drawable.b7, 256, 128);
				tinySprites[8] = new Texture(R.drawable.b8, 256, 128);
				tinySprites[9] = new Texture(R.drawable.b9, 256, 128);
				tinySprites[10] = new Texture(R.drawable.b10, 256, 128);
				tinySprites[11] = new Texture(R.drawable.b11, 256, 128);
				tinySprites[12] = new Texture(R.drawable.b12, 256, 128);
				tinySprites[34] = new Texture(R.drawable.b34, 256, 128);
			}
		} else {
			if (tinySprites[0] != null) {
				for (int i = 0; i < 13; i++) {
					tinySprites[i] = null;
				}
			}
		}
		if (stageIndex == 300 && enemyLimit > 0) {
			if (gameSpriteSheet[32] == null) {
				gameSpriteSheet[32] = new Texture(R.drawable._032, 126, 508);
			}
		} else {
			if (gameSpriteSheet[32] != null) {
				gameSpriteSheet[32] = null;
			}
		}
		if (stageIndex == 300 && lastCoin == 19) {
			if (tinySprites[13] == null) {
				tinySprites[13] = new Texture(R.drawable.b13, 128, 128);
				tinySprites[14] = new Texture(R.drawable.b14, 128, 128);
				tinySprites[15] = new Texture(R.drawable.b15, 128, 128);
				tinySprites[16] = new Texture(R.drawable.b16, 128, 128);
				tinySprites[17] = new Texture(R.drawable.b17, 128, 128);
				tinySprites[18] = new Texture(R.drawable.b18, 128, 128);
				tinySprites[19] = new Texture(R.drawable.b19, 128, 128);
				tinySprites[20] = new Texture(R.drawable.b20, 128, 128);
				tinySprites[21] = new Texture(R.drawable.b21, 128, 128);
				tinySprites[22] = new Texture(R.drawable.b22, 128, 128);
				tinySprites[23] = new Texture(R.drawable.b23, 128, 256);
				tinySprites[24] = new Texture(R.drawable.b24, 128, 256);
				tinySprites[25] = new Texture(R.drawable.b25, 128, 256);
				tinySprites[26] = new Texture(R.drawable.b26, 128, 256);
				tinySprites[27] = new Texture(R.drawable.b27, 128, 256);
				tinySprites[28] = new Texture(R.drawable.b28, 128, 256);
			}
		} else {
			if (tinySprites[13] != null) {
				for (int i = 13; i < 29; i++) {
					tinySprites[i] = null;
				}
			}
		}
		if (gameSpriteSheet[100] != null) {
			gameSpriteSheet[100] = null;
		}
		if (stageIndex == 300 && lastCoin == 24) {
			if (tinySprites[29] == null) {
				tinySprites[29] = new Texture(R.drawable.b29, 128, 128);
				tinySprites[30] = new Texture(R.drawable.b30, 128, 128);
				tinySprites[31] = new Texture(R.drawable.b31, 128, 128);
				tinySprites[32] = new Texture(R.drawable.b32, 128, 128);
				tinySprites[33] = new Texture(R.drawable.b33, 128, 128);
			}
		} else {
			if (tinySprites[29] != null) {
				for (int i = 29; i < 34; i++) {
					tinySprites[i] = null;
				}
			}
		}
		if (stageIndex == 300 && lastCoin == 29) {
			if (tinySprites[35] == null) {
				tinySprites[35] = new Texture(R.drawable.b35, 256, 128);
				tinySprites[36] = new Texture(R.drawable.b36, 128, 64);
			}
		} else {
			if (tinySprites[35] != null) {
				for (int i = 35; i < 37; i++) {
					tinySprites[i] = null;
				}
			}
		}
		if (isOverlay) {
			if (winSprites[0] == null) {
				winSprites[0] = new Texture(R.drawable.kakoi0, 254, 96);
				winSprites[1] = new Texture(R.drawable.kakoi1, 508, 200);
				winSprites[2] = new Texture(R.drawable.kakoi2, 508, 200);
				winSprites[3] = new Texture(R.drawable.kakoi3, 508, 200);
				winSprites[4] = new Texture(R.drawable.kakoi4, 508, 200);
				winSprites[5] = new Texture(R.drawable.kakoi5, 508, 200);
				winSprites[6] = new Texture(R.drawable.kakoi6, 508, 200);
			}
		} else {
			if (winSprites[0] != null) {
				for (int i = 0; i < winSprites.length; i++) {
					winSprites[i] = null;
				}
			}
		}
		if (stageIndex == 400) {
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				endSprites[0] = new Texture(R.drawable.c1jp);
			} else {
				endSprites[0] = new Texture(R.drawable.c1en);
			}
			endSprites[1] = new Texture(R.drawable.c2);
		} else {
			endSprites[0] = null;
			endSprites[1] = null;
		}
		if (stageIndex == 300 && eventTimer == 0) {
			if (cutSprites[0] == null) {
				cutSprites[0] = new Texture(R.drawable.back0, 256, 192);
			}
		} else {
			if (cutSprites[0] != null) {
				cutSprites[0] = null;
			}
		}
		if (stageIndex == 300 && eventTimer == 2) {
			if (cutSprites[2] == null) {
				cutSprites[2] = new Texture(R.drawable.back2, 256, 192);
			}
		} else {
			if (cutSprites[2] != null) {
				cutSprites[2] = null;
			}
		}
		if (stageIndex == 300 && eventTimer == 3) {
			if (cutSprites[3] == null) {
				cutSprites[3] = new Texture(R.drawable.back3, 256, 192);
			}
		} else {
			if (cutSprites[3] != null) {
				cutSprites[3] = null;
			}
		}
		if (stageIndex == 300 && eventTimer == 4) {
			if (cutSprites[4] == null) {
				cutSprites[4] = new Texture(R.drawable.back4, 256, 192);
			}
		} else {
			if (cutSprites[4] != null) {
				cutSprites[4] = null;
			}
		}
		if (stageIndex == 300 && eventTimer == 6) {
			if (cutSprites[6] == null) {
				cutSprites[6] = new Texture(R.drawable.back6, 256, 192);
			}
		} else {
			if (cutSprites[6] != null) {
				cutSprites[6] = null;
			}
		}
		if (stageIndex == 300 && eventTimer == 7) {
			if (cutSprites[10] == null) {
				cutSprites[10] = new Texture(R.drawable.back7, 1024, 512);
			}
		} else {
			if (cutSprites[10] != null) {
				cutSprites[10] = null;
			}
		}
		if (stageIndex == 300) {
			if (isGameOver) {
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
		if (isInvincible) {
			addScore(100);
		}
		if (enemies[enemy].state == 2) {
			if (enemies[enemy].direction == -1) {
				particles[particleCount].spawn(enemies[enemy].x - 11, enemies[enemy].y - 21 + 15, 1);
			} else {
				particles[particleCount].spawn(enemies[enemy].x + 11, enemies[enemy].y - 21 + 15, 1);
			}
			if (moving == 1) {
				particles[particleCount].hit = true;
				particles[particleCount].hitTimer = 0;
				particles[particleCount].hitSpeed = 0.0F;
			}
			particleCount++;
		} else if (enemies[enemy].state == 8) {
			if (enemies[enemy].direction == -1) {
				particles[particleCount].spawn(enemies[enemy].x - 9, enemies[enemy].y - 21 + 15, 2);
			} else {
				particles[particleCount].spawn(enemies[enemy].x + 7, enemies[enemy].y - 21 + 15, 2);
			}
			if (moving == 1) {
				particles[particleCount].hit = true;
				particles[particleCount].hitTimer = 0;
				particles[particleCount].hitSpeed = 0.0F;
			}
			particleCount++;
			enemies[enemy].state = 2;
			enemies[enemy].animState = 2;
		}
		enemies[enemy].hit = true;
		enemies[enemy].hitTimer = 0;
		enemies[enemy].hitSpeed = 0.0F;
	}

	// Fills each pillar from its top down to the bottom of the screen.
	void drawPillars() {
		for (int i = 0; i < pillarCount; i++) {
			fillRect(pillarX[i] - scrollX, pillarY[i] + scrollY, pillarWidth[i], 336 - pillarY[i] - scrollY);
		}
		setDrawColor(255, 255, 255);
		setTintColor(255, 255, 255);
	}

	protected void setAlpha2(int i) {
		resourceLoader.setAlpha(i);
	}

	// Turns a shell around when it runs into a wall it is not standing on.
	void bounceOffWall(int particle, int wall) {
		if (particles[particle].mode == 0 || particles[particle].mode == 1 && particles[particle].standingWall != wall + 1) {
			if (particles[particle].direction == 1) {
				if (collidesWith("koura", particle, "dodaikabe", wall)) {
					particles[particle].x = wallX[wall] - 15;
					particles[particle].direction = -1;
				}
			} else if (particles[particle].direction == -1 && collidesWith("koura", particle, "dodaikabe", wall)) {
				particles[particle].x = wallX[wall] + wallWidth[wall] + 15;
				particles[particle].direction = 1;
			}
		}
	}

	void drawColumns() {
		for (int i = 0; i < columnCount; i++) {
			if (columnStretch > 0) {
				Texture texture = gameSpriteSheet[32];
				int x = columnX[i] - scrollX + 6;
				int y = columnY[i] + scrollY - 48;
				int halfWidth = gameSpriteSheet[32].width / 2;
				int halfHeight = gameSpriteSheet[32].height / 2;
				drawSpriteScaled(texture, x, y, halfWidth, columnStretch + halfHeight);
			} else {
				drawSprite(gameSpriteSheet[32], columnX[i] - scrollX + 6, columnY[i] + scrollY);
			}
		}
	}

	void checkHit(int particle, int enemy) {
		if (enemies[enemy].isAlive()) {
			if (particles[particle].direction == 1) {
				if (particles[particle].x + 15 > enemies[enemy].x - enemies[enemy].getWidth() / 2
						&& particles[particle].x + 15 < enemies[enemy].x + enemies[enemy].getWidth() / 2
						&& particles[particle].y - 15 < enemies[enemy].y
						&& particles[particle].y + 15 > enemies[enemy].y - enemies[enemy].getHeight()) {
					explodeEnemy(enemy, 1);
				}
			} else if (particles[particle].direction == -1
					&& particles[particle].x - 15 > enemies[enemy].x - enemies[enemy].getWidth() / 2
					&& particles[particle].x - 15 < enemies[enemy].x + enemies[enemy].getWidth() / 2
					&& particles[particle].y - 15 < enemies[enemy].y
					&& particles[particle].y + 15 > enemies[enemy].y - enemies[enemy].getHeight()) {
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
		if (!columnMajor) {
			int swap = y;
			y = x;
			x = swap;
		}
		return y >= 0 && x >= 0 ? routeGrid[y][x] : empty;
	}

	void drawPlayer() {
		if (playerDirection == -1) {
			setFlip(1);
		}
		if (gameTimer.value >= playerAppearTime && (!isBlinking || blinkTimer.value / 2 % 2 == 1)) {
			int pose = idleTimer.value / 5 % 9 - 5;
			if (pose < 0) {
				pose = 0;
			}
			if (pose > 2) {
				pose = 4 - pose;
			}
			if (isJumping) {
				pose = walkTimer.value / 3;
				if (pose > 2) {
					pose = 2;
				}
			}
			int step = walkTimer.value % 16;
			int frame = step + 3;
			if (frame > 7) {
				frame -= 8;
				frame = 7 - frame;
				if (frame < 0) {
					frame = -frame - 1;
				}
			}
			int[] bobTable = {0, 2, 4, 6, 8, 8, 6, 4, 2, 0, -1, -2, -3, -3, -2, -1};
			bobOffset = bobTable[step] / 2;
			int offsetY = bobTable[step];
			int offsetX = (new int[]{10, 8, 6, 0, 2, 4, 6, 7, 0, 0, 0})[frame];
			if (!hasStarted) {
				offsetX++;
				if (gameTimer.value <= respawnTime + 39) {
					if (gameTimer.value <= respawnTime && isRespawning) {
						playerAlpha = 255;
					}
					offsetX = 0;
				}
			}
			if (playerBody.ySpeed > 0.0F) {
				if (airTime > 0 && !isFloating) {
					frame = 8;
					offsetX = -3;
				} else {
					frame = 3;
					offsetX = 0;
				}
				if (gameTimer.value >= respawnTime && gameTimer.value <= respawnTime + 30 && isRespawning) {
					offsetX = 8;
				}
				bobOffset = 0;
				offsetY = 0;
			}
			if (isCrouching) {
				if (crouchTimer.value >= 2) {
					frame = (crouchTimer.value - 2) / 5;
					if (frame > 2) {
						frame = 2;
					}
					offsetX = frame * 3 + 3;
				} else {
					offsetX = 0;
				}
				pose = crouchTimer.value >= 7 ? 3 : 2;
			}
			// While invincible an extra tinted pass is drawn under the normal one.
			int firstPass;
			if (isInvincible && (invincibleTimer.value < 300 || invincibleTimer.value / 5 % 2 == 0)) {
				firstPass = 0;
			} else {
				firstPass = 1;
			}
			for (int pass = firstPass; pass < 2; pass++) {
				if (pass == 0) {
					if (isInvincible) {
						setBlendMode(1);
						if (eventTimer == 1) {
							setTintColor(255, 255, 255);
						} else {
							setTintColor(0, 255, 255);
						}
					} else {
						setBlendMode(-1);
						bobOffset += 100;
					}
				} else {
					setBlendMode(-1);
					if (isInvincible && (invincibleTimer.value < 320 || invincibleTimer.value / 5 % 2 == 0)) {
						setTintColor(0, 255, 255);
					}
					if (firstPass == 0 && !isInvincible) {
						bobOffset -= 100;
					}
				}
				drawFrame(offsetX, offsetY, frame, pose);
			}
		}
		setTintColor(255, 255, 255);
		setFlip(0);
	}

	// Converts a zone from tile units to pixels (a tile is 38 pixels).
	void scaleZone(int zone) {
		zoneX[zone] *= 38;
		zoneWidth[zone] *= 38;
	}

	int getTile(int x, int y) {
		return x >= 0 && x < routeGrid.length && y >= 0 && y < routeGrid[x].length ? routeGrid[x][y] : 0;
	}

	void drawWeapon() {
		if (weaponVisible) {
			if (weaponDirection == -1) {
				setFlip(1);
				drawSpriteRotated(weaponSprites[0], weaponPos.value - scrollX - player.getWidth() / 2 + 9 - 22, weaponY + 9, 16, 32, 1.5707963267948966);
			} else {
				drawSpriteRotated(weaponSprites[0], weaponPos.value - scrollX - player.getWidth() / 2 + 9, weaponY + 9, 16, 32, 1.5707963267948966);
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
		wallOffset[wall] = 0;
		wallMovable[wall] = false;
		wallMoveMode[wall] = 0;
		wallMoveSpeed[wall] = 0;
		wallMoveRange[wall] = 0;
		if (wallType[wall] == 0) {
			int zone = 0;
			while (true) {
				int covered;
				if (zone < enemyLimit) {
					if (zoneX[zone] > wallX[wall] || zoneX[zone] + zoneWidth[zone] < wallX[wall]) {
						zone++;
						continue;
					}
					covered = 1;
				} else {
					covered = 0;
				}
				if (covered == 0) {
					zoneType[enemyLimit] = 8;
					zoneX[enemyLimit] = wallX[wall];
					zoneWidth[enemyLimit] = wallWidth[wall];
					enemyLimit++;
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
				if (zone < enemyLimit) {
					if (zoneX[zone] > wallX[wall] || zoneX[zone] + zoneWidth[zone] < wallX[wall]) {
						zone++;
						continue;
					}
					covered = 1;
				} else {
					covered = 0;
				}
				if (covered == 0) {
					zoneType[enemyLimit] = 8;
					zoneX[enemyLimit] = wallX[wall] + 1;
					zoneWidth[enemyLimit] = wallWidth[wall] + 2;
					enemyLimit++;
				}
				break;
			}
		}
		if (wallType[wall] != 3) {
			if (wallType[wall] == 4) {
				wallHeight[wall] = 34;
				wallWidth[wall] = 30;
				wallMoveMode[wall] = 2;
				wallMoveSpeed[wall] = 3;
				wallMoveRange[wall] = 4;
			} else if (wallType[wall] == 5) {
				wallWidth[wall] = 98;
				wallHeight[wall] = 15;
				wallY[wall] = 48;
				wallMovable[wall] = true;
				wallMoveMode[wall] = 2;
				wallMoveSpeed[wall] = 4;
				wallMoveRange[wall] = 4;
				lastWallIndex++;
				wallType[lastWallIndex] = 3;
				wallX[lastWallIndex] = wallX[wall] + 50;
				wallWidth[lastWallIndex] = 48;
				wallY[lastWallIndex] = wallY[wall] - wallHeight[wall] - 20;
				wallHeight[lastWallIndex] = wallY[lastWallIndex];
			} else if (wallType[wall] == 6) {
				wallWidth[wall] = 114;
				wallHeight[wall] = 15;
				wallY[wall] = 48;
				wallMovable[wall] = true;
				wallMoveMode[wall] = 2;
				wallMoveSpeed[wall] = 4;
				wallMoveRange[wall] = 4;
				lastWallIndex++;
				wallType[lastWallIndex] = 3;
				wallX[lastWallIndex] = wallX[wall] + 56;
				wallWidth[lastWallIndex] = 48;
				wallY[lastWallIndex] = wallY[wall] - wallHeight[wall] - 20;
				wallHeight[lastWallIndex] = wallY[lastWallIndex];
			} else if (wallType[wall] != 7 && wallType[wall] != 8 && wallType[wall] != 9) {
				if (wallType[wall] == 11) {
					wallHeight[wall] = 15;
					wallWidth[wall] = 114;
					wallMoveMode[wall] = 1;
					wallMoveSpeed[wall] = 2;
					wallMoveRange[wall] = 2;
					wallMovable[wall] = true;
				} else if (wallType[wall] == 12) {
					wallHeight[wall] = 15;
					wallWidth[wall] = 114;
					wallMoveMode[wall] = 1;
					wallMoveSpeed[wall] = 2;
					wallMoveRange[wall] = 2;
					wallMovable[wall] = true;
				} else if (wallType[wall] == 13) {
					wallWidth[wall] = 72;
					int topRow = wallY[wall] / 38;
					int column = wallX[wall] / 38;
					for (int row = 7; row >= topRow; row--) {
						routeGrid[column][row] = 13;
						routeGrid[column + 1][row] = 13;
					}
					wallHeight[wall] = 250 - wallY[wall] - 32;
					wallY[wall] = 250;
				}
			} else {
				if (wallType[wall] == 9) {
					wallMoveSpeed[wall] = 0;
					wallMoveMode[wall] = 3;
					wallAnims[wall].setPhase(-90);
				}
				wallMovable[wall] = true;
				wallHeight[wall] = 10;
			}
		}
		wallMoveRange[wall] *= 38;
		if (wall != 0 && wallMoveMode[wall] == 1 && wallMoveMode[wall - 1] == 1) {
			wallAnims[wall].setPhase(wallMoveRange[wall] / wallMoveSpeed[wall]);
		}
	}
}
