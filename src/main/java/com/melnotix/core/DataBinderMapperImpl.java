/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views. Two
 * tables work together: layoutIdMap turns a resource id into a local index from 1 to 5, and
 * LayoutIdHolder turns a view tag back into a resource id. getDataBinder looks up the index, then
 * checks the view's tag before it builds a binding. Unknown ids give null or 0, so the data
 * binding library can try the mappers listed in collectDependencies.
 */
package com.melnotix.core;

import com.melnotix.my.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import corebinding.AppRaterDialogBinding;
import corebinding.ConnectionLostBinding2;
import corebinding.FragmentWebviewBinding;
import corebinding.ItemPagingFooterBinding;
import corebinding.TemplateTutorialBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for an absent key, so index 0 is never used and callers treat
   * anything not above 0 as unknown.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(R.layout.app_rater_dialog, 1);
    layoutIdMap.put(R.layout.connection_lost, 2);
    layoutIdMap.put(R.layout.fragment_webview, 3);
    layoutIdMap.put(R.layout.item_paging_footer, 4);
    layoutIdMap.put(R.layout.template_tutorial, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the library's base adapters mapper is listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, the only id registered.
    String tmpVal = BrIdHolder.brIdToName.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.connection_lost gives 2 and reaches case 2, while an unregistered id
    // gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, so a view of the right layout with any other tag throws
      // instead of returning null.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/app_rater_dialog_0".equals(tag)) {
            return new AppRaterDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_rater_dialog is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/connection_lost_0".equals(tag)) {
            return new ConnectionLostBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for connection_lost is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_paging_footer_0".equals(tag)) {
            return new ItemPagingFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paging_footer is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/template_tutorial_0".equals(tag)) {
            return new TemplateTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for template_tutorial is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/template_tutorial_0" yields R.layout.template_tutorial, and any other
    // string gives 0.
    Integer tmpVal = LayoutIdHolder.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Empty input or an unknown layout gives null, and a first view without a tag throws. Every
    // path that passes these checks still returns null.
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

  /**
   * Each holder fills its table only when it is first read, because a nested class is initialised
   * on first use.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIdToName = new SparseArray<String>(1);

    static {
      brIdToName.put(0, "_all");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      tagToLayoutId.put("layout/app_rater_dialog_0", R.layout.app_rater_dialog);
      tagToLayoutId.put("layout/connection_lost_0", R.layout.connection_lost);
      tagToLayoutId.put("layout/fragment_webview_0", R.layout.fragment_webview);
      tagToLayoutId.put("layout/item_paging_footer_0", R.layout.item_paging_footer);
      tagToLayoutId.put("layout/template_tutorial_0", R.layout.template_tutorial);
    }
  }
}
