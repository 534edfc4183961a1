/*
 * Types the area dropdown layout: a Flow helper, a title and a RecyclerView. It also holds an area
 * adapter, which the subclass installs on the list, and a dialog reference.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.dialog.AreaSelectionDialog;
import dropdown.DropdownAreaAdapter;

public abstract class FlowRecyclerBinding extends ViewDataBinding {

    // variables
    protected DropdownAreaAdapter adapter;
    /**
     * Kept by the subclass; no view reads it.
     */
    protected AreaSelectionDialog viewModel;
    public final Flow flow;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    protected FlowRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, Flow flow, RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flow = flow;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
    /**
     * Installed on recyclerView by the subclass's next executeBindings.
     */
    public abstract void setAdapter(DropdownAreaAdapter adapter);
    public abstract void setViewModel(AreaSelectionDialog viewModel);

}
