// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppConnect {
	private static final String TAG = "AppConnect";
	static AppConnect instance;

	static String baseParams;
	static HttpRequester requester = new HttpRequester();
	static String connectResult;
	static SharedPreferences preferences;
	public static UpdatePointsNotifier pointsNotifier;
	static Map<String, String> configStrings;
	static String connectMode, connectFlag, connectOptions, connectExtra, connectData;

	final Context context;
	String extraParams = "";
	int connectState;
	String connectTag;
	int points;
	String failureMessage;

	private AppConnect(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("AppConnect", Context.MODE_PRIVATE);
		configStrings = loadConfigStrings(context);
		baseParams = server() + "connect?app=" + context.getPackageName();
		new ConnectConfigTask(this).execute();
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	/** Base URL of the ad server, set with the system property melrovik.server. */
	public static String server() {
		return System.getProperty("melrovik.server", "http://localhost:8800/");
	}

	public void spendPoints(int points) {
		this.points = points;
		new SpendPointsTask(this).execute();
	}

	static Map<String, String> loadConfigStrings(Context context) {
		Map<String, String> strings = new HashMap<>();
		strings.put("prepare_to_download", "Preparing to download...");
		strings.put("failed_to_spend_points", "Failed to spend points.");
		return strings;
	}

	boolean getConfig(String result) {
		if (!result.contains("Success")) {
			return false;
		}
		parseAttrConfig(result);
		preferences.edit().putString("AttrConfig", result).commit();
		return true;
	}

	/** Reads key=value lines; each ad=... line is one ad. */
	void parseAttrConfig(String text) {
		Map<String, String> config = new HashMap<>();
		AdCarousel.adInfos.clear();
		for (String line : text.split("\n")) {
			int eq = line.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).trim();
			if (key.equals("ad")) {
				AdCarousel.adInfos.add(new AdInfo(value));
			} else {
				config.put(key, value);
			}
		}
		connectMode = configValue(config, "mode", connectMode);
		connectFlag = configValue(config, "flag", connectFlag);
		connectOptions = configValue(config, "options", connectOptions);
		connectExtra = configValue(config, "extra", connectExtra);
		connectData = configValue(config, "data", connectData);
		connectTag = configValue(config, "tag", connectTag);
		AdCarousel.clickMode = configValue(config, "click_mode", AdCarousel.clickMode);
	}

	private static String configValue(Map<String, String> config, String key, String old) {
		return config.containsKey(key) ? config.get(key) : old;
	}

	void finishConnect(int state, String mode, String tag, String flag, String options,
			String extra, String data) {
		Log.i(TAG, "connect finished: state=" + state + " mode=" + mode + " tag=" + tag
				+ " flag=" + flag + " options=" + options + " extra=" + extra + " data=" + data);
		connectState = state;
	}

	int readInt(SharedPreferences prefs, String key) {
		return prefs.getInt(key, 0);
	}

	void readDate(int flag, SharedPreferences prefs) {
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		prefs.edit().putString("U_D", today).commit();
	}

	boolean getUpdatePoints(String result) {
		return result.contains("Success");
	}

	void notifyFailure(String message) {
		Log.w(TAG, message);
		failureMessage = message;
	}

	void savePendingPoints(String kind, int n) {
		String key = "pending_" + kind;
		preferences.edit().putInt(key, preferences.getInt(key, 0) + n).commit();
	}
}
