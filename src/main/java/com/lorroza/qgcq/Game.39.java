package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Screen transitions, crate pushing, collision checks, and the buffs and debuffs applied to sprites.
 */
public class Game extends Canvas implements Runnable {

    //过场动画剪切的基准cx,cy,dx,dy
    int cx, cy, dx, dy, cellHeight, cellWidth;
    static int x, y;
    static byte state;
    static Sprite role;
    static Pack sPack;
    static int spriteSize;
    static Sprite[] vSprite;
    public static ScriptVariable[] vVariable;

    public static int gameHeight;
    public static int gameWidth;
    public static int reliveTime;
    public static boolean xiangb0 = false;//判断云中君是否成功推到<-
    public static boolean xiangb1 = false;//判断云中君是否成功推到↑
    public static boolean xiangb2 = false;//判断云中君是否成功推到->
    public static boolean xiangb3 = false;//判断云中君是否成功推到 ↓
    public int[] xiangziid;//保存云中君推到箱子的精灵编号
    public boolean[] xiangdib;//箱子是否推对
    public int xiangzipzid0, xiangzipzid1, xiangzipzid2, xiangzipzid3;
    public int list_scrolly;//文本框的偏移量
    public boolean[] xiangzipz;//是否已经添加移动屏幕次数
    final int fontHeight;
    private int dribs, dribsCtr, dribsWidth;

    private void drawClip(Graphics g, int bian, int QQ) {
        g.setColor(0x000000);
        g.setClip(0, 0, gameWidth, gameHeight);
        for (int i = 0; i < gameWidth / 16; i++) {
            for (int j = 0; j < (gameHeight / 16); j++) {
                // Draws one black dx*dy square in each 16x16 cell. Remainder columns and rows of a
                // screen not divisible by 16 are never covered.
                g.fillRect(cx + i * 16, cy + (j * 16), dx, dy);
            }
        }

        // Mode 0 grows each square toward a full 16x16, moving 3 steps per frame. Every step in
        // which dy is already 16 calls returnTown and revives the role again. Mode 1 shrinks the
        // squares back toward the cell centre, down to size 0.
        if (bian == 0) {
            for (int i = 0; i < 3; i++) {
                if (cx >= 0) {
                    cx--;
                }
                if (dx < 16) {
                    dx++;
                }
                if (cy >= 0) {
                    cy--;
                }
                if (dy < 16) {
                    dy++;
                } else {
                    returnTown(0);
                    reliveTime = -1;//帮助云中君复活时间归零
                    //云中君复活
                    role.changeState(0);
                }
            }
        } else if (bian == 1) {
            for (int i = 0; i < 3; i++) {
                if (cx < 8) {
                    cx++;
                }
                if (dx > 0) {
                    dx--;
                }
                if (cy < 8) {
                    cy++;
                }
                if (dy > 0) {
                    dy--;
                }
            }
        }
    }

    public static int byteToInt(byte[] b) { //byte 数组转 int

        // Only b[3] is masked; b[0..2] are sign-extended bytes, so a negative b[1] or b[2] sets
        // all the high bits above it. Example: {0,0,(byte)0x80,1} gives 0xFFFF8001, not
        // 0x00008001. Expects at least four bytes.
        return b[0] << 24 | b[1] << 16 | b[2] << 8 | b[3] & 0xFF;
    }

    private void drawClip(Graphics g, Image img) {
        // The frame counter drives the strip height. Each 6-pixel band of the image shows only its
        // top dribsWidth rows, so the image fades in as bands widen to 6 by frame 41 and then
        // thins out to 0 after frame 140.
        dribsCtr++;
        // Integer division drops the bottom height % 6 rows of the image; they are never drawn.
        dribs = img.getHeight() / 6;
        g.setColor(16777215);
        g.fillRect(0, 0, gameWidth, gameHeight);
        for (int i = 0; i < dribs; i++) {//从上开始竖向
            g.setClip((gameWidth - img.getWidth()) >> 1, ((gameHeight - img.getHeight()) >> 1) + i * 6, gameWidth, dribsWidth);
            g.drawImage(img, (gameWidth - img.getWidth()) >> 1, (gameHeight - img.getHeight()) >> 1, 0);
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        if (dribsCtr > 140) {
            dribsWidth = 0;
        } else if (dribsCtr > 130) {
            dribsWidth = 1;
        } else if (dribsCtr > 120) {
            dribsWidth = 2;
        } else if (dribsCtr > 110) {
            dribsWidth = 3;
        } else if (dribsCtr > 100) {
            dribsWidth = 4;
        } else if (dribsCtr > 90) {
            dribsWidth = 5;
        } else if (dribsCtr > 60) {
            dribsWidth = 6;
        } else if (dribsCtr > 50) {
            dribsWidth = 6;
        } else if (dribsCtr > 40) {
            dribsWidth = 6;
        } else if (dribsCtr > 30) {
            dribsWidth = 3;
        } else if (dribsCtr > 20) {
            dribsWidth = 2;
        } else if (dribsCtr > 10) {
            dribsWidth = 1;
        }
    }

    public void drawList(Graphics g, String[] str, int x, int y, int w, int h) {
        int c = g.getColor();
        g.setColor(0xd8d8d8);
        if (state == 3 || state == 44) {
            g.setClip(x, y, w, h);
            // Once the text block's bottom goes above 30, scrolling wraps back to three quarters
            // of the screen height, so the text loops.
            if (list_scrolly + fontHeight * str.length < 30) {
                list_scrolly = gameHeight / 4 * 3;
            }
            for (int i = 0; i < str.length; i++) {
                g.drawString(str[i], 5, list_scrolly + y + (fontHeight * i), 0);
            }
        }
        g.setColor(c);

    }

    public boolean bolTouch(int x1, int y1, int w1, int h1,
            int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x1 + w1 > x2 && y1 + h1 > y2 && y1 < y2 + h2;
    }

    /**
     * Runs once per tick. It tracks which crate (resID 56) sits on each of the four target slots
     * and, when the role walks into a crate, moves both of them one step in that direction.
     */
    public void role_xiangzi() {
        for (int i = 0; i < spriteSize; i++) {
            if (vSprite[i].resID == 56) {
                // The crate counts as placed when its mapx is within 4 of the slot x and mapy + 10
                // is within 4 of the slot y. The four slots are (112,272), (112,320), (160,272)
                // and (160,320).
                if (!xiangdib[0] && Math.abs(vSprite[i].mapx - 112) < 5
                        && Math.abs(vSprite[i].mapy + 10 - 272) < 5) {
                    xiangdib[0] = true;
                    xiangziid[0] = i;
                }
                // The i != xiangziid[...] checks keep one crate from filling two slots. The slots
                // are 48 apart, wider than the 5-pixel window, so each crate matches only one
                // slot.
                if (!xiangdib[1] && i != xiangziid[0] && Math.abs(vSprite[i].mapx - 112) < 5
                        && Math.abs(vSprite[i].mapy + 10 - 320) < 5) {
                    xiangdib[1] = true;
                    xiangziid[1] = i;
                }
                if (!xiangdib[2] && i != xiangziid[0] && i != xiangziid[1] && Math.abs(vSprite[i].mapx - 160) < 5
                        && Math.abs(vSprite[i].mapy + 10 - 272) < 5) {
                    xiangdib[2] = true;
                    xiangziid[2] = i;
                }
                if (!xiangdib[3] && i != xiangziid[0] && i != xiangziid[1] && i != xiangziid[2]
                        && Math.abs(vSprite[i].mapx - 160) < 5 && Math.abs(vSprite[i].mapy + 10 - 320) < 5) {
                    xiangdib[3] = true;
                    xiangziid[3] = i;
                }
                if (xiangdib[0]) {
                    // Leaving a target slot needs an offset above 5, while entering one needs
                    // below 5, so an offset of exactly 5 neither claims nor releases the slot.
                    if (Math.abs(vSprite[xiangziid[0]].mapx - 112) > 5 || Math.abs(vSprite[xiangziid[0]].mapy + 10 - 272) > 5) {
                        xiangdib[0] = false;
                        // Resetting to 0 makes sprite 0 look like the owner of the slot in the i
                        // != xiangziid[...] checks until the slot is claimed again, so sprite 0
                        // cannot take a later slot while an earlier one is free.
                        xiangziid[0] = 0;
                    }
                }
                if (xiangdib[1]) {
                    if (Math.abs(vSprite[xiangziid[1]].mapx - 112) > 5 || Math.abs(vSprite[xiangziid[1]].mapy + 10 - 320) > 5) {
                        xiangdib[1] = false;
                        xiangziid[1] = 0;
                    }
                }
                if (xiangdib[2]) {
                    if (Math.abs(vSprite[xiangziid[2]].mapx - 160) > 5 || Math.abs(vSprite[xiangziid[2]].mapy + 10 - 272) > 5) {
                        xiangdib[2] = false;
                        xiangziid[2] = 0;
                    }
                }
                if (xiangdib[3]) {
                    if (Math.abs(vSprite[xiangziid[3]].mapx - 160) > 5 || Math.abs(vSprite[xiangziid[3]].mapy + 10 - 320) > 5) {
                        xiangdib[3] = false;
                        xiangziid[3] = 0;
                    }
                }
                // This sits inside the per-sprite loop, so while all four slots stay filled the
                // script is loaded again for every resID 56 sprite on every call.
                if (xiangdib[0] && xiangdib[1] && xiangdib[2] && xiangdib[3]) {
                    loadCommandList(sPack, "/jq93.s");
                }
                // t3 == 4 is handled as the push in direction 2. Any other state clears that
                // direction's flags and every per-crate counted mark, so a new push starts
                // counting again.
                if (role.t3 == 4) {
                    if (isCellPass((role.mapx + role.footX + role.footWidth / 2) / cellWidth,
                            (role.mapy + role.footY) / cellHeight)) {
                        if (role_xiangzi(role, vSprite[i], i)) {
                            if (isRoleAtCenter(2)) {
                                //推到了箱子
                                xiangb0 = true;
                                // xiangzipz has five entries and the reset loops clear k = 0..4,
                                // so this indexing assumes a crate's sprite index is below 5.
                                if (xiangzipz[i] == false) {
                                    xiangzipz[i] = true;
                                    xiangzipzid0++;
                                }
                                // The counter goes up only the first time a crate is pushed in
                                // this direction. Once a second crate is touched it exceeds 1 and
                                // the whole method returns, so the two crates block each other for
                                // the rest of this tick.
                                if (xiangzipzid0 > 1) {
                                    return;
                                }
                                // If the map can scroll, the role and the crate both move one unit
                                // in map space. Otherwise the role moves on screen inside the game
                                // bounds, and the crate still moves one unit.
                                if (mapMove(2, 1)) {//把攻城车和云中君一个移一格，再判断
                                    role.move(2, 1);
                                    vSprite[i].move(2, 1);
                                } else {
                                    role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
                                    vSprite[i].move(2, 1);
                                }
                            } else {
                                role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
                                vSprite[i].move(2, 1);
                            }
                        }
                    }
                } else {
                    xiangb0 = false;
                    xiangzipzid0 = 0;
                    // Each direction's else branch clears the shared xiangzipz, so during a push
                    // in one direction the other three branches reset it every tick.
                    for (int k = 0; k < 5; k++) {
                        xiangzipz[k] = false;
                    }
                }
                if (role.t3 == 3) {
                    if (isCellPass((role.mapx + role.footX + role.footWidth / 2) / cellWidth,
                            (role.mapy + role.footY + role.footHeight) / cellHeight)) {
                        if (role_xiangzi(role, vSprite[i], i)) {
                            if (isRoleAtCenter(1)) {
                                xiangb1 = true;
                                if (xiangzipz[i] == false) {
                                    xiangzipz[i] = true;
                                    xiangzipzid1++;
                                }
                                if (xiangzipzid1 > 1) {
                                    return;
                                }
                                if (mapMove(1, 1)) {//把攻城车和云中君一个移一格，再判断
                                    role.move(1, 1);
                                    vSprite[i].move(1, 1);
                                } else {
                                    role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
                                    vSprite[i].move(1, 1);
                                }
                            } else {
                                role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
                                vSprite[i].move(1, 1);
                            }
                        }
                    }
                } else {
                    xiangb1 = false;
                    xiangzipzid1 = 0;
                    for (int k = 0; k < 5; k++) {
                        xiangzipz[k] = false;
                    }
                }
                // A sideways push uses t3 == 5 and the sign of face: face > 0 is direction 3 and
                // face < 0 is direction 4. The passability probe sits at the left foot edge for 3
                // and the right foot edge for 4.
                if (role.t3 == 5 && role.face > 0) {
                    if (isCellPass((role.mapx + role.footX) / cellWidth,
                            (role.mapy + role.footY + role.footHeight / 2) / cellHeight)) {
                        if (role_xiangzi(role, vSprite[i], i)) {
                            if (isRoleAtCenter(3)) {
                                //推到了箱子
                                xiangb2 = true;
                                if (xiangzipz[i] == false) {
                                    xiangzipz[i] = true;
                                    xiangzipzid2++;
                                }
                                if (xiangzipzid2 > 1) {
                                    return;
                                }
                                if (mapMove(3, 1)) {//把攻城车和云中君一个移一格，再判断
                                    role.move(3, 1);
                                    vSprite[i].move(3, 1);
                                } else {
                                    role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
                                    vSprite[i].move(3, 1);
                                }
                            } else {
                                role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
                                vSprite[i].move(3, 1);
                            }
                        }
                    }
                } else {
                    xiangb2 = false;
                    xiangzipzid2 = 0;
                    for (int k = 0; k < 5; k++) {
                        xiangzipz[k] = false;

                    }
                }
                if (role.t3 == 5 && role.face < 0) {
                    if (isCellPass((role.mapx + role.footX + role.footWidth) / cellWidth,
                            (role.mapy + role.footY + role.footHeight / 2) / cellHeight)) {
                        if (role_xiangzi(role, vSprite[i], i)) {
                            if (isRoleAtCenter(4)) {
                                //推到了箱子
                                xiangb3 = true;
                                if (xiangzipz[i] == false) {
                                    xiangzipz[i] = true;
                                    xiangzipzid3++;
                                }
                                if (xiangzipzid3 > 1) {
                                    return;
                                }
                                if (mapMove(4, 1)) {//把攻城车和云中君一个移一格，再判断
                                    role.move(4, 1);
                                    vSprite[i].move(4, 1);
                                } else {
                                    role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
                                    vSprite[i].move(4, 1);
                                }
                            } else {
                                role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
                                vSprite[i].move(4, 1);
                            }
                        }
                    }
                } else {
                    xiangb3 = false;
                    xiangzipzid3 = 0;
                    for (int k = 0; k < 5; k++) {
                        xiangzipz[k] = false;
                    }
                }
            }
        }
    }

    public boolean role_xiangzi(Sprite role, Sprite Sprite1, int id) {
        // The probe is a 6x6 box just left of the role, 36 below its mapx/mapy. The crate box is
        // 29x29, starting 12 below the crate's origin. The id argument is not used by the test.
        return bolTouch2(x + role.mapx - 5, y + role.mapy + 36, 6, 6, x + Sprite1.mapx, y + Sprite1.mapy + 12, 29, 29, id);
    }

    public boolean bolTouch2(int x1, int y1, int w1, int h1,
            int x2, int y2, int w2, int h2, int id) {
        // Edges are strict, so boxes that only share an edge do not touch. Example: x1=0, w1=10
        // and x2=10 give false.
        return x1 < x2 + w2 && x1 + w1 > x2 && y1 + h1 > y2 && y1 < y2 + h2;
    }

    public boolean sprite_impcolBox(Sprite attack, Sprite defend) {
        // Collision boxes from getColBox are offsets (left, top, right, bottom) from mapx and mapy
        // + height, so width is right minus left.
        return this.bolTouch(
                x + attack.mapx + attack.getColBox(0),
                y + attack.mapy + attack.height + attack.getColBox(1),
                attack.getColBox(2) - attack.getColBox(0),
                attack.getColBox(3) - attack.getColBox(1),
                x + defend.mapx + defend.getColBox(0),
                y + defend.mapy + defend.height + defend.getColBox(1),
                defend.getColBox(2) - defend.getColBox(0),
                defend.getColBox(3) - defend.getColBox(1));
    }

    public boolean sprite_impactBox(Sprite attack, Sprite defend) {
        return this.bolTouch(
                x + attack.mapx + attack.getAttBox(0),
                y + attack.mapy + attack.height + attack.getAttBox(1),
                attack.getAttBox(2) - attack.getAttBox(0),
                attack.getAttBox(3) - attack.getAttBox(1),
                x + defend.mapx + defend.getColBox(0),
                y + defend.mapy + defend.height + defend.getColBox(1),
                defend.getColBox(2) - defend.getColBox(0),
                defend.getColBox(3) - defend.getColBox(1));
    }

    public boolean zidan_impactBox(Sprite role, Sprite Sprite1) {
        // With face 1 the 4x4 bullet box is ahead on the right, offset by +zispeed. Otherwise it
        // is mirrored to the left with -zispeed.
        if (role.face == 1) {
            return this.bolTouch(x + role.zispeed + role.ziX + 18 - 4,
                    y + role.ziY + 38 - 10,
                    4, 4, x + Sprite1.mapx + Sprite1.getColBox(0),
                    y + Sprite1.mapy + Sprite1.height + Sprite1.getColBox(1),
                    Sprite1.getColBox(2) - Sprite1.getColBox(0),
                    Sprite1.getColBox(3) - Sprite1.getColBox(1));
        } else {
            return this.bolTouch(x - role.zispeed + role.ziX - 20 + 4, y + role.ziY + 38 - 10, 4, 4,
                    x + Sprite1.mapx + Sprite1.getColBox(0),
                    y + Sprite1.mapy + Sprite1.height + Sprite1.getColBox(1),
                    Sprite1.getColBox(2) - Sprite1.getColBox(0),
                    Sprite1.getColBox(3) - Sprite1.getColBox(1));
        }
    }

    public boolean Feng_impactBox(Sprite role, Sprite Sprite1) {
        // The wind hit box is fixed at 75x87. Its top depends on the height of imgFu[3][1], so
        // that image must be loaded before this is called.
        return this.bolTouch(
                x + Sprite.fengX + Sprite.fengLineX - 20,//碰撞体左上角X
                y + Sprite.fengLineY - imgFu[3][1].getHeight() + Game.role.height + 10 + Sprite.fengY,//碰撞体左上角Y
                75, 87,//碰撞体宽度，高度
                x + Sprite1.mapx + Sprite1.getColBox(0),
                y + Sprite1.mapy + Sprite1.height + Sprite1.getColBox(1),
                Sprite1.getColBox(2) - Sprite1.getColBox(0),
                Sprite1.getColBox(3) - Sprite1.getColBox(1));
    }

    public static boolean impact(int aL, int aT, int aR, int aB,
            int bL, int bT, int bR, int bB) {
        // Both boxes are shrunk by 1 on every side before the strict-overlap test. Zero-size
        // boxes, where left equals right and top equals bottom, never collide.
        return bL + 1 <= aR - 1 && aL + 1 <= bR - 1
                && bT + 1 <= aB - 1 && aT + 1 <= bB - 1
                && !(aL == aR && aT == aB)
                && !(bL == bR && bT == bB);
    }


    public static int fuact;
    public static int fuzhiid;
    public static int[][] FuHurt = {
        {
            150, 10, 100, 70, 10
        },
        {
            400, 30, 300, 200, 40
        }
    };
    public static int lockNpcId;
    public static boolean Mapshan = false;
    public static Image[][] imgFu;

    public void BuffHp(Sprite role) {
        // Runs only when hp has reached zero or below. It picks a death state from resID, and a
        // resID outside the listed groups reuses the previous fuact.
        if (role.hp <= 0) {
            role.BuffDead = true;
            if (lockNpcId > 0) {
                lockNpcId = -1;
            }
            if (role.resID == 25 || role.resID == 33 || role.resID == 36) {
                fuact = 10;
            } else if (role.resID == 32 || role.resID == 34 || role.resID == 35) {
                fuact = 6;
            } else if (role.resID == 23 || role.resID == 24 || role.resID == 26 || role.resID == 27 || role.resID == 28 || role.resID == 29 || role.resID == 30 || role.resID == 31 || role.resID == 15) {
                fuact = 4;
            }
            // Changing state clears Buffdef, so the experience message below appears only if the
            // sprite was already in the death state with Buffdef still set.
            if (role.t3 != fuact) {
                role.changeState(fuact);
                role.Buffdef = false;
            }
            if (role.FuID == 1) {
                // Buff 1 is pushed to 3 below its maximum, so it runs out within a few more ticks.
                if (role.FuBuff[role.FuID] < role.FuBuffMAX[role.FuID] - 3) {
                    role.FuBuff[role.FuID] = role.FuBuffMAX[role.FuID] - 3;
                }
            }
            if (role.Buffdef) {
                if (levelUp(Game.role.level)) {
                    createSystemInfo("升级为" + Game.role.level);
                } else if (Game.role.jingyan2) {
                    createSystemInfo("获得" + role.toexp + "经验  额外获得" + role.toexp + "经验");
                } else {
                    createSystemInfo("获得" + role.toexp + "经验");
                }
            }
        }

    }

    public static void NpcBuffDemo(Sprite role) {//方便复制不做新变量
        if (!Mapshan) {
            if (role.Buffdef) {
                if (role.Buffdef) {
                    // Damage comes from FuHurt[fuzhiid][FuID], so fuzhiid must be 0 or 1 and FuID
                    // 0 to 4. Buffs 0, 2 and 3 never expire here. The state flag cleared uses the
                    // player's FuID, not this sprite's.
                    role.Buffdama = FuHurt[fuzhiid][role.FuID];
                    if (role.hp > 0) {
                        role.hp = role.hp - role.Buffdama;
                    }
                    if (role.FuID != 0 && role.FuID != 2 && role.FuID != 3) {
                        if (role.FuBuff[role.FuID] > role.FuBuffMAX[role.FuID]) {
                            role.Fustate[Game.role.FuID] = false;
                            role.Buffdef = false;
                            role.FuBuff[role.FuID] = 0;
                        }
                    }
                }
            }
        }
    }

    public static void npcDeBuff(Sprite enemy) {
        // Only sprites with resID 15 or 23 and above can receive the player's talisman effect.
        if (enemy.resID >= 23 || enemy.resID == 15) {
            if (Game.role.Fuplay) {
                // 变量值为2000时必中，否则随机判定
                if (vVariable[0].value == 2000) {
                    enemy.FuID = Game.role.FuID;
                    enemy.Fustate[enemy.FuID] = true;
                } else if (getGod(5) == 0) {
                    enemy.FuID = Game.role.FuID;
                    enemy.Fustate[enemy.FuID] = true;
                }
            }
            if (enemy.Fustate[1]) {
                // With a random roll of 0 from getGod(3), an active buff 1 that is past Bingtime
                // jumps to 3 below its maximum.
                if (enemy.getGod(3) == 0) {
                    if (enemy.FuBuff[1] > enemy.Bingtime) {
                        if (enemy.FuBuff[1] < enemy.FuBuffMAX[1] - 3) {
                            enemy.FuBuff[1] = enemy.FuBuffMAX[1] - 3;
                        }
                    }
                }
            }
        }
    }
}
