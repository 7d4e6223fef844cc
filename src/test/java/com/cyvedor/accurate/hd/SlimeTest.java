package com.cyvedor.accurate.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home, credit, menu and achievements screens, progress and pausing. */
public class SlimeTest extends JeuTest {

	@Test
	public void homeScreenButtons() {
		// (80, 430) opens the credits, and the same spot goes back home.
		tape(80, 430);
		assertEquals(SlimeView.CREDIT, view.getStatus());
		tape(80, 430);
		assertEquals(SlimeView.HOME, view.getStatus());
		assertTrue(joue(R.raw.retour));

		// A press at (20, 20) only sets goFacebook; frame() opens the page and clears the flag.
		touche(MotionEvent.ACTION_DOWN, 20, 20);
		controller.get().frame();
		Intent page = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(controller.get().getString(R.string.facebook), page.getDataString());
		assertFalse(view.goFacebook);

		// Sound toggles on the down event alone.
		touche(MotionEvent.ACTION_DOWN, 790, 20);
		assertFalse(Slime.son);
		touche(MotionEvent.ACTION_DOWN, 790, 20);
		assertTrue(Slime.son);

		tape(400, 320);
		assertEquals(SlimeView.MENU, view.getStatus());
		assertTrue(joue(R.raw.clic));
	}

	@Test
	public void menuStartsOnlyUnlockedMatches() {
		// Medium is locked at first, so the second tap leaves the menu as it is.
		tape(400, 320);
		tape(400, 320);
		assertEquals(SlimeView.MENU, view.getStatus());
		tape(80, 430);
		assertEquals(SlimeView.HOME, view.getStatus());

		tape(400, 320);
		tape(100, 320);
		assertEquals(SlimeView.RUNNING, view.getStatus());
		// Easy sets the loop delay to 26 ms, medium to 25 ms.
		assertEquals(26L, GameThread.delay);

		// The status is set directly to return to the menu without going through the screens.
		view.setStatus(SlimeView.MENU);
		Slime.medium = true;
		tape(400, 320);
		assertEquals(SlimeView.RUNNING, view.getStatus());
		assertEquals(25L, GameThread.delay);
	}

	@Test
	public void achievementsShowTheirText() {
		tape(400, 320);
		tape(760, 430);
		assertEquals(SlimeView.ACHIEVEMENTS, view.getStatus());
		// This spot shows the text of achievement index 6 in a toast.
		tape(250, 258);
		assertEquals(Slime.achievtext[6], ShadowToast.getTextOfLatestToast());
		tape(80, 430);
		assertEquals(SlimeView.MENU, view.getStatus());
	}

	@Test
	public void progressIsKeptBetweenLaunches() {
		controller.start().resume();
		Slime.medium = true;
		Slime.achiev = "1100000000";
		Slime.nbrLoseWilly = 3;
		Slime.son = false;
		Slime.skin = 4;
		// Pausing saves the progress. The fields are then reset, so the asserts below can pass
		// only if the values were read back from storage.
		controller.pause().stop().destroy();
		Slime.medium = false;
		Slime.achiev = "0000000000";
		Slime.nbrLoseWilly = 0;
		Slime.son = true;
		Slime.skin = 0;

		Robolectric.buildActivity(Slime.class).create();
		assertTrue(Slime.medium);
		assertEquals("1100000000", Slime.achiev);
		assertEquals(3, Slime.nbrLoseWilly);
		assertFalse(Slime.son);
		assertEquals(4, Slime.skin);
	}

	@Test
	public void leavingTheAppPausesTheMatch() {
		controller.start().resume();
		commence(100);
		assertEquals(SlimeView.RUNNING, view.getStatus());
		// Pausing the activity turns a running match into a paused one.
		controller.pause();
		assertEquals(SlimeView.PAUSED, view.getStatus());
	}
}
