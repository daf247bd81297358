/*
 * Starts a screen change by setting a MidScreen, which fades from the previous screen to the new
 * one.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

public class ScreenManager {
	public static void changeScreen(Game game,Screen pre,Screen now){
		MidScreen load=new MidScreen(pre, now);
		game.setScreen(load);
	}
}
