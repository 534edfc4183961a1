/*
 * Holds a dropdown screen's included action bar binding and the RecyclerView for its list, both
 * stored once by the protected constructor that subclasses call.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DropdownBaseBinding extends ViewDataBinding {

  public final ActionBarInsertAdBinding actionBar;

  public final RecyclerView rvDropdownList;

  protected DropdownBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarInsertAdBinding actionBar, RecyclerView rvDropdownList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.rvDropdownList = rvDropdownList;
  }
}
