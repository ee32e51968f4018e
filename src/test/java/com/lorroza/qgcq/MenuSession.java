/*
 * Adds the game menu's input helpers to WorldSession. menu() and page() open the menu and one of
 * its pages by touch, and back() and confirm() tap the corners of the page's soft keys. until()
 * wraps Host.waitUntil in an assertion that reports the game state.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.function.BooleanSupplier;

import org.briviro.plugin.device.Host;

/**
 * A new game's hero in town, and the game menu: the HUD's 菜单 button, six icons at y 146 and
 * x = 113 + 45i, and on its pages 返回 bottom right, 确定 above it and the pad bottom left.
 */
public abstract class MenuSession extends WorldSession {

    protected void until(String what, BooleanSupplier condition) {
        // Waits up to 20 s; the state in the message is read when the message is built, before the
        // wait.
        assertTrue(what + ": state " + Game.state, Host.waitUntil(condition, 20000));
    }

    /** The HUD's menu button; waits until the menu takes touches. */
    protected void menu() {
        tap(400, 25);
        awaitMenu();
    }

    protected void awaitMenu() {
        // The state alone is not enough: a tap sent at state 15 before menub is set is not taken
        // by the menu.
        awaitState(15);
        // Touches reach the menu once the next frame has marked it a menu.
        until("the menu takes touches", () -> game.menub);
    }

    /** The game menu, then the icon of its page i; waits for the page's state. */
    protected void page(int i, int state) {
        menu();
        // Icon centres lie 45 px apart, starting at x 113: page 1 at 158, page 4 at 293.
        tap(113 + 45 * i, 146);
        awaitState(state);
    }

    protected void back() {
        tap(440, 285);
    }

    /** 确定 on the pages with the pad: the left soft key. */
    protected void confirm() {
        tap(440, 215);
    }

    protected void down(int times) {
        press(KeyEvent.KEYCODE_DPAD_DOWN, times);
    }

    protected void press(int keyCode, int times) {
        for (int i = 0; i < times; i++)
            key(keyCode);
    }

    protected void hold(int keyCode, BooleanSupplier until) {
        // A five-second cap for walks toward a door or a board.
        hold(keyCode, until, 5000);
    }
}
