/*
 * Binds a layout with two tappable text views to a DeliveredConfirmationDialog listener:
 * tvHeaderFindMore cancels and tvSecond confirms. setListener records bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock and attaches both click
 * callbacks only when invalidateAll's bit 0x4 is present. setViewModel just stores its value. Each
 * tap reads mListener at that moment and does nothing while it is null.
 */
package app.binding;

import callback.ClickCallback;

import android.view.View;

import app.res.BR;
import com.melnotix.my.R;

public class FpxHandlingBindingImpl extends FpxHandlingBinding implements ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The view with id tvHeaderFindMore lands in slot 3, which the constructor passes on as
     * tvFirst. The field tvHeaderFindMore itself is slot 1, one of the two views whose tags are
     * cleared. The slot 0 root brings the array size to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHeaderFindMore, 3);
        sViewsWithIds.put(R.id.ivFpx, 4);
        sViewsWithIds.put(R.id.tvFpxHeader, 5);
        sViewsWithIds.put(R.id.ivHandling, 6);
        sViewsWithIds.put(R.id.tvHandlingHeader, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FpxHandlingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FpxHandlingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvHeaderFindMore and slot 2 becomes tvSecond, and these two views receive
        // the click handlers.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHeaderFindMore.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 match the cases in onClick, where 1 calls onCancel and 2 calls onConfirm.
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending 0x1 bit, which triggers no view work anyway.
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
        // Unknown ids return false, and a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((dialog.lanvomex.DeliveredConfirmationDialog) variable);
        }
        else if (BR.listener == variableId) {
            setListener((dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(dialog.lanvomex.DeliveredConfirmationDialog ViewModel) {
        // Sets no dirty bit and requests no rebind, because executeBindings never reads
        // mViewModel.
        this.mViewModel = ViewModel;
    }
    public void setListener(dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener Listener) {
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
                dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // Reading mListener once into a local keeps the null check and the call on the
                // same object.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached by tapping tvHeaderFindMore.
                    listener.onCancel();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached by tapping tvSecond.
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
        // Only invalidateAll sets 0x4. The handlers are attached on the first rebind and after any
        // later invalidateAll, not on listener changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvHeaderFindMore.setOnClickListener(mCallback1);
            this.tvSecond.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
