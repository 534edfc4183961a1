/*
 * Holds the views of the item_feature layout: a ConstraintLayout root, five images, eight sections
 * and eight titles, plus two bindable variables, a HomePageViewModel and a homepage Data item.
 * Subclasses map the inflated views and pass them all to the protected constructor in a fixed
 * order, where each becomes a final field. The inflate methods load the layout through
 * ViewDataBinding.inflateInternal and return the concrete binding the library pairs with it;
 * setViewModel and setData are left for that subclass to implement, including whether a change
 * schedules a rebind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public abstract class FeatureBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final RelativeLayout sectionOne;

    @NonNull
    public final RelativeLayout sectionTwo;

    @NonNull
    public final RelativeLayout sectionThree;

    @NonNull
    public final RelativeLayout sectionFour;

    @NonNull
    public final RelativeLayout sectionFive;

    @NonNull
    public final RelativeLayout sectionSix;

    @NonNull
    public final RelativeLayout sectionSeven;

    @NonNull
    public final RelativeLayout sectionEight;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final TextView titleFour;

    @NonNull
    public final TextView titleFive;

    @NonNull
    public final TextView titleSix;

    @NonNull
    public final TextView titleSeven;

    @NonNull
    public final TextView titleEight;

    @Bindable
    protected HomePageViewModel viewModel;

    @Bindable
    protected Data data;

    /**
     * The parameter order groups views by type rather than by position, and it must match the
     * order the subclass passes its mapped slots in; swapping two views of the same type still
     * compiles but binds the wrong view.
     */
    protected FeatureBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, RelativeLayout sectionOne, RelativeLayout sectionTwo, RelativeLayout sectionThree, RelativeLayout sectionFour, RelativeLayout sectionFive, RelativeLayout sectionSix, RelativeLayout sectionSeven, RelativeLayout sectionEight, TextView titleOne, TextView titleTwo, TextView titleThree, TextView titleFour, TextView titleFive, TextView titleSix, TextView titleSeven, TextView titleEight) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.titleFive = titleFive;
        this.titleSix = titleSix;
        this.titleSeven = titleSeven;
        this.titleEight = titleEight;
    }

    @NonNull
    public static FeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set
        // through DataBindingUtil.
        return FeatureBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid compilation errors. Client application should use the methods
     * without DataBindingComponent parameter.
     */
    @Deprecated
    @NonNull
    public static FeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal hands back the binding created for item_feature, cast to this type; with
        // attachToRoot false the root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_feature, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

    public abstract void setData(@Nullable Data data);

}
