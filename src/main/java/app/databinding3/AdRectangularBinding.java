package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Abstract binding for R.layout.item_ad_dfp_rectangular. It exposes only frameLayout and has no
 * variables.
 */
public abstract class AdRectangularBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    protected AdRectangularBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

    /**
     * Uses the default DataBindingComponent; the view is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static AdRectangularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return AdRectangularBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid compilation errors. Client application should use the methods
     * without DataBindingComponent parameter.
     */
    @Deprecated
    @NonNull
    public static AdRectangularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding mapped for this layout id, cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_dfp_rectangular, root, attachToRoot, component);
    }

}
