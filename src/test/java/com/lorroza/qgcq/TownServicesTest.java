/*
 * Drives a new game's hero into the town's service cells with the phone's keys and checks the
 * states, messages and arrays that each service changes. Every test starts with town(), enters a
 * cell with visit or walkInto, then alternates a key with awaitState, so each screen is reached
 * before the next key is sent. The game lives in shared state: the static Game.state and
 * Game.role, plus the game object's bag and storehouse arrays. The tests write straight into these
 * to force edge cases such as a full bag. Each conversation ends back in walking state 6, or
 * awaitWalking(3), so the next visit starts from the map.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The services that only the town's scripts open: storehouse, potions, quiz, beggar, game over. */
public class TownServicesTest extends TownSession {

    /**
     * 银行存储 moves an item with its level from the bag into the storehouse (71), 银行支取 back
     * into the first free slot (72); a full storehouse (70) or bag (73) keeps it where it is.
     */
    @Test
    public void theStorehouseKeepsGoodsAndGivesThemBack() {
        town();
        // Slot 0 gets 62 and slot 1 gets 33. The down press at -16 picks slot 1, and slot 0 stays
        // as a control that later proves a failed store moves nothing.
        bag(62, 33);
        // A level on the stored slot checks that the level travels with the item both ways.
        game.roleEquipBoxLevel[1] = 2;
        visit(8);
        assertEquals(56, Game.state);
        assertArrayEquals(new String[] { "银行存储", "银行支取" }, game.lst_string);
        ok();
        awaitState(57);
        // From 57, right and OK reach the bag list (-16), where one down press moves the choice
        // from slot 0 to slot 1.
        right();
        ok();
        awaitState(-16);
        down();
        ok();
        awaitState(71);
        assertEquals("存储成功", game.strMessage);
        // The storehouse was empty, so the item lands in its slot 0 and the bag's slot 1 is
        // cleared.
        assertEquals(33, game.storeHouseBox[0]);
        assertEquals(2, game.storeHouseBoxLevel[0]);
        assertEquals(0, game.roleEquipBox[1]);
        ok();
        awaitState(57);
        // Slot 0 already holds 33, so filling slots 1 to the end leaves no free storehouse slot
        // and forces state 70.
        Arrays.fill(game.storeHouseBox, 1, game.storeHouseBox.length, (byte) 2);
        left();
        ok();
        awaitState(-16);
        down();
        ok();
        awaitState(70);
        assertEquals("银行空间已满", game.strMessage);
        // After the full-storehouse refusal the bag is untouched, and slot 0 still holds 62.
        assertEquals(62, game.roleEquipBox[0]);
        ok();
        awaitState(57);
        back();
        awaitState(6);

        // One down press moves from 银行存储 to 银行支取 on the service's first screen.
        visit(8);
        down();
        ok();
        awaitState(69);
        ok();
        awaitState(-18);
        assertEquals("支取", game.selString[game.menuPoint]);
        ok();
        awaitState(72);
        assertEquals("支取成功", game.strMessage);
        // Slot 0 still holds 62, so slot 1 is the first free bag slot. The level 2 stored earlier
        // comes back with the item.
        assertEquals(33, game.roleEquipBox[1]);
        assertEquals(2, game.roleEquipBoxLevel[1]);
        assertEquals(0, game.storeHouseBox[0]);
        ok();
        awaitState(69);
        // Every bag slot now holds item 2, so the withdrawal of storehouse slot 1 (chosen by
        // right) has nowhere to go and yields 73.
        Arrays.fill(game.roleEquipBox, (byte) 2);
        right();
        ok();
        awaitState(-18);
        ok();
        awaitState(73);
        assertEquals("背包已满", game.strMessage);
        assertEquals(2, game.storeHouseBox[1]);
        ok();
        awaitState(69);
        back();
        awaitState(6);
    }

    /**
     * The potion seller's upgrade costs (L+1)²·10000 gold and needs level (L+1)·10: too little
     * money (94) or level (95) changes nothing, success (93) pays and raises the next price.
     */
    @Test
    public void thePotionUpgradeCostsMoneyAndNeedsLevel() {
        town();
        visit(9);
        assertEquals(8, Game.state);
        ok();
        awaitState(92);
        // At level 0 the upgrade costs (0+1)²·10000 = 10000, so 9999 is one gold short and gives
        // state 94.
        Game.role.money = 9999;
        ok();
        awaitState(94);
        ok();
        awaitState(92);
        // The list joins its lines before searching, so the price text is found even if it is
        // split across lines.
        assertTrue(String.join("", game.lst_string).contains("需要10级和10000金币"));
        Game.role.money = 10000;
        // Money is now enough, but level 9 is one below (0+1)·10, so state 95 appears and
        // medecineLev stays 0.
        Game.role.level = 9;
        ok();
        awaitState(95);
        assertEquals(0, game.medecineLev);
        ok();
        awaitState(92);
        Game.role.level = 10;
        ok();
        awaitState(93);
        // 10000 − 10000 leaves exactly 0 gold after the first upgrade.
        assertEquals(0, Game.role.money);
        assertEquals(1, game.medecineLev);
        ok();
        awaitState(92);
        // At level 1 the next price is (1+1)²·10000 = 40000 gold and (1+1)·10 = 20 levels.
        assertTrue(String.join("", game.lst_string).contains("需要20级和40000金币"));
        back();
        awaitState(6);
    }

    /**
     * The old man asks where the gate is: a wrong answer runs 答错 and a right one (the third)
     * 答对 with its mark; back asks again.
     */
    @Test
    public void theQuizMarksOnlyTheRightAnswer() {
        town();
        // The mark is cleared first, so a true value at the end can only have come from the right
        // answer.
        Game.GcLW[1] = false;
        visit(10);
        assertEquals("老者：考考你：小镇的关口在哪一边？", game.lst_string[0]);
        ok();
        awaitState(-52);
        // One down press from the first answer picks the second, which is a wrong one.
        down();
        ok();
        awaitState(8);
        assertEquals("老者：答错了。", game.lst_string[0]);
        assertFalse(Game.GcLW[1]);
        ok();
        awaitWalking(3);

        visit(10);
        ok();
        awaitState(-52);
        down();
        // Backing out of the answer list returns to the question in state 8 instead of answering.
        back();
        awaitState(8);
        assertEquals("老者：考考你：小镇的关口在哪一边？", game.lst_string[0]);
        ok();
        awaitState(-52);
        // The cursor starts again at answer 0, so two down presses reach the third, the right one.
        assertEquals(0, game.daanid);
        down();
        down();
        ok();
        awaitState(8);
        assertEquals("老者：答对了！", game.lst_string[0]);
        assertTrue(Game.GcLW[1]);
        ok();
        awaitWalking(3);
    }

    /** The beggar asks for all the money: no keeps it, yes and yes gives it all, none to give fails. */
    @Test
    public void theBeggarTakesAllTheMoneyOrNone() {
        town();
        Game.role.money = 500;
        visit(14);
        // The beggar's cell opens its yes/no prompt (-32) at once; back answers no.
        assertEquals(-32, Game.state);
        back();
        awaitState(8);
        assertEquals("乞丐：唉……", game.lst_string[0]);
        ok();
        awaitWalking(3);
        // Refusing leaves the 500 gold in place.
        assertEquals(500, Game.role.money);

        visit(14);
        ok();
        // The first OK says yes at -32, and the second confirms at -39.
        awaitState(-39);
        ok();
        awaitState(8);
        assertEquals("乞丐：多谢少侠！", game.lst_string[0]);
        // All 500 gold is given, not part of it.
        assertEquals(0, Game.role.money);
        ok();
        awaitWalking(3);

        // Money is now 0, so the same path reaches -40 instead of -39 and ends with 唉.
        visit(14);
        ok();
        awaitState(-40);
        ok();
        awaitState(8);
        assertEquals("乞丐：唉……", game.lst_string[0]);
        ok();
        awaitWalking(3);
    }

    /**
     * The game-over cell ends the game: OK goes to the title. What the shops, the smith and the
     * storehouse change, saved by the map's 存档 button, comes back with 继续 after a restart.
     */
    @Test
    public void theGameOverCellEndsAtTheTitleAndContinueRestoresWhatTheServicesChanged() {
        town();
        // Slot 0 is given an item with a level and a property, so every per-slot array is checked
        // after the reload.
        bag(1, 33);
        game.roleEquipBoxLevel[0] = 3;
        game.roleEquipBoxProperty[0] = 16;
        game.storeHouseBox[0] = 54;
        game.storeHouseBoxLevel[0] = 1;
        Game.role.money = 4321;
        Game.role.fuhuo = 2;
        // Values are also written into three static arrays, so the save must carry game-wide
        // counters as well as the bag.
        Game.Rednum[0] = 9;
        Game.BoxFunum[2] = 7;
        Game.BoxFunum2[3] = 4;
        // Tapping the map's 存档 button opens screen 96. The tap at (240,160) closes it back to
        // walking, and the save is made there, before anything else changes.
        tap(455, 205);
        awaitState(96);
        tap(240, 160);
        awaitState(6);
        // TownSession places the game-over cell at (25,18). Its screen (-56) gives way to the
        // title, state 2, on OK.
        walkInto(25, 18);
        assertEquals(-56, Game.state);
        ok();
        awaitState(2);

        exit();
        toTitle();
        continueSave();
        assertEquals(4321, Game.role.money);
        assertEquals(2, Game.role.fuhuo);
        assertEquals(1, game.roleEquipBox[0]);
        assertEquals(3, game.roleEquipBoxLevel[0]);
        assertEquals(16, game.roleEquipBoxProperty[0]);
        assertEquals(33, game.roleEquipBox[1]);
        assertEquals(54, game.storeHouseBox[0]);
        assertEquals(1, game.storeHouseBoxLevel[0]);
        assertEquals(9, Game.Rednum[0]);
        assertEquals(7, Game.BoxFunum[2]);
        assertEquals(4, Game.BoxFunum2[3]);
    }
}
