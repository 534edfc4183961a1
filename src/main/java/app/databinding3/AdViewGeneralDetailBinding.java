/*
 * Exposes the views of the ad_view_general_detail layout to code that holds the binding. Three
 * views come in as constructor arguments. tlAdInfo, tvAdDetails and llDescriptionParam are looked
 * up by id on the root view during construction. Both inflate methods return what inflateInternal
 * produces for this layout; the three-argument form uses the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdViewGeneralDetailBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final TableLayout detailTable;
	@NonNull
	public final TextView titleText;
    public final TableLayout tlAdInfo;
    public final TextView tvAdDetails;
    public final LinearLayout llDescriptionParam;


	protected AdViewGeneralDetailBinding(Object component, View rootView, int localFieldCount,
	                                     LinearLayout rootLayout, TableLayout detailTable, TextView titleText) {
		super(component, rootView, localFieldCount);
		this.tlAdInfo = rootView.findViewById(R.id.tlAdInfo);
		this.tvAdDetails = rootView.findViewById(R.id.tvAdDetails);
		this.llDescriptionParam = rootView.findViewById(R.id.llDescriptionParam);
		this.rootLayout = rootLayout;
		this.detailTable = detailTable;
		this.titleText = titleText;
	}

	@NonNull
	public static AdViewGeneralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static AdViewGeneralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	                                                 boolean attachToParent, @Nullable Object component) {
		// attachToParent decides whether the inflated view is added to parent; inflateInternal's
		// result is returned as this type.
		return inflateInternal(inflater, R.layout.ad_view_general_detail, parent, attachToParent, component);
	}

}
