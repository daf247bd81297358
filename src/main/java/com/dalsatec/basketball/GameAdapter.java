package com.dalsatec.basketball;

import com.badlogic.gdx.math.Vector2;

/**
 * What the game asks of the platform that hosts it: ads, other apps, toasts and leaving.
 */
public interface GameAdapter {
	public void addAdmob();

	public void removeAdmob();

	public void showFullAds();

	public void showMoreApp();

	public void showRate();

	public void showToast(String text);

	/**
	 * Shows the quit screen with its overlay ad.
	 */
	public void gameExit();

	public void exitGame();

	public void hideGameExit();

	public void setOverAdsPosition(Vector2 position);

	/**
	 * Closes what the platform shows over the game; true when something was closed.
	 */
	public boolean onReturn();
}
