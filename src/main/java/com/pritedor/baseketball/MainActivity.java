/*
 * The Android launcher: it puts the game's view under a layout that holds the ad container and
 * serves as the game's GameAdapter. View work is posted to the activity's handler because the game
 * calls in from its render thread. The exception is gameExit, which posts to Gdx.app so that the
 * screen change happens on the render thread. The more-apps page and the quit dialog are each
 * inflated on first use and then shown and hidden again, and moreAppShown tells onReturn whether
 * back should close that page.
 */
package com.pritedor.baseketball;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.dalsatec.basketball.BaseketballShoot;
import com.dalsatec.basketball.GameAdapter;
import com.dalsatec.basketball.GameQuitScreen;
import com.melrovik.AdBannerView;
import com.melrovik.AdCarousel;
import com.melrovik.AppConnect;

/**
 * Launcher: the game's view with the banner container over it. It is the game's adapter: UI work
 * goes through the activity's handler, game work through Gdx.app.postRunnable.
 */
public class MainActivity extends AndroidApplication implements GameAdapter {
	private static final String TAG = "MainActivity";
	BaseketballShoot game;
	RelativeLayout layout;
	LinearLayout adLayout;
	private AdBannerView banner;
	View moreApp;
	View quitDialog;
	/**
	 * Written in showMoreApp and onReturn before their posted view work runs, so the flag shows
	 * the page's state as soon as it is requested.
	 */
	private volatile boolean moreAppShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new BaseketballShoot(this);
		layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
		// Added at index 0 so the game view lies beneath every other child of the layout,
		// including the ad container.
		layout.addView(initializeForView(game, new AndroidApplicationConfiguration()), 0);
		adLayout = (LinearLayout) layout.findViewById(R.id.adView);
		setContentView(layout);
		// AppConnect is given the activity here, before any method below builds an ad view from
		// AppConnect.server().
		AppConnect.getInstance(this);
	}

	@Override
	public void addAdmob() {
		Log.i(TAG, "addAdmob");
		handler.post(new Runnable() {
			public void run() {
				// The banner is created only once; later calls just make the container visible
				// again.
				if (banner == null) {
					banner = new AdBannerView(MainActivity.this, AppConnect.server() + "banner", adLayout, null);
					banner.show2();
				}
				adLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void removeAdmob() {
		Log.i(TAG, "removeAdmob");
		handler.post(new Runnable() {
			public void run() {
				// GONE rather than INVISIBLE, so the hidden container takes up no layout space.
				adLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void showFullAds() {
		Log.i(TAG, "showFullAds");
		handler.post(new Runnable() {
			public void run() {
				new AdCarousel().showPopAd(MainActivity.this);
			}
		});
	}

	@Override
	public void showMoreApp() {
		Log.i(TAG, "showMoreApp");
		// Set on the caller's thread before the post, so a back press that arrives before the page
		// is actually shown still closes it.
		moreAppShown = true;
		handler.post(new Runnable() {
			public void run() {
				if (moreApp == null) {
					// Inflated with the layout as parent only for its layout parameters (attach
					// false), then added once; later calls reuse the view and reload the page.
					moreApp = getLayoutInflater().inflate(R.layout.more_app, layout, false);
					layout.addView(moreApp);
				}
				((WebView) moreApp.findViewById(R.id.webView1)).loadUrl(AppConnect.server() + "more");
				moreApp.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void showRate() {
		Log.i(TAG, "showRate");
		// Runs straight away instead of being posted, and opens the store page for this package.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void showToast(final String text) {
		Log.i(TAG, "showToast " + text);
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void gameExit() {
		Log.i(TAG, "gameExit");
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				// Posted to the render thread because changing the screen creates GL resources.
				game.setScreen(new GameQuitScreen(game));
			}
		});
	}

	@Override
	public void exitGame() {
		Log.i(TAG, "exitGame");
		exit();
	}

	@Override
	public void hideGameExit() {
		Log.i(TAG, "hideGameExit");
		handler.post(new Runnable() {
			public void run() {
				quitDialog.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Shows the quit screen's ad, R.layout.quitdialog, at the given position.
	 */
	@Override
	public void setOverAdsPosition(final Vector2 position) {
		Log.i(TAG, "setOverAdsPosition " + position);
		handler.post(new Runnable() {
			public void run() {
				// The dialog and its banner are created on the first call only; later calls just
				// move and show the existing view.
				if (quitDialog == null) {
					quitDialog = getLayoutInflater().inflate(R.layout.quitdialog, layout, false);
					LinearLayout feature = (LinearLayout) quitDialog.findViewById(R.id.featureview);
					new AdBannerView(MainActivity.this, AppConnect.server() + "banner", feature, null).show2();
					layout.addView(quitDialog);
				}
				// The position is applied as view coordinates exactly as the caller passes it.
				quitDialog.setX(position.x);
				quitDialog.setY(position.y);
				quitDialog.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public boolean onReturn() {
		// Returning false tells BaseketballShoot.render that nothing was closed, so the back press
		// goes on to the current screen's onBackPress.
		if (!moreAppShown)
			return false;
		Log.i(TAG, "onReturn closes the more-apps page");
		moreAppShown = false;
		handler.post(new Runnable() {
			public void run() {
				moreApp.setVisibility(View.GONE);
			}
		});
		return true;
	}
}
