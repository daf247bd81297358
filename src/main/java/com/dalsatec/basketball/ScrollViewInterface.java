package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Called from ScorllView.draw every frame, after the actor's own drawing.
 */
interface ScrollViewInterface {
	public void onDrawScroll(SpriteBatch batch, float paranAlpha);
}
