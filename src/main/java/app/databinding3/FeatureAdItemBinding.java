/*
 * Abstract binding for the feature ad item layout. It holds the layout's root, image, three text
 * views and divider as public final fields. A concrete subclass passes the views in the
 * constructor's parameter order, so swapping two arguments of the same type would still compile
 * but would wire the wrong view. inflate supplies the default binding component and delegates to
 * inflateWithComponent, which inflates R.layout.prop_landing_item_feature_ad.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public abstract class FeatureAdItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ShapeableImageView featureImage;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final View divider;

    protected FeatureAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ShapeableImageView featureImage,
                                   AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.featureImage = featureImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.divider = divider;
    }

    public static FeatureAdItemBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent
    ) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureAdItemBinding inflateWithComponent(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent,
            Object component
    ) {
        // The generic return type is inferred as FeatureAdItemBinding, so the compiler inserts the
        // cast on return. A layout bound to another class throws ClassCastException here.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.prop_landing_item_feature_ad, viewGroup, attachToParent, component);
    }
}
