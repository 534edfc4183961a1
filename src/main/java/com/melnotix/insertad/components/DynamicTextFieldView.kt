/*
 * A form field that shows a text input which the user fills only through date and time pickers,
 * chosen by the attribute's dataType, and that reformats each picked value into the attribute's
 * value format. bindTemplate stores the template, its attributes and the page index, then sets up
 * the label, tooltip, click handling, prefilled text and a text watcher. Each text change runs
 * validation and posts chain data. While attached to a window, the view observes three LiveData
 * streams on SolraNorStore.helper (chained ads data, shimmer start, completion values) and removes
 * the same observers on detach. setActivity needs to run first: pickers, errors and keyboard
 * hiding all read the lateinit activity reference.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.DateUtils
import com.melnotix.core.utils.ValueConverter
import com.melnotix.my.R
import app.databinding2.TextInputFormBinding
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.Validation
import app.tracking.model.ApiError2
import app.ui.util.LifecycleUtils
import app.ui.util.hide
import app.ui.util.show
import app.listeners.CheckFlagListener
import java.lang.ref.WeakReference
import java.util.Calendar

class DynamicTextFieldView(context: Context) : SolraNorLayout(context),
    CheckFlagListener {
    /**
     * Assigned in init through inflateBinding, so every method can use it once the view is
     * constructed.
     */
    private lateinit var binding: TextInputFormBinding
    /**
     * Set only by setActivity with a non-null argument; only observeViewModels checks that it is
     * initialized.
     */
    private lateinit var activity: WeakReference<Activity>
    /**
     * Raw picker output in "d/M/yyyy", "H:m" or both forms, before it is converted; each click on
     * the field resets it to null.
     */
    private var editValue: String? = null
    /**
     * Compared with the page index of completion events, so that only this page's events start or
     * stop the shimmer.
     */
    private var pageIndex = 0
    private var attributes: Attributes? = null
    private var template: TemplateData? = null
    private var helperTextView: TextView? = null

    /**
     * Opens a picker on today's date. monthOfYear is zero-based, so 5 March 2024 arrives as 2 and
     * is stored as "5/3/2024". With isDatePickerWithTime set, the time picker opens next and the
     * field is left unwritten until then.
     */
    private fun showDatePicker(isDatePickerWithTime: Boolean) {
        activity.get()?.let { activityContext ->
            // Setup Date and Calendar instance
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog =
                DatePickerDialog(activityContext, R.style.DatePickerDialogTheme,
                    { _, year, monthOfYear, dayOfMonth ->
                        val date = "$dayOfMonth/${(monthOfYear + 1)}/$year"
                        editValue = date
                        if (isDatePickerWithTime)
                            showTimePicker(true)
                        else
                            setEditFieldValue("dd/MM/yyyy")
                    },
                    year,
                    month,
                    day
                )

            // The bounds are applied before show, so the dialog opens already limited.
            setMinAndMaxDate(datePickerDialog)

            datePickerDialog.show()
        }
    }

    /**
     * Uses a 12-hour dial (is24HourView is false). Values are not zero-padded, so 9:05 becomes
     * "9:5" before it is converted with an "HH:mm" pattern.
     */
    private fun showTimePicker(isDatePickerWithTime: Boolean) {
        activity.get()?.let { activityContext ->
            // Show Time Picker
            val c = Calendar.getInstance()
            val currentHour = c.get(Calendar.HOUR_OF_DAY)
            val currentMinute = c.get(Calendar.MINUTE)

            val timePickerDialog =
                TimePickerDialog(activityContext, R.style.DatePickerDialogTheme,
                    { _, hourOfDay, minute ->
                        if (isDatePickerWithTime) {
                            // In chained mode, editValue still holds the date just stored by the
                            // date picker callback.
                            editValue += " $hourOfDay:$minute"
                            setEditFieldValue("dd/MM/yyyy HH:mm")
                        } else {
                            editValue = "$hourOfDay:$minute"
                            setEditFieldValue("HH:mm")
                        }
                    },
                    currentHour,
                    currentMinute,
                    false
                )

            timePickerDialog.show()
        }
    }

    /**
     * Every validation rule is checked. Rules of other types are ignored, and if a bound type
     * appears twice, the later rule wins.
     */
    private fun setMinAndMaxDate(datePickerDialog: DatePickerDialog) {
        attributes?.validation?.forEach {
            if (it.type == "maximum_date") {
                applyDateLimit(datePickerDialog, it, true)
            } else if (it.type == "minimum_date") {
                applyDateLimit(datePickerDialog, it, false)
            }
        }
    }

    /**
     * The rule value must be a String in the attribute's own format. A missing value, a missing
     * format or an unparsable date leaves that side of the picker unbounded.
     */
    private fun applyDateLimit(
        datePickerDialog: DatePickerDialog,
        validation: Validation,
        isMax: Boolean
    ) {
        validation.value?.let { value ->
            attributes?.valueFormat?.format?.let { format ->
                DateUtils.parseToCalendar(value as String, format)?.let { calendar ->
                    if (isMax)
                        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                    else
                        datePickerDialog.datePicker.minDate = calendar.timeInMillis
                }
            }
        }
    }

    /**
     * Converts editValue from the given picker pattern into the attribute's format. Setting the
     * text fires the TextWatcher, which validates and posts chain data. A null value, a null
     * format or a failed conversion leaves the field unchanged.
     */
    private fun setEditFieldValue(format: String) {
        editValue?.let {
            attributes?.valueFormat?.format?.let { fmt ->
                DateUtils.convertDateFormat(it, format, fmt)?.let { formattedDate ->
                    binding.inputEditText.setText(formattedDate)
                }
            }
        }
    }

    /**
     * While the shared loading flag is true, the stored value is dropped, so setupView does not
     * prefill the field.
     */
    private fun resetValueIfCleared() {
        if (SolraNorStore.helper.loading.value == true)
            attributes?.value = null
    }

    /**
     * Forwards every ads data change, together with this view's page, template and the view
     * itself, to handleAdsDataChange.
     */
    val chainObserver = Observer<ArrayList<AdsData>> {
        this@DynamicTextFieldView.handleAdsDataChange(pageIndex, it, template, this)
    }

    /**
     * Starts the shimmer only when the event's page matches and its blocked fields include this
     * template id.
     */
    private val retrieveObserver = Observer<DynamicViewActions.RetrieveFormCompletion> {
        if (it.pageIndex == pageIndex) {
            if (it.blockFields?.contains(template?.id) == true)
                updateShimmerState(attributes, binding.rootLayout, binding.dividerView)
        }
    }

    /**
     * The shimmer check is page-scoped, but the value step below runs for any page whose response
     * contains this template id. forceReplace overwrites the field; otherwise the value fills the
     * field only if it is empty.
     */
    private val updateObserver = Observer<DynamicViewActions.UpdateFormCompletionData> {
        val completionData = it.formCompletionResponse?.attributes as HashMap<String, Any>?

        //START - Shimmer listener
        if (it.pageIndex == pageIndex)
            if (it.blockFields?.contains(template?.id) == true)
                stopShimmerLoading(binding.rootLayout, binding.dividerView)
        //END- Shimmer listener

        val id = template?.id
        if (completionData != null && completionData.containsKey(id)) {
            completionData[id]?.let { value ->
                if (it.forceReplace) {
                    binding.inputEditText.setText(ValueConverter.toStringValue(value))
                } else if (binding.inputEditText.text.isNullOrEmpty())
                    binding.inputEditText.setText(ValueConverter.toStringValue(value))
            }
        }
    }

    /**
     * Helper text is enabled before the lookup so that the layout has a helper view to find. The
     * reference is kept so that showError can hide it and validateInput can show it again.
     */
    private fun showTooltip() {
        attributes?.display?.tooltip?.let { tooltip ->
            if (tooltip.isNotEmpty()) {
                binding.inputLayout.isHelperTextEnabled = true
                val textView = binding.inputLayout.findViewById<TextView>(R.id.textinput_helper_text)
                if (textView != null) {
                    this.helperTextView = textView
                    textView.textSize = 14f
                    setLinkText(textView, tooltip, this, false)
                    textView.show()
                }
            }
        }
    }

    /**
     * Sets the error, then restyles the error view with 12sp red text and a leading icon. The
     * tooltip is hidden while the error is shown. Nothing happens if the activity has been
     * collected.
     */
    private fun showError(message: String?) {
        activity.get()?.let { activityContext ->
            binding.inputLayout.isErrorEnabled = true
            binding.inputLayout.error = message

            val errorView = binding.inputLayout.findViewById<TextView>(R.id.textinput_error)
            errorView.textSize = 12f
            errorView.compoundDrawablePadding = 16
            errorView.setTextColor(ContextCompat.getColor(activityContext, R.color.red_b50505))
            errorView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_error_validate),
                null,
                null,
                null
            )

            helperTextView?.hide()
        }
    }

    private fun setupView(binding: TextInputFormBinding) {
        resetValueIfCleared()

        attributes?.display?.let { label ->
            label.subLabel?.let {
                binding.inputLayout.hint = it
            }
        }

        showTooltip()

        // Because the field is not focusable, no keyboard opens; text arrives only from the
        // pickers or from code.
        binding.inputEditText.isFocusable = false
        binding.inputEditText.setOnClickListener {
            AppHelpers.hideKeyboardForActivity(activity.get())
            editValue = null

            // Any other dataType, including null, does nothing on click beyond hiding the keyboard
            // and clearing editValue.
            when (attributes?.valueFormat?.dataType) {
                "date" -> showDatePicker(false)
                "time" -> showTimePicker(false)
                "datetime" -> showDatePicker(true)
            }
        }

        // The text watcher is added after this step, so this setText triggers neither validation
        // nor afterTextChanged. Chain data is therefore posted here explicitly.
        attributes?.value?.let {
            val templateText = ValueConverter.toStringValue(it)
            if (templateText != null) {
                binding.inputEditText.setText(templateText)
                this@DynamicTextFieldView.template?.id?.let { id ->
                    postChainData(pageIndex, id, templateText)
                }
            }
        }

        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not implemented
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not implemented
            }

            override fun afterTextChanged(s: Editable?) {
                validateInput()
                this@DynamicTextFieldView.template?.id?.let { id ->
                    postChainData(pageIndex, id, s.toString())
                }
            }
        })
    }

    /**
     * Inflates with no parent, then inserts the root as the first child, full width and wrapped
     * height.
     */
    private fun inflateBinding(context: Context) {
        binding = DataBindingUtil.bind<ViewDataBinding>(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.inflate_text,
                null
            )
        ) as TextInputFormBinding

        addView(binding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    init {
        inflateBinding(context)
    }

    /**
     * Fields are stored before setupView because every setup step reads attributes, template or
     * pageIndex.
     */
    fun bindTemplate(pageIndex: Int, template: TemplateData) {
        this.template = template
        this.attributes = template.attributes
        this.pageIndex = pageIndex

        setLabelFromDisplay(binding.validationTextView, attributes)
        setupView(binding)
        updateChainSelectOption(null, null, this, template)
    }

    /**
     * Only the first error's detail is shown; an empty list makes first() throw.
     */
    fun showErrors(errors: List<ApiError2>) {
        showError(
            message = errors.first().detail
        )
    }

    /**
     * Flag and enable changes both post the same OpenUrlListener action carrying the url and flag.
     */
    override fun onFlagChanged(url: String, flagged: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(
                url,
                flagged
            )
        )
    }

    override fun onEnabledChanged(url: String, flagged: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(
                url,
                flagged
            )
        )
    }

    /**
     * Validation runs only while the inner layout is visible and enabled. A null message, or one
     * starting with "skip" in any case, counts as a pass. A pass clears any active error and shows
     * the tooltip again. The method returns false only when an error is displayed.
     */
    fun validateInput(): Boolean {
        if (binding.innerLayout.visibility == VISIBLE && binding.innerLayout.isEnabled) {
            attributes?.let { attr ->
                attr.validation?.let {
                    val errorMessage = template?.id?.let { id ->
                        resolveValidationMessage(id, it, true, binding.inputEditText.text.toString())
                    }
                    if (errorMessage != null && !errorMessage.startsWith("skip", true)) {
                        showError(errorMessage)
                        return false
                    }
                }
            }
        }
        binding.inputLayout.run {
            if (this.isErrorEnabled) {
                this.error = null
                this.isErrorEnabled = false
                helperTextView?.let {
                    if (it.visibility == GONE) {
                        it.show()
                    }
                }
            }
        }
        return true
    }

    /**
     * Called on attach. It does nothing if setActivity was never called, the activity has been
     * collected, or no lifecycle owner is found.
     */
    fun observeViewModels() {
        if (::activity.isInitialized) {
            activity.get()?.let {
                val owner = LifecycleUtils.findLifecycleOwner(it) ?: return
                SolraNorStore.helper.run {
                    adsDataList.observe(owner, chainObserver)
                    retrieveFormCompletion.observe(owner, retrieveObserver)
                    updateFormCompletion.observe(owner, updateObserver)
                }
            }
        }
    }

    /**
     * A null argument keeps the previous reference.
     */
    fun setActivity(activity: Activity?) {
        activity?.let {
            this.activity = WeakReference(activity)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModels()
    }

    /**
     * Removes the same observer instances that observeViewModels registered, so re-attaching does
     * not leave duplicates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.helper.run {
            adsDataList.removeObserver(chainObserver)
            retrieveFormCompletion.removeObserver(retrieveObserver)
            updateFormCompletion.removeObserver(updateObserver)
        }
    }
}
