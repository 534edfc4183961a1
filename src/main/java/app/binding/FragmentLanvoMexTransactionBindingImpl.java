/*
 * Implements the transaction list binding by keeping the adapter and the empty flag in fields and
 * applying them to the list and the empty text on the next binding pass. Each setter sets its own
 * bit, notifies observers and requests a rebind; executeBindings copies the mask under the lock
 * and resets it to zero, then touches only the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LanvoMexAdapter;

public class FragmentLanvoMexTransactionBindingImpl extends FragmentLanvoMexTransactionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    /**
     * Bit 1 is the empty flag, bit 2 the adapter and bit 4 a full rebind set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentLanvoMexTransactionBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Three slots, root, empty text and list, all found by binding tag because no id map is
        // given.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentLanvoMexTransactionBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        super(dataBindingComponent, root, 0,
                (RecyclerView) objects[2],
                (AppCompatTextView) objects[1]);
        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.rvTransactions.setTag(null);
        this.tvNoTransactions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.adapter == variableId) {
            setAdapter((LanvoMexAdapter) variable);
        }
        else if (app.res.BR.isEmpty == variableId) {
            setIsEmpty((Boolean) variable);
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
    public void setAdapter(LanvoMexAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(app.res.BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setIsEmpty(Boolean isEmpty) {
        this.mIsEmpty = isEmpty;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(app.res.BR.isEmpty);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int tvNoTransactionsVisibility;
        boolean isEmptyUnboxed;
        // Zero equals View.VISIBLE, so the list stays visible unless the flag is true.
        int rvTransactionsVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isEmpty = this.mIsEmpty;
        LanvoMexAdapter adapter = this.mAdapter;
        // Mask 5 picks up an empty-flag change or a full rebind; the adapter uses mask 6 below for
        // the same reason.
        long isEmptyBits = dirtyFlags & 5L;
        if (isEmptyBits != 0) {
            // safeUnbox turns a null flag into false, so an unset flag shows the list and hides
            // the empty text.
            isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
            if (isEmptyBits != 0) {
                if (isEmptyUnboxed) {
                    dirtyFlags |= 16L;
                    isEmptyBits = 64;
                } else {
                    dirtyFlags |= 8L;
                    isEmptyBits = 32;
                }
                dirtyFlags |= isEmptyBits;
            }
            // When isEmpty is true the empty text shows and the list is gone. When it is false the
            // opposite holds.
            if (isEmptyUnboxed) {
                tvNoTransactionsVisibility = View.VISIBLE;
            } else {
                tvNoTransactionsVisibility = View.GONE;
            }
            if (isEmptyUnboxed) {
                rvTransactionsVisibility = View.GONE;
            }
        } else {
            tvNoTransactionsVisibility = View.VISIBLE;
        }
        // Example: setAdapter alone leaves the mask at 2; 2 & 6 is nonzero so the adapter is set,
        // while 2 & 5 is 0 so both visibilities are left as they were.
        if (( dirtyFlags & 6L ) != 0) {
            this.rvTransactions.setAdapter(adapter);
        }
        if (( dirtyFlags & 5L ) != 0) {
            this.rvTransactions.setVisibility(rvTransactionsVisibility);
            this.tvNoTransactions.setVisibility(tvNoTransactionsVisibility);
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
            // A full rebind sets only bit 4, yet both masks include it, so the first pass after
            // construction sets the adapter and both visibilities.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
