/*
 * Handles taps on a carousel ad and ignores any touch that moved 50 or more in x since it started.
 * A tap either closes the ad dialog through AdCarousel.dismissDialog or makes the left and right
 * layouts visible. The choice depends on the ad mode, on the carousel's clickMode and, for other
 * modes, on whether the device is on Wi-Fi.
 */
package com.melrovik;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

class AdClickListener implements View.OnClickListener {
	final Context context;
	final AdCarousel owner;
	final String mode;
	final String adKey;
	final Dialog dialog;
	final LinearLayout leftLayout, rightLayout;

	AdClickListener(AdCarousel owner, String mode, String adKey,
			Dialog dialog, LinearLayout leftLayout, LinearLayout rightLayout,
			Context context) {
		this.owner = owner;
		this.mode = mode;
		this.adKey = adKey;
		this.dialog = dialog;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Only treat it as a click when the finger barely moved
		float gap = owner.currentX - owner.startX;
		// The test is the same as -50 < gap < 50: a gap of 30 counts as a click, while a gap of
		// -60 is treated as a swipe and ignored.
		if ((gap < 50 && gap >= 0) || (gap > -50 && gap <= 0)) {
			if ("cpc".equals(mode)) {
				AdCarousel.dismissDialog(owner, adKey, dialog);
			} else if ("0".equals(owner.clickMode)) {
				AdCarousel.dismissDialog(owner, adKey, dialog);
			} else if ("1".equals(owner.clickMode)) {
				leftLayout.setVisibility(View.VISIBLE);
				rightLayout.setVisibility(View.VISIBLE);
			} else {
				SDKUtils utils = new SDKUtils(context);
				if (utils.isWifi()) {
					AdCarousel.dismissDialog(owner, adKey, dialog);
				} else {
					leftLayout.setVisibility(View.VISIBLE);
					rightLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
