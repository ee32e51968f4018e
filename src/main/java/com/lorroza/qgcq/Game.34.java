package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

/**
 * 主游戏底层类
 * 
 */
public class Game extends Canvas implements Runnable {
	public static int reliveTime;

	public static boolean xiangb0;
	public static boolean xiangb1;
	public static boolean xiangb2;
	public static boolean xiangb3;

	public static int scriptState;

	static Sprite role;

	static byte state;

	public static ScriptVariable[] vVariable;

	public boolean[] RenwuTi;
	public int MissionHEIGHT;
	static int missionId;
	int MissiondesID;
	int MissiondesMap;
	int MissionjinY;
	int tempMissionjinY;
	int Missiondis;
	int Missionmain;
	int kuangindex;
	public static boolean[] SpursActivate;
	public static boolean[] SpursComplete;

	public boolean genzongb;
	public int TrackMission;
	public boolean[] gzSpurs;
	
	int currentNpcID;

	public static boolean fuhuob;
	
	static int time;

	int currentScriptCellID;

	static Pack sPack;
	int width;
	int cellWidth, cellHeight;

	public void roleMove(int way) {
		role.setDir(way);

		currentNpcID = -1;

		// The cell index comes from the centre of the role's foot box, row-major over a grid width
		// cells wide; for example a foot centre at (50, 70) with 16x16 cells and width 20 gives
		// 70/16*20 + 50/16 = 4*20 + 3 = 83.
		int cellId = (role.mapy + role.footY + role.footHeight / 2)
				/ cellHeight * width + (role.mapx + role.footX + role.footWidth
				/ 2)
				/ cellWidth;
		int s_id = isHaveScript(cellId);

		// 状态6且未骑马时进入战斗
		if (state == 6 && !role.QiMa) {
			enterCombat();
		}

		// 是否执行脚本
		if (s_id == -1 || currentScriptCellID == cellId
				|| scriptState != 5) {
			currentScriptCellID = cellId;
			
			
			// The facing is saved and restored around the move, so the key direction set for the
			// step does not leave the role turned.
			int oldDir = role.currentDir;

			role.setKeyDir(role.currentDir);

			if (spriteCanMove(role)) {
				// Movement is skipped while any of the four xiangb flags is set, even when the
				// cell is free.
				if (!Game.xiangb0 && !Game.xiangb1 && !Game.xiangb2
						&& !Game.xiangb3) {
					roleMoveWay(role.currentDir);
				}
			}

			role.setDir(oldDir);

		} else {
			 
			// Per map (vVariable[2]), some script cells are gated on story progress in
			// vVariable[0] or on missionId. gotoLoading2 runs only at the exact progress value;
			// otherwise normalMove treats the cell as plain ground. Cases that return skip the
			// default gotoLoading at the end; cases that break fall through to it.
			switch (vVariable[2].value) {
			case 1:
				if (s_id == 6 || s_id == 7 || s_id == 8 || s_id == 9
						|| s_id == 10) {
					if (vVariable[0].value == 3) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}

				break;
			case 5:
				if (s_id == 6 || s_id == 7 || s_id == 8 || s_id == 9) {
					if (vVariable[0].value == 7) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}

				break;
			case 6:
				if (s_id == 5 || s_id == 6 || s_id == 7 || s_id == 8) {
					if (vVariable[0].value < 16) {
						createSystemInfo("大门已锁，无法进入");
						normalMove(cellId);
					} else {
						gotoLoading(s_id);
					}
					return;
				} else if (s_id == 9 || s_id == 10 || s_id == 11 || s_id == 12
						|| s_id == 13 || s_id == 14 || s_id == 15 || s_id == 16
						|| s_id == 17) {
					if (vVariable[0].value == 13) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				} else if (s_id == 18 || s_id == 19 || s_id == 20 || s_id == 21) {
					if (vVariable[0].value > 12) {
						gotoLoading(s_id);
					} else {
						createSystemInfo("密室已锁，无法进入");
						normalMove(cellId);
					}
					return;
				}
				break;
			case 7:
				if (s_id == 0 || s_id == 1 || s_id == 2 || s_id == 3
						|| s_id == 4 || s_id == 5 || s_id == 6) {
					if (vVariable[0].value == 10) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;
			case 8:
				if (s_id == 0 || s_id == 1) {
					if (vVariable[0].value == 18) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				} else if (s_id == 2 || s_id == 3 || s_id == 4 || s_id == 5
						|| s_id == 6) {
					if (vVariable[0].value == 17) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;
			case 12:
				if (s_id == 6 || s_id == 7 || s_id == 9 || s_id == 11
						|| s_id == 13) {
					if (vVariable[0].value == 28) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;

			case 13:
				if (s_id == 3 || s_id == 4 || s_id == 5) {
					if (vVariable[0].value == 32) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;
			case 32:
				// Every script id below 6 on this map shares one gate at progress 45.
				if (s_id < 6) {
					if (vVariable[0].value < 45) {
						createSystemInfo("还不能通过");
						normalMove(cellId);
					} else {
						gotoLoading(s_id);
					}
					return;
				} else if (s_id == 6 || s_id == 7 || s_id == 8 || s_id == 10
						|| s_id == 12) {
					if (vVariable[0].value == 44) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				} else if (s_id == 9 || s_id == 11 || s_id == 13) {
					if (vVariable[0].value < 98) {
						createSystemInfo("还不能通过");
						normalMove(cellId);
					} else {
						gotoLoading(s_id);
					}
					return;
				}
				break;
			case 33:
				if (s_id == 0 || s_id == 1 || s_id == 2) {
					if (vVariable[0].value == 45) {
						// Here the logic is reversed: the exact progress value loads a fixed
						// script file, and any other value runs the cell's own script.
						loadCommandList(sPack, "/g35.s");
					} else {
						gotoLoading(s_id);
					}
					return;
				}
				break;
			case 39:
				if (s_id == 0 || s_id == 1 || s_id == 3) {
					if (vVariable[0].value == 54) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;
			case 45:
				if (s_id == 5 || s_id == 6 || s_id == 7) {
					if (vVariable[0].value == 55) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;
			case 52:
				if (s_id == 0 || s_id == 1) {
					if (missionId < 36) {
						loadCommandList(sPack, "/buxujin.s");
					} else {
						gotoLoading(s_id);
					}
					return;
				}
				break;

			case 56:
				if (s_id == 1 || s_id == 3 || s_id == 5) {
					if (missionId < 37) {
						createSystemInfo("里面很危险，还不能进去");
						normalMove(cellId);
					} else {
						gotoLoading(s_id);
					}
					return;
				}
				break;

			case 64:
				// On this map every cell except 7 and 8 runs its script with no gate; 7 and 8
				// depend on side mission 10 being active and not yet complete.
				if (!(s_id == 7 || s_id == 8)) {
					gotoLoading(s_id);
				} else {
					if (SpursActivate[10] && !SpursComplete[10]) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
				}
				return;

			case 66:
				if (s_id == 0 || s_id == 1 || s_id == 2 || s_id == 3) {
					if (vVariable[0].value == 73) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
				} else {
					gotoLoading(s_id);
				}
				return;

			case 71:
				if (s_id == 0 || s_id == 1 || s_id == 2 || s_id == 3) {
					if (vVariable[0].value == 92) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
				} else if (s_id == 4 && vVariable[0].value < 94) {
					normalMove(cellId);
				} else {
					gotoLoading(s_id);
				}
				return;

			case 25:
				if (s_id == 0 || s_id == 1 || s_id == 2 || s_id == 3) {
					if (vVariable[0].value < 92) {
						createSystemInfo("未经允许，无法进入");
						normalMove(cellId);
					} else {
						gotoLoading(s_id);
					}
					return;
				} else if (s_id == 7 || s_id == 10 || s_id == 13 || s_id == 16
						|| s_id == 19 || (s_id >= 22 && s_id <= 30)) {
					if (vVariable[0].value == 53) {
						gotoLoading2(s_id);
					} else {
						normalMove(cellId);
					}
					return;
				}
				break;
			}
			// 执行脚本
			gotoLoading(s_id);
		}
	}
	
	void print(String message) {
	}
	

	public static void roleHurtedBy(Sprite spr) {
		if (fuhuob) {
			return;
		}
		
		// While the relive timer runs, only active sprites can hurt the role.
		if (reliveTime > 0 && !spr.isActive) {
			return;
		}
		
		// Actions 9, 10 and 11 take no damage.
		if (role.t3 == 9 || role.t3 == 10 || role.t3 == 11) {
			return;
		}

		// Damage is attack minus defence plus 0 to 2. If that is zero or below, it becomes 2 to 5
		// from the frame time; for example time 7 gives 7 % 4 + 2 = 5. So each hit costs at least
		// 1 hp.
		int damage = (spr.attack - role.defend)
				+ Math.abs(spr.god.nextInt()) % 3;

		if (damage <= 0) {
			damage = Math.abs(time % 4) + 2;
		}
    
		role.hp -= damage;
		role.damage = damage;
		role.drawHpTime = 20;

		if (role.hp > 0) {
			int action = 0;
			// Every direction 1 to 4 maps to action 12; any other direction leaves action 0.
			switch (role.currentDir) {
			case 1:
				action = 12;
				break;
			case 2:
				action = 12;
				break;
			case 3:
				action = 12;
				break;
			case 4:
				action = 12;
				break;
			}

			if (role.t3 != action) {
				role.isCol = true;
				role.changeState(action);
			}

			role.isCol = true;

		} else {
			int action = 0;
			switch (role.currentDir) {
			case 1:
				action = 12;
				break;
			case 2:
				action = 12;
				break;
			case 3:
				action = 12;
				break;
			case 4:
				action = 12;
				break;
			}

			if (role.t3 != action) {
				role.isCol = true;
				role.changeState(action);
			}

			// On death, hp is clamped to 0, mp is halved, time restarts and state becomes 13.
			time = 0;
			role.hp = 0;
			role.mp = role.mp / 2;

			state = 13;
		}
	}
	/**
	 * Cancels side mission siond. It does nothing unless that mission is active, and resets the
	 * mission panel fields along the way.
	 */
	public void delatMission(int siond) {
		if (SpursActivate[siond]) {
			// Tracking is dropped only when genzongb is false.
			if (TrackMission > 0 && !genzongb) {
				TrackMission = -1;
			}
			if (!genzongb)
				gzSpurs[siond] = false;
			RenwuTi[1] = false;
			MissionHEIGHT = 0;
			SpursActivate[siond] = false;
			SpursComplete[siond] = false;
			// MissiondesID always decreases; MissiondesMap also decreases when MissiondesID was 2
			// or less.
			if (MissiondesID > 2) {
				MissiondesID--;
			} else {
				MissiondesID--;
				MissiondesMap--;

			}
			tempMissionjinY = 0;
			MissionjinY = 0;
			Missionmain = 0;
			kuangindex = 0;
			Missiondis = 0;

			
			removeGoods(siond);
		}
	}	
	

}
