/*
 * Opens the game menu, the role page and the system menu from a new game in town, by HUD taps,
 * soft keys and an activity resume. Checks go by game state, by fields such as vol and genzongb,
 * and by pixels of the drawn map. The last test sets what the hero's pages would leave, goes
 * through the save path to the title, clears those fields, and checks that continuing the save
 * restores them.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.briviro.plugin.device.Host;
import org.junit.Test;

/** The game menu (15), the role page (16) and the system menu (11), from a new game in town. */
public class GameMenuTest extends MenuSession {

    /** hp.png's red. */
    private static final int HP_RED = 0xD03030;

    @Test
    public void theMenuOpensFromTheHudButtonTheRightSoftKeyAndOnResumeAndGoesBackToAFight() {
        town();
        menu();
        back();
        awaitState(6);
        key(KeyEvent.KEYCODE_SOFT_RIGHT);
        awaitState(15);
        key(KeyEvent.KEYCODE_SOFT_RIGHT);
        awaitState(6);
        // Stopping and restarting the activity brings the menu up on resume.
        controller.pause().stop();
        controller.restart().resume();
        awaitMenu();
        back();
        awaitState(6);
        // Walking down leaves town for the fight (-34), and the menu is opened there once the
        // fight takes keys.
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state != 6);
        awaitState(-34);
        until("the fight takes keys", () -> game.isAllowAttack);
        key(KeyEvent.KEYCODE_SOFT_RIGHT);
        awaitMenu();
        back();
        awaitState(-34);
    }

    @Test
    public void theRolePageDrawsTheHerosHpBarAsItStands() {
        town();
        // A quarter of the HP fills the red bar to x 200 but not to x 280. Full HP fills it to 280
        // while the page stays open.
        Game.role.hp = Game.role.maxHp / 4;
        page(0, 16);
        Host.waitFor(200);
        assertEquals("a quarter of the bar", HP_RED, pixel(200, 144));
        assertNotEquals(HP_RED, pixel(280, 144));
        Game.role.hp = Game.role.maxHp;
        Host.waitFor(200);
        assertEquals("the whole bar", HP_RED, pixel(280, 144));
        back();
        awaitState(15);
    }

    @Test
    public void theSystemMenuTurnsTheSoundOffShowsHelpAndContinues() {
        town();
        page(5, 11);
        // 145,150 opens the sound page (103), and 240,150 there turns sound off. 235,150 opens
        // help, 25,25 comes back from it, and 100,150 returns to the map.
        tap(145, 150);
        awaitState(103);
        tap(240, 150);
        assertEquals(0, game.vol);
        back();
        awaitState(11);
        tap(235, 150);
        awaitState(3);
        tap(25, 25);
        awaitState(11);
        tap(100, 150);
        awaitState(6);
    }

    /** Whether the tracked main mission's name (orange, right of centre) is drawn on the map. */
    private static boolean tracker() {
        // Scans x 300..431 and y 70..109 for the tracker's orange, stopping at the first match.
        for (int x = 300; x < 432; x++)
            for (int y = 70; y < 110; y++)
                if (pixel(x, y) == 0xF38D14)
                    return true;
        return false;
    }

    /** From the 追踪 page back through the system menu and the game menu to the map. */
    private void backToTheMap() {
        back();
        awaitState(11);
        back();
        awaitState(15);
        back();
        awaitState(6);
        Host.waitFor(200);
    }

    @Test
    public void theTrackingSwitchTakesTheTrackedMissionOffTheMap() {
        town();
        Host.waitFor(200);
        assertTrue("a new game tracks its main mission", tracker());
        page(5, 11);
        // 280,150 opens the tracking page (-68), which shows tracking on. 240,190 there switches
        // it off.
        tap(280, 150);
        awaitState(-68);
        assertTrue(game.genzongb);
        backToTheMap();
        assertTrue(tracker());
        page(5, 11);
        tap(280, 150);
        awaitState(-68);
        tap(240, 190);
        assertFalse(game.genzongb);
        backToTheMap();
        assertFalse(tracker());
    }

    @Test
    public void whatTheHerosPagesChangeComesBackWhenTheSaveIsContinued() {
        town();
        // As the bag, equipment, meridian, mission and tracking pages leave them.
        final Sprite hero = Game.role;
        game.roleEquipBox[2] = 2;
        game.roleEquipBoxProperty[2] = 26;
        game.roleEquipBoxLevel[2] = 3;
        Game.Rednum[1] = 3;
        game.roleEquip[1] = 33;
        game.roleEquipProperty[1] = 21;
        game.roleEquipLevel[1] = 2;
        hero.attack = 700;
        hero.defend = 222;
        hero.maxHp = 999;
        hero.hj_addHp = 111;
        hero.xingyun = 5;
        hero.Xiuwei = 77;
        hero.jingmaihp = 100;
        game.renmai[0] = game.renmai[1] = game.dumai[0] = true;
        Game.missionId = 1;
        game.missionwc[1][3] = game.lingqu[1][1] = true;
        Game.SpursActivate[1] = true;
        game.Spurstempid[0] = 1;
        game.SpursMissid = 1;
        game.MissiondesID = game.MissiondesMap = 2;
        game.genzongb = false;
        // The copies are taken before the save, so they record what loading must bring back.
        final byte[] box = game.roleEquipBox.clone(), worn = game.roleEquip.clone();
        // This tap leads through state 96 back to the map. The system menu's 325,150 (-65) and
        // then 25,295 reach the title.
        tap(455, 205);
        awaitState(96);
        tap(240, 160);
        awaitState(6);
        page(5, 11);
        tap(325, 150);
        awaitState(-65);
        tap(25, 295);
        awaitState(2);
        // Continuing builds the hero anew; the rest is cleared here so that only the load can
        // bring it back.
        Arrays.fill(game.roleEquipBox, (byte) 0);
        Arrays.fill(game.roleEquip, (byte) 0);
        Arrays.fill(game.renmai, false);
        Game.Rednum[1] = Game.missionId = game.SpursMissid = 0;
        game.missionwc[1][3] = game.lingqu[1][1] = false;
        continueSave();
        assertArrayEquals(box, game.roleEquipBox);
        assertEquals(26, game.roleEquipBoxProperty[2]);
        assertEquals(3, game.roleEquipBoxLevel[2]);
        assertEquals(3, Game.Rednum[1]);
        assertArrayEquals(worn, game.roleEquip);
        assertEquals(21, game.roleEquipProperty[1]);
        assertEquals(2, game.roleEquipLevel[1]);
        assertEquals(700, Game.role.attack);
        assertEquals(222, Game.role.defend);
        assertEquals(999, Game.role.maxHp);
        assertEquals(111, Game.role.hj_addHp);
        assertEquals(5, Game.role.xingyun);
        assertEquals(77, Game.role.Xiuwei);
        assertEquals(100, Game.role.jingmaihp);
        // renmai[2] was never set, so it must come back false.
        assertTrue(game.renmai[0] && game.renmai[1] && game.dumai[0] && !game.renmai[2]);
        assertEquals(1, Game.missionId);
        assertTrue(game.missionwc[1][3] && game.lingqu[1][1]);
        assertEquals(1, game.SpursMissid);
        // The side mission's name comes from SpursMissid 1 restored by the load.
        assertEquals("收集骷髅头", game.SpursMissname[0]);
        assertFalse(game.genzongb);
    }
}
