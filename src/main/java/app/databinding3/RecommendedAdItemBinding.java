/*
 * Abstract binding for a recommended-ad item with one image view and three text views as final
 * fields. It is created by inflating R.layout.ad_view_recommended_ads_item through its static
 * methods.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class RecommendedAdItemBinding extends ViewDataBinding {

    /**
     * The four views are public and final, so callers set content directly on them.
     */
    @NonNull
    public final ImageView recommendedImageView;
    @NonNull
    public final TextView recommendedItemSubtitle;
    @NonNull
    public final TextView recommendedItemTitle;
    @NonNull
    public final TextView recommendedItemWhere;

    protected RecommendedAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView recommendedImageView, TextView recommendedItemSubtitle, TextView recommendedItemTitle
        , TextView recommendedItemWhere) {
        // The fields are final and set only here, so a subclass must pass all four views in this
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendedImageView = recommendedImageView;
        this.recommendedItemSubtitle = recommendedItemSubtitle;
        this.recommendedItemTitle = recommendedItemTitle;
        this.recommendedItemWhere = recommendedItemWhere;
    }

    @NonNull
    public static RecommendedAdItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form falls back to the default component from DataBindingUtil, which
        // can be null.
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecommendedAdItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // The cast assumes the layout resource is bound to this class; another binding type would
        // throw ClassCastException.
        return (RecommendedAdItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_recommended_ads_item, root, attachToRoot, component);
    }
}
