/*
 * Abstract binding for a profile listing layout. It holds the layout's root, three guidelines,
 * three icons, three dividers, three groups, a RecyclerView and eleven text views as public final
 * fields. It has no inflate methods and no variables. A concrete subclass hands every view to the
 * protected constructor, which stores each one in the field of the same name.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The class has no binding logic of its own, so any data the layout shows is written by the
 * subclass or by callers through these fields.
 */
public abstract class ProfileListingBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Guidelines only position other views and draw nothing themselves.
     */
    public final Guideline startGuideline;
    public final Guideline middleGuideline;
    public final Guideline endGuideline;

    public final View dividerTop;

    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Toggling
     * groupOne, groupTwo or emptyStateGroup therefore shows or hides several views at once.
     */
    public final Group groupOne;

    public final View dividerBottom;
    public final View dividerMiddle;

    public final Group groupTwo;
    public final RecyclerView listingList;

    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;

    public final AppCompatTextView sellerText;
    public final AppCompatTextView categoryText;
    public final AppCompatTextView conditionText;
    public final AppCompatTextView descriptionText;

    public final AppCompatTextView featureText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView countText;
    public final Group emptyStateGroup;

    /**
     * Twenty-five views follow the three base arguments, and many of them share a type. The
     * compiler cannot catch two such arguments passed in the wrong order, so the subclass's
     * argument order must match this list exactly.
     */
    protected ProfileListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout rootLayout, Guideline startGuideline, Guideline middleGuideline,
                                    Guideline endGuideline, View dividerTop, AppCompatImageView iconOne,
                                    AppCompatImageView iconTwo, AppCompatImageView iconThree, Group groupOne,
                                    View dividerBottom, View dividerMiddle, Group groupTwo, RecyclerView listingList,
                                    AppCompatTextView titleText, AppCompatTextView priceText, AppCompatTextView subtitleText,
                                    AppCompatTextView dateText, AppCompatTextView sellerText, AppCompatTextView categoryText,
                                    AppCompatTextView conditionText, AppCompatTextView descriptionText,
                                    AppCompatTextView featureText, AppCompatTextView statusText,
                                    AppCompatTextView countText, Group emptyStateGroup) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.dividerTop = dividerTop;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.groupOne = groupOne;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
        this.groupTwo = groupTwo;
        this.listingList = listingList;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.sellerText = sellerText;
        this.categoryText = categoryText;
        this.conditionText = conditionText;
        this.descriptionText = descriptionText;
        this.featureText = featureText;
        this.statusText = statusText;
        this.countText = countText;
        this.emptyStateGroup = emptyStateGroup;
    }
}
