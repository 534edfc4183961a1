/*
 * Builds a car warranty request form from a badge item passed as JSON in the intent, submits the
 * entered values through WarrantyViewModel, and reports the outcome in dialogs. onCreate must call
 * loadCarWarrantyObject first, because it creates the view model and parses badgeItem, and
 * setupBinding reads both. The form's second section yields one input row per field. On a footer
 * click the rows are read back by their tags, merged with listing details from the intent extras
 * and sent. The observer then toggles a loading frame, shows the success dialog, or places
 * validation messages on the rows whose tags match.
 */
package com.melnotix.my.dash.ui.carwarranty

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnotix.model.Status
import com.melnotix.model.adview.badge.BadgeItem
import com.melnotix.model.adview.badge.Form
import com.melnotix.model.base_model.Data
import com.melnotix.model.carwarranty.ListWarrantyError
import com.melnotix.model.carwarranty.WarrantyResponseAttributes
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.WarrantyViewModel
import com.melnotix.my.helpers.ToolbarHelper
import com.melnotix.remote.interceptors.exception.RemoteException
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import app.databinding3.FormDetailBinding
import app.favourite.bindBadge
import app.favourite.setBadgeImage
import app.common.AppUtils
import app.tracking.EventAction
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.toSnakeCase
import errors.ErrorType
import app.auth2.BaseActivity
import retrofit2.HttpException
import html.HtmlFormatter
import java.lang.reflect.Type
import java.util.HashMap

class CarWarrantyActivity : BaseActivity() {

    /**
     * Stays null when the "car_warranty" extra is absent, because Gson returns null for a null
     * JSON string; setupBinding then only sets the content view.
     */
    private var badgeItem: BadgeItem? = null
    private lateinit var binding: FormDetailBinding
    private lateinit var carWarrantyViewModel: WarrantyViewModel

    private fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_warranty)

        // The composed badge takes precedence; the plain badge image is bound to the close icon
        // only when no composed badge exists.
        badgeItem?.badgeComposed?.let {
            binding.footer.bindBadge(this, it)
        } ?: run {
            badgeItem?.badgeImage?.let {
                binding.closeIcon.setBadgeImage(this, it)
            }
        }

        // Without a form no toolbar, fields or click listener are set, so nothing can be submitted
        // from the screen.
        badgeItem?.link?.clickAction?.form?.let { form ->
            setupActionBar(form)
            binding.setForm(form)

            if (!form.headerIcon.isNullOrEmpty()) {
                Glide.with(this)
                    .load(form.headerIcon)
                    .into(binding.icon)
            }
            binding.titleView.text = form.section1?.description?.let { HtmlFormatter.toSpanned(it) }

            addFormFields(form)

            setupSubmitButton(form)
        }
    }

    private fun addFormFields(form: Form) {
        // Rows are appended to badgeLayout in field order, and each row's tag is the field name:
        // submitForm uses it as the request key and handleError uses it to find the row.
        form.section2?.fields?.let { fields ->
            for (field in fields) {
                val inflater = LayoutInflater.from(this)
                val parent: ViewGroup? = null
                val view = inflater.inflate(R.layout.item_warranty_form_field, parent, false)

                val inputLayout = view.findViewById<TextInputLayout>(R.id.inputBox)
                val editTextLayout = view.findViewById<TextInputEditText>(R.id.etField)

                inputLayout.hint = field.placeHolder
                view.tag = field.name

                // Any other keyboard value, null included, gives plain text; for example "tel"
                // opens the phone keypad.
                editTextLayout.inputType = when (field.keyboard) {
                    "int" -> {
                        InputType.TYPE_CLASS_NUMBER
                    }
                    "tel" -> {
                        InputType.TYPE_CLASS_PHONE
                    }

                    "email" -> {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }

                    else -> {
                        InputType.TYPE_CLASS_TEXT
                    }
                }

                editTextLayout.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Clears a message set by handleError as soon as the user edits that
                        // field.
                        inputLayout.isErrorEnabled = false
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                binding.badgeLayout.addView(view)
            }
        }
    }

    private fun setupActionBar(form: Form) {
        ToolbarHelper(this).apply {
            setToolbar(R.id.actionbar, form.navigationTitle)
            this@CarWarrantyActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            setHomeIndicator(true)
        }
    }

    private fun setupSubmitButton(form: Form) {
        val activity = this
        binding.footerView.setOnClickListener {
            submitForm(activity,form, it)
        }
    }

    private fun submitForm(activity: CarWarrantyActivity, form: Form, it: View?) {
        AppUtils.hideKeyboard(activity)
        val body = HashMap<String, Any?>()
        // Only LinearLayoutCompat children are treated as field rows; other children of
        // badgeLayout are skipped.
        for (i in 0 until binding.badgeLayout.childCount) {
            if (binding.badgeLayout.getChildAt(i) is LinearLayoutCompat) {
                val view = (binding.badgeLayout.getChildAt(i) as LinearLayoutCompat)
                val etField = view.findViewById<TextInputEditText>(R.id.etField)
                // The template turns the Editable into a String, so an empty field is sent as an
                // empty string.
                body[view.tag.toString()] = "${etField.text}"
            }
        }
        // A missing extra puts a null value here, while a non-numeric ad_id makes toInt throw
        // NumberFormatException.
        body["ad_id"] = intent.extras?.getString("ad_id")?.toInt()
        body["car_make"] = intent.extras?.getString("car_make")
        body["car_model"] = intent.extras?.getString("car_model")
        body["car_mfg_year"] = intent.extras?.getString("manufactured_date")
        body["car_listing_price"] = intent.extras?.getString("price")
        // These keys are written after the loop, so they replace any form field with the same
        // name.
        body["car_location_state"] = intent.extras?.getString("location")

        // The unchecked cast lets null values from missing extras pass through despite the
        // non-null value type, since generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        carWarrantyViewModel.submitWarrantyRequest(form.section2?.submitButton?.url, body as HashMap<String, Any>)
    }

    private fun loadCarWarrantyObject() {
        // Uses the factory provided by BaseActivity, and the model must exist before
        // observeViewModel runs.
        carWarrantyViewModel = ViewModelProvider(this, viewModelFactory)[WarrantyViewModel::class.java]
        // The anonymous TypeToken subclass captures BadgeItem as a reflective Type for Gson.
        val type: Type = object : TypeToken<BadgeItem>() {}.type
        badgeItem = Gson().fromJson(intent.extras?.getString("car_warranty"), type)
    }

    private fun observeViewModel() {
        carWarrantyViewModel.warrantyResult.observe(this) {
            // Only LOADING shows the frame and every other status hides it, so the frame is
            // visible only while a request is in flight.
            when (it.resourceState.status) {
                Status.LOADING -> {
                    binding.badgeFrame.show()
                }

                Status.SUCCESS -> {
                    binding.badgeFrame.hide()
                    handleSuccess(it.data)
                }

                Status.ERROR -> {
                    binding.badgeFrame.hide()
                    handleError(it.resourceState.error)
                }
                Status.CANCEL -> {
                    binding.badgeFrame.hide()
                }
                else -> binding.badgeFrame.hide()
            }
        }
    }

    private fun handleError(e: Throwable?) {
        // The submit button's tracking label gets an "_error" suffix, so a label "submit" is sent
        // as "submit_error".
        badgeItem?.link?.clickAction?.form?.section2?.submitButton?.gtmLabel?.apply {
            GtmTracker.trackCategoryEvent(this@CarWarrantyActivity, EventAction.CLICK, ScreenName.INSPECTED_CARS, "${this}_error")
        }

        if (e is HttpException) {
            val responseBody = e.response()?.errorBody()
            // A body that cannot be read or parsed gives null here, so the error list is empty and
            // neither field messages nor a dialog appear.
            val errorResponse = runCatching {
                Gson().getAdapter(ListWarrantyError::class.java).fromJson(responseBody?.string())
            }.getOrNull()
            val errors = errorResponse?.errors.orEmpty()

            errors.filter {
                it.status == "VALIDATION_ERROR"
            }.forEach {
                // The parameter is converted to snake case to match the row tags. Errors whose row
                // is not found are skipped through the safe calls.
                val etField = binding.badgeLayout.findViewWithTag<LinearLayoutCompat>(it.source?.parameter?.toSnakeCase())?.findViewById<TextInputLayout>(R.id.inputBox)
                etField?.error = it.detail
            }

            // Only the first error that is not a validation error is shown, and it uses a
            // non-finishing dialog.
            errors.filter {
                it.status != "VALIDATION_ERROR"
            }.apply {
                if (this.isNotEmpty()) {
                    showDialog(this[0].title, this[0].detail, false)
                }
            }
        } else if (e is RemoteException) {
            // Only the no-internet message produces a dialog; other remote errors and other
            // throwable types are only tracked.
            if (e.message.equals(
                    ErrorType.NO_INTERNET.msg,
                    ignoreCase = true
                )
            ) {
                showDialog(
                    getString(R.string.general_error_title),
                    getString(R.string.no_connection_error_message),
                    false
                )
            }
        }
    }

    private fun handleSuccess(data: Data<WarrantyResponseAttributes>?) {
        badgeItem?.link?.clickAction?.form?.section2?.submitButton?.gtmLabel?.apply {
            // Mirrors handleError's tracking with a "_success" suffix.
            GtmTracker.trackCategoryEvent(this@CarWarrantyActivity, EventAction.CLICK, ScreenName.INSPECTED_CARS, "${this}_success")
        }

        // Passing true makes the OK button close the activity once the user has read the server's
        // message.
        showDialog(data?.attributes?.title, data?.attributes?.body, true)
    }

    /**
     * The call order matters: the parsed badge item and view model must exist before the layout is
     * built and before the result is observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadCarWarrantyObject()

        setupBinding()

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen each time it returns to the foreground, not only on creation.
        AnalyticsTracker().trackScreen(this, PageName2.PROTECTION)
    }

    fun showDialog(title: String?, body: String?, finishable:Boolean) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(body)
        val activity = this
        builder.setPositiveButton(R.string.ok,
            DialogInterface.OnClickListener { dialog, which ->
                onDialogButtonClick(finishable,activity, dialog, which)
            })
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // getButton returns the button only after show has built the dialog, so the color is set
        // here.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.red_e21e30))
    }

    /**
     * Always dismisses the dialog, and closes the activity only when the dialog was opened as
     * finishable.
     */
    private fun onDialogButtonClick(finishable: Boolean,activity: CarWarrantyActivity,dialog: DialogInterface, witch: Int) {
        dialog.dismiss()
        if (finishable) activity.finish()
    }
}
