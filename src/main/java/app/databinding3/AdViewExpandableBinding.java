/*
 * Keeps references to an expandable list, an auto-scaling grid, and left and right panels, all
 * passed in by a subclass. The constructor also fills two more layout fields itself rather than
 * taking them as arguments.
 */
package app.databinding3;

import com.melnotix.my.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.dash.ui.adview.behavior.GridViewAutoScale;

public abstract class AdViewExpandableBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final GridViewAutoScale gridView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;
  /**
   * Unlike the annotated fields, this one comes from a findViewById lookup on the root, so it is
   * null when the layout has no view with that id.
   */
  public final LinearLayout linearSection;
  public final LinearLayout detailMoreContainer;

  protected AdViewExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView expandableList, GridViewAutoScale gridView, LinearLayout leftPanel,
      LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearSection = _root.findViewById(R.id.linear_section);
    // The layout's root is the container; an include's id replaces the root's own.
    this.detailMoreContainer = (LinearLayout) _root;
    this.expandableList = expandableList;
    this.gridView = gridView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
