package com.normefen.shadowlove;

import javax.microedition.khronos.opengles.GL10;

public class GameScene extends GameRenderer {
	public MainActivity activity;
	private static final int STATE_TITLE = 50;
	private static final int STATE_PLAY = 300;
	private static final int STATE_RESULT = 100;
	private static final int STATE_ENDING = 400;
	private static final int STATE_INIT = 0;
	private static final int STATE_GAME_OVER = 10;
	public boolean paused2 = false;
	public boolean finished = false;
	long elapsed = 0;

	@Override
	protected void drawFrame(GL10 gl) {
		glContext = gl;

		gl.glClearColor(1f, 1f, 1f, 1f); 
		gl. glClear(GL10 .GL_COLOR_BUFFER_BIT );
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		setAlpha(255);
		setBlendMode(0);
		setClearColor(25, 255, 255);

		switch (lastIndex) {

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
				eventTimer = 0;
				drawSpriteSized(backgroundSprite, 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
				setBlendMode(-1);

				float slideText = 0;

				if (touchY > 100) {
					touchY = 100;
				}

				if (menuIndex > 40) {
					slideText = (menuIndex - 40) * 5;
				}

				int slideScene = menuIndex / 4 - 4;
				float slideA = 0;

				if (touchY < 20) {
					slideA = (touchY - 20) * 2;
				}

				float yA = 0;
				if (touchY >= 20) {
					yA = 0;
				} else if (touchY >= 18) {
					yA = 2 - (touchY - 18);
				} else if (touchY >= 17) {
					yA = 5 - (touchY - 17) * 3;
				} else if (touchY >= 16) {
					yA = 10 - (touchY - 16) * 5;
				} else if (touchY >= 15) {
					yA = 18 - (touchY - 15) * 8;
				} else {
					yA = 18 + (15 - touchY) * 10;
				}
				yA -= 40;

				int pA = 0;

				if (touchY > 24) {
					pA = 2;
				} else if (touchY > 21) {
					pA = 1;
				}

				blitSpriteScaled(introSprites[pA], -5 + slideA, 115 + yA, 125);

				float yB = 0;
				if (touchY >= 34) {
					yB = 0;
				} else if (touchY >= 33) {
					yB = 3;
				} else if (touchY >= 32) {
					yB = 8;
				} else if (touchY >= 31) {
					yB = 16;
				} else {
					yB = 16 + (31 - touchY) * 10;
				}

				yB -= 40;

				if (touchY >= 45) {
					pA = 4;
				} else if (touchY >= 39) {
					pA = 3;
				} else if (touchY >= 37) {
					pA = 2;
				} else if (touchY >= 34) {
					pA = 1;
				} else {
					pA = 0;
				}

				blitSpriteScaled(walkSprites[pA], 120, 140 + yB, 125);

				float yC = 0;
				if (touchY >= 57) {
					yC = 0;
				} else if (touchY >= 56) {
					yC = 1;
				} else if (touchY >= 55) {
					yC = 2;
				} else if (touchY >= 54) {
					yC = 5;
				} else if (touchY >= 53) {
					yC = 9;
				} else if (touchY >= 52) {
					yC = 15;
				} else {
					yC = 15 + (52 - touchY) * 8;
				}

				yC -= 40;

				if (touchY >= 63) {
					pA = 4;
				} else if (touchY >= 60) {
					pA = 3;
				} else if (touchY >= 58) {
					pA = 2;
				} else if (touchY >= 55) {
					pA = 1;
				} else {
					pA = 0;
				}

				setFlip(1);
				blitSpriteScaled(jumpSprites[pA], 200, 130 + yC, 125);
				setFlip(0);

				float slideD = 0;

				if (touchY > 74) {
				} else {
					slideD = (74 - touchY) * 4;
				}

				if (touchY >= 82) {
					pA = 6;
				} else if (touchY >= 79) {
					pA = 5;
				} else if (touchY >= 76) {
					pA = 4;
				} else if (touchY >= 73) {
					pA = 3;
				} else if (touchY >= 69) {
					pA = 2;
				} else if (touchY >= 66) {
					pA = 1;
				} else {
					pA = 0;
				}

				blitSpriteScaled(attackSprites[pA], 340 + slideD, 105 + yC, 125);

				setBlendMode(0);

			}

			break;

		case STATE_ENDING:
			drawSpriteSized(backgroundSprite, 0, -topOffset, getScreenWidth(), getScreenHeight());
			setBlendMode(-1);
			drawSpriteScaled(endSprites[0], 10, 10, 100);
			drawSpriteScaled(endSprites[1], 10, 266, 100);

			break;

		case STATE_RESULT:

			setBlendMode(0);
			setFlip(1);
			drawSpriteSized(backgroundSprite, 0, -topOffset, ScreenSize.width, ScreenSize.height);
			setFlip(0);

			setBlendMode(-1);
			drawSpriteScaled(deathSprites[16], 0, 64, 50);
			setBlendMode(1);
			drawSpriteScaled(deathSprites[4], 0, 64, 50);

			setBlendMode(-1);
			setAlpha(192);
			drawSprite(deathSprites[0], centerOffset, 5 - topOffset / 2);

			if (prevStage == 4) {
				setBlendMode(GL10.GL_ONE);
			} else {
				setBlendMode(-1);
			}

			drawSpriteScaled(deathSprites[7], stageButtons[0].x, stageButtons[0].y+5, 50);

			if (prevStage == 6) {
				setBlendMode(GL10.GL_ONE);
			} else {
				setBlendMode(-1);
			}
			drawSpriteScaled(deathSprites[9], stageButtons[2].x, stageButtons[2].y, 50);

			if (prevStage == 7) {
				setBlendMode(GL10.GL_ONE);
			} else {
				setBlendMode(-1);
			}		
			drawSpriteScaled(deathSprites[10], stageButtons[3].x, stageButtons[3].y, 50);
			if (isShaking == true) {			
				drawSpriteScaled(deathSprites[11], stageButtons[3].x, stageButtons[3].y, 50);
			}

			setBlendMode(-1);
			setAlpha(255);
			drawSpriteScaled(deathSprites[2], -30, 244, 150);

			for (int i = 0; i < 3; i++) {

				if (prevStage == i + 1) {
					setBlendMode(GL10.GL_ONE);
				} else {
					setBlendMode(-1);
				}

				drawSpriteClipped(deathSprites[6], buttonArray[i].x-4, buttonArray[i].y-6, 214, 64, 0, 0,
						428, 128);

				if (stageKeiken[i] == 0) {
					drawSpriteClipped(deathSprites[3], buttonArray[i].x + 9,
							buttonArray[i].y + 14, 256, 32, 0, 32, 256, 32);
				} else {

					if (isDarkStageOpen[i] == true) {
						drawSpriteClipped(deathSprites[14], buttonArray[i].x + 9,
								buttonArray[i].y + 14 + 2, 96, 32, 0, 0, 96, 32);

						// Two-digit counter: tens digit, separator, ones digit
						drawSpriteClipped(deathSprites[5], buttonArray[i].x + 9 + 80,
								buttonArray[i].y + 14,
								25,
								25,
								(((darkClearCount[i] / 5) + 1) % 5) * 25,
								((((darkClearCount[i] / 5) + 1) / 5)) * 26, 25,
								26);
						drawSpriteClipped(deathSprites[1], buttonArray[i].x + 9 + 80 + 25,
								buttonArray[i].y + 14, 16, 32, 96, 32, 16, 32);
						drawSpriteClipped(deathSprites[5], buttonArray[i].x + 9 + 80 + 25 + 16,
								buttonArray[i].y + 14, 
										25,
										25,
										((((darkClearCount[i] % 5) + 1) % 5)) * 25,
										((((darkClearCount[i] % 5) + 1) / 5)) * 26, 25, 26);

						drawSpriteClipped(deathSprites[6], buttonArray[i].x + 9 + 150,
								buttonArray[i].y + 14 - 20,
								42, 64, 428, 0,84,
								128);
					} else {
						drawSpriteClipped(deathSprites[1], buttonArray[i].x + 9,
								buttonArray[i].y + 14 + 2, 96, 32, 0, 32, 96, 32);

						drawSpriteClipped(deathSprites[5], buttonArray[i].x + 9 + 80,
								buttonArray[i].y + 14, 
										25,
										25,
										(((stageClearCount[i] / 5) + 1) % 5) * 25,
										((((stageClearCount[i] / 5) + 1) / 5)) * 26, 25,
										26);
						drawSpriteClipped(deathSprites[1], buttonArray[i].x + 9 + 80 + 25,
								buttonArray[i].y + 14, 16, 32, 96, 32, 16,
								32);
						drawSpriteClipped(deathSprites[5], buttonArray[i].x + 9 + 80 + 25 + 16,
								buttonArray[i].y + 14, 
										25,
										25,
										((((stageClearCount[i] % 5) + 1) % 5)) * 25,
										((((stageClearCount[i] % 5) + 1) / 5)) * 26, 25,
										26);
						
						drawSpriteClipped(deathSprites[6], buttonArray[i].x + 9 + 150,
								buttonArray[i].y + 14 - 20,
								42, 64, 428, 0,84,
								128);
					}

				}

			}

			break;

		case STATE_PLAY:
		{
			if (isDarkStageOpen[selectedStage] == true) {
				setDirection(-1);
			}
			setClearColor(0, 0, 0);

			fillRectBlended(0, 320 - getScreenHeight(), getScreenWidth(),
					getScreenHeight());

			int alphaIn = 0;
			if (isTitleVisible == true) {

				if (titleAnim.value > 40) {
					alphaIn = 50;
				} else {
					alphaIn = (255 - (titleAnim.value * (255 - 50) / 40));
				}
			} else if (isFlashing == true) {
				if (cloudAnim.value > 20) {
					alphaIn = 255 - ((40 - cloudAnim.value) * (200 - 45) / 20);
				} else {
					alphaIn = 255 - ((cloudAnim.value) * (200 - 45) / 20);
				}
			} else {
				if (FrameCounter.value < hudMargin) {
					alphaIn = 0;
				} else if (FrameCounter.value < layoutY1) {
					alphaIn = 255 * (FrameCounter.value - hudMargin)
							/ (layoutY1 - hudMargin);
				} else {
					alphaIn = 255;
				}
			}

			setAlpha(alphaIn);
			drawBackground();
			setAlpha(255);

			int ax = (int) touchX;
			setBlendMode(-1);

			int txtOffY = 0;

			if (FrameCounter.value < layoutY13 + 30) {
				txtOffY = FrameCounter.value;
				txtOffY = -txtOffY + layoutY13 + 30;
				txtOffY *= 5;
			}

			if (lastCoin == 9) {
				int xs = 8 - textY;

				if (pauseState.value < 254) {
					if (pauseState.value >= 230) {
						drawSpriteScaled(tinySprites[(pauseState.value - 230) / 3 + 4],
								xs + 30, 10, 200);
					} else if (pauseState.value < 110 && pauseState.value >= 100) {
						drawSpriteScaled(tinySprites[12], xs + 30,
								10, 200);
					} else if (FrameCounter.value > ((layoutY14 - 50) + 21)) {

						drawSpriteScaled(tinySprites[4], xs + 30,
								10, 200);

					} else if (FrameCounter.value > (layoutY14 - 50)) {
						int d = ((FrameCounter.value - (layoutY14 - 50))) / 3;
						d = 11 - d;
						drawSpriteScaled(tinySprites[d],
								xs + 30, 10, 200);
					}
				}

				if (pauseState.value >= 230) {

					int pnc = 230 - pauseState.value;

					drawSpriteScaled(tinySprites[34],
							pnc * 5 - 30 + xs, pnc * 2 - 55,
							100);

					setFlip(1);
					drawSpriteScaled(tinySprites[34],
							254 - pnc * 5 + xs, pnc * 2 - 53,
							100);
					setFlip(0);

				} else if (FrameCounter.value > ((layoutY14 - 50) + 21)) {

					drawSpriteScaled(tinySprites[34], xs - 30, -55,
							100);

					setFlip(1);
					drawSpriteScaled(tinySprites[34], 254 + xs, -53,
							100);
					setFlip(0);
				} else if (FrameCounter.value > 0) {
					int pnc = FrameCounter.value - ((layoutY14 - 50) + 21);
					drawSpriteScaled(tinySprites[34],
							pnc * 5 - 30 + xs, pnc * 2 - 55,
							100);

					setFlip(1);
					drawSpriteScaled(tinySprites[34],
							254 - pnc * 5 + xs, pnc * 2 - 53,
							100);
					setFlip(0);
				}

				int nnnn = 0;

				if (pauseState.value > 230) {
					nnnn = 6 * (pauseState.value - 230);
				} else if (FrameCounter.value < ((layoutY14 - 50) + 21)) {
					
						nnnn = 6 * ((layoutY14 - 50 + 21) - FrameCounter.value);
					
				}

				int dp = 0;

				if (pauseState.value > (10) && pauseState.value < 61) {
					dp = (((pauseState.value - 10) / 3)) % 4;

					if (dp == 3) {
						dp = 2;
					}
				} else if (pauseState.value >= 100) {
					dp = 0;
				} else if (pauseState.value >= 61) {
					dp = 3;
				}

				if (pauseState.value >= 61 && pauseState.value <= 100) {
					int w2 = (((pauseState.value - 61)+40)*5);

					if (pauseState.value >= (90)) {
						w2 = (((90 - pauseState.value)+50)*5);
					}

					if (w2 > 250) {
						w2 = 250;
					}

					drawSpriteScaled(tinySprites[3],
							dp * 2 + 112 + 124 - w2*62/100 + xs, 142 + nnnn,
							w2);
				} else {
					drawSpriteScaled(tinySprites[dp],
							dp * 2 + 112 + xs, 142 + nnnn, 200);
				}

			} else if (lastCoin == 19) {
				int jm = (ax / 3) % 50;

				if (jm > 25) {
					jm = 50 - jm;
				}

				jm -= 12;

				int xs = 8 - textY;

				setFlip(0);

				if (FrameCounter.value > (layoutY14 - 45)) {
					int posX = 0;

					if (isBoss == false) {
						posX = ((FrameCounter.value - (layoutY14 - 45)) / 4) - 6;

						if (posX > 0) {
							posX = 0;
						}
					}

					if (pauseState.value > 250) {
						posX = -(pauseState.value - 250) / 3;
					} else if (pauseState.value > 90) {
						posX = 2 - (pauseState.value - 90) / 3;

						if (posX < 0) {
							posX = 0;
						}
					} else if (pauseState.value > 30) {
						posX = (pauseState.value - 30) / 3 + 1;
						if (posX > 3) {
							posX = 3;
						}
					}

					
					if (posX > -7) {
						drawSpriteScaled(tinySprites[16 - posX],
								xs + 292, 70,
								150);

						setFlip(1);
						drawSpriteScaled(tinySprites[(16 - posX)],
								xs - 5, 70,
								150);
						
					}

					if (posX > 0) {
						posX = 0;
					}

					if (posX >= -5) {
						int nx = 23 - posX;
						setFlip(0);
						drawSpriteScaled(tinySprites[nx], xs + 164 , 6, 100);

						setFlip(1);
						drawSpriteScaled(tinySprites[nx], xs + 164 + 28 , 6, 100);
					}

					setFlip(0);

				} 

				setFlip(0);
			}

			for (int i = 0; i < bulletCount; i++) {

				if (itemX[i] == 0) {
					drawSpriteClipped(gameSpriteSheet[2], itemY[i]
							- textY,txtOffY + 250
							- gameSpriteSheet[2].height / 2 - 5,
							gameSpriteSheet[2].width, (gameSpriteSheet[2].height + 25) / 2, 0, 0, gameSpriteSheet[2].width,
							 (gameSpriteSheet[2].height + 25) / 2);
				} else if (itemX[i] == 1) {
					
					setAlpha(128);
					drawSpriteScaled(titleTextSprites[0], itemY[i] - textY
							+ 22, 170, 130);
					
					setAlpha(255);
					
				} else if (itemX[i] == 6) {

					int s = (itemAnims[i].value - 20);

					if (s > 0) {
						setFlip(1);
						int wa = (int) (s - 12) * 13;

						if (wa > 0) {
							if (wa > 480) {
								wa = 480;
							}

							drawSpriteRotated(enemySprites[0] ,
									itemY[i] + 180 - textY,
									270, wa,
									enemySprites[0].height, 90, 50, -2 * Math.PI / 10);
						}

						int kt = 4;

						for (int j = 0; j < kt; j++) {

							int o = (int) (370 - j * 165 / 2);

							int wa2 = (int) (s * 8);

							if (wa2 > o) {
								wa2 = o;
							}

							drawSpriteRotated(enemySprites[0],
									itemY[i] + 13 + j * 165/4  - textY,
									270, wa2, enemySprites[0].height, 70, 30,
									-2 * Math.PI / 4);

						}

						setFlip(0);

					}
					
				} else if (itemX[i] == 7) {

					int s = (itemAnims[i].value - 20);

					if (s > 0) {
						int wa = (int) (s - 12) * 13;

						if (wa > 0) {
							if (wa > 480) {
								wa = 480;
							}

							drawSpriteRotated(enemySprites[0] ,
									itemY[i] + 18 - textY,
									270, -wa, enemySprites[0].height, 90, 50, -2 * Math.PI / 10);
						}

						setFlip(1);
						int kt = 4;
						for (int j = 0; j < kt; j++) {

							int o = (int) (370 - j * 165 / 2);

							int wa2 = (int) (s * 8);

							if (wa2 > o) {
								wa2 = o;
							}
							drawSpriteRotated(enemySprites[0],
									itemY[i] + 180 - j * 165/4  - textY,
									270, wa2, enemySprites[0].height, 70, 30,
									-2 * Math.PI / 4);
						}

					}
				} else if (itemX[i] == 9) {

					int ds = 0;
					if (itemAnims[i].value > 60) {
						ds = (8*(itemAnims[i].value-60)/24);
						
						if (ds > 4) {
							ds = 4;
						}
					}
					
					int ds2 = 0;
					if (itemAnims[i].value > 75) {
						ds2 = (8*(itemAnims[i].value-75)/24);
						
						if (ds2 > 4) {
							ds2 = 4;
						}
					}

					int y = (60 - itemAnims[i].value) * 5;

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
						drawSpriteClipped(labelSprites[ds], itemY[i] + 45 - 26 - textY, y + 140, 30, ydf, 1, 1, 30,
								ydf);
						setFlip(0);
						drawSpriteClipped(labelSprites[ds], itemY[i] + 45 - textY, y + 140, 30, ydf, 1, 1, 30, ydf);

						for (int j = 0; j < 3; j++) {

							if (itemAnims[i].value > j * 15 + 80) {

								int x2 = j * 15 + 80 - itemAnims[i].value;

								if (x2 < -15) {
									x2 = -15;
								}

								setFlip(1);
								drawSpriteClipped(gameSpriteSheet[38],
										itemY[i] + 45 - 26 - textY,
										x2 + 140 - j * 15,
										30, 40, 1, 1, 30, 40);
								setFlip(0);
								drawSpriteClipped(gameSpriteSheet[38],
										itemY[i] + 45 - textY,
										x2 + 140 - j * 15,
										30, 40, 1, 1, 30, 40);

							}
						}
					}

					int y2 = (75 - itemAnims[i].value) * 5;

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
						drawSpriteClipped(labelSprites[ds2], itemY[i] + 45 - 26 - textY - 21, y2 + 180, 30, ydf, 1, 1, 30,
								ydf);
						setFlip(0);
						drawSpriteClipped(labelSprites[ds2], itemY[i] + 45 - textY + 21, y2 + 180, 30, ydf, 1, 1, 30, ydf);

						for (int j = 0; j < 2; j++) {

							if (itemAnims[i].value > j * 15 + 95) {

								int x2 = j * 15 + 95 - itemAnims[i].value;

								if (x2 < -15) {
									x2 = -15;
								}

								setFlip(1);
								drawSpriteClipped(gameSpriteSheet[38],
										itemY[i] + 45 - 26 - textY - 21,
										x2 + 180 - j * 15,
										30, 40, 1, 1, 30, 40);
								setFlip(0);
								drawSpriteClipped(gameSpriteSheet[38],
										itemY[i] + 45 - textY + 21,
										x2 + 180 - j * 15,
										30, 40, 1, 1, 30, 40);

							}
						}
					}
					
				} else if (itemX[i] == 10) {

					int ds = (itemAnims[i].value/3) - 10;

					if (ds > 4) {
						ds = 4;
					} else if (ds < 0) {
						ds = 0;
					}
					
					int ds2 = (itemAnims[i].value/3) - 15 ;

					int y = (30 - itemAnims[i].value) * 5;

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
						drawSpriteClipped(labelSprites[ds], itemY[i] + 45 - 26 - textY, y + 220, 30, ydf, 1, 1, 30,
								ydf);
						setFlip(0);
						drawSpriteClipped(labelSprites[ds], itemY[i] + 45 - textY, y + 220, 30, ydf, 1, 1, 30, ydf);

						for (int j = 0; j < 5; j++) {

							if (itemAnims[i].value > j * 15 + 30) {

								int x2 = j * 15 + 30 - itemAnims[i].value;

								if (x2 < -15) {
									x2 = -15;
								}

								setFlip(1);
								drawSpriteClipped(gameSpriteSheet[38],
										itemY[i] + 45 - 26 - textY,
										x2 + 220 - j * 15,
										30, 40, 1, 1, 30, 40);
								setFlip(0);
								drawSpriteClipped(gameSpriteSheet[38],
										itemY[i] + 45 - textY,
										x2 + 220 - j * 15,
										30, 40, 1, 1, 30, 40);

							}
						}
					}
					
				} else if (itemX[i] == 12) {
					setFlip(1);
					drawSpriteClipped(gameSpriteSheet[2], itemY[i]
							- textY,txtOffY + 250
							- gameSpriteSheet[2].height / 2 - 5,
							gameSpriteSheet[2].width, (gameSpriteSheet[2].height + 25) / 2, 0, 0, gameSpriteSheet[2].width,
							 (gameSpriteSheet[2].height + 25) / 2);
				} else if (itemX[i] == 13) {
					drawSpriteClipped(gameSpriteSheet[2], itemY[i]
							- textY, 250
							- ((gameSpriteSheet[2].height + 20)) /3
							+ txtOffY ,
							gameSpriteSheet[2].width* 2/3, ((gameSpriteSheet[2].height + 40)) / 3, 0, 0, gameSpriteSheet[2].width,
							 (gameSpriteSheet[2].height + 40) / 2);
				} else if (itemX[i] == 15) {

					drawSpriteScaled(titleTextSprites[0], itemY[i] - textY
							+ 22, 110, 130);
					setFlip(2);
					drawSpriteScaled(gameSpriteSheet[33], itemY[i] - textY
							+ 3 + 38 + 5 - 2, 56, 60);
						setFlip(0);
					
				} else if (itemX[i] == 16) {

					setAlpha(200);
					drawSpriteScaled(titleTextSprites[0], itemY[i] - textY
							+ 22 - 4, 110, 130);
					setAlpha(255);
					
				} else if (itemX[i] == 17) {
					int pe[] = { 0, 0 };

					if (itemAnims[i].value < (100 / 2)) {
						pe[0] = ((100/2) * 3);
						pe[1] = (((100) - itemAnims[i].value) * 3);
					} else if (itemAnims[i].value < (100)) {
						pe[0] = (int)
								(((100) - itemAnims[i].smoothValue) * 3);
						pe[1] = pe[0];
					}

					int bx = itemY[i];
					int by = 250 + 10 - pe[1];

					drawSpriteClipped(gameSpriteSheet[56], bx
							- textY, pe[0] + 0, (gameSpriteSheet[56].width - 2)/2,
							(gameSpriteSheet[56].height / 2 - pe[0] - 1),1,1,gameSpriteSheet[56].width - 2,
							(gameSpriteSheet[56].height / 2 - pe[0] - 1)*2);
					int bl = by;

					if (bl > 0) {
						if (bl > gameSpriteSheet[51].height) {
							bl = gameSpriteSheet[51].height;
						}
						drawSpriteClipped(gameSpriteSheet[51], bx
								- textY, pe[1] + 0, gameSpriteSheet[51].width - 2, bl - 1,1,1,
								gameSpriteSheet[51].width - 2, bl-1);
					}

				} else if (itemX[i] == 18) {

					int pe[] = { 0, 0 };

					if (itemAnims[i].value < (80 / 2)) {
						pe[0] = ((80/2) * 2);
						pe[1] = (((80) - itemAnims[i].value) * 2);
					} else if (itemAnims[i].value < (80)) {
						pe[0] = (int)
								(((80) - itemAnims[i].value) * 2);
						pe[1] = pe[0];
					}

					int bx = itemY[i];

					drawSpriteClipped(gameSpriteSheet[56], bx
							- textY, pe[0] + 130, gameSpriteSheet[56].width/4,
							(gameSpriteSheet[56].height - pe[0]*4) / 4, 0,1,gameSpriteSheet[56].width, gameSpriteSheet[56].height - pe[0]*4);

					blitSprite(gameSpriteSheet[51], bx
							- textY, pe[1] + 130);
				} else if (itemX[i] == 19 || itemX[i] == 20) {

					int pe[] = {0,0,0};

					if (itemAnims[i].value < (60)) {
						pe[0] = (int)(((60) - itemAnims[i].smoothValue) * 2);
					}
					
					if (itemAnims[i].value < (90)) {
						pe[1] = (int)(((90) - itemAnims[i].smoothValue) * 2);
						
						if (itemAnims[i].value < (70)) {
							pe[2] = (int)(((80) - itemAnims[i].smoothValue) * 2);
						} else {
							pe[2] = 90 - itemAnims[i].value;
						}
					}
					
					if (itemX[i] == 20) {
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

					if (itemX[i] != 19) {							
						int bw = effectSprites[by].height - pe[0] * 2 - 2;

						if (bw > 0) {
							drawSpriteClipped(effectSprites[by], itemY[i] - textY,
									pe[0] + 122,
									(effectSprites[by].width - 2)/2,
									bw / 2, 1, 1, effectSprites[by].width - 2, bw);
						}

						bw = effectSprites[0].height - py - 2;

						if (bw > 0) {
							if (156-pe[1] > 0) {
								drawSpriteClipped(effectSprites[0], itemY[i] - textY
										+ 6 + 53, pe[1] + 94, (effectSprites[0].width - 2)/2,
										(bw) / 2, 1, 1, effectSprites[0].width - 2, effectSprites[0].height - py - 2);
							}
						}

						bw = effectSprites[by2].height + pe[0] - pe[2] - 2;

						if (bw > 0) {
							if (pe[2] - 175 < 0) {
								if ((pe[2] - 175 + bw/2) > 10) {
									bw = (185 - pe[2]) * 2;
								}
								drawSpriteClipped(effectSprites[by2], itemY[i] - textY -
										41, pe[2] + 75, (effectSprites[by2].width - 2)/2,
										bw / 2, 1, 1, effectSprites[by2].width - 2,bw);
							}
						}

					}

				} else if (itemX[i] == 21 || itemX[i] == 22) {

					int py = 0;

					if (itemAnims[i].value < (100 / 2)) {
						py = (100 / 2) - itemAnims[i].value;
					}

					if (itemX[i] == 22) {
						setFlip(1);
					}

					drawSprite(gameSpriteSheet[40], itemY[i]
							- textY, py + 130);
				} else if (itemX[i] == 24) {

					drawSprite(gameSpriteSheet[47], itemY[i]
							- textY, 130);

				}
				
				setFlip(0);

			}
			
			setClearColor(255, 255, 255);
			
			setAlpha(alphaIn/2);
			
			setBlendMode(0);
			drawBackground();
			
			for (int i = 0; i < effectCount; i++) {
				setBlendMode(0);					
				setClearColor(0, 0, 0);
				fillRectBlended(effects[i].x - textY - 2, -topOffset, 4, (effects[i].y + topOffset));
				setClearColor(0, 255, 0);
				setBlendMode(1);
			}
			
			setClearColor(255, 255, 255);
			
			setAlpha(255);
			
			if (lastCoin == 24 && (isSoundOn == false || (pauseState.value / 2) % 2 == 0)) {
				setBlendMode(-1);
				
				int pw = ax / 3;
				int pwc = pw % 20;
				
				if (pwc >= 10) {
					pwc = 14 - pwc;
				}
				
				if (FrameCounter.value > (layoutY14 - 45)) {

					int venty = (layoutY14 - FrameCounter.value)*5;

					int sd = 0;
					if (pauseState.value > (30 - 2) && pauseState.value < (40)) {
						sd = ((pauseState.value - (30 - 2))/3);
					} else if (pauseState.value >= 40 && pauseState.value < (70)) {
						sd = 4;
					} else if (pauseState.value >= 70 && pauseState.value < (82)) {
						sd = 4 - ((pauseState.value - 70) / 3);
					}

					if (chainCount == 6) {
						sd = 0;
					} 

					drawSpriteScaled(tinySprites[(33 - (sd))],
							dialogAnimsA[0].value - textY, venty + dialogAnimsB[0].value, 200);

					setFlip(1);

					drawSpriteScaled(tinySprites[(33 - (sd))],
							dialogAnimsA[1].value - textY, venty + dialogAnimsB[1].value, 200);
					setFlip(0);					
				}
			}

			setBlendMode(-1);

			for (int i = 0; i < menuScreen.count; i++) {

				if (menuScreen.getDirection(i) < 0) {
					setFlip(1);

					if (menuScreen.getSize(i) > 100) {
						drawSpriteScaledRotated(gameSprite, menuScreen.getX(i) - textY,
								menuScreen.getY(i), menuScreen.getSize(i) * 32 / 100,
								menuScreen.getSize(i) * 32 / 100, menuScreen.getSize(i) / 2,
								-menuScreen.getAngle(i) * Math.PI / 128);
					} else {
						drawSpriteScaledRotated(titleSprite, menuScreen.getX(i) - textY,
								menuScreen.getY(i), menuScreen.getSize(i) * 32 / 100,
								menuScreen.getSize(i) * 32 / 100, menuScreen.getSize(i),
								-menuScreen.getAngle(i) * Math.PI / 128);
					}
				} else {

					if (menuScreen.getSize(i) > 100) {
						drawSpriteScaledRotated(gameSprite, menuScreen.getX(i) - textY,
								menuScreen.getY(i), menuScreen.getSize(i) * 32 / 100,
								menuScreen.getSize(i) * 32 / 100, menuScreen.getSize(i) / 2,
								menuScreen.getAngle(i) * Math.PI / 128);
					} else {
						drawSpriteScaledRotated(titleSprite, menuScreen.getX(i) - textY,
								menuScreen.getY(i), menuScreen.getSize(i) * 32 / 100,
								menuScreen.getSize(i) * 32 / 100, menuScreen.getSize(i),
								menuScreen.getAngle(i) * Math.PI / 128);
					}

				}
				
				setFlip(0);

			}

			for (int i = 0; i < rippleCount; i++) {

				if (rippleForward[i] == true) {
					drawSpriteScaled(tinySprites[35],rippleX[i] - 4, rippleY[i] -
							7, 75);
					drawSpriteScaled(tinySprites[36],rippleTimer[i] - 4, rippleY[i] -
							7, 75);
				} else {
					setFlip(1);
					drawSpriteScaled(tinySprites[35],rippleX[i] - 4 - 96 - 32, rippleY[i] -
							7, 75);
					drawSpriteScaled(tinySprites[36],rippleTimer[i] - 4 - 32, rippleY[i] -
							7, 75);
					setFlip(0);

				}

			}
		
			setBlendMode(0);

			// First visible grid column
			int ccl = textY / 38;
			ccl = ccl - 1;

			if (isReleased == true) {
				ccl = textTimer / 38;

				ccl = ccl - 2;
			}

			if (ccl < 0) {
				ccl = 0;
			}

			{
				setBlendMode(-1);
				if (FrameCounter.value >= layoutX2 || isReleased == true) {
					int po = (layoutX2 + 30 - FrameCounter.value) * 10;

					if (po < 0) {
						po = 0;
					} else if (isReleased == true) {
						po = 0;
					}

					for (int i = ccl; i <= ((ScreenSize.width + 44) / 38) + ccl + 2
							&& i < routeGrid.length; i++) {

						int yd = po;

						if (tileType[i] != -2) {
							yd *= -1;
						}

						if (isReleased == true) {
							yd = 0;
						}

						for (int j = 0; j < routeGrid[0].length; j++) {

							int j2 = j;
							int i2 = i;

							if (isReleased == true) {
							} else {
								j2 = i;
								i2 = j;
							}

							if (routeGrid[i][j] == 14) {

								int ee = 10;

								drawSpriteScaled(bubbleSprites[0] , j2 * 38 - textY, 250
										- (i2 + 1 + 1) * 38 + textTimer - yd,
										100);
								drawSpriteScaled(bubbleSprites[2] , j2
										* 38 - textY + ee, 250 - (i2 + 1 + 1) *
										38 + textTimer + ee - yd, 100);

							} else if (routeGrid[i][j] == 15) {

							} else if (routeGrid[i][j] == 16) {

								int ee = 10;

								drawSpriteScaled(bubbleSprites[0] , j2 * 38 - textY, 250
										- (i2 + 1 + 1) * 38 + textTimer - yd,
										100);

								fillRectBlended(j2 * 38 - textY
										+ ee, 250 - (i2 + 1 + 1) * 38 + textTimer
										- yd + ee, 60, 60);

							} else if (routeGrid[i][j] == 17) {

								int ee = 7;

								drawSpriteScaled(bubbleSprites[0] , j2 * 38 - textY, 250
										- (i2 + 1 + 1) * 38 + textTimer - yd,
										100);
								
								drawSpriteSized(bubbleSprites[1] , 
										j2	* 38 - textY + ee, 250 - (i2 + 1 + 1) *
										38 + textTimer + ee - yd, 60,60);

							} else if (routeGrid[i][j] >= 1 &&
									routeGrid[i][j] != 13) {

								blitSprite(bubbleSprites[0], j2 * 38 - textY, 250
										- (i2 + 1) * 38 + textTimer - yd);

								if (routeGrid[i][j] == 1) {

									blitSprite(bubbleSprites[2] , j2
											* 38 - textY + 5, 250 - (i2 + 1) *
											38 + textTimer + 4 + 1 - yd);

								} else if (routeGrid[i][j] == 2) {
									blitSprite(menuSprites[1],
											j2 * 38 - textY - 13, 250 - (i2 + 1) * 38
													+ textTimer - 2 - yd);

									setBlendMode(GL10.GL_ONE);
									setSpriteColor(255, 10, 10);
									blitSprite(menuSprites[1],
											j2 * 38 - textY - 13, 250 - (i2 + 1) * 38
													+ textTimer - 2 - yd);
									setSpriteColor(255, 255, 255);
									setBlendMode(-1);

									drawSpriteRegion(gameSpriteSheet[15],
											j2 * 38 - textY + 1, 250 - (i2 + 1) * 38
													+ textTimer - 2 - yd, 14, 0, 35, 36);

								} else if (routeGrid[i][j] == 3) {
									setBlendMode(GL10.GL_ONE);
									setSpriteColor(255, 240, 118);

									drawSpriteSized(stageSprites[2], j2 * 38 - textY,
											250 - (i2 + 1) * 38 + textTimer - 1 - yd,
											38, 38);
									setBlendMode(-1);
									setSpriteColor(255, 255, 255);
									drawSpriteSized(stageSprites[1], j2 * 38 - textY,
											250 - (i2 + 1) * 38 + textTimer - 1 - yd,
											38, 38);
								} else if (routeGrid[i][j] == 4) {

									blitSprite(iconSprites[0] , j2 * 38 -
											textY + 4, 250 - (i2 + 1) * 38 +
											textTimer + 6 - yd);

								} else if (routeGrid[i][j] == 5) {

									setBlendMode(GL10.GL_ONE);
									setSpriteColor(255, 240, 118);
									drawSpriteSized(keySprites[2], j2 * 38 - textY,
											250 - (i2 + 1) * 38 + textTimer - yd,
											38, 38);
									
									setBlendMode(-1);
									setSpriteColor(255, 255, 255);
									drawSpriteSized(keySprites[1], j2 * 38 - textY,
											250 - (i2 + 1) * 38 + textTimer - yd,
											38, 38);
								} else if (routeGrid[i][j] == 9) {
									fillRectBlended(j2 * 38 - textY + 1,
											250 - (i2 + 1) * 38 + textTimer + 1 - yd,
											38 - 2, 38 - 2);
								} else if (routeGrid[i][j] == 10) {
									drawSpriteSized(bubbleSprites[1] ,
											j2 * 38 - textY + 4, 250 - (i2
													+ 1) * 38 + textTimer + 4 -
													yd, 30, 30);
								} else if (routeGrid[i][j] == 11) {

									blitSprite(bubbleSprites[3], j2 * 38 -
											textY + 1, 250 - (i2 + 1) * 38 +
											textTimer + 1 - yd);	
								} else if (routeGrid[i][j] == 19) {

								} else if (routeGrid[i][j] == 20) {
									fillRectBlended(j2 * 38 - textY,
											250 - (i2 + 1) * 38 + textTimer - yd, 38,
											38);
								}

							} else if (routeGrid[i][j] == -1) {

								drawSpriteSized(gameSpriteSheet[0] , j2 * 38 -
										textY + 6, 250 - (i2 + 1) * 38 + 10 +
										textTimer + po, 8,32);
								drawSpriteSized(gameSpriteSheet[0] ,
										j2 * 38 - textY + 6 + 7 + 12, 250 - (i2
												+ 1) * 38 + 10 + textTimer + po, 8,
												32);
							} else if (routeGrid[i][j] == -2) {

								setFlip(2);
								drawSpriteSized(gameSpriteSheet[0] , j2 * 38 -
										textY + 6, 250 - (i2 + 1) * 38 - 4 +
										textTimer - po, 8,32);
								drawSpriteSized(gameSpriteSheet[0] ,
										j2 * 38 - textY + 6 + 7 + 12, 250 - (i2
												+ 1) * 38 - 4 + textTimer -
												po, 8, 32);
								setFlip(0);
							}
						}
					}
				}
			}

			if (FrameCounter.value >= layoutX2) {
				int po = (layoutX2 + 30 - FrameCounter.value) * 10;

				if (po < 0) {
					po = 0;
				}

				if (FrameCounter.value >= layoutX2 + 50) {

				}

				setAlpha(64);
				if (isReleased == false) {
					if (isGameOver == false) {
						for (int i = ccl; i <= ((ScreenSize.width + 44) / 38) + ccl + 2
								&& i < routeGrid.length; i++) {

							if (tileX[i] != routeGrid[i].length) {
								
								if (routeGrid[i][tileX[i]] != 0) {
									fillRectBlended(i * 38 - textY + 19, -48,
											1, 250 - (tileX[i] + 1) * 38 +
											1 + 1 - po +
											textTimer - tileY[i] * 38 / 6 +
											48);
								} else {
									fillRectBlended(i * 38 - textY + 19, -48,
											1, 250 - (tileX[i] + 1) * 38 +
											1 + 1 + 18 - po +
											textTimer - tileY[i] * 38 / 6 + 48);
								}

							}
						}
						setAlpha(96);

						for (int i = ccl; i <= ((ScreenSize.width + 44) / 38) + ccl + 2
								&& i < routeGrid.length; i++) {

							if (tileType[i] != -2) {
								fillRectBlended(i * 38 - textY + 19, 250
										- (tileType[i] + 1) * 38 + textTimer +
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

				int enemyID = enemies[i].type;
				int enemyLv = enemies[i].scale;

				if (!enemies[i].isVisible()) {continue;}

				if (enemyID == 1 && enemyLv == 100) {

					if (FrameCounter.value >= layoutY3 - 20 || (enemies[i].state == 2)) {
						if (FrameCounter.value < layoutY3 && !(enemies[i].state == 2)) {
							int ye = 20 -
									((FrameCounter.value) - (layoutY3 - 20));

							drawSpriteSized(charSprites[13 - ((FrameCounter.value) -
									(layoutY3 - 20)) / 2], enemies[i].x -
									enemyWidths[1] / 2 - textY - 4,
									(int) enemies[i].y - charSprites[4].height / 2 + 3 +
									textTimer - 2 + ye, charSprites[4].width / 2,
									charSprites[4].height / 2);

						} else {

							if (enemies[i].moving == false) {
								drawSpriteSized(charSprites[0], enemies[i].x -
										enemyWidths[1] / 2 - textY, (int) enemies[i].y -
										charSprites[0].height / 2 + textTimer + 3,
										charSprites[0].width / 2, charSprites[0].height / 2 + 4);
							} else {
								drawSpriteSized(charSprites[(ax/2) % 4], enemies[i].x -
										enemyWidths[1] / 2 - textY, (int) enemies[i].y -
										charSprites[0].height / 2 + textTimer + 3,
										charSprites[0].width / 2, charSprites[0].height / 2 + 4);
							}
						}
					}
				} else if (enemyID == 2) {
					if (enemies[i].direction == -1) {
						blitSprite(bossSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyWidths[2] / 2 -
								textY, (int) (enemies[i].y - bossSprites[0].height / 2 + 5 +
								textTimer));

						drawSpriteSized(gameSpriteSheet[42], enemies[i].x -
								enemyWidths[2]/2 - textY + 6, (int) (enemies[i].y
										- 32 + textTimer - 4), 30, 30);
					} else {
						setFlip(1);
						blitSprite(bossSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyWidths[2] / 2 -
								textY, (int) (enemies[i].y - bossSprites[0].height / 2 + 5 +
								textTimer));
						drawSpriteSized(gameSpriteSheet[42], enemies[i].x +
								enemyWidths[2]/2 - textY - 6 - 30, (int) (enemies[i].y
										- 32 + textTimer - 4), 30, 30);
						setFlip(0);
					}

				} else if (enemyID == 3 && enemyLv == 100) {

					if (enemies[i].direction == 1) {
						blitSprite(gameSpriteSheet[14] , enemies[i].x -
								enemyWidths[5] / 2 - textY, (int) (enemies[i].y -
										30 + textTimer));

						stampSpriteRotated(gameSpriteSheet[75] , (int) (enemies[i].x -
								enemyWidths[5] / 2 - textY + 8), (int) (enemies[i].y - 28 +
										textTimer - 10), 16, 26, Math.PI * ((ax/10) %
												2) / 32 - Math.PI / 32);

						drawSpriteRegion(gameSpriteSheet[75] , (int) (enemies[i].x -
								enemyWidths[5] / 2 - textY + 1), (int) (enemies[i].y -
										27 + textTimer - 5), 0, 0, 6, 32);
					} else {
						setFlip(1);

						blitSprite(gameSpriteSheet[14] , enemies[i].x +
								enemyWidths[5]/2 - gameSpriteSheet[14].width / 2 - textY, (int) (enemies[i].y -
										30 + textTimer));

						stampSpriteRotated(gameSpriteSheet[75] , ((int) enemies[i].x +
								enemyWidths[5] / 2 - textY - 40), (int) (enemies[i].y - 28 +
										textTimer - 10), 16, 26, -Math.PI * ((ax/10) %
												2) / 32 + Math.PI / 32);

						drawSpriteRegion(gameSpriteSheet[75] , (int) (enemies[i].x +
								enemyWidths[5] / 2 - textY - 7), (int) (enemies[i].y -
										27 + textTimer - 5), 0, 0, 6, 32);

						setFlip(0);
					}
				} else if (enemyID == 4 && enemyLv == 50) {

					if (enemies[i].timer >= 103) {
						blitSprite(gameSpriteSheet[76] , enemies[i].x - 32 - textY +
								1, (int) (enemies[i].y - 30 + textTimer));
					} else if (enemies[i].timer > 25 + 24 + 30) {
						blitSprite(gameSpriteSheet[
						                  83 - ((enemies[i].timer - (25 + 24 + 30)) / 3) %
						                  8] , enemies[i].x - 32 - textY + 1,
						                  enemies[i].y - 30 + textTimer + 7 -
						                  (((enemies[i].timer - (25 + 24 + 30)) /
						                		  3) % 8));
					} else if (enemies[i].timer >= 49) {
						blitSprite(gameSpriteSheet[83] , enemies[i].x -
								32 - textY + 1, (int) (enemies[i].y - 30 +
										textTimer + 7));
					} else if (enemies[i].timer > 25) {
						blitSprite(gameSpriteSheet[
						                  76 + (((enemies[i].timer - 25) / 3) % 8)] , enemies[i].x - 32 -
						                  textY + 1, (int) (enemies[i].y - 30 + textTimer +
						                		  ((enemies[i].timer - 25) / 3) % 8));
					} else {
						blitSprite(gameSpriteSheet[
						                  76] , enemies[i].x - 32 - textY + 1,
						                  (int) (enemies[i].y - 30 +
						                		  textTimer));
					}

				} else if (enemyID == 4 && enemyLv == 100) {

					if (enemies[i].timer >= 103) {
						drawSprite(gameSpriteSheet[76] , enemies[i].x - 64 - textY +
								3, (int) (enemies[i].y - 50 + textTimer));
					} else if (enemies[i].timer > 25 + 24 + 30) {
						drawSprite(gameSpriteSheet[
						                  83 - ((enemies[i].timer - (25 + 24 + 30))
						                		  / 3) % 8] , enemies[i].x - 64 - textY + 3,
						                  enemies[i].y - 50 + textTimer + 7 -
						                  (((enemies[i].timer - (25 + 24 + 30)) /
						                		  3) % 8));
					} else if (enemies[i].timer >= 49) {
						drawSprite(gameSpriteSheet[83] , enemies[i].x -
								64 - textY + 3, (int) (enemies[i].y - 50 +
										textTimer + 7));
					} else if (enemies[i].timer > 25) {
						drawSprite(gameSpriteSheet[
						                  76 + (((enemies[i].timer - 25) / 3) % 8)] , enemies[i].x - 64 - textY +
						                  3, (int) (enemies[i].y - 50 + textTimer +
						                		  ((enemies[i].timer - 25) / 3) % 8));
					} else {
						drawSprite(gameSpriteSheet[
						                  76],enemies[i].x - 64 - textY + 1, (int) (enemies[i].y -
						                		  50 + textTimer));
					}

				} else if (enemyID == 5) {
					int py = 250 - enemyY[enemies[i].lane] + 10 -
							((int) enemies[i].y - 62);

					if (py > 0 && py < 128) {
						drawSpriteClipped(nameSprites[0], enemies[i].x -
								30 - textY + 1, textTimer + ((int) enemies[i].y - 62), nameSprites[3].width - 2, py,1 ,1,nameSprites[0].width - 2,py);
					}
				} else if (enemyID == 7 && enemyLv == 100) {

					if (enemies[i].direction == 1) {

						drawSprite(resultSprites[0] , enemies[i].x -
								64 - textY, (int) enemies[i].y -
								55 + textTimer);

						drawSprite(resultSprites[5] , enemies[i].x -
								22 - textY, (int) enemies[i].y -
								35 + textTimer);

					} else {
						setFlip(1);
						drawSprite(resultSprites[0] , enemies[i].x -
								64 - textY, (int) enemies[i].y -
								55 + textTimer);

						drawSprite(resultSprites[5] , enemies[i].x -
								42 - textY, (int) enemies[i].y -
								35 + textTimer);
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

					int gx = (int) enemies[i].x - SpriteMetrics.getWidth() / 2;
					int gy = (int)enemies[i].y - 64 + 5 - 10 + 14 + textTimer;

					if (enemies[i].scale == 150) {
						if (enemies[i].direction == 1) {
							gx -= 18;
						} else {
							gx -= 13;
						}

						gy -= 28;

						if (FrameCounter.value < layoutY3) {
							int y = (layoutY3 - (int) FrameCounter.value) * 3;
							gy += y;
						}

					}

					if (enemies[i].direction == 1) {
						setFlip(1);

						drawSpriteScaledRotated(playerSprites[0] , gx -
								6 + mdy - textY, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						drawSpriteScaledRotated(tileSprites[frame2] , gx -
								6 + mdy - textY, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						if (lastCoin != 14 ||
								timerTicks == 2 ) {
							drawSpriteScaledRotated(digitSprites[0] , gx -
									6 + mdy - textY, gy -
									mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
									Math.PI * mdt / 56.0F);
						}

						setFlip(0);

					} else {

						drawSpriteScaledRotated(playerSprites[0] ,   gx -
								7 - 11 + mdy - textY, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						drawSpriteScaledRotated(tileSprites[frame2] , gx -
								7 - 11 +  mdy - textY, gy -
								mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
								Math.PI * mdt / 56.0F);

						if (lastCoin != 14 ||
								timerTicks == 2) {

							drawSpriteScaledRotated(digitSprites[0] , gx -
									7 - 11 + mdy - textY, gy -
									mdx, enemyLv * 32 / 100, enemyLv * 32 / 100, enemyLv,
									Math.PI * mdt / 56.0F);
						}
					}
				} else if (enemyID == 8) {
					if (enemies[i].direction == -1) {
						blitSprite(bossSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyWidths[2] / 2 -
								textY, (int) (enemies[i].y - bossSprites[0].height / 2 + 5 +
								textTimer));

						stampSprite(panelSprites[0], enemies[i].x -
								enemyWidths[2]/2 - textY + 8, (int) (enemies[i].y
										- 32 + textTimer));
					} else {
						setFlip(1);
						blitSprite(bossSprites[0 + ((ax/10) % 2)], enemies[i].x - enemyWidths[2] / 2 -
								textY, (int) (enemies[i].y - bossSprites[0].height / 2 + 5 +
								textTimer));
						stampSprite(panelSprites[0], enemies[i].x -
								enemyWidths[2]/2 - textY + 24, (int) (enemies[i].y
										- 32 + textTimer));
						setFlip(0);
					}
				} else if (enemyID == 1 && enemyLv == 200) {

					drawSpriteSized(charSprites[((ax/2) % 4)], enemies[i].x -
							enemyWidths[16] / 2 - textY, enemies[i].y -
							charSprites[0].height + textTimer + 8, charSprites[0].width, charSprites[0].height);
				} else if (enemyID == 7 && enemyLv == 200) {

					if (enemies[i].direction == 1) {

						drawSpriteScaled(resultSprites[0] , enemies[i].x -
								128 - textY, (int) enemies[i].y -
								110 + textTimer, 200);

						drawSpriteScaled(resultSprites[5] , enemies[i].x -
								44 - textY, (int) enemies[i].y -
								70 + textTimer, 200);

					} else {
						setFlip(1);
						drawSpriteScaled(resultSprites[0] , enemies[i].x -
								128 - textY, (int) enemies[i].y -
								110 + textTimer, 200);

						drawSpriteScaled(resultSprites[5] , enemies[i].x -
								84 - textY, (int) enemies[i].y -
								70 + textTimer, 200);
						setFlip(0);
					}

				} else if (enemyID == 3 && enemyLv == 200) {

					if (enemies[i].direction == 1) {
						drawSpriteScaled(gameSpriteSheet[14] , enemies[i].x -
								enemyWidths[5] - textY, (int) (enemies[i].y -
										55 + textTimer), 100);

						stampSpriteRotated(gameSpriteSheet[39] , (int) (enemies[i].x -
								enemyWidths[5] - textY + 16), (int) (enemies[i].y - 28 +
										textTimer - 10 - 33) , 32, 52, Math.PI * ((ax/10) %
										2) / 32 - Math.PI / 32);

					} else {
						setFlip(1);

						drawSpriteScaled(gameSpriteSheet[14] , enemies[i].x -
								gameSpriteSheet[14].width / 2 - textY, (int) (enemies[i].y -
										55 + textTimer), 100);

						stampSpriteRotated(gameSpriteSheet[39] , ((int) enemies[i].x -
								textY - 40), (int) (enemies[i].y - 28 +
										textTimer - 10 - 33), 16, 26, -Math.PI * ((ax/10) %
										2) / 32 + Math.PI / 32);

						setFlip(0);
					}
				} else if (enemyID == 1 && enemyLv == 50) {
					drawSpriteSized(charSprites[((ax/2) % 4)], enemies[i].x -
							enemyWidths[1] / 4 - textY, enemies[i].y -
							charSprites[0].height / 4 + textTimer - 1, charSprites[0].width / 4, charSprites[0].height / 4 + 3);

				}

			}

			for (int i = 0; i < coinCount; i++) {

				int frame = (ax/3) % 6;
				
				if (frame > 3) {
					frame = 6 - frame;
				}

				int sf = frame + 84;
				if (coinTaken[i] == true) {
					blitSprite(gameSpriteSheet[sf] , coinAnims[i].value -17 -
							textY - 9, coinX[i] + textTimer - 28);
					if (isItemTaken == true) {
						fillRect(coinAnims[i].value - 23 - textY,
								coinX[i] + textTimer - 16, 46, 16);
					}
				}

			}

			setFlip(0);

			for (int i = 0; i < powerCount; i++) {

				if (particles[i].bursting)  {

					if (particles[i].type == 1) {

						int d = particles[i].progress;

						if (d > 9) {
							d = 9;
						}

						blitSpriteRotated(gameSpriteSheet[65],
								particles[i].x - 15 - textY - d*2,
								particles[i].y - 32 + 4 +
								textTimer + particles[i].progress, 32 - 2, 32 - 2, 15, 15, -Math.PI * d / 16);
						blitSpriteRotated(gameSpriteSheet[66],
								particles[i].x - 15 - textY + d*2,
								particles[i].y - 32 + 4 +
								textTimer + particles[i].progress, 32 - 2, 32 - 2, 15, 15, Math.PI * d / 16);
					} else if (particles[i].type == 2) {
						int h = particles[i].progress / 2;
						
						if (h > 4) {
							h = 4;
						}
						
						if (particles[i].direction == 1) {
							setFlip(1);
						}
						drawSpriteRegion(panelSprites[h], particles[i].x - 16 -
								textY, (int) particles[i].y - 30 + textTimer + particles[i].progress * 2 + 1,
								0,1,
								32, 32 - (particles[i].progress * 2) - 1);
						setFlip(0);
					}

				} else if (particles[i].isAlive()) {
					if (particles[i].type == 1) {
						drawSpriteSized(gameSpriteSheet[42] ,
								particles[i].x - 15 - textY, (int)
								particles[i].y - 30 + textTimer, 32 - 2, 32 - 2);
					} else if (particles[i].type == 2) {

						if (particles[i].direction == 1) {
							setFlip(1);
						}

						stampSprite(panelSprites[0], particles[i].x - 16 - textY, (int)
								particles[i].y - 30 + textTimer);
						setFlip(0);
					}
				}

			}

			drawSprites();
			drawPieces();
			drawSprites2();
			drawCoins(ccl);
			drawOverlay();
			
			if (lastCoin == 24) {					
				setBlendMode(0);					
				setAlpha(alphaIn / 2 / 6);
				drawBackground();
				setAlpha(255);
				setBlendMode(-1);
			}

			drawField();
			drawMarkers();

			setFlip(0);

			drawPlayer();
			drawCursor();
			drawObjects();
			drawMarkers2();
			drawHud();
			drawClouds();
			drawGround();
			
			setFlip(0);
			setBlendMode(-1);
			drawSunRays();
			
			setBlendMode(1);
			drawRows(ccl);

			int h = centerOffset * 2 - 10;

			int hu = 16;
			int hud = h;

			if (isPaused == true) {
				hud = hu;
			} else {
				hud = h;
			}

			drawScoreBar();
			drawHudOffset(hud);
			drawComboCounter();
			
			setAlpha(255);
			setSpriteColor(255, 255, 255);				
			setBlendMode(0);

			drawResultPanel();
			drawLevelComplete();

			if (isTitleVisible == true && titleAnim.value > 30) {
				drawMenuBar();
			} else if (isFlashing == true) {
				drawOptionButtons();
			}

			setBlendMode(0);			

			if (isDarkStageOpen[selectedStage] == true) {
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
	
		if (lastIndex == STATE_INIT) {
			frameIndex = STATE_TITLE;
			lastIndex = STATE_TITLE;
		}
		
		setBlendMode(0);

		this.glContext = gl;				
	}

}
