package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    static Pack cPack;
    public static int cllx;
    public static int clly;
    public static Image[][] imgFuicon;
    static boolean kDOWN;
    static boolean kLEFT;
    static boolean kRIGHT;
    static boolean kUP;
    static int parSize;
    static Sprite role;
    public static int scriptState;
    static int spriteSize;
    static byte state;
    static int x;
    static int y;
    static Sprite[] vSprite;
    static ParticleGroup[] vPar;
    public static ScriptVariable[] vVariable;
    public static int[] clx;
    public static int[] cly;
    public int Showid;
    public Image bgBufferImg;
    public Image bgImg;
    int cellHeight;
    int cellWidth;
    public byte colorType;
    int conNpcId;
    int conNpcStep;
    private Image[] equipImg;
    public boolean gobat;
    public int gotorolex;
    public int gotoroley;
    public int gotox;
    public int gotox2;
    public int gotoy;
    public int gotoy2;
    private Image imgBack;
    private Image imgEXP;
    private Image imgHP;
    private Image imgHead;
    private Image imgMP;
    private Image imgRain;
    private Image imgSelArr;
    Image[][] imggamemenu;
    public Image[] imgjt;
    public Image imgliusanguisi;
    Image imgmingzi;
    Image imgmissionbreak;
    public Image imgmocongsi;
    Image[] imgshuxing;
    public Image imgxiaoliusi;
    public Image imgyifeisi;
    boolean isRain;
    boolean isdrawjt;
    boolean iskeyb;
    boolean juqingLD;
    boolean kKey0;
    boolean kLOCK;
    public int loadTime;
    String mapImageFile;
    Image mapTile;
    byte[][] mapbData;
    byte[][] mapfData;
    int menuPoint;
    byte moveNpcNum;
    int npcMax;
    byte numMeanWhile;
    byte oldState;
    boolean openNpcMove;
    public boolean paintkeyb;
    public int pengzhuangid;
    Image redBackImg;
    private int roleBlueNum;
    private int roleRedNum;
    public int savex;
    public int savey;
    int scriptWaitTime;
    int scrollOffX;
    int scrollOffY;
    int scrollSpeed;
    public byte showMessTime;
    public String strMessage;
    Image talkingHead;
    public Image[][] imgrenwu;
    int[] conId;
    int[] conOffx;
    int[] conOffy;
    int[] conStep;
    boolean isAllowAttack;
    public Image[] imgbq;
    public Image imgmenubreak;

    public void exit(boolean flag) {
        talkingHead = null;
        imgmenubreak = null;
        imgshuxing = null;
        imggamemenu = null;
        imgmingzi = null;
        equipImg = null;
        imgSelArr = null;
        imgmissionbreak = null;
        imgjt = null;
        imgFuicon = null;
        imgbq = null;
        imgmocongsi = null;

        imgyifeisi = null;
        imgrenwu = null;
        imgliusanguisi = null;
        imgxiaoliusi = null;
        imgHP = null;
        imgMP = null;
        imgEXP = null;
        imgBack = null;
        imgHead = null;
        // The role is kept unless flag is set, so the player sprite can survive a map reload.
        if (flag)
            role = null;
        // Slots are cleared only up to the current counts, and then the counts are reset. Entries
        // beyond the counts are left untouched.
        for (int i = 0; i < spriteSize; i++)
            vSprite[i] = null;
        for (int j = 0; j < parSize; j++)
            vPar[j] = null;

        spriteSize = 0;
        parSize = 0;
        mapImageFile = null;
        redBackImg = null;
        mapTile = null;
        bgImg = null;
        bgBufferImg = null;
        // initData runs after the map and image references have been dropped but before the sprite
        // and fire images are freed.
        initData();
        freeSpriteImages();
        freeFireImages();
        mapfData = null;
        mapbData = null;
        cPack = null;
        loadTime = 0;
        System.gc();
    }
 
    public void script_showMessage(String s, int type) {
        if (s.charAt(0) == '\u6218')
            type = 3;
        if (s.length() > 2 && s.charAt(2) == '\u5168')
            type = 4;
        // Type 5 fully restores the role's hp and mp before the message is shown.
        if (type == 5) {
            role.mp = role.maxMp;
            role.hp = role.maxHp;
        }
        Showid = type;
        colorType = (byte) type;
        switch (type) {
            default:
                setScriptState(4);
                // The current state is saved so the message screen can return to it.
                oldState = state;
                state = -28;
                strMessage = s;
                showMessTime = 50;
                break;
        }
    }

    private void script_setNpcShow(int id, int n) {
        vSprite[id].isActive = n != 0 ? true : false;
    }

    // 移动camera的方法
    private void script_moveCamera(int x, int y, int times) {
        // Zero entries in clx are filled with x, and cllx is recomputed each pass. The hard-coded
        // sum reads indices 0 to 4, so clx must have at least five elements.
        for (int i = 0; i < clx.length; i++) {
            if (clx[i] == 0)
                clx[i] = x;
            cllx = clx[0] + clx[1] + clx[2] + clx[3] + clx[4];
        }
        // This follows the same rule as clx: cly needs at least five elements, and clly ends up as
        // the sum of the first five.
        for (int i = 0; i < cly.length; i++) {
            if (cly[i] == 0)
                cly[i] = y;
            clly = cly[0] + cly[1] + cly[2] + cly[3] + cly[4];
        }
        kLOCK = true;
        scrollOffX = x;
        scrollOffY = y;
        scrollSpeed = times;

        state = 107;
        setScriptState(4);

    }

    private void script_moveScreenNpc(int npcId, int x, int y, int times) {
        for (int i = 0; i < clx.length; i++) {
            if (clx[i] == 0)
                clx[i] = x;
            cllx = clx[0] + clx[1] + clx[2] + clx[3] + clx[4];
        }

        for (int i = 0; i < cly.length; i++) {
            if (cly[i] == 0)
                cly[i] = y;
            clly = cly[0] + cly[1] + cly[2] + cly[3] + cly[4];
        }

        // numMeanWhile is incremented before its value is used as the index, so the first queued
        // move goes to slot 0. The con* arrays must be longer than the number of moves queued
        // before the counter is reset.
        numMeanWhile++;
        conId[numMeanWhile - 1] = npcId;
        conStep[numMeanWhile - 1] = times;
        conOffx[numMeanWhile - 1] = x;
        conOffy[numMeanWhile - 1] = y;
        // moveNpcNum takes a snapshot of how many queued moves this step runs.
        moveNpcNum = numMeanWhile;
        openNpcMove = true;
        kLOCK = true;
        scrollOffX = x;
        scrollOffY = y;
        scrollSpeed = times;
        state = -51;
        setScriptState(4);

    }

    // 移动主角的方法
    private void script_moveRole(int destX, int destY) {
        kLOCK = true;

        scrollOffX = destX;
        scrollOffY = destY;
        if (vVariable[2].value == 35 && vVariable[0].value == 50
                && role.Setqima)
            role.QiMa = false;
        state = 108;
        setScriptState(4);

    }

	 private void script_setNpcDir(int npcId, String dir) {
        // The sprite is looked up again for every access, so id lookups must resolve to the same
        // sprite throughout. resID 1 uses state numbers shifted by one compared with other
        // sprites.
        getNpcFromID(npcId).currentDir = (byte) getDir(dir);
        getNpcFromID(npcId).setDir(getNpcFromID(npcId).currentDir);
        switch (getNpcFromID(npcId).currentDir) {
            case 1:
                if (getNpcFromID(npcId).resID == 1) {
                    getNpcFromID(npcId).face = 1;
                    getNpcFromID(npcId).changeState(2);
                } else {
                    getNpcFromID(npcId).face = 1;
                    getNpcFromID(npcId).changeState(1);
                }
                break;

            case 2:
                if (getNpcFromID(npcId).resID == 1) {
                    getNpcFromID(npcId).face = 1;
                    getNpcFromID(npcId).changeState(1);
                } else {
                    getNpcFromID(npcId).face = 1;
                    getNpcFromID(npcId).changeState(0);
                }
                break;

            case 3:
                if (getNpcFromID(npcId).resID == 1) {
                    // Only direction 3 mirrors the sprite (face -1). Direction 4 uses the same
                    // state number with face 1.
                    getNpcFromID(npcId).face = -1;
                    getNpcFromID(npcId).changeState(3);
                } else {
                    getNpcFromID(npcId).face = -1;
                    getNpcFromID(npcId).changeState(2);
                }
                break;

            case 4:
                if (getNpcFromID(npcId).resID == 1) {
                    getNpcFromID(npcId).face = 1;
                    getNpcFromID(npcId).changeState(3);
                } else {
                    getNpcFromID(npcId).face = 1;
                    getNpcFromID(npcId).changeState(2);
                }
                break;
        }
    }

    // sprite自动移动
    private void script_autoMove(int id, int width, int height, int step, int isMove) {
        vSprite[id].state = isMove;
        if (isMove == 1) {
            // For horizontal patrol, hp and maxHp are reused as the range start and width.
            // Direction 1 starts at mapx. Direction -1 starts width pixels to the left.
            vSprite[id].hp = vSprite[id].mapx;// 坐标
            vSprite[id].maxHp = width;
        } else if (isMove == -1) {
            vSprite[id].maxHp = width;
            vSprite[id].hp = vSprite[id].mapx - vSprite[id].maxHp;
        }
        if (isMove == 2) {
            // For vertical patrol, mp and maxMp are reused the same way, starting at mapy, or
            // height pixels above it for -2.
            vSprite[id].mp = vSprite[id].mapy;// 坐标
            vSprite[id].maxMp = height;
        } else if (isMove == -2) {
            vSprite[id].maxMp = height;
            vSprite[id].mp = vSprite[id].mapy - vSprite[id].maxMp;
        }

        vSprite[id].stateMagic2 = (byte) step;// 速度
    }

    // 移动NPC
    private void script_moveNpc(int id, int x, int y, int times) {
        conNpcStep = times;
        kLOCK = true;
        conNpcId = id;
        scrollOffX = x;
        scrollOffY = y;

        state = -26;
        setScriptState(4);

    }

    // 移动NPC
    private void script_moveManyNpc(int id, int x, int y, int times) {
        kLOCK = true;
        pengzhuangid = id;
        // This only queues the move. script_open later copies the count into moveNpcNum and starts
        // the moves together.
        numMeanWhile++;
        conId[numMeanWhile - 1] = id;
        conStep[numMeanWhile - 1] = times;
        conOffx[numMeanWhile - 1] = x;
        conOffy[numMeanWhile - 1] = y;
    }

    private void script_open() {
        moveNpcNum = numMeanWhile;
        kLOCK = true;
        openNpcMove = true;
        state = -30;
        setScriptState(4);
    }

    // 移动主角的方法
    public void script_moveTo(int goaltox, int goaltoy) {
        y = 0;
        x = 0;
        role.init();
        // The walk runs three pixels per step. The x and y walks are separate, so the role moves
        // horizontally first and then vertically.
        for (int i = 0; i < cellWidth * goaltox; i = i + 3)
            roleMoveWay2(3);// x位置    向左走

        for (int j = 0; j < cellHeight * goaltoy; j = j + 3)
            roleMoveWay2(1);// y位置    向下走
        // After a battle, the exact position saved by readyCombat is restored. Otherwise the
        // offset comes from savex/savey when variable 25 is 1, or from gotox/gotoy.
        if (gobat) {
            // The literal 16 is used here, while readyCombat divides by cellWidth. The two only
            // agree when the cell size is 16.
            role.mapx = goaltox * 16 + gotox;
            role.mapy = goaltoy * 16 + gotoy;
            role.x = gotorolex;
            role.y = gotoroley;
            gobat = false;
        } else if (vVariable[25].value == 1) {

            role.mapx += savex;
            role.mapy += savey;
            role.x += savex;
            role.y += savey;

        } else {

            role.mapx += gotox;
            role.mapy += gotoy;
            role.x += gotox;
            role.y += gotoy;
        }

    }

    // 移动主角的方法
    public void script_moveTo2(int goaltox, int goaltoy) {
        role.mapx = goaltox * 16;
        role.mapy = goaltoy * 16;
        role.x = 303;
        role.y = 159;
    }

    private void readyCombat() {
        // The y value is also divided by cellWidth, not cellHeight. For mapx 53 with cellWidth 16,
        // the cell is 3 and gotox is 5.
        final int tempw = role.mapx / cellWidth;
        final int temph = role.mapy / cellWidth;
        vVariable[5].value = tempw;
        vVariable[6].value = temph;
        gotox = role.mapx - cellWidth * tempw;
        gotoy = role.mapy - cellWidth * temph;
        gotorolex = role.x;
        gotoroley = role.y;
        vVariable[7].value = 1;
    }

    private void readyNPC() {
        vVariable[14].value = role.mapx / cellWidth;
        vVariable[15].value = role.mapy / cellWidth;
        // The remainder inside the cell is kept so SetNpcto can restore a sprite at its exact
        // pixel position.
        gotox2 = role.mapx - vVariable[14].value * cellWidth;
        gotoy2 = role.mapy - vVariable[15].value * cellWidth;

    }

    private void readyNPCXY(int i) {
        vVariable[19].value = vSprite[i].mapx / cellWidth;
        vVariable[20].value = vSprite[i].mapy / cellWidth;

    }

    private void script_setRain(int i) {
        if (i == 1) {
            isRain = true;
            // The rain image is loaded only once and is kept while rain is switched off.
            if (imgRain == null)
                imgRain = loadImage("/rain.png");

        } else if (i == 0)
            isRain = false;

        // Codes 10 and up are script commands unrelated to rain. Code 10 starts a cutscene: input
        // is cleared and the role is frozen in an idle pose for its direction.
        if (i == 10) {
            juqingLD = true;
            if (role.Setqima)
                role.QiMa = false;
            isdrawjt = false;
            kRIGHT = false;
            kLEFT = false;
            kDOWN = false;
            kUP = false;
            isAllowAttack = false;
            iskeyb = true;
            switch (role.currentDir) {
                case 1:
                    role.changeState(1);// down
                    break;

                case 2:
                    role.changeState(0);// up
                    break;

                case 3:
                case 4:
                    role.changeState(2);// left or right
                    break;
            }
        } else if (i == 11) {
            juqingLD = false;
            isdrawjt = true;
            isAllowAttack = true;
            iskeyb = false;
            paintkeyb = true;
        } else if (i == 12) {
            state = -34;
            kKey0 = true;
        } else if (i == 13) {
            vSprite[1].changeState(7);
            // Code 13 removes a fixed 200000 hp from the role, which can take hp below zero.
            role.hp -= 200000;
            state = -34;
        } else if (i == 14) {
            state = -34;
            role.changeState(14);
        } else if (i == 15) {
            roleBlueNum++;
            roleRedNum++;
        } else if (i == 16) {
            menuPoint = 0;
            buyReady((byte) 23);
        } else if (i == 17) {
            menuPoint = 0;
            buyReady((byte) 54);
        } else if (i == 100) {
            // Code 100 sets scriptState directly and waits 38 ticks.
            scriptState = 4;
            kLOCK = true;
            scriptWaitTime = 38;
            state = -34;
        }  else if (i == -73) {
            buildStory(5);
        } else if (i == -74) {
            buildStory(4);
        }
    }

    public Sprite script_addNpc(int resid, int dir, int cellx, int celly, int isActive, int take,
                                int Leve) {
        // npcMax only ever grows here and gives each new Sprite its own id. spriteSize counts the
        // slots actually used.
        npcMax++;
        Sprite spr = new Sprite(resid, npcMax);
        // Only take values above 90 are kept as daojuTB. Smaller values choose the facing in case
        // 0 below.
        if (take > 90)
            spr.daojuTB = take;

        if (resid == 25) {
            if (vVariable[0].value == 18 || vVariable[0].value == 94) {
                spr.setKeyDir(dir);
                spr.face = -1;
                spr.changeState(0);
            } else if (vVariable[0].value == 19) {
                spr.setKeyDir(dir);
                spr.face = 1;
                spr.trunAround();
                spr.face = -1;
                spr.changeState(2);
            } else if (vVariable[0].value == 84) {
                spr.setKeyDir(dir);
                spr.face = -1;
                spr.trunAround();
                spr.face = 1;
                spr.changeState(2);
            } else {
                spr.setKeyDir(dir);
                spr.face = -1;
                spr.changeState(5);
            }
        }

        // The same predicate gates both facing and stats. Because && binds tighter than ||, it
        // reads as (a list of excluded ids, below 40) or 47 or 48.
        if (resid != 2 && resid != 6 && resid != 12 && resid != 22 && resid != 25 && resid < 40
                || resid == 47 || resid == 48) {

            spr.setKeyDir(dir);

            switch (dir) {
                case 0:
                    if (take == 0) {
                        spr.face = 1;
                        spr.trunAround();
                        spr.face = -1;
                    } else {
                        spr.face = -1;
                        spr.trunAround();
                        spr.face = 1;
                    }
                    if (spr.resID == 24)
                        spr.changeState(0);
                    break;

                case 1:
                    spr.changeState(1);
                    if (spr.resID == 1)
                        spr.changeState(2);
                    else if (spr.resID == 9) {
                        spr.changeState(7);
                    }
                    break;

                case 2:
                    spr.changeState(0);
                    if (spr.resID == 1)
                        spr.changeState(1);
                    else if (spr.resID == 9) {
                        spr.changeState(6);
                    }
                    break;

                case 3:
                    spr.face = 1;
                    spr.trunAround();
                    spr.face = -1;
                    if (spr.resID == 1)
                        spr.changeState(3);
                    else if (spr.resID == 9) {
                        spr.changeState(8);
                    } else if (spr.resID == 27 || spr.resID == 30
                            || spr.resID == 15 || spr.resID == 31
                            || spr.resID == 35) {
                        spr.changeState(0);
                    } else if (spr.resID == 34) {
                        // A resID 34 sprite whose t3 is 1 keeps its current state when facing
                        // left.
                        if (spr.t3 != 1)
                            spr.changeState(1);
                    } else {
                        spr.changeState(2);
                    }

                    break;
                case 4:
                    spr.face = -1;
                    spr.trunAround();
                    spr.face = 1;

                    if (spr.resID == 1)
                        spr.changeState(3);
                    else if (spr.resID == 9) {
                        spr.changeState(8);
                    } else if (spr.resID == 27 || spr.resID == 30
                            || spr.resID == 15 || spr.resID == 31
                            || spr.resID == 35) {
                        spr.changeState(0);
                    } else if (spr.resID == 34) {
                        spr.changeState(1);
                    } else {
                        spr.changeState(2);
                    }

                    break;
                default:
                    break;

            }
        }

        if (resid == 20) {
            spr.changeState(1);
        } else if (resid == 38) {
            spr.changeState(8);
        } else if (resid == 39) {
            spr.changeState(7);
        } else if (resid == 52) {
            spr.changeState(dir);
        } else if (resid == 53) {
            spr.changeState(2);
        } else if (resid == 14) {
            spr.changeState(1);
        }
        // The NPC is placed at a cell corner. Unlike SetNpcto, no gotox2/gotoy2 offset is added
        // here.
        spr.mapx = cellWidth * cellx;
        spr.mapy = cellHeight * celly;
        spr.isActive = isActive == 1;
        spr.loadsprtu(spr.resID);
        spr.isLoadspr = false;

        // stats scale with the NPC level
        if (resid != 2 && resid != 6 && resid != 12 && resid != 22 && resid < 40 || resid == 47
                || resid == 48) {
            if (Leve == 0)
                Leve = 1;
            // Level stats are polynomials in Leve, with Leve 0 treated as 1. For Leve 1: maxHp =
            // 204 + 0 + 1 + 6 = 211. For Leve 2: maxHp = 204 + 63 + 5 + 20 = 292. All arithmetic
            // is integer, so each division truncates.
            spr.maxHp = 204 + (Leve - 1) * 63 + (Leve) * (Leve + 1) * (2 * Leve + 1)
                    / 6 + Leve * 2 * (2 * Leve + 1);
            // With integer division, Leve 1 gives (38 + 8 + 0 - 6) / 2 + 1 - 12 = 9, and Leve 2
            // gives (38 + 16 + 2 - 6) / 2 + 2 - 12 = 15.
            spr.attack = (38 + Leve * 8 + (Leve * Leve / 2) - 6) / 2 + Leve - 12;
            if (Leve == 1) {
                spr.defend = 1;
                spr.toexp = 50;
            } else {
                // Leve 2 gives defend 12 + 0 + 1 = 13 and toexp 75. Leve 1 is special-cased to
                // defend 1 and toexp 50.
                spr.defend = Leve * 6 + (Leve - 1) * Leve / 4 + Leve / 2;
                spr.toexp = 25 * (Leve - 1) + 50;
            }
            spr.money = 50 + Leve * 5;
            spr.hp = spr.maxHp;

            // Map-specific boss multipliers are applied after hp has been set to maxHp, so hp is
            // re-synced after each one.
            if (vVariable[2].value == 2001 && resid == 31) {
                spr.maxHp *= 10;
                spr.hp = spr.maxHp;
            } else if (vVariable[2].value == 2000 && resid == 34) {
                spr.maxHp *= 2;
                spr.hp = spr.maxHp;
            } else if (vVariable[2].value != 63 && resid == 24) {
                spr.maxHp *= 5;
                spr.hp = spr.maxHp;
            }

        }
        // The new sprite goes into the next free slot. There is no bounds check, so vSprite must
        // have room for spriteSize + 1 entries.
        vSprite[spriteSize] = spr;
        spriteSize++;
        // On this map, slot 2 is given a fixed maxHp when it already holds a resid 31 sprite. The
        // check runs after the append, so the new sprite can itself be slot 2.
        if (vVariable[2].value == 2000 && resid == 31) {
            if (vSprite[2].resID == 31) {
                vSprite[2].maxHp = 35000;
                vSprite[2].hp = vSprite[2].maxHp;
            }
        }
        return spr;
    }

    public Sprite SetNpcto(int resid, int dir, int cellx, int celly) {
        // Here resid is a vSprite index, not a resource id. Direction 3 mirrors the sprite. Other
        // directions face right.
        if (dir == 3) {
            vSprite[resid].face = -1;
        } else {
            vSprite[resid].face = 1;
        }
        vSprite[resid].setKeyDir(dir);
        switch (dir) {
            case 1:
                if (vSprite[resid].resID == 1) {
                    vSprite[resid].face = 1;
                    vSprite[resid].changeState(2);
                } else {
                    vSprite[resid].face = 1;
                    vSprite[resid].changeState(1);
                }
                break;

            case 2:
                if (vSprite[resid].resID == 1) {
                    vSprite[resid].face = 1;
                    vSprite[resid].changeState(1);
                } else {
                    vSprite[resid].face = 1;
                    vSprite[resid].changeState(0);
                }
                break;

            case 3:
                vSprite[resid].face = -1;
                if (vSprite[resid].resID == 1) {
                    vSprite[resid].changeState(3);
                } else if (vSprite[resid].resID == 34) {
                    if (vSprite[resid].t3 != 1) {
                        vSprite[resid].changeState(1);
                    }
                } else if (vSprite[resid].resID == 31 || vSprite[resid].resID == 15) {
                    vSprite[resid].changeState(0);
                } else {
                    vSprite[resid].changeState(2);
                }
                break;

            case 4:
                vSprite[resid].face = 1;
                if (vSprite[resid].resID == 1) {
                    vSprite[resid].changeState(3);
                } else if (vSprite[resid].resID == 34) {
                    vSprite[resid].changeState(1);
                } else {
                    vSprite[resid].changeState(2);
                }
                break;
        }

        // Some map-specific one-cell corrections are applied before conversion to pixels.
        if (vSprite[resid].resID == 1 && vVariable[2].value == 69)
            cellx += 1;
        if (vSprite[resid].resID == 3 && vVariable[2].value == 5)
            celly -= 1;
        // Unlike script_addNpc, this adds the in-cell remainder saved by readyNPC.
        vSprite[resid].mapx = cellWidth * cellx + gotox2;
        vSprite[resid].mapy = cellHeight * celly + gotoy2;

        return vSprite[resid];
    }

}
