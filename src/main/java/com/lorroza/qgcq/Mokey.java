/*
 * Runs an on-screen virtual joystick for a 480x320 screen: it turns touch coordinates into a
 * direction code and sets Game's direction flags. The press and drag handlers share the same
 * geometry. Each measures the touch offset from the rest centre (66,254) with an integer square
 * root, built from a lookup table and a rounding step. It then turns that offset into a cosine
 * scaled by 1000. Both write csx, csy, jx1, jy1 and the knob position circleX1/circleY1, which
 * drawMokey2 reads when drawing; MOxyReleased returns the knob to the centre and clears the flags.
 */
package com.lorroza.qgcq;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.plugin.vd.DefaultVirtualDevice;

public class Mokey {
	/**
	 * Last touch point seen by the press or drag handler.
	 */
	public static int csx, csy;
    /**
     * jx1/jy1 hold the touch offset from the joystick centre, with jy1 positive above the centre
     * because screen y grows downward.
     */
    public static int jx1, jx2, jy1 , jy2;
    static int gameWidth  =480; //设置游戏屏幕的宽度480
	static int gameHeight = 320;	
	static int radius = 60;
    static int joyPadX = 6;
    static int joyPadY = 6;
    /**
     * The rest centre equals (joyPadX+radius, gameHeight-radius-joyPadY), so changing the pad
     * offset or radius without updating these puts the knob off the base.
     */
    static int circleX0 = 66;
    static int circleY0 = 254;//66  254 摇杆的圆心位置
    /**
     * Current knob centre, written by the press and drag handlers and reset to circleX0/circleY0
     * on release.
     */
    static int circleX1 = 66;
    static int circleY1 = 254;
    // Joystick centre and radius for Game.mob: the rest centre circleX0/circleY0 and radius.
    public static int yuanx0 = circleX0, yuany0 = circleY0, r = radius;
    public static boolean mob=false;
	/**
	 * Holds the pointer id recorded by MOxyPressed when a direction is chosen.
	 */
	public static int mypointkey;
	public static Image[] imgtuodong=new Image[2];
	/**
	 * Returns true only when (x,y) lies strictly inside radius r of (xu,yu); the distance is the
	 * rounded integer root, so a point 59.6 away counts as 60 and is not inside a radius of 60.
	 */
	public static boolean mob(int xu,int yu,int x,int y ,int r)          
	{
		int distance=(int)sqrt( (x-xu)*(x-xu)+(y-yu)*(y-yu) );
		if(r>distance)
		{
			return true;
		}                              
		else
		{
			return false;
		}
	}
	public static int MOxyDragged(int id,int x,int y)   //摇杆手指按下移动
	{
		// Fixed-point scales: cos and sin come out in thousandths, so 1000 means a unit vector
		// component of 1.
		int precW = 1000;
		int precS = 1000;
		csx=x;
    	csy=y;
    	jx1= csx-joyPadX-radius;
    	jy1= gameHeight-csy-radius-joyPadY;
    	// Forcing a zero offset to 1 keeps alt at least 1, so the divisions by alt below cannot
    	// divide by zero when the touch is exactly on the centre.
    	if(jx1==0){jx1=1;}
        if(jy1==0){jy1=1;}
        int alt = (int)sqrt(jx1 * jx1 + jy1 * jy1);
		int cos = precW * jx1 / alt;
		int sin = precW * jy1 / alt;
        int  altXNum = radius * cos / precS;
        int  altYNum = radius * sin / precS;;
        // (xu, yu) is the point on the rim in the touch direction, but yu adds altYNum even though
        // jy1 points up; the else branch subtracts it twice to mirror it back above the centre.
        int  xu = radius + joyPadX + altXNum;
        int  yu = gameHeight - radius - joyPadY + altYNum;
         // Inside the base circle the knob follows the finger; outside, it is pinned to the rim
         // along the same direction.
         if(mob(circleX0,circleY0,x,y,radius))
         {
         	circleX1=x; 
         	circleY1=y;;
         }
         else
         {
         	
    		circleX1=xu;
    		circleY1=yu-altYNum*2;
    		
        }

        // direction is the cosine in hundredths, from -100 (straight left) to 100 (straight
        // right). For example, a touch at (106,254) gives jx1=40, jy1=1, alt=40, cos=1000,
        // direction=100.
        int direction = (cos / 10);                    	
		// Only touches more than 10 and less than 60 pixels from the centre pick a direction; a
		// dead zone near the centre and the area outside the rim both fall to Game.pointRe().
		if(alt > 10 && alt < 60)
    	{
			// id selects the mode. 0 gives four directions and updates Game's flags. 1 and 2 only
			// return a code, where 1 adds the up diagonals (5 up-left, 6 up-right) and 2 also adds
			// the down diagonals (7, 8).
			switch(id)
			{
	    		case 0:
					// |direction| below 70 means the touch is mostly vertical; up or down is then
					// chosen by whether the touch is above the centre row.
					if(direction >= -70 && direction < 70 && csy<gameHeight-radius-joyPadY)
			    	{
			      		Game.keydirup=true;
			      		Game.anjianb=true;
			      		Game.keydirright=false;
			      		Game.keydirleft=false;
			      		Game.keydirdown=false;
			      		return 1;
			     	}
					else if(direction >= -70 && direction < 70&& csy>=gameHeight-radius-joyPadY)
			    	{
			      		Game.keydirdown=true;
			      		Game.anjianb=true;
			      		Game.keydirright=false;
			      		Game.keydirleft=false;
			      		Game.keydirup=false;
			      		return 2;
			     	}
			    	else if(direction <= -70  && csx<=radius+joyPadX)
			    	{
			      		Game.keydirleft=true;
			      		Game.anjianb=true;
			      		Game.keydirright=false;
			      		Game.keydirup=false;
			      		Game.keydirdown=false;
			      		return 3;
			    	}                          
					else if(direction >= 70 && csx>radius+joyPadX)
			    	{
			      		Game.keydirright=true;
			      		Game.anjianb=true;
			      		Game.keydirup=false;
			      		Game.keydirleft=false;
			      		Game.keydirdown=false;
			      		return 4;
			    	}
			    	
	    		
	    		break;   
			    case 1:
			    	// Diagonals need at least 22 pixels of travel; closer in, only a nearly
			    	// horizontal push, with |direction| of 90 or more, yields left or right, and
			    	// anything else returns 0.
			    	if(alt >= 22)
	             {
			    		{
			    			
							if(direction >= -40 && direction < 35&& csy<gameHeight-radius-joyPadY)//上
					    	{
					    		return 1;
					    	}
							else if(direction >= -90 && direction < -40&& csy<gameHeight-radius-joyPadY)//左上
							{   
								return 5;
							} 
							else if(direction >= 35 && direction < 90&& csy<gameHeight-radius-joyPadY)//右上
							{   
								return 6;
							}
							
							else if(direction >= -90 && direction < 90&& csy>=gameHeight-radius-joyPadY)//下
					    	{
					    		return 2;
					    	}
							else if(direction <= -90 && csx<=radius+joyPadX)//左
					    	{
					    		return 3;
					    	}                          
							else if(direction >= 90 && csx>radius+joyPadX)//右
					    	{
					    		return 4;
					    	}  
			    		}
	             }
			    	else
					{
						if(direction <= -90 && csx<=radius+joyPadX)//左
				    	{
				    		return 3;
				    	}                          
						else if(direction >= 90 && csx>radius+joyPadX)//右
				    	{
				    		return 4;
				    	}  
						else
						   return 0;
						
					}
			     	
		    	
		    	break; 
			    case 2:
			     
			    	if(alt >= 22)
		             {
			    		 if(direction >= -40 && direction < 35&& csy<gameHeight-radius-joyPadY)//上
					    	{
					    		return 1;
					    	}
							else if(direction >= -90 && direction < -40&& csy<gameHeight-radius-joyPadY)//左上
							{   
								return 5;
							} 
							else if(direction >= 35 && direction < 90&& csy<gameHeight-radius-joyPadY)//右上
							{   
								return 6;
							}
							
							else if(direction >= -40 && direction < 35&& csy>=gameHeight-radius-joyPadY)//下
					    	{
					    		return 2;
					    	}
							else if(direction >= -90 && direction < -40&& csy>=gameHeight-radius-joyPadY)//左下
							{   
								return 7;
							} 
							else if(direction >= 35 && direction < 90&& csy>=gameHeight-radius-joyPadY)//右下
							{   
								return 8;
							}
							
							else if(direction <= -90 && csx<=radius+joyPadX)//左
					    	{
					    		return 3;
					    	}                          
							else if(direction >= 90 && csx>radius+joyPadX)//右
					    	{
					    		return 4;
					    	}  
		             }
			    	else
					{
						
						if(direction <= -90 && csx<=radius+joyPadX)//左
				    	{
				    		return 3;
				    	}                          
						else if(direction >= 90 && csx>radius+joyPadX)//右
				    	{
				    		return 4;
				    	}
						else
						   return 0;
						
					}
		     	
		    	
		    	break;   
			}
    		
    	}
		else
		{
			Game.pointRe();
		}         			                         		
        return 0;		
	}
	/**
	 * Same geometry and four-way test as mode 0 of MOxyDragged, but it only sets the chosen flag
	 * without clearing the others. It records the pointer id, and makes no call to Game.pointRe
	 * outside the range.
	 */
	public static int MOxyPressed(int x,int y)
	{
		int precW = 1000;
		int precS = 1000;
		csx=x;
    	csy=y;
    	jx1= csx-joyPadX-radius;
    	jy1= gameHeight-csy-radius-joyPadY;
    	if(jx1==0){jx1=1;}
        if(jy1==0){jy1=1;}
        int  alt = (int)sqrt(jx1 * jx1 + jy1 * jy1);
		int  cos = precW * jx1 / alt;
		int  sin = precW * jy1 / alt;
        int  altXNum = radius * cos / precS;
        int  altYNum = radius * sin / precS;;
        int  xu = radius + joyPadX + altXNum;
        int  yu = gameHeight - radius - joyPadY + altYNum;
        if(mob(circleX0,circleY0,x,y,radius))
        {
        	circleX1=x;
        	circleY1=y;
        }
        else
        {
        	circleX1=xu;
        	circleY1=yu-altYNum*2;
   
        }
        int direction = (cos / 10);
        if(alt > 10 && alt < 60) //摇杆方向判定距离范围
		    {
		    	if(direction >= -70 && direction < 70 && csy<gameHeight-radius-joyPadY)//上
		    	{
		    		Game.keydirup=true;
		    		Game.anjianb=true;
		    		mypointkey=DefaultVirtualDevice.pointerID;
		    		return 1;
		    	}
		    	else if(direction >= -70 && direction < 70&& csy>=gameHeight-radius-joyPadY)//下
		    	{
		    		Game.keydirdown=true;
		    		Game.anjianb=true;
		    		mypointkey=DefaultVirtualDevice.pointerID;
		    		return 2;
		    	}
		    	else if(direction <= -70 && csx<=radius+joyPadX)//左
		    	{
		    		Game.keydirleft=true;
		    		Game.anjianb=true;
		    		mypointkey=DefaultVirtualDevice.pointerID;
		    		return 3;
		    	}                          
		    	else if(direction >= 70 && csx>radius+joyPadX)//右
		    	{
		    		Game.keydirright=true;
		    		Game.anjianb=true;
		    		mypointkey=DefaultVirtualDevice.pointerID;
		    		return 4;
		    	}   
			}
			return 0;
	}
	/**
	 * Returns the knob to rest and clears every direction flag and Game.anjianb, which the press
	 * and drag handlers set.
	 */
	public static void MOxyReleased()
	{
		circleX1=circleX0;
    	circleY1=circleY0;
    	Game.keydirright=false;
		Game.keydirleft=false;
		Game.keydirdown=false;
		Game.keydirup=false;
		Game.anjianb=false;
	}
	/**
	 * sy shifts both images up by that many pixels; the base is drawn with its bottom-left corner
	 * at the pad offset, and the knob image is centred on circleX1/circleY1.
	 */
	public static void drawMokey2(Graphics g,int sy)//绘制两个键
	{
		for(int i=0;i<imgtuodong.length;i++)
		{
			// Images are loaded on first draw and kept, so later frames reuse them.
			if(imgtuodong[i]==null)
				imgtuodong[i]=loadImage("/key/tuodong"+i+".png");	
		}
		g.drawImage(imgtuodong[0], joyPadX, gameHeight-imgtuodong[0].getHeight()-joyPadY-sy, 0);
		g.drawImage(imgtuodong[1], circleX1-imgtuodong[1].getWidth()/2,circleY1-imgtuodong[1].getHeight()/2-sy, 0);
		
	}
	/**
	 * Returns null instead of throwing when the image cannot be created.
	 */
	public static Image loadImage(String path)
	{
		Image imgX1 = null;
		try{
			imgX1 = Image.createImage(path);
		}
		catch(Exception eX1){}
		return imgX1;
	}
	/**
	 * 256 entries, indexed 0 to 255; sqrt's shifts keep the index in that range for inputs below
	 * 2^32.
	 */
	private final static int[] sqrtTab = //平方根查找表
	{        0, 16, 22, 27, 32, 35, 39, 42, 45, 48,
			 50, 53, 55, 57, 59, 61, 64, 65, 67, 69,
			 71, 73, 75, 76, 78, 80, 81, 83, 84, 86,
			 87, 89, 90, 91, 93, 94, 96, 97, 98, 99,
			 101,102,103,104,106,107,108,109,110,112,
			 113,114,115,116,117,118,119,120,121,122,
			 123,124,125,126,128,128,129,130,131,132,
			 133,134,135,136,137,138,139,140,141,142,
			 143,144,144,145,146,147,148,149,150,150,
			 151,152,153,154,155,155,156,157,158,159,
			 160,160,161,162,163,163,164,165,166,167,
			 167,168,169,170,170,171,172,173,173,174,
			 175,176,176,177,178,178,179,180,181,181,
			 182,183,183,184,185,185,186,187,187,188,
			 189,189,190,191,192,192,193,193,194,195,
			 195,196,197,197,198,199,199,200,201,201,
			 202,203,203,204,204,205,206,206,207,208,
			 208,209,209,210,211,211,212,212,213,214,
			 214,215,215,216,217,217,218,218,219,219,
			 220,221,221,222,222,223,224,224,225,225,
			 226,226,227,227,228,229,229,230,230,231,
			 231,232,232,233,234,234,235,235,236,236,
			 237,237,238,238,239,240,240,241,241,242,
			 242,243,243,244,244,245,245,246,246,247,
			 247,248,248,249,249,250,250,251,251,252,
			 252,253,253,254,254,255};
	   /**
	    * Chooses among xn-1, xn and xn+1 the value whose square lies nearest x, giving a rounded
	    * rather than floor root. For x=1601 and xn=41, the differences are 80, 1 and 163, so it
	    * returns 40.
	    */
	   private static long adjustment(long x, long xn) 
		{
			long y0 = xn * xn - x;//根的差，要最小
			if (y0 < 0)
			{
				y0 = -y0;
			}
			// Since (xn-1)^2 = xn^2 - 2xn + 1, this is x minus (xn-1)^2 without a second multiply.
			long y1 = x - xn * xn + (xn << 1) - 1;//与(xn-1)平方的差
			if (y1 < 0)
			{
				y1 = -y1;
			}
			long y2 = xn * xn + (xn << 1) + 1 - x;//与(xn+1)平方的差
		    if (y0 > y1) 
		    {
		    	if (y1 > y2)
		    	{
			       	xn = xn + 1;
		    	} 
		    	else
		    	{ 
		    		xn = xn - 1;
		    	}
		    }
			else
			{
				if (y0 > y2)
				{
					xn = xn + 1;
				}
			}
			return xn;	
		    
		}
	    //查表得到初值，再用牛顿迭代修正，负数返回-1
	    static long sqrt(long x) 
	    {
		   long xn;
		   // Larger inputs take a coarser table seed scaled back up by a shift and need more
		   // Newton steps: two from 2^24, one from 2^16, and none below, before the final
		   // rounding.
		   if (x >= 65536)
		   {
			   if (x >= 16777216) 
			   {
				   if (x >= 268435456) 
				   {
					   xn = (x >= 1073741824l) ? sqrtTab[(int)(x >> 24)] << 8
							   					: sqrtTab[(int)(x >> 22)] << 7;
				   } 
				   else 
				   {	
					   xn = (x >= 67108864) ? sqrtTab[(int)(x >> 20)] << 6
							   				: sqrtTab[(int)(x >> 18)] << 5;										
				   }
				   // One Newton step xn = (xn + x/xn)/2, with the added 1 rounding the halving up.
				   xn = (1 + xn + x/xn) >> 1;
				   xn = (1 + xn + x/xn) >> 1;
				   return adjustment(x, xn);
			   }
			   else
			   {	
				   if (x >= 1048576) 
				   {
					   xn = (x >= 4194304) ? (long) sqrtTab[(int)(x >> 16)] << 4  
							   			   : (long) sqrtTab[(int)(x >> 14)] << 3;
				   } 
				   else 
				   {
					   xn = (x >= 262144) ? (long) sqrtTab[(int)(x >> 12)] << 2
							   			  : (long) sqrtTab[(int)(x >> 10)] << 1;																		
				   }
				   xn = (1 + xn + x/xn) >> 1;
				   return adjustment(x, xn);
			   }
		   }
		   else if (x >= 256)//矢量长度大于等于256小于65536
		   {
			   if (x >= 4096)
			   {	
				   if (x >= 16384) 
				   {
					   xn = sqrtTab[(int)(x >> 8)] + 1;		
				   } 
				   else 
				   {	
					   xn = (sqrtTab[(int)(x >> 6)] >> 1) + 1;	
				   }
			   }
			   else
			   {	
				   if (x >= 1024) 
				   {
					   // Example: x=1601 reads entry 100, shifts it right by 2 and adds 1, giving
					   // 41, which adjustment corrects to 40.
					   xn = (sqrtTab[(int)(x >> 4)] >> 2) + 1;
				   } 
				   else 
				   {
					   xn = (sqrtTab[(int)(x >> 2)] >> 3) + 1;
				   }
			   }
			   return adjustment(x, xn);
		   }
		   else
		   {	
			   // Below 256 the table entry shifted right by 4 is the seed; for x=1 that is 1, and
			   // adjustment keeps it.
			   return (x >= 0) ? adjustment(x, (sqrtTab[(int)x] >> 4)) : -1;
		   }
		}
}
