package com.cyvedor.accurate.hd;

/**
 * Etincelle de feu d'artifice : part de (x, y) selon angle (en degres) et passe de 255 a 0
 * d'alpha en life mises a jour.
 */
public class Particule {
	private double px, py, vx, vy;
	private int color, life, age;

	public Particule(int x, int y, int angle, int _color, int _life) {
		px = x;
		py = y;
		// Every spark moves at the same speed, h * 0.008 (3.84 at h = 480). Screen y grows
		// downward, so 90 degrees moves down.
		double v = Slime.h * 0.008;
		vx = Math.cos(Math.toRadians(angle)) * v;
		vy = Math.sin(Math.toRadians(angle)) * v;
		color = _color;
		life = _life;
	}

	public void update() {
		px += vx;
		py += vy;
		age++;
	}

	public int getAlpha() {
		// This is integer arithmetic, and life must not be 0. With life 10, age 9 gives 255 - 229
		// = 26, and age 10 gives 0.
		return 255 - 255 * age / life;
	}

	public float getPx() {
		return (float) px;
	}

	public float getPy() {
		return (float) py;
	}

	public int getColor() {
		return color;
	}
}
