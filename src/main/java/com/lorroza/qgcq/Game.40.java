package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    static byte expTimes;
    public static int lockNpcId;
    static final String[] TXT_NAME_EQUIP;
    public static boolean Mapshan;
    static int spriteSize, parSize;
    static Sprite vSprite[], role;
    static byte[] roleEquipBox, roleEquipBoxLevel, roleEquipBoxProperty;
    static ParticleGroup[] vPar;
    public static ScriptVariable[] vVariable;

    int cellWidth;
    public boolean lianxub;

    int tempy;
    int tempx;

    public Image[] imgbq;

    /**
     * Melee hit resolution for one sprite in its current animation frame, skipped entirely while
     * Mapshan is set. For resID 0 it scans the other sprites and damages them; for the listed
     * enemy resIDs it tests the sprite's attack frame against role. The frame key is sprites[1]
     * and, in many branches, sprites[0] or sprites[2].
     */
    private void FightCheck(Sprite spr) {
        int i;
        if ((Mapshan)) {
            return;
        }
        switch (spr.resID) {
            case 0: {
                // Starts at 1 and stops at the first sprite that fails the resID filter, so the
                // scan relies on vSprite being ordered with hittable sprites first. A non-target
                // in the middle ends the scan for every sprite after it.
                for (i = 1; i < spriteSize; i++) {
                    // resID 15 is let through even though it is below 23. Any other resID below
                    // 23, and 37, 38 or 39, ends the loop rather than skipping one entry.
                    if (vSprite[i].resID < 23 && vSprite[i].resID != 15) break;
                    if (vSprite[i].resID == 37) break;
                    if ((vSprite[i].resID == 38 || vSprite[i].resID == 39)) break;
                    if (vSprite[i].hp > 0 && vSprite[i].isActive == true) {
                        // Frames are excluded if sprites[1] is 6 with sprites[2] above 1, or
                        // sprites[1] is 7 with sprites[2] in {1,2,6,11,12}. Those frames take the
                        // else branch, which also applies AI change and debuff.
                        if ((spr.sprites[1] != 6 || spr.sprites[2] <= 1) && (spr.sprites[1] != 7 || (spr.sprites[2] != 1 && spr.sprites[2] != 2 && spr.sprites[2] != 6 && spr.sprites[2] != 11 && spr.sprites[2] != 12))) {
                            if (spr.sprites[1] == 10 || spr.sprites[1] == 9) {
                                // Depth check compares foot lines (mapy + height). A gap of at
                                // most 15 pixels counts as the same lane, so a foot line of 100
                                // against one of 114 passes.
                                if (Math.abs((spr.mapy + spr.height) - (vSprite[i].mapy + vSprite[i].height)) <= 15) {
                                    if ((sprite_impactBox(spr, vSprite[i]))) {
                                        // datime rations hits: damage lands only when datime is 0
                                        // and then counts 0,1,2. So one hit in every 3 frames of
                                        // overlap, and this counter is shared across every target
                                        // in the loop.
                                        if ((spr.datime == 0)) {
                                            npcHittedByRole(vSprite[i]);
                                        }
                                        spr.datime++;
                                        if (spr.datime > 2) {
                                            spr.datime = 0;
                                        }
                                    }
                                }
                            } else if (spr.sprites[1] == 11) {
                                // The sprites[1] == 11 attack reaches twice as far in depth as the
                                // 9/10 attacks (30 against 15).
                                if (Math.abs((spr.mapy + spr.height) - (vSprite[i].mapy + vSprite[i].height)) <= 30) {
                                    if ((sprite_impactBox(spr, vSprite[i]))) {
                                        if ((spr.datime == 0)) {
                                            npcHittedByRole(vSprite[i]);
                                        }
                                        spr.datime++;
                                        if (spr.datime > 2) {
                                            spr.datime = 0;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (Math.abs((spr.mapy + spr.height) - (vSprite[i].mapy + vSprite[i].height)) <= 15) {
                                if ((sprite_impactBox(spr, vSprite[i]))) {
                                    // lianxub is set on any overlap, even on frames where datime
                                    // blocks the damage.
                                    lianxub = true;
                                    if ((spr.datime == 0)) {
                                        changeAi(vSprite[i], 1);
                                        npcHittedByRole(vSprite[i]);
                                        npcDeBuff(vSprite[i]);
                                    }
                                    spr.datime++;
                                    // This branch cycles datime over 0..3, so one hit in every 4
                                    // overlapping frames, not every 3.
                                    if (spr.datime > 3) {
                                        spr.datime = 0;
                                    }
                                }
                                // Wind effect for FuID 3 is armed only when not yet active and
                                // Fuplay is set. Setting Fustate[3] to true stops it re-arming on
                                // later targets in the same scan.
                                if ((role.FuID == 3)) {
                                    if (((role.Fustate[3] == false) && role.Fuplay == true)) {
                                        Sprite.fengface = role.face;

                                        // The effect is anchored one role width behind role.mapx,
                                        // at role's mapy.
                                        Sprite.fengLineX = role.mapx - role.width;
                                        Sprite.fengLineY = role.mapy;
                                        Sprite.fengX = 0;
                                        vSprite[i].Fufengtime = 0;
                                        role.Fustate[role.FuID] = true;

                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 15:
            case 31: {
                switch (spr.sprites[1]) {
                    case 2: {
                        switch (spr.sprites[0]) {
                            case 8:
                            case 12: {

                                // Enemy attacks below only land when drawHpTime is below 1 and
                                // role is alive. drawHpTime therefore acts as the
                                // hit-invulnerability window after role is hurt.
                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5)) {
                                        if ((sprite_impactBox(spr, role))) {
                                            // If the attacker is to the right and role faces left
                                            // (face -1), or the reverse, role is turned toward the
                                            // attacker before damage. currentDir 4 pairs with face
                                            // -1 and 3 with face 1, the same mapping roleLevelUp
                                            // uses.
                                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                                role.trunAround();
                                                role.currentDir = 4;
                                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                                role.trunAround();
                                                role.currentDir = 3;
                                            }
                                            roleHurtedBy(spr);

                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // Ends case 15/31. It sits outside that case's braces but still belongs to it, so
            // control never falls into case 23.
            break;
            case 23: {
                switch (spr.sprites[1]) {
                    case 2: {
                        switch (spr.sprites[0]) {
                            case 11: {

                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5)) {
                                        if ((sprite_impactBox(spr, role))) {
                                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                                role.trunAround();
                                                role.currentDir = 4;
                                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                                role.trunAround();
                                                role.currentDir = 3;
                                            }
                                            roleHurtedBy(spr);

                                        }
                                    }
                                }

                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 24: {
                // Unlike the other branches, the invulnerability and hp guards apply only to the
                // sprites[1] == 5 frame. Frame 2 hits regardless of drawHpTime.
                if ((spr.sprites[1] == 2) || (spr.sprites[1] == 5 && role.drawHpTime < 1 && role.hp > 0)) {
                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 7)) {
                        if ((sprite_impactBox(spr, role))) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            roleHurtedBy(spr);
                        }
                    }
                }
                break;
            }
            case 25:
            case 33: {
                // && binds tighter than ||, so here frames 6 and 7 bypass the drawHpTime guard. hp
                // > 0 is checked only together with frame 8. The same grouping applies in cases
                // 32, 34 and 36.
                if ((spr.sprites[1] == 6) || (spr.sprites[1] == 7) || (spr.sprites[1] == 8 && role.drawHpTime < 1) && role.hp > 0) {
                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 7)) {
                        if ((sprite_impactBox(spr, role))) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            roleHurtedBy(spr);

                        }
                    }

                }
                break;
            }
            case 27:
            case 26: {
                switch (spr.sprites[1]) {
                    case 2: {
                        switch (spr.sprites[0]) {
                            case 11: {

                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5)) {
                                        if ((sprite_impactBox(spr, role))) {
                                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                                role.trunAround();
                                                role.currentDir = 4;
                                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                                role.trunAround();
                                                role.currentDir = 3;
                                            }
                                            roleHurtedBy(spr);

                                        }
                                    }
                                }

                                break;
                            }
                            case 15: {
                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5)) {
                                        if ((sprite_impactBox(spr, role))) {
                                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                                role.trunAround();
                                                role.currentDir = 4;
                                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                                role.trunAround();
                                                role.currentDir = 3;
                                            }
                                            roleHurtedBy(spr);

                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 28: {
                // Projectile phase: while zibool is set, a hit consumes the projectile by clearing
                // zibool and zispeed before damage is applied, so it cannot hit twice.
                if (spr.zibool) {
                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5)) {
                        if (zidan_impactBox(spr, role)) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            spr.zibool = false;
                            spr.zispeed = 0;
                            roleHurtedBy(spr);
                        }
                    }
                }
                // The launch frame (sprites[1] 2, sprites[0] 10) spawns the projectile at the
                // sprite's own position. It re-arms each time that frame is processed while role
                // is hittable.
                switch (spr.sprites[1]) {
                    case 2: {
                        switch (spr.sprites[0]) {
                            case 10: {
                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    spr.zispeed = 0;
                                    spr.ziX = spr.mapx;
                                    spr.ziY = spr.mapy;
                                    spr.zibool = true;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 29: {
                switch (spr.sprites[1]) {
                    case 2: {
                        switch (spr.sprites[0]) {
                            case 9: {
                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5)) {
                                        if ((sprite_impactBox(spr, role))) {
                                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                                role.trunAround();
                                                role.currentDir = 4;
                                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                                role.trunAround();
                                                role.currentDir = 3;
                                            }
                                            roleHurtedBy(spr);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 30: {
                switch (spr.sprites[1]) {
                    case 2: {
                        switch (spr.sprites[0]) {
                            case 9:
                            case 12: {
                                if ((role.drawHpTime < 1) && role.hp > 0) {
                                    if (Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 5) {
                                        if ((sprite_impactBox(spr, role))) {
                                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                                role.trunAround();
                                                role.currentDir = 4;
                                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                                role.trunAround();
                                                role.currentDir = 3;
                                            }
                                            roleHurtedBy(spr);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 32: {
                if ((spr.sprites[1] == 2) || (spr.sprites[1] == 3) || (spr.sprites[1] == 4 && role.drawHpTime < 1) && role.hp > 0) {
                    if (Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 7) {
                        if ((sprite_impactBox(spr, role))) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            roleHurtedBy(spr);
                        }
                    }

                }
                break;
            }
            case 34: {
                if ((spr.sprites[1] == 3) || (spr.sprites[1] == 4 && role.drawHpTime < 1) && role.hp > 0) {
                    if (Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 7) {
                        if ((sprite_impactBox(spr, role))) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            roleHurtedBy(spr);
                        }
                    }

                }
                break;
            }
            case 35: {
                // Frame 4 hurts only while sprites[2] is below 17, so the tail of that animation
                // is harmless.
                if ((spr.sprites[1] == 2) || (spr.sprites[1] == 3) || (spr.sprites[1] == 4 && spr.sprites[2] < 17 && role.drawHpTime < 1 && role.hp > 0)) {
                    if (Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 7) {
                        if ((sprite_impactBox(spr, role))) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            roleHurtedBy(spr);
                        }
                    }
                }
                break;
            }
            case 36: {
                if ((spr.sprites[1] == 6) || (spr.sprites[1] == 7) || (spr.sprites[1] == 8 && role.drawHpTime < 1) && role.hp > 0) {
                    if ((Math.abs((spr.mapy + spr.height) - (role.mapy + role.height)) <= 7)) {
                        if ((sprite_impactBox(spr, role))) {
                            if (spr.midLineX > role.midLineX && role.face == -1) {
                                role.trunAround();
                                role.currentDir = 4;
                            } else if (spr.midLineX <= role.midLineX && role.face == 1) {
                                role.trunAround();
                                role.currentDir = 3;
                            }
                            roleHurtedBy(spr);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Grants kill experience for npc and reports either the level-up or the amount gained.
     */
    public void roleLevelUp(Sprite npc) {

        // Worked example: npc level 5, attack 20, role level 7, vVariable[0] 1 gives 10+40-100+3 =
        // -47. That is not positive, so a getGod(10) value replaces it.
        int tempexp = (npc.level > 8 ? 200 : 10) + npc.attack * 2 + (npc.level - role.level) * 50 + vVariable[0].value * 3;
        if (tempexp <= 0) {
            tempexp = getGod(10);
        }
        // expTimes acts as a multiplier minus one: 0 means x1 and 1 means x2.
        tempexp *= expTimes + 1;
        role.exp += tempexp;
        // On level-up, face is resynced from currentDir (3 means face 1, 4 means face -1).
        if (levelUp(role.level)) {
            switch (role.currentDir) {
                case 3:
                    role.face = 1;
                    break;
                case 4:
                    role.face = -1;
                    break;
            }
            createSystemInfo("升级为" + role.level);
        } else if (role.jingyan2 == true) {
            // This message shows tempexp twice, but only tempexp is added to role.exp in this
            // method.
            createSystemInfo("获得" + tempexp + "经验" + "  额外获得" + tempexp + "经验");
        } else {
            createSystemInfo("获得" + tempexp + "经验");
        }
    }


    /**
     * Reuses the first null slot below parSize, otherwise appends at parSize. vPar must have room
     * for one more entry, or the append throws ArrayIndexOutOfBoundsException.
     */
    public void addPar(ParticleGroup par) {
        int i;
        boolean temp = false;
        for (i = 0; i < parSize; i++) {
            if (vPar[i] == null) {
                vPar[i] = par;
                temp = true;
                break;
            }
        }
        if (!temp) {
            vPar[parSize] = par;
            parSize++;
        }
    }


    public void sprFightMagic(int id, Sprite spr) {
        int x, y;
        // Every branch of this switch gives y = spr.mapy, so vVariable[2] does not change the
        // result.
        switch (vVariable[2].value) {
            case 2:
            case 3:
                y = spr.mapy;
                break;
            case 6:
            case 7:
                y = spr.mapy;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
                y = spr.mapy;
                break;
            default:
                y = spr.mapy;
                break;
        }

        // Ids 0 to 99 spawn at the sprite. 101 and 108 spawn 20 left of and 120 above role. 102 to
        // 107 use offsets in cellWidth units, for example 104 spawns 4 cells right and 10 cells
        // below. Ids 100 and above 108 spawn nothing.
        if (id >= 0) {
            if (id < 100) {
                addPar(new ParticleGroup(spr.mapx, y, 0, id, spr.ID));
            } else if (id == 101) {
                addPar(new ParticleGroup(role.mapx - 20, role.mapy - 120, 0, id, spr.ID));
            } else if (id == 102) {
                addPar(new ParticleGroup(spr.mapx, spr.mapy, 0, id, spr.ID));
            } else if (id == 103) {
                addPar(new ParticleGroup(spr.mapx, spr.mapy + cellWidth * 10, 0, id, spr.ID));
            } else if (id == 104) {
                addPar(new ParticleGroup(spr.mapx + cellWidth * 4, spr.mapy + cellWidth * 10, 0, id, spr.ID));
            } else if (id == 105) {
                addPar(new ParticleGroup(spr.mapx - cellWidth * 4, spr.mapy + cellWidth * 10, 0, id, spr.ID));
            } else if (id == 106) {
                addPar(new ParticleGroup(spr.mapx - cellWidth * 7, spr.mapy + cellWidth * 3, 0, id, spr.ID));
            } else if (id == 107) {
                addPar(new ParticleGroup(spr.mapx + cellWidth * 7, spr.mapy + cellWidth * 3, 0, id, spr.ID));
            } else if (id == 108) {
                addPar(new ParticleGroup(role.mapx - 20, role.mapy - 120, 0, id, spr.ID));
            }
        } else {
            x = 0;
            y = 0;
            switch (role.currentDir) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // Reads vSprite[lockNpcId] even though both branches give the same y, so
                    // lockNpcId must index a live sprite when currentDir is 1 to 4.
                    if (role.mapx <= vSprite[lockNpcId].mapx) {
                        y = role.mapy + 24;
                    } else {
                        y = role.mapy + 24;
                    }
                    break;
            }
            // Negative ids spawn at x = 0. y is role.mapy + 24 only for currentDir 1 to 4,
            // otherwise 0. Ids other than -1 and -2 spawn nothing.
            if (id == -1) {
                addPar(new ParticleGroup(x, y, 0, -1, spr.ID));
            } else if (id == -2) {
                addPar(new ParticleGroup(x, y, 0, -2, spr.ID));
            }
        }
    }

    /**
     * objID 0 means coins worth (vVariable[0] + 1) * 2, for example 8 when it is 3. Any other
     * objID goes into the first empty bag slot, with 0 meaning empty. Returns false only when the
     * bag is full, so the caller keeps the item.
     */
    public static boolean pickUpProcess(byte objID, byte propertyID, byte levelID) {
        int i;
        boolean flag1 = false;
        boolean flag = true;
        if (objID != 0) {
            for (i = 0; i < roleEquipBox.length; i++) {
                if (roleEquipBox[i] == 0) {
                    flag1 = true;
                    roleEquipBox[i] = objID;
                    roleEquipBoxProperty[i] = propertyID;
                    roleEquipBoxLevel[i] = levelID;
                    // TXT_NAME_EQUIP is indexed from 0 while objID counts from 1.
                    createSystemInfo("获得" + TXT_NAME_EQUIP[objID - 1]);
                    break;
                }
            }
            if (!flag1) {
                createSystemInfo("背包已满");
                flag = false;
            }
        } else {
            int getMoney = (vVariable[0].value + 1) * 2;
            createSystemInfo("获得金币" + getMoney);
            role.money += getMoney;
        }
        return flag;
    }

    /**
     * Draws emote bq (1 to 8) using image bq-1 and advances the shared tempx/tempy frame counters.
     * Because those counters are shared, emotes drawn in the same frame advance each other's
     * animation.
     */
    public void drawbq(Graphics g, int bq, int bqx, int bqy, int AnChor) {
        // Images /bq0.png to /bq7.png are loaded on first use.
        if (imgbq == null) {
            imgbq = new Image[8];
            Game gam = this;
            String str;
            for (int i = 0; i < imgbq.length; i++) {
                str = "/bq" + i + ".png";
                imgbq[i] = gam.loadImage(str);
            }

        }

        switch (bq) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Frames 2 to 6 are 16-wide strips: a 16x16 clip shows column tempy, 0 for ticks
                // 1-2 and 1 for ticks 3-5, and the cycle resets on tick 6. The clip is left set
                // for the caller.
                tempx++;
                if (tempx < 3) {
                    tempy = 0;
                } else if (tempx < 6) {
                    tempy = 1;
                } else {
                    tempy = 0;
                    tempx = 0;
                }
                g.setClip(bqx, bqy, 16, 16);
                g.drawImage(imgbq[bq - 1], bqx - tempy * 16, bqy, AnChor);
                break;
            case 7:
                // Emote 7 has a third column shown for a single tick (tempx 6) before the reset.
                tempx++;
                if (tempx < 3) {
                    tempy = 0;
                } else if (tempx < 6) {
                    tempy = 1;
                } else if (tempx < 7) {
                    tempy = 2;
                } else {
                    tempy = 0;
                    tempx = 0;
                }
                g.setClip(bqx, bqy, 16, 16);
                g.drawImage(imgbq[bq - 1], bqx - tempy * 16, bqy, AnChor);
                break;
            case 1:
                tempx++;
                // Emotes 1 and 8 bob vertically instead: offsets 0, +1 and -1 on the reset tick.
                // No clip is set.
                if (tempx < 3) {
                    tempy = 1;
                } else if (tempx < 6) {
                    tempy = 2;
                } else {
                    tempy = 0;
                    tempx = 0;
                }
                g.drawImage(imgbq[bq - 1], bqx, tempy - 1 + bqy, AnChor);
                break;
            default:
                tempx++;
                if (tempx < 3) {
                    tempy = 1;
                } else if (tempx < 6) {
                    tempy = 2;
                } else {
                    tempy = 0;
                    tempx = 0;
                }
                g.drawImage(imgbq[bq - 1], bqx, tempy - 1 + bqy, AnChor);

                break;
        }
    }

    public int TihuanID, Tihuannum;
    public boolean Tihuanb;
    public int TihuanColor;
    public int TihuanColor2;
    public int TihuanID2;
    public int Tihuannum2;
    public boolean Tihuanb2;

    char[] TihuanTxt;

    // Records the position, length and colour of the known phrases found in the text.
    public String Setfont(String str) {
        TihuanTxt = new char[str.length()];
        str.getChars(0, str.length(), TihuanTxt, 0);
        // Stops one char before the end so TihuanTxt[i3 + 1] is always in bounds. Longer phrases
        // check their own length first.
        for (int i3 = 0; i3 < TihuanTxt.length && i3 != TihuanTxt.length - 1; i3++) {


            if ((TihuanTxt[i3] == '衣')) {
                if (((TihuanTxt[i3 + 1] == '卫'))) {
                    if ((i3 + 2 < TihuanTxt.length)) {
                        if ((TihuanTxt[i3 + 2] == '。')) {
                            TihuanID = i3;
                            Tihuanb = true;
                            TihuanColor = 1;
                            Tihuannum = 3;
                        }
                    }
                }
            }


            // This phrase needs no extra bounds check because i3 + 1 is guaranteed in range by the
            // loop condition.
            if ((TihuanTxt[i3] == '谁')) {
                if (((TihuanTxt[i3 + 1] == '！'))) {
                    TihuanID = i3;
                    Tihuanb = true;
                    TihuanColor = 1;
                    Tihuannum = 2;
                }
            }


            if ((TihuanTxt[i3] == '哥')) {
                if (((TihuanTxt[i3 + 1] == '你'))) {
                    if ((i3 + 4 < TihuanTxt.length)) {
                        if ((TihuanTxt[i3 + 2] == '放')) {
                            if (((TihuanTxt[i3 + 3] == '心'))) {
                                if ((TihuanTxt[i3 + 4] == '吧')) {
                                    // This phrase writes the second slot (ID2/Color2/num2), so it
                                    // can coexist with one match from the first slot.
                                    TihuanID2 = i3;
                                    Tihuanb2 = true;
                                    TihuanColor2 = 1;
                                    Tihuannum2 = 5;
                                }
                            }
                        }
                    }
                }
            }
        }
        return new String(TihuanTxt);
    }
}
