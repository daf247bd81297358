/*
 * JUnit tests of Settings that run on a headless harness, with the preferences and opened-ball map
 * cleared before each one. setPlayer sets known values, the values are saved, forgetPlayer
 * overwrites them all, and after load assertPlayer checks that each one came back, so any field
 * missing from save or load fails the test.
 */
package com.dalsatec.basketball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pritedor.baseketball.GameHarness;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class SettingsTest {
	@Before
	public void setUp() {
		// A headless app with touch input is enough for Gdx.files and the preferences to work
		// without an activity.
		GameHarness.headless(new GameHarness.TouchInput());
		Settings.prefs.clear();
		Settings.openedBallMap.clear();
	}

	private void setPlayer() {
		Settings.soundEnabled = false;
		Settings.musicEnabled = true;
		Settings.TeachModeSave = false;
		Settings.openedBallMap.put(3, 3);
		Settings.openedBallMap.put(7, 7);
		Settings.totalIn = 12;
		Settings.totalCleanIn = 4;
		Settings.nowBall = 7;
		Arrays.fill(Settings.highscores, 0);
		Settings.highscores[0] = 90;
		Settings.controlWay = 1;
	}

	private void forgetPlayer() {
		// Every field is set to the opposite of setPlayer's value, so a load that skipped any
		// field would leave a visible wrong value.
		Settings.soundEnabled = Settings.TeachModeSave = Settings.isTeachMode = true;
		Settings.musicEnabled = false;
		Settings.openedBallMap.clear();
		Settings.totalIn = Settings.totalCleanIn = Settings.nowBall = Settings.controlWay = 0;
		Settings.highscores[0] = 0;
	}

	private void assertPlayer() {
		assertFalse(Settings.soundEnabled);
		assertTrue(Settings.musicEnabled);
		assertFalse(Settings.isTeachMode);
		assertEquals("[3, 7]", Settings.openedBallMap.keySet().toString());
		assertEquals(12, Settings.totalIn);
		assertEquals(4, Settings.totalCleanIn);
		assertEquals(7, Settings.nowBall);
		assertEquals(90, Settings.highscores[0]);
		assertEquals(1, Settings.controlWay);
	}

	@Test
	public void preferencesRoundTripWithInvertedSwitches() {
		setPlayer();
		Settings.save();
		// The switches are stored inverted: soundEnabled false is saved as true, and musicEnabled
		// true as false.
		assertTrue(Settings.prefs.getBoolean("soundEnabled"));
		assertFalse(Settings.prefs.getBoolean("musicEnabled"));
		// Opened ball keys are written each followed by "_", so {3, 7} becomes "3_7_".
		assertEquals("3_7_", Settings.prefs.getString("openedBall"));
		forgetPlayer();
		Settings.load();
		assertPlayer();
	}

	@Test
	public void loadOfANewPlayerTurnsEverythingOnAndDropsAnUnknownBall() {
		// 36 is past the last ball index, 35, so load falls back to ball 0.
		Settings.prefs.putInteger("nowBall", 36);
		Settings.load();
		assertTrue(Settings.soundEnabled && Settings.musicEnabled && Settings.isTeachMode);
		assertEquals(0, Settings.nowBall);
		assertTrue(Settings.openedBallMap.isEmpty());
	}

	@Test
	public void lineFileRoundTrip() {
		setPlayer();
		Settings.save1();
		forgetPlayer();
		Settings.load1();
		// The local file is deleted so that later runs start without it.
		Gdx.files.local(Settings.file).delete();
		assertPlayer();
	}

	@Test
	public void addScoreKeepsADescendingTopTen() {
		int[] scores = { 50, 30, 10, 0, 0, 0, 0, 0, 0, 0 };
		System.arraycopy(scores, 0, Settings.highscores, 0, 10);
		// 40 goes between 50 and 30, the second 30 goes after it and the extra 0 pushes a 0 off
		// the end; the list stays in descending order with ten entries.
		Settings.addScore(40);
		Settings.addScore(30);
		Settings.addScore(0);
		assertArrayEquals(new int[] { 50, 40, 30, 30, 10, 0, 0, 0, 0, 0 }, Settings.highscores);
		Arrays.fill(Settings.highscores, 5);
		Settings.addScore(5);
		// Over a list of ten 5s, adding 5 changes nothing, while 6 goes to the top and the last 5
		// drops off.
		Settings.addScore(6);
		assertEquals(6, Settings.highscores[0]);
		assertEquals(5, Settings.highscores[9]);
	}
}
