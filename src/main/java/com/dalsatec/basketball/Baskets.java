package com.dalsatec.basketball;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dalsatec.basketball.game.Box2DFactory;
import com.dalsatec.ui.LishuSprite;

/**
 * The hoop, at the offsets GameLogic draws its images with: a backboard left of the rim and a rim
 * edge at each end. A ball scores when it passes point A above the rim centre, then point B below
 * it.
 */
public class Baskets extends LishuSprite {
	private static final float RIM_LEFT = 134, RIM_RIGHT = 205, RIM_Y = 288, RIM_RADIUS = 4;

	public Baskets(GameLogic gameLogic) {
		super(gameLogic);
		float R = GameLogic.R;
		Body board = Box2DFactory.createWall(gameLogic.world, 118 / R, 270 / R, 126 / R, 400 / R, 0, 0.3f);
		board.setUserData("board");
		Body rim = Box2DFactory.createCircle(gameLogic.world, RIM_LEFT / R, RIM_Y / R, RIM_RADIUS / R, true);
		rim.setUserData("basket");
		rim = Box2DFactory.createCircle(gameLogic.world, RIM_RIGHT / R, RIM_Y / R, RIM_RADIUS / R, true);
		rim.setUserData("basket");
	}

	public Vector2 getPointA() {
		return new Vector2(getX() + (RIM_LEFT + RIM_RIGHT) / 2, getY() + RIM_Y + 20);
	}

	public Vector2 getPointB() {
		return new Vector2(getX() + (RIM_LEFT + RIM_RIGHT) / 2, getY() + RIM_Y - 30);
	}
}
