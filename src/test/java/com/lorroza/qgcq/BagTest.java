/*
 * Checks the bag rules by calling Game's private bag methods directly through reflection, on a
 * game started anew in town. The single test runs its steps in order. A full bag refuses to take
 * off the worn sword. Two freed slots take it into the lower one, and the hero loses its attack
 * and luck. The bag's second page row is then rendered into lst_string as item text. Last, the bag
 * is packed, and each item's level and quick key move along with it.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;

/** The bag's rules, on the game a player has started anew. */
public class BagTest extends TownSession {

    @Test
    public void takingOffNeedsRoomInTheBagWhichShowsTheItemAndPacksItsGaps() throws Exception {
        town();
        final byte[] bag = game.roleEquipBox;
        // With every slot holding 62 there is no free slot, so unloadEquip returns false and the
        // sword stays worn.
        Arrays.fill(bag, (byte) 62);
        // A sword, item level 1, with luck.
        game.roleEquip[0] = 2;
        game.roleEquipLevel[0] = 1;
        game.roleEquipProperty[0] = 10;
        final int attack = Game.role.attack, luck = Game.role.xingyun;
        assertEquals("a full bag", false, call("unloadEquip", 0));
        assertEquals(2, game.roleEquip[0]);

        // Both 5 and 7 are free, so landing in 5 shows that the lowest free slot is taken.
        bag[5] = 0;
        bag[7] = 0;
        assertEquals(true, call("unloadEquip", 0));
        assertEquals(0, game.roleEquip[0]);
        assertArrayEquals(new int[] { 2, 1, 10 },
                new int[] { bag[5], game.roleEquipBoxLevel[5], game.roleEquipBoxProperty[5] });
        assertEquals("less the sword's 21 and its level's 20", attack - 41, Game.role.attack);
        assertEquals(luck - 5, Game.role.xingyun);

        // The bag's second page row starts at slot 4, so its second item is slot 5.
        game.equipBoxLineIndex = 1;
        Game.roleArmMenu = new byte[16];
        call("reFreshRoleBox", 4);
        call("changeString", Game.roleArmMenu, 1);
        assertEquals(Game.TXT_NAME_EQUIP[1], game.lst_string[0]);
        assertEquals("攻击   41-53", game.lst_string[1]);
        assertEquals("物品等级   1", game.lst_string[2]);
        assertEquals("需求等级   5", game.lst_string[3]);
        assertTrue("luck", Game.TXT_STONE_EFFECT[1].startsWith(game.lst_string[4]));

        Arrays.fill(bag, (byte) 0);
        bag[3] = 62;
        bag[6] = 2;
        game.roleEquipBoxLevel[6] = 1;
        bag[9] = 68;
        game.kuaikeys[1] = 68;
        // Key 3 points at slot 9, which holds herb 68; packing moves 68 from slot 9 to slot 2, so
        // the key must follow it to 2.
        game.kuaikeys[3] = 9;
        call("tidyRoleEquipBox");
        assertArrayEquals(new byte[] { 62, 2, 68, 0 }, Arrays.copyOf(bag, 4));
        assertEquals(1, game.roleEquipBoxLevel[1]);
        assertEquals(0, game.roleEquipBoxLevel[6]);
        assertEquals("the quick key follows its herb", 2, game.kuaikeys[3]);
    }

    /**
     * Picks the first declared Game method whose name and argument count match, without looking at
     * parameter types. It makes that method accessible and invokes it on game, and Method.invoke
     * unboxes the boxed int arguments.
     */
    private Object call(String name, Object... args) throws Exception {
        for (Method method : Game.class.getDeclaredMethods())
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(game, args);
            }
        throw new NoSuchMethodException(name);
    }
}
