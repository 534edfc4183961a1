/*
 * Binds a layout whose one tappable view, tvFirst, calls closeDialog on the stored
 * DeliveryInfoDialog. The dialog arrives through setVariable under the viewModel id and is stored
 * by setListener, which sets bit 0x1 and requests a rebind. executeBindings attaches the single
 * click callback only when invalidateAll's bit 0x2 is pending. onClick ignores its source id
 * because only one callback exists, and it does nothing while no dialog is set.
 */
package app.binding;

import callback.ClickCallback;

import android.view.View;

import app.res.BR;
import com.melnotix.my.R;

public class FindMoreBindingImpl extends FindMoreBinding implements ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by id into slots 2 to 7. Slot 1 is tvFirst, whose tag the constructor
     * clears, and slot 0 is the root, so the array size is 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHeaderFindMore, 2);
        sViewsWithIds.put(R.id.ivFpx, 3);
        sViewsWithIds.put(R.id.tvFpxHeader, 4);
        sViewsWithIds.put(R.id.ivHandling, 5);
        sViewsWithIds.put(R.id.tvHandlingHeader, 6);
        sViewsWithIds.put(R.id.tvDesc, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback1;

    public FindMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FindMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order, not the slot order: ivFpx is slot 3 and tvFirst is
        // slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirst.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than ORing it, and 0x2 alone makes executeBindings
                // reattach the handler on tvFirst.
                mDirtyFlags = 0x2L;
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
        // The viewModel id is routed to setListener, and any other id returns false.
        if (BR.viewModel == variableId) {
            setListener((dialog.lanvomex.DeliveryInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(dialog.lanvomex.DeliveryInfoDialog Listener) {
        this.mViewModel = Listener;
            // Bit 0x1 is recorded and a rebind requested, but executeBindings tests only 0x2. The
            // click handler reads mViewModel when the tap happens.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        dialog.lanvomex.DeliveryInfoDialog listener = mViewModel;



        // The field is read once into a local, so the null check and closeDialog act on the same
        // object.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.closeDialog();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvFirst.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
