/*
 * Drives the ad SDK classes under Robolectric against a local HttpServer, whose address reaches
 * the code through the melrovik.server property. The tests cover a banner WebView loading its URL
 * and routing clicked links to DownloadManager or a browser intent, the popup carousel rotating on
 * the main looper, the connect config being parsed and cached in preferences, and spending points
 * offline and on a failed reply. tearDown clears the static singleton, notifier and shared ad
 * list, so each test starts without them.
 */
package com.melrovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void setUp() {
		// AsyncTasks run at execute(); their onPostExecute waits for the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// Only some tests start a server.
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("melrovik.server");
		AppConnect.instance = null;
		AppConnect.pointsNotifier = null;
		AdCarousel.adInfos.clear();
	}

	/** The ad server, answering body to every request. */
	private void startServer(String body) throws Exception {
		// Port 0 asks the system for a free port; the chosen one is read back when the property is
		// set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The body's byte length is sent as a fixed content length before the body is written.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.setProperty("melrovik.server",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@Test
	public void bannerLoadsItsUrlAndHandlesLinks() throws Exception {
		startServer("<html>ad</html>");
		String url = AppConnect.server() + "banner";
		LinearLayout parent = new LinearLayout(app);
		// Newer platforms refuse preferences that other apps may read or write.
		app.getApplicationInfo().targetSdkVersion = 35;
		// Made on a thread without a looper, its loads still reach the main thread.
		AdBannerView[] made = new AdBannerView[1];
		// join waits for the constructor to finish, so made[0] is set before it is read.
		Thread maker = new Thread(() -> made[0] = new AdBannerView(app, url, parent, null));
		maker.start();
		maker.join();
		AdBannerView banner = made[0];
		banner.show2();
		// The WebView is the first child of the first view the banner adds to parent.
		WebView webView = (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
		// The load is started on loaderThread and posted to the main thread, so both the join and
		// the idle are needed before the last loaded URL is set.
		banner.loaderThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// A server link with name=x should enqueue exactly one download, titled with that name.
		client.shouldOverrideUrlLoading(webView, AppConnect.server() + "down?id=1&name=x");
		ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
		assertEquals(1, downloads.getRequestCount());
		assertEquals("x", shadowOf(downloads.getRequest(0)).getTitle().toString());
		// Any other link should open a view intent for the URL; idling first lets anything posted
		// to the main thread run.
		client.shouldOverrideUrlLoading(webView, "http://example.com/ad");
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/ad", intent.getDataString());
	}

	@Test
	public void popupRotatesAdsAndCloses() {
		// Each entry is key|title|delayMs|mode, so each ad waits 3000 ms before the next rotation.
		AdCarousel.adInfos.add(new AdInfo("a|First|3000|cpa"));
		AdCarousel.adInfos.add(new AdInfo("b|Second|3000|cpa"));
		AdCarousel carousel = new AdCarousel();
		carousel.showPopAd(Robolectric.buildActivity(Activity.class).setup().get());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Only the first ad is in the flipper when the dialog opens.
		assertEquals(1, carousel.flipper.getChildCount());

		// After the first 3000 ms delay the rotation adds the second ad; after another 3000 ms the
		// flipper shows child 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(2, carousel.flipper.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1, carousel.flipper.getDisplayedChild());
		// With no ads left to pick, the flipper keeps turning through the ones it has.
		AdCarousel.adInfos.clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		assertEquals(1, carousel.flipper.getDisplayedChild());

		((ViewGroup) carousel.flipper.getParent()).getChildAt(3).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void connectParsesConfigAndFallsBackToTheCache() throws Exception {
		// The reply counts as a success only because it contains "Success"; ad= lines become
		// AdInfo entries and other key=value lines set fields such as connectMode.
		startServer("Success\nmode=1\nad=a|First|3000|cpa\nad=b|Second|3000|cpa\n");
		AppConnect.getInstance(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", AppConnect.connectMode);
		assertEquals(2, AdCarousel.adInfos.size());
		assertTrue(AppConnect.preferences.getString("AttrConfig", "").contains("ad=b|Second"));

		server.stop(0); // the port is closed now
		// The singleton and the list are reset so a second connect runs. With the port closed the
		// request fails, leaving connectResult null, and the ads must come back from the reply
		// cached under AttrConfig.
		AppConnect.instance = null;
		AdCarousel.adInfos.clear();
		AppConnect.getInstance(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(AppConnect.connectResult);
		assertEquals("Second", AdCarousel.adInfos.get(1).getTitle());
	}

	@Test
	public void spendPointsKeepsThemOfflineAndReportsFailures() throws Exception {
		// The reply lacks "Success", so any request that reaches the server fails.
		startServer("Failed");
		AppConnect connect = AppConnect.getInstance(app);
		NetworkInfo network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		connect.spendPoints(5);
		// While disconnected, the 5 points are only added to the stored pending_spend total, which
		// starts at 0.
		assertEquals(5, AppConnect.preferences.getInt("pending_spend", 0));

		String[] told = new String[1];
		AppConnect.pointsNotifier = error -> told[0] = error;
		shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
		// Once connected, the request reaches the server. Its "Failed" reply produces the
		// failed_to_spend_points message, which goes to pointsNotifier and is kept in
		// failureMessage.
		connect.spendPoints(5);
		assertEquals("Failed to spend points.", told[0]);
		assertEquals(told[0], connect.failureMessage);
	}
}
