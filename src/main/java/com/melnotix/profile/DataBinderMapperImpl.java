/*
 * Maps layout resource ids and root-view tags to generated binding classes for ten layouts, and
 * maps binding-variable ids to their names. getDataBinder turns an R.layout id into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId works the other way,
 * from tag to R.layout id, through InnerLayoutIdLookup. All lookup tables are static and filled
 * once in static initializers, so every instance shares them and they do not change afterward.
 * collectDependencies lists the mappers of other packages that work alongside this one.
 */
package com.melnotix.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import app.profile.databinding.AltClickableNameItemBinding;
import app.profile.databinding.ChangePasswordBindingImpl;
import app.profile.databinding.ClickableNameItemBinding;
import app.profile.databinding.EditPhotoBindingImpl;
import app.profile.databinding.FlowRecyclerAltBindingImpl;
import app.profile.databinding.FlowRecyclerBindingImpl;
import app.profile.databinding.NavHostBindingImpl;
import app.profile.databinding.SingleLayoutBindingImpl;
import app.profile.databinding.UpdateUserDetailBinding2;
import app.profile.databinding.UserDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants run from 1 to 10 and none is 0. SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats a value of 0 or below as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYUPLOADIMAGE = 1;

  private static final int LAYOUT_ACTIVITYUSERDETAIL = 2;

  private static final int LAYOUT_DIALOGAREASELECTION = 3;

  private static final int LAYOUT_DIALOGCHANGEPASSWORD = 4;

  private static final int LAYOUT_DIALOGLOADER = 5;

  private static final int LAYOUT_DIALOGREGIONSELECTION = 6;

  private static final int LAYOUT_FRAGMENTUPDATEUSERDETAIL = 7;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 8;

  private static final int LAYOUT_INFLATEDROPDOWNAREA = 9;

  private static final int LAYOUT_INFLATEDROPDOWNREGION = 10;

  /**
   * Keyed by R.layout resource id, valued by the local constants above. The capacity of 10
   * matches the ten entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_image, LAYOUT_ACTIVITYUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_area_selection, LAYOUT_DIALOGAREASELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_password, LAYOUT_DIALOGCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loader, LAYOUT_DIALOGLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_region_selection, LAYOUT_DIALOGREGIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_user_detail, LAYOUT_FRAGMENTUPDATEUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_dropdown_area, LAYOUT_INFLATEDROPDOWNAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_dropdown_region, LAYOUT_INFLATEDROPDOWNREGION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not put in the static block yields 0 here, so the method falls through to return
    // null without touching the view. For example, R.layout.dialog_loader yields 5 and reaches the
    // LAYOUT_DIALOGLOADER case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of other layouts
      // may lack a tag without causing an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException.
      // Because equals is called on the literal, a tag that is not a String, or a String for
      // another layout, is rejected instead of causing a ClassCastException. Adding a layout means
      // adding a constant, a lookup entry, a case here and a tag entry in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUPLOADIMAGE: {
          if ("layout/activity_upload_image_0".equals(tag)) {
            return new EditPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAIL: {
          if ("layout/activity_user_detail_0".equals(tag)) {
            return new NavHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAREASELECTION: {
          if ("layout/dialog_area_selection_0".equals(tag)) {
            return new FlowRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_area_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEPASSWORD: {
          if ("layout/dialog_change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADER: {
          if ("layout/dialog_loader_0".equals(tag)) {
            return new SingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGIONSELECTION: {
          if ("layout/dialog_region_selection_0".equals(tag)) {
            return new FlowRecyclerAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_region_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEUSERDETAIL: {
          if ("layout/fragment_update_user_detail_0".equals(tag)) {
            return new UpdateUserDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAIL: {
          if ("layout/fragment_user_detail_0".equals(tag)) {
            return new UserDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEDROPDOWNAREA: {
          if ("layout/inflate_dropdown_area_0".equals(tag)) {
            return new ClickableNameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_dropdown_area is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEDROPDOWNREGION: {
          if ("layout/inflate_dropdown_region_0".equals(tag)) {
            return new AltClickableNameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_dropdown_region is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two apart.
    if (tag == null) {
      return 0;
    }
    // The key is the full tag. For example, "layout/dialog_loader_0" gives
    // R.layout.dialog_loader.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, since auto-unboxing a null Integer would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that were not put, so for example 3 gives "data" while
    // 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances; the capacity of 5 matches the five
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    result.add(new com.melnotix.model.DataBinderMapperImpl());
    result.add(new com.melnotix.mudah_camera.DataBinderMapperImpl());
    result.add(new com.melnotix.remote.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding-variable ids 0 through 8 map to their names, with 0 being "_all"; the capacity of 9
     * matches the nine entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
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
   * Each tag here must equal the string its case compares against in getDataBinder. It must also
   * map to the same R.layout entry used in INTERNAL_LAYOUT_ID_LOOKUP, or getLayoutId and
   * getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 10 covers the ten tags, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_upload_image_0", R.layout.activity_upload_image);
      sKeys.put("layout/activity_user_detail_0", R.layout.activity_user_detail);
      sKeys.put("layout/dialog_area_selection_0", R.layout.dialog_area_selection);
      sKeys.put("layout/dialog_change_password_0", R.layout.dialog_change_password);
      sKeys.put("layout/dialog_loader_0", R.layout.dialog_loader);
      sKeys.put("layout/dialog_region_selection_0", R.layout.dialog_region_selection);
      sKeys.put("layout/fragment_update_user_detail_0", R.layout.fragment_update_user_detail);
      sKeys.put("layout/fragment_user_detail_0", R.layout.fragment_user_detail);
      sKeys.put("layout/inflate_dropdown_area_0", R.layout.inflate_dropdown_area);
      sKeys.put("layout/inflate_dropdown_region_0", R.layout.inflate_dropdown_region);
    }
  }
}
