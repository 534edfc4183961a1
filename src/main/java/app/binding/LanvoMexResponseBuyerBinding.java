/*
 * Abstract data-binding base that keeps direct references to the views of the buyer response
 * screen, plus the two bound variables. A concrete subclass passes every view to the constructor,
 * which stores each one in the public final field of the same name. The subclass also implements
 * setData and setActivity. This class never assigns mData or mActivity, so they stay null until a
 * subclass's setter writes them, and the getters return them as they are.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity;
import com.melnotix.model.lanvomex.LanvoMexTransactionData;

/**
 * Base for the buyer's safe-deal response layout: the ad summary, the seller-flow steps and the
 * confirm and reject buttons. The transaction is bound as data and the activity handles the clicks.
 */
public abstract class LanvoMexResponseBuyerBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once by the constructor, so callers can read the views
     * directly without any lookup by id.
     */
    public final TextView btnConfirm;
    public final TextView btnReject;
    public final CardView cvBottomView;
    /**
     * Guideline views only position other views inside a ConstraintLayout and draw nothing
     * themselves.
     */
    public final Guideline glOne;
    public final Guideline glTwo;
    public final AppCompatImageView ivAdImage;
    public final AppCompatImageView ivSellerFlowDelivered;
    public final AppCompatImageView ivSellerFlowPhone;
    public final AppCompatImageView ivSellerFlowWrapBox;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView tvAdSubject;
    public final TextView tvAdPrice;
    public final TextView tvSellerFlowDelivered;
    public final TextView tvSellerFlowHeading;
    public final TextView tvSellerFlowPhone;
    public final TextView tvSellerFlowWrapBox;
    public final TextView tvPaymentInfo;
    public final View vOverall;
    public final View vSellerFlow;
    /**
     * These are protected so a subclass can store the values passed to its setters. Before any
     * setter runs, they hold Java's default of null.
     */
    protected LanvoMexTransactionData mData;
    protected LanvoMexResponseBuyerActivity mActivity;

    /**
     * The binding component, root and local field count go unchanged to ViewDataBinding. The view
     * arguments follow in the same order as the field declarations.
     */
    protected LanvoMexResponseBuyerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirm, TextView btnReject,
                                           CardView cvBottomView, Guideline glOne, Guideline glTwo,
                                           AppCompatImageView ivAdImage, AppCompatImageView ivSellerFlowDelivered,
                                           AppCompatImageView ivSellerFlowPhone, AppCompatImageView ivSellerFlowWrapBox,
                                           Toolbar toolbar, TextView toolbarTitle, TextView tvAdSubject,
                                           TextView tvAdPrice, TextView tvSellerFlowDelivered,
                                           TextView tvSellerFlowHeading, TextView tvSellerFlowPhone,
                                           TextView tvSellerFlowWrapBox, TextView tvPaymentInfo, View vOverall,
                                           View vSellerFlow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnReject = btnReject;
        this.cvBottomView = cvBottomView;
        this.glOne = glOne;
        this.glTwo = glTwo;
        this.ivAdImage = ivAdImage;
        this.ivSellerFlowDelivered = ivSellerFlowDelivered;
        this.ivSellerFlowPhone = ivSellerFlowPhone;
        this.ivSellerFlowWrapBox = ivSellerFlowWrapBox;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvAdSubject = tvAdSubject;
        this.tvAdPrice = tvAdPrice;
        this.tvSellerFlowDelivered = tvSellerFlowDelivered;
        this.tvSellerFlowHeading = tvSellerFlowHeading;
        this.tvSellerFlowPhone = tvSellerFlowPhone;
        this.tvSellerFlowWrapBox = tvSellerFlowWrapBox;
        this.tvPaymentInfo = tvPaymentInfo;
        this.vOverall = vOverall;
        this.vSellerFlow = vSellerFlow;
    }

    /**
     * The annotation allows null. Whether and how the value reaches the views is up to the
     * implementing subclass.
     */
    public abstract void setData(@androidx.annotation.Nullable LanvoMexTransactionData data);

    /**
     * This also accepts null. Like setData, it is left to the subclass, which decides when the
     * activity is stored in mActivity.
     */
    public abstract void setActivity(@androidx.annotation.Nullable LanvoMexResponseBuyerActivity activity);

    /**
     * This returns the stored field rather than the last argument given to setData, so it reflects
     * only what the subclass actually kept.
     */
    @androidx.annotation.Nullable
    public LanvoMexTransactionData getData() {
        return mData;
    }

    @androidx.annotation.Nullable
    public LanvoMexResponseBuyerActivity getActivity() {
        return mActivity;
    }
}
