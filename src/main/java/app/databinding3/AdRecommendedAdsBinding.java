/*
 * Gives typed access to a list view and an empty-state text view, and inflates the recommended-ads
 * layout into this binding type. Both inflate overloads end in inflateInternal, which builds the
 * concrete subclass registered for that layout resource.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class AdRecommendedAdsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    protected AdRecommendedAdsBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Uses the process-wide default binding component, so callers need not pass one; root and
     * attachToRoot keep their usual LayoutInflater meaning.
     */
    public static AdRecommendedAdsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdRecommendedAdsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AdRecommendedAdsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_recommended_ads, root, attachToRoot, bindingComponent);
    }
}
