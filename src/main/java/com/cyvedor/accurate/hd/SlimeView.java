/*
 * Runs a two-sided ball game against a computer-controlled head, plus its home, difficulty menu,
 * achievements, credits, pause and match-end screens, all inside one View keyed on gameStatus.
 * update() advances one step of state for the current screen, onTouchEvent turns touches into
 * screen changes and flag changes, and onDraw paints whatever those two left in the fields.
 * onMeasure runs first: it fixes every size from the view height and starts a thread that fills b
 * and the sprite source rectangles, and until mesure is true and b.resized holds the other methods
 * return early or draw the loading screen. Scores live here, while unlocks, win and loss totals,
 * sound, skin and achievement flags are static fields of Slime shared with other code.
 */
package com.cyvedor.accurate.hd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class SlimeView extends View {
	/**
	 * Screen states held in gameStatus. update() itself makes only two changes, LOADING to HOME
	 * once b.resized and RUNNING to FINISH when a side reaches 7. Every other change comes from
	 * onTouchEvent or setStatus.
	 */
	public final static int LOADING = 0;
	public final static int HOME = 1;
	public final static int MENU = 2;
	public final static int RUNNING = 3;
	public final static int PAUSED = 4;
	public final static int FINISH = 5;
	public final static int CREDIT = 6;
	public final static int ACHIEVEMENTS = 7;
	private int gameStatus = LOADING;
	Handler handler;
	Thread thread;
	/**
	 * Set true once, at the end of the first onMeasure, after the size constants are computed and
	 * the loader thread has started. update() and the HOME touch branch wait on it, so nothing
	 * reads Slime.w or Slime.h before they are known.
	 */
	private boolean mesure = false;
	Toast toast;
	/**
	 * Counts frames of the full-screen white flash that follows a point. The update step sets it
	 * to 1 and onDraw increments it, resetting it to 0 when it reaches 3, so the flash replaces
	 * the scene for two draws.
	 */
	private int eclair = 0;
	
	/**
	 * Expanding effect at the spot where the ball landed. It is advanced during RUNNING and FINISH
	 * and dropped once its alpha reaches 0.
	 */
	private Rond rondEffect;
	private Paint paintAlpha,paintBlack,paintBlanc,paintVert,paintRouge,paintBleu,paintEclair,paintMur,paintMachine;
	Bitmap BitmapLoading;
	/**
	 * Sizes and speeds are public static and are set once in the first onMeasure as fractions of
	 * the view height. For h = 1000 this gives ball bitmap 90, ball 70, head 110, wall 14, head
	 * speed 18 and jump speed 25.
	 */
	public static int TAILLEBITMAPBALL;
	public static int TAILLEBALL;
	public static int TAILLEHEAD;
	public static int TAILLEMUR;
	public static int VITESSEHEAD;
	public static int VITESSEJUMP;
	/**
	 * Number of live particles. They occupy alParticule[0..cptParticule-1], and updateParticule
	 * keeps them packed at the front.
	 */
	private int cptParticule;
	/**
	 * Highlight flags set by touches and read by onDraw to choose the pressed bitmap variant.
	 * boutonPlay also makes the home slimes jump more often.
	 */
	private boolean boutonEasy,boutonMedium,boutonHard,boutonL,boutonR,boutonJ,boutonSelect,boutonStart,boutonPlay;
	/**
	 * Also -1 while the menu finger is outside every unlocked difficulty button, which blocks
	 * starting a game.
	 */
	private int mode; // 0 easy, 1 medium, 2 hard
	public SoundManager mSoundManager;
	private Context context;
	/**
	 * Fixed capacity of 700. artifice silently drops any particle beyond it.
	 */
	private Particule[] alParticule;
	private Head myHead,botHead,slime1,slime2,slime3;
	/**
	 * myBallPredictor is a scratch copy of the ball that updatePredictor steps ahead each tick so
	 * the bot can aim at where the ball will be.
	 */
	private Ball myBall,myBallPredictor;
	/**
	 * Stays 0 while the match is open. Set once, when a score reaches 7.
	 */
	private int win; // 1 vainqueur player1, 2 bot win
	/**
	 * serveur is set to whoever won the last point, and initPartie places the ball above that
	 * side's head. initGame does not reset it, so a new match starts from the winner of the
	 * previous match's last point.
	 */
	private int score1,score2,serveur; // 0 serveur player1, 1 serveur player2
	/**
	 * Fireworks bursts fired since the player won. Capped at 18.
	 */
	private int cptArtifice;
	private int predictorY;
	/**
	 * Start of the current point. The ball stays frozen for 1000 ms after this.
	 */
	private long tempsStartBall;
	/**
	 * Last bounce sound. The three collision kinds share it, so bounce sounds are at least 50 ms
	 * apart.
	 */
	private long tempsSonsRebond;
	/**
	 * tempsArtifice spaces victory fireworks 400 ms apart. tempsFinish gates the finish buttons
	 * (1000 ms) and the cross-count refresh (1200 ms).
	 */
	private long tempsArtifice,tempsFinish;
	private long tempsArtificeMenu;
	/**
	 * Hard-mode debounce: at most one player hit is counted per 100 ms.
	 */
	private long tempsBallBouncing;
	/**
	 * okFinish needs a DOWN on the finish screen before an UP there counts. startBall stays false
	 * after each point until the player presses left or right, and is passed to updateCol.
	 * winWithoutJumping is cleared by any jump touch.
	 */
	private boolean okFinish,startBall = false,winWithoutJumping = true;
	/**
	 * aMedi and aHard are snapshots of Slime.medium and Slime.hard, so the menu can see a newly
	 * earned unlock and fire its burst exactly once. okFirstMenu marks the first menu tick after a
	 * game was started.
	 */
	private boolean aMedi,aHard,okFirstMenu;
	private boolean finishAjouterCroix = true; // ajouter une croix à la fin d'un match
	/**
	 * Hard-mode count of player hits. It is reset by a bot hit, by a new point, and by any hit
	 * while startBall is false. At 10 the bot starts jumping.
	 */
	private int ballBouncingCpt = 0;
	public AllBitmap b;
	/**
	 * Set by a DOWN on the top-left button on HOME or CREDIT. Nothing in this class clears it.
	 */
	public boolean goFacebook;
	/**
	 * Column index into BitmapVisages, which is cut into 18 equal columns.
	 */
	private int visagePlayer; // visage du joueur suivant la position de la balle
	private int visageBot; // visage du bot suivant la position de la balle
	/**
	 * Copied from Slime at initGame, so the finish screen keeps showing the old totals until the
	 * 1200 ms refresh adds the new cross.
	 */
	private int anbrWinBilly,anbrWinWilly,anbrLoseBilly,anbrLoseWilly; // nombre victoire,defaite prec du perso joueur
	/**
	 * alphaBall is the highlight overlay alpha: set to 255 on each hit, then lowered by 20 per
	 * tick. alphaPlay pulses between 40 and 255 in steps of 10, and alphaPlaySens gives the
	 * direction (1 up, 0 down).
	 */
	private int alphaBall,alphaPlay,alphaPlaySens;
	/**
	 * Bobbing offset of the menu slimes, moving between 0 and 0.02h in steps of 0.001h. For h =
	 * 1000 that is 0 to 20 in steps of 1.
	 */
	private double moveBot; // deplacement du slime du menu choose
	private int moveBotSens; // deplacement du slime du menu choose
	/**
	 * Source rectangles reused for every sprite draw. The loader thread sizes each one to a single
	 * column of its sheet, and onDraw rewrites left and right to pick a column. The sheets have 18
	 * face columns, 9 head columns, 11 number columns and 10 achievement columns.
	 */
	private Rect currentVisageRect;
	private Rect currentTeteRect;
	private Rect currentNombreRect;
	private Rect currentAchievsRect;

	/**
	 * Every constructor stores the context, which is later used for the sounds and the toasts, and
	 * runs the same initView.
	 */
	public SlimeView(Context _context) {
		super(_context);
		context = _context;
		initView();
	}

	public SlimeView(Context _context, AttributeSet attrs) {
		super(_context, attrs);
		context = _context;
		initView();
	}

	public SlimeView(Context _context, AttributeSet attrs, int defStyle) {
		super(_context, attrs, defStyle);
		context = _context;
		initView();
	}

	/**
	 * Builds the paints and the sound table. Size-dependent work waits for onMeasure, because the
	 * view size is unknown here.
	 */
	private void initView() {
		Resources r = this.getResources();
		this.setFocusableInTouchMode(true);
		paintBlanc = new Paint();
		paintBlanc.setColor(r.getColor(R.color.blanc2));

		paintEclair = new Paint();
		paintEclair.setColor(r.getColor(R.color.blanc));

		paintBlack = new Paint();
		paintBlack.setColor(r.getColor(R.color.noir));

		paintBleu = new Paint();
		paintBleu.setColor(r.getColor(R.color.bleu));

		paintRouge = new Paint();
		paintRouge.setColor(r.getColor(R.color.rouge));

		paintVert = new Paint();
		paintVert.setColor(r.getColor(R.color.vert));
		
		paintMachine = new Paint();
		paintMachine.setColor(r.getColor(R.color.machine));

		paintMur = new Paint();
		paintMur.setColor(r.getColor(R.color.mur));
		
		paintAlpha = new Paint();
		
		// A fixed array, so creating a particle never grows memory past 700 entries.
		alParticule = new Particule[700];
		
		// Registers raw resources under ids 1, 2, 3, 6, 8, 9 and 10. Every playSound call in this
		// class uses one of these ids.
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(context);
		mSoundManager.addSound(1, R.raw.victoire);
		mSoundManager.addSound(2, R.raw.defaite);
		mSoundManager.addSound(3, R.raw.ploc3);
		mSoundManager.addSound(6, R.raw.achiev);
		mSoundManager.addSound(8, R.raw.clic);
		mSoundManager.addSound(9, R.raw.retour);
		mSoundManager.addSound(10, R.raw.ex);
	
	}

	/**
	 * Creates the three decorative home-screen slimes on the floor line at 0.8h. It also snapshots
	 * the unlock flags, so levels unlocked before launch do not fire menu fireworks.
	 */
	private void initHome() {
		slime1 = new Head(
				(int) (Slime.w * 0.25),
				(int) (Slime.h * 0.8),
				0, Slime.w);
		slime2 = new Head(
				(int) (Slime.w * 0.15),
				(int) (Slime.h * 0.8),
				0, Slime.w);
		slime3 = new Head(
				(int) (Slime.w * 0.8),
				(int) (Slime.h * 0.8),
				0, Slime.w);
		aMedi = Slime.medium;
		aHard = Slime.hard;
	}

	public SoundManager getSM() {
		return mSoundManager;
	}

	/**
	 * Starts a match: new heads, a new first point, zeroed scores and fresh snapshots of the win
	 * and loss totals. initPartie must come after the heads are built, because it reads the
	 * serving head's x.
	 */
	private void initGame() { // debut d'une partie
		finishAjouterCroix = true;
		myHead = new Head(Slime.w / 4, Slime.h,0, Slime.w / 2);
		botHead = new Head(
				Slime.w / 4 * 3,
				Slime.h,
				Slime.w / 2,
				Slime.w);
		initPartie();
		// score et serveur 0/1 (moi/autre)
		score1 = 0;
		score2 = 0;
		// In hard mode the scores never change after this. So score1 < score2 holds for the whole
		// match, update picks visageBot 6 or 7, and onDraw shifts it down by 6 to face columns 0
		// or 1.
		if(mode == 2) score2++;
		win = 0;
		cptArtifice = 0;
		anbrWinBilly = Slime.nbrWinBilly;
		anbrWinWilly = Slime.nbrWinWilly;
		anbrLoseBilly = Slime.nbrLoseBilly;
		anbrLoseWilly = Slime.nbrLoseWilly;
		winWithoutJumping = true;
	}

	/**
	 * Starts a point. Both the ball and its predictor are placed above the serving head at height
	 * h/2.5 (400 when h = 1000), the ball is frozen for 1000 ms from tempsStartBall, and the
	 * hard-mode hit count is cleared.
	 */
	private void initPartie() { // debut d'un set
		int x;
		if(serveur == 0) x = myHead.getX();
		else x = botHead.getX();
		myBall = new Ball(
				x,
				(int)(Slime.h / 2.5));
		myBallPredictor = new Ball(
				x,
				(int)(Slime.h / 2.5));
		startBall = false;
		alphaBall = 0;
		tempsStartBall = System.currentTimeMillis();
		// The highlight starts at full strength and fades from here. The 0 set two lines earlier
		// is overwritten.
		alphaBall = 255;
		visagePlayer = 14;
		ballBouncingCpt = 0;
	}

	/**
	 * Replaces the screen state with no checks, so the caller must pass one of the constants
	 * above.
	 */
	public void setStatus(int s){
		gameStatus = s;
	}
	public int getStatus(){
		return gameStatus;
	}
	/**
	 * Advances every live particle. A faded one is removed by moving the last live particle into
	 * its slot and shrinking the count, which keeps the array packed without preserving order.
	 */
	public void updateParticule(){
		for(int i=0;i<cptParticule;i++){
			alParticule[i].update();
			if(alParticule[i].getAlpha() <= 0){
				alParticule[i] = alParticule[cptParticule-1];
				alParticule[cptParticule-1] = null;
				cptParticule--;
			}
		}
	}
	/**
	 * Copies the ball's position and speed into the predictor, then steps it forward until it
	 * reaches the floor band at 0.8h or has taken nbr steps. Easy looks 6 steps ahead and medium
	 * 10. In hard mode nbr stays 0, so the predictor stays on the ball.
	 */
	public void updatePredictor(){ //predire trajectoire balle
		myBallPredictor.setX(myBall.getX());
		myBallPredictor.setY(myBall.getY());
		myBallPredictor.setSpeedX(myBall.getSpeedX());
		myBallPredictor.setSpeedY(myBall.getSpeedY());
		int i = 0;
		int nbr = 0;
		if(mode == 0) nbr = 6;
		else if(mode == 1) nbr = 10;
		while(myBallPredictor.getY()<Slime.h * 0.8 && i<nbr){
			myBallPredictor.updateMove();	
			if(mode == 2) myBallPredictor.updateCol(myHead, startBall);
			i++;
		}
	}
	
	/**
	 * Sets the bot's horizontal and vertical speed for this tick from the ball and the predictor.
	 * It must run after updatePredictor in the same tick.
	 */
	public void updateAI(){ // mouvement IA
		double newSpeed;
		if(mode == 0){
			// Easy only reacts while the ball is on the bot's half. Its target is the predicted x
			// plus a small offset, 0.01h, or 0.1h while the ball travels left.
			if(myBall.getX() > Slime.w/2){
				newSpeed = 0;
				int dec = (int) (Slime.h*0.01);
				if(myBall.getSpeedX()<0) dec = (int) (Slime.h*0.1);
				// The second test cancels the step when one more step would pass the target, so
				// the bot stops within one step of it. With speed 18 and target 615, a bot at 600
				// gets +18, but 618 > 615, so it ends at 0.
				if(botHead.getX() < myBallPredictor.getX() + dec) newSpeed += VITESSEHEAD;
				if(botHead.getX() + newSpeed > myBallPredictor.getX() + dec) newSpeed -= VITESSEHEAD;
				botHead.setSpeedX(newSpeed);
			}else{
				botHead.setSpeedX(0);
			}
		}else if(mode == 1){ // medium
			// Medium reacts earlier, as soon as the predicted x passes w/3. It also jumps when the
			// ball is below 0.32h and at most 60 px left of the bot, and the bot has no vertical
			// speed.
			if(myBallPredictor.getX() > Slime.w/3){
				newSpeed = 0;
				int dec = (int) (Slime.h*0.007);
				if(myBall.getSpeedX()<0) dec = (int) (Slime.h*0.1);
				if(myBall.getY() > Slime.h*0.32 && myBall.getX() > botHead.getX() - 60 && botHead.getSpeedY() == 0)
					botHead.setSpeedY(-VITESSEJUMP);
				if(botHead.getX() < myBallPredictor.getX() + dec) newSpeed += VITESSEHEAD;
				if(botHead.getX() + newSpeed > myBallPredictor.getX() + dec) newSpeed -= VITESSEHEAD;
				botHead.setSpeedX(newSpeed);
			}else{
				botHead.setSpeedX(0);
			}
		}else if(mode == 2){
			// bot hard
			if(ballBouncingCpt >= 10 && myBall.getX() < Slime.w/2 && botHead.getSpeedY() == 0)
				botHead.setSpeedY(-VITESSEJUMP);
		}
	}

	/**
	 * Advances one tick for the current screen. It does nothing until b exists and the first
	 * measure is done, and it switches LOADING to HOME once b.resized.
	 */
	public void update() {
		if (b == null) {
			return;
		}
		if(!mesure) return;
		if(b.resized && gameStatus == LOADING) gameStatus = HOME;
		

		// Particles are advanced on every screen because touches create them everywhere except
		// RUNNING.
		updateParticule();
		
		if (gameStatus == HOME) {
			if(alphaPlaySens == 1){
				alphaPlay += 10;
				if(alphaPlay >= 255){
					alphaPlaySens = 0;
					alphaPlay = 255;
				}
			}else if(alphaPlaySens == 0){
				alphaPlay -= 10;
				if(alphaPlay <= 40){
					alphaPlaySens = 1;
					alphaPlay = 40;
				}
			}
			slime1.update();
			slime2.update();
			slime3.update();
			int r;
			// Per tick, one of three slimes is chosen at random and jumps, if it is not already
			// moving vertically. The chance is 1 in 5 while Play is pressed and 1 in 25 otherwise.
			// The jump speed is 0.02h, which is -20 for h = 1000.
			if(boutonPlay == true) r = (int)(Math.random()*5);
			else r = (int)(Math.random()*25);
			if(r == 0){
				r = (int)(Math.random()*3);
				if(r == 0 && slime1.getSpeedY() == 0) slime1.setSpeedY(-(int)(Slime.h*0.02));
				if(r == 1 && slime2.getSpeedY() == 0) slime2.setSpeedY(-(int)(Slime.h*0.02));
				if(r == 2 && slime3.getSpeedY() == 0) slime3.setSpeedY(-(int)(Slime.h*0.02));
			}
		} else if (gameStatus == MENU){
			// The menu sets GameThread.delay to 23. Touching easy or medium in the menu sets it to
			// 26 or 25.
			GameThread.delay = 23L;
			// On the first menu tick after a game was started, this clears every particle and
			// restarts the 300 ms timer for the unlock bursts.
			if(okFirstMenu){
				tempsArtificeMenu = System.currentTimeMillis();
		        for(int j=0;j<alParticule.length;j++) alParticule[j] = null;
		        cptParticule = 0;
		        okFirstMenu = false;
			}
			// After 300 ms, each level whose Slime flag is set but whose snapshot is not gets a
			// 71-particle burst over its menu slot. The snapshot is then set, so the burst happens
			// once.
			if(System.currentTimeMillis() - tempsArtificeMenu > 300){
				if(!aMedi && Slime.medium){
					aMedi = true;
					artifice(
							Slime.w/2,
							Slime.h/2 + b.BitmapTetes.getHeight()/2,
							70,3);
				}
				if(!aHard && Slime.hard){
					aHard = true;
					artifice(
							(int)(Slime.w*0.82),
							Slime.h/2 + b.BitmapTetes.getHeight()/2,
							70,3);
				}
			}
			// Bounces moveBot between 0 and 0.02h, turning at each end and clamping to the bound.
			if(moveBotSens == 1){
				moveBot += Slime.h*0.001;
				if(moveBot >= (int) (Slime.h*0.02)){
					moveBotSens = 0;
					moveBot = (int) (Slime.h*0.02);
				}
			}else if(moveBotSens == 0){
				moveBot -= Slime.h*0.001;
				if(moveBot <=  0){
					moveBotSens = 1;
					moveBot = 0;
				}
			}
		}else if (gameStatus == RUNNING) {
			if(rondEffect != null){
				rondEffect.update();
				if(rondEffect.getAlpha() <= 0) rondEffect = null;
			}
			
			// The highlight fades from 255 to 0 in 13 ticks: 255 - 12 * 20 = 15, and the next step
			// clamps to 0.
			if(alphaBall > 0){
				alphaBall -= 20;
				if(alphaBall < 0) alphaBall = 0;
			}
			
			// Hard mode has no scoring. The point restarts as soon as the ball reaches the floor
			// band (y > 0.8h - TAILLEBALL/2, i.e. 765 for h = 1000) or crosses near the center
			// into the bot's half.
			if(mode == 2){
				// mode hard
				if(myBall.getY()>Slime.h * 0.8 - TAILLEBALL/2 || myBall.getX()>Slime.w/2 - TAILLEBALL/2){
					if(Slime.son) mSoundManager.playSound(10);
					artifice(myBall.getX(),myBall.getY(),30,3);
					initPartie();
				}
			}else{
				// Normal modes score once per landing, and only while the match is open. The side
				// opposite where the ball landed gets the point and becomes the server.
				if (
						myBall.getY()>Slime.h * 0.8 - TAILLEBALL/2 &&
						win == 0){
					if(Slime.son) mSoundManager.playSound(10);
				// win the set
					if(myBall.getX()<Slime.w/2) {
						score2++;
						serveur = 1;
						// Centers the score burst on the bot's digit, which onDraw draws starting
						// at w/1.8, by adding half a digit width (the number sheet is 11 columns
						// wide).
						artifice(
								(int)(Slime.w/1.8)+b.BitmapNombres.getWidth()/11/2,
								b.BitmapNombres.getHeight()/2,20,3);
	
					}
					else {
						score1++;
						serveur = 0;
						// Mirrors the bot case: the player's digit ends at w/2.2, so half a digit
						// width is subtracted.
						artifice(
								(int)(Slime.w/2.2)-b.BitmapNombres.getWidth()/11/2,
								b.BitmapNombres.getHeight()/2,20,3);
						// Called on every point the player wins, but achievementUnlocked only acts
						// the first time.
						achievementUnlocked(0);
					}
					artifice(
							myBall.getX(),
							(int) (Slime.h * 0.8),30,3);
					eclair = 1;
					rondEffect = new Rond(
							myBall.getX(),
							(int) (Slime.h * 0.8),
							10);
	
					// win the match
					if (score1 == 7 || score2 == 7) {
						if (score1 > score2) {
							win = 1;
							if(Slime.son) mSoundManager.playSound(1);
							if(mode == 0) Slime.nbrWinBilly++;
							if(mode == 1) Slime.nbrWinWilly++;
							if(winWithoutJumping){
								if(mode == 0) achievementUnlocked(3);
								if(mode == 1) achievementUnlocked(4);
							}
							if(mode == 0) {
								Slime.medium = true;
								achievementUnlocked(1);
								if(score2 == 0) achievementUnlocked(5);
							}
							else if(mode == 1) {
								Slime.hard = true;
								achievementUnlocked(2);
								if(score2 == 0) achievementUnlocked(6);
							}
						}
						else if(score2 > score1){
							if(mode == 0) Slime.nbrLoseBilly++;
							if(mode == 1) Slime.nbrLoseWilly++;
							win = 2;
							if(Slime.son) mSoundManager.playSound(2);
						}
						// Stamps both finish timers; the loop of the finish screen measures its
						// delays from here.
						tempsArtifice = System.currentTimeMillis();
						tempsFinish = System.currentTimeMillis();
						okFinish = false;
						gameStatus = FINISH;
					} else {
						// No winner yet, so the next point starts with the ball frozen for a
						// second.
						initPartie();
					}
				}
			}
			// mouvement joueur et balle
			myHead.update();
			botHead.update();
			// The predictor must be refreshed before updateAI reads it. predictorY stores its y
			// for this tick.
			updatePredictor();
			updateAI();
			predictorY = myBallPredictor.getY();
			if(System.currentTimeMillis() - tempsStartBall > 1000){ // la balle reste immobile une seconde en debut de set
				// A true result counts as a hit and refreshes the ball highlight. The bounce sound
				// is throttled by the shared 50 ms timestamp.
				if (myBall.updateCol(myHead,startBall)){ // col balle / player
					alphaBall = 255;
					if(System.currentTimeMillis() - tempsSonsRebond > 50) {
						if(Slime.son){
							mSoundManager.playSound(3);
						}
						tempsSonsRebond = System.currentTimeMillis();
					}
					// Counts at most one hit per 100 ms. A hit before the player has moved since
					// the point began resets the count to 0. Achievements 7 and 8 unlock at 6 and
					// 10 hits.
					if(mode == 2 && System.currentTimeMillis() - tempsBallBouncing > 100){ // bounce mode hard
						tempsBallBouncing = System.currentTimeMillis();
						ballBouncingCpt++;
						if(!startBall) ballBouncingCpt = 0;
						if(ballBouncingCpt>=6) achievementUnlocked(7);
						if(ballBouncingCpt>=10) achievementUnlocked(8);
					}
				}
				if (myBall.updateCol(botHead,startBall)){ // col balle / bot
					alphaBall = 255;
					// Any bot hit breaks the player's hard-mode run.
					ballBouncingCpt = 0;
					if(System.currentTimeMillis() - tempsSonsRebond > 50) {
						if(Slime.son){
							mSoundManager.playSound(3);
						}
						tempsSonsRebond = System.currentTimeMillis();
					}
				}
				// A true result from the wall bounce step also makes a small six-particle burst at
				// the ball.
				if(myBall.updateMove()){ // col balle / mur
					alphaBall = 255;
					artifice(myBall.getX(), myBall.getY(),5,3);
					if(System.currentTimeMillis() - tempsSonsRebond > 50) {
						if(Slime.son){
							mSoundManager.playSound(3);
						}
						tempsSonsRebond = System.currentTimeMillis();
					}
				}
			}
			// visage balle etonnee suivant trajectoire + joueur et bot
			if(score1 == score2){
				if(myBall.getX() < myHead.getX()) visagePlayer = 15;
				else visagePlayer = 14;
				if(myBall.getX() > botHead.getX()) visageBot = 9;
				else visageBot = 8;
			}
			if(score1 > score2){
				if(myBall.getX() < myHead.getX()) visagePlayer = 13;
				else visagePlayer = 12;
				if(myBall.getX() > botHead.getX()) visageBot = 11;
				else visageBot = 10;
			}
			if(score1 < score2){
				if(myBall.getX() < myHead.getX()) visagePlayer = 17;
				else visagePlayer = 16;
				if(myBall.getX() > botHead.getX()) visageBot = 7;
				else visageBot = 6;
			}
		} else if (gameStatus == FINISH) {
			// On the finish screen the heads keep moving vertically, but their horizontal speed is
			// zeroed after each update so they only bounce in place.
			if(rondEffect != null){
				rondEffect.update();
				if(rondEffect.getAlpha() <= 0) rondEffect = null;
			}
			// animation perso gagner en sautant
			myHead.update();
			botHead.update();
			myHead.setSpeedX(0);
			botHead.setSpeedX(0);
			if (win == 1) {
				// While the player has won, a burst at a random spot and color fires every 400 ms,
				// up to 18 bursts of 51 particles.
				if (System.currentTimeMillis() - tempsArtifice > 400 && cptArtifice < 18) {
					tempsArtifice = System.currentTimeMillis();
					artifice(-1,-1,50,-1);
					cptArtifice++;
				}
				// Comparison with the floor line (int)(Slime.h * 0.8), so a new jump starts only
				// when the head rests on the floor.
				if (myHead.getY() == (int) (Slime.h * 0.8)) {
					myHead.setSpeedY(-VITESSEJUMP);
				}
			} else if (win == 2) {
				// On a loss only the bot bounces, using the same floor test.
				if (botHead.getY() == (int) (Slime.h * 0.8)) {
					botHead.setSpeedY(-VITESSEJUMP);
				}
			}

			// Runs once per match, 1200 ms into the finish screen. It copies the updated total
			// into the snapshot so the new cross appears after a short delay.
			if(finishAjouterCroix && System.currentTimeMillis() - tempsFinish > 1200){
				if(win == 1){
					if(mode == 0) anbrWinBilly = Slime.nbrWinBilly;
					if(mode == 1) anbrWinWilly = Slime.nbrWinWilly;
				}else if(win == 2){
					if(mode == 0) anbrLoseBilly = Slime.nbrLoseBilly;
					if(mode == 1) anbrLoseWilly = Slime.nbrLoseWilly;
				}
				finishAjouterCroix = false;
			}
		}
	}

	/**
	 * Every call updates Slime.w, Slime.h and the measured size. Only the first call (mesure
	 * false) computes the size constants, builds the loading image and starts the loader thread,
	 * so later size changes keep the first sizes and bitmaps.
	 */
	@Override protected void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
		  Slime.w = measure(widthMeasureSpec);
		  Slime.h = measure(heightMeasureSpec);
		  setMeasuredDimension(Slime.w, Slime.h);
		  if(!mesure){
			  initHome();
			TAILLEBITMAPBALL = (int) (Slime.h*0.09);
			TAILLEBALL = (int) (Slime.h*0.07);
			TAILLEHEAD = (int) (Slime.h*0.11);
			TAILLEMUR = (int) (Slime.h*0.014);
			VITESSEHEAD = (int) (Slime.h*0.018);
			VITESSEJUMP = (int) (Slime.h*0.025);
			Bitmap tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading);
			// Scales the loading image to half the view height and keeps its aspect ratio. For
			// example, a 400x200 image on h = 1000 gives t = 2 and becomes 1000x500.
			double t = (double)tmp.getWidth()/tmp.getHeight();
			   BitmapLoading = Bitmap.createScaledBitmap(tmp, (int)((Slime.h/2)*t), Slime.h/2, true);
		      // Created on the thread running onMeasure, so handleMessage, and the invalidate in
		      // it, runs on that thread's looper. The loader posts message 0 when it finishes.
		      handler = new Handler(){
			          @Override
			          public void handleMessage(Message msg){
			              switch(msg.what){
			                  case 0:
			                      invalidate();
			                      break;
			              }
			          }
			      };
			      
		      // chargement des images en arriere-plan
		      thread = new Thread() {
		          @Override
		          public void run() {
		        	  b = new AllBitmap();
		      		  if (!b.resized) {
		      			b.resize(getResources(), Slime.w, Slime.h);
		      		  }
		     		  currentNombreRect = new Rect(0,0,0,0);
		     		  currentNombreRect.top = 0;
		        	  currentNombreRect.left = 0;
		        	  currentNombreRect.bottom = b.BitmapNombres.getHeight();
		        	  currentNombreRect.right = b.BitmapNombres.getWidth()/11;
		     		  
		        	  currentVisageRect = new Rect(0,0,0,0);
		        	  currentVisageRect.top = 0;
		        	  currentVisageRect.left = 0;
		        	  currentVisageRect.bottom = b.BitmapVisages.getHeight();
		        	  currentVisageRect.right = b.BitmapVisages.getWidth()/18;
	         	
		        	  currentTeteRect = new Rect(0,0,0,0);
		        	  currentTeteRect.top = 0;
		        	  currentTeteRect.left = 0;
		        	  currentTeteRect.bottom = b.BitmapTetes.getHeight();
		        	  currentTeteRect.right = b.BitmapTetes.getWidth()/9;
		        	  
		        	  currentAchievsRect = new Rect(0,0,0,0);
		        	  currentAchievsRect.top = 0;
		        	  currentAchievsRect.left = 0;
		        	  currentAchievsRect.bottom = b.BitmapAchievements.getHeight();
		        	  currentAchievsRect.right = b.BitmapAchievements.getWidth()/10;
		        	  
		        	  handler.sendEmptyMessage(0);
		          }
		      };
		      thread.start();
		      // Set right after the thread starts and before it finishes, which is why update and
		      // onDraw also check b and b.resized.
		      mesure = true;
		  }
	}
    
   /**
    * Gives 200 when the parent sets no bound, and otherwise the full size the spec allows, for
    * both AT_MOST and EXACTLY.
    */
   private int measure(int measureSpec) {
      int result = 0;
      // Decode the measurement specifications.
      int specMode = MeasureSpec.getMode(measureSpec);
      int specSize = MeasureSpec.getSize(measureSpec);
 
      if (specMode == MeasureSpec.UNSPECIFIED) {
         // Return a default size of 200 if no bounds are specified.
         result = 200;
      } else {
         // As you want to fill the available space
         // always return the full available bounds.
         result = specSize;
      }
      return result;
   }
	/**
	 * Handles every touch and always returns true, so this view keeps getting the rest of each
	 * gesture. The arrow flags are cleared first, so the RUNNING branch re-sets them only for
	 * fingers still on an arrow.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boutonL = false;
		boutonR = false;
		boutonJ = false;
		int pointerCount = event.getPointerCount();
		for(int i=0;i<pointerCount;i++){
			// Off the game screen, a primary DOWN or any MOVE leaves a small burst at each
			// pointer. getAction() is compared whole, so secondary-pointer downs, which carry
			// ACTION_POINTER codes, do not match.
			if(gameStatus != RUNNING){
				if(event.getAction() == MotionEvent.ACTION_DOWN ||
						event.getAction() == MotionEvent.ACTION_MOVE)
				artifice((int)event.getX(i),(int)event.getY(i),4,3);
			}
		}
		// Play is pressed while the finger is between 0.6h and 0.8h and within the Play bitmap's
		// width around the center. Releasing there opens MENU, and releasing in the bottom-left
		// corner opens CREDIT.
		if(gameStatus == HOME && mesure && b.resized){
			if(event.getY() > Slime.h * 0.6 && event.getY() < Slime.h * 0.8
					&& event.getX() > Slime.w/2 - b.BitmapPlay.getWidth()/2
					&& event.getX() < Slime.w/2 + b.BitmapPlay.getWidth()/2){
				boutonPlay = true;
			}else boutonPlay = false;
			if(event.getAction() == MotionEvent.ACTION_UP){
				if(event.getY() > Slime.h * 0.8 && event.getX() < Slime.w*0.2) {
					gameStatus = CREDIT;
					if(Slime.son) mSoundManager.playSound(8);
				}
				if(boutonPlay){
					gameStatus = MENU;
					boutonPlay = false;
					if(Slime.son) mSoundManager.playSound(8);
				}
			}
			// The top-left and top-right hit boxes are the button bitmaps plus a margin of 0.03h
			// or 0.02h of the height. They act on DOWN, not on release.
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapBoutonFacebook.getHeight()+(int)(Slime.h*0.03) &&
					event.getX() < b.BitmapBoutonFacebook.getWidth()+(int)(Slime.h*0.03))
				goFacebook = true;
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapSonON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() > Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02)){
				// Flips Slime.son. The same toggle repeats on every screen that draws the sound
				// button.
				if(!Slime.son) Slime.son = true;
				else if(Slime.son) Slime.son = false;
			}
		}else if(gameStatus == ACHIEVEMENTS){
			if(event.getAction() == MotionEvent.ACTION_UP){
				if(event.getY() > Slime.h * 0.8 && event.getX() < Slime.w*0.2) {
					gameStatus = MENU;
					if(Slime.son) mSoundManager.playSound(9);
				}
				// Rebuilds the grid origin the way onDraw does: half the width minus 2.5 cells
				// minus 2 gaps. With w = 1000 and a 1000 px sheet, the cell is 100, the gap 20 and
				// orgX = 500 - 250 - 40 = 210. A tap at x = 335 gives (125) / 120 = 1, column 1. A
				// gap counts as part of the cell before it.
				int orgX = Slime.w/2-b.BitmapAchievements.getWidth()/10*5/2;
				orgX -= (int)(Slime.w*0.02)*4/2;
				int orgY = (int)(Slime.h * 0.3);
					
				if(event.getX() >= orgX && event.getY() >= orgY){
					int nx = (int)((event.getX() - orgX) / (b.BitmapAchievements.getWidth()/10 + (int)(Slime.w*0.02)));
					int ny = (int)((event.getY() - orgY) / (b.BitmapAchievements.getHeight() + (int)(Slime.w*0.01)));
					if(nx >= 0 && nx <= 4 && ny >= 0 && ny <= 1){
						// Row-major index into the achievement texts, 0 to 9. A single toast is
						// reused so taps replace the shown text.
						String s = Slime.achievtext[ny*5+nx];
						if (toast != null) toast.setText(s);
						else  toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}
				}
			}
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapSonON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() > Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02)){
				if(!Slime.son) Slime.son = true;
				else if(Slime.son) Slime.son = false;
			}
		}else if(gameStatus == CREDIT){
			if(event.getAction() == MotionEvent.ACTION_UP && event.getY() > Slime.h * 0.8 && event.getX() < Slime.w*0.2) {
				gameStatus = HOME;
				if(Slime.son) mSoundManager.playSound(9);
			}
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapBoutonFacebook.getHeight()+(int)(Slime.h*0.03) &&
					event.getX() < b.BitmapBoutonFacebook.getWidth()+(int)(Slime.h*0.03))
				goFacebook = true;
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapSonON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() > Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02)){
				if(!Slime.son) Slime.son = true;
				else if(Slime.son) Slime.son = false;
			}
		}else if (gameStatus == MENU) {
			// Recomputed on every menu event. The difficulty is taken from the current finger
			// position in the band 0.55h to 0.8h: under 0.3w is easy, and under 0.7w is medium,
			// but only once it is unlocked.
			boutonEasy = false;boutonMedium = false;boutonHard = false;
			mode = -1;
			if(event.getY() > Slime.h * 0.55 && event.getY() < Slime.h * 0.8){
				if(event.getX() < Slime.w * 0.3) {
					boutonEasy = true;
					mode = 0;
					GameThread.delay = 26L;
				}
				else if(event.getX() < Slime.w * 0.7 && Slime.medium){
					boutonMedium = true;
					mode = 1;
					GameThread.delay = 25L;
				}
			}
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapSonON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() > Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02)){
				if(!Slime.son) Slime.son = true;
				else if(Slime.son) Slime.son = false;
			}
			// The game starts only on a release inside the button band, with the difficulty chosen
			// from that same release position. The unlock snapshots are resynced and okFirstMenu
			// is set for the next menu visit.
			if(mode != -1 && event.getAction() == MotionEvent.ACTION_UP &&
					event.getY() > Slime.h * 0.55 && event.getY() < Slime.h * 0.8){
				initGame();
				gameStatus = RUNNING;
				aMedi = Slime.medium;
				aHard = Slime.hard;
				okFirstMenu = true;
				boutonEasy = false;
				boutonMedium = false;
				boutonHard = false;
				if(Slime.son) mSoundManager.playSound(8);
				Slime.playMusic = false;
			}
			// Bottom-left goes back to HOME and bottom-right opens ACHIEVEMENTS, both on release.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				if(event.getY() > Slime.h * 0.8 && event.getX() < Slime.w*0.2){
					gameStatus = HOME;
					if(Slime.son) mSoundManager.playSound(9);
				}
				if(event.getY() > Slime.h * 0.8 && event.getX() > Slime.w - Slime.w*0.2){
					gameStatus = ACHIEVEMENTS;
					if(Slime.son) mSoundManager.playSound(8);
				}
			}
			
		}else if (gameStatus == PAUSED) {
			// Select and Start each cover a 0.12w strip either side of the center in the bottom
			// band. Their highlight follows the finger, and they act on release.
			boutonStart = false;boutonSelect = false;
			if(event.getX() > Slime.w / 2 && event.getX() < Slime.w / 2 + (int)(Slime.w*0.12)
					&& event.getY() > Slime.h * 0.8) {
				boutonStart = true;
			}
			if(event.getX() > Slime.w / 2 - (int)(Slime.w*0.12) && event.getX() < Slime.w / 2
					&& event.getY() > Slime.h * 0.8) {
				boutonSelect = true;
			}
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapSonON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() > Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02)){
				if(!Slime.son) Slime.son = true;
				else if(Slime.son) Slime.son = false;
			}
			// The machine toggle at the top left exists only outside hard mode, matching onDraw,
			// which hides that button in mode 2.
			if(mode != 2 && event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapMachineON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() < b.BitmapMachineON.getWidth()+(int)(Slime.h*0.02)){
				if(!Slime.machine) Slime.machine = true;
				else if(Slime.machine) Slime.machine = false;
			}
			// On release between h/2 and 0.7h, the right-of-center button resumes and the
			// left-of-center button returns to MENU.
			if(event.getAction() == MotionEvent.ACTION_UP){
				if(event.getX() > Slime.w / 2 && event.getX() < Slime.w / 2 + b.BitmapBoutonMenu.getWidth()
						&& event.getY() < Slime.h * 0.7 && event.getY() > Slime.h/2) {
					gameStatus = RUNNING;
				}
				if(event.getX() < Slime.w / 2 && event.getX() > Slime.w/2 - b.BitmapBoutonMenu.getWidth()
						&& event.getY() < Slime.h * 0.7 && event.getY() > Slime.h/2) {
					gameStatus = MENU;
					if(Slime.son) mSoundManager.playSound(9);
					Slime.playMusic = false;
				}
				if(boutonStart) {
					gameStatus = RUNNING;
					boutonStart = false;
				}
				if(boutonSelect) {
					changeSkin();
					boutonSelect = false;
				}
			}
			
		}else if(gameStatus == RUNNING){
			// The horizontal speed is cleared and then set by each pointer in the lower half, so a
			// later pointer overrides an earlier one. For w = 1000, left covers 0 to 150 px and
			// right covers 150 px to 250 px plus the arrow width. The first left or right press
			// after a point sets startBall.
			myHead.setSpeedX(0);
			for(int i=0;i<pointerCount;i++){
				if(event.getY(i)>Slime.h/2){
					if(event.getX(i)>0 && event.getX(i)<(int)(Slime.w*0.15)){
						myHead.setSpeedX(-VITESSEHEAD);
						boutonL = true;
						if(!startBall) {
							startBall = true;
							
						}
					}
					if(event.getX(i)>(int)(Slime.w*0.15) &&
							event.getX(i)<(int)(Slime.w*0.15)+(int)(Slime.w*0.1)+b.BitmapFlecheD.getWidth())
					{
						myHead.setSpeedX(VITESSEHEAD);
						boutonR = true;
						if(!startBall) {
							startBall = true;
						}
					}
					// The right quarter is jump. Any touch there clears winWithoutJumping, even
					// when the head is already in the air and no jump starts.
					if(event.getX(i)>Slime.w/4 * 3){
						boutonJ = true;
						if(myHead.getSpeedY() == 0)
							myHead.setSpeedY(-VITESSEJUMP);
						winWithoutJumping = false;
					}
				}
			}
			// Select and Start are latched on DOWN in the bottom strip and acted on at the final
			// UP: Start pauses and Select cycles the skin.
			if(event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > Slime.h*0.8){
				if(event.getX() > Slime.w/2-(int)(Slime.w*0.12) && event.getX() < Slime.w / 2)
					boutonSelect = true;
				if(event.getX() > Slime.w/2 && event.getX() < Slime.w/2+(int)(Slime.w*0.12))
					boutonStart = true;
			}
			// ACTION_UP arrives only when the last finger lifts, so the head stops and every arrow
			// highlight clears.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				myHead.setSpeedX(0);
				boutonL = false;
				boutonR = false;
				boutonJ = false;
				if(boutonStart) {
					gameStatus = PAUSED;
					boutonStart = false;
				}
				if(boutonSelect) {
					changeSkin();
					boutonSelect = false;
				}
			}
			
		}else if(gameStatus == FINISH){
			// A release only counts after a DOWN on this screen and 1000 ms after the match ended.
			// The right button restarts the match at the same difficulty, and the left one returns
			// to MENU.
			if(event.getAction() == MotionEvent.ACTION_DOWN) okFinish = true;
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapSonON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() > Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02)){
				if(!Slime.son) Slime.son = true;
				else if(Slime.son) Slime.son = false;
			}
			if(event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getY() < b.BitmapMachineON.getHeight()+(int)(Slime.h*0.02) &&
					event.getX() < b.BitmapMachineON.getWidth()+(int)(Slime.h*0.02)){
				if(!Slime.machine) Slime.machine = true;
				else if(Slime.machine) Slime.machine = false;
			}
			if(event.getAction() == MotionEvent.ACTION_UP && event.getY() < Slime.h * 0.8 && okFinish
					&& System.currentTimeMillis() - tempsFinish > 1000){
				if(event.getX() > Slime.w / 2 && event.getX() < Slime.w / 2 + b.BitmapBoutonMenu.getWidth()
						&& event.getY() < Slime.h * 0.7 && event.getY() > Slime.h/2) {
					initGame();
					gameStatus = RUNNING;
				}
				if(event.getX() < Slime.w / 2 && event.getX() > Slime.w/2 - b.BitmapBoutonMenu.getWidth()
						&& event.getY() < Slime.h * 0.7 && event.getY() > Slime.h/2) {
					Slime.playMusic = false;
					gameStatus = MENU;
					if(Slime.son) mSoundManager.playSound(9);
				}
			}
		}
			
		return true;
	}

	/**
	 * Cycles the player's head column through 0 to 4. onDraw uses it directly as the BitmapTetes
	 * column.
	 */
	private void changeSkin() {
		Slime.skin++;
		if(Slime.skin > 4) Slime.skin = 0;
	}
	
	/**
	 * Creates nbr + 1 particles with angles p * i, where p = 360 / nbr + 1. For nbr = 30, p = 13
	 * and the angles run 0, 13, ..., 390. An x or y of -1 picks a random spot in the middle of the
	 * screen, color -1 picks a random color 0 to 3, and color 3 shortens life from 30 to 10.
	 */
	private void artifice(int x,int y,int nbr,int color) {
		int p = 360/nbr + 1;
		if(x == -1) x = (int) (Math.random()*(Slime.w*0.6))+(int)(Slime.w*0.2);
		if(y == -1) y = (int) (Math.random()*(Slime.h*0.5))+(int)(Slime.h*0.1);
		int life = 30;
		if(color == -1) color = (int)(Math.random()*4);
		else if(color == 3) life = 10;
			for(int i=0;i<nbr+1;i++){
				if(cptParticule < alParticule.length){
					alParticule[cptParticule] = new Particule(x,y,p*i,color,life);
					cptParticule++;
				}
			}
	}
	
   /**
    * Slime.achiev is a string of '0' and '1' flags indexed by achievement number. It is flipped
    * only while the flag is still '0', so repeated calls show the toast and play sound 6 once per
    * achievement.
    */
   public void achievementUnlocked(int n){
	   if(Slime.achiev.charAt(n) == '0'){
		   StringBuffer sb = new StringBuffer();
		   sb.append(Slime.achiev);
		   sb.setCharAt(n,'1');
		   Slime.achiev = sb.toString();
		   toast = Toast.makeText(context, "ACHIEVEMENT GET : "+Slime.achievtext[n], Toast.LENGTH_LONG);
		   toast.setGravity(Gravity.TOP, 0, (int)(Slime.h*0.2));
		   toast.show();
		   if(Slime.son) mSoundManager.playSound(6);
		}
   }
	/**
	 * Draws only after the bitmaps are loaded. Until then it shows the loading image and a bar
	 * whose width is w/b.maxload times b.load.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing can be drawn until the loader thread has assigned b.
		if (b == null) return;
		
		if(mesure && b.resized){
			// While the flash runs, it replaces the whole scene for that frame. Only particles are
			// drawn on top of it.
			if(eclair > 0){
				paintEclair.setAlpha(255);
				canvas.drawRect(0,0,Slime.w,Slime.h,paintEclair);
				eclair += 1;
				if(eclair == 3) eclair = 0;
			}else if (gameStatus == HOME) {
				// Backgrounds are anchored so their bottom edge sits on the floor line at 0.8h,
				// and the control strip is drawn from there down.
				canvas.drawBitmap(b.BitmapFondHome, 0, (int) (Slime.h * 0.8) - b.BitmapFondHome.getHeight(), null);
				canvas.drawBitmap(b.BitmapFondCom, 0, (int) (Slime.h * 0.8), null);
				
				// Each head is drawn in a box 2 * TAILLEHEAD wide and TAILLEHEAD tall, with its
				// bottom on the slime's y, and the face sprite is drawn into the same box.
				currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 0;
				currentTeteRect.right = b.BitmapTetes.getWidth() / 9 * 0 + b.BitmapTetes.getWidth()/9;
				Rect dest = new Rect(
						slime1.getX() - TAILLEHEAD,
						slime1.getY() - TAILLEHEAD,
						slime1.getX() + TAILLEHEAD,
						slime1.getY());
				canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest, null);
				if(boutonPlay == true){
					currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * 12;
					currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * 12+b.BitmapVisages.getWidth()/18;
				}else{
					currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * 14;
					currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * 14+b.BitmapVisages.getWidth()/18;
				}
				canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest, null);
				
				currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 2;
				currentTeteRect.right = b.BitmapTetes.getWidth() / 9 * 2 + b.BitmapTetes.getWidth()/9;
				Rect dest1 = new Rect(
						slime2.getX() - TAILLEHEAD,
						slime2.getY() - TAILLEHEAD,
						slime2.getX() + TAILLEHEAD,
						slime2.getY());
				canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest1, null);
				currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * 12;
				currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * 12+b.BitmapVisages.getWidth()/18;
				canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest1, null);
				
				// The home bot head uses column 5, 6 or 7 as levels unlock. Its face is column 0
				// once hard is unlocked and column 6 otherwise.
				int botSkin = 5;
				if (Slime.medium) botSkin = 6;
				if (Slime.hard) botSkin = 7;
				currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * botSkin;
				currentTeteRect.right = b.BitmapTetes.getWidth() / 9 * botSkin + b.BitmapTetes.getWidth()/9;
				Rect dest2 = new Rect(
						slime3.getX() - TAILLEHEAD,
						slime3.getY() - TAILLEHEAD,
						slime3.getX() + TAILLEHEAD,
						slime3.getY());
				canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest2, null);
				if (Slime.hard) botSkin = 0;
				else botSkin = 6;
				currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * botSkin;
				currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * botSkin + b.BitmapVisages.getWidth()/18;
				canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest2, null);
				
				if(alphaPlay > 0) paintAlpha.setAlpha(alphaPlay);
				if(boutonPlay == true)
					canvas.drawBitmap(b.BitmapPlayG,
							Slime.w/2 - b.BitmapPlayG.getWidth()/2,
							(int) (Slime.h*0.65) - b.BitmapPlayG.getHeight()/2, paintAlpha);
				else 
					canvas.drawBitmap(b.BitmapPlay,
							Slime.w/2 - b.BitmapPlay.getWidth()/2,
							(int) (Slime.h*0.65) - b.BitmapPlay.getHeight()/2, paintAlpha);
			
				canvas.drawBitmap(b.BitmapBoutonCredit, (int)(Slime.h * 0.08), (int)(Slime.h * 0.9)-b.BitmapBoutonCredit.getHeight()/2, null);
				
				canvas.drawBitmap(b.BitmapBoutonFacebook, (int)(Slime.h * 0.02), (int)(Slime.h * 0.02), null);

				if(Slime.son) canvas.drawBitmap(b.BitmapSonON, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
				else canvas.drawBitmap(b.BitmapSonOFF, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
				
			}else if (gameStatus == CREDIT) {
				canvas.drawBitmap(b.BitmapFondCredit, 0, (int) (Slime.h * 0.8) - b.BitmapFondCredit.getHeight(), null);
				canvas.drawBitmap(b.BitmapFondCom, 0, (int) (Slime.h * 0.8), null);
				canvas.drawBitmap(b.BitmapBack, (int)(Slime.h * 0.08), (int)(Slime.h * 0.9)-b.BitmapBack.getHeight()/2, null);
				
				canvas.drawBitmap(b.BitmapBoutonFacebook, (int)(Slime.h * 0.02), (int)(Slime.h * 0.02), null);

				if(Slime.son) canvas.drawBitmap(b.BitmapSonON, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
				else canvas.drawBitmap(b.BitmapSonOFF, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
				
			}else if (gameStatus == ACHIEVEMENTS) {
				canvas.drawBitmap(b.BitmapFondAchievements, 0, (int) (Slime.h * 0.8) - b.BitmapFondAchievements.getHeight(), null);
				canvas.drawBitmap(b.BitmapFondCom, 0, (int) (Slime.h * 0.8), null);
				
				// Lays out 2 rows of 5 cells with a gap of 0.02w and row spacing 0.01w. Cell n
				// uses sheet column n, at full alpha when unlocked and 80 otherwise. The touch hit
				// test repeats this layout.
				int v = (int)(Slime.w*0.02);
				int h = (int)(Slime.w*0.01);
				int n = 0;
				int y = (int)(Slime.h * 0.3);
				for(int i=0;i<2;i++){
					int x = Slime.w/2-b.BitmapAchievements.getWidth()/10*5/2;
					x -= v*4/2;
					for(int j=0;j<5;j++){
						if(Slime.achiev.charAt(n) == '1') paintAlpha.setAlpha(255);
						else paintAlpha.setAlpha(80);
						currentAchievsRect.left = b.BitmapAchievements.getWidth() / 10 * n;
						currentAchievsRect.right = b.BitmapAchievements.getWidth() / 10 * n + b.BitmapAchievements.getWidth()/10;
						Rect dest = new Rect(
								x,
								y,
								x+b.BitmapAchievements.getWidth()/10,
								y+b.BitmapAchievements.getHeight());
						canvas.drawBitmap(b.BitmapAchievements, currentAchievsRect, dest, paintAlpha);
						n++;
						x += b.BitmapAchievements.getWidth()/10 + v;
					}
					y += b.BitmapAchievements.getHeight() + h;
				}
				
				canvas.drawBitmap(b.BitmapBack, (int)(Slime.h * 0.08), (int)(Slime.h * 0.9)-b.BitmapBack.getHeight()/2, null);
				if(Slime.son) canvas.drawBitmap(b.BitmapSonON, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
				else canvas.drawBitmap(b.BitmapSonOFF, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);

			}else if (gameStatus == MENU) {
				int x;
				canvas.drawBitmap(b.BitmapFondChoose, 0, (int) (Slime.h * 0.8) - b.BitmapFondChoose.getHeight(), null);
				canvas.drawBitmap(b.BitmapFondCom, 0, (int) (Slime.h * 0.8), null);
				canvas.drawBitmap(b.BitmapBack, (int)(Slime.h * 0.08), (int)(Slime.h * 0.9)-b.BitmapBack.getHeight()/2, null);
				
				canvas.drawBitmap(
						b.BitmapBoutonAchievements,
						Slime.w - b.BitmapBoutonAchievements.getWidth() - (int)(Slime.h * 0.08),
						(int)(Slime.h * 0.9)-b.BitmapBoutonAchievements.getHeight()/2, null);

				// The three slots start 1.5 Easy widths left of the center and step one Easy width
				// each. A pressed variant is shifted left by half its extra width so it stays
				// centered on the normal button.
				x = Slime.w / 2 - b.BitmapEasy.getWidth() * 3 / 2;
				if(boutonEasy == true) canvas.drawBitmap(
						b.BitmapEasyG,
						x - (b.BitmapEasyG.getWidth()/2-b.BitmapEasy.getWidth()/2),
						(int)(Slime.h * 0.67) - b.BitmapEasyG.getHeight()/2, null);
				else canvas.drawBitmap(
						b.BitmapEasy,
						x,
						(int)(Slime.h * 0.67) - b.BitmapEasy.getHeight()/2, null);
				
				currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 5;
				currentTeteRect.right = b.BitmapTetes.getWidth() / 9 * 5+b.BitmapTetes.getWidth()/9;
				Rect dest;
				// A highlighted slot's slime is raised to 0.45h. The others bob at 0.5h minus
				// moveBot.
				if(boutonEasy) dest = new Rect(
								b.BitmapEasy.getWidth()/2 + x - TAILLEHEAD,
								(int) (Slime.h * 0.45),
								b.BitmapEasy.getWidth()/2 + x + TAILLEHEAD,
								(int) (Slime.h * 0.45)+TAILLEHEAD);
				else dest = new Rect(
						b.BitmapEasy.getWidth()/2 + x - TAILLEHEAD,
						(int) (Slime.h * 0.5)-(int)moveBot,
						b.BitmapEasy.getWidth()/2 + x + TAILLEHEAD,
						(int) (Slime.h * 0.5)-(int)moveBot+TAILLEHEAD);
				canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest, null);
				currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * 6;
				currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * 6+b.BitmapVisages.getWidth()/18;
				canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest, null);
				
				if(aMedi) paintAlpha.setAlpha(255);
				else paintAlpha.setAlpha(100);
				x += b.BitmapEasy.getWidth();
				if(boutonMedium == true) canvas.drawBitmap(
						b.BitmapMediumG,
						x - (b.BitmapMediumG.getWidth()/2-b.BitmapMedium.getWidth()/2),
						(int)(Slime.h * 0.67) - b.BitmapMediumG.getHeight()/2, paintAlpha);
				else canvas.drawBitmap(
						b.BitmapMedium,
						x,
						(int)(Slime.h * 0.67) - b.BitmapMedium.getHeight()/2, paintAlpha);
				

				currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 6;
				currentTeteRect.right = b.BitmapTetes.getWidth() / 9 * 6+b.BitmapTetes.getWidth()/9;
				Rect dest1;
				if(boutonMedium) dest1 = new Rect(
								b.BitmapEasy.getWidth()/2 + x - TAILLEHEAD,
								(int) (Slime.h * 0.45),
								b.BitmapEasy.getWidth()/2 + x + TAILLEHEAD,
								(int) (Slime.h * 0.45)+TAILLEHEAD);
				else dest1 = new Rect(
						b.BitmapEasy.getWidth()/2 + x - TAILLEHEAD,
						(int) (Slime.h * 0.5)-(int)moveBot,
						b.BitmapEasy.getWidth()/2 + x + TAILLEHEAD,
						(int) (Slime.h * 0.5)-(int)moveBot+TAILLEHEAD);
				if(aMedi){
					canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest1, null);
					currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * 10;
					currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * 10+b.BitmapVisages.getWidth()/18;
					canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest1, null);
				}else{
					// A locked level shows head column 8 with no face.
					currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 8;
					currentTeteRect.right = b.BitmapTetes.getWidth() / 9 * 8+b.BitmapTetes.getWidth()/9;
					canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest1, null);
				}
				
				// Hard is always drawn dimmed at alpha 100, with BitmapSoon above its slot.
				paintAlpha.setAlpha(100);
				x += b.BitmapEasy.getWidth();
				canvas.drawBitmap(
						b.BitmapHard,
						x,
						(int)(Slime.h * 0.67)-b.BitmapHard.getHeight()/2, paintAlpha);
				
				currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 7;
				currentTeteRect.right = b.BitmapTetes.getWidth()/9*7+b.BitmapTetes.getWidth()/9;
				dest1 = new Rect(
						b.BitmapEasy.getWidth()/2 + x - TAILLEHEAD,
						(int) (Slime.h * 0.5)-(int)moveBot,
						b.BitmapEasy.getWidth()/2 + x + TAILLEHEAD,
						(int) (Slime.h * 0.5)-(int)moveBot+TAILLEHEAD);
				
				if(aHard){
					canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest1, null);
					currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * 2;
					currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * 2+b.BitmapVisages.getWidth()/18;
					canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest1, null);
				}else{
					currentTeteRect.left = b.BitmapTetes.getWidth() / 9 * 8;
					currentTeteRect.right = b.BitmapTetes.getWidth()/9*8+b.BitmapTetes.getWidth()/9;
					canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest1, null);
				}
				
				canvas.drawBitmap(b.BitmapSoon,
						b.BitmapEasy.getWidth()/2 + x - b.BitmapSoon.getWidth()/2,
						(int)(Slime.h * 0.45) - b.BitmapSoon.getHeight(), null);

				if(Slime.son) canvas.drawBitmap(b.BitmapSonON, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
				else canvas.drawBitmap(b.BitmapSonOFF, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
						(int)(Slime.h * 0.02), null);
			} else if (gameStatus == RUNNING || gameStatus == PAUSED || gameStatus == FINISH) {
				canvas.drawBitmap(b.BitmapFondJeu, 0, (int) (Slime.h * 0.8) - b.BitmapFondJeu.getHeight(), null);

				if(Slime.machine && mode != 2){
					// engrenages tournant selon la position du bot
					  canvas.save();
					// The gear angle is d3 * 360 / (π * gear width), so the gear turns as if
					// rolling the bot's offset along its rim. For a 100 px gear, about 314 px of
					// circumference, an offset of 157 px turns it 180 degrees. The second gear
					// turns the opposite way.
					double d1 = Slime.w / 2 - 2*TAILLEHEAD;
					double d3 = (botHead.getX() - Slime.w/2) - 2*TAILLEHEAD;
					double d2 = Math.PI * b.BitmapEngre1.getWidth();// circonference
					double d = d1 / d2 * 360;
					canvas.rotate((int)(d3 / (d1/d)), Slime.w, (int)(Slime.h * 0.66));
					canvas.drawBitmap(b.BitmapEngre1,
							Slime.w-b.BitmapEngre1.getWidth()/2,
							(int) (Slime.h * 0.66) - b.BitmapEngre1.getWidth()/2, null);
					canvas.restore();
					canvas.save();
					d1 = Slime.w / 2 - 2*TAILLEHEAD;
					d3 = (botHead.getX() - Slime.w/2) - 2*TAILLEHEAD;
					d2 = Math.PI * b.BitmapEngre1.getWidth();// circonference
					d = d1 / d2 * 360;
					canvas.rotate(-(int)(d3 / (d1/d)), (int)(Slime.w-b.BitmapEngre2.getWidth()*0.458), (int)(Slime.h * 0.66-b.BitmapEngre2.getWidth()*0.85));
					canvas.drawBitmap(b.BitmapEngre2,
							(int)(Slime.w-b.BitmapEngre2.getWidth()*0.458)-b.BitmapEngre2.getWidth()/2,
							(int) (Slime.h * 0.66-b.BitmapEngre2.getWidth()*0.85)-b.BitmapEngre2.getWidth()/2, null);
					canvas.restore();
					canvas.drawBitmap(b.BitmapEngre3,
							(int)(Slime.w*0.92)-b.BitmapEngre3.getWidth()/2,
							(int)(Slime.h * 0.8)-b.BitmapEngre3.getWidth()/2, null);
					
					canvas.drawRect(
							(int)(Slime.w - Slime.h * 0.33),
							0,
							Slime.w,
							(int)(Slime.h * 0.33), paintMachine);
					canvas.drawRect((int)(Slime.w*0.931), 0, (int)(Slime.w*0.941), Slime.h, paintMachine);
					canvas.drawRect((int)(Slime.w*0.944), 0, (int)(Slime.w*0.954), Slime.h, paintMachine);
					canvas.drawRect((int)(Slime.w*0.957), 0, (int)(Slime.w*0.967), Slime.h, paintMachine);
					canvas.drawRect((int)(Slime.w*0.97), 0, Slime.w, Slime.h, paintMachine);
				}
				// The top bar is drawn on every game screen, with or without the machine.
				canvas.drawRect(0, 0, Slime.w, (int)(Slime.h*0.04), paintMachine);
				if(mode == 0 || mode == 1){
					int y;
					// The score row sits at 0.01h while playing and drops to 0.17h on the pause
					// and finish screens.
					if(gameStatus == RUNNING) y = (int)(Slime.h*0.01);
					else y = (int)(Slime.h*0.17);
					int x = b.BitmapNombres.getWidth()/11;
					// affichage score mode normal
					int n = score1;
					currentNombreRect.left = b.BitmapNombres.getWidth() / 11 * n;
					currentNombreRect.right = b.BitmapNombres.getWidth() / 11 * n + b.BitmapNombres.getWidth()/11;
					Rect dest = new Rect(
							(int)(Slime.w/2.2)-x,
							y,
							(int)(Slime.w/2.2)-x + b.BitmapNombres.getWidth()/11,
							y + b.BitmapNombres.getHeight());
					canvas.drawBitmap(b.BitmapNombres, currentNombreRect, dest, null);
					
					// Number column 10 is the separator drawn centered between the two scores.
					n = 10;
					currentNombreRect.left = b.BitmapNombres.getWidth() / 11 * n;
					currentNombreRect.right = b.BitmapNombres.getWidth() / 11 * n + b.BitmapNombres.getWidth()/11;
					Rect dest1 = new Rect(
							Slime.w/2-x/2,
							y,
							Slime.w/2+x/2,
							y + b.BitmapNombres.getHeight());
					canvas.drawBitmap(b.BitmapNombres, currentNombreRect, dest1, null);
					
					n = score2;
					currentNombreRect.left = b.BitmapNombres.getWidth() / 11 * n;
					currentNombreRect.right = b.BitmapNombres.getWidth() / 11 * n + b.BitmapNombres.getWidth()/11;
					Rect dest2 = new Rect(
							(int)(Slime.w/1.8),
							y,
							(int)(Slime.w/1.8) + x,
							y + b.BitmapNombres.getHeight());
					canvas.drawBitmap(b.BitmapNombres, currentNombreRect, dest2, null);
				}else {
					// The hard-mode hit count is shown as two digits, zero-padded below 10.
					// Subtracting 48 turns each character into its sheet column, so 7 becomes "07"
					// and columns 0 and 7.
					String s = "";
					if(ballBouncingCpt >= 10){
						s += ballBouncingCpt;
					}else{
						s += "0" + ballBouncingCpt;
					}
					paintAlpha.setAlpha(130);
					int n = s.charAt(0) - 48;
					currentNombreRect.left = b.BitmapNombres.getWidth() / 11 * n;
					currentNombreRect.right = b.BitmapNombres.getWidth() / 11 * n + b.BitmapNombres.getWidth()/11;
					Rect dest = new Rect(
							Slime.w/2 - b.BitmapNombres.getWidth()/11,
							0,
							Slime.w/2,
							b.BitmapNombres.getHeight());
					canvas.drawBitmap(b.BitmapNombres, currentNombreRect, dest, paintAlpha);
					
					n = s.charAt(1) - 48;
					currentNombreRect.left = b.BitmapNombres.getWidth() / 11 * n;
					currentNombreRect.right = b.BitmapNombres.getWidth() / 11 * n + b.BitmapNombres.getWidth()/11;
					Rect dest1 = new Rect(
							Slime.w/2,
							0,
							Slime.w/2 + b.BitmapNombres.getWidth()/11,
							b.BitmapNombres.getHeight());
					canvas.drawBitmap(b.BitmapNombres, currentNombreRect, dest1, paintAlpha);
				}
								
				currentTeteRect.left = Slime.skin * (b.BitmapTetes.getWidth() / 9);
				currentTeteRect.right = Slime.skin * (b.BitmapTetes.getWidth() / 9)+b.BitmapTetes.getWidth()/9;
				Rect dest = new Rect(
						myHead.getX() - TAILLEHEAD,
						myHead.getY() - TAILLEHEAD,
						myHead.getX() + TAILLEHEAD,
						myHead.getY());
				canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest, null);
				currentVisageRect.left = visagePlayer * (b.BitmapVisages.getWidth() / 18);
				currentVisageRect.right = visagePlayer * (b.BitmapVisages.getWidth() / 18)+b.BitmapVisages.getWidth()/18;
				
				Rect dest1= new Rect(
						myHead.getX() - TAILLEHEAD,
						myHead.getY() - TAILLEHEAD,
						myHead.getX() + TAILLEHEAD,
						myHead.getY());
				canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest1, null);
				
				// Bot head column is mode + 5, so 5, 6 or 7.
				currentTeteRect.left = (mode+5) * (b.BitmapTetes.getWidth() / 9);
				currentTeteRect.right = (mode+5) * (b.BitmapTetes.getWidth() / 9)+b.BitmapTetes.getWidth()/9;
				Rect dest2 = new Rect(
						botHead.getX() - TAILLEHEAD,
						botHead.getY() - TAILLEHEAD,
						botHead.getX() + TAILLEHEAD,
						botHead.getY());
				canvas.drawBitmap(b.BitmapTetes, currentTeteRect, dest2, null);
				int v = visageBot;
				if (mode == 2) v-=6; 
				currentVisageRect.left = b.BitmapVisages.getWidth() / 18 * v;
				currentVisageRect.right = b.BitmapVisages.getWidth() / 18 * v + b.BitmapVisages.getWidth()/18;
				Rect dest3 = new Rect(
						botHead.getX() - TAILLEHEAD,
						botHead.getY() - TAILLEHEAD,
						botHead.getX() + TAILLEHEAD,
						botHead.getY());
				canvas.drawBitmap(b.BitmapVisages, currentVisageRect, dest3, null);
				
				// The center wall is TAILLEMUR wide and rises TAILLEHEAD above the floor line.
				canvas.drawRect(
						Slime.w / 2 - TAILLEMUR / 2,
						(int) (Slime.h * 0.8) - TAILLEHEAD,
						Slime.w / 2 + TAILLEMUR / 2,
						Slime.h, paintMur);
				
				// The ball is hidden on the finish screen. The highlight overlay is drawn only
				// while alphaBall is still fading.
				if(gameStatus == RUNNING || gameStatus == PAUSED){
					canvas.drawBitmap(b.BitmapBall, myBall.getX()-TAILLEBITMAPBALL/2, myBall.getY()-TAILLEBITMAPBALL/2, null);
					if(alphaBall > 0){
						paintAlpha.setAlpha(alphaBall);
						canvas.drawBitmap(b.BitmapBallB, myBall.getX()-TAILLEBITMAPBALL/2, myBall.getY()-TAILLEBITMAPBALL/2, paintAlpha);
					}
				}
				
				// The effect draws a circle, a full-height beam half its size wide at full alpha,
				// and a beam four sizes wide at half alpha.
				if(rondEffect != null){
					paintEclair.setAlpha(rondEffect.getAlpha());
					canvas.drawCircle(rondEffect.getPx(),rondEffect.getPy(),rondEffect.getTaille(),paintEclair);
					canvas.drawRect(rondEffect.getPx()-rondEffect.getTaille()/4,0,rondEffect.getPx()+rondEffect.getTaille()/4,Slime.h,paintEclair);
					paintEclair.setAlpha(rondEffect.getAlpha()/2);
					canvas.drawRect(rondEffect.getPx()-rondEffect.getTaille()*2,0,rondEffect.getPx()+rondEffect.getTaille()*2,Slime.h,paintEclair);
				}
				// The control strip is drawn after the effect so it covers the beams below the
				// floor line.
				canvas.drawBitmap(b.BitmapFondCom, 0, (int) (Slime.h * 0.8), null);
				if(gameStatus == RUNNING){
					if(boutonL) canvas.drawBitmap(b.BitmapFlecheG2, (int)(Slime.w*0.15) -(int)(Slime.w*0.02) - b.BitmapFlecheG2.getWidth(), (int) (Slime.h * 0.91) - b.BitmapFlecheG2.getHeight()/2, null);
					else canvas.drawBitmap(b.BitmapFlecheG, (int)(Slime.w*0.15) -(int)(Slime.w*0.02) - b.BitmapFlecheG.getWidth(), (int) (Slime.h * 0.91) - b.BitmapFlecheG.getHeight()/2, null);
					if(boutonR) canvas.drawBitmap(b.BitmapFlecheD2, (int)(Slime.w*0.15) +(int)(Slime.w*0.02), (int) (Slime.h * 0.91) - b.BitmapFlecheD2.getHeight()/2, null);
					else canvas.drawBitmap(b.BitmapFlecheD, (int)(Slime.w*0.15) +(int)(Slime.w*0.02), (int) (Slime.h * 0.91) - b.BitmapFlecheD.getHeight()/2, null);
					if(boutonJ)canvas.drawBitmap(b.BitmapFlecheH2, Slime.w/8*7 - b.BitmapFlecheH2.getWidth()/2, (int) (Slime.h * 0.91) - b.BitmapFlecheH2.getHeight()/2, null);
					else canvas.drawBitmap(b.BitmapFlecheH, Slime.w/8*7- b.BitmapFlecheH.getWidth()/2, (int) (Slime.h * 0.91) - b.BitmapFlecheH.getHeight()/2, null);
				}
				if(gameStatus != FINISH){
					if(boutonSelect) canvas.drawBitmap(b.BitmapSelect2, (int)(Slime.w/2.05) - b.BitmapSelect2.getWidth(), (int) (Slime.h * 0.91) - b.BitmapSelect2.getHeight()/2, null);
					else canvas.drawBitmap(b.BitmapSelect, (int)(Slime.w/2.05) - b.BitmapSelect.getWidth(), (int) (Slime.h * 0.91) - b.BitmapSelect.getHeight()/2, null);
					if(boutonStart) canvas.drawBitmap(b.BitmapStart2, (int)(Slime.w/1.95), (int) (Slime.h * 0.91) - b.BitmapStart2.getHeight()/2, null);
					else canvas.drawBitmap(b.BitmapStart, (int)(Slime.w/1.95), (int) (Slime.h * 0.91) - b.BitmapStart.getHeight()/2, null);

				}
				if(gameStatus == PAUSED){
					
					canvas.drawBitmap(b.BitmapPaused, Slime.w / 2 - b.BitmapPaused.getWidth()/2,   
							(int) (Slime.h / 2.5) - b.BitmapPaused.getHeight()/2, null);
					
					canvas.drawBitmap(b.BitmapBoutonMenu, Slime.w / 2 - b.BitmapBoutonMenu.getWidth(), Slime.h / 2, null);
					
					canvas.drawBitmap(b.BitmapBoutonResume, Slime.w / 2, Slime.h / 2, null);
					
				}else if(gameStatus == FINISH){
					
					if(win == 1){
							if(score1 == 7 && score2 == 0){
								canvas.drawBitmap(b.BitmapPerfect, Slime.w / 2 - b.BitmapPerfect.getWidth()/2, 
										(int) (Slime.h / 2.5) - b.BitmapPerfect.getHeight()/2, null);
							}else{
								canvas.drawBitmap(b.BitmapWin, Slime.w / 2 - b.BitmapWin.getWidth()/2, 
										(int) (Slime.h / 2.5) - b.BitmapWin.getHeight()/2, null);
							}
					}else if(win == 2)
						canvas.drawBitmap(b.BitmapLose, Slime.w / 2 - b.BitmapLose.getWidth()/2, 
								(int) (Slime.h / 2.5) - b.BitmapLose.getHeight()/2, null);
					
					canvas.drawBitmap(b.BitmapBoutonMenu, Slime.w / 2 - b.BitmapBoutonMenu.getWidth(), Slime.h / 2, null);
					
					canvas.drawBitmap(b.BitmapBoutonRestart, Slime.w / 2, Slime.h / 2, null);
					
				}
				
				if(gameStatus == PAUSED || gameStatus == FINISH){
					if(Slime.son) canvas.drawBitmap(b.BitmapSonON, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
							(int)(Slime.h * 0.02), null);
					else canvas.drawBitmap(b.BitmapSonOFF, Slime.w - b.BitmapSonON.getWidth()-(int)(Slime.h*0.02),
							(int)(Slime.h * 0.02), null);

					if(mode != 2){
						if(Slime.machine) canvas.drawBitmap(b.BitmapMachineON, (int)(Slime.h * 0.02), (int)(Slime.h * 0.02), null);
						else canvas.drawBitmap(b.BitmapMachineOFF, (int)(Slime.h * 0.02), (int)(Slime.h * 0.02), null);
					}
					
					// Win crosses fill from the left and wrap when the next one would pass w/2
					// minus the Select width. Loss crosses fill from the right and wrap
					// mirror-wise. Both stop once a row would start below the view.
					int x = (int)(Slime.h*0.008);
					int i,y = 0;
					int nbr = 0;
					if(mode == 0) nbr = anbrWinBilly;
					if(mode == 1) nbr = anbrWinWilly;
					for(i=0;i<nbr;i++){
						canvas.drawBitmap(b.BitmapCroix, x, (int) (Slime.h * 0.81) + y, null);
						x += b.BitmapCroix.getWidth() + (int)(Slime.h*0.01);
						if(b.BitmapCroix.getWidth()*2 + x > Slime.w / 2 - b.BitmapSelect.getWidth()){
							x = (int)(Slime.h*0.008);
							y += b.BitmapCroix.getHeight() + (int)(Slime.h*0.008);
						}
						if(y > Slime.h) break;
					}
					x = (int) (Slime.w-Slime.h*0.008) - b.BitmapCroixb.getWidth();
					y = 0;
					
					nbr = 0;
					if(mode == 0) nbr = anbrLoseBilly;
					if(mode == 1) nbr = anbrLoseWilly;
					for(i=0;i<nbr;i++){
						canvas.drawBitmap(b.BitmapCroixb, x, (int) (Slime.h * 0.81) + y, null);
						x -= b.BitmapCroixb.getWidth() + (int)(Slime.h*0.01);
						if(x - b.BitmapCroixb.getWidth() < Slime.w / 2 + b.BitmapSelect.getWidth()){
							x = (int) (Slime.w-Slime.h*0.008) - b.BitmapCroixb.getWidth();
							y += b.BitmapCroixb.getHeight() + (int)(Slime.h*0.008);
						}
						if(y > Slime.h) break;
					}
				}
				
			}
			
			// Particles are drawn last on every loaded screen. The radius is 0.005h, with a
			// minimum of 1 px, and colors 0 to 3 select paintBleu, paintRouge, paintVert and
			// paintBlanc, whose alpha is set per particle.
			for(int i=0;i<cptParticule;i++){
				paintVert.setAlpha(alParticule[i].getAlpha());
				paintBleu.setAlpha(alParticule[i].getAlpha());
				paintRouge.setAlpha(alParticule[i].getAlpha());
				paintBlanc.setAlpha(alParticule[i].getAlpha());
				
				int t = (int)(Slime.h*0.005);
				if(t==0) t=1;
				if(alParticule[i].getColor() == 0){
					canvas.drawCircle(alParticule[i].getPx(),alParticule[i].getPy(),t,paintBleu);
				}else if(alParticule[i].getColor() == 1) {
					canvas.drawCircle(alParticule[i].getPx(),alParticule[i].getPy(),t,paintRouge);
				}else if(alParticule[i].getColor() == 2) {
					canvas.drawCircle(alParticule[i].getPx(),alParticule[i].getPy(),t,paintVert);
				}else if(alParticule[i].getColor() == 3) {
					canvas.drawCircle(alParticule[i].getPx(),alParticule[i].getPy(),t,paintBlanc);
				}
				
			}	
			}else if(!b.resized){
				// While the bitmaps load, the loading image is centered and a bar is drawn between
				// 0.77h and 0.8h.
				canvas.drawBitmap(BitmapLoading, Slime.w/2 - BitmapLoading.getWidth()/2, Slime.h/2 - BitmapLoading.getHeight()/2, null);
				canvas.drawRect(0, (int)(Slime.h*0.77), Slime.w/b.maxload*b.load, (int)(Slime.h*0.8), paintEclair);
			}
		}

}
