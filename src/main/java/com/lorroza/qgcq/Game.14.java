package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {

	public static int gameWidth, gameHeight;
	static byte state;
	public static int strMissionScrollY;
	static int time;
	public Image[] imgbuy;
	Image[] imgmissionmenu;
	static final Font smallFont;
	static Missiond zhixian;
	int Missionmain;
	String ZhuMissionMap;
	int menuPoint;
	byte oldState;
	public byte colorType;
	private Image imgSelArr;
	public Image imgbuybreak;
	public Image imgbuynum;
	String[] lst_string;
	String npcName;
	public boolean readbuy;
	Image talkingHead;
	String TXT_SMITHFAIL;
	String TXT_SMITHSUCESS;
	String TXT_SMITHFULL;
	final Font font;
	final int fontHeight;
	int vol;

	public void sound_resume() {
		// Nothing resumes unless a player already exists, so music stopped with closeMusic or
		// Musicnull stays off.
		if (musicPlayer != null) {
			// State -70 plays track 0, the listed states play track 1, and every other state plays
			// its map track.
			if (state == -70) {
				playSound(0);
			} else {
				if ((state != 2) && (state != 124) && (state != 103)
						&& (state != 3) && (state != 44) && (state != -66)) {
					playSound(getMapMusic());
				} else {
					this.playSound(1);
				}
			}
		}
	}

	Control[] cs;
	int oldMusicIndex;
	public Player musicPlayer;
	VolumeControl vc;

	private void initMusic(int index) {
		try {
			// tracks 3 and 7 share the file of track 5
			if ((index == 3) || (index == 7)) {
				index = 5;
			}
			musicPlayer = Manager.createPlayer(DeviceManager.device
					.getResourceAsStream("/music/" + index + ".mid"),
					"audio/midi");

			// realize() is called so controls are ready to fetch in playSound.
			musicPlayer.realize();
		} catch (final Exception e) {
		}

		try {
			// This is guarded separately so a failed load still returns quietly. A loop count of
			// -1 repeats the track forever.
			musicPlayer.setLoopCount(-1);
		} catch (final Exception e) {
		}

	}

	public void playSound(final int nr) {
		// Volume 0 or index 99 leaves the current track playing; it is neither replaced nor
		// stopped.
		if ((vol > 0) && (nr != 99)) {
			// The old player is closed first so only one Player holds the audio device at a time.
			closeMusic();
			initMusic(nr);

			// The index recorded is the one requested, before initMusic maps 3 and 7 to file 5.
			oldMusicIndex = nr;

			// If initMusic failed, musicPlayer is null here and this call throws
			// NullPointerException, because only initMusic's own calls are guarded.
			cs = musicPlayer.getControls();

			// If several controls are VolumeControl, the last one found is kept.
			for (int i = 0; i < cs.length; i++) {
				if (cs[i] instanceof VolumeControl) {
					vc = (VolumeControl) cs[i];
				}
			}

			try {
				musicPlayer.start();
			} catch (final Exception e) {
			}
		}
	}

	public Image[] loadGameMenuImg() {
		Image[] img = new Image[2];
		for (int i = 0; i < img.length; i++) {
			img[i] = loadImage("/k" + i + ".png");
		}
		return img;
	}

	public void Musicnull() {
		if (musicPlayer != null) {
			try {
				musicPlayer.close();
				// The field is cleared only if close() did not throw.
				musicPlayer = null;
			} catch (final Exception e) {
			}
		}
	}

	public void stopMusic() {
		if (musicPlayer != null) {
			try {
				musicPlayer.stop();
			} catch (final Exception e) {
			}
		}
	}

	public void closeMusic() {
		if (musicPlayer != null) {
			try {
				musicPlayer.close();
				musicPlayer = null;
			} catch (final Exception e) {
			}
		}
	}

	int listHeight;
	int listWidth;
	public java.lang.String strMessage;
	public byte showMessTime;

	/**
	 * Each code hc sets the popup text, its colour, its box size and the state that shows it.
	 * Codes -1 and 0 change only the size and state and also reset time. Codes 5 and 6, or any
	 * unknown code, set nothing but still reset the timer.
	 */
	private void createHitList(final int hc) {
		if (hc == -1) {
			time = 0;
			// Padding adds 10 px to the text width; the failure popup adds 14 px wide and 18 px
			// tall.
			listWidth = font.stringWidth("战斗中不能使用") + 10;
			listHeight = fontHeight+8;
			 state = 30;
		} else if (hc == 0) {
			time = 0;
			listWidth = font.stringWidth("任务失败") + 14;
			listHeight =  fontHeight+18;
			state = 13;
		} else if (hc == 1) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight+8;		
			strMessage = "金钱不足";
			colorType = 1;
			state = 26;
		} else if (hc == 2) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight+8;
			strMessage = "等级不够";
			colorType = 1;
			state = 27;
		} else if (hc == 3) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight+8;
			strMessage = "背包已满";
			colorType = 1;
			state = 28;
		} else if (hc == 4) {
			listWidth = font.stringWidth("正在保存数据") + 10;
			listHeight = fontHeight+8;
			colorType = 0;
			strMessage = "正在保存数据";
			state = 29;
		} else if (hc == 7) {
			// The box width is measured from TXT_SMITHFULL, but a different literal is shown, so
			// the box may not fit that text.
			listWidth = font.stringWidth(TXT_SMITHFULL) + 10;
			listHeight = fontHeight+8;
			strMessage = "合成物品已满";
			colorType = 0;
			state = 35;
		} else if (hc == 8) {
			listWidth = font.stringWidth("合成物品不足") + 10;
			listHeight = fontHeight+8;
			strMessage = "合成物品不足";
			colorType = 1;
			state = 32;
		} else if (hc == 9){
			listWidth = font.stringWidth(TXT_SMITHFAIL) + 10;
			listHeight = fontHeight+8;
			strMessage = "物品无变化";
			colorType = 0;
			state = 36;
		}else if (hc == 10){
			listWidth = font.stringWidth(TXT_SMITHSUCESS) + 10;
			listHeight = fontHeight+8;
			strMessage = "物品属性提高";
			colorType = 2;
	        state = 37;
		}else if (hc == 11){
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight+8;
			strMessage = "金钱不足";
			colorType = 1;
		    state = 41;
		}else if (hc == 12){
			listWidth = font.stringWidth("已具有此技能") + 10;
			listHeight = fontHeight+8;
			strMessage ="已具有此技能";
			colorType = 0;
		    state = 12;
		}else if (hc == 13){
			listWidth = font.stringWidth("未具有前一等级技能") + 10;
			listHeight = fontHeight+8;
			strMessage ="未具有前一等级技能";
			colorType = 1;
		    state = 14;
		}else if (hc == 14){
			listWidth = font.stringWidth("技能学习成功!") + 10;
			listHeight = fontHeight+8;
			strMessage ="技能学习成功";
			colorType = 2;
		    state = 7;
		}else if (hc == 15){
			listWidth = font.stringWidth("购买成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="购买成功";
			colorType = 2;
		    state = 68;
		}else if (hc == 16){
			listWidth = font.stringWidth("出售成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="出售成功";
			colorType = 2;
		    state = 18;
		}else if  (hc == 17){
			listWidth = font.stringWidth("宝石不能装备") + 10;
			listHeight = fontHeight+8;
			strMessage ="宝石不能装备";
			colorType = 0;
		    state = 45;
		}else if  (hc == 18){
			listWidth = font.stringWidth("存储成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="存储成功";
			colorType = 2;
		    state = 71;
		}else if  (hc == 19){
			listWidth = font.stringWidth("银行空间已满") + 10;
			listHeight = fontHeight+8;
			strMessage ="银行空间已满";
			colorType = 1;
		    state = 70;
		}else if  (hc == 20){
			listWidth = font.stringWidth("支取成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="支取成功";
			colorType = 2;
		    state = 72;
		}else if  (hc == 21){
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight+8;
			strMessage ="背包已满";
			colorType = 1;
		    state = 73;
		}else if  (hc == 22){
			listWidth = font.stringWidth("清洗成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="清洗成功";
			colorType = 2;
		    state = 76;
		}else if  (hc == 23){
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight+8;
			strMessage ="金钱不足";
			colorType = 1;
			state = 75;
		}else if  (hc == 24){
			listWidth = font.stringWidth("物品不匹配") + 10;
			listHeight = fontHeight+8;
			strMessage ="物品不匹配";
			colorType = 1;
			state = 79;
		}else if  (hc == 25){
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight+8;
			strMessage ="等级不够";
			colorType = 1;
			state = 78;
		}else if  (hc == 26){
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight+8;
			strMessage ="背包已满";
			colorType = 1;
			state = 80;
		}else if  (hc == 27){
			listWidth = font.stringWidth("物品不匹配") + 10;
			listHeight = fontHeight+8;
			strMessage ="物品不匹配";
			colorType = 1;
			state = 33;
		}else if(hc==28){
			listWidth = font.stringWidth("物品等级已满") + 10;
			listHeight = fontHeight+8;
			strMessage ="物品等级已满";
			colorType = 0;
			state = 34;
		}else if (hc == 29){
			listWidth = font.stringWidth("已具有此属性") + 10;
			listHeight = fontHeight+8;
			strMessage ="已具有此属性";
			colorType = 0;
		    state = 31;
		}else if (hc == 30){
			listWidth = font.stringWidth("设置成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="设置成功";
			colorType = 2;
		    state = 4;
		}else if (hc == 31){
			listWidth = font.stringWidth("保存成功") + 10;
			listHeight = fontHeight+8;
			strMessage ="保存成功";
			colorType = 2;
		    state = 96;
		}else if (hc == 32){
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight+8;
			strMessage ="金钱不足";
			colorType = 1;
		    state =98;
		}else if (hc == 33){
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight+8;
			strMessage ="等级不够";
			colorType = 1;
		    state =99;
		}else if (hc == 34){
			listWidth = font.stringWidth("请您先将装备卸下") + 10;
			listHeight = fontHeight+8;
			strMessage ="请您先将装备卸下";
			colorType = 0;
		    state =-4;
		}
		// The popup lasts 50 ticks no matter which code was given.
		showMessTime = 50;
	}

	/**
	 * The string is drawn offset by one pixel in each of four directions in ycolor, then drawn in
	 * ncolor on top, which gives a one-pixel outline.
	 */
	public static void drawBuff(Graphics g, String num, int x, int y,
			int ncolor, int ycolor) {
		// The clip is reset to the full screen because drawNumber-style calls may leave a narrow
		// clip behind.
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(ycolor);
		g.drawString(num, x + 1, y, 0);
		g.drawString(num, x - 1, y, 0);
		g.drawString(num, x, y + 1, 0);
		g.drawString(num, x, y - 1, 0);
		g.setColor(ncolor);
		g.drawString(num, x, y, 0);
	}

	// img holds the ten digit glyphs 0-9 side by side
	public static void drawNumber(Graphics g, String num, Image img, int x, int y){
		int h = img.getHeight();
		int w = img.getWidth()/10;
		for(int i=0;i<num.length();i++){
			// Subtracting 48 turns an ASCII digit into its value 0-9.
			int n = num.charAt(i)-48;
			// The clip limits drawing to one glyph cell, so only digit n of the strip shows there.
			g.setClip(i*w+x,y,w,h); 
			// Each glyph is w wide; shifting the strip left by n*w puts digit n in the clip cell
			// at i*w+x. Example: w=8, x=0, "37" draws strip offsets -24 and -48, so cells 0 and 8
			// show 3 and 7. Any character outside '0'-'9' gives n outside 0..9 and shows a blank
			// or wrong cell.
			g.drawImage(img,(i-n)*w+x,y,0);
		}
	}

	/**
	 * y is the bottom edge of the digits here, not the top edge.
	 */
	public static void drawFuNumber(Graphics g, String num, Image img, int x, int y){
		int h=img.getHeight();
		int w=img.getWidth()/10;
		if (num.length()==1) {
		for(int i=0;i<num.length();i++){
			int n = num.charAt(i)-48;
			// The clip is placed above y because the anchor puts the image's bottom edge at y.
			g.setClip(i*w+x,y-h,w,h);
			// Anchor 40 is BOTTOM|RIGHT, so the strip's right edge lands at the passed x. Adding
			// w*10 moves it back so the strip starts at i*w+x-n*w, which is the same placement
			// drawNumber uses but measured from the bottom edge.
			g.drawImage(img,(i-n)*w+x+w*10,y,40);
		}
		}else{
			for(int i=0;i<num.length();i++){
				int n = num.charAt(i)-48;
				// With two or more digits every cell shifts one glyph width left, so the number
				// starts at x-w instead of x.
				g.setClip(i*w+x-w,y-h,w,h);
				g.drawImage(img,(i-n)*w+x+w*10-w,y,40);
			}
			}
		}

	public Image[][] imgsystemmenu;

	public void buildSystemMenu() {
		menuPoint = 0;
		if (imgsystemmenu == null) {
			// The images load only once and are kept for later menu opens, as two rows of six.
			imgsystemmenu = new Image[2][6];
			for (int i = 0; i < 2; i++)
				for (int j = 0; j < 6; j++) {
					imgsystemmenu[i][j] = loadImage("/systemmenu" + i + "-" + j
							+ ".png");
				}
		}
		state = 11;
		time = 0;
	}

	private void buyReady(final byte buyType) {
		// The array is new on every call, so the null check below is always true and all seven
		// images load again.
		imgbuy = new Image[7];
		for (int i = 0; i < imgbuy.length; i++) {
			if (imgbuy[i] == null) {
				imgbuy[i] = loadImage("/buy" + i + ".png");
			}
		}
		if (imgbuybreak == null) {
			imgbuybreak = loadImage("/buybreak.png");
		}
		if (imgbuynum == null) {
			imgbuynum = loadImage("/buynum.png");
		}
		if (imgSelArr == null) {
			imgSelArr = loadImage("/selarr.png");
		}
		switch (buyType) {
		case 53:
			lst_string = Game.parseTxt("购买武器\n购买防具\n购买首饰\n", gameWidth - 35,
					smallFont, '\n');
			// The scroll offset leaves room for the list rows plus one more row and 20 px. For
			// example, three entries use 4*fontHeight.
			strMissionScrollY = gameHeight - 4
					* fontHeight - 20;
			break;

		case 23:
			lst_string = Game.parseTxt("购买装备\n出售物品\n", gameWidth - 35,
					smallFont, '\n');
			strMissionScrollY = gameHeight - 3
					* fontHeight - 20;
			break;

		case -62:
			lst_string = Game.parseTxt("购买宝石\n出售物品\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - 4
					* fontHeight - 20 ;
			npcName = "";
			break;
		case 54:
			lst_string = Game.parseTxt("购买杂货\n购买符纸\n出售物品\n",
					gameWidth, smallFont, '\n');
			strMissionScrollY = gameHeight - 5
					* fontHeight - 20 ;
			npcName = "";
			break;
		case -61:
			lst_string = Game.parseTxt("购买首饰\n出售物品\n",
					gameWidth, smallFont, '\n');
			strMissionScrollY = gameHeight - 4
					* fontHeight - 20;
			npcName = "";
			break;
		case -60:
			lst_string = Game.parseTxt("购买护甲\n出售物品\n",
					gameWidth, smallFont, '\n');
			strMissionScrollY = gameHeight - 4
					* fontHeight - 20;
			npcName = "";
			break;
		case -59:
			lst_string = Game.parseTxt("购买武器\n出售物品\n",
					gameWidth, smallFont, '\n');
			strMissionScrollY = gameHeight
					- 4
					* fontHeight - 20;
			npcName = "";
			break;
		case 61:
			lst_string = Game.parseTxt("我要锻造\n",
					gameWidth - 35, smallFont, '\n');
			strMissionScrollY = gameHeight - 3
					* fontHeight - 20;
			npcName = "凯琳：";
			break;
		case 56:
			lst_string = Game.parseTxt("银行存储\n银行支取\n",
					gameWidth - 35, smallFont,
					'\n');
			strMissionScrollY = gameHeight - 3
					* fontHeight - 20;
			npcName = "奥姆：";
			break;
		case 58:
			lst_string = Game.parseTxt("技能学习\n",
					gameWidth - 35, smallFont,
					'\n');
			strMissionScrollY = gameHeight - 2
					* fontHeight - 20;
			npcName = "路易斯：";
			break;
		default:
			break;
		}

		// After the shop, control returns to state 6.
		oldState = 6;
		menuPoint = 0;
		readbuy = true;
		talkingHead = loadImage("/h" + 0 + ".png");
		// The shop code itself becomes the state, so every value handled in the switch must be a
		// valid state.
		state = buyType;
	}

	public void drawString(final Graphics g, final String spr, final int x,
			final int y, final int color, final int Wcolor, final int z) {
		g.setColor(Wcolor);
		g.drawString(spr, x + 1, y, z);
		g.drawString(spr, x - 1, y, z);
		g.drawString(spr, x, y + 1, z);
		g.drawString(spr, x, y - 1, z);
		g.setColor(color);
		g.drawString(spr, x, y, z);
	}

	public void drawZhuMissionMap(final Graphics g, final int x, final int y,
			final boolean show) {
		if (show) {
			// Index 3 marks an entry as shown and index 4 as hidden, so imgmissionmenu needs at
			// least five images.
			g.drawImage(imgmissionmenu[3], x, y + 1, 0);
		} else {
			g.drawImage(imgmissionmenu[4], x, y + 1, 0);
		}
		drawRimString3(g, ZhuMissionMap + " （主线）", x + 20, y, 0,
				Missionmain == 0 ? 0xE38306 : 0xC68D42);
	}

	public void drawSpursMissionMap(final Graphics g, final int x, final int y,
			final boolean show) {
		if (show) {
			g.drawImage(imgmissionmenu[3], x, y + 1, 0);
		} else {
			g.drawImage(imgmissionmenu[4], x, y + 1, 0);
		}
		drawRimString3(g, zhixian.SpursMissionMap + " （支线）", x + 20, y, 0,
				Missionmain == 0 ? 0xE38306 : 0xC68D42);
	}

	public void drawMissionmenu(final Graphics g, final int x, final int y) {
		g.drawImage(imgmissionmenu[0], x, y + 1, 0);
	}
}
