/*
 * Close handler for the carousel ad dialog: every click calls AdCarousel.dismissDialog with the ad
 * key and then hides both side layouts, using INVISIBLE so they keep their space.
 */
package com.melrovik;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

class AdDialogCloseListener implements View.OnClickListener {
	final AdCarousel owner;
	final String adKey;
	final Dialog dialog;
	final LinearLayout leftLayout, rightLayout;

	AdDialogCloseListener(AdCarousel owner, String adKey, Dialog dialog,
			LinearLayout leftLayout, LinearLayout rightLayout) {
		this.owner = owner;
		this.adKey = adKey;
		this.dialog = dialog;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
	}

	@Override
	public void onClick(View v) {
		AdCarousel.dismissDialog(owner, adKey, dialog);
		leftLayout.setVisibility(View.INVISIBLE);
		rightLayout.setVisibility(View.INVISIBLE);
	}
}
