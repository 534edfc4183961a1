package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The loading placeholder of the user ads screen (shimmer_user_ads), included in the shimmer
 * layout of activity_user_ads. It has no views of its own to reach and no variables.
 */
public abstract class ShimmerUserAdsBinding extends ViewDataBinding {

    protected ShimmerUserAdsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
