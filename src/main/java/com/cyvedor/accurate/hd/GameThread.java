package com.cyvedor.accurate.hd;

/**
 * Boucle du jeu : toutes les delay ms, le thread UI fait avancer puis redessine la vue.
 */
public class GameThread extends Thread {
	/**
	 * This is static, so setting it changes the pace of a loop that is already running.
	 */
	public static long delay = 23L;
	private Slime slime;
	private volatile boolean run = true;

	public GameThread(Slime _slime) {
		slime = _slime;
	}

	public void arret() {
		run = false;
		// The interrupt wakes the sleep, so the thread ends without waiting out the delay.
		interrupt();
	}

	@Override
	public void run() {
		while (run) {
			slime.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// run is checked again because a posted frame can still run on the UI thread
					// after arret().
					if (run) slime.frame();
				}
			});
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
