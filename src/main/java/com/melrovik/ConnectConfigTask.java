/*
 * Runs the connect request off the main thread, parses the returned config or falls back to a
 * cached one, and then reports completion on the main thread through finishConnect.
 */
package com.melrovik;

import android.os.AsyncTask;

class ConnectConfigTask extends AsyncTask<Void, Void, Boolean> {
	final AppConnect connect;

	ConnectConfigTask(AppConnect connect) {
		this.connect = connect;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String connectUrl = AppConnect.baseParams;
		// extraParams must not be null; when it is non-empty it is appended as another query
		// parameter.
		if (!connect.extraParams.equals("")) {
			connectUrl = connectUrl + "&" + connect.extraParams;
		}

		String signtureString = AppUtils.getSignature();
		String keyString = AppUtils.getConnectKey();
		String orderString = signtureString + keyString;

		AppConnect.connectResult = AppConnect.requester.request(orderString, connectUrl);

		SDKUtils utils = new SDKUtils(connect.context);
		// The connect counts as failed when the network is up but the reply is missing or lacks
		// "Success".
		if (utils.isConnect()
				&& !(AppConnect.connectResult != null && AppConnect.connectResult.contains("Success"))) {
			AppUtils.onConnectFailed();
		}

		boolean flag = false;

		if (!StringUtils.isEmpty(AppConnect.connectResult)) {
			flag = connect.getConfig(AppConnect.connectResult);
		} else {
			// Fall back to the attribute config cached from an earlier connect
			try {
				String cachedAttr = AppConnect.preferences.getString("AttrConfig", "");
				if (!StringUtils.isEmpty(cachedAttr)) {
					connect.parseAttrConfig(cachedAttr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns false on this path even when the cached config was parsed.
			flag = false;
		}

		return flag;
	}

	protected void onPostExecute(Boolean result) {
		// The Boolean result is not passed on; finishConnect receives the stored connect state
		// instead.
		connect.finishConnect(connect.connectState, AppConnect.connectMode, connect.connectTag,
				AppConnect.connectFlag, AppConnect.connectOptions,
				AppConnect.connectExtra, AppConnect.connectData);
	}
}
