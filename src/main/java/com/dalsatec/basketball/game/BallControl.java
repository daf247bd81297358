/*
 * Drag-to-shoot controller that is also the launcher sprite. While the game runs, onTouch reads
 * the touch, or in teaching mode a scripted point, and derives an impulse from the offset to the
 * first touch. It then rebuilds the Aim preview by stepping a simple gravity integration Aim.Num
 * times. On release with an impulse and balls left, it spawns a Box2D ball, applies the impulse,
 * moves the launcher and uses up a ball. As the BallListener of each shot ball, BallIn returns
 * balls and tracks clean shots.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.BallListener;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.basketball.Settings;
import com.dalsatec.ui.LishuSprite;

public class BallControl extends LishuSprite implements BallListener {
	/**
	 * Used as both sprite width and, divided by GameLogic.R, the physics circle radius.
	 */
	public static final int	 BALL_SIZE	   = 22;
	public boolean			 ifHaveUser	   = true;
	private int				 nowTime	   = 0;
	private int				 changeTime	   = 30;
	private Vector3			 vec		   = new Vector3();
	private int				 start_x	   = 600;
	private int				 start_y	   = 350;
	private float			 recordTime	   = 2;
	private float			 nowRecordTime = 0;
	private float			 RecordEvery   = 0.03f;
	private float			 nowRecordEvery= 0;
	private Body			 Ballbody	   = null;
	private Body			 body		   = null;
	Vector2					 pre_vector;
	Vector2					 first_vector;
	public Vector2			 Impulse;
	Aim						 aim;
	public GLFieldRenderer	 Debugrender;
	private LishuSprite		 ballBack;
	public Vector2 gravity;
	public Vector2 velocity;
	public Ball ball;

	public BallControl(GameLogic gameLogic) {
		super(gameLogic);
		aim = new Aim(gameLogic);
		Debugrender = new GLFieldRenderer();
		ballBack=new LishuSprite(this.gameLogic);
		ballBack.setAction("ballLight", true, true);
		// Gravity for the preview only; each preview step applies it over 0.01 s, adding -204 to
		// the vertical velocity.
		gravity = new Vector2(0, -20400);
		velocity = new Vector2(0, 0);
		ball=new Ball(this.gameLogic,null);
		ball.setWidth(BALL_SIZE);
	}

	@Override
	public void update(float deltaTime, float position_x, float positon_y) {
		ballBack.setPosition(getX()-Assets.getAntSize("ballLight").x/2,getY()-Assets.getAntSize("ballLight").y/2);
		ballBack.update(deltaTime, position_x, positon_y);
		if (gameLogic.nowState == GameLogic.STATE.STATE_RUN) {
			if (Settings.isTeachMode) {
				// Teaching mode moves a fake touch from (600,350) one unit down-right per 30 ms,
				// giving (650,300) at 1500 ms, via integer division.
				nowTime += 1000 * deltaTime;
				vec.x = start_x + nowTime / changeTime;
				vec.y = start_y - nowTime / changeTime;
				onTouch(deltaTime, vec);
				// After more than 3018 ms it forces a release path and restarts the scripted drag.
				if (nowTime > (6 * 503)) {
					onTouch(deltaTime, null);
					nowTime = 0;
				}
			} else {
				onTouch(deltaTime, null);
			}
		}
		ball.setPosition(getX(), getY());
		ball.update(deltaTime,position_x,positon_y);
		super.update(deltaTime,position_x,positon_y);
		aim.Update(deltaTime);
	}
	public Vector3 getTeachModePosition() {
		return vec;
	}

	public void onTouch(float deltaTime, Vector3 TeachModeTouchPoint) {
		Vector3 touchPoint = new Vector3();
		boolean teachModeTouch = false;
		if (TeachModeTouchPoint != null) {
			teachModeTouch = true;
		}
		if (Gdx.input.isTouched() || teachModeTouch) {

			// Unprojects the real input even in teaching mode; the scripted point then replaces
			// it.
			GameScreen.guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (TeachModeTouchPoint != null) {
				touchPoint = TeachModeTouchPoint;
			}

			Vector2 vector = new Vector2(touchPoint.x, touchPoint.y);		
			// Touches within 10 units of the 800x480 edge cancel the shot: the impulse and preview
			// are dropped and the border effect restarts. The drag origin is kept.
			if (vector.x < 10 || vector.x > 790 || vector.y < 10 || vector.y > 470) {
				if (Impulse != null) {
					Impulse = null;
					aim.aimList.clear();
					gameLogic.gameScreen.gamePanel.borderEffect.restartAction();
				}
				return;
			}
			// Recomputes only when the integer touch position changes. The first touch just
			// records the origin and returns. Later moves set impulse = (origin - current) * 0.2,
			// so dragging from (400,200) to (300,150) gives (20,10), and the preview is cleared to
			// force a rebuild.
			if (pre_vector == null || (int)vector.x != (int)pre_vector.x || (int)vector.y != (int)pre_vector.y) {
				Vector2 ballCurPoint = new Vector2(getX()  / GameLogic.R, getY()  / GameLogic.R);
				if (pre_vector != null) {
					float changeX = first_vector.x - vector.x;
					float changeY = first_vector.y - vector.y;
					Impulse = new Vector2(changeX * 2 / 10,2 * changeY / 10);
				}

				pre_vector = vector;

				if (first_vector == null) {
					first_vector = vector;
					return;
				} else {
					aim.aimList.clear();
				}

			}

			nowRecordEvery += deltaTime;
			// Rebuilds only when the list is empty. The velocity starts at Impulse*100, and each
			// step records the position, adds gravity*0.01 to the velocity, then advances by
			// velocity*0.01. Impulse (20,10) gives (2000,1000), and the first move is (20, 7.96).
			if (aim.aimList.size()<=0) {
				float time = 0.01f;
				Vector2 position = new Vector2(getX(), getY());
				velocity = new Vector2();
				if (Impulse != null) {
					velocity.add(Impulse.x * 100, Impulse.y * 100);
				}

				for (int i = 0; i < Aim.Num; i++) {
					AimCircle circle = new AimCircle();
					circle.setX(position.x);
					circle.setY(position.y);
					circle.setWidth(4);
					aim.aimList.add(circle);
					velocity.add(gravity.x * time, gravity.y * time);
					position = new Vector2(position.x, position.y);
					position.add(velocity.x * time, velocity.y * time);
				}
			}

			return;
		}
		// Release path: clears the drag state and preview so the next touch starts a fresh aim.
		ifHaveUser = true;
		first_vector = null;
		aim.aimList.clear();
		pre_vector = null;
		if (Impulse != null) {
			if (GameLogic.level.ballNum > 0) {
				// Spawns the body at the launcher's position converted to world units by dividing
				// by GameLogic.R.
				Body ballBody = Box2DFactory.createCircle(gameLogic.world, getX() / GameLogic.R, getY() / GameLogic.R, BALL_SIZE / GameLogic.R, false);
				Ball ball = new Ball(gameLogic, ballBody);
				ball.setWidth(BALL_SIZE);
				ballBody.setUserData(ball);
				ballBody.applyLinearImpulse(Impulse, ballBody.getPosition(), true);
				Impulse = null;
				Assets.playSound(Assets.sound_throw);
				// Teaching-mode shots return before the listener, repositioning and ball
				// decrement, so the demo never consumes balls.
				if (Settings.isTeachMode) {
					return;
				}
				ball.setListener(this);

				Vector2 vector = gameLogic.getNextBallPosition();
				this.setX(vector.x);
				this.setY(vector.y);
				// 篮球数目减1
				GameLogic.level.subBall();
				gameLogic.gameScreen.gamePanel.shotBall();
			}
		}
	}

	private void checkIfCancelShot() {

	}
	@Override
	public void BallIn(float impulse) {
		// Outside teaching mode a score returns one ball. An impulse below 5 counts as clean,
		// adding another ball and extending the streak; anything else resets the streak to 0.
		gameLogic.basketBehind.stateTime=0;
		if(Settings.isTeachMode==false){
			GameLogic.level.addBall();
		}
		System.out.println(impulse);
		if (impulse < 5) {
			gameLogic.gameScreen.gamePanel.CleanInBallNumber++;
			gameLogic.gameScreen.gamePanel.cleanBallAction();
			GameLogic.level.addBall();
			Assets.playSound(Assets.sound_shotKong);
			Settings.totalCleanIn++;
		}
		else{
			gameLogic.gameScreen.gamePanel.addBallEffect.restartAction(1);
			gameLogic.gameScreen.gamePanel.CleanInBallNumber=0;

		}

	}

	public static Vector2 CreateNewBallPosition() {
		Vector2 vector = new Vector2();
		return vector;
	}

}
