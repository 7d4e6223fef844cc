package com.cyvedor.accurate.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules of the ball, the slimes and the effects, on an 800 x 480 screen. */
public class ObjetsTest {

	@Before
	public void ecran() {
		// The static sizes are set directly; no activity is created.
		Slime.w = 800;
		Slime.h = 480;
		SlimeView.TAILLEBALL = 33;
		SlimeView.TAILLEHEAD = 52;
		SlimeView.TAILLEMUR = 6;
	}

	@Test
	public void ballBouncesOffWallsAndNet() {
		// x ends below r, so the ball is put back and its speed flips.
		Ball ball = new Ball(20, 100);
		ball.setSpeedX(-10);
		assertTrue(ball.updateMove());
		assertTrue(ball.getSpeedX() > 0);

		// After the step, x = 385 is within the net's half-width of 400 and y is above 316, and
		// the ball came from below the top, so it is pushed back left.
		ball = new Ball(375, 350);
		ball.setSpeedX(10);
		assertTrue(ball.updateMove());
		assertTrue(ball.getSpeedX() < 0);
		assertTrue(ball.getX() < 400);

		// Before the step y = 310 is above the net top (about 316); after it, y is about 320, so
		// the ball bounces up.
		ball = new Ball(400, 310);
		ball.setSpeedY(10);
		assertTrue(ball.updateMove());
		assertTrue(ball.getSpeedY() < 0);

		ball = new Ball(200, 100);
		assertFalse(ball.updateMove());
	}

	@Test
	public void ballBouncesOffTheHeadStraightUpUntilTheServeStarts() {
		Head head = new Head(200, 384, 0, 400);
		// dx = 20, dy = -54, dist about 57.6, which is less than 52 + r (about 68), so this is a
		// contact.
		Ball ball = new Ball(220, 330);
		ball.setSpeedY(8);
		assertTrue(ball.updateCol(head, false));
		assertEquals(0, ball.getSpeedX(), 0);
		assertEquals(-8, ball.getSpeedY(), 0);

		ball = new Ball(220, 330);
		ball.setSpeedY(8);
		assertTrue(ball.updateCol(head, true));
		assertTrue(ball.getSpeedX() > 0);
		assertTrue(ball.getSpeedY() < 0);

		// (230, 400) is below the base, dy > 0; (300, 320) is farther than min.
		assertFalse(new Ball(230, 400).updateCol(head, true));
		assertFalse(new Ball(300, 320).updateCol(head, true));
	}

	@Test
	public void headJumpsLandsAndStaysInItsHalf() {
		// Starting at 480, below the floor, the head snaps to 384 on the first update.
		Head head = new Head(200, 480, 0, 400);
		head.update();
		assertEquals(384, head.getY());
		assertEquals(0, head.getSpeedY(), 0);
		head.setSpeedY(-12);
		head.update();
		assertTrue(head.getY() < 384);
		for (int i = 0; i < 100; i++) head.update();
		assertEquals(384, head.getY());
		assertEquals(0, head.getSpeedY(), 0);

		head.setSpeedX(500);
		head.update();
		// A speed of 500 is clamped to maxX - TAILLEHEAD.
		assertEquals(400 - 52, head.getX());
	}

	@Test
	public void effectsFadeOut() {
		// Angle 90 moves down; with life 10, alpha reaches 0 on the tenth update.
		Particule particule = new Particule(100, 100, 90, 2, 10);
		for (int i = 0; i < 9; i++) particule.update();
		assertTrue(particule.getAlpha() > 0);
		assertTrue(particule.getPy() > 100);
		particule.update();
		assertEquals(0, particule.getAlpha());

		Rond rond = new Rond(100, 384, 10);
		rond.update();
		assertTrue(rond.getTaille() > 10);
		// After 31 updates the ring's alpha is clamped at 0.
		for (int i = 0; i < 30; i++) rond.update();
		assertEquals(0, rond.getAlpha());
	}
}
