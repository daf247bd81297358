// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.webkit.WebView;

class PostLoadRunnable implements Runnable {
	final AdBannerView banner;
	final String url;
	final WebView view;

	PostLoadRunnable(AdBannerView banner, String url, WebView view) {
		this.banner = banner;
		this.url = url;
		this.view = view;
	}

	@Override
	public void run() {
		view.loadUrl(url);
	}
}
