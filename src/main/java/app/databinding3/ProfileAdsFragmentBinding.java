/*
 * Base binding type for the profile ads fragment layout. It exposes the included empty-state
 * binding, the ads RecyclerView and the shimmer container. Instead of inflating, bind attaches to
 * a view already inflated from fragment_profile_ads, uses the default component when none is
 * given, and casts the result to this type.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melnotix.my.R;

public abstract class ProfileAdsFragmentBinding extends ViewDataBinding {

    /**
     * This is the binding of the included empty-state layout, not a view, so the empty state's own
     * views are reached through it.
     */
    @NonNull
    public final EmptySellingBinding profileEmptyView;

    @NonNull
    public final RecyclerView rvProfileAds;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    protected ProfileAdsFragmentBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , EmptySellingBinding profileEmptyView
            , RecyclerView rvProfileAds
            , ShimmerFrameLayout shimmerLayout
    ) {
    super(bindingComponent, root, localFieldCount);
    this.profileEmptyView = profileEmptyView;
    this.rvProfileAds = rvProfileAds;
    this.shimmerLayout = shimmerLayout;
    }

    public static ProfileAdsFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileAdsFragmentBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (ProfileAdsFragmentBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_profile_ads);
    }
}
