package com.lorroza.qgcq;
import android.graphics.Typeface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Screen and game loop in one object: as a Canvas it draws and takes key input, and as a Runnable
 * it can drive the thread held in the thread field.
 */
public class Game extends Canvas implements Runnable{
	
	public boolean genzongb;
	
	//悬赏的情况
	public Image[][] imgrenwu;
	public boolean[] rwjl_b;
	/**
	 * Completion and claim flags are separate arrays, so a finished bounty and a claimed reward
	 * are tracked independently.
	 */
	public boolean[][] missionwc;//悬赏是否完成
	public boolean[][] lingqu;
	public int[][] missionwin_num;
	public String[][] str_missionwin;
	
	
	//跟踪悬赏相关
    public boolean[] RenwuTi;
	/**
	 * Counts tracked bounties; it should stay within the length of whatever tracking array it is
	 * used to index.
	 */
	int MissionMax;//跟踪悬赏数目	
	public int TrackMission;//目前显示的主线悬赏	
	int MissiondesID;//记录显示的悬赏ID	
	int MissiondesMap;//记录显示悬赏State
	
	int[] mf_menuSize;	
	/**
	 * Blank final: every constructor must assign it exactly once, or the class will not compile.
	 */
	final int LISTHEIGHT;
	int[][] mf_indexXY;
	boolean is_heng;
	final String[] TXT_HELP;
	final String[] TXT_HELP_MF;
	
	
	/**
	 * The buy arrays are final references: each can be assigned only once in the constructor,
	 * though their elements can still change.
	 */
	public final byte[] buywuqi;
	public final byte[] buyhujia;
	public final byte[] buyshoushi;
	public final byte[] buybaoshi;
	public String[][] TXT_FUZHI ;
	public int[] fuzhi_money ;//物品价格
	public final byte[] buyfuzhi;
	public final byte[] buyzahuo;
	
	/**
	 * Private final sale tables can only be replaced by changing the constructor, not from other
	 * classes.
	 */
	private final byte[][] weaponSaleBox;
	private final byte[] guardSaleBox;
	private final byte[] gemSaleBox;
	
	
	public Image[] imgbuy;
	public Image[] imgdong;
	public boolean[] caihua;
	public boolean[] xiangdib;
	public int[] xiangziid;//箱子id
	public int[][] xiangziXY;//箱子位置
	public boolean[][] heyemoveb;
	public int[][] heyemoveX;
	public int[][] heyemoveY;
	
	/**
	 * Every STATE_ field is a blank final byte, so each gets its value in the constructor. A byte
	 * holds -128 to 127, so values outside that range cannot be stored without a cast that wraps
	 * them.
	 */
	final byte STATE_ZHAOHUAN;
	final byte STATE_JC;
	final byte STATE_SPRSTATETO;
	final byte STATE_ZHANG;
	final byte STATE_JIANBIAN;//渐变
	final byte STATE_MOVESLEEP;
	final byte STATE_REWARD;
	final byte STATE_MOVESCREENNPC;
	final byte STATE_DATI;//答题界面
	final byte STATE_COMNO;
	final byte STATE_DAOXIAOGUO;
	final byte STATE_HEYE;
	final byte STATE_GAMEOVER;
	final byte STATE_SCREENPLAY;
	final byte STATE_JINGMAI;
	final byte STATE_READBUYWUQI;
	final byte STATE_READBUYHUJIA;
	final byte STATE_READBUYSHOUSHI;
	final byte STATE_READBUYBAOSHI;
	final byte STATE_TISHI;
	final byte STATE_MISSIONWIN;
	final byte STATE_FANHUI;//返回
	final byte STATE_TUICHU;
	final byte STATE_ZT;
	final byte STATE_GENZONG;
	final byte STATE_DITU;
	final byte STATE_GUANKAN;
	final byte STATE_YINDAO;
	final byte STATE_FUHUO;
	final byte STATE_CUNDANG;
	final byte STATE_READBUYZAHUO;
	final byte STATE_BUYZAHUO;
	
	final byte STATE_BUYWUQI;
	final byte STATE_BUYHUJIA;
	final byte STATE_BUYSHOUSHI;
	final byte STATE_BUYBAOSHI;
	
	final byte STATE_SALEEQUIP;//出售装备
	final byte STATE_BUYINFO;//购买信息
	
	
	/**
	 * Blank final byte, set once in the constructor and visible only inside this class.
	 */
	private final byte VERSION;	
	
	public int[] Spurstempid;
	String[][] SpursMissneirong;//随从悬赏内容
	String[] SpursMissname;//随从悬赏名字
	String[] SpursItems;//随从悬赏要的物品
	String[] Spursnamegz;
	
	/**
	 * Collected count and its maximum are kept in two parallel arrays, so each entry in SpursNum
	 * has a matching entry at the same index in SpursNumMax.
	 */
	public int[] SpursNum;//悬赏已经收集了的数量
	public int[] SpursNumMax;//指定收集悬赏最大数量
	public boolean[] gzSpurs;//悬赏是否跟踪
	
	public String[] ZhuMissionItemss;//要的物品		
	/**
	 * Same pairing for the main-line bounty: collected count and required maximum live in parallel
	 * arrays.
	 */
	public int[] ZhuMissionNums;//悬赏已经收集了的数量
	public int[] ZhuMissionNumMaxs;//指定收集悬赏最大数量
	
	int addLen;//随从悬赏 长度 
	
	int SpursMissionMax;
	
	/**
	 * Another group of blank final states; like the ones above, each must be assigned in the
	 * constructor.
	 */
	final byte STATE_ISOVERWRITE;
	final byte STATE_BEGGAR2;
	final byte STATE_BEGGAR1;
	final byte STATE_BEGGAR;
	final byte STATE_ISENTERTEACH;
	final byte STATE_SHOWMISSION;
	final byte STATE_NPCMOVE1;
	final byte STATE_SHOWBLACKMESSAGE;
	final byte STATE_NPCMOVE;
	final byte STATE_MOVIE;
	final byte STATE_SHOWMESSAGE;
	private final String[] strSysTips;
	
	/**
	 * These states are private, so only code inside this class can compare against them.
	 */
	private final byte STATE_TEACH;
	private final byte STATE_RELIVE;
	private final byte STATE_EQUIPSEL;
	private final byte STATE_EQUIPBOXSEL;
	private final byte STATE_EQUIPINFO;
	private final byte STATE_BOXSEL;
	private final byte STATE_BOXINFO;
	private final byte STATE_STORESEL;
	private final byte STATE_STOREINFO;
	private final byte STATE_FETCHSEL;
	private final byte STATE_FETCHINFO;
	private final byte STATE_SALEEQUIPSEL;
	private final byte STATE_SALEEQUIPINFO;
	private final byte STATE_SMITHSEL;
	private final byte STATE_SMITHINFO;
	private final byte STATE_EQUIPBOXINSMITHSEL;
	private final byte STATE_EQUIPBOXINSMITHINFO;
	
	String TXT_SMITHFAIL;
	String TXT_SMITHSUCESS;
	String TXT_SMITHFULL;
	String TXT_EQUIPLEVELFULL;
	/**
	 * Text constants are blank finals, so changing any of them means editing the constructor.
	 */
	final String TXT_FAILED;
	final String TXT_WIN;
	final String TXT_FULL;
	final String TXT_NOMONEY;
	final String TXT_NOLEVEL;
	final String TXT_MH;
	final String TXT_PRICE;
	final String[] TXT_ATTRIBUTE_EQUIP;
	final String[] TXT_EQUIP_TYPE;
	
	final byte STATE_MISSION_OLDMAN;
	final byte STATE_MUSTUNLOAD;
	final byte STATE_LOGO;
	final byte STATE_SHANGCHENG;
	final byte STATE_MUSICSEL;
	final byte STATE_SETTING;
	final byte STATE_CG;
	final byte STATE_SELCHARACTOR;
	final byte STATE_SELRMS;
	final byte STATE_MAIN;
	final byte STATE_MAIN1;
	final byte STATE_HELP;
	final byte STATE_NORMAL;
	final byte STATE_DIALOG;
	final byte STATE_LOAD;
	final byte STATE_SYSTEMMENU;
	final byte STATE_FAILED;
	final byte STATE_GAMEMENU;
	final byte STATE_ROLESTATE;
	final byte STATE_EQUIPMENT;
	final byte STATE_BOX;
	final byte STATE_MISSIONDETAIL;
	final byte STATE_MISSION;
	final byte STATE_BUYSUCESS;
	final byte STATE_SALESUCESS;
	final byte STATE_READYBUYEQUIP;
	final byte STATE_READYBUYORSALE;
	final byte STATE_NOMONEY;
	final byte STATE_NOLEVEL;
	final byte STATE_BOXFULL;
	final byte STATE_SAVEING;
	final byte STATE_WIN;
	final byte STATE_SMITHHASPROPERTY;
	final byte STATE_SMITHNOTENOUGH;
	final byte STATE_SMITHNOTMATCH;
	final byte STATE_SMITHLEVELFULL;
	final byte STATE_SMITHFULL;
	final byte STATE_SMITHFAIL;
	final byte STATE_SMITHSUCESS;
	final byte STATE_LEARNSKILL;
	final byte STATE_ANYKEY;
	final byte STATE_LEARNSKILLSUCESS;
	final byte STATE_HADSKILL;
	final byte STATE_NOPRESKILL;
	final byte STATE_LEARNSKILLNOMONEY;
	final byte STATE_LEARNSKILLNOLEVEL;
	final byte STATE_CLIPDECAY;
	final byte STATE_CLIPAPPEAR;
	final byte STATE_ABOUT;
	final byte STATE_CANNOTEQUIP;
	final byte STATE_KEYSETTINGREADY;
	final byte STATE_KEYSETTING;
	final byte STATE_KEYSETTINGSUCESS;
	final byte STATE_READYBET;
	final byte STATE_BET;
	final byte STATE_BETWIN;
	final byte STATE_BETFAIL;
	final byte STATE_BETAGAIN;
	final byte STATE_BETSEL;
	final byte STATE_READYEARN;
	final byte STATE_EARN;
	final byte STATE_EARNFINISH;
	final byte STATE_READYFLY;
	final byte STATE_MEDICINELEVEL;
	final byte STATE_MEDICINELEVELSUCESS;
	final byte STATE_MEDICINELEVELNOMONEY;
	final byte STATE_MEDICINELEVELNOLEVEL;
	final byte STATE_READYSTOREHOUSE;
	final byte STATE_STORE;
	final byte STATE_FETCH;
	final byte STATE_FETCHSUCESS;
	final byte STATE_FETCHFAIL;
	final byte STATE_STOREHOUSEFULL;
	final byte STATE_STORESUCESS;
	final byte STATE_READYSKILL;
	final byte STATE_SKILL;
	final byte STATE_READYWASH;
	final byte STATE_READYSMITH;
	final byte STATE_WASH;
	final byte STATE_WASHFAIL;
	final byte STATE_WASHSUCESS;
	final byte STATE_READYSENTRY;
	final byte STATE_EQUIPNOTENOUGHLEVEL;
	final byte STATE_EQUIPNOTMATCH;
	final byte STATE_UNLOADFAIL;
	final byte STATE_SMITH;
	final byte STATE_MISSION_WEAPON;
	final byte STATE_MISSION_SKILL;
	final byte STATE_MISSION_STOREHOUSE;
	final byte STATE_MISSION_WASH;
	final byte STATE_MISSION_MEDICINE;
	final byte STATE_MISSION_SMITH;
	final byte STATE_MISSION_GUARDMAN;
	final byte STATE_SAVING;
	final byte STATE_MISSION_BET;
	final byte STATE_MISSION_EARN;
	final byte STATE_SAVESUCESS;
	final byte STATE_FLY;
	final byte STATE_FLYFAIL;
	
	
	/**
	 * Renmai and dumai flags, names and coordinate tables come in matching pairs of fields.
	 */
	public int[] NextXiuLeve;
	public boolean[] renmai;
	public boolean[] dumai;
	public String []strjm;
	public String []strdm;
	public int[][]jmXY;
	public int[][]dmXY;
	public String []strRenmai;
	public String []strDumai;
	
	public String[] daan;
	public boolean[]datiJH;//是否答案正确
	public boolean[]dati_daan;//是否答题领奖
	public boolean[]beisha;
	
	
	/**
	 * Stored as a long, like values from System.currentTimeMillis.
	 */
	long endTime2;
	public boolean isBuySj;//是否购买
	public int[][] pointxy;
	public String []strshouye;
	public String []strbuy;
	public String []strbuy2;
	public int[]buyjhdj;
	public String []strbuyjhdj;
	public int[][]buypt_xy;
	public int[][]buylx_xy;
	public int[][]buyjinghua;
	
	Image[] imghkuang;
	Image[] imgLkuang;
	Image[] imgmissionmenu;
	boolean is_duodian;
	
	int ccc;
	public int pandx;
	public int pandy;
	
	int[] conId;//切换动画ID
	int[] conOffx;//偏移
	int[] conOffy;//偏移
	int[] conStep;
			
	boolean isAllowAttack;
	int cx;
	int cy;
	int dx;
	int dy;
	public boolean[] xiangzipz;//箱子碰撞
	
	boolean needBrow;
	
	int tempx;
	int tempy;	
	
	int[] bqID_x;
	int frameChange;
	
	Typeface mFace;
	public int Recordid;
	int vol;
	String[] strMenu;
	public byte wordsPerLine;
	byte RMS_YD;
	byte RMS_CG;
	byte RMS_shiwan;
	private byte[] moveState;

	/**
	 * Key codes are final bytes assigned in the constructor and compared against the codes the key
	 * handlers pass in.
	 */
	final byte KEY_0;
	final byte KEY_1;
	final byte KEY_2;
	final byte KEY_3;
	final byte KEY_4;
	final byte KEY_5;
	final byte KEY_6;
	final byte KEY_7;
	final byte KEY_8;
	final byte KEY_9;
	final byte KEY_STAR;
	final byte KEY_SHARP;
	private int [] shotCutKey;	
	final byte KEY_UP;
	final byte KEY_DOWN;
	final byte KEY_LEFT;
	final byte KEY_RIGHT;
	final byte KEY_OK;
	final byte KEY_QR;
	final byte KEY_LEFTPAD;
	final byte KEY_RIGHTPAD;
	final byte KEY_BACK;
	/**
	 * Final array references; their contents can still be changed after construction.
	 */
	private final int[] doubleOK;
	private final int[] double5;
	
	/**
	 * Font and the width and height values derived from it are final, so all text layout works
	 * from one set of metrics fixed at construction.
	 */
	final Font font;
	final int fontHeight;
	final int fontWidth;
	final int fontHeightz;
	final int fontWidthz;
	
	public Image imgbaocun;
	public Image[] imgbq;
	public Image[] imgquan;	
	public Image[] imgbei;
	public Image[] imgcun;
	public Image[] imghelp;
	public Image[] imghelp2;
	
	public Image[] imgkey;
	public Image[] imgkeydir;
	public Image[] imgrenwugz;
	public Image[] imgkeyshan;
	Image[] loadImg;
	int NPCS_TYPE_MAX;
	boolean loadFinish;
	final int[] color;
	final int LISTTILE;
	final int LISTWIDTH;
	/**
	 * Most limits here are final, but INT_ROLEQUIPBOX_MAXNUM is not and can change after
	 * construction.
	 */
	final int INT_ROLEARMMENU_MAXNUM;
	final int INT_ROLEARMBOX_MAXNUM;
	final int INT_ROLEQUIP_MAXNUM;
	final int INT_ROLEQUIPMENU_MAXNUM;
	int INT_ROLEQUIPBOX_MAXNUM;
	boolean isRun;
	/**
	 * Script status values are public blank finals, set once in the constructor and readable from
	 * other classes.
	 */
	public final byte SCRIPT_WAIT;
	public final byte SCRIPT_BUSY;
	public final byte SCRIPT_NULL;
	/**
	 * Command limit is private and final; vCommand is a separate array field.
	 */
	private final int COMMAND_MAX;
	private String[] vCommand;
	public boolean isSMS;
	int APILEVE;
	
	public Image imgshang;
	public Image imgqima;
	public Image imgtuichu;
	public Image imgfanhui;
	public Image[] imgwin;
	public Image imgmenubreak;
	public Image imgguankan;
	Image imgjmjt;//经脉箭头
	
	private Image imgSpr;
	
	
 
	/**
	 * Equipment, property and level arrays are declared side by side for the equipment, smith and
	 * storehouse groups.
	 */
	byte[] roleEquip; 
	byte[] roleEquipProperty; 
	byte[] roleEquipLevel; 
	byte[] roleSmith; 
	byte[] roleSmithProperty; 
	byte[] roleSmithLevel; 
	byte[] roleEquipMenu; 
	public byte[] storeHouseBox;
	public byte[] storeHouseBoxProperty;
	byte[] storeHouseBoxLevel;
	byte startPoint;
	
	//saveMenu
	private Image yesImg;
	private Image noImg;
	
	Image logoImg;

	public int interval;
	
	/**
	 * Thread that runs this Runnable; it is kept in a field so the same object can refer to it
	 * later.
	 */
	private Thread thread;	

	private Image[] soudOpenImg;
}
