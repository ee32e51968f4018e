package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public static boolean[] Dtsp;
    public static boolean[] SpursActivate;
    public static boolean[] SpursComplete;

    public static int gameWidth;        // 游戏设备的宽度
    public static int gameHeight;
    static byte state;                            //当前状态
    static int time;
    static int x;      // 左上角
    static int y;      // 左上角
    public static ScriptVariable[] vVariable; //设置变量
    static Sprite[] vSprite;                    //精灵
    public int heyemap;
    int cellWidth;                    // 单元格的宽度
    int cellHeight;                // 单元格的高度
    byte maskCombatState;
    public int[][] heyemoveX;
    public int[][] heyemoveY;
    public boolean[] beisha;
    public boolean[] caihua;
    public Image imgmocongsi;
    public Image[] imgshitou;
    public Image[] imgjt;
    public Image[] imggc;
    public Image imgdidong;
    public Image imgmatou;
    public Image imgchuan;
    public Image[] imgdong;
    public Image imghuotai;
    public boolean huotaib;
    public Image[] imgxiangdi;
    public Image[] imghua;
    public boolean[] xiangdib;
    public int jiguanid;
    public int[] xiangziid;
    public Image imgliusanguisi;
    public Image imgroleshui;
    public Image imgyifeisi;
    public Image imgrolesi;
    public Image imgxiaoliusi;
    public Image imgcaocong;
    public Image[] imgshop;
    public Image imgjiguan;
    public Image imgchuang;
    public Image imgxiaozhuozi;
    public Image imgheye;
    public boolean jiguanb;

    // Draws the scenery overlay (arrows, props, dead characters) for the region in vVariable[2].
    private void drawRoadqian(Graphics g) {
        // The whole overlay is skipped while maskCombatState or state is -34, or state is -53. A
        // region's arrows and figures therefore vanish in those states even if the region is
        // unchanged.
        if (maskCombatState != -34 && state != -34 && state != -53) {
            switch (vVariable[2].value) {
                case 0:
                    // This region draws nothing. It only asks the script layer to show NPC 1 while
                    // side task 9 is active but not yet complete. Because it sits in the draw
                    // path, the call repeats on every frame in that state.
                    drawShowJt(g, imgjt[0], 16, 1, 0, 0, 0, -time % 3, 0);

                    // The long chain of arrows in regions 0 and 1 traces a path across the map.
                    // All arrows step together on the slower time / 4 phase so the trail animates
                    // in unison. The last argument selects the arrow's facing for the horizontal
                    // pieces.
                    drawShowJt2(g, imgjt[1], 34, 18, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[1], 34, 21, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[1], 34, 24, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[1], 34, 27, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 31, 31, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 27, 31, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 24, 31, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 21, 31, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[1], 18, 31, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[1], 18, 34, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 15, 35, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 12, 35, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 9, 35, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[0], 8, 32, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 8, 29, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 8, 26, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 4, 26, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[0], 4, 23, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 4, 20, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 4, 17, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 4, 13, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[2], 7, 13, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[2], 10, 13, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[1], 12, 13, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[1], 13, 16, 0, 0, 0, time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 15, 19, 0, 0, 0, time / 4 % 3, 1);
                    drawShowJt2(g, imgjt[2], 19, 20, 0, 0, 0, time / 4 % 3, 1);
                    drawShowJt2(g, imgjt[2], 22, 20, 0, 0, 0, time / 4 % 3, 1);
                    drawShowJt2(g, imgjt[0], 24, 18, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 24, 15, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 24, 12, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 24, 9, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 24, 6, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 23, 3, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 20, 3, 0, 0, -time / 4 % 3, 0, 0);
                    break;
                case 1:
                    // The doorway image is only loaded when region 1 is first shown, so imgdong
                    // must already be an array with room for index 0. The same applies to indices
                    // 1, 2, 3 and 5 in the later regions.
                    if (imgdong[0] == null) {
                        imgdong[0] = loadImage("/dong0.png");
                    }
                    // A row of -1 places the doorway image one tile above the map's top edge, so
                    // it overhangs into view from above.
                    g.drawImage(imgdong[0], 7 * cellWidth + x, -1 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[0], 8, 1, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[1], 3, 37, 0, 0, 0, time % 3, 0);
                    drawShowJt2(g, imgjt[2], 16, 35, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[2], 19, 35, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[0], 22, 35, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 22, 32, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 17, 28, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 14, 28, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[0], 13, 25, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 10, 25, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[0], 8, 22, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 5, 22, 0, 0, -time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[0], 4, 20, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 4, 17, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[0], 4, 14, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 4, 11, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[2], 7, 11, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[2], 10, 11, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[0], 13, 9, 0, 0, 0, -time / 4 % 3, 0);
                    drawShowJt2(g, imgjt[2], 16, 7, 0, 0, time / 4 % 3, 0, 1);
                    drawShowJt2(g, imgjt[0], 19, 5, 0, 0, time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 18, 2, 0, 0, time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 15, 2, 0, 0, time / 4 % 3, 0, 0);
                    drawShowJt2(g, imgjt[2], 12, 2, 0, 0, time / 4 % 3, 0, 0);
                    break;
                case 4:
                    if (imgdong[1] == null) {
                        imgdong[1] = loadImage("/dong1.png");
                    }
                    if (imgdong[2] == null) {
                        imgdong[2] = loadImage("/dong2.png");
                    }
                    g.drawImage(imgdong[1], 6 * cellWidth + x, 8 * cellHeight + y, 0);
                    g.drawImage(imgdong[2], 24 * cellWidth + x, -2 * cellHeight + y, 0);
                    g.drawImage(imggc[0], 25 * cellWidth + x, 30 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 10 * cellWidth + x, 17 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 2 * cellWidth + x, 37 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 30 * cellWidth + x, 31 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 27 * cellWidth + x, 9 * cellHeight + y, 0);
                    g.drawImage(imgshitou[2], 34 * cellWidth + x, 15 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 2 * cellWidth + x, 1 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 5 * cellWidth + x, 23 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 24 * cellWidth + x, 22 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 22 * cellWidth + x, 0 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[0], 8, 11, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 26, 2, 0, 0, 0, -time % 3, 0);
                    break;
                case 5:
                    if (imgdong[2] == null) {
                        imgdong[2] = loadImage("/dong2.png");
                    }
                    g.drawImage(imgdong[2], 12 * cellWidth + x, 21 * cellHeight + y, 0);
                    g.drawImage(imggc[0], 33 * cellWidth + x, 29 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 28 * cellWidth + x, 12 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 13 * cellWidth + x, 9 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 11 * cellWidth + x, 35 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 35 * cellWidth + x, 7 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 18 * cellWidth + x, 25 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 3 * cellWidth + x, 10 * cellHeight + y, 0);
                    g.drawImage(imgshitou[2], 25 * cellWidth + x, 21 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[0], 14, 24, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[2], 38, 2, 0, 0, time % 3, 0, 1);
                    break;
                case 6:
                    if (imgdong[3] == null) {
                        imgdong[3] = loadImage("/dong3.png");
                    }
                    if (imgdong[2] == null) {
                        imgdong[2] = loadImage("/dong2.png");
                    }
                    // The doorway at tile (31, 18) switches from imgdong[3] to imgdong[2] at
                    // progress 13. The doorway at tile (31, -1) switches at progress 16. Both
                    // images are loaded beforehand, so either branch can draw.
                    if (vVariable[0].value < 13) {
                        g.drawImage(imgdong[3], 31 * cellWidth + x, 18 * cellHeight + y, 0);
                    } else {
                        g.drawImage(imgdong[2], 31 * cellWidth + x, 18 * cellHeight + y, 0);
                    }
                    if (vVariable[0].value < 16) {
                        g.drawImage(imgdong[3], 31 * cellWidth + x, -1 * cellHeight + y, 0);
                    } else {
                        g.drawImage(imgdong[2], 31 * cellWidth + x, -1 * cellHeight + y, 0);
                    }
                    if (vVariable[0].value < 16) {
                        // The -11 and -1 pixel nudges line imghuotai up against the tile at (31,
                        // 2).
                        g.drawImage(imghuotai, 31 * cellWidth + x - 11, 2 * cellHeight + y - 1, 0);
                    } else {
                        // huotaib makes this NPC spawn happen only once. Without it, script_addNpc
                        // would run on every frame once progress reaches 16. From that point the
                        // NPC replaces the imghuotai picture that is drawn below 16.
                        if (!huotaib) {
                            script_addNpc(21, 2, 31, -1, 1, 0, -1);
                            huotaib = true;
                        }
                    }
                    g.drawImage(imggc[0], 36 * cellWidth + x, 23 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 18 * cellWidth + x, 35 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 12 * cellWidth + x, 24 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 26 * cellWidth + x, 11 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 4 * cellWidth + x, 13 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 28 * cellWidth + x, 27 * cellHeight + y, 0);
                    g.drawImage(imgshitou[2], 1 * cellWidth + x, 20 * cellHeight + y, 0);
                    g.drawImage(imgshitou[2], 12 * cellWidth + x, 7 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 13 * cellWidth + x, 1 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[2], 0, 36, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[0], 3, 1, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 33, 2, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 33, 21, 0, 0, 0, -time % 3, 0);
                    break;
                case 7:
                    g.drawImage(imggc[0], 4 * cellWidth + x, 0 * cellHeight + y, 0);
                    // Every second gate is pulled 8 pixels left so that the five gates line up
                    // with the uneven tile spacing across the top row.
                    g.drawImage(imggc[0], 9 * cellWidth + x - 8, 0 * cellHeight + y, 0);
                    g.drawImage(imggc[0], 13 * cellWidth + x, 0 * cellHeight + y, 0);
                    g.drawImage(imggc[0], 18 * cellWidth + x - 8, 0 * cellHeight + y, 0);
                    g.drawImage(imggc[0], 22 * cellWidth + x, 0 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 6 * cellWidth + x, 26 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 22 * cellWidth + x, 33 * cellHeight + y, 0);
                    g.drawImage(imgshitou[0], 23 * cellWidth + x, 7 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 7 * cellWidth + x, 34 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 32 * cellWidth + x, 25 * cellHeight + y, 0);
                    g.drawImage(imgshitou[1], 12 * cellWidth + x, 9 * cellHeight + y, 0);
                    g.drawImage(imgshitou[2], 25 * cellWidth + x, 21 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 21 * cellWidth + x, 29 * cellHeight + y, 0);
                    g.drawImage(imgshitou[3], 29 * cellWidth + x, 14 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[1], 10, 37, 0, 0, 0, time % 3, 0);
                    break;
                case 8:
                    // Progress must be exactly 22 here. In that case each body is drawn only if
                    // its beisha flag is set. At 23 or 24 both bodies are always drawn.
                    if (vVariable[0].value > 21 && vVariable[0].value < 23) {
                        if (beisha[0]) {
                            g.drawImage(imgxiaoliusi, 12 * cellWidth + x, 13 * cellHeight + y, 0);
                        }
                        if (beisha[1]) {
                            g.drawImage(imgrolesi, 12 * cellWidth + x, 11 * cellHeight + y, 0);
                        }
                    } else if (vVariable[0].value == 23 || vVariable[0].value == 24) {
                        g.drawImage(imgxiaoliusi, 12 * cellWidth + x, 13 * cellHeight + y, 0);
                        g.drawImage(imgrolesi, 12 * cellWidth + x, 11 * cellHeight + y, 0);
                    }

                    break;
                case 9:
                    // The body is shown only at progress 20 or 21.
                    if (vVariable[0].value > 19 && vVariable[0].value < 22) {
                        g.drawImage(imgliusanguisi, 15 * cellWidth + x, 10 * cellHeight + y, 0);
                    }

                    break;
                case 10:
                    // The figure is shown for progress 22 to 25 inclusive. The -3 and -2 pixel
                    // offsets fine-tune its placement within the tile.
                    if (vVariable[0].value >= 22 && vVariable[0].value <= 25) {
                        g.drawImage(imgroleshui, 15 * cellWidth + x - 3, 5 * cellHeight + y - 2, 0);
                    }
                    drawShowJt(g, imgjt[1], 11, 17, 0, 0, 0, time % 3, 0);
                    break;
                case 11:
                    drawShowJt(g, imgjt[0], 9, 14, 8, 0, 0, time % 3, 0);
                    drawShowJt(g, imgjt[1], 9, 19, 8, 0, 0, time % 3, 0);
                    break;
                case 12:
                    // Each of the five flowers is drawn, with its ring and sparkle, until the
                    // matching caihua flag is set. caihua needs at least 5 entries. The ring is
                    // drawn 35 pixels left of and 30 pixels above the flower's tile, so it sits
                    // behind and around it.
                    if (!caihua[0]) {
                        drawquan(g, 2 * cellWidth + x - 35, 11 * cellHeight + y - 30);
                        g.drawImage(imghua[2], 2 * cellWidth + x, 11 * cellHeight + y, 0);
                        drawshan(g, 2 * cellWidth + x, 11 * cellHeight + y);
                    }
                    if (!caihua[1]) {
                        drawquan(g, 19 * cellWidth + x - 35, 7 * cellHeight + y - 30);
                        g.drawImage(imghua[2], 19 * cellWidth + x, 7 * cellHeight + y, 0);
                        drawshan(g, 19 * cellWidth + x, 7 * cellHeight + y);
                    }
                    if (!caihua[2]) {
                        drawquan(g, 16 * cellWidth + x - 35, 27 * cellHeight + y - 30);
                        g.drawImage(imghua[2], 16 * cellWidth + x, 27 * cellHeight + y, 0);
                        drawshan(g, 16 * cellWidth + x, 27 * cellHeight + y);
                    }
                    if (!caihua[3]) {
                        drawquan(g, 30 * cellWidth + x - 35, 4 * cellHeight + y - 30);
                        g.drawImage(imghua[2], 30 * cellWidth + x, 4 * cellHeight + y, 0);
                        drawshan(g, 30 * cellWidth + x, 4 * cellHeight + y);
                    }
                    if (!caihua[4]) {
                        drawquan(g, 17 * cellWidth + x - 35, 34 * cellHeight + y - 30);
                        g.drawImage(imghua[2], 17 * cellWidth + x, 34 * cellHeight + y, 0);
                        drawshan(g, 17 * cellWidth + x, 34 * cellHeight + y);
                    }
                    drawShowJt(g, imgjt[0], 5, 1, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[2], 32, 37, 0, 0, time % 3, 0, 1);
                    break;
                case 13:
                    if (imgchuan == null) {
                        imgchuan = loadImage("/chuan.png");
                    }
                    if (imgmatou == null) {
                        imgmatou = loadImage("/matou.png");
                    }
                    g.drawImage(imgmatou, 11 * cellWidth + x, 23 * cellHeight + y, 0);
                    g.drawImage(imgchuan, 20 * cellWidth + x, 22 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[2], 1, 3, 0, 0, -time % 3, 0, 0);
                    break;
                case 14:
                    if (imgmatou == null) {
                        imgmatou = loadImage("/matou.png");
                    }
                    if (imgchuan == null) {
                        imgchuan = loadImage("/chuan.png");
                    }
                    // The pier image is drawn mirrored here, so the same file serves both banks of
                    // the crossing in regions 13 and 14.
                    drawMirrorImage(g, imgmatou, 4 * cellWidth + x, 21 * cellHeight + y, 0);
                    g.drawImage(imgchuan, 1 * cellWidth + x, 21 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[2], 27, 2, 0, 0, time % 3, 0, 1);
                    break;
                case 15:
                    drawShowJt(g, imgjt[2], 1, 7, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 37, 34, 0, 0, time % 3, 0, 1);
                    break;
                case 16:
                    drawShowJt(g, imgjt[2], 1, 19, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 37, 5, 0, 0, time % 3, 0, 1);
                    break;
                case 17:
                    if (imgcaocong == null) {
                        imgcaocong = loadImage("/caocong.png");
                    }
                    // The shop images are loaded as a block of 4 the first time region 17 is
                    // drawn. The null check on the array, not on each element, decides whether to
                    // load.
                    if (imgshop == null) {
                        imgshop = new Image[4];
                        for (int i = 0; i < imgshop.length; i++) {
                            imgshop[i] = loadImage("/shop" + i + ".png");
                        }
                    }
                    // The bushes are drawn 8 pixels lower than their tile row to sit on the ground
                    // line.
                    g.drawImage(imgcaocong, 36 * cellWidth + x, 10 * cellHeight + y + 8, 0);
                    g.drawImage(imgcaocong, 46 * cellWidth + x, 10 * cellHeight + y + 8, 0);
                    // In regions 17 to 29 and 52 to 61, the arrows are drawn directly rather than
                    // through drawShowJt. The 8 pixel offsets center the arrow within a two-tile
                    // span. The bob is applied by adding or subtracting time % 3 to one
                    // coordinate.
                    g.drawImage(imgjt[2], 1 * cellWidth + x - time % 3, 19 * cellHeight + y, 0);
                    g.drawImage(imgjt[0], 40 * cellWidth + x, 1 * cellHeight + y - time % 3, 0);
                    // The left-pointing arrow is reused for the right-hand exit by drawing it
                    // mirrored, and its bob is added to x so it moves outward.
                    drawMirrorImage(g, imgjt[2], 47 * cellWidth + x + time % 3, 17 * cellHeight + y, 0);
                    g.drawImage(imgjt[1], 30 * cellWidth + x, 29 * cellHeight + y + time % 3, 0);
                    g.drawImage(imgjt[0], 8 * cellWidth + x, 2 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[1], 20 * cellWidth + x, 25 * cellHeight + y + time % 3, 0);
                    g.drawImage(imgjt[0], 3 * cellWidth + x + 8, 16 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 26 * cellWidth + x + 8, 5 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 18 * cellWidth + x, 16 * cellHeight + y - time % 3, 0);

                    drawqizi(g, imgshop[0], 5 * cellWidth + x + 8, 14 * cellHeight + y);
                    drawqizi(g, imgshop[1], 20 * cellWidth + x + 8, 14 * cellHeight + y);
                    drawqizi(g, imgshop[2], 23 * cellWidth + x + 8, 3 * cellHeight + y);
                    break;
                case 18:
                    g.drawImage(imgjt[1], 6 * cellWidth + x + 8, 17 * cellHeight + y + time % 3, 0);
                    break;
                case 19:
                    g.drawImage(imgjt[1], 7 * cellWidth + x, 17 * cellHeight + y + time % 3, 0);
                    break;
                case 20:
                    if (imgxiaozhuozi == null) {
                        imgxiaozhuozi = loadImage("/xiaozhuozi.png");
                    }
                    if (imgchuang == null) {
                        imgchuang = loadImage("/chuang.png");
                    }
                    g.drawImage(imgchuang, 2 * cellWidth + x, 4 * cellHeight + y, 0);
                    g.drawImage(imgxiaozhuozi, 18 * cellWidth + x, 12 * cellHeight + y, 0);
                    g.drawImage(imgjt[0], 11 * cellWidth + x + 8, 4 * cellHeight + y - time % 3, 0);
                    break;
                case 21:
                    g.drawImage(imgjt[1], 7 * cellWidth + x, 17 * cellHeight + y + time % 3, 0);
                    break;
                case 22:
                    g.drawImage(imgjt[0], 9 * cellWidth + x + 8, 7 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[1], 9 * cellWidth + x + 8, 42 * cellHeight + y - time % 3, 0);

                    break;
                case 23:
                    g.drawImage(imgjt[1], 13 * cellWidth + x + 8, 34 * cellHeight + y - time % 3, 0);

                    break;
                case 24:
                    if (imgcaocong == null) {
                        imgcaocong = loadImage("/caocong.png");
                    }
                    g.drawImage(imgcaocong, 41 * cellWidth + x, 15 * cellHeight + y, 0);
                    g.drawImage(imgcaocong, 17 * cellWidth + x, 28 * cellHeight + y, 0);
                    g.drawImage(imgjt[0], 30 * cellWidth + x + 8, 2 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 21 * cellWidth + x + 8, 4 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[2], 1 * cellWidth + x - time % 3, 24 * cellHeight + y, 0);
                    g.drawImage(imgjt[1], 36 * cellWidth + x, 29 * cellHeight + y + time % 3, 0);
                    g.drawImage(imgjt[0], 46 * cellWidth + x + 8, 26 * cellHeight + y - time % 3, 0);

                    break;
                case 25:
                    g.drawImage(imgjt[0], 25 * cellWidth + x, 4 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 6 * cellWidth + x + 8, 21 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 17 * cellWidth + x + 8, 21 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[2], 1 * cellWidth + x - time % 3, 13 * cellHeight + y, 0);
                    g.drawImage(imgjt[0], 9 * cellWidth + x + 8, 2 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[1], 16 * cellWidth + x, 27 * cellHeight + y + time % 3, 0);
                    drawMirrorImage(g, imgjt[2], 47 * cellWidth + x + time % 3, 12 * cellHeight + y, 0);
                    g.drawImage(imgjt[0], 38 * cellWidth + x + 8, 10 * cellHeight + y - time % 3, 0);

                    break;
                case 26:
                    g.drawImage(imgjt[0], 47 * cellWidth + x + 8, 8 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 6 * cellWidth + x + 8, 2 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 23 * cellWidth + x + 8, 2 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 14 * cellWidth + x + 8, 28 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[1], 26 * cellWidth + x + 8, 29 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[1], 41 * cellWidth + x, 29 * cellHeight + y - time % 3, 0);

                    break;
                case 28:
                    g.drawImage(imgjt[0], 14 * cellWidth + x + 8, 1 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 14 * cellWidth + x + 8, 18 * cellHeight + y - time % 3, 0);
                    break;
                case 29:
                    g.drawImage(imgjt[1], 14 * cellWidth + x + 8, 37 * cellHeight + y - time % 3, 0);
                    break;
                case 32:
                    drawShowJt(g, imgjt[1], 36, 37, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 14, 1, 0, 0, 0, -time % 3, 0);
                    // In drawShowJt, the fifth and sixth arguments are pixel offsets added at the
                    // tile position. 8 shifts the arrow half a 16-pixel-ish tile sideways or down
                    // to center it on a two-tile opening.
                    drawShowJt(g, imgjt[2], 1, 37, 0, 8, -time % 3, 0, 0);
                    break;
                case 33:
                    drawShowJt(g, imgjt[1], 18, 37, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 6, 1, 0, 0, 0, -time % 3, 0);

                    break;
                case 34:
                    drawShowJt(g, imgjt[1], 14, 37, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 14, 6, 8, 0, 0, -time % 3, 0);

                    break;
                case 35:
                    if (imgchuang == null) {
                        imgchuang = loadImage("/chuang.png");
                    }
                    g.drawImage(imgchuang, 24 * cellWidth + x, 4 * cellHeight + y, 0);
                    // The sparkle is shown only after progress 50, while side task 4 is active,
                    // and until Dtsp[1] is set.
                    if (vVariable[0].value > 50 && SpursActivate[4] && !Dtsp[1]) {
                        drawshan(g, 32 * cellWidth + x, 5 * cellHeight + y);
                    }
                    // This region's arrow uses the negative bob with imgjt[1], so it moves upward,
                    // unlike the other imgjt[1] arrows, which move downward.
                    drawShowJt(g, imgjt[1], 12, 20, 0, 0, 0, -time % 3, 0);

                    break;
                case 37:
                    drawShowJt(g, imgjt[2], 1, 10, 0, 8, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[0], 24, 1, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[2], 27, 30, 0, 0, time % 3, 0, 1);

                    break;
                case 38:
                    drawShowJt(g, imgjt[1], 14, 37, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 14, 24, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 23, 34, 8, 0, 0, -time % 3, 0);

                    break;
                case 39:
                    drawShowJt(g, imgjt[2], 1, 34, 0, 8, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 27, 7, 0, 8, time % 3, 0, 1);

                    break;
                case 40:
                    // heyemap records which row of heyemoveX/heyemoveY belongs to the region being
                    // drawn: rows 0 to 5 for regions 40 to 45 and row 6 for region 64. Each leaf's
                    // draw position adds that row's offset at a fixed column index. Index 0 of
                    // each row is never read here, so the arrays need at least as many columns as
                    // the highest index used. Region 41 reads up to index 11.
                    heyemap = 0;
                    g.drawImage(imgheye, 1 * cellWidth + x + heyemoveX[0][1], 22 * cellHeight + y + heyemoveY[0][1], 0);
                    g.drawImage(imgheye, 4 * cellWidth + x + heyemoveX[0][2], 28 * cellHeight + y + heyemoveY[0][2], 0);
                    g.drawImage(imgheye, 11 * cellWidth + x + heyemoveX[0][3], 18 * cellHeight + y + heyemoveY[0][3], 0);
                    g.drawImage(imgheye, 19 * cellWidth + x + heyemoveX[0][4], 26 * cellHeight + y + heyemoveY[0][4], 0);

                    g.drawImage(imgheye, 16 * cellWidth + x + heyemoveX[0][5], 5 * cellHeight + y + heyemoveY[0][5], 0);
                    g.drawImage(imgheye, 16 * cellWidth + x + heyemoveX[0][6], 2 * cellHeight + y + heyemoveY[0][6], 0);

                    drawShowJt(g, imgjt[2], 1, 17, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 27, 16, 0, 0, time % 3, 0, 1);

                    break;
                case 41:
                    heyemap = 1;
                    g.drawImage(imgheye, 4 * cellWidth + x + heyemoveX[1][1], 29 * cellHeight + y + heyemoveY[1][1], 0);
                    g.drawImage(imgheye, 11 * cellWidth + x + heyemoveX[1][2], 27 * cellHeight + y + heyemoveY[1][2], 0);
                    g.drawImage(imgheye, 14 * cellWidth + x + heyemoveX[1][4], 29 * cellHeight + y + heyemoveY[1][4], 0);
                    g.drawImage(imgheye, 21 * cellWidth + x + heyemoveX[1][5], 27 * cellHeight + y + heyemoveY[1][5], 0);
                    g.drawImage(imgheye, 18 * cellWidth + x + heyemoveX[1][6], 13 * cellHeight + y + heyemoveY[1][6], 0);
                    g.drawImage(imgheye, 10 * cellWidth + x + heyemoveX[1][7], 11 * cellHeight + y + heyemoveY[1][7], 0);
                    g.drawImage(imgheye, 10 * cellWidth + x + heyemoveX[1][8], 15 * cellHeight + y + heyemoveY[1][8], 0);
                    g.drawImage(imgheye, 18 * cellWidth + x + heyemoveX[1][9], 19 * cellHeight + y + heyemoveY[1][9], 0);
                    g.drawImage(imgheye, 18 * cellWidth + x + heyemoveX[1][10], 23 * cellHeight + y + heyemoveY[1][10], 0);
                    g.drawImage(imgheye, 21 * cellWidth + x + heyemoveX[1][11], 21 * cellHeight + y + heyemoveY[1][11], 0);

                    drawShowJt(g, imgjt[2], 1, 18, 0, 8, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 27, 5, 0, 0, time % 3, 0, 1);
                    drawShowJt(g, imgjt[2], 27, 37, 0, 8, time % 3, 0, 1);

                    break;
                case 42:
                    heyemap = 2;
                    g.drawImage(imgheye, 1 * cellWidth + x + heyemoveX[2][1], 16 * cellHeight + y + heyemoveY[2][1], 0);
                    g.drawImage(imgheye, 1 * cellWidth + x + heyemoveX[2][2], 28 * cellHeight + y + heyemoveY[2][2], 0);
                    g.drawImage(imgheye, 7 * cellWidth + x + heyemoveX[2][3], 27 * cellHeight + y + heyemoveY[2][3], 0);
                    g.drawImage(imgheye, 11 * cellWidth + x + heyemoveX[2][4], 35 * cellHeight + y + heyemoveY[2][4], 0);
                    g.drawImage(imgheye, 18 * cellWidth + x + heyemoveX[2][5], 7 * cellHeight + y + heyemoveY[2][5], 0);
                    g.drawImage(imgheye, 18 * cellWidth + x + heyemoveX[2][6], 25 * cellHeight + y + heyemoveY[2][6], 0);
                    g.drawImage(imgheye, 23 * cellWidth + x + heyemoveX[2][7], 10 * cellHeight + y + heyemoveY[2][7], 0);
                    g.drawImage(imgheye, 23 * cellWidth + x + heyemoveX[2][8], 19 * cellHeight + y + heyemoveY[2][8], 0);
                    drawShowJt(g, imgjt[2], 1, 5, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 37, 28, 0, 0, time % 3, 0, 1);

                    break;
                case 43:
                    heyemap = 3;
                    g.drawImage(imgheye, 1 * cellWidth + x + heyemoveX[3][1], 12 * cellHeight + y + heyemoveY[3][1], 0);
                    g.drawImage(imgheye, 4 * cellWidth + x + heyemoveX[3][2], 10 * cellHeight + y + heyemoveY[3][2], 0);
                    g.drawImage(imgheye, 15 * cellWidth + x + heyemoveX[3][3], 6 * cellHeight + y + heyemoveY[3][3], 0);
                    g.drawImage(imgheye, 12 * cellWidth + x + heyemoveX[3][4], 16 * cellHeight + y + heyemoveY[3][4], 0);
                    g.drawImage(imgheye, 26 * cellWidth + x + heyemoveX[3][5], 12 * cellHeight + y + heyemoveY[3][5], 0);
                    g.drawImage(imgheye, 20 * cellWidth + x + heyemoveX[3][6], 24 * cellHeight + y + heyemoveY[3][6], 0);
                    g.drawImage(imgheye, 30 * cellWidth + x + heyemoveX[3][7], 14 * cellHeight + y + heyemoveY[3][7], 0);
                    drawShowJt(g, imgjt[2], 1, 3, 0, 0, -time % 3, 0, 0);
                    break;
                case 44:
                    heyemap = 4;
                    g.drawImage(imgheye, 2 * cellWidth + x + heyemoveX[4][1], 11 * cellHeight + y + heyemoveY[4][1], 0);
                    g.drawImage(imgheye, 1 * cellWidth + x + heyemoveX[4][2], 23 * cellHeight + y + heyemoveY[4][2], 0);
                    g.drawImage(imgheye, 9 * cellWidth + x + heyemoveX[4][3], 36 * cellHeight + y + heyemoveY[4][3], 0);
                    g.drawImage(imgheye, 18 * cellWidth + x + heyemoveX[4][4], 36 * cellHeight + y + heyemoveY[4][4], 0);
                    g.drawImage(imgheye, 8 * cellWidth + x + heyemoveX[4][5], 2 * cellHeight + y + heyemoveY[4][5], 0);
                    g.drawImage(imgheye, 10 * cellWidth + x + heyemoveX[4][6], 11 * cellHeight + y + heyemoveY[4][6], 0);
                    g.drawImage(imgheye, 19 * cellWidth + x + heyemoveX[4][7], 19 * cellHeight + y + heyemoveY[4][7], 0);
                    g.drawImage(imgheye, 25 * cellWidth + x + heyemoveX[4][8], 15 * cellHeight + y + heyemoveY[4][8], 0);
                    g.drawImage(imgheye, 25 * cellWidth + x + heyemoveX[4][9], 25 * cellHeight + y + heyemoveY[4][9], 0);
                    g.drawImage(imgheye, 34 * cellWidth + x + heyemoveX[4][10], 9 * cellHeight + y + heyemoveY[4][10], 0);
                    g.drawImage(imgheye, 35 * cellWidth + x + heyemoveX[4][11], 26 * cellHeight + y + heyemoveY[4][11], 0);
                    drawShowJt(g, imgjt[2], 1, 17, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 37, 18, 0, 0, time % 3, 0, 1);
                    break;
                case 45:
                    heyemap = 5;
                    g.drawImage(imgheye, 9 * cellWidth + x + heyemoveX[5][1], 11 * cellHeight + y + heyemoveY[5][1], 0);
                    g.drawImage(imgheye, 9 * cellWidth + x + heyemoveX[5][2], 17 * cellHeight + y + heyemoveY[5][2], 0);
                    g.drawImage(imgheye, 17 * cellWidth + x + heyemoveX[5][3], 7 * cellHeight + y + heyemoveY[5][3], 0);
                    g.drawImage(imgheye, 17 * cellWidth + x + heyemoveX[5][4], 17 * cellHeight + y + heyemoveY[5][4], 0);
                    // imgdidong is drawn without a null check or lazy load, so it must already be
                    // loaded before regions 45, 47, 60 or 71 appear. The same applies to imgheye,
                    // imggc, imgshitou, imgjt and the figure images.
                    g.drawImage(imgdidong, 30 * cellWidth + x, 6 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[2], 1, 15, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[1], 30, 4, 8, 0, 0, time % 3, 0);
                    break;
                case 46:
                    drawShowJt(g, imgjt[1], 32, 37, 8, 0, 0, time % 3, 0);
                    drawShowJt(g, imgjt[2], 37, 4, 0, 0, time % 3, 0, 1);

                    break;
                case 47:
                    g.drawImage(imgdidong, 13 * cellWidth + x, 27 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[1], 14, 26, 0, 0, 0, time % 3, 0);
                    drawShowJt(g, imgjt[0], 36, 2, 0, 0, 0, -time % 3, 0);
                    break;
                case 48:
                    drawShowJt(g, imgjt[1], 11, 32, 8, 0, 0, time % 3, 0);
                    drawShowJt(g, imgjt[0], 13, 2, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[2], 21, 30, 0, 0, time % 3, 0, 1);
                    break;
                case 49:
                    if (imgcaocong == null) {
                        imgcaocong = loadImage("/caocong.png");
                    }
                    g.drawImage(imgcaocong, 17 * cellWidth + x, 11 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[2], 1, 9, 0, 0, -time % 3, 0, 0);
                    break;
                case 50:
                    // Two bodies appear in turn as progress passes 108 and then 110. Both are
                    // shown from progress 111 onward.
                    if (vVariable[0].value > 108) {
                        g.drawImage(imgmocongsi, 8 * cellWidth + x, 18 * cellHeight + y, 0);
                    }
                    if (vVariable[0].value > 110) {
                        g.drawImage(imgyifeisi, 10 * cellWidth + x, 20 * cellHeight + y, 0);
                    }
                    drawShowJt(g, imgjt[1], 14, 32, 0, 0, 0, time % 3, 0);
                    break;
                case 52:
                    g.drawImage(imgjt[1], 9 * cellWidth + x + 8, 17 * cellHeight + y - time % 3, 0);
                    break;
                case 53:
                    drawShowJt(g, imgjt[1], 1, 18, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 1, 2, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[2], 37, 11, 0, 0, -time % 3, 0, 1);
                    break;
                case 54:
                    drawShowJt(g, imgjt[2], 1, 11, 0, 0, -time % 3, 0, 0);
                    break;
                case 55:
                    drawShowJt(g, imgjt[2], 37, 6, 0, 0, -time % 3, 0, 1);
                    drawShowJt(g, imgjt[2], 37, 19, 0, 0, -time % 3, 0, 1);
                    drawShowJt(g, imgjt[1], 1, 26, 0, 0, 0, -time % 3, 0);

                    break;
                case 56:
                    drawShowJt(g, imgjt[2], 1, 6, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 1, 19, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[2], 37, 6, 0, 0, -time % 3, 0, 1);
                    break;
                case 57:
                    if (imgxiaozhuozi == null) {
                        imgxiaozhuozi = loadImage("/xiaozhuozi.png");
                    }
                    if (imgchuang == null) {
                        imgchuang = loadImage("/chuang.png");
                    }
                    g.drawImage(imgchuang, 14 * cellWidth + x, 3 * cellHeight + y, 0);
                    g.drawImage(imgxiaozhuozi, 15 * cellWidth + x, 11 * cellHeight + y, 0);
                    // The sparkle is shown only after progress 80, while side task 4 is active,
                    // and until Dtsp[3] is set.
                    if (vVariable[0].value > 80 && SpursActivate[4] && !Dtsp[3]) {
                        drawshan(g, 6 * cellWidth + x, 3 * cellHeight + y);
                    }
                    break;
                case 58:
                    g.drawImage(imgjt[0], 14 * cellWidth + x + 8, 1 * cellHeight + y - time % 3, 0);
                    g.drawImage(imgjt[0], 14 * cellWidth + x + 8, 26 * cellHeight + y - time % 3, 0);

                    break;
                case 59:
                    if (imgchuang == null) {
                        imgchuang = loadImage("/chuang.png");
                    }
                    g.drawImage(imgchuang, 2 * cellWidth + x, 5 * cellHeight + y, 0);
                    g.drawImage(imgjt[1], 14 * cellWidth + x + 8, 29 * cellHeight + y - time % 3, 0);

                    break;
                case 60:
                    g.drawImage(imgdidong, 24 * cellWidth + x, 3 * cellHeight + y, 0);
                    g.drawImage(imgjt[0], 13 * cellWidth + x + 8, 25 * cellHeight + y - time % 3, 0);

                    break;
                case 61:
                    g.drawImage(imgjt[1], 14 * cellWidth + x + 8, 27 * cellHeight + y + time % 3, 0);

                    break;
                case 62:
                    if (SpursActivate[9] && !SpursComplete[9]) {
                        script_setNpcShow(1, 1);
                    }
                    break;
                case 64:
                    if (imgdong[5] == null) {
                        imgdong[5] = loadImage("/dong5.png");
                    }
                    heyemap = 6;
                    // Both doorway sprites are drawn 8 pixels below their tile so their base sits
                    // on the floor row.
                    g.drawImage(imgdong[5], 1 * cellWidth + x, 34 * cellHeight + y + 8, 0);
                    g.drawImage(imgdong[5], 34 * cellWidth + x, 33 * cellHeight + y + 8, 0);
                    g.drawImage(imgheye, 0 * cellWidth + x + heyemoveX[6][1], 22 * cellHeight + y + heyemoveY[6][1], 0);
                    drawShowJt(g, imgjt[0], 21, 1, 0, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 1, 36, 8, 0, 0, -time % 3, 0);
                    drawShowJt(g, imgjt[0], 34, 35, 8, 0, 0, -time % 3, 0);
                    break;
                case 65:
                    g.drawImage(imggc[0], 18 * cellWidth + x, 17 * cellHeight + y, 0);
                    drawShowJt(g, imgjt[1], 9, 37, 0, 0, 0, time % 3, 0);

                    break;
                case 66:
                    if (imgchuang == null) {
                        imgchuang = loadImage("/chuang.png");
                    }
                    g.drawImage(imgchuang, 24 * cellWidth + x, 1 * cellHeight + y, 0);
                    g.drawImage(imggc[0], 36 * cellWidth + x, 23 * cellHeight + y, 0);
                    // The sparkle is shown only after progress 66, while side task 4 is active,
                    // and until Dtsp[2] is set.
                    if (vVariable[0].value > 66 && SpursActivate[4] && !Dtsp[2]) {
                        drawshan(g, 37 * cellWidth + x, 3 * cellHeight + y);
                    }
                    drawShowJt(g, imgjt[1], 3, 37, 0, 0, 0, time % 3, 0);

                    break;
                case 69:
                    // The same progress threshold as region 66 applies, but this spot is tracked
                    // separately by Dtsp[4].
                    if (vVariable[0].value > 66 && SpursActivate[4] && !Dtsp[4]) {
                        drawshan(g, 5 * cellWidth + x, 4 * cellHeight + y);
                    }
                    drawShowJt(g, imgjt[1], 9, 17, 8, 0, 0, time % 3, 0);
                    break;
                case 70:
                    drawShowJt(g, imgjt[1], 11, 17, 0, 0, 0, time % 3, 0);

                    break;
                case 71:
                    // Below progress 94 the interactive plate puzzle is shown. From 94 on, only
                    // imgdidong is drawn at tile (8, 20).
                    if (vVariable[0].value < 94) {
                        // imgjiguan is loaded inside the same null check as imgxiangdi. Both are
                        // only ever created together in this block, so imgxiangdi being non-null
                        // implies imgjiguan was loaded too.
                        if (imgxiangdi == null) {
                            imgxiangdi = new Image[2];
                            for (int i = 0; i < imgxiangdi.length; i++) {
                                imgxiangdi[i] = loadImage("/xiangdi" + i + ".png");
                            }
                            imgjiguan = loadImage("/jiguan.png");
                        }
                        // The clip is narrowed to a 29 by 24 pixel window so that only one frame
                        // of the imgjiguan strip shows. The strip is shifted left by jiguanid / 3
                        // * 29 pixels, so each frame is 29 pixels wide and stays up for 3 draws.
                        // For example, jiguanid = 7 gives 7 / 3 = 2, which shifts the strip 58
                        // pixels and shows the third frame.
                        g.setClip(1 * cellWidth + x, 13 * cellHeight + y, 29, 24);
                        g.drawImage(imgjiguan, 1 * cellWidth + x - jiguanid / 3 * 29, 13 * cellHeight + y, 0);
                        // jiguanb starts the animation. jiguanid advances by one per draw, so the
                        // animation runs at the frame rate of this method, not of any timer.
                        if (jiguanb) {
                            jiguanid++;
                            // Once jiguanid reaches 9, jiguanid / 3 is 3, which is past the last
                            // frame (index 2). The animation ends and the puzzle resets. Sprites 1
                            // to 4 go back to fixed map pixel positions, all four
                            // xiangdib/xiangziid entries are cleared, and jiguanid and jiguanb
                            // return to their idle values. Both xiangdib and xiangziid must hold
                            // at least 4 entries.
                            if (jiguanid / 3 > 2) {
                                vSprite[1].mapx = 112;
                                vSprite[1].mapy = 160;
                                vSprite[2].mapx = 224;
                                vSprite[2].mapy = 208;
                                vSprite[3].mapx = 320;
                                vSprite[3].mapy = 256;
                                vSprite[4].mapx = 352;
                                vSprite[4].mapy = 224;
                                for (int i = 0; i < 4; i++) {
                                    xiangdib[i] = false;
                                    xiangziid[i] = 0;
                                }
                                jiguanid = 0;
                                jiguanb = false;
                            }
                        }

                        // The clip must be restored to the full screen here. Without it, the
                        // plates below and anything drawn after this method would be cut to the 29
                        // by 24 window.
                        g.setClip(0, 0, gameWidth, gameHeight);
                        // Each of the four plates shows imgxiangdi[1] when its xiangdib flag is
                        // set, and imgxiangdi[0] otherwise.
                        if (!xiangdib[0]) {
                            g.drawImage(imgxiangdi[0], 7 * cellWidth + x, 17 * cellHeight + y, 0);
                        } else {
                            g.drawImage(imgxiangdi[1], 7 * cellWidth + x, 17 * cellHeight + y, 0);
                        }
                        if (!xiangdib[1]) {
                            g.drawImage(imgxiangdi[0], 7 * cellWidth + x, 20 * cellHeight + y, 0);
                        } else {
                            g.drawImage(imgxiangdi[1], 7 * cellWidth + x, 20 * cellHeight + y, 0);
                        }
                        if (!xiangdib[2]) {
                            g.drawImage(imgxiangdi[0], 10 * cellWidth + x, 17 * cellHeight + y, 0);
                        } else {
                            g.drawImage(imgxiangdi[1], 10 * cellWidth + x, 17 * cellHeight + y, 0);
                        }
                        if (!xiangdib[3]) {
                            g.drawImage(imgxiangdi[0], 10 * cellWidth + x, 20 * cellHeight + y, 0);
                        } else {
                            g.drawImage(imgxiangdi[1], 10 * cellWidth + x, 20 * cellHeight + y, 0);
                        }
                    } else {
                        g.drawImage(imgdidong, 8 * cellWidth + x, 20 * cellHeight + y, 0);
                    }
                    break;
                case 72:
                    // The body is shown only at progress 95 or 96.
                    if (vVariable[0].value == 95 || vVariable[0].value == 96) {
                        g.drawImage(imgliusanguisi, 13 * cellWidth + x, 7 * cellHeight + y, 0);
                    }
                    // The sparkle at this spot appears only after progress 93, while side task 4
                    // is active, until Dtsp[5] is set. Each sparkle spot uses its own Dtsp index:
                    // 1 for region 35, 2 for 66, 3 for 57, 4 for 69, 5 for 72 and 6 for 78.
                    if (vVariable[0].value > 93 && SpursActivate[4] && !Dtsp[5]) {
                        drawshan(g, 26 * cellWidth + x, 5 * cellHeight + y);
                    }
                    break;
                case 74:
                    drawShowJt(g, imgjt[2], 37, 30, 0, 0, time % 3, 0, 1);
                    drawShowJt(g, imgjt[2], 1, 3, 0, 0, 0, -time % 3, 0);
                    break;
                case 75:
                    drawShowJt(g, imgjt[2], 37, 17, 0, 0, time % 3, 0, 1);
                    drawShowJt(g, imgjt[0], 5, 1, 0, 0, 0, -time % 3, 0);
                    break;
                case 76:
                    drawShowJt(g, imgjt[1], 5, 32, 8, 0, 0, time % 3, 0);
                    drawShowJt(g, imgjt[2], 37, 14, 8, 0, time % 3, 0, 1);
                    break;
                case 77:
                    drawShowJt(g, imgjt[2], 1, 11, 0, 0, -time % 3, 0, 0);
                    drawShowJt(g, imgjt[0], 35, 1, 8, 0, 0, -time % 3, 0);
                    break;
                case 78:
                    // The sparkle is shown only after progress 98, while side task 4 is active,
                    // and until Dtsp[6] is set.
                    if (vVariable[0].value > 98 && SpursActivate[4] && !Dtsp[6]) {
                        drawshan(g, 24 * cellWidth + x, 28 * cellHeight + y);
                    }
                    drawShowJt(g, imgjt[1], 13, 32, 8, 0, 0, time % 3, 0);

                    break;
                // Regions 81 to 84 share a single downward arrow at the same tile.
                case 81:
                case 82:
                case 83:
                case 84:
                    g.drawImage(imgjt[1], 12 * cellWidth + x, 20 * cellHeight + y + time % 3, 0);
                    break;
            }

        }
    }
}
