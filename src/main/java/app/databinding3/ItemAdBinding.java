/*
 * Binds an ad list item: a CardView root that wraps a ConstraintLayout including item_badge, plus
 * image views, text views and three Groups, all handed to ProfileAdItemBinding by array slot. No
 * variables are bound. The only observed object is the badge include, and its whole-object changes
 * set bit 1 of dirtyFlags. executeBindings clears the flags and forwards to the badge, and
 * hasPendingBindings and invalidateAll also reach into the badge.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ItemAdBinding extends ProfileAdItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    static {
        // There are 16 slots: 0 is the CardView root, 1 the ConstraintLayout that carries the
        // include, 2 the badge binding, and 3 to 15 the views listed in viewsWithIds.
        includes = new ViewDataBinding.IncludedLayouts(16);
        // The include is attached to the view at index 1, the inner ConstraintLayout, not to the
        // root.
        includes.setIncludes(1, new String[]{"item_badge"},
                new int[]{2},
                new int[]{R.layout.item_badge});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivAdImage, 3);
        viewsWithIds.put(R.id.ivImageCount, 4);
        viewsWithIds.put(R.id.tvImageCount, 5);
        viewsWithIds.put(R.id.tvAdTitle, 6);
        viewsWithIds.put(R.id.tvAdPrice, 7);
        viewsWithIds.put(R.id.tvMarkDownPrice, 8);
        viewsWithIds.put(R.id.tvAdDate, 9);
        viewsWithIds.put(R.id.ivVerified, 10);
        viewsWithIds.put(R.id.tvVerifiedId, 11);
        viewsWithIds.put(R.id.ivLogo, 12);
        viewsWithIds.put(R.id.countGroup, 13);
        viewsWithIds.put(R.id.verifiedGroup, 14);
        viewsWithIds.put(R.id.imageCountGroup, 15);
    }

    public ItemAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private ItemAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot
        // 13 and slot 15 come before the badge at slot 2, so each cast must match the type at the
        // slot it reads.
        super(bindingComponent, root, 1
                , (CardView) bindings[0]
                , (Group) bindings[13]
                , (Group) bindings[15]
                , (ItemBadgeBinding) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[11]
                , (Group) bindings[14]
        );
        this.cardView.setTag(null);
        // Makes this binding the badge's container, so the badge's rebind requests are handled
        // here.
        this.setContainedBinding(this.includeBadge);
        // The inner ConstraintLayout is kept private; only its tag is cleared.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Only BR._all counts; it sets bit 1, below the full-rebind bit 0x2, and any other field id
     * returns false.
     */
    private boolean onChangeItemBadge(ItemBadgeBinding ItemBadge, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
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
        boolean  result = false;
        switch (localFieldId) {
            case 0 :
                {
                    result = onChangeItemBadge((ItemBadgeBinding) object, fieldId);
                    break;
                }
        }
        return result;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }


        // The badge is rebound in the same pass even though this binding sets nothing of its own.
        executeBindingsOn(this.includeBadge);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Reports pending work when only the badge has something left to bind.
        if (this.includeBadge.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full pass. Invalidating the badge as well makes its next pass rebind all
            // of its views.
            this.dirtyFlags = 0x2;
        }
        this.includeBadge.invalidateAll();
        requestRebind();
    }
}
