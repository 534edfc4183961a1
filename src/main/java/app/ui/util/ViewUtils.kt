/*
 * Collects view helpers for snackbars, visibility, form errors, text watching, image loading,
 * keyword highlighting, measuring and one-shot focus. Most are stateless extensions; tryToFocus
 * reads and clears a flag held by AppHelpers, and setSafeClickListener wraps the callback in a
 * SafeClickListener with its default 1000 ms debounce. The ViewUtils object forwards to the
 * extensions for Java-style callers, and requestFocusOnce is its name for tryToFocus.
 */
package app.ui.util

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import com.facebook.login.widget.LoginButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String.showSnackbar(view: View?) {
    // A null view yields no snackbar, so nothing is shown.
    val snackBar = view?.let {
        Snackbar.make(it, this, Snackbar.LENGTH_LONG).apply {
            val snackBarLayout = this.view
            // The outer layout is made transparent, and its first child, when present, carries the
            // custom background with 8 px padding on every side.
            snackBarLayout.setBackgroundColor(ContextCompat.getColor(it.context, android.R.color.transparent))
            if (snackBarLayout is FrameLayout && snackBarLayout.childCount > 0) {
                val snackBarView = snackBarLayout.getChildAt(0)
                snackBarView.apply {
                    setBackgroundResource(DrawableIds.bg_snack_bar)
                    setPadding(8, 8, 8, 8)
                }
            }
        }
    }
    snackBar?.apply {
        // Anchored to the same view it was created from.
        setAnchorView(view)
        animationMode = Snackbar.ANIMATION_MODE_FADE
        show()
    }
}

fun LoginButton.setFacebookIcon(context: Context) {
    ResourcesCompat.getDrawable(
        context.resources,
        DrawableIds.com_facebook_button_icon,
        null
    )!!.also {
        // Bounds are set by hand at twice the intrinsic size because setCompoundDrawables uses the
        // drawable's own bounds; the !! above throws if the drawable cannot be loaded.
        it.setBounds(
            0,
            0,
            (it.intrinsicWidth * 2F).toInt(),
            (it.intrinsicHeight * 2F).toInt()
        )
        setCompoundDrawables(it, null, null, null)
    }
}

val Context.statusBarHeight: Int
    get() {
        val resources = resources
        // getIdentifier returns 0 when the platform has no such dimension, which maps to a height
        // of 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

fun RecyclerView.ViewHolder.findViewInHolder(id: Int) = itemView.findViewById<View>(id)

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun AppCompatEditText.setErrorIfBlank(
    layout: TextInputLayout?,
    errorMessage: String,
    shouldRequestFocus: Boolean = false,
    errorCallback: (Boolean) -> Unit = {}
) {
    val editable = text
    // Null text counts as not blank and reports false, while whitespace-only text counts as blank;
    // the callback runs in both branches with whether an error was set.
    if (editable != null && editable.isBlank()) {
        layout?.error = errorMessage
        if (shouldRequestFocus) layout?.requestFocus()
        errorCallback.invoke(true)
    } else {
        errorCallback.invoke(false)
    }
}

fun View.measureWrapContent() {
    // Views without layout params are measured as match-parent width and wrap-content height.
    val layoutParams = this.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    val widthSpec =
        ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width)
    val heightSpec = if (layoutParams.height > 0) {
        View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY)
    } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }

    // Only the measured width and height change; no layout pass runs.
    measure(widthSpec, heightSpec)
}

fun EditText.addTextWatcher(
    textInputLayout: TextInputLayout,
    callback: (String) -> Unit = {}
) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The first edit after an error disables and clears it; later edits skip this while
            // errors stay disabled.
            if (textInputLayout.isErrorEnabled) {
                textInputLayout.isErrorEnabled = false
                textInputLayout.error = null
            }
        }

        override fun afterTextChanged(editable: Editable?) {
            // Receives the full text after each change.
            callback(editable.toString())
        }
    })
}

fun AppCompatImageView.loadImage(context: Context, url: String?) {
    if (!url.isNullOrBlank()) {
        Glide.with(context).load(url).into(this@loadImage)
    }
    // A null or blank url hides the view without starting a load; otherwise the view is shown
    // while Glide fills it.
    visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) =
    setOnClickListener(SafeClickListener { onSafeClick(it) })

fun TextInputLayout.setErrorMessage(error: String?) {
    if (!error.isNullOrBlank()) {
        this.error = error
        // Child 1 gets 60 px left padding whenever an error is shown.
        this.getChildAt(1).setPadding(60, 0, 0, 0)
    } else {
        this.clearFocus()
        this.error = null
        // On clearing, child 1 is hidden only when the layout has exactly two children.
        if (this.childCount == 2) this.getChildAt(1).visibility = View.GONE
    }
}

fun AppCompatTextView.highlightKeyword(
    context: Context,
    inputPhrase: String,
    regexKeyword: String,
    colorResId: Int
) {
    val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(inputPhrase)
    // The pattern is case-insensitive and the input is lowercased, so matching ignores case.
    // regexKeyword is a regex, not literal text.
    val keywordPattern = Pattern.compile(regexKeyword, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    // Match offsets come from the lowercased copy and are applied to the spannable built from the
    // original phrase.
    val keywordMatcher: Matcher = keywordPattern.matcher(inputPhrase.lowercase())

    // Every match gets its own span, so repeated keywords are all coloured.
    while (keywordMatcher.find()) {
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
            keywordMatcher.start(),
            keywordMatcher.end(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spannable
}

fun View.tryToFocus() {
    // When the AppHelpers flag is off, nothing happens; otherwise it is turned off before focus is
    // requested, and this function never sets it back.
    if (!AppHelpers.isEnabled()) return
    AppHelpers.setEnabled(false)
    val view = this

    fun requestFocus() {
        try {
            view.requestFocus()
        } catch (classCastException: ClassCastException) {
            // A ClassCastException from requestFocus is recorded rather than thrown.
            CrashReporter.recordException(classCastException)
        }
    }

    with(view) {
        // Only a view not already focusable in touch mode is made so for now; its listener
        // replaces any existing one, then on the next focus change it reverts the flag and posts
        // clearFocus.
        if (!isFocusableInTouchMode) {
            isFocusableInTouchMode = true
            onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
                v.isFocusableInTouchMode = false
                v.post { v.clearFocus() }
            }
        }
        // Posting defers the request until the messages already queued ahead of it have run.
        post(::requestFocus)
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Static-style entry points for callers that write `ViewUtils.x(view, ...)`. */
object ViewUtils {
    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun makeInvisible(view: View) = view.makeInvisible()

    @JvmStatic
    fun findViewInHolder(holder: RecyclerView.ViewHolder, id: Int): View = holder.findViewInHolder(id)

    @JvmStatic
    fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeClickListener(onSafeClick)

    @JvmStatic
    fun addTextWatcher(editText: EditText, textInputLayout: TextInputLayout, callback: (String) -> Unit = {}) =
        editText.addTextWatcher(textInputLayout, callback)

    @JvmStatic
    fun setErrorMessage(textInputLayout: TextInputLayout, error: String?) = textInputLayout.setErrorMessage(error)

    @JvmStatic
    fun requestFocusOnce(view: View) = view.tryToFocus()

    @JvmStatic
    fun setFacebookIcon(button: LoginButton, context: Context) = button.setFacebookIcon(context)

    /** The status bar height in pixels from the platform dimension; 0 when the platform has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
