package com.lorroza.qgcq;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable
{
	static Pack sPack;

	static Sprite role;

	public static ScriptVariable vVariable[];
	public static int scriptState;

	public static int lockNpcId;
	public static int jiaochengStep;

	static Random god;
	static int time;

	private void npcUp(Sprite spr) {
		spr.currentDir = 1;
		// resIDs 25, 33 and 36 walk with state 5, 34 with state 2, and the rest with 1. State is
		// only changed when sprites[1] differs. The same table recurs in every movement helper
		// below.
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, 2);
	}

	private void npcUp(Sprite spr, int spd) {
		spr.currentDir = 1;
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, spd);
	}

	private void npcDown(Sprite spr) {
		spr.currentDir = 2;
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, 2);
	}

	private void npcDown(Sprite spr, int spd) {
		spr.currentDir = 2;
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, spd);
	}

	private void npcAhead(Sprite spr, int spd) {
		// Direction 4 is used when the NPC is left of the role, so it walks toward the role;
		// npcBack uses the inverse test.
		spr.currentDir = (spr.midLineX < role.midLineX ? (byte) 4 : (byte) 3);
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, spd);
	}

	private void npcBack(Sprite spr, int spd) {
		spr.currentDir = (spr.midLineX >= role.midLineX ? (byte) 4 : (byte) 3);
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, spd);
	}

	// Returns true once the sprite has finished being pushed back and turned around
	private boolean npcwindback(Sprite spr, int spd) {
		spr.sprSpeed++;
		// For the first 14 ticks the sprite records which side the role is on (4 when left of the
		// role, matching npcAhead) and drifts vertically. It picks up or down at random only when
		// it is not already moving vertically.
		if (spr.sprSpeed < 15) {
			if (spr.midLineX < role.midLineX)
				spr.windDir = 4;
			else
				spr.windDir = 3;
			if ((spr.currentDir != 1) && (spr.currentDir != 2))
			{
				if(getGod(2)==0)
					spr.currentDir=1;
				else
					spr.currentDir=2;
			}
		} else {
			// After the vertical phase it moves along windDir until sprSpeed passes
			// getAiTimeY(60). It then flips to the opposite horizontal direction and returns true
			// before moving on that tick.
			if (spr.windDir == 3) {
				spr.currentDir = spr.windDir;
				if (spr.sprSpeed > spr.getAiTimeY(60))
					spr.currentDir = 4;
				if (spr.currentDir == 4)
					return true;
			} else {
				spr.currentDir = spr.windDir;
				if (spr.sprSpeed > spr.getAiTimeY(60))
					spr.currentDir = 3;
				if (spr.currentDir == 3)
					return true;
			}
		}

		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, spd);
		return false;
	}

	private void npcpatrol(Sprite spr, int spd, int type) {
		// Types 0..3 map to directions 3, 4, 1, 2. Any other type keeps the current direction and
		// only refreshes the walk state.
		switch (type) {
		case 0:
			spr.face = -1;
			if (spr.currentDir != 3) {
				spr.currentDir = 3;
			}
			spr.setDir(3);
			break;
		case 1:
			spr.face = 1;
			if (spr.currentDir != 4) {
				spr.currentDir = 4;
			}
			spr.setDir(4);
			break;
		case 2:
			if (spr.currentDir != 1) {
				spr.currentDir = 1;
			}
			spr.setDir(1);
			break;
		case 3:
			if (spr.currentDir != 2) {
				spr.currentDir = 2;
			}
			spr.setDir(2);
			break;
		default:
			break;
		}
		switch (spr.resID) {
		case 25:
		case 33:
		case 36:
			if (spr.sprites[1] != 5)
				spr.changeState(5);
			break;
		case 34:
			if (spr.sprites[1] != 2)
				spr.changeState(2);
			break;
		default:
			if (spr.sprites[1] != 1)
				spr.changeState(1);
			break;
		}
		npcMove(spr, spd);
	}

	private void JCnpcStand(Sprite spr) {
		// resID 34 stands with state 1, every other with 0.
		spr.face = -1;
		int act = 0;
		if (spr.resID == 34) {
			act = 1;
		}
		if (spr.t3 != act)
			spr.changeState(act);
	}

	private void npcStand(Sprite spr) {
		int act = 0;
		switch (spr.currentDir) {
		case 1:
			spr.face = 1;
			// resIDs below 23 use their own frame layout, with 9, 1 and 15 as exceptions. 23 and
			// above use the shared creature layout.
			if (spr.resID < 23) {
				if (spr.resID == 9)
					act = 7;
				else if (spr.resID == 1)
					act = 2;
				else if (spr.resID == 15)
					act = 0;
				else
					act = 1;
			} else if ((spr.resID == 25) || (spr.resID == 33)
					|| (spr.resID == 34) || (spr.resID == 36)
					|| (spr.resID == 47)) {
				act = 1;
			} else
				act = 0;
			break;
		case 2:
			spr.face = 1;
			if (spr.resID < 23) {
				if (spr.resID == 9)
					act = 6;
				else if (spr.resID == 1)
					act = 1;
				else if (spr.resID == 15)
					act = 0;
				else
					act = 0;
			} else {
				if (spr.resID == 34)
					act = 1;
				else if (spr.resID == 25)
					act = 2;
				else
					act = 0;
			}
			break;
		case 3:
			spr.face = -1;
			if (spr.resID < 23) {
				if (spr.resID == 9)
					act = 8;
				else if (spr.resID == 1)
					act = 3;
				else if (spr.resID == 15)
					act = 0;
				else
					act = 2;
			} else if (spr.resID == 34) {
				act = 1;
			} else if ((spr.resID == 25) || (spr.resID == 33)
					|| (spr.resID == 36) || (spr.resID == 47)) {
				act = 2;
			} else
				act = 0;
			break;
		case 4:
			spr.face = 1;
			if (spr.resID < 23) {
				if (spr.resID == 9)
					act = 8;
				else if (spr.resID == 1)
					act = 3;
				else if (spr.resID == 15)
					act = 0;
				else
					act = 2;
			} else if (spr.resID == 34) {
				act = 1;
			} else if ((spr.resID == 25) || (spr.resID == 33)
					|| (spr.resID == 36) || (spr.resID == 47)) {
				act = 2;
			} else
				act = 0;
			break;
		}
		if (spr.t3 != act)
			spr.changeState(act);
	}

	private void npcWalk(Sprite spr, int spd) {
		int act = 0;
		switch (spr.currentDir) {
		case 1:
			spr.face = 1;
			act = 4;
			if (spr.resID == 1)
				act = 5;
			else if ((spr.resID == 15) || (spr.resID == 26) || (spr.resID == 27))
				act = 1;
			else if (spr.resID == 36) {
				act = 3;

			}
			break;
		case 2:
			spr.face = 1;
			act = 3;
			if (spr.resID == 9)
				act = 9;
			else if (spr.resID == 1)
				act = 4;
			else if ((spr.resID == 15) || (spr.resID == 26) || (spr.resID == 27))
				act = 1;
			else if (spr.resID == 36)
				act = 4;
			break;
		case 3:
			spr.face = -1;
			act = 5;
			if (spr.resID == 9)
				act = 10;
			else if (spr.resID == 1)
				act = 6;
			else if ((spr.resID == 15) || (spr.resID == 26) || (spr.resID == 27))
				act = 1;
			break;
		case 4:
			spr.face = 1;
			act = 5;
			if (spr.resID == 9)
				act = 10;
			else if (spr.resID == 1)
				act = 6;
			else if ((spr.resID == 15) || (spr.resID == 26) || (spr.resID == 27))
				act = 1;
			break;
		}
		if (spr.t3 != act)
			spr.changeState(act);
		// The script trigger fires only after time exceeds 20 and when vVariable[2] is not 16. The
		// role and NPC must also be within 16 px on both axes.
		if ((spr.scriptName != null) && (time > 20)) {
			if (vVariable[2].value != 16) {
				int delx = Math.abs(spr.midLineX - role.midLineX);
				int dely = Math.abs(spr.drawSy - role.drawSy);
				// power is set to 1 so the trigger fires once; it stays disarmed until something
				// outside this method resets power to 0.
				if ((spr.power == 0) && (spr.state != 0) && (delx < 16)
						&& (dely < 16)) {
					spr.power = 1;

					// Both parties are turned to face each other along the dominant axis. For
					// example, an NPC up-left of the role with delx 10 and dely 4 faces "r" while
					// the role gets direction 3.
					if (spr.midLineX < role.midLineX) {
						if (spr.drawSy < role.drawSy) {
							if (delx > dely) {
								setRoleStand();
								role.setDir(3);
								script_setNpcDir(spr.ID, "r");

							} else {
								setRoleStand();
								role.setDir(1);
								script_setNpcDir(spr.ID, "d");
							}
						} else if (delx > dely) {
							setRoleStand();
							role.setDir(3);
							script_setNpcDir(spr.ID, "r");
						} else {
							setRoleStand();
							role.setDir(2);
							script_setNpcDir(spr.ID, "u");
						}
					} else if (spr.drawSy < role.drawSy) {
						if (delx > dely) {
							setRoleStand();
							role.setDir(4);
							script_setNpcDir(spr.ID, "l");
						} else {
							setRoleStand();
							role.setDir(1);
							script_setNpcDir(spr.ID, "d");
						}
					} else if (delx > dely) {
						setRoleStand();
						role.setDir(4);
						script_setNpcDir(spr.ID, "l");
					} else {
						setRoleStand();
						role.setDir(2);
						script_setNpcDir(spr.ID, "u");
					}
					// scriptState 3 plus the early return means the NPC does not move on the tick
					// its script starts.
					scriptState = 3;
					loadCommandList(sPack, spr.scriptName);
					return;
				}
			}
		}
		// A sprite with resID 0 drags the map while vVariable[2] is 50.
		if ((spr.resID == 0) && (vVariable[2].value == 50)) {
			mapMove(1, 3);
		}
		npcMove(spr, spd);
	}

	private void setRoleStand() {
		switch (role.currentDir) {
		case 1:
			role.changeState(1);
			break;
		case 2:
			role.changeState(0);
			break;
		case 3:
		case 4:
			role.changeState(2);
			break;
		default:
			break;
		}
	}

	public static void npcHurted(Sprite spr) {
		int act;
		// Only resID 15 and ids from 23 upward have a hurt animation; other sprites are left
		// unchanged.
		if ((spr.resID >= 23) || (spr.resID == 15)) {
			switch (spr.resID) {
			case 25:
			case 33:
			case 36:
				act = 9;
				break;
			case 32:
			case 34:
			case 35:
				act = 5;
				break;
			default:
				act = 3;
				break;
			}
			if (spr.t3 != act) {
				spr.changeState(act);
			}
		}
	}

	public void npcHittedByRole(Sprite spr) {

		if (spr.isActive) {

			// tempDam selects the attack source. For skill 1 the full attjn1 is stored in damage,
			// but only half is taken from hp.
			if (tempDam == 1) {
				spr.damage = role.attjn1;
				spr.hp -= spr.damage / 2;
			} else if (tempDam == 2) {
				spr.damage = role.attjn2 / 4;
				spr.hp -= spr.damage;
			} else if (tempDam == 3) {
				spr.damage = role.attjn3 / 3;
				spr.hp -= spr.damage;
			} else {
				// Normal hit is a random 0..4 plus the midpoint of attack and attack2, minus
				// defend. With attack 10, attack2 20 and defend 5 it gives 10..14.
				spr.damage = Math.abs(spr.god.nextInt())
						% 5
						+ (role.attack + (role.attack2 - role.attack) / 2 - spr.defend);
				spr.hp -= spr.damage;
			}

			spr.isCol = true;
			// The hp bar timer is only started when idle, so repeated hits do not extend it past
			// 20.
			if (spr.drawHpTime == 0)
				spr.drawHpTime = 20;
			if (spr.hp > 0) {
				npcHurted(spr);
			} else {
				// When vVariable[2] is 2001 a kill only advances jiaochengStep to 9 and sets
				// Yaoshuohua. No exp is given and no death animation plays.
				if (vVariable[2].value == 2001) {
					Yaoshuohua = true;

					if (spr.t3 != 0) {
						spr.changeState(0);
					}
					if (role.t3 != 2) {
						role.changeState(2);
					}
					jiaochengStep = 9;
					return;
				} else {
					int act = 0;
					// A lock of 0 is left untouched; only positive ids are cleared to -1.
					if (lockNpcId > 0) {
						lockNpcId = -1;
					}
					// resIDs not listed keep act 0 as their death state.
					if ((spr.resID == 25) || (spr.resID == 33)
							|| (spr.resID == 36))
						act = 10;
					else if ((spr.resID == 32) || (spr.resID == 34)
							|| (spr.resID == 35))
						act = 6;
					else if ((spr.resID == 15) || (spr.resID == 23)
							|| (spr.resID == 24) || (spr.resID == 26)
							|| (spr.resID == 27) || (spr.resID == 28)
							|| (spr.resID == 29) || (spr.resID == 30)
							|| (spr.resID == 31)) {
						act = 4;
					}

					if (spr.t3 != act) {
						spr.changeState(act);
					}
					// Exp is only granted while vVariable[2] is below 1000. jingyan2 doubles it,
					// and the message then shows the base amount twice.
					if (vVariable[2].value < 1000) {
						role.exp += role.jingyan2 ? spr.toexp * 2 : spr.toexp;
						if (levelUp(role.level)) {
							createSystemInfo("升级为" + role.level);
						} else {
							if (role.jingyan2) {
								createSystemInfo("获得" + spr.toexp + "经验  额外获得"
										+ spr.toexp + "经验");
							} else {
								createSystemInfo("获得" + spr.toexp + "经验");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rows are indexed by fuzhiid (0 or 1). Only column 3 is read here, so a hit costs 70 or 200
	 * hp.
	 */
	public static int[][] FuHurt = { { 150, 10, 100, 70, 10 },
			{ 400, 30, 300, 200, 40 } };
	public static int fuzhiid;

	public void FufengByRole(Sprite spr) {
		// Fufengshuzi is armed to 20 even when Fufengdef is false and no hp is lost.
		if (spr.Fufengdef) {
			spr.hp -= FuHurt[fuzhiid][3];
			spr.Fufengdis = true;
		}
		if (spr.Fufengshuzi == 0) {
			spr.Fufengshuzi = 20;
		}
		// Death handling below mirrors the kill branch of npcHittedByRole, except it has no
		// vVariable[2] == 2001 case; changes to one usually belong in both.
		if (spr.hp > 0) {
			npcHurted(spr);
		} else {

			int act = 0;
			if (lockNpcId > 0) {
				lockNpcId = -1;
			}
			if ((spr.resID == 25) || (spr.resID == 33) || (spr.resID == 36))
				act = 10;
			else if ((spr.resID == 32) || (spr.resID == 34) || (spr.resID == 35))
				act = 6;
			else if ((spr.resID == 15) || (spr.resID == 23) || (spr.resID == 24)
					|| (spr.resID == 26) || (spr.resID == 27)
					|| (spr.resID == 28) || (spr.resID == 29)
					|| (spr.resID == 30) || (spr.resID == 31)) {
				act = 4;
			}

			if (spr.t3 != act) {
				spr.changeState(act);
			}
			if (vVariable[2].value < 1000) {
				role.exp += role.jingyan2 ? spr.toexp * 2 : spr.toexp;
				if (levelUp(role.level)) {
					createSystemInfo("升级为" + role.level);
				} else {
					if (role.jingyan2) {
						createSystemInfo("获得" + spr.toexp + "经验  额外获得"
								+ spr.toexp + "经验");
					} else {
						createSystemInfo("获得" + spr.toexp + "经验");
					}
				}
			}
		}
	}

	public static int tempDam;

	private void changeAi(Sprite spr, int ai) {
		spr.ai = ai;
		spr.exp = 0;
		spr.huoqu = false;
	}

	public static boolean Yaoshuohua;

	public void uproleLevel() {
		role.level++;
		// Level is raised before leveltoUp is asked. Exp is reset to 0 whether or not that check
		// passes.
		if (leveltoUp(role.level)) {
			switch (role.currentDir) {
			// Facing is flipped for horizontal directions; direction 4 falls through to default,
			// which does nothing more.
			case 3:
				role.face = 1;
				break;
			case 4:
				role.face = -1;
			default:
				break;
			}
			createSystemInfo("升级为" + role.level);
		}
		role.exp = 0;
	}

}
