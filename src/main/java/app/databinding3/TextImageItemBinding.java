/*
 * Holds a list item's label, thumbnail and layout views, which subclasses pass to the constructor
 * in that order. No variables or inflate methods are declared, so the view lookup is left to the
 * concrete binding.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageItemBinding extends ViewDataBinding {

	@NonNull
	public final TextView labelText;
	@NonNull
	public final ImageView thumbnail;
	@NonNull
	public final ConstraintLayout itemLayout;

	protected TextImageItemBinding(Object component, View rootView, int localFieldCount,
	                               TextView labelText, ImageView thumbnail, ConstraintLayout itemLayout) {
		super(component, rootView, localFieldCount);
		this.labelText = labelText;
		this.thumbnail = thumbnail;
		this.itemLayout = itemLayout;
	}

}
