/*
 * Binds a one-click button layout, made of a root, an icon and a title, to a OneClick item.
 * Setting the item marks bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * During executeBindings, either bit causes the label and the button states to be read. The
 * coloured-by-default flag then selects the colour or the grey icon URL, which goes to the
 * image-or-SVG loader, and the label goes to the title text.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.BindingAdaptersKt;
import com.melnotix.model.filter.ButtonStates;
import com.melnotix.model.filter.OneClick;

public class OneClickButtonBindingImpl extends OneClickItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Holds all ones only until invalidateAll in the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1;

    public OneClickButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.item == variableId) {
            // A value of the wrong type fails at this cast with ClassCastException; ids other than
            // item return false.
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
            // Only the flag update is guarded by the lock; the item field is written before it.
            dirtyFlags |= 0x1L;
        }

        // Notifies property observers, then schedules executeBindings through the base class.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            mDirtyFlagsLocal = dirtyFlags;
            // Taking the snapshot and clearing the flags together under the lock means a change
            // made during the pass leaves a new bit for the next pass.
            dirtyFlags = 0;
        }

        OneClick item = oneClick;
        ButtonStates buttonStates = null;
        String iconsUrl = null;
        String colorIconsUrl = null;
        String iconsUrlFinal = null;
        String oneclickTile = null;
        boolean isColorByDefault = false;

        // 0x1: item changed, 0x2: full rebind; 0x4 / 0x8 select the grey or the colour icon
        if ((mDirtyFlagsLocal & 0x3L) != 0) {
            if (item != null) {
                oneclickTile = item.getLabel();
                buttonStates = item.getButtonStates();
            }

            // Missing states give safeUnbox a null, which counts as false, so a button without
            // states takes the grey path.
            isColorByDefault = ViewDataBinding.safeUnbox((buttonStates != null ? buttonStates.isColouredByDefault() : null));

            if ((mDirtyFlagsLocal & 0x3L) != 0) {
                if (isColorByDefault) {
                    // The local flags only pick which URL to fetch. For example, flags 0x2 with
                    // the colour flag false become 0x6, so the grey icon is read and the colour
                    // icon is not.
                    mDirtyFlagsLocal |= 0x8L;
                } else {
                    mDirtyFlagsLocal |= 0x4L;
                }
            }
        }

        if ((mDirtyFlagsLocal & 0x4L) != 0) {
            if (buttonStates != null) {
                iconsUrl = buttonStates.getGreyIcon();
            }
        }

        if ((mDirtyFlagsLocal & 0x8L) != 0) {
            if (buttonStates != null) {
                colorIconsUrl = buttonStates.getColourIcon();
            }
        }

        if ((mDirtyFlagsLocal & 0x3L) != 0) {
            if (isColorByDefault) {
                // The chosen URL can still be null when the item or its states are missing, and
                // the loader receives it unchanged.
                iconsUrlFinal = colorIconsUrl;
            } else {
                iconsUrlFinal = iconsUrl;
            }
        }
        if ((mDirtyFlagsLocal & 0x3L) != 0) {
            // Icon and title are written together on any item change or full rebind.
            BindingAdaptersKt.loadImageOrSvg(this.icon, iconsUrlFinal);
            TextViewBindingAdapter.setText(this.titleText, oneclickTile);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private OneClickButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Drops the tags that located the views in mapBindings, then ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
