/*
 * Loads a resource pack into memory and serves its entries by name as images, text, byte arrays or
 * streams. The constructor or loadPack reads a 12-byte header, then an index block that
 * getPackInfo parses into parallel name, size and offset arrays, then one data block holding every
 * entry back to back. getIndex maps a name to a slot in those arrays, and loadImage, loadString
 * and getBytes slice data at offStart with fileSize. getBytes also checks a 4-byte marker and runs
 * the LZSS decoder undate on marked entries. free drops the arrays, so loadPack must run again
 * before any lookup.
 */
package com.lorroza.qgcq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Pack {
	/**
	 * Set true only when loadPack has read the header, index and data without an IOException.
	 */
	public boolean isHave = false;
	/**
	 * The header holds three 4-byte ints: total size, index length and entry count.
	 */
	private static final int HEAD_SIZE = 12; // 占位信息字节数
	private int size; // Pack文件大小
	private int infoBytes; // 资源信息占位字节数
	private int fileCount; // 资源文件数量
	private byte[][] fileNameByte; // 文件名称
	private int[] fileSize; // 文件大小
	/**
	 * Offset of each entry within data, a running sum of the sizes of the entries before it.
	 */
	public int[] offStart; // 文件在数据的起始位置
	public byte[] data; // 储存数据用的空间
	/**
	 * getBytes compares an entry's first three bytes with these, and a fourth byte of 0x21 marks
	 * an LZSS-compressed entry.
	 */
	public static final byte[] F_PACK_MAGIC = { (byte) 0x0A, (byte) 0x0B, (byte) 0x0C, (byte) 0x21 }; /////////////// 用于判别文件类型和是否解码
	/**
	 * A fourth byte of 0x2e marks an entry stored as is; getBytes returns it with the four marker
	 * bytes still in front.
	 */
	public static final byte[] F_NOPACK_MAGIC = { (byte) 0x0A, (byte) 0x0B, (byte) 0x0C, (byte) 0x2e };

	/**
	 * 通过Pack文件构造Pack类，
	 * 
	 * @param PackName
	 *            pack文件路径，
	 */
	public Pack(String PackName) {
		// Any failure, including a missing resource, is swallowed and leaves isHave false.
		try {
			InputStream in = DeviceManager.device.getResourceAsStream(PackName);
			loadPack(in);
			in.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 加载Pack文件
	 * 
	 * @param in
	 *            InputStream 输入数据流
	 */
	public void loadPack(InputStream in) {
		// A null stream leaves the pack empty with isHave false.
		if (in == null)
			return;
		try {
			DataInputStream dis = new DataInputStream(in);
			byte[] b = new byte[4];
			dis.readFully(b);
			size = Game.byteToInt(b); // 文件总字节数
			dis.readFully(b);
			infoBytes = Game.byteToInt(b);
			dis.readFully(b);
			fileCount = Game.byteToInt(b);
			byte[] bi = new byte[infoBytes]; // 信息数据容器
			dis.readFully(bi); // 读取信息数据到容器
			getPackInfo(bi);
			// The data block is what the total size leaves after the header and index: size 1000
			// with infoBytes 88 gives 1000 - 88 - 12 = 900 bytes.
			data = new byte[size - infoBytes - HEAD_SIZE]; // 创建容器
			dis.readFully(data);
			isHave = true;
		} catch (IOException e) {
			isHave = false;
		}
	}

	/**
	 * 释放资源空间
	 */
	public void free() {
		fileNameByte = null;
		fileSize = null;
		offStart = null;
		data = null;
		System.gc();
	}

	/**
	 * 加载图片
	 * 
	 * @param ImageName
	 *            图片文件的路径
	 * @return 返回加载后的图片
	 * @see javax.microedition.lcdui.Image
	 */
	public Image loadImage(String ImageName) {
		Image img = null;
		// Returns null when the name is not found or the bytes cannot be made into an image.
		int index = getIndex(ImageName);
		if (index != -1)
			try {
				img = Image.createImage(data, offStart[index], fileSize[index]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return img;
	}

	/**
	 * 加载文字文件
	 * 
	 * @param FileName
	 *            文件路径
	 * @return java.lang.String 返回加载后的字符串
	 */
	public String loadString(String FileName) {
		int index = getIndex(FileName);
		if (index == -1)
			return null;
		// Decodes the raw entry bytes as text; compressed entries are not unpacked here.
		return toUTF(data, offStart[index], fileSize[index]);
	}

	/**
	 * 得到一个inputStream
	 * 
	 * @param FileName
	 *            文件路径
	 * @return 文件内容的输入流，失败时为null
	 */
	public InputStream getInputStream(String FileName) {
		// Any failure in getBytes yields null rather than a stream.
		InputStream in = null;
		try {
			in = new ByteArrayInputStream(getBytes(FileName));
		} catch (Exception e) {
		}
		return in;
	}

	/**
	 * 获得资源包中的一个字节数组文件。
	 * 
	 * @param FileName
	 *            要创建文件的名称。
	 * @return byte[] 返回指定名称的字节文件。
	 */
	public byte[] getBytes(String FileName) {
		// Precondition: the name is in the pack, since the index is used without a check.
		int index = getIndex(FileName);
		byte[] b = new byte[fileSize[index]];
		System.arraycopy(data, offStart[index], b, 0, b.length);
		int mark = 0; // 2: 未压缩的文件
		boolean notPacked = false;
		ByteArrayInputStream is = new ByteArrayInputStream(b);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			final byte[] ff = new byte[4];
			// The stream now sits after the four marker bytes, so undate decodes only the payload.
			is.read(ff);
			// Checks marker bytes 2, 1 and 0; byte 3 is tested after this to tell compressed
			// entries from stored ones.
			for (int j = 3 - 1; j >= 0; j--) {
				if (ff[j] != F_PACK_MAGIC[j]) {
					notPacked = true;
					break;
				}
			}
			if (!notPacked) {
				if (ff[3] != F_PACK_MAGIC[3]) {
					if (ff[3] == F_NOPACK_MAGIC[3]) {
						mark = 2;
					} else {
						notPacked = true;
					}
				}
			}
			// 只有压缩过的文件才解码
			if (!notPacked && mark == 0) {
				undate(is, os, 0, 1);
				b = os.toByteArray();
			}
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * LZSS解码，返回解码的字节数，没有数据时返回-1
	 */
	public final int undate(ByteArrayInputStream is, ByteArrayOutputStream os, int offset, int length) {
		// A 4096-byte ring window with matches of up to 18 bytes; every match copies at least
		// THRESHOLD + 1 bytes.
		final int N = 4096;
		final int F = 18, THRESHOLD = 2;
		int i, j, k, r, c;
		int flags;
		i = 0;
		j = 0;
		k = 0;
		c = 0;
		// The window starts zero-filled, so a match that points at a spot not yet written copies
		// zeros.
		final byte[] text_buf = new byte[N + F - 1];
		int count = 0;
		int state = 0;

		// Writing starts at 4078, F bytes before the end of the window; the mask N-1 wraps r
		// because N is a power of two.
		r = N - F;
		flags = 0;

		while (true) {
			// State 2 copies a match one byte per pass; k runs from 0 to j inclusive, so j + 1
			// bytes are copied.
			if (state == 2 && k <= j) {
				// 从环形缓冲区复制已解码的数据
				c = text_buf[(i + k) & (N - 1)];
				text_buf[r++] = (byte) c;
				r &= (N - 1);
				os.write((byte) c);
				offset++;
				k++;
				count++;
				continue;
			}
			// Each flag byte serves eight items, lowest bit first. The OR with 0xff00 keeps bit 8
			// set through eight shifts, and once it clears a new flag byte is read.
			flags >>>= 1;
			if ((flags & 0x100) == 0) {
				c = is.read();
				if (c == -1)
					break;
				flags = c | 0xff00;
			}
			// A set bit means one literal byte, which goes to both the output and the window.
			if ((flags & 1) == 1) {
				c = is.read();
				if (c != -1) {
					text_buf[r++] = (byte) c;
					r &= (N - 1);
					os.write((byte) c);
					offset++;
					count++;
					state = 1;
					continue;
				}
			} else {
				i = is.read();
				if (i != -1) {
					j = is.read();
					if (j != -1) {
						// A clear bit means a two-byte match: bytes 0x34 and 0x5A give position
						// 0x34 | 0x500 = 0x534 and j = 0xA + 2 = 12, so 13 bytes are copied.
						i |= (j & 0xf0) << 4;
						j = (j & 0xf) + THRESHOLD;
						k = 0;
						state = 2;
						continue;
					}
				}
			}
			// Reached when the input ends in the middle of an item.
			break;
		}
		// Returns -1 when no byte was written.
		if (count == 0)
			count = -1;
		return count;
	}

	/**
	 * 返回指定文件的序列号
	 * 
	 * @param FileName
	 *            文件路径
	 * @return 文件序列号，找不到时为-1
	 */
	public int getIndex(String FileName) {
		// The name is trimmed and compared as platform-default bytes.
		byte[] b = FileName.trim().getBytes();
		for (int i = 0; i < offStart.length; i++) {
			if (compareFileName(i, b))
				return i;
		}
		return -1;
	}

	private boolean compareFileName(int index, byte[] b) {
		// The first byte of the requested name is not compared, so "/a.png" matches a stored
		// "a.png".
		if (b.length - 1 != fileNameByte[index].length)
			return false;
		for (int i = 1; i < b.length; i++) {
			if (b[i] != fileNameByte[index][i - 1])
				return false;
		}
		return true;
	}

	// 从Pack信息数据容器中获取信息
	private void getPackInfo(byte[] b) {
		// Index entries end at byte 13 or at the last index byte, and each one holds a 4-byte
		// big-endian size followed by the name bytes.
		fileNameByte = new byte[fileCount][];
		offStart = new int[fileCount];
		fileSize = new int[fileCount];
		int begin = 0;
		int n = 0;
		int f_offstart = 0;
		for (int i = 0; i < b.length; i++) {
			if (b[i] == 13 || i == b.length - 1) {
				// A segment with no name bytes is skipped and does not move begin.
				if ((i - begin - 4) > 0) {
					// 文件大小
					fileSize[n] = (b[begin] & 0xff) << 24 | (b[begin + 1] & 0xff) << 16 | (b[begin + 2] & 0xff) << 8 | (b[begin + 3] & 0xff);
					// Sizes 100 then 50 give offsets 0 and 100.
					offStart[n] = f_offstart;
					f_offstart += fileSize[n];
					// 文件名
					int fl = i - begin - 4;
					fileNameByte[n] = new byte[fl]; // 创建文件名
					for (int j = 0; j < fl; j++) {
						fileNameByte[n][j] = b[begin + 4 + j];
					}
					begin = i + 1;
					n++;
				}
			}
		}
	}

	// byte转utf－8
	public static String toUTF(byte[] serverData, int off, int len) {
		// Decodes one-, two- and three-byte UTF-8 sequences by their lead bits; each input byte
		// yields at most one char, so len * 2 chars is more than enough.
		char[] infoStr = new char[len * 2];
		int i = 0;
		int charCount = 0;
		while (i < len) {
			try {
				char temp;
				if ((serverData[i + off] & 0x80) != 0) {
					if ((serverData[i + off] & 0x20) != 0) {
						temp = (char) ((serverData[i + off] & 0x0f) << 12);
						temp += (char) (((serverData[i + 1 + off]) & 0x3f) << 6);
						temp += (char) ((serverData[i + 2 + off]) & 0x3f);
						i += 3;
					} else {
						temp = (char) ((serverData[i + off] & 0x1f) << 6);
						temp += (char) ((serverData[i + 1 + off]) & 0x3f);
						i += 2;
					}
				} else {
					temp = (char) serverData[i + off];
					i++;
				}
				infoStr[charCount++] = temp;
			} catch (Exception e) {

			}
		}
		// The char at index 0 is left out of the result.
		return new String(infoStr, 1, charCount);
	}

}
