/*
 * Holds references to a summary row's views: title, subtitle and action texts, a header and a body
 * container, and an arrow icon. A concrete subclass finds the views and passes them in constructor
 * order; this class stores them and adds no behaviour.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {

    public final AppCompatTextView tvTitle;
    public final ConstraintLayout layoutHeader;
    public final ConstraintLayout layoutBody;
    public final AppCompatImageView ivArrow;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvAction;

    /**
     * Parameters are positional and three are AppCompatTextView, so swapping those compiles but
     * points the fields at the wrong text views.
     */
    protected ItemSummaryBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView tvTitle, ConstraintLayout layoutHeader, ConstraintLayout layoutBody
        , AppCompatImageView ivArrow, AppCompatTextView tvSubtitle, AppCompatTextView tvAction) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.ivArrow = ivArrow;
        this.tvSubtitle = tvSubtitle;
        this.tvAction = tvAction;
    }

}
