/*
 * Binding type for the one-click banner item layout, exposing its banner image view. The inflate
 * without a component uses the default one and forwards to the component form. That form inflates
 * item_ad_oneclick_banner under the given parent and casts the result, so that layout must be
 * bound by a subclass of this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class OneClickBannerItemBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final AppCompatImageView bannerImage;

    protected OneClickBannerItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , AppCompatImageView bannerImage
    ) {
    super(bindingComponent, root, localFieldCount);
    this.bannerImage = bannerImage;
    }

    public static OneClickBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OneClickBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the view to root immediately, while false only borrows root's
        // layout params.
        return (OneClickBannerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_oneclick_banner, root, attachToRoot, bindingComponent);
    }
}
