/*
 * Holds the views of a title and subtitle layout, a ConstraintLayout root with two
 * AppCompatTextViews, fixed as final fields by the protected constructor from what a concrete
 * subclass maps; it declares no variables or inflate methods.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    protected TitleSubtitleBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
