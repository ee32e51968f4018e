/*
 * Every factory goes to the device, which decodes a resource or byte range or allocates a blank
 * bitmap. The Image only wraps that bitmap and hands it to Graphics, to draw on or to draw with.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

import java.io.IOException;

import org.briviro.core123.DeviceManager;

/**
 * A picture on an Android bitmap, made by the device. Only an image on a mutable bitmap can be
 * drawn on.
 */
public class Image {

    private final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static Image createImage(String name) throws IOException {
        return DeviceManager.device.createImage(name);
    }

    public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
        return DeviceManager.device.createImage(imageData, imageOffset, imageLength);
    }

    /** A mutable image, white and opaque. */
    public static Image createImage(int width, int height) {
        return DeviceManager.device.createImage(width, height, false, 0xFFFFFF);
    }

    /**
     * Throws IllegalStateException for an immutable image.
     */
    public Graphics getGraphics() {
        // Each call makes a new Graphics with fresh colour, font, clip and translation, so state
        // does not carry over between calls.
        return new Graphics(bitmap);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
