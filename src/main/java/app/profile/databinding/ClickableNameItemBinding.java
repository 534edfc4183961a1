/*
 * Shows values.getName() in a single text view and, on a click, passes the current values to the
 * listener's onAreaSelected. Each setter stores its variable, sets a dirty bit under the object
 * lock and requests a rebind. executeBindings() reads and clears the bits and updates only what
 * they cover. invalidateAll() sets the full-rebind bit, which is the only case that attaches the
 * click handler.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.BR;
import callback.ClickCallback;
import com.melnotix.model.common.Values;
import listener.AreaSelectionLister;

public class ClickableNameItemBinding extends NameItemBinding implements ClickCallback.Listener {
    /**
     * Source id 1; this routes each click on nameView into onClick().
     */
    private final View.OnClickListener mCallback;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bits: 1 listener, 2 values, 4 full rebind
    private long mDirtyFlags;

    public ClickableNameItemBinding(DataBindingComponent bindingComponent, View root) {
        // A single view is mapped: index 0, the tagged text view that is handed to the base as
        // nameView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[0]);
        // With every bit set, hasPendingBindings() is true until the invalidateAll() at the end
        // narrows the flags to 4.
        this.mDirtyFlags = -1L;
        this.nameView.setTag(null);
        this.setRootTag(root);
        this.mCallback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than values and listener. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (app.res.BR.values == variableId) {
            setValues((Values) variable);
        }
        else if (app.res.BR.listener == variableId) {
            setListener((AreaSelectionLister) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field that could report a change.
        return false;
    }

    @Override
    public void setValues(Values values) {
        this.values = values;
        // This uses the lock that executeBindings() holds to read and clear the flags, so no bit
        // is dropped between those two steps.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.values);

        super.requestRebind();
    }

    @Override
    public void setListener(AreaSelectionLister listener) {
        // executeBindings() never tests bit 1, because onClick reads the listener when the click
        // happens.
        this.itemListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.listener);

        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AreaSelectionLister itemListener = this.itemListener;
        Values values = this.values;
        // The listener and values are read when the click happens. With no listener the click is
        // ignored, and a null values reaches onAreaSelected unchanged.
        if ((itemListener != null)) {
            itemListener.onAreaSelected(values);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Values values = this.values;
        String valuesGetName = null;
        // Mask 6 is values bit 2 plus full-rebind bit 4. The first pass has flags 4, so the
        // handler is attached and the text is set. A later setValues gives flags 2, which updates
        // the text only.
        if ((dirtyFlags & 6L) != 0L) {
            if (values != null) {
                valuesGetName = values.getName();
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            this.nameView.setOnClickListener(this.mCallback);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, valuesGetName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags;
            dirtyFlags = this.mDirtyFlags;

            boolean allFlagsSet = false;
            if ((dirtyFlags != 0L) ) {
                allFlagsSet = true;
            }
            return allFlagsSet;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
