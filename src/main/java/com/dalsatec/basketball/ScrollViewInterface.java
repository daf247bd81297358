/*
 * Callback through which ScorllView has its content drawn with the current batch and parent alpha.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.g2d.Batch;

interface ScrollViewInterface {
	public void onDrawScroll(Batch batch, float paranAlpha);
}
