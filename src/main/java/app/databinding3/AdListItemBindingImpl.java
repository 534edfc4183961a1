/*
 * Builds the placeholder card binding, which has no variables, no includes and no observed fields.
 * The constructor maps 14 slots, passes them to the base class in slot order and schedules one
 * pass, and that pass only clears the dirty mask.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binding of shimmer_item_profile_ad, the placeholder card shown while a profile's ads load. It
 * binds no variables: the card (slot 0) and its views found by id (slots 1 to 13).
 */
public class AdListItemBindingImpl extends ListingCardBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings fills slots only from tags
     * and from the id map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupOne, 1);
        sViewsWithIds.put(R.id.groupTwo, 2);
        sViewsWithIds.put(R.id.iconOne, 3);
        sViewsWithIds.put(R.id.iconTwo, 4);
        sViewsWithIds.put(R.id.iconThree, 5);
        sViewsWithIds.put(R.id.iconFour, 6);
        sViewsWithIds.put(R.id.labelOne, 7);
        sViewsWithIds.put(R.id.labelTwo, 8);
        sViewsWithIds.put(R.id.labelThree, 9);
        sViewsWithIds.put(R.id.labelFour, 10);
        sViewsWithIds.put(R.id.valueOne, 11);
        sViewsWithIds.put(R.id.valueTwo, 12);
        sViewsWithIds.put(R.id.groupThree, 13);
    }

    private long mDirtyFlags = -1L;

    public AdListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size must exceed the largest slot in sViewsWithIds, which is 13, or mapBindings
        // would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AdListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable is registered here.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (Group) bindings[1]
            , (Group) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (Group) bindings[13]
        );
        // cardView is the root in slot 0, and its mapping tag is cleared here.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used: 0x1 means a pass is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers, so the answer reflects the latest
            // invalidate or pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call reports the variable as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, the pass consists only of marking the binding clean.
            mDirtyFlags = 0;
        }
    }
}
