/*
 * Abstract binding for the favourite item card. It holds sixteen view references, assigned once in
 * the constructor, and a Favourites variable whose setter is left to a subclass. The static
 * inflate methods inflate favourite_item through the data binding library and cast the result to
 * this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.favourite.Favourites;
import com.melnotix.my.R;

public abstract class FavouriteItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.ImageView ivFavourite;
    @NonNull
    public final android.widget.ImageView imvAd;
    @NonNull
    public final android.widget.ImageView ivCall;
    @NonNull
    public final android.widget.ImageView ivLocation;
    @NonNull
    public final android.widget.ImageView ivVerified;
    @NonNull
    public final android.widget.RelativeLayout rlSellerInfo;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvSeller;
    @NonNull
    public final android.widget.RelativeLayout rlSellerDetail;
    /**
     * Holds the favourite for the subclass's setter to write. No getter is declared in this class.
     */
    protected Favourites mFavourite;

    /**
     * Each view argument is assigned to the final field of the same name, so the caller decides
     * which mapped view fills which field. _localFieldCount is passed through unchanged.
     */
    protected FavouriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardView
            , View dividerTop
            , View dividerBottom
            , android.widget.FrameLayout flContainer
            , android.widget.ImageView ivFavourite
            , android.widget.ImageView imvAd
            , android.widget.ImageView ivCall
            , android.widget.ImageView ivLocation
            , android.widget.ImageView ivVerified
            , android.widget.RelativeLayout rlSellerInfo
            , android.widget.TextView tvTitle
            , android.widget.TextView tvPrice
            , android.widget.TextView tvLocation
            , android.widget.TextView tvTime
            , android.widget.TextView tvSeller
            , android.widget.RelativeLayout rlSellerDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.flContainer = flContainer;
        this.ivFavourite = ivFavourite;
        this.imvAd = imvAd;
        this.ivCall = ivCall;
        this.ivLocation = ivLocation;
        this.ivVerified = ivVerified;
        this.rlSellerInfo = rlSellerInfo;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
        this.tvSeller = tvSeller;
        this.rlSellerDetail = rlSellerDetail;
    }

    public abstract void setFavourite(@Nullable Favourites favourite);


    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout parameters, and a null root supplies none.
     */
    public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FavouriteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.favourite_item, root, attachToRoot, bindingComponent);
    }

}
