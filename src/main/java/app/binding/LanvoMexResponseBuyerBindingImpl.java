/*
 * Binds a layout to a LanvoMexTransactionData record and a LanvoMexResponseBuyerActivity. It loads
 * the ad image, shows the ad subject and a payment sentence built from buyer name, payment status
 * and price, and sends taps on the confirm and reject buttons to the activity. setData sets bit
 * 0x1, setActivity sets bit 0x2 and invalidateAll sets 0x4. executeBindings refreshes the
 * data-driven views when 0x1 or 0x4 is pending, and attaches the click handlers only on 0x4. The
 * activity is read at tap time, so its bit drives no view update.
 */
package app.binding;

import callback.ClickCallback;

import android.view.View;

import app.res.BR;
import com.melnotix.my.R;

public class LanvoMexResponseBuyerBindingImpl extends LanvoMexResponseBuyerBinding implements ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen views are found by id into slots 6 to 20. Slots 1 to 5 hold the five views whose
     * tags the constructor clears, and slot 0 is the root, so the array has 21 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarTitle, 7);
        sViewsWithIds.put(R.id.vOverall, 8);
        sViewsWithIds.put(R.id.tvAdPrice, 9);
        sViewsWithIds.put(R.id.vSellerFlow, 10);
        sViewsWithIds.put(R.id.tvSellerFlowHeading, 11);
        sViewsWithIds.put(R.id.glOne, 12);
        sViewsWithIds.put(R.id.glTwo, 13);
        sViewsWithIds.put(R.id.ivSellerFlowPhone, 14);
        sViewsWithIds.put(R.id.ivSellerFlowWrapBox, 15);
        sViewsWithIds.put(R.id.ivSellerFlowDelivered, 16);
        sViewsWithIds.put(R.id.tvSellerFlowPhone, 17);
        sViewsWithIds.put(R.id.tvSellerFlowWrapBox, 18);
        sViewsWithIds.put(R.id.tvSellerFlowDelivered, 19);
        sViewsWithIds.put(R.id.cvBottomView, 20);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public LanvoMexResponseBuyerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LanvoMexResponseBuyerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.btnConfirm.setTag(null);
        this.btnReject.setTag(null);
        this.ivAdImage.setTag(null);
        // The root is taken from slot 0 here, because the super call receives only slots 1 to 20.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAdSubject.setTag(null);
        this.tvPaymentInfo.setTag(null);
        setRootTag(root);
        // Id 1 reaches onRejectDeal and id 2 reaches onConfirmDeal through onClick.
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x4. Through the 0x5 mask, that bit also refreshes the
                // image, subject and payment text, besides attaching the click handlers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The activity arrives under the viewModel id and is stored by setActivity. Any id other
        // than data and viewModel returns false.
        if (BR.data == variableId) {
            setData((com.melnotix.model.lanvomex.LanvoMexTransactionData) variable);
        }
        else if (BR.viewModel == variableId) {
            setActivity((com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(com.melnotix.model.lanvomex.LanvoMexTransactionData Data) {
        this.mData = Data;
            synchronized(this) {
                // Bit 0x1 is inside the 0x5 mask, so new data refreshes the image, subject and
                // payment text on the next rebind.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.data);
            super.requestRebind();
    }
    public void setActivity(com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity Activity) {
        this.mActivity = Activity;
            synchronized(this) {
                // Bit 0x2 falls in neither mask that executeBindings tests. Nothing needs
                // refreshing, because the click handlers read mActivity when tapped.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // activity
                com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is copied to a local first, so the null check and the call use one
                // object. With no activity set, the tap does nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Case 1 comes from mCallback1, which executeBindings attaches to btnReject.
                    activity.onRejectDeal();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Case 2 comes from mCallback2, attached to btnConfirm.
                    activity.onConfirmDeal();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A setter that runs after this
            // point ORs its bit into the cleared field and requests another rebind, so its change
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.getAdSubject()
        java.lang.String dataAdSubject = null;
        // data
        com.melnotix.model.lanvomex.LanvoMexTransactionData data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.getPayment()
        com.melnotix.model.lanvomex.LanvoMexTransactionPayment dataPayment = null;
        // data.getBuyerName()
        java.lang.String dataBuyerName = null;
        // data.getPayment().getPrice()
        java.lang.String dataPaymentPrice = null;
        // data.getAdImage()
        java.lang.String dataAdImage = null;
        // data.getBuyerName() + " buyer has paid " + data.getPayment().getPrice()
        java.lang.String dataBuyerNameJavaLangStringBuyerHasPaidDataPaymentPriceLabel = null;
        // data.getPayment() != null
        boolean dataPaymentJavaLangObjectNull = false;

        // Runs when the data changed (0x1) or on a full refresh (0x4). With null data, the
        // subject, image and payment text all stay null.
        if((dirtyFlags & 0x5L) != 0) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataAdSubject = data.getAdSubject();
                dataPayment = data.getPayment();
                dataAdImage = data.getAdImage();
                dataBuyerName = data.getBuyerName();


                dataPaymentJavaLangObjectNull = (dataPayment) != (null);
            }
            // This check sits outside the data branch, but its flag is true only when both the
            // data and its payment are non-null.
            if (dataPaymentJavaLangObjectNull) {


                // The price read here feeds the sentence below. With status "paid", price "10" and
                // buyer name "N", the sentence is "N buyer has paid 10". Any other status, or a
                // missing payment, gives "N buyer has not paid yet".
                dataPaymentPrice = dataPayment.getPrice();
            }

                // Java string concatenation writes null parts as "null": the buyer has paid only
                // when the deal's payment says "paid".
                dataBuyerNameJavaLangStringBuyerHasPaidDataPaymentPriceLabel = !dataJavaLangObjectNull ? null
                        : dataPaymentJavaLangObjectNull && "paid".equals(dataPayment.getPaymentStatus())
                        ? dataBuyerName + " buyer has paid " + dataPaymentPrice : dataBuyerName + " buyer has not paid yet";
        }
        // Click handlers are attached only on a full refresh, not when the data or the activity
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback2);
            this.btnReject.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the computation above, so the views receive the values just
        // computed. A null subject or label passed to setText leaves the text view empty.
        if ((dirtyFlags & 0x5L) != 0) {

            com.melnotix.core.utils.ViewExtensionsKt.loadImage(this.ivAdImage, dataAdImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdSubject, dataAdSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentInfo, dataBuyerNameJavaLangStringBuyerHasPaidDataPaymentPriceLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
