/*
 * Spends points in the background. When online, it sends the amount to the server and parses the
 * reply. When offline, it records the spend with savePendingPoints.
 */
package com.melrovik;

import android.os.AsyncTask;

class SpendPointsTask extends AsyncTask<Void, Void, Boolean> {
	final AppConnect connect;

	SpendPointsTask(AppConnect connect) {
		this.connect = connect;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean flag = false;
		SDKUtils utils = new SDKUtils(connect.context);
		if (utils.isConnect()) {
			// A non-zero "U_P" value is passed to readDate before the request is sent.
			int js_flag = connect.readInt(AppConnect.preferences, "U_P");
			if (js_flag != 0) {
				connect.readDate(js_flag, AppConnect.preferences);
			}

			String signture = AppUtils.getSignature();
			String key = AppUtils.getSpendPointsKey();
			String para = signture + key;

			String url = AppConnect.baseParams + "&points="
					+ connect.points;

			String result = AppConnect.requester.request(para, url);

			if (!StringUtils.isEmpty(result)) {
				flag = connect.getUpdatePoints(result);
			} else {
				flag = false;
			}

			// These failure callbacks run on the background thread, because doInBackground does
			// not run on the main thread.
			if (!flag) {
				if (AppConnect.pointsNotifier != null) {
					AppConnect.pointsNotifier
							.getUpdatePointsFailed((String) AppConnect.configStrings.get("failed_to_spend_points"));
				}
				connect.notifyFailure((String) AppConnect.configStrings.get("failed_to_spend_points"));
			}
		} else {
			// points must be numeric text here, or Integer.valueOf throws; this path always
			// returns false.
			int score = Integer.valueOf(connect.points).intValue();
			connect.savePendingPoints("spend", score);
		}
		return flag;
	}
}
