/*
 * Connects this module's data-binding layouts to their generated binding classes, in both
 * directions. getDataBinder turns a layout resource id into a local constant from 1 to 13 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is that layout's
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from a
 * tag string back to the resource id through InnerLayoutIdLookup, and convertBrIdToString names
 * binding variable ids through InnerBrLookup. collectDependencies returns the mappers of the other
 * modules. All three tables are filled once in static initializers and are only read after that.
 */
package com.melnotix.lanvomex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ConfirmationBindingImpl;
import app.binding.ConfirmationBindingImpl2;
import app.binding.FindMoreBindingImpl;
import app.binding.FpxHandlingBindingImpl;
import app.binding.FragmentLanvoMexTransactionBindingImpl;
import app.binding.PaymentInputBindingImpl;
import app.binding.LanvoMexItemBindingImpl;
import binding.SafeDealPaymentBindingImpl;
import app.binding.LanvoMexResponseBuyerBindingImpl;
import binding.SafeDealSellTransactionBindingImpl;
import app.binding.LanvoMexStepsBindingImpl;
import app.binding.TransactionTabsBindingImpl;
import app.binding.WebViewContentBindingImpl;
import com.melnotix.my.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYSAFEDEALPAYMENT = 1;

  private static final int LAYOUT_ACTIVITYSAFEDEALRESPONSEBUYER = 2;

  private static final int LAYOUT_ACTIVITYSAFEDEALTRANSACTION = 3;

  private static final int LAYOUT_ACTIVITYSAFEDEALWEBVIEW = 4;

  private static final int LAYOUT_DIALOGSAFEDEALCONFIRAMTION = 5;

  private static final int LAYOUT_DIALOGSAFEDEALDELIVEREDCONFIRMATION = 6;

  private static final int LAYOUT_DIALOGSAFEDEALDELIVERYINFO = 7;

  private static final int LAYOUT_DIALOGSAFEDEALEDITPAYMENT = 8;

  private static final int LAYOUT_DIALOGSAFEDEALFINDMORE = 9;

  private static final int LAYOUT_DIALOGSAFEDEALSTATUS = 10;

  private static final int LAYOUT_FRAGMENTSAFEDEALTRANSACTION = 11;

  private static final int LAYOUT_INFLATESAFEDEALINFO = 12;

  private static final int LAYOUT_INFLATESAFEDEALSELLTRANSACTION = 13;

  /**
   * Keys are R.layout resource ids and values are the local constants 1 to 13. The capacity of 13
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_deal_payment, LAYOUT_ACTIVITYSAFEDEALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_deal_response_buyer, LAYOUT_ACTIVITYSAFEDEALRESPONSEBUYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_deal_transaction, LAYOUT_ACTIVITYSAFEDEALTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_deal_web_view, LAYOUT_ACTIVITYSAFEDEALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_deal_confiramtion, LAYOUT_DIALOGSAFEDEALCONFIRAMTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_deal_delivered_confirmation, LAYOUT_DIALOGSAFEDEALDELIVEREDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_deal_delivery_info, LAYOUT_DIALOGSAFEDEALDELIVERYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_deal_edit_payment, LAYOUT_DIALOGSAFEDEALEDITPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_deal_find_more, LAYOUT_DIALOGSAFEDEALFINDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_deal_status, LAYOUT_DIALOGSAFEDEALSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_deal_transaction, LAYOUT_FRAGMENTSAFEDEALTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_safe_deal_info, LAYOUT_INFLATESAFEDEALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflate_safe_deal_sell_transaction, LAYOUT_INFLATESAFEDEALSELLTRANSACTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table, such as one from another module, reads back as 0. It
    // skips the whole block, so the method returns null for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is a hard error here, thrown before any binding
      // is built, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so there is no fall-through between cases.
      // The final return null is reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSAFEDEALPAYMENT: {
          // equals is called on the literal, so a tag that is not a String, or is another variant
          // of this layout, fails the match and throws with the received tag in the message. For
          // example, the id of activity_safe_deal_payment gives 1, and the tag must be exactly
          // "layout/activity_safe_deal_payment_0".
          if ("layout/activity_safe_deal_payment_0".equals(tag)) {
            return new SafeDealPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_deal_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEDEALRESPONSEBUYER: {
          if ("layout/activity_safe_deal_response_buyer_0".equals(tag)) {
            return new LanvoMexResponseBuyerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_deal_response_buyer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEDEALTRANSACTION: {
          if ("layout/activity_safe_deal_transaction_0".equals(tag)) {
            return new TransactionTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_deal_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEDEALWEBVIEW: {
          if ("layout/activity_safe_deal_web_view_0".equals(tag)) {
            return new WebViewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_deal_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEDEALCONFIRAMTION: {
          if ("layout/dialog_safe_deal_confiramtion_0".equals(tag)) {
            return new ConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_deal_confiramtion is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEDEALDELIVEREDCONFIRMATION: {
          if ("layout/dialog_safe_deal_delivered_confirmation_0".equals(tag)) {
            // This layout's tag and its binding class come as a pair. When a layout is added or
            // renamed, its constant, INTERNAL_LAYOUT_ID_LOOKUP, this switch and
            // InnerLayoutIdLookup all have to change together.
            return new FpxHandlingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_deal_delivered_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEDEALDELIVERYINFO: {
          if ("layout/dialog_safe_deal_delivery_info_0".equals(tag)) {
            return new FindMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_deal_delivery_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEDEALEDITPAYMENT: {
          if ("layout/dialog_safe_deal_edit_payment_0".equals(tag)) {
            return new PaymentInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_deal_edit_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEDEALFINDMORE: {
          if ("layout/dialog_safe_deal_find_more_0".equals(tag)) {
            return new LanvoMexStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_deal_find_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEDEALSTATUS: {
          if ("layout/dialog_safe_deal_status_0".equals(tag)) {
            // Example: the tag "layout/dialog_safe_deal_status_0" maps to
            // R.layout.dialog_safe_deal_status in InnerLayoutIdLookup, and that id maps to 10
            // here, which gives a ConfirmationBindingImpl2.
            return new ConfirmationBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_deal_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAFEDEALTRANSACTION: {
          if ("layout/fragment_safe_deal_transaction_0".equals(tag)) {
            return new FragmentLanvoMexTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safe_deal_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESAFEDEALINFO: {
          if ("layout/inflate_safe_deal_info_0".equals(tag)) {
            return new LanvoMexItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_safe_deal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESAFEDEALSELLTRANSACTION: {
          if ("layout/inflate_safe_deal_sell_transaction_0".equals(tag)) {
            return new SafeDealSellTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_safe_deal_sell_transaction is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles root views inflated as an array. A null or empty array gives null before any lookup
    // is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a missing tag throws. Every
    // path through this method, including a tagged view, ends in null.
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
    // A null tag and an unknown tag both give 0, which callers read as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 14 are registered, and 0 names "_all". SparseArray.get returns null for any
    // other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four mappers added below, in this fixed order. Each call makes a
    // new list and new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    result.add(new com.melnotix.model.DataBinderMapperImpl());
    result.add(new com.melnotix.remote.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested holder, this class and its table are initialized only on first use, when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 15 matches the ids 0 to 14 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adData");
      sKeys.put(2, "adapter");
      sKeys.put(3, "data");
      sKeys.put(4, "desc");
      sKeys.put(5, "iConfirmationListener");
      sKeys.put(6, "iLanvoMexSellTransactionListener");
      sKeys.put(7, "imageBaseUrl");
      sKeys.put(8, "isEmpty");
      sKeys.put(9, "logo");
      sKeys.put(10, "paymentSummaryData");
      sKeys.put(11, "title");
      sKeys.put(12, "type");
      sKeys.put(13, "updateBankDetails");
      sKeys.put(14, "view");
    }
  }

  /**
   * The keys here are the same tag strings that getDataBinder compares against. A tag that appears
   * here but is missing from the switch would resolve to a layout id that cannot be bound.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_safe_deal_payment_0", R.layout.activity_safe_deal_payment);
      sKeys.put("layout/activity_safe_deal_response_buyer_0", R.layout.activity_safe_deal_response_buyer);
      sKeys.put("layout/activity_safe_deal_transaction_0", R.layout.activity_safe_deal_transaction);
      sKeys.put("layout/activity_safe_deal_web_view_0", R.layout.activity_safe_deal_web_view);
      sKeys.put("layout/dialog_safe_deal_confiramtion_0", R.layout.dialog_safe_deal_confiramtion);
      sKeys.put("layout/dialog_safe_deal_delivered_confirmation_0", R.layout.dialog_safe_deal_delivered_confirmation);
      sKeys.put("layout/dialog_safe_deal_delivery_info_0", R.layout.dialog_safe_deal_delivery_info);
      sKeys.put("layout/dialog_safe_deal_edit_payment_0", R.layout.dialog_safe_deal_edit_payment);
      sKeys.put("layout/dialog_safe_deal_find_more_0", R.layout.dialog_safe_deal_find_more);
      sKeys.put("layout/dialog_safe_deal_status_0", R.layout.dialog_safe_deal_status);
      sKeys.put("layout/fragment_safe_deal_transaction_0", R.layout.fragment_safe_deal_transaction);
      sKeys.put("layout/inflate_safe_deal_info_0", R.layout.inflate_safe_deal_info);
      sKeys.put("layout/inflate_safe_deal_sell_transaction_0", R.layout.inflate_safe_deal_sell_transaction);
    }
  }
}
