package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binding for R.layout.ad_view_share_bottom: a LinearLayout row holding five ImageViews.
 */
public abstract class AdViewShareBottomBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    /**
     * The five icons share one type. A subclass passing them out of order would compile and bind
     * the wrong images.
     */
    protected AdViewShareBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull LinearLayout rootLayout, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
        @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
    }

    @NonNull
    public static AdViewShareBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdViewShareBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates and binds in one step. The result is typed to this class from the layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_share_bottom, root, attachToRoot, bindingComponent);
    }
}
