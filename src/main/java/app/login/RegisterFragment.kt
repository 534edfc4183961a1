/*
 * Drives the sign-up screen: it checks the email and password form locally, then passes the data
 * to the shared AuthViewModel, and also starts the Facebook and Google sign-in paths.
 * onViewCreated binds the layout and calls setupViews, which wires the click listener, builds the
 * clickable terms text and registers the LiveData observers through observeViewModel. Server
 * results come back through those observers. Field-level errors are written into the input
 * layouts, and everything else ends up in an alert dialog. The progress overlay belongs to the
 * hosting activity and is shown or hidden from the login state stream, so this fragment depends on
 * the activity's layout containing pbLoading.
 */
package app.login

import com.melnotix.my.R
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.ResourceState
import com.melnotix.model.Status
import com.melnotix.model.appUpgrade.AuthConfig
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import urls.UrlConstants
import app.tracking.EntrySource
import app.tracking.EventAction
import app.tracking.GtmTracker
import app.ui.binding.RegisterFragmentBinding
import app.ui.util.ViewUtils
import auth.AuthViewModel
import login.AuthEntryPoint
import login.AuthProvider
import login.FieldError
import errors.ErrorType
import links.LinkOpener

class RegisterFragment : Fragment(R.layout.fragment_register) {
    /**
     * Assigned in onViewCreated before any listener or observer is attached, so every later read,
     * including those from SignUpStateObserver, happens after it is set.
     */
    private lateinit var binding: RegisterFragmentBinding

    /**
     * Scoped to the activity, so the fragment shares this instance with anything else the host
     * activity shows.
     */
    private val viewModel: AuthViewModel by activityViewModels()
    /**
     * Mirrors the terms checkbox only when it is tapped, and is sent to signUp as the acceptance
     * flag.
     */
    private var termsAccepted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RegisterFragmentBinding.bind(view)

        // Runs before the analytics check below, so the views are wired even when the activity is
        // missing and the method returns early.
        setupViews(view)

        lateinit var intent: Intent
        intent = activity?.intent ?: return
        intent.extras?.let {
            // When the screen was opened from the action bar profile icon, sign-up events are
            // attributed to that entry source.
            if (it.containsKey("is_from_actionbar") && it.getBoolean("is_from_actionbar", false)) {
                GtmTracker.setActionSource(
                    EntrySource.PROFILE_ICON_ACTION_BAR_SIGN_UP.value,
                    EventAction.SIGNUP,
                )
            }
        }
    }

    /**
     * Dispatches by view id, so one listener serves the checkbox, both social buttons and submit.
     * Nothing runs once the fragment is detached.
     */
    private fun onButtonClick(view: View) {
        val activity = activity ?: return
        when (view.id) {
            binding.checkboxTnc.id -> {
                termsAccepted = binding.checkboxTnc.isChecked
            }
            binding.registerFacebookLogin.id -> {
                viewModel.loginWithFacebook(activity, binding.registerFacebookLogin)
            }
            binding.registerGoogleLoginCustom.id -> {
                viewModel.loginWithGoogle(activity)
            }
            binding.registerSubmit.id -> {
                AppHelpers.hideKeyboard(view, view.context)
                // A local check that fails shows its errors in place and stops the request from
                // reaching the view model.
                if (!validateInputs()) return

                // Only the email is trimmed. Both password fields go to signUp exactly as typed,
                // spaces included.
                val email = binding.registerEditTextEmail.text.toString().trim()
                val password = binding.registerPassword.text.toString()
                val passwordAgain = binding.registerEditTextConfirmPassword.text.toString()
                viewModel.signUp(
                    activity, AuthProvider.EMAIL,
                    email, password, passwordAgain, termsAccepted,
                )
            }
        }
    }

    /**
     * Both the email block and the password block always run, so both fields can show errors at
     * once. The result is true only if no branch set errorMessage.
     */
    private fun validateInputs(): Boolean {
        var errorMessage = ""

        val emailInputLayout = binding.registerEmailInputLayout

        val passwordInputLayout = binding.registerPasswordInputLayout

        val passwordAgainInputLayout = binding.registerConfirmPasswordInputLayout

        val emailInput = binding.registerEditTextEmail

        val passwordInput = binding.registerPassword

        val passwordAgainInput = binding.registerEditTextConfirmPassword

        val email = emailInput.text
        val passwordAgain = passwordAgainInput.text
        when {
            email.isNullOrBlank() -> {
                errorMessage = resources.getString(R.string.contact_empty, "email",)
                ViewUtils.setErrorMessage(emailInputLayout, errorMessage)
            }
            // Basic e-mail format check
            !Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$").matches(email.trim().toString()) -> {
                errorMessage = resources.getString(R.string.contact_email_invalid)
                ViewUtils.setErrorMessage(emailInputLayout, errorMessage)
            }
            else -> {
                ViewUtils.setErrorMessage(emailInputLayout, null)
            }
        }

        val password = passwordInput.text
        // Only the first failing condition is reported, in this order: empty password, empty
        // confirmation, mismatch, then length. For example, "abcd" typed twice passes the mismatch
        // test and then fails the length test.
        when {
            password.isNullOrBlank() -> {
                errorMessage = resources.getString(R.string.contact_empty, "password",)
                ViewUtils.setErrorMessage(passwordInputLayout, errorMessage)
            }
            (passwordAgain.isNullOrBlank()) -> {
                errorMessage = resources.getString(R.string.contact_empty, "password again",)
                ViewUtils.setErrorMessage(passwordAgainInputLayout, errorMessage)
            }
            (!password.toString().equals(passwordAgain.toString(), ignoreCase = false)) -> {

                errorMessage = resources.getString(R.string.contact_invalid, "confirm_password",)
                ViewUtils.setErrorMessage(passwordAgainInputLayout, errorMessage)
            }
            // The range 5..40 is inclusive, so a 5-character password passes and a 41-character
            // one fails.
            password.length !in 5..40 -> {
                errorMessage = resources.getString(R.string.password_invalid_error)
                ViewUtils.setErrorMessage(passwordInputLayout, errorMessage)
            }
            else -> {
                ViewUtils.setErrorMessage(passwordInputLayout, null)
                ViewUtils.setErrorMessage(passwordAgainInputLayout, null)
            }
        }

        return errorMessage.isBlank()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        if (activity != null) {
            // Every result is passed to the view model before the default handling runs, whatever
            // the request code.
            viewModel.onActivityResult(activity, requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While a login flow is already in progress, the sign-up screen view is not tracked again
        // on resume.
        if (viewModel.isLoginStarted()) {
            return
        }

        val context = context ?: return
        AnalyticsTracker().trackScreen(context, PageName2.SIGN_UP,)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and registered again on the next onViewCreated.
     */
    private fun observeViewModel(activity: FragmentActivity) {
        viewModel.getValidationErrors().observe(
            viewLifecycleOwner, Observer { map ->
                if (!map.containsKey(FieldError.EMAIL)) {
                    ViewUtils.setErrorMessage(binding.registerEmailInputLayout, null)
                }
                if (!map.containsKey(FieldError.PASSWORD)) {
                    ViewUtils.setErrorMessage(binding.registerPasswordInputLayout, null)
                }
                // Controls are re-enabled as soon as any validation result arrives.
                AppHelpers.setEnabled(true)
                // Only EMAIL and PASSWORD keys are shown. Any other FieldError in the map is
                // ignored.
                map.forEach { (err,msg,) ->
                    when (err) {
                        FieldError.EMAIL -> {
                            ViewUtils.setErrorMessage(binding.registerEmailInputLayout, msg)
                            ViewUtils.requestFocusOnce(binding.registerEditTextEmail)
                        }
                        FieldError.PASSWORD -> {
                            ViewUtils.setErrorMessage(binding.registerPasswordInputLayout, msg)
                            ViewUtils.requestFocusOnce(binding.registerPasswordInputLayout)
                        }
                        else -> {}
                    }
                }
            },
        )

        // Receives each login state from the view model and drives the activity's pbLoading
        // overlay. On errors, it turns the server response into field messages or dialogs.
        class SignUpStateObserver(
            private val activity: FragmentActivity, private val fragment: RegisterFragment,
        ) : Function1<ResourceState, Unit> {

            override fun invoke(rs: ResourceState) {
                handleResourceState(rs)
            }

            private fun handleResourceState(rs: ResourceState) {
                when (rs.status) {
                    Status.SUCCESS -> ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                    Status.LOADING -> ViewUtils.show(activity.findViewById<FrameLayout>(R.id.pbLoading))
                    Status.CANCEL -> ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                    Status.ERROR -> {
                        // Errors whose first entry has a source other than "signup" are ignored
                        // here, and the overlay is left as it is.
                        if (rs.errors?.errors?.firstOrNull()?.source.isNullOrBlank()
                            || !"signup".equals(rs.errors?.errors?.firstOrNull()?.source,
                                ignoreCase = true,)
                        ) {
                            return
                        }
                        AppHelpers.setEnabled(true)
                        ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                        // The message comes from the first non-null of these: the state's msg, the
                        // first error detail, then the throwable's localized message.
                        val error = rs.msg
                            ?: rs.errors?.errors?.firstOrNull()?.detail
                            ?: rs.error?.localizedMessage
                        var handled = false
                        val password = fragment.binding.registerPassword
                        // mapping backend errors to controls:
                        if (!error.isNullOrBlank() &&
                            (!error.contains("ProNiaga", ignoreCase = true)) &&
                            (error.contains("user", ignoreCase = true) || error.contains("email",
                                ignoreCase = true,))
                        ) {
                            ViewUtils.setErrorMessage(fragment.binding.registerEmailInputLayout,
                                error,)
                            ViewUtils.requestFocusOnce(fragment.binding.registerEditTextEmail, )
                            handled = true
                        }
                        if (!error.isNullOrBlank() && error.contains("password",
                                ignoreCase = true,)
                        ) {
                            ViewUtils.setErrorMessage(fragment.binding.registerPasswordInputLayout, error, )
                            ViewUtils.requestFocusOnce(password,)
                            handled = true
                        }

                        // The dialog choice is separate from the field marking. A ProNiaga match
                        // or a no-internet message always opens a dialog, and any other error
                        // opens one only when no field took it.
                        if (!error.isNullOrBlank() && (ErrorType.PRO_NIAGA.msg.equals(error,
                                ignoreCase = true,) ||
                                    error.contains("ProNiaga", ignoreCase = true,))
                        ) {
                            fragment.showProNiagaDialog(activity)
                        } else if (!error.isNullOrBlank() && (ErrorType.NO_INTERNET.msg
                            ).equals(error, ignoreCase = true,)
                        ) {
                            fragment.showErrorDialog(activity,
                                fragment.getString(R.string.no_connection_error_message,))
                        } else if (!handled) {
                            // A null error reaches showErrorDialog, which falls back to the
                            // general error text.
                            fragment.showErrorDialog(activity, error,)
                        }
                    }
                    else -> {
                        ViewUtils.hide(activity.findViewById<FrameLayout>(R.id.pbLoading))
                    }
                }
            }
        }
        val signUpStateObserver = SignUpStateObserver(activity, this)
        // The Function1 instance is wrapped in an Observer, so invoke runs for each emitted state.
        viewModel.getLoginState().observe(viewLifecycleOwner, Observer(signUpStateObserver,))
    }

    /**
     * Does nothing when the fragment has no activity, and in that case neither the listeners nor
     * the observers are registered.
     */
    private fun setupViews(view: View) {
        val activity = activity ?: return

        ViewUtils.setFacebookIcon(binding.registerFacebookLogin, view.context,)
        val intent: Intent? = activity.intent
        if (intent != null) {
            // Hands the launching intent to the view model with SIGN_UP as the entry point.
            viewModel.initFromIntent(view.context, intent,
                AuthEntryPoint.SIGN_UP,)
            // The relogin_msg extra shows the re-login message label and the view beside it.
            // Without the extra, both are hidden.
            val fromRelogin = intent.getBooleanExtra("relogin_msg", false,)
            if (fromRelogin) {
                ViewUtils.show(binding.registerMessageLabel,)
                ViewUtils.show(binding.view,)
                binding.registerMessageLabel.text = view.context.getString(R.string.msg_relogin,)
            } else {
                ViewUtils.hide(binding.registerMessageLabel,)
                ViewUtils.hide(binding.view,)
            }
        }

        setupAgreeTermsText(view,)

        binding.checkboxTnc.setOnClickListener(onClickListener,)

        // Social Login
        binding.registerGoogleLoginCustom.setOnClickListener(onClickListener)
        binding.registerFacebookLogin.setOnClickListener(onClickListener)
        binding.registerSubmit.setOnClickListener(onClickListener)
        // The Google button shows only when CrashReporter.isCrashlyticsEnabled is true.
        binding.registerGoogleLoginCustom.isVisible = CrashReporter.isCrashlyticsEnabled

        // Called last, after the binding and listeners are ready, because the observers may fire
        // immediately with the current LiveData values.
        observeViewModel(activity,)
    }

    private fun setupAgreeTermsText(view: View) {
        val agreementText = getString(R.string.agree_tc_msg,)
        val termsSpan = getString(R.string.terms,)
        val policySpan = getString(R.string.privacy,)
        // These hold span lengths, not start positions. Each end index is the start found by
        // indexOf plus this length.
        val termsColorStart = termsSpan.length
        val policyColorStart = policySpan.length
        val ss = SpannableString(agreementText,)
        val termsConditionsSpan: TermsConditionsSpan = TermsConditionsSpan()
        val privacyPolicySpan: PrivacyPolicySpan = PrivacyPolicySpan()
        // If a label is longer than the whole agreement text, the entire text becomes clickable
        // and gets no colour span.
        if (termsColorStart > agreementText.length) {
            ss.setSpan(
                termsConditionsSpan, 0, agreementText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            val startIndex = agreementText.indexOf(termsSpan, 0)
            val endIndex = startIndex + termsColorStart
            ss.setSpan(
                termsConditionsSpan, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            ss.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.blue_00b8ff,)),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        if (policyColorStart > agreementText.length) {
            ss.setSpan(
                privacyPolicySpan, 0, agreementText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            val startIndex = agreementText.indexOf(policySpan, 0)
            val endIndex = startIndex + policyColorStart
            ss.setSpan(
                privacyPolicySpan, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            ss.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.blue_00b8ff,)),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val termsTv: TextView = view.findViewById(R.id.agree_tc_msg,)
        termsTv.text = ss
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        termsTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows a single OK dialog. When error is null, the message falls back to the general error
     * string.
     */
    private fun showErrorDialog(activity: FragmentActivity, error: String?) {
        val builder = AlertDialog.Builder(activity,)
        builder.setTitle(activity.getString(R.string.general_error_title,),)
        builder.setMessage(error ?: activity.getString(R.string.general_error),)

        builder.setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        },)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        // The dialog's buttons can only be fetched after show(), which is why the colour is
        // applied at this point.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE,)
            .setTextColor(ContextCompat.getColor(activity, R.color.red_e21e30,),)
    }

    /**
     * Title, description, button text and URL come from the view model's AuthConfig when
     * available. Each falls back to string resources or UrlConstants when missing.
     */
    private fun showProNiagaDialog(activity: FragmentActivity) {
        val config: AuthConfig? = viewModel.getAuthConfig()
        var title = AppHelpers.htmlToSpannable(config?.proniagaDialog?.title)
        // The blank check runs after HTML conversion, so config markup that renders to nothing
        // also falls back to the resource title.
        if (title.isBlank()) {
            title = AppHelpers.htmlToSpannable(activity.getString(R.string.sign_in_proniaga_title,),)
        }
        val descriptionRaw = config?.proniagaDialog?.description
        var description = AppHelpers.htmlToSpannable(descriptionRaw)
        if (description.isBlank()) {
            description = AppHelpers.htmlToSpannable(activity.getString(
                R.string.sign_in_proniaga_description,))
        }
        val builder = AlertDialog.Builder(activity,)
        builder.setTitle(title,)
        builder.setMessage(description,)

        // The positive slot holds the cancel action, which only dismisses the dialog.
        builder.setPositiveButton(R.string.cancel,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int,) {
                    dialog.dismiss()
                }
            },)
        val buttonActionText: String = config?.proniagaDialog?.buttonActionText
            ?: activity.getString(R.string.sign_in_proniaga_button_text,)

        // The negative slot holds the call to action. It dismisses the dialog and opens the target
        // with an ACTION_VIEW intent.
        builder.setNegativeButton(buttonActionText,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int,) {
                    dialog.dismiss()
                    // The URL is read when tapped, from config when present and otherwise from
                    // UrlConstants.getDefaultUrl().
                    val buttonActionUrl: String = config?.proniagaDialog?.buttonActionUrl ?: UrlConstants.getDefaultUrl()
                    val uri = Uri.parse(buttonActionUrl,)
                    val intent = Intent(Intent.ACTION_VIEW, uri,)
                    activity.startActivity(intent,)
                }
            },)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE,)
            .setTextColor(ContextCompat.getColor(activity, R.color.red_e21e30,),)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE,)
            .setTextColor(ContextCompat.getColor(activity, R.color.grey_666666,),)
    }

    // Shared click handler for the form's buttons
    private val onClickListener = View.OnClickListener { view: View ->
        onButtonClick(view)
    }

    /**
     * A clickable span that opens a fixed help article through LinkOpener when its text range is
     * tapped.
     */
    class TermsConditionsSpan : ClickableSpan {

        override fun onClick(view: View) {
            val context = view.context
            val url =
                Uri.parse("https://help.example/hc/en-us/articles/4644948133273-Terms-Conditions-of-Use",)
            LinkOpener.openUrl(context, url)
        }

        /**
         * Does not call super, so the default link colour and underline are skipped. The visible
         * colour comes from the ForegroundColorSpan added in setupAgreeTermsText.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        constructor() : super() {
        }
    }

    /**
     * Built the same way as TermsConditionsSpan, but it opens the privacy article.
     */
    class PrivacyPolicySpan : ClickableSpan {

        override fun onClick(view: View) {
            val context = view.context
            val url =
                Uri.parse("https://help.example/hc/en-us/articles/4826065085081-Dasar-Privasi",)
            LinkOpener.openUrl(context, url)
        }

        /**
         * Also skips super, so the blue colour comes only from the separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        constructor() : super() {
        }
    }
}
