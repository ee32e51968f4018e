package com.lorroza.qgcq;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.briviro.core123.DeviceManager;

public class Game
  extends Canvas
  implements Runnable
{
  static Sprite[] vSprite;
  static Sprite role;
  public static String[] TXT_SPR;
  public static String[] TXT_SPRHIT;
  public static byte[] sprData;
  static byte state;
  public static int gameHeight;
  static int time;
  static Pack sPack;
  static Pack cPack;
  static String systemInfo;
  private static int systemInfoCtr;
  private static int systemInfoV;
  private static int systemInfoY;
  static int systemInfoY2;
  private Image imgCG[];
  private Image imgRed[];
  public Image imgbreak[];
  public Image imgcundtishi;
  Image[] imgtitle;
  public int map_music;
  public int paint;
  int menuPoint;
  static int spriteSize;
  private String vCommand[];
  private int commandPoint;
  private int commandSize;
  public static int scriptState;
  Image logoImg;
  public int interval;
  public boolean yeskaitong;
  public int DumaiID;
  public int Huotime;
  public int maiid;
  public boolean panduan;
  int oldMusicIndex;
  public boolean laidian;
  public boolean keysuo;
  boolean kLOCK;
  public boolean buzukongtong;
  public int jingmaiID;
  public int jingmaitime;
  Image[] imgjingmai;
  Image imgjmjt;
  public boolean nokaitong;
  public boolean is_boss;
  int vol;
  byte RMS_YD;
  byte RMS_CG;
  byte RMS_shiwan;
  boolean juqingLD;
  public static int deviceID;
  public static final byte[] TRANSKEY_MAP1;
  public static final byte[] TRANSKEY_MAP2;

  public static ScriptVariable[] vVariable;
  private int variableSize;
  public int[][] gameyear;	
  Animation animbreak;
  char[] sms_TihuanTxt;
  public boolean isSMS;

  public int getMapMusic()
  {
    int id = 8;
    if (this.vVariable[2] == null) {
      id = 1;
    }
    else if ((state != 6) && (state == -53) && (state == -34) && (state == -45))
    {
      id = 99;
    } else {
      switch (this.map_music) {
      case 0:
        if (state == 6) id = 6; else if (!this.is_boss) {
          id = 7;
        }break;
      case 1:
      case 6:
      case 7:
        if (state == 6) id = 4; else if (!this.is_boss) {
          id = 7;
        }break;
      case 2:
        if (state == 6) id = 2; else if (!this.is_boss) {
          id = 7;
        }break;
      case 3:
      case 8:
        if (state == 6) id = 3; else if (!this.is_boss) {
          id = 7;
        }break;
      case 4:
      case 5:
        if (state == 6) id = 5; else if (!this.is_boss) {
          id = 7;
        }break;
      default:
        id = 2;
      }
    }
    return id;
  }

  public int isHave(String vName)
  {
    for (int i = 0; i < this.variableSize; i++) {
      // Matching ignores case on both sides; returns the first index whose name matches, or -1
      // when none does, so duplicate names resolve to the earliest entry.
      if (this.vVariable[i].name.toLowerCase().toString().compareTo(vName.toLowerCase()) != 0) 
        continue;
      return i;
    }
    return -1;
  }

  public boolean booleanIfProcess(String express)
  {
    boolean result = false;
    // Operators are tried in this order and the first one found anywhere in the expression wins,
    // so "]" means >= and "[" means <=; a name containing "<" or "=" would split there first.
    String[] oprealist = { 
      "<", "=", ">", "!", "]", "[" };
    int opreaid = 0; int opPos = -1;
    for (int i = 0; i < oprealist.length; i++) {
      opPos = express.indexOf(oprealist[i]);
      if (opPos < 0) 
        continue;
      opreaid = i;
      break;
    }
    // With no operator found the result stays false.
    if (opPos != -1)
    {
      String vName = express.substring(0, opPos);

      // An unknown name yields -1 here and is then compared as the value -1, not rejected.
      int sValue = getValue(vName);

      String str = express.substring(opPos + 1, express.length());
      int vValue = getValue(str);
      // The right side is read as a variable first; only when that lookup gives -1 is it parsed as
      // a literal, so a variable whose value is -1 is also parsed as a literal and throws
      // NumberFormatException if the text is not numeric.
      if (getValue(str) == -1) {
        vValue = toInt(str);
      }
      switch (opreaid) {
      case 0:
        if (sValue < vValue)
          result = true;
        break;
      case 1:
        if (sValue == vValue)
          result = true;
        break;
      case 2:
        if (sValue > vValue)
          result = true;
        break;
      case 3:
        if (sValue != vValue)
          result = true;
        break;
      case 4:
        if (sValue >= vValue)
          result = true;
        break;
      case 5:
        if (sValue <= vValue)
          result = true;
        break;
      default:
        result = true;
      }
    }
    return result;
  }

  public boolean ifProcess(String express)
  {
    boolean result = true;
    String oprealist[] = { "&&", "||" };
    int opPos = -1;
    int opreaid = -1;
    // Only the first of "&&" or "||" is honoured, "&&" before "||"; the halves are each passed to
    // booleanIfProcess, so a chain of three or more clauses is not split further.
    for (int i = 0; i < oprealist.length; i++) {
      opPos = express.indexOf(oprealist[i]);
      if (opPos < 0) {
        continue;
      }
      opreaid = i;
      break;
    }
    if (opreaid >= 0) {
      // The left half ends one character before the operator, so this expects a space before
      // "&&"/"||"; "a=1&&b=2" would drop the trailing "1".
      String exp1 = express.substring(0, opPos - 1).trim();
      String exp2 = express.substring(opPos + 2, express.length()).trim();
      if (opreaid == 0) {
        print("2");
        if ((!booleanIfProcess(exp1)) || (!booleanIfProcess(exp2)))
          result = false;
      }
      else if ((!booleanIfProcess(exp1)) && (!booleanIfProcess(exp2))) {
        result = false;
      }
    }
    else {
      result = booleanIfProcess(express);
    }
    return result; } 
  public int getDir(String nway) {
    int rd = 3;
    // Any string other than "u", "r", "l" or "d" falls back to 3, the same as "l".
    if (nway.compareTo("u") == 0) rd = 1; else if (nway.compareTo("r") == 0) rd = 4; else if (nway.compareTo("l") == 0) rd = 3; else if (nway.compareTo("d") == 0) {
      rd = 2;
    }
    return rd;
  }

  public Sprite getNpcFromID(int id)
  {
    // Negative ids never match; a null return means no sprite in the first spriteSize slots has
    // that id.
    if (id >= 0) {
      for (int i = 0; i < spriteSize; i++) {
        if (vSprite[i].ID == id)
          return vSprite[i];
      }
    }
    return null;
  }

  public Sprite getNpcFromResID(int resId)
  {
    if (resId >= 0) {
      for (int i = 0; i < spriteSize; i++) {
        if (vSprite[i].resID == resId) {
          return vSprite[i];
        }
      }
    }
    return null;
  }
  public int getValue(String vName) {
    for (int i = 0; i < this.variableSize; i++) {
      if (this.vVariable[i].name.toLowerCase().compareTo(vName.toLowerCase()) != 0) 
        continue;
      return this.vVariable[i].value;
    }
    // -1 doubles as "not found", so callers cannot tell a missing variable from one holding -1.
    return -1;
  }
  public static int toInt(String Value) {
    int v = Integer.valueOf(Value).intValue();
    return v;
  }
  public String getStringParam(String CommandStr, int Num) {
    // Character 0 is the command code and is stripped; a trailing comma is appended so the last
    // field is also comma-terminated, e.g. "5a,b" gives fields "a" and "b".
    String str = new String(CommandStr.substring(1, CommandStr.length()).trim());
    // A command with nothing after its code gives null, which getBooleanParam and getIntParam
    // would dereference.
    if (str.length() <= 0) return null;

    return getField(str + ",", Num, ",");
  }
  public boolean getBooleanParam(String CommandStr, int Num) {
    return getStringParam(CommandStr, Num).toLowerCase().compareTo("true") == 0;
  }
  public int getIntParam(String CommandStr, int Num) {
    String varName = getStringParam(CommandStr, Num).trim();
    // A parameter that names a script variable is replaced by its value; otherwise the text must
    // be a decimal integer.
    if (isHave(varName) >= 0) {
      return getValue(varName);
    }

    int v = toInt(getStringParam(CommandStr, Num));
    return v;
  }
  public static String getField(String str, int fieldNo, String separatorChar)
  {
    // Fields are numbered from 1; for "a,b,c," field 2 spans indexes 2 to 3, giving "b".
    int bi = beginIndexOfField(str, fieldNo, separatorChar);
    int ei = endIndexOfField(str, fieldNo, separatorChar);

    return new String(str.substring(bi, ei));
  }
  public static int beginIndexOfField(String f, int n, String separatorChar) {
    if (n == 1) {
      return 0;
    }
    int j = 0; int i = 1;
    do {
      int j1 = f.indexOf(separatorChar, j);
      if (j1 == -1) {
        // A field number past the last separator returns -1, which makes substring in getField
        // throw.
        return -1;
      }
      i++; j = j1 + separatorChar.length();
    }

    while (i != n);
    return j;
  }
  public static int endIndexOfField(String f, int n, String separatorChar)
  {
    int i = 0;

    int j = 0;
    while (true)
    {
      j = f.indexOf(separatorChar, j);
      // With no further separator the field runs to the end of the string.
      if (j == -1) {
        j = f.length();
        break;
      }
      i++; if (i == n) {
        break;
      }
      j += separatorChar.length();
    }
    return j;
  }
  public void runScript() { if (scriptState == 3) { 
      if (this.commandPoint < this.commandSize) {
        // A command starting with '1' does not advance commandPoint here, so it is rerun each tick
        // until runCommand moves the pointer itself.
        if (this.vCommand[this.commandPoint].charAt(0) == '1') {
          runCommand(this.vCommand[this.commandPoint]);  
        }
        else
        {
          runCommand(this.vCommand[this.commandPoint]);  
          this.commandPoint += 1;
        }
      } else {
        // Past the last command the list is cleared and scriptState becomes 5, so runScript does
        // nothing until scriptState returns to 3.
        removeAllCommands();
        System.gc();
        scriptState = 5;
      }
    }
  }
  
  public String tihuanfont(String txt){
	  sms_TihuanTxt = new char[txt.length()];
	  txt.getChars(0,txt.length(), sms_TihuanTxt, 0);
	    // The check i + 5 < length lets a six-character match end exactly at the last character;
	    // each match is overwritten in place with six replacement characters, so the string length
	    // never changes.
	    for (int i = 0; i < sms_TihuanTxt.length; i++)		    	
		    	if  ( i + 5 < sms_TihuanTxt.length)
		         if(
		            sms_TihuanTxt[i] == '弹' &&  
		            sms_TihuanTxt[i+1] == '出' &&  
		            sms_TihuanTxt[i+2] == '装' &&  
		            sms_TihuanTxt[i+3] == '备' &&  
		            sms_TihuanTxt[i+4] == '界' &&  
		            sms_TihuanTxt[i+5] == '面')  
		    {   
		        sms_TihuanTxt[i]  = ' ';   
		        sms_TihuanTxt[i+1] = '骑' ;   
		        sms_TihuanTxt[i+2] = '马' ;   
		        sms_TihuanTxt[i+3] = '/' ;   
		        sms_TihuanTxt[i+4] = '下' ;  
		        sms_TihuanTxt[i+5] = '马' ;   
		    }
		   	   String text = new String(sms_TihuanTxt);
		  String txt1 = new String(text);
		    return txt1;
		}

 

  	public void rms_cg(){
  		try {
    		// The store is deleted before reopening so it always holds exactly one record with the
    		// current byte; a failed delete, as when it does not exist yet, is ignored.
    		RecordStore.deleteRecordStore("jywcg");
    	} catch (RecordStoreException ex) {
    	}
    	RecordStore payRecord;
    	try {
    		payRecord = RecordStore.openRecordStore("jywcg", true);
    		byte[] data = new byte[1];
    		data[0] = RMS_CG;
    		payRecord.addRecord(data, 0, data.length);
    		payRecord.closeRecordStore();
    	} catch (RecordStoreException ex1) {
    	}
  	}

  	public void rms_yd(){
  		try {
    		RecordStore.deleteRecordStore("jywyd");
    	} catch (RecordStoreException ex) {
    	}
    	RecordStore payRecord;
    	try {
    		payRecord = RecordStore.openRecordStore("jywyd", true);
    		byte[] data = new byte[1];
    		data[0] = RMS_YD;
    		payRecord.addRecord(data, 0, data.length);
    		payRecord.closeRecordStore();
    	} catch (RecordStoreException ex1) {
    	}
  	}

  	public void rms_shiwan(){
  		try {
    		RecordStore.deleteRecordStore("jywshiwan");
    	} catch (RecordStoreException ex) {
    	}
    	RecordStore payRecord;
    	try {
    		payRecord = RecordStore.openRecordStore("jywshiwan", true);
    		byte[] data = new byte[1];
    		data[0] = RMS_shiwan;
    		payRecord.addRecord(data, 0, data.length);
    		payRecord.closeRecordStore();
    	} catch (RecordStoreException ex1) {
    	}
  	}

  	private static void createSystemInfo(String info)
{
  systemInfo = info;
  systemInfoCtr = 0;
  // The message starts at the bottom edge, at gameHeight, with counter and speed reset.
  systemInfoY = gameHeight;
  systemInfoY2 = 0;
  systemInfoV = 0;
}

public void setgametime(int id){
    Calendar c = Calendar.getInstance();
    gameyear[id][0] = c.get(Calendar.YEAR);
    // Calendar months count from 0, so 1 is added to store January as 1.
    gameyear[id][1] = (c.get(Calendar.MONTH)+1);
    gameyear[id][2] = c.get(Calendar.DAY_OF_MONTH);
    gameyear[id][3] = c.get(Calendar.HOUR_OF_DAY);
    gameyear[id][4] = c.get(Calendar.MINUTE);
    gameyear[id][5] = c.get(Calendar.SECOND);
}

@Override
public void showNotify()
{
  // While laidian is set, both notify handlers leave key lock, music and menu state untouched.
  if (laidian) return;
  // The lock saved in keysuo by hideNotify is restored, and hideNotify clears kLOCK so keys are
  // not locked while hidden.
  this.kLOCK = this.keysuo;
  this.paint = 1;
  if ((vol > 0)&&(state != 1)){
    playSound(this.oldMusicIndex);
  }
  if (!this.isSMS){
      if ((!juqingLD)&&((state == 6) || (state == -34)))
      {
    	  buildGameMenu();
      }  
  }
}

@Override
public void hideNotify()
{
  if (laidian) return;
  this.keysuo = this.kLOCK;
  this.kLOCK = false;

  stopMusic();
}

public int transKey(int keyCode) {
  if (deviceID == 1) {
    // On device 1 the sign of the key code is dropped before the table lookup; codes not in
    // TRANSKEY_MAP1 pass through unchanged.
    keyCode = Math.abs(keyCode);
    for (int i = 0; i < TRANSKEY_MAP1.length; i++)
      if (keyCode == TRANSKEY_MAP1[i])
        return TRANSKEY_MAP2[i];
  }
  else if (keyCode == -11) { return -7;
  }
  return keyCode;
}

public void addSprData()
{
  int i = 0;
  sprData = sPack.getBytes("/spr.spr");
  // The first two bytes form a big-endian count, masked so the low byte is not sign-extended;
  // 0x01,0x2C gives 300 entries.
  i = sprData[0] << 8 | sprData[1] & 0xFF;

  TXT_SPR = new String[i];
  TXT_SPRHIT = new String[i];
  loadIniInfo("/spr.sps", i, TXT_SPR, TXT_SPRHIT);
}

public void TackTxt(String text0, String text1, int width, Font font)
{
  Vector vector = new Vector();
  int n = 0;
  for (int j = text0.length(); n < j; ) {
    boolean flag = false;
    // k grows until k+1 characters no longer fit in width, so each line keeps the longest prefix
    // that fits, and always at least one character.
    for (int k = 1; n + k < j; k++) {
      if (font.charsWidth(text0.toCharArray(), n, k + 1) <= width)
        continue;
      vector.addElement(text0.substring(n, n + k));
      n += k;
      flag = true;
      break;
    }

    if (!flag) {
      vector.addElement(text0.substring(n)); break;
    }

  }

  String[] arrayOfString = new String[vector.size()];
  for (n = 0; n < arrayOfString.length; n++)
    arrayOfString[n] = ((String)vector.elementAt(n));
}

public static String[] parseTxt(String text, int width, Font font, char newLine)
{
  Vector vector = new Vector();
  int n = 0;

  for (int j = text.length(); n < j; ) {
    if (text.charAt(n) == newLine) {
      vector.addElement("");
      n++;
    }
    else
    {
      boolean flag = false;
      for (int k = 1; n + k < j; k++) {
        if (text.charAt(n + k) == newLine) {
          vector.addElement(text.substring(n, n + k));
          // The newline character itself is skipped and not kept in the line; a newline at
          // position n produces an empty line.
          n += k + 1;
          flag = true;
          break;
        }
        if (font.charsWidth(text.toCharArray(), n, k + 1) <= width)
          continue;
        vector.addElement(text.substring(n, n + k));
        n += k;
        flag = true;
        break;
      }

      if (!flag) {
        vector.addElement(text.substring(n)); break;
      }

    }

  }

  String[] arrayOfString = new String[vector.size()];
  for (n = 0; n < arrayOfString.length; n++)
    arrayOfString[n] = ((String)vector.elementAt(n));
  return arrayOfString;
}

private void loadIniInfo(String iniFile, int rmax, String[] names, String[] notes)
{
  String ainfo = null;
  if (sPack != null) {
    ainfo = sPack.loadString(iniFile);
  }

  // cPack is the fallback when sPack is absent or lacks the file; a file missing from both makes
  // ainfo null and the loop throw.
  if (ainfo == null) {
    ainfo = cPack.loadString(iniFile);
  }

  int getx = 0; int endx = 0;
  // Entries are '|'-terminated and alternate name, note, name, note; text after the last '|' is
  // ignored. Arrays sized from the count in spr.spr overflow if the file holds more pairs.
  for (int i = 0; i < ainfo.length(); i++)
  {
    if (ainfo.charAt(i) == '|')
    {
      if (getx % 2 == 0)
        names[(getx / 2)] = new String(ainfo.substring(endx, i));
      else {
        notes[(getx / 2)] = new String(ainfo.substring(endx, i));
      }
      getx++;
      endx = i + 1;
    }
  }
}

public static Image loadImage(String file) {
  Image image = null;
  try {
    image = Image.createImage(file);
  }
  catch (Exception localException)
  {
  }

  return image;
}

public static Image loadSreamImage(String imageName)
{
  Image image = null;
  try {
    InputStream inputstream = DeviceManager.device.getResourceAsStream("/" + imageName); 
    DataInputStream datainputstream = new DataInputStream(inputstream);
    // Layout assumed: 4 skipped bytes, 1 unread byte, a name length byte, the name, a 4-byte size,
    // then the image data. read may return fewer bytes than asked for.
    datainputstream.skipBytes(4);
    datainputstream.readByte();
    byte nameSize = datainputstream.readByte();
    byte[] btemp = new byte[nameSize];
    datainputstream.read(btemp, 0, btemp.length);
    int fileSize = datainputstream.readInt();
    btemp = new byte[fileSize];
    datainputstream.read(btemp, 0, btemp.length);
    image = Image.createImage(btemp, 0, btemp.length);
    datainputstream.close();
  } catch (Exception e) {
    e.printStackTrace();
  }return image;
}

public void GetEffect(int ID, int jmid)
{
  switch (ID)
  {
  case 0:
    switch (jmid)
    {
    case 0:
      role.jingmaihp += 100;
      // The whole jingmaihp total is added to maxHp, not just the new 100, so repeated calls add
      // more each time: after two calls maxHp gains 100 then 200.
      role.maxHp += role.jingmaihp;
      break;
    case 1:
      role.jingmaimp += 50;
      role.maxMp += role.jingmaimp;
      break;
    case 2:
      role.jingmaimp += 100;
      role.maxMp += role.jingmaimp;
      break;
    case 3:
      role.jingmaiact += 100;
      role.jingmaiact2 += 100;
      role.jingmaidef += 50;
      role.attack += role.jingmaiact;
      role.attack2 += role.jingmaiact2;
      role.defend += role.jingmaidef;
      break;
    case 4:
      role.jingmaihp += 100;
      role.maxHp += role.jingmaihp;
      break;
    case 5:
      role.jingmaihp += 100;
      role.maxHp += role.jingmaihp;
      // This case adds the current jingmaimp total to maxMp without raising jingmaimp.
      role.maxMp += role.jingmaimp;
      break;
    case 6:
      role.jingmaiact += 200;
      role.jingmaiact2 += 200;
      role.jingmaidef += 100;
      role.attack += role.jingmaiact;
      role.attack2 += role.jingmaiact2;
      role.defend += role.jingmaidef;
      break;
    case 7:
      role.jingmaihp += 100;
      role.maxHp += role.jingmaihp;
      break;
    case 8:
      role.jingmaihp += 100;
      role.jingmaimp += 150;
      role.maxHp += role.jingmaihp;
      role.maxMp += role.jingmaimp;
      break;
    case 9:
      role.jingmaihp += 100;
      role.maxHp += role.jingmaihp;
      break;
    case 10:
      role.jingmaihp += 100;
      role.jingmaimp += 200;
      role.maxHp += role.jingmaihp;
      role.maxMp += role.jingmaimp;
    }
    break;
  case 1:
    switch (jmid)
    {
    default:
      break;
    }
    break;
  }
}
public void drawHuo(Graphics g, int x, int y, int z)
{
  // The frame advances every call: frames 9, 10, 11 and 12 are shown for three calls each, and the
  // counter resets on the thirteenth call.
  this.Huotime += 1;
  if (this.Huotime < 3) {
    g.drawImage(this.imgCG[9], x, y, z);
  } else if (this.Huotime < 6) {
    g.drawImage(this.imgCG[10], x, y, z);
  } else if (this.Huotime < 9) {
    g.drawImage(this.imgCG[11], x, y, z);
  } else if (this.Huotime < 12) {
    g.drawImage(this.imgCG[12], x, y, z);
  } else {
    g.drawImage(this.imgCG[9], x, y, z);
    this.Huotime = 0;
  }

}

public void gotojingmai() { if (this.imgjingmai == null) {
    this.imgjingmai = new Image[6];
    for (int i = 0; i < this.imgjingmai.length; i++) {
      this.imgjingmai[i] = loadImage("/jingmai" + i + ".png");
    }
  }
  if (this.imgjmjt == null) {
    this.imgjmjt = loadImage("/jmjt.png");
  }
  this.DumaiID = 0;
  this.maiid = 0;
  this.jingmaiID = 0;
  this.jingmaitime = 0;
  this.panduan = false;
  this.buzukongtong = false;
  this.yeskaitong = false;
  this.nokaitong = false;
  state = -58;
}

public void drawquan(Graphics g, int x, int y)
{
}

 public void goto_CG()
  {
    try
    {
      this.animbreak = new Animation();
      this.animbreak.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/cg/break.a")));
      this.imgbreak = new Image[1];
      this.imgbreak[0] = loadImage("/cg/break.png");
    }
    catch (Exception localException)
    {
    }
    this.logoImg = null;
    this.imgCG = new Image[13];
    // Thirteen frames are loaded because drawHuo indexes imgCG up to 12.
    for (int i = 0; i < 13; i++)
      this.imgCG[i] = loadImage("cg/" + i + ".png");
    this.interval = 40;

    state = 104;
    // RMS_CG goes from 0 to 1 only once, then is saved, so later calls do not rewrite the store.
    if (this.RMS_CG == 0) {
      this.RMS_CG = (byte)(this.RMS_CG + 1);
      rms_cg();
    }
  }

public void goto_main() {
  if (this.imgRed != null) {
    this.imgRed = null;
  }
  time = 0;
  systemInfoCtr = 0;
  this.logoImg = null;
  this.kLOCK = false;
  if (this.imgtitle == null) {
    this.imgtitle = new Image[8];
    for (int i = 0; i < this.imgtitle.length; i++) {
      this.imgtitle[i] = loadImage("/title" + i + ".png");
    }
  }
  this.imgcundtishi = loadImage("/cundtishi.png");
  playSound(1);
  this.menuPoint = 0;
  state = 2;
}
}
