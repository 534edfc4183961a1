/*
 * Keeps the button's background drawable and text colour in step with one nullable Boolean,
 * enabled. setEnabled stores the value, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes a snapshot of the bits. When either bit
 * is set, true gives white_ffffff text with the selector_button drawable, and false or null gives
 * blue_00a0e3 text with btn_selector_preview.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import app.resources4.DrawableIds;
import app.resources4.OffsetTable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ButtonBindingImpl extends ButtonBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by ID. mapBindings finds the root and the button by their binding tags,
     * which fill the two slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout mboundView0;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
        );
        // Both views carried binding tags only for mapBindings. Clearing them leaves getTag free
        // for app code.
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A setEnabled that runs during this pass then
        // sets its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            int androidxDatabindingViewDataBindingSafeUnboxEnabledDynamicColorMAndroidColorBlue00a0e3AndroidColorWhiteLookupInt = 0;
            java.lang.Boolean enabled = this.enabled;
            android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxEnabledDynamicColorBtnSelectorPreviewDrawableLookupButtonDrawableLookupSelector = null;

        // Bit 0x1 (from setEnabled) or bit 0x2 (from invalidateAll) means enabled must be read
        // again. With neither bit set, the button is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {

                    boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
                    // safeUnbox turns a null enabled into false, so an unset value styles the
                    // button as disabled. For example, enabled = null gives blue_00a0e3 text and
                    // the btn_selector_preview background.
                    androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // text colour and background follow the enabled state
                    androidxDatabindingViewDataBindingSafeUnboxEnabledDynamicColorMAndroidColorBlue00a0e3AndroidColorWhiteLookupInt = androidxDatabindingViewDataBindingSafeUnboxEnabled ? ViewDataBinding.getColorFromResource(button, R.color.white_ffffff) : ViewDataBinding.getColorFromResource(button, R.color.blue_00a0e3);


                    // Loads the drawable through AppCompatResources with the button's context, so
                    // vector and themed drawables resolve on older platform versions too.
                    androidxDatabindingViewDataBindingSafeUnboxEnabledDynamicColorBtnSelectorPreviewDrawableLookupButtonDrawableLookupSelector = androidxDatabindingViewDataBindingSafeUnboxEnabled ? AppCompatResources.getDrawable(button.getContext(), DrawableIds.selector_button) : AppCompatResources.getDrawable(button.getContext(), DrawableIds.btn_selector_preview);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background and text colour are applied in the same block, so both always reflect the
            // same enabled value.
            ViewBindingAdapter.setBackground(this.button, androidxDatabindingViewDataBindingSafeUnboxEnabledDynamicColorBtnSelectorPreviewDrawableLookupButtonDrawableLookupSelector);
            this.button.setTextColor(androidxDatabindingViewDataBindingSafeUnboxEnabledDynamicColorMAndroidColorBlue00a0e3AndroidColorWhiteLookupInt);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2, distinct from setEnabled's 0x1. Either bit passes the 0x3 mask in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the enabled variable is accepted, and its value must be a Boolean or null or the
        // cast throws ClassCastException. Any other id returns false.
        if (app.res.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(OffsetTable.thirdOffset);
        // Schedules executeBindings instead of applying the change at once. Several calls before
        // the next frame are therefore handled in one pass.
        super.requestRebind();
    }

}
