/*
 * Runs the sign-in screen, where a user logs in with email and password, Facebook or Google, or
 * moves on to password reset. onViewCreated binds the layout, and setupViews then reads the host
 * intent, prefills the email, attaches click handlers and starts observing the shared
 * AuthViewModel. Validation results and login state coming back from the view model show or hide
 * the spinner, open the OTP sheet on success, or route error text to field errors, a ProNiaga
 * prompt or a general dialog. Password failures from both sources are counted in
 * failedLoginAttempts, and once the count reaches three a reset-password dialog offers recovery.
 */
package app.login

import com.melnotix.my.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import errors.ErrorType
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.ui.binding.LoginFragmentBinding
import app.ui.util.ViewUtils
import auth.AuthViewModel
import login.AuthEntryPoint
import login.FieldError
import com.melnotix.auth.ForgotAuthPasswordActivity
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.Status
import com.melnotix.model.UserAccount
import urls.UrlConstants
import java.util.Locale

/**
 * The layout id is given to the Fragment constructor, so the framework inflates the view, and
 * onViewCreated only has to bind it.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {
    /**
     * The view model is scoped to the host activity, not to this fragment, so its LiveData and
     * config come from the activity-level instance.
     */
    private val loginViewModel: AuthViewModel by activityViewModels()

    /**
     * Password errors from local validation and from the server both add to this count. It goes
     * back to 0 after a successful login and whenever the reset dialog opens.
     */
    private var failedLoginAttempts = 0
    /**
     * This is assigned first thing in onViewCreated, and every helper below reads it, so none of
     * them may run earlier.
     */
    private lateinit var binding: LoginFragmentBinding

    private fun setupClickListeners(activity: FragmentActivity, view: View) {
        // Login with Facebook
        val fbBtn = binding.facebookLogin
        fbBtn.setOnClickListener {
            AppHelpers.hideKeyboardForActivity(this@LoginFragment.activity)

            loginViewModel.loginWithFacebook(activity, fbBtn)
        }

        // Login with Google
        binding.googleLoginCustom.setOnClickListener {
            AppHelpers.hideKeyboardForActivity(this@LoginFragment.activity)

            loginViewModel.loginWithGoogle(activity)
        }

        // Standard login
        binding.submit.setOnClickListener {
            // The opt-in checkbox gates only the email and password login; the Facebook and Google
            // handlers above do not check it.
            if (!binding.optin.isChecked) {
                val msg = R.string.chat_optin_loggedin_page
                Toast.makeText(it.context.applicationContext, msg, Toast.LENGTH_LONG).show()
            } else {
                AppHelpers.hideKeyboardForActivity(activity)

                // The email is trimmed and lowercased with Locale.ROOT, so device-locale casing
                // rules cannot change its letters. The password is sent exactly as typed, spaces
                // included.
                val email = binding.email.text.toString().trim()
                val password = binding.passwordSignIn.text.toString()

                loginViewModel.validateAndLogin(activity, email.lowercase(Locale.ROOT), password)
            }
        }

        // Forgot password
        binding.tvForgotPassword.setOnClickListener {
            GtmTracker.trackEnumLabelEvent(
                view.context,
                EventAction.CLICK,
                ScreenName.USER_ACCOUNT,
                EventLabel.FORGOT_PASSWORD
            )

            val i = Intent()
            i.setClass(activity, ForgotAuthPasswordActivity::class.java)
            // With CLEAR_TOP, an existing ForgotAuthPasswordActivity in the task is brought
            // forward and the activities above it are closed, so no second copy is stacked.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
        }
    }

    private fun setupViews(view: View) {
        // If the fragment is detached, setup stops here: no listeners are attached and nothing is
        // observed.
        val activity = this.activity ?: return

        val fbLoginBtn = binding.facebookLogin
        ViewUtils.setFacebookIcon(fbLoginBtn, view.context)

        activity.intent?.let { intent ->
            loginViewModel.initFromIntent(view.context, intent, AuthEntryPoint.SIGN_IN)

            // The "relogin_msg" boolean extra decides whether the relogin intro text and its
            // companion view are shown or hidden.
            if (intent.getBooleanExtra("relogin_msg", false)) {
                ViewUtils.show(binding.introTxt)
                ViewUtils.show(binding.view)

                binding.introTxt.text = view.context.getString(R.string.msg_relogin)
            } else {
                ViewUtils.hide(binding.introTxt)
                ViewUtils.hide(binding.view)
            }
        }

        // The email is prefilled only when the stored account has a non-blank address that
        // isDummyEmail() does not flag.
        if (UserAccount.userData.email.isNotBlank() && !UserAccount.userData.isDummyEmail()) {
            binding.email.setText(UserAccount.userData.email)
        }

        setupClickListeners(activity, view)

        observeViewModel(activity)

        // The Google button's visibility follows CrashReporter.isCrashlyticsEnabled and is set
        // after its listener has been attached.
        binding.googleLoginCustom.isVisible = CrashReporter.isCrashlyticsEnabled
    }

    private fun observeViewModel(activity: FragmentActivity) {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        loginViewModel.getValidationErrors().observe(viewLifecycleOwner) { errors ->
            if (!errors.containsKey(FieldError.EMAIL)) {
                ViewUtils.setErrorMessage(binding.emailInputLayout, null)
            }

            if (!errors.containsKey(FieldError.PASSWORD)) {
                ViewUtils.setErrorMessage(binding.passwInputLayout, null)
            }

            AppHelpers.setEnabled(true)

            // The reset check runs once per map entry. With the counter at 2 and both EMAIL and
            // PASSWORD in the map, the PASSWORD entry raises it to 3 and opens the dialog, which
            // resets it to 0, so only one dialog appears in either order.
            errors.entries.forEach {
                if (FieldError.EMAIL == it.key) {
                    ViewUtils.setErrorMessage(binding.emailInputLayout, it.value)
                    ViewUtils.requestFocusOnce(binding.email)
                }

                if (FieldError.PASSWORD == it.key) {
                    ViewUtils.setErrorMessage(binding.passwInputLayout, it.value)
                    ViewUtils.requestFocusOnce(binding.passwordSignIn)

                    // Every local password validation error counts as a failed attempt, even
                    // though no request reached the server.
                    failedLoginAttempts += 1
                }

                maybeShowResetPasswordDialog(activity)
            }
        }

        loginViewModel.getLoginState().observe(viewLifecycleOwner) { loginState ->
            when (loginState.status) {
                Status.LOADING -> {
                    // The spinner lives in the activity's layout, so it is looked up by id there
                    // and not through this fragment's binding.
                    ViewUtils.show(activity.findViewById<FrameLayout>(R.id.pbLoading))
                }
                Status.SUCCESS -> {
                    failedLoginAttempts = 0

                    ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))

                    // The OTP sheet opens only when the success state carries a response, and it
                    // is shown under the tag "otpDialog".
                    loginState.response?.let {
                        val otpSheet: DialogFragment = OtpDialogFragment(loginState.response)
                        otpSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogCustomNoTitle)
                        otpSheet.show(activity.supportFragmentManager, "otpDialog")
                    }
                }
                Status.CANCEL -> {
                    ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                }
                Status.ERROR -> {
                    // This flag records whether a specific branch below has already shown the
                    // message. If none did, the message falls through to the general dialog.
                    var showGeneralError = false

                    // Only the first server error is handled, and only when its source is "signin"
                    // (case-insensitive). Errors from any other source only hide the spinner and
                    // re-enable input.
                    loginState.errors?.errors?.getOrNull(0)?.let {
                        if (it.source.isNotBlank() && "signin".equals(it.source, true)) {
                            AppHelpers.setEnabled(true)

                            ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))

                            // The message is chosen in priority order: the state's own msg, then
                            // the first server error's detail, then the throwable's localized
                            // message.
                            val msg = loginState.msg ?: (
                                loginState.errors?.errors?.firstOrNull()?.detail
                                    ?: loginState.error?.localizedMessage
                                )

                            // Text mentioning ProNiaga never goes to the email field. Other text
                            // containing "user" or "email" does, so "Wrong password for user"
                            // matches both this branch and the password branch, appears on both
                            // fields and still counts as a failure.
                            if (msg != null && !msg.isBlank() && !msg.contains("ProNiaga", true)) {
                                if (msg.contains("user", true) || msg.contains("email", true)) {
                                    ViewUtils.setErrorMessage(binding.emailInputLayout, msg)
                                    ViewUtils.requestFocusOnce(binding.email)

                                    showGeneralError = true
                                }
                            }

                            if (msg != null && !msg.isBlank() && msg.contains("password", true)) {
                                ViewUtils.setErrorMessage(binding.passwInputLayout, msg)
                                ViewUtils.requestFocusOnce(binding.passwordSignIn)

                                failedLoginAttempts += 1
                                showGeneralError = true
                            }

                            // A ProNiaga message matches either by equality with
                            // ErrorType.PRO_NIAGA.msg or by containing "ProNiaga". A no-internet
                            // message must equal ErrorType.NO_INTERNET.msg exactly and is replaced
                            // by the localized connection text.
                            if (msg != null && !msg.isBlank() &&
                                (
                                    ErrorType.PRO_NIAGA.msg.equals(msg, true) ||
                                        msg.contains("ProNiaga", true)
                                    )
                            ) {
                                showProNiagaPrompt(activity)
                                showGeneralError = true
                            } else if (msg != null && !msg.isBlank() &&
                                ErrorType.NO_INTERNET.msg.equals(msg, true)
                            ) {
                                showGeneralError(activity, getString(R.string.no_connection_error_message))
                                showGeneralError = true
                            }

                            // If nothing matched, the raw message is shown. A null msg falls back
                            // to the general_error string inside showGeneralError.
                            if (!showGeneralError) {
                                showGeneralError(activity, msg)
                            }

                            maybeShowResetPasswordDialog(activity)
                        } else {
                            AppHelpers.setEnabled(true)

                            ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                        }
                    }

                    // Without a structured error list, ProNiaga and no-internet messages get their
                    // own dialog. Any other throwable shows the general error.
                    if (loginState.errors == null) {
                        // This path handles a bare throwable with no structured error list; each
                        // return@observe ends only this observer call, skipping the later checks.
                        loginState.error?.let { error ->
                            AppHelpers.setEnabled(true)

                            ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))

                            val errMsg = error.localizedMessage

                            if (errMsg != null && !errMsg.isBlank() &&
                                ErrorType.PRO_NIAGA.msg.equals(errMsg, true)
                            ) {
                                showProNiagaPrompt(activity)
                                return@observe
                            } else if (errMsg != null && !errMsg.isBlank() &&
                                errMsg.contains("ProNiaga", true)
                            ) {
                                showProNiagaPrompt(activity)
                                return@observe
                            }

                            if (errMsg != null && !errMsg.isBlank() &&
                                ErrorType.NO_INTERNET.msg.equals(errMsg, true)
                            ) {
                                showGeneralError(activity, getString(R.string.no_connection_error_message))
                                return@observe
                            }

                            // Unrecognized throwables pass null, so the user sees the generic
                            // error string instead of the exception text.
                            showGeneralError(activity, null)
                        }
                    }
                }
                else -> {
                    // Any other status only hides the spinner.
                    ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                }
            }
        }
    }

    /**
     * setCancelable(false) blocks outside taps and the default back handling, so the key listener
     * dismisses the dialog on back itself. It returns false so the event is not consumed.
     */
    private fun showResetPasswordDialog(activity: FragmentActivity, email: String?) {
        val dialog = AlertDialog.Builder(activity, R.style.MudahDialogStyle)
            .setTitle(R.string.did_you_forget_your_password)
            .setMessage(R.string.we_can_reset_your_password)
            .setCancelable(false)
            .setPositiveButton(R.string.reset_password) { dialog, _ ->
                val i = Intent()
                i.setClass(activity, ForgotAuthPasswordActivity::class.java)
                // The email extra is added only when non-blank. From maybeShowResetPasswordDialog
                // the argument is the field text, which is never null.
                if (email != null && !email.isBlank()) {
                    i.putExtra("email", email)
                }

                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(i)
                dialog.dismiss()
            }
            .setOnKeyListener { dialog, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                }
                false
            }
            .setNegativeButton(
                R.string.intro_no_thx
            ) { dialog, _ -> dialog.dismiss() }
            .show()

        // AlertDialog buttons exist only after show(), so the negative button is recolored here
        // and not on the builder.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(activity.resources.getColor(R.color.grey_666666))

        AppHelpers.hideDialogDivider(activity, dialog)

        // Resetting the count when the dialog opens means three further failures are needed before
        // it appears again.
        failedLoginAttempts = 0
    }

    private fun maybeShowResetPasswordDialog(activity: FragmentActivity) {
        // For example, three server password errors in a row take the count to 1, 2 and then 3,
        // and the third one opens the dialog.
        if (failedLoginAttempts >= 3) {
            showResetPasswordDialog(activity, binding.email.text.toString())
        }
    }

    private fun showGeneralError(activity: FragmentActivity, errMsg: String?) {
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(activity.getString(R.string.general_error_title))
        // A null errMsg falls back to the general_error string resource.
        builder.setMessage(errMsg ?: activity.getString((R.string.general_error)))

        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(activity, R.color.red_e21e30)
        )
    }

    private fun showProNiagaPrompt(activity: FragmentActivity) {
        val config = loginViewModel.getAuthConfig()

        // The title and description come from the auth config as HTML. Each one falls back to its
        // string resource when the converted text is blank.
        var title = AppHelpers.htmlToSpannable(config?.proniagaDialog?.title)

        if (title.isBlank()) {
            title = AppHelpers.htmlToSpannable(activity.getString(R.string.sign_in_proniaga_title))
        }

        var proNiagaTitle = AppHelpers.htmlToSpannable(config?.proniagaDialog?.description)

        if (proNiagaTitle.isBlank()) {
            proNiagaTitle = AppHelpers.htmlToSpannable(activity.getString(R.string.sign_in_proniaga_description))
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(proNiagaTitle)

        // The positive button carries the cancel label and is colored red further down. The
        // negative button carries the sign-in action and is colored grey.
        builder.setPositiveButton(
            R.string.cancel
        ) { dialog, _ -> dialog.dismiss() }

        val signInProNiagaBtnText = config?.proniagaDialog?.buttonActionText
            ?: activity.getString(R.string.sign_in_proniaga_button_text)
        builder.setNegativeButton(signInProNiagaBtnText) { dialog, _ ->
            dialog.dismiss()

            // The action URL comes from the config, or from UrlConstants.getDefaultUrl() when that
            // is null, and is opened through a generic ACTION_VIEW intent.
            val url = config?.proniagaDialog?.buttonActionUrl
                ?: UrlConstants.getDefaultUrl()

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }

        val dialog = builder.create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(activity, R.color.red_e21e30)
        )

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.grey_666666))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Screen tracking is skipped while isLoginStarted() returns true, so a resume in that
        // state records no LOGIN page view.
        if (!loginViewModel.isLoginStarted()) {
            context?.let {
                val tracker = AnalyticsTracker()
                tracker.trackScreen(it, PageName2.LOGIN)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding has to happen before setupViews, because every later step and observer reads the
        // binding.
        binding = LoginFragmentBinding.bind(view)

        setupViews(view)

        // The terms panel is made visible only when sign-in config exists and is enabled. Its
        // tooltip HTML is rendered, and LinkMovementMethod makes the embedded links respond to
        // taps.
        loginViewModel.getAuthConfig()?.signInConfig?.let { config ->
            if (config.enable) {
                binding.llTermAnCondition.visibility = View.VISIBLE
                config.tooltips?.let {
                    binding.tvTermAnCondition.text =
                        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                }
                binding.tvTermAnCondition.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
