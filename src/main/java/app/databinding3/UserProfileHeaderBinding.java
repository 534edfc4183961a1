/*
 * Concrete binding for a user profile header layout with no data variables. It hands five mapped
 * views to SellerInfoBinding. The static map assigns R.id.ivHeader, civUserProfile, tvName,
 * tvIdVerified and tvOnlineStatus to slots 1 to 5; slot 0 is the root ConstraintLayout, which this
 * class keeps privately. invalidateAll sets one flag bit and requests a rebind, and
 * executeBindings only clears that bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileHeaderBinding extends SellerInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivHeader, 1);
        viewIdMap.put(R.id.civUserProfile, 2);
        viewIdMap.put(R.id.tvName, 3);
        viewIdMap.put(R.id.tvIdVerified, 4);
        viewIdMap.put(R.id.tvOnlineStatus, 5);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root at 0 and the five mapped ids at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private UserProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // SellerInfoBinding receives the slots in the order 2, 1, 4, 3, 5, so civUserProfile comes
        // first and tvIdVerified comes before tvName. Any change to the parameter order there must
        // be mirrored here.
        super(bindingComponent, root, 0, (CircleImageView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
