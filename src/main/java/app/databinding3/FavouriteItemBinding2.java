/*
 * Shows a Favourites entry in a favourite-list row: title, price, date and photo count go into
 * text views, the location icon is chosen from the company flag, and two views are hidden for sold
 * ads or ads with few photos. setFavourite stores the model, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the
 * lock and, when either is set, reads the model once and pushes every value to the views. Bits 0x4
 * to 0x80 only record branch choices inside one pass.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class FavouriteItemBinding2 extends FavouriteItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // Ids get slots 7 to 16 and slot 0 is the root; slots 1 to 6 have no id entry here and are
        // filled from the views' binding tags.
        sViewsWithIds.put(com.melnotix.my.R.id.card_view, 7);
        sViewsWithIds.put(com.melnotix.my.R.id.view_holder, 8);
        sViewsWithIds.put(com.melnotix.my.R.id.frame_img_grid, 9);
        sViewsWithIds.put(com.melnotix.my.R.id.imv_ad, 10);
        sViewsWithIds.put(com.melnotix.my.R.id.rl_ad_sold, 11);
        sViewsWithIds.put(com.melnotix.my.R.id.imv_ad_sold, 12);
        sViewsWithIds.put(com.melnotix.my.R.id.fav_divider, 13);
        sViewsWithIds.put(com.melnotix.my.R.id.img_delete, 14);
        sViewsWithIds.put(com.melnotix.my.R.id.divider, 15);
        sViewsWithIds.put(com.melnotix.my.R.id.tv_contact, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FavouriteItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots, one more than the highest index, 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FavouriteItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the FavouriteItemBinding constructor, so each cast index must
        // match the slot given to that view; moving an id to another slot means changing its index
        // here too.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the binding tags of the views bound below and of the root, now that mapping is
        // done.
        this.ivLocation.setTag(null);
        this.ivVerified.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvPrice.setTag(null);
        this.tvLocation.setTag(null);
        this.tvTime.setTag(null);
        this.tvSeller.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

    // dirty flag
    private  long dirtyFlags = -1;
    @Override
    public void setFavourite(@Nullable com.melnotix.model.favourite.Favourites Favourite) {
        this.mFavourite = Favourite;
        synchronized(this) {
            // Bit 0x1 marks a new model; it is set under the lock so a concurrent executeBindings
            // cannot erase it unseen.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final com.melnotix.model.favourite.Favourites favourite = this.mFavourite;

        // processing variables
        boolean favouriteSold = false;
        java.lang.String favouritePrice = null;
        java.lang.String favouriteTotalPhotosJavaLangString = null;
        android.graphics.drawable.Drawable ivLocationDrawable = null;
        int favouriteTotalPhotos = 0;
        boolean favouriteCompanyAd = false;
        int favouriteIsSoldViewVISIBLEViewGONE = 0;
        java.lang.String favouriteAdDate = null;
        boolean realFavouriteTotalPhotosLessThanInt2 = false;
        java.lang.String favouriteAdTitle = null;

        // 0x3L covers both the setter bit and the invalidateAll bit, so a pass after either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null favourite every value keeps its default: texts null, company flag false
            // and photo count 0.
            if (favourite != null) {

                // read favourite.adTitle
                favouriteAdTitle = favourite.getAdTitle();
                // read favourite.price
                favouritePrice = favourite.getPrice();
                // read favourite.adDate
                favouriteAdDate = favourite.getAdDate();
                // read favourite.companyAd
                favouriteCompanyAd = favourite.getCompanyAd();
                // read favourite.totalPhotos
                favouriteTotalPhotos = favourite.getTotalPhotos();
            }


            if ((dirtyFlags & 0x3L) != 0) {

                    if (favouriteCompanyAd) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }


            // Picks ic_pro for a company ad and ic_private otherwise, which includes a null
            // favourite.
            ivLocationDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLocation.getContext(), favouriteCompanyAd ? R.drawable.ic_pro : R.drawable.ic_private);


            // read favourite.totalPhotos < 2
            realFavouriteTotalPhotosLessThanInt2 = (favouriteTotalPhotos) < (2);
            // read String.valueOf(favourite.totalPhotos)
            favouriteTotalPhotosJavaLangString = java.lang.String.valueOf(favouriteTotalPhotos);
            if ((dirtyFlags & 0x3L) != 0) {

                    if (realFavouriteTotalPhotosLessThanInt2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }


            // read ((dirtyFlags & 0x10L) != 0) ? (favourite.isSold()) :(realFavouriteTotalPhotosLessThanInt2)
            favouriteSold = ((dirtyFlags & 0x10L) != 0) ? (favourite.isSold()) :(realFavouriteTotalPhotosLessThanInt2);

            if ((dirtyFlags & 0x3L) != 0) {

                    if (favouriteSold) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }


            // read favouriteSold ? View.GONE : View.VISIBLE
            favouriteIsSoldViewVISIBLEViewGONE = favouriteSold ? View.GONE : View.VISIBLE;
        }
        // Runs after the branch bits are set, so the views receive the values just computed; with
        // a null model the texts are set empty.
        if ((dirtyFlags & 0x3L) != 0) {

            app.favourite.BindingAdaptersKt.setDrawable(this.ivLocation, ivLocationDrawable);
            this.ivVerified.setVisibility(favouriteIsSoldViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, favouriteTotalPhotosJavaLangString);
            this.tvPrice.setVisibility(favouriteIsSoldViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, favouriteAdDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, favouritePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeller, favouriteAdTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone forces a full pass, since every branch in executeBindings tests 0x3L.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
