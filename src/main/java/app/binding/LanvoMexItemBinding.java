package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one step row, bound to an icon, a title and a subtitle.
 */
public abstract class LanvoMexItemBinding extends ViewDataBinding {

    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubtitle;
    protected String mSubtitle;
    protected String mTitle;
    protected Drawable mIcon;

    /**
     * The first text view becomes tvTitle and the second tvSubtitle.
     */
    protected LanvoMexItemBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.ivIcon = appCompatImageView;
        this.tvTitle = appCompatTextView;
        this.tvSubtitle = appCompatTextView2;
    }

    public abstract void setTitle(String str);

    public abstract void setIcon(Drawable drawable);

    public abstract void setSubtitle(String str);
}
