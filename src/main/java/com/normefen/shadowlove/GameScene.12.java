package com.normefen.shadowlove;

public class GameScene extends GameRenderer {
    public MainActivity activity;
    public boolean paused2 = false;
    public boolean finished = false;
    long lastUpdateTime = 0L;

    // Hearts slide in after layoutY7; in menu mode they shrink from 400% to 100%.
    void drawScoreBar() {
        if (frameCounter.count >= layoutY7) {
            int bounce = (frameCounter.count - (layoutY7 + 20)) * 2;
            int shiftX = isGameOver ? 20 : 0;
            if (bounce > 0) bounce = 0;
            if (isTutorial) bounce = -titleAnim.current * 2;
            else if (isFlashing) {
                if (cloudAnim.current > 20) bounce -= (40 - cloudAnim.current) * 4;
                else bounce -= cloudAnim.current * 4;
            }
            for (int i = 0; i < heartSaved[selectedStage]; i++) {
                if (isTutorial) {
                    if (titleAnim.current > 20) setAlpha(0);
                    else setAlpha((20 - titleAnim.current) * 128 / 20);
                } else setAlpha(128);
                setTintColor(255, 10, 10);
                int heartShift = isPaused ? -48 : 0;
                if (isMenuActive) {
                    if (frameCounter.count > layoutY7 + 60 + i * 5 && !isFlashing)
                        drawSpriteCentered(menuSprites[1], i * 40 + 5 + shiftX, heartShift - topOffset);
                } else if (frameCounter.count > layoutY7 + 22 + i * 5 && !isFlashing)
                    drawSpriteCentered(menuSprites[1], i * 40 + 5 + shiftX, heartShift - topOffset);
            }
            setBlendMode(-1);
            setAlpha(255);
            setTintColor(255, 255, 255);
            int pauseShift = isPaused ? -48 : 0;
            for (int i = 0; i < heartSaved[selectedStage]; i++) {
                if (isMenuActive) {
                    int scale;
                    if (frameCounter.count >= layoutY7 + 60) scale = 100;
                    else if (frameCounter.count >= layoutY7 + 40) scale = lerp(frameCounter.count, layoutY7 + 40, 400, layoutY7 + 60, 100);
                    else scale = 400;
                    int spread = bounce * (scale / 100);
                    bounce *= scale / 100;
                    int baseX = i * 40 + 5 - 4 - 1 + (scale - 100) / 3;
                    drawSpriteIfVisible(menuSprites[2], baseX + spread + shiftX, bounce - 16 + pauseShift - topOffset, menuSprites[2].drawWidth * scale / 200, menuSprites[2].drawHeight * scale / 200);
                    drawSpriteIfVisible(menuSprites[3], scale * 11 / 100 + (baseX - spread + shiftX), bounce - 16 + pauseShift - topOffset, menuSprites[2].drawWidth * scale / 200, menuSprites[2].drawHeight * scale / 200);
                } else {
                    drawSpriteCentered(menuSprites[2], i * 40 + 5 - 4 - 1 + bounce + shiftX, bounce - 16 + pauseShift - topOffset);
                    drawSpriteCentered(menuSprites[3], i * 40 + 5 + 10 - 3 - 1 - bounce + shiftX, bounce - 16 + pauseShift - topOffset);
                }
            }
            if (isMirrored) {
                for (int i = 0; i < healthPoints; i++) {
                    drawSpriteCentered(playerSprites[0], i * 30, 35 - topOffset);
                }
            }
        }
    }

    void updateCoinPosition(int i) {
        coinAnims[i].y = getGroundY(coinAnims[i].lane - 1, coinAnims[i].x - enemyHp[coinAnims[i].lane - 1]) + enemyFrame[coinAnims[i].lane - 1];
    }

    void drawComboCounter() {
        if (isBossActive) {
            int p = centerOffset * 2;
            if (endState.current < 10){
                p = 102 - endState.current * 102 / 10 + centerOffset * 2;
            }else if (endState.current > 90) p = (endState.current - 90) * 102 / 10 + centerOffset * 2;
            drawSpriteCentered(gameSpriteSheet[45], p + 378, 50);
            fillRect(p + 410, 50, 10, 32);
            drawSpriteClipped(bossSprite, p + 420, 50, zankiSaved[selectedStage] / 10 * 25, 0, 25, 32);
            drawSpriteClipped(bossSprite, p + 445, 50, zankiSaved[selectedStage] % 10 * 25, 0, 25, 32);
            fillRect(p + 470, 50, 10, 32);
        }
    }

    void updateBlockPosition(int i) {
        coinAnims[i].y = getTileShade(coinAnims[i].lane - 1, coinAnims[i].x - shotX[coinAnims[i].lane - 1]);
    }

    void drawResultPanel() {
        if (isPaused){
        }
        int leftShift = isPaused ? -15 : 0;
        int rightShift = isPaused ? -30 : 0;
        if (frameCounter.count >= layoutX3) {
            setBlendMode(1);
            if (isTutorial) {
                if (titleAnim.current > 30) setAlpha(0);
                else setAlpha((30 - titleAnim.current) * 255 / 30);
            } else if (isFlashing) {
                if (cloudAnim.current > 20) setAlpha((cloudAnim.current - 20) * 255 / 20);
                else setAlpha((20 - cloudAnim.current) * 255 / 20);
            } else if (frameCounter.count > layoutX3 + 20) setAlpha(255);
            else setAlpha((frameCounter.count - layoutX3) * 255 / 20);
            if (!isTouching) {
                drawSpriteIfVisible(gameSpriteSheet[6], leftButton.x + 17 + leftShift, leftButton.y + 40 + 4 - 1 + 0, 54, 54);
                drawSpriteIfVisible(gameSpriteSheet[6], rightButton.x + 21 + rightShift, rightButton.y + 40 + 4 - 1 + 0, 54, 54);
                setTintColor(255, 255, 255);
                if (!isPressed) setTintColor(200, 200, 200);
                drawSpriteCentered(gameSpriteSheet[41], leftButton.x + 17 + leftShift, leftButton.y + 40 + 4 - 10 + 0);
                if (isSwiped) setTintColor(255, 255, 255);
                else setTintColor(160, 160, 160);
                drawSpriteCentered(gameSpriteSheet[41], rightButton.x + 17 + rightShift, rightButton.y + 40 + 4 - 10 + 0);
            }
            setTintColor(255, 255, 255);
            drawSpriteIfVisible(gameSpriteSheet[41], settingsButton.centerX - 40, settingsButton.centerY - 40 + 4 + 0, 80, 80);
            if (isWallHit) drawSpriteIfVisible(gameSpriteSheet[41], helpButton.centerX - 35, settingsButton.centerY + 4 - 35 - 100 + 0, 70, 70);
        }
        setBlendMode(-1);
        if (frameCounter.count >= layoutX4) {
            int drop = 0;
            if (frameCounter.count <= layoutX4 + 20) drop = layoutX4 + 20 - frameCounter.count;
            else if (isTutorial){
                drop = titleAnim.current;
                if (drop > 60) drop = 60;
            }else if (isFlashing) {
                if (cloudAnim.current > 20) drop = (40 - cloudAnim.current) * 3;
                else drop = cloudAnim.current * 3;
                if (drop > 60) drop = 60;
            }
            float tilt = drop * 1.5F;
            int pivotShift = isPaused ? 60 : 0;
            if (!isTouching) {
                if (isPressed) setTintColor(255, 0, 255);
                else setTintColor(255, 255, 255);

                drawSpriteRotatedAt(gameSpriteSheet[95], leftButton.x + 17, leftButton.y + 34 + drop / 4 + 0, leftButton.x + 49 + leftShift, leftButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                drawSpriteRotatedAt(frameSprites[1], leftButton.x + 27, leftButton.y + 34 + drop / 4 + 49 + 0, leftButton.x + 49 + leftShift, leftButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                drawSpriteRotatedAt(gameSpriteSheet[9], leftButton.x + 27, leftButton.y + 50 + drop / 4 + 0, leftButton.x + 49 + leftShift, leftButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
            }
            if (!isTouching) {
                if (isSwiped) setTintColor(255, 0, 255);
                else setTintColor(255, 255, 255);
                setFlip(1);
                drawSpriteRotatedAt(gameSpriteSheet[95], rightButton.x + 17 + rightShift, rightButton.y + 40 + 4 - 10 + drop / 4 + 0, rightButton.x + 49 + 4 + rightShift, rightButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                setFlip(1);
                drawSpriteRotatedAt(frameSprites[1], rightButton.x + 7 + rightShift, rightButton.y + 40 + 4 - 10 + drop / 4 + 49 + 0, rightButton.x + 49 + 4 + rightShift, rightButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                setFlip(1);
                drawSpriteRotatedAt(gameSpriteSheet[9], rightButton.x + 27 + rightShift, rightButton.y + 50 + drop / 4 + 0, rightButton.x + 49 + 4 + rightShift, rightButton.y + 140 + drop / 4 + pivotShift, -Math.PI * tilt / 64.0F);
                setFlip(0);
            }
            if (isHolding) setTintColor(255, 0, 255);
            else setTintColor(255, 255, 255);

            drawSpriteIfVisible(gameSpriteSheet[95], settingsButton.centerX - 40, settingsButton.centerY - 40 + 4 + drop * 4 + 0, 80, 80);
            drawSpriteBottomAligned(frameSprites[1], settingsButton.centerX - 40 + 22, settingsButton.centerY - 20 + 4 + drop * 4 + 45 + 0);
            drawSpriteCentered(gameSpriteSheet[43], settingsButton.centerX - 40 + 25, settingsButton.centerY - 20 + drop * 4 + 0);

            if (isWallHit) {
                setTintColor(255, 255, 255);
                drawSpriteIfVisible(gameSpriteSheet[95], helpButton.centerX - 35, settingsButton.centerY + 4 - 35 + drop * 4 - 100 + 0, 70, 70);
                drawSpriteRotatedPivot(explosionSprites[0], helpButton.centerX - 11, settingsButton.centerY - 20 + drop * 4 - 108 + 0, 16, 32, Math.PI / 2);
            }
        }
    }

    void updateParticle(int i) {
        int factor = 2;
        if (enemies[i].kind == 4) {
            enemies[i].y = 250 - enemyY[enemies[i].lane];
            if (enemies[i].size != 100) factor = 1;
            if (enemies[i].timer >= 128) enemies[i].y += factor * 20;
            else if (enemies[i].timer >= 108) enemies[i].y += factor * (enemies[i].timer - 108);
            else if (enemies[i].timer < 20) enemies[i].y += factor * (20 - enemies[i].timer);
        } else if (enemies[i].kind == 5) {
            enemies[i].y = 250 - enemyY[enemies[i].lane];
            if (enemies[i].timer >= 150) enemies[i].y = -100;
            else if (enemies[i].timer >= 100) enemies[i].y += (enemies[i].timer - 100) * 2;
            else if (enemies[i].timer < 50) enemies[i].y += (50 - enemies[i].timer) * 2;
        } else {
            if (enemies[i].moveMode == 2) enemies[i].y = 250 - enemies[i].lane * 38;
            else if (enemies[i].moveMode == 1) enemies[i].y = getGroundY(enemies[i].lane, enemies[i].x - enemyHp[enemies[i].lane]) + enemyFrame[enemies[i].lane];
            else enemies[i].y = getTileShade(enemies[i].lane - 1, enemies[i].x - shotX[enemies[i].lane - 1]);
        }
    }

    void drawLevelComplete() {
        setTintColor(255, 255, 255);
        setBlendMode(1);
        setAlpha(255);
        if (!isPlayerDead) {
            drawSpriteIfVisible(gameSpriteSheet[6], fieldWidth - 64 - scrollX, scrollY + (fieldHeight - 64), 128, 128);
        } else {
            drawSpriteIfVisible(gameSpriteSheet[6], fieldWidth - 64 - scrollX - popupAnim.current * 3, scrollY + (fieldHeight - 64 - popupAnim.current * 3), popupAnim.current * 6 + 128, popupAnim.current * 6 + 128);

            if (popupAnim.current > 10) {
                setBlendMode(1);
                setFillColor(255, 255, 255);
                int fade = popupAnim.current * 5;
                setAlpha(fade > 255 ? 255 : fade);
                fillRect(0, 320 - getScreenHeight(), getScreenWidth(), getScreenWidth());
                setAlpha(255);

                if (levelTable.isMilestone(popupAnim.current) && isGameOver) {
                    setBlendMode(0);
                    setAlpha(levelTable.getMilestone(popupAnim.current));
                    drawSpriteScaledPercent(stateMachine.textureA, centerOffset + 176, 20, 25);
                    setAlpha(255);
                }
                if (popupAnim.current > levelTable.getLastMilestone()) {
                    setBlendMode(-1);
                    int phase = levelTable.getPhase(popupAnim.current);
                    int pauseShift = 0;
                    if (isPaused) pauseShift = 32;
                    setBlendMode(0);
                    if (isGameOver) drawSpriteScaledRotated(stateMachine.textureB, centerOffset + 176, 20, centerOffset * 2 + (pauseShift + 560), 100, 50, Math.PI * phase / 32.0);

                    setBlendMode(-1);
                    int panelRight = centerOffset * 2 + 353;
                    int panelLeft = (panelRight - 128) / 2;
                    if (isGameOver) {
                        drawColorQuad(64, 18, panelLeft + 1, 170, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                        drawColorQuad(panelLeft + 64 + 128 - 1, 18, panelLeft + 1, 170, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                        drawColorQuad(64, 18, panelRight, 3, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                        drawColorQuad(64, 143, panelRight, 45, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                    } else drawColorQuad(64, 18, centerOffset * 2 + 353, 170, centerOffset * 2 + 560 + pauseShift, 100, Math.PI * phase / 32.0);
                    drawSpriteScaledRotated(gameSpriteSheet[46], panelLeft + 64, 18, pauseShift + 560 + centerOffset * 2, 100, 100, Math.PI * phase / 32.0);
                    drawSpriteScaledAt(gameSpriteSheet[99], centerOffset * 2 + 415, 80, centerOffset * 2 + (pauseShift + 560), 100, 200, Math.PI * phase / 32.0);
                    setBlendMode(1);

                    if (isGameOver) drawSpriteScaledRotated(gameSpriteSheet[100], centerOffset + 176, 150, pauseShift + 560 + centerOffset * 2, 100, 50, Math.PI * phase / 32.0);
                    else drawSpriteRotatedAt(gameSpriteSheet[100], centerOffset + 112, 30, centerOffset * 2 + (pauseShift + 560), 100, Math.PI * phase / 32.0);

                    // Route number and remaining time, once the panel has settled
                    if (phase == 0 && !isGameOver) {
                        int digitWidth, digitShift, iconShift;
                        if (routeEnd == 100) {
                            digitWidth = 35;
                            digitShift = -24;
                            iconShift = -13;
                        } else {
                            digitWidth = 38;
                            digitShift = 0;
                            iconShift = 0;
                        }
                        if (isReplay) drawSpriteIfVisible(stageSprites[1], centerOffset + (iconShift + 85), 112, 51, 51);
                        else drawSpriteIfVisible(gameSpriteSheet[42], centerOffset + (iconShift + 102), 132, 20, 20);
                        int divisor = 100;
                        if (routeEnd < 10) divisor = 1;
                        else if (routeEnd < 100) divisor = 10;
                        int digit = 0;
                        do {
                            drawSpriteVisible(gameSpriteSheet[94], centerOffset + (digitShift + 140 + digit * digitWidth), 116, 38, 48, routeEnd / divisor % 10 * 50, 0, 50, 64);
                            digit++;
                            divisor /= 10;
                        } while (divisor > 0);
                        drawSpriteCentered(gameSpriteSheet[98], centerOffset + 220, 111);
                        int timeDivisor = 100;
                        for (int d = 0; d < 3; d++) {
                            drawSpriteVisible(gameSpriteSheet[94], centerOffset + (d * 38 + 280), 116, 38, 48, (gameTimer.getTimeLeft() + 29) / timeDivisor / 30 % 10 * 50, 0, 50, 64);
                            timeDivisor /= 10;
                        }
                    } else if (phase == 0 && comboCount == 4) setTintColor(0, 255, 0);

                    drawMenuButtons(phase);
                    setBlendMode(0);
                    setFillColor(255, 0, 0);
                }
                setBlendMode(0);
            }
        }
    }

    void applyPieceMotion(int i) {
        if (pieceModes[i] == 2) applyPieceSpeed(i);
        else if (pieceModes[i] == 1) applyPieceOffset(i);
        else if (pieceModes[i] == 0) applyPieceHeight(i);
    }

    void drawMenuBar() {
        int slide;
        if (titleAnim.current < 72) slide = 72 - titleAnim.current;
        else slide = 0;
        setBlendMode(1);
        int slideY = slide * -8;
        setAlpha(255);
        if (showBanner) fillRect(centerOffset + 48, slideY + 90, 380, 44);
        else fillRect(centerOffset + 138, slideY + 60, 204, 64);
        setBlendMode(-1);
        if (showBanner) {
            drawSpriteScaledPercent(bannerSprite, centerOffset + 48, slideY + 90, 150);
        } else {
            fillRect(centerOffset + 145, slideY - 48, 3, 108);
            fillRect(centerOffset + 332, slideY - 48, 3, 108);
            drawSpriteIfVisible(gameSpriteSheet[45], centerOffset + 138, slideY + 60, gameSpriteSheet[45].drawWidth, gameSpriteSheet[45].drawHeight);
            fillRect(centerOffset + 202, slideY + 60, 20, 64);
            int tens = zankiSaved[selectedStage] / 10;
            int ones = zankiSaved[selectedStage] % 10;
            drawSpriteVisible(bossSprite, centerOffset + 222, slideY + 60, 50, 64, tens * 50, 0, 50, 64);
            drawSpriteVisible(bossSprite, centerOffset + 272, slideY + 60, 50, 64, ones * 50, 0, 50, 64);
            fillRect(centerOffset + 322, slideY + 60, 20, 64);
        }
        if (!showBanner) {
            drawRotatingIcon(levelButton1.x, levelButton1.y, slide, comboCount == 1);
            drawSpriteRotatedAt(gameSpriteSheet[105], levelButton1.x + 25, levelButton1.y + 22, levelButton1.x + 48, 360, -Math.PI * slide / 32.0);
            drawSpriteRotatedAt(gameSpriteSheet[105], levelButton1.x + 25, levelButton1.y + 22 + 20, levelButton1.x + 48, 360, -Math.PI * slide / 32.0);
            drawSpriteRotatedAt(gameSpriteSheet[105], levelButton1.x + 25, levelButton1.y + 22 + 40, levelButton1.x + 48, 360, -Math.PI * slide / 32.0);
            drawRotatingIcon(levelButton2.x, levelButton2.y, slide, comboCount == 2);
            drawSpriteRotatedAt(gameSpriteSheet[44], levelButton2.x + 20, levelButton2.y + 21, levelButton2.x + 48, 360, -Math.PI * slide / 32.0);
            setTintColor(255, 255, 255);
        }
    }

    void applyPieceSpeed(int i) {
        keyAnims2[i].setValue(250 - trapY[i] * 38);
    }

    void drawOptionButtons() {
        int swing;
        if (cloudAnim.current < 20) swing = 20 - cloudAnim.current;
        else swing = cloudAnim.current - 20;
        drawRotatingIcon(levelButton1.x, levelButton1.y, swing, comboCount == 1);
        drawSpriteRotatedAt(gameSpriteSheet[105], levelButton1.x + 25, levelButton1.y + 22, levelButton1.x + 48, 360, -Math.PI * swing / 32.0);
        drawSpriteRotatedAt(gameSpriteSheet[105], levelButton1.x + 25, levelButton1.y + 22 + 20, levelButton1.x + 48, 360, -Math.PI * swing / 32.0);
        drawSpriteRotatedAt(gameSpriteSheet[105], levelButton1.x + 25, levelButton1.y + 22 + 40, levelButton1.x + 48, 360, -Math.PI * swing / 32.0);
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(gameSpriteSheet[106], levelButton1.centerX - 16, levelButton1.y + 10 + 1 + 90, levelButton1.centerX, 360, 0, 0, 64, 24, -Math.PI * swing / 32.0);
        setBlendMode(0);
        drawRotatingIcon(levelButton2.x, levelButton2.y, swing, comboCount == 2);
        drawSpriteRotatedAt(gameSpriteSheet[44], levelButton2.x + 20, levelButton2.y + 21, levelButton2.x + 48, 360, -Math.PI * swing / 32.0);
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(gameSpriteSheet[106], levelButton2.centerX - 16, levelButton2.y + 10 + 1 + 90, levelButton2.centerX, 360, 0, 24, 64, 24, -Math.PI * swing / 32.0);
        setBlendMode(0);
        drawRotatingIcon(levelButton3.x, levelButton3.y, swing, comboCount == 3);
        setFlip(1);
        drawSpriteRotatedAt(gameSpriteSheet[104], levelButton3.x + 6 + 3, levelButton3.y + 10 + 1, levelButton3.x + 48, 360, Math.PI * swing / 32.0);
        setFlip(0);
        setAlpha(128);
        setBlendMode(1);
        setTintColor(255, 255, 255);
        drawSpriteClippedRotated(gameSpriteSheet[106], levelButton3.centerX - 16, levelButton3.y + 10 + 1 + 90, levelButton3.centerX, 360, 0, 72, 64, 24, -Math.PI * swing / 32.0);
        setBlendMode(0);
    }

    void applyPieceOffset(int i) {
        keyAnims2[i].setValue(getGroundY(trapY[i] - 1, keyAnims[i].current - enemyHp[trapY[i] - 1]));
    }

    void drawBackground() {
        if (this.backgroundType == 0 && !isPaused && !darkStages[selectedStage]) {
            drawSpriteIfVisible(backgroundSprites[0], 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        } else if (this.backgroundType == 1) {
            if (darkStages[selectedStage]) setFillColor(0, 0, 183);
            else setFillColor(52, 150, 245);
            fillRect(0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        } else if (this.backgroundType == 5) {
            setBlendMode(1);
            // Glows orbiting their anchor points
            for (int i = 0; i < 9; i++) {
                drawSpriteScaledPercent(gameSpriteSheet[41], orbitX[i] + Math.cos(orbitAngle[i] * Math.PI / 180.0) * orbitRadius[i] * orbitScale[i],
                        orbitY[i] + Math.sin(orbitAngle[i] * Math.PI / 180.0) * orbitRadius[i] * orbitScale[i], 60);
            }
            drawSpriteScaledPercent(gameSpriteSheet[41], player.drawX - 80, subStage - 125, 125);
        } else if (this.backgroundType == 6 && !isPaused) {
            drawSpriteIfVisible(backgroundSprites[6], 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        } else if (this.backgroundType == 7) {
            int alpha = this.fadeAlpha;
            if (alpha < 100) setAlpha(alpha * 5 / 4);
            int margin = (getScreenWidth() - 480) / 2;
            // Horizontally scrolling strip, tiled in pairs
            for (int i = 0; i < 5; i++) {
                drawSpriteIfVisible(backgroundSprites[10], getScreenHeight() * 4 * i - scrollX - margin, 320 - getScreenHeight(), getScreenHeight() * 2, getScreenHeight());
                drawSpriteIfVisible(backgroundSprites[10], getScreenHeight() * 4 * i + getScreenHeight() * 2 - scrollX - margin, 320 - getScreenHeight(), getScreenHeight() * 2, getScreenHeight());
            }
            setAlpha(alpha);
        } else {
            int type = this.backgroundType;
            int index = darkStages[selectedStage] ? type + 5 : type;
            drawSpriteIfVisible(backgroundSprites[index], 0, 320 - getScreenHeight(), getScreenWidth(), getScreenHeight());
        }
    }

    void applyPieceHeight(int i) {
        keyAnims2[i].setValue(getTileShade(trapY[i] - 1, keyAnims[i].current - shotX[trapY[i] - 1]));
    }

    public void submitResult() {
        if (frameIndex == 300 && !isPlayerDead && !isFlashing && !isTutorial) {
            if (isGameOver) SoundManager.getInstance().startLooped(1);
            else if (isSpecialStage) SoundManager.getInstance().startLooped(2);
            else SoundManager.getInstance().startLooped(0);
        }
    }

    void setTargetY(int i) {
        subStage = 250 - i * 38;
        swipeState.reset();
    }

    public void recordResult() {
        if (frameIndex == 300) {
            if (isGameOver) SoundManager.getInstance().pausePlayer(1);
            else if (isSpecialStage) SoundManager.getInstance().pausePlayer(2);
            else SoundManager.getInstance().pausePlayer(0);
        }
    }

    // Queues a type 9 effect at the sprite, then shifts the later entries down by one.
    void removeSprite(int i){
        powerId[selectedIndex] = 9;
        powerY[selectedIndex] = sprites[i].x;
        powerTimer[selectedIndex] = coinX[i];
        powerType[selectedIndex] = 0;
        selectedIndex++;
        for (; i < backgroundOffset; i++) {
            sprites[i].copyFrom(sprites[i + 1]);
            coinX[i] = coinX[i + 1];
            coinY[i] = coinY[i + 1];
            coinTimer[i] = coinTimer[i + 1];
            coinTaken[i] = coinTaken[i + 1];
        }
        backgroundOffset--;
    }
}
