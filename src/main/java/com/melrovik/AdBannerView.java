/*
 * Shows a web-based ad banner. When the ShowAdFlag preference allows it, showAd creates a
 * RelativeLayout, fills it with a configured WebView and appends it to the parent LinearLayout.
 * createWebView wires the WebView to an AdWebViewClient and a JavaScript SDKUtils bridge, then
 * starts a LoaderThread with it. handleUrl sends download URLs to Downloader with a derived name
 * and posts any other link to the main thread as an AdRequest. The config strings are static and
 * loaded once for all instances.
 */
package com.melrovik;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Map;

public class AdBannerView {
	Context context;
	private LinearLayout parentLayout;
	private static Map configStrings;
	private AppListener listener;
	private WebView webView;

	RelativeLayout adContainer = null;
	int adType = 1;
	boolean loading = false;
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	protected Thread loaderThread = null;
	protected boolean enabled = true;
	boolean visible = true;
	int state = 0;
	private float densityScale = 6.4F;
	long lastLoadTime;
	String url = "";

	public AdBannerView(Context context, String url, LinearLayout layout, AppListener listener) {
		init(context, url, layout, listener);
	}

	private void init(Context context, String url, LinearLayout rl, AppListener listener) {
		this.context = context;
		this.url = url;
		this.parentLayout = rl;

		// Loaded only when missing or empty, then shared by every instance, for example for the
		// download toast text.
		if (configStrings == null || configStrings.size() == 0) {
			configStrings = AppConnect.loadConfigStrings(context);
		}

		if (listener != null) {
			this.listener = listener;
		}

		// Prepares a looper only for a calling thread that has none; both handlers are bound to
		// the main looper either way.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
	}

	/**
	 * Posts a runnable for the given view and url to the UI handler.
	 */
	final void postLoad(WebView view, String url) {
		if (uiHandler != null) {
			uiHandler.post(new PostLoadRunnable(this, url, view));
		}
	}

	void handleUrl(String url) {
		// For "x/down?id=3&name=Foo&v=1" the name is "Foo". An app_name parameter overrides it and
		// is URL-decoded. With neither parameter, a timestamped "App" name is used.
		if (url.contains("down?")) {
			String name = null;
			if (url.contains("&name=")) {
				name = url.substring(url.indexOf("&name=") + "&name=".length());
				if (name.contains("&")) {
					name = name.substring(0, name.indexOf("&"));
				}
			} else {
				name = "App" + System.currentTimeMillis();
			}

			try {
				if (url.contains("app_name")) {
					name = url.substring(url.indexOf("app_name=") + "app_name=".length());

					if (!StringUtils.isEmpty(name)) {
						if (name.contains("&")) {
							name = name.substring(0, name.indexOf("&"));
						}
						name = URLDecoder.decode(name, "UTF8");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Downloader da = new Downloader();
			da.download(context, url, name);

			Toast.makeText(context, (CharSequence) configStrings.get("prepare_to_download"),
					Toast.LENGTH_LONG).show();
		} else {
			AdRequest adRequest = new AdRequest();
			adRequest.setUrl(url);
			adRequest.setSource("OffersWebView");

			if (url.contains("down?")) {
				adRequest.setDownload("true");
			}

			mainHandler.post(new HandleUrlRunnable(this, adRequest));

		}
	}

	private WebView createWebView() {
		WebView webView = new WebView(context);
		WebSettings settings = webView.getSettings();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new SDKUtils(context).initAdWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		webView.setLayoutParams(params);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new AdWebViewClient(this));
		settings.setPluginState(WebSettings.PluginState.ON);

		// Reads adContainer from this object, so showAd must create the container before calling
		// this method.
		SDKUtils utils = new SDKUtils(context, mainHandler, webView, adContainer, parentLayout,
				listener);

		try {
			webView.addJavascriptInterface(utils, "SDKUtils");
			settings.setJavaScriptEnabled(true);
		} catch (Exception e) {
		}
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Looked up by reflection because the method may not exist on every platform; a failure is
		// only logged.
		try {
			Method m = webView.getClass().getMethod("enablePlatformNotifications");
			m.invoke(webView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Method method = webView.getClass().getMethod("setLayerType", int.class, Paint.class);
			// 1 is View.LAYER_TYPE_SOFTWARE, which renders this view without hardware
			// acceleration.
			method.invoke(webView, 1, null);
		} catch (Exception e) {
		}

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setBackgroundColor(0x00000000);

		lastLoadTime = System.currentTimeMillis();

		loaderThread = new LoaderThread(this, webView);
		loaderThread.start();
		return webView;
	}

	/**
	 * Shows the ad type held in adType, which starts at 1.
	 */
	public void show2() {
		showAd(adType);
	}

	public void showAd(int type) {
		SharedPreferences prefs = context.getSharedPreferences("ShowAdFlag",
				Context.MODE_PRIVATE);
		boolean flag = prefs.getBoolean("show_ad_flag", true);
		if (flag) {
			try {
				// The container starts with zero height in the parent LinearLayout.
				adContainer = new RelativeLayout(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, 0);
				adContainer.setLayoutParams(params);

				webView = createWebView();

				adContainer.addView(webView);

				// Any exception is logged; if it happens before this call, the parent layout is
				// left unchanged.
				parentLayout.addView(adContainer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
