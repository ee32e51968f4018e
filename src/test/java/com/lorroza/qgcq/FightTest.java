/*
 * Uses the fight's actions as a player would and checks their results. Attacks come from key and
 * button, and the damage is checked against the attack range. Skills are checked for their MP cost
 * and damage, and for refusal without the MP. Herbs bound to quick keys through the bag menu are
 * checked with their level rule and their use on a full bar. A talisman chosen in its frame and
 * cast with # is checked to use one 符纸.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.briviro.plugin.device.Host;
import org.junit.Test;

/** The fight's actions: attack, skills, potions and talismans, as a player uses them. */
public class FightTest extends FightSession {

    /** OK and the attack button hit the foe in front: its bar drops by the number shown. */
    @Test
    public void attackKeyAndButtonHitTheFoeInFront() {
        toFight();
        final Sprite foe = Game.vSprite[1];
        hit(foe, hurt -> press(KeyEvent.KEYCODE_DPAD_CENTER, hurt));
        // The next hit waits until the first attack's motion is over (t3 below 6), so it starts a
        // fresh attack.
        assertTrue("the attack goes on", Host.waitUntil(() -> Game.role.t3 < 6, 5000));
        hit(foe, hurt -> touch(443, 285, hurt));
    }

    /**
     * Attacks the foe, put in front, until it is hurt with its number showing; checks that hit as
     * a normal one: the hp lost is the number shown, 0..4 above attack's midpoint less defence.
     */
    private static void hit(Sprite foe, Consumer<BooleanSupplier> attack) {
        inFront(foe);
        final int hp = foe.hp;
        final int[] seen = new int[2];
        attack.accept(() -> {
            // A hit counts only once HP has dropped and its number is being drawn, so both values
            // in seen come from the same poll.
            if (foe.hp >= hp || foe.drawHpTime == 0)
                return false;
            seen[0] = hp - foe.hp;
            seen[1] = foe.damage;
            return true;
        });
        assertEquals("the hp lost is the number shown", seen[0], seen[1]);
        final Sprite role = Game.role;
        // The base is the midpoint of attack..attack2 less the foe's defend. For example, attack
        // 41, attack2 53 and defend 10 give 41 + 6 - 10 = 37, so 37..41 is accepted.
        final int base = role.attack + (role.attack2 - role.attack) / 2 - foe.defend;
        assertTrue("damage " + seen[1] + " is not " + base + "..+4", seen[1] >= base && seen[1] <= base + 4);
    }

    /**
     * Keys 7, 9, 0 and their buttons start skills 1-3, each taking its MP cost and dealing its own
     * damage, shown as dealt. Without the MP, skill 3 is refused and leaves the damage source.
     */
    @Test
    public void skillsCostTheirMpDealTheirDamageAndNeedTheMp() {
        toFight();
        final Sprite role = Game.role, foe = Game.vSprite[1];
        final int[] keys = { KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0 };
        final int[][] buttons = { { 387, 298 }, { 405, 248 }, { 456, 232 } };
        final int[] costs = { role.mpjn1, role.mpjn2, role.mpjn3 };
        // Each skill shows its attjn divided by 2, 4 or 3 as its damage.
        final int[] damages = { role.attjn1 / 2, role.attjn2 / 4, role.attjn3 / 3 };
        for (int i = 0; i < 3; i++) {
            // t3 9, 10 and 11 mark skills 1-3, and the effect also needs the MP to have dropped.
            final int s = i, t3 = 9 + i;
            skill(() -> press(keys[s], () -> role.t3 == t3 && role.mp < role.maxMp), t3, costs[s], damages[s], foe);
        }
        for (int i = 0; i < 3; i++) {
            final int t3 = 9 + i;
            // Each button waits for the previous skill's Mapshan to end, then refills MP so that
            // the cost reads as maxMp less it.
            assertTrue(Host.waitUntil(() -> !Game.Mapshan, 15000));
            role.mp = role.maxMp;
            touch(buttons[i][0], buttons[i][1], () -> role.t3 == t3 && role.mp < role.maxMp);
            assertEquals(role.maxMp - costs[i], role.mp);
        }
        awaitIdle();
        // One MP short of skill 3, with the foe healed.
        role.mp = role.mpjn3 - 1;
        foe.hp = foe.maxHp;
        // a normal attack: its hits take the attack's damage, then 0 without the MP
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> role.t3 == 6 && Game.tempDam == 0);
        clearInfo();
        press(KeyEvent.KEYCODE_0, info("魔法不足"));
        assertEquals(role.mpjn3 - 1, role.mp);
        // 11 is skill 3's t3, so the skill never started.
        assertNotEquals(11, role.t3);
        assertEquals("a refused skill changed the damage source", 0, Game.tempDam);
    }

    /** Starts a skill with full MP on a foe in front, checks its cost and, once over, its hits. */
    private static void skill(Runnable start, int t3, int cost, int damage, Sprite foe) {
        final Sprite role = Game.role;
        awaitIdle();
        role.mp = role.maxMp;
        role.mapx = role.x = 96; // room for the dash
        inFront(foe);
        final int hp = foe.hp = foe.maxHp;
        start.run();
        assertEquals(role.maxMp - cost, role.mp);
        awaitIdle();
        // Several hits may land; for example, damage 50 with 150 lost is three hits.
        final int lost = hp - foe.hp;
        assertEquals("the number shown", damage, foe.damage);
        assertTrue("lost " + lost + " is no hits of " + damage, lost > 0 && lost % damage == 0);
    }

    /**
     * Bound in the bag as a player does (item menu 设置加血 / 设置加蓝), keys 1 and 3 use the herbs a
     * new game gives: refused below their level 11, then healing and used up one at a time.
     */
    @Test
    public void potionKeysBoundInTheBagHealAndUseThePotion() {
        town();
        bind(0, 3); // 62, the HP herb
        bind(1, 4); // 68, the MP herb
        assertEquals(62, Game.kuaikeys[0]);
        assertEquals(68, Game.kuaikeys[1]);
        press(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state == -34);
        awaitIdle();
        final Sprite role = Game.role;
        role.hp = 100;
        clearInfo();
        // Rednum is indexed by item id less 61, so herb 62 counts in Rednum[1]. The new game has
        // 5, and the refusal leaves all 5.
        press(KeyEvent.KEYCODE_1, info("草药等级过高"));
        assertTrue(role.hp <= 100);
        assertEquals(5, Game.Rednum[62 - 61]);
        role.level = 11;
        // At level 11 the same key heals, and one herb is used.
        press(KeyEvent.KEYCODE_1, () -> role.hp > 100);
        assertEquals(4, Game.Rednum[62 - 61]);
        assertTrue("no +900 HP", role.hp > role.maxHp - 10);
        role.mp = 10;
        touch(455, 166, () -> role.mp > 10); // the key-3 button
        assertEquals(4, Game.Rednum[68 - 61]);
        assertEquals(role.maxMp, role.mp); // +450
    }

    /** From the town, opens the bag on slot 0..3 and chooses the item menu's entry (3: key 1, 4: key 3). */
    private void bind(int slot, int entry) {
        // # opens the bag (19), and right moves the focus one slot at a time. OK opens the item
        // menu (-13), and down moves to the entry. OK chooses it and returns to the bag, and the
        // right soft key goes back to town.
        press(KeyEvent.KEYCODE_POUND, () -> Game.state == 19);
        for (int i = 1; i <= slot; i++) {
            final int n = i;
            press(KeyEvent.KEYCODE_DPAD_RIGHT, () -> game.equipBoxFocusIndex == n);
        }
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.state == -13);
        for (int i = 1; i <= entry; i++) {
            final int n = i;
            press(KeyEvent.KEYCODE_DPAD_DOWN, () -> game.menuPoint == n);
        }
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.state == 19);
        press(KeyEvent.KEYCODE_SOFT_RIGHT, () -> Game.state == 6);
    }

    /**
     * A quick key used on a full bar uses nothing and gives nothing, even from a herb that heals
     * both bars; the last herb unbinds its key and empties its bag slot. (On the town map, where
     * the keys work too and HP/MP regrow a little.)
     */
    @Test
    public void aPotionKeyOnAFullBarGivesNothingAndTheLastPotionUnbindsIt() {
        town();
        final Sprite role = Game.role;
        game.getjiangli(73, 2, 0); // two 月影草 in slot 2: +300 HP, +200 MP, level 1
        assertEquals(73, Game.roleEquipBox[2]);
        bind(2, 3);
        role.mp = 10;
        clearInfo();
        // HP is full, so key 1 is refused, even though the herb also gives MP and MP is low.
        press(KeyEvent.KEYCODE_1, info("生命已满"));
        assertFalse("MP from a herb not used", Host.waitUntil(() -> role.mp >= 100, 500));
        assertEquals(2, Game.Rednum[73 - 61]);
        // Binding the same slot to key 3 clears key 1.
        bind(2, 4);
        assertEquals(0, Game.kuaikeys[0]);
        role.mp = role.maxMp;
        role.hp = 100;
        clearInfo();
        press(KeyEvent.KEYCODE_3, info("魔法值已满"));
        assertFalse("HP from a herb not used", Host.waitUntil(() -> role.hp >= 300, 500));
        assertEquals(2, Game.Rednum[73 - 61]);
        role.mp = 10;
        // Two uses spend both herbs; the last one clears key 3 and empties bag slot 2.
        press(KeyEvent.KEYCODE_3, () -> Game.Rednum[73 - 61] == 1);
        role.mp = 10;
        press(KeyEvent.KEYCODE_3, () -> Game.kuaikeys[1] == 0);
        assertEquals(0, Game.Rednum[73 - 61]);
        assertTrue(role.hp >= 700);
        assertEquals(0, Game.kuaikeys[1]);
        assertEquals(0, Game.roleEquipBox[2]);
        clearInfo();
        // With key 3 unbound, using it gives the no-herb message.
        press(KeyEvent.KEYCODE_3, info("没有草药了"));
    }

    /**
     * `*` opens the talisman frame, a direction and OK choose one, `#` casts it and uses one of its
     * 符纸; with none left the `#` button is refused.
     */
    @Test
    public void talismanChosenWithStarIsCastWithPoundWhileItsPaperLasts() {
        toFight();
        press(KeyEvent.KEYCODE_STAR, () -> Game.CombatFrame);
        press(KeyEvent.KEYCODE_DPAD_RIGHT, () -> game.FudiID == 1); // 冰
        press(KeyEvent.KEYCODE_DPAD_CENTER, () -> Game.FuXboolean || Game.FuYboolean);
        // Casting takes talisman 1's paper to 9 and leaves talisman 0's at 10.
        press(KeyEvent.KEYCODE_POUND, () -> Game.BoxFunum[1] == 9 && Game.Mapshan);
        assertEquals(1, Game.role.FuID);
        assertEquals(10, Game.BoxFunum[0]);
        awaitIdle();
        // Talisman 1 is left with no paper, so the # button must be refused and leave the count at
        // 0.
        Game.BoxFunum[1] = 0;
        clearInfo();
        touch(32, 167, info("缺少符纸")); // the # button
        assertEquals(0, Game.BoxFunum[1]);
        touch(32, 112, () -> Game.CombatFrame); // the * button
    }
}
