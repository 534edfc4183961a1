/*
 * Exposes the force-upgrade dialog's button, title and message views, and inflates
 * dialog_force_upgrade into a detached view tree for it. The one-argument inflate delegates to the
 * two-argument form with the default binding component. The result is cast to this type, so that
 * layout must be bound by a subclass of it. Subclasses implement the setters for the title and
 * message strings held here.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ForceUpgradeDialogBinding extends androidx.databinding.ViewDataBinding {

    protected String title;
    protected String message;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    protected ForceUpgradeDialogBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , Button actionButton
            , TextView titleText
            , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static ForceUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForceUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root is not attached
        // anywhere and gets no layout params from a parent.
        return (ForceUpgradeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_force_upgrade, null, false, bindingComponent);
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setMessage(@Nullable String message);
}
