/*
 * Wraps an Android Canvas over a bitmap and keeps the MIDP state beside it: the colour in both
 * paints, the font and the summed translation. setClip rebuilds the clip from the saved fresh
 * state using those sums. Anchored drawing goes through left and top, which turn an anchor point
 * and a box size into a top-left corner; drawRegion adds a matrix for the eight transforms.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Draws on an Android bitmap the MIDP way: 24-bit colours, anchor points, a clip that setClip
 * replaces and translate leaves in place, and text in a Font.
 */
public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;

    private static final Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_MEDIUM);

    /**
     * The linear part {a, b, d, e} of each drawRegion transform, by its MIDP number: NONE,
     * MIRROR_ROT180, MIRROR, ROT180, MIRROR_ROT270, ROT90, ROT270, MIRROR_ROT90. A region point
     * (u, v) lands at (a*u + b*v, d*u + e*v), shifted back into the destination box.
     */
    private static final int[][] TRANSFORMS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 },
            { -1, 0, 0, 1 }, { -1, 0, 0, -1 }, { 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 },
            { 0, -1, -1, 0 } };

    /**
     * Save count 1 is the fresh state, and every later clip and translation lives above it, so
     * restoreToCount(1) in setClip drops them all.
     */
    private final android.graphics.Canvas canvas;

    /** Shapes: no anti-aliasing, so edges fall on whole pixels. */
    private final Paint paint = new Paint();

    /**
     * Keeps the text colour apart from paint because setFont copies the font's Paint over it and
     * must set the colour again.
     */
    private final Paint textPaint = new Paint();

    private int color;

    private Font font;

    /**
     * The sum of all translate calls, needed to put the origin back after setClip resets the
     * canvas.
     */
    private int translateX;

    private int translateY;

    public Graphics(Bitmap bitmap) {
        canvas = new android.graphics.Canvas(bitmap);
        // Keeps the fresh state, without clip or translation, at save count 1 for setClip.
        canvas.save();
        setFont(DEFAULT_FONT);
    }

    /** The alpha byte is ignored: every colour is opaque. */
    public void setColor(int rgb) {
        // Keeps only 24 bits, so getColor never returns alpha: setColor(0x80FF0000) makes
        // getColor() return 0xFF0000.
        color = rgb & 0xFFFFFF;
        paint.setColor(0xFF000000 | color);
        textPaint.setColor(0xFF000000 | color);
    }

    public void setColor(int red, int green, int blue) {
        setColor((red << 16) | (green << 8) | blue);
    }

    public int getColor() {
        return color;
    }

    public void setFont(Font font) {
        setFont(font, null);
    }

    /**
     * Text is measured and placed with the font's metrics and drawn with the typeface, or with
     * the font's own when it is null.
     */
    public void setFont(Font font, Typeface typeface) {
        this.font = font;
        textPaint.set(font.paint);
        // set copies the font's colour too, so the current colour is put back.
        textPaint.setColor(0xFF000000 | color);
        if (typeface != null)
            textPaint.setTypeface(typeface);
    }

    public void translate(int x, int y) {
        translateX += x;
        translateY += y;
        canvas.translate(x, y);
    }

    /** Replaces the clip; a clip stays where it was set when the origin moves. */
    public void setClip(int x, int y, int width, int height) {
        // Back to the fresh state, the only way to widen a clip on Android.
        canvas.restoreToCount(1);
        canvas.save();
        // Reapplies the translation so the new clip is in current coordinates; translate(10, 0)
        // then setClip(0, 0, 5, 5) clips device x to 10..15.
        canvas.translate(translateX, translateY);
        // A negative size gives an empty clip.
        canvas.clipRect(x, y, x + Math.max(width, 0), y + Math.max(height, 0));
    }

    /** Narrows the clip to its overlap with the rectangle. */
    public void clipRect(int x, int y, int width, int height) {
        canvas.clipRect(x, y, x + Math.max(width, 0), y + Math.max(height, 0));
    }

    public int getClipX() {
        return canvas.getClipBounds().left;
    }

    public int getClipY() {
        return canvas.getClipBounds().top;
    }

    public int getClipWidth() {
        return canvas.getClipBounds().width();
    }

    public int getClipHeight() {
        return canvas.getClipBounds().height();
    }

    public void fillRect(int x, int y, int width, int height) {
        if (width > 0 && height > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }

    /** Covers width + 1 by height + 1 pixels. */
    public void drawRect(int x, int y, int width, int height) {
        if (width >= 0 && height >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            // The half-pixel shift puts the 1-pixel stroke on pixel centres; drawRect(0, 0, 2, 2)
            // covers pixels 0..2, three by three.
            canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, paint);
        }
    }

    /** Both end points are drawn. */
    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        Bitmap bitmap = img.getBitmap();
        canvas.drawBitmap(bitmap, left(x, anchor, bitmap.getWidth()),
                top(y, anchor, bitmap.getHeight()), null);
    }

    /**
     * The anchor places the region as it is after the transform, which swaps width and height
     * for the rotations by 90 and 270 degrees.
     */
    public void drawRegion(Image src, int x_src, int y_src, int width, int height,
            int transform, int x_dest, int y_dest, int anchor) {
        int[] t = TRANSFORMS[transform];
        // Only the four transforms with a quarter turn have a zero in the first matrix entry.
        boolean turned = t[0] == 0;
        int w = turned ? height : width;
        int h = turned ? width : height;
        int left = left(x_dest, anchor, w);
        int top = top(y_dest, anchor, h);
        Matrix matrix = new Matrix();
        // A negative row sum means that axis is flipped, so adding w or h moves the flipped region
        // back to start at left or top; for ROT180 the point (0, 0) lands at (left + w, top + h).
        matrix.setValues(new float[] { t[0], t[1], left + (t[0] + t[1] < 0 ? w : 0), t[2], t[3],
                top + (t[2] + t[3] < 0 ? h : 0), 0, 0, 1 });
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(src.getBitmap(), new Rect(x_src, y_src, x_src + width, y_src + height),
                new Rect(0, 0, width, height), null);
        canvas.restore();
    }

    @SuppressWarnings("deprecation")
    public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
            int height, boolean processAlpha) {
        // The int-array overload draws straight from the colour array; with processAlpha false the
        // alpha bytes are ignored.
        canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, null);
    }

    /** Anchors: LEFT, HCENTER or RIGHT with TOP or BOTTOM of the string's box. */
    public void drawString(String str, int x, int y, int anchor) {
        canvas.drawText(str, left(x, anchor, font.stringWidth(str)),
                top(y, anchor, font.getHeight()) + font.baseline, textPaint);
    }

    /** No horizontal flag means LEFT. */
    private static int left(int x, int anchor, int width) {
        // RIGHT wins over HCENTER when both are set; a box 30 wide centred at x = 100 starts at
        // 85.
        return (anchor & RIGHT) != 0 ? x - width : (anchor & HCENTER) != 0 ? x - width / 2 : x;
    }

    /** No vertical flag means TOP. */
    private static int top(int y, int anchor, int height) {
        // BOTTOM wins over VCENTER, and odd heights round the half down: height 7 at VCENTER with
        // y = 10 gives 7.
        return (anchor & BOTTOM) != 0 ? y - height : (anchor & VCENTER) != 0 ? y - height / 2 : y;
    }
}
