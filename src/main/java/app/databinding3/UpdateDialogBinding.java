/*
 * Binds two string variables into a dialog's title and message views and maps its buttons and
 * checkbox by id. Each setter stores its value, sets its own dirty bit, notifies the property
 * change and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * writes only the views whose bits are set. Bit 0x1 is the primary text, 0x2 the secondary text
 * and 0x4 a full invalidation.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnotix.my.R;

/**
 * Binds the optional upgrade dialog: the primary text into the title and the secondary text into
 * the message. The buttons and the checkbox are found by id.
 */
public class UpdateDialogBinding extends OptionalUpgradeDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.btnUpdate, 3);
        viewsWithIds.put(R.id.btnNoThx, 4);
        // Slots 3 to 5 have ids; the title and message take slots 1 and 2 and are found by their
        // binding tags.
        viewsWithIds.put(R.id.ckbIgnore, 5);
    }

    private final FrameLayout container;

    private long dirtyFlags = -1;

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private UpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (CheckBox) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.tvTitle.setTag(null);
        // The tags that mapBindings used to find the root and the two bound text views are
        // cleared.
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.primaryText == variableId) {
            // A value of another type fails the cast with ClassCastException; an unknown id
            // returns false.
            setPrimaryText((String) variable);
        } else if (app.res.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPrimaryText(String primaryText) {
        this.mPrimaryText = primaryText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.res.BR.primaryText);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.mSecondaryText = secondaryText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.res.BR.secondaryText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during the writes
            // sets a fresh bit and so causes another pass.
            mDirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // The mask 0x5 covers the primary bit and the full-invalidation bit. After setPrimaryText
        // alone the flags are 0x1, so only the title is written, while the constructor's 0x4
        // writes both views.
        if ((mDirtyFlagsLocal & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, mPrimaryText);
        }
        if ((mDirtyFlagsLocal & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, mSecondaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
