/*
 * Abstract binding for the banner ad layout, which exposes its one FrameLayout container. A
 * concrete subclass receives that view through the protected constructor. Callers create instances
 * with inflate, which passes the default binding component to inflateWithComponent; that method
 * inflates R.layout.ad_view_dfp_banner through ViewDataBinding and casts the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class DfpBannerAdBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;

    protected DfpBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
    }

    public static DfpBannerAdBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent
    ) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfpBannerAdBinding inflateWithComponent(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent,
            Object component
    ) {
        // The explicit cast succeeds only if the layout's binding class is this type or a subclass
        // of it; otherwise a ClassCastException is thrown here.
        return (DfpBannerAdBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.ad_view_dfp_banner,
                viewGroup,
                attachToParent,
                component
        );
    }
}
