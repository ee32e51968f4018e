/*
 * Checks saving through the quick-save icon and through the system menu, continuing after the
 * session is torn down, and the refusal to save in a fight. Whether a save exists is read straight
 * from the activity's SharedPreferences rather than from the game. The second test chains title,
 * new game, save and a second new game over the save, so an early failure skips the later checks.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.briviro.plugin.device.Host;
import org.junit.Test;

/** Saving, continuing after a restart, a new game over the save, and the way back to the title. */
public class SaveTest extends WorldSession {

    private boolean saved() {
        // The flag cun2_0 in the preferences jyw_dang marks a save; if it is absent, the answer is
        // false.
        return activity.getSharedPreferences("jyw_dang", 0).getBoolean("cun2_0", false);
    }

    /** The system menu: the right soft key, then the game menu's sixth icon. */
    private void systemMenu() {
        key(KeyEvent.KEYCODE_SOFT_RIGHT);
        awaitState(15);
        tap(338, 146);
        awaitState(11);
    }

    /** The system menu's 返回 to the title, confirmed. */
    private void toTitleFromTheMenu() {
        tap(340, 150);
        awaitState(-65);
        tap(25, 295);
        awaitState(2);
    }

    @Test
    public void theQuickSaveIconSavesAndContinueAfterARestartPutsTheHeroBack() {
        town();
        // Moves the hero to at least (260, 72), so the saved position differs from the start point
        // 192,48.
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> y() >= 72, 3000);
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> x() >= 260, 3000);
        final int x = x(), y = y();
        tap(455, 205);
        awaitState(96);
        assertTrue(saved());
        tap(240, 160);
        awaitState(6);

        // Runs the teardown by hand to end the session as a restart would; toTitle() then starts
        // the game again in this JVM.
        exit();
        toTitle();
        continueSave();
        // Allows 2 px either way between the saved and the restored position.
        assertTrue(x + "," + y + " saved, " + x() + "," + y() + " continued",
                Math.abs(x() - x) <= 2 && Math.abs(y() - y) <= 2);
    }

    @Test
    public void theSystemMenuReturnsToTheTitleSavesAndANewGameOverTheSaveStartsFresh() {
        town();
        systemMenu();
        tap(340, 150);
        awaitState(-65);
        // The prompt's button at 455,295 returns to the system menu (11) without leaving it.
        tap(455, 295);
        awaitState(11);
        toTitleFromTheMenu();
        tap(140, 250);
        awaitState(9);
        // Without a save, the new game shows no continue prompt.
        assertFalse("no save: no continue prompt", game.cundtishi);
        awaitTown();

        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> x() >= 260, 3000);
        systemMenu();
        tap(190, 150);
        awaitState(96);
        assertTrue(saved());
        // Integer division, 260 / 16 = 16: the x stored under 60_23 in jyw_rms0 is counted in
        // 16-pixel units.
        assertEquals(260 / 16, activity.getSharedPreferences("jyw_rms0", 0).getInt("60_23", 0));
        tap(240, 160);
        awaitState(11);
        toTitleFromTheMenu();
        tap(140, 250);
        assertTrue("the continue prompt", Host.waitUntil(() -> game.cundtishi, 2000));
        // Answering the prompt with a new game puts the hero at 192,48 and clears both the save
        // flag and the stored position.
        tap(180, 188);
        awaitTown();
        assertEquals(192, x());
        assertEquals(48, y());
        assertFalse("the save is gone", saved());
        assertFalse(activity.getSharedPreferences("jyw_rms0", 0).contains("60_23"));
    }

    @Test
    public void savingIsRefusedInAFight() {
        town();
        // Walking down from town leads into the fight at -34.
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state != 6, 3000);
        awaitState(-34);
        systemMenu();
        tap(190, 150);
        assertTrue(Host.waitUntil(() -> "战斗中不能保存".equals(Game.systemInfo), 2000));
        // The refusal leaves the game in the system menu.
        assertEquals(11, Game.state);
        assertFalse(saved());
    }
}
