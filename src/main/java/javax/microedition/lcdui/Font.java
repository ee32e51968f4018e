/*
 * Builds each Font straight from face, style and size into a Paint with a fixed pixel size, and
 * keeps its line height and baseline from the Paint's metrics. Widths are measured on demand and
 * rounded up to whole pixels.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A face, style and size, measured with an Android Paint. It needs no Display, so it can be made
 * in static initialisers.
 */
public final class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int FACE_MONOSPACE = 32;
    public static final int FACE_PROPORTIONAL = 64;

    public static final int STYLE_PLAIN = 0;

    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_SMALL = 8;

    /** Text sizes in pixels of the virtual screen. */
    private static final int SMALL_PX = 16;
    private static final int MEDIUM_PX = 20;

    /** Holds the face and size; Graphics draws text with a copy of it. */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** From the top of a line to its baseline. */
    final int baseline;

    private final int height;

    private Font(int face, int style, int size) {
        // Any face other than the monospace and proportional values gets the default typeface.
        Typeface typeface = face == FACE_MONOSPACE ? Typeface.MONOSPACE
                : face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
        // MIDP's bold and italic bits have the same values as Typeface's.
        paint.setTypeface(Typeface.create(typeface, style & (Typeface.BOLD | Typeface.ITALIC)));
        paint.setTextSize(size == SIZE_SMALL ? SMALL_PX : MEDIUM_PX);
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        // getFontMetricsInt returns the recommended line spacing; ascent is negative, so its
        // negation below is the distance from the top of a line to the baseline.
        height = paint.getFontMetricsInt(metrics);
        baseline = -metrics.ascent;
    }

    public static Font getFont(int face, int style, int size) {
        // Every call makes a new Font with its own Paint; nothing is cached.
        return new Font(face, style, size);
    }

    public int getHeight() {
        return height;
    }

    public int stringWidth(String str) {
        return (int) Math.ceil(paint.measureText(str));
    }

    public int charWidth(char ch) {
        // Goes through charsWidth, so one char and a run are measured the same way.
        return charsWidth(new char[] { ch }, 0, 1);
    }

    public int charsWidth(char[] ch, int offset, int length) {
        return (int) Math.ceil(paint.measureText(ch, offset, length));
    }
}
