/*
 * Binds the item_title_and_list_random layout and feeds the list inside a Sections value to its
 * RecyclerView through the setItems binding adapter. setSections stores the value, sets dirty bit
 * 0x1, notifies observers of the sections property and requests a rebind; executeBindings then
 * reads the list and hands it to the RecyclerView. setData only stores its value and triggers no
 * binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Data;
import com.melnotix.model.homepage.Sections;
import com.melnotix.my.R;

import app.favourite.BindingAdaptersKt;

import java.util.List;

public class SectionBinding extends TitleListRandomBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long dirtyFlags  = -1;

    static {
        // Slots 0 and 1, the root and the RecyclerView, are found by their binding tags rather
        // than ids (the constructor clears both), so only the three text views are listed here.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvLearnMore, 2);
        viewIds.put(R.id.tvSectionTitle, 3);
        viewIds.put(R.id.tvSubTitle, 4);
    }
    public SectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private SectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.data == variableId) {
            setData((Data) variable);
        }
        else if (app.res.BR.sections == variableId) {
            setSections((Sections) variable);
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
        this.data = data;
    }

    @Override
    public void setSections(Sections sections) {
        this.sections = sections;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(app.res.BR.sections);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setSections call during execution
        // sets a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Sections sections = this.sections;
        List listSectionsSections = null;

        // 0x5 combines the sections bit 0x1 and the full-invalidation bit 0x4: after invalidateAll
        // the flags are 0x4, and 0x4 & 0x5 = 4, so the list is rebound; after setSections alone
        // they are 0x1, and 0x1 & 0x5 = 1, which also rebinds.
        if ((dirtyFlags & 0x5L) != 0) {
                if (sections != null) {
                    // read sections.listSections
                    listSectionsSections = sections.getListSections();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null Sections leaves the list null, and that null is passed on to setItems as is.
            BindingAdaptersKt.setItems(this.recyclerView, listSectionsSections);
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
                dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
