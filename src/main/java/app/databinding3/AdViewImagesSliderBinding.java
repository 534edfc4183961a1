/*
 * Abstract binding for the ad_view_images_slider layout that exposes its one ImageView. The
 * three-argument inflate() forwards to the four-argument one with DataBindingUtil's default
 * component, and that one has ViewDataBinding.inflateInternal inflate
 * R.layout.ad_view_images_slider and casts the result. A concrete subclass must therefore be the
 * binding that data binding builds for that layout, or the cast fails.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdViewImagesSliderBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected AdViewImagesSliderBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public static AdViewImagesSliderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                    boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdViewImagesSliderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (AdViewImagesSliderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ad_view_images_slider, viewGroup,
                attachToParent, bindingComponent);
    }
}
