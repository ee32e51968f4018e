package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
  public int[] SpursNum;
  public int[] SpursNumMax;
  public int SpursMissid;

  public int[] Spurstempid;
  public static boolean[] SpursActivate;
  public static boolean[] SpursComplete;
  public static boolean[] Dtsp;
  public static boolean[] GcLW;

  public static boolean ZhuComplete;
  public static int[] Missionbuid;
  public int ZhuMissionNum;
  public int ZhuMissionNumMax;
  public int[] ZhuMissionNums;
  static int missionId;

  static Pack sPack;
  public static ScriptVariable[] vVariable;

  public int pandx;
  public int pandy;

  public boolean jiguanb;
  static Sprite role;

  int cellWidth; //块宽
  int menuPoint; //菜单指针

  public boolean[] caihua;

  /**
   * Checks whether the role's current cell is within one cell of the script rectangle and, if so,
   * runs the trigger for the current scene. The position comes from role.mapx/mapy, not from the
   * touch point. It returns false only when the role is outside that widened rectangle. Otherwise
   * it returns true, even when no zone in the switch matched.
   */
  public boolean roleClick(int script_sx, int script_ex, int script_sy, int script_ey)
  {
    // cell the role is standing on
    int clickX = role.mapx / cellWidth;
    // Integer division turns pixels into cells, so mapx 100 with cellWidth 16 gives cell 6. A
    // cellWidth of 0 would throw ArithmeticException here.
    int clickY = role.mapy / cellWidth;
    // The script rectangle is widened by one cell on every side. For example, sy 4 and ey 6 accept
    // rows 3 to 7, and the same one-cell margin is applied to the columns below.
    int Y1 = script_sy - 1;
    int Y2 = script_ey + 1;

    if (clickX < script_sx - 1) return false;
    if (clickX > script_ex + 1) return false;
    if (clickY < Y1) return false;
    if (clickY > Y2) return false;

    // Each case tests hot zones in cell units. Every lower bound is reduced by pandx and every
    // upper bound is raised by pandy. With pandx = pandy = 1, the range 31..35 becomes 30..36.
    // Negative values would shrink the zones instead.
    switch (vVariable[2].value)
    {
      case 5:
        if (clickX >= 31 - pandx && clickX <= pandy + 35 && clickY >= 33 - pandx && clickY <= pandy + 37
            && SpursActivate[1] && SpursComplete[1]) {
          loadCommandList(sPack, "/t0.s");
        }
        break;

      case 6:
        // In this case each matched zone ends with break, so only the first matching zone is
        // handled. Reordering these blocks changes which zone wins where they overlap.
        if (clickX >= 7 - pandx && clickX <= pandy + 11 && clickY >= 33 - pandx && clickY <= pandy + 37) {
          if (ZhuComplete && missionId == 4) {
            loadCommandList(sPack, "/jq9.s");
            // The main-mission counters are cleared right after its finishing script is queued, so
            // this branch cannot fire a second time.
            ZhuComplete = false;
            ZhuMissionNum = 0;
            ZhuMissionNumMax = 0;
          }
          break;
        }
        if (clickX >= 24 - pandx && clickX <= pandy + 26 && clickY >= 0 - pandx && clickY <= pandy + 2) {
          if (vVariable[0].value == 14) {
            script_showMessage("获得火种", 2);
            // vVariable[0] moves from 14 to 15 here, and the next zone checks for 15. The two
            // pickups therefore have to happen in this order.
            vVariable[0].value = 15;
          }
          break;
        }
        if (clickX >= 29 - pandx && clickX <= pandy + 31 && clickY >= 0 - pandx && clickY <= pandy + 2) {
          if (vVariable[0].value == 15) {
            script_showMessage("开启机关", 2);
            vVariable[0].value = 16;
          }
          break;
        }
        if (clickX >= 24 - pandx && clickX <= pandy + 26 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          loadCommandList(sPack, "/t0.s");
          break;
        }
        if (clickX >= 36 - pandx && clickX <= pandy + 39 && clickY >= 5 - pandx && clickY <= pandy + 7) {
          loadCommandList(sPack, "/t0.s");
        }
        break;

      case 7:
        // Clicks in these two zones end the case without any action. Because of the break, they
        // also keep the later zones from being tested.
        if (clickX >= 4 - pandx && clickX <= pandy + 6 && clickY >= 2 - pandx && clickY <= pandy + 3
            || clickX >= 8 - pandx && clickX <= pandy + 10 && clickY >= 2 - pandx && clickY <= pandy + 3) {
          break;
        }
        if (clickX >= 13 - pandx && clickX <= pandy + 15 && clickY >= 2 - pandx && clickY <= pandy + 3) {
          // Only one of the two scripts runs, chosen by GcLW[1], and only while vVariable[0] is
          // 11.
          if (vVariable[0].value == 11) {
            if (!GcLW[1]) {
              loadCommandList(sPack, "/dati.s");
            } else {
              loadCommandList(sPack, "/t2_1.s");
            }
          }
          break;
        }
        // This condition has an empty body, so its result has no effect.
        if (clickX >= 18 - pandx && clickX <= pandy + 20 && clickY >= 2 - pandx && clickY <= pandy + 3
            || clickX < 22 - pandx || clickX > pandy + 24 || clickY < 2 - pandx) {}
        break;

      case 12:
        if (clickX >= 0 - pandx && clickX <= pandy + 4 && clickY >= 7 - pandx && clickY <= pandy + 11) {
          // caihua marks each pickup spot as used. The flag is set before the loop, so a spot is
          // used up even when no slot has mission id 3 or every such slot is already at its
          // maximum.
          if (SpursActivate[3] && !caihua[0]) {
            caihua[0] = true;
            // The loop scans the first SpursMissid slots. Every slot whose id is 3 and is below
            // its maximum gains one, so duplicate slots would each advance. The count never goes
            // past SpursNumMax, because the check happens before the increment.
            for (int i = 0; i < SpursMissid; i++) {
              if (Spurstempid[i] == 3 && SpursNum[i] < SpursNumMax[i]) {
                SpursNum[i]++;
                createSystemInfo("获得兰草  x 1");
                // Completion is detected only at the exact moment the count reaches the maximum.
                // The finishing script is therefore queued once per slot, not on every later
                // click.
                if (SpursNum[i] == SpursNumMax[i]) {
                  SpursComplete[3] = true;
                  loadCommandList(sPack, "/spurs.s");
                }
              }
            }
          }
          break;
        }
        if (clickX >= 17 - pandx && clickX <= pandy + 21 && clickY >= 3 - pandx && clickY <= pandy + 7) {
          if (SpursActivate[3] && !caihua[1]) {
            caihua[1] = true;
            for (int i = 0; i < SpursMissid; i++) {
              if (Spurstempid[i] == 3 && SpursNum[i] < SpursNumMax[i]) {
                SpursNum[i]++;
                createSystemInfo("获得兰草  x 1");
                if (SpursNum[i] == SpursNumMax[i]) {
                  SpursComplete[3] = true;
                  loadCommandList(sPack, "/spurs.s");
                }
              }
            }
          }
          break;
        }
        if (clickX >= 14 - pandx && clickX <= pandy + 18 && clickY >= 23 - pandx && clickY <= pandy + 27) {
          if (SpursActivate[3] && !caihua[2]) {
            caihua[2] = true;
            for (int i = 0; i < SpursMissid; i++) {
              if (Spurstempid[i] == 3 && SpursNum[i] < SpursNumMax[i]) {
                SpursNum[i]++;
                createSystemInfo("获得兰草  x 1");
                if (SpursNum[i] == SpursNumMax[i]) {
                  SpursComplete[3] = true;
                  loadCommandList(sPack, "/spurs.s");
                }
              }
            }
          }
          break;
        }
        if (clickX >= 28 - pandx && clickX <= pandy + 32 && clickY >= 0 - pandx && clickY <= pandy + 4) {
          if (SpursActivate[3] && !caihua[3]) {
            caihua[3] = true;
            for (int i = 0; i < SpursMissid; i++) {
              if (Spurstempid[i] == 3 && SpursNum[i] < SpursNumMax[i]) {
                SpursNum[i]++;
                createSystemInfo("获得兰草  x 1");
                if (SpursNum[i] == SpursNumMax[i]) {
                  SpursComplete[3] = true;
                  loadCommandList(sPack, "/spurs.s");
                }
              }
            }
          }
          break;
        }
        if (clickX >= 15 - pandx && clickX <= pandy + 19 && clickY >= 30 - pandx && clickY <= pandy + 34) {
          if (SpursActivate[3] && !caihua[4]) {
            caihua[4] = true;
            for (int i = 0; i < SpursMissid; i++) {
              if (Spurstempid[i] == 3 && SpursNum[i] < SpursNumMax[i]) {
                SpursNum[i]++;
                createSystemInfo("获得兰草  x 1");
                if (SpursNum[i] == SpursNumMax[i]) {
                  SpursComplete[3] = true;
                  loadCommandList(sPack, "/spurs.s");
                }
              }
            }
          }
          break;
        }
        if (clickX >= 27 - pandx && clickX <= pandy + 31 && clickY >= 32 - pandx && clickY <= pandy + 36) {
          // Both checks are independent. When both hold on the same click, both scripts are queued
          // in this order.
          if (vVariable[0].value == 29) {
            loadCommandList(sPack, "/jq29.s");
          }
          if (missionId == 13 && vVariable[0].value == 30 && ZhuComplete) {
            loadCommandList(sPack, "/jq30.s");
          }
        }
        break;

      case 14:
        if (clickX >= 1 - pandx && clickX <= pandy + 4 && clickY >= 6 - pandx && clickY <= pandy + 8) {
          // vVariable[26] must be 0 and side mission 4 must be inactive before its start script is
          // offered. The completion script depends only on SpursComplete[4].
          if (vVariable[0].value > 33 && !SpursActivate[4] && vVariable[26].value == 0) {
            loadCommandList(sPack, "/zx4.s");
          }
          if (SpursComplete[4]) {
            loadCommandList(sPack, "/zx4wc.s");
          }
        }
        if (clickX >= 15 - pandx && clickX <= pandy + 17 && clickY >= 24 - pandx && clickY <= pandy + 26) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 17:
        if (clickX >= 21 - pandx && clickX <= pandy + 23 && clickY >= 14 - pandx && clickY <= pandy + 16
            && vVariable[0].value > 64) {
          loadCommandList(sPack, "/ahua.s");
        }
        if (clickX >= 37 - pandx && clickX <= pandy + 39 && clickY >= 12 - pandx && clickY <= pandy + 14) {
          loadCommandList(sPack, "/npc55tack.s");
        }
        if (clickX >= 15 - pandx && clickX <= pandy + 17 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 18:
        if (clickX >= 9 - pandx && clickX <= pandy + 12 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          // The menu pointer is reset before each shop opens, so the shop starts at its first
          // entry.
          menuPoint = 0;
          buyReady((byte) 54);
        }
        break;

      case 19:
        if (clickX >= 6 - pandx && clickX <= pandy + 9 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          menuPoint = 0;
          buyReady((byte) -59);
        }
        if (clickX >= 0 - pandx && clickX <= pandy + 3 && clickY >= 7 - pandx && clickY <= pandy + 9) {
          menuPoint = 0;
          buyReady((byte) -60);
        }
        if (clickX >= 11 - pandx && clickX <= pandy + 14 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          menuPoint = 0;
          buyReady((byte) -61);
        }
        break;

      case 20:
        if (clickX >= 4 - pandx && clickX <= pandy + 6 && clickY >= 5 - pandx && clickY <= pandy + 7) {
          if (vVariable[0].value == 38) {
            loadCommandList(sPack, "/tack0.s");
          }
          // This uses OR, so missionId 20 alone is enough even when vVariable[0] is not 41. If
          // vVariable[0] is 38 as well, both scripts can be queued.
          if (missionId == 20 || vVariable[0].value == 41) {
            loadCommandList(sPack, "/jq41.s");
          }
        }
        // The item counter rises once per click while below the maximum. ZhuComplete is set only
        // when it lands exactly on ZhuMissionNumMax, and a maximum of 0 never enters this branch.
        if (clickX >= 17 - pandx && clickX <= pandy + 19 && clickY >= 4 - pandx && clickY <= pandy + 6
            && missionId == 19 && ZhuMissionNum < ZhuMissionNumMax) {
          ZhuMissionNum++;
          script_showMessage("获得被子", 0);
          if (ZhuMissionNum == ZhuMissionNumMax) {
            ZhuComplete = true;
          }
        }
        // This zone is one row band away from the pickup zone, so with pandx and pandy at 0 a
        // single click cannot collect and hand in at once.
        if (clickX >= 17 - pandx && clickX <= pandy + 19 && clickY >= 10 - pandx && clickY <= pandy + 12
            && missionId == 19 && ZhuComplete) {
          loadCommandList(sPack, "/jq40.s");
        }
        break;

      case 21:
        if (clickX >= 6 - pandx && clickX <= pandy + 9 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          menuPoint = 0;
          buyReady((byte) 61);
        }
        if (clickX >= 11 - pandx && clickX <= pandy + 14 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          menuPoint = 0;
          buyReady((byte) -62);
        }
        break;

      case 22:
        if (clickX >= 16 - pandx && clickX <= pandy + 18 && clickY >= 4 - pandx && clickY <= pandy + 6) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 3 - pandx && clickX <= pandy + 5 && clickY >= 39 - pandx && clickY <= pandy + 41) {
          loadCommandList(sPack, "/npc1.s");
        }
        break;

      case 23:
        if (clickX >= 6 - pandx && clickX <= pandy + 10 && clickY >= 4 - pandx && clickY <= pandy + 6) {
          if (vVariable[0].value == 66) {
            loadCommandList(sPack, "/jq66.s");
          }
          if (missionId == 33 && ZhuComplete) {
            loadCommandList(sPack, "/jq76.s");
          }
        }
        break;

      case 24:
        if (clickX >= 11 - pandx && clickX <= pandy + 13 && clickY >= 1 - pandx && clickY <= pandy + 3) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 32 - pandx && clickX <= pandy + 34 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 8 - pandx && clickX <= pandy + 10 && clickY >= 13 - pandx && clickY <= pandy + 15) {
          loadCommandList(sPack, "/npc2.s");
        }
        if (clickX >= 37 - pandx && clickX <= pandy + 39 && clickY >= 19 - pandx && clickY <= pandy + 21) {
          loadCommandList(sPack, "/npc3.s");
        }
        if (clickX >= 19 - pandx && clickX <= pandy + 21 && clickY >= 22 - pandx && clickY <= pandy + 24) {
          loadCommandList(sPack, "/npc4.s");
        }
        break;

      case 25:
        if (clickX >= 21 - pandx && clickX <= pandy + 23 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 4 - pandx && clickX <= pandy + 6 && clickY >= 7 - pandx && clickY <= pandy + 9) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 10 - pandx && clickX <= pandy + 12 && clickY >= 20 - pandx && clickY <= pandy + 22) {
          loadCommandList(sPack, "/npc2.s");
        }
        break;

      case 26:
        if (clickX >= 30 - pandx && clickX <= pandy + 32 && clickY >= 4 - pandx && clickY <= pandy + 6) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 23 - pandx && clickX <= pandy + 25 && clickY >= 24 - pandx && clickY <= pandy + 26) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 37 - pandx && clickX <= pandy + 39 && clickY >= 14 - pandx && clickY <= pandy + 16) {
          loadCommandList(sPack, "/npc2.s");
        }
        if (clickX >= 44 - pandx && clickX <= pandy + 46 && clickY >= 16 - pandx && clickY <= pandy + 18) {
          loadCommandList(sPack, "/npc3.s");
        }
        if (clickX >= 25 - pandx && clickX <= pandy + 27 && clickY >= 15 - pandx && clickY <= pandy + 17) {
          loadCommandList(sPack, "/npc4.s");
        }
        break;

      case 27:
        if (clickX >= 17 - pandx && clickX <= pandy + 19 && clickY >= 4 - pandx && clickY <= pandy + 6
            && vVariable[0].value == 88) {
          // The script is queued before the counter update, which then runs in the same call.
          loadCommandList(sPack, "/jq88.s");
          if (ZhuMissionNum < ZhuMissionNumMax) {
            ZhuMissionNum++;
            if (ZhuMissionNum == ZhuMissionNumMax) {
              ZhuComplete = true;
            }
          }
        }
        break;

      case 28:
        if (clickX >= 2 - pandx && clickX <= pandy + 4 && clickY >= 2 - pandx && clickY <= pandy + 4) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 25 - pandx && clickY <= pandy + 27) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 22 - pandx && clickX <= pandy + 24 && clickY >= 12 - pandx && clickY <= pandy + 14) {
          loadCommandList(sPack, "/npc2.s");
        }
        if (clickX >= 22 - pandx && clickX <= pandy + 24 && clickY >= 24 - pandx && clickY <= pandy + 26) {
          loadCommandList(sPack, "/npc3.s");
        }
        if (clickX >= 17 - pandx && clickX <= pandy + 19 && clickY >= 29 - pandx && clickY <= pandy + 31) {
          loadCommandList(sPack, "/npc4.s");
        }
        break;

      case 29:
        if (clickX >= 13 - pandx && clickX <= pandy + 16 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          // This else-if chain picks exactly one script from vVariable[0], and the npc2 script is
          // the fallback.
          if (vVariable[0].value == 39) {
            loadCommandList(sPack, "/tack0.s");
          } else if (vVariable[0].value == 62) {
            loadCommandList(sPack, "/jq62.s");
          } else if (vVariable[0].value == 96) {
            loadCommandList(sPack, "/jq96.s");
          } else if (vVariable[0].value == 97) {
            loadCommandList(sPack, "/tack2.s");
          } else if (vVariable[0].value == 102) {
            loadCommandList(sPack, "/jq102.s");
          } else if (vVariable[0].value == 103) {
            loadCommandList(sPack, "/tack3.s");
          } else {
            loadCommandList(sPack, "/npc2.s");
          }
        }
        if (clickX >= 10 - pandx && clickX <= pandy + 12 && clickY >= 28 - pandx && clickY <= pandy + 30) {
          if (vVariable[0].value > 66 && SpursActivate[10]) {
            // Missionbuid[10] records that this step has been taken. It changes from 0 to 1 so
            // that the first visit plays jq71 and later visits play tack1. Any other value plays
            // nothing.
            if (Missionbuid[10] == 0) {
              Missionbuid[10] = 1;
              loadCommandList(sPack, "/jq71.s");
            } else if (Missionbuid[10] == 1) {
              loadCommandList(sPack, "/tack1.s");
            }
          } else {
            loadCommandList(sPack, "/npc1.s");
          }
        }
        if (clickX >= 3 - pandx && clickX <= pandy + 5 && clickY >= 4 - pandx && clickY <= pandy + 6
            && SpursActivate[4] && !Dtsp[0]) {
          // Dtsp flags each map-fragment spot, indices 0 to 6 across the scenes. The flag is set
          // before the count loop, so each spot is counted at most once, whether or not a slot
          // with id 4 is found.
          Dtsp[0] = true;
          // Only this fragment spot queues its own script before the count update. The other
          // fragment spots only update the count.
          loadCommandList(sPack, "/dtsp0.s");
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              // When the last fragment arrives, SpursComplete[4] is set and the completion script
              // is queued right away, within the same click.
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        if (clickX >= 19 - pandx && clickX <= pandy + 22 && clickY >= 15 - pandx && clickY <= pandy + 18) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 31:
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 4 - pandx && clickY <= pandy + 6
            && SpursActivate[7] && !SpursComplete[7]) {
          loadCommandList(sPack, "/zx7.s");
          // delatMission(7) is called right after the script is queued. It is guarded only by
          // SpursActivate[7] and !SpursComplete[7].
          delatMission(7);
        }
        if (clickX >= 20 - pandx && clickX <= pandy + 22 && clickY >= 5 - pandx && clickY <= pandy + 7) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 35:
        if (clickX >= 31 - pandx && clickX <= pandy + 33 && clickY >= 4 - pandx && clickY <= pandy + 6
            && vVariable[0].value > 50 && SpursActivate[4] && !Dtsp[1]) {
          Dtsp[1] = true;
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        break;

      case 38:
        if (clickX >= 10 - pandx && clickX <= pandy + 12 && clickY >= 31 - pandx && clickY <= pandy + 33) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 21 - pandx && clickX <= pandy + 23 && clickY >= 13 - pandx && clickY <= pandy + 15) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 11 - pandx && clickY <= pandy + 13) {
          loadCommandList(sPack, "/npc2.s");
        }
        break;

      case 48:
        if (clickX >= 11 - pandx && clickX <= pandy + 13 && clickY >= 8 - pandx && clickY <= pandy + 10
            && vVariable[0].value == 59 && missionId == 28 && !ZhuComplete) {
          loadCommandList(sPack, "/jq59.s");
        }
        break;

      case 52:
        if (clickX >= 6 - pandx && clickX <= pandy + 8 && clickY >= 1 - pandx && clickY <= pandy + 3) {
          if (missionId == 32 && !ZhuComplete) {
            loadCommandList(sPack, "/yuzu0.s");
          }
          if (vVariable[0].value == 78) {
            loadCommandList(sPack, "/jq78.s");
          }
        }
        if (clickX >= 12 - pandx && clickX <= pandy + 14 && clickY >= 1 - pandx && clickY <= pandy + 3
            && missionId == 32 && !ZhuComplete) {
          loadCommandList(sPack, "/yuzu1.s");
        }
        break;

      case 53:
        if (clickX >= 19 - pandx && clickX <= pandy + 21 && clickY >= 8 - pandx && clickY <= pandy + 10) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 54:
        if (clickX >= 11 - pandx && clickX <= pandy + 13 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 21 - pandx && clickX <= pandy + 23 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          loadCommandList(sPack, "/npc1.s");
        }
        break;

      case 55:
        if (clickX >= 29 - pandx && clickX <= pandy + 31 && clickY >= 17 - pandx && clickY <= pandy + 19) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 11 - pandx && clickX <= pandy + 13 && clickY >= 17 - pandx && clickY <= pandy + 19) {
          loadCommandList(sPack, "/npc1.s");
        }
        break;

      case 56:
        if (clickX >= 30 - pandx && clickX <= pandy + 32 && clickY >= 15 - pandx && clickY <= pandy + 17) {
          if (missionId == 36 && !ZhuComplete) {
            // These breaks leave the whole switch, so the branches take priority in this order:
            // mission 36 unfinished, then side mission 11 done, then mission 37 finished. Only one
            // script runs per click.
            loadCommandList(sPack, "/jq80.s");
            break;
          }
          if (SpursComplete[11]) {
            loadCommandList(sPack, "/zx11wc.s");
            break;
          }
          if (missionId == 37 && ZhuComplete) {
            loadCommandList(sPack, "/rw37wc.s");
          }
        }
        break;

      case 57:
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 2 - pandx && clickY <= pandy + 4
            && vVariable[0].value > 80 && SpursActivate[4] && !Dtsp[3]) {
          Dtsp[3] = true;
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        break;

      case 59:
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 6 - pandx && clickY <= pandy + 8) {
          // The offer is made only while ZhuMissionNums[1] is 0 and side mission 10 is inactive.
          // The jq75 check that follows is independent and can also fire.
          if (missionId == 33 && ZhuMissionNums[1] == 0 && !SpursActivate[10]) {
            loadCommandList(sPack, "/rw33_2.s");
          }
          if (SpursComplete[10]) {
            loadCommandList(sPack, "/jq75.s");
          }
        }
        if (clickX >= 22 - pandx && clickX <= pandy + 24 && clickY >= 4 - pandx && clickY <= pandy + 6) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 3 - pandx && clickX <= pandy + 5 && clickY >= 21 - pandx && clickY <= pandy + 23) {
          loadCommandList(sPack, "/npc1.s");
        }
        break;

      case 60:
        if (clickX >= 3 - pandx && clickX <= pandy + 5 && clickY >= 27 - pandx && clickY <= pandy + 29) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 16 - pandx && clickX <= pandy + 18 && clickY >= 23 - pandx && clickY <= pandy + 25) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 24 - pandx && clickX <= pandy + 26 && clickY >= 19 - pandx && clickY <= pandy + 21) {
          loadCommandList(sPack, "/npc2.s");
        }
        if (clickX >= 16 - pandx && clickX <= pandy + 18 && clickY >= 9 - pandx && clickY <= pandy + 11) {
          loadCommandList(sPack, "/npc3.s");
        }
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 0 - pandx && clickY <= pandy + 2) {
          loadCommandList(sPack, "/npc4.s");
        }
        break;

      case 61:
        if (clickX >= 14 - pandx && clickX <= pandy + 16 && clickY >= 8 - pandx && clickY <= pandy + 10) {
          // This mirrors scene 59, but uses ZhuMissionNums[0] and side mission 9.
          if (missionId == 33 && ZhuMissionNums[0] == 0 && !SpursActivate[9]) {
            loadCommandList(sPack, "/rw33_0.s");
          }
          if (SpursComplete[9]) {
            loadCommandList(sPack, "/rw33_1.s");
          }
        }
        if (clickX >= 9 - pandx && clickX <= pandy + 11 && clickY >= 17 - pandx && clickY <= pandy + 19) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 62:
        if (clickX >= 0 - pandx && clickX <= pandy + 4 && clickY >= 5 - pandx && clickY <= pandy + 9
            && SpursActivate[9] && !SpursComplete[9]) {
          loadCommandList(sPack, "/tack0.s");
        }
        break;

      case 66:
        if (clickX >= 36 - pandx && clickX <= pandy + 38 && clickY >= 2 - pandx && clickY <= pandy + 4
            && vVariable[0].value > 66 && SpursActivate[4] && !Dtsp[2]) {
          Dtsp[2] = true;
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        break;

      case 67:
        if (clickX >= 4 - pandx && clickX <= pandy + 6 && clickY >= 6 - pandx && clickY <= pandy + 8
            && vVariable[0].value == 77) {
          loadCommandList(sPack, "/jq77.s");
        }
        break;

      case 69:
        if (clickX >= 5 - pandx && clickX <= pandy + 7 && clickY >= 5 - pandx && clickY <= pandy + 7) {
          if (vVariable[0].value == 87) {
            loadCommandList(sPack, "/jq87.s");
          }
          if (vVariable[0].value == 89) {
            loadCommandList(sPack, "/jq89.s");
          }
        }
        if (clickX >= 7 - pandx && clickX <= pandy + 9 && clickY >= 4 - pandx && clickY <= pandy + 7
            && vVariable[0].value == 88) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 4 - pandx && clickX <= pandy + 6 && clickY >= 3 - pandx && clickY <= pandy + 5
            && vVariable[0].value > 86 && SpursActivate[4] && !Dtsp[4]) {
          Dtsp[4] = true;
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        if (clickX >= 12 - pandx && clickX <= pandy + 15 && clickY >= 3 - pandx && clickY <= pandy + 5) {
          loadCommandList(sPack, "/npc0.s");
        }
        break;

      case 70:
        if (clickX >= 11 - pandx && clickX <= pandy + 13 && clickY >= 6 - pandx && clickY <= pandy + 8) {
          if (vVariable[0].value == 90) {
            loadCommandList(sPack, "/jq90.s");
            // The break skips the later check, so value 90 gets jq90 only. Values above 90 get
            // tack0.
            break;
          }
          if (vVariable[0].value > 90) {
            loadCommandList(sPack, "/tack0.s");
          }
        }
        break;

      case 71:
        if (clickX >= 0 - pandx && clickX <= pandy + 2 && clickY >= 11 - pandx && clickY <= pandy + 13
            && vVariable[0].value == 93) {
          loadCommandList(sPack, "/tack0.s");
          // jiguanb is set after the script is queued and is never cleared in this method.
          jiguanb = true;
        }
        break;

      case 72:
        if (clickX >= 24 - pandx && clickX <= pandy + 27 && clickY >= 4 - pandx && clickY <= pandy + 7
            && vVariable[0].value > 93 && SpursActivate[4] && !Dtsp[5]) {
          Dtsp[5] = true;
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        break;

      case 76:
        if (clickX >= 24 - pandx && clickX <= pandy + 26 && clickY >= 29 - pandx && clickY <= pandy + 31) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 9 - pandx && clickX <= pandy + 13 && clickY >= 27 - pandx && clickY <= pandy + 29) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 7 - pandx && clickX <= pandy + 9 && clickY >= 12 - pandx && clickY <= pandy + 14) {
          loadCommandList(sPack, "/npc2.s");
        }
        if (clickX >= 32 - pandx && clickX <= pandy + 34 && clickY >= 22 - pandx && clickY <= pandy + 24) {
          loadCommandList(sPack, "/npc3.s");
        }
        if (clickX >= 27 - pandx && clickX <= pandy + 29 && clickY >= 6 - pandx && clickY <= pandy + 8) {
          loadCommandList(sPack, "/npc4.s");
        }
        if (clickX >= 16 - pandx && clickX <= pandy + 18 && clickY >= 0 - pandx && clickY <= pandy + 2) {
          loadCommandList(sPack, "/npc5.s");
        }
        break;

      case 77:
        if (clickX >= 7 - pandx && clickX <= pandy + 9 && clickY >= 11 - pandx && clickY <= pandy + 13) {
          loadCommandList(sPack, "/npc0.s");
        }
        if (clickX >= 12 - pandx && clickX <= pandy + 14 && clickY >= 4 - pandx && clickY <= pandy + 6) {
          loadCommandList(sPack, "/npc1.s");
        }
        if (clickX >= 10 - pandx && clickX <= pandy + 12 && clickY >= 21 - pandx && clickY <= pandy + 23) {
          loadCommandList(sPack, "/npc2.s");
        }
        if (clickX >= 23 - pandx && clickX <= pandy + 25 && clickY >= 29 - pandx && clickY <= pandy + 31) {
          loadCommandList(sPack, "/npc3.s");
        }
        if (clickX >= 28 - pandx && clickX <= pandy + 30 && clickY >= 25 - pandx && clickY <= pandy + 27) {
          loadCommandList(sPack, "/npc4.s");
        }
        if (clickX >= 28 - pandx && clickX <= pandy + 30 && clickY >= 11 - pandx && clickY <= pandy + 13) {
          loadCommandList(sPack, "/npc5.s");
        }
        break;

      case 78:
        if (clickX >= 23 - pandx && clickX <= pandy + 25 && clickY >= 27 - pandx && clickY <= pandy + 29
            && vVariable[0].value > 98 && SpursActivate[4] && !Dtsp[6]) {
          Dtsp[6] = true;
          for (int i = 0; i < SpursMissid; i++) {
            if (Spurstempid[i] == 4 && SpursNum[i] < SpursNumMax[i]) {
              SpursNum[i]++;
              script_showMessage("获得地图碎片", 0);
              if (SpursNum[i] == SpursNumMax[i]) {
                SpursComplete[4] = true;
                loadCommandList(sPack, "/zx4wc.s");
              }
            }
          }
        }
        // This zone is tested even when the fragment branch above has just fired, so one click can
        // trigger both.
        if (clickX >= 14 - pandx && clickX <= pandy + 16 && clickY >= 22 - pandx && clickY <= pandy + 24
            && vVariable[0].value > 101) {
          loadCommandList(sPack, "/tack0.s");
        }
        break;

      default:
        break;
    }
    return true;
  }

}
