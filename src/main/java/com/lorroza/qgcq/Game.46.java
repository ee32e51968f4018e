package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

	public static int gameWidth, gameHeight;
	static byte state;
	byte oldState;

	static Sprite role;
	
	public int uptime;
	
	public int MissionHEIGHT;
	public boolean strup, strdown;
	final int fontHeight;

	public boolean[] RenwuTi;
	
	byte[] roleEquip;
	byte[] roleEquipProperty;
	byte[] roleEquipLevel;
	
	public static int scriptState;

	static byte[] roleEquipBox;
	static byte[] roleEquipBoxProperty;
	static byte[] roleEquipBoxLevel;

	public byte colorType;
	public String strMessage;
	public byte showMessTime;

	public Image[] imgdaoxiaoguo;
	Animation animdaoxiaoguo;
	
	/**
	 * Starts armature armatureName from its first frame and first tick, so a new action never
	 * inherits the old one's position.
	 */
	private void changeState(Animation anim, int armatureName) {
		anim.t3 = armatureName;
		anim.t2 = 0;
		anim.t1 = 0;
		anim.drawFinish = false;
	}

	private void updateDraw(Animation anim) {
		// act holds two entries per frame and the odd one, act[t3][2*t1+1], is how many ticks that
		// frame stays up; t2 counts those ticks.
		if (anim.t2 < anim.act[anim.t3][anim.t1 << 1 | 1])
			anim.t2++;
		else {
			anim.t2 = 0;
			anim.t1++;
			// On wrapping to frame 0 drawFinish is set but never cleared here; changeState is what
			// resets it.
			if (anim.t1 >= anim.nFra[anim.t3]) {
				anim.t1 = 0;
				anim.drawFinish = true;
			}
		}
	}

	private void updaterun(Animation anim) {
		if (anim.t2 < anim.act[anim.t3][anim.t1 << 1 | 1])
			anim.t2++;
		else {
			anim.t2 = 0;
			anim.t1++;
			if (anim.t1 >= anim.nFra[anim.t3]) {
				anim.t1 = 0;
				anim.drawFinish = true;
			}
		}
	}

	// Steps the effect animation one tick; when a finished cycle brings the
	// count to a, the effect is released and play resumes.
	private void updatedao(Animation anim, int a) {
		int num = 0;
		if (num < a)
			if (anim.t2 < anim.act[anim.t3][anim.t1 << 1 | 1])
				anim.t2++;
			else {
				anim.t2 = 0;
				anim.t1++;
				if (anim.t1 >= anim.nFra[anim.t3]) {
					num++;
					anim.t1 = 0;
					anim.drawFinish = true;
					if (num == a) {
						state = 6;
						scriptState = 3;
						imgdaoxiaoguo = null;
						animdaoxiaoguo = null;
					}
				}
			}
	}

	/**
	 * Caps at maxHp; a negative amount is not floored at zero here.
	 */
	private void addHP(int hp) {
		if (hp != 0) {
			role.hp += hp;
			if (role.hp >= role.maxHp)
				role.hp = role.maxHp;
		}
	}

	private void addMP(int mp) {
		if (mp != 0) {
			role.mp += mp;
			if (role.mp > role.maxMp)
				role.mp = role.maxMp;
		}
	}

	public static int getNextLevelExp(int level) {
		// Experience needed to leave a level, e.g. level 1 needs 12 + 160 + 35 = 207; level 0
		// needs none.
		return level == 0 ? 0 : (12 * level * level + 160 * level + 35);
	}
	
	/**
	 * Raises at most one level per call and carries the leftover exp, so a large gain needs
	 * repeated calls.
	 */
	public boolean levelUp(int mLevel) {
		boolean isUped = false;

		role.nextExp = getNextLevelExp(role.level);

		if (role.exp >= role.nextExp) {
			isUped = true;
			role.level++;
			role.exp = role.exp - role.nextExp;
			role.shengji = true;
			role.shengjit3 = role.shengjit2 = role.shengjit1 = 0;
			// Base stats are rebuilt from the level alone, e.g. level 1 gives maxHp (20*19 +
			// 3*2*3)/2 = 199 before the bonuses.
			role.hp = role.maxHp = (20 * (role.level * 2 + 17) + 3
					* (role.level + 1) * (role.level + 2)) / 2
					+ role.jingmaihp;
			role.mp = role.maxMp = (20 * (role.level * 2 + 22) + 3
					* (role.level + 1) * (role.level + 2)) / 4
					+ role.jingmaimp;
			role.attack = 14 + 3 * role.level + role.level * role.level / 2 + 4
					+ role.jingmaiact;
			role.attack2 = 38 + 8 * role.level + role.level * role.level / 2
					- 6 + role.jingmaiact2;
			role.defend = 3 * role.level + role.level * (role.level + 1)
					/ 4 + role.jingmaidef;
			role.initmaxMp = role.maxMp;

			role.mpjn1 = 2 * role.maxMp / 15 - 4;
			role.mpjn2 = role.maxMp / 5 - 4;
			role.mpjn3 = 2 * role.maxMp / 5 - 4;
			role.attjn1 = role.attack2 + role.attack - 4 * mLevel;
			role.attjn2 = 5 * (role.attack2 + role.attack) / 4;
			role.attjn3 = 100 + 3 * (role.attack2 + role.attack) / 2;

			// Equipment slots 0 to 4 each add their own upgrade bonus; a slot value of 0 means
			// empty, otherwise the item id is the value minus one.
			for (int equipIndex = 0; equipIndex < 5; equipIndex++) {
				if (roleEquip[equipIndex] != 0) {
					equipEffect(roleEquip[equipIndex] - 1, 1);
					if (roleEquipLevel[equipIndex] > 0) {
						if (equipIndex == 0) {
							role.attack += (20 * roleEquipLevel[equipIndex]);
							role.attack2 += (20 * roleEquipLevel[equipIndex]);
						} else if (equipIndex == 1) {
							role.defend += 10 * roleEquipLevel[equipIndex];
						} else if (equipIndex == 2) {
							role.attack += 10 * roleEquipLevel[equipIndex];
							role.attack2 += 10 * roleEquipLevel[equipIndex];
						} else if (equipIndex == 3) {
							role.maxHp += 50 * roleEquipLevel[equipIndex];
						} else if (equipIndex == 4) {
							role.defend += 8 * roleEquipLevel[equipIndex];
						}
					}
					// The 1/8 hp property is taken from maxHp as it stands at this point, so it
					// includes the level and earlier slot bonuses; moving it changes the result.
					if (isUphp(roleEquipProperty[equipIndex])) {
						if (equipIndex == 1) {
							role.hj_addHp = role.maxHp / 8;
							role.maxHp += role.hj_addHp;
						} else if (equipIndex == 3) {
							role.jz_addHp = role.maxHp / 8;
							role.maxHp += role.jz_addHp;
						} else if (equipIndex == 4) {
							role.xz_addHp = role.maxHp / 8;
							role.maxHp += role.xz_addHp;
						}
					}
				}
			}
			role.maxHp += role.jingmaihp;
			role.maxMp += role.jingmaimp;
			role.attack += role.jingmaiact;
			role.attack2 += role.jingmaiact2;
			role.defend += role.jingmaidef;
			// Hp and mp are raised to the new maxima but a larger current value is kept.
			if (role.hp < role.maxHp) {
				role.hp = role.maxHp;
			}
			if (role.mp < role.maxMp) {
				role.mp = role.maxMp;
			}
		}
		return isUped;
	}

	/**
	 * Rebuilds all stats at the current level without raising it, and empties the exp bar.
	 */
	public boolean leveltoUp(int mLevel) {
		boolean isUped = true;
		role.nextExp = getNextLevelExp(role.level);

		role.exp = 0;
		role.shengji = true;
		role.shengjit3 = role.shengjit2 = role.shengjit1 = 0;
		
		role.hp = role.maxHp = (20 * (role.level * 2 + 17) + 3
				* (role.level + 1) * (role.level + 2)) / 2
				+ role.jingmaihp;
		role.mp = role.maxMp = (20 * (role.level * 2 + 22) + 3
				* (role.level + 1) * (role.level + 2)) / 4
				+ role.jingmaimp;
		role.attack = 14 + 3 * role.level + role.level * role.level / 2 + 4
				+ role.jingmaiact;
		role.attack2 = 38 + 8 * role.level + role.level * role.level / 2
				- 6 + role.jingmaiact2;
		role.defend = 3 * role.level + role.level * (role.level + 1)
				/ 4 + role.jingmaidef;
		role.initmaxMp = role.maxMp;

		role.mpjn1 = 2 * role.maxMp / 15 - 4;
		role.mpjn2 = role.maxMp / 5 - 4;
		role.mpjn3 = 2 * role.maxMp / 5 - 4;
		role.attjn1 = role.attack2 + role.attack - 4 * mLevel;
		role.attjn2 = 5 * (role.attack2 + role.attack) / 4;
		role.attjn3 = 100 + 3 * (role.attack2 + role.attack) / 2;

		for (int equipIndex = 0; equipIndex < 5; equipIndex++) {
			if (roleEquip[equipIndex] != 0) {
				equipEffect(roleEquip[equipIndex] - 1, 1);
				if (roleEquipLevel[equipIndex] > 0) {
					if (equipIndex == 0) {
						role.attack += (20 * roleEquipLevel[equipIndex]);
						role.attack2 += (20 * roleEquipLevel[equipIndex]);
					} else if (equipIndex == 1) {
						role.defend += 10 * roleEquipLevel[equipIndex];
					} else if (equipIndex == 2) {
						role.attack += 10 * roleEquipLevel[equipIndex];
						role.attack2 += 10 * roleEquipLevel[equipIndex];
					} else if (equipIndex == 3) {
						role.maxHp += 50 * roleEquipLevel[equipIndex];
					} else if (equipIndex == 4) {
						role.defend += 8 * roleEquipLevel[equipIndex];
					}
				}
				if (isUphp(roleEquipProperty[equipIndex])) {
					if (equipIndex == 1) {
						role.hj_addHp = role.maxHp / 8;
						role.maxHp +=role.hj_addHp;
					} else if (equipIndex == 3) {
						role.jz_addHp = role.maxHp / 8;
						role.maxHp +=role.jz_addHp;
					} else if (equipIndex == 4) {
						role.xz_addHp = role.maxHp / 8;
						role.maxHp +=role.xz_addHp;
					}
				}
			}
		}
		role.maxHp += role.jingmaihp;
		role.maxMp += role.jingmaimp;
		role.attack += role.jingmaiact;
		role.attack2 += role.jingmaiact2;
		role.defend += role.jingmaidef;
		if (role.hp < role.maxHp) {
			role.hp = role.maxHp;
		}
		if (role.mp < role.maxMp) {
			role.mp = role.maxMp;
		}
		return isUped;
	}

	/**
	 * Slides the banner up 3 pixels per call until it is fully shown at -(fontHeight + 10).
	 */
	public void drawMissionTi(Graphics g, String str, int mtyp) {
		if (!strup && !strdown) {
			strup = true;
		}
		if (strup) {
			if (MissionHEIGHT > -(fontHeight + 10)) {
				MissionHEIGHT -= 3;
			} else {
				// Only types 0 and 2 hold for 16 calls and then slide back; any other type stays
				// up.
				if (mtyp==0||mtyp==2) {
					uptime++;
					if (uptime >15) {
						strup = false;
						strdown = true;
						uptime = 0;
					}
				}
			}
		}

		if (strdown) {
			if (MissionHEIGHT < 0) {
				MissionHEIGHT += 3;
			} else {
				// Once the banner is back down every pending RenwuTi flag is cleared.
				strdown = false;
				for (int i = 0; i < RenwuTi.length; i++) {
					RenwuTi[i] = false;
				}
				MissionHEIGHT = 0;
			}
		}
		// The clip is left set to the banner area after this method returns.
		g.setClip(0, gameHeight + MissionHEIGHT, gameWidth, fontHeight + 10);
		drawFrame(g, 0, gameHeight + MissionHEIGHT, gameWidth,
				fontHeight + 10, false);
		if (mtyp==0) {
			g.setColor(0xff0000);
		} else {
			g.setColor(0x30ff00);
		}
		g.drawString(str, gameWidth / 2, gameHeight + MissionHEIGHT + 5,
				Graphics.TOP | Graphics.HCENTER);
	}

	public void script_showBlackMessage(String str, int mtyp) {
		this.colorType = (byte) mtyp;
		switch (mtyp) {
		default:
			setScriptState(4);
			// The current state is kept in oldState before switching to -29, so it can be restored
			// after the 50-tick message.
			oldState = state;
			state = -29;
			this.strMessage = str;
			this.showMessTime = 50;
			break;
		}
	}

	public void script_getEquipment(int type, int typepro, int level) {
		// Stores the item in the first empty slot (type 0); if the box is full the item is dropped
		// without notice.
		for (int i = 0; i < roleEquipBox.length; i++) {
			if (roleEquipBox[i] == 0) {
				// Values are narrowed to byte, so anything outside -128..127 wraps.
				roleEquipBox[i] = (byte) type;
				roleEquipBoxProperty[i] = (byte) typepro;
				roleEquipBoxLevel[i] = (byte) level;
				break;
			}
		}
	}

}
