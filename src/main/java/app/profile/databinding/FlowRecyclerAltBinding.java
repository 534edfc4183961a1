/*
 * Types the region dropdown layout: a Flow helper, a title and a RecyclerView. It also holds an
 * adapter variable, which the subclass pushes into the list, and a dialog reference.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.dialog.RegionSelectionDialog;
import dropdown.DropdownRegionAdapter;

public abstract class FlowRecyclerAltBinding extends ViewDataBinding {

    // variables
    protected DropdownRegionAdapter adapter;
    /**
     * Stored by the subclass but not bound to any view.
     */
    protected RegionSelectionDialog viewModel;
    public final Flow flow;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    protected FlowRecyclerAltBinding(Object _bindingComponent, View _root, int _localFieldCount, Flow flow, RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flow = flow;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
    /**
     * The subclass sets this adapter on recyclerView during its next executeBindings.
     */
    public abstract void setAdapter(DropdownRegionAdapter adapter);
    public abstract void setViewModel(RegionSelectionDialog viewModel);

}
