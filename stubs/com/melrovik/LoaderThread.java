// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.webkit.WebView;

class LoaderThread extends Thread {
	final AdBannerView banner;
	final WebView webView;

	LoaderThread(AdBannerView banner, WebView webView) {
		this.banner = banner;
		this.webView = webView;
	}

	@Override
	public void run() {
		banner.postLoad(webView, banner.url);
	}
}
