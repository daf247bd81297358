/*
 * Runs MainActivity under Robolectric with its game on libGDX's headless backend. The tests check
 * the start-up screens and the ad calls the activity logs, then the more-games WebView page, the
 * rate intent, and how Back moves between a menu dialog, the quit screen and finishing the
 * activity. The first test lets a HeadlessApplication run the game on its own thread in real time;
 * the others use GameHarness, which renders frame by frame on the test's thread.
 */
package com.pritedor.baseketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.GameQuitScreen;
import com.dalsatec.basketball.MainMenuScreen;
import com.dalsatec.basketball.MidScreen;
import com.dalsatec.ui.ScaleButton;
import com.melrovik.AppConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import device.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The start: the launcher activity, its game on the headless backend for a few seconds. Prints
	 * the screens reached and the adapter calls.
	 */
	@Test
	public void startReachesMainMenu() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The ad container hangs directly on the activity's layout, whose first child is the
		// game's SurfaceView.
		assertEquals(activity.layout, activity.adLayout.getParent());
		assertTrue(activity.layout.getChildAt(0) instanceof android.view.SurfaceView);

		Assets.ifLoad = false;
		GLStandIn.install();
		// From here the game renders on the backend's thread, while this loop only samples which
		// screen is current.
		HeadlessApplication app = new HeadlessApplication(activity.game, new HeadlessApplicationConfiguration());
		List<String> screens = new ArrayList<String>();
		// A 6-second ceiling; the loop ends sooner once MainMenuScreen has been seen.
		long end = System.currentTimeMillis() + 6000;
		while (System.currentTimeMillis() < end && !screens.contains("MainMenuScreen")) {
			Screen screen = activity.game.getScreen();
			// During a fade the target screen2 is recorded, not the MidScreen itself.
			if (screen instanceof MidScreen)
				screen = ((MidScreen) screen).screen2;
			String name = screen == null ? null : screen.getClass().getSimpleName();
			if (name != null && !screens.contains(name)) {
				screens.add(name);
				System.out.println("screen: " + name);
			}
			// Idling the main looper each turn runs whatever the game posts to the activity's
			// thread, such as the ad calls checked below.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Idling after exit lets anything posted during shutdown run before the asserts.
		app.exit();
		shadowOf(Looper.getMainLooper()).idle();
		// The list holds each screen once, in the order it first appeared.
		assertEquals("[LoadScreen, MainMenuScreen]", screens.toString());
		assertTrue(logged("showFullAds"));
		assertTrue(logged("addAdmob"));
		// The banner's container holds the ad's WebView.
		assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
		assertTrue(activity.adLayout.getChildCount() > 0);
	}

	@Test
	public void moreGamesPageClosesOnBackAndRateOpensTheMarket() {
		GameHarness h = new GameHarness();
		MainMenuScreen menu = h.start();
		// Button 1 opens the more-games page, which loads the server's more URL.
		h.tap(((ScaleButton) menu.buttonList.get(1)).buttonContent);
		WebView page = (WebView) h.activity.moreApp.findViewById(R.id.webView1);
		assertEquals(View.VISIBLE, h.activity.moreApp.getVisibility());
		assertEquals(AppConnect.server() + "more", shadowOf(page).getLastLoadedUrl());
		// Back is held for one frame, then two more frames render the answer.
		h.key(Input.Keys.BACK);
		assertEquals(View.GONE, h.activity.moreApp.getVisibility());
		// Closing the page leaves the same menu screen in place.
		assertSame(menu, h.screen());

		// Button 3 is rate, which starts a market view intent for the game's package.
		h.tap(((ScaleButton) menu.buttonList.get(3)).buttonContent);
		Intent rate = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.pritedor.baseketball", rate.getDataString());
	}

	@Test
	public void backOnTheMenuClosesADialogThenOffersToQuit() {
		GameHarness h = new GameHarness();
		MainMenuScreen menu = h.start();
		// Button 4 opens a dialog; the first Back only closes it and keeps the same menu.
		h.tap(((ScaleButton) menu.buttonList.get(4)).buttonContent);
		h.key(Input.Keys.BACK);
		assertSame(menu, h.screen());

		// A second Back switches to GameQuitScreen and shows the native quitDialog at x 100, with
		// the feature view filled.
		h.key(Input.Keys.BACK);
		assertTrue(h.screen() instanceof GameQuitScreen);
		View quit = h.activity.quitDialog;
		assertEquals(View.VISIBLE, quit.getVisibility());
		assertEquals(100f, quit.getX(), 0);
		assertTrue(((ViewGroup) quit.findViewById(R.id.featureview)).getChildCount() > 0);
		h.frames(5);
		Screen quitScreen = h.screen();
		// button_no is private, so it is read by reflection.
		h.tap(((ScaleButton) GameHarness.field(quitScreen, "button_no")).buttonContent);
		assertTrue(h.screen() instanceof MainMenuScreen);
		// The quit screen is done with: its stage is released.
		assertEquals(0, ((Stage) GameHarness.field(quitScreen, "stage")).getActors().size);
		// Leaving the quit screen builds a new main menu rather than returning to the old one.
		assertNotSame(menu, h.screen());
		assertEquals(View.GONE, quit.getVisibility());

		// From the new menu, Back then button_ok finishes the activity.
		h.key(Input.Keys.BACK);
		h.frames(5);
		h.tap(((ScaleButton) GameHarness.field(h.screen(), "button_ok")).buttonContent);
		assertTrue(h.activity.isFinishing());
	}

	/**
	 * True when any message logged under the MainActivity tag starts with the given call name.
	 */
	private static boolean logged(String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity"))
			if (item.msg.startsWith(call))
				return true;
		return false;
	}
}
