/*
 * Binds a home page data object to a banner row made of a title TextView and a RecyclerView of
 * banners, both held in superclass fields. setHomeData stores the object, sets bit 0x1 and
 * schedules a rebind. executeBindings later copies and clears the flags, reads the title and
 * banner list from the data's attributes, and pushes them to the views. invalidateAll sets bit
 * 0x2, so the same path runs again without a new data object.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Attributes;
import com.melnotix.model.homepage.Data;
import com.melnotix.model.homepage.HomeBanner;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.BindingAdaptersKt;

public class HomeBannerBinding extends ItemTopCategoryBannerBinding {

    /**
     * Both maps are null because the layout has no include and no view found by id alone. Slots 1
     * and 2 are therefore filled from the layout's binding tags, which is why those tags are
     * cleared in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    public HomeBannerBinding(@NonNull final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        // Slot 0 is the root, slot 1 the title text and slot 2 the list, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeBannerBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // localFieldCount 0 means no observable field is watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.homeData is accepted; any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (app.res.BR.homeData == variableId) {
            setHomeData((Data) variable);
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
    public void setHomeData(Data data) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.homeData = data;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setHomeData during the binding
            // below sets a new bit and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The data is read once into a local, so the whole pass works on one object even if
        // setHomeData runs meanwhile.
        Data data = this.homeData;
        List<HomeBanner> banners = null;
        java.lang.String title = null;

        // 0x3 covers bit 0x1 from setHomeData and bit 0x2 from invalidateAll. For example, after
        // setHomeData the flags are 0x1, and 0x1 & 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
            Attributes attr = null;
            // A null data object or null attributes leave title and banners null, and those nulls
            // are still passed to the views below.
            if (data != null) {
                attr = data.getAttributes();
            }
            if (attr != null) {
                title = attr.getTitle();
                banners = attr.getBanners();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // BindingAdaptersKt.setItems receives the list, which may be null, while the title
            // goes through the standard TextViewBindingAdapter.
            BindingAdaptersKt.setItems(this.itemList, banners);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
