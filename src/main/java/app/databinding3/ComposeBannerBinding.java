/*
 * Binds the compose banner layout to AdViewTouchpointBannerBinding without any data variables. The
 * public constructor maps the root into a seven-slot array: slot 0 is the root ConstraintLayout,
 * and slots 1 to 6 are filled by the ids in sViewsWithIds. The private constructor passes those
 * views up, clears the root's tag and registers the binding on the root. Dirty tracking is a
 * single flag that invalidateAll sets, executeBindings clears and hasPendingBindings tests.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ComposeBannerBinding extends AdViewTouchpointBannerBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapped array; for example, R.id.tvTitle lands in slot
     * 5, and the private constructor passes that slot as its last view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBanner, 1);
        sViewsWithIds.put(R.id.composeGroup, 2);
        sViewsWithIds.put(R.id.bannerView, 3);
        sViewsWithIds.put(R.id.ivBannerIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvSubTitle, 6);
    }

    private final ConstraintLayout mRootView;
    private long mDirtyFlags = -1L;

    public ComposeBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    private ComposeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
        // Arguments follow the super constructor's parameter order, not slot order: slot 3,
        // bannerView, comes first and slot 1 third.
        super(bindingComponent, root, 0,
                (View) listOfObjects[3], (Group) listOfObjects[2],
                (AppCompatImageView) listOfObjects[1], (AppCompatImageView) listOfObjects[4],
                (AppCompatTextView) listOfObjects[6], (AppCompatTextView) listOfObjects[5]);

        this.mRootView = (ConstraintLayout) listOfObjects[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
