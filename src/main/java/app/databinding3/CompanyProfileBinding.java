/*
 * Declares the views of a company profile card so callers can reach them as fields: a root layout,
 * a developer logo and the Group that controls its section, a spacer, a title and five
 * caption/value text pairs for address, established, company type, phone and email. The
 * constructor passes the component, root and local field count to ViewDataBinding and then stores
 * the views it is handed, in parameter order. A subclass decides which mapped view goes into which
 * parameter.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class CompanyProfileBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a ConstraintLayout Group, which applies its own visibility to every view it
     * references.
     */
    @NonNull
    public final Group developerGroup;
    @NonNull
    public final AppCompatImageView developerLogo;
    @NonNull
    public final View spaceView;
    @NonNull
    public final AppCompatTextView tvAddress;
    @NonNull
    public final AppCompatTextView tvAddressValue;
    @NonNull
    public final AppCompatTextView tvCompanyType;
    @NonNull
    public final AppCompatTextView tvCompanyTypeValue;
    @NonNull
    public final AppCompatTextView tvEmail;
    @NonNull
    public final AppCompatTextView tvEmailValue;
    @NonNull
    public final AppCompatTextView tvEstablished;
    @NonNull
    public final AppCompatTextView tvEstablishedValue;
    @NonNull
    public final AppCompatTextView tvPhone;
    @NonNull
    public final AppCompatTextView tvPhoneValue;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The argument order differs from the slot order of the mapping array, and
     * CompanyProfileBindingImpl casts each slot into the matching parameter, so any change to this
     * order must be made there as well.
     */
    protected CompanyProfileBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , ConstraintLayout rootLayout
            , Group developerGroup
            , AppCompatImageView developerLogo
            , View spaceView
            , AppCompatTextView tvAddress
            , AppCompatTextView tvAddressValue
            , AppCompatTextView tvCompanyType
            , AppCompatTextView tvCompanyTypeValue
            , AppCompatTextView tvEmail
            , AppCompatTextView tvEmailValue
            , AppCompatTextView tvEstablished
            , AppCompatTextView tvEstablishedValue
            , AppCompatTextView tvPhone
            , AppCompatTextView tvPhoneValue
            , AppCompatTextView tvTitle
    ) {
        // localFieldCount sizes the base class's table of observed fields; the profile subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.developerGroup = developerGroup;
        this.developerLogo = developerLogo;
        this.spaceView = spaceView;
        this.tvAddress = tvAddress;
        this.tvAddressValue = tvAddressValue;
        this.tvCompanyType = tvCompanyType;
        this.tvCompanyTypeValue = tvCompanyTypeValue;
        this.tvEmail = tvEmail;
        this.tvEmailValue = tvEmailValue;
        this.tvEstablished = tvEstablished;
        this.tvEstablishedValue = tvEstablishedValue;
        this.tvPhone = tvPhone;
        this.tvPhoneValue = tvPhoneValue;
        this.tvTitle = tvTitle;
    }
}
