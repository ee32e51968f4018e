/*
 * Base class for the game tests. start() launches the activity under Robolectric and takes the
 * Game the launcher built. tap() and key() send input timed against the game's key flag, and
 * awaitState() is used between inputs because the game thread moves state on its own schedule. The
 * @After exit() stops that thread and tears the runtime down, so the next test in the same JVM
 * starts from reset statics. A key or touch sent before the game has cleared keyPressed from the
 * last one can be lost.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.device.Host;
import org.briviro.plugin.device.MIDPTestRunner;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A game started from its launcher activity, as the program joins it: activity, runtime,
 * ARPGMIDlet and Game, with its thread running in real time. Run with native graphics: the
 * legacy canvas keeps a record of every drawing, and frames slow until keys are missed.
 */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameSession {

    /** The activity's lifecycle, to send it to the background and back. */
    protected ActivityController<BriviroActivity> controller;

    protected BriviroActivity activity;

    protected Game game;

    /**
     * Starts the launcher activity; the game is built and its thread runs. In a cold JVM the logo
     * (state 1, about 1 s) may be over before the activity's setup ends.
     */
    protected void start() {
        // setup() drives create, start, postCreate, resume and visible in one call, and the game
        // is built inside it, so the static below is read only after it returns.
        controller = Robolectric.buildActivity(BriviroActivity.class).setup();
        activity = controller.get();
        // The session keeps its own reference because exit() still needs this game to stop its
        // thread after the MIDlet's exit has reset the statics.
        game = ARPGMIDlet.game;
    }

    /** Waits until the game is in the given state. */
    protected void awaitState(int state) {
        // The message is built before the wait starts, so the state it reports is the one at the
        // call, not the one at the timeout.
        assertTrue("state " + state + " never came; it is " + Game.state,
                Host.waitUntil(() -> Game.state == state, 20000));
    }

    /**
     * A tap as a player makes it: after the game has taken the last key (its handling ends by
     * clearing the key flag), held at least Host.HOLD and until the game has taken the key it
     * makes (a release before the game's next frame drops the key).
     */
    protected void tap(int x, int y) {
        Host.waitUntil(() -> !game.keyPressed, 1000);
        // The same down time goes into both events, as Android expects for the down and up of one
        // gesture.
        final long down = SystemClock.uptimeMillis();
        Host.touch(down, MotionEvent.ACTION_DOWN, x, y);
        Host.waitFor(Host.HOLD);
        // Waiting for the flag to clear again after the hold keeps the up from arriving before a
        // frame has taken the down.
        Host.waitUntil(() -> !game.keyPressed, 1000);
        Host.touch(down, MotionEvent.ACTION_UP, x, y);
        // A further pause after the release before the caller goes on.
        Host.waitFor(200);
    }

    /** A key pressed as a player would, as tap. */
    protected void key(int keyCode) {
        Host.waitUntil(() -> !game.keyPressed, 1000);
        // Sent through the decor view, so the key takes the activity's normal view-tree path.
        activity.getWindow().getDecorView()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        Host.waitFor(Host.HOLD);
        Host.waitUntil(() -> !game.keyPressed, 1000);
        activity.getWindow().getDecorView()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.waitFor(200);
    }

    /**
     * The statics outlive the activity: the game's own exit calls end the session, once the
     * game's thread has run its own exit, which resets the statics the next game in this JVM
     * starts from. Without the MIDlet the thread stops at destroyApp, before its System.exit.
     */
    @After
    public void exit() {
        // Guarded because exit() can run twice in one test: once called by the test itself and
        // again by JUnit.
        if (ARPGMIDlet.instance != null)
            ARPGMIDlet.exit();
        if (game != null) {
            // Clearing isRun asks the game's loop to end, and the wait below checks that the
            // thread really died.
            game.isRun = false;
            try {
                // The thread field is private, so it is read by reflection; if Game has no such
                // field, the catch turns that into a test failure.
                final Field field = Game.class.getDeclaredField("thread");
                field.setAccessible(true);
                final Thread thread = (Thread) field.get(game);
                // A frame begun without the MIDlet paints nothing: the thread's wait for its
                // paint is let go.
                assertTrue(Host.waitUntil(() -> {
                    // This is set on every poll rather than once, so a frame begun after the
                    // previous poll is let go as well.
                    game.paint = 1;
                    return !thread.isAlive();
                }, 5000));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            game.closeMusic();
        }
        // The runtime and the virtual device are torn down last, after the game's thread has
        // stopped.
        JavaApplicationManager.getInstance().notifyDestroyed();
        if (VirtualDeviceManager.virtualDevice != null)
            VirtualDeviceManager.virtualDevice.onDestroy();
    }
}
