package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public static int gameHeight;
    public static int gameWidth;
    static Sprite role;

    public boolean yeskaitong;
    public boolean nokaitong;
    //经脉变量
    public boolean[] renmai;
    public boolean[] dumai;
    public int maiid;       //选择经脉
    public boolean panduan;    //判定标志
    public int jingmaitime;   //显示成功或失败的时间
    public boolean buzukongtong; //经脉打通修为点不足

    //经脉位置
    public int[][] jmXY;
    public int[][] dmXY;

    public String strjm[];
    public String strRenmai[];

    //督脉
    public String strdm[];
    public int DumaiID;
    public String strDumai[];
    public int NextXiuLeve[];
    Image[] imgjingmai;
    Image imgjmjt;
    final int fontHeight;
    final int fontWidth;
    static final Font smallFont;
    final int[] color;

    static String systemInfo;
    private static int systemInfoCtr;
    private static int systemInfoY, systemInfoV;
    static int time;

    public int jingmaiID;

    /**
     * Draws the meridian screen and also advances its timers, so each call counts as one frame.
     * DumaiID chooses the channel: 0 uses renmai, strjm, strRenmai and jmXY; 1 uses dumai, strdm,
     * strDumai and dmXY. maiid must be a valid index into the arrays of the chosen channel.
     */
    public void drawjingmai(Graphics g) {
        int jx = 150;
        int jy = 80;
        int dx = 240;
        int dy = 80;

        g.setClip(0, 0, gameWidth, gameHeight);
        //绘制菜单
        drawGameMenu(g, 1);
        //绘制两侧的图片
        drawMirrorImage(g, imgjmjt, gameWidth / 3, 21, 17);
        g.drawImage(imgjmjt, gameWidth / 3 * 2, 21, 17);
        // Any DumaiID other than 0 or 1 draws no channel, only the menu, the side images and the
        // overlays.
        switch (DumaiID) {
            case 0:
                g.drawImage(imgjingmai[1], gameWidth / 2, 18, 17);
                g.drawImage(imgjingmai[3], 153, 77, 0);
                draw90Image(g, imgjmjt, 270, 80, 0);
                draw270Image(g, imgjmjt, 270, 255, 0);
                g.drawImage(imgjingmai[5], jmXY[maiid][0] + jx, jmXY[maiid][1] + jy, 0);
                //经脉穴位列表
                int zih = 160 / smallFont.getHeight();
                for (int i = 0; i < zih; i++) {
                    // Once the selection passes the last visible row, the list scrolls so that
                    // maiid stays on the bottom row. For example, with zih = 8 and maiid = 10,
                    // entries 3 to 10 are shown. Each array must hold at least zih entries, or the
                    // unscrolled branch reads past its end.
                    if (maiid > zih - 1) {
                        if (renmai[maiid + i - (zih - 1)]) {
                            drawRimString5(g, strjm[maiid + i - (zih - 1)], 280, smallFont.getHeight() * i + 100, 17, 0x331200, 0x00FF00);
                        } else
                            drawRimString5(g, strjm[maiid + i - (zih - 1)], 280, smallFont.getHeight() * i + 100, 17, 0x331200, 0xFFFFFFFF);
                    } else if (renmai[i]) {
                        drawRimString5(g, strjm[i], 280, smallFont.getHeight() * i + 100, 17, 0x331200, 0x00FF00);
                    } else {
                        drawRimString5(g, strjm[i], 280, smallFont.getHeight() * i + 100, 17, 0x331200, 0xFFFFFFFF);
                    }
                }
                //绘制选择光标
                if (maiid > zih - 1) {
                    g.drawImage(imgSpr, 310, (zih - 1) * smallFont.getHeight() + 103, 17);
                } else {
                    g.drawImage(imgSpr, 310, maiid * smallFont.getHeight() + 103, 17);
                }
                //经脉介绍
                if (renmai[maiid])
                    drawRimString5(g, strRenmai[maiid], gameWidth / 2, gameHeight - fontHeight - 30, 17, 0x331200, 0x00FF00);
                else
                    drawRimString5(g, strRenmai[maiid], gameWidth / 2, gameHeight - fontHeight - 30, 17, 0x331200, 0xFFFFFFFF);
                break;
            case 1:
                g.drawImage(imgjingmai[2], gameWidth / 2, 18, 17);
                g.drawImage(imgjingmai[4], 244, 76, 0);
                draw90Image(g, imgjmjt, 170, 80, 0);
                draw270Image(g, imgjmjt, 170, 255, 0);
                // The marker is placed at the selected point's offset plus the channel's base
                // point (dx, dy).
                g.drawImage(imgjingmai[5], dmXY[maiid][0] + dx, dmXY[maiid][1] + dy, 0);
                //经脉穴位列表
                zih = 160 / smallFont.getHeight();
                for (int i = 0; i < zih; i++) {
                    if (maiid > zih - 1) {
                        if (dumai[maiid + i - (zih - 1)]) {
                            drawRimString2(g, strdm[maiid + i - (zih - 1)], 180, smallFont.getHeight() * i + 100, 17, 0x331200, 0x00FF00);
                        } else
                            drawRimString2(g, strdm[maiid + i - (zih - 1)], 180, smallFont.getHeight() * i + 100, 17, 0x331200, 0xFFFFFFFF);
                    } else if (dumai[i]) {
                        drawRimString2(g, strdm[i], 180, smallFont.getHeight() * i + 100, 17, 0x331200, 0x00FF00);
                    } else {
                        drawRimString2(g, strdm[i], 180, smallFont.getHeight() * i + 100, 17, 0x331200, 0xFFFFFFFF);
                    }
                }
                //绘制选择光标
                if (maiid > zih - 1) {
                    g.drawImage(imgSpr, 210, (zih - 1) * smallFont.getHeight() + 100, 17);
                } else {
                    g.drawImage(imgSpr, 210, maiid * smallFont.getHeight() + 100, 17);
                }
                //经脉介绍
                if (dumai[maiid])
                    drawRimString2(g, strDumai[maiid], gameWidth / 2, gameHeight - fontHeight - 30, 17, 0x331200, 0x00FF00);
                else
                    drawRimString2(g, strDumai[maiid], gameWidth / 2, gameHeight - fontHeight - 30, 17, 0x331200, 0xFFFFFFFF);

                break;
        }
        // Restores the full-screen clip before the overlays, which span the whole width.
        g.setClip(0, 0, gameWidth, gameHeight);
        //显示经脉已打通或不能打通的提示
        if (yeskaitong) {
            g.setColor(0x7B4513);
            g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
            g.setColor(0x000000);
            g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
            g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
            g.setColor(0xff0000);
            g.drawString("已打通此经脉", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
            if (jingmaitime < 20) {
                jingmaitime++;
            } else {
                jingmaitime = 0;
                yeskaitong = false;
            }
        } else if (nokaitong) {
            g.setColor(0x7B4513);
            g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
            g.setColor(0x000000);
            g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
            g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
            g.setColor(0xff0000);
            g.drawString("请先打通前面的穴位", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
            if (jingmaitime < 20) {
                jingmaitime++;
            } else {
                jingmaitime = 0;
                nokaitong = false;
            }
        }
        //点击穴位弹窗
        if (jingmaiID == 1) {
            // The popup is 197 by 170 pixels and centered. Its text starts 10 pixels below the
            // popup's top edge, which is gameHeight / 2 - 85.
            drawhkuang(g, (gameWidth - 197) / 2, (gameHeight - 170) / 2, 197, 170, 0);
            g.setColor(0xFFFFFFFF);
            // The name shown comes from the channel selected by DumaiID, but the required value on
            // line 171 is read from NextXiuLeve for either channel.
            g.drawString("是否打通  " + (DumaiID == 0 ? strjm[maiid] : strdm[maiid]) + "？", gameWidth / 2, gameHeight / 2 - 85 + 10, 17);
            // The current value is shown in red when it is below the requirement.
            if (buzukongtong)
                g.setColor(0xff0000);
            else
                g.setColor(0xFFFFFFFF);
            g.drawString("现有修为：" + role.Xiuwei, gameWidth / 2, gameHeight / 2 - 85 + 10 + smallFont.getHeight() * 2, 17);
            g.setColor(0xFFFFFFFF);
            g.drawString("需求修为：" + NextXiuLeve[maiid], gameWidth / 2, gameHeight / 2 - 85 + 10 + smallFont.getHeight() * 3, 17);
            //打通结果提示
            if (panduan) {
                g.setColor(0x7B4513);
                g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
                g.setColor(0x000000);
                g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
                g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
                if (buzukongtong) {
                    g.setColor(0xff0000);
                    g.drawString("修为点数不足！", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
                    if (jingmaitime < 20) {
                        jingmaitime++;
                    } else {
                        jingmaitime = 0;
                        panduan = false;
                    }
                } else {
                    g.setColor(0x00ff00);
                    // Counting up before the checks makes the success messages change at frames
                    // 15, 30 and 45. At 45 the counter resets and jingmaiID returns to 0, which
                    // closes the popup. The shortfall case keeps the popup open.
                    jingmaitime++;
                    //打通成功，依次显示提示
                    if (jingmaitime < 15) {
                        g.drawString("经脉打通成功！", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
                    } else if (jingmaitime < 30) {
                        g.drawString("获得经脉附加属性", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
                    } else if (jingmaitime < 45) {
                        //显示经脉介绍
                        if (DumaiID == 0)
                            g.drawString(strRenmai[maiid] + "", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
                        else
                            g.drawString(strDumai[maiid] + "", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, 17);
                    } else {
                        jingmaitime = 0;
                        panduan = false;
                        jingmaiID = 0;
                    }
                }
            }
        }

        //显示系统信息
        if (systemInfoCtr < 100) {
            systemInfoCtr++;
            // For the first 50 frames the bar rises until its top passes gameHeight - 27, then its
            // speed is zeroed. After that it falls back below the screen. In both phases the speed
            // grows by 1 on even values of time, so the movement accelerates.
            if (systemInfoCtr < 50) {
                if (time % 2 == 0)
                    systemInfoV++;
                if (systemInfoY > gameHeight - 27)
                    systemInfoY -= systemInfoV;
                else
                    systemInfoV = 0;
            } else {
                if (time % 2 == 0)
                    systemInfoV++;
                if (systemInfoY < gameHeight) {
                    systemInfoY += systemInfoV;
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.setColor(0xa89488);
            // x = -1 and width + 1 keep the frame's side edges off screen, so only the top and
            // bottom lines appear.
            g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
            // Shift binds looser than subtraction, so this is (gameWidth - length * fontWidth) /
            // 2, which centers text whose characters are all fontWidth wide. For example, (240 -
            // 10 * 12) >> 1 = 60.
            drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0, color[2]);
        }
    }

    private Image imgSpr;

}
