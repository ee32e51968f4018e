package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// This part draws the mission screen: the mission list, the description panels, the scroll bars and the notices.
public class Game extends Canvas implements Runnable {

   public static int gameWidth;
   public static int gameHeight;

   final int fontWidth;
   final int fontHeight;
   public Image[] imgkey;
   Image[] imgmissionmenu;
   static boolean kDOWN;
   static boolean kUP;
    Image imgmissionbreak;
   int kuangindex;
   public boolean[][] missionwc;
   public boolean[][] lingqu;
   public int[][] missionwin_num;
   int Missiondis;
   int Missionmain;
  int missionnameY;
    int missionNeedNum;
    public static int strMissionScrollY;
                
	    String[] missionExplanation; 
                
                String[] strMissionMap;
                
                String[] missionSpecialColor;
              
               
                public String ZhuMissionItems;
             public int ZhuMissionNum;
      public int ZhuMissionNumMax;
      public int ZhuMissionNumMaxid;
            int MissiondesID;
            int MissionjinY;
         int MissionjinY2;
       int tempMissionY;
       int tempMissionY2;
      boolean SpursMissionNoMap;
           String[] SpursMissname;
           String[] SpursItems;
                public int[] SpursNum;
                public int[] SpursNumMax;
       String[][] SpursMissneirong;
         String ZhuMissionname;
        String ZhuMissionMap;
         
         
	  int tempMissionjinY;
        public String[]ZhuMissionItemss;
       public int[] ZhuMissionNums;
       public int[] ZhuMissionNumMaxs;
       static Missiond zhixian;
         public int TrackMission;
                public  boolean[] gzSpurs;
                int MissiondesMap;
                int Missionmainindex;
                String []strmissiontxt;
                boolean ZhuMissionNoMap;
                static int time ;
                public  boolean[] RenwuTi;
            int addLen; 
            
            public void drawmission(Graphics g)
    {
       int sy11=130;
        int kuangY=85;
        int gunY2=53;
        int renwuY=80;
       int tany=15;
       int j,Zinum,MaxZinum;
        boolean zhub=false,zhib=false;
        //**绘制顶部主菜单和返回
        drawGameMenu(g,3);
        g .setClip(0,0,gameWidth,gameHeight);
        g.drawImage(imgmissionbreak,112,23,0);
        //***绘制边框
         if(Missionmain==0){ drawhkuang(g,112,23,197,105,1);}
         else if(Missionmain==2){ drawhkuang(g,112,134,197,kuangY*2,0);}
        g .setClip(0,0,gameWidth,gameHeight);
        //**绘制完成任务提示
        for(j=0;j<missionwin_num[0].length;j++)
        {
            // missionwin_num maps a reward slot to its completion flag. A flag that is finished
            // but not collected makes the notice icon blink: it switches image every 10 ticks of
            // time.
            if(missionwc[0][missionwin_num[0][j]]&&!lingqu[0][j])
            {
                zhub=true;
                if((time/10)%2==0)g.drawImage(imgkey[10],gameWidth-(imgkey[10].getWidth()*3)+10,  gameHeight-(imgkey[10].getHeight()*2)-10,0);
                else g.drawImage(imgkey[17],gameWidth-(imgkey[17].getWidth()*3)+10,  gameHeight-(imgkey[17].getHeight()*2)-10,0);
            }
        }
        for(j=0;j<missionwin_num[1].length;j++)
        {
            if(missionwc[1][missionwin_num[1][j]]&&!lingqu[1][j])
            {
                zhib=true;
                if((time/10)%2==0)g.drawImage(imgkey[10],gameWidth-(imgkey[10].getWidth()*3)+10,  gameHeight-(imgkey[10].getHeight()*2)-10,0);
                else   g.drawImage(imgkey[17],gameWidth-(imgkey[10].getWidth()*3)+10,  gameHeight-(imgkey[10].getHeight()*2)-10,0);
            }
        }
        // With nothing to collect, the still icon is drawn.
        if(zhub==false&&zhib==false) g.drawImage(imgkey[10],gameWidth-(imgkey[10].getWidth()*3)+10,  gameHeight-(imgkey[10].getHeight()*2)-10,0);
        g.setColor(0xffffff);
         // Zinum is how many list rows fit in the 80-pixel area, each row being fontHeight+2 tall.
         // E.g. fontHeight 12 gives 80/14 = 5 rows. The clip below hides rows that are scrolled
         // out.
         Zinum=(renwuY/(fontHeight+2));
         g.setClip(124,37,180,(fontHeight+2)*Zinum);
        //********************绘制任务标题
    for(int i=0;i<MissiondesID;i++)
    {
  
                if(i==0)
                {  
                    drawZhuMissionMap(g ,129,37+tempMissionjinY*(fontHeight+2),ZhuMissionNoMap);
                       if(!ZhuMissionNoMap)drawRimString3(g , ZhuMissionname,139,+37+1*(fontHeight+2)+tempMissionjinY*(fontHeight+2),0, Missionmain==0 ?(TrackMission==0?0x00ff00:0xFCFF00):(TrackMission==0? 0x4EC44E:0xB9BB30));
                }
                else
                {
                    drawSpursMissionMap(g ,129,37+(ZhuMissionNoMap ?1:2)*(fontHeight+2)+tempMissionjinY*(fontHeight+2),SpursMissionNoMap);
                    if(!SpursMissionNoMap)  drawRimString3(g , SpursMissname[i-1] ,139,37+((ZhuMissionNoMap ?1:2)+i)*(fontHeight+2)+tempMissionjinY*(fontHeight+2),0,  Missionmain==0 ?(gzSpurs[i-1]?0x00ff00:0xFCFF00):(gzSpurs[i-1]? 0x4EC44E:0xB9BB30));
                    
                }
                   }
    // Counts the list rows: the main and side mission rows that are shown, plus MissiondesMap. A
    // list with no map drops its header row, and SpursMissionNoMap drops all MissiondesID-1 side
    // rows. MaxZinum is this row count.
    missionnameY=(((MissiondesID-(ZhuMissionNoMap?1:0)-(SpursMissionNoMap?MissiondesID-1:0))+MissiondesMap)*(fontHeight+2));
    MaxZinum=missionnameY/(fontHeight+2);
    drawMissionmenu(g , 124,37+(kuangindex)*(fontHeight+2));//绘制选框
      g .setClip(0,0,gameWidth,gameHeight);
        //***< >选择框
        if(Missionmain==1)
        {
                    drawhkuang(g,(gameWidth/2)-49,(gameHeight/2)-52,98,105,1);
                // Each option line is centred by its character count times fontWidth, and the
                // block is centred vertically. The selected entry is drawn in orange.
                for(int i=0;i<strmissiontxt.length;i++)
                {
                   if(Missionmainindex==i)
                   { drawRimString3(g,strmissiontxt[i],(gameWidth-((strmissiontxt[i].length())*fontWidth))>>1,(gameHeight/2)-((strmissiontxt.length*fontHeight)/2)+(fontHeight*i),0, 0xFD9900);
                   }
                   else
                   {
                     drawRimString3(g,strmissiontxt[i],(gameWidth-((strmissiontxt[i].length())*fontWidth))>>1,(gameHeight/2)-((strmissiontxt.length*fontHeight)/2)+(fontHeight*i),0,0xFFFFFF);
                   }
                }
      
        }
       g .setClip(0,0,gameWidth,gameHeight);
        if(Missionmain==0&&MaxZinum>Zinum){
             g.drawImage(imgmissionmenu[1],319,MissionjinY+43,0);//***绘制滚动条进度
             if(MissionjinY>0){g.drawImage(imgmissionmenu[2],316,23,0);}//***绘制上三角
             // The down arrow is shown while the thumb is above its lowest position. That position
             // is the step times the number of hidden rows, which is gunY2 rounded down to a
             // multiple of the step.
             if(MissionjinY<((gunY2/((MaxZinum)-Zinum))*((MaxZinum)-Zinum))){draw180Image(g,imgmissionmenu[2],316,109,0);}//*****绘制下三角
             }
            
   // Descriptions are drawn only for mission rows. Row 0 and row ZhuMissionNoMap?1:2 are the main
   // and side map headers, handled below, and state 1 is the option dialog.
   if(Missiondis!=0&&Missiondis!=(ZhuMissionNoMap?1:2)&&Missionmain!=1)
    {
             g.setClip(124,145,180,145);
               if(missionNeedNum==0)
                {
                    g.setColor(0xffffff);   
                    if(Missiondis==1)//**当选择在主任务上执行以下操作
                    {
                        for(int i=0;i<missionExplanation.length;i++)
                        { 
                            g.drawString(missionExplanation[i],128,strMissionScrollY+sy11+tany+(i*fontHeight),0);
                        }
                           if(ZhuMissionNumMax>0)
                           {
                               if(ZhuMissionNum<ZhuMissionNumMax) drawRimString(g ,ZhuMissionItems+"   "+ZhuMissionNum+"/"+ZhuMissionNumMax, 128,strMissionScrollY+sy11+tany+((missionExplanation.length+addLen)*fontHeight),0,Missionmain==0 ?0xC8BB60:0xFFDE00);
                                else drawRimString(g ,"任务完成", 128,strMissionScrollY+sy11+tany+((missionExplanation.length+addLen)*fontHeight),0,Missionmain==0 ?0xC77D70:0xFF2400);
                           }
                           if(ZhuMissionNumMaxid>0)
                           {
                               for(int i=0;i<ZhuMissionNumMaxid;i++)
                               {
                                    // Only the first two sub-goals are compared. When both are
                                    // complete, one completion notice replaces the whole list.
                                    if( ZhuMissionNums[0]==ZhuMissionNumMaxs[0]&&ZhuMissionNums[1]==ZhuMissionNumMaxs[1])
                                    {
                                        drawRimString(g ,"任务完成", 128,strMissionScrollY+sy11+tany+((missionExplanation.length+addLen)*fontHeight),0,Missionmain==0 ?0xC77D70:0xFF2400);
                                    } 
                                    else
                                   { 
                                   drawRimString3(g ,ZhuMissionItemss[i]+"   "+ZhuMissionNums[i]+"/"+ZhuMissionNumMaxs[i], 128,strMissionScrollY+sy11+tany+((missionExplanation.length+addLen+i)*fontHeight),0,Missionmain==0 ?0xC8BB60:0xFFDE00); 
                                   }
                               } 
                           }
                    }
                    else
                    {
                          // Side missions start after the main header row(s), so Missiondis minus
                          // 2 (no main map) or 3 gives the side mission index.
                          for(int i=0;i<SpursMissneirong[Missiondis-(ZhuMissionNoMap? 2:3)].length;i++)
                        {
                            g.drawString(SpursMissneirong[Missiondis-(ZhuMissionNoMap? 2:3)][i],128,strMissionScrollY+sy11+tany+(i*fontHeight),0);
                        }
                            if(SpursNumMax[Missiondis-(ZhuMissionNoMap? 2:3)]>0)
                            {
                                  if(SpursNum[Missiondis-(ZhuMissionNoMap? 2:3)]<SpursNumMax[Missiondis-(ZhuMissionNoMap? 2:3)]) 
                                  drawRimString(g ,SpursItems[Missiondis-(ZhuMissionNoMap? 2:3)]+"   "+
                                          SpursNum[Missiondis-(ZhuMissionNoMap? 2:3)]+"/"+SpursNumMax[Missiondis-(ZhuMissionNoMap? 2:3)], 128,
                                          strMissionScrollY+sy11+tany+((SpursMissneirong[Missiondis-(ZhuMissionNoMap? 2:3)].length+addLen)*fontHeight),0,Missionmain==0 ?0xC8BB60:0xFFDE00);
                                   else drawRimString(g ,"任务完成", 128,strMissionScrollY+sy11+tany+((SpursMissneirong[Missiondis-(ZhuMissionNoMap?2:3)].length+addLen)*fontHeight),0,Missionmain==0 ?0xC77D70:0xFF2400);
                            }
                    }
                }
                else
                {
                    for(int i=0;i<missionExplanation.length;i++)
                        { 
                            g.drawString(missionExplanation[i],128,strMissionScrollY+sy11+tany+(i*fontHeight),0);
                        }
                        if(Missionmain==0)g.setColor(0x459745);else g.setColor(0x00ff00);
                        for(int i=0;i<missionSpecialColor.length;i++)
                        { 
                            g.drawString(missionSpecialColor[i],128,strMissionScrollY+sy11+tany+((missionExplanation.length+i)*fontHeight),0);
                        }
                        // addLen is only set here, after the coloured lines. It moves the progress
                        // lines below them on later frames, and it keeps its last value when
                        // another mission is shown.
                        addLen=missionSpecialColor.length;
                       
                }
        
 }
    else if(Missiondis==0)//主任务图片
    {
        g.setClip(124,145,180,145);
        drawRimString3(g , ZhuMissionMap,210-(ZhuMissionMap.length()/2)*fontWidth,145,0x2A2323,0xC68D42);
               g.setColor(0xffffff);
        for(int i=0;i<strMissionMap.length;i++)
            {
                g.drawString(strMissionMap[i],128,((i+1)*fontHeight)+145,0);
            }
    }
   else if  (Missiondis==(ZhuMissionNoMap ?1:2))//支线任务图片
    {
         g.setClip(124,145,180,145);
         drawRimString3(g , zhixian.SpursMissionMap,210-(zhixian.SpursMissionMap.length()/2)*fontWidth,145,0x2A2323,0xC68D42);
               g.setColor(0xffffff);
        for(int i=0;i<zhixian.strSpursMissionMap.length;i++)
            {
                g.drawString(zhixian. strSpursMissionMap[i],128,((i+1)*fontHeight)+145,0);
            }
}
  g .setClip(0,0,gameWidth,gameHeight);
    if(Missionmain==2)
    {
        // Scrollable height of the description box: text lines plus extra lines plus 4 spare rows
        // plus one row per sub-goal, minus the 85-pixel box height kuangY. A negative result means
        // the text fits and no scroll bar is drawn.
        tempMissionY=(((missionExplanation.length+addLen+4+ZhuMissionNumMaxid)*fontHeight)-kuangY);
        if(tempMissionY>=0)
        {
            for(int i=0;i<100;i++)
            { 
                // Finds the multiple i with tempMissionY*i < 590 < tempMissionY*(i+1), and
                // tempMissionY2 becomes the remainder scaled by 10. E.g. tempMissionY=100: i=5,
                // remainder 90, so tempMissionY2=9. If 590 is an exact multiple, tempMissionY2 is
                // left unchanged.
                if(590>(tempMissionY*i)&&590<(tempMissionY*(i+1)))
                {
                    tempMissionY2=(Math.abs(590-(tempMissionY*i))*10)/tempMissionY;
                }
            } 
        } 
    }
 if(tempMissionY>=0&&Missionmain==2){ g.drawImage(imgmissionmenu[1],319,154+(MissionjinY2/10),0);//***绘制滚动条进度
            if(MissionjinY2>0){g.drawImage(imgmissionmenu[2],316,134,0);}//***绘制上三角
          if( (missionExplanation.length+addLen+4+ZhuMissionNumMaxid)*fontHeight+strMissionScrollY>kuangY)
          {
             draw180Image(g,imgmissionmenu[2],316,285,0);//*****绘制下三角
          }
}
    //***********************绘制任务提示窗口
       
              if(RenwuTi[0])drawMissionTi(g,"主线任务不能放弃！",0);
             else if(RenwuTi[1]) drawMissionTi(g,"确认要放弃此任务?",1);
            else if( RenwuTi[2]) drawMissionTi(g,"已跟踪了其他任务",0);
            else if( RenwuTi[3]) drawMissionTi(g,"已跟踪此任务",2);
      
    if(kDOWN)
    {
          if(Missionmain==0)
          {
           // The frame stops at the last visible row, or at the last row if the list is shorter.
           if(kuangindex<(MaxZinum>Zinum ? Zinum:MaxZinum)-1)kuangindex++;
              if(ZhuMissionNoMap)
              {
                  if(!SpursMissionNoMap)
                  {
                      // Without a main-mission header, side indices start one lower, hence the
                      // extra -1 compared with the branch below.
                      if(Missiondis<MissiondesID-1-1+MissiondesMap)
                      {
                          Missiondis++;
                          // When the selection moves past the visible rows, the list is shifted up
                          // one row. tempMissionjinY goes negative, down to Zinum-MaxZinum.
                          if(Missiondis>Zinum-1&&tempMissionjinY>Zinum-(MaxZinum))tempMissionjinY--;
                      }
                      // One thumb step is gunY2/(MaxZinum-Zinum). This divides by zero if the list
                      // does not overflow, but Missiondis>=Zinum is tested first, so it can only
                      // run when MaxZinum exceeds Zinum.
                      if(Missiondis>=Zinum&&MissionjinY<(gunY2/(MaxZinum-Zinum))*(MaxZinum-Zinum))MissionjinY+=(gunY2/(MaxZinum-Zinum));
                  }
                  else 
                  {
                      if(Missiondis<MissiondesMap-1)Missiondis++;
                  }
              }
              else 
              {
                  if(!SpursMissionNoMap)
                  {
                      if(Missiondis<MissiondesID-1+MissiondesMap)
                      {
                          Missiondis++;
                          if(Missiondis>Zinum-1&&tempMissionjinY>Zinum-(MaxZinum))tempMissionjinY--;
                      }
                      if(Missiondis>=Zinum&&MissionjinY<(gunY2/(MaxZinum-Zinum))*(MaxZinum-Zinum))MissionjinY+=(gunY2/(MaxZinum-Zinum));
                  }
                  else 
                  {
                      if(Missiondis<MissiondesMap)Missiondis++;
                  }
              }
              // Moving back onto a main-mission row reloads the main mission text.
              if(Missiondis<(ZhuMissionNoMap ? 1:2))ZhuMissionStr();
             kDOWN=false; }
            else if(Missionmain==1){ if(Missionmainindex<2)Missionmainindex++;kDOWN=false;} 
            else if( (missionExplanation.length+addLen+4+ZhuMissionNumMaxid)*fontHeight+strMissionScrollY>kuangY){ strMissionScrollY-=5;MissionjinY2+=((590/tempMissionY)*10)+tempMissionY2;}
    }
    else if(kUP)
    {
        if(Missionmain==0){
              kuangindex=kuangindex>0 ?kuangindex-1:kuangindex;
              if(Missiondis>0)
              {
                  Missiondis=Missiondis>0 ? Missiondis-1:0;
                  // Scrolls the list back down one row while the selection is above the hidden
                  // rows and the list is shifted.
                  if(Missiondis<(MaxZinum-Zinum)&&tempMissionjinY<0)tempMissionjinY=tempMissionjinY+1;
                  if(Missiondis<MaxZinum-Zinum&&MissionjinY>0)MissionjinY=(MissionjinY-(gunY2/(MaxZinum-Zinum))); 
               }
              if(Missiondis<(ZhuMissionNoMap ? 1:2))ZhuMissionStr();
              kUP=false;}
         else  if(Missionmain==1){ if(Missionmainindex>0)Missionmainindex--;kUP=false;}
         else if(strMissionScrollY<0){ strMissionScrollY+=5;MissionjinY2-=(590/tempMissionY)*10+tempMissionY2;}
    }
    }
    
}
