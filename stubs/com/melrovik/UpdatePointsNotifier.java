// Stand-in for the missing ad SDK (not the original code).
package com.melrovik;

public interface UpdatePointsNotifier {
	void getUpdatePointsFailed(String error);
}
