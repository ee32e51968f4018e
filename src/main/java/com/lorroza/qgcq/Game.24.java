package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for a J2ME game screen; this part draws the key-setting screen and the item/bag screen
 * from the static state code, and also advances the system-info slide timer while drawing.
 */
public class Game extends Canvas implements Runnable {

    public static Image imgFunum;
    public static Image imgzhuangbk, imgzhuangbk2, imgFuicon[][];
    final int[] color;
    public static int[] BoxFunum = new int[5], BoxFunum2 = new int[5], Rednum;
    public static int fuzhiid = 0;
    public Image imgxuanfz;
    /**
     * 游戏窗口的宽高
     */
    public static int gameWidth;
    public static int gameHeight;
    int listWidth;
    int listHeight;
    int height;
    /**
     * 系统当前状态
     */
    static byte state;
    public static byte[] roleArmMenu;//道具菜单
    int menuPoint;
    /**
     * 选项菜单
     */
    String[] selString;

    static int time;
    private byte listColor;
    /**
     * 图片资源------------
     */
    private Image imgSpr;
    private Image[] imgSkill,equipImg;
    Image numberImg;
    public static boolean isMan;
    public int equipBoxLineIndex;
    public static int deviceID;
    public int equipBoxFocusIndex;
    public int equipFocusIndex, interval;
    private int[] shotCutKey;
    public static int[] kuaikeys;
    private Image noImg;
    /**
     * 属性参数
     */
    final int fontWidth;
    final int fontHeight;
    static final String[] TXT_NAME_EQUIP;
    /**
     * 其他
     */
    static byte[] roleEquipBox;
    static Sprite role;
    static String systemInfo;                //系统信息
    private static int systemInfoCtr,
            systemInfoY,
            systemInfoV;
    byte[] skillPointToShotCut;    //技能指针到快捷栏位置的映射

    /**
     * Draws the shortcut-key setting screen. Selected skill and its current key come from
     * shotCutKey[skillPointToShotCut[menuPoint]], so menuPoint must be a valid index into imgSkill
     * and skillPointToShotCut.
     */
    public void drawsetting(Graphics g) {
        int sx = 0,fontSize=0,sy=0;
        // Centres a 40-wide shortcut frame: sx is 0, so with gameWidth 240 this gives (240 - 40)
        // >> 1 = 100.
        int sfx = (gameWidth - sx - 8 - 32) >> 1;
        int sfy = 10;
        drawFrame(g, 0, 0, gameWidth, gameHeight, false);
        //1
        drawFrame(g, sx, sy, gameWidth + fontSize, 77, true);
        g.setClip(0, 0, gameWidth, gameHeight);
        // 光标
        drawArr(g, sfx - 15, 25, 0, 0);
        // Mirrors the left arrow about the screen: left arrow at sfx - 15, right arrow the same
        // distance from the right edge.
        drawArr(g, gameWidth - (sfx - 15) - sx, 25, 0, 1);
        //快捷栏
        g.setClip(0, 0, gameWidth, gameHeight);
        drawFrame(g, sfx, sfy, 40, 40, false);
        drawBox(g, sfx + 2 + 3 + 6, 21);
        g.drawImage(imgSkill[menuPoint], sfx + 6 + 6, 22, 0);
        drawNumber(g, "" + (shotCutKey[skillPointToShotCut[menuPoint]]), numberImg, sfx + 6 + 16, 32);
        g.setClip(0, 0, gameWidth, gameHeight);
        if (!isMan) {
        }

        //2
        drawFrame(g, sx, 77, gameWidth + fontSize, 40, false);
        if (state == 40) {
            // Choices shown in state 40 are the keys 0, 1, 3, 7 and 9; index 0 stays 0 from array
            // initialisation. equipFocusIndex selects one of these five slots.
            int[] tempNum = new int[5];
            tempNum[1] = 1;
            tempNum[2] = 3;
            tempNum[3] = 7;
            tempNum[4] = 9;
            int startX = sx + 4;
            int interval = 30;
            for (int idx = 0; idx < tempNum.length; idx++) {
                drawNumber(g, "" + tempNum[idx], numberImg, idx * interval + startX, 82);
                if (idx == equipFocusIndex) {
                    g.setClip(0, 0, gameWidth, gameHeight);
                    // (time / 3) % 3 bobs the cursor down 0..2 pixels, stepping once every three
                    // ticks.
                    g.drawImage(imgSpr, idx * interval + startX, 83 + (time / 3) % 3, 0);
                }
            }
        }
        //3
        g.setClip(0, 0, gameWidth, gameHeight);
        drawFrame(g, sx, 117, gameWidth + fontSize, gameHeight - 77 + 40 - 4, false);
        // Only states 40 and 46 show the corner label and the two-line hint; state 4 shows the
        // success box instead.
        if (state == 40 || state == 46) {
            String label = "进入设置";
            // Label frame width is the character count times fontWidth: 5 for the longer label, 3
            // for state 40.
            int index = 5;
            if (state == 40) {
                label = "设置";
                index = 3;
            }
            drawFrame(g, sx, gameHeight + sy + fontSize - fontHeight - 10, index * fontWidth, fontHeight + 10, false);
            g.setColor(0xFFFFFF);
            g.drawString(label, 6, gameHeight - fontHeight - 6, 0);

            if (state == 46) {
                g.drawString("按确定键可进入重新", gameWidth >> 1, gameHeight - height * 3 + 5, 17);
                g.drawString("设置此技能键位界面", gameWidth >> 1, gameHeight - height * 4 + 5, 17);
            } else {
                g.drawString("按左右键选择", gameWidth >> 1, gameHeight - height * 3 + 5, 17);
                g.drawString("按“设置”确定", gameWidth >> 1, gameHeight - height * 4 + 5, 17);
            }
        } else if (state == 4) {
            String msg = "设置成功";
            drawFrame(g, (gameWidth - listWidth - 10) >> 1, gameHeight - 10 - listHeight, listWidth + 7, listHeight, false);
            g.setColor(0xFFFFFF);
            g.drawString(msg, gameWidth >> 1, gameHeight - 10 - listHeight + 2, 17);
        }
        // Anchor 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT, so the image sits in the bottom-left
        // corner when deviceID is 1 and bottom-right otherwise.
        if(Game.deviceID == 1) {
            g.drawImage(noImg, 0, gameHeight - fontSize, 36);
        } else {
            g.drawImage(noImg, gameWidth + fontSize, gameHeight, 40);
        }
    }
    /**
     * Draws the 4x4 bag grid, the item name under focus, the lucky-bag counts and any pop-up menu
     * or message for the current state, then the sliding system message.
     */
    public void drawwin(Graphics g) {
        int frame1Y = 80;
        int tempCol;
        int armId;
        int boxSx = (gameWidth - 88 - 12) >> 1;
        int i = frame1Y + 15;
        int[] equipX5 = new int[16], equipY5 = new int[16];
        // Grid cells are 26 pixels apart across and 25 down; index is row * 4 + col, so cell 5 is
        // row 1, col 1 at (boxSx + 26, 120).
        for (byte row = 0; row < 4; row++) {
            for (byte col = 0; col < 4; col++) {
                equipX5[row * 4 + col * 1] = col * 26 + boxSx;
                equipY5[row * 4 + col * 1] = row * 25 + 95;
            }
        }
        if (state == 19 || state == -13 || state == -14) {
            drawGameMenu(g, 2);
        } else if (state == 67 || state == -20 || state == -21 || state == 18) {
            drawGameMenu(g, 2);
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        armId = 0;
        // Centres the money line by the length of "金币:" plus the amount, less one; the amount is
        // drawn three character widths after the label start.
        drawRimString3(g, "金币:", (gameWidth - fontWidth * (("金币:" + role.money).length() - 1)) >> 1, 340, 0, 0xF6B72B);
        drawRimString3(g, role.money + "", fontWidth * 3 + ((gameWidth - fontWidth * (("金币:" + role.money).length() - 1)) >> 1), 340, 0, color[2]);
        for (int k = 0; k < 16; k++) {
            // 几行几列
            drawBox(g, equipX5[k], equipY5[k]);
            // Zero or below means an empty cell. armId keeps the last non-empty id, which the
            // count lookup below relies on.
            if (roleArmMenu[k] > 0) {
                armId = roleArmMenu[k];
                g.drawImage(equipImg[armId], equipX5[k] + 3, equipY5[k] + 3, 0);
            }
            // Ids 61 to 78 have a stack count; Rednum is indexed from 0, so id 61 reads Rednum[0].
            if ((roleArmMenu[k] > 60 && roleArmMenu[k] < 79)) {
                drawFuNumber(g, "" + Rednum[armId - 61], imgFunum, equipX5[k] + 15, equipY5[k] + 20);
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            // Focus index counts from the top of the whole bag; subtracting equipBoxLineIndex * 4
            // turns it into the visible cell 0..15.
            if (equipBoxFocusIndex - equipBoxLineIndex * 4 == k) {
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgSpr, equipX5[k] + 10, equipY5[k] + (time / 3) % 3, 0);
                if (roleArmMenu[k] > 0) {
                    tempCol = 0xFFFFFF;
                    // listColor takes priority over the item id. Ids above 53 get yellow first,
                    // which includes 61..78, so the -1 branch never takes effect.
                    if (listColor == 1) {
                        tempCol = 0x1EFF00;
                    } else if (listColor == 2) {
                        tempCol = 0x70DD;
                    } else if (listColor == 3) {
                        tempCol = 0xA335EE;
                    } else if (roleArmMenu[k] > 53) {
                        tempCol = 0xF7FA00;
                    } else if ((roleArmMenu[k] > 60 && roleArmMenu[k] < 79)) {
                        tempCol = -1;
                    }
                    // For ids 61..78 assigned to kuaikeys[0] or kuaikeys[1], the name is drawn
                    // left of centre and the tags for those keys right of centre.
                    if ((roleArmMenu[k] > 60 && roleArmMenu[k] < 79)) {
                        if (kuaikeys[0] == roleArmMenu[k] || kuaikeys[1] == roleArmMenu[k]) {
                            // TXT_NAME_EQUIP is indexed from 0 while item ids start at 1, hence id
                            // - 1.
                            drawRimString3(g, TXT_NAME_EQUIP[roleArmMenu[k] - 1], gameWidth / 2 - (TXT_NAME_EQUIP[roleArmMenu[k] - 1].length() * fontWidth), 65, 0, tempCol);
                            drawRimString3(g, (kuaikeys[0] == roleArmMenu[k] ? " [设置加血]" : "") + (kuaikeys[1] == roleArmMenu[k] ? " [设置加蓝]" : ""), gameWidth / 2, 65, 0, 0x00FF00);
                        } else {
                            drawRimString2(g, TXT_NAME_EQUIP[roleArmMenu[k] - 1], gameWidth >> 1, 65, 17, 0, tempCol);
                        }
                    } else {
                        drawRimString3(g, TXT_NAME_EQUIP[roleArmMenu[k] - 1], (gameWidth - TXT_NAME_EQUIP[roleArmMenu[k] - 1].length() * fontWidth) >> 1, 65, 0, tempCol);
                    }
                }
            }
        }
        //福袋
        int[][] FudiXY = new int[5][];
        // Five lucky-bag slots 25 pixels apart, centred on the middle slot, 100 pixels above the
        // bottom.
        FudiXY[0] = new int[]{gameWidth / 2 - 50, gameHeight - 100};
        FudiXY[1] = new int[]{gameWidth / 2 - 25, gameHeight - 100};
        FudiXY[2] = new int[]{gameWidth / 2, gameHeight - 100};
        FudiXY[3] = new int[]{gameWidth / 2 + 25, gameHeight - 100};
        FudiXY[4] = new int[]{gameWidth / 2 + 50, gameHeight - 100};

        for (int k = 0; k < 5; k++) {
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgzhuangbk, FudiXY[k][0], FudiXY[k][1], 17);
            g.drawImage(imgFuicon[k][0], FudiXY[k][0], 3 + FudiXY[k][1], 17);
            drawFuNumber(g, "" + BoxFunum[k], imgFunum, FudiXY[k][0] + 3, 20 + FudiXY[k][1]);
            g.setClip(0, 0, gameWidth, gameHeight);

            // The second, higher row is drawn only when qySMS.is_BBX is false; it sits 30 pixels
            // below the first.
            if (!qySMS.is_BBX) {
                g.drawImage(imgzhuangbk2, FudiXY[k][0], FudiXY[k][1] + 30, 17);
                g.drawImage(imgFuicon[k][0], FudiXY[k][0], FudiXY[k][1] + 30 + 3, 17);
                drawFuNumber(g, "" + BoxFunum2[k], imgFunum, FudiXY[k][0] + 3, FudiXY[k][1] + 30 + 20);
            }
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        drawRimString2(g, "低级:", FudiXY[0][0] - fontWidth * 3 + 10, FudiXY[0][1], 17, 0, 0xFFFF00);
        if (!qySMS.is_BBX) {
            // The selector marker moves down 30 pixels per fuzhiid step, so fuzhiid 0 points at
            // the low row and 1 at the high row.
            g.drawImage(imgxuanfz, FudiXY[0][0] - fontWidth * 4, 3 + FudiXY[0][1] + fuzhiid * 30, 24);
            drawRimString2(g, "高级:", FudiXY[0][0] - fontWidth * 3 + 10, FudiXY[0][1] + 30, 17, 0, 0xFFFF00);
            drawRimString2(g, "触摸低级/高级切换", gameWidth / 2, (gameHeight - 40), 17, 0, 0xFFFF00);
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        if (state == 19 || state == 57 || state == 69 || state == 67) {
            // 光标
            if (equipBoxFocusIndex > 3) {
                drawArr(g, equipX5[3] + 25, equipY5[0] + 4, 0, 2);
            }
            if (equipBoxFocusIndex < 32) {
                drawArr(g, equipX5[3] + 25, equipY5[15] + 4, 0, 3);
            }
        }
        if (state == -16 || state == -18 || state == -20 || state == 30) {
            //选项菜单
            int sxMenu = (gameWidth - fontWidth * 4) / 2;
            int syMenu = (gameHeight - fontHeight * 4) / 2;
            drawFrame(g, sxMenu, syMenu, gameWidth - sxMenu * 2, gameHeight - syMenu * 2, false);
            g.setColor(0xFFFFFF);
            for (int k = 0; k < selString.length; k++) {
                if (menuPoint == k) {
                    drawRimString3(g, selString[k], (gameWidth - fontWidth * 2) >> 1, fontHeight / 2 + syMenu + fontHeight * k, 0, 0xFD9900);
                } else {
                    drawRimString3(g, selString[k], (gameWidth - fontWidth * 2) >> 1, fontHeight / 2 + syMenu + fontHeight * k, 0, 0xFFFFFF);
                }
            }
            g.drawImage(imgSpr, gameWidth - sxMenu - 20, (fontHeight / 2) + syMenu + menuPoint * fontHeight + ((time / 3) % 3), 0);
        } else if (state == -13) {
            int sxMenu = (gameWidth - fontWidth * 5) / 2;
            int syMenu = (gameHeight - fontHeight * 6) / 2;
            int sxSmall = (gameWidth - fontWidth * 4) / 2;
            int sySmall = (gameHeight - fontHeight * 4) / 2;
            // Items with ids 61..78 get a wider box (five characters by six lines); other items
            // use the four-by-four box.
            if (roleEquipBox[equipBoxFocusIndex] > 60 && roleEquipBox[equipBoxFocusIndex] < 79) {
                drawFrame(g, sxMenu, syMenu, gameWidth - sxMenu * 2 + fontWidth, gameHeight - syMenu * 2, false);
                g.setColor(0xFFFFFF);
                for (int k = 0; k < selString.length; k++) {
                    if (menuPoint == k) {
                        drawRimString3(g, selString[k], (gameWidth - fontWidth * 3) >> 1, fontHeight / 2 + syMenu + fontHeight * k, 0, 0xFD9900);
                    } else {
                        drawRimString3(g, selString[k], (gameWidth - fontWidth * 3) >> 1, fontHeight / 2 + syMenu + fontHeight * k, 0, 0xFFFFFF);
                    }
                }
                g.drawImage(imgSpr, gameWidth - sxMenu - 20, (fontHeight / 2) + syMenu + menuPoint * fontHeight + ((time / 3) % 3), 0);
            } else {
                drawFrame(g, sxSmall, sySmall, gameWidth - sxSmall * 2, gameHeight - sySmall * 2, false);
                g.setColor(0xFFFFFF);
                for (int k = 0; k < selString.length; k++) {
                    if (menuPoint == k) {
                        drawRimString3(g, selString[k], (gameWidth - fontWidth * 2) >> 1, fontHeight / 2 + sySmall + fontHeight * k, 0, 0xFD9900);
                    } else {
                        drawRimString3(g, selString[k], (gameWidth - fontWidth * 2) >> 1, fontHeight / 2 + sySmall + fontHeight * k, 0, 0xFFFFFF);
                    }
                }
                g.drawImage(imgSpr, gameWidth - sxSmall - 20, (fontHeight / 2) + sySmall + menuPoint * fontHeight + ((time / 3) % 3), 0);
            }
        } else if (state == -14 || state == -17 || state == -19 || state == -21) {
            // Detail panel takes the middle half of the width and the full height less 15 pixels
            // top and bottom.
            int sx = gameWidth / 4;
            int sy = 15;
            drawFrame(g, sx, sy, gameWidth / 2, gameHeight - 30, false);
            drawEquipString(g, 30, 38);
        } else if (state == 18 || state == 71 || state == 72 || state == 70 || state == 73) {
            drawFrame(g, (gameWidth - listWidth - 10) >> 1, gameHeight - listHeight, listWidth + 7, listHeight, false);
            g.setColor(0xFFFFFF);
            // State 18 keeps the default text; 70 to 73 each replace it.
            String str1 = "交易成功";
            if (state == 71) {
                str1 = "存储成功";
            } else if (state == 70) {
                str1 = "银行空间已满";
            } else if (state == 72) {
                str1 = "支取成功";
            } else if (state == 73) {
                str1 = "背包已满";
            }
            g.drawString(str1, gameWidth >> 1, gameHeight - listHeight + 2, 17);
        }
        if (state == 30) {
            drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight + 10, false);
            g.setColor(0xFF0000);
            g.drawString("战斗中不能使用", gameWidth >> 1, ((gameHeight - fontHeight) >> 1) + 4, 17);
        }
		/*------------------------------系统信息滚动提示------------------*/
        if (systemInfoCtr < 100) {
            systemInfoCtr++;
            if (systemInfoCtr < 50) {
                // Speed grows by one every other tick, so the motion accelerates.
                if (((time) % 2) == 0) {
                    systemInfoV++;
                }
                if (systemInfoY > gameHeight - 27) {
                    systemInfoY -= systemInfoV;
                } else {
                    // Speed reset to 0 on arrival so the downward phase starts from rest.
                    systemInfoV = 0;
                }
            } else {
                if (((time) % 2) == 0) {
                    systemInfoV++;
                }
                if (systemInfoY < gameHeight) {
                    systemInfoY += systemInfoV;
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.setColor(0xA89488);
            // x from -1 and width gameWidth + 1 keep the side edges off-screen, leaving only the
            // top line visible.
            g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
            drawRimString3(g, systemInfo, (gameWidth - (systemInfo.length() * fontWidth)) >> 1, systemInfoY + 5, 0, color[2]);
        }
    }
}
