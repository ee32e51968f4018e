/*
 * Static helpers that turn gestures into Android input events for a started program. tap and drag
 * build down, move and up events through touch, which scales virtual-screen coordinates to the
 * surface view of DeviceManager.device. key sends its events through the window's decor view.
 * Between events every helper calls waitFor, which idles the Robolectric main looper every 5 ms
 * while wall-clock time passes, so that what the program's threads post gets run. A device must be
 * loaded in DeviceManager before any touch, since touch reads its view and sizes on each call.
 */
package org.briviro.plugin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.briviro.core123.DeviceManager;

/**
 * Plays a started program as a person would: touches on the device's surface view in
 * virtual-screen coordinates, keys on the activity's window, and real time for the program's
 * threads while the main looper runs what they post. Used by Play and the tests.
 */
public final class Host {

    /** How long a finger or key stays down, so that the game's frames see it. */
    public static final long HOLD = 100;

    /**
     * The number of move events a drag sends between press and release; it also divides HOLD, so
     * each step waits 10 ms of the 100.
     */
    private static final int DRAG_MOVES = 10;

    private Host() {
    }

    /** A finger down at (x,y), held, then up. */
    public static void tap(int x, int y) {
        tap(x, y, HOLD);
    }

    /** A finger down at (x,y), held for the given time, then up. */
    public static void tap(int x, int y, long hold) {
        // The press time is taken once and passed to both events, so Android treats them as one
        // gesture.
        final long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        waitFor(hold);
        touch(down, MotionEvent.ACTION_UP, x, y);
    }

    /** Presses at (x1,y1), moves to (x2,y2) and releases there. */
    public static void drag(int x1, int y1, int x2, int y2) {
        final long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        waitFor(HOLD);
        // A drag that ends where it began sends no moves: only down, hold and up.
        if (x1 != x2 || y1 != y2)
            for (int i = 1; i <= DRAG_MOVES; i++) {
                // Integer steps from the start point: a drag from (0,0) to (25,0) moves to x = 2,
                // 5, 7 and so on, and the last step lands exactly on (x2,y2) because i reaches
                // DRAG_MOVES.
                touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / DRAG_MOVES,
                        y1 + (y2 - y1) * i / DRAG_MOVES);
                waitFor(HOLD / DRAG_MOVES);
            }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Hands the surface view a touch, scaled from the virtual screen to the view. */
    public static void touch(long down, int action, int x, int y) {
        final View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
        // The cast to float comes before the multiplication, so nothing is truncated: with a
        // 320-wide virtual screen and a 640-wide view, x = 100 becomes 200.0.
        final MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                (float) x * view.getWidth() / DeviceManager.device.getWidth(),
                (float) y * view.getHeight() / DeviceManager.device.getHeight(), 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool after dispatch, so it must not be used
        // afterwards.
        event.recycle();
    }

    /** Presses an Android key, holds it for the given time, and releases it. */
    public static void key(Activity activity, int keyCode, long hold) {
        final View decor = activity.getWindow().getDecorView();
        // The down and up go to the decor view, so the activity's key handling sees them as the
        // window would deliver them.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        waitFor(hold);
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public static void key(Activity activity, int keyCode) {
        key(activity, keyCode, HOLD);
    }

    /** Real time passes for the program's threads while the main looper runs what they post. */
    public static void waitFor(long millis) {
        // The do-while runs its body at least once, so even waitFor(0) idles the main looper once.
        final long end = System.currentTimeMillis() + millis;
        do {
            // Runs everything already posted to the main looper before the next short sleep.
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the condition holds, at most the given time; tells whether it came. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        // The condition is tested before the deadline, so a condition that already holds returns
        // true at once, even with millis 0; a timeout returns false and does not fail the test.
        final long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end)
                return false;
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
        return true;
    }
}
