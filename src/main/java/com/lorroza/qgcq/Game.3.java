package com.lorroza.qgcq;

import android.graphics.Typeface;
import android.os.Build;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Game extends Canvas implements Runnable {

	public static Game instance;
	public static int deviceID;
	public static int gameWidth, gameHeight;
	public static int SpursMax;
	public static int nameWidth;
	static byte[] roleEquipBox;
	static byte[] roleEquipBoxLevel;
	static byte[] roleEquipBoxProperty;
	static final Font smallFont;
	static final Font ZhongFont;
	static Sprite[] vSprite;
	static ParticleGroup[] vPar;
	public static int[] Rednum;
	public int[][] gameyear = new int[3][6];
	public int[] roleLeve = new int[3];
	public boolean[] cundangb = new boolean[3];

	int[] menuSize = { 5, 9, 3 };
	int[] mf_menuSize = { 2, 8, 3 };
	/**
	 * Cursor positions for each help page when is_BBX is false; mf_indexXY is the is_BBX set. Each
	 * table must have one entry per imghelp2 page.
	 */
	int[][] indexXY = { { 225, 35 }, { 260, 35 }, { 20, 100 },
			{ 250, 45 }, { 255, 140 }, { 225, 35 }, { 260, 35 },
			{ 0, 0 }, { 0, 40 }, { 20, 100 }, { 210, 115 }, { 255, 35 },
			{ 255, 60 }, { 255, 145 }, { 20, 100 }, { 250, 90 }, { 230, 135 } };

	int[][] mf_indexXY = { { 225, 35 }, { 20, 100 }, { 225, 35 },
			{ 0, 0 }, { 0, 40 }, { 20, 100 }, { 210, 115 }, { 255, 35 },
			{ 255, 60 }, { 255, 145 }, { 20, 100 }, { 250, 90 }, { 230, 135 } };

	/** 是否横屏模式 */
	boolean is_heng = true;

	final String[] TXT_HELP = {
			"游戏介绍\n游戏描述的是锦衣卫第一高手远赴边域开展任务开始，讲述了破解官员谋朝篡位的阴谋，与萌女纠结的感情的故事。\n",
			"商城道具：\n精华：购买精华道具必备货币\n修为：用于打通任督二脉\n升级果：提升主角等级+1\n双倍经验球：永久获得打怪双倍经验\n复活卡：获得3个战斗复活次数\n金钱：可以用来购买游戏中普通道具\n坐骑：获得游戏中隐藏的永久华丽坐骑\n高级灵符：可使用高级灵符技能，伤害更加暴力\n",
			"游戏关于\n运营商：示例互娱\n客服电话：000-0000-0000\n客服邮箱：service@mail.example\n" };

	final String[] TXT_HELP_MF = {
			"游戏介绍\n游戏描述的是锦衣卫第一高手远赴边域开展任务开始，讲述了破解官员谋朝篡位的阴谋，与萌女纠结的感情的故事。\n",
			" " };

	public Image[][] imgrenwu = new Image[2][2];
	public boolean genzongb = true;
	public boolean[] rwjl_b = new boolean[3];
	public boolean[][] missionwc = new boolean[2][50];
	public boolean[][] lingqu = new boolean[2][50];
	/**
	 * Row 0 holds the main missions and row 1 the side missions; each number lines up by position
	 * with the name at the same place in str_missionwin.
	 */
	public int[][] missionwin_num = {
			{ 2, 5, 4, 6, 7, 8, 9, 10, 11, 14, 13, 15, 16, 17, 18, 19, 20, 21,
					22, 23, 24, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
					38, 39, 40, 41, 42, 43, 44, 45, 46 },
			{ 1, 3, 4, 9, 10, 11 } };
	public String[][] str_missionwin = {
			{ "追踪刘三桂", "刘三桂藏身之处", "小六的请求", "困惑", "进入密室", "开启机关", "潜入",
					"消灭刘三桂", "返回锦衣卫府", "赶往京城", "樵夫的要求", "李四的委托", "回家休息", "去总部报告",
					"回家陪亦菲", "取被子", "叫亦菲起床", "去香山采药", "紧急召回", "与亦菲汇合", "营救被俘少女", "归程",
					"跟踪", "较量", "向宋英俊复命", "回家找亦菲", "去大牢找亦菲", "寻找阿凡提", "阿凡提的需求",
					"找到聋老头", "父子情深", "寻找亦菲", "牢房钥匙", "逃出大牢", "前往落水村", "村长的委托",
					"找亦菲谈谈", "到刘四桂家调查", "汇报", "拜见王将军", "回京复命", "去玉琮山庄" },
			{ "收集骷髅头", "奇异的兰草", "神秘的地图碎片", "除害", "采花贼", "寻找发簪" } };

	public final byte[] buywuqi = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	public final byte[] buyhujia = { 32, 33, 34, 35, 36, 37, 38, 39, 40, 41,
			42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53 };
	public final byte[] buyshoushi = { 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
			22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
	public final byte[] buybaoshi = { 54, 55, 56, 57, 58, 59, 60 };
	public static Image[] imgdaojuTB = new Image[6];
	/**
	 * Each talisman has four strings: name, use, and the effect text for the normal and the
	 * advanced level.
	 */
	public String[][] TXT_FUZHI = {
			{
					"火符纸",
					"施放咒术火必备物品",
					"在攻击时有30%的几率发动灼热效果，释放一股烈焰攻击敌人，造成150点伤害。",
					"在攻击时有30%的几率发动灼热效果，释放一股烈焰攻击敌人，造成400点伤害。" },
			{
					"冰符纸",
					"施放咒术冰必备物品",
					"在攻击时有35%的几率发动寒冰效果，使目标身体被深冰冻结，并每秒受到10点伤害，持续10秒。若攻击已被冻结的目标，有50%几率解除目标身上的冻结效果。",
					"在攻击时有35%的几率发动寒冰效果，使目标身体被深冰冻结，并每秒受到30点伤害，持续10秒。若攻击已被冻结的目标，有50%几率解除目标身上的冻结效果。" },
			{
					"雷符纸",
					"施放咒术雷必备物品",
					"在攻击时有25%的几率发动落雷效果，使目标被落雷所击中，造成100点伤害。",
					"在攻击时有25%的几率发动落雷效果，使目标被落雷所击中，造成300点伤害。" },
			{
					"风符纸",
					"施放咒术风必备物品",
					"在攻击时有25%的几率从武器中施放一阵直线运动的狂风，被狂风击中的目标均会造成70点伤害。",
					"在攻击时有25%的几率从武器中施放一阵直线运动的狂风，被狂风击中的目标均会造成200点伤害。" },
			{
					"毒符纸",
					"施放咒术毒必备物品",
					"在攻击时有25%的几率发动巫毒效果，使目标中毒，每秒受到10点伤害，并降低该目标的移动速度。持续10秒。",
					"在攻击时有25%的几率发动巫毒效果，使目标中毒，每秒受到40点伤害，并降低该目标的移动速度。持续10秒。" } };
	/**
	 * Prices in the same order as TXT_FUZHI and buyfuzhi. For example index 1 is the ice talisman
	 * at 1500.
	 */
	public int[] fuzhi_money = { 1000, 1500, 1000, 1300, 1500 };
	/**
	 * Values 0 to 4 index TXT_FUZHI, fuzhi_money and imgFu.
	 */
	public final byte[] buyfuzhi = { 0, 1, 2, 3, 4 };
	public final byte[] buyzahuo = { 61, 62, 63, 64, 65, 66, 67, 68, 69, 70,
			71, 72, 73, 74, 75, 76, 77, 78 };
	/** 武器商店的售卖的武器 */
	private final byte[][] weaponSaleBox = { { 1, 2, 3, 4, 5, 6 },
			{ 11, 12, 13, 14, 15, 16 } };

	/** 防具商店售卖的防具 */
	private final byte[] guardSaleBox = { 21, 22, 23 };

	/** 宝石商店售卖的物品 */
	private final byte[] gemSaleBox = { 26, 27, 34 };
	/** 购买界面的图片 */
	public Image[] imgbuy = new Image[7];
	public Image[] imgdong = new Image[6];
	public boolean[] caihua = new boolean[5];
	public boolean[] xiangdib = new boolean[4];
	public int[] xiangziid = new int[4];
	/**
	 * Screen positions of the four boxes, indexed the same as xiangdib and xiangziid.
	 */
	public int[][] xiangziXY = { { 112, 272 }, { 112, 320 }, { 160, 272 },
			{ 160, 320 } };
	/**
	 * The heyemove arrays share one 7 by 15 grid; a flag and its X and Y entries use the same
	 * indices.
	 */
	public boolean[][] heyemoveb = new boolean[7][15];
	public int[][] heyemoveX = new int[7][15];
	public int[][] heyemoveY = new int[7][15];

	final byte STATE_ZHAOHUAN = -42; // 召唤
	final byte STATE_JC = -43;
	final byte STATE_SPRSTATETO = -44;
	final byte STATE_ZHANG = -47;
	final byte STATE_JIANBIAN = -48;

	final byte STATE_MOVESLEEP = -49;
	final byte STATE_REWARD = -50;
	final byte STATE_MOVESCREENNPC = -51;
	final byte STATE_DATI = -52;
	final byte STATE_COMNO = -53;
	final byte STATE_DAOXIAOGUO = -54;
	final byte STATE_HEYE = -55;
	final byte STATE_GAMEOVER = -56;
	final byte STATE_SCREENPLAY = -57;
	final byte STATE_JINGMAI = -58;
	final byte STATE_READBUYWUQI = -59;
	final byte STATE_READBUYHUJIA = -60;
	final byte STATE_READBUYSHOUSHI = -61;
	final byte STATE_READBUYBAOSHI = -62;
	final byte STATE_TISHI = -63;
	final byte STATE_MISSIONWIN = -64;
	final byte STATE_FANHUI = -65;
	final byte STATE_TUICHU = -66;
	final byte STATE_ZT = -67;
	final byte STATE_GENZONG = -68;
	final byte STATE_DITU = -69;
	final byte STATE_GUANKAN = -70;
	final byte STATE_YINDAO = -71;
	final byte STATE_FUHUO = -72;
	final byte STATE_CUNDANG = -73;
	final byte STATE_READBUYZAHUO = 54;
	final byte STATE_BUYZAHUO = 65;
	final byte STATE_BUYWUQI = 22;
	final byte STATE_BUYHUJIA = 24;
	final byte STATE_BUYSHOUSHI = 38;
	final byte STATE_BUYBAOSHI = 25;

	final byte STATE_SALEEQUIP = 67;
	final byte STATE_BUYINFO = 66;

	private final byte VERSION = 0;

	public int[] Spurstempid = new int[20];
	String[][] SpursMissneirong = new String[100][];
	String[] SpursMissname = new String[20];
	String[] SpursItems = new String[20];
	String[] Spursnamegz = new String[20];
	public int[] SpursNum = new int[20];
	public int[] SpursNumMax = new int[20];
	/**
	 * Sized from the static SpursMax when each instance is created, so SpursMax must be set before
	 * any Game is constructed; later changes to it do not resize this array.
	 */
	public boolean[] gzSpurs = new boolean[SpursMax];
	public String[] ZhuMissionItemss = new String[5];
	public int[] ZhuMissionNums = new int[5];
	public int[] ZhuMissionNumMaxs = new int[5];
	int addLen = 0;
	int MissionMax = 5;
	int SpursMissionMax = 30;
	public int TrackMission = -1;

	int MissiondesID = 1;
	int MissiondesMap = 1;

	final byte STATE_ISOVERWRITE = -41;
	final byte STATE_BEGGAR2 = -40;
	final byte STATE_BEGGAR1 = -39;
	final byte STATE_BEGGAR = -32;
	final byte STATE_ISENTERTEACH = -31;
	final byte STATE_SHOWMISSION = -33;
	final byte STATE_NPCMOVE1 = -30;
	final byte STATE_SHOWBLACKMESSAGE = -29;
	final byte STATE_NPCMOVE = -26;
	final byte STATE_MOVIE = -27;
	final byte STATE_SHOWMESSAGE = -28;

	/** 系统提示 */
	private final String[] strSysTips = {
			"攻击面前敌人的时候，一定要注意自己身后的敌人偷袭。",
			"游戏中，右上角图标可以调出游戏菜单。",
			"在装备界面，当光标指向物品栏的时候按下确定键可以进行装备或者卸下操作。",
			"游戏中，右上角图标可以调出游戏菜单。",
			"游戏中，右上角图标可以调出游戏菜单。",
			"在“任务”界面，可查询当前任务进度和任务提示。",
			"所有装备都是可以升级的哦。",
			"完成任务可以获得丰厚的奖励。",
			"每升一级，人物所有属性都会有提高。",
			"请留意剧情NPC的每一句话，或许对你当前的任务有很大的帮助哦。",
			"物品等级最高为9级，最多有个3属性。",
			"升级装备可以到京城西的锻造店找NPC进行升级",
			"面对远程攻击的敌人时，绕到它们的身后会有更好的攻击时机。",
			"战斗中巧妙的使用各种灵符，有助于击败各种强大的敌人。",
			"经脉系统的升级可以使主角更加强大。",
			"抓住时机使用攻击技能，可以有效的摆脱或击破敌人的围堵。",
			"出门前请检查药水是否已经带够。" };

	private final byte STATE_TEACH = -15;
	private final byte STATE_RELIVE = 112;
	private final byte STATE_EQUIPSEL = -10;
	private final byte STATE_EQUIPBOXSEL = -11;
	private final byte STATE_EQUIPINFO = -12;
	private final byte STATE_BOXSEL = -13;
	private final byte STATE_BOXINFO = -14;
	private final byte STATE_STORESEL = -16;
	private final byte STATE_STOREINFO = -17;
	private final byte STATE_FETCHSEL = -18;

	public static Image[][] imgFu;
	/**
	 * state is a static byte shared by every STATE_ constant, negative and positive alike, so each
	 * constant must hold its own value in -128..127.
	 */
	static byte state;

	public Game() {
		// The constructor assigns these values in one block; each state value must differ from the
		// final STATE_ constants above.
		STATE_FETCHINFO = -19;
		STATE_SALEEQUIPSEL = -20;
		STATE_SALEEQUIPINFO = -21;
		STATE_SMITHSEL = -22;
		STATE_SMITHINFO = -23;
		STATE_EQUIPBOXINSMITHSEL = -24;
		STATE_EQUIPBOXINSMITHINFO = -25;
		TXT_SMITHFAIL = "物品无变化";
		TXT_SMITHSUCESS = "物品属性增加";
		TXT_SMITHFULL = "物品已满";
		TXT_EQUIPLEVELFULL = "已到最大等级";
		TXT_FAILED = "任务失败";
		TXT_WIN = "任务完成";
		TXT_FULL = "背包已满";
		TXT_NOMONEY = "金钱不足";
		TXT_NOLEVEL = "等级不够";
		TXT_MH = "   ";
		TXT_PRICE = "价格";
		TXT_ATTRIBUTE_EQUIP = new String[] { "攻击", "防御", "物品等级", "需求等级",
				"价格", "体力" };
		TXT_EQUIP_TYPE = new String[] { "武器", "护甲", "项链", "戒指", "靴子", "草药" };
		STATE_MISSION_OLDMAN = -1;
		STATE_MUSTUNLOAD = -4;
		STATE_LOGO = 1;
		STATE_SHANGCHENG = 101;
		STATE_MUSICSEL = 102;
		STATE_SETTING = 103;
		STATE_CG = 104;
		STATE_SELCHARACTOR = 105;
		STATE_SELRMS = 106;
		STATE_MAIN = 2;
		STATE_MAIN1 = 124;
		STATE_HELP = 3;
		STATE_NORMAL = 6;
		STATE_DIALOG = 8;
		STATE_LOAD = 9;
		STATE_SYSTEMMENU = 11;
		STATE_FAILED = 13;
		STATE_GAMEMENU = 15;
		STATE_ROLESTATE = 16;
		STATE_EQUIPMENT = 17;
		STATE_BOX = 19;
		STATE_MISSIONDETAIL = 10;
		STATE_MISSION = 21;
		STATE_BUYSUCESS = 68;
		STATE_SALESUCESS = 18;
		STATE_READYBUYEQUIP = 53;
		STATE_READYBUYORSALE = 23;
		STATE_NOMONEY = 26;
		STATE_NOLEVEL = 27;
		STATE_BOXFULL = 28;
		STATE_SAVEING = 29;
		STATE_WIN = 30;
		STATE_SMITHHASPROPERTY = 31;
		STATE_SMITHNOTENOUGH = 32;
		STATE_SMITHNOTMATCH = 33;
		STATE_SMITHLEVELFULL = 34;
		STATE_SMITHFULL = 35;
		STATE_SMITHFAIL = 36;
		STATE_SMITHSUCESS = 37;
		STATE_LEARNSKILL = 39;
		STATE_ANYKEY = 5;
		STATE_LEARNSKILLSUCESS = 7;
		STATE_HADSKILL = 12;
		STATE_NOPRESKILL = 14;
		STATE_LEARNSKILLNOMONEY = 41;
		STATE_LEARNSKILLNOLEVEL = 99;
		STATE_CLIPDECAY = 42;
		STATE_CLIPAPPEAR = 43;
		STATE_ABOUT = 44;
		STATE_CANNOTEQUIP = 45;
		STATE_KEYSETTINGREADY = 46;
		STATE_KEYSETTING = 40;
		STATE_KEYSETTINGSUCESS = 4;
		STATE_READYBET = 47;
		STATE_BET = 48;
		STATE_BETWIN = 49;
		STATE_BETFAIL = 63;
		STATE_BETAGAIN = 64;
		STATE_BETSEL = 62;
		STATE_READYEARN = 50;
		STATE_EARN = 51;
		STATE_EARNFINISH = 52;
		STATE_READYFLY = 55;
		STATE_MEDICINELEVEL = 92;
		STATE_MEDICINELEVELSUCESS = 93;
		STATE_MEDICINELEVELNOMONEY = 94;
		STATE_MEDICINELEVELNOLEVEL = 95;
		STATE_READYSTOREHOUSE = 56;
		STATE_STORE = 57;
		STATE_FETCH = 69;
		STATE_FETCHSUCESS = 72;
		STATE_FETCHFAIL = 73;
		STATE_STOREHOUSEFULL = 70;
		STATE_STORESUCESS = 71;
		STATE_READYSKILL = 58;
		STATE_SKILL = 59;
		STATE_READYWASH = 60;
		STATE_READYSMITH = 61;
		STATE_WASH = 74;
		STATE_WASHFAIL = 75;
		STATE_WASHSUCESS = 76;
		STATE_READYSENTRY = 77;
		STATE_EQUIPNOTENOUGHLEVEL = 78;
		STATE_EQUIPNOTMATCH = 79;
		STATE_UNLOADFAIL = 80;
		STATE_SMITH = 81;
		STATE_MISSION_WEAPON = 82;
		STATE_MISSION_SKILL = 83;
		STATE_MISSION_STOREHOUSE = 84;
		STATE_MISSION_WASH = 85;
		STATE_MISSION_MEDICINE = 86;
		STATE_MISSION_SMITH = 87;
		STATE_MISSION_GUARDMAN = 88;
		STATE_SAVING = 89;
		STATE_MISSION_BET = 90;
		STATE_MISSION_EARN = 91;
		STATE_SAVESUCESS = 96;
		STATE_FLY = 97;
		STATE_FLYFAIL = 98;
		// Key codes 48 to 57 are the ASCII digits '0' to '9', 42 is '*' and 35 is '#'; the
		// negative codes are the navigation and soft keys.
		KEY_0 = 48;
		KEY_1 = 49;
		KEY_2 = 50;
		KEY_3 = 51;
		KEY_4 = 52;
		KEY_5 = 53;
		KEY_6 = 54;
		KEY_7 = 55;
		KEY_8 = 56;
		KEY_9 = 57;
		KEY_STAR = 42;
		KEY_SHARP = 35;
		// Digit numbers used as shortcut keys.
		shotCutKey = new int[] { 0, 1, 3, 7, 9 };
		KEY_UP = -1;
		KEY_DOWN = -2;
		KEY_LEFT = -3;
		KEY_RIGHT = -4;
		KEY_OK = -5;
		KEY_QR = -99;
		KEY_LEFTPAD = -6;
		KEY_RIGHTPAD = -7;
		KEY_BACK = -11;
		// Two-key sequences: OK pressed twice, or the digit 5 (code 53) pressed twice.
		doubleOK = new int[] { -5, -5 };
		double5 = new int[] { 53, 53 };
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		fontHeight = smallFont.getHeight();
		fontWidth = smallFont.charWidth('中');
		fontHeightz = ZhongFont.getHeight();
		fontWidthz = ZhongFont.charWidth('中');
		loadImg = new Image[2];
		NPCS_TYPE_MAX = 6;
		loadFinish = true;
		// RGB values: 16777215 is 0xFFFFFF (white), 16711680 is 0xFF0000 (red), 3211008 is
		// 0x30FF00.
		color = new int[] { 16777215, 16711680, 3211008 };
		LISTTILE = 26;
		LISTWIDTH = 200;
		LISTHEIGHT = 120;
		// These caps set the length of the box and storehouse arrays allocated below (92 slots
		// each).
		INT_ROLEARMMENU_MAXNUM = 16;
		INT_ROLEARMBOX_MAXNUM = 32;
		INT_ROLEQUIP_MAXNUM = 5;
		INT_ROLEQUIPMENU_MAXNUM = 4;
		INT_ROLEQUIPBOX_MAXNUM = 92;
		isRun = true;
		SCRIPT_WAIT = 3;
		SCRIPT_BUSY = 4;
		SCRIPT_NULL = 5;
		COMMAND_MAX = 150;
		// Sized to COMMAND_MAX; the two values must change together.
		vCommand = new String[150];
		isSMS = false;
		APILEVE = 80;
		// Eleven thresholds, one for each of the eleven points in renmai, dumai, strjm and strdm.
		NextXiuLeve = new int[] { 300, 600, 800, 1100, 1500, 2000, 2700, 3600,
				4800, 6000, 7200 };
		renmai = new boolean[11];
		dumai = new boolean[11];
		strjm = new String[] { "会阴", "曲骨", "石门", "神阙", "建里", "鸠尾", "膻中",
				"玉堂", "璇玑", "天突", "承泣" };
		strdm = new String[] { "穴位", "长强", "腰俞", "命门", "悬枢", "至阳", "灵台",
				"大椎", "风府", "百会", "神庭" };
		// jmXY and dmXY give one screen position for each point, in the same order as strjm and
		// strdm.
		jmXY = new int[][] { { 36, 17 }, { 42, 33 }, { 32, 46 }, { 50, 48 },
				{ 44, 61 }, { 32, 69 }, { 20, 100 }, { 40, 104 }, { 47, 121 },
				{ 52, 135 }, { 53, 172 } };
		dmXY = new int[][] { { 21, 18 }, { 22, 46 }, { 13, 68 }, { 13, 96 },
				{ 29, 65 }, { 44, 64 }, { 43, 85 }, { 55, 92 }, { 39, 100 },
				{ 34, 114 }, { 47, 132 } };
		// Bonus text for each meridian point, in the same order as renmai and dumai.
		strRenmai = new String[] { "体力+100", "内力+50", "内力+150",
				"攻击+100，防御+50", "体力+200", "体力+300，内力+150", "攻击+300，防御+150",
				"体力+400", "体力+500，内力+300", "体力+600", "体力+700，内力+500" };
		strDumai = new String[] { "剑挽天华伤害+1%", "怒海狂涛伤害+1%", "移形幻影伤害+1%",
				"剑挽天华伤害+2%", "怒海狂涛伤害+2%", "移形幻影伤害+2%", "剑挽天华伤害+3%",
				"怒海狂涛伤害+3%", "移形幻影伤害+3%", "所有技能伤害+6%", "所有技能伤害+20%" };
		daan = new String[3];
		datiJH = new boolean[10];
		dati_daan = new boolean[10];
		beisha = new boolean[10];
		endTime2 = 3000L;
		isBuySj = false;
		pointxy = new int[10][2];
		strshouye = new String[] { "购买精华，是获得精华道具必备的货币", "购买游戏中必备的装备及药水",
				"购买精品道具，大幅提升角色各项能力" };
		strbuy = new String[] { "购买精华道具必备货币", "购买武器，增强攻击必备装备",
				"购买防具，增加主角的防御能力", "购买首饰，特色饰品有效的提升了主角的能力",
				"购买宝石，升级装备必备材料", "购买草药，出门杀怪必备良药", "购买灵符，主角释放灵符技能必备材料",
				"提升经脉系统需要", "提升主角等级", "打怪获得双倍经验", "死亡后复活", "可以乘坐坐骑",
				"获得高级灵符" };
		strbuy2 = new String[] { "1000精华", "1800修为(2元)\n并赠送5000金币\n",
				"提升主角等级+1\n(0.1元)", "永久双倍经验(4元)\n并赠送10000金币",
				"3个战斗复活\n(3元)", "永久华丽坐骑(8元)\n并赠送10000金币",
				"5种高级灵符各2张\n并赠送5000金币(1元)" };
		// One price for each entry of strbuy2, in the same order.
		buyjhdj = new int[] { 600, 450, 600, 600, 900, 450, 600 };
		strbuyjhdj = new String[] { "购买需要1元", "购买需要1元", "购买需要2元",
				"购买需要0.1元", "购买需要4元", "购买需要1元" };
		// Shop button positions, read by index together with the shop item arrays.
		buypt_xy = new int[][] { { 158, 90 }, { 220, 90 }, { 281, 90 },
				{ 158, 160 }, { 220, 160 }, { 281, 160 }, { 93, 112 },
				{ 153, 72 }, { 214, 112 }, { 93, 192 }, { 153, 232 },
				{ 214, 192 } };
		buylx_xy = new int[][] { { 0, 0 }, { 151, 45 }, { 313, 45 } };
		buyjinghua = new int[][] { { 150, 45 }, { 320, 45 } };
		imghkuang = new Image[2];
		imgLkuang = new Image[2];
		imgmissionmenu = new Image[5];
		is_duodian = false;
		ccc = 0;
		pandx = 1;
		pandy = 1;
		conId = new int[7];
		conOffx = new int[7];
		conOffy = new int[7];
		conStep = new int[7];
		isAllowAttack = true;
		cx = 8;
		cy = 8;
		dx = 0;
		dy = 0;
		xiangzipz = new boolean[5];
		needBrow = true;
		tempx = 0;
		tempy = 0;
		bqID_x = new int[20];
		frameChange = 0;
		RenwuTi = new boolean[4];

		setFullScreenMode(true);
		// instance is published before the rest of setup so code reached from here through the
		// qySMS and loading calls can reach this object via Game.instance.
		instance = this;
		// Build.VERSION.SDK is a numeric string, so it is parsed before comparing with APILEVE
		// (80). The bundled font is only loaded when the SDK level is above that threshold;
		// otherwise mFace keeps its prior value.
		if (Integer.parseInt(Build.VERSION.SDK) > APILEVE) {
			mFace = Typeface.createFromAsset(
					BriviroActivity.instance.getAssets(),
					"font/wryh.ttf");
		}
		nameWidth = font.charsWidth("中".toCharArray(), 0, "中".length());
		Recordid = 0;

		vol = 1;
		initMusic(0);
		gameWidth = 480;
		gameHeight = 320;
		// qySMS needs the back reference and the fixed 480x320 size before initQY runs, and is_BBX
		// and LOGO_NUM are read from it further down.
		qySMS.game = this;
		qySMS.initQY(gameWidth, gameHeight);
		// Saved data is loaded before the menus and images, which read qySMS flags.
		dataloadcun();
		// When is_BBX is false there are six help entries including the shop page; when true the
		// shop page is left out, matching the two-entry TXT_HELP_MF and the "mianfei/" image
		// folder.
		if (!qySMS.is_BBX) {
			strMenu = new String[6];
			strMenu[0] = "游戏界面";
			strMenu[1] = "战斗界面";
			strMenu[2] = "系统界面";
			strMenu[3] = "游戏介绍";
			strMenu[4] = "商城介绍";
			strMenu[5] = "游戏关于";

		} else {
			strMenu = new String[5];
			strMenu[0] = "游戏界面";
			strMenu[1] = "战斗界面";
			strMenu[2] = "系统界面";
			strMenu[3] = "游戏介绍";
			strMenu[4] = "游戏关于";
		}

		// Every slot of Rednum starts at 1; the array itself must already be allocated.
		for (int i = 0; i < Rednum.length; i++) {
			Rednum[i] = 1;
		}
		// Maps a reported height to a device id and logical height: 182 gives id 1 and 204, 144
		// gives id 0 and 208, 220 gives id 2 and keeps 220. Any other height leaves deviceID and
		// gameHeight unchanged.
		if (gameHeight == 182) {
			deviceID = 1;
			gameHeight = 204;
		} else if (gameHeight == 144) {
			deviceID = 0;
			gameHeight = 208;
		} else if (gameHeight == 220) {
			deviceID = 2;
			gameHeight = 220;
		}
		// Characters per text line with a 10 pixel margin, measured on a wide CJK glyph. For
		// example a 16 pixel glyph gives (480 - 10) / 16 = 29. The result is cast to byte, so it
		// must stay under 128.
		wordsPerLine = (byte) ((gameWidth - 10) / Game.smallFont
				.charWidth('中'));
		// Each flag is the first byte of record 1 in its own store. Opening with create=false
		// throws when the store does not exist yet, so a first run reads 0 for that flag.
		try {
			RecordStore recordStorec = RecordStore.openRecordStore("jywyd",
					false);
			byte[] data = recordStorec.getRecord(1);
			RMS_YD = data[0];
			recordStorec.closeRecordStore();
		} catch (RecordStoreException E) {
			RMS_YD = 0;
		}
		try {
			RecordStore recordStorec = RecordStore.openRecordStore("jywcg",
					false);
			byte[] data = recordStorec.getRecord(1);
			RMS_CG = data[0];
			recordStorec.closeRecordStore();
		} catch (RecordStoreException E) {
			RMS_CG = 0;
		}
		try {
			RecordStore recordStorec = RecordStore.openRecordStore(
					"jywshiwan", false);
			byte[] data = recordStorec.getRecord(1);
			RMS_shiwan = data[0];
			recordStorec.closeRecordStore();
		} catch (RecordStoreException E) {
			RMS_shiwan = 0;
		}

		moveState = new byte[4];

		imgbaocun = loadImage("/cun.png");
		{
			imgbq = new Image[8];
			for (int i = 0; i < imgbq.length; i++) {
				imgbq[i] = loadImage("/bq" + i + ".png");
			}
		}
		{
			imgquan = new Image[4];
			for (int i = 0; i < imgquan.length; i++) {
				imgquan[i] = loadImage("/quan" + i + ".png");
			}
		}

		{
			imgbei = new Image[2];
			for (int i = 0; i < imgbei.length; i++) {
				imgbei[i] = loadImage("/bei" + i + ".png");
			}
		}
		{
			imgcun = new Image[6];
			for (int i = 0; i < imgcun.length; i++) {
				imgcun[i] = loadImage("/cun" + i + ".png");
			}
		}

		{
			imghelp = new Image[3];
			for (int i = 0; i < imghelp.length; i++) {
				imghelp[i] = loadImage("/help/"
						+ (qySMS.is_BBX ? "mianfei/" : "jifei/") + "help" + i
						+ ".png");
			}
		}
		{
			// 13 pages when is_BBX, otherwise 17, the same counts as the mf_indexXY and indexXY
			// tables.
			imghelp2 = new Image[qySMS.is_BBX ? 13 : 17];
			for (int i = 0; i < imghelp2.length; i++) {
				imghelp2[i] = loadImage("/help/"
						+ (qySMS.is_BBX ? "mianfei/" : "jifei/") + "help_" + i
						+ ".png");
			}
		}
		{
			imgkey = new Image[20];
			for (int i = 0; i < imgkey.length; i++) {
				imgkey[i] = loadImage("/key/key" + i + ".png");
			}
		}
		{
			imgkeydir = new Image[4];
			for (int i = 0; i < imgkeydir.length; i++) {
				imgkeydir[i] = loadImage("/key/keydir" + i + ".png");
			}
		}
		{
			imgrenwugz = new Image[3];
			for (int i = 0; i < imgrenwugz.length; i++) {
				imgrenwugz[i] = loadImage("/renwugz" + i + ".png");
			}
		}
		{
			imgkeyshan = new Image[7];
			for (int i = 0; i < imgkeyshan.length; i++) {
				imgkeyshan[i] = loadImage("/key/keyshan" + i + ".png");
			}
		}
		imgshang = loadImage("/key/shang.png");
		imgqima = loadImage("/key/qima.png");
		imgtuichu = loadImage("/tuichu.png");
		imgfanhui = loadImage("/fanhui.png");

		{
			imgwin = new Image[2];
			for (int i = 0; i < imgwin.length; i++) {
				imgwin[i] = loadImage("/win" + i + ".png");
			}
		}

		// The null checks keep images loaded by an earlier instance, since these fields can
		// outlive one Game object.
		if (imgmenubreak == null) {
			imgmenubreak = loadImage("/bg.png");

		}
		if (imgguankan == null) {
			imgguankan = loadImage("/gk.png");
		}
		{
			// Five talisman types, each with two images, named "/fu<type>-<index>.png".
			imgFu = new Image[5][2];
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 2; j++) {
					imgFu[i][j] = loadImage("/fu" + i + "-" + j + ".png");
				}
			}
		}
		if (imgjmjt == null) {
			imgjmjt = loadImage("/jmjt.png");
		}

		for (int i = 0; i < imgdaojuTB.length; i++) {
			imgdaojuTB[i] = loadImage("/npcdj" + i + ".png");
		}
		imgSpr = loadImage("/mouse.png");
		// Five equipped slots, matching INT_ROLEQUIP_MAXNUM; the item, level and property arrays
		// run parallel by index.
		roleEquip = new byte[5];
		roleEquipProperty = new byte[5];
		roleEquipLevel = new byte[5];

		roleSmith = new byte[2];
		roleSmithProperty = new byte[2];
		roleSmithLevel = new byte[2];

		roleEquipBox = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipBoxProperty = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipBoxLevel = new byte[INT_ROLEQUIPBOX_MAXNUM];

		roleEquipMenu = new byte[4];

		// The storehouse uses the same capacity as the bag, so items can move between them by
		// index.
		storeHouseBox = new byte[INT_ROLEQUIPBOX_MAXNUM];
		storeHouseBoxProperty = new byte[INT_ROLEQUIPBOX_MAXNUM];
		storeHouseBoxLevel = new byte[INT_ROLEQUIPBOX_MAXNUM];

		// LOGO_NUM of 0 skips the logo and goes to the sound prompt (startPoint 2); any other
		// value shows the logo first (startPoint 0).
		if (qySMS.LOGO_NUM == 0) {
			startPoint = 2;
		} else {
			startPoint = 0;
		}

		if (yesImg == null) {
			yesImg = loadImage("/yes.png");
		}
		if (noImg == null) {
			noImg = loadImage("/no.png");
		}
		// startPoint picks the first screen: 0 shows the logo, 1 goes straight to the main menu, 2
		// shows the sound prompt in STATE_GUANKAN.
		if (startPoint == 0) {
			logoImg = loadImage("/logo0.png");
			state = STATE_LOGO;
		} else if (startPoint == 1) {
			if (yesImg == null) {
				yesImg = loadImage("/yes.png");
			}
			if (noImg == null) {
				noImg = loadImage("/no.png");
			}
			goto_main();
		} else if (startPoint == 2) {
			// The sound on and off images are only needed by the prompt, so they are loaded on
			// this path alone.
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
			state = STATE_GUANKAN;
		}

		// vSprite and vPar are static, so entries left by an earlier Game would remain; they are
		// cleared before the loop starts. Both arrays must already exist.
		for (int i = 0; i < vSprite.length; i++) {
			vSprite[i] = null;
		}
		for (int i = 0; i < vPar.length; i++) {
			vPar[i] = null;
		}

		// The frame interval is set before the thread starts so the first tick uses it.
		interval = 35;
		// The game thread starts last, after every field it reads has been set.
		thread = new Thread(this);
		thread.start();
	}
}
