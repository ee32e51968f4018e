/*
 * Exercises the meridian page, the field's mission board and the mission rewards from a new game
 * in town. Each test seeds the role's Xiuwei, the bag or the mission arrays, then presses through
 * the pages. Page 1 of the menu is the meridians (-58), page 4 the missions (21), and reward
 * claims go through -64. The input helpers wait on the game, so each assertion reads the state
 * after the game thread has handled the input.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** Meridians (-58), missions (21) and their rewards (-64), from a new game in town. */
public class MissionTest extends MenuSession {

    /** From the town through the door to the field (map 2). */
    private void field() {
        // Walks right until the state leaves 6, then waits until walking is possible on map 2.
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> Game.state != 6);
        awaitWalking(2);
    }

    @Test
    public void aMeridianPointOpensFor300XiuweiAndNotWithout() {
        town();
        final int maxHp = Game.role.maxHp;
        page(1, -58);
        confirm();
        // The first confirm opens the first point's popup; the second tries to open the point and
        // is refused with the hero's starting Xiuwei.
        assertEquals("the popup", 1, game.jingmaiID);
        confirm();
        assertTrue(game.buzukongtong);
        assertFalse(game.renmai[0]);
        // The refusal must pass before the next confirm counts.
        until("the refusal passes", () -> !game.panduan);
        // 350 − 300 leaves 50, and this point raises maxHp by 100.
        Game.role.Xiuwei = 350;
        confirm();
        assertTrue(game.renmai[0]);
        assertEquals(50, Game.role.Xiuwei);
        assertEquals(maxHp + 100, Game.role.maxHp);
        until("the popup closes", () -> game.jingmaiID == 0);
        back();
        awaitState(15);
    }

    @Test
    public void theFieldsBoardGivesMissionsThatAreListedTrackedAndAbandoned() {
        town();
        field();
        // The board offers its missions one after another at -33; three taps in the centre accept
        // all three, and SpursMissid counts them.
        hold(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state == -33);
        for (int i = 0; i < 3; i++) {
            awaitState(-33);
            tap(240, 160);
        }
        awaitWalking(2);
        assertEquals(3, game.SpursMissid);
        page(4, 21);
        // Four down presses reach 奇异的兰草 in the list; the left soft key opens its options.
        down(4);
        key(KeyEvent.KEYCODE_SOFT_LEFT);
        assertEquals("奇异的兰草's options", 1, game.Missionmain);
        // The second option tracks the mission, which sets gzSpurs[1].
        down(1);
        key(KeyEvent.KEYCODE_SOFT_LEFT);
        assertTrue("tracked", game.gzSpurs[1]);
        down(3);
        key(KeyEvent.KEYCODE_SOFT_LEFT);
        // The option that drops the mission asks first (RenwuTi[1]), and the next soft key
        // confirms it.
        down(2);
        key(KeyEvent.KEYCODE_SOFT_LEFT);
        assertTrue("asks first", game.RenwuTi[1]);
        key(KeyEvent.KEYCODE_SOFT_LEFT);
        // With one mission dropped, the count falls from 3 to 2, and the later mission moves up
        // into slot 1, inactive and counting nothing.
        assertEquals(2, game.SpursMissid);
        assertEquals("奇异的兰草", game.SpursMissname[0]);
        assertFalse(game.SpursActivate[1]);
        assertEquals("郝四的烦恼", game.SpursMissname[1]);
        assertEquals("and it counts nothing", 0, game.SpursNumMax[1]);
        back();
        awaitState(15);
    }

    @Test
    public void theHerbPatchFinishesASideMissionWhoseRewardIsClaimedOnce() {
        town();
        // As the field's board leaves it.
        Game.vVariable[21].value = 1;
        field();
        // Walks right in the field until missionwc[1][3] turns true.
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, () -> game.missionwc[1][3]);
        awaitWalking(2);
        page(4, 21);
        // This button opens the reward list at -64.
        tap(377, 242);
        awaitState(-64);
        // Right switches to the side missions; the first one is not done, so ok only raises
        // rwjl_b[0].
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        ok();
        assertTrue("收集骷髅头 is not done", game.rwjl_b[0]);
        down(1);
        ok();
        // Claiming the second side reward sets lingqu[1][1] and grants 30 Xiuwei, item 67 in slot
        // 2 and 5 in stack 6.
        assertTrue(game.lingqu[1][1]);
        assertEquals(30, Game.role.Xiuwei);
        assertEquals(67, game.roleEquipBox[2]);
        assertEquals(5, Game.Rednum[6]);
        // A second claim of the same reward is refused with rwjl_b[2] and adds no Xiuwei.
        ok();
        assertTrue("无法再次领取", game.rwjl_b[2]);
        assertEquals(30, Game.role.Xiuwei);
        back();
        awaitState(21);
    }

    @Test
    public void mainRewardsNineTenAndFourteenGiveWhatTheirTextsSayAndHerbsJoinTheirStack() {
        town();
        // Marks main missions 13, 14 and 18 done so their rewards can be claimed.
        game.missionwc[0][14] = game.missionwc[0][13] = game.missionwc[0][18] = true;
        // 香草 after a free slot.
        game.roleEquipBox[0] = 0;
        game.roleEquipBox[2] = 61;
        // Herb stack 0 holds 10, with herb 61 in slot 2 behind the free slot 0.
        Game.Rednum[0] = 10;
        final int fire = Game.BoxFunum[0];
        page(4, 21);
        tap(377, 242);
        awaitState(-64);
        // Fourteen down presses reach the reward whose text lists 香草*5 and 无视宝石*1.
        down(14);
        assertTrue(game.str_zhumissionwin.contains("香草*5\n无视宝石*1"));
        ok();
        // The five herbs join stack 0 (10 → 15), which leaves slot 0 free for gem 58, and slot 3
        // stays empty.
        assertEquals(15, Game.Rednum[0]);
        assertEquals(58, game.roleEquipBox[0]);
        assertEquals(0, game.roleEquipBox[3]);
        // Four up presses reach the gear reward, whose three pieces fill slots 3, 4 and 5 with
        // their levels.
        press(KeyEvent.KEYCODE_DPAD_UP, 4);
        assertTrue(game.str_zhumissionwin.startsWith("长剑+2\n胸甲+1\n水晶项链+1"));
        ok();
        assertEquals(2, game.roleEquipBox[3]);
        assertEquals(2, game.roleEquipBoxLevel[3]);
        assertEquals(33, game.roleEquipBox[4]);
        assertEquals(1, game.roleEquipBoxLevel[4]);
        assertEquals(13, game.roleEquipBox[5]);
        assertEquals(1, game.roleEquipBoxLevel[5]);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(game.str_zhumissionwin.contains("火符1级*1\n无视宝石*1"));
        ok();
        assertEquals(fire + 1, Game.BoxFunum[0]);
        assertEquals(58, game.roleEquipBox[6]);
        // The three claims add up to 130 Xiuwei.
        assertEquals(30 + 50 + 50, Game.role.Xiuwei);
    }

    @Test
    public void meridianPointsOpenInOrderEachForItsCostAndOnce() {
        town();
        // 900 covers the first two points: 300 leaves 600, and the second point's 600 leaves 0.
        Game.role.Xiuwei = 900;
        final int maxHp = Game.role.maxHp, maxMp = Game.role.maxMp;
        page(1, -58);
        // Selecting the second point before the first is open is refused with nokaitong, and no
        // popup appears.
        down(1);
        confirm();
        assertTrue("请先打通前面的穴位", game.nokaitong);
        assertEquals(0, game.jingmaiID);
        until("the refusal passes", () -> !game.nokaitong);
        key(KeyEvent.KEYCODE_DPAD_UP);
        confirm();
        confirm();
        assertEquals(600, Game.role.Xiuwei);
        assertEquals(maxHp + 100, Game.role.maxHp);
        until("the popup closes", () -> game.jingmaiID == 0);
        down(1);
        confirm();
        confirm();
        assertTrue(game.renmai[1]);
        assertEquals(0, Game.role.Xiuwei);
        assertEquals(maxMp + 50, Game.role.maxMp);
        until("the popup closes", () -> game.jingmaiID == 0);
        // Back on the opened first point, confirm reports it already open (yeskaitong) without a
        // popup.
        key(KeyEvent.KEYCODE_DPAD_UP);
        confirm();
        assertTrue("已打通此经脉", game.yeskaitong);
        assertEquals(0, game.jingmaiID);
    }
}
