/*
 * Binds a share sheet: a LinearLayout root and five ImageViews found by id, each handed to
 * AdViewShareBottomBinding. Nothing is observed and there are no variables, so dirtyFlags only
 * tracks whether a first or forced pass is due. executeBindings just clears it without touching
 * any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ShareBottomSheetBinding extends AdViewShareBottomBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;


    static {
        includes = null;
        // Slots 1 to 5 are the share icons found by id and the root fills slot 0, giving the six
        // slots passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.share_to_facebook_bottom, 1);
        viewsWithIds.put(R.id.share_to_whatsapp_bottom, 2);
        viewsWithIds.put(R.id.share_to_facebook_messenger_bottom, 3);
        viewsWithIds.put(R.id.share_to_sms_bottom, 4);
        viewsWithIds.put(R.id.share_to_instagram_bottom, 5);
    }

    public ShareBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ShareBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the icons from slots 1, 3, 5, 4 and 2, in that order. Swapping two
        // of these casts would hand the superclass the wrong icon without any error, since all
        // five are ImageViews.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
        );
        // Only the root is located by tag; the icons are found by id, so there is no tag on them
        // to clear.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use because there are no observed fields to take the lower
            // bits.
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
