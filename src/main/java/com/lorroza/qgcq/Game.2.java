package com.lorroza.qgcq;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
   /**
    * Holds five pairs of images. The code that fills it must stay within indexes 0..4 and 0..1.
    */
   public static Image[][] imgFu = new Image[5][2];
   public static boolean[] Dtsp = new boolean[7];
   public static boolean[] GcLW = new boolean[4];
   public static Image[] imgxue = new Image[2];
   /**
    * The five tutorial flags are reset by the code that drives jiaochengStep.
    */
   public static boolean[] jiaochengState = new boolean[5];
   public static int jiaochengStep = 0;
   public static int jiaocheng5 = 0;
   public static int SpursMax = 100;
   /**
    * These three arrays are sized from SpursMax when the class initializes, because Java runs
    * static initializers in textual order and SpursMax is set just above. Changing SpursMax later
    * does not resize them, so any new value must be assigned before first use of the class, or the
    * arrays rebuilt.
    */
   public static boolean[] SpursActivate = new boolean[SpursMax];
   public static boolean[] SpursComplete = new boolean[SpursMax];
   public static int[] Missionbuid = new int[SpursMax];
   static int missionId = 0;
   static int rsId = 0;
   static final String[] TXT_NAME_EQUIP;
   static String systemInfo;
   static final String[] TXT_EQUIP_SPECIAL;
   static final String[] TXT_STONE_SPECIAL;
   static final String[] TXT_STONE_EFFECT;
   static final String[] TXT_STONE_DESCRIPTION;
   static final String[] TXT_YAO_DESCRIPTION;
   static short[][] INT_EQUIP;
   static final Font smallFont;
   static final Font ZhongFont;
   static Random god;
   public static byte sprDataLength;
   static byte SPR_ITEM_ELEMENTS;
   static byte ITEM_ELEMENTS_BYTES;
   static byte ARM_ITEM_ELEMENTS;
   static byte SKILL_ITEM_ELEMENTS;
   static int ARMMAX;
   static Sprite[] vSprite;
   static ParticleGroup[] vPar;
   public static int[] kuaikeys;
   public static int[] Rednum;
   public static int buynum;
   public static final byte[] TRANSKEY_MAP1;
   public static final byte[] TRANSKEY_MAP2;
   public static ScriptVariable[] vVariable;
   public static int maxTime;
   /**
    * This is private, unlike the surrounding fields, so only this class changes it. It starts at
    * 0.
    */
   private static int alpha;
   public static int Futime;
   public static int fuhuomaxtime;
   public static int[] clx;
   public static int[] cly;
   public static int[] jierwNPC;
   public static int[] jiezhiwc;
   public static int[] jiezhiid;
   public static int[][] jiezhits;

   static {
      // Entries are looked up by position, so inserting a name in the middle shifts every later
      // lookup.
      TXT_NAME_EQUIP = new String[]{"\u6728\u5251", "\u957f\u5251", "\u9752\u94dc\u5251", "\u6597\u661f\u5251", "\u9633\u8000\u5251", "\u7384\u94c1\u91cd\u5251", "\u566c\u8840\u5251", "\u6ce3\u7075\u5251", "\u6bd2\u90aa\u5251", "\u5f00\u5c71\u65ad\u5251", "\u5c38\u9b42\u5251", "\u4f5b\u73e0", "\u6c34\u6676\u9879\u94fe", "\u4e94\u8272\u9879\u94fe", "\u846b\u82a6\u5760", "\u6a0a\u6c47\u94fe", "\u5375\u609f\u4e32", "\u8d64\u4e39\u94fe", "\u7fe0\u7fbd\u94fe", "\u878d\u96ea\u9879\u94fe", "\u9526\u7ee3\u9879\u94fe", "\u4f20\u706f\u6212", "\u6df7\u5929\u73af", "\u864e\u7259\u6212", "\u7389\u6d41\u6212", "\u6843\u82b1\u6212", "\u6cea\u6cc9\u6212", "\u9cde\u971c\u6212", "\u65ad\u5ff5\u6212", "\u6c99\u9f9f\u6212", "\u9f99\u51e4\u6212", "\u5e03\u8863", "\u80f8\u7532", "\u94e0\u7532", "\u98ce\u5408\u7532", "\u706b\u70bc\u7532", "\u9038\u5f71\u7532", "\u51dd\u5143\u7532", "\u8d64\u9526\u7532", "\u9a81\u5c06\u7532", "\u86db\u4e1d\u7532", "\u7d2b\u82b1\u5fa1\u7532", "\u5e03\u978b", "\u725b\u76ae\u9774", "\u795e\u884c\u9774", "\u661f\u6708\u9774", "\u4e07\u91cc\u8986", "\u767e\u8db3\u978b", "\u8ffd\u4e91\u9774", "\u9b3c\u9774", "\u795e\u8d8a\u9774", "\u6b66\u714c\u9774", "\u534e\u94c1\u6676\u4e1d\u9774", "\u795d\u798f\u5b9d\u77f3", "\u7075\u9b42\u5b9d\u77f3", "\u5e78\u8fd0\u5b9d\u77f3", "\u7206\u51fb\u5b9d\u77f3", "\u65e0\u89c6\u5b9d\u77f3", "\u751f\u547d\u5b9d\u77f3", "\u51cf\u4f24\u5b9d\u77f3", "\u9999\u8349", "\u91d1\u9488", "\u4e03\u53f6\u83b2", "\u5929\u5bd2\u8349", "\u9910\u98ce\u7af9", "\u8840\u73ca\u745a", "\u7075\u8349", "\u5e7d\u5170\u82b1", "\u4e03\u8272\u82b1", "\u7075\u8102", "\u5929\u4e0d\u8001", "\u767d\u9732\u4e3a\u971c", "\u6708\u5f71\u8349", "\u5929\u9752\u5730\u767d", "\u51e4\u51f0\u566c\u7c89", "\u5b9a\u795e\u9999", "\u4e94\u9f99\u4e39", "\u5fa1\u4ed9\u9732", "\u771f\u9f99\u516b\u8352\u5251", "\u795e\u9f99\u94e0", "\u795e\u9f99\u9879\u94fe", "\u795e\u9f99\u6212\u6307", "\u795e\u9f99\u9774"};
      systemInfo = "";
      TXT_EQUIP_SPECIAL = new String[]{"", "", "\u901a\u7528"};
      // The four strings are selected by index 0..3.
      TXT_STONE_SPECIAL = new String[]{"\u6b66\u5668/\u9879\u94fe\u4e13\u7528", "\u9632\u5177/\u9774\u5b50/\u6212\u6307\u4e13\u7528", "\u9002\u5e94\u6240\u6709\u88c5\u5907", " "};
      // Index 0 is left blank on purpose, so that the stone effect entries start at index 1.
      TXT_STONE_EFFECT = new String[]{"", "\u5e78\u8fd0\uff08\u5b9d\u77f3\u5408\u6210\u51e0\u7387 +10%\uff09\n\u5e78\u8fd0\uff08\u4f1a\u5fc3\u4e00\u51fb\u7387 +5%\uff09", "\u4f7f\u4f60\u7684\u7206\u51fb\u51e0\u7387\u63d0\u9ad8 +5%", "\u653b\u51fb\u65f6\u65e0\u89c6\u5bf9\u65b9\u9632\u5fa1 +3%", "\u6700\u5927\u751f\u547d\u503c +8%", "\u4f24\u5bb3\u51cf\u5c11 -5%", "\u56de\u57ce"};
      TXT_STONE_DESCRIPTION = new String[]{"\u5347\u7ea7\u7269\u54c1(1-6)", "\u5347\u7ea7\u7269\u54c1(7-9)", "\u5e78\u8fd0\uff08\u5b9d\u77f3\u5408\u6210 +10%\uff09\n\u5e78\u8fd0\uff08\u4f1a\u5fc3\u4e00\u51fb\u7387 +5%\uff09", "\u4f7f\u4f60\u7684\u7206\u51fb\u51e0\u7387\u63d0\u9ad8 +5%", "\u653b\u51fb\u65f6\u65e0\u89c6\u5bf9\u65b9\u9632\u5fa1 +3%", "\u6700\u5927\u751f\u547d\u503c +8%", "\u4f24\u5bb3\u51cf\u5c11 -5%", "\u56de\u57ce"};
      // The 18 entries line up with the 18 INT_EQUIP rows whose column 0 is 5, 6 or 7. The figures
      // in the text, such as +300 or +7000, repeat the values in those rows' columns 3 and 4, so a
      // changed amount must be edited in both tables.
      TXT_YAO_DESCRIPTION = new String[]{"\u4f53\u529b\u6062\u590d +300", "\u4f53\u529b\u6062\u590d +900", "\u4f53\u529b\u6062\u590d +1500", "\u4f53\u529b\u6062\u590d +2500", "\u4f53\u529b\u6062\u590d +3000", "\u4f53\u529b\u6062\u590d +7000", "\u5185\u529b\u6062\u590d +200", "\u5185\u529b\u6062\u590d +450", "\u5185\u529b\u6062\u590d +900", "\u5185\u529b\u6062\u590d +1500", "\u5185\u529b\u6062\u590d +2000", "\u5185\u529b\u6062\u590d +7000", "\u4f53\u529b\u6062\u590d +300\n\u5185\u529b\u6062\u590d +200", "\u4f53\u529b\u6062\u590d +900\n\u5185\u529b\u6062\u590d+450", "\u4f53\u529b\u6062\u590d +1500\n\u5185\u529b\u6062\u590d +900", "\u4f53\u529b\u6062\u590d +2500\n\u5185\u529b\u6062\u590d +1500", "\u4f53\u529b\u6062\u590d +3000\n\u5185\u529b\u6062\u590d +2000", "\u4f53\u529b\u6062\u590d +7000\n\u5185\u529b\u6062\u590d +7000"};
      // Every row has exactly seven shorts, and readers index the columns by position, so a new
      // row must keep that width. Column 0 groups the rows, and within each group columns 2 and 6
      // never decrease. Column 5 is 1 for the equipment groups and 0 for the later groups.
      INT_EQUIP = new short[][]{{(short)0, (short)0, (short)1, (short)5, (short)12, (short)1, (short)100}, {(short)0, (short)0, (short)5, (short)21, (short)33, (short)1, (short)250}, {(short)0, (short)0, (short)10, (short)44, (short)62, (short)1, (short)700}, {(short)0, (short)0, (short)15, (short)72, (short)96, (short)1, (short)1200}, {(short)0, (short)0, (short)20, (short)109, (short)139, (short)1, (short)2000}, {(short)0, (short)0, (short)25, (short)157, (short)194, (short)1, (short)2700}, {(short)0, (short)0, (short)30, (short)219, (short)262, (short)1, (short)3400}, {(short)0, (short)0, (short)35, (short)297, (short)346, (short)1, (short)5000}, {(short)0, (short)0, (short)40, (short)393, (short)450, (short)1, (short)6500}, {(short)0, (short)0, (short)45, (short)510, (short)575, (short)1, (short)7000}, {(short)0, (short)0, (short)45, (short)577, (short)661, (short)1, (short)10000}, {(short)2, (short)1, (short)5, (short)2, (short)5, (short)1, (short)130}, {(short)2, (short)1, (short)10, (short)10, (short)13, (short)1, (short)350}, {(short)2, (short)1, (short)15, (short)30, (short)34, (short)1, (short)550}, {(short)2, (short)1, (short)20, (short)50, (short)53, (short)1, (short)1000}, {(short)2, (short)1, (short)25, (short)80, (short)89, (short)1, (short)1400}, {(short)2, (short)1, (short)30, (short)120, (short)133, (short)1, (short)1800}, {(short)2, (short)1, (short)35, (short)180, (short)193, (short)1, (short)2500}, {(short)2, (short)1, (short)40, (short)238, (short)249, (short)1, (short)3000}, {(short)2, (short)1, (short)45, (short)300, (short)320, (short)1, (short)3700}, {(short)2, (short)1, (short)50, (short)400, (short)473, (short)1, (short)5000}, {(short)3, (short)1, (short)5, (short)155, (short)0, (short)1, (short)130}, {(short)3, (short)1, (short)10, (short)258, (short)0, (short)1, (short)350}, {(short)3, (short)1, (short)15, (short)391, (short)0, (short)1, (short)550}, {(short)3, (short)1, (short)20, (short)554, (short)0, (short)1, (short)1000}, {(short)3, (short)1, (short)25, (short)747, (short)0, (short)1, (short)1400}, {(short)3, (short)1, (short)30, (short)970, (short)0, (short)1, (short)1800}, {(short)3, (short)1, (short)35, (short)1223, (short)0, (short)1, (short)2500}, {(short)3, (short)1, (short)40, (short)1506, (short)0, (short)1, (short)3000}, {(short)3, (short)1, (short)45, (short)1819, (short)0, (short)1, (short)3700}, {(short)3, (short)1, (short)50, (short)2021, (short)0, (short)1, (short)5000}, {(short)1, (short)2, (short)1, (short)3, (short)0, (short)1, (short)100}, {(short)1, (short)2, (short)5, (short)11, (short)0, (short)1, (short)250}, {(short)1, (short)2, (short)10, (short)24, (short)0, (short)1, (short)700}, {(short)1, (short)2, (short)15, (short)42, (short)0, (short)1, (short)1200}, {(short)1, (short)2, (short)20, (short)63, (short)0, (short)1, (short)2000}, {(short)1, (short)2, (short)25, (short)89, (short)0, (short)1, (short)2700}, {(short)1, (short)2, (short)30, (short)119, (short)0, (short)1, (short)3400}, {(short)1, (short)2, (short)35, (short)153, (short)0, (short)1, (short)5000}, {(short)1, (short)2, (short)40, (short)192, (short)0, (short)1, (short)6500}, {(short)1, (short)2, (short)45, (short)234, (short)0, (short)1, (short)7000}, {(short)1, (short)2, (short)45, (short)257, (short)0, (short)1, (short)10000}, {(short)4, (short)1, (short)1, (short)1, (short)0, (short)1, (short)100}, {(short)4, (short)1, (short)5, (short)5, (short)0, (short)1, (short)250}, {(short)4, (short)1, (short)10, (short)13, (short)0, (short)1, (short)700}, {(short)4, (short)1, (short)15, (short)23, (short)0, (short)1, (short)1200}, {(short)4, (short)1, (short)20, (short)35, (short)0, (short)1, (short)2000}, {(short)4, (short)1, (short)25, (short)50, (short)0, (short)1, (short)2700}, {(short)4, (short)1, (short)30, (short)68, (short)0, (short)1, (short)3400}, {(short)4, (short)1, (short)35, (short)88, (short)0, (short)1, (short)5000}, {(short)4, (short)1, (short)40, (short)110, (short)0, (short)1, (short)6500}, {(short)4, (short)1, (short)45, (short)135, (short)0, (short)1, (short)7000}, {(short)4, (short)1, (short)45, (short)157, (short)0, (short)1, (short)10000}, {(short)2, (short)0, (short)2, (short)85, (short)2, (short)0, (short)500}, {(short)2, (short)1, (short)2, (short)50, (short)2, (short)0, (short)500}, {(short)2, (short)2, (short)2, (short)50, (short)5, (short)0, (short)500}, {(short)2, (short)3, (short)0, (short)50, (short)3, (short)0, (short)500}, {(short)2, (short)3, (short)0, (short)50, (short)3, (short)0, (short)500}, {(short)2, (short)3, (short)1, (short)50, (short)3, (short)0, (short)500}, {(short)2, (short)3, (short)1, (short)50, (short)3, (short)0, (short)500}, {(short)5, (short)0, (short)1, (short)300, (short)0, (short)0, (short)120}, {(short)5, (short)0, (short)11, (short)900, (short)0, (short)0, (short)400}, {(short)5, (short)0, (short)21, (short)1500, (short)0, (short)0, (short)700}, {(short)5, (short)0, (short)31, (short)2500, (short)0, (short)0, (short)1500}, {(short)5, (short)0, (short)41, (short)3000, (short)0, (short)0, (short)1800}, {(short)5, (short)0, (short)46, (short)7000, (short)0, (short)0, (short)3000}, {(short)6, (short)0, (short)1, (short)0, (short)200, (short)0, (short)120}, {(short)6, (short)0, (short)11, (short)0, (short)450, (short)0, (short)400}, {(short)6, (short)0, (short)21, (short)0, (short)900, (short)0, (short)700}, {(short)6, (short)0, (short)31, (short)0, (short)1500, (short)0, (short)1500}, {(short)6, (short)0, (short)41, (short)0, (short)2000, (short)0, (short)1800}, {(short)6, (short)0, (short)46, (short)0, (short)7000, (short)0, (short)3000}, {(short)7, (short)0, (short)1, (short)300, (short)200, (short)0, (short)240}, {(short)7, (short)0, (short)11, (short)900, (short)450, (short)0, (short)800}, {(short)7, (short)0, (short)21, (short)1500, (short)900, (short)0, (short)1400}, {(short)7, (short)0, (short)31, (short)2500, (short)1500, (short)0, (short)3000}, {(short)7, (short)0, (short)41, (short)3000, (short)2000, (short)0, (short)3600}, {(short)7, (short)0, (short)46, (short)7000, (short)7000, (short)0, (short)6000}, {(short)0, (short)0, (short)1, (short)600, (short)700, (short)1, (short)1}, {(short)1, (short)2, (short)1, (short)300, (short)0, (short)1, (short)1}, {(short)2, (short)1, (short)1, (short)450, (short)530, (short)1, (short)1}, {(short)3, (short)1, (short)1, (short)2500, (short)0, (short)1, (short)1}, {(short)4, (short)1, (short)1, (short)200, (short)0, (short)1, (short)1}};
      // These are the MIDP Font constants: face 64 is proportional, style 0 is plain and size 8 is
      // small. The next line uses face 32 (monospace), plain style and size 0 (medium).
      smallFont = Font.getFont(64, 0, 8);
      ZhongFont = Font.getFont(32, 0, 0);
      // This is one shared, unseeded generator for all random rolls, so sequences differ from run
      // to run and cannot be replayed.
      god = new Random();
      // These element counts and sizes are fixed layout widths. Data built with other widths would
      // be read out of step.
      sprDataLength = 30;
      SPR_ITEM_ELEMENTS = 18;
      ITEM_ELEMENTS_BYTES = 2;
      ARM_ITEM_ELEMENTS = 10;
      SKILL_ITEM_ELEMENTS = 6;
      ARMMAX = 31;
      // vSprite, vPar and vVariable are fixed-capacity pools of 50, 10 and 30 slots. Writers must
      // check the bounds themselves, because nothing here grows them.
      vSprite = new Sprite[50];
      vPar = new ParticleGroup[10];
      kuaikeys = new int[6];
      Rednum = new int[18];
      // buynum starts at 1 rather than 0.
      buynum = 1;
      TRANSKEY_MAP1 = new byte[]{1, 6, 2, 5, 20, 22, 21};
      // TRANSKEY_MAP1 and TRANSKEY_MAP2 are paired by index, so both must keep the same length
      // (7). Adding a key to one array without the other shifts every pairing after it.
      TRANSKEY_MAP2 = new byte[]{(byte)-1, (byte)-2, (byte)-3, (byte)-4, (byte)-5, (byte)-6, (byte)-7};
      vVariable = new ScriptVariable[30];
      maxTime = 0;
      alpha = 0;
      // Futime (10) and fuhuomaxtime (50) are start values and are read as plain ints elsewhere.
      Futime = 10;
      fuhuomaxtime = 50;
      clx = new int[5];
      cly = new int[5];
      jierwNPC = new int[5];
      jiezhiwc = new int[5];
      // clx, cly, jierwNPC, jiezhiwc, jiezhiid and jiezhits each hold five entries and are read
      // with the same index. A sixth entry has to be added to all of them together.
      jiezhiid = new int[]{1, 4, 9, 10, 11};
      // Each row has three ints, and in every row the second and third values are equal.
      jiezhits = new int[][]{{5, 57, 57}, {14, 5, 5}, {61, 17, 17}, {59, 9, 9}, {56, 1, 1}};
   }
}
