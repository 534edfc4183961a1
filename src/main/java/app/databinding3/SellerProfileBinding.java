/*
 * Binds a seller profile screen with 46 view slots: guidelines, ID card, location and joined-date
 * rows, verification list, phone rows, ad counts, share icons, an about list and visibility
 * groups. It binds no variables, observes no fields and has no includes. Its binding pass only
 * clears mDirtyFlags, and the views are handed to the HomeLayoutBinding constructor for callers to
 * fill. The static block maps 45 ids to slots 1 to 45, and the private constructor passes each
 * slot to the parent in the parent's parameter order.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class SellerProfileBinding extends HomeLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;

    public SellerProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 46 covers slot 0, the root, plus the 45 ids in viewsWithIds; no included
        // layouts exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, includedLayouts, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id as set without keeping a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the local field count is 0, so no observed field can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; no view content is set by this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since it contains no nested bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag, with no variable behind it, so it only makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private SellerProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: for example the
        // guidelines go as slots 3, 2, 1 (glCenter, glEnd, glStart), and tvIdCardType, slot 4, is
        // the 30th view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (androidx.constraintlayout.widget.Group) bindings[42]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[43]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[45]
            );
        // Clears the marker tag on rootLayout, a field that is not declared in this class.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    //static values and initialization
    static {
        // Slot 0 is not listed because mapBindings puts the root there; any id added to the layout
        // needs a new slot here, a larger mapBindings count and a matching constructor argument.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.glStart, 1);
        viewsWithIds.put(R.id.glEnd, 2);
        viewsWithIds.put(R.id.glCenter, 3);
        viewsWithIds.put(R.id.tvIdCardType, 4);
        viewsWithIds.put(R.id.ivIdCardType, 5);
        viewsWithIds.put(R.id.tvIdCardValue, 6);
        viewsWithIds.put(R.id.tvLocation, 7);
        viewsWithIds.put(R.id.ivLocation, 8);
        viewsWithIds.put(R.id.tvLocationValue, 9);
        viewsWithIds.put(R.id.tvJoinedDate, 10);
        viewsWithIds.put(R.id.ivJoinedDate, 11);
        viewsWithIds.put(R.id.tvJoinedDateValue, 12);
        viewsWithIds.put(R.id.tvVerified, 13);
        viewsWithIds.put(R.id.ivVerified, 14);
        viewsWithIds.put(R.id.rvVerified, 15);
        viewsWithIds.put(R.id.helperView, 16);
        viewsWithIds.put(R.id.phoneNumberView, 17);
        viewsWithIds.put(R.id.tvPhoneNumber, 18);
        viewsWithIds.put(R.id.tvPhoneNumberAction, 19);
        viewsWithIds.put(R.id.mobileNumberView, 20);
        viewsWithIds.put(R.id.tvMobileNumber, 21);
        viewsWithIds.put(R.id.tvMobileNumberAction, 22);
        viewsWithIds.put(R.id.lineOne, 23);
        viewsWithIds.put(R.id.tvAvailableAdsValue, 24);
        viewsWithIds.put(R.id.tvSaleAdsValue, 25);
        viewsWithIds.put(R.id.tvLetAdsValue, 26);
        viewsWithIds.put(R.id.tvAvailableAds, 27);
        viewsWithIds.put(R.id.tvSaleAds, 28);
        viewsWithIds.put(R.id.tvLetAds, 29);
        viewsWithIds.put(R.id.lineTwo, 30);
        viewsWithIds.put(R.id.tvShareProfile, 31);
        viewsWithIds.put(R.id.ivFacebookShare, 32);
        viewsWithIds.put(R.id.ivWhatsappShare, 33);
        viewsWithIds.put(R.id.ivTwitterShare, 34);
        viewsWithIds.put(R.id.ivMessageShare, 35);
        viewsWithIds.put(R.id.ivCopyLink, 36);
        viewsWithIds.put(R.id.ivShareAll, 37);
        viewsWithIds.put(R.id.lineThree, 38);
        viewsWithIds.put(R.id.rvAboutInfo, 39);
        viewsWithIds.put(R.id.lineFour, 40);
        viewsWithIds.put(R.id.saleGroup, 41);
        viewsWithIds.put(R.id.letGroup, 42);
        viewsWithIds.put(R.id.locationGroup, 43);
        viewsWithIds.put(R.id.joinedDateGroup, 44);
        viewsWithIds.put(R.id.verifiedGroup, 45);
    }
}
