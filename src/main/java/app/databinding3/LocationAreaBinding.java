/*
 * Binds a location area list screen. It shows or hides a frame layout from the view model's
 * loading LiveData and puts the location LiveData's region values into the recycler view. It also
 * drives an included action bar binding. setViewModel, the two LiveData observers, the action bar
 * and invalidateAll each set their own bit in dirtyFlags. executeBindings takes and clears these
 * bits, redoes only the parts each mask covers, then runs the action bar's bindings. The lifecycle
 * owner, invalidation and pending checks are passed on to the action bar as well.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.location.LocationAttributes;
import com.melnotix.model.location.Region;
import com.melnotix.model.common.Values;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.LocationViewModel;

import java.util.List;

public class LocationAreaBinding extends ListSectionBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewIds;
  static {
    // There are four slots; root slot 0 includes the actionbar layout into slot 3.
    includes = new IncludedLayouts(4);
    includes.setIncludes(0, new String[] {"actionbar"}, new int[] {3}, new int[] {R.layout.actionbar});
    viewIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final FrameLayout frameLayout;

  /**
   * Bits: 0x1 action bar changed, 0x2 loading LiveData, 0x4 location LiveData, 0x8 view model set,
   * 0x10 full invalidation.
   */
  private long dirtyFlags = -1;

  public LocationAreaBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
  }

  private boolean onActionBarChanged(ActionBarBinding actionBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onLocationChanged(LiveData<LocationAttributes> location, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onEnabledStateChanged(LiveData<Boolean> enabledState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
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
    // Local ids 0, 1 and 2 are the three observed fields passed to the base constructor; ids 1 and
    // 2 are the ones used in updateLiveDataRegistration below.
    switch (localFieldId) {
        case 0 :
            return onActionBarChanged((ActionBarBinding) object, fieldId);
        case 1 :
            return onEnabledStateChanged((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onLocationChanged((LiveData<LocationAttributes>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding observes with the same owner.
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable LocationViewModel value) {
    this.viewModel = value;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LocationAttributes dataLocationValue = null;
    Region dataLocationRegion = null;
    Boolean viewModelLoadingValue = null;
    LocationViewModel viewModel = this.viewModel;
    LiveData<Boolean> viewModelLoading = null;
    List<Values> dataLocationRegionValues = null;
    LiveData<LocationAttributes> viewModelLocation = null;

    // 0x1e covers every bit except 0x1, so a change in the action bar alone skips all view-model
    // work and only reaches executeBindingsOn.
    if ((dirtyFlags & 0x1eL) != 0) {


        // For a loading change (0x2), 0x2 & 0x1a is nonzero but 0x2 & 0x1c is 0, so the visibility
        // updates and the list is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
            updateLiveDataRegistration(1, viewModelLoading);



            if (viewModelLoading != null) {
                viewModelLoadingValue = viewModelLoading.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    viewModelLocation = viewModel.getLocation();
                }
            // Registering under local id 2 sends later location changes to onLocationChanged,
            // which sets 0x4; a null LiveData drops the old observer.
            updateLiveDataRegistration(2, viewModelLocation);



            if (viewModelLocation != null) {
                dataLocationValue = viewModelLocation.getValue();
            }


            if (dataLocationValue != null) {
                dataLocationRegion = dataLocationValue.getRegion();
            }


            // A null at any earlier step leaves dataLocationRegionValues null, and that null is
            // what setItems receives.
            if (dataLocationRegion != null) {
                dataLocationRegionValues = dataLocationRegion.getValues();
            }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        app.favourite.BindingAdaptersKt.setVisibleIf(this.frameLayout, viewModelLoadingValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        app.favourite.BindingAdaptersKt.setItems(this.recyclerView, dataLocationRegionValues);
    }
    // Runs the action bar's pending bindings after this binding's own, whatever bits were set.
    executeBindingsOn(actionBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included action bar also counts as pending here.
    if (actionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  private LocationAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 3
        , (ActionBarBinding) bindings[3]
        , (RecyclerView) bindings[1]
        );
    // Links the action bar to this binding as its container, so a rebind the action bar requests
    // is passed up to this binding.
    setContainedBinding(this.actionBar);

    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    frameLayout = (FrameLayout) bindings[2];
    frameLayout.setTag(null);
    recyclerView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
