/*
 * Maps this module's three layouts to their binding classes, both by resource id and by view tag,
 * the same way the core mapper does. collectDependencies adds four more mappers, the core one
 * among them, for layouts this module lacks. BrIdHolder knows four variable names.
 */
package com.melnotix.dashboard;

import com.melnotix.my.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.HelpFooterBinding;
import app.databinding.MyDashboardBindingImpl;
import app.databinding.ProfileDashboardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Values run from 1 to 3, because an absent key reads as 0 and 0 means unknown.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.activity_my_dashboard, 1);
    layoutIdMap.put(R.layout.bottom_sheet_help, 2);
    layoutIdMap.put(R.layout.shimmer_my_dashboard, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    result.add(new com.melnotix.model.DataBinderMapperImpl());
    result.add(new com.melnotix.remote.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdHolder.brIdToName.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.bottom_sheet_help gives 2. With the tag "layout/bottom_sheet_help_0"
    // it yields a HelpFooterBinding, a class whose name does not follow the layout name.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A tag that does not match its layout's expected string throws rather than returning null.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_my_dashboard_0".equals(tag)) {
            return new MyDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_dashboard is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/bottom_sheet_help_0".equals(tag)) {
            return new HelpFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_help is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/shimmer_my_dashboard_0".equals(tag)) {
            return new ProfileDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_my_dashboard is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Empty input or an unknown layout gives null, and a first view without a tag throws.
    // Otherwise the result is still null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIdMap.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class BrIdHolder {
    /**
     * Ids 0 to 3 map to names, and convertBrIdToString returns null for any other id.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(4);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "data");
      brIdToName.put(2, "view");
      brIdToName.put(3, "viewModel");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/activity_my_dashboard_0", R.layout.activity_my_dashboard);
      tagToLayoutId.put("layout/bottom_sheet_help_0", R.layout.bottom_sheet_help);
      tagToLayoutId.put("layout/shimmer_my_dashboard_0", R.layout.shimmer_my_dashboard);
    }
  }
}
