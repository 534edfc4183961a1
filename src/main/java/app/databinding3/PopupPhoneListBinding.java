/*
 * Holds the title text and phone list of a popup layout and inflates that layout through the base
 * class. The shorter inflate passes the library's default binding component to the longer one. The
 * longer one casts what inflateInternal returns to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class PopupPhoneListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView phoneList;

  protected PopupPhoneListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, RecyclerView phoneList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.phoneList = phoneList;
  }

  @NonNull
  public static PopupPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast works only while the popup_phone_list layout is bound to this class.
    return (PopupPhoneListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_phone_list, root, attachToRoot, component);
  }
}
