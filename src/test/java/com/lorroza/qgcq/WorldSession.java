/*
 * Plays the shipped game from the launcher. It taps through the front end to the title and into a
 * new game's town, walks the hero with held keys or a held touch on the pad, and waits on game
 * conditions with Host.waitUntil. Every helper waits for a known state before returning, so
 * subclasses can chain them. awaitWalking also records the states it passed through in passed, for
 * later assertions and failure messages.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.briviro.core123.DeviceManager;
import org.briviro.plugin.device.Host;

/**
 * The shipped world played from the launcher: the front end by taps, the hero walked by the
 * pad or the arrow keys until the game reaches a condition.
 */
public abstract class WorldSession extends GameSession {

    /** Starts the game and taps through the front end to the title. */
    protected void toTitle() {
        start();
        awaitState(102);
        // The same spot is tapped on both front-end screens: first at 102, then at -70, which
        // leads to the title, state 2.
        tap(455, 295);
        awaitState(-70);
        tap(455, 295);
        awaitState(2);
    }

    /** From the launcher through the front end into a new game's town. */
    protected void town() {
        toTitle();
        newGame();
    }

    /** Taps 开始 on the title (and on the guide, the first time); waits for the hero in town. */
    protected void newGame() {
        tap(140, 250);
        // The guide (-71) shows only on the first new game and later ones go straight to loading
        // (9). This wait asserts nothing, because awaitTown fails if neither state comes.
        Host.waitUntil(() -> Game.state == -71 || Game.state == 9, 5000);
        if (Game.state == -71)
            tap(40, 40);
        awaitTown();
    }

    /** Taps away the main mission that a new game gives, then waits for the hero in town. */
    protected void awaitTown() {
        // A new game opens main mission 1 on screen -33, which must be tapped away before walking.
        awaitState(-33);
        assertEquals(1, Game.missionId);
        // Touches reach it once the next frame has marked it a game screen.
        assertTrue(Host.waitUntil(() -> game.gameb, 2000));
        tap(240, 160);
        awaitWalking(3);
    }

    /** Taps 开始 on the title, then the prompt's right button; waits for the saved game. */
    protected void continueSave() {
        tap(140, 250);
        // cundtishi is the flag for the continue prompt; the tap below would miss if it came
        // before the prompt.
        assertTrue("the continue prompt", Host.waitUntil(() -> game.cundtishi, 2000));
        tap(286, 186);
        awaitWalking(3);
    }

    /** The states passed through during the last awaitWalking, each as " n". */
    protected String passed;

    /** Waits until the given map's script has finished and the hero can walk. */
    protected void awaitWalking(int map) {
        final StringBuilder states = new StringBuilder();
        final boolean came = Host.waitUntil(() -> {
            // A state is added only when it differs from the last one added, so passed reads as a
            // path like " a b c" with no runs of repeats.
            if (!states.toString().endsWith(" " + Game.state))
                states.append(" ").append(Game.state);
            // Walking needs all four conditions: state 6, script state 5, the expected map in
            // vVariable[2], and iskeyb cleared.
            return Game.state == 6 && Game.scriptState == 5 && Game.vVariable[2].value == map
                    && !game.iskeyb;
        }, 20000);
        passed = states.toString();
        assertTrue("never walking on map " + map + ":" + passed, came);
    }

    /** Holds an Android key down until the condition holds; fails after the time. */
    protected void hold(int keyCode, BooleanSupplier until, long millis) {
        activity.getWindow().getDecorView()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        final boolean came = Host.waitUntil(until, millis);
        // The key-up is sent even on timeout, so the key is never left held for the next step.
        activity.getWindow().getDecorView()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        if (!came)
            throw new AssertionError("key " + keyCode + " held, hero at " + x() + "," + y()
                    + ", state " + Game.state);
    }

    /** Holds a finger on the pad at (x,y) until the condition holds; fails after the time. */
    protected void pad(int x, int y, BooleanSupplier until, long millis) {
        // Both events share the same down time, so Android treats them as one gesture.
        final long down = SystemClock.uptimeMillis();
        Host.touch(down, MotionEvent.ACTION_DOWN, x, y);
        final boolean came = Host.waitUntil(until, millis);
        Host.touch(down, MotionEvent.ACTION_UP, x, y);
        if (!came)
            throw new AssertionError("pad at " + x + "," + y + ", hero at " + x() + "," + y()
                    + ", state " + Game.state);
    }

    protected void ok() {
        key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The colour of the virtual screen at (x,y), without alpha. */
    protected static int pixel(int x, int y) {
        // The mask drops the alpha byte, so colours compare as plain RGB such as 0x7DA453.
        return DeviceManager.device.getSurfaceUpdater().getVirtualScreen().getPixel(x, y)
                & 0xFFFFFF;
    }

    protected int x() {
        return Game.role.mapx;
    }

    protected int y() {
        return Game.role.mapy;
    }
}
