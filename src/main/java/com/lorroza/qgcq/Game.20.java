package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable
{
	static Sprite role;
	static int spriteSize;
	static Sprite[] vSprite;
	public boolean ispan;
	public boolean isxieup;
	boolean isAllowAttack;
	
    // Runs one AI step for a non-player sprite: turns it toward the role, then drives its
    // state machine according to the sprite type (resID) and its current AI state.
    private void AI(final Sprite sprite) {
        // The whole step is skipped for dead, inactive or zero-hp sprites, and whenever
        // isAllowAttack is off. A sprite of resID 1 is also skipped once its t3 is 7 or more;
        // every other resID ignores t3 in this guard.
        if (!sprite.isDead && sprite.isActive && sprite.hp >= 1 && this.isAllowAttack && (sprite.t3 < 7 || sprite.resID != 1)) {
            // Both arms of this test run the same two checks, so the role's own facing never
            // changes the result. The sprite turns only when it faces away from the role. For
            // example, a sprite with face > 0 whose midLineX is greater than the role's turns
            // around.
            if (Game.role.face > 0) {
                if (sprite.face > 0 && sprite.midLineX - Game.role.midLineX > 0) {
                    sprite.trunAround();
                }
                else if (sprite.face < 0 && sprite.midLineX - Game.role.midLineX < 0) {
                    sprite.trunAround();
                }
            }
            else if (sprite.face > 0 && sprite.midLineX - Game.role.midLineX > 0) {
                sprite.trunAround();
            }
            else if (sprite.face < 0 && sprite.midLineX - Game.role.midLineX < 0) {
                sprite.trunAround();
            }
            switch (sprite.resID) {
                case 15:
                case 23:
                case 26:
                case 27:
                case 29:
                case 30:
                case 31: {
                    // This group only runs its AI while t3 is below 4. In higher states the sprite
                    // keeps its current ai and exp untouched until t3 drops back.
                    if (sprite.t3 < 4) {
                        // The scan starts at index 1, so slot 0 of vSprite is never considered.
                        // hasChance is only ever set to true here and is not cleared in this
                        // method. Once any other live, colliding sprite is seen, the flag stays
                        // set.
                        for (int i = 1; i < Game.spriteSize; ++i) {
                            if (Game.vSprite[i].isActive && Game.vSprite[i].ID != sprite.ID && Game.vSprite[i].isCol && !Game.vSprite[i].isDead) {
                                sprite.hasChance = true;
                                break;
                            }
                        }
                        // A sprite that is currently colliding skips the ai states entirely. It
                        // goes to the recovery branch at 258 instead.
                        if (!sprite.isCol) {
                            switch (sprite.ai) {
                                case 0: {
                                    // The intro state only counts steps. After four more calls,
                                    // exp passes 3 and the sprite moves to state 1.
                                    ++sprite.exp;
                                    if (sprite.exp > 3) {
                                        this.changeAi(sprite, 1);
                                        break;
                                    }
                                    break;
                                }
                                case 1: {
                                    if (sprite.t3 != 1) {
                                        sprite.changeState(1);
                                    }
                                    ++sprite.exp;
                                    // State 1 in this group leads to state 9, not state 2 as in
                                    // the other types.
                                    if (sprite.exp > 4) {
                                        this.changeAi(sprite, 9);
                                        break;
                                    }
                                    break;
                                }
                                case 2: {
                                    ++sprite.exp;
                                    if (sprite.exp < 40) {
                                        // The vertical gap is measured between the bottom edges:
                                        // mapy + height of each sprite. The sprite only walks
                                        // straight ahead once the bottoms are within 5 pixels of
                                        // each other. For example, bottoms at 120 and 126 give a
                                        // gap of 6, so the sprite still moves vertically.
                                        if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 5) {
                                            // This test sits inside the "gap > 5" branch, so the
                                            // difference can never be 0 here. The branch is
                                            // decided by the two tests that follow.
                                            if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                                this.npcAhead(sprite, 2);
                                            }
                                            else if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                                this.npcDown(sprite);
                                            }
                                            else {
                                                this.npcUp(sprite);
                                            }
                                        }
                                        else {
                                            this.npcAhead(sprite, 2);
                                            // Once the sprite is in line vertically and its
                                            // midHead is within 40 of the role's, it switches to
                                            // state 8.
                                            if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                                this.changeAi(sprite, 8);
                                            }
                                        }
                                        // The counter is bumped a second time here, so while it is
                                        // below 40 this state's counter rises by two per step. The
                                        // timeout at 90 is therefore reached in about half as many
                                        // calls as the number suggests. With getGod(15) returning
                                        // 10, exp passes 30 after roughly 15 steps.
                                        ++sprite.exp;
                                        if (sprite.exp > sprite.getGod(15) + 20) {
                                            this.changeAi(sprite, 8);
                                            break;
                                        }
                                        break;
                                    }
                                    else {
                                        // When the counter reaches 40, this group only sets Nocol
                                        // and leaves ai at 2. Every later step lands here again
                                        // until another state change happens.
                                        sprite.Nocol = true;
                                        break;
                                    }
                                }
                                case 3: {
                                    if (sprite.getGod(100) < 30) {
                                        this.npcUp(sprite);
                                    }
                                    else if (sprite.getGod(100) < 60) {
                                        this.npcDown(sprite);
                                    }
                                    else {
                                        this.npcBack(sprite, 2);
                                    }
                                    ++sprite.exp;
                                    if (sprite.exp > 15) {
                                        this.changeAi(sprite, 1);
                                        break;
                                    }
                                    break;
                                }
                                case 4: {
                                    ++sprite.exp;
                                    if (sprite.exp < 15) {
                                        this.npcBack(sprite, 2);
                                        break;
                                    }
                                    this.changeAi(sprite, 1);
                                    break;
                                }
                                case 5: {
                                    ++sprite.exp;
                                    if (sprite.exp > 4) {
                                        this.changeAi(sprite, 2);
                                        break;
                                    }
                                    break;
                                }
                                case 6: {
                                    // npcwindback returning true ends the knock-back. Speed is
                                    // zeroed before the next state is picked, so the new state
                                    // starts from rest.
                                    if (this.npcwindback(sprite, 2)) {
                                        sprite.sprSpeed = 0;
                                        // Each getGod(3) call is made separately, so the 0 and 1
                                        // tests draw independent results. The final else covers
                                        // whatever is left.
                                        if (sprite.getGod(3) == 0) {
                                            this.changeAi(sprite, 4);
                                        }
                                        else if (sprite.getGod(3) == 1) {
                                            this.changeAi(sprite, 8);
                                        }
                                        else {
                                            this.changeAi(sprite, 2);
                                        }
                                    }
                                    break;
                                }
                                case 8: {
                                    if (sprite.t3 != 2) {
                                        sprite.changeState(2);
                                    }
                                    // The follow-up choice waits until the state-2 animation
                                    // reaches t1 == 6. If the role is not colliding at that
                                    // moment, the sprite goes to state 5. Otherwise getGod(6)
                                    // picks the next state, with any result other than 1 to 4
                                    // falling back to state 2.
                                    if (sprite.t3 == 2 && sprite.t1 == 6) {
                                        if (!Game.role.isCol) {
                                            this.changeAi(sprite, 5);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 1) {
                                            this.changeAi(sprite, 4);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 2) {
                                            this.changeAi(sprite, 6);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 3) {
                                            this.changeAi(sprite, 8);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 4) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        this.changeAi(sprite, 2);
                                        break;
                                    }
                                    break;
                                }
                                case 9: {
                                    if (sprite.t3 != 1) {
                                        sprite.changeState(1);
                                    }
                                    // In state 9 the sprite closes the vertical gap and moves
                                    // ahead at the same time, one unit each way. State 2 does only
                                    // one of these per step.
                                    if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 5) {
                                        if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                            this.npcDown(sprite, 1);
                                            this.npcAhead(sprite, 1);
                                            break;
                                        }
                                        if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height > 0) {
                                            this.npcUp(sprite, 1);
                                            this.npcAhead(sprite, 1);
                                            break;
                                        }
                                        this.npcAhead(sprite, 1);
                                        break;
                                    }
                                    else {
                                        this.npcAhead(sprite, 2);
                                        // After lining up, getGod(4) returning 0 sends the sprite
                                        // into state 10. That check comes before the midHead
                                        // distance test, so a close sprite can still take state
                                        // 10.
                                        if (sprite.getGod(4) == 0) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                            this.changeAi(sprite, 8);
                                            break;
                                        }
                                        break;
                                    }
                                }
                                case 10: {
                                    if (sprite.t3 != 1) {
                                        sprite.changeState(1);
                                    }
                                    ++sprite.exp;
                                    if (sprite.exp < 30) {
                                        // ispan and isxieup belong to the Game, not to the sprite.
                                        // The first sprite to enter state 10 picks the diagonal
                                        // direction, and every other sprite in state 10 follows
                                        // the same choice until some sprite's counter reaches 30.
                                        if (!this.ispan) {
                                            this.ispan = true;
                                            // The diagonal goes up only when getGod(2) returns 0
                                            // at the moment the shared flag is first raised.
                                            // Otherwise it goes down.
                                            if (sprite.getGod(2) == 0) {
                                                this.isxieup = true;
                                            }
                                        }
                                        if (!this.isxieup) {
                                            this.npcDown(sprite, 1);
                                            this.npcBack(sprite, 1);
                                            break;
                                        }
                                        this.npcUp(sprite, 1);
                                        this.npcBack(sprite, 1);
                                        break;
                                    }
                                    else {
                                        // Both shared flags are cleared here. The next sprite to
                                        // enter state 10 therefore makes a fresh up-or-down
                                        // choice. If no sprite ever reaches 30, the earlier choice
                                        // stays in force.
                                        this.isxieup = false;
                                        this.ispan = false;
                                        if (sprite.getGod(6) == 1) {
                                            this.changeAi(sprite, 4);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 2) {
                                            this.changeAi(sprite, 6);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 3) {
                                            this.changeAi(sprite, 8);
                                            break;
                                        }
                                        if (sprite.getGod(6) == 4) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        this.changeAi(sprite, 2);
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // The collision reaction is decided on the same step: either state 1
                            // or state 4, then isCol is cleared. The next step resumes the normal
                            // ai switch.
                            if (this.getGod(2) == 0) {
                                this.changeAi(sprite, 1);
                            }
                            else {
                                this.changeAi(sprite, 4);
                            }
                            sprite.isCol = false;
                        }
                        break;
                    }
                    break;
                }
                case 24: {
                    switch (sprite.ai) {
                        case 0: {
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (sprite.t3 != 1) {
                                sprite.changeState(1);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                // resID 24 and the later types allow a 7-pixel vertical tolerance
                                // instead of 5.
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    // resID 24 starts an attack from 60 pixels of midHead
                                    // distance. this.getGod(3) returning 0 picks state 9; any
                                    // other value picks state 8.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 60) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    break;
                                }
                            }
                            else {
                                // Timing out in state 2 moves resID 24 to state 3 and sets Nocol.
                                // This differs from the first group, which stays in state 2.
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            // In state 3, vertical steering happens only for the first 19 counts.
                            // The range test below runs every step.
                            if (sprite.exp < 20) {
                                if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                    this.npcAhead(sprite, 2);
                                }
                                else if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                    this.npcDown(sprite);
                                }
                                else {
                                    this.npcUp(sprite);
                                }
                            }
                            // If the sprite is not both within 60 horizontally and within 7
                            // vertically, it goes straight back to state 2. So state 3 normally
                            // lasts a single step.
                            if (Math.abs(sprite.midHead - Game.role.midHead) < 60 && Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) < 7) {
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 9);
                                    break;
                                }
                                this.changeAi(sprite, 8);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    // A getGod(3) result of 0 makes the retreat use 3 instead of 2
                                    // for that step. The choice is redrawn on every step.
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            if (sprite.t3 != 2) {
                                sprite.changeState(2);
                            }
                            ++sprite.exp;
                            // State 8 for resID 24 holds for more than 20 counts before choosing.
                            // A role that is not colliding sends the sprite to state 5 first.
                            // Otherwise getGod(5) picks states 4, 9 or 6, and any other value
                            // repeats state 8.
                            if (sprite.exp > 20) {
                                if (!Game.role.isCol) {
                                    this.changeAi(sprite, 5);
                                    break;
                                }
                                if (this.getGod(5) == 1) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                if (this.getGod(5) == 2) {
                                    this.changeAi(sprite, 9);
                                    break;
                                }
                                if (this.getGod(5) == 3) {
                                    this.changeAi(sprite, 6);
                                    break;
                                }
                                this.changeAi(sprite, 8);
                                break;
                            }
                            break;
                        }
                        case 9: {
                            // State 9 for resID 24 holds animation state 5 for more than 20
                            // counts.
                            if (sprite.t3 != 5) {
                                sprite.changeState(5);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 20) {
                                if (!Game.role.isCol) {
                                    this.changeAi(sprite, 5);
                                    break;
                                }
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 25: {
                    switch (sprite.ai) {
                        // An ai of -1 is only handled for resID 25. It hands the sprite to sprSou
                        // every step and does not touch exp.
                        case -1: {
                            this.sprSou(sprite);
                            break;
                        }
                        case 0: {
                            // trunAround runs every step while ai is 0, so the sprite flips
                            // direction on each call during this intro state.
                            sprite.trunAround();
                            if (sprite.t3 != 2) {
                                sprite.changeState(2);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (sprite.t3 != 5) {
                                sprite.changeState(5);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    // Two range tests overlap here. Within 70 a state may be set,
                                    // and within 40 another choice is made right after. For
                                    // example, at a distance of 30 both blocks run. getGod is
                                    // called separately each time, so the two picks can differ.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 70 && this.getGod(3) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) < 70 && this.getGod(3) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    // Only when the distance is under 40 does the step end with a
                                    // definite choice among 9, 10 and 8.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                    this.npcAhead(sprite, 2);
                                }
                                else if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                    this.npcDown(sprite);
                                }
                                else {
                                    this.npcUp(sprite);
                                }
                            }
                            if (Math.abs(sprite.midHead - Game.role.midHead) < 40 && Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) < 7) {
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 9);
                                    break;
                                }
                                if (this.getGod(3) == 1) {
                                    this.changeAi(sprite, 10);
                                    break;
                                }
                                this.changeAi(sprite, 8);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            // For resID 25 the attack states end on sprites[2] instead of exp.
                            // State 8 holds animation state 6 until sprites[2] reaches 7, state 9
                            // until it reaches 14, and state 10 until it reaches 12.
                            if (sprite.sprites[2] < 7) {
                                if (sprite.t3 != 6) {
                                    sprite.changeState(6);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(6) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(6) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(6) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            else if (this.getGod(6) == 3) {
                                this.changeAi(sprite, 10);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                        case 9: {
                            if (sprite.sprites[2] < 14) {
                                if (sprite.t3 != 7) {
                                    sprite.changeState(7);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                        }
                        case 10: {
                            // When sprites[2] is below 12 and the animation is already state 8,
                            // the step ends through the break at 646 without any other change.
                            if (sprite.sprites[2] < 12) {
                                if (sprite.t3 != 8) {
                                    sprite.changeState(8);
                                    break;
                                }
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 28: {
                    if (sprite.t3 < 4) {
                        for (int i = 1; i < Game.spriteSize; ++i) {
                            if (Game.vSprite[i].isActive && Game.vSprite[i].ID != sprite.ID && Game.vSprite[i].isCol && !Game.vSprite[i].isDead) {
                                sprite.hasChance = true;
                                break;
                            }
                        }
                        if (!sprite.isCol) {
                            switch (sprite.ai) {
                                case 0: {
                                    ++sprite.exp;
                                    if (sprite.exp > 5) {
                                        this.changeAi(sprite, 1);
                                        break;
                                    }
                                    break;
                                }
                                case 1: {
                                    if (sprite.t3 != 1) {
                                        sprite.changeState(1);
                                    }
                                    ++sprite.exp;
                                    if (sprite.exp > 4) {
                                        this.changeAi(sprite, 2);
                                        break;
                                    }
                                    break;
                                }
                                case 2: {
                                    ++sprite.exp;
                                    if (sprite.exp < 40) {
                                        if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 5) {
                                            if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                                this.npcAhead(sprite, 2);
                                                break;
                                            }
                                            if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                                this.npcDown(sprite);
                                                break;
                                            }
                                            this.npcUp(sprite);
                                            break;
                                        }
                                        else {
                                            this.npcAhead(sprite, 2);
                                            // resID 28 attacks from a midHead distance under 150,
                                            // far wider than the other types.
                                            if (Math.abs(sprite.midHead - Game.role.midHead) < 150) {
                                                this.changeAi(sprite, 8);
                                                break;
                                            }
                                            break;
                                        }
                                    }
                                    else {
                                        this.changeAi(sprite, 3);
                                        sprite.Nocol = true;
                                        break;
                                    }
                                }
                                case 3: {
                                    ++sprite.exp;
                                    if (sprite.exp < 20) {
                                        if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                            this.npcAhead(sprite, 2);
                                        }
                                        else if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                            this.npcDown(sprite);
                                        }
                                        else {
                                            this.npcUp(sprite);
                                        }
                                    }
                                    // resID 28 uses a 5-pixel vertical tolerance on this re-check,
                                    // tighter than its 7 elsewhere.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 150 && Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) < 5) {
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    this.changeAi(sprite, 2);
                                    break;
                                }
                                case 4: {
                                    ++sprite.exp;
                                    if (sprite.exp < 20) {
                                        this.npcBack(sprite, 2);
                                        break;
                                    }
                                    this.changeAi(sprite, 1);
                                    break;
                                }
                                case 5: {
                                    ++sprite.exp;
                                    if (sprite.exp > 4) {
                                        this.changeAi(sprite, 3);
                                        break;
                                    }
                                    break;
                                }
                                case 6: {
                                    if (this.npcwindback(sprite, 2)) {
                                        sprite.sprSpeed = 0;
                                        // Here the choice uses the sprite's own getGod. The other
                                        // types' knock-back states call the Game's getGod.
                                        if (sprite.getGod(3) == 0) {
                                            this.changeAi(sprite, 4);
                                            break;
                                        }
                                        this.changeAi(sprite, 3);
                                        break;
                                    }
                                    break;
                                }
                                case 8: {
                                    if (sprite.t3 != 2) {
                                        sprite.changeState(2);
                                    }
                                    ++sprite.exp;
                                    if (sprite.exp > 20) {
                                        if (!Game.role.isCol) {
                                            this.changeAi(sprite, 5);
                                            break;
                                        }
                                        // For resID 28, getGod(4) results 1 and 2 lead to states 4
                                        // and 6. Every other result, including 0, repeats state 8.
                                        if (sprite.getGod(4) == 1) {
                                            this.changeAi(sprite, 4);
                                            break;
                                        }
                                        if (sprite.getGod(4) == 2) {
                                            this.changeAi(sprite, 6);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    break;
                                }
                            }
                        }
                        else {
                            // Unlike the group above, resID 28 waits more than 10 steps after a
                            // collision before reacting, and keeps isCol set until then. exp keeps
                            // counting across those steps.
                            ++sprite.exp;
                            if (sprite.exp > 10) {
                                if (this.getGod(2) == 0) {
                                    this.changeAi(sprite, 1);
                                }
                                else {
                                    this.changeAi(sprite, 6);
                                }
                                sprite.isCol = false;
                            }
                        }
                    }
                    break;
                }
                case 32: {
                    switch (sprite.ai) {
                        case 0: {
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (sprite.t3 != 1) {
                                sprite.changeState(1);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    // These are exact-equality tests. The state changes only on a
                                    // step where the midHead distance is exactly 80, or exactly
                                    // 100. A sprite passing those distances in larger increments
                                    // never triggers them.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 80 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) == 100 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    // The under-40 test runs after the exact-distance checks. When
                                    // it holds, it makes the final choice for this step.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                // For resID 32 and the following types, state 3 repeats the same
                                // approach logic as state 2 for up to 19 counts, then returns to
                                // state 2.
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 80 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) == 100 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            // resID 32's attack states hold until sprites[2] reaches 5, 18 and 11
                            // for states 8, 9 and 10.
                            if (sprite.sprites[2] < 5) {
                                if (sprite.t3 != 2) {
                                    sprite.changeState(2);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(6) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(6) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(6) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            else if (this.getGod(6) == 3) {
                                this.changeAi(sprite, 10);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                        case 9: {
                            if (sprite.sprites[2] < 18) {
                                if (sprite.t3 != 3) {
                                    sprite.changeState(3);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                        }
                        case 10: {
                            if (sprite.sprites[2] < 11) {
                                if (sprite.t3 != 4) {
                                    sprite.changeState(4);
                                    break;
                                }
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 33: {
                    switch (sprite.ai) {
                        case 0: {
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (sprite.t3 != 5) {
                                sprite.changeState(5);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    // The exact distances checked differ by type: 60 and 40 for
                                    // resID 33.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 60 && this.getGod(3) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) == 40 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    // All three tests in this block run on every step with no
                                    // early break. A distance under 20 can end with state 10 even
                                    // after the under-50 block chose 9 or 8, if getGod(2) returns
                                    // 1.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 50) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                        }
                                        else if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                        }
                                        else {
                                            this.changeAi(sprite, 8);
                                        }
                                    }
                                    // This test runs after the under-50 choice, so it has the last
                                    // say on this step.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 20 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    break;
                                }
                            }
                            else {
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 60 && this.getGod(3) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) == 40 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 50) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                        }
                                        else if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                        }
                                        else {
                                            this.changeAi(sprite, 8);
                                        }
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 20 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    break;
                                }
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            // resID 33 holds its attack states until sprites[2] reaches 5, 6 and 7
                            // for states 8, 9 and 10.
                            if (sprite.sprites[2] < 5) {
                                if (sprite.t3 != 6) {
                                    sprite.changeState(6);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(6) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(6) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(6) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            else if (this.getGod(6) == 3) {
                                this.changeAi(sprite, 10);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                        case 9: {
                            if (sprite.sprites[2] < 6) {
                                if (sprite.t3 != 7) {
                                    sprite.changeState(7);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                        }
                        case 10: {
                            if (sprite.sprites[2] < 7) {
                                if (sprite.t3 != 8) {
                                    sprite.changeState(8);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(4) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                        }
                    }
                    break;
                }
                case 34: {
                    switch (sprite.ai) {
                        case 0: {
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            // resID 34 uses animation state 2 while waiting in state 1, where most
                            // types use 1 or 5.
                            if (sprite.t3 != 2) {
                                sprite.changeState(2);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    // resID 34 has only one exact-distance trigger, at 60. Below
                                    // 40, getGod(3) returning 0 picks state 9 and anything else
                                    // picks state 8. resID 34 has no state 10.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 60 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 60 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 40) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            // resID 34 state 8 waits until sprites[2] reaches 4, then getGod(5)
                            // results 0 to 2 pick states 4, 6 and 9. Any other result repeats
                            // state 8.
                            if (sprite.sprites[2] < 4) {
                                if (sprite.t3 != 3) {
                                    sprite.changeState(3);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(5) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(5) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(5) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                        case 9: {
                            // State 9 waits until sprites[2] reaches 9. After that, getGod(3)
                            // returning 0 sends it back to state 8, and any other result sends it
                            // to state 4.
                            if (sprite.sprites[2] < 9) {
                                if (sprite.t3 != 4) {
                                    sprite.changeState(4);
                                    break;
                                }
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else {
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 8);
                                    break;
                                }
                                this.changeAi(sprite, 4);
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 35: {
                    switch (sprite.ai) {
                        case 0: {
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (sprite.t3 != 1) {
                                sprite.changeState(1);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 80 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) == 100 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    // Under a distance of 50, resID 35 picks among states 8, 9 and
                                    // 10 by getGod(4): 0 picks 8, 1 picks 9, and anything else
                                    // picks 10.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 50) {
                                        if (this.getGod(4) == 0) {
                                            this.changeAi(sprite, 8);
                                            break;
                                        }
                                        if (this.getGod(4) == 1) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        this.changeAi(sprite, 10);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 80 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    else if (Math.abs(sprite.midHead - Game.role.midHead) == 100 && this.getGod(2) == 1) {
                                        this.changeAi(sprite, 10);
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 50) {
                                        if (this.getGod(4) == 0) {
                                            this.changeAi(sprite, 8);
                                            break;
                                        }
                                        if (this.getGod(4) == 1) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        this.changeAi(sprite, 10);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            // resID 35's three attack states share one exit table: 0 to 3 lead to
                            // 4, 6, 8 and 9, and any other result leads to 10. Only the sprites[2]
                            // limits differ: 6, 15 and 23.
                            if (sprite.sprites[2] < 6) {
                                if (sprite.t3 != 2) {
                                    sprite.changeState(2);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(6) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(6) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(6) == 2) {
                                this.changeAi(sprite, 8);
                                break;
                            }
                            else if (this.getGod(6) == 3) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            this.changeAi(sprite, 10);
                            break;
                        }
                        case 9: {
                            if (sprite.sprites[2] < 15) {
                                if (sprite.t3 != 3) {
                                    sprite.changeState(3);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(6) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(6) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(6) == 2) {
                                this.changeAi(sprite, 8);
                                break;
                            }
                            else if (this.getGod(6) == 3) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            this.changeAi(sprite, 10);
                            break;
                        }
                        case 10: {
                            if (sprite.sprites[2] < 23) {
                                if (sprite.t3 != 4) {
                                    sprite.changeState(4);
                                    break;
                                }
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(6) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(6) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(6) == 2) {
                                this.changeAi(sprite, 8);
                                break;
                            }
                            else if (this.getGod(6) == 3) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            this.changeAi(sprite, 10);
                            break;
                        }
                    }
                    break;
                }
                case 36: {
                    switch (sprite.ai) {
                        case 0: {
                            ++sprite.exp;
                            if (sprite.exp > 5) {
                                this.changeAi(sprite, 1);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (sprite.t3 != 5) {
                                sprite.changeState(5);
                            }
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 2);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            ++sprite.exp;
                            if (sprite.exp < 40) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 80 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    // resID 36 attacks from under 60 and may also trigger at
                                    // exactly 80 first.
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 60) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 3);
                                sprite.Nocol = true;
                                break;
                            }
                        }
                        case 3: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (Math.abs(sprite.mapy + sprite.height - Game.role.mapy - Game.role.height) > 7) {
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height == 0) {
                                        this.npcAhead(sprite, 2);
                                        break;
                                    }
                                    if (sprite.mapy + sprite.height - Game.role.mapy - Game.role.height < 0) {
                                        this.npcDown(sprite);
                                        break;
                                    }
                                    this.npcUp(sprite);
                                    break;
                                }
                                else {
                                    this.npcAhead(sprite, 2);
                                    if (Math.abs(sprite.midHead - Game.role.midHead) == 80 && this.getGod(2) == 0) {
                                        this.changeAi(sprite, 9);
                                    }
                                    if (Math.abs(sprite.midHead - Game.role.midHead) < 60) {
                                        if (this.getGod(3) == 0) {
                                            this.changeAi(sprite, 9);
                                            break;
                                        }
                                        if (this.getGod(3) == 1) {
                                            this.changeAi(sprite, 10);
                                            break;
                                        }
                                        this.changeAi(sprite, 8);
                                        break;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            else {
                                this.changeAi(sprite, 2);
                                break;
                            }
                        }
                        case 4: {
                            ++sprite.exp;
                            if (sprite.exp < 20) {
                                if (this.getGod(3) == 0) {
                                    this.npcBack(sprite, 3);
                                    break;
                                }
                                this.npcBack(sprite, 2);
                                break;
                            }
                            else {
                                this.changeAi(sprite, 1);
                                break;
                            }
                        }
                        case 5: {
                            ++sprite.exp;
                            if (sprite.exp > 4) {
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.npcwindback(sprite, 2)) {
                                sprite.sprSpeed = 0;
                                if (this.getGod(3) == 0) {
                                    this.changeAi(sprite, 4);
                                    break;
                                }
                                this.changeAi(sprite, 3);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            // resID 36's attack states share an exit table keyed on getGod(5): 0
                            // to 3 lead to 4, 6, 9 and 10, and any other result leads to 8. The
                            // sprites[2] limits are 11, 16 and 18.
                            if (sprite.sprites[2] < 11) {
                                if (sprite.t3 != 6) {
                                    sprite.changeState(6);
                                    break;
                                }
                                break;
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(5) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(5) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(5) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            else if (this.getGod(5) == 3) {
                                this.changeAi(sprite, 10);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                        case 9: {
                            if (sprite.sprites[2] < 16) {
                                if (sprite.t3 != 7) {
                                    sprite.changeState(7);
                                    break;
                                }
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(5) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(5) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(5) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            else if (this.getGod(5) == 3) {
                                this.changeAi(sprite, 10);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                        case 10: {
                            // A sprite already in animation state 8 with sprites[2] below 18 ends
                            // the step through the closing break without choosing a new state.
                            if (sprite.sprites[2] < 18) {
                                if (sprite.t3 != 8) {
                                    sprite.changeState(8);
                                    break;
                                }
                            }
                            else if (!Game.role.isCol) {
                                this.changeAi(sprite, 5);
                                break;
                            }
                            else if (this.getGod(5) == 0) {
                                this.changeAi(sprite, 4);
                                break;
                            }
                            else if (this.getGod(5) == 1) {
                                this.changeAi(sprite, 6);
                                break;
                            }
                            else if (this.getGod(5) == 2) {
                                this.changeAi(sprite, 9);
                                break;
                            }
                            else if (this.getGod(5) == 3) {
                                this.changeAi(sprite, 10);
                                break;
                            }
                            this.changeAi(sprite, 8);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
}
