/*
 * Binds a filter's value list: when the filterAttribute variable changes, or on a full invalidate,
 * the next pass hands it to setItems together with the RecyclerView. Dirty bits record why a pass
 * is due: bit 0x1 for a new attribute and bit 0x2 for invalidateAll. executeBindings acts if
 * either bit is set. The other views are only mapped from the five-slot array that mapBindings
 * builds.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.filter.FilterAttribute;
import com.melnotix.my.R;

import app.favourite.BindingAdaptersKt;
import app.res.BR;

/**
 * The searchable value list of a filter (filter_listview). A rebind hands the filterAttribute
 * variable to the list's adapter (setItems), which shows its values.
 */
public class SearchFilterBindingImpl extends FilterListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerTop, 1);
        sViewsWithIds.put(R.id.etSearchItemFilter, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.containerBottom, 4);
    }

    /**
     * Slot 0, the root; the base class has no field for it.
     */
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for everything, so the first pass after construction calls setItems
            // even if no attribute was set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.filterAttribute == variableId) {
            setFilterAttribute((FilterAttribute) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFilterAttribute(FilterAttribute filterAttribute) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.filterAttribute = filterAttribute;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterAttribute);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // FilterAttribute is not observed, so changing its contents in place does not rebind; call
        // setFilterAttribute again instead.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during the pass sets a
        // fresh bit and gets another pass. For example, setFilterAttribute leaves 0x1, and 0x1 &
        // 0x3 is nonzero, so setItems runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setItems(this.recyclerView, this.filterAttribute);
        }
    }
}
