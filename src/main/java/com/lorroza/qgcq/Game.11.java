package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;
import org.briviro.plugin.vd.DefaultVirtualDevice;

public class Game extends Canvas implements Runnable {
	public static boolean paoing;

	static final Font smallFont;

	public boolean mob;
	static Sprite role;

	DraggedImage dragged;
	QYHelp qyhelp;

	public int zhangid, TrackMission, gzMissionid, Recordid;
	int menuPoint;
	int vol;
	public Image[] imgkey;
	public static ScriptVariable[] vVariable;

	public boolean[] RenwuTi, gzSpurs, cundangb;
	final int fontWidth;
	boolean ZhuMissionNoMap, kOK, ktempUP,
			ktempDOWN, ktempLEFT, ktempkOK, ktempRIGHT;
	public boolean keyPressed, Renwukkj;

	public static boolean keydirup, keydirdown, keydirleft, keydirright;

	static byte state;

	static boolean kLEFT, kDOWN, kUP, kRIGHT;
	public static int gameWidth, gameHeight;
	public boolean newb, menub;
	boolean iskeyb;
	public boolean chumobei, cundelete, cundtishi, gameb;
	public static boolean fujieshao;
	public static int jiaochengStep,fuzhiid;
	static int time;
	public String[] strbuy;
	public String[] stringbuy;
	public int[][] pointxy;
	byte oldState;
	public int buyid, buylxid, buywpid;

	@Override
	public void pointerPressed(int pointx, int pointy) {
		// The pointer id indexes pointxy, so it must stay below pointxy.length; each finger's last
		// press position is stored before dispatch so later checks in the move/joystick branches
		// read the same coordinates.
		int pointid = DefaultVirtualDevice.pointerID;
		pointxy[pointid][0] = pointx;
		pointxy[pointid][1] = pointy;

		// Save-slot screen. The three slot rows are tested in order; a first tap on a row only
		// selects it, and a tap on the already selected row starts a new game when the slot is
		// empty or loads it when it holds a save.
		if (state == -73) {
			if (pointer(pointx, pointy, gameWidth - 50, gameHeight - 50, 50, 50)) {
				state = 2;
			}
			// While the delete prompt is open only its two buttons respond: the left one deletes
			// the selected record, both close the prompt.
			if (cundelete) {
				if (pointer(pointx, pointy, 165, 155, 55, 55)) {
					deleterms(Recordid);
					cundelete = false;
				} else if (pointer(pointx, pointy, 270, 155, 55, 55)) {
					cundelete = false;
				}
			} else if (pointer(pointx, pointy, 370, 70, 32, 32)) {
				if (cundangb[0]) {
					Recordid = 0;
					cundelete = true;
				}
			} else if (pointer(pointx, pointy, 370, 150, 32, 32)) {
				if (cundangb[1]) {
					Recordid = 1;
					cundelete = true;
				}
			} else if (pointer(pointx, pointy, 370, 230, 32, 32)) {
				if (cundangb[2]) {
					Recordid = 2;
					cundelete = true;
				}
			} else {
				if (pointer(pointx, pointy, 105, 45, 270, 78)) {
					if (Recordid != 0) {
						Recordid = 0;

					} else {
						if (!cundangb[0]) {
							menuPoint = 0;
							startGame((byte) 0);
						} else {
							menuPoint = 0;
							startGame((byte) 1);
						}
					}

				} else if (pointer(pointx, pointy, 105, 125, 270, 78)) {
					if (Recordid != 1) {
						Recordid = 1;
					} else {
						if (!cundangb[1]) {
							menuPoint = 0;
							startGame((byte) 0);
						} else {
							menuPoint = 0;
							startGame((byte) 1);
						}

					}
				} else if (pointer(pointx, pointy, 105, 205, 270, 78)) {
					if (Recordid != 2) {
						Recordid = 2;
					} else {
						if (!cundangb[2]) {
							menuPoint = 0;
							startGame((byte) 0);
						} else {
							menuPoint = 0;
							startGame((byte) 1);
						}
					}
				}
			}
		} else if (state == 101) {
			buypointkey(pointx, pointy);
		} else {
			if (state == 3) {
				if (pointer(pointx, pointy, 0, 0, 50, 50)) {
					keyPressed(-5);
				} else {
					qyhelp.pointerPressed(pointx, pointy);
				}

			}
			
			if (state == -71) {
				if (pointer(pointx, pointy, 0, 0, 50 + 30, 50 + 30)) {
					keyPressed(-5);
				} else {
					dragged.pointerPressedFull(pointx, pointy);
				}
			} else if (state == -68) {
				if (pointer(pointx, pointy, gameWidth / 2 - 25, gameHeight / 2,
						60, 60)) {
					keyPressed(48);
				} else if (pointer(pointx, pointy, gameWidth - 50,
						gameHeight - 50, 50, 50)) {
					keyPressed(-7);
				}
			} else if (!gameb) {
				switch (state) {
				case 2:
					// The overwrite prompt on the title screen: the left button clears record 0
					// before starting new, the right one continues the existing save.
					if (cundtishi) {
						if (pointer(pointx, pointy, 148, 156, 65, 65)) {
							menuPoint = 0;
							deleterms(0);
							startGame((byte) 0);
							cundtishi = false;
						} else if (pointer(pointx, pointy, 256, 156, 65, 65)) {
							menuPoint = 0;
							startGame((byte) 1);
							cundtishi = false;
						}
					} else {
						if (pointer(pointx, pointy, 95, 210, 105, 80)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 15, 135, 50, 50)) {

						} else if (pointer(pointx, pointy, 15, 190, 45, 45)) {
							// toggle sound on or off
							vol = 1 - vol;
							if (vol > 0) {
								sound_resume();
							} else {
								stopMusic();
							}
						} else if (pointer(pointx, pointy, 15, 245, 45, 45)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 420, 260, 45, 45)) {
							exitGame();
							// 结束游戏
						}
					}
					break;
				case -62:
				case -61:
				case -60:
				case -59:
				case 23:
				case 53:
				case 54:
				case 56:
				case 58:
				case 61:
					// The right-hand button positions are computed from the key image sizes, so
					// imgkey must be loaded before any touch reaches these states.
					if (pointer(pointx, pointy, gameWidth
							- imgkey[16].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() * 2 - 20, 56, 56)) {
						keyPressed(-6);

					} else if (pointer(pointx, pointy, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {
						keyPressed(-7);
					}
					// The joystick is tested after the buttons and is not an else branch, so one
					// touch can fire a button and a direction together.
					if (Mokey.MOxyPressed(pointx, pointy) == 1) {
						keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 2) {
						keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 3) {
						keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 4) {
						keyPressed(-4);
						keydirright = true;
					}
					break;
				case -25:
				case -24:
				case -23:
				case -22:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 81:
					if (pointer(pointx, pointy, gameWidth
							- imgkey[16].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() * 2 - 20, 56, 56)) {
						keyPressed(-6);

					} else if (pointer(pointx, pointy, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {
						keyPressed(-5);

					} else if (pointer(pointx, pointy, gameWidth
							- imgkey[10].getWidth() * 3 + 20, gameHeight
							- imgkey[10].getHeight() * 2 - 10, 45, 45)) {
						keyPressed(-7);
					}
					if (Mokey.MOxyPressed(pointx, pointy) == 1) {
						keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 2) {
						keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 3) {
						keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 4) {
						keyPressed(-4);
						keydirright = true;
					}
					break;

				case 22:
				case 24:
				case 25:
				case 26:
				case 28:
				case 38:
				case 65:
				case 66:
				case 68:
					if (pointer(pointx, pointy, gameWidth
							- imgkey[16].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() * 2 - 20, 56, 56)) {
						keyPressed(-6);

					} else if (pointer(pointx, pointy, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {
						keyPressed(-7);
					}
					if (Mokey.MOxyPressed(pointx, pointy) == 1) {
						keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 2) {
						keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 3) {
						keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 4) {
						keyPressed(-4);
						keydirright = true;
					}
					break;
				case 102:
				case 103:
					if (pointer(pointx, pointy, 190, 100, 106, 104)) {
						keyPressed(-6);
					} else if (pointer(pointx, pointy, gameWidth - 50,
							gameHeight - 50, 50, 50)) {
						keyPressed(-7);
					}
					break;
				case 96:
					if (pointer(pointx, pointy, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);
					}
					break;
				default:
					if (pointer(pointx, pointy, 0, gameHeight - 50, 50, 50)) {
						keyPressed(-6);
					} else if (pointer(pointx, pointy, gameWidth - 50,
							gameHeight - 50, 50, 50)) {
						keyPressed(-7);
					}
					break;
				}
			} else if (menub) {
				// In these states the two rows below the list choose fuzhiid 0 or 1; switching is
				// refused while role.Fuplay is set, and the second row is offered only when is_BBX
				// is false.
				if (state == 19||state == 57||state == 67) {
					if(pointer(pointx, pointy, gameWidth / 2 - 50 - fontWidth * 3 + 10,
						gameHeight - 105, 200, 30)){
						if(!role.Fuplay){
							fuzhiid=0;
						}else{
							createSystemInfo("灵符使用中无法切换");
						}
					}else if(!qySMS.is_BBX&&pointer(pointx, pointy, gameWidth / 2 - 50 - fontWidth * 3 + 10,
							gameHeight - 105 + 30, 200, 30)){
							if(!role.Fuplay){
								fuzhiid=1;
							}else{
								createSystemInfo("灵符使用中无法切换");
							}
					}
				}
				if (pointer(pointx, pointy, gameWidth - imgkey[16].getWidth()
						- 12, gameHeight - imgkey[14].getHeight() - 10, 56, 56)) {
					keyPressed(-7);

				}
				if (state == 21) {
					if (pointer(pointx, pointy, gameWidth
							- imgkey[10].getWidth() * 3 + 10, gameHeight
							- imgkey[10].getHeight() * 2 - 10, 45, 45)) {
						keyPressed(-5);
					}
				}
				if ((state == 15) || (state == 11) || (state == 16)) {
					if (state == 15) {
						if (pointer(pointx, pointy, 100, 120, 26, 53)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 145, 120, 26, 53)) {
							menuPoint = 1;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 190, 120, 26, 53)) {
							menuPoint = 2;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 235, 120, 26, 53)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 280, 120, 26, 53)) {
							menuPoint = 4;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 325, 120, 26, 53)) {
							// The sixth entry of this menu is blocked while script value 2001 is
							// running, and a message is shown instead.
							if (vVariable[2].value != 2001) {
								menuPoint = 5;
								keyPressed(-5);
							} else {
								createSystemInfo("剧情中不能退出");
							}
						}
					} else if (state == 11) {
						if (pointer(pointx, pointy, 85, 100, 30, 105)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 130, 100, 30, 105)) {
							menuPoint = 1;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 175, 100, 30, 105)) {
							menuPoint = 2;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 220, 100, 30, 105)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 265, 100, 30, 105)) {
							menuPoint = 4;
							keyPressed(-5);
						} else if (pointer(pointx, pointy, 310, 100, 30, 105)) {
							menuPoint = 5;
							keyPressed(-5);
						}
					}

				} else {
					if (pointer(pointx, pointy, gameWidth - imgkey[14].getWidth()
							- 12, gameHeight - imgkey[14].getHeight() * 2 - 20,
							56, 56)) {
						keyPressed(-6);
					}
					if (Mokey.MOxyPressed(pointx, pointy) == 1) {
						keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 2) {
						keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 3) {
						keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 4) {
						keyPressed(-4);
						keydirright = true;
					}
				}
			} else {
				switch (state) {
				case -34:
				case -45:
				case -53:
					// State -45 shifts the right-hand button cluster up by 50 pixels; every y in
					// that cluster subtracts yi.
					int yi = 0;
					if (state == -45) {
						yi = 50;
					}
					// Touch controls are handled only when the help overlay is closed and the
					// tutorial is not at steps 10 or 11 of script value 2000; otherwise any touch
					// falls through to the full-screen check below and acts as a confirm.
					if (!fujieshao
							&& !((jiaochengStep == 10 || jiaochengStep == 11) && vVariable[2].value == 2000)) {
						// With script value 2001 and variable 29 at 5, only the top-right button
						// responds; the break skips every other control and the full-screen
						// fallback.
						if (vVariable[2].value == 2001
								&& vVariable[29].value == 5) {
							if (pointer(pointx, pointy,
									gameWidth - imgkey[1].getWidth() * 2 - 10,
									5, 45, 45)) {
								keyPressed(-7);

							}
							break;
						} else {
							if (pointer(pointx, pointy, 50, 5, 30, 30)) {
								if (role.jingyan2) {
									chumobei = true;
								}
							}
							if (pointer(pointx, pointy, gameWidth
									- imgkey[1].getWidth() * 2 - 10, 5, 45, 45)) {
								keyPressed(-7);

							} else if (pointer(pointx, pointy, gameWidth
									- imgkey[1].getWidth() - 5, 5, 45, 45)) {
								if (!qySMS.is_BBX && zhangid >= 0
										&& vVariable[2].value != 2001
										&& vVariable[2].value != 2000) {
									buildBUY();
								}
							}
							// State -45 draws its left-side buttons one row lower than the other
							// states here, so the Y offsets differ; at tutorial step 1 of script
							// value 2000 only the first button works and the rest of the controls
							// are skipped.
							if (state == -45) {
								if (vVariable[2].value == 2000
										&& jiaochengStep == 1) {// 新手设置部分键盘操作步骤
									if (pointer(
											pointx,
											pointy,
											10,
											gameHeight - imgkey[11].getHeight()
													- imgkey[9].getHeight() * 2
													+ 20, 45, 45)) {
										keyPressed(42);
									}
									break;
								} else if (pointer(pointx, pointy, 10,
										gameHeight - imgkey[11].getHeight()
												- imgkey[9].getHeight() * 1
												+ 20, 45, 45)) {
									keyPressed(35);
									break;
								}
							} else {
								if (pointer(pointx, pointy, 10, gameHeight
										- imgkey[11].getHeight()
										- imgkey[9].getHeight() * 3 + 55, 45,
										45)) {
									keyPressed(42);
								} else if (pointer(pointx, pointy, 10,
										gameHeight - imgkey[11].getHeight()
												- imgkey[9].getHeight() * 2
												+ 55, 45, 45)) {
									keyPressed(35);
								}
							}
							// While script value 2001 is active, each action button works only at
							// its own tutorial step (4, 5, 6), so the player is led through them
							// in order; outside it they always fire.
							if (pointer(pointx, pointy, 358, 269 - yi, 58, 59)) {
								if (vVariable[2].value == 2001) {
									if (jiaochengStep == 4) {
										keyPressed(55);
									}
								} else {
									keyPressed(55);
								}

							}
							if (pointer(pointx, pointy, 377, 219 - yi, 57, 58)) {
								if (vVariable[2].value == 2001) {
									if (jiaochengStep == 5) {
										keyPressed(57);
									}
								} else {
									keyPressed(57);
								}
							}
							if (pointer(pointx, pointy, 428, 203 - yi, 57, 58)) {
								if (vVariable[2].value == 2001) {
									if (jiaochengStep == 6) {
										keyPressed(48);
									}
								} else {
									keyPressed(48);
								}
							}
							// This hit test reads the stored pointxy entry rather than
							// pointx/pointy; both hold the same point here because they were
							// written at the top of this method.
							if (pointer(pointxy[pointid][0],
									pointxy[pointid][1], 416, 258 - yi, 55, 55)) {
								// During script value 2001 past tutorial step 3 the confirm button
								// is ignored, and the break also skips the joystick handling
								// below.
								if (vVariable[2].value == 2001
										&& jiaochengStep > 3) {
									break;
								} else {
									// In state -34 the confirm button does not go through
									// keyPressed: it sets kOK directly and saves the current
									// direction flags into the ktemp fields before clearing them,
									// so movement stops while the action runs and the saved
									// directions can be restored afterwards.
									if (state == -34) {
										paoing = false;
										kOK = true;
										ktempUP = kUP;
										ktempDOWN = kDOWN;
										ktempLEFT = kLEFT;
										ktempRIGHT = kRIGHT;
										kUP = false;
										kDOWN = false;
										kLEFT = false;
										kRIGHT = false;

									} else {
										paoing = false;
										keyPressed(-5);

									}
								}

							}
							if (pointer(pointx, pointy, 433, 95 - yi, 45, 45)) {
								keyPressed(49);
							}
							if (pointer(pointx, pointy, 433, 144 - yi, 45, 45)) {
								keyPressed(51);
							}

							if (Mokey.MOxyPressed(pointxy[pointid][0],
									pointxy[pointid][1]) == 1) {
								paoing = true;
								// The current kOK is saved before a direction is pressed, so a
								// press on the joystick records whether the confirm action was
								// active at that moment.
								ktempkOK = kOK;
								keyPressed(-1);

							}
							if (Mokey.MOxyPressed(pointxy[pointid][0],
									pointxy[pointid][1]) == 2) {
								paoing = true;
								ktempkOK = kOK;
								keyPressed(-2);
							}
							if (Mokey.MOxyPressed(pointxy[pointid][0],
									pointxy[pointid][1]) == 3) {
								paoing = true;
								ktempkOK = kOK;
								keyPressed(-3);

							}
							if (Mokey.MOxyPressed(pointxy[pointid][0],
									pointxy[pointid][1]) == 4) {
								paoing = true;
								ktempkOK = kOK;
								keyPressed(-4);
							}
							break;
						}
					}
					if (pointer(pointx, pointy, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);

					}
					break;
				case -52:
					if (pointer(pointx, pointy, gameWidth
							- imgkey[16].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() * 2 - 20, 56, 56)) {
						keyPressed(-6);

					} else if (pointer(pointx, pointy, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {
						keyPressed(-7);
					}
					if (Mokey.MOxyPressed(pointx, pointy) == 1) {
						keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 2) {
						keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 3) {
						keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(pointx, pointy) == 4) {
						keyPressed(-4);
						keydirright = true;
					}
					break;
				case -33:
					if (pointer(pointx, pointy, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);
						if (newb) {
							newb = false;
							Renwukkj = true;
							TrackMission = 0;
							// The first time this screen is closed after a new game, newb is
							// cleared and mission tracking starts on entry 3; gzMissionid becomes
							// 1 when ZhuMissionNoMap is set and 0 otherwise, so gzSpurs needs at
							// least two entries.
							RenwuTi[3] = true;
							if (ZhuMissionNoMap) {
								gzMissionid = 3
										- 3 + 1;
							} else {
								gzMissionid = 3
										- 3
										+ 0;
							}
							gzSpurs[gzMissionid] = true;
							RenwuTi[3] = true;
						}
					}
					break;
				case 8:
					if (pointer(pointx, pointy, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);
					}
					break;
				case -28:
					if (pointer(pointx, pointy, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);
					}
					break;
				default:
					if (state == 6) {
						// While iskeyb is set the field screen ignores touches entirely.
						if (iskeyb) {
							return;
						}
						if (pointer(pointx, pointy, 55, 5, 30, 30)) {
							chumobei = true;
						}
						// This button remembers the current state in oldState and resets the timer
						// before switching to state 89, so that state can return here.
						if (pointer(pointx, pointy, 430, 180, 50, 50)) {
							oldState = state;
							time = 0;
							state = 89;

						} else if (pointer(pointx, pointy,
								gameWidth - imgkey[1].getWidth() * 2 - 10, 5,
								45, 45)) {
							keyPressed(-7);
						} else if (pointer(pointx, pointy, gameWidth
								- imgkey[1].getWidth() - 5, 5, 45, 45)) {
							if (!qySMS.is_BBX && zhangid >= 0
									&& vVariable[2].value != 2001
									&& vVariable[2].value != 2000) {
								buildBUY();
							}
						} else if (pointer(
								pointx,
								pointy,
								gameWidth - imgkey[1].getWidth() - 5,
								gameHeight / 2 + 100, 45, 45)) {
							// When riding is allowed the button toggles mounting instead of
							// opening the shop; mounting needs role.t3 below 3, otherwise the
							// touch is dropped.
							if (!qySMS.is_BBX && zhangid >= 0) {
								if (role.Setqima) {
									if (!role.QiMa) {
										if (role.t3 < 3) {
											setQiMa(role.t3);
											role.QiMa = true;
										} else {
											return;
										}
									} else {
										role.QiMa = false;
									}
									return;
								}
								// Otherwise the shop opens preselected on item 11 of category 2,
								// and its description is wrapped to the screen width minus 80
								// pixels.
								buildBUY();
								buyid = 1;
								buylxid = 2;
								buywpid = 11;
								stringbuy = parseTxt(strbuy[buywpid],
										gameWidth - 80, smallFont, '\n');
							}

						} else {
							// outside the joystick circle
							if (!mob(Mokey.yuanx0, Mokey.yuany0,
									pointx, pointy, Mokey.r)) {
								keyPressed(-5);
							} else {
								if (Mokey.MOxyPressed(pointx, pointy) == 1) {
									paoing = true;
									keyPressed(-1);
								}
								if (Mokey.MOxyPressed(pointx, pointy) == 2) {
									paoing = true;
									keyPressed(-2);
								}
								if (Mokey.MOxyPressed(pointx, pointy) == 3) {
									paoing = true;
									keyPressed(-3);
								}
								if (Mokey.MOxyPressed(pointx, pointy) == 4) {
									paoing = true;
									keyPressed(-4);
								}
							}
						}
					}
					break;
				}
			}
		}
	}
}
