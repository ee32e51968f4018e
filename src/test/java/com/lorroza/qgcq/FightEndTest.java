/*
 * Plays a new game's fight to each of its ends. Killing both foes gives experience, levels the
 * hero up and brings him back to town. A death with a revive in stock restores him in the fight. A
 * death with none left leads either to buying one or to the title. Every step waits on game
 * fields, because the game moves on its own time.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.briviro.plugin.device.Host;
import org.junit.Test;

/** How a fight ends: the last kill back to town, or the hero's death and the revive screen. */
public class FightEndTest extends FightSession {

    /**
     * Each kill gives 150 exp; the second levels the hero up (shengji shows) and, being the last,
     * ends the fight: quit.s puts him back in town above the fight strip.
     */
    @Test
    public void theLastKillEndsTheFightWithExpAndALevelUpBackInTown() {
        toFight();
        final Sprite role = Game.role, first = Game.vSprite[1], second = Game.vSprite[2];
        kill(first);
        assertTrue(Host.waitUntil(() -> role.exp == 150, 5000));
        assertEquals(-34, Game.state);
        kill(second);
        assertTrue("no shengji", Host.waitUntil(() -> role.shengji, 5000));
        assertEquals(2, role.level);
        // Experience carries over the level-up: two kills give 300, and level 1's requirement is
        // subtracted from that.
        assertEquals(2 * 150 - Game.getNextLevelExp(1), role.exp);
        assertTrue("no town", Host.waitUntil(() -> Game.state == 6 && Game.scriptState == 5
                && Game.vVariable[2].value == 3, 10000));
        assertEquals(192, role.mapx);
        assertEquals(96, role.mapy);
    }

    /** At 0 HP the hero falls (state 13, MP halved), then the revive screen; a revive restores him. */
    @Test
    public void aReviveAfterDeathRestoresTheHeroIntoTheFight() {
        toFight();
        final Sprite role = Game.role;
        // One revive in stock, so the revive screen's left soft key spends it. The last test keeps
        // fuhuo as the new game has it.
        role.fuhuo = 1;
        die();
        press(KeyEvent.KEYCODE_SOFT_LEFT, () -> role.fuhuo == 0); // 复活
        assertEquals(-34, Game.state);
        assertEquals(role.maxHp, role.hp);
        assertEquals(role.maxMp, role.mp);
        assertTrue("no shield", Game.fuhuob);
    }

    /** With no revive left, 购买 opens the 商城 on the revive item (10); 取消 goes to the title. */
    @Test
    public void withNoReviveBuyOpensTheReviveItemAndCancelGoesToTheTitle() {
        toFight();
        die();
        touch(25, 295, () -> Game.state == 101); // 购买
        assertTrue("not on item 10", Host.waitUntil(() -> game.buywpid == 10, 1000));
        assertEquals(2, game.buylxid);
        // The first right soft key leaves the purchase (buyid back to 0), and the second returns
        // to the revive screen.
        press(KeyEvent.KEYCODE_SOFT_RIGHT, () -> game.buyid == 0);
        press(KeyEvent.KEYCODE_SOFT_RIGHT, () -> Game.state == -72);
        tap(455, 295); // 取消
        awaitState(2);
    }

    /** Lets a foe strike the hero at 1 HP, then waits for the revive screen. */
    private void die() {
        final Sprite role = Game.role;
        final int mp = role.mp;
        role.hp = 1;
        // The foe is put back in front on every poll, since it moves between hits, until the hero
        // falls to state 13.
        assertTrue("no death", Host.waitUntil(() -> {
            inFront(Game.vSprite[1]);
            return Game.state == 13;
        }, 15000));
        assertEquals(0, role.hp);
        assertEquals(mp / 2, role.mp);
        // The revive screen comes some time after the fall, hence the longer wait.
        assertTrue(Host.waitUntil(() -> Game.state == -72, 20000));
    }
}
