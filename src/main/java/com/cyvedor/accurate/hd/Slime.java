package com.cyvedor.accurate.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class Slime extends Activity {
	/**
	 * Ball, Head and Particule read these sizes in their formulas; they stay 0 until something
	 * assigns them.
	 */
	public static int w, h;
	public static boolean son = true, machine = true; // son active, engrenages affiches
	public static boolean medium, hard; // difficultes debloquees
	public static boolean playMusic;
	public static int skin; // tete du joueur 0 a 4
	public static int nbrWinBilly, nbrWinWilly, nbrLoseBilly, nbrLoseWilly;
	/**
	 * One character per achievement, ten in all, saved and loaded as one string.
	 */
	public static String achiev = "0000000000";
	public static String[] achievtext;
	SlimeView view;
	private GameThread gameThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		achievtext = getResources().getStringArray(R.array.achievtext);
		// Progress is read before the view is built, so the view starts with the saved state.
		SharedPreferences p = getPreferences(MODE_PRIVATE);
		achiev = p.getString("achiev", "0000000000");
		medium = p.getBoolean("medium", false);
		hard = p.getBoolean("hard", false);
		nbrWinBilly = p.getInt("nbrWinBilly", 0);
		nbrWinWilly = p.getInt("nbrWinWilly", 0);
		nbrLoseBilly = p.getInt("nbrLoseBilly", 0);
		nbrLoseWilly = p.getInt("nbrLoseWilly", 0);
		son = p.getBoolean("son", true);
		machine = p.getBoolean("machine", true);
		skin = p.getInt("skin", 0);
		view = new SlimeView(this);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new thread is made on each resume, because a thread stopped by arret() cannot be
		// started again.
		gameThread = new GameThread(this);
		gameThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop stops first, then a running match is paused, so coming back shows the pause
		// screen.
		gameThread.arret();
		if (view.getStatus() == SlimeView.RUNNING) view.setStatus(SlimeView.PAUSED);
		// These keys must match the ones read in onCreate. apply() writes in the background.
		getPreferences(MODE_PRIVATE).edit()
				.putString("achiev", achiev)
				.putBoolean("medium", medium)
				.putBoolean("hard", hard)
				.putInt("nbrWinBilly", nbrWinBilly)
				.putInt("nbrWinWilly", nbrWinWilly)
				.putInt("nbrLoseBilly", nbrLoseBilly)
				.putInt("nbrLoseWilly", nbrLoseWilly)
				.putBoolean("son", son)
				.putBoolean("machine", machine)
				.putInt("skin", skin)
				.apply();
	}

	/**
	 * Une image du jeu, sur le thread UI : avance la vue puis la redessine. Ouvre la page Facebook
	 * quand la vue l'a demandee.
	 */
	void frame() {
		// The state is updated before invalidate, so the drawn image shows this frame.
		view.update();
		view.invalidate();
		if (view.goFacebook) {
			// The flag is cleared before the activity is started, so the next frame does not open
			// the page again.
			view.goFacebook = false;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook))));
		}
	}
}
