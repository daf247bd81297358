/*
 * Base sprite for physics objects, holding the Box2D body, the shape kind and a name that also
 * serves as the image name. The body may be null, as for BallControl's display ball.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.ui.LishuSprite;

public class Box2dObject extends LishuSprite {

	private Body body;
	public enum KIND {
		KIND_RECT, KIND_CIRCLE
	};

	private KIND kind;
	private String name;
	private GLFieldRenderer Debugrender;
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Box2dObject(GameLogic gameLogic, KIND kind, String name, Body body) {
		super(gameLogic);
		this.kind = kind;
		this.name = name;
		imageName = name;
		this.body = body;
		Debugrender = new GLFieldRenderer();
	}

	@Override
	public void Draw(float deltaTime, float position_x, float position_y) {
		float pre_x = getX();
		float pre_y = getY();
		// Draws with the position shifted by half the size, then restores it so drawing never
		// moves the object; x 100 with width 22 draws at 111.
		setX(getX() + getWidth() / 2);
		setY(getY() + getHeight() / 2);
		super.Draw(deltaTime, position_x, position_y);
		setX(pre_x);
		setY(pre_y);
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
