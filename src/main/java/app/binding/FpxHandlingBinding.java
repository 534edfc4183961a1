/*
 * Holds a layout's two image views and five text views, plus two bound values: a
 * DeliveredConfirmationDialog and its ConfirmationListener. The constructor only stores the view
 * references that a subclass resolves. The abstract setters let the subclass decide whether a
 * change schedules a rebind. The getters return the last stored value, or null before any set.
 */
package app.binding;

import android.view.View;

public abstract class FpxHandlingBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivFpx;
    public final androidx.appcompat.widget.AppCompatImageView ivHandling;
    public final androidx.appcompat.widget.AppCompatTextView tvHeaderFindMore;
    public final androidx.appcompat.widget.AppCompatTextView tvFpxHeader;
    public final androidx.appcompat.widget.AppCompatTextView tvHandlingHeader;
    public final androidx.appcompat.widget.AppCompatTextView tvFirst;
    public final androidx.appcompat.widget.AppCompatTextView tvSecond;
    /**
     * Only getViewModel reads this here, and the subclass's rebind never reads it.
     */
    protected dialog.lanvomex.DeliveredConfirmationDialog mViewModel;
    /**
     * The subclass's onClick reads this field at tap time to call onCancel or onConfirm.
     */
    protected dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener mListener;

    protected FpxHandlingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivFpx
        , androidx.appcompat.widget.AppCompatImageView ivHandling
        , androidx.appcompat.widget.AppCompatTextView tvHeaderFindMore
        , androidx.appcompat.widget.AppCompatTextView tvFpxHeader
        , androidx.appcompat.widget.AppCompatTextView tvHandlingHeader
        , androidx.appcompat.widget.AppCompatTextView tvFirst
        , androidx.appcompat.widget.AppCompatTextView tvSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFpx = ivFpx;
        this.ivHandling = ivHandling;
        this.tvHeaderFindMore = tvHeaderFindMore;
        this.tvFpxHeader = tvFpxHeader;
        this.tvHandlingHeader = tvHandlingHeader;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
    /**
     * Declared next to setListener so that the subclass's setVariable can route both the viewModel
     * id and the listener id.
     */
    public abstract void setViewModel(dialog.lanvomex.DeliveredConfirmationDialog ViewModel);
    public abstract void setListener(dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener Listener);

    @androidx.annotation.Nullable
    public dialog.lanvomex.DeliveredConfirmationDialog getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public dialog.lanvomex.DeliveredConfirmationDialog.ConfirmationListener getListener() {
        return mListener;
    }
}
