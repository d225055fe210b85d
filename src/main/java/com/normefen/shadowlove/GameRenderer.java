package com.normefen.shadowlove;

/**
 * Draws the traps, pieces, markers and HUD of the game scene, and places new pieces and blocks.
 */
public class GameRenderer extends GameFx {
    public MainActivity activity;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;

    void drawSprites() {
        for (int i = 0; i < this.keyState; ++i) {
            if (this.trapTimer[i] == 1) {
                drawSpriteCentered(this.menuSprites[1], keyAnims[i].current - 31 - textY, keyAnims2[i].current - 34 + this.textTimer);
                setBlendMode(1);
                setTintColor(255, 10, 10);
                drawSpriteCentered(this.menuSprites[1], keyAnims[i].current - 31 - textY, keyAnims2[i].current - 34 + this.textTimer);
                setTintColor(255, 255, 255);
                setBlendMode(-1);
                drawSpriteCentered(this.menuSprites[0], keyAnims[i].current - 31 - textY, keyAnims2[i].current - 34 + this.textTimer);
            } else if (this.trapTimer[i] == 2) {
                int offsetY = keyAnims2[i].current + this.textTimer - 20;
                if (this.trapAnims2[i].current >= -27) {
                    setBlendMode(1);
                    setTintColor(255, 240, 118);
                    // Glow size in percent: shrinks from 100 to 20 while the animation runs up to 0
                    int scale;
                    if (this.trapAnims2[i].current >= 0) {
                        scale = 20;
                    } else if (this.trapAnims2[i].current >= -20) {
                        scale = 100 + (this.trapAnims2[i].current + 20) * 80 / -20;
                    } else {
                        scale = 100;
                    }

                    drawSpriteIfVisible(this.stageSprites[2], keyAnims[i].current - textY - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    setBlendMode(-1);
                    setTintColor(255, 255, 255);
                    setAlpha(255);
                    if (this.trapAnims2[i].current >= -20) {
                        drawSpriteIfVisible(this.stageSprites[1], keyAnims[i].current - textY - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    }
                }

                int shift = 0;
                if (this.trapAnims2[i].current < -30) {
                    shift = (this.trapAnims2[i].current + 30) * 20;
                } else if (this.trapAnims2[i].current > -20) {
                    shift = (this.trapAnims2[i].current + 20) * -40;
                }

                for (int spoke = 0; spoke < 5; ++spoke) {
                    drawSpriteScaledAt(this.stageSprites[0], keyAnims[i].current + 30 - textY - shift, offsetY - 52, keyAnims[i].current - textY, offsetY, 210, 6.283185307179586 * spoke / 5.0 - 1.5707963267948966);
                }
            } else if (this.trapTimer[i] == 3) {
                drawSpriteCentered(this.playerSprites[0], keyAnims[i].current - 31 - textY, keyAnims2[i].current - 28 + this.textTimer);
            } else if (this.trapTimer[i] == 4) {
                int offsetY = keyAnims2[i].current + this.textTimer - 20;
                if (this.trapAnims2[i].current >= -27) {
                    setBlendMode(1);
                    setTintColor(255, 240, 118);
                    int scale;
                    if (this.trapAnims2[i].current >= 0) {
                        scale = 20;
                    } else if (this.trapAnims2[i].current >= -20) {
                        scale = 100 + (this.trapAnims2[i].current + 20) * 80 / -20;
                    } else {
                        scale = 100;
                    }

                    drawSpriteIfVisible(this.keySprites[2], keyAnims[i].current - textY - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    setBlendMode(-1);
                    setTintColor(255, 255, 255);
                    setAlpha(255);
                    if (this.trapAnims2[i].current >= -20) {
                        drawSpriteIfVisible(this.keySprites[1], keyAnims[i].current - textY - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    }
                }

                int shift = 0;
                if (this.trapAnims2[i].current < -30) {
                    shift = (this.trapAnims2[i].current + 30) * 20;
                } else if (this.trapAnims2[i].current > -20) {
                    shift = (this.trapAnims2[i].current + 20) * -40;
                }

                for (int spoke = 0; spoke < 6; ++spoke) {
                    drawSpriteScaledAt(this.keySprites[0], keyAnims[i].current + 10 - textY - shift, offsetY - 50, keyAnims[i].current - textY, offsetY, 210, 6.283185307179586 * spoke / 6.0 - 1.5707963267948966 - 0.05000000074505806);
                }
            }
        }
    }

    void drawRows(int firstColumn) {
        // Offset that moves the markers down into place once the reveal time is reached
        int slide = (this.markerRevealTime + 30 - this.sceneClock.current) * 10;
        if (slide < 0) {
            slide = 0;
        }
        for (int column = firstColumn; column <= this.screenWidth / 38 + firstColumn + 2 && column < this.routeGrid.length; column++) {
            for (int row = 0; row < this.routeGrid[0].length; row++) {
                if (this.routeGrid[column][row] == 12) {
                    drawSpriteIfVisible(this.gameSpriteSheet[41], column * 38 - textY + 6, 250 - (row + 1) * 38 + this.textTimer + 6 - slide, 26, 26);
                } else if (this.itemGrid[column][row] == 5) {
                    drawSpriteIfVisible(this.gameSpriteSheet[41], column * 38 - textY + 6, 250 - (row + 1) * 38 + this.textTimer + 6 - slide, 26, 26);
                }
            }
        }
    }

    void addSprite(int spriteType, int row) {
        this.spriteTypes[this.spriteCount] = spriteType;
        this.spriteYs[this.spriteCount] = row * 38;
        this.spriteCounters[this.spriteCount].reset();
        if (this.spriteTypes[this.spriteCount] == 1) {
            this.spriteYs[this.spriteCount] -= 44;
        }

        ++this.spriteCount;
    }

    void addPiece(int type, int column, int option) {
        int i = 0;
        this.pieces[this.pieceCount].setState(type);
        this.pieces[this.pieceCount].frame = 0;
        this.pieces[this.pieceCount].frameProgress = 0.0f;
        this.pieces[this.pieceCount].timer = 0;
        this.pieces[this.pieceCount].velocity = 0.0f;
        this.pieces[this.pieceCount].hitPoints = 1;
        this.pieces[this.pieceCount].hidden = false;
        this.pieces[this.pieceCount].direction = 1;
        this.pieces[this.pieceCount].reversed = false;
        if (this.isReleased) {
            this.pieces[this.pieceCount].posX = column;
            if (option == 0) {
                this.pieces[this.pieceCount].mode = 0;
            } else if (this.routeGrid[option - 1][column] > 0) {
                this.pieces[this.pieceCount].mode = 2;
                this.pieces[this.pieceCount].posY = option;
                this.pieces[this.pieceCount].row = option;
            }
        } else if (type == 6) {
            this.pieces[this.pieceCount].row = column;
            this.pieces[this.pieceCount].mode = 1;
            this.pieces[this.pieceCount].frame = option;
        } else if (type == 7 || type == 8) {
            this.pieces[this.pieceCount].row = column;
            this.pieces[this.pieceCount].mode = 1;
            this.pieces[this.pieceCount].frame = option;
        } else {
            if (type == 13) {
                this.pieces[this.pieceCount].hitPoints = 4;
            }
            this.pieces[this.pieceCount].posX = column;
            this.pieces[this.pieceCount].mode = option;
            // Stand the piece on the first empty cell above solid ground in its column
            while (i < 10) {
                if (this.routeGrid[column][i] != 0 && this.routeGrid[column][i + 1] == 0) {
                    this.pieces[this.pieceCount].row = i + 1;
                    break;
                }
                ++i;
            }
            if (this.pieces[this.pieceCount].type == 6) {
                this.pieces[this.pieceCount].direction = 1;
                this.pieces[this.pieceCount].hitPoints = 10;
            }
        }

        ++this.pieceCount;
    }

    void addTimedBlock(int column, int row, int period, int cycles, int slot) {
        this.blockXs[this.blockCount] = column * 38;
        this.blockYs[this.blockCount] = row * 38;
        this.blockPeriods[this.blockCount] = period;
        this.blockPeriods[this.blockCount] = period;
        this.blockCounters[this.blockCount].reset();
        // Each cycle is split into four phases; the slot picks which phases belong to this block
        int step = period / cycles / 4;
        this.blockPhaseStarts[0][this.blockCount] = step * slot * 4;
        this.blockPhaseStarts[1][this.blockCount] = (slot * 4 + 1) * step;
        this.blockPhaseStarts[2][this.blockCount] = (slot * 4 + 2) * step;
        this.blockPhaseStarts[3][this.blockCount] = (slot * 4 + 3) * step;
        for (int i = 0; i < 4; ++i) {
            this.blockPhaseEnds[i][this.blockCount] = this.blockPhaseStarts[i][this.blockCount] + step;
        }

        ++this.blockCount;
        this.addParticle(15, column, 4, row);
    }

    protected boolean collidesAny(int xx, int yy, int w, int h) {
        boolean collided = false;
        for (int i = 0; i < this.hitRegionCount; i++) {
            if (checkHitRegion(xx, yy, w, h, i)) {
                collided = true;
                break;
            }
        }

        return collided;
    }

    // Moves linearly from start to t2 while t runs from duration to end; start before, t2 after.
    int lerp(int t, int duration, int start, int end, int t2) {
        if (t >= duration) {
            if (t > end) {
                start = t2;
            } else {
                start += (t2 - start) * (t - duration) / (end - duration);
            }
        }

        return start;
    }

    void drawPieces() {
        setBlendMode(-1);
        for (int i = 0; i < this.pieceCount; ++i) {
            if (this.pieces[i].isWaiting()) {
                int type = this.pieces[i].type;
                int scale = this.pieces[i].scale;
                if (type == 1 && scale == 100) {
                    Texture texture = this.charSprites[4 + this.pieces[i].animFrame / 2 % 10];
                    int xx = this.pieces[i].posX - this.pieceWidths[1] / 2 - textY - 4;
                    int yy = 3 + (this.pieces[i].posY - this.charSprites[4].height / 2);
                    drawSpriteIfVisible(texture, xx, yy + this.textTimer, this.charSprites[4].width / 2, this.charSprites[4].height / 2);
                } else if (type == 2) {
                    int fyInitial = this.pieces[i].animFrame / 2;
                    int yy = 5 + (this.pieces[i].posY - this.bossSprites[0].height / 2) + this.textTimer;
                    if (fyInitial > 6) {
                        yy += (this.pieces[i].animFrame - 12) * 2;
                        fyInitial = 6;
                    }

                    if (this.pieces[i].direction == -1) {
                        drawSpriteBottomAligned(this.bossSprites[2 + fyInitial], this.pieces[i].posX - this.pieceWidths[2] / 2 - textY, yy);
                    } else {
                        setFlip(1);
                        drawSpriteBottomAligned(this.bossSprites[2 + fyInitial], this.pieces[i].posX - this.pieceWidths[2] / 2 - textY, yy);
                        setFlip(0);
                    }
                } else if (type == 3 && scale == 100) {
                    if (this.pieces[i].direction == 1) {
                        if (32 - this.pieces[i].animFrame * 4 > 0) {
                            drawSpriteClipped(this.gameSpriteSheet[14], this.pieces[i].posX - this.pieceWidths[5] / 2 - textY, this.pieces[i].posY - 30 + this.textTimer + this.pieces[i].animFrame * 3 + 1, 0, 1, 40, 32 - this.pieces[i].animFrame * 3 - 1);
                            drawSpriteClipped(this.gameSpriteSheet[75], this.pieces[i].posX - this.pieceWidths[5] / 2 - textY + 1, this.pieces[i].posY - 27 + this.textTimer - 5 + this.pieces[i].animFrame * 3 + 1, 0, 1, 6, 32 - this.pieces[i].animFrame * 3 - 1);
                        }

                        drawSpriteClipped(this.gameSpriteSheet[75], this.pieces[i].posX - this.pieceWidths[5] / 2 - textY + 8, this.pieces[i].posY - 28 + this.textTimer - 10 + this.pieces[i].animFrame * 2 + 1, 0, 1, 32, 32 - this.pieces[i].animFrame - 1);
                    } else {
                        setFlip(1);
                        if (32 - this.pieceFrameTable[i] * 4 > 0) {
                            drawSpriteClipped(this.gameSpriteSheet[14], this.pieces[i].posX + this.pieceWidths[5] / 2 - this.gameSpriteSheet[14].width / 2 - textY, this.pieces[i].posY - 30 + this.textTimer + this.pieces[i].animFrame * 3 + 1, 0, 1, 40, 32 - this.pieces[i].animFrame * 3 - 1);
                            drawSpriteClipped(this.gameSpriteSheet[75], this.pieces[i].posX + this.pieceWidths[5] / 2 - textY - 7, this.pieces[i].posY - 27 + this.textTimer - 5 + this.pieces[i].animFrame * 3 + 1, 0, 1, 6, 32 - this.pieces[i].animFrame * 3 - 1);
                        }

                        drawSpriteClipped(this.gameSpriteSheet[75], this.pieces[i].posX + this.pieceWidths[5] / 2 - textY - 40, this.pieces[i].posY - 28 + this.textTimer - 10 + this.pieces[i].animFrame * 2 + 1, 0, 1, 32, 32 - this.pieces[i].animFrame - 1);
                        setFlip(0);
                    }
                } else if (type == 5) {
                    int fy = 0;
                    if (this.pieces[i].animFrame > 8) {
                        fy = 3;
                    } else if (this.pieces[i].animFrame > 5) {
                        fy = 2;
                    } else if (this.pieces[i].animFrame > 2) {
                        fy = 1;
                    }

                    drawSpriteAt(this.nameSprites[fy], this.pieces[i].posX - 30 - textY + 1, this.pieces[i].posY - 62 + this.textTimer + this.pieces[i].animFrame * 2);
                } else if (type == 6 && scale == 100) {
                    int fy = 0;
                    int xx = this.pieces[i].posX - this.pieceSprite.getWidth() / 2;
                    int yy = this.pieces[i].posY - 64 + 5 - 10 + 14 + this.textTimer;
                    int angle;
                    if (this.pieces[i].animFrame >= 2) {
                        fy = (this.pieces[i].animFrame - 2) / 5;
                        if (fy > 2) {
                            fy = 2;
                        }
                        angle = fy * 3 + 3;
                    } else {
                        angle = 0;
                    }

                    int x = 2;
                    if (this.pieces[i].animFrame >= 7) {
                        x = 3;
                    }

                    int zoomRate = 100;
                    yy += this.pieces[i].animFrame;
                    if (this.pieces[i].direction == 1) {
                        setFlip(1);
                        this.drawSpriteScaledRotated(this.barSprites[0], xx - 6 + 0 - textY, yy - 0, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.tileSprites[fy + 9], xx - 6 + 0 - textY, yy - 0 + 5, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.lastCoin != 14 || this.timerTicks == 2) {
                            this.drawSpriteScaledRotated(this.digitSprites[0 + x], xx - 6 + 0 - textY, yy - 0 + this.pieces[i].animFrame / 3, 32, 32, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    } else {
                        this.drawSpriteScaledRotated(this.barSprites[0], xx - 7 - 11 + 0 - textY, yy - 0, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.tileSprites[fy + 9], xx - 7 - 11 + 0 - textY, yy - 0 + 5, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.lastCoin != 14 || this.timerTicks == 2) {
                            this.drawSpriteScaledRotated(this.digitSprites[0 + x], xx - 7 - 11 + 0 - textY, yy - 0 + this.pieces[i].animFrame / 3, 32, 32, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    }
                } else if (type == 6 && scale == 150) {
                    int fy = 0;
                    int xx = this.pieces[i].posX - this.pieceSprite.getWidth() / 2;
                    int yy = this.pieces[i].posY - 64 + 5 - 10 + 14 + this.textTimer;
                    int angle;
                    if (this.pieces[i].animFrame >= 2) {
                        fy = (this.pieces[i].animFrame - 2) / 5;
                        if (fy > 2) {
                            fy = 2;
                        }
                        angle = fy * 3 + 3;
                    } else {
                        angle = 0;
                    }

                    int x = 2;
                    if (this.pieces[i].animFrame >= 7) {
                        x = 3;
                    }

                    if (this.pieces[i].direction == 1) {
                        xx -= 18;
                    } else {
                        xx -= 13;
                    }

                    int zoomRate = scale;
                    yy += (this.pieces[i].animFrame - 28);
                    if (this.pieces[i].direction == 1) {
                        setFlip(1);
                        this.drawSpriteScaledRotated(this.barSprites[0], xx - 6 + 0 - textY, yy - 0, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.tileSprites[fy + 9], xx - 6 + 0 - textY, yy - 0 + 5, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.lastCoin != 14 || this.timerTicks == 2) {
                            this.drawSpriteScaledRotated(this.digitSprites[0 + x], xx - 6 + 0 - textY, yy - 0 + this.pieces[i].animFrame / 3, 32 * zoomRate / 100, 32 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    } else {
                        this.drawSpriteScaledRotated(this.barSprites[0], xx - 7 - 11 + 0 - textY, yy - 0, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.tileSprites[fy + 9], xx - 7 - 11 + 0 - textY, yy - 0 + 5, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.lastCoin != 14 || this.timerTicks == 2) {
                            this.drawSpriteScaledRotated(this.digitSprites[0 + x], xx - 7 - 11 + 0 - textY, yy - 0 + this.pieces[i].animFrame / 3, 32 * zoomRate / 100, 32 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    }
                } else if (type == 7 && scale == 100) {
                    int fy = this.pieces[i].animFrame / 3;
                    if (fy > 4) {
                        fy = 4;
                    }

                    if (this.pieces[i].direction != 1) {
                        setFlip(1);
                    }

                    drawSpriteVisible(this.resultSprites[fy], this.pieces[i].posX - 64 - textY, this.pieces[i].posY - 55 + this.textTimer + this.pieces[i].animFrame, this.resultSprites[0].width - 2, 58 - this.pieces[i].animFrame, 1, 1, this.resultSprites[0].width - 2, 58 - this.pieces[i].animFrame);
                    setFlip(0);
                } else if (type == 1 && scale == 200) {
                    Texture texture = this.charSprites[4 + this.pieces[i].animFrame / 2 % 10];
                    int xx = this.pieces[i].posX - this.pieceWidths[16] / 2 - textY - 4;
                    int yy = 3 + (this.pieces[i].posY - this.charSprites[4].height);
                    drawSpriteIfVisible(texture, xx, yy + this.textTimer, this.charSprites[4].width, this.charSprites[4].height);
                } else if (type == 7 && scale == 200) {
                    int fy = this.pieces[i].animFrame / 3;
                    if (fy > 4) {
                        fy = 4;
                    }

                    if (this.pieceDirections[i] != 1) {
                        setFlip(1);
                    }

                    drawSpriteVisible(this.resultSprites[fy], this.pieces[i].posX - 128 - textY, this.pieces[i].animFrame * 2 + (this.pieces[i].posY - 110 + this.textTimer), 2 * (this.resultSprites[0].width - 2), 2 * (58 - this.pieces[i].animFrame), 1, 1, this.resultSprites[0].width - 2, 58 - this.pieces[i].animFrame);
                    setFlip(0);
                }
            }
        }
    }

    void drawHud(int fx) {
        int divisor;
        int current;
        int off;
        if (this.sceneClock.current < this.layoutY12) {
            return;
        }

        if (!this.isGameOver) {
            off = (this.sceneClock.current - (this.layoutY12 + 20)) * 2;
            if (off > 0) {
                off = 0;
            }

            if (this.isTutorial) {
                off = -this.titleAnim.current * 2;
            } else if (this.isFlashing) {
                if (this.cloudAnim.current > 20) {
                    off = off - ((40 - this.cloudAnim.current) * 4);
                } else {
                    off = off - (this.cloudAnim.current * 4);
                }
            }

            if (this.isTutorial) {
                if (this.titleAnim.current > 20) {
                    setAlpha(0);
                } else {
                    setAlpha((20 - this.titleAnim.current) * 128 / 20);
                }
            } else {
                setAlpha(128);
            }

            setBlendMode(1);
            drawSpriteIfVisible(this.gameSpriteSheet[41], this.backButton.left + 10, this.backButton.top + off, 40, 40);
            setAlpha(255);
            setBlendMode(-1);
            if (this.isReplay) {
                drawSpriteIfVisible(this.stageSprites[1], fx + 241 + 3, off + 9 - (10 + this.topOffset), 30, 30);
                fillRectBlended(fx + 255 + 3, off - (7 + this.topOffset), 2, 12);
            } else {
                drawSpriteIfVisible(this.gameSpriteSheet[42], fx + 251 + 3, off + 9 - (2 + this.topOffset), 16, 16);
                fillRectBlended(fx + 258 + 3, off - (5 + this.topOffset), 2, 12);
            }

            // Two-digit counter; a changing digit also shows its next values stacked above it
            if (!this.isCleared || this.replayState.current / 4 % 2 != 0) {
                divisor = 10;
                for (int digitIndex = 0; digitIndex < 2; ++digitIndex) {
                    current = this.routeEnd / divisor % 10;
                    int middle = this.routeIndex / divisor % 10;
                    int digit = this.routeStep / divisor % 10;
                    drawSpriteVisible(this.bossSprite, digitIndex * 21 + 275 + fx, off + 3 - this.topOffset, 20, 24, current * 25 * 2, 4, 50, 60);
                    drawSpriteCentered(this.frameSprites[0], digitIndex * 21 + 275 + fx, off + 3 - (41 + this.topOffset));
                    if (current != middle) {
                        drawSpriteVisible(this.bossSprite, digitIndex * 21 + 275 + fx, off + 3 - (15 + this.topOffset), 20, 24, middle * 25 * 2, 4, 50, 60);
                        drawSpriteCentered(this.frameSprites[0], digitIndex * 21 + 275 + fx, off + 3 - (41 + 15 + this.topOffset));
                    }

                    if (middle != digit) {
                        drawSpriteVisible(this.bossSprite, digitIndex * 21 + 275 + fx, off + 3 - (30 + this.topOffset), 20, 24, digit * 25 * 2, 4, 50, 60);
                        drawSpriteCentered(this.frameSprites[0], digitIndex * 21 + 275 + fx, off + 3 - (41 + 30 + this.topOffset));
                    }

                    divisor /= 10;
                }
            }

            // Countdown in seconds; a digit about to change rolls up and fades into its new value
            if (this.countdown.isRunning()) {
                drawSpriteIfVisible(this.gameSpriteSheet[98], fx + 325, off - (4 + this.topOffset), 36, 36);
                setFlip(2);
                drawSpriteCentered(this.frameSprites[1], fx + 322, off - (5 + 48 + this.topOffset));
                setFlip(0);
                divisor = 100;
                for (int digitIndex = 0; digitIndex < 3; ++digitIndex) {
                    current = this.countdown.getTimeLeft();
                    if ((current + 29) / divisor / 30 != (current + 29 - 5) / divisor / 30 && (current + 29) % 30 <= 5) {
                        int digit = (current + 29) / divisor / 30 % 10;
                        int fade = 5 - (current + 29) % 30;
                        drawSpriteVisibleScaled(this.bossSprite, digitIndex * 21 + 360 + fx, off + 3 - (1 + fade) * 32 / 6 - this.topOffset, 20, 24, digit * 25, 2, 25, 30);
                        drawSpriteCentered(this.frameSprites[0], digitIndex * 21 + 360 + fx, off + 3 - (41 + (1 + fade) * 32 / 6 + this.topOffset));
                        this.setAlpha(fade * 255 / 5);
                        drawSpriteVisibleScaled(this.bossSprite, digitIndex * 21 + 360 + fx, off + 3 - this.topOffset, 20, 24, (current + 29 - 5) / divisor / 30 % 10 * 25, 2, 25, 30);
                        drawSpriteCentered(this.frameSprites[0], digitIndex * 21 + 360 + fx, off + 3 - (41 + this.topOffset));
                        this.setAlpha(255);
                    } else {
                        drawSpriteVisibleScaled(this.bossSprite, digitIndex * 21 + 360 + fx, off + 3 - this.topOffset, 20, 24, (current + 29) / divisor / 30 % 10 * 25, 2, 25, 30);
                        drawSpriteCentered(this.frameSprites[0], digitIndex * 21 + 360 + fx, off + 3 - (41 + this.topOffset));
                    }

                    divisor /= 10;
                }
            }

            drawSpriteCentered(this.gameSpriteSheet[101], this.backButton.left + 18, this.backButton.top + 9 + off);
            drawSpriteCentered(this.gameSpriteSheet[101], this.backButton.left + 32, this.backButton.top + 9 + off);
        } else {
            off = (this.sceneClock.current - (this.layoutY12 + 20)) * 2;
            if (off > 0) {
                off = 0;
            }

            if (this.isTutorial) {
                off = -this.titleAnim.current * 2;
            } else if (this.isFlashing) {
                if (this.cloudAnim.current > 20) {
                    off = off - ((40 - this.cloudAnim.current) * 4);
                } else {
                    off = off - (this.cloudAnim.current * 4);
                }
            }

            if (this.isPaused) {
                off -= 48;
            }

            if (this.isTutorial) {
                if (this.titleAnim.current > 20) {
                    setAlpha(0);
                } else {
                    setAlpha((20 - this.titleAnim.current) * 128 / 20);
                }
            } else {
                setAlpha(128);
            }

            setBlendMode(1);
            drawSpriteIfVisible(this.gameSpriteSheet[41], this.backButton.left + 10, this.backButton.top + off, 40, 40);
            setAlpha(255);
            setBlendMode(-1);
            drawSpriteCentered(this.gameSpriteSheet[101], this.backButton.left + 18, this.backButton.top + 9 + off);
            drawSpriteCentered(this.gameSpriteSheet[101], this.backButton.left + 32, this.backButton.top + 9 + off);
        }
    }
}
