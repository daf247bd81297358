// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

/** One ad, from an "ad=" line: key|title|delayMs|mode */
class AdInfo {
	private final String key, title, mode;
	private final int delay;

	AdInfo(String line) {
		String[] parts = line.split("\\|");
		key = parts[0];
		title = parts[1];
		delay = Integer.parseInt(parts[2]);
		mode = parts[3];
	}

	String getKey() {
		return key;
	}

	String getTitle() {
		return title;
	}

	int getDelay() {
		return delay;
	}

	String getMode() {
		return mode;
	}
}
