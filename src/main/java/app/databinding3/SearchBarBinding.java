/*
 * Declares a binding type for a search bar. It holds a ConstraintLayout, an AppCompatEditText
 * input, three AppCompatImageViews and a divider, all set once by the constructor. It has no
 * inflate method, so getting an instance takes a subclass that calls the protected constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class SearchBarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatEditText searchInput;

    public final AppCompatImageView backIcon;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView clearIcon;

    public final View divider;

    /**
     * The parameter order fixes which view lands in which field; a subclass must pass the three
     * image views as back, then search, then clear.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, AppCompatEditText searchInput
        , AppCompatImageView backIcon, AppCompatImageView searchIcon
        , AppCompatImageView clearIcon, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.divider = divider;
    }

}
