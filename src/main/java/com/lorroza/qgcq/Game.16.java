package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable
{
        static byte[] roleEquipBox;
        static byte[] roleEquipBoxProperty;
        static byte[] roleEquipBoxLevel;

    
        //键盘变量
        static boolean kUP, kDOWN, kLEFT, kRIGHT;
        static boolean kOK, kSTAR, kSharp, kKey0, kKey7, kKey9,kKey1,kKey3;
        static byte state;
        public static boolean Mapshan;
        public static boolean paoing;
        public static boolean CombatFrame;
	public static int SteptempX;	public static int SteptempY;
        static int spriteSize;//精灵总数
        static Sprite[] vSprite;
        public static int tempDam;
        static Sprite role;
        static Pack sPack;
        static short[][] INT_EQUIP;

  
        //技能状态
        public boolean jnbaoqi;

       public static ScriptVariable[] vVariable;

       public static int Futime;
       public  boolean Fuxuanze;
       public static int fuzhiid;
       public  int FudiID;
       public static int[] BoxFunum=new int[5];
       public static int[] BoxFunum2=new int[5];
       
           public static boolean FuXboolean;//符的使用标记
           public static boolean FuYboolean;

        public static int jiaochengStep;

        public boolean RPGkey;


    /**
     * Handles at most one input per tick: the else-if chain checks movement, then attack, quick
     * keys, skills, star, sharp, and only with no key active runs the idle/tutorial branch. Key
     * order therefore decides priority when several flags are set together.
     */
    public void roleMoveUpdate(){
        if (Game.kUP && Game.paoing) {
            // While vVariable[2] is 2001 and jiaochengStep is below 7, movement input is ignored;
            // the tutorial steps advance in the idle branch below.
            if ((Game.vVariable[2].value == 2001) && (Game.jiaochengStep < 7)) {
                //空语句
            } else if (Game.state==6) {
                // With state 6, pressing up while t3 is 1 switches to state 4, and a step is only
                // taken once t3 is 4. The first press turns or readies the role; later presses
                // move it.
                if (role.t3==1) {
                    if (role.t3 < 6) {
                        role.changeState(4);
                    }
                } else if (role.currentDir != 1) {
                    role.currentDir = 1;
                    if (role.t3 < 6) {
                        role.changeState(1);
                    }
                } else {
                    if (role.t3 == 4) {
                        this.roleMove(1);
                        SteptempX=0;
                        SteptempY=-3;
                    } else {
                        // Clearing the flag when the role is not in its walk state stops a held
                        // key from being handled again until it is pressed again.
                        kUP = false;
                    }
                }
            }else if ((Game.state==-34)&&((role.t3<=8)||(role.t3>=12)||(role.drawFinish))) {
                if (role.t3 != 5) {
                    role.changeState(5);
                }
                if (role.t3 == 5) {
                    this.roleMove(1);
                    // Vertical moves in state -34 keep the facing from the last horizontal key:
                    // roledir 1 turns the role to face negative, roledir 2 sets face to 1.
                    if (role.roledir==1) {
                        if (role.face > 0) {
                            role.trunAround();
                            role.face = -1;
                        }
                    }else if (role.roledir==2) {
                        role.face=1;
                    }
                    // SteptempX/SteptempY hold the last step offset, 3 units per axis; the idle
                    // branch resets them to 0.
                    SteptempX=0;
                    SteptempY=-3;
                } else {
                    kUP = false;
                }
            }

        } else if (Game.kRIGHT && Game.paoing) {
            // roledir is set before any checks, so a right press records the direction even when
            // the move itself is blocked.
            role.roledir=2;
            if ((vVariable[2].value == 2001) && (jiaochengStep < 7)) {
            } else if ((role.t3>8)&&(role.t3<12)&&(!role.drawFinish)) {

            } else {
                // trunAround is called only when the sign of face does not match the direction, so
                // repeated presses do not flip the sprite back.
                if (role.face < 0) {
                    role.trunAround();
                }
                if (role.t3 != 5) {
                    role.changeState(5);
                }
                if (role.currentDir != 4) {
                    role.currentDir = 4;
                    if (role.t3 < 6) {
                        role.changeState(2);
                    }
                } else {
                    if (role.t3 == 5) {
                        this.roleMove(4);
                        SteptempX=3;
                        SteptempY=0;
                    } else {
                        kRIGHT = false;
                    }
                }
            }
        } else if (Game.kLEFT && Game.paoing) {
            // Mirrors the right-key branch with direction 3 and a step of -3 on X.
            role.roledir=1;

            if ((vVariable[2].value == 2001) && (jiaochengStep < 7)) {
                //　空语句
            } else if ((role.t3>8)&&(role.t3<12)&&(!role.drawFinish)) {
                
            } else {
                if (role.face > 0) {
                    role.trunAround();
                }
                if (role.t3 != 5) {
                    role.changeState(5);
                }
                if (role.currentDir != 3) {
                    role.currentDir = 3;
                    if (role.t3 < 6) {
                        role.changeState(2);
                    }
                } else {
                    if (role.t3 == 5) {
                        this.roleMove(3);
                        SteptempX=-3;
                        SteptempY=0;
                    } else {
                        kLEFT = false;
                    }
                }
                
            }
        } else if (Game.kDOWN && Game.paoing) {
            if ((vVariable[2].value == 2001) && (jiaochengStep < 7)) {
            } else if (state==6) {
                // Down mirrors up: t3 0 leads to state 3, and a step is taken only once t3 is 3.
                if (role.t3==0) {
                    if (role.t3 < 6) {
                        role.changeState(3);
                    }
                }else if (role.currentDir != 2) {
                    role.currentDir = 2;
                    if (role.t3 < 6) {
                        role.changeState(0);
                    }
                } else {
                    if (role.t3 == 3) {
                        this.roleMove(2);
                        SteptempX=0;
                        SteptempY=3;
                    } else {
                        kDOWN = false;
                    }
                }
            }else if ((Game.state==-34)&&((role.t3<=8)||(role.t3>=12)||(role.drawFinish))) {
                if (role.t3 != 5) {
                    role.changeState(5);
                }
                if (role.t3 == 5) {
                    this.roleMove(2);
                    if (role.roledir == 1) {
                        if (role.face > 0) {
                            role.trunAround();
                            role.face = -1;
                        }
                    } else if (role.roledir == 2) {
                        role.face = 1;
                    }
                    SteptempX = 0;
                    SteptempY = 3;
                } else {
                    kDOWN = false;
                }
            }
        } else if (Game.kOK && !Game.paoing) {

            if (Game.state==-34) {
                if (role.Setqima) {
                    role.QiMa = false;
                }
                // When lianxub is set the role is forced into state 7 and t2 is reset; the check
                // below can then still move it to state 6 in the same tick.
                if (lianxub) {
                    if (role.t3!=7) {
                        role.changeState(7);
                        role.t2=0;
                    }
                }
                // An attack starts only from states below 6, or from a skill state (above 8) whose
                // animation has finished.
                if ((role.t3<6)||(role.t3 > 8 && role.drawFinish)) {
                    tempDam=0;
                    // At tutorial step 2 the attack uses state 7 and moves the tutorial to step 3,
                    // which the idle branch waits for.
                    if ((vVariable[2].value == 2001) && (jiaochengStep == 2)) {
                        jiaochengStep = 3;
                        if (role.t3 != 7) {
                            role.changeState(7);
                            
                        }
                        kOK = false;
                    } else {
                        if (role.t3!=6) {
                            role.changeState(6);
                            role.t2=0;
                        }
                    }
                }
            }

        } else if (Game.kKey1) {
            kKey1 = false;
            //快捷键使用草药，需要检测成功才能显示
            if (Game.kuaikeys[0] == 0) {
                this.createSystemInfo("\u6ca1\u6709\u8349\u836f\u4e86");
            } else if (Rednum[Game.kuaikeys[0]-61] > 0) {
                //在使用前检查等级条件
                if (role.level >= Game.kuaikeys[4]) {
                    // The stock goes down only when HP is below max, but addHP/addMP below run
                    // either way, so using the item at full HP costs nothing.
                    if (role.hp < role.maxHp) {
                        Rednum[Game.kuaikeys[0]-61]--;
                    } else {
                        this.createSystemInfo("\u751f\u547d\u5df2\u6ee1");
                    }
                    // INT_EQUIP rows are indexed by id - 1; column 3 is the HP gain and column 4
                    // the MP gain.
                    this.addHP(INT_EQUIP[Game.kuaikeys[0]-1][3]);
                    this.addMP(INT_EQUIP[Game.kuaikeys[0]-1][4]);
                } else {
                    this.createSystemInfo("\u8349\u836f\u7b49\u7ea7\u8fc7\u9ad8");
                }
                //如果没有草药了，就取消快捷键并在箱里清除快捷键设置
                if (Rednum[Game.kuaikeys[0]-61] == 0) {

                    // kuaikeys[2] is the box slot of the KEY1 item. The slot is emptied in all
                    // three parallel arrays before the key is cleared, because clearing the key
                    // first would lose the slot index.
                    Game.roleEquipBox[Game.kuaikeys[2]] = 0;
                    Game.roleEquipBoxProperty[Game.kuaikeys[2]] = 0;
                    Game.roleEquipBoxLevel[Game.kuaikeys[2]] = 0;

                    Game.kuaikeys[2] = 0;
                    Game.kuaikeys[0] = 0;

                    // equipBoxLineIndex is read here before being reset to 0 just below, so the
                    // refresh uses the old line.
                    this.reFreshRoleBox(equipBoxLineIndex * 4);
                    this.reFreshRoleEquipBox(0);
                    this.equipBoxLineIndex = 0;
                    this.equipBoxFocusIndex = 0;

                    this.equipLineIndex = 0;
                    this.equipFocusIndex = 0;
                    this.menuPoint = 0;
                    this.tidyRoleEquipBox();
                    this.buildNeedEquipImg(Game.roleEquipBox);
                }

            } else {
                this.createSystemInfo("\u6ca1\u6709\u8349\u836f\u4e86");
            }

        } else if (Game.kKey3) {
            kKey3 = false;
            //快捷键使用草药，需要检测成功才能显示
            if (Game.kuaikeys[1] == 0) {
                this.createSystemInfo("\u6ca1\u6709\u8349\u836f\u4e86");
            } else if (Rednum[Game.kuaikeys[1]-61] > 0) {
                //在使用前检查等级条件
                if (role.level >= Game.kuaikeys[5]) {
                    // KEY3 mirrors KEY1 but checks MP, and uses kuaikeys[1], [3] and [5] for id,
                    // slot and level.
                    if (role.mp < role.maxMp) {
                        Rednum[Game.kuaikeys[1]-61]--;
                    } else {
                        this.createSystemInfo("\u9b54\u6cd5\u503c\u5df2\u6ee1");
                    }
                    this.addHP(INT_EQUIP[Game.kuaikeys[1]-1][3]);
                    this.addMP(INT_EQUIP[Game.kuaikeys[1]-1][4]);
                } else {
                    this.createSystemInfo("\u8349\u836f\u7b49\u7ea7\u8fc7\u9ad8");
                }
                //如果没有草药了，就取消快捷键并在箱里清除快捷键设置
                if (Rednum[Game.kuaikeys[1]-61] == 0) {

                    Game.roleEquipBox[Game.kuaikeys[3]] = 0;
                    Game.roleEquipBoxProperty[Game.kuaikeys[3]] = 0;
                    Game.roleEquipBoxLevel[Game.kuaikeys[3]] = 0;

                    Game.kuaikeys[3] = 0;
                    Game.kuaikeys[1] = 0;

                    this.reFreshRoleBox(equipBoxLineIndex * 4);
                    this.reFreshRoleEquipBox(0);
                    this.equipBoxLineIndex = 0;
                    this.equipBoxFocusIndex = 0;

                    this.equipLineIndex = 0;
                    this.equipFocusIndex = 0;
                    this.menuPoint = 0;
                    this.tidyRoleEquipBox();
                    this.buildNeedEquipImg(Game.roleEquipBox);
                }

            } else {
                this.createSystemInfo("\u6ca1\u6709\u8349\u836f\u4e86");
            }


        } else if (Game.kKey7) {
            kKey7 = false;
            // A skill key is ignored while that same skill's animation is still running.
            if ((role.t3==9)&&(!role.drawFinish)) {
                //不执行
            }else {
                if ((Game.state==-34)||(Game.state==-45)) {
                    if (role.Setqima) {
                        role.QiMa = false;
                    }
                    // Skill 1 needs role.ai of at least 2, unless vVariable[2] is 2000 or higher;
                    // skills 2 and 3 need ai of 3 and 4.
                    if ((role.ai < 2) && (vVariable[2].value < 2000)) {
                        this.createSystemInfo("\u5c1a\u672a\u5b66\u4e60\u6b64\u6280\u80fd");
                    } else {
                        // MP is checked before it is taken, so mp never drops below 0 from this
                        // cost.
                        if (role.mp >= role.mpjn1) {
                            tempDam=1;
                            
                            if (role.t3!=9) {
                                role.changeState(9);
                            }
                            role.mp -= role.mpjn1;
                            Mapshan = true;
                            jnbaoqi=true;


                        } else {
                            this.createSystemInfo("\u9b54\u6cd5\u4e0d\u8db3");
                        }
                    }
                }

                Game.kKey7 = false;

            }



        } else if (Game.kKey9) {
            kKey9 = false;
            if ((role.t3==10)&&(!role.drawFinish)) {
                
            } else {
                if ((Game.state==-34)||(Game.state==-45)) {
                    if (role.Setqima) {
                        role.QiMa = false;
                    }
                    if ((role.ai < 3) && (vVariable[2].value < 2000)) {
                        this.createSystemInfo("\u5c1a\u672a\u5b66\u4e60\u6b64\u6280\u80fd");
                    } else {
                        if (role.mp >= role.mpjn2) {
                            tempDam=2;
                           
                            if (role.t3!=10) {
                                role.changeState(10);
                            }
                            role.mp -= role.mpjn2;
                            Mapshan = true;
                            jnbaoqi=true;

                           
                        } else {
                            this.createSystemInfo("\u9b54\u6cd5\u4e0d\u8db3");
                        }
                    }
                }

                     
                Game.kKey9 = false;

            }




        } else if (Game.kKey0) {
            kKey0 = false;
            
            if ((role.t3==11)&&(!role.drawFinish)) {
                
            } else {
                if ((Game.state==-34)||(Game.state==-45)) {
                    if (role.Setqima) {
                        role.QiMa = false;
                    }
                    if ((role.ai < 4) && (vVariable[2].value < 2000)) {
                        this.createSystemInfo("\u5c1a\u672a\u5b66\u4e60\u6b64\u6280\u80fd");
                    } else {

                        // Unlike the other two skills, tempDam is set before the MP check, so it
                        // becomes 3 even when MP is too low.
                        tempDam=3;

                        if (role.mp >= role.mpjn3) {
                           
                            if (role.t3!=11) {
                                role.changeState(11);
                            }
                            role.mp -= role.mpjn3;
                            Mapshan = true;
                            jnbaoqi=true;

                           
                        } else {
                            this.createSystemInfo("\u9b54\u6cd5\u4e0d\u8db3");
                        }
                    }
                }

               
              
                Game.kKey0 = false;

            }



        } else if (Game.kSTAR) {
            kSTAR = false;
            if (Game.state==6) {
                // When qySMS.is_BBX is set, star opens the game menu at index 2 instead of
                // toggling riding. RPGkey blocks the menu from being rebuilt while it is already
                // set.
                if (qySMS.is_BBX) {

                    if (!RPGkey) {
                        RPGkey = true;
                        buildGameMenu();
                        changeGmIndex(2);
                    }
                } else {
                    if (role.Setqima) {
                        if (!role.QiMa) {
                            // Riding can only be turned on from walk states 0 to 2, and
                            // changeStateMa gets the current state.
                            if (role.t3 < 3) {
                                role.changeStateMa(role.t3);
                                role.QiMa = true;
                            }
                        } else {
                            role.QiMa = false;
                        }
                    }
                }
            } else if ((Game.state==-34)||(Game.state==-45)) {
                if (vVariable[2].value != 2001) {
                    if (role.Setqima) {
                        role.QiMa = false;
                    }
                    kSTAR = false;
                    // In combat, star resets the charm selection to slot 0 and opens the charm
                    // frame; sharp then uses the chosen charm.
                    FudiID=0;
                    CombatFrame=true;
                    Fuxuanze=false;
                       


                   }
            }
        } else if (Game.kSharp) {
            kSharp = false;
            if (Game.state==6) {
                if (!RPGkey) {
                    RPGkey = true;
                    buildGameMenu();
                    changeGmIndex(3);
                }
            } else if ((Game.state==-34)||(Game.state==-45)) {
                if (vVariable[2].value != 2001) {
                   if ((FuXboolean)||(FuYboolean)) {
                        if (role.Setqima) {
                            role.QiMa = false;
                        }
                        // fuzhiid picks which count array is used: 0 for BoxFunum, 1 for
                        // BoxFunum2. FudiID must be within their length of 5.
                        if (((fuzhiid == 0) && (BoxFunum[FudiID] != 0))||((fuzhiid==1)&&(BoxFunum2[FudiID]!=0))) {
                            // The casting pose follows currentDir; left and right both use state
                            // 2.
                            if (role.currentDir == 1) {

                                if (role.t3 != 1) {
                                    role.changeState(1);
                                }
                            } else if (role.currentDir == 2) {
                                if (role.t3 != 0) {
                                    role.changeState(0);
                                }
                            } else if (role.currentDir == 3) {

                                if (role.t3 != 2) {
                                    role.changeState(2);
                                }
                            } else if (role.currentDir == 4) {

                                if (role.t3 != 2) {
                                    role.changeState(2);
                                }
                            }
                            fzbaoqi=true;
                            if (fuzhiid == 0) {
                               BoxFunum[FudiID]--;
                            } else {
                                BoxFunum2[FudiID]--;
                            }
                            role.FuID=FudiID;
                            role.Futime=0;
                            CombatFrame=false;
                            Mapshan=true;
                            //清除前排精灵身上的符效果
                            for (int i = 1; i < spriteSize && (vSprite[i].resID >= 23 || vSprite[i].resID == 15); i++) {
                                vSprite[i].Fustate[vSprite[i].FuID] = false;
                                vSprite[i].Buffdef = false;
                                vSprite[i].FuBuff[vSprite[i].FuID] = 0;
                                vSprite[i].Buffdama = 0;
                            }
                            
                        } else {
                            this.createSystemInfo("\u7f3a\u5c11\u7b26\u7eb8");
                        }
                    }

                }
            }



        } else {
            // The idle branch runs only after an animation finishes, and it clears drawFinish at
            // the end so it runs once per animation.
            if (role.drawFinish) {
                //教程部分设置
                if ((Game.vVariable[2].value==2001)&&(jiaochengStep==3)&&(role.t3==7)) {
                    role.changeState(2);
                    for(int i=1;i<spriteSize;i++){
                        if ((!vSprite[i].isDead)&&(vSprite[i].resID==31)) {
                            vSprite[i].changeState(0);
                            vSprite[i].isCol=false;
                        }
                    }
                    loadCommandList(sPack, "/jc05.s");
                    jiaochengStep=4;
                }else  if ((Game.vVariable[2].value==2001)&&(jiaochengStep==4)&&(role.t3==9)) {
                    role.changeState(2);
                    for(int i=1;i<spriteSize;i++){
                        if ((!vSprite[i].isDead)&&(vSprite[i].resID==31)) {
                            vSprite[i].changeState(0);
                            vSprite[i].isCol=false;
                        }
                    }
                    loadCommandList(sPack, "/jc07.s");
                    jiaochengStep=5;
                } else if ((Game.vVariable[2].value==2001)&&(jiaochengStep==5)&&(role.t3==10)) {
                    role.changeState(2);
                    for(int i=1;i<spriteSize;i++){
                        if ((!vSprite[i].isDead)&&(vSprite[i].resID==31)) {
                            vSprite[i].changeState(0);
                            vSprite[i].isCol=false;
                        }
                    }
                    loadCommandList(sPack, "/jc09.s");
                    jiaochengStep=6;
                 } else if ((Game.vVariable[2].value==2001)&&(jiaochengStep==6)&&(role.t3==11)) {
                     role.changeState(2);
                     for(int i=1;i<spriteSize;i++){
                         if ((!vSprite[i].isDead)&&(vSprite[i].resID==31)) {
                             // On the last step the sprites go to state 1 instead of 0.
                             vSprite[i].changeState(1);
                             vSprite[i].isCol=false;
                         }
                     }
                    loadCommandList(sPack, "/jc11.s");
                    jiaochengStep=7;
                }
                if (Game.state==6) {
                    SteptempX=0;
                    SteptempY=0;
                    switch (role.currentDir) {
                        case 1:
                            role.changeState(1);
                            break;
                        case 2:
                            role.changeState(0);
                            break;
                        case 3:
                            role.changeState(2);
                            break;
                        case 4:
                            role.changeState(2);
                            break;
                    }

                } else if (Game.state==-34) {
                    SteptempX=0;
                    SteptempY=0;
                    // In state -34 every direction goes back to state 2.
                    switch (role.currentDir) {
                        case 1:
                            role.changeState(2);
                            break;
                        case 2:
                            role.changeState(2);
                            break;
                        case 3:
                            role.changeState(2);
                            break;
                        case 4:
                            role.changeState(2);
                            break;
                    }
                }

                role.drawFinish = false;
            }
        }
    }

    /**
     * 0：KEY1快捷键所设置的ID
     * 1：KEY3快捷键所设置的ID
     * 2：KEY1快捷键所设置的位置
     * 3：KEY3快捷键所设置的位置
     * 4：KEY1所关联的等级
     * 5：KEY3所关联的等级
     */
    public static int[] kuaikeys;
    public static int[] Rednum;
    int menuPoint;
	public int equipBoxFocusIndex;
	public int equipBoxLineIndex;
	public int equipFocusIndex;
	public int equipLineIndex;

    public boolean fzbaoqi;
    public boolean lianxub;

    private void script_changeForm(int form) {
    }

}
