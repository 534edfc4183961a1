package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.core.ui.EllipsizedTextView;

/**
 * Holds the recent search row views as public finals, set once in the constructor. Subclasses
 * must pass all four in this parameter order.
 */
public abstract class ItemRecentSearchBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView ivClearRecent;
    public final AppCompatTextView descriptionText;
    public final EllipsizedTextView subjectText;
    public final View viewBottom;

    protected ItemRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivClearRecent, AppCompatTextView descriptionText, EllipsizedTextView subjectText
        , View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClearRecent = ivClearRecent;
        this.descriptionText = descriptionText;
        this.subjectText = subjectText;
        this.viewBottom = viewBottom;
    }
}
