package com.lorroza.qgcq;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {

    //遇敌菜单标识
    public static boolean CombatFrame;
    public static boolean FuXboolean;
    public static boolean FuYboolean;
    public static int FutempID;
    public static int FutmepID2;
    //地图包
    static Pack cPack;
    public static boolean fuhuob;
    //游戏高度
    public static int gameHeight;
    //游戏宽度
    public static int gameWidth;
    //大数字图片
    static Image imgNumBig;
    static Image imgNumSmall;
    static boolean kDOWN;
    static boolean kLEFT;
    static boolean kRIGHT;
    static boolean kUP;
    public static int lockNpcId;
    public static int reid;
    public static int reliveTime;
    static Sprite role;
    public static int scriptState;
    //精灵总数
    static int spriteSize;
    //游戏状态
    static byte state;
    //虚拟时间
    static int time;
    static int x;
    static int y;
    public static int jiaochengStep;
    //精灵库
    static Sprite[] vSprite;
    public static ScriptVariable[] vVariable;
    public int FudiID;
    public boolean JNzhen;
    private Animation animMapNameShow;
    Animation animbreak;
    Animation animdaoxiaoguo;
    Animation animxuqi;
    int cellHeight;
    int cellWidth;
    Image imgDia;
    private Image[] imgMapNameShow;
    private Image imgSelArr;
    public Image[] imgbreak;
    public Image[] imgdaoxiaoguo;
    public Image[] imggc;
    public Image[] imgshitou;
    public Image[] imgxuqi;
    private boolean isChange;
    public boolean isbaoshi;
    public boolean iscaoyao;
    boolean iskeyb;
    boolean kLOCK;
    public boolean keyPressed;
    private byte listColor;
    public int loadTime;
    String[] lst_string;
    private int mapNameCtr;
    byte maskCombatState;
    int npcMax;
    int oldMusicIndex;
    private int open;
    public boolean paintkeyb;
    String sceneName;
    public boolean screenplay2;
    public int screentime2;
    public int screenx;
    public int screeny;
    final int fontHeight;
    final int fontWidth;
    boolean loadFinish;
    /**
     * 允许攻击
     */
    boolean isAllowAttack;
    int dy;
    private byte[] moveState;
    public Image imgmenubreak;

    /**
     * 增加NPC
     */
    public Sprite script_addNpcTest(int resid, int dir, int cellx, int celly, int isActive, String scriptName, int take) {
        // npcMax is raised before use, so every added sprite gets a new id even when the same
        // resid is added twice; ids start at one above the previous npcMax.
        npcMax++;
        Sprite spr = new Sprite(resid, npcMax);
        spr.scriptName = scriptName;

        if (dir == 3) {
            spr.face = -1;
        } else {
            spr.face = 1;
        }
        // Resource ids 11, 12, 14 and 17 keep only the face set above: no key direction and no
        // state change is applied to them.
        if (resid == 11 || resid == 12 || resid == 14 || resid == 17) {

        } else {
            spr.setKeyDir(dir);

            switch (dir) {
                case 1:
                    spr.face = 1;
                    spr.changeState(1);
                    break;
                case 2:
                    spr.face = 1;
                    spr.changeState(0);
                    break;
                // For direction 3 the face is set to 1 before trunAround and to -1 after it, so
                // the turn starts from a known facing; direction 4 does the same the other way
                // round.
                case 3:
                    spr.face = 1;
                    spr.trunAround();
                    spr.face = -1;
                    spr.changeState(2);
                    if (resid == 22)
                        print("ddd");
                    break;
                case 4:
                    spr.face = -1;
                    spr.trunAround();
                    spr.face = 1;
                    spr.changeState(2);
                    break;
            }
        }
        // Cell coordinates become map pixels here, e.g. cellx 3 with cellWidth 16 gives mapx 48.
        spr.mapx = cellWidth * cellx;
        spr.mapy = cellHeight * celly;
        // Only the value 1 makes the sprite active; every other value leaves it inactive.
        spr.isActive = (isActive == 1);

        // The sprite is written at index spriteSize, so vSprite must have room for one more entry;
        // a full array throws ArrayIndexOutOfBoundsException after npcMax has already been
        // incremented.
        vSprite[spriteSize] = spr;
        spriteSize++;

        return spr;
    }

    /**
     * 开始载入场景
     */
    public void script_loadStart(String name) {
        // A null name becomes the empty string so sceneName stays non-null for drawMap, which
        // calls sceneName.length().
        if (name == null)
            name = "";
        iskeyb = false;
        paintkeyb = true;
        kLOCK = true;

        time = 0;
        sceneName = name;
        lockNpcId = -1;
        isAllowAttack = false;
        loadFinish = false;

        // Every loaded sprite is marked not loaded again, so each one is reloaded for the new
        // scene.
        for (int i = 0; i < spriteSize; ++i) {
            vSprite[i].isLoadspr = false;
        }
        // State 9 is the loading state; kLOCK stays true until one of the finish methods clears
        // it.
        state = 9;
    }

    public void newLoading() {
        loadTime = 0;
        kLOCK = true;
        time = 0;
        state = 9;
    }

    public void drawxuqi(Graphics g) {
        g.setClip(0, 0, gameWidth,
                gameHeight);
        g.setColor(0);//背景绘制
        g
                .fillRect(
                        0,
                        0,
                        gameWidth,
                        gameHeight);
        animxuqi.draw(
                g,
                imgxuqi,
                gameWidth / 2,
                gameHeight / 2,
                animxuqi.act[animxuqi.t3][animxuqi.t1 << 1],
                false, false);
        updateDraw(animxuqi);

    }

    public void drawdaoguang(Graphics g, int num) {
        g.setClip(0, 0, gameWidth,
                gameHeight);
        g.setColor(0);//背景绘制
        g
                .fillRect(
                        0,
                        0,
                        gameWidth,
                        gameHeight);

        animdaoxiaoguo.draw(
                g,
                imgdaoxiaoguo,
                gameWidth / 2,
                gameHeight / 2,
                animdaoxiaoguo.act[animdaoxiaoguo.t3][animdaoxiaoguo.t1 << 1],
                false, false);

        updatedao(animdaoxiaoguo, num);
    }

    public void drawbreak(Graphics g) {

        g.setColor(0);//背景绘制
        g.setClip(0, 0, gameWidth, gameHeight);
        g.fillRect(0, 0, gameWidth, gameHeight);
        animbreak.draw(g, imgbreak, gameWidth / 2, gameHeight / 2 - 20, animbreak.act[animbreak.t3][animbreak.t1 << 1],
                false, false);
        updateDraw(animbreak);
    }

    /**
     * Unlike the other finish methods, this one switches state without clearing the direction keys
     * or the F* fields.
     */
    private void script_go() {
        isChange = false;
        isAllowAttack = true;//允许攻击
        kLOCK = false;
        maskCombatState = -34;
        scriptState = 3;
        state = -34;
    }

    private void script_loadComNoFinish() {
        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;

        // Releasing all four direction keys and clearing the k* flags keeps a key held during
        // loading from moving the role once control returns.
        keyReleased(-1);
        keyReleased(-2);
        keyReleased(-3);
        keyReleased(-4);
        CombatFrame = false;
        keyPressed = false;
        reid = 2;
        Mokey.MOxyReleased();
        kRIGHT = kLEFT = kDOWN = kUP = false;
        loadTime = 0;
        time = 0;
        role.drawFinish = true;
        // The number images are loaded only once and then kept across scenes.
        if (imgNumSmall == null) {
            imgNumSmall = loadImage("/nsmall.png");
        }
        if (imgNumBig == null) {
            imgNumBig = loadImage("/nbig.png");
        }
        // Any failure while loading the map name or charge animation is swallowed. The fields may
        // then stay null or half set, and the draw methods that use them do not check for that.
        try {
            animMapNameShow = new Animation();
            animMapNameShow.loadAnimation(new DataInputStream(
                    DeviceManager.device.getResourceAsStream("/mns.a")));
            imgMapNameShow = new Image[1];
            imgMapNameShow[0] = loadImage("/mns.png");
            animxuqi = new Animation();
            animxuqi.loadAnimation(new DataInputStream(
                    DeviceManager.device.getResourceAsStream("/xuqi.a")));
            imgxuqi = new Image[1];
            imgxuqi[0] = loadImage("/xuqi.png");
        } catch (Exception e) {

        }
        // maskCombatState and state are both set to -53; drawMap returns early for this state, so
        // no map name is shown.
        maskCombatState = -53;
        // The map music is restarted only when it differs from oldMusicIndex, so the same track is
        // not restarted between scenes.
        if (oldMusicIndex != getMapMusic())
            playSound(getMapMusic());

        isChange = false;
        isAllowAttack = true;
        kLOCK = false;
        scriptState = 3;
        state = -53;
    }

    //剧情结束
    public void script_Finish() {

        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;
        reid = 3;
        CombatFrame = false;
        Mokey.MOxyReleased();
        maskCombatState = -34;

        isChange = false;
        isAllowAttack = true;
        kLOCK = false;
        scriptState = 3;
        state = -34;
    }

    private void script_loadCombatFinish() {
        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;
        keyReleased(-1);
        keyReleased(-2);
        keyReleased(-3);
        keyReleased(-4);


        reid = 4;
        Mokey.MOxyReleased();
        keyPressed = false;
        kRIGHT = kLEFT = kDOWN = kUP = false;
        CombatFrame = false;
        // The QiMa flag is cleared only when Setqima is set on the role.
        if (role.Setqima) {
            role.QiMa = false;
        }
        fuhuob = false;
        loadTime = 0;
        time = 0;
        role.drawFinish = true;
        if (imgNumSmall == null) {
            imgNumSmall = loadImage("/nsmall.png");
        }
        if (imgNumBig == null) {
            imgNumBig = loadImage("/nbig.png");
        }
        try {
            animMapNameShow = new Animation();
            animMapNameShow.loadAnimation(new DataInputStream(
                    DeviceManager.device.getResourceAsStream("/mns.a")));
            imgMapNameShow = new Image[1];
            imgMapNameShow[0] = loadImage("/mns.png");
            animxuqi = new Animation();
            animxuqi.loadAnimation(new DataInputStream(
                    DeviceManager.device.getResourceAsStream("/xuqi.a")));
            imgxuqi = new Image[1];
            imgxuqi[0] = loadImage("/xuqi.png");
        } catch (Exception e) {

        }
        maskCombatState = -34;
        if (oldMusicIndex != getMapMusic())
            playSound(getMapMusic());

        isChange = false;
        isAllowAttack = true;
        kLOCK = false;
        scriptState = 3;
        state = -34;
    }

    public void script_loadFinish() {
        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;
        keyReleased(-1);
        keyReleased(-2);
        keyReleased(-3);
        keyReleased(-4);


        keyPressed = false;
        CombatFrame = false;
        reid = 5;
        Mokey.MOxyReleased();
        // When the script set a position, the role is moved to screenx and screeny and put into
        // state 5 unless it is already in it.
        if (screenplay2) {//如果剧情设置了人物出现位置
            if (role.t3 != 5) {
                role.changeState(5);
            }
            JNzhen = false;
            screenplay2 = false;
            screentime2 = 0;
            x = screenx;
            y = screeny;
        }
        kRIGHT = kLEFT = kDOWN = kUP = false;
        fuhuob = false;
        loadFinish = true;
        // The map pack is released and System.gc is requested, so loading must be fully done
        // before this point.
        cPack = null;
        kLOCK = false;
        loadTime = 0;
        time = 0;
        System.gc();
        maskCombatState = 0;
        role.drawFinish = true;
        // Scene values 4 to 7, 65 and 66 get the shitou and gc images; every other scene drops
        // them. The null checks always pass because the arrays were just created.
        switch (vVariable[2].value) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 65:
            case 66: {
                imgshitou = new Image[4];
                int i;
                for (i = 0; i < imgshitou.length; ++i) {
                    if (imgshitou[i] == null) {
                        imgshitou[i] = loadImage("/shitou" + i + ".png");
                    }
                }
                imggc = new Image[2];
                for (i = 0; i < imggc.length; ++i) {
                    if (imggc[i] == null) {
                        imggc[i] = loadImage("/gc" + i + ".png");
                    }
                }
            }
            break;
            default: {
                imggc = null;
                imgshitou = null;
            }
            break;
        }


        // Resetting mapNameCtr and open makes drawMap play the map name animation again for the
        // new scene.
        mapNameCtr = 0;
        open = 0;

        try {
            animMapNameShow = new Animation();
            animMapNameShow.loadAnimation(new DataInputStream(
                    DeviceManager.device.getResourceAsStream("/mns.a")));
            imgMapNameShow = new Image[1];
            imgMapNameShow[0] = loadImage("/mns.png");
            animxuqi = new Animation();
            animxuqi.loadAnimation(new DataInputStream(
                    DeviceManager.device.getResourceAsStream("/xuqi.a")));
            imgxuqi = new Image[1];
            imgxuqi[0] = loadImage("/xuqi.png");
        } catch (Exception e) {

        }

        // A negative reliveTime marks a return after death. The penalty is 3% of the exp step for
        // the current level, e.g. if the step is 1000 the role loses 30 exp, plus level*100 money,
        // e.g. 500 at level 5.
        if (reliveTime < 0) {
            reliveTime = 0;

            //死亡
            int minus = (getNextLevelExp(role.level) - getNextLevelExp(role.level - 1))
                    * 3 / 100;
            // exp is not clamped and can go below zero; only money is clamped at zero.
            role.exp -= minus;
            int minusMoney = role.level * 100;
            role.money -= minusMoney;
            if (role.money < 0)
                role.money = 0;
            // The message shows level*100 even when the role had less money than that and lost
            // less.
            String temStr = "损失" + minus + "经验，" + role.level * 100 + "金钱";
            createSystemInfo(temStr);
        }
        imgSelArr = null;
        // The tutorial step survives only in scene 2000; any other scene resets it.
        if (vVariable[2].value != 2000) {
            jiaochengStep = 0;
        }
        dy = 0;
        vVariable[25].value = 0;
        vVariable[7].value = 0;
        state = 6;
        if (oldMusicIndex != getMapMusic())
            playSound(getMapMusic());
        isChange = false;
        isAllowAttack = true;
    }

    /**
     * Maps w to a direction: 2 gives 1, 3 gives 4, 4 gives 3, and any other value gives 2.
     */
    public int getKeyDir(int w) {
        byte dir = 2;
        switch (w) {
            case 2:
                dir = 1;
                break;
            case 3:
                dir = 4;
                break;
            case 4:
                dir = 3;
                break;
        }
        return dir;
    }

    public void drawbuyString(Graphics g, int x, int y) {
        g.setColor(0xffffffff);
        for (int i = 0; i < lst_string.length; ++i) {
        }
    }

    /**
     * With listColor 0 and isbaoshi set, line 0 is yellow, line 1 and the last line in state -21
     * are white, and the rest are green. With listColor 1 to 3, line 0 takes the quality color and
     * lines 1 to 3 are white.
     */
    private void drawEquipString(Graphics g, int x, int y) {
        g.setColor(0xffffff);
        for (int i = 0; i < lst_string.length; ++i) {
            if (listColor == 0) {
                if (isbaoshi) {
                    if ((i) == 0) {
                        g.setColor(0xf7fa00);
                        g.drawString(lst_string[i], gameWidth / 2, fontHeight
                                * (i) + y, Graphics.TOP | Graphics.HCENTER);

                    } else if (((i) != 1) && (!(state == -21 && (i) == (lst_string.length - 1)))) {
                        g.setColor(0x1eff00);
                        g.drawString(lst_string[i], gameWidth / 2, fontHeight
                                * (i) + y, Graphics.TOP | Graphics.HCENTER);

                    } else {
                        g.setColor(0xffffff);
                        g.drawString(lst_string[i], gameWidth / 2, fontHeight
                                * (i) + y, Graphics.TOP | Graphics.HCENTER);


                    }
                } else {
                    g.drawString(lst_string[i], gameWidth / 2, fontHeight
                            * (i) + y,
                            Graphics.TOP | Graphics.HCENTER);
                }
            } else {
                if ((i) == 0) {
                    if (listColor == 1) {
                        g.setColor(0x1eff00);
                    } else if (listColor == 2) {
                        // 0x70dd has no red part and is a blue color.
                        g.setColor(0x70dd);
                    } else if (listColor == 3) {
                        g.setColor(0xa335ee);
                    }
                    g.drawString(lst_string[i], gameWidth / 2, fontHeight
                            * (i) + y,
                            Graphics.TOP | Graphics.HCENTER);

                } else if (((i) > 0 && (i) < 4)
                        || (state == -21 && (i) == (lst_string.length - 1))) {
                    g.setColor(0xffffff);
                    g.drawString(lst_string[i], gameWidth / 2, fontHeight
                            * (i) + y, Graphics.TOP | Graphics.HCENTER);

                } else {
                    g.setColor(0x1eff00);
                    g.drawString(lst_string[i], gameWidth / 2, fontHeight
                            * (i) + y,
                            Graphics.TOP | Graphics.HCENTER);
                }
            }
        }
        // The upgrade hint is left out for baoshi, caoyao and state 66; its four lines end 20
        // pixels above the bottom, each fontHeight+2 pixels apart.
        if (isbaoshi || iscaoyao || state == 66) {

        } else {
            drawRimString2(g, "小提示：", gameWidth / 2,
                    gameHeight - 20 - (fontHeight + 2) * 4,
                    Graphics.TOP | Graphics.HCENTER, 0, 0xff5400);
            drawRimString2(g, "京城的锻造店可升级！", gameWidth / 2,
                    gameHeight - 20 - (fontHeight + 2) * 3,
                    Graphics.TOP | Graphics.HCENTER, 0, 0xff5400);
            drawRimString2(g, "装备等级最高 +9", gameWidth / 2,
                    gameHeight - 20 - (fontHeight + 2) * 2,
                    Graphics.TOP | Graphics.HCENTER, 0, 0xff5400);
            drawRimString2(g, "装备三属性为全属性", gameWidth / 2,
                    gameHeight - 20 - (fontHeight + 2) * 1,
                    Graphics.TOP | Graphics.HCENTER, 0, 0xff5400);
        }
    }

    /**
     * 绘制地图名
     */
    private void drawMap(Graphics g) {
        if ((state == -34) || (state == -53)) {
            return;
        }
        // The 80-wide box is centered, e.g. width 240 gives sx 80, and sy sits 55 above the
        // middle.
        int sx = (gameWidth - 80) >> 1;
        int sy = (gameHeight >> 1) - 55;
        if (open == 0) {
            mapNameCtr++;
            animMapNameShow.draw(g, imgMapNameShow, sx + 40, sy,
                    animMapNameShow.act[animMapNameShow.t3][animMapNameShow.t1 << 1],
                    false, false);
            updateDraw(animMapNameShow);
            // The frame is held at 7 after it passes 6, so the 7 to 21 range that shows the name
            // is entered and kept.
            if (animMapNameShow.t1 > 6) {
                animMapNameShow.t1 = 7;
            }
            if (animMapNameShow.t1 > 6
                    && animMapNameShow.t1 < 22) {
                g.setColor(0xffffff);
                g.setClip(0, 0, gameWidth, gameHeight);
                // The name is centered by fontWidth per character, which assumes a fixed-width
                // font.
                drawRimString3(g, sceneName,
                        (gameWidth - sceneName.length() * fontWidth) >> 1,
                        sy - 9, 0, 0xffffff);
            }

            // After 35 frames the animation and its images are released and open becomes 1, so the
            // name never shows again in this scene.
            if (mapNameCtr > 34) {
                open = 1;
                animMapNameShow = null;
                imgMapNameShow = null;
            }
        }
    }

    private void drawJZFrame(Graphics g, int sx, int sy, int w, int h) {
        //框
        g.setColor(0x6f4514);
        g.drawRect(sx, sy, w, h);
        g.setColor(0x935613);
        g.fillRect(sx + 1, sy + 1, w - 2, h - 2);
        g.setColor(0xb37430);
        g.fillRect(sx + 1, sy + 3, w - 2, h - 6);
    }

    private void drawPadFrame(Graphics g, String text, boolean isLeft) {
        g.setColor(0x708999);
        int x = 0;
        int y = gameHeight - fontHeight - 5;
        if (!isLeft) {
            // On the right side the frame is one character wider than the text and ends at the
            // right edge.
            x = gameWidth - (text.length() + 1) * fontWidth;
        }
        drawFrame(g, x, y, (text.length() + 1) * fontWidth, fontHeight + 5,
                true);
        g.setColor(0xffffff);
        drawRimString3(g, text, x + 5, y + 2, 0x0, 0xffffff);
    }

    private void drawArr(Graphics g, int x, int y, int annor, int yy) {
        // The moveState counter is raised for any yy, so yy must be a valid index; only 0 to 3
        // draw anything.
        moveState[yy]++;

        switch (yy) {
            case 0:
                g.setClip(x, y, 10, 15);
                g.drawImage(imgSelArr, x, y, annor);
                break;
            case 1:
                g.setClip(x, y, 10, 15);
                drawMirrorImage(g, imgSelArr, x, y, annor);
                break;
            case 2:
                g.setClip(x, y, 15, 10);
                draw270Image(g, imgSelArr, x, y, annor);
                break;
            case 3:
                g.setClip(x, y, 15, 10);
                draw90Image(g, imgSelArr, x, y, annor);
                break;
        }
    }

    public static void drawMirrorImage(Graphics g, Image image, int px, int py,
                                       int anchor) {
        // The drawRegion transform constants are MIDP Sprite values: 2 mirror, 3 rotate 180, 5
        // rotate 90, 6 rotate 270. draw90Image and draw270Image use the opposite constants, which
        // drawArr relies on for its directions.
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 2, px, py,
                anchor);
    }

    private void draw180Image(Graphics g, Image image, int px, int py,
                              int anchor) {
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 3, px, py,
                anchor);
    }

    private void draw90Image(Graphics g, Image image, int px, int py, int anchor) {
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 6, px, py,
                anchor);
    }

    private void draw270Image(Graphics g, Image image, int px, int py,
                              int anchor) {
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 5, px, py,
                anchor);
    }

    private void drawGameMenu(Graphics g, int point) {
        if (imgmenubreak == null) {
            imgmenubreak = loadImage("/bg.png");
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, gameWidth, gameHeight);
        g.drawImage(imgmenubreak, 0, 0, 0);
    }

    private void drawFrame(Graphics g, int sx, int sy, int w, int h,
                           boolean iscorner) {
        g.setColor(0x000000);
        g.drawRect(sx + 1, sy + 1, w - 2, h - 2);
        g.setColor(0xf8fb20);
        g.drawRect(sx + 2, sy + 2, w - 4, h - 4);
        g.setColor(0x000000);
        g.drawRect(sx + 3, sy + 3, w - 6, h - 6);
        g.setColor(0x4a95b3);
        g.drawRect(sx + 4, sy + 4, w - 8, h - 8);
        g.setColor(0x2b596b);
        g.fillRect(sx + 5, sy + 5, w - 9, h - 9);
    }

    private void drawDiaFrame(Graphics g, int sx, int sy, int w, int h, int style) {
        int i;
        // Tiles are 65 pixels wide and the loop uses <=, so one extra tile covers any remaining
        // width.
        for (i = 0; i <= (gameWidth / 65); ++i) {
            g.drawImage(imgDia, 65 * i, (gameHeight) - 60, 0);
        }
        if (style != 99) {
            for (i = 0; i < spriteSize; i++) {
                // Resource 0 is drawn on the left and other speakers are drawn mirrored on the
                // right; style 99 means no portrait.
                if (vSprite[i].resID == style) {
                    if (vSprite[i].resID == 0) {
                        vSprite[i].animSprBQ.draw(g, vSprite[i].imgAnimSprBQ, 40, gameHeight - 60, vSprite[i].animSprBQ.act[vSprite[i].animSprBQ.t3][vSprite[i].animSprBQ.t1 << 1], false, false);
                        updateDraw(vSprite[i].animSprBQ);
                    } else {
                        vSprite[i].animSprBQ.draw(g, vSprite[i].imgAnimSprBQ, gameWidth - 40, gameHeight - 60, vSprite[i].animSprBQ.act[vSprite[i].animSprBQ.t3][vSprite[i].animSprBQ.t1 << 1], true, false);
                        updateDraw(vSprite[i].animSprBQ);
                    }
                }
            }
        }
    }

    private void drawJcFrame(Graphics g) {

        int i;
        for (i = 0; i <= (gameWidth / 65); ++i) {
            g.drawImage(imgDia, 65 * i, (gameHeight) - 60, 0);
        }
    }

}
