/*
 * Edits the signed-in user's profile. It fills a form from UserAccount.userData and lets the user
 * change names, phone, gender, region and subarea, birth month and year, avatar, and, for
 * placeholder-email accounts, email. The result is sent through the activity-scoped
 * ProfileViewModel. Pickers and dialogs write their choices into selectedRegion, selectedSubarea,
 * birthDate and uploadedAvatar, and buildUpdateParams later turns these into the update map. The
 * ViewModel's LiveData drives the rest: locationLoaded triggers form population, loading toggles a
 * loader dialog, and profilePicResult and updateResult are each consumed once and reset to null.
 */
package com.melnotix.profile.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.DateUtils
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.model.UserAccount
import com.melnotix.model.common.Values
import com.melnotix.profile.view.activity.UploadImageActivity
import app.analytics.PageName2
import app.analytics.AnalyticsTracker
import app.analytics.AdInteractionTracker.PageEventLogger
import app.auth3.SessionManager
import app.profile.databinding.UpdateUserDetailBinding
import app.profile.dialog.AreaSelectionDialog
import app.profile.dialog.ChangePasswordDialog
import app.profile.dialog.DatePickerFragment
import app.profile.dialog.LoaderDialog
import app.profile.dialog.PasswordActions
import app.profile.dialog.RegionSelectionDialog
import dropdown.HeaderSpinnerAdapter
import ads.tracking.BrazeHelper
import listener.AltValuesClickListener
import listener.AreaSelectionLister
import app.resources6.DrawableResources
import com.melnotix.my.R
import app.resources6.MenuResources
import app.resources6.MiscResources
import app.resources6.StringResources
import router.AppRouter
import router.DeepLinkHandler
import app.tracker.Tracker
import session.UserSession
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.ui.util.ViewUtils
import ui.forms.InputValidator
import app.profile.ProfileViewModel
import java.io.File
import java.util.Locale

class UpdateUserDetailFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later access goes through ?. and
     * does nothing once the view is gone.
     */
    private var binding: UpdateUserDetailBinding? = null
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance and its LiveData values
     * are shared with anything else in that activity that uses ProfileViewModel.
     */
    private var viewModel: ProfileViewModel? = null
    private var passwordDialog: ChangePasswordDialog? = null
    private var regionDialog: RegionSelectionDialog? = null
    private var subareaDialog: AreaSelectionDialog? = null
    private var router: DeepLinkHandler? = null
    private var loadingDialog: LoaderDialog? = null

    /**
     * Region the user picked or that was loaded from user data; its id becomes the "region" param
     * and gates the subarea picker.
     */
    private var selectedRegion: Values? = null
    /**
     * Cleared whenever the region changes, because a subarea is only listed under the region it
     * belongs to.
     */
    private var selectedSubarea: Values? = null
    /**
     * Holds (month, year) with a 1-based month, e.g. (3, 1990) for March 1990; sent as birth_month
     * and birth_year.
     */
    private var birthDate: Pair<Int, Int>? = null
    /**
     * Holds (avatar URL, uploaded file name) from the last upload response; both must be non-null
     * for the avatar params to be sent.
     */
    private var uploadedAvatar: Pair<String?, String?>? = null
    private var screenTracker: Tracker? = null
    private var eventTracker: BrazeHelper? = null

    /**
     * Resolved on first use from the stored user id, falling back to the NONE label; the fragment
     * must be attached at that moment because of requireContext. Used only as the third argument
     * of dashboard events.
     */
    private val screenName: String by lazy {
        val ctx = requireContext()
        val session = UserSession(ctx)
        session.getUserId() ?: app.analytics.EventLabel.NONE.value
    }

    private val menuItemListener = Toolbar.OnMenuItemClickListener { item ->
        onMenuItemSelected(item)
    }

    /**
     * A change request goes to the ViewModel, and the dialog stays open until passwordChanged
     * reports true; cancel just closes it.
     */
    private val passwordListener = object : PasswordActions {
        override fun onChangePassword(currentPassword: String, newPassword: String) {
            viewModel?.changePassword(currentPassword, newPassword)
        }

        override fun cancel() {
            passwordDialog?.dismiss()
        }
    }

    /**
     * tvNote shows the chosen region. The subarea text in tvGenderLabel and selectedSubarea are
     * wiped so a subarea from a previous region cannot be sent with the new one.
     */
    private val regionListener = object : AltValuesClickListener {
        override fun onItemClick(data: Values) {
            regionDialog?.dismiss()
            binding?.tvNote?.text = data.name
            selectedRegion = data
            selectedSubarea = null
            binding?.tvGenderLabel?.text = ""
        }
    }

    private val subareaListener = object : AreaSelectionLister {
        override fun onAreaSelected(data: Values) {
            subareaDialog?.dismiss()
            // An entry without an id acts as a clear option: it empties the label and the
            // selection, which makes buildUpdateParams send an empty "subarea".
            if (data.id != null) {
                binding?.tvGenderLabel?.text = data.name
                selectedSubarea = data
            } else {
                binding?.tvGenderLabel?.text = ""
                selectedSubarea = null
            }
        }
    }

    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
        onDateSet(view, year, month, day)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run while the
     * fragment is being created; results arrive in onImageResult.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImageResult(result)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UpdateUserDetailBinding.inflate(inflater, container, false)
        // Scoped to the activity rather than the fragment, so state survives navigation between
        // fragments of the same activity.
        activity?.let { viewModel = ViewModelProvider(it).get(ProfileViewModel::class.java) }
        // The application object must implement AppRouter; the cast throws otherwise.
        router = (context?.applicationContext as AppRouter).deepLinkHandler()
        screenTracker = (context?.applicationContext as AppRouter).tracker()
        eventTracker = BrazeHelper(requireContext())
        binding?.setFragment(this)
        loadingDialog = LoaderDialog(requireContext())
        // Installs the text watchers and the gender spinner adapter before the observers are
        // attached. LiveData only delivers once the view lifecycle is started, so populateFields
        // always finds the adapter in place.
        setupFieldValidation()
        observeViewModel()
        setupToolbar()
        // Page tracking here runs once per view creation; onResume logs the screen separately on
        // every resume.
        screenTracker?.trackPage(app.tracking.PageName2.EDIT_PROFILE)
        return binding?.root
    }

    private fun observeViewModel() {
        // The form is only populated once location data has loaded, since populateFields resolves
        // the stored region and subarea ids through the ViewModel.
        viewModel?.locationLoaded?.observe(viewLifecycleOwner) { loaded ->
            if (loaded == true) {
                onUserDataChanged()
            }
        }
        viewModel?.errorMessage?.observe(viewLifecycleOwner) { rawMessage ->
            val message = when {
                rawMessage == null -> getText(StringResources.connection_lost).toString()
                rawMessage.isBlank() -> getText(StringResources.connection_lost).toString()
                rawMessage.equals("TRANS_ERROR", ignoreCase = true) -> getText(StringResources.connection_lost).toString()
                else -> rawMessage
            }
            Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
        }
        viewModel?.passwordChanged?.observe(viewLifecycleOwner) { isPasswordUpdated ->
            if (isPasswordUpdated == true) passwordDialog?.dismiss()
        }
        // A null value counts as false and dismisses the loader.
        viewModel?.loading?.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow == true) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        viewModel?.profilePicResult?.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // Keeps the URL and file name for the next save and shows the new picture
                // immediately, cropped to a circle.
                uploadedAvatar = Pair(response.avatarUrl, response.files?.fileName)
                CrashReporter.reporter.logMessage(getString(StringResources.log_image_url) + response.avatarUrl)
                binding?.ivProfile?.let { view ->
                    Glide.with(this).load(response.avatarUrl).circleCrop().into(view)
                }
                // Resetting to null marks the response as consumed; otherwise LiveData would hand
                // the same response to the observer again when the view is recreated. The null
                // that this delivers is ignored by the check above.
                viewModel?.profilePicResult?.value = null
            }
        }
        viewModel?.updateResult?.observe(viewLifecycleOwner) { params ->
            if (params != null) {
                // Writes the sent params into the locally stored user data before leaving the
                // screen, so code reading UserAccount sees the new values.
                context?.applicationContext?.let { UserAccount.setUserDataPreferences(it, params.toMap<String?, Any?>()) }
                Toast.makeText(requireContext().applicationContext, getString(StringResources.api_save_profile), Toast.LENGTH_SHORT).show()
                // Region and subarea names come from the fragment's selections, since the params
                // carry only their ids.
                eventTracker?.syncUserProfileFromParams(params.toMap<String?, Any?>(), selectedRegion?.name, selectedSubarea?.name)

                // When the activity was opened with NAVIGATING_FROM_UPDATE_PROFILE_DIALOG set to
                // true, it finishes with RESULT_OK and its own intent; otherwise navigation
                // returns to the user detail screen. Without an activity, neither happens.
                activity?.intent?.let { intent ->
                    if (intent.getBooleanExtra("NAVIGATING_FROM_UPDATE_PROFILE_DIALOG", false)) {
                        activity?.setResult(Activity.RESULT_OK, activity?.intent)
                        activity?.finish()
                    } else {
                        binding?.toolbar?.findNavController()?.navigate(R.id.actionNavigateToUserDetailFragment)
                    }
                }
                // Same one-shot reset as profilePicResult, so a recreated view does not save and
                // navigate a second time.
                viewModel?.updateResult?.value = null
            }
        }
    }

    private fun onUserDataChanged() {
        populateFields()
    }

    /**
     * Copies stored user data into the form; empty stored strings leave the matching field as it
     * is.
     */
    private fun populateFields() {
        val data = UserAccount.userData
        // Email is editable only for placeholder-email accounts, and phone only when the session
        // is a Facebook or Google login.
        binding?.setEmailEditable(data.isDummyEmail())
        binding?.setPhoneEditable(SessionManager(requireContext()).isFacebookLoggedIn() ||
                SessionManager(requireContext()).isGoogleLoggedIn())

        // Glide shows the default avatar while loading and on failure; a blank stored URL leaves
        // the current image untouched.
        if (data.profilePicture.trim().isNotEmpty() == true) {
            binding?.ivProfile?.let { view ->
                Glide.with(this).load(data.profilePicture)
                    .placeholder(DrawableResources.ic_default_avatar)
                    .error(DrawableResources.ic_default_avatar)
                    .circleCrop()
                    .into(view)
            }
        }

        if (data.firstname.isNotEmpty()) binding?.etFirstName?.setText(data.firstname)
        if (data.lastname.isNotEmpty()) binding?.etLastName?.setText(data.lastname)
        if (data.phone.isNotEmpty()) binding?.etPhone?.setText(data.phone)

        val regionId = data.region
        val subareaId = data.subarea

        // Stored region and subarea are id strings, and the region must parse as an Int here or
        // toInt throws. A subarea is only resolved when a region is also stored.
        if (data.region.isNotEmpty()) {
            selectedRegion = viewModel?.findRegionValue(regionId.toInt())
            binding?.tvNote?.text = selectedRegion?.name
        }
        if (data.region.isNotEmpty() && data.subarea.isNotEmpty()) {
            selectedSubarea = viewModel?.findValues(regionId, subareaId)
            binding?.tvGenderLabel?.text = selectedSubarea?.name
        }

        // "F" or "f" selects position 2 and "M" or "m" selects position 1; any other value leaves
        // the spinner unchanged.
        if (data.gender.isNotEmpty() && "f".equals(data.gender, ignoreCase = true)) {
            binding?.spinnerGender?.setSelection(2)
        } else if (data.gender.isNotEmpty() && "m".equals(data.gender, ignoreCase = true)) {
            binding?.spinnerGender?.setSelection(1)
        }

        // Both parts are needed; e.g. month "3" and year "1990" give birthDate (3, 1990) and the
        // formatted label in tvEmailLabel.
        if (data.birthMonth.isNotEmpty() && data.birthYear.isNotEmpty()) {
            val m = data.birthMonth.toInt()
            val y = data.birthYear.toInt()
            birthDate = Pair(m, y)
            binding?.tvEmailLabel?.text = DateUtils.getMonthYear(data.birthMonth.toInt(), data.birthYear)
        }
    }

    /**
     * The close icon leads to the discard flow; the menu comes from edit_profile_menu.
     */
    private fun setupToolbar() {
        binding?.toolbar?.setNavigationIcon(DrawableResources.ic_close_white)
        binding?.toolbar?.setNavigationOnClickListener { view -> onNavigateUp(view) }
        binding?.toolbar?.inflateMenu(MenuResources.edit_profile_menu)
        binding?.toolbar?.setOnMenuItemClickListener(menuItemListener)
    }

    /**
     * Every menu item triggers a save, whatever its id; returning false reports the click as not
     * consumed.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        onSaveClicked()
        return false
    }

    private fun onNavigateUp(view: View) {
        AppHelpers.hideKeyboardForActivity(activity)
        confirmDiscardChanges()
    }

    /**
     * The discard prompt appears only when validateEmail reports no error, and validateEmail also
     * sets or clears the email field's error text as a side effect. When it reports an error,
     * nothing happens beyond the hidden keyboard.
     */
    private fun confirmDiscardChanges() {
        if (!validateEmail()) {
            val builder = AlertDialog.Builder(requireContext(), R.style.MudahDialogStyle)
            builder.setMessage(StringResources.discard_changes)
                .setPositiveButton(android.R.string.ok, ::onDiscardConfirmed)
                .setNegativeButton(StringResources.cancel, ::onDiscardCancelled)
                .show()
        }
    }

    /**
     * Logs the choice and then leaves the screen. It finishes the activity without setting a
     * result when opened from the update-profile dialog, and otherwise navigates to the user
     * detail screen.
     */
    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        PageEventLogger.logDashboardEvent(
            "discard_changes | ok",
            "edit_profile",
            screenName
        )
        dialog.dismiss()
        activity?.intent?.let { intent ->
            if (intent.getBooleanExtra("NAVIGATING_FROM_UPDATE_PROFILE_DIALOG", false)) {
                activity?.finish()
            } else {
                binding?.toolbar?.findNavController()?.navigate(R.id.actionNavigateToUserDetailFragment)
            }
        }
    }

    /**
     * Only logs and closes the prompt, keeping the user on the form.
     */
    private fun onDiscardCancelled(dialog: DialogInterface, which: Int) {
        PageEventLogger.logDashboardEvent(
            "discard_changes | cancel",
            "edit_profile",
            screenName
        )
        dialog.dismiss()
    }

    /**
     * With valid input, placeholder-email accounts must first confirm the typed email in a
     * non-cancelable dialog whose message is rendered from HTML; other accounts submit straight
     * away.
     */
    private fun onSaveClicked() {
        if (!validateInputs()) {
            if (UserAccount.userData.isDummyEmail()) {
                val emailText = binding?.etEmail?.text.toString().trim()
                val builder = AlertDialog.Builder(requireContext(), R.style.MudahDialogStyle)
                builder.setMessage(
                    AppHelpers.htmlToSpannable(
                        getString(
                            StringResources.confirm_email,
                            emailText
                        )
                    )
                )
                    .setPositiveButton(android.R.string.ok, ::onSaveConfirmed)
                    .setNegativeButton(StringResources.cancel, ::onSaveCancelled)
                    .setCancelable(false)
                    .show()
            } else {
                submitProfile()
            }
        }
    }

    private fun onSaveConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        submitProfile()
    }

    private fun onSaveCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Validation runs again because this is also reached from the email confirmation dialog; only
     * when it passes are the save events logged and the update sent.
     */
    private fun submitProfile() {
        if (!validateInputs()) {
            GtmTracker.trackCategoryEvent(
                requireContext(),
                EventAction.SAVE_CHANGES_EDIT_PROFILE,
                ScreenName.PROFILE,
                ""
            )
            PageEventLogger.logDashboardEvent(
                EventLabel.SAVE.value,
                "edit_profile",
                screenName
            )
            viewModel?.updateProfile(buildUpdateParams())
        }
    }

    /**
     * Builds the map passed to updateProfile. Form values are trimmed strings, while
     * user_account_id and register_date are copied from stored user data as they are.
     */
    private fun buildUpdateParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        val data = UserAccount.userData

        // Email is sent only for placeholder-email accounts, and only when non-empty.
        if (data.isDummyEmail() && binding?.etEmail?.text.toString().trim().isNotEmpty()) {
            params["email"] = binding?.etEmail?.text.toString().trim()
        }
        params["firstname"] = binding?.etFirstName?.text.toString().trim()
        params["lastname"] = binding?.etLastName?.text.toString().trim()

        // No selection sends an empty string, so the region and subarea keys are always present.
        if (selectedRegion?.id != null) params["region"] = selectedRegion?.id.toString()
        else params["region"] = ""

        if (selectedSubarea?.id != null) params["subarea"] = selectedSubarea?.id.toString()
        else params["subarea"] = ""

        val genderItem = binding?.spinnerGender?.selectedItem
        // Gender is the first letter of the selected item's text, lowercased, e.g. an item
        // starting with "M" gives "m", which matches the codes read back in populateFields. It is
        // sent only when the spinner reports a selected item.
        if (genderItem != null) params["gender"] = genderItem.toString().lowercase(Locale.getDefault()).substring(0, 1)

        // Birth fields are left out entirely when no date is known.
        if (birthDate?.first != null) params["birth_month"] = birthDate?.first.toString()
        if (birthDate?.second != null) params["birth_year"] = birthDate?.second.toString()

        params["user_account_id"] = data.userAccountId

        // Avatar fields are sent only after an upload on this screen returned both a URL and a
        // file name.
        if (uploadedAvatar?.first != null && uploadedAvatar?.second != null) {
            params["avatar_url"] = uploadedAvatar?.first.toString()
            params["avatar"] = uploadedAvatar?.second.toString()
        }
        params["phone"] = binding?.etPhone?.text.toString().trim()
        params["register_date"] = data.register_date

        return params
    }

    /**
     * DatePicker months are 0-based, so month 2 (March) of 1990 becomes birthDate (3, 1990), and
     * the label is formatted from 3 and "1990".
     */
    private fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val m = month + 1
        birthDate = Pair(m, year)
        binding?.tvEmailLabel?.text = DateUtils.getMonthYear(m, year.toString())
    }

    /**
     * Only a RESULT_OK result with extras leads to an upload; an "edit_img_path" string is turned
     * into a file URI.
     */
    private fun onImageResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val extras = result.data?.extras
            if (extras != null) {
                var uri: Uri? = null
                if (extras.getString("edit_img_path") != null) {
                    uri = Uri.fromFile(File(extras.getString("edit_img_path")))
                }
                // When both extras are present, the edited image URI wins because it is assigned
                // last. It is passed on as it is (the crop screen saves to a content URI). If
                // neither is present, null is passed on.
                if (extras.getParcelable<Uri>("edited_image_uri") != null) {
                    uri = extras.getParcelable<Uri>("edited_image_uri")
                }
                viewModel?.uploadImage(uri)
            }
        }
    }

    /**
     * Validates while the user types. Each field's checks run in sequence, and a later check runs
     * only when the earlier one found no error, so a field shows at most one message.
     */
    private fun setupFieldValidation() {
        binding?.tilEmail?.let { tilEmail ->
            binding?.etEmail?.let { etEmail ->
                ViewUtils.addTextWatcher(etEmail, tilEmail) {
                    // The binding is re-read inside each callback, so a watcher that fires after
                    // onDestroyView returns early.
                    val emailInput = binding?.etEmail ?: return@addTextWatcher
                    val requiredMsg = getString(StringResources.contact_empty, getString(StringResources.email_address))
                    InputValidator.validateNotEmpty(emailInput, binding?.tilEmail, requiredMsg, false) { hasError ->
                        if (!hasError) {
                            val emailInput2 = binding?.etEmail ?: return@validateNotEmpty
                            val invalidMsg = getString(StringResources.contact_email_invalid)
                            InputValidator.validateEmail(emailInput2, binding?.tilEmail, invalidMsg, false)
                        }
                    }
                }
            }
        }

        // First name rules: required, then no digits, then at least two characters; last name
        // below follows the same chain.
        binding?.tilFirstName?.let { tilFirstName ->
            binding?.etFirstName?.let { etFirstName ->
                ViewUtils.addTextWatcher(etFirstName, tilFirstName) {
                    val nameInput = binding?.etFirstName ?: return@addTextWatcher
                    val requiredMsg = getString(StringResources.contact_empty, getString(StringResources.first_name))
                    InputValidator.validateNotEmpty(nameInput, binding?.tilFirstName, requiredMsg, false) { hasError ->
                        if (!hasError) {
                            val nameInput2 = binding?.etFirstName ?: return@validateNotEmpty
                            val digitsMsg = getString(StringResources.name_field_contain_number)
                            InputValidator.validateNoDigits(nameInput2, binding?.tilFirstName, digitsMsg, false) { digitsError ->
                                if (!digitsError) {
                                    val nameInput3 = binding?.etFirstName ?: return@validateNoDigits
                                    val lengthMsg = getString(StringResources.invalid_name)
                                    InputValidator.validateAtLeastTwoChars(nameInput3, binding?.tilFirstName, lengthMsg, false)
                                }
                            }
                        }
                    }
                }
            }
        }

        binding?.tilLastName?.let { tilLastName ->
            binding?.etLastName?.let { etLastName ->
                ViewUtils.addTextWatcher(etLastName, tilLastName) {
                    val surnameInput = binding?.etLastName ?: return@addTextWatcher
                    val requiredMsg = getString(StringResources.contact_empty, getString(StringResources.last_name))
                    InputValidator.validateNotEmpty(surnameInput, binding?.tilLastName, requiredMsg, false) { hasError ->
                        if (!hasError) {
                            val surnameInput2 = binding?.etLastName ?: return@validateNotEmpty
                            val digitsMsg = getString(StringResources.name_field_contain_number)
                            InputValidator.validateNoDigits(surnameInput2, binding?.tilLastName, digitsMsg, false) { digitsError ->
                                if (!digitsError) {
                                    val surnameInput3 = binding?.etLastName ?: return@validateNoDigits
                                    val lengthMsg = getString(StringResources.invalid_name)
                                    InputValidator.validateAtLeastTwoChars(surnameInput3, binding?.tilLastName, lengthMsg, false)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Phone rules: required, then InputValidator.validatePhone; the 11 passed here equals the
        // longest length validateInputs accepts.
        binding?.tilPhone?.let { tilPhone ->
            binding?.etPhone?.let { etPhone ->
                ViewUtils.addTextWatcher(etPhone, tilPhone) {
                    val phoneInput = binding?.etPhone ?: return@addTextWatcher
                    val requiredMsg = getString(StringResources.contact_empty, getString(StringResources.phone_number))
                    InputValidator.validateNotEmpty(phoneInput, binding?.tilPhone, requiredMsg, false) { hasError ->
                        if (!hasError) {
                            val phoneInput2 = binding?.etPhone ?: return@validateNotEmpty
                            InputValidator.validatePhone(
                                phoneInput2,
                                binding?.tilPhone,
                                requireContext(),
                                false,
                                11,
                                StringResources.contact_phone_invalid_profile
                            )
                        }
                    }
                }
            }
        }

        // Gender items come from the MiscResources.gender array and are wrapped in
        // HeaderSpinnerAdapter together with the contact_spinner_row_nothing_selected layout.
        val adapterGender = ArrayAdapter.createFromResource(
            requireContext(), MiscResources.gender, R.layout.spinner_item
        )
        adapterGender.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding?.spinnerGender?.adapter = HeaderSpinnerAdapter(
            adapterGender, R.layout.contact_spinner_row_nothing_selected, requireContext()
        )
    }

    // Returns true when any field has an error; the last failing field decides the tracked label.
    private fun validateInputs(): Boolean {
        // Every field is checked rather than stopping at the first failure, so all error messages
        // appear together.
        var hasError = validateEmail()
        var eventLabel = ""

        // Phone rules in order: non-blank, starts with "0", digits only, then length 9 to 11. E.g.
        // "0123456789" (10 digits) passes, "123456789" fails the zero rule, and "01234" fails the
        // length rule. Every phone failure uses the MISSING_PHONE_NUMBER label.
        val phone = binding?.etPhone?.text?.toString()?.trim()
        if (phone == null || phone.isBlank()) {
            val msg = getString(StringResources.contact_empty, getString(StringResources.phone_number))
            showFieldError(msg, binding?.tilPhone)
            hasError = true
            eventLabel = EventLabel.MISSING_PHONE_NUMBER.value
        } else if (phone.isNotEmpty() && !phone.startsWith("0")) {
            val msg = getString(StringResources.start_with_zero)
            showFieldError(msg, binding?.tilPhone)
            hasError = true
            eventLabel = EventLabel.MISSING_PHONE_NUMBER.value
        } else if (!phone.matches("^[0-9]+$".toRegex())) {
            val msg = getString(StringResources.only_numbers)
            showFieldError(msg, binding?.tilPhone)
            hasError = true
            eventLabel = EventLabel.MISSING_PHONE_NUMBER.value
        } else if (phone.isNotEmpty() && (phone.length < 9 || phone.length > 11)) {
            val msg = getString(StringResources.contact_phone_invalid_profile)
            showFieldError(msg, binding?.tilPhone)
            hasError = true
            eventLabel = EventLabel.MISSING_PHONE_NUMBER.value
        }

        val firstName = binding?.etFirstName?.text?.toString()?.trim()
        if (firstName == null || firstName.isBlank()) {
            val msg = getString(StringResources.contact_empty, getString(StringResources.first_name))
            showFieldError(msg, binding?.tilFirstName)
            hasError = true
            eventLabel = EventLabel.MISSING_FIRST_NAME.value
        } else if (firstName.matches(".*\\d+.*".toRegex())) {
            val msg = resources.getString(StringResources.name_field_contain_number)
            showFieldError(msg, binding?.tilFirstName)
            hasError = true
            eventLabel = EventLabel.MISSING_FIRST_NAME.value
        } else {
            // Names that pass the first checks go through the two-character check, whose callback
            // can still set hasError.
            binding?.etFirstName?.let { input ->
                val msg = getString(StringResources.invalid_name)
                InputValidator.validateAtLeastTwoChars(input, binding?.tilFirstName, msg, true) { error ->
                    if (error) hasError = true
                }
            }
        }

        val lastName = binding?.etLastName?.text?.toString()?.trim()
        if (lastName == null || lastName.isBlank()) {
            val msg = getString(StringResources.contact_empty, getString(StringResources.last_name))
            showFieldError(msg, binding?.tilLastName)
            hasError = true
            eventLabel = EventLabel.MISSING_LAST_NAME.value
        } else if (lastName.matches(".*\\d+.*".toRegex())) {
            val msg = getString(StringResources.name_field_contain_number)
            showFieldError(msg, binding?.tilLastName)
            hasError = true
            eventLabel = EventLabel.MISSING_LAST_NAME.value
        } else {
            binding?.etLastName?.let { input ->
                val msg = getString(StringResources.invalid_name)
                InputValidator.validateAtLeastTwoChars(input, binding?.tilLastName, msg, true) { error ->
                    if (error) hasError = true
                }
            }
        }

        // Sends one tracking event per failed validation. When only the email or a two-character
        // check failed, its label is empty because eventLabel was never set.
        if (hasError) {
            GtmTracker.trackActionWithLabels(
                requireContext(),
                EventAction.EDIT_PROFILE,
                ScreenName.PROFILE,
                EventLabel.ERROR.value,
                eventLabel
            )
        }
        return hasError
    }

    // The email is only editable (and checked) for accounts with a placeholder email.
    private fun validateEmail(): Boolean {
        var hasError = false
        val emailText = binding?.etEmail?.text?.toString()?.trim()
        val errorMsg = if (UserAccount.userData.isDummyEmail()) {
            if (emailText == null || emailText.isBlank()) {
                hasError = true
                getString(StringResources.contact_empty, getString(StringResources.email_address))
            } else if (!emailText.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$".toRegex())) {
                hasError = true
                getString(StringResources.contact_email_invalid)
            } else {
                ""
            }
        } else {
            ""
        }
        showFieldError(errorMsg, binding?.tilEmail)
        return hasError
    }

    /**
     * A null layout is skipped. Focus is only requested when asked for, and every caller in this
     * class uses the default false.
     */
    private fun showFieldError(message: String?, field: TextInputLayout?, requestFocus: Boolean = false) {
        if (field != null) {
            field.error = message
        }
        if (requestFocus && field != null) {
            field.requestFocus()
        }
    }

    /**
     * The picker activity is launched only from the helper's onStart callback, and onStop does
     * nothing. The result returns through imagePickerLauncher to onImageResult.
     */
    fun showImageSourcePicker() {
        PermissionHelper().requestPermissions(requireContext(), object : StateCallbacks {
            override fun onStart() {
                imagePickerLauncher.launch(Intent(activity, UploadImageActivity::class.java))
            }

            override fun onStop() {}
        })
    }

    /**
     * A new dialog is created on each call and kept in passwordDialog, so that passwordListener
     * and the passwordChanged observer can dismiss it.
     */
    fun showPasswordDialog() {
        passwordDialog = context?.let { ChangePasswordDialog(it) }
        passwordDialog?.setChangePasswordListener(passwordListener)
        passwordDialog?.show()
    }

    /**
     * The region list comes from the ViewModel, and the choice arrives in regionListener.
     */
    fun showRegionPicker() {
        regionDialog = context?.let { RegionSelectionDialog(it) }
        regionDialog?.setRegions(viewModel?.getRegionValues(), regionListener)
        regionDialog?.show()
    }

    /**
     * The picker starts from the stored birth month and year, not from a date picked earlier in
     * this session; 0 and 0 are passed when either part is missing. The picked date comes back
     * through dateSetListener.
     */
    fun showDatePicker() {
        val data = UserAccount.userData
        var month = 0
        var year = 0
        if (data.birthMonth.isNotEmpty() && data.birthYear.isNotEmpty()) {
            month = data.birthMonth.toInt()
            year = data.birthYear.toInt()
        }
        val fragment = DatePickerFragment()
        val args = Bundle().apply {
            putInt("Month", month)
            putInt("Year", year)
        }
        fragment.arguments = args
        fragment.setOnDateSetListener(dateSetListener)
        fragment.show(childFragmentManager, "datePicker")
    }

    /**
     * Subareas are listed by the selected region's id; without a region the user only gets the
     * location_first toast.
     */
    fun showSubareaPicker() {
        if (selectedRegion?.id != null) {
            subareaDialog = context?.let { AreaSelectionDialog(it) }
            subareaDialog?.showAreaList(selectedRegion?.id?.let { viewModel?.getValuesByParent(it) }, subareaListener)
            subareaDialog?.show()
        } else {
            Toast.makeText(requireContext().applicationContext, getString(StringResources.location_first), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        imagePickerLauncher.unregister()
    }

    /**
     * Logs the screen view on every resume through AnalyticsTracker, separate from the Tracker
     * page event sent in onCreateView.
     */
    override fun onResume() {
        super.onResume()
        activity?.applicationContext?.let { AnalyticsTracker().trackScreen(it, PageName2.EDIT_PROFILE) }
    }
}
