package com.cyvedor.accurate.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import org.junit.Test;

/** A match against the bot, from the menu to its finish screen. */
public class MatchTest extends JeuTest {

	Ball balle() throws Exception {
		return (Ball) champ("myBall");
	}

	Head tete(String nom) throws Exception {
		return (Head) champ(nom);
	}

	/** Drops the ball onto the floor at x, as the end of a rally does. */
	void tombe(int x) throws Exception {
		balle().setX(x);
		// 470 is below the 384 floor, so the next update counts the ball as down at x.
		balle().setY(470);
		view.update();
	}

	@Test
	public void aRallyEndsWithAPointAndTheScorerServes() throws Exception {
		commence(100);
		Head joueur = tete("myHead");
		// Holding at (200, 420) moves the player's head one VITESSEHEAD per update.
		touche(MotionEvent.ACTION_DOWN, 200, 420);
		for (int i = 0; i < 6; i++) view.update();
		touche(MotionEvent.ACTION_UP, 200, 420);
		assertEquals(200 + 6 * SlimeView.VITESSEHEAD, joueur.getX());
		// A tap on the right side makes the head jump.
		tape(700, 420);
		assertTrue(joueur.getSpeedY() < 0);
		// Real time has to pass here; update() alone does not advance it.
		Thread.sleep(1100);
		int points = 0;
		// The loop is capped at 2000 frames and stops at the first point.
		for (int i = 0; i < 2000 && points == 0; i++) {
			view.update();
			points = (Integer) champ("score1") + (Integer) champ("score2");
		}
		assertEquals(1, points);
		// The scorer serves, so the ball sits over that head.
		Head serveur = (Integer) champ("score1") == 1 ? joueur : tete("botHead");
		assertEquals(serveur.getX(), balle().getX());
	}

	@Test
	public void theBotsServeLeavesItsHead() throws Exception {
		commence(100);
		// A ball falling at 200, in the player's half, gives the bot a point and its serve.
		tombe(200);
		tape(50, 420);
		Thread.sleep(1100);
		int i = 0;
		// The loop ends once the ball crosses to x <= 400 or the bot's score changes; 500 frames
		// are allowed.
		while (i < 500 && balle().getX() > 400 && (Integer) champ("score2") == 1) {
			view.update();
			i++;
		}
		assertTrue(i < 500);
	}

	@Test
	public void theBotFollowsTheBallInItsHalf() throws Exception {
		commence(100);
		Head bot = tete("botHead");
		// With the ball at 740, in the bot's half, the bot moves toward it.
		balle().setX(740);
		for (int i = 0; i < 10; i++) view.update();
		assertTrue(bot.getX() > 600);
		// With the ball at 100, in the player's half, the bot stays where it is.
		balle().setX(100);
		view.update();
		int x = bot.getX();
		view.update();
		assertEquals(x, bot.getX());
	}

	@Test
	public void willyJumpsAtALowBallNearHim() throws Exception {
		// Medium must be unlocked, or the tap at x = 400 would not start a match.
		Slime.medium = true;
		commence(400);
		Head bot = tete("botHead");
		balle().setX(bot.getX());
		balle().setY(300);
		view.update();
		assertTrue(bot.getSpeedY() < 0);
	}

	@Test
	public void winningEasyUnlocksMedium() throws Exception {
		view.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(482, MeasureSpec.EXACTLY));
		commence(100);
		tombe(600);
		assertEquals(1, champ("score1"));
		assertEquals(tete("myHead").getX(), balle().getX());
		// Seven points end a match: one plus six more.
		for (int i = 0; i < 6; i++) tombe(600);
		assertEquals(SlimeView.FINISH, view.getStatus());
		assertTrue(joue(R.raw.victoire));
		assertEquals(1, Slime.nbrWinBilly);
		assertTrue(Slime.medium);
		assertEquals("1101010000", Slime.achiev);
		view.update();
		// After the win, the winner's head jumps.
		assertTrue(tete("myHead").getSpeedY() < 0);

		// A tap within the first second of the finish screen is ignored.
		tape(380, 280);
		assertEquals(SlimeView.FINISH, view.getStatus());
		Thread.sleep(1100);
		tape(380, 280);
		assertEquals(SlimeView.MENU, view.getStatus());
		view.update();
		// The particles appear only after real time has passed in the menu.
		Thread.sleep(350);
		view.update();
		assertTrue((Integer) champ("cptParticule") > 0);
		tape(400, 320);
		assertEquals(SlimeView.RUNNING, view.getStatus());
	}

	@Test
	public void losingCountsALossAndRestartPlaysAgain() throws Exception {
		commence(100);
		for (int i = 0; i < 7; i++) tombe(200);
		assertEquals(SlimeView.FINISH, view.getStatus());
		assertTrue(joue(R.raw.defaite));
		assertEquals(1, Slime.nbrLoseBilly);
		assertFalse(Slime.medium);
		Thread.sleep(1100);
		tape(420, 280);
		assertEquals(SlimeView.RUNNING, view.getStatus());
		assertEquals(0, champ("score2"));

		// A press that began during the match does not restart it when it is released on the
		// finish screen.
		touche(MotionEvent.ACTION_DOWN, 420, 280);
		for (int i = 0; i < 7; i++) tombe(200);
		Thread.sleep(1100);
		touche(MotionEvent.ACTION_UP, 420, 280);
		assertEquals(SlimeView.FINISH, view.getStatus());
	}

	@Test
	public void pauseScreenButtons() throws Exception {
		commence(100);
		// (440, 450) toggles pause, and (420, 280) resumes.
		tape(440, 450);
		assertEquals(SlimeView.PAUSED, view.getStatus());
		tape(420, 280);
		assertEquals(SlimeView.RUNNING, view.getStatus());
		tape(440, 450);
		tape(440, 450);
		assertEquals(SlimeView.RUNNING, view.getStatus());
		tape(440, 450);
		// While paused, (20, 20) turns machine off and (350, 450) moves skin to the next one.
		touche(MotionEvent.ACTION_DOWN, 20, 20);
		assertFalse(Slime.machine);
		tape(350, 450);
		assertEquals(1, Slime.skin);
		tape(380, 280);
		assertEquals(SlimeView.MENU, view.getStatus());
	}
}
