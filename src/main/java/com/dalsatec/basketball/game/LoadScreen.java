/*
 * Splash screen that shows data/load.jpg through an 800x480 camera. Each frame after more than 1 s
 * it shows a full-screen ad and loads settings and assets for as long as Assets.ifLoad is false.
 * After 3 s it disposes the texture and switches to MainMenuScreen once. The constructor casts the
 * Game to BaseketballShoot to add the ad banner, so any other Game type throws ClassCastException.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.BaseketballShoot;
import com.dalsatec.basketball.MainMenuScreen;
import com.dalsatec.basketball.ScreenManager;
import com.dalsatec.basketball.Settings;

public class LoadScreen implements Screen {

	Texture				helpImage;
	TextureRegion		helpRegion;
	private float loadTime = 0;
	private boolean load = false;
	private Texture texture;
	private TextureRegion imageRegion;
	private Game game;
	OrthographicCamera	 guiCam;
	Vector3				 touchPoint;
	SpriteBatch			 batcher;

	public LoadScreen(Game game) {
		this.game = game;
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(800 / 2, 480 / 2, 0);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		this.texture = Assets.loadTexture("data/load.jpg");
		this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Uses the top-left 1024x512 area of the loaded texture as the splash image.
		this.imageRegion = new TextureRegion(this.texture, 1024, 512);
		BaseketballShoot baseketballShoot = (BaseketballShoot) game;
		baseketballShoot.adapter.addAdmob();
		
	}


	public void draw(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gl.glClearColor(0, 0, 0, 1);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(imageRegion, 0, 0);
		batcher.end();
		loadTime += deltaTime;
		// Repeats on every frame past 1 s while Assets.ifLoad stays false, so it stops only once
		// loading sets that flag.
		if (loadTime > 1 && Assets.ifLoad==false) {
			BaseketballShoot baseketballShoot = (BaseketballShoot) game;
			baseketballShoot.adapter.showFullAds();
			Settings.load();
			Assets.load();
		}
		// The load flag makes the texture disposal and the screen change happen only once, even
		// though render keeps calling draw.
		if (loadTime > 3 && load == false) {
			texture.dispose();
			
			ScreenManager.changeScreen(game, this, new MainMenuScreen(game));
			load = true;
		}
		gl.glDisable(GL20.GL_BLEND);
	}

	
	@Override
	public void render(float delta) {
		draw(delta);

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

		texture.dispose();
		batcher.dispose();
	}

}
