/*
 * Abstract holder of the popular-apartment card's views; a concrete subclass fills the fields.
 * Both inflate methods end in ViewDataBinding.inflateInternal with the
 * prop_landing_item_popular_apartment layout id. The three-argument form supplies
 * DataBindingUtil's default component. Each field is final and set once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * A popular apartment card on the property landing (prop_landing_item_popular_apartment): cover
 * image, building name, developer line, and either one availability link (tvPropAvailableUnits)
 * or the sale and rent links grouped by groupApartmentListNotFound.
 */
public abstract class PropLandingItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivPropCoverImage;

    @NonNull
    public final AppCompatTextView tvPropTitle;

    @NonNull
    public final AppCompatTextView tvSize;

    @NonNull
    public final AppCompatTextView tvPropAvailableUnits;

    @NonNull
    public final AppCompatTextView tvPropForSale;

    @NonNull
    public final AppCompatTextView tvPropForRent;

    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility changes the
     * visibility of every view it references.
     */
    @NonNull
    public final Group groupApartmentListNotFound;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
     * observable fields.
     */
    protected PropLandingItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivPropCoverImage, AppCompatTextView tvPropTitle, AppCompatTextView tvSize,
            AppCompatTextView tvPropAvailableUnits, AppCompatTextView tvPropForSale,
            AppCompatTextView tvPropForRent, Group groupApartmentListNotFound) {
        super(bindingComponent, root, localFieldCount);
        this.ivPropCoverImage = ivPropCoverImage;
        this.tvPropTitle = tvPropTitle;
        this.tvSize = tvSize;
        this.tvPropAvailableUnits = tvPropAvailableUnits;
        this.tvPropForSale = tvPropForSale;
        this.tvPropForRent = tvPropForRent;
        this.groupApartmentListNotFound = groupApartmentListNotFound;
    }

    @NonNull
    public static PropLandingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PropLandingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the card comes back
        // unattached, which is how a RecyclerView adapter needs its item views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_popular_apartment, root, attachToRoot, component);
    }
}
