/*
 * Binds a dialog layout with two buttons, a checkbox, a title and a message, and inflates it
 * without a parent. The two text values live in protected fields written through abstract setters
 * that the concrete subclass implements; callers set them through those setters rather than
 * touching the fields.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class OptionalUpgradeDialogBinding extends ViewDataBinding {

    public final Button btnPositive;
    public final Button btnNegative;
    public final CheckBox cbDontAskAgain;
    public final TextView tvTitle;
    public final TextView tvMessage;
    /**
     * Written by the subclass's setters; they start as null.
     */
    protected String mSecondaryText;
    protected String mPrimaryText;

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setPrimaryText(String primaryText);

    protected OptionalUpgradeDialogBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnPositive, Button btnNegative, CheckBox cbDontAskAgain, TextView tvTitle
        , TextView tvMessage) {
        super(bindingComponent, root, localFieldCount);
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.cbDontAskAgain = cbDontAskAgain;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    public static OptionalUpgradeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionalUpgradeDialogBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the view comes back detached with no
        // parent layout params, and the caller must place it, for example as a dialog's content.
        return (OptionalUpgradeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_optional_upgrade, null, false, bindingComponent);
    }
}
