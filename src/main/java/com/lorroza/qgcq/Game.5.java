package com.lorroza.qgcq;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {
    static Pack cPack;
    public static int gameHeight;
    public static int gameWidth;
    public static Image imgyanwu;
    static Sprite role;
    static Pack sPack;
    public static int scriptState;
    static byte state;
    static int x;
    static int y;
    public static ScriptVariable[] vVariable;
    public static int maxTime;
    private static int alpha;
    public int Sleeptime;
    Animation animdaoxiaoguo;
    private int commandPoint;
    private int commandSize;
    public int daanid;
    public int daoindex;
    public int daonum;
    public int dati_id;
    public int fillid;
    public int filloff;
    public int gameoverid;
    public int heyeid;
    public int heyemap;
    public Image[] imgdaoxiaoguo;
    public Image imgjuqing;
    public Image imgjuqingbg;
    public Image imgzhang;
    boolean iskeyb;
    public int jb_oldstate;
    public int jb_sprid;
    public int jb_state;
    public int jianid;
    public int jianoff;
    boolean kLOCK;
    public int role_heyeX;
    public int role_heyeY;
    public boolean roleheye;
    public int screenamp;
    public boolean screenplay;
    public boolean screenplay2;
    public int screentime;
    public int screenx;
    public int screeny;
    private int variablePoint;
    private int variableSize;
    int yanX;
    int yanX2;
    public int yanseid;
    public int yanwuID;
    public int yanwuX;
    public int yanwuY;
    public int zhangid;
    public int zhangtime;
    public boolean[][] heyemoveb;
    private String[] vCommand;
    public String[] daan;
    public boolean[] datiJH;
    public boolean[] beisha;

    public void runCommand(String CommandString) {
        // Lines ending in ':' are jump labels that gotoFlag searches for; they are skipped here so
        // reaching a label during execution does nothing.
        if (CommandString.charAt(CommandString.length() - 1) != ':') {
            // The first character selects the command and the rest holds its parameters, read back
            // through getStringParam and getIntParam by position. Any character not listed falls
            // to default and is silently ignored.
            switch (CommandString.charAt(0)) {
                case '0':
                    script_loadPack(getStringParam(CommandString, 1));
                    return;
                case '1':
                    loadCommandList(sPack, getStringParam(CommandString, 1));
                    return;
                case '2':
                    script_loadStart(getStringParam(CommandString, 1));
                    return;
                case '3':
                    script_loadMap(getStringParam(CommandString, 1), getStringParam(CommandString, 2));
                    return;
                case '4':
                    script_addNpc(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4), getIntParam(CommandString, 5), getIntParam(CommandString, 6), getIntParam(CommandString, 7));
                    return;
                case '5':
                    role.setDir(getDir(getStringParam(CommandString, 1).toLowerCase()));
                    return;
                case '6':
                    script_setNpcDir(getIntParam(CommandString, 1), getStringParam(CommandString, 2));
                    return;
                case '7':
                    script_loadFinish();
                    return;
                case '8':
                    script_moveTo(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case '9':
                    script_say(getStringParam(CommandString, 1), getStringParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4), getIntParam(CommandString, 5));
                    return;
                // An assignment of the form ":name = a op b" or ":name = value". The target name
                // is the text before '=', looked up with isHave.
                case ':':
                    String[] opreaList = {"+", "-", "*", "/", "%"};
                    String s = CommandString.substring(1, CommandString.length());
                    int ip = isHave(getField(s, 1, "=").trim());
                    // 61 is the character code of '='; dyPos is where the right-hand side starts.
                    int dyPos = s.indexOf(61);
                    int opPos = 0;
                    int oprea = -1;
                    // Only the first operator found in list order is used, not the leftmost one in
                    // the text. For "x = a-b*c", '-' is tried before '*', so p1 is "a" and p2 is
                    // "b*c". A '-' anywhere on the right side is also taken as subtraction, so a
                    // negative literal is parsed as a subtraction.
                    for (int i = 0; i < opreaList.length; i++) {
                        opPos = s.indexOf(opreaList[i]);
                        if (opPos >= 0) {
                            oprea = i;
                            break;
                        }
                    }
                    if (oprea >= 0) {
                        String p1 = s.substring(dyPos + 1, opPos).trim();
                        String p2 = s.substring(opPos + 1, s.length()).trim();
                        int p1v = getValue(p1);
                        // getValue returns -1 when the name is not a variable, so the text is read
                        // as a literal instead. A variable that really holds -1 is also re-read
                        // this way.
                        if (p1v == -1) {
                            p1v = toInt(p1);
                        }
                        int p2v = getValue(p2);
                        if (p2v == -1) {
                            p2v = toInt(p2);
                        }
                        int result = 0;
                        switch (oprea) {
                            case 0:
                                result = p1v + p2v;
                                break;
                            case 1:
                                result = p1v - p2v;
                                break;
                            case 2:
                                result = p1v * p2v;
                                break;
                            case 3:
                                // Division or modulo by zero leaves result at 0 instead of
                                // throwing.
                                if (p2v != 0) {
                                    result = p1v / p2v;
                                    break;
                                }
                                break;
                            case 4:
                                if (p2v != 0) {
                                    result = p1v % p2v;
                                    break;
                                }
                                break;
                        }
                        vVariable[ip].value = result;
                        return;
                    }
                    // With no operator, the right side is copied from a variable if one has that
                    // name, and otherwise parsed as a number.
                    String vl = s.substring(dyPos + 1, s.length()).trim();
                    if (isHave(vl) >= 0) {
                        vVariable[ip].value = getValue(vl);
                        return;
                    } else {
                        vVariable[ip].value = toInt(vl);
                        return;
                    }
                // Conditional command. When the condition is false, commandPoint moves forward to
                // the next "<" line, so the block up to that marker is skipped. If no "<" follows,
                // the rest of the script is skipped.
                case ';':
                    if (!ifProcess(getStringParam(CommandString, 1))) {
                        for (int i = commandPoint; i < commandSize && vCommand[i].compareTo("<") != 0; i++) {
                            commandPoint++;
                        }
                        return;
                    }
                    return;
                case '=':
                    gotoFlag(getStringParam(CommandString, 1));
                    return;
                // Ends the script: the state is set to 5 and the command list is cleared.
                case '>':
                    scriptState = 5;
                    removeAllCommands();
                    return;
                case '?':
                    addScriptVar(getStringParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case '@':
                    script_moveRole(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'A':
                    script_setNpcShow(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'B':
                    script_moveCamera(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3));
                    return;
                case 'C':
                    script_showMessage(getStringParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'D':
                    script_autoMove(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4), getIntParam(CommandString, 5));
                    return;
                case 'E':
                    script_moveNpc(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4));
                    return;
                case 'F':
                    script_getEquipment(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3));
                    return;
                case 'G':
                    script_addNpcTest(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4), getIntParam(CommandString, 5), getStringParam(CommandString, 6), getIntParam(CommandString, 7));
                    return;
                case 'H':
                    script_setGameState(getIntParam(CommandString, 1));
                    return;
                case 'I':
                    script_showBlackMessage(getStringParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'J':
                    script_moveManyNpc(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4));
                    return;
                case 'K':
                    script_open();
                    return;
                case 'L':
                    script_setRain(getIntParam(CommandString, 1));
                    return;
                case 'M':
                    showZhuMission(getIntParam(CommandString, 1));
                    return;
                case 'N':
                    script_missionReward(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'O':
                    script_loadCombatFinish();
                    return;
                case 'P':
                    script_changeForm(getIntParam(CommandString, 1));
                    return;
                case 'Q':
                    readyCombat();
                    return;
                case 'R':
                    npczhaohuan(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3));
                    return;
                case 'S':
                    sprstateto(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3));
                    return;
                case 'T':
                    script_jcsay(getStringParam(CommandString, 1));
                    return;
                case 'U':
                    script_bqsay(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'V':
                    script_setzhang(getIntParam(CommandString, 1));
                    return;
                case 'W':
                    readyNPC();
                    return;
                case 'X':
                    SetNpcto(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4));
                    return;
                case 'Y':
                    screenjianto(getIntParam(CommandString, 1));
                    return;
                case 'Z':
                    addMissiond(getIntParam(CommandString, 1));
                    return;
                case '[':
                    MoveSleep(getIntParam(CommandString, 1));
                    return;
                case '\\':
                    script_moveScreenNpc(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4));
                    return;
                case ']':
                    xuanzedati(getIntParam(CommandString, 1), getStringParam(CommandString, 2), getStringParam(CommandString, 3), getStringParam(CommandString, 4));
                    return;
                case '^':
                    script_loadComNoFinish();
                    return;
                case '_':
                    script_go();
                    return;
                case '`':
                    fillscreen(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'a':
                    daoxiaoguo(getIntParam(CommandString, 1));
                    return;
                case 'b':
                    jianbianscreen(getIntParam(CommandString, 1));
                    return;
                case 'c':
                    readyNPCXY(getIntParam(CommandString, 1));
                    return;
                case 'd':
                    heyemoto(getIntParam(CommandString, 1), getIntParam(CommandString, 2), getIntParam(CommandString, 3), getIntParam(CommandString, 4), getIntParam(CommandString, 5), getIntParam(CommandString, 6));
                    return;
                case 'e':
                    gameover(getIntParam(CommandString, 1));
                    return;
                case 'f':
                    screenplay(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'g':
                    QiMa();
                    return;
                case 'h':
                    updateMissiond(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                case 'i':
                    delatMission(getIntParam(CommandString, 1));
                    return;
                case 'j':
                    script_Finish();
                    return;
                case 'k':
                    script_moveTo2(getIntParam(CommandString, 1), getIntParam(CommandString, 2));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Mounts the role. The mount animation and image are loaded only on first use. If the
     * animation fails to load, the exception is dropped and the Animation stays empty.
     */
    public void QiMa() {
        if (role.animRole2 == null) {
            try {
                role.animRole2 = new Animation();
                role.animRole2.loadAnimation1(new DataInputStream(DeviceManager.device.getResourceAsStream("/qima.bin2")));
            } catch (Exception e) {
            }
        }
        if (role.imgRoleMa == null) {
            role.imgRoleMa = new Image[1];
            role.imgRoleMa[0] = loadImage("/qima.png");
        }
        role.changeStateMa(0);
        role.Setqima = true;
        role.QiMa = true;
        cunzuoqi();
    }

    /**
     * Same lazy loading as QiMa, but it only sets the mount state and leaves the Setqima and QiMa
     * flags alone.
     */
    public void setQiMa(int t) {
        if (role.animRole2 == null) {
            try {
                role.animRole2 = new Animation();
                role.animRole2.loadAnimation1(new DataInputStream(DeviceManager.device.getResourceAsStream("/qima.bin2")));
            } catch (Exception e) {
            }
        }
        if (role.imgRoleMa == null) {
            role.imgRoleMa = new Image[1];
            role.imgRoleMa[0] = loadImage("/qima.png");
        }
        role.changeStateMa(t);
    }

    /**
     * Starts a screen effect from the current camera origin x/y. Script state 4 holds the script
     * until the effect state -57 hands control back.
     */
    public void screenplay(int time, int amp) {
        this.screenx = x;
        this.screeny = y;
        this.screentime = time;
        this.screenamp = amp;
        this.screenplay = true;
        state = -57;
        setScriptState(4);
    }

    public void screenplay2(int time, int amp, boolean xb, boolean yb) {
    }

    public void gameover(int id) {
        this.gameoverid = id;
        state = -56;
    }

    /**
     * Toggles the passable flag for heye id on map. The offset is in tiles of 16 pixels, rounded
     * down to a multiple of 3. For example, 2 tiles gives 32 pixels, which becomes 30.
     */
    public void heyemoto(int map, int id, int x0, int y0, int x1, int y1) {
        this.roleheye = true;
        role.QiMa = false;
        this.heyeid = id;
        this.heyemap = map;
        // Calling this twice for the same id restores the original flag.
        this.heyemoveb[this.heyemap][this.heyeid] = !this.heyemoveb[this.heyemap][this.heyeid];
        this.role_heyeX = (x1 - x0) * 16;
        this.role_heyeY = (y1 - y0) * 16;
        this.role_heyeX = (this.role_heyeX / 3) * 3;
        this.role_heyeY = (this.role_heyeY / 3) * 3;
        // kLOCK is set so input is blocked while the role is moved.
        this.kLOCK = true;
        state = -55;
        setScriptState(4);
    }

    /**
     * Exactly three answers are stored. daan must have room for at least 3 entries, and id must be
     * within datiJH.
     */
    public void xuanzedati(int id, String first, String second, String third) {
        this.daanid = 0;
        this.daan[0] = first;
        this.daan[1] = second;
        this.daan[2] = third;
        this.dati_id = id;
        this.datiJH[this.dati_id] = true;
        setScriptState(4);
        state = -52;
    }

    public void MoveSleep(int k) {
        setScriptState(4);
        this.Sleeptime = k;
        state = -49;
    }

    public void screenjianto(int id) {
        this.yanseid = id;
        setScriptState(4);
        state = -48;
    }

    /**
     * daoindex counts calls across the game. Only the first two calls while variable 0 is 22 or
     * 110 mark beisha[0] and beisha[1]. The blade animation and image are reloaded on every call.
     */
    public void daoxiaoguo(int num) {
        this.daoindex++;
        this.daonum = num;
        if (vVariable[0].value == 22 || vVariable[0].value == 110) {
            if (this.daoindex == 1) {
                this.beisha[0] = true;
            } else if (this.daoindex == 2) {
                this.beisha[1] = true;
            }
        }
        try {
            this.animdaoxiaoguo = new Animation();
            this.animdaoxiaoguo.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/daoguang.a")));
        } catch (Exception e) {
        }
        this.imgdaoxiaoguo = new Image[1];
        this.imgdaoxiaoguo[0] = loadImage("/daoguang.png");
        setScriptState(4);
        state = -54;
    }

    public void fillscreen(int id, int off) {
        this.fillid = id;
        this.filloff = off;
    }

    /**
     * Only off == 1 pauses the script. Other values start the fade without waiting. jianid
     * restarts at 0 each time.
     */
    public void jianbianscreen(int off) {
        if (off == 1) {
            setScriptState(4);
        }
        this.jianoff = off;
        this.jianid = 0;
    }

    /**
     * Draws a full-colour overlay whose alpha steps by measure each frame. It returns true once
     * maxTime reaches time, and then resets maxTime so the next call starts a new fade.
     */
    public static boolean screenShots(Graphics g, int type, int x, int y, int w, int h, int measure, int time, int speed) {
        boolean b = false;
        int[] rgba = new int[(w * h)];
        // maxTime == 0 marks the first frame. Odd types start opaque (255) and fade out, while
        // even types start clear (0) and fade in.
        if (maxTime == 0) {
            if (type % 2 != 0) {
                alpha = 255;
            } else {
                alpha = 0;
            }
        }
        int color = 0;
        // Types above 2 use white (16777215 is 0xFFFFFF); the others use black.
        if (type > 2) {
            color = 16777215;
        }
        for (int i = 0; i < rgba.length; i++) {
            rgba[i] = (alpha << 24) | color;
        }
        g.drawRGB(rgba, 0, w, x, y, w, h, true);
        maxTime += speed;
        // alpha is not clamped. For example, measure 20 over time 300 at speed 10 gives 30 steps,
        // which would leave the 0..255 byte range. Callers need measure*time/speed of 255 or less.
        if (maxTime >= time) {
            maxTime = 0;
            b = true;
        } else if (type % 2 != 0) {
            alpha -= measure;
        } else {
            alpha += measure;
        }
        return b;
    }

    /**
     * For id 1 the role is reset to a fixed level-1 build and its equipment is replaced. Other ids
     * only show the chapter card for 50 ticks.
     */
    public void script_setzhang(int id) {
        this.zhangtime = 50;
        this.zhangid = id;
        if (id == 1) {
            role.level = 1;
            Sprite sprite = role;
            role.maxHp = 190;
            sprite.hp = 190;
            Sprite sprite2 = role;
            role.maxMp = 120;
            sprite2.mp = 120;
            role.attack = 14;
            role.attack2 = 38;
            role.defend = 3;
            // With maxMp 120: mpjn1 = 12, mpjn2 = 20, mpjn3 = 44. With attack total 52: attjn1 =
            // 48, attjn2 = 65, attjn3 = 78 + 100 = 178.
            role.mpjn1 = ((role.maxMp * 2) / 15) - 4;
            role.mpjn2 = (role.maxMp / 5) - 4;
            role.mpjn3 = ((role.maxMp * 2) / 5) - 4;
            role.attjn1 = (role.attack2 + role.attack) - 4;
            role.attjn2 = ((role.attack2 + role.attack) * 5) / 4;
            role.attjn3 = ((role.attack2 + role.attack) * 3) / 2;
            role.attjn3 += 100;
            role.nextExp = getNextLevelExp(role.level);
            role.exp = 0;
            // All five slots are emptied before the starting items are given, so no earlier gear
            // is kept.
            for (int i = 0; i < 5; i++) {
                delzhuangbei(i);
            }
            songzhuangbei(0, (byte) 1, (byte) 0, (byte) 9, false);
            songzhuangbei(1, (byte) 32, (byte) 0, (byte) 9, false);
            songzhuangbei(2, (byte) 12, (byte) 0, (byte) 9, false);
            songzhuangbei(3, (byte) 22, (byte) 0, (byte) 9, false);
            songzhuangbei(4, (byte) 43, (byte) 0, (byte) 9, false);
        }
        if (this.imgzhang == null) {
            this.imgzhang = loadImage("/dijizhang.png");
        }
        if (this.imgjuqing == null) {
            this.imgjuqing = loadImage("/juqing.png");
        }
        if (this.imgjuqingbg == null) {
            this.imgjuqingbg = loadImage("/juqingbg.png");
        }
        setScriptState(4);
        state = -47;
    }

    public void sprstateto(int sprID, int oldstate, int newstate) {
        this.jb_sprid = sprID;
        this.jb_oldstate = oldstate;
        this.jb_state = newstate;
        setScriptState(4);
        state = -44;
    }

    /**
     * yanX2 is reset so drawyanwu plays the smoke from its first frame.
     */
    public void npczhaohuan(int id, int x, int y) {
        this.yanX2 = 0;
        this.yanwuID = id;
        this.yanwuX = x;
        this.yanwuY = y;
        setScriptState(4);
        state = -42;
    }

    /**
     * Plays the 6-frame smoke strip, 46x57 pixels per frame, with each frame held for two calls.
     * The NPC is shown during frame 2. After frame 5 the clip is restored and the script resumes
     * with state 3.
     */
    public void drawyanwu(Graphics g, int x, int y) {
        if (imgyanwu == null) {
            imgyanwu = loadImage("/yanwu.png");
        }
        g.setClip(x, y, 46, 57);
        g.drawImage(imgyanwu, x - (this.yanX * 46), y, 0);
        this.yanX2++;
        if (this.yanX2 < 2) {
            this.yanX = 0;
        } else if (this.yanX2 < 4) {
            this.yanX = 1;
        } else if (this.yanX2 < 6) {
            this.yanX = 2;
            script_setNpcShow(this.yanwuID, 1);
        } else if (this.yanX2 < 8) {
            this.yanX = 3;
        } else if (this.yanX2 < 10) {
            this.yanX = 4;
        } else {
            this.yanX = 5;
            // yanX2 is held at 10 so later calls keep drawing the last frame.
            this.yanX2 = 10;
            g.setClip(0, 0, gameWidth, gameHeight);
            scriptState = 3;
        }
    }

    /**
     * vVariable holds 30 slots. Once it is full, each new variable overwrites slot 29 instead of
     * overflowing, and variableSize stops at 30.
     */
    public void addScriptVar(String name, int value) {
        ScriptVariable sv = new ScriptVariable();
        sv.name = name;
        sv.value = value;
        if (this.variablePoint > 29) {
            this.variablePoint = 29;
        }
        vVariable[this.variablePoint++] = sv;
        if (this.variableSize > 29) {
            this.variableSize = 29;
        }
        this.variableSize++;
    }

    public void removeAllCommands() {
        for (int i = 0; i < this.commandSize; i++) {
            this.vCommand[i] = null;
        }
        this.commandPoint = 0;
        this.commandSize = 0;
    }

    /**
     * Splits the script on carriage returns into vCommand and starts it with state 3. If the file
     * is not in pk, it is read from cPack.
     */
    private boolean loadCommandList(Pack pk, String FileName) {
        if (FileName == null || FileName.trim().length() <= 0) {
            return false;
        }
        this.iskeyb = true;
        if (pk.getIndex(FileName) < 0) {
            pk = cPack;
        }
        // The trailing '\r' makes sure the last line is split off too.
        String commandStr = String.valueOf(pk.loadString(FileName)) + '\r';
        int end = 0;
        int begin = 0;
        removeAllCommands();
        for (int i = 0; i < commandStr.length(); i++) {
            if (commandStr.charAt(i) == '\r') {
                end = i;
                // begin points at the previous '\r', so trim() is what removes it, along with any
                // '\n'. Blank lines are dropped.
                String line = new String(commandStr.substring(begin, end).trim());
                begin = i;
                if (line.trim().length() > 0) {
                    this.vCommand[this.commandSize++] = line;
                }
            }
        }
        scriptState = 3;
        return true;
    }

    public void gotoFlag(String flag) {
        for (int i = 0; i < this.commandSize; i++) {
            // Label matching ignores case. If the label is missing, commandPoint is left
            // unchanged.
            if (this.vCommand[i].toLowerCase().compareTo(String.valueOf(flag.toLowerCase()) + ":") == 0) {
                this.commandPoint = i;
                return;
            }
        }
    }

    /**
     * Forces the paint to finish before returning, so the next step draws over a completed frame.
     */
    public void flush() {
        repaint();
        serviceRepaints();
    }
}
