/*
 * Declares a binding type holding fourteen view references, all set once in the constructor: a
 * ConstraintLayout, a CardView, an image, two Groups and nine text views. Subclasses supply the
 * views in constructor-parameter order. The inflate methods create an instance through
 * inflateInternal with the item_apartment_directory layout id, so the class mapped to that layout
 * decides which view each parameter receives.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Data binding for the apartment directory list item.
 */
abstract public class ItemApartmentDirectoryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final AppCompatImageView imageView;
    /**
     * A ConstraintLayout Group changes the visibility of all its referenced views together, so
     * each of these two fields acts on a set of views at once.
     */
    public final Group priceGroup;
    public final Group detailGroup;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView locationText;
    public final AppCompatTextView categoryText;
    public final AppCompatTextView ownerText;
    public final AppCompatTextView countText;
    public final AppCompatTextView badgeText;
    public final AppCompatTextView statusText;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable objects the
     * subclass can track.
     */
    protected ItemApartmentDirectoryBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        ConstraintLayout rootLayout,
        CardView cardView,
        AppCompatImageView imageView,
        Group priceGroup,
        Group detailGroup,
        AppCompatTextView titleText,
        AppCompatTextView priceText,
        AppCompatTextView dateText,
        AppCompatTextView locationText,
        AppCompatTextView categoryText,
        AppCompatTextView ownerText,
        AppCompatTextView countText,
        AppCompatTextView badgeText,
        AppCompatTextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.priceGroup = priceGroup;
        this.detailGroup = detailGroup;
        this.titleText = titleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.categoryText = categoryText;
        this.ownerText = ownerText;
        this.countText = countText;
        this.badgeText = badgeText;
        this.statusText = statusText;
    }

    public static ItemApartmentDirectoryBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers do not need to hold one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemApartmentDirectoryBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding mapped to item_apartment_directory extends this type; any
        // other class would throw ClassCastException.
        return ((ItemApartmentDirectoryBinding) inflateInternal(inflater, R.layout.item_apartment_directory,
            root, attachToRoot, bindingComponent));
    }
}
