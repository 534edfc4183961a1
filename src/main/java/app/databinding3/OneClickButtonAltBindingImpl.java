/*
 * Binds a one-click filter button, made of a root layout, an icon and a title, to a OneClick item.
 * setItem stores the item, sets a dirty bit and asks for a rebind. executeBindings then snapshots
 * the flags, reads the label and the button states, and picks the colour or the grey icon URL
 * based on the coloured-by-default setting. The icon is loaded through the app's image-or-SVG
 * loader and the label through the text adapter.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.BindingAdaptersKt;
import com.melnotix.model.filter.ButtonStates;
import com.melnotix.model.filter.OneClick;

public class OneClickButtonAltBindingImpl extends OneClickItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 means the item was set and bit 0x2 means a full rebind. The field starts as all
     * ones, but invalidateAll in the constructor overwrites it with 0x2.
     */
    private long dirtyFlags = -1;

    public OneClickButtonAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; for any other id the method returns false and leaves
        // the binding unchanged.
        if (app.res.BR.item == variableId) {
            // The cast throws ClassCastException if the value passed is not a OneClick.
            setItem((OneClick) variable);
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
    public void setItem(OneClick item) {
        this.oneClick = item;
        synchronized (this) {
            // OR keeps a full-rebind bit that is already pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            // Copying and clearing the flags in one synchronized block means a setItem that races
            // with this pass sets a fresh bit and gets its own rebind.
            mDirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        OneClick item = oneClick;
        ButtonStates buttonStates = null;
        String icons = null;
        String colorIcons = null;
        String iconFinalUrl = null;
        String titleText = null;
        boolean isColouredByDefault = false;

        // 0x1: item changed, 0x2: full rebind; 0x4 / 0x8 select the grey or the colour icon
        if ((mDirtyFlagsLocal & 0x3L) != 0) {

            if (item != null) {
                titleText = item.getLabel();
                buttonStates = item.getButtonStates();
            }

            // A null item or null button states yields a null Boolean, which safeUnbox turns into
            // false, so the grey icon is chosen.
            isColouredByDefault = ViewDataBinding.safeUnbox((buttonStates != null ? buttonStates.isColouredByDefault() : null));

            if ((mDirtyFlagsLocal & 0x3L) != 0) {
                if (isColouredByDefault) {
                    // These local bits steer only the reads below and are never written back. For
                    // example, flags 0x1 with coloured-by-default true become 0x9 locally, so only
                    // the colour icon URL is fetched.
                    mDirtyFlagsLocal |= 0x8L;
                } else {
                    mDirtyFlagsLocal |= 0x4L;
                }
            }
        }

        if ((mDirtyFlagsLocal & 0x4L) != 0) {
            if (buttonStates != null) {
                icons = buttonStates.getGreyIcon();
            }
        }

        if ((mDirtyFlagsLocal & 0x8L) != 0) {
            if (buttonStates != null) {
                colorIcons = buttonStates.getColourIcon();
            }
        }

        if ((mDirtyFlagsLocal & 0x3L) != 0) {
            if (isColouredByDefault) {
                iconFinalUrl = colorIcons;
            } else {
                iconFinalUrl = icons;
            }
        }
        if ((mDirtyFlagsLocal & 0x3L) != 0) {
            // Both views are rewritten whenever the item changed or a full rebind was asked for,
            // and a null URL or label is passed through as it is.
            BindingAdaptersKt.loadImageOrSvg(this.icon, iconFinalUrl);
            TextViewBindingAdapter.setText(this.titleText, titleText);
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
            // This is an assignment, not an OR, so a pending item bit is replaced; both bits lead
            // to the same full write anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private OneClickButtonAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find these three views, then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
