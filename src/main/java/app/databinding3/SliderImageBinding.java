/*
 * Abstract binding for a slider image item, a CardView holding an AppCompatImageView, both kept as
 * final fields. Its inflate methods create the concrete binding from R.layout.item_slider_image.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class SliderImageBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView imageView;

    protected SliderImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, AppCompatImageView imageView) {
        // Both fields are final and set only here, so a subclass passes the card first and then
        // the image.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    @NonNull
    public static SliderImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SliderImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // The cast assumes R.layout.item_slider_image is bound to this class; otherwise it throws
        // ClassCastException.
        return (SliderImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_slider_image, root, attachToRoot, component);
    }
}
