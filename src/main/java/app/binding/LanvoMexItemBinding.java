/*
 * Declares the abstract binding for a single item row with an icon, a title and a subtitle; the
 * protected fields keep the last values passed to the subclass setters, and no getters expose
 * them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LanvoMexItemBinding extends ViewDataBinding {

    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubtitle;
    protected String mSubtitle;
    protected String mTitle;
    protected Drawable mIcon;

    /**
     * Title precedes subtitle here, so subclasses must pass the views in that order.
     */
    protected LanvoMexItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivIcon, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setTitle(String title);

    public abstract void setIcon(Drawable icon);

    public abstract void setSubtitle(String subtitle);
}
