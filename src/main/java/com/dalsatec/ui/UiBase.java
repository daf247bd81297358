/*
 * Contract for widgets that are refreshed each frame with the elapsed time and a position offset.
 */
package com.dalsatec.ui;

public interface UiBase {
	public void update(float deltaTime, float position_x , float position_y);
}
