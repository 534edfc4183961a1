/*
 * Implements the item row binding: each setter stores its value, sets one bit and requests a
 * rebind, and executeBindings writes only the views whose own bit or the full-rebind bit is set.
 * The row has no click handling and observes no fields, so onFieldChange always reports no change.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.BR;

public class LanvoMexItemBindingImpl extends LanvoMexItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    /**
     * Bit 1 is the title, bit 2 the icon, bit 4 the subtitle and bit 8 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public LanvoMexItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LanvoMexItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // Slot 1 is the icon, slot 2 the subtitle and slot 3 the title, so the casts follow the
        // superclass parameter order, not slot order.
        super(dataBindingComponent, root, 0,
                (AppCompatImageView) objects[1],
                (AppCompatTextView) objects[3],
                (AppCompatTextView) objects[2]);
        this.ivIcon.setTag(null);
        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id, telling the caller this binding does not hold
        // it.
        if (app.res.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (app.res.BR.icon == variableId) {
            setIcon((Drawable) variable);
        }
        else if (app.res.BR.subtitle == variableId) {
            setSubtitle((String) variable);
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
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        Drawable icon;
        String subtitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The mask is copied and cleared under the lock, so a setter running during this pass
            // sets its bit for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        title = this.mTitle;
        icon = this.mIcon;
        subtitle = this.mSubtitle;
        // Each mask joins one value bit with the full-rebind bit 8: 9 for title, 10 for icon, 12
        // for subtitle. Example: setIcon alone leaves the mask at 2, so 2 & 10 updates the image
        // while 2 & 9 and 2 & 12 are 0 and neither text is rewritten.
        long titleBits = dirtyFlags & 9L;
        long subtitleBits = dirtyFlags & 12L;
        if (( dirtyFlags & 10L ) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, icon);
        }
        if (titleBits != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if (subtitleBits != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
