/*
 * Holds one animation's data in flat tables and draws its frames. Modules are image regions,
 * frames are lists of placed modules, and actions are lists of short and byte pairs. One of the
 * two loaders fills the tables from a stream and closes it. draw then walks a frame and passes
 * each piece to drawRegion, which clips to that region and afterwards resets the clip to the full
 * game size. Each frame also gets right-facing attack and collision boxes, plus left-facing copies
 * mirrored about x = 0.
 */
package com.lorroza.qgcq;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {

    int t1;
    int t2;
    int t3;
    static final int EXTEND_PER_MODULE = 5;
    static final int EXTEND_PER_SPRITE = 4;
    static final int EXTEND_PER_ACTION = 2;
    static final int EXTEND_PER_COLBOX = 4;
    static final int EXTEND_PER_ATTBOX = 4;
    /**
     * Five entries per module, in the order image index, source x, source y, width, height; module
     * n starts at n * EXTEND_PER_MODULE.
     */
    short[] mod;

    /**
     * One array per frame, with four entries per placed module: module number, transform bits, x
     * offset, y offset.
     */
    short fra[][];

    /**
     * Pair count of each action, the same count used to size act[i].
     */
    byte[] nFra;
    short act[][];
    /**
     * Per frame, four box values for the unflipped direction; the L arrays hold the mirrored
     * copies, and the cBox pair uses the same layout.
     */
    short aBoxR[][];
    short aBoxL[][];
    short cBoxR[][];
    short cBoxL[][];

    int m_imageID;
    boolean drawFinish;

    /**
     * Reads a layout in which every frame has both box sets as shorts and every frame entry is a
     * short. The stream order is modules, then all boxes, then all frame module lists, then
     * actions.
     */
    public void loadAnimation1(DataInputStream dis) {
        try {

            // 读取模块
            int count = dis.readUnsignedShort();
            // Width and height come from single unsigned bytes, so a module is at most 255 by 255
            // pixels.
            mod = new short[count * EXTEND_PER_MODULE];
            for (int i = 0; i < count; i++) {
                mod[i * EXTEND_PER_MODULE] = (short) (dis
                        .readUnsignedShort() & 0xffff);
                mod[i * EXTEND_PER_MODULE + 1] = (short) (dis
                        .readUnsignedShort() & 0xffff);
                mod[i * EXTEND_PER_MODULE + 2] = (short) (dis
                        .readUnsignedShort() & 0xffff);
                mod[i * EXTEND_PER_MODULE + 3] = (short) (dis
                        .readUnsignedByte() & 0xff);
                mod[i * EXTEND_PER_MODULE + 4] = (short) (dis
                        .readUnsignedByte() & 0xff);
            }
            // 读取精灵
            count = dis.readUnsignedShort();

            fra = new short[count][];
            aBoxR = new short[count][];
            cBoxR = new short[count][];
            aBoxL = new short[count][];
            cBoxL = new short[count][];

            // All four rows are allocated up front; the L rows are written only by the mirror pass
            // below.
            for (int i = 0; i < count; ++i) {
                aBoxR[i] = new short[EXTEND_PER_ATTBOX];
                aBoxL[i] = new short[EXTEND_PER_ATTBOX];
                cBoxR[i] = new short[EXTEND_PER_ATTBOX];
                cBoxL[i] = new short[EXTEND_PER_ATTBOX];
            }
            for (int i = 0; i < count; i++) {
                // 读取攻击盒子

                aBoxR[i][0] = dis.readShort();
                aBoxR[i][1] = dis.readShort();
                aBoxR[i][2] = dis.readShort();
                aBoxR[i][3] = dis.readShort();

                // 读取碰触盒子
                cBoxR[i][0] = dis.readShort();
                cBoxR[i][1] = dis.readShort();
                cBoxR[i][2] = dis.readShort();
                cBoxR[i][3] = dis.readShort();
            }

            // Mirroring negates the two x values and swaps them, so a right box spanning x 3 to 10
            // becomes a left box spanning x -10 to -3; indices 1 and 3 are copied unchanged.
            for (int i = 0; i < aBoxR.length; i++) {
                aBoxL[i][0] = (short) (-aBoxR[i][2]);
                aBoxL[i][2] = (short) (-aBoxR[i][0]);
                aBoxL[i][1] = aBoxR[i][1];
                aBoxL[i][3] = aBoxR[i][3];

                cBoxL[i][0] = (short) (-cBoxR[i][2]);
                cBoxL[i][2] = (short) (-cBoxR[i][0]);
                cBoxL[i][1] = cBoxR[i][1];
                cBoxL[i][3] = cBoxR[i][3];
            }

            for (int i = 0; i < count; i++) {
                //读取模块显示
                byte cnum = dis.readByte();
                // cnum is a signed byte, so a frame here holds at most 127 modules.
                fra[i] = new short[cnum * EXTEND_PER_SPRITE];
                for (int j = 0; j < cnum
                        * EXTEND_PER_SPRITE; j++) {

                    fra[i][j] = dis.readShort();

                }
            }

            count = dis.readUnsignedShort();

            nFra = new byte[count];
            act = new short[count][];
            for (int i = 0; i < count; i++) {

                int num = dis.readUnsignedByte();

                nFra[i] = (byte) num;

                act[i] = new short[num * EXTEND_PER_ACTION]; // 初始值都是0
                for (int j = 0; j < num * EXTEND_PER_ACTION; j++) {
                    // Even slots take a short and odd slots a byte, so each pair takes three bytes
                    // in the stream.
                    if (j % 2 == 0) {

                        act[i][j] = dis.readShort();
                    } else {
                        act[i][j] = dis.readByte();

                    }
                }

            }
            // The loader closes the stream itself, so the caller must not read from it afterwards.
            dis.close();
        } catch (Exception e) {
        }
    }

    /**
     * 加载数据
     *
     * @param dis
     */
    public void loadAnimation(DataInputStream dis) {
        // Reads a compact layout: a flag byte, one skipped byte, modules as in loadAnimation1,
        // then each frame's selected boxes as signed bytes followed by its module list, then the
        // actions.
        try {
            byte boxFlag0 = dis.readByte();// boxFlag0是标志，
            // 赋予规则，1：读取了aBoxR。2：读取了cBoxR，3：都进行了读取
            dis.readByte();
            // 读取模块
            int count = dis.readUnsignedShort();
            mod = new short[count * EXTEND_PER_MODULE];
            for (int i = 0; i < count; i++) {
                mod[i * EXTEND_PER_MODULE] = (short) (dis
                        .readUnsignedShort() & 0xffff);
                mod[i * EXTEND_PER_MODULE + 1] = (short) (dis
                        .readUnsignedShort() & 0xffff);
                mod[i * EXTEND_PER_MODULE + 2] = (short) (dis
                        .readUnsignedShort() & 0xffff);
                mod[i * EXTEND_PER_MODULE + 3] = (short) (dis
                        .readUnsignedByte() & 0xff);
                mod[i * EXTEND_PER_MODULE + 4] = (short) (dis
                        .readUnsignedByte() & 0xff);
            }
            // 读取精灵
            count = dis.readUnsignedShort();

            fra = new short[count][];
            // Box values are read into byte staging arrays with readFully, then widened into the
            // short arrays once all frames have been read.
            byte[][] aBoxR0 = new byte[count][];
            byte[][] cBoxR0 = new byte[count][];
            byte[][] aBoxL0 = new byte[count][];
            byte[][] cBoxL0 = new byte[count][];
            // Only the arrays for the selected box sets are replaced; with a flag of 0, no box
            // arrays are reassigned.
            switch (boxFlag0) {
                case 1:
                    aBoxR = new short[count][];
                    aBoxL = new short[count][];
                    aBoxR0 = new byte[count][];
                    aBoxL0 = new byte[count][];
                    break;
                case 2:
                    cBoxR = new short[count][];
                    cBoxL = new short[count][];
                    cBoxR0 = new byte[count][];
                    cBoxL0 = new byte[count][];
                    break;
                case 3:
                    aBoxR = new short[count][];
                    cBoxR = new short[count][];
                    aBoxL = new short[count][];
                    cBoxL = new short[count][];
                    aBoxR0 = new byte[count][];
                    cBoxR0 = new byte[count][];
                    aBoxL0 = new byte[count][];
                    cBoxL0 = new byte[count][];
                    break;
            }
            for (int i = 0; i < count; i++) {
                if ((boxFlag0 & 1) != 0) {
                    // 读取攻击盒子
                    aBoxR[i] = new short[EXTEND_PER_ATTBOX];
                    aBoxL[i] = new short[EXTEND_PER_ATTBOX];
                    aBoxR0[i] = new byte[EXTEND_PER_ATTBOX];
                    aBoxL0[i] = new byte[EXTEND_PER_ATTBOX];
                    dis.readFully(aBoxR0[i], 0, EXTEND_PER_ATTBOX);
                }
                if ((boxFlag0 & 2) != 0) {
                    // 读取碰触盒子
                    cBoxR[i] = new short[EXTEND_PER_ATTBOX];
                    cBoxL[i] = new short[EXTEND_PER_ATTBOX];
                    cBoxR0[i] = new byte[EXTEND_PER_ATTBOX];
                    cBoxL0[i] = new byte[EXTEND_PER_ATTBOX];
                    dis.readFully(cBoxR0[i], 0, EXTEND_PER_ATTBOX);
                }
                // 读取模块显示
                int num = dis.readUnsignedByte();
                fra[i] = new short[num * EXTEND_PER_SPRITE];
                for (int j = 0; j < fra[i].length; ) {

                    // Only the module number is a short; the transform and the x and y offsets are
                    // signed bytes, limiting offsets to -128..127. Example: bytes 00 07 01 FE 05
                    // give module 7, transform 1, x -2, y 5.
                    if (j % EXTEND_PER_SPRITE == 0) {

                        fra[i][j] = dis.readShort();
                    } else {
                        fra[i][j] = dis.readByte();

                    }
                    j++;
                }
            }

            // The action count comes right after the last frame in the stream; the box conversion
            // below reads nothing.
            count = dis.readUnsignedShort();

            // The signed byte values are widened into shorts, keeping their sign; the L values are
            // then set by the mirror pass below.
            if ((boxFlag0 & 1) != 0) {
                for (int i = 0; i < aBoxR.length; i++) {
                    for (int j = 0; j < aBoxR[0].length; j++) {
                        aBoxR[i][j] = aBoxR0[i][j];
                    }
                }
                for (int i = 0; i < aBoxL.length; i++) {
                    for (int j = 0; j < aBoxL[0].length; j++) {
                        aBoxL[i][j] = aBoxL0[i][j];
                    }
                }
            }
            if ((boxFlag0 & 2) != 0) {
                for (int i = 0; i < cBoxR.length; i++) {
                    for (int j = 0; j < cBoxR[0].length; j++) {
                        cBoxR[i][j] = cBoxR0[i][j];
                    }
                }
                for (int i = 0; i < cBoxL.length; i++) {
                    for (int j = 0; j < cBoxL[0].length; j++) {
                        cBoxL[i][j] = cBoxL0[i][j];
                    }
                }
            }
            for (int i = 0; i < fra.length; i++) {
                if ((boxFlag0 & 1) != 0) {
                    // The same negate and swap as in loadAnimation1: a right box spanning x -5 to
                    // 20 gives a left box spanning x -20 to 5.
                    aBoxL[i][0] = (byte) (-aBoxR[i][2]);

                    aBoxL[i][2] = (byte) (-aBoxR[i][0]);
                    aBoxL[i][1] = aBoxR[i][1];
                    aBoxL[i][3] = aBoxR[i][3];
                }

                if ((boxFlag0 & 2) != 0) {
                    cBoxL[i][0] = (byte) (-cBoxR[i][2]);
                    cBoxL[i][2] = (byte) (-cBoxR[i][0]);
                    cBoxL[i][1] = cBoxR[i][1];
                    cBoxL[i][3] = cBoxR[i][3];
                }
            }

            nFra = new byte[count];
            act = new short[count][];
            for (int i = 0; i < count; i++) {

                int num = dis.readUnsignedByte();
                nFra[i] = (byte) num;

                act[i] = new short[num * EXTEND_PER_ACTION]; // 初始值都是0

                for (int j = 0; j < num * EXTEND_PER_ACTION; j++) {
                    if (j % 2 == 0) {

                        act[i][j] = dis.readShort();
                    } else {
                        act[i][j] = dis.readByte();

                    }

                }

            }
            // The stream is closed by the loader here as well.
            dis.close();

        } catch (Exception e) {
            // Errors are printed and not rethrown; tables assigned before the failure keep
            // whatever was read.
            e.printStackTrace();
        }
    }

    /**
     * 绘制一帧
     *
     * @param image 图片集对象
     * @param x     绘制坐标x
     * @param y     绘制坐标y
     */
    public void draw(Graphics g, Image[] image, int x, int y, int frameIndex,
                     boolean isFlipX, boolean isFlipY) {

        // For each placed module: look up its region in mod, combine its own transform bits with
        // the caller's flips, offset it from (x, y) and draw it.
        int fSpriteNum; //模块号
        int fTransformS;
        final short[] curFrames = fra[frameIndex];
        final short[] m_modules = mod;

        final int len = curFrames.length; // 精灵帧所有属性之和，最小就是单个精灵的4个属性
        for (int i = 0; i < len; i += EXTEND_PER_SPRITE) {

            // 帧内当前模块数据指针
            // 帧内每个精灵的有四个属性，模块号，翻转S，X，Y
            fSpriteNum = (curFrames[i] & 0xffff) * EXTEND_PER_MODULE; // 模块号
            fTransformS = curFrames[i + 1] & 0xff; // 翻转参数

            // 取出来模块数据
            final int imageID = m_modules[fSpriteNum]; // 图片ID
            final int srcX = m_modules[fSpriteNum + 1]; // 裁剪区域起点的 x 坐标
            final int srcY = m_modules[fSpriteNum + 2]; // 裁剪区域起点的 y 坐标
            final int sizeW = m_modules[fSpriteNum + 3]; // 裁剪区域的宽度
            final int sizeH = m_modules[fSpriteNum + 4]; // 裁剪区域的高度

            // Bit 0 of the entry flips the module horizontally and bit 1 vertically. XOR with the
            // caller's flags means a module stored flipped is drawn unflipped when the whole frame
            // is flipped.
            boolean fS = isFlipX ^ ((fTransformS & 0x1) != 0); // X轴翻转
            boolean fT = isFlipY ^ ((fTransformS & 0x2) != 0); // Y轴翻转

            int destX = x; // 目标区域的x坐标
            int destY = y; // 目标区域的y坐标
            // The offset is mirrored by the caller's flip only: with x = 100 and offset 12, destX
            // is 112 normally and 88 when isFlipX is set.
            if (isFlipX) {
                destX -= curFrames[i + 2];
            } else {
                destX += curFrames[i + 2];
            }
            if (isFlipY) {
                destY -= curFrames[i + 3];
            } else {
                destY += curFrames[i + 3];
            }


            // 修正 TRANS_* 对象的固定参考点
            destX -= fS ? sizeW : 0;
            destY -= fT ? sizeH : 0;

            // Codes 0 none, 1 horizontal, 2 vertical, 3 both; drawRegion maps these to Graphics
            // transform values.
            int transform = 0;
            if (!fS && !fT) { // none
                transform = 0;
            } else if (fS && !fT) { // X
                transform = 1;
            } else if (!fS && fT) { // Y
                transform = 2;
            } else { // XY
                transform = 3;
            }

            // Anchor 0 matches no case in getAnchorOffset, so no anchor shift is applied.
            drawRegion(g, image[imageID], srcX, srcY, sizeW, sizeH,
                    transform, destX, destY, 0);
        }
    }

    /**
     * Draws a region of an image. Flag 0 is drawn by clipping the plain
     * image; flags 1 and 2 are swapped before being passed to
     * Graphics.drawRegion.
     *
     * @param g         Graphics
     * @param image     Image
     * @param clipX     int
     * @param clipY     int
     * @param clipW     int
     * @param clipH     int
     * @param flipFlag  int
     * @param x         int
     * @param y         int
     * @param anchor    int
     */
    public static void drawRegion(Graphics g, Image image, int clipX,
                                  int clipY, int clipW, int clipH, int flipFlag, int x, int y,
                                  int anchor) {
        // The clip is set to the destination rectangle after the anchor shift, so only the wanted
        // region of the image shows.
        int[] offsetXY = getAnchorOffset(anchor, clipW, clipH);
        g.setClip(offsetXY[0] + x, offsetXY[1] + y, clipW, clipH);

        if (flipFlag == 0) {
            // Without a transform, the whole image is drawn shifted so the source region lands in
            // the clip. A region at (40, 16) drawn at (100, 50) puts the image origin at (60, 34).
            g.drawImage(image, x - clipX + offsetXY[0], y - clipY + offsetXY[1], 0);
            // Resetting the clip to the full game area keeps later drawing from being cut off.
            g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
        } else {
            // In MIDP terms, 2 is TRANS_MIRROR (horizontal flip), 1 is TRANS_MIRROR_ROT180
            // (vertical flip) and 3 is TRANS_ROT180 (both), so the swap turns the codes built in
            // draw into the matching transforms.
            if (flipFlag == 2) {
                flipFlag = 1;
            } else if (flipFlag == 1) {
                flipFlag = 2;
            }
            try {
                g.drawRegion(image, clipX, clipY, clipW, clipH, flipFlag, x,
                        y, anchor);
                g.setClip(0, 0, Game.gameWidth, Game.gameHeight);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the negated shift from the anchor point to the region's top-left corner. The cases
     * are sums of the Graphics constants HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16 and BOTTOM
     * 32. Example: anchor 33 (BOTTOM|HCENTER) with a 20 by 10 region gives {-10, -10}. Any other
     * value, including 0 and TOP|LEFT, gives {0, 0}.
     */
    public static int[] getAnchorOffset(int anchor, int w, int h) {
        int offX = 0;
        int offY = 0;
        switch (anchor) {
            case (3): // CENTER
            {
                // The shift halves and rounds down, so width 21 gives an offset of 10.
                offX = w >> 1;
                offY = h >> 1;
            }
            break;
            case (6): // L
            {
                offY = h >> 1;
            }
            break;
            case (10): // R
            {
                offX = w;
                offY = h >> 1;
            }
            break;
            case (17): // TOP
            {
                offX = w >> 1;
            }
            break;
            case Graphics.RIGHT + Graphics.TOP: // RT
            {
                offX = w;
            }
            break;
            case (33): // BOTTOM
            {
                offX = w >> 1;
                offY = h;
            }
            break;
            case (36): // LB
            {
                offY = h;
            }
            break;
            case (40): // RB
            {
                offX = w;
                offY = h;
            }
            break;
        }
        return new int[]{-offX, -offY};
    }


}
