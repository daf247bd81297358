/*
 * Renders a fade transition between two screens by drawing a white rectangle over them. While
 * nowWay is 1, it renders the old screen as the overlay's alpha rises by alpha_change per frame.
 * Once alpha reaches 1, it switches to the new screen and lowers alpha back to 0, then stops
 * drawing the overlay and only renders the new screen.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

public class MidScreen implements Screen {
	public Screen screen1;
	public Screen screen2;
	private ShapeRenderer renderer;
	public OrthographicCamera guiCam;
	/**
	 * Overlay opacity, from 0 to 1 and back.
	 */
	private float alpha = 0;
	
	private int nowWay = 1;// 1为旧界面淡出，2为新界面淡入
	
	private boolean start = false;
	/**
	 * A fixed step per frame, not scaled by delta, so each half of the fade takes about twenty
	 * frames.
	 */
	private float alpha_change = 0.05f;

	public MidScreen(Screen screen1, Screen screen2) {
		this.screen1 = screen1;
		this.screen2 = screen2;
		renderer = new ShapeRenderer(500);
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(800 / 2, 480 / 2, 0);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		if (nowWay == 1) {
			screen1.render(delta);
		} else {
			screen2.render(delta);
		}

		// Once start is true, only the new screen is rendered and the overlay is skipped, so the
		// disposed renderer is not used again.
		if (!start) {
			// Blending is needed for the overlay alpha to take effect; it is switched off again
			// afterwards.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			renderer.begin(ShapeType.Filled);
			renderer.setProjectionMatrix(guiCam.combined);

			renderer.setColor(1, 1, 1, alpha);
			renderer.rect(-400, -240, 800, 480);
			renderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);

			if (nowWay == 1) {
				alpha += alpha_change;
				if (alpha >= 1) {
					// The screens swap while the overlay is fully white, which hides the cut.
					nowWay = 2;
				}
			} else {
				alpha -= alpha_change;
				if (alpha <= 0) {
					start = true;
					// The fade is over, so the renderer is done with.
					renderer.dispose();
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
	}
}
