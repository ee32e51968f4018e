package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable
{
	final int fontHeight;

	static final Font smallFont;
	private Image imgHead;
	private Image imgHP;
	private Image imgMP;
	private Image imgBack;
	public static int gameWidth;
	public static int gameHeight;
	static Sprite role;
	public static ScriptVariable[] vVariable;
	
	public static int scriptState;
	//技能和补气数据
	public static boolean FuXboolean;
	public static int FuX;
	public static boolean FuYboolean;
	public static int FuY;
	public static int FutempID;
	public static int FutempX;
	public static int FutempY;
	public int FudiID;
	public static Image imgFudi;
	public static int Futime;
	public int FujieshaoY;
	//各种状态
	public static int jiaochengStep;
	public static boolean fujieshao;
	public static int FutmepID2;
	public static Image[][] imgFuicon;
	public int baoqiID;
	public int baoqiID2;
	public static Image imgbaoqi;
	public static Image imgfukuang;
	int fukuangX;
	int fukuangX2;
	boolean FukeyUP,FukeyDOWN;
	public boolean fzbaoqi;	public boolean jnbaoqi;
	public boolean Fuxuanze;
	public int beitime;
	public boolean chumobei;
	
	static Pack sPack;
	
	int cellWidth;
	int cellHeight;
	static int x;
	static int y;
	static byte state;
	byte maskCombatState;

	static boolean kUP, kDOWN, kLEFT, kRIGHT;
	int currentScriptCellID;
	
	static int time;
	public int loadTime;
	public boolean[] caihua;
	public Image[] imgshop;
	public Image[] imgquan;
	public Image[] imgbei;
	
	String[] scriptFile;
	int[] scriptFileOff;
	
	public String[][] TXT_FUZHI;
	public String[] str_fujs;
	
	private void drawRoadhou(Graphics g) {
		if(maskCombatState==-34 || state==-34 || state == -53){
			return;
		}
		switch (vVariable[2].value) {
		case 25:
			
			// The shop images are loaded lazily on first use and kept for later frames.
			if(imgshop == null){
				imgshop = new Image[4];
				for (int i = 0; i < imgshop.length; i++) {
					imgshop[i] = Game.loadImage("/shop" + i + ".png");
				}
			}
			drawqizi(g,imgshop[3],34*cellWidth+x+8,cellHeight+y+5*cellHeight);
			break;
		default:
			break;
		}
	}
	
	
	public void drawbaoqi(Graphics g){
		if(imgbaoqi==null)
		imgbaoqi = loadImage("/baoqi.png");
		// The clip is one 86x96 frame, centred vertically on the role's height. Only the current
		// column of the strip shows through it.
		g.setClip(role.mapx + x - 40, 
				role.mapy + y - (96 - role.height)/2, 
				86, 
				96);
		g.drawImage(imgbaoqi, 
				role.mapx + x - 40 - baoqiID2 * 86, 
				role.mapy + y - (96 - role.height)/2, 
				0);
		
		// Each burst frame is held for two ticks. baoqiID runs 0..9 and maps to columns 0..4 of
		// the 86-pixel-wide strip. Example: baoqiID 5 gives column 2, so the strip is drawn 172
		// pixels left.
		if(baoqiID < 2){
			baoqiID2 = 0;
		}else if(baoqiID < 4){
			baoqiID2 = 1;
		}else if(baoqiID < 6){
			baoqiID2 = 2;
		}else if(baoqiID < 8){
			baoqiID2 = 3;
		}else if(baoqiID < 10){
			baoqiID2 = 4;
		}
	}
	
	public void drawfukuang(Graphics g,int x,int y){
		// The counter cycles 0..3, so each of the two 28-pixel frames is held for two calls. The
		// flip below swaps which frame is shown.
		fukuangX2++;
		if(fukuangX2 < 2){
			fukuangX = 0;
		}else if(fukuangX2 < 4){
			fukuangX = 1;
		}else{
			fukuangX2 = 0;
			fukuangX = 0;
		}
		fukuangX = 1 - fukuangX;
		
		g.setClip(x, y, 28, 28);
		g.drawImage(imgfukuang, 
				x - fukuangX * 28, 
				y, 
				0);
		// The clip is reset so later drawing is not confined to the 28x28 box.
		g.setClip(0, 0, gameWidth, gameHeight);
	}
	
	public void drawFuFrame(Graphics g){
		// These five slot positions must match the FudiXY table in drawHp. The highlight and the
		// flying icon both take their start point from this layout.
		int[][] FudiXY = {{role.midLineX - role.width/2 - 20,y + role.mapy - 30},
				{role.midLineX - role.width/2,y + role.mapy - 30},
				{role.midLineX - role.width/2 + 20,y + role.mapy - 30},
				{role.midLineX - role.width/2 - 20,y + role.mapy - 30 + 20},
				{role.midLineX - role.width/2 + 20,y + role.mapy - 30 + 20}};
		g.setClip(0, 0, gameWidth, gameHeight);
			for(int i = 0;i < 5;i++){
				g.drawImage(imgFudi, 
					FudiXY[i][0], 
					FudiXY[i][1], 
					0);
		
		g.drawImage(imgFuicon[i][0],
					FudiXY[i][0] + 2, 
					FudiXY[i][1] + 2, 
					0);
			}
			
			// FudiID must be in 0..4. The highlight box is 4 pixels larger on each side than the
			// slot.
			drawfukuang(g,FudiXY[FudiID][0] - 4,FudiXY[FudiID][1] - 4);
	}
	
	public void drawFujieshao(Graphics g){
		drawFrame(g,gameWidth/4,50,gameWidth/2,gameHeight - 100,false);
		if(jiaochengStep == 3){
			g.setColor(0xff0000);
			g.drawString("烈焰痛击", gameWidth/2, 60, Graphics.HCENTER | Graphics.TOP);
			g.setColor(-1);
			g.drawString("等级：1", 175, 60 + fontHeight + 1 , 0);
			g.drawString("需要：火焰符文", 175, 60 + (fontHeight + 1) * 2 , 0);
			// The description is only re-split at tutorial step 3. At any other step, str_fujs
			// must already be set, or the loop below fails on null.
			str_fujs = parseTxt(TXT_FUZHI[0][2],130,smallFont,'\n');
		}
			g.setColor(0xE5BC00);
			g.setClip(55, 60 + (fontHeight + 1) * 3, gameWidth - 110, gameHeight - 120 - (fontHeight + 1) * 4);
			for (int i = 0; i < str_fujs.length; i++) {
				g.drawString(str_fujs[i], gameWidth / 2, 60 + (fontHeight + 1) * 2 + (i + 1) * fontHeight + FujieshaoY,
						Graphics.HCENTER | Graphics.TOP);
			}
		g.setColor(1560856);
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawString("触摸屏幕跳过", gameWidth / 2, gameHeight - 50 - fontHeight- 5, Graphics.HCENTER | Graphics.TOP);
		if(FukeyUP){
			FujieshaoY += 3;
			// Scrolling wraps around. Past the bottom of the text area, the text restarts fully
			// above the top. The DOWN branch does the opposite.
			if(FujieshaoY > gameHeight - 120 - (fontHeight + 1) * 4){
				FujieshaoY = -fontHeight*str_fujs.length - 60 + (fontHeight + 1) * 3;
			}
		}else if(FukeyDOWN){
			FujieshaoY -= 3;
			if(FujieshaoY + fontHeight*str_fujs.length < (fontHeight + 1) * 3 - 60){
				FujieshaoY = gameHeight - 120 - (fontHeight + 1) * 4;
			}
		}
	}
	
	private void drawHp(Graphics g) {
		if(jiaochengStep == 0)
		drawMap(g);
		g.setClip(0, 0, gameWidth, gameHeight);
		if(vVariable[2].value == 12 && maskCombatState!=-34 && state!=-34 && state != -53){
			if(!caihua[0]){
				// time/3%3 makes the marker bob through 0..2 pixels, one step every three ticks.
				// Each marker is hidden once its caihua flag is set.
				g.drawImage(imgquan[3],2*cellWidth+x,
						11*cellHeight+y - 45+time/3%3, 0);
			}
			if(!caihua[1]){
				g.drawImage(imgquan[3],19*cellWidth+x,
						7*cellHeight+y - 45+time/3%3, 0);
			}
			if(!caihua[2]){
				g.drawImage(imgquan[3],16*cellWidth+x,
						27*cellHeight+y - 45+time/3%3, 0);
			}
			if(!caihua[3]){
				g.drawImage(imgquan[3],30*cellWidth+x,
						4*cellHeight+y - 45+time/3%3, 0);
			}
			if(!caihua[4]){
				g.drawImage(imgquan[3],17*cellWidth+x,
						34*cellHeight+y - 45+time/3%3, 0);
			}
		}
		if (maskCombatState==-53 || maskCombatState == -34 || state == -45) {
			g.drawImage(imgHead, 0, 0, 0);
			g.drawImage(imgBack, 36, 32, 0);
			// The bar width is scaled by hp / maxHp. Example: a 60-pixel bar at hp 30 of 60 shows
			// 30 pixels. maxHp and maxMp must be non-zero.
			g.setClip(36, 32, role.hp*imgHP.getWidth()/role.maxHp, imgHP.getHeight());
			g.drawImage(imgHP, 36, 32, 0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgBack, 36, 43, 0);
			g.setClip(36, 43, role.mp*imgMP.getWidth()/role.maxMp, imgMP.getHeight());
			g.drawImage(imgMP, 36, 43, 0);
			g.setClip(0, 0, gameWidth, gameHeight);
			if(role.jingyan2){
				g.drawImage(imgbei[0], 50, 5, 0);
				if(chumobei){
					beitime++;
					if(beitime > 50){
						beitime = 0;
						chumobei = false;
					}
					g.drawImage(imgbei[1], 80, 0, 0);
				}
			}
			
			int[][] FudiXY = {{role.midLineX - role.width/2 - 20,y + role.mapy - 30},
					{role.midLineX - role.width/2,y + role.mapy - 30},
					{role.midLineX - role.width/2 + 20,y + role.mapy - 30},
					{role.midLineX - role.width/2 - 20,y + role.mapy - 30 + 20},
					{role.midLineX - role.width/2 + 20,y + role.mapy - 30 + 20}};
			
			if(FuXboolean||FuYboolean){
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgFuicon[FutmepID2][1],125, 10, 0);
			}
			// While nothing is in flight, the start point follows the selected slot. This is what
			// lets FutempX and FutempY stay fixed once the flight begins.
			if(Fuxuanze == false){
			FutempID = FudiID;
			FutempX = FudiXY[FutempID][0];
			FutempY = FudiXY[FutempID][1];
			}
			if(Fuxuanze){
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgFudi, FutempX + FuX, FutempY + FuY, 0);
			g.drawImage(imgFuicon[FutempID][0],FutempX + 2 + FuX, FutempY + 2 + FuY, 0);
			// FuX grows by a fixed step, |130 - FutempX| / Futime, until the icon reaches x 130.
			// Example: FutempX 30 and Futime 10 give a step of 10, so it arrives in about 10
			// frames. Futime must not be zero.
			if(FutempX + FuX < 130 - Math.abs(130 - FutempX)/Futime){
				FuX += Math.abs(130 - FutempX)/Futime;
			}else{
				FuX = 0;
				Fuxuanze = false;
				FuXboolean = true;
				FutmepID2 = FutempID;
				FujieshaoY = 0;
				if(jiaochengStep > 0 && jiaochengStep != 12){
					fujieshao = true;
				}
			}
			// FuY moves the same way toward y 10. Whichever axis finishes first ends the flight
			// and clears Fuxuanze, so the other axis stops short.
			if(FutempY + FuY > 10+Math.abs(10 - FutempY)/Futime){
				FuY -= Math.abs(10 - FutempY)/Futime;
			}else{
				FuY = 0;
				Fuxuanze = false;
				FuYboolean = true;
				FutmepID2 = FutempID;
				FujieshaoY = 0;
				if(jiaochengStep > 0 && jiaochengStep != 12){
					fujieshao = true;
				}
			}
			}
			// The rune burst plays for 10 frames and then starts the rune timer. The skill burst
			// only clears itself.
			if(fzbaoqi){
				if(baoqiID < 10){
					drawbaoqi(g);
					baoqiID++;
				}else{
					baoqiID = 0;
					role.Fuplay = true;
					fzbaoqi = false;
				}
			}else if(jnbaoqi){
				if(baoqiID < 10){
					drawbaoqi(g);
					baoqiID++;
				}else{
					baoqiID = 0;
					jnbaoqi = false;
				}
			}
			if(role.Fuplay){
				int headY = imgHead.getHeight();
				g.setColor(2763301);
				g.setClip(0, 0, gameWidth, gameHeight);
				g.drawRect(10,headY, 90, 5);
				g.setColor(10855312);
				g.fillRect(11,headY + 1
						, 89, 4);
				if(role.FuID == 0){
					g.setColor(16711680);
				}else if(role.FuID == 1){
					g.setColor(897770);
				}else if(role.FuID == 2){
					g.setColor(14092534);
				}else if(role.FuID == 3){
					g.setColor(14734375);
				}else if(role.FuID == 4){
					g.setColor(5100591);
				}
				
				// The coloured part shrinks as Futime approaches FutimeMax. FutimeMax must be
				// non-zero.
				g.fillRect(11,headY + 1	
						, 89 - (role.Futime)*89/role.FutimeMax, 4);
			        // The timer does not advance while state is -45, so the effect pauses there.
			        if(state != -45){
			        	if(role.Futime < role.FutimeMax){
			        	role.Futime++;
			        	}else{
			        	role.Fuplay = false;
			        	role.Futime = 0;
			        	}
			        }
			}
			g.setClip(0, 0, gameWidth, gameHeight);
		}
	}
	
	private void gotoLoading(int scene) {
		state = 42;
		loadTime = 0;
		loadCommandList(sPack, "/" + scriptFile[scene]);
		scriptState = 3;
	}
	
	private void heyeto(int scene) {
		kRIGHT = kLEFT = kDOWN = kUP = false;
		loadCommandList(sPack, "/" + scriptFile[scene]);
	}
	
	private void gotoLoading2(int scene) {
		kRIGHT = kLEFT = kDOWN = kUP = false;
		loadTime = 0;
		loadCommandList(sPack, "/" + scriptFile[scene]);
		scriptState = 3;
	}

	/**
	 * Returns the index of the first entry whose offset matches and whose file is present, or -1.
	 */
	public int isHaveScript(int id) {
		for (int i = 0; i < scriptFileOff.length; i++) {
			if (id == scriptFileOff[i] && scriptFile[i] != null) {
				return i;
			}
		}
		return -1;
	}
	
	//移动函数2
	private void normalMove(int id) {
		//虚拟目的地。
		currentScriptCellID = id;
		// The facing is restored after the trial step, so the probe move does not change the
		// role's direction.
		int oldDir = role.currentDir;
		//角色跑到虚拟目的地
		role.setKeyDir(role.currentDir);
		//虚拟目的地碰撞测试
		if (spriteCanMove(role)) {
			//移动
			roleMoveWay(role.currentDir);
		}
		role.setDir(oldDir);
	}
	
	// 锁定点移动函数
	public void roleMove2(int way) {		
		role.setDir2(way);
		if (spriteCanMove(role)) {
			roleMoveWay(role.currentDir);
		}
	}
}
