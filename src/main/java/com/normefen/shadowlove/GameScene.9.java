package com.normefen.shadowlove;

public class GameScene extends GameRenderer {
    public MainActivity activity;
    public boolean enabled = false;
    long lastTime = 0L;

    void addFloater(int x, int life) {
        this.smokeX[this.dropCount] = x;
        this.smokeLife[this.dropCount] = life;
        this.smokeScale[this.dropCount] = life;
        this.smokeY[this.dropCount] = 300;
        this.smokeFrame[this.dropCount] = 0;
        this.dropCount++;
    }

    void addMarker(int speed, int x, int y) {
        this.shotSpeed[this.enemyLimit] = speed;
        this.shotX[this.enemyLimit] = x;
        this.shotY[this.enemyLimit] = y;
        scaleBlock(this.enemyLimit);
        this.shotActive[this.enemyLimit] = true;
        this.shotFrame[this.enemyLimit] = 0;
        this.enemyLimit++;
    }
    
    void markArea(int startX, int startY, int width, int height) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                this.routeLength[startX + i][startY + j] = 1;
            }
        }
    }

    // Draws every effect according to its type, flipped when it faces the other way.
    void drawSprites2() {
        for (int i = 0; i < this.selectedIndex; i++) {
            if (this.powerX[i] == 1) {
                drawSpriteIfVisible(this.flashSprites[(this.powerType[i] / 2) % 10 + 4], (this.powerY[i] - (this.stageWidths[1] / 2)) - this.textY - 4, (this.powerTimer[i] - (this.flashSprites[4].drawHeight / 2)) + 3 + this.textTimer, this.flashSprites[4].drawWidth / 2, this.flashSprites[4].drawHeight / 2);
            } else if (this.powerX[i] == 2) {
                int index = this.powerType[i] / 2;
                int yPos = (this.powerTimer[i] - (this.bossSprites[0].drawHeight / 2)) + 5 + this.textTimer;
                if (index > 6) {
                    yPos += (this.powerType[i] - 12) * 2;
                    index = 6;
                }
                if (this.powerValue[i] == -1) {
                    drawSpriteCentered(this.bossSprites[index + 2], this.powerY[i] - (this.stageWidths[2] / 2) - this.textY, yPos);
                } else {
                    setFlip(1);
                    drawSpriteCentered(this.bossSprites[index + 2], this.powerY[i] - (this.stageWidths[2] / 2) - this.textY, yPos);
                    setFlip(0);
                }
            } else if (this.powerX[i] == 3) {
                int index = this.powerType[i];
                if (index > 9) {
                    index = 9;
                }
                drawSpriteScaledCentered(this.gameSpriteSheet[65], (this.powerY[i] - 15) - this.textY - (index * 2), this.powerTimer[i] - 28 + this.textTimer + this.powerType[i], 30, 30, 15, 15, (((-3.141592653589793d) * ((double) index)) / 16.0d));
                drawSpriteScaledCentered(this.gameSpriteSheet[66], (this.powerY[i] - 15) - this.textY + (index * 2), this.powerTimer[i] - 28 + this.textTimer + this.powerType[i], 30, 30, 15, 15, (((double) index) * 3.141592653589793d) / 16.0d);
            } else if (this.powerX[i] == 4) {
                int index = this.powerType[i];
                if (index > 9) {
                    index = 9;
                }
                int index2 = this.powerType[i] / 2;
                int yPos = (this.powerTimer[i] - (this.bossSprites[0].drawHeight / 2)) + 5 + this.textTimer;
                if (index2 > 6) {
                    int yPos2 = yPos + ((this.powerType[i] - 12) * 2);
                    index2 = 6;
                }
                if (this.powerValue[i] == -1) {
                    drawSpriteCentered(this.bossSprites[index2 + 2], this.powerY[i] - (this.stageWidths[2] / 2) - this.textY, this.powerTimer[i] - (this.bossSprites[0].drawHeight / 2) + 5 + this.textTimer);
                    drawSpriteScaledCentered(this.gameSpriteSheet[65], (this.powerY[i] - 15) - this.textY - (index * 2) - 11, (this.powerTimer[i] - 28) + this.textTimer + this.powerType[i] - 6, 30, 30, 15, 15, (((-3.141592653589793d) * ((double) index)) / 16.0d));
                    drawSpriteScaledCentered(this.gameSpriteSheet[66], (this.powerY[i] - 15) - this.textY + (index * 2) - 11, (this.powerTimer[i] - 28) + this.textTimer + this.powerType[i] - 6, 30, 30, 15, 15, (((double) index) * 3.141592653589793d) / 16.0d);
                } else {
                    setFlip(1);
                    drawSpriteCentered(this.bossSprites[index2 + 2], this.powerY[i] - (this.stageWidths[2] / 2) - this.textY, this.powerTimer[i] - (this.bossSprites[0].drawHeight / 2) + 5 + this.textTimer);
                    drawSpriteScaledCentered(this.gameSpriteSheet[65], (this.powerY[i] - 15) - this.textY - (index * 2) - 11 + 15, (this.powerTimer[i] - 28) + this.textTimer + this.powerType[i] - 6, 30, 30, 15, 15, (((-3.141592653589793d) * ((double) index)) / 16.0d));
                    drawSpriteScaledCentered(this.gameSpriteSheet[66], (this.powerY[i] - 15) - this.textY + (index * 2) - 11 + 15, (this.powerTimer[i] - 28) + this.textTimer + this.powerType[i] - 6, 30, 30, 15, 15, (((double) index) * 3.141592653589793d) / 16.0d);
                    setFlip(0);
                }
            } else if (this.powerX[i] == 5) {
                if (this.powerValue[i] == 1) {
                    if (32 - (this.powerType[i] * 4) > 0) {
                        drawSpriteClipped(this.gameSpriteSheet[14], (this.powerY[i] - (this.stageWidths[5] / 2)) - this.textY, (this.powerTimer[i] - 30) + this.textTimer + (this.powerType[i] * 3), 0, 0, 40, 32 - (this.powerType[i] * 3));
                        drawSpriteClipped(this.gameSpriteSheet[75], ((this.powerY[i] - (this.stageWidths[5] / 2)) - this.textY) + 1, (this.powerTimer[i] - 27) + this.textTimer - 5 + (this.powerType[i] * 3), 0, 0, 6, 32 - (this.powerType[i] * 3));
                    }
                    drawSpriteClipped(this.gameSpriteSheet[75], ((this.powerY[i] - (this.stageWidths[5] / 2)) - this.textY) + 8, (this.powerTimer[i] - 28) + this.textTimer - 10 + (this.powerType[i] * 2), 0, 0, 32, 32 - this.powerType[i]);
                } else {
                    setFlip(1);
                    if (32 - (this.powerType[i] * 4) > 0) {
                        drawSpriteClipped(this.gameSpriteSheet[14], ((this.powerY[i] + (this.stageWidths[5] / 2)) - this.gameSpriteSheet[14].drawWidth / 2) - this.textY, (this.powerTimer[i] - 30) + this.textTimer + (this.powerType[i] * 3), 0, 0, 40, 32 - (this.powerType[i] * 3));
                        drawSpriteClipped(this.gameSpriteSheet[75], ((this.powerY[i] + (this.stageWidths[5] / 2)) - this.textY) - 7, (this.powerTimer[i] - 27) + this.textTimer - 5 + (this.powerType[i] * 3), 0, 0, 6, 32 - (this.powerType[i] * 3));
                    }
                    drawSpriteClipped(this.gameSpriteSheet[75], ((this.powerY[i] + (this.stageWidths[5] / 2)) - this.textY) - 40, (this.powerTimer[i] - 28) + this.textTimer - 10 + (this.powerType[i] * 2), 0, 0, 32, 32 - this.powerType[i]);
                    setFlip(0);
                }
            } else if (this.powerX[i] == 8) {
                int index = 0;
                if (this.powerType[i] > 8) {
                    index = 3;
                } else if (this.powerType[i] > 5) {
                    index = 2;
                } else if (this.powerType[i] > 2) {
                    index = 1;
                }
                drawSpriteAt(this.nameSprites[index], (this.powerY[i] - 30) - this.textY + 1, (this.powerTimer[i] - 62) + this.textTimer + (this.powerType[i] * 2));
            } else if (this.powerX[i] == 9) {
                drawSpriteCentered(this.gameSpriteSheet[84], this.powerY[i] - 17 - this.textY, ((this.powerTimer[i] + this.textTimer) - 28) + (this.powerType[i] * 10));
            } else if (this.powerX[i] == 10) {
                int frame = 0;
                int xPos = this.powerY[i] - (Grid.getCellCount() / 2);
                int yPos = (this.powerTimer[i] - 64) + 5 - 10 + 14 + this.textTimer;
                int angle;
                if (this.powerType[i] >= 2) {
                    frame = (this.powerType[i] - 2) / 5;
                    if (frame > 2) {
                        frame = 2;
                    }
                    angle = frame * 3 + 3;
                } else {
                    angle = 0;
                }
                int digitFrame;
                if (this.powerType[i] >= 7) {
                    digitFrame = 3;
                } else {
                    digitFrame = 2;
                }
                if (this.powerX[i] == 11) {
                    if (this.powerValue[i] == 1) {
                        xPos -= 18;
                    } else {
                        xPos -= 13;
                    }
                    yPos -= 28;
                }
                int y3 = yPos + this.powerType[i];
                if (this.powerValue[i] == 1) {
                    setFlip(1);
                    drawSpriteScaledRotated(this.barSprites[0], (xPos - 6) + 0 - this.textY, y3 - 0, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.tileSprites[frame + 9], (xPos - 6) + 0 - this.textY, (y3 - 0) + 5, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.lastCoin != 14 || this.timerTicks == 2) {
                        drawSpriteScaledRotated(this.digitSprites[digitFrame + 0], (xPos - 6) + 0 - this.textY, (y3 - 0) + this.powerType[i] / 3, 32, 32, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                } else {
                    drawSpriteScaledRotated(this.barSprites[0], ((xPos - 7) - 11) + 0 - this.textY, y3 - 0, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.tileSprites[frame + 9], ((xPos - 7) - 11) + 0 - this.textY, (y3 - 0) + 5, 32, 27, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.lastCoin != 14 || this.timerTicks == 2) {
                        drawSpriteScaledRotated(this.digitSprites[digitFrame + 0], ((xPos - 7) - 11) + 0 - this.textY, (y3 - 0) + this.powerType[i] / 3, 32, 32, 100, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                }
            } else if (this.powerX[i] == 11) {
                int frame = 0;
                int xPos = this.powerY[i] - (Grid.getCellCount() / 2);
                int yPos = (this.powerTimer[i] - 64) + 5 - 10 + 14 + this.textTimer;
                int angle;
                if (this.powerType[i] >= 2) {
                    frame = (this.powerType[i] - 2) / 5;
                    if (frame > 2) {
                        frame = 2;
                    }
                    angle = frame * 3 + 3;
                } else {
                    angle = 0;
                }
                int digitFrame;
                if (this.powerType[i] >= 7) {
                    digitFrame = 3;
                } else {
                    digitFrame = 2;
                }
                if (this.powerX[i] == 11) {
                    if (this.powerValue[i] == 1) {
                        xPos -= 18;
                    } else {
                        xPos -= 13;
                    }
                    yPos -= 28;
                }
                int y3 = yPos + this.powerType[i];
                if (this.powerValue[i] == 1) {
                    setFlip(1);
                    drawSpriteScaledRotated(this.barSprites[0], (xPos - 6) + 0 - this.textY, y3 - 0, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.tileSprites[frame + 9], (xPos - 6) + 0 - this.textY, (y3 - 0) + 5, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.lastCoin != 14 || this.timerTicks == 2) {
                        drawSpriteScaledRotated(this.digitSprites[digitFrame + 0], (xPos - 6) + 0 - this.textY, (y3 - 0) + this.powerType[i] / 3, 48, 48, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                } else {
                    drawSpriteScaledRotated(this.barSprites[0], ((xPos - 7) - 11) + 0 - this.textY, y3 - 0, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    drawSpriteScaledRotated(this.tileSprites[frame + 9], ((xPos - 7) - 11) + 0 - this.textY, (y3 - 0) + 5, 48, 40, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    if (this.lastCoin != 14 || this.timerTicks == 2) {
                        drawSpriteScaledRotated(this.digitSprites[digitFrame + 0], ((xPos - 7) - 11) + 0 - this.textY, (y3 - 0) + this.powerType[i] / 3, 48, 48, 150, (3.141592653589793d * ((double) angle)) / 56.0d);
                    }
                }
            } else if (this.powerX[i] == 13) {
                int index3 = this.powerType[i] / 3;
                if (index3 > 4) {
                    index3 = 4;
                }
                if (this.powerValue[i] != 1) {
                    setFlip(1);
                }
                drawSpriteVisible(this.resultSprites[index3], (this.powerY[i] - 64) - this.textY, (this.powerTimer[i] - 55) + this.textTimer + this.powerType[i], this.resultSprites[0].drawWidth - 2, 58 - this.powerType[i], 1, 1, this.resultSprites[0].drawWidth - 2, 58 - this.powerType[i]);
                setFlip(0);
            } else if (this.powerX[i] == 14) {
                int index4 = this.powerType[i] / 2;
                if (index4 > 4) {
                    index4 = 4;
                }
                if (this.powerValue[i] == 1) {
                    setFlip(1);
                }
                drawSpriteClipped(this.panelSprites[index4], this.powerY[i] - 16 - this.textY, (this.powerTimer[i] - 30) + this.textTimer + (this.powerType[i] * 2) + 1, 0, 1, 32, (32 - (this.powerType[i] * 2)) - 1);
                setFlip(0);
            } else if (this.powerX[i] == 15) {
                int index5 = this.powerType[i] / 2;
                if (index5 <= 4) {
                    if (this.powerValue[i] == -1) {
                        drawSpriteClipped(this.panelSprites[index5], (this.powerY[i] - (this.stageWidths[2] / 2)) - this.textY + 8, ((this.powerTimer[i] - 32) + this.textTimer) + (this.powerType[i] * 2) + 1, 0, -1, 32, (32 - (this.powerType[i] * 2)) - 1);
                    } else {
                        setFlip(1);
                        drawSpriteClipped(this.panelSprites[index5], ((this.powerY[i] - (this.stageWidths[2] / 2)) - this.textY) + 24, ((this.powerTimer[i] - 32) + this.textTimer) + (this.powerType[i] * 2) - 1, 0, 1, 32, (32 - (this.powerType[i] * 2)) - 1);
                        setFlip(0);
                    }
                }
                int index6 = this.powerType[i] / 2;
                int yPos3 = (this.powerTimer[i] - (this.bossSprites[0].drawHeight / 2)) + 5 + this.textTimer;
                if (index6 > 6) {
                    yPos3 += (this.powerType[i] - 12) * 2;
                    index6 = 6;
                }
                if (this.powerValue[i] == -1) {
                    drawSpriteCentered(this.bossSprites[index6 + 2], this.powerY[i] - (this.stageWidths[2] / 2) - this.textY, yPos3);
                } else {
                    setFlip(1);
                    drawSpriteCentered(this.bossSprites[index6 + 2], this.powerY[i] - (this.stageWidths[2] / 2) - this.textY, yPos3);
                    setFlip(0);
                }
            }
            if (this.powerX[i] == 16) {
                drawSpriteIfVisible(this.flashSprites[(this.powerType[i] / 2) % 10 + 4], (this.powerY[i] - (this.stageWidths[16] / 2)) - this.textY - 4, (this.powerTimer[i] - this.flashSprites[4].drawHeight) + 3 + this.textTimer, this.flashSprites[4].drawWidth, this.flashSprites[4].drawHeight);
            } else if (this.powerX[i] == 17) {
                int index7 = this.powerType[i] / 3;
                if (index7 > 4) {
                    index7 = 4;
                }
                if (this.powerValue[i] != 1) {
                    setFlip(1);
                }
                drawSpriteVisible(this.resultSprites[index7], (this.powerY[i] - 128) - this.textY, (this.powerTimer[i] - 110) + this.textTimer + (this.powerType[i] * 2), (this.resultSprites[0].drawWidth - 2) * 2, (58 - this.powerType[i]) * 2, 1, 1, this.resultSprites[0].drawWidth - 2, 58 - this.powerType[i]);
                setFlip(0);
            } else if (this.powerX[i] == 19) {
                drawSpriteClipped(this.bubbleSprites[3], (this.powerY[i] - this.powerType[i]) - this.textY, (this.powerTimer[i] + ((this.powerType[i] * this.powerType[i]) / 2)) + this.textTimer, 0, 0, 19, 38);
                drawSpriteClipped(this.bubbleSprites[3], ((this.powerY[i] + 19) + this.powerType[i]) - this.textY, (this.powerTimer[i] + ((this.powerType[i] * this.powerType[i]) / 2)) + this.textTimer, 19, 0, 19, 38);
            }
        }
        setFlip(0);
    }
    
    // Three spinning menu buttons, each with a glowing label beneath it.
    void drawMenuButtons(int swirlOffset) {
        drawRotatingIcon(this.levelButton1.left, this.levelButton1.top, swirlOffset, this.comboCount == 1);
        drawSpriteRotatedAt(this.gameSpriteSheet[105], this.levelButton1.left + 25, this.levelButton1.top + 22, this.levelButton1.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        drawSpriteRotatedAt(this.gameSpriteSheet[105], this.levelButton1.left + 25, this.levelButton1.top + 22 + 20, this.levelButton1.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        drawSpriteRotatedAt(this.gameSpriteSheet[105], this.levelButton1.left + 25, this.levelButton1.top + 22 + 40, this.levelButton1.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteRotatedSized(this.gameSpriteSheet[106], this.levelButton1.centerX - 16, this.levelButton1.top + 10 + 1 + 90, this.levelButton1.centerX, 360, 0, 0, 64, 24, (-3.141592653589793d) * ((double) swirlOffset) / 32.0d);
        setAlpha(255);
        setBlendMode(-1);
        drawRotatingIcon(this.levelButton2.left, this.levelButton2.top, swirlOffset, this.comboCount == 2);
        drawSpriteRotatedAt(this.gameSpriteSheet[44], this.levelButton2.left + 20, this.levelButton2.top + 21, this.levelButton2.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteRotatedSized(this.gameSpriteSheet[106], this.levelButton2.centerX - 16, this.levelButton2.top + 10 + 1 + 90, this.levelButton2.centerX, 360, 0, 24, 64, 24, (-3.141592653589793d) * ((double) swirlOffset) / 32.0d);
        setAlpha(255);
        setBlendMode(-1);
        drawRotatingIcon(this.levelButton4.left, this.levelButton4.top, swirlOffset, this.comboCount == 3);
        drawSpriteRotatedAt(this.gameSpriteSheet[104], this.levelButton4.left + 26, this.levelButton4.top + 10 + 1, this.levelButton4.left + 48, 360, (((-3.141592653589793d) * ((double) swirlOffset)) / 32.0d));
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteRotatedSized(this.gameSpriteSheet[106], this.levelButton4.centerX - 16, this.levelButton4.top + 10 + 1 + 90, this.levelButton4.centerX, 360, 0, 48, 64, 24, (-3.141592653589793d) * ((double) swirlOffset) / 32.0d);
        setAlpha(255);
    }

    void addPopup(int x, int spriteIndex) {
        this.bossX[this.cameraX] = x * 38;
        this.bossAnims[this.cameraX].reset(spriteIndex);
        this.cameraX++;
    }

    void addItem(int timer, int y, int count) {
        this.coinTaken[this.coinCount] = false;
        this.coinTimer[this.coinCount] = timer;
        this.coinY[this.coinCount] = y;
        this.coinX[this.coinCount] = (250 - (count * 38)) - 2;
        if (this.coinTimer[this.coinCount] < 0) {
            this.coinTaken[this.coinCount] = true;
            this.coinAnims[this.coinCount].reset(this.coinY[this.coinCount] * 38);
        }
        this.coinCount++;
    }

    void addTimedBlock(int column, int row, int period, int cycles, int slot) {
        this.bossHp[this.blockCount] = column * 38;
        this.bossTimer[this.blockCount] = row * 38;
        this.bossPhase[this.blockCount] = period;
        this.bossPhase[this.blockCount] = period;
        this.bossStates[this.blockCount].reset();
        // Each cycle is split into four phases; the slot picks which phases belong to this block
        int step = period / cycles / 4;
        this.stageRoutes[0][this.blockCount] = step * slot * 4;
        this.stageRoutes[1][this.blockCount] = (slot * 4 + 1) * step;
        this.stageRoutes[2][this.blockCount] = (slot * 4 + 2) * step;
        this.stageRoutes[3][this.blockCount] = (slot * 4 + 3) * step;
        for (int i = 0; i < 4; ++i) {
            this.stageCosts[i][this.blockCount] = this.stageRoutes[i][this.blockCount] + step;
        }

        ++this.blockCount;
        this.addParticle(15, column, 4, row);
    }

    void addParticle(int id, int hp, int x, int y) {
        this.enemySpeed[this.enemyCount] = id;
        this.enemyHp[this.enemyCount] = hp;
        this.enemyX[this.enemyCount] = x;
        this.enemyY[this.enemyCount] = y;
        this.enemyFrame[this.enemyCount] = 0;
        this.enemyAnims[this.enemyCount].reset();
        spawnEntity(this.enemyCount);
        this.enemyCount++;
    }

    void drawOverlay() {
        setTintColor(0, 255, 255);
        setClearColor(0, 255, 255);
        for (int i = 0; i < this.dropCount; i++) {
            int smokeAnim = this.smokeLife[i] % 100;
            if (smokeAnim > 50) {
                int flip = 100 - smokeAnim;
                setFlip(2);
            } else {
                setFlip(0);
            }
            if (this.smokeFrame[i] == 0) {
                drawSpriteCentered(this.gameSpriteSheet[33], ((this.smokeX[i] * 38) - this.textY) + 3, this.smokeY[i] + this.textTimer);
            } else {
                drawSpriteScaledPercent(this.gameSpriteSheet[33], ((this.smokeX[i] * 38) - this.textY) + 3, this.smokeY[i] + this.textTimer, 55);
            }
        }
        setFlip(0);
        for (int i2 = 0; i2 < this.damageTaken; i2++) {
            if (this.smokeActive[i2]) {
                drawSpriteRotatedAt(this.gameSpriteSheet[33], (this.smokeAnims[i2].x + 18) - this.textY, this.smokeType[i2], (this.smokeAnims[i2].x + 18 + 16) - this.textY, this.smokeType[i2] + 16, 1.5707963267948966d);
            } else {
                drawSpriteRotatedAt(this.gameSpriteSheet[33], this.smokeAnims[i2].x - this.textY, this.smokeType[i2], (this.smokeAnims[i2].x + 16) - this.textY, this.smokeType[i2] + 16, -1.5707963267948966d);
            }
        }
    }
}
