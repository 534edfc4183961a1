/*
 * Gives typed access to a listing card's views (thumbnail, favorite and badge icons, title, price,
 * location and time) and inflates that card layout. The current data item and a HomePageViewModel
 * sit in protected fields, written through abstract setters that the concrete subclass implements;
 * both inflate overloads end in inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public abstract class SellFindItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView ivThumb;
    public final ImageView ivFavorite;
    public final ImageView ivBadge;
    public final ConstraintLayout layoutInfo;
    public final RelativeLayout layoutPrice;
    public final ConstraintLayout layoutTop;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final TextView tvLocation;
    public final TextView tvTime;
    /**
     * Both are null until the matching setter runs.
     */
    protected Data mItem;
    protected HomePageViewModel mViewModel;

    public abstract void setItem(Data item);

    public abstract void setViewModel(HomePageViewModel viewModel);

    /**
     * Arguments are positional, and several ImageView and TextView parameters share a type, so a
     * swap among them compiles but points fields at the wrong views.
     */
    protected SellFindItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, ImageView ivThumb, ImageView ivFavorite
        , ImageView ivBadge, ConstraintLayout layoutInfo, RelativeLayout layoutPrice
        , ConstraintLayout layoutTop, TextView tvTitle, TextView tvPrice, TextView tvLocation
        , TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivThumb = ivThumb;
        this.ivFavorite = ivFavorite;
        this.ivBadge = ivBadge;
        this.layoutInfo = layoutInfo;
        this.layoutPrice = layoutPrice;
        this.layoutTop = layoutTop;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
    }

    /**
     * Uses the default binding component; for a RecyclerView row, pass the list as root with
     * attachToRoot false, since the RecyclerView attaches rows itself.
     */
    public static SellFindItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SellFindItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because this layout's registered binding class extends this type.
        return (SellFindItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sell_find, root, attachToRoot, bindingComponent);
    }
}
