/*
 * Holds final references to the views of a help layout: three text views and a bottom line view.
 * They are set once by a subclass such as HelpFooterBinding, which maps them from the inflated
 * view tree.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class HelpDialogBinding extends ViewDataBinding {
    public final AppCompatTextView tvCustomerSupport;
    public final AppCompatTextView tvHelp;
    public final AppCompatTextView tvHelpCenter;
    public final View vBottomLine;

    protected HelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvCustomerSupport, AppCompatTextView tvHelp, AppCompatTextView tvHelpCenter, View vBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCustomerSupport = tvCustomerSupport;
        this.tvHelp = tvHelp;
        this.tvHelpCenter = tvHelpCenter;
        this.vBottomLine = vBottomLine;
    }
}
