/*
 * Maps one module's layout resource ids and root tags to their generated binding classes for the
 * AndroidX data binding framework. getDataBinder turns a layout id into a small internal code
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view carries the expected tag, and
 * constructs the matching binding. getLayoutId does the reverse lookup from tag to layout id, and
 * convertBrIdToString names binding variable ids. collectDependencies lists other modules'
 * mappers, which the framework can consult for layouts this class returns null for.
 */
package com.melnotix.liveads;

import com.melnotix.my.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding2.ReasonDialogBindingImpl;
import app.ui.binding2.PublishedAdItemBindingImpl;
import app.ui.binding2.SoldAdItemBindingImpl;
import app.ui.binding2.ShimmerItemUserAdsBinding;
import app.ui.binding2.ShimmerUserAdsBinding2;
import app.ui.binding2.RateExperienceBindingImpl;
import app.ui.binding2.ManageAdBindingImpl;
import app.ui.binding2.UserAdsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYUSERADS = 1;

  private static final int LAYOUT_BOTTOMSHEETDELETEAD = 2;

  private static final int LAYOUT_BOTTOMSHEETMANAGEADS = 3;

  private static final int LAYOUT_DIALOGRECOMMENDATION = 4;

  private static final int LAYOUT_INFLATEPUBLISHEDAD = 5;

  private static final int LAYOUT_INFLATESOLDAD = 6;

  private static final int LAYOUT_SHIMMERITEMUSERADS = 7;

  private static final int LAYOUT_SHIMMERUSERADS = 8;

  /**
   * Keyed by R.layout id, with the internal codes above as values; sized for the eight layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_ads, LAYOUT_ACTIVITYUSERADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_delete_ad, LAYOUT_BOTTOMSHEETDELETEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_manage_ads, LAYOUT_BOTTOMSHEETMANAGEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommendation, LAYOUT_DIALOGRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_published_ad, LAYOUT_INFLATEPUBLISHEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_sold_ad, LAYOUT_INFLATESOLDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_user_ads, LAYOUT_SHIMMERITEMUSERADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_user_ads, LAYOUT_SHIMMERUSERADS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the base adapters mapper followed by five module mappers, each a new instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.auth.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    result.add(new com.melnotix.model.DataBinderMapperImpl());
    result.add(new com.melnotix.profile.DataBinderMapperImpl());
    result.add(new com.melnotix.remote.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown layout ids give 0 and fall through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without a tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUSERADS: {
          // The tag must equal this string exactly; any other tag throws rather than binding the
          // wrong class.
          if("layout/activity_user_ads_0".equals(tag)) {
            return new UserAdsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDELETEAD: {
          if("layout/bottom_sheet_delete_ad_0".equals(tag)) {
            // Binding class names do not follow the layout names, so each case pairs them
            // explicitly. Changing a layout's binding means editing both the tag string and the
            // constructor here.
            return new ReasonDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_delete_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMANAGEADS: {
          if("layout/bottom_sheet_manage_ads_0".equals(tag)) {
            return new ManageAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_manage_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDATION: {
          if("layout/dialog_recommendation_0".equals(tag)) {
            return new RateExperienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEPUBLISHEDAD: {
          if("layout/inflate_published_ad_0".equals(tag)) {
            return new PublishedAdItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inflate_published_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESOLDAD: {
          if("layout/inflate_sold_ad_0".equals(tag)) {
            return new SoldAdItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inflate_sold_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERITEMUSERADS: {
          if("layout/shimmer_item_user_ads_0".equals(tag)) {
            return new ShimmerItemUserAdsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_item_user_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERUSERADS: {
          if("layout/shimmer_user_ads_0".equals(tag)) {
            return new ShimmerUserAdsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_user_ads is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root variant: no layout here is bound through it, so a known layout whose first view
    // has a tag still yields null; only a missing tag on that view throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same no-layout value that INTERNAL_LAYOUT_ID_LOOKUP
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 8.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Kept in a nested class so its table is built the first time convertBrIdToString is used, not
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is the _all entry; the other variable names follow in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "changePasswordListener");
      sKeys.put(3, "data");
      sKeys.put(4, "dropDownItemClickListener");
      sKeys.put(5, "fragment");
      sKeys.put(6, "isEmail");
      sKeys.put(7, "isPassword");
      sKeys.put(8, "view");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP for getLayoutId, keyed by the same tag strings that
   * getDataBinder checks, and also built on first use. Adding a layout needs an entry here, an
   * entry in INTERNAL_LAYOUT_ID_LOOKUP and a switch case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_user_ads_0", R.layout.activity_user_ads);
      sKeys.put("layout/bottom_sheet_delete_ad_0", R.layout.bottom_sheet_delete_ad);
      sKeys.put("layout/bottom_sheet_manage_ads_0", R.layout.bottom_sheet_manage_ads);
      sKeys.put("layout/dialog_recommendation_0", R.layout.dialog_recommendation);
      sKeys.put("layout/inflate_published_ad_0", R.layout.inflate_published_ad);
      sKeys.put("layout/inflate_sold_ad_0", R.layout.inflate_sold_ad);
      sKeys.put("layout/shimmer_item_user_ads_0", R.layout.shimmer_item_user_ads);
      sKeys.put("layout/shimmer_user_ads_0", R.layout.shimmer_user_ads);
    }
  }
}
