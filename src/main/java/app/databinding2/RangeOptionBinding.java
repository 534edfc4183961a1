/*
 * Holds the wheel picker of the range option layout and provides static factories that inflate
 * that layout and return its binding. The three-argument inflate supplies the default binding
 * component from DataBindingUtil. The four-argument form passes the given component, with the
 * range_option layout, to ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import com.melnotix.insertad.components.WheelPickerView;

public abstract class RangeOptionBinding extends ViewDataBinding {

  public final WheelPickerView wheelPicker;

  protected RangeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPickerView wheelPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelPicker = wheelPicker;
  }

  /**
   * root may be null. attachToRoot decides whether the inflated view is added to root, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static RangeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RangeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned binding type; it is not checked against the layout
    // here.
    return ViewDataBinding.<RangeOptionBinding>inflateInternal(inflater, R.layout.range_option, root, attachToRoot, component);
  }
}
