package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Game
  extends Canvas
  implements Runnable
{
  static int x;
  static int y;
  int width;
  int height;
  int cellWidth;
  int cellHeight;
  int scrollOffX;
  int scrollOffY;
  int scrollSpeed;
  public static int gameWidth;
  public static int gameHeight;
  static Sprite[] vSprite;
  static int spriteSize;
  static ParticleGroup[] vPar;
  static int parSize;
  static byte state;
  public int loadTime;
  int scriptWaitTime;
  byte oldState;
  public static ScriptVariable[] vVariable;
  Image logoImg;
  private int dribsCtr;
  public static int scriptState;
  public static int lockNpcId;
  public static int reliveTime;
  public static int jiaochengStep;
  public static int jiaocheng5;
  public static boolean Mapshan;
  public boolean isSMS;
  int conNpcStep;
  int conNpcId;
  static int missionId;
  public int ZhuMissionNum;
  public int ZhuMissionNumMax;
  public static boolean ZhuComplete;
  public static boolean Yaoshuohua;
  public static boolean CombatFrame;
  public int ramtime;
  public int paint;
  public int interval;
  public int Sleeptime;
  public int paintkeytime;
  public boolean paintkeyb;
  public boolean isExitGame;
  int endtime;
  public boolean menub;
  public boolean gameb;
  int[] conId;
  int[] conOffx;
  int[] conOffy;
  int[] conStep;
  boolean openNpcMove;
  byte moveNpcNum;
  byte numMeanWhile;
  public int heyeid;
  public int heyemap;
  public int[][] heyemoveX;
  public int[][] heyemoveY;
  public boolean roleheye;
  public int role_heyeX;
  public int role_heyeY;
  public boolean xiangbb;
  byte maskCombatState;
  static boolean kDOWN;
  static boolean kLEFT;
  static boolean kRIGHT;
  static boolean kUP;
  static Sprite role;
  static Pack sPack;
  static int time;
  long beginTime2;
  long endTime2;
  private boolean isChange;
  boolean iskeyb;
  boolean kLOCK;
  public qySMS smsqy;
  boolean isRun;
  public int Recordid;
  
  @Override
  public void run()
  {
    // Game loop: each pass advances the frame counters, runs the script and keys, updates the
    // current state, then repaints and sleeps out the rest of a 30 ms frame.
    while (this.isRun)
    {
      long r = System.currentTimeMillis();
      time += 1;
      this.ramtime += 1;
      runScript();
      keyPressProcess();
      // SMS sending starts when sendStatus is 3. The first pass records the start time, and send()
      // is called on every pass once endTime2 milliseconds have passed since then.
      if ((this.isSMS) && (this.smsqy.sendStatus == 3))
      {
        if (!this.smsqy.sendingb)
        {
          this.smsqy.sendingb = true;
          this.beginTime2 = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - this.beginTime2 >= this.endTime2) {
          this.smsqy.send();
        }
      }
      // paintkeyb stays up for a set number of frames after being raised: 20 frames in state 6 and
      // 10 frames in states -53, -34 and -45. Then it clears and the counter resets.
      if ((this.paintkeyb) && ((state == 6) || (state == -53) || (state == -34) || (state == -45)))
      {
        if (state == 6)
        {
          if (this.paintkeytime < 20) {
            this.paintkeytime += 1;
          } else {
            this.paintkeyb = false;
            this.paintkeytime = 0;
          }
        }
        else if (this.paintkeytime < 10) {
          this.paintkeytime += 1;
        } else {
          this.paintkeyb = false;
          this.paintkeytime = 0;
        }
      }
      // This switch only sets menub and gameb from the state. A state listed in neither group
      // clears both flags.
      switch (state)
      {
      case -64: 
      case -58: 
      case -21: 
      case -20: 
      case -19: 
      case -18: 
      case -17: 
      case -16: 
      case -14: 
      case -13: 
      case -12: 
      case -11: 
      case -10: 
      case 11: 
      case 15: 
      case 16: 
      case 17: 
      case 18: 
      case 19: 
      case 21: 
      case 30: 
      case 57: 
      case 67: 
      case 69: 
      case 70: 
      case 71: 
      case 72: 
      case 73: 
      case 78: 
      case 79: 
      case 80: 
        this.menub = true;
        this.gameb = true;
        break;
      case -57: 
      case -55: 
      case -54: 
      case -53: 
      case -52: 
      case -51: 
      case -49: 
      case -48: 
      case -47: 
      case -46: 
      case -45: 
      case -44: 
      case -42: 
      case -34: 
      case -33: 
      case -30: 
      case -28: 
      case -26: 
      case 6: 
      case 8: 
      case 13: 
      case 107: 
      case 108: 
        this.gameb = true;
        this.menub = false;
        break;
      default: 
        this.gameb = false;
        this.menub = false;
      }
      // Per-state update. Many handlers finish by calling setScriptState(3) and returning to state
      // 6, so a script step waiting on them resumes only when the motion has run out.
      switch (state)
      {
      // time already went up once at the top of the loop, so here it gains 2 per frame. The
      // previous state comes back once time passes 20.
      case -63: 
        time += 1;
        if (time > 20) {
          state = this.oldState;
        }
        break;
      case -55: 
        // Only one axis moves per frame, Y before X, by 3 units each step. The remaining offset
        // should be a multiple of 3, or it jumps past zero and never settles.
        if (this.role_heyeY < 0)
        {
          if (role.t3 != 1) {
            role.changeState(1);
          }
          roleMove(1);
          // The heyemoveY and heyemoveX entries are shifted by the same 3 units as the role, so
          // they move in step with it.
          this.heyemoveY[this.heyemap][this.heyeid] -= 3;
          this.role_heyeY += 3;
        }
        else if (this.role_heyeY > 0)
        {
          if (role.t3 != 0) {
            role.changeState(0);
          }
          roleMove(2);
          this.heyemoveY[this.heyemap][this.heyeid] += 3;
          this.role_heyeY -= 3;
        }
        else if (this.role_heyeX < 0)
        {
          if (role.face > 0) {
            role.face = -1;
          }
          if (role.t3 != 2) {
            role.changeState(2);
          }
          this.heyemoveX[this.heyemap][this.heyeid] -= 3;
          roleMove(3);
          this.role_heyeX += 3;
        }
        else if (this.role_heyeX > 0)
        {
          if (role.face < 0) {
            role.face = 1;
          }
          if (role.t3 != 2) {
            role.changeState(2);
          }
          roleMove(4);
          this.heyemoveX[this.heyemap][this.heyeid] += 3;
          this.role_heyeX -= 3;
        }
        else
        {
          this.kLOCK = false;
          this.roleheye = false;
          this.iskeyb = false;
          this.paintkeyb = true;
          setScriptState(3);
          state = 6;
        }
        break;
      case -51: 
        // Camera pan: x and y shift with the scroll offsets and are not clamped, unlike state 107.
        // scrollOffX and scrollOffY should be multiples of scrollSpeed, or they overshoot zero and
        // swing back and forth.
        if (this.scrollOffX > 0)
        {
          this.scrollOffX -= this.scrollSpeed;
          x -= this.scrollSpeed;
        }
        if (this.scrollOffX < 0)
        {
          this.scrollOffX += this.scrollSpeed;
          x += this.scrollSpeed;
        }
        if (this.scrollOffY > 0)
        {
          this.scrollOffY -= this.scrollSpeed;
          y -= this.scrollSpeed;
        }
        if (this.scrollOffY < 0)
        {
          this.scrollOffY += this.scrollSpeed;
          y += this.scrollSpeed;
        }
        if (this.openNpcMove)
        {
          // The group move ends only when numMeanWhile reaches 0. Each NPC takes 1 off it when it
          // reaches its target, so numMeanWhile must start at the number of moved NPCs.
          if (this.numMeanWhile == 0)
          {
            this.openNpcMove = false;
            this.kLOCK = false;
            setScriptState(3);
            state = 6;
            break;
          }
          // Each conOffx/conOffy entry is a remaining offset worked off by conStep[i] per frame.
          // The two axes can both move in the same frame, and each non-zero axis triggers its own
          // npcWalk call.
          for (int i = 0; i < this.moveNpcNum; i++)
          {
            if (this.conOffy[i] < 0)
            {
              vSprite[this.conId[i]].currentDir = 1;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffy[i] += this.conStep[i];
            }
            if (this.conOffy[i] > 0)
            {
              vSprite[this.conId[i]].currentDir = 2;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffy[i] -= this.conStep[i];
            }
            if (this.conOffx[i] < 0)
            {
              vSprite[this.conId[i]].currentDir = 3;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffx[i] += this.conStep[i];
            }
            if (this.conOffx[i] > 0)
            {
              vSprite[this.conId[i]].currentDir = 4;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffx[i] -= this.conStep[i];
            }
            // Arrival also needs t3 above 2. If an NPC lands at zero offset in another state, it
            // never counts down and the move never ends.
            if ((this.conOffx[i] == 0) && (this.conOffy[i] == 0) && (vSprite[this.conId[i]].t3 > 2))
            {
              vSprite[this.conId[i]].drawFinish = true;
              npcStand(vSprite[this.conId[i]]);
              this.numMeanWhile = ((byte)(this.numMeanWhile - 1));
            }
          }
        }
        break;
      case -45: 
        // In state -45 the sprite update order is buffs, fight check, move, draw, then DW_AI last.
        // State -34/-53 runs DW_AI first.
        roleMapPosUd();
        if (!CombatFrame) {
          roleMoveUpdate();
        }
        if (CombatFrame) {
          roleFudate();
        }
        for (int i = 0; i < spriteSize; i++) {
          if (!vSprite[i].isDead)
          {
            NpcBuffDemo(vSprite[i]);
            BuffHp(vSprite[i]);
            FightCheck(vSprite[i]);
            npcMoveUpdate(vSprite[i]);
            
            vSprite[i].updateDraw();
            vSprite[i].hasChance = false;
            // Tutorial rule for resID 31 while variable 2 is 2000 or 2001: the sprite walks ahead
            // while it is more than 35 units to the right of the role's midline, and otherwise
            // returns to state 0.
            if ((vSprite[i].resID == 31) && ((vVariable[2].value == 2000) || (vVariable[2].value == 2001)) && (jiaochengStep > 0)) {
              if (vSprite[i].midLineX - role.midLineX > 35)
              {
                if (vSprite[i].t3 != 3) {
                  npcAhead(vSprite[i], 2);
                }
              }
              else if (vSprite[i].t3 != 3) {
                vSprite[i].changeState(0);
              }
            }
            DW_AI(vSprite[i]);
          }
        }
        break;
      case -49: 
        // The counter is checked after the decrement, so the script resumes when Sleeptime drops
        // below 0. A starting value of 5 takes 6 frames.
        this.Sleeptime -= 1;
        if (this.Sleeptime < 0)
        {
          setScriptState(3);
          state = 6;
        }
        break;
      case -34: 
      case -53: 
        // Each tutorial script is loaded once. Yaoshuohua is cleared after /jc14.s loads, and
        // jiaochengStep moves to 10 after /jc13.s loads.
        if ((vVariable[2].value == 2001) && (jiaochengStep == 9)) {
          if (Yaoshuohua)
          {
            loadCommandList(sPack, "/jc14.s");
            Yaoshuohua = false;
          }
        }
        if ((vVariable[2].value == 2000) && (jiaochengStep == 4))
        {
          jiaocheng5 += 1;
          // jiaocheng5 counts frames at tutorial step 4. On the 41st frame the role and the resID
          // 31 sprites reset, and /jc13.s loads.
          if (jiaocheng5 > 40)
          {
            if (role.t3 != 2) {
              role.changeState(2);
            }
            for (int i = 0; i < spriteSize; i++) {
              if ((vSprite[i].t3 != 4) && (vSprite[i].resID == 31)) {
                vSprite[i].changeState(0);
              }
            }
            loadCommandList(sPack, "/jc13.s");
            jiaochengStep = 10;
            jiaocheng5 = 0;
          }
        }
        roleMapPosUd();
        if (!CombatFrame) {
          roleMoveUpdate();
        }
        if (CombatFrame) {
          roleFudate();
        }
        for (int i = 0; i < spriteSize; i++) {
          if (!vSprite[i].isDead)
          {
            DW_AI(vSprite[i]);
            NpcBuffDemo(vSprite[i]);
            BuffHp(vSprite[i]);
            FightCheck(vSprite[i]);
            npcMoveUpdate(vSprite[i]);
            
            vSprite[i].hasChance = false;
            // Index 0 is skipped. Only sprites whose feet are within 30 units of the role's feet
            // vertically and that touch the Feng box count as hit. FufengByRole runs once per hit,
            // only on the frame Fufengtime first becomes 1.
            if ((role.Fustate[3]) && (i != 0) && (Math.abs(role.mapy + role.height - (vSprite[i].mapy + vSprite[i].height)) <= 30) && (Feng_impactBox(role, vSprite[i])))
            {
              vSprite[i].Fufengtime += 1;
              if (vSprite[i].Fufengtime == 1)
              {
                vSprite[i].Fufengdef = true;
                FufengByRole(vSprite[i]);
              }
            }
            // AI is held off for sprites whose Fustate[1] is set, and for all sprites while
            // Mapshan is true.
            if ((!vSprite[i].Fustate[1]) && (!Mapshan))
            {
              if (((vSprite[i].resID > 22) && (vSprite[i].resID < 32) && (vSprite[i].resID != 24)) || (vSprite[i].resID == 15))
              {
                if (((vSprite[i].resID == 31) && (vVariable[2].value == 2000)) || (vVariable[2].value == 2001))
                {
                  if ((vVariable[2].value == 2001) && (jiaochengStep == 8) && (!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                    AI(vSprite[i]);
                  }
                  if (vVariable[2].value == 2000) {
                    if (jiaochengStep == 12)
                    {
                      if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                        AI(vSprite[i]);
                      }
                    }
                    else if (vSprite[i].midLineX - role.midLineX > 35)
                    {
                      if (vSprite[i].t3 != 3) {
                        npcAhead(vSprite[i], 2);
                      }
                    }
                    else if (vSprite[i].t3 != 3) {
                      vSprite[i].changeState(0);
                    }
                  }
                }
                else if ((vSprite[i].isPosInRange(role, 500, 400)) && (!vSprite[i].Nocol))
                {
                  if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                    AI(vSprite[i]);
                  }
                }
                else
                {
                  if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                    AI_view(vSprite[i]);
                  }
                  vSprite[i].ai = 2;
                }
              }
              else if ((vSprite[i].resID > 31) && (vSprite[i].resID != 37) && (vSprite[i].resID != 38) && (vSprite[i].resID != 39) || (vSprite[i].resID == 24) || (vSprite[i].resID == 25))
              {
                if ((vSprite[i].resID == 34) && (vVariable[2].value == 2000))
                {
                  if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead) && (jiaochengStep == 12)) {
                    AI(vSprite[i]);
                  }
                }
                else if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                  if ((vSprite[i].isPosInRange(role, 500, 400)) && (!vSprite[i].Nocol))
                  {
                    if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                      AI(vSprite[i]);
                    }
                  }
                  else
                  {
                    if ((!vSprite[i].isCol) && (!vSprite[i].BuffDead)) {
                      AI_view(vSprite[i]);
                    }
                    vSprite[i].ai = 2;
                  }
                }
              }
            }
          }
        }
        // scriptWaitTime counts down only in these states. Reaching 0 forces state -34 and lets
        // the script and input continue.
        if (this.scriptWaitTime > 0)
        {
          this.scriptWaitTime -= 1;
          if (this.scriptWaitTime == 0)
          {
            state = -34;
            scriptState = 3;
            this.kLOCK = false;
            print("back");
          }
        }
        break;
      case 6: 
        if (role.Fuplay) {
          role.Fuplay = false;
        }
        if (role.Futime != 0) {
          role.Futime = 0;
        }
        roleMoveUpdate();
        heyeyidong();
        for (int i = 0; i < spriteSize; i++)
        {
          // While variable 2 is 71, xiangbb holds the result for the last sprite checked, so only
          // the highest index counts at the end of the loop.
          if ((vVariable[2].value == 71) && (i > 0)) {
            if (role_xiangzi(role, vSprite[i], i)) {
              this.xiangbb = true;
            } else {
              this.xiangbb = false;
            }
          }
          if (!vSprite[i].isDead)
          {
            for (int j = 0; j < parSize; j++) {
              if (vPar[j] != null) {
                // Particles with type 0 or above collide with the role. Negative types collide
                // only with the locked NPC, and never with index 0.
                if (vPar[j].type >= 0) {
                  vPar[j].collison(role);
                } else if ((i > 0) && (i == lockNpcId)) {
                  vPar[j].collison(vSprite[i]);
                }
              }
            }
            autoWalk(vSprite[i]);
            
            DW_AI(vSprite[i]);
          }
        }
        // Dead particles free their slot by being set to null, and live ones move once per frame.
        for (int i = 0; i < parSize; i++) {
          if (vPar[i] != null)
          {
            if (vPar[i].isDead) {
              vPar[i] = null;
            } else {
              vPar[i].move();
            }
          }
        }
        // Passive regeneration: 3 HP and 2 MP every 31 frames, about every 0.93 s at the 30 ms
        // frame.
        if (time % 31 == 0)
        {
          addHP(3);
          addMP(2);
        }
        if ((vVariable[2].value == 6) && (missionId == 4)) {
          for (int i = 0; i < spriteSize; i++) {
            // Each active resID 37 sprite the role touches counts once: it is made inactive, and
            // the count stops at ZhuMissionNumMax.
            if ((vSprite[i].resID == 37) && (sprite_impcolBox(role, vSprite[i])) && (vSprite[i].isActive) && (this.ZhuMissionNum < this.ZhuMissionNumMax))
            {
              vSprite[i].isActive = false;
              this.ZhuMissionNum += 1;
              createSystemInfo("抓住蝎子  x 1");
              if (this.ZhuMissionNum == this.ZhuMissionNumMax) {
                ZhuComplete = true;
              }
            }
          }
        }
        if (reliveTime > 0) {
          reliveTime -= 1;
        }
        break;
      case 107: 
        if (this.scrollOffX > 0)
        {
          this.scrollOffX -= this.scrollSpeed;
          // Unlike state -51, the view shifts only within the map bounds, from 0 down to -(map
          // size - game size). The offset still counts down, so the pan ends even when clamped.
          if (x > -(this.width * this.cellWidth - gameWidth)) {
            x -= this.scrollSpeed;
          }
        }
        if (this.scrollOffX < 0)
        {
          this.scrollOffX += this.scrollSpeed;
          if (x < 0) {
            x += this.scrollSpeed;
          }
        }
        if (this.scrollOffY > 0)
        {
          this.scrollOffY -= this.scrollSpeed;
          if (y > -(this.height * this.cellHeight - gameHeight)) {
            y -= this.scrollSpeed;
          }
        }
        if (this.scrollOffY < 0)
        {
          this.scrollOffY += this.scrollSpeed;
          if (y < 0) {
            y += this.scrollSpeed;
          }
        }
        if ((this.scrollOffX == 0) && (this.scrollOffY == 0))
        {
          this.kLOCK = false;
          setScriptState(3);
          state = 6;
        }
        break;
      case 108: 
        // Role scripted walk: first it faces or changes to the walk state, then moves 3 units per
        // frame once t3 matches. Y is finished before X.
        if (this.scrollOffY < 0)
        {
          if (role.t3 == 1) {
            role.changeState(4);
          } else if (role.currentDir != 1)
          {
            role.currentDir = 1;
            role.changeState(1);
          }
          else if (role.t3 == 4)
          {
            roleMove(1);
            this.scrollOffY += 3;
          }
          else
          {
            kUP = false;
          }
        }
        else if (this.scrollOffY > 0)
        {
          if (role.t3 == 0) {
            role.changeState(3);
          } else if (role.currentDir != 2)
          {
            role.currentDir = 2;
            role.changeState(0);
          }
          else if (role.t3 == 3)
          {
            roleMove(2);
            this.scrollOffY -= 3;
          }
          else
          {
            kDOWN = false;
          }
        }
        else if (this.scrollOffX < 0)
        {
          if (role.face > 0) {
            role.face = -1;
          }
          if (role.t3 == 2) {
            role.changeState(5);
          }
          if (role.currentDir != 3)
          {
            role.currentDir = 3;
            role.changeState(2);
          }
          else if (role.t3 == 5)
          {
            roleMove(3);
            this.scrollOffX += 3;
          }
          else
          {
            kLEFT = false;
          } 
        }
        else if (this.scrollOffX > 0)
        {
          if (role.face < 0) {
            role.face = 1;
          }
          if (role.t3 == 2) {
            role.changeState(5);
          }
          if (role.currentDir != 4)
          {
            role.currentDir = 4;
            role.changeState(2);
          }
          else if (role.t3 == 5)
          {
            roleMove(4);
            this.scrollOffX -= 3;
          }
          else
          {
            kRIGHT = false;
          }
        }
        else
        {
          this.kLOCK = false;
          setScriptState(3);
          setRoleStand();
          state = 6;
        }
        break;
      case -30: 
        if (this.openNpcMove)
        {
          if (this.numMeanWhile == 0)
          {
            this.openNpcMove = false;
            this.kLOCK = false;
            setScriptState(3);
            state = 6;
            break;
          }
          for (int i = 0; i < this.moveNpcNum; i++)
          {
            if (this.conOffy[i] < 0)
            {
              vSprite[this.conId[i]].currentDir = 1;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffy[i] += this.conStep[i];
            }
            if (this.conOffy[i] > 0)
            {
              vSprite[this.conId[i]].currentDir = 2;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffy[i] -= this.conStep[i];
            }
            if (this.conOffx[i] < 0)
            {
              vSprite[this.conId[i]].currentDir = 3;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffx[i] += this.conStep[i];
            }
            if (this.conOffx[i] > 0)
            {
              vSprite[this.conId[i]].currentDir = 4;
              npcWalk(vSprite[this.conId[i]], this.conStep[i]);
              this.conOffx[i] -= this.conStep[i];
            }
            // resID 26 to 31 and 15 count as arrived in any t3 above 0. Other sprites need t3
            // above 2.
            if (((vSprite[this.conId[i]].resID >= 26) && (vSprite[this.conId[i]].resID <= 31)) || (vSprite[this.conId[i]].resID == 15))
            {
              if ((this.conOffx[i] == 0) && (this.conOffy[i] == 0) && (vSprite[this.conId[i]].t3 > 0))
              {
                vSprite[this.conId[i]].drawFinish = true;
                npcStand(vSprite[this.conId[i]]);
                this.numMeanWhile = ((byte)(this.numMeanWhile - 1));
              }
            }
            else if ((this.conOffx[i] == 0) && (this.conOffy[i] == 0) && (vSprite[this.conId[i]].t3 > 2))
            {
              vSprite[this.conId[i]].drawFinish = true;
              npcStand(vSprite[this.conId[i]]);
              this.numMeanWhile = ((byte)(this.numMeanWhile - 1));
            }
          }
        }
        break;
      case -33: 
        break;
      case -26: 
        // Single NPC move, reusing scrollOffX and scrollOffY as the remaining offset. They should
        // be multiples of conNpcStep.
        if (this.scrollOffY < 0)
        {
          vSprite[this.conNpcId].currentDir = 1;
          npcWalk(vSprite[this.conNpcId], this.conNpcStep);
          this.scrollOffY += this.conNpcStep;
        }
        if (this.scrollOffY > 0)
        {
          vSprite[this.conNpcId].currentDir = 2;
          npcWalk(vSprite[this.conNpcId], this.conNpcStep);
          this.scrollOffY -= this.conNpcStep;
        }
        if (this.scrollOffX < 0)
        {
          vSprite[this.conNpcId].currentDir = 3;
          npcWalk(vSprite[this.conNpcId], this.conNpcStep);
          this.scrollOffX += this.conNpcStep;
        }
        if (this.scrollOffX > 0)
        {
          vSprite[this.conNpcId].currentDir = 4;
          npcWalk(vSprite[this.conNpcId], this.conNpcStep);
          this.scrollOffX -= this.conNpcStep;
        }
        if ((this.scrollOffX == 0) && (this.scrollOffY == 0))
        {
          this.kLOCK = false;
          vSprite[this.conNpcId].drawFinish = true;
          npcStand(vSprite[this.conNpcId]);
          setScriptState(3);
          state = 6;
        }
        break;
      case 0: 
        break;
      case 1: 
        // Logo flow by LOGO_NUM. Value 0 goes to music at once. Value 1 waits until dribsCtr
        // passes 30. Other values show /logo1.png from 100 to 129, then move to state -70 and
        // start sound 0. dribsCtr is not advanced here.
        if (qySMS.LOGO_NUM == 0)
        {
          gotomusic();
        }
        else if (qySMS.LOGO_NUM == 1)
        {
          if (this.dribsCtr > 30)
          {
            this.dribsCtr = 0;
            this.logoImg = null;
            gotomusic();
          }
        }
        else if (this.dribsCtr >= 100) {
          if (this.dribsCtr < 130)
          {
            this.logoImg = loadImage("/logo1.png");
          }
          else
          {
            this.dribsCtr = 0;
            this.logoImg = null;
            
            state = -70;
            initMusic(0);
            playSound(0);
          }
        }
        break;
      case 8: 
        break;
      case 13: 
        break;
      case 9: 
        this.loadTime += 1;
        break;
      case 89: 
        time += 1;
        // A saved mask state of -34 sends the game straight to state 96. Otherwise, after 20
        // frames, the data is saved once, and isChange blocks any repeat save.
        if (this.maskCombatState == -34) {
          state = 96;
        } else if (time > 20)
        {
          if (!this.isChange)
          {
            DataSave2(this.Recordid);
            this.isChange = true;
          }
        }
        break;
      case -57: 
        break;
      }
      repaint();
      serviceRepaints();
      // The loop spins until something sets paint to nonzero, so a frame never starts before the
      // last repaint has finished. If paint is never set, this thread yields forever and the game
      // stops advancing.
      while (this.paint == 0) {
        Thread.yield();
      }
      this.paint = 0;
      // With interval at 30, a frame that takes 12 ms sleeps 18 ms. A frame that takes 30 ms or
      // more does not sleep at all, so slow frames are not made up later.
      this.interval = 30;
      // endtime is measured from r, taken at the top of the pass, so it includes the script, the
      // state update and the wait for paint.
      this.endtime = ((int)(System.currentTimeMillis() - r));
      if (this.endtime < this.interval) {
        try
        {
          Thread.sleep(this.interval - this.endtime);
        }
        catch (Exception localException) {}
      }
    }
    // Shutdown runs only after isRun turns false. The exit flag is set before exit(true), the
    // music close and both destroy calls.
    this.isExitGame = true;
    exit(true);
    closeMusic();
    ARPGMIDlet.instance.destroyApp(false);
    BriviroActivity.instance.gameExit();
  }
  
}
