/*
 * Groups six included listing card bindings, first through sixth, under one root; a concrete
 * subclass maps the included layouts and passes them to the protected constructor in that order,
 * where each becomes a final field. No variables or inflate methods are declared here.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SixColumnBinding extends ViewDataBinding {

    @NonNull
    public final ListingCardBinding firstItem;

    @NonNull
    public final ListingCardBinding secondItem;

    @NonNull
    public final ListingCardBinding thirdItem;

    @NonNull
    public final ListingCardBinding fourthItem;

    @NonNull
    public final ListingCardBinding fifthItem;

    @NonNull
    public final ListingCardBinding sixthItem;

    protected SixColumnBinding(Object bindingComponent, View root, int localFieldCount, ListingCardBinding firstItem, ListingCardBinding secondItem, ListingCardBinding thirdItem, ListingCardBinding fourthItem, ListingCardBinding fifthItem, ListingCardBinding sixthItem) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
    }

}
