// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class SDKUtils {
	final Context context;

	SDKUtils(Context context) {
		this.context = context;
	}

	/** The views are not used by the stand-in. */
	SDKUtils(Context context, Handler handler, WebView webView, RelativeLayout container,
			LinearLayout parent, AppListener listener) {
		this(context);
	}

	int initAdWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	boolean isWifi() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	boolean isConnect() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	private NetworkInfo activeNetwork() {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
	}
}
