/*
 * Binds a category row: a ConstraintLayout, its TextView and a divider are driven by three
 * variables, a Category, an ExpandableType listener and an expanded flag. Each setter stores its
 * value, sets its own dirty bit, notifies observers and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views whose inputs changed.
 * Padding, text and selected state follow the category, the divider's visibility follows the
 * listener, and item and text state combine all three through BindingAdaptersKt.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.favourite.BindingAdaptersKt;
import category.list.ExpandableType;
import com.melnotix.model.category.Category;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CategoryItemBinding extends ItemExpandableGroupBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Tags on all three mapped views are cleared after mapping.
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind and replaces any pending bits; every mask in
                // executeBindings (0xf, 0xc, 0xa) includes 0x8, so the next pass refreshes all
                // views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCategory(Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // A category change sets 0x4, which feeds the 0xc padding, text and selected branch
            // and the 0xf item-state branch, but not the divider's 0xa branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setListener(ExpandableType Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 reaches only the divider branch (0xa) and the item-state branch (0xf).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setExpanded(Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // 0x1 reaches only the 0xf branch, so toggling expanded re-runs setItemState and
            // setTextState without touching text, padding or the divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches on the variable id; an id that matches none returns false, and a value of the
        // wrong type fails its cast with ClassCastException.
        if (app.res.BR.category == variableId) {
            setCategory((Category) variable);
        }
        else if (app.res.BR.listener == variableId) {
            setListener((ExpandableType) variable);
        }
        else if (app.res.BR.expanded == variableId) {
            setExpanded((Boolean) variable);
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter called during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean expanded = mExpanded;
        ExpandableType listener = mListener;
        Category category = mCategory;
        // dirty bits: 0x1 expanded, 0x2 listener, 0x4 category, 0x8 full rebind
        long maskedFlags = dirtyFlags & 0xfL;
        String defaultName = null;
        boolean isExpanded;
        boolean state;
        String categoryName;
        int level;
        if (maskedFlags != 0L) {
            // safeUnbox turns a null Boolean into false.
            isExpanded = ViewDataBinding.safeUnbox(expanded);
            if (maskedFlags != 0L) {
                if (isExpanded) {
                    // 0x80 and 0x40 record the expanded outcome; 0x80 is read below to recompute
                    // isAll whenever expanded is true.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A null category gives state false and level 0.
            if (category != null) {
                state = category.getState();
                level = category.getLevel();
            } else {
                state = false;
                level = 0;
            }
            // The name is read only when the category or full-rebind bit is set and the category
            // is non-null; otherwise it stays null, and the text is applied only under 0xc anyway.
            categoryName = (dirtyFlags & 0xcL) != 0L && category != null ? category.getName() : defaultName;
        } else {
            categoryName = null;
            isExpanded = false;
            state = false;
            level = 0;
        }
        long listenerFlags = dirtyFlags & 0xaL;
        boolean listenerIsAll = true;
        boolean isAll;
        int dividerVisibility;
        if (listenerFlags != 0L) {
            if (listener == ExpandableType.ALL) {
                isAll = true;
            } else {
                isAll = false;
            }
            if (listenerFlags != 0L) {
                if (isAll) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // ALL hides the divider. Any other type, including null, shows it.
            if (isAll) {
                dividerVisibility = View.GONE;
            } else {
                dividerVisibility = View.VISIBLE;
            }
        } else {
            isAll = false;
            dividerVisibility = View.VISIBLE;
        }
        // When expanded is true, isAll is recomputed from the listener even if the listener bit is
        // clean, because expandedAndAll needs it. Example: dirty 0x1, expanded true, listener ALL:
        // the listener branch is skipped and leaves isAll false, then this block sets it true, so
        // expandedAndAll becomes true.
        if ((0x80L & dirtyFlags) != 0L) {
            if (listener != ExpandableType.ALL) {
                listenerIsAll = false;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (listenerIsAll) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            isAll = listenerIsAll;
        }
        long allFlags = 0xfL & dirtyFlags;
        boolean expandedAndAll;
        if (allFlags != 0L) {
            // True only when the row is expanded and the listener is ALL; a collapsed row always
            // passes false.
            expandedAndAll = isExpanded ? isAll : false;
        } else {
            expandedAndAll = false;
        }
        // Padding, text and selected state depend only on the category, so they run for bit 0x4 or
        // 0x8.
        if ((0xcL & dirtyFlags) != 0L) {
            BindingAdaptersKt.setPaddingByLevel(this.rootLayout, level);
            TextViewBindingAdapter.setText(this.textView, categoryName);
            BindingAdaptersKt.setSelectedState(this.divider, state);
        }
        // Item and text state depend on all three variables and run when any of the low four bits
        // is set.
        if (allFlags != 0L) {
            BindingAdaptersKt.setItemState(this.rootLayout, state, level, expandedAndAll);
            BindingAdaptersKt.setTextState(this.textView, state, expandedAndAll);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // Visibility is written only when the listener or full bit is set; otherwise the
            // divider keeps its last value.
            this.divider.setVisibility(dividerVisibility);
        }
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows the value to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
