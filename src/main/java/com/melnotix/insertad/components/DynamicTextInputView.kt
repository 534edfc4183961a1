/*
 * Builds one form text field from a template: it inflates the input layout, configures it from the
 * template's attributes (keyboard, length limit, prefix/suffix, tooltip, prefilled value), and
 * posts the typed value through postChainData 300 ms after each edit. bindTemplate must run first
 * because every listener and observer reads the template, attributes and page index it stores.
 * setActivity must come before the view is attached so that subscribeToViewModel can find a
 * lifecycle owner; while attached, three observers on SolraNorStore.helper handle ads data,
 * shimmer state and values sent back by the server. validate runs on every text change and
 * switches between showError and clearError, which also hide or restore the tooltip and recolour
 * the counter.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import app.databinding2.TextInputFormBinding
import app.tracking.model.ApiError2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.listeners.CheckFlagListener
import app.resources.Logger
import app.resources4.DrawableIds
import app.resources4.FontIds
import com.melnotix.my.R
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils

/**
 * Also acts as the CheckFlagListener for links in the tooltip text; both of its callbacks forward
 * the URL to the store's dynamicActions.
 */
class DynamicTextInputView(context: Context) : SolraNorLayout(context),CheckFlagListener {
    /**
     * Assigned in init by inflateBinding, so every method after construction can use it.
     */
    private lateinit var binding: TextInputFormBinding

    // Activity used to show the keyboard and find the lifecycle owner.
    private lateinit var activity: WeakReference<Activity>

    // Attributes and template of the current component.
    private var attributes: Attributes? = null
    /**
     * Set by bindTemplate; its id is the key for saving, for validation and for matching
     * completion events.
     */
    private var template: TemplateData? = null
    /**
     * Page this field belongs to; events for other pages are ignored and saves are tagged with it.
     */
    private var pageIndex = 0
    /**
     * Passed as the last argument of every postChainData call. It becomes true after the first
     * delayed save completes, or when the prefilled value is blank.
     */
    private var skipNextSave = false

    // Tooltip view
    private var tooltipView: TextView? = null

    /**
     * Runs before the observer properties below are initialized, because Kotlin initializes in
     * declaration order; inflateBinding does not use them.
     */
    init {
        inflateBinding(context)
    }

    /**
     * Hands each new ads data list to handleAdsDataChange, together with this field's page,
     * template and itself.
     */
    private val adsDataObserver = Observer<ArrayList<AdsData>> { at ->
        handleAdsDataChange(pageIndex, at, template, this)
    }

    /**
     * Acts only when the event is for this page and names this template's id in blockFields. With
     * a null template, contains(null) is false for a list of ids, so nothing happens.
     */
    private val retrieveFormObserver = Observer<DynamicViewActions.RetrieveFormCompletion> { event ->
        if (event.pageIndex == pageIndex && event.blockFields?.contains(template?.id) == true) updateShimmerState(attributes,binding.rootLayout,binding.dividerView);
    }

    /**
     * Stops this field's shimmer when its block finishes, then copies any value the server
     * returned for this id into the field.
     */
    private val updateFormObserver = Observer<DynamicViewActions.UpdateFormCompletionData> { event ->
        val mapData = event.formCompletionResponse?.attributes
        val id = template?.id

        // The shimmer stop is independent of the value copy below: a response can stop the shimmer
        // without carrying a value, and the reverse.
        if(event.pageIndex == pageIndex && event.blockFields?.contains(id) == true) {
            stopShimmerLoading(binding.rootLayout,binding.dividerView)
        }

        if (mapData != null && mapData.containsKey(id)) {
            // Gson reads JSON numbers as Double, so a whole number is shown without ".0".
            val value = mapData[id].let {
                // 42.0 becomes "42", 3.5 stays "3.5", and a null entry becomes an empty string.
                if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it?.toString() ?: ""
            }
            // A returned value overwrites text the user already typed only when forceReplace is
            // set; otherwise it fills an empty field only.
            if (event.forceReplace || binding.inputEditText.text.isNullOrEmpty()) {
                binding.inputEditText.setText(value)
                // setText triggers the text watcher, and validate may then flag an empty required
                // field; clearing here keeps a blank server value from showing an error.
                if (value.isBlank()) clearError()
            }
        }
    }
    // Set up input field view.
    private fun setupInputField(binding: TextInputFormBinding) {
        // Must run before the prefill block at the end, which reads attributes.value and would
        // otherwise restore it.
        clearPrefilledValue()
        setTooltip(binding)

        // Set up font.
        binding.inputLayout.typeface = ResourcesCompat.getFont(context, FontIds.open_sans_regular)

        // Set minimum lines based on display row.
        attributes?.display?.row?.let {
            // row doubles as the multi-line switch in the keyboard mapping below.
            binding.inputEditText.minLines = it
        }

        // Display numeric keyboard for integer type
        if (template?.type == "integer") {
            // This writes into the shared attributes object, so an integer field is always mapped
            // to TYPE_CLASS_NUMBER whatever keyboard the template named.
            attributes?.display?.keyboard = "numeric"
        }

        // Set keyboard according to display support.
        attributes?.display?.keyboard?.let {
            // Unknown keyboard names fall back to plain text. The text is multi-line only when
            // display.row is set, for example "text" with row 3 gives TYPE_CLASS_TEXT with the
            // multi-line flag.
            val type = when (it) {
                "numeric",
                "number" -> InputType.TYPE_CLASS_NUMBER

                "decimal" -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                "tel" -> InputType.TYPE_CLASS_PHONE
                "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "url" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                else ->
                    if (attributes?.display?.row == null) {
                        InputType.TYPE_CLASS_TEXT
                    } else {
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
                    }
            }

            if ("decimal".equals(it, ignoreCase = true)) {
                // For "decimal", input is limited to digits and the dot; the key listener is set
                // before inputType.
                binding.inputEditText.keyListener = DigitsKeyListener.getInstance("0123456789.")
            }

            binding.inputEditText.inputType = type
        }

        // Special setup for textarea input type
        val isTextArea = template?.type?.equals("textarea", ignoreCase = true) == true
        if (isTextArea) {
            // Textarea fields get no end icon, so the end-icon visibility toggles below have
            // nothing to show for them.
            binding.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        }

        // Set max length if any and show counter.
        val maxLength =
            attributes
                ?.validation
                ?.firstOrNull { it.type == "max_length" }
                ?.value
                ?.let { ValueConverter.toDouble(it)?.roundToInt() }

        maxLength?.let {
            binding.inputLayout.counterMaxLength = it
            binding.inputLayout.isCounterEnabled = true

            // Allow max length
            binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(it))
        }

        // Set hint.
        attributes?.display?.subLabel?.let { binding.inputLayout.hint = it }

        // Show end icon mode when focus is true.
        binding.inputEditText.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(binding, view, hasFocus)
        }

        // Set prefix and suffix text
        attributes?.display?.apply {
            // The prefix view is looked up by its Material id after prefixText is set. Its layout
            // params are then replaced so it fills the field's height and centers the text next to
            // the input.
            prefix
                ?.takeIf { it.isNotEmpty() }
                ?.let { pre ->
                    binding.inputLayout.prefixText = pre + "  " // Need two space

                    val textView =
                        binding.inputLayout.findViewById<AppCompatTextView>(R.id.textinput_prefix_text)

                    textView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                        )
                    textView.gravity = Gravity.CENTER
                }

            // Mirrors the prefix handling, with the padding spaces placed before the suffix text.
            suffix
                ?.takeIf { it.isNotEmpty() }
                ?.let { suf ->
                    binding.inputLayout.suffixText = "  " + suf

                    val textView =
                        binding.inputLayout.findViewById<AppCompatTextView>(R.id.textinput_suffix_text)

                    textView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                        )
                    textView.gravity = Gravity.CENTER
                }
        }

        // Capture and Update data when key up
        binding.inputEditText.addTextChangedListener(
            object : TextWatcher {
                // Runs after every change, including the change made by setText inside this method
                // and by server or prefill updates.
                override fun afterTextChanged(editable: Editable?) {
                    // Leading zeros are stripped from integer input: "007" becomes "7" and "000"
                    // becomes "0". Any non-digit after the digits is dropped as well. The nested
                    // setText calls this watcher again, and that call stops because the result no
                    // longer starts with "0", or already equals the text.
                    val isInteger = template?.type == "integer"

                    // Remove leading zeros
                    if (isInteger && editable?.startsWith("0") == true) {
                        "^(0*)(\\d+)".toRegex().find(editable)?.let { match ->
                            val cleaned = match.groupValues[2]
                            if (cleaned != editable.toString()) {
                                Logger.instance.debug("replaced int -> $cleaned")
                                binding.inputEditText.setText(cleaned)
                            }
                        }
                    }

                    // Show end icon when has value.
                    editable?.let { binding.inputLayout.isEndIconVisible = it.length > 0 }

                    // Capture value when 'editable' has been updated
                    io.reactivex.rxjava3.core.Completable
                        .timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            object : CompletableObserver {
                                // Each change starts its own 300 ms timer, and nothing cancels or
                                // disposes of an earlier one. onComplete runs on the main thread.
                                override fun onSubscribe(d: Disposable) {
                                }

                                // The string is read from the editable when the timer fires, not
                                // when the key was typed.
                                override fun onComplete() {
                                    // Save data
                                    val id = template?.id
                                    val type = template?.type

                                    if (id != null && type != null && editable != null) {
                                        val editableString = editable.toString()
                                        // Integer fields post the parsed number when the text
                                        // parses. They post the blank string when the field is
                                        // cleared, so an empty value is still saved. Text that is
                                        // neither a number nor blank is not posted.
                                        if (type == "integer") {
                                            ValueConverter.toInteger(editableString)?.let {
                                                postChainData(
                                                    pageIndex,
                                                    id,
                                                    it,
                                                    true,
                                                    skipNextSave,
                                                )
                                            }

                                            if (editableString.isBlank()) {
                                                postChainData(
                                                    pageIndex,
                                                    id,
                                                    editableString,
                                                    true,
                                                    skipNextSave,
                                                )
                                            }
                                        } else {
                                            postChainData(
                                                pageIndex,
                                                id,
                                                editableString,
                                                true,
                                                skipNextSave,
                                            )
                                        }
                                    }
                                    // Set after the save attempt on every timer completion,
                                    // including when id, type or editable was null.
                                    skipNextSave = true
                                }

                                override fun onError(e: Throwable) {
                                }
                            },
                        )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                // validate runs on every keystroke, so a fixed error clears at once and a new one
                // appears without waiting for the delayed save.
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Try to clear the error
                    validate()
                }
            },
        )

        // Set prefilled value
        attributes?.value?.let { anyValue ->
            template?.type?.let { type ->
                ValueConverter.toStringValue(anyValue)?.let { stringValue ->
                    if (stringValue.isNotBlank()) {
                        if (type == "integer") {
                            ValueConverter.toDouble(stringValue)?.let { number ->
                                binding.inputEditText.setText(
                                    ValueConverter.formatDecimal(
                                        number,
                                    ),
                                )
                            }
                        } else {
                            binding.inputEditText.setText(stringValue)
                        }
                    } else {
                        // A blank prefill sets the text to nothing and sets the flag before any
                        // save has run.
                        skipNextSave = true
                    }
                }
            }
        }
    }

    // When EditText is focused.
    private fun onFocusChanged(
        binding: TextInputFormBinding,
        view: View,
        hasFocus: Boolean,
    ) {
        // Long-click, and with it the text selection menu, is available only while the field has
        // focus.
        binding.inputEditText.isLongClickable = hasFocus

        if (hasFocus) {
            // Focusing clears any shown error. It returns on the next keystroke if the text is
            // still invalid, because onTextChanged calls validate.
            clearError()

            // Set placeholder.
            attributes?.display?.placeholder?.let {
                ValueConverter.toStringValue(it)?.let { hint ->
                    binding.inputEditText.hint = hint
                }
            }

            // Restores the end icon for existing text when focus returns.
            binding.inputEditText.text?.let { binding.inputLayout.isEndIconVisible = it.length > 0 }

            // Keyboard display depends on setActivity having been called; a collected activity is
            // skipped.
            binding.inputEditText.requestFocus()
            // Show keyboard.
            activity.get()?.let { AppHelpers.showKeyboard(it) }
        } else {
            // Clear hint.
            binding.inputEditText.hint = ""
        }
    }

    // Try to clear error if has
    private fun clearError() {
        // Does nothing when no error is shown, so calling it on every valid keystroke is cheap. It
        // undoes each style change made by showError.
        if (binding.inputLayout.isErrorEnabled) {
            // Reset error and color.
            binding.inputLayout.error = null
            binding.inputLayout.isErrorEnabled = false

            // Change color text counter back to grey.
            val counterTextView = binding.inputLayout.findViewById<TextView>(R.id.textinput_counter)
            counterTextView?.let {
                val counterColor = ContextCompat.getColor(it.context, R.color.black_99000000)
                it.setTextColor(counterColor)
            }

            // Show tooltip back.
            tooltipView?.let {
                if (it.visibility == View.GONE) {
                    ViewUtils.show(it)
                }
            }
        }
    }

    /**
     * Inflates with no parent, binds the result as TextInputFormBinding, and inserts it at index 0
     * so it sits before any child the parent layout adds. It fills the width and wraps the height.
     */
    private fun inflateBinding(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(R.layout.inflate_text, null)) as TextInputFormBinding
        this.addView(
            binding.getRoot(),
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    // Reset prefilled value if needed.
    private fun clearPrefilledValue() =
        SolraNorStore.helper.loading.value?.let { hasFlag ->
            if (hasFlag) {
                // While the store's loading flag is true, the template's stored value is dropped,
                // so the prefill block leaves the field empty.
                attributes?.value = null
            }
        }

    // Show validation error text.
    private fun showError(errorMessage: String) {
        // Error text size, drawable and colour are applied on every call because the error view is
        // looked up again each time.
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = errorMessage

        val errorTextView = binding.inputLayout.findViewById<TextView>(R.id.textinput_error)
        errorTextView.textSize = 12f
        errorTextView.compoundDrawablePadding = 16

        val errorTextColor = ContextCompat.getColor(context, R.color.red_b50505)
        errorTextView.setTextColor(errorTextColor)
        val drawableError =
            ContextCompat.getDrawable(
                context,
                DrawableIds.ic_error_validate,
            )
        errorTextView.setCompoundDrawablesWithIntrinsicBounds(drawableError, null, null, null)

        // Turn counter to be red.
        val counterTextView = binding.inputLayout.findViewById<TextView>(R.id.textinput_counter)
        counterTextView?.let {
            val errorColor = ContextCompat.getColor(it.context, R.color.red_b50505)
            it.setTextColor(errorColor)
        }

        // The tooltip is hidden while an error shows; clearError shows it again only if it is
        // GONE.
        tooltipView?.let { ViewUtils.hide(it) }
    }

    // Set tooltip if any.
    private fun setTooltip(binding: TextInputFormBinding) {
        // Helper text must be enabled before the helper view can be found. The found view is kept
        // in tooltipView for showError and clearError. Passing this as listener routes link clicks
        // to onFlagChanged.
        attributes?.display
            ?.tooltip
            ?.takeIf { it.isNotEmpty() }
            ?.let { tip ->
                binding.inputLayout.isHelperTextEnabled = true
                val helperTextView = binding.inputLayout.findViewById<TextView>(R.id.textinput_helper_text)
                helperTextView?.let { tv ->
                    tooltipView = tv
                    setLinkText(tv, tip, this, false)
                    tv.textSize = 14f
                    ViewUtils.show(tv)
                }
            }
    }

    /**
     * Stores template, attributes and page index before setupInputField, because the setup and the
     * watcher it installs read them. Calling it again adds a second text watcher.
     */
    fun bindTemplate(
        pageIndex: Int,
        template: TemplateData
    ) {
        this.template = template
        this.attributes = template.attributes
        this.pageIndex = pageIndex

        setLabelFromDisplay(binding.validationTextView, attributes)
        setupInputField(binding)
        updateChainSelectOption(null, null, this, template)
    }

    fun showErrors(errors: List<ApiError2>) {
        // Only the first error's detail is shown. first() throws NoSuchElementException on an
        // empty list.
        val msg = errors.first().detail
        showError(msg)
    }

    // Listen link text click.
    override fun onFlagChanged(
        url: String,
        isFlagged: Boolean,
    ) {
        // Flag changes from tooltip links are posted to the store for whoever handles URL actions.
        SolraNorStore
            .helper
            .dynamicActions
            .postValue(DynamicViewActions.OpenUrlListener(url, isFlagged))
    }

    // Validate the input; show the error and return false when it is invalid.
    fun validate(): Boolean {
        // Hidden or disabled fields always pass validation and have any error cleared.
        val enable = binding.innerLayout.visibility == View.VISIBLE && binding.innerLayout.isEnabled

        if (enable) {
            val errorMsg =
                attributes
                    ?.validation
                    ?.let { validation ->
                        val id = template?.id

                        if (id != null) {
                            val value = binding.inputEditText.text.toString()

                            // Perform validation
                            resolveValidationMessage(
                                id,
                                validation,
                                existsInAdsData = true,
                                value = value,
                            )
                        } else {
                            null
                        }
                    }
            // A null message and the sentinel "skip", in any case, both count as valid.
            if (errorMsg != null && !errorMsg.equals("skip", ignoreCase = true)) {
                showError(errorMsg)
                return false
            }
        }

        clearError()
        return true
    }

    /**
     * Posts the same OpenUrlListener action as onFlagChanged, carrying the enabled state.
     */
    override fun onEnabledChanged(
        url: String,
        isEnabled: Boolean,
    ) {
        SolraNorStore.helper.dynamicActions
            .postValue(DynamicViewActions.OpenUrlListener(url, isEnabled))
    }

    /**
     * Does nothing until setActivity has supplied an activity, or when no lifecycle owner can be
     * found for it. Calling it again re-adds the same observer instances.
     */
    fun subscribeToViewModel() {
        if (this::activity.isInitialized) {
            activity.get()?.let { activity ->
                val owner = LifecycleUtils.findLifecycleOwner(activity) ?: return
                SolraNorStore.helper.apply {
                    adsDataList.observe(owner, adsDataObserver)

                    retrieveFormCompletion.observe(
                        owner,
                        retrieveFormObserver,
                    )

                    updateFormCompletion.observe(
                        owner,
                        updateFormObserver,
                    )
                }
            }
        }
    }

    /**
     * Subscribes on every attach; onDetachedFromWindow removes the same three observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        subscribeToViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // also remove retrieveFormCompletion and updateFormCompletion observers
        with(SolraNorStore.helper) {
            adsDataList.removeObserver(adsDataObserver)
            retrieveFormCompletion.removeObserver(retrieveFormObserver)
            updateFormCompletion.removeObserver(updateFormObserver)
        }
    }

    // Set activity to handle keyboard pop up.
    fun setActivity(activity: Activity?) {
        // A null activity is ignored, so the previous reference, if any, is kept.
        if (activity != null) {
            this.activity = WeakReference(activity)
        }
    }
}
