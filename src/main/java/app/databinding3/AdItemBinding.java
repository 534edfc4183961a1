/*
 * Binds an ad list item: it holds an Ad and an AdViewHolder listener, loads the listener's big
 * thumbnail URL into two image views and puts the ad's price into the title text view. The setters
 * and the LiveData observer set bits in mDirtyFlags and request a rebind. executeBindings copies
 * and clears those bits under the lock, then updates only the views whose bits are set. Local
 * field 0 is the observed thumbnail LiveData, so a new value marks bit 0x1 and reloads both
 * images.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdItemBinding extends DynamicItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    public AdItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array from root; both lookup tables are null, so the private
        // constructor reads the slots by index only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    /**
     * Runs for local field 0, the thumbnail LiveData; it marks bit 0x1 and reports a change only
     * when fieldId is BR._all, and otherwise returns false so no rebind follows.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, in executeBindings, so any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setAd(@Nullable com.melnotix.model.dynamicdata.Ad Ad) {
        this.mAd = Ad;
        synchronized(this) {
            // Bit 0x8 marks a new ad; the price branch of executeBindings runs when 0x8 or 0x10 is
            // set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.res.BR.ad);
        super.requestRebind();
    }
    @Override
    public void setAdListener(@Nullable ui.homefeed.AdViewHolder AdListener) {
        this.mAdListener = AdListener;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x13, so a new listener makes the next pass re-read and
            // re-register its thumbnail LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a bit set by another thread during the
        // view updates stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.homefeed.AdViewHolder adListener = mAdListener;
        java.lang.String adListenerBigThumbnailUrlGetValue = null;
        java.lang.String adPrice = null;
        com.melnotix.model.dynamicdata.Ad ad = mAd;
        androidx.lifecycle.LiveData<java.lang.String> adListenerBigThumbnailUrl = null;

        // Mask 0x13 covers 0x1 (LiveData value changed), 0x2 (new listener) and 0x10
        // (invalidateAll); for example, after only setAdListener dirtyFlags is 0x2, 0x2 & 0x13 =
        // 0x2 runs this branch, while 0x2 & 0x18 = 0 skips the price.
        if ((dirtyFlags & 0x13L) != 0) {



                if (adListener != null) {
                    // read adListener.bigThumbnailUrl
                    adListenerBigThumbnailUrl = adListener.getBigThumbnailUrl();
                }
                // Registration runs even when the LiveData is null, which replaces the observer
                // held for local field 0, so the previous listener's LiveData no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, adListenerBigThumbnailUrl);

                if (adListenerBigThumbnailUrl != null) {
                    adListenerBigThumbnailUrlGetValue = adListenerBigThumbnailUrl.getValue();
                }
        }
        // Mask 0x18 covers 0x8 (new ad) and 0x10 (invalidateAll); a null ad leaves adPrice null.
        if ((dirtyFlags & 0x18L) != 0) {



                if (ad != null) {
                    // read ad.price
                    adPrice = ad.getPrice();
                }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            // Both loaders get the same URL, which is null when there is no listener, no LiveData
            // or no value yet.
            app.favourite.BindingAdaptersKt.loadThumbnail(this.thumbnailImage, adListenerBigThumbnailUrlGetValue);
            app.favourite.BindingAdaptersKt.loadPlaceholder(this.iconImage, adListenerBigThumbnailUrlGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, adPrice);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 lies in both masks, so the next pass refreshes
                // every view anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Slots are 0 square layout, 1 icon image, 2 thumbnail image and 3 title text; local field
     * count 1 reserves the thumbnail LiveData slot.
     */
    private AdItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.melnotix.my.dash.utils.customview.SquareRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to find the views.
        this.thumbnailImage.setTag(null);
        this.iconImage.setTag(null);
        this.squareLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value with 0x10 and
        // schedules the first full bind.
        invalidateAll();
    }

}
