/*
 * Game ball backed by a Box2D body. Each update moves its LishuSprite to the body's centre and
 * rotation. Once it touches the background it fades out, and its body is queued for removal when
 * fully transparent or when it leaves the screen horizontally with no balls left. Scoring is
 * detected by the ball passing within 22 units of basket point A and then point B. The game panel
 * is notified once on the first background contact, and the listener is notified on a score.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.BallListener;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.Settings;
import com.dalsatec.ui.LishuSprite;

public class Ball extends Box2dObject {

	public boolean ifCollideBackGround = false;
	private float alpha = 1;
	private float speedTime = 0;
	private boolean reachedPointA = false;
	private boolean reachedPointB = false;
	float ballImpulse = 0;
	private boolean ifBallIn = false;

	public enum STATE {
		STATE_RUN,
		STATE_BACKGROUND;
	}

	/**
	 * Most recently constructed ball; used to decide when the game ends and to flag the final ball
	 * for the panel.
	 */
	public static Ball LastBall;

	public Ball(GameLogic gameLogic, Body body) {
		super(gameLogic, KIND.KIND_CIRCLE, "ball01", body);
		ball = new LishuSprite(gameLogic);
		ballStr = "ball";
		// Texture name is "ball" plus a two-digit 1-based index: nowBall 0 gives "ball01", nowBall
		// 11 gives "ball12".
		String ballNum = String.valueOf(Settings.nowBall + 1);

		if (ballNum.length() == 1) {
			ballNum = "0" + ballNum;
		}
		ballStr += ballNum;
		ball.setTextureName(ballStr);
		LastBall = this;
	}

	@Override
	public void update(float deltaTime, float position_x, float position_y) {
		super.update(deltaTime, position_x, position_y);
		// Offsets by half the atlas size so the ball's x/y acts as the sprite's centre.
		ball.update(deltaTime, getX() - Assets.getAntSize(ballStr).x / 2, getY() - Assets.getAntSize(ballStr).y / 2);
		ball.alpha = alpha;
		ball.setRotation(getRotation());
		if (ifCollideBackGround) {
			speedTime += deltaTime;
			// Alpha drops by 0.02 each time more than 0.03 s accumulates, so a full fade takes
			// about 50 steps, roughly 1.5 s.
			if (speedTime > 0.03) {
				speedTime = 0;
				alpha -= 0.02;
				if (alpha <= 0) {
					gameLogic.removeBody.add(this.getBody());
				}
			}
			// fristBackGround makes ballAction fire only once per ball, however long the fade
			// lasts.
			if (fristBackGround == true) {

				boolean ifTheLast = false;
				if (this == Ball.LastBall) {
					ifTheLast = true;
				}
				gameLogic.gameScreen.gamePanel.ballAction(ifBallIn, ballImpulse, ifTheLast);
				fristBackGround = false;
			}
		}

		// Removal outside x -50..850 only happens when the level has no balls left, and only the
		// last ball ends the game.
		if (getX() < -50 && GameLogic.level.ballNum == 0) {
			gameLogic.removeBody.add(this.getBody());
			if (this == Ball.LastBall) {
				gameLogic.setState(GameLogic.STATE.STATE_OVER);
			}
		} else if (getX() > 850 && GameLogic.level.ballNum == 0) {
			gameLogic.removeBody.add(this.getBody());
			if (this == Ball.LastBall) {
				gameLogic.setState(GameLogic.STATE.STATE_OVER);
			}
		}
		// B is tested only after A has been reached, and each flag flips once, so a ball must pass
		// A before B counts and scores at most once.
		if (!reachedPointA) {
			Vector2 PointA = gameLogic.basket.getPointA();
			if (ifCirleIn(PointA, new Vector2(getX(), getY()), 22)) {
				reachedPointA = true;
			}
		} else if (!reachedPointB) {
			Vector2 PointB = gameLogic.basket.getPointB();
			if (ifCirleIn(PointB, new Vector2(getX(), getY()), 22)) {
				reachedPointB = true;
				// ifBallIn is set only when a listener is attached, so the panel's later
				// ballAction reports a score only for listened balls.
				if (listener != null) {
					listener.BallIn(ballImpulse);
					ifBallIn = true;
				}
			}
		}
	}

	@Override
	public float getWidth() {
		return ball.getWidth();
	}

	@Override
	public float getHeight() {
		return ball.getHeight();
	}

	/**
	 * Width and height are kept equal because the ball is round.
	 */
	@Override
	public void setWidth(float width) {
		this.width = width;
		this.height = width;
	}

	private LishuSprite ball;
	private BallListener listener;
	private GLFieldRenderer Debugrender;
	private boolean fristBackGround = true;
	private String ballStr;

	public void setListener(BallListener listener) {
		this.listener = listener;
	}

	/**
	 * Strict Euclidean test: point (0,0), centre (3,4), r 5 gives distance 5, which returns false.
	 */
	public static boolean ifCirleIn(Vector2 point, Vector2 c_p, float r) {
		float distance = (float) Math.sqrt((c_p.y - point.y) * (c_p.y - point.y) + (c_p.x - point.x) * (c_p.x - point.x));
		if (distance < r) {
			return true;
		}
		return false;
	}
}
