/*
 * Runs a password-reset screen: the user enters an email, it is checked locally, and AuthViewModel
 * is asked to send a reset request. onCreate builds the layout and toolbar, then setupViews adds a
 * whitespace-removing input filter, fills the email from the intent extra, wires the submit button
 * and observes the forgot-password state. A tap calls forgotPassword only after validateEmail
 * passes. The observer turns each resulting state into a toast, with a separate message for a
 * too-many-requests HTTP error.
 */
package com.melnotix.auth

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import app.auth2.BaseActivity
import com.melnotix.my.R
import app.login.StringIds
import app.resources.ErrorCode
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.ui.binding.ForgotPasswordBindingBase
import app.ui.util.tryToFocus
import app.ui.util.setErrorMessage
import auth.AuthViewModel
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.showToast
import com.melnotix.model.Status
import retrofit2.HttpException

class ForgotAuthPasswordActivity : BaseActivity() {
    private lateinit var authViewModel: AuthViewModel

    /**
     * Android passes each edit through this filter, and the returned text replaces what was being
     * inserted, so typed or pasted whitespace never reaches the field.
     */
    private val whitespaceFilter = InputFilter { source, start, end, _, _, _ ->
        stripWhitespace(source, start, end)
    }

    private lateinit var binding: ForgotPasswordBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_auth_forgot_password
        )
        AppHelpers.hideKeyboardForActivity(this)
        setSupportActionBar(binding.toolbar)
        binding.lifecycleOwner = this
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbarActionTitle.text = getString(StringIds.forgot_password_title)
        setupViews()
    }

    private fun setupViews() {
        // Assigning a new array replaces any filters the email field already had, so this filter
        // is the only one.
        binding.email.filters = arrayOf(whitespaceFilter)
        // The view model must exist before the observer below is registered, so this line has to
        // stay ahead of the observe call.
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)

        // If the "email" extra is missing or blank, the field is left as the layout set it.
        intent?.getStringExtra("email")?.let { email ->
            if (!email.isBlank()) {
                binding.email.setText(email)
            }
        }

        binding.submit.setOnClickListener { view ->
            AppHelpers.hideKeyboard(view, view.context)
            // When validation fails, the inline error is shown and neither the click event nor the
            // request is sent.
            if (validateEmail(view.context)) {
                GtmTracker.trackEnumLabelEvent(
                    view.context,
                    EventAction.CLICK,
                    ScreenName.USER_ACCOUNT,
                    EventLabel.RESET_PASSWORD
                )
                binding.email.text?.toString()?.let { authViewModel.forgotPassword(it) }
            }
        }

        // If msg is not blank, it is shown as is. Otherwise the error type picks the message.
        authViewModel.getForgotPasswordState().observe(this) { state ->
            if (!state.msg.isNullOrBlank()) {
                if (state.status == Status.SUCCESS) {
                    val message = state.msg ?: applicationContext.getString(
                        StringIds.general_error
                    )
                    showToast(message)
                } else {
                    // Only the non-success branch calls AppHelpers.setEnabled(true) here.
                    AppHelpers.setEnabled(true)
                    val message = state.msg ?: applicationContext.getString(
                        StringIds.general_error
                    )
                    showToast(message)
                }
            } else if (state.error is HttpException) {
                val e = state.error as HttpException
                // The rate-limit text comes from the auth config. If the config, its
                // rateLimitConfig or its message is null, the local string is used.
                if (e.code() == ErrorCode.TOO_MANY_REQUESTS.code) {
                    showToast(
                        message = authViewModel.getAuthConfig()
                            ?.rateLimitConfig
                            ?.forgot_password_error_message
                            ?: applicationContext.getString(StringIds.rate_limit_forgot_password_error_message)
                    )
                } else {
                    showToast(StringIds.general_error)
                }
            } else {
                // This covers a blank message with a non-HTTP error or no error at all.
                showToast(StringIds.general_error)
            }
        }
    }

    private fun validateEmail(context: Context): Boolean {
        AppHelpers.setEnabled(true)
        val errMsg = if (binding.email.text.isNullOrBlank()) {
            getString(StringIds.contact_empty, "email")
                .also {
                    binding.email.tryToFocus()
                    binding.emailInputLayout.setErrorMessage(it)
                }
        } else if (!Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
                .matches(binding.email.text.toString().trim())
        ) {
            binding.email.tryToFocus()
            getString(StringIds.contact_email_invalid).also {
                binding.emailInputLayout.setErrorMessage(
                    it
                )
            }
        } else {
            ""
        }

        // The error event is tracked once for each failed check.
        if (!errMsg.isBlank()) {
            GtmTracker.trackEnumLabelEvent(
                context,
                EventAction.SHOW,
                ScreenName.USER_ACCOUNT,
                EventLabel.FORGET_PASSWORD_ERROR
            )
        }

        return errMsg.isBlank()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        AnalyticsTracker().trackScreen(this, PageName2.FORGOT_PASSWORD)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar up arrow closes this activity rather than navigating to a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Filter out all whitespace characters (including newlines) from the input.
     */
    private fun stripWhitespace(
        source: CharSequence,
        start: Int,
        end: Int,
    ): CharSequence {
        val input = source.toString()
        // Every run of whitespace, newlines included, is removed from the whole source, so " a
        // b\n" becomes "ab".
        val result = input.replace("\\s+".toRegex(), "")
        return if (result.isEmpty()) "" else result
    }
}
