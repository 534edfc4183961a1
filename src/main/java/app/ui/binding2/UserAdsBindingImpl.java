/*
 * Builds the user-ads screen binding, which owns two included layouts. One is the connection-lost
 * binding, exposed as a field and observed. The other is a ShimmerUserAdsBinding kept privately
 * inside the shimmer container. The screen binds no variables of its own, so each pass clears its
 * flags and then runs any pending bindings of both nested bindings. hasPendingBindings and
 * invalidateAll also forward to both children, so the screen counts as dirty whenever either child
 * is.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import corebinding.ConnectionLostBinding2;
import com.melnotix.my.R;
import app.res.BR;

public class UserAdsBindingImpl extends UserAdsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final ShimmerUserAdsBinding shimmerUserAds;

    private long mDirtyFlags;

    static {
        // Thirteen entries, one per bindings slot; each setIncludes call below is keyed by the
        // slot of the view that contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root (slot 0) includes connection_lost, whose binding lands in slot 3.
        sIncludes.setIncludes(0, new String[] {"connection_lost"},
                new int[] {3},
                new int[] {R.layout.connection_lost});
        // The shimmer container (slot 1) includes shimmer_user_ads, whose binding lands in slot 2.
        sIncludes.setIncludes(1, new String[] {"shimmer_user_ads"},
                new int[] {2},
                new int[] {R.layout.shimmer_user_ads});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.rgUserAds, 6);
        sViewsWithIds.put(R.id.rbPublished, 7);
        sViewsWithIds.put(R.id.rbSold, 8);
        sViewsWithIds.put(R.id.tvEmpty, 9);
        // The view with id srlUserAds fills slot 10, which becomes the swipeRefresh field.
        sViewsWithIds.put(R.id.srlUserAds, 10);
        sViewsWithIds.put(R.id.rvUserAds, 11);
        sViewsWithIds.put(R.id.rvSoldAds, 12);
    }

    public UserAdsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    private UserAdsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, used by connectionLost; slot 1 is
        // the shimmer container view itself, not its included binding.
        super(component, root, 1
                 , (ConnectionLostBinding2) bindings[3]
                 , (RadioButton) bindings[7]
                 , (RadioButton) bindings[8]
                 , (RadioGroup) bindings[6]
                 , (RecyclerView) bindings[12]
                 , (RecyclerView) bindings[11]
                 , (ShimmerFrameLayout) bindings[1]
                 , (SwipeRefreshLayout) bindings[10]
                 , (Toolbar) bindings[4]
                 , (AppCompatTextView) bindings[5]
                 , (AppCompatTextView) bindings[9]
                 );
        this.mDirtyFlags = -1L;
        // Makes this binding the container of connectionLost, so a rebind the child requests is
        // scheduled through this binding.
        setContainedBinding(this.connectionLost);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This binding is kept private; callers reach the shimmer views only through
        // shimmerLayout.
        this.shimmerUserAds = (ShimmerUserAdsBinding) bindings[2];
        setContainedBinding(this.shimmerUserAds);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (connectionLost) is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionLost((ConnectionLostBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConnectionLost(ConnectionLostBinding2 ConnectionLost, int fieldId) {
        // Only a whole-binding change sets 0x1; a change to a single property of the child returns
        // false and leaves this binding's flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // The children run after this binding's flags are cleared, and executeBindingsOn does
        // nothing for a child with no pending work.
        ViewDataBinding.executeBindingsOn(this.shimmerUserAds);
        ViewDataBinding.executeBindingsOn(this.connectionLost);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // These child checks keep the whole screen pending while either child is pending, even
        // when this binding's own flags are zero.
        if (this.shimmerUserAds.hasPendingBindings()) {
            return true;
        }
        if (this.connectionLost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Both children are invalidated before the single requestRebind, so the next pass redraws
        // them too.
        this.shimmerUserAds.invalidateAll();
        this.connectionLost.invalidateAll();
        requestRebind();
    }
}
