/*
 * Binding for a layout of four text views under a root ConstraintLayout, with no binding
 * expressions. mapBindings fills a five-slot array from the id table, and the private constructor
 * casts the text slots into the parent's fields and keeps the root. invalidateAll then sets a
 * dirty flag that executeBindings only clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class DialogTextBinding extends OptionTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootMirror;

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.tvYesContinue, 3);
        sViewsWithIds.put(R.id.tvStartNewAd, 4);
    }

    public DialogTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }


    private DialogTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands the parent slots 2, 4, 1 and 3 (tvDesc, tvStartNewAd, tvTitle, tvYesContinue),
        // which is the parent's parameter order, not slot order. Changing the id table without
        // changing this call would put views into the wrong fields.
        super(bindingComponent, view, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.rootMirror = (ConstraintLayout) bindings[0];
        // Clears the binding tag on the root once mapBindings has read it.
        this.rootMirror.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests the first rebind.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
