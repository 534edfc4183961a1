/*
 * Abstract binding for a profile ad card: a CardView with a nested ItemBadgeBinding, image views,
 * text views and two Group views for the image and price areas. All fields are final and set once
 * by the protected constructor. The inflate methods build the concrete binding from
 * R.layout.item_pro_profile_ad.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ProProfileAdBinding extends ViewDataBinding {

    @NonNull
    public final ItemBadgeBinding badgeBinding;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final Group imageGroup;
    @NonNull
    public final AppCompatImageView imageOverlay;
    @NonNull
    public final AppCompatTextView locationView;
    @NonNull
    public final Group priceGroup;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageView thumbnailView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatTextView viewsView;

    protected ProProfileAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, Group imageGroup, ItemBadgeBinding badgeBinding, AppCompatImageView thumbnailView
        , AppCompatImageView imageOverlay, AppCompatImageView statusIcon, AppCompatImageView actionIcon
        , AppCompatTextView titleView, AppCompatTextView priceView, AppCompatTextView locationView
        , AppCompatTextView dateView, AppCompatTextView countView, AppCompatTextView viewsView
        , Group priceGroup) {
        // Parameters come in a different order from the field declarations, so a subclass must
        // match this parameter list, not the field order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageGroup = imageGroup;
        this.badgeBinding = badgeBinding;
        this.thumbnailView = thumbnailView;
        this.imageOverlay = imageOverlay;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.titleView = titleView;
        this.priceView = priceView;
        this.locationView = locationView;
        this.dateView = dateView;
        this.countView = countView;
        this.viewsView = viewsView;
        this.priceGroup = priceGroup;
    }

    @NonNull
    public static ProProfileAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which can be null when none was set.
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProProfileAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // The cast assumes R.layout.item_pro_profile_ad is bound to this class; otherwise it
        // throws ClassCastException.
        return (ProProfileAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pro_profile_ad, root, attachToRoot, component);
    }
}
