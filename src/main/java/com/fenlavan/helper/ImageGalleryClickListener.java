/*
 * Click listener that finishes the given ImageGallery on any click.
 */
package com.fenlavan.helper;

import android.view.View;

class ImageGalleryClickListener implements View.OnClickListener
{
	final ImageGallery gallery;
	ImageGalleryClickListener(ImageGallery gallery)
	{
		this.gallery = gallery;
	}
	public void onClick(View v)
	{
		gallery.finish();
	}
}
