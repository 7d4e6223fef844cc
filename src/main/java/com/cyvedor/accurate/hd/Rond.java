package com.cyvedor.accurate.hd;

/**
 * Anneau a l'endroit ou tombe un point : grandit et s'efface.
 */
public class Rond {
	private int px, py, taille, alpha = 255;

	public Rond(int x, int y, int _taille) {
		px = x;
		py = y;
		taille = _taille;
	}

	public void update() {
		// The ring grows 4 per update.
		taille += 4;
		// 255 falls by 15 a step and reaches 0 after 17 updates; the clamp holds it at 0 after
		// that.
		alpha -= 15;
		if (alpha < 0) alpha = 0;
	}

	public int getAlpha() {
		return alpha;
	}

	public int getPx() {
		return px;
	}

	public int getPy() {
		return py;
	}

	public int getTaille() {
		return taille;
	}
}
