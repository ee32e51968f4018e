package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
    public static boolean Mapshan;
    static int missionId = 0;
    public static ScriptVariable vVariable[];
    int width;
    static Sprite role;
    static Pack sPack;
    int cellWidth;
    public static int jiaochengStep = 0;
    public static boolean ZhuComplete = false;
    public int ZhuMissionNum;
    public int ZhuMissionNumMax;
    public static boolean[] SpursComplete;
    public int SpursMissid;
    public int[] SpursNum;
    public int[] SpursNumMax;
    public int[] Spurstempid;
    public static boolean SpursActivate[];
    public boolean gobat;

    public void npcMoveUpdate(Sprite spr) {
        // Sprites that are dead or inactive are never updated here. While Mapshan is set, no NPC
        // is updated at all.
        if(spr.isDead || !spr.isActive || Mapshan)return;
        // Each resID group reads its own t3 values for stand, no-collision stand and finished
        // death. The thresholds on sprites[1] and role.sprites[2] also differ per group, so
        // similar-looking cases cannot simply be merged.
        switch (spr.resID){
            case 15:case 23:case 24:case 26:case 27:case 28:case 29:case 30:case 31:{
                // drawFinish marks the end of the current action animation. It is cleared before
                // the break below, so each finished animation is handled only once.
                if(spr.drawFinish){
                    if(spr.t3 == 2){
                        npcStand(spr);
                    }
                    else if(spr.t3 == 3){
                        // From here the sprite no longer collides. The stand variant depends on
                        // vVariable[2] being 2000 and on jiaochengStep being 0 or 12. Any other
                        // combination uses JCnpcStand.
                        spr.isCol = false;
                        if(vVariable[2].value == 2000 && (jiaochengStep ==0 || jiaochengStep == 12))npcStand(spr);
                        else JCnpcStand(spr);
                    }
                    else if(spr.t3 == 4){
                        // t3 4 is the finished death for this group. The sprite is switched off,
                        // its buff flag and HP bar timer are cleared, and hp is restored to maxHp.
                        spr.isActive = false;
                        spr.BuffDead = false;
                        spr.drawHpTime = 0;
                        spr.hp = spr.maxHp;
                        // Mission and side-task kills are only tallied while vVariable[10] is
                        // positive. Once it is zero, later deaths in this group update none of the
                        // counters below.
                        if(vVariable[10].value > 0){
                            if(missionId == 7 && spr.resID == 24) {
                                // The main mission count is capped at ZhuMissionNumMax, so extra
                                // kills after completion neither count nor repeat the message.
                                // ZhuComplete is set exactly on the kill that reaches the max.
                                if (ZhuMissionNum < ZhuMissionNumMax) {
                                    ZhuMissionNum++;
                                    createSystemInfo("\u83b7\u5f97\u94a5\u5319  x 1");
                                    if (ZhuMissionNum == ZhuMissionNumMax) ZhuComplete = true;
                                }
                            }
                            // 当任务id为10并且精灵资源id为25时执行
                            else if (missionId == 10 && spr.resID == 25) {
                                // 如果任务数量小于最大任务数量，则执行
                                if (ZhuMissionNum < ZhuMissionNumMax) {
                                    // 任务数量加1
                                    ZhuMissionNum++;
                                    // 创建系统信息
                                    createSystemInfo("\u6740\u6b7b\u5218\u4e09\u6842 ");
                                    // 如果任务数量等于最大任务数量，则执行
                                    if (ZhuMissionNum == ZhuMissionNumMax) ZhuComplete = true;
                                }
                            }
                            else if (missionId == 13 && spr.resID == 30) {
                                // 如果任务数量小于最大任务数量，则执行
                                if (ZhuMissionNum < ZhuMissionNumMax) {
                                    // 任务数量加1
                                    ZhuMissionNum++;
                                    // 创建系统信息
                                    createSystemInfo("\u6740\u6b7b\u5f3a\u76d7 x 1 ");
                                    // 如果任务数量等于最大任务数量，则执行
                                    if (ZhuMissionNum == ZhuMissionNumMax) ZhuComplete = true;
                                }
                            }else if (missionId == 37 && spr.resID == 15) {
                                // 如果任务数量小于最大任务数量，则执行
                                if (ZhuMissionNum < ZhuMissionNumMax) {
                                    // 任务数量加1
                                    ZhuMissionNum++;
                                    // 创建系统信息
                                    createSystemInfo("\u83b7\u5f97\u94a5\u5319 x 1 ");
                                    // 如果任务数量等于最大任务数量，则执行
                                    if (ZhuMissionNum == ZhuMissionNumMax) ZhuComplete = true;
                                }
                                // The loop scans the first SpursMissid slots, so SpursMissid must
                                // not exceed the length of Spurstempid, SpursNum or SpursNumMax.
                                // Slot i holds side task Spurstempid[i], while SpursComplete is
                                // indexed by the task id itself.
                                for (int i = 0; i < SpursMissid; i++) {
                                    // Side task 11 only advances on a resID 15 death during
                                    // mission 37. Here SpursComplete[11] becomes true on any
                                    // increment, not only when the max is reached.
                                    if (	Spurstempid[i] == 11 && SpursNum[i] < SpursNumMax[i] )
                                    {
                                        SpursNum[i]++;
                                        SpursComplete[11] = true;
                                    }
                                }
                            }
                            // These side-task checks run for every mission, in addition to the
                            // main mission tally above.
                            if(spr.resID == 23){
                                // Side task 1 needs SpursActivate[1], vVariable[2] equal to 5 and
                                // getGod(1) equal to 0. Because the task 2 branch is an else-if, a
                                // resID 23 death advances task 1 or task 2, never both.
                                if(SpursActivate[1] && vVariable[2].value == 5){
                                    for (int i = 0; i < SpursMissid; i++) {
                                        if (Spurstempid[i] == 1 && getGod(1) == 0) {
                                            if (SpursNum[i] < SpursNumMax[i]) {
                                                SpursNum[i]++;
                                                createSystemInfo("\u83b7\u5f97\u9ab7\u9ac5\u5934  x 1");
                                                if(SpursNum[i] == SpursNumMax[i]){
                                                    // Finishing side task 1 also sets vVariable[11] to
                                                    // 1, alongside its completion flag.
                                                    vVariable[11].value = 1;
                                                    SpursComplete[1] = true;
                                                }
                                            }
                                        }
                                    }
                                }
                                else if(SpursActivate[2]){
                                    // Task 2 is reached only when the task 1 condition fails, for
                                    // example when vVariable[2] is not 5.
                                    for (int i = 0; i < SpursMissid; i++) {
                                        if (Spurstempid[i] == 2) {
                                            if (SpursNum[i] < SpursNumMax[i]) {
                                                SpursNum[i]++;
                                                createSystemInfo("\u6740\u6b7b\u50f5\u5c38" +
                                                        "  x 1");
                                                if(SpursNum[i] == SpursNumMax[i]){
                                                    SpursComplete[2] = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else if(spr.resID == 24 && SpursActivate[9]){
                                // Side task 9 advances only on resID 24 deaths. Those same deaths
                                // also count toward mission 7 above.
                                for (int i = 0; i < SpursMissid; i++) {
                                    if (Spurstempid[i] == 9) {
                                        if (SpursNum[i] < SpursNumMax[i]) {
                                            SpursNum[i]++;
                                            createSystemInfo("\u6740\u6b7b\u50f5\u5c38\u5934\u76ee " +
                                                    " x 1");
                                            if(SpursNum[i] == SpursNumMax[i]){
                                                SpursComplete[9] = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // vVariable[10] is decremented after the tallies. The quit script
                            // fires when it drops to 1, not 0, and is then forced to 0. Example:
                            // at 3, one kill leaves 2 and the next leaves 1, which loads /quit.s,
                            // sets gobat and zeroes the counter, which also stops the tallies
                            // above.
                            vVariable[10].value --;
                            if(vVariable[10].value == 1){
                                loadCommandList(sPack,"/quit.s");
                                gobat = true;
                                vVariable[10].value = 0;
                            }
                        }
                        // Runs on every finished death in this group, even when vVariable[10] was
                        // already zero.
                        if(getGod(10) == 1)pickUpProcess((byte) 0, (byte) 0, (byte) 0);
                    }
                    // Clearing the flag here covers every t3 value, including those with no branch
                    // above.
                    spr.drawFinish = false;
                    break;
                }
                else{
                    // Reaction to the role's t3 states 6 and 7 while this sprite's sprites[1] is
                    // 3.
                    if(spr.sprites[1] == 3 && (role.t3 == 6 || role.t3 == 7)){
                        // If the NPC faces the same way as the role it is turned around, and
                        // currentDir follows: 4 for face -1, otherwise 3.
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        // Map-edge guard. With face 1 the sprite stops once mapx is below its own
                        // width. With face -1 it stops once mapx plus width plus 10 reaches the
                        // map width in pixels. Example: 20 cells of 16 px give 320, and a sprite
                        // 24 wide at mapx 290 gives 324, so it returns without moving. Returning
                        // here skips the rest of the update for this frame.
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        // For role t3 6 the NPC moves only while its own sprites[2] is above 0.
                        if(role.t3 == 6 && spr.sprites[2] > 0 )npcMove(spr,1);
                        if(role.t3 == 7 && spr.sprites[2] > 0 ) {
                            // When role.sprites[2] is exactly 10, neither branch moves the NPC.
                            if(role.sprites[2] < 10)npcMove(spr,1);
                            else if(role.sprites[2] > 10)npcMove(spr,3);
                        }
                    }
                    else if(spr.sprites[1] == 3 && role.t3 == 8){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        // For this role state the NPC moves only when role.sprites[2] is exactly
                        // 9.
                        if(role.sprites[2] == 9 )npcMove(spr,6);
                    }
                    else if(spr.sprites[1] == 3 && role.t3 == 10){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        // Role frames below 7 call npcMove with 3, later frames with 9.
                        if(role.sprites[2] < 7)npcMove(spr,3);
                        else npcMove(spr,9);
                    }
                    else if(spr.sprites[1] == 3 && role.t3 == 8){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 1)npcMove(spr,2);
                        else npcMove(spr,3);
                    }
                    else if(spr.sprites[1] == 3 && role.t3 == 9){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 3)npcMove(spr,6);
                        else npcMove(spr,6);
                    }
                }
                break;
            }
            // resID 32 stands on t3 2, stands without collision on t3 5, and finishes death on t3
            // 6.
            case 32:
            {
                if (spr.drawFinish) {
                    if (spr.t3 == 2) {
                        npcStand(spr);
                    } else if (spr.t3 == 5) {
                        spr.isCol = false;
                        npcStand(spr);
                    } else if (spr.t3 == 6) {
                        spr.isActive = false;
                        spr.BuffDead = false;
                        spr.drawHpTime = 0;
                        spr.hp = spr.maxHp;
                        // This death updates only the vVariable[10] counter. No mission or side
                        // task is tallied.
                        vVariable[10].value--;
                        if (vVariable[10].value == 1) {
                            loadCommandList(sPack, "/quit.s");
                            gobat = true;
                            vVariable[10].value = 0;
                        }
                    }
                    spr.drawFinish = false;
                    break;
                }
                else{
                    // This group reacts when its own sprites[1] is 5 rather than 3.
                    if(spr.sprites[1] == 5 && (role.t3 == 6 || role.t3 == 7)){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.t3 == 6 && spr.sprites[2] > 0 )npcMove(spr,1);
                        if(role.t3 == 7 && spr.sprites[2] > 0 ) {
                            if(role.sprites[2] < 10)npcMove(spr,1);
                            else if(role.sprites[2] > 10)npcMove(spr,3);
                        }
                    }
                    else if(spr.sprites[1] == 5 && role.t3 == 10){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 7)npcMove(spr,3);
                        else npcMove(spr,9);
                    }
                    else if(spr.sprites[1] == 5 && role.t3 == 8){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 1)npcMove(spr,1);
                        else npcMove(spr,3);
                    }
                    else if(spr.sprites[1] == 5 && role.t3 == 9){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 3)npcMove(spr,1);
                        else npcMove(spr,6);
                    }
                }
                break;
            }
            // resID 34 stands on t3 3 rather than 2.
            case 34:
            {
                if (spr.drawFinish) {

                    if (spr.t3 == 3) {
                        npcStand(spr);
                    } else if (spr.t3 == 5) {
                        spr.isCol = false;
                        // Unlike the first group, this check ignores vVariable[2] and depends only
                        // on jiaochengStep.
                        if (jiaochengStep == 0 || jiaochengStep == 12) npcStand(spr);
                        else JCnpcStand(spr);
                    } else if (spr.t3 == 6) {
                        spr.isActive = false;
                        spr.BuffDead = false;
                        spr.drawHpTime = 0;
                        spr.hp = spr.maxHp;
                        vVariable[10].value--;
                        if (vVariable[10].value == 1) {
                            loadCommandList(sPack, "/quit.s");
                            gobat = true;
                            vVariable[10].value = 0;
                        }
                        // Side task 10 is tallied after the counter update, with no check that
                        // vVariable[10] is positive.
                        if (SpursActivate[10])
                            for (int i = 0; i < SpursMissid; i++) {
                                if (Spurstempid[i] ==10 && SpursNum[i] < SpursNumMax[i]) {
                                    SpursNum[i]++;
                                    createSystemInfo("\u83b7\u5f97\u51a0\u5e0c\u5934\u9885  x 1");
                                    if (SpursNum[i] == SpursNumMax[i]) SpursComplete[10] = true;
                                }
                            }
                    }
                    spr.drawFinish = false;
                    break;
                } else {
                    if (spr.sprites[1] == 5 && (role.t3 == 6 || role.t3 == 7)) {
                        if (role.face == spr.face) spr.face = -spr.face;
                        spr.currentDir = spr.face == -1 ? (byte) 4 : 3;
                        if ((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if (role.t3 == 6 && spr.sprites[2] > 0) npcMove(spr, 1);
                        if (role.t3 == 7 && spr.sprites[2] > 0) {
                            if (role.sprites[2] < 10) npcMove(spr, 1);
                            else if (role.sprites[2] > 10) npcMove(spr, 3);
                        }
                    } else if (spr.sprites[1] == 5 && role.t3 == 10) {
                        if (role.face == spr.face) spr.face = -spr.face;
                        spr.currentDir = spr.face == -1 ? (byte) 4 : 3;
                        if ((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if (role.sprites[2] < 7) npcMove(spr, 3);
                        else npcMove(spr, 9);
                    } else if (spr.sprites[1] == 5 && role.t3 == 8) {
                        if (role.face == spr.face) spr.face = -spr.face;
                        spr.currentDir = spr.face == -1 ? (byte) 4 : 3;
                        if ((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if (role.sprites[2] < 1) npcMove(spr, 1);
                        else npcMove(spr, 3);
                    } else if (spr.sprites[1] == 5 && role.t3 == 9) {
                        if (role.face == spr.face) spr.face = -spr.face;
                        spr.currentDir = spr.face == -1 ? (byte) 4 : 3;
                        if ((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if (role.sprites[2] < 3) npcMove(spr, 1);
                        else npcMove(spr, 6);
                    }
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
            }
            // resID 35 uses the same states and movement rules as resID 32.
            case 35:
            {

                if (spr.drawFinish) {
                    if (spr.t3 == 2) {
                        npcStand(spr);
                    } else if (spr.t3 == 5) {
                        spr.isCol = false;
                        npcStand(spr);
                    } else if (spr.t3 == 6) {
                        spr.isActive = false;
                        spr.BuffDead = false;
                        spr.drawHpTime = 0;
                        spr.hp = spr.maxHp;
                        vVariable[10].value--;
                        if (vVariable[10].value == 1) {
                            loadCommandList(sPack, "/quit.s");
                            gobat = true;
                            vVariable[10].value = 0;
                        }
                    }
                    spr.drawFinish = false;
                    break;
                }
                else{
                    if(spr.sprites[1] == 5 && (role.t3 == 6 || role.t3 == 7)){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.t3 == 6 && spr.sprites[2] > 0 )npcMove(spr,1);
                        if(role.t3 == 7 && spr.sprites[2] > 0 ) {
                            if(role.sprites[2] < 10)npcMove(spr,1);
                            else if(role.sprites[2] > 10)npcMove(spr,3);
                        }
                    }
                    else if(spr.sprites[1] == 5 && role.t3 == 10){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 7)npcMove(spr,3);
                        else npcMove(spr,9);
                    }
                    else if(spr.sprites[1] == 5 && role.t3 == 8){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 1)npcMove(spr,1);
                        else npcMove(spr,3);
                    }
                    else if(spr.sprites[1] == 5 && role.t3 == 9){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 3)npcMove(spr,1);
                        else npcMove(spr,6);
                    }
                }
                break;
            }
            // resIDs 25 and 33 share states 6 for stand, 9 for no-collision stand and 10 for
            // finished death, and react when sprites[1] is 9.
            case 25:
            case 33:
            {
                if(spr.drawFinish){
                    if(spr.t3 == 6){
                        npcStand(spr);
                    }
                    else if(spr.t3 == 9){
                        spr.isCol = false;
                        npcStand(spr);
                    }
                    else if(spr.t3 == 10){
                        spr.isActive = false;
                        spr.BuffDead = false;
                        spr.drawHpTime = 0;
                        spr.hp = spr.maxHp;
                        vVariable[10].value --;
                        if(vVariable[10].value == 1){
                            loadCommandList(sPack,"/quit.s");
                            gobat = true;
                            vVariable[10].value = 0;
                        }
                        // Mission 28 is tallied only for resID 33. It happens after the counter
                        // update and is not gated on vVariable[10], so it still counts after the
                        // quit script has fired.
                        if(missionId == 28 && spr.resID == 33) {
                            if (ZhuMissionNum < ZhuMissionNumMax) {
                                ZhuMissionNum++;
                                createSystemInfo("\u6253\u8d25\u6731\u8f76\u53ef ");
                                if (ZhuMissionNum == ZhuMissionNumMax) ZhuComplete = true;
                            }
                        }
                    }
                    spr.drawFinish = false;
                    break;
                }
                else{
                    if(spr.sprites[1] == 9 && (role.t3 == 6 || role.t3 == 7)){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.t3 == 6 && spr.sprites[2] > 0 )npcMove(spr,1);
                        if(role.t3 == 7 && spr.sprites[2] > 0 ) {
                            if(role.sprites[2] < 10)npcMove(spr,1);
                            else if(role.sprites[2] > 10)npcMove(spr,3);
                        }
                    }
                    else if(spr.sprites[1] == 9 && role.t3 == 10){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 7)npcMove(spr,3);
                        else npcMove(spr,9);
                    }
                    else if(spr.sprites[1] == 9 && role.t3 == 8){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 1)npcMove(spr,1);
                        else npcMove(spr,3);
                    }
                    else if(spr.sprites[1] == 9 && role.t3 == 9){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 3)npcMove(spr,1);
                        else npcMove(spr,6);
                    }
                }
                break;
            }
            // resID 36 uses the same states and movement rules as 25 and 33, without any mission
            // tally.
            case 36:
            {
                if(spr.drawFinish){
                    if(spr.t3 == 6){
                        npcStand(spr);
                    }
                    else if(spr.t3 == 9){
                        spr.isCol = false;
                        npcStand(spr);
                    }
                    else if(spr.t3 == 10){
                        spr.isActive = false;
                        spr.BuffDead = false;
                        spr.drawHpTime = 0;
                        spr.hp = spr.maxHp;
                        vVariable[10].value --;
                        if(vVariable[10].value == 1){
                            loadCommandList(sPack,"/quit.s");
                            gobat = true;
                            vVariable[10].value = 0;
                        }
                    }
                    spr.drawFinish = false;
                    break;
                }
                else{
                    if(spr.sprites[1] == 9 && (role.t3 == 6 || role.t3 == 7)){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.t3 == 6 && spr.sprites[2] > 0 )npcMove(spr,1);
                        if(role.t3 == 7 && spr.sprites[2] > 0 ) {
                            if(role.sprites[2] < 10)npcMove(spr,1);
                            else if(role.sprites[2] > 10)npcMove(spr,3);
                        }
                    }
                    else if(spr.sprites[1] == 9 && role.t3 == 10){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 7)npcMove(spr,3);
                        else npcMove(spr,9);
                    }
                    else if(spr.sprites[1] == 9 && role.t3 == 8){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 1)npcMove(spr,1);
                        else npcMove(spr,3);
                    }
                    else if(spr.sprites[1] == 9 && role.t3 == 9){
                        if(role.face == spr.face)spr.face = -spr.face;
                        spr.currentDir = spr.face == -1?(byte)4:3;
                        if((spr.mapx < spr.width && spr.face == 1) || (spr.mapx + spr.width + 10 >= width * cellWidth && spr.face == -1))
                            return;
                        if(role.sprites[2] < 3)npcMove(spr,1);
                        else npcMove(spr,6);
                    }
                }
                break;
            }
        }
    }
}
