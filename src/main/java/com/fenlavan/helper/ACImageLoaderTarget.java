/*
 * Callbacks the image loaders use to approve a download and report its result.
 */
package com.fenlavan.helper;

import android.graphics.Bitmap;

public interface ACImageLoaderTarget
{
	public boolean shouldStartLoadImage(String url);
	public void didLoadImage(Bitmap image, String url);
	public void didFailLoadingImage(String url);
}
