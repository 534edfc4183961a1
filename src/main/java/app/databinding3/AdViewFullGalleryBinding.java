/*
 * Holds the single PhotoView of the ad_view_full_gallery layout and inflates that layout into a
 * binding of this type. The three-argument inflate supplies the library's default binding
 * component and hands off to the four-argument one, which asks ViewDataBinding.inflateInternal for
 * the binding the library maps to that layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnotix.my.R;

public abstract class AdViewFullGalleryBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;

    /**
     * Protected, so callers obtain instances through inflate; the view reference is fixed once
     * assigned here.
     */
    protected AdViewFullGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    @NonNull
    public static AdViewFullGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdViewFullGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_full_gallery, root, attachToRoot, bindingComponent);
    }
}
