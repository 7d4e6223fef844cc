package com.cyvedor.accurate.hd;

/**
 * La balle, de rayon SlimeView.TAILLEBALL / 2 : son etat est sa position et sa vitesse.
 */
public class Ball {
	/**
	 * Position and speed are doubles so moves of less than a pixel per step still add up; getX and
	 * getY truncate toward zero.
	 */
	private double x, y, speedX, speedY;

	public Ball(int _x, int _y) {
		x = _x;
		y = _y;
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public double getSpeedX() {
		return speedX;
	}

	public double getSpeedY() {
		return speedY;
	}

	public void setX(int _x) {
		x = _x;
	}

	public void setY(int _y) {
		y = _y;
	}

	public void setSpeedX(double s) {
		speedX = s;
	}

	public void setSpeedY(double s) {
		speedY = s;
	}

	/**
	 * Un pas : gravite, puis rebond sur les murs lateraux et sur le filet, un mur TAILLEMUR de large
	 * qui monte du sol jusqu'a Slime.h * 0.8 - TAILLEHEAD. Vrai en cas de rebond.
	 */
	public boolean updateMove() {
		boolean rebond = false;
		double r = SlimeView.TAILLEBALL / 2;
		// Gravity scales with screen height: 0.288 per step at h = 480.
		speedY += Slime.h * 0.0006; // gravite
		x += speedX;
		y += speedY;
		if (x < r) {
			x = r;
			speedX = -speedX;
			rebond = true;
		} else if (x > Slime.w - r) {
			x = Slime.w - r;
			speedX = -speedX;
			rebond = true;
		}
		// The net's box is widened by the ball radius on each side and raised by it on top, so the
		// ball's centre can be tested against it as a point.
		double demi = SlimeView.TAILLEMUR / 2 + r;
		double haut = Slime.h * 0.8 - SlimeView.TAILLEHEAD - r;
		if (Math.abs(x - Slime.w / 2) < demi && y > haut) {
			// y - speedY is the height before this step. If the ball was above the net top, it
			// landed on it; otherwise it hit a side.
			if (y - speedY <= haut) { // arrive par le dessus du filet
				y = haut;
				speedY = -speedY;
			} else if (x < Slime.w / 2) {
				x = Slime.w / 2 - demi;
				// The sign is forced, not flipped, so the ball always leaves away from the net,
				// even if it was already moving that way.
				speedX = -Math.abs(speedX);
			} else {
				x = Slime.w / 2 + demi;
				speedX = Math.abs(speedX);
			}
			rebond = true;
		}
		return rebond;
	}

	/**
	 * Rebond sur le demi-disque de la tete, vrai au contact. Tant que startBall est faux, la balle
	 * repart tout droit vers le haut : le service attend le joueur.
	 */
	public boolean updateCol(Head head, boolean startBall) {
		double dx = x - head.x;
		// A ball exactly over the head's centre would bounce straight up forever, so it is shifted
		// one ball radius toward the net.
		if (dx == 0 && startBall) dx = head.x > Slime.w / 2 ? -SlimeView.TAILLEBALL / 2 : SlimeView.TAILLEBALL / 2; // pile au sommet : part vers le filet
		double dy = y - head.y;
		double min = SlimeView.TAILLEHEAD + SlimeView.TAILLEBALL / 2;
		double dist = Math.sqrt(dx * dx + dy * dy);
		// dy > 0 means the ball is below the flat base of the half-disk. dist == 0 would divide by
		// zero below.
		if (dy > 0 || dist >= min || dist == 0) return false;
		double nx = dx / dist;
		double ny = dy / dist;
		// The ball is moved out along the normal until it just touches the head, so it cannot stay
		// inside it next step.
		x = head.x + nx * min;
		y = head.y + ny * min;
		if (!startBall) {
			speedX = 0;
			// Before the serve, only the vertical speed is kept and made upward: 8 becomes -8.
			speedY = -Math.abs(speedY);
			return true;
		}
		double rx = speedX - head.speedX;
		double ry = speedY - head.speedY;
		// p is the speed relative to the head along the normal. The ball is reflected only while
		// it approaches (p < 0), and a moving head adds its own speed.
		double p = rx * nx + ry * ny;
		if (p < 0) {
			speedX -= 2 * p * nx;
			speedY -= 2 * p * ny;
		}
		// Speed cap: 14.4 per step at h = 480; the direction is kept.
		double max = Slime.h * 0.03;
		double v = Math.sqrt(speedX * speedX + speedY * speedY);
		if (v > max) {
			speedX = speedX * max / v;
			speedY = speedY * max / v;
		}
		return true;
	}
}
