package com.normefen.shadowlove;

public class GameScene extends GameRenderer {
    public MainActivity activity;
    public boolean paused2 = false;
    public boolean finished = false;

    public void resetStage(int mode) {
        finished = false;
        isStopped = false;
        if (mode == 1) {
            stageScores[prevSubStage] = 0;
            stageCoins[prevSubStage] = 0;
            stageProgress[selectedStage] = 0;
            stageLevels[prevSubStage] = 1;
            stageHearts[prevSubStage] = 5;
            stageTimes[prevSubStage] = 0;
            stageCleared[prevSubStage] = false;
            saveProgress();
        } else if (mode == 100) {
            lastCoin = 0;
            stageScores[selectedStage] = 0;
            stageCoins[selectedStage] = 0;
            stageProgress[selectedStage] = 0;
            stageLevels[selectedStage] = 1;
            stageHearts[selectedStage] = 5;
            heartCount = stageHearts[selectedStage];
            stageTimes[selectedStage] = 0;
            stageCleared[selectedStage] = false;
            saveProgress();
            frameIndex = 500;
            lastIndex = 500;
        }
    }

    void updateCloudPosition(int column, float row, int type) {
        cloudPositions[cloudCount] = column * 38;
        cloudSpeeds[cloudCount] = (int) (250.0F - 38.0F * row + 10.0F);
        cloudTypes[cloudCount] = type * 38;
        cloudCount++;
    }

    void drawPlayerSpecial(int angle, int lift, float angleDivisor, int bodyFrame, int faceFrame) {
        int baseY = playerBaseY - 64 + 5 - 10 + 14 + introOffsetY;
        if (frameCounter.value < layoutY10 && (isMenuActive || frameCounter.value < layoutY7 + 30)) {
            if (frameCounter.value >= layoutY7 + 30 && isMenuActive) {
                if (frameCounter.value >= layoutY8) {
                    angle = angle / 2 + 4;
                } else {
                    angle = 0;
                }
                drawSpriteRotatedAt2(gameSpriteSheet[30], bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX - 32, baseY - lift - 32, 54, 80, 3.141592653589793 * angle / angleDivisor);
                drawSpriteRotatedAt2(gameSpriteSheet[1], bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX - 32 + 1, baseY - lift - 32 + 128 - 1, 54, -48,
                        3.141592653589793 * angle * 1.0 / angleDivisor);
            } else if (frameCounter.value >= layoutY7) {
                playerOffsetX = 0;
                lift = 0;
                int hitFrame = (frameCounter.value - layoutY7) / 3 % 10;
                drawSpriteCentered(hitSprites[hitFrame], bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX, baseY - 0 - 10);
                angle = 0;
                bodyFrame = 0;
            } else if (frameCounter.value >= layoutY6) {
                playerOffsetX = 0;
                lift = 0;
                drawSpriteCentered(hitSprites[0], bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX, baseY - 0 - 10);
                angle = 0;
                bodyFrame = 0;
            } else {
                // Slides in from below before the hit animation starts
                int slideSpeed = isMenuActive ? 3 : 5;
                playerOffsetX = 0;
                lift = 0;
                drawSpriteCentered(hitSprites[0], bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX, slideSpeed * (layoutY6 - frameCounter.value) + (baseY - 0 - 10));
                angle = 0;
                bodyFrame = 0;
            }
        } else {
            if (!isMenuActive && !isBoss) {
                angle = 0;
            }
            int drawX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX;
            drawSpriteRotatedAt2(barSprites[0], drawX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
            if (isMirrored) {
                // Ping-pong through frames 0..3
                int cycle = swipeState.value / 4 % 6;
                int frame = cycle > 3 ? 6 - cycle : cycle;
                drawSpriteRotatedAt2(playerSprites[frame], drawX, baseY - lift + 5, 32, 32, 3.141592653589793 * angle / angleDivisor);
            }
            if (frameCounter.value <= layoutY10 + 39 && isMenuActive) {
                int elapsed = frameCounter.value - (layoutY7 + 40);
                drawSpriteRotatedAt2(gameSpriteSheet[7], 97 - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX - 32 + 10 - 10 - elapsed, 205 - lift - 32 - 10 - elapsed * 2, 64, 64,
                        9.42477796076938 / angleDivisor);
            } else if (frameCounter.value <= layoutY7 + 40) {
                int offset;
                if (frameCounter.value >= layoutY7 + 30) {
                    offset = (frameCounter.value - (layoutY7 + 30)) * 5;
                } else {
                    offset = 0;
                }
                Sprite sprite = gameSpriteSheet[7];
                drawX -= 32;
                drawSpriteRotatedAt2(sprite, drawX - offset, offset + (baseY - lift) - 32, 64, 64, 3.141592653589793 * angle / angleDivisor);
            }
        }
        if (overlayEnabled && overlayCounter.value >= 2) {
            Sprite bodySprite = bodySprites[bodyFrame + 9];
            int bodyX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11;
            drawSpriteRotatedAt2(bodySprite, playerOffsetX + bodyX, baseY - lift + 5, 32, 27, 3.141592653589793 * angle / angleDivisor);
            Sprite faceSprite = faceSprites[faceFrame + 0];
            int faceX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11;
            drawSpriteRotatedAt2(faceSprite, playerOffsetX + faceX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
        } else if (frameCounter.value >= layoutY10) {
            Sprite bodySprite = bodySprites[bodyFrame];
            int bodyX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11;
            drawSpriteRotatedAt2(bodySprite, playerOffsetX + bodyX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
            Sprite faceSprite = faceSprites[faceFrame + 0];
            int faceX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11;
            drawSpriteRotatedAt2(faceSprite, playerOffsetX + faceX, baseY - lift, 32, 32, 3.141592653589793 * angle / angleDivisor);
        } else if (frameCounter.value >= layoutY7 + 30) {
            Sprite bodySprite = bodySprites[bodyFrame];
            int bodyX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11;
            drawSpriteRotatedAt2(bodySprite, playerOffsetX + bodyX, baseY - lift, 22, 48, 3.141592653589793 * angle / angleDivisor);
            int faceIndex = frameCounter.value <= layoutY7 + 30 + 2 ? 0 : faceFrame;
            Sprite faceSprite = faceSprites[faceIndex + 0];
            int faceX = bulletPool.posX - grid.getCellCount() / 2 - 7 - 11;
            drawSpriteRotatedAt2(faceSprite, playerOffsetX + faceX, baseY - lift, 22, 48, 3.141592653589793 * angle / angleDivisor);
        } else {
            int shifted = frameCounter.value + 10;
            int slideX = shifted - (layoutY7 + 20);
            int slideY = shifted - (layoutY7 + 15);
            if (slideX > 0) {
                slideX = 0;
            }
            int clampedY = slideY > 0 ? 0 : slideY;
            int frame = 6;
            if (shifted > layoutY7 + 33) {
                frame = 3;
            } else if (shifted > layoutY7 + 30) {
                frame = 4;
            } else if (shifted > layoutY7 + 27) {
                frame = 5;
            }
            drawSpriteRotatedAt2(bodySprites[frame], bulletPool.posX - grid.getCellCount() / 2 - 7 - 11 + playerOffsetX - slideX, baseY - lift - clampedY * 3, 22, 49,
                    slideX * -3.141592653589793 / 2.0 / angleDivisor);
        }
    }

    void placeLargeTile(int column, int row, int unused) {
        tileMap[column][row] = 17;
        tileMap[column + 1][row] = 13;
        tileMap[column][row + 1] = 13;
        tileMap[column + 1][row + 1] = 13;
    }

    void renderPlayer(int angle, int lift, int bodyFrame, int faceFrame) {
        if (difficulty == 1) {
            drawPlayerSpecial(angle, lift, 56.0F, bodyFrame, faceFrame);
        } else {
            drawPlayer(angle, lift, 56.0F, bodyFrame, faceFrame);
        }
    }

    void addMoverWithParam(int x, int y, int type, String param, int value) {
        addMover(x, y, type);
        applyParam(param, value);
    }

    void addTrigger(int x, int y, int type, String mode, int value, int range, int timer) {
        triggerX[triggerCount] = x;
        triggerY[triggerCount] = y;
        triggerTypes[triggerCount] = type;
        initTrigger(triggerCount);
        triggerStates[triggerCount] = 0;
        triggerTimers[triggerCount].setValue(timer);
        triggerRanges[triggerCount] = range * 38;
        triggerValues[triggerCount] = value;
        if (mode.equals("always")) {
            triggerModes[triggerCount] = 1;
        } else if (mode.equals("modori")) {
            triggerModes[triggerCount] = 2;
        } else {
            triggerModes[triggerCount] = 4;
        }
        triggerCount++;
    }

    void drawSpinEffect(int x, int y, int step, boolean highlighted) {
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
            movers[moverCount - 1].speed = value;
        } else if (param.equals("nostop")) {
            movers[moverCount - 1].noStop = true;
        }
    }
}
