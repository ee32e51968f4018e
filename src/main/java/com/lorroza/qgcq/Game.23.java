package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Drawing of the item crafting, equipment and mission reward screens.
public class Game extends Canvas implements Runnable {

    public static int gameHeight;
    public static int gameWidth;
    static byte state;
    private static int systemInfoCtr;
    private static int systemInfoV;
    private static int systemInfoY;
    static int time;
    static String systemInfo;

    // 武器，防具，项链，戒指，腿部
    byte[] roleEquip;
    // 锻造栏 2个
    byte[] roleSmith;
    // 装备盒中的装备
    byte[] roleEquipMenu;

    int menuPoint;
    int INT_ROLEQUIPBOX_MAXNUM;

    public int equipBoxFocusIndex;

    /** 装备列表滚动行数 */
    public int equipBoxLineIndex;
    public byte showMessTime;
    public String strMessage;

    private byte listColor;
    static final String[] TXT_NAME_EQUIP;

    /** 装备界面中的当前操作项 */
    public int equipFocusIndex;

    String[] selString; // 操作项字符串

    private Image equipImg[];

    public int rwjl_zz, rwjl_id;
    public int missionwin_num[][];
    public int rwjl_time;
    public String str_missionwin[][], str_win[];
    public boolean missionwc[][], lingqu[][];
    public boolean rwjl_b[];

    public int str_winY;

    final int fontHeight;
    final int fontWidth;

    public void drawsmith(Graphics g) {

        g.setClip(0, 0, gameWidth, gameHeight);
        g.drawImage(imgmenubreak, 0, 0, 0);
        drawRimString3(g, "物品锻造", (gameWidth - fontWidth * 4) >> 1, 7, 0, 0xf6b72b);

        g.drawImage(imgduanzao, 120, 0, 0);
        int startEquipImgY = 131;
        int[] equipPoint = new int[6];
        int[] equipPoint2 = new int[6];
        equipPoint[0] = 189;
        equipPoint[1] = 275;
        // The four box-row slots sit 21 px apart across an 84 px wide strip centred on screen.
        // With gameWidth 240 they start at x 78, 99, 120 and 141.
        equipPoint[2] = (gameWidth - 84) >> 1;
        equipPoint[3] = ((gameWidth - 84) >> 1) + 21;
        equipPoint[4] = ((gameWidth - 84) >> 1) + 42;
        equipPoint[5] = ((gameWidth - 84) >> 1) + 63;
        equipPoint2[0] = startEquipImgY;
        equipPoint2[1] = startEquipImgY;
        equipPoint2[2] = gameHeight - 45;
        equipPoint2[3] = gameHeight - 45;
        equipPoint2[4] = gameHeight - 45;
        equipPoint2[5] = gameHeight - 45;

        byte[] tempDeal = roleSmith;
        // heb is true only when both smithing slots hold an item; it is recomputed on every
        // repaint.
        if (roleSmith[0] <= 0 || roleSmith[1] <= 0) {
            heb = false;
        } else {
            heb = true;
        }
        int id;
        //绘制装备框
        for (byte i = 0; i < equipPoint.length; i++) {
            drawBox(g, equipPoint[i], equipPoint2[i]);
            // Slots 0-1 read the two smithing slots; slots 2-5 read the first four entries of
            // roleEquipMenu. An id of 0 or less means an empty slot and draws no image.
            if ((i < 2 && tempDeal[i] >= 1) || (i >= 2 && roleEquipMenu[i - 2] >= 1)) {
                if (i < 2 && tempDeal[i] >= 1) {
                    id = tempDeal[i];
                }else{
                    id = roleEquipMenu[i - 2];
                }
                // equipImg is indexed by the item id itself, so it must hold an entry for every id
                // up to the largest one in use.
                g.drawImage(equipImg[id], equipPoint[i] + 3, equipPoint2[i] + 3, 0);
            }
        }
        //绘制箭头
        for (byte i = 0; i < equipPoint.length; i++) {
            if ((equipFocusIndex < 2 && i == equipFocusIndex)
                    || (equipFocusIndex >= 2 && i == equipBoxFocusIndex - equipBoxLineIndex + 2)) {
                if (state == 81) {
                    g.drawImage(imgSpr, equipPoint[i] + 10, equipPoint2[i] + time / 3 % 3, Graphics.LEFT | Graphics.TOP);
                }

                // This is only reached when i is at least 2, so the index i - 2 stays within 0..3.
                if (equipFocusIndex >= 2 && roleEquipMenu[i - 2] > 0) {
                    int tempCol = 0xFFFFFF;
                    if (listColor == 1) {
                        tempCol = 0x1eff00; // 绿色
                    } else if (listColor == 2) {
                        tempCol = 0x70dd; // 蓝
                    } else if (listColor == 3) {
                        tempCol = 0xa335ee; // 紫
                    } else if (roleEquipMenu[i - 2] > 53) {
                        tempCol = 0xf7fa00; // 金色
                    }
                    // Equipment names are stored 0-based, so item id n uses TXT_NAME_EQUIP[n - 1].
                    drawRimString3(g, TXT_NAME_EQUIP[roleEquipMenu[i - 2] - 1],
                            (gameWidth - (TXT_NAME_EQUIP[roleEquipMenu[i - 2] - 1].length() * fontWidth)) >> 1, gameHeight - 65, 0, tempCol);
                }
            }
        }

        if (state == 81) {
            // The left and right scroll arrows are hidden at the first and last box entry, so the
            // focus stays within 0..INT_ROLEQUIPBOX_MAXNUM - 1.
            if (equipBoxFocusIndex > 0) {
                drawArr(g, equipPoint[2] - 18, equipPoint2[5] + 4, 0, 0);
            }
            if (equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
                drawArr(g, equipPoint[5] + 30, equipPoint2[5] + 4, 0, 1);//绘制箭头
            }
        }

        //绘制菜单框
        if (state == -24 || state == -22 || state == -24) {
            // The popup is centred and four characters wide. Each option row is fontHeight tall,
            // starting half a row below the top of the frame.
            int x = (gameWidth - (fontWidth * 4)) / 2;
            int y = (gameHeight - (fontHeight * 4)) / 2;
            drawFrame(g, x, y, gameWidth - x * 2, gameHeight - y * 2, false);
            g.setColor(0xffffff);
            for (int i = 0; i < selString.length; i++) {
                if (menuPoint == i) {
                    drawRimString3(g, selString[i], (gameWidth - (fontWidth * 2)) >> 1, fontHeight / 2 + y + fontHeight * i, 0, 0xfd9900);
                } else {
                    drawRimString3(g, selString[i], (gameWidth - (fontWidth * 2)) >> 1, fontHeight / 2 + y + fontHeight * i, 0, 0xffffff);
                }
            }
            g.drawImage(imgSpr, gameWidth - x - 20, fontHeight / 2 + y + menuPoint * fontHeight + time / 3 % 3, Graphics.LEFT | Graphics.TOP);
        } else if (state == -23 || state == -25) {
            int pxy = 15;
            drawFrame(g, gameWidth / 4, pxy, gameWidth / 2, gameHeight - 30, false);
            drawEquipString(g, 30, 38);
        }


        if ((state == 35 || state == 37 || state == 32 || state == 36 || state == 33 || state == 34
                || state == 31) && showMessTime > 0) {
            // The message stays visible for as many repaints as showMessTime started with, since
            // it is counted down once per draw.
            showMessTime--;
            drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight + 10, false);
            g.setColor(color[colorType]);
            drawRimString3(g, strMessage, (gameWidth - (strMessage.length() * fontWidth)) >> 1,
                    ((gameHeight - fontHeight) >> 1) + 4, 0, color[colorType]);
        }
    }

    public void drawequip(Graphics g) {

        //绘制菜单类型切换条
        drawGameMenu(g, 1);
        //绘制装备位置
        String stre[] = {"武器", "防具", "项链", "戒指", "腿部"};
        // idl is the title width in characters: "装备" plus a two-character slot name gives 4. On
        // the box row only "装备" is shown, giving 2.
        byte idl = 4;
        if (equipFocusIndex < 5) {
            drawRimString3(g, "装备" + stre[equipFocusIndex],
                    (gameWidth - (fontWidth * idl)) >> 1, 45, 0, 0xf6b72b);
        } else {
            idl = 2;
            drawRimString3(g, "装备",
                    (gameWidth - (fontWidth * idl)) >> 1, 45, 0, 0xf6b72b);
        }
        int equip_yPos = 60;
        int[] equipPoint = new int[9];
        equipPoint[0] = 187;
        equipPoint[1] = 273;
        equipPoint[2] = 187;
        equipPoint[3] = 273;
        equipPoint[4] = 230;
        equipPoint[5] = ((gameWidth - 88) >> 1) - 3;
        equipPoint[6] = ((gameWidth - 88) >> 1) + 22 - 1;
        equipPoint[7] = ((gameWidth - 88) >> 1) + 44 + 1;
        equipPoint[8] = ((gameWidth - 88) >> 1) + 66 + 3;
        // On a 240 px wide screen, the five worn slots shift 15 px right and the whole layout
        // moves down 30 px. The box row keeps its x values.
        if (gameWidth == 240) {
            equip_yPos += 30;
            for (int i = 0; i < 5; i++) {
                equipPoint[i] += 15;
            }
        }
        int[] equipPoint2 = new int[9];
        equipPoint2[0] = equip_yPos + 20;
        equipPoint2[1] = equip_yPos + 20;
        equipPoint2[2] = equip_yPos + 64;
        equipPoint2[3] = equip_yPos + 64;
        equipPoint2[4] = equip_yPos + 90;
        equipPoint2[5] = equip_yPos + 210;
        equipPoint2[6] = equip_yPos + 210;
        equipPoint2[7] = equip_yPos + 210;
        equipPoint2[8] = equip_yPos + 210;

        byte[] tempDeal = roleEquip;
        g.setClip(0, 0, gameWidth, gameHeight);
        g.drawImage(imgShapeEquip, (gameWidth >> 1), equipPoint2[0] + 5, Graphics.TOP | Graphics.HCENTER);
        //绘制装备框
        for (byte i = 0; i < equipPoint.length; i++) {
            drawBox(g, equipPoint[i], equipPoint2[i]);
            // Slots 0-4 are the worn equipment in roleEquip order; slots 5-8 show the first four
            // visible entries of roleEquipMenu.
            if ((i < 5 && tempDeal[i] >= 1) || (i >= 5 && roleEquipMenu[i - 5] >= 1)) {
                int idn;
                if (i < 5 && tempDeal[i] >= 1) {
                    idn = tempDeal[i];
                } else {
                    idn = roleEquipMenu[i - 5];
                }
                g.drawImage(equipImg[idn], equipPoint[i] + 3, equipPoint2[i] + 3, 0);
            }
        }

        //绘制装备项文字
        for (byte i = 0; i < equipPoint.length; i++) {
            if ((equipFocusIndex < 5 && i == equipFocusIndex)
                    || (equipFocusIndex >= 5 && i == equipBoxFocusIndex - equipBoxLineIndex + 5)) {
                g.drawImage(imgSpr, equipPoint[i] + 10, equipPoint2[i] + 15 + time / 3 % 3, Graphics.LEFT | Graphics.TOP);

                //绘制选中装备的名称
                if (equipFocusIndex >= 5 && roleEquipMenu[i - 5] > 0) {
                    int tempCol = 0xFFFFFF;
                    if (listColor == 1) {
                        tempCol = 0x1eff00;
                    } else if (listColor == 2) {
                        tempCol = 0x70dd;
                    } else if (listColor == 3) {
                        tempCol = 0xa335ee;
                    } else if (roleEquipMenu[i - 5] > 53) {
                        tempCol = 0xf7fa00;
                    }
                    drawRimString3(g, TXT_NAME_EQUIP[roleEquipMenu[i - 5] - 1],
                            (gameWidth - (TXT_NAME_EQUIP[roleEquipMenu[i - 5] - 1].length() * fontWidth)) >> 1, equipPoint2[5] - 25, 0, tempCol);
                }
            }
        }

        if (state == 17) {
            if (equipBoxFocusIndex > 0) {
                drawArr(g, equipPoint[5] - 15, equipPoint2[5] + 4, 0, 0);
            }
            if (equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
                drawArr(g, equipPoint[8] + 30, equipPoint2[5] + 4, 0, 1);//绘制箭头
            }
        }

        if (state == -11
                || state == -10) {
            int x = (gameWidth - (fontWidth * 4)) / 2;
            int y = (gameHeight - (fontHeight * 4)) / 2;
            drawFrame(g, x, y, gameWidth - x * 2, gameHeight - y * 2, true);

            g.setColor(0xffffff);

            for (int i = 0; i < selString.length; i++) {
                if (menuPoint == i) {
                    drawRimString3(g, selString[i], (gameWidth - (fontWidth * 2)) >> 1, fontHeight / 2 + y + fontHeight * i, 0, 0xfd9900);
                } else {
                    drawRimString3(g, selString[i], (gameWidth - (fontWidth * 2)) >> 1, fontHeight / 2 + y + fontHeight * i, 0, 0xffffff);
                }
            }

            g.drawImage(imgSpr, gameWidth - x - 20, fontHeight / 2 + y + menuPoint * fontHeight + time / 3 % 3,
                    Graphics.LEFT | Graphics.TOP);
        } else if (state == -12) {
            int pxy = 15;
            drawFrame(g, gameWidth / 4, pxy, gameWidth / 2, gameHeight - 30, false);
            drawEquipString(g, 30, 38);
        }

        if ((state == 78 || state == 79 ||
                state == 80) && showMessTime > 0) {
            showMessTime--;
            drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight + 10, false);
            g.setColor(color[colorType]);
            drawRimString3(g, strMessage, (gameWidth - (strMessage.length() * fontWidth)) >> 1,
                    ((gameHeight - fontHeight) >> 1) + 4, 0, color[colorType]);
        }

        // The system info bar runs for 100 frames. For the first 49 it rises with growing speed
        // until it is within 27 px of the bottom, then it stops. After that it falls back below
        // the screen. The speed grows by 1 every other tick of time.
        if (systemInfoCtr < 100) {
            systemInfoCtr++;
            if (systemInfoCtr < 50) {
                if (time % 2 == 0) {
                    systemInfoV++;
                }
                if (systemInfoY > gameHeight - 27) {
                    systemInfoY -= systemInfoV;
                } else {
                    // Resetting the speed here means the fall phase starts again from zero speed.
                    systemInfoV = 0;
                }
            } else {
                if (time % 2 == 0) {
                    systemInfoV++;
                }
                if (systemInfoY < gameHeight) {
                    systemInfoY += systemInfoV;
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.setColor(0xa89488);
            g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);

            drawRimString3(g, systemInfo,
                    (gameWidth - (systemInfo.length() * fontWidth)) >> 1,
                    systemInfoY + 5, 0, color[2]);
        }
    }
    private Image imgSpr;
    public Image imgmenubreak, imgrenwu[][];
    public Image imgrenwujl, imgduanzao;

    public void drawmissionwin(Graphics g) {
        if (imgrenwujl == null) {

            imgrenwujl = loadImage("renwujl.png");
        }

        int upk_y = 160 - fontHeight;
        int downk_y = 110;
        g.setClip(0, 0, gameWidth, gameHeight);
        g.setColor(0x0);
        g.fillRect(0, 0, gameWidth, gameHeight);

        drawGameMenu(g, 0);
        g.drawImage(imgrenwujl, 0, gameHeight, 36);
        g.drawImage(imgrenwu[0][0], gameWidth / 4 + 20, 5, 17);
        g.drawImage(imgrenwu[1][0], gameWidth / 2 * 3 / 2 - 20, 5, 17);
        if (rwjl_zz == 0) {
            g.drawImage(imgrenwu[0][1], gameWidth / 4 + 20, 5, 17);
        } else {
            g.drawImage(imgrenwu[1][1], gameWidth / 2 * 3 / 2 - 20, 5, 17);
        }

        // rwh is how many mission rows fit in the upper area. For example, with fontHeight 16,
        // upk_y is 144 and rwh is 9.
        int rwh = upk_y / fontHeight;

        g.setColor(0xffffff);
        for (int i = 0; i < rwh; i++) {
            // Once the selection passes the last visible row, the list scrolls so the selected
            // mission stays on the bottom row. Row i then shows entry rwjl_id + i - (rwh - 1).
            if (rwjl_id > rwh - 1) {
                drawRimString2(g, str_missionwin[rwjl_zz][rwjl_id + i - (rwh - 1)]
                        + (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (rwh - 1)]] ? "(完成)" : ""),
                        15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (rwh - 1)]] ? -1 : 0xbfb6b6);
                drawRimString2(g, (lingqu[rwjl_zz][rwjl_id + i - (rwh - 1)] ? "已领"
                        : missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (rwh - 1)]] ? "领取" : "无法领取"),
                        gameWidth - (lingqu[rwjl_zz][rwjl_id + i - (rwh - 1)] ? fontWidth * 3
                        : missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (rwh - 1)]] ? fontWidth * 2
                        : (fontWidth * 4)) - 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, lingqu[rwjl_zz][rwjl_id + i - (rwh - 1)] ? 0xff0000
                        : missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (rwh - 1)]] ? 0x00ff00 : 0x69a569);
            } else {
                // When there are fewer missions than rows, the rows after the last mission are
                // left blank.
                if (i < missionwin_num[rwjl_zz].length) {
                    drawRimString2(g, str_missionwin[rwjl_zz][i] + (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? "(完成)" : ""), 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? -1 : 0xbfb6b6);
                    drawRimString2(g, (lingqu[rwjl_zz][i] ? "已领"
                            : missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? "领取" : "无法领取"),
                            gameWidth - (lingqu[rwjl_zz][i] ? fontWidth * 3
                            : missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? fontWidth * 2 : (fontWidth * 4)) - 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, lingqu[rwjl_zz][i] ? 0xff0000 : missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? 0x00ff00 : 0x69a569);
                }
            }
        }
        // The cursor is pinned to the bottom row while the list is scrolled; otherwise it follows
        // rwjl_id.
        if (rwjl_id > rwh - 1) {
            g.drawImage(imgSpr, gameWidth - fontWidth - 15, fontHeight + 20 + (rwh - 1) * (fontHeight + 2), 0);
        } else {
            g.drawImage(imgSpr, gameWidth - fontWidth - 15, fontHeight + 20 + rwjl_id * (fontHeight + 2), 0);
        }
        for (int i = 0; i < 3; i++) {
            if (rwjl_b[i]) {
                g.setColor(0x7b4513);
                g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
                g.setColor(0x0);
                g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
                g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
            }
        }
        // Only one result banner is shown at a time, in the order 0, 1, 2. Each banner is cleared
        // after about 21 repaints. The shared rwjl_time counter resets when a banner is cleared.
        if (rwjl_b[0]) {
            g.setColor(0xff0000);
            g.drawString("任务没有完成无法领取", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
            if (rwjl_time < 20) {
                rwjl_time++;
            } else {
                rwjl_time = 0;
                rwjl_b[0] = false;
            }
        } else if (rwjl_b[1]) {
            g.setColor(0x00ff00);
            g.drawString("领取成功", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
            if (rwjl_time < 20) {
                rwjl_time++;
            } else {
                rwjl_time = 0;
                rwjl_b[1] = false;
            }
        } else if (rwjl_b[2]) {
            g.setColor(0xff0000);
            g.drawString("无法再次领取", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
            if (rwjl_time < 20) {
                rwjl_time++;
            } else {
                rwjl_time = 0;
                rwjl_b[2] = false;
            }
        }

        // 奖励物品列表向上滚动
        g.setClip(0, gameHeight - downk_y, gameWidth, 100);
        // The "奖励物品：" heading is redrawn on every pass, one row above the first reward line.
        // Rewards take rows 1..length, each fontHeight + 1 tall.
        for (int i = 1; i < str_win.length + 1; i++) {
            g.setColor(0x00ff00);
            g.drawString("奖励物品：", gameWidth >> 1, gameHeight - 10 + str_winY + (fontHeight + 1) * 0, 17);
            g.setColor(0xffff00);
            g.drawString(str_win[i - 1], gameWidth >> 1, gameHeight - 10 + str_winY + (fontHeight + 1) * i, 17);
        }
        // The reward text scrolls up 4 px per repaint. Once the heading and all lines have passed
        // the top of the clip, str_winY goes back to 0 and the scroll restarts from the bottom.
        str_winY -= 4;
        if (str_winY < -downk_y - (str_win.length + 1) * (fontHeight + 1)) {
            str_winY = 0;
        }
    }

    static final Font smallFont;

    public byte colorType;
    final int[] color;

    private Image imgShapeEquip;

    public boolean heb;
}
