/*
 * Checks how the MIDP Graphics draws on an Android bitmap: anchors, translation, clip, rectangle
 * and line sizes, drawRegion's eight transforms and a string's box. Each case draws on a fresh
 * white 100×100 Image through inkOf, which returns the box of the non-white pixels. Positions are
 * then compared as Rects whose right and bottom edges are exclusive. letters() reads a drawn
 * region back as letters, one per colour, to check its arrangement.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.function.Consumer;

import org.briviro.core123.DeviceManager;
import org.briviro.plugin.device.MIDPDevice;
import org.briviro.plugin.device.MIDPTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MIDPTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

    private static final String LETTERS = "abcdef";

    /**
     * The array is boxed Integer so that Arrays.asList gives a list of colours for indexOf; with
     * an int[] it would give a one-element list holding the array.
     */
    private static final Integer[] LETTER_COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.CYAN,
            Color.MAGENTA, Color.YELLOW };

    private Image target;

    @Before
    public void drawOnAWhiteImage() {
        // A fresh device is set before any Image is created.
        DeviceManager.device = new MIDPDevice();
        target = Image.createImage(100, 100);
    }

    @Test
    public void anchorsTranslationAndClipPlaceWhatIsDrawn() {
        Image red = Image.createImage(10, 6);
        Graphics g = red.getGraphics();
        // The colour's top byte is 0, yet the pixel comes out opaque red.
        g.setColor(0x00FF0000);
        g.fillRect(0, 0, 10, 6);
        assertEquals("the alpha byte is ignored", Color.RED, red.getBitmap().getPixel(9, 5));

        // Anchor 0 acts as top-left, so the 10×6 image covers 50..60 by 50..56.
        assertEquals(new Rect(50, 50, 60, 56), inkOf(t -> t.drawImage(red, 50, 50, 0)));
        // Centred: 50 − 10/2 = 45 and 50 − 6/2 = 47.
        assertEquals(new Rect(45, 47, 55, 53),
                inkOf(t -> t.drawImage(red, 50, 50, Graphics.HCENTER | Graphics.VCENTER)));
        // Bottom-right: 50 − 10 = 40 and 50 − 6 = 44.
        assertEquals(new Rect(40, 44, 50, 50),
                inkOf(t -> t.drawImage(red, 50, 50, Graphics.BOTTOM | Graphics.RIGHT)));
        assertEquals("a clip is set from the origin and stays put when it moves",
                new Rect(50, 50, 52, 56), inkOf(t -> {
                    // The clip's right edge is 5 + 47 = 52 on the device. After the second
                    // translate the image is drawn at 10 + 40 = 50, so only columns 50..52 show.
                    t.translate(5, 0);
                    t.setClip(0, 0, 47, 100);
                    t.translate(5, 0);
                    t.drawImage(red, 40, 50, 0);
                }));
        assertEquals("a clip replaces the last one", new Rect(50, 50, 60, 56), inkOf(t -> {
            // The second setClip replaces the 1×1 clip instead of intersecting with it, so the
            // whole image shows.
            t.setClip(0, 0, 1, 1);
            t.setClip(0, 0, 100, 100);
            t.drawImage(red, 50, 50, 0);
        }));
        // An outline of width 5 and height 2 covers 6×3 pixels, with both edges included.
        assertEquals(new Rect(10, 10, 16, 13), inkOf(t -> t.drawRect(10, 10, 5, 2)));
        // A line includes both endpoints: 10..20 is 11 pixels.
        assertEquals(new Rect(10, 10, 21, 11), inkOf(t -> t.drawLine(10, 10, 20, 10)));
    }

    @Test
    public void drawRegionTurnsOrMirrorsTheRegionThenAnchorsItsNewShape() {
        // The region "abc/def" at (1, 1) of a 5x4 image that is black around it.
        int[] rgb = new int[20];
        Arrays.fill(rgb, Color.BLACK);
        // i/3 gives the row and i%3 the column, each offset by 1. For example, i = 4 lands at
        // (1+1)·5 + 1 + 1 = 12, the 'e' pixel.
        for (int i = 0; i < 6; i++)
            rgb[(1 + i / 3) * 5 + 1 + i % 3] = LETTER_COLORS[i];
        Image src = new Image(Bitmap.createBitmap(rgb, 5, 4, Bitmap.Config.ARGB_8888));
        // By transform: NONE, MIRROR_ROT180, MIRROR, ROT180, MIRROR_ROT270, ROT90, ROT270,
        // MIRROR_ROT90.
        String[] expected = { "abc/def", "def/abc", "cba/fed", "fed/cba", "ad/be/cf", "da/eb/fc",
                "cf/be/ad", "fc/eb/da" };
        for (int t = 0; t < 8; t++) {
            // The loop variable is copied into an effectively final local so the lambda can read
            // it.
            int transform = t;
            Rect ink = inkOf(g -> g.drawRegion(src, 1, 1, 3, 2, transform, 20, 20,
                    Graphics.BOTTOM | Graphics.RIGHT));
            // A bottom-right anchor at (20,20) makes the box end at 20 whatever the shape, whether
            // 3×2 or, once turned, 2×3.
            assertEquals("transform " + t, new Rect(20 - ink.width(), 20 - ink.height(), 20, 20),
                    ink);
            assertEquals("transform " + t, expected[t], letters(ink));
        }
    }

    @Test
    public void aStringFillsTheBoxOfItsFontsWidthAndHeight() {
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String text = "Hjg";
        int w = font.stringWidth(text);
        int h = font.getHeight();
        Rect ink = inkOf(g -> {
            g.setFont(font);
            g.drawString(text, 50, 50, Graphics.TOP | Graphics.LEFT);
        });
        assertTrue(ink + " in " + w + "x" + h, new Rect(50, 50, 50 + w, 50 + h).contains(ink));
        // Glyph ink can be a little narrower and shorter than the font's box, so 3 px less width
        // and three quarters of the height are allowed.
        assertTrue(ink + " fills " + w + "x" + h,
                ink.width() >= w - 3 && ink.height() >= h * 3 / 4);
        ink = inkOf(g -> {
            g.setFont(font);
            g.drawString(text, 50, 50, Graphics.BOTTOM | Graphics.HCENTER);
        });
        assertTrue(ink + " in " + w + "x" + h,
                new Rect(50 - w / 2, 50 - h, 50 - w / 2 + w, 50).contains(ink));
    }

    /** Clears the target, draws on it and gives the box of the pixels that are no longer white. */
    private Rect inkOf(Consumer<Graphics> draw) {
        Bitmap bitmap = target.getBitmap();
        // Erasing first keeps the previous case's ink out of the box.
        bitmap.eraseColor(Color.WHITE);
        draw.accept(target.getGraphics());
        Rect ink = null;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == Color.WHITE)
                    continue;
                // With no ink, null is returned, and a comparison with any Rect then fails.
                if (ink == null)
                    ink = new Rect(x, y, x + 1, y + 1);
                else
                    ink.union(x, y, x + 1, y + 1);
            }
        }
        return ink;
    }

    /** The letters of the pixels in the box, rows split by "/"; "?" for any other colour. */
    private String letters(Rect box) {
        StringBuilder s = new StringBuilder();
        for (int y = box.top; y < box.bottom; y++) {
            if (y > box.top)
                s.append('/');
            for (int x = box.left; x < box.right; x++) {
                // Any pixel whose colour is not one of the six reads as '?', so stray black or
                // blended pixels show up in the string.
                int i = Arrays.asList(LETTER_COLORS).indexOf(target.getBitmap().getPixel(x, y));
                s.append(i < 0 ? '?' : LETTERS.charAt(i));
            }
        }
        return s.toString();
    }
}
