// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.util.Log;

class AppUtils {
	static String getSignature() {
		return "melrovik-sdk";
	}

	static String getConnectKey() {
		return ":connect";
	}

	static String getSpendPointsKey() {
		return ":spend_points";
	}

	static void onConnectFailed() {
		Log.w("AppConnect", "connect to the ad server failed");
	}
}
