/*
 * Connects the seller profile layout (guidelines, location, joined-date and verified rows, ad
 * counters and groups) to the view fields of ProfileListingBinding, with no variables to bind. The
 * constructor maps 25 slots, passes all 25 to the superclass, clears the root tag, links the
 * binding to the root and calls invalidateAll. executeBindings then only resets the dirty flag
 * that hasPendingBindings reports.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SellerProfileBinding2 extends ProfileListingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Each id gets a fixed slot from 1 to 24 and slot 0 is the root, hence the 25 passed to
        // mapBindings; an added id needs a slot below that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melnotix.my.R.id.glStart, 1);
        sViewsWithIds.put(com.melnotix.my.R.id.glEnd, 2);
        sViewsWithIds.put(com.melnotix.my.R.id.glCenter, 3);
        sViewsWithIds.put(com.melnotix.my.R.id.helperView, 4);
        sViewsWithIds.put(com.melnotix.my.R.id.tvLocation, 5);
        sViewsWithIds.put(com.melnotix.my.R.id.ivLocation, 6);
        sViewsWithIds.put(com.melnotix.my.R.id.tvLocationValue, 7);
        sViewsWithIds.put(com.melnotix.my.R.id.tvJoinedDate, 8);
        sViewsWithIds.put(com.melnotix.my.R.id.ivJoinedDate, 9);
        sViewsWithIds.put(com.melnotix.my.R.id.tvJoinedDateValue, 10);
        sViewsWithIds.put(com.melnotix.my.R.id.tvVerified, 11);
        sViewsWithIds.put(com.melnotix.my.R.id.ivVerified, 12);
        sViewsWithIds.put(com.melnotix.my.R.id.rvVerified, 13);
        sViewsWithIds.put(com.melnotix.my.R.id.lineOne, 14);
        sViewsWithIds.put(com.melnotix.my.R.id.tvTotalAdsValue, 15);
        sViewsWithIds.put(com.melnotix.my.R.id.tvAvailableAdsValue, 16);
        sViewsWithIds.put(com.melnotix.my.R.id.tvSoldAdsValue, 17);
        sViewsWithIds.put(com.melnotix.my.R.id.tvTotalAds, 18);
        sViewsWithIds.put(com.melnotix.my.R.id.tvAvailableAds, 19);
        sViewsWithIds.put(com.melnotix.my.R.id.tvSoldAds, 20);
        sViewsWithIds.put(com.melnotix.my.R.id.lineTwo, 21);
        sViewsWithIds.put(com.melnotix.my.R.id.locationGroup, 22);
        sViewsWithIds.put(com.melnotix.my.R.id.joinedDateGroup, 23);
        sViewsWithIds.put(com.melnotix.my.R.id.verifiedGroup, 24);
    }
    private long dirtyFlags = -1;

    public SellerProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SellerProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the ProfileListingBinding constructor order, not slot order: glCenter in
        // slot 3 is the second argument and glStart in slot 1 the fourth, so renumbering a slot
        // means updating its cast here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            );
        // rootLayout is the inherited field; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        // Lets the library find this binding from the root view later.
        setRootTag(root);
        // Sets the flag so the first scheduled pass runs.
        invalidateAll();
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

    @Override
    protected void executeBindings() {
        // No views depend on variables, so a pass only marks the binding clean.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock pairs with the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending; 1 is used here, and requestRebind schedules the
            // pass that clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
