/*
 * Contract for a page indicator tied to a ViewPager: it receives page-change callbacks, can jump
 * to a page and refreshes when data changes.
 */
package com.melnotix.my.widgets;

import android.support.v4.view.ViewPager;

public interface PageIndicator  extends ViewPager.OnPageChangeListener  {


    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();
}
