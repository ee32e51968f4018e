package com.lorroza.qgcq;

import android.content.SharedPreferences;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.rms.RecordStore;

public class Game extends Canvas implements Runnable {

	public static int gameHeight;
	public static int gameWidth;

	static Sprite role;
	static byte state;

	int _kong;

	Control[] cs;

	/**
	 * Images are loaded only once and kept for later entries into state 102.
	 */
	public void gotomusic() {
		if (soudOpenImg == null) {
			soudOpenImg = new Image[2];

			for (int i = 0; i < soudOpenImg.length; i++) {
				soudOpenImg[i] = loadImage("/sound" + i + ".png");
			}
		}

		if (yesImg == null) {
			yesImg = loadImage("/yes.png");
		}
		if (noImg == null) {
			noImg = loadImage("/no.png");
		}
		state = 102;
	}

	/**
	 * 装备武器图片数组
	 */
	private Image[] equipImg;

	/**
	 * Images are indexed by equipment type, not by box slot, so each type is loaded only once.
	 * Every positive type in box must be below box.length. Zero and negative entries load nothing.
	 */
	private void buildNeedEquipImg(byte[] box) {

		int[] equipType = new int[box.length];
		for (int i = 0; i < box.length; i++) {
			if (box[i] > 0) {
				equipType[i] = box[i];
			}
		}
		// The array is rebuilt on every call, so images loaded earlier are dropped and loaded
		// again.
		equipImg = new Image[box.length];
		for (int k = 0; k < box.length; k++) {
			if (equipType[k] > 0 && equipImg[equipType[k]] == null) {
				equipImg[equipType[k]] = loadImage("/" + equipType[k] + ".png");
			}
		}

	}

	private Image   imgRain;
	private void drawRain(Graphics g) {
		
	
		// Resets any clip left by earlier drawing, so drops can land anywhere on screen.
		g.setClip(0, 0, gameWidth, gameHeight);
		for (int i = 0; i < 30; i++) {
	
			// Each frame scatters 30 drops at fresh positions from getGod.
			g.drawImage(imgRain, getGod(gameWidth) , getGod( gameHeight), 0);
	
		}

	}

	/**
	 * Both bag backgrounds are loaded on first use, but only the closed one is drawn here.
	 */
	private void drawBox(Graphics g, int x, int y) {
		if (imgzhuangbk == null) {
			imgzhuangbk = loadImage("/zhuangbk.png");
		}
		if (imgzhuangbk2 == null) {
			imgzhuangbk2 = loadImage("/zhuangbk2.png");
		}

		g.drawImage(imgzhuangbk, x, y, 0);
	}

	final int fontHeight;
	final int fontWidth;

	public static Image imgzhuangbk2;// 展开状态的 包
	public static Image imgzhuangbk;

	String tacktemp = null;// 喇叭显示喇叭的字
	public int Tihuannum, TihuanX, TihuanID, TihuanColor;// 喇叭滚动X坐标，一行显示多少个字
	public int Tihuannum2, TihuanX2, TihuanID2, TihuanColor2;// 喇叭
	public boolean Tihuanb, fanyeb, Tihuanb2, fanyeb2;
	public int strHang;
	public int strHang2;

	byte State_Sub_Action;

	private Image yesImg;
	private Image noImg;
	private Image[] soudOpenImg;

	public void tihuan(Graphics g) {
		String str = "\u4eca\u5929\u5f88\u51c9\u5feb";
		char[] abc = null;
		char[] a = new char[str.length()];
		String[] s = new String[str.length()];
		for (int i = 0; i < str.length(); i++) {

			g.drawString("" + abc[i], 0, 0, 0);

			a[i] = str.charAt(i);

		}

	}

	
	/**
	 * Paints color1 at the four one-pixel neighbours first, then color2 on top. Swapping the order
	 * would hide the text under its own outline.
	 */
	public void drawRimString5(Graphics g, String string, int x, int y,
			int anchor, int color1, int color2) {
		g.setColor(color1);
		g.drawString(string, x - 1, y, anchor);
		g.drawString(string, x + 1, y, anchor);
		g.drawString(string, x, y - 1, anchor);
		g.drawString(string, x, y + 1, anchor);
		g.setColor(color2);
		g.drawString(string, x, y, anchor);
	}

	/**
	 * color1 is ignored; only the plain text is drawn.
	 */
	public void drawRimString2(Graphics g, String string, int x, int y,
			int anchor, int color1, int color2) {

		g.setColor(color2);
		g.drawString(string, x, y, anchor);
	}

	private void drawRimString3(Graphics g, String string, int x, int y,
			int color1, int color2) {

		g.setColor(color2);
		g.drawString(string, x, y, 0);
	}

	public void drawRimString4(Graphics g, String string, int x, int y,
			int anchor, int color1, int color2) {

		g.setColor(color2);
		g.drawString(string, x, y, anchor);
	}

	private void drawRimString(Graphics g, String string, int x, int y,
			int color1, int color2) {
		int Tihuan_y;

		g.setColor(color2);
		g.drawString(string, x, y, 0);

		if (Tihuanb == true) {

			// Draws Tihuannum characters of tacktemp starting at TihuanID. tacktemp must be
			// non-null and hold at least TihuanID + Tihuannum characters, or charAt throws.
			for (int i = 0; i < Tihuannum; i++) {

				// 按字所在的行决定纵坐标
				if (TihuanID + i + 4 < (gameWidth - 10) / fontWidth
						* (strHang + 1)) {
					Tihuan_y = gameHeight - 8 - fontHeight * 2;
				} else {
					Tihuan_y = gameHeight - 8 - fontHeight * 1;
				}

				// Only characters that fall on the second line get a column relative to that line;
				// everything on the first line uses the fixed column TihuanID + 4.
				if (((TihuanID + i + 4) / ((gameWidth - 10) / fontWidth)) > 0
						&& (TihuanID + i + 4) < (gameWidth - 10) / fontWidth
								* 2) {

					if (TihuanID + i + 4 < (gameWidth - 10) / fontWidth) {

						TihuanX = TihuanID + i + 4 - (gameWidth - 10)
								/ fontWidth;
					} else if (TihuanID + i + 4 == (gameWidth - 10) / fontWidth) {

						if (i == 0) {
							TihuanX = 0;
						} else if (i == Tihuannum - 1) {
							TihuanX = 1 - Tihuannum;
						} else {
							TihuanX = 1 - (Tihuannum - 1);
						}

					} else {

						TihuanX = TihuanID + i + 4 - (gameWidth - 10) / fontWidth
								- i;

					}

				} else {

					TihuanX = TihuanID + 4;
				}

				// Past two lines the text is paged, and fanyeb is raised. In sub-action 1 the
				// overflow is folded back onto the upper row, so only two rows are ever used.
				if (TihuanID + i + 4 >= (gameWidth - 10) / fontWidth * 2) {

					fanyeb = true;// 如果字超过两行 分页判断
					if (State_Sub_Action == 1) {

						if (i == 0) {

							TihuanX = TihuanID + i + 4 - (gameWidth - 10)
									/ fontWidth * 2;
						} else {

							TihuanX = TihuanID + i + 4 - (gameWidth - 10)
									/ fontWidth * 2 - (Tihuannum - 1);

						}

						Tihuan_y = gameHeight - 8 - fontHeight * 2;// 第三行的时候刷新第2行
					}

				}

				// This clip stays set on g after the method returns, so later drawing in the same
				// frame is limited to this one row until the clip is reset.
				if (State_Sub_Action == 1) {
					// 裁剪区域 防止字符溢出
					g.setClip(0, gameHeight - 8 - fontHeight * 2, gameWidth,
							fontHeight);
				}

				// 文字描边
				g.setColor(0x000000);
				// Four offset black copies (left edge, right, up, down) form the outline. The
				// colored pass below must come last so it sits on top.
				g.drawString(
						""
								+ tacktemp.charAt(TihuanID + i),
						(TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth + x,
						Tihuan_y, 0);

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID + i),
						(TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth + x + 1,
						Tihuan_y, 0);

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID + i),
						(TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth + x,
						Tihuan_y - 1, 0);

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID + i),
						(TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth + x,
						Tihuan_y + 1, 0);

				// A TihuanColor outside 0..3 leaves the color black, so the text shows with no
				// visible fill.
				if (TihuanColor == 0) {
					g.setColor(0xC0FF);
				} else if (TihuanColor == 1) {
					g.setColor(0x7BFF05);
				} else if (TihuanColor == 2) {
					g.setColor(0xFF1705);
				} else if (TihuanColor == 3) {
					g.setColor(0x7BFF05);
				}

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID + i),
						(TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth + x,
						Tihuan_y, 0);

			}

		}

		// 第二条喇叭
		if (Tihuanb2 == true) {

			// This is the second broadcast line, laid out the same way, but it reads from the same
			// tacktemp and applies no _kong shift.
			for (int i = 0; i < Tihuannum2; i++) {

				// 按字所在的行决定纵坐标
				if (TihuanID2 + i + 4 < (gameWidth - 10) / fontWidth
						* (strHang2 + 1)) {
					Tihuan_y = gameHeight - 8 - fontHeight * 2;
				} else {
					Tihuan_y = gameHeight - 8 - fontHeight * 1;
				}

				if (((TihuanID2 + i + 4) / ((gameWidth - 10) / fontWidth)) > 0
						&& (TihuanID2 + i + 4) < (gameWidth - 10) / fontWidth
								* 2) {

					if (TihuanID2 + i + 4 < (gameWidth - 10) / fontWidth) {

						TihuanX2 = TihuanID2 + i + 4 - (gameWidth - 10)
								/ fontWidth;
					} else if (TihuanID2 + i + 4 == (gameWidth - 10)
							/ fontWidth) {

						if (i == 0) {
							TihuanX2 = 0;
						} else if (i == Tihuannum2 - 1) {
							TihuanX2 = 1 - Tihuannum2;
						} else {
							TihuanX2 = 1 - (Tihuannum2 - 1);
						}

					} else {

						TihuanX2 = TihuanID2 + i + 4 - (gameWidth - 10)
								/ fontWidth - i;

					}

				} else {

					TihuanX2 = TihuanID2 + 4;
				}

				if (TihuanID2 + i + 4 >= (gameWidth - 10) / fontWidth * 2) {

					fanyeb2 = true;// 如果字超过两行 分页判断
					if (State_Sub_Action == 1) {

						if (i == 0) {

							TihuanX2 = TihuanID2 + i + 4 - (gameWidth - 10)
									/ fontWidth * 2;
						} else {

							TihuanX2 = TihuanID2 + i + 4 - (gameWidth - 10)
									/ fontWidth * 2 - (Tihuannum2 - 1);

						}

						Tihuan_y = gameHeight - 8 - fontHeight * 2;// 第三行的时候刷新第2行
					}

				}

				if (State_Sub_Action == 1) {	
					g.setClip(0, gameHeight - 8 - fontHeight * 2, gameWidth,
							fontHeight);
				}

				// 文字描边
				g.setColor(0x000000);
				g.drawString(
						""
								+ tacktemp.charAt(TihuanID2 + i),
						(TihuanX2 + i)
								* fontWidth + x, Tihuan_y, 0);

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID2 + i),
						(TihuanX2 + i)
								* fontWidth + x + 1, Tihuan_y, 0);

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID2 + i),
						(TihuanX2 + i)
								* fontWidth + x, Tihuan_y - 1, 0);

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID2 + i),
						(TihuanX2 + i)
								* fontWidth + x, Tihuan_y + 1, 0);

				if (TihuanColor2 == 0) {
					g.setColor(0xC0FF);
				} else if (TihuanColor2 == 1) {
					g.setColor(0x7BFF05);
				} else if (TihuanColor2 == 2) {
					g.setColor(0xFF1705);
				} else if (TihuanColor2 == 3) {
					g.setColor(0x7BFF05);
				}

				g.drawString(
						""
								+ tacktemp.charAt(TihuanID2 + i),
						(TihuanX2 + i)
								* fontWidth + x, Tihuan_y, 0);

			}

		}

	}

	
	public int Recordid = 0;

	public int[] roleLeve = new int[3];

	public boolean[] cundangb = new boolean[3];

	public int[][] gameyear = new int[3][6];

	/**
	 * Matches the record store name exactly; a null list counts as no save.
	 */
	public boolean getcundang(String name) {// 检测是否存在存档
		String[] str = RecordStore.listRecordStores();
		if (str != null) {
			for (byte i = 0; i < str.length; i++) {
				if (str[i].equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only the three slot-used flags are written. commit() runs synchronously, so the flags are on
	 * disk when it returns.
	 */
	public void datasavedang() {
		// 打开或者创建数据存放文件
		SharedPreferences.Editor sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_dang", 0).edit();

		for (int i = 0; i < 3; i++) {
			sharedata.putBoolean("cun2_" + i, cundangb[i]);
		}

		// 提交，一定要加，不然数据不会存进文件
		sharedata.commit();
	}

	public void dataloaddang() {
		SharedPreferences sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_dang", 0);
		for (int i = 0; i < 3; i++) {
			cundangb[i] = sharedata.getBoolean("cun2_" + i, false);
		}
	}

	public void cunjinghua() {
		// 打开或者创建数据存放文件
		SharedPreferences.Editor sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_jinghua", 0).edit();

		// Overwrites the only value in this file. loadjinghua falls back to 0 when nothing has
		// been saved yet.
		sharedata.putInt("jinghua", role.jinghua);

		// 提交，一定要加，不然数据不会存进文件
		sharedata.commit();
	}

	public void loadjinghua() {
		SharedPreferences sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_jinghua", 0);
		role.jinghua = sharedata.getInt("jinghua", 0);

	}

	public void cunjingyan() {
		// 打开或者创建数据存放文件
		SharedPreferences.Editor sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_jingyan", 0).edit();

		// loadjingyan falls back to false when nothing has been saved yet.
		sharedata.putBoolean("jingyan2", role.jingyan2);

		// 提交，一定要加，不然数据不会存进文件
		sharedata.commit();
	}

	public void loadjingyan() {
		SharedPreferences sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_jingyan", 0);
		role.jingyan2 = sharedata.getBoolean("jingyan2", false);

	}

	public void cunzuoqi() {
		// 打开或者创建数据存放文件
		SharedPreferences.Editor sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_zuoqi", 0).edit();

		// loadzuoqi falls back to false when nothing has been saved yet.
		sharedata.putBoolean("zuoqi", role.Setqima);

		// 提交，一定要加，不然数据不会存进文件
		sharedata.commit();
	}

	public void loadzuoqi() {
		SharedPreferences sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_zuoqi", 0);
		role.Setqima = sharedata.getBoolean("zuoqi", false);

	}

	public void datasavecun() {
		// 打开或者创建数据存放文件
		SharedPreferences.Editor sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_cun", 0).edit();

		// The play time and level are written into the current slot before all three slots are
		// saved. Recordid must be 0, 1 or 2.
		setgametime(Recordid);
		roleLeve[Recordid] = role.level;

		for (int i = 0; i < 3; i++) {

			sharedata.putInt("cun0_" + i, roleLeve[i]);

		}

		// Keys follow the form "cun1_<slot>_<field>", six fields per slot. dataloadcun reads them
		// back with the same names.
		for (int i = 0; i < 3; i++) {

			for (int j = 0; j < 6; j++) {
				sharedata.putInt("cun1_" + i + "_" + j, gameyear[i][j]);
			}
		}

		// 提交，一定要加，不然数据不会存进文件
		sharedata.commit();
	}

	public void dataloadcun() {
		SharedPreferences sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_cun", 0);
		// Missing keys read back as 0, so an unused slot shows level 0 and zero time.
		for (int i = 0; i < 3; i++) {
			roleLeve[i] = sharedata.getInt("cun0_" + i, 0);
		}

		for (int i = 0; i < 3; i++) {

			for (int j = 0; j < 6; j++) {
				gameyear[i][j] = sharedata.getInt("cun1_" + i + "_" + j, 0);
			}
		}

		for (int i = 0; i < 3; i++) {
			cundangb[i] = sharedata.getBoolean("cun2_" + i, false);
		}
	}

	/**
	 * Clears the whole "jyw_rms" + id file, then marks slot id as unused and saves the flags at
	 * once. id must be 0 to 2, or the array write throws.
	 */
	public void deleterms(int id) {

		SharedPreferences sharedata = BriviroActivity.instance
				.getSharedPreferences("jyw_rms" + id, 0);

		// 删除该文件下所有的数据
		sharedata.edit().clear().commit();

		cundangb[id] = false;
		datasavedang();
	}

}
