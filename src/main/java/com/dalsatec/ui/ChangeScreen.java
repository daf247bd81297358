/*
 * Holds a transition kind, a start screen and a destination screen, with alpha starting at 1;
 * update has an empty body.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.Screen;

public class ChangeScreen
{
	private Screen 	screenStart;
	private Screen 	screenDest;
	private float 	nowAlpha = 1.0f;
	private int kind;
	public ChangeScreen(int kind, Screen start, Screen dest)
	{
		this.kind = kind;
		this.screenStart = start;
		this.screenDest = dest;
	}
	
	public void update(float deltaTime)
	{
	}
}
