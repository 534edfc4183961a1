/*
 * Holds typed references to every view of a contact form layout, so code reaches each one as a
 * field instead of looking it up by id. Its only behaviour is the constructor. The constructor
 * hands the binding component, root view and observable-field count to ViewDataBinding, then
 * stores each view argument as given. A concrete subclass finds the views and calls this
 * constructor once per binding. The class has no inflate or bind helper of its own.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the send-mail form (activity_send_mail): the included action bar, the four input
 * fields with their layouts, the two check boxes, the consent group and the send button.
 * ContactFormBinding fills them positionally, in this parameter order.
 */
public abstract class PostAdFormBinding extends ViewDataBinding {

    /**
     * This is a nested binding rather than a view, so the action bar's own views are one level
     * down: actionBar, then that binding's field.
     */
    public final ActionBarBinding actionBar;
    public final AppCompatButton btnSend;
    public final AppCompatCheckBox cbInternal;
    public final AppCompatCheckBox cbSendMeCopy;
    public final TextInputEditText etFieldMail;
    public final TextInputEditText etFieldMessage;
    public final TextInputEditText etFieldMobileNumber;
    public final TextInputEditText etFieldName;
    /**
     * Guidelines draw nothing; ConstraintLayout uses them only as fixed positions that other views
     * are constrained to.
     */
    public final Guideline glEnd;
    public final Guideline glStart;
    public final TextInputLayout tilMailLayout;
    public final TextInputLayout tilMessageLayout;
    public final TextInputLayout tilMobileLayout;
    public final TextInputLayout tilNameLayout;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvTermsCondition;
    public final TextView tvTitle;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one
     * setVisibility call here shows or hides all of them together.
     */
    public final Group userConsentGroup;

    protected PostAdFormBinding(Object bindingComponent, View root, int localFieldCount
            , ActionBarBinding actionBar, AppCompatButton btnSend, AppCompatCheckBox cbInternal
            , AppCompatCheckBox cbSendMeCopy, TextInputEditText etFieldMail
            , TextInputEditText etFieldMessage, TextInputEditText etFieldMobileNumber
            , TextInputEditText etFieldName, Guideline glEnd, Guideline glStart
            , TextInputLayout tilMailLayout, TextInputLayout tilMessageLayout
            , TextInputLayout tilMobileLayout, TextInputLayout tilNameLayout
            , AppCompatTextView tvDesc, AppCompatTextView tvTermsCondition, TextView tvTitle
            , Group userConsentGroup) {
        // ViewDataBinding must be set up before the fields are assigned; localFieldCount sizes its
        // table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.btnSend = btnSend;
        this.cbInternal = cbInternal;
        this.cbSendMeCopy = cbSendMeCopy;
        this.etFieldMail = etFieldMail;
        this.etFieldMessage = etFieldMessage;
        this.etFieldMobileNumber = etFieldMobileNumber;
        this.etFieldName = etFieldName;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.tilMailLayout = tilMailLayout;
        this.tilMessageLayout = tilMessageLayout;
        this.tilMobileLayout = tilMobileLayout;
        this.tilNameLayout = tilNameLayout;
        this.tvDesc = tvDesc;
        this.tvTermsCondition = tvTermsCondition;
        this.tvTitle = tvTitle;
        this.userConsentGroup = userConsentGroup;
    }
}
