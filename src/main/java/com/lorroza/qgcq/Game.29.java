package com.lorroza.qgcq;

import android.graphics.Typeface;
import android.os.Build;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

public class Game extends Canvas implements Runnable{
    public static int MOVIE_ID;
    public static int Movie_Y;
    public static boolean Yaoshuohua;
    static byte buystate;
    public static boolean fuhuob;
    public static int fuhuotime;

    // LCD
    public static int gameHeight;
    public static int gameWidth;

    static boolean kDOWN;
    static boolean kUP;
    static Sprite role;
    static Pack sPack;
    static byte state;
    public static int strMissionScrollY;
    private static int systemInfoCtr;
    private static int systemInfoV;
    private static int systemInfoY;
    static int time;
    static int x;
    static int y;
    public static int jiaochengStep;
    static final String[] TXT_NAME_EQUIP;
    static String systemInfo;
    static short[][] INT_EQUIP;
    static final Font smallFont;
    public static int buynum;
    public static ScriptVariable[] vVariable;
    public static int fuhuomaxtime;
    public String[] MovieString;
    public boolean Nobuy;
    public boolean buyOK;
    public byte[] buycun;
    public boolean buyfuzhib;
    public int buyid;
    public int buylxid;
    public int buywpid;
    public byte colorType;
    public boolean cundelete;
    public boolean cundtishi;
    DraggedImage dragged;
    private int dribsCtr;
    public int equipFocusIndex;
    private Image[] equipImg;
    public boolean fankai;
    public boolean guanbi;
    public boolean heb;
    public int helpY; // 帮助文字Y坐标
    public String[] help_string;
    int hspeed;
    private Image imgBack;
    private Image imgEXP;
    private Image imgHP;
    private Image imgMP;
    private Image imgSelArr;
    public Image imgbaohu;
    public Image imgbuybreak;
    public Image imgbuynum;
    public Image imgcundtishi;
    public Image[] imgdian;
    public Image imgditu;
    Image[][] imggamemenu;
    public Image[] imgjieshao;
    public Image imgqjz;
    public Image imgshouye;
    Image[] imgshuxing;
    public Image imgsms;
    public Image imgsmsbg;
    public Image[][] imgsmsbuy;
    public Image[] imgsmsgoshop;
    public Image imgsmsindex;
    public Image imgsmskuang;
    public Image imgsmskuang2;
    public Image imgsmskuang3;
    public Image imgsmskuang4;
    public Image[][] imgsmsleixing;
    public Image imgsmsno;
    public Image imgsmsyes;
    public Image[][] imgsystemmenu;
    Image[] imgtitle;
    private boolean isChange;
    int listWidth;
    public int list_scrolly;
    public int loadTime;
    String[] lst_string;
    byte maskCombatState;
    int menuPoint;
    public boolean menub;
    byte oldState;
    public int paint;
    QYHelp qyhelp;
    public byte showMessTime; // 信息显示时间
    public qySMS smsqy;
    public String strMessage;
    public String[] str_exit;
    public String[] stringbuy;
    public String[] stringbuy2;
    Image talkingHead;
    int tuichuid;
    public int[][] gameyear;
    public int[] roleLeve;
    public boolean[] cundangb;
    public boolean genzongb;
    public String[][] TXT_FUZHI;
    public int[] fuzhi_money;
    public Image[] imgbuy;
    private final String[] strSysTips;
    final int fontHeight;
    final int fontWidth;
    Image[] loadImg;
    final int[] color;
    public boolean isSMS;
    int APILEVE;
    public String[] strshouye;
    public int[][] buypt_xy;
    public int[][] buylx_xy;
    Typeface mFace;
    public int Recordid;
    int vol;
    public byte wordsPerLine; // 每行的字符数
    public Image[] imgcun;
    public Image[] imgkey;
    public Image[] imgrenwugz;
    public Image imgtuichu;
    public Image imgfanhui;
    public Image imgmenubreak;
    public Image imgguankan;
    private Image imgSpr;
    Image logoImg;
    private Image[] soudOpenImg;

    @Override
    public void paint(Graphics g) {
        // Use the Typeface-aware setFont overload only when the device API level is above APILEVE;
        // on older platforms fall back to the plain Font overload.
        if (Integer.parseInt(Build.VERSION.SDK) > APILEVE) {
            g.setFont(smallFont, mFace);
        } else {
            g.setFont(smallFont);
        }
        // Every frame starts with color 0 and a full-screen clip, because the states below assume
        // this and many do not reset it themselves.
        g.setColor(0);
        g.setClip(0, 0, gameWidth, gameHeight);
        // Dispatch on the global screen state; states with no case draw nothing here, but the
        // overlays after the switch still run.
        switch (state) {
        case -73:
            // 存档栏位选择
            if (imgmenubreak == null) {
                imgmenubreak = loadImage("/bg.png");
            }
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            drawYesOrNo(g, false, true);
            // The selected save slot draws the highlighted frame (imgcun[3]) 4 px up and left of
            // the normal frame (imgcun[0]) so both stay aligned on the same slot center; slots sit
            // 80 px apart, at y = 41, 121 and 201.
            if (Recordid == 0) {
                g.drawImage(imgcun[3], 101, 41, 0);
            } else {
                g.drawImage(imgcun[0], 105, 45, 0);
            }
            if (Recordid == 1) {
                g.drawImage(imgcun[3], 101, 121, 0);
            } else {
                g.drawImage(imgcun[0], 105, 125, 0);
            }
            if (Recordid == 2) {
                g.drawImage(imgcun[3], 101, 201, 0);
            } else {
                g.drawImage(imgcun[0], 105, 205, 0);
            }

            // An occupied slot shows its level, a y/m/d line and an h:m:s line, stacked one
            // fontHeight apart from the slot top; gameyear[n] needs at least 6 entries.
            if (cundangb[0]) {
                g.drawImage(imgcun[2], 370, 70, 0);
                g.drawImage(imgcun[4], 140, 50, 0);
                drawRimString5(g, "\u7b49\u7ea7\uff1a" + roleLeve[0],
                        gameWidth / 2, 50, 0, 0, 0xFFFF00);
                drawRimString5(g, gameyear[0][0] + "/" + gameyear[0][1]
                        + "/" + gameyear[0][2], gameWidth / 2,
                        fontHeight + 50, 0, 0, 0xFFFF00);
                drawRimString5(g, gameyear[0][3] + ":" + gameyear[0][4]
                        + ":" + gameyear[0][5], gameWidth / 2, fontHeight * 2
                        + 50, 0, 0, 0xFFFF00);
            } else {
                g.drawImage(imgcun[1], 220, 75, 0);
            }
            if (cundangb[1]) {
                g.drawImage(imgcun[2], 370, 150, 0);
                g.drawImage(imgcun[4], 140, 130, 0);
                drawRimString5(g, "\u7b49\u7ea7\uff1a" + roleLeve[1],
                        gameWidth / 2, 130, 0, 0, 0xFFFF00);
                drawRimString5(g, gameyear[1][0] + "/" + gameyear[1][1]
                        + "/" + gameyear[1][2], gameWidth / 2,
                        fontHeight + 130, 0, 0, 0xFFFF00);
                drawRimString5(g, gameyear[1][3] + ":" + gameyear[1][4]
                        + ":" + gameyear[1][5], gameWidth / 2, fontHeight * 2
                        + 130, 0, 0, 0xFFFF00);
            } else {
                g.drawImage(imgcun[1], 220, 155, 0);
            }
            if (cundangb[2]) {
                g.drawImage(imgcun[2], 370, 230, 0);
                g.drawImage(imgcun[4], 140, 210, 0);
                drawRimString5(g, "\u7b49\u7ea7\uff1a" + roleLeve[2],
                        gameWidth / 2, 210, 0, 0, 0xFFFF00);
                drawRimString5(g, gameyear[2][0] + "/" + gameyear[2][1]
                        + "/" + gameyear[2][2], gameWidth / 2,
                        fontHeight + 210, 0, 0, 0xFFFF00);
                drawRimString5(g, gameyear[2][3] + ":" + gameyear[2][4]
                        + ":" + gameyear[2][5], gameWidth / 2,
                        fontHeight * 2 + 210, 0, 0, 0xFFFF00);
            } else {
                g.drawImage(imgcun[1], 220, 235, 0);
            }
            // The delete confirmation is drawn last so it covers the slot list; anchor 17 centers
            // it horizontally.
            if (cundelete) {
                g.drawImage(imgcun[5], gameWidth / 2, gameHeight / 2
                        - imgcun[5].getHeight() / 2, 17);
            }
            break;
        case -72:
        case -57:
        case -55:
        case -54:
        case -53:
        case -52:
        case -51:
        case -49:
        case -48:
        case -47:
        case -46:
        case -45:
        case -44:
        case -42:
        case -34:
        case -33:
        case -30:
        case -28:
        case -26:
        case 6:
        case 8:
        case 13:
        case 107:
        case 108:
            // All in-map and combat states share drawgame; the clip is reset first so drawgame
            // starts from the full screen.
            g.setClip(0, 0, gameWidth, gameHeight);
            drawgame(g);
            break;
        case -71:
            // The paged view draws itself first, then one dot per page; the current page from
            // getMeID gets the filled dot on top, so this assumes exactly 3 pages.
            dragged.drawFullDragged(g);
            g.setClip(0, 0, gameWidth, gameHeight);
            // 页码指示点
            for (int i = 0; i < 3; i++) {
                g.drawImage(imgdian[0], gameWidth / 2 - 30 + i * 30, gameHeight - 15, 17);
                if (dragged.getMeID() == i) {
                    g.drawImage(imgdian[1], gameWidth / 2 - 30 + i * 30, gameHeight - 15, 17);
                }
            }
            break;
        case -70:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            drawGameMenu(g, 0);
            g.drawImage(imgguankan, gameWidth / 2, gameHeight / 2 - 15, 17);
            drawYesOrNo(g, true, true);
            break;
        case -69: {
            // Blinking hint: time / 5 % 2 switches between the two colors every 5 ticks.
            int[] iscolor = new int[2];
            iscolor[0] = 16580352;
            iscolor[1] = 0xff00;
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgditu, 0, 0, 0);
            drawRimString2(g, "\u8bf7\u63090\u952e\u8fd4\u56de", gameWidth / 2, gameHeight
                    - fontHeight - 2, 17, iscolor[time / 5 % 2], 0);
            break;
        }
        case -68:
            if (imgmenubreak == null) {
                imgmenubreak = loadImage("/bg.png");
            }
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            g.drawImage(imgrenwugz[0], gameWidth / 2, gameHeight / 3, 17);
            // The tracking toggle image follows genzongb: index 1 when on, 2 when off.
            g.drawImage(imgrenwugz[genzongb ? 1 : 2], gameWidth / 2,
                    gameHeight / 2, 17);
            drawYesOrNo(g, false, true);
            break;
        case -66:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            drawGameMenu(g, 0);
            g.setColor(-1);
            // tuichuid 0 shows the image confirm dialog and stops there; any other value shows the
            // str_exit text with both softkey labels.
            if (tuichuid == 0) {
                g.drawImage(imgtuichu, gameWidth / 2, gameHeight / 2, 17);
                drawYesOrNo(g, true, true);
                break;
            }
            for (int i = 0; i < str_exit.length; i++) {
                drawRimString2(g, str_exit[i], gameWidth / 2, gameHeight / 2 + smallFont.getHeight() * i, 17, 0, -1);
            }
            g.setColor(-1);
            g.drawString("\u94fe\u63a5\u5e76\u9000\u51fa", 5, gameHeight - 5, 36);
            g.drawString("\u9000\u51fa", gameWidth - 5, gameHeight - 5, 40);
            break;
        case -65:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            drawGameMenu(g, 0);
            g.setColor(-1);
            g.drawImage(imgfanhui, gameWidth / 2, gameHeight / 2, 17);
            drawYesOrNo(g, true, true);
            break;
        case -64:
            drawmissionwin(g);
            break;
        case -63:
            g.setClip(0, 0, gameWidth, gameHeight);
            drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
            g.setColor(0xFFFFFF);
            g.drawString("\u5267\u60c5\u4e2d\u4e0d\u80fd\u4fdd\u5b58", gameWidth >> 1, (gameHeight >> 1) + 7, 17);
            break;
        case -62:
        case -61:
        case -60:
        case -59:
        case 23:
        case 53:
        case 54:
        case 56:
        case 58:
        case 61:
            // The list frame starts 15 px above strMissionScrollY so the first row gets some top
            // margin; its height is cut down by the same amount so the bottom edge stays on
            // screen.
            drawFrame(g, 0, strMissionScrollY - 15, gameWidth - 1, gameHeight - strMissionScrollY - 1 + 15, true);
            g.setColor(0xFFFFFF);
            for (int i = 0; i < lst_string.length; i++) {
                drawRimString3(g, lst_string[i], 10, strMissionScrollY + 5 + fontHeight * i, 0,
                        menuPoint == i ? color[2] : 14211288);
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            // The pointer sits beside the row menuPoint and bobs by time / 3 % 3, which is 0 to 2
            // px on a 9-tick cycle.
            g.drawImage(imgSpr, fontWidth * 4 + 10, strMissionScrollY + 5 + menuPoint * fontHeight + time / 3 % 3, 0);
            drawchumo(g, 80);
            break;
        case -58:
            drawjingmai(g);
            break;
        case -56:
            if (imgqjz == null) {
                imgqjz = loadImage("/qjz.png");
            }
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.setColor(-1);
            g.drawImage(imgqjz, gameWidth / 2, gameHeight / 2, 3);
            g.drawString("\u786e\u5b9a", 5, gameHeight - 5, 36);
            break;
        case -43:
            // 教程脚本
            if (vVariable[2].value == 2000) {
                loadCommandList(sPack, "/jc01.s");
                jiaochengStep = 1;
                break;
            }
            if (vVariable[2].value == 2001) {
                loadCommandList(sPack, "/jc01.s");
                jiaochengStep = 1;
            }
            break;
        case -41:
        case 11:
            drawGameMenu(g, 5);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.setColor(0xFFFFFF);
            for (int i = 0; i < 6; i++) {
                g.drawImage(imgsystemmenu[0][i], i * 45 + 85, 100, 0);
                if (i == menuPoint) {
                    g.drawImage(imgsystemmenu[1][menuPoint], menuPoint * 45 + 85, 100, 0);
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            // State -41 is the system menu plus an overwrite-save confirmation bar; state 11 is
            // the same menu without the bar.
            if (state == -41) {
                drawFrame(g, 0, gameHeight - 60, gameWidth, 60, false);
                g.setColor(0xFFFFFF);
                g.drawString("\u662f\u5426\u8986\u76d6\u5b58\u6863\uff1f", gameWidth >> 1, gameHeight - 60 + 13, 17);
                drawYesOrNo(g, true, true);
            }
            // 系统提示条先滑入再滑出
            if (systemInfoCtr < 100) {
                systemInfoCtr++;
                if (systemInfoCtr < 50) {
                    if (time % 2 == 0) {
                        systemInfoV++;
                    }
                    if (systemInfoY > gameHeight - 27) {
                        systemInfoY -= systemInfoV;
                    } else {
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
                g.setColor(11048072);
                g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
                // The text is centered by its estimated width, length times fontWidth; this only
                // fits a monospaced, full-width font.
                drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0,
                        color[2]);
            }
            break;
        case -40:
            drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
            drawRimString3(g, "\u91d1\u94b1\u4e0d\u8db3\uff0c\u7ed9\u4e88\u5931\u8d25\u3002",
                    gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 16619776);
            break;
        case -39:
            drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
            g.setColor(16619776);
            g.drawString("\u786e\u5b9a\u5c06\u91d1\u94b1" + role.money + "\u7ed9\u4e5e\u4e10\uff1f", gameWidth >> 1,
                    gameHeight - 60, 17);
            break;
        case -32:
            drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
            drawRimString3(g, "\u662f\u5426\u7ed9\u4e5e\u4e10\u6240\u6709\u91d1\u94b1\uff1f",
                    gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 16619776);
            break;
        case -31:
            drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
            drawRimString3(g, "\u662f\u5426\u8fdb\u5165\u6559\u5b66\u6a21\u5f0f\uff1f",
                    gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 16619776);
            break;
        case -29:
            // The message stays up while showMessTime counts down once per frame; at 0 the script
            // resumes with state 3 and the screen goes back to the state it was in before.
            if (showMessTime > 0) {

                showMessTime--;
                g.setClip(0, 0, gameWidth, gameHeight);
                // Messages shorter than wordsPerLine fit on one line. Anything longer is split at
                // wordsPerLine into two lines and nothing goes past the second; a message of 2 *
                // wordsPerLine + 5 chars draws its whole tail on line 2.
                if (strMessage.length() < wordsPerLine) {
                    g.setColor(0);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                    g.setColor(color[colorType]);
                    g.drawString(strMessage,
                            gameWidth >> 1,
                            (gameHeight - fontHeight >> 1) + 4, 17);
                } else {
                    g.setColor(0);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                    g.setColor(color[colorType]);
                    g.drawString(strMessage.substring(0, wordsPerLine),
                            gameWidth >> 1, (gameHeight - fontHeight >> 1) + 4,
                            17);
                    g.drawString(strMessage.substring(wordsPerLine,
                            strMessage.length()), gameWidth >> 1,
                            (gameHeight - fontHeight >> 1) + 4 + fontHeight, 17);
                }
            } else {
                showMessTime = 0;
                setScriptState(3);
                state = oldState;
            }
            break;
        case -27:
            switch (MOVIE_ID) {
            case 0:
                // 滚动字幕，结束后开始游戏
                g.setColor(0);
                g.setClip(0, 0, gameWidth, gameHeight);
                g.fillRect(0, 0, gameWidth, gameHeight);
                g.drawImage(imgmenubreak, 0, 0, 0);
                // The credits are clipped to a 238 px band starting at y 42, and scroll up 3 px
                // per frame.
                g.setClip(0, 42, gameWidth, 238);
                for (int i = 0; i < MovieString.length; i++) {
                    drawRimString(g, MovieString[i], 30, Movie_Y + gameHeight - 50 + (i + 1) * fontHeight, 0,
                            16168747);
                }
                // Scrolling stops once the last line has passed the top of the band. With 10
                // lines, fontHeight 16 and gameHeight 320, the limit is -160 - 320 + 90 = -390.
                // After that the game starts.
                if (Movie_Y > -MovieString.length * fontHeight - gameHeight + 90) {
                    Movie_Y -= 3;
                    break;
                }
                startGame((byte) 0);
                break;
            default:
                break;
            }
            break;
        case -25:
        case -24:
        case -23:
        case -22:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 81:
            drawsmith(g);
            drawchumo(g, 0);
            // With heb set, the key image switches between 18 and 19 every 10 ticks. The offset is
            // taken from the size of imgkey[10] or [17], so those must match the drawn images.
            if (heb) {
                if (time / 10 % 2 == 0) {
                    g.drawImage(imgkey[18], gameWidth - imgkey[10].getWidth() * 3 + 20,
                            gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
                    break;
                }
                g.drawImage(imgkey[19], gameWidth - imgkey[17].getWidth() * 3 + 20,
                        gameHeight - imgkey[17].getHeight() * 2 - 10, 0);
                break;
            }
            g.drawImage(imgkey[18], gameWidth - imgkey[10].getWidth() * 3 + 20,
                    gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
            break;
        case -21:
        case -20:
        case -19:
        case -18:
        case -17:
        case -16:
        case -14:
        case -13:
        case 18:
        case 19:
        case 30:
        case 57:
        case 67:
        case 69:
        case 70:
        case 71:
        case 72:
        case 73:
            drawwin(g);
            break;
        case -12:
        case -11:
        case -10:
        case 17:
        case 78:
        case 79:
        case 80:
            drawequip(g);
            break;
        case 1:
            // The logo screen counts its shown frames in dribsCtr, but only once the logo has
            // loaded.
            if (logoImg != null) {
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, gameWidth, gameHeight);
                g.drawImage(logoImg, gameWidth / 2, gameHeight / 2 - logoImg.getHeight() / 2, 17);
                dribsCtr++;
            }
            break;
        case 2:
        case 124:
            g.drawImage(imgtitle[0], 0, 0, 0);
            // The title buttons are hidden while the save prompt (cundtishi) is up. The sound
            // button shows image 4 when vol > 0 and image 5 otherwise.
            if (!cundtishi) {
                g.drawImage(imgtitle[1], 95, 210, 0);
                g.drawImage(imgtitle[7], 420, 260, 0);
                g.drawImage(imgtitle[vol > 0 ? 4 : 5], 15, 190, 0);
                g.drawImage(imgtitle[3], 15, 245, 0);
            }
            if (cundtishi) {
                g.drawImage(imgcundtishi, gameWidth / 2, gameHeight / 2
                        - imgcundtishi.getHeight() / 2, 17);
            }
            break;
        case 3:
            if (imgmenubreak == null) {
                imgmenubreak = loadImage("/bg.png");
            }
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            qyhelp.drawHelp(g);
            break;
        case 4:
        case 40:
        case 46:
            drawsetting(g);
            break;
        case 9: {
            // 加载画面：提示文字与进度条
            if (imgmenubreak == null) {
                imgmenubreak = loadImage("/bg.png");
            }
            if (loadImg[0] == null) {
                loadImg[0] = loadImage("/load0.png");
            }
            if (loadImg[1] == null) {
                loadImg[1] = loadImage("/load1.png");
            }
            // The tip text is laid out once per entry into the loading screen (isChange guards
            // it), with an extra rebuild if lst_string has been cleared.
            if (!isChange) {
                list_scrolly = 5;
                lst_string = parseTxt(strSysTips[getGod(16)], gameWidth - 60, smallFont, '\n');
                isChange = true;
            }
            if (lst_string == null) {
                lst_string = parseTxt(strSysTips[getGod(16)], gameWidth - 60, smallFont, '\n');
                list_scrolly = 5;
            }
            int drx = 0;
            int dry = gameHeight - 70;
            int dh = 30;
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            g.setColor(0xFFFFFF);
            for (int i = 0; i < lst_string.length; i++) {
                drawRimString5(g, lst_string[i], gameWidth >> 1, dry - 50 + fontHeight * i, 17, 0, 0xFFFF00);
            }
            g.drawImage(loadImg[0], drx, dry, 0);
            // The progress bar is the full image clipped to loadTime * 30 px wide, so each unit of
            // loadTime shows 30 more px.
            g.setClip(drx, dry, loadTime * dh, loadImg[0].getHeight());
            g.drawImage(loadImg[1], drx, dry, 0);
            break;
        }
        case 15:
            g.setClip(0, 0, gameWidth, gameHeight);
            // While closing (guanbi without fankai), only the page-turn animation draws; when
            // drawfanye reports it is done, the closing flag clears.
            if (guanbi && !fankai) {
                if (drawfanye(g, 1)) {
                    guanbi = false;
                }
                break;
            }
            g.drawImage(imgmenubreak, 0, 0, 0);
            for (int i = 0; i < 6; i++) {
                g.drawImage(imggamemenu[0][i], i * 45 + 100, 120, 0);
                if (i == menuPoint) {
                    g.drawImage(imggamemenu[1][menuPoint], menuPoint * 45 + 100, 120, 0);
                }
            }
            if (hspeed < 3) {
                hspeed++;
            }
            // While opening, the page turn runs over the menu. When it finishes, the chosen
            // submenu opens and Yaoshuohua is set.
            if (fankai) {
                if (drawfanye(g, 0)) {
                    changeGmIndex(menuPoint);
                    Yaoshuohua = true;
                    fankai = false;
                }
                break;
            }
            // The tutorial hint bar here uses the same 100-frame slide as the system menu, but
            // only at tutorial step 2 with variable 2 at 2001.
            if (vVariable[2].value == 2001 && jiaochengStep == 2 && systemInfoCtr < 100) {
                systemInfoCtr++;
                if (systemInfoCtr < 50) {
                    if (time % 2 == 0) {
                        systemInfoV++;
                    }
                    if (systemInfoY > gameHeight - 27) {
                        systemInfoY -= systemInfoV;
                    } else {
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
                g.setColor(11048072);
                g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
                drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0,
                        color[2]);
            }
            break;
        case 16: {
            // 人物属性页
            int i = fontWidth * 2 + 4;
            g.drawImage(imgmenubreak, 0, 0, 0);
            int startHeadImgY = 60;
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(talkingHead, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2, startHeadImgY, 0);
            int level = role.level;
            // A single-digit level moves 4 px further right, so it stays centered in the same
            // badge as two digits.
            if (level < 10) {
                drawRimString3(g, "" + level, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2 + 7, 120, 0, -1);
            } else {
                drawRimString3(g, "" + level, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2 + 3, 120, 0, -1);
            }
            int k;
            // Each of the 5 label rows clips a 27x14 cell from the stacked label image
            // imgshuxing[1], shifting the image up 14 px per row to show row k.
            for (k = 0; k < 5; k++) {
                g.setClip(160, k * 24 + startHeadImgY + talkingHead.getHeight() + 10, 27, 14);
                g.drawImage(imgshuxing[1], 160,
                        k * 24 + startHeadImgY + talkingHead.getHeight() + 10 - k * 14, 0);
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            int shuxingX = imgshuxing[1].getWidth() + 160 + 10;
            int shuxingY = startHeadImgY + talkingHead.getHeight();
            for (k = 0; k < 3; k++) {
                g.drawImage(imgBack, shuxingX, k * 24 + shuxingY + 16, 0);
            }
            // Each bar is clipped to current / max of its image width, e.g. hp 30 of 120 on a 100
            // px bar gives 25 px. maxHp, maxMp and the next level EXP must not be 0.
            g.setClip(shuxingX, shuxingY + 16, role.hp * imgHP.getWidth() / role.maxHp, imgHP.getHeight());
            g.drawImage(imgHP, shuxingX, shuxingY + 16, 0);
            g.setClip(shuxingX, shuxingY + 16 + 24, role.mp * imgMP.getWidth() / role.maxMp, imgMP.getHeight());
            g.drawImage(imgMP, shuxingX, shuxingY + 24 + 16, 0);
            g.setClip(shuxingX, shuxingY + 16 + 48, role.exp * imgEXP.getWidth() / getNextLevelExp(role.level),
                    imgEXP.getHeight());
            g.drawImage(imgEXP, shuxingX, shuxingY + 48 + 16, 0);
            g.setClip(0, 0, gameWidth, gameHeight);
            // hp is clamped to maxHp only after the bar is drawn, so one frame can still clip
            // wider than the bar.
            if (role.hp > role.maxHp) {
                role.hp = role.maxHp;
            }
            drawString(g, role.hp + " / " + role.maxHp, shuxingX, shuxingY + 18, -1, 0, 36);
            drawString(g, role.mp + " / " + role.maxMp, shuxingX, shuxingY + 24 + 18, -1, 0, 36);
            drawString(g, role.exp + " / " + getNextLevelExp(role.level), shuxingX, shuxingY + 48 + 18, -1, 0, 36);
            drawString(g, role.attack + " - " + role.attack2, shuxingX, shuxingY + 72 + 26, -1, 0, 36);
            drawString(g, "" + role.defend, shuxingX, shuxingY + 96 + 26, -1, 0, 36);
            break;
        }
        case 21:
            drawmission(g);
            break;
        case 22:
        case 24:
        case 25:
        case 26:
        case 28:
        case 38:
        case 65:
        case 66:
        case 68: {
            // 商店
            int zhy = 104;
            int jianWH = 26;
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            g.drawImage(imgbuy[0], 120, 0, 0);
            // The shop title image depends on buystate (the shop type), not on the current
            // sub-state.
            if (buystate == 65) {
                g.drawImage(imgbuy[6], gameWidth >> 1, 20, 17);
            } else if (buystate == 22) {
                g.drawImage(imgbuy[2], gameWidth >> 1, 20, 17);
            } else if (buystate == 24) {
                g.drawImage(imgbuy[3], gameWidth >> 1, 20, 17);
            } else if (buystate == 38) {
                g.drawImage(imgbuy[4], gameWidth >> 1, 20, 17);
            } else if (buystate == 25) {
                g.drawImage(imgbuy[5], gameWidth >> 1, 20, 17);
            }

            // Item icons go on a 5-column grid of 26 px cells starting at (176, 104). Index 7
            // falls in column 2, row 1, at (228, 130).
            for (int i = 0; i < buycun.length; i++) {
                g.drawImage(equipImg[buycun[i]], (i % 5) * jianWH + 176,
                        (i / 5) * jianWH + zhy, 0);
            }
            // The focused item's name only shows when the focus is on a real item; equipment names
            // and INT_EQUIP rows are 1-based, so they use buycun value - 1.
            if (equipFocusIndex < buycun.length) {
                if (buyfuzhib) {
                    drawRimString2(g, TXT_FUZHI[buycun[equipFocusIndex]][0],
                            gameWidth >> 1, 70, 17, 0, -1);
                } else {
                    drawRimString2(g, TXT_NAME_EQUIP[buycun[equipFocusIndex] - 1], // 名称字符串
                            gameWidth >> 1, 70, 17, 0, -1);
                }
            }
            g.drawImage(imgSpr, (equipFocusIndex % 5) * jianWH + 182, (equipFocusIndex / 5) * jianWH + 110 + (time / 3 % 3), 0);

            drawRimString2(g, "\u62e5\u6709\u91d1\u94b1\uff1a" + role.money,
                    gameWidth >> 1, 265, 17, 4589568, 16773888);
            // State 66 is the quantity and price dialog for the focused item.
            if (state == 66) {
                int sy = 45;
                g.drawImage(imgbuybreak, gameWidth >> 1, sy, 17);
                if (buyfuzhib) {
                    g.setColor(16251392);
                    // This branch indexes TXT_FUZHI by the focus index, while the list above
                    // indexes it by buycun[equipFocusIndex].
                    g.drawString(TXT_FUZHI[equipFocusIndex][0], gameWidth / 2,
                            fontHeight + 60, 17);
                    g.drawString(TXT_FUZHI[equipFocusIndex][1], gameWidth / 2,
                            fontHeight * 2 + 60, 17);
                } else {
                    drawEquipString(g, 170, 60);
                }
                if (buystate == 65) {
                    g.drawImage(imgSelArr, 205 - (time / 3 % 3), 211, 0);
                    draw180Image(g, imgSelArr, (time / 3 % 3) + 271, 211, 0);
                }
                if (buyfuzhib) {
                    // Price is unit price times 3 times the quantity; it turns the warning color
                    // when it is more than role.money.
                    drawRimString2(g,
                            "\u4ef7\u683c\uff1a"
                                    + fuzhi_money[buycun[equipFocusIndex]] * 3 * buynum,
                            gameWidth >> 1, 240, 17, 3735552,
                            fuzhi_money[buycun[equipFocusIndex]] * 3 * buynum > role.money ? 16592896
                                    : 16645376);
                } else {
                    drawRimString2(g,
                            "\u4ef7\u683c\uff1a"
                                    + INT_EQUIP[buycun[equipFocusIndex] - 1][6]
                                    * 3 * buynum,
                            gameWidth >> 1, 240, 17, 3735552,
                            (INT_EQUIP[buycun[equipFocusIndex] - 1][6]) * 3 * buynum > role.money ? 16592896
                                    : 16645376);
                }
                // A one-digit quantity is moved 6 px right so it stays centered where two digits
                // would be.
                if (buynum < 10) {
                    drawNumber(g, "" + buynum, imgbuynum, 236, 210);
                } else {
                    drawNumber(g, "" + buynum, imgbuynum, 230, 210);
                }
                g.setClip(0, 0, gameWidth, gameHeight);
            }
            // States 28, 68 and 26 overlay a centered band with strMessage across the shop.
            if (state == 28 || state == 68 || state == 26) {
                g.setColor(8078611);
                g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
                        gameWidth, smallFont.getHeight() + 10);
                g.setColor(0);
                g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
                        gameWidth, gameHeight / 2 - smallFont.getHeight() / 2
                                - 5);
                g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
                        gameWidth, gameHeight / 2 + smallFont.getHeight() / 2
                                + 5);
                g.setColor(0xff00);
                g.drawString(strMessage, gameWidth / 2, gameHeight / 2
                        - smallFont.getHeight() / 2, 17);
            }
            drawchumo(g, 0);
            break;
        }
        case 42:
            drawClip(g, 0, 2);
            break;
        case 43:
            drawClip(g, 1, 2);
            break;
        case 44: {
            // 滚动帮助文字
            if (imgmenubreak == null) {
                imgmenubreak = loadImage("/bg.png");
            }
            int i;
            if (soudOpenImg == null) {
                soudOpenImg = new Image[2];
                for (i = 0; i < soudOpenImg.length; i++) {
                    soudOpenImg[i] = loadImage("/sound" + i + ".png");
                }
            }
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            drawYesOrNo(g, false, true);
            g.setClip(0, 45, gameWidth, gameHeight - 85);
            for (i = 0; i < help_string.length; i++) {
                drawRimString2(g, help_string[i], gameWidth / 2, smallFont
                        .getHeight()
                        * i + 50 + helpY, 17, 0, -1);
            }
            // The help text scrolls 10 px per frame while a key is held, wrapping between fully
            // above the 45 px top of the clip and its bottom edge.
            if (kDOWN) {
                helpY -= 10;
                if (helpY < -(help_string.length * smallFont.getHeight())) {
                    helpY = gameHeight - 85;
                }
            } else if (kUP) {
                helpY += 10;
                if (helpY > gameHeight - 85) {
                    helpY = -(help_string.length * smallFont.getHeight());
                }
            }
            break;
        }
        case 77: {
            int frameX = 10;
            int frameY = 35;
            g.setClip(0, 0, gameWidth, gameHeight);
            drawFrame(g, frameX, frameY, gameWidth - 20, gameHeight - 70, true);
            g.setColor(0xFFFFFF);
            for (int i = 0; i < lst_string.length; i++) {
                g.drawString(lst_string[i], gameWidth >> 1, fontHeight * i + 45, 17);
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgSpr, gameWidth - frameX - 40, menuPoint * fontHeight + frameY + fontHeight + time / 3 % 3, 0);
            break;
        }
        case 89:
            drawGameMenu(g, 4);
            g.setClip(0, 0, gameWidth, gameHeight);
            drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
            g.setColor(0xFFFFFF);
            g.drawString("\u4fdd\u5b58\u4e2d...", gameWidth >> 1, (gameHeight >> 1) + 7, 17);
            break;
        case 92:
        case 93:
        case 94:
        case 95: {
            int frameX = 0;
            int frameY = 0;
            drawFrame(g, frameX, frameY, gameWidth + 0, gameHeight + 0, true);
            g.setColor(0xFFFFFF);
            for (int i = 0; i < lst_string.length; i++) {
                g.drawString(lst_string[i], 4, fontHeight * i + 2, 0);
            }
            if (state == 92) {
                String confirmText = "\u786e\u5b9a";
                int index = 3;
                // The confirm softkey frame is 3 fontWidth wide, at the bottom-left corner.
                drawFrame(g, frameX, gameHeight + frameY + 0 - fontHeight - 10, index * fontWidth, fontHeight + 10,
                        false);
                g.setColor(0xFFFFFF);
                g.drawString(confirmText, 6, gameHeight - fontHeight - 6, 0);
                break;
            }
            if (state != 93 && state != 94 && state != 95) {
                break;
            }
            String resultText = "\u5347\u7ea7\u836f\u6c34\u6210\u529f";
            // The result frame is sized to its text in full-width chars: 7 for success, 5 for the
            // other two results.
            listWidth = fontWidth * 7;
            if (state == 94) {
                resultText = "\u91d1\u94b1\u4e0d\u8db3";
                listWidth = fontWidth * 5;
            } else if (state == 95) {
                resultText = "\u7b49\u7ea7\u4e0d\u591f";
                listWidth = fontWidth * 5;
            }
            drawFrame(g, gameWidth - listWidth - 10 >> 1, gameHeight - 10 - fontHeight, listWidth + 7,
                    fontHeight + 4, false);
            g.setColor(0xFFFFFF);
            g.drawString(resultText, gameWidth >> 1, gameHeight - 10 - fontHeight + 2, 17);
            break;
        }
        case 96: {
            drawGameMenu(g, 4);
            g.setClip(0, 0, gameWidth, gameHeight);
            drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
            String tStr = "\u4fdd\u5b58\u6210\u529f";
            if (maskCombatState == -34) {
                tStr = "\u975e\u6218\u6597\u4e2d\u65b9\u53ef\u4fdd\u5b58\u8fdb\u5ea6";
            }
            g.setColor(0xFFFFFF);
            g.drawString(tStr, gameWidth >> 1, (gameHeight >> 1) + 7, 17);
            // The y coordinate here is derived from gameWidth, not gameHeight.
            drawRimString5(g, "\u89e6\u6478\u5c4f\u5e55\u7ee7\u7eed", gameWidth >> 1, (gameWidth >> 1) + 50, 17,
                    0, 0xFFFF00);
            break;
        }
        case 101:
            // 计费购买界面
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.drawImage(imgsmsbg, 0, 0, 0);
            // buyid picks the purchase page: 0 type selection, 1 item grid, 2 item detail, 3
            // result.
            switch (buyid) {
            case 0:
                g.drawImage(imgshouye, 0, 0, 0);
                g.drawImage(imgsmsindex, buylx_xy[buylxid][0], buylx_xy[buylxid][1]
                        + (time / 3 % 3), 17);
                drawRimString5(g, strshouye[buylxid], gameWidth / 2,
                        gameHeight - 70, 17, 0, 0xFFFF00);
                g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, 40);
                break;
            case 1: {
                int i;
                switch (buylxid) {
                case 1:
                    g.drawImage(imgsmskuang3, gameWidth / 2, 0,
                            17);
                    g.drawImage(imgsmsleixing[1][1],
                            gameWidth / 2, 5,
                            17);
                    // The selection frame sits 5 px outside the cell of buywpid - 1, so buywpid
                    // here runs from 1.
                    g.drawImage(imgsmskuang, buypt_xy[buywpid
                            - 1][0] - 5, buypt_xy[buywpid - 1][1] - 5, 0);

                    for (int k = 0; k < 6; k++) {
                        g.drawImage(imgsmsbuy[k + 1][0], buypt_xy[k][0],
                                buypt_xy[k][1], 0);
                        g.drawImage(imgsmsbuy[k + 1][1], buypt_xy[k][0],
                                buypt_xy[k][1] - 25, 0);
                    }
                    g.drawImage(imgsmsgoshop[0], 355, 30, 0);
                    g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, 40);
                    break;
                case 2:
                    g.drawImage(imgsmskuang3, gameWidth / 2, 0,
                            17);
                    g.drawImage(imgsmsleixing[2][1],
                            gameWidth / 2, 5,
                            17);
                    g.drawImage(imgsmskuang, buypt_xy[buywpid
                            - 1][0] - 5, buypt_xy[buywpid - 1][1] - 5, 0);

                    g.drawImage(imgsmsgoshop[1], 15, 35, 0);
                    // Page 2 shows items 7 to 12 in cells 6 to 11. Labels 1 to 3 move 7 px left;
                    // the i == 6 branch is never reached inside this loop.
                    for (i = 0; i < 6; i++) {
                        g.drawImage(imgsmsbuy[i + 7][0], buypt_xy[i + 6][0],
                                buypt_xy[i + 6][1], 0);
                        if (i != 1 && (i != 2 && i != 3)) {
                            if (i == 6) {
                                g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0] - 16,
                                        buypt_xy[i + 6][1] - 25, 0);
                            } else {
                                g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0],
                                        buypt_xy[i + 6][1] - 25, 0);
                            }
                        } else {
                            g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0] - 7,
                                    buypt_xy[i + 6][1] - 25, 0);
                        }
                    }
                    g.drawImage(imgjieshao[0], 290, gameHeight / 2 - imgjieshao[0].getHeight() / 2, 0);
                    // The description image uses buywpid - 6, so on this page buywpid must be at
                    // least 6.
                    g.drawImage(imgjieshao[buywpid - 6], 300, gameHeight / 2 - imgjieshao[buywpid - 6].getHeight() / 2, 0);
                    break;
                default:
                    break;
                }

                if (buylxid == 1) {
                    // imgsmskuang2 is used here before the null check below.
                    g.drawImage(imgsmskuang2, gameWidth / 2, gameHeight -
                            imgsmskuang2.getHeight() - 30,
                            17);
                    g.setColor(-1);
                    if (imgsmskuang2 == null) {
                        imgsmskuang2 = loadImage("/buy/buykuang2.png");
                    }
                    if (stringbuy != null) {
                        for (i = 0; i < stringbuy.length; i++) {
                            g.drawString(stringbuy[i], gameWidth >> 1, gameHeight -
                                    imgsmskuang2.getHeight() - 20
                                    + smallFont.getHeight() * i, 17);
                        }
                    }
                }
                g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, 40);
                break;
            }
            case 2:
                g.drawImage(imgsmskuang3, gameWidth / 2, 0,
                        17);
                g.drawImage(imgsmsleixing[2][1],
                        gameWidth / 2, 5, 17);
                drawkbuy(g, buywpid,
                        gameWidth / 2 - imgsmskuang.getWidth() / 2,
                        gameHeight / 2 - imgsmskuang.getHeight() - 30);

                g.drawImage(imgsmskuang4, gameWidth / 2,
                        gameHeight - imgsmskuang4.getHeight()
                                - 30 - 30,
                        17);

                g.drawImage(imgsmsbuy[buywpid][1], gameWidth / 2,
                        gameHeight - imgsmskuang4.getHeight()
                        - 25 - 30, 17);

                // The activated text is shown only for a nonzero item that has already been
                // bought.
                if (buywpid != 0 && Nobuy) {
                    g.setColor(0x00ff00);
                    g.drawString("\u5df2\u6fc0\u6d3b", gameWidth / 2, gameHeight / 2
                            - 30, 17);
                }
                g.setColor(-1);
                g.drawString("\u5c06\u83b7\u5f97\uff1a", gameWidth >> 1,
                        gameHeight - imgsmskuang4.getHeight()
                                - 30, 17);
                if (stringbuy2 != null) {
                    for (int k = 0; k < stringbuy2.length; k++) {
                        g.drawString(stringbuy2[k], gameWidth >> 1,
                                gameHeight - imgsmskuang4.getHeight()
                                        + (k + 1) * smallFont.getHeight()
                                        - 30, 17);
                    }
                }

                g.drawImage(imgsmsyes, 2, gameHeight - 2, 36);
                g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, 40);
                break;
            case 3:
                g.setColor(-1);
                g.drawImage(imgsmskuang3, gameWidth / 2, 0,
                        17);
                drawRimString5(g, "\u8d2d\u4e70\u901a\u77e5", gameWidth / 2,
                        7, 17, 0, 0xFFFF00);
                if (Nobuy) {
                    drawRimString5(g, "\u5df2\u6fc0\u6d3b", gameWidth / 2,
                            gameHeight / 2 - smallFont.getHeight(), 17, 0,
                            0x00ff00);
                    drawRimString5(g, "\u65e0\u9700\u518d\u6b21\u8d2d\u4e70", gameWidth / 2,
                            gameHeight / 2, 17, 0, 0x00ff00);
                } else if (buyOK) {
                    drawRimString5(g, "\u606d\u559c\u60a8\uff01\u8d2d\u4e70\u6210\u529f", gameWidth / 2,
                            gameHeight / 2 - smallFont.getHeight(), 17, 0,
                            0xFFFF00);
                    drawRimString5(g, "\u5df2\u83b7\u5f97\uff1a", gameWidth / 2,
                            gameHeight / 2, 17, 0, 0xFFFF00);

                    // On success, stringbuy2 must not be null, because it is used here without the
                    // check done on page 2.
                    for (int i = 0; i < stringbuy2.length; i++) {
                        drawRimString2(g, stringbuy2[i], gameWidth / 2,
                                gameHeight / 2 + (i + 1) * smallFont.getHeight(), 17, 0, 0x00ff00);
                    }
                    g.setColor(-1);
                    g.drawString("-----------------", gameWidth / 2,
                            gameHeight - smallFont.getHeight() * 4 - 20, 17);
                    g.drawString("\u8bf7\u53ca\u65f6\u4fdd\u5b58", gameWidth / 2,
                            gameHeight - smallFont.getHeight() * 3 - 20, 17);
                    g.drawString("\u4ee5\u514d\u6570\u636e\u4e22\u5931", gameWidth / 2,
                            gameHeight - smallFont.getHeight() * 2 - 20, 17);
                    g.drawString("\u9053\u5177\u529f\u80fd\u5931\u6548", gameWidth / 2,
                            gameHeight - smallFont.getHeight() - 20, 17);

                } else {
                    drawRimString5(g, "\u4f59\u989d\u4e0d\u8db3\uff0c\u8d2d\u4e70\u5931\u8d25", gameWidth / 2,
                            gameHeight / 2 + smallFont.getHeight(), 17, -1,
                            0xff0000);
                    drawRimString5(g, "\u662f\u5426\u8d2d\u4e70\u7cbe\u534e\uff1f", gameWidth / 2,
                            gameHeight / 2 + smallFont.getHeight() * 2, 17, 0,
                            0xFFFF00);
                    g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, 40);
                }
                g.drawImage(imgsmsyes, 2, gameHeight - 2, 36);
                break;
            default:
                break;
            }
            break;
        case 102:
        case 103:
            // 声音开关
            if (imgmenubreak == null) {
                imgmenubreak = loadImage("/bg.png");
            }
            if (soudOpenImg == null) {
                soudOpenImg = new Image[2];
                for (int i = 0; i < soudOpenImg.length; i++) {
                    soudOpenImg[i] = loadImage("/sound" + i + ".png");
                }
            }
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            g.drawImage(imgmenubreak, 0, 0, 0);
            g.drawImage(soudOpenImg[0], 190, 100, 0);
            if (vol > 0) {
                g.drawImage(soudOpenImg[1], 190, 100, 0);
            }
            drawYesOrNo(g, false, true);
            break;
        case 104:
            drawcg(g);
            break;
        default:
            break;
        }
        // 复活保护图标
        if (state == -34 && fuhuob && !isSMS) {
            g.drawImage(imgbaohu, x + role.mapx - role.width - 10, y + role.mapy - role.height / 3 + 5, 0);
            fuhuotime++;
            if (fuhuotime > fuhuomaxtime) {
                fuhuob = false;
                fuhuotime = 0;
            }
        }
        // The SMS overlay draws on top of any state and loads its background on first use.
        if (isSMS) {
            if (imgsms == null) {
                imgsms = loadImage("/bg.png");
            }
            smsqy.paint(g, imgsms);
        }
        // 触屏按键
        if (menub) {
            g.setClip(0, 0, gameWidth, gameHeight);
            // The direction pad and action key are hidden on the game menu, system menu and status
            // screens; the back key is always drawn.
            if (state != 15 && state != 11 && state != 16) {
                drawkeydir(g, 0);
                g.drawImage(imgkey[13], gameWidth - imgkey[14].getWidth() - 12,
                        gameHeight - imgkey[14].getHeight() * 2 - 20, 0);
            }
            g.drawImage(imgkey[15], gameWidth - imgkey[16].getWidth() - 12,
                    gameHeight - imgkey[16].getHeight() - 10, 0);
        }
        // Marks that at least one frame has been painted since the flag was last reset.
        paint = 1;
    }
}
