// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

class StringUtils {
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
