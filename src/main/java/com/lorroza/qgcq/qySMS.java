/*
 * Runs the game's SMS purchases: initQY reads channel and price settings through FromQY, fills the
 * shared static ports and message bodies, and builds the purchase objects on the shared Game, so
 * game must be assigned before it runs. Each instance keeps its own sent and needed counts, stores
 * them in an RMS record store named after it, and moves through the SEND_* states. tick turns
 * soft-key presses into SEND_SENDING, send() sends the messages through the Wireless Messaging API
 * and sets the result state, and paint draws the screen for the current state. Key flags, screen
 * size and message text are static and shared by every instance.
 */
package com.lorroza.qgcq;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class qySMS {
    /**
     * Read from qy.getAddString(0) and put in place of %P by updateStrSingleLine.
     */
    public static String strKefu;

    /**
     * Read only by the four-argument constructor: with channel 2 and purchase kind 0, a value of 1
     * sets per_price to 4.
     */
    public static int FeeMode;


    /**
     * Makes paint's success branch call game.DataSave2 only once; tick clears it when the success
     * screen is confirmed.
     */
    public static boolean baocun = false;
    /**
     * Name of the record store that save and load use for this purchase.
     */
    String name;
    /**
     * Set true by smsMove once the scrolled text fits above the bottom margin; nothing shown here
     * resets it.
     */
    public boolean canSend = false;
    /**
     * Destination and body of the first message. send() uses strDictateBefore as the body of the
     * paid messages too, so loadsms and parse change it.
     */
    static String strPortBefore;
    static String strDictateBefore;
    /**
     * per_num is per_TotalPrice / per_price, computed in initQY; it is the message count of the
     * activation purchase.
     */
    public static int per_num;
    public static int per_price;
    public static int per_TotalPrice;
    /**
     * Channel id from the config; chanelInit, readSms and the four-argument constructor branch on
     * it.
     */
    public static int chanleId;


    /**
     * Set when soft-left starts a send so that further presses in SEND_MAIN are ignored; send()
     * clears it in the cases noted there.
     */
    public boolean is_song = false;


    /**
     * Purchase limit used only for %G; the value -1 is passed for the repeatable purchases built
     * in initQY.
     */
    byte canBuyTime = -1;
    /**
     * Times this purchase has been completed, stored as the second byte of the record; save
     * increments it after writing the record.
     */
    byte buyTime = 0;
    byte needSendNum; //当前需要发送的短信数量
    byte hasSendNum; //已经发送成功的数量
    byte gameState; //完成短信后对应在游戏中的状态
    boolean isActive; //是否激活了该功能（可用）

    /**
     * Reward flags set in successOption and then replaced by the result of game.jiancebox.
     */
    public boolean wuqib;
    public boolean xiezib;
    public boolean hujiab;
    public boolean xiangliangb;
    public boolean jiezhib;
    public boolean baoshib;
    public boolean successb;
    public boolean sendingb;

    /**
     * Purchase kind. It picks the reward in successOption, the title in drawSMS and the success
     * text in paint. It also decides whether is_song is cleared after a send.
     */
    byte send;

    /**
     * Must be assigned before initQY, which writes the purchase objects into it.
     */
    public static Game game; //定义游戏主体！！
    public static String Tj1Url;
    public static String QQGameUrl;
    public static int LOGO_NUM;
    /**
     * Input flags set outside this class and read by tick and smsMove; clearKey resets the five
     * key flags after every tick.
     */
    public static boolean is_up, is_down, is_fire, is_soft_right,
        is_soft_left, is_web, is_BBX;

    public static int W, H; //屏幕宽高
    public static Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
                                                Font.SIZE_SMALL);
    /**
     * initQY sets this to null at its end, so chanelInit case 30 and readSms for channel 24 need
     * it assigned again before they run.
     */
    public static FromQY qy; //从QY获得的数据
    /**
     * When true, a message to strPortBefore goes first and counts as one extra step in the
     * progress shown.
     */
    public static boolean isDouble; //是否是双层短信
    /**
     * When false, send() stops after each message that does not complete the purchase, so each
     * confirmation sends one message.
     */
    public static boolean isForceSend; //短信发送失败强制下一步
    public static String term;
    /**
     * Holds one of the SEND_* values; it starts at 0, which is SEND_MAIN.
     */
    int sendStatus; //发送短信的状态
    public static String strTempDictate;
    public static String strTempPort;
    public static String[] Do_strPort = new String[6];
    public static String[] Do_strDictatee = new String[6];
    public static String[] QQ_strDictatee = new String[6];
    public static final int SEND_FAILD = 2; //发送失败
    public static final int SEND_SUCCESS = 1; //发送成功
    public static final int SEND_MAIN = 0; //待发送
    public static final int SEND_SENDING = 3; //正在发送 等待
    /**
     * Upper scroll bound for smsMoveY and top of drawQQSMS's clip.
     */
    static int tempY = 0;
    static int tempHeight = H;
    /**
     * drawSMS lowers imgsmsW by 3 per frame and resets imgsmsX[0] and imgsmsW from it.
     */
    public int[] imgsmsX = new int[3];
    public int imgsmsW;
    /**
     * Set once the extra message of double mode has gone out; it moves the progress counts up by
     * one and switches send() to the paid branch.
     */
    boolean isHasSendFreeSms; //是否已发送组合短信中的免费短信
    public static boolean isTryPlay; //是否允许免费试玩
    public static String SmsUrl; //跳转链接
    /**
     * Wrapped lines of the prompt text that drawSMS draws; lineNum holds their count for scroll
     * limits.
     */
    static String[] strDes; //短信提示内容分割
    public static String strExit;
    static String strDictate;
    String strSendSuccess;
    static String strPort;
    static boolean tishib;
    static int tishitime;
    public int sendingtime;
    int sendtime;

    public static String smsCode1; //短信指令
    public static String smsCode2; //短信指令
    public static String smsDest1; //信息接收点
    public static String smsDest2; //信息接收点

    public static String freeCode;
    public static String freeDest;

    public static String machine = "N73"; //渠道机型

    String[] strDes2;
    String[] strDes3;
    int drawCounter = 0;
    public static String channelFirst;
    public static String channelSecond;
    public static String internalChannel;
    static int lineNum;
    /**
     * Vertical scroll offset of the prompt text, moved one font height per key press in smsMove.
     */
    int smsMoveY = tempY;
    String strSingleLine;
    String strSingleLine2;
    String strSingleLine3;
    public static String qq;
    /**
     * Config strings filled by chanelInit. parse expects the 22-slot layout that readDL returns.
     */
    public static String[] str;
    public static String strAbout;
    /**
     * Sets up counters only. Unlike the other constructors it neither loads saved progress nor
     * sets send, which stays 0.
     */
    public qySMS(String n, byte needNum, byte gstate) {
        gameState = gstate;
        needSendNum = needNum;
        hasSendNum = 0;
        isActive = false;
        name = n;
    }

    /**
     * The price override runs before load, then load restores hasSendNum and buyTime from the
     * record store named n.
     */
    public qySMS(String n, byte needNum, byte gstate, byte buyTime) {
        send = gstate;
        gameState = gstate;
        needSendNum = needNum;
        hasSendNum = 0;
        isActive = false;
        name = n;

        if (chanleId == 2) {
            if (send == 0) {
                if (FeeMode==1){
                per_price=4;
            }
            }
        }
        this.canBuyTime = buyTime;
        load();
        initSmsStrPort();
    }

    /**
     * Uses the given lines as the shared prompt text; setting strDes here replaces it for every
     * instance.
     */
    public qySMS(String n, byte needNum, byte gstate, String[] str) {
        strDes = str;
        send = gstate;
        gameState = gstate;
        needSendNum = needNum;
        hasSendNum = 0;
        isActive = false;
        name = n;
        load();
    }

    public static void chanelInit() {
        // Channels 0 and 24 read a text resource, 10 decodes dcn.bin and 30 takes one string from
        // qy. Any other id leaves str unchanged.
        switch (chanleId) {
        case 0:
            str = readSms("yicha");
            break;
        case 10:
            str = readDL();
            break;
        case 24:
            str = readSms("sms");
            break;
        case 30:
            str = new String[1];
            str[0] = qy.getIfengStrDesFromTerm(machine);
            break;
        }

    }

    /**
     * Reads all settings while qy is alive, then builds the three purchases on game, and each of
     * them restores its saved progress.
     */
    public static void initQY(int w, int h) {
        qy = new FromQY("/qy", machine);
        W = w;
        H = h;

        chanleId = qy.getChannelID();

        isDouble = qy.getAddString(3).equals("0");
        isForceSend = qy.getIsForceSend();
        isTryPlay = qy.getIsTryPlay();
        is_web = qy.getIsLink2Wap();
        is_BBX = qy.getIsBBX();
        // Forced to false whatever the config says.
        is_BBX = false; //禁用宝宝秀

        strAbout = qy.getAboutString();
        strKefu = qy.getAddString(0);
        LOGO_NUM = qy.getLogoNum();

        if (is_web) {
            SmsUrl = qy.getUrlString();
            strExit = qy.getExitString();
        }

        per_price = qy.getPerPrice();
        per_TotalPrice = qy.getTotalPrice();
        // Integer division, for example a total price of 6 and a unit price of 2 gives 3 messages;
        // a unit price of 0 throws ArithmeticException.
        per_num = (int) (per_TotalPrice / per_price);

        strPortBefore = qy.getStrPortDesFromID(0);
        strDictateBefore = qy.getStrContentDesFromID(0);

        strPort = qy.getStrPortDesFromID(1);
        strDictate = qy.getStrContentDesFromID(1);

        // str_fasong already exists here, because static field initializers run when the class
        // loads, before any method is called.
        str_fasong[0] = qy.getSendString(0);
        str_fasong[1] = qy.getSendString(1);
        str_fasong[2] = qy.getSendString(2);

        // The activation purchase needs per_num messages and has kind 0; the two repeatable ones
        // need one message each and have kind 1.
        qySMS.game.sms_jihuo = new qySMS("S10_jihuo", (byte) per_num,
                                         (byte) 0, (byte) 1);
        qySMS.game.sms_jinghua = new qySMS("S10_jinghua", (byte) 1,
                                           (byte) 1, (byte) -1);
        qySMS.game.sms_jinghua2 = new qySMS("S10_jinghua2", (byte) 1,
                                            (byte) 1, (byte) -1);

        qy = null; //实现内存回收
    }

    public void loadsms() {
        // For kind 1, copies the paid body into strDictateBefore, because send() always sends
        // strDictateBefore as the body.
        if (send == 1) {
            strDictateBefore = strDictate;
        }
    }

    public static String[] str_fasong = new String[3];

    /**
     * Clears the progress and writes it, so the purchase can be made again. save then returns
     * false because the count is 0, and buyTime is kept.
     */
    public void init() {

        isHasSendFreeSms = false;
        isActive = false;
        hasSendNum = 0;
        this.save();
    }

    public void initSmsStrPort() {
    }

    public void initSmsStrDes(String str) {

        // Passes width W - 20, smallFont and the '|' character to FromQY.parseTxt; lineNum follows
        // the line count for scrolling.
        strDes = FromQY.parseTxt(str, W - 20, smallFont,
                                 '|');
        lineNum = strDes.length;
    }

    /**
     * replace changes only the first match of each tag. With needSendNum 3 and per_price 2, %T
     * becomes 3, %Y becomes 2 and %M becomes 6.
     */
    public String updateStrSingleLine(String str) {
        str = replace(str, "%T", "" + needSendNum);
        str = replace(str, "%Y", "" + per_price);
        str = replace(str, "%M", "" + per_price * needSendNum);

        str = replace(str, "%P", strKefu);

        return str;
    }

    public String updateSmsStrDes(String str) {
        int hasFree = 0;
        int gNeedSmsNum = 0;
        if (isDouble) {
            hasFree = 1;
        }
        if (isHasSendFreeSms) {
            gNeedSmsNum = 1;
        }

        str = replace(str, "%B", "" + (buyTime + 1)); //购买次数
        str = replace(str, "%H", "" + buyTime); //购买成功次数
        str = replace(str, "%C", "" + (buyTime + 1)); //点击购买次数

        // With canBuyTime -1 this is negative, for example -1 - 2 gives -3.
        int buyTimes = canBuyTime - buyTime;
        str = replace(str, "%G", "" + buyTimes); //剩余可购买次数

        // Remaining steps, counting the extra message: in double mode with 3 needed, 1 sent and
        // the extra message sent, 3 + 1 - (1 + 1) = 2.
        str = replace(str, "%R", "" + (needSendNum + hasFree - (hasSendNum + gNeedSmsNum)));
        str = replace(str, "%A", "" + (hasSendNum + gNeedSmsNum));

        return str;
    }

    private void parseHNdes() {
        strPortBefore = str[0];
        // Replaces the last character of str[1] with the purchase kind as a digit.
        strDictateBefore = str[1].substring(0, str[1].length() - 1) + send;
    }

    public void parse() {

        // Picks the first block of readDL slots (0 to 7, price 1) when slot 8 is null, and
        // otherwise the second block (8 to 15, price 2). The second test repeats the first, so at
        // most one block runs.
        if (str[8] == null) {

            strPort = str[4];

            // An 'X' in the port marks double mode. eraseX then drops the first character,
            // wherever the 'X' was found.
            if (isHaveX(strPort)) {
                strDictate = str[0];
                isDouble = true;
                strPort = eraseX(strPort);
            } else {
                strDictate = str[0] + "45604500000" + str[1];
                isDouble = false;
            }

            per_price = 1;

            strSingleLine += '|' + str[6] + '|';
        }

        if (str[8] != null) {
            strPort = str[12];

            if (isHaveX(strPort)) {
                strDictate = str[8];
                isDouble = true;
                strPort = eraseX(strPort);
            } else {
                strDictate = str[8] + "45604500000" + str[9];
                isDouble = false;
            }

            per_price = 2;
            strSingleLine += '|' + str[14] + '|';
        }

        // Builds the body of the first message from slots 16 and 17 plus the total price;
        // needSendNum 3 at price 2 ends in "-6".
        strDictateBefore = str[16] + "45604500000" + str[17] + "-" +
            (needSendNum * per_price);
        strPortBefore = str[20];

        return;
    }

    public boolean save() {
        try {
            // Deleting first makes the new data land in record 1, which is what load reads. A
            // failure on a store that does not yet exist is ignored.
            RecordStore.deleteRecordStore(name);
        } catch (RecordStoreException ex) {
        }
        try {
            RecordStore monthRecord = RecordStore.openRecordStore(name, true);
            byte[] data = new byte[2];
            data[0] = (byte) hasSendNum;
            data[1] = (byte) buyTime;
            monthRecord.addRecord(data, 0, data.length);
            monthRecord.closeRecordStore();
        } catch (RecordStoreException ex1) {
        }
        // Completion is judged after writing, so the incremented buyTime reaches storage only on
        // the next save.
        if (this.hasSendNum >= this.needSendNum) {
            this.isActive = true;
            this.buyTime += 1;
            return true;
        } else {
            return false;
        }
    }

    public static void huoquSmsStr(String str1, String str2) {
        strDes = FromQY.parseTxt(str1 + str2, W - 20, smallFont,
                                 '|');
        lineNum = strDes.length;
    }

    public boolean isComplete() {
        // Marks the purchase active without saving.
        if (hasSendNum >= needSendNum) {
            this.isActive = true;
            return true;
        } else {
            return false;
        }
    }

    public void load() {
        try {
            // Opens without creating. A missing store throws RecordStoreException, which resets
            // hasSendNum to 0 and keeps buyTime.
            RecordStore monthRecord = RecordStore.openRecordStore(name, false);
            byte[] data = monthRecord.getRecord(1);
            this.hasSendNum = data[0];
            this.buyTime = data[1];
            if (hasSendNum >= needSendNum) {
                this.isActive = true;
            }
            monthRecord.closeRecordStore();
        } catch (RecordStoreException ex) {
            this.hasSendNum = 0;
        }
    }

    public void tick() {
        // Reads the key flags set since the last call and acts on the current state. clearKey at
        // the end makes each press count once.
        switch (sendStatus) {
        case SEND_MAIN:
            smsMove();

            // The break skips the soft-right check on the same tick. send() is expected to pick up
            // SEND_SENDING, and paint shows the sending animation in the meantime.
            if(!is_song)
            if (is_soft_left) {
                loadsms();
                is_song = true;
                sendStatus = SEND_SENDING;
                sendingb = false;
                sendingtime = 0;
                break;
            }

            if (is_soft_right) {
                // Flipping isSMS leaves the purchase screen. Kind 0 with free trial allowed also
                // returns to the main state.
                game.isSMS = !game.isSMS;
                isHasSendFreeSms = false;
                switch (send) {
                case 0:
                    if (isTryPlay) {
                        game.goto_main();
                    }
                    break;
                }
            }
            break;
        case SEND_SUCCESS:
            if (is_soft_left) {

                // Only in state 101 with buyid 3, and with neither Nobuy nor buyOK set, is buyid
                // changed to 2 before the screen closes.
                if(Game.state==101)
                    if (game.buyid==3)
                    if(!game.Nobuy)
                    if(!game.buyOK)
                    game.buyid=2;

                baocun = false;

                game.isSMS = !game.isSMS;

            }

            break;
        case SEND_FAILD:
            // Either soft key leaves the failure screen; soft-right may also return to the main
            // state when the activity's smsID is 0 and free trial is allowed.
            if (is_soft_left) {
                game.isSMS = !game.isSMS;
            } else if (is_soft_right) {
                game.isSMS = !game.isSMS;
                if (BriviroActivity.instance.smsID == 0) {
                    if (isTryPlay)
                        game.goto_main();
                }
            }
            break;
        }

        clearKey();
    }

    public void send() {

        // Clears keys and flushes the game first, so a key press from before the send is not
        // handled afterwards.
        clearKey();
        game.flush();

        if ((!isDouble) || isHasSendFreeSms) { //普通短信
            // Resumes from the saved count. With 3 needed and isForceSend false, the first success
            // gives a count of 1, save returns false and the loop stops with SEND_MAIN; the user
            // confirms again for each message. With isForceSend true, all three go out in one
            // call.
            for (int i = hasSendNum; i < needSendNum; i++) { //判断从已发送到需要发送
                if (sendSuc(strPort, strDictateBefore)) {
                    hasSendNum++; //每成功发送一次短信，就把短信计数+1
                    // save returns true only when the count reaches needSendNum, so the reward and
                    // SEND_SUCCESS come only after the last message.
                    if (save()) {
                        successOption();

                        sendStatus = SEND_SUCCESS;//将短信发送计费结构打上成功标志
                        // For kind 0, is_song stays set after a send from this branch, so
                        // soft-left in SEND_MAIN is ignored afterwards.
                        if (send != 0)
                            is_song = false;

                    } else if (!isForceSend) {
                        //是否无需强制下一步
                        sendStatus = SEND_MAIN;
                        if (send != 0)
                            is_song = false;
                        break;
                    }
                } else {
                    sendStatus = SEND_FAILD;
                    if (send != 0)
                        is_song = false;
                    break;
                }
            }
        } else {
            // Double mode sends one message to strPortBefore first. On success it goes back to
            // SEND_MAIN, so a second confirmation sends the paid messages.
            if (sendSuc(strPortBefore, strDictateBefore)) {
                isHasSendFreeSms = true;
                sendStatus = SEND_MAIN;
                is_song = false;
            } else {
                sendStatus = SEND_FAILD;
                is_song = false;
            }
        }
    }

    public void successOption() {
        // Kind 0 gets no reward here. Kinds 1, 3 and 5 call init, which clears progress so they
        // can be bought again; kinds 2 and 4 keep their completed count.
        switch (send) {
        case 1:
            Game.role.jinghua += 1000;
            init();
            break;
        case 2:
            Game.role.jinghua += 1700;
            break;
        case 3:
            game.uproleLevel();
            Game.role.money += 2000;
            // While Game.getGod(3) is 0, two rewards with id getGod(7) + 54 are given and baoshib
            // becomes the result of jiancebox(2).
            if (Game.getGod(3) == 0) {
                baoshib = true;
                game.getjiangli(Game.getGod(7) + 54, 0, 0);
                game.getjiangli(Game.getGod(7) + 54, 0, 0);
            }
            if (baoshib)
                baoshib = game.jiancebox(2);
            init();
            break;
        case 4:
            game.QiMa(); //切换坐骑
            Game.role.money += 5000;
            break;
        case 5: //补满血，魔
            Game.role.hp = Game.role.maxHp;
            Game.role.mp = Game.role.maxMp;
            // Restores full hp and mp and sets the revive flags. Equipment follows only while
            // getGod(10) is 0; getGod(4) values 0, 1 and 2 choose the first three items, and any
            // other value the fourth.
            Game.state = -34;
            Game.fuhuob = true;
            Game.fuhuotime = 0;
            init();
            if (Game.getGod(10) == 0) {
                if (Game.getGod(4) == 0) {
                    hujiab = true;
                    game.songzhuangbei(1, (byte) 80, (byte) 26, (byte) 9, true);
                    if (hujiab)
                        hujiab = game.jiancebox(1);
                } else if (Game.getGod(4) == 1) {
                    xiangliangb = true;
                    game.songzhuangbei(2, (byte) 81, (byte) 36, (byte) 9, true);
                    if (xiangliangb)
                        xiangliangb = game.jiancebox(1);
                } else if (Game.getGod(4) == 2) {
                    jiezhib = true;
                    game.songzhuangbei(3, (byte) 82, (byte) 46, (byte) 9, true);
                    if (jiezhib)
                        jiezhib = game.jiancebox(1);
                } else {
                    xiezib = true;
                    game.songzhuangbei(4, (byte) 83, (byte) 56, (byte) 9, true);
                    if (xiezib)
                        xiezib = game.jiancebox(1);
                }
            }
            break;
        }
    }

    public void paint(Graphics g, Image imgSms) {
        // Clears the whole screen, draws the border and the background image, then draws the layer
        // for the current state.
        g.setFont(qySMS.smallFont);
        g.setColor(0xE1EBC8);
        g.setClip(0, 0, W, H);
        g.fillRect(0, 0, W, H);
        g.setColor(0x181818);
        g.drawRect(0, 0, W - 1, H - 1);
        g.drawImage(imgSms, 0, 0, 0);
        g.setColor(0xffffff);
        int hasFree, gNeedSmsNum;

        switch (sendStatus) {
        case SEND_FAILD:
            g.setColor(0xffffff);
            game.drawRimString5(g, "发送失败", W / 2, H / 2,
                               0x11, 0, 0xffff00);
            game.drawRimString5(g, "重发", 15, H - 15, Graphics.BOTTOM | Graphics.LEFT, 0,
                               0xFFFFFFFF);
            game.drawRimString5(g, "返回", W - 15, H - 15, Graphics.BOTTOM |
                               Graphics.RIGHT, 0, 0xFFFFFFFF);
            break;
        case SEND_MAIN:
            //如果是双层短信，则免费短信次数+1
            hasFree = 0;

            gNeedSmsNum = 0;

            // Counts the extra message of double mode in both numbers: with 3 needed, 1 paid
            // message sent and the extra message sent, drawSMS gets 2 of 4.
            if (isDouble) {
                hasFree = 1;
            }
            if (isHasSendFreeSms) {
                gNeedSmsNum = 1;
            }

            drawSMS(g, imgSms, W, H, strDes, hasSendNum + gNeedSmsNum,
                    needSendNum + hasFree);
            break;
        case SEND_SUCCESS:
            // Saves the game once per success for kinds above 0, but not during battle
            // (is_zhandou); the text below tells the player which case happened.
            if (!baocun) {
                if (send > 0) {
                    if (!game.is_zhandou) {
                        baocun = true;
                        game.DataSave2(game.Recordid);
                    }
                }
            }

            switch (send) {
            case 0:
                game.drawRimString5(g, "购买成功", W / 2, H / 2,
                                   0x11, 0, 0xffffffff);
                game.drawRimString5(g, "已成功激活游戏", W / 2, H / 2 +
                                   smallFont.getHeight(), 0x11, 0, 0xff00);
                break;
            case 1:
                game.drawRimString5(g, "购买成功", W / 2, H / 2 -
                                   smallFont.getHeight(), 0x11, 0, 0xffffffff);
                game.drawRimString5(g, "获得：", W / 2, H / 2, 0x11,
                                   0, 0xff00);
                game.drawRimString5(g, "1000点生命精华", W / 2, H / 2 +
                                   smallFont.getHeight(), 0x11, 0, 0xff00);
                break;
            case 2:
                game.drawRimString5(g, "购买成功", W / 2, H / 2 -
                                   smallFont.getHeight(), 0x11, 0, 0xffffffff);
                game.drawRimString5(g, "获得：", W / 2, H / 2, 0x11,
                                   0, 0xff00);
                game.drawRimString5(g, "1700点生命精华", W / 2, H / 2 +
                                   smallFont.getHeight(), 0x11, 0, 0xff00);
                break;
            }
            if (send > 0) {
                g.setColor(0xff00);

                g.drawString("-----------------", W / 2,
                             H - qySMS.smallFont.getHeight() * 3 - 20, 17);
                g.drawString("为避免数据丢失", W / 2,
                             H - qySMS.smallFont.getHeight() * 2 - 20, 17);
                if(!game.is_zhandou)
                g.drawString("游戏已自动保存", W / 2,
                             H - qySMS.smallFont.getHeight() - 20, 17);
                else
                    g.drawString("战斗结束后请及时保存游戏", W / 2,
                                 H - qySMS.smallFont.getHeight() - 20, 17);
            }
            g.setColor(0xffffff);
            g.drawString("确定",15,H-15,Graphics.BOTTOM | Graphics.LEFT);
            break;
        case SEND_SENDING:
            // drawCounter % 6 gives 0 to 5 dots, so the text cycles as frames are drawn.
            drawCounter++;
            int drawNum = drawCounter % 6;
            String strSending = "";
            for (int i = 0; i < drawNum; i++) {
                strSending += ".";
            }

            g.setColor(0xffffff);
            strSending = "发送中" + strSending;
            g.drawString(strSending, W >> 1, H >> 1, 0x11);
            break;
        }
    }

    public boolean sendSuc(String address, String msg) {
        MessageConnection messageconnection = null;
        boolean isSuc = true;
        try {
            address = "sms://" + address;
            messageconnection = (MessageConnection) Connector.open(address);
            TextMessage textmessage = (TextMessage) messageconnection.newMessage("text");
            textmessage.setAddress(address);
            textmessage.setPayloadText(msg);
            messageconnection.send(textmessage);
        } catch (Throwable _ex) {
            isSuc = false;
        }

        // Returns true only when open, send and close all finish without throwing; a null
        // connection means open failed.
        if (messageconnection != null) {
            try {
                messageconnection.close();
            } catch (Exception _ex) {
                isSuc = false;
            }
        } else
            isSuc = false;

        return isSuc;
    }

    public void drawQQSMS(Graphics g, Image img, int width, int height, String[] str, int startY) {
        g.setColor(0x183425);
        // Clips from tempY down to one font height plus 10 above the bottom, so the lines do not
        // cover the soft-key row.
        g.setClip(0, tempY, width, height - 10 - smallFont.getHeight());

        for (int i = 0; i < str.length; i++) {
            g.drawString(str[i], width >> 1, smallFont.getHeight() * i + startY, 17);
        }
    }

    public void drawSMS(Graphics g, Image img, int width, int height, String[] str, int RMS,
                        int money) {
        drawCounter++;
        g.drawImage(img, 0, 0, 0);
        // Decreases by 3 per frame; below -width imgsmsX[0] becomes 3 * width, and below -3 *
        // width both reset.
        imgsmsW = imgsmsW - 3;

        if ((imgsmsW) < -width)
            imgsmsX[0] = 3 * width;
        if ((imgsmsW) < -3 * width) {
            imgsmsX[0] = 0;
            imgsmsW = -3;
        }
        g.setColor(0xffffff);
        g.setClip(0, 0, width, height);

        if(send==1||send==2)
          g.drawString("购买生命精华", width>>1 , 10, 17);
        else
            g.drawString("激活游戏", width>>1 , 10, 17);

        // Clips below y = 30 so that scrolled lines disappear under the title.
        g.setClip(0, 30, width, height-30);

        for (int i = 0; i < str.length; i++) {
            // Lines start at smsMoveY + 80, one font height apart.
            g.drawString(str[i], width >> 1, smsMoveY+80 +
                               smallFont.getHeight() * i, 17);
        }



        game.drawRimString2(g, "确定", 5, height - 5, Graphics.BOTTOM | Graphics.LEFT, 0, 0xFFFFFFFF);
        game.drawRimString2(g, "返回", width - 5, height - 5, Graphics.BOTTOM | Graphics.RIGHT, 0, 0xFFFFFFFF);
    }

    //滚动短信内容，并判断短信是否滚动到最后
    public void smsMove() {
        // Up is allowed while the offset is below tempY. Down stops at -((lineNum - 1) * fh - H /
        // 2 + 10): with 20 lines, fh 12 and H 320 the limit is -78, so steps go 0, -12, down to
        // -84.
        if ((is_up) && (smsMoveY < tempY))
            smsMoveY += smallFont.getHeight();

        if (is_down && smsMoveY > -((lineNum-1) * smallFont.getHeight() -
                                    (H >> 1) + 10))
            smsMoveY -= smallFont.getHeight();

        // The sum is compared with the width W, not H. For example 5 lines of 12 pixels with W 240
        // gives 60 <= 218, so canSend becomes true at once.
        if (smsMoveY + lineNum * smallFont.getHeight() <=
            (W - 10 - smallFont.getHeight())) {
            canSend = true;
        }
    }

    //去掉末尾字符，并将数字和大写字母移位还原
    public static String decode(String s) {
        // Drops the last character, then moves each digit three places back with wrap-around ('0'
        // to '2' add 7, the others subtract 3). Letters 'A' to 'Z' move the same way (+23 or -3).
        // Other bytes, such as ';' and '|', stay as they are, so callers can still split on them
        // after decoding.
        String nStr = s.substring(0, s.length() - 1);
        byte[] bytes = nStr.getBytes();
        byte[] nbytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            if (b >= 0x30 &&
                b <= 0x39) {
                b += b <= '2' ? 7 : -3;
            } else if (b >= 'A' && b <= 'Z') {
                b += b <= 'C' ? 23 : -3;
            }
            nbytes[i] = b;
        }

        return new String(nbytes);
    }

    /**
     * A ';' marks a value that holds two parts.
     */
    public static boolean isHaveWall(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ';') {
                return true;
            }
        }
        return false;
    }

    public boolean isHaveX(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == 'X') {
                return true;
            }
        }
        return false;
    }

    public String eraseX(String str) {
        // Drops the first character, whatever it is.
        String str1 = str.substring(1);
        return str1;
    }

    public static String[] readSms(String filename) {
        String[] strs = new String[2];
        InputStreamReader isr;
        try {
            // A missing resource makes the reader constructor throw, which returns null. The text
            // is read with the platform's default encoding.
            isr = new InputStreamReader("".getClass().getResourceAsStream("/" + filename
                                                                          + ".txt"));
        } catch (Exception e) {
            return null;
        }
        int tmpByte;
        StringBuffer buffer = new StringBuffer();
        try {
            while ((tmpByte = isr.read()) != -1) {
                buffer.append((char) tmpByte);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String tmpStr = buffer.toString();
        int pos = 0;
        // Channel 0 splits at the first '|'. Channel 24 pairs the whole text with qy's body string
        // 1. Other channels get an array holding two nulls.
        if(chanleId==0)
        pos = tmpStr.indexOf('|');
        if (chanleId == 24) {
            strs[0] = tmpStr;
            strs[1] = qy.getStrContentDesFromID(1);
        } else if (chanleId == 0) {
            strs[0] = tmpStr.substring(0, pos);

            strs[1] = tmpStr.substring(pos + 1);
        }

        buffer.delete(0, buffer.capacity());

        return strs;
    }



    public static String[] readyichaTip() {
        String[] strs = new String[2];
        boolean isHaveN = false;
        InputStreamReader isr;
        try {
            // Read as UTF-8. Both branches drop the first character of the text, then split at the
            // first line feed; without one, the second part is null.
            isr = new InputStreamReader("".getClass().getResourceAsStream("/yichaTip.txt"),
                                        "UTF-8");
        } catch (Exception e) {
            return null;
        }
        int tmpByte;
        StringBuffer buffer = new StringBuffer();
        try {
            while ((tmpByte = isr.read()) != -1) {
                if (tmpByte == 10) {
                    isHaveN = true;
                    System.out.println("有回车");
                }

                buffer.append( (char) tmpByte);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isHaveN) {
            String tmpStr = buffer.toString();
            int pos = tmpStr.indexOf( (char) 10);
            strs[0] = tmpStr.substring(1, pos);
            strs[1] = tmpStr.substring(pos + 1).substring(0);
            for (int i = 0; i < strs.length; i++) {
                System.out.println("strs[" + i + "]==" + strs[i]);
            }
        } else {
            System.out.println("没有回车");
            strs[0] = buffer.toString().substring(1);
            strs[1] = null;
            for (int i = 0; i < strs.length; i++) {
                System.out.println("strs[" + i + "]==" + strs[i]);
            }
        }

        buffer.delete(0, buffer.capacity());

        return strs;
    }

    //新传入资费字符串；
    public static String[] readDL() {
        String[] trueStr; //解析后的参数

        String[] strs = new String[8]; //资源文件中经过加密的字符串数组

        InputStreamReader isr;
        String myTemp, myTemp1, myTemp2; //临时变量

        try {
            isr = new InputStreamReader("".getClass().getResourceAsStream("/dcn.bin"), "UTF-8");
        } catch (Exception e) {
            strs = null;
            trueStr = strs;
            return trueStr;
        }
        int tmpByte;
        StringBuffer buffer = new StringBuffer();
        try {
            while ((tmpByte = isr.read()) != -1) {
                buffer.append((char) tmpByte);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String tmpStr = buffer.toString();
        int pos, pos1;
        String myStr = tmpStr;

        for (int i = 0; i < 8; i++) {
            // indexOf(':') searches the rest of the text, so each line must contain its own ':'
            // before its line feed.
            pos = myStr.indexOf( (char) 10);
            pos1 = myStr.indexOf(':');
            if (pos1 + 1 == pos - 1) {
                strs[i] = null;
            } else {
                strs[i] = myStr.substring(pos1 + 1, pos - 1);
            }
            myStr = myStr.substring(pos + 1);
        }

        //进行解密处理
        trueStr = new String[22];
        if (strs[0] != null) {
            if (isHaveWall(strs[0])) {
                //存在双接口短信
                myTemp2 = decode(strs[0]);
                myTemp = myTemp2.substring(0, myTemp2.indexOf( ';'));
                myTemp1 = myTemp2.substring(myTemp2.indexOf( ';') + 1);
                trueStr[0] = myTemp.substring(0, myTemp.indexOf( '|')); //端口号
                trueStr[1] = myTemp.substring(myTemp.indexOf( '|') + 1,
                                              myTemp.indexOf( '|') + 4);
                trueStr[2] = myTemp1.substring(0, myTemp1.indexOf( '|'));
                trueStr[3] = myTemp1.substring(myTemp1.indexOf( '|') + 1,
                                               myTemp1.indexOf( '|') + 4);
            } else {
                //单条短信，第二个字符串为null
                myTemp = decode(strs[0]);
                trueStr[0] = myTemp.substring(0, myTemp.indexOf( '|')); //端口号
                trueStr[1] = myTemp.substring(myTemp.indexOf( '|') + 1,
                                              myTemp.indexOf( '|') + 4);
                trueStr[2] = null;
                trueStr[3] = null;
            }
        } else {
            trueStr[0] = null;
            trueStr[1] = null;
            trueStr[2] = null;
            trueStr[3] = null;
        }
        if (strs[1] != null) {
            if (isHaveWall(strs[1])) {
                myTemp = decode(strs[1]);
                trueStr[4] = myTemp.substring(0, myTemp.indexOf( ';'));
                trueStr[5] = myTemp.substring(myTemp.indexOf( ';') + 1);
            } else {
                trueStr[4] = decode(strs[1]);
                trueStr[5] = null;

            }
        } else {
            trueStr[4] = null;
            trueStr[5] = null;
        }

        if (strs[2] != null) {
            if (isHaveWall(strs[2])) {
                trueStr[6] = strs[2].substring(0, strs[2].indexOf( ';') - 1);
                trueStr[7] = strs[2].substring(strs[2].indexOf( ';') + 1);
            } else {
                trueStr[6] = strs[2].substring(0, strs[2].length() - 1);
                trueStr[7] = null;
            }
        } else {
            trueStr[6] = null;
            trueStr[7] = null;
        }

        if (strs[3] != null) {
            if (isHaveWall(strs[3])) {
                myTemp2 = decode(strs[3]);
                myTemp = myTemp2.substring(0, myTemp2.indexOf( ';'));
                myTemp1 = myTemp2.substring(myTemp2.indexOf( ';') + 1);
                trueStr[8] = myTemp.substring(0, myTemp.indexOf( '|')); //端口号
                trueStr[9] = myTemp.substring(myTemp.indexOf( '|') + 1,
                                              myTemp.indexOf( '|') + 4);
                trueStr[10] = myTemp1.substring(0, myTemp1.indexOf( '|'));
                trueStr[11] = myTemp1.substring(myTemp1.indexOf( '|') + 1,
                                                myTemp1.indexOf( '|') + 4);
            } else {
                //单条短信，第二个字符串为null
                myTemp = decode(strs[3]);
                trueStr[8] = myTemp.substring(0, myTemp.indexOf( '|')); //端口号
                trueStr[9] = myTemp.substring(myTemp.indexOf( '|') + 1,
                                              myTemp.indexOf( '|') + 4);
                trueStr[10] = null;
                trueStr[11] = null;
            }
        } else {
            trueStr[8] = null;
            trueStr[9] = null;
            trueStr[10] = null;
            trueStr[11] = null;
        }

        if (strs[4] != null) {
            if (isHaveWall(strs[4])) {
                myTemp = decode(strs[4]);
                trueStr[12] = myTemp.substring(0, myTemp.indexOf( ';'));
                trueStr[13] = myTemp.substring(myTemp.indexOf( ';') + 1);
            } else {
                trueStr[12] = decode(strs[4]);
                trueStr[13] = null;
            }
        } else {
            trueStr[12] = null;
            trueStr[13] = null;
        }

        if (strs[5] != null) {
            if (isHaveWall(strs[5])) {
                trueStr[14] = strs[5].substring(0, strs[5].indexOf( ';') - 1);
                trueStr[15] = strs[5].substring(strs[5].indexOf( ';') + 1);
            } else {
                trueStr[14] = strs[5].substring(0, strs[5].length() - 1);

                trueStr[15] = null;
            }
        } else {
            trueStr[14] = null;
            trueStr[15] = null;
        }

        if (strs[6] != null) {
            if (isHaveWall(strs[6])) {
                myTemp2 = decode(strs[6]);
                myTemp = myTemp2.substring(0, myTemp2.indexOf( ';'));
                myTemp1 = myTemp2.substring(myTemp2.indexOf( ';') + 1);
                trueStr[16] = myTemp.substring(0, myTemp.indexOf( '|')); //端口号
                trueStr[17] = myTemp.substring(myTemp.indexOf( '|') + 1,
                                               myTemp.indexOf( '|') + 4);
                trueStr[18] = myTemp1.substring(0, myTemp1.indexOf( '|'));
                trueStr[19] = myTemp1.substring(myTemp1.indexOf( '|') + 1,
                                                myTemp1.indexOf( '|') + 4);
            } else {
                //单条短信，第二个字符串为null
                myTemp = decode(strs[6]);
                trueStr[16] = myTemp.substring(0, myTemp.indexOf( '|')); //端口号
                trueStr[17] = myTemp.substring(myTemp.indexOf( '|') + 1,
                                               myTemp.indexOf( '|') + 4);
                trueStr[18] = null;
                trueStr[19] = null;
            }
        } else {
            trueStr[16] = null;
            trueStr[17] = null;
            trueStr[18] = null;
            trueStr[19] = null;
        }

        if (strs[7] != null) {
            if (isHaveWall(strs[7])) {
                myTemp = decode(strs[7]);
                trueStr[20] = myTemp.substring(0, myTemp.indexOf( ';'));
                trueStr[21] = myTemp.substring(myTemp.indexOf( ';') + 1);
            } else {
                trueStr[20] = decode(strs[7]);
                trueStr[21] = null;
            }
        } else {
            trueStr[20] = null;
            trueStr[21] = null;
        }

                     buffer.delete(0, buffer.capacity());

        return trueStr;
    }

    /**
     * Replaces the first match only: replace("%T and %T", "%T", "3") gives "3 and %T". With no
     * match the source is returned.
     */
    public static String replace(String source, String replace, String by) {
        String returnString = "";
        int place = source.indexOf(replace);
        if (place != -1) {
            returnString = source.substring(0, place);
            returnString += by;
            returnString += source.substring(replace.length() + place);
        } else {
            returnString = source;
        }
        return returnString;
    }




    public static void clearKey() {
        // tick calls this last and send() calls it first; is_web and is_BBX are config flags and
        // are kept.
        is_fire = is_soft_right = is_soft_left = is_up = is_down = false;

    }

}
