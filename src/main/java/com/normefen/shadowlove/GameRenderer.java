/*
 * Renders one side-scrolling game scene with OpenGL ES 1.x and adds new pieces and scenery to its
 * fixed-size parallel arrays. Every sprite helper ends in the twelve-argument drawSpriteRotated,
 * which builds a vertex quad through createQuadBufferClamped or createRotatedQuadBuffer3D, adds
 * texture coordinates and applies the shared tint, alpha and flipMode fields; callers set those
 * fields and setBlendMode before drawing. Positions are logical units 320 high, and
 * onSurfaceChanged derives the width from the device aspect, with offsetXf and offsetYf centering
 * the play area. onSurfaceCreated must run before any drawing or piece placement: it creates the
 * SmoothValue, Player and Walker slots, loads saved progress from SharedPreferences and stores
 * glContext last. Touch callbacks keep up to two pointers in logical coordinates for collidesAny.
 */
package com.normefen.shadowlove;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;


/**
 * Draws the traps, pieces, markers and HUD of the game scene, and places new pieces and blocks.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
    public MainActivity activity;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;

    /**
     * Draws every pickup in slots 0 to pickupCount-1 in screen space: scrollX is subtracted from
     * the world x and scrollY is added to the world y. Kinds 1 to 4 each have their own look, and
     * a slot holding any other kind draws nothing. Branches that change the blend mode or tint end
     * with blend mode -1 and a white tint, so the next pickup starts from that state.
     */
    void drawPickups() {
        for (int i = 0; i < this.pickupCount; ++i) {
            // Kind 1 layers three passes at one spot. First heartSprites[1] is drawn normally.
            // Then the same sprite is drawn with additive blending (mode 1) and a red tint, which
            // brightens it toward red. Last, heartSprites[0] is drawn in mode -1, whose GL_ZERO /
            // GL_ONE_MINUS_SRC_COLOR function multiplies what is already drawn by one minus the
            // sprite's color, darkening it.
            if (this.pickupKind[i] == 1) {
                drawSpriteHalf(this.heartSprites[1], pickupX[i].current - 31 - scrollX, pickupY[i].current - 34 + this.scrollY);
                setBlendMode(1);
                setTintColor(255, 10, 10);
                drawSpriteHalf(this.heartSprites[1], pickupX[i].current - 31 - scrollX, pickupY[i].current - 34 + this.scrollY);
                setTintColor(255, 255, 255);
                setBlendMode(-1);
                drawSpriteHalf(this.heartSprites[0], pickupX[i].current - 31 - scrollX, pickupY[i].current - 34 + this.scrollY);
            } else if (this.pickupKind[i] == 2) {
                // Kinds 2 and 4 center their glow, inner sprite and spoke pivot on this point, 20
                // units above the pickup's scrolled y.
                int offsetY = pickupY[i].current + this.scrollY - 20;
                // Before the emerge timer reaches -27 only the spokes are drawn; from -27 on, the
                // additive yellow-tinted glow is drawn as well.
                if (this.pickupEmergeTimer[i].current >= -27) {
                    setBlendMode(1);
                    setTintColor(255, 240, 118);
                    // Glow size in percent: shrinks from 100 to 20 while the animation runs up to 0
                    int scale;
                    if (this.pickupEmergeTimer[i].current >= 0) {
                        scale = 20;
                    } else if (this.pickupEmergeTimer[i].current >= -20) {
                        // Worked numbers: at -20 the glow is 100 percent, at -10 it is 100 +
                        // 10*80/-20 = 60, and at -1 it is 100 + 19*80/-20 = 24. Java division
                        // truncates toward zero, so the step to the fixed 20 at 0 is small.
                        scale = 100 + (this.pickupEmergeTimer[i].current + 20) * 80 / -20;
                    } else {
                        scale = 100;
                    }

                    // The glow is a 256-unit square scaled by scale percent and offset by 129 and
                    // 139 scaled the same way, so it stays around the pickup as it shrinks. At
                    // scale 60 it is 153 units wide and starts 77 units left of the pickup's x.
                    drawSpriteIfVisible(this.bonusStarSprites[2], pickupX[i].current - scrollX - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    setBlendMode(-1);
                    setTintColor(255, 255, 255);
                    setAlpha(255);
                    // The inner sprite joins the glow only from -20 on, so for timer values -27 to
                    // -21 the glow shows alone. The inner sprite is drawn after blend mode -1, a
                    // white tint and alpha 255 have been restored.
                    if (this.pickupEmergeTimer[i].current >= -20) {
                        drawSpriteIfVisible(this.bonusStarSprites[1], pickupX[i].current - scrollX - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    }
                }

                // Radial offset for the spokes. Below -30, shift = (t+30)*20, e.g. -100 at t =
                // -35; from -30 to -20 it is 0; above -20 it is (t+20)*-40, e.g. -400 at t = -10
                // and -800 at 0. Shift is subtracted from the sprite's x before the sprite is
                // rotated about the pickup's center, so a larger negative shift pushes each spoke
                // farther out: the spokes close in, rest, then fly apart.
                int shift = 0;
                if (this.pickupEmergeTimer[i].current < -30) {
                    shift = (this.pickupEmergeTimer[i].current + 30) * 20;
                } else if (this.pickupEmergeTimer[i].current > -20) {
                    shift = (this.pickupEmergeTimer[i].current + 20) * -40;
                }

                // Five spokes are spaced 2π/5 apart, the first at -π/2. drawSpriteScaledAt divides
                // the zoom of 210 by 200, so each spoke is 1.05 times the trimmed texture size.
                for (int spoke = 0; spoke < 5; ++spoke) {
                    drawSpriteScaledAt(this.bonusStarSprites[0], pickupX[i].current + 30 - scrollX - shift, offsetY - 52, pickupX[i].current - scrollX, offsetY, 210, 6.283185307179586 * spoke / 5.0 - 1.5707963267948966);
                }
            } else if (this.pickupKind[i] == 3) {
                // Kind 3 is a single wing sprite at half texture size, 31 units left of and 28
                // units above the pickup.
                drawSpriteHalf(this.wingSprites[0], pickupX[i].current - 31 - scrollX, pickupY[i].current - 28 + this.scrollY);
            } else if (this.pickupKind[i] == 4) {
                // Kind 4 repeats the kind 2 animation with starPowerSprites, with six spokes
                // instead of five and an extra -0.05 radian turn on every spoke. Its spokes start
                // 10 units right of the pickup rather than 30.
                int offsetY = pickupY[i].current + this.scrollY - 20;
                if (this.pickupEmergeTimer[i].current >= -27) {
                    setBlendMode(1);
                    setTintColor(255, 240, 118);
                    int scale;
                    if (this.pickupEmergeTimer[i].current >= 0) {
                        scale = 20;
                    } else if (this.pickupEmergeTimer[i].current >= -20) {
                        scale = 100 + (this.pickupEmergeTimer[i].current + 20) * 80 / -20;
                    } else {
                        scale = 100;
                    }

                    drawSpriteIfVisible(this.starPowerSprites[2], pickupX[i].current - scrollX - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    setBlendMode(-1);
                    setTintColor(255, 255, 255);
                    setAlpha(255);
                    if (this.pickupEmergeTimer[i].current >= -20) {
                        drawSpriteIfVisible(this.starPowerSprites[1], pickupX[i].current - scrollX - 129 * scale / 100, offsetY - 139 * scale / 100, 256 * scale / 100, 256 * scale / 100);
                    }
                }

                int shift = 0;
                if (this.pickupEmergeTimer[i].current < -30) {
                    shift = (this.pickupEmergeTimer[i].current + 30) * 20;
                } else if (this.pickupEmergeTimer[i].current > -20) {
                    shift = (this.pickupEmergeTimer[i].current + 20) * -40;
                }

                for (int spoke = 0; spoke < 6; ++spoke) {
                    drawSpriteScaledAt(this.starPowerSprites[0], pickupX[i].current + 10 - scrollX - shift, offsetY - 50, pickupX[i].current - scrollX, offsetY, 210, 6.283185307179586 * spoke / 6.0 - 1.5707963267948966 - 0.05000000074505806);
                }
            }
        }
    }

    /**
     * Draws a 26-unit marker on every tile cell holding code 12 or 5, for the columns from
     * firstColumn that can be on screen. Cells are 38 units square: column c starts at x = c*38,
     * and row r (row 0 at the bottom) has its top at y = 250 - (r+1)*38, both shifted by the
     * scroll.
     */
    void drawTileGlows(int firstColumn) {
        // Offset that moves the markers down into place once the reveal time is reached
        int slide = (this.introBlockDropStart + 30 - this.elapsedFrames.current) * 10;
        if (slide < 0) {
            slide = 0;
        }
        // The loop covers screenWidth/38 + 3 columns and stops at the grid's 160 columns.
        // screenWidth holds the device width in pixels after onSurfaceChanged, so this range can
        // reach beyond the logical screen; with the default 1080 it is 1080/38 = 28, giving
        // columns firstColumn to firstColumn+30.
        for (int column = firstColumn; column <= this.screenWidth / 38 + firstColumn + 2 && column < this.tileGrid.length; column++) {
            for (int row = 0; row < this.tileGrid[0].length; row++) {
                if (this.tileGrid[column][row] == 12) {
                    // An offset of 6, plus the 26-unit marker, plus 6 fills the 38-unit cell,
                    // centering the marker; both codes draw the same sprite.
                    drawSpriteIfVisible(this.gameSpriteSheet[41], column * 38 - scrollX + 6, 250 - (row + 1) * 38 + this.scrollY + 6 - slide, 26, 26);
                } else if (this.tileGrid[column][row] == 5) {
                    drawSpriteIfVisible(this.gameSpriteSheet[41], column * 38 - scrollX + 6, 250 - (row + 1) * 38 + this.scrollY + 6 - slide, 26, 26);
                }
            }
        }
    }

    /**
     * Appends one scenery item at index sceneryCount. The caller must keep sceneryCount below 30,
     * the length of sceneryKind, sceneryX and sceneryAnims.
     */
    void addScenery(int kind, int column) {
        this.sceneryKind[this.sceneryCount] = kind;
        // Column to world x: column 5 gives 190, and kind 1 is moved 44 further left, to 146.
        this.sceneryX[this.sceneryCount] = column * 38;
        // Slots are reused from earlier items, so reset is called on the slot's SmoothValue before
        // the item is counted.
        this.sceneryAnims[this.sceneryCount].reset();
        if (this.sceneryKind[this.sceneryCount] == 1) {
            this.sceneryX[this.sceneryCount] -= 44;
        }

        ++this.sceneryCount;
    }

    /**
     * Fills the next free enemies slot, enemyCount, with a fresh state and a position, then counts
     * it. The caller must keep enemyCount below 40, and onSurfaceCreated must already have created
     * the Player objects. What column and option mean depends on the layout and the type: a column
     * plus a ground search for most types, a stored index plus a start frame for types 6, 7 and 8,
     * and a column plus a grid row on vertical stages.
     */
    void addPiece(int type, int column, int option) {
        int i = 0;
        this.enemies[this.enemyCount].setTypeCode(type);
        // Defaults are written first so that a reused slot does not carry over the frame, timers,
        // health, direction or speed of the piece that held it before.
        this.enemies[this.enemyCount].frame = 0;
        this.enemies[this.enemyCount].frameProgress = 0.0f;
        this.enemies[this.enemyCount].ticks = 0;
        this.enemies[this.enemyCount].elapsed = 0.0f;
        this.enemies[this.enemyCount].hitPoints = 1;
        this.enemies[this.enemyCount].crossesSegments = false;
        this.enemies[this.enemyCount].direction = 1;
        this.enemies[this.enemyCount].nonStop = false;
        this.enemies[this.enemyCount].speed = 1;
        // On vertical stages column is the x position. Option 0 gives surfaceType 0. Otherwise
        // option names a row: when tileGrid[option-1][column] is non-empty, the piece takes option
        // as its y and surfaceIndex, with surfaceType 2. This grid lookup puts option first and
        // column second.
        if (this.isVerticalStage) {
            this.enemies[this.enemyCount].x = column;
            if (option == 0) {
                this.enemies[this.enemyCount].surfaceType = 0;
            } else if (this.tileGrid[option - 1][column] > 0) {
                this.enemies[this.enemyCount].surfaceType = 2;
                this.enemies[this.enemyCount].y = option;
                this.enemies[this.enemyCount].surfaceIndex = option;
            }
        } else if (type == 6) {
            this.enemies[this.enemyCount].surfaceIndex = column;
            this.enemies[this.enemyCount].surfaceType = 1;
            this.enemies[this.enemyCount].frame = option;
        } else if (type == 7 || type == 8) {
            this.enemies[this.enemyCount].surfaceIndex = column;
            this.enemies[this.enemyCount].surfaceType = 1;
            this.enemies[this.enemyCount].frame = option;
        } else {
            // Every other type gets x = column and option as its surfaceType; type 13 also gets 4
            // hit points.
            if (type == 13) {
                this.enemies[this.enemyCount].hitPoints = 4;
            }
            this.enemies[this.enemyCount].x = column;
            this.enemies[this.enemyCount].surfaceType = option;
            // Stand the piece on the first empty cell above solid ground in its column
            while (i < 10) {
                // Worked example: if rows 0 to 2 of the column are solid and row 3 is empty, the
                // test first holds at i = 2 and surfaceIndex becomes 3. i stops at 9, so the
                // highest cell checked is row 10 of the 15.
                if (this.tileGrid[column][i] != 0 && this.tileGrid[column][i + 1] == 0) {
                    this.enemies[this.enemyCount].surfaceIndex = i + 1;
                    break;
                }
                ++i;
            }
            // This tests kind, which setTypeCode derived from the type code, rather than the type
            // argument. A kind 6 piece gets direction 1 and 10 hit points, overriding the earlier
            // defaults.
            if (this.enemies[this.enemyCount].kind == 6) {
                this.enemies[this.enemyCount].direction = 1;
                this.enemies[this.enemyCount].hitPoints = 10;
            }
        }

        ++this.enemyCount;
    }

    /**
     * Returns true when any of the activePointerCount touch points lies inside the rectangle,
     * edges included. Returns false when no pointer is down.
     */
    protected boolean collidesAny(int xx, int yy, int w, int h) {
        boolean collided = false;
        for (int i = 0; i < this.activePointerCount; i++) {
            if (checkHitRegion(xx, yy, w, h, i)) {
                collided = true;
                break;
            }
        }

        return collided;
    }

    /**
     * Tests pointer i1 against a rectangle at (i, j) of width k and height l. offsetXf is added to
     * the left edge because the quad builders shift every drawn x by the same amount, while
     * pointer x comes straight from toPixelX.
     */
    protected boolean checkHitRegion(int i, int j, int k, int l, int i1) {
        int j1 = (int)(i + offsetXf);
        return j1 <= pointerX[i1] && j1 + k >= pointerX[i1] && j <= pointerY[i1] && j + l >= pointerY[i1];
    }

    // Moves linearly from startValue to endValue while time runs from startTime to endTime; startValue before, endValue after.
    int lerp(int time, int startTime, int startValue, int endTime, int endValue) {
        if (time >= startTime) {
            if (time > endTime) {
                startValue = endValue;
            } else {
                // Worked example: lerp(15, 10, 0, 20, 100) = 0 + 100*5/10 = 50. The integer
                // division truncates, so lerp(13, 10, 0, 20, 15) = 15*3/10 = 4.
                startValue += (endValue - startValue) * (time - startTime) / (endTime - startTime);
            }
        }

        return startValue;
    }

    /**
     * Draws the collapse animation of every enemy slot whose isKnockedOut() is true. kind picks
     * the artwork, and variant picks the size (100, 150 or 200) for the types that check it. ticks
     * counts the frames of the collapse and drives the frame choice, the sinking and the tilt.
     * Blend mode is set to -1 once at the start and is still -1 on return.
     */
    void drawKnockedOutEnemies() {
        setBlendMode(-1);
        for (int i = 0; i < this.enemyCount; ++i) {
            // pieces and enemies name the same array (see the constructor), so pieces[i] and
            // enemies[i] are one object.
            if (this.pieces[i].isKnockedOut()) {
                int type = this.enemies[i].kind;
                int scale = this.enemies[i].variant;
                if (type == 1 && scale == 100) {
                    // The crab cycles through crabSprites 4 to 13, changing every two ticks: at
                    // ticks 7, 7/2 % 10 = 3 picks crabSprites[7]. At variant 100 it is drawn at
                    // half texture size.
                    Texture texture = this.crabSprites[4 + this.enemies[i].ticks / 2 % 10];
                    int xx = this.enemies[i].x - this.enemyDrawWidths[1] / 2 - scrollX - 4;
                    int yy = 3 + (this.enemies[i].y - this.crabSprites[4].drawHeight / 2);
                    drawSpriteIfVisible(texture, xx, yy + this.scrollY, this.crabSprites[4].width / 2, this.crabSprites[4].height / 2);
                } else if (type == 2) {
                    // Snail frame = ticks/2, capped at 6 so that snailSprites[2..8] stays within
                    // its 9 entries. Once the frame is capped (ticks 14 and up), the sprite also
                    // falls 2 units per tick past tick 12, e.g. 4 units at ticks 14.
                    int fyInitial = this.enemies[i].ticks / 2;
                    int yy = 5 + (this.enemies[i].y - this.snailSprites[0].drawHeight / 2) + this.scrollY;
                    if (fyInitial > 6) {
                        yy += (this.enemies[i].ticks - 12) * 2;
                        fyInitial = 6;
                    }

                    // Direction -1 uses the texture as drawn. Otherwise flip mode 1 mirrors the
                    // texture horizontally and is cleared straight after.
                    if (this.pieces[i].direction == -1) {
                        stampSprite(this.snailSprites[2 + fyInitial], this.enemies[i].x - this.enemyDrawWidths[2] / 2 - scrollX, yy);
                    } else {
                        setFlip(1);
                        stampSprite(this.snailSprites[2 + fyInitial], this.enemies[i].x - this.enemyDrawWidths[2] / 2 - scrollX, yy);
                        setFlip(0);
                    }
                } else if (type == 3 && scale == 100) {
                    // Type 3 sinks by drawing a shrinking top slice of each texture while moving
                    // it down: at ticks 5 the first two slices are 32-15-1 = 16 units tall and 15
                    // units lower. Those two slices stop once 32 - ticks*4 is no longer positive
                    // (ticks 8 and up). The third slice shrinks by 1 unit and drops by 2 units per
                    // tick. drawSpriteClipped doubles the source rectangle, so the slices show at
                    // half texture scale.
                    if (this.pieces[i].direction == 1) {
                        if (32 - this.enemies[i].ticks * 4 > 0) {
                            drawSpriteClipped(this.gameSpriteSheet[14], this.enemies[i].x - this.enemyDrawWidths[5] / 2 - scrollX, this.enemies[i].y - 30 + this.scrollY + this.enemies[i].ticks * 3 + 1, 0, 1, 40, 32 - this.enemies[i].ticks * 3 - 1);
                            drawSpriteClipped(this.gameSpriteSheet[75], this.enemies[i].x - this.enemyDrawWidths[5] / 2 - scrollX + 1, this.enemies[i].y - 27 + this.scrollY - 5 + this.enemies[i].ticks * 3 + 1, 0, 1, 6, 32 - this.enemies[i].ticks * 3 - 1);
                        }

                        drawSpriteClipped(this.gameSpriteSheet[75], this.enemies[i].x - this.enemyDrawWidths[5] / 2 - scrollX + 8, this.enemies[i].y - 28 + this.scrollY - 10 + this.enemies[i].ticks * 2 + 1, 0, 1, 32, 32 - this.enemies[i].ticks - 1);
                    } else {
                        // The mirrored case flips the textures and places each slice from the
                        // right edge of the enemy's draw width instead of the left.
                        setFlip(1);
                        if (32 - this.enemies[i].ticks * 4 > 0) {
                            drawSpriteClipped(this.gameSpriteSheet[14], this.enemies[i].x + this.enemyDrawWidths[5] / 2 - this.gameSpriteSheet[14].drawWidth / 2 - scrollX, this.enemies[i].y - 30 + this.scrollY + this.enemies[i].ticks * 3 + 1, 0, 1, 40, 32 - this.enemies[i].ticks * 3 - 1);
                            drawSpriteClipped(this.gameSpriteSheet[75], this.enemies[i].x + this.enemyDrawWidths[5] / 2 - scrollX - 7, this.enemies[i].y - 27 + this.scrollY - 5 + this.enemies[i].ticks * 3 + 1, 0, 1, 6, 32 - this.enemies[i].ticks * 3 - 1);
                        }

                        drawSpriteClipped(this.gameSpriteSheet[75], this.enemies[i].x + this.enemyDrawWidths[5] / 2 - scrollX - 40, this.enemies[i].y - 28 + this.scrollY - 10 + this.enemies[i].ticks * 2 + 1, 0, 1, 32, 32 - this.enemies[i].ticks - 1);
                        setFlip(0);
                    }
                } else if (type == 5) {
                    // Fox frame from ticks: 0-2 gives 0, 3-5 gives 1, 6-8 gives 2, and 9 and up
                    // gives 3. The sprite falls 2 units per tick.
                    int fy = 0;
                    if (this.enemies[i].ticks > 8) {
                        fy = 3;
                    } else if (this.enemies[i].ticks > 5) {
                        fy = 2;
                    } else if (this.enemies[i].ticks > 2) {
                        fy = 1;
                    }

                    drawSprite(this.foxSprites[fy], this.enemies[i].x - 30 - scrollX + 1, this.enemies[i].y - 62 + this.scrollY + this.enemies[i].ticks * 2);
                } else if (type == 6 && scale == 100) {
                    // Tilt: below 2 ticks there is none. After that fy = (ticks-2)/5, capped at 2,
                    // and angle = fy*3+3 in units of π/56, so ticks 2-6 give 3π/56 (about 0.17
                    // radians) and ticks 12 and up give 9π/56. fy also picks rabbitUnderSprites 9
                    // to 11, and x switches the ear sprite from index 2 to 3 at 7 ticks.
                    int fy = 0;
                    int xx = this.enemies[i].x - Grid.getSpriteWidth() / 2;
                    int yy = this.enemies[i].y - 64 + 5 - 10 + 14 + this.scrollY;
                    int angle;
                    if (this.enemies[i].ticks >= 2) {
                        fy = (this.enemies[i].ticks - 2) / 5;
                        if (fy > 2) {
                            fy = 2;
                        }
                        angle = fy * 3 + 3;
                    } else {
                        angle = 0;
                    }

                    int x = 2;
                    if (this.enemies[i].ticks >= 7) {
                        x = 3;
                    }

                    // Zoom 100 draws at half the trimmed texture size. The body sinks 1 unit per
                    // tick, and the ears sink about 1 + 1/3 units per tick because of the integer
                    // ticks/3.
                    int zoomRate = 100;
                    yy += this.enemies[i].ticks;
                    if (this.pieces[i].direction == 1) {
                        setFlip(1);
                        this.drawSpriteScaledRotated(this.rabbitSprites[0], xx - 6 + 0 - scrollX, yy - 0, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.rabbitUnderSprites[fy + 9], xx - 6 + 0 - scrollX, yy - 0 + 5, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        // Ears are skipped on stage 14 unless bossHitsLeft is exactly 2.
                        if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                            this.drawSpriteScaledRotated(this.rabbitEarSprites[0 + x], xx - 6 + 0 - scrollX, yy - 0 + this.enemies[i].ticks / 3, 32, 32, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    } else {
                        this.drawSpriteScaledRotated(this.rabbitSprites[0], xx - 7 - 11 + 0 - scrollX, yy - 0, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.rabbitUnderSprites[fy + 9], xx - 7 - 11 + 0 - scrollX, yy - 0 + 5, 32, 27, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                            this.drawSpriteScaledRotated(this.rabbitEarSprites[0 + x], xx - 7 - 11 + 0 - scrollX, yy - 0 + this.enemies[i].ticks / 3, 32, 32, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    }
                } else if (type == 6 && scale == 150) {
                    int fy = 0;
                    int xx = this.enemies[i].x - Grid.getSpriteWidth() / 2;
                    int yy = this.enemies[i].y - 64 + 5 - 10 + 14 + this.scrollY;
                    int angle;
                    if (this.enemies[i].ticks >= 2) {
                        fy = (this.enemies[i].ticks - 2) / 5;
                        if (fy > 2) {
                            fy = 2;
                        }
                        angle = fy * 3 + 3;
                    } else {
                        angle = 0;
                    }

                    int x = 2;
                    if (this.enemies[i].ticks >= 7) {
                        x = 3;
                    }

                    if (this.pieces[i].direction == 1) {
                        xx -= 18;
                    } else {
                        xx -= 13;
                    }

                    int zoomRate = scale;
                    yy += (this.enemies[i].ticks - 28);
                    if (this.pieces[i].direction == 1) {
                        setFlip(1);
                        this.drawSpriteScaledRotated(this.rabbitSprites[0], xx - 6 + 0 - scrollX, yy - 0, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.rabbitUnderSprites[fy + 9], xx - 6 + 0 - scrollX, yy - 0 + 5, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                            this.drawSpriteScaledRotated(this.rabbitEarSprites[0 + x], xx - 6 + 0 - scrollX, yy - 0 + this.enemies[i].ticks / 3, 32 * zoomRate / 100, 32 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    } else {
                        this.drawSpriteScaledRotated(this.rabbitSprites[0], xx - 7 - 11 + 0 - scrollX, yy - 0, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        this.drawSpriteScaledRotated(this.rabbitUnderSprites[fy + 9], xx - 7 - 11 + 0 - scrollX, yy - 0 + 5, 32 * zoomRate / 100, 27 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        if (this.currentStage != 14 || this.bossHitsLeft == 2) {
                            this.drawSpriteScaledRotated(this.rabbitEarSprites[0 + x], xx - 7 - 11 + 0 - scrollX, yy - 0 + this.enemies[i].ticks / 3, 32 * zoomRate / 100, 32 * zoomRate / 100, zoomRate, 3.141592653589793 * angle / 56.0f);
                        }
                    }
                } else if (type == 7 && scale == 100) {
                    // Crocodile frame = ticks/3, capped at 4. The source and destination
                    // rectangles are the same size, 58 - ticks tall, while y grows by ticks, so
                    // the bottom rows vanish as the sprite sinks 1 unit per tick.
                    int fy = this.enemies[i].ticks / 3;
                    if (fy > 4) {
                        fy = 4;
                    }

                    if (this.pieces[i].direction != 1) {
                        setFlip(1);
                    }

                    drawSpriteVisible(this.crocodileSprites[fy], this.enemies[i].x - 64 - scrollX, this.enemies[i].y - 55 + this.scrollY + this.enemies[i].ticks, this.crocodileSprites[0].drawWidth - 2, 58 - this.enemies[i].ticks, 1, 1, this.crocodileSprites[0].drawWidth - 2, 58 - this.enemies[i].ticks);
                    setFlip(0);
                } else if (type == 1 && scale == 200) {
                    // The variant-200 crab is drawn at full texture size, and enemyDrawWidths[16]
                    // is 108, twice the 54 used at variant 100.
                    Texture texture = this.crabSprites[4 + this.enemies[i].ticks / 2 % 10];
                    int xx = this.enemies[i].x - this.enemyDrawWidths[16] / 2 - scrollX - 4;
                    int yy = 3 + (this.enemies[i].y - this.crabSprites[4].drawHeight);
                    drawSpriteIfVisible(texture, xx, yy + this.scrollY, this.crabSprites[4].width, this.crabSprites[4].height);
                } else if (type == 7 && scale == 200) {
                    int fy = this.enemies[i].ticks / 3;
                    if (fy > 4) {
                        fy = 4;
                    }

                    if (this.enemies[i].direction != 1) {
                        setFlip(1);
                    }

                    // The variant-200 crocodile doubles the destination but keeps the same source
                    // slice, so it is magnified 2 times and sinks 2 units per tick.
                    drawSpriteVisible(this.crocodileSprites[fy], this.enemies[i].x - 128 - scrollX, this.enemies[i].ticks * 2 + (this.enemies[i].y - 110 + this.scrollY), 2 * (this.crocodileSprites[0].drawWidth - 2), 2 * (58 - this.enemies[i].ticks), 1, 1, this.crocodileSprites[0].drawWidth - 2, 58 - this.enemies[i].ticks);
                    setFlip(0);
                }
            }
        }
    }

    /**
     * Draws the HUD from frame introHudStart on, moved horizontally by fx. Normal stages show the
     * pause button, the coin counter and, while GameTimer runs, the countdown; boss stages show
     * only the pause button. All parts share one vertical offset, off, which slides the HUD in at
     * the start, out on a miss, and out and back while the pause menu animates.
     */
    void drawHud(int fx) {
        int divisor;
        int current;
        int off;
        if (this.elapsedFrames.current < this.introHudStart) {
            return;
        }

        if (!this.isBossStage) {
            // Slide-in: with introHudStart at 430, off is -40 at frame 430 and -20 at 440, and it
            // is clamped to 0 from 450.
            off = (this.elapsedFrames.current - (this.introHudStart + 20)) * 2;
            if (off > 0) {
                off = 0;
            }

            // A miss replaces the slide with off = -missAnim*2. The pause menu moves the HUD up by
            // a triangle that peaks at pauseClock 20: clock 10 and clock 30 both give 40 units,
            // and clock 20 gives 80.
            if (this.isMissed) {
                off = -this.missAnim.current * 2;
            } else if (this.isPauseMenuOpen) {
                if (this.pauseClock.current > 20) {
                    off = off - ((40 - this.pauseClock.current) * 4);
                } else {
                    off = off - (this.pauseClock.current * 4);
                }
            }

            // The button backing's alpha is 128 normally. During a miss it fades from 128 at
            // missAnim 0 to 64 at 10 and reaches 0 at 20; above 20 alpha is set to 0 directly.
            if (this.isMissed) {
                if (this.missAnim.current > 20) {
                    setAlpha(0);
                } else {
                    setAlpha((20 - this.missAnim.current) * 128 / 20);
                }
            } else {
                setAlpha(128);
            }

            setBlendMode(1);
            // The backing is drawn additively at the current alpha. Alpha and blend mode then go
            // back to 255 and -1 for the rest of the HUD.
            drawSpriteIfVisible(this.gameSpriteSheet[41], this.pauseButton.left + 10, this.pauseButton.top + off, 40, 40);
            setAlpha(255);
            setBlendMode(-1);
            if (this.isBonusCoinTaken) {
                drawSpriteIfVisible(this.bonusStarSprites[1], fx + 241 + 3, off + 9 - (10 + this.topOffset), 30, 30);
                fillRectBlended(fx + 255 + 3, off - (7 + this.topOffset), 2, 12);
            } else {
                drawSpriteIfVisible(this.gameSpriteSheet[42], fx + 251 + 3, off + 9 - (2 + this.topOffset), 16, 16);
                fillRectBlended(fx + 258 + 3, off - (5 + this.topOffset), 2, 12);
            }

            // Two-digit counter; a changing digit also shows its next values stacked above it
            if (!this.isCoinCountBlinking || this.coinBlinkAnim.current / 4 % 2 != 0) {
                divisor = 10;
                for (int digitIndex = 0; digitIndex < 2; ++digitIndex) {
                    // Divisor 10 and then 1 read the tens and then the units digit: for 47 coins
                    // that is 4 and then 7. The digit strip has 50-pixel cells, so digit d starts
                    // at source x d*50 and is shown 20 by 24.
                    current = this.stageCoins / divisor % 10;
                    int middle = this.stageCoinsPrev / divisor % 10;
                    int digit = this.stageCoinsPrev2 / divisor % 10;
                    drawSpriteVisible(this.numberSprite, digitIndex * 21 + 275 + fx, off + 3 - this.topOffset, 20, 24, current * 25 * 2, 4, 50, 60);
                    // frameSprites[0] sits 41 units above each digit cell and moves with it,
                    // including for the stacked digits.
                    drawSpriteHalf(this.frameSprites[0], digitIndex * 21 + 275 + fx, off + 3 - (41 + this.topOffset));
                    // When a digit differs between stageCoins, stageCoinsPrev and stageCoinsPrev2,
                    // the older values are stacked 15 and 30 units above the current one.
                    if (current != middle) {
                        drawSpriteVisible(this.numberSprite, digitIndex * 21 + 275 + fx, off + 3 - (15 + this.topOffset), 20, 24, middle * 25 * 2, 4, 50, 60);
                        drawSpriteHalf(this.frameSprites[0], digitIndex * 21 + 275 + fx, off + 3 - (41 + 15 + this.topOffset));
                    }

                    if (middle != digit) {
                        drawSpriteVisible(this.numberSprite, digitIndex * 21 + 275 + fx, off + 3 - (30 + this.topOffset), 20, 24, digit * 25 * 2, 4, 50, 60);
                        drawSpriteHalf(this.frameSprites[0], digitIndex * 21 + 275 + fx, off + 3 - (41 + 30 + this.topOffset));
                    }

                    divisor /= 10;
                }
            }

            // Countdown in seconds; a digit about to change rolls up and fades into its new value
            if (GameTimer.isRunning()) {
                // Draws the timer icon, then frameSprites[1] with flip mode 2, which swaps the
                // texture's top and bottom in drawSpriteRotated.
                drawSpriteIfVisible(this.gameSpriteSheet[98], fx + 325, off - (4 + this.topOffset), 36, 36);
                setFlip(2);
                drawSpriteHalf(this.frameSprites[1], fx + 322, off - (5 + 48 + this.topOffset));
                setFlip(0);
                divisor = 100;
                for (int digitIndex = 0; digitIndex < 3; ++digitIndex) {
                    current = GameTimer.getTimeLeft();
                    // getTimeLeft counts 30 per shown unit, and adding 29 rounds up. For example,
                    // 3001 gives 3030, so the digits are 3030/100/30 = 1, 3030/10/30 % 10 = 0 and
                    // 3030/30 % 10 = 1, showing 101. A digit rolls during the six values where
                    // (t+29) % 30 falls from 5 to 0, provided its value five steps later differs.
                    if ((current + 29) / divisor / 30 != (current + 29 - 5) / divisor / 30 && (current + 29) % 30 <= 5) {
                        // During a roll the old digit rises from 5 units (fade 0) to 32 units
                        // (fade 5) above its cell, and the new digit, read from t+24, fades in at
                        // alpha fade*255/5. Example: t = 2971 gives (t+29) % 30 = 0 and fade 5, so
                        // the units digit 0 is replaced by 9 at full alpha.
                        int digit = (current + 29) / divisor / 30 % 10;
                        int fade = 5 - (current + 29) % 30;
                        drawSpriteVisibleScaled(this.numberSprite, digitIndex * 21 + 360 + fx, off + 3 - (1 + fade) * 32 / 6 - this.topOffset, 20, 24, digit * 25, 2, 25, 30);
                        drawSpriteHalf(this.frameSprites[0], digitIndex * 21 + 360 + fx, off + 3 - (41 + (1 + fade) * 32 / 6 + this.topOffset));
                        this.setAlpha(fade * 255 / 5);
                        drawSpriteVisibleScaled(this.numberSprite, digitIndex * 21 + 360 + fx, off + 3 - this.topOffset, 20, 24, (current + 29 - 5) / divisor / 30 % 10 * 25, 2, 25, 30);
                        drawSpriteHalf(this.frameSprites[0], digitIndex * 21 + 360 + fx, off + 3 - (41 + this.topOffset));
                        this.setAlpha(255);
                    } else {
                        drawSpriteVisibleScaled(this.numberSprite, digitIndex * 21 + 360 + fx, off + 3 - this.topOffset, 20, 24, (current + 29) / divisor / 30 % 10 * 25, 2, 25, 30);
                        drawSpriteHalf(this.frameSprites[0], digitIndex * 21 + 360 + fx, off + 3 - (41 + this.topOffset));
                    }

                    divisor /= 10;
                }
            }

            // The two bars of the pause icon are drawn last, over the backing, 14 units apart.
            drawSpriteHalf(this.gameSpriteSheet[101], this.pauseButton.left + 18, this.pauseButton.top + 9 + off);
            drawSpriteHalf(this.gameSpriteSheet[101], this.pauseButton.left + 32, this.pauseButton.top + 9 + off);
        } else {
            // Boss stages use the same slide and fade rules, with an extra 48 units up while
            // isPaused is set.
            off = (this.elapsedFrames.current - (this.introHudStart + 20)) * 2;
            if (off > 0) {
                off = 0;
            }

            if (this.isMissed) {
                off = -this.missAnim.current * 2;
            } else if (this.isPauseMenuOpen) {
                if (this.pauseClock.current > 20) {
                    off = off - ((40 - this.pauseClock.current) * 4);
                } else {
                    off = off - (this.pauseClock.current * 4);
                }
            }

            if (this.isPaused) {
                off -= 48;
            }

            if (this.isMissed) {
                if (this.missAnim.current > 20) {
                    setAlpha(0);
                } else {
                    setAlpha((20 - this.missAnim.current) * 128 / 20);
                }
            } else {
                setAlpha(128);
            }

            setBlendMode(1);
            drawSpriteIfVisible(this.gameSpriteSheet[41], this.pauseButton.left + 10, this.pauseButton.top + off, 40, 40);
            setAlpha(255);
            setBlendMode(-1);
            drawSpriteHalf(this.gameSpriteSheet[101], this.pauseButton.left + 18, this.pauseButton.top + 9 + off);
            drawSpriteHalf(this.gameSpriteSheet[101], this.pauseButton.left + 32, this.pauseButton.top + 9 + off);
        }
    }

    /**
     * Shared by every instance and seeded with the clock when the class loads.
     */
    public static Random random = new Random(System.currentTimeMillis());
    SoundEffects soundEffects;
    protected long startTimeMillis;
    int dialogTimer;
    boolean isDialogOpen;
    int dialogPage;
    boolean isSwiping;
    int swipeStartX;
    int swipeStartY;
    boolean isDragging;
    boolean isPressing;
    int pressX;
    int pressY;
    boolean isOpeningIntro;
    int maxChain;
    boolean isChaining;
    int chainTimer;
    boolean isSpawning;
    boolean isStageSelected;
    boolean isBossStage;
    boolean isReplaying;
    boolean isBonusStage;
    boolean isDialogShown;
    boolean isDialogSkipped;
    boolean isDialogWaiting;
    int dialogIndex;
    GameData gameData;
    int coinFrame;
    int itemCount;
    boolean isCloudActive;
    int routeStart;
    int routeX;
    int routeY;
    int routeCount;
    boolean isCommentSeen;
    int menuCount;
    int screenFrames;
    int standingPlatform;
    int standingSegment;
    boolean isMenuOpen;
    boolean isMenuMoving;
    int titleTimer;
    boolean isTitleShown;
    boolean isPlayerVisible;
    boolean isBossVisible;
    boolean isGuardVisible;
    boolean isGuardActive;
    boolean isCloudVisible;
    int thrownEnemyCount;
    int launcherCount;
    int rippleIndex;
    int groundSwitchCount;
    NoteManager windmillManager;
    int stageNumber;
    int pillarCount;
    boolean isTextShown;
    boolean isPopupVisible;
    int popupWidth;
    int popupHeight;
    boolean sparkEnabled;
    boolean smokeEnabled;
    boolean rippleEnabled;
    int sparkCount;
    int hudOffset;
    protected GL10 glContext;
    protected int textureId;
    int storyIndex;
    boolean isBarrierMoving;
    int endTimer;
    boolean endingReached;
    boolean isEndShown;
    boolean isEndWaiting;
    boolean isEndSkipped;
    protected Texture kazagurumaBigSprite;
    protected Button pauseButton;
    protected Button jumpButton;
    protected Button beamButton;
    protected Button leftButton;
    protected Button rightButton;
    protected Button menuButton;
    protected Button continueButton;
    protected Button retryButton;
    protected Button nextButton;
    protected Button levelButton5;
    protected Texture backgroundSprite;
    protected Texture gameOverSprite;
    protected Texture kazagurumaSprite;
    protected Texture numberSprite;
    protected SoundPool soundPool;
    int clearRed;
    int clearGreen;
    int clearBlue;
    /**
     * Horizontal culling bound in logical units, set in onSurfaceChanged. The culling helpers skip
     * sprites that start right of it or end left of -screenLimit.
     */
    int screenLimit;
    int screenLimitY;
    int gameState;
    int drawState;
    int saveVer1;
    int saveVer2;
    boolean doDestroy;
    boolean doCreate;
    boolean surfaceCreated;
    boolean isAutoWalk;
    boolean touchStartPending;
    boolean touchActive;
    boolean touchEndPending;
    boolean isMissed;
    boolean isPauseMenuOpen;
    boolean isBonusCoinTaken;
    boolean isVerticalStage;
    boolean isCoinCountBlinking;
    int fingerTrapCount;
    int bossHitsLeft;
    /**
     * Device surface size in pixels, replaced in onSurfaceChanged; these defaults only matter
     * before that call.
     */
    int screenWidth = 1080;
    float screenHeight = 1386.0F;
    int dx = 60;
    int dy = 60;
    /**
     * In logical units. The quad builders add offsetXf to every x and offsetYf to every y so that
     * the logical play area is centered on the device.
     */
    float offsetXf = 0.0F;
    float offsetYf = 0.0F;
    long lastFrameTime = 0L;
    int frameInterval = 16;
    /**
     * Two touch slots in logical coordinates, filled by pressPointer and kept packed from slot 0
     * by releasePointer.
     */
    int[] pointerX = {100, 100};
    int[] pointerY = {0, 0};
    public boolean[] pointerStartPending = {false, false};
    public boolean[] pointerStarted = {false, false};
    /**
     * Number of pointers down, 0 to 2; it is also the index that pressPointer writes next.
     */
    int activePointerCount = 0;
    String[] soundNames = {"000", "town-i_1754ms_77351smp", "game_maoudamashii_7_event48", "game_maoudamashii_7_event48",
            "bgmSound"};
    /**
     * Filled with 0 to 34 in onSurfaceCreated.
     */
    int[] stageIds = new int[35];
    /**
     * Unpacked 12 by 12 from the q_ preference strings in onSurfaceCreated.
     */
    boolean[][] visitedGrid;
    boolean[][] clearedGrid;
    boolean[][] starGrid;
    int[] stageKeiken;
    boolean[] isDarkStageOpen;
    int[] darkClearCount;
    int[] normalClearCount;
    int[] heartSaved;
    int[] pairScore;
    int[] zankiSaved;
    int saveSlot;
    int[] scorePoint;
    boolean isStageStarted;
    boolean isPaused;
    SmoothValue elapsedFrames;
    boolean isFirstPlay;
    int chainBonus;
    SmoothValue stageTimer;
    int stageProgress;
    int[][] spawnTable;
    int[][] spawnSpeeds;
    int moveDirection;
    int slotMenuChoice;
    int eraseSlot;
    SmoothValue extraLifeAnim;
    SmoothValue coinBlinkAnim;
    boolean[][] bonusFlags;
    SmoothValue beamX;
    int dialogCursor;
    float playClock;
    float titleClock;
    SmoothValue airTimer;
    float riseSpeed;
    SmoothValue walkTimer;
    float dragSpeed;
    SmoothValue idleTimer;
    int facing;
    int lastScore;
    int currentStage;
    boolean isNewRecord;
    /**
     * Three save slots of 30 stage entries each, read from preferences.
     */
    int[][] coinGrid;
    boolean[][] darkBonusFlags;
    int[][] darkCoinGrid;
    int platformCount;
    int[] platformX;
    int[] platformWidth;
    int[] platformY;
    int[] platformHeight;
    int[] platformType;
    int[] platformOffsetY;
    SmoothValue[] platformMotion;
    boolean[] platformThin;
    int[] platformMoveMode;
    int[] platformMoveSpeed;
    int[] platformMoveRange;
    int enemyCount;
    int[] segmentX;
    int[] segmentWidth;
    int[] segmentType;
    boolean[] segmentActive;
    int[] segmentHighlight;
    int segmentCount;
    int[] sceneryKind;
    int[] sceneryX;
    SmoothValue[] sceneryAnims;
    int[] glowOriginX;
    int[] glowOriginY;
    int[] glowHeading;
    double[] glowTime;
    int[] glowSpeed;
    /**
     * Forty slots; only the first enemyCount of them are in play.
     */
    Player[] enemies;
    Walker[] shells;
    Grid playerPos;
    // Other names that parts of the scene use for the same arrays and objects (assigned where those are made)
    Player[] pieces;
    Walker[] walkers;
    Grid player;
    int[] enemyWidths;
    SmoothValue[] fallerX;
    SmoothValue[] fallerY;
    int[] fallerGround;
    int[] fallerGroundIndex;
    int[] zoneX;
    Texture[] crabEffectSprites;
    NoteManager windmills;
    int[] wallWidth;
    int[] wallHeight;
    int[] wallMoveSpeed;
    int[] wallMoveRange;
    int sceneryCount;
    int[] enemyDrawWidths;
    SmoothValue[] flyerX;
    int[] flyerY;
    int[] flyerStartColumn;
    int[] flyerTriggerColumn;
    boolean[] flyerActive;
    int[] debrisLifetimes;
    int flyerCount;
    int[] debrisKind;
    int[] debrisX;
    int[] debrisY;
    int[] debrisAge;
    int[] debrisDirection;
    int wallCount;
    /**
     * wallX, wallY and wallType share storage with platformX, platformY and platformType (assigned
     * in the constructor), so writing a wall entry overwrites the platform entry at the same
     * index.
     */
    int[] wallX;
    int[] wallY;
    int[] wallW;
    int[] wallH;
    int[] wallType;
    int[] doorX;
    int[] doorY;
    int bigCoinCount;
    int[] bigCoinX;
    int[] bigCoinY;
    int pickupCount;
    SmoothValue[] pickupX;
    SmoothValue[] pickupY;
    int[] pickupDirection;
    SmoothValue[] pickupFallSpeed;
    int[] pickupKind;
    SmoothValue[] pickupEmergeTimer;
    int[] pickupSurfaceType;
    int[] pickupSurfaceIndex;
    int[] tileX;
    int[] tileY;
    int[] tileType;
    int[] tileFrame;
    SmoothValue invincibleTimer;
    SmoothValue starTimer;
    SmoothValue sunRayTimer;
    SmoothValue pauseClock;
    /**
     * Indexed [column][row] in most of this class: 160 columns of 15 rows, with row 0 at the
     * bottom and 38 units per cell.
     */
    int[][] tileGrid;
    int[][] routeCost;
    int stageCoinsPrev;
    int stageCoinsPrev2;
    int stageCoins;
    boolean isRouteOpen;
    boolean[] routeFlags;
    int[][] collectibleGrid;
    int titleFrame;
    int titleStep;
    SmoothValue missAnim;
    int textX;
    /**
     * Camera position: a drawn x subtracts scrollX, and a drawn y adds scrollY.
     */
    int scrollX;
    int scrollY;
    float textScale;
    int popupX;
    int scorePrev;
    int scorePrev2;
    int popupState;
    int[] popupColor;
    SmoothValue stageClearAnim;
    boolean isPopupOpen;
    int[] sparkX;
    int[] sparkY;
    int[] floaterColumn;
    int[] floaterY;
    int[] floaterPhase;
    float[] floaterTime;
    int[] floaterState;
    SmoothValue[] thrownEnemyX;
    int[] thrownEnemyY;
    boolean[] thrownEnemyMovingRight;
    int[] launcherX;
    int[] launcherY;
    int[] launcherShotX;
    int[] launcherFireDelay;
    int[] launcherTimer;
    boolean[] launcherFromRight;
    Indicator[] groundSwitches;
    SmoothValue[] bossHandMove;
    SmoothValue[] bossHandY;
    SmoothValue[] bossHandX;
    SmoothValue[] bossHandFallTimer;
    int[] pillarX;
    int[] pillarY;
    SmoothValue[] pillarClock;
    int[] fingerTrapX;
    int[] fingerTrapY;
    SmoothValue[] fingerTrapClock;
    int[] fingerTrapPeriod;
    int[][] fingerTrapPhaseStart;
    int[][] fingerTrapPhaseEnd;
    int[] barrierX;
    int[] barrierY;
    int[] barrierWidth;
    SmoothValue barrierClock;
    /**
     * Intro timings in frames, compared with elapsedFrames.current.
     */
    int introFadeStart;
    int introFadeEnd;
    int introGroundSlideEnd;
    int introEnemyAppearEnd;
    int layoutX1;
    int introBlockDropStart;
    int introButtonFadeStart;
    int introButtonDropStart;
    int introFloorStart;
    int introSunRaysStart;
    int introEntryRiseEnd;
    int introEntryAnimStart;
    int introWalkStart;
    int introWalkBackStart;
    int introJumpOutStart;
    int layoutY11;
    int introHudStart;
    int introSceneryRiseStart;
    int introEnd;
    int layoutY15;
    int offsetX;
    int offsetY;
    /**
     * Half the logical width beyond 480, set in onSurfaceChanged. Layouts add it, or twice it, to
     * keep 480-wide designs centered or right-aligned.
     */
    int centerOffset;
    int topOffset;
    boolean isItunesFlag;
    int itunesCount;
    int volumeStep;
    int volumeScale;
    int musicVolume;
    int sfxVolume;
    int[] maxChains;
    int playCount;
    int playTotal;
    protected Texture[] rabbitEarSprites;
    protected Texture[] rabbitSprites;
    protected Texture[] rabbitUnderSprites;
    protected Texture[] wingSprites;
    protected Texture[] groundSprites;
    protected Texture[] platformSprites;
    protected Texture[] slopeSprites;
    protected Texture[] elevatorSprites;
    protected Texture[] fingerSprites;
    protected Texture[] treeSprites;
    protected Texture[] townSprites;
    protected Texture[] backextSprites;
    protected Texture[] heartSprites;
    protected Texture[] bonusStarSprites;
    protected Texture[] starPowerSprites;
    protected Texture[] shellSprites;
    protected Texture[] iconSprites;
    protected Texture[] blockSprites;
    protected Texture[] frameSprites;
    protected Texture[] crabSprites;
    protected Texture[] snailSprites;
    protected Texture[] crocodileSprites;
    protected Texture[] foxSprites;
    protected Button[] saveSlotButtons;
    protected Button[] slotIconButtons;
    protected Texture[] gameSpriteSheet;
    protected Texture[] titleLetterLSprites;
    protected Texture[] titleLetterOSprites;
    protected Texture[] titleLetterVSprites;
    protected Texture[] titleLetterESprites;
    protected Texture[] playerEntrySprites;
    protected Texture[] slotScreenSprites;
    protected Texture[] sunRaySprites;
    protected Texture[] stageBackgroundSprites;
    protected Texture[] infoScreenSprites;
    protected Texture[] bossStageSprites;
    protected boolean isLoaded;
    /**
     * Drawing state read by drawSpriteRotated on every draw: tint and alpha feed glColor4f, and
     * flipMode mirrors texture coordinates and also decides whether rotation angles are negated.
     */
    int tintRed;
    int tintGreen;
    int tintBlue;
    int alpha;
    int blendMode;
    int flipMode;
    Context context;

    /**
     * Allocates the fixed-size arrays and sets defaults. For the SmoothValue, Player and Walker
     * slots it creates only the arrays; onSurfaceCreated fills them, so drawing or addPiece before
     * that finds null entries. Several fields are given the same array as another field, so
     * writing through either name changes both.
     */
    public GameRenderer(Context context) {
        visitedGrid = new boolean[12][12];
        clearedGrid = new boolean[12][12];
        starGrid = new boolean[12][12];
        stageKeiken = new int[]{0, 0, 0};
        isDarkStageOpen = new boolean[]{false, false, false};
        darkClearCount = new int[]{0, 0, 0};
        normalClearCount = new int[]{0, 0, 0};
        heartSaved = new int[3];
        pairScore = new int[]{0, 0};
        zankiSaved = new int[]{5, 5, 5};
        saveSlot = 0;
        scorePoint = new int[]{0, 0, 0};
        isStageStarted = false;
        isPaused = false;
        elapsedFrames = new SmoothValue();
        isFirstPlay = true;
        chainBonus = 10;
        stageTimer = new SmoothValue();
        stageProgress = 0;
        spawnTable = new int[][]{{1, 1}, {13, 13}, {2, 2}, {13, 13}};
        spawnSpeeds = new int[][]{{2, 2}, {3, 3}, {3, 3}, {7, 7}};
        moveDirection = 1;
        slotMenuChoice = 0;
        eraseSlot = 0;
        extraLifeAnim = new SmoothValue();
        coinBlinkAnim = new SmoothValue();
        bonusFlags = new boolean[3][30];
        beamX = new SmoothValue();
        dialogCursor = 0;
        playClock = 0.0F;
        titleClock = 0.0F;
        airTimer = new SmoothValue();
        riseSpeed = 0.0F;
        walkTimer = new SmoothValue();
        dragSpeed = 0.0F;
        idleTimer = new SmoothValue();
        facing = 1;
        lastScore = 0;
        currentStage = 0;
        isNewRecord = false;
        coinGrid = new int[3][30];
        darkBonusFlags = new boolean[3][30];
        darkCoinGrid = new int[3][30];
        platformCount = 4;
        platformX = new int[40];
        platformWidth = new int[40];
        platformY = new int[40];
        platformHeight = new int[40];
        platformType = new int[40];
        platformOffsetY = new int[40];
        platformMotion = new SmoothValue[40];
        platformThin = new boolean[40];
        platformMoveMode = new int[40];
        platformMoveSpeed = new int[40];
        platformMoveRange = new int[40];
        enemyCount = 7;
        segmentX = new int[40];
        segmentWidth = new int[40];
        segmentType = new int[40];
        segmentActive = new boolean[40];
        segmentHighlight = new int[40];
        segmentCount = 7;
        sceneryKind = new int[30];
        sceneryX = new int[30];
        sceneryAnims = new SmoothValue[30];
        glowOriginX = new int[9];
        glowOriginY = new int[9];
        glowHeading = new int[9];
        glowTime = new double[9];
        glowSpeed = new int[9];
        enemies = new Player[40];
        shells = new Walker[20];
        playerPos = new Grid();
        sceneryCount = 10;
        enemyDrawWidths = new int[]{54, 54, 64, 0, 0, 42, 36, 54, 60, 54, 54, 54, 0, 30, 54, 0, 108, 60};
        flyerX = new SmoothValue[30];
        flyerY = new int[30];
        flyerStartColumn = new int[30];
        flyerTriggerColumn = new int[30];
        flyerActive = new boolean[30];
        debrisLifetimes = new int[]{0, 20, 15, 18, 18, 16, 2, 2, 20, 30, 30, 80, 0, 20, 8, 18, 20, 20, 0, 30, 20};
        flyerCount = 0;
        debrisKind = new int[40];
        debrisX = new int[40];
        debrisY = new int[40];
        debrisAge = new int[40];
        debrisDirection = new int[40];
        wallCount = 0;
        // Walls and platforms share the x, y and type arrays, while wallW, wallH, doorX and doorY
        // have their own.
        wallX = platformX;
        wallY = platformY;
        wallW = new int[20];
        wallH = new int[20];
        wallType = platformType;
        doorX = new int[20];
        doorY = new int[20];
        bigCoinCount = 0;
        bigCoinX = new int[20];
        bigCoinY = new int[20];
        pickupCount = 0;
        pickupX = new SmoothValue[20];
        pickupY = new SmoothValue[20];
        pickupDirection = new int[20];
        pickupFallSpeed = new SmoothValue[20];
        pickupKind = new int[20];
        pickupEmergeTimer = new SmoothValue[20];
        pickupSurfaceType = new int[20];
        pickupSurfaceIndex = new int[20];
        tileX = new int[160];
        tileY = new int[160];
        tileType = new int[160];
        tileFrame = new int[160];
        invincibleTimer = new SmoothValue();
        starTimer = new SmoothValue();
        sunRayTimer = new SmoothValue();
        pauseClock = new SmoothValue();
        tileGrid = new int[160][15];
        routeCost = new int[160][15];
        stageCoinsPrev = 0;
        stageCoinsPrev2 = 0;
        stageCoins = 0;
        isRouteOpen = false;
        routeFlags = new boolean[3];
        collectibleGrid = new int[160][15];
        titleFrame = 0;
        titleStep = 1;
        missAnim = new SmoothValue();
        textX = 0;
        scrollX = 0;
        scrollY = 0;
        textScale = 0.0F;
        popupX = 0;
        scorePrev = 0;
        scorePrev2 = 0;
        popupState = 0;
        popupColor = new int[3];
        stageClearAnim = new SmoothValue();
        isPopupOpen = false;
        sparkX = new int[10];
        sparkY = new int[10];
        floaterColumn = new int[50];
        floaterY = new int[50];
        floaterPhase = new int[50];
        floaterTime = new float[50];
        floaterState = new int[50];
        thrownEnemyX = new SmoothValue[50];
        thrownEnemyY = new int[50];
        thrownEnemyMovingRight = new boolean[50];
        launcherX = new int[10];
        launcherY = new int[10];
        launcherShotX = new int[10];
        launcherFireDelay = new int[10];
        launcherTimer = new int[10];
        launcherFromRight = new boolean[10];
        groundSwitches = new Indicator[10];
        bossHandMove = new SmoothValue[2];
        bossHandY = new SmoothValue[2];
        bossHandX = new SmoothValue[2];
        bossHandFallTimer = new SmoothValue[2];
        pillarX = new int[20];
        pillarY = new int[50];
        pillarClock = new SmoothValue[50];
        fingerTrapX = new int[20];
        fingerTrapY = new int[20];
        fingerTrapClock = new SmoothValue[20];
        fingerTrapPeriod = new int[20];
        fingerTrapPhaseStart = new int[4][20];
        fingerTrapPhaseEnd = new int[4][20];
        barrierX = new int[10];
        barrierY = new int[10];
        barrierWidth = new int[10];
        barrierClock = new SmoothValue();
        introFadeStart = 0;
        introFadeEnd = 15;
        introGroundSlideEnd = 90;
        introEnemyAppearEnd = 105;
        layoutX1 = 470;
        introBlockDropStart = 360;
        introButtonFadeStart = 360;
        introButtonDropStart = 460;
        introFloorStart = 480;
        introSunRaysStart = 130;
        introEntryRiseEnd = 120;
        introEntryAnimStart = 150;
        introWalkStart = 154;
        introWalkBackStart = 210;
        introJumpOutStart = 270;
        layoutY11 = 340;
        introHudStart = 430;
        introSceneryRiseStart = 430;
        introEnd = 360;
        layoutY15 = 520;
        offsetX = 0;
        offsetY = 0;
        centerOffset = 0;
        topOffset = 0;
        isItunesFlag = false;
        itunesCount = 0;
        volumeStep = 1;
        volumeScale = 1;
        musicVolume = 100;
        sfxVolume = 100;
        maxChains = new int[]{0, 0, 0};
        playCount = 0;
        playTotal = 0;
        rabbitEarSprites = new Texture[4];
        rabbitSprites = new Texture[1];
        rabbitUnderSprites = new Texture[12];
        wingSprites = new Texture[4];
        groundSprites = new Texture[6];
        platformSprites = new Texture[6];
        slopeSprites = new Texture[1];
        elevatorSprites = new Texture[2];
        fingerSprites = new Texture[6];
        treeSprites = new Texture[7];
        townSprites = new Texture[5];
        backextSprites = new Texture[1];
        heartSprites = new Texture[4];
        bonusStarSprites = new Texture[3];
        starPowerSprites = new Texture[3];
        shellSprites = new Texture[5];
        iconSprites = new Texture[3];
        blockSprites = new Texture[5];
        frameSprites = new Texture[2];
        crabSprites = new Texture[14];
        // These names point at the arrays created above, so both names see the same elements as
        // long as neither is reassigned.
        pieces = enemies;
        walkers = shells;
        player = playerPos;
        enemyWidths = enemyDrawWidths;
        fallerX = pickupX;
        fallerY = pickupY;
        fallerGround = pickupSurfaceType;
        fallerGroundIndex = pickupSurfaceIndex;
        zoneX = segmentX;
        crabEffectSprites = crabSprites;
        wallWidth = platformWidth;
        wallHeight = platformHeight;
        wallMoveSpeed = platformMoveSpeed;
        wallMoveRange = platformMoveRange;
        snailSprites = new Texture[9];
        crocodileSprites = new Texture[6];
        foxSprites = new Texture[4];
        saveSlotButtons = new Button[3];
        slotIconButtons = new Button[5];
        gameSpriteSheet = new Texture[108];
        titleLetterLSprites = new Texture[3];
        titleLetterOSprites = new Texture[5];
        titleLetterVSprites = new Texture[6];
        titleLetterESprites = new Texture[7];
        playerEntrySprites = new Texture[11];
        slotScreenSprites = new Texture[17];
        sunRaySprites = new Texture[8];
        stageBackgroundSprites = new Texture[37];
        infoScreenSprites = new Texture[11];
        bossStageSprites = new Texture[37];
        isLoaded = false;
        tintRed = 255;
        tintGreen = 255;
        tintBlue = 255;
        alpha = 255;
        blendMode = 0;
        flipMode = 0;
        this.context = context;
    }

    // Converts a touch x position into logical screen coordinates.
    private int toPixelX(float touchX) {
        // Scales device x to a logical width of 320 times the aspect ratio. On a 1920 by 1080
        // surface, w = 320*1920/1080 ≈ 568.9, so touch x 960 maps to 284.
        float w = (320.0f * screenWidth) / screenHeight;
        float delta = (w - 480);
        return (int) ((w * touchX) / screenWidth);
    }

    private int toPixelY(float touchY) {
        // Maps device y onto the 320-unit logical height: on a 1080-pixel-tall surface, touch y
        // 540 becomes 160.
        return (int) ((320 * touchY) / screenHeight);
    }

    void setAlpha(int value) {
        alpha = value;
    }

    void setFlip(int value) {
        flipMode = value;
    }

    void setDirection(int value) {
        // Any value other than -1, including 0, sets moveDirection to 1.
        moveDirection = 1;
        if (value == -1) {
            moveDirection = -1;
        }
    }

    /**
     * Stores the mode and sets the matching blend function. Mode 0 is normal alpha blending, 1
     * adds the sprite's alpha-weighted color, and -1 multiplies what is already drawn by one minus
     * the sprite's color, darkening it. Any other value is stored but leaves the GL function as it
     * was. It uses glContext, so it works only after onSurfaceCreated.
     */
    void setBlendMode(int value) {
        blendMode = value;
        if (blendMode == 0) {
            glContext.glBlendFunc(GL10.GL_SRC_ALPHA,
                    GL10.GL_ONE_MINUS_SRC_ALPHA);
        } else if (blendMode == -1) {
            glContext.glBlendFunc(GL10.GL_ZERO,
                    GL10.GL_ONE_MINUS_SRC_COLOR);
        } else if (blendMode == 1) {
            glContext.glBlendFunc(GL10.GL_SRC_ALPHA,
                    GL10.GL_ONE);
        }
    }

    /**
     * Removes one pointer and keeps the remaining one in slot 0: when pointer 0 lifts while two
     * are down, slot 1's position and pending flag move into slot 0. The count then drops, and the
     * freed top slot's flag is cleared. Call only while a pointer is down, since at count 0 the
     * index would be -1. When the last pointer lifts, touchActive is cleared and touchEndPending
     * is set.
     */
    public void releasePointer(int id) {
        if ((id == 0) && (this.activePointerCount == 2)) {
            pointerX[0] = pointerX[1];
            pointerY[0] = pointerY[1];
            pointerStartPending[0] = pointerStartPending[1];
        }
        activePointerCount--;
        this.pointerStartPending[activePointerCount] = false;

        if (this.activePointerCount == 0) {
            touchActive = false;
            this.touchEndPending = true;
        }
    }

    /**
     * Creates one GL texture on unit 0, uploads the bitmap at mip level 0 and sets
     * nearest-neighbour filtering for minification and magnification, so scaled sprites keep hard
     * pixel edges. Returns the texture name.
     */
    protected int loadTexture(GL10 gl, Bitmap btm) {
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, btm, 0);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        return textures[0];
    }

    /**
     * Maps a logical rectangle to normalized device coordinates as a four-vertex, two-component
     * triangle strip (top-left, bottom-left, top-right, bottom-right). Short screens fix the view
     * width at 480 and stretch the height; other screens fix the height at 320 and derive the
     * width. On 1920 by 1080 the view width is about 568.9, so x 0 maps to -1, x 284.4 to 0, and y
     * 0 to +1, because the y axis is flipped.
     */
    protected FloatBuffer createQuadBuffer(float x, float y, float width, float height) {
        float viewWidth = 480.0f;
        float viewHeight = 320.0f;

        x += offsetXf;
        y += offsetYf;

        float w = (320.0f * screenWidth) / screenHeight;

        AspectRatio ratio = getAspectRatio();
        if (ratio == AspectRatio.AspectRatioShort) {
            viewHeight = (480.0f * screenHeight) / screenWidth;
        } else {
            viewWidth = w;
        }

        float left = x / viewWidth * 2 - 1;
        float right = (x + width) / viewWidth * 2 - 1;
        float top = -(y / viewHeight * 2 - 1);
        float bottom = -((y + height) / viewHeight * 2 - 1);

        float vertex[] = {
                left, top,
                left, bottom,
                right, top,
                right, bottom
        };

        return toFloatBuffer(vertex);
    }

    /**
     * Like createQuadBuffer, but it first rotates the four corners about (cx, cy) in logical
     * units, using x' = cx + dx·cos + dy·sin and y' = cy − dx·sin + dy·cos. Only flipMode 0
     * negates the angle, so a quad with a mirrored texture turns the opposite way for the same
     * argument. Returns two components per vertex, as drawColorQuad expects.
     */
    protected FloatBuffer createRotatedQuadBuffer(float x, float y,
                                                  float width, float height, float cx, float cy,
                                                  double angle) {

        float left = x + offsetXf;
        cx += offsetXf;
        float top = y + offsetYf;
        cy += offsetYf;
        float bottom = top + height;
        float right = left + width;

        if (flipMode == 0)
            angle = -angle;

        float[] square = {
                left, top,
                left, bottom,
                right, top,
                right, bottom
        };

        double[] afterRotSquare = new double[8];

        for (int i = 0; i < 4; i++) {
            square[i * 2] -= cx;
            square[i * 2 + 1] -= cy;
            afterRotSquare[i * 2] = cx + square[i * 2] * Math.cos(angle) + square[i * 2 + 1] * Math.sin(angle);
            afterRotSquare[i * 2 + 1] = cy - square[i * 2] * Math.sin(angle) + square[i * 2 + 1] * Math.cos(angle);
        }

        // Short screens use a width of 480 and a stretched height; the others use a height of 320
        // and a derived width, as in createQuadBuffer.
        float width2 = (320.0f * screenWidth) / screenHeight;
        float height2 = 320;
        AspectRatio ratio = getAspectRatio();
        if (ratio == AspectRatio.AspectRatioShort) {
            width2 = 480;
            height2 = (480 * screenHeight) / screenWidth;
        }
        float vertex[] = new float[8];
        for (int i = 0; i < 4; i++) {
            vertex[i * 2] = (float) (afterRotSquare[i * 2] / width2) * 2 - 1;
            vertex[i * 2 + 1] = (float) (afterRotSquare[i * 2 + 1] / height2) * -2 + 1;
        }

        return toFloatBuffer(vertex);
    }

    /**
     * Uses the same rotation as createRotatedQuadBuffer but gives each vertex a z of 0, matching
     * the three-component vertex pointer in drawSpriteRotated. The y values are first mapped
     * without the sign flip and are then negated in the loop below, which gives the same flipped y
     * axis as the other builders.
     */
    protected FloatBuffer createRotatedQuadBuffer3D(float x, float y,
                                                    float width, float height, float cx, float cy,
                                                    float angle) {

        float left = x + offsetXf;
        cx += offsetXf;
        float top = y + offsetYf;
        cy += offsetYf;
        float bottom = top + height;
        float right = left + width;

        if (flipMode == 0)
            angle = -angle;

        float[] square = {
                left, top, 0,
                left, bottom, 0,
                right, top, 0,
                right, bottom, 0
        };

        double[] afterRotSquare = new double[12];

        for (int i = 0; i < 4; i++) {
            square[i * 3] -= cx;
            square[i * 3 + 1] -= cy;
            afterRotSquare[i * 3] = cx + square[i * 3] * Math.cos(angle) + square[i * 3 + 1] * Math.sin(angle);
            afterRotSquare[i * 3 + 1] = cy - square[i * 3] * Math.sin(angle) + square[i * 3 + 1] * Math.cos(angle);
            afterRotSquare[i * 3 + 2] = 0;
        }

        float width2 = (320.0f * screenWidth) / screenHeight;
        float height2 = 320;
        AspectRatio ratio = getAspectRatio();
        if (ratio == AspectRatio.AspectRatioShort) {
            width2 = 480;
            height2 = (480 * screenHeight) / screenWidth;
        }

        float delta = (width2 - 480);
        float vertex[] = {
                (float) afterRotSquare[0] / width2 * 2 - 1,
                (float) afterRotSquare[1] / height2 * 2 - 1,
                0,
                (float) afterRotSquare[3] / width2 * 2 - 1,
                (float) afterRotSquare[4] / height2 * 2 - 1,
                0,
                (float) afterRotSquare[6] / width2 * 2 - 1,
                (float) afterRotSquare[7] / height2 * 2 - 1,
                0,
                (float) afterRotSquare[9] / width2 * 2 - 1,
                (float) afterRotSquare[10] / height2 * 2 - 1,
                0,
        };

        for (int i = 0; i < 4; i++) {
            vertex[i * 3 + 1] = -vertex[i * 3 + 1];
            vertex[i * 3 + 2] = 0.00f;
        }

        return toFloatBuffer(vertex);
    }

    /**
     * GL reads vertex data from a direct buffer in native byte order. The position is reset to 0
     * after put so that GL reads from the first float.
     */
    protected FloatBuffer toFloatBuffer(float[] fa) {
        ByteBuffer bb = ByteBuffer.allocateDirect(fa.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(fa);
        fb.position(0);
        return fb;
    }

    /**
     * Adds a pointer in the next free slot, in logical coordinates, and raises both the per-slot
     * and the global start flags. The slot arrays hold two entries, so a third simultaneous press
     * would index past them; callers must keep presses to two.
     */
    public void pressPointer(float x, float y) {
        pointerX[activePointerCount] = toPixelX(x);
        pointerY[activePointerCount] = toPixelY(y);
        pointerStartPending[activePointerCount] = true;
        touchStartPending = true;
        touchActive = true;
        activePointerCount++;
    }

    /**
     * Every sprite helper ends in this routine. With cx 0 and angle 0 it uses the unrotated
     * createQuadBufferClamped; any other pivot x or angle goes through createRotatedQuadBuffer3D.
     * The source rectangle is given in texture pixels.
     */
    protected void drawSpriteRotated(float x, float y,
                                     float width, float height, Texture tex, int srcx, int srcy, int srcw, int srch, float cx, float cy, float angle) {
        FloatBuffer square;
        if ((cx == 0) && (angle == 0)) {
            square = createQuadBufferClamped(x, y, width, height);
        } else {
            square = createRotatedQuadBuffer3D(x, y, width, height, cx, cy, angle);
        }

        float[] txtr = {
                srcx, srcy,
                srcx, srcy + srch,
                srcx + srcw, srcy,
                srcx + srcw, srcy + srch,
        };

        // flipMode 1 swaps the left and right texture coordinates (horizontal mirror); flipMode 2
        // swaps top and bottom (vertical mirror).
        if (flipMode == 1) {
            txtr[0] = srcx + srcw;
            txtr[2] = srcx + srcw;
            txtr[4] = srcx;
            txtr[6] = srcx;
        } else if (flipMode == 2) {
            txtr[1] = srcy + srch;
            txtr[3] = srcy;
            txtr[5] = srcy + srch;
            txtr[7] = srcy;
        }

        // Normalizes by the image size: srcx 50 and srcw 50 on a 256-wide image give u from about
        // 0.195 to 0.39.
        for (int i = 0; i < 4; i++) {
            txtr[i * 2] = txtr[i * 2] / tex.imageWidth;
            txtr[i * 2 + 1] = txtr[i * 2 + 1] / tex.imageHeight;
        }

        FloatBuffer buffer = toFloatBuffer(txtr);

        glContext.glEnable(GL10.GL_TEXTURE_2D);
        glContext.glActiveTexture(GL10.GL_TEXTURE0);
        glContext.glBindTexture(GL10.GL_TEXTURE_2D, tex.textureId);
        glContext.glVertexPointer(3, GL10.GL_FLOAT, 0, square);
        glContext.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // Tint and alpha are applied as the vertex color, which the default GL_MODULATE texture
        // environment multiplies with the texture.
        glContext.glColor4f(tintRed / 255.0f, tintGreen / 255.0f, tintBlue / 255.0f, alpha / 255.0f);
        glContext.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffer);
        glContext.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        glContext.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        // Texture coordinates and texturing are turned off after each sprite, so an untextured
        // fill drawn next comes out as plain color. The vertex array stays enabled.
        glContext.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        glContext.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * With one pointer down, the move always goes to slot 0 whatever id says, because
     * releasePointer moves a surviving second pointer into slot 0. With two pointers down, id
     * picks the slot.
     */
    public void movePointer(float x, float y, int id) {
        if (activePointerCount == 1) {
            pointerX[0] = toPixelX(x);
            pointerY[0] = toPixelY(y);
        } else {
            pointerX[id] = toPixelX(x);
            pointerY[id] = toPixelY(y);
        }
    }

    /**
     * Fills a rotated rectangle with the clear color at the current alpha and enables blending. It
     * uses the two-component vertices of createRotatedQuadBuffer and no texture.
     */
    protected void drawColorQuad(int x, int y, int width,
                                 int height, int cx, int cy, double angle) {
        FloatBuffer square = createRotatedQuadBuffer(x, y, width, height, cx, cy,
                angle);
        glContext.glVertexPointer(2, GL10.GL_FLOAT, 0, square);
        glContext.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        glContext.glColor4f(clearRed / 255.0f, clearGreen / 255.0f, clearBlue / 255.0f, alpha / 255.0f);
        glContext.glEnable(GL10.GL_BLEND);
        glContext.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    protected void drawSpriteScaled(int x, int y, int width, int height,
                                    Texture sprite, int srcx, int srcy, int srcw, int srch, float rotx, float roty, float angle) {
        drawSpriteRotated(x, y, width, height, sprite, srcx, srcy, srcw, srch, rotx, roty, angle);
    }

    void drawSpriteAtDouble(Texture sprite, double x, double y, int zoomed) {
        drawSpriteScaledPercent(sprite, (int) x, (int) y, zoomed);
    }

    /**
     * Draws at the texture's full drawWidth and drawHeight, leaving out the top source row and
     * moving the quad down 1 unit so the rest stays in place.
     */
    protected void drawSprite(Texture sprite, int x, int y) {
        drawSpriteRotated(x, y + 1, sprite.drawWidth, sprite.drawHeight - 1.0f,
                sprite, 0, 1, sprite.drawWidth, sprite.drawHeight - 1, 0, 0, 0);
    }

    /**
     * Draws the texture at zoomed percent of its size less 2 units. It is culled when x lies past
     * screenLimit or the right edge lies left of -screenLimit. Example: drawWidth 66 and zoomed 50
     * give a width of 64*50/100 = 32.
     */
    void drawSpriteScaledPercent(Texture sprite, int x, int y, int zoomed) {
        float width = sprite.drawWidth - 2.0f;
        float height = sprite.drawHeight - 2.0f;
        if (x <= screenLimit && !(x + width < -screenLimit)) {
            drawSpriteRotated(x, y, width * zoomed / 100.0f, zoomed * height / 100.0f,
                    sprite, 1, 1, sprite.drawWidth, sprite.drawHeight, 0, 0, 0);
        }
    }

    /**
     * Stretches the whole texture to width by height, with the same horizontal culling against
     * screenLimit; there is no vertical culling.
     */
    protected void drawSpriteIfVisible(Texture sprite, int x, int y, int width, int height) {
        if (x > screenLimit) return;
        if (x + width < -screenLimit) return;
        drawSpriteRotated(x, y, width, height, sprite, 0, 0, sprite.drawWidth, sprite.drawHeight, 0, 0, 0);
    }

    /**
     * Draws half of the texture with a 1-pixel border trimmed, moved by half a unit, and rotates
     * it by angle about the absolute point (pivotX, pivotY).
     */
    protected void drawSpriteRotated(Texture sprite, int x, int y, int pivotX, int pivotY, double angle) {
        drawSpriteRotated(x + 0.5f, y + 0.5f, (sprite.drawWidth - 2.0f) / 2.0f, (sprite.drawHeight - 2.0f) / 2.0f,
                sprite, 1, 1, sprite.drawWidth - 2, sprite.drawHeight - 2, pivotX, pivotY, (float) angle);
    }

    /**
     * Zoom 200 means the trimmed texture size and 100 means half of it; the pivot is (x + rotx, y
     * + roty). Example: drawWidth 66 and zoom 100 give a width of 32.
     */
    void drawSpriteScaledRotated(Texture sprite, int x, int y, int rotx, int roty, int zoomed, double angle) {
        int r2 = sprite.drawWidth - 2;
        int r3 = sprite.drawHeight - 2;
        drawSpriteRotated(x + 0.5f, y + 0.5f, (float) r2 * zoomed / 200.0f, (float) r3 * zoomed / 200.0f, sprite, 1, 1, r2, r3, (float) x + rotx, (float) y + roty, (float) angle);
    }

    /**
     * Arguments are in half-resolution units and are doubled for the texture source, so srcy 1 and
     * height 20 read texture rows 2 to 42 and draw them 20 units tall.
     */
    protected void drawSpriteClipped(Texture sprite, int x, int y,
                                     int srcx, int srcy,
                                     int width, int height) {
        if ((x > screenLimit)) return;

        if (x + width < -screenLimit) return;
        drawSpriteScaled(x, y, width, height, sprite,
                srcx * 2, srcy * 2,
                width * 2, height * 2,
                0, 0, 0);
    }

    /**
     * Places the quad so its right edge is at x and its vertical center is at y, and rotates it
     * about (x, y). scaleX and scaleY use the same 200-equals-full units as
     * drawSpriteScaledRotated. With flipMode 1 the source starts at drawWidth - 2 - srcw instead
     * of -1.
     */
    protected void drawSpriteRotated(Texture sprite, int x, int y, int width, int height, int scaleX, int scaleY, double angle) {
        int srcw = width - 2;
        int srch = height - 2;
        float r4 = (float) srcw * scaleX / 200.0f;
        float r5 = (float) srch * scaleY / 200.0f;
        if (flipMode == 1) {
            drawSpriteRotated(x - r4, y - r5 / 2.0f, r4, r5, sprite,
                    sprite.drawWidth - 2 - srcw, 1, srcw, srch, x, y, ((float) angle));
        } else {
            drawSpriteRotated(x - r4, y - r5 / 2.0f, r4, r5, sprite,
                    -1, 1, srcw, srch, x, y, ((float) angle));
        }
    }

    /**
     * Draws the source rectangle, in texture pixels as given, into width by height, with the same
     * culling as drawSpriteIfVisible.
     */
    protected void drawSpriteVisible(Texture sprite, int x, int y, int width,
                                     int height, int srcx, int srcy, int srcw, int srch) {
        if ((x > screenLimit)) return;
        if (x + width < -screenLimit) return;
        drawSpriteScaled(x, y, width, height, sprite, srcx, srcy, srcw, srch, 0, 0, 0);
    }

    // The scene's other names for the primitives above
    protected void drawSpriteClipped(Texture sprite, int x, int y, int width,
                                     int height, int srcx, int srcy, int srcw, int srch) {
        drawSpriteVisible(sprite, x, y, width, height, srcx, srcy, srcw, srch);
    }

    void drawSpriteScaled(Texture sprite, int x, int y, int zoomed) {
        drawSpriteScaledPercent(sprite, x, y, zoomed);
    }

    protected void drawSpriteSized(Texture sprite, int x, int y, int width, int height) {
        drawSpriteIfVisible(sprite, x, y, width, height);
    }

    protected void drawSpriteRotatedAt(Texture sprite, int x, int y, int pivotX, int pivotY, double angle) {
        drawSpriteRotated(sprite, x, y, pivotX, pivotY, angle);
    }

    protected void blitSprite(Texture sprite, int x, int y) {
        drawSpriteHalf(sprite, x, y);
    }

    protected void setSpriteColor(int r, int g, int b) {
        setTintColor(r, g, b);
    }

    /**
     * The destination is half the size of the source rectangle, rotated about the absolute pivot.
     */
    protected void drawSpriteClippedRotated(Texture sprite, int x, int y, int pivotX, int pivotY,
                                           int srcx, int srcy, int srcw, int srch, double angle) {
        drawSpriteRotated(x, y, srcw / 2.0f, srch / 2.0f, sprite, srcx, srcy, srcw, srch, pivotX, pivotY, (float) angle);
    }

    /**
     * Classifies the device's width over height. Below 1.5 is Short (1024 by 768 gives 1.33),
     * above 2.5 is TooLong (2400 by 900 gives 2.67), and anything else is Long (1920 by 1080 gives
     * 1.78). Only these three values are returned here.
     */
    AspectRatio getAspectRatio() {
        float aspect = screenWidth / screenHeight;

        if (aspect < 1.5f) {
            return AspectRatio.AspectRatioShort;
        }

        if (aspect > 2.5f) {
            return AspectRatio.AspectRatioTooLong;
        }

        return AspectRatio.AspectRatioLong;
    }

    /**
     * Negative results are negated, so the range is 0 to Integer.MAX_VALUE, except for
     * Integer.MIN_VALUE, which negation leaves unchanged.
     */
    public int nextRandomPositive() {
        int result = random.nextInt();
        return ((result >= 0) ? result : (-result));
    }

    /**
     * Covers the whole logical screen with the color from setClearColor at the current alpha.
     */
    protected void clearScreen() {
        fillRect(0, 0, Screen.width, Screen.height);
    }

    protected int getScreenWidth() {
        return Screen.width;
    }

    protected int getScreenHeight() {
        return Screen.height;
    }

    /**
     * drawSpriteRotated uses this builder for unrotated sprites. It maps coordinates like
     * createQuadBuffer but writes three components per vertex, with z 0.
     */
    protected FloatBuffer createQuadBufferClamped(float x, float y, float width, float height) {
        x += offsetXf;
        y += offsetYf;

        float w = (320.0f * screenWidth) / screenHeight;
        float h = 320;
        AspectRatio ratio = getAspectRatio();
        if (ratio == AspectRatio.AspectRatioShort) {
            w = 480;
            h = (480 * screenHeight) / screenWidth;
        }

        float x1 = x / w * 2 - 1;
        float x2 = (x + width) / w * 2 - 1;
        float y1 = -(y / h * 2 - 1);
        float y2 = -((y + height) / h * 2 - 1);

        float[] pos = {
                x1, y1, 0,
                x1, y2, 0,
                x2, y1, 0,
                x2, y2, 0
        };

        if (x1 < 1000000) {
            return toFloatBuffer(pos);
        } else {
            // Fallback mapping on a fixed 320-wide view
            float h2 = (320 * screenHeight) / screenWidth;
            float dt = h2 - 480;
            float x3 = x / 320 * 2 - 1;
            float x4 = (x + width) / 320 * 2 - 1;
            float y3 = -(y / h2 * 2 - 1);
            float y4 = -((y + height) / h2 * 2 - 1);

            float[] pos2 = {
                    x3, y3, 0,
                    x3, y4, 0,
                    x4, y3, 0,
                    x4, y4, 0
            };

            return toFloatBuffer(pos2);
        }
    }

    /**
     * Adds centerOffset so that layouts designed for a 480-wide screen sit in the middle of a
     * wider one.
     */
    void blitSpriteScaled(Texture sprite, double x, double y, int zoomed) {
        drawSpriteScaledPercent(sprite, (int) x + centerOffset, (int) y, zoomed);
    }

    /**
     * Draws the whole texture, unrotated, at half its drawWidth and drawHeight.
     */
    protected void drawSpriteHalf(Texture sprite, int x, int y) {
        drawSpriteRotated(x, y, sprite.drawWidth / 2.0f, sprite.drawHeight / 2.0f, sprite, 0, 0,
                sprite.drawWidth, sprite.drawHeight, 0, 0, 0);
    }

    /**
     * Takes the pivot as an offset from (x, y) instead of an absolute point.
     */
    void drawSpriteRotatedRelative(Texture sprite, int x, int y,
                              int pivotDx, int pivotDy, double angle) {
        drawSpriteRotated(sprite, x, y,
                x + pivotDx,
                y + pivotDy,
                angle);
    }

    /**
     * Sizes the sprite like drawSpriteScaledRotated, but the pivot is absolute; drawPickups uses
     * this to turn spokes about the pickup's center.
     */
    void drawSpriteScaledAt(Texture sprite, int x, int y, int pivotX, int pivotY,
                            int zoomed, double angle) {
        int r2 = sprite.drawWidth - 2;
        int r3 = sprite.drawHeight - 2;
        drawSpriteRotated(x + 0.5f, y + 0.5f, (float) r2 * zoomed / 200.0f, (float) r3 * zoomed / 200.0f, sprite, 1, 1, r2, r3, pivotX, pivotY, (float) angle);
    }

    /**
     * Draws the whole texture into width by height, rotating it about (x + tx, y + ty), without
     * culling.
     */
    protected void drawSpriteScaledCentered(Texture sprite, int x, int y, int width, int height, int tx, int ty, double angle) {
        drawSpriteScaled(x, y, width, height, sprite, 0, 0, sprite.drawWidth, sprite.drawHeight, (float) x + tx, (float) y + ty, (float) angle);
    }

    /**
     * Source values are in half units and are doubled, as in drawSpriteClipped. The HUD timer
     * passes digit*25 and a width of 25 to read 50-pixel digit cells.
     */
    protected void drawSpriteVisibleScaled(Texture sprite, int x, int y,
                                           int width, int height, int srcx, int srcy, int srcw, int srch) {
        if ((x > screenLimit)) return;

        if (x + width < -screenLimit) return;
        drawSpriteScaled(x, y, width, height, sprite,
                2 * srcx, 2 * srcy,
                2 * srcw, 2 * srch, 0, 0, 0);
    }

    /**
     * Draws the texture at half size without its top row, moved down half a unit.
     */
    protected void stampSprite(Texture sprite, int x, int y) {
        int w = sprite.drawWidth;
        int h = sprite.drawHeight;
        drawSpriteRotated(x, y + 0.5f, w / 2.0f, (h - 1) / 2.0f,
                sprite,
                0, 1, sprite.drawWidth, h - 1, 0, 0, 0);
    }

    /**
     * Trims 2 pixels from each side of the texture, draws the rest at half size 1 unit in, and
     * rotates it about (x + rotx, y + roty).
     */
    void stampSpriteRotated(Texture sprite, int x, int y, int rotx, int roty, double angle) {
        int r3 = sprite.drawWidth - 4;
        int r4 = sprite.drawHeight - 4;
        drawSpriteRotated(x + 1.0f, y + 1.0f, r3 / 2.0f, r4 / 2.0f,
                sprite, 2, 2, r3, r4, (float) x + rotx, (float) y + roty, (float) angle);
    }

    /**
     * Stores the fill color used by fillRect, fillRectBlended, drawColorQuad and clearScreen; it
     * does not call glClearColor.
     */
    protected void setClearColor(int r, int g, int b) {
        clearRed = r;
        clearBlue = b;
        clearGreen = g;
    }

    /**
     * Draws an untextured rectangle in the clear color. Unlike fillRectBlended it does not enable
     * blending itself, so it relies on the blend state already set.
     */
    void fillRect(int x, int y, int width, int height) {
        FloatBuffer lines = createQuadBuffer(x, y, width, height);
        glContext.glVertexPointer(2, GL10.GL_FLOAT, 0, lines);
        glContext.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        glContext.glColor4f(clearRed / 255.0f, clearGreen / 255.0f, clearBlue / 255.0f, alpha / 255.0f);
        glContext.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    protected void setTintColor(int r, int g, int b) {
        tintRed = r;
        tintGreen = g;
        tintBlue = b;
    }

    protected void fillRectBlended(int x, int y, int width, int height) {
        FloatBuffer lines = createQuadBuffer(x, y, width, height);
        glContext.glVertexPointer(2, GL10.GL_FLOAT, 0, lines);
        glContext.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        glContext.glColor4f(clearRed / 255.0f, clearGreen / 255.0f, clearBlue / 255.0f, alpha / 255.0f);
        glContext.glEnable(GL10.GL_BLEND);
        glContext.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    /**
     * Derives the logical screen from the device size: the height is 320 and the width depends on
     * getAspectRatio. It then rebuilds every button's hit rectangle so that the right-hand buttons
     * follow the right edge.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        screenWidth = width;
        screenHeight = height;

        AspectRatio ratio = getAspectRatio();
        // TooLong caps the logical width at 660 and centers it. On 2400 by 900 the full width
        // would be 2400*320/900 ≈ 853.3, so offsetXf = (853.3 - 660)/2 ≈ 96.7 and centerOffset =
        // (660 - 480)/2 = 90.
        if (ratio == AspectRatio.AspectRatioTooLong) {
            float w = screenWidth * 320 / screenHeight;
            Screen.width = 660;
            offsetXf = (w - Screen.width) / 2.0f;
            Screen.height = 320;
            centerOffset = (Screen.width - 480) / 2;
            screenLimit = Screen.width;
            screenLimitY = Screen.height;
        } else if (ratio == AspectRatio.AspectRatioShort) {
            Screen.width = 480;
            float h = screenHeight * 480.0f / screenWidth;
            Screen.height = 320;
            offsetYf = (h - Screen.height) / 2.0f;
            screenLimit = 480;
            screenLimitY = Screen.height;
            centerOffset = 0;
        } else {
            // Long uses the full width plus one: 1920 by 1080 gives (int)568.9 + 1 = 569 and a
            // centerOffset of 44.
            Screen.width = (int) (screenWidth * 320 / screenHeight) + 1;
            Screen.height = 320;
            centerOffset = (Screen.width - 480) / 2;
            screenLimit = Screen.width;
            screenLimitY = Screen.height;
        }

        slotIconButtons[0] = new Button(70, 75, 30, 50);
        slotIconButtons[1] = new Button(70, 75, 32, 50);
        slotIconButtons[2] = new Button(70 + 50, 80, 32, 62);
        slotIconButtons[3] = new Button(70 + 50 + 50, 80, 32, 62);
        slotIconButtons[4] = new Button(70 + 50 + 50 + 50, 80, 32, 62);

        for (int i = 0; i < 3; i++) {
            saveSlotButtons[i] = new Button((int) (centerOffset * 1.5) + 271, 70 + 26 + i * 70, 208, 54);
        }

        for (int i = 0; i < 3; i++) {
            saveSlotButtons[i] = new Button(new Bounds((int) (centerOffset * 1.5) + 271, 70 + 26 + i * 70, 208, 54));
        }

        // On TooLong screens the slot icons move right by half of centerOffset: 45 units when
        // centerOffset is 90.
        int sEx = 0;
        if (ratio == AspectRatio.AspectRatioTooLong) {
            sEx = (centerOffset / 2);
        }

        slotIconButtons[0] = new Button(new Bounds(sEx + 70, 75, 30, 50));
        slotIconButtons[1] = new Button(new Bounds(sEx + 70, 75, 32, 50));
        slotIconButtons[2] = new Button(new Bounds(sEx + 70 + 50, 80, 32, 62));
        slotIconButtons[3] = new Button(new Bounds(sEx + 70 + 50 + 50, 80, 32, 62));
        slotIconButtons[4] = new Button(new Bounds(sEx + 70 + 50 + 50 + 50, 80, 32, 62));

        // Right-aligned buttons add centerOffset*2: with Screen.width at 569, the pause button
        // spans 498 to 568.
        pauseButton = new Button(new Bounds(410 + centerOffset * 2, 0 - (topOffset), 70, 70));

        // Short screens lift the jump, left and right buttons by 5 units.
        int dyExpand = (ratio == AspectRatio.AspectRatioShort) ? (-5) : 0;
        jumpButton = new Button(new Bounds(370 + centerOffset * 2, 215 + dyExpand, 100, 100));
        beamButton = new Button(new Bounds(360 + centerOffset * 2, 139, 100, 100));

        // TooLong screens move the left and right buttons 15 units in from the edge.
        int expandX = (ratio == AspectRatio.AspectRatioTooLong) ? 15 : 0;
        dyExpand = (ratio == AspectRatio.AspectRatioShort) ? (-5) : 0;
        leftButton = new Button(new Bounds(0 + expandX, 217 + dyExpand, 98, 100));
        rightButton = new Button(new Bounds(101 + expandX, 217 + dyExpand, 98, 100));

        // The end-of-stage buttons sit 120 units apart, starting at x 72 plus centerOffset;
        // nextButton shares continueButton's rectangle.
        menuButton = new Button(new Bounds(72 + centerOffset, 200, 96, 96));
        retryButton = new Button(new Bounds(192 + centerOffset, 200, 96, 96));
        continueButton = new Button(new Bounds(312 + centerOffset, 200, 96, 96));
        nextButton = new Button(new Bounds(312 + centerOffset, 200, 96, 96));
        levelButton5 = new Button(new Bounds(432 + centerOffset, 200, 96, 96));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs when the GL surface is created, and again whenever it is recreated. It creates the
        // object slots the constructor left empty, sets up music and sound, loads saved progress
        // and textures, and stores glContext last. Everything that draws or places pieces depends
        // on it having run.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        // SmoothValue slots are created here rather than in the constructor. The pickup loop uses
        // pickupEmergeTimer's length for all four pickup arrays, which each hold 20.
        for (int i = 0; i < this.platformMotion.length; i++) {
            this.platformMotion[i] = new SmoothValue();
        }
        for (int i = 0; i < this.pickupEmergeTimer.length; i++) {
            this.pickupX[i] = new SmoothValue();
            this.pickupY[i] = new SmoothValue();
            this.pickupEmergeTimer[i] = new SmoothValue();
            this.pickupFallSpeed[i] = new SmoothValue();
        }
        for (int i = 0; i < this.sceneryAnims.length; i++) {
            this.sceneryAnims[i] = new SmoothValue();
        }
        for (int i = 0; i < this.pillarClock.length; i++) {
            this.pillarClock[i] = new SmoothValue();
        }
        for (int i = 0; i < this.flyerX.length; i++) {
            this.flyerX[i] = new SmoothValue();
        }
        for (int i = 0; i < this.fingerTrapClock.length; i++) {
            this.fingerTrapClock[i] = new SmoothValue();
        }
        for (int i = 0; i < this.thrownEnemyX.length; i++) {
            this.thrownEnemyX[i] = new SmoothValue();
        }
        for (int i = 0; i < this.bossHandMove.length; i++) {
            this.bossHandMove[i] = new SmoothValue();
            this.bossHandY[i] = new SmoothValue();
            this.bossHandX[i] = new SmoothValue();
            this.bossHandFallTimer[i] = new SmoothValue();
        }

        // The previous background player is released before a new one replaces it, because this
        // method can run again for a new surface.
        if (SoundManager.getInstance().bgm != null) SoundManager.getInstance().bgm.release();
        SoundManager.getInstance().bgm = MediaPlayer.create(context, R.raw.travel);
        SoundManager.getInstance().setPlayer(0, MediaPlayer.create(context, R.raw.travel));
        SoundManager.getInstance().setPlayer(1, MediaPlayer.create(context, R.raw._001));
        SoundManager.getInstance().setPlayer(2, MediaPlayer.create(context, R.raw.starbgm));

        // Save data comes from the default SharedPreferences. Each read supplies a default for
        // keys never written: 5 for zanki, and false or 0 for the others.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        this.saveVer1 = prefs.getInt("save_ver1", 0);
        saveVer2 = prefs.getInt("save_ver2", 0);
        // Per-slot values for the three save slots, each keyed by its name plus the slot number.
        for (int i = 0; i < 3; i++) {
            stageKeiken[i] = prefs.getInt("stage_keiken" + i, 0);
            this.normalClearCount[i] = prefs.getInt("stage_clearnumber" + i, 0);
            this.scorePoint[i] = prefs.getInt("score_point" + i, 0);
            this.heartSaved[i] = prefs.getInt("heart" + i, 0);
            this.zankiSaved[i] = prefs.getInt("zanki" + i, 5);
            // Coin counts 0 to 24 are read here and 25 to 29 in the loop below, which together
            // fill all 30 entries of each slot.
            for (int j = 0; j < 25; j++) {
                this.coinGrid[i][j] = prefs.getInt("stage_coin" + i + "_" + j, 0);
            }
        }
        this.isCommentSeen = prefs.getBoolean("commentsita_flag", false);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 25; j++) {
                this.bonusFlags[i][j] = prefs.getBoolean("stage_bonus_flag" + i + "_" + j, false);
            }
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 25; j < 30; j++) {
                this.coinGrid[i][j] = prefs.getInt("stage_coin" + i + "_" + j, 0);
                this.bonusFlags[i][j] = prefs.getBoolean("stage_bonus_flag" + i + "_" + j, false);
            }
        }
        for (int i = 0; i < 3; i++) {
            this.isDarkStageOpen[i] = prefs.getBoolean("stage_dark_flag" + i, false);
            this.darkClearCount[i] = prefs.getInt("stage_dark_clearnumber" + i, 0);

            for (int j = 0; j < 30; j++) {
                this.darkBonusFlags[i][j] = prefs
                        .getBoolean("stage_dark_bonus_flag" + i + "_" + j, false);
                this.darkCoinGrid[i][j] = prefs.getInt("stage_dark_coin" + i + "_" + j, 0);
            }
        }
        for (int i = 0; i < 2; i++) {
            this.maxChains[i] = prefs.getInt("max_chain" + i, 0);
        }
        this.playTotal = prefs.getInt("play_kaisuu", 0);
        this.isItunesFlag = prefs.getBoolean("step_itunesflag", false);
        this.itunesCount = prefs.getInt("itunes_syutugen", 0);
        // Each digit packs three flags into its low bits
        for (int i = 0; i < 12; i++) {
            String s = prefs.getString("q_" + i, "000000000000");
            for (int j = 0; j < 12; j++) {
                // Worked example: digit 5 gives 5 % 2 = 1 (visited), 5/2 % 2 = 0 (not cleared) and
                // 5/4 % 2 = 1 (star). The default string of twelve zeros clears all three grids,
                // and a stored string shorter than 12 characters makes charAt throw.
                int i4 = Character.getNumericValue(s.charAt(j));
                this.visitedGrid[i][j] = (i4 % 2 == 1);
                this.clearedGrid[i][j] = (i4 / 2 % 2 == 1);
                this.starGrid[i][j] = (i4 / 4 % 2 == 1);
            }
        }
        // Every enemy and shell slot gets a new object each time the surface is created, which
        // replaces any state the earlier objects held.
        for (int j = 0; j < this.enemies.length; j++) {
            this.enemies[j] = new Player();
        }
        for (int i = 0; i < this.shells.length; i++) {
            this.shells[i] = new Walker();
        }

        // soundEffects and soundPool are created only the first time and kept across surface
        // recreations.
        if (soundEffects == null) soundEffects = new SoundEffects(this.context);

        // textureId holds a texture uploaded directly with loadTexture. The Texture objects below
        // are created only after Texture has been given the GL context and the Android context.
        textureId = loadTexture(gl, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.d14));
        Texture.setGL(gl);
        Texture.setContext(context);

        if (soundPool == null) soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < 35; i++) {
            this.stageIds[i] = (i);
        }

        new Texture(R.drawable.d14, 120, 120);

        titleLetterLSprites[0] = new Texture(R.drawable.l0, 128, 208);
        titleLetterLSprites[1] = new Texture(R.drawable.l1, 128, 208);
        titleLetterLSprites[2] = new Texture(R.drawable.l2, 128, 208);

        titleLetterOSprites[0] = new Texture(R.drawable.o0, 128, 208);
        titleLetterOSprites[1] = new Texture(R.drawable.o1, 128, 208);
        titleLetterOSprites[2] = new Texture(R.drawable.o2, 128, 208);
        titleLetterOSprites[3] = new Texture(R.drawable.o3, 128, 208);
        titleLetterOSprites[4] = new Texture(R.drawable.o4, 128, 208);

        titleLetterVSprites[0] = new Texture(R.drawable.v0, 128, 208);
        titleLetterVSprites[1] = new Texture(R.drawable.v1, 128, 208);
        titleLetterVSprites[2] = new Texture(R.drawable.v2, 128, 208);
        titleLetterVSprites[3] = new Texture(R.drawable.v3, 128, 208);
        titleLetterVSprites[4] = new Texture(R.drawable.v4, 128, 208);
        titleLetterVSprites[5] = new Texture(R.drawable.v5, 128, 208);

        titleLetterESprites[0] = new Texture(R.drawable.e0, 128, 208);
        titleLetterESprites[1] = new Texture(R.drawable.e1, 128, 208);
        titleLetterESprites[2] = new Texture(R.drawable.e2, 128, 208);
        titleLetterESprites[3] = new Texture(R.drawable.e3, 128, 208);
        titleLetterESprites[4] = new Texture(R.drawable.e4, 128, 208);
        titleLetterESprites[5] = new Texture(R.drawable.e5, 128, 208);
        titleLetterESprites[6] = new Texture(R.drawable.e6, 128, 208);

        // Only indices 0, 1, 10, 11, 13 and 27 of gameSpriteSheet are filled here; the other 102
        // of its 108 slots are still null when this method returns.
        gameSpriteSheet[0] = new Texture(R.drawable.d14, 120, 120);
        gameSpriteSheet[1] = new Texture(R.drawable.d14_2, 120, 120);
        gameSpriteSheet[10] = new Texture(R.drawable._010);
        gameSpriteSheet[11] = new Texture(R.drawable._011);
        gameSpriteSheet[13] = new Texture(R.drawable._013);
        gameSpriteSheet[27] = new Texture(R.drawable._027);
        backgroundSprite = new Texture(R.drawable.backmain);

        // windmills is a second name for the same NoteManager.
        windmillManager = new NoteManager();
        windmills = windmillManager;
        for (int i = 0; i < 10; i++) {
            this.groundSwitches[i] = new Indicator();
        }

        startTimeMillis = System.currentTimeMillis();
        gl.glEnable(GL10.GL_BLEND);
        // glContext is stored only at the end. setBlendMode, every draw helper and fillRect use
        // it, so none of them may run before this point.
        glContext = gl;
        // gameState and drawState restart at 0 whenever the surface is created.
        this.gameState = 0;
        this.drawState = 0;
    }

    /**
     * getAspectRatio returns only Short, Long and TooLong from these constants.
     */
    enum AspectRatio {
        AspectRatioShort,
        AspectRatio320x480,
        AspectRatioMidium,
        AspectRatio320x568,
        AspectRatioLong,
        AspectRatioTooLong
    }
}
