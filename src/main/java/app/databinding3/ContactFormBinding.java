/*
 * Concrete binding for a contact form screen that maps a 19-slot view array from the inflated
 * layout onto its superclass's fields, owns the root ConstraintLayout, and drives an included
 * action bar binding. One long, mDirtyFlags, guarded by synchronized(this), records pending work:
 * bit 0x1 for a change reported by the action bar and bit 0x2 for a full invalidation. The
 * constructor ends with invalidateAll, which marks the flags dirty and schedules a rebind.
 * executeBindings then clears the flags and runs the action bar's pending bindings, and
 * hasPendingBindings reports work in either this object or the action bar.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnotix.my.R;

public class ContactFormBinding extends PostAdFormBinding {

    /**
     * Describes the layouts pulled in with include: the view in slot 0 (the root) contains one
     * include tagged actionbar, whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array; slots 2 to 18 hold the form's plain
     * views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    static {
        // 19 equals the slot count passed to mapBindings: slot 0 is the root, slot 1 the included
        // action bar, and slots 2 to 18 the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"actionbar"}, new int[]{1}, new int[]{R.layout.actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.glStart, 4);
        sViewsWithIds.put(R.id.glEnd, 5);
        sViewsWithIds.put(R.id.tilNameLayout, 6);
        sViewsWithIds.put(R.id.etFieldName, 7);
        sViewsWithIds.put(R.id.tilMailLayout, 8);
        sViewsWithIds.put(R.id.etFieldMail, 9);
        sViewsWithIds.put(R.id.tilMobileLayout, 10);
        sViewsWithIds.put(R.id.etFieldMobileNumber, 11);
        sViewsWithIds.put(R.id.tilMessageLayout, 12);
        sViewsWithIds.put(R.id.etFieldMessage, 13);
        sViewsWithIds.put(R.id.cbSendMeCopy, 14);
        sViewsWithIds.put(R.id.cbInternal, 15);
        sViewsWithIds.put(R.id.userConsentGroup, 16);
        sViewsWithIds.put(R.id.tvTermsCondition, 17);
        sViewsWithIds.put(R.id.btnSend, 18);
    }

    public ContactFormBinding(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View root) {
        // mapBindings walks the root's view tree once and returns an Object[19] filled by slot;
        // the private constructor then only casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ContactFormBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Each argument is cast from the slot set in the static block, in the order the superclass
        // constructor declares. For example, btnSend sits in slot 18 but is the second argument. A
        // wrong slot number binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 1
                , (ActionBarBinding) bindings[1]
                , (AppCompatButton) bindings[18]
                , (AppCompatCheckBox) bindings[15]
                , (AppCompatCheckBox) bindings[14]
                , (TextInputEditText) bindings[9]
                , (TextInputEditText) bindings[13]
                , (TextInputEditText) bindings[11]
                , (TextInputEditText) bindings[7]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[17]
                , (TextView) bindings[2]
                , (Group) bindings[16]
        );
        // -1 marks every bit dirty until invalidateAll below replaces it with 0x2.
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the action bar binding, so the action bar's rebind
        // requests are routed through this object.
        setContainedBinding(this.actionBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A notification carrying BR._all sets bit 0x1 and returns true, so the caller schedules a
     * rebind; any narrower field id is ignored and returns false.
     */
    private boolean onChangeActionBar(ActionBarBinding ActionBar, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the action bar, matching the localFieldCount of 1 given to the
        // superclass; other ids fall through to false.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ActionBarBinding) object, fieldId);

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the work starts, so a change that arrives while the
            // action bar rebinds sets a fresh bit and is not lost.
            this.mDirtyFlags = 0L;
        }

        // Only the included action bar has bindings to run; this layout writes nothing into its
        // own views.
        executeBindingsOn(this.actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the action bar counts as pending here, even when this binding's own
        // flags are clear.
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which changes nothing, because executeBindings
            // does not look at which bit is set.
            this.mDirtyFlags = 0x2L;
        }
        // The action bar is invalidated before requestRebind, so it is already dirty when
        // executeBindingsOn reaches it.
        this.actionBar.invalidateAll();
        requestRebind();
    }
}
