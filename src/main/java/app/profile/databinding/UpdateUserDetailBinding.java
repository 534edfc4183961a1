/*
 * Types the user-detail edit screen. Its views are name, email and phone fields with their input
 * layouts, edit and verified icons, a gender spinner, a profile image, a toolbar, labels, and save
 * and cancel buttons. The static inflate methods inflate R.layout.fragment_update_user_detail
 * through ViewDataBinding.inflateInternal and cast the result to this type, so the binding built
 * for that layout must extend this class. Three variables, two editable flags and the owning
 * fragment, are held in protected fields that the subclass's abstract setters fill.
 */
package app.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import com.google.android.material.textfield.TextInputLayout;
import com.melnotix.profile.view.fragment.UpdateUserDetailFragment;

public abstract class UpdateUserDetailBinding extends ViewDataBinding {

    // variables
    protected Boolean emailEditable;
    /**
     * A boxed Boolean, so null is a third state apart from true and false, and the subclass has to
     * handle it.
     */
    protected Boolean phoneEditable;
    /**
     * Stored for the subclass's bindings and set through setFragment.
     */
    protected UpdateUserDetailFragment fragment;
    public final Button btnSave;
    public final Button btnCancelEdit;
    public final AppCompatEditText etFirstName;
    public final AppCompatEditText etLastName;
    public final AppCompatEditText etEmail;
    public final AppCompatEditText etPhone;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references at once.
     */
    public final Group groupPhone;
    public final Group groupEmail;
    public final Guideline guidelineCenter;
    public final AppCompatImageView ivEditFirstName;
    public final AppCompatImageView ivEditLastName;
    public final AppCompatImageView ivEditEmail;
    public final AppCompatImageView ivEditPhone;
    public final AppCompatImageView ivVerifiedPhone;
    public final AppCompatImageView ivVerifiedEmail;
    public final AppCompatImageView ivVerifiedName;
    public final ImageView ivProfile;
    public final AppCompatImageView ivAvatarEdit;
    public final AppCompatSpinner spinnerGender;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilLastName;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilPhone;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final TextView tvGenderLabel;
    public final TextView tvEmailLabel;
    public final TextView tvPhoneLabel;
    public final TextView tvNote;
    public final View divider;

    /**
     * The parameter order differs from the field order: etEmail comes before etFirstName, and
     * tilEmail before tilFirstName. Because the types match, a subclass that passed views in field
     * order would swap them without any type error.
     */
    protected UpdateUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSave, Button btnCancelEdit, AppCompatEditText etEmail, AppCompatEditText etFirstName, AppCompatEditText etLastName, AppCompatEditText etPhone, Group groupPhone, Group groupEmail, Guideline guidelineCenter, AppCompatImageView ivEditFirstName, AppCompatImageView ivEditLastName, AppCompatImageView ivEditEmail, AppCompatImageView ivEditPhone, AppCompatImageView ivVerifiedPhone, AppCompatImageView ivVerifiedEmail, AppCompatImageView ivVerifiedName, ImageView ivProfile, AppCompatImageView ivAvatarEdit, AppCompatSpinner spinnerGender, TextInputLayout tilEmail, TextInputLayout tilFirstName, TextInputLayout tilLastName, TextInputLayout tilPhone, Toolbar toolbar, TextView tvTitle, TextView tvGenderLabel, TextView tvEmailLabel, TextView tvPhoneLabel, TextView tvNote, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnCancelEdit = btnCancelEdit;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.groupPhone = groupPhone;
        this.groupEmail = groupEmail;
        this.guidelineCenter = guidelineCenter;
        this.ivEditFirstName = ivEditFirstName;
        this.ivEditLastName = ivEditLastName;
        this.ivEditEmail = ivEditEmail;
        this.ivEditPhone = ivEditPhone;
        this.ivVerifiedPhone = ivVerifiedPhone;
        this.ivVerifiedEmail = ivVerifiedEmail;
        this.ivVerifiedName = ivVerifiedName;
        this.ivProfile = ivProfile;
        this.ivAvatarEdit = ivAvatarEdit;
        this.spinnerGender = spinnerGender;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilEmail = tilEmail;
        this.tilPhone = tilPhone;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvGenderLabel = tvGenderLabel;
        this.tvEmailLabel = tvEmailLabel;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvNote = tvNote;
        this.divider = divider;
    }

    public static UpdateUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil. When none has been set, null is
        // passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A deprecated overload that takes an explicit component. inflateInternal inflates the layout
     * and builds its binding. The cast throws ClassCastException if that binding is not an
     * UpdateUserDetailBinding.
     */
    @Deprecated
    public static UpdateUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return (UpdateUserDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_user_detail, root, attachToRoot,
    component);
    }

    /**
     * Implemented by the subclass, which stores the flag for its bindings. Passing null is allowed
     * by the type.
     */
    public abstract void setEmailEditable(Boolean emailEditable);
    public abstract void setPhoneEditable(Boolean phoneEditable);
    /**
     * The subclass keeps this fragment in the protected field for use by its bindings.
     */
    public abstract void setFragment(UpdateUserDetailFragment fragment);

}
