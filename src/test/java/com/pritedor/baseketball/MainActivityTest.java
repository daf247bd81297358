package com.pritedor.baseketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.GameQuitScreen;
import com.dalsatec.basketball.MainMenuScreen;
import com.dalsatec.basketball.MidScreen;
import com.dalsatec.basketball.game.LoadScreen;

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
		assertEquals(activity.layout, activity.adLayout.getParent());
		assertTrue(activity.layout.getChildAt(0) instanceof android.view.SurfaceView);

		Assets.ifLoad = false;
		GLStandIn.install();
		HeadlessApplication app = new HeadlessApplication(activity.game, new HeadlessApplicationConfiguration());
		List<String> screens = new ArrayList<String>();
		long end = System.currentTimeMillis() + 6000;
		while (System.currentTimeMillis() < end && !screens.contains("MainMenuScreen")) {
			Screen screen = activity.game.getScreen();
			if (screen instanceof MidScreen)
				screen = ((MidScreen) screen).screen2;
			String name = screen == null ? null : screen.getClass().getSimpleName();
			if (name != null && !screens.contains(name)) {
				screens.add(name);
				System.out.println("screen: " + name);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		app.exit();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[LoadScreen, MainMenuScreen]", screens.toString());
		assertTrue(logged("showFullAds"));
		assertTrue(logged("addAdmob"));
		// The banner's container holds the ad's WebView.
		assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
		assertTrue(activity.adLayout.getChildCount() > 0);
	}

	private static boolean logged(String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity"))
			if (item.msg.startsWith(call))
				return true;
		return false;
	}
}
