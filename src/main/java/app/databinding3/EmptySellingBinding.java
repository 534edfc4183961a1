/*
 * Gives typed access to the views of an empty selling screen: a scroll view, an image, a title and
 * a start button. The constructor stores each view in a final public field, and a concrete
 * subclass supplies the views.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptySellingBinding extends ViewDataBinding {

    protected EmptySellingBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatTextView startSellingButton
            , androidx.appcompat.widget.AppCompatImageView emptyImage
            , androidx.core.widget.NestedScrollView scrollView
            , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        // The parameter order does not follow the view array, so a subclass must pass each view to
        // the parameter that matches it.
        super(bindingComponent, root, localFieldCount);
        this.startSellingButton = startSellingButton;
        this.emptyImage = emptyImage;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    public final androidx.appcompat.widget.AppCompatTextView startSellingButton;

    public final androidx.appcompat.widget.AppCompatImageView emptyImage;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final androidx.appcompat.widget.AppCompatTextView titleText;
}
