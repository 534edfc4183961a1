/*
 * Abstract binding for a profile edit screen that exposes a toolbar, a back button, four
 * TextInputLayout fields with their edit texts, dividers and label and value text views as final
 * fields. The protected constructor is the only place they are set, so a subclass must supply
 * every one of them. No inflate method or observed state is declared here.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileEditBinding extends ViewDataBinding {

    /**
     * Plain View dividers separate the address, email, name and header sections.
     */
    @NonNull
    public final View addressDivider;
    /**
     * Each edit text sits inside one of the TextInputLayout fields below; both are kept so code
     * can reach either the input text or the layout's hint and error.
     */
    @NonNull
    public final TextInputEditText addressEditText;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextInputEditText nameEditText;
    @NonNull
    public final TextInputEditText phoneEditText;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final View emailDivider;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View nameDivider;
    @NonNull
    public final AppCompatTextView profileTitle;
    /**
     * The four TextInputLayout wrappers for address, email, name and phone number.
     */
    @NonNull
    public final TextInputLayout profileEditAddress;
    @NonNull
    public final TextInputLayout profileEditEmail;
    @NonNull
    public final TextInputLayout profileEditName;
    @NonNull
    public final TextInputLayout profileEditPhoneNumber;
    /**
     * Text views for the screen's subtext and for each field's update label and current value.
     */
    @NonNull
    public final AppCompatTextView profileInformationSubtext;
    /**
     * The toolbar and its title text view are separate fields, so the title text is set on
     * profileToolbarText, not through the toolbar.
     */
    @NonNull
    public final Toolbar profileToolbar;
    @NonNull
    public final AppCompatTextView profileToolbarText;
    @NonNull
    public final AppCompatTextView profileUpdateAddress;
    @NonNull
    public final AppCompatTextView profileUpdateAddressText;
    @NonNull
    public final AppCompatTextView profileUpdateEmail;
    @NonNull
    public final AppCompatTextView profileUpdateEmailText;
    @NonNull
    public final AppCompatTextView profileUpdateName;
    @NonNull
    public final AppCompatTextView profileUpdatePhoneEntry;
    @NonNull
    public final AppCompatTextView profileUpdatePhoneNumber;
    @NonNull
    public final AppCompatTextView profileUpdateSelectedPhoneNumber;

    /**
     * The parameters start with the dividers and edit texts, not with the field declaration order,
     * so a subclass must match this list exactly; the last two parameters are
     * profileUpdatePhoneNumber and then profileUpdateSelectedPhoneNumber.
     */
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View addressDivider, TextInputEditText addressEditText, TextInputEditText emailEditText
        , TextInputEditText nameEditText, TextInputEditText phoneEditText, AppCompatImageButton backButton
        , View emailDivider, View headerDivider, View nameDivider, AppCompatTextView profileTitle
        , TextInputLayout profileEditAddress, TextInputLayout profileEditEmail, TextInputLayout profileEditName
        , TextInputLayout profileEditPhoneNumber, AppCompatTextView profileInformationSubtext, Toolbar profileToolbar
        , AppCompatTextView profileToolbarText, AppCompatTextView profileUpdateAddress, AppCompatTextView profileUpdateAddressText
        , AppCompatTextView profileUpdateEmail, AppCompatTextView profileUpdateEmailText, AppCompatTextView profileUpdateName
        , AppCompatTextView profileUpdatePhoneEntry, AppCompatTextView profileUpdatePhoneNumber, AppCompatTextView profileUpdateSelectedPhoneNumber
        ) {
        // The parent constructor runs first, then each of the 25 parameters is copied to the final
        // field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressDivider = addressDivider;
        this.addressEditText = addressEditText;
        this.emailEditText = emailEditText;
        this.nameEditText = nameEditText;
        this.phoneEditText = phoneEditText;
        this.backButton = backButton;
        this.emailDivider = emailDivider;
        this.headerDivider = headerDivider;
        this.nameDivider = nameDivider;
        this.profileTitle = profileTitle;
        this.profileEditAddress = profileEditAddress;
        this.profileEditEmail = profileEditEmail;
        this.profileEditName = profileEditName;
        this.profileEditPhoneNumber = profileEditPhoneNumber;
        this.profileInformationSubtext = profileInformationSubtext;
        this.profileToolbar = profileToolbar;
        this.profileToolbarText = profileToolbarText;
        this.profileUpdateAddress = profileUpdateAddress;
        this.profileUpdateAddressText = profileUpdateAddressText;
        this.profileUpdateEmail = profileUpdateEmail;
        this.profileUpdateEmailText = profileUpdateEmailText;
        this.profileUpdateName = profileUpdateName;
        this.profileUpdatePhoneEntry = profileUpdatePhoneEntry;
        this.profileUpdatePhoneNumber = profileUpdatePhoneNumber;
        this.profileUpdateSelectedPhoneNumber = profileUpdateSelectedPhoneNumber;
    }
}
