/*
 * Plays the bag and equipment pages by key presses from a town start, using MenuSession's helpers.
 * Each test seeds bag slots, herb counts or hero stats directly in the game's fields, then drives
 * the menus. After each choice it checks Game.state together with the fields the choice must
 * change or leave alone. The state numbers other than 19 and 17 are the values the assertions
 * expect after a choice.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** The bag (19) and the equipment page (17), from a new game in town. */
public class BagPagesTest extends MenuSession {

    @Test
    public void hashOpensTheBagWhereAHerbIsUsedSetAsQuickKeyAndAnItemDiscarded() {
        town();
        // Slot 2 holds item 61 and slot 3 item 1, with two of herb 0. HP starts at 100, so the
        // herb's effect can be measured.
        game.roleEquipBox[2] = 61;
        Game.Rednum[0] = 2;
        game.roleEquipBox[3] = 1;
        Game.role.hp = 100;
        key(KeyEvent.KEYCODE_POUND);
        awaitState(19);
        press(KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        ok();
        assertEquals(-13, Game.state);
        down(1);
        ok();
        assertEquals(19, Game.state);
        // 100 + 300 gives 400, and the bound of 420 leaves room for what the hero regains while
        // keys are handled.
        assertTrue("香草 gives 300, the hero heals slowly too: " + Game.role.hp,
                Game.role.hp >= 400 && Game.role.hp < 420);
        assertEquals(1, Game.Rednum[0]);
        ok();
        down(3);
        ok();
        // Quick key 0 now holds the item id, 61.
        assertEquals(61, Game.kuaikeys[0]);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        ok();
        down(1);
        ok();
        // Slot 3, which held item 1, is now empty.
        assertEquals(0, game.roleEquipBox[3]);
        back();
        awaitState(6);
    }

    @Test
    public void aSwordIsEquippedFromTheBagInPlaceOfTheWornOneThenTakenOff() {
        town();
        game.roleEquipBox[2] = 79;
        // The worn 木剑 (5-12) carries level 9: 20 attack a level.
        final int attack = Game.role.attack - 5 - 20 * game.roleEquipLevel[0];
        final int attack2 = Game.role.attack2 - 12 - 20 * game.roleEquipLevel[0];
        page(2, 17);
        down(3);
        press(KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        ok();
        assertEquals(-11, Game.state);
        down(1);
        ok();
        assertEquals(17, Game.state);
        assertEquals(79, game.roleEquip[0]);
        assertEquals("the worn sword goes to the bag", 1, game.roleEquipBox[2]);
        // Item 79 adds 600 and 700 to the bare values, and the old sword's level bonus no longer
        // counts.
        assertEquals(attack + 600, Game.role.attack);
        assertEquals(attack2 + 700, Game.role.attack2);
        press(KeyEvent.KEYCODE_DPAD_UP, 3);
        ok();
        assertEquals(-10, Game.state);
        down(1);
        ok();
        assertEquals(17, Game.state);
        // Taking it off empties the weapon slot and gives back the bare values exactly.
        assertEquals(0, game.roleEquip[0]);
        assertEquals(79, game.roleEquipBox[3]);
        assertEquals(attack, Game.role.attack);
        assertEquals(attack2, Game.role.attack2);
        back();
        awaitState(15);
    }

    @Test
    public void aHerbAboveTheHerosLevelOrForAFullBarIsKeptAndAnMpHerbIsNoHpQuickKey() {
        town();
        game.roleEquipBox[2] = 61;
        Game.Rednum[0] = 2;
        key(KeyEvent.KEYCODE_POUND);
        awaitState(19);
        ok();
        down(1);
        ok();
        assertEquals("金针 needs level 11", "草药等级过高", Game.systemInfo);
        // The refusal leaves herb 1's count of 5 unchanged.
        assertEquals(5, Game.Rednum[1]);
        press(KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        ok();
        down(1);
        ok();
        assertEquals("生命已满", Game.systemInfo);
        // With HP full, herb 0 is refused as well, and its count stays 2.
        assertEquals(2, Game.Rednum[0]);
        final int hpKey = Game.kuaikeys[0];
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        ok();
        down(3);
        ok();
        assertEquals("灵草 restores MP", "设置错误", Game.systemInfo);
        // The refused setting leaves quick key 0 as it was.
        assertEquals(hpKey, Game.kuaikeys[0]);
    }

    @Test
    public void equippingIsRefusedBelowTheItemsLevelAndForAHerbAndTakingOffWithAFullBag() {
        town();
        game.roleEquipBox[2] = 2;
        game.roleEquipBox[3] = 78;
        page(2, 17);
        down(3);
        press(KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        ok();
        down(1);
        ok();
        assertEquals("长剑 needs level 5: 等级不够", 78, Game.state);
        ok();
        assertEquals(17, Game.state);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        ok();
        down(1);
        ok();
        assertEquals("御仙露, a herb: 物品不匹配", 79, Game.state);
        ok();
        assertEquals(1, game.roleEquip[0]);
        // Filling every empty slot with item 1 leaves no room, so taking the sword off must be
        // refused.
        for (int i = 0; i < game.roleEquipBox.length; i++)
            if (game.roleEquipBox[i] == 0)
                game.roleEquipBox[i] = 1;
        press(KeyEvent.KEYCODE_DPAD_UP, 3);
        ok();
        down(1);
        ok();
        assertEquals("92 slots full: 背包已满", 80, Game.state);
        assertEquals(1, game.roleEquip[0]);
        ok();
        assertEquals(17, Game.state);
    }

    @Test
    public void takingOffArmourTakesBackWhatPuttingItOnGave() {
        town();
        // 布衣 at level 2 with property 26: luck, an eighth more max HP, less damage.
        game.roleEquipBox[2] = 32;
        game.roleEquipBoxProperty[2] = 26;
        game.roleEquipBoxLevel[2] = 2;
        final Sprite hero = Game.role;
        final int maxHp = hero.maxHp, luck = hero.xingyun, less = hero.jianshang;
        // Bare defence is the total less the worn armour's 3 and its 10 a level.
        final int defend = hero.defend - 3 - 10 * game.roleEquipLevel[1];
        page(2, 17);
        down(3);
        press(KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        ok();
        down(1);
        ok();
        assertEquals(26, game.roleEquipProperty[1]);
        // Level 2 gives 3 + 2 * 10 = 23 over the bare defence. maxHp rises by an eighth with
        // integer division, so 800 becomes 900.
        assertEquals(defend + 3 + 20, hero.defend);
        assertEquals(maxHp + maxHp / 8, hero.maxHp);
        assertEquals(luck + 5, hero.xingyun);
        assertEquals(less + 5, hero.jianshang);
        press(KeyEvent.KEYCODE_DPAD_UP, 3);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        ok();
        down(1);
        ok();
        assertEquals(0, game.roleEquip[1]);
        // Taking it off returns exactly the bare stats, so nothing the armour or its property gave
        // is left.
        assertEquals(defend, hero.defend);
        assertEquals(maxHp, hero.maxHp);
        assertEquals(luck, hero.xingyun);
        assertEquals(less, hero.jianshang);
    }
}
