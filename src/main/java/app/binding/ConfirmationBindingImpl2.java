/*
 * Implements the confirmation binding by locating the layout's views, sending taps on the confirm
 * button to the current handler, and tracking pending work in a bit mask. Setters mark bits and
 * request a rebind; executeBindings takes and clears the mask under the instance lock, then does
 * only what the set bits call for. The handler is read when a tap arrives, not when binding runs,
 * so swapping it needs no view update.
 */
package app.binding;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import dialog.lanvomex.LanvoMexStatusDialog;
import app.res.BR;

public class ConfirmationBindingImpl2 extends ConfirmationBinding2 implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; slot 0 is the root, and slot 1,
     * the confirm button, has no entry here and is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivTopImage, 2);
        sViewsWithIds.put(R.id.tvConfirmationHeading, 3);
        sViewsWithIds.put(R.id.tvConfirmationDesc, 4);
    }

    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 marks a handler change and bit 4 a full rebind; the starting value of all ones is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ConfirmationBindingImpl2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmationBindingImpl2(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        super(dataBindingComponent, root, 0,
                    (AppCompatImageView) objects[2],
                    (AppCompatTextView) objects[4],
                    (AppCompatTextView) objects[3],
                    (AppCompatTextView) objects[1]);

        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.btnConfirm.setTag(null);
        setRootTag(root);
        // ClickCallback carries source id 1 back to onClick, which calls the handler's
        // onConfirmed.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.handler == variableId) {
            setHandler((LanvoMexStatusDialog.StatusListener) variable);
        }
        else if (app.res.BR.viewModel == variableId) {
            setViewModel((LanvoMexStatusDialog) variable);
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

    @Override
    public void setHandler(LanvoMexStatusDialog.StatusListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LanvoMexStatusDialog viewModel) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it, so getViewModel is its only reader here.
        this.mViewModel = viewModel;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // There is one callback, so sourceId is not checked. With no handler set, a click does
        // nothing.
        LanvoMexStatusDialog.StatusListener handler = this.mHandler;
        boolean handlerNotNull = handler != null;
        if (handlerNotNull) {
            handler.onConfirmed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the click listener. For example, after setHandler
        // alone the mask is 1, 1 & 4 is 0, and the listener attached on the first pass stays in
        // place while the new handler is picked up at the next tap.
        if (( dirtyFlags & 0x4L ) != 0) {
            this.btnConfirm.setOnClickListener(this.mCallback1);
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
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
