/*
 * Tests the smith's forge with the game's randomness fixed: rolling(n) replaces Game.god so that
 * every roll is known. The first test fills the slots through the menus with keys. The second sets
 * roleSmith, roleSmithProperty and roleSmithLevel directly through forge() and checks the state
 * and message each combination ends in. again() returns to the forge screen (81) before the next
 * combination.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.briviro.plugin.device.Host;
import org.junit.Test;

/**
 * The smith (凯琳) in the town: a piece of gear and a gem go into the two slots, the left soft key
 * forges. The game's random source Game.god decides the rolls: a source whose nextInt() answers
 * 2n makes every getGod(size) roll n % size.
 */
public class SmithTest extends TownSession {

    private static Random rolling(int n) {
        // Only nextInt() is replaced; the other Random methods keep their own sequence.
        return new Random() {
            @Override
            public int nextInt() {
                return 2 * n;
            }
        };
    }

    /** 锻造: the weapon and the level gem are put in from the bag, forged, and come back raised. */
    @Test
    public void theSmithRaisesAWeaponWithALevelGem() {
        town();
        // Weapon 1 goes to slot 0 and the level gem 54 to slot 1.
        bag(1, 54);
        // Roll 0, so the forge succeeds.
        Game.god = rolling(0);
        visit(26);
        assertEquals(61, Game.state);
        assertEquals("我要锻造", game.lst_string[0]);
        ok();
        awaitState(81);
        down();
        // Each slot is filled the same way: ok opens the bag list at -24, and a move plus ok puts
        // the chosen item in and returns to 81.
        ok();
        awaitState(-24);
        down();
        ok();
        awaitState(81);
        // Moves to the gem slot.
        right();
        ok();
        awaitState(-24);
        down();
        ok();
        awaitState(81);
        assertEquals(1, game.roleSmith[0]);
        assertEquals(54, game.roleSmith[1]);
        yes();
        awaitState(37);
        assertEquals("物品属性提高", game.strMessage);
        // The gem is used up; the weapon returns to bag slot 0 at level 1, and bag slot 1 is left
        // empty.
        assertEquals(0, game.roleSmith[1]);
        ok();
        awaitState(81);
        back();
        awaitState(6);
        assertEquals(1, game.roleEquipBox[0]);
        assertEquals(1, game.roleEquipBoxLevel[0]);
        assertEquals(0, game.roleEquipBox[1]);
    }

    /** Puts the gear and the gem in the slots, forges with the given roll and reads the result. */
    private void forge(int item, int property, int level, int gem, int roll, int result) {
        game.roleSmith[0] = (byte) item;
        game.roleSmithProperty[0] = (byte) property;
        game.roleSmithLevel[0] = (byte) level;
        game.roleSmith[1] = (byte) gem;
        // The gem slot's own property and level are cleared, so only the gear's values decide the
        // outcome.
        game.roleSmithProperty[1] = 0;
        game.roleSmithLevel[1] = 0;
        Game.god = rolling(roll);
        yes();
        assertTrue("forging " + item + " with " + gem + " gave state " + Game.state,
                Host.waitUntil(() -> Game.state == result, 3000));
    }

    private void again() {
        ok();
        awaitState(81);
    }

    /**
     * Each outcome of the forge: success (37) and failure (36) use the gem up; the refusals keep
     * both: no gem (32), a gem that does not fit the gear or its level (33), a level past the gem
     * (34), a property the item has (31), and a third item put in (35). The 减伤 gem gives the
     * damage-reduction codes, and the luck property widens a level gem's chance.
     */
    @Test
    public void theForgeRollsAndRefusesAsTheGemsAllow() {
        town();
        // The smith draws the icons of the items in the bag when he opens.
        bag(1, 32, 22, 54, 55, 56, 59, 60);
        visit(26);
        ok();
        awaitState(81);
        down();

        // Item 32 in the gem slot is refused at 32, and it stays in its slot.
        forge(1, 0, 0, 32, 0, 32);
        assertEquals("合成物品不足", game.strMessage);
        assertEquals(32, game.roleSmith[1]);
        again();
        forge(1, 0, 0, 59, 0, 33);
        assertEquals("物品不匹配", game.strMessage);
        again();
        // The level gem 54 does not fit a weapon at level 6, giving 33.
        forge(1, 0, 6, 54, 0, 33);
        again();
        // Gem 55 on a weapon at level 9 gives 34, the level being past what the gem allows.
        forge(1, 0, 9, 55, 0, 34);
        assertEquals("物品等级已满", game.strMessage);
        again();
        // The gear already has property 10, so gem 56 is refused with 31.
        forge(1, 10, 0, 56, 0, 31);
        assertEquals("已具有此属性", game.strMessage);
        assertEquals(56, game.roleSmith[1]);
        again();

        // Roll 1 fails (36): the gem is spent, and the property stays 0.
        forge(1, 0, 0, 56, 1, 36);
        assertEquals("物品无变化", game.strMessage);
        assertEquals(0, game.roleSmithProperty[0]);
        assertEquals(0, game.roleSmith[1]);
        again();
        // A failed level forge at level 5 drops the level to 4.
        forge(1, 0, 5, 55, 1, 36);
        assertEquals(4, game.roleSmithLevel[0]);
        again();
        // The 减伤 gem 60 gives property 22 on item 32 and property 42 on item 22.
        forge(32, 0, 0, 60, 0, 37);
        assertEquals(22, game.roleSmithProperty[0]);
        again();
        forge(22, 0, 0, 60, 0, 37);
        assertEquals(42, game.roleSmithProperty[0]);
        again();
        // Roll 1 fails a level gem at level 2 without property 10; with property 10, the same roll
        // succeeds below and the level goes from 2 to 3.
        forge(1, 0, 2, 54, 1, 36);
        assertEquals(2, game.roleSmithLevel[0]);
        again();
        forge(1, 10, 2, 54, 1, 37);
        assertEquals(3, game.roleSmithLevel[0]);
        again();

        // A gem is put straight into the second slot; adding a third item from the bag then fails
        // at 35, and the weapon stays in bag slot 0.
        game.roleSmith[1] = 54;
        ok();
        awaitState(-24);
        down();
        ok();
        awaitState(35);
        assertEquals("合成物品已满", game.strMessage);
        assertEquals(1, game.roleEquipBox[0]);
    }
}
