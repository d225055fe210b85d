package com.normefen.shadowlove;

public class GameScene extends GameRenderer {
    public boolean paused2 = false;

    public boolean finished = false;
    long elapsedTicks = 0;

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

    boolean overlapsBox(int i, int j, int k, int l, int i1, int j1, int k1, int l1) {
        if(containsPoint(i, j, i1, j1, k1, l1))
            return true;
        if(containsPoint(i + k, j, i1, j1, k1, l1))
            return true;
        if(containsPoint(i, j + l, i1, j1, k1, l1))
            return true;
        return containsPoint(i + k, j + l, i1, j1, k1, l1);
    }

    // The grid is indexed the other way round unless isReleased is set.
    boolean triggerTile(int i, int j, String s) {
        int i2 = j;
        int j2 = i;
        int k2;
        if(isReleased) {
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
        if(routeGrid[j2][i2] == 12) {
            if(guardAnim.value > 45)
                guardAnim.setValue(45);
            else
            if(guardAnim.speed < (float)0)
               guardAnim.setValue(0);
            isHitFlash = true;
        } else
        if(routeGrid[j2][i2] == 14) {
            routeEnd++;
            routeGrid[j2][i2] = 16;
            routeGrid[j2 + 1][i2] = 13;
        } else
        if(routeGrid[j2][i2] == 15) {
            routeEnd++;
            routeGrid[j2 - 1][i2] = 16;
            routeGrid[j2][i2] = 13;
        } else
        if(routeGrid[j2][i2] != 10 && routeGrid[j2][i2] != 13 && routeGrid[j2][i2] != 16 && routeGrid[j2][i2] != 17) {
            if(routeGrid[j2][i2] >= 11) {
                routeGrid[j2][i2] = 0;
                powerX[selectedIndex] = 19;
                if(!isReleased) {
                    int k = i2;
                    i2 = j2;
                    j2 = k;
                }
                powerY[selectedIndex] = i2 * 38;
                powerTimer[selectedIndex] = 250 - (j2 + 1) * 38;
                powerType[selectedIndex] = 0;
                k2 = selectedIndex + 1;
                selectedIndex = k2;
                return true;
            }
            if(routeGrid[j2][i2] >= 9)
                return false;
            if(routeGrid[j2][i2] == 2) {
                int i3 = keyState;
                k2 = j2;
                int l2 = i2;
                if(isReleased) {
                    l2 = j2;
                    k2 = i2;
                }
                trapTimer[keyState] = 1;
                keyAnims[i3].setValue(k2 * 38 + 19);
                keyAnims2[i3].setValue((250 - l2 * 38 - 38) + 5);
                trapAnims2[i3].setValue(-10);
                keyTimer[i3] = 1;
                trapX[i3] = 2;
                trapY[i3] = l2 + 1;
                trapAnims[i3].reset();
                int j3 = keyState + 1;
                keyState = j3;
            } else
            if(routeGrid[j2][i2] == 3) {
                int i4 = keyState;
                int k4 = j2;
                int k5 = i2;
                if(isReleased) {
                    k5 = j2;
                    k4 = i2;
                }
                trapTimer[keyState] = 2;
                keyAnims[i4].setValue(k4 * 38 + 19);
                keyAnims2[i4].setValue((250 - k5 * 38 - 38) + 5);
                trapAnims2[i4].setValue(-10);
                keyTimer[i4] = 1;
                trapX[i4] = 2;
                trapY[i4] = k5 + 1;
                trapAnims[i4].reset();
                int l4 = keyState + 1;
                keyState = l4;
            } else
            if(routeGrid[j2][i2] == 4) {
                int j4 = keyState;
                int l4 = j2;
                int i6 = i2;
                if(isReleased) {
                    i6 = j2;
                    l4 = i2;
                }
                trapTimer[keyState] = 3;
                keyAnims[j4].setValue(l4 * 38 + 19);
                keyAnims2[j4].setValue(250 - i6 * 38 - 38);
                trapAnims2[j4].setValue(-1);
                keyTimer[j4] = 1;
                trapX[j4] = 2;
                trapY[j4] = i6 + 1;
                trapAnims[j4].reset();
                int j5 = keyState + 1;
                keyState = j5;
            } else
            if(routeGrid[j2][i2] == 5) {
                int k3 = keyState;
                int i5 = j2;
                int j6 = i2;
                if(isReleased) {
                    j6 = j2;
                    i5 = i2;
                }
                trapTimer[keyState] = 4;
                keyAnims[k3].setValue(i5 * 38 + 19);
                keyAnims2[k3].setValue(250 - j6 * 38 - 38);
                trapAnims2[k3].setValue(-40);
                keyTimer[k3] = 1;
                trapX[k3] = 2;
                trapY[k3] = j6 + 1;
                trapAnims[k3].reset();
                int k6 = keyState + 1;
                keyState = k6;
            }
            if(routeGrid[j2][i2] == 1) {
                int l3 = routeEnd + 1;
                routeEnd = l3;
                addScore(5);
            }
            routeGrid[j2][i2] = 9;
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
        ai[0] = (bulletPool.worldX - 14 + k) / 38;
        ai[1] = (bulletPool.worldX + 14 - l) / 38;
        ai[2] = (250 - subStage + 20 + 18) / 38;
        ai[3] = (250 - subStage) / 38;
        if(ai[3] < 0) {
            flag2 = false;
            flag3 = false;
        }
        if(isReleased) {
            if(flag && ai[2] >= 0 && ai[0] >= 0 && routeGrid[ai[2]][ai[0]] >= i && routeGrid[ai[2]][ai[0]] <= j && (ai[0] + 1) * 38 >= (bulletPool.worldX - 14) + k) {
                return true;
            }
            if(flag1 && ai[2] >= 0 && ai[1] >= 0 && routeGrid[ai[2]][ai[1]] >= i && routeGrid[ai[2]][ai[1]] <= j && ai[1] * 38 <= (bulletPool.worldX + 14) - l) {
                return true;
            }
            if(flag2 && ai[3] >= 0 && ai[0] >= 0 && routeGrid[ai[3]][ai[0]] >= i && routeGrid[ai[3]][ai[0]] <= j && (ai[0] + 1) * 38 >= (bulletPool.worldX - 14) + k) {
                return true;
            }
            if(flag3 && ai[3] >= 0 && ai[1] >= 0 && routeGrid[ai[3]][ai[1]] >= i && routeGrid[ai[3]][ai[1]] <= j && ai[1] * 38 <= (bulletPool.worldX + 14) - l) {
                return true;
            }
        } else {
            if(flag && ai[0] >= 0 && ai[2] >= 0 && routeGrid[ai[0]][ai[2]] >= i && routeGrid[ai[0]][ai[2]] <= j && (ai[0] + 1) * 38 >= (bulletPool.worldX - 14) + k) {
                return true;
            }
            if(flag1 && ai[1] >= 0 && ai[2] >= 0 && routeGrid[ai[1]][ai[2]] >= i && routeGrid[ai[1]][ai[2]] <= j && ai[1] * 38 <= (bulletPool.worldX + 14) - l) {
                return true;
            }
            if(flag2 && ai[0] >= 0 && ai[3] >= 0 && routeGrid[ai[0]][ai[3]] >= i && routeGrid[ai[0]][ai[3]] <= j && (ai[0] + 1) * 38 >= (bulletPool.worldX - 14) + k) {
                return true;
            }
            if(flag3 && ai[1] >= 0 && ai[3] >= 0 && routeGrid[ai[1]][ai[3]] >= i && routeGrid[ai[1]][ai[3]] <= j && ai[1] * 38 <= (bulletPool.worldX + 14) - l) {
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
            i1 = bulletPool.worldX;
            j1 = subStage - 20;
            k1 = 28;
            l1 = 40;
        } else if(s.equals("beam")) {
            i1 = beamAnchor.value - 27 + 20;
            j1 = fadeCounter + 24 + 12;
            k1 = 30;
            l1 = 36;
        } else if(s.equals("enemy")) {
            if(enemies[i].dead)
                return false;
            i1 = enemies[i].x;
            j1 = enemies[i].y;
            k1 = enemies[i].getWidth();
            l1 = enemies[i].getHeight();
        } else if(s.equals("koura")) {
            i1 = particles[i].x;
            j1 = particles[i].y;
            k1 = 30;
            l1 = 30;
        } else if(s.equals("item")) {
            i1 = keyAnims[i].value;
            j1 = keyAnims2[i].value;
            k1 = 34;
            l1 = 24;
        }
        if(s1.equals("usagi")) {
            i2 = bulletPool.worldX;
            j2 = subStage - 20;
            k3 = 28;
            l3 = 40;
        } else if(s1.equals("enemy")) {
            if(enemies[j].dead)
                return false;
            i2 = enemies[j].x;
            j2 = enemies[j].y;
            k3 = enemies[j].getWidth();
            l3 = enemies[j].getHeight();
        } else if(s1.equals("enemydamage")) {
            if(enemies[j].dead)
                return false;
            i2 = enemies[j].x + 2;
            j2 = enemies[j].y;
            k3 = enemies[j].getWidth() - 4;
            l3 = enemies[j].getHeight();
        } else if(s1.equals("koura")) {
            i2 = particles[j].x;
            j2 = particles[j].y;
            k3 = 30;
            l3 = 30;
        } else if(s1.equals("coin")) {
            i2 = i * 38 + 19;
            j2 = 250 - (j * 38 + 19);
            if(isReleased) {
                i2 = j * 38 + 19;
                j2 = 250 - (i * 38 + 19);
            }
            if(routeLength[i][j] == 1) {
                k3 = 24;
                l3 = 24;
            } else
            if(routeLength[i][j] == 2) {
                k3 = 40;
                l3 = 34;
            } else
            if(routeLength[i][j] == 3) {
                k3 = 34;
                l3 = 38;
            } else
            if(routeLength[i][j] == 4) {
                k3 = 38;
                l3 = 32;
            }
        } else if(s1.equals("bigcoin")) {
            i2 = keyX[j];
            j2 = keyY[j];
            k3 = 64;
            l3 = 82;
        } else if(s1.equals("dodaikabe")) {
            i2 = enemyHp[j] + enemyX[j] / 2;
            j2 = getGroundY(j, 0) + enemyType[j] + enemyFrame[j];
            k3 = enemyX[j];
            l3 = enemyType[j];
            if(enemyAlive[j])
                return false;
            if(s.equals("usagi") && menuX == j + 1)
                return false;
            if(s.equals("enemy") && enemies[i].state == 1)
                return false;
        } else if(s1.equals("kazaguruma")) {
            if(i >= 2) {
                float f = (windmills.getSize(j) * 27) / 100;
                float f1 = (windmills.getSize(j) * 4) / 100;
                if(windmills.getDirection(j) < 0)
                    f1 *= -1F;
                double d1 = ((3.141592653589793D * (double)windmills.getAngle(j)) / 128D + (3.141592653589793D * (double)(i - 2)) / 2D);
                l3 = windmills.getSize(j) / 25;
                i2 = (int)((double)windmills.getX(j) - (double)f * Math.cos(d1) - (double)f1 * Math.sin(d1));
                j2 = (int)((double)windmills.getY(j) - (double)f * Math.sin(d1) + (double)f1 * Math.cos(d1)) + l3 / 2;
                k3 = l3;
            } else {
                i2 = windmills.getX(j);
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


    protected float getElapsedSeconds()
    {
        return ((float)elapsedTicks) * 30 / 1000;
    }

    // Ground height along a platform, shaped by its type.
    int getGroundY(int i, int j) {
        if(j < 0)
            j = 0;
        else
        if(j >= enemyX[i])
            j = enemyX[i] - 1;
        int i1 = 250 - enemyY[i];
        if(enemySpeed[i] == 0) {
            if(j < 15)
                i1 = 250 - enemyY[i] + (15 - j) / 2;
            else
            if(j > enemyX[i] - 15)
                i1 = (250 - enemyY[i] + (j - (enemyX[i] - 15)) / 2);
            return i1;
        }
        if(enemySpeed[i] == 5)
            if(j < 10)
                i1 = (250 - enemyY[i] + 5);
            else
            if(j < 15)
                i1 = 250 - enemyY[i] + 5 - (j - 10);
            else
            if(j < 30)
                i1 = 250 - enemyY[i] + (j - 15);
            else
            if(j < 40)
                i1 = 250 - enemyY[i] + 15 + (j - 30) / 2;
            else
            if(j < 90)
                i1 = (250 - enemyY[i] + 20);
            else
                i1 = (250 - enemyY[i] + 20 + (j - 90));
        else
        if(enemySpeed[i] == 6)
            if(j < 20)
                i1 = (250 - enemyY[i] - (j * 7) / 10);
            else
            if(j < 50)
                i1 = (250 - enemyY[i] - 14);
            else
            if(j < 78)
                i1 = (250 - enemyY[i] - 14 + (j - 50) / 2);
            else
                i1 = (250 - enemyY[i]);
        else
        if(enemySpeed[i] == 7 || enemySpeed[i] == 8 || enemySpeed[i] == 9) {
            if(j > enemyX[i] / 2)
                j = (enemyX[i] - j);
            if(j < 30)
                i1 = 250 - enemyY[i] + (30 - j) / 2;
        } else
        if(enemySpeed[i] == 4) {
            if(j > enemyX[i] / 2)
                j = (enemyX[i] - j);
            if(j < 3)
                i1 = 250 - enemyY[i] + (3 - j);
        }
        return i1;
    }

    void drawCoins(int i) {
        if(stageClock.value >= coinRevealTime || isReleased) {
            int k;
            if(coinRevealTime + 30 - stageClock.value >= 0)
                k = (coinRevealTime + 30 - stageClock.value) * 10;
            else
                k = 0;
            int i1 = i;
            while(i1 <= getScreenWidth() / 38 + i + 2 && i1 < routeGrid.length)  {
                int j2;
                if(tileType[i1] == -2)
                    j2 = k;
                else
                    j2 = k * -1;
                if(isReleased || isGameOver)
                    j2 = 0;
                for(int k1 = 0; k1 < doorState; k1++)
                    drawImage(gameSpriteSheet[39], keyX[k1] - textY, keyY[k1]);

                for(int i2 = 0; i2 < routeGrid[i1].length; i2++) {
                    int j1 = i1;
                    int l1 = i2;
                    if(isReleased) {
                        j1 = i2;
                        l1 = i1;
                    }
                    if(routeLength[i1][i2] == 1) {
                        drawImageSized(gameSpriteSheet[42], (j1 * 38 + 11 - textY) + 1, (261 - (l1 + 1) * 38) + textTimer - j2, 16, 16);
                        continue;
                    }
                    if(routeLength[i1][i2] == 2) {
                        drawImage(menuSprites[1], j1 * 38 - textY - 13, 250 - (l1 + 1) * 38 + textTimer - j2);
                        setBlendMode(1);
                        setTintColor(255, 10, 10);
                        drawImage(menuSprites[1], j1 * 38 - textY - 13, 250 - (l1 + 1) * 38 + textTimer - j2);
                        setTintColor(255, 255, 255);
                        setBlendMode(-1);
                        drawImage(menuSprites[0], (j1 * 38 - textY) + -13, 250 - (l1 + 1) * 38 + textTimer - j2);
                        continue;
                    }
                    if(routeLength[i1][i2] == 3) {
                        setBlendMode(1);
                        drawImageScaled(gameSpriteSheet[35], ((j1 * 38 - textY) + -19) + 21, ((250 - (l1 + 1) * 38) + textTimer) - 2 - j2, 75);
                        setBlendMode(-1);
                        setTintColor(0, 255, 255);
                        drawImageScaled(gameSpriteSheet[35], ((j1 * 38 - textY) + -19) + 21, ((250 - (l1 + 1) * 38) + textTimer) - 2 - j2, 75);
                        setTintColor(255, 255, 255);
                        continue;
                    }
                    if(routeLength[i1][i2] == 4) {
                        drawImage(playerSprites[0], (j1 * 38 - textY) + 4, (250 - (l1 + 1) * 38 + textTimer + 6) - j2);
                    }
                }

                i1++;
            }
        }
    }

    void drawPlayer(int i, int j, float f, int k, int l) {
        int i1 = subStage - 64 + 5 - 10 + 14 + textTimer;
        drawImageRotated(barSprites[0], playerOffsetX + (bulletPool.screenX - Board.getCellCount() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        if(isMirrored) {
            int animFrame = (swipeState.value / 4) % 6;
            int playerAnimId;
            if(animFrame > 3)
                playerAnimId = 6 - animFrame;
            else
                playerAnimId = animFrame;
            drawImageRotated(playerSprites[playerAnimId], playerOffsetX + (bulletPool.screenX - Board.getCellCount() / 2 - 6), i1 - j + 5, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        }
        if(isTutorial && titleAnim.value >= 2) {
            drawImageRotated(tileSprites[k + 9], playerOffsetX + (bulletPool.screenX - Board.getCellCount() / 2 - 6), (i1 - j) + 5, 32, 27, (3.141592653589793D * (double)i) / (double)f);
            drawImageRotated(digitSprites[l+0], playerOffsetX + (bulletPool.screenX - Board.getCellCount() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        } else {
            drawImageRotated(tileSprites[k], playerOffsetX + (bulletPool.screenX - Board.getCellCount() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
            drawImageRotated(digitSprites[l+0], playerOffsetX + (bulletPool.screenX - Board.getCellCount() / 2 - 6), i1 - j, 32, 32, (3.141592653589793D * (double)i) / (double)f);
        }
    }

    void refreshView(int i, int j, int k) {
        addPiece(i, j, k);
        alignActor(bulletLimit - 1);
        updateParticle(bulletLimit - 1);
    }

    protected boolean checkAnyHit(int i, int j, int k, int l) {
        boolean flag = false;
        if(isPausedFlag) {
            for(int i1 = 0; i1 < touchCount; i1++)
                if(checkHitAt(i, j, k, l, i1))
                    return true;

        }
        return flag;
    }

    protected boolean checkHitAt(int i, int j, int k, int l, int i1) {
        if(!touchDown[i1])
            return false;
        return checkHitRegion(i, j, k, l, i1);
    }

    protected boolean hitsRect(Button cbutton) {
        return collidesAny(cbutton.x, cbutton.y, cbutton.width, cbutton.height);
    }

}
