/*
 * Holds game settings and statistics in static fields and persists them. load and save use libGDX
 * Preferences; load1 and save1 use the same fields in a line-based local text file. Unlocked balls
 * are kept in openedBallMap and stored as the string openedBall, with each id followed by '_'.
 * addScore keeps the high-score table in descending order but does not save it.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Settings {
	/**
	 * The local file name used only by load1 and save1.
	 */
	public final static String file = ".baseketball";
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	/**
	 * The top ten scores in descending order, kept that way by addScore.
	 */
	public final static int[] highscores = new int[10];
	public static int controlWay = 0;
	public static int nowBall = 0;
	/**
	 * Serialized form of openedBallMap, for example "3_12_".
	 */
	public static String openedBall = "";
	public static Map<Integer, Integer> openedBallMap = new HashMap<Integer, Integer>();
	public static int totalIn = 0;
	public static int totalCleanIn = 0;
	public static boolean isTeachMode = true;
	public static boolean TeachModeSave = true;

	/**
	 * Created when the class is first used, so Gdx.app must already exist by then.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("basketBall");

	public static void load() {
		// The booleans are stored negated because a missing key reads as false, so a fresh install
		// loads them as true.
		soundEnabled = !prefs.getBoolean("soundEnabled");
		musicEnabled = !prefs.getBoolean("musicEnabled");
		TeachModeSave = !prefs.getBoolean("TeachModeSave");
		isTeachMode = TeachModeSave;
		openedBall = prefs.getString("openedBall");
		totalIn = prefs.getInteger("totalIn");
		totalCleanIn = prefs.getInteger("totalCleanIn");
		nowBall = prefs.getInteger("nowBall");
		// Any index above 35 falls back to ball 0.
		if (nowBall > 35) {
			nowBall = 0;
		}
		for (int i = 0; i < highscores.length; i++) {
			highscores[i] = prefs.getInteger("high" + i);
		}
		controlWay = prefs.getInteger("controlWay");
		// Parses ids ended by '_': "3_12_" adds 3 and 12. Digits after the last '_' are dropped, a
		// non-digit character throws NumberFormatException, and the map is added to rather than
		// cleared.
		String ball_str = "";
		if (openedBall != null) {
			for (int i = 0; i < openedBall.length(); i++) {
				if (openedBall.charAt(i) != '_') {
					ball_str += openedBall.charAt(i);
				} else {
					openedBallMap.put(Integer.parseInt(ball_str),
							Integer.parseInt(ball_str));
					ball_str = "";
				}
			}
		}
	}

	public static void save() {
		prefs.putBoolean("soundEnabled", !soundEnabled);
		prefs.putBoolean("musicEnabled", !musicEnabled);
		prefs.putBoolean("TeachModeSave", !TeachModeSave);
		// The string is rebuilt from the map's keys in HashMap iteration order.
		openedBall = "";
		Iterator<Map.Entry<Integer, Integer>> iter = openedBallMap.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Integer> entry = iter.next();
			int key = entry.getKey();
			openedBall += key + "_";
		}
		prefs.putString("openedBall", openedBall);
		prefs.putInteger("totalIn", totalIn);
		prefs.putInteger("totalCleanIn", totalCleanIn);
		prefs.putInteger("nowBall", nowBall);
		for (int i = 0; i < highscores.length; i++) {
			prefs.putInteger("high" + i, highscores[i]);
		}
		prefs.putInteger("controlWay", controlWay);

		// The put calls are written to storage only by this flush.
		prefs.flush();
	}

	/**
	 * Reads the lines in the order save1 writes them: sound, music, teach mode, openedBall,
	 * totalIn, totalCleanIn, nowBall, ten scores, controlWay. If the file is missing, it is
	 * created empty.
	 */
	public static void load1() {
		BufferedReader in = null;
		FileHandle Basfile = Gdx.files.local(file);
		if (Basfile.exists()) {
			try {
				in = new BufferedReader(new InputStreamReader(Gdx.files.local(
						file).read()));
				soundEnabled = Boolean.parseBoolean(in.readLine());
				musicEnabled = Boolean.parseBoolean(in.readLine());
				TeachModeSave = Boolean.parseBoolean(in.readLine());
				isTeachMode = TeachModeSave;
				openedBall = in.readLine();
				totalIn = Integer.parseInt(in.readLine());
				totalCleanIn = Integer.parseInt(in.readLine());
				nowBall = Integer.parseInt(in.readLine());
				if (nowBall > 35) {
					nowBall = 0;
				}

				for (int i = 0; i < highscores.length; i++) {
					highscores[i] = Integer.parseInt(in.readLine());
				}
				// If controlWay is missing or malformed, only it is skipped; a null line makes
				// parseInt throw NumberFormatException.
				try {
					controlWay = Integer.parseInt(in.readLine());
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}

			} catch (Exception e) {
				// Fields read before a failing line keep their new values, and the rest keep their
				// old ones.
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ioc) {

					}
				}
			}
		} else {
			try {
				Basfile.file().createNewFile();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		String ball_str = "";
		if (openedBall != null) {
			for (int i = 0; i < openedBall.length(); i++) {
				if (openedBall.charAt(i) != '_') {
					ball_str += openedBall.charAt(i);
				} else {
					openedBallMap.put(Integer.parseInt(ball_str),
							Integer.parseInt(ball_str));
					ball_str = "";
				}
			}
		}
	}

	/**
	 * Turns off both teach-mode flags and persists them through Preferences.
	 */
	public static void cancleTeach() {
		isTeachMode = false;
		TeachModeSave = false;
		save();
	}

	/**
	 * Unlike save, the booleans are written as they are, not negated.
	 */
	public static void save1() {
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.local(
					file).write(false)));
			out.write(Boolean.toString(soundEnabled) + "\n");
			out.write(Boolean.toString(musicEnabled) + "\n");
			out.write(Boolean.toString(TeachModeSave) + "\n");
			openedBall = "";
			Iterator<Map.Entry<Integer, Integer>> iter = openedBallMap.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> entry = iter.next();
				int key = entry.getKey();
				openedBall += key + "_";
			}
			out.write(openedBall + "\n");
			out.write(Integer.toString(totalIn) + "\n");
			out.write(Integer.toString(totalCleanIn) + "\n");
			out.write(nowBall + "\n");
			for (int i = 0; i < highscores.length; i++) {
				out.write(Integer.toString(highscores[i]) + "\n");
			}
			out.write(Integer.toString(controlWay) + "\n");
		} catch (Throwable e) {

		} finally {
			if (out != null) {
				try {
					out.close();
					out.flush();
				} catch (IOException ioc) {

				}
			}
		}
	}

	/**
	 * Reopening a ball only overwrites the same key, then saves.
	 */
	public static void openBall(int ballIndex) {
		openedBallMap.put(ballIndex, ballIndex);
		save();
	}

	/**
	 * Inserts into the first slot holding a smaller score and shifts the rest down, dropping the
	 * last. With [50,30,10,0,...] and a score of 40, the result is [50,40,30,10,...]. A score
	 * equal to an entry goes below it, and one not above any entry is discarded.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < highscores.length; i++) {
			if (highscores[i] < score) {
				for (int j = highscores.length - 1; j > i; j--) {
					highscores[j] = highscores[j - 1];
				}
				highscores[i] = score;
				break;
			}
		}
	}
}
