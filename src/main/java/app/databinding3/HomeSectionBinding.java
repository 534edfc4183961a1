/*
 * Binds one home page section tile, a square layout holding an image and a label, from a Section
 * and a HomePageViewModel. setSection and setViewModel store their value, set a dirty bit and
 * schedule a rebind; a change in the model's home page LiveData does the same through
 * onFieldChange. executeBindings loads the image from the page meta's icon URL joined with the
 * section image, and sets the label text from the section.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.BindingAdaptersKt;
import com.melnotix.model.homepage.HomePage;
import com.melnotix.my.dash.utils.customview.SquareRelativeLayout;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public class HomeSectionBinding extends RandomItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no includes and no id lookups. The three slots (root at 0, image at 1, label at 2)
    // all hold views with bindings, whose tags are cleared in the constructor.
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;


  public HomeSectionBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HomeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (SquareRelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.squareLayout.setTag(null);
    this.textView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit and lies in both masks used by executeBindings, so an
        // invalidate refreshes both the image and the label.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHomePage((androidx.lifecycle.LiveData<HomePage>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHomePage(androidx.lifecycle.LiveData<HomePage> object, int fieldId) {
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setSection(@Nullable com.melnotix.model.homepage.Section section) {
    this.section = section;
    // Bit 0x2 is in both masks, so a new section refreshes both image and label; setViewModel's
    // bit 0x4 lies only in the 0xf mask and refreshes just the image.
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(app.res.BR.section);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable HomePageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(app.res.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.melnotix.model.homepage.Section section = this.section;
    HomePageViewModel viewModel = this.viewModel;
    java.lang.String viewModelHomePageGetValueMetaIconUrlSectionImage = null;
    java.lang.String sectionImage = null;
    java.lang.String sectionLabel = null;
    androidx.lifecycle.LiveData<HomePage> viewModelHomePage = null;
    com.melnotix.model.homepage.Meta viewModelHomePageGetValueMeta = null;
    java.lang.String viewModelHomePageGetValueMetaGetIconUrl = null;
    HomePage viewModelHomePageGetValue = null;

    // 0xf covers every bit, so any change, including a new home page value with bit 0x1, reloads
    // the image.
    if ((dirtyFlags & 0xfL) != 0) {
        if (section != null) {
            // read section.image
            sectionImage = section.getImage();
        }
        if (viewModel != null) {
            // read viewModel.homePage
            viewModelHomePage = viewModel.getHomePage();
        }
        // Slot 0 observes the home page LiveData of whichever model is current; a null model
        // leaves the slot with null.
        updateLiveDataRegistration(0, viewModelHomePage);

        if (viewModelHomePage != null) {
            // read viewModel.homePage.getValue()
            viewModelHomePageGetValue = viewModelHomePage.getValue();
        }

        if (viewModelHomePageGetValue != null) {
            // read viewModel.homePage.getValue().meta
            viewModelHomePageGetValueMeta = viewModelHomePageGetValue.getMeta();
        }

        if (viewModelHomePageGetValueMeta != null) {
            // read viewModel.homePage.getValue().meta.iconUrl
            viewModelHomePageGetValueMetaGetIconUrl = viewModelHomePageGetValueMeta.getIconUrl();
        }

        // read viewModel.homePage.getValue().meta.iconUrl + section.image
        viewModelHomePageGetValueMetaIconUrlSectionImage = viewModelHomePageGetValueMetaGetIconUrl + sectionImage;
    }
    // 0xa is 0x8 plus 0x2, so the label is re-read only on a full rebind or a new section. A
    // change in the model or its home page leaves the text as it was.
    if ((dirtyFlags & 0xaL) != 0) {
            if (section != null) {
                // read section.label
                sectionLabel = section.getLabel();
            }
    }

    if ((dirtyFlags & 0xfL) != 0) {
        BindingAdaptersKt.loadImageWithFallback(this.imageView, viewModelHomePageGetValueMetaIconUrlSectionImage, sectionImage);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // sectionLabel stays null when no section has been set.
        TextViewBindingAdapter.setText(this.textView, sectionLabel);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel.homePage
    flag 1 (0x2L): section
    flag 2 (0x4L): viewModel
    flag 3 (0x8L): null
  flag mapping end*/
}
