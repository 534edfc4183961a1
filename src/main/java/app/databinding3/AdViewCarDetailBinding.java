/*
 * Abstract binding for the car-detail layout, with two nested bindings and a tab layout as final
 * fields. Its inflate methods create the concrete binding from R.layout.ad_view_car_detail.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

public abstract class AdViewCarDetailBinding extends ViewDataBinding {

    @NonNull
    public final AdViewExpandableBinding carDetailContent;
    @NonNull
    public final SummaryRowBinding carInfoView;
    @NonNull
    public final TabLayout tabLayout;

    protected AdViewCarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SummaryRowBinding carInfoView, AdViewExpandableBinding carDetailContent, TabLayout tabLayout
        ) {
        // The fields are final and assigned only here, so a subclass must pass every view and
        // nested binding into this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.carInfoView = carInfoView;
        this.carDetailContent = carDetailContent;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static AdViewCarDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which can be null when none was
        // set.
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdViewCarDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // The cast assumes the layout resource is bound to this class; another binding type would
        // throw ClassCastException.
        return (AdViewCarDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_car_detail, root, attachToRoot, component);
    }
}
