// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

class AdRequest {
	private String url, source, download;

	void setUrl(String url) {
		this.url = url;
	}

	void setSource(String source) {
		this.source = source;
	}

	void setDownload(String download) {
		this.download = download;
	}

	String getUrl() {
		return url;
	}
}
