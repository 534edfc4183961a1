/*
 * Declares the abstract binding for a paging screen. It holds a ViewPager2, an included header
 * binding, positive and negative buttons, a scroll view, a content layout and a divider. The
 * constructor hands the component, root and field count to ViewDataBinding and stores the views it
 * receives.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    /**
     * Holds a nested binding for an included layout rather than a single view.
     */
    public final ActionBarInsertAdBinding header;
    public final Button positiveButton;
    public final Button negativeButton;
    public final ViewPager2 viewPager;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final View divider;

    protected PagerBinding(Object bindingComponent, View root, int localFieldCount, ActionBarInsertAdBinding header, Button positiveButton, Button negativeButton, ViewPager2 viewPager, LinearLayout contentLayout, ScrollView scrollView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.divider = divider;
    }

}
