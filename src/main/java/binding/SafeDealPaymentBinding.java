/*
 * Declares the views and the four bindable values of the checkout layout, and leaves it to a
 * subclass to move those values into the views. The constructor only stores the view references it
 * is handed. The four setters are abstract so the subclass can mark a value dirty and schedule a
 * rebind. The getters return the last stored value, which is null until its setter has run.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melnotix.lanvomex.activity.LanvoMexPaymentActivity;
import com.melnotix.model.ad_item.ListAd;
import com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes;

/**
 * Base for the safe-deal checkout layout: the ad, the payment summary, the edit-price and payment
 * buttons, and two anchors for the edit-price tutorial.
 */
public abstract class SafeDealPaymentBinding extends ViewDataBinding {

    /**
     * Views are public and final, so callers reach them directly and each reference is fixed once
     * the binding is built.
     */
    public final AppCompatButton bPayment;
    public final View editPriceAnchor;
    public final View editPriceTwoAnchor;
    public final AppCompatImageView ivAdImage;
    public final Toolbar toolbar;
    public final AppCompatTextView tvAdPrice;
    public final AppCompatTextView tvAdSubject;
    public final AppCompatTextView tvCharge;
    public final AppCompatTextView tvEditPrice;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvTotal;
    /**
     * Bound values are written only by the subclass's setters; they are protected so the subclass
     * can read them while binding.
     */
    protected LanvoMexPaymentActivity mActivity;
    protected ListAd mAdAttributes;
    protected String mImageBaseUrl;
    protected LanvoMexPaySummaryAttributes mPaymentSummary;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0, so none are watched.
     */
    protected SafeDealPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton bPayment, View editPriceAnchor,
                                     View editPriceTwoAnchor, AppCompatImageView ivAdImage, Toolbar toolbar,
                                     AppCompatTextView tvAdPrice, AppCompatTextView tvAdSubject,
                                     AppCompatTextView tvCharge, AppCompatTextView tvEditPrice,
                                     AppCompatTextView tvPrice, AppCompatTextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bPayment = bPayment;
        this.editPriceAnchor = editPriceAnchor;
        this.editPriceTwoAnchor = editPriceTwoAnchor;
        this.ivAdImage = ivAdImage;
        this.toolbar = toolbar;
        this.tvAdPrice = tvAdPrice;
        this.tvAdSubject = tvAdSubject;
        this.tvCharge = tvCharge;
        this.tvEditPrice = tvEditPrice;
        this.tvPrice = tvPrice;
        this.tvTotal = tvTotal;
    }

    /**
     * Each setter stores its value and schedules a rebind; null is accepted for every one of them.
     */
    public abstract void setActivity(@androidx.annotation.Nullable LanvoMexPaymentActivity activity);

    public abstract void setAdAttributes(@androidx.annotation.Nullable ListAd adAttributes);

    public abstract void setImageBaseUrl(@androidx.annotation.Nullable String imageBaseUrl);

    public abstract void setPaymentSummary(@androidx.annotation.Nullable LanvoMexPaySummaryAttributes paymentSummary);

    /**
     * Returns whatever was last set, or null before the first set.
     */
    @androidx.annotation.Nullable
    public LanvoMexPaymentActivity getActivity() {
        return mActivity;
    }

    @androidx.annotation.Nullable
    public ListAd getAdAttributes() {
        return mAdAttributes;
    }

    @androidx.annotation.Nullable
    public String getImageBaseUrl() {
        return mImageBaseUrl;
    }

    @androidx.annotation.Nullable
    public LanvoMexPaySummaryAttributes getPaymentSummary() {
        return mPaymentSummary;
    }
}
