/*
 * Concrete binding for the apartment submission layout, with no binding expressions. The public
 * constructor lets mapBindings walk the inflated tree and place each view into a seven-slot array,
 * and the private constructor casts those slots into the parent's fields and two layouts of its
 * own. The dirty flag only records that a rebind was requested, and executeBindings clears it
 * without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ApartmentSubmissionFragmentBinding extends ApartmentSubmissionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the array that mapBindings builds. Slots 0 and 1 are
     * not in this table, and the constructor reads them as the root ConstraintLayout and an inner
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    /**
     * Starts at -1 so that every bit reads as dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootMirror;

    static {
        sViewsWithIds.put(R.id.shimmer_full_container, 2);
        sViewsWithIds.put(R.id.insert_ad_scrollview, 3);
        sViewsWithIds.put(R.id.base_view, 4);
        sViewsWithIds.put(R.id.ll_error, 5);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 6);
    }

    public ApartmentSubmissionFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ApartmentSubmissionFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is not parameter order: slot 4 (base_view) becomes baseView, slot 3 the
        // scroll view, slot 5 the error layout, slot 2 the shimmer view and slot 6 the privacy
        // text. The zero local field count means no observable fields are tracked.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[4]
                , (ScrollView) bindings[3]
                , (LinearLayout) bindings[5]
                , (View) bindings[2]
                , (AppCompatTextView) bindings[6]
        );
        this.rootMirror = (ConstraintLayout) bindings[0];
        // Clears the binding tag from the view once mapBindings has used it.
        this.rootMirror.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Sets the dirty flag to 1 and schedules the first executeBindings pass, which only clears
        // the flag again.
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
