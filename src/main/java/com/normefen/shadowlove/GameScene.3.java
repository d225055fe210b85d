package com.normefen.shadowlove;

public class GameScene extends GameRenderer {

    long elapsed = 0L;

    boolean collideKouraPair(int idx) {
        // Shell-shell check
        for (int j = idx + 1; j < powerCount; j++) {
            if (particles[j].isActive() && collidesWith("koura", j, "koura", idx)) {
                particles[j].knockedOut = true;
                particles[j].knockTimer = 0;
                particles[j].knockSpeed = 0.0f;
                particles[idx].knockedOut = true;
                particles[idx].knockTimer = 0;
                particles[idx].knockSpeed = 0.0f;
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
        int playerLeft = bulletPool.rows - 15;     // playerX - 15
        int playerRight = bulletPool.rows + 15;    // playerX + 15
        int playerTop = subStage - 40;             // subStage - 40
        int playerBottom = subStage;               // subStage

        int tileLeft = playerLeft / SIDE;
        int tileRight = playerRight / SIDE;
        int tileTop = (250 - playerTop) / SIDE;
        int tileBottom = (250 - playerBottom) / SIDE;
    }

    // ====================================================================
    // Item / environment updates
    // ====================================================================

    void toggleItemPlatform(int idx) {
        if (trapX[idx] != 0) return;

        for (int i = 0; i < lineCount; i++) {
            if (keyTimer[idx] == 1) {
                if (collidesWith("item", idx, "dodaikabe", i)) {
                    keyAnims[idx].setValue(enemyHp[i] - 17);
                    keyTimer[idx] = -1;
                    break;
                }
            } else if (keyTimer[idx] == -1) {
                if (collidesWith("item", idx, "dodaikabe", i)) {
                    keyAnims[idx].setValue(enemyX[i] + enemyHp[i] + 17);
                    keyTimer[idx] = 1;
                    break;
                }
            }
        }
    }

    void reverseAtBlock(int idx) {
        if (keyTimer[idx] == 0) return;

        int[] xArr = new int[3];
        int[] yArr = new int[3];
        xArr[0] = keyAnims[idx].current / SIDE;
        xArr[2] = keyAnims[idx].current / SIDE;
        yArr[0] = (250 - keyAnims2[idx].current + 30) / SIDE;
        yArr[1] = (250 - keyAnims2[idx].current + 15) / SIDE;
        yArr[2] = (250 - keyAnims2[idx].current) / SIDE;
        if (keyTimer[idx] == 1) {
            xArr[1] = (keyAnims[idx].current + 15) / SIDE;
        } else {
            xArr[1] = (keyAnims[idx].current - 15) / SIDE;
        }

        for (int i = 0; i < 3; i++) {
            if (triggerTile(xArr[i], yArr[i], "block")) {
                keyTimer[idx] *= -1;
                break;
            }
        }
    }

    // ====================================================================
    // Horizontal collision
    // ====================================================================

    boolean resolveHorizontalCollision() {
        boolean collided = true;
        // Tile bounds for current frame
        int tileLeft = (bulletPool.rows - 15) / SIDE;
        int tileRight = (bulletPool.rows + 15) / SIDE;
        // Previous frame tile bounds
        int prevLeft = (pointerCount - 15) / SIDE;
        int prevRight = (pointerCount + 15) / SIDE;
        int tileRow = (250 - subStage) / SIDE;
        int upperRow = (250 - subStage) / SIDE - 1;
        int prevRow = (250 - scrollOffset) / SIDE;
        boolean frontBlocked;

        if (bulletPool.rows > pointerCount) {
            // Moving right
            if (triggerTile(tileRight, tileRow + 1, "block")) {
                if (prevRight != tileRight && !triggerTile(tileRight - 1, tileRow + 1, "block")) {
                    if (prevRow == tileRow || triggerTile(tileRight, tileRow, "block")) {
                        bulletPool.rows = tileRight * SIDE - 15 - 1;
                        tileLeft = (bulletPool.rows - 15) / SIDE;
                        tileRight = (bulletPool.rows + 15) / SIDE;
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
        } else if (bulletPool.rows >= pointerCount) {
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
                        bulletPool.rows = (tileLeft + 1) * SIDE + 15;
                        tileLeft = (bulletPool.rows - 15) / SIDE;
                        tileRight = (bulletPool.rows + 15) / SIDE;
                        frontBlocked = false;
                    } else {
                        triggerTile(tileLeft, tileRow + 1, "bloken");
                        frontBlocked = true;
                    }
                } else if (triggerTile(tileLeft, tileRow, "block")) {
                    bulletPool.rows = (tileLeft + 1) * SIDE + 15;
                    tileLeft = (bulletPool.rows - 15) / SIDE;
                    tileRight = (bulletPool.rows + 15) / SIDE;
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
            subStage = 250 - tileRow * SIDE + 1;
            if (isMirrored) {
                stageNumber = 0;
            } else {
                stageNumber *= -1;
                stageNumber /= 2;
            }
        }

        // Push out of blocks at head height
        if (triggerTile(tileRight, upperRow + 1, "block")) {
            bulletPool.rows = tileRight * SIDE - 15 - 1;
            tileLeft = (bulletPool.rows - 15) / SIDE;
        }
        if (triggerTile(tileLeft, upperRow + 1, "block")) {
            bulletPool.rows = (tileLeft + 1) * SIDE + 15;
        }

        return collided;
    }

    // ====================================================================
    // Falling
    // ====================================================================

    void resolveFall() {
        int tileRow = (250 - scrollOffset) / SIDE;
        int tileRow2 = tileRow - 1; // (250 - scrollOffset) / SIDE - 1
        int tileLeft = (bulletPool.rows - 15) / SIDE;
        int tileRight = (bulletPool.rows + 15) / SIDE;
        int tileRow3 = (250 - subStage) / SIDE - 1;
        tileRow = tileRow3 + 1; // (250 - subStage) / SIDE
        boolean moved = false;

        // Continuous fall / tile snapping loop
        while (true) {
            if (hitsTile("down", 1, 1, 0, 0)) {
                moved = true;
                if (pointerCount < bulletPool.rows) {
                    if (tileRow2 == tileRow3) {
                        bulletPool.rows = tileRight * SIDE - 15 - 1;
                    } else if (triggerTile(tileRight, tileRow3 + 2, "block")) {
                        bulletPool.rows = tileRight * SIDE - 15 - 1;
                    } else {
                        setTargetY(tileRow3 + 2);
                        isFinished = true;
                    }
                } else if (pointerCount > bulletPool.rows) {
                    if (tileRow2 == tileRow3) {
                        bulletPool.rows = (tileLeft + 1) * SIDE + 15;
                    } else if (triggerTile(tileLeft, tileRow3 + 2, "block")) {
                        bulletPool.rows = (tileLeft + 1) * SIDE + 15;
                    } else {
                        setTargetY(tileRow3 + 2);
                        isFinished = true;
                    }
                } else {
                    setTargetY(tileRow3 + 2);
                    isFinished = true;
                }

                tileLeft = (bulletPool.rows - 15) / SIDE;
                tileRight = (bulletPool.rows + 15) / SIDE;
                tileRow = (250 - subStage) / SIDE;
                tileRow3 = tileRow - 1;
                continue;
            }
            break;
        }

        if (!moved) {
            int tileRow4 = (250 - subStage) / SIDE;

            if (pointerCount < bulletPool.rows) {
                if (triggerTile(tileRight, tileRow4 + 1, "block")) {
                    bulletPool.rows = tileRight * SIDE - 14 - 1;
                }
            } else if (pointerCount > bulletPool.rows) {
                if (triggerTile(tileLeft, tileRow4 + 1, "block")) {
                    bulletPool.rows = (tileLeft + 1) * SIDE + 14;
                }
            }
        }
    }

    // ====================================================================
    // Landing / ledge
    // ====================================================================

    void snapToLedge() {
        if (swipeState.velocity != 0.0f) return;

        boolean moved = false;
        boolean snapped = true;
        int tileX = (bulletPool.rows - 15) / SIDE;
        int tileY = (250 - subStage + SIDE) / SIDE - 1;

        if (triggerTile(tileX, tileY + 1, "block")) {
            tileX++;
            bulletPool.rows = tileX * SIDE + 15;
            moved = true;
        }

        if (!moved) {
            int rightX = (bulletPool.rows + 15) / SIDE;
            tileY++;
            if (triggerTile(rightX, tileY, "block")) {
                bulletPool.rows = rightX * SIDE - 15 - 1;
                moved = true;
            }
        }

        if (!moved) {
            int row = (250 - subStage) / SIDE - 1;
            int leftX = (bulletPool.rows - 15) / SIDE;

            if (triggerTile(leftX, row + 1, "block")) {
                bulletPool.rows = (leftX + 1) * SIDE + 15;
            } else {
                snapped = false;
            }
        }

        // Right side only when nothing else snapped
        if (!snapped) {
            int row = (250 - subStage) / SIDE - 1;
            int rightX = (bulletPool.rows + 15) / SIDE;

            if (triggerTile(rightX, row + 1, "block")) {
                bulletPool.rows = rightX * SIDE - 15 - 1;
            }
        }
    }

    void finishJumpWhenGrounded() {
        if (!isFinished || swipeState.velocity != 0.0f) return;

        int tileX = (bulletPool.rows - 15) / SIDE;
        int tileY = (250 - subStage + 10) / SIDE;

        boolean leftClear;
        if (isReleased) {
            leftClear = routeGrid[tileY - 1][tileX] == 0;
        } else {
            leftClear = routeGrid[tileX][tileY - 1] == 0;
        }

        tileX = (bulletPool.rows + 15) / SIDE;
        boolean rightClear;
        if (isReleased) {
            rightClear = routeGrid[tileY - 1][tileX] == 0;
        } else {
            rightClear = routeGrid[tileX][tileY - 1] == 0;
        }

        if (leftClear && rightClear) {
            swipeState.start(24);
            stageNumber = 0;
            isFinished = false;
        }
    }

    // ====================================================================
    // Collision handlers
    // ====================================================================

    void takeHit() {
        isEnemyDead = true;
        playerAnim.start();
        if (isMirrored) {
            healthPoints--;
            if (healthPoints == 0) {
                isMirrored = false;
            }
        } else {
            heartSaved[selectedStage]--;
        }
        if (heartSaved[selectedStage] == 0) {
            updateCountdown();
        }
    }

    void checkEnemyCollisions() {
        int i = 0;
        while (i < bulletLimit) {
            if (!enemies[i].isActive()) {
                i++;
                continue;
            }
            if (bulletPool.rows + 14 > enemies[i].x - enemies[i].getWidth() / 2
                    && bulletPool.rows - 14 < enemies[i].x + enemies[i].getWidth() / 2
                    && subStage >= enemies[i].y - enemies[i].getHeight()
                    && subStage < enemies[i].y - enemies[i].getHeight() + 30) {
                if (isWallHit) {
                    setAlpha2(4);
                    explodeEnemy(i, 1);
                    addScore(100);
                    i--;
                } else if (enemies[i].kind == 3 || enemies[i].kind == 4) {
                    if (!isEnemyDead) {
                        setAlpha2(2);
                        takeHit();
                        return;
                    }
                } else {
                    stageNumber = 15;
                    if (enemies[i].kind == 6 && enemies[i].size == 150 && enemies[i].hitPoints > 0) {
                        stageNumber = 22;
                    } else if ((lastCoin == 14 || lastCoin == 34) && timerTicks == 2) {
                        timerTicks--;
                    } else {
                        explodeEnemy(i, 0);
                        addScore(20);
                    }
                    setAlpha2(5);
                }
            }
            i++;
        }
    }

    void checkBulletCollisions() {
        for (int i = 0; i < backgroundOffset; i++) {
            if (bulletPool.rows + 14 > coinAnims[i].x - 8
                    && bulletPool.rows - 14 < coinAnims[i].x + 8 + 30
                    && coinTaken[i]
                    && subStage >= coinX[i] - 16
                    && subStage - 50 < coinX[i]) {
                if (isWallHit) {
                    addScore(100);
                    setAlpha2(4);
                } else {
                    addScore(20);
                    stageNumber = 15;
                    setAlpha2(5);
                }
                removeSprite(i);
                i--;
            }
        }
    }

    void checkHazardCollisions() {
        if (!isWallHit && (swipeState.velocity != 0.0f || isEnemyDead)) {
            if (swipeState.velocity != 0.0f && !isEnemyDead) {
                for (int i = 0; i < backgroundOffset; i++) {
                    if (bulletPool.rows + 14 > coinAnims[i].x - 23
                            && bulletPool.rows - 14 < coinAnims[i].x + 23
                            && coinTaken[i]
                            && subStage - 34 >= coinX[i]
                            && subStage - 40 < coinX[i]) {
                        setAlpha2(2);
                        takeHit();
                    }
                }
            }
        } else {
            for (int i = 0; i < backgroundOffset; i++) {
                if (bulletPool.rows + 14 > coinAnims[i].x - 23
                        && bulletPool.rows - 14 < coinAnims[i].x + 23
                        && coinTaken[i]
                        && subStage >= coinX[i] - 16
                        && subStage - 50 < coinX[i]) {
                    if (isWallHit) {
                        setAlpha2(4);
                        removeSprite(i);
                        i--;
                    } else {
                        setAlpha2(2);
                        takeHit();
                    }
                }
            }
        }
    }

    void checkEnemyContact() {
        if (isWallHit) {
            // wall hit always fires through
        } else if ((swipeState.velocity != 0.0f && stageNumber <= 0) || isEnemyDead) {
            return;
        }

        for (int i = 0; i < bulletLimit; i++) {
            if (collidesWith("usagi", 0, "enemy", i)) {
                if (isWallHit) {
                    setAlpha2(4);
                    explodeEnemy(i, 1);
                    i--;
                } else if (collidesWith("usagi", 0, "enemydamage", i)) {
                    setAlpha2(2);
                    takeHit();
                }
            }
        }
    }

    void updateItems() {
        for (int i = 0; i < lineCount; i++) {
            landOnBlock(i);
        }
    }

    void pushOutOfWalls() {
        for (int i = 0; i < lineCount; i++) {
            if (collidesWith("usagi", 0, "dodaikabe", i)) {
                if (bulletPool.rows < enemyHp[i] + enemyX[i] / 2) {
                    bulletPool.rows = enemyHp[i] - 14 - 1;
                } else {
                    bulletPool.rows = enemyHp[i] + enemyX[i] + 14 + 1;
                }
            }
        }
    }

    void updateAllShells() {
        for (int i = 0; i < powerCount; i++) {
            dash(i);
        }
    }

    void updateKouraBehavior() {
        if (swipeState.velocity != 0.0f) return;

        for (int i = 0; i < powerCount; i++) {
            if (!particles[i].isActive()) continue;

            if (isEnemyDead) {
                if (particles[i].direction == 0 && collidesWith("usagi", 0, "koura", i)) {
                    if (bulletPool.rows < particles[i].x) {
                        particles[i].direction = 1;
                    } else {
                        particles[i].direction = -1;
                    }
                    particles[i].motion.start(-10);
                }
            } else if (isWallHit) {
                if (collidesWith("usagi", 0, "koura", i)) {
                    if (particles[i].kind == 2) {
                        particles[i].knockedOut = true;
                    } else {
                        particles[i].knockedOut = true;
                    }
                    particles[i].knockTimer = 0;
                }
            } else {
                if (particles[i].kind == 2 || particles[i].motion.velocity < 0.0f) continue;

                if (particles[i].direction != 0) {
                    if (collidesWith("usagi", 0, "koura", i)) {
                        setAlpha2(2);
                        takeHit();
                    }
                } else if (collidesWith("usagi", 0, "koura", i)) {
                    if (bulletPool.rows < particles[i].x) {
                        particles[i].direction = 1;
                    } else {
                        particles[i].direction = -1;
                    }
                    particles[i].motion.start(-10);
                }
            }
        }
    }

    void collectPickups() {
        for (int i = 0; i < keyState; i++) {
            if (bulletPool.rows + 14 > keyAnims[i].current - 17
                    && bulletPool.rows - 14 < keyAnims[i].current + 17
                    && subStage >= keyAnims2[i].current - 24
                    && subStage - 38 < keyAnims2[i].current
                    && trapAnims2[i].current > -1) {
                if (trapTimer[i] == 1) {
                    heartSaved[selectedStage]++;
                    setAlpha2(3);
                    if (heartSaved[selectedStage] > 2) {
                        heartSaved[selectedStage] = 2;
                    }
                } else if (trapTimer[i] == 2) {
                    addScore(1000);
                    isReplay = true;
                } else if (trapTimer[i] == 3) {
                    isMirrored = true;
                    healthPoints++;
                } else if (trapTimer[i] == 4) {
                    SoundManager.getInstance().pausePlayer(0);
                    SoundManager.getInstance().startLooped(2);
                    isWallHit = true;
                    bossAnim.start();
                }

                // Remove the collected pickup by shifting the rest down
                for (int j = i; j < keyState - 1; j++) {
                    trapTimer[j] = trapTimer[j + 1];
                    trapAnims[j].copyFrom(trapAnims[j + 1]);
                    trapAnims2[j].copyFrom(trapAnims2[j + 1]);
                    keyTimer[j] = keyTimer[j + 1];
                    keyAnims[j].copyFrom(keyAnims[j + 1]);
                    keyAnims2[j].copyFrom(keyAnims2[j + 1]);
                    trapY[j] = trapY[j + 1];
                    trapX[j] = trapX[j + 1];
                }

                keyState--;
            }
        }
    }

    void updateRideState() {
        // Leave dodaikabe
        if (menuX > 0 && swipeState.velocity == 0.0f && !isFinished) {
            if (enemyHp[menuX - 1] + enemyX[menuX - 1] < bulletPool.rows - 14) {
                menuX = 0;
                swipeState.start(24);
                stageNumber = 0;
            } else if (enemyHp[menuX - 1] > bulletPool.rows + 14) {
                menuX = 0;
                swipeState.start(24);
                stageNumber = 0;
            } else {
                subStage = getSurfaceY(menuX - 1);
            }
        }

        // Re-select the segment under the player
        if (menuY > 0 && swipeState.velocity == 0.0f && menuX == 0 && !isFinished) {
            menuY = 0;

            // Find segment containing player X
            for (int i = 0; i < enemyLimit; i++) {
                if (bulletPool.rows > shotX[i]
                        && bulletPool.rows < shotX[i] + shotY[i]
                        && shotActive[i]) {
                    menuY = i + 1;
                    subStage = getSegmentY(menuY);
                }
            }

            // Fallback: check player body bounds
            if (menuY == 0) {
                for (int i = 0; i < enemyLimit; i++) {
                    boolean winPlayerLeft = bulletPool.rows - 14 < shotX[i] + shotY[i];
                    boolean winPlayerRight = bulletPool.rows + 14 > shotX[i];
                    if (winPlayerRight && winPlayerLeft && shotActive[i]) {
                        menuY = i + 1;
                        subStage = getSegmentY(menuY);
                    }
                }
            }

            if (menuY == 0) {
                swipeState.start(1);
                stageNumber = -1;
            }
        }
    }
}
