/*
 * Exposes the views of the ad_view_job_detail layout. Eight non-null views are received as
 * constructor arguments, and four optional ones are found by id in the inflated tree. Both inflate
 * overloads end in inflateInternal with this layout id, so all twelve fields are set by the time
 * the binding is returned.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Abstract binding for R.layout.ad_view_job_detail. The field named root is the layout's root
 * LinearLayout, which the job ad's holder takes as its item view.
 */
public abstract class AdViewJobDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TableLayout detailsTableOne;

  @NonNull
  public final TableLayout detailsTableTwo;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  /**
   * These four are resolved with findViewById in the constructor, so each stays null when the
   * inflated layout has no view with its id; check before use.
   */
  public final TextView tvJobDescription;
  public final TableLayout tlJobInfo;
  public final TableLayout tlCompanyInfo;
  public final LinearLayout llDescriptionParam;

  protected AdViewJobDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TableLayout detailsTableOne, TableLayout detailsTableTwo,
      TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour,
      TextView valueFive) {
    super(_bindingComponent, _root, _localFieldCount);
    // The lookup runs on _root, the view given to the base constructor. The root field is a
    // separate constructor argument and is not assigned until later in this constructor.
    this.tvJobDescription = _root.findViewById(R.id.tv_job_description);
    this.tlJobInfo = _root.findViewById(R.id.tl_job_info);
    this.tlCompanyInfo = _root.findViewById(R.id.tl_company_info);
    this.llDescriptionParam = _root.findViewById(R.id.llDescriptionParam);
    this.root = root;
    this.detailsTableOne = detailsTableOne;
    this.detailsTableTwo = detailsTableTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
  }

  @NonNull
  public static AdViewJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument goes to inflateInternal as given; the three-argument overload supplies
   * DataBindingUtil's default component instead.
   */
  @NonNull
  @Deprecated
  public static AdViewJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdViewJobDetailBinding>inflateInternal(inflater, R.layout.ad_view_job_detail, root, attachToRoot, component);
  }
}
