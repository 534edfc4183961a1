package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.activities.TagLayout;

/**
 * Views of the multi-select field (inflate_multi_select_container): the option container with
 * its shimmer, the title and select label, the tag layout holding the chosen options, the tooltip
 * and the validation text. InsertAdDetailBinding fills them positionally, in this order.
 */
public abstract class InsertAdDetailBindingBase extends ViewDataBinding {

    public final ConstraintLayout containerView;
    public final ConstraintLayout mainLayout;
    public final View shimmerContainer;
    public final TagLayout optionContainer;
    public final AppCompatTextView title;
    public final AppCompatTextView tooltip;
    public final AppCompatTextView tvSelect;
    public final AppCompatTextView validationText;

    protected InsertAdDetailBindingBase(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout containerView, ConstraintLayout mainLayout, View shimmerContainer
            , TagLayout optionContainer, AppCompatTextView title, AppCompatTextView tooltip
            , AppCompatTextView tvSelect, AppCompatTextView validationText) {
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.mainLayout = mainLayout;
        this.shimmerContainer = shimmerContainer;
        this.optionContainer = optionContainer;
        this.title = title;
        this.tooltip = tooltip;
        this.tvSelect = tvSelect;
        this.validationText = validationText;
    }
}
