/*
 * Holds a layout's two image views and five text views, plus one bound DeliveryInfoDialog kept in
 * mViewModel. The constructor only stores the view references that a subclass resolves. The value
 * is set through the abstract setListener and read back through getListener, which returns
 * mViewModel, so the accessor and field names differ for the same value.
 */
package app.binding;

import android.view.View;

public abstract class FindMoreBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivFpx;
    public final androidx.appcompat.widget.AppCompatImageView ivHandling;
    public final androidx.appcompat.widget.AppCompatTextView tvHeaderFindMore;
    public final androidx.appcompat.widget.AppCompatTextView tvFpxHeader;
    public final androidx.appcompat.widget.AppCompatTextView tvHandlingHeader;
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    public final androidx.appcompat.widget.AppCompatTextView tvFirst;
    protected dialog.lanvomex.DeliveryInfoDialog mViewModel;

    protected FindMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivFpx
        , androidx.appcompat.widget.AppCompatImageView ivHandling
        , androidx.appcompat.widget.AppCompatTextView tvHeaderFindMore
        , androidx.appcompat.widget.AppCompatTextView tvFpxHeader
        , androidx.appcompat.widget.AppCompatTextView tvHandlingHeader
        , androidx.appcompat.widget.AppCompatTextView tvDesc
        , androidx.appcompat.widget.AppCompatTextView tvFirst
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFpx = ivFpx;
        this.ivHandling = ivHandling;
        this.tvHeaderFindMore = tvHeaderFindMore;
        this.tvFpxHeader = tvFpxHeader;
        this.tvHandlingHeader = tvHandlingHeader;
        this.tvDesc = tvDesc;
        this.tvFirst = tvFirst;
    }
    public abstract void setListener(dialog.lanvomex.DeliveryInfoDialog Listener);

    /**
     * Returns null until setListener has stored a dialog.
     */
    @androidx.annotation.Nullable
    public dialog.lanvomex.DeliveryInfoDialog getListener() {
        return mViewModel;
    }
}
