/*
 * Drives the town's dealers and the 商城's regular page with taps and keys, and checks the shop
 * arrays, money and bag after each step. Each test seeds the bag, money or stacks directly on the
 * static role and Game arrays. It then walks the sequence of states the shop passes through,
 * waiting for each state before the next input. price(n) is used as an item's gold price, so the
 * expected amounts follow whatever the item table holds.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The gold shops: the dealers' cells in the town and the 商城's regular page. */
public class GoldShopTest extends TownSession {

    /**
     * The weapon dealer sells for three times the value. Too little money (26) or a full bag (28)
     * refuses and takes nothing; the weapon shop sells one at a time. Having looked into the 商城
     * before, back from the goods leads to the town.
     */
    @Test
    public void theWeaponDealerSellsForGoldAndRefusesWithoutMoneyOrRoom() {
        town();
        tap(452, 27);
        awaitState(101);
        tap(455, 295);
        awaitState(6);
        bag(62);
        // Enough for one weapon and one gold short of a second: 2·price − 1 pays for the first and
        // leaves price − 1, which the second purchase at 26 refuses.
        Game.role.money = price(1) * 2 - 1;
        visit(18);
        assertEquals(-59, Game.state);
        assertEquals("购买武器", game.lst_string[0]);
        ok();
        awaitState(22);
        // The goods on show are the weapon dealer's own array.
        assertArrayEquals(game.buywuqi, game.buycun);
        ok();
        awaitState(66);
        right();
        // One right press leaves the count at 1, because the weapon shop does not let it climb.
        assertEquals(1, game.buynum);
        ok();
        awaitState(68);
        assertEquals(price(1) - 1, Game.role.money);
        // The weapon goes to slot 1, the first free slot, since item 62 fills slot 0.
        assertEquals(1, game.roleEquipBox[1]);

        ok();
        awaitState(22);
        ok();
        awaitState(66);
        ok();
        awaitState(26);
        assertEquals("金钱不足", game.strMessage);
        assertEquals(price(1) - 1, Game.role.money);
        // Slot 2 stays empty: the refusal put nothing in the bag.
        assertEquals(0, game.roleEquipBox[2]);

        ok();
        awaitState(22);
        Game.role.money = 100000;
        // Every slot is filled with item 2 while money is ample, so the refusal at 28 can only
        // come from the full bag.
        Arrays.fill(game.roleEquipBox, (byte) 2);
        ok();
        awaitState(66);
        ok();
        awaitState(28);
        assertEquals("背包已满", game.strMessage);
        assertEquals(100000, Game.role.money);
        ok();
        awaitState(22);
        // Back from the goods returns to the town (6), not to the 商城 page that was opened first.
        back();
        awaitState(6);
    }

    /**
     * The regular page's six buttons open the weapon, armour, jewellery, gem, herb and talisman
     * goods. Herbs and talismans are bought several at a time: herbs join their stack wherever it
     * lies, even in a full bag, and talismans need no slot.
     */
    @Test
    public void theShangchengRegularPageOpensTheSixGoldShops() {
        town();
        tap(452, 27);
        awaitState(101);
        tap(165, 130);
        assertEquals(1, game.buyid);
        // The expected state for each button, in buypt_xy order; herbs and talismans share state
        // 65.
        final int[] shops = { 22, 24, 38, 25, 65, 65 };
        final byte[][] goods = { game.buywuqi, game.buyhujia, game.buyshoushi, game.buybaoshi,
                game.buyzahuo, game.buyfuzhi };
        for (int i = 0; i < 6; i++) {
            // Offset 25 from each button's stored corner, so the tap lands inside the button.
            tap(game.buypt_xy[i][0] + 25, game.buypt_xy[i][1] + 25);
            awaitState(shops[i]);
            assertArrayEquals(goods[i], game.buycun);
            if (i == 4) {
                // The bag is full except slot 3, and herb 61 sits at slot 50, to show that the
                // purchase joins the stack there and leaves the free slot untouched.
                Arrays.fill(game.roleEquipBox, (byte) 2);
                game.roleEquipBox[3] = 0;
                game.roleEquipBox[50] = 61;
                Game.Rednum[0] = 4;
                // Exactly three herbs' worth: two right presses take the count from 1 to 3, so the
                // money ends at 0.
                Game.role.money = price(61) * 3;
                ok();
                awaitState(66);
                right();
                right();
                ok();
                awaitState(68);
                assertEquals(0, Game.role.money);
                // Stack 0 goes from 4 to 7.
                assertEquals(7, Game.Rednum[0]);
                assertEquals(0, game.roleEquipBox[3]);
                ok();
                awaitState(65);
            }
            // After the talisman shop (i == 5) the test stays on that page for the talisman
            // purchase below.
            if (i < 5) {
                back();
                awaitState(101);
            }
        }
        final int talismans = Game.BoxFunum[1];
        // Money for exactly two of the second talisman at three times its fuzhi_money, so the
        // money ends at 0.
        Game.role.money = game.fuzhi_money[1] * 3 * 2;
        // Moves the cursor from the first talisman to the second, whose count is BoxFunum[1].
        right();
        ok();
        awaitState(66);
        right();
        ok();
        awaitState(68);
        assertEquals(talismans + 2, Game.BoxFunum[1]);
        assertEquals(0, Game.role.money);
        ok();
        awaitState(65);
        back();
        awaitState(101);
    }

    /**
     * 出售物品 in a dealer's menu lists the bag; 查看 shows the item, 出售 sells it for its value,
     * a third of the shop price (18 出售成功), and empties its slot.
     */
    @Test
    public void theDealersBuyBackGoodsForTheirValue() {
        town();
        // Slot 0 holds 62 and slot 1 holds 33; the sale must empty only slot 1.
        bag(62, 33);
        Game.role.money = 100;
        visit(20);
        assertEquals(-60, Game.state);
        down();
        ok();
        awaitState(67);
        // Moves the bag cursor from slot 0 to slot 1, which holds item 33.
        right();
        ok();
        // At -20 the item's options are open; 查看 shows the item at -21, and ok returns to the bag
        // list at 67.
        awaitState(-20);
        ok();
        awaitState(-21);
        ok();
        awaitState(67);
        ok();
        awaitState(-20);
        // Picks 出售 instead of 查看.
        down();
        ok();
        awaitState(18);
        assertEquals("出售成功", game.strMessage);
        // Integer division: the dealer pays a third of price(33), rounded down.
        assertEquals(100 + price(33) / 3, Game.role.money);
        assertEquals(0, game.roleEquipBox[1]);
        assertEquals(62, game.roleEquipBox[0]);
        ok();
        awaitState(67);
        back();
        awaitState(6);
    }
}
