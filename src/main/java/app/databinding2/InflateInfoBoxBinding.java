/*
 * Declares the view holder for the inflate_info_box layout. It holds two image views, a
 * ConstraintLayout and two text views in public final fields that a subclass constructor sets. The
 * static inflate methods create the layout through inflateInternal and return its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class InflateInfoBoxBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final AppCompatImageView infoImage;
    public final ConstraintLayout root;
    public final AppCompatTextView title;
    public final AppCompatTextView toolTip;

    /**
     * The View root goes to the base class, while the separate rootMirror argument is what ends up
     * in the public root field.
     */
    protected InflateInfoBoxBinding(Object component, View root, int localFieldCount, AppCompatImageView icon, AppCompatImageView infoImage, ConstraintLayout rootMirror, AppCompatTextView title, AppCompatTextView toolTip) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.infoImage = infoImage;
        this.root = rootMirror;
        this.title = title;
        this.toolTip = toolTip;
    }

    public static InflateInfoBoxBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InflateInfoBoxBinding inflateWith(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching the result.
        return inflateInternal(inflater, R.layout.inflate_info_box, null, false, component);
    }

}
