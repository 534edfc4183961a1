/*
 * Abstract binding of the gallery screen layout, with three view fields and two inflate factories.
 * The three-argument factory fills in the default component and forwards to the deprecated
 * four-argument one. That factory inflates R.layout.activity_adview_gallery through
 * ViewDataBinding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melnotix.my.R;

/**
 * Binding for R.layout.activity_adview_gallery: the image pager, its close button and the thumbnail
 * strip.
 */
public abstract class ImageViewerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView recyclerThumbs;

    @NonNull
    public final ViewPager2 viewPager;

    protected ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, RecyclerView recyclerThumbs, ViewPager2 viewPager) {
        // The base class keeps the component and root and tracks localFieldCount observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.recyclerThumbs = recyclerThumbs;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component so callers do not have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The declared return type sets the generic type of inflateInternal, so no cast is
        // written. attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_adview_gallery, root, attachToRoot, bindingComponent);
    }
}
