/*
 * Binds a home section item whose only mapped view is its RelativeLayout root, and stores the two
 * variables, a homepage Data item and a HomePageViewModel, that setVariable routes by property id.
 * Storing either one sets no dirty bit and requests no rebind, and executeBindings reads neither,
 * so setting them changes no view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public class HomeSectionItemBinding extends ItemExtraBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long dirtyFlags  = -1;
    private final RelativeLayout container;

    static {
        // No plain views need ids, so the table is null and mapBindings fills only the single root
        // slot.
        viewIds = null;
    }
    public HomeSectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private HomeSectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than data and viewModel return false, so the caller learns the variable was
        // not taken; a wrong type for a matching id fails the cast with ClassCastException.
        if (app.res.BR.data == variableId) {
            setData((Data) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setData(Data data) {
        this.mData = data;
    }

    @Override
    public void setViewModel(HomePageViewModel viewModel) {
        this.mViewModel = viewModel;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets; it keeps hasPendingBindings true until
                // executeBindings clears it.
                dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
