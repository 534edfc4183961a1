package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.core.ui.EllipsizedTextView;

/**
 * Holds the ad card views as public finals, set once in the constructor. Subclasses must pass all
 * four in this parameter order.
 */
public abstract class AdCardBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView adImage;
    public final AppCompatTextView favouriteIcon;
    public final EllipsizedTextView subjectText;
    public final View overlayView;

    protected AdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView adImage, AppCompatTextView favouriteIcon, EllipsizedTextView subjectText
        , View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImage = adImage;
        this.favouriteIcon = favouriteIcon;
        this.subjectText = subjectText;
        this.overlayView = overlayView;
    }
}
