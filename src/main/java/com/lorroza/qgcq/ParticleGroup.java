/*
 * Animates, draws and hit-tests a group of game particles that share one type, image size and
 * frame counter. The constructor stores the origin and calls init, which builds the particles from
 * type: non-negative types use images from Game with fixed velocities, and negative types fire one
 * shot toward the sprite at Game.lockNpcId. move advances positions and ages, paint draws the
 * particles and advances framePoint, and collison tests a sprite against each live particle. The
 * group marks itself dead once a move finds no live particle.
 */
package com.lorroza.qgcq;

import javax.microedition.lcdui.Graphics;

public class ParticleGroup {
	Particle[] par; // 一群粒子
	int type; // 粒子类型
	int width; // 粒子宽度
	int height; // 粒子高度
	int attack;
	int frameMax; // 图片动画最大帧数
	boolean isMove; // 粒子是否在移动层
	boolean isDead; // 粒子是否已“死亡”
	int mapx; // 粒子起始位置横坐标
	int mapy; // 粒子起始位置纵坐标
	/**
	 * Shared by all particles; paint increments it once per call, and some types reset it inside
	 * paint.
	 */
	int framePoint; // 帧
	int npcId;

	/**
	 * 创建粒子群，构造函数。
	 * 
	 * @param mapX
	 *            粒子群的横坐标。
	 * @param mapY
	 *            粒子群的纵坐标。
	 * @param ack
	 *            攻击力。
	 * @param Type
	 *            粒子群的类型。
	 * @param NpcID
	 *            攻击对象在全局变量 vSprite 中的ID(位置)。
	 */
	public ParticleGroup(int mapX, int mapY, int ack, int Type, int NpcID) {
		attack = ack;
		mapx = mapX;
		mapy = mapY;
		framePoint = 0;
		type = Type;
		npcId = NpcID;
		init(type);
	}

	/**
	 * 初始化粒子群。 根据type确定粒子类型，进行初始化。
	 */
	public void init(int type) {
		if (type >= 0) {
			// Types 0 to 99 make one stationary gold-box particle that lives 300 ticks.
			if (type < 100) {
				width = Game.imgGoldBox.getWidth();
				height = Game.imgGoldBox.getHeight();
				par = new Particle[1];
				par[0] = new Particle(mapx, mapy, 0, 0, 300);
			} else if (type == 101) {
				width = Game.imgMagicBoss[2].getWidth();
				height = Game.imgMagicBoss[2].getHeight();
				par = new Particle[1];
				par[0] = new Particle(mapx, mapy, 0, 5, 100);
			} else if (type == 102) {
				width = Game.imgMagicBoss[0].getWidth();
				height = Game.imgMagicBoss[0].getHeight();
				// Ten particles leave one point at speed 10 along the axes and (7, 7) on the
				// diagonals; slots 8 and 9 repeat the directions of slots 0 and 1.
				par = new Particle[10];
				par[0] = new Particle(mapx, mapy, 10, 0, 100);
				par[1] = new Particle(mapx, mapy, 7, -7, 100);
				par[2] = new Particle(mapx, mapy, 0, -10, 100);
				par[3] = new Particle(mapx, mapy, -7, -7, 100);
				par[4] = new Particle(mapx, mapy, -10, 0, 100);
				par[5] = new Particle(mapx, mapy, -7, 7, 100);
				par[6] = new Particle(mapx, mapy, 0, 10, 100);
				par[7] = new Particle(mapx, mapy, 7, 7, 100);
				par[8] = new Particle(mapx, mapy, 10, 0, 100);
				par[9] = new Particle(mapx, mapy, 7, -7, 100);
			} else if (type == 103 || type == 104 || type == 105 || type == 106 || type == 107) {
				width = Game.imgMagicBoss[0].getWidth();
				height = Game.imgMagicBoss[0].getHeight();
				par = new Particle[10];
				par[0] = new Particle(mapx, mapy, 10, 0, 100);
				par[1] = new Particle(mapx, mapy, 7, -7, 100);
				par[2] = new Particle(mapx, mapy, 0, -10, 100);
				par[3] = new Particle(mapx, mapy, -7, -7, 100);
				par[4] = new Particle(mapx, mapy, -10, 0, 100);
				par[5] = new Particle(mapx, mapy, -7, 7, 100);
				par[6] = new Particle(mapx, mapy, 0, 10, 100);
				par[7] = new Particle(mapx, mapy, 7, 7, 100);
				par[8] = new Particle(mapx, mapy, 10, 0, 100);
				par[9] = new Particle(mapx, mapy, 7, -7, 100);
			} else if (type == 108) {
				width = Game.imgMagicBoss[1].getWidth();
				height = Game.imgMagicBoss[1].getHeight();
				par = new Particle[1];
				par[0] = new Particle(mapx, mapy, 0, 5, 100);
			}
			frameMax = 1;
		} else {
			// Negative types make a single 10 by 10 shot aimed at the locked target.
			width = 10;
			height = 10;
			par = new Particle[1];

			int vx;
			int vy;
			int midx;
			int midy;
			int rx = mapx;
			int ry = mapy;

			int tempSqrt_FP;
			// 锁定目标的位置
			midx = Game.vSprite[Game.lockNpcId].mapx;
			midy = Game.vSprite[Game.lockNpcId].mapy;
			// For directions 1 to 4 the aiming height is the role's y plus 24, and both branches
			// set the same value; other directions keep the group's own y.
			switch (Game.role.currentDir) {
			case 1:
			case 2:
			case 3:
			case 4:
				if (Game.role.mapx <= Game.vSprite[Game.lockNpcId].mapx) {
					ry = Game.role.mapy + 24;
				} else {
					ry = Game.role.mapy + 24;
				}
				break;
			default:
				break;
			}
			// Distance is measured from the shot's start point.
			tempSqrt_FP = (midx - rx) * (midx - rx) + (midy - ry) * (midy - ry);

			// The integer division truncates, so a short distance can give a zero speed on an
			// axis. The divisor is kept above zero.
			int div = MathFP.toInt(MathFP.sqrt((8 * tempSqrt_FP) + 1));
			if (div == 0) {
				div = 1;
			}
			// Both axis offsets are divided by the same div, so the velocity keeps the direction
			// toward the target.
			vx = ((midx - rx) / div);
			vy = ((midy - ry) / div);
			// The particle itself still starts at the group origin, not at the adjusted aim point.
			par[0] = new Particle(mapx, mapy, vx, vy, 300);
			frameMax = 1;

		}
	}

	public void paint(Graphics g, int x, int y) {
		for (int i = 0; i < par.length; i++) {
			if (!par[i].isDead) { // 如果粒子没死亡
				if (type >= 0) {
					g.setClip(par[i].mapx + x, par[i].mapy + y, width, height);
					if (type < 100) {
						// Solid until age 250, then drawn on even ages only, so it blinks through
						// its last 50 ticks.
						if (par[i].time < 250) {
							g.drawImage(Game.imgGoldBox, par[i].mapx + x, par[i].mapy + y, 0);
						} else if (par[i].time % 2 == 0) {
							g.drawImage(Game.imgGoldBox, par[i].mapx + x, par[i].mapy + y, 0);
						}
						// The 12 by 11 clip shows one frame of imgStar, and drawing it 12 to the
						// left shows the next frame. Frames 0-3 and 8-11 show the first, 4-7 the
						// second, 12-19 none, and 20 restarts the cycle.
						g.setClip(par[i].mapx + x, par[i].mapy + y, 12, 11);
						if (framePoint < 4) {
							g.drawImage(Game.imgStar, par[i].mapx + x, par[i].mapy + y, 0);
						} else if (framePoint < 8) {
							g.drawImage(Game.imgStar, par[i].mapx - 12 + x, par[i].mapy + y, 0);
						} else if (framePoint < 12) {
							g.drawImage(Game.imgStar, par[i].mapx + x, par[i].mapy + y, 0);
						} else if (framePoint >= 20) {
							framePoint = 0;
						}
					} else if (type == 101) {
						// With vy 5, temp = 120 / 5 + 8 = 32: image 0 for frames 0-31, image 1 for
						// 32-33, image 2 for 34-35, and nothing after that.
						int temp = (120 / par[i].vy) + 8;
						g.setClip(par[i].mapx + x, par[i].mapy + y, 44, 59);
						if (framePoint < temp) {
							g.drawImage(Game.imgMagicBoss[0], par[i].mapx + x + 13, par[i].mapy + y, 0);
						} else if (framePoint < temp + 2) {
							g.drawImage(Game.imgMagicBoss[1], par[i].mapx + x + 3, par[i].mapy + y + 10, 0);
						} else if (framePoint < temp + 4) {
							g.drawImage(Game.imgMagicBoss[2], par[i].mapx + x, par[i].mapy + y + 36, 0);
						}
					} else if (type == 102) {
						int temp = 2;
						g.setClip(par[i].mapx + x, par[i].mapy + y, width, height);
						// Cycles the three images two frames each; reaching 6 resets the counter
						// and draws nothing for that frame.
						if (framePoint < temp) {
							g.drawImage(Game.imgMagicBoss[0], par[i].mapx + x, par[i].mapy + y, 0);
						} else if (framePoint < 4) {
							g.drawImage(Game.imgMagicBoss[1], par[i].mapx + x, par[i].mapy + y, 0);
						} else if (framePoint < 6) {
							g.drawImage(Game.imgMagicBoss[2], par[i].mapx + x, par[i].mapy + y, 0);
						} else {
							framePoint = 0;
						}
					} else if (type == 103 || type == 104 || type == 105 || type == 106 || type == 107) {
						g.drawImage(Game.imgMagicBoss[0], par[i].mapx + x, par[i].mapy + y, 0);
					} else if (type == 108) {
						int temp = (120 / par[i].vy) + 8;
						g.setClip(par[i].mapx + x, par[i].mapy + y, 46, 56);
						if (framePoint < temp) {
							g.drawImage(Game.imgMagicBoss[1], par[i].mapx + x, par[i].mapy + y, 0);
						} else if (framePoint < temp + 2) {
							g.drawImage(Game.imgMagicBoss[2], par[i].mapx + 6 + x, par[i].mapy + y + 11, 0);
						} else if (framePoint < temp + 4) {
							g.drawImage(Game.imgMagicBoss[3], par[i].mapx + 7 + x, par[i].mapy + y + 25, 0);
						}
					}
				} else {
					// Shots clip to the whole game area.
					g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
					if (type == -1 || type == -2) {
						// The head image is hidden in the last 3 ticks of life; the two trail
						// images sit two steps back along the velocity and appear once the age
						// passes 2 and 4.
						if (par[i].time < par[i].life - 3) {
							g.drawImage(Game.imgMagicFire[3], par[i].mapx + x, par[i].mapy + y, 0); // 对方魔法
						}
						if (par[i].time < par[i].life - 2 && par[i].time > 2) {
							g.drawImage(Game.imgMagicFire[2], par[i].mapx - par[i].vx * 2 + x, par[i].mapy - par[i].vy * 2 + y, 0); // 对方魔法
						}
						if (par[i].time > 4) {
							g.drawImage(Game.imgMagicFire[1], par[i].mapx - par[i].vx * 2 + x, par[i].mapy - par[i].vy * 2 + y, 0); // 对方魔法
						}
					}
				}

			}

		}
		// Advances once per paint call, whatever the number of particles.
		framePoint++;
	}

	public void move() {
		int n = 0;
		for (int i = 0; i < par.length; i++) {
			if (!par[i].isDead) {
				// With vy 5 the particle stays still for ages 0-9, falls 5 per tick for ages 10-31
				// (110 pixels), and dies once its age passes 37.
				if (type == 101 || type == 108) {
					if (par[i].time < 10) {
					} else if (par[i].time < (120 / par[i].vy) + 8) {
						par[i].mapy += par[i].vy;
					} else if (par[i].time > (120 / par[i].vy) + 13) {
						par[i].isDead = true;
					}
				} else {
					par[i].mapx += par[i].vx;
					par[i].mapy += par[i].vy;
				}

				// Age rises after the move, and the particle dies once its age exceeds life.
				par[i].time++;
				if (par[i].time > par[i].life) {
					par[i].isDead = true;
				}
				// n counts particles that were alive at the start of this call, so the group dies
				// one call after its last particle.
				n++;
			}
		}
		if (n == 0) {
			isDead = true;
			free();
		}
	}

	/**
	 * Only flags the group; the particle array is kept.
	 */
	public void free() {
		isDead = true;
		System.gc();
	}

	public void collison(Sprite spr) {
		if (!isDead && spr.isActive) {
			for (int i = 0; i < par.length; i++) {
				int x = par[i].mapx;
				int y = par[i].mapy;
				// For type 101 the hit box follows the image shown in each fall phase, with the
				// same offsets paint uses.
				if (type == 101) {
					if (framePoint < (120 / par[i].vy) + 8) {
						x = par[i].mapx + 13;
						width = Game.imgMagicBoss[0].getWidth();
						height = Game.imgMagicBoss[0].getHeight();
					} else if (framePoint < (120 / par[i].vy) + 10) {
						x = par[i].mapx + 3;
						y = par[i].mapy + 10;
						width = Game.imgMagicBoss[1].getWidth();
						height = Game.imgMagicBoss[1].getHeight();
					} else if (framePoint < (120 / par[i].vy) + 12) {
						y = par[i].mapy + 36;
						width = Game.imgMagicBoss[2].getWidth();
						height = Game.imgMagicBoss[2].getHeight();
					}
				}
				if (!par[i].isDead) { // 如果粒子没死亡
					if (type >= 0) {
						// Five probe points, shifted by Game.x and Game.y: top centre, left
						// middle, right middle, bottom centre and centre.
						if (spr.collPar(Game.x + x + width / 2, Game.y + y) || spr.collPar(Game.x + x, Game.y + y + height / 2)
								|| spr.collPar(Game.x + x + width, Game.y + y + height / 2) || spr.collPar(Game.x + x + width / 2, Game.y + y + height)
								|| spr.collPar(Game.x + x + width / 2, Game.y + y + height / 2)) {
							// Gold boxes end the scan on contact with no effect.
							if (type < 100)
								return;
							// Falling types hurt only once framePoint reaches the landing phase,
							// and a hit kills that particle.
							if (type == 101 || type == 108) {
								if (framePoint >= (120 / par[i].vy) + 8) {
									par[i].isDead = true;
									Game.roleHurtedBy(Game.vSprite[1]);
								}
							} else if (type == 102 || type == 103 || type == 104 || type == 105 || type == 106 || type == 107) {
								par[i].isDead = true;
								Game.roleHurtedBy(Game.vSprite[1]);
							}
							// Returns after the first overlapping particle, so one call handles at
							// most one hit.
							return;
						}
					} else {
						// Shots test the same five points in unshifted map coordinates.
						if (spr.collisionAll(width / 2 + x, y) || spr.collisionAll(x, height / 2 + y) || spr.collisionAll(width + x, height / 2 + y)
								|| spr.collisionAll(width / 2 + x, height + y)
								|| spr.collisionAll(width / 2 + x, height / 2 + y)) {
							// A hit cuts the remaining life to 3 ticks, which hides the head and
							// ends the shot within four moves; the check lets it happen only once.
							if (par[i].time < par[i].life - 3) {
								par[i].time = par[i].life - 3;
								spr.disNum = 10;
							}
						}
					}
				}
			}
		}
	}
}
