/*
 * Maps resource names to Android resources by reading the int id from a field of the generated
 * R.drawable or R.raw class through reflection. Drawables are decoded into Bitmaps using the
 * Resources of the activity held by JavaApplicationManager. It also parses an x,y,w,h string into
 * a Rect, and lookup or decode failures are rethrown as IOException naming the resource.
 */
package org.briviro.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.lang.reflect.Field;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.test.R;

public final class ResourceUtils {

    /**
     * getField finds the static id field by name and getInt(null) reads it; a missing name or any
     * reflection error becomes an IOException.
     */
    private static int getImageId(String id) throws IOException {
        try {
            Field field = R.drawable.class.getField(id);
            return field.getInt(null);
        } catch (Exception e) {
            throw new IOException("Fail to get resource id:" + id);
        }
    }

    public static int getRawId(String id) throws IOException {
        try {
            Field field = R.raw.class.getField(id);
            return field.getInt(null);
        } catch (Exception e) {
            throw new IOException("Fail to get raw id:" + id);
        }
    }

    /**
     * Parses four comma-separated integers as x, y, width and height; Rect takes right and bottom,
     * so "10, 20, 30, 40" gives Rect(10, 20, 40, 60). A part that is not a number throws
     * NumberFormatException.
     */
    public static Rect tranStringToRect(String rect) throws IllegalArgumentException {
        if (rect == null) {
            throw new IllegalArgumentException("Rect string couldn't be null.");
        }

        String[] rectString = rect.split(",");

        // Exactly four parts: "1,2,3" and "1,2,3,4,5" are rejected.
        if (rectString.length != 4) {
            throw new IllegalArgumentException("Invalid rect string:" + rect);
        }

        int x = Integer.parseInt(rectString[0].trim());

        int y = Integer.parseInt(rectString[1].trim());

        int w = Integer.parseInt(rectString[2].trim());

        int h = Integer.parseInt(rectString[3].trim());

        Rect sourceRect = new Rect(x, y, x + w, y + h);

        return sourceRect;
    }

    /**
     * The name is trimmed before lookup. decodeResource returns null for data it cannot decode,
     * and that null is passed back.
     */
    public static Bitmap loadSingleBitmap(String name) throws IOException {

        if (name == null) {
            throw new IOException("Bitmap string couldn't be null.");
        }

        Resources res = JavaApplicationManager.getInstance()
                .getAndroidActivityProxy().getActivity().getResources();

        Bitmap bitmap = null;

        try {

            bitmap = BitmapFactory.decodeResource(res, getImageId(name.trim()));

        } catch (Exception e) {
            throw new IOException("Fail to load bitmap " + name + ":"
                    + e.toString());
        }

        return bitmap;
    }

    /**
     * Loads each comma-separated name in order, so "a, b" gives two bitmaps; the first failure
     * aborts the whole call.
     */
    public static Bitmap[] loadMultiBitmaps(String uriList) throws IOException {

        if (uriList == null) {
            throw new IOException("Bitmap string couldn't be null.");
        }

        String[] imgUris = uriList.split(",");

        // split drops trailing empty strings, so input made only of commas yields no names, and
        // the method returns null.
        if (imgUris.length > 0) {

            Bitmap[] bitmaps = new Bitmap[imgUris.length];

            for (int i = 0; i < imgUris.length; i++) {

                bitmaps[i] = loadSingleBitmap(imgUris[i].trim());
            }

            return bitmaps;
        }

        return null;
    }
}
