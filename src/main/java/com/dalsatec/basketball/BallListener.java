package com.dalsatec.basketball;

/**
 * Told when a ball passes down through the basket, with the impulse it took on the way.
 */
public interface BallListener {
	public void BallIn(float impulse);
}
