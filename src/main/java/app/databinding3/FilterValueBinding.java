/*
 * Concrete binding that turns one FilterData into a title, a value text and an icon.
 * bindFilterData stores the object and sets dirty bit 0x1, and invalidateAll sets 0x2; either call
 * schedules a rebind. The later executeBindings pass reads the stored object and, within the pass,
 * sets 0x8 when a prefix exists or 0x4 when it does not, which decides how the title is formatted.
 * The dirty flags are read and written only while holding the object's lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.BindingAdaptersKt;
import com.melnotix.model.filter.FilterData;
import com.melnotix.my.R;

/**
 * Binds a FilterData to the count label, the chosen value (filter_value) and the icon; the other
 * views are only mapped.
 */
public class FilterValueBinding extends FilterItemsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These ids fill slots 3 and 4 of the five-slot array that mapBindings returns. Slots 0 to 2
   * come from the layout's binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_clear, 3);
    sViewsWithIds.put(R.id.filter_value, 4);
  }

  public FilterValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FilterValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[4]
      , (ImageView) bindings[1]
      , (TextView) bindings[3]
      );
    // Clears the binding tags that mapBindings relied on. setRootTag then stores this binding on
    // the root view so it can be retrieved from that view.
    this.titleText.setTag(null);
    this.containerLayout.setTag(null);
    this.iconImage.setTag(null);
    setRootTag(root);
    // Forces a first full pass, so the views reflect the current filterData once pending bindings
    // run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void bindFilterData(@Nullable FilterData FilterData) {
    this.filterData = FilterData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers that the variable changed, then schedules a rebind. The views update only
    // when executeBindings runs, not inside this call.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A bindFilterData call during this pass then
    // marks the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String getPrefix = null;
    String concatWithBracesLeftpref = null;
    String getLabel = null;
    String concatenatedLabel = null;
    String labelFinalString = null;
    boolean isPrefix = false;
    java.lang.String concatWithBracesLeftprefRightB = null;
    java.lang.String getIcon = null;
    com.melnotix.model.filter.FilterData filterData = this.filterData;

    // Bit 0x3 means filterData was rebound (0x1) or everything was invalidated (0x2). With a null
    // filterData, prefix and icon stay null and the plain-label branch is chosen.
    if ((dirtyFlags & 0x3L) != 0) {
        if (filterData != null) {
            // read filterData.prefix
            getPrefix = filterData.getPrefix();
            // read filterData.icon
            getIcon = filterData.getIcon();
        }

        // read filterData.prefix != null
        isPrefix = (getPrefix) != (null);
        // 0x8L: label with prefix, 0x4L: label without prefix
        if((dirtyFlags & 0x3L) != 0) {
            if(isPrefix) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }

        // Example: prefix "m2" becomes "(m2)" across this step and the next. A null prefix never
        // reaches this code, so "(null)" cannot be produced.
        if((dirtyFlags & 0x8L) != 0) {
            // read ("(") + (filterData.prefix)
            concatWithBracesLeftpref = ("(") + (getPrefix);
        }

        if((dirtyFlags & 0x8L) != 0) {
            // read (("(") + (filterData.prefix)) + (")")
            concatWithBracesLeftprefRightB = (concatWithBracesLeftpref) + (")");
        }
    }
    if((dirtyFlags & 0xcL) != 0) {

        if (filterData != null) {
            // read filterData.label
            getLabel = filterData.getLabel();
        }

        if((dirtyFlags & 0x8L) != 0) {
            // read @string/filter_label
            concatenatedLabel = titleText.getResources().getString(R.string.filter_label
                    , getLabel, concatWithBracesLeftprefRightB);
        }
        // Without a prefix the second format argument is an empty string, so one filter_label
        // resource serves both cases; a label "Area" gives the call ("Area", "").
        if((dirtyFlags & 0x4L) != 0) {
            // read @string/filter_label
            labelFinalString = titleText.getResources().getString(R.string.filter_label
                    , getLabel, "");
        }
    }

    java.lang.String labelText = null;
    if((dirtyFlags & 0x3L) != 0) {
        labelText = isPrefix ? concatenatedLabel : labelFinalString;
    }
    // Texts and icon are set only when 0x1 or 0x2 is dirty; the branch bits alone never reach the
    // views.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, labelText);
        // The value is read straight from filterData. A null filterData clears the value text and
        // passes a null icon to loadImageOrSvg.
        TextViewBindingAdapter.setText(this.descriptionText, filterData != null ? filterData.getValue() : null);
        BindingAdaptersKt.loadImageOrSvg(this.iconImage, getIcon);
    }
  }

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x2; Java runs
   * this initializer after the superclass constructor returns.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
