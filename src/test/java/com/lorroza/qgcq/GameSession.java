package com.lorroza.qgcq;

import static org.junit.Assert.assertTrue;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.device.Host;
import org.briviro.plugin.device.MIDPTestRunner;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A game started from its launcher activity, as the program joins it: activity, runtime,
 * ARPGMIDlet and Game, with its thread running in real time.
 */
@RunWith(MIDPTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameSession {

    protected BriviroActivity activity;

    protected Game game;

    /** Starts the launcher activity and waits until the game's first state runs. */
    protected void start() {
        activity = Robolectric.buildActivity(BriviroActivity.class).setup().get();
        game = ARPGMIDlet.game;
        awaitState(1);
    }

    /** Waits until the game is in the given state. */
    protected void awaitState(int state) {
        assertTrue("state " + state + " never came; it is " + Game.state,
                Host.waitUntil(() -> Game.state == state, 20000));
    }

    protected void tap(int x, int y) {
        Host.tap(x, y);
        Host.waitFor(200);
    }

    protected void key(int keyCode) {
        Host.key(activity, keyCode);
        Host.waitFor(200);
    }

    /** The statics outlive the activity: the game's own exit calls end the session. */
    @After
    public void exit() {
        if (game != null) {
            game.isRun = false;
            game.closeMusic();
        }
        if (ARPGMIDlet.instance != null)
            ARPGMIDlet.exit();
        JavaApplicationManager.getInstance().notifyDestroyed();
        if (VirtualDeviceManager.virtualDevice != null)
            VirtualDeviceManager.virtualDevice.onDestroy();
    }
}
