/*
 * Abstract base holding five views of a toolbar screen: a back button, a progress bar, a list, a
 * toolbar and a title. A subclass constructor passes them in after mapping its layout, as
 * PropertyDetailsBinding does; there is no inflate method here.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    /**
     * Filled from the parameter imgBtnBack.
     */
    public final AppCompatImageButton backButton;

    public final ProgressBar progressBar;

    /**
     * Filled from the parameter rvPropertyDetails.
     */
    public final RecyclerView propertyList;

    public final Toolbar toolbar;

    public final AppCompatTextView titleView;


    /**
     * _localFieldCount is forwarded as ViewDataBinding's third constructor argument;
     * PropertyDetailsBinding passes 0.
     */
    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton imgBtnBack, ProgressBar progressBar, RecyclerView rvPropertyDetails, Toolbar toolbar, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.backButton = imgBtnBack;
        this.progressBar = progressBar;
        this.propertyList = rvPropertyDetails;
        this.toolbar = toolbar;
        this.titleView = tvTitle;
    }
}
