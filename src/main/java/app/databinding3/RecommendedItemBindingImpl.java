/*
 * Ties a recommended-ad item's image and three text views to the base class fields and performs a
 * binding cycle with nothing to bind. The public constructor gathers a five-slot array with
 * mapBindings. The private one passes slots 1 to 4 upward and keeps slot 0, the root. It then tags
 * the root with this binding and requests a first pass, which executeBindings answers by clearing
 * the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binding of ad_view_recommended_ads_item. No view of this layout has a bound value: the class
 * only maps the layout's views to the base class fields.
 */
public class RecommendedItemBindingImpl extends RecommendedAdItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map; these puts decide which slot each view lands in, and the private constructor
     * reads slots 1 to 4 in that order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recommendedImageView, 1);
        sViewsWithIds.put(R.id.recommendedItemSubtitle, 2);
        sViewsWithIds.put(R.id.recommendedItemTitle, 3);
        sViewsWithIds.put(R.id.recommendedItemWhere, 4);
    }

    // Slot 0, the root view, has no field in the base class.
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public RecommendedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecommendedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (View) bindings[0];
        // The root's own tag is cleared after mapping, and setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a flag set just before is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
