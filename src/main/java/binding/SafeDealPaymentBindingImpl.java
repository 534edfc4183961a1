/*
 * Moves the checkout screen's bound values into its views. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits in one
 * synchronized step and refreshes only the view groups whose bits are set. The ad and the image
 * base fill the image and the ad texts, and the summary fills three labels and three formatted
 * amounts. The activity is never pushed into a view; it is read when a click arrives, and the
 * click listeners are attached only on a full invalidate.
 */
package binding;

import callback.ClickCallback;

import android.view.View;

import app.res.BR;
import com.melnotix.my.R;

/**
 * Binds the safe-deal checkout screen. The edit-price and payment buttons reach the activity through
 * numbered click callbacks; the ad and the payment summary fill the texts.
 */
public class SafeDealPaymentBindingImpl extends SafeDealPaymentBinding implements ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for the views found by id; mapBindings fills
     * the other slots from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.editPriceAnchor, 10);
        sViewsWithIds.put(R.id.editPriceTwoAnchor, 11);
    }
    /**
     * The base class has no field for the root, so it is kept here.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // The summary's figures, beside their labels.
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    /**
     * Built once in the constructor and reused, so every rebind attaches the same listener
     * objects.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public SafeDealPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array: slot 0 holds the root, slots 1 to 8 and 12 to 14
        // the bound views, and slots 9 to 11 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SafeDealPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange always returns false. The
        // slots are cast in the order the base constructor declares its views: slot 8 becomes
        // bPayment and slot 2 becomes tvAdSubject.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing each view's tag after lookup leaves the tag free; the toolbar and the two
        // anchors, which were found by id, are not touched.
        this.bPayment.setTag(null);
        this.ivAdImage.setTag(null);
        this.tvAdPrice.setTag(null);
        this.tvAdSubject.setTag(null);
        this.tvCharge.setTag(null);
        this.tvEditPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTotal.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        // Marks the root view so it can be mapped back to this binding.
        setRootTag(root);
        // 1 opens the edit-price dialog, 2 continues to payment.
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Schedules the first full bind, which is also the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the bits instead of adding to them. 0x10 alone passes
                // both masks in executeBindings as well as the listener check, so every group is
                // rebound; for example, 0x10 & 0x16 = 0x10, which is not zero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the activity bit, even though that bit
            // on its own changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches on the variable ids. An id this layout does not declare changes nothing and
        // returns false. A value of the wrong type under a known id makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.melnotix.lanvomex.activity.LanvoMexPaymentActivity) variable);
        }
        else if (BR.adData == variableId) {
            setAdAttributes((com.melnotix.model.ad_item.ListAd) variable);
        }
        else if (BR.imageBaseUrl == variableId) {
            setImageBaseUrl((java.lang.String) variable);
        }
        else if (BR.paymentSummaryData == variableId) {
            setPaymentSummary((com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.melnotix.lanvomex.activity.LanvoMexPaymentActivity Activity) {
        // The field is written before the dirty bit is set, so the rebind sees the new value. Bit
        // 0x1 is in neither mask, so this rebind updates no view; clicks read mActivity directly.
        this.mActivity = Activity;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells listeners on the binding itself that this variable changed.
            notifyPropertyChanged(BR.activity);
            super.requestRebind();
    }
    /**
     * Bit 0x2 falls under mask 0x16, so the next bind refreshes the image and the ad texts.
     */
    public void setAdAttributes(com.melnotix.model.ad_item.ListAd AdAttributes) {
        this.mAdAttributes = AdAttributes;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.adData);
            super.requestRebind();
    }
    /**
     * Bit 0x4 also falls under 0x16, so a new image base reloads the image and rewrites the ad
     * texts from the same ad.
     */
    public void setImageBaseUrl(java.lang.String ImageBaseUrl) {
        this.mImageBaseUrl = ImageBaseUrl;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.imageBaseUrl);
            super.requestRebind();
    }
    /**
     * Bit 0x8 falls only under 0x18, so only the six summary views are refreshed.
     */
    public void setPaymentSummary(com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes PaymentSummary) {
        this.mPaymentSummary = PaymentSummary;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.paymentSummaryData);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The activity is read at click time; with none set the click does nothing.
        com.melnotix.lanvomex.activity.LanvoMexPaymentActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        // sourceId is the id the ClickCallback was built with; any id other than 1 or 2 falls
        // through the switch and is ignored.
        switch(sourceId) {
            case 1: {
                activity.editPaymentSummary();
                break;
            }
            case 2: {
                activity.proceedToPayment();
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read into locals once, so every view in this pass sees the same snapshot.
        com.melnotix.model.ad_item.ListAd adAttributes = mAdAttributes;
        java.lang.String imageBaseUrl = mImageBaseUrl;
        com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes paymentSummary = mPaymentSummary;
        // These locals stay null unless their source is present, so a null ad or a null summary
        // blanks the views it feeds.
        java.lang.String adImage = null;
        java.lang.String adSubject = null;
        java.lang.String adPriceLabel = null;
        java.lang.String priceLabel = null;
        java.lang.String chargeLabel = null;
        java.lang.String totalLabel = null;
        java.lang.String price = null;
        java.lang.String charge = null;
        java.lang.String total = null;

        // 0x16: the ad, the image base or a full invalidate.
        if ((dirtyFlags & 0x16L) != 0) {
            if (adAttributes != null) {
                adSubject = adAttributes.getSubject();
                adPriceLabel = adAttributes.getAdPriceLabel();
                // The ad's image path is relative to the base the response's links carry.
                if (adAttributes.getImage() != null) {
                    // Example: base "b" and image "x.jpg" give "b/x.jpg". With no base the image
                    // path is used as it is, and with no image null is passed to loadImage.
                    adImage = imageBaseUrl != null ? imageBaseUrl + "/" + adAttributes.getImage() : adAttributes.getImage();
                }
            }
        }
        // 0x18: the summary or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {
            if (paymentSummary != null) {
                priceLabel = paymentSummary.getPriceLabel();
                chargeLabel = paymentSummary.getChargeLabel();
                totalLabel = paymentSummary.getTotalLabel();
                // Each amount is formatted on its own, so a missing amount gives a null text while
                // the other amounts still show.
                price = amount(paymentSummary.getPrice());
                charge = amount(paymentSummary.getCharge());
                total = amount(paymentSummary.getTotal());
            }
        }
        // The listeners never change after construction, so they are set only on a full
        // invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvEditPrice.setOnClickListener(mCallback1);
            this.bPayment.setOnClickListener(mCallback2);
        }
        // The views are written only after all values are computed. Each mask is checked again so
        // that a pass caused by one group leaves the other group's views alone; for example, flags
        // 0x8 skip this block and run only the summary block.
        if ((dirtyFlags & 0x16L) != 0) {
            com.melnotix.core.utils.ViewExtensionsKt.loadImage(this.ivAdImage, adImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdSubject, adSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdPrice, adPriceLabel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, priceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCharge, chargeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, totalLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, charge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, total);
        }
    }

    /** A summary amount, sent in cents, in ringgit: 2150000 reads "RM 21,500.00". */
    private java.lang.String amount(java.lang.Integer cents) {
        // A null amount gives a null text, which clears its view.
        if (cents == null) {
            return null;
        }
        // Locale.US fixes the grouping and decimal marks whatever the device locale is. Exactly
        // two fraction digits are kept, so 5 cents formats as "0.05".
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(java.util.Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        // Dividing by 100.0 rather than 100 keeps the cents. The formatted number is inserted into
        // a string resource through the root view's context.
        return getRoot().getContext().getString(R.string.rm_price_val, format.format(cents / 100.0));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): adAttributes
        flag 2 (0x4L): imageBaseUrl
        flag 3 (0x8L): paymentSummary
        flag 4 (0x10L): null
    flag mapping end*/
}
