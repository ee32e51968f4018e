package com.lorroza.qgcq;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public static int Stingname;
    public static int bqID;
    public static int gameWidth;
    static Image imgNumBig;
    static Image imgNumSmall;
    public static int nameID;
    public static int nameWidth;
    public static byte[] roleArmMenu;
    static byte[] roleEquipBox;
    public static int scriptState;
    static byte state;
    static short[][] INT_EQUIP;
    static final Font smallFont;
    static Random god;
    int Npctackid;
    int _kong;
    int bqid;
    int brow;
    int browNpcId;
    int gameMenuCtr;
    public int gamebqtime;
    Image imgBrow;
    private byte listColor;
    String[] lst_string;
    public byte npcTalkID;
    byte oldState;
    String tacktemp;
    String[] tacktemp2;
    final Font font;
    boolean needBrow;
    int[] bqID_x;
    byte[] roleSmith;
    byte[] roleSmithProperty;
    byte[] roleSmithLevel;
    byte[] roleEquipMenu;
    public byte[] storeHouseBox;

    public void script_say(String name, String txt, int resID, int ID, int bro) {
        // nameID is the name's pixel width in whole units of nameWidth; nameWidth 0 would throw.
        Stingname = font.charsWidth(name.toCharArray(), 0, name.length());//取得　名　字的长度
        nameID = Stingname / nameWidth;
        if (needBrow) {
            if (imgBrow == null) {
                imgBrow = loadImage("/brow.png");
            }
            browNpcId = ID;
            brow = bro;
            gameMenuCtr = 0;
        }
        // Counts markers of the form '/0'..'/4' into _kong and keeps the last digit 1..4 in bqID.
        // A '/' as the last character makes charAt(i + 1) throw.
        for (int i = 0; i < txt.length(); i++) {
            if (txt.charAt(i) == '/' && (txt.charAt(i + 1) == '0' || txt.charAt(i + 1) == '1'
                    || txt.charAt(i + 1) == '2' || txt.charAt(i + 1) == '3' || txt.charAt(i + 1) == '4')) {
                _kong++;
            }
            if (txt.charAt(i) == '/' && txt.charAt(i + 1) == '1') {
                bqID = 1;
            } else if (txt.charAt(i) == '/' && txt.charAt(i + 1) == '2') {
                bqID = 2;
            } else if (txt.charAt(i) == '/' && txt.charAt(i + 1) == '3') {
                bqID = 3;
            } else if (txt.charAt(i) == '/' && txt.charAt(i + 1) == '4') {
                bqID = 4;
            }
        }
        // Only the first '/' is cut: the two characters '/n' become four spaces, so any later
        // markers stay in the text. _kong is a field that is never reset here, so once it is above
        // zero every later call takes the split path, and text without '/' then fails in substring
        // with index -1.
        bqID_x[1] = txt.indexOf('/');
        if (_kong > 0) {
            tacktemp2 = new String[2];
            tacktemp2[0] = txt.toString().substring(0, bqID_x[1]);
            tacktemp2[1] = txt.toString().substring(bqID_x[1] + 2,
                    txt.toString().length());
            StringBuffer buf = new StringBuffer();
            buf.append(tacktemp2[0]).append("    ").append(tacktemp2[1]);
            tacktemp = buf.toString();
        } else {
            tacktemp = txt;
        }
        setScriptState(4);
        npcTalkID = (byte) resID;
        // Lines are wrapped 10 pixels narrower than the game width with the small font.
        lst_string = parseTxt(name + "：" + tacktemp, gameWidth - 10,
                smallFont, '\n');
        state = 8;
    }

    public void script_bqsay(int ID, int bro) {
        if (imgBrow == null) {
            imgBrow = loadImage("/brow.png");
        }
        Npctackid = ID;
        bqid = bro;
        gamebqtime = 30;
        setScriptState(4);
        // Shows an expression bubble for 30 ticks of gamebqtime.
        state = -46;
    }

    public void script_jcsay(String txt) {
        tacktemp = txt;
        lst_string = parseTxt(tacktemp, gameWidth - 10, smallFont, '\n');
        setScriptState(4);
        if (imgNumSmall == null) {
            imgNumSmall = loadImage("/nsmall.png");
        }
        if (imgNumBig == null) {
            imgNumBig = loadImage("/nbig.png");
        }
        state = -45;
    }

    public void setScriptState(int s) {
        scriptState = s;
    }

    public void script_setGameState(int st) {
        state = (byte) st;
    }

    /**
     * Copies a window of roleArmMenu.length bytes from roleEquipBox starting at start; start plus
     * the menu length must stay within the box.
     */
    private void reFreshRoleBox(int start) {
        for (int i = 0; i < roleArmMenu.length; i++) {
            roleArmMenu[i] = roleEquipBox[start + i];
        }
    }

    private void reFreshRoleEquipBox(int start) {
        for (int i = 0; i < roleEquipMenu.length; i++) {
            roleEquipMenu[i] = roleEquipBox[start + i];
        }
    }

    /**
     * Fills roleArmMenu from the store house instead of the equipment box, with the same bounds
     * rule.
     */
    private void reFreshRoleStoreHouseBox(int start) {
        for (int i = 0; i < roleArmMenu.length; i++) {
            roleArmMenu[i] = storeHouseBox[start + i];
        }
    }

    /**
     * Returns a random int; positive size gives a value in 0..size-1, for example getGod(5) gives
     * 0..4.
     */
    static int getGod(int size) {
        int result;

        if (size > 0) {
            // The >>> 1 clears the sign bit so the remainder lies in 0..size-1; a plain % on a
            // negative nextInt() would give a negative roll.
            result = (god.nextInt() >>> 1) % size;
        } else {
            // With size <= 0 the result may be negative, in -(-size-1)..(-size-1); size 0 throws
            // ArithmeticException from the division by zero.
            result = god.nextInt() % -size;
        }

        return result;
    }

    private void smithProcess() {
        int i;
        byte j;
        byte[] flg = new byte[2];

        // Both slots are scanned; j ends as the index of the last slot holding a smith item
        // (54..60), flg marks its kind: 2 for 54..56, 3 for 57..58, 4 for 59..60. flg has two
        // entries, so roleSmith must have length 2 or this throws.
        for (i = 0, j = 0; i < roleSmith.length; i++) {
            if (roleSmith[i] >= 54 && roleSmith[i] <= 60) {
                if (roleSmith[i] <= 56) {
                    flg[i] = 2;
                } else if (roleSmith[i] <= 58) {
                    flg[i] = 3;
                } else {
                    flg[i] = 4;
                }
                j = (byte) i;
            }
        }
        // Rejected unless both slots are filled and exactly one holds a smith item; otherwise 1 -
        // j could point at another smith item or an empty slot.
        if (roleSmith[0] == 0 || roleSmith[1] == 0
                || flg[0] > 0 && flg[1] > 0 || flg[0] <= 0 && flg[1] <= 0) {
            oldState = state;
            createHitList(8);
        } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0 && flg[j] == 4
                || INT_EQUIP[roleSmith[1 - j] - 1][0] == 1 && flg[j] == 3
                || INT_EQUIP[roleSmith[1 - j] - 1][0] == 2 && flg[j] == 4
                || INT_EQUIP[roleSmith[1 - j] - 1][0] == 3 && flg[j] == 3
                || INT_EQUIP[roleSmith[1 - j] - 1][0] == 4 && flg[j] == 3) {
            oldState = state;
            createHitList(27);
        } else {
            // Result unused; the luck test that matters happens inside each case.
            isLuck(roleSmithProperty[1 - j]);

            //1:属性 2:特殊属性 3:超强属性
            byte tempColor = 0;
            listColor = 0;
            // Property codes are the type digit times ten plus a tier: units 0..2 give color 1,
            // 3..5 color 2, 6 color 3, anything else color 0 (no property yet).
            if (roleSmithProperty[1 - j] >= 10
                    && roleSmithProperty[1 - j] <= 12
                    || roleSmithProperty[1 - j] >= 20
                    && roleSmithProperty[1 - j] <= 22
                    || roleSmithProperty[1 - j] >= 30
                    && roleSmithProperty[1 - j] <= 32
                    || roleSmithProperty[1 - j] >= 40
                    && roleSmithProperty[1 - j] <= 42
                    || roleSmithProperty[1 - j] >= 50
                    && roleSmithProperty[1 - j] <= 52) {
                tempColor = 1;
            } else if (roleSmithProperty[1 - j] >= 13
                    && roleSmithProperty[1 - j] <= 15
                    || roleSmithProperty[1 - j] >= 23
                    && roleSmithProperty[1 - j] <= 25
                    || roleSmithProperty[1 - j] >= 33
                    && roleSmithProperty[1 - j] <= 35
                    || roleSmithProperty[1 - j] >= 43
                    && roleSmithProperty[1 - j] <= 45
                    || roleSmithProperty[1 - j] >= 53
                    && roleSmithProperty[1 - j] <= 55) {
                tempColor = 2;
            } else if (roleSmithProperty[1 - j] == 16
                    || roleSmithProperty[1 - j] == 26
                    || roleSmithProperty[1 - j] == 36
                    || roleSmithProperty[1 - j] == 46
                    || roleSmithProperty[1 - j] == 56) {
                tempColor = 3;
            }

            switch (roleSmith[j]) {
                case 54://提升等级
                    if (roleSmithLevel[1 - j] >= 6) {
                        oldState = state;
                        createHitList(27);
                    } else {
                        // Level upgrade is refused from level 6 up; a roll over level + 1 values
                        // means higher levels succeed less often.
                        int roll = Game
                                .getGod(roleSmithLevel[1 - j] + 1);
                        // The lucky property widens success: with level 2 the roll is in 0..2 and
                        // only 0 succeeds normally, but lucky also accepts 1 and 2, since only
                        // roll >= 3 fails. At level 5 lucky gives 3 chances in 6.
                        if (isLuck(roleSmithLevel[1 - j]) ? roll >= 3
                                : roll != 0) {
                            oldState = state;
                            createHitList(9);
                        } else {
                            roleSmithLevel[1 - j]++;
                            oldState = state;
                            createHitList(10);
                        }

                        // The smith item is used up whether the roll succeeded or failed, but not
                        // when the attempt was refused.
                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
                case 55:
                    // This item only works on levels 5..8; level 9 and up gives list 28, level 4
                    // and below list 27. Failure drops the level by one, success raises it.
                    if (roleSmithLevel[1 - j] >= 9) {
                        oldState = state;
                        createHitList(28);
                    } else if (roleSmithLevel[1 - j] <= 4) {
                        oldState = state;
                        createHitList(27);
                    } else {
                        // Range is 0..level-1, so at level 5 a plain success needs 0 out of 5
                        // values.
                        int roll = Game.getGod(roleSmithLevel[1 - j]);
                        if (isLuck(roleSmithLevel[1 - j]) ? roll >= 3
                                : roll != 0) {
                            roleSmithLevel[1 - j]--;
                            oldState = state;
                            createHitList(9);
                        } else {
                            roleSmithLevel[1 - j]++;
                            oldState = state;
                            createHitList(10);
                        }

                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
                case 56://属性增加++
                    // An item that already has luck is refused with list 29.
                    if (isLuck(roleSmithProperty[1 - j])) {
                        oldState = state;
                        createHitList(29);
                    } else {
                        int roll = Game.getGod(5);
                        // One chance in five. With no property the type's base code is set (type 2
                        // gives 30); color 1 adds 2 (10 becomes 12); color 2 jumps to the x6 code;
                        // color 3 is left unchanged but still reported as success.
                        if (roll == 0) {
                            if (tempColor == 0) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0) {
                                    roleSmithProperty[1 - j] = 10;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 1) {
                                    roleSmithProperty[1 - j] = 20;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 2) {
                                    roleSmithProperty[1 - j] = 30;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 3) {
                                    roleSmithProperty[1 - j] = 40;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 4) {
                                    roleSmithProperty[1 - j] = 50;
                                }
                            } else if (tempColor == 1) {
                                roleSmithProperty[1 - j] += 2;
                            } else if (tempColor == 2) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0) {
                                    roleSmithProperty[1 - j] = 16;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 1) {
                                    roleSmithProperty[1 - j] = 26;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 2) {
                                    roleSmithProperty[1 - j] = 36;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 3) {
                                    roleSmithProperty[1 - j] = 46;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 4) {
                                    roleSmithProperty[1 - j] = 56;
                                }
                            }
                            oldState = state;
                            createHitList(10);
                        } else {
                            oldState = state;
                            createHitList(9);
                        }

                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
                case 57://暴击
                    if (isBaoji(roleSmithProperty[1 - j])) {
                        oldState = state;
                        createHitList(29);
                    } else {
                        // One chance in four. Only types 0 and 2 get a new code here; for other
                        // types a color 0 item keeps property 0 yet the success list 10 is still
                        // shown.
                        int roll = Game.getGod(4);
                        if (roll == 0) {
                            if (tempColor == 0) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0) {
                                    roleSmithProperty[1 - j] = 11;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 2) {
                                    roleSmithProperty[1 - j] = 31;
                                }
                            } else if (tempColor == 1) {
                                // Adding 3 moves a tier-1 code to a tier-2 code, for example 11
                                // becomes 14.
                                roleSmithProperty[1 - j] += 3;
                            } else if (tempColor == 2) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0) {
                                    roleSmithProperty[1 - j] = 16;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 2) {
                                    roleSmithProperty[1 - j] = 36;
                                }
                            }
                            oldState = state;
                            createHitList(10);
                        } else {
                            oldState = state;
                            createHitList(9);
                        }

                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
                case 58://无视
                    if (isNosee(roleSmithProperty[1 - j])) {
                        oldState = state;
                        createHitList(29);
                    } else {
                        int roll = Game.getGod(5);
                        if (roll == 0) {
                            if (tempColor == 0) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0) {
                                    roleSmithProperty[1 - j] = 12;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 2) {
                                    roleSmithProperty[1 - j] = 32;
                                }
                            } else if (tempColor == 1) {
                                // Adding 4 moves a tier-1 code to tier 2, for example 12 becomes
                                // 16 and 10 becomes 14.
                                roleSmithProperty[1 - j] += 4;
                            } else if (tempColor == 2) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 0) {
                                    roleSmithProperty[1 - j] = 16;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 2) {
                                    roleSmithProperty[1 - j] = 36;
                                }
                            }
                            oldState = state;
                            createHitList(10);
                        } else {
                            oldState = state;
                            createHitList(9);
                        }

                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
                case 59://回血
                    if (isUphp(roleSmithProperty[1 - j])) {
                        oldState = state;
                        createHitList(29);
                    } else {
                        int roll = Game.getGod(4);
                        if (roll == 0) {
                            if (tempColor == 0) {
                                // Only types 1, 3 and 4 get a new code here, so type 0 or 2 keeps
                                // its property on success.
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 1) {
                                    roleSmithProperty[1 - j] = 21;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 3) {
                                    roleSmithProperty[1 - j] = 41;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 4) {
                                    roleSmithProperty[1 - j] = 51;
                                }
                            } else if (tempColor == 1) {
                                roleSmithProperty[1 - j] += 3;
                            } else if (tempColor == 2) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 1) {
                                    roleSmithProperty[1 - j] = 26;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 3) {
                                    roleSmithProperty[1 - j] = 46;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 4) {
                                    roleSmithProperty[1 - j] = 56;
                                }
                            }
                            oldState = state;
                            createHitList(10);
                        } else {
                            oldState = state;
                            createHitList(9);
                        }

                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
                case 60:
                    if (isDownact(roleSmithProperty[1 - j])) {
                        oldState = state;
                        createHitList(29);
                    } else {
                        // One chance in five, the same mapping as case 59 but with +4 for tier 1.
                        int roll = Game.getGod(5);
                        if (roll == 0) {
                            if (tempColor == 0) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 1) {
                                    roleSmithProperty[1 - j] = 21;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 3) {
                                    roleSmithProperty[1 - j] = 41;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 4) {
                                    roleSmithProperty[1 - j] = 51;
                                }
                            } else if (tempColor == 1) {
                                roleSmithProperty[1 - j] += 4;
                            } else if (tempColor == 2) {
                                if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 1) {
                                    roleSmithProperty[1 - j] = 26;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 3) {
                                    roleSmithProperty[1 - j] = 46;
                                } else if (INT_EQUIP[roleSmith[1 - j] - 1][0] == 4) {
                                    roleSmithProperty[1 - j] = 56;
                                }
                            }
                            oldState = state;
                            createHitList(10);
                        } else {
                            oldState = state;
                            createHitList(9);
                        }

                        roleSmithLevel[j] = 0;
                        roleSmith[j] = 0;
                        roleSmithProperty[j] = 0;
                    }
                    break;
            }
        }
    }

    //幸运
    private boolean isLuck(byte pro) {
        return pro == 10 || pro == 13 || pro == 14 || pro == 16 || pro == 20
                || pro == 23 || pro == 24 || pro == 26 || pro == 30
                || pro == 33 || pro == 34 || pro == 36 || pro == 40
                || pro == 43 || pro == 44 || pro == 46 || pro == 50
                || pro == 53 || pro == 54 || pro == 56;
    }

    //暴击
    private boolean isBaoji(byte pro) {
        return pro == 11 || pro == 13 || pro == 15 || pro == 16
                || pro == 31 || pro == 33 || pro == 35 || pro == 36;
    }

    //无视
    private boolean isNosee(byte pro) {
        return pro == 12 || pro == 14 || pro == 15 || pro == 16
                || pro == 32 || pro == 34 || pro == 35 || pro == 36;
    }

    //回血
    private boolean isUphp(byte pro) {
        return pro == 21 || pro == 23 || pro == 25 || pro == 26
                || pro == 41 || pro == 43 || pro == 45 || pro == 46
                || pro == 51 || pro == 53 || pro == 55 || pro == 56;
    }

    /**
     * True for the units 2, 4, 5, 6 in bands 20, 40 and 50.
     */
    private boolean isDownact(byte pro) {
        return pro == 22 || pro == 24 || pro == 25 || pro == 26
                || pro == 42 || pro == 44 || pro == 45 || pro == 46
                || pro == 52 || pro == 54 || pro == 55 || pro == 56;
    }
}
