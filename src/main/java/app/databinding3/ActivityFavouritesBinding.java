package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.favourite.viewmodel.FavouritesClickHandler;

/**
 * Abstract base of the favourites screen's binding (layout activity_favourites): the header
 * include, the content layout, the title, the empty-state include and the list. Subclasses
 * implement the setters, which fill the fields below.
 */
public abstract class ActivityFavouritesBinding extends ViewDataBinding {
  public final ActionBarBinding includedHeader;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final ActionButtonsBinding includedSection;

  public final RecyclerView itemList;

  protected FavouritesClickHandler handler;

  protected Integer position;

  protected Boolean visible;

  protected ActivityFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding includedHeader, LinearLayout contentLayout, TextView titleText,
      ActionButtonsBinding includedSection, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.includedSection = includedSection;
    this.itemList = itemList;
  }

  public abstract void setHandler(FavouritesClickHandler handler);

  public abstract void setPosition(Integer position);

  public abstract void setVisible(Boolean visible);
}
