/*
 * Fills one category grid cell: it loads an image and sets a title from a category item. It also
 * observes the view model's home-page LiveData, so the image loader gets the page meta's icon URL
 * as well. Setters and the LiveData callback set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under a lock and updates only the views they
 * affect. The one observed field, local id 0, is the home-page LiveData, registered again on each
 * pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.melnotix.model.homepage.CategoriesGrid;
import com.melnotix.model.homepage.HomePage;
import com.melnotix.model.homepage.Meta;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public class CategoriesGridItemBinding extends ItemCategoryBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = null;

  /**
   * Bits: 0x1 is a home-page LiveData change, 0x2 the category set, 0x4 the view model set and 0x8
   * a full invalidation; -1 marks everything dirty.
   */
  private long dirtyFlags = -1;

  public CategoriesGridItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
  }

  /**
   * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false and leaves the
   * flags as they are.
   */
  private boolean onHomePageChanged(LiveData<HomePage> homePage, int fieldId) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onHomePageChanged((LiveData<HomePage>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setCategoriesGrid(@Nullable CategoriesGrid value) {
    this.categoriesGrid = value;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(app.res.BR.categoriesGrid);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable HomePageViewModel value) {
    this.viewModel = value;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(app.res.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a change arriving during this pass sets
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CategoriesGrid categoriesGridData = this.categoriesGrid;
    LiveData<HomePage> viewModelHomePage = null;
    String categoriesGridLabel = null;
    String categoriesGridIcon = null;
    HomePageViewModel viewModel = this.viewModel;
    String homePageIconUrl = null;
    String dataViewModelHomeIcon = null;
    HomePage viewModelHomePageValue = null;
    Meta viewModelHomePageMeta = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // The label depends only on the category or a full invalidation: after setViewModel alone
        // (0x4), 0x4 & 0xa is 0, so the title keeps its text.
        if (((dirtyFlags & 0xaL) != 0)) {
            if (categoriesGridData != null) {
                categoriesGridLabel = categoriesGridData.getLabel();
            }
        }
        if (categoriesGridData != null) {
            categoriesGridIcon = categoriesGridData.getIcon();
        }
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    viewModelHomePage = viewModel.getHomePage();
                }
            // Registering local field 0 on each pass follows the current view model's LiveData,
            // and a null view model drops the old observer.
            updateLiveDataRegistration(0, viewModelHomePage);


            if ((dirtyFlags & 0xfL) != 0) {
                viewModelHomePageValue = viewModelHomePage != null ? viewModelHomePage.getValue() : null;
            }


            // A null at any step along view model, value and meta leaves homePageIconUrl null.
            if (viewModelHomePageValue != null) {
                viewModelHomePageMeta = viewModelHomePageValue.getMeta();
            }
            if (viewModelHomePageMeta != null) {
                dataViewModelHomeIcon = viewModelHomePageMeta.getIconUrl();
            }
            homePageIconUrl = dataViewModelHomeIcon;
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // This runs on any dirty bit, so a home-page change alone reloads the image with both the
        // category icon and the page icon URL.
        app.favourite.BindingAdaptersKt.loadImageUrl(this.imageView, categoriesGridIcon, homePageIconUrl);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoriesGridLabel);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  private CategoriesGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );

    imageView.setTag(null);
    rootLayout.setTag(null);
    titleText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
