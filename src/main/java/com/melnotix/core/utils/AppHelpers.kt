package com.melnotix.core.utils

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ErrorCode
import app.resources.Logger
import app.tracking.model.ApiError2
import app.tracking.model.ErrorResponse
import app.ui.util.formatIntWithCommas
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.regex.Pattern
import okhttp3.ResponseBody
import retrofit2.HttpException

class AppHelpers {
    companion object {
        /**
         * A single flag in the companion object, shared by all callers in the process and false
         * until setEnabled is called.
         */
        private var enabled: Boolean = false

        /*
        isNullOrEmpty
        @returns Boolean
         */
        @JvmStatic
        fun isNullOrEmptyText(mText: String?) = mText == null || mText.isEmpty()

        @Throws(IOException::class)
        fun readResponseBody(responseBody: ResponseBody?): String {
            var json = ""
            if (responseBody != null) {
                val source = responseBody?.source()
                // Buffers the whole body, so the clone below sees all of it. Reading the clone
                // leaves the body's own buffer unconsumed for any later reader.
                source?.request(java.lang.Long.MAX_VALUE)
                val buffer = source?.buffer
                try {
                    val clone = buffer?.clone()
                    // If the source or buffer is null, the result is the text "null" rather than
                    // an empty string.
                    json = clone?.readString(Charset.forName("UTF-8")).toString()
                } catch (e: JsonSyntaxException) {
                    Logger.logError("jsonException: ", e)
                    CrashReporter.reporter.recordException(e)
                }
            }
            return json
        }

        @JvmStatic
        fun setEnabled(value: Boolean) {
            this.enabled = value
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        // Replace each old value in the phrase with its url-encoded query param
        fun replaceEncodedParams(
            phrase: String,
            oldValue: List<String>,
            queryParams: List<String>
        ): String {
            var newPhrase: String = phrase
            if (oldValue.size == queryParams.size) {
                queryParams.forEachIndexed { index, it ->
                    val encodedQuery = URLEncoder.encode(it, "UTF-8")
                    // Each old value is replaced only at its first occurrence, literally and in
                    // list order. For example, "q=KEY" with ["KEY"] and ["a b"] gives "q=a+b".
                    // When the lists differ in size, the phrase is returned unchanged.
                    newPhrase = newPhrase.replaceFirst(oldValue[index], encodedQuery)
                }
            }
            return newPhrase
        }

        fun buildStyledPrice(
            context: Context,
            value: String,
            red_color: Int
        ): SpannableStringBuilder {
            // split the price from its suffix at the comma
            val split = value.split(",").toTypedArray()

            // the suffix is the second part, without its first space
            val priceSuffex = if (split.size > 1) split[1].replaceFirst(" ", "") else ""
            val priceText = if (split.isNotEmpty()) SpannableString(split[0]) else SpannableString("")

            val priceSuffexSs = SpannableString(priceSuffex)
            val spanColorValue = ContextCompat.getColor(context, red_color)
            // colorize the price
            priceText.setSpan(
                ForegroundColorSpan(spanColorValue), 0,
                priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            priceText.setSpan(
                UnderlineSpan(), 0, priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // make the price bold
            priceText.setSpan(StyleSpan(Typeface.BOLD), 0, priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // make the suffix bold
            priceSuffexSs.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                priceSuffexSs.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val priceComponent = SpannableStringBuilder()

            priceComponent.append(priceText)
            // Without a suffix, neither the comma nor the line break is added.
            if (priceSuffexSs.length > 0) { // if there is suffix append to the second line
                priceComponent.append(",") // adding comma
                priceComponent.append("\n") // adding a nextline
                priceComponent.append(priceSuffexSs) // adding suffix
            }

            return priceComponent
        }

        fun buildUrlWithParams(optionUrl: String, data: HashMap<String, Any>): String {
            val uri = Uri.parse(optionUrl)
            var baked = ""
            if (uri != null) {
                var scheme = uri.scheme.orEmpty()
                var host = uri.encodedAuthority.orEmpty()
                var query = uri.encodedQuery.orEmpty()
                var path = uri.encodedPath.orEmpty()

                val pathMatches = path.split("/")
                val queryMatches = query.split("&")

                pathMatches.forEach { p ->
                    if (p.contains("{{")) {
                        val pathParamValue =
                            data[p.replace("{{", "").replace("}}", "")]?.toString()
                        path = path.replace(p, pathParamValue.orEmpty())
                    }
                }

                queryMatches.forEach { p ->
                    if (p.contains("{{")) {
                        // Group 2 is the name between the braces and cannot contain '='. Values
                        // are inserted as their toString() text without URL encoding.
                        val matches = Regex("(\\{\\{)([^=]+)(\\}\\})").find(p)
                        matches?.let { match ->
                            val paramName = match.groupValues[2] // Extract query param name
                            val matchVal = data[paramName]?.toString().orEmpty()
                            query = query.replace("{{$paramName}}", matchVal)
                        }
                    }
                }

                // The result is rebuilt from scheme, host (with its port), path and query only, so
                // any fragment is dropped. Without both a scheme and a host, the result is "".
                if (scheme.isNotBlank() && host.isNotBlank()) {
                    baked = "$scheme://$host"
                    if (path.isNotBlank()) {
                        baked += path
                    }
                    if (query.isNotBlank()) {
                        baked += "?$query"
                    }
                }
            }
            return baked
        }

        // Normalize html new lines to <br/> tags for coverting to spannable with
        // html tags
        fun normalizeHtmlBreaks(text: String?): String? {
            var cleaned = text
            // Null input is returned as null.
            if (text != null) {
                // Normalize strong tags to b tags
                if (cleaned!!.contains("<strong>")) cleaned = cleaned.replace("<strong>", "<b>")
                if (cleaned.contains("</strong>")) cleaned = cleaned.replace("</strong>", "</b>")

                // Convert new lines to <br/> tags
                if (cleaned.contains("\n")) cleaned = cleaned.replace("\n", "<br/>")
            }
            return cleaned
        }

        fun removeYearSuffix(subject: String): String {
            // The "1995 or older" form is checked first. Otherwise the plain year pattern would
            // strip only "1995" and leave "or older" behind.
            val regex1995older = "1995 (Or|or|OR) (older|OLDER|Older)"
            val olderRegex = regex1995older.toRegex()

            val yearRegex = "(19|20)\\d{2}".toRegex()

            // Only a match at the very start counts, and then every match is removed. For example,
            // "2015 Honda City" gives "Honda City", while "Honda City 2015" is returned unchanged.
            if (olderRegex.find(subject)?.range?.contains(0) == true) {
                return olderRegex.replace(subject, "").trim()
            } else if (yearRegex.find(subject)?.range?.contains(0) == true) { // resolve year
                return yearRegex.replace(subject, "").trim()
            }

            return subject
        }

        @JvmStatic
        fun htmlToSpannable(htmlToNormalize: String?): Spannable {
            // Null or empty input gives an empty Spannable.
            var htmlToSpannable =  if (htmlToNormalize.isNullOrEmpty()) "" else htmlToNormalize
            // replace mis-encoded bullet points with the html entity
            htmlToSpannable = htmlToSpannable.replace("\u00e2\u0080\u00a2", "&bull;")
            return Html.fromHtml(htmlToSpannable, Html.FROM_HTML_MODE_LEGACY) as Spannable
        }

        // Show the html body in the text view with clickable phone numbers
        fun bindLinkifiedText(bodyValue: String, textView: TextView, context: Context?, onCompleteCallback: ((success: Boolean) -> Unit)) {

            // cleanup the html for new line breaks
            val cleanedHtmlString = AppHelpers.normalizeHtmlBreaks(bodyValue)
            val hText = SpannableString(AppHelpers.htmlToSpannable(cleanedHtmlString))

            // Digits, dashes and spaces may sit between the first and last digit. For example,
            // "012-345 6789" matches the leading-0 branch: "0", then 10 middle characters, then
            // "9".
            Linkify.addLinks(
                    hText,
                    Pattern.compile("0[0-9- ]{7,14}[0-9]|60[0-9- ]{7,13}[0-9]|\\+60[0-9- ]{7,12}[0-9]"),
                    "tel:"
            )
            // Every URLSpan is rewired to dial, including links that came from anchor tags in the
            // HTML, not just the phone numbers added above.
            val urlSpans = hText.getSpans(0, hText.length, URLSpan::class.java)
            for (span: URLSpan in urlSpans) {
                attachLinkClick(hText, span, context, onCompleteCallback)
            }
            // Without a movement method the clickable spans never receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(hText, TextView.BufferType.SPANNABLE)

            // Resets the scroll so the new text shows from the top.
            if (textView.scrollY != 0) {
                textView.scrollY = 0
            }
        }

        private fun attachLinkClick(spannable: Spannable, span: URLSpan, context: Context?, callback: ((success: Boolean) -> Unit)) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Skips a span that is no longer attached to this text.
            if (start < 0 || end < 0) return

            // Get link focus and invoke callback
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    // code executed when user clicks on the link hence the call of the callback
                    if (context != null) {
                        callback.invoke(true)
                        ContactIntents.dialPhone(span.url, context)
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The original URLSpan is dropped so that only the dial span above handles a tap on
            // this range.
            spannable.removeSpan(span)
        }

        fun formatPriceRange(min: Int?, max: Int?, measuredIn: String?): String {
            // A null or empty unit leaves a trailing space after the amount.
            val nondefinedMeasure = if (measuredIn == null || measuredIn.isEmpty()) "" else measuredIn
            if (min != null && max != null) {
                return "RM ${min.formatIntWithCommas()} - ${max.formatIntWithCommas()} $nondefinedMeasure"
            } else if (min == null && max != null) {
                return "RM ${max.formatIntWithCommas()} $nondefinedMeasure"
            } else if (min != null && max == null) {
                return "RM ${min.formatIntWithCommas()} $nondefinedMeasure"
            }
            // Reached only when both bounds are null.
            return "Negotiable"
        }

        /**
         * Get current country for number parsing
         * @returns the network country iso, or the sim country iso when that is empty
         */
        @JvmStatic
        fun getCountryIso(context: Context): String {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Falls back to the SIM country when the network reports none. Any failure is
                // reported and yields "".
                return if (AppHelpers.isNullOrEmptyText(tm.networkCountryIso)) { // check for an empty iso
                    tm.simCountryIso
                } else tm.networkCountryIso
            } catch (e: Exception) {
                CrashReporter.reporter.recordException(e)
                return "" // fallback to an empty string
            }
        }

        fun isAuthError(e: Throwable?): Boolean {
            if (e != null) {
                if (e is HttpException) {
                    // HTTP 401 and 402 both count as auth failures.
                    if (e?.code() == 402 || e?.code() == ErrorCode.UNAUTHORIZED.code) {
                        return true
                    }
                }
                if (e is IOException) {
                    // An IOException counts only when its message equals the invalid-token message
                    // exactly.
                    if (e.message != null && e.message.equals(ErrorCode.INVALID_TOKEN.message)) {
                        return true
                    }
                }
            }
            return false
        }

        /*
            Hide Keyboard

            @description Hide the keyboard for the given view
         */
        fun hideKeyboard(searchView: View?, context: Context) {
            if (searchView != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        /*
        Hide Keyboard

        @description Attempt to hide the keyboard and catch any crashes, and return the crash to the reporter
     */
        fun hideKeyboardForActivity(activity: Activity?) {
            try {
                if (activity == null) return
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                //Find the currently focused view, so we can grab the correct window token from it.
                var view = activity.currentFocus
                // With no focused view there is no window token to hide from, so the window's soft
                // input mode is set to always hidden instead.
                if (view != null) {
                    imm.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } else {
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }
            } catch (ne: NullPointerException) {
                CrashReporter.reporter.recordException(ne)
                // The exception message is used as the key, with an empty value.
                if (ne.localizedMessage != null) CrashReporter.reporter.setStringKey(
                    ne.localizedMessage,
                    ""
                )
            } catch (e: Exception) {
                CrashReporter.reporter.recordException(e)
                if (e.localizedMessage != null) CrashReporter.reporter.setStringKey(
                    e.localizedMessage,
                    ""
                )
            }
        }

        /**
         * Lets the window resize for the soft keyboard, so form fields stay visible while typing.
         */
        fun setupWindow(activity: Activity) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        /*
         Show Keyboard

         @description Attempt to show the keyboard and catch any crashes, and return the crash to the reporter
      */
        fun showKeyboard(activity: Activity?) {
            try {
                if (activity == null) return
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                //Find the currently focused view, so we can show the keyboard for it.
                var view = activity.currentFocus
                if (view != null) {
                    // Nothing happens when no view has focus.
                    imm.showSoftInput(view, 0)
                }
            } catch (ne: NullPointerException) {
                CrashReporter.reporter.recordException(ne)
                if (ne.localizedMessage != null) CrashReporter.reporter.setStringKey(
                    ne.localizedMessage,
                    ""
                )
            } catch (e: Exception) {
                CrashReporter.reporter.recordException(e)
                if (e.localizedMessage != null) CrashReporter.reporter.setStringKey(
                    e.localizedMessage,
                    ""
                )
            }
        }

        /*
            Unbind Drawables

            @description Detach background callbacks and remove the children of the view tree
         */
        @JvmStatic
        fun unbindDrawables(view: View?) {
            if (view != null && view.background != null) {
                // Detaches the background drawable from this view so it no longer calls back into
                // it.
                view.background.callback = null
            }
            if (view != null && view is ViewGroup) {
                // Children are unbound before their parent drops them, so the whole tree is
                // visited.
                for (i in 0 until view.childCount) {
                    unbindDrawables(view.getChildAt(i))
                }
                try {
                    // AdapterView does not support removeAllViews and throws, so its children are
                    // only unbound, never removed.
                    if (view !is AdapterView<*>) {
                        view.removeAllViews()
                    }
                } catch (e: Exception) {
                    // ignore views that cannot drop their children
                }
            }
        }

        /*
            Clear Activity

            @description Hide the keyboard of an activity that is closing
         */
        fun clearActivity(activity: Activity) {
            hideKeyboardForActivity(activity)
        }

        /*
            Hide Dialog Divider

            @description Hide the dialog containment divider
         */
        fun hideDialogDivider(context: Context, dialog: Dialog) {
            // If no such id exists, or the dialog has no divider, nothing is hidden.
            val dividerId = context.getResources().getIdentifier("titleDivider", "id", "android")
            val divider = dialog.findViewById<View>(dividerId)
            divider?.setVisibility(View.GONE)
        }

        /*
            Read Data From Asset File
        */
        fun readAssetFile(context: Context, fileName: String): String {
            val builder = StringBuilder()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(
                    InputStreamReader(context.getAssets().open(fileName), "UTF-8")
                )

                // read line by line until the end of the file
                var mLine: String? = reader.readLine()
                while (mLine != null) {
                    builder.append(mLine)
                    mLine = reader.readLine()
                }
            } catch (e: IOException) {
                //log the exception
                e.printStackTrace()
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        //log the exception
                        e.printStackTrace()
                    }
                }
            }
            return builder.toString()
        }

        /*
            Focus view and show keyboard

            @description request focus on the view and show the keyboard when it got focus.
         */
        fun focusAndShowKeyboard(view: View) {
            // The keyboard is shown only if the view actually took focus.
            if (view.requestFocus()) {
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /*
           Cancel the notification with the given id
        */
        fun cancelNotification(context: Context, notificationId: Int) {
            val mNotificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.cancel(notificationId)
            Logger.log("Notification CANCELED with id: $notificationId")
        }

        /*
            Cancel a notification that is bundled

            If the notification is the only one in its bundle, cancel it
         */
        fun cancelBundledNotification(context: Context, bundleNotificationId: String, notificationId: Int) {
            val mNotificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationsInCurrentBundle: ArrayList<StatusBarNotification> = ArrayList()
            // collect the active notifications of this bundle
            for (item in mNotificationManager.activeNotifications) {
                if (item.notification.group == bundleNotificationId) {
                    notificationsInCurrentBundle.add(item)
                }
            }
            // if it only has one, then cancel for cleanup
            if (notificationsInCurrentBundle.size == 1) {
                mNotificationManager.cancel(notificationId)
            }
        }

        fun hasTelephony(context: Context): Boolean {
            val packageManager: PackageManager = context.getPackageManager()

            // Require at least one of phone or CDMA.
            var devicePhoneCapable: Boolean = try {
                packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ||
                        packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)
            } catch (e: Exception) {
                false
            }
            return devicePhoneCapable
        }

        /*
          Check if the application is installed

          @description used to check is application is installed so actions can be taken
        */
        fun isPackageInstalled(context: Context, uri: String): Boolean {
            val packageManager = context.packageManager
            // Detect if the package is installed or not using the package manager
            return try {
                // The argument is a package name. Any failure, including an unknown package,
                // yields false.
                packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: Exception) {
                false
            }
        }

        // Null check for generic strings - return string
        fun nullToString(string:String?):String {
            // Null becomes the literal text "null", not an empty string.
            return if (string != null) string else "null"
        }

        // Read the api errors from the body of a failed http response
        fun parseErrorMessages(e: Throwable?): List<ApiError2> {
            var errors: List<ApiError2> = listOf()

            if (e is HttpException) {
                val code = e.code()

                // Both bounds are inclusive, so 500 is parsed too. The body is read from a clone,
                // as in readResponseBody, so it is not consumed.
                if (code in 400..500) {
                    val responseBody = e.response()?.errorBody()

                    responseBody?.let {
                        val source = it.source()
                        source.request(java.lang.Long.MAX_VALUE)
                        val buffer = source.buffer
                        val gson = GsonBuilder().create()
                        val json: String?
                        try {
                            val clone = buffer?.clone()
                            json = clone?.readString(Charset.forName("UTF-8"))
                            val actualMeta = gson.fromJson(json, ErrorResponse::class.java)
                            // An empty list is returned for a non-HTTP error, a code outside the
                            // range, a missing body, unparsable JSON or a response without errors.
                            errors = actualMeta?.errors ?: listOf()
                        } catch (e: JsonSyntaxException) {
                            Logger.logError("jsonException: ", e)
                            CrashReporter.reporter.recordException(e)
                        }
                    }
                }
            }
            return errors
        }
    }
}
