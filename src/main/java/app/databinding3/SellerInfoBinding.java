/*
 * Abstract binding for a public profile header: a circular profile picture, a header image and
 * three text views. Static helpers inflate that layout or wrap a view already inflated from it.
 * Each helper returns the concrete binding the data binding library maps to the layout.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views and variables of the public_profile_header layout; UserProfileHeaderBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class SellerInfoBinding extends ViewDataBinding {
  /**
   * CircleImageView, from the circleimageview library, draws its image cropped to a circle.
   */
  public final CircleImageView civUserProfile;

  public final AppCompatImageView ivHeader;

  public final AppCompatTextView tvIdVerified;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvOnlineStatus;

  protected SellerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civUserProfile, AppCompatImageView ivHeader, AppCompatTextView tvIdVerified, AppCompatTextView tvName, AppCompatTextView tvOnlineStatus) {
    // The base class is set up first; the fields are final and fixed from here on.
    super(_bindingComponent, _root, _localFieldCount);
    this.civUserProfile = civUserProfile;
    this.ivHeader = ivHeader;
    this.tvIdVerified = tvIdVerified;
    this.tvName = tvName;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  public static SellerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app registered
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SellerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<SellerInfoBinding>inflateInternal(inflater, R.layout.public_profile_header, root, attachToRoot, component);
  }

  public static SellerInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SellerInfoBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated without a parent, so the root's layout attributes from the XML are not turned into
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<SellerInfoBinding>inflateInternal(inflater, R.layout.public_profile_header, null, false, component);
  }

  public static SellerInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SellerInfoBinding bind(View view, Object component) {
    // The layout id picks the mapping, so the view must be a public_profile_header tree.
    return (SellerInfoBinding)bind(component, view, R.layout.public_profile_header);
  }
}
