// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

class Downloader {
	void download(Context context, String url, String name) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(name);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}
