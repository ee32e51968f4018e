/*
 * Keeps one Display per MIDlet in a weak map, so a Display goes when its MIDlet is collected. It
 * routes the device's key, pointer, paint and visibility calls to the current Canvas and drops
 * them while none is set. setCurrent swaps screens with hide and show notifications before telling
 * the device, and clean drops the screen without notifying it.
 */
package javax.microedition.lcdui;

import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;
import org.briviro.util.DisplayAccess;

/**
 * The screens of one MIDlet, and the way events reach the current one. Its methods hold the
 * Display's own lock, which the device also holds while it paints, so events, screen changes and
 * paint never overlap.
 */
public class Display implements DisplayAccess {

    /** Set by the game; nothing reads it. */
    public static int sleepSize;

    /**
     * getDisplay is synchronized on the class, so two callers never make two Displays for one
     * MIDlet.
     */
    private static final Map<MIDlet, Display> displays = new WeakHashMap<MIDlet, Display>();

    private Canvas current;

    private Display() {
    }

    public static synchronized Display getDisplay(MIDlet midlet) {
        Display display = displays.get(midlet);
        if (display == null) {
            display = new Display();
            displays.put(midlet, display);
        }
        return display;
    }

    /**
     * Hides the old screen and shows the new one, then tells the device, which paints the new
     * screen at the next serviceRepaints.
     */
    public void setCurrent(Displayable next) {
        synchronized (this) {
            // Setting the same screen again is a no-op: no notifications and no device update.
            if (next == current)
                return;
            if (current != null)
                current.hideNotify();
            // next must be a Canvas; the cast fails otherwise.
            current = (Canvas) next;
            current.showNotify();
        }
        // Runs after the lock is released, so the device is told only once the notifications are
        // done and does not run under this lock.
        DeviceManager.device.updateDisplayable(next);
    }

    public synchronized Displayable getCurrent() {
        return current;
    }

    public Display getDisplay() {
        return this;
    }

    /** No screen here has commands. */
    public void commandAction(Command command, Displayable displayable) {
    }

    public synchronized void keyPressed(int keyCode) {
        if (current != null)
            current.keyPressed(keyCode);
    }

    public synchronized void keyReleased(int keyCode) {
        if (current != null)
            current.keyReleased(keyCode);
    }

    /** Canvas takes no repeats. */
    public void keyRepeated(int keyCode) {
    }

    public synchronized void paint(Graphics g) {
        if (current != null)
            current.paint(g);
    }

    public synchronized void pointerDragged(int x, int y) {
        if (current != null)
            current.pointerDragged(x, y);
    }

    public synchronized void pointerPressed(int x, int y) {
        if (current != null)
            current.pointerPressed(x, y);
    }

    public synchronized void pointerReleased(int x, int y) {
        if (current != null)
            current.pointerReleased(x, y);
    }

    public synchronized boolean isFullScreenMode() {
        // False when no screen is current.
        return current != null && current.fullScreen;
    }

    public synchronized void showNotify() {
        if (current != null)
            current.showNotify();
    }

    public synchronized void hideNotify() {
        if (current != null)
            current.hideNotify();
    }

    /** The screen never changes size. */
    public void sizeChanged() {
    }

    /**
     * Drops the screen without hideNotify, so a later setCurrent shows the next one without hiding
     * any.
     */
    public synchronized void clean() {
        current = null;
    }

    public void repaint() {
        DeviceManager.device.repaint();
    }
}
