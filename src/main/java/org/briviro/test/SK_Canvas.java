/*
 * Shows pages of font samples: paint loads ten Typeface objects from asset font files for page fy
 * and draws one sample line per font. Taps in the bottom corners turn the page and set is_loading,
 * so the next paint reloads the fonts. StartThread runs run on a new thread, which repaints about
 * every 50 ms. The pointer overrides also record start and current points for pointer ids 0 and 1,
 * which paintasf can draw as lines. pointerReleased2, pointerDragged233 and pointerPressed2323
 * hold a menu state machine, DraggedImage forwarding and a music toggle, and none of them
 * overrides a Canvas method.
 */
package org.briviro.test;

import android.graphics.Typeface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MySoundPool;
import javax.microedition.media.SoundManager;

import org.briviro.core123.DraggedImage;
import org.briviro.plugin.vd.DefaultVirtualDevice;

public class SK_Canvas extends Canvas implements Runnable{
	private long beginTime;   
	private long endTime;   
	public final int HUIDAO = 0;
	public final int BAOZHA = 1;
	/**
	 * Menu state for pointerReleased2: 0 is the menu, and 1 to 4 mean dragged has been built and
	 * receives releases and drags.
	 */
	int state;
	int tempX;
	int indexStart;
	int indexEnd;
	int id;
	int currentID;
	/**
	 * Set while pointer 0 (is_draw1) or pointer 1 (is_draw2) is dragging; paintasf draws a
	 * pointer's line only while its flag is true.
	 */
	boolean is_draw1;
	boolean is_draw2;
	/**
	 * Press positions of pointers 0 and 1, the fixed start of each drawn line.
	 */
	int oldx1,oldx2;
	int oldy1,oldy2;
	/**
	 * Latest drag positions, the moving end of each line.
	 */
	int x1,x2;
	int y1,y2;
	Thread thread;
	int num = 50;
	 SoundManager sm;
	 float volume;
	 public final Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			 Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	 int num2 = 10;
	 /**
	  * Target frame period in milliseconds for run.
	  */
	 private long sleepTime = 50;
	 boolean is_music;
	 Music music1;
	 MySoundPool music;
	 Music music2;
	 Image roledi;
	 Image img_newbg[];
	 Image img_nameBG;
	 Image xuan0,xuan1,jt0,jt1;
	 int jg;
     /**
      * Starts true so the first paint loads fonts; while it is set, pointerPressed ignores taps,
      * so a second page turn cannot be queued before the reload.
      */
     boolean is_loading = true;
     /**
      * Fonts for the page shown, where index i holds font file fy*10+i+1.
      */
     public Typeface[] mFace;
     /**
      * Zero-based page index, kept in 0..14 by pointerPressed; starting at 5 shows fonts 51 to 60
      * first.
      */
     int fy = 5;
	public SK_Canvas() {
		// A failure to load any image or the music is swallowed, leaving that field and the ones
		// after it null.
		try {
			img_nameBG = Image.createImage("/nameBG.png");
			xuan0 = Image.createImage("/xuan0.png");
			xuan1 = Image.createImage("/xuan1.png");
			jt0 = Image.createImage("/jt0.png");
			jt1 = Image.createImage("/jt1.png");
			music1 = new Music("menu.mid", 0);
			music = new MySoundPool(10);
		} catch (Exception e) {
		}
		SK_Canvas.this.setFullScreenMode(true);
	}
	
	DraggedImage dragged;

	/**
	 * In state 0, picks one of four DraggedImage setups by the tapped row and moves to state 1 to
	 * 4; in states 1 to 4, passes the release to dragged and keeps the index it returns in id.
	 */
	protected void pointerReleased2(int x, int y) {
		switch (state) {
		case 0:
			// The rows are tested in order, so each branch covers a 40-pixel band: y 51..90 gives
			// state 1, 91..130 state 2, 131..170 state 3 and 171..210 state 4; any other tap stays
			// in state 0.
			if( x >= 0 && x <= 480){
				// 背景
				if (y > 50 && y <= 90) {
					try {
						// Rows 1 and 3 load bj1.png to bj5.png, and rows 2 and 4 load house0.png
						// to house5.png; a failed load is swallowed, so later slots stay null
						// while the DraggedImage is still built.
						img_newbg = new Image[5];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/bj"
									+ (i + 1) + ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 320, 0,0,1,true,true,false);
					state = 1;
				}
				// 角色
				else if (y > 50 && y <= 130) {
					try {
						img_newbg = new Image[6];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/house"
									+ i + ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 200, 30,0,3,true,false,false);
					state = 2;
				}
				// 背景
				else if (y > 50 && y <= 170) {
					try {
						img_newbg = new Image[5];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/bj"
									+ (i + 1) + ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 320, 0,0,1,false,true,false);
					state = 3;
				}
				// 角色
				else if (y > 50 && y <= 210) {
					try {
						img_newbg = new Image[6];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/house"
									+ i + ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 200, 30,1,3,false,false,false);
					state = 4;
				}
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			id = dragged.pointerReleasedFull(x, y);
			break;
		}
	}
	/**
	 * Forwards drags only in states 1 to 4, after pointerReleased2 has built dragged.
	 */
	protected void pointerDragged233(int x, int y) {

		switch (state) {
		case 1:
		case 2:
		case 3:
		case 4:
			dragged.pointerDraggedFull(x, y);
			break;
		}
	}
	
	@Override
	protected void pointerPressed(int x, int y) {
		if(!is_loading) {
		// page buttons; only pages 1..15 exist
		if(x >=0 && x<= 50 && y >= 430 && y <= 480 && fy > 0){
			fy--;
			is_loading = true;
		}
		// Right button is at x 270..320; fy < 14 stops at index 14, the 15th page.
		if(x >=270 && x<=320 && y >= 430 && y <= 480 && fy < 14){
			fy++;
			is_loading = true;
		}
		
		// pointerID tells which finger raised the event, so two touches keep separate start
		// points.
		switch (DefaultVirtualDevice.pointerID) {

		case 0:
			oldx1 = x;
			oldy1 = y;
			break;
		case 1:
			oldx2 = x;
			oldy2 = y;
			break;
		}
		}
	}

	@Override
	protected void pointerDragged(int x, int y) {
		// Unlike pointerPressed, this runs even while is_loading is set.
		switch (DefaultVirtualDevice.pointerID) {

		case 0:
			is_draw1 = true;
			x1 = x;
			y1 = y;
			break;
		case 1:
			is_draw2 = true;
			x2 = x;
			y2 = y;
			break;
		}
	}

	@Override
	protected void pointerReleased(int x, int y) {
		System.out.println("释放X=" + x);
		// Clearing the flag stops paintasf from drawing that pointer's line.
		switch (DefaultVirtualDevice.pointerID) {

		case 0:
			is_draw1 = false;
			break;
		case 1:
			is_draw2 = false;
			break;
		}
	}

	/**
	 * Draws, in a 480x320 area, a red line from each pointer's press point to its latest drag
	 * point while that pointer is dragging.
	 */
	public void paintasf(Graphics g) {
		g.setClip(0, 0, 480, 320);
		g.setColor(0x000001);
		g.fillRect(0, 0, 480, 320);
		g.setColor(255, 0, 0);
		if (is_draw1) {
			g.drawLine(oldx1, oldy1, x1, y1);
		}
		if (is_draw2) {
			g.drawLine(oldx2, oldy2, x2, y2);
		}
	}

	/**
	 * Shows whether background music is on and a sound-effect label, on the rows that
	 * pointerPressed2323 tests.
	 */
	public void paint123(Graphics g) {
		g.setClip(0, 0, 480, 320);
		g.setColor(0x000001);
		g.fillRect(0, 0, 480, 320);
		g.setColor(255, 0, 0);
		if (is_music)
			g.drawString("背景声音：已开启", 50, 50, 20);
		else
			g.drawString("背景声音：已关闭", 50, 50, 20);
		g.drawString("播放音效", 50, 100, 20);
	}

	/**
	 * A tap on the first row flips is_music and plays or pauses music1 to match; a tap on the
	 * second row plays the sound named huidao through sm.
	 */
	protected void pointerPressed2323(int x, int y) {
		if (x >= 50 && x <= 310 && y >= 50 && y <= 85) {
			is_music = !is_music;
			if (is_music) {
				music1.playMusic();
			} else {
				music1.pauseMusic();
			}
		}
		if (x >= 50 && x <= 310 && y >= 100 && y <= 135) {
			sm.playSound("huidao");
		}
	}


	@Override
	protected void paint(Graphics g) {
		// Portrait 320x480, unlike the 480x320 clip in paintasf and paint123.
		g.setClip(0, 0, 320, 480);
		g.setColor(0x000001);
		g.fillRect(0, 0, 320, 480);
		g.setColor(255, 0, 0);
		
		// Reloads only at start or after a page turn; the old array is cleared first so the
		// previous Typeface objects are no longer referenced.
		if(is_loading) {
			if(mFace != null){
				for(int i=0;i<mFace.length;i++){
					mFace[i] = null;
				}
				mFace = null;
			}
			
			int size = 10;
			mFace = new Typeface[size];
	        for (int i = 0; i < size; i ++) {
	            // Font files are numbered from 1: fy 2 loads 21.ttf to 30.ttf.
	            mFace[i] = Typeface.createFromAsset(BriviroActivity.instance.getAssets(), "fonts/"  + (fy * 10 + i + 1) + ".ttf");//需要放在assets文件下
	        }
			is_loading = false;
		}
		
		int y = 5;
		// Lines are 40 pixels apart starting at y 5, so the tenth is at 365, above the page label
		// at 450; anchor 20 is TOP|LEFT.
		for(int i=0;i<10;i++) {
			g.setFont(smallFont,mFace[i]);
			g.drawString((fy * 10 + i + 1)+"、爱就一个字,A,123。", 0, i * 40 + y, 20);
		}
		
		// One-based page number: fy 5 gives 6/15.
		g.drawString((fy +1)+"/"+ 15, 160, 450, 20);
		
		// These labels mark the corners that pointerPressed treats as buttons.
		g.drawString("左翻", 0, 480,
				Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("右翻", 320, 480,
				Graphics.BOTTOM | Graphics.RIGHT);
	}
	
	
	/**
	 * Loops forever: serviceRepaints waits for the paint to finish before timing, then the loop
	 * sleeps for the rest of the period. Example: a 20 ms frame sleeps 30 ms, and a frame of 50 ms
	 * or more does not sleep.
	 */
	public void run() {
		while (true) {
			beginTime = System.currentTimeMillis();   

			// 渲染数据
			repaint();
			serviceRepaints();

			try {	
				endTime = System.currentTimeMillis() - beginTime;  
				// The endTime >= 0 check skips the sleep if the clock moved backwards, which would
				// otherwise give a sleep longer than the period.
				if (endTime >= 0 && endTime < sleepTime) { 
					Thread.sleep(sleepTime - endTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each call starts another render loop on the same canvas.
	 */
	public void StartThread() {
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void keyPressed(int keyCode) {
		 BriviroActivity.instance.showExit();
	}
}
