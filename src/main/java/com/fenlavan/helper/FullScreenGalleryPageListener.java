/*
 * When a page scroll settles, copies the pager's current item into the gallery's position and
 * calls setItemCheck.
 */
package com.fenlavan.helper;

import android.support.v4.view.ViewPager;

import com.fenlavan.utils.ACUtils;

class FullScreenGalleryPageListener extends ViewPager.SimpleOnPageChangeListener
{
	final FullScreenGallery gallery;
	FullScreenGalleryPageListener(FullScreenGallery gallery) { this.gallery = gallery; }
	public void onPageScrollStateChanged(int state)
	{
		// All work is skipped once the gallery is finishing, and exceptions go to ACUtils.debug
		// with that state.
		if ( !gallery.isFinishing() ) try
		{
    		super.onPageScrollStateChanged(state);
    		if ( state == ViewPager.SCROLL_STATE_IDLE )
    		{
    			if ( gallery.pager != null )
    			{
    				gallery.position = gallery.pager.getCurrentItem();
    				gallery.setItemCheck();
    			}
    		}
		}
		catch (Exception e) { ACUtils.debug(e, "FullScreenGallery_onPageScroll","isFinishing(): "+gallery.isFinishing()); }
	}
}
