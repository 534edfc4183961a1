/*
 * Binds an ad grid card: the constructor resolves the inflated card's views into a 13-slot array,
 * hands them to the AdGridItemBinding parent and links the included badge layout as a child
 * binding. The class has no variables or expressions of its own, so its rebind work is to keep
 * dirty bits and pass execution on to the badge binding. Bit 0x1 marks a change reported by the
 * badge and bit 0x2 a call to invalidateAll. After construction, each read and write of these bits
 * happens under a lock on this instance.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class AdItemBinding2 extends AdGridItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot table for 13 views: the item_badge include sits inside the view at slot 1, and its
        // own binding is stored in slot 2. Views that carry only an id are found by that id and
        // fill slots 3 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
            , new String[] {"item_badge"}
            , new int[] {2}
            , new int[] {com.melnotix.my.R.layout.item_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melnotix.my.R.id.ivAdImage, 3);
        sViewsWithIds.put(com.melnotix.my.R.id.ivFavourite, 4);
        sViewsWithIds.put(com.melnotix.my.R.id.tvImageCount, 5);
        sViewsWithIds.put(com.melnotix.my.R.id.tvSubject, 6);
        sViewsWithIds.put(com.melnotix.my.R.id.tvOldPrice, 7);
        sViewsWithIds.put(com.melnotix.my.R.id.tvPrice, 8);
        sViewsWithIds.put(com.melnotix.my.R.id.tvPosted, 9);
        sViewsWithIds.put(com.melnotix.my.R.id.ivCompanyAd, 10);
        sViewsWithIds.put(com.melnotix.my.R.id.tvCarYear, 11);
        sViewsWithIds.put(com.melnotix.my.R.id.ivVerify, 12);
    }
    // views
    private final CardView rootLayout4;

    /**
     * mapBindings walks the root's view tree and fills the array from these tables. For example,
     * the ivVerify view lands in slot 12 and slot 0 holds the root card.
     */
    public AdItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AdItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: slot 10 (ivCompanyAd)
        // goes fourth and slot 12 (ivVerify) goes sixth. A new view therefore needs both a slot
        // and a matching parameter. The 1 is the local field count; the badge binding is field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ItemBadgeBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        setContainedBinding(adInfo);

        this.rootLayout4 = (CardView) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites earlier bits instead of ORing into them. Badge changes are not
                // dropped, because the badge itself is invalidated next.
                this.dirtyFlags = 0x2L;
        }
        this.adInfo.invalidateAll();
        // Called last so that the one scheduled pass sees both this binding's bit and the badge's
        // invalidation.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (adInfo.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
            return onBadgeChanged((ItemBadgeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBadgeChanged(ItemBadgeBinding object, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before forwarding, so a badge change that arrives while the badge
            // executes sets a bit again instead of being lost.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.adInfo);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
