// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	final AdBannerView banner;

	AdWebViewClient(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		banner.handleUrl(url);
		return true;
	}
}
