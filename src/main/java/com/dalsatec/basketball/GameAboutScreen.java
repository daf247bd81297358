/*
 * An about screen that draws the menu background and the game's title each frame with its own
 * camera and SpriteBatch, and replaces itself with a new MainMenuScreen when back is pressed.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * About screen: the game's name on the menu background; back returns to a new main menu.
 */
public class GameAboutScreen extends ScreenAdapter implements LishuScreen {
	private Game game;
	private OrthographicCamera guiCam;
	private SpriteBatch batcher;

	public GameAboutScreen(Game game) {
		this.game = game;
		// An 800 by 480 camera centred at (400, 240) puts the origin at the bottom-left corner, so
		// draw coordinates are screen pixels.
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(400, 240, 0);
		batcher = new SpriteBatch();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.begin();
		batcher.draw(Assets.basketAtlas.findRegion("mainPanel"), 0, 0);
		Assets.font.draw(batcher, "Basketball Shoot", 340, 260);
		batcher.end();
	}

	@Override
	public void onBackPress() {
		// The menu is set as the screen first, and only then is this screen's batch released.
		game.setScreen(new MainMenuScreen(game));
		dispose();
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}
}
