/*
 * Draws the shot-trajectory preview: BallControl clears and refills aimList with AimCircle points,
 * and each Draw renders the atlas "circle" region centred on every point through the GUI camera's
 * projection. Update only delegates to Draw, so the preview is redrawn once per frame whatever the
 * list holds.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.ui.LishuSprite;

import java.util.ArrayList;
import java.util.List;

public class Aim {

	/**
	 * Number of preview points BallControl generates for each trajectory rebuild.
	 */
	public static int	 Num			   = 20;
	private boolean		 ifRemove		   = false;
	private int			 nowNum			   = 0;
	private GameLogic	 gameLogic;
	SpriteBatch			 batch;
	public List<AimCircle>		 aimList;
	private GLFieldRenderer	 render;
	private TextureRegion		 circle;

	public Aim(GameLogic gameLogic) {
		this.gameLogic = gameLogic;
		batch = new SpriteBatch();
		aimList = new ArrayList<AimCircle>();
		render = new GLFieldRenderer();
		circle = Assets.basketAtlas.findRegion("circle");
	}

	public void addAimCircle(float position_X, float position_y) {
		LishuSprite aimsp = new LishuSprite(gameLogic);
	}

	public void Update(float deltaTime) {
		Draw(deltaTime);
	}

	public void Draw(float deltaTime) {
		GameScreen.guiCam.update();
		batch.enableBlending();
		batch.setProjectionMatrix(GameScreen.guiCam.combined);
		batch.begin();
		for (AimCircle sprite : aimList) {
			// Region sizes are ints, so the half-size offset uses integer division; a 9-pixel-wide
			// region is shifted left by 4.
			batch.draw(circle, sprite.getX() - circle.getRegionWidth() / 2, sprite.getY() - circle.getRegionHeight() / 2);
		}
		batch.end();

	}

	public void removeList() {
		ifRemove = true;
	}

}
