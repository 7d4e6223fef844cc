package com.cyvedor.accurate.hd;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Ouvre Slime sans boucle de jeu : la vue est mesuree a 800 x 480, comme un telephone en paysage,
 * et les tests font avancer le jeu par update() et des touches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class JeuTest {
	ActivityController<Slime> controller;
	SlimeView view;

	@Before
	public void ouvre() throws Exception {
		// The activity is only created, never resumed, so no GameThread runs and the tests drive
		// update() themselves.
		controller = Robolectric.buildActivity(Slime.class).create();
		view = controller.get().view;
		// The exact 800 x 480 size is what the screen coordinates in these tests rely on.
		view.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
		// Waits up to 20 s for view.thread to end; one update then moves the view to HOME.
		view.thread.join(20000);
		view.update();
		assertEquals(SlimeView.HOME, view.getStatus());
	}

	void touche(int action, float x, float y) {
		// Down time, event time and meta state are all 0.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tape(float x, float y) {
		touche(MotionEvent.ACTION_DOWN, x, y);
		// A tap is a down followed by an up at the same point.
		touche(MotionEvent.ACTION_UP, x, y);
	}

	/** Accueil, Play, puis Easy (x = 100) ou Medium (x = 400) : une partie commence. */
	void commence(float x) {
		tape(400, 320);
		tape(x, 320);
	}

	/**
	 * Reads private fields of the view by reflection.
	 */
	Object champ(String nom) throws Exception {
		Field f = SlimeView.class.getDeclaredField(nom);
		f.setAccessible(true);
		return f.get(view);
	}

	boolean joue(int resId) {
		// Robolectric's SoundPool shadow records each resource that was played.
		return org.robolectric.Shadows.shadowOf(view.getSM().mSoundPool).wasResourcePlayed(resId);
	}
}
