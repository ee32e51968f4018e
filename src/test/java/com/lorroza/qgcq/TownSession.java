/*
 * Adds to WorldSession the moves a player makes at the town's services. It places the hero just
 * above a cell and walks him down into it, gives one-key helpers for the soft and arrow keys, and
 * fills the bag and reads prices from the game's own tables.
 */
package com.lorroza.qgcq;

import android.view.KeyEvent;

import org.briviro.plugin.device.Host;

/**
 * A new game in the town, with the moves a player makes at its services: their NPC cells lie in
 * row 15 (the game-over cell at (25,18)), and their screens take the phone's keys.
 */
public abstract class TownSession extends WorldSession {

    /** Puts the hero on the cell above (col,row) and walks down into it. */
    protected void walkInto(int col, int row) {
        // The x value is the centre of the column: col 25 gives 25·16+8 = 408.
        Game.role.mapx = Game.role.x = col * 16 + 8;
        // For row 15 this gives 15·16 − 16 − 39 + 6 = 191, so a short walk down enters the cell.
        Game.role.mapy = Game.role.y = row * 16 - 16 - 39 + 6;
        // Walking ends when the state leaves both 6 (walking) and 42 (the door transition), which
        // means the cell's screen has opened.
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state != 6 && Game.state != 42, 5000);
        // The pause gives the newly opened screen time before the caller's first key.
        Host.waitFor(200);
    }

    /** Walks into the NPC cell of a town service in row 15. */
    protected void visit(int col) {
        walkInto(col, 15);
    }

    protected void yes() {
        key(KeyEvent.KEYCODE_SOFT_LEFT);
    }

    protected void back() {
        key(KeyEvent.KEYCODE_SOFT_RIGHT);
    }

    protected void up() {
        key(KeyEvent.KEYCODE_DPAD_UP);
    }

    protected void down() {
        key(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    protected void left() {
        key(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    protected void right() {
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    /** Empties the bag and puts the given items in its first slots. */
    protected void bag(int... items) {
        for (int i = 0; i < game.roleEquipBox.length; i++) {
            // Slots past the given items are emptied. Items beyond the bag's length are ignored,
            // because the loop stops at the bag's size.
            game.roleEquipBox[i] = (byte) (i < items.length ? items[i] : 0);
            game.roleEquipBoxProperty[i] = 0;
            game.roleEquipBoxLevel[i] = 0;
        }
    }

    /** The shop price of one item: three times its value. */
    protected int price(int item) {
        // Item numbers start at 1, so item n reads row n−1 of INT_EQUIP, and column 6 is
        // multiplied by three.
        return game.INT_EQUIP[item - 1][6] * 3;
    }
}
