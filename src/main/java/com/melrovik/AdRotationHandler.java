/*
 * Drives automatic rotation of the carousel's ViewFlipper. A message with what 0 shows the next
 * view. If the message carries an argument array and the flipper is on screen, the handler also
 * adds one ad view while there are fewer views than ads, then reschedules itself with the same
 * array.
 */
package com.melrovik;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class AdRotationHandler extends Handler {
	final AdCarousel owner;

	AdRotationHandler(AdCarousel owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			int what = message.what;
			if (what == 0 && owner.flipper != null) {
				owner.flipper.showNext();
				if (message.obj != null && owner.flipper.isShown()) {
					// The array must hold a Context, a Dialog, the width and the height, in that
					// order; a wrong type throws, which is only logged and ends the rotation.
					Object[] objArr = (Object[]) message.obj;
					Context context = (Context) objArr[0];
					Dialog dialog = (Dialog) objArr[1];
					int width = (Integer) objArr[2];
					int height = (Integer) objArr[3];

					AdInfo adInfo = AdCarousel.pickAdInfo(owner, context, AdCarousel.adInfos);
					if (owner.flipper.getChildCount() < AdCarousel.adInfos.size() && adInfo != null) {
						LinearLayout layout = owner.createAdLayout(adInfo, context,
								dialog, width, height);

						AdCarousel.addAdView(owner, adInfo, owner.flipper, layout);
					}

					Message msgObj = this.obtainMessage(0);
					msgObj.obj = objArr;
					// With no ad to take it from, the next turn comes after the shortest delay kept.
					int delay = adInfo != null ? adInfo.getDelay() : 1000;

					// A delay under 1000 ms sends no further message, so the rotation stops at
					// that point.
					if (delay < 1000) {
					} else {
						this.sendMessageDelayed(msgObj, delay);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
