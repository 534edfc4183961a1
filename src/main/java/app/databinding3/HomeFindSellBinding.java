/*
 * Connects the sell/find item layout to SellFindItemBinding. mapBindings builds an eleven-slot
 * array, and all eleven views, the root among them, are passed to the base constructor.
 * setVariable routes the item and viewModel ids to setters that store the values in base-class
 * fields. No expression reads those values, so executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

/**
 * Binding of item_sell_find. The layout binds no expression, so the item and view model are only
 * kept for the view holder.
 */
public class HomeFindSellBinding extends SellFindItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids take slots 1 to 10. The root has no entry here and lands in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.ivThumb, 2);
        sViewsWithIds.put(R.id.ivFavorite, 3);
        sViewsWithIds.put(R.id.ivBadge, 4);
        sViewsWithIds.put(R.id.layoutInfo, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.layoutPrice, 7);
        sViewsWithIds.put(R.id.tvPrice, 8);
        sViewsWithIds.put(R.id.tvLocation, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public HomeFindSellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HomeFindSellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed first as a ConstraintLayout. The rest follow the base
        // parameter order, not slot order; for example, slot 7 (layoutPrice) comes before slot 1
        // (layoutTop).
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (RelativeLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // rootLayout is inherited and already set by the super call. Its tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true for the two known ids. It becomes false for any other id, which tells the
        // caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (app.res.BR.item == variableId) {
            // The cast throws ClassCastException if the object is not a Data. A null value passes
            // through to the setter.
            setItem((Data) variable);
        }
        else if (app.res.BR.viewModel == variableId) {
            setViewModel((HomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Data item) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mItem = item;
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel viewModel) {
        // Same as setItem: the view model is kept but never triggers a binding pass.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
