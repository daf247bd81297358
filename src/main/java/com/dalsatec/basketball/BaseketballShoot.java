package com.dalsatec.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.dalsatec.basketball.game.LoadScreen;

public class BaseketballShoot extends Game {
	public GameAdapter adapter;

	public BaseketballShoot(GameAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void create() {
		// The back key reaches the game instead of closing the activity.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		setScreen(new LoadScreen(this));
	}

	@Override
	public void render() {
		// A screen behind a MidScreen fade is the one that gets the back key.
		Screen screen = getScreen();
		if (screen instanceof MidScreen) {
			screen = ((MidScreen) screen).screen2;
		}
		// As in GamePanel, back first closes what the adapter shows over the game.
		if (screen instanceof LishuScreen && MainMenuScreen.ifBackClick() && !adapter.onReturn()) {
			((LishuScreen) screen).onBackPress();
		}
		super.render();
	}
}
