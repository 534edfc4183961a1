/*
 * Base binding for the item_extra layout, with two bindable variables, a Data item and a
 * HomePageViewModel, and no view fields. Subclasses store the variables through the two abstract
 * setters. The inflate methods inflate R.layout.item_extra through inflateInternal, and the short
 * form uses the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public abstract class ItemExtraBinding extends ViewDataBinding {

	@Bindable
	protected Data mData;
	@Bindable
	protected HomePageViewModel mViewModel;

	protected ItemExtraBinding(Object component, View rootView, int localFieldCount) {
		super(component, rootView, localFieldCount);
	}

	@NonNull
	public static ItemExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	                                       boolean attachToParent, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.item_extra, parent, attachToParent, component);
	}

	public abstract void setData(@Nullable Data data);

	public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

}
