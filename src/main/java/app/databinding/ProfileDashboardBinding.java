/*
 * Concrete binding for the layout that DashboardShimmerBinding describes. It maps the root and 22
 * id'd views into a 23-slot array and passes them to the superclass constructor in that class's
 * parameter order. It binds no variables: setVariable accepts any id without storing anything, and
 * executeBindings only clears the dirty flag. The flag starts at -1, and invalidateAll sets it to
 * 1, which keeps hasPendingBindings true until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ProfileDashboardBinding extends DashboardShimmerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, including ids this layout does not declare.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root and each id'd view takes the next slot; for example, ivProfile is 1
        // and vHelpSpace is 22.
        sparseIntArray.put(R.id.ivProfile, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.tvUserEmail, 3);
        sViewsWithIds.put(R.id.tvUserCreatedAt, 4);
        sViewsWithIds.put(R.id.tvEditProfile, 5);
        sViewsWithIds.put(R.id.vBackgroundDashboard, 6);
        sViewsWithIds.put(R.id.ivMyAd, 7);
        sViewsWithIds.put(R.id.tvAdCount, 8);
        sViewsWithIds.put(R.id.tvMyAd, 9);
        sViewsWithIds.put(R.id.ivMyAdArrow, 10);
        sViewsWithIds.put(R.id.vLineMyAd, 11);
        sViewsWithIds.put(R.id.ivChat, 12);
        sViewsWithIds.put(R.id.tvChatCount, 13);
        sViewsWithIds.put(R.id.tvChat, 14);
        sViewsWithIds.put(R.id.ivChatArrow, 15);
        sViewsWithIds.put(R.id.vChatSpace, 16);
        sViewsWithIds.put(R.id.tvMoreInformation, 17);
        sViewsWithIds.put(R.id.vBackgroundMoreInfo, 18);
        sViewsWithIds.put(R.id.ivHelp, 19);
        sViewsWithIds.put(R.id.tvHelp, 20);
        sViewsWithIds.put(R.id.ivHelpArrow, 21);
        sViewsWithIds.put(R.id.vHelpSpace, 22);
    }

    public ProfileDashboardBinding(DataBindingComponent bindingComponent, View view) {
        // 23 is the root plus the 22 mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    private ProfileDashboardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are taken out of order to match the superclass parameters: ivChat is slot 12,
        // ivProfile is slot 1 (as a plain View) and vBackgroundMoreInfo is slot 18.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[10], (View) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[6], (View) bindings[18], (View) bindings[16], (View) bindings[22], (View) bindings[11]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared before setRootTag tags it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
