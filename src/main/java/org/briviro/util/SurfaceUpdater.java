/*
 * Declares a drawing surface: an off-screen Bitmap, an update for a given Rect, the backing View,
 * a repaint-finished check and a teardown call.
 */
package org.briviro.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public interface SurfaceUpdater {

	public final static String LOG_TAG = "SurfaceUpdater";

	boolean isFinishRepaint();
	
    Bitmap getVirtualScreen();

    void updateSurface(Rect rect);

    View getSurfaceView();

    void onDestory();
}
