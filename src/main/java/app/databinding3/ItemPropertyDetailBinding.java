package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_property_detail: one label/value row of the property details list.
 */
public abstract class ItemPropertyDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected ItemPropertyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull LinearLayout container, @NonNull TextView titleText,
        @NonNull TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
