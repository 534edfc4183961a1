/*
 * Exposes the views of item_profile_ad, namely a card, four images, six text views, three
 * ConstraintLayout groups and an included badge binding, and inflates that layout into this type.
 * The short inflate passes the default binding component to the long one, which calls
 * inflateInternal with the layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ProfileAdItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so hiding a
     * group hides those views together.
     */
    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    /**
     * Nested binding of an included layout; the badge's views are reached through it rather than
     * as fields here.
     */
    @NonNull
    public final ItemBadgeBinding includeBadge;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageFour;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textFive;

    @NonNull
    public final AppCompatTextView textSix;

    @NonNull
    public final Group groupThree;

    /**
     * _localFieldCount is the number of observable fields the base class must watch; adding a view
     * means adding a parameter, a final field and its assignment.
     */
    protected ProfileAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull CardView cardView, @NonNull Group groupOne, @NonNull Group groupTwo,
        @NonNull ItemBadgeBinding includeBadge, @NonNull AppCompatImageView imageOne,
        @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
        @NonNull AppCompatImageView imageFour, @NonNull AppCompatTextView textOne,
        @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
        @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
        @NonNull AppCompatTextView textSix, @NonNull Group groupThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.includeBadge = includeBadge;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.groupThree = groupThree;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only provides
     * layout parameters and may be null.
     */
    @NonNull
    public static ProfileAdItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileAdItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_ad, root, attachToRoot, bindingComponent);
    }
}
