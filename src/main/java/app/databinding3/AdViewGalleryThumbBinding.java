/*
 * Abstract binding for the gallery thumbnail layout, holding two views: a LinearLayout border and
 * an ImageView thumbnail. inflate fills in the default binding component and hands off to
 * inflateWithComponent, which inflates that layout through ViewDataBinding and casts the result to
 * this type. Subclasses such as GalleryItemBinding pass the two views in after mapping them.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdViewGalleryThumbBinding extends ViewDataBinding {

    public final LinearLayout layout;

    public final ImageView thumbnail;


    protected AdViewGalleryThumbBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adViewBorder, ImageView imgGalleryItemThumb) {
        super(_bindingComponent, _root, _localFieldCount);

        // The parameter adViewBorder is stored as layout and imgGalleryItemThumb as thumbnail, so
        // subclasses must pass the border first and the image second.
        this.layout = adViewBorder;
        this.thumbnail = imgGalleryItemThumb;
    }



    public static AdViewGalleryThumbBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdViewGalleryThumbBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container,
        boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not of this
        // type; attachToRoot decides whether the inflated view is added to container.
        return (AdViewGalleryThumbBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_gallery_thumb, container, attachToRoot,
                component);
    }
}
