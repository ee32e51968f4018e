package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
    static Sprite[] vSprite;
    public static ScriptVariable[] vVariable;
    static Sprite role;
    static int spriteSize;
    public static int gameWidth;
    public static int gameHeight;
    public static boolean Mapshan;
    static Pack sPack;
    public boolean screenplay2;

    private void roleMapPosUd()
    {
        if(role.t3 == 7)
        {
            role.currentDir = role.face == 1?(byte)3:4;
            // The role moves 2 per tick only on frames 8-10; frame 11 then hands over to
            // screenplay2, so frames before 8 play in place.
            if((role.sprites[2] > 7) && (role.sprites[2] < 11) && (spriteCanMove(role)))
            {
                 if(isRoleAtCenter(role.face == 1?3:4))
                 {
                     if(mapMove(role.face == 1?3:4,2))
                     {
                         role.move(role.face == 1?3:4,2);
                     }
                     else
                     {
                         role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,2,2);
                     }
                 }else
                 {
                     role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,2,2);
                 }
            }
            if(role.sprites[2] == 11)
            {
                screenplay2(10,5,false,true);
            }
        }else if((role.t3 == 13)&&(!role.drawFinish))
        {
            role.currentDir = role.face == 1?(byte)3:4;
             // State 13 slides 1 per tick only during frames 0-2.
             if(spriteCanMove(role) && (role.sprites[2] < 3))
             {
                 if(isRoleAtCenter(role.face == 1?3:4))
                 {
                     if(mapMove(role.face == 1?3:4,1))
                     {
                         role.move(role.face == 1?3:4,1);
                     }
                     else
                     {
                         role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,1,1);
                     }
                 }else
                 {
                     role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,1,1);
                 }
             }
        }else if((role.t3 == 9)&&(!role.drawFinish))
        {
            role.currentDir = role.face == 1?(byte)3:4;
             if(spriteCanMove(role))
             {
                 // While Mapshan is set, the rest of this tick is skipped, including the frame-7
                 // screenplay check below.
                 if(Mapshan)return;
                 if(isRoleAtCenter(role.face == 1?3:4))
                 {
                     // The map scrolls only while the role sits at the screen centre and mapMove
                     // accepts the step; otherwise the role itself moves within the 0,0 to
                     // gameWidth,gameHeight bounds.
                     if(mapMove(role.face == 1?3:4,role.sprites[2] < 5?6:role.sprites[2] < 8?3:0))
                     {
                         role.move(role.face == 1?3:4,role.sprites[2] < 5?6:role.sprites[2] < 8?3:0);
                     }
                     else
                     {
                         role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,role.sprites[2] < 5?6:role.sprites[2] < 8?3:0,role.sprites[2] < 5?6:role.sprites[2] < 8?3:0);
                     }
                 }else
                 {
                      role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,role.sprites[2] < 5?6:role.sprites[2] < 8?3:0,role.sprites[2] < 5?6:role.sprites[2] < 8?3:0);
                 }
             }

             if(role.sprites[2] == 7)
             {
                 screenplay2(10,5,false,true);
             }
        }else if((role.t3 == 10)&&(!role.drawFinish))
        {
            role.currentDir = role.face == 1?(byte)3:4;
             if(spriteCanMove(role))
             {
                 if(Mapshan)return;
                 if(isRoleAtCenter(role.face == 1?3:4))
                 {
                     // Same tapering as state 9 but later: frames 0-6 move 6, 7-8 move 3, 9 and
                     // beyond move 0, and frame 10 starts the follow-up screenplay.
                     if(mapMove(role.face == 1?3:4,role.sprites[2] < 7?6:role.sprites[2] < 9?3:0))
                     {
                         role.move(role.face == 1?3:4,role.sprites[2] < 7?6:role.sprites[2] < 9?3:0);
                     }
                     else
                     {
                         role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,role.sprites[2] < 7?6:role.sprites[2] < 9?3:0,role.sprites[2] < 7?6:role.sprites[2] < 9?3:0);
                     }
                 }else
                 {
                      role.screenMove(role.face == 1?3:4,0,0,gameWidth,gameHeight,role.sprites[2] < 7?6:role.sprites[2] < 9?3:0,role.sprites[2] < 7?6:role.sprites[2] < 9?3:0);
                 }
             }

             if(role.sprites[2] == 10)
             {
                 screenplay2(15,5,false,true);
             }
        }else if((role.t3 == 12)&&(!role.drawFinish))
        {
            // direction is the reverse of the other states, fixed once for the whole loop
            int dir = role.face == -1?3:4;
            role.currentDir = (byte)dir;
            // The role may be stepped once for every live sprite of resID 33 whose sprites[1] is
            // 6, 7 or 8, so two such sprites double the distance in one tick.
            for(int i = 0;i <spriteSize;i++)
            {
                if(vSprite[i].isDead)continue;
                if(vSprite[i].resID == 33)
                {
                    if(vSprite[i].sprites[1] == 6)
                    {
                        if(spriteCanMove(role))
                        {
                            if(isRoleAtCenter(dir))
                            {
                                if(mapMove(dir,1))
                                {
                                    role.move(dir,1);
                                }
                                else
                                {
                                    role.screenMove(dir,0,0,gameWidth,gameHeight,1,1);
                                }
                            }else
                            {
                                role.screenMove(dir,0,0,gameWidth,gameHeight,1,1);
                            }
                        }
                    }else if(vSprite[i].sprites[1] == 7)
                    {
                        if(spriteCanMove(role))
                        {
                            if(isRoleAtCenter(dir))
                            {
                                if(mapMove(dir,1))
                                {
                                    role.move(dir,1);
                                }
                                else
                                {
                                    role.screenMove(dir,0,0,gameWidth,gameHeight,1,1);
                                }
                            }else
                            {
                                role.screenMove(dir,0,0,gameWidth,gameHeight,1,1);
                            }
                        }
                    }else if(vSprite[i].sprites[1] == 8)
                    {
                        if(spriteCanMove(role))
                        {
                            if(isRoleAtCenter(dir))
                            {
                                if(mapMove(dir,1))
                                {
                                    role.move(dir,1);
                                }
                                else
                                {
                                    role.screenMove(dir,0,0,gameWidth,gameHeight,1,1);
                                }
                            }else
                            {
                                role.screenMove(dir,0,0,gameWidth,gameHeight,1,1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles one tick of the mission counter in vVariable[9]; cases 1, 2 and 4 reset it to 0 once
     * it reaches the target so the reward and script load fire once per cycle.
     */
    private void forMission(int bigMission)
    {
        switch(bigMission)
        {
            case 1:
                // Every second call loads /m0.s; the odd call only counts.
                vVariable[9].value++;
                if(vVariable[9].value >= 2)
                {
                	if(vVariable[9].value == 2)
                	{
                		vVariable[9].value = 0;
                        loadCommandList(sPack,"/m0.s");
                    }
                }
                 break;
            case 2:
                // Every third call grants an item through pickUpProcess and then loads /m1.s.
                vVariable[9].value++;
                if(vVariable[9].value >= 3)
                {
                if(vVariable[9].value == 3)
                	{
                    vVariable[9].value = 0;
                    pickUpProcess((byte)17,(byte)0,(byte)1);
                    loadCommandList(sPack,"/m1.s");
                    }
                }
                break;
            case 3:
                loadCommandList(sPack,"/m0.s");
                break;
            case 4:
                vVariable[9].value++;
                if(vVariable[9].value >= 3)
                {
                if(vVariable[9].value == 3)
                	{
                	vVariable[9].value = 0;
                    pickUpProcess((byte)21,(byte)33,(byte)2);
                    loadCommandList(sPack,"/m1.s");
                    }
                }
                break;
            case 5:
                // Counts up to 10; below 10 a progress message such as 3/10 is shown, and at 10 or
                // more the script loads only when vVariable[11] equals 10. The counter is never
                // reset here, so it keeps growing past 10.
                vVariable[9].value++;
                if(vVariable[9].value >= 10)
                {
                    if(vVariable[11].value == 10)loadCommandList(sPack,"/m0.s");
                }else
                {
                   createSystemInfo("获得步兵符"+vVariable[9].value +"/10");
                }
                break;
            case 6:
                loadCommandList(sPack,"/m1.s");
                break;
            // Unlisted values such as 11 or 15 fall through the switch and do nothing.
            case 8:
            case 7:
                loadCommandList(sPack,"/m0.s");
                break;
            case 9:
                loadCommandList(sPack,"/m1.s");
                break;
            case 10:
                loadCommandList(sPack,"/end.s");
                break;
            case 12:
            case 13:
            case 14:
                loadCommandList(sPack,"/m0.s");
                break;
        }
    }
}
