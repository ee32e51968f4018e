package com.lorroza.qgcq;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {

	static Pack sPack;

	public static int scriptState;

	static byte state;

	static int time;

	static Random god;

	public static ScriptVariable[] vVariable;

	/**
	 * The state sign gives the direction: 1/-1 walks mapx right or left between hp and hp + maxHp,
	 * 2/-2 walks mapy between mp and mp + maxMp. At a bound only the sign flips, so the sprite
	 * waits one call before it turns. State 0 stands still. The step size is stateMagic2.
	 */
	private void autoWalk(Sprite spr) {
		if (spr.state == 0) {
		} else if (spr.state == 1) {
			if (spr.mapx < spr.hp + spr.maxHp) {
				spr.currentDir = 4;
				npcWalk(spr, spr.stateMagic2);
			} else {
				spr.state = -1;
			}
		} else if (spr.state == -1) {
			if (spr.mapx > spr.hp) {
				spr.currentDir = 3;
				npcWalk(spr, spr.stateMagic2);
			} else {
				spr.state = 1;
			}
		} else if (spr.state == 2) {
			if (spr.mapy < spr.mp + spr.maxMp) {
				spr.currentDir = 2;
				npcWalk(spr, spr.stateMagic2);
			} else {
				spr.state = -2;
			}
		} else if (spr.state == -2) {
			if (spr.mapy > spr.mp) {
				spr.currentDir = 1;
				npcWalk(spr, spr.stateMagic2);
			} else {
				spr.state = 2;
			}
		}
	}

	private void enterCombat() {
		// A random battle is only tried when scriptState is not 4 and time has reached 100. Even
		// then it starts only when getGod(100) returns 1.
		if (scriptState != 4 && time >= 100) {
			if (getGod(100) == 1) {
				// vVariable[2] selects the enemy table. Any value not listed returns before
				// "/ec.s" loads, so no battle starts there.
				switch (vVariable[2].value) {
				case 4:
				case 5:
				case 6:
				case 7:
					int god = getGod(5);
					// A roll of 1 is mapped to 0, so here 0 and 1 both give vVariable[8] = 0.
					if (god == 1) {
						vVariable[8].value = 0;
					} else {
						vVariable[8].value = god;
					}
					break;
				case 8:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 32:
				case 33:
					god = getGod(3);
					vVariable[8].value = god;
					break;
				case 34:
				case 37:
				case 39:
				case 53:
				case 54:
				case 55:
				case 56:
				case 64:
				case 65:
				case 66:
				case 74:
				case 75:
					god = getGod(4);
					vVariable[8].value = god;
					break;
				default:
					return;
				}
				// Loaded only after vVariable[8] is set, because the script reads that value.
				loadCommandList(sPack, "/ec.s");
			}
		}
	}

	/**
	 * exp is reused as a tick counter for the current view. Every view change must reset it.
	 */
	private void changeView(Sprite spr, int m) {
		spr.view = m;
		spr.exp = 0;
	}

	// //////////////////////////////////////////////////////
	// //智能GG//////////////////////////
	// //////////////////////////////////////////////////////
	private void AI_view(Sprite spr) {
		switch (spr.resID) {
		case 15:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
			switch (spr.view) {
			case -1:
				if (++spr.exp >= 5) {
					changeView(spr, spr.getGod(4));
					break;
				}
				// resID 25 uses animation state 2 as its idle frame. The others use state 0.
				if (spr.resID == 25) {
					if (spr.sprites[1] != 0) {
						spr.changeState(2);
					}
				} else {
					if (spr.sprites[1] != 0) {
						spr.changeState(0);
					}
				}
				break;
			case 0:
				if (++spr.exp >= 40) {
					if (spr.getGod(3) == 0) {// 0-2随机
						changeView(spr, 1);
					} else if (spr.getGod(3) == 1) {
						changeView(spr, 2);
					} else if (spr.getGod(3) == 2) {
						changeView(spr, 3);
					}
					// Collision is switched back on with every view change.
					spr.Nocol = false;
					break;
				}
				npcpatrol(spr, 1, 0);
				break;
			case 1:
				if (++spr.exp >= 40) {
					if (spr.getGod(3) == 0) {// 0-2随机
						changeView(spr, 0);
					} else if (spr.getGod(3) == 1) {
						changeView(spr, 2);
					} else if (spr.getGod(3) == 2) {
						changeView(spr, 3);
					}
					spr.Nocol = false;
					break;
				}
				npcpatrol(spr, 1, 1);
				break;
			case 2:
				if (++spr.exp >= 40) {
					if (spr.getGod(4) == 0) {// 0-3随机
						changeView(spr, 0);
					} else if (spr.getGod(4) == 1) {
						changeView(spr, 1);
					} else if (spr.getGod(4) == 2) {
						changeView(spr, 2);
					} else if (spr.getGod(4) == 3) {
						changeView(spr, 3);
					}
					spr.Nocol = false;
					break;
				}
				npcpatrol(spr, 2, 2);
				break;
			case 3:
				if (++spr.exp >= 40) {
					if (spr.getGod(4) == 0) {// 0-3随机
						changeView(spr, 0);
					} else if (spr.getGod(4) == 1) {
						changeView(spr, 1);
					} else if (spr.getGod(4) == 2) {
						changeView(spr, 2);
					} else if (spr.getGod(4) == 3) {
						changeView(spr, 3);
					}
					spr.Nocol = false;
					break;
				}
				npcpatrol(spr, 2, 3);
				break;
			}
			break;
		}
	}

	/**
	 * i picks the direction: 0 gives dir 1, 1 gives dir 2, 2 gives dir 3, 3 gives dir 4. Only dir
	 * 3 sets face to -1, so the sideways frames are mirrored, not drawn twice.
	 */
	private void DW_patrol(Sprite spr, int offsetX, int i) {
		if (i == 0) {
			spr.face = 1;
			if (spr.currentDir != 1) {
				spr.currentDir = 1;
			}
		} else if (i == 1) {
			spr.face = 1;
			if (spr.currentDir != 2) {
				spr.currentDir = 2;
			}
		} else if (i == 2) {
			spr.face = -1;
			if (spr.currentDir != 3) {
				spr.currentDir = 3;
			}
			spr.setDir(3);
		} else if (i == 3) {
			spr.face = 1;
			if (spr.currentDir != 4) {
				spr.currentDir = 4;
			}
			spr.setDir(4);
		}

		// resID 37 and 38 have their own walk frames for up, down and sideways. Other sprites
		// always use state 1.
		switch (spr.resID) {
		case 37:
			// changeState is called only when the frame differs, so the animation is not restarted
			// on every tick.
			if (i == 0) {
				if (spr.sprites[1] != 1) {
					spr.changeState(1);
				}
			} else if (i == 1) {
				if (spr.sprites[1] != 0) {
					spr.changeState(0);
				}
			} else {
				if (spr.sprites[1] != 2) {
					spr.changeState(2);
				}
			}
			break;
		case 38:
			if (i == 0) {
				if (spr.sprites[1] != 12) {
					spr.changeState(12);
				}
			} else if (i == 1) {
				if (spr.sprites[1] != 11) {
					spr.changeState(11);
				}
			} else {
				if (spr.sprites[1] != 13) {
					spr.changeState(13);
				}
			}
			break;
		default:
			if (spr.sprites[1] != 1) {
				spr.changeState(1);
			}
			break;
		}
		npcMove(spr, offsetX);
	}

	private void DW_AI(Sprite spr) {
		// In game state 4 the standing frame for the current direction is set before the patrol
		// logic below runs.
		if (state == 4) {
			if (spr.resID == 37) {
				if (spr.currentDir == 1) {
					spr.changeState(1);
				} else if (spr.currentDir == 2) {
					spr.changeState(0);
				} else if (spr.currentDir == 3) {
					spr.face = -1;
					spr.changeState(2);
				} else {
					spr.face = 1;
					spr.changeState(2);
				}
			} else if (spr.resID == 38) {
				if (spr.currentDir == 1) {
					spr.changeState(9);
				} else if (spr.currentDir == 2) {
					spr.changeState(8);
				} else if (spr.currentDir == 3) {
					spr.face = -1;
					spr.changeState(10);
				} else {
					spr.face = 1;
					spr.changeState(10);
				}
			}
		}
		switch (spr.resID) {
		case 37:
		case 38:
			switch (spr.view) {
			case -1:
				if (++spr.exp < 5) {
					changeView(spr, spr.getGod(4));
					break;
				}
				break;
			// For 37 and 38, views 0 and 1 last 20 calls and views 2 and 3 last 40. Views 2 and 3
			// move with offset 2, the others with offset 1.
			case 0:
				if (++spr.exp >= 20) {
					if (spr.getGod(3) == 0) {// 0-2随机
						changeView(spr, 1);
					} else if (spr.getGod(3) == 1) {
						changeView(spr, 2);
					} else if (spr.getGod(3) == 2) {
						changeView(spr, 3);

					}
					break;
				}
				DW_patrol(spr, 1, 0);
				break;
			case 1:
				if (++spr.exp >= 20) {
					if (spr.getGod(3) == 0) {// 0-2随机
						changeView(spr, 0);
					} else if (spr.getGod(3) == 1) {
						changeView(spr, 2);
					} else if (spr.getGod(3) == 2) {
						changeView(spr, 3);
					}

					break;
				}
				DW_patrol(spr, 1, 1);
				break;
			case 2:
				if (++spr.exp >= 40) {
					if (spr.getGod(4) == 0) {// 0-3随机
						changeView(spr, 0);
					} else if (spr.getGod(4) == 1) {
						changeView(spr, 1);
					} else if (spr.getGod(4) == 2) {
						changeView(spr, 2);
					} else if (spr.getGod(4) == 3) {
						changeView(spr, 3);
					}

					break;
				}
				DW_patrol(spr, 2, 2);
				break;
			case 3:
				if (++spr.exp >= 40) {
					if (spr.getGod(4) == 0) {// 0-3随机
						changeView(spr, 0);
					} else if (spr.getGod(4) == 1) {
						changeView(spr, 1);
					} else if (spr.getGod(4) == 2) {
						changeView(spr, 2);
					} else if (spr.getGod(4) == 3) {
						changeView(spr, 3);
					}

					break;
				}
				DW_patrol(spr, 2, 3);
				break;
			}
			break;
		// resID 39 never moves. It only switches between animation states 6 and 7 about every 20
		// calls.
		case 39:
			switch (spr.view) {
			case 0:
				if (++spr.exp >= 20) {
					if (spr.getGod(2) == 0) {// 0-1随机
						changeView(spr, 0);
					} else if (spr.getGod(2) == 1) {
						changeView(spr, 1);
					}

					break;
				}
				if (spr.sprites[1] != 6) {
					spr.changeState(6);
				}
				break;
			case 1:
				if (++spr.exp >= 20) {
					if (spr.getGod(2) == 0) {// 0-1随机
						changeView(spr, 0);
					} else if (spr.getGod(2) == 1) {
						changeView(spr, 1);
					}

					break;
				}
				if (spr.sprites[1] != 7) {
					spr.changeState(7);
				}
				break;
			}
			break;
		default:
		}
	}
}
