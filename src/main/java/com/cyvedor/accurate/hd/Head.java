package com.cyvedor.accurate.hd;

/**
 * Un slime : demi-disque de rayon SlimeView.TAILLEHEAD, x au centre et y en bas. Il reste dans sa
 * moitie [minX, maxX] et retombe sur le sol (int)(Slime.h * 0.8).
 */
public class Head {
	double x, y, speedX, speedY;
	private int minX, maxX;

	public Head(int _x, int _y, int _minX, int _maxX) {
		x = _x;
		y = _y;
		minX = _minX;
		maxX = _maxX;
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public double getSpeedY() {
		return speedY;
	}

	public void setSpeedX(double s) {
		speedX = s;
	}

	public void setSpeedY(double s) {
		speedY = s;
	}

	public void update() {
		// The floor is truncated to an int: 384 for h = 480.
		int sol = (int) (Slime.h * 0.8);
		x += speedX;
		// The centre is kept TAILLEHEAD inside the half, so the disk never crosses its bounds:
		// with 0..400 and 52, x stays in [52, 348].
		if (x < minX + SlimeView.TAILLEHEAD) x = minX + SlimeView.TAILLEHEAD;
		if (x > maxX - SlimeView.TAILLEHEAD) x = maxX - SlimeView.TAILLEHEAD;
		// A head resting on the floor with speedY 0 gets no gravity. A jump sets speedY below 0 to
		// start the fall arc.
		if (speedY != 0 || y < sol) {
			speedY += Slime.h * 0.0012; // gravite
			y += speedY;
		}
		if (y >= sol) {
			y = sol;
			speedY = 0;
		}
	}
}
