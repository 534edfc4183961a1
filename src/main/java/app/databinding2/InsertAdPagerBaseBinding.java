/*
 * Holds typed, final references to a paged screen's views: an included action bar binding, a
 * ViewPager2, a progress row, a scrollable loading-error view with refresh and back buttons, and a
 * shimmer container. InsertAdPagerBaseBindingImpl resolves each one and passes it to the protected
 * constructor, which stores it once.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class InsertAdPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ActionBarInsertAdBinding header;
    @NonNull
    public final Button btnBackHomepage;
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final ViewPager2 insertAdPager;
    @NonNull
    public final LinearLayout llProgressBar;
    @NonNull
    public final ScrollView loadingErrorView;
    @NonNull
    public final View shimmerFullContainer;
    protected InsertAdPagerBaseBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final ActionBarInsertAdBinding header,
            @NonNull final Button btnBackHomepage,
            @NonNull final Button btnRefresh,
            @NonNull final ViewPager2 insertAdPager,
            @NonNull final LinearLayout llProgressBar,
            @NonNull final ScrollView loadingErrorView,
            @NonNull final View shimmerFullContainer) {
        // localFieldCount goes unchanged to ViewDataBinding. InsertAdPagerBaseBindingImpl passes 1
        // for its single observed slot.
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.btnBackHomepage = btnBackHomepage;
        this.btnRefresh = btnRefresh;
        this.insertAdPager = insertAdPager;
        this.llProgressBar = llProgressBar;
        this.loadingErrorView = loadingErrorView;
        this.shimmerFullContainer = shimmerFullContainer;
    }
}
