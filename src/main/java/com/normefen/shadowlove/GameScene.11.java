package com.normefen.shadowlove;

import javax.microedition.khronos.opengles.GL10;

public class GameScene extends GameRenderer
{
    public MainActivity activity;
    public boolean stateFlag = false;
    public boolean extraFlag = false;
    long secondElapsedMs = 0L;
    long elapsed = 0L;
    long elapsedTicks = 0L;

    void drawObjects()
    {
        int i;

        for(i = 0; i < lineCount; i++)
        {
            if(enemySpeed[i] == 1)
            {
                drawSpriteCentered(itemSprites[0], (enemyHp[i] - textY), (250 - enemyY[i] - 3) + textTimer);
            }
            else if(enemySpeed[i] == 2)
            {
                if(((-enemyY[i] - 4) + 126) > 5)
                {
                    drawSpriteVisible(itemSprites[0], (enemyHp[i] - textY), ((250 - enemyY[i] - 4) + textTimer), itemSprites[0].drawWidth, enemyY[i] + 4 + 5, 0, 2, itemSprites[0].drawWidth, enemyY[i] + 4 + 5);
                }
                else
                {
                    drawSpriteVisible(itemSprites[0], (enemyHp[i] - textY), ((250 - enemyY[i] - 4) + textTimer), itemSprites[0].drawWidth, itemSprites[0].drawHeight - 2, 0, 2, itemSprites[0].drawWidth, itemSprites[0].drawHeight - 2);
                    fillRectBlended((enemyHp[i] - textY) + 1, (250 - enemyY[i] - 4) + textTimer + itemSprites[0].drawHeight - 3, 74, 260 - ((250 - enemyY[i] - 4) + textTimer + itemSprites[0].drawHeight - 2));
                }
            }
            else if(enemySpeed[i] == 3)
            {
            }
            else if(enemySpeed[i] == 4)
            {
                int textCount = (((int) touchX) / 3) % 4;

                if(textCount == 3)
                {
                    textCount = 1;
                }

                drawSpriteCentered(gameSpriteSheet[88 + textCount], (((enemyHp[i] - textY) - 17)), (250 - enemyY[i] - 2) + textTimer + enemyFrame[i]);
            }
            else if(enemySpeed[i] == 5)
            {
                drawSpriteVisible(shotSprites[0], (((enemyHp[i] - textY) - 2)), ((250 - enemyY[i] + (enemyFrame[i]) - 15) + textTimer), shotSprites[0].drawWidth - 1, enemyY[i] - (enemyFrame[i]) + 15, 1, 4, (shotSprites[0].drawWidth - 1), enemyY[i] - (enemyFrame[i]) + 15);
            }
            else if(enemySpeed[i] == 6)
            {
                drawSpriteVisible(shotSprites[1], (((enemyHp[i] - textY) - 2)), ((250 - enemyY[i] + (enemyFrame[i]) - 15) + textTimer), shotSprites[1].drawWidth - 1, enemyY[i] - (enemyFrame[i]) + 15, 1, 4, (shotSprites[1].drawWidth - 1), enemyY[i] - (enemyFrame[i]) + 15);
            }
            else if((enemySpeed[i] == 7) || (enemySpeed[i] == 8) || (enemySpeed[i] == 9))
            {
                if(enemySpeed[i] == 7 || enemySpeed[i] == 9)
                {
                    // シャドウ
                    setAlpha(128);
                    setClearColor(0, 0, 0);
                    setBlendMode(0);


                    fillRectBlended((enemyHp[i] - textY) + 20, ((250 - enemyY[i] + 15) + enemyFrame[i]) + textTimer, (enemyX[i] - 40), 336 - ((250 - enemyY[i] + 15) + textTimer));

                    setBlendMode(-1);

                    if(enemySpeed[i] == 9)
                    {
                        if(enemyDamage[i] > 0)
                        {
                            setBlendMode(1);
                        }

                        // アイコン
                        if(enemyAnims[i].current < 0)
                        {
                            drawSpriteAt(iconSprites[(-enemyAnims[i].current - 1) / 30], (enemyHp[i] - textY) + enemyX[i] / 2 - 26, (250 - enemyY[i] + 17) + enemyFrame[i] + textTimer);
                        }
                        setBlendMode(-1);
                    }
                    setClearColor(255, 255, 255);
                }

                setAlpha(255);
                drawSpriteClipped(itemSprites[5], ((enemyHp[i] - textY)), ((250 - enemyY[i] - 4) + enemyFrame[i]) + textTimer, 0, 0, enemyX[i] / 2, 32);
                setFlip(1);
                drawSpriteClipped(itemSprites[5], (enemyHp[i] - textY) + enemyX[i] / 2, ((250 - enemyY[i] - 4) + enemyFrame[i]) + textTimer, 0, 0, enemyX[i] / 2 , 32);
                setFlip(0);
            }
            else if(enemySpeed[i] == 10)
            {
                drawSpriteVisible(itemSprites[3], (enemyHp[i] - textY), ((250 - enemyY[i] - 2) + textTimer), itemSprites[0].drawWidth, itemSprites[0].drawHeight - 2, 0, 2, itemSprites[0].drawWidth, itemSprites[0].drawHeight - 2);

                if((250 - enemyY[i] - 2) + textTimer + 100 < 320)
                {
                    fillRectBlended(((enemyHp[i] - textY) + 1), ((250 - enemyY[i] - 2) + textTimer) + 100, 74, 330 - ((250 - enemyY[i] - 4) + textTimer + 100));
                }
            }
            else if(enemySpeed[i] == 11)
            {
                if(!isReleased)
                {
                    fillRectBlended((enemyHp[i] - textY) + 3, -48, 1, (250 - enemyY[i] - 2 + textTimer + enemyFrame[i] + 48));
                    fillRectBlended((enemyHp[i] - textY) + enemyX[i] - 6, -48, 1, (250 - enemyY[i] - 2 + textTimer + enemyFrame[i] + 48));
                }

                drawSpriteCentered(itemSprites[2], (enemyHp[i] - textY), (250 - enemyY[i] - 2) + textTimer + enemyFrame[i]);
            }
            else if(enemySpeed[i] == 12)
            {
                if(!isReleased)
                {
                    fillRectBlended((enemyHp[i] - textY) + 3, -48, 1, (250 - enemyY[i] + textTimer + enemyFrame[i] + 6) + textTimer + 48);
                    fillRectBlended((enemyHp[i] - textY) + enemyX[i] - 6, -48, 1, (250 - enemyY[i] + textTimer + enemyFrame[i] + 6) + textTimer + 48);
                }

                drawSpriteCentered(itemSprites[4], (enemyHp[i] - textY), (250 - enemyY[i] - 2) + textTimer + enemyFrame[i]);

                if((enemyTimer[i] == 2) || (enemyTimer[i] == 4))
                {
                    if(enemyDamage[i] > 0)
                    {
                        drawSpriteCentered(gameSpriteSheet[43], (enemyHp[i] - textY) + 42, (250 - enemyY[i] + 2) + textTimer + enemyFrame[i]);
                    }
                    else
                    {
                        setFlip(2);
                        drawSpriteCentered(gameSpriteSheet[43], (enemyHp[i] - textY) + 42, (250 - enemyY[i] - 9) + textTimer + enemyFrame[i]);
                        setFlip(0);
                    }
                }
            }
            else if(enemySpeed[i] == 13)
            {
                setFlip(2);
                drawSpriteAt(itemSprites[0], (enemyHp[i] - textY), (enemyType[i] - 128 + textTimer + 32));
                setFlip(0);

                if((enemyType[i] - 128 + textTimer + 32 + 2) > -72)
                {
                    fillRectBlended((enemyHp[i] - textY) + 1, -72, 74, (enemyType[i] + 72 - 128 + textTimer + 32) + 2);
                }
            }
            else if(enemySpeed[i] == 15)
            {
                drawSpriteScaledPercent(explosionSprites[5], (enemyHp[i] - textY) - 25, (250 - enemyY[i] - 143) + textTimer, 150);
            }
            else if(enemySpeed[i] == 16)
            {
                fillRectBlended((enemyHp[i] - textY), 250 - enemyY[i], enemyX[i], enemyY[i]);
                fillRectBlended((enemyHp[i] - textY), 250 - enemyY[i] - 3, 4, 3);
                fillRectBlended((enemyHp[i] - textY) + enemyX[i] - 4, 250 - enemyY[i] - 3, 4, 3);
            }
            else if(enemySpeed[i] == 17)
            {
                fillRectBlended((enemyHp[i] - textY), 250 - enemyY[i], enemyX[i] - 3, 5);
                fillRectBlended((enemyHp[i] - textY) + 8, (250 - enemyY[i] + 5), enemyX[i] - 13 + 2, enemyY[i] - 10);
                fillRectBlended((enemyHp[i] - textY), 245, enemyX[i] - 3, 5);
                fillRectBlended((enemyHp[i] + enemyX[i] - 3 - textY), 250 - enemyY[i] + 1, 2, enemyY[i] - 2);
                fillRectBlended((enemyHp[i] + enemyX[i] - 1 - textY), 250 - enemyY[i] + 2, 1, enemyY[i] - 4);
                fillRectBlended((enemyHp[i] + enemyX[i] - textY), 250 - enemyY[i] + 3, 1, enemyY[i] - 6);
                fillRectBlended((enemyHp[i] + enemyX[i] + 1 - textY), 250 - enemyY[i] + 5, 1, enemyY[i] - 10);
            }
            else
            {
                int spriteCount = 0;
                int spriteHeight = 0;

                spriteHeight = enemyY[i] + 14;
                spriteCount = 0;

                // the sprite covers at most 54 pixels, the rest is filled
                if(spriteHeight > 54)
                {
                    spriteCount = spriteHeight - 54;
                    spriteHeight = 54;
                }


                drawSpriteClipped(itemSprites[1], (enemyHp[i] - textY - 1),(250 - enemyY[i] - 8) + textTimer, 0, 1, (enemyX[i] / 2) + 1, spriteHeight);
                setFlip(1);
                drawSpriteClipped(itemSprites[1], ((enemyHp[i] - textY)) + enemyX[i] / 2, (250 - enemyY[i] - 8) + textTimer, 0, 1, (enemyX[i] / 2) + 2, spriteHeight);
                setFlip(0);

                if(spriteCount > 0)
                {
                    fillRectBlended((enemyHp[i] - textY) - 1, ((250 - enemyY[i] - 8)) + textTimer + spriteHeight, enemyX[i] + 3, spriteCount);
                }
            }
        }
    }



    void alignActor(int playerIndex)
    {
        int num =  enemies[playerIndex].posX;

        // lane number to pixel position
        enemies[playerIndex].posX = (num * 38) + 19;
        enemies[playerIndex].centerX = enemies[playerIndex].posX;

        if((enemies[playerIndex].kind == 4) || (enemies[playerIndex].kind == 5))
        {
            enemies[playerIndex].mode = 1;

            int count = 0;

            for(int i = 0; i < lineCount; i++)
            {
                if((enemySpeed[i] == 1 || enemySpeed[i] == 2 || enemySpeed[i] == 10))
                {
                    count++;

                    if(enemies[playerIndex].index == count)
                    {
                        enemies[playerIndex].index = i;

                        if(enemySpeed[i] == 1)
                        {
                            enemies[playerIndex].posX = enemyHp[i] + 19;
                            enemies[playerIndex].centerX = enemies[playerIndex].posX;
                        }
                        else
                        {
                            enemies[playerIndex].posX = enemyHp[i] + 38;
                            enemies[playerIndex].centerX = enemies[playerIndex].posX;
                        }

                        enemies[playerIndex].posY = 250 - enemyY[i];

                        break;
                    }
                }
            }

            return;
        }


        if(enemies[playerIndex].mode == 0)
        {
            for(int i = 0; i < enemyLimit; i++)
            {
                if(shotX[i] <= enemies[playerIndex].posX && (shotX[i] + shotY[i]) >= enemies[playerIndex].posX)
                {
                    enemies[playerIndex].index = i + 1;
                    break;
                }
            }
        }


        else if(enemies[playerIndex].mode == 1)
        {
            for(int i = 0; i < lineCount; i++)
            {
                if(enemyHp[i] <= enemies[playerIndex].posX && (enemyHp[i] + enemyX[i]) >= enemies[playerIndex].posX)
                {
                    enemies[playerIndex].index = i;
                    break;
                }
            }
        }
    }


    void collectTile(int x, int y)
    {
        if((x>=0) && (y>=0))
        {
            if(routeLength[x][y] == 4)
            {
                isMirrored = true;
                healthPoints++;
            }
            else if(routeLength[x][y] == 3)
            {
                SoundManager.getInstance().pausePlayer(0);
                SoundManager.getInstance().startLooped(2);


                isWallHit = true;
                bossAnim.reset();
            }
            else if(routeLength[x][y] == 2)
            {
                heartSaved[selectedStage]++;
                setAlpha2(3);

                if(heartSaved[selectedStage] > 2)
                    heartSaved[selectedStage] = 2;
            }
            else
            {
                routeEnd++;

                if((isDarkStageOpen[selectedStage] == false) && (routeEnd == 50) || (routeEnd == 100))
                {
                    isCleared = true;

                    trapTimer[keyState] = 2;
                    keyAnims[keyState].setValue(bulletPool.maxFrame);
                    keyAnims2[keyState].setValue(subStage - 50 - 10);

                    setAlpha2(3);
                    trapAnims2[keyState].setValue(-50);
                    keyTimer[keyState] = 1;
                    trapX[keyState] = 2;
                    trapY[keyState] = 0;
                    trapAnims[keyState].reset();

                    keyState++;
                }

                if(isDarkStageOpen[selectedStage])
                    addScore(5);
                else
                    addScore(10);

            }


            routeLength[x][y] = 0;
        }
    }


    void drawMarkers2()
    {
        for(int i = 0; i < cameraY; i++)
        {
            for(int j = 0; j < 4; j++)
            {
                if((stageRoutes[j][i] <= markerActors[i].centerX) && ((stageCosts[j][i]) > markerActors[i].centerX))
                {
                    drawSpriteScaledPercent(explosionSprites[j + 1], (bossHp[i] - textY) - 25, (250 - bossTimer[i] - 143) + textTimer, 150);
                }
            }
        }
    }

    void addScore(int score)
    {
        scorePoint[selectedStage] += score;

        if(scorePoint[selectedStage] > 999999)
        {
            scorePoint[selectedStage] = 999999;
        }

        // every 1000 points crossed grants an extra life
        if((scorePoint[selectedStage] / 1000) > ((scorePoint[selectedStage] - (score)) / 1000))
        {
            zankiSaved[selectedStage]++;

            endState.play();

            isBossActive = true;
        }
    }

    int getSurfaceY(int playerIndex)
    {
        if(bulletPool.maxFrame < enemyHp[playerIndex])
        {
            return getGroundY(playerIndex, 0) + enemyFrame[playerIndex];
        }
        else if(bulletPool.maxFrame >= enemyHp[playerIndex] + enemyX[playerIndex])
        {
            return getGroundY(playerIndex, enemyX[playerIndex] - 1) + enemyFrame[playerIndex];
        }
        else
        {
            return getGroundY(playerIndex, bulletPool.maxFrame - enemyHp[playerIndex]) + enemyFrame[playerIndex];
        }
    }


    int getSegmentY(int step)
    {
        if(bulletPool.maxFrame < shotX[step - 1])
        {
            return getTileShade(step - 1, 0);
        }
        else if(bulletPool.maxFrame >= (shotX[step - 1] + shotY[step - 1]))
        {
            return getTileShade(step - 1, shotY[step - 1] - 1);
        }
        else
        {
            return getTileShade(step - 1, bulletPool.maxFrame - shotX[step - 1]);
        }
    }

    void drawHud()
    {
        int j;

        if((isTitleVisible == false && (hudState.count >= layoutY4)) || (isGameOver && (lastCoin != 4) && (lastCoin != 9) && (lastCoin != 19)))
        {
            setBlendMode(0);

            if((this.eventTimer == 0) && (isPaused == false) && (isDarkStageOpen[selectedStage] == false))
            {
                int scoreH = 60;

                if(shotSpeed[0] >= 2)
                {
                    scoreH = 45;
                }

                int imgHudH = cutSprites[0].drawHeight * scoreH / getScreenHeight();
                drawSpriteVisible(cutSprites[0], 0, 320 - scoreH, getScreenWidth(), scoreH, 0, cutSprites[0].drawHeight - imgHudH, cutSprites[0].drawWidth, imgHudH);
            }
            else if(this.eventTimer == 1)
            {
                if(isDarkStageOpen[selectedStage])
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
                int name = this.eventTimer;

                if(isDarkStageOpen[selectedStage])
                    name += 5;

                if(isPaused)
                {
                    drawSpriteVisible(cutSprites[name], 0, 270, 512, 108, 0, 159, 256, 54);
                }
                else
                {
                    if(this.eventTimer == 7)
                    {
                        int imgHudH = 240 * 128 / getScreenHeight();
                        drawSpriteVisible(cutSprites[10], 0, 260, getScreenHeight() * 2, 60, 0, 512 - imgHudH, 1024, imgHudH);
                    }
                    else
                    {
                        drawSpriteVisible(cutSprites[name], 0, 260, getScreenWidth(), 60, 0, 160, 256, 32);
                    }
                }
            }

            if(isGameOver)
            {
                setBlendMode(0);
                setClearColor(0xFF, 0, 0);
            }
            else
            {
                setBlendMode(-1);
                setClearColor(0, 0xFF, 0xFF);
            }

            for(j = 0; j < soundId; j++)
            {
                fillRectBlended(trailX[j] - textY, trailY[j] + textTimer, trailTimer[j], 336 - trailY[j] - textTimer);
            }

            if(isGameOver)
                setBlendMode(-1);

            setClearColor(255, 255, 255);
        }
    }

    void drawClouds()
    {
        int i;
        int scaleW;

        for(i = 0; i < bulletCount; i++)
        {
            scaleW = 0;

            // clouds slide in from below at the start
            if(((int) touchX) < (i * 10 + 30))
            {
                scaleW = ((i * 10 + 30) - ((int) touchX)) * 5;
            }

            if(itemX[i] == 2)
            {
                drawSpriteAt(gameSpriteSheet[36], itemY[i] - textY, (((245 - 25) + textTimer) + scaleW));
            }
            else if(itemX[i] == 3)
            {
                drawSpriteScaledPercent(gameSpriteSheet[37], itemY[i] - textY, ((245- 21) + textTimer) + scaleW, 200);
            }
            else if(itemX[i] == 14)
            {
                drawSpriteAt(gameSpriteSheet[36], itemY[i] - textY, (((250 - 20) + textTimer) + scaleW));
            }
        }
    }



    void drawGround()
    {
        int i, judF;
        int num = 0;

        for(i = 0; i < enemyLimit; i++)
        {
            if(layoutY2 - hudState.count > 0)
            {
                num = 0;

                if(i == 0)
                    num = -(layoutY2 - hudState.count) * 8;
                else if(i == 1)
                    num = (layoutY2 - hudState.count) * 8;
                else
                    num = 0;
            }
            else
            {
                num = 0;
            }


            if(shotFrame[i] > 0)
                setTintColor(0xFF, 0xFF, 0x20);


            if(shotActive[i] == false)
                setAlpha(0x20);

            if(shotSpeed[i] == 0)
            {
                setFlip(1);

                int sy = 0, sw = 0, sh = 0;
                sy = 0;
                sw = (shotY[i] / 2);
                sh = enemySprites[0].drawHeight / 2;
                drawSpriteClipped(enemySprites[0], (shotX[i] - textY) + num, textTimer +  245, (enemySprites[0].drawWidth / 2 - shotY[i] / 2 - 1), sy, sw, sh);
                setFlip(0);

                drawSpriteClipped(enemySprites[0], ((shotX[i] + shotY[i] / 2) - textY) + num, textTimer +  245, (enemySprites[0].drawWidth / 2 - shotY[i] / 2 - 1), 0, (shotY[i] / 2), enemySprites[0].drawHeight / 2);

            }
            else if(shotSpeed[i] == 1)
            {
                drawSpriteClipped(enemySprites[0], (shotX[i] - textY) + num,  textTimer + 245, 256 - shotY[i], 0, shotY[i], enemySprites[0].drawHeight / 2);
            }
            else if(shotSpeed[i] == 2)
            {
                drawSpriteVisible(enemySprites[0], (shotX[i] - textY) + num, textTimer + 243, shotY[i] + 1, enemySprites[0].drawHeight, 512 - (shotY[i]) - 2, 0, shotY[i] + 1, enemySprites[0].drawHeight);
            }
            else if(shotSpeed[i] == 3)
            {

                int x = 0, y = 0, w = 0, h = 0;

                x = 1;
                y = 0;
                w = shotY[i] / 2 + 1;
                h = enemySprites[0].drawHeight;

                setFlip(1);
                drawSpriteVisible(enemySprites[0], (shotX[i] - textY) + num - 1, textTimer + 243, w, h, 512 - (x + w), y, w, h);
                setFlip(0);

                x = 1;
                y = 0;
                w = shotY[i] / 2 + 1;
                h = enemySprites[0].drawHeight;

                drawSpriteVisible(enemySprites[0], (shotX[i] - textY + (shotY[i] / 2)) + num, textTimer + 243, w, h, 512 - (x + w), y, w, h);
            }
            else if(shotSpeed[i] == 5)
            {
                drawSpriteCenteredRotated(enemySprites[1], (shotX[i] - textY) - 3 + num, (textTimer +  256 - 16));
                drawSpriteCentered(enemySprites[2], (((shotX[i] - textY) - 3 + num) + 96), (textTimer +  256 + 64 - 16));
            }
            else if(shotSpeed[i] == 6)
            {
                setFlip(1);
                drawSpriteVisible(enemySprites[0], (shotX[i] - textY) + num - 1, textTimer + 243, shotY[i] / 2 + 1, enemySprites[0].drawHeight, 512 - shotY[i] / 2 - 2, 0, shotY[i] / 2 + 1, enemySprites[0].drawHeight);
                setFlip(0);

                drawSpriteScaledPercent(coinSprites[0], (shotX[i] - textY) - 3 + num + 25, (textTimer +  206 - 25 + 4), 100);



                drawSpriteVisible(enemySprites[0], (((shotX[i] + shotY[i] / 2) - textY) + num), textTimer + 243, shotY[i] / 2 + 1, enemySprites[0].drawHeight, 512 - shotY[i] / 2 - 2, 0, shotY[i] / 2 + 1, enemySprites[0].drawHeight);
                setFlip(1);
                drawSpriteScaledPercent(coinSprites[0], (shotX[i] + shotY[i]) - textY - 22 - 256 + num, (textTimer +  206 - 25 + 4), 100);
                setFlip(0);

            }
            else if(shotSpeed[i] == 8)
            {
                setAlpha(0xFF);
                fillRectBlended((shotX[i] - textY), textTimer + 240 + 8, shotY[i], 80 + 40);
            }
            else if(shotSpeed[i] == 9)
            {
                int textCount = 0;

                textCount = this.alpha;

                setTintColor(32, 255, 32);
                drawSpriteCenteredRotated(enemySprites[3], (shotX[i] - textY) - 3 + num, (textTimer + 256 - 16));
                setAlpha(textCount);

                setTintColor(0xFF, 0xFF, 0xFF);
            }
            else if(shotSpeed[i] == 10)
            {
                drawSpriteCenteredRotated(enemySprites[4], (shotX[i] - textY) - 3 + num, (textTimer +  256 - 16));
            }
            else if(shotSpeed[i] == 11)
            {

                setFlip(1);
                drawSpriteClipped(enemySprites[5], (shotX[i] - textY) + num, (textTimer +  245), (enemySprites[0].drawWidth / 2 - shotY[i] / 2 - 1), 0, (shotY[i] / 2), enemySprites[0].drawHeight / 2);
                setFlip(0);

                drawSpriteClipped(enemySprites[5], (((shotX[i] + shotY[i] / 2) - textY) + num), (textTimer +  245), (enemySprites[0].drawWidth / 2 - shotY[i] / 2 - 1), 0, (shotY[i] / 2), enemySprites[0].drawHeight / 2);

            }
            else if(shotSpeed[i] == 12)
            {
                judF = this.alpha;

                setAlpha(judF / 3);

                drawSpriteScaledPercent(gameSpriteSheet[12], (shotX[i] - textY), 243, 100);

                setAlpha(judF);
            }


            if(shotFrame[i] > 0)
                setTintColor(0xFF, 0xFF, 0xFF);


            if(shotActive[i] == false)
                setAlpha(0xFF);
        }
    }

    void drawParticle(int i)
    {
        if(particles[i].mode == 2)
        {
            updateAltitude(i);
        }
        else if(particles[i].mode == 1)
        {
            updateCoinPosition(i);
        }
        else if(particles[i].mode == 0)
        {
            updateBlockPosition(i);
        }
    }

    @Override
    public void onDrawFrame(GL10 glUnused)
    {
        elapsedTicks = System.currentTimeMillis() - startTimeMillis ;

        if (getElapsedSeconds() > 1.0f)
            elapsedTicks = 33;


        startTimeMillis = System.currentTimeMillis();

        secondElapsedMs += elapsedTicks;
        elapsed ++;

        if(secondElapsedMs >= 1000)
        {
            secondElapsedMs = secondElapsedMs - 1000;

            elapsed = 0;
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

        if(hudState.count <  layoutY5)
        {
            return;
        }

        num5 = 12 * Screen.width / 480;

        if(num5 < 12)
        {
            num5 = 12;
        }

        num2 = (num5 / 2) * (guardAnim.current - 35);

            num3 = (num5) * (guardAnim.current - 60);


            if(isTitleVisible || isBoss)
            {
                num3 = (num5) * (guardAnim.current - 40);
            }


            num4 = (num5) * (guardAnim.current - 70);
            if(isTitleVisible || isBoss)
            {
                num4 = (num5) * (guardAnim.current - 42);
            }


            if(num2 > 0)
                num2 = 0;

            if(num3 > 0)
                num3 = 0;

            if(num4 > 0)
                num4 = 0;


            if(lastCoin > 14)
                k = 50;
            else
                k = 0;


            for(j = 0; j < 8; j++)
            {
                i = guardAnim.current / 3 - 9;

                if(i > 6)
                {
                    i = 6;
                }
                else if(i < 1)
                {
                    i = 1;
                }

                drawSpriteScaledAt(winSprites[i], (centerOffset + (num2 - 244 + k)), 106, (centerOffset + 240), 180, 150, (Math.PI * j / 4));

                drawSpriteScaledAt(winSprites[0], centerOffset + (num3 - 507 + k), 56, centerOffset + 240, 180, 500, (Math.PI * j / 4) + (Math.PI / 8));
            }


            for(j=0; j <  16; j++)
            {
                drawSpriteScaledAt(winSprites[0], centerOffset + (num4 - 537 + k), 56, (centerOffset + 240), 180, 500, (Math.PI * j / 8) + (Math.PI / 16));
            }

    }

    void updateAltitude(int i)
    {
        particles[i].posY = 250 - particles[i].index*38;
    }

}
