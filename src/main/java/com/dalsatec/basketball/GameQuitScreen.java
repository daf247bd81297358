/*
 * Shows the quit-confirmation screen: a full-screen background image plus three scaled buttons on
 * a scene2d stage sized to an 800x480 virtual area. The constructor makes the stage the input
 * processor and sends all three buttons' clicks to one listener that switches on the button's tag.
 * Tag 1 asks the platform adapter to exit. Tag 2 hides the exit prompt, switches to a new main
 * menu and disposes this screen. Tag 3 asks the adapter to show more apps. Each frame draws the
 * background with its own batch, then lets the stage act and draw.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dalsatec.ui.LishuButtonListener;
import com.dalsatec.ui.ScaleButton;

public class GameQuitScreen implements Screen, LishuScreen {
	Game game;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batcher;

	TextureRegion backRegion;
	private float loadTime = 0;

	private boolean load = false;
	private Stage stage;
	private ScaleButton button_ok;
	private ScaleButton button_no;
	private ScaleButton button_more;
	private LishuButtonListener listener;

	public GameQuitScreen(Game game) {
		this.game = game;
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(400, 240, 0);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		BaseketballShoot shoot = (BaseketballShoot) game;
		// The cast assumes the Game passed in is a BaseketballShoot; any other Game type throws
		// ClassCastException here.
		shoot.adapter.addAdmob();
		backRegion = Assets.basketAtlas.findRegion("quit_back");
		stage = new Stage(new StretchViewport(800, 480));

		// The stage must be the input processor for its buttons to receive touches, and this
		// replaces whatever processor was set before.
		Gdx.input.setInputProcessor(stage);
		// Must run before the buttons are built, because each setOnClickListener call below
		// receives the field's current value, which is null until this runs.
		initListener();
		int change_x = 0;
		// Moves the yes and no buttons left on short displays. A height of 300 px or less puts
		// them at x 30, up to 400 px puts them at x 60, and taller displays keep x 90.
		if (Gdx.graphics.getHeight() <= 300) {
			change_x = -60;
		} else if (Gdx.graphics.getHeight() <= 400) {
			change_x = -30;
		}
		// The third argument is the tag that the listener's switch reads to tell the buttons
		// apart.
		button_ok = new ScaleButton(guiCam, "yes_btn", 1);
		stage.addActor(button_ok.button);
		button_ok.setPosition(change_x + 90, 157);
		button_ok.setOnClickListener(listener);

		button_no = new ScaleButton(guiCam, "no_btn", 2);
		stage.addActor(button_no.button);
		button_no.setPosition(change_x + 90, 251);
		button_no.setOnClickListener(listener);
		button_more = new ScaleButton(guiCam, "button_moregame", 3);
		stage.addActor(button_more.button);
		button_more.setPosition(16 + 2, 377 - 2);
		button_more.setOnClickListener(listener);
		shoot.adapter.setOverAdsPosition(new Vector2(100, 100));
	}

	@Override
	public void render(float delta) {
		draw(delta);

	}

	public void onBackPress() {
	}

	public void draw(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// Blending is off because the background covers the whole view opaquely; the stage draws
		// afterwards with its own batch.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(backRegion, 0, 0);
		batcher.end();
		stage.act();
		stage.draw();
		button_more.update(0, 0, 0);
		button_no.update(0, 0, 0);
		button_ok.update(0, 0, 0);

		MainMenuScreen.ifBackClick();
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

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the batch and the stage. After the no button triggers this, the screen must not
		// be rendered again.
		batcher.dispose();
		stage.dispose();
	}

	public void initListener() {
		listener = new LishuButtonListener() {

			public void onClick(Object object, int tag) {
				Assets.playSound(Assets.sound_button);

				switch (tag) {

				case 1:// yes
					BaseketballShoot shoot = (BaseketballShoot) game;
					shoot.adapter.exitGame();
					break;
				case 2:// no
					// Switch cases share one scope, so the variable declared under case 1 is only
					// reassigned here, not redeclared.
					shoot = (BaseketballShoot) game;
					shoot.adapter.hideGameExit();
					// The main menu becomes the current screen before this screen disposes itself,
					// so the disposed stage is no longer the one being rendered.
					game.setScreen(new MainMenuScreen(game));
					GameQuitScreen.this.dispose();
					break;
				case 3:// more
					shoot = (BaseketballShoot) game;
					shoot.adapter.showMoreApp();
					break;

				default:
					break;
				}
			}
		};
	}
}
