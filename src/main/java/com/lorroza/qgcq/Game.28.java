package com.lorroza.qgcq;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

    public static boolean CombatFrame;
    public static boolean Mapshan;
    public static int Mapshantime;
    public static boolean NoJcsay;
    public static boolean anjianb = false;
    public static int bqID, nameID;
    public static boolean fujieshao;
    public static int gameWidth,  gameHeight;
    public static Image[] imgbossxue;
    static boolean kDOWN;
    static boolean kUP;
    public static boolean keydirup, keydirdown, keydirleft, keydirright;
    static int spriteSize = 0, parSize = 0;
    static Sprite role;
    public static int scriptState = 0;
    public static int smsId;
    static byte state;
    public static int strMissionScrollY;
    private static int systemInfoCtr,  systemInfoV;
    static int systemInfoY2;
    static int time = 0;
    static int x, y;
    final static String[] TXT_NAME_EQUIP;
    static String systemInfo;
    static final Font smallFont;
    static Random god;
    static Sprite[] vSprite;
    static ParticleGroup[] vPar;
    public static ScriptVariable[] vVariable;
    public boolean JNzhen;
    int Npctackid;
    public int Showid;
    public int SpursMissid;
    byte State_Sub_Action;
    public boolean YESSpursMission;
    public boolean YESZhuMission;
    public String ZhuMissionItems;
    public int ZhuMissionNum;
    public int ZhuMissionNumMax;
    public int ZhuMissionNumMaxid;
    String ZhuMissionname;
    public String ZhuMissionnamegz;
    public  int _kong;
    int bqid;
    int brow, browNpcId;
    int cellWidth, cellHeight;
    public byte colorType;
    public int daanid;
    public int daonum;
    public int fillid;
    public int filloff;
    public boolean fuhuotishi;
    int gameMenuCtr;
    int gamebqtime;
    public int gzMissionid;
    Image imgBrow;
    public Image imgbaohu, imgjuqing, imgjuqingbg, imgrolesi, imgsmsbg;
    public Image[][] imgsmsbuy;
    public Image imgsmskuang, imgzhang;
    boolean isRain;
    public boolean is_boss = false;
    boolean iskeyb;
    public int jb_oldstate;
    public int jb_sprid;
    public int jb_state;
    public  int jianid;
    public int jianoff;
    public boolean jifeib;
    String[] lst_string;
    public boolean maptan;
    public int mapw;
    String[] missionExplanation;
    public byte npcTalkID;
    byte oldState;
    public boolean paintkeyb;
    public boolean screenXb;
    public boolean screenYb;
    public int screenamp;
    public boolean screenplay;
    public boolean screenplay2;
    public int screentime;
    public int screentime2;
    public int screenx;
    public int screeny;
    public byte showMessTime;
    public qySMS sms_jihuo;
    public int strHang;
    public int strHang2;
    public String strMessage;
    String[] tacktemp2;
    public int yanseid;
    public int yanwuX;
    public int yanwuY;
    public int zhangid;
    public int zhangtime;
    public int zhuEquip;
    String[][] SpursMissneirong;
    String[] SpursMissname;
    String[] SpursItems;
    String[] Spursnamegz;
    public int[] SpursNum;
    public int[] SpursNumMax;
    public boolean[] gzSpurs;
    public String[] ZhuMissionItemss;
    public int[] ZhuMissionNums;
    public int[] ZhuMissionNumMaxs;
    public int TrackMission;
    final Font font;
    final int fontHeight;
    final int fontWidth;
    final int fontHeightz;
    final int[] color;
    public String[] daan;
    boolean needBrow;
    public byte wordsPerLine;
    byte RMS_shiwan;
    public Image imgbaocun;
    public Image[] imgkey,  imgkeydir, imgkeyshan;
    public Image imgshang, imgqima;
    public Image[] imgwin;
    private Image imgSpr;

    public void drawgame(Graphics g) {
        // Offset the scene while the map transition is shown
        if (maptan)
        {
            // Shifts everything drawn afterwards by half of mapw. The shown code never translates
            // back, so every later coordinate in this frame is offset too.
            g.translate(mapw / 2, 0);
        }

        // jifeib latches, so this prompt is raised at most once. It fires only in state 6 while
        // variable 2 is 7, and only when no activation dialog is already open and the build is not
        // the is_BBX one.
        if (vVariable[2].value == 7 && state == 6 && !jifeib && !sms_jihuo.isActive && !qySMS.is_BBX && (!qySMS.isTryPlay || RMS_shiwan == 0))
        {
            jifeib = true;
            smsId = 0;
            BriviroActivity.instance.showJh("");
        }

        // Screen shake
        if (screenplay2) {
            // The countdown is decremented before it is tested. A start value of n gives n-1
            // shaken frames, and then the frame that restores x and y.
            screentime2--;
            if (screentime2 > 0) {
                x = screenx;
                y = screeny;
                if (screenXb) {
                    // nextInt() can be negative, so the jitter runs from -(screenamp-1) to
                    // screenamp-1 around screenx. For example, with screenamp 4 the offset is
                    // -3..3. A screenamp of 0 throws ArithmeticException.
                    x += god.nextInt() % screenamp;
                }
                if (screenYb) {
                    y += god.nextInt() % screenamp;
                }
            } else {
                JNzhen = false;
                screenplay2 = false;
                // Resetting to screenx/screeny here leaves the camera exactly where it was before
                // the shake, with no leftover jitter.
                x = screenx;
                y = screeny;
            }
        }

        // Background
        if (Mapshan) {
            drawxuqi(g);
            // The alternate background is shown for 16 frames, counting 0 through 15, before
            // normal drawing resumes.
            Mapshantime++;
            if (Mapshantime > 15) {
                Mapshantime = 0;
                Mapshan = false;
            }
        } else {

            // The background is rebuilt before it is drawn, so it reflects the current camera x/y,
            // including any shake applied above.
            rebuildBgimg();
            drawBgImg(g);
        }

        drawRoadqian(g);
        // Particles behind the sprites
        for (int i = 0; i < parSize; i++) {
            // Particle groups with a type of zero or more are painted behind the sprites. Negative
            // types are painted in front of them after the sprites are drawn.
            if (vPar[i] != null && vPar[i].type >= 0) {
                vPar[i].paint(g, x, y);
            }
        }

        // Collect the visible sprites and sort them by their bottom edge
        int[] sp_y_data = new int[spriteSize];
        int[] spdata = new int[spriteSize];
        int showMax = 0;
        for (int i = 0; i < sp_y_data.length; i++) {
            // Resource 37 and 38 sprites stay out of the depth sort. They are always drawn before
            // every sorted sprite, so they sit underneath them.
            if (vSprite[i].resID == 37 || vSprite[i].resID == 38) {
                continue;
            }
            // Only sprites that isSpriteAtScreen accepts are packed into the front of both arrays.
            // showMax counts them, and entries past showMax are unused.
            if (isSpriteAtScreen(vSprite[i])) {
                sp_y_data[showMax] = vSprite[i].mapy + vSprite[i].height;
                spdata[showMax++] = i;
            }
        }

        // This is an in-place exchange sort on the key array. It swaps the index array in step, so
        // spdata[i] still names the sprite whose key is sp_y_data[i].
        for (int i = 0; i < showMax; i++) {
            for (int j = i + 1; j < showMax; j++) {
                if (sp_y_data[i] > sp_y_data[j]) {
                    int iTemp = sp_y_data[i];
                    sp_y_data[i] = sp_y_data[j];
                    sp_y_data[j] = iTemp;
                    iTemp = spdata[i];
                    spdata[i] = spdata[j];
                    spdata[j] = iTemp;
                }
            }
        }

        // Sprites with resource 37 or 38 are drawn first, unsorted
        for (int i = 0; i < sp_y_data.length; i++) {
            if (vSprite[i].resID == 37 || vSprite[i].resID == 38) {
                vSprite[i].draw(g, x, y);
            }
        }

        for (int i = 0; i < showMax; i++) {
            vSprite[spdata[i]].draw(g, x, y);
            g.setColor(0xFF0000);
            // The clip is reset after every sprite, so a sprite that narrows the clip cannot cut
            // off the next one.
            g.setClip(0, 0, gameWidth, gameHeight);
        }

        // Particles in front of the sprites
        for (int i = 0; i < parSize; i++) {
            if (vPar[i] != null && vPar[i].type < 0) {
                vPar[i].paint(g, x, y);
            }
        }

        drawRoadhou(g);
        if (jianoff == 1) {
            if (jianid == 0) {
                // screenShots reports completion by returning true. jianid then steps 0 -> 1 -> 2,
                // so scriptState is set to 3 exactly once, on the first all-black frame.
                if (screenShots(g, 2, 0, 0, gameWidth, gameHeight, 12, 1000, 49)) {
                    jianid = 1;
                }
                g.drawImage(imgrolesi, cellWidth * 12 + x, cellHeight * 11 + y, 0);
            } else {
                g.setColor(0);
                g.setClip(0, 0, gameWidth, gameHeight);
                // After the transition the screen is filled black each frame. Only imgrolesi and
                // the sprite at sorted position 1 are drawn on top of it.
                g.fillRect(0, 0, gameWidth, gameHeight);
                g.drawImage(imgrolesi, cellWidth * 12 + x, cellHeight * 11 + y, 0);
                if (jianid == 1) {
                    scriptState = 3;
                    jianid = 2;
                }
            }
            for (int i = 0; i < showMax; i++) {
                // Only the second sprite in draw order is redrawn over the black fill. With fewer
                // than two visible sprites, nothing is redrawn.
                if (i == 1) {
                    vSprite[spdata[i]].draw(g, x, y);
                    g.setColor(0xFF0000);
                    g.setClip(0, 0, gameWidth, gameHeight);
                }
            }
        }
        drawdongmen(g);
        drawHp(g);
        if (fujieshao) {
            drawFujieshao(g);
        }
        if (CombatFrame) {
            drawFuFrame(g);
        }

        // Boss health bar
        if (state == -34 || state == -53) {
            switch (vVariable[2].value) {
                case 7:
                case 9:
                case 36:
                case 51:
                case 63:
                case 67:
                case 68:
                case 73:
                case 79:
                case 80:
                    // The bar appears only when sprite 1 carries the resource expected for the
                    // current value of variable 2. A matching stage with a different sprite in
                    // slot 1 clears is_boss.
                    if (vVariable[2].value == 7 && vSprite[1].resID == 24
                            || vVariable[2].value == 9 && vSprite[1].resID == 25
                            || vVariable[2].value == 36 && vSprite[1].resID == 35
                            || vVariable[2].value == 51 && vSprite[1].resID == 33
                            || vVariable[2].value == 63 && vSprite[1].resID == 24
                            || vVariable[2].value == 67 && vSprite[1].resID == 34
                            || vVariable[2].value == 68 && vSprite[1].resID == 15
                            || vVariable[2].value == 73 && vSprite[1].resID == 25
                            || vVariable[2].value == 79 && vSprite[1].resID == 32
                            || vVariable[2].value == 80 && vSprite[1].resID == 36) {
                        is_boss = true;
                        if (vSprite[1].isActive) {

                            // The two bar images are static and loaded on first use. Later frames
                            // and later bosses reuse them.
                            if (imgbossxue == null) {
                                imgbossxue = new Image[2];
                                for (int i = 0; i < imgbossxue.length; i++) {
                                    imgbossxue[i] = loadImage("/bossxue" + i + ".png");

                                }

                            }
                            // The frame is centred horizontally at a fixed y of 80. The fill is
                            // drawn 17 px in from the frame's left edge, at y 101, 2 px tall.
                            int bossX = (gameWidth - imgbossxue[0].getWidth()) / 2;
                            int bossY = 80;
                            g.setClip(bossX, bossY, imgbossxue[0].getWidth(), imgbossxue[0].getHeight());
                            g.drawImage(imgbossxue[0], bossX, bossY, 0);
                            // The clip width scales with the remaining health. Multiplying before
                            // dividing keeps integer precision: hp 50 of maxHp 200 on a 120 px
                            // image gives 50 * 120 / 200 = 30 px. A maxHp of 0 throws
                            // ArithmeticException.
                            g.setClip(bossX + 17, 101, vSprite[1].hp * imgbossxue[1].getWidth() / vSprite[1].maxHp, 2);
                            g.drawImage(imgbossxue[1], bossX + 17, 101, 0);
                        }

                    } else {
                        is_boss = false;
                    }
                    break;
                default: {
                    is_boss = false;
                }
                break;

            }
        }

        // System info banner sliding in and out
        if (systemInfoCtr < 100) {
            systemInfoCtr++;
            if (systemInfoCtr < 50) {
                if (time % 2 == 0) {
                    systemInfoV++;
                }
                if (systemInfoY2 < 30) {
                    systemInfoY2 += systemInfoV;
                } else {
                    // Zeroing the speed on arrival makes the upward phase start from rest.
                    systemInfoV = 0;
                }
            } else {
                if (time % 2 == 0) {
                    systemInfoV++;
                }
                if (systemInfoY2 > 0) {
                    // The step can overshoot, leaving systemInfoY2 slightly below 0. The box is
                    // drawn at systemInfoY2 - 30, so it is already off-screen by then.
                    systemInfoY2 -= systemInfoV;
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.setColor(0xA89488);
            g.drawRect(gameWidth / 4, systemInfoY2 - 30, gameWidth / 2, 30);
            // The text is centred inside the 30 px box. For example, a fontHeight of 20 puts it 5
            // px below the box top.
            drawRimString2(g, systemInfo, gameWidth / 2, systemInfoY2 - 30 + (30 - fontHeight) / 2, 0x11, 0x0, color[2]);

        }


        if (isRain) {
            drawRain(g);
        }

        if (filloff == 1) {
            switch (fillid) {
                case 0:
                    // fillid 0, 1 and 2 cover the whole screen in black, white and red. Any other
                    // value draws nothing.
                    g.setColor(0);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                    break;
                case 1:
                    g.setColor(0xffffff);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                    break;
                case 2:
                    g.setColor(0xff0000);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                    break;
            }
        }

        if (state == -28) {
            // Timed message
            if (showMessTime > 0) {
                showMessTime--;
                g.setClip(0, 0, gameWidth, gameHeight);
                // For Showid 4 and 5, nothing is drawn and the timer drops by 2 per frame, so
                // these messages end in half the frames.
                if (Showid == 4||Showid == 5) {

                    showMessTime--;

                } else if (Showid == 3) {

                    g.drawImage(imgwin[0], gameWidth / 2, gameHeight / 2-imgwin[0].getHeight()/2, Graphics.HCENTER | Graphics.TOP);

                } else {
                    // A message shorter than wordsPerLine characters fits one line. Otherwise it
                    // is split at wordsPerLine, and the whole remainder goes on the second line
                    // without further wrapping.
                    if (strMessage.length() < wordsPerLine) {
                        drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight + 10, false);
                        g.setColor(color[colorType]);
                        g.drawString(strMessage, gameWidth >> 1, ((gameHeight - fontHeight) >> 1) + 4, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight * 2 + 10, false);
                        g.setColor(color[colorType]);
                        g.drawString(strMessage.substring(0, wordsPerLine), gameWidth >> 1, ((gameHeight - fontHeight) >> 1) + 4, Graphics.HCENTER | Graphics.TOP);
                        g.drawString(strMessage.substring(wordsPerLine, strMessage.length()), gameWidth >> 1, ((gameHeight - fontHeight) >> 1) + 4 + fontHeight, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            } else {
                // When the message ends, any running shake is stopped, the camera is restored, and
                // the role is put back to state 5. Only then does control return to the script and
                // the previous state.
                if (screenplay2) {
                    if (role.t3 != 5) {
                        role.changeState(5);
                    }
                    JNzhen = false;
                    screenplay2 = false;
                    screentime2 = 0;
                    x = screenx;
                    y = screeny;
                }
                showMessTime = 0;

                setScriptState(3);
                state = oldState;
            }
        } else if (state == -33) {
            // Mission board
            g.setClip(0, 0, gameWidth, gameHeight);
            int stx = gameWidth / 6 + 70;
            int sty = 20;
            int missionBottom = gameHeight - 64;
            drawhkuang(g, gameWidth / 6, sty, (gameWidth / 3) * 2, gameHeight - 40, 0);

            if (YESZhuMission) {
                drawRimString3(g, "主线任务简报", (gameWidth - fontWidth * 6) >> 1, 27, 0x000000, 0x66AAFF);
            }
            if (YESSpursMission) {
                drawRimString3(g, "支线任务简报", (gameWidth - fontWidth * 6) >> 1, 27, 0x000000, 0x66AAFF);
            }
            g.setClip(stx, fontHeight + 30, gameWidth, gameWidth - 40);
            if (YESZhuMission) {
                drawRimString3(g, ZhuMissionname + "", gameWidth / 2 - ZhuMissionname.length() * fontWidth / 2, strMissionScrollY, 0x000000, 0xF38D14);
            }
            if (YESSpursMission) {
                // SpursMissid is 1-based here, so index 0 of the side-mission arrays belongs to id
                // 1. The tracker below indexes the same arrays with gzMissionid directly.
                drawRimString3(g, SpursMissname[SpursMissid - 1] + "", gameWidth / 2 - SpursMissname[SpursMissid - 1].length() * fontWidth / 2, strMissionScrollY, 0x000000, 0xF38D14);
            }
            drawRimString3(g, "描述：", stx + 7, strMissionScrollY + fontHeight * 1, 0x000000, 0x66AAFF);
            g.setColor(0xffffff);
            if (YESZhuMission) {
                for (int i = 0; i < missionExplanation.length; i++) {
                    g.drawString(missionExplanation[i], stx + 7, strMissionScrollY + 2 * fontHeight + i * fontHeight, 0);
                }
            } else {
                for (int i = 0; i < SpursMissneirong[SpursMissid - 1].length; i++) {
                    g.drawString(SpursMissneirong[SpursMissid - 1][i], stx + 7, strMissionScrollY + 2 * fontHeight + i * fontHeight, 0);
                }
            }
            if (YESZhuMission) {
                if (ZhuMissionNumMax > 0) {
                    // The counter line sits just below the last description line, so its y depends
                    // on missionExplanation.length.
                    drawRimString3(g, ZhuMissionItems + "   " + ZhuMissionNum + "/" + ZhuMissionNumMax, stx + 7, strMissionScrollY + 2 * fontHeight + missionExplanation.length * fontHeight, 0x000000, 0xF38D14);
                }
                if (ZhuMissionNumMaxid > 0) {
                    for (int i = 0; i < ZhuMissionNumMaxid; i++) {
                        drawRimString3(g, ZhuMissionItemss[i] + "   " + ZhuMissionNums[i] + "/" + ZhuMissionNumMaxs[i], stx + 7, strMissionScrollY + 2 * fontHeight + (missionExplanation.length + i) * fontHeight, 0x000000, 0xF38D14);
                    }

                }
            }
            if (YESSpursMission) {
                if (SpursNumMax[SpursMissid - 1] > 0) {
                    drawRimString3(g, SpursItems[SpursMissid - 1] + "   " + SpursNum[SpursMissid - 1] + "/" + SpursNumMax[SpursMissid - 1], stx + 7, strMissionScrollY + 2 * fontHeight + SpursMissneirong[SpursMissid - 1].length * fontHeight, 0x000000, 0xF38D14);
                }
            }
            if (zhuEquip > 0) {
                g.drawString(TXT_NAME_EQUIP[zhuEquip - 1], stx + 7, strMissionScrollY + 4 * fontHeight + missionExplanation.length * fontHeight, 0);
            }

            // Scroll the text, wrapping around at either end
            if (kDOWN) {
                strMissionScrollY -= 5;
                // The wrap limits use the length of missionExplanation even when a side mission is
                // shown.
                if (strMissionScrollY < -missionExplanation.length * fontHeight + sty) {
                    strMissionScrollY = gameWidth + sty - 20;
                }
            } else if (kUP) {
                strMissionScrollY += 5;
                if (strMissionScrollY > gameWidth + sty - 20) {
                    strMissionScrollY = -missionExplanation.length * fontHeight + sty;
                }
            }
        } else if (state == -42) {
            drawyanwu(g, yanwuX * cellWidth + x - 8, yanwuY * cellHeight + y - 8);
        } else if (state == -44) {
            // Play a one-shot animation on the scripted sprite, then restore its state
            for (int i = 0; i < spriteSize; i++) {
                if (vSprite[i].resID == jb_sprid) {
                    vSprite[i].updateDraw();
                    if (vSprite[i].t3 != jb_state) {
                        vSprite[i].changeState(jb_state);
                    }
                    if (vSprite[i].drawFinish && vSprite[i].t3 == jb_state) {
                        vSprite[i].t3 = jb_oldstate;
                        scriptState = 3;
                    }
                }
            }
        } else if (state == -57) {
            if (screenplay) {
                x = screenx;
                y = screeny;
                // This shake moves both axes every frame. screentime below zero ends it, restores
                // the camera and hands control back to the script.
                x += god.nextInt() % screenamp;
                y += god.nextInt() % screenamp;
            }
            screentime--;
            if (screentime < 0) {
                screentime = 0;
                screenplay = false;
                x = screenx;
                y = screeny;
                scriptState = 3;
            }
        } else if (state == -45) {
            if (NoJcsay) {
                return;
            }
            drawJcFrame(g);
            for (int j = 0; j < lst_string.length; j++) {
                // Line j is drawn at gameHeight - 8 + (j - 2) * fontHeight. Lines 0 and 1
                // therefore fill the two rows above the bottom edge.
                drawRimString(g, lst_string[j], 5, (gameHeight - 10 + 2) + (j - 2) * fontHeight, 0, 0xD9BB7A);
            }
        } else if (state == -46) {
            // Emote above an NPC
            int stx = vSprite[Npctackid].midLineX - 8;
            int sty = vSprite[Npctackid].drawSy - 20;
            drawbq(g, bqid, stx, sty, 0);
            if (gamebqtime > 0) {
                gamebqtime--;
            } else {
                state = 6;
                scriptState = 3;
            }
        } else if (state == -48) {
            if (screenShots(g, yanseid, 0, 0, gameWidth, gameHeight, 12, 1000, 49)) {
                scriptState = 3;
            }
        } else if (state == -54) {
            drawdaoguang(g, daonum);
        } else if (state == -47) {
            // Chapter title
            g.setClip(gameWidth / 2 - 20, gameHeight / 2 - imgzhang.getHeight(), 39, 38);
            // imgzhang is a strip of 39 px cells, and the 39x38 clip shows a single cell. The
            // centre cell is chosen by zhangid + 2. The cell on the left is at offset 0, and the
            // cell on the right is at offset 39.
            g.drawImage(imgzhang, gameWidth / 2 - 20 - (zhangid + 2) * 39, gameHeight / 2 - imgzhang.getHeight(), 0);
            g.setClip(gameWidth / 2 - 20 - 45, gameHeight / 2 - imgzhang.getHeight(), 39, 38);
            g.drawImage(imgzhang, gameWidth / 2 - 20 - 45, gameHeight / 2 - imgzhang.getHeight(), 0);
            g.setClip(gameWidth / 2 - 20 + 45, gameHeight / 2 - imgzhang.getHeight(), 39, 38);
            g.drawImage(imgzhang, gameWidth / 2 - 20 + 45 - 39, gameHeight / 2 - imgzhang.getHeight(), 0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgjuqingbg, gameWidth / 2, gameHeight / 2 + 10, Graphics.HCENTER | Graphics.TOP);
            g.setClip(gameWidth / 2 - 36, gameHeight / 2 + 20, 73, 24);
            // imgjuqing holds three rows, and zhangid picks one by shifting the image up a third
            // of its height per step.
            g.drawImage(imgjuqing, gameWidth / 2, gameHeight / 2 + 20 - zhangid * imgjuqing.getHeight() / 3, Graphics.HCENTER | Graphics.TOP);
            if (zhangtime > 0) {
                zhangtime--;
            } else {
                state = 6;
                scriptState = 3;
            }
        } else if (state == -52) {
            // Answer selection
            int datiX;
            int datiW;
            int SprX;
            // When the first answer is wider than half the screen, the box spreads to nearly full
            // width. The cursor x always follows the width of the first answer.
            if (daan[0].length() * fontWidth + 15 > gameWidth / 2) {
                datiX = 10;
                datiW = gameWidth - 20;
                SprX = daan[0].length() * fontWidth + 35;
                int datiRight = gameWidth - 25;
            } else {
                datiX = gameWidth / 4;
                datiW = gameWidth / 2;
                SprX = gameWidth / 4 + daan[0].length() * fontWidth + 20;
                int datiRight = gameWidth / 4 * 3;
            }
            drawFrame(g, datiX, gameHeight / 2, datiW, fontHeight * 6 + 10, false);
            drawRimString3(g, "选择答案", gameWidth / 2 - fontWidth * 2, gameHeight / 2 + 5, 0, 0xFE06);
            drawRimString3(g, "1. " + daan[0], datiX + 10, gameHeight / 2 + fontHeight * 2, 0, daanid == 0 ? 0xFF6C00 : 0xF5FE00);
            drawRimString3(g, "2. " + daan[1], datiX + 10, gameHeight / 2 + fontHeight * 3, 0, daanid == 1 ? 0xFF6C00 : 0xF5FE00);
            drawRimString3(g, "3. " + daan[2], datiX + 10, gameHeight / 2 + fontHeight * 4, 0, daanid == 2 ? 0xFF6C00 : 0xF5FE00);
            // The cursor moves one line per answer. Answer 0 is at row 2, matching the "1." line.
            g.drawImage(imgSpr, SprX, gameHeight / 2 + (daanid + 2) * fontHeight + 5, 0);
        } else if (state == 8) {
            // NPC dialogue
            int[] temp = new int[2];
            int[] temp2 = new int[2];
            int sx = 5;
            // smx is the width left on the first dialogue line after the speaker name (nameID + 1
            // characters), a 10 px margin and 16 px for the emote.
            int smx = gameWidth - 10 - (nameID + 1) * fontWidth - 16;
            if (needBrow) {
                int wid = 16,  hei = 16;
                int stx1, sty1;
                // browNpcId 99 means no speaker sprite. The bubble is then placed at -20,-20,
                // outside the visible area.
                if (browNpcId != 99) {
                    stx1 = vSprite[browNpcId].midLineX - 8;
                    sty1 = vSprite[browNpcId].drawSy - (16);
                } else {
                    stx1 = -20;
                    sty1 = -20;
                }
                g.setClip(stx1, sty1, wid, hei);
                // The bubble animates through six 16 px columns, each held for 3 frames, giving an
                // 18-frame cycle. brow selects the row.
                gameMenuCtr++;
                if (gameMenuCtr < 3) {
                    g.drawImage(imgBrow, stx1, sty1 - brow * hei, 0);
                } else if (gameMenuCtr < 6) {
                    g.drawImage(imgBrow, stx1 - wid, sty1 - brow * hei, 0);
                } else if (gameMenuCtr < 9) {
                    g.drawImage(imgBrow, stx1 - 32, sty1 - brow * hei, 0);
                } else if (gameMenuCtr < 12) {
                    g.drawImage(imgBrow, stx1 - 48, sty1 - brow * hei, 0);
                } else if (gameMenuCtr < 15) {
                    g.drawImage(imgBrow, stx1 - 64, sty1 - brow * hei, 0);
                } else if (gameMenuCtr < 18) {
                    g.drawImage(imgBrow, stx1 - 80, sty1 - brow * hei, 0);
                } else {
                    gameMenuCtr = 0;
                    g.drawImage(imgBrow, stx1, sty1 - brow * hei, 0);
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            drawDiaFrame(g, 0, gameHeight - fontHeight * 2 - 15, gameWidth - 1, fontHeight * 2 + 15,npcTalkID);
            g.setClip(0, 0, gameWidth, gameHeight);

            g.setColor(0);
            // Dialogue shows two lines per page, and State_Sub_Action is the page index. Page p
            // shows lines 2p and 2p+1.
            if (lst_string.length < 2)// a single line
            {
                for (int i = 0; i < lst_string.length; i++) {
                    strHang = i;
                    strHang2 = i;
                    drawRimString(g, lst_string[i], sx, (gameHeight - 10 + 2) + (i - 2) * fontHeight, 0, 0xD9BB7A);

                }
                if (_kong > 0) {
                    // The inline emote is placed after the text in tacktemp2[0]. Its pixel width
                    // is reduced modulo the usable line width to find the column on the line where
                    // the emote lands.
                    temp[0] = font.charsWidth(tacktemp2[0].toCharArray(), 0, tacktemp2[0].length());
                    temp2[0] = temp[0] % (gameWidth - (nameID + 1) * fontWidth - 10);
                    temp2[1] = ((temp[0] - ((gameWidth * 2 - (nameID + 1) * fontWidth) - 20)) % (gameWidth - 10));
                    if (State_Sub_Action == 0) {
                        if (temp[0] < smx) {
                            drawbq(g, bqID, (nameID + 1) * fontWidth + 5 + temp2[0], gameHeight - fontHeight * 2 - 13 + 5, 0);
                        }


                    }

                }
            } else if (State_Sub_Action == (lst_string.length >> 1)) {
                // On the final page of an odd line count, only line 2p exists, so the second row
                // stays empty.
                if (lst_string.length % 2 == 0) {
                    drawRimString(g, lst_string[State_Sub_Action * 2], sx, (gameHeight - fontHeight * 2 - 10 + 2), 0, 0xD9BB7A);
                    drawRimString(g, lst_string[State_Sub_Action * 2 + 1], sx, (gameHeight - fontHeight - 10 + 2), 0, 0xD9BB7A);
                } else {
                    drawRimString(g, lst_string[State_Sub_Action * 2], sx, (gameHeight - fontHeight * 2 - 10 + 2), 0, 0xD9BB7A);
                    if (_kong > 0) {
                        temp[0] = font.charsWidth(tacktemp2[0].toCharArray(), 0, tacktemp2[0].length());
                        temp2[0] = temp[0] % (gameWidth - (nameID + 1) * fontWidth - 10);
                        temp2[1] = ((temp[0] - ((gameWidth * 2 - (nameID + 2) * fontWidth) - 20)) % (gameWidth - 10));
                        // The emote is drawn on this page only if the measured width falls within
                        // the range of lines this page shows.
                        if (lst_string.length % 2 == 1 && (temp[0] >= ((State_Sub_Action - 1) * 2 + 1) * (gameWidth - 10) + smx && temp[0] < ((State_Sub_Action) * 2) * (gameWidth - 10)+smx)) {
                            drawbq(g, bqID, State_Sub_Action * 12+5 + temp2[1], gameHeight - fontHeight * 2 - 13 + 5, 0);

                        }
                    }
                }
            } else {
                drawRimString(g, lst_string[State_Sub_Action * 2], sx, (gameHeight - fontHeight * 2 - 10 + 2), 0, 0xD9BB7A);
                drawRimString(g, lst_string[State_Sub_Action * 2 + 1], sx, (gameHeight - fontHeight - 10 + 2), 0, 0xD9BB7A);
                if (_kong > 0) {
                    temp[0] = font.charsWidth(tacktemp2[0].toCharArray(), 0, tacktemp2[0].length());
                    temp2[0] = temp[0] % (gameWidth - (nameID + 1) * fontWidth - 10);
                    temp2[1] = ((temp[0] - ((gameWidth * 2 - (nameID + 1) * fontWidth) - 20)) % (gameWidth - 10));
                    if (State_Sub_Action == 0) {
                        if (temp[0] < smx) {
                            drawbq(g, bqID, (nameID + 1) * fontWidth + 5 + temp2[0], gameHeight - fontHeight * 2 - 13 + 5, 0);

                        }
                        if (temp[0] > smx && temp[0] < (gameWidth + smx - 10)) {
                            drawbq(g, bqID, temp2[0] + 15, gameHeight - fontHeight - 13 + 5, 0);
                        }

                    } else if (temp[0] >= ((State_Sub_Action - 1) * 2 + 1) * (gameWidth - 10) + smx && temp[0] < ((State_Sub_Action) * 2) * (gameWidth - 10)+smx) {
                        drawbq(g, bqID, State_Sub_Action * 12+5 + temp2[1], gameHeight - fontHeight * 2 - 13 + 5, 0);

                    } else if (temp[0] >= ((State_Sub_Action - 1) * 2 + 2) * (gameWidth - 10) + smx && temp[0] < ((State_Sub_Action) * 2 + 1) * (gameWidth - 10)+smx) {
                        drawbq(g, bqID, State_Sub_Action * 12+10 + temp2[1], gameHeight - fontHeight - 13 + 5, 0);

                    }


                }


            }
            // Speaker name up to and including the full-width colon
            if (State_Sub_Action == 0) {
                // The speaker name is drawn again in its own colour over the first line, up to and
                // including the full-width colon. With no colon, indexOf gives -1 and the
                // substring is empty.
                drawRimString(g, lst_string[0].substring(0, lst_string[0].indexOf("：") + 1), sx, gameHeight - fontHeight * 2 - 8, 0, 0xFEAC02);
            }
        } else if (state == 13) {
            // Closing bars, then the defeat image, then the revive screen
            if (time < 80) {
                time++;
                g.setClip(0, 0, gameWidth, gameHeight);
                g.setColor(0);
                g.fillRect(0, 0, gameWidth, time);
                g.fillRect(0, gameHeight - time, gameWidth, time);
            } else if (time < 120) {
                fuhuotishi = false;
                g.setClip(0, 0, gameWidth, gameHeight);
                g.setColor(0);
                g.fillRect(0, 0, gameWidth, 81);
                g.fillRect(0, gameHeight - 81, gameWidth, 81);
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgwin[1], gameWidth / 2, gameHeight / 2 - imgwin[1].getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            } else if (qySMS.is_BBX) {
                // In the is_BBX build, defeat leaves to the main menu instead of offering a
                // revive.
                exit(true);
                goto_main();
            } else {
                if (imgbaohu == null) {
                    imgbaohu = loadImage("/baohu.png");
                }
                state = -72;
            }
        } else if (state == -72) {
            // Revive screen
            if (imgsmsbg == null) {
                imgsmsbg = loadImage("/bg.png");
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgsmsbg, 0, 0, 0);
            g.setColor(0xffffff);
            g.drawString("战斗复活", gameWidth >> 1, 10, Graphics.HCENTER | Graphics.TOP);
            drawRimString2(g, "剩余战斗复活：" + role.fuhuo + "次", gameWidth >> 1, (gameHeight >> 1) - 20, 0x11, 0, 0x00FF00);
            drawRimString2(g, "注：复活后主角满血满蓝", gameWidth >> 1, gameHeight / 3 * 2, 0x11, 0, 0xFFFF00);
            drawRimString2(g, "并在3秒内处于无敌状态", gameWidth >> 1, gameHeight / 3 * 2 + smallFont.getHeight(), 0x11, 0, 0xFFFF00);
            g.setColor(0xffffff);
            // With no revives left, the left soft key offers a purchase instead.
            if (role.fuhuo > 0) {
                g.drawString("复活", 5, gameHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
            } else {
                g.drawString("购买", 5, gameHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
            }
            g.drawString("取消", gameWidth - 5, gameHeight - 5, Graphics.RIGHT | Graphics.BOTTOM);
        } else {
            for (int i = 0; i < spriteSize; i++) {

                vSprite[i].updateDraw();

            }
        }

        // Tracked missions
        if (state != -33 && state != -72) {
            if (TrackMission != -1) {
                g.setColor(0xffffff);
                g.setClip(0, 0, gameWidth, gameHeight);
                if (TrackMission == 0) {
                    drawRimString5(g, ZhuMissionname, gameWidth - 50, gameHeight / 3+0, 40, 0, 0xF38D14);
                    if (ZhuMissionNumMax > 0) {
                        if (ZhuMissionNum < ZhuMissionNumMax) {
                            drawRimString5(g, ZhuMissionItems + "   " + ZhuMissionNum + "/" + ZhuMissionNumMax, gameWidth - 50, gameHeight / 3 + fontHeightz * 1, 40, 0, 0xFFDF2D);
                        } else {
                            drawRimString5(g, "任务完成", gameWidth - 50, gameHeight / 3 + fontHeightz * 1, 40, 0, 0x33F806);
                        }

                    }else if(ZhuMissionNumMaxid > 0){
                        for (int i = 0; i < ZhuMissionNumMaxid; i++) {
                            drawRimString5(g, ZhuMissionItemss[i]+"   "+ZhuMissionNums[i] +"/"+ZhuMissionNumMaxs[i], gameWidth - 50, (gameHeight / 3 + fontHeightz * (i+1)), 40, 0, 0xFFDF2D);
                        }
                    }else if(ZhuMissionnamegz  != null ){
                        drawRimString5(g, ZhuMissionnamegz + "", gameWidth - 50, gameHeight / 3 + fontHeightz * 1, 40, 0, 0xFFDF2D);
                    }


                }
            }
            if (gzSpurs[gzMissionid] && SpursMissname[gzMissionid] != null) {

                // When a main mission is tracked, the side mission is pushed below it. The push is
                // the number of main lines, ZhuMissionNumMaxid + 1 (or 2 by default), times
                // fontHeightz, plus 2 px.
                drawRimString5(g, SpursMissname[gzMissionid] + "", gameWidth - 50, ((gameHeight / 3)) + (TrackMission != -1 ? (ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2) * fontHeightz + 2 : 0), 40, 0, 0xF38D14);
                if (SpursNumMax[gzMissionid] > 0) {
                    if (SpursNum[gzMissionid] < SpursNumMax[gzMissionid]) {
                        drawRimString5(g, SpursItems[gzMissionid] + "   " + SpursNum[gzMissionid] + "/" + SpursNumMax[gzMissionid], gameWidth - 50, gameHeight / 3 + fontHeightz * 1 + (TrackMission != -1 ? (ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2) * fontHeightz + 2 : 0), 40, 0, 0xFFDF2D);
                    } else {
                        drawRimString5(g, "任务完成", gameWidth - 50, gameHeight / 3 + fontHeightz * 1 + (TrackMission != -1 ? (ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2) * fontHeightz + 2 : 0), 40, 0, 0x33F806);

                    }
                }else{
                    drawRimString5(g, Spursnamegz[gzMissionid] + "", gameWidth - 50, gameHeight / 3 + fontHeightz * 1 + (TrackMission != -1 ? (ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2) * fontHeightz + 2 : 0), 40, 0, 0xFFDF2D);
                }
            }
        }

        // On-screen keys
        if (state == -52) {
            g.setClip(0, 0, gameWidth, gameHeight);
            drawkeydir(g, 0);
            g.drawImage(imgkey[15], gameWidth - imgkey[14].getWidth() - 12, gameHeight - imgkey[14].getHeight() - 10, 0);
            g.drawImage(imgkey[13], gameWidth - imgkey[16].getWidth() - 12, gameHeight - imgkey[16].getHeight() * 2 - 20, 0);

        } else if (state == 6 && !iskeyb && !paintkeyb) {
            g.setClip(0, 0, gameWidth, gameHeight);

            g.drawImage(imgbaocun, 430, 180, 0);

            g.drawImage(imgkey[1], gameWidth - imgkey[1].getWidth() * 2 - 10, 5, 0);
            if (!qySMS.is_BBX && zhangid >= 0) {
                g.drawImage(imgshang, gameWidth - imgkey[1].getWidth() - 5, 5, 0);
                g.drawImage(imgqima, gameWidth - imgkey[1].getWidth() - 5, gameHeight / 2 + 100, 0);
            }
            if (state != 8 && state != -28 && state != -33) {
                drawkeydir(g, 0);
            }

        } else {
            int ay = 0;
            if (state == -45) {
                ay = 50;
            }
            // The soft keys and action buttons appear in these states only. ay raises the buttons
            // by 50 px during state -45, keeping them clear of the tutorial text box.
            if ((state == -34 || state == -53 || state == -45) & !paintkeyb) {
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgkey[1], gameWidth - imgkey[1].getWidth() * 2 - 10, 5, 0);
                if (!qySMS.is_BBX && zhangid >= 0) {
                    g.drawImage(imgshang, gameWidth - imgkey[1].getWidth() - 5, 5, 0);
                }
                // Together with the next test, the direction pad is hidden for tutorial 2001. For
                // tutorial 2000 it is hidden only while in state -45.
                if ( vVariable[2].value != 2001 &&vVariable[2].value == 2000 && state != -45) {
                    drawkeydir(g, ay);
                }
                if ( vVariable[2].value != 2001 && vVariable[2].value != 2000 ) {
                    drawkeydir(g, ay);
                }
                g.drawImage(imgkey[6], 358, 269 - ay, 0);
                g.drawImage(imgkey[7], 377, 219 - ay, 0);
                g.drawImage(imgkey[8], 428, 203 - ay, 0);
                g.drawImage(imgkey[9], 416, 258 - ay, 0);

                // Blink the key the tutorial step points at
                if (vVariable[2].value == 2000 && state == -45) {

                    g.drawImage(imgkey[2], 10, gameHeight - imgkey[11].getHeight() - imgkey[9].getHeight() * 2+20, 0);
                    g.drawImage(imgkey[3], 10, gameHeight - imgkey[11].getHeight() - imgkey[9].getHeight() * 1+20, 0);
                    // time / 5 % 2 toggles every 5 frames, so the highlighted key blinks on 5
                    // frames and off 5. Variable 29 selects the tutorial step and the key to
                    // highlight.
                    if(time / 5 % 2 == 0){
                    switch (vVariable[29].value) {

                            case 6:
                                g.drawImage(imgkeyshan[5], 10, gameHeight - imgkey[11].getHeight() - imgkey[9].getHeight() * 2 + 20, 0);
                                break;
                            case 7:
                                   g.drawImage(imgkeyshan[3], 416, 258 - ay, 0);
                                break;
                            case 8:
                                g.drawImage(imgkeyshan[6], 10, gameHeight - imgkey[11].getHeight() - imgkey[9].getHeight() * 1 + 20, 0);
                                break;

                    }}
                }else{
                if (vVariable[2].value == 2001 && time / 5 % 2 == 0) {
                    switch (vVariable[29].value) {

                            case 1:
                                g.drawImage(imgkeyshan[3], 416, 258 - ay, 0);
                                break;
                            case 2:
                                   g.drawImage(imgkeyshan[0], 358, 269 - ay, 0);
                                break;
                            case 3:
                                g.drawImage(imgkeyshan[1], 377, 219 - ay, 0);
                                break;
                            case 4:
                                g.drawImage(imgkeyshan[2], 428, 203 - ay, 0);
                                break;
                                 case 5:
                                g.drawImage(imgkeyshan[4], gameWidth - imgkey[1].getWidth() * 2 - 10, 5, 0);
                                  break;

                    }
                }
                }

                // The skill keys and the side buttons are left out during state -45.
                if (state != -45) {
                    g.drawImage(imgkey[4], 433, 95 - ay, 0);
                    g.drawImage(imgkey[5], 433, 144 - ay, 0);
                    g.drawImage(imgkey[2], 10, gameHeight - imgkey[11].getHeight() - imgkey[9].getHeight() * 3+55, 0);
                    g.drawImage(imgkey[3], 10, gameHeight - imgkey[11].getHeight() - imgkey[9].getHeight() * 2+55, 0);
                }
            }

        }

    }

    /**
     * y lifts the whole pad. The pressed-pad image is used while anjianb is set, and only one
     * arrow is highlighted, checked in the order up, down, left, right.
     */
    public void drawkeydir(Graphics g, int y) {
        if (!anjianb) {
            g.drawImage(imgkey[11], 6, gameHeight - imgkey[11].getHeight() - 6 - y, 0);
        } else {
            g.drawImage(imgkey[12], 6, gameHeight - imgkey[12].getHeight() - 6 - y, 0);
            if (keydirup) {
                g.drawImage(imgkeydir[0], 46, (gameHeight - imgkey[12].getHeight() - 6) + 5 - y, 0);
            } else if (keydirdown) {
                g.drawImage(imgkeydir[1], 47, (gameHeight - imgkey[12].getHeight() - 6) + 84 - y, 0);
            } else if (keydirleft) {
                g.drawImage(imgkeydir[2], 11, (gameHeight - imgkey[12].getHeight() - 6) + 38 - y, 0);
            } else if (keydirright) {
                g.drawImage(imgkeydir[3], 90, (gameHeight - imgkey[12].getHeight() - 6) + 40 - y, 0);
            }
        }
    }

    /**
     * This draws the same pad and the two right-hand keys as the answer-selection state, with the
     * pad raised by moy.
     */
    public void drawchumo(Graphics g, int moy) {
        g.setClip(0, 0, gameWidth, gameHeight);
        drawkeydir(g, moy);
        g.drawImage(imgkey[15], gameWidth - imgkey[14].getWidth() - 12, gameHeight - imgkey[14].getHeight() - 10, 0);
        g.drawImage(imgkey[13], gameWidth - imgkey[16].getWidth() - 12, gameHeight - imgkey[16].getHeight() * 2 - 20, 0);
    }

    /**
     * The purchase box is drawn at x,y. Its first icon for entry id sits 5 px inside the box.
     */
    public void drawkbuy(Graphics g, int id, int x, int y) {
        g.setClip(0, 0, gameWidth, gameHeight);
        g.drawImage(imgsmskuang, x, y, 0);


        g.drawImage(imgsmsbuy[id][0], x + 5, y + 5, 0);


    }
}
