package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public static int gameWidth;
    static Sprite role;
    public static byte[] roleArmMenu;
    static byte[] roleEquipBox;
    static byte[] roleEquipBoxLevel;
    static byte[] roleEquipBoxProperty;
    static byte state;
    public static int[] BoxFunum = new int[5];
    static short[][] INT_EQUIP;
    static final Font smallFont;
    public static int[] Rednum;
    public int equipBoxFocusIndex;
    public int equipBoxLineIndex;
    public int equipFocusIndex;
    private Image[] equipImg;
    public int equipLineIndex;
    byte fromWhereToSmith;
    int gameinfo_y;
    private Image imgSelArr;
    private Image imgShapeEquip;
    byte maskCombatState;
    int menuPoint;
    byte oldState;
    public String[] str_win;
    public String str_zhumissionwin;
    Image talkingHead;
    public final byte[] buyzahuo;
    byte[] roleEquip;
    byte[] roleEquipProperty;
    byte[] roleEquipLevel;
    byte[] roleEquipMenu;

    /**
     * Gives an item to the role. When chuangdi is true, the item goes into the first empty box
     * slot (id 0), or is dropped silently if the box is full. Otherwise it is put straight into
     * slot type and its stats are applied. That path assumes the slot was empty: it overwrites
     * without removing the old item's bonuses.
     */
    public void songzhuangbei(int type, byte ID, byte Property, byte Level, boolean chuangdi) {
        if (chuangdi) {
            for (int i = 0; i < roleEquipBox.length; i++) {
                if (roleEquipBox[i] == 0) {
                    roleEquipBox[i] = ID;
                    roleEquipBoxProperty[i] = Property;
                    roleEquipBoxLevel[i] = Level;
                    return;
                }
            }
            return;
        }
        this.roleEquip[type] = ID;
        this.roleEquipProperty[type] = Property;
        this.roleEquipLevel[type] = Level;
        // INT_EQUIP is indexed by item id minus 1, so id 0 means an empty slot and must never
        // reach here.
        equipEffect(this.roleEquip[type] - 1, 1);
        // Upgrade bonus per level by slot: 0 gives +20 to both attacks, 1 gives +10 defend, 2
        // gives +10 to both attacks, 3 gives +50 maxHp, 4 gives +8 defend. A level 3 item in slot
        // 0 adds 60 to attack and attack2. loadEquip repeats this same table, and the two copies
        // have to stay in step.
        if (this.roleEquipLevel[type] > 0) {
            if (type == 0) {
                role.attack += this.roleEquipLevel[type] * 20;
                role.attack2 += this.roleEquipLevel[type] * 20;
            } else if (type == 1) {
                role.defend += this.roleEquipLevel[type] * 10;
            } else if (type == 2) {
                role.attack += this.roleEquipLevel[type] * 10;
                role.attack2 += this.roleEquipLevel[type] * 10;
            } else if (type == 3) {
                Sprite sprite = role;
                sprite.maxHp += this.roleEquipLevel[type] * 50;
            } else if (type == 4) {
                role.defend += this.roleEquipLevel[type] * 8;
            }
        }
        if (isLuck(this.roleEquipProperty[type])) {
            role.xingyun += 5;
        }
        if (isBaoji(this.roleEquipProperty[type])) {
            role.baoji += 5;
        }
        if (isNosee(this.roleEquipProperty[type])) {
            role.wushi += 3;
        }
        if (isUphp(this.roleEquipProperty[type])) {
            if (type == 1) {
                // The uphp bonus is one eighth of maxHp after this item's base and level gains,
                // using integer division: 400 gives 50. It is stored per slot so that removal
                // subtracts exactly the amount added.
                role.hj_addHp = role.maxHp / 8;
                role.maxHp += role.hj_addHp;
            } else if (type == 3) {
                role.jz_addHp = role.maxHp / 8;
                role.maxHp += role.jz_addHp;
            } else if (type == 4) {
                role.xz_addHp = role.maxHp / 8;
                role.maxHp += role.xz_addHp;
            }
        }
        if (isDownact(this.roleEquipProperty[type])) {
            role.jianshang += 5;
        }
        if (role.hp < role.maxHp) {
            // Equipping always refills hp to the new maxHp, even when hp was already equal or
            // higher than the old cap.
            role.hp = role.maxHp;
        }
    }

    /**
     * Equips the box item at equipBoxFocusIndex, whose id is roleEquipMenu[id]. Column 0 of
     * INT_EQUIP gives the slot, and column 2 gives the minimum role level; the method returns
     * false without changes when the role's level is below it. An occupied slot is swapped with
     * the box item.
     */
    private boolean loadEquip(int id) {
        int entryLimit = INT_EQUIP[this.roleEquipMenu[id] - 1][0];
        if (role.level < INT_EQUIP[this.roleEquipMenu[id] - 1][2]) {
            return false;
        }
        // Empty slot: the item moves out of the box, and its box cells are zeroed so it is not
        // left in two places.
        if (this.roleEquip[entryLimit] == 0) {
            this.roleEquip[entryLimit] = this.roleEquipMenu[id];
            this.roleEquipProperty[entryLimit] = roleEquipBoxProperty[this.equipBoxFocusIndex];
            this.roleEquipLevel[entryLimit] = roleEquipBoxLevel[this.equipBoxFocusIndex];
            roleEquipBox[this.equipBoxFocusIndex] = 0;
            roleEquipBoxProperty[this.equipBoxFocusIndex] = 0;
            roleEquipBoxLevel[this.equipBoxFocusIndex] = 0;
            equipEffect(this.roleEquip[entryLimit] - 1, 1);
            if (this.roleEquipLevel[entryLimit] > 0) {
                if (entryLimit == 0) {
                    role.attack += this.roleEquipLevel[entryLimit] * 20;
                    role.attack2 += this.roleEquipLevel[entryLimit] * 20;
                } else if (entryLimit == 1) {
                    role.defend += this.roleEquipLevel[entryLimit] * 10;
                } else if (entryLimit == 2) {
                    role.attack += this.roleEquipLevel[entryLimit] * 10;
                    role.attack2 += this.roleEquipLevel[entryLimit] * 10;
                } else if (entryLimit == 3) {
                    Sprite sprite = role;
                    sprite.maxHp += this.roleEquipLevel[entryLimit] * 50;
                } else if (entryLimit == 4) {
                    role.defend += this.roleEquipLevel[entryLimit] * 8;
                }
            }
            if (isLuck(this.roleEquipProperty[entryLimit])) {
                role.xingyun += 5;
            }
            if (isBaoji(this.roleEquipProperty[entryLimit])) {
                role.baoji += 5;
            }
            if (isNosee(this.roleEquipProperty[entryLimit])) {
                role.wushi += 3;
            }
            if (isUphp(this.roleEquipProperty[entryLimit])) {
                if (entryLimit == 1) {
                    role.hj_addHp = role.maxHp / 8;
                    role.maxHp += role.hj_addHp;
                } else if (entryLimit == 3) {
                    role.jz_addHp = role.maxHp / 8;
                    role.maxHp += role.jz_addHp;
                } else if (entryLimit == 4) {
                    role.xz_addHp = role.maxHp / 8;
                    role.maxHp += role.xz_addHp;
                }
            }
            if (isDownact(this.roleEquipProperty[entryLimit])) {
                role.jianshang += 5;
            }
        } else {
            // Swap path: the worn item's id, property and level are saved first, because the slot
            // is overwritten before the old item goes back into the box at focus index.
            byte eTemp = this.roleEquip[entryLimit];
            byte eTemp2 = this.roleEquipProperty[entryLimit];
            byte eTemp3 = this.roleEquipLevel[entryLimit];
            int hptemp = role.hp;
            int mptemp = role.mp;
            // The old item's bonuses are removed using its level and property while they are still
            // in the slot; the writes to the slot come only after this block, so moving them
            // earlier would subtract the new item's values instead.
            if (eTemp3 > 0) {
                if (entryLimit == 0) {
                    role.attack -= this.roleEquipLevel[entryLimit] * 20;
                    role.attack2 -= this.roleEquipLevel[entryLimit] * 20;
                } else if (entryLimit == 1) {
                    role.defend -= this.roleEquipLevel[entryLimit] * 10;
                } else if (entryLimit == 2) {
                    role.attack -= this.roleEquipLevel[entryLimit] * 10;
                    role.attack2 -= this.roleEquipLevel[entryLimit] * 10;
                } else if (entryLimit == 3) {
                    Sprite sprite2 = role;
                    sprite2.maxHp -= this.roleEquipLevel[entryLimit] * 50;
                } else if (entryLimit == 4) {
                    role.defend -= this.roleEquipLevel[entryLimit] * 8;
                }
            }
            if (isLuck(this.roleEquipProperty[entryLimit])) {
                role.xingyun -= 5;
            }
            if (isBaoji(this.roleEquipProperty[entryLimit])) {
                role.baoji -= 5;
            }
            if (isNosee(this.roleEquipProperty[entryLimit])) {
                role.wushi -= 3;
            }
            // Removal subtracts the hj_addHp, jz_addHp or xz_addHp value stored at equip time, not
            // a fresh maxHp/8, so the stored value must stay unchanged while the item is worn. Any
            // slot other than 1 or 3 falls to xz_addHp here, while the add paths only set it for
            // slot 4.
            if (isUphp(this.roleEquipProperty[entryLimit])) {
                if (entryLimit == 1) {
                    Sprite sprite3 = role;
                    sprite3.maxHp -= role.hj_addHp;
                } else if (entryLimit == 3) {
                    role.maxHp -= role.jz_addHp;
                } else {
                    role.maxHp -= role.xz_addHp;
                }
                // Only the uphp removal clamps hp down to the lower maxHp; losing level-based
                // maxHp on slot 3 does not clamp.
                if (role.hp > role.maxHp) {
                    role.hp = role.maxHp;
                }
            }
            if (isDownact(this.roleEquipProperty[entryLimit])) {
                role.jianshang -= 5;
            }
            this.roleEquipProperty[entryLimit] = roleEquipBoxProperty[this.equipBoxFocusIndex];
            this.roleEquipLevel[entryLimit] = roleEquipBoxLevel[this.equipBoxFocusIndex];
            // The base stats from INT_EQUIP are taken off with factor -1 while roleEquip still
            // holds the old id; the next line replaces it with the new id.
            equipEffect(this.roleEquip[entryLimit] - 1, -1);
            this.roleEquip[entryLimit] = this.roleEquipMenu[id];
            roleEquipBox[this.equipBoxFocusIndex] = eTemp;
            roleEquipBoxProperty[this.equipBoxFocusIndex] = eTemp2;
            roleEquipBoxLevel[this.equipBoxFocusIndex] = eTemp3;
            equipEffect(this.roleEquip[entryLimit] - 1, 1);
            if (this.roleEquipLevel[entryLimit] > 0) {
                if (entryLimit == 0) {
                    role.attack += this.roleEquipLevel[entryLimit] * 20;
                    role.attack2 += this.roleEquipLevel[entryLimit] * 20;
                } else if (entryLimit == 1) {
                    role.defend += this.roleEquipLevel[entryLimit] * 10;
                } else if (entryLimit == 2) {
                    role.attack += this.roleEquipLevel[entryLimit] * 10;
                    role.attack2 += this.roleEquipLevel[entryLimit] * 10;
                } else if (entryLimit == 3) {
                    Sprite sprite4 = role;
                    sprite4.maxHp += this.roleEquipLevel[entryLimit] * 50;
                } else if (entryLimit == 4) {
                    role.defend += this.roleEquipLevel[entryLimit] * 8;
                }
            }
            if (isLuck(this.roleEquipProperty[entryLimit])) {
                role.xingyun += 5;
            }
            if (isBaoji(this.roleEquipProperty[entryLimit])) {
                role.baoji += 5;
            }
            if (isNosee(this.roleEquipProperty[entryLimit])) {
                role.wushi += 3;
            }
            if (isDownact(this.roleEquipProperty[entryLimit])) {
                role.jianshang += 5;
            }
            // The one-eighth bonus is computed after the new item's base and level maxHp have been
            // added. For example, maxHp 800 gives a bonus of 100 and maxHp 900.
            if (isUphp(this.roleEquipProperty[entryLimit])) {
                if (entryLimit == 1) {
                    role.hj_addHp = role.maxHp / 8;
                    role.maxHp += role.hj_addHp;
                } else if (entryLimit == 3) {
                    role.jz_addHp = role.maxHp / 8;
                    role.maxHp += role.jz_addHp;
                } else if (entryLimit == 4) {
                    role.xz_addHp = role.maxHp / 8;
                    role.maxHp += role.xz_addHp;
                }
            }
        }
        reFreshRoleEquipBox(this.equipBoxLineIndex);
        return true;
    }

    /**
     * Adds (i = 1) or removes (i = -1) an item's base stats from INT_EQUIP[eID]. Column 3 is the
     * main stat; for weapon types 0 and 2, column 4 goes to attack2. Slot types outside 0..4 have
     * no effect.
     */
    private void equipEffect(int eID, int i) {
        int type = INT_EQUIP[eID][0];
        if (type == 4) {
            role.defend += INT_EQUIP[eID][3] * i;
        } else if (type == 3) {
            role.maxHp += INT_EQUIP[eID][3] * i;
        } else if (type == 1) {
            role.defend += INT_EQUIP[eID][3] * i;
        } else if (type == 0) {
            role.attack += INT_EQUIP[eID][3] * i;
            role.attack2 += INT_EQUIP[eID][4] * i;
        } else if (type == 2) {
            role.attack += INT_EQUIP[eID][3] * i;
            role.attack2 += INT_EQUIP[eID][4] * i;
        }
    }

    /**
     * Opens a game menu page. The cursors and the info scroll position are reset first, so every
     * page starts at its top. Images are loaded lazily and kept once set.
     */
    private void changeGmIndex(int index) {
        this.equipBoxLineIndex = 0;
        this.equipBoxFocusIndex = 0;
        this.equipLineIndex = 0;
        this.equipFocusIndex = 0;
        this.gameinfo_y = -147;
        this.talkingHead = loadImage("/h0.png");
        switch (index) {
            case 0:
                this.menuPoint = 0;
                state = 16;
                return;
            case 1:
                gotojingmai();
                return;
            case 2:
                if (this.imgShapeEquip == null) {
                    this.imgShapeEquip = loadImage("/eq.png");
                }
                reFreshRoleEquipBox(0);
                this.equipBoxLineIndex = 0;
                this.equipBoxFocusIndex = 0;
                this.equipLineIndex = 0;
                this.equipFocusIndex = 0;
                this.menuPoint = 0;
                tidyRoleEquipBox();
                buildNeedEquipImg(roleEquipBox);
                for (int i = 0; i < this.roleEquip.length; i++) {
                    // equipImg is indexed directly by item id, so it must be longer than the
                    // largest id that can be worn.
                    if (this.roleEquip[i] > 0 && this.equipImg[this.roleEquip[i]] == null) {
                        this.equipImg[this.roleEquip[i]] = loadImage("/" + ((int) this.roleEquip[i]) + ".png");
                    }
                }
                if (this.imgSelArr == null) {
                    this.imgSelArr = loadImage("/selarr.png");
                }
                state = 17;
                changeString(this.roleEquip, 0);
                return;
            case 3:
                buildNeedEquipImg(roleEquipBox);
                this.equipBoxLineIndex = 0;
                this.equipBoxFocusIndex = 0;
                this.equipLineIndex = 0;
                this.equipFocusIndex = 0;
                tidyRoleEquipBox();
                roleArmMenu = new byte[16];
                reFreshRoleBox(0);
                // oldState keeps the state that was active before this page, so it can be restored
                // later.
                this.oldState = state;
                this.menuPoint = 0;
                if (this.imgSelArr == null) {
                    this.imgSelArr = loadImage("/selarr.png");
                }
                state = 19;
                changeString(roleArmMenu, 0);
                return;
            case 4:
                this.menuPoint = 0;
                initMission();
                ZhuMissionStr();
                state = 21;
                return;
            case 5:
                buildSystemMenu();
                return;
            default:
                switch (index) {
                    case 44:
                        // The smithy is reached with maskCombatState 0 or -34; any other value
                        // leaves fromWhereToSmith unchanged.
                        if (this.maskCombatState == 0) {
                            this.fromWhereToSmith = 1;
                        } else if (this.maskCombatState == -34) {
                            this.fromWhereToSmith = 2;
                        }
                        reFreshRoleEquipBox(0);
                        this.equipBoxLineIndex = 0;
                        this.equipBoxFocusIndex = 0;
                        this.equipLineIndex = 0;
                        this.equipFocusIndex = 0;
                        this.menuPoint = 0;
                        buildNeedEquipImg(roleEquipBox);
                        if (this.imgSelArr == null) {
                            this.imgSelArr = loadImage("/selarr.png");
                        }
                        state = 81;
                        changeString(this.roleEquip, 0);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Reward intake, by id range. Ids below 54 are equipment with property and level. Ids 54..60
     * are stored with the id alone. Ids 61..99 are stackable items whose count lives in
     * Rednum[zahuo-61], with property used as the amount. Ids 100 and up add property to
     * BoxFunum[zahuo-100], so they must stay below 105.
     */
    public void getjiangli(int zahuo, int property, int level) {
        if (zahuo <= 99) {
            for (int i = 0; i < roleEquipBox.length; i++) {
                // A stackable item already in the box only has its count raised. This check runs
                // at each index before the empty-slot test, so when an empty slot comes before the
                // existing stack, a second box entry is created instead.
                if (zahuo > 60 && roleEquipBox[i] == this.buyzahuo[zahuo - 61]) {
                    Rednum[zahuo - 61] = Rednum[zahuo - 61] + property;
                    return;
                } else if (roleEquipBox[i] == 0) {
                    if (zahuo < 54) {
                        roleEquipBox[i] = (byte) zahuo;
                        roleEquipBoxProperty[i] = (byte) property;
                        roleEquipBoxLevel[i] = (byte) level;
                        return;
                    } else if (zahuo < 61) {
                        roleEquipBox[i] = (byte) zahuo;
                        return;
                    } else if (roleEquipBox[i] != this.buyzahuo[zahuo - 61]) {
                        roleEquipBox[i] = (byte) zahuo;
                        Rednum[zahuo - 61] = property;
                        return;
                    }
                }
            }
            // When the box is full the reward is dropped with no notice.
            return;
        }
        int[] iArr = BoxFunum;
        int i2 = zahuo - 100;
        iArr[i2] = iArr[i2] + property;
    }

    /**
     * Builds the reward text shown after mission boss bossid. An id outside 0..41 keeps the
     * previous text. The text is then wrapped to the screen width minus a 20 pixel margin.
     */
    public void zhu_sprmissionwin(int bossid) {
        switch (bossid) {
            case 0:
                this.str_zhumissionwin = "修为+50\n火符1级*1\n斗星剑+1*1";
                break;
            case 1:
                this.str_zhumissionwin = "修为+50\n幽兰花*5\n幸运宝石*1";
                break;
            case 2:
                this.str_zhumissionwin = "修为+50\n冰符1级*1\n五色项链+1*1";
                break;
            case 3:
                this.str_zhumissionwin = "修为+50\n祝福*1";
                break;
            case 4:
                this.str_zhumissionwin = "修为+50\n金针*5\n减伤宝石*1";
                break;
            case 5:
                this.str_zhumissionwin = "修为+50\n雷符1级*1";
                break;
            case 6:
                this.str_zhumissionwin = "修为+50\n金针*5";
                break;
            case 7:
                this.str_zhumissionwin = "修为+50\n毒符1级*3\n阳耀剑+1*1";
                break;
            case 8:
                this.str_zhumissionwin = "修为+50\n祝福*1";
                break;
            case 9:
                this.str_zhumissionwin = "修为+50\n火符1级*1\n无视宝石*1";
                break;
            case 10:
                this.str_zhumissionwin = "长剑+2\n胸甲+1\n水晶项链+1\n修为+50";
                break;
            case 11:
                this.str_zhumissionwin = "修为+30\n香草*5\n火符1级*1";
                break;
            case 12:
                this.str_zhumissionwin = "修为+30\n灵草*5\n祝福*1";
                break;
            case 13:
                this.str_zhumissionwin = "修为+30\n灵草*5\n冰符1级*1";
                break;
            case 14:
                this.str_zhumissionwin = "修为+30\n香草*5\n无视宝石*1";
                break;
            case 15:
                this.str_zhumissionwin = "修为+30\n灵草*5\n雷符1级*1";
                break;
            case 16:
                this.str_zhumissionwin = "修为+30\n毒符1级*2\n牛皮靴*1\n传灯戒*1";
                break;
            case 17:
                this.str_zhumissionwin = "修为+40\n金针*5\n暴击*1";
                break;
            case 18:
                this.str_zhumissionwin = "修为+40\n祝福*1\n牛皮靴+1*1";
                break;
            case 19:
                this.str_zhumissionwin = "修为+40\n祝福*1\n传灯戒+1*1";
                break;
            case 20:
                this.str_zhumissionwin = "修为+40\n金针*5\n幸运宝石*1\n青铜剑+2";
                break;
            case 21:
                this.str_zhumissionwin = "修为+40\n祝福*1\n五色项链,铠甲";
                break;
            case 22:
                this.str_zhumissionwin = "修为+40\n金针*5\n暴击*1";
                break;
            case 23:
                this.str_zhumissionwin = "修为+50\n幽兰花*5\n斗星剑*1";
                break;
            case 24:
                this.str_zhumissionwin = "修为+60\n七叶莲*5\n生命宝石*1\n阳耀剑*1";
                break;
            case 25:
                this.str_zhumissionwin = "修为+60\n祝福*1\n火炼甲";
                break;
            case 26:
                this.str_zhumissionwin = "修为+60\n祝福*1\n玉流戒";
                break;
            case 27:
                this.str_zhumissionwin = "修为+60\n七叶莲*5\n减伤宝石*1";
                break;
            case 28:
                this.str_zhumissionwin = "修为+60\n七色花*5\n无视宝石*1";
                break;
            case 29:
                this.str_zhumissionwin = "修为+60\n冰符2级*1\n祝福*1";
                break;
            case 30:
                this.str_zhumissionwin = "修为+60\n火符2级*1\n玄铁重剑*1";
                break;
            case 31:
                this.str_zhumissionwin = "修为+60\n七叶莲*5\n祝福*1";
                break;
            case 32:
                this.str_zhumissionwin = "修为+80\n雷符2级*1";
                break;
            case 33:
                this.str_zhumissionwin = "修为+80\n冰符2级*1\n祝福*1";
                break;
            case 34:
                this.str_zhumissionwin = "修为+80\n天寒草*5\n幸运宝石*1";
                break;
            case 35:
                this.str_zhumissionwin = "修为+80\n七色花*5\n灵魂*1";
                break;
            case 36:
                this.str_zhumissionwin = "修为+80\n风符2级*1";
                break;
            case 37:
                this.str_zhumissionwin = "修为+80\n七色花*5";
                break;
            case 38:
                this.str_zhumissionwin = "修为+80\n天寒草*5\n暴击*1";
                break;
            case 39:
                this.str_zhumissionwin = "修为+80\n火符2级*1";
                break;
            case 40:
                this.str_zhumissionwin = "修为+110\n餐风竹*5\n火符3级*1\n冰符3级*1";
                break;
            case 41:
                this.str_zhumissionwin = "修为+110\n灵脂*5\n雷符3级*1\n破防符3级*1";
                break;
        }
        this.str_win = parseTxt(this.str_zhumissionwin, gameWidth - 20, smallFont, '\n');
    }
}
