package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public static int gameHeight;
    public static int gameWidth;
	public static ScriptVariable[] vVariable;
    private Image yesImg;
    private Image noImg;
    public Image imgshan;
	public int shanid;
	public int shantime;
    
	public static Image[] imgtanhao;
	public static int tanhaotime;
	public static int fengtime;
	static byte state;

    static {
    	imgtanhao=new Image[2];
    	
    }
    public static void drawFeng(final Graphics g, final int x, final int y) {
        ++Game.fengtime;
        if(Game.fengtime>3){
        	Game.fengtime=0;
        }
        g.setClip(x, y, 75, 87);
        // The clip window is 75 wide, so shifting the strip left by fengtime*75 shows one frame;
        // fengtime cycles 0..3, giving four frames.
        g.drawImage(Game.imgFu[3][1], x-Game.fengtime*75,y, 0);
        
    }
    /**
     * Only ids 0 and 1 draw anything; other ids still advance the shared timer.
     */
    public static void drawtanhao(final Graphics g, final int x, final int y, final int id) {
        ++Game.tanhaotime;
        if(Game.tanhaotime>16){
        	Game.tanhaotime=0;
        }
        switch (id) {
	        case 0:
		        g.setClip(x, y, 10, 20);
		        // tanhaotime runs 0..16, so tanhaotime/8%2 is 0 for 0..7, 1 for 8..15 and 0 again
		        // at 16; each frame holds about eight calls.
		        g.drawImage(Game.imgtanhao[0], x-Game.tanhaotime/8%2*10, y, 0);
		        break;
	        case 1:
		        g.setClip(x, y, 14, 20);
		        g.drawImage(Game.imgtanhao[1], x-Game.tanhaotime/8%2*14, y, 0);
		        break;
        }
        
    }
    static Sprite role;
	public void drawYesOrNo(final Graphics g, final boolean yes, final boolean no) {
        g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
        if (yes) {
            g.drawImage(this.yesImg, 2, Game.gameHeight - 2, 36);
        }
        if (no) {
            g.drawImage(this.noImg, Game.gameWidth - 2, Game.gameHeight - 2, 40);
        }
    }
    public int roX;
    public int roY;
    boolean isdrawjt;
    byte maskCombatState;
    public Image[] imgdong;

	private void drawdongmen(final Graphics g) {
        // Nothing is drawn while either state is -34 or the game state is -53.
        if (this.maskCombatState == -34 || Game.state == -34||Game.state == -53) {
            return;
        }
        switch (Game.vVariable[2].value) {
	        case 4:
		        // The image is loaded on first use and then kept in imgdong.
		        if (this.imgdong[4] == null) {
		            this.imgdong[4] = loadImage("/dong4.png");
		        }
		        g.drawImage(this.imgdong[4], this.cellWidth * 6 + Game.x, this.cellHeight * 5 + Game.y, 0);
        }
    }
    public void drawshan(final Graphics g, final int x,final int y) {
        g.setClip(x, y, 11, 11);
        g.drawImage(imgshan, x-shanid*11, y, 0);
        shantime++;
        // shanid advances on odd ticks, so after tick 5 it is 3 and the strip is read at offsets
        // 0..33; both reset once shantime passes 6.
        if(shantime%2==1){
        	shanid++;
        }
        if(shantime>6)
        {
        	shantime=0;
        	shanid=0;
        }
        // The clip is restored to the full screen so later draws are not cut to the 11x11 window.
        g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
    }
    public void drawShowJt(final Graphics g, final Image imgjt, final int xzb, final int yzb, final int tupianfan, final int jtzhen, final int xpian, final int ypian, final int fan) {
        final int fanwei=5;
        roX=role.mapx/cellWidth;
        // Both row and column divide by cellWidth, not cellHeight; the +2 shifts the role's row
        // down two cells.
        roY=role.mapy/cellWidth+2;
        // The arrow is drawn only while the role is fewer than 5 cells away on both axes.
        if(Math.abs(roX-xzb)<fanwei&&Math.abs(roY-yzb)<fanwei){
        	if(fan==0){
            g.drawImage(imgjt, this.cellWidth * xzb + Game.x + tupianfan + xpian, this.cellHeight * yzb + Game.y + jtzhen + ypian, 0);
            }
        	else {
        		Game.drawMirrorImage(g, imgjt, this.cellWidth * xzb + Game.x + tupianfan + xpian, this.cellHeight * yzb + Game.y + jtzhen + ypian,0);
    		}

        }
    }
    public void drawShowJt2(final Graphics g, final Image imgjt, final int xzb, final int yzb, final int tupianfan, final int jtzhen, final int xpian, final int ypian, final int fan) {
		if(Game.vVariable[0].value==3&&isdrawjt||Game.vVariable[0].value==5&&isdrawjt){
        	if(fan==0){//不翻转
            g.drawImage(imgjt, this.cellWidth * xzb + Game.x + tupianfan + xpian, this.cellHeight * yzb + Game.y + jtzhen + ypian, 0); 
            }
        	
        	else {//翻转
        		Game.drawMirrorImage(g, imgjt, this.cellWidth * xzb + Game.x + tupianfan + xpian, this.cellHeight * yzb + Game.y + jtzhen + ypian,0);
    		}

        }
		
    }
	static int time;
    public static Image[][]imgFu;
	public void drawqizi(final Graphics g, final Image qizi, final int x, final int y) {
        g.setClip(x, y, 35, 36);
        // time/3%2 switches between two 35-wide frames every three ticks; this method never
        // advances time.
        g.drawImage(qizi, x-time/3%2*35, y, 0);
        g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
    }
    int cellWidth;
    int cellHeight;
    static int x;
    static int y;
}
