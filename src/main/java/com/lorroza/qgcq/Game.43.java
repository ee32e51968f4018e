package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

//---------------------------游戏main类
public class Game extends Canvas implements Runnable {

    static final Font smallFont;//使用s m a l l字体

    //----------------------------状态变量---------------------------
    static byte state;
     byte oldState;

    // 人物属性Sprite对象
    static Sprite role;

    // ------------------ map properties
    // ---------------------------------
    public static int gameWidth; // 视图窗口宽

    // ------------------------ 剧情状态控制变量
    // ---------------------------------
    public static int[] jierwNPC;
    public static int[] jiezhiwc;

    // 任务变量
    public static ScriptVariable[] vVariable; // 剧情变量表

    // 玩家支线的任务列表
    public static boolean[] SpursActivate; // 支线任务激活列表状态
    // //===============支线
    public boolean YESSpursMission; //是否在任务中
    public String[] str_win; //放置任务助手内容
    boolean SpursMissionNoMap;
    public int SpursMissid; //支线中的id数
    public int[] Spurstempid; //支线
    String[] SpursMissname; //支线
    String[] SpursMissneirong; //支线
    public int[] SpursNum; //默认为0
    public int[] SpursNumMax; //每少一个就加减
    String[] SpursItems; //任务需要的道具
    String[] Spursnamegz; //一  跟踪完成后将名字赋予 2 任务完成后就去除并把下一个顶上去
    public boolean[] gzSpurs;

    //=======================帮主任务
    public int TrackMission; //0 主 1 支 -1 没有 跟踪
    public boolean genzongb; //是否是当前跟踪的任务
    boolean ZhuMissionNoMap;
    public static boolean ZhuComplete; //主任务是否完成
    public String str_zhimissionwin; //帮主奖励文字
    public int[] ZhuMissionNums; //主任务
    public int ZhuMissionNum; //主任务接取数
    public int ZhuMissionNumMax;
    public int ZhuMissionNumMaxid; //任务项
    public int zhuXiuwei; // 帮主修为奖励 积累后在主线中奖励

    //============================任务
    //应该让任务分布为采集 收集 探索 战斗 帮忙 的类，可以便于制作任务
    public boolean[][] missionwc; //[][]0A1B 10
    int MissiondesMap;
    int MissiondesID; //任务界面中任务的个数

    static int missionId;// 完成任务的引导精灵种类


    int kuangindex; //框高

    public static int strMissionScrollY;

    // 任务是否结束显示按钮 0为常用任务 1剧情任务

    int Missiondis;
    int Missionmain;
    int MissionjinY;
    int MissionjinY2;
    int tempMissionjinY; //缓冲

    int tempid;


    /**
     * Main-task reward for task id: adds Xiuwei (30 to 110 by id) and gives items through
     * getjiangli; an id outside 0..41 gives nothing.
     */
    public void zhu_missionwin(int id) { //修为加成
        switch (id) {
            case 0: {
                role.Xiuwei += 50;
                getjiangli(100, 1, 0);
                getjiangli(4, 0, 0);
            } ;
            break;
            case 1: {
                role.Xiuwei += 50;
                getjiangli(68, 5, 0);
                getjiangli(56, 0, 0);
            } ;
            break;
            case 2: {
                role.Xiuwei += 50;
                getjiangli(101, 1, 0);
                getjiangli(14, 0, 0);
            } ;
            break;
            case 3: {
                role.Xiuwei += 50;
                getjiangli(54, 0, 0);
            } ;
            break;
            case 4: {
                role.Xiuwei += 50;
                getjiangli(62, 5, 0);
                getjiangli(60, 0, 0);
            } ;
            break;
            case 5: {
                role.Xiuwei += 50;
                getjiangli(102, 1, 0);
            } ;
            break;
            case 6: {
                role.Xiuwei += 50;
                getjiangli(62, 5, 0);
            } ;
            break;
            case 7: {
                role.Xiuwei += 50;
                getjiangli(104, 3, 0);
                getjiangli(5, 0, 0);
            } ;
            break;
            case 8: {
                role.Xiuwei += 50;
                getjiangli(54, 0, 0);
            } ;
            break;
            case 9: {
                role.Xiuwei += 50;
                getjiangli(2, 0, 2);
                getjiangli(33, 0, 1);
                getjiangli(13, 0, 1);
            } ;
            break;
            case 10: {
                role.Xiuwei += 50;
                getjiangli(100, 1, 0);
                getjiangli(58, 0, 0);
            } ;
            break;
            case 11: {
                role.Xiuwei += 30;
                getjiangli(61, 5, 0);
                getjiangli(100, 1, 0);
            } ;
            break;
            case 12: {
                role.Xiuwei += 30;
                getjiangli(67, 5, 0);
                getjiangli(54, 0, 0);
            } ;
            break;
            case 13: {
                role.Xiuwei += 30;
                getjiangli(67, 5, 0);
                getjiangli(101, 1, 0);
            } ;
            break;
            case 14: {
                role.Xiuwei += 30;
                getjiangli(51, 5, 0);
                getjiangli(58, 0, 0);
            } ;
            break;
            case 15: {
                role.Xiuwei += 30;
                getjiangli(67, 5, 0);
                getjiangli(102, 1, 0);
            } ;
            break;
            case 16: {
                role.Xiuwei += 30;
                getjiangli(104, 2, 0);
                getjiangli(44, 0, 0);
                getjiangli(22, 0, 0);
            } ;
            break;
            case 17: {
                role.Xiuwei += 40;
                getjiangli(62, 5, 0);
                getjiangli(57, 0, 0);
            } ;
            break;
            case 18: {
                role.Xiuwei += 40;
                getjiangli(54, 0, 0);
                getjiangli(44, 0, 1);
            } ;
            break;
            case 19: {
                role.Xiuwei += 40;
                getjiangli(54, 0, 0);
                getjiangli(22, 0, 1);
            } ;
            break;
            case 20: {
                role.Xiuwei += 40;
                getjiangli(62, 5, 0);
                getjiangli(56, 0, 0);
                getjiangli(3, 0, 2);
            } ;
            break;
            case 21: {
                role.Xiuwei += 40;
                getjiangli(54, 0, 0);
                getjiangli(14, 0, 0);
                getjiangli(34, 0, 0);
            } ;
            break;
            case 22: {
                role.Xiuwei += 40;
                getjiangli(62, 5, 0);
                getjiangli(57, 0, 0);
            } ;
            break;
            case 23: {
                role.Xiuwei += 50;
                getjiangli(68, 5, 0);
                getjiangli(4, 0, 0);
            } ;
            break;
            case 24: {
                role.Xiuwei += 60;
                getjiangli(63, 5, 0);
                getjiangli(59, 0, 0);
                getjiangli(5, 0, 0);
            } ;
            break;
            case 25: {
                role.Xiuwei += 60;
                getjiangli(54, 0, 0);
                getjiangli(36, 0, 0);
            } ;
            break;
            case 26: {
                role.Xiuwei += 60;
                getjiangli(54, 0, 0);
                getjiangli(25, 0, 0);
            } ;
            break;
            case 27: {
                role.Xiuwei += 60;
                getjiangli(63, 5, 0);
                getjiangli(60, 0, 0);
            } ;
            break;
            case 28: {
                role.Xiuwei += 60;
                getjiangli(69, 5, 0);
                getjiangli(58, 0, 0);
            } ;
            break;
            case 29: {
                role.Xiuwei += 60;
                getjiangli(101, 1, 0);
                getjiangli(54, 0, 0);
            } ;
            break;
            case 30: {
                role.Xiuwei += 60;
                getjiangli(100, 1, 0);
                getjiangli(6, 0, 0);
            } ;
            break;
            case 31: {
                role.Xiuwei += 60;
                getjiangli(63, 5, 0);
                getjiangli(54, 0, 0);
            } ;
            break;
            case 32: {
                role.Xiuwei += 80;
                getjiangli(102, 1, 0);
            } ;
            break;
            case 33: {
                role.Xiuwei += 80;
                getjiangli(103, 2, 0);
                getjiangli(54, 0, 0);
            } ;
            break;
            case 34: {
                role.Xiuwei += 80;
                getjiangli(64, 5, 0);
                getjiangli(56, 0, 0);
            } ;
            break;
            case 35: {
                role.Xiuwei += 80;
                getjiangli(69, 5, 0);
                getjiangli(55, 0, 0);
            } ;
            break;
            case 36: {
                role.Xiuwei += 80;
                getjiangli(103, 3, 0);
            } ;
            break;
            case 37: {
                role.Xiuwei += 80;
                getjiangli(69, 5, 0);
            } ;
            break;
            case 38: {
                role.Xiuwei += 80;
                getjiangli(64, 5, 0);
                getjiangli(57, 0, 0);
            } ;
            break;
            case 39: {
                role.Xiuwei += 80;
                getjiangli(100, 3, 0);
            } ;
            break;
            case 40: {
                role.Xiuwei += 110;
                getjiangli(65, 5, 0);
                getjiangli(100, 5, 0);
                getjiangli(101, 5, 0);
            } ;
            break;
            case 41: {
                role.Xiuwei += 110;
                getjiangli(70, 5, 0);
                getjiangli(103, 5, 0);
                getjiangli(104, 5, 0);
            } ;
            break;
        }
    }


    /**
     * Sets only the text of side-task reward id and wraps it into str_win at gameWidth - 20
     * pixels; an id outside 0..5 re-wraps the previous text.
     */
    public void zhi_sprmissionwin(int id) { //支线修为道具加成
        switch (id) {
            case 0:
                str_zhimissionwin = "修为+50\n祝福*1";
                break;
            case 1:
                str_zhimissionwin = "修为+30\n灵草*5";
                break;
            case 2:
                str_zhimissionwin = "修为+100\n无视*1\n减伤*1\n幸运*1";
                break;
            case 3:
                str_zhimissionwin = "修为+60\n七叶莲*10\n暴击*1";
                break;
            case 4:
                str_zhimissionwin = "修为+60\n祝福*1\n灵魂*1";
                break;
            case 5:
                str_zhimissionwin = "修为+60\n祝福*1\n生命宝石*1";
                break;

        }
        // Uses '\n' as the line break, matching the text above.
        str_win = parseTxt(str_zhimissionwin, gameWidth - 20, smallFont, '\n');
    }


    /**
     * Grants side-task reward id; its Xiuwei amounts match the text built by zhi_sprmissionwin for
     * the same id.
     */
    public void zhi_missionwin(int id) {
        switch (id) { //修为加成
            case 0:
                role.Xiuwei += 50;
                getjiangli(54, 0, 0);
                break;
            case 1:
                role.Xiuwei += 30;
                getjiangli(67, 5, 0);
                break;
            case 2:
                role.Xiuwei += 100;
                getjiangli(56, 0, 0);
                getjiangli(58, 0, 0);
                getjiangli(60, 0, 0);
                break;
            case 3:
                role.Xiuwei += 60;
                getjiangli(63, 5, 0);
                getjiangli(57, 0, 0);
                break;
            case 4:
                role.Xiuwei += 60;
                getjiangli(54, 0, 0);
                getjiangli(55, 0, 0);
                break;
            case 5:
                role.Xiuwei += 60;
                getjiangli(54, 0, 0);
                getjiangli(59, 0, 0);
                break;
        }
    }

    /**
     * Removes side task id from the side-task list and closes the gap so slots 0..SpursMissid-1
     * stay filled in order.
     */
    public void removeGoods(int id) {
        // gzSpurs is indexed by task id, while the Spurs* arrays are indexed by slot.
        gzSpurs[id] = false;
        for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == id)
            {
                // tempid holds the last matching slot; if no slot matches, it keeps its value from
                // an earlier call and the shift still runs from there.
                tempid = i;
                SpursMissname[tempid] = null;
                SpursMissneirong[tempid] = null;
                SpursItems[tempid] = null;
                SpursNum[tempid] = 0;
                SpursNumMax[tempid] = 0;
            }
        }
        // 后面的任务依次前移
        if (tempid < SpursMissid) {
            // Shifts every later slot down by one from the last matching slot; reads index j + 1,
            // so the parallel arrays need at least SpursMissid + 1 entries or the last step runs
            // past the end.
            for (int j = tempid; j < SpursMissid; j++) {
                Spurstempid[j] = Spurstempid[j + 1];
                SpursMissname[j] = SpursMissname[j + 1];
                SpursMissneirong[j] = SpursMissneirong[j + 1];
                SpursItems[j] = SpursItems[j + 1];
                SpursNum[j] = SpursNum[j + 1];
                Spursnamegz[j] = Spursnamegz[j + 1];
                // A zero max in the next slot is not copied down, so a slot that had a count
                // target keeps its old max when a zero-target task moves into it.
                if (SpursNumMax[j + 1] > 0) {
                    SpursNumMax[j] = SpursNumMax[j + 1];
                }
            }
        }
        // The count drops by one even when no slot matched the id.
        SpursMissid--;
        // Marks only the first entry still at 0 as 1, so each removal whitens one more entry in
        // order.
        for (int k = 0; k < jiezhiwc.length; k++) {
            if (jiezhiwc[k] == 0) {
                jiezhiwc[k] = 1; //为1则颜色为白色
                break;
            }
        }
    }


    // ===================加载一些支线任务内容
    public void LoadMissiond(int id, int Loadid) {
        // Replaces the shared static zhixian, which later reads of zhixian texts depend on.
        zhixian = new Missiond(Loadid);
        Spurstempid[id] = Loadid;
        SpursMissname[id] = zhixian.SpursMissionname[Loadid];
        SpursMissneirong[id] = zhixian.missionExplanation[Loadid];
        SpursItems[id] = zhixian.SpursMissionItems[Loadid];
        SpursNum[id] = zhixian.SpursMissionNum[Loadid];
        SpursNumMax[id] = zhixian.SpursMissionNumMax[Loadid];
        // A Spursnamegz name is loaded only for tasks with no count target (max 0); for counted
        // tasks the slot keeps its previous value.
        if (SpursNumMax[id] == 0) {
            Spursnamegz[id] = zhixian.SpursMissionnamegz[Loadid];
        }
    }

    /**
     * Reward for a finished task. A nonzero zhuadd marks side task static_frame done in row 1 of
     * missionwc; zero marks row 0 and pays out and resets the main-task counters.
     */
    private void script_missionReward(int zhuadd, int static_frame) { //任务完成奖励
        //主线
        if (zhuadd != 0) {
            if (missionwc[1][static_frame] == false) {
                missionwc[1][static_frame] = true; //完成任务
            }
            switch (static_frame) //如果对应任务则触发变量让下一个任务启动
            {
                case 9:
                    ZhuMissionNums[0] = 1;
                    break;
                case 10:
                    ZhuMissionNums[1] = 1;
                    break;
                case 4:
                    vVariable[26].value = 1; //下一环节
                    break;
            }
            // The main task counts as complete only when missionId is 33 and both steps set above
            // by tasks 9 and 10 are done.
            if (Game.missionId == 33 && ZhuMissionNums[0] == 1 && ZhuMissionNums[1] == 1) {
                ZhuComplete = true;
            }
            // Clears tracking for this task only if it was not the one being tracked.
            if (genzongb == false) {
                gzSpurs[static_frame] = false;
            }
            delatMission(static_frame);
            for (int i = 0; i < jiezhiwc.length; i++) {
                if (jiezhiwc[i] == 0) {
                    jiezhiwc[i] = 1; //为1则颜色为白色
                    // Returns after whitening the first 0 entry, so the "任务完成" message below is
                    // skipped on that path; it is shown only when every entry is already nonzero.
                    return;
                }
            }
        } else {
            if (missionwc[0][static_frame] == false) {
                missionwc[0][static_frame] = true; //完成任务
            }
            // Pays the accumulated zhuXiuwei; it is not reset here, so a later completion pays it
            // again unless it is cleared elsewhere.
            role.Xiuwei += zhuXiuwei;
            ZhuMissionNumMaxid = 0;
            ZhuComplete = false;
            // Drops tracking only when the main task was tracked and was not the current tracked
            // one at completion.
            if (TrackMission == 0 && genzongb == false) //任务完成前没有与导航一致
            {
                TrackMission = -1;
            }
            ZhuMissionNum = 0;
            ZhuMissionNumMax = 0;
            jierwNPC[0] = 0; //任务完成则去除原任务npc显示
            jierwNPC[2] = 0;
        }
        script_showMessage("任务完成", 2);
    }


    // 添加
    public void addMissiond(int static_frame) {
        zhixian = new Missiond(static_frame);
        // Sets oldState after setScriptState(4) so the mission screen can return to that state;
        // state is then forced to -33.
        setScriptState(4);
        oldState = state;
        YESSpursMission = true;
        SpursActivate[static_frame] = true;
        MissiondesID++;
        MissiondesMap = 2;
        // Writes at slot SpursMissid, then increments it; there is no check that the arrays have
        // room.
        Spurstempid[SpursMissid] = static_frame;
        SpursMissname[SpursMissid] = zhixian.SpursMissionname[static_frame];
        SpursMissneirong[SpursMissid] = zhixian.missionExplanation[static_frame];
        SpursItems[SpursMissid] = zhixian.SpursMissionItems[static_frame];
        SpursNum[SpursMissid] = zhixian.SpursMissionNum[static_frame];
        SpursNumMax[SpursMissid] = zhixian.SpursMissionNumMax[static_frame];
        Spursnamegz[SpursMissid] = zhixian.SpursMissionnamegz[static_frame];
        SpursMissid++;
        state = -33;
    }

    /**
     * Sets the step of side task static_frame and, for task 10, swaps its explanation text for
     * steps 1 and 2; any other task or step only reopens the mission screen.
     */
    public void updateMissiond(int static_frame, int Missionbu) { //更新任务目标
        switch (static_frame) {
            case 10:
                Missionbuid[static_frame] = Missionbu; //任务步数
                if (Missionbu == 1) {
                    // Wraps to 170 pixels, unlike the gameWidth - 20 used for the reward text.
                    zhixian.missionExplanation[static_frame] = Game.parseTxt("我要怎么找江冠希呢？还是先到总部找人问问再说，前往锦衣府。", 170, Game.smallFont, '\n');
                }
                if (Missionbu == 2) {
                    zhixian.missionExplanation[static_frame] = Game.parseTxt("那孙子就躲在京城南郊，赶紧去吧。", 170, Game.smallFont, '\n');
                }
                break;
        }
        // Starts the mission text scrolled to 60.
        strMissionScrollY = 60;
        setScriptState(4);
        oldState = state;
        YESSpursMission = true;
        state = -33;
    }

    public static int[] Missionbuid; //任务步骤

    /**
     * Resets mission screen scroll and layout values; the second pair of MissionjinY and
     * MissionjinY2 resets repeats the first.
     */
    public void initMission() {
        strMissionScrollY = 0;
        MissionjinY = 0;
        MissionjinY2 = 0;
        Missionmain = 0;
        Missiondis = 0;
        tempMissionjinY = 0;
        kuangindex = 0;
        MissionjinY = 0;
        MissionjinY2 = 0;
        SpursMissionNoMap = false;
        ZhuMissionNoMap = false;
    }


    static Missiond zhixian;

}
