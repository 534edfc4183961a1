/*
 * Binding for a list layout inside a FrameLayout root. mapBindings fills a ten-slot array from the
 * id table, and the private constructor passes nine of those views to the parent: a RecyclerView,
 * two layouts, a progress bar, a text view and four compat text views. The binding accepts one
 * variable, selectedIndex, through setVariable. executeBindings reads neither that value nor any
 * view and only clears the dirty flag that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class ImageListBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final FrameLayout rootMirror;

    static {
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tooltip2, 3);
        sViewsWithIds.put(R.id.validationText, 4);
        sViewsWithIds.put(R.id.image_list_layout, 5);
        sViewsWithIds.put(R.id.tooltip, 6);
        sViewsWithIds.put(R.id.progress_layout, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.progress_text, 9);
    }

    public ImageListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives slots 5, 1, 8, 7, 9, 2, 6, 3 and 4, in that order. Each index must
        // keep matching the id table above, or a view is cast to the wrong type.
        super(bindingComponent, view, 0
                , (RecyclerView) bindings[5]
                , (LinearLayoutCompat) bindings[1]
                , (ProgressBar) bindings[8]
                , (LinearLayoutCompat) bindings[7]
                , (TextView) bindings[9]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.rootMirror = (FrameLayout) bindings[0];
        this.rootMirror.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // A full invalidation uses bit 2 rather than 1, and executeBindings clears either bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches the generated BR id. A non-Integer value throws ClassCastException at the cast,
        // a null value is stored as null, and any other id returns false.
        if (app.res.BR.selectedIndex == variableId) {
            setSelectedIndex((Integer) variable);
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
    public void setSelectedIndex(Integer selectedIndex) {
        // Only stores the value in the inherited field. It marks nothing dirty and requests no
        // rebind.
        this.selectedIndex = selectedIndex;
    }
}
