/*
 * Click listener that finishes the gallery it was given, whatever view was clicked.
 */
package com.fenlavan.helper;

import android.view.View;

class FullScreenGalleryCloseListener implements View.OnClickListener
{
	final FullScreenGallery gallery;
	FullScreenGalleryCloseListener(FullScreenGallery gallery)
	{
		this.gallery = gallery;
	}
	public void onClick(View v)
	{
		gallery.finish();
	}
}
