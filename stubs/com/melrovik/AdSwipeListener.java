// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Records the finger's x on the ads; a swipe flips to the next or previous ad. */
class AdSwipeListener implements View.OnTouchListener {
	final AdCarousel carousel;
	final Context context;
	final Dialog dialog;
	final int width, height;
	final Animation nextInAnim = slide(1, 0), nextOutAnim = slide(0, -1);
	final Animation prevInAnim = slide(-1, 0), prevOutAnim = slide(0, 1);
	private final Handler handler = new Handler();

	AdSwipeListener(AdCarousel carousel, Context context, Dialog dialog, int width, int height) {
		this.carousel = carousel;
		this.context = context;
		this.dialog = dialog;
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			carousel.startX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			carousel.currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			carousel.currentX = event.getX();
			handler.post(new AdSwipeRunnable(this));
			break;
		}
		// false: the ad's own click listener still gets the touch
		return false;
	}

	private static Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animation.setDuration(300);
		return animation;
	}
}
