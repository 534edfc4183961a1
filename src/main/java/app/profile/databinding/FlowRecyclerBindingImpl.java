/*
 * Puts an area adapter into the layout's RecyclerView. setAdapter stores the adapter, sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x4. executeBindings installs the stored
 * adapter whenever either bit is set. setViewModel keeps only the reference and schedules nothing.
 * The list in slot 1 is located by tag, while the Flow and the title are located by id.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BR;
import com.melnotix.my.R;

import app.profile.dialog.AreaSelectionDialog;
import dropdown.DropdownAreaAdapter;

public class FlowRecyclerBindingImpl extends FlowRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 (root) and 1 (the tagged RecyclerView) are absent because they are not found by
        // id.
        sViewsWithIds.put(R.id.flow, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public FlowRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, recyclerView, flow and tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlowRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Flow) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The list's tag is cleared once mapBindings has placed the list in slot 1.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x1 marks an adapter change and 0x4 a full invalidation. The starting value of -1 reads as
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, and the method reports that to the caller.
        if (app.res.BR.adapter == variableId) {
            setAdapter((DropdownAreaAdapter) variable);
        }
        else if (app.res.BR.viewModel == variableId) {
            setViewModel((AreaSelectionDialog) variable);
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
    public void setAdapter(DropdownAreaAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // Guarantees the next pass passes the new adapter to the list, even when it is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AreaSelectionDialog ViewModel) {
        // Only assigns the field. No bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null adapter here detaches the list's current adapter.
        DropdownAreaAdapter adapter = this.adapter;
        // Mask 0x5 covers both bits. Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5
        // = 4, so the adapter is set.
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
