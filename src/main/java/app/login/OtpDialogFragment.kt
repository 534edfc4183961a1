/*
 * Shows a one-time code dialog: it fills the title, button text, optional challenge message and
 * tooltip, then sends each typed code to the activity-scoped AuthViewModel and reacts to its OTP
 * state. SUCCESS dismisses the dialog, ERROR shows a message, and other statuses change nothing.
 */
package app.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.OtpDialogBinding
import app.ui.util.ViewUtils
import auth.AuthViewModel
import com.melnotix.model.Status
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.my.R

/**
 * Asks for the one-time password after a sign-in stopped at a challenge. The challenge account
 * from the login state gives the message; the code goes to the shared AuthViewModel.
 */
class OtpDialogFragment(private val response: Any? = null) : DialogFragment() {
    /**
     * Scoped to the host activity, so this dialog shares one AuthViewModel and its OTP state with
     * the activity's other screens.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private lateinit var binding: OtpDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OtpDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = getString(R.string.otp_dialog_title)
        binding.tvVerifyButton.text = getString(R.string.otp_verify_account_button)
        (response as? NuAuthAccount)?.challengeMessage?.let { binding.tvMessage.text = it }

        // The tooltip is HTML, and LinkMovementMethod makes its links tappable. With no config or
        // no tooltip, the view keeps its layout text.
        authViewModel.getAuthConfig()?.otpDialog?.tooltips?.let {
            binding.tvTooltipText.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvTooltipText.movementMethod = LinkMovementMethod.getInstance()
        }
        ViewUtils.hide(binding.tvErrorMessage)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvVerifyButton.setOnClickListener {
            // Clears the last error before each submit, so an old message does not stay up while
            // the new code is checked.
            ViewUtils.hide(binding.tvErrorMessage)
            authViewModel.submitOtp(activity, binding.otpViewInput.text.toString())
        }

        // Tied to the view's lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        authViewModel.getOtpState().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> dismiss()
                Status.ERROR -> {
                    // Takes the first non-null of state.msg, the first error detail, the
                    // exception's message, then general_error. For example, a null msg with the
                    // detail "Invalid code" shows "Invalid code".
                    val msg = state.msg
                        ?: state.errors?.errors?.firstOrNull()?.detail
                        ?: state.error?.localizedMessage
                        ?: getString(R.string.general_error)
                    binding.tvErrorMessage.text = msg
                    ViewUtils.show(binding.tvErrorMessage)
                }
                else -> Unit
            }
        }
    }
}
