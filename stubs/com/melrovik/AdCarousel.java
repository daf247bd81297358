// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/** The popup ad: a dialog whose flipper rotates through the ads. */
public class AdCarousel {
	static List<AdInfo> adInfos = new ArrayList<>();
	static String clickMode;

	ViewFlipper flipper;
	float currentX, startX;
	LinearLayout leftLayout, rightLayout;
	AdSwipeListener swipeListener;
	AdRotationHandler rotationHandler;
	private int nextAd;

	public void showPopAd(Context context) {
		AdInfo first = pickAdInfo(this, context, adInfos);
		if (first == null) {
			return;
		}
		int width = new SDKUtils(context).initAdWidth() / 2;
		int height = width / 2;
		Dialog dialog = new Dialog(context);
		flipper = new ViewFlipper(context);
		leftLayout = new LinearLayout(context);
		leftLayout.setVisibility(View.INVISIBLE);
		rightLayout = new LinearLayout(context);
		rightLayout.setVisibility(View.INVISIBLE);
		swipeListener = new AdSwipeListener(this, context, dialog, width, height);
		flipper.setOnTouchListener(swipeListener);
		addAdView(this, first, flipper, createAdLayout(first, context, dialog, width, height));

		Button close = new Button(context);
		close.setText("X");
		close.setOnClickListener(new AdDialogCloseListener(this, first.getKey(), dialog,
				leftLayout, rightLayout));

		LinearLayout content = new LinearLayout(context);
		content.addView(leftLayout);
		content.addView(flipper);
		content.addView(rightLayout);
		content.addView(close);
		dialog.setContentView(content);
		dialog.show();

		rotationHandler = new AdRotationHandler(this);
		Message message = rotationHandler.obtainMessage(0,
				new Object[] { context, dialog, width, height });
		rotationHandler.sendMessageDelayed(message, first.getDelay());
	}

	/** The next ad in turn, or null when there is none. */
	static AdInfo pickAdInfo(AdCarousel owner, Context context, List<AdInfo> infos) {
		if (infos.isEmpty()) {
			return null;
		}
		return infos.get(owner.nextAd++ % infos.size());
	}

	LinearLayout createAdLayout(AdInfo adInfo, Context context, Dialog dialog, int width,
			int height) {
		TextView text = new TextView(context);
		text.setText(adInfo.getTitle());
		text.setOnTouchListener(swipeListener);
		text.setOnClickListener(new AdClickListener(this, adInfo.getMode(), adInfo.getKey(),
				dialog, leftLayout, rightLayout, context));
		LinearLayout layout = new LinearLayout(context);
		layout.addView(text, width, height);
		return layout;
	}

	static void addAdView(AdCarousel owner, AdInfo adInfo, ViewFlipper flipper,
			LinearLayout layout) {
		flipper.addView(layout);
	}

	static void dismissDialog(AdCarousel owner, String adKey, Dialog dialog) {
		dialog.dismiss();
		owner.rotationHandler.removeMessages(0);
	}
}
