/*
 * Binding type for the one-click item layout: a root ConstraintLayout, an icon and a title text,
 * plus a OneClick item that subclasses set through setItem. inflate resolves the default binding
 * component, inflates item_one_click under the optional parent and casts the result to this type.
 * The constructor only stores the views, after ViewDataBinding is set up.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.filter.OneClick;
import com.melnotix.my.R;

public abstract class OneClickItemBinding extends androidx.databinding.ViewDataBinding  {

    protected OneClick oneClick;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    protected OneClickItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView icon
            , TextView titleText
    ) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    }

    public static OneClickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OneClickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OneClickItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_one_click, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(@Nullable OneClick oneClick);
}
