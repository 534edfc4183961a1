/*
 * Binds a warranty Form to the form layout, filling five text views from the header label, the two
 * sections and the submit button label, and drives two included bindings, an action bar and a
 * badge. setForm stores the form, sets a dirty bit and requests a rebind. executeBindings takes
 * and clears the bits, rebinds the texts when the form changed or everything was invalidated, then
 * runs both included bindings. invalidateAll and hasPendingBindings also reach into the included
 * bindings. The bits are 1 for a badge change, 2 for an action bar change, 4 for a new form and 8
 * for a full invalidation.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnotix.model.adview.badge.Form;
import com.melnotix.model.adview.badge.Section1;
import com.melnotix.model.adview.badge.Section2;
import com.melnotix.model.adview.badge.SubmitButton;
import com.melnotix.my.R;

public class WarrantyFormBinding extends FormDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen slots, matching the count passed to mapBindings: 0 and 1 are the root and form
        // layouts, 7 and 8 the included bindings, 9 to 17 the ids below, and 2 to 6 the remaining
        // text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);

        // The view in slot 0 includes R.layout.actionbar and its binding goes to slot 7; likewise
        // slot 1 includes item_badge, with its binding in slot 8.
        sIncludes.setIncludes(0, new String[]{"actionbar"}, new int[]{7}, new int[]{R.layout.actionbar});
        sIncludes.setIncludes(1, new String[]{"item_badge"}, new int[]{8}, new int[]{R.layout.item_badge});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 9);
        sViewsWithIds.put(R.id.signing_in, 10);
        sViewsWithIds.put(R.id.warranty_scroll_view, 11);
        sViewsWithIds.put(R.id.header_icon, 12);
        sViewsWithIds.put(R.id.ivBadge, 13);
        sViewsWithIds.put(R.id.viewLine, 14);
        sViewsWithIds.put(R.id.section1_desc, 15);
        sViewsWithIds.put(R.id.viewLine2, 16);
        sViewsWithIds.put(R.id.ll_form_fields, 17);
    }

    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final ConstraintLayout mFormLayout;
    private long mDirtyFlags = -1L;

    public WarrantyFormBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    private WarrantyFormBinding(DataBindingComponent component, View root, Object[] static_components) {
        // localFieldCount 2 gives the badge local field 0 and the action bar local field 1, as
        // onFieldChange expects.
        super(component, root, 2, (ActionBarBinding) static_components[7], (AppCompatImageView) static_components[12],
                (ItemBadgeBinding) static_components[8], (AppCompatImageView) static_components[13],
                (LinearLayoutCompat) static_components[17], (FrameLayout) static_components[9],
                (AppCompatTextView) static_components[15], (AppCompatTextView) static_components[3],
                (AppCompatTextView) static_components[5], (AppCompatTextView) static_components[4],
                (TextView) static_components[10], (AppCompatTextView) static_components[2],
                (AppCompatTextView) static_components[6], (View) static_components[14],
                (View) static_components[16], (ScrollView) static_components[11]);

        // Links both included bindings to this one, so a rebind they request goes through this
        // binding.
        setContainedBinding(header);
        setContainedBinding(footer);
        this.mRootView = (ConstraintLayout) static_components[0];
        this.mRootView.setTag(null);
        this.mFormLayout = (ConstraintLayout) static_components[1];
        this.mFormLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.actionView.setTag(null);
        this.footerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a change reported as BR._all sets bit 2 and returns true; any other field id returns
     * false and marks nothing.
     */
    private boolean onChangeActionBar(ActionBarBinding binding, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same rule but sets bit 1; neither bit alone makes executeBindings reset the
     * texts, because that method tests only bits 4 and 8.
     */
    private boolean onChangeItemBadge(ItemBadgeBinding binding, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.form == variableId) {
            setForm((Form) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the badge and 1 the action bar; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeItemBadge((ItemBadgeBinding) object, fieldId);
            case 1:
                return this.onChangeActionBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setForm(Form newListValue) {
        // The form is stored before bit 4 is set, so a pass that sees the bit also reads this
        // form.
        this.mForm = newListValue;

        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them in; bit 8 alone covers every text, and
            // bits 1 and 2 only affect hasPendingBindings.
            this.mDirtyFlags = 8L;
        }

        // Invalidates the included bindings as well, so the next pass rebinds their views too.
        this.header.invalidateAll();
        this.footer.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are read under the lock; the included bindings are asked
        // afterwards, outside it, and either one being pending makes this return true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.header.hasPendingBindings()) {
            return true;
        } else if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String sectionTitle = null;
        String description = null;
        String validityText = null;
        String headerTitle = null;
        String buttonLabel = null;

        // Reading and clearing the bits under one lock means a setForm during this pass sets bit 4
        // again and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Form formModel = this.mForm;
        // The texts are rebound when the form changed (4) or everything was invalidated (8)
        if ((dirtyFlags & 12) != 0L) {
            Section1 section1 = null;
            Section2 section2 = null;

            // A null form, section or button leaves its text null, and that null is passed on to
            // TextViewBindingAdapter.setText.
            if (formModel != null) {
                headerTitle = formModel.getHeaderLabel();
                section1 = formModel.getSection1();
                section2 = formModel.getSection2();
            }

            if (section1 != null) {
                sectionTitle = section1.getTitle();
            }

            if (section2 != null) {
                SubmitButton submitButton = section2.getSubmitButton();
                description = section2.getDescription();
                validityText = section2.getTitle();

                if (submitButton != null) {
                    buttonLabel = submitButton.getLabel();
                }
            }
        }

        // For example, after setForm dirtyFlags is 4, and 4 & 12 is 4, so all five texts are set;
        // after only a badge change it is 1, and 1 & 12 is 0, so the texts stay as they are.
        if ((dirtyFlags & 12) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, sectionTitle);
            TextViewBindingAdapter.setText(this.valueView, description);
            TextViewBindingAdapter.setText(this.labelView, validityText);
            TextViewBindingAdapter.setText(this.actionView, headerTitle);
            TextViewBindingAdapter.setText(this.footerView, buttonLabel);
        }

        // Runs on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.footer);
    }

}
