/*
 * Turns Android touch and key events into MIDP pointer and key calls on the current MIDlet's
 * Display. onCreate registers this object with VirtualDeviceManager as both listeners and
 * onDestroy removes it, so the two calls must be paired. Touch coordinates are scaled from the
 * device's view size to the virtual screen size. pointerID is set just before each finger's call,
 * so the receiving code can read which finger it is. Keys go through the device's
 * transNativeKeyCode, and features are only recorded in a set.
 */
package org.briviro.plugin.vd;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Properties;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.VirtualDevice;

/**
 * The virtual device used when no property file names another: it passes the player's touches
 * and keys to the current screen of the MIDlet.
 */
public class DefaultVirtualDevice implements VirtualDevice, VirtualDevice.MotionEventListener,
        VirtualDevice.KeyEventListener {

    /** The finger (0..9) of the pointer event being delivered. */
    public static int pointerID;

    /** Fingers with higher ids are left out: the game keeps the positions of ten. */
    private static final int MAX_POINTER_ID = 9;

    /**
     * Feature numbers are only stored and looked up; adding one twice keeps a single entry.
     */
    private final HashSet<Integer> featuresOn = new HashSet<Integer>();

    public void onCreate(Properties props) {
        VirtualDeviceManager.addMotionEventListener(this);
        VirtualDeviceManager.addKeyEventListener(this);
    }

    public void onDestroy() {
        VirtualDeviceManager.removeMotionEventListener(this);
        VirtualDeviceManager.removeKeyEventListener(this);
    }

    /**
     * Every finger: the finger going down is pressed and the finger going up released; a move
     * drags and a cancel releases all fingers down.
     */
    public boolean onTouch(MotionEvent event) {
        final Display display = currentDisplay();
        // With no MIDlet, false leaves the touch unconsumed for the view.
        if (display == null)
            return false;
        final int action = event.getActionMasked();
        // MOVE carries the new positions of every finger and CANCEL ends them all, so each pointer
        // is dispatched. DOWN, POINTER_DOWN, UP and POINTER_UP concern only the finger at the
        // action index.
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
            for (int i = 0; i < event.getPointerCount(); i++)
                dispatch(display, event, i, action);
        } else
            dispatch(display, event, event.getActionIndex(), action);
        return true;
    }

    /** Sends one finger's event to the screen, scaling view coordinates to the virtual screen. */
    private void dispatch(Display display, MotionEvent event, int index, int action) {
        // Ids above 9 are dropped before pointerID is set, so pointerID always stays in 0 to 9.
        if (event.getPointerId(index) > MAX_POINTER_ID)
            return;
        pointerID = event.getPointerId(index);
        // Example: x 540 in a 1080-wide view with a 240-wide virtual screen gives 540 * 240 / 1080
        // = 120. The float result is truncated toward zero.
        final int x = (int) (event.getX(index) * DeviceManager.device.getWidth() / getFullWidth());
        final int y = (int) (event.getY(index) * DeviceManager.device.getHeight() / getFullHeight());
        switch (action) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            display.pointerPressed(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            display.pointerDragged(x, y);
            break;
        // Any other action, such as UP, POINTER_UP or CANCEL, releases.
        default:
            display.pointerReleased(x, y);
            break;
        }
    }

    /**
     * Keys go to the screen as the device's MIDP key codes. Keys it gives no code for, such as
     * Back and Menu, are left to the activity.
     */
    public boolean onKey(KeyEvent event) {
        final Display display = currentDisplay();
        final int keyCode = DeviceManager.device.transNativeKeyCode(event.getKeyCode());
        if (display == null || keyCode == 0)
            return false;
        // Other key actions are still consumed, but send nothing to the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            display.keyPressed(keyCode);
        else if (event.getAction() == KeyEvent.ACTION_UP)
            display.keyReleased(keyCode);
        return true;
    }

    private static Display currentDisplay() {
        final MIDlet midlet = JavaApplicationManager.getInstance().getCurrentMIDlet();
        return midlet == null ? null : Display.getDisplay(midlet);
    }

    private static View surfaceView() {
        // The view the device shows the virtual screen in; the touch scaling divides by its size.
        return DeviceManager.device.getSurfaceUpdater().getSurfaceView();
    }

    /** The device's surface view scales the virtual screen to its own size. */
    public void scaleScreen(int width, int height) {
    }

    public void turnOnFeature(int feature) {
        featuresOn.add(feature);
    }

    public void turnOffFeature(int feature) {
        featuresOn.remove(feature);
    }

    public boolean isFeatureOn(int feature) {
        return featuresOn.contains(feature);
    }

    /** The width of the view the virtual screen is shown in. */
    public int getFullWidth() {
        return surfaceView().getWidth();
    }

    public int getFullHeight() {
        return surfaceView().getHeight();
    }

    public int getDeviceOrientation() {
        // Gives Configuration's current portrait or landscape value from the view's resources, not
        // the orientation declared in the manifest.
        return surfaceView().getResources().getConfiguration().orientation;
    }
}
