/*
 * Builds and runs one map character or object. The constructor reads a fixed-size stat record from
 * Game.sprData at an offset taken from the resource id. It then switches on that id to load the
 * matching animation, images and size, caching shared images in static Game fields. Each frame,
 * updateDraw advances two parallel animation cursors (t1/t2/t3 and the sprites array) through the
 * duration pairs in Animation.act. draw then renders the current frame plus effect strips,
 * floating numbers, quest marks and an HP bar. Facing is held in face and picks left or right box
 * tables from animRole; a direction must be set before getAttBox or getColBox is called.
 */
package com.lorroza.qgcq;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Sprite {
	/**
	 * Column indices into each per-frame row of attBox and colBox, passed as boxflag to getAttBox
	 * and getColBox.
	 */
	public final static int BOX_L = 0x00; 
	public final static int BOX_T = 0x01; 
	public final static int BOX_R = 0x02; 
	public final static int BOX_B = 0x03;
	/**
	 * Facing codes stored in currentDir. setKeyDir maps key direction 3 to Xright (4) and 4 to
	 * Xleft (3), which is the reverse of the numbering that move and screenMove use for right and
	 * left.
	 */
	final static byte Xleft = 3;
	final static byte Xdown = 2;
	final static byte Xup = 1;
	final static byte Xright = 4;
	/**
	 * Slots of the sprites array: the current frame id, the action id, the page within that
	 * action, and the ticks already spent on that page.
	 */
	public static final int FRAME_ID = 0;
	public static final int ACTION_ID = 1;
	public static final int PAGE_ID = 2;
	public static final int DUR_COUNT = 3;
	/**
	 * Cursors (page, tick, action) for the two trailing afterimages drawn when Fuplay is on.
	 * updateDraw rebuilds them from t1, t2 and t3 on every call instead of keeping their own
	 * history.
	 */
	public int role1_t1, role1_t2, role1_t3;
	public int role2_t1, role2_t2, role2_t3;
	/**
	 * Per-frame box tables taken from animRole for the current facing, indexed as
	 * [frame][BOX_L..BOX_B]. They stay null until setDir, setDir2 or trunAround assigns them.
	 */
	short[][] colBox;
	short[][] attBox;
	int FutimeMax = 500;
	static byte Xdor;
	/**
	 * Position in map coordinates. draw adds the camera offset passed to it, and move and
	 * screenMove change it.
	 */
	int mapx;
	int mapy;
	public int midLineX;
	/**
	 * Screen-side position kept alongside mapx and mapy. screenMove tests its bounds against these
	 * values and steps them by a different amount than the map position.
	 */
	int y, x;
	public int drawSy;

	boolean isLoadspr;
	int resID;
	int ID;
	/**
	 * Byte index into Game.sprData for the next readInt16; each call advances it by two.
	 */
	int dataReadPoint;
	int type;

	String name;
	int level;

	int maxHp, hp;
	int maxMp, mp;
	int power;
	int smart;
	int allegent;
	int mpInful;
	int hpInful;
	int attack;
	int defend;
	boolean hasChance;

	byte currentDir;

	byte devilPoint;

	int footX, footY;
	int footWidth, footHeight;

	int attack2;
	public Animation animSprBQ;
	public Image imgAnimSprBQ[];

	public Animation animshengji;
	public Image imgAnimshengji[];

	Animation animRole;
	public Image imgRole[], imgRoleMa[];
	int AIID;

	/**
	 * Main animation cursor: t3 is the action, t1 the page within it, and t2 the ticks already
	 * spent on that page. draw reads act[t3][t1 << 1] as the frame to show.
	 */
	int t3;
	int t2;
	int t1;
	public int datime;
	boolean jingyan2;
	boolean shengji;

	public byte stateMagic2;

	int Xiuwei = 0;
	public boolean huoqu;
	int FuID;
	/**
	 * Per-effect flags, counters and limits indexed by FuID (0..4). FuBuffMAX is read only for
	 * FuID 1, where draw picks the strip cell by comparing FuBuff[1] with 150.
	 */
	boolean[] Fustate = { false, false, false, false, false };
	int Futime;
	int[] FuBuff = { 0, 0, 0, 0, 0 };
	boolean Nocol;
	boolean Fuplay;
	int[] FuBuffMAX = { 150, 150, 0, 0, 150 };
	int Bingtime = 10;
	boolean Buffdef;
	int Buffdama;// 用来显示法术数值
	boolean BuffDead;

	/**
	 * Rising offset of the floating number for each FuID effect. draw adds 2 per call and resets
	 * it to 0 once it passes 40.
	 */
	int[] BuffY = new int[5];
	/**
	 * Fut and FuX are cell indices into horizontal image strips, and Fut2 and FuX2 count the draw
	 * calls that choose them. A cell is shown by clipping to one cell width and shifting the image
	 * left by index × width.
	 */
	public int Fut2;
	public int Fut;
	public int FuX2;
	public int FuX;
	int fuhuo;
	int jinghua;
	/**
	 * These are static, so a single wind-effect position and direction is shared by every Sprite.
	 * draw for resID 0 moves fengX by 5 per call.
	 */
	public static int fengLineX, fengLineY;
	public static int fengface;
	public static int fengX, fengY;
	public boolean Fufengdef;
	public boolean Fufengdis;
	public int Fufengshuzi;
	int xingyun; //幸运
	boolean zibool;
	boolean QiMa;
	public static boolean fengpeng;
	public static boolean fengbY;
	public boolean Fushuzi;
	public int Fufengtime;
	public int FufengY;
	int zispeed;
	int daojuy;
	int daojuTB;
	int nextExp;
	int ziX, ziY;
	public Image imgzidan;
	int exp;
	int baoji;
	boolean box;
	boolean isAct;
	int hj_addHp, jz_addHp, xz_addHp;
	int offFootX, offFootY;
	boolean sprUp, sprDown;
	int sprSpeed;
	byte windDir;
	public int sprmovex, sprmovey;
	public int sprmovedirx, sprmovediry;
	public int sprmovetime;
	/**
	 * Random source used by getGod, getGod2, getAiTimeY and getFearTime.
	 */
	public Random god = new Random();

	/**
	 * For positive x, the unsigned shift clears the sign bit, so the result is 0..x-1 (x = 10
	 * gives 0..9). For negative x, the raw signed value is taken mod -x and can be negative (x =
	 * -10 gives -9..9). x must be nonzero: zero reaches a modulo by zero and throws
	 * ArithmeticException.
	 */
	public int getGod(int x) {
		int temp;
		if (x > 0) {
			temp = (god.nextInt() >>> 1) % x;
		} else {
			temp = god.nextInt() % -x;
		}
		return temp;
	}
	/**
	 * Same ranges as getGod: 0..x-1 for positive x, and -(|x|-1)..|x|-1 for negative x.
	 */
	public int getGod2(int x) {
		int temp;
		if (x > 0) {
			temp = (god.nextInt() >>> 1) % x;
		} else {
			temp = god.nextInt() % -x;
		}
		return temp;
	}

	/**
	 * A positive x is offset by 50, so x = 20 yields 50..69. The negative branch has no offset and
	 * can return values below zero.
	 */
	public int getAiTimeY(int x) {
		int temp;
		if (x > 0) {
			temp = (god.nextInt() >>> 1) % x + 50;
		} else {
			temp = god.nextInt() % -x;
		}
		return temp;
	}

	/**
	 * A positive x is offset by 80, so x = 40 yields 80..119. The negative branch matches getGod.
	 */
	public int getFearTime(int x) {

		int temp;
		if (x > 0) {
			temp = (god.nextInt() >>> 1) % x + 80;
		} else {
			temp = god.nextInt() % -x;
		}
		return temp;
	}

	/**
	 * Compares the right edges (mapx + width) and bottom edges (mapy + height) of the two sprites,
	 * not their centres. Example: edges at 120 and 100 with distanceX 20 pass on X, because the
	 * bounds are inclusive.
	 */
	public boolean isPosInRange(Sprite t, int distanceX, int distanceY) {
		int tempX = Math.abs((mapx + width) - (t.mapx + t.width));
		int tempY = Math.abs((mapy + height) - (t.mapy + t.height));
	
		if (tempX <= distanceX && tempY <= distanceY)
			return true;
		return false;
	}

	Animation animRole2;
	int sprFear;
	int ai;
	int face;
	int width, height;
	int jianshang;
	boolean Setqima;

	int jingmaihp;
	int jingmaimp;
	int jingmaiact;

	int jingmaidef;
	int jingmaiact2;
	public int[] sprites = new int[4];// 0帧ID 1动作ID 2动作页数 3动作持续帧值

	int mpjn1, mpjn2, mpjn3;// 法力需求
	int attjn1, attjn2, attjn3;// 攻击力提升
	public Image[] imgRole1 = new Image[1];
	public Image[] imgRole2 = new Image[1];

	int disNum;

	int state;

	int damage;
	boolean cruel;

	int shengjit2;
	int shengjit1;
	int shengjit3;
	int initmaxMp;
	int toexp;
	byte roledir;
	int view;
	int wushi;
	boolean isDead = false;
	boolean isActive = true;

	int feartime;

	/**
	 * Returns false for any offset; both arguments are ignored.
	 */
	public boolean collPar(int adjX, int adjY) {

		return false;
	}

	/**
	 * Vertical offsets for the damage number, read at index drawHpTime/2 - 1. As drawHpTime falls
	 * from 20 to 2, the number starts at offset 0 and ends 17 pixels higher.
	 */
	int[] yArrary = { -17, -9, -6, -5, -4, -3, -2, -1, 0, 0 };
	int midHead;
	boolean isCol;
	String scriptName;
	int money;

	// 画血
	int tempx, ot3;
	/**
	 * Set when a cursor wraps past the last page of its action; changeState clears it.
	 */
	boolean drawFinish;
	/**
	 * Countdown for the floating damage number. draw captures the position when it equals 20, then
	 * subtracts 2 per call.
	 */
	int drawHpTime;
	int offx, offy;

	/**
	 * The stat record is read before the switch, so every case starts from the table values. Cases
	 * then override size, hp or attack, and all images come from the resource paths for that id.
	 */
	public Sprite(int id, int objID) {
		resID = id;

		ID = objID;
		name = Game.TXT_SPR[id];
		// Each sprite owns a record of Game.sprDataLength bytes. Reading starts 2 bytes into it,
		// and the first readInt16 below skips another field, so type comes from record bytes 4 and
		// 5.
		dataReadPoint = Game.sprDataLength * id + 2;
		// 跳过首个字段
		readInt16();
		// readInt16 returns unsigned values 0..65535, so none of these stats read negative.
		type = readInt16();
		hp = maxHp = readInt16();
		mp = maxMp = readInt16();
		power = readInt16();
		smart = readInt16();
		allegent = readInt16();
		mpInful = readInt16();
		hpInful = readInt16();
		attack = readInt16();
		defend = readInt16();
		footX = readInt16();
		footY = readInt16();
		footWidth = readInt16();
		footHeight = readInt16();
		// Base second attack value. The resID 0 branch recomputes it from level, and no other
		// branch changes it.
		attack2 = 38;

		isDead = false;
		// If any resource load throws, the switch stops at that point. Fields assigned before the
		// failure keep their values, and construction still runs the resID 0 tail.
		try {
			// Every sprite except the player gets 2 here; cases 23 and 24 raise it to 3 and 5.
			if (resID != 0) {
				disNum = 2;
			}
			switch (resID) {
			// Player branch: portrait and level-up animations, the body sheet with effect layers,
			// and imgRole1 and imgRole2 as the afterimage sheets drawn when Fuplay is on.
			case 0: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(
						DeviceManager.device.getResourceAsStream(
								"/BQ/touxiang0.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang0.png");

				animshengji = new Animation();
				animshengji
						.loadAnimation1(new DataInputStream(DeviceManager
								.device.getResourceAsStream(
										"/shengji.bin2")));
				imgAnimshengji = new Image[1];
				imgAnimshengji[0] = Game.loadImage("/shengji.png");

				animRole = new Animation();
				animRole.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/role.bin2")));
				imgRole = new Image[4];
				imgRole[0] = Game.loadImage("/role.png");
				imgRole[0] = Game.loadImage("/role.png");
				imgRole[1] = Game.loadImage("/xiaoguo1.png");
				imgRole[2] = Game.loadImage("/xiaoguo2.png");
				imgRole1[0] = Game.loadImage("/role1.png");
				imgRole2[0] = Game.loadImage("/role2.png");
				imgRole[3] = Game.loadImage("/guang.png");
				imgAnimshengji[0] = Game.loadImage("/shengji.png");
				imgRole[3] = Game.loadImage("/guang.png");

				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 19;
				height = 43;
				// Defaults to 30. neiceID values 2 to 6 select 15, 25, 30, 40 or 50, and any other
				// value keeps 30.
				level = 30;
				money = 10000;

				if (Game.neiceID == 2) {
					
					level = 15;
				} else if (Game.neiceID == 3) {
					level = 25;
				}
				else if (Game.neiceID == 4) {
					level = 30;
				}
				else if (Game.neiceID == 5) {
					level = 40;
				}
				else if (Game.neiceID == 6) {
					level = 50;
				}

				if (level == 1) {
					hp = 190;
					hp = maxHp = 190;
					mp = 120;
					mp = maxMp = 120;
					attack = 14;
					attack2 = 38;
					defend = 3;
				} else {
					// Level 30 gives hp = (340 + 1200 + 3·31·32)/2 = 2258, mp = (440 + 1200 +
					// 2976)/4 = 1154, attack = 14 + 90 + 450 + 4 = 558, attack2 = 38 + 240 + 450 -
					// 6 = 722, and defend = 90 + 930/4 = 322. All divisions are integer.
					hp = maxHp = (340 + 40 * level + 3 * (level + 1)
							* (level + 2)) / 2;
					mp = maxMp = (440 + 40 * level + 3 * (level + 1)
							* (level + 2)) / 4;
					attack = 14 + 3 * level + level * level / 2 + 4;
					attack2 = 38 + level * 8 + level * level / 2 - 6;
					defend = 3 * level + level * (level + 1) / 4;
				}

				// Skill costs scale with max mp. For 1154 they are 2308/15 - 4 = 149, 1154/5 - 4 =
				// 226 and 2308/5 - 4 = 457.
				initmaxMp = maxMp;
				 mpjn1 = 2*maxMp/15 - 4;
				 mpjn2 = maxMp/5 - 4;
				 mpjn3 = 2*maxMp/5 - 4;
				// With attack 558, attack2 722 and level 30, the skill powers are 1280 - 120 =
				// 1160, 1280·5/4 = 1600 and 1280·3/2 + 100 = 2020.
				attjn1 = attack2 + attack - 4 * level;
				attjn2 = (attack2 + attack) * 5 / 4;
				attjn3 = (attack2 + attack) * 3 / 2 + 100;

				ai = 4;
				face = 1;
				// Facing starts right (face 1), but attBox and colBox stay null until a
				// set-direction call.
				currentDir = Xright;
				exp = 0;

				// Moves the foot box left by half the width (19 >> 1 = 9). For resID 0 the same
				// shift runs again after the switch, so footX ends 18 below the value read.
				footX -= width >> 1;
				break;
			}
			// Fixed hp of 1000 replaces the table value, and attack is raised by 70 on top of the
			// table value.
			case 1: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(
						DeviceManager.device.getResourceAsStream(
								"/BQ/touxiang1.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang1.png");
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/yifei.a")));
				imgRole = new Image[1];
				imgRole[0] = Game.loadImage("/yifei.png");
				hp = maxHp = 1000;
				attack += 70;
				width = 16;
				height = 43;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			// Static-image sprite: its size comes from the image itself rather than from fixed
			// numbers.
			case 2: {
				imgRole = new Image[1];
				imgRole[0] = Game.loadImage("/yingjun.png");
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 3: {// 小刘
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(
						DeviceManager.device.getResourceAsStream(
								"/BQ/touxiang3.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/xiaoliu.a")));
				imgRole = new Image[1];
				imgRole[0] = Game.loadImage("/xiaoliu.png");
				width = 17;
				height = 42;
				footX -= width >> 1;
				break;
			}
			case 4: {// 朱雀
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(
						DeviceManager.device.getResourceAsStream(
								"/BQ/touxiang4.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang4.png");
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/zhuque.a")));
				imgRole = new Image[1];
				imgRole[0] = Game.loadImage("/zhuque.png");
				hp = maxHp = 1000;
				attack += 70;
				width = 21;
				height = 42;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 5: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/zhuxiaoshan.a")));
				imgRole = new Image[1];
				imgRole[0] = Game.loadImage("/zhuxiaoshan.png");
				width = 20;
				height = 42;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			// The image is cached in a static Game field and loaded only when that field is null,
			// so every sprite of this id shares one Image.
			case 6: { // 村长 Game.npc1Img
				if (Game.npc1Img == null) {
					Game.npc1Img = Game.loadImage("/cunzhang.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.npc1Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 7: {// 冰山

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/bsnpc0.a")));
				if (Game.imgbsnpc0 == null) {
					Game.imgbsnpc0 = Game.loadImage("/bsnpc0.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgbsnpc0;
				width = 16;
				height = 43;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 8: {// 冰山

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/bsnpc1.a")));
				if (Game.imgbsnpc1 == null) {
					Game.imgbsnpc1 = Game.loadImage("/bsnpc1.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgbsnpc1;
				width = 20;
				height = 45;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 9: {

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/bsnpc1.a")));
				if (Game.imgbsnpc1 == null) {
					Game.imgbsnpc1 = Game.loadImage("/bsnpc1.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgbsnpc1;
				width = 20;
				height = 45;
				t2 = 0;
				t1 = 0;
				// Starts on action 6 instead of 0, so the first frame drawn comes from act[6] of
				// bsnpc1.a. Case 8 uses the same sheet and starts at action 0.
				t3 = 6;
				footX -= width >> 1;
				break;
			}
			case 10: {

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/bsnpc2.a")));
				if (Game.imgbsnpc2 == null) {
					Game.imgbsnpc2 = Game.loadImage("/bsnpc2.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgbsnpc2;
				width = 110;
				height = 60;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 11: {

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mcgongnv.a")));
				if (Game.imgmcgongnv == null) {
					Game.imgmcgongnv = Game.loadImage("/mcgongnv.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgmcgongnv;
				width = 19;
				height = 39;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 12: {
				if (Game.npc2Img == null) {
					Game.npc2Img = Game.loadImage("/mctaijian.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.npc2Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;

			}
			case 13: {

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mchuwei.a")));
				if (Game.imgmchuwei == null) {
					Game.imgmchuwei = Game.loadImage("/mchuwei.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgmchuwei;
				width = 16;
				height = 45;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 14: {

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mchuwei.a")));
				if (Game.imgmchuwei == null) {
					Game.imgmchuwei = Game.loadImage("/mchuwei.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgmchuwei;
				width = 16;
				height = 47;
				t2 = 0;
				t1 = 0;
				t3 = 1;
				footX -= width >> 1;
				break;
			}
			// Ids 15 and 31 share one animation and portrait but use different body images.
			// imgRole[1] holds the light sheet, which is reloaded into Game.imgLight on every
			// construction.
			case 15:
			case 31: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/BQ/touxiang3.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/jinyiwei.a")));
				if (Game.imgjinyiwei == null) {
					Game.imgjinyiwei = Game.loadImage("/jinyiwei.png");
				}
				if (Game.imgmclaotou2 == null) {
					Game.imgmclaotou2 = Game.loadImage("/mclaotou2.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				// Picks the body image by id. The two checks cover only 15 and 31, the only ids
				// that reach this branch.
				if (resID == 31) {
					imgRole[0] = Game.imgjinyiwei;
				}
				if (resID == 15) {
					imgRole[0] = Game.imgmclaotou2;
				}
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				attack = 1;
				// Once the game variable in slot 2 reaches 2000, hp and maxHp become 1500; below
				// that the table values stay.
				if (Game.vVariable[2].value >= 2000) {
					this.maxHp = 1500;
					this.hp = this.maxHp;
				}
				width = 18;
				height = 43;
				footX -= width >> 1;
				break;
			}
			// All three shared images are cached whichever id builds first; the resID chain then
			// picks the one this sprite shows.
			case 16:
			case 47:
			case 55: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mcnpc0.a")));
				if (Game.imgmcnpc0 == null) {
					Game.imgmcnpc0 = Game.loadImage("/mcnpc0.png");
				}
				if (Game.imgmcnpc3 == null) {
					Game.imgmcnpc3 = Game.loadImage("/mcnpc3.png");
				}

				if (Game.imgmcnpc5 == null) {
					Game.imgmcnpc5 = Game.loadImage("/mcnpc5.png");
				}
				imgRole = new Image[1];
				if (resID == 16) {
					imgRole[0] = Game.imgmcnpc0;
				} else if (resID == 47) {
					imgRole[0] = Game.imgmcnpc3;
				} else if (resID == 55) {
					imgRole[0] = Game.imgmcnpc5;
				}

				width = 20;
				height = 45;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 17:
			case 48: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mcnpc1.a")));
				if (Game.imgmcnpc1 == null) {
					Game.imgmcnpc1 = Game.loadImage("/mcnpc1.png");
				}
				if (Game.imgmcnpc4 == null) {
					Game.imgmcnpc4 = Game.loadImage("/mcnpc4.png");
				}
				imgRole = new Image[1];
				if (resID == 17) {
					imgRole[0] = Game.imgmcnpc1;
				} else if (resID == 48) {
					imgRole[0] = Game.imgmcnpc4;
				}

				width = 17;
				height = 42;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 18: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mcnpc2.a")));
				if (Game.imgmcnpc2 == null) {
					Game.imgmcnpc2 = Game.loadImage("/mcnpc2.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgmcnpc2;
				width = 69;
				height = 46;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 19: { // 小海
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/xiaohai.a")));
				imgRole = new Image[1];
				imgRole[0] = Game.loadImage("/xiaohai.png");
				width = 13;
				height = 26;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 20: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/huo.a")));
				if (Game.imghuo == null) {
					Game.imghuo = Game.loadImage("/huo.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imghuo;
				t2 = 0;
				t1 = 0;
				t3 = 1;
				width = 25;
				height = 28;
				footX -= width >> 1;
				break;
			}
			case 21: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/huo.a")));
				if (Game.imghuo == null) {
					Game.imghuo = Game.loadImage("/huo.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imghuo;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 24;
				height = 65;
				footX -= width >> 1;
				// This fire variant lowers its foot box by 10 pixels compared with case 20, which
				// shares the same sheet.
				footY += 10;
				break;
			}
			case 22: {
				if (Game.npc3Img == null) {
					Game.npc3Img = Game.loadImage("/maowu.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.npc3Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 23: {

				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/jiangshi.a")));
				if (Game.imggumu == null) {
					Game.imggumu = Game.loadImage("/gumu.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				imgRole[0] = Game.imggumu;
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				width = 20;
				height = 45;
				// Overrides the default disNum of 2 set before the switch.
				disNum = 3;
				break;
			}
			case 24: {

				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang24.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang24.png");
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/jsboss.a")));
				imgRole = new Image[3];
				imgRole[0] = Game.loadImage("/jsboss.png");
				imgRole[2] = Game.loadImage("/jsbossright.png");
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				// Fixed hp of 99999. imgRole[2] holds the right-facing sheet, and imgRole[1] holds
				// the light.
				hp = this.maxHp = 99999;
				width = 20;
				height = 45;
				disNum = 5;
				break;
			}
			case 25: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang25.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang25.png");
				animRole = new Animation();
				// This body uses the loadAnimation1 format, as do the player and case 36; most
				// other animated ids use loadAnimation.
				animRole.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/liusangui.bin2")));
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[3];
				imgRole[0] = Game.loadImage("/liusangui.png");
				imgRole[1] = Game.loadImage("/liuright.png");
				imgRole[2] = Game.imgLight;
				width = 21;
				height = 43;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 26: {

				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/chaotingchang.a")));
				if (Game.imgchaoting == null) {
					Game.imgchaoting = Game.loadImage("/chaoting.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				imgRole[0] = Game.imgchaoting;
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 18;
				height = 38;
				footX -= width >> 1;
				break;
			}
			case 27: {

				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/chaotingdao.a")));
				if (Game.imgchaoting == null) {
					Game.imgchaoting = Game.loadImage("/chaoting.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				imgRole[0] = Game.imgchaoting;
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 18;
				height = 38;
				footX -= width >> 1;

				break;
			}
			case 28: {

				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/chaotinghuo.a")));
				// Projectile image drawn by draw while zibool is set for this id.
				imgzidan = Game.loadImage("/zidan.png");
				if (Game.imgchaoting == null) {
					Game.imgchaoting = Game.loadImage("/chaoting.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				imgRole[0] = Game.imgchaoting;
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 18;
				height = 38;
				footX -= width >> 1;
				break;
			}
			case 29: {

				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/qibing.a")));
				if (Game.imgqibing == null) {
					Game.imgqibing = Game.loadImage("/qibing.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				imgRole[0] = Game.imgqibing;
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 20;
				height = 45;
				footX -= width >> 1;
				break;
			}
			case 30: {

				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/haidao.a")));
				if (Game.imghaidao == null) {
					Game.imghaidao = Game.loadImage("/haidao.png");
				}
				Game.imgLight = Game.loadImage("/guang.png");
				imgRole = new Image[2];
				imgRole[0] = Game.imghaidao;
				imgRole[1] = Game.imgLight;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 18;
				height = 38;
				footX -= width >> 1;
				break;
			}
			case 32: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang32.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang32.png");
				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/daoming.a")));
				imgRole = new Image[3];
				imgRole[0] = Game.loadImage("/daoming.png");
				imgRole[1] = Game.loadImage("/daomingright.png");
				imgRole[2] = Game.loadImage("/guang.png");
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 20;
				height = 45;
				footX -= width >> 1;
				break;
			}
			case 33: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang33.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang33.png");
				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/yike.a")));
				imgRole = new Image[3];
				imgRole[0] = Game.loadImage("/yike.png");
				imgRole[1] = Game.loadImage("/yikeright.png");
				imgRole[2] = Game.loadImage("/guang.png");
				// hp is capped at 100 regardless of the table record.
				hp = this.maxHp = 100;
				width = 15;
				height = 37;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 34: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang34.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang34.png");
				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/guanxi.a")));
				imgRole = new Image[3];
				imgRole[0] = Game.loadImage("/guanxi.png");
				imgRole[1] = Game.loadImage("/guanxiright.png");
				imgRole[2] = Game.loadImage("/guang.png");
				t3 = 0;
				t2 = 0;
				t1 = 0;

				// Attack is forced to 1, as in cases 15 and 31.
				attack = 1;
				width = 20;
				height = 40;
				footX -= width >> 1;
				break;
			}
			case 35: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang35.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang35.png");
				animRole = new Animation();

				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/yidao.a")));
				hp = maxHp = 999;
				imgRole = new Image[3];
				imgRole[0] = Game.loadImage("/yidao.png");
				imgRole[1] = Game.loadImage("/yidaoright.png");
				imgRole[2] = Game.loadImage("/guang.png");
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 30;
				height = 50;
				footX -= width >> 1;
				break;
			}
			case 36: {
				animSprBQ = new Animation();
				animSprBQ.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream(
								"/BQ/touxiang36.bin2")));
				imgAnimSprBQ = new Image[1];
				imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang36.png");
				animRole = new Animation();

				animRole.loadAnimation1(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/mosong.bin2")));
				imgRole = new Image[2];
				imgRole[0] = Game.loadImage("/mosong.png");
				imgRole[1] = Game.loadImage("/guang.png");
				t3 = 0;
				t2 = 0;
				t1 = 0;
				width = 25;
				height = 55;
				footX -= width >> 1;
				break;
			}
			case 37: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/dongwu.a")));
				if (Game.imgdongwu == null) {
					Game.imgdongwu = Game.loadImage("/dongwu.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgdongwu;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 38: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/dongwu.a")));
				if (Game.imgdongwu == null) {
					Game.imgdongwu = Game.loadImage("/dongwu.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgdongwu;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 39: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/dongwu.a")));
				if (Game.imgdongwu == null) {
					Game.imgdongwu = Game.loadImage("/dongwu.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgdongwu;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 40: {
				if (Game.npc4Img == null) {
					Game.npc4Img = Game.loadImage("/muzhuang.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.npc4Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 41: {
				if (Game.imgjcfangzi0 == null) {
					Game.imgjcfangzi0 = Game.loadImage("/jcfangzi0.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgjcfangzi0;
				width = imgRole[0].getWidth();
				// Height is fixed at 175, while width comes from the image.
				height = 175;
				break;
			}
			case 42: {
				if (Game.imgjcfangzi1 == null) {
					Game.imgjcfangzi1 = Game.loadImage("/jcfangzi1.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgjcfangzi1;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 43: {
				if (Game.imgjcfangzi2 == null) {
					Game.imgjcfangzi2 = Game.loadImage("/jcfangzi2.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgjcfangzi2;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 44: {
				if (Game.imgshu0 == null) {
					Game.imgshu0 = Game.loadImage("/shu0.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgshu0;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 45: {
				if (Game.imgshu1 == null) {
					Game.imgshu1 = Game.loadImage("/shu1.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgshu1;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 46: {
				if (Game.imgshu2 == null) {
					Game.imgshu2 = Game.loadImage("/shu2.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgshu2;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}

			case 49: {

				// Ids 49, 50, 51 and 57 load unconditionally and overwrite the static field. Each
				// sprite keeps its own reference in imgRole[0], so an earlier sprite's image is
				// unaffected.
				Game.npc7Img = Game.loadImage("/qiaofu.png");
				imgRole = new Image[1];
				imgRole[0] = Game.npc7Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 50: {

				Game.npc7Img = Game.loadImage("/daojia.png");
				imgRole = new Image[1];
				imgRole[0] = Game.npc7Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 51: {

				Game.npc7Img = Game.loadImage("/ahua.png");
				imgRole = new Image[1];
				imgRole[0] = Game.npc7Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 52: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/hudie.a")));
				if (Game.imghudie == null) {
					Game.imghudie = Game.loadImage("/hudie.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imghudie;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;

				break;
			}
			case 53: {
				animRole = new Animation();
				animRole.loadAnimation(new DataInputStream(DeviceManager
						.device.getResourceAsStream("/hudie.a")));
				if (Game.imghudie == null) {
					Game.imghudie = Game.loadImage("/hudie.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imghudie;
				t3 = 0;
				t2 = 0;
				t1 = 0;
				footX -= width >> 1;
				break;
			}
			case 54: {
				if (Game.imgyijia == null) {
					Game.imgyijia = Game.loadImage("/yijia.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgyijia;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 56: {
				if (Game.imgxiangzi == null) {
					Game.imgxiangzi = Game.loadImage("/xiangzi.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgxiangzi;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 57: { // Game.npc8Img

				Game.npc8Img = Game.loadImage("/daomu.png");
				imgRole = new Image[1];
				imgRole[0] = Game.npc8Img;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 58: {

				if (Game.imgzhangp == null) {
					Game.imgzhangp = Game.loadImage("/zhangp.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgzhangp;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;

			}
			case 59: {

				if (Game.imgsmfangzi0 == null) {
					Game.imgsmfangzi0 = Game.loadImage("/smfangzi0.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgsmfangzi0;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}
			case 60: {
				if (Game.imgsmfangzi1 == null) {
					Game.imgsmfangzi1 = Game.loadImage("/smfangzi1.png");
				}
				imgRole = new Image[1];
				imgRole[0] = Game.imgsmfangzi1;
				width = imgRole[0].getWidth();
				height = imgRole[0].getHeight();
				break;
			}

			}
		} catch (Exception e) {

		}
		// For the player, init zeroes both position pairs and sets face to 1 after all assets are
		// in place.
		if(resID == 0){
		init();
         height = 43;
       footX -= width >> 1;
}
		

	}

	/**
	 * Reloads the portrait image into slot 0 for ids that have one; ids 15 and 31 reuse portrait
	 * 3. imgAnimSprBQ must already be allocated, which happens only in the constructor branches
	 * that build a portrait. Other ids do nothing.
	 */
	public void loadsprtu(int ID) {

		switch(ID){
		case 0:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang0.png");
			break;
		case 1:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang1.png");
			break;
		case 3:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
			break;
		case 4:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang4.png");
			break;
		case 15:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
			break;
		case 24:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang24.png");
			break;
		case 25:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang25.png");
			break;
		case 31:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
			break;
		case 32:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang32.png");
			break;
		case 33:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang33.png");
			break;
		case 34:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang34.png");
			break;
		case 35:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang35.png");
			break;
		case 36:
			imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang36.png");
			break;
		}

	}

	/**
	 * Starts a new action from its first page and resets both cursors, so updateDraw and draw
	 * agree on frame timing. It needs animRole, and act[state] must exist in the loaded animation.
	 */
	public void changeState(int state) {
		t3 = state;
		t2 = 0;
		t1 = 0;
		drawFinish = false;

		sprites[1] = state;
		sprites[2] = 0;
		sprites[3] = 0;

		// act rows hold (frame id, duration) pairs. Page p's frame is at index 2p and is masked to
		// 0..255, and its duration is at 2p + 1.
		sprites[0] = animRole.act[sprites[1]][sprites[2] << 1] & 0xff;
		actFrame = -1;

	}

	/**
	 * Same reset as changeState but reads animRole2. The constructor never assigns animRole2, so
	 * it must be set before this is called.
	 */
	public void changeStateMa(int state) {
		t3 = state;
		t2 = 0;
		t1 = 0;
		drawFinish = false;

		sprites[1] = state;
		sprites[2] = 0;
		sprites[3] = 0;

		sprites[0] = animRole2.act[sprites[1]][sprites[2] << 1] & 0xff;
		actFrame = -1;

	}

	/**
	 * Big-endian unsigned read: bytes 0x01 and 0x2C give 256 + 44 = 300. Masking each byte stops
	 * sign extension, so 0xFF 0xFF gives 65535 rather than -1.
	 */
	private int readInt16() {
		final int high = Game.sprData[dataReadPoint++];
		final int low = Game.sprData[dataReadPoint++];
		return (high & 0xff) << 8 | (low & 0xff);
	}

	/**
	 * Zeroes screen and map positions and clears the collision flag. It leaves stats and animation
	 * state untouched.
	 */
	public void init() {
		y = x = mapy = mapx = 0;
		isCol = false;
		if(resID == 0){
		// The second assignment takes effect, so the player faces 1 whatever currentDir holds.
		face = (currentDir == 4 ? 1 : -1);
		face = 1;
		}
	}

	/**
	 * Advances the level-up animation's own cursor. When it wraps past the last page, it sets
	 * drawFinish and clears shengji, so draw stops showing and advancing it.
	 */
	private void updateDrawSJ() {
		if (animshengji.t2 < animshengji.act[animshengji.t3][animshengji.t1 * 2 + 1]) {
			animshengji.t2++;
		} else {
			animshengji.t2 = 0;
			animshengji.t1++;
			if (animshengji.t1 >= animshengji.nFra[animshengji.t3]) {
				animshengji.t1 = 0;
				animshengji.drawFinish = true;
				shengji = false;
			}

		}

	}

	/**
	 * Advances one tick. Inactive sprites and those without animRole are skipped, so static-image
	 * sprites never advance.
	 */
	public void updateDraw() {
		if (!isActive || animRole == null) {
			return;
		}

		// Animation time stands still while Game.Mapshan is true, so frames freeze on their
		// current page.
		if(!Game.Mapshan){
			if (QiMa) {
				// A page stays until its tick count reaches the duration, then moves on. A
				// duration of 2 shows the page for 3 calls (ticks 0, 1, 2). After the last page
				// the cursor returns to page 0 and drawFinish is set.
				if (sprites[3] < animRole2.act[sprites[1]][(sprites[2] << 1) + 1]) {
					sprites[3]++;
				} else {
					sprites[3] = 0;
					sprites[2]++;
					if (sprites[2] >= animRole2.nFra[sprites[1]]) {
						sprites[2] = 0;
						drawFinish = true;
					}
					sprites[0] = animRole2.act[sprites[1]][sprites[2] << 1] & 0xff;
				}

				// The t-cursor follows the same rule as the sprites cursor and is the one draw
				// actually uses to pick frames.
				if (t2 < animRole2.act[t3][t1 * 2 + 1]) {
					t2++;
				} else {
					t2 = 0;
					t1++;
					if (t1 >= animRole2.nFra[t3]) {
						t1 = 0;
						drawFinish = true;
					}
				}

			} else {
				if (sprites[3] < animRole.act[sprites[1]][(sprites[2] << 1) + 1]) {
					sprites[3]++;
				} else {
					sprites[3] = 0;
					sprites[2]++;
					if (sprites[2] >= animRole.nFra[sprites[1]]) {
						sprites[2] = 0;
						drawFinish = true;
					}
					sprites[0] = animRole.act[sprites[1]][sprites[2] << 1] & 0xff;
				}

				if (t2 < animRole.act[t3][t1 * 2 + 1]) {
					t2++;
				} else {
					t2 = 0;
					t1++;
					if (t1 >= animRole.nFra[t3]) {
						t1 = 0;
						drawFinish = true;
					}
				}

			}

			// Only for actions below 6. The first afterimage copies the main cursor and steps
			// once; the second copies that and steps again. They run one and two ticks ahead of
			// the body, and either one wrapping also sets drawFinish.
			if (Fuplay && t3 < 6) {
				{
					role1_t1 = t1;
					role1_t2 = t2;
					role1_t3 = t3;
					if (role1_t2 < animRole.act[role1_t3][role1_t1 * 2 + 1]) {
						role1_t2++;
					} else {
						role1_t2 = 0;
						role1_t1++;
						if (role1_t1 >= animRole.nFra[role1_t3]) {
							role1_t1 = 0;
							drawFinish = true;
						}
					}

				}

				{
					role2_t1 = role1_t1;
					role2_t2 = role1_t2;
					role2_t3 = role1_t3;

					if (role2_t2 < animRole.act[role2_t3][role2_t1 * 2 + 1]) {
						role2_t2++;
					} else {
						role2_t2 = 0;
						role2_t1++;
						if (role2_t1 >= animRole.nFra[role2_t3]) {
							role2_t1 = 0;
							drawFinish = true;
						}

					}
				}

			}
		}
	}

	/**
	 * Each call also advances effect timers, projectile travel and number countdowns. Calling it
	 * twice per frame would run those twice as fast.
	 */
	public void draw(Graphics g, int mapX, int mapY) {

		if (isDead || !isActive) {
			return;
		}
		// Screen position equals the camera offset plus the map position. The ox/oy and fx/fy
		// pairs shift the projectile and the shared wind effect in the same way.
		int mx = mapX + mapx;
		int my = mapY + mapy;

		int ox = mapX + ziX;
		int oy = mapY + ziY;
		int fx = mapX + fengLineX;
		int fy = mapY + fengLineY;

		// Over the counts 1..6, FuX runs 0, 1, 1, 2, 2, 0, and then the counter restarts. This
		// steps a three-cell strip every two calls.
		FuX2++;
		if (FuX2 < 2) {
			FuX = 0;
		}
		else if (FuX2 < 4) {
			FuX = 1;
		}
		else if (FuX2 < 6) {
			FuX = 2;
		} else {
			FuX2 = 0;
			FuX = 0;
		}

		// Timelines for the effect in slot FuID; these run before any drawing. Effects 2 and 3 are
		// handled further down.
		if (Fustate[FuID] && !BuffDead&& (FuID == 0|| FuID == 1 || FuID == 4)) {
			if (FuID == 0) {
				// Effect 0 lasts 8 calls: cell 0; cell 1 for two calls with Buffdef set; cell 1
				// again with Buffdef cleared; cell 2; cell 3 for two calls. On the eighth call the
				// counter resets and the flag is cleared.
				Fut2++;
				if (Fut2 < 2) {
					Fut = 0;
				} else if (Fut2 < 4) {
					Fut = 1;
					Buffdef = true;
				} else if (Fut2 < 5) {
					Buffdef = false;
					Fut = 1;
				} else if (Fut2 < 6) {
					Fut = 2;
				} else if (Fut2 < 8) {
					Fut = 3;
				} else {
					Fut2 = 0;
					Fut = 0;
					Fustate[0] = false;

				}
			} else if (FuID == 1) {
				// The cell follows FuBuff[1] against 150: under 147 gives 0, 147-148 gives 1, 149
				// gives 2, and 150 or more gives 3. FuBuff[1] is incremented later in this method.
				if (FuBuff[FuID] < FuBuffMAX[FuID] - 3) {
					Fut = 0;
				} else if (FuBuff[FuID] < FuBuffMAX[FuID] - 1) {
					Fut = 1;
				} else if (FuBuff[FuID] < FuBuffMAX[FuID]) {
					Fut = 2;
				} else {
					Fut = 3;
				}

			} else if (FuID == 4) {
				// Loops cells 0, 1, 1, 2, 2, 0 and never clears its own flag.
				Fut2++;
				if (Fut2 < 2) {
					Fut = 0;
				} else if (Fut2 < 4) {
					Fut = 1;
				} else if (Fut2 < 6) {
					Fut = 2;
				}
				else {
					Fut2 = 0;
					Fut = 0;

				}
			}

		}

		// Static-image ids are drawn from their top-left corner, so their midline adds half the
		// width. Animated sprites are anchored at mx itself.
		if (resID == 2 || resID == 6 || resID == 12 || resID == 22
				|| resID == 40|| resID == 49 ) {
			midLineX = mx + width / 2;
		} else {
			midLineX = mx;
		}

		midHead = mx + footX;
		drawSy = my;

		// ***********抽出的buff***********
		if (Fustate[FuID] && !BuffDead && FuID == 0) {
			// Effect 0 strip is drawn behind the body. With width 19 the 62×67 cell sits at
			// midLineX - (19/3)·5 = midLineX - 30.
			FuBuff[FuID]++;

			if (FuID == 0) {
				BuffY[FuID] += 2;

				g.setClip(midLineX - (width / 3) * 5, my - 20, 62, 67);
				g.drawImage(Game.imgFu[FuID][1], midLineX - (width / 3) * 5
						- Fut * 62, my - 20, 0);
				// The damage number rises 2 pixels per call and is hidden at 38 and above, or when
				// Buffdama is 0. It wraps back to 0 after passing 40.
				if (BuffY[FuID] < 38 && Buffdama != 0) {
					Game.drawBuff(g, "" + Buffdama, midLineX, my - 30
							- BuffY[FuID], 0xff0000, 0);
				}
				if (BuffY[FuID] > 40) {
					BuffY[FuID] = 0;
				}
			}
		}

		switch (resID) {
		case 0: {
			// Layer order for the player: ground effects 1, 2 and 4 first, then the body, then
			// effects 0 and 3 in front. Each shows FuX's cell of a strip.
			if (Fuplay) {

				if (FuID == 1) {
					g.setClip(midLineX - 18, my + 35, 36, 24);
					g.drawImage(Game.imgFu[FuID][0], midLineX - 18 - FuX * 36, my + 35, 0);

				} else if (FuID == 2) {
					g.setClip(midLineX - 20, my + 42, 39, 17);
					g.drawImage(Game.imgFu[FuID][0], midLineX - 20 - FuX * 39, my + 42, 0);
				} else if (FuID == 4) {
					g.setClip(midLineX - 18, my + 25, 36, 29);
					g.drawImage(Game.imgFu[FuID][0], midLineX - 18 - FuX * 36, my + 25, 0);
				}
			}

			// While QiMa is on, the mount animation and its sheet replace the body and the
			// afterimages.
			if(QiMa){
					animRole2.draw(g, imgRoleMa, midLineX, my+height,  animRole2.act[t3][t1 << 1], face != 1, false);						
			} else {
			// The farther afterimage (6 step units back) is drawn first, then the nearer one (3
			// units), so the body ends up on top. face != 1 flips all three.
			if (Fuplay) {
				animRole.draw(g, imgRole2, midLineX - (Game.SteptempX * 6),
						my - (Game.SteptempY * 6) + height, animRole.act[role2_t3][role2_t1 * 2],
						face != 1, false);
				animRole.draw(g, imgRole1, midLineX - (Game.SteptempX * 3), my - (Game.SteptempY * 3) + height,
						animRole.act[role1_t3][role1_t1 * 2], face != 1, false);
			}
			animRole.draw(g, imgRole, midLineX, my+height,  animRole.act[t3][t1 << 1], face != 1, false);				
			}
			// The level-up effect is drawn 12 pixels below the foot line and advanced here rather
			// than in updateDraw.
			if(shengji){
				animshengji.draw(g, imgAnimshengji,  midLineX, my+height+12, animshengji.act[animshengji.t3][animshengji.t1 * 2],false, false);
				updateDrawSJ();
			} 
			if (Fuplay) {

				if (FuID == 0) {
					g.setClip(midLineX - 20, my + 30, 41, 23);
					g.drawImage(Game.imgFu[FuID][0], midLineX - 20 - FuX * 41, my + 30, 0);
				} else if (FuID == 3) {
					g.setClip(midLineX - 22, my + 30, 45, 29);
					g.drawImage(Game.imgFu[FuID][0], midLineX - 22 - FuX * 45, my + 30, 0);
				}
			}

			// The wind effect moves 5 pixels per call in the direction given by fengface. It ends
			// once |fengX| exceeds 80, which is 17 calls from 0 (85 > 80). Ending also clears
			// Fufengdef.
			if (Fustate[3] && !BuffDead) {
				Game.drawFeng(g, fx - 20 + fengX, fy - Game.imgFu[3][1].getHeight() + height + 10 + fengY);
				if (fengface == 1) {
					fengX+=5;
					if (fengX > 80 ) {
						Fustate[3] = false;
						Fufengdef = false;
					}
				} else {
					fengX -= 5;
					if (fengX < -80 ) {
						Fustate[3] = false;
						Fufengdef = false;
					}
				}
			}

			break;
		}
		case 1:
		case 3:// 小刘
		case 4:// 朱雀
		case 5:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:// 小海
		case 20:
		case 21:
		case 47:
		case 48:
		case 55: {
			animRole.draw(g, imgRole, midLineX, my + height,animRole.act[t3][t1 << 1], face != 1, false);
			// Values above 90 show an item icon from index daojuTB - 95. It bobs 0, 1 or 2 pixels,
			// changing every 3 calls.
			if (daojuTB > 90) {
				daojuy++;
				g.setClip(midLineX - (width / 2), my - 15 - ((daojuy / 3) % 3), 16, 16);
				g.drawImage(Game.imgdaojuTB[daojuTB - 95], midLineX - (width / 2),my - 15 - ((daojuy / 3) % 3), 0);

			}
			// Main-quest marks: style 0 over the first NPC at stage 0 before completion, and style
			// 1 over the second NPC at stage 1 after completion. Both need the current mission and
			// the game variable in slot 2 to match jierwNPC.
			if (Game.missionId == Game.jierwNPC[0]
					&& Game.vVariable[2].value == Game.jierwNPC[4]
					&& resID == Game.jierwNPC[1] && Game.jierwNPC[2] == 0
					&& !Game.ZhuComplete) {
				Game.drawtanhao(g, (width - 20) / 2 + mx, my - 15, 0);
			}
			if (Game.missionId == Game.jierwNPC[0]
					&& Game.vVariable[2].value == Game.jierwNPC[4]
					&& resID == Game.jierwNPC[3] && Game.jierwNPC[2] == 1
					&& Game.ZhuComplete) {
				Game.drawtanhao(g, (width - 20) / 2 + mx, my - 15, 1);
			}
			// Side entries are checked only while their jiezhiwc slot is 0. Style 0 shows when the
			// entry is neither complete nor active, and style 1 shows once it is complete.
			for (int i = 0; i < Game.jiezhiwc.length; i++) {

				if (Game.jiezhiwc[i] == 0) {

					if (Game.vVariable[2].value == Game.jiezhits[i][0]
							&& resID == Game.jiezhits[i][1]
							&& !Game.SpursComplete[Game.jiezhiid[i]]
							&& !Game.SpursActivate[Game.jiezhiid[i]]) {
						Game.drawtanhao(g, (width - 20) / 2 + mx, my - 15, 0);
					}
					if (Game.vVariable[2].value == Game.jiezhits[i][0]
							&& resID == Game.jiezhits[i][1]
							&& Game.SpursComplete[Game.jiezhiid[i]]) {
						Game.drawtanhao(g, (width - 20) / 2 + mx, my - 15, 1);
					}
				}
			}

			break;
		}
		case 2:
		case 6:// 村长
		case 12:
		case 22:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 49:
		case 50:
		case 51:
		case 54:
		case 57:
		case 58:
		case 59:
		case 60: {
			// Static images are clipped to width × height at their top-left corner, so anything
			// outside those bounds is not drawn.
			g.setClip(mx, my, width, height);
			g.drawImage(imgRole[0], mx, my, 0);
			if (Game.missionId == Game.jierwNPC[0]
					&& Game.vVariable[2].value == Game.jierwNPC[4]
					&& resID == Game.jierwNPC[1] && Game.jierwNPC[2] == 0
					&& !Game.ZhuComplete) {
				Game.drawtanhao(g, (width - 10) / 2 + mx, my - 25, 0);
			}

			if (Game.missionId == Game.jierwNPC[0]
					&& Game.vVariable[2].value == Game.jierwNPC[4]
					&& resID == Game.jierwNPC[3] && Game.jierwNPC[2] == 1
					&& Game.ZhuComplete) {
				Game.drawtanhao(g, (width - 14) / 2 + mx, my - 25, 1);
			}
			for (int i = 0; i < Game.jiezhiwc.length; i++) {
				if (Game.jiezhiwc[i] == 0) {
					if (Game.vVariable[2].value == Game.jiezhits[i][0]
							&& resID == Game.jiezhits[i][1]
							&& !Game.SpursComplete[Game.jiezhiid[i]]
							&& !Game.SpursActivate[Game.jiezhiid[i]]) {
						Game.drawtanhao(g, (width - 10) / 2 + mx, my - 25, 0);
					}
					if (Game.vVariable[2].value == Game.jiezhits[i][0]
							&& resID == Game.jiezhits[i][1]
							&& Game.SpursComplete[Game.jiezhiid[i]]) {
						Game.drawtanhao(g, (width - 14) / 2 + mx, my - 25, 1);
					}
				}
			}
			break;
		}
		case 23:
		case 25:
		case 26:
		case 27:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 52:
		case 53: {
			animRole.draw(g, imgRole, midLineX, my + height, animRole.act[t3][t1 << 1], face != 1, false);
			break;
		}
		case 24:
			// Effect 4's ground strip is drawn under this boss on every call, reusing the FuX
			// cycle, before the body.
			g.setClip(midLineX - 18, my + height - 15, 36, 29);
			g.drawImage(Game.imgFu[4][0], midLineX - 18 - FuX * 36, my + height - 15, 0);
			animRole.draw(g, imgRole, midLineX, my + height, animRole.act[t3][t1 << 1], face != 1, false);
			break;
		case 28:
			animRole.draw(g, imgRole, midLineX, my + height, animRole.act[t3][t1 << 1], face != 1, false);
			// The projectile starts 18 pixels ahead of the midline (20 when facing left) and
			// travels 5 pixels per call. After 31 calls zispeed is 155, past 150, so the shot ends
			// and resets. Its height follows ziY, not the sprite.
			if (zibool) {
				if (face == 1) {
					g.setClip(midLineX + 18 + zispeed, oy + 38 - 10, 4, 4);
					g.drawImage(imgzidan, midLineX + 18 + zispeed, oy + 38 - 10, 0);
				} else {
					g.setClip(midLineX - 20 - zispeed, oy + 38 - 10, 4, 4);
					g.drawImage(imgzidan, midLineX - 20 - zispeed, oy + 38 - 10, 0);
				}
				zispeed += 5;
				if (zispeed > 150) {
					zibool = false;
					zispeed = 0;
				}

			}
			break;
		case 56:
			// The box is drawn at a shared Game offset added to its own position, so every box
			// sprite moves with xiangziX and xiangziY.
			g.setClip(Game.xiangziX + mx, Game.xiangziY + my, width, height);
			g.drawImage(imgRole[0], Game.xiangziX + mx, Game.xiangziY + my, 0);
			break;
		}
		// && binds tighter than ||, so the bar shows for a colliding sprite with id 15 or 23..36
		// and hp above 0. It also shows when effect 0, 1 or 4 is active outside id 24 while
		// Game.state is -34 or -45.
		if (isCol
				&& ((resID >= 23 && resID <= 36) || resID == 15) && hp > 0 || 
				(Fustate[0] || Fustate[1] || Fustate[4]) && resID != 24&& (Game.state == -34 || Game.state == -45)) {

			g.setClip(midLineX - width, my - 8, 38, 8);
			g.drawImage(Game.imgxue[0], midLineX - width, my - 8, 0);
			// The fill width is hp·32/maxHp, so hp 750 of 1500 gives 16 pixels. maxHp must be
			// nonzero.
			g.setClip(midLineX - width + 3, my - 5, hp * 32 / maxHp, 2);
			g.drawImage(Game.imgxue[1], midLineX - width + 3, my - 5, 0);

		}

		// ***********抽出需要的buff***********
		if (Fustate[FuID] && !BuffDead&& (FuID == 1 || FuID == 2||FuID == 4)) {
			// Timelines for effects 1, 2 and 4, drawn over the body. FuBuff[FuID] keeps rising
			// here each call, which drives effect 1's cell choice above.
			FuBuff[FuID]++;
			if (FuID == 4) {
				BuffY[FuID] += 2;
				g.setClip(midLineX - 13, my - 60, 29, 54);
				g.drawImage(Game.imgFu[FuID][1], midLineX - 13 - Fut * 29,my - 60, 0);

				if (BuffY[FuID] < 38 && Buffdama != 0) {
					Game.drawBuff(g, "" + Buffdama, midLineX, my - 55- BuffY[FuID], 0xff0000, 0);
				}
				// Buffdef is false while the number rises and stays unchanged at 38 and 40. At 42
				// it turns true and the offset resets, and the next call clears it again, so it is
				// set for one call in every 21.
				if (BuffY[FuID] < 38) {
					Buffdef = false;
				} else if (BuffY[FuID] > 40) {
					Buffdef = true;
					BuffY[FuID] = 0;
				}

			} else if (FuID == 1) {
				BuffY[FuID] += 2;

				// The strip offset differs for id 36. With width 19 that is (19/3)·2 = 12, against
				// (19·2/3)·2 = 24 for the others.
				if (resID == 36) {
					g.setClip(midLineX - (width / 3) * 2, my - 5, 62, 57);
					g.drawImage(Game.imgFu[FuID][1],midLineX - (width / 3) * 2 - Fut * 62, my - 5, 0);
				} else {
					g.setClip(midLineX - (width * 2 / 3) * 2, my - 5, 62, 57);
					g.drawImage(Game.imgFu[FuID][1],midLineX - (width * 2 / 3) * 2 - Fut * 62, my - 5, 0);
				}

				if (BuffY[FuID] < 38 && Buffdama != 0) {
					Game.drawBuff(g, "" + Buffdama, midLineX, my - 20- BuffY[FuID], 0xff0000, 0);
				}
				if (BuffY[FuID] < 38) {
					Buffdef = false;
				} else if (BuffY[FuID]> 40) {
					Buffdef = true;
					BuffY[FuID] = 0;
				}

			} else if (FuID == 2) {
				// The shown value comes from column 2 of the current hurt row. The column effect
				// is drawn until Fushuzi turns on.
				Buffdama = Game.FuHurt[Game.fuzhiid][2];

				if (!Fushuzi) {
					g.setClip(midLineX - width - 10, my + height - 140,62, 149);
					g.drawImage(Game.imgFu[FuID][1], midLineX - width- 10 - Fut * 62, my + height - 140, 0);

				}
				if (Fushuzi) {
					BuffY[FuID] += 2;
					if (BuffY[FuID] < 38) {
						Game.drawBuff(g, "" + Buffdama, midLineX, my - 20- BuffY[FuID], 0xff0000, 0);
					} else if (BuffY[FuID] > 40) {
						Fushuzi = false;
						BuffY[FuID] = 0;
						Fustate[2] = false;
					}
				}
				// Fut2 counts only while the column shows: 1-5 gives cell 0, 6-11 cell 1, 12-16
				// cell 2. At 17 it shows cell 3 and switches to the rising number. Once the number
				// passes 40, effect 2 ends.
				if (!Fushuzi) {
					Fut2++;
				}
				if (Fut2 < 6) {
					Fut = 0;
				} else if (Fut2 < 12) {
					Fut = 1;
				} else if (Fut2 < 17) {
					Fut = 2;
				} else {
					Fut2 = 0;
					Fut = 3;
					Fushuzi = true;
				}
			}
		}
		// ***********血量血量***********//
		if (drawHpTime > 0) {
			// The caller starts the countdown at 20; that first call fixes the anchor, so the
			// number stays put even if the sprite moves. cruel selects the large digit strip.
			if (drawHpTime == 20) {
				ot3 = my - 25;
				tempx = midLineX;
			}
			Image imgNum;
			if (cruel)
				imgNum = Game.imgNumBig;
			else
				imgNum = Game.imgNumSmall;

			// At odd values the guard skips the draw when drawHpTime is 1, which avoids index -1.
			if (drawHpTime / 2 > 0)
				Game.drawNumber(g, "" + damage, imgNum, tempx
						- (imgNum.getWidth() / 10), ot3 + yArrary[drawHpTime
						/ 2 - 1]);

			drawHpTime -= 2;

		} else {
			cruel = false;
		}

		// Same countdown scheme as the damage number. The wind value from column 3 rises 2 per
		// call while Fufengdis is set, and starts once Fufengtime equals 1.
		if (Fufengshuzi > 0) {
			if (Fufengshuzi == 20) {
				ot3 = my - 25;
				tempx = midLineX;
			}
			if (Fufengshuzi / 2 > 0) {
				if (Fufengtime == 1) {
					Fufengdis = true;
				}
				if (Fufengdis) {
					FufengY += 2;
					Game.drawBuff(g, ""+ Game.FuHurt[Game.fuzhiid][3], midLineX, my - 20- FufengY, 0xff0000, 0);
					if (FufengY > 38) {
						FufengY = 0;
						Fufengdis = false;
					}
				}
			}
			Fufengshuzi -= 2;

		}

	}

	/**
	 * Directions here are 1 down, 2 up, 3 right and 4 left. The screen position steps by _w but
	 * the map position by _h. A step is taken only inside the bounds; otherwise nothing moves.
	 */
	public void screenMove(int dir, int limitX, int limitY, int w, int h,
			int _w, int _h) {
		switch (dir) {
		case 1:// 下
			// Example: h 320, _w 4 and height 43 allow moving down while y < 269.
			if (y < h - (_w * 2) - (height)) {
				y += _w;
				move(dir, _h);
			}
			break;
		case 2:// 上
			if (y + (height) > limitY + _w) {
				y -= _w;
				move(dir, _h);
			}
			break;

		case 3:// 右
			if (x < w - (_w << 1)) {
				x += _w;
				move(dir, _h);
			}
			break;
		case 4:// 左
			if (x > (_w << 1) + limitX) {
				x -= _w;
				move(dir, _h);
			}
			break;

		}
	}

	/**
	 * Uses the same 1 down, 2 up, 3 right, 4 left codes as screenMove; any other dir leaves the
	 * position unchanged.
	 */
	public void move(int dir, int step) {
		switch (dir) {
		case 1:
			mapy += step;
			break;
		case 2:
			mapy -= step;
			break;
		case 3:
			mapx += step;
			break;
		case 4:
			mapx -= step;
			break;

		}

	}

	/**
	 * Point test against the foot box in map coordinates, inclusive on all four edges.
	 */
	public boolean collision(int tx, int ty) {
		return ((tx >= mapx + footX)

		&& ty >= mapy + footY 

				&& tx <= mapx + footX + footWidth && ty <= mapy + footY
				+ footHeight);

	}

	/**
	 * Inclusive point test against the full width × height bounds from mapx, mapy, ignoring the
	 * foot box.
	 */
	public boolean collisionAll(int tx, int ty) {

		return ((tx >= mapx 

		) && ty >= mapy 

				&& tx <= mapx + width && ty <= mapy + height);

	}

	/**
	 * The two axes of collision tested separately, so a caller can check X and Y ranges on their
	 * own.
	 */
	public boolean fightXCheck(int tx) {
		return tx >= mapx + footX && tx <= mapx+ footX + footWidth;
	}

	public boolean fightYCheck(int ty) {
		return ty >= mapy + footY && ty <= mapy+ footY + footHeight;
	}

	/**
	 * Flips facing and swaps in the matching left or right box tables. It needs animRole loaded.
	 */
	public void trunAround() {
		face = -face;
		if (face == -1) {
			attBox = animRole.aBoxL;
			colBox = animRole.cBoxL;
		} else if (face == 1) {
			attBox = animRole.aBoxR;
			colBox = animRole.cBoxR;
		}
	}

	/**
	 * Any code other than Xleft, including up and down, faces right.
	 */
	public void setDir(int dir) {
		currentDir = (byte) dir;
		if (currentDir == Xleft) {
			face = -1;
			attBox = animRole.aBoxL;
			colBox = animRole.cBoxL;
		} else {
			face = 1;
			attBox = animRole.aBoxR;
			colBox = animRole.cBoxR;
		}
	}

	/**
	 * Up and down keep the current facing and only refresh the box tables, unlike setDir.
	 */
	public void setDir2(int dir) {
		currentDir = (byte) dir;
		if (currentDir == Xleft) {
			face = -1;
			attBox = animRole.aBoxL;
			colBox = animRole.cBoxL;
		} else if (currentDir == Xright) {
			face = 1;
			attBox = animRole.aBoxR;
			colBox = animRole.cBoxR;
		} else if (face < 0) {
			face = -1;
			attBox = animRole.aBoxL;
			colBox = animRole.cBoxL;
		} else {
			face = 1;
			attBox = animRole.aBoxR;
			colBox = animRole.cBoxR;
		}
	}

	/**
	 * Frame override set by setFame; changeState puts it back to -1.
	 */
	public int actFrame = -1;

	/**
	 * Translates key directions to facing codes; 3 and 4 swap here, and codes outside 1..4 are
	 * ignored.
	 */
	public void setKeyDir(int dir) {
		switch (dir) {
		case 1:
			setDir(Sprite.Xdown);
			break;
		case 2:
			setDir(Sprite.Xup);
			break;
		case 3:
			setDir(Sprite.Xright);
			break;
		case 4:
			setDir(Sprite.Xleft);
			break;
		}
	}

	public void setFame(int i) {
		actFrame = i;
	}

	/**
	 * The getters read the sprites cursor, which updateDraw advances alongside t1/t2/t3.
	 */
	public int getFrame() {
		return sprites[FRAME_ID];
	}

	public int getActionID() {
		return sprites[ACTION_ID];
	}

	public int getActionPage() {
		return sprites[PAGE_ID];
	}

	public int getDurCount() {
		return sprites[DUR_COUNT];
	}

	/**
	 * Looks up the box for the current sprites frame. It throws if no direction has been set yet,
	 * because attBox is then null.
	 */
	public int getAttBox(int boxflag) {

		return attBox[getFrame()][boxflag];
	}

	public int getColBox(int boxflag) {
		return colBox[getFrame()][boxflag];
	}

}
