/*
 * Holds typed references to a toolbar binding, an ad bottom-bar widget and a ViewPager2, so
 * callers reach these views through fields instead of lookups; a concrete subclass supplies the
 * instances.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melnotix.my.widgets.AdViewBottomBarView;

public abstract class AdBottomBarBinding extends ViewDataBinding {

    public final ActionBarBinding toolbar;
    public final AdViewBottomBarView adView;
    public final ViewPager2 viewPager;

    protected AdBottomBarBinding(Object bindingComponent, View root, int localFieldCount
        , ActionBarBinding toolbar, AdViewBottomBarView adView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.adView = adView;
        this.viewPager = viewPager;
    }

}
