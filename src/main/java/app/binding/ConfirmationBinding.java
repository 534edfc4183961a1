/*
 * Holds the four text views of a confirmation layout and two bound values: a
 * LanvoMexConfirmationDialog and its ConfirmationListener. The constructor only stores the views
 * that a subclass resolves. The setters are abstract, so each subclass decides whether a change
 * schedules a rebind. The getters return whatever was last stored, or null before any set.
 */
package app.binding;

import android.view.View;

public abstract class ConfirmationBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView tvHeading;
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    public final androidx.appcompat.widget.AppCompatTextView tvButtonOne;
    public final androidx.appcompat.widget.AppCompatTextView tvButtonTwo;
    protected dialog.lanvomex.LanvoMexConfirmationDialog mViewModel;
    protected dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener mListener;

    protected ConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvHeading
        , androidx.appcompat.widget.AppCompatTextView tvDesc
        , androidx.appcompat.widget.AppCompatTextView tvButtonOne
        , androidx.appcompat.widget.AppCompatTextView tvButtonTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeading = tvHeading;
        this.tvDesc = tvDesc;
        this.tvButtonOne = tvButtonOne;
        this.tvButtonTwo = tvButtonTwo;
    }
    /**
     * Implementations store the value in mViewModel, and getViewModel reads it back from there.
     */
    public abstract void setViewModel(dialog.lanvomex.LanvoMexConfirmationDialog ViewModel);
    public abstract void setListener(dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener Listener);

    @androidx.annotation.Nullable
    public dialog.lanvomex.LanvoMexConfirmationDialog getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public dialog.lanvomex.LanvoMexConfirmationDialog.ConfirmationListener getListener() {
        return mListener;
    }
}
