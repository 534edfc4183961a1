/*
 * Binds the fragment_building_detail screen. Each field is either a view or the nested binding of
 * an included layout, set once by the constructor and never reassigned. Nested bindings (the
 * header, the two section headers, the contact section and three tab-content pairs) expose their
 * own views, so callers reach those views through two levels. The Group fields let a caller switch
 * several constrained views at once, for example the loading, empty, price, details, features and
 * gallery sets. Inflation runs through the two inflate overloads into inflateInternal with this
 * layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

import corebinding.ConnectionLostBinding2;

public abstract class BuildingDetailBinding extends ViewDataBinding {
  /**
   * A Group shows no content of its own; setting its visibility applies that visibility to every
   * view the layout lists as a member.
   */
  @NonNull
  public final Group loadingGroup;

  /**
   * This is a nested binding, not a view: its root is the included layout's root, and its fields
   * hold the included views.
   */
  @NonNull
  public final ConnectionLostBinding2 propertyHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Both section headers share RecyclerHeaderBinding, so the same field names appear on each;
   * choose the section through sectionOne or sectionTwo.
   */
  @NonNull
  public final RecyclerHeaderBinding sectionOne;

  @NonNull
  public final RecyclerHeaderBinding sectionTwo;

  @NonNull
  public final CompanyProfileBinding contactSection;

  @NonNull
  public final Group priceGroup;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final Group featuresGroup;

  @NonNull
  public final Group galleryGroup;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * These are four separate lists. A RecyclerView lays out nothing until it has both a layout
   * manager and an adapter, and this class sets neither.
   */
  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final RecyclerView fourthRecycler;

  /**
   * A ViewPager2 shows pages only from an adapter set on it; the field gives access to the pager
   * view alone.
   */
  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * These are three instances of the same nested TextPairBinding. Nothing in this class ties them
   * to tabLayout's tabs.
   */
  @NonNull
  public final TextPairBinding tabContentOne;

  @NonNull
  public final TextPairBinding tabContentTwo;

  @NonNull
  public final TextPairBinding tabContentThree;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView fifthLabel;

  @NonNull
  public final AppCompatTextView sixthLabel;

  @NonNull
  public final AppCompatTextView seventhLabel;

  @NonNull
  public final AppCompatTextView eighthLabel;

  @NonNull
  public final AppCompatTextView ninthLabel;

  @NonNull
  public final View bottomDivider;

  /**
   * Each argument is stored unchanged in the final field of the same name, after the base
   * constructor has recorded the root and the component.
   */
  protected BuildingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group loadingGroup, ConnectionLostBinding2 propertyHeader, ProgressBar progressBar,
      AppCompatTextView titleText, ConstraintLayout contentLayout, ConstraintLayout mapLayout,
      ConstraintLayout footerLayout, RecyclerHeaderBinding sectionOne,
      RecyclerHeaderBinding sectionTwo, CompanyProfileBinding contactSection, Group priceGroup,
      Group detailsGroup, Group featuresGroup, Group galleryGroup, AppCompatImageView thumbnailImage,
      ShapeableImageView photoImage, Group emptyGroup, TabLayout tabLayout,
      RecyclerView firstRecycler, RecyclerView secondRecycler, RecyclerView thirdRecycler,
      RecyclerView fourthRecycler, ViewPager2 photoPager, NestedScrollView scrollView,
      TextPairBinding tabContentOne, TextPairBinding tabContentTwo, TextPairBinding tabContentThree,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel,
      AppCompatTextView seventhLabel, AppCompatTextView eighthLabel, AppCompatTextView ninthLabel,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingGroup = loadingGroup;
    this.propertyHeader = propertyHeader;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.mapLayout = mapLayout;
    this.footerLayout = footerLayout;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.contactSection = contactSection;
    this.priceGroup = priceGroup;
    this.detailsGroup = detailsGroup;
    this.featuresGroup = featuresGroup;
    this.galleryGroup = galleryGroup;
    this.thumbnailImage = thumbnailImage;
    this.photoImage = photoImage;
    this.emptyGroup = emptyGroup;
    this.tabLayout = tabLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.fourthRecycler = fourthRecycler;
    this.photoPager = photoPager;
    this.scrollView = scrollView;
    this.tabContentOne = tabContentOne;
    this.tabContentTwo = tabContentTwo;
    this.tabContentThree = tabContentThree;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static BuildingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments follow LayoutInflater's rules: when attachToRoot is true
    // the view is added to root, and when it is false root only supplies layout parameters.
    return ViewDataBinding.<BuildingDetailBinding>inflateInternal(inflater, R.layout.fragment_building_detail, root, attachToRoot, component);
  }
}
