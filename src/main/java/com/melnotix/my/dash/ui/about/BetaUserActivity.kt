/*
 * Runs a beta-user sign-up form: a name, an email, an optional phone number and remember-me and
 * terms checkboxes, submitted to AboutViewModel. onCreate binds the layout, gets the view model,
 * observes its state and then sets up the views. submitForm validates and calls submitBetaUser,
 * and the states that follow drive aboutViewState. consentVisible, set from
 * AdConfig.betaUserConsent, decides whether the consent text is shown and whether a successful
 * submission is saved to preferences for prefilling.
 */
package com.melnotix.my.dash.ui.about

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.core.utils.DialogHelper
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.about.AboutState
import com.melnotix.model.about.ApiError
import com.melnotix.model.about.Parameter
import com.melnotix.my.R
import com.melnotix.my.activities.PrivacyPolicyActivity
import com.melnotix.my.activities.TermsActivity
import com.melnotix.my.dash.viewmodels.AboutViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import app.config.AdConfig
import app.databinding3.RegistrationFormBinding
import app.ui.util.ViewUtils
import app.ui.util.observeNonNull
import app.auth2.BaseActivity
import ui.forms.InputValidator
import session.UserSession

class BetaUserActivity : BaseActivity() {

    private lateinit var binding: RegistrationFormBinding
    private lateinit var aboutViewModel: AboutViewModel
    /**
     * True only while the consent group is shown; read on success to decide whether the submitted
     * data is saved.
     */
    private var consentVisible: Boolean = false

    // Renders the current UI state
    private fun aboutViewState(state: AboutState) {
        // Loading shows a progress dialog and success or error dismisses it; any other state is
        // ignored.
        when (state) {
            AboutState.Loading -> {
                DialogHelper.showProgress(this, getString(R.string.loading))
            }

            is AboutState.SuccessAddBetaUser -> {
                DialogHelper.dismissProgress(this)

                // show confirmation
                Toast.makeText(applicationContext, R.string.beta_user_dialog_toast_hint,
                    Toast.LENGTH_LONG).show()

                // Saved under the key restoreSavedData reads, so the next visit prefills the form;
                // without consent nothing is stored.
                if (consentVisible) {
                    SharedPreferencesUtils.saveObjectAsync(
                        this.applicationContext, "beta_user_data", state.betaUserInfo,
                    )
                }
                finish()
            }

            is AboutState.ErrorAddBetaUser -> {
                DialogHelper.dismissProgress(this)
                // Field errors come from the API error's parameters; with no apiError only a
                // general error dialog appears.
                state.apiError?.let {
                    showApiErrors(it)
                } ?: run {
                    DialogHelper.showGeneralError(this)
                }
            }

            else -> {}
        }
    }

    /**
     * Live validation on each text change: the email must be non-empty and then a valid address,
     * and the phone field is checked only when it holds text.
     */
    private fun setupValidation() {
        // Email validation
        ViewUtils.addTextWatcher(binding.emailInput, binding.emailLayout) {
            val errorMessage = getString(R.string.profile_validation_required_mail)
            InputValidator.validateNotEmpty(binding.emailInput, binding.emailLayout, errorMessage) { hasError ->
                if (!hasError) {
                    val validEmailError = getString(R.string.profile_validation_required_valid_mail)
                    InputValidator.validateEmail(binding.emailInput, binding.emailLayout, validEmailError)
                }
            }
        }
        // Mobile number is optional; validate only when entered
        ViewUtils.addTextWatcher(binding.passwordInput, binding.passwordLayout) { text ->
            if (text.isNotEmpty()) {
                InputValidator.validatePhone(binding.passwordInput, binding.passwordLayout, this)
            }
        }
    }

    /**
     * Builds the consent text with two clickable links, one opening TermsActivity and one
     * PrivacyPolicyActivity. Each link phrase is found with indexOf in the full message and
     * spanned over its own length, also colored green; for example, a phrase of length 5 found at
     * index 20 covers 20 to 25. If a phrase is longer than the whole message, its click span
     * covers the entire message and no color is added.
     */
    private fun setupPdpaText() {

        val pdpaMessage = getString(R.string.mail_dialog_pdpa_tnc_message)
        val termsConditionText = getString(R.string.mail_dialog_pdpa_terms_n_condition)
        val pdpa = getString(R.string.mail_dialog_pdpa_personal_privacy)
        val spanTncLength = termsConditionText.length
        val spanPdpaLength = pdpa.length
        val pdpaText = SpannableString(pdpaMessage)
        val termsSpan = TermsSpan()
        val privacyPolicySpan = PrivacyPolicySpan()
        if (spanTncLength > pdpaMessage.length) {
            pdpaText.setSpan(
                termsSpan, 0, pdpaMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            val tncStartIndex = pdpaMessage.indexOf(termsConditionText)
            pdpaText.setSpan(
                termsSpan, tncStartIndex, tncStartIndex + spanTncLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            pdpaText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.green_008577),
                ),
                tncStartIndex, tncStartIndex + spanTncLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        if (spanPdpaLength > pdpaMessage.length) {
            pdpaText.setSpan(
                privacyPolicySpan, 0, pdpaMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            val privacyStartIndex = pdpaMessage.indexOf(pdpa)
            pdpaText.setSpan(
                privacyPolicySpan, privacyStartIndex, privacyStartIndex + spanPdpaLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            pdpaText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.green_008577),
                ),
                privacyStartIndex, privacyStartIndex + spanPdpaLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.helperText.text = pdpaText
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        binding.helperText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initViews() {
        ToolbarHelper(this).setToolbar(R.id.actionbar)

        setupValidation()
        updateConsentVisibility()

        // Prefill from saved data
        restoreSavedData()

        // Submit button
        binding.submitButton.setOnClickListener { submitForm() }
    }

    /**
     * updateDrawState only underlines, without calling super, so the link color comes from the
     * ForegroundColorSpan instead.
     */
    class TermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.context.startActivity(Intent(widget.context, TermsActivity::class.java))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.context.startActivity(Intent(widget.context, PrivacyPolicyActivity::class.java))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    /**
     * Focus moves to each failing field in turn, so with several errors it ends on the last one
     * set.
     */
    private fun showFieldError(layout: TextInputLayout, message: String) {
        layout.error = message
        layout.requestFocus()
    }


    /**
     * Each named API parameter gets the contact_invalid message formatted with its name; unnamed
     * parameters and names other than email, phone or name are skipped. API field phone is shown
     * on passwordLayout and name on phoneLayout, the fields submitForm sends as phone and name.
     */
    private fun showApiErrors(apiError: ApiError) {
        apiError.parameters?.forEach { param: Parameter ->
            val fieldName = param.name ?: return@forEach
            val errorMessage = getString(R.string.contact_invalid, fieldName)
            when (fieldName) {
                // mapping api response field name with field UI
                "email" -> showFieldError(binding.emailLayout, errorMessage)
                "phone" -> showFieldError(binding.passwordLayout, errorMessage)
                "name" -> showFieldError(binding.phoneLayout, errorMessage)
            }

        }
    }

    /**
     * The stored object is read as a Triple: first goes to phoneInput, second to emailInput and
     * third to passwordInput, each as its toString. Null components leave their field untouched.
     */
    private fun restoreSavedData() {
        val savedData = SharedPreferencesUtils.retrieveClassWithFallback(
            applicationContext, "beta_user_data", Triple::class.java, null,
        )

        savedData.first?.let {
            binding.phoneInput.setText(it.toString())
        }

        savedData.second?.let {
            binding.emailInput.setText(it.toString())
        }

        savedData.third?.let {
            binding.passwordInput.setText(it.toString())
        }
    }


    /**
     * The consent group and PDPA text appear only when betaUserConsent is true.
     */
    private fun updateConsentVisibility() {
        val consentEnabled = AdConfig.betaUserConsent
        if (consentEnabled) {
            consentVisible = true
            ViewUtils.show(binding.formGroup)
            setupPdpaText()
        } else {
            ViewUtils.hide(binding.formGroup)
            consentVisible = false
        }
    }

    /**
     * hasError changes only inside the validator callbacks and is checked after all of them, so
     * any flag set there stops the submission. Each validator also receives !hasError, whether
     * nothing has failed so far.
     */
    private fun submitForm() {
        var hasError = false

        // Email Validation
        val emailError = getString(R.string.profile_validation_required_mail)
        InputValidator.validateNotEmpty(binding.emailInput, binding.emailLayout, emailError, !hasError) { error ->
            if (error) {
                hasError = true
            } else {
                val validEmailError = getString(R.string.profile_validation_required_valid_mail)
                InputValidator.validateEmail(binding.emailInput, binding.emailLayout, validEmailError, !hasError) { emailError ->
                    if (emailError) hasError = true
                }
            }
        }

        // Optional mobile number validation
        if (!binding.passwordInput.text.isNullOrEmpty()) {
            InputValidator.validatePhone(binding.passwordInput, binding.passwordLayout, this, !hasError) { error ->
                if (error) {
                    hasError = true
                }
            }
        }
        // Return early if there is any error
        if (hasError) return

        // phoneInput supplies the name and passwordInput the phone, matching the mapping in
        // showApiErrors.
        val name = binding.phoneInput.text.toString()
        val email = binding.emailInput.text.toString()
        val phone = binding.passwordInput.text.toString()
        val rememberMe = binding.rememberCheckBox.isChecked
        val termsAgreed = binding.termsCheckBox.isChecked

        aboutViewModel.submitBetaUser(name, email, phone, rememberMe, termsAgreed)

        // Send event tracking for send button tap
        AdInteractionTracker.PageEventLogger.trackSendEvent(
            "send",
            PageName2.BETA_USER_SIGN_UP.value,
            UserSession(this).getUserId(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the observer and initViews use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beta_user)
        aboutViewModel = ViewModelProvider(this, viewModelFactory).get(AboutViewModel::class.java)

        // Observe UI State
        observeNonNull(aboutViewModel.liveData) { state ->
            aboutViewState(state)
        }
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only on creation.
        AnalyticsTracker().trackScreen(this, PageName2.BETA_USER_SIGN_UP)
    }
}
