package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

public class Game extends Canvas implements Runnable {
	public static boolean Yaoshuohua;
	public static boolean ZhuComplete;
	static byte buystate;
	public static boolean fuhuob;
	public static int fuhuotime;
	public static int fuzhiid;
	public static int gameHeight;
	public static int gameWidth;
	public static boolean hongman;
	public static Game instance;
	public static boolean isMan;
	static boolean kDOWN;
	static boolean kLEFT;
	static boolean kRIGHT;
	static boolean kUP;
	public static boolean lanman;
	static Sprite role;
	public static byte[] roleArmMenu;
	static byte[] roleEquipBox;
	static byte[] roleEquipBoxLevel;
	static byte[] roleEquipBoxProperty;
	static Pack sPack;
	public static int scriptState;
	static byte state;
	public static int strMissionScrollY;
	private static int systemInfoCtr;
	static int time;
	static int x;
	static int y;
	public static int[] BoxFunum = new int[5];
	public static int[] BoxFunum2 = new int[5];
	public static boolean[] GcLW;
	public static int jiaochengStep;
	public static boolean[] SpursActivate;
	static int missionId;
	static short[][] INT_EQUIP;
	static final Font smallFont;
	public static int[] kuaikeys;
	public static int[] Rednum;
	public static int buynum;
	public static ScriptVariable[] vVariable;
	public int DumaiID;
	public boolean JNzhen;
	public int MissionHEIGHT;
	int Missiondis;
	int MissionjinY;
	int MissionjinY2;
	int Missionmain;
	int Missionmainindex;
	public boolean Nobuy;
	public boolean RPGkey;
	public boolean Renwukkj;
	boolean SpursMissionNoMap;
	byte State_Sub_Action;
	public boolean Tihuanb;
	public boolean Tihuanb2;
	public boolean YESSpursMission;
	public boolean YESZhuMission;
	boolean ZhuMissionNoMap;
	int _kong;
	public boolean buyOK;
	public boolean buyb;
	public byte[] buycun;
	public boolean buyfuzhib;
	public int buyid;
	public int buylxid;
	public int buywpid;
	public boolean buzukongtong;
	public boolean cundtishi;
	public int daanid;
	public int dati_id;
	DraggedImage dragged;
	int[] drawType;
	public int equipBoxFocusIndex;
	public int equipBoxLineIndex;
	public int equipFocusIndex;
	private Image[] equipImg;
	public int equipLineIndex;
	public boolean fankai;
	public boolean fanyeb;
	public boolean fanyeb2;
	byte fromWhereToSmith;
	int gameinfo_y;
	public boolean guanbi;
	public int gzMissionid;
	public int helpY;
	public String[] help_string;
	int hspeed;
	private Image imgSelArr;
	private Image imgShapeEquip;
	private Image[] imgSkill;
	public Image[] imgdian;
	public Image imgditu;
	public Image imgduanzao;
	public Image imgqjz;
	public Image[][] imgsystemmenu;
	public Image[] imgyindao;
	private boolean isChange;
	public boolean is_zhandou;
	boolean iskeyb;
	public int jingmaiID;
	public int jingmaitime;
	boolean kKey0;
	boolean kKey1;
	boolean kKey2;
	boolean kKey3;
	boolean kKey7;
	boolean kKey8;
	boolean kKey9;
	boolean kOK;
	boolean kSTAR;
	boolean kSharp;
	public boolean keyPressed;
	public int keyValue;
	boolean ktempDOWN;
	boolean ktempLEFT;
	boolean ktempRIGHT;
	boolean ktempUP;
	int kuangindex;
	private byte listColor;
	String[] lst_string;
	public int maiid;
	byte maskCombatState;
	byte medecineLev;
	int menuPoint;
	public boolean nokaitong;
	byte oldState;
	byte oldbuystate;
	public boolean paintkeyb;
	public int paintkeytime;
	public boolean panduan;
	QYHelp qyhelp;
	public boolean readbuy;
	Image redBackImg;
	private int roleBlueNum;
	private int roleRedNum;
	public int rwjl_id;
	public int rwjl_zz;
	public boolean screenplay2;
	public int screentime2;
	public int screenx;
	public int screeny;
	String[] selString;
	public byte showMessTime;
	byte[] skillPointToShotCut;
	public qySMS sms_jihuo;
	public String[] str_exit;
	public int str_winY;
	public boolean strdown;
	public String[] stringbuy;
	public String[] stringbuy2;
	String[] strmissiontxt;
	public boolean strup;
	Image talkingHead;
	int tempMissionjinY;
	int tuichuid;
	public boolean yeskaitong;
	public int yindaoid;
	public int zantid;
	public int zhangid;
	public boolean[] cundangb;
	int[] menuSize;
	int[][] indexXY;
	int[] mf_menuSize;
	int[][] mf_indexXY;
	boolean is_heng;
	final String[] TXT_HELP;
	final String[] TXT_HELP_MF;
	public boolean genzongb;
	public boolean[] rwjl_b;
	public boolean[][] missionwc;
	String[] SpursItems;

	/**
	 * Handles at most one pending key per call. The current state picks the screen, and keyValue
	 * names the key. Most branches map the raw code through keyValue(keyValue) first. keyPressed
	 * is cleared at the end, but the early returns below skip that and leave it set.
	 */
	public void keyPressProcess() {
		if (!keyPressed)
			return;
		switch (state) {
		case 5:
			goto_main();
			break;
		case 11:// 系统界面
			switch (keyValue(keyValue)) {
			case -7:
				state = 15;
				break;
			case -6:
			case -5:
				switch (menuPoint) {
				case 0:
					if(maskCombatState==-34){
						state = -34;
						break;
					}
					menuPoint = 0;
					state = 6;
					break;
				case 1:
					oldState = 11;
					state = 103;
					break;
				case 2:
					if (!is_zhandou) {
						oldState = state;
						time=0;
						state = 89;
					}else{
						createSystemInfo("战斗中不能保存");
					}
					break;
				case 3:
					qyhelp = new QYHelp(is_heng, gameWidth, gameHeight,strMenu, imghelp, qySMS.is_BBX ? TXT_HELP_MF : TXT_HELP, imghelp2, qySMS.is_BBX ? mf_indexXY : indexXY, qySMS.is_BBX ? mf_menuSize : menuSize, 25);
					oldState = 11;
					state = 3;
					break;
				case 4:
					state = -68;
					Renwukkj = true;
					TrackMission = 0;
					RenwuTi[3] = true;
					// Picks index 1 or 0 of gzSpurs, depending on ZhuMissionNoMap, and marks it
					// tracked.
					gzMissionid = 3 - (ZhuMissionNoMap ? 2 : 3);
					gzSpurs[gzMissionid] = true;
					RenwuTi[3] = true;
					break;
				case 5:
					state = -65;
					break;
				}
				break;
			case -4:
				if (++menuPoint > 5) {
					menuPoint = 0;
				}
				break;
			case -3:
				if (--menuPoint < 0) {
					menuPoint = 5;
				}
				break;
			}
			break;
		case 2:
			switch (keyValue(keyValue)) {
			case -6:
			case -5:
				switch (menuPoint) {
				case 0:
					if (!sms_jihuo.isActive && !qySMS.is_BBX && (!qySMS.isTryPlay || RMS_shiwan == 1)) {
						break;
					}
					dataloaddang();
					if(RMS_YD==0){
						yindaoid=0;
						imgyindao = new Image[3];
						for (int i = 0; i < imgyindao.length; i++) {
							imgyindao[i] = loadImage("/yindao"+(qySMS.is_BBX?"/mf":"")+"/yindao" + i + ".png");
						}
						imgdian = new Image[2];
						for (int i = 0; i < imgdian.length; i++) {
							imgdian[i] = loadImage("/yindao/dian" + i + ".png");
						}
						dragged = new DraggedImage(imgyindao, 240, 320,
								0, 0, 1, false, true, true);
						state = -71;
						RMS_YD++;
						rms_yd();
					}else{
						if(!cundangb[0]){
							menuPoint = 0;
                            startGame((byte) 0);
						}else{
							cundtishi=true;
						}
					}
					break;
				case 2:
					oldState = 2;
					state = 103;
					break;
				case 3:
					qyhelp = new QYHelp(is_heng, gameWidth, gameHeight, strMenu, imghelp,  qySMS.is_BBX ? TXT_HELP_MF : TXT_HELP, imghelp2, qySMS.is_BBX ? mf_indexXY : indexXY, qySMS.is_BBX ? mf_menuSize : menuSize, 25);
					oldState = 2;
					state = 3;
					break;
				case 4:
					help_string = parseTxt(TXT_HELP[1], gameWidth - 60, smallFont, '\n');
					helpY = 35;
					oldState = 2;
					state = 44;
					break;
				case 5:
					state = -66;
					break;
				}
				break;
			case -7:
				if(cundtishi){
					cundtishi=false;
				}
				break;
			}
			break;
		case -66:
			switch (keyValue(keyValue)) {
			case -6:
			case -5:
				if (tuichuid == 0) {
					if (qySMS.is_web) {
						str_exit=parseTxt(qySMS.strExit, gameWidth - 60, smallFont, '\n');
						tuichuid = 1;
					} else{
						isRun = false;
					}
				} else {
					try {
						ARPGMIDlet.instance.platformRequest(qySMS.SmsUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
					isRun = false;
				}
				break;
			case -7:
				if(zantid==1){
					state = -67;
					break;
				}
				if (tuichuid == 0) {
					goto_main();
				} else {
					isRun = false;
				}
				break;
			}
			break;
		case 3:
			switch (keyValue(keyValue)) {
			case -5:
				if (oldState == 2) {
					state = oldState;
				} else {
					if (oldState == 11) {
						if(imgsystemmenu==null){
							imgsystemmenu = new Image[2][6];
							for (int i = 0; i < 2; i++) {
								for (int j = 0; j < 6; j++) {
									imgsystemmenu[i][j] = loadImage("/systemmenu" + i + "-" + j + ".png");
								}
							}
						}
					
						state = 11;
					}
				}
				break;
			}
			break;
		case 44:
			if (keyValue == -7) {
				if (oldState == 2) {
					lst_string = null;
					redBackImg = null;
					imgmenubreak = null;
					state = oldState;
				} else if (oldState == 11) {
					if(imgsystemmenu==null){
						imgsystemmenu = new Image[2][6];
						for (int i = 0; i < 2; i++) {
							for (int j = 0; j < 6; j++) {
								imgsystemmenu[i][j] = loadImage("/systemmenu" + i + "-" + j + ".png");
							}
						}
					}
					state = 11;
				}
			} else if (keyValue == -2 || keyValue == 56) {
				kDOWN = true;
			} else if (keyValue == -1 || keyValue == 50) {
				kUP = true;
			}
			break;
		case 6:
			if(isAllowAttack){
				// Switches on the raw keyValue rather than keyValue(keyValue), so digit-key codes
				// such as 53, 54, 52 and 50 arrive unchanged and act as OK or directions.
				switch (keyValue) {
				case -7:
					buildGameMenu();
					break;
                case -5:
                case 53:
                	// the map checks are only run for what roleClick does itself
					if (isAllowAttack && vVariable[2].value != 4) {
						if (vVariable[2].value == 5) {
							if(!roleClick(31,35,33,37)){
							}
						} else if (vVariable[2].value == 6) {
							if(ZhuComplete&&missionId ==4){
								if(!roleClick(7, 11, 33,37)){
								}
							}
							if(vVariable[0].value ==14){
								if(!roleClick(24, 26, 0, 2)){
								}
							}
							if(vVariable[0].value ==15){
								if(!roleClick(29,31,0,2)){
								}
							}
							// Uses non-short-circuit & on purpose, so every roleClick call runs
							// even after an earlier one returns false. Switching to && would skip
							// the later hotspots on this map.
							if (!roleClick(24, 26, 9, 11) & !roleClick(36, 39, 5, 7)) {
							}
						} else if (vVariable[2].value == 7) {
							if (!roleClick(4,6,2,3) & !roleClick(8,10,2,3) & !roleClick(13,15,2, 3) & !roleClick(18, 20, 2, 3)
									& !roleClick(22,24,2,3)) {
							}
						} else if (vVariable[2].value == 12) {
							if (!roleClick(0,4,7,11) & !roleClick(17,21,3,7) & !roleClick(14,18,23,27) & !roleClick(28,32,0,4)
									& !roleClick(15,19,30,34)& !roleClick(27,31,32,36)) {
							}
						} else if (vVariable[2].value == 14) {
							if (!roleClick(1, 4, 6, 8)
									& !roleClick(15, 17, 24, 26)) {
							}
						} else if (vVariable[2].value == 17) {
							if (!roleClick(30,32,14,16) & !roleClick(21,23,14,16) & !roleClick(37,39,12,14) & !roleClick(32,34,0,2)
									& !roleClick(15,17,3,5)& !roleClick(28,30,11,13)) {
							}
						} else if (vVariable[2].value == 18) {
							if (!roleClick(9,12,3,5)) {
							}
						} else if (vVariable[2].value == 19) {
							if (!roleClick(6,9,3,5) & !roleClick(0,3,7,9)
									& !roleClick(11,14,9,11)) {
							}
						} else if (vVariable[2].value == 21) {
							if (!roleClick(6,9,3,5)
									& !roleClick(11,14,9,11)) {
							}
						} else if (vVariable[2].value == 20) {
							if (!roleClick(4,6,5,7)
									& !roleClick(17,19,4,6)
									& !roleClick(17,19,9,11)) {
							}
						} else if (vVariable[2].value == 22) {
							if (!roleClick(16,18,4,6)
									& !roleClick(3,5,39,41)) {
							}
						} else if (vVariable[2].value == 23) {
							if (!roleClick(6,10,4,6)) {
							}
						} else if (vVariable[2].value == 24) {
							if (!roleClick(11,13,1,3)
									& !roleClick(32,34,3,5)
									& !roleClick(8,10,13,15)
									& !roleClick(37,39,19,21)
									& !roleClick(19,21,22,24)) {
							}
						} else if (vVariable[2].value == 25) {
							if (!roleClick(21,23,3,5)
									& !roleClick(4,6,7,9)
									& !roleClick(10,12,20,22)) {
							}
						} else if (vVariable[2].value == 26) {
							if (!roleClick(30,32,4,6) & !roleClick(23,25,24,26) & !roleClick(37,39,14,16)
									& !roleClick(44,46,16,18) & !roleClick(25,27,15,17)) {
							}
						} else if (vVariable[2].value == 27) {
							if (!roleClick(17,19,4,6)) {
							}
						} else if (vVariable[2].value == 28) {
							if (!roleClick(2,4,2,4)
									& !roleClick(5,7,25,27)
									& !roleClick(22,24,12,14)
									& !roleClick(22,24,24,26)
									& !roleClick(17,19,29,31)) {
							}
						} else if (vVariable[2].value == 29) {
							if (!roleClick(13,16,9,11) & !roleClick(3,5,4,6)
									& !roleClick(10,12,28,30)
									& !roleClick(19,22,15,18)) {
							}
						} else if (vVariable[2].value == 30) {
							if (!roleClick(7,9,4,6)) {
							}
						} else if (vVariable[2].value == 31) {
							if (!roleClick(5,7,4,6) & !roleClick(19,21,5,7)) {
							}
						} else if (vVariable[2].value == 35) {
							if (!roleClick(31,33,4,6)) {
							}
						} else if (vVariable[2].value == 38) {
							if (!roleClick(10,12,31,33)
									& !roleClick(21,23,13,15)
									& !roleClick(5,7,11,13)) {
							}
						} else if (vVariable[2].value == 48) {
							if (!roleClick(11,13,8,10)) {
							}
						} else if (vVariable[2].value == 52) {
							if (!roleClick(6,8,1,3) & !roleClick(12,14,1,3)) {
							}
						} else if (vVariable[2].value == 53) {
							if (!roleClick(19,21,8,10)) {
							}
						} else if (vVariable[2].value == 54) {
							if (!roleClick(11,13,9,11)
									& !roleClick(21,23,9,11)) {
							}
						} else if (vVariable[2].value == 55) {
							if (!roleClick(29,31,17,19)
									& !roleClick(11,13,17,19)) {
							}
						} else if (vVariable[2].value == 56) {
							if (!roleClick(30,32,15,17)) {
							}
						} else if (vVariable[2].value == 57) {
							if (!roleClick(5,7,2,4)) {
							}
						} else if (vVariable[2].value == 59) {
							if (!roleClick(5,7,6,8)
									& !roleClick(22,24,4,6)
									& !roleClick(3,5,21,23)) {
							}
						} else if (vVariable[2].value == 60) {
							if (!roleClick(3,5,27,29)
									& !roleClick(16,18,23,25)
									& !roleClick(24,26,19,21)
									& !roleClick(16,18,9,11)
									& !roleClick(5,7,0,2)) {
							}
						} else if (vVariable[2].value == 61) {
							if (!roleClick(14,16,8,10)
									& !roleClick(9,11,17,19)) {
							}
						} else if (vVariable[2].value == 62) {
							if (!roleClick(0,4,5,9)) {
							}
						} else if (vVariable[2].value == 66) {
							if (!roleClick(35,39,1,5)) {
							}
						} else if (vVariable[2].value == 67) {
							if (!roleClick(4,6,6,8)) {
							}
						} else if (vVariable[2].value == 69) {
							if (!roleClick(5,7,5,7)
									& !roleClick(7,9,4,7)
									& !roleClick(4,6,3,5)
									& !roleClick(12,15,3,5)) {
							}
						} else if (vVariable[2].value == 70) {
							if (!roleClick(11,13,6,8)) {
							}
						} else if (vVariable[2].value == 71) {
							if (!roleClick(0,2,11,13)) {
							}
						} else if (vVariable[2].value == 72) {
							if (!roleClick(24,27,4,7)) {
							}
						} else if (vVariable[2].value == 76) {
							if (!roleClick(24,26,29,31) & !roleClick(9,13,27,29)
									& !roleClick(7,9,12,14)
									& !roleClick(32,34,22,24)
									& !roleClick(27,29,6,8)
									& !roleClick(16,18,0,2)) {
							}
						} else if (vVariable[2].value == 77) {
							if (!roleClick(7,9,11,13)
									& !roleClick(12,14,4,6)
									& !roleClick(10,12,21,23)
									& !roleClick(23,25,29,31)
									& !roleClick(28,30,25,27)
									& !roleClick(28,30,11,13)) {
							}
						} else if (vVariable[2].value == 78) {
							if (!roleClick(23,25,27,29)
									& !roleClick(14,16,22,24)) {
							}
						}
					}
                    break;
                case -4:
                case 54:
                    kRIGHT= true;
                    break;
                case -3:
                case 52:
                    kLEFT = true;
                    break;
                case -2:
                    kDOWN = true;
                    break;
                case -1:
                    kUP = true;
                    break;
                case 35:
                    kSharp = true;
                    break;
                case 42:
                    kSTAR = true;
                    break;
                case 48:
                    kKey0 = true;
                    break;
                case 49:
                    kKey1 = true;
                    break;
                case 50:
                    kKey2 = true;
                    kUP = true;
                    break;
                case 51:
                    kKey3 = true;
                    break;
                case 55:
                    kKey7 = true;
                    break;
                case 56:
                    kKey8 = true;
                    kDOWN = true;
                    break;
                case 57:
                    kKey9 = true;
                    break;
				}
			}
			break;
		case 16:
			switch (keyValue(keyValue)) {
			case -6:
			case -5:
				if(gameinfo_y>=700){
					changeGmIndex(menuPoint);
				}
				break;
			case -2:
				if (++menuPoint > 5) {
					menuPoint = 0;
				}
				break;
			case -1:
				if (--menuPoint < 0) {
					menuPoint = 5;
				}
				break;
			case -7:
				if(RPGkey){
					menuPoint = 0;
					state = 6;
					RPGkey=false;
				}else{
					talkingHead = null;
					menuPoint = 0;
					state = 15;
				}
				break;
			}
			break;
		case 15:
			switch (keyValue(keyValue)) {
			case -7:
				if (vVariable[2].value == 2001 && jiaochengStep == 2) {
					if (!Yaoshuohua) {
						createSystemInfo("请点击查看属性界面");
					} else {
						menuPoint = 0;
						loadCommandList(sPack, "/jc02.s");
						state = 6;
						Yaoshuohua = false;
					}
				} else if (maskCombatState == 0) {
					state = 6;
				} else if (maskCombatState == -34) {
					state = -34;
				}
				break;
			case -6:
			case -5:
				fankai=true;
				guanbi=true;
				break;
			case -4:
				if (++menuPoint > 5) {
					menuPoint = 0;
				}
				hspeed = 0;
				break;
			case -3:
				if (--menuPoint < 0) {
					menuPoint = 5;
				}
				hspeed = 0;
				break;
			}
			break;
		case -52:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				if (dati_id == 0) {
					if (daanid == 2) {
						loadCommandList(sPack, "/dadui.s");
						GcLW[1] = true;
					} else {
						loadCommandList(sPack, "/dacuo.s");
					}
				} else {
					if (dati_id == 1) {
						if (daanid == 1) {
							loadCommandList(sPack, "/dadui.s");
							dati_daan[dati_id] = true;
							datiJH[dati_id] = false;
						} else {
							loadCommandList(sPack, "/dacuo.s");
							dati_daan[dati_id] = false;
							datiJH[dati_id] = false;
						}
					}
				}
			} else if (keyValue(keyValue) == -7) {
				loadCommandList(sPack, "/dati.s");
				daanid=0;
			} else if (keyValue(keyValue) == -1) {
				if (daanid > 0) {
					daanid--;
				}
			} else if (keyValue(keyValue) == -2) {
				if (daanid < 2) {
					daanid++;
				}
			}
			break;
		case 101:
			switch (buyid) {
			case 0:
				if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
					switch (buylxid) {
					case 1:
						buywpid = 1;
						buyid = 1;
						break;
					case 2:
						buywpid = 7;
						buyid = 1;
						break;
					}
				} else if (keyValue(keyValue) == -7) {
					state = oldbuystate;
					buyb = false;
				} else if (keyValue(keyValue) == -3) {
					if (buylxid > 0) {
						buylxid--;
					} else {
						buylxid = 2;
					}
				} else if (keyValue(keyValue) == -4) {
					if (buylxid < 2) {
						buylxid++;
					} else {
						buylxid = 0;
					}
				} else if (keyValue(keyValue) == -1) {
					if (buylxid != 0) {
						buylxid = 0;
					} else {
						buylxid = 1;
					}
				} else if (keyValue(keyValue) == -2) {
					if (buylxid == 0) {
						buylxid = 1;
					} else {
						buylxid = 0;
					}
				}
				break;
			case 1:
				switch (buylxid) {
				case 1:
					if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
						keybuydj(buywpid);
					} else if (keyValue(keyValue) == -7) {
						buyid = 0;
					} else if (keyValue(keyValue) == -3) {
						if (buywpid > 1) {
							buywpid--;
						} else {
							buywpid = 6;
						}
					} else if (keyValue(keyValue) == -4) {
						if (buywpid < 6) {
							buywpid++;
						} else {
							buywpid = 1;
						}
					} else if (keyValue(keyValue) == -1) {
						// Item shop page 1 is a 2x3 grid of ids 1..6. Up and down move by 3, and
						// left and right wrap 1..6.
						if (buywpid > 3) {
							buywpid -= 3;
						}
					} else if (keyValue(keyValue) == -2) {
						if (buywpid < 4) {
							buywpid += 3;
						}
					}
					break;
				case 2:
					if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
						Nobuy = false;
						buyid = 2;
						// strbuy2 is offset by 6, so item 7 reads entry 1.
						stringbuy2 = parseTxt(strbuy2[buywpid - 6],
								gameWidth - 80, smallFont, '\n');
					} else if (keyValue(keyValue) == -7) {
						buyid = 0;
					} else if (keyValue(keyValue) == -3) {
						// Page 2 cycles left and right among 7, 8, 9 and 13 on one row and 10, 11
						// and 12 on the other. Up and down jump between the rows.
						if (buywpid == 7) {
							buywpid = 8;
						} else {
							if (buywpid == 8) {
								buywpid = 9;
							} else {
								if (buywpid == 9) {
									buywpid = 13;
								} else {
									if (buywpid == 13) {
										buywpid = 7;
									} else {
										if (buywpid == 10) {
											buywpid = 12;
										} else if (buywpid == 12) {
											buywpid = 11;
										} else if (buywpid == 11) {
											buywpid = 10;
										}
									}
								}
							}
						}
					} else if (keyValue(keyValue) == -4) {
						if (buywpid == 7) {
							buywpid = 13;
						} else {
							if (buywpid == 13) {
								buywpid = 9;
							} else {
								if (buywpid == 9) {
									buywpid = 8;
								} else {
									if (buywpid == 8) {
										buywpid = 7;
									} else {
										if (buywpid == 10) {
											buywpid = 11;
										} else if (buywpid == 11) {
											buywpid = 12;
										} else if (buywpid == 12) {
											buywpid = 10;
										}
									}
								}
							}
						}
					} else if (keyValue(keyValue) == -1) {
						if (buywpid == 7) {
							buywpid = 10;
						} else {
							if (buywpid == 10) {
								buywpid = 7;
							} else {
								if (buywpid == 8) {
									buywpid = 11;
								} else {
									if (buywpid == 11) {
										buywpid = 13;
									} else {
										if (buywpid == 13) {
											buywpid = 8;
										} else {
											if (buywpid == 9) {
												buywpid = 12;
											} else {
												if (buywpid == 12) {
													buywpid = 9;
												}
											}
										}
									}
								}
							}
						}
					} else if (keyValue(keyValue) == -2) {
						if (buywpid == 7) {
							buywpid = 10;
						} else {
							if (buywpid == 10) {
								buywpid = 7;
							} else {
								if (buywpid == 8) {
									buywpid = 13;
								} else {
									if (buywpid == 13) {
										buywpid = 11;
									} else {
										if (buywpid == 11) {
											buywpid = 8;
										} else {
											if (buywpid == 9) {
												buywpid = 12;
											} else {
												if (buywpid == 12) {
													buywpid = 9;
												}
											}
										}
									}
								}
							}
						}
					}

					// Items 11 and 9 are one-time purchases. Nobuy marks them as already owned,
					// using role.Setqima and role.jingyan2.
					if ((role.Setqima && buywpid == 11) || (role.jingyan2 && buywpid == 9)) {
						Nobuy = true;
					}
					break;
				}
				break;
			case 2:
				if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
					if ((role.Setqima && buywpid == 11) || (role.jingyan2 && buywpid == 9)) {
						Nobuy = true;
						buyid = 3;
					} else {
						// buyjhdj is offset by 7, covering ids 7..13. The price is paid in
						// role.jinghua, and it is deducted before the effect applies.
						if (role.jinghua >= buyjhdj[buywpid - 7]) {
							role.jinghua -= buyjhdj[buywpid - 7];
							buyOK = true;
						} else {
							buyOK = false;
						}
						if (buyOK) {
							switch (buywpid) {
							case 7:
								role.Xiuwei += 1800;
								break;
							case 8:
								uproleLevel();
								break;
							case 9:
								role.jingyan2 = true;
								// One-time purchases are saved at once with DataSave2.
								DataSave2(Recordid);
								break;
							case 10:
								role.fuhuo+=3;
								break;
							case 11:
								QiMa();
								DataSave2(Recordid);
								break;
							case 12:
								role.money+=10000;
								break;
							case 13:
								// Adds 2 to every entry of BoxFunum2.
								for (int i=0;i<BoxFunum2.length;i++) {
									BoxFunum2[i]+=2;
								}
								break;
							}
						}
					}
					buyid = 3;
				} else if (keyValue(keyValue) == -7) {
					if (buylxid == 0) {
						buyid = 0;
					} else {
						buyid = 1;
					}
				}
				break;
			case 3:
				if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
					buyid = 2;
					if ((role.Setqima && buywpid == 11) || (role.jingyan2 && buywpid == 9)) {
						Nobuy = true;
					}
				}
				break;
			}
			// Runs after any shop key, so buywpid must stay a valid strbuy index in every
			// sub-screen.
			stringbuy = parseTxt(strbuy[buywpid], gameWidth - 80, smallFont,
					'\n');
			break;
		case 92:
			if (keyValue(keyValue) == -7) {
				state = 6;
			}else if(keyValue(keyValue) == -5 || keyValue(keyValue) == -6){
				// The medicine upgrade costs (medecineLev+1)^2 * 10000 gold and needs level
				// (medecineLev+1)*10. At level 0 that is 10000 gold and level 10; at level 2 it is
				// 90000 gold and level 30.
				if(role.money>=(medecineLev+1)*10000*(medecineLev+1)){
					if( role.level>=(medecineLev+1)*10){
						role.money-=(medecineLev+1)*10000*(medecineLev+1);
						medecineLev++;
						state = 93;
					}else{
						state = 95;
					}
				}else{
					state = 94;
				}
			}
			break;
		case 93:
		case 94:
		case 95:
			// States 93, 94 and 95 are the outcome screens. Any key rebuilds the prompt with the
			// new level's prices and returns to 92.
			lst_string = parseTxt("当前药水等级为" + (medecineLev + 1) + "级，需要" + (medecineLev + 1) * 10 + "级和"
					+ (medecineLev + 1) * 10000 * (medecineLev + 1) + "金币，确定要升级药水吗？",
					gameWidth - 20, smallFont, '\n');
			state = 92;
			break;
		case 96:
			isChange = false;
			state = oldState;
			break;
		case -4:
			state = 74;
			break;
		case -45:
			switch (keyValue) {
			case -5:
			case 53:
				kOK = true;
				break;
			case 49:
				kKey1 = true;
				break;
			case 51:
				kKey3 = true;
				break;
			}
			if (kKey1) {
				kKey1 = false;
				if (roleRedNum > 0) {
					if (role.hp < role.maxHp) {
						roleRedNum--;
						addHP(100);
					} else {
						createSystemInfo("生命值已满");
					}
					if(vVariable[2].value == 2001 && jiaochengStep==9){
						loadCommandList(sPack, "/jc16.s");
						jiaochengStep=10;
					}
				} else {
					createSystemInfo("没有生命药水");
				}
			} else if (kKey3) {
				kKey3 = false;
				if (roleBlueNum > 0) {
					if (role.mp < role.maxMp) {
						if(vVariable[2].value == 2001 && jiaochengStep==7){
							loadCommandList(sPack, "/jc13.s");
							jiaochengStep=8;
						}
						roleBlueNum--;
						addMP(100);
					} else {
						createSystemInfo("魔法值已满");
					}
				} else {
					createSystemInfo("没有魔法药水");
				}
			}
			break;
		case -53:
		case -34:
			if(isAllowAttack){
				switch (keyValue) {
				case -5:
				case 53:
					kOK = true;
					// OK stores the held directions in ktemp and clears them, so the attack does
					// not also move the role.
					ktempUP = kUP;
					ktempDOWN = kDOWN;
					ktempLEFT = kLEFT;
					ktempRIGHT = kRIGHT;
					kUP = false;
					kDOWN = false;
					kLEFT = false;
					kRIGHT = false;
					break;
				case -4:
				case 54:
					kRIGHT = true;
					break;
				case -3:
				case 52:
					kLEFT = true;
					break;
				case -2:
					kDOWN = true;
					break;
				case -1:
					kUP = true;
					break;
				case 35:
					kSharp = true;
					break;
				case 42:
					kSTAR = true;
					break;
				case 48:
					// Keys 0, 7 and 9 cancel movement and any pending OK.
					kKey0 = true;
					kOK = false;
					kRIGHT = false;
					kLEFT = false;
					kDOWN = false;
					kUP = false;
					break;
				case 49:
					kKey1 = true;
					break;
				case 50:
					kKey2 = true;
					kUP = true;
					break;
				case 51:
					kKey3 = true;
					break;
				case 55:
					kKey7 = true;
					kOK = false;
					kRIGHT = false;
					kLEFT = false;
					kDOWN = false;
					kUP = false;
					break;
				case 56:
					kKey8 = true;
					kDOWN = true;
					break;
				case 57:
					kKey9 = true;
					kOK = false;
					kRIGHT = false;
					kLEFT = false;
					kDOWN = false;
					kUP = false;
					break;
				case -7:
					buildGameMenu();
					break;
				}
			}
			break;
		case -39:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				role.money = 0;
				loadCommandList(sPack, "/geiqian.s");
			} else if (keyValue == -7) {
				loadCommandList(sPack, "/bugei.s");
			}
			break;
		case -32:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				if (role.money > 0) {
					state = -39;
				} else {
					state = -40;
				}
			} else if (keyValue == -7) {
				loadCommandList(sPack, "/bugei.s");
			}
			break;
		case -40:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				loadCommandList(sPack, "/bugei.s");
			} else if (keyValue == -7) {
				loadCommandList(sPack, "/bugei.s");
			}
			break;
		case -41:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				oldState = 11;
				time=0;
				state = 89;
			} else if (keyValue == -7) {
				state = 11;
			}
			break;
		case -33:
			switch(keyValue(keyValue)){
			case -6:
			case -5:
				YESZhuMission = false;
				YESSpursMission = false;
				setScriptState(3);
				state = oldState;
				break;
			case -1:
				kUP = true;
				break;
			case -2:
				kDOWN = true;
				break;
			}
			break;
		case -29:
		case -28:
			// A message can be dismissed only after showMessTime has started counting.
			if ((keyValue(keyValue) == -5 || keyValue(keyValue) == -6) && showMessTime > 0) {
				if(screenplay2){
					if (role.t3 != 5) {
						role.changeState(5);
					}
					JNzhen = false;
					screenplay2 = false;
					screentime2 = 0;
					x = screenx;
					y = screeny;
				}
				showMessTime = 0;
				setScriptState(3);
				state = oldState;
				iskeyb = false;
				paintkeyb = true;
			}
			break;

		case 66: // 购买数量
			switch(keyValue(keyValue)){
			case -6:
			case -5:
				boolean flag = false;
				// type 3 means bought, 1 means not enough money and 2 means no free bag slot. It
				// selects the hit list shown below.
				int type = 0; // 1:钱不够3：物品已购买
				if (!buyfuzhib) {
					// Scans the bag in order. If the item id is above 60 and the slot already
					// holds that id, the stack grows. If an empty slot comes first, the item takes
					// that slot instead.
					for (int i = 0; i < roleEquipBox.length; i++) {
						if (buycun[equipFocusIndex] > 60
								&& roleEquipBox[i] == buycun[equipFocusIndex]) {
							if (state == 66) {
								// Shop price is INT_EQUIP[id-1][6] * 3 * buynum. For example, a
								// column value of 50 with buynum 4 costs 600.
								if (role.money >= INT_EQUIP[buycun[equipFocusIndex]-1][6]
										* 3 * buynum) {
									role.money -= INT_EQUIP[buycun[equipFocusIndex]-1][6]
											* 3 * buynum;
									if (oldState == 65) {
										// Rednum is indexed by the shop focus index here. The
										// bag-use code indexes it by id-61.
										Rednum[equipFocusIndex] += buynum;
									}
									System.out.println("buynum[" + equipFocusIndex + "] == "
											+ buynum);
									type = 3;
								} else {
									type = 1;
								}
							}
							flag = true;
							break;
						} else if (roleEquipBox[i] == 0) {
							if (state == 66) {
								if (role.money >= INT_EQUIP[buycun[equipFocusIndex]-1][6]
										* 3 * buynum) {
									roleEquipBox[i] = buycun[equipFocusIndex];
									role.money -= INT_EQUIP[buycun[equipFocusIndex]-1][6]
											* 3 * buynum;
									if (oldState == 65) {
										Rednum[equipFocusIndex] = buynum;
									}
									type = 3;
								} else {
									type = 1;
								}
							}
							flag = true;
							break;
						}
					}
				} else {
					if(state==66){
						// Charm purchases skip the bag and only add buynum to BoxFunum at the
						// focused shop index.
						if (role.money >= fuzhi_money[buycun[equipFocusIndex]] * 3
								* buynum) {
							role.money -= fuzhi_money[buycun[equipFocusIndex]]
									* 3 * buynum;
							BoxFunum[equipFocusIndex] += buynum;
							type = 3;
						} else {
							type = 1;
						}
					}
					flag = true;
				}
				if (!flag) {
					// 没有空位
					type = 2;
				}
				oldState = state;
				if (type == 3) {
					createHitList(15);
				} else if (type == 1) {
					createHitList(1);
				} else if (type == 2) {
					createHitList(3);
				}
				break;
			case -7:
				state = buystate;
				buynum = 1;
				break;
			case -3:
				// Quantity can change only in shop 65, and it stays within 1..99.
				if (buynum > 1 && buystate == 65) {
					buynum--;
				}
				break;
			case -4:
				if (buynum < 99 && buystate == 65) {
					buynum++;
				}
				break;
			}
			break;

		case -64: // 任务奖励界面
			switch(keyValue(keyValue)){
			case -6:
			case -5:
				// A mission reward can be claimed once: missionwc must be set for the mission and
				// lingqu still false. rwjl_b[1] flags a claim, [2] flags already claimed and [0]
				// flags not completed.
				if (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id]] && !lingqu[rwjl_zz][rwjl_id]) {
					lingqu[rwjl_zz][rwjl_id] = true;
					rwjl_b[1] = true;
					if (rwjl_zz == 0) {
						zhu_missionwin(rwjl_id);
					} else {
						zhi_missionwin(rwjl_id);
					}
				} else if(missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id]] && lingqu[rwjl_zz][rwjl_id]) {
					rwjl_b[2] = true;
				}else{
					rwjl_b[0] = true;
				}
				break;
			case -7:
				state = 21;
				break;
			case -3:
			case -4:
				// Toggles between the main list (0) and the side list (1), and restarts at the
				// first entry.
				rwjl_zz = 1 - rwjl_zz;
				rwjl_id = 0;
				str_winY = 0;
				if (rwjl_zz == 0) {
					zhu_sprmissionwin(rwjl_id);
				} else {
					zhi_sprmissionwin(rwjl_id);
				}
				break;
			case -1:
				if (rwjl_id > 0) {
					rwjl_id--;
				}
				str_winY = 0;
				if (rwjl_zz == 0) {
					zhu_sprmissionwin(rwjl_id);
				} else {
					zhi_sprmissionwin(rwjl_id);
				}
				break;
			case -2:
				// Stops at the last reward entry of the current list.
				if (rwjl_id < missionwin_num[rwjl_zz].length - 1) {
					rwjl_id++;
				}
				str_winY = 0;
				if (rwjl_zz == 0) {
					zhu_sprmissionwin(rwjl_id);
				} else {
					zhi_sprmissionwin(rwjl_id);
				}
				break;
			}
			break;
		case -58:// 经脉
			switch(keyValue(keyValue)){
			case -6:
			case -5:
				// Meridians are locked before chapter 1.
				if (zhangid < 1) {
					createSystemInfo("第一章不能打通经脉");
					return;
				}
				switch (jingmaiID) {

				case 0:
					if (DumaiID == 0) {
						if (renmai[maiid]) {
							yeskaitong = true;
						} else {
							// Meridians open in order. Index maiid can open only when maiid-1 is
							// open, or when it is 0. DumaiID selects renmai (0) or dumai (1).
							if (maiid != 0) {
								if (renmai[maiid - 1]) {
									jingmaiID = 1;
									// buzukongtong flags that the cultivation points (Xiuwei) are
									// below the cost, but the confirm step is still entered.
									if (role.Xiuwei < NextXiuLeve[maiid]) {
										buzukongtong = true;
									}
								} else {
									nokaitong = true;
								}
							} else {
								jingmaiID = 1;
								if (role.Xiuwei < NextXiuLeve[maiid]) {
									buzukongtong = true;
								}
							}
						}
					} else {
						if (dumai[maiid]) {
							yeskaitong = true;
						} else {
							if (maiid != 0) {
								if (dumai[maiid - 1]) {
									jingmaiID = 1;
									if (role.Xiuwei < NextXiuLeve[maiid]) {
										buzukongtong = true;
									}
								} else {
									nokaitong = true;
								}
							} else {
								jingmaiID = 1;
								if (role.Xiuwei < NextXiuLeve[maiid]) {
									buzukongtong = true;
								}
							}
						}
					}
					break;
				case 1:
					// panduan makes the confirm act once. The cost NextXiuLeve[maiid] is deducted
					// only when affordable.
					if (!panduan) {
						if (role.Xiuwei >= NextXiuLeve[maiid]) {
							if (DumaiID == 0) {
								renmai[maiid] = true;
							} else {
								dumai[maiid] = true;
							}
							role.Xiuwei -= NextXiuLeve[maiid];
							buzukongtong = false;
							panduan = true;
							GetEffect(DumaiID, maiid);
						} else {
							buzukongtong = true;
							panduan = true;
						}
					}
					break;
				}
				break;
			case -7:
				// Back is ignored while jingmaitime runs.
				if (jingmaitime > 0) {
					return;
				}
				switch (jingmaiID) {
				case 0:
					menuPoint = 0;
					state = 15;
					break;
				case 1:
					jingmaiID = 0;
					break;
				}
				break;
			case -1:
				// Navigation is blocked while a result prompt or the confirm step is showing.
				if (!nokaitong && !yeskaitong && jingmaiID <= 0) {
					if (maiid > 0) {
						maiid--;
					}
					break;
				}
				return;
			case -2:
				if (!nokaitong && !yeskaitong && jingmaiID <= 0) {
					// maiid ranges 0..10.
					if (maiid < 10) {
						maiid++;
					}
					break;
				}
				return;
			case -3:
			case -4:
				if (!nokaitong && !yeskaitong && jingmaiID <= 0) {
					// Switching channel toggles DumaiID between 0 and 1 and restarts at the first
					// point.
					DumaiID = 1 - DumaiID;
					maiid = 0;
					buzukongtong = false;
					break;
				}
				return;
			}
			break;
		case -56:
			switch(keyValue(keyValue)){
			case -6:
			case -5:
				imgqjz = null;
				goto_main();
				break;
			}
			break;
		case 22: // 武器店
		case 24: // 防具店
		case 25: // 宝石店
		case 38: // 饰品店
		case 65:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				// Focus can go past the goods list on the 5x5 grid, but only real entries open the
				// quantity screen.
				if (equipFocusIndex < buycun.length) {
					buynum = 1;
					oldState = state;
					state = 66;
				}
			} else if (keyValue(keyValue) == -1) {
				// The shop grid has 5 columns and 25 cells (index 0..24). Up and down move by one
				// row of 5.
				if (equipFocusIndex > 4) {
					equipFocusIndex -= 5;
				}
			} else if (keyValue(keyValue) == -2) {
				if (equipFocusIndex < 20) {
					equipFocusIndex += 5;
				}
			} else if (keyValue(keyValue) == -3) {
				if (equipFocusIndex > 0) {
					equipFocusIndex -= 1;
				}
			} else if (keyValue(keyValue) == -4) {
				if (equipFocusIndex < 24) {
					equipFocusIndex += 1;
				}
			} else if (keyValue(keyValue) == -7) {
				talkingHead = null;
				imgbuy = null;
				buyfuzhib = false;
				if(buylxid==1){
					state = 101;
				}else{
					state = 6;
				}
			}
			// Refreshes the description for the focused goods after every key, including moves.
			changebuyString(buycun, equipFocusIndex);
			break;
		case 26:
		case 28:
		case 68:
			// Any key returns to the shop that opened this screen.
			if (keyValue(keyValue) != 999) {
				state = buystate;
			}
			break;
		case 30:
			state = -13;
			break;
		case 4:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 98:
			state = oldState;
			break;
		case 21: // 任务接口
			if(RenwuTi[1]){
				switch(keyValue(keyValue)){
				case -6:
				case -5:
					RenwuTi[1] = false;
					MissionHEIGHT=0;
					// Side missions appear after the main entries. The list offset is 2 when
					// ZhuMissionNoMap is set, otherwise 3, so this index maps the row to its
					// Spurstempid slot.
					SpursActivate[Spurstempid[Missiondis - (ZhuMissionNoMap ? 2 : 3)]]=false;
					gzSpurs[Spurstempid[Missiondis - (ZhuMissionNoMap ? 2 : 3)]]=false;
					removeGoods(Spurstempid[Missiondis - (ZhuMissionNoMap ? 2 : 3)]);
					// MissiondesID always drops by one. MissiondesMap drops as well only when
					// MissiondesID is 2 or less.
					if(MissiondesID>2){
						MissiondesID--;						
					}else{
						MissiondesID--;
						MissiondesMap--;
					}
					tempMissionjinY = 0;
					MissionjinY = 0;
					Missionmain = 0;
					kuangindex = 0;
					Missiondis = 0;
					break;
				case -7:
					strup=false;
					strdown=true;
					break;
				}
			}else{
				switch (keyValue(keyValue)) {
				case -1:
					kUP = true;
					break;
				case -2:
					kDOWN = true;
					break;
				case -7:
					if (Missionmain == 1 || Missionmain == 2) {
						Missionmain = 0;
					} else {
						if (Missionmain == 0) {
							if(RPGkey){
								menuPoint = 0;
								equipBoxLineIndex = 0;
								equipBoxFocusIndex = 0;
								equipLineIndex = 0;
								equipFocusIndex = 0;
								state = 6;
								RPGkey=false;
							}else{
								equipImg = null;
								imgSelArr = null;
								menuPoint = 3;
								equipBoxLineIndex = 0;
								equipBoxFocusIndex = 0;
								equipLineIndex = 0;
								equipFocusIndex = 0;
								state = 15;
							}
						}
					}
					break;
				case -6:
				case -5:
					// On the top level, OK (-5) opens the reward screen, while the other soft key
					// expands or collapses the list rows.
					if (Missionmain == 0 && keyValue(keyValue) == -5) {
						state = -64;
					} else {

						if (Missiondis == 0) {
							if (ZhuMissionNoMap) {
								ZhuMissionNoMap = false;
							} else {
								ZhuMissionNoMap = true;
							}
						} else {
							if (Missiondis == (ZhuMissionNoMap ? 1 : 2)) {
								if (SpursMissionNoMap) {
									SpursMissionNoMap = false;
								} else {
									SpursMissionNoMap = true;
									if (SpursMissionNoMap) {
										tempMissionjinY = 0;
										MissionjinY = 0;
										if (ZhuMissionNoMap) {
											kuangindex = 1;
										} else {
											kuangindex = 2;
										}
									}
								}
							} else {
								if (Missionmain == 0) {
									// The option text shows Cancel tracking when this row is the
									// tracked main mission (TrackMission 0) or a tracked side
									// mission.
									if ((TrackMission == 0 && Missiondis == 1)
											|| ((Missiondis
													- (ZhuMissionNoMap ? 2
															: 3) >= 0 && gzSpurs[Missiondis
													- (ZhuMissionNoMap ? 2 : 3)]))) {
										strmissiontxt = parseTxt(
												"任务详细\n取消跟踪\n放弃任务\n",
												gameWidth - 35, smallFont, '\n');
									} else {
										strmissiontxt = parseTxt(
												"任务详细\n跟踪任务\n放弃任务\n",
												gameWidth - 35, smallFont, '\n');
									}
									Missionmain = 1;
									Missionmainindex = 0;
								} else {
									if (Missionmain == 1) {
										switch (Missionmainindex) {
										case 0:
											Missionmain = 2;
											break;
										case 1:
											if ((TrackMission == 0 && Missiondis == 1)
													|| ((Missiondis
															- (ZhuMissionNoMap ? 2
																	: 3) >= 0 && gzSpurs[Missiondis
															- (ZhuMissionNoMap ? 2
																	: 3)]))) {
												if (TrackMission == 0
														&& Missiondis == 1) {
													// TrackMission -1 means the main mission is not
													// tracked.
													TrackMission = -1;
												} else {
													if (Missiondis
															- (ZhuMissionNoMap ? 2
																	: 3) >= 0) {
														gzSpurs[Missiondis
																- (ZhuMissionNoMap ? 2
																		: 3)] = false;
													}
												}
											} else {
												if (Missiondis == 1) {
													if (TrackMission == -1) {
														TrackMission = 0;
														RenwuTi[3] = true;
													} else {
														RenwuTi[2] = true;
													}
												} else {
													gzSpurs[Missiondis
															- (ZhuMissionNoMap ? 2
																	: 3)] = true;
													gzMissionid = Missiondis
															- (ZhuMissionNoMap ? 2
																	: 3);
													RenwuTi[3] = true;
												}
											}
											tempMissionjinY = 0;
											MissionjinY = 0;
											Missionmain = 0;
											kuangindex = 0;
											Missiondis = 0;
											ZhuMissionStr();
											break;
										case 2:
											if (Missiondis == 1) {
												RenwuTi[0] = true;
											} else {
												RenwuTi[1] = true;
											}
											break;
										}
									} else {
										Missionmain = 0;
									}
								}
								strMissionScrollY = 0;
								MissionjinY2 = 0;
							}
						}
					}
					break;
				}
			}
			break;
		case -10:
		case -11: // 装备
			switch (keyValue(keyValue)) {
			case -1:
				if (--menuPoint < 0) {
					menuPoint = selString.length - 1;
				}
				break;
			case -2:
				if (++menuPoint > selString.length - 1) {
					menuPoint = 0;
				}
				break;
			case -6:
			case -5:
				if (menuPoint == 1) {
					if (state == -11) {
						if (zhangid < 1) {
							createSystemInfo("现在不能换装备");
							return;
						}
						// Ids 53..77 in the bag cannot be equipped and show hit list 24.
						if (roleEquipBox[equipBoxFocusIndex] > 52
								&& roleEquipBox[equipBoxFocusIndex] < 78) {
							oldState = 17;
							if(state == -13){
								oldState = 19;
							}
							createHitList(24);
						} else {

							boolean flg = loadEquip(equipBoxFocusIndex
									- equipBoxLineIndex);
							if (!flg) {
								oldState = 17;
								createHitList(25);
							} else {
								state = 17;
							}
						}
					} else if (state == -10) {
						if (zhangid < 1) {
							createSystemInfo("装备不允许卸下");
							return;
						}
						boolean flg = unloadEquip(equipFocusIndex);
						if (!flg) {
							oldState = 17;
							createHitList(26);
						} else {
							state = 17;
						}
					}
				} else if (menuPoint == 0) {
					oldState = state;
					state = -12;
				} else if (menuPoint == 2) {
					state = 17;
				}
				break;
			case -7:
				state = 17;
				break;
			}
			break;

		case -12:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6
					|| keyValue(keyValue) == -7) {

				state = oldState;
			}
			break;
		case -14:
		case -17:
		case -19:
		case -21:
			switch (keyValue(keyValue)) {
			case -7:
			case -6:
			case -5:
				if (state == -14) {
					state = 19;
				} else if (state == -17) {
					state = 57;
				} else if (state == -19) {
					state = 69;
				} else if (state == -21) {
					state = 67;
				}
				break;
			}
			break;
		case -13:
		case -16:
		case -18:
		case -20:
			switch (keyValue(keyValue)) {
			case -1:
				if (--menuPoint < 0) {
					menuPoint = selString.length - 1;
				}
				break;
			case -2:
				if (++menuPoint > selString.length - 1) {
					menuPoint = 0;
				}
				break;
			case -6:
			case -5:
				if (menuPoint == 3) {
					// Menu 3 sets the HP quick item, so MP-only ids 67..72 are rejected. Menu 4
					// sets the MP item and rejects HP-only ids 61..66.
					if(roleEquipBox[equipBoxFocusIndex] >= 67 && roleEquipBox[equipBoxFocusIndex] <= 72){
						createSystemInfo("设置错误");
						return;
					}
					// kuaikeys[0] and [1] hold the HP and MP item ids, [2] and [3] their bag
					// slots, and [4] and [5] column 2 of INT_EQUIP. One item cannot fill both
					// keys, so the other key is cleared when it holds the same id.
					kuaikeys[0] = roleEquipBox[equipBoxFocusIndex];
					kuaikeys[2] = equipBoxFocusIndex;
					kuaikeys[4]=INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][2];
					System.out.println("kuaikeys[4] == "+kuaikeys[4]);
					if(kuaikeys[1] == roleEquipBox[equipBoxFocusIndex]){
						kuaikeys[1] = 0;
						kuaikeys[3] = 0;
					}
					state = 19;
				} else if (menuPoint == 4) {
					if(roleEquipBox[equipBoxFocusIndex] >= 61 && roleEquipBox[equipBoxFocusIndex] <= 66){
						createSystemInfo("设置错误");
						return;
					}
					kuaikeys[1] = roleEquipBox[equipBoxFocusIndex];
					kuaikeys[3] = equipBoxFocusIndex;
					kuaikeys[5]=INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][2];
					System.out.println("kuaikeys[5] == "+kuaikeys[5]);
					if(kuaikeys[0] == roleEquipBox[equipBoxFocusIndex]){
						kuaikeys[0] = 0;
						kuaikeys[2] = 0;
					}
					state = 19;
				} else if (menuPoint == 1) {
					if (state == -13) {
						// Ids 61..78 are consumables. 61..66 restore HP, 67..72 restore MP and
						// 73..78 restore both. Column 2 of INT_EQUIP is the level needed.
						if (roleEquipBox[equipBoxFocusIndex] > 60
								&& roleEquipBox[equipBoxFocusIndex] < 79) {
							if(role.level >= INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][2]){
								if(roleEquipBox[equipBoxFocusIndex] < 67){
									if(role.hp < role.maxHp){
										role.hp += INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][3];
										if(role.hp > role.maxHp){
											role.hp = role.maxHp;
										}
										// Rednum holds the stack count, indexed by id-61.
										if(Rednum[roleEquipBox[equipBoxFocusIndex]-61]>0){
											Rednum[roleEquipBox[equipBoxFocusIndex]-61]--;
										}
									}else{
										createSystemInfo("生命已满");
									}
								}else{
									if(roleEquipBox[equipBoxFocusIndex] < 73){
										if(role.mp < role.maxMp){
											role.mp += INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][4];
											if(role.mp > role.maxMp){
												role.mp = role.maxMp;
											}
											if(Rednum[roleEquipBox[equipBoxFocusIndex]-61]>0){
												Rednum[roleEquipBox[equipBoxFocusIndex]-61]--;
											}
										}else{
											createSystemInfo("魔法值已满");
										}
									}else{
										if(role.hp < role.maxHp){
											role.hp += INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][3];
											if(role.hp > role.maxHp){
												role.hp = role.maxHp;
											}
											hongman = false;
										}else{
											hongman = true;
										}
										if(role.mp < role.maxMp){
											role.mp += INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][4];
											if(role.mp > role.maxMp){
												role.mp = role.maxMp;
											}
											lanman = false;
										}else{
											lanman = true;
										}
										// The dual potion uses one unit unless both bars are
										// already full.
										if(!hongman || !lanman){
											if(Rednum[roleEquipBox[equipBoxFocusIndex]-61]>0){
												Rednum[roleEquipBox[equipBoxFocusIndex]-61]--;
											}
										}
										if(hongman && lanman){
											createSystemInfo("生命、魔法值已满");
										}
									}
								}
								// The slot empties once its stack reaches 0.
								if(Rednum[roleEquipBox[equipBoxFocusIndex]-61]==0){
									roleEquipBox[equipBoxFocusIndex] = 0;
									roleEquipBoxProperty[equipBoxFocusIndex] = 0;
									roleEquipBoxLevel[equipBoxFocusIndex] = 0;
									reFreshRoleBox(equipBoxLineIndex * 4);
								}
							}else{
								createSystemInfo("草药等级过高");
							}
							state = 19;
						} else {
							// A non-consumable chosen with Use is discarded, because menu item 1
							// reads Discard for those ids.
							roleEquipBox[equipBoxFocusIndex] = 0;
							roleEquipBoxProperty[equipBoxFocusIndex] = 0;
							roleEquipBoxLevel[equipBoxFocusIndex] = 0;
							reFreshRoleBox(equipBoxLineIndex * 4);
							state = 19;
						}
					} else if (state == -16) {
						boolean flag = false;
						int type = 0;
						// Moves the item to the first empty storehouse slot, then clears the bag
						// slot.
						for (int i = 0; i < storeHouseBox.length; i++) {
							if (storeHouseBox[i] == 0) {
								if(roleEquipBox[equipBoxFocusIndex] > 0){
									storeHouseBox[i] = roleEquipBox[equipBoxFocusIndex];
									storeHouseBoxProperty[i] = roleEquipBoxProperty[equipBoxFocusIndex];
									storeHouseBoxLevel[i] = roleEquipBoxLevel[equipBoxFocusIndex];
									roleEquipBoxProperty[equipBoxFocusIndex] = 0;
									roleEquipBoxLevel[equipBoxFocusIndex] = 0;
									roleEquipBox[equipBoxFocusIndex] = 0;
									reFreshRoleBox(equipBoxLineIndex * 4);
									type = 3;
								}
								flag = true;
								break;
							}
						}
						if (!flag) {
							// 没有空位
							type = 2;
						}
						oldState = state;
						if (type == 3) {
							createHitList(18);
						} else if (type == 2) {
							createHitList(19);
						}
					} else if (state == -18) {
						boolean flag = false;
						int type = 0;
						for (int i = 0; i < roleEquipBox.length; i++) {
							if (roleEquipBox[i] == 0) {
								if(storeHouseBox[equipBoxFocusIndex] > 0){
									roleEquipBox[i] = storeHouseBox[equipBoxFocusIndex];
									roleEquipBoxProperty[i] = storeHouseBoxProperty[equipBoxFocusIndex];
									roleEquipBoxLevel[i] = storeHouseBoxLevel[equipBoxFocusIndex];
									storeHouseBox[equipBoxFocusIndex] = 0;
									storeHouseBoxProperty[equipBoxFocusIndex] = 0;
									storeHouseBoxLevel[equipBoxFocusIndex] = 0;
									reFreshRoleStoreHouseBox(equipBoxLineIndex * 4);
									type = 3;
								}
								flag = true;
								break;
							}
						}
						if (!flag) {
							// 没有空位
							type = 2;
						}
						oldState = state;
						if (type == 3) {
							createHitList(20);
						} else if (type == 2) {
							createHitList(21);
						}
					} else if (state == -20) {
						// Selling refunds the plain price INT_EQUIP[id-1][6], a third of the
						// per-unit shop price.
						role.money+=INT_EQUIP[roleEquipBox[equipBoxFocusIndex]-1][6];
						roleEquipBox[equipBoxFocusIndex] = 0;
						roleEquipBoxProperty[equipBoxFocusIndex] = 0;
						roleEquipBoxLevel[equipBoxFocusIndex] = 0;
						reFreshRoleBox(equipBoxLineIndex * 4);
						createHitList(16);
					}
				} else if (menuPoint == 0) {
					oldState = state;
					if (state == -13) {
						state = -14;
					} else if (state == -16) {
						state = -17;
					} else if (state == -18) {
						state = -19;
					} else if (state == -20) {
						state = -21;
					}
				} else if (menuPoint == 2) {
					if (state == -13) {
						state = 19;
					} else if (state == -16) {
						state = 57;
					} else if (state == -18) {
						state = 69;
					} else if (state == -20) {
						state = 67;
					}
				}
				break;
			case -7:
				if (state == -13) {
					state = 19;
				} else if (state == -16) {
					state = 57;
				} else if (state == -18) {
					state = 69;
				} else if (state == -20) {
					state = 67;
				}
				break;
			}
			break;
		case 7:
		case 12:
		case 14:
		case 18:
		case 41:
		case 75:
		case 76:
		case 78:
		case 79:
		case 80:
		case 99:
			state = oldState;
			break;
		case 8: // 对话
			if (keyValue(keyValue) != -5 && keyValue(keyValue) != -6) {
				break;
			}
			byte n;
			// Dialogue text shows two lines per page, and n is the index of the last page. For
			// example, 5 lines give n = 2 (pages 0..2) and 4 lines give n = 1 (pages 0..1).
			if (lst_string.length % 2 != 0) {
				n = (byte) (lst_string.length >> 1);
			} else {
				n = (byte) ((lst_string.length >> 1) - 1);
			}
			// Advances a page while pages remain. On the last page it resets all dialogue state
			// and returns to state 6 with scriptState 3.
			if (State_Sub_Action < n) {
				State_Sub_Action++;
				if (!fanyeb) {
					Tihuanb = false;
				} else {
					fanyeb = false;
				}
				if (!fanyeb2) {
					Tihuanb2 = false;
				} else {
					fanyeb2 = false;
				}
			} else {
				_kong = 0;
				State_Sub_Action = 0;
				talkingHead = null;
				oldState = 8;
				state = 6;
				drawType = null;
				scriptState = 3;
				paintkeyb = true;
				paintkeytime = 0;
				Tihuanb = false;
				fanyeb = false;
				Tihuanb2 = false;
				fanyeb2 = false;
			}
			break;
			
		case -72:
			if((keyValue(keyValue) == -5 || keyValue(keyValue) == -6)){
				// Revive costs one role.fuhuo and restores HP and MP in full. With none left, the
				// shop opens on the revive goods.
				if(role.fuhuo>0){
					role.hp = role.maxHp;
					role.mp = role.maxMp;
					state = -34;
					fuhuob = true;
					fuhuotime=0;
					role.fuhuo--;
				}else{
					buildBUY();
					buyid=1;
					buylxid=2;
					buywpid=8;
					stringbuy=parseTxt(strbuy[buywpid],
							gameWidth - 80, smallFont,
							'\n');
				}
			}else if(keyValue(keyValue) == -7){
				exit(true);
				// Quitting to the title clears side-mission tracking and the first 20 side-mission
				// entries.
				for(int i=0;i<gzSpurs.length;i++){
					gzSpurs[i]=false;
				}
				for(int i=0;i<20;i++){
					SpursMissname[i]=null;
					SpursMissneirong[i]=null;
					SpursItems[i]=null;
					SpursNum[i]=0;
					SpursNumMax[i]=0;
				}
				goto_main();
			}
			break;
		case -71:
			switch (keyValue(keyValue)) {
			case -5:
				menuPoint = 0;
                startGame((byte) 0);
				break;
			}
			break;
		case -70:
			if (keyValue(keyValue) == -5
					|| keyValue(keyValue) == -6) {
				goto_CG();
			} else if (keyValue(keyValue) == -7) {
				goto_main();
			}
			break;

		case -69: // 地图
			if (keyValue(keyValue) == 48) {
				state = 6;
				imgditu = null;
			}
			break;
			
		case -65:
			switch (keyValue(keyValue)) {
			case -6:
			case -5:
				exit(true);
				for(int i=0;i<gzSpurs.length;i++){
					gzSpurs[i]=false;
				}
				for(int i=0;i<20;i++){
					SpursMissname[i]=null;
					SpursMissneirong[i]=null;
					SpursItems[i]=null;
					SpursNum[i]=0;
					SpursNumMax[i]=0;
				}
				goto_main();
				break;
			case -7:
				state = 11;
				break;
			}
			break;

		case -68: // 地图跟踪
			if (keyValue(keyValue) == 48) {
				// Key 0 toggles map tracking. Turning it off untracks the main mission and every
				// side mission.
				genzongb = !genzongb;
				if (genzongb) {
					Renwukkj = true;
					TrackMission = 0;
					RenwuTi[3] = true;
					gzMissionid = 3 - (ZhuMissionNoMap ? 2 : 3);
					gzSpurs[gzMissionid] = true;
					RenwuTi[3] = true;
				} else {
					TrackMission = -1;
					for (int i = 0; i < gzSpurs.length; i++) {
						gzSpurs[i] = false;
					}
				}
			} else if (keyValue(keyValue) == -7) {
				state = 11;
			}
			break;

		case -62:
		case -61:
		case -60:
		case -59:
		case 54: // 购买
			if (keyValue(keyValue) == -5
					|| keyValue(keyValue) == -6) {
				if (menuPoint == 0) {
					equipImg = new Image[roleEquipBox.length];
					if (state == 54) {
						buycun = new byte[buyzahuo.length];
						for (int i = 0; i < buycun.length; i++) {
							buycun[i] = buyzahuo[i];
						}
						buystate = 65;
						state = 65;
					} else if (state == -59) {
						buycun = new byte[buywuqi.length];
						for (int i = 0; i < buycun.length; i++) {
							buycun[i] = buywuqi[i];
						}
						buystate = 22;
						state = 22;
					} else if (state == -60) {
						buycun = new byte[buyhujia.length];
						for (int i = 0; i < buycun.length; i++) {
							buycun[i] = buyhujia[i];
						}
						buystate = 24;
						state = 24;
					} else if (state == -61) {
						buycun = new byte[buyshoushi.length];
						for (int i = 0; i < buycun.length; i++) {
							buycun[i] = buyshoushi[i];
						}
						buystate = 38;
						state = 38;
					} else if (state == -62) {
						buycun = new byte[buybaoshi.length];
						for (int i = 0; i < buycun.length; i++) {
							buycun[i] = buybaoshi[i];
						}
						buystate = 25;
						state = 25;
					}
					for (int i = 0; i < buycun.length; i++) {
						// equipImg is indexed by item id and sized to the bag length, so the shop
						// ids must be below that length.
						equipImg[buycun[i]] = loadImage("/" + buycun[i] + ".png");
					}
					equipFocusIndex = 0;
					listColor = 0x00;
				} else if (menuPoint == 1) {
					if (state == 54) {
						equipImg = new Image[roleEquipBox.length];
						buycun = new byte[buyfuzhi.length];
						for (int i = 0; i < buycun.length; i++) {
							buycun[i] = buyfuzhi[i];
						}
						buystate = 65;
						state = 65;
						for (int i = 0; i < buycun.length; i++) {
							equipImg[buycun[i]] = loadImage("/fuicon" + buycun[i]+ "-0.png");
						}
						equipFocusIndex = 0;
						listColor = 0x00;
						buyfuzhib = true;
					} else {
						buildNeedEquipImg(roleEquipBox);
						equipBoxLineIndex = 0;
						equipBoxFocusIndex = 0;
						equipLineIndex = 0;
						equipFocusIndex = 0;
						roleArmMenu = new byte[16];
						reFreshRoleBox(0);
						oldState = state;
						if (imgSelArr == null) {
							imgSelArr = loadImage("/selarr.png");
						}
						state = 67;
						changeString(roleArmMenu, 0);
					}
				} else {
					buildNeedEquipImg(roleEquipBox);
					equipBoxLineIndex = 0;
					equipBoxFocusIndex = 0;
					equipLineIndex = 0;
					equipFocusIndex = 0;

					roleArmMenu = new byte[16];
					reFreshRoleBox(0);
					oldState = state;
					if (imgSelArr == null) {
						imgSelArr = loadImage("/selarr.png");
					}
					state = 67;
					changeString(roleArmMenu, 0);
				}
			} else if (keyValue(keyValue) == -1) {
				if (--menuPoint < 0) {
					// Store 54 has three options and the other stores have two.
					menuPoint = state == 54 ? 2 : 1;
				}
			} else if (keyValue(keyValue) == -2) {
				if (++menuPoint > (state == 54 ? 2 : 1)) {
					menuPoint = 0;
				}
			} else if (keyValue(keyValue) == -7) {
				talkingHead = null;
				readbuy = false;
				state = 6;
			}
			break;

		case 17:
			switch (keyValue(keyValue)) {
			case -7:
				if (RPGkey) {
					menuPoint = 0;
					state = 6;
					RPGkey = false;
					equipImg = null;
					imgShapeEquip = null;
				} else {
					equipImg = null;
					imgShapeEquip = null;
					showMessTime = 0;
					menuPoint = 0;
					state = 15;
				}
				break;
			case -6:
			case -5:
				boolean hasItem = false;
				if (equipFocusIndex < 5) {
					if (roleEquip[equipFocusIndex] > 0) {
						hasItem = true;
					}
				} else if (roleEquipMenu[equipBoxFocusIndex - equipBoxLineIndex] > 0) {
					hasItem = true;
				}
				if (hasItem) {
					if (equipFocusIndex < 5) {
						oldState = 17;
						state = -10;
						menuPoint = 0;
						selString = parseTxt("查看\n卸下\n取消\n",
								gameWidth - 35, smallFont, '\n');
					} else {
						oldState = 17;
						state = -11;
						menuPoint = 0;
						selString = parseTxt("查看\n装备\n取消\n",
								gameWidth - 35, smallFont, '\n');
					}
				}
				break;
			case -4:
				if (equipFocusIndex < 5) {
					if (equipFocusIndex == 0 || equipFocusIndex == 2) {
						equipFocusIndex++;
					} else if (equipFocusIndex == 1 || equipFocusIndex == 3) {
						equipFocusIndex--;
					} else {
						equipFocusIndex = 3;
					}
					changeString(roleEquip, equipFocusIndex);
				} else {
					if (++equipBoxFocusIndex > INT_ROLEQUIPBOX_MAXNUM - 1) {
						equipBoxFocusIndex = INT_ROLEQUIPBOX_MAXNUM - 1;
					}
					if (equipBoxFocusIndex - equipBoxLineIndex >= 4) {
						equipBoxLineIndex++;
						if (equipBoxLineIndex > INT_ROLEQUIPBOX_MAXNUM - 4) {
							equipBoxLineIndex = INT_ROLEQUIPBOX_MAXNUM - 4;
						}
						reFreshRoleEquipBox(equipBoxLineIndex);
					}
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
				break;
			case -3:
				if (equipFocusIndex < 5) {
					if (equipFocusIndex == 0 || equipFocusIndex == 2) {
						equipFocusIndex++;
					} else if (equipFocusIndex == 1 || equipFocusIndex == 3) {
						equipFocusIndex--;
					} else {
						equipFocusIndex = 2;
					}
					changeString(roleEquip, equipFocusIndex);
				} else {
					if (--equipBoxFocusIndex < 0) {
						equipBoxFocusIndex = 0;
					}
					if (equipBoxFocusIndex < equipBoxLineIndex) {
						equipBoxLineIndex--;
						if (equipBoxLineIndex < 0) {
							equipBoxLineIndex = 0;
						}
						reFreshRoleEquipBox(equipBoxLineIndex);
					}
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
				break;
			case -2:
				if (equipFocusIndex < 5) {
					if (equipFocusIndex == 0 || equipFocusIndex == 1) {
						equipFocusIndex += 2;
						changeString(roleEquip, equipFocusIndex);
					} else if (equipFocusIndex == 2 || equipFocusIndex == 3) {
						equipFocusIndex = 4;
						changeString(roleEquip, equipFocusIndex);
					} else {
						equipFocusIndex = 5;
						changeString(roleEquipBox, equipBoxFocusIndex);
					}
				}
				break;
			case -1:
				if (equipFocusIndex < 5) {
					if (equipFocusIndex == 0 || equipFocusIndex == 1) {
						equipFocusIndex = 5;
						changeString(roleEquipBox, equipBoxFocusIndex);
					} else {
						if (equipFocusIndex == 2 || equipFocusIndex == 3) {
							equipFocusIndex -= 2;
						} else {
							equipFocusIndex = 2;
						}
						changeString(roleEquip, equipFocusIndex);
					}
				} else if (equipFocusIndex == 5) {
					equipFocusIndex = 4;
					changeString(roleEquip, equipFocusIndex);
				}
				break;
			}
			break;

		case 19: // 装备栏
		case 57:
		// The same grid navigation serves bag (19), deposit (57) and sell (67). 57 and 67 open
		// different action menus.
		case 67:
			switch (keyValue(keyValue)) {
			case -3:
				// The bag is 4 slots per row, and focus/4*4 is the row start. For example, focus 6
				// has row start 4, so left and right stay within 4..7.
				if (equipBoxFocusIndex > equipBoxFocusIndex / 4 * 4) {
					equipBoxFocusIndex--;
				}
				changeString(roleEquipBox,equipBoxFocusIndex);
				break;
			case -4:
				if (equipBoxFocusIndex < equipBoxFocusIndex / 4 * 4 + 3) {
					equipBoxFocusIndex++;
				}
				changeString(roleEquipBox,equipBoxFocusIndex);
				break;
			case -1:
				// Up and down move by a full row and undo the move if it leaves the bag.
				equipBoxFocusIndex-=4;
				if(equipBoxFocusIndex<0){
					equipBoxFocusIndex+=4;
				}
				if(equipBoxFocusIndex/4 < equipBoxLineIndex){
					equipBoxLineIndex--;
					if(equipBoxLineIndex<0){
						equipBoxLineIndex=0;
					}
					reFreshRoleBox(equipBoxLineIndex*4);
				}
				changeString(roleEquipBox,equipBoxFocusIndex);
				break;
			case -2:
				equipBoxFocusIndex+=4;
				if(equipBoxFocusIndex>roleEquipBox.length-1){
					equipBoxFocusIndex-=4;
				}
				// Four rows are visible. The window scrolls when focus falls past the fourth row,
				// and line index is capped at (length-1)/4.
				if(equipBoxFocusIndex/4 - equipBoxLineIndex > 3){
					equipBoxLineIndex++;
					if(equipBoxLineIndex > (roleEquipBox.length-1)/4){
						equipBoxLineIndex=(roleEquipBox.length-1)/4;
					}
					reFreshRoleBox(equipBoxLineIndex*4);
				}
				changeString(roleEquipBox,equipBoxFocusIndex);
				break;
			case -6:
			case -5:
				// roleArmMenu holds the visible page, so focus is offset by the first visible
				// slot.
				if (roleArmMenu[equipBoxFocusIndex - equipBoxLineIndex * 4] > 0) {
					oldState = state;
					menuPoint = 0;
					if (state == 19) {
						// Consumables (ids 61..78) get Use plus the HP and MP quick-key options.
						// Other items get Discard.
						selString = parseTxt("查看\n" + (roleEquipBox[equipBoxFocusIndex] > 60 && roleEquipBox[equipBoxFocusIndex] < 79 ? "使用\n" : "丢弃\n")
								+ "取消\n"+(roleEquipBox[equipBoxFocusIndex] > 60 && roleEquipBox[equipBoxFocusIndex] < 79 ? "设置加血\n" : "")
								+(roleEquipBox[equipBoxFocusIndex] > 60 && roleEquipBox[equipBoxFocusIndex] < 79 ? "设置加蓝\n" : ""),
								gameWidth - 35, smallFont, '\n');
						state = -13;
					} else if (state == 57) {
						selString = parseTxt("查看\n存入\n取消\n",
								gameWidth - 35, smallFont, '\n');
						state = -16;
					} else if (state == 67) {
						selString = parseTxt("查看\n出售\n取消\n",
								gameWidth - 35, smallFont, '\n');
						state = -20;
					}
				}
				break;
			case -7:
				equipImg = null;
				imgSelArr = null;
				talkingHead = null;
				showMessTime=0;
				equipBoxLineIndex = 0;
				equipBoxFocusIndex = 0;
				equipLineIndex = 0;
				equipFocusIndex = 0;
				if (state == 19) {
					if(RPGkey){
						menuPoint = 0;
						state = 6;
						RPGkey=false;
					}else{
						state = 15;
						menuPoint = 0;
					}
				} else if (state == 57 || state == 69 || state == 67) {
					state = 6;
					menuPoint = 0;
				}
				break;
			case 35:
				fuzhiid=1-fuzhiid;
				break;
			}
			break;
		case -23:
		case -25:
			switch (keyValue(keyValue)) {
			case -7:
			case -6:
			case -5:
				state = 81;
				break;
			}
			break;
		case -22:
		case -24:
			switch (keyValue(keyValue)) {
			case -1:
				if (--menuPoint < 0) {
					menuPoint = selString.length - 1;
				}
				break;
			case -2:
				if (++menuPoint > selString.length - 1) {
					menuPoint = 0;
				}
				break;
			case -6:
			case -5:
				if (menuPoint == 1) {
					if (state == -24) {
						boolean empty = false;
						int i = 0;
						// i keeps the index of the first empty smithing slot after the loop.
						for (i = 0; i < roleSmith.length; i++) {
							if (roleSmith[i] == 0) {
								empty = true;
								break;
							}
						}
						if (empty) {
							roleSmith[i] = roleEquipBox[equipBoxFocusIndex];
							roleSmithProperty[i] = roleEquipBoxProperty[equipBoxFocusIndex];
							roleSmithLevel[i] = roleEquipBoxLevel[equipBoxFocusIndex];
							roleEquipBox[equipBoxFocusIndex] = 0;
							roleEquipBoxProperty[equipBoxFocusIndex] = 0;
							roleEquipBoxLevel[equipBoxFocusIndex] = 0;
							reFreshRoleEquipBox(equipBoxLineIndex);

							state = 81;
						} else {
							createHitList(7);
						}
					} else {
						if (state == -22 && roleSmith[equipFocusIndex] > 0) {
							for (int i = 0; i < roleEquipBox.length; i++) {
								if (roleEquipBox[i] == 0) {
									roleEquipBox[i] = roleSmith[equipFocusIndex];
									roleEquipBoxProperty[i] = roleSmithProperty[equipFocusIndex];
									roleEquipBoxLevel[i] = roleSmithLevel[equipFocusIndex];
									roleSmith[equipFocusIndex] = 0;
									roleSmithProperty[equipFocusIndex] = 0;
									roleSmithLevel[equipFocusIndex] = 0;
									reFreshRoleEquipBox(equipBoxLineIndex);
									break;
								}
							}
							state = 81;
						}
					}
				} else if (menuPoint == 0) {
					oldState = state;
					if (state == -22) {
						state = -23;
					} else if (state == -24) {
						state = -25;
					}
				} else if (menuPoint == 2) {
					state = 81;
				}
				break;
			case -7:
				state = 81;
				break;
			}
			break;
			
		case 39:
		case 46: // 技能栏
			switch (keyValue(keyValue)) {
			case -4:
				// Wraps across the skill icons loaded in imgSkill.
				if (++menuPoint > imgSkill.length - 1) {
					menuPoint = 0;
				}
				break;
			case -3:
				if (--menuPoint < 0) {
					menuPoint = imgSkill.length - 1;
				}
				break;
			case -6:
			case -5:
				if (state == 46) {
					equipFocusIndex = 0;
					state = 40;
				}
				break;
			case -7:
				menuPoint = 0;
				imgSelArr = null;
				talkingHead = null;
				systemInfoCtr = 100;
				if (state == 46) {
					state = 11;
				} else {
					state = 6;
				}
				break;
			}
			break;

		case 40:// 技能快捷键
			switch (keyValue(keyValue)) {
			case -3:
				if (--equipFocusIndex < 0) {
					equipFocusIndex = 4;
				}
				break;
			case -4:
				if (++equipFocusIndex > 4) {
					equipFocusIndex = 0;
				}
				break;
			case -6:
			case -5:
				// Swaps the shortcut. A skill already on the chosen key takes over this skill's
				// previous key.
				for (int i = 0; i < skillPointToShotCut.length; i++) {
					if (skillPointToShotCut[i] == (byte) equipFocusIndex) {
						skillPointToShotCut[i] = skillPointToShotCut[menuPoint];
					}
				}
				skillPointToShotCut[menuPoint] = (byte) equipFocusIndex;
				oldState = state;
				createHitList(30);
				break;
			case -7:
				state = 46;
				break;
			}
			break;

		case 47:
		case 60:
			if (keyValue == -7) {
				state = 6;
			} else if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				if (menuPoint == 0 && state == 60) {
					lst_string = parseTxt("我可以为您清洗身上的属性点\n",
							gameWidth - 35, smallFont, '\n');
					state = 74;
				}
			} else if (keyValue == -2 || keyValue == 56 || keyValue == -1 || keyValue == 52) {
				// Two options, so up and down toggle between 0 and 1.
				menuPoint = 1 - menuPoint;
			}
			break;

		case 55:
		case 56:
			if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				if (menuPoint == 0) {
					if (state == 23) {
						buyReady((byte) 53);
					} else if (state == 53) {
						equipImg = new Image[roleEquipBox.length];
						for (int i = 0; i < 6; i++) {
							equipImg[weaponSaleBox[isMan ? 0 : 1][i]] = loadImage("/" + weaponSaleBox[isMan ? 0 : 1][i] + ".png");
						}
						equipBoxLineIndex = 0;
						equipBoxFocusIndex = 0;
						equipLineIndex = 0;
						equipFocusIndex = 0;
					} else if (state == 56) {
						buildNeedEquipImg(roleEquipBox);
						equipBoxLineIndex = 0;
						equipBoxFocusIndex = 0;
						equipLineIndex = 0;
						equipFocusIndex = 0;
						roleArmMenu = new byte[16];
						reFreshRoleBox(0);
						oldState = state;
						menuPoint = 0;
						if (imgSelArr == null) {
							imgSelArr = loadImage("/selarr.png");
						}
						state = 57;
						changeString(roleArmMenu, 0);
					}
				} else if (menuPoint == 1) {
					if (state == 23) {
						buildNeedEquipImg(roleEquipBox);
						equipBoxLineIndex = 0;
						equipBoxFocusIndex = 0;
						equipLineIndex = 0;
						equipFocusIndex = 0;
						roleArmMenu = new byte[16];
						reFreshRoleBox(0);
						oldState = state;
						if (imgSelArr == null) {
							imgSelArr = loadImage("/selarr.png");
						}
						state = 67;
						changeString(roleArmMenu, 0);
					} else if (state == 53) {
						equipImg = new Image[roleEquipBox.length];
						for (int i = 0; i < 3; i++) {
							equipImg[guardSaleBox[i]] = loadImage("/" + (int) guardSaleBox[i] + ".png");
						}
						equipBoxLineIndex = 0;
						equipBoxFocusIndex = 0;
						equipLineIndex = 0;
						equipFocusIndex = 0;
					} else if (state == 56) {
						buildNeedEquipImg(storeHouseBox);
						equipBoxLineIndex = 0;
						equipBoxFocusIndex = 0;
						equipLineIndex = 0;
						equipFocusIndex = 0;
						roleArmMenu = new byte[16];
						reFreshRoleStoreHouseBox(0);
						oldState = state;
						if (imgSelArr == null) {
							imgSelArr = loadImage("/selarr.png");
						}
						state = 69;
						changeString(roleEquipMenu, 0);
					}
				} else if (menuPoint == 2 && state == 53) {
					equipImg = new Image[roleEquipBox.length];
					for (int i = 0; i < gemSaleBox.length; i++) {
						equipImg[gemSaleBox[i]] = loadImage("/" + (int) gemSaleBox[i] + ".png");
					}
					equipBoxLineIndex = 0;
					equipBoxFocusIndex = 0;
					equipLineIndex = 0;
					equipFocusIndex = 0;
				}
			} else if (keyValue(keyValue) == -1) {
				if (state != 55) {
					if (state == 53) {
						if (--menuPoint < 0) {
							menuPoint = 2;
						}
					} else if (--menuPoint < 0) {
						menuPoint = 1;
					}
				}
			} else if (keyValue(keyValue) == -2) {
				if (state != 55) {
					if (state == 53) {
						if (++menuPoint > 2) {
							menuPoint = 0;
						}
					} else if (++menuPoint > 1) {
						menuPoint = 0;
					}
				}
			} else if (keyValue(keyValue) == -7) {
				equipBoxLineIndex = 0;
				equipBoxFocusIndex = 0;
				equipLineIndex = 0;
				equipFocusIndex = 0;
				if (state == 23 || state == 55) {
					talkingHead = null;
					showMessTime = 0;
					state = 6;
				} else if (state == 53) {
					menuPoint = 0;
					equipImg = null;
					talkingHead = null;
					showMessTime = 0;
					state = 6;
				} else if (state == 56) {
					talkingHead = null;
					state = 6;
				}
			}
			break;

		case 58:
		case 61:
			if (keyValue == -7) {
				talkingHead = null;
				state = 6;
			} else if (keyValue(keyValue) == -5 || keyValue(keyValue) == -6) {
				if (state == 61) {
					if (imgduanzao == null) {
						imgduanzao = loadImage("/duanzao.png");
					}
					fromWhereToSmith = 0;
					reFreshRoleEquipBox(0);
					oldState = state;
					equipBoxLineIndex = 0;
					equipBoxFocusIndex = 0;
					equipLineIndex = 0;
					equipFocusIndex = 0;
					menuPoint = 0;
					buildNeedEquipImg(roleEquipBox);
					if (imgSelArr == null) {
						imgSelArr = loadImage("/selarr.png");
					}
					state = 81;
					changeString(roleEquip, 0);
				} else if (state == 58) {
					if (imgSelArr == null) {
						imgSelArr = loadImage("/selarr.png");
					}
					menuPoint = 0;
					state = 39;
				}
			}
			break;

		case 102:// 声音设置
		case 103:
			switch (keyValue(keyValue)) {
			case -6:
			case -5:
				// vol toggles between 0 and 1, and 0 stops the music.
				vol = 1 - vol;
				if(vol>0){
					sound_resume();
				}else{
					stopMusic();
				}
				break;
			case -7:
				if (state == 102) {
					soudOpenImg = null;
					state = -70;
				}else if(state == 103){
					if(oldState == 2){
						state = oldState;
					}else if(oldState == 11){
						state = oldState;
					}
				}
				break;
			}
			break;
		case 81:// 炼装备
			// Raw keyValue is used, so digit keys 53, 52, 54, 50 and 56 act as OK and directions.
			switch (keyValue) {
			case -7:
				// Back with a filled smithing slot in focus returns only that item to the bag and
				// stays here. Otherwise both slots are emptied back to the bag and the screen is
				// left.
				if (equipFocusIndex < 2 && roleSmith[equipFocusIndex] > 0) {
					// only the focused slot goes back to the bag
					for (int i = 0; i < roleEquipBox.length; i++) {
						if (roleEquipBox[i] == 0) {
							roleEquipBox[i] = roleSmith[equipFocusIndex];
							roleEquipBoxProperty[i] = roleSmithProperty[equipFocusIndex];
							roleEquipBoxLevel[i] = roleSmithLevel[equipFocusIndex];
							roleSmith[equipFocusIndex] = 0;
							roleSmithProperty[equipFocusIndex] = 0;
							roleSmithLevel[equipFocusIndex] = 0;
							reFreshRoleEquipBox(equipBoxLineIndex);
							break;
						}
					}
					break;
				}
				for (int j = 0; j < 2; j++) {
					if (roleSmith[j] > 0) {
						for (int i = 0; i < roleEquipBox.length; i++) {
							if (roleEquipBox[i] == 0) {
								roleEquipBox[i] = roleSmith[j];
								roleEquipBoxProperty[i] = roleSmithProperty[j];
								roleEquipBoxLevel[i] = roleSmithLevel[j];
								roleSmith[j] = 0;
								roleSmithProperty[j] = 0;
								roleSmithLevel[j] = 0;
								break;
							}
						}
					}
				}
				equipImg = null;
				imgduanzao = null;
				talkingHead = null;
				showMessTime = 0;
				// fromWhereToSmith chooses the return screen: 0 goes to the field (6), and 1 or 2
				// go to the menu (15).
				if (fromWhereToSmith == 0) {
					state = 6;
				} else if (fromWhereToSmith == 1) {
					state = 15;
				} else if (fromWhereToSmith == 2) {
					state = 15;
				}
				break;
			case -6:
				// Smithing needs both slots filled.
				if (roleSmith[0] > 0 && roleSmith[1] > 0) {
					smithProcess();
				}
				break;
			case -5:
			case 53:
				boolean is = false;
				if (equipFocusIndex < 2) {
					if (roleSmith[equipFocusIndex] > 0) {
						is = true;
					}
				} else {
					if (roleEquipMenu[equipBoxFocusIndex - equipBoxLineIndex] > 0) {
						is = true;
					}
				}
				if (is) {
					if (equipFocusIndex < 2) {
						oldState = 81;
						state = -22;
						menuPoint = 0;
						selString = parseTxt("查看\n导出\n取消\n",
								gameWidth - 35, smallFont, '\n');
					} else {
						oldState = 81;
						state = -24;
						menuPoint = 0;
						selString = parseTxt("查看\n导入\n取消\n",
								gameWidth - 35, smallFont, '\n');
					}

				}
				break;
			case -3:
			case 52:
				if (equipFocusIndex < 2) {
					equipFocusIndex = 1 - equipFocusIndex;
					changeString(roleSmith, equipFocusIndex);
				} else {
					if (--equipBoxFocusIndex < 0) {
						equipBoxFocusIndex = 0;
					}
					if (equipBoxFocusIndex < equipBoxLineIndex) {
						equipBoxLineIndex--;
						if (equipBoxLineIndex < 0) {
							equipBoxLineIndex = 0;
						}
						reFreshRoleEquipBox(equipBoxLineIndex);
					}
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
				break;
			case -4:
			case 54:
				if (equipFocusIndex < 2) {
					equipFocusIndex = 1 - equipFocusIndex;
					changeString(roleSmith, equipFocusIndex);
				} else {
					if (++equipBoxFocusIndex > INT_ROLEQUIPBOX_MAXNUM - 1) {
						equipBoxFocusIndex = INT_ROLEQUIPBOX_MAXNUM - 1;
					}
					if (equipBoxFocusIndex - equipBoxLineIndex >= 4) {
						equipBoxLineIndex++;
						if (equipBoxLineIndex > INT_ROLEQUIPBOX_MAXNUM - 4) {
							equipBoxLineIndex = INT_ROLEQUIPBOX_MAXNUM - 4;
						}
						reFreshRoleEquipBox(equipBoxLineIndex);
					}
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
				break;
			case -1:
			case 50:
				if (equipFocusIndex >= 2) {
					if (equipFocusIndex == 2) {
						equipFocusIndex = 1;
						changeString(roleSmith, equipFocusIndex);
					}
				}
				break;
			case -2:
			case 56:
				if (equipFocusIndex < 2) {
					equipFocusIndex = 2;
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
				break;

			}

			break;

		case 69:// 仓储
			switch (keyValue(keyValue)) {
			case -3:
				if (equipBoxFocusIndex > equipBoxFocusIndex / 4 * 4) {
					equipBoxFocusIndex--;
				}
				changeString(storeHouseBox,equipBoxFocusIndex);
				break;
			case -4:
				if (equipBoxFocusIndex < equipBoxFocusIndex / 4 * 4 + 3) {
					equipBoxFocusIndex++;
				}
				changeString(storeHouseBox,equipBoxFocusIndex);
				break;
			case -1:
				equipBoxFocusIndex-=4;
				if(equipBoxFocusIndex<0){
					equipBoxFocusIndex+=4;
				}
				if(equipBoxFocusIndex/4 < equipBoxLineIndex){
					equipBoxLineIndex--;
					if(equipBoxLineIndex<0){
						equipBoxLineIndex=0;
					}
					reFreshRoleStoreHouseBox(equipBoxLineIndex*4);
				}
				changeString(storeHouseBox,equipBoxFocusIndex);
				break;
			case -2:
				equipBoxFocusIndex+=4;
				// The storehouse grid uses the bag length for its bounds.
				if(equipBoxFocusIndex>roleEquipBox.length-1){
					equipBoxFocusIndex-=4;
				}
				if(equipBoxFocusIndex/4 - equipBoxLineIndex > 3){
					equipBoxLineIndex++;
					if(equipBoxLineIndex > (roleEquipBox.length-1)/4){
						equipBoxLineIndex=(roleEquipBox.length-1)/4;
					}
					reFreshRoleStoreHouseBox(equipBoxLineIndex*4);
				}
				changeString(storeHouseBox,equipBoxFocusIndex);
				break;
			case -6:
			case -5:
				if (storeHouseBox[equipBoxFocusIndex] > 0) {
					oldState = state;
					selString = parseTxt("查看\n支取\n取消\n",
							gameWidth - 35, smallFont, '\n');
					state = -18;
				}
				break;
			case -7:
				equipImg = null;
				imgSelArr = null;
				menuPoint = 0;
				equipBoxLineIndex = 0;
				equipBoxFocusIndex = 0;
				equipLineIndex = 0;
				equipFocusIndex = 0;
				talkingHead = null;
				showMessTime=0;
				state = 6;
				break;
			}
			break;

		case 70:
		case 71:
		case 72:
		case 73:
			// Outcome screens return to the deposit view (57) or the storehouse view (69).
			if (state == -17 || state == 70 || state == 71) {
				state = 57;
			} else if (state == 72 || state == 73) {
				state = 69;
			}
			break;
		}
		keyPressed = false;
	}
}
