package com.dalsatec.basketball.game;

/**
 * One point of the aim preview; Aim draws its circle image here.
 */
public class AimCircle {
	private float x, y, width;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
