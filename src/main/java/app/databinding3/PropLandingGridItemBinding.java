/*
 * Abstract binding for a grid listing item: a ConstraintLayout container with a ShapeableImageView
 * and two text views for title and price. inflate passes the default binding component to
 * inflateWithComponent, which inflates the grid item layout and casts the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public abstract class PropLandingGridItemBinding extends ViewDataBinding {

    /**
     * Kept under its parameter name; the other three fields are renamed.
     */
    public final ConstraintLayout container;

    public final ShapeableImageView image;

    public final AppCompatTextView titleView;

    public final AppCompatTextView priceView;


    /**
     * The img and tv parameters become image, titleView and priceView.
     */
    protected PropLandingGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ShapeableImageView imgListingThumb, AppCompatTextView tvListingTitle, AppCompatTextView tvListingPrice) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.image = imgListingThumb;
        this.titleView = tvListingTitle;
        this.priceView = tvListingPrice;
    }



    /**
     * The container parameter here is the parent ViewGroup for inflation, not the container field.
     */
    public static PropLandingGridItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PropLandingGridItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container,
        boolean attachToRoot, Object component) {
        // A ClassCastException results if the binding created for this layout is of some other
        // type.
        return (PropLandingGridItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_grid_ad_list_item, container, attachToRoot,
                component);
    }
}
