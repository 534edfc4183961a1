/*
 * Exposes the square container and the see-all text of the random see-all item layout, and
 * inflates that layout. The constructor stores both views once in final fields. The inflate
 * overloads hand the item_see_all_random resource to the library, and the short overload adds the
 * default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.my.dash.utils.customview.SquareRelativeLayout;

public abstract class SeeAllRandomBinding extends ViewDataBinding {

    protected SeeAllRandomBinding(Object bindingComponent, View root, int localFieldCount
            , SquareRelativeLayout container
            , TextView seeAllText
    ) {
        // The base binding must exist before the two view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.seeAllText = seeAllText;
    }

    public final SquareRelativeLayout container;

    public final TextView seeAllText;

    public static SeeAllRandomBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Default-component shortcut for the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeeAllRandomBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding for the inflated item; root is attached to only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_see_all_random
                , root, attachToRoot, component);
    }
}
