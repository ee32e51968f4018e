/*
 * Holds one particle's position, per-tick velocity, age and lifetime; ParticleGroup ages it and
 * sets isDead.
 */
package com.lorroza.qgcq;

public class Particle {
	public int time; // 粒子活动时间
	public int mapx; // 粒子横坐标
	public int mapy; // 粒子纵坐标
	public int vx; // x轴方向分速度
	public int vy; // y轴方向分速度
	public int life; // 粒子生命时间
	public boolean isDead; // 粒子是否已“死亡”


	public Particle() {
	}

	public Particle(int mapx, int mapy, int vx, int vy, int life) {
		this.mapx = mapx;
		this.mapy = mapy;
		this.vx = vx;
		this.vy = vy;
		this.life = life;
	}
}
