/*
 * Binds the nearby-building ad section: a root ConstraintLayout, a title text, a RecyclerView and
 * an included banner binding, all found in one pass when the constructor maps the inflated view
 * tree. It holds no data variables, so a binding pass only clears its own dirty bits and then runs
 * the banner's pending bindings. It counts as pending while either this object or the banner still
 * has work, and invalidateAll resets both before asking for a rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class AdViewNearbyBuildingBindingImpl extends AdViewNearbyBuildingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings; bit 0x1 marks a change reported by the banner and 0x2 a full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The root (index 0) includes ad_view_dfp_banner, and its binding is stored in slot 1 of
        // the four-slot array.
        includes.setIncludes(0, new String[]{"ad_view_dfp_banner"}, new int[]{1}, new int[]{R.layout.ad_view_dfp_banner});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.titleNearbyBuilding, 2);
        viewIds.put(R.id.rvNearbyBuilding, 3);
    }

    public AdViewNearbyBuildingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private AdViewNearbyBuildingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 makes room for one observed field, the banner, which onFieldChange
        // handles as localFieldId 0.
        super(bindingComponent, root, 1
                , (DfpBannerAdBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        setContainedBinding(this.headerBinding);
        // Clears the tag the root carried during mapping, then tags the root with this binding and
        // schedules the first bind.
        this.rootLayout.setTag(null);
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
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((DfpBannerAdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the banner sets bit 0x1 and returns true; any other id is ignored.
     */
    private boolean onChangeAdView(DfpBannerAdBinding AdView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared under the lock before the banner runs, so any bit set after this point
        // stays for the next pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still counts as pending while the banner has work of its own.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so a pending 0x1 bit is replaced by 0x2.
            dirtyFlags = 0x2L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }
}
