/*
 * Resolves a data-binding layout resource id and an inflated root view to the generated binding
 * object for the 42 layouts listed here, and names five other mappers for layouts it does not
 * know. A getDataBinder call first turns the R.layout id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the binding. getLayoutId goes the other way, from
 * a tag string to an R.layout id through LayoutTagMap, and convertBrIdToString turns a BR id into
 * its name through BrIdNameMap. All shared state is static and filled in static initializers, and
 * no method here writes to it afterwards, so the methods need no call order among themselves.
 */
package com.melnotix.insertad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActionBarInsertAdBinding;
import app.databinding2.InflateLoadingErrorBinding;
import app.databinding2.InflateToggleBinding2;
import app.databinding2.DialogSelectBinding;
import app.databinding2.InsertAdDetailBinding;
import app.databinding2.CoverPhotoBinding;
import app.databinding2.InsertAdFragmentBinding;
import app.databinding2.FragmentInsertAdPageBinding;
import app.databinding2.WebViewDialogBindingImpl;
import app.databinding2.NavigationPanelBindingImpl;
import app.databinding2.RangeOptionBindingImpl;
import app.databinding2.DropdownListBindingImpl;
import app.databinding2.AdItemBindingImpl;
import app.databinding2.SearchInputBindingImpl;
import app.databinding2.SearchScreenBindingImpl;
import app.databinding2.ButtonBindingImpl;
import app.databinding2.RadioGroupBindingImpl;
import app.databinding2.EditPhotoBindingImpl;
import app.databinding2.CheckboxItemBindingImpl;
import app.databinding2.RadioIconsBindingImpl;
import app.databinding2.InsertAdPagerBinding;
import app.databinding2.SearchInputBindingImpl2;
import app.databinding2.RadioGroupBindingImpl2;
import app.databinding2.InsertAdPagerBaseBindingImpl;
import app.databinding2.InsertAdFormBindingImpl;
import app.databinding2.SearchItemBindingImpl;
import app.databinding2.InsertAdScrollBindingImpl;
import app.databinding2.LinearHolderBindingImpl;
import app.databinding2.SelectContainerBindingImpl;
import app.databinding2.QuadTextBindingImpl;
import app.databinding2.LinearContainerBindingImpl;
import app.databinding2.StepperBindingImpl;
import app.databinding2.TripleTextBindingImpl;
import app.databinding2.IconRowBindingImpl;
import app.databinding2.SectionBindingImpl;
import app.databinding2.ActionTextBindingImpl;
import app.databinding2.ImageListBinding;
import app.databinding2.ShimmerInputBinding;
import app.databinding2.DialogTextBinding;
import app.databinding2.InfoImageBinding;
import app.databinding2.ValueOptionItemBinding;
import app.databinding2.ApartmentSubmissionFragmentBinding;

/**
 * Unknown input never throws here: an unknown layout id gives null from both getDataBinder
 * overloads, an unknown tag gives 0 from getLayoutId and an unknown BR id gives null. Exceptions
 * come only from a known layout id paired with a root view whose tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats only values above 0 as layouts of this mapper. The numbers 1 to 42 follow
   * the alphabetical order of the layout names and are used only as switch labels.
   */
  private static final int LAYOUT_ACTIONBARINSERTAD = 1;

  private static final int LAYOUT_ACTIVITYAPPLYJOB = 2;

  private static final int LAYOUT_ACTIVITYDROPDOWN = 3;

  private static final int LAYOUT_ACTIVITYDROPDOWNGROUP = 4;

  private static final int LAYOUT_ACTIVITYEDITADIMAGE = 5;

  private static final int LAYOUT_ACTIVITYINSERTAD = 6;

  private static final int LAYOUT_ACTIVITYNEWAPARTMENTSUBMISSION = 7;

  private static final int LAYOUT_ACTIVITYSAFEDEALCUSTOMERSUPPORT = 8;

  private static final int LAYOUT_DIALOGPRONIAGAERROR = 9;

  private static final int LAYOUT_DIALOGREPLACEIMAGE = 10;

  private static final int LAYOUT_DIALOGRETRYUPLOADIMAGE = 11;

  private static final int LAYOUT_DIALOGUNFINISHEDAD = 12;

  private static final int LAYOUT_FRAGMENTAPARTMENTSUBMISSIONPAGE = 13;

  private static final int LAYOUT_FRAGMENTINSERTADPAGE = 14;

  private static final int LAYOUT_FRAGMENTPICKER = 15;

  private static final int LAYOUT_FRAGMENTWEBVIEWDIALOG = 16;

  private static final int LAYOUT_INFLATEADSUMMARY = 17;

  private static final int LAYOUT_INFLATEBUTTON = 18;

  private static final int LAYOUT_INFLATECHECK = 19;

  private static final int LAYOUT_INFLATEDROPDOWN = 20;

  private static final int LAYOUT_INFLATEDROPDOWNGROUPED = 21;

  /**
   * The constant, the R.layout field and the tag string all use the same spelling,
   * inflate_dyamic_page_container. A tag and its R field must agree character for character, so
   * renaming only one of them breaks the lookup.
   */
  private static final int LAYOUT_INFLATEDYAMICPAGECONTAINER = 22;

  private static final int LAYOUT_INFLATEDYNAMICCOMPONENTCONTAINER = 23;

  private static final int LAYOUT_INFLATEGENERALERROR = 24;

  private static final int LAYOUT_INFLATEIMAGEUPLOADCONTAINER = 25;

  private static final int LAYOUT_INFLATEINFOBOX = 26;

  private static final int LAYOUT_INFLATELOADINGERROR = 27;

  private static final int LAYOUT_INFLATEMULTISELECTCONTAINER = 28;

  private static final int LAYOUT_INFLATENAVIGATIONPANEL = 29;

  private static final int LAYOUT_INFLATEPICKER = 30;

  private static final int LAYOUT_INFLATERADIOCONTAINER = 31;

  /**
   * Of all the constants, only this one is also handled by the View[] overload of getDataBinder.
   */
  private static final int LAYOUT_INFLATERADIOIMAGE = 32;

  private static final int LAYOUT_INFLATERADIOIMAGECONTAINER = 33;

  private static final int LAYOUT_INFLATESEARCH = 34;

  private static final int LAYOUT_INFLATESELECTCONTAINER = 35;

  private static final int LAYOUT_INFLATESTEPPER = 36;

  private static final int LAYOUT_INFLATESUBSECTIONVIEW = 37;

  private static final int LAYOUT_INFLATETEXT = 38;

  private static final int LAYOUT_INFLATETEXTLAYOUT = 39;

  private static final int LAYOUT_INFLATETOGGLE = 40;

  private static final int LAYOUT_ITEMIMAGEDRAGANDDROP = 41;

  /**
   * This is the highest constant, so the valid internal values are exactly 1 to 42. That count
   * equals the initial capacity of both lookup tables.
   */
  private static final int LAYOUT_RANGEOPTION = 42;

  /**
   * Keys are R.layout resource ids and values are the private constants above. The capacity of 42
   * matches the 42 layouts. A new layout needs an entry here, a case in getDataBinder and a tag in
   * LayoutTagMap. If the entry here is missing, the layout is quietly treated as another module's
   * and gets null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Keys must be distinct. If two R.layout values were equal, the later put would overwrite the
    // earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_insertad, LAYOUT_ACTIONBARINSERTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_job, LAYOUT_ACTIVITYAPPLYJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drop_down, LAYOUT_ACTIVITYDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drop_down_group, LAYOUT_ACTIVITYDROPDOWNGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_ad_image, LAYOUT_ACTIVITYEDITADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insert_ad, LAYOUT_ACTIVITYINSERTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_apartment_submission, LAYOUT_ACTIVITYNEWAPARTMENTSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_deal_customer_support, LAYOUT_ACTIVITYSAFEDEALCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_proniaga_error, LAYOUT_DIALOGPRONIAGAERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_replace_image, LAYOUT_DIALOGREPLACEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_retry_upload_image, LAYOUT_DIALOGRETRYUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unfinished_ad, LAYOUT_DIALOGUNFINISHEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apartment_submission_page, LAYOUT_FRAGMENTAPARTMENTSUBMISSIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insert_ad_page, LAYOUT_FRAGMENTINSERTADPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picker, LAYOUT_FRAGMENTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_dialog, LAYOUT_FRAGMENTWEBVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_ad_summary, LAYOUT_INFLATEADSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_button, LAYOUT_INFLATEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_check, LAYOUT_INFLATECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_dropdown, LAYOUT_INFLATEDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_dropdown_grouped, LAYOUT_INFLATEDROPDOWNGROUPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_dyamic_page_container, LAYOUT_INFLATEDYAMICPAGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_dynamic_component_container, LAYOUT_INFLATEDYNAMICCOMPONENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_general_error, LAYOUT_INFLATEGENERALERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_image_upload_container, LAYOUT_INFLATEIMAGEUPLOADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_info_box, LAYOUT_INFLATEINFOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_loading_error, LAYOUT_INFLATELOADINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_multi_select_container, LAYOUT_INFLATEMULTISELECTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_navigation_panel, LAYOUT_INFLATENAVIGATIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_picker, LAYOUT_INFLATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_radio_container, LAYOUT_INFLATERADIOCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_radio_image, LAYOUT_INFLATERADIOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_radio_image_container, LAYOUT_INFLATERADIOIMAGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_search, LAYOUT_INFLATESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_select_container, LAYOUT_INFLATESELECTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_stepper, LAYOUT_INFLATESTEPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_sub_section_view, LAYOUT_INFLATESUBSECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_text, LAYOUT_INFLATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_text_layout, LAYOUT_INFLATETEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_toggle, LAYOUT_INFLATETOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_drag_and_drop, LAYOUT_ITEMIMAGEDRAGANDDROP);
    // After this put the table holds 42 keys, one for each constant. As long as the R.layout
    // values differ, each constant from 1 to 42 is reached from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.range_option, LAYOUT_RANGEOPTION);
  }

  /**
   * Builds a new list on each call, holding the mappers of the five modules this one depends on,
   * with the base adapters mapper first. The list is returned so that layouts and BR ids of those
   * modules can be resolved by their own mappers, since this class answers them with null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 5 equals the number of entries added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    result.add(new com.melnotix.model.DataBinderMapperImpl());
    result.add(new com.melnotix.mudah_camera.DataBinderMapperImpl());
    result.add(new com.melnotix.remote.DataBinderMapperImpl());
    return result;
  }

  /**
   * Answers only for the BR ids of this module, using the fixed table in BrIdNameMap.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that was never put. For example, id 5, or any id
    // outside 0 to 4, gives null rather than an exception.
    return BrIdNameMap.brIdToName.get(id);
  }

  /**
   * Works in two steps: the layout id picks an internal constant, and the root view's tag must
   * then equal that layout's "_0" string. Example: R.layout.inflate_button looks up to 18. The tag
   * must be exactly "layout/inflate_button_0", and then a ButtonBindingImpl is built on that view.
   * Any other non-null tag throws IllegalArgumentException naming inflate_button and the tag
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View view, int layoutId) {
    // A layout id that is not in the table, such as an id from another module, reads as the
    // SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table go on. With 0 the method returns null without reading the view's
    // tag, so an untagged view from another module does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so a tag of another type, such as an Integer,
      // never matches and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A null tag fails for every layout with the same message, before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag of its own layout. A view inflated from one layout
      // therefore cannot be bound under another layout's id, even when both layouts belong to this
      // mapper.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARINSERTAD: {
          if ("layout/action_bar_insertad_0".equals(tag)) {
            return new ActionBarInsertAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_insertad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYJOB: {
          if ("layout/activity_apply_job_0".equals(tag)) {
            // The binding class for each case is fixed in this switch and is not derived from the
            // layout name; for example, activity_apply_job yields an InsertAdFragmentBinding.
            return new InsertAdFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_job is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDROPDOWN: {
          if ("layout/activity_drop_down_0".equals(tag)) {
            return new DropdownListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drop_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDROPDOWNGROUP: {
          if ("layout/activity_drop_down_group_0".equals(tag)) {
            return new SearchScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drop_down_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITADIMAGE: {
          if ("layout/activity_edit_ad_image_0".equals(tag)) {
            return new EditPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_ad_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSERTAD: {
          if ("layout/activity_insert_ad_0".equals(tag)) {
            return new InsertAdPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insert_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWAPARTMENTSUBMISSION: {
          if ("layout/activity_new_apartment_submission_0".equals(tag)) {
            return new InsertAdPagerBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_apartment_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEDEALCUSTOMERSUPPORT: {
          if ("layout/activity_safe_deal_customer_support_0".equals(tag)) {
            return new InsertAdScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_deal_customer_support is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRONIAGAERROR: {
          if ("layout/dialog_proniaga_error_0".equals(tag)) {
            return new QuadTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_proniaga_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPLACEIMAGE: {
          if ("layout/dialog_replace_image_0".equals(tag)) {
            return new TripleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_replace_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRETRYUPLOADIMAGE: {
          if ("layout/dialog_retry_upload_image_0".equals(tag)) {
            return new ActionTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_retry_upload_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNFINISHEDAD: {
          if ("layout/dialog_unfinished_ad_0".equals(tag)) {
            return new DialogTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unfinished_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPARTMENTSUBMISSIONPAGE: {
          if ("layout/fragment_apartment_submission_page_0".equals(tag)) {
            return new ApartmentSubmissionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_submission_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSERTADPAGE: {
          if ("layout/fragment_insert_ad_page_0".equals(tag)) {
            return new FragmentInsertAdPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insert_ad_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKER: {
          if ("layout/fragment_picker_0".equals(tag)) {
            return new DialogSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWDIALOG: {
          if ("layout/fragment_webview_dialog_0".equals(tag)) {
            return new WebViewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEADSUMMARY: {
          if ("layout/inflate_ad_summary_0".equals(tag)) {
            return new AdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_ad_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEBUTTON: {
          if ("layout/inflate_button_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATECHECK: {
          if ("layout/inflate_check_0".equals(tag)) {
            return new CheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_check is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEDROPDOWN: {
          if ("layout/inflate_dropdown_0".equals(tag)) {
            return new SearchInputBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEDROPDOWNGROUPED: {
          if ("layout/inflate_dropdown_grouped_0".equals(tag)) {
            return new InsertAdFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_dropdown_grouped is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEDYAMICPAGECONTAINER: {
          if ("layout/inflate_dyamic_page_container_0".equals(tag)) {
            return new LinearHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_dyamic_page_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEDYNAMICCOMPONENTCONTAINER: {
          if ("layout/inflate_dynamic_component_container_0".equals(tag)) {
            return new LinearContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_dynamic_component_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEGENERALERROR: {
          if ("layout/inflate_general_error_0".equals(tag)) {
            return new IconRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_general_error is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEIMAGEUPLOADCONTAINER: {
          if ("layout/inflate_image_upload_container_0".equals(tag)) {
            return new ImageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_image_upload_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEINFOBOX: {
          if ("layout/inflate_info_box_0".equals(tag)) {
            return new InfoImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_info_box is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATELOADINGERROR: {
          if ("layout/inflate_loading_error_0".equals(tag)) {
            return new InflateLoadingErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_loading_error is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEMULTISELECTCONTAINER: {
          if ("layout/inflate_multi_select_container_0".equals(tag)) {
            return new InsertAdDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_multi_select_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATENAVIGATIONPANEL: {
          if ("layout/inflate_navigation_panel_0".equals(tag)) {
            return new NavigationPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_navigation_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEPICKER: {
          if ("layout/inflate_picker_0".equals(tag)) {
            return new SearchInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATERADIOCONTAINER: {
          if ("layout/inflate_radio_container_0".equals(tag)) {
            return new RadioGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_radio_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATERADIOIMAGE: {
          if ("layout/inflate_radio_image_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root is wrapped in a
            // one-element array. That matches what the View[] overload does when it is given an
            // array holding only this view.
            return new RadioIconsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for inflate_radio_image is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATERADIOIMAGECONTAINER: {
          if ("layout/inflate_radio_image_container_0".equals(tag)) {
            return new RadioGroupBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_radio_image_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESEARCH: {
          if ("layout/inflate_search_0".equals(tag)) {
            return new SearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_search is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESELECTCONTAINER: {
          if ("layout/inflate_select_container_0".equals(tag)) {
            return new SelectContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_select_container is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESTEPPER: {
          if ("layout/inflate_stepper_0".equals(tag)) {
            return new StepperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_stepper is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESUBSECTIONVIEW: {
          if ("layout/inflate_sub_section_view_0".equals(tag)) {
            return new SectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_sub_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATETEXT: {
          if ("layout/inflate_text_0".equals(tag)) {
            return new ShimmerInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_text is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATETEXTLAYOUT: {
          if ("layout/inflate_text_layout_0".equals(tag)) {
            return new ValueOptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATETOGGLE: {
          if ("layout/inflate_toggle_0".equals(tag)) {
            return new InflateToggleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEDRAGANDDROP: {
          if ("layout/item_image_drag_and_drop_0".equals(tag)) {
            return new CoverPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_drag_and_drop is invalid. Received: " + tag);
        }
        case  LAYOUT_RANGEOPTION: {
          if ("layout/range_option_0".equals(tag)) {
            return new RangeOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for range_option is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because each
    // value from 1 to 42 has a case above that either returns or throws.
    return null;
  }

  /**
   * Returns the R.layout id for a root tag string, with 0 meaning no layout. It returns 0 both for
   * a null tag and for a tag missing from LayoutTagMap.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so without this check get(null) would still yield null and then
    // 0. The check only returns 0 sooner.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Serves layouts whose binding takes several root views, and only inflate_radio_image is
   * handled. Every other layout in the table finds no case in the switch and returns null, the
   * same result as a layout of another module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] view, int layoutId) {
    // A null or empty array returns null before the table lookup, so view[0] below is always in
    // range.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the tags of the other views in the array are not
      // checked here.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INFLATERADIOIMAGE: {
          if ("layout/inflate_radio_image_0".equals(tag)) {
            // The whole array is passed to the binding, unlike the single-view overload, which
            // wraps its one view.
            return new RadioIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_radio_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids absent from the table and for the 41 table entries other than
    // LAYOUT_INFLATERADIOIMAGE.
    return null;
  }

  /**
   * Maps BR ids to names for convertBrIdToString. Id 0 is "_all", and ids 1 to 4 follow the
   * alphabetical order of the four other names.
   */
  private static class BrIdNameMap {
    /**
     * An initial capacity of 5 equals the five entries put below.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(5);

    static {
      // Ids 0 to 4 are all taken, so the table has no gaps, and the first id with no name is 5.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "dropDownValueOption");
      brIdToName.put(2, "isPrimary");
      brIdToName.put(3, "maxImage");
      brIdToName.put(4, "params");
    }
  }

  /**
   * Holds the reverse of the tag check in getDataBinder. Each key is the exact tag string that one
   * switch case accepts, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * that case. So passing getLayoutId's result to getDataBinder together with the same tagged view
   * selects the case that accepts that tag.
   */
  private static class LayoutTagMap {
    /**
     * A requested capacity of 42 becomes a HashMap table of 64 buckets, with a resize threshold of
     * 48 at the default load factor of 0.75. The 42 entries therefore fit without a rehash.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(42);

    static {
      // Every key ends in "_0", matching the string literals in getDataBinder. A key that differs
      // by even one character makes getLayoutId return 0 for a view whose tag getDataBinder would
      // still accept.
      tagToLayoutId.put("layout/action_bar_insertad_0", R.layout.action_bar_insertad);
      tagToLayoutId.put("layout/activity_apply_job_0", R.layout.activity_apply_job);
      tagToLayoutId.put("layout/activity_drop_down_0", R.layout.activity_drop_down);
      tagToLayoutId.put("layout/activity_drop_down_group_0", R.layout.activity_drop_down_group);
      tagToLayoutId.put("layout/activity_edit_ad_image_0", R.layout.activity_edit_ad_image);
      tagToLayoutId.put("layout/activity_insert_ad_0", R.layout.activity_insert_ad);
      tagToLayoutId.put("layout/activity_new_apartment_submission_0", R.layout.activity_new_apartment_submission);
      tagToLayoutId.put("layout/activity_safe_deal_customer_support_0", R.layout.activity_safe_deal_customer_support);
      tagToLayoutId.put("layout/dialog_proniaga_error_0", R.layout.dialog_proniaga_error);
      tagToLayoutId.put("layout/dialog_replace_image_0", R.layout.dialog_replace_image);
      tagToLayoutId.put("layout/dialog_retry_upload_image_0", R.layout.dialog_retry_upload_image);
      tagToLayoutId.put("layout/dialog_unfinished_ad_0", R.layout.dialog_unfinished_ad);
      tagToLayoutId.put("layout/fragment_apartment_submission_page_0", R.layout.fragment_apartment_submission_page);
      tagToLayoutId.put("layout/fragment_insert_ad_page_0", R.layout.fragment_insert_ad_page);
      tagToLayoutId.put("layout/fragment_picker_0", R.layout.fragment_picker);
      tagToLayoutId.put("layout/fragment_webview_dialog_0", R.layout.fragment_webview_dialog);
      tagToLayoutId.put("layout/inflate_ad_summary_0", R.layout.inflate_ad_summary);
      tagToLayoutId.put("layout/inflate_button_0", R.layout.inflate_button);
      tagToLayoutId.put("layout/inflate_check_0", R.layout.inflate_check);
      tagToLayoutId.put("layout/inflate_dropdown_0", R.layout.inflate_dropdown);
      tagToLayoutId.put("layout/inflate_dropdown_grouped_0", R.layout.inflate_dropdown_grouped);
      tagToLayoutId.put("layout/inflate_dyamic_page_container_0", R.layout.inflate_dyamic_page_container);
      tagToLayoutId.put("layout/inflate_dynamic_component_container_0", R.layout.inflate_dynamic_component_container);
      tagToLayoutId.put("layout/inflate_general_error_0", R.layout.inflate_general_error);
      tagToLayoutId.put("layout/inflate_image_upload_container_0", R.layout.inflate_image_upload_container);
      tagToLayoutId.put("layout/inflate_info_box_0", R.layout.inflate_info_box);
      tagToLayoutId.put("layout/inflate_loading_error_0", R.layout.inflate_loading_error);
      tagToLayoutId.put("layout/inflate_multi_select_container_0", R.layout.inflate_multi_select_container);
      tagToLayoutId.put("layout/inflate_navigation_panel_0", R.layout.inflate_navigation_panel);
      tagToLayoutId.put("layout/inflate_picker_0", R.layout.inflate_picker);
      tagToLayoutId.put("layout/inflate_radio_container_0", R.layout.inflate_radio_container);
      tagToLayoutId.put("layout/inflate_radio_image_0", R.layout.inflate_radio_image);
      tagToLayoutId.put("layout/inflate_radio_image_container_0", R.layout.inflate_radio_image_container);
      tagToLayoutId.put("layout/inflate_search_0", R.layout.inflate_search);
      tagToLayoutId.put("layout/inflate_select_container_0", R.layout.inflate_select_container);
      tagToLayoutId.put("layout/inflate_stepper_0", R.layout.inflate_stepper);
      tagToLayoutId.put("layout/inflate_sub_section_view_0", R.layout.inflate_sub_section_view);
      tagToLayoutId.put("layout/inflate_text_0", R.layout.inflate_text);
      tagToLayoutId.put("layout/inflate_text_layout_0", R.layout.inflate_text_layout);
      tagToLayoutId.put("layout/inflate_toggle_0", R.layout.inflate_toggle);
      tagToLayoutId.put("layout/item_image_drag_and_drop_0", R.layout.item_image_drag_and_drop);
      // Example of the full round trip: "layout/range_option_0" gives R.layout.range_option.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 42, and for a view with that tag getDataBinder
      // then builds a RangeOptionBindingImpl.
      tagToLayoutId.put("layout/range_option_0", R.layout.range_option);
    }
  }
}
