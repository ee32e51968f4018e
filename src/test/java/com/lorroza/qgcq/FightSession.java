/*
 * Gives the fight tests their shared base. toFight walks a town game onto the fight strip and
 * waits until the hero can act. press and touch deliver input through the activity's window or
 * Host, and both retry through again until the given effect shows. The combat helpers keep a foe
 * just ahead of the hero so that attacks land. clearInfo and info let a test wait for an exact
 * message line.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.briviro.plugin.device.Host;

/**
 * A new game played into the town's fight (the red strip below the start), with the moves the
 * fight tests share. A key or finger is held until the game shows its effect.
 */
public abstract class FightSession extends WorldSession {

    /** Walks down from the town's start onto the fight strip, into the fight. */
    protected void toFight() {
        town();
        // Held until the state leaves town, because the walk onto the strip takes several frames.
        press(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state != 6);
        awaitState(-34);
        awaitIdle();
    }

    /**
     * Presses a key once the game has taken the last one and holds it until its effect shows;
     * presses again, as a player would, while nothing happens.
     */
    protected void press(int keyCode, BooleanSupplier effect) {
        final View view = activity.getWindow().getDecorView();
        assertTrue("key " + keyCode + " did nothing; state " + Game.state, again(effect,
                () -> view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)),
                () -> view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode))));
    }

    /** Touches (x,y) as press presses a key. */
    protected void touch(int x, int y, BooleanSupplier effect) {
        // A one-element array lets both lambdas share the press time, since the up event must
        // carry the same down time as its down event.
        final long[] down = new long[1];
        assertTrue("touch at " + x + "," + y + " did nothing; state " + Game.state, again(effect, () -> {
            down[0] = SystemClock.uptimeMillis();
            Host.touch(down[0], MotionEvent.ACTION_DOWN, x, y);
        }, () -> Host.touch(down[0], MotionEvent.ACTION_UP, x, y)));
    }

    /**
     * Each round first waits up to 1 s for the game to release the last key. It then presses,
     * waits up to 2 s for the effect, and releases. Rounds repeat until the effect comes or 10 s
     * pass, and the result says whether the effect came.
     */
    private boolean again(BooleanSupplier effect, Runnable down, Runnable up) {
        final long end = System.currentTimeMillis() + 10000;
        boolean came;
        do {
            Host.waitUntil(() -> !game.keyPressed, 1000);
            down.run();
            came = Host.waitUntil(effect, 2000);
            up.run();
        } while (!came && System.currentTimeMillis() < end);
        return came;
    }

    /** Waits until the game takes keys again and the hero is in no skill. */
    protected static void awaitIdle() {
        // FightTest starts skills 1-3 as t3 values 9, 10 and 11, so a t3 below 9 means no skill is
        // running.
        assertTrue("the hero stays busy", Host.waitUntil(() -> Game.scriptState == 5 && !Game.Mapshan
                && Game.role.t3 < 9, 15000));
    }

    /** Puts a foe just in front of the hero, on his lane. */
    protected static void inFront(Sprite foe) {
        foe.mapx = Game.role.mapx + 30;
        // The foe is placed 30 px ahead, with its bottom edge level with the hero's bottom edge.
        foe.mapy = Game.role.mapy + Game.role.height - foe.height;
    }

    /** Attacks the foe, kept in front of the hero, until it dies. */
    protected void kill(Sprite foe) {
        // Each hit asserts that HP dropped, so this loop ends or the test fails.
        while (foe.hp > 0)
            hit(foe);
    }

    /** Attacks the foe, kept in front of the hero, until it loses HP. */
    protected void hit(Sprite foe) {
        inFront(foe);
        final int hp = foe.hp;
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> foe.hp < hp);
    }

    /** Clears the message line, so that the next one can be read. */
    protected static void clearInfo() {
        // info compares with equals, so clearing the line first lets a repeated message count as
        // new.
        Game.systemInfo = "";
    }

    protected static BooleanSupplier info(String info) {
        return () -> info.equals(Game.systemInfo);
    }
}
