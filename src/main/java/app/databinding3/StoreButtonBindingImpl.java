/*
 * Binds a layout with a title text, a message text and a store button to two string variables.
 * Each setter stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then writes only the text views whose own bit, or the full-rebind bit, is set.
 * The button is found by id and receives no bound values here.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melnotix.my.R;

public class StoreButtonBindingImpl extends ForceUpgradeDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Only the button needs an id mapping; the two text views are found by their tags into
        // slots 1 and 2.
        viewsWithIds.put(R.id.btnStore, 3);
    }

    private final RelativeLayout container;

    /**
     * Bit 0x1 is message, 0x2 is title and 0x4 is a full rebind. Until invalidateAll runs in the
     * constructor, all bits are set.
     */
    private long dirtyFlags = -1;

    public StoreButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.title == variableId) {
            // A value that is not a String throws ClassCastException here; ids other than title
            // and message return false.
            setTitle((String) variable);
        }
        else if (app.res.BR.message == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // OR keeps any message or full-rebind bit that is still pending.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            mDirtyFlagsLocal = dirtyFlags;
            // The flags are copied and cleared under one lock, so a setter call made during the
            // pass leaves its bit for the next pass.
            dirtyFlags = 0;
        }
        String message = this.message;
        String title = this.title;
        // 0x6 means the title changed or a full rebind is due. For example, after only setTitle
        // the flags are 0x2: 0x2 & 0x6 updates the title, while 0x2 & 0x5 is 0 and the message is
        // left as it was.
        if ((mDirtyFlagsLocal & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((mDirtyFlagsLocal & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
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
            // Assigns rather than ORs; 0x4 alone is enough for both text views to be written.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private StoreButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the button from slot 3 and the two text views from slots 2 and 1.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.container = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags used to find the root and the two bound text views, then records this
        // binding on the root.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
