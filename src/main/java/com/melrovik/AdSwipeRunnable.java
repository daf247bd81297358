/*
 * Finishes a swipe on the carousel by comparing the carousel's currentX with startX. A drag of
 * more than 100 moves to the next view and one of less than -100 to the previous view, each with
 * its own animation pair. After either move, one more ad view is added while the flipper holds
 * fewer views than there are ads.
 */
package com.melrovik;

import android.widget.LinearLayout;

class AdSwipeRunnable implements Runnable {
	final AdSwipeListener owner;

	AdSwipeRunnable(AdSwipeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A drag of 150 shows the next view and -150 the previous one; anything from -100 to 100
		// does nothing.
		if (owner.carousel.currentX - owner.carousel.startX > 100) {
			owner.carousel.flipper.setInAnimation(owner.nextInAnim);
			owner.carousel.flipper.setOutAnimation(owner.nextOutAnim);
			owner.carousel.flipper.showNext();
			if (owner.carousel.flipper.getChildCount() < AdCarousel.adInfos.size()) {
				AdInfo adInfo = AdCarousel.pickAdInfo(owner.carousel, owner.context,
						AdCarousel.adInfos);
				if (adInfo != null) {
					LinearLayout layout = owner.carousel.createAdLayout(adInfo,
							owner.context, owner.dialog, owner.width, owner.height);
					AdCarousel.addAdView(owner.carousel, adInfo, owner.carousel.flipper, layout);
				}
			}
		} else if (owner.carousel.currentX - owner.carousel.startX < -100) {
			owner.carousel.flipper.setInAnimation(owner.prevInAnim);
			owner.carousel.flipper.setOutAnimation(owner.prevOutAnim);
			owner.carousel.flipper.showPrevious();
			if (owner.carousel.flipper.getChildCount() < AdCarousel.adInfos.size()) {
				AdInfo adInfo = AdCarousel.pickAdInfo(owner.carousel, owner.context,
						AdCarousel.adInfos);
				if (adInfo != null) {
					LinearLayout layout = owner.carousel.createAdLayout(adInfo,
							owner.context, owner.dialog, owner.width, owner.height);
					AdCarousel.addAdView(owner.carousel, adInfo, owner.carousel.flipper, layout);
				}
			}
		}
	}
}
