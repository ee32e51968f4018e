/*
 * Loads a packed configuration resource into fields when an instance is built, then hands the
 * values out through getters. The constructor reads the values in a fixed order from one stream:
 * length-prefixed text blocks, four one-byte flags, numbers stored as text, and a final block of
 * '|'-separated sentences whose offsets are indexed once for getSendString. The description and
 * additional-text blocks are kept whole and split on each call by parseTxt into '\n'-separated
 * entries, picked by index or by a lower-cased model term through getIdFromTerm. The static read
 * methods load plain text resources, and parseTxt is also the shared splitter that wraps lines by
 * font width.
 */
package com.lorroza.qgcq;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.briviro.core123.DeviceManager;

public class FromQY {
	

	
	
	/**
	 * Plain decoded text blocks, kept exactly as read from the resource and returned unchanged by
	 * their getters.
	 */
	private String strAbout;
	private String strUrl;
	/**
	 * Filled only from single stream bytes, where the value 1 gives true and any other value gives
	 * false.
	 */
	private boolean isDouble;
	private boolean isLink2Wap;
	private boolean isTryPlay;
	private boolean isForceSend;
	private boolean isBBX;
	/**
	 * Numeric fields stay 0 when their text block is empty, because Integer.parseInt is only
	 * called on non-empty text.
	 */
	private int perPrice;
	private int totalPrice;
	/**
	 * The whole description blocks hold '\n'-separated entries; the short forms keep only entry 0,
	 * taken once at load time.
	 */
	private String strWholeContentDes;
	private String strContentDes;
	private String strWholePortDes;
	private String strPortDes;
	/**
	 * Kept undecoded into parts; getAddString splits it again on every call.
	 */
	private String strAddString;
	private int channelID;
	private int logoNum;
	private String strExitString;
	
	/**
	 * Read as a signed byte, and the offset arrays get one more slot than this count, since n
	 * separators give n + 1 sentences.
	 */
	private byte SentenceCount;
	public short[] SentenceStart;
	public short[] SentenceEnd;
	/**
	 * All sentences joined in one string, with each '|' still in place; SentenceStart and
	 * SentenceEnd hold inclusive bounds into it.
	 */
	public String Sentence;
	
	/**
	 * Any IOException ends loading silently, so fields after the failure point keep their
	 * defaults. A NumberFormatException from a numeric block is not caught and leaves the
	 * constructor.
	 */
	public FromQY (String file, String machine) {
		try
		{
			
			DataInputStream in = new DataInputStream (DeviceManager.device.getResourceAsStream(file));
			int byteLength;
			byte[] tmp1;
			byte[] tmp;
			int i;
			StringBuffer sb;
			
			// Each block starts with a big-endian 16-bit byte count; for example, bytes 0x01 and
			// 0x04 give 260 bytes, which is 130 characters. The count must be even, since the loop
			// reads tmp[i+1].
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
	    	
			// each character is stored as two shifted bytes
			for(i = 0; i < byteLength; i = i+2){
				// The high byte has 7 taken off and is shifted left by 8, while the low byte gets
				// 9 added and is masked to 0..255. For example, bytes 7 and 56 give (0 << 8) + 65,
				// which is char 65.
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}
	    	strAbout  = new String(sb);

			
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
			for(i = 0; i < byteLength; i = i+2){
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}

	    	strUrl  = new String(sb);
	    if (strAddString != null)
	    	isDouble = getAddString(0).compareTo("1") == 0;
	    // These four flag bytes sit between the URL block and the per-price block, so their order
	    // here must match the resource layout.
	    isLink2Wap = in.readUnsignedByte() == 1 ? true : false;
	    isTryPlay = in.readUnsignedByte() == 1 ? true : false;
	    isForceSend = in.readUnsignedByte() == 1 ? true : false;
	    isBBX = in.readUnsignedByte() == 1 ? true : false;
			
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
			for(i = 0; i < byteLength; i = i+2){
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}

	    	String strTmp = new String(sb);
	    	// An empty block leaves perPrice at 0 and no parse happens.
	    	if (!strTmp.equals("") && strTmp != null)
	    		perPrice = Integer.parseInt(strTmp);
			
			
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
			for(i = 0; i < byteLength; i = i+2){
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}

	    	strTmp = new String(sb);
	    	if (!strTmp.equals("") && strTmp != null)
	    		totalPrice = Integer.parseInt(strTmp);
		
			
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
			for(i = 0; i < byteLength; i = i+2){
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}

	    	strWholeContentDes  = new String(sb);
	    	// Font.getFont(64, 0, 8) is the proportional, plain, small MIDP font. With a width of
	    	// 1000 pixels, splitting mostly happens at '\n', and entry 0 becomes the default
	    	// content text.
	    	if (!strWholeContentDes.equals("") && strWholeContentDes != null)
	    		strContentDes = parseTxt(strWholeContentDes, 1000, Font.getFont(64,0,8), '\n')[0];
		
			
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
			for(i = 0; i < byteLength; i = i+2){
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}

			strWholePortDes  = new String(sb);
	    	if (!strWholePortDes.equals("") && strWholePortDes != null)
	    		strPortDes = parseTxt(strWholePortDes, 1000, Font.getFont(64,0,8), '\n')[0];
		
			
			byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
			tmp1 = new byte[byteLength];
			tmp = new byte[byteLength];
			in.readFully(tmp);	
	    	sb = new StringBuffer();
			for(i = 0; i < byteLength; i = i+2){
				sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
			}

	    	// This block is not split here; callers index it through getAddString.
	    	strAddString  = new String(sb);
				
	    byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
		tmp1 = new byte[byteLength];
		tmp = new byte[byteLength];
		in.readFully(tmp);	
    	sb = new StringBuffer();
		for(i = 0; i < byteLength; i = i+2){
			sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
		}

    	strTmp = new String(sb);
    	if (!strTmp.equals("") && strTmp != null)
    		channelID = Integer.parseInt(strTmp);
			
	    byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
		tmp1 = new byte[byteLength];
		tmp = new byte[byteLength];
		in.readFully(tmp);	
    	sb = new StringBuffer();
		for(i = 0; i < byteLength; i = i+2){
			sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
		}

    	strTmp = new String(sb);
    	if (!strTmp.equals("") && strTmp != null)
    		logoNum = Integer.parseInt(strTmp);
			
		byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
		tmp1 = new byte[byteLength];
		tmp = new byte[byteLength];
		in.readFully(tmp);	
		sb = new StringBuffer();
		for(i = 0; i < byteLength; i = i+2){
			sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
		}

		strExitString  = new String(sb);
			
			
		// The sentence count comes before this block's length, unlike the other blocks, which
		// start straight with their length.
		SentenceCount = in.readByte();
		byteLength =  (in.readUnsignedByte() << 8) + in.readUnsignedByte();
		// The resource may hold at most SentenceCount '|' separators. Each one advances idx, so
		// more separators would index past these arrays and throw an uncaught runtime exception.
		SentenceStart = new short[SentenceCount + 1];
		SentenceEnd = new short[SentenceCount + 1];
		tmp = new byte[byteLength];
		in.readFully(tmp);	
		sb = new StringBuffer();
		for(i = 0; i < byteLength; i = i+2){
			sb.append((char)((((tmp[i]) - 7) << 8) + (((tmp[i+1]) + 9) & 0xff))  );
		}

		Sentence = new String(sb);
		
		// sentences are separated by '|'; record start and end index of each
		byte idx = 0;
		// Starting at -1 makes the first sentence begin at 0. For "ab|cd", the '|' at 2 records
		// 0..1, and the tail step records 3..4.
		short lastStart = -1;
		// byteLength >> 1 is the decoded character count, because each character took two bytes.
		for(short j = 0; j < (byteLength >> 1); j++){
			if(sb.charAt(j) == '|'){
				SentenceStart[idx] = (short) (lastStart + 1);
				SentenceEnd[idx] = (short) (j - 1);
				lastStart = j;
				idx++;
			}
		}
		// The text after the last '|' becomes the final sentence, so a trailing '|' yields an
		// empty one whose end is below its start.
		SentenceStart[idx] = (short) (lastStart + 1);
		SentenceEnd[idx] = (short) ((byteLength >> 1) - 1);
		} catch (IOException e) {
		}
	}
	
	public int getLogoNum() {
		return logoNum;
	}
	
	public boolean getIsDouble() {
		return isDouble;
	}
	
	public boolean getIsForceSend() {
		return isForceSend;
	}
	
	public boolean getIsBBX() {
		return isBBX;
	}
	
	/**
	 * The text is split again on each call, and an id beyond the number of '\n'-separated entries
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getStrContentDesFromID(int id) {
		return parseTxt(strWholeContentDes, 1000, Font.getFont(64,0,8), '\n')[id];
	}
	
	/**
	 * An unknown term maps to index 0, so it gets the first description entry.
	 */
	public String getStrContentDesFromTerm(String string) {
		String[] temp = parseTxt(strWholeContentDes, 1000, Font.getFont(64,0,8), '\n');
		return temp[getIdFromTerm(string)];
	}
	
	public String getStrPortDesFromID(int id) {
		return parseTxt(strWholePortDes, 1000, Font.getFont(64,0,8), '\n')[id];
	}
	
	public String getStrPortDesFromTerm(String string) {
		String[] temp = parseTxt(strWholePortDes, 1000, Font.getFont(64,0,8), '\n');
		return temp[getIdFromTerm(string)];
	}
	
	
	
	public int getPerPrice() {
		return perPrice;
	}
	
	public int getTotalPrice() {
		return totalPrice;
	}
	
	public boolean getIsLink2Wap() {
		return isLink2Wap;
	}
	
	public boolean getIsTryPlay() {
		return isTryPlay;
	}
	
	public int getChannelID() {
		return channelID;
	}
	
	public String getUrlString() {
		return strUrl;
	}
	
	
	public String getAboutString() {	
		return strAbout;

	}
	
	/**
	 * The end bound is inclusive, so it is increased by one for substring. StringID must lie in
	 * 0..SentenceCount.
	 */
	public String getSendString(int StringID) {
		return Sentence.substring(SentenceStart[StringID], SentenceEnd[StringID] + 1);
	}
	
	
	
	/**
	 * This is the same split-and-index path as the description getters, applied to the additional
	 * text block.
	 */
	public String getAddString(int id) {	
		String[] strAdd = FromQY.parseTxt(strAddString, 1000, Font.getFont(64,0,8), '\n');
		return strAdd[id];
	}
	
		
	public String getExitString() {
		return strExitString;
	}
	
	public String getContentString() {
		return strContentDes;
	}
	
	public String getPortString() {
		return strPortDes;
	}
	
	
	/**
	 * The term is lower-cased first, so matching ignores case, and some branches accept two
	 * spellings. The result indexes the '\n'-separated description lists, and unmatched terms fall
	 * back to 0.
	 */
	public int getIdFromTerm(String Term) {
		Term = Term.toLowerCase();
		int id = 0;
		if (Term.equals("n7210")) {
			id = 0;
		} else if (Term.equals("n7260")) {
			id = 1;
		} else if (Term.equals("n6101")) {
			id = 2;
		} else if (Term.equals("n7610")) {
			id = 3;
		} else if (Term.equals("qd")) {
			id = 4;
		} else if (Term.equals("n7370")) {
			id = 5;
		} else if (Term.equals("n73")) {
			id = 6;
		} else if (Term.equals("n6230i") || Term.equals("n6230")) {
			id = 7;
		} else if (Term.equals("n5500")) {
			id = 8;
		} else if (Term.equals("n3650")) {
			id = 9;
		} else if (Term.equals("e62")) {
			id = 10;
		} else if (Term.equals("5800xm")) {
			id = 11;
		} else if (Term.equals("c650")) {
			id = 12;
		} else if (Term.equals("l6")) {
			id = 13;
		} else if (Term.equals("v600")) {
			id = 14;
		} else if (Term.equals("e398")) {
			id = 15;
		} else if (Term.equals("k1")) {
			id = 16;
		} else if (Term.equals("l7")) {
			id = 17;
		} else if (Term.equals("e680")) {
			id = 18;
		} else if (Term.equals("e6")) {
			id = 19;
		} else if (Term.equals("e2")) {
			id = 20;
		} else if (Term.equals("v8")) {
			id = 21;
		} else if (Term.equals("k300")) {
			id = 22;
		} else if (Term.equals("k506")) {
			id = 23;
		} else if (Term.equals("k700c") || Term.equals("k700")) {
			id = 24;
		} else if (Term.equals("s700")) {
			id = 25;
		} else if (Term.equals("k790") || Term.equals("k790c")) {
			id = 26;
		} else if (Term.equals("w958") || Term.equals("w958c")) {
			id = 27;
		} else if (Term.equals("x108")) {
			id = 28;
		} else if (Term.equals("e108")) {
			id = 29;
		} else if (Term.equals("e258")) {
			id = 30;
		} else if (Term.equals("d508")) {
			id = 31;
		} else if (Term.equals("d608")) {
			id = 32;
		} else if (Term.equals("p318")) {
			id = 33;
		} else if (Term.equals("w629")) {
			id = 34;
		} else if (Term.equals("x800")) {
			id = 35;
		} else if (Term.equals("mx6")) {
			id = 36;
		} else if (Term.equals("s1")) {
			id = 37;
		} else if (Term.equals("kg90n")) {
			id = 38;
		} else if (Term.equals("kg70")) {
			id = 39;
		} else if (Term.equals("kg90")) {
			id = 40;
		} else if (Term.equals("kg77")) {
			id = 41;
		} else if (Term.equals("p908")) {
			id = 42;
		}  else if (Term.equals("a760")) {
			id = 43;
		} else if (Term.equals("a668")) {
			id = 44;
		} else if (Term.equals("v878")) {
			id = 45;
		} else if (Term.equals("v800")) {
			id = 46;
		} else if (Term.equals("s9")) {
			id = 47;
		} else if (Term.equals("el71")) {
			id = 48;
		} else if (Term.equals("e767")) {
			id = 49;
		}
		// A term missing from the chain returns the same 0 as the first branch, so callers cannot
		// tell the two apart.
		return id;
	}
	
	/**
	 * Matching ignores case, and several terms share one code. Any term not listed gets the
	 * else-branch code, which is one that a listed term also gets.
	 */
	public String getIfengStrDesFromTerm(String term) {
		term = term.toLowerCase();
		String id = "";
		if (term.equals("n7370")) {
			id = "1026a";
		} else if (term.equals("n73")) {
			id = "1031a";
		} else if (term.equals("n7610")) {
			id = "1007a";
		} else if (term.equals("k700c")) {
			id = "0001a";
		} else if (term.equals("k700")) {
			id = "0001a";
		} else if (term.equals("d608")) {
			id = "1019a";
		} else if (term.equals("k790")) {
			id = "1036a";
		} else if (term.equals("l7")) {
			id = "0001a";
		} else if (term.equals("e258")) {
			id = "0001a";
		} else if (term.equals("e398")) {
			id = "1010a";
		} else if (term.equals("n7260")) {
			id = "0001a";
		} else {
			id = "1031a";
		}
		return id;
	}
	
	/**
	 * The initial 378 is always replaced: either a branch assigns a value or the final else sets
	 * 0. So an unlisted term returns 0, and several terms share the same number.
	 */
	public int getIdFromTermForSina(String Term) {
		Term = Term.toLowerCase();
		int id = 378;
		if (Term.equals("n7210")) {
			id = 146;
		} else if (Term.equals("n7260")) {
			id = 369;
		} else if (Term.equals("n6101")) {
			id = 375;
		} else if (Term.equals("n7610")) {
			id = 333;
		} else if (Term.equals("qd")) {
			id = 131;
		} else if (Term.equals("n7370")) {
			id = 377;
		} else if (Term.equals("n73")) {
			id = 381;
		} else if (Term.equals("n6230i") || Term.equals("n6230")) {
			id = 376;
		} else if (Term.equals("n5500")) {
			id = 380;
		} else if (Term.equals("n3650")) {
			id = 332;
		} else if (Term.equals("e62")) {
			id = 388;
		} else if (Term.equals("5800xm")) {
			id = 394;
		} else if (Term.equals("c650")) {
			id = 350;
		} else if (Term.equals("l6")) {
			id = 370;
		} else if (Term.equals("v600")) {
			id = 321;
		} else if (Term.equals("e398")) {
			id = 334;
		} else if (Term.equals("k1")) {
			id = 382;
		} else if (Term.equals("l7")) {
			id = 372;
		} else if (Term.equals("e680")) {
			id = 352;
		} else if (Term.equals("e6")) {
			id = 385;
		} else if (Term.equals("e2")) {
			id = 378;
		} else if (Term.equals("v8")) {
			id = 378;
		} else if (Term.equals("k300")) {
			id = 365;
		} else if (Term.equals("k506")) {
			id = 366;
		} else if (Term.equals("k700c") || Term.equals("k700")) {
			id = 335;
		} else if (Term.equals("s700")) {
			id = 374;
		} else if (Term.equals("k790") || Term.equals("k790c")) {
			id = 408;
		} else if (Term.equals("w958") || Term.equals("w958c")) {
			id = 392;
		} else if (Term.equals("x108")) {
			id = 349;
		} else if (Term.equals("e108")) {
			id = 348;
		} else if (Term.equals("e258")) {
			id = 383;
		} else if (Term.equals("d508")) {
			id = 371;
		} else if (Term.equals("d608")) {
			id = 386;
		} else if (Term.equals("p318")) {
			id = 390;
		} else if (Term.equals("w629")) {
			id = 390;
		} else if (Term.equals("x800")) {
			id = 367;
		} else if (Term.equals("mx6")) {
			id = 389;
		} else if (Term.equals("s1")) {
			id = 406;
		} else if (Term.equals("kg90n")) {
			id = 403;
		} else if (Term.equals("kg70")) {
			id = 403;
		} else if (Term.equals("kg90")) {
			id = 402;
		} else if (Term.equals("kg77")) {
			id = 402;
		} else if (Term.equals("p908")) {
			id = 390;
		} else if (Term.equals("a760")) {
			id = 351;
		} else if (Term.equals("a668")) {
			id = 396;
		} else if (Term.equals("v878")) {
			id = 343;
		} else if (Term.equals("v800")) {
			id = 391;
		} else if (Term.equals("s9")) {
			id = 406;
		} else if (Term.equals("el71")) {
			id = 402;
		} else if (Term.equals("e767")) {
			id = 402;
		} else {
			id = 0;
		}
		return id;
	}
	
	

	/**
	 * The resource is read with the platform default encoding, and the text is split at the first
	 * '|' into two parts. A separator in the second part stays in strs[1].
	 */
	static public String[] read() {
    	String tmpStr;
		InputStreamReader isr = null;
		try {
			// If building the reader throws, for example on a null stream, the method returns null
			// instead of an array.
			isr = new InputStreamReader(DeviceManager.device.getResourceAsStream("/yicha.txt"));
		} catch (Exception e) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
        int s;
        try{
        	while((s = isr.read()) != -1){
            	sb.append((char)s);
            }
        }catch (IOException ioe) {
			ioe.printStackTrace();
		}finally{
        	if(isr!=null){
        		try {
        			isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        
        String[] strs = new String[2];
        tmpStr = sb.toString();
        // If there is no '|', pos is -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int pos = tmpStr.indexOf('|');
        
        strs[0] = tmpStr.substring(0, pos);
        strs[1] = tmpStr.substring(pos + 1);
        // Using capacity as the end point empties the whole buffer, because capacity is never less
        // than the length.
        sb.delete(0, sb.capacity());
        return strs;
    }
	
	/**
	 * Reads the resource as UTF-8 and returns the full text. It returns null only when opening the
	 * reader fails, and returns partial text if a read fails midway.
	 */
	static public String read(String name) {
    	String tmpStr = null;
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(DeviceManager.device.getResourceAsStream("/" + name), "UTF-8");
		} catch (Exception e) {
			return tmpStr;
		}
		StringBuffer sb = new StringBuffer();
		int s;
        // skip(1) drops one decoded character, so a resource without a leading mark loses its
        // first real character.
        try{
        	// skip the leading byte order mark
        	isr.skip(1);
        	while((s = isr.read()) != -1){
            	sb.append((char) s);
            }
        }catch (IOException ioe) {
			ioe.printStackTrace();
		}finally{
        	if(isr!=null){
        		try {
        			isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        tmpStr = sb.toString();
        sb.delete(0, sb.capacity());
        return tmpStr;
    }
	
	/**
	 * Each element is one line: text up to the next str character, or the longest run that fits
	 * within width pixels. For "ab\ncd" the result is "ab" and "cd". A leading or doubled
	 * separator gives an empty entry, while a trailing separator adds none.
	 */
	static public String[] parseTxt(String text, int width, Font font, char str){
        Vector txt = new Vector();
        int xsize , begin = 0, len = text.length();
        while( begin < len ) {
            // A separator at the current position gives an empty line and moves past it, so
            // "a\n\nb" gives "a", "", "b".
            if(text.charAt(begin) == str){
                txt.addElement("");
                begin++;
            }else{
                boolean flag = false;
                // The loop grows the run one character at a time from begin; xsize starts at 1
                // because the character at begin is known not to be a separator.
                for (xsize = 1; begin + xsize < len; xsize++) {
                    if (text.charAt(begin + xsize) == str) {
                        txt.addElement(text.substring(begin, begin + xsize));
                        begin =  begin + xsize + 1;
                        flag = true;
                        break;
                    }
                    // If adding the next character would make the run wider than width, the run
                    // before it is emitted. begin then moves to that character, which is not
                    // consumed, so it starts the next line.
                    if (font.charsWidth(text.toCharArray(), begin, xsize + 1) > width) {
                        txt.addElement(text.substring(begin, begin + xsize));
                        begin += xsize;
                        flag = true;
                        break;
                    }
                }
                // Reaching the end of the text with no separator and no overflow means the rest
                // fits, so it becomes the last line.
                if( false == flag ){
                    txt.addElement(text.substring(begin));
                    break;
                }
            }
        }
        // The Vector is copied into a String array because callers index the result directly.
        int size = txt.size();
        String[] _txt = new String[size];
        for(int i = 0; i < size; i ++){
            _txt[i] = (String) txt.elementAt(i);
        }
        return _txt;
    }
}
