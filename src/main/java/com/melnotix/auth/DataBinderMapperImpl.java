package com.melnotix.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.AuthBindingImpl;
import app.ui.binding.ForgotPasswordBindingImpl;
import app.ui.binding.LoginFragmentBindingImpl;
import app.ui.binding.OtpDialogBindingImpl;
import app.ui.binding.RegisterFragmentBindingImpl;

/**
 * The auth module's mapper: the sign-in screen (activity_auth), the forgot-password screen
 * (activity_auth_forgot_password), the one-time password dialog (dialog_otp_verfication) and the
 * sign-in and register tabs (fragment_login, fragment_register). A layout's root must carry the tag
 * its case checks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYAUTHFORGOTPASSWORD = 2;

  private static final int LAYOUT_DIALOGOTPVERFICATION = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 4;

  private static final int LAYOUT_FRAGMENTREGISTER = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnotix.my.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnotix.my.R.layout.activity_auth_forgot_password, LAYOUT_ACTIVITYAUTHFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnotix.my.R.layout.dialog_otp_verfication, LAYOUT_DIALOGOTPVERFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnotix.my.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnotix.my.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new AuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHFORGOTPASSWORD: {
          if ("layout/activity_auth_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOTPVERFICATION: {
          if ("layout/dialog_otp_verfication_0".equals(tag)) {
            return new OtpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otp_verfication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new RegisterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_auth_0", com.melnotix.my.R.layout.activity_auth);
      sKeys.put("layout/activity_auth_forgot_password_0", com.melnotix.my.R.layout.activity_auth_forgot_password);
      sKeys.put("layout/dialog_otp_verfication_0", com.melnotix.my.R.layout.dialog_otp_verfication);
      sKeys.put("layout/fragment_login_0", com.melnotix.my.R.layout.fragment_login);
      sKeys.put("layout/fragment_register_0", com.melnotix.my.R.layout.fragment_register);
    }
  }
}
