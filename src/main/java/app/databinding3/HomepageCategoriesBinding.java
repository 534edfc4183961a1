/*
 * Binds a category section: a RelativeLayout root with a title TextView and a RecyclerView, fed
 * from a homepage Data object. setData stores the object, sets bit 0x1 and requests a rebind.
 * executeBindings then reads data.attributes and passes its categories list to the RecyclerView
 * through BindingAdaptersKt.setItems and its title to the TextView. invalidateAll sets bit 0x2 to
 * force the same pass even when no data was set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Data;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.BindingAdaptersKt;

public class HomepageCategoriesBinding extends TitleAndListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;


    static {
        // Both tables are null because every bound view is found by its tag: mapBindings puts the
        // root in slot 0, the title in slot 1 and the list in slot 2, which matches the casts
        // below.
        includes = null;
        viewsWithIds = null;
    }

    public HomepageCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private HomepageCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        // These tags only served to locate the views, so they are reset to null once the fields
        // hold the views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false, which tells the caller that this
        // binding does not own the variable.
        if (app.res.BR.data == variableId) {
            setData((Data) variable);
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
    public void setData(Data data) {
        // mHomepageData is inherited from TitleAndListItemBinding and is read back at the start of
        // executeBindings.
        this.mHomepageData = data;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setData that arrives during the pass
        // sets a fresh bit and schedules another rebind instead of being lost.
        long _dirtyFlags = 0;
        synchronized(this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Data homepageData = this.mHomepageData;
        java.util.List<com.melnotix.model.homepage.CategoriesGrid> androidXDatabindingViewDataBindingSafeUnboxHomepageDataAttributesCategories = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxHomepageDataAttributesTitle = null;
        com.melnotix.model.homepage.Attributes homepageDataAttributes = null;

        // The mask 0x3 covers both the data bit and the full-rebind bit, so either one causes the
        // read. Example: after setData(d) the flags are 0x1, 0x1 & 0x3 = 1, and d.attributes is
        // read.
        if ((_dirtyFlags & 0x3L) != 0) {



                // A null data or null attributes leaves both values null. They are still passed on
                // below, so the list and title are bound with null rather than skipped.
                if (homepageData != null) {
                    // read homepageData.attributes
                    homepageDataAttributes = homepageData.getAttributes();
                }


                if (homepageDataAttributes != null) {
                    // read homepageData.attributes.categories
                    androidXDatabindingViewDataBindingSafeUnboxHomepageDataAttributesCategories = homepageDataAttributes.getCategories();
                    // read homepageData.attributes.title
                    androidXDatabindingViewDataBindingSafeUnboxHomepageDataAttributesTitle = homepageDataAttributes.getTitle();
                }
        }
        if ((_dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.setItems(this.recyclerView, androidXDatabindingViewDataBindingSafeUnboxHomepageDataAttributesCategories);
            TextViewBindingAdapter.setText(this.titleText, androidXDatabindingViewDataBindingSafeUnboxHomepageDataAttributesTitle);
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
            // This assignment replaces any pending bits instead of adding to them, which is enough
            // because the 0x3 mask treats 0x2 like a data change.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
