/*
 * Abstract base that holds a title view, a detail view and an ellipsizing summary view as public
 * final fields, each set once from the views a subclass constructor passes in, while
 * localFieldCount goes straight to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.core.ui.EllipsizedTextView;

public abstract class EllipsizedTextBinding extends ViewDataBinding  {

    public final androidx.appcompat.widget.AppCompatTextView textDetail;

    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    public final com.melnotix.core.ui.EllipsizedTextView textSummary;

    protected EllipsizedTextBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatTextView textDetail, androidx.appcompat.widget.AppCompatTextView textTitle, com.melnotix.core.ui.EllipsizedTextView textSummary) {
        super(bindingComponent, root, localFieldCount);
        this.textDetail = textDetail;
        this.textTitle = textTitle;
        this.textSummary = textSummary;
    }
}
