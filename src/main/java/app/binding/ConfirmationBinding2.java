/*
 * Defines the abstract binding for a confirmation layout: its four views are fixed once by the
 * constructor, while subclasses decide how a new handler or view model is stored and whether it
 * causes a refresh. The getters read the protected fields directly, so each returns null until a
 * subclass setter has stored a value.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import dialog.lanvomex.LanvoMexStatusDialog;

/**
 * Base for the confirmation layout. It carries a LanvoMexStatusDialog view model and a
 * StatusListener handler.
 */
public abstract class ConfirmationBinding2 extends ViewDataBinding {

    public final AppCompatImageView ivTopImage;
    public final AppCompatTextView tvConfirmationDesc;
    public final AppCompatTextView tvConfirmationHeading;
    public final AppCompatTextView btnConfirm;
    protected LanvoMexStatusDialog mViewModel;
    protected LanvoMexStatusDialog.StatusListener mHandler;

    /**
     * The description view comes before the heading in this parameter list, so subclasses must
     * pass the views in this order rather than the order the fields are declared.
     */
    protected ConfirmationBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivTopImage, AppCompatTextView tvConfirmationDesc, AppCompatTextView tvConfirmationHeading, AppCompatTextView btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopImage = ivTopImage;
        this.tvConfirmationDesc = tvConfirmationDesc;
        this.tvConfirmationHeading = tvConfirmationHeading;
        this.btnConfirm = btnConfirm;
    }

    public abstract void setHandler(LanvoMexStatusDialog.StatusListener statusListener);

    public abstract void setViewModel(LanvoMexStatusDialog lanvoMexStatusDialog);

    @androidx.annotation.Nullable
    public LanvoMexStatusDialog.StatusListener getHandler() {
        return mHandler;
    }

    @androidx.annotation.Nullable
    public LanvoMexStatusDialog getViewModel() {
        return mViewModel;
    }
}
