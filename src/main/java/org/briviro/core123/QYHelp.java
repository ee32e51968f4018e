/*
 * Shows a help screen with a row or column of menu tabs: the first img_help.length tabs each cycle
 * through a series of caption images over a picture, and any later tab shows word-wrapped text
 * that can be scrolled by dragging. The constructor picks the landscape or portrait layout and
 * loads the tab images. The owner calls drawHelp every frame and forwards pointer events. A press
 * is only stored by pointerPressed and is applied at the start of the next drawHelp, so tab
 * switches and text parsing happen between frames.
 */
package org.briviro.core123;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 帮助类 */ 
public class QYHelp {

	/**
	 * smallFont sets the help text and its line height in the scroll math; bigFont sets the tab
	 * labels.
	 */
	static Font smallFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	static Font bigFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	//基础数据
	int index;
	/**
	 * Position within the current tab's caption sequence, from 0 to menuSize[index]-1; it is reset
	 * to 0 whenever the tab changes.
	 */
	int helpIndex;
	int add;//动画帧计数；
	/**
	 * The constructor's last parameter is stored in timeJG, not here, so this spacing between tabs
	 * stays 8.
	 */
	int jg=8;//两个菜单之间的距离；
	int tempY=54;
	int tempX=13;
	/**
	 * Number of text lines visible at once; it sets the clip height and is the line count above
	 * which scrolling and the scroll bar are enabled.
	 */
	int fontLength=12;
	int imgX=124;
	int imgY=45;
////////////////横屏数据////////////////////////////////////////////
	public int tiaoX=457;
	public int tiaoY1=68;
	public int tiaoY2=236;
///////////////////////////////////////////////
	int WIDTH;
	int HEIGHT;
	boolean is_heng;//是否是横屏
	String[] menu;//菜单名称；
	Image[] img_help;//帮助图片
	String[] str_help;//帮助文字
	Image[] img_helpStr;//帮助图片文字
	Image[] img_kuang;//菜单框
	Image img_tiao;//滚动条
	boolean is_pointer;//是否是指针拖动
	int oldY;
	String[] lst_string;
	/**
	 * smsMove1 is the current vertical text offset in pixels, 0 or negative; smsMove2 holds its
	 * value when the drag began.
	 */
	int smsMove1;
	int smsMove2;
	public int tiaoY;
	int[] menuSize;//每个帮助里面有几个菜单选项
	boolean tempB;//是否已拖到底了；
	/**
	 * Caption offsets relative to imgX/imgY, indexed in step with img_helpStr.
	 */
	int[][] indexXY;//显示文字的位置
	int timeJG;
	int temp1X,temp1Y;
	boolean is_pointerPressed;//触点按下后延迟到绘制时处理
	public QYHelp(boolean is_heng,int WIDTH,int HEIGHT,String[] menu,Image[] img_help,String[] str_help,Image[] img_helpStr,int[][] indexXY,int[] menuSize,int jg){
		this.WIDTH=WIDTH;
		this.HEIGHT=HEIGHT;
		this.is_heng=is_heng;
		this.menu=menu;
		this.img_help=img_help;
		this.str_help=str_help;
		this.img_helpStr=img_helpStr;
		this.indexXY=indexXY;
		this.menuSize=menuSize;
		// Frames each caption stays on screen; a value of 0 would make add%timeJG throw
		// ArithmeticException while drawing.
		this.timeJG=jg;
		// Slot 0 is drawn as the full background, slot 1 for unselected tabs and slot 2 for the
		// selected tab.
		img_kuang=new Image[3];
		for(int i=0;i<img_kuang.length;i++){
		 try {
			if(is_heng){
		 	img_kuang[i]=Image.createImage("/kuang"+i+".png");
			}
			else{
				img_kuang[i]=Image.createImage("/kuang"+i+"_shu.png");
			}
		 	img_tiao=Image.createImage("/tiao.png");
			} catch (Exception e) {
		}
		}
		if(is_heng){
			this.fontLength=12;
			this.tempX=13;
			this.tempY=60;
			this.imgX=124;
			this.imgY=51;
			this.tiaoX=457;
			this.tiaoY1=68;
			this.tiaoY2=236;
		}
		else{
			// Centres the tab row horizontally: with WIDTH 320, tab width 60, 4 tabs and jg 8,
			// (320-240-24)>>1 gives 28.
			tempX=(WIDTH-img_kuang[1].getWidth()*menu.length-this.jg*(menu.length-1))>>1;
			this.tempY=13;
			this.imgX=45;
			this.imgY=124;
			this.fontLength=19;
			this.tiaoX=261;
			this.tiaoY1=148;
			this.tiaoY2=416;
		}
	}
	/**获取当前菜单之前所有帮助图片文字的总数*/
	public int getMenuSize(){
		// Gives the first index in img_helpStr and indexXY for the current tab: with menuSize
		// {3,2,4} and index 2 it returns 5, so helpIndex 1 selects entry 6.
		int temp=0;
		for(int i=0;i<index;i++){
			temp+=menuSize[i];
		}
		return temp;
	}
	public void drawHelp(Graphics g){
		// A stored press is applied before painting, so this frame already shows the new tab.
		if(is_pointerPressed){
			pointerPressed2(temp1X, temp1Y);
			is_pointerPressed=false;
		}
		if(is_heng){
			drawHelpHeng(g);
		}
		else{
			drawHelpShu(g);
		}
	}
	/**绘制竖屏帮助*/
	public void drawHelpShu(Graphics g){
		g.drawImage(img_kuang[0],0,0,Graphics.TOP|Graphics.LEFT);
		g.setFont(bigFont);
		g.setColor(0xffffffff);
		for(int i=0;i<menu.length;i++){
			if(index==i){
				g.drawImage(img_kuang[2], tempX+(img_kuang[1].getWidth()+jg)*i, tempY,Graphics.TOP|Graphics.LEFT);
			}
			else{
				g.drawImage(img_kuang[1], tempX+(img_kuang[1].getWidth()+jg)*i, tempY,Graphics.TOP|Graphics.LEFT);
			}
			// Portrait tabs are narrow, so each label is drawn vertically, one character per
			// bigFont line.
			for(int j=0;j<menu[i].length();j++){
			g.drawString(menu[i].charAt(j)+"", tempX+6+(img_kuang[1].getWidth()+jg)*i, tempY+4+bigFont.getHeight()*j,Graphics.TOP|Graphics.LEFT);
			}
		}
		// Tabs past the image tabs are text pages whose lines come from lst_string, set when such
		// a tab is pressed.
		if(index<img_help.length){
		g.drawImage(img_help[index], imgX, imgY, Graphics.TOP|Graphics.LEFT);
		g.drawImage(img_helpStr[helpIndex+getMenuSize()], imgX+indexXY[helpIndex+getMenuSize()][0], imgY+indexXY[helpIndex+getMenuSize()][1], Graphics.TOP|Graphics.LEFT);
		add++;
		// Every timeJG frames the next caption is shown, wrapping to 0 after the tab's last one.
		if(add%timeJG==0){
			helpIndex++;
			if(helpIndex>menuSize[index]-1){
				helpIndex=0;
			}
		}
		}
		else{
			g.setFont(smallFont);
			drawAbout( g, imgX+4, imgY+5, fontLength, lst_string);
			// drawAbout narrows the clip to the text window, so it is restored before the scroll
			// bar is drawn outside it.
			g.setClip(0,0, WIDTH, HEIGHT);
			if(lst_string.length>fontLength){
			g.drawImage(img_tiao, tiaoX, tiaoY,Graphics.TOP|Graphics.LEFT);
			}
		}
	}
	
	/**绘制横屏帮助*/
	public void drawHelpHeng(Graphics g){
		g.drawImage(img_kuang[0],0,0,Graphics.TOP|Graphics.LEFT);
		g.setFont(bigFont);
		g.setColor(0xffffffff);
		for(int i=0;i<menu.length;i++){
			if(index==i){
				// In landscape the tabs are stacked vertically at tempX rather than laid out in a
				// row.
				g.drawImage(img_kuang[2], tempX, tempY+(img_kuang[1].getHeight()+jg)*i,Graphics.TOP|Graphics.LEFT);
			}
			else{
				g.drawImage(img_kuang[1], tempX, tempY+(img_kuang[1].getHeight()+jg)*i,Graphics.TOP|Graphics.LEFT);
			}
			g.drawString(menu[i], tempX+4, tempY+(img_kuang[1].getHeight()+jg)*i+4,Graphics.TOP|Graphics.LEFT);

		}
		if(index<img_help.length){
		g.drawImage(img_help[index], imgX, imgY, Graphics.TOP|Graphics.LEFT);
		int temp=getMenuSize();
		g.drawImage(img_helpStr[helpIndex+temp], imgX+indexXY[helpIndex+temp][0], imgY+indexXY[helpIndex+temp][1], Graphics.TOP|Graphics.LEFT);
		add++;
		if(add%timeJG==0){
			helpIndex++;
			if(helpIndex>menuSize[index]-1){
				helpIndex=0;
			}
		}
		}
		else{
			g.setFont(smallFont);
			drawAbout( g, imgX+4, imgY+5, fontLength, lst_string);
			g.setClip(0,0, WIDTH, HEIGHT);
			if(lst_string.length>fontLength){
			g.drawImage(img_tiao, tiaoX, tiaoY,Graphics.TOP|Graphics.LEFT);
			}
		}
	}
	
	
	/**
	 * 记录触点，在下一次绘制时处理。
	 */
	public void pointerPressed(int x, int y) {
		// Only the coordinates are kept here; a later press before the next frame replaces them.
		is_pointerPressed=true;
		temp1X=x;
		temp1Y=y;
	}
	
	/**
	 * 处理触点：切换菜单或开始拖动文字。
	 * @param x
	 * @param y
	 */
	public void pointerPressed2(int x,int y){
		// Hit-tests each tab with the same geometry the draw methods use for the current
		// orientation.
		for(int i=0;i<menu.length;i++){
			if(is_heng){
			if(getPointer(x, y,tempX,tempY+(img_kuang[1].getHeight()+jg)*i,img_kuang[1].getWidth(),img_kuang[1].getHeight())){
				if(i!=index){
					if(i>=img_help.length){
						// str_help holds only the text pages, so tab i maps to entry
						// i-img_help.length; the scroll bar goes back to the top.
						lst_string=parseTxt(str_help[i-img_help.length], 325,smallFont, '\n');
						tiaoY=tiaoY1;
					}
					add=0;
					helpIndex=0;
					index=i;
				}
				// Any tab hit ends handling, even on the current tab, so a press on a tab never
				// starts a text drag.
				return;
			}
			}
			else{
			if(getPointer(x, y,tempX+(img_kuang[1].getWidth()+jg)*i,tempY,img_kuang[1].getWidth(),img_kuang[1].getHeight())){
				if(i!=index){
					if(i>=img_help.length){
						// This branch runs only when is_heng is false, so the 210 wrap width is
						// the one applied here.
						if(is_heng)
							lst_string=parseTxt(str_help[i-img_help.length], 325,smallFont, '\n');
						else
							lst_string=parseTxt(str_help[i-img_help.length], 210,smallFont, '\n');
						tiaoY=tiaoY1;
					}
					add=0;
					helpIndex=0;
					index=i;
				}
				return;
			}
			}
		}
		// A drag starts only when the text overflows and the press lands inside img_help[0]'s
		// bounds at imgX/imgY; the current offset is saved as the drag base.
		if(lst_string!=null){
		if(lst_string.length>fontLength){
			if(lst_string!=null&&getPointer(x, y, imgX, imgY, img_help[0].getWidth(), img_help[0].getHeight())){
				is_pointer=true;
				oldY=y;
				smsMove2=smsMove1;
			}
		}
		}
	}
	public void pointerDragged( int x, int y){
		if(is_pointer){
		// The new offset is the offset at press time plus the distance moved since then; dragging
		// up makes it more negative.
		smsMove1=smsMove2-(oldY-y);
		if(smsMove1>0){
			smsMove1=0;
			}else if(-smsMove1>(lst_string.length-fontLength)*smallFont.getHeight()){
				smsMove1=-(lst_string.length-fontLength)*smallFont.getHeight();
				tempB=true;
			}
			float temp=(lst_string.length-fontLength)*smallFont.getHeight();
			// The bar position is linear in the offset: with a 68 to 236 track, an offset of -144
			// out of 288 gives 68+84=152.
			tiaoY=tiaoY1+(int)((tiaoY2-tiaoY1)/temp*Math.abs(smsMove1));
			// At the bottom clamp the bar is set exactly to tiaoY2, so truncating the float result
			// cannot leave it short.
			if(tempB){
				tiaoY=tiaoY2;
			}
			tempB=false;
		}
	}
	
	public void pointerReleased(int x,int y){
		is_pointer=false;
	}
	
	/**
	 * 绘制Help的文字。
	 */
	public void drawAbout(Graphics g,int x,int y,int length, String[] str)
	    {
		
                        // The clip lets through only fontLength lines; every line is drawn,
                        // shifted up by smsMove1, and lines outside the clip do not show.
                        g.setClip(x,y,WIDTH,smallFont.getHeight()*length);
                        
                        for(int i = 0; i < str.length; i++)
                            g.drawString(str[i], x, smallFont.getHeight()*i+y+smsMove1,
                                    Graphics.TOP|Graphics.LEFT);              
            
        }
	/** 判断触点是否在矩形区域内*/
	public boolean getPointer(int x,int y,int x1,int y1,int width,int height){
		// Edges count as inside, so the hit area is width+1 by height+1 pixels.
		if(x>=x1&&x<=x1+width&&y>=y1&&y<=y1+height){
			return true;
		}
		return false;
	}
	/** 格式化文字*/
	private String[] parseTxt(String text,int width,Font font,char newLine)
    {
        // Any new text starts unscrolled.
        smsMove1=0;smsMove2=0;
        
        Vector vector = new Vector();
        int k = 0;
        int l = text.length();
        while(k < l)
        {
            // A newline at the start of a line yields an empty line, so "ab\n\ncd" becomes "ab",
            // "", "cd"; a trailing newline adds no extra line.
            if(text.charAt(k) == newLine)
            {
                vector.addElement("");
                k++;
            } else
            {
                boolean flag = false;
                // The candidate line grows one character at a time until it reaches a newline or
                // until i1+1 characters would exceed the width.
                for(int i1 = 1; k + i1 < l; i1++)
                {
                    if(text.charAt(k + i1) == newLine)
                    {
                        vector.addElement(text.substring(k, k + i1));
                        k = (k + i1) + 1;
                        flag = true;
                        break;
                    }
                    if(font.charsWidth(text.toCharArray(),k, i1 + 1) <= width)
                        continue;
                    // The character that overflowed is not consumed; it starts the next line.
                    vector.addElement(text.substring(k, k + i1));
                    k = k + i1;
                    flag = true;
                    break;
                }
                
                // The scan reached the end with no break, so the remainder becomes the last line;
                // a single final character skips the loop entirely.
                if(!flag)
                {
                    vector.addElement(text.substring(k));
                    break;
                }
            }
        }
        int size = vector.size();
        String[] txt = new String[size];
        for(int i = 0; i < txt.length; i++)
            txt[i] = (String)vector.elementAt(i);
     
        return txt;
        
    }
}
