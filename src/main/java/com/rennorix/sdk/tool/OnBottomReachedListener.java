/*
 * Two callbacks, for reaching the bottom and then leaving it.
 */
package com.rennorix.sdk.tool;

public interface OnBottomReachedListener {
	void onBottomReached();

	void onOutOfBottomReached();
}
