/*
 * Plays a new game from the title screen through the town's walking, its doors, a dialogue trigger
 * and the map 7 activation dialog, and also checks a map pack parsed from bytes built in memory.
 * Most tests start from town(), inherited from WorldSession. They then steer the hero with pad
 * taps or held arrow keys until a condition on Game.state or on the hero's x and y comes true, or
 * the time limit passes. After that they assert positions, states, toasts and screen pixels.
 * Static Game.state and the fields of game are read directly, so each assertion first waits for
 * the state it depends on.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.briviro.plugin.device.Host;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The town and the maps around it, played from a new game. */
public class TownTest extends WorldSession {

    @Test
    public void aNewGameGoesThroughTheGuideAndLoadingOntoTheTown() {
        toTitle();
        tap(140, 250);
        awaitState(-71);
        tap(40, 40);
        awaitState(9);
        awaitTown();
        assertEquals("tracked on the map", 0, game.TrackMission);
        assertEquals(192, x());
        assertEquals(48, y());
        // The pixel colour in the middle of the screen shows which map's floor was drawn, not just
        // that the state changed.
        assertEquals("town floor", 0x7DA453, pixel(240, 250));
    }

    @Test
    public void thePadAndTheArrowKeysWalkTheHeroAndTheWallStopsHim() {
        town();
        pad(66, 214, () -> y() <= 30, 3000);
        // The pad is pressed for another 600 after y reaches 30, so y still being 30 shows that
        // the wall stopped him, not the end of the loop.
        Host.tap(66, 214, 600);
        assertEquals("the wall band stops him going up", 30, y());
        assertEquals(192, x());
        pad(106, 254, () -> x() > 200, 3000);
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> y() > 40, 3000);
        hold(KeyEvent.KEYCODE_DPAD_LEFT, () -> x() < 190, 3000);
        // x is saved before pressing up so the next assertion proves that up changes y alone.
        final int x = x();
        hold(KeyEvent.KEYCODE_DPAD_UP, () -> y() < 36, 3000);
        assertEquals("up moves him up only", x, x());
        assertEquals(6, Game.state);
    }

    @Test
    public void aDoorCellTakesTheHeroToTheSecondMapAndBack() {
        town();
        final int[] next = new int[1];
        // The lambda stores each state it reads in the array, since a captured local must be
        // effectively final, so next[0] holds the first state other than 6.
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> (next[0] = Game.state) != 6, 4000);
        assertEquals("the closing transition", 42, next[0]);
        awaitWalking(2);
        // passed holds the states gone through, and the spaces around 9 stop it matching a number
        // such as 19 or 90.
        assertTrue("loading:" + passed, passed.contains(" 9 "));
        assertEquals(144, x());
        assertEquals(48, y());
        assertEquals("field floor", 0xD8C48A, pixel(240, 250));
        hold(KeyEvent.KEYCODE_DPAD_LEFT, () -> (next[0] = Game.state) != 6, 4000);
        assertEquals(42, next[0]);
        awaitWalking(3);
        assertTrue("loading:" + passed, passed.contains(" 9 "));
        // Coming back puts him at x 336, below the gate, not at the new-game start of 192.
        assertEquals("below the gate", 336, x());
        assertEquals(48, y());
        assertEquals("town floor", 0x7DA453, pixel(240, 250));
    }

    @Test
    public void aTriggerCellStartsTheChiefsLinesThatOkAndATapMoveOn() {
        town();
        pad(26, 254, () -> Game.state == 8, 3000);
        assertTrue(game.lst_string[0], game.lst_string[0].startsWith("村长："));
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Host.waitUntil returns whether the condition came true in time, so a line that never
        // changes fails here.
        assertTrue(Host.waitUntil(() -> game.lst_string[0].startsWith("少侠："), 2000));
        assertEquals(8, Game.state);
        tap(240, 160);
        awaitWalking(3);
        assertEquals(144, x());
        // Walking right again shows the dialogue left control with the hero.
        pad(106, 254, () -> x() > 150, 3000);
    }

    /** From a new game to the cell below the gate to map 7, then up onto map 7. */
    private AlertDialog toMap7() {
        town();
        hold(KeyEvent.KEYCODE_DPAD_UP, () -> y() <= 30, 3000);
        // Held along the top row (y 30) until x reaches 333, the column under the gate.
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> x() >= 333, 6000);
        hold(KeyEvent.KEYCODE_DPAD_UP, () -> Game.state != 6, 3000);
        // The dialog appears some time after the map change, so the test waits up to 10000 for one
        // that is showing.
        assertTrue(Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals(7, Game.vVariable[2].value);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("激活", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void onMap7BuyingMeetsTheUnpaidStandInAndReturnsToTheTitleNotActivated() {
        toMap7().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitState(2);
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        assertFalse(game.sms_jihuo.isActive);
    }

    @Test
    public void onMap7CancellingReturnsToTheTitle() {
        final AlertDialog dialog = toMap7();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitState(2);
        assertFalse(dialog.isShowing());
        assertFalse(game.sms_jihuo.isActive);
    }

    @Test
    public void aMapPackHoldsAFileOf32KbOrMoreAndTheFilesAfterIt() throws IOException {
        // 40000 bytes is more than 32768, and i % 251 makes neighbouring blocks differ, so a wrong
        // offset or a short read breaks the array comparison.
        final byte[] big = new byte[40000];
        for (int i = 0; i < big.length; i++)
            big[i] = (byte) (i % 251);
        // Each table entry is a 4-byte big-endian length and then a name ended by '\r': 4+6+4+6
        // gives 20 bytes.
        final ByteArrayOutputStream table = new ByteArrayOutputStream();
        final DataOutputStream entries = new DataOutputStream(table);
        entries.writeInt(big.length);
        entries.write("a.bin\r".getBytes());
        entries.writeInt(3);
        entries.write("b.txt\r".getBytes());
        final ByteArrayOutputStream file = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(file);
        // Header of three ints (12 bytes): the total length 12+20+40000+3 = 40035, the table size
        // 20, and the file count 2.
        out.writeInt(12 + table.size() + big.length + 3);
        out.writeInt(table.size());
        out.writeInt(2);
        table.writeTo(out);
        out.write(big);
        out.write("xyz".getBytes());
        final Pack pack = new Pack("/none");
        pack.loadPack(new ByteArrayInputStream(file.toByteArray()));
        assertTrue(pack.isHave);
        assertArrayEquals(big, pack.getBytes("/a.bin"));
        // b.txt is only found if its data is read from just after a.bin's 40000 bytes.
        assertArrayEquals("xyz".getBytes(), pack.getBytes("/b.txt"));
    }
}
