/*
 * Binds the filter screen to a FilterViewModel. The recycler list is filled from three LiveData
 * values of the model: the filter order, the attributes and the selected values. Setting the
 * model, or a change in any of those LiveData, sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes the flags, re-reads the model, re-registers its LiveData observers
 * and passes the current values to setItems, and it always rebinds the included action bar.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.favourite.BindingAdaptersKt;
import com.melnotix.model.filter.FilterAttribute;
import com.melnotix.model.filter.FilterSelectedValue;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.FilterViewModel;

import java.util.List;
import java.util.Map;

public class FilterBinding extends FilterBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and its action bar include goes to slot 2; slots 3 to 6 are found by id.
    // Slot 1, the recycler list, is absent from the id table; it carries a binding expression, and
    // its tag is cleared in the constructor like the root's.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"actionbar"}, new int[] {2}, new int[] {R.layout.actionbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_pb_loading, 3);
    sViewsWithIds.put(R.id.cardView, 4);
    sViewsWithIds.put(R.id.btn_search, 5);
    sViewsWithIds.put(R.id.mainFilterFrame, 6);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots: 0 selected values, 1 filter order, 2 the action bar, 3 filter
    // attributes. updateLiveDataRegistration and onFieldChange use the same numbers, so they must
    // change together.
    super(bindingComponent, root, 4
        , (ActionBarBinding) bindings[2]
        , (TextView) bindings[5]
        , (CardView) bindings[4]
        , (ProgressBar) bindings[3]
        , (FrameLayout) bindings[6]
        , (RecyclerView) bindings[1]
        );
    this.setContainedBinding(this.actionBar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-rebind bit and is part of the 0x3b mask in executeBindings, so an
        // invalidate always refreshes the recycler list.
        mDirtyFlags = 0x20L;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (actionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot maps to one dirty bit: slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4 and slot 3 to
    // 0x8. A return of true tells the library a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelectedValues((androidx.lifecycle.LiveData<Map<String, FilterSelectedValue>>) object, fieldId);
      case 1 :
        return onChangeViewModelFilterKeywords((androidx.lifecycle.LiveData<List<String>>) object, fieldId);
      case 2 :
        return onChangeActionBar((ActionBarBinding) object, fieldId);
      case 3 :
        return onChangeViewModelFilterAttributes((androidx.lifecycle.LiveData<Map<String, FilterAttribute>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedValues(androidx.lifecycle.LiveData<Map<String, FilterSelectedValue>> object, int fieldId) {
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilterKeywords(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> object, int fieldId) {
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeActionBar(ActionBarBinding object, int fieldId) {
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilterAttributes(androidx.lifecycle.LiveData<Map<String, FilterAttribute>> object, int fieldId) {
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The action bar gets the same lifecycle owner, so any LiveData it binds is observed for the
    // same lifetime as this binding's.
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable FilterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x10 is in the 0x3b mask, so the next executeBindings re-reads all three LiveData
        // values from the new model.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FilterViewModel viewModel = this.viewModel;
    java.util.List<java.lang.String> viewModelFilterKeywordsJavaUtilListJavaLangString = null;
    LiveData<Map<String, FilterSelectedValue>> viewModelSelectedValues = null;
    LiveData<java.util.List<java.lang.String>> viewModelFilterKeywords = null;
    Map<String, FilterAttribute> viewModelFilterAttributesGetValue = null;
    Map<String, FilterSelectedValue> viewModelSelectedValuesGetValue = null;
    LiveData<Map<String, FilterAttribute>> viewModelFilterAttributes = null;

    // 0x3b covers every bit except 0x4. A change reported only by the action bar, with flags 0x4,
    // skips the list update and just rebinds the action bar below.
    if ((dirtyFlags & 0x3bL) != 0) {
        if (viewModel != null) {
            // read viewModel.selectedValues
            viewModelSelectedValues = viewModel.getSelectedValues();
            // read viewModel.filterOrder
            viewModelFilterKeywords = viewModel.getFilterOrder();
            // read viewModel.filterAttributes
            viewModelFilterAttributes = viewModel.getFilterAttributes();
        }
        // Registrations are redone on each pass so the observers follow the LiveData objects of
        // the current model; with a null model, each slot receives null and no longer observes the
        // earlier model's data.
        updateLiveDataRegistration(0, viewModelSelectedValues);
        updateLiveDataRegistration(1, viewModelFilterKeywords);
        updateLiveDataRegistration(3, viewModelFilterAttributes);

        if(viewModelSelectedValues!=null) {
            // read viewModel.selectedValues.getValue()
            viewModelSelectedValuesGetValue = viewModelSelectedValues.getValue();
        }

        if(viewModelFilterKeywords!=null) {
            // read viewModel.filterOrder.getValue()
            viewModelFilterKeywordsJavaUtilListJavaLangString = viewModelFilterKeywords.getValue();
        }

        if(viewModelFilterAttributes!=null) {
            // read viewModel.filterAttributes.getValue()
            viewModelFilterAttributesGetValue = viewModelFilterAttributes.getValue();
        }
    }
    if ((dirtyFlags & 0x3bL) != 0) {
        // Any of the three arguments may be null, when the model or a LiveData is missing or holds
        // no value yet.
        BindingAdaptersKt.setItems(this.recyclerView, viewModelFilterKeywordsJavaUtilListJavaLangString, viewModelFilterAttributesGetValue, viewModelSelectedValuesGetValue);
    }
    // Runs outside the mask check, so the action bar is rebound on every pass.
    executeBindingsOn(this.actionBar);
  }
  /* flag mapping
    flag 0 (0x1L): viewModel.selectedValues
    flag 1 (0x2L): viewModel.filterOrder
    flag 2 (0x4L): actionBar
    flag 3 (0x8L): viewModel.filterAttributes
    flag 4 (0x10L): viewModel
    flag 5 (0x20L): null
  flag mapping end*/
}
