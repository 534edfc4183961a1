/*
 * Binds a single changing value: the tab name string is shown in tvSubtitle, and every other view
 * is only located. setTabName stores the string, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and rewrites the
 * subtitle when either bit is pending, so both a name change and a full refresh update it.
 */
package app.binding;

import android.view.View;

import app.res.BR;
import com.melnotix.my.R;

public class TransactionTabsBindingImpl extends TransactionTabsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views are found by id into slots 2 to 10. Slot 1 is the subtitle, whose tag the
     * constructor clears, and slot 0 is the root, so the array size is 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.chipGroup, 5);
        sViewsWithIds.put(R.id.chipActive, 6);
        sViewsWithIds.put(R.id.chipCompleted, 7);
        sViewsWithIds.put(R.id.chipRejected, 8);
        sViewsWithIds.put(R.id.progressBarTransaction, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TransactionTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TransactionTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views with ids chipActive, chipCompleted and chipRejected (slots 6 to 8) become
        // rbFirst, rbSecond and rbThird. The view with id chipGroup (slot 5) becomes rgFilter.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the tabName id is accepted, and a non-String value throws ClassCastException at the
        // cast.
        if (BR.tabName == variableId) {
            setTabName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabName(String TabName) {
        this.mTabName = TabName;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.tabName);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // tabName
        java.lang.String tabName = mTabName;
        // Mask 0x3 covers both bits. tabName is read before this test and outside the lock, so the
        // subtitle shows whatever the field holds at that moment, and a null name leaves it empty.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, tabName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabName
        flag 1 (0x2L): null
    flag mapping end*/
}
