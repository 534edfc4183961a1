/*
 * Binds the registration form layout, which includes an actionbar layout whose binding becomes
 * toolbarBinding. The include is watched as local field 0, so a change it reports through
 * onFieldChange sets bit 0x1, while invalidateAll sets 0x2 and also invalidates the include.
 * hasPendingBindings checks this binding's flags first and then the include. executeBindings
 * clears the flags and then runs the include's pending bindings; no view in this layout is written
 * directly.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melnotix.my.R;

public class BetaUserFormBinding extends RegistrationFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    private long mDirtyFlags = -1L;

    static {
        // Size 17 covers slots 0 to 16, and slot 0 is the root ConstraintLayout.
        sIncludes = new IncludedLayouts(17);
        // Declares that the root (slot 0) holds one include of the actionbar layout, whose binding
        // goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"actionbar"},
                new int[]{1},
                new int[]{R.layout.actionbar});
        // Slots 2 to 16 are views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.glStart, 3);
        sViewsWithIds.put(R.id.glEnd, 4);
        sViewsWithIds.put(R.id.tvBetaUserMsg, 5);
        sViewsWithIds.put(R.id.tilMailLayout, 6);
        sViewsWithIds.put(R.id.etFieldMail, 7);
        sViewsWithIds.put(R.id.tilNameLayout, 8);
        sViewsWithIds.put(R.id.etFieldName, 9);
        sViewsWithIds.put(R.id.tilMobileLayout, 10);
        sViewsWithIds.put(R.id.etFieldMobileNumber, 11);
        sViewsWithIds.put(R.id.cbInternal, 12);
        sViewsWithIds.put(R.id.cbInterview, 13);
        sViewsWithIds.put(R.id.userConsentGroup, 14);
        sViewsWithIds.put(R.id.tvTermsCondition, 15);
        sViewsWithIds.put(R.id.btnSend, 16);
    }

    public BetaUserFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BetaUserFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, used by the actionbar include. Slot 1 holds the
        // include's binding object rather than a view, hence the ActionBarBinding cast.
        super(bindingComponent, root, 1
                , (ActionBarBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[14]
        );
        // Makes toolbarBinding a child of this binding, so its rebinds are driven through this
        // one.
        setContainedBinding(this.toolbarBinding);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, and 0x1 is kept for actionbar changes.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can have pending work even when this binding's own flags are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeActionbar((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionbar(ActionBarBinding Actionbar, int fieldId) {
        // Only the whole-object notification BR._all is acted on. A change to a single property id
        // returns false and sets no bit.
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolbarBinding);
    }

}
