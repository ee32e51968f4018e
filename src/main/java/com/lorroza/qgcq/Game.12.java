package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

public class Game extends Canvas implements Runnable {

    private Image[] equipImg;
    public Image[] imgkey;

    private Image imgSelArr;
    private byte listColor;

    public final byte[] buywuqi;
    public final byte[] buyhujia;
    public final byte[] buyshoushi;
    public final byte[] buybaoshi;

    public final byte[] buyfuzhi;
    public final byte[] buyzahuo;

    public String[][] TXT_FUZHI;
    boolean tuoup, tuodown, tuoleft, tuoright;
    public Image[] imgbuy;

    public static boolean paoing;

    public Image imgbuybreak, imgbuynum;
    public static boolean Mapshan;

    public int Recordid;
    static final Font smallFont;
    public static int gameWidth;
    public static int gameHeight;
    public static int smsId;
    static byte[] roleEquipBox;
    public static int[] BoxFunum2 = new int[5];
    public int equipFocusIndex;
    public int FujieshaoY;
    public boolean is_keyfu;
    static byte state;//当前游戏状态
    static byte buystate;
    byte oldbuystate;
    static boolean kUP, kDOWN, kLEFT, kRIGHT;
    boolean kPRESS, kOK, kLOCK, kSharp, kSTAR;
    static Sprite role;
    public static int reid;
    public static boolean anjianb, keydirup, keydirdown, keydirleft, keydirright;
    public boolean fulv;
    public String[] str_fujs;
    DraggedImage dragged;//新手指导
    public int yindaoid;
    boolean ktempUP, ktempDOWN, ktempLEFT, ktempRIGHT, ktempkOK;
    public qySMS sms_jihuo, smsqy;
    public byte[] buycun;
    public boolean buyfuzhib;
    public boolean buyb;
    boolean FukeyDOWN, FukeyUP;
    public int buywpid, buyjinghuaid, buylxid, buyid;
    public String[] stringbuy, stringbuy2;
    public boolean Nobuy;
    public String[] strbuy, strbuy2;
    public boolean buyOK;
    public boolean keyPressed;
    public int[][] buypt_xy;

    String[][] SpursMissneirong;
    String[] SpursMissname;
    String[] SpursItems;
    public int[] SpursNum;
    public int[] SpursNumMax;
    public boolean[] gzSpurs;

    QYHelp qyhelp;
    public boolean isBuySj;

    @Override
    public void pointerReleased(final int x, final int y) {
        reid = 0;
        is_keyfu = false;
        if (state == -73) {
            return;
        }

        if (state == -71) {
            yindaoid = dragged.pointerReleasedFull(x, y);//新手指导
            return;
        }

        if (state == 3) {
            qyhelp.pointerReleased(x, y);
            return;
        }

        if (state == 6 || state == -34) {
            if (Mokey.MOxyPressed(x, y) == 1) {
                Mokey.MOxyReleased();
                keyReleased(-1);
                if (ktempkOK) {
                    kOK = ktempkOK;
                }
                paoing = false;
                tuoup = false;
            } else if (Mokey.MOxyPressed(x, y) == 2) {
                Mokey.MOxyReleased();
                keyReleased(-2);
                if (ktempkOK) {
                    kOK = ktempkOK;
                }
                paoing = false;
                tuodown = false;
            } else if (Mokey.MOxyPressed(x, y) == 3) {
                Mokey.MOxyReleased();
                keyReleased(-3);
                if (ktempkOK) {
                    kOK = ktempkOK;
                }
                paoing = false;
                tuoleft = false;
            } else if (Mokey.MOxyPressed(x, y) == 4) {
                Mokey.MOxyReleased();
                keyReleased(-4);
                if (ktempkOK) {
                    kOK = ktempkOK;
                }
                paoing = false;
                tuoright = false;
            }
            if (pointer(x, y, gameWidth - (10 + imgkey[9].getWidth()), gameHeight - imgkey[9].getHeight(), 55, 55)) {
                keyReleased(-5);
                kOK = false;
                ktempkOK = false;

                kUP = ktempUP;
                kDOWN = ktempDOWN;
                kLEFT = ktempLEFT;
                kRIGHT = ktempRIGHT;

                if (kUP || kDOWN || kLEFT || kRIGHT) {
                    paoing = true;
                }

            }
            FukeyDOWN = FukeyUP = kPRESS = kSharp = kSTAR = false;
        }


        //清空所有按键命令
        if (state != 6 && state != -34) {
            FukeyDOWN = FukeyUP = kOK = kPRESS = kSharp = kSTAR = kRIGHT = kLEFT = kDOWN = kUP = keydirright = keydirleft = keydirdown = keydirup = anjianb = keyPressed = false;
        }
    }

    public static void pointRe() {
        reid = 1;
        Mokey.MOxyReleased();
        kRIGHT = kLEFT = kDOWN = kUP = false;
    }

    public static void pointMokeyRe() {
        reid = 1;
        Mokey.MOxyReleased();
    }

    //启动购买装备流程

    public void keybuydj(int id) {
        imgbuy = new Image[7];
        int i;
        for (i = 0; i < imgbuy.length; i++) {
            if (imgbuy[i] == null) {
                imgbuy[i] = loadImage("/buy" + i + ".png");
            }
        }
        if (imgbuybreak == null) {
            imgbuybreak = loadImage("/buybreak.png");
        }
        if (imgbuynum == null) {
            imgbuynum = loadImage("/buynum.png");
        }
        if (imgSelArr == null) {
            imgSelArr = loadImage("/selarr.png");
        }

        equipImg = new Image[roleEquipBox.length];
        if (id == 5) {
            buycun = new byte[buyzahuo.length];

            for (i = 0; i < buycun.length; i++) {
                buycun[i] = buyzahuo[i];
            }

        } else if (id == 1) {
            buycun = new byte[buywuqi.length];

            for (i = 0; i < buycun.length; i++) {
                buycun[i] = buywuqi[i];
            }

        } else if (id == 2) {
            buycun = new byte[buyhujia.length];

            for (i = 0; i < buycun.length; i++) {
                buycun[i] = buyhujia[i];
            }
            System.out.println("buyhujia.length === " + buyhujia.length);
        } else if (id == 3) {
            buycun = new byte[buyshoushi.length];

            for (i = 0; i < buycun.length; i++) {
                buycun[i] = buyshoushi[i];
            }

        } else if (id == 4) {
            buycun = new byte[buybaoshi.length];

            for (i = 0; i < buycun.length; i++) {
                buycun[i] = buybaoshi[i];
            }

        } else if (id == 6) {
            buycun = new byte[buyfuzhi.length];

            for (i = 0; i < buycun.length; i++) {
                buycun[i] = buyfuzhi[i];
            }
            equipFocusIndex = 0;
            listColor = 0;
            buyfuzhib = true;
        }
        if (id == 6) {
            for (i = 0; i < buycun.length; i++) {
                equipImg[buycun[i]] = loadImage("/fuicon" + buycun[i] + "-0.png");
            }
        } else {
            for (i = 0; i < buycun.length; i++) {
                equipImg[buycun[i]] = loadImage("/" + buycun[i] + ".png");
            }
        }
        equipFocusIndex = 0;
        if (equipFocusIndex < 5) {
            FujieshaoY = 80;
            if (!fulv) {
                str_fujs = parseTxt(TXT_FUZHI[equipFocusIndex][2], gameWidth - 110, smallFont, '\n');
            } else {
                str_fujs = parseTxt(TXT_FUZHI[equipFocusIndex][3], gameWidth - 110, smallFont, '\n');
            }
        }
        changebuyString(buycun, equipFocusIndex);
        listColor = 0;
        switch (id) {
            case 1:
                buystate = 22;
                state = 22;
                break;
            case 2:
                buystate = 24;
                state = 24;
                break;
            case 3:
                buystate = 38;
                state = 38;
                break;
            case 4:
                buystate = 25;
                state = 25;
                break;
            case 5:
                buystate = 65;
                state = 65;
                break;
            case 6:
                buystate = 65;
                state = 65;
                break;
        }

    }

    public void buypointkey(int x, int y) {

        switch (buyid) {
            case 0:
                if (pointer(x, y, 115, 70, 100, 120)) {
                    if (buylxid == 1) {
                        buywpid = 1;
                        buyid = 1;
                        stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                    } else {
                        buylxid = 1;
                    }
                } else if (pointer(x, y, 260, 70, 115, 130)) {
                    if (buylxid == 2) {

                        buywpid = 7;
                        buyid = 1;
                        stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                    } else {
                        buylxid = 2;
                    }
                } else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
                    state = oldbuystate;
                    buyb = false;
                }
                break;
            case 1:
                switch (buylxid) {
                    case 0:
                        if (pointer(x, y, 105, 75, 100, 120)) {
                            if (buyjinghuaid != 0) {
                                buyjinghuaid = 0;
                            }
                        } else if (pointer(x, y, 275, 75, 100, 120)) {
                            if (buyjinghuaid != 1) {
                                buyjinghuaid = 1;
                            }
                        }
                        if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
                            buyid = 0;
                        }
                        break;
                    case 1://装备
                        for (int i = 0; i < 6; i++) {
                            if (pointer(x, y, buypt_xy[i][0], buypt_xy[i][1], 50, 50)) {
                                buywpid = i + 1;
                                keybuydj(buywpid);
                                stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                            }
                        }
                        if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
                            buyid = 0;
                        }
                        if (pointer(x, y, 355, 30, 110, 60)) {
                            buywpid = 7;
                            buyid = 1;
                            buylxid = 2;
                            stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                        }
                        break;
                    case 2:
                        for (int i = 0; i < 6; i++) {
                            if (pointer(x, y, buypt_xy[i + 6][0], buypt_xy[i + 6][1], 50, 50)) {
                                if (buywpid == i + 7) {
                                    Nobuy = false;
                                    buyid = 2;
                                    stringbuy2 = parseTxt(strbuy2[buywpid - 6], gameWidth - 320, smallFont, '\n');
                                } else {
                                    buywpid = i + 7;
                                }
                            }
                        }
                        if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
                            buyid = 0;
                        }
                        if (pointer(x, y, 15, 35, 120, 35)) {
                            buywpid = 1;
                            buyid = 1;
                            buylxid = 1;
                            stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                        }
                        break;
                }
                break;
            case 2:
                if (pointer(x, y, 0, gameHeight - 50, 50, 50)) {
                    if (role.Setqima && buywpid == 11 || role.jingyan2 && buywpid == 9) {
                        Nobuy = true;
                        buyid = 3;

                    } else {
                        buyOK = true;
                        if (buyOK) {
                            switch (buywpid) {
                                case 11://取而代之石头
                                    smsId = 4;
                                    BriviroActivity.instance.purchase.order(BriviroActivity.instance, "PAYCODE_PLACEHOLDER_12",BriviroActivity.instance.listener);
                                    break;
                                case 9://8倍经验石头
                                    smsId = 6;
                                    BriviroActivity.instance.purchase.order(BriviroActivity.instance, "PAYCODE_PLACEHOLDER_14",BriviroActivity.instance.listener);
                                    break;
                                case 7: {
                                    smsId = 2;
                                    BriviroActivity.instance.purchase.order(BriviroActivity.instance, "PAYCODE_PLACEHOLDER_10",BriviroActivity.instance.listener);
                                }
                                break;
                                case 8://祭天石头
                                    if (isBuySj) {
                                        BriviroActivity.instance.showStr();
                                    }else {
                                        smsId = 1;
                                        BriviroActivity.instance.purchase.order(BriviroActivity.instance, "PAYCODE_PLACEHOLDER_09",BriviroActivity.instance.listener);
                                    }
                                    break;
                                case 12:
                                    smsId = 5;
                                    BriviroActivity.instance.purchase.order(BriviroActivity.instance, "PAYCODE_PLACEHOLDER_13",BriviroActivity.instance.listener);
                                    break;
                                case 10://原地复活石头
                                    smsId = 3;
                                    BriviroActivity.instance.purchase.order(BriviroActivity.instance, "PAYCODE_PLACEHOLDER_11",BriviroActivity.instance.listener);
                                    break;
                                case 13:
                                    role.money += 10000;
                                    break;
                            }
                        }
                    }

                } else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {

                    if (buylxid == 0) {
                        buyid = 0;
                    } else {
                        buyid = 1;
                    }

                    stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                }
                break;

            case 3:
                if (pointer(x, y, 0, gameHeight - 50, 50, 50)) {
                    if (Nobuy || buyOK) {
                        buyid = 2;
                        if (role.Setqima && buywpid == 11 || role.jingyan2 && buywpid == 9) {
                            Nobuy = true;
                        }
                        stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                    } else {
                        stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                    }
                } else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
                    if (!Nobuy && !buyOK) {
                        buyid = 2;
                        if (role.Setqima && buywpid == 11 || role.jingyan2 && buywpid == 9) {
                            Nobuy = true;
                        }
                        stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
                    }
                }
                break;
        }
    }

    public void cg(int id) {
        switch (id) {
            case 0:
                sms_jihuo.hasSendNum = sms_jihuo.needSendNum;
                sms_jihuo.save();
                if (smsqy != null) {
                    smsqy.send = 0;
                }
                break;
            case 1://祭天石头
                uproleLevel();
                isBuySj = true;
                DataSave2(Recordid);
                break;
            case 2://修为
                role.Xiuwei += 1800;
                role.money += 5000;
                break;
            case 3://复活石
                role.fuhuo += 3;
                break;
            case 4://取而代之石头
                QiMa();
                DataSave2(Recordid);
                role.money += 10000;
                break;
            case 5://神器石头
                for (int i = 0; i < BoxFunum2.length; i++) {
                    BoxFunum2[i] += 2;
                }
                role.money += 5000;
                break;
            case 6://8倍经验石头
                role.jingyan2 = true;
                cunjingyan();
                DataSave2(Recordid);
                role.money += 10000;
                break;
        }
        if (id != 0) {
            buyid = 3;
            stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
        }

    }

    //退出重进，数字初始化
    public void sb(int id) {
        switch (id) {
            case 0: //撤退时
                goto_main();
                exit(true);

                kLOCK = false;
                Mapshan = false;
                int i;
                for (i = 0; i < gzSpurs.length; i++) {
                    gzSpurs[i] = false;
                }
                for (i = 0; i < 20; i++) {
                    SpursMissname[i] = null;
                    SpursMissneirong[i] = null;
                    SpursItems[i] = null;
                    SpursNum[i] = 0;
                    SpursNumMax[i] = 0;
                }
                break;

        }
    }

    private void exitGame() {}

}
