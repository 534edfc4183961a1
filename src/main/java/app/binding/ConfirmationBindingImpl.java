/*
 * Binds a confirmation layout by finding its views, wiring two click callbacks and forwarding taps
 * to the stored listener. setListener ORs bit 0x1 into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock and attaches the click handlers only
 * when bit 0x4 is set, and only invalidateAll sets that bit. A tap reads mListener at that moment,
 * so a listener set after the handlers are attached is still used, and a null listener makes the
 * tap do nothing.
 */
package app.binding;

import callback.ClickCallback;

import android.view.View;

import app.res.BR;
import com.melnotix.my.R;

public class ConfirmationBindingImpl extends ConfirmationBinding implements ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two views by id to slots 3 and 4 of the array that mapBindings fills. Slot 0 is the
     * root, and slots 1 and 2 are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvConfirmationHeading, 3);
        sViewsWithIds.put(R.id.tvConfirmationDesc, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the parameters, not the slots: tvButtonOne takes slot 3, which is the
        // view with id tvConfirmationHeading, and tvButtonTwo takes slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHeading.setTag(null);
        this.tvButtonTwo.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. 0x4 alone still
                // makes executeBindings reattach both click handlers.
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
        // Any id other than viewModel and listener returns false. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((dialog.lanvomex.LanvoMexConfirmationDialog) variable);
        }
        else if (BR.listener == variableId) {
            setListener((dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value, with no dirty bit and no rebind, because executeBindings never reads
     * mViewModel.
     */
    public void setViewModel(dialog.lanvomex.LanvoMexConfirmationDialog ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setListener(dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener Listener) {
        this.mListener = Listener;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.listener);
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
                // listener
                dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // mListener is copied into a local first, so the null check and the call use the
                // same object even if the field is replaced meanwhile.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Case 1 is mCallback1, which executeBindings attaches to tvHeading, so
                    // tapping that view cancels.
                    listener.onCancel();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Case 2 is mCallback2, attached to tvButtonTwo, so tapping that view
                    // confirms.
                    listener.onConfirm();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A setListener call alone (0x1) skips this block. The handlers stay attached and look up
        // the listener when tapped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvHeading.setOnClickListener(mCallback1);
            this.tvButtonTwo.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
