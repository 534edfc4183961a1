/*
 * Holds the views of the filter_fragment layout: a title section with a select-all text, a content
 * section, an action section with cancel and select buttons, and a bar with an error text and a
 * retry text. Subclasses locate the views and pass them in, and the constructor stores them
 * unchanged. Both inflate methods inflate R.layout.filter_fragment through inflateInternal; the
 * three-argument form uses the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class FilterFragmentBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout actionSection;
	@NonNull
	public final Button cancelButton;
	@NonNull
	public final RelativeLayout contentSection;
	@NonNull
	public final TextView optionError;
	@NonNull
	public final TextView retryText;
	@NonNull
	public final Button selectButton;
	@NonNull
	public final LinearLayout snackbarBar;
	@NonNull
	public final RelativeLayout titleSection;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView selectAllText;

	/**
	 * Each argument goes to the field of the same name, so subclasses must pass views in exactly
	 * this order; OptionSheetBinding, for example, passes slots 5, 6, 4, 9, 10, 7, 8, 1, 3, 2.
	 */
	protected FilterFragmentBinding(Object component, View rootView, int localFieldCount,
	                                LinearLayout actionSection, Button cancelButton,
	                                RelativeLayout contentSection, TextView optionError,
	                                TextView retryText, Button selectButton, LinearLayout snackbarBar,
	                                RelativeLayout titleSection, TextView titleText, TextView selectAllText) {
		super(component, rootView, localFieldCount);
		this.actionSection = actionSection;
		this.cancelButton = cancelButton;
		this.contentSection = contentSection;
		this.optionError = optionError;
		this.retryText = retryText;
		this.selectButton = selectButton;
		this.snackbarBar = snackbarBar;
		this.titleSection = titleSection;
		this.titleText = titleText;
		this.selectAllText = selectAllText;
	}

	@NonNull
	public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup parent, boolean attachToParent,
	                                            @Nullable Object component) {
		// With attachToParent true the inflated view is added to parent; with false, parent only
		// supplies the layout parameters.
		return inflateInternal(inflater, R.layout.filter_fragment, parent, attachToParent, component);
	}
}
