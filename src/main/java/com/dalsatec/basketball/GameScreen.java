/*
 * Runs the in-game screen as a state machine with five states (ready, running, paused, level end,
 * game over) on an 800x480 camera. Each render clears the frame and calls update, which limits the
 * frame time, steps GameLogic, runs the current state's handler, steps GamePanel and forwards any
 * new touch. drawUI then opens the batch and calls the matching present method. The camera is
 * public and static, so other code reads the most recently built screen's camera. Building the
 * screen also removes the ad banner through the platform adapter and plays the start sound.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class GameScreen implements Screen {
	public static final int GAME_READY = 0;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_LEVEL_END = 3;
	public static final int GAME_OVER = 4;
	public static int SCREEN_WIDTH = 800;
	public static int SCREEN_HEIGHT = 480;
	
	/**
	 * Ratio of the real display size to 800x480, set in the constructor. For example, a 1600x960
	 * display gives 2 for both.
	 */
	private static float width_bi = 0;
	private static float height_bi = 0;

	public Game game;
	public int state;
	/**
	 * Static, so each new GameScreen replaces the camera for every class that reads it.
	 */
	public static OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batcher;
	public GameLogic gameLogic;
	public GamePanel gamePanel;
	
	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle quitBounds;
	Rectangle reLifeBounds;
	Rectangle againBounds;
	public int lastScore;
	public String scoreString;

	public GameScreen(Game game) {
		width_bi = (float)Gdx.graphics.getWidth() / SCREEN_WIDTH;
		height_bi = (float)Gdx.graphics.getHeight() / SCREEN_HEIGHT;
		this.game = game;
		state = GAME_READY;
		guiCam = new OrthographicCamera(SCREEN_WIDTH, SCREEN_HEIGHT);
		guiCam.position.set(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		gameLogic = new GameLogic(this, batcher);
		gamePanel = new GamePanel(this);

		// Touch areas in camera units, given as x, y, width, height. For example, pauseBounds
		// covers x 256–320 and y 366–430.
		pauseBounds = new Rectangle(256, 366, 64, 64);
		resumeBounds = new Rectangle(64, 240, 192, 36);
		quitBounds = new Rectangle(64, 204, 192, 36);
		reLifeBounds = new Rectangle(41, 161, 192, 36);
		againBounds = new Rectangle(214, 161, 192, 36);

		lastScore = 0;
		scoreString = "SCORE: " + lastScore;
		
		BaseketballShoot baseket = (BaseketballShoot) game;
		baseket.adapter.removeAdmob();
		Assets.playSound(Assets.sound_start);
	}

	public void update(float deltaTime) {
		// Limiting the step to 0.1 s keeps one long frame, such as a stall, from moving the game
		// logic a large distance at once.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		gameLogic.update(deltaTime);
		switch (state) {
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			scoreString = "SCORE: " + lastScore;
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			updateLevelEnd();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		}
		
		gamePanel.update(deltaTime);
		// Runs after the state handlers. The tap that switches READY to RUNNING in updateReady is
		// therefore also passed to gameLogic.onTouch in the same frame.
		onTouch(deltaTime);
	}

	private void onTouch(float deltaTime) {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Scales camera coordinates by 1.5 in x and 5/3 in y, mapping the 800x480 view onto
			// 1200x800. For example, the centre point 400,240 becomes 600,400 before the panel and
			// the logic receive it.
			Vector2 vector = new Vector2(touchPoint.x * 1.5f, touchPoint.y * (5f / 3f));
			gamePanel.onTouch(vector);
			
			switch (state){
			case GAME_RUNNING:
				gameLogic.onTouch(vector);
				break;
			}
		}
	}
	
	
	private void updateReady() {
		// Any touch anywhere starts the game; there is no hit test.
		if (Gdx.input.justTouched()) {
			state = GAME_RUNNING;
		}
	}

	private void updateRunning(float deltaTime) {
		// justTouched stays true for the whole frame, so this check and onTouch later in the same
		// update both see the same touch.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.sound_button);
				state = GAME_PAUSED;
				return;
			}
		}

	}

	private void updatePaused() {
	}

	private void updateLevelEnd() {
		Gdx.input.justTouched();
	}

	private void updateGameOver() {
		// A score equal to or above the entry at index 4 is labelled as a new highscore. The
		// settings are saved on every frame spent in this state.
		if (lastScore >= Settings.highscores[4])
			scoreString = "NEW HIGHSCORE: " + lastScore;
		else
			scoreString = "SCORE: " + lastScore;
		Settings.save();
	}

	public void drawUI(float deltaTime) {
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);

		batcher.enableBlending();
		batcher.begin();
		switch (state) {
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case GAME_LEVEL_END:
			presentLevelEnd();
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		}
		batcher.end();
	}

	private void presentReady() {

	}

	private void presentRunning() {
	}

	private void presentPaused() {

		// Stops the button sound on every frame the game stays paused.
		Assets.sound_button.stop();
	}

	private void presentLevelEnd() {
		String topText = "the princess is ...";
		String bottomText = "in another castle!";
		float topWidth = new GlyphLayout(Assets.font, topText).width;
		float bottomWidth = new GlyphLayout(Assets.font, bottomText).width;
		// Centres each line on x 160 by subtracting half its measured width. For example, a
		// 120-wide line starts at x 100.
		Assets.font.draw(batcher, topText, 160 - topWidth / 2, 440);
		Assets.font.draw(batcher, bottomText, 160 - bottomWidth / 2, 40);
	}

	private void presentGameOver() {
		float scoreWidth = new GlyphLayout(Assets.font, scoreString).width;
		Assets.font.draw(batcher, scoreString, 160 - scoreWidth / 2, 410);

		// BitmapFont draws with y at the top of the text, so adding the height lines the text up
		// with the rectangle's top edge.
		Assets.font.draw(batcher, "revive", reLifeBounds.x, reLifeBounds.y
				+ reLifeBounds.height);
		Assets.font.draw(batcher, "again", againBounds.x, againBounds.y
				+ againBounds.height);
	}

	@Override
	public void render(float delta) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The colour is set after the clear, so it takes effect for the next frame's glClear, not
		// this one.
		gl.glClearColor(0, 0, 0, 1);

		update(delta);
		drawUI(delta);

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		// Only a running game is paused when the application pauses; all other states stay as they
		// are.
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

}
