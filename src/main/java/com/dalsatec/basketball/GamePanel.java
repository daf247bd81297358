/*
 * Builds the in-game HUD: a scene2d stage holding the pause, game-over and level-pass dialogs plus
 * the round and effect actors. It then runs that HUD each frame and turns ball results into score
 * data. The constructor reads GameLogic.level.ballNum and makes the stage the input processor, so
 * the level must exist before a GamePanel is created. update compares gameLogic.nowState with the
 * previous frame's preState to detect transitions, and on them it shows dialogs, saves the score,
 * plays sounds and toggles ads. ballAction and shotBall feed the counters that update draws, and
 * GamePassDialog reads them back through the static level chain.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dalsatec.basketball.GameLogic.STATE;
import com.dalsatec.basketball.effect.AddBallEffect;
import com.dalsatec.basketball.effect.CleanEffect;
import com.dalsatec.basketball.effect.ComboEffect;
import com.dalsatec.basketball.effect.OutBorderEffect;
import com.dalsatec.basketball.effect.Round;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.LishuSprite;
import com.dalsatec.ui.UiBase;

import java.util.ArrayList;
import java.util.List;

public class GamePanel {
	//	游戏数据
	public int InBallNumber = 0;
	/**
	 * Passed to the clean effect by cleanBallAction; nothing in this class changes it.
	 */
	public int CleanInBallNumber = 0;
	/**
	 * Incremented once per shot by shotBall; it is the denominator of hitRate.
	 */
	public int totalShot = 0;
	/**
	 * Percentage of shots scored, recomputed when a level passes and capped at 100.
	 */
	public int hitRate = 0;
	public int lastHitRate = 0;
	public int nowScores = 0;
	public int highScores = 0;
	/**
	 * Best score shown on the HUD; it only rises, from the saved high score in update or from
	 * nowScores in GamePassDialog.show.
	 */
	public int highScores1 = 0;

	//	上一次的状态
	private STATE preState;
	//	动画是否已经添加
	private boolean ifHaveAni = true;

	private GameScreen gameScreen;

	private List<UiBase> uiList;

	/**
	 * Scoreboard digits, each repositioned and drawn by update at fixed screen coordinates.
	 */
	public LishuNum numNowScores;
	public LishuNum numHighScores;
	public LishuNum numRound;
	public LishuNum numBallNum;
	public LishuNum numShootBall;
	//	剩余球数
	public int ballCache;

	/**
	 * Every dialog and effect is an actor here; the 800x480 stretch viewport matches the
	 * hard-coded layout coordinates.
	 */
	public Stage stage;
	//	游戏结束对话框
	private GameOverDialog gameOverDialog;
	//	暂停对话框
	private GamePauseDialog gamePuaseDialog;
	//	关卡完成对话框

	private GamePassDialog gamePassDialog;
	//	教学模式对话框
	private GameTeachModePane teachPane;
	//	ui
	private LishuSprite number_ball;
	private LishuSprite scoreSprite;
	private LishuSprite highScoresSprite;
	private LishuSprite cardSprite;
	//	关卡
	public Round round;
	//	连续进球特效
	private ComboEffect comboEffect;
	//	添加球特效
	public AddBallEffect addBallEffect;
	//	清理特效
	private CleanEffect cleanEffect;
	//	出界特效
	public OutBorderEffect borderEffect;
	//	记分板
	private TextureRegion scoresPanelRegion;

	public GamePanel(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		uiList = new ArrayList<UiBase>();

		numNowScores = new LishuNum( GameScreen.guiCam, 1,-5);
		numHighScores = new LishuNum( GameScreen.guiCam, 1,-5);
		numRound = new LishuNum( GameScreen.guiCam, 1,-5);
		numBallNum = new LishuNum( GameScreen.guiCam, 1,-5);
		numShootBall = new LishuNum( GameScreen.guiCam, 1,-5);



		// Snapshot of the level's ball count, taken once at construction.
		ballCache = GameLogic.level.ballNum;

		numNowScores.setScale(0.8f);
		numHighScores.setScale(0.8f);
		numRound.setScale(0.8f);
		numBallNum.setScale(0.8f);
		numShootBall.setScale(0.8f);

		stage = new Stage(new StretchViewport(800, 480));
		// The stage takes over input, so dialog buttons receive touches.
		Gdx.input.setInputProcessor(stage);
		//	游戏结束界面
		gameOverDialog = new GameOverDialog( GameScreen.guiCam);
		// Each dialog is added to the stage before init, then init builds its buttons and images.
		stage.addActor(gameOverDialog);
		gameOverDialog.init();

		//	暂停
		gamePuaseDialog = new GamePauseDialog( GameScreen.guiCam);
		stage.addActor(gamePuaseDialog);
		gamePuaseDialog.init();

		//	关卡完成
		gamePassDialog = new GamePassDialog( GameScreen.guiCam);
		stage.addActor(gamePassDialog);
		gamePassDialog.init();

		//	教学模式
		teachPane = new GameTeachModePane(this,
				gameScreen.gameLogic, GameScreen.guiCam);

		//	监听游戏对话框
		LishuDialog.DialogCancelListener listener = new LishuDialog.DialogCancelListener() {
			@Override
			public void onAction(Object object) {
				// Any dialog that reports a cancel returns the logic to the running state.
				if (object == gameOverDialog) {
					GamePanel.this.gameScreen.gameLogic.nowState = STATE.STATE_RUN;
				} else if (object == gamePuaseDialog) {
					GamePanel.this.gameScreen.gameLogic.nowState = STATE.STATE_RUN;
				} else if (object == gamePassDialog) {
					GamePanel.this.gameScreen.gameLogic.nowState = STATE.STATE_RUN;
				}
			}
		};

		//	游戏结束对话框监听
		gameOverDialog.setCancelListener(listener);
		//	游戏继续对话框监听
		gamePuaseDialog.setCancelListener(listener);

		//	球数量
		number_ball = new LishuSprite( GameScreen.guiCam);
		number_ball.setTextureName("ball number");
		// y = 480 - 36 - height puts the sprite's top edge 36 px below the top of the 480-high
		// screen.
		number_ball.setPosition(597, 480 - 36 - number_ball.getHeight());
		//	分数
		scoreSprite = new LishuSprite( GameScreen.guiCam);
		scoreSprite.setTextureName("score");
		//	最高分
		highScoresSprite = new LishuSprite( GameScreen.guiCam);
		highScoresSprite.setTextureName("best score");
		//	关卡状态
		cardSprite = new LishuSprite( GameScreen.guiCam);
		cardSprite.setTextureName("number card");

		round = new Round();
			// Outside teach mode the round intro starts now; in teach mode it waits until
			// setModeToGame.
			if(!Settings.isTeachMode) round.restartAction();
		stage.addActor(round);

		//	连续进球特效
		comboEffect = new ComboEffect();
		stage.addActor(comboEffect);
		comboEffect.init();

		//	让玩家添加球的效果
		addBallEffect = new AddBallEffect();
		stage.addActor(addBallEffect);
		addBallEffect.init();

		//	清理效果
		cleanEffect = new CleanEffect();
		stage.addActor(cleanEffect);
		cleanEffect.init();

		//	出界效果
		borderEffect = new OutBorderEffect();
		stage.addActor(borderEffect);
		borderEffect.init();

		//  记分板
		scoresPanelRegion = Assets.basketAtlas.findRegion("round_back");
	}
	//	切换到游戏模式
	public void setModeToGame() {
		// Leaves teach mode: replays the round intro and drops any pending shot impulse.
		round.restartAction();
		Settings.isTeachMode = false;
		gameScreen.gameLogic.ballControl.Impulse  = null;
	}
	//	游戏更新
	public void update(float deltaTime) {
		// highScores1 is raised to the saved best but never lowered, so a higher run score set by
		// the pass dialog survives.
		highScores = Settings.highscores[0];
		if(highScores1 <highScores){
			highScores1 =highScores;
		}
		//	绘制记分板
		if(!Settings.isTeachMode){
		gameScreen.gameLogic.batcher.begin();
		gameScreen.gameLogic.batcher.enableBlending();
		gameScreen.gameLogic.batcher.draw(scoresPanelRegion, 0,
			 480 - scoresPanelRegion.getRegionHeight());
		Assets.panelFont.getData().setScale(0.65f);
		Assets.panelFont.setColor(Color.WHITE);
		gameScreen.gameLogic.batcher.end();


//	更新记分板的数字
		numNowScores.setNumber(nowScores);
		numNowScores.update(deltaTime, 206, 448);

//		最佳分数
		if(highScores1 >nowScores){
			numHighScores.setNumber(highScores1);
		}else{
			numHighScores.setNumber(nowScores);
		}
		numHighScores.update(deltaTime, 372, 448);
//		第x关
		numRound.setNumber(GameLogic.level.nowLevel + 1);
		numRound.update(deltaTime, 530, 448);
//		投篮数量
		numShootBall.setNumber(totalShot);
		numShootBall.update(deltaTime, 654, 448);
//		球的缓存
		number_ball.update(deltaTime, 0, 0);
		numBallNum.setNumber(ballCache);
		numBallNum.update(deltaTime, 744, 400);
		}
		if (Settings.isTeachMode) {
			teachPane.update(deltaTime, 0, 0);
		} else {
			teachPane.setVisble(false);
		}
//		判断状态，进行事件响应
		switch (gameScreen.gameLogic.nowState) {
		case STATE_RUN:

			// preState still holds last frame's state, so going from pass to run (next level)
			// replays the round intro once.
			if (preState == STATE.STATE_PASS) {
				round.restartAction();
			}

			break;
		case STATE_PAUSE:
			// Dialogs are shown only if not already visible, so staying in a state does not
			// restart their slide-in each frame; clearing Impulse discards a half-made shot.
			if (!gamePuaseDialog.isVisible()) {
				gameScreen.gameLogic.ballControl.Impulse  = null;
				gamePuaseDialog.show();
			}
			break;
		case STATE_OVER:			
			if (!gameOverDialog.isVisible()) {
				gameScreen.gameLogic.ballControl.Impulse  = null;
				if (gamePuaseDialog.isVisible()) {
					gamePuaseDialog.setVisible(false);
				}
				gameOverDialog.show();
			}
			break;
		case STATE_PASS:
			// The pass dialog waits until the combo effect is hidden, so a final streak animation
			// finishes first.
			if (!gamePassDialog.isVisible() && !comboEffect.isVisible()) {
				gameScreen.gameLogic.ballControl.Impulse  = null;
				if (gamePuaseDialog.isVisible()) {
					gamePuaseDialog.setVisible(false);
				}
				gamePassDialog.show();
			}
			break;
		}
//		设置动画
//		状态变化了，那么动画标记为false
		if (preState != gameScreen.gameLogic.nowState
				&& gameScreen.gameLogic.nowState == STATE.STATE_PASS) {
			ifHaveAni = false;
		} else if (preState != gameScreen.gameLogic.nowState
				&& gameScreen.gameLogic.nowState == STATE.STATE_OVER) {
			// The score is recorded and saved only on the first frame that enters the over state.
			ifHaveAni = false;
//		保存分数
			Settings.addScore(nowScores);
			Settings.save();
		}
		// The stage advances by the frame's graphics delta, not by the deltaTime argument.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

//		ad设置
		if (gameScreen.gameLogic.nowState == STATE.STATE_OVER
				&& preState != STATE.STATE_OVER) {
			Assets.playSound(Assets.sound_Over);
			BaseketballShoot base = (BaseketballShoot) gameScreen.game;
			base.adapter.addAdmob();
		} else if (gameScreen.gameLogic.nowState == STATE.STATE_PASS
				&& preState != STATE.STATE_PASS) {
			Assets.playSound(Assets.sound_win);
			BaseketballShoot base = (BaseketballShoot) gameScreen.game;
			base.adapter.addAdmob();
		} else if (gameScreen.gameLogic.nowState == STATE.STATE_PAUSE
				&& preState != STATE.STATE_PAUSE) {
			BaseketballShoot base = (BaseketballShoot) gameScreen.game;
			base.adapter.addAdmob();
		} else if (gameScreen.gameLogic.nowState == STATE.STATE_RUN
				&& preState != STATE.STATE_RUN) {
			BaseketballShoot base = (BaseketballShoot) gameScreen.game;
			base.adapter.removeAdmob();
		}
		// Stored last, after every comparison above, so each transition is acted on in exactly one
		// frame.
		preState = gameScreen.gameLogic.nowState;
		//按下返回键
		if (MainMenuScreen.ifBackClick()) {
			BaseketballShoot base = (BaseketballShoot) gameScreen.game;
			if (!base.adapter.onReturn()) {
				if (gameOverDialog.isVisible()) {

				} else if (gamePassDialog.isVisible()) {

				} else if (gamePuaseDialog.isVisible()) {
					gamePuaseDialog.cancle();
				} else {
					if (!gamePuaseDialog.isVisible()
							&& !round.isVisible()) {
						gameScreen.gameLogic.nowState = STATE.STATE_PAUSE;
					}
				}
			}
		}
	}
	//    根据球的信息来更新游戏数据
	public void ballAction(boolean ifIn, float impulse, boolean ifTheLast) {
		// Teach mode leaves scores, streaks and missions untouched.
		if (!Settings.isTeachMode) {
			if (ifIn) {
				// InBallNumber counts consecutive makes; any miss resets it to 0.
				InBallNumber++;
				Settings.totalIn++;
			} else {
				InBallNumber = 0;
			}
			if (ifTheLast) {
				// On the last ball the level is asked whether it passed; only then is hitRate
				// recomputed.
				GameLogic.level.collideBackGround();
			}
			if (ifTheLast) {
				//				已经到达最后一个球了
				if(GameLogic.level.checkPass() ){
					lastHitRate = hitRate;
					// Integer percentage: 7 scored of 9 shots gives 700 / 9 = 77.
					hitRate = GameLogic.level.haveShot * 100 / totalShot;
					if (hitRate > 100) {
						hitRate = 100;
					}

				}
			}
			// Each make scores ten times the streak: three in a row add 10 + 20 + 30 = 60, a miss
			// adds 0.
			nowScores += InBallNumber * 10;
//			连续进球特效
			if (InBallNumber > 1) {
				comboEffect.setComboNum(InBallNumber);
				comboEffect.restartAction();
				Assets.playSound(Assets.sound_shotLianXu);
			}
			// Missions are checked after the score and streak are updated for this ball.
			gameScreen.gameLogic.missions.checkMissionsGame(this);
		}
	}
	//	投篮了，增加投篮次数
	public void shotBall() {
		totalShot++;
	}
	//	播放加球和清理特效
	public void cleanBallAction() {
		// Starts both effects; the clean effect receives the current CleanInBallNumber.
		addBallEffect.restartAction(2);
		cleanEffect.restartAction(CleanInBallNumber);
	}
	public void onTouch(Vector2 vec) {
	}

}
