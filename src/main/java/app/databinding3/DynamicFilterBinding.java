/*
 * Binds one DFilter to a filter row made of a container, a title, a count and an arrow icon.
 * setFilter stores the filter and sets dirty bit 0, and invalidateAll resets the flags to bit 1;
 * both then request a rebind. executeBindings later takes and clears the flags under the instance
 * lock. If either bit was set, it reads the count, title and selection from the filter and writes
 * the background, arrow, count text, count visibility and title colour to the views. The selection
 * state picks between two drawable or colour resources for each styled view.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.filter3.DFilter;
import androidx.appcompat.content.res.AppCompatResources;

public class DynamicFilterBinding extends DynamicFilterItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags;

    public DynamicFilterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views, with the root in slot 0 and the children in slots 1 to
        // 3. Because there is no id map, the views are found through the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private DynamicFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is not the argument order: slot 3 is the arrow icon, slot 1 is the count
        // text and slot 2 is the title text.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.containerDFilterITem.setTag(null);
        this.arrowIcon.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with bit 1 and schedules the first pass, so the views are
        // filled even if setFilter is never called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        int countVisibility = 0;
        // The flags are read and cleared under the same lock that setFilter and invalidateAll use.
        // A change that arrives during the pass therefore sets a fresh bit, and its own
        // requestRebind starts another pass, so the change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DFilter dFilter = this.filter;
        String noCountText = null;
        String title = null;
        Boolean selected = null;
        Integer filterCount = null;
        Drawable arrowDrawable = null;
        Drawable backgroundDrawable = null;
        String countString = null;
        int titleColor = 0;
        // Bit 0 is set by setFilter, bit 1 by invalidateAll
        if ((flags & 3) != 0) {
            // With a null filter, all three values stay null. safeUnbox turns the null selection
            // into false, so the default drawables and colour apply, the count is hidden and the
            // title is cleared.
            if (dFilter != null) {
                filterCount = dFilter.getFilterCount();
                title = dFilter.getFilterTitle();
                selected = dFilter.isSelected();
            }
            boolean hasCount = filterCount != null;
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if ((flags & 3) != 0) {
                flags = hasCount ? flags | 512 : flags | 256;
            }
            if ((flags & 3) != 0) {
                flags = isSelected ? flags | 8 | 32 | 128 : flags | 4 | 16 | 64;
            }
            String countLabel = filterCount != null ? filterCount.toString() : noCountText;
            // A count of 3 shows "3"; a null count hides the view and sets null text.
            int visibility = hasCount ? View.VISIBLE : View.GONE;
            arrowDrawable = AppCompatResources.getDrawable(
                    this.arrowIcon.getContext(),
                    isSelected ? R.drawable.ic_arrow_dropdown_e21e30 : R.drawable.ic_arrow_dropdown_de000000
            );
            titleColor = ViewDataBinding.getColorFromResource(this.titleText, isSelected ? R.color.red_e21e30 : R.color.black_de000000);
            countVisibility = visibility;
            backgroundDrawable = AppCompatResources.getDrawable(
                    this.containerDFilterITem.getContext(),
                    isSelected ? R.drawable.bg_dynamic_filter_enabled : R.drawable.bg_dynamic_filter_default
            );
            countString = countLabel;
        }
        // The views are written only when a bit was set, so a pass with clean flags leaves every
        // view as it was.
        if ((flags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.containerDFilterITem, backgroundDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, arrowDrawable);
            TextViewBindingAdapter.setText(this.countText, countString);
            this.countText.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(titleColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the filter variable is accepted; any other id returns false.
        if (app.res.BR.filter == variableId) {
            setFilter((DFilter) variable);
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
    public void setFilter(DFilter dFilter) {
        this.filter = dFilter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
