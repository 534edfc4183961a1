/*
 * Binds a home-page feature grid from two sources: a Data variable whose attributes list four
 * Feature entries (label, icon, badge), and a HomePageViewModel that supplies a LiveData<HomePage>
 * holding the icon base URL, plus an unread count. Setters and LiveData changes only set bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, reads
 * the inputs, and updates each group of views only when a bit it depends on is set. The LiveData
 * is observed as local field 0, so its changes return through onFieldChange and onPageChanged as
 * the 0b1 bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melnotix.model.homepage.Attributes;
import com.melnotix.model.homepage.Data;
import com.melnotix.model.homepage.Feature;
import com.melnotix.model.homepage.HomePage;
import com.melnotix.model.homepage.Meta;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

import java.util.List;

public class HomePageFeaturesBinding extends FeatureBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views 14 to 21 are found by id; slots 0 to 13 are filled without an id entry, and the
   * constructor reads all 22 slots by index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.melnotix.my.R.id.rlManageMyAds, 14);
    sViewsWithIds.put(com.melnotix.my.R.id.rlManageMyAdsCenter, 15);
    sViewsWithIds.put(com.melnotix.my.R.id.rlMySavedSearches, 16);
    sViewsWithIds.put(com.melnotix.my.R.id.rlMySavedSearchesCenter, 17);
    sViewsWithIds.put(com.melnotix.my.R.id.rlMyFavouriteAds, 18);
    sViewsWithIds.put(com.melnotix.my.R.id.rlMyFavouriteAdsCenter, 19);
    sViewsWithIds.put(com.melnotix.my.R.id.rlUnreadChat, 20);
    sViewsWithIds.put(com.melnotix.my.R.id.rlUnreadChatCenter, 21);
  }

  // Dirty flags
  // 0b1L for viewModel.homePage
  // 0b10L for data
  // 0b100L for viewModel
  // 0b1000L for all bindings
  // 0b10000L, 0b10000000000L, 0b1000000000000L for !isLanvoMex
  // 0b100000L, 0b100000000000L, 0b10000000000000L for isLanvoMex
  // 0b1000000L for !isViewTransaction
  // 0b10000000L for isViewTransaction
  // 0b100000000L for an unread count up to 99
  // 0b1000000000L for an unread count above 99
  private long dirtyFlags = -1L;

  public HomePageFeaturesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private HomePageFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields: field 0, the HomePage LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
          , (ConstraintLayout) bindings[0]
          , (ImageView) bindings[1]
          , (ImageView) bindings[7]
          , (ImageView) bindings[4]
          , (ImageView) bindings[10]
          , (ImageView) bindings[11]
          , (RelativeLayout) bindings[14]
          , (RelativeLayout) bindings[15]
          , (RelativeLayout) bindings[18]
          , (RelativeLayout) bindings[19]
          , (RelativeLayout) bindings[16]
          , (RelativeLayout) bindings[17]
          , (RelativeLayout) bindings[20]
          , (RelativeLayout) bindings[21]
          , (TextView) bindings[2]
          , (TextView) bindings[3]
          , (TextView) bindings[8]
          , (TextView) bindings[9]
          , (TextView) bindings[5]
          , (TextView) bindings[6]
          , (TextView) bindings[12]
          , (TextView) bindings[13]
          );
    // Bound views have their tags cleared after mapping; the eight id-mapped RelativeLayouts are
    // not bound and are not touched here.
    this.rootLayout.setTag(null);
    this.imageOne.setTag(null);
    this.imageTwo.setTag(null);
    this.imageThree.setTag(null);
    this.imageFour.setTag(null);
    this.imageFive.setTag(null);
    this.titleOne.setTag(null);
    this.titleTwo.setTag(null);
    this.titleThree.setTag(null);
    this.titleFour.setTag(null);
    this.titleFive.setTag(null);
    this.titleSix.setTag(null);
    this.titleSeven.setTag(null);
    this.titleEight.setTag(null);
    setRootTag(root);
    // Starts with the all-bindings bit, so every view group is written even before data or
    // viewModel is set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for the data and viewModel ids and false for any other, whose value is dropped.
    boolean variableSet = true;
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
    // Only local field 0, the HomePage LiveData, is observed; any other index reports no change.
    switch (localFieldId) {
      case 0 :
        return onPageChanged((androidx.lifecycle.LiveData<HomePage>) object, fieldId);
    }
    return false;
  }

  private boolean onPageChanged(androidx.lifecycle.LiveData<HomePage> LiveDataObject, int fieldId) {
    // A LiveData change arrives as field id 0; it sets the homePage bit and returns true to report
    // the binding dirty. Any other id is ignored.
    switch (fieldId) {
      // 0 stands for all properties
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0b1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setData(Data data) {
    // Field first, then the 0b10 bit, then the rebind request; with the first two swapped, a pass
    // could clear the bit and bind the old data.
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0b10L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setViewModel(HomePageViewModel viewModel) {
    // Marks 0b100; because the LiveData comes from the view model, the next pass also re-registers
    // field 0 on the new model's LiveData.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0b100L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock so setters running during this pass mark a new
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Data data = this.data;
    HomePageViewModel viewModel = this.viewModel;
    boolean badgeOne = false;
    boolean badgeTwo = false;
    boolean badgeThree = false;
    boolean badgeFour = false;
    String iconOne = null;
    String iconTwo = null;
    String iconThree = null;
    String iconFour = null;
    String labelOne = null;
    String labelTwo = null;
    String labelThree = null;
    String labelFour = null;
    String iconUrl = null;
    boolean isLanvoMex = false;
    int lanvoMexVisibility = 0;
    int isNotLanvoMex = 0;
    boolean isViewTransaction = false;
    String unreadCount = null;
    boolean isUnreadAbove99 = false;
    String unreadText = null;
    int titleEightColor = 0;

    // 0xf covers all four input bits, so any change reads the inputs; inner masks then narrow the
    // work: 0xa for data or all, 0xc for viewModel or all, 0xe for any of those three.
    if ((dirtyFlags & 0xfL) != 0) {
        Attributes attributes = null;
        LiveData<HomePage> homePage = null;
        List<Feature> features = null;
        HomePage page = null;
        Feature featureOne = null;
        Feature featureTwo = null;
        Feature featureThree = null;
        Feature featureFour = null;
        Meta meta = null;

        if (data != null) {
          attributes = data.getAttributes();
        }
        if (viewModel != null) {
          homePage = viewModel.getHomePage();
        }
        // Runs on every pass that enters this block, so a new view model changes which LiveData
        // drives the 0b1 bit.
        updateLiveDataRegistration(0, homePage);
        if (attributes != null) {
          features = attributes.getFeatures();
        }
        if (homePage != null) {
          page = homePage.getValue();
        }
        // get reads indexes 0 to 3, so a non-null features list needs at least four entries; a
        // null list or null attributes leaves all four features null and their values at defaults.
        if (features != null) {
          featureOne = features.get(0);
          featureThree = features.get(2);
          featureFour = features.get(3);
          featureTwo = features.get(1);
        }
        if (page != null) {
          meta = page.getMeta();
        }
        // Labels and badges come only from data, so they are reread only when data or all bindings
        // are dirty.
        if ((dirtyFlags & 0xaL) != 0) {
          if (featureOne != null) {
            badgeOne = featureOne.getBadge();
            labelOne = featureOne.getLabel();
          }
          if (featureThree != null) {
            badgeThree = featureThree.getBadge();
            labelThree = featureThree.getLabel();
          }
          if (featureFour != null) {
            labelFour = featureFour.getLabel();
          }
          if (featureTwo != null) {
            badgeTwo = featureTwo.getBadge();
            labelTwo = featureTwo.getLabel();
          }
        }
        // Icons are read on any dirty bit in this block, not only on data changes, because the
        // image loads below also need iconUrl, which can change through the LiveData alone.
        if (featureOne != null) {
          iconOne = featureOne.getIcon();
        }
        if (featureThree != null) {
          iconThree = featureThree.getIcon();
        }
        if (featureFour != null) {
          iconFour = featureFour.getIcon();
        }
        if (featureTwo != null) {
          iconTwo = featureTwo.getIcon();
        }
        // the icon base url comes from the home page, not from the data variable
        if (meta != null) {
          iconUrl = meta.getIconUrl();
        }
        if ((dirtyFlags & 0xaL) != 0) {
          if (iconFour != null) {
            // A null iconFour leaves isLanvoMex false. Case is ignored, so "IC_SAFE_DEAL.SVG" also
            // matches.
            isLanvoMex = iconFour.equalsIgnoreCase("ic_safe_deal.svg");
          }
          if ((dirtyFlags & 0xaL) != 0) {
            if (isLanvoMex) {
                dirtyFlags |= 0x20L | 0x800L | 0x2000L;
            }
            else {
                dirtyFlags |= 0x10L | 0x400L | 0x1000L;
            }
          }
          // Exactly one of imageFour and imageFive is visible: imageFour when iconFour matches,
          // imageFive otherwise; both load the same iconFour image below.
          lanvoMexVisibility = isLanvoMex ? android.view.View.VISIBLE : android.view.View.GONE;
          isNotLanvoMex = isLanvoMex ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // badgeFour is read when data or viewModel changed because the badge-visibility call below
        // combines it with the view model's unread count.
        if ((dirtyFlags & 0xeL) != 0 && featureFour != null) {
          badgeFour = featureFour.getBadge();
        }
        if ((dirtyFlags & 0xeL) != 0) {
          if (viewModel != null) {
            unreadCount = viewModel.getUnreadCount();
          }
          if ((dirtyFlags & 0xcL) != 0) {
            // Parsed only when viewModel or all bindings are dirty. Example: "150" parses to 150,
            // above 99, so the text becomes "99+"; "42" stays "42".
            isUnreadAbove99 = Integer.parseInt(unreadCount) > 99;
            if ((dirtyFlags & 0xcL) != 0) {
              if (isUnreadAbove99) {
                  dirtyFlags |= 0x200L;
              }
              else {
                  dirtyFlags |= 0x100L;
              }
            }
          }
        }
    }
    // Reached only when isLanvoMex was true in this pass. Example: a label of "view transaction"
    // gives grey_333333, and any other label gives red_e21e30.
    if ((dirtyFlags & 0x800L) != 0) {
        if (labelFour != null) {
          isViewTransaction = labelFour.equalsIgnoreCase("View Transaction");
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (isViewTransaction) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        titleEightColor = isViewTransaction ? getColorFromResource(titleEight, com.melnotix.my.R.color.grey_333333) : getColorFromResource(titleEight, com.melnotix.my.R.color.red_e21e30);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        unreadText = isUnreadAbove99 ? "99+" : unreadCount;
    }
    // When isLanvoMex is false the colour is grey; when true, the value from the 0x800 block is
    // kept. Without a data or all-bindings bit the colour is reset to 0, but setTextColor below
    // runs only under the same 0xa mask, so it is not applied.
    if ((dirtyFlags & 0xaL) != 0) {
        if (!isLanvoMex) {
            titleEightColor = getColorFromResource(titleEight, com.melnotix.my.R.color.grey_333333);
        }
    }
    else {
        titleEightColor = 0;
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // Runs on any dirty bit, including a LiveData-only change, because the base URL can change
        // while the icons stay the same.
        app.favourite.BindingAdaptersKt.loadImageUrl(this.imageOne, iconOne, iconUrl);
        app.favourite.BindingAdaptersKt.loadImageUrl(this.imageTwo, iconThree, iconUrl);
        app.favourite.BindingAdaptersKt.loadImageUrl(this.imageThree, iconTwo, iconUrl);
        app.favourite.BindingAdaptersKt.loadImageUrl(this.imageFour, iconFour, iconUrl);
        app.favourite.BindingAdaptersKt.loadImageUrl(this.imageFive, iconFour, iconUrl);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.imageFour.setVisibility(lanvoMexVisibility);
        this.imageFive.setVisibility(isNotLanvoMex);
        app.favourite.BindingAdaptersKt.setVisibleIf(this.titleOne, badgeOne);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTwo, labelOne);
        app.favourite.BindingAdaptersKt.setVisibleIf(this.titleThree, badgeThree);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleFour, labelThree);
        app.favourite.BindingAdaptersKt.setVisibleIf(this.titleFive, badgeTwo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSix, labelTwo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEight, labelFour);
        this.titleEight.setTextColor(titleEightColor);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // titleSeven shows the capped count text, while its visibility is set separately below
        // from both the fourth badge and the raw count.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSeven, unreadText);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        app.favourite.BindingAdaptersKt.setUnreadBadgeVisibility(this.titleSeven, badgeFour, unreadCount);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the all-bindings bit alone; every mask in executeBindings (0xf, 0xe, 0xc, 0xa)
      // includes 0b1000, so each view group is rewritten.
      dirtyFlags = 0b1000L;
    }
    requestRebind();
  }

}
