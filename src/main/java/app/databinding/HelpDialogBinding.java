package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the help layout. The parameter order must match the positional slots that
 * HelpFooterBinding passes.
 */
public abstract class HelpDialogBinding extends ViewDataBinding {
    public final AppCompatTextView tvCustomerSupport;
    public final AppCompatTextView tvHelp;
    public final AppCompatTextView tvHelpCenter;
    public final View vBottomLine;

    protected HelpDialogBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2) {
        super(obj, view, i);
        this.tvCustomerSupport = appCompatTextView;
        this.tvHelp = appCompatTextView2;
        this.tvHelpCenter = appCompatTextView3;
        this.vBottomLine = view2;
    }
}
