/*
 * Implements a payment input form binding on top of InputFormBinding: it locates seven views,
 * stores an EditPaymentDialog view model and routes two taps to it. The view model is read when a
 * tap arrives, so executeBindings only attaches the two listeners on a full rebind. Setters and
 * invalidateAll mark bits in a mask that executeBindings copies and clears under the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickCallback;
import dialog.lanvomex.EditPaymentDialog;
import app.res.BR;
import com.melnotix.my.R;

public class PaymentInputBindingImpl extends InputFormBinding implements ClickCallback.Listener {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are found by id; slot 0 is the root, and slots 1 and 2, the two
        // AppCompatTextViews with no id entry, are found by binding tag.
        sViewsWithIds.put(R.id.inputBox, 3);
        sViewsWithIds.put(R.id.etField, 4);
        sViewsWithIds.put(R.id.tvPaymentTotalDesc, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    /**
     * Bit 1 marks a view model change and bit 2 a full rebind; the constructor's invalidateAll
     * replaces the starting all-ones value with 2.
     */
    private long mDirtyFlags = -1L;

    public PaymentInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0,
                (TextInputEditText) objects[4],
                (TextInputLayout) objects[3],
                (ProgressBar) objects[6],
                (AppCompatTextView) objects[1],
                (AppCompatTextView) objects[2],
                (TextView) objects[5]
        );
        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.tvLabel.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);

        // Listeners
        mCallback2 = new ClickCallback(this, 2);
        // Source id 1, on the label, closes the dialog and source id 2, on the error text, submits
        // the payment, as dispatched in onClick.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(EditPaymentDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 leads to no view work in executeBindings, so this setter in effect only stores
            // the value and notifies observers.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A null view model makes either tap do nothing; any other source id matches no case and
        // is ignored.
        switch (sourceId) {
            case 1: {
                EditPaymentDialog viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.closeDialog();
                }
                break;
            }
            case 2: {
                EditPaymentDialog viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.submitPayment();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setViewModel alone leaves the mask at 1, and 1 & 2 is 0, so the listeners
        // attached on the first pass stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvLabel.setOnClickListener(mCallback1);
            this.tvError.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id but viewModel returns false, telling the caller this binding does not hold that
        // variable.
        if (app.res.BR.viewModel == variableId) {
            setViewModel((EditPaymentDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
