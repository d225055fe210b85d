package com.normefen.shadowlove;

public class GameScene extends GameRenderer {

	public MainActivity activity;
	public boolean paused2 = false;
	public boolean finished = false;
	long timeMillis = 0L;

	protected void update() {
		long currentTimeMillis = System.currentTimeMillis();
		if (lastFrameTime != 0L) {
			frameDelay = (int) (currentTimeMillis - lastFrameTime);
		}
		lastFrameTime = currentTimeMillis;

		// take over the touch state collected since the previous frame
		isPausedFlag = isDirty;
		pointerUp[0] = pointerDown[0];
		pointerUp[1] = pointerDown[1];
		isResumed = isRunning;
		isReady = isStopped;
		isDirty = false;
		isStopped = false;
		pointerDown[0] = false;
		pointerDown[1] = false;

		switch (frameIndex) {
		case 50:
			count++;
			count2 += getElapsedSeconds();
			if (isReady) {
				for (int i = 0; i < introSprites.length; i++) {
					introSprites[i] = null;
				}
				for (int i = 0; i < walkSprites.length; i++) {
					walkSprites[i] = null;
				}
				for (int i = 0; i < jumpSprites.length; i++) {
					jumpSprites[i] = null;
				}
				for (int i = 0; i < attackSprites.length; i++) {
					attackSprites[i] = null;
				}
				loadStage(100);
			}
			break;
		case 100:
			count++;
			if (isResumed) {
				if (isPausedFlag) {
					for (int i = 0; i < 3; i++) {
						if (checkAnyHit(buttonArray[i].left + 150, i * 70 + 86 + 10,
								60, 54)) {
							if (dataOpened[i] > 0) {
								prevSubStage = i;
								finished = true;
								activity.showMessage("Data " + (i + 1) + " (stage"+(dataStage[i]/5+1)+"-"+(dataStage[i]%5+1)+")");
								break;
							}
						}
					}
				}
				if (!finished) {
					if (overlapsBounds((Bounds)buttonArray[0])) {
						prevIndex = 1;
					} else if (overlapsBounds((Bounds)buttonArray[1])) {
						prevIndex = 2;
					} else if (overlapsBounds((Bounds)buttonArray[2])) {
						prevIndex = 3;
					} else if (overlapsBounds((Bounds)stageButtons[0])) {
						prevIndex = 4;
					} else if (overlapsBounds((Bounds)stageButtons[2])) {
						prevIndex = 6;
					} else if (overlapsBounds((Bounds)stageButtons[3])) {
						prevIndex = 7;
					} else {
						prevIndex = 0;
					}
				}
			} else if (isReady) {
				if (prevIndex == 7) {
					prevIndex = 0;
				} else if (prevIndex > 3) {
					if (prevIndex == 6) {
						loadStage(400);
					} else if (prevIndex == 4) {
						activity.openMenu();
					} else if (prevIndex == 5) {
					}
				} else if (prevIndex >= 1) {
					// start the selected save slot
					selectedStage = prevIndex - 1;

					if (dataFlag[selectedStage]) {
						lastCoin = dataPrevStage[selectedStage];
					} else {
						lastCoin = dataStage[selectedStage];
					}

					if (dataOpened[selectedStage] == 0) {
						dataOpened[selectedStage] = 1;
						dataProgress[selectedStage] = 0;
						dataLevel[selectedStage] = 1;
						dataStage[selectedStage] = 0;
						lastCoin = 0;
						isMenuActive = true;

						saveProgress();
					} else {
						isMenuActive = false;
					}

					isTitleVisible = false;
					initStage();
					loadStage(300);
				}

				prevIndex = 0;
			} else {
				prevIndex = 0;
			}
			break;
		case 300:
			isPressed = false;
			isSwiped = false;
			isHolding = false;
			if (isPaused) {
			}
			count++;
			count3 += getElapsedSeconds();
			if (!isFlashing && !isTutorial) {
				// bounce the background effects off the screen edges
				for (int i = 0; i < 9; i++) {
					effectAngle[i] += getElapsedSeconds();
					final double newX = (effectX[i] + Math.cos(effectTimer[i] * 3.141592653589793 / 180.0) * effectFrame[i]
							* effectAngle[i]);
					final double newY = (effectY[i] + Math.sin(effectTimer[i] * 3.141592653589793 / 180.0) * effectFrame[i]
							* effectAngle[i]);

					if (newY < 0 || newY > 242) {
						effectX[i] += Math.cos(effectTimer[i] * 3.141592653589793 / 180.0)
								* effectFrame[i] * effectAngle[i];
						effectY[i] += Math.sin(effectTimer[i] * 3.141592653589793 / 180.0)
								* effectFrame[i] * effectAngle[i];
						effectAngle[i] = 0;
						effectTimer[i] = (360 - effectTimer[i]) - 10 + nextRandomPositive() % 20;
					}
					if (newX < 0 || newX > 412) {
						effectX[i] += Math.cos(effectTimer[i] * 3.141592653589793 / 180.0)
								* effectFrame[i] * effectAngle[i];
						effectY[i] += Math.sin(effectTimer[i] * 3.141592653589793 / 180.0)
								* effectFrame[i] * effectAngle[i];
						effectAngle[i] = 0;
						effectTimer[i] = (180 - effectTimer[i]) - 10 + nextRandomPositive() % 20;
					}
				}
				menuScreen.update(getElapsedSeconds());
			}
			if (!isBoss) {
				for (int i = 0; i < bulletCount; i++) {
					if (bulletPool.rows > itemY[i] - 250
							|| itemAnims[i].progress > 0) {
						itemAnims[i].add(getElapsedSeconds());
					}
				}
				elapsedFrames.increaseCapped(getElapsedSeconds());
				elapsedFrames.advanceToTarget();

				if (elapsedFrames.current >= layoutY5) {
					guardAnim.add(getElapsedSeconds());
				}
				if (elapsedFrames.current >= layoutY14) {
					isBoss = true;
					gameTimer.reset();

					bulletPool.rows = 160;
					bulletPool.columns = 160 + (screenLimit - 480) / 2;

					if (isEnding || isReleased) {
						updateScroll();
					}
					menuY = 1;

					isMenuActive = false;
					break;
				}
				if (elapsedFrames.current >= layoutY4 && isMenuActive) {
					if (layoutY10 >= 200) {
						if (elapsedFrames.current < layoutY8) {
							bulletPool.columns = 120 + (screenLimit - 480) / 2;
							bulletPool.rows = 240 - 120 + (screenLimit - 480) / 2;
							subStage = getSegmentY(menuY);
							subStage += 10;
						} else if (elapsedFrames.current >= layoutY10) {
							if (elapsedFrames.current == layoutY10) {
								swipeState.setValue(1);
								swipeSpeed = 16;
								isFinished = false;
							}

							bulletPool.columns = 100
									+ (elapsedFrames.current - layoutY10) * 20
									+ (screenLimit - 480) / 2;
							subStage -= swipeSpeed;
							swipeSpeed--;
							if (swipeSpeed == -16) {
								menuY = 2;
								swipeState.reset();
								difficulty = -1;
							}
						} else if (elapsedFrames.current >= layoutY9) {
							bulletPool.columns = (-elapsedFrames.current + layoutY9) * 2 + 240
									+ (screenLimit - 480) / 2;
							if (bulletPool.columns < 100)
								bulletPool.columns = 100;
							menuY = 1;
							bulletPool.rows = bulletPool.columns;

							subStage = getSegmentY(menuY);
						} else {
							bulletPool.columns = 120
									+ (elapsedFrames.current - layoutY8) * 8
									+ (screenLimit - 480) / 2;
							if (bulletPool.columns > 240 + (screenLimit - 480) / 2)
								bulletPool.columns = 240 + (screenLimit - 480) / 2;
							bulletPool.rows = bulletPool.columns;
						}
					}
					if (elapsedFrames.current >= layoutY10 + 40) {
						if (elapsedFrames.current >= layoutY10 + 120) {
							dragState.reset();
							bulletPool.columns = 160 + (screenLimit - 480) / 2;
							if (elapsedFrames.current >= layoutY10 + 130) {
								difficulty = 1;
							}
						} else {
							isSwiped = true;
							difficulty = -1;
							isWalking = true;
							dragState.increaseCapped(getElapsedSeconds());
							dragState.advanceToTarget();
							pressState.reset();

							bulletPool.columns = 160
									+ (layoutY10 + 120 - elapsedFrames.current)
									* 8 + (screenLimit - 480) / 2;
						}
					} else if (elapsedFrames.current >= layoutY8) {
						isSwiped = true;
						difficulty = 1;
						isWalking = true;
						dragState.increaseCapped(getElapsedSeconds());
						dragState.advanceToTarget();
						pressState.reset();
					}
				}
				if (menuY != 0) {
					if (swipeState.progress == 0.0F) {
						subStage = getSegmentY(menuY);
					}
				}
			} else if (isPlayerDead) {
				popupAnim.increaseCapped(getElapsedSeconds());
				if (!popupAnim.isSettled()) {
					if (popupAnim.current == 1) {
						if (isWallHit) {
							SoundManager.getInstance().stopPlayer(2);
						} else if (isEnding) {
							SoundManager.getInstance().stopPlayer(1);
						} else if (gameTimer.isRunning()) {
							SoundManager.getInstance().stopPlayer(0);
						}
					}

					if (popupAnim.current + 1 == LevelTable.getCount()
							&& lastCoin == 19 && !isCommentSeen) {
						isHudVisible = true;
					} else if (popupAnim.current + 1 == LevelTable.getCount()
							&& lastCoin == 29) {
						endingReached = true;
						activity.finishStage();
					} else if (popupAnim.current + 1 == LevelTable.getCount()
							&& lastCoin == 30) {
						endingReached = true;
						activity.finishStage();
					} else if (popupAnim.current + 1 == LevelTable.getCount()
							&& dataFlag[selectedStage] && lastCoin == 13) {
						isBlinking = true;
					}
				}
				popupAnim.advanceToTarget();
				if (popupAnim.progress > LevelTable.getCount()) {
					popupAnim.setValue(LevelTable.getCount());

					if (isResumed) {
						if (hitsRect(menuButton)) {
							comboCount = 1;
						} else if (hitsRect(retryButton)) {
							comboCount = 2;
						} else if (hitsRect(nextButton)) {
							comboCount = 3;
						} else if (isEnding && collidesAny(100, 108, 64, 64)) {
							comboCount = 4;
						} else {
							comboCount = 0;
						}
					} else if (isReady) {
						if (comboCount > 0 && comboCount < 4) {
							isPlayerDead = false;
							popupAnim.reset();
						}
						if (comboCount == 1) {
							loadStage(100);
						} else if (comboCount == 2) {
							isTitleVisible = true;
							initStage();
							loadStage(100);
						} else if (comboCount == 3) {
							lastCoin++;
							if (dataFlag[selectedStage]
									&& (lastCoin % 5 == 4)) {
								lastCoin++;
							}

							isTitleVisible = false;
							initStage();
							loadStage(300);
						} else if (comboCount == 4) {
						}
					} else {
						comboCount = 0;
					}
				}
			} else if (isTutorial) {
				titleAnim.increaseCapped(getElapsedSeconds());

				if (!titleAnim.isSettled()) {
					if (titleAnim.current == 1) {
						menuButton.setX(buttonBaseX + 140);
						retryButton.setX(buttonBaseX + 340);

						if (isWallHit) {
							SoundManager.getInstance().stopPlayer(2);
						} else if (isEnding) {
							SoundManager.getInstance().stopPlayer(1);
						} else if (gameTimer.isRunning()) {
							SoundManager.getInstance().stopPlayer(0);
						}
					}
				}
				if (swipeState.progress > 0.0F) {
					subStage -= swipeSpeed;
					swipeSpeed--;
				} else {
					if (titleAnim.current < 10 && titleAnim.current >= 2
							&& !titleAnim.isSettled()) {
						subStage++;
					}
				}
				titleAnim.advanceToTarget();
				if (exitAfterTutorial) {
					if (isReady) {
						if (titleAnim.current > 70) {
							exitAfterTutorial = false;
							loadStage(100);
						}
					}
					break;
				}
				if (titleAnim.current > 70) {
					if (isResumed) {
						if (hitsRect(menuButton)) {
							comboCount = 1;
						} else if (hitsRect(retryButton)) {
							comboCount = 2;
						} else {
							comboCount = 0;
						}
					} else if (isReady) {
						if (comboCount == 1) {
							loadStage(100);
						} else if (comboCount == 2) {
							isTitleVisible = true;
							initStage();
							loadStage(300);
						}
					} else {
						comboCount = 0;
					}
				}
			} else if (isFlashing) {
				int prevFlash = playerAnim.current;
				playerAnim.add(getElapsedSeconds());
				if (playerAnim.current >= 20 && prevFlash <= 20)
					playerAnim.setValue(20);
				if (playerAnim.progress >= 40.0F) {
					comboCount = 0;
					playerAnim.reset();
					isFlashing = false;
				}
				if (playerAnim.current == 20) {
					if (isResumed) {
						if (hitsRect(menuButton)) {
							comboCount = 1;
						} else if (hitsRect(retryButton)) {
							comboCount = 2;
						} else if (hitsRect(continueButton)) {
							comboCount = 3;
						} else {
							comboCount = 0;
						}
					} else if (isReady) {
						if (comboCount > 0) {
							isPlayerDead = false;
							popupAnim.reset();
						}
						if (comboCount == 1) {
							dataProgress[selectedStage] = coinCount;
							dataLevel[selectedStage] = scoreBonus;
							dataHearts[selectedStage] = heartCount;

							loadStage(100);
						} else if (comboCount == 2) {
							dataProgress[selectedStage] = coinCount;
							dataLevel[selectedStage] = scoreBonus;
							dataHearts[selectedStage] = heartCount;

							isTitleVisible = true;
							initStage();
							loadStage(300);
						} else if (comboCount == 3) {
							playerAnim.setValue(21);

							if (isWallHit) {
								SoundManager.getInstance().setVolume2(1.0F, 2);
								SoundManager.getInstance().startLooped(2);
							} else if (isEnding) {
								SoundManager.getInstance().setVolume2(1.0F, 1);
								SoundManager.getInstance().startLooped(1);
							} else if (gameTimer.isRunning()) {
								SoundManager.getInstance().setVolume2(1.0F, 0);
								SoundManager.getInstance().startLooped(0);
							}
						}
					} else {
						comboCount = 0;
					}
				}
			} else {
				gameTimer.tick(getElapsedSeconds());
				stageTimer.advanceToTarget();
				stageTimer.increaseCapped(getElapsedSeconds());

				for (int i = 0; i < bossStateCount; i++) {
					bossStates[i].add(getElapsedSeconds());
					if (bossStates[i].progress >= bossPhase[i]) {
						final float overflow = bossStates[i].progress
								- bossPhase[i];
						bossStates[i].reset();
						bossStates[i].increaseCapped(overflow);
					}
				}

				for (int i = 0; i < bulletCount; i++) {
					if (bulletPool.rows > itemY[i] - 380
							|| itemAnims[i].progress > 0) {
						itemAnims[i].add(getElapsedSeconds());
					}
				}
				if (guardRetreating) {
					guardAnim.retreat(getElapsedSeconds());
					if (guardAnim.current == -200) {
						guardAnim.reset();
						guardRetreating = false;
					}
				} else {
					guardAnim.add(getElapsedSeconds());
				}

				if (isBonusShown) {
					replayState.slide(getElapsedSeconds());

					if (replayState.current != 40) {
						if (replayState.current == 39) {
							replayState.reset();
							isBonusShown = false;
						}
					}
				}
				if (isBeamActive) {
					if (shotCooldown == -1) {
						dialogState.retreat(10.0F * getElapsedSeconds());
						if (dialogState.current - textY < -60)
							isBeamActive = false;
					} else {
						dialogState.add(10.0F * getElapsedSeconds());
						if (dialogState.current - textY > screen.y + 27)
							isBeamActive = false;
					}
				}

				if (lastCoin == 9) {
					if (stageTimer.getTargetInt() == 280) {
						prepareFrame();
						break;
					}
					if (stageTimer.getTargetInt() == 75) {
						refreshView(spawnTable[stageProgress][0], 7, 0);
						enemies[bulletLimit - 1].pos -= 57;
						enemies[bulletLimit - 1].progress -= 57.0F;
						enemies[bulletLimit - 1].pattern = patternTable[stageProgress][0];
						enemies[bulletLimit - 1].direction = 1;
					}
					if (stageTimer.getTargetInt() == 88) {
						refreshView(spawnTable[stageProgress][1], 7, 0);
						enemies[bulletLimit - 1].pos -= 1;
						enemies[bulletLimit - 1].progress -= 1.0F;
						enemies[bulletLimit - 1].pattern = patternTable[stageProgress][1];
						enemies[bulletLimit - 1].direction = -1;
					}
					if (stageTimer.getTargetInt() == 121) {
						stageTimer.setValue(120);
					}
					if ((int) stageTimer.progress == 120) {
						if (enemies[0].isFinished()
								&& enemies[1].isFinished()) {
							bulletLimit = 0;
							stageTimer.reset();
							stageProgress++;
							if (stageProgress == 4)
								stageTimer.setValue(200);
						}
					}
				} else if (lastCoin == 19) {
					if (stageTimer.getTargetInt() == 50) {
						if (stageProgress < 3) {
							int choice = nextRandomPositive() % 5 + 1;
							for (int j = 0; j < 6; j++) {
								if (j >= choice) {
									addPopup(j * 2 + 1, -60);
								} else {
									addPopup(j * 2, -60);
								}
							}
							if (gameSpriteSheet[32] == null) {
								gameSpriteSheet[32] = new Texture(
										R.drawable._032, 126, 508);
							}
						} else if (stageProgress < 6) {
							backgroundOffset = 0;
							for (int i = 0; i < stageProgress - 2; i++) {
								int choice = nextRandomPositive() % 3;
								for (int j = choice; j < choice + 3; j++) {
									addItem(-1, i * 4 + 15, j);
								}
							}
						} else {
							routeGrid[0][3] = 11;
							routeGrid[1][4] = 11;
							routeGrid[3][3] = 11;
							routeGrid[12][3] = 11;
							routeGrid[11][4] = 11;
							routeGrid[9][3] = 11;

							addSprite(0, 0.0F, 13);

							quietTimer = 260;
							isMuted = true;
							trailAnim.reset();
						}
					}
					if (stageTimer.getTargetInt() == 225 && stageProgress < 6) {
						for (int i = 0; i < cameraX; i++) {
							bossY[i] = -300;
						}
						cameraX = 0;
						stageTimer.reset();
						stageProgress++;
					}
					if (stageTimer.getTargetInt() == 290) {
						prepareFrame();
					}
				} else if (lastCoin == 24) {
					if (dialogAnimsA[0].current != 0) {
						stageTimer.advanceToTarget();
						stageTimer.decreaseCapped(getElapsedSeconds());
						if (dialogAnimsA[0].progress < 0) {
							dialogAnimsB[0].retreat(5.0F * getElapsedSeconds());
							dialogAnimsA[0].add(5.0F * getElapsedSeconds());
						} else if (dialogAnimsA[0].progress > 0) {
							dialogAnimsB[0].add(5.0F * getElapsedSeconds());
							dialogAnimsA[0].retreat(5.0F * getElapsedSeconds());
						}
					}

					if (dialogAnimsA[1].current != 0) {
						if (dialogAnimsA[1].progress < 0) {
							dialogAnimsB[1].retreat(5.0F * getElapsedSeconds());
							dialogAnimsA[1].add(5.0F * getElapsedSeconds());
						} else if (dialogAnimsA[1].progress > 0) {
							dialogAnimsB[1].add(5.0F * getElapsedSeconds());
							dialogAnimsA[1].retreat(5.0F * getElapsedSeconds());
						}
					}

					if (stageProgress == 2) {
						if (stageTimer.getTargetInt() == 20) {
							dialogAnimsA[0].retreat(30.0F);
							stageTimer.increaseCapped(getElapsedSeconds());
						}
					}
					if (stageProgress == 3) {
						if (stageTimer.getTargetInt() == 20) {
							dialogAnimsA[0].setValue(45);
							stageTimer.increaseCapped(getElapsedSeconds());
						}
					}
					if (stageProgress == 8) {
						if (stageTimer.getTargetInt() == 20) {
							dialogAnimsA[0].setValue(-80);
							dialogAnimsA[1].setValue(80);
							stageTimer.increaseCapped(getElapsedSeconds());
						}
					}
					if (stageProgress == 9) {
						if (stageTimer.getTargetInt() == 20) {
							dialogAnimsA[0].setValue(80);
							stageTimer.increaseCapped(getElapsedSeconds());
						}
					}
					if (stageTimer.getTargetInt() == 40) {
						if (hasPendingSpawn)
							hasPendingSpawn = false;
					}

					if (stageTimer.getTargetInt() == 50 && stageProgress != 6) {
						if (stageProgress == 10) {
							if (dialogAnimsD[1].progress == 0) {
								refreshView(2, 1, 0);
								enemies[bulletLimit - 1].pos = 40;
								enemies[bulletLimit - 1].progress = 40.0F;
								enemies[bulletLimit - 1].direction = -1;
							}
							if (dialogAnimsD[0].progress == 0) {
								refreshView(2, 8, 0);
								enemies[bulletLimit - 1].pos = 420;
								enemies[bulletLimit - 1].progress = 420.0F;
							}
						} else if (stageProgress == 5) {
							refreshView(2, 8, 0);
							enemies[bulletLimit - 1].pos = 340;
							enemies[bulletLimit - 1].progress = 340.0F;
						} else if (stageProgress == 4) {
							coinTaken[backgroundOffset] = true;
							coinAnims[backgroundOffset].setValue(360);
							coinX[backgroundOffset] = dialogAnimsB[0].current + 170;
							coinY[backgroundOffset] = 20;
							coinTimer[backgroundOffset] = 20;
							backgroundOffset++;
						} else {
							smokeAnims[smokeCount].setValue(dialogAnimsC[0].current + 60);
							smokeType[smokeCount] = dialogAnimsB[0].current + 146;
							smokeActive[smokeCount] = false;
							smokeCount++;
						}
						if (stageProgress >= 7 && stageProgress < 10) {
							smokeAnims[smokeCount].setValue(10);
							smokeType[smokeCount] = dialogAnimsB[1].current + 146;
							smokeActive[smokeCount] = true;
							smokeCount++;
						}
					}
					if (stageTimer.getTargetInt() == 56) {
						if (stageProgress == 8 || stageProgress == 9) {
							if (doorIndex == 0) {
								stageTimer.setValue(45);
								doorIndex++;
							} else {
								doorIndex = 0;
							}
						}
						if (stageProgress < 5) {
							if (stageProgress == 4 && stageProgress * 2 > doorIndex) {
								stageTimer.setValue(42);
								doorIndex++;
							} else if (nextRandomPositive() % 3 == 1 && stageProgress > doorIndex) {
								stageTimer.setValue(45);
								doorIndex++;
							} else {
								doorIndex = 0;
							}
						}
					}
					if (stageTimer.progress > 60 && stageProgress == 6) {
						dialogAnimsC[0].add(2.0F * getElapsedSeconds());
						dialogAnimsC[1].add(2.0F * getElapsedSeconds());
					}
					if (stageTimer.progress > 100 && stageProgress != 5 && stageProgress != 10) {
						stageTimer.retreat(100.0F);
						stageProgress++;
					}

					boolean swipeFlag = true;
					for (int j = 0; j < powerCount; j++) {
						if (walkers[j].isRunning())
							swipeFlag = false;
					}

					boolean pressFlag = true;
					for (int j = 0; j < bulletLimit; j++) {
						if (enemies[j].isActive())
							pressFlag = false;
					}

					if (stageTimer.progress > 100 && (stageProgress == 5 || stageProgress == 10)) {
						if (pressFlag && swipeFlag) {
							stageTimer.reset();
							powerCount = 0;
							bulletLimit = 0;
						}
					}

					if (dialogAnimsD[0].progress > 0) {
						dialogAnimsD[0].add(getElapsedSeconds());
						dialogAnimsB[0].add(6.0F * getElapsedSeconds());
					}
					if (dialogAnimsD[1].progress > 0) {
						dialogAnimsD[1].add(getElapsedSeconds());
						dialogAnimsB[1].add(6.0F * getElapsedSeconds());
					}

					if (dialogAnimsD[0].current > 50 && dialogAnimsD[1].current > 50) {
						prepareFrame();
					}
				} else if (lastCoin == 29 && stageTimer.current == 900) {
					prepareFrame();
				}

				for (int i = 0; i < doorCount; i++) {
					rippleFrame[i]++;
					if (rippleFrame[i] < 30) {
						if (rippleActive[i]) {
							rippleX[i] -= 5;
							rippleTimer[i] -= 5;
						} else {
							rippleX[i] += 5;
							rippleTimer[i] += 5;
						}
					}
					if (rippleFrame[i] > rippleActive2[i]) {
						if (rippleActive[i]) {
							rippleTimer[i] -= 10;
						} else {
							rippleTimer[i] += 10;
						}
					}
					if (rippleFrame[i] > rippleActive2[i] + 35) {
						if (rippleActive[i]) {
							rippleX[i] += 5;
						} else {
							rippleX[i] -= 5;
						}

						if (rippleFrame[i] == rippleActive2[i] + 65) {
							for (int j = i; j < doorCount; j++) {
								rippleFrame[j] = rippleFrame[j + 1];
								rippleActive2[j] = rippleActive2[j + 1];
								rippleActive[j] = rippleActive[j + 1];
								rippleX[j] = rippleX[j + 1];
								rippleY[j] = rippleY[j + 1];
								rippleTimer[j] = rippleTimer[j + 1];
							}
							doorCount--;
							i--;
						}
					}
				}

				if (!isEnding) {
					if (gameTimer.isExpired()) {
						updateCountdown();
					}
				}

				if (isWallHit) {
					bossAnim.add(getElapsedSeconds());

					if (bossAnim.current >= 320) {
						float volume = (400.0F - bossAnim.progress) / 80.0F;
						if (volume < 0)
							volume = 0;
						SoundManager.getInstance().setVolume2(volume, 2);
					}
					if (bossAnim.current == 400) {
						isWallHit = false;
						bossAnim.reset();
						SoundManager.getInstance().stopPlayer(2);
						SoundManager.getInstance().startLooped(0);
					}
				}
				if (isBossActive) {
					endState.increaseCapped(getElapsedSeconds());
					if (!endState.isSettled()) {
						endState.advanceToTarget();
						if (endState.current == 1) {
							playSound(3);
						}
						if (endState.current >= 100) {
							endState.reset();
							isBossActive = false;
						}
					}
				}

				if (!isReleased) {
					// advance the per-column markers once the column is cleared
					for (int i = 0; i < width; i++) {
						if (tileFrame[i] > 0) {
							tileFrame[i]++;
							if (tileFrame[i] == 7) {
								tileFrame[i] = 0;
							}
						}
						if (tileX[i] != routeGrid[i].length) {
							if (tileFrame[i] == 0) {
								boolean flag = true;
								for (int j = 0; j < 8; j++) {
									if (routeGrid[i][j] > 0
											|| routeLength[i][j] > 0) {
										flag = false;
									}
								}

								if (flag) {
									tileX[i]++;
									tileFrame[i] = 1;
								}
							}
						}
						if (tileDelay[i] > 0) {
							tileDelay[i]++;
							if (tileDelay[i] == 7) {
								tileDelay[i] = 0;
							}
						}
						if (tileType[i] != -2) {
							if (tileDelay[i] == 0) {
								if (tileType[i] == -1) {
									tileType[i] -= 1;
									tileDelay[i] = 1;
								} else {
									if (routeGrid[i][tileType[i]] <= 0
											&& routeLength[i][tileType[i]] == 0) {
										tileType[i] -= 1;
										tileDelay[i] = 1;
									}
								}
							}
						}
					}
				}

				for (int i = 0; i < bulletLimit; i++) {
					if (enemies[i].alive) {
						enemies[i].applyVelocity(getElapsedSeconds());
						if (clearOnEnemyDefeat && enemies[0].isFinished()) {
							prepareFrame();
						}
					}
				}

				for (int i = 0; i < powerCount; i++) {
					if (walkers[i].alive) {
						walkers[i].tickFrames(getElapsedSeconds());
					}
				}

				for (int i = 0; i < selectedIndex; i++) {
					powerType[i]++;
					if (powerType[i] == stageHeights[powerX[i]]) {
						for (int j = i; j < selectedIndex; j++) {
							powerX[j] = powerX[j + 1];
							powerType[j] = powerType[j + 1];
							powerY[j] = powerY[j + 1];
							powerTimer[j] = powerTimer[j + 1];
							powerValue[j] = powerValue[j + 1];
						}
						selectedIndex--;
						i--;
						if (isEnding) {
							if (enemies[0].isFinished() && (lastCoin == 4 || lastCoin == 14 || lastCoin == 34)) {
								prepareFrame();
							}
						}
					}
				}

				updateEnemies();

				for (int i = 0; i < backgroundOffset; i++) {
					if (coinTaken[i]) {
						coinAnims[i].retreat(4.0F * getElapsedSeconds());
						if (isEnding) {
							coinAnims[i].retreat(getElapsedSeconds());
						}
						if (coinAnims[i].current - textY < -64)
							coinTaken[i] = false;
					}
				}

				for (int i = 0; i < enemyLimit; i++) {
					if (enemyType[i] == 1) {
						enemyAnims[i].add(getElapsedSeconds());
						if (enemyAnims[i].current > enemyScore[i] * 2 / enemyDamage[i]) {
							enemyAnims[i].current -= enemyScore[i] * 2 / enemyDamage[i];
							enemyAnims[i].progress -= (float) (enemyScore[i] * 2 / enemyDamage[i]);
						}
						enemyFrame[i] = enemyAnims[i].current * enemyDamage[i] / 2;
						if (enemyFrame[i] > enemyScore[i] / 2) {
							enemyFrame[i] = enemyScore[i] - enemyAnims[i].current * enemyDamage[i] / 2;
						}
					} else if (enemyType[i] == 2) {
						if (standingPlatform == i + 1 && swipeState.progress == 0.0F && !isFinished) {
							enemyAnims[i].add(enemyDamage[i] * getElapsedSeconds());
						} else {
							if (enemyAnims[i].current != 0) {
								if (enemyAnims[i].current > 0 && enemyDamage[i] > 0) {
									enemyAnims[i].retreat(2.0F * getElapsedSeconds());
								} else if (enemyAnims[i].current < 0 && enemyDamage[i] < 0) {
									enemyAnims[i].add(2.0F * getElapsedSeconds());
								}
							}
						}

						if (enemyDamage[i] > 0) {
							if (enemyAnims[i].current > enemyScore[i]) {
								enemyAnims[i].current = enemyScore[i];
							}
						} else {
							if (enemyAnims[i].current < enemyScore[i]) {
								enemyAnims[i].current = enemyScore[i];
							}
						}
						enemyFrame[i] = -enemyAnims[i].current;
					} else if (enemyType[i] == 3) {
						if (standingPlatform == i + 1 && swipeState.progress == 0.0F && !isFinished) {
							enemyDamage[i] = 1;
						}
						enemyAnims[i].add(enemyDamage[i] * getElapsedSeconds());

						if (enemyAnims[i].current > 0) {
							enemyFrame[i] = (int) (enemyAnims[i].progress * 10.0F);
						}
					} else if (enemySpeed[i] == 3) {
						// follows the platform before it
						enemyFrame[i] = enemyFrame[i-1];
						enemyY[i] = enemyBase[i-1] - enemyFrame[i-1];
					} else if (enemyType[i] == 4) {
						if (standingPlatform == i + 1 && swipeState.progress == 0.0F && !isFinished) {
							enemyAnims[i].add(enemyDamage[i] * getElapsedSeconds());
						}
						if (enemyDamage[i] > 0) {
							if (enemyAnims[i].current > enemyScore[i]) {
								enemyAnims[i].setValue(enemyScore[i]);
							}
						} else {
							if (enemyAnims[i].current < enemyScore[i]) {
								enemyAnims[i].setValue(enemyScore[i]);
							}
						}
						enemyFrame[i] = -enemyAnims[i].current;
					}
				}

				for (int i = 0; i < switchCount; i++) {
					switches[i].update();
					if (!switches[i].isOn) {
						if (switches[i].targetA > 0) {
							groundEnabled[switches[i].targetA - 1] = false;
						}
						if (switches[i].targetB > 0) {
							groundEnabled[switches[i].targetB - 1] = true;
						}
					} else {
						if (switches[i].targetA > 0) {
							groundEnabled[switches[i].targetA - 1] = true;
						}
						if (switches[i].targetB > 0) {
							groundEnabled[switches[i].targetB - 1] = false;
						}
					}
				}

				for (int i = 0; i < pillarCount; i++) {
					if (pillarState[i] == 0) {
						pillarTime[i] += getElapsedSeconds();
						if (pillarFrame[i] + 1 <= pillarTime[i]) {
							pillarFrame[i]++;
							int phase = pillarFrame[i] % 100;
							if (phase > 50) {
								phase = 100 - phase;
							}
							if (phase > 40) {
								pillarY[i] = (50 - phase) * (50 - phase) / 2;
							} else {
								pillarY[i] = ((50 - phase) * 25 - 150) / 2;
							}
						}
					}
				}

				for (int i = 0; i < smokeCount; i++) {
					if (smokeActive[i]) {
						smokeAnims[i].add(6.0F * getElapsedSeconds());
					} else {
						smokeAnims[i].retreat(6.0F * getElapsedSeconds());
					}
					if (smokeAnims[i].progress < -100.0F || smokeAnims[i].progress > 500.0F) {
						for (int j = i; j < smokeCount; j++) {
							smokeAnims[j].copyFrom(smokeAnims[j + 1]);
							smokeType[j] = smokeType[j + 1];
							smokeActive[j] = smokeActive[j + 1];
						}
						smokeCount--;
					}
				}

				for (int i = 0; i < cameraX; i++) {
					bossAnims[i].add(getElapsedSeconds());
					if (bossAnims[i].current < 0) {
						bossY[i] = (int) ((bossAnims[i].progress + 30.0F + 25.0F) * 2.0F) - 250;
						if (bossY[i] > -200) {
							bossY[i] = -200;
						}
					} else {
						int phase = bossAnims[i].current % 120;
						if (phase < 10) {
							bossY[i] = (phase - 10) * 20;
						} else if (phase < 50) {
							bossY[i] = 0;
						} else if (isEnding) {
							bossY[i] = -(phase - 50) * 5;
						} else if (phase < 90) {
							bossY[i] = -(phase - 50) * 5;
						} else {
							bossY[i] = -200;
						}
					}
				}

				prevRows = bulletPool.rows;
				lastSubStage = subStage;
				olderScore = lastScore;
				lastScore = score;
				olderProgress = lastProgress;
				lastProgress = dataProgress[selectedStage];

				for (int i = 0; i < bulletLimit; i++) {
					if (isBeamActive && collides("beam", 0, "enemy", i)) {
						playSound(4);
						damageEnemy(i, 1);
						isBeamActive = false;
						i--;
					}
				}
				if (!isInvincible && !isWallHit) {
					for (int i = 0; i < menuScreen.count; i++) {
						for (int j = 0; j < 6; j++) {
							if (collides("usagi", j, "kazaguruma", i)) {
								playSound(2);
								hitPlayer();
								break;
							}
						}
					}
				}

				// jump physics
				if (swipeState.progress > 0.0F) {
					jumpTime += getElapsedSeconds();
					swipeState.increaseCapped(getElapsedSeconds());
					if (!swipeState.isSettled()) {
						swipeState.advanceToTarget();
						subStage -= swipeSpeed;
						if (isFloating) {
							swipeSpeed--;
						} else {
							swipeSpeed -= 2;
						}
						if (swipeSpeed < -20) {
							swipeSpeed++;
						}
						if (swipeSpeed < -30) {
							swipeSpeed = -30;
						}
						if (isFloating) {
							if (isResumed && hitsRect(jumpButton)) {
								swipeSpeed += 5;
								if (swipeSpeed > 6) {
									swipeSpeed = 6;
								}
								if (subStage + scrollOffset - swipeSpeed < 50) {
									swipeSpeed = 0;
								}
							}
						} else if (swipeState.current < 10 && swipeSpeed < 12 && isResumed && hitsRect(jumpButton)) {
							swipeSpeed += 2;
						}
					}
				}

				for (int i = 0; i < powerCount; i++) {
					walkers[i].move(getElapsedSeconds());
				}
				for (int i = 0; i < powerCount; i++) {
					if (walkers[i].isRunning()) {
						walkers[i].update(getElapsedSeconds());
						if (walkers[i].fall.progress > 0.0F) {
							if (walkers[i].y >= 250) {
								if (walkers[i].y - walkers[i].fall.current - 3 < 250) {
									int left = walkers[i].x - 15;
									int right = walkers[i].x + 15;
									for (int j = 0; j < groundCount; j++) {
										if (right >= groundX[j] && left <= groundX[j] + groundWidth[j]) {
											walkers[i].fall.reset();
											walkers[i].y = 250;
											walkers[i].groundType = 0;
											walkers[i].groundIndex = j + 1;
											break;
										}
									}
								}
							} else {
								if (!isReleased) {
									int x = walkers[i].x;
									for (int j = 0; j < enemyLimit; j++) {
										if (x > enemyX[j] && x < enemyX[j] + enemyWidth[j] && walkers[i].y >= 250 - enemyBase[j] + enemyFrame[j]
												&& (walkers[i].y - walkers[i].fall.current + 1 <= 250 - enemyBase[j] + enemyFrame[j]
												|| x - 15 > enemyX[j] || x + 15 < enemyX[j] + enemyWidth[j])) {
											boolean land = false;
											if (!enemySolid[j]) {
												land = true;
											} else if (walkers[i].y - walkers[i].fall.current < 250 - enemyBase[j] + enemyFrame[j]) {
												land = true;
											}
											if (land) {
												walkers[i].fall.reset();
												walkers[i].y = enemyBase[j];
												walkers[i].groundIndex = j + 1;
												walkers[i].groundType = 1;
											}
											break;
										}
									}
								}
								if (walkers[i].fall.progress != 0.0F) {
									int column = walkers[i].x / 38;
									int row = (250 - walkers[i].y) / 38;
									if (isTileAt(column, row, "block")) {
										walkers[i].fall.reset();
										walkers[i].groundIndex = row + 1;
										walkers[i].groundType = 2;
									}
								}
							}
						} else if (walkers[i].direction != 0) {
							// start falling once the ground under the walker is gone
							if (walkers[i].groundType == 0) {
								walkers[i].groundIndex = 0;
								for (int j = 0; j < groundCount; j++) {
									if (walkers[i].x >= groundX[j] && walkers[i].x <= groundX[j] + groundWidth[j]) {
										walkers[i].groundIndex = j + 1;
									}
								}
								if (walkers[i].groundIndex == 0) {
									walkers[i].fall.setValue(1);
								}
							} else if (walkers[i].groundType == 1) {
								int x = walkers[i].x;
								int j = walkers[i].groundIndex - 1;
								if (x > enemyX[j]) {
									if (x >= enemyWidth[j] + enemyX[j]) {
										walkers[i].fall.setValue(1);
									}
								} else {
									walkers[i].fall.setValue(1);
								}
							} else if (walkers[i].groundType == 2 && !isTileAt(walkers[i].x / 38, (250 - walkers[i].y) / 38 - 1, "block")) {
								walkers[i].fall.setValue(1);
							}
						}
						if (walkers[i].fall.progress <= 0.0F) {
							landWalker(i);
						}
						walkerHitsWall(i);
						walkerHitsEnemy(i);
						walkerHitsItem(i);
						if (walkers[i].x + 15 >= 0 && walkers[i].y - 30 <= 480) {
							if (walkerHitsPlayer(i)) {
							}
						} else {
							walkers[i].remove();
						}
					}
				}

				for (int i = 0; i < fallerCount; i++) {
					if (fallerFall[i].current > 0) {
						fallerFall[i].increaseCapped(getElapsedSeconds());
						if (!fallerFall[i].isSettled()) {
							fallerFall[i].advanceToTarget();
							fallerY[i].add((float) fallerFall[i].current);
						}
					} else if (fallerFall[i].current < 0) {
						fallerFall[i].retreat(getElapsedSeconds());
					}
				}
				for (int i = 0; i < fallerCount; i++) {
					fallerTimer[i].add(getElapsedSeconds());
					if (fallerTimer[i].current <= 0) {
						if (fallerLife[i] <= 1 && fallerTimer[i].current % 2 == 0) {
							fallerY[i].retreat(getElapsedSeconds());
						}
					} else {
						if (fallerDir[i] == 1) {
							fallerX[i].add(2.0F * getElapsedSeconds());
						} else if (fallerDir[i] == -1) {
							fallerX[i].retreat(2.0F * getElapsedSeconds());
						}
						if (fallerFall[i].current > 0) {
							if (fallerY[i].current < 250) {
								for (int j = 0; j < enemyLimit; j++) {
									int x = fallerX[i].current;
									if (x > enemyX[j] && x < enemyX[j] + enemyWidth[j] && fallerY[i].current >= 250 - enemyBase[j]
											&& fallerY[i].current < 250 - enemyBase[j] + enemyY[j]) {
										if (fallerY[i].current - fallerFall[i].current + 1 > 250 - enemyBase[j] && x - 15 <= enemyX[j]) {
											x += 15;
											if (x >= enemyX[j] + enemyWidth[j]) {
												continue;
											}
										}
										fallerFall[i].reset();
										fallerY[i].setValue(enemyBase[j]);
										fallerGroundIndex[i] = j + 1;
										fallerGround[i] = 1;
										break;
									}
								}
								if (fallerFall[i].current != 0) {
									int column = fallerX[i].current / 38;
									int row = (250 - fallerY[i].current) / 38;
									if (isTileAt(column, row, "block")) {
										fallerFall[i].reset();
										fallerGroundIndex[i] = row + 1;
										fallerGround[i] = 2;
									}
								}
							} else if (fallerY[i].current - fallerFall[i].current + 1 < 250) {
								for (int j = 0; j < groundCount; j++) {
									int left = fallerX[i].current - 17;
									if (fallerX[i].current + 17 >= groundX[j] && left <= groundX[j] + groundWidth[j]) {
										fallerFall[i].reset();
										fallerY[i].setValue(250);
										fallerGround[i] = 0;
										fallerGroundIndex[i] = j + 1;
										break;
									}
								}
							}
						} else if (fallerDir[i] != 0) {
							if (fallerGround[i] == 0) {
								fallerGroundIndex[i] = 0;
								for (int j = 0; j < groundCount; j++) {
									if (fallerX[i].current >= groundX[j] && fallerX[i].current <= groundX[j] + groundWidth[j]) {
										fallerGroundIndex[i] = j + 1;
									}
								}
								if (fallerGroundIndex[i] == 0) {
									fallerFall[i].setValue(1);
								}
							} else if (fallerGround[i] == 1) {
								int x = fallerX[i].current;
								int j = fallerGroundIndex[i] - 1;
								if (x > enemyX[j]) {
									if (x >= enemyWidth[j] + enemyX[j]) {
										fallerFall[i].setValue(1);
									}
								} else {
									fallerFall[i].setValue(1);
								}
							} else if (fallerGround[i] == 2 && !isTileAt(fallerX[i].current / 38, (250 - fallerY[i].current) / 38 - 1, "block")) {
								fallerFall[i].setValue(1);
							}
						}
						if (fallerFall[i].current <= 0) {
							landFaller(i);
						}
						fallerHitsWall(i);
						fallerHitsPlayer(i);
						if (fallerX[i].current + 15 < 0 || fallerY[i].current - 30 > 480) {
							for (int j = i; j < fallerCount; j++) {
								fallerDir[j] = fallerDir[j + 1];
								fallerX[j].copyFrom(fallerX[j + 1]);
								fallerGroundIndex[j] = fallerGroundIndex[j + 1];
								fallerGround[j] = fallerGround[j + 1];
								fallerY[j].copyFrom(fallerY[j + 1]);
								fallerFall[j].copyFrom(fallerFall[j + 1]);
								fallerLife[j] = fallerLife[j + 1];
								fallerTimer[j].copyFrom(fallerTimer[j + 1]);
							}
							fallerCount--;
							i--;
						}
					}
				}

				if (isPausedFlag) {
					if (!overlapsBounds(leftButton) && !overlapsBounds(rightButton) && !overlapsBounds(jumpButton)) {
						onEmptyTouch();
					}
					if (overlapsBounds(jumpButton) && swipeState.progress == 0.0F) {
						swipeState.setValue(1);
						jumpTime = 1.0F;
						if (isFloating) {
							swipeSpeed = 6;
						} else {
							swipeSpeed = 17;
							playSound(0);
						}
						isFinished = false;
						standingPlatform = 0;
					} else if (isTouchingSwitch()) {
						for (int i = 0; i < switchCount; i++) {
							if (isSwitchTouched(i)) {
								if (switches[i].isOn) {
									switches[i].isOn = false;
									if (switches[i].targetA > 0) {
										groundEnabled[switches[i].targetA - 1] = false;
									}
									if (switches[i].targetB > 0) {
										groundEnabled[switches[i].targetB - 1] = true;
									}
								} else {
									switches[i].isOn = true;
									if (switches[i].targetA > 0) {
										groundEnabled[switches[i].targetA - 1] = true;
									}
									if (switches[i].targetB > 0) {
										groundEnabled[switches[i].targetB - 1] = false;
									}
								}
							}
						}
					} else if (overlapsBounds(pauseButton)) {
						isFlashing = true;
						playerAnim.reset();
						if (isWallHit) {
							SoundManager.getInstance().pausePlayer(2);
						} else if (isEnding) {
							SoundManager.getInstance().pausePlayer(1);
						} else {
							SoundManager.getInstance().pausePlayer(0);
						}
					} else if (overlapsBounds(shotButton) && canShoot) {
						isBeamActive = true;
						shotCooldown = difficulty;
						dialogState.setValue(bulletPool.rows + 10);
						beamY = subStage - 50 - 5;
						canShoot = false;
					}
				}

				if (isAutoWalk) {
					isWalking = true;
					dragState.increaseCapped(getElapsedSeconds());
					if (!dragState.isSettled()) {
						dragState.advanceToTarget();
						if (walkSpeed < 16) {
							walkSpeed++;
						}
						bulletPool.rows += walkSpeed / 2;
					}
					isSwiped = true;
					difficulty = 1;
					isWalking = true;
					pressState.reset();
				}
				if (isResumed) {
					if (hitsRect(jumpButton)) {
						isHolding = true;
					}
					if (isPaused) {
					}
					if (!isAutoWalk) {
						if (hitsRect(rightButton) && !isAutoWalk) {
							isSwiped = true;
							difficulty = 1;
							isWalking = true;
							dragState.increaseCapped(getElapsedSeconds());
							if (!dragState.isSettled()) {
								if (walkSpeed < 16) {
									walkSpeed++;
								}
								dragState.advanceToTarget();
								bulletPool.rows += walkSpeed / 2;
							}
							pressState.reset();
						} else if (hitsRect(leftButton) && !isAutoWalk) {
							isPressed = true;
							difficulty = -1;
							isWalking = true;
							dragState.increaseCapped(getElapsedSeconds());
							if (!dragState.isSettled()) {
								if (walkSpeed < 16) {
									walkSpeed++;
								}
								dragState.advanceToTarget();
								bulletPool.rows -= walkSpeed / 2;
							}
							pressState.reset();
						} else {
							walkSpeed = 2;
							isWalking = false;
							dragState.reset();
							pressState.increaseCapped(getElapsedSeconds());
							pressState.advanceToTarget();
						}
					}
				} else if (!isAutoWalk) {
					walkSpeed = 2;
					isWalking = false;
					dragState.reset();
					pressState.increaseCapped(getElapsedSeconds());
					pressState.advanceToTarget();
				}

				if (swipeState.current > 0) {
					if (swipeSpeed < 0) {
						checkFloorLanding();
						checkPlatformLanding();
						checkBlockLanding();
						checkSwitchLanding();
						checkWalkerLanding();
						for (int i = 0; i < groundCount; i++) {
							int left = bulletPool.rows - 14;
							if (bulletPool.rows + 14 > groundX[i] && left < groundX[i] + groundWidth[i] && groundEnabled[i]) {
								int groundY = getSegmentY(i + 1);
								if (subStage >= groundY) {
									if (lastSubStage <= groundY + 10) {
										swipeState.reset();
										subStage = getSegmentY(i + 1);
										menuY = i + 1;
										break;
									}
								}
							}
						}
					} else if (checkCeilingHit()) {
						playSound(1);
					}
				}

				// keep the player inside the scrolling view
				int minRows = (4500 - gameTimer.getTime()) * scrollSpeedX - (screenLimit - 480) / 2;
				int visibleWidth = screenLimit;
				if (minRows > width * 38 - screenLimit) {
					minRows = width * 38 - screenLimit;
				}
				if (bulletPool.rows - 14 < minRows) {
					bulletPool.rows = minRows + 14;
				} else if (bulletPool.rows + 14 > visibleWidth + minRows && scrollSpeedX > 0) {
					if (bulletPool.rows + 280 >= width * 38) {
					}
					bulletPool.rows = minRows + visibleWidth - 14;
				} else if (bulletPool.rows > width * 38) {
					bulletPool.rows = width * 38;
				}
				checkWalls();
				checkPlatformEdges();
				checkBlockEdges();
				checkSwitchEdges();
				int ceiling = (4500 - gameTimer.getTime()) * scrollSpeedY;
				if (subStage - 50 > 320 - ceiling) {
					swipeState.reset();
					updateCountdown();
					break;
				}
				if (isInvincible) {
					invincibleAnim.add(getElapsedSeconds());
					if (invincibleAnim.current >= 80) {
						isInvincible = false;
					}
				}
				checkEnemyContact();
				checkItemContact();
				if (lastCoin == 24) {
					if (rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 38, dialogAnimsC[0].current + 45, dialogAnimsB[0].current + 41, 150, 160)) {
						playSound(2);
						hitPlayer();
					} else if (rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 38, dialogAnimsC[1].current + 47, dialogAnimsB[1].current + 41, 160, 160)) {
						playSound(2);
						hitPlayer();
					}
					for (int i = 0; i < powerCount; i++) {
						if (walkers[i].isRunning()) {
							if (rectsOverlap(walkers[i].x - 15, walkers[i].y - 30, 30, 30, dialogAnimsC[0].current + 45, dialogAnimsB[0].current + 41, 150, 160)) {
								if (stageProgress == 5) {
									stageTimer.reset();
									stageProgress++;
									powerX[selectedIndex] = 3;
									powerY[selectedIndex] = walkerStartX[0];
									powerTimer[selectedIndex] = walkerStartY[0];
									powerType[selectedIndex] = 0;
									selectedIndex++;
									walkers[i].remove();
									hasPendingSpawn = true;
								} else {
									powerX[selectedIndex] = 3;
									powerY[selectedIndex] = walkers[i].x;
									powerTimer[selectedIndex] = walkers[i].y;
									powerType[selectedIndex] = 0;
									selectedIndex++;
									walkers[i].remove();
									dialogAnimsD[0].setValue(1);
								}
							} else if (rectsOverlap(walkers[i].x - 15, walkers[i].y - 30, 30, 30, dialogAnimsC[1].current + 47, dialogAnimsB[1].current + 41, 160, 160)) {
								powerX[selectedIndex] = 3;
								powerY[selectedIndex] = walkers[i].x;
								powerTimer[selectedIndex] = walkers[i].y;
								powerType[selectedIndex] = 0;
								selectedIndex++;
								walkers[i].remove();
								dialogAnimsD[1].setValue(1);
							}
						}
					}
				}
				checkWalkerContact();
				checkTrapContact();
				if (!isInvincible && !isWallHit) {
					for (int i = 0; i < pillarCount; i++) {
						if (!isInvincible && rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 38, pillarColumn[i] * 38 + 3, pillarY[i], 32, 52)) {
							hitPlayer();
							playSound(2);
						}
					}
					for (int i = 0; i < smokeCount; i++) {
						if (!isInvincible && rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 38, smokeAnims[i].current + 4, smokeType[i], 50, 28)) {
							hitPlayer();
							playSound(2);
						}
					}
					for (int i = 0; i < doorCount; i++) {
						if (rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 38, rippleTimer[i], rippleY[i], 54, 17)) {
							hitPlayer();
							playSound(2);
						}
					}
				}
				if (isMuted) {
					trailAnim.add(getElapsedSeconds());
					int lift = trailAnim.current / 2 % 180;
					if (lift > 90) {
						lift = 180 - lift;
					}
					if (isEnding) {
						lift = (stageTimer.current - 80) * 2;
						if (stageTimer.current >= 190) {
							lift = 172 - (stageTimer.current - 190) * 6;
						} else if (lift > 172) {
							lift = 172;
						}
					}
					for (int i = 0; i < barrierCount; i++) {
						barrierY[i] = quietTimer - lift;
					}
				}
				if (!isInvincible && isBoss && !isWallHit) {
					for (int i = 0; i < barrierCount; i++) {
						if (rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 38, barrierX[i], barrierY[i] + 3, barrierWidth[i], 52)) {
							playSound(2);
							hitPlayer();
						}
					}
				}
				if (!isInvincible && !isWallHit) {
					for (int i = 0; i < cameraX; i++) {
						if (rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 40, bossX[i] + 9, bossY[i], 57, 250)) {
							playSound(2);
							hitPlayer();
						}
					}
				}
				if (!isInvincible && checkTileHit(-10, -1, "all", 7, 7, 2, 0) && !isWallHit) {
					playSound(2);
					hitPlayer();
				}
				if (!isInvincible && !isWallHit) {
					for (int i = 0; i < bossStateCount; i++) {
						int left = bossStateX[i] - 25;
						int top = 250 - bossStateY[i] - 143;
						if (bossStates[i].progress >= phaseStart[0][i] && bossStates[i].progress < phaseEnd[0][i]
								&& rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 40, left + 33 - 2, top + 33, 36, 144)) {
							playSound(2);
							hitPlayer();
						} else if (bossStates[i].progress >= phaseStart[1][i] && bossStates[i].progress < phaseEnd[1][i]
								&& rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 40, left + 72 - 2, top + 6, 36, 144)) {
							playSound(2);
							hitPlayer();
						} else if (bossStates[i].progress >= phaseStart[2][i] && bossStates[i].progress < phaseEnd[2][i]
								&& rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 40, left + 111 - 2, top + 30, 36, 144)) {
							playSound(2);
							hitPlayer();
						} else if (bossStates[i].progress >= phaseStart[3][i] && bossStates[i].progress < phaseEnd[3][i]
								&& rectsOverlap(bulletPool.rows - 14, subStage - 38, 28, 40, left + 150 - 2, top + 69, 29, 120)) {
							playSound(2);
							hitPlayer();
						}
					}
				}
				int playerColumn = (bulletPool.rows + 14) / 38;
				for (int i = 0; i < backgroundOffset; i++) {
					if (!coinTaken[i] && coinTimer[i] == playerColumn) {
						coinTaken[i] = true;
						coinAnims[i].setValue(coinY[i] * 38);
					}
				}
				updateScroll();
				if (scrollSpeedY > 0) {
					scrollOffset = (4500 - gameTimer.getTime()) * scrollSpeedY;
				} else if (subStage < 110) {
					scrollOffset = -subStage + 110;
					if (scrollOffset > scrollLimit * 38 && !isReleased) {
						scrollOffset = scrollLimit * 38;
					}
				} else {
					scrollOffset = 0;
				}
				// only the columns around the player are checked for coins
				int columnEnd = width;
				if (isReleased) {
					columnEnd = routeLength.length;
				}
				int columnStart = (bulletPool.rows - 20) / 38 - 1;
				if (columnStart < 0) {
					columnStart = 0;
				}
				int lastColumn = (bulletPool.rows + 20) / 38 + 1;
				if (lastColumn <= columnEnd) {
					columnEnd = lastColumn;
				}
				if (isReleased) {
					columnStart = 0;
					columnEnd = routeLength.length;
				}
				for (int i = columnStart; i < columnEnd; i++) {
					for (int j = 0; j < routeLength[i].length; j++) {
						if (routeLength[i][j] > 0 && collides("usagi", i, "coin", j)) {
							collectCoin(i, j);
						}
					}
				}
				if (scrollSpeedX > 0) {
					int scrollLeft = (4500 - gameTimer.getTime()) * scrollSpeedX - (screenLimit - 480) / 2;
					int clampedLeft = scrollLeft > width * 38 - 480 ? width * 38 - 480 : scrollLeft;
					if (bulletPool.rows - 14 < clampedLeft) {
						updateCountdown();
						break;
					}
				}
				if (bulletPool.rows + 14 > goalX - 10 && bulletPool.rows - 14 < goalX + 10 && subStage - 50 < goalY + 10 && subStage > goalY - 10) {
					prepareFrame();
				}
				finishFrame();
			}
			break;
		case 400:
			if (isReady) {
				loadStage(100);
			}
			break;
		case 500:
			loadStage(100);
			break;
		default:
			break;
		}
		isPausedFlag = false;
		isReady = false;
	}

}
