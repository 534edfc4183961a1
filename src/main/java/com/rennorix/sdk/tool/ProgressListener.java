/*
 * Callback that reports byte progress against a total content length.
 */
package com.rennorix.sdk.tool;

public interface ProgressListener {
	void update(long bytesRead, long contentLength);
}
