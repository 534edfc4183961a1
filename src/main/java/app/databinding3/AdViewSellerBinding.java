/*
 * Binds the seller-detail ad layout to its view fields. The static table maps each layout id to a
 * slot in the array that mapBindings fills from the root view. The private constructor then casts
 * those slots into the superclass fields. The layout has no variables or observed fields, so a
 * pass through executeBindings only clears the dirty flag that invalidateAll raised, and
 * hasPendingBindings reports true until that pass has run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melnotix.my.R;

public class AdViewSellerBinding extends SellerDetailAdBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped array is the root layout. It has no entry in the id table and is held
     * here rather than passed to the superclass.
     */
    @NonNull
    private final android.widget.RelativeLayout sellerInfoLayout;
    /**
     * Bit 0x1 means a full rebind is pending. The -1 start value is replaced when invalidateAll
     * runs at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The values are array slots 1 to 14. Slot 0 is kept for the root, which is why
        // mapBindings is given a size of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view_date_text, 1);
        sViewsWithIds.put(R.id.ad_view_time_posted_icon, 2);
        sViewsWithIds.put(R.id.ll_location, 3);
        sViewsWithIds.put(R.id.ad_view_location_icon, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.tv_building_name, 6);
        sViewsWithIds.put(R.id.rlSellerInfo, 7);
        sViewsWithIds.put(R.id.ad_view_seller_type_icon, 8);
        sViewsWithIds.put(R.id.view_devider, 9);
        sViewsWithIds.put(R.id.seller_name, 10);
        sViewsWithIds.put(R.id.ad_view_verified_text, 11);
        sViewsWithIds.put(R.id.adview_profile_badge_icon, 12);
        sViewsWithIds.put(R.id.ad_view_seller_online_text, 13);
        sViewsWithIds.put(R.id.ad_view_seller_online_icon, 14);
    }

    public AdViewSellerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AdViewSellerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields. Arguments follow the superclass parameter
        // order, not slot order, so each cast must match the view type at that slot; for example,
        // slot 8 must be a CircleImageView or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[9]
        );
        this.sellerInfoLayout = (android.widget.RelativeLayout) bindings[0];
        this.sellerInfoLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
