package com.lorroza.qgcq;
import java.lang.reflect.Array;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game
  extends Canvas
  implements Runnable
{
  public static boolean ZhuComplete;
  public static boolean isMan;
  public static int neiceID = 0;
  public static int gameWidth;
  public static int[] Missionbuid;
  public static int MOVIE_ID;
  public static int[] BoxFunum = new int[5];
  public int gzMissionid;
  public boolean genzongb;
  public boolean[] renmai;
  public boolean[] dumai;
  public boolean[] beisha;
  public boolean YESSpursMission;
  public static boolean[] SpursComplete;
  public static boolean[] SpursActivate;
  public static Image[] imgxue;
  public boolean[] caihua;
  public boolean jifeib;
  public int[] Spurstempid;
  public String[] MovieString;
  public int interval;
  public static int currentHitNpcID;
  public boolean[] gzSpurs;
  public boolean newb;
  public boolean[][] missionwc;
  public boolean[][] lingqu;
  public int ZhuMissionNum;
  public int ZhuMissionNumMax;
  public int[] ZhuMissionNums;
  public int[] ZhuMissionNumMaxs;
  public int ZhuMissionNumMaxid;
  public boolean YESZhuMission;
  public int TrackMission;
  public boolean[][] heyemoveb;
  public int[][] heyemoveX;
  public int[][] heyemoveY;
  boolean ZhuMissionNoMap;
  public boolean Renwukkj;
  public boolean[] RenwuTi;
  public int Recordid;
  static byte state;
  public static int scriptState;
  public static ScriptVariable[] vVariable;
  private int variablePoint;
  private int variableSize;
  private int commandSize;
  public boolean isExitGame;
  public static int[] jiezhiwc;
  public int SpursMissid;
  String[] SpursMissname;
  int MissiondesID;
  int MissiondesMap;
  static byte[] roleEquipBox;
  static byte[] roleEquipBoxProperty;
  static byte[] roleEquipBoxLevel;
  static Sprite role;
  private int roleRedNum;
  private int roleBlueNum;
  private static int systemInfoCtr;
  public Image imgmenubreak;
  static Pack cPack;
  static Pack sPack;
  public static Image imgFudi;
  public static Image[][] imgFuicon;
  public static Image imgFunum;
  public static Image imgGoldBox;
  public static Image[] imgMagicBoss;
  static Image imgNumBig;
  static Image imgNumSmall;
  public static Image imgStar;
  static Image imgahua;
  static Image imgbsnpc0;
  static Image imgbsnpc1;
  static Image imgbsnpc2;
  static Image imgchaoting;
  static Image imgdongwu;
  public static Image imgfukuang;
  static Image imggumu;
  static Image imghaidao;
  static Image imghudie;
  static Image imghuo;
  static Image imgjcfangzi0;
  static Image imgjcfangzi1;
  static Image imgjcfangzi2;
  static Image imgjinyiwei;
  static Image imgmaowu;
  static Image imgmcgongnv;
  static Image imgmchuwei;
  static Image imgmclaotou2;
  static Image imgmcnpc0;
  static Image imgmcnpc1;
  static Image imgmcnpc2;
  static Image imgmcnpc3;
  static Image imgmcnpc4;
  static Image imgmcnpc5;
  static Image imgmctaijian;
  static Image imgmuzhuang;
  static Image imgqibing;
  static Image imgshu0;
  static Image imgshu1;
  static Image imgshu2;
  static Image imgsmfangzi0;
  static Image imgsmfangzi1;
  static Image imgxiangzi;
  static Image imgyijia;
  static Image imgzhangp;
  static Image npc1Img;
  static Image npc2Img;
  static Image npc3Img;
  static Image npc4Img;
  static int spriteSize;
  static int x;
  static int y;
  public static Image[] imgtanhao = new Image[2];
  static Sprite[] vSprite;
  private Image imgBack;
  Image imgDia;
  private Image imgEXP;
  private Image imgHP;
  private Image imgHead;
  private Image imgMP;
  public Image imgchuang;
  public Image imgdidong;
  public Image imgheye;
  public Image[] imghua;
  public Image imghuotai;
  public Image[] imgjt;
  public Image imgliusanguisi;
  public Image imgmocongsi;
  public Image imgqiaofu;
  public Image imgroleshui;
  public Image imgrolesi;
  public Image imgshan;
  public Image imgxiaoliusi;
  public Image imgxuanfz;
  public Image imgyifeisi;
  String[] lst_string;
  public boolean nodelerole;
  Image numberImg;
  byte[] skillArray;
  boolean[] skillCanRelease;
  byte[] skillPointToShotCut;
  int INT_ROLEQUIPBOX_MAXNUM;
  Image[] imghkuang;
  Image[] imgLkuang;
  byte[] roleEquip;
  byte[] roleEquipProperty;
  byte[] roleEquipLevel;
  byte[] roleEquipMenu;
  public byte[] storeHouseBox;
  public byte[] storeHouseBoxProperty;
  byte[] storeHouseBoxLevel;
  
  /**
   * Resets mission, meridian and inventory progress to a fresh state; every array it touches must
   * already be allocated, and missionwc, lingqu and heyemove must be at least 2x50 and 7x15.
   */
  public void initData()
  {
    int i;
    for (i = 0; i < this.renmai.length; i++) {
      this.renmai[i] = false;
    }
    for (i = 0; i < this.dumai.length; i++) {
      this.dumai[i] = false;
    }
    for (i = 0; i < 2; i++) {
      for (int j = 0; j < 50; j++) {
        this.missionwc[i][j] = false;
      }
    }
    for (i = 0; i < 2; i++) {
      for (int j = 0; j < 50; j++) {
        this.lingqu[i][j] = false;
      }
    }
    this.zhixian = null;
    this.YESZhuMission = false;
    this.YESSpursMission = false;
    missionId = 0;
    this.ZhuMissionNum = 0;
    for (i = 0; i < this.ZhuMissionNums.length; i++) {
      this.ZhuMissionNums[i] = 0;
    }
    this.ZhuMissionNumMax = 0;
    for (i = 0; i < this.ZhuMissionNumMaxs.length; i++) {
      this.ZhuMissionNumMaxs[i] = 0;
    }
    this.ZhuMissionNumMaxid = 0;
    ZhuComplete = false;
    this.zhixian = null;
    for (i = 0; i < Missionbuid.length; i++) {
      Missionbuid[i] = 0;
    }
    for (i = 0; i < this.SpursComplete.length; i++) {
      this.SpursComplete[i] = false;
    }
    for (i = 0; i < this.SpursActivate.length; i++) {
      this.SpursActivate[i] = false;
    }
    this.MissiondesID = 1;
    this.MissiondesMap = 1;
    this.SpursMissid = 0;
    for (i = 0; i < this.Spurstempid.length; i++) {
      this.Spurstempid[i] = 0;
    }
    for (i = 0; i < 7; i++) {
      for (int j = 0; j < 15; j++)
      {
        this.heyemoveb[i][j] = false;
        this.heyemoveX[i][j] = 0;
        this.heyemoveY[i][j] = 0;
      }
    }
    for (i = 0; i < this.beisha.length; i++) {
      this.beisha[i] = false;
    }
    for (i = 0; i < this.caihua.length; i++) {
      this.caihua[i] = false;
    }
    for (i = 0; i < this.roleEquip.length; i++) {
      this.roleEquip[i] = 0;
    }
    // The property and level arrays are cleared using roleEquip's length, so all three must stay
    // the same size.
    for (i = 0; i < this.roleEquip.length; i++) {
      this.roleEquipProperty[i] = 0;
    }
    for (i = 0; i < this.roleEquip.length; i++) {
      this.roleEquipLevel[i] = 0;
    }
    for (i = 0; i < this.roleEquipBox.length; i++) {
      this.roleEquipBox[i] = 0;
    }
    for (i = 0; i < this.roleEquipBox.length; i++) {
      this.roleEquipBoxProperty[i] = 0;
    }
    for (i = 0; i < this.roleEquipBox.length; i++) {
      this.roleEquipBoxLevel[i] = 0;
    }
    for (i = 0; i < this.roleEquipBox.length; i++) {
      this.storeHouseBox[i] = 0;
    }
    for (i = 0; i < this.roleEquipBox.length; i++) {
      this.storeHouseBoxProperty[i] = 0;
    }
    for (i = 0; i < this.roleEquipBox.length; i++) {
      this.storeHouseBoxLevel[i] = 0;
    }
  }
  
  static final Font smallFont;
  boolean kLOCK;
  static int missionId;
  static Missiond zhixian;
  /**
   * The man's layout fills indexes 0 to 4 and the other layout fills 0 to 5, so the arrays must be
   * sized 5 or 6 to match isMan before this runs, or the second branch overflows.
   */
  private void setDefaultShotCut()
  {
    if (isMan)
    {
      this.skillPointToShotCut[0] = 1;
      this.skillPointToShotCut[1] = 2;
      this.skillPointToShotCut[2] = 3;
      this.skillPointToShotCut[3] = 4;
      this.skillPointToShotCut[4] = 0;
      this.skillArray[0] = 1;
      this.skillArray[1] = 2;
      this.skillArray[2] = 3;
      this.skillArray[3] = 4;
      this.skillArray[4] = 5;
    }
    else
    {
      this.skillPointToShotCut[0] = 2;
      this.skillPointToShotCut[1] = 1;
      this.skillPointToShotCut[2] = 3;
      this.skillPointToShotCut[3] = 4;
      this.skillPointToShotCut[4] = 5;
      this.skillPointToShotCut[5] = 0;
      this.skillArray[0] = 3;
      this.skillArray[1] = 4;
      this.skillArray[2] = 5;
      this.skillArray[3] = 6;
      this.skillArray[4] = 7;
      this.skillArray[5] = 8;
    }
  }
 
  private void buildStory(int sc)
  {
	  String movie = "明朝末年\n朝廷动荡\n王室侯爵\n异心纷现\n党同伐异\n狂潮暗涌\n... ...\n \n庚寅年秋\n古域吐鲁番\n朝廷锦衣卫赵寻欢\n去执行一个有生以\n来最特殊的任务\n... ...\n";

    // Lines are wrapped to the screen width minus 60 pixels in smallFont, splitting on newline
    // characters.
    this.MovieString = parseTxt(movie, gameWidth - 60, smallFont, '\n');
    if (this.imgmenubreak == null) {
      this.imgmenubreak = loadImage("/bg.png");
    }
    MOVIE_ID = sc;
    // Setting state to -27 switches the main loop to the story screen; MOVIE_ID records which
    // story to show.
    state = -27;
  }
  
  public void startGame(byte stage)
  {
    this.jifeib = false;
    int i;
    for (i = 0; i < jiezhiwc.length; i++) {
      jiezhiwc[i] = 0;
    }
    // Only the first SpursMissid names are cleared; entries beyond that count are left unchanged.
    for (i = 0; i < this.SpursMissid; i++) {
      this.SpursMissname[i] = null;
    }
    this.TrackMission = -1;
    this.nodelerole = false;
    if (this.imgDia == null) {
      this.imgDia = loadImage("/dia.png");
    }
    for (i = 0; i < this.imghkuang.length; i++) {
      this.imghkuang[i] = loadImage("/hkuang" + i + ".png");
    }
    for (i = 0; i < this.imgLkuang.length; i++) {
      this.imgLkuang[i] = loadImage("/Lkuang" + i + ".png");
    }
    // Fresh arrays are made on every call, so the null checks inside these loops always pass and
    // the images are reloaded each time.
    this.imgtanhao = new Image[2];
    for (i = 0; i < this.imgtanhao.length; i++) {
      if (this.imgtanhao[i] == null) {
        this.imgtanhao[i] = loadImage("/tanhao" + i + ".png");
      }
    }
    this.imgjt = new Image[3];
    for (i = 0; i < this.imgjt.length; i++) {
      if (this.imgjt[i] == null) {
        this.imgjt[i] = loadImage("/jt" + i + ".png");
      }
    }
    this.imgqiaofu = loadImage("/qiaofu.png");
    this.imghua = new Image[3];
    for (i = 0; i < this.imghua.length; i++) {
      if (this.imghua[i] == null) {
        this.imghua[i] = loadImage("/hua" + i + ".png");
      }
    }
    this.imgchuang = loadImage("/chuang.png");
    this.imgshan = loadImage("/shan.png");
    this.imgheye = loadImage("/heye.png");
    this.imgdidong = loadImage("/didong.png");
    this.imgmocongsi = loadImage("/mocongsi.png");
    this.imgyifeisi = loadImage("/yifeisi.png");
    for (i = 0; i < BoxFunum.length; i++) {
      BoxFunum[i] = 10;
    }
    this.imghuotai = loadImage("/huotai.png");
    this.imgliusanguisi = loadImage("/liusanguisi.png");
    this.imgxiaoliusi = loadImage("/xiaoliusi.png");
    this.imgrolesi = loadImage("/rolesi.png");
    this.imgroleshui = loadImage("/roleshui.png");
    int[] is = { 5, 2 };
    // This builds a 5 by 2 Image array through reflection, matching the loop bounds below.
    this.imgFuicon = ((Image[][])Array.newInstance(Image.class, is));
    for (i = 0; i < 5; i++) {
      for (int j = 0; j < 2; j++) {
        if (this.imgFuicon[i][j] == null) {
          this.imgFuicon[i][j] = loadImage("/fuicon" + i + "-" + j + ".png");
        }
      }
    }
    if (this.imgFunum == null) {
      this.imgFunum = loadImage("/funumber.png");
    }
    this.imgxuanfz = loadImage("/missionmenu1.png");
    if (imgFudi == null) {
      imgFudi = loadImage("/fudi.png");
    }
    if (this.imgfukuang == null) {
      this.imgfukuang = loadImage("/fukuang.png");
    }
    for (i = 0; i < 2; i++) {
      if (imgxue[i] == null) {
        imgxue[i] = loadImage("/xuetiao" + i + ".png");
      }
    }
    isMan = true;
    // isMan is forced true just above, so these arrays always get 5 entries here; the 6-entry
    // branch only applies if isMan is changed before this point.
    this.skillCanRelease = new boolean[isMan ? 5 : 6];
    this.skillPointToShotCut = new byte[isMan ? 5 : 6];
    this.skillArray = new byte[isMan ? 5 : 6];
    setDefaultShotCut();
    systemInfoCtr = 100;
    for (i = 0; i < this.skillCanRelease.length; i++) {
      this.skillCanRelease[i] = true;
    }
    this.interval = 40;
    currentHitNpcID = 0;
    if (imgGoldBox == null) {
      imgGoldBox = loadImage("/gold.png");
    }
    if (imgStar == null) {
      imgStar = loadImage("/star.png");
    }
    if (this.imgHP == null) {
      this.imgHP = loadImage("/hp.png");
    }
    if (this.imgMP == null) {
      this.imgMP = loadImage("/mp.png");
    }
    if (this.imgEXP == null) {
      this.imgEXP = loadImage("/exp.png");
    }
    if (this.imgBack == null) {
      this.imgBack = loadImage("/back.png");
    }
    if (this.imgHead == null) {
      this.imgHead = loadImage("/head.png");
    }
    if (this.numberImg == null) {
      this.numberImg = loadImage("/number.png");
    }
    removeAllCommands();
    scriptState = 5;
    this.variablePoint = 0;
    this.variableSize = 0;
    vVariable = new ScriptVariable[30];
    script_loadStart("");
    this.isExitGame = false;
    this.lst_string = null;
    // The "/m" pack is only read while addSprData runs and is freed straight after; sPack is later
    // replaced by script_loadPack.
    sPack = new Pack("/m");
    addSprData();
    sPack.free();
    cPack = new Pack("/co");
    y = 0;
    x = 0;
    initdate();
    // The equipment and storehouse arrays are allocated here, after initdate, so initData must not
    // be called before startGame has run once.
    this.roleEquip = new byte[5];
    this.roleEquipProperty = new byte[5];
    this.roleEquipLevel = new byte[5];
    // Bag and storehouse arrays share INT_ROLEQUIPBOX_MAXNUM, which initData relies on when it
    // clears the storehouse using the bag length.
    this.roleEquipBox = new byte[this.INT_ROLEQUIPBOX_MAXNUM];
    this.roleEquipBoxProperty = new byte[this.INT_ROLEQUIPBOX_MAXNUM];
    this.roleEquipBoxLevel = new byte[this.INT_ROLEQUIPBOX_MAXNUM];
    this.roleEquipMenu = new byte[4];
    this.storeHouseBox = new byte[this.INT_ROLEQUIPBOX_MAXNUM];
    this.storeHouseBoxProperty = new byte[this.INT_ROLEQUIPBOX_MAXNUM];
    this.storeHouseBoxLevel = new byte[this.INT_ROLEQUIPBOX_MAXNUM];
    this.roleRedNum = 15;
    this.roleBlueNum = 10;
    loadCommandList(cPack, "/var.s");
    // Each runScript call is expected to consume one command of "/var.s", so looping commandSize
    // times runs the whole variable list before the role sprite is added.
    for (i = 0; i < this.commandSize; i++) {
      runScript();
    }
    // The role sprite survives between games; it is created and initialised only once, and
    // afterwards only re-registered, because freeSpriteImages clears vSprite and resets
    // spriteSize.
    if (role == null)
    {
      role = new Sprite(0, 0);
      role.type = 1;
      vSprite[(spriteSize++)] = role;
      role.init();
      role.t3 = 0;
    }
    else
    {
      vSprite[(spriteSize++)] = role;
    }
    loadzuoqi();
    loadjingyan();
    loadjinghua();
    // Variable 28 is cleared after the variable script runs, so whatever "/var.s" set it to does
    // not carry into the start scripts below.
    vVariable[28].value = 0;
    // Stage 0 starts a new game, 1 restores the save slot in Recordid, and 2 runs "/zsstart.s";
    // any other value loads no start script.
    if (stage == 0)
    {
      this.newb = true;
      // A neiceID outside 0 to 6 loads no start script, but the two rewards below are still
      // granted.
      if (neiceID == 0)
      {
        loadCommandList(cPack, "/start.s");
      }
      else if (neiceID == 1)
      {
        loadCommandList(cPack, "/start_ceshi1.s");
      }
      else if (neiceID == 2)
      {
        loadCommandList(cPack, "/start_ceshi2.s");
      }
      else if (neiceID == 3)
      {
        loadCommandList(cPack, "/start_ceshi3.s");
      }
      else if (neiceID == 4)
      {
        loadCommandList(cPack, "/start_ceshi4.s");
      }
      else if (neiceID == 5)
      {
        loadCommandList(cPack, "/start_ceshi5.s");
      }
      else if (neiceID == 6)
      {
        loadCommandList(cPack, "/start_ceshi6.s");
      }
      getjiangli(62, 5, 0);
      getjiangli(68, 5, 0);
    }
    else if (stage == 1)
    {
      DataLoad2(this.Recordid);
      ZhuMissionStr();
      vVariable[25].value = 1;
      // The pack name is "/" followed by the map number kept in variable 2, for example "/3" when
      // it holds 3.
      String packStr = "/" + vVariable[2].value;
      script_loadPack(packStr);
      loadCommandList(sPack, "/0.s");
    }
    else if (stage == 2)
    {
      loadCommandList(cPack, "/zsstart.s");
      playSound(getMapMusic());
    }
    if ((this.genzongb) && (missionId > 0))
    {
      this.Renwukkj = true;
      this.TrackMission = 0;
      this.RenwuTi[3] = true;
      // With ZhuMissionNoMap set this picks index 1, otherwise index 0; gzSpurs must hold at least
      // two entries.
      this.gzMissionid = (3 - (this.ZhuMissionNoMap ? 2 : 3));
      this.gzSpurs[this.gzMissionid] = true;
    }
    this.kLOCK = false;
  }
  
  public void initdate()
  {
    for (int i = 0; i < this.beisha.length; i++) {
      this.beisha[i] = false;
    }
    for (int i = 0; i < this.caihua.length; i++) {
      this.caihua[i] = false;
    }
  }

  /**
   * Drops references to sprites and their shared images so they can be collected before a new pack
   * loads; spriteSize is reset only after vSprite is cleared.
   */
  private void freeSpriteImages()
  {
    for (int i = 0; i < spriteSize; i++) {
      vSprite[i] = null;
    }
    if (npc1Img != null) {
      npc1Img = null;
    }
    if (npc2Img != null) {
      npc2Img = null;
    }
    if (npc3Img != null) {
      npc3Img = null;
    }
    if (npc4Img != null) {
      npc4Img = null;
    }
    if (npc5Img != null) {
      npc5Img = null;
    }
    if (npc6Img != null) {
      npc6Img = null;
    }
    if (npc7Img != null) {
      npc7Img = null;
    }
    if (npc8Img != null) {
      npc8Img = null;
    }
    if (imgbsnpc0 != null) {
      imgbsnpc0 = null;
    }
    if (imgbsnpc1 != null) {
      imgbsnpc1 = null;
    }
    if (imgbsnpc2 != null) {
      imgbsnpc2 = null;
    }
    if (imgmcgongnv != null) {
      imgmcgongnv = null;
    }
    if (imgmctaijian != null) {
      imgmctaijian = null;
    }
    if (imgmchuwei != null) {
      imgmchuwei = null;
    }
    if (imgmcnpc0 != null) {
      imgmcnpc0 = null;
    }
    if (imgmcnpc1 != null) {
      imgmcnpc1 = null;
    }
    if (imgmcnpc2 != null) {
      imgmcnpc2 = null;
    }
    if (imgmcnpc3 != null) {
      imgmcnpc3 = null;
    }
    if (imgmcnpc4 != null) {
      imgmcnpc4 = null;
    }
    if (imgmcnpc5 != null) {
      imgmcnpc5 = null;
    }
    if (imghuo != null) {
      imghuo = null;
    }
    if (imgmaowu != null) {
      imgmaowu = null;
    }
    if (imggumu != null) {
      imggumu = null;
    }
    if (imgchaoting != null) {
      imgchaoting = null;
    }
    if (imgqibing != null) {
      imgqibing = null;
    }
    if (imghaidao != null) {
      imghaidao = null;
    }
    if (imgjinyiwei != null) {
      imgjinyiwei = null;
    }
    if (imgmclaotou2 != null) {
      imgmclaotou2 = null;
    }
    if (imgdongwu != null) {
      imgdongwu = null;
    }
    if (imgmuzhuang != null) {
      imgmuzhuang = null;
    }
    if (imgjcfangzi0 != null) {
      imgjcfangzi0 = null;
    }
    if (imgjcfangzi1 != null) {
      imgjcfangzi1 = null;
    }
    if (imgjcfangzi2 != null) {
      imgjcfangzi2 = null;
    }
    if (imgshu0 != null) {
      imgshu0 = null;
    }
    if (imgshu1 != null) {
      imgshu1 = null;
    }
    if (imgshu2 != null) {
      imgshu2 = null;
    }
    if (imgahua != null) {
      imgahua = null;
    }
    if (imghudie != null) {
      imghudie = null;
    }
    if (imgyijia != null) {
      imgyijia = null;
    }
    if (imgxiangzi != null) {
      imgxiangzi = null;
    }
    if (imgzhangp != null) {
      imgzhangp = null;
    }
    if (imgsmfangzi0 != null) {
      imgsmfangzi0 = null;
    }
    if (imgsmfangzi1 != null) {
      imgsmfangzi1 = null;
    }
    if (imgHole != null) {
      imgHole = null;
    }
    if (imgHole != null) {
      imgHole = null;
    }
    spriteSize = 0;
    if (imgMagicBoss != null) {
      imgMagicBoss = null;
    }
    if (imgNumSmall != null)
    {
      imgNumSmall = null;
    }
    if (imgNumBig != null)
    {
      imgNumBig = null;
    }
  
}
  public void freeFireImages() {}

  /**
   * Sprites and map tiles from the old pack are released before the new pack opens, so both sets
   * are never held together.
   */
  public void script_loadPack(String pak_name)
  {
    freeSpriteImages();
    freeMapTiles();
    sPack = new Pack(pak_name);
    System.out.println("pak_name = " + pak_name);
  }
  
  public int getShowCellW()
  {
    // One extra cell is counted unless the map's pixel width plus the x offset lands exactly on
    // gameWidth, so a partly visible column at the right edge is still drawn.
    return this.width * this.cellWidth + x == gameWidth ? showCellW : showCellW + 1;
  }
}
