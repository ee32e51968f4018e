/*
 * Robolectric tests of MIDPDevice and the MIDP display layer. They run under MIDPTestRunner, so
 * the javax.microedition classes load inside the sandbox. Before each test the demo's activity is
 * created but not started, and it is registered with JavaApplicationManager. The tests check the
 * key translation table and how the screen size follows the activity's orientation. They also
 * check how Display.setCurrent, serviceRepaints and key delivery reach a Canvas whose own thread
 * waits on paint or showNotify, as the game's thread does.
 */
package org.briviro.plugin.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.plugin.Device;
import org.briviro.test.BriviroActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The plain android Application is named in Config, so Robolectric builds that class rather than
 * any application class the manifest names.
 */
@RunWith(MIDPTestRunner.class)
@Config(application = Application.class)
public class MIDPDeviceTest {

    /** The demo's activity, portrait in the manifest; made but not started. */
    private BriviroActivity activity;

    @Before
    public void theDemoActivityHostsTheDevice() {
        // get() only creates the activity and calls none of its lifecycle methods, so nothing of
        // the demo starts; the tests load the device themselves.
        activity = Robolectric.buildActivity(BriviroActivity.class).get();
        // The manager is a shared instance, and the activity is registered on it before each test
        // reaches the MIDP layer.
        JavaApplicationManager.getInstance().setBriviroActivity(activity);
    }

    @Test
    public void androidKeysBecomeTheGamesKeysAndBackAndMenuStayWithAndroid() {
        // Each pair is an Android key code and the MIDP code expected from transNativeKeyCode. The
        // arrows, fire and soft keys give negative codes, and both DPAD_CENTER and ENTER give
        // fire, -5. The keypad gives character codes: '0' = 48, '9' = 57, '*' = 42 and '#' = 35.
        // Keys left to Android, such as Back, Menu and volume, give 0.
        int[][] androidToMidp = { { KeyEvent.KEYCODE_DPAD_UP, -1 },
                { KeyEvent.KEYCODE_DPAD_DOWN, -2 }, { KeyEvent.KEYCODE_DPAD_LEFT, -3 },
                { KeyEvent.KEYCODE_DPAD_RIGHT, -4 }, { KeyEvent.KEYCODE_DPAD_CENTER, -5 },
                { KeyEvent.KEYCODE_ENTER, -5 }, { KeyEvent.KEYCODE_SOFT_LEFT, -6 },
                { KeyEvent.KEYCODE_SOFT_RIGHT, -7 }, { KeyEvent.KEYCODE_0, 48 },
                { KeyEvent.KEYCODE_9, 57 }, { KeyEvent.KEYCODE_STAR, 42 },
                { KeyEvent.KEYCODE_POUND, 35 }, { KeyEvent.KEYCODE_BACK, 0 },
                { KeyEvent.KEYCODE_MENU, 0 }, { KeyEvent.KEYCODE_VOLUME_UP, 0 } };
        // A bare MIDPDevice is enough here: the translation needs no loaded device or activity.
        MIDPDevice device = new MIDPDevice();
        // keyCodeToString labels each assertion, so a failure names the Android key rather than a
        // number.
        for (int[] keys : androidToMidp)
            assertEquals(KeyEvent.keyCodeToString(keys[0]), keys[1],
                    device.transNativeKeyCode(keys[0]));
    }

    @Test
    public void theScreenIsTheRawDeviceSizeTurnedToTheActivity() throws Exception {
        // With the manifest's portrait orientation the virtual screen is 320 by 480, and the
        // surface view must be focusable for keys to reach it.
        Device device = DeviceManager.loadDevice(activity);
        assertEquals(320, device.getWidth());
        assertEquals(480, device.getHeight());
        assertTrue(device.getSurfaceUpdater().getSurfaceView().isFocusable());

        PackageManager pm = activity.getPackageManager();
        ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), 0);
        // Landscape is set through the shadow package manager and the device is loaded again,
        // which swaps the sides to 480 by 320. The size therefore comes from the orientation read
        // at load time.
        info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        shadowOf(pm).addOrUpdateActivity(info);
        device = DeviceManager.loadDevice(activity);
        assertEquals(480, device.getWidth());
        assertEquals(320, device.getHeight());
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which the getPixel checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void serviceRepaintsPaintsTheCurrentCanvasIntoTheScreen() throws Exception {
        DeviceManager.loadDevice(activity);
        // An empty MIDlet, made only to get its Display.
        Display display = Display.getDisplay(new MIDlet() {
            protected void startApp() {
            }

            protected void pauseApp() {
            }

            protected void destroyApp(boolean unconditional) {
            }
        });
        // As in the game, the thread's first frame comes before the canvas is current. setCurrent
        // runs on a thread of its own, so that a deadlock fails the test.
        Screen game = new Screen(Color.RED);
        game.thread.start();
        // The test waits until the first frame has been serviced, so setCurrent comes after it, as
        // in the game.
        game.serviced.await(5, TimeUnit.SECONDS);
        Thread setCurrent = new Thread(() -> display.setCurrent(game));
        setCurrent.setDaemon(true);
        setCurrent.start();
        // Both joins are bounded at 5 s. A thread still alive after its join counts as a deadlock,
        // and because both threads are daemons, the JVM can still exit.
        setCurrent.join(5000);
        game.thread.join(5000);
        assertFalse("deadlock", setCurrent.isAlive() || game.thread.isAlive());
        // Of the three frames, the first is serviced while nothing is current, so it paints
        // nothing and is released only by the showNotify from setCurrent. The other two frames
        // paint once each, which gives 2.
        assertEquals("the frame before the canvas was current paints nothing", 2, game.paints);
        // The virtual screen bitmap that painting fills; pixel (0,0) shows the colour of the last
        // canvas painted.
        Bitmap screen = DeviceManager.device.getSurfaceUpdater().getVirtualScreen();
        assertEquals(Color.RED, screen.getPixel(0, 0));

        Screen next = new Screen(Color.GREEN);
        display.setCurrent(next);
        assertTrue(game.hidden);
        // Display.keyPressed reaches only the current canvas, so next receives fire, -5, and the
        // hidden game receives nothing.
        display.keyPressed(-5);
        assertEquals(-5, next.key);
        int gamePaints = game.paints;
        // Servicing the new current canvas paints green at (0,0) and leaves the hidden game's
        // paint count where it was.
        next.repaint();
        next.serviceRepaints();
        assertEquals(Color.GREEN, screen.getPixel(0, 0));
        assertEquals(gamePaints, game.paints);
    }

    /**
     * Paints its colour at (0, 0). Like the game, its thread waits after each of its frames
     * until paint or showNotify sets the flag.
     */
    private static class Screen extends Canvas implements Runnable {

        /**
         * This thread runs the three frames; the constructor makes it a daemon, so a wait that
         * never ends cannot keep the JVM alive.
         */
        final Thread thread = new Thread(this);

        final int color;

        /**
         * The handshake flag between the callbacks and the thread: paint or showNotify set it to
         * 1, and the thread clears it after each frame. It is volatile so that the spinning thread
         * sees writes made on other threads.
         */
        volatile int paint;

        /**
         * Incremented in paint and read by the test thread.
         */
        volatile int paints;

        /**
         * The last MIDP key code delivered to keyPressed.
         */
        volatile int key;

        /**
         * Released after the first frame's serviceRepaints; later countDowns change nothing.
         */
        final CountDownLatch serviced = new CountDownLatch(1);

        volatile boolean hidden;

        Screen(int color) {
            this.color = color;
            thread.setDaemon(true);
        }

        /**
         * Each frame asks for a repaint, services it, and then yields until a callback raises the
         * flag. Clearing the flag afterwards makes every frame wait for a fresh paint or
         * showNotify. If neither ever comes, the loop never ends, and the test's bounded join
         * detects that.
         */
        public void run() {
            for (int frame = 0; frame < 3; frame++) {
                repaint();
                serviceRepaints();
                serviced.countDown();
                while (paint == 0)
                    Thread.yield();
                paint = 0;
            }
        }

        /**
         * Fills the single pixel at (0,0) with this canvas's colour.
         */
        protected void paint(Graphics g) {
            g.setColor(color);
            g.fillRect(0, 0, 1, 1);
            paints++;
            paint = 1;
        }

        /**
         * This is what releases the first frame, which was serviced while the canvas was not
         * current and so was never painted.
         */
        protected void showNotify() {
            paint = 1;
        }

        protected void hideNotify() {
            hidden = true;
        }

        protected void keyPressed(int keyCode) {
            key = keyCode;
        }
    }
}
