/*
 * Holds a dialog's WebView and its progress bar, and provides static factories that inflate the
 * fragment_webview_dialog layout into a binding. The three-argument inflate fills in the default
 * component from DataBindingUtil and delegates to the four-argument one. That one hands the
 * layout, parent and component to ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class WebViewDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar webViewProgress;

  @NonNull
  public final WebView webViewInfo;

  /**
   * The WebView comes before the progress bar in the arguments, which is the reverse of the field
   * order.
   */
  protected WebViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webViewInfo, ProgressBar webViewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewInfo = webViewInfo;
    this.webViewProgress = webViewProgress;
  }

  /**
   * root may be null. attachToRoot decides whether the inflated view is added to root, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewDialogBinding>inflateInternal(inflater, R.layout.fragment_webview_dialog, root, attachToRoot, component);
  }
}
