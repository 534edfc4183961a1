/*
 * Declares the view holder for the fragment_apartment_submission_page layout. Five public final
 * view fields are filled once by a concrete subclass constructor. The static inflate methods
 * create the layout through inflateInternal and return its binding, with inflate delegating to
 * inflateWith using the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ApartmentSubmissionBinding extends ViewDataBinding {

    public final LinearLayout baseView;
    public final ScrollView scrollView;
    public final LinearLayout errorLayout;
    public final View shimmerContainer;
    public final AppCompatTextView privacyPolicyText;

    /**
     * Each view is stored as handed in, so a subclass must pass the views in exactly this
     * parameter order, because the final fields are set nowhere else.
     */
    protected ApartmentSubmissionBinding(Object component, View root, int localFieldCount, LinearLayout baseView, ScrollView scrollView, LinearLayout errorLayout, View shimmerContainer, AppCompatTextView privacyPolicyText) {
        super(component, root, localFieldCount);
        this.baseView = baseView;
        this.scrollView = scrollView;
        this.errorLayout = errorLayout;
        this.shimmerContainer = shimmerContainer;
        this.privacyPolicyText = privacyPolicyText;
    }

    public static ApartmentSubmissionBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view to a hierarchy itself.
     */
    @Deprecated
    public static ApartmentSubmissionBinding inflateWith(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.fragment_apartment_submission_page, null, false, component);
    }

}
