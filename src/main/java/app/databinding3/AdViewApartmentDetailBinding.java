/*
 * Declares the views shared by the ad detail screens, which are two included panel bindings and a
 * tab bar. It inflates the ad_view_apartment_detail layout through the data binding library, and
 * the constructor only stores the three views it is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

public abstract class AdViewApartmentDetailBinding extends ViewDataBinding {

    // views
    public final SummaryRowBinding descriptionPanel;
    public final AdViewExpandableBinding detailPanel;
    public final TabLayout tabLayout;

    protected AdViewApartmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SummaryRowBinding descriptionPanel, AdViewExpandableBinding detailPanel, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionPanel = descriptionPanel;
        this.detailPanel = detailPanel;
        this.tabLayout = tabLayout;
    }

    public static AdViewApartmentDetailBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below, using the library's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdViewApartmentDetailBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // inflateInternal inflates the layout, attaches it to root when attachToRoot is true and
        // returns its binding, which is cast to this type.
        return (AdViewApartmentDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_apartment_detail, root, attachToRoot, _bindingComponent);
    }
}
