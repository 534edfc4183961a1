/*
 * Binds a NavigationParams value to the panel's title and subtitle. setNavigationParams stores the
 * value, sets dirty bit 0x1, notifies property observers and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings copies and clears the flags under the lock.
 * Then, if either bit was set, it reads the title and subtitle from the stored params and writes
 * them to the two text views.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BR;

public class NavigationPanelBindingImpl extends NavigationPanelBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the panel layout is found by id, in slot 3. The title and subtitle take slots 1 and 2
     * and the root takes slot 0, which makes four slots, and the constructor clears the tags of
     * these three views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_panel, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NavigationPanelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavigationPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: the panel from slot 3, then the subtitle
        // from slot 2, then the title from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navigationSubTitle.setTag(null);
        this.navigationTitle.setTag(null);
        setRootTag(root);
        // At construction bit 0x2 is set, so the first pass writes both texts even if no params
        // have been given. In that case both views receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.navigationParams is accepted; any other id makes this return false. A value of
        // another type fails the cast with a ClassCastException.
        if (BR.navigationParams == variableId) {
            setNavigationParams((com.melnotix.model.solranor.NavigationParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationParams(@Nullable com.melnotix.model.solranor.NavigationParams NavigationParams) {
        // The value is stored before the dirty bit is raised and the rebind requested, so the
        // scheduled pass reads this value.
        this.mNavigationParams = NavigationParams;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.navigationParams);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied into a local and cleared while holding the lock, so a setter call
        // during the pass raises bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String navigationParamsTitle = null;
        // The params field is read once into a local, so both getters use the same object even if
        // the setter runs again mid-pass.
        com.melnotix.model.solranor.NavigationParams navigationParams = mNavigationParams;
        java.lang.String navigationParamsSubTitle = null;

        // Mask 0x3 covers both bits. After setNavigationParams the flags are 0x1, after
        // invalidateAll they are 0x2, and 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2 are both nonzero, so
        // either path reaches the getters.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null params both strings stay null, so the views below are given null text.
                if (navigationParams != null) {
                    // read navigationParams.title
                    navigationParamsTitle = navigationParams.getTitle();
                    // read navigationParams.subTitle
                    navigationParamsSubTitle = navigationParams.getSubTitle();
                }
        }
        // The same mask as above, so the views are written only in passes where the values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigationSubTitle, navigationParamsSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigationTitle, navigationParamsTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationParams
        flag 1 (0x2L): null
    flag mapping end*/
}
