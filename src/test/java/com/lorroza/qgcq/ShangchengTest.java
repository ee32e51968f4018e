/*
 * Tests the 商城's premium items 7 to 12, both by touch and by keys. The touch path places an order
 * through the Purchase class; the test sets its answer with answerPaid and observes the result
 * through Robolectric's toasts. The key path instead spends the role's jinghua. granted() folds
 * every field a premium item can change into one string, so a single comparison shows that nothing
 * was granted. answerPaid is static, so a finally block restores the unpaid answer for the tests
 * that follow.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.briviro.plugin.device.Host;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 商城's premium page: the touch path orders from the billing stand-in, keys pay in 精华. */
public class ShangchengTest extends TownSession {

    /** Opens the 商城 from the map's button and its premium page. */
    private void openPremium() {
        tap(452, 27);
        awaitState(101);
        tap(317, 135);
        tap(317, 135);
        assertEquals(1, game.buyid);
        assertEquals(2, game.buylxid);
    }

    /** Taps a premium item until its details show. */
    private void details(int item) {
        // Taps at most twice and stops once buyid reaches 2; the asserts fail if neither tap
        // opened the details.
        for (int i = 0; i < 2 && game.buyid != 2; i++)
            tap(game.buypt_xy[item - 1][0] + 25, game.buypt_xy[item - 1][1] + 25);
        assertEquals(2, game.buyid);
        assertEquals(item, game.buywpid);
    }

    private String granted() {
        // Every field a premium item grants, joined into one string so that a before/after
        // comparison catches any grant.
        return Game.role.money + " " + Game.role.Xiuwei + " " + Game.role.level + " "
                + Game.role.fuhuo + " " + Game.role.jingyan2 + " " + Game.role.Setqima + " "
                + game.isBuySj + " " + Arrays.toString(Game.BoxFunum2);
    }

    /**
     * Every premium item's order is answered unpaid: 购买失败, nothing granted. Items 9 and 11
     * already owned say so without an order. Answered paid, item 12 grants its talismans and gold.
     */
    @Test
    public void premiumOrdersMeetTheBillingStandInAndGrantOnlyWhenPaid() {
        town();
        // The advanced talismans start at zero, so item 12's grant of 2 each can be checked
        // exactly.
        Arrays.fill(Game.BoxFunum2, 0);
        openPremium();
        final String before = granted();
        for (int item = 7; item <= 12; item++) {
            // The answer to the order shows up as a new toast, so the count is taken first.
            final int toasts = ShadowToast.shownToastCount();
            details(item);
            // 25,295 orders from the details; 455,295 returns to the list (buyid 1).
            tap(25, 295);
            assertTrue("no answer to item " + item,
                    Host.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 3000));
            assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
            assertEquals(before, granted());
            assertEquals(2, game.buyid);
            tap(455, 295);
            assertEquals(1, game.buyid);
        }

        // With jingyan2 and Setqima set, items 9 and 11 show Nobuy at buyid 3 without placing an
        // order, so the toast count stays the same.
        Game.role.jingyan2 = true;
        Game.role.Setqima = true;
        final int toasts = ShadowToast.shownToastCount();
        for (int item = 9; item <= 11; item += 2) {
            details(item);
            tap(25, 295);
            assertEquals(3, game.buyid);
            assertTrue(game.Nobuy);
            // 25,295 dismisses the notice, and 455,295 then leaves the details.
            tap(25, 295);
            tap(455, 295);
            assertEquals(1, game.buyid);
        }
        assertEquals(toasts, ShadowToast.shownToastCount());

        final int money = Game.role.money;
        // The paid answer applies to item 12 only and is restored even if the wait fails.
        Purchase.answerPaid(true);
        try {
            details(12);
            tap(25, 295);
            // buyid is polled rather than read at once, because the paid answer arrives after the
            // tap returns.
            assertTrue(Host.waitUntil(() -> game.buyid == 3, 3000));
        } finally {
            Purchase.answerPaid(false);
        }
        assertTrue(game.buyOK);
        assertArrayEquals(new int[] { 2, 2, 2, 2, 2 }, Game.BoxFunum2);
        // Item 12 gives 2 of each advanced talisman and 5000 gold.
        assertEquals(money + 5000, Game.role.money);
    }

    /**
     * With keys the premium page pays in 精华: too little buys nothing (余额不足). The moves keep
     * to the six items 7-12, item 12 grants the advanced talismans, and the double experience
     * bought is kept for the next start, as on the touch path.
     */
    @Test
    public void theKeyPathPaysInJinghuaAndKeepsToTheSixItems() {
        town();
        Arrays.fill(Game.BoxFunum2, 0);
        tap(452, 27);
        awaitState(101);
        // right then ok enter the premium page by keys, with the cursor on item 7.
        right();
        ok();
        assertEquals(1, game.buyid);
        assertEquals(7, game.buywpid);
        final int l = KeyEvent.KEYCODE_DPAD_LEFT, r = KeyEvent.KEYCODE_DPAD_RIGHT;
        final int u = KeyEvent.KEYCODE_DPAD_UP, d = KeyEvent.KEYCODE_DPAD_DOWN;
        // Left and right keep the cursor inside its row of three (7-9 or 10-12), while up and down
        // switch rows by 3; items[i] is where the cursor must be after keys[i].
        final int[] keys = { l, l, l, r, r, r, d, l, l, l, r, r, u, d };
        final int[] items = { 8, 9, 7, 9, 8, 7, 10, 12, 11, 10, 11, 12, 9, 12 };
        for (int i = 0; i < keys.length; i++) {
            key(keys[i]);
            assertEquals("move " + i, items[i], game.buywpid);
        }
        ok();
        assertEquals(2, game.buyid);
        final int money = Game.role.money;
        // One short of item 12's 450: the refusal keeps both the jinghua and the talismans as they
        // were.
        Game.role.jinghua = 449;
        ok();
        assertEquals(3, game.buyid);
        assertFalse(game.buyOK);
        assertEquals(449, Game.role.jinghua);
        assertArrayEquals(new int[5], Game.BoxFunum2);
        ok();
        assertEquals(2, game.buyid);
        Game.role.jinghua = 450;
        ok();
        assertEquals(3, game.buyid);
        assertTrue(game.buyOK);
        assertEquals(0, Game.role.jinghua);
        assertArrayEquals(new int[] { 2, 2, 2, 2, 2 }, Game.BoxFunum2);
        // The gold is unchanged, because the key path spends jinghua only.
        assertEquals(money, Game.role.money);

        // ok closes the result, back leaves the details, and up moves from 12 to 9.
        ok();
        back();
        up();
        assertEquals(9, game.buywpid);
        ok();
        // 600 pays for item 9 by keys; its double experience is also written to the preferences
        // jyw_jingyan.
        Game.role.jinghua = 600;
        ok();
        assertTrue(game.buyOK);
        assertTrue(Game.role.jingyan2);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("jyw_jingyan", 0)
                .getBoolean("jingyan2", false));
    }
}
