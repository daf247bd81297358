/*
 * Declares the back-press handling that screens like GameQuitScreen implement.
 */
package com.dalsatec.basketball;

public interface LishuScreen {
	void onBackPress();
}
