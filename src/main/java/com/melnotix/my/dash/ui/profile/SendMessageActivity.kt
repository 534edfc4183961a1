/*
 * Collects a message, name, e-mail and optional phone from a form, validates them, and sends them
 * to a store through ProfileViewModel. onCreate reads the store details from the intent extras,
 * then wires up the toolbar, the clickable terms sentence, the per-field validators, the send
 * button and the view model observer. A tap on the send button runs submitMessage, which repeats
 * every field check and calls sendMessage only when none failed. The observed ProfileActionState
 * then drives the progress dialog, the success result and finish, or the field errors and error
 * dialog.
 */
package com.melnotix.my.dash.ui.profile

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.DialogHelper
import com.melnotix.model.profile.Parameter
import com.melnotix.model.profile.SendMessageRequest
import com.melnotix.model.profile.state.ProfileActionState
import com.melnotix.my.R
import com.melnotix.my.activities.PrivacyPolicyActivity
import com.melnotix.my.activities.TermsActivity
import com.melnotix.my.dash.viewmodels.ProfileViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.databinding3.FormFieldsBinding
import app.ui.util.ViewUtils
import app.auth2.BaseActivity
import org.json.JSONObject

class SendMessageActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other method reads it, so every later helper depends on
     * setContentView having run first.
     */
    private lateinit var binding: FormFieldsBinding
    /**
     * Stays empty unless the launching intent supplies "store_id"; it is both the seller id for
     * analytics and the last argument of SendMessageRequest.
     */
    private var storeId: String = ""
    /**
     * Raw JSON text passed through to analytics; sendAnalyticsEvent turns an empty value into null
     * instead of parsing it.
     */
    private var adViewJson = ""
    private var userPro: Boolean = false
    /**
     * Sent to analytics as adUserId only; it is not part of the request sent to the store.
     */
    private var storeUserId = ""
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var toolbarHelper: ToolbarHelper

    /**
     * The order matters: the binding and view model must exist before the setup helpers and
     * observer touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_message)
        // viewModelFactory comes from BaseActivity.
        profileViewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
        intent.extras?.getString("store_id")?.let {
            storeId = it
        }
        intent.extras?.getString("adview_json")?.let {
            adViewJson = it
        }
        // When extras exist but lack "user_pro", Bundle.getBoolean returns false, so userPro stays
        // false either way.
        intent.extras?.getBoolean("user_pro")?.let {
            userPro = it
        }
        intent.extras?.getString("store_user_id")?.let {
            storeUserId = it
        }
        setupActionBar()
        setupTermsText()
        setupFieldValidators()
        
        // Hiding the keyboard first lets the progress dialog or error messages be seen before
        // submitMessage validates and possibly sends.
        binding.labelView.setOnClickListener {
            AppHelpers.hideKeyboardForActivity(this)
            submitMessage()
        }

        observeViewModel()
    }

    /**
     * Live checks that re-run as the user types; they mirror the checks in submitMessage but do
     * not gate sending.
     */
    private fun setupFieldValidators() {
        ViewUtils.addTextWatcher(binding.inputTwo, binding.layoutTwo) {
            validateNotBlank(
                input = binding.inputTwo,
                layout = binding.layoutTwo,
                errorMessage = getString(R.string.profile_validation_required_message)
            ) { blankError ->
                if (blankError.not()) {
                    // Runs only after the blank check passed, so a blank message shows the
                    // "required" error rather than the minimum-length one.
                    validateMinLength(
                        input = binding.inputTwo,
                        layout = binding.layoutTwo,
                        errorMessage = getString(R.string.profile_validation_required_valid_message),
                        minLength = 3
                    )
                }
            }
        }

        // The name field only has to be non-blank.
        ViewUtils.addTextWatcher(binding.inputFour, binding.layoutFour) {
            validateNotBlank(
                input = binding.inputFour,
                layout = binding.layoutFour,
                errorMessage = getString(R.string.profile_validation_required_name)
            )
        }

        // The e-mail format check is skipped while the field is blank, so only one of the two
        // messages appears at a time.
        ViewUtils.addTextWatcher(binding.inputOne, binding.layoutOne) {
            validateNotBlank(
                input = binding.inputOne,
                layout = binding.layoutOne,
                errorMessage = getString(R.string.profile_validation_required_mail)
            ) { blankError ->
                if (blankError.not()) {
                    validateEmail(
                        input = binding.inputOne,
                        layout = binding.layoutOne,
                        errorMessage = getString(R.string.profile_validation_required_valid_mail)
                    )
                }
            }
        }

        ViewUtils.addTextWatcher(binding.inputThree, binding.layoutThree) {
            // The phone field is optional: an empty value clears no error here and triggers no
            // length check.
            if (it.isNotEmpty()) {
                validatePhoneLength(
                    input = binding.inputThree,
                    layout = binding.layoutThree,
                    errorMessage = getString(R.string.profile_validation_phone_number)
                )
            }
        }
    }

    private fun setupActionBar() {
        toolbarHelper = ToolbarHelper(this)
        toolbarHelper.setToolbarTitle(R.id.actionbar, getString(R.string.about_seller))
        toolbarHelper.setHomeIndicator(true)
    }

    /**
     * Tied to this activity's lifecycle, so states arrive only while it is at least started.
     */
    private fun observeViewModel() {
        profileViewModel.profileActionState.observe(this) { profileActionState ->
            if (profileActionState == ProfileActionState.OnSuccessSendMessage) {
                // The "complete" event is logged only after the view model reports success,
                // separate from the attempt event logged in submitMessage.
                sendAnalyticsEvent(
                    adViewJson = adViewJson,
                    eventLabel = EventLabel.SELLER_PROFILE_SEND_MESSAGE_COMPLETE,
                    pageName = PageName2.SELLER_PROFILE,
                    sellerId = storeId,
                    userId = storeUserId,
                    isProSeller = userPro
                )
                DialogHelper.dismissProgress(this)
                // RESULT_OK tells the caller the message went through; finish closes the form.
                setResult(RESULT_OK)
                finish()
            } else if (profileActionState is ProfileActionState.OnErrorSendMessage) {
                DialogHelper.dismissProgress(this)
                handleSendMessageError(profileActionState)
                // Error tracking runs after the dialog or field errors are shown, using the label
                // from the tracking package.
                profileViewModel.trackProSellerClick(
                    app.tracking.EventLabel.SEND_MESSAGE_ERROR.value
                )
            } else if (profileActionState == ProfileActionState.OnLoading) {
                // The progress dialog opened here is closed by both the success and error
                // branches.
                DialogHelper.showProgress(this, getString(R.string.loading))
            }
        }
    }

    /**
     * Turns the terms sentence into text with two tappable links, one opening TermsActivity and
     * one PrivacyPolicyActivity.
     */
    private fun setupTermsText() {
        val text = getString(R.string.profile_send_terms_conditon)
        val firstUnderlineText = getString(R.string.profile_terms_conditon)
        val secondUnderlineText = getString(R.string.profile_privacy_policy)
        val firstUnderlineLength = firstUnderlineText.length
        val secondUnderlineLength = secondUnderlineText.length

        val wordtoSpan: Spannable = SpannableString(text)
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.startActivity(
                    Intent(
                        widget.context,
                        TermsActivity::class.java
                    )
                )
            }

            // Only underlines the link and does not call the default, so the link keeps the text's
            // colour instead of the link colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.startActivity(
                    Intent(
                        widget.context,
                        PrivacyPolicyActivity::class.java
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // A link text longer than the sentence is spanned from the start without colouring
        if (firstUnderlineLength > text.length) {
            wordtoSpan.setSpan(termsSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Example: if the terms link text is 5 characters long and starts at index 24 of the
            // sentence, the span covers 24 up to 29, end exclusive.
            val firstUnderlineStartIndex = text.indexOf(firstUnderlineText)
            val firstUnderlineEndIndex = firstUnderlineStartIndex + firstUnderlineLength
            wordtoSpan.setSpan(termsSpan, firstUnderlineStartIndex, firstUnderlineEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The same range also gets a fixed dark colour so the link stands out from the rest of
            // the sentence.
            wordtoSpan.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@SendMessageActivity,
                        R.color.black_1b1a1a
                    )
                ),
                firstUnderlineStartIndex,
                firstUnderlineEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The privacy link follows the same rule as the terms link: spanned over the whole
        // sentence when longer than it, otherwise found by indexOf and coloured.
        if (secondUnderlineLength > text.length) {
            wordtoSpan.setSpan(privacySpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val secondUnderlineStartIndex = text.indexOf(secondUnderlineText)
            val secondUnderlineEndIndex = secondUnderlineStartIndex + secondUnderlineLength
            wordtoSpan.setSpan(privacySpan, secondUnderlineStartIndex, secondUnderlineEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            wordtoSpan.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@SendMessageActivity,
                        R.color.black_1b1a1a
                    )
                ),
                secondUnderlineStartIndex,
                secondUnderlineEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.labelFour.text = wordtoSpan
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.labelFour.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(this, R.style.MudahDialogStyle)
            .setTitle(R.string.general_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.profile_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Puts the server's message under the field and moves focus there; with several field errors
     * the last one handled keeps the focus.
     */
    private fun showFieldError(layout: TextInputLayout, parameter: Parameter) {
        layout.error = parameter.message
        layout.requestFocus()
    }

    /**
     * A non-empty top-level message wins and is shown alone; only when it is empty are the
     * per-field parameters used.
     */
    private fun handleSendMessageError(actionState: ProfileActionState.OnErrorSendMessage) {
        if (actionState.message.isNotEmpty()) {
            showErrorDialog(actionState.message)
        } else {
            val sendMessageError = actionState.sendMessageError
            if (sendMessageError != null) {
                val parameters = sendMessageError.parameters
                // Builds one line per named parameter for a single dialog; parameters with a null
                // name add no line and mark no field.
                val errorMessages = StringBuilder()
                parameters?.let { params ->
                    params.forEachIndexed { index, parameter ->
                        parameter.name?.let { name ->
                            errorMessages.append(
                                getString(R.string.profile_validation_api_error, name)
                            )
                            // The newline is skipped after the last list entry. Example:
                            // parameters named "name" and "email" give two lines, with no newline
                            // at the end.
                            if (index < params.size - 1) {
                                errorMessages.append("\n")
                            }
                            // Maps server field names to layouts: "name" to layoutFour, "email" to
                            // layoutOne, "phone" to layoutThree; other names appear only in the
                            // dialog.
                            when (name) {
                                "name" -> showFieldError(binding.layoutFour, parameter)
                                "email" -> showFieldError(binding.layoutOne, parameter)
                                "phone" -> showFieldError(binding.layoutThree, parameter)
                            }
                        }
                    }
                }
                // No dialog is shown when no parameter had a name, so the error may then show only
                // through the tracking call.
                if (errorMessages.isNotEmpty()) {
                    showErrorDialog(errorMessages.toString())
                }
            }
        }
    }

    /**
     * Shared by the attempt and completion events; only eventLabel differs between the two calls.
     */
    private fun sendAnalyticsEvent(
        adViewJson: String,
        eventLabel: EventLabel,
        pageName: PageName2,
        sellerId: String,
        userId: String,
        isProSeller: Boolean
    ) {
        // A new tracker object is made for each event, using the application context instead of
        // the activity's.
        AdInteractionTracker().trackSellerProfile(
            context = applicationContext,
            adViewJson = adViewJson.takeIf { it.isNotEmpty() }?.let { JSONObject(it) },
            interactionType = eventLabel,
            pageType = pageName,
            adStoreId = sellerId,
            adUserId = userId,
            isProSeller = isProSeller
        )
    }

    /**
     * Runs all four checks on every tap, so every failing field shows its error at once instead of
     * stopping at the first.
     */
    private fun submitMessage() {
        // Set by the validator callbacks; the androidValidation argument of each later check is
        // true only while no earlier check has set it.
        var hasErrors = false

        // Validate message
        validateNotBlank(
            input = binding.inputTwo,
            layout = binding.layoutTwo,
            errorMessage = getString(R.string.profile_validation_required_message),
            androidValidation = hasErrors.not()
        ) { isBlankError ->
            if (isBlankError) {
                hasErrors = true
            } else {
                // Minimum length 3 matches the live validator, checked only when the message is
                // not blank.
                validateMinLength(
                    input = binding.inputTwo,
                    layout = binding.layoutTwo,
                    errorMessage = getString(R.string.profile_validation_required_valid_message),
                    minLength = 3,
                    androidValidation = hasErrors.not()
                ) { isMinLengthError ->
                    if (isMinLengthError) {
                        hasErrors = true
                    }
                }
            }
        }

        // Validate name
        validateNotBlank(
            input = binding.inputFour,
            layout = binding.layoutFour,
            errorMessage = getString(R.string.profile_validation_required_name),
            androidValidation = hasErrors.not()
        ) { isBlankError ->
            if (isBlankError) hasErrors = true
        }

        // Validate email
        validateNotBlank(
            input = binding.inputOne,
            layout = binding.layoutOne,
            errorMessage = getString(R.string.profile_validation_required_mail),
            androidValidation = hasErrors.not()
        ) { isBlankError ->
            if (isBlankError) {
                hasErrors = true
            } else {
                validateEmail(
                    input = binding.inputOne,
                    layout = binding.layoutOne,
                    errorMessage = getString(R.string.profile_validation_required_valid_mail),
                    androidValidation = hasErrors.not()
                ) { isInvalidEmailError ->
                    if (isInvalidEmailError) {
                        hasErrors = true
                    }
                }
            }
        }

        // Validate phone if not empty
        binding.inputThree.text?.let {
            // An empty phone skips validation entirely, so a missing number never blocks sending.
            if (it.isNotEmpty()) {
                validatePhoneLength(
                    input = binding.inputThree,
                    layout = binding.layoutThree,
                    errorMessage = getString(R.string.profile_validation_phone_number),
                    androidValidation = hasErrors.not()
                ) { isPhoneError ->
                    if (isPhoneError) hasErrors = true
                }
            }
        }

        // Both the attempt event and the request go out only when every check passed.
        if (hasErrors.not()) {
            sendAnalyticsEvent(
                adViewJson = adViewJson,
                eventLabel = EventLabel.SELLER_PROFILE_SEND_MESSAGE,
                pageName = PageName2.SELLER_PROFILE,
                sellerId = storeId,
                userId = storeUserId,
                isProSeller = userPro
            )

            // The name field's text goes into the request's first argument, named description
            // here.
            val description = binding.inputFour.text.toString()
            val emailAddress = binding.inputOne.text.toString()
            val contactMessage = binding.inputTwo.text.toString()
            val mobile = binding.inputThree.text.toString()
            // Each checkbox becomes "1" or "2" when ticked and an empty string when not, so the
            // request always gets both values.
            val chosen = if (binding.firstCheckBox.isChecked) "1" else ""
            val chosen2 = if (binding.secondCheckBox.isChecked) "2" else ""
            // The view model's state changes, observed in observeViewModel, handle loading,
            // success and failure from here on.
            profileViewModel.sendMessage(
                SendMessageRequest(
                    description,
                    emailAddress,
                    contactMessage,
                    mobile,
                    chosen,
                    chosen2,
                    storeId
                )
            )
        }
    }
}
