/*
 * Binds a featured-ad card: a CardView root, a ConstraintLayout, an image, two texts and an
 * included badge layout. The constructor fills six slots with mapBindings, passes five of them to
 * the superclass and registers the badge as a contained binding. It has no variables. Its only
 * observed field is the badge, whose whole-object changes set bit 1, and executeBindings() clears
 * all bits and then runs the badge's own pending bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class FeaturedAdBinding extends FeaturedAdItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final CardView cardView;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The item_badge include sits inside the view at slot 1 and fills slot 2. Slot 0 is the
        // CardView and slots 3 to 5 come from viewIds, for a total of 6.
        includes.setIncludes(1, new String[]{"item_badge"}, new int[]{2}, new int[]{R.layout.item_badge});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imvFeatureAd, 3);
        viewIds.put(R.id.tvFeaturedAdSubject, 4);
        viewIds.put(R.id.tvFeaturedAdSPrice, 5);
    }

    private long dirtyFlags = -1;

    public FeaturedAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private FeaturedAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the badge, at localFieldId 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1], (ImageView) bindings[3]
                , (ItemBadgeBinding) bindings[2], (TextView) bindings[5]
                , (TextView) bindings[4]);

        this.rootLayout.setTag(null);
        this.setContainedBinding(this.badge);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // This binding's own bits are checked first; after that, a pending pass in the badge also
        // counts.
        if (this.badge.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is set by invalidateAll() and bit 1 by badge changes. executeBindings() clears
            // both without testing either.
            this.dirtyFlags = 2L;
        }

        // The badge is invalidated as well, so a full refresh reaches its views.
        this.badge.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBadge((ItemBadgeBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBadge(ItemBadgeBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // With no values of its own to set, the pass only forwards to the badge.
        ViewDataBinding.executeBindingsOn(this.badge);
    }
}
