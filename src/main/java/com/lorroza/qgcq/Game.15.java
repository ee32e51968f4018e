package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// This file covers one part of the Game class: the frame drawing for the HUD box,
// the setup of the buy screen and game menu images, and the handling of follow-up key input.
// Members used here that are declared elsewhere in the class:
//   public static Image loadImage(String file)
//   public static void drawMirrorImage(Graphics g, Image image, int i, int j, int k)
//   private void draw180Image(Graphics g, Image image, int i, int j, int k)
//   private void draw90Image(Graphics g, Image image, int i, int j, int k)
//   private void draw270Image(Graphics g, Image image, int i, int j, int k)
//   public void zhu_sprmissionwin(int id)
public class Game extends Canvas implements Runnable
{
	public static int gameWidth;
	public static int gameHeight;

	static Sprite role;

	static byte state;
	static int time;

	public static boolean CombatFrame;
	
	public boolean is_zhandou;

	static boolean kLEFT;
	static boolean kRIGHT;
	static boolean kUP;
	static boolean kDOWN;
	public static int FuX;
	public static int FuY;
	public int FudiID;
	public boolean Fuxuanze;
	public boolean is_keyfu;
	
	Image[][] imggamemenu;
	public Image imgmenubreak;
	Image imgmingzi;

	public int rwjl_id;	// 奖励id
	public int rwjl_zz;
	public int rwjl_time;
	Image imgmissionbreak;
	public Image imglingqu; //领取
	public Image[][] imgrenwu;
	Image[] imgmissionmenu;//界面
	public boolean[] rwjl_b;
	
	public Image imgjinghua;//精华
	public Image[] imgjieshao;
	Image[] imgshuxing; //属性

	public int buyid;

	public int buywpid;
	public Image[] imgsmsgoshop;
	public Image[][] imgsmsleixing;
	public Image[][] imgsmsbuy;
	public Image imgshouye;
	public Image imgsmsbg;
	public Image imgsmssd;
	public Image imgsmsindex;
	public Image imgsmskuang;
	public Image imgsmskuang2;
	public Image imgsmskuang3;
	public Image imgsmskuang4;
	public Image imgsmsyes;
	public Image imgsmsyes2;
	public Image imgsmsno;
	public Image img1000;
	public Image img1700;

	int gameMenuCtr;
	int gameinfo_y;
	
	int menuPoint;

	public int buylxid;

	public boolean buyb;
	public boolean buyOK;
	
	public boolean drawfanye(Graphics g, int max) {
		return true;
	}

	public boolean keyOK(int keyCode) {
		// Accepts -5, the '5' key and -6 as confirm.
		if (keyCode == -5 || keyCode == '5' || keyCode  == -6) {
			return true;
		}
		return false;
	}

	public void roleFudate() {
			// In state -45, the facing is not updated and OK and star are ignored, but moving the
			// selection still works.
			if (state != -45) {
				if (role.currentDir == 1) {
					role.changeState(1);
				} else if (role.currentDir == 2) {
					role.changeState(0);
				} else if (role.currentDir == 3) {
					role.face = -1;
					role.changeState(2);
				} else if (role.currentDir == 4) {
					role.face = 1;
					role.changeState(2);
				}
			}
		// Up and down do the same thing: they swap FudiID between 0 and 3 and between 2 and 4, and
		// leave 1 unchanged. Left and right step FudiID within 0..4. is_keyfu lets only one of
		// these moves happen until it is cleared.
		if (kUP && !is_keyfu) {
			is_keyfu = true;
			if (FudiID == 0) {
				FudiID = 3;
			} else if (FudiID == 2) {
				FudiID = 4;
			} else if (FudiID == 3) {
				FudiID = 0;
			} else if (FudiID == 4) {
				FudiID = 2;
			}
			kUP = false;
		} else if (kDOWN && !is_keyfu) {
			is_keyfu = true;
			if (FudiID == 0) {
				FudiID = 3;
			} else if (FudiID == 2) {
				FudiID = 4;
			} else if (FudiID == 3) {
				FudiID = 0;
			} else if (FudiID == 4) {
				FudiID = 2;
			}
			kDOWN = false;
		} else if (kLEFT && !is_keyfu) {
			is_keyfu = true;
			if (FudiID > 0)
				FudiID--;
			kLEFT = false;
		} else if (kRIGHT && !is_keyfu) {
			is_keyfu = true;
			if (FudiID < 4)
				FudiID++;
			kRIGHT = false;
		} else if (kOK && state != -45) {
			kOK = false;
			Fuxuanze = true;
			FuX = 0;
			FuY = 0;
			CombatFrame = false;
		} else if (kSTAR && state != -45) {
			kSTAR = false;
			CombatFrame = false;
		}
	}

	boolean kSTAR;
	boolean kOK;

	Image[] imghkuang;

	Image[] imgLkuang;

	/**
	 * Draws a filled box of size mw x mh at (dx,dy) with a corner piece in each corner and a
	 * repeated edge piece along each side. z == 0 picks the imghkuang set and brown fill; any
	 * other z picks imgLkuang and blue fill.
	 */
	public void drawhkuang(Graphics g, int dx, int dy, int mw, int mh, int z) {
		// The clip is reset to the whole screen first so that an earlier clip cannot cut off parts
		// of the frame.
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(z == 0 ? 0x6D3E12 : 0x0F3369);
		g.fillRect(dx, dy, mw, mh);
		g.drawImage(z == 0 ? imghkuang[0] : imgLkuang[0], dx, dy, 0);
		// The other three corners reuse the same top-left corner image, mirrored or rotated and
		// anchored to the matching box corner.
		drawMirrorImage(g, z == 0 ? imghkuang[0] : imgLkuang[0], mw + dx, dy,
				Graphics.TOP | Graphics.RIGHT);
		draw180Image(g, z == 0 ? imghkuang[0] : imgLkuang[0], mw + dx, mh + dy,
				Graphics.BOTTOM | Graphics.RIGHT);
		draw90Image(g, z == 0 ? imghkuang[0] : imgLkuang[0], dx, mh + dy, Graphics.BOTTOM | Graphics.LEFT);
		// Edge pieces are drawn one pixel apart, starting 22 pixels in from each corner, so mw -
		// 44 and mh - 44 steps cover the span between two 22-pixel corners. For example, mw = 100
		// gives 56 steps at dx+22 through dx+77. When mw or mh is below 44, that side gets no edge
		// pieces.
		for (int i = 0; i < mw - 44; i++) {
			g.drawImage(z == 0 ? imghkuang[1] : imgLkuang[1], dx + 22 + i, dy, 0);
		}
		for (int i = 0; i < mh - 44; i++) {
			draw270Image(g, z == 0 ? imghkuang[1] : imgLkuang[1], mw + dx, dy + 22
					+ i, Graphics.TOP | Graphics.RIGHT);
		}
		for (int i = 0; i < mw - 44; i++) {
			draw180Image(g, z == 0 ? imghkuang[1] : imgLkuang[1], dx + 22 + i, mh
					+ dy, Graphics.BOTTOM | Graphics.LEFT);
		}
		for (int i = 0; i < mh - 44; i++) {
			draw90Image(g, z == 0 ? imghkuang[1] : imgLkuang[1], dx, dy + 22 + i, 0);
		}
	}

	/**
	 * Loads the buy screen images only when they are still null, so opening the screen again
	 * reuses them. It then resets the selection and switches to state 101.
	 */
	public void buildBUY() {
		// is_zhandou is false only when the screen is opened from state 6.
		if (state == 6) {
			is_zhandou = false;
		} else {
			is_zhandou = true;
		}

		if (imgsmsleixing == null) {
			imgsmsleixing = new Image[3][2];
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 2; j++) {
					imgsmsleixing[i][j] = loadImage("/buy/leixing" + i + "-"
							+ j + ".png");
				}
			}
		}
		if (imgsmsbuy == null) {
			imgsmsbuy = new Image[13][2];
			for (int i = 0; i < 13; i++) {
				for (int j = 0; j < 2; j++) {
					imgsmsbuy[i][j] = loadImage("/buy/buy" + i + "-" + j
							+ ".png");
				}
			}
		}
		if (imgsmsgoshop == null) {
			imgsmsgoshop = new Image[2];
			for (int i = 0; i < 2; i++) {
				imgsmsgoshop[i] = loadImage("/buy/goshop" + i + ".png");
			}
		}
		if (imgshouye == null) {
			imgshouye = loadImage("/buy/shouye.png");
		}
		if (img1000 == null) {
			img1000 = loadImage("/buy/1000.png");
		}
		if (img1700 == null) {
			img1700 = loadImage("/buy/1700.png");
		}
		if (imgsmsbg == null) {
			imgsmsbg = loadImage("/bg.png");
		}
		if (imgsmsindex == null) {
			imgsmsindex = loadImage("/buy/buyindex.png");
		}
		if (imgsmskuang == null) {
			imgsmskuang = loadImage("/buy/buykuang.png");
		}
		if (imgsmskuang2 == null) {
			imgsmskuang2 = loadImage("/buy/buykuang2.png");
		}
		if (imgsmskuang3 == null) {
			imgsmskuang3 = loadImage("/buy/buykuang3.png");
		}
		if (imgsmskuang4 == null) {
			imgsmskuang4 = loadImage("/buy/buykuang4.png");
		}
		if (imgsmssd == null) {
			imgsmssd = loadImage("/buy/buysd.png");
		}
		if (imgsmsyes == null) {
			imgsmsyes = loadImage("/buy/buyyes.png");
		}
		if (imgsmsyes2 == null) {
			imgsmsyes2 = loadImage("/buy/buyyes2.png");
		}
		if (imgsmsno == null) {
			imgsmsno = loadImage("/buy/buyno.png");
		}

		// 精华
		if (imgjinghua == null)
			imgjinghua = loadImage("/buy/jinghua.png");
		// 介绍
		if (imgjieshao == null) {
			imgjieshao = new Image[7];
			for (int i = 0; i < imgjieshao.length; i++) {
				imgjieshao[i] = loadImage("/buy/jieshao" + i + ".png");
			}
		}
		
			buyid = 0;
			buylxid = 1;
			buywpid = 0;
			buyb = true;
			buyOK = false;
			// The current state is saved before switching, so leaving the buy screen can return to
			// it.
			oldbuystate = state;
			state = 101;//buy
	}
	
	byte oldbuystate;//旧状态

	/**
	 * 创建游戏主页菜单界面
	 */
	public void buildGameMenu() {
		
		if(state == 6){
			is_zhandou = false;
		}else{
			is_zhandou = true;
		}
		if (imgmenubreak == null)
			imgmenubreak = loadImage("/bg.png");
		// Unlike buildBUY, these images are loaded again every time the menu is built. Only
		// imgmenubreak is reused.
		imgshuxing = new Image[2];
		for (int i = 0; i < imgshuxing.length; i++) {
			imgshuxing[i] = loadImage("/sx" + i + ".png");
		}
		imgmissionbreak = loadImage("/missionbreak.png");
		imglingqu = loadImage("/lingqu.png");
		imgrenwu = new Image[2][2];
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				imgrenwu[i][j] = loadImage("/renwu" + i + "-" + j + ".png");
			}
		}
		imgmissionmenu = new Image[5];
		for (int i = 0; i < imgmissionmenu.length; i++) {
			imgmissionmenu[i] = loadImage("/missionmenu" + i + ".png");
		}
		rwjl_id = 0; //默认第一个
		rwjl_zz = 0;
		rwjl_time = 0;
		// Must run after rwjl_id is reset, so that the reward for entry 0 is the one set up.
		zhu_sprmissionwin(rwjl_id);
		// This assumes rwjl_b already has at least 3 entries.
		for (int i = 0; i < 3; i++) {
			rwjl_b[i] = false; //默认不领取
		}
		imggamemenu = new Image[2][6];
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 6; j++) {
				imggamemenu[i][j] = loadImage("/gamemenu" + i + "-" + j + ".png");
			}
		}
		imgmingzi = loadImage("/mingzi.png");

		// The menu starts at these positions, with gameMenuCtr at the screen height and gameinfo_y
		// above the top, and time restarts at 0.
		gameinfo_y = -147;
		gameMenuCtr = gameHeight;
		menuPoint = 0;// 选中第一个
		state = 15;//gamemenu
		time = 0;
	}
}
