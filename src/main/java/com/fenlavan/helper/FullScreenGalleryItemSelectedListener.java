/*
 * Moves the gallery's pager to the selected position with smooth scrolling.
 */
package com.fenlavan.helper;

import android.view.View;
import android.widget.AdapterView;

import com.fenlavan.utils.ACUtils;

class FullScreenGalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final FullScreenGallery gallery;
	FullScreenGalleryItemSelectedListener(FullScreenGallery gallery) { this.gallery = gallery; }
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Skipped once the gallery is finishing. Any exception is caught and passed to
		// ACUtils.debug together with the finishing state.
		if ( !gallery.isFinishing() ) try
		{
			if ( gallery.pager != null ) { gallery.pager.setCurrentItem(position, true); }
		}
		catch (Exception e) { ACUtils.debug(e, "FullScreenGallery_onItemSelected","isFinishing(): "+gallery.isFinishing()); }
	}
	@Override public void onNothingSelected(AdapterView<?> parent) { }
}
