// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.content.Intent;
import android.net.Uri;

class HandleUrlRunnable implements Runnable {
	final AdBannerView banner;
	final AdRequest request;

	HandleUrlRunnable(AdBannerView banner, AdRequest request) {
		this.banner = banner;
		this.request = request;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		banner.context.startActivity(intent);
	}
}
