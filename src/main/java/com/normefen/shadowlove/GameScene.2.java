package com.normefen.shadowlove;

public class GameScene extends GameRenderer {

    public MainActivity activity;
    public boolean finished = false;
    long elapsed = 0;

    protected void initStage() {
        resetState();
        this.maxChain = 10;

        if (this.stateMachine == null) {
            this.stateMachine = new EffectManager();
        }

        if (stageBonus[this.selectedStage] <= 0) {
            stageBonus[this.selectedStage] = 1;
        }

        this.frameCounter = 0;
        this.spawnTimer = 0;
        this.coinCount = scorePoint[this.selectedStage];
        this.scoreBonus = stageBonus[this.selectedStage];
        this.heartCount = stageHearts[this.selectedStage];

        this.routeIndex = this.routeEnd;
        this.popupY = scorePoint[this.selectedStage];
        this.routeStep = this.routeIndex;
        this.popupTimer = this.popupY;

        // HUD layout offsets for the current screen mode
        if (isMenuActive) {
            this.hudMargin = 0;
            this.layoutY1 = 35;
            this.layoutY2 = 65;
            this.layoutY3 = 640;
            this.layoutX1 = 360;
            this.layoutX2 = 360;
            this.layoutY13 = 360;
            this.layoutX3 = 560;
            this.layoutX4 = 580;
            this.layoutY4 = 85;
            this.layoutY6 = 105;
            this.layoutY7 = 110;
            this.layoutY8 = 175;
            this.layoutY9 = 235;
            this.layoutY10 = 330;
            this.layoutY11 = 490;
            this.layoutY12 = 640;
            this.layoutY14 = 670;
        } else if (isTitleVisible) {
            stageBonus[this.selectedStage] = 1;
            this.hudMargin = 0;
            this.layoutY1 = 0;
            this.layoutY2 = 0;
            this.layoutX3 = 0;
            this.layoutX1 = -10;
            this.layoutX2 = -10;
            this.layoutY13 = 0;
            this.layoutY4 = -30;
            this.layoutY11 = 0;
            this.layoutY12 = 0;
            this.layoutY5 = 0;
            this.layoutY3 = 0;
            this.layoutX4 = 0;
            this.layoutY14 = 30;
            this.layoutY6 = -30;
            this.layoutY7 = -30;
            this.layoutY8 = -30;
            this.layoutY9 = -30;
            this.layoutY10 = -30;
        } else {
            this.hudMargin = 0;
            layoutY1 = 10;
            layoutY2 = 0;
            layoutX3 = 20;
            layoutX1 = 30;
            layoutX2 = 30;
            layoutY13 = 30;
            layoutY4 = 10;
            layoutY11 = 40;
            layoutY12 = 40;
            layoutY5 = 70;
            layoutY3 = 40;
            layoutX4 = 40;
            layoutY14 = 75;
            layoutY6 = 30;
            layoutY7 = 30;
            layoutY8 = 63;
            layoutY9 = 63;
            layoutY10 = 63;
        }

        this.isReleased = false;

        for (int i = 0; i < this.routeLength.length; i++) {
            for (int j = 0; j < this.routeLength[i].length; j++) {
                this.routeLength[i][j] = 0;
            }
        }

        if (lastCoin == 2) {
            this.fieldWidth = 180;
            this.fieldHeight = -1416;
        } else {
            this.fieldWidth = 4370;
            this.fieldHeight = 220;
        }
        this.frameCounter = 0;
        this.spawnTimer = 0;

        // Stage layout for the selected stage
        if (this.lastCoin == 0) {
            this.fieldWidth = 3990;
            this.fieldHeight = 220;
            this.moveSpeed = 108;
            this.eventTimer = 0;

            this.addMarker(3, -6, 12);
            this.addMarker(3, 6, 13);

            this.addPiece(1, 8, 0);
            this.addPiece(2, 15, 0);
            this.routeLength[4][4] = 1;
            this.routeGrid[6][3] = 1;
            this.markArea(7, 2, 3, 3);
            this.routeLength[8][3] = 2;

            this.addSprite(0, 0);
            this.addSprite(12, 10);
            this.routeLength[14][3] = 1;
            this.routeLength[14][4] = 1;
            this.routeLength[15][4] = 1;
            this.routeLength[15][5] = 1;
            this.routeLength[16][4] = 1;
            this.routeLength[16][5] = 1;
            this.routeLength[20][2] = 1;
            this.routeLength[20][3] = 1;
            this.routeLength[20][4] = 1;
            this.addMarker(0, 22, 13);
            this.addPiece(1, 23, 0);
            this.addSprite(17, 24);
            this.addSprite(18, 28);
            this.routeLength[28][3] = 1;
            this.routeLength[28][4] = 1;
            this.routeLength[29][3] = 1;
            this.addParticle(17, 30, 4, 2);
            this.routeLength[31][4] = 2;
            this.addMarker(0, 35, 9);
            this.addPiece(2, 37, 0);
            this.addPiece(1, 42, 0);
            this.markArea(37, 2, 1, 3);
            this.routeLength[38][4] = 1;
            this.markArea(39, 2, 1, 3);
            this.routeLength[40][4] = 1;
            this.markArea(41, 2, 1, 3);
            this.routeLength[42][4] = 1;
            this.addMarker(0, 47, 13);
            this.addParticle(2, 51, 2, 2);
            this.routeLength[54][0] = 1;
            this.routeLength[54][1] = 1;
            this.addParticle(2, 56, 2, 2);
            this.routeLength[58][4] = 1;
            this.routeLength[58][5] = 1;
            this.routeLength[58][6] = 1;
            this.addMarker(0, 59, 13);

            this.addParticle(2, 60, 2, 2);
            this.addParticle(2, 64, 2, 2);

            this.addMarker(5, 74, 3);
            this.addMarker(5, 79, 3);
            this.addMarker(5, 84, 3);

            this.addPiece(8, 3, 0);
            this.addPiece(8, 4, 100);
            this.addPiece(1, 68, 0);
            this.addPiece(2, 98, 0);
            this.addPiece(1, 101, 0);
            this.routeLength[72][2] = 1;
            this.routeLength[72][3] = 1;
            this.routeLength[73][2] = 1;
            this.routeLength[73][3] = 1;
            this.routeLength[82][2] = 1;
            this.routeLength[82][3] = 1;
            this.routeLength[82][4] = 1;
            this.routeLength[88][3] = 1;
            this.routeLength[89][3] = 1;
            this.routeLength[90][3] = 1;
            this.routeLength[97][3] = 1;
            this.routeLength[98][3] = 1;
            this.addMarker(0, 91, 5);
            this.addMarker(0, 96, 13);

            this.addSprite(0, 66);
            this.addParticle(0, 93, 3, 2);
            this.addSprite(0, 99);

        } else if (this.lastCoin == 1) {
            this.moveSpeed = 134;
            this.fieldWidth = 4940;
            this.eventTimer = 2;

            this.addSprite(17, 0);
            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);

            this.addMarker(0, 19, 13);
            this.addMarker(0, 32, 13);
            this.addMarker(0, 45, 13);
            this.addMarker(0, 58, 13);
            this.addMarker(0, 71, 13);

            this.addMarker(5, 90, 3);
            this.addMarker(0, 98, 13);
            this.addMarker(0, 111, 13);
            this.addMarker(0, 124, 13);

            this.addSprite(2, 0);
            this.addSprite(2, 3);
            this.addSprite(2, 7);
            this.addSprite(19, 14);

            this.addSprite(14, 13);
            this.addSprite(14, 15);
            this.addSprite(14, 17);

            this.addSprite(2, 20);
            this.addSprite(3, 21);
            this.addSprite(22, 22);

            markArea(3, 3, 2, 1);
            this.routeLength[5][3] = 2;
            markArea(6, 3, 2, 1);

            this.addSprite(20, 8);

            this.addParticle(0, 11, 3, 2);
            this.addPiece(14, 12, 1);
            this.routeLength[23][4] = 1;
            this.routeLength[23][5] = 1;

            this.addParticle(7, 17, 4, 3);

            this.addParticle(0, 26, 4, 1);

            this.addParticle(7, 26, 4, 4);
            this.addPiece(1, 27, 1);
            this.routeLength[27][2] = 1;
            this.routeLength[28][2] = 1;
            this.routeLength[27][5] = 1;
            this.routeLength[28][5] = 1;

            this.addParticle(7, 32, 3, 5);
            this.addPiece(2, 34, 1);

            this.addParticle(16, 37, 1, 5);

            this.addParticle(7, 41, 2, 6);

            this.addParticle(7, 45, 3, 5);

            this.addPiece(1, 46, 1);
            markArea(46, 5, 2, 2);
            this.routeGrid[48][6] = 11;
            this.routeGrid[48][7] = 11;
            this.addSprite(20, 48);
            this.addSprite(21, 53);
            this.routeLength[52][2] = 3;
            this.addPiece(1, 54, 0);

            this.addParticle(7, 56, 3, 3);

            this.addPiece(1, 57, 1);
            this.routeLength[60][4] = 1;
            this.routeLength[60][5] = 1;
            this.routeLength[60][6] = 1;
            this.addPiece(1, 61, 0);
            this.addParticle(7, 62, 3, 2);
            this.addPiece(14, 63, 1);

            this.addPiece(1, 66, 0);

            this.addParticle(7, 68, 3, 2);

            this.addParticle(8, 68, 3, 5);
            this.addPiece(14, 72, 0);
            this.routeLength[68][5] = 1;
            this.routeLength[69][5] = 1;
            this.routeLength[70][5] = 1;
            this.addPiece(2, 69, 1);
            this.routeLength[73][0] = 1;
            this.routeLength[73][1] = 1;
            this.routeLength[73][2] = 1;

            this.addParticle(2, 75, 2, 2);
            this.addParticle(2, 79, 2, 3);
            this.routeLength[81][0] = 1;
            this.routeLength[81][1] = 1;
            this.addPiece(7, 1, 0);
            this.addPiece(7, 2, 100);

            this.addParticle(7, 85, 3, 1);

            markArea(86, 2, 1, 4);
            this.routeLength[90][1] = 1;
            this.routeLength[91][1] = 1;
            this.routeLength[92][1] = 1;

            this.addParticle(7, 96, 3, 2);
            this.routeLength[97][3] = 1;
            this.routeLength[97][4] = 1;
            this.routeLength[97][5] = 1;
            this.routeLength[97][6] = 1;
            this.routeLength[98][3] = 1;
            this.routeLength[98][4] = 1;
            this.routeLength[99][3] = 1;
            this.routeLength[99][4] = 1;

            this.addParticle(0, 101, 3, 1);
            this.addPiece(2, 102, 1);

            this.addParticle(0, 104, 3, 2);
            this.addPiece(2, 105, 1);

            this.addParticle(0, 107, 3, 3);
            this.routeLength[108][4] = 1;
            this.routeLength[108][5] = 1;
            this.routeLength[109][4] = 1;
            this.routeLength[109][5] = 1;
            this.addPiece(1, 108, 1);
            this.routeLength[114][2] = 1;
            this.routeLength[114][3] = 1;
            this.routeLength[114][4] = 1;
            this.routeLength[115][2] = 1;
            this.routeLength[115][3] = 1;
            this.routeLength[115][4] = 1;

            this.addParticle(5, 118, 3, 1);
            this.routeGrid[121][0] = 11;
            this.routeGrid[121][1] = 11;
            this.routeGrid[121][2] = 11;
            this.routeGrid[121][3] = 11;
            this.routeGrid[121][4] = 11;
            this.routeGrid[121][5] = 11;

            this.addSprite(19, 125);

        } else if (this.lastCoin == 2) {
            this.moveSpeed = 99;
            this.fieldWidth = 3648;
            this.fieldHeight = 45;
            this.eventTimer = 1;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);

            this.routeLength[1][2] = 1;
            this.routeLength[1][3] = 1;
            this.routeLength[1][4] = 1;
            this.routeLength[1][5] = 1;
            this.routeGrid[7][3] = 1;
            this.routeGrid[8][3] = 1;
            this.routeGrid[10][3] = 1;

            this.addPiece(1, 7, 0);
            this.addPiece(1, 10, 0);
            this.addPiece(2, 18, 0);
            this.routeLength[12][2] = 1;
            this.routeLength[13][2] = 1;
            this.routeLength[13][3] = 1;
            this.routeLength[14][2] = 1;
            this.routeLength[14][3] = 1;
            this.routeLength[15][2] = 1;
            this.routeLength[15][3] = 1;
            this.routeLength[16][2] = 1;

            this.addParticle(7, 21, 5, 2);
            this.routeLength[22][5] = 1;
            this.routeLength[23][5] = 2;
            this.routeLength[24][5] = 1;

            this.addParticle(7, 27, 4, 3);
            this.addPiece(2, 28, 1);
            this.routeLength[28][6] = 1;
            this.routeLength[29][6] = 1;
            this.routeLength[33][6] = 1;
            this.routeLength[34][6] = 1;
            this.routeLength[35][6] = 1;
            this.addParticle(11, 33, 1, 2);
            this.addParticle(12, 38, 1, 3);
            this.routeLength[38][6] = 1;
            this.routeLength[39][6] = 1;
            this.routeLength[40][6] = 1;
            this.addTimedEvent(11, 43, 2, "always", 2, 2, 0);
            this.routeLength[46][6] = 1;
            this.routeLength[47][6] = 1;
            this.routeLength[48][6] = 1;
            this.addParticle(12, 49, 1, 3);

            this.routeLength[55][3] = 1;
            this.routeLength[55][4] = 1;
            this.routeLength[56][4] = 1;
            this.routeLength[56][5] = 1;
            this.routeLength[57][5] = 1;
            this.routeLength[57][6] = 1;
            this.routeGrid[55][0] = 11;
            this.routeGrid[56][1] = 11;
            this.routeGrid[57][2] = 11;
            this.routeGrid[58][3] = 11;
            this.routeGrid[59][3] = 11;
            this.routeGrid[60][3] = 10;
            this.routeGrid[61][3] = 10;
            this.routeGrid[62][3] = 10;
            this.routeGrid[63][3] = 10;
            this.routeGrid[61][0] = 11;
            this.routeGrid[62][0] = 11;
            this.routeGrid[63][0] = 11;
            this.routeLength[61][2] = 1;
            this.routeLength[62][2] = 1;
            this.routeLength[63][2] = 1;
            this.routeLength[61][1] = 1;
            this.routeLength[62][1] = 1;
            this.routeLength[63][1] = 1;
            this.addPiece(1, 60, 2);

            this.routeLength[66][4] = 1;
            this.routeLength[66][5] = 1;
            this.routeLength[67][4] = 1;
            this.routeLength[67][5] = 1;
            this.routeGrid[69][1] = 11;
            this.routeGrid[70][1] = 11;
            this.routeGrid[71][1] = 11;
            this.addPiece(1, 70, 2);

            this.routeLength[74][6] = 1;
            this.routeLength[75][6] = 1;
            this.routeLength[76][6] = 1;

            this.routeLength[80][6] = 1;
            this.routeLength[81][6] = 1;
            this.routeLength[82][6] = 1;

            this.routeLength[86][6] = 1;
            this.routeLength[87][6] = 1;
            this.routeLength[88][6] = 1;

            this.addTimedEvent(11, 74, 4, "always", 2, 3, 0);
            this.addTimedEvent(12, 80, 4, "always", 2, 3, 57);
            this.addTimedEvent(11, 86, 5, "always", 2, 3, 0);
            this.addTimedEvent(12, 94, 2, "always", 2, 3, 57);

        } else if (this.lastCoin == 3) {

            this.moveSpeed = 102;
            this.fieldWidth = 4300 - 462;
            this.eventTimer = 3;

            this.addMarker(8, 0, 16);
            this.addSprite(16, 1);
            this.routeLength[4][3] = 1;
            this.routeLength[4][2] = 1;
            this.addSprite(16, 5);
            this.routeLength[8][2] = 1;
            this.routeLength[8][3] = 1;
            this.addSprite(16, 9);
            this.routeLength[12][2] = 1;
            this.routeLength[12][3] = 1;
            this.routeLength[13][1] = 1;
            this.routeLength[13][2] = 1;
            this.routeLength[13][3] = 1;
            this.routeLength[14][1] = 1;
            this.routeLength[14][2] = 1;
            this.routeLength[14][3] = 1;
            this.addPiece(2, 9, 0);
            this.addPiece(1, 13, 0);

            this.addRowEvent(15, 0.0F, 15);

            this.addParticle(7, 19, 3, 2);

            this.routeLength[20][4] = 2;
            this.routeLength[22][4] = 1;
            this.routeLength[23][4] = 1;
            this.routeLength[23][5] = 1;

            this.routeLength[24][4] = 1;
            this.routeLength[24][5] = 1;
            this.routeLength[25][3] = 1;
            this.routeLength[25][4] = 1;
            this.routeLength[26][3] = 1;
            this.routeLength[26][4] = 1;
            this.routeLength[27][2] = 1;
            this.routeLength[27][3] = 1;
            this.addMarker(8, 26, 4);
            this.addSprite(16, 27);

            this.addMarker(8, 30, 13);
            this.addPiece(14, 34, 0);

            this.routeGrid[30][0] = -1;
            this.routeLength[30][3] = 1;
            this.routeLength[30][4] = 1;
            this.addSprite(16, 31);

            this.routeLength[34][3] = 1;
            this.routeLength[34][4] = 1;
            this.addSprite(15, 35);

            this.routeLength[38][3] = 1;
            this.routeLength[38][4] = 1;
            this.routeGrid[38][0] = -1;
            this.addSprite(16, 39);

            this.routeLength[42][5] = 1;
            this.routeLength[42][4] = 1;
            this.addSprite(1, 44);
            this.addPiece(1, 31, 0);
            this.addPiece(2, 40, 0);

            this.addRowEvent(43, 0.0F, 28);

            this.addFloater(44, 0);

            this.routeLength[44][2] = 1;
            this.routeLength[45][2] = 1;
            this.routeLength[44][3] = 1;
            this.routeLength[45][3] = 1;
            this.addMarker(8, 46, 3);

            this.addPiece(2, 47, 0);
            this.addFloater(50, 20);
            this.addFloater(51, 0);

            this.addParticle(8, 52, 3, 3);

            this.routeGrid[58][2] = 11;
            this.routeGrid[59][1] = 11;
            this.routeGrid[60][0] = 11;
            this.routeGrid[61][0] = 11;
            this.routeGrid[62][0] = 11;
            this.routeGrid[63][0] = 11;
            this.routeGrid[64][0] = 11;

            this.routeLength[61][4] = 1;
            this.routeLength[62][4] = 3;
            this.routeLength[63][4] = 1;
            this.addSprite(1, 66);

            this.addFloater(66, 30);
            this.addMarker(8, 68, 15);
            this.addPiece(1, 68, 0);
            this.addPiece(1, 69, 0);
            this.addPiece(1, 71, 0);
            this.addPiece(2, 72, 0);
            this.addPiece(2, 74, 0);
            this.addPiece(1, 75, 0);
            this.addPiece(14, 77, 0);
            this.addPiece(14, 79, 0);
            this.addPiece(1, 81, 0);

            this.addRowEvent(82, 0.0F, 6);
            this.addSprite(16, 68);
            this.addSprite(16, 71);
            this.addSprite(16, 74);
            this.addSprite(16, 77);
            this.addSprite(15, 80);

            this.addFloater(83, 0);
            this.addFloater(84, 0);
            this.addFloater(85, 0);
            this.addFloater(86, 0);

            this.routeLength[70][3] = 1;
            this.routeLength[72][3] = 1;
            this.routeLength[74][3] = 1;
            this.routeLength[76][3] = 1;
            this.routeLength[78][3] = 1;

            this.addMarker(8, 87, 16);
            this.addPiece(1, 88, 0);
            this.addPiece(2, 90, 0);
            this.addPiece(14, 92, 0);
            this.addPiece(1, 94, 0);
            this.addPiece(2, 96, 0);
            this.addPiece(14, 98, 0);

            for (int i = 90; i < 98; i++) {
                this.routeLength[i][4] = 1;
            }

        } else if (this.lastCoin == 4) {

            this.eventTimer = 4;
            this.isGameOver = true;
            this.moveSpeed = 12;

            this.addMarker(8, 0, 12);
            this.addMarker(8, 12, 1);
            this.addPiece(11, 10, 0);

            // Borders on the first and last rows
            for (int i = 0; i < 8; i++) {
                this.routeGrid[0][i] = 10;
                this.routeGrid[12][i] = 10;
            }

            this.isDarkMode = true;

        } else if (this.lastCoin == 5) {
            this.eventTimer = 0;
            this.frameCounter = 1;
            this.moveSpeed = 86;
            this.fieldWidth = 3040;
            this.fieldHeight = 200;

            this.addMarker(0, -6, 12);

            this.routeLength[1][2] = 1;
            this.routeLength[1][3] = 1;
            this.routeLength[2][3] = 1;
            this.routeLength[2][4] = 1;
            this.routeLength[3][4] = 1;
            this.routeLength[3][5] = 1;
            this.routeGrid[4][4] = 1;
            this.routeGrid[5][4] = 1;
            this.routeLength[6][4] = 2;
            this.routeGrid[7][4] = 1;
            this.routeGrid[8][4] = 1;
            this.addSprite(12, 1);

            this.routeLength[10][3] = 1;
            this.routeLength[11][4] = 1;
            this.routeLength[12][3] = 1;
            this.routeLength[13][4] = 1;
            this.routeLength[14][3] = 1;
            this.addMarker(0, 6, 13);

            this.addPiece(14, 7, 0);
            this.addSprite(0, 8);
            this.addPiece(2, 13, 0);
            this.addParticle(17, 12, 4, 2);
            this.addPiece(5, 13, 1);
            this.routeLength[21][4] = 1;
            this.addMarker(0, 23, 12);
            this.addSprite(18, 25);
            this.routeLength[26][3] = 1;
            this.routeLength[26][4] = 1;
            this.routeLength[29][3] = 1;
            this.routeLength[29][4] = 1;
            this.addSprite(17, 27);
            this.addSprite(18, 30);
            this.addMarker(0, 35, 12);
            this.addPiece(1, 24, 0);
            this.addPiece(2, 32, 0);
            this.routeLength[33][4] = 1;
            this.routeLength[33][5] = 1;
            this.addParticle(2, 34, 2, 3);

            this.routeLength[36][5] = 1;
            this.routeLength[36][6] = 1;
            this.routeLength[37][5] = 1;
            this.routeLength[37][6] = 1;

            this.addParticle(2, 38, 2, 3);
            this.addParticle(2, 41, 2, 3);
            this.addParticle(2, 43, 2, 3);

            this.routeLength[43][4] = 1;
            this.routeLength[44][4] = 1;
            this.addPiece(8, 2, 1);
            this.addPiece(8, 4, 1);
            this.routeLength[47][2] = 1;

            this.routeLength[47][3] = 1;
            this.addMarker(5, 49, 3);
            this.routeLength[50][2] = 1;
            this.routeLength[50][3] = 1;
            this.routeLength[50][4] = 1;
            this.addMarker(5, 54, 3);
            this.addPiece(14, 55, 0);
            this.routeLength[55][4] = 1;
            this.addMarker(0, 59, 5);

            this.addParticle(7, 60, 3, 3);
            this.routeGrid[77][6] = 2;
            this.addMarker(0, 66, 9);
            this.addPiece(5, 67, 0);

            this.addPiece(5, 72, 0);
            this.addParticle(7, 71, 5, 3);
            this.addPiece(1, 73, 1);
            this.addPiece(5, 77, 0);
            this.addMarker(0, 75, 12);
            this.routeLength[66][2] = 1;
            this.routeLength[67][3] = 1;
            this.routeLength[68][2] = 1;
            this.routeLength[69][3] = 1;
            this.routeLength[70][2] = 1;

            this.routeLength[72][5] = 1;
            this.routeLength[73][5] = 1;
            this.routeLength[74][5] = 1;
            this.routeLength[72][6] = 1;
            this.routeLength[73][6] = 1;
            this.routeLength[74][6] = 1;

            this.routeLength[77][3] = 1;
            this.routeLength[78][4] = 1;
            this.routeLength[79][3] = 1;

            this.routeLength[80][4] = 1;
            this.routeLength[81][3] = 1;
            this.routeLength[82][4] = 1;

            this.routeLength[83][3] = 1;
            this.routeLength[84][4] = 1;
            this.routeLength[85][3] = 1;

        } else if (this.lastCoin == 6) {
            this.eventTimer = 2;
            this.moveSpeed = 98;
            this.fieldWidth = 3534;
            this.fieldHeight = 205;

            this.addMarker(0, 0, 8);
            this.addMarker(0, 8, 11);
            this.addMarker(0, 19, 13);

            this.addSprite(19, 1);
            this.addPiece(14, 1, 0);
            this.routeLength[4][3] = 1;
            this.routeLength[4][4] = 1;
            this.routeLength[5][4] = 2;
            this.routeLength[6][3] = 1;
            this.routeLength[6][4] = 1;
            this.addParticle(5, 8, 3, 0);

            this.routeLength[9][2] = 1;
            this.routeLength[9][3] = 1;
            this.routeLength[9][4] = 1;
            this.routeLength[10][2] = 1;
            this.routeLength[10][3] = 1;
            this.routeLength[10][4] = 1;
            this.routeGrid[11][0] = 11;
            this.routeGrid[11][1] = 11;
            this.routeGrid[11][2] = 11;
            this.routeGrid[11][3] = 11;
            this.routeGrid[11][4] = 11;
            this.routeGrid[11][5] = -1;

            this.addParticle(2, 16, 2, 2);
            this.addParticle(2, 18, 2, 2);
            this.addParticle(2, 20, 2, 2);
            this.addParticle(2, 22, 2, 2);
            this.addParticle(2, 24, 2, 2);
            this.routeLength[18][4] = 1;
            this.routeLength[18][5] = 1;
            this.routeLength[19][4] = 1;
            this.routeLength[19][5] = 1;
            this.routeLength[22][4] = 1;
            this.routeLength[22][5] = 1;
            this.routeLength[23][4] = 1;
            this.routeLength[23][5] = 1;

            this.routeLength[27][1] = 1;
            this.routeLength[27][2] = 1;
            this.routeLength[28][1] = 1;
            this.routeLength[28][2] = 1;
            this.addPiece(7, 1, 0);
            this.addPiece(7, 3, 80);
            this.addPiece(7, 5, 160);
            this.addParticle(0, 30, 4, 2);
            this.addPiece(5, 32, 1);
            this.addMarker(0, 32, 13);
            this.addPiece(5, 35, 0);
            this.addPiece(5, 36, 0);
            this.addPiece(5, 37, 0);
            this.addPiece(5, 39, 0);
            this.addPiece(5, 41, 0);
            this.addPiece(5, 44, 0);
            this.addPiece(5, 46, 0);
            this.addPiece(5, 47, 0);
            this.addPiece(5, 48, 0);

            this.routeGrid[35][2] = 10;
            this.routeGrid[38][2] = 10;
            this.routeGrid[41][2] = 10;
            this.routeGrid[43][2] = 10;
            this.routeGrid[47][2] = 10;

            for (int i = 35; i < 50; i += 2) {
                this.routeLength[i][4] = 1;
                this.routeLength[i][5] = 1;
            }

            this.addMarker(0, 45, 12);
            this.addParticle(0, 50, 4, 1);
            this.addPiece(1, 52, 1);
            this.routeLength[52][4] = 3;
            this.addParticle(7, 55, 3, 4);
            this.routeGrid[55][6] = 1;

            this.addMarker(6, 57, 13);
            this.routeLength[62][3] = 1;
            this.routeLength[62][5] = 1;
            this.routeLength[63][4] = 1;
            this.routeLength[64][3] = 1;
            this.routeLength[64][5] = 1;

            this.addMarker(0, 70, 13);
            this.addParticle(7, 69, 3, 2);
            this.addPiece(14, 71, 1);
            this.routeLength[70][3] = 1;
            this.routeLength[70][4] = 1;
            this.routeLength[70][5] = 1;
            this.routeLength[74][3] = 1;
            this.routeLength[74][4] = 1;
            this.routeLength[74][5] = 1;

            this.routeGrid[73][0] = -1;
            this.routeGrid[74][0] = -1;
            this.routeGrid[75][0] = -1;
            this.addPiece(1, 77, 0);

            this.routeGrid[79][0] = -1;
            this.routeGrid[80][0] = -1;
            this.addMarker(5, 86, 3);
            this.addPiece(5, 87, 0);
            this.routeLength[87][3] = 1;
            this.addMarker(5, 92, 3);

        } else if (this.lastCoin == 7) {
            this.eventTimer = 1;
            this.moveSpeed = 107;
            this.fieldWidth = 3838;
            this.fieldHeight = 205;

            this.addMarker(0, -6, 12);

            this.routeLength[0][3] = 1;
            this.routeLength[0][4] = 1;
            this.routeLength[0][5] = 1;
            this.routeLength[0][6] = 1;
            this.routeLength[1][3] = 1;
            this.routeLength[1][4] = 1;
            this.routeLength[1][5] = 1;
            this.routeLength[1][6] = 1;
            this.routeLength[5][2] = 1;
            this.routeLength[5][3] = 1;
            this.routeLength[6][2] = 1;
            this.routeLength[6][3] = 1;
            this.addParticle(11, 8, 4, 3);
            this.addParticle(12, 13, 2, 3);
            this.routeLength[13][4] = 1;
            this.routeLength[14][4] = 1;
            this.routeLength[15][4] = 1;
            this.routeLength[14][5] = 2;

            this.addTimedEvent(11, 18, 2, "always", 2, 2, 0);
            this.routeLength[18][5] = 1;
            this.routeLength[19][6] = 1;
            this.routeLength[20][5] = 1;

            this.addParticle(4, 23, 1, 0);
            this.routeLength[23][5] = 1;
            this.routeLength[23][6] = 1;

            this.addParticle(7, 26, 5, 5);
            this.addParticle(7, 32, 3, 3);

            this.routeLength[27][6] = 1;
            this.routeLength[28][6] = 1;
            this.routeLength[29][6] = 1;
            this.routeLength[28][1] = 1;
            this.routeLength[28][2] = 1;
            this.routeLength[27][3] = 1;
            this.routeLength[28][3] = 1;
            this.routeLength[29][3] = 1;
            this.routeLength[33][5] = 1;
            this.routeLength[33][1] = 1;
            this.routeLength[33][0] = 1;

            this.addParticle(4, 36, 1, 0);
            this.routeGrid[36][5] = 10;
            this.routeGrid[36][4] = -2;

            this.routeLength[38][5] = 1;
            this.routeLength[39][5] = 1;
            this.routeLength[40][5] = 1;
            this.addParticle(4, 39, 1, 0);
            this.addParticle(4, 44, 1, 0);

            this.routeLength[50][5] = 1;
            this.routeLength[50][6] = 1;
            this.routeLength[53][5] = 1;
            this.routeLength[54][6] = 1;
            this.routeLength[55][5] = 1;

            this.routeLength[61][5] = 1;
            this.routeLength[62][5] = 1;
            this.routeLength[63][5] = 1;

            this.addParticle(7, 49, 3, 3);

            this.addTimedEvent(12, 53, 3, "ride", -8, -8, 0);
            this.addTimedEvent(12, 57, 3, "ride", -8, -8, 0);
            this.addTimedEvent(12, 61, 3, "ride", -8, -8, 0);
            this.addTimedEvent(12, 65, 3, "ride", -8, -8, 0);

            this.addParticle(7, 70, 5, 1);
            this.routeLength[71][5] = 1;
            this.routeLength[72][5] = 4;
            this.routeLength[73][5] = 1;
            this.addTimedEvent(12, 75, 3, "always", 5, 5, 0);
            this.addTimedEvent(12, 80, 3, "always", 5, 5, 38);

            this.routeLength[78][5] = 1;
            this.routeLength[79][5] = 1;
            this.routeGrid[84][3] = 10;
            this.routeGrid[84][4] = -1;
            this.routeGrid[85][3] = 10;
            this.routeGrid[85][4] = -1;
            this.routeGrid[86][3] = 10;
            this.routeGrid[86][4] = -1;
            this.routeLength[84][6] = 1;
            this.routeLength[85][6] = 1;
            this.routeLength[86][6] = 1;
            this.addParticle(4, 89, 1, 1);
            this.routeLength[90][3] = 1;
            this.addTimedEvent(12, 92, 3, "ride", -10, -7, 0);
            this.addTimedEvent(12, 96, 4, "ride", -10, -7, 0);
            this.addTimedEvent(12, 100, 5, "ride", -10, -7, 0);

        } else if (this.lastCoin == 8) {
            this.eventTimer = 3;
            this.moveSpeed = 105;
            this.fieldWidth = 3876;
            this.fieldHeight = 65;

            this.addMarker(8, -3, 18);
            this.routeGrid[1][3] = 11;
            this.routeGrid[2][3] = 11;
            this.routeGrid[3][3] = 11;
            this.routeGrid[4][3] = 11;
            this.routeGrid[5][3] = 11;
            this.routeGrid[5][4] = 11;
            this.routeGrid[5][5] = 11;
            this.routeGrid[5][6] = 11;
            this.routeGrid[5][7] = 11;

            this.routeLength[1][4] = 1;
            this.routeLength[3][4] = 1;

            this.routeLength[0][5] = 1;
            this.routeLength[2][5] = 2;
            this.routeLength[4][5] = 1;

            this.routeLength[1][6] = 1;
            this.routeLength[3][6] = 1;
            this.addPiece(1, 8, 0);
            this.addSprite(1, 8);
            this.addRowEvent(5, 0.0F, 100);
            this.addPopup(11, 0);
            this.routeLength[14][2] = 1;
            this.routeLength[14][3] = 1;
            this.routeLength[14][4] = 1;
            this.routeLength[14][5] = 1;

            this.addFloater(16, 0);

            this.addMarker(8, 18, 23);

            this.addPiece(1, 22, 0);
            this.applyParam("nostop", 0);
            this.addSprite(1, 20);
            this.routeLength[21][4] = 1;
            this.routeGrid[24][0] = 10;
            this.routeGrid[24][1] = -1;
            this.addSprite(15, 27);
            this.addPiece(2, 30, 0);
            this.applyParam("nostop", 0);

            this.routeGrid[31][0] = 10;
            this.routeGrid[31][1] = -1;
            this.routeLength[33][0] = 1;
            this.routeLength[36][0] = 1;
            this.addPopup(34, 0);
            this.routeGrid[38][0] = 10;
            this.routeGrid[38][1] = -1;
            this.routeLength[39][1] = 1;
            this.routeLength[39][0] = 1;
            this.routeLength[40][0] = 1;

            this.addFloater(41, 0);
            this.addFloater(42, 0);

            this.addMarker(8, 43, 3);
            this.addPiece(14, 44, 0);
            this.routeLength[44][3] = 1;
            this.routeLength[44][5] = 1;
            this.routeLength[44][4] = 1;
            this.addFloater(46, 0);
            this.addFloater(47, 10);

            this.addMarker(8, 48, 14);
            this.routeLength[48][2] = 1;
            this.routeLength[48][3] = 1;
            this.routeGrid[48][4] = 2;
            this.routeLength[49][2] = 1;
            this.routeLength[49][3] = 1;
            this.routeLength[49][4] = 1;

            this.addPopup(50, 0);
            this.addPopup(52, -10);
            this.addPopup(54, -20);
            this.addPopup(56, -30);
            this.addPopup(58, -40);
            this.addPopup(60, -50);
            this.addMarker(8, 62, 22);
            this.addSprite(15, 62);
            this.addSprite(15, 65);
            this.addSprite(15, 69);
            this.addSprite(15, 72);
            this.addSprite(15, 76);

            this.addPiece(1, 65, 0);
            this.routeGrid[68][0] = -1;
            this.routeGrid[69][0] = -1;
            this.addPiece(2, 73, 0);
            this.addPiece(2, 75, 0);
            this.routeGrid[75][0] = -1;
            this.routeGrid[76][0] = -1;
            this.routeGrid[79][0] = -1;
            this.routeGrid[80][0] = -1;
            this.routeLength[82][0] = 1;
            this.routeLength[82][1] = 1;
            this.routeLength[82][2] = 1;
            this.routeLength[82][3] = 1;
            this.routeLength[82][4] = 1;
            this.routeLength[82][5] = 1;
            this.routeLength[83][0] = 1;
            this.routeLength[83][1] = 1;
            this.routeLength[83][2] = 1;
            this.routeLength[83][3] = 1;
            this.routeLength[83][4] = 1;
            this.routeLength[83][5] = 1;

            this.addRowEvent(83, 0.0F, 12);
            this.addFloater(85, 20);

            this.addParticle(8, 87, 3, 2);
            this.routeLength[88][4] = 1;
            this.routeLength[88][5] = 1;
            this.routeLength[88][6] = 1;
            this.routeLength[91][4] = 1;
            this.routeLength[92][4] = 1;
            this.routeLength[93][4] = 1;
            this.routeLength[91][5] = 1;
            this.routeLength[92][5] = 1;
            this.routeLength[93][5] = 1;
            this.addPiece(1, 89, 1);
            this.addFloater(91, 20);
            this.addFloater(92, 20);
            this.addFloater(93, 20);
            this.addParticle(8, 94, 3, 0);
            this.enemyY[this.lineCount - 1] += 10;
            this.routeLength[96][3] = 1;
            this.routeLength[96][5] = 1;
            this.routeLength[96][4] = 1;
            this.addPiece(14, 95, 1);
            this.addPopup(98, 0);
            this.addParticle(7, 100, 3, 0);
            this.enemyY[this.lineCount - 1] += 10;
            this.routeLength[101][2] = 1;
            this.routeLength[101][3] = 1;

        } else if (this.lastCoin == 9) {
            this.layoutY14 += 50;

            this.eventTimer = 4;
            this.isGameOver = true;
            this.moveSpeed = 13;

            this.addMarker(8, 0, 13);

        } else if (this.lastCoin == 10) {
            this.eventTimer = 0;
            this.isOverlay = true;
            this.moveSpeed = 85;
            this.fieldWidth = 3078;
            this.fieldHeight = 105;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);

            this.routeGrid[5][3] = 1;
            this.routeGrid[6][3] = 1;

            this.routeLength[9][0] = 1;
            this.routeLength[9][1] = 1;
            this.routeLength[9][2] = 1;
            this.addSprite(0, 11);
            this.addPiece(1, 7, 0);
            this.addPiece(14, 12, 0);

            this.addParticle(0, 16, 4, 2);
            this.routeLength[17][4] = 2;
            this.routeLength[18][4] = 1;
            this.routeLength[19][4] = 1;

            this.addMarker(5, 21, 3);
            this.routeLength[22][5] = 1;
            this.routeLength[22][4] = 1;
            this.routeLength[22][3] = 1;
            this.addMarker(5, 26, 3);
            this.routeLength[27][5] = 1;
            this.routeLength[27][4] = 1;
            this.routeLength[27][3] = 1;

            this.addPiece(1, 27, 0);

            this.addMarker(0, 32, 8);
            this.addPiece(14, 33, 0);

            this.addPiece(1, 39, 0);

            this.routeLength[32][4] = 1;
            this.routeLength[32][3] = 1;
            this.routeLength[32][2] = 1;

            this.routeLength[35][3] = 1;
            this.routeGrid[36][3] = 12;
            this.routeLength[37][3] = 1;

            this.routeLength[41][1] = 1;
            this.routeLength[41][6] = 1;
            this.routeLength[42][1] = 1;
            this.routeLength[42][5] = 1;
            this.routeLength[42][6] = 1;
            this.routeLength[43][1] = 1;
            this.routeLength[44][1] = 1;
            this.routeLength[45][1] = 1;
            this.routeLength[46][4] = 1;
            this.routeLength[46][5] = 1;
            this.routeLength[46][6] = 1;
            this.routeLength[47][3] = 1;
            this.routeLength[47][4] = 1;
            this.routeLength[47][5] = 1;
            this.routeLength[48][3] = 1;
            this.routeLength[48][4] = 1;
            this.routeLength[48][5] = 1;

            this.addMarker(0, 40, 13);

            this.addParticle(7, 41, 5, 3);

            this.addLabeledItem(13, 43, 0, "speed", 4);

            this.addPiece(1, 49, 0);
            this.addLabeledItem(13, 44, 1, "speed", 4);

            this.addParticle(2, 51, 2, 2);

            this.addPiece(7, 1, 1);
            this.addParticle(7, 55, 3, 2);
            this.routeLength[55][5] = 1;
            this.routeGrid[56][5] = 12;
            this.routeGrid[55][5] = 2;
            this.routeLength[57][5] = 1;
            this.addMarker(8, 59, 10);
            this.addParticle(2, 59, 2, 3);
            this.addParticle(2, 61, 2, 2);
            this.addParticle(2, 63, 2, 3);
            this.addParticle(2, 65, 2, 2);
            this.addParticle(2, 67, 2, 3);
            this.routeLength[59][6] = 1;
            this.routeLength[60][6] = 1;
            this.routeLength[63][6] = 1;
            this.routeLength[64][6] = 1;
            this.routeLength[68][6] = 1;
            this.addPiece(7, 2, 1);
            this.addPiece(7, 4, 1);
            this.addPiece(7, 6, 1);
            this.routeGrid[67][6] = 12;
            this.routeLength[73][4] = 1;
            this.routeLength[73][5] = 1;

            this.addMarker(5, 74, 3);
            this.routeLength[75][1] = 1;
            this.routeLength[75][2] = 1;
            this.routeLength[75][3] = 1;
            this.routeLength[75][4] = 1;

            this.addMarker(5, 80, 3);
            this.routeLength[80][1] = 1;
            this.routeLength[80][2] = 1;
            this.routeLength[82][1] = 1;
            this.routeLength[82][2] = 1;

        } else if (this.lastCoin == 11) {

            this.eventTimer = 2;
            this.moveSpeed = 108;
            this.fieldWidth = 4300 - 310;
            this.fieldHeight = 210;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);
            this.addMarker(0, 19, 13);

            this.addSprite(17, 0);
            this.addSprite(20, 8);
            this.addParticle(2, 11, 2, 2);
            this.addParticle(2, 13, 2, 2);
            this.addParticle(2, 15, 2, 2);
            this.addParticle(2, 17, 2, 2);
            this.addParticle(10, 23, 2, 2);
            this.routeLength[5][4] = 2;
            this.routeLength[5][3] = 1;
            this.routeLength[5][2] = 1;

            this.routeLength[11][5] = 1;
            this.routeLength[12][5] = 1;
            this.routeLength[13][5] = 1;
            this.routeLength[14][5] = 1;
            this.routeLength[15][5] = 1;
            this.routeLength[16][5] = 1;
            this.routeLength[17][5] = 1;
            this.routeLength[18][5] = 1;

            this.addPiece(7, 1, 1);
            this.addPiece(7, 2, 1);
            this.addPiece(7, 3, 1);
            this.addPiece(7, 4, 1);
            this.addPiece(8, 5, 80);

            this.routeLength[12][5] = 1;
            this.routeLength[13][5] = 1;

            this.addPiece(13, 26, 0);
            this.addPiece(13, 30, 0);
            this.routeLength[26][3] = 1;
            this.routeLength[26][4] = 1;
            this.routeLength[26][5] = 1;
            this.routeLength[27][3] = 1;
            this.routeLength[27][4] = 1;
            this.routeLength[27][5] = 1;
            this.addSprite(18, 27);
            this.addMarker(0, 32, 13);
            this.addParticle(2, 32, 2, 1);
            this.addPiece(8, 6, 1);
            this.routeLength[35][4] = 1;
            this.routeLength[35][5] = 1;
            this.routeLength[38][4] = 1;
            this.routeLength[38][5] = 1;
            this.routeLength[41][4] = 1;
            this.routeLength[41][5] = 1;
            this.addPiece(5, 35, 0);
            this.addPiece(5, 37, 0);
            this.addPiece(5, 39, 0);
            this.addPiece(5, 40, 0);
            this.addPiece(5, 45, 0);

            this.routeGrid[35][1] = 10;
            this.routeGrid[38][1] = 10;
            this.routeGrid[41][1] = 10;

            this.addParticle(2, 47, 2, 1);
            this.addMarker(0, 45, 13);
            this.addLabeledItem(13, 50, 0, "speed", 7);
            this.addLabeledItem(13, 54, 0, "speed", 7);

            this.addSprite(22, 52);
            this.routeLength[54][5] = 2;
            this.addParticle(2, 61, 2, 2);
            this.addParticle(2, 63, 2, 3);
            this.addParticle(2, 65, 2, 4);
            this.addParticle(2, 67, 2, 4);
            this.routeLength[59][3] = 1;
            this.routeLength[59][4] = 1;
            this.routeLength[60][3] = 1;
            this.routeLength[60][4] = 1;
            this.routeLength[61][4] = 1;
            this.routeLength[61][5] = 1;
            this.routeLength[62][4] = 1;
            this.routeLength[62][5] = 1;
            this.routeLength[63][5] = 1;
            this.routeLength[63][6] = 1;
            this.routeLength[64][5] = 1;
            this.routeLength[64][6] = 1;
            this.routeLength[69][5] = 1;
            this.routeLength[70][6] = 1;
            this.routeLength[71][6] = 1;
            this.routeLength[72][5] = 1;
            this.addPiece(8, 8, 100);
            this.addPiece(8, 9, 80);
            this.addPiece(8, 10, 60);
            this.addPiece(8, 11, 70);
            this.addParticle(2, 73, 2, 4);
            this.addParticle(2, 75, 2, 3);
            this.addParticle(2, 77, 2, 2);
            this.addParticle(2, 79, 2, 2);
            this.addParticle(2, 81, 2, 2);
            this.addParticle(13, 81, 4, 4);
            this.addParticle(2, 83, 2, 2);
            this.addParticle(2, 85, 2, 2);
            this.addParticle(2, 87, 2, 2);
            this.addParticle(2, 89, 2, 2);
            this.addParticle(2, 91, 2, 2);
            this.addPiece(7, 12, 0);
            this.addPiece(7, 13, 10);
            this.addPiece(7, 14, 20);
            this.addPiece(7, 15, 30);
            this.addPiece(7, 16, 40);
            this.addPiece(7, 17, 40);
            this.addPiece(7, 18, 50);
            this.addPiece(7, 19, 60);
            this.addPiece(7, 20, 60);
            this.addPiece(8, 21, 60);
            this.addMarker(0, 95, 13);
            this.addPiece(5, 96, 0);
            this.addPiece(5, 98, 0);
            this.addPiece(5, 100, 0);
            this.routeLength[95][4] = 1;
            this.routeLength[95][3] = 1;
            this.routeLength[97][4] = 1;
            this.routeLength[97][3] = 1;
            this.routeLength[99][4] = 1;
            this.routeLength[99][3] = 1;
            this.routeLength[101][4] = 1;
            this.routeLength[101][3] = 1;
            this.routeLength[103][4] = 1;
            this.routeLength[103][3] = 1;
            this.routeLength[105][4] = 1;
            this.routeLength[105][3] = 1;
            this.routeLength[83][5] = 3;

        } else if (this.lastCoin == 12) {
            this.eventTimer = 1;
            this.moveSpeed = 13;
            this.fieldWidth = 228;
            this.fieldHeight = -2676;

            this.addMarker(3, -6, 12);
            this.addMarker(3, 6, 13);
            this.bulletLimit = 0;
            this.lineCount = 0;

            this.addParticle(5, 10, 3, 3);
            this.routeGrid[4][5] = 10;
            this.routeGrid[4][6] = 10;
            this.routeGrid[4][7] = 10;
            this.routeLength[3][6] = 2;
            this.routeLength[7][11] = 1;
            this.routeLength[8][10] = 1;
            this.routeLength[8][11] = 1;
            this.routeLength[6][6] = 1;
            this.routeLength[7][6] = 1;
            this.routeLength[8][6] = 1;

            this.addParticle(7, 0, 3, 6);
            this.isReleased = true;
            this.addPiece(1, 5, 5);

            this.addParticle(8, 4, 3, 10);

            this.routeLength[9][1] = 1;
            this.routeLength[10][1] = 1;
            this.routeLength[11][1] = 1;

            this.routeLength[12][4] = 1;
            this.routeLength[13][4] = 1;
            this.routeLength[13][5] = 1;
            this.routeLength[14][5] = 1;

            this.routeLength[12][6] = 1;
            this.routeLength[13][6] = 1;
            this.routeGrid[9][10] = 10;
            this.routeGrid[9][11] = 10;
            this.routeGrid[9][12] = 10;

            this.routeGrid[12][11] = 10;

            this.routeGrid[13][10] = 10;

            this.routeGrid[14][9] = 10;

            this.routeGrid[15][8] = 10;

            this.addParticle(8, 0, 4, 15);

            this.addParticle(8, 0, 3, 18);
            this.addParticle(8, 0, 2, 21);
            this.routeLength[16][0] = 1;
            this.routeLength[16][1] = 1;
            this.routeLength[16][2] = 1;

            this.routeLength[19][0] = 1;
            this.routeLength[19][1] = 1;

            this.routeLength[22][0] = 1;

            this.routeLength[23][1] = 1;
            this.addTimedEvent(11, 4, 22, "always", 3, 3, 0);
            this.addTimedEvent(11, 9, 25, "always", 6, 8, 38);
            this.routeLength[24][4] = 1;
            this.routeLength[24][5] = 1;
            this.routeLength[24][6] = 1;
            this.routeLength[21][9] = 1;
            this.routeLength[21][11] = 1;
            this.routeGrid[27][0] = 10;
            this.routeGrid[28][0] = 10;
            this.routeGrid[27][1] = 10;
            this.routeGrid[27][2] = 10;
            this.routeGrid[27][3] = 10;
            this.routeGrid[27][4] = 10;
            this.routeGrid[27][5] = 10;
            this.routeGrid[27][6] = 10;
            this.routeGrid[27][7] = 10;
            this.routeGrid[27][8] = 10;
            this.routeGrid[27][9] = 10;
            this.routeGrid[27][10] = 10;
            this.addPiece(2, 4, 28);
            this.addPiece(5, 7, 28);
            this.addPiece(2, 10, 28);
            this.routeGrid[35][7] = 10;
            this.routeGrid[35][9] = 10;
            this.routeLength[36][7] = 1;
            this.routeLength[36][9] = 1;
            this.routeLength[37][8] = 1;
            this.routeLength[38][7] = 1;
            this.routeLength[38][9] = 1;
            this.routeGrid[44][4] = 11;
            this.routeGrid[45][4] = 11;
            this.routeGrid[46][4] = 11;
            this.routeGrid[47][4] = 11;
            this.routeGrid[48][4] = 11;
            this.routeGrid[49][4] = 10;
            this.routeGrid[50][4] = -1;
            this.addTimedEvent(4, 5, 30, "modori", 5, 13, 0);
            this.addTimedEvent(4, 2, 41, "modori", 5, 10, 0);
            this.routeGrid[49][7] = 10;
            this.routeGrid[49][9] = 10;
            this.routeGrid[50][9] = -1;
            this.addTimedEvent(4, 11, 50, "modori", 6, 10, 0);
            this.routeGrid[56][6] = 10;
            this.routeGrid[56][7] = 10;
            this.routeGrid[56][8] = 10;
            this.routeGrid[56][9] = 10;
            this.routeLength[58][8] = 1;
            this.routeLength[58][7] = 1;
            this.routeLength[59][7] = 4;
            this.addTimedEvent(4, 2, 58, "modori", 6, 5, 0);
            this.addTimedEvent(4, 4, 58, "modori", 6, 5, 0);
            this.addParticle(11, 5, 3, 65);
            this.addParticle(11, 1, 3, 67);
            this.addParticle(11, 5, 3, 69);
            this.addParticle(11, 1, 3, 72);
            this.addParticle(11, 5, 3, 74);
            this.routeLength[60][2] = 1;
            this.routeLength[60][4] = 1;
            this.routeLength[66][6] = 1;
            this.routeLength[71][6] = 1;
            this.routeLength[69][2] = 1;
            this.routeLength[74][2] = 1;
            this.routeLength[76][10] = 1;
            this.routeGrid[64][9] = 10;
            this.routeGrid[64][10] = 10;
            this.routeGrid[64][11] = 10;
            this.routeGrid[64][12] = 10;

            this.routeGrid[65][9] = -1;
            this.routeGrid[65][10] = -1;
            this.routeGrid[65][11] = -1;
            this.routeGrid[65][12] = -1;

            this.routeLength[67][9] = 1;
            this.routeLength[67][10] = 1;
            this.routeLength[67][11] = 1;
            this.routeLength[68][9] = 1;
            this.routeLength[68][10] = 1;
            this.routeLength[68][11] = 1;
            this.routeLength[69][9] = 1;
            this.routeLength[69][10] = 1;
            this.routeLength[69][11] = 1;

            this.routeGrid[71][9] = -2;
            this.routeGrid[71][10] = -2;
            this.routeGrid[71][11] = -2;
            this.routeGrid[71][12] = -2;

            this.routeGrid[72][9] = 10;
            this.routeGrid[72][10] = 10;
            this.routeGrid[72][11] = 10;
            this.routeGrid[72][12] = 10;

            for (int i = 0; i < 13; i++) {
                this.routeGrid[81][i] = 10;
            }

        } else if (this.lastCoin == 13) {
            this.moveSpeed = 113;
            this.fieldWidth = 4218;
            this.fieldHeight = 30;
            this.eventTimer = 3;

            this.addMarker(8, 0, 18);
            this.isMuted = true;

            this.addRowEvent(17, 0.0F, 16);
            this.quietTimer = 230;
            this.addSprite(15, 1);
            this.routeLength[10][4] = 2;

            this.routeLength[4][3] = 1;
            this.routeLength[4][4] = 1;
            this.routeLength[5][3] = 1;
            this.routeLength[5][4] = 1;
            this.routeLength[5][5] = 1;
            this.routeLength[6][3] = 1;
            this.routeLength[6][4] = 1;

            this.addPiece(14, 7, 0);
            this.addPiece(13, 12, 0);

            this.addParticle(11, 11, 3, 3);
            this.routeLength[12][1] = 1;
            this.routeLength[12][2] = 1;
            this.routeLength[12][3] = 1;
            this.routeLength[12][4] = 1;

            this.addParticle(2, 16, 2, 5);
            this.routeLength[17][6] = 1;
            this.routeLength[18][6] = 1;
            this.routeLength[18][5] = 1;
            this.addTimedEvent(12, 20, 3, "always", 1, 1, 0);
            this.routeLength[25][6] = 1;
            this.routeLength[24][6] = 1;
            this.routeLength[24][5] = 1;

            this.addParticle(2, 25, 2, 5);
            this.addFloater(28, 0);
            this.addFloater(30, 0);
            this.addMarker(8, 32, 14);
            this.addParticle(2, 32, 2, 4);

            this.routeLength[32][5] = 1;
            this.routeLength[33][5] = 1;
            this.routeLength[34][5] = 1;
            this.routeLength[35][5] = 1;
            this.routeLength[36][5] = 1;
            this.addParticle(0, 34, 3, 3);
            this.addPiece(13, 35, 1);
            this.addPiece(13, 39, 0);
            this.applyParam("speed", 11);
            this.addParticle(2, 44, 2, 4);
            this.routeLength[39][3] = 1;
            this.routeLength[40][3] = 1;
            this.routeLength[41][3] = 1;
            this.routeLength[42][3] = 1;
            this.routeLength[40][4] = 1;
            this.routeLength[41][4] = 1;

            this.addRowEvent(45, 0.0F, 90);
            this.addParticle(0, 47, 4, 2);

            this.routeLength[47][4] = 1;
            this.routeLength[48][4] = 1;
            this.routeLength[49][4] = 1;
            this.routeLength[50][4] = 1;

            this.addParticle(7, 52, 4, 5);
            this.routeLength[53][6] = 1;
            this.routeLength[54][6] = 1;
            this.addPiece(1, 54, 1);
            this.addFloater(57, 0);
            this.addParticle(4, 59, 1, 2);
            this.routeLength[59][4] = 1;
            this.routeLength[59][5] = 1;
            this.routeLength[59][6] = 1;
            this.addParticle(7, 63, 3, 5);
            this.routeLength[63][6] = 1;
            this.routeLength[64][5] = 1;
            this.routeLength[64][6] = 1;
            this.routeLength[65][6] = 1;

            this.addTimedEvent(12, 68, 4, "ride", -10, -10, 0);
            this.routeLength[69][5] = 1;
            this.routeLength[69][6] = 1;

            this.addTimedEvent(12, 72, 4, "ride", -10, -10, 0);
            this.routeLength[73][5] = 1;
            this.routeLength[73][6] = 1;

            this.addTimedEvent(12, 76, 4, "ride", -10, -10, 0);
            this.routeLength[77][5] = 1;
            this.routeLength[77][6] = 1;

            this.addParticle(7, 80, 3, 5);
            this.routeLength[81][6] = 2;

            this.routeGrid[85][2] = 10;
            this.routeGrid[86][1] = 10;
            this.routeGrid[87][1] = 10;
            this.routeGrid[88][1] = 10;
            this.routeGrid[89][1] = 10;
            this.routeGrid[90][1] = 10;
            this.routeGrid[91][1] = 10;
            this.routeGrid[92][1] = 10;
            this.routeGrid[93][1] = 10;
            this.routeGrid[94][1] = 10;
            this.routeGrid[95][1] = 10;
            this.addPiece(13, 88, 2);

            this.addPiece(5, 92, 2);
            this.applyParam("speed", 2);
            this.routeLength[86][4] = 1;
            this.routeLength[87][4] = 1;
            this.routeLength[88][4] = 1;
            this.routeGrid[89][4] = 1;
            this.routeGrid[90][4] = 1;
            this.routeGrid[91][5] = 11;
            this.routeGrid[91][6] = 11;
            this.routeGrid[91][7] = 11;
            this.routeGrid[91][8] = 11;
            this.routeGrid[91][9] = 11;
            this.routeGrid[94][5] = 11;
            this.routeGrid[96][5] = 11;
            this.routeGrid[96][6] = 11;
            this.routeGrid[96][7] = 11;
            this.routeGrid[96][8] = 11;
            this.routeGrid[96][9] = 11;
            this.routeGrid[96][10] = 11;
            this.routeGrid[101][4] = 11;
            this.routeGrid[96][1] = 10;
            this.routeGrid[97][1] = 10;
            this.routeGrid[98][1] = 10;
            this.routeGrid[99][1] = 10;
            this.routeGrid[100][1] = 10;
            this.routeGrid[101][1] = 10;
            this.routeGrid[102][1] = 10;
            this.routeGrid[103][1] = 10;
            this.routeGrid[104][1] = 10;
            this.routeGrid[105][1] = 10;
            this.routeGrid[106][1] = 10;
            this.routeGrid[107][1] = 10;
            this.routeGrid[108][1] = 10;
            this.routeGrid[109][1] = 10;
            this.routeGrid[110][1] = 10;
            this.routeGrid[111][1] = 10;
            this.routeGrid[112][1] = 10;
            this.routeGrid[113][1] = 10;
            this.addPiece(5, 99, 2);
            this.applyParam("speed", 2);
            this.addPiece(13, 105, 2);
            this.applyParam("speed", 2);

        } else if (this.lastCoin == 14) {
            this.eventTimer = 4;
            this.isGameOver = true;
            this.moveSpeed = 12;
            this.timerTicks = 2;
            this.addMarker(8, -2, 5);
            this.addMarker(8, 4, 5);
            this.addMarker(8, 10, 5);
            this.addPiece(11, 10, 0);

            this.addRowEvent(3, 0.0F, 10);
            this.trailY[0] -= 12;
            this.smokeX[0] = 3;
            this.smokeLife[0] = 0;
            this.smokeScale[0] = 0;
            this.smokeY[0] = 300;
            this.dropCount += 1;
            this.smokeX[1] = 9;
            this.smokeLife[1] = 0;
            this.smokeScale[1] = 0;
            this.smokeY[1] = 300;
            this.dropCount += 1;

            this.enemies[0].visible = true;

            // Borders on the first and last rows
            for (int i = 0; i < 8; i++) {
                this.routeGrid[0][i] = 10;
                this.routeGrid[12][i] = 10;
            }

            this.isDarkMode = true;

        } else if (this.lastCoin == 15) {
            this.eventTimer = 0;
            this.moveSpeed = 142;
            this.textTimer = 0;

            this.fieldWidth = 5264 + 132;
            this.fieldHeight = 98;
            this.isTouching = true;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 8);
            this.addPiece(1, 9, 0);

            this.addMarker(0, 14, 13);
            this.routeLength[17][3] = 2;
            this.addParticle(0, 21, 5, 1);
            this.addPiece(1, 22, 1);

            this.addMarker(0, 27, 6);
            this.addPiece(5, 28, 0);
            this.addMarker(0, 33, 6);
            this.addPiece(5, 34, 0);

            this.addMarker(0, 39, 13);
            this.addPiece(5, 49, 0);
            this.applyParam("nostop", 0);

            this.addMarker(5, 57, 3);
            this.addMarker(5, 63, 3);

            this.routeGrid[70][1] = 10;
            this.routeGrid[71][1] = 10;
            this.routeGrid[72][1] = 10;
            this.routeGrid[73][1] = 10;
            this.routeGrid[74][1] = 10;
            this.routeGrid[75][1] = 10;
            this.routeGrid[76][1] = 10;
            this.routeGrid[77][1] = 10;
            this.routeGrid[78][1] = 10;
            this.routeGrid[79][1] = 10;
            this.routeGrid[73][2] = -1;
            this.routeGrid[78][2] = -1;

            this.routeGrid[80][1] = 10;
            this.routeGrid[81][1] = 10;
            this.routeGrid[82][1] = 10;
            this.routeGrid[83][1] = 10;
            this.routeGrid[84][1] = 10;
            this.routeGrid[85][1] = 10;
            this.routeGrid[86][1] = 10;
            this.routeGrid[87][1] = 10;
            this.routeGrid[88][1] = 10;
            this.routeGrid[89][1] = 10;

            this.routeGrid[83][2] = -1;
            this.routeGrid[84][2] = -1;

            this.routeGrid[90][1] = 10;
            this.routeGrid[91][1] = 10;
            this.routeGrid[92][1] = 10;
            this.routeGrid[93][1] = 10;
            this.routeGrid[94][1] = 10;
            this.routeGrid[95][1] = 10;
            this.routeGrid[96][1] = 10;
            this.routeGrid[97][1] = 10;
            this.routeGrid[98][1] = 10;
            this.routeGrid[99][1] = 10;

            this.routeGrid[90][2] = -1;
            this.routeGrid[91][2] = -1;
            this.routeGrid[92][2] = -1;

            this.routeGrid[100][1] = 10;
            this.routeGrid[101][1] = 10;
            this.routeGrid[102][1] = 10;
            this.routeGrid[103][1] = 10;
            this.routeGrid[104][1] = 10;
            this.routeGrid[105][1] = 10;
            this.routeGrid[106][1] = 10;
            this.routeGrid[107][1] = 10;
            this.routeGrid[108][1] = 10;
            this.routeGrid[109][1] = 10;

            this.routeGrid[99][2] = -1;
            this.routeGrid[100][2] = -1;
            this.routeGrid[101][2] = -1;
            this.routeGrid[102][2] = -1;

            this.routeGrid[109][2] = -1;
            this.routeGrid[110][2] = -1;
            this.routeGrid[110][1] = 10;
            this.routeGrid[111][1] = 10;
            this.routeGrid[112][1] = 10;
            this.routeGrid[113][1] = 10;
            this.routeGrid[114][1] = 10;
            this.routeGrid[115][1] = 10;
            this.routeGrid[116][1] = 10;
            this.routeGrid[117][1] = 10;
            this.routeGrid[118][1] = 10;
            this.routeGrid[119][1] = 10;

            this.routeGrid[115][2] = -1;
            this.routeGrid[116][2] = -1;

            this.addItem(75, 81, 2);

            this.addTimedEvent(12, 122, 4, "ride", -8, -8, 0);
            this.addTimedEvent(12, 126, 4, "ride", -8, -8, 0);
            this.addTimedEvent(12, 131, 4, "ride", -8, -8, 0);
            this.addTimedEvent(12, 135, 4, "ride", -8, -8, 0);
            this.routeGrid[140][2] = 11;
            this.routeGrid[141][2] = 11;

        } else if (this.lastCoin == 16) {

            this.eventTimer = 2;
            this.moveSpeed = 134;
            this.fieldWidth = 5016;
            this.fieldHeight = 212;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 12);

            this.addSprite(2, 0);
            this.addSprite(2, 2);

            this.addSprite(17, 0);

            this.addSprite(17, 3);
            this.addSprite(17, 7);
            this.routeLength[2][4] = 1;
            this.routeLength[2][3] = 1;
            this.routeLength[2][2] = 1;
            this.routeLength[6][4] = 1;
            this.routeLength[6][3] = 1;
            this.routeLength[6][2] = 1;

            this.routeLength[10][4] = 1;
            this.routeLength[11][4] = 2;
            this.routeLength[12][4] = 1;

            this.addLabeledItem(13, 7, 0, "speed", 6);
            this.addLabeledItem(13, 10, 0, "speed", 6);
            this.addLabeledItem(13, 15, 0, "speed", 6);

            this.addSprite(17, 13);
            this.routeLength[16][4] = 1;
            this.routeLength[16][3] = 1;
            this.routeLength[16][2] = 1;
            this.routeLength[17][4] = 1;
            this.routeLength[17][3] = 1;
            this.routeLength[17][2] = 1;

            this.addParticle(7, 20, 3, 2);

            this.addPiece(2, 21, 1);
            this.routeLength[21][4] = 1;
            this.routeLength[21][3] = 1;
            this.routeLength[21][5] = 1;
            this.addParticle(9, 25, 4, 3);

            for (int i = 26; i < 28; i++) {
                this.routeLength[i][4] = 1;

                this.routeLength[i][5] = 1;
            }

            this.addParticle(7, 32, 3, 3);
            this.addPiece(1, 33, 1);
            this.routeLength[33][5] = 1;
            this.routeLength[33][6] = 1;
            this.addParticle(9, 36, 3, 2);

            this.routeLength[38][5] = 1;
            this.routeLength[38][6] = 1;
            this.addParticle(9, 41, 3, 2);

            this.enemyAnims[this.lineCount - 1].setPhase(-60);
            this.routeLength[42][5] = 1;
            this.routeLength[42][6] = 1;

            this.addParticle(9, 46, 3, 2);
            this.enemyAnims[this.lineCount - 1].setPhase(-30);
            this.routeLength[47][5] = 1;
            this.routeLength[47][6] = 1;

            this.addMarker(0, 51, 13);

            this.addSprite(19, 52);
            this.addSprite(22, 56);
            this.addSprite(20, 59);

            for (int i = 51; i <= 61; i += 2) {
            }
            this.addItem(51, 60, 2);
            this.addItem(56, 66, 1);
            this.addItem(56, 66, 3);
            this.addItem(60, 69, 0);
            this.addItem(60, 70, 2);

            this.addMarker(6, 64, 13);

            for (int i = 69; i < 72; i++) {
                this.routeLength[i][4] = 1;
                this.routeLength[i][5] = 1;
                this.routeLength[i][6] = 1;
            }
            this.routeLength[69][6] = 0;
            this.routeLength[71][6] = 0;
            this.addItem(63, 75, 1);
            this.addItem(63, 75, 4);
            this.addItem(68, 80, 1);
            this.addItem(68, 80, 2);
            this.addItem(68, 80, 3);

            this.addMarker(0, 78, 4);

            this.addParticle(2, 78, 2, 2);
            this.addParticle(10, 80, 2, 2);
            this.routeLength[81][5] = 1;

            this.addPiece(8, 1, 1);
            this.addPiece(8, 2, 1);
            this.addParticle(9, 86, 4, 3);
            this.routeGrid[87][6] = 2;
            this.routeGrid[88][6] = 1;
            this.addParticle(9, 92, 5, 1);
            this.routeLength[92][5] = 1;
            this.addPopup(97, 0);

            this.addParticle(9, 100, 3, 2);
            this.enemyAnims[this.lineCount - 1].setPhase(-30);
            this.routeLength[101][5] = 1;
            this.addParticle(9, 105, 3, 4);
            this.enemyAnims[this.lineCount - 1].setPhase(-30);
            this.routeLength[106][5] = 1;
            this.addParticle(9, 111, 3, 2);
            this.enemyAnims[this.lineCount - 1].setPhase(-30);
            this.routeLength[112][5] = 1;
            this.addParticle(7, 116, 4, 4);
            this.addPiece(1, 117, 1);
            this.routeGrid[117][6] = 1;
            this.routeLength[116][6] = 1;
            this.routeLength[118][6] = 1;
            this.routeLength[119][6] = 1;

            this.addMarker(0, 123, 13);
            this.addLabeledItem(13, 124, 0, "speed", 7);
            this.addLabeledItem(13, 127, 0, "speed", 7);
            this.addLabeledItem(13, 131, 0, "speed", 7);

            this.addSprite(17, 124);

            for (int i = 127; i < 132; i += 2) {
                this.routeLength[i][3] = 1;
                this.routeLength[i][4] = 1;
            }

        } else if (this.lastCoin == 17) {
            this.eventTimer = 1;
            this.moveSpeed = 125;
            this.fieldWidth = 4636;
            this.fieldHeight = 60;

            this.frameCounter = 2;
            this.routeLength[4][4] = 2;
            this.routeLength[3][3] = 1;
            this.routeLength[3][4] = 1;
            this.routeLength[5][3] = 1;
            this.routeLength[5][4] = 1;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);
            this.addSprite(18, 1);
            this.addSprite(18, 8);

            this.routeLength[15][2] = 1;
            this.routeLength[15][3] = 1;
            this.routeLength[15][4] = 1;

            this.routeLength[16][3] = 1;

            this.routeLength[17][2] = 1;
            this.routeLength[17][3] = 1;
            this.routeLength[17][4] = 1;
            this.addItem(7, 21, 1);
            this.addItem(9, 24, 1);
            this.addItem(9, 21, 3);
            this.addItem(14, 26, 0);
            this.addItem(14, 26, 2);

            this.addPiece(1, 8, 0);
            this.addPiece(2, 13, 0);
            this.addParticle(12, 21, 3, 3);
            this.routeLength[22][4] = 1;
            this.routeLength[22][5] = 1;
            this.addParticle(12, 25, 3, 4);
            this.routeLength[26][4] = 1;
            this.routeLength[26][5] = 1;
            this.addParticle(4, 30, 1, 1);
            this.addParticle(4, 36, 1, 1);
            this.routeLength[36][4] = 1;
            this.routeLength[36][5] = 1;
            this.routeLength[38][4] = 1;
            this.routeLength[39][5] = 1;
            this.addParticle(7, 40, 5, 4);
            this.addPiece(2, 43, 1);
            this.addParticle(9, 48, 5, 3);

            this.routeLength[49][4] = 1;
            this.routeLength[49][5] = 1;
            this.routeLength[49][6] = 1;
            this.routeLength[51][4] = 1;
            this.routeLength[51][5] = 1;
            this.routeLength[51][6] = 1;

            this.routeGrid[56][2] = 10;
            this.routeGrid[57][2] = 10;
            this.routeGrid[58][2] = 10;
            this.routeGrid[59][2] = 10;
            this.routeGrid[60][2] = 10;
            this.routeGrid[61][2] = 10;
            this.routeGrid[62][2] = 10;
            this.routeGrid[63][2] = 10;
            this.routeGrid[64][2] = 10;
            this.routeGrid[65][2] = 10;

            this.routeGrid[60][3] = -1;
            this.routeGrid[61][3] = -1;
            this.routeGrid[62][3] = -1;

            this.routeLength[57][3] = 1;
            this.routeLength[58][3] = 1;
            this.routeLength[59][3] = 1;

            this.routeLength[63][3] = 1;
            this.routeLength[64][3] = 1;

            this.addTimedEvent(12, 67, 3, "ride", -8, -8, 0);
            this.addTimedEvent(12, 71, 3, "ride", -8, -8, 0);
            this.addTimedEvent(12, 75, 3, "ride", -8, -8, 0);
            this.addTimedEvent(12, 79, 3, "ride", -8, -8, 0);

            this.routeLength[68][3] = 1;
            this.routeLength[68][4] = 1;

            this.routeLength[72][3] = 1;
            this.routeLength[72][4] = 1;

            this.routeLength[76][3] = 1;
            this.routeLength[76][4] = 1;

            this.routeLength[80][3] = 1;
            this.routeLength[80][4] = 1;

            this.addParticle(7, 83, 4, 2);
            this.routeLength[84][3] = 1;
            this.routeLength[84][4] = 1;
            this.routeLength[84][5] = 1;
            this.routeLength[84][6] = 1;
            this.addParticle(7, 88, 3, 3);
            this.addPiece(1, 89, 1);
            this.addParticle(9, 92, 3, 3);
            this.routeLength[93][4] = 1;
            this.routeLength[93][5] = 1;
            this.routeLength[93][6] = 1;
            this.addParticle(9, 96, 3, 3);
            this.enemyAnims[this.lineCount - 1].setPhase(-30);
            this.routeGrid[103][1] = 10;
            this.routeGrid[104][1] = 10;
            this.routeLength[103][2] = 1;
            this.routeLength[103][4] = 1;
            this.routeLength[103][6] = 1;
            this.routeLength[104][3] = 1;
            this.routeLength[104][5] = 1;

            this.addTimedEvent(11, 108, 2, "always", 2, 2, 0);
            this.routeLength[126][5] = 1;
            this.routeLength[128][5] = 1;
            this.addTimedEvent(11, 112, 5, "always", 2, 2, 38);
            this.routeGrid[120][0] = 10;
            this.routeGrid[121][0] = 10;
            this.routeGrid[122][0] = 10;
            this.routeGrid[123][0] = 10;
            this.routeGrid[124][0] = 10;
            this.routeGrid[125][1] = 10;

        } else if (this.lastCoin == 18) {

            this.eventTimer = 3;
            this.textTimer = 0;
            this.attackDelay = 0;
            this.moveSpeed = 95;
            this.fieldWidth = 3360 + 60;
            this.fieldHeight = 98;

            this.addMarker(8, -1, 26);

            this.routeLength[0][2] = 1;
            this.routeLength[0][3] = 1;
            this.routeLength[0][4] = 1;
            this.routeLength[3][4] = 4;
            this.routeLength[4][4] = 4;
            this.routeLength[3][5] = 1;
            this.routeLength[4][5] = 1;

            this.routeGrid[8][0] = -1;
            this.routeGrid[9][0] = -1;
            this.routeGrid[10][0] = -1;
            this.routeGrid[11][0] = -1;
            this.routeGrid[12][0] = -1;
            this.routeGrid[13][0] = -1;
            this.routeLength[9][4] = 1;
            this.routeLength[10][3] = 1;
            this.routeLength[11][4] = 1;
            this.routeLength[12][3] = 1;

            this.routeGrid[17][0] = 10;
            this.routeGrid[17][1] = 10;
            this.routeGrid[17][2] = 10;

            this.routeGrid[17][3] = 10;
            this.routeGrid[18][3] = 10;
            this.routeGrid[19][3] = 10;
            this.routeGrid[20][3] = 10;
            this.routeGrid[21][3] = 10;
            this.routeGrid[22][3] = 10;

            this.routeGrid[18][6] = -2;
            this.routeGrid[19][6] = -2;
            this.routeGrid[20][6] = -2;
            this.routeGrid[21][6] = -2;
            this.routeGrid[22][6] = -2;

            this.routeLength[18][1] = 1;

            this.routeLength[19][0] = 1;
            this.routeLength[19][2] = 1;
            this.routeLength[20][1] = 1;
            this.routeLength[21][0] = 1;
            this.routeLength[21][2] = 1;
            this.routeLength[22][1] = 1;

            this.addPiece(1, 23, 0);
            this.addRowEvent(24, 0.0F, 7);

            this.addFloater(25, 0);
            this.addFloater(26, 0);
            this.addFloater(27, 0);
            this.addFloater(28, 0);
            this.addFloater(29, 0);
            this.addFloater(25, 30);
            this.addFloater(26, 30);
            this.addFloater(27, 30);
            this.addFloater(28, 30);
            this.addFloater(29, 30);
            this.routeLength[25][5] = 1;
            this.routeLength[26][5] = 1;
            this.routeLength[27][5] = 1;
            this.routeLength[28][5] = 1;
            this.routeLength[29][5] = 1;

            this.addMarker(8, 30, 22);

            this.routeLength[32][3] = 1;
            this.routeLength[33][4] = 1;
            this.routeLength[34][3] = 1;

            this.routeGrid[36][0] = -1;
            this.routeGrid[37][0] = -1;

            this.routeLength[39][5] = 1;
            this.routeLength[40][5] = 1;
            this.routeLength[41][5] = 1;

            this.addPopup(36, 0);
            this.addPopup(43, 0);
            this.routeGrid[45][0] = 11;
            this.routeGrid[45][1] = 11;
            this.routeGrid[45][2] = 11;
            this.routeGrid[46][2] = 11;
            this.routeGrid[47][2] = 11;
            this.routeLength[46][0] = 1;
            this.routeLength[46][1] = 1;
            this.routeLength[47][0] = 1;
            this.routeLength[47][1] = 1;
            this.addPopup(48, 0);
            this.routeGrid[50][0] = 11;
            this.routeGrid[50][1] = 11;
            this.routeGrid[50][2] = 11;
            this.routeGrid[51][2] = 11;
            this.routeGrid[52][2] = 11;
            this.routeGrid[53][2] = 11;
            this.routeGrid[54][2] = 11;

            this.routeGrid[50][6] = -2;
            this.routeGrid[51][6] = -2;
            this.routeGrid[52][6] = -2;
            this.routeGrid[53][6] = -2;
            this.routeGrid[54][6] = -2;

            this.routeLength[50][4] = 1;
            this.routeLength[52][4] = 1;
            this.routeLength[54][4] = 1;
            this.routeLength[56][5] = 1;
            this.routeLength[60][5] = 1;
            this.routeLength[62][5] = 1;
            this.routeLength[64][4] = 1;

            this.routeGrid[55][3] = 11;
            this.routeGrid[56][3] = 11;
            this.routeGrid[57][3] = 11;
            this.routeGrid[58][3] = 11;
            this.routeGrid[59][3] = 11;
            this.routeGrid[60][3] = 11;
            this.routeGrid[61][3] = 11;
            this.routeGrid[62][3] = 11;
            this.routeGrid[63][3] = 11;
            this.routeGrid[55][6] = -2;
            this.routeGrid[56][6] = -2;
            this.routeGrid[57][6] = -2;

            this.addPiece(13, 56, 2);
            this.applyParam("nostop", 0);
            this.routeGrid[58][7] = 10;
            this.routeGrid[59][7] = 10;
            this.routeGrid[60][6] = -2;
            this.routeGrid[61][6] = -2;
            this.routeGrid[62][6] = -2;
            this.routeGrid[63][6] = -2;

            this.routeGrid[64][2] = 11;
            this.addPopup(65, 0);
            this.routeGrid[67][0] = 10;
            this.routeGrid[68][0] = 10;
            this.routeGrid[69][0] = 10;
            this.routeGrid[70][0] = 10;
            this.routeGrid[70][1] = -1;
            this.routeGrid[70][6] = 10;
            this.routeGrid[70][5] = -2;
            this.routeGrid[71][0] = 10;
            this.routeGrid[71][1] = -1;
            this.routeGrid[71][6] = 10;
            this.routeGrid[71][5] = -2;
            this.routeGrid[72][0] = 10;
            this.routeGrid[72][1] = -1;
            this.routeGrid[72][6] = 10;
            this.routeGrid[72][5] = -2;

            for (int i = 73; i < 75; i++) {
                this.routeGrid[i][5] = -2;
                this.routeGrid[i][0] = 10;
                this.routeGrid[i][1] = -1;
                this.routeGrid[i][6] = 10;
                this.routeGrid[i][5] = -2;
            }

            for (int i = 75; i < 95; i++) {
                this.routeGrid[i][5] = -2;
                this.routeGrid[i][0] = -1;
                this.routeGrid[i][6] = 10;
                this.routeGrid[i][5] = -2;
            }

            for (int i = 70; i < 95; i++) {
                if (i % 2 == 0) {
                    this.routeLength[i][3] = 1;
                }
            }

            this.routeLength[90][3] = 0;
            this.routeLength[91][3] = 0;
            this.addMarker(8, 75, 20);

            if (getAspectRatio() == AspectRatio.AspectRatioShort) {
                for (int i = 0; i < this.moveSpeed; i++) {
                    if (this.routeGrid[i][6] == -2) {
                        this.routeGrid[i][7] = 10;
                    }
                }
            }

        } else if (this.lastCoin == 19) {

            this.eventTimer = 4;
            this.isGameOver = true;
            this.moveSpeed = 13;

            this.addMarker(8, 0, 13);
            this.bannerX[0] = 20;
            this.bannerY[0] = 460;

        } else if (lastCoin == 20) {
            this.eventTimer = 0;
            this.moveSpeed = 118;
            this.fieldWidth = 4328 + 80;
            this.fieldHeight = 174;

            this.addMarker(3, -6, 12);
            this.addMarker(3, 6, 13);

            this.routeLength[4][4] = 2;
            this.routeLength[2][3] = 1;
            this.routeLength[3][3] = 1;
            this.routeLength[4][3] = 1;
            this.routeLength[5][3] = 1;
            this.routeLength[2][4] = 1;
            this.routeLength[3][4] = 1;
            this.routeLength[5][4] = 1;

            this.addPiece(10, 10, 0);
            this.addSprite(7, 0);

            this.addSprite(9, 10);
            this.addSprite(9, 15);
            this.addMarker(0, 19, 13);

            this.addSprite(6, 20);

            this.addSprite(7, 26);

            this.routeLength[25][1] = 1;
            this.routeLength[25][2] = 1;
            this.routeLength[25][3] = 1;
            this.routeLength[25][0] = 1;

            this.addPiece(1, 22, 0);

            this.addPiece(5, 27, 0);
            this.addPiece(2, 28, 0);
            this.addMarker(0, 33, 13);

            this.addPiece(14, 34, 0);
            this.addPiece(10, 39, 0);
            this.addPiece(1, 45, 0);
            this.routeLength[35][4] = 1;
            this.routeLength[36][4] = 3;
            this.routeLength[37][4] = 1;
            this.routeLength[40][2] = 1;
            this.routeLength[40][3] = 1;
            this.routeLength[40][4] = 1;

            this.addSprite(6, 35);

            this.addSprite(7, 40);
            this.addMarker(0, 46, 13);

            this.addPiece(5, 49, 0);
            this.routeLength[47][2] = 1;
            this.routeLength[47][3] = 1;
            this.routeLength[47][4] = 1;
            this.routeLength[48][3] = 1;
            this.routeLength[48][4] = 1;
            this.routeLength[49][4] = 1;
            this.routeLength[55][4] = 1;
            this.routeLength[56][3] = 1;
            this.routeLength[56][4] = 1;
            this.routeLength[57][2] = 1;
            this.routeLength[57][3] = 1;
            this.routeLength[57][4] = 1;

            this.addPiece(10, 54, 0);
            this.addPiece(10, 58, 0);

            this.addSprite(7, 48);
            this.addSprite(6, 52);

            this.addMarker(0, 59, 13);
            this.addPiece(10, 63, 0);
            this.addPiece(5, 66, 0);
            this.addPiece(5, 68, 0);
            this.addPiece(5, 70, 0);

            this.addSprite(10, 62);
            this.addSprite(10, 65);
            this.addSprite(10, 68);

            this.routeLength[64][2] = 1;
            this.routeLength[64][3] = 1;
            this.routeLength[64][4] = 1;
            this.routeLength[67][2] = 1;
            this.routeLength[67][3] = 1;
            this.routeLength[67][4] = 1;

            this.routeLength[60][2] = 1;
            this.routeLength[60][3] = 1;
            this.routeLength[60][4] = 1;

            this.addItem(55, 68, 0);
            this.addItem(55, 68, 1);
            this.addItem(55, 68, 2);
            this.addItem(55, 68, 3);

            for (int i = 75; i < 88; i += 2) {
                this.routeGrid[i][2] = 10;
                this.routeLength[i][4] = 1;
            }

            this.routeGrid[90][3] = 11;
            this.routeLength[90][5] = 1;
            this.addFloater(91, 0);

            this.routeGrid[92][3] = 11;
            this.routeLength[92][5] = 1;
            this.addFloater(93, 0);

            this.routeGrid[94][3] = 11;
            this.routeLength[94][5] = 1;
            this.addFloater(95, 0);

            this.routeGrid[97][3] = 11;
            this.routeLength[97][5] = 1;
            this.addFloater(98, 0);

            this.routeGrid[100][3] = 11;
            this.routeLength[100][5] = 1;
            this.addFloater(101, 0);

            this.routeGrid[103][3] = 11;
            this.routeLength[103][5] = 1;
            this.addMarker(0, 105, 13);
            this.addSprite(9, 108);
            this.addSprite(9, 112);
            this.addPiece(10, 108, 0);
            this.addPiece(10, 112, 0);

        } else if (this.lastCoin == 21) {

            this.eventTimer = 2;
            this.moveSpeed = 125;
            this.fieldWidth = 4586 + 80;
            this.fieldHeight = 212;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);

            this.addPiece(2, 1, 0);
            this.addPiece(5, 10, 0);

            this.routeLength[6][3] = 2;
            this.routeLength[5][3] = 1;
            this.routeLength[5][4] = 1;
            this.routeLength[6][4] = 1;
            this.routeLength[6][5] = 1;
            this.routeLength[7][3] = 1;
            this.routeLength[7][4] = 1;

            this.addParticle(6, 13, 3, 3);
            this.routeGrid[16][0] = 10;
            this.routeGrid[16][1] = 10;
            this.routeGrid[16][2] = 10;
            this.routeGrid[16][3] = 10;
            this.routeGrid[16][4] = 10;
            this.routeGrid[16][5] = 10;
            this.routeGrid[16][6] = -1;

            for (int i = 2; i < 5; i++) {
                this.routeLength[17][i] = 1;
                this.routeLength[18][i] = 1;
            }

            this.addSprite(6, 0);
            this.addSprite(7, 7);

            this.addParticle(2, 20, 2, 1);
            this.routeLength[20][4] = 1;
            this.routeLength[21][4] = 1;

            this.addPiece(22, 1, 100, 1, 0);
            this.addParticle(2, 26, 2, 1);
            this.routeLength[26][4] = 1;
            this.routeLength[27][4] = 1;
            this.addParticle(2, 30, 2, 2);
            this.routeLength[30][4] = 1;
            this.routeLength[31][4] = 1;

            this.addPiece(8, 3, 1);

            this.addParticle(9, 34, 5, 2);

            for (int i = 35; i < 38; i++) {
                this.routeLength[i][3] = 1;
                this.routeLength[i][4] = 1;
            }

            this.routeLength[36][5] = 1;

            this.addMarker(0, 42, 13);

            this.addPiece(1, 44, 0);
            this.addPiece(10, 45, 0);

            this.addParticle(7, 48, 3, 2);
            this.routeLength[49][6] = 2;
            this.routeLength[48][5] = 1;
            this.routeLength[49][5] = 1;
            this.routeLength[50][5] = 1;
            this.addSprite(10, 51);

            this.addMarker(0, 55, 13);

            this.addParticle(7, 56, 3, 3);
            this.addSprite(9, 61);
            this.addPiece(10, 57, 0);
            this.addPiece(10, 62, 0);
            this.routeLength[57][1] = 1;
            this.routeLength[57][3] = 1;

            for (int i = 56; i < 59; i++) {
                this.routeLength[i][4] = 1;
                this.routeLength[i][5] = 1;
            }

            this.addParticle(7, 65, 3, 3);
            this.routeLength[65][0] = 1;
            this.routeLength[67][0] = 1;
            this.routeLength[66][1] = 1;
            this.addSprite(8, 65);

            this.addParticle(2, 70, 2, 2);
            this.routeLength[70][3] = 1;
            this.routeLength[70][5] = 1;
            this.routeLength[71][4] = 1;
            this.addPiece(72, 2, 100, 1, 0);
            this.addPiece(76, 2, 100, 1, 0);

            this.addParticle(2, 80, 2, 2);
            this.routeLength[80][4] = 1;
            this.routeLength[81][3] = 1;
            this.routeLength[81][5] = 1;
            this.addPiece(82, 2, 100, 2, 0);
            this.addPiece(86, 2, 100, 2, 1);

            this.addParticle(2, 90, 2, 2);
            this.routeLength[90][3] = 1;
            this.routeLength[90][5] = 1;
            this.routeLength[91][4] = 1;
            this.addPiece(92, 2, 60, 1, 0);
            this.addPiece(96, 2, 60, 1, 0);
            this.addPiece(100, 2, 60, 1, 0);

            this.routeLength[100][4] = 1;
            this.routeLength[101][4] = 1;

            this.addParticle(2, 104, 2, 2);
            this.addItem(104, 112, 3);
            this.addItem(104, 113, 4);
            this.addParticle(4, 110, 2, 1);
            this.addMarker(0, 112, 13);
            this.addPiece(13, 114, 0);
            this.addPiece(13, 119, 0);

        } else if (this.lastCoin == 22) {

            this.eventTimer = 1;
            this.isReleased = true;
            this.moveSpeed = 13;
            this.fieldWidth = 258;
            this.fieldHeight = -2410;
            this.spawnTimer = 1;

            this.addMarker(8, 0, 13);

            this.addPiece(1, 1, 0);
            this.addPiece(2, 10, 0);

            this.routeGrid[3][3] = 10;
            this.routeGrid[3][4] = 10;
            this.routeGrid[3][5] = 10;
            this.routeLength[2][6] = 1;
            this.routeLength[2][7] = 2;
            this.routeLength[2][8] = 1;

            this.routeGrid[4][6] = 10;
            this.routeGrid[4][7] = 10;
            this.routeGrid[4][8] = 10;

            this.routeGrid[5][9] = 10;
            this.routeGrid[5][10] = 10;
            this.routeGrid[5][11] = 10;

            this.routeLength[4][3] = 1;
            this.routeLength[4][4] = 1;
            this.routeLength[4][5] = 1;

            this.routeLength[6][9] = 1;
            this.routeLength[6][10] = 1;
            this.routeLength[7][11] = 1;
            this.routeLength[7][12] = 1;

            this.routeLength[9][12] = 1;

            this.routeLength[10][7] = 1;
            this.routeLength[11][7] = 1;
            this.routeLength[12][7] = 1;
            this.routeLength[12][5] = 1;

            this.routeLength[10][2] = 1;
            this.routeLength[10][3] = 1;

            this.addParticle(8, 11, 2, 7);

            this.routeGrid[9][2] = 10;
            this.routeGrid[9][3] = 10;
            this.routeGrid[9][5] = 10;
            this.routeGrid[10][5] = -1;

            this.routeGrid[9][7] = 11;

            this.addParticle(8, 0, 2, 12);
            this.routeGrid[14][0] = 10;
            this.routeLength[15][0] = 1;
            this.routeLength[16][0] = 1;
            this.routeLength[17][0] = 1;
            this.routeLength[18][0] = 1;

            this.routeGrid[15][2] = 10;
            this.routeGrid[15][3] = 10;
            this.routeGrid[15][4] = 10;
            this.routeGrid[15][5] = 10;
            this.routeGrid[15][6] = 10;
            this.routeGrid[15][7] = 10;
            this.routeGrid[15][8] = 10;
            this.routeGrid[15][9] = 10;
            this.routeGrid[15][10] = 10;
            this.routeGrid[16][2] = 10;
            this.routeGrid[16][10] = 10;
            this.routeGrid[16][11] = 10;
            this.routeGrid[16][12] = 10;
            this.routeGrid[18][4] = 10;
            this.routeGrid[18][6] = 10;
            this.routeLength[17][11] = 1;
            this.routeLength[18][11] = 1;
            this.routeLength[17][12] = 1;
            this.routeLength[18][12] = 1;
            this.routeLength[20][12] = 1;
            this.routeLength[21][12] = 1;

            this.addPiece(5, 3, 16);
            this.addPiece(5, 5, 16);
            this.addPiece(5, 6, 16);
            this.addPiece(5, 7, 16);
            this.addPiece(5, 9, 16);
            this.routeLength[20][10] = 3;
            this.routeGrid[20][11] = 10;
            this.routeGrid[23][2] = 10;
            this.routeGrid[23][3] = 10;
            this.routeGrid[23][8] = 10;
            this.routeGrid[23][9] = 10;

            this.routeLength[25][0] = 1;
            this.routeLength[25][3] = 1;
            this.routeLength[25][9] = 1;
            this.routeLength[26][0] = 1;
            this.routeLength[26][3] = 1;
            this.routeLength[26][9] = 1;
            this.routeLength[28][0] = 1;
            this.addPiece(1, 3, 24);
            this.addPiece(1, 8, 24);
            this.addParticle(4, 0, 1, 24);

            this.addTimedEvent(12, 1, 30, "ride", -8, -8, 10);
            this.addTimedEvent(12, 5, 30, "ride", -8, -8, 10);
            this.addTimedEvent(12, 9, 30, "ride", -8, -8, 10);
            this.routeLength[32][2] = 1;
            this.routeLength[32][6] = 1;
            this.routeLength[32][10] = 1;
            this.routeLength[33][2] = 1;
            this.routeLength[33][6] = 1;
            this.routeLength[33][10] = 1;

            this.routeGrid[31][12] = 10;

            this.routeLength[36][11] = 1;
            this.routeLength[37][11] = 1;
            this.routeGrid[35][11] = 10;

            this.routeGrid[38][0] = 10;
            this.routeGrid[38][3] = 10;
            this.routeGrid[38][4] = 10;
            this.routeGrid[38][5] = 10;
            this.routeGrid[38][6] = 10;
            this.routeGrid[38][7] = 10;
            this.routeGrid[38][8] = 10;
            this.routeGrid[38][9] = 10;
            this.routeGrid[38][10] = 10;

            this.routeGrid[39][4] = -1;
            this.routeGrid[39][6] = -1;
            this.routeGrid[39][9] = -1;
            this.routeLength[39][0] = 1;
            this.routeLength[40][0] = 1;
            this.routeLength[43][0] = 1;

            this.routeGrid[42][0] = 10;

            this.routeGrid[46][1] = 10;

            this.routeGrid[50][0] = 10;

            this.routeGrid[50][2] = 10;
            this.routeGrid[50][3] = 10;
            this.routeLength[50][1] = 1;
            this.addTimedEvent(4, 10, 50, "modori", 7, 7, 0);
            this.routeLength[53][10] = 1;
            this.routeLength[55][10] = 1;
            this.routeLength[57][10] = 1;

            this.routeLength[59][10] = 1;
            this.routeLength[61][10] = 1;

            this.routeGrid[59][4] = 10;
            this.routeGrid[59][5] = 10;
            this.routeGrid[59][6] = 10;
            this.routeGrid[59][7] = 10;
            this.routeGrid[60][4] = 10;
            this.routeGrid[61][4] = 10;
            this.routeGrid[65][6] = 10;

        } else if (this.lastCoin == 23) {
            this.isOverlay = true;
            this.eventTimer = 3;
            this.moveSpeed = 111;
            this.fieldWidth = 4416 - 312;
            this.fieldHeight = 160;

            this.addSprite(15, 1);
            this.routeLength[5][4] = 2;
            this.routeGrid[6][4] = 12;

            this.addMarker(8, 0, 8);
            this.addMarker(8, 8, 8);

            this.routeLength[10][2] = 1;
            this.routeLength[10][3] = 1;
            this.routeLength[10][4] = 1;
            this.routeLength[11][4] = 1;

            this.routeLength[12][2] = 1;
            this.routeLength[12][3] = 1;
            this.routeLength[12][4] = 1;
            this.routeLength[13][4] = 1;

            this.routeLength[14][2] = 1;
            this.routeLength[14][3] = 1;
            this.routeLength[14][4] = 1;

            this.addPiece(14, 1, 0);

            this.addPiece(5, 9, 0);
            this.addPiece(13, 12, 0);
            this.addPiece(5, 14, 0);

            this.addRowEvent(15, 0.0F, 25);

            this.addFloater(16, 0);
            this.addParticle(8, 18, 3, 2);
            this.routeLength[19][4] = 1;
            this.routeLength[19][5] = 1;
            this.addParticle(9, 23, 3, 3);
            this.routeLength[24][4] = 1;
            this.routeLength[24][5] = 1;
            this.addFloater(26, 0);
            this.addParticle(9, 27, 3, 3);
            this.routeLength[28][4] = 1;
            this.routeLength[28][5] = 1;
            this.addFloater(30, 0);

            this.routeGrid[33][1] = 10;
            this.routeGrid[34][1] = 10;
            this.routeGrid[35][1] = 10;
            this.routeGrid[36][1] = 10;
            this.routeGrid[34][5] = 2;
            this.routeGrid[35][5] = 12;
            this.routeLength[36][5] = 1;

            this.addMarker(8, 38, 29);
            this.addPiece(1, 40, 0);
            this.addPiece(13, 43, 0);
            this.addPiece(13, 46, 0);
            this.addPiece(13, 49, 0);
            this.routeLength[41][2] = 1;
            this.routeLength[41][3] = 1;
            this.routeLength[41][4] = 1;
            this.routeLength[44][2] = 1;
            this.routeLength[44][3] = 1;
            this.routeLength[44][4] = 1;
            this.routeLength[47][2] = 1;
            this.routeLength[47][3] = 1;
            this.routeLength[47][4] = 1;

            this.routeGrid[51][0] = 10;
            this.addPopup(52, 0);
            this.addPopup(54, -10);
            this.addPopup(56, -20);
            this.addPopup(58, -30);
            this.addPopup(60, -40);
            this.routeLength[63][3] = 1;
            this.routeLength[63][4] = 1;
            this.routeGrid[64][4] = 12;
            this.routeLength[65][3] = 1;
            this.routeLength[65][4] = 1;
            this.addFloater(67, 0);

            this.addItem(63, 78, 1);
            this.addItem(63, 79, 2);
            this.addItem(63, 80, 3);
            this.addItem(63, 81, 4);
            this.addRowEvent(66, 0.0F, 38);

            this.routeGrid[68][1] = 10;
            this.routeGrid[70][1] = 10;
            this.routeGrid[70][2] = -1;
            this.routeGrid[72][1] = 10;
            this.addFloater(73, 20);

            this.routeGrid[74][1] = 10;
            this.routeGrid[74][2] = -1;
            this.addFloater(75, 20);

            this.routeGrid[76][1] = 10;
            this.routeLength[68][2] = 1;
            this.routeLength[68][3] = 1;
            this.routeLength[68][4] = 1;
            this.routeLength[72][2] = 1;
            this.routeLength[72][3] = 1;
            this.routeLength[72][4] = 1;
            this.routeLength[76][2] = 1;
            this.routeLength[76][3] = 1;
            this.routeLength[76][4] = 1;
            this.addTimedEvent(12, 79, 3, "rakka", -10, -10, 10);
            this.addTimedEvent(12, 83, 3, "rakka", -10, -10, 10);
            this.addTimedEvent(12, 87, 3, "rakka", -10, -10, 10);
            this.addTimedEvent(12, 91, 3, "rakka", -10, -10, 10);
            this.addTimedEvent(12, 98, 3, "rakka", -10, -10, 10);

            this.routeLength[80][4] = 1;
            this.routeLength[80][5] = 1;
            this.routeLength[84][4] = 1;
            this.routeLength[84][5] = 1;
            this.routeLength[88][4] = 1;
            this.routeLength[88][5] = 1;
            this.routeLength[92][4] = 1;
            this.routeLength[92][5] = 1;
            this.routeLength[99][4] = 1;
            this.routeLength[99][5] = 1;

            this.addParticle(2, 103, 2, 2);
            this.addParticle(2, 105, 2, 1);
            this.addParticle(2, 107, 2, 1);
            this.routeGrid[104][5] = 12;

        } else if (this.lastCoin == 24) {

            this.eventTimer = 4;
            this.isGameOver = true;
            this.moveSpeed = 13;
            this.fieldWidth = 800;

            this.addMarker(8, -1, 15);

            this.dialogAnimsA[0].setDelay(300);
            this.dialogAnimsB[0].setDelay(44);
            this.dialogAnimsA[1].setOffset(260.0F);
            this.dialogAnimsB[1].setOffset(10.0F);

            if (this.isPaused) {
                this.dialogAnimsA[0].setSpeed(16.0F);
                this.dialogAnimsA[1].setSpeed(16.0F);
            }

            this.dialogAnimsC[0].start();
            this.dialogAnimsC[1].start();
            this.dialogAnimsD[0].start();
            this.dialogAnimsD[1].start();

        } else if (this.lastCoin == 25) {
            this.fieldWidth = 4396 - 330;
            this.fieldHeight = 220;
            this.moveSpeed = 109;
            this.eventTimer = 0;

            this.addMarker(3, -6, 12);
            this.addMarker(3, 6, 13);

            this.addPiece(16, 8, 0);
            this.addGate(7, 3, 1);
            this.addGate(11, 2, 1);
            this.routeLength[7][5] = 2;
            this.routeLength[8][5] = 1;
            this.routeLength[11][4] = 1;
            this.routeLength[12][4] = 1;
            this.addMarker(3, 22, 22);
            this.addPiece(17, 23, 0);
            this.addPiece(17, 37, 0);
            this.addPiece(16, 42, 0);
            this.routeLength[25][3] = 1;
            this.routeLength[25][4] = 1;
            this.routeLength[25][5] = 1;
            this.routeLength[29][3] = 1;
            this.routeLength[29][4] = 1;
            this.routeLength[29][5] = 1;
            this.routeLength[33][3] = 1;
            this.routeLength[33][4] = 1;
            this.routeLength[33][5] = 1;
            this.routeLength[37][3] = 1;
            this.routeLength[37][4] = 1;
            this.routeLength[37][5] = 1;
            this.addMarker(3, 47, 21);
            this.addParticle(2, 50, 2, 2);
            this.addPiece(18, 53, 0);
            this.addPiece(18, 59, 0);
            this.addPiece(18, 64, 0);
            this.addPiece(18, 67, 0);
            this.addGate(54, 3, 1);
            this.routeLength[54][5] = 1;
            this.routeLength[54][6] = 1;
            this.routeLength[55][5] = 1;
            this.routeLength[55][6] = 1;
            this.addGate(58, 3, 1);
            this.routeLength[58][5] = 1;
            this.routeLength[58][6] = 1;
            this.routeLength[59][5] = 1;
            this.routeLength[59][6] = 1;
            this.addGate(63, 3, 1);
            this.routeLength[63][5] = 1;
            this.routeLength[63][6] = 1;
            this.routeLength[64][5] = 1;
            this.routeLength[64][6] = 1;
            this.routeLength[67][3] = 1;
            this.routeLength[67][4] = 1;
            this.routeLength[68][3] = 1;
            this.routeLength[68][4] = 1;
            this.addMarker(3, 70, 13);
            this.routeGrid[70][2] = 10;
            this.routeLength[70][3] = 1;
            this.routeLength[70][4] = 1;
            this.routeLength[70][5] = 1;
            this.routeGrid[76][2] = 10;
            this.routeLength[76][3] = 1;
            this.routeLength[76][4] = 1;
            this.routeLength[76][5] = 1;
            this.addPiece(18, 71, 0);
            this.addPiece(18, 73, 0);
            this.addPiece(18, 76, 0);
            this.addPiece(18, 80, 0);
            this.addGate(85, 1, 0);
            this.routeLength[85][3] = 1;
            this.routeLength[85][4] = 1;
            this.routeLength[85][5] = 1;
            this.routeLength[86][3] = 1;
            this.routeLength[86][4] = 1;
            this.routeLength[86][5] = 1;
            this.addMarker(3, 89, 20);
            this.routeLength[91][2] = 1;
            this.routeLength[91][3] = 1;
            this.routeLength[91][4] = 1;
            this.routeLength[95][2] = 1;
            this.routeLength[95][3] = 1;
            this.routeLength[99][2] = 1;
            this.routeLength[99][3] = 1;
            this.addPiece(11, 91, 0);
            this.addPiece(11, 96, 0);
            this.addPiece(11, 100, 0);
            this.addPiece(11, 103, 0);
            this.addSprite(0, 0);
            this.addSprite(12, 10);
            this.addSprite(23, 16);
            this.addSprite(38, 10);
            this.addSprite(0, 75);

        } else if (lastCoin == 26) {

            this.eventTimer = 2;
            this.moveSpeed = 107;
            this.fieldWidth = 4348 - 330;
            this.fieldHeight = 150;

            this.addMarker(0, -6, 12);
            this.addMarker(0, 6, 13);

            this.addSprite(3, 8);
            this.routeLength[1][4] = 1;
            this.routeLength[1][5] = 1;
            this.routeLength[2][3] = 1;
            this.routeLength[2][4] = 2;
            this.routeLength[2][5] = 1;
            this.routeLength[3][4] = 1;
            this.routeLength[3][5] = 1;

            this.addPiece(1, 7, 0);

            this.routeLength[13][3] = 1;
            this.routeLength[13][4] = 1;
            this.routeLength[13][5] = 1;
            this.routeLength[14][3] = 1;
            this.routeLength[14][4] = 1;
            this.routeLength[14][5] = 1;
            this.addSprite(19, 15);
            this.addPiece(16, 12, 0);
            this.addPiece(14, 17, 0);

            this.addParticle(2, 21, 2, 3);

            this.routeLength[21][4] = 1;
            this.routeLength[21][5] = 1;
            this.routeLength[21][6] = 1;
            this.routeLength[22][4] = 1;
            this.routeLength[22][5] = 1;
            this.routeLength[22][6] = 1;

            this.addPiece(23, 2, 100, 3, 0);
            this.addPiece(27, 2, 100, 3, 1);
            this.addPiece(31, 2, 100, 3, 2);
            this.addPiece(1, 23, 1);

            this.addPiece(1, 32, 1);

            this.addParticle(2, 35, 2, 3);

            this.routeLength[35][4] = 1;
            this.routeLength[35][5] = 1;
            this.routeLength[35][6] = 1;
            this.routeLength[36][4] = 1;
            this.routeLength[36][5] = 1;
            this.routeLength[36][6] = 1;

            this.addPiece(37, 2, 200, 4, 0);
            this.addPiece(41, 2, 200, 4, 1);
            this.addPiece(45, 2, 200, 4, 2);
            this.addPiece(49, 2, 200, 4, 3);

            this.addParticle(2, 53, 2, 3);

            this.routeLength[53][4] = 1;
            this.routeLength[53][5] = 1;
            this.routeLength[53][6] = 1;
            this.routeLength[54][4] = 1;
            this.routeLength[54][5] = 1;
            this.routeLength[54][6] = 1;

            this.addItem(36, 50, 3);
            this.addItem(37, 51, 3);
            this.addItem(39, 52, 3);
            this.addItem(40, 53, 4);

            this.addItem(42, 57, 3);
            this.addItem(42, 57, 4);
            this.addItem(44, 59, 4);
            this.addItem(44, 59, 5);
            this.addItem(46, 62, 3);
            this.addItem(46, 65, 4);
            this.addItem(46, 65, 5);
            this.addItem(46, 65, 6);

            this.addPiece(5, 50, 1);
            this.addParticle(1, 57, 1, 1);
            this.routeLength[57][2] = 1;
            this.routeLength[57][3] = 1;
            this.routeLength[57][4] = 1;
            this.routeLength[57][5] = 1;
            this.addMarker(8, 57, 1);
            this.addPiece(6, 4, 1);
            this.addParticle(1, 61, 1, 1);

            this.routeLength[61][2] = 1;
            this.routeLength[61][3] = 1;
            this.routeLength[61][4] = 1;
            this.routeLength[61][5] = 1;
            this.addMarker(8, 61, 1);
            this.addPiece(6, 5, 1);
            this.addParticle(2, 65, 2, 2);
            this.routeLength[65][3] = 1;
            this.routeLength[65][4] = 1;
            this.routeLength[65][5] = 1;
            this.routeLength[66][3] = 1;
            this.routeLength[66][4] = 1;
            this.routeLength[66][5] = 1;
            this.addPiece(20, 65, 1);
            this.addMarker(8, 69, 10);
            this.addMarker(8, 79, 13);
            this.addMarker(8, 92, 15);

            this.routeLength[70][4] = 3;
            this.addSprite(20, 72);

            this.routeLength[80][3] = 1;
            this.routeLength[80][4] = 1;
            this.addSprite(19, 82);

            this.routeLength[90][3] = 1;
            this.routeLength[90][4] = 1;
            this.addSprite(20, 92);

            this.routeLength[99][3] = 1;
            this.routeLength[99][4] = 1;
            this.addSprite(19, 101);

            this.addPiece(20, 73, 0);
            this.addPiece(20, 75, 0);
            this.addPiece(20, 77, 0);
            this.addPiece(16, 81, 0);
            this.addPiece(16, 83, 0);
            this.addPiece(17, 85, 0);
            this.addPiece(10, 94, 0);
            this.addPiece(10, 97, 0);
            this.addPiece(1, 99, 0);
            this.addPiece(1, 101, 0);

        } else if (this.lastCoin == 27) {
            this.eventTimer = 5;
            this.addMarker(8, -3, 23);

            this.addSprite(0, 2);
            this.addSprite(6, 6);
            this.addSprite(11, 6);
            this.addPiece(1, 6, 0);

            this.addPiece(14, 10, 0);
            this.addPiece(1, 15, 0);
            this.addPiece(1, 18, 0);

            this.routeLength[6][3] = 1;
            this.routeLength[6][4] = 2;
            this.routeLength[6][5] = 1;
            this.routeLength[17][2] = 1;
            this.routeLength[17][3] = 1;
            this.routeLength[17][4] = 1;
            this.routeLength[18][2] = 1;
            this.routeLength[18][3] = 1;
            this.routeLength[18][4] = 1;

            this.addMarker(8, 22, 14);

            this.routeLength[29][2] = 1;
            this.routeLength[29][3] = 1;
            this.routeLength[29][4] = 1;

            this.routeLength[24][2] = 1;
            this.routeLength[24][3] = 1;
            this.routeLength[24][4] = 1;

            this.routeLength[34][2] = 1;
            this.routeLength[34][3] = 1;
            this.routeLength[34][4] = 1;

            this.addSprite(13, 24);
            this.addSprite(12, 29);
            this.addPiece(14, 23, 0);
            this.addPiece(5, 28, 0);
            this.addPiece(5, 32, 0);
            this.addPiece(5, 34, 0);

            this.addMarker(8, 38, 11);

            this.addPiece(1, 40, 0);
            this.addPiece(13, 43, 0);
            this.addPiece(13, 46, 0);
            this.addPiece(13, 48, 0);

            this.addMarker(8, 50, 14);

            this.addPiece(2, 51, 0);
            this.addParticle(2, 54, 2, 3);
            this.routeLength[54][5] = 1;
            this.routeLength[54][6] = 1;
            this.routeLength[55][5] = 1;
            this.routeLength[55][6] = 1;

            this.addParticle(2, 58, 2, 3);

            this.routeLength[58][5] = 1;
            this.routeLength[58][6] = 1;
            this.routeLength[59][5] = 1;
            this.routeLength[59][6] = 1;
            this.addParticle(2, 62, 2, 3);

            this.addPiece(8, 2, 0);
            this.addPiece(7, 3, 0);
            this.routeGrid[64][2] = 10;

            this.routeLength[64][4] = 1;
            this.routeGrid[67][2] = 10;
            this.routeLength[67][4] = 1;
            this.routeGrid[71][2] = 10;
            this.routeGrid[72][2] = 10;
            this.routeGrid[73][2] = 10;
            this.routeGrid[73][3] = -1;
            this.routeGrid[74][2] = 10;
            this.routeGrid[75][2] = 10;
            this.routeLength[71][3] = 1;
            this.routeLength[75][3] = 1;

            this.addParticle(7, 78, 3, 3);
            this.routeLength[79][5] = 1;

            this.addPiece(1, 79, 1);

            this.addParticle(11, 83, 3, 3);
            this.routeLength[83][5] = 1;
            this.routeLength[83][6] = 1;
            this.routeLength[84][4] = 1;
            this.routeLength[84][5] = 1;
            this.routeLength[84][6] = 1;
            this.routeLength[85][5] = 1;
            this.routeLength[85][6] = 1;
            this.addParticle(11, 88, 3, 3);
            this.routeLength[88][5] = 1;
            this.routeLength[88][6] = 1;
            this.routeLength[89][4] = 1;
            this.routeLength[89][5] = 1;
            this.routeLength[89][6] = 1;
            this.routeLength[90][5] = 1;
            this.routeLength[90][6] = 1;
            this.addParticle(4, 94, 1, 3);
            this.routeLength[94][4] = 1;
            this.routeLength[94][5] = 1;
            this.routeLength[94][6] = 1;
            this.addParticle(7, 99, 4, 3);

            this.routeLength[99][4] = 1;
            this.routeLength[99][5] = 1;
            this.routeLength[99][6] = 1;

            this.fieldWidth = 3876;
            this.fieldHeight = 50;
            this.moveSpeed = 106;

        } else if (lastCoin == 28) {
            this.eventTimer = 3;
            this.moveSpeed = 123;
            this.fieldWidth = 4560;

            this.addMarker(8, 0, 10);
            this.addMarker(8, 10, 10);
            this.addMarker(8, 20, 9);

            this.addSprite(15, 1);

            this.routeLength[4][4] = 1;
            this.routeLength[4][3] = 1;
            this.routeLength[5][4] = 2;
            this.routeLength[5][3] = 1;

            this.menuScreen.addMotion(8.0F, 4.0F, 150, 2);
            this.addSprite(15, 10);

            this.menuScreen.addMotion(15.0F, 3.5F, 150, 2);
            this.addSprite(15, 18);

            this.addPiece(13, 7, 0);

            this.addPiece(13, 12, 0);
            this.addPiece(13, 18, 0);

            this.addPiece(13, 21, 0);
            this.addPopup(22, 0);
            this.routeLength[12][4] = 1;
            this.routeLength[12][3] = 1;

            this.routeLength[27][2] = 1;
            this.routeLength[27][3] = 1;
            this.routeLength[27][4] = 1;
            this.routeLength[27][5] = 1;

            this.routeLength[28][2] = 1;
            this.routeLength[28][3] = 1;
            this.routeLength[28][4] = 1;
            this.routeLength[28][5] = 1;
            this.addRowEvent(29, 0.0F, 12);

            this.addParticle(7, 31, 3, 3);
            this.addPiece(14, 32, 1);
            this.routeLength[32][4] = 1;
            this.routeLength[32][5] = 1;
            this.routeLength[32][6] = 1;
            this.menuScreen.addMotion(36.0F, 3.0F, 200, 2);
            this.addParticle(7, 38, 3, 3);
            this.routeLength[39][4] = 1;
            this.routeLength[39][5] = 1;
            this.routeLength[39][6] = 1;
            this.menuScreen.addMotion(43.0F, 5.0F, 200, -2);
            this.addMarker(8, 41, 9);

            this.menuScreen.addMotion(48.0F, 1.0F, 100, 2);
            this.routeLength[47][5] = 1;
            this.routeLength[47][6] = 1;
            this.addMarker(8, 50, 9);

            this.addItem(51, 63, 1);
            this.addItem(51, 64, 2);
            this.routeLength[52][4] = 1;
            this.routeLength[52][5] = 1;
            this.routeLength[53][4] = 1;
            this.routeLength[53][5] = 1;
            this.routeLength[54][4] = 1;
            this.routeLength[54][5] = 1;
            this.routeLength[55][4] = 1;
            this.routeLength[55][5] = 1;
            this.routeLength[56][4] = 1;
            this.routeLength[56][5] = 1;

            this.addPiece(14, 52, 0);
            this.addPiece(13, 55, 0);

            this.addPiece(5, 57, 0);
            this.addMarker(8, 59, 21);

            this.menuScreen.addMotion(63.0F, 3.5F, 400, -1);
            this.menuScreen.addMotion(70.0F, 3.0F, 200, 10);

            this.menuScreen.addMotionGroup(200, 4, 4, 0);

            this.menuScreen.addMotion(76.0F, 3.0F, 200, -10);

            this.menuScreen.addMotionGroup(200, 4, 4, 54);

            this.routeLength[79][2] = 1;
            this.routeLength[79][3] = 4;
            this.routeLength[79][4] = 1;
            this.menuScreen.addMotion(84.0F, 2.0F, 300, 6);

            this.menuScreen.addMotion(92.0F, 5.5F, 100, 5);

            this.routeLength[89][2] = 1;
            this.routeLength[90][1] = 1;
            this.routeLength[91][1] = 1;

            this.menuScreen.addMotion(94.0F, 0.5F, 100, 5);

            this.menuScreen.addMotion(98.0F, 6.0F, 100, -5);
            this.routeLength[95][5] = 1;
            this.routeLength[95][6] = 1;

            this.menuScreen.addMotion(102.0F, 3.0F, 100, -5);
            this.menuScreen.addMotion(107.0F, 4.0F, 200, 10);
            this.menuScreen.addMotionGroup(260, 10, 3, 0);
            this.menuScreen.addMotion(113.0F, 6.25F, 200, -3);
            this.menuScreen.addMotion(113.0F, 0.0F, 200, 3);
            this.routeLength[116][3] = 1;
            this.routeLength[116][4] = 1;
            this.routeLength[117][4] = 1;
            this.routeLength[117][5] = 1;
            this.routeLength[118][4] = 1;
            this.routeLength[118][5] = 1;
            this.routeLength[119][4] = 1;
            this.routeLength[119][5] = 1;
            this.routeLength[120][4] = 1;
            this.routeLength[120][5] = 1;
            this.routeLength[121][4] = 1;
            this.routeLength[121][5] = 1;

        } else if (this.lastCoin == 29) {
            this.eventTimer = 4;
            this.isGameOver = true;
            this.moveSpeed = 13;
            this.fieldWidth = 800;

            this.addMarker(8, -1, 15);

            this.rippleSize[0] = 30;
            this.menuScreen.addMotionAt(19, 5, 40, 2.0F, 200, -3);

            this.menuScreen.addMotionAt(20, 5, 150, 5.0F, 200, 3);
            this.menuScreen.addMotionAt(22, 5, 160, 1.0F, 200, -3);

            this.menuScreen.addMotionAt(19, 10, 310, 2.0F, 200, -5);
            this.menuScreen.addMotionAt(19, 10, 360, 4.0F, 200, 5);
            this.menuScreen.addMotionAt(19, 11, 410, 1.0F, 200, -5);
            this.menuScreen.addMotionAt(19, 12, 470, 1.0F, 200, 5);
            this.menuScreen.addMotionAt(19, 12, 520, 1.0F, 200, 5);

            this.menuScreen.addMotionAt(-4, -7, 560, 1.5F, 200, 5);
            this.menuScreen.addMotionAt(20, 7, 640, 0.65F, 200, -2);
            this.menuScreen.addMotionAt(20, 7, 640, 5.85F, 200, 2);

            this.menuScreen.addMotionAt(20, 4, 700, 3.0F, 400, -3);
        }

        if (this.isGameOver) {
            this.stateMachine.load(this.lastCoin, this.isGameOver);
        }

        int appLimit = 0;
        int appTotal = 0;
        int rowTotal = this.moveSpeed;

        if (this.isReleased) {
            rowTotal = (250 - this.fieldHeight) / 38 + 10;
        }

        // Clear locked special tiles and count collectible cells
        for (int row = 0; row < rowTotal; row++) {

            int colSum = appLimit;
            int rowSum = appTotal;

            for (int col = 0; col < 14; col++) {

                if (this.routeGrid[row][col] == 11 && !isDarkStageOpen[selectedStage]) {
                    this.routeGrid[row][col] = 10;
                } else if (this.routeGrid[row][col] != 5 && this.routeGrid[row][col] < 9 && this.routeGrid[row][col] > 0 &&
                        !isDarkStageOpen[selectedStage]) {
                    this.routeGrid[row][col] = 0;
                }

                if (this.routeLength[row][col] == 1) {
                    rowSum += 1;
                    if (col > 6) {
                        colSum += 1;
                    }
                } else if (this.routeGrid[row][col] == 1) {
                    rowSum += 1;
                    if (col > 6) {
                        colSum += 1;
                    }
                }
            }
            appTotal = rowSum;
            appLimit = colSum;

        }
        this.effectTimer[0] = 50;
        this.effectTimer[1] = 45;
        this.effectTimer[2] = 165;
        this.effectTimer[3] = 250;
        this.effectTimer[4] = 300;

        this.effectX[0] = 70;
        this.effectX[1] = 380;
        this.effectX[2] = 190;
        this.effectX[3] = 40;
        this.effectX[4] = 410;
        this.effectY[0] = 80;
        this.effectY[1] = 90;
        this.effectY[2] = 120;
        this.effectY[3] = 240;
        this.effectY[4] = 250;

        for (int i = 0; i < 9; i++) {

            this.effectX[i] = 36 + ((i % 3) * 140) - 10 + nextRandomPositive() % 20;
            this.effectY[i] = -4 + ((i % 3) * 100) - 10 + nextRandomPositive() % 20;

            this.effectTimer[i] = nextRandomPositive() % 360;
            this.effectAngle[i] = 0;
            this.effectLayer[i] = i % 2 + 2;
        }

        if (this.isOverlay && !this.isTitleVisible) {
            this.layoutY14 += 80;
        } else if (this.isOverlay) {
            this.layoutY14 += 20;
        }

        for (int i = 0; i < this.bulletLimit; i++) {
            this.alignActor(i);
        }

        for (int i = 0; i < this.bulletLimit; i++) {
            this.updateParticle(i);
        }

        if (this.isGameOver) {
            stageBonus[this.selectedStage] = 2;
        }
        if (!this.isReleased) {
            // Last column of the contiguous run starting at the row's left edge
            for (int row = 0; row < this.moveSpeed; row++) {

                tileFrame[row] = 0;
                tileType[row] = -2;

                if (this.routeLength[row][0] != 0 || this.routeGrid[row][0] > 0) {
                    tileType[row] = 0;
                }
                if (this.routeGrid[row][1] > 0) {
                    tileType[row] = 1;
                }
                if (tileType[row] >= 0) {
                    for (int col = 1; this.routeLength[row][col] != 0 || this.routeGrid[row][col] > 0 &&
                    this.routeGrid[row][col] < 13; col++) {

                        tileType[row] = col;
                    }
                }
            }

            // First occupied column after that run
            for (int row = 0; row < this.moveSpeed; row++) {

                int r = row;
                int c;
                tileY[r] = 0;
                tileX[r] = this.routeGrid[row].length;

                for (c = 0; c < this.routeGrid[row].length; c += 1) {

                    int r2;
                    int c2;
                    if (isReleased) {
                        c2 = r;
                        r2 = c;
                    } else {
                        c2 = c;
                        r2 = row;
                    }

                    if (c > this.tileType[r]) {
                        if (this.routeLength[r2][c2] != 0) {
                            this.tileX[r] = c2;

                            break;
                        } else if (this.routeGrid[r2][c2] > 0 && this.routeGrid[r2][c2] <= 13) {
                            this.tileX[r] = c2;
                            break;
                        }
                    }
                }
            }

        }

        this.subStage = 250;
        this.menuIndex = 0;
        this.touchX = 0;
        this.bulletPool.spawnX = 160;
        this.bulletPool.spawnY = 160;
        this.updateScroll();
        this.menuY = 1;
    }
}
