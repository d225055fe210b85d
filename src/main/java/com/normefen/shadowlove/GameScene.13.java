package com.normefen.shadowlove;

public class GameScene extends GameRenderer {

    void loadSprites() {
        isLoaded = true;

        gameSpriteSheet[0] = new Texture(R.drawable._000, 32, 128);
        gameSpriteSheet[1] = new Texture(R.drawable._001, 128, 64);
        itemSprites[0] = new Texture(R.drawable.can0, 76, 128);
        gameSpriteSheet[2] = new Texture(R.drawable._002, 128, 116);
        enemySprites[0] = new Texture(R.drawable.asset_doshitaa, 512, 88);
        itemSprites[1] = new Texture(R.drawable.dodai0, 256, 128);
        gameSpriteSheet[6] = new Texture(R.drawable._006, 128, 128);
        gameSpriteSheet[7] = new Texture(R.drawable._007, 256, 256);
        gameSpriteSheet[8] = new Texture(R.drawable._008, 32, 41);
        gameSpriteSheet[9] = new Texture(R.drawable._009, 88, 64);
        bossSprites[0] = new Texture(R.drawable.snail0, 128, 88);
        gameSpriteSheet[12] = new Texture(R.drawable.guardlane, 256, 128);
        itemSprites[2] = new Texture(R.drawable.ipod0, 228, 16);
        gameSpriteSheet[14] = new Texture(R.drawable._014, 80, 64);
        gameSpriteSheet[15] = new Texture(R.drawable._015, 128, 72);

        // CHAR
        charSprites[0] = new Texture(R.drawable.crab0, 108, 74);
        charSprites[1] = new Texture(R.drawable.crab1, 108, 74);
        charSprites[2] = new Texture(R.drawable.crab2, 108, 74);
        charSprites[3] = new Texture(R.drawable.crab3, 108, 74);
        charSprites[4] = new Texture(R.drawable.crab4, 128, 96);

        charSprites[5] = new Texture(R.drawable.crab5, 128, 96);
        charSprites[6] = new Texture(R.drawable.crab6, 128, 96);
        charSprites[7] = new Texture(R.drawable.crab7, 128, 96);
        charSprites[8] = new Texture(R.drawable.crab8, 128, 96);
        charSprites[9] = new Texture(R.drawable.crab9, 128, 96);
        charSprites[10] = new Texture(R.drawable.crab10, 128, 96);
        charSprites[11] = new Texture(R.drawable.crab11, 128, 96);
        charSprites[12] = new Texture(R.drawable.crab12, 128, 96);
        charSprites[13] = new Texture(R.drawable.crab13, 128, 96);

        gameSpriteSheet[30] = new Texture(R.drawable._030, 256, 256);
        gameSpriteSheet[31] = new Texture(R.drawable._031, 128, 128);
        gameSpriteSheet[33] = new Texture(R.drawable._033, 64, 104);
        gameSpriteSheet[34] = new Texture(R.drawable._034, 128, 128);
        gameSpriteSheet[35] = new Texture(R.drawable._035, 64, 64);
        gameSpriteSheet[36] = new Texture(R.drawable._036, 128, 128);
        gameSpriteSheet[37] = new Texture(R.drawable._037, 128, 64);
        gameSpriteSheet[38] = new Texture(R.drawable._038, 32, 64);
        gameSpriteSheet[39] = new Texture(R.drawable._039a, 128, 128);
        gameSpriteSheet[40] = new Texture(R.drawable._040, 128, 128);
        gameSpriteSheet[41] = new Texture(R.drawable._041, 128, 128);
        gameSpriteSheet[42] = new Texture(R.drawable._042, 128, 128);
        gameSpriteSheet[43] = new Texture(R.drawable._043, 64, 128);
        gameSpriteSheet[44] = new Texture(R.drawable._044, 128, 110);
        gameSpriteSheet[45] = new Texture(R.drawable._045, 64, 64);
        gameSpriteSheet[46] = new Texture(R.drawable.circle, 256, 256);
        gameSpriteSheet[47] = new Texture(R.drawable.backtree0, 128, 170);

        digitSprites[0] = new Texture(R.drawable.rabbit_ear0, 128, 128);
        digitSprites[1] = new Texture(R.drawable.rabbit_ear1, 128, 128);
        digitSprites[2] = new Texture(R.drawable.rabbit_ear2, 128, 128);
        digitSprites[3] = new Texture(R.drawable.rabbit_ear3, 128, 128);

        gameSpriteSheet[50] = new Texture(R.drawable._050, 265, 256);
        gameSpriteSheet[51] = new Texture(R.drawable._051, 128, 104);

        barSprites[0] = new Texture(R.drawable.rabbit0, 128, 128);

        tileSprites[0] = new Texture(R.drawable.rabbit_under0, 128, 128);
        tileSprites[1] = new Texture(R.drawable.rabbit_under1, 128, 128);
        tileSprites[2] = new Texture(R.drawable.rabbit_under2, 128, 128);
        tileSprites[3] = new Texture(R.drawable.rabbit_under3, 128, 128);
        tileSprites[4] = new Texture(R.drawable.rabbit_under4, 128, 128);
        tileSprites[5] = new Texture(R.drawable.rabbit_under5, 128, 128);
        tileSprites[6] = new Texture(R.drawable.rabbit_under6, 128, 128);
        tileSprites[7] = new Texture(R.drawable.rabbit_under7, 128, 128);
        tileSprites[8] = new Texture(R.drawable.rabbit_under8, 128, 128);
        gameSpriteSheet[53] = new Texture(R.drawable._053, 128, 128);

        bossSprites[1] = new Texture(R.drawable.snail1, 128, 88);
        gameSpriteSheet[55] = new Texture(R.drawable._055, 128, 128);
        gameSpriteSheet[56] = new Texture(R.drawable._056, 256, 512);
        gameSpriteSheet[57] = new Texture(R.drawable._057, 128, 128);
        gameSpriteSheet[59] = new Texture(R.drawable._059, 128, 128);
        gameSpriteSheet[60] = new Texture(R.drawable._060, 128, 128);
        gameSpriteSheet[61] = new Texture(R.drawable._061, 128, 128);
        gameSpriteSheet[62] = new Texture(R.drawable._062, 128, 128);
        gameSpriteSheet[63] = new Texture(R.drawable._063, 128, 128);
        gameSpriteSheet[64] = new Texture(R.drawable._064, 128, 128);
        gameSpriteSheet[65] = new Texture(R.drawable._065, 128, 128);
        gameSpriteSheet[66] = new Texture(R.drawable._066, 128, 128);

        bossSprites[2] = new Texture(R.drawable.snail2, 128, 88);
        bossSprites[3] = new Texture(R.drawable.snail3, 128, 88);
        bossSprites[4] = new Texture(R.drawable.snail4, 128, 88);
        bossSprites[5] = new Texture(R.drawable.snail5, 128, 88);
        bossSprites[6] = new Texture(R.drawable.snail6, 128, 88);
        bossSprites[7] = new Texture(R.drawable.snail7, 128, 88);
        bossSprites[8] = new Texture(R.drawable.snail8, 128, 88);

        itemSprites[3] = new Texture(R.drawable.can1, 76, 128);
        gameSpriteSheet[75] = new Texture(R.drawable._075, 64, 64);

        gameSpriteSheet[76] = new Texture(R.drawable._076, 120, 64);
        gameSpriteSheet[77] = new Texture(R.drawable._077, 120, 64);
        gameSpriteSheet[78] = new Texture(R.drawable._078, 120, 64);
        gameSpriteSheet[79] = new Texture(R.drawable._079, 120, 64);
        gameSpriteSheet[80] = new Texture(R.drawable._080, 120, 64);
        gameSpriteSheet[81] = new Texture(R.drawable._081, 120, 64);
        gameSpriteSheet[82] = new Texture(R.drawable._082, 120, 64);
        gameSpriteSheet[83] = new Texture(R.drawable._083, 120, 64);
        gameSpriteSheet[84] = new Texture(R.drawable._084, 128, 58);
        gameSpriteSheet[85] = new Texture(R.drawable._085, 128, 58);
        gameSpriteSheet[86] = new Texture(R.drawable._086, 128, 58);
        gameSpriteSheet[87] = new Texture(R.drawable._087, 128, 58);
        gameSpriteSheet[88] = new Texture(R.drawable._088, 128, 120);
        gameSpriteSheet[89] = new Texture(R.drawable._089, 128, 120);
        gameSpriteSheet[90] = new Texture(R.drawable._090, 128, 120);

        menuSprites[1] = new Texture(R.drawable.heart1, 128, 64);
        bubbleSprites[0] = new Texture(R.drawable.block_waku, 78, 78);
        gameSpriteSheet[93] = new Texture(R.drawable._093_usagi, 512, 512);
        gameSpriteSheet[94] = new Texture(R.drawable._094, 500, 64);

        gameSpriteSheet[95] = new Texture(R.drawable._095, 128, 128);

        menuSprites[2] = new Texture(R.drawable.heart2, 128, 108);
        menuSprites[3] = new Texture(R.drawable.heart3, 128, 108);
        gameSpriteSheet[98] = new Texture(R.drawable._098, 128, 128);

        gameSpriteSheet[99] = new Texture(R.drawable._099, 128, 128);

        gameSpriteSheet[101] = new Texture(R.drawable._101, 16, 42);
        frameSprites[1] = new Texture(R.drawable.hold_bottom, 128, 128);

        gameSpriteSheet[104] = new Texture(R.drawable._104, 128, 150);
        gameSpriteSheet[105] = new Texture(R.drawable._105, 84, 32);

        gameSpriteSheet[106] = new Texture(R.drawable.menuwords, 64, 128);
        enemySprites[1] = new Texture(R.drawable.assets_doshita1, 304, 128);
        enemySprites[2] = new Texture(R.drawable.doshita2, 128, 64);
        enemySprites[3] = new Texture(R.drawable.assets_doshita2, 304, 200);
        enemySprites[4] = new Texture(R.drawable.assets_doshita3, 304, 200);
        enemySprites[5] = new Texture(R.drawable.assets_doshita_long, 512, 100);
        shotSprites[0] = new Texture(R.drawable.elevator0, 128, 256);

        tileSprites[9] = new Texture(R.drawable.rabbit_under9, 128, 128);
        tileSprites[10] = new Texture(R.drawable.rabbit_under10, 128, 128);
        tileSprites[11] = new Texture(R.drawable.rabbit_under11, 128, 128);
        bossSprite = new Texture(R.drawable.number0, 500, 64);
        frameSprites[0] = new Texture(R.drawable.hold_under, 64, 96);
        menuSprites[0] = new Texture(R.drawable.heart0, 128, 128);
        stageSprites[0] = new Texture(R.drawable.star0, 256, 100);
        stageSprites[1] = new Texture(R.drawable.star1, 256, 256);
        stageSprites[2] = new Texture(R.drawable.star2, 128, 128);
        titleSprite = new Texture(R.drawable.kazaguruma, 128, 128);
        gameSprite = new Texture(R.drawable.kazaguruma_big, 256, 256);

        bubbleSprites[3] = new Texture(R.drawable.block2, 72, 72);

        bubbleSprites[1] = new Texture(R.drawable.block0, 64, 64);
        bubbleSprites[2] = new Texture(R.drawable.block1, 58, 58);

        itemSprites[5] = new Texture(R.drawable.asset_dodai1, 224, 64);
        itemSprites[4] = new Texture(R.drawable.ipod1, 228, 122);
        shotSprites[1] = new Texture(R.drawable.elevator1, 116, 228);

        playerSprites[0] = new Texture(R.drawable.wing0, 128, 64);
        playerSprites[1] = new Texture(R.drawable.wing1, 128, 64);
        playerSprites[2] = new Texture(R.drawable.wing2, 128, 64);
        playerSprites[3] = new Texture(R.drawable.wing3, 128, 64);

        nameSprites[0] = new Texture(R.drawable.fox0, 64, 64);
        nameSprites[1] = new Texture(R.drawable.fox1, 64, 64);
        nameSprites[2] = new Texture(R.drawable.fox2, 64, 64);
        nameSprites[3] = new Texture(R.drawable.fox3, 64, 64);

        resultSprites[0] = new Texture(R.drawable.croco0, 128, 58);
        resultSprites[1] = new Texture(R.drawable.croco1, 128, 58);
        resultSprites[2] = new Texture(R.drawable.croco2, 128, 58);
        resultSprites[3] = new Texture(R.drawable.croco3, 128, 58);
        resultSprites[4] = new Texture(R.drawable.croco4, 128, 58);
        resultSprites[5] = new Texture(R.drawable.croco5, 64, 40);

        iconSprites[0] = new Texture(R.drawable.count1, 64, 102);
        iconSprites[1] = new Texture(R.drawable.count2, 64, 102);
        iconSprites[2] = new Texture(R.drawable.count3, 64, 102);

        panelSprites[0] = new Texture(R.drawable.shell1_0, 64, 64);
        panelSprites[1] = new Texture(R.drawable.shell1_1, 64, 64);
        panelSprites[2] = new Texture(R.drawable.shell1_2, 64, 64);
        panelSprites[3] = new Texture(R.drawable.shell1_3, 64, 64);
        panelSprites[4] = new Texture(R.drawable.shell1_4, 64, 64);

        coinSprites[0] = new Texture(R.drawable.slope0bai_2, 256, 128);
        backextSprites[0] = new Texture(R.drawable.backext0, 64, 128);

        logoSprite = new Texture(R.drawable.gameover, 256, 32);

        labelSprites[0] = new Texture(R.drawable.town0, 32, 128);
        labelSprites[1] = new Texture(R.drawable.town1, 32, 128);
        labelSprites[2] = new Texture(R.drawable.town2, 32, 128);
        labelSprites[3] = new Texture(R.drawable.town3, 32, 128);
        labelSprites[4] = new Texture(R.drawable.town4, 32, 128);
        explosionSprites[0] = new Texture(R.drawable.dodaifinger0, 64, 128);
        explosionSprites[1] = new Texture(R.drawable.dodaifinger1big, 128, 128);
        explosionSprites[2] = new Texture(R.drawable.dodaifinger2big, 128, 128);
        explosionSprites[3] = new Texture(R.drawable.dodaifinger3big, 128, 128);
        explosionSprites[4] = new Texture(R.drawable.dodaifinger4big, 128, 128);
        explosionSprites[5] = new Texture(R.drawable.dodaifinger0big, 128, 256);
        effectSprites[0] = new Texture(R.drawable.tree0, 150, 240);
        effectSprites[1] = new Texture(R.drawable.tree1, 256, 256);
        effectSprites[2] = new Texture(R.drawable.tree2, 256, 256);
        effectSprites[3] = new Texture(R.drawable.tree3, 256, 256);
        effectSprites[4] = new Texture(R.drawable.tree4, 256, 240);
        effectSprites[5] = new Texture(R.drawable.tree5, 256, 240);
        effectSprites[6] = new Texture(R.drawable.tree6, 256, 240);
        hitSprites[0] = new Texture(R.drawable.sub000, 128, 128);
        hitSprites[1] = new Texture(R.drawable.sub001, 128, 128);
        hitSprites[2] = new Texture(R.drawable.sub002, 128, 128);
        hitSprites[3] = new Texture(R.drawable.sub003, 128, 128);
        hitSprites[4] = new Texture(R.drawable.sub004, 128, 128);
        hitSprites[5] = new Texture(R.drawable.sub005, 128, 128);
        hitSprites[6] = new Texture(R.drawable.sub006, 128, 128);
        hitSprites[7] = new Texture(R.drawable.sub007, 128, 128);
        hitSprites[8] = new Texture(R.drawable.sub008, 128, 128);
        hitSprites[9] = new Texture(R.drawable.sub009, 128, 128);
        cutSprites[5] = new Texture(R.drawable.backy0, 256, 192);
        cutSprites[7] = new Texture(R.drawable.backy2, 256, 192);
        cutSprites[8] = new Texture(R.drawable.backy3, 256, 192);
    }

    // Lands the player on block i when it lies under the player and the player crossed its top
    // (or, for thick blocks, its lower edge or its inside) since the last step.
    void landOnBlock(int i) {
        if (player.x + 14 > blockX[i] && player.x - 14 < blockX[i] + blockWidth[i]) {
            int top = getBlockTop(i);
            if (playerY >= top && prevPlayerY <= top) {
                landedBlock = i + 1;
                playerY = getBlockTop(landedBlock - 1);
                landingEffect.trigger();
            } else if (blockIsThick[i] && (playerY >= blockDepth[i] + top && prevPlayerY <= blockDepth[i] + top || playerY >= top && playerY <= top + blockDepth[i])) {
                landedBlock = i + 1;
                playerY = getBlockTop(landedBlock - 1);
                landingEffect.trigger();
            }
        }
    }
}
