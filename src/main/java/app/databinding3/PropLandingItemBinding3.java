/*
 * Abstract binding for a scrolling list item with a thumbnail, title, price, location, size and
 * bedroom texts, and a Group over the content. Subclass constructors pass the found views, and
 * each is stored once in a public final field. The static inflate methods are the entry point. The
 * three-argument one uses the default binding component from DataBindingUtil, and both go through
 * inflateInternal with this class's layout resource and cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

//prop_landing_item_scroll_list_item
public abstract class PropLandingItemBinding3 extends ViewDataBinding  {

    public final androidx.constraintlayout.widget.Group groupContent;

    public final com.google.android.material.imageview.ShapeableImageView ivThumbnail;

    public final ConstraintLayout layoutRoot;

    public final androidx.appcompat.widget.AppCompatTextView tvBedrooms;

    public final androidx.appcompat.widget.AppCompatTextView tvLocation;

    public final androidx.appcompat.widget.AppCompatTextView tvPrice;

    public final androidx.appcompat.widget.AppCompatTextView tvSize;

    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Parameter order differs from field order, and five parameters share AppCompatTextView, so
     * subclasses must follow this list exactly or texts land in the wrong fields.
     */
    protected PropLandingItemBinding3(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutRoot, androidx.constraintlayout.widget.Group groupContent, com.google.android.material.imageview.ShapeableImageView ivThumbnail, androidx.appcompat.widget.AppCompatTextView tvPrice, androidx.appcompat.widget.AppCompatTextView tvTitle, androidx.appcompat.widget.AppCompatTextView tvLocation, androidx.appcompat.widget.AppCompatTextView tvSize, androidx.appcompat.widget.AppCompatTextView tvBedrooms) {
        super(bindingComponent, root, localFieldCount);
        this.groupContent = groupContent;
        this.ivThumbnail = ivThumbnail;
        this.layoutRoot = layoutRoot;
        this.tvBedrooms = tvBedrooms;
        this.tvLocation = tvLocation;
        this.tvPrice = tvPrice;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the inflated view to root, and false only
     * uses root for layout parameters.
     */
    public static PropLandingItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PropLandingItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding created for this layout extends this class; any other
        // binding type would throw ClassCastException here.
        return (PropLandingItemBinding3)inflateInternal(inflater, R.layout.prop_landing_item_scroll_list_item, root, attachToRoot, bindingComponent);
    }
}
