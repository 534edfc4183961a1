/*
 * Holds the views of a selling transaction row so that code outside the layout can fill them. The
 * constructor stores each view reference it is given and passes the binding component, the root
 * and the observable-field count on to ViewDataBinding. The class declares no bindable values, so
 * nothing in it writes to the views.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a selling transaction row: the header, the ad, the payment summary, the action button
 * and the customer support link.
 */
public abstract class SafeDealSellTransactionBinding extends ViewDataBinding {

    /**
     * Each reference is fixed at construction; callers set the text, images and listeners on these
     * views directly.
     */
    public final AppCompatButton bPayment;
    public final AppCompatImageView ivAdImage;
    public final AppCompatTextView tvAdSubject;
    public final AppCompatTextView tvCustomerSupport;
    public final AppCompatTextView tvHeaderSubtitle;
    public final AppCompatTextView tvHeaderTitle;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvPriceLabel;
    public final AppCompatTextView tvTotal;
    public final AppCompatTextView tvTotalLabel;
    public final LinearLayout vPaymentSummary;

    /**
     * The view arguments come in the order of the field declarations, and the subclass must pass
     * its bindings-array slots in that same order because the arguments are positional.
     */
    protected SafeDealSellTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton bPayment,
                                             AppCompatImageView ivAdImage, AppCompatTextView tvAdSubject,
                                             AppCompatTextView tvCustomerSupport, AppCompatTextView tvHeaderSubtitle,
                                             AppCompatTextView tvHeaderTitle, AppCompatTextView tvPrice,
                                             AppCompatTextView tvPriceLabel, AppCompatTextView tvTotal,
                                             AppCompatTextView tvTotalLabel, LinearLayout vPaymentSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bPayment = bPayment;
        this.ivAdImage = ivAdImage;
        this.tvAdSubject = tvAdSubject;
        this.tvCustomerSupport = tvCustomerSupport;
        this.tvHeaderSubtitle = tvHeaderSubtitle;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvTotal = tvTotal;
        this.tvTotalLabel = tvTotalLabel;
        this.vPaymentSummary = vPaymentSummary;
    }
}
