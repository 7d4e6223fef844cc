package com.cyvedor.accurate.hd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds every scaled game bitmap. resize must run before any field is read, because all of them
 * stay null until then.
 */
public class AllBitmap {
	
	public boolean resized = false;
	
	/**
	 * Counts finished bitmaps for progress. Each load++ in resize adds one, and all 51 are reached
	 * only when resize completes.
	 */
	public int load = 0;
	/**
	 * Must equal the number of load++ calls in resize, currently 51. Change it when adding or
	 * removing a bitmap.
	 */
	public final int maxload = 51;
	
	public Bitmap BitmapTetes;
	public Bitmap BitmapVisages;
	public Bitmap BitmapAchievements;
	public Bitmap BitmapFondJeu;
	public Bitmap BitmapFondHome;
	public Bitmap BitmapFondChoose;
	public Bitmap BitmapFondAchievements;
	public Bitmap BitmapFondCredit;
	public Bitmap BitmapBall, BitmapBallB;
	public Bitmap BitmapPlay, BitmapPlayG;
	public Bitmap BitmapEasy, BitmapEasyG;
	public Bitmap BitmapMedium, BitmapMediumG;
	public Bitmap BitmapHard, BitmapHardG;
	public Bitmap BitmapSoon;
	public Bitmap BitmapEngre1;
	public Bitmap BitmapEngre2;
	public Bitmap BitmapEngre3;
	public Bitmap BitmapFlecheG;
	public Bitmap BitmapFlecheD;
	public Bitmap BitmapFlecheH;
	public Bitmap BitmapFlecheG2;
	public Bitmap BitmapFlecheD2;
	public Bitmap BitmapFlecheH2;
	public Bitmap BitmapFondCom;
	public Bitmap BitmapNombres;
	public Bitmap BitmapStart;
	public Bitmap BitmapStart2;
	public Bitmap BitmapSelect;
	public Bitmap BitmapSelect2;
	public Bitmap BitmapPaused;
	public Bitmap BitmapLose;
	public Bitmap BitmapWin;
	public Bitmap BitmapPerfect;
	public Bitmap BitmapSonON;
	public Bitmap BitmapSonOFF;
	public Bitmap BitmapMachineON;
	public Bitmap BitmapMachineOFF;
	public Bitmap BitmapBoutonAchievements;
	public Bitmap BitmapBoutonCredit;
	public Bitmap BitmapBoutonFacebook;
	public Bitmap BitmapBoutonResume;
	public Bitmap BitmapBoutonRestart;
	public Bitmap BitmapBoutonMenu;
	public Bitmap BitmapBack;
	public Bitmap BitmapCroix, BitmapCroixb;
	
	/**
	 * Reads Slime.h and Slime.w, not width and height, so those statics must already be set. The
	 * load counter is never reset, so a second call pushes it past maxload.
	 */
	public void resize(Resources res, int width, int height) {
		Bitmap temp;
		double ratio;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.tetes);
		// The source is a strip of 9 equal frames, so ratio is one frame's height over its width.
		// For a 900x120 image, the integer frame width is 100 and ratio is 1.2.
		ratio = (double)temp.getHeight() / (temp.getWidth() / 9);
		// Scaled to 9 frames of 2*TAILLEHEAD each. The height keeps the per-frame aspect ratio.
		BitmapTetes = Bitmap.createScaledBitmap(temp, 2 * SlimeView.TAILLEHEAD * 9, (int)(2 * SlimeView.TAILLEHEAD * ratio), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.visages);
		// Same strip logic with 18 frames.
		ratio = (double)temp.getHeight() / (temp.getWidth() / 18);
		BitmapVisages = Bitmap.createScaledBitmap(temp, 2 * SlimeView.TAILLEHEAD * 18, (int)(2 * SlimeView.TAILLEHEAD * ratio), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.achievements);
		ratio = (double)temp.getHeight() / (temp.getWidth() / 10);
		// Ten frames, each 20% of the screen height wide. At h=480, that is 96 px per frame and
		// 960 px in total.
		BitmapAchievements = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.20 * 10), (int)(Slime.h * 0.20 * ratio), true); load++;

		// Three background variants chosen by screen height: above 480, above 320, or the rest. A
		// height of exactly 480 uses the middle variant.
		if (Slime.h > 480) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondjeu);
		}
		else if (Slime.h > 320) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondjeub);
		}
		else
			temp = BitmapFactory.decodeResource(res, R.drawable.fondjeuc);
		// Backgrounds fill the screen width and keep their aspect ratio, so the height may differ
		// from Slime.h.
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapFondJeu = Bitmap.createScaledBitmap(temp, Slime.w, (int)(Slime.w * ratio), true); load++;
		
		
		if (Slime.h > 480) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondhome);
		}
		else if (Slime.h > 320) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondhomeb);
		}
		else
			temp = BitmapFactory.decodeResource(res, R.drawable.fondhomec);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapFondHome = Bitmap.createScaledBitmap(temp, Slime.w, (int)(Slime.w * ratio), true); load++;

		if (Slime.h > 480) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondchoose);
		}
		else if (Slime.h > 320) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondchooseb);
		}
		else
			temp = BitmapFactory.decodeResource(res, R.drawable.fondchoosec);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapFondChoose = Bitmap.createScaledBitmap(temp, Slime.w, (int)(Slime.w * ratio), true); load++; 

		if (Slime.h > 480) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondachiev);
		}
		else if (Slime.h > 320) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondachievb);
		}
		else
			temp = BitmapFactory.decodeResource(res, R.drawable.fondachievc);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapFondAchievements = Bitmap.createScaledBitmap(temp, Slime.w, (int)(Slime.w * ratio), true); load++;
		
		if (Slime.h > 480) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondcredit);
		}
		else if (Slime.h > 320) {
			temp = BitmapFactory.decodeResource(res, R.drawable.fondcreditb);
		}
		else
			temp = BitmapFactory.decodeResource(res, R.drawable.fondcreditc);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapFondCredit = Bitmap.createScaledBitmap(temp, Slime.w, (int)(Slime.w * ratio), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.ball);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapBall = Bitmap.createScaledBitmap(temp, SlimeView.TAILLEBITMAPBALL, (int)(SlimeView.TAILLEBITMAPBALL * ratio), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.ballb);
		// Sized from BitmapBall rather than its own ratio, so both ball images line up exactly
		// when swapped.
		BitmapBallB = Bitmap.createScaledBitmap(temp, BitmapBall.getWidth(), BitmapBall.getHeight(), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.play);
		// For buttons the ratio is width over height, because the height is fixed as a fraction of
		// the screen. At h=480 with a 2:1 image, 0.22 gives 105 x 211.
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapPlay = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.22 * ratio), (int)(Slime.h * 0.22), true); load++;
		// The same image is decoded again for the larger "G" variant, which is 25% of the screen
		// height instead of 22%.
		temp = BitmapFactory.decodeResource(res, R.drawable.play);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapPlayG = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.25 * ratio), (int)(Slime.h * 0.25), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.billy);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapEasy = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.billy);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapEasyG = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.20 * ratio), (int)(Slime.h * 0.20), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.willy);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapMedium = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.willy);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapMediumG = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.20 * ratio), (int)(Slime.h * 0.20), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.jacky);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapHard = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.jacky);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapHardG = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.20 * ratio), (int)(Slime.h * 0.20), true); load++;

		temp = BitmapFactory.decodeResource(res, R.drawable.soon);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapSoon = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.20 * ratio), (int)(Slime.h * 0.20), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.engre1);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapEngre1 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.5), (int)(Slime.h * 0.5 * ratio), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.engre2);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapEngre2 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.5), (int)(Slime.h * 0.5 * ratio), true); load++;
		// BitmapEngre3 reuses the engre2 image at a smaller size: 36% instead of 50% of the screen
		// height.
		temp = BitmapFactory.decodeResource(res, R.drawable.engre2);
		ratio = (double)temp.getHeight() / temp.getWidth();
		BitmapEngre3 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.36), (int)(Slime.h * 0.36 * ratio), true); load++;
		
		
		temp = BitmapFactory.decodeResource(res, R.drawable.flecheg);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapFlecheG = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.fleched);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapFlecheD = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.boutona);
		ratio = (double)temp.getWidth() / temp.getHeight();
		// BitmapFlecheH is drawn from the boutona image, not from an arrow image.
		BitmapFlecheH = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.flechegl);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapFlecheG2 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;

		temp = BitmapFactory.decodeResource(res, R.drawable.flechedl);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapFlecheD2 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;

		temp = BitmapFactory.decodeResource(res, R.drawable.boutonal);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapFlecheH2 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.fondcommandes);
		// Stretched to the full width and 20% of the height, without keeping the aspect ratio.
		BitmapFondCom = Bitmap.createScaledBitmap(temp, Slime.w, (int)(Slime.h * 0.2), true); load++;

		temp = BitmapFactory.decodeResource(res, R.drawable.nombres);
		// Eleven equal frames, used for the digit sprites.
		ratio = (double)temp.getHeight() / (temp.getWidth() / 11);
		// The frame width is truncated before multiplying by 11, so every frame is a whole number
		// of pixels. At h=480 this gives 48 * 11 = 528.
		BitmapNombres = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.1) * 11, (int)(Slime.h * 0.1 * ratio), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.start);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapStart = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.startl);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapStart2 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.select);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapSelect = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.selectl);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapSelect2 = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.16 * ratio), (int)(Slime.h * 0.16), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.paused);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapPaused = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.375 * ratio), (int)(Slime.h * 0.375), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.lose);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapLose = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.4 * ratio), (int)(Slime.h * 0.4), true); load++;
		temp = BitmapFactory.decodeResource(res, R.drawable.win);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapWin = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.4 * ratio), (int)(Slime.h * 0.4), true); load++;
		// PERFECT
		temp = BitmapFactory.decodeResource(res, R.drawable.perfect);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapPerfect = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.4 * ratio), (int)(Slime.h * 0.4), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.sonon);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapSonON = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.1 * ratio), (int)(Slime.h * 0.1), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.sonoff);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapSonOFF = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.1 * ratio), (int)(Slime.h * 0.1), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.machineon);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapMachineON = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.12 * ratio), (int)(Slime.h * 0.12), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.machineoff);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapMachineOFF = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.12 * ratio), (int)(Slime.h * 0.12), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.bachievement);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBoutonAchievements = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.13 * ratio), (int)(Slime.h * 0.13), true); load++;

		temp = BitmapFactory.decodeResource(res, R.drawable.back);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBack = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.12 * ratio), (int)(Slime.h * 0.12), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.credit);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBoutonCredit = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.11 * ratio), (int)(Slime.h * 0.11), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.resume);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBoutonResume = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.restart);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBoutonRestart = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.menu);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBoutonMenu = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.18 * ratio), (int)(Slime.h * 0.18), true); load++;

		temp = BitmapFactory.decodeResource(res, R.drawable.fb);
		ratio = (double)temp.getWidth() / temp.getHeight();
		BitmapBoutonFacebook = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.12 * ratio), (int)(Slime.h * 0.12), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.croix);
		// Forced square at 6% of the screen height, whatever the source shape.
		BitmapCroix = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.06), (int)(Slime.h * 0.06), true); load++;
		
		temp = BitmapFactory.decodeResource(res, R.drawable.croixb);
		BitmapCroixb = Bitmap.createScaledBitmap(temp, (int)(Slime.h * 0.06), (int)(Slime.h * 0.06), true); load++;
		
		// Set only after all 51 bitmaps exist. Readers can check this flag instead of comparing
		// load with maxload.
		resized = true;
	}

}
