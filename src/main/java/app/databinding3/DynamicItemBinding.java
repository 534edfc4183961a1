/*
 * Declares the base binding for one ad tile in a home feed section: four non-null views plus two
 * bindable inputs, the ad and the holder acting as listener. The concrete subclass implements the
 * abstract setters, and the inflate overloads create instances through the library.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.dynamicdata.Ad;
import com.melnotix.my.R;
import com.melnotix.my.dash.utils.customview.SquareRelativeLayout;

import ui.homefeed.AdViewHolder;

/**
 * Binding for R.layout.item_dynamic: one ad tile of a home feed section, fed by the ad and by the
 * holder that supplies the thumbnail.
 */
public abstract class DynamicItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final SquareRelativeLayout squareLayout;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected Ad mAd;

    @Bindable
    protected AdViewHolder mAdListener;

    protected DynamicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView thumbnailImage, @NonNull ImageView iconImage,
        @NonNull SquareRelativeLayout squareLayout, @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.squareLayout = squareLayout;
        this.titleText = titleText;
    }

    public abstract void setAd(@Nullable Ad ad);

    public abstract void setAdListener(@Nullable AdViewHolder adListener);

    /**
     * Uses DataBindingUtil's default component.
     */
    @NonNull
    public static DynamicItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_dynamic and returns the binding the library built for it, typed by
        // inference; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_dynamic, root, attachToRoot, bindingComponent);
    }
}
