/*
 * Gives the MIDlet's screen no-op hooks for keys, pointer and visibility to override, which
 * Display calls on the current canvas; repaint and serviceRepaints go straight to the device.
 */
package javax.microedition.lcdui;

import org.briviro.core123.DeviceManager;

/**
 * A screen the MIDlet draws itself and that receives keys and pointer events. The device paints
 * it while it is current: repaint asks for a paint and serviceRepaints does it before returning.
 */
public abstract class Canvas extends Displayable {

    /**
     * Read by Display.isFullScreenMode.
     */
    boolean fullScreen;

    protected Canvas() {
    }

    /**
     * Called while Display's lock is held, so it must not wait on another thread that takes that
     * lock.
     */
    protected abstract void paint(Graphics g);

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    public final void repaint() {
        DeviceManager.device.repaint();
    }

    public final void serviceRepaints() {
        DeviceManager.device.serviceRepaints();
    }

    /**
     * The screen has no title or command area, so the mode changes nothing on it.
     */
    public void setFullScreenMode(boolean mode) {
        fullScreen = mode;
    }
}
