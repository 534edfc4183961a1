/*
 * Abstract binding for a property list item. It holds the root ConstraintLayout, a
 * ShapeableImageView cover and four AppCompatTextViews, each assigned once by the constructor. It
 * declares no variables and no inflate helper, so a subclass must pass in the views from the
 * mapped layout.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPropertyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPropCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubject;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContact;

    protected ItemPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clRoot
            , com.google.android.material.imageview.ShapeableImageView ivPropCover
            , androidx.appcompat.widget.AppCompatTextView tvPrice
            , androidx.appcompat.widget.AppCompatTextView tvSubject
            , androidx.appcompat.widget.AppCompatTextView tvDivider
            , androidx.appcompat.widget.AppCompatTextView tvContact
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivPropCover = ivPropCover;
        this.tvPrice = tvPrice;
        this.tvSubject = tvSubject;
        this.tvDivider = tvDivider;
        this.tvContact = tvContact;
    }

}
