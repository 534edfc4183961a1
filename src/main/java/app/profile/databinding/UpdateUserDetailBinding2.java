/*
 * Binds the update-user-detail layout. It maps 31 views into the base class fields, shows or hides
 * the phone and email groups from two Boolean flags, and forwards five click callbacks to the
 * current UpdateUserDetailFragment. Setters store a value, set one dirty bit under the object lock
 * and request a rebind. executeBindings() reads and clears the bits, recomputes only the
 * visibilities their masks cover, and attaches the click listeners only on the full-rebind bit
 * from invalidateAll(). The fragment is looked up at click time, so it may be set before or after
 * the first rebind.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import com.melnotix.my.R;
import callback.ClickCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.melnotix.profile.view.fragment.UpdateUserDetailFragment;

public class UpdateUserDetailBinding2 extends UpdateUserDetailBinding implements ClickCallback.Listener {
    private final ConstraintLayout rootLayout;
    /**
     * Five handlers with source ids 1 to 5; each id selects one fragment method in onClick().
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bits: 1 phoneEditable, 2 emailEditable, 4 fragment, 8 full rebind
    private long mDirtyFlags = -1;

    public UpdateUserDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 31 views in all. Indices 8 to 30 come from the id table in the static block. The rest,
        // including the root at 0, are the views whose tags the constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private UpdateUserDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. Each index and cast must stay
        // matched to the layout, or the result is a ClassCastException or a field holding the
        // wrong view.
        super(bindingComponent, root, 0, (Button)bindings[2], (Button)bindings[4], (AppCompatEditText)bindings[16], (AppCompatEditText)bindings[19], (AppCompatEditText)bindings[21], (AppCompatEditText)bindings[26], (Group)bindings[3], (Group)bindings[1], (Guideline)bindings[11], (AppCompatImageView)bindings[30], (AppCompatImageView)bindings[14], (AppCompatImageView)bindings[17], (AppCompatImageView)bindings[28], (AppCompatImageView)bindings[27], (AppCompatImageView)bindings[12], (AppCompatImageView)bindings[24], (ImageView)bindings[23], (AppCompatImageView)bindings[22], (AppCompatSpinner)bindings[29], (TextInputLayout)bindings[15], (TextInputLayout)bindings[18], (TextInputLayout)bindings[20], (TextInputLayout)bindings[25], (Toolbar)bindings[8], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[13], (TextView)bindings[5], (View)bindings[10]);
        this.btnSave.setTag(null);
        this.btnCancelEdit.setTag(null);
        this.groupPhone.setTag(null);
        this.groupEmail.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvGenderLabel.setTag(null);
        this.tvEmailLabel.setTag(null);
        this.tvNote.setTag(null);
        // Tags the root view with this binding so the binding can be found from that view.
        this.setRootTag(root);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        // This narrows the field's initial -1, with all bits set, to the full-rebind bit 8.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a flag passed as another type fails the cast. Null
        // Booleans are accepted and read as false in executeBindings().
        boolean variableSet = true;
        if (app.res.BR.emailEditable == variableId) {
            setEmailEditable((Boolean) variable);
        }
        else if (app.res.BR.phoneEditable == variableId) {
            setPhoneEditable((Boolean) variable);
        }
        else if (app.res.BR.fragment == variableId) {
            setFragment((UpdateUserDetailFragment) variable);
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
    public void setEmailEditable(Boolean emailEditable) {
        // Bit 2 makes the next executeBindings() recompute only the email group's visibility,
        // under mask 10.
        this.emailEditable = emailEditable;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.emailEditable);
        super.requestRebind();
    }

    @Override
    public void setPhoneEditable(Boolean phoneEditable) {
        // Bit 1 triggers only the phone group's visibility, under mask 9.
        this.phoneEditable = phoneEditable;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.phoneEditable);
        super.requestRebind();
    }

    @Override
    public void setFragment(UpdateUserDetailFragment fragment) {
        // executeBindings() never tests bit 4. The fragment is read when a click happens, so
        // setting it needs no view update.
        this.fragment = fragment;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the fragment at click time and does nothing if it is null. Source ids
        // match the ClickCallback ids built in the constructor.
        UpdateUserDetailFragment fragment;
        switch(sourceId) {
            case 1:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showImageSourcePicker();
                }
                break;
            case 2:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showPasswordDialog();
                }
                break;
            case 3:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showRegionPicker();
                }
                break;
            case 4:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showSubareaPicker();
                }
                break;
            case 5:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showDatePicker();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean phoneEditable = this.phoneEditable;
        int groupPhoneVisibilityGone = 0;
        Boolean emailEditable = this.emailEditable;
        boolean phoneEditableUnboxed = false;
        boolean emailEditableUnboxed = false;
        // Mask 9 is phone bit 1 plus full-rebind bit 8. safeUnbox turns null into false, so a null
        // flag leaves the phone group VISIBLE, while true hides it. For example,
        // setPhoneEditable(true) gives flags 1: 1 & 9 hides the phone group, while 1 & 10 is 0, so
        // the email group is untouched.
        if ((dirtyFlags & 9L) != 0L) {
            phoneEditableUnboxed = ViewDataBinding.safeUnbox(phoneEditable);
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= phoneEditableUnboxed ? 32L : 16L;
            }

            if (phoneEditableUnboxed) {
                // The default 0 is View.VISIBLE.
                groupPhoneVisibilityGone = View.GONE;
            }
        }

        int groupEmailVisibilityGone = 0;
        // Mask 10 is email bit 2 plus bit 8, and a null or false flag hides the email group. So
        // after the first full rebind with both flags unset, the phone group shows and the email
        // group is gone.
        if ((dirtyFlags & 10L) != 0L) {
            emailEditableUnboxed = ViewDataBinding.safeUnbox(emailEditable);
            if ((dirtyFlags & 10L) != 0L) {
                dirtyFlags |= emailEditableUnboxed ? 128L : 64L;
            }

            // Shown only while email is editable
            if (!emailEditableUnboxed) {
                groupEmailVisibilityGone = View.GONE;
            }
        }

        // Click listeners are attached only on a full rebind. Later setters never set bit 8, so
        // the listeners are not attached again.
        if ((dirtyFlags & 8L) != 0L) {
            this.btnSave.setOnClickListener(this.mCallback1);
            this.btnCancelEdit.setOnClickListener(this.mCallback2);
            this.tvGenderLabel.setOnClickListener(this.mCallback4);
            this.tvEmailLabel.setOnClickListener(this.mCallback5);
            this.tvNote.setOnClickListener(this.mCallback3);
        }

        // Visibility is applied only for views whose masks matched, so a setter for one flag
        // leaves the other group as it was.
        if ((dirtyFlags & 10L) != 0L) {
            this.groupEmail.setVisibility(groupEmailVisibilityGone);
        }

        if ((dirtyFlags & 9L) != 0L) {
            this.groupPhone.setVisibility(groupPhoneVisibilityGone);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including fragment bit 4, which executeBindings() ignores.
        synchronized(this) {
            long dirtyFlags;
            dirtyFlags = this.mDirtyFlags;

            boolean allFlagsSet = false;
            if ((dirtyFlags != 0L)) {
                allFlagsSet = true;
            }
            return allFlagsSet;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 8 alone. Masks 9 and 10 both include 8, so both
            // visibilities and all listeners are redone.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        // Maps layout ids to bindings-array indices for the views that are found by id rather than
        // by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbarTitle, 9);
        sViewsWithIds.put(R.id.vOverallMargin, 10);
        sViewsWithIds.put(R.id.guidelineStart, 11);
        sViewsWithIds.put(R.id.ivPassword, 12);
        sViewsWithIds.put(R.id.tvPassword, 13);
        sViewsWithIds.put(R.id.ivEmail, 14);
        sViewsWithIds.put(R.id.tilEmail, 15);
        sViewsWithIds.put(R.id.etEmail, 16);
        sViewsWithIds.put(R.id.ivFirstName, 17);
        sViewsWithIds.put(R.id.tilFirstName, 18);
        sViewsWithIds.put(R.id.etFirstName, 19);
        sViewsWithIds.put(R.id.tilLastName, 20);
        sViewsWithIds.put(R.id.etLastName, 21);
        sViewsWithIds.put(R.id.ivProfileHolder, 22);
        sViewsWithIds.put(R.id.ivProfile, 23);
        sViewsWithIds.put(R.id.ivPhone, 24);
        sViewsWithIds.put(R.id.tilPhone, 25);
        sViewsWithIds.put(R.id.etPhone, 26);
        sViewsWithIds.put(R.id.ivLocation, 27);
        sViewsWithIds.put(R.id.ivGender, 28);
        sViewsWithIds.put(R.id.spnGender, 29);
        sViewsWithIds.put(R.id.ivDOB, 30);
    }
}
