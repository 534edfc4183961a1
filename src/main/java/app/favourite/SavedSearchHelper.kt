/*
 * Lets the user name and save the current listing search, then sends it to the server and reports
 * the result in alert dialogs. showSaveSearchDialog opens a dialog pre-filled by buildSearchTitle.
 * Its save button's ClickListenerBuilder joins the search parameters into a query string, tracks
 * the click and calls submitSavedSearch, whose callback picks an alert based on the status code.
 * Titles and tracking read the selected category and location from SearchQuery's shared state
 * rather than from the arguments. The notification methods write a preference flag and the
 * AdConfig flag, then call a saved-search view model taken from a lazily built component.
 */
package app.favourite

import app.analytics.PageName2
import app.analytics.SearchTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.DialogHelper
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.ListSearchViewModel
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel
import com.melnotix.my.widgets.ClearableEditText
import app.common.AppUtils
import app.config.AdConfig
import errors.ErrorType
import app.injection.AppComponent
import app.injection.AppComponent2
import app.loading.LazyCreator
import org.json.JSONObject
import analytics.search.SearchAnalytics
import app.tracking.EventAction
import app.tracking.EventLabel
import app.resources.ErrorCode
import app.tracking.GtmTracker
import app.tracking.ScreenName

/**
 * Its only own state is the lazily built component. Context, view models and search data arrive as
 * arguments on each call, or are read from SearchQuery.
 */
class SavedSearchHelper constructor(context: Context) {

    /**
     * Built on the first read of service, from the application context of the constructor's
     * Context. Every later read reuses the same component.
     */
    private val serviceLazy = lazy {
        AppComponent2
            .builder()
            .application(context.applicationContext as Application)
            .build()
    }

    /**
     * Read only by the forced-logout branch and the two notification methods, so the component is
     * never built unless one of them runs.
     */
    private val service: AppComponent
        get() = serviceLazy.value

    /**
     * The context must be a FragmentActivity, because it is cast to one for the progress dialog,
     * and showAlert also casts it to an Activity. A blank name is rejected before any request is
     * made.
     */
    private fun submitSavedSearch(
        context: Context,
        savedSearchViewModel: SavedSearchViewModel,
        userId: String,
        savedSearchName: String,
        queryParams: String,
        advancedFilters: Map<String, FilterAttribute>?,
        mainPosition: Int,
        secondPosition: Int,
        buildingName: String
    ) {
        // Trimming makes a name of only spaces count as empty. Such a name gets an error alert and
        // createSavedSearch is never called.
        if (savedSearchName.trim().isEmpty()) {
            showAlert(
                context,
                true,
                context.getString(R.string.error_saved_search_name_title),
                context.getString(R.string.error_saved_search_name_desc)
            )
        } else {
            // The callback dismisses this progress dialog before looking at the outcome, so it
            // closes on every branch.
            DialogHelper.showProgress(context as FragmentActivity, context.getString(R.string.loading))
            // The query string is sent with a leading "?", e.g. "q=car&region=1" becomes
            // "?q=car&region=1"; normalizeQuery strips it again.
            savedSearchViewModel.createSavedSearch(
                userId,
                savedSearchName,
                "?$queryParams"
            ) { isSuccess, statusCode, error, _ ->
                DialogHelper.dismissProgress(context)
                // Only the first server error is shown; any further errors in the response are
                // ignored.
                val firstError = error?.errors?.firstOrNull()
                // ALREADY_REPORTED and BAD_REQUEST are handled the same way. The server's error
                // title and detail are shown if present; otherwise a fixed "similar saved search"
                // message is shown.
                if (statusCode == ErrorCode.ALREADY_REPORTED.code) {
                    if (firstError != null) {
                        showAlert(
                            context,
                            true,
                            firstError.title,
                            firstError.detail
                        )
                        return@createSavedSearch
                    } else {
                        showAlert(
                            context,
                            true,
                            context.getString(R.string.similar_saved_search_title),
                            context.getString(R.string.similar_saved_search_message)
                        ) {
                            // Runs only when the user taps OK on the alert, so an alert dismissed
                            // another way is not tracked. The empty string in the label adds
                            // nothing, giving "floating_save | similar_saved_search".
                            trackEvent(
                                context,
                                advancedFilters,
                                mainPosition,
                                secondPosition,
                                buildingName,
                                "Save this search - $savedSearchName",
                                "floating_save" + "" + " | similar_saved_search"
                            )
                        }
                        return@createSavedSearch
                    }
                } else if (statusCode == ErrorCode.BAD_REQUEST.code) {
                    if (firstError != null) {
                        showAlert(
                            context,
                            true,
                            firstError.title,
                            firstError.detail
                        )
                        return@createSavedSearch
                    } else {
                        showAlert(
                            context,
                            true,
                            context.getString(R.string.similar_saved_search_title),
                            context.getString(R.string.similar_saved_search_message)
                        ) {
                            trackEvent(
                                context,
                                advancedFilters,
                                mainPosition,
                                secondPosition,
                                buildingName,
                                "Save this search - $savedSearchName",
                                "floating_save" + "" + " | similar_saved_search"
                            )
                        }
                        return@createSavedSearch
                    }

                } else if (statusCode > ErrorCode.BAD_REQUEST.code) {
                    // Any status code above BAD_REQUEST's code arrives here. A first error whose
                    // title matches ErrorType.INVALID_TOKEN.msg, ignoring case, forces a logout
                    // through the component; every other case gets a generic error alert.
                    if (firstError != null
                        && ErrorType.INVALID_TOKEN.msg.equals(firstError.title, ignoreCase = true)
                    ) {
                        service
                            .createAuthViewModel()
                            .forceLogout(context)
                    } else {
                        showAlert(
                            context,
                            true,
                            context.getString(R.string.error_title),
                            context.getString(R.string.general_error)
                        )
                    }
                } else if (!isSuccess) {
                    showAlert(
                        context,
                        false,
                        context.getString(R.string.success),
                        context.getString(R.string.bookmarks_save_success)
                    ) {
                        trackEvent(
                            context,
                            advancedFilters,
                            mainPosition,
                            secondPosition,
                            buildingName,
                            "Save this search - $savedSearchName",
                            "floating_save" + "" + " | success"
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows nothing if the Activity is finishing, and then the callback never runs. The isError
     * flag only chooses between the alert icon and the info icon.
     */
    private fun showAlert(
        context: Context,
        isError: Boolean,
        title: String?,
        message: String?,
        function: (() -> Unit)? = null
    ) {
        if (!((context as Activity).isFinishing)) {
            val builder = AlertDialog.Builder(context, R.style.MudahMaterialDialogStyle)

            if (isError) {
                builder.setIcon(android.R.drawable.ic_dialog_alert);
            } else {
                builder.setIcon(android.R.drawable.ic_dialog_info);
            }

            // The callback runs before the dismiss and only from the OK button. Closing the dialog
            // any other way, such as with the back key, skips it.
            builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    function?.invoke()
                    dialog.dismiss()
                }

            // show() returns the dialog it displayed, so the divider is hidden only once the
            // dialog exists on screen.
            val alertDialog = builder.show()
            AppUtils.hideTitleDivider(context, alertDialog)
        }
    }

    /**
     * Joins the "q" value, the place and the category name with " - ". For example, q=car, area
     * "Petaling Jaya, Selangor" and category Cars gives "car - Petaling Jaya - Cars". With no q
     * and an empty area, it gives "<region> - Cars".
     */
    private fun buildSearchTitle(
        searchParams: Map<String, String>
    ): String {
        val strName = StringBuilder()
        val searchQuery = searchParams["q"]
        if (!searchQuery.isNullOrEmpty()) {
            strName.append(searchQuery).append(" - ")
        }
        val location = SearchQuery.getSelectedLocation()
        // Only the text before the first comma of the area name is kept. When the area name is
        // empty, the region name is used instead.
        strName.append(if (!AppHelpers.isNullOrEmptyText(location?.selectedAreaName)) location?.selectedAreaName!!.split(",")[0] else location?.selectedRegionName)
        strName.append(" - ").append(SearchQuery.selectedCategory?.name)
        return strName.toString()
    }

    /**
     * Every step is inside the try block. Any exception while building or showing the dialog is
     * passed to CrashReporter, and the user then sees no dialog.
     */
    fun showSaveSearchDialog(
        context: Context,
        savedSearchViewModel: SavedSearchViewModel,
        listSearchViewModel: ListSearchViewModel,
        advancedFilters: Map<String, FilterAttribute>?,
        userId: String,
        parameters: Map<String, String>,
        buildingName: String,
        mainPosition: Int,
        secondPosition: Int
    ) {
        // A missing "adsby" maps to "All" and exactly "true" maps to "Company". Any other value,
        // including "false", maps to "Private".
        val adSellerType = when (parameters["adsby"]) {
            null -> "All"
            "true" -> "Company"
            else -> "Private"
        }
        try {
            // The positive button is given a null listener, and its real handler is attached once
            // the dialog is shown. A handler attached straight to the button does not auto-dismiss
            // the dialog, so ClickListenerBuilder dismisses it itself.
            val dialogAnnounce = MaterialAlertDialogBuilder(context, R.style.MudahMaterialDialogStyle)
                .setTitle(R.string.bookmarks_dialog_title)
                .setView(View.inflate(context, R.layout.dialog_save_ad_watch, null))
                .setPositiveButton(R.string.bookmarks_dialog_button_save, null)
                .setNegativeButton(R.string.bookmarks_dialog_button_cancel,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .create()

            // AlertDialog creates its buttons and inflated views only on show, so findViewById and
            // getButton must run inside this listener.
            dialogAnnounce.setOnShowListener { dialog ->
                val edtDialogComment =
                    dialogAnnounce.findViewById<ClearableEditText>(R.id.edtDialogComment)
                val editText: EditText? = edtDialogComment?.getEditTextView()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                editText?.let { imm.showSoftInput(it, 0) }
                editText?.requestFocus()

                // The title is computed each time the dialog is shown and pre-filled into the
                // field, with the cursor placed after its last character.
                val strName = buildSearchTitle(parameters)
                editText?.setText(strName)
                editText?.setSelection(strName.length)

                val saveBtn = dialogAnnounce.getButton(AlertDialog.BUTTON_POSITIVE)
                val cancelBtn = dialogAnnounce.getButton(AlertDialog.BUTTON_NEGATIVE)

                saveBtn.setOnClickListener(
                    ClickListenerBuilder(
                        listSearchViewModel,
                        dialogAnnounce,
                        this,
                        context,
                        parameters,
                        advancedFilters,
                        mainPosition,
                        secondPosition,
                        buildingName,
                        savedSearchViewModel,
                        userId,
                        adSellerType
                    )
                )

                // Setting a listener on the button replaces the dialog's own handler, so the
                // dismiss listener passed at creation does not run. That is why this handler
                // dismisses the dialog last.
                cancelBtn.setOnClickListener {
                    hideKeyboard(it, context)
                    // Tracks strName, the pre-filled title, not whatever the user may have typed.
                    trackEvent(
                        context,
                        advancedFilters,
                        mainPosition,
                        secondPosition,
                        buildingName,
                        "Save this search - $strName",
                        "floating_save | cancel"
                    )
                    GtmTracker.trackEnumLabelEvent(
                        it.context,
                        EventAction.SAVE_PROMPT,
                        ScreenName.MY_SAVED_SEARCH,
                        EventLabel.CANCEL
                    )

                    dialogAnnounce.dismiss()
                }
            }

            dialogAnnounce.show()
            AppUtils.hideTitleDivider(context, dialogAnnounce)
        } catch (e: Exception) {
            CrashReporter.recordException(e)
        }
    }

    /**
     * Does nothing for a null view. The keyboard is hidden using the view's window token.
     */
    private fun hideKeyboard(view: View?, context: Context) {
        view?.let {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Snapshots SearchQuery's selected category and location as JSON by serialising them with
     * Gson; a null selection becomes an empty object. It passes SearchQuery.searchParams, not the
     * parameters map given to the dialog.
     */
    private fun trackEvent(
        context: Context,
        advancedFilters: Map<String, FilterAttribute>?,
        mainPosition: Int,
        secondPosition: Int,
        buildingName: String,
        title: String,
        label: String
    ) {
        val selectedCategory = SearchQuery.selectedCategory
        val gson = Gson()
        val selectedCategoryJson = if (selectedCategory != null) {
            JSONObject(gson.toJson(selectedCategory))
        } else {
            JSONObject()
        }
        val selectedLocation = SearchQuery.getSelectedLocation()
        val selectedLocationJson = if (selectedLocation != null) {
            JSONObject(gson.toJson(selectedLocation))
        } else {
            JSONObject()
        }

        SearchTracker().trackSearch(
            context.applicationContext,
            SearchQuery.searchParams,
            advancedFilters,
            selectedCategoryJson,
            selectedLocationJson,
            app.analytics.EventLabel.SEARCH_TYPE_MAIN.value,
            title,
            mainPosition,
            secondPosition,
            PageName2.AD_LIST.value,
            "none",
            buildingName,
            label,
            null
        )
    }

    /**
     * Three steps, in order: the stored preference is set to false, then the AdConfig flag, then
     * the saved searches are refreshed through a view model from the component.
     */
    fun disableNotifications(context: Context) {
        SharedPreferencesUtils.saveValueToSecondaryPrefs(context, "notification_saved_search", false)
        AdConfig.setSavedSearchNotification(false)
        service.createSavedSearchViewModel().refreshSavedSearches()
    }

    /**
     * Decodes only "%20" and removes at most one leading "?". For example, "?q=red%20car" becomes
     * "q=red car". Null or empty input is returned as is.
     */
    fun normalizeQuery(query: String?): String? {
        return if (!query.isNullOrEmpty()) {
            var normalizedQuery = query.replace("%20", " ")
            if (normalizedQuery.startsWith("?")) {
                normalizedQuery = normalizedQuery.substring(1)
            }
            normalizedQuery
        } else query
    }

    /**
     * Stores true in the same preference key and AdConfig flag that disableNotifications clears,
     * then calls deleteSavedSearch with ssId on a view model from the component.
     */
    fun enableNotifications(context: Context, ssId: String) {
        SharedPreferencesUtils.saveValueToSecondaryPrefs(context, "notification_saved_search", true)
        AdConfig.setSavedSearchNotification(true)
        service.createSavedSearchViewModel().deleteSavedSearch(ssId)
    }

    // Saves the search named in the dialog and submits it.
    private class ClickListenerBuilder(
        private val listSearchViewModel: ListSearchViewModel,
        private val dialogAnnounce: AlertDialog,
        private val savedSearchAlert: SavedSearchHelper,
        private val context: Context,
        private val parameters: Map<String, String>,
        private val advancedFilters: Map<String, FilterAttribute>?,
        private val mainPosition: Int,
        private val secondPosition: Int,
        private val buildingName: String,
        private val savedSearchViewModel: SavedSearchViewModel,
        private val userId: String,
        private val adSellerType: String
    ) : View.OnClickListener {

        /**
         * The category analytics run first and are asynchronous: they fire from loadCategoryList's
         * callback and do not hold up the save. The name is read from the field before the dialog
         * is dismissed. Then the query string is built, the save is tracked, and submitSavedSearch
         * sends it.
         */
        override fun onClick(view: View) {
            // Skipped when no category is selected or available as a default; the save still goes
            // ahead.
            val selectedCategory = listSearchViewModel.getSelectedCategoryOrDefault()
            if (selectedCategory != null) {
                listSearchViewModel.loadCategoryList(selectedCategory) { selectedCategoryList ->
                    SearchAnalytics().trackSavedSearchClick(
                        view.context,
                        selectedCategoryList.toMutableList(),
                        advancedFilters,
                        adSellerType
                    )
                }
            }
            val edtDialogComment =
                dialogAnnounce.findViewById<ClearableEditText>(R.id.edtDialogComment)
            val editText: EditText? = edtDialogComment?.getEditTextView()
            // Whatever the field holds is taken as the name. A blank name is only rejected later,
            // in submitSavedSearch.
            val queryName = "${editText?.text}"
            savedSearchAlert.hideKeyboard(view, context)
            dialogAnnounce.dismiss()

            val stringParams = StringBuilder()
            // Pairs are joined in map iteration order with values as given, e.g. {q=car, region=1}
            // gives "q=car&region=1&" before the last "&" is dropped.
            for ((key, value) in parameters) {
                stringParams.append(key + "=" + value)
                stringParams.append("&")
            }

            // Drop the trailing separator.
            if (stringParams.isNotEmpty()) {
                // This only ever removes the separator added after the last pair. An empty
                // parameters map leaves the string empty, so submitSavedSearch sends just "?".
                if ("&".equals(stringParams.last().toString(), ignoreCase = true)) {
                    stringParams.deleteCharAt(stringParams.lastIndexOf("&"))
                }
            }
            savedSearchAlert.trackEvent(
                context,
                advancedFilters,
                mainPosition,
                secondPosition,
                buildingName,
                "Save this search - $queryName",
                "floating_save | save"
            )
            savedSearchAlert.submitSavedSearch(
                context,
                savedSearchViewModel,
                userId,
                queryName,
                stringParams.toString(),
                advancedFilters,
                mainPosition,
                secondPosition,
                buildingName
            )
        }
    }

    /**
     * The companion passes the constructor reference to LazyCreator, with Context as its argument
     * type.
     */
    companion object : LazyCreator<SavedSearchHelper, Context>(::SavedSearchHelper)

}
