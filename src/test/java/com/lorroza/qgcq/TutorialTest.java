/*
 * Walks from a new game to one of two yellow cells on the town's bottom row. Each cell loads a
 * tutorial map (2000 or 2001) in prompt state -45 with jiaochengStep 1. Each test then presses the
 * key that each step asks for and waits for the step counter to move on. press, hit and kill come
 * from FightSession, and foe finds an enemy by its resource id. Both tutorials must end back in
 * town with the step reset to 0.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.briviro.plugin.device.Host;
import org.junit.Test;

/** The tutorial's two flavours, each from its yellow cell on the town's bottom row back to it. */
public class TutorialTest extends FightSession {

    /** From a new game's town onto the yellow cell in the given column: the tutorial's first prompt. */
    private void toTutorial(int column, int map) {
        town();
        // The hero goes down to y ≥ 100, right to the column's first pixel, then down into the
        // cell.
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> y() >= 100, 3000);
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> x() >= column * 16, 5000);
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state != 6, 5000);
        // The long wait covers loading the tutorial map, which is checked through the map
        // variable.
        assertTrue(Host.waitUntil(() -> Game.state == -45 && Game.vVariable[2].value == map, 20000));
        assertEquals(1, Game.jiaochengStep);
    }

    /** Back in the town, standing above the cell he left from. */
    private void awaitBack(int column) {
        awaitWalking(3);
        // Integer division turns pixels into cells: he stands in the given column, in row 15.
        assertEquals(column, x() / 16);
        assertEquals(15, y() / 16);
        assertEquals(0, Game.jiaochengStep);
    }

    private static Sprite foe(int resID) {
        // The search starts at index 1, skipping slot 0. It fails the test when no sprite matches,
        // instead of returning null.
        for (int i = 1; i < Game.spriteSize; i++)
            if (Game.vSprite[i].resID == resID)
                return Game.vSprite[i];
        throw new AssertionError("no foe " + resID);
    }

    /**
     * 2000: * opens the talismans, OK picks the first, OK closes its description, # casts it,
     * OK twice, and the fight: the talisman always takes on this map; guanxi's fall ends it.
     */
    @Test
    public void theTalismanTutorialEndsWhenGuanxiFalls() {
        toTutorial(19, 2000);
        press(KeyEvent.KEYCODE_STAR, () -> Game.jiaochengStep == 2);
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.jiaochengStep == 3);
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.jiaochengState[0]);
        press(KeyEvent.KEYCODE_POUND, () -> Game.jiaochengStep == 10);
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.jiaochengStep == 11);
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.jiaochengStep == 12);
        awaitState(-34);
        final Sprite guanxi = foe(34);
        // The talisman's flag is false before the hit, so a true value afterwards proves that the
        // hit applied it.
        assertFalse(guanxi.Fustate[Game.role.FuID]);
        hit(guanxi);
        assertTrue("the talisman missed", guanxi.Fustate[Game.role.FuID]);
        kill(guanxi);
        awaitBack(19);
    }

    /**
     * 2001: the menu and a page of it, an attack, skills 7, 9 and 0, the blue potion (3), the
     * fight with the guard, then the red potion (1).
     */
    @Test
    public void theControlsTutorialEndsAfterTheRedPotion() {
        toTutorial(21, 2001);
        press(KeyEvent.KEYCODE_SOFT_RIGHT, () -> Game.state == 15);
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.state != 15);
        press(KeyEvent.KEYCODE_SOFT_RIGHT, () -> Game.state == 15);
        press(KeyEvent.KEYCODE_SOFT_RIGHT, () -> Game.state == -45);
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.jiaochengStep == 3);
        // Keys 7, 9, 0 and 3 must raise the step to 5, 6, 7 and 8 in that order.
        final int[] keys = { KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0,
                KeyEvent.KEYCODE_3 };
        for (int k = 0; k < keys.length; k++) {
            // The step is copied into a final local because the lambda cannot read the changing k.
            final int step = 5 + k;
            // Each key waits for the prompt state -45 first, since the previous key's effect
            // leaves that state for a while.
            awaitState(-45);
            press(keys[k], () -> Game.jiaochengStep == step);
        }
        awaitState(-34);
        kill(foe(31));
        // Killing the guard (resource 31) is what moves the tutorial to step 9, before the red
        // potion.
        assertEquals(9, Game.jiaochengStep);
        awaitState(-45);
        press(KeyEvent.KEYCODE_1, () -> Game.jiaochengStep == 10);
        awaitBack(21);
    }
}
