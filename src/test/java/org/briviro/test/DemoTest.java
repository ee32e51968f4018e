/*
 * End-to-end Robolectric tests of the demo. Each test starts BriviroActivity, which launches the
 * MIDlet named in its manifest meta-data, and waits in real time while the main looper runs until
 * SK_MIDlet's canvas has finished loading. The tests then drive the program with touches and keys
 * on the activity's views and check the canvas fields, dialogs, menu and broadcasts that result.
 * Because SK_MIDlet and the device live in statics, exit quits the program and destroys the
 * virtual device after every test.
 */
package org.briviro.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.device.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The demo program started from its activity; the window is twice the virtual screen. */
@RunWith(MIDPTestRunner.class)
@Config(application = Application.class, qualifiers = "w640dp-h960dp-port-mdpi")
public class DemoTest {

    /**
     * The shared manager, read for the current MIDlet and told of the program's end in exit.
     */
    private final JavaApplicationManager jam = JavaApplicationManager.getInstance();

    /**
     * Kept so that a test can pause and resume the activity after start.
     */
    private ActivityController<BriviroActivity> controller;

    private BriviroActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the program starts as it
        // would on a device.
        controller = Robolectric.buildActivity(BriviroActivity.class).setup();
        return controller.get();
    }

    /** Starts the demo and waits for its first page to be painted. */
    private BriviroActivity startAndPaint() {
        final BriviroActivity activity = start();
        // Loading is over when is_loading is false; waitUntil fails the test if that takes more
        // than 10 s.
        waitUntil(() -> !SK_MIDlet.sk.is_loading);
        return activity;
    }

    /** The statics outlive the activity; the program's own exit calls reset them. */
    @After
    public void exit() {
        SK_MIDlet.quitApp();
        jam.notifyDestroyed();
        VirtualDeviceManager.virtualDevice.onDestroy();
    }

    @Test
    public void theActivityStartsTheManifestsMIDletAndShowsItsPaintedScreen() {
        final BriviroActivity activity = startAndPaint();
        assertSame(SK_MIDlet.instance, jam.getCurrentMIDlet());
        assertSame(SK_MIDlet.sk, Display.getDisplay(SK_MIDlet.instance).getCurrent());
        assertSame(DeviceManager.device.getSurfaceUpdater().getSurfaceView(),
                shadowOf(activity).getContentView());
        // The virtual screen stays 320 wide even though the window is 640 pixels wide at mdpi.
        assertEquals(320, DeviceManager.device.getWidth());
    }

    @Test
    public void theStartAsksTheLauncherForAShortcutToTheDemo() {
        final BriviroActivity activity = start();
        // The shortcut request is the first broadcast the activity sends when it starts.
        final Intent install = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        final Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
        assertEquals(new ComponentName(activity, BriviroActivity.class), shortcut.getComponent());
    }

    @Test
    public void tapsOnTheBottomCornersTurnThePages() {
        startAndPaint();
        // fy counts pages from 0, so the message 6/15 goes with fy 5.
        assertEquals("6/15", 5, SK_MIDlet.sk.fy);
        // Coordinates are on the 320 by 480 virtual screen: (300,450), near the bottom-right
        // corner, turns forward, and (20,450), near the bottom-left, turns back.
        tap(300, 450);
        waitUntil(() -> !SK_MIDlet.sk.is_loading);
        assertEquals("7/15", 6, SK_MIDlet.sk.fy);
        tap(20, 450);
        waitUntil(() -> !SK_MIDlet.sk.is_loading);
        // This second tap back is not waited for, yet fy is already 4, because fy changes while
        // the tap is handled and not when painting ends.
        tap(20, 450);
        assertEquals("5/15", 4, SK_MIDlet.sk.fy);
    }

    @Test
    public void aKeyOrBackOpensTheExitDialog() {
        final BriviroActivity activity = startAndPaint();
        // DPAD_CENTER maps to the MIDP fire code, and the program answers it with the exit dialog.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        final AlertDialog byKey = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(byKey.isShowing());
        assertEquals(activity.getString(R.string.exit_title),
                shadowOf(byKey).getTitle().toString());

        // The negative button dismisses the first dialog, and idling runs what the click posted;
        // the Back key must then show a new dialog, which assertNotEquals checks.
        byKey.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        key(activity, KeyEvent.KEYCODE_BACK);
        final AlertDialog byBack = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(byKey, byBack);
        assertEquals(activity.getString(R.string.exit_title),
                shadowOf(byBack).getTitle().toString());
    }

    @Test
    public void theMenuKeyOffersAboutAndExit() {
        final BriviroActivity activity = startAndPaint();
        // Menu translates to MIDP code 0, so it stays with Android and opens the activity's
        // options menu.
        key(activity, KeyEvent.KEYCODE_MENU);
        final Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(2, menu.size());
        assertEquals(activity.getString(R.string.about), menu.getItem(0).getTitle());
        assertEquals(activity.getString(R.string.exit_briviro), menu.getItem(1).getTitle());

        // Selecting the items directly, as a tap would: About must show some dialog other than the
        // exit one, and Exit must show the exit dialog.
        activity.onOptionsItemSelected(menu.getItem(0));
        final AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertNotEquals(activity.getString(R.string.exit_title),
                shadowOf(about).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(1));
        assertEquals(activity.getString(R.string.exit_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void eachFingerReachesTheCanvasWithItsPointerID() {
        startAndPaint();
        final SK_Canvas canvas = SK_MIDlet.sk;
        final long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 200, 100);
        // The second finger joins with POINTER_DOWN for pointer index 1, shifted into the action's
        // index bits; every event lists all fingers that are down.
        touch(down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                200, 100, 400, 300);
        // View coordinates are halved: (200,100) gives (100,50) and (400,300) gives (200,150), and
        // oldx/oldy keep each finger's press point.
        assertArrayEquals("each finger's press, in virtual-screen coordinates",
                new int[] { 100, 50, 200, 150 },
                new int[] { canvas.oldx1, canvas.oldy1, canvas.oldx2, canvas.oldy2 });

        // (220,120) and (420,320) halve to (110,60) and (210,160), stored in x1 to y2 while both
        // is_draw flags are set.
        touch(down, MotionEvent.ACTION_MOVE, 220, 120, 420, 320);
        assertTrue(canvas.is_draw1 && canvas.is_draw2);
        assertArrayEquals(new int[] { 110, 60, 210, 160 },
                new int[] { canvas.x1, canvas.y1, canvas.x2, canvas.y2 });

        // POINTER_UP with no index bits lifts pointer index 0, the finger with id 0.
        touch(down, MotionEvent.ACTION_POINTER_UP, 220, 120, 420, 320);
        assertTrue("the first finger is up, the second still down",
                !canvas.is_draw1 && canvas.is_draw2);
    }

    @Test
    public void pauseAndResumeReachTheMIDletAndItsScreen() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        final PackageManager pm = application.getPackageManager();
        // The activity's meta-data names the MIDlet to start; replacing it with Recorder before
        // start makes the activity create Recorder.
        final ActivityInfo info = pm.getActivityInfo(
                new ComponentName(application, BriviroActivity.class), PackageManager.GET_META_DATA);
        info.metaData.putString("MIDlet", Recorder.class.getName());
        shadowOf(pm).addOrUpdateActivity(info);

        start();
        final List<String> calls = ((Recorder) jam.getCurrentMIDlet()).calls;
        controller.pause();
        controller.resume();
        // The expected order: on start the screen is shown, then startApp runs. Pause hides the
        // screen before pauseApp, and resume calls startApp before showing the screen again.
        assertEquals(List.of("showNotify", "startApp", "hideNotify", "pauseApp", "startApp",
                "showNotify"), calls);
    }

    /** A MIDlet and screen that note the lifecycle calls they get. */
    public static class Recorder extends MIDlet {

        final List<String> calls = new ArrayList<String>();

        /**
         * The canvas is made current in the constructor, before the activity starts the MIDlet, so
         * showNotify is the first call recorded.
         */
        public Recorder() {
            Display.getDisplay(this).setCurrent(new Canvas() {
                protected void paint(Graphics g) {
                }

                protected void showNotify() {
                    calls.add("showNotify");
                }

                protected void hideNotify() {
                    calls.add("hideNotify");
                }
            });
        }

        protected void startApp() {
            calls.add("startApp");
        }

        protected void pauseApp() {
            calls.add("pauseApp");
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    /** The game thread paints in real time; the main looper runs what it posts meanwhile. */
    private static void waitUntil(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The test fails here, rather than returning false, once 10 s have passed with the
            // condition still unmet.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs what the game thread posted to the main looper before the condition is checked
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
    }

    /** A tap at virtual-screen coordinates, handed to the surface view (twice their size). */
    private static void tap(int x, int y) {
        final long down = SystemClock.uptimeMillis();
        // Doubling matches the 640 by 960 window of this class's Config. No time passes between
        // down and up.
        touch(down, MotionEvent.ACTION_DOWN, 2 * x, 2 * y);
        touch(down, MotionEvent.ACTION_UP, 2 * x, 2 * y);
    }

    /** A touch on the surface view; xy holds each finger's view coordinates, finger i with id i. */
    private static void touch(long down, int action, int... xy) {
        // Values pair up into fingers: touch(down, a, 200, 100, 400, 300) is finger 0 at (200,100)
        // and finger 1 at (400,300). An odd trailing value is ignored.
        final int fingers = xy.length / 2;
        final MotionEvent.PointerProperties[] properties =
                new MotionEvent.PointerProperties[fingers];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        final View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
        // The arguments after the coordinates are metaState 0, buttonState 0, x and y precision 1,
        // deviceId 0, edgeFlags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A key pressed and released on the window, as Android delivers it. */
    private static void key(BriviroActivity activity, int keyCode) {
        final View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // There is no hold between down and up. Idling afterwards runs what the key's handling
        // posted before the test inspects dialogs or the menu.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
