/*
 * Binds a seller profile screen: a NestedScrollView root wrapping a ConstraintLayout with a header
 * image, an avatar, name and status texts, location, joined-date and verified rows, ad counts, two
 * tab labels, dividers, guidelines and an included shimmer grid. mapBindings fills 34 slots. Of
 * these, 31 go to ProfileBinding's constructor, while the scroll view, the content layout and the
 * shimmer binding stay in private fields here. There are no variables or observed fields, so a
 * rebind only clears one bit and then runs the shimmer include's pending bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerProfileBinding3 extends ProfileBinding {

    private final NestedScrollView scrollView;
    private final ConstraintLayout contentLayout;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;
    /**
     * This is the shimmer include's own binding. It is held here rather than in the superclass, so
     * only this class invalidates it and runs its bindings.
     */
    private final SixColumnBinding shimmerLayout;

    static {
        includes = new ViewDataBinding.IncludedLayouts(34);
        // The shimmer_grid_layout include sits inside the view at slot 1 and fills slot 2. viewIds
        // covers slots 3 to 33 and slot 0 is the root, for 34 slots.
        includes.setIncludes(1, new String[]{"shimmer_grid_layout"}, new int[]{2}, new int[]{R.layout.shimmer_grid_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivHeader, 3);
        viewIds.put(R.id.civUserProfile, 4);
        viewIds.put(R.id.tvName, 5);
        viewIds.put(R.id.tvIdVerified, 6);
        viewIds.put(R.id.tvOnlineStatus, 7);
        viewIds.put(R.id.headerLine, 8);
        viewIds.put(R.id.glStart, 9);
        viewIds.put(R.id.glEnd, 10);
        viewIds.put(R.id.glCenter, 11);
        viewIds.put(R.id.helperView, 12);
        viewIds.put(R.id.tvLocation, 13);
        viewIds.put(R.id.ivLocation, 14);
        viewIds.put(R.id.tvLocationValue, 15);
        viewIds.put(R.id.tvJoinedDate, 16);
        viewIds.put(R.id.ivJoinedDate, 17);
        viewIds.put(R.id.tvJoinedDateValue, 18);
        viewIds.put(R.id.tvVerified, 19);
        viewIds.put(R.id.ivVerified, 20);
        viewIds.put(R.id.tvVerifiedValue, 21);
        viewIds.put(R.id.lineOne, 22);
        viewIds.put(R.id.tvTotalAdsValue, 23);
        viewIds.put(R.id.tvAvailableAdsValue, 24);
        viewIds.put(R.id.tvSoldAdsValue, 25);
        viewIds.put(R.id.tvTotalAds, 26);
        viewIds.put(R.id.tvAvailableAds, 27);
        viewIds.put(R.id.tvSoldAds, 28);
        viewIds.put(R.id.lineTwo, 29);
        viewIds.put(R.id.tvTabOne, 30);
        viewIds.put(R.id.tvTabTwo, 31);
        viewIds.put(R.id.lineThree, 32);
        viewIds.put(R.id.lineFour, 33);
    }

    public SellerProfileBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, includes, viewIds));
    }
    private SellerProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ProfileBinding's parameter order, not slot order: civUserProfile
        // (slot 4) comes first, then glCenter (11), glEnd (10) and glStart (9). Many neighbours
        // share a type, so a misplaced index compiles and stores the wrong view.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[4], (Guideline) bindings[11]
                , (Guideline) bindings[10], (Guideline) bindings[9]
                , (View) bindings[8], (View) bindings[12]
                , (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[20]
                , (View) bindings[33], (View) bindings[22]
                , (View) bindings[32], (View) bindings[29]
                , (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[30]
                , (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[21]);

        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];

        this.contentLayout.setTag(null);
        this.shimmerLayout = (SixColumnBinding) bindings[2];
        // Marking the shimmer binding as contained lets its rebinds run through this binding's
        // executeBindings().
        this.setContainedBinding(this.shimmerLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }


        // This binding's own dirty bits are checked first; failing that, the shimmer include's
        // pending work still counts.
        if (this.shimmerLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only bit ever set here, and executeBindings() only clears it.
            this.dirtyFlags = 1L;
        }

        // The shimmer binding is invalidated too, so a full refresh reaches its views.
        this.shimmerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is accepted and the value dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no field id to route.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // The shimmer include is bound last, after this binding's own flags are cleared.
        ViewDataBinding.executeBindingsOn(this.shimmerLayout);
    }
}
