package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;

/**
 * Abstract binding for item_top_category_banner: a section title and the list of its banners,
 * both read from the bound home section.
 */
public abstract class ItemTopCategoryBannerBinding extends ViewDataBinding {

  public final RecyclerView itemList;

  public final TextView titleText;

  protected Data homeData;

  protected ItemTopCategoryBannerBinding(
    final Object bindingComponent,
    final View root,
    final int localFieldCount,
    final RecyclerView itemList,
    final TextView titleText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.itemList = itemList;
    this.titleText = titleText;
  }

  public abstract void setHomeData(@Nullable Data homeData);

  @Nullable
  public Data getHomeData() {
    return homeData;
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  public static ItemTopCategoryBannerBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent
  ) {
    return ItemTopCategoryBannerBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  @Deprecated
  public static ItemTopCategoryBannerBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent,
    final Object bindingComponent
  ) {
    return (ItemTopCategoryBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_top_category_banner, parent,
      attachToParent, bindingComponent);
  }
}
