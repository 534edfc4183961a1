/*
 * Base binding for the item_ad_dfp layout, whose only bound view is the FrameLayout adContainer;
 * AdDfpContainerBinding supplies it from slot 0 of its mapped views. The inflate methods inflate
 * R.layout.item_ad_dfp through inflateInternal, and the shorter form passes the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ItemAdDfpBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout adContainer;

	protected ItemAdDfpBinding(Object component, View rootView, int localFieldCount, FrameLayout adContainer) {
		super(component, rootView, localFieldCount);
		this.adContainer = adContainer;
	}

	@NonNull
	public static ItemAdDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Delegates to the four-argument form, which is deprecated but still does the inflating.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemAdDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	                                       boolean attachToParent, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.item_ad_dfp, parent, attachToParent, component);
	}

}
