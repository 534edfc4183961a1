/*
 * Inflates item_title_and_list into a binding that exposes the root RelativeLayout, a title
 * TextView and a RecyclerView, and holds a bindable homepage Data model. The short inflate passes
 * the default binding component to the long one, which calls inflateInternal with the layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;

public abstract class TitleAndListItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected Data mHomepageData;

    protected TitleAndListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout rootLayout, @NonNull RecyclerView recyclerView,
        @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public static TitleAndListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleAndListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_title_and_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract, so how the title and list react to a new Data, including null, is up to the
     * subclass for this layout.
     */
    public abstract void setData(@Nullable Data homepageData);
}
