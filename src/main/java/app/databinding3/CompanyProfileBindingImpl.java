/*
 * Concrete binding for the company profile layout. It maps fifteen views out of the inflated tree
 * in one pass, hands them to CompanyProfileBinding, and then only tracks whether a rebind is
 * pending. The layout has no includes and no observed fields, so executeBindings does nothing but
 * clear dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CompanyProfileBindingImpl extends CompanyProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Starts with all bits set, so hasPendingBindings is true before the first pass; invalidateAll
     * sets it to 0x1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // There are no included layouts, so every mapped view comes either from viewIds or from
        // the root.
        includes = null;
        // Each id maps to a fixed slot in the bindings array, and slot 0 is reserved for the root,
        // so the highest slot here (14) needs an array of 15.
        viewIds = new SparseIntArray();
        viewIds.put(com.melnotix.my.R.id.ivDeveloperLogo, 1);
        viewIds.put(com.melnotix.my.R.id.spaceView, 2);
        viewIds.put(com.melnotix.my.R.id.groupDeveloperLogo, 3);
        viewIds.put(com.melnotix.my.R.id.tvTitle, 4);
        viewIds.put(com.melnotix.my.R.id.tvAddress, 5);
        viewIds.put(com.melnotix.my.R.id.tvAddressValue, 6);
        viewIds.put(com.melnotix.my.R.id.tvEstablished, 7);
        viewIds.put(com.melnotix.my.R.id.tvEstablishedValue, 8);
        viewIds.put(com.melnotix.my.R.id.tvCompanyType, 9);
        viewIds.put(com.melnotix.my.R.id.tvCompanyTypeValue, 10);
        viewIds.put(com.melnotix.my.R.id.tvPhone, 11);
        viewIds.put(com.melnotix.my.R.id.tvPhoneValue, 12);
        viewIds.put(com.melnotix.my.R.id.tvEmail, 13);
        viewIds.put(com.melnotix.my.R.id.tvEmailValue, 14);
    }

    public CompanyProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14, so every mapped view has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    private CompanyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order rather than slot order: for example,
        // slot 3 (groupDeveloperLogo) becomes developerGroup, and slot 1 becomes developerLogo.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (Group) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (View) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[4]
        );
        // Drops the tag the root layout carried for mapping before this binding tags the root
        // itself.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing, because this binding keeps no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (localFieldCount 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
