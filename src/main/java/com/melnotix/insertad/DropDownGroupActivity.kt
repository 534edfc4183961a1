/*
 * Shows the value options of one dropdown group in an expandable list, with an optional keyword
 * search against a server URL, and returns the chosen group to the caller as the activity result.
 * onCreate reads the group from the intent and either asks the view model to load options from a
 * URL or shows the options the group already carries. The view model's liveData states come back
 * through dropDownGroupState, which fills the options list or the shared search result list. Typed
 * text goes through a debounced flow into searchAds. A selection made through the SearchListener
 * callbacks ends in finishWithGroup, and a pre-selected option is scrolled into view using heights
 * from row layouts inflated and measured off-screen.
 */
package com.melnotix.insertad

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.solranor.DropDownViewModel
import app.auth2.BaseActivity
import app.databinding2.AppBarInsertAdBinding
import app.insertad.ui.ActivityTransitions
import app.insertad.ui.GlideImageGetter
import app.insertad.ui.InsertAdHelper
import app.listeners.SearchListener
import com.melnotix.my.R
import resources.StringResources
import app.tracking.model.ApiError2
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils
import app.ui.util.measureWrapContent
import com.google.android.material.textfield.TextInputEditText
import com.melnotix.core.utils.AppHelpers
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.ChildValueOption
import com.melnotix.model.solranor.DropDownActionState
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.ValueOption
import com.melnotix.model.solranor.search.SearchData
import adapter.DropDownGroupAdapter
import adapter.SearchResultAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

/**
 * Row adapters are given this activity as their SearchListener, so taps on options and search
 * results come back to onDropDownSelected and onSearchChanged.
 */
class DropDownGroupActivity : BaseActivity(), SearchListener {

    /**
     * Read from the intent, then changed in place (valueOptions, searchData,
     * selectedChildValueOption) and sent back as the result, so those changes reach the caller.
     */
    private var dropDownGroup: DropDownGroup? = null
    private var expandableAdapter: DropDownGroupAdapter? = null
    /**
     * Built over searchDataList itself, so handleSearchResponse changes the list and then only
     * notifies this adapter.
     */
    private var searchAdapter:SearchResultAdapter? = null

    private lateinit var binding: AppBarInsertAdBinding
    /**
     * Defaults to -1 when the extra is absent; used to match error states to this screen and sent
     * back with the result.
     */
    private var pageIndex = -1
    /**
     * Taken from the "tagName" extra and sent back under "templateName"; empty when absent.
     */
    private var templateName: String = ""
    private var searchTitle:String = ""

    private lateinit var dropDownGroupViewModel: DropDownViewModel
    private val searchDataList: ArrayList<SearchData> = ArrayList()
    /**
     * Holds the text collection started in actionSearchBarViews so onDestroy can cancel it.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drop_down_group)

        // initData must run first, because actionSearchBarViews reads dropDownGroup, which
        // initData fills from the intent.
        initData()
        setupListeners()
        actionSearchBarViews()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the collector ends the callbackFlow, whose awaitClose removes the text
        // watcher.
        searchJob?.cancel()
    }

    /**
     * Called when a listed option is picked directly.
     */
    override fun onDropDownSelected(dropDownGroup: DropDownGroup) {

        AppHelpers.hideKeyboardForActivity(this) // hide keyboard on selection child
        // Drops any earlier search pick so the caller sees only this direct choice.
        dropDownGroup.searchData = null
        finishWithGroup(dropDownGroup)

    }

    /**
     * Called when a search result row is picked.
     */
    override fun onSearchChanged(searchData: SearchData) {

        AppHelpers.hideKeyboardForActivity(this) // hide keyboard on selection child
        applySearchResult(searchData)

    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super.onBackPressed, so the keyboard is hidden and the transition applied as
        // the screen closes.
        AppHelpers.hideKeyboardForActivity(this)
        ActivityTransitions.applyScaleOpenTransition(this)

    }

    private fun initData() {
        dropDownGroupViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(DropDownViewModel::class.java)

        // If the extra is missing the group stays null: no options are shown, and the search field
        // is locked because no search URL is found.
        dropDownGroup = intent.getParcelableExtra("drop_down_group_data") as DropDownGroup?
        pageIndex = intent.getIntExtra("pageIndex", -1)
        templateName = intent.getStringExtra("tagName").orEmpty()
        searchTitle = intent.getStringExtra("search_title").orEmpty()

        // A non-null options object routes loading through the view model, which happens only when
        // it has a valueOptionUrl. Options already stored on the group are shown directly only
        // when options is null.
        if (dropDownGroup?.options != null) {

            dropDownGroup?.options?.valueOptionUrl?.let { valueUrl ->

                // load value when url exists
                val replacedDynamicUrl: String = InsertAdHelper.buildUrlWithData(valueUrl, SolraNorStore.helper.adsData.ads)

                // The response arrives later as a ValueOptionResponse state in dropDownGroupState.
                dropDownGroupViewModel.loadValueOptions(this, pageIndex, templateName, replacedDynamicUrl)

            }

        } else {
            // load value when urls are null
            dropDownGroup?.valueOptions?.let { showValueOptions(it) }
        }

        // The title is set before actionSearchBarViews attaches the text watcher, so this preset
        // text does not start a search.
        if (searchTitle.isNotBlank()) {
            binding.searchEditText.setText(searchTitle)
            ViewUtils.hide(binding.searchIcon)
            hideKeyboardAndClearFocus()
        }

        // Runs after the title is set, so setupSearchAdapter's focus request is skipped when a
        // title was given.
        setupSearchAdapter()

        // Every state from the view model, whether for value options or search, is handled by
        // dropDownGroupState.
        LifecycleUtils.observeNonNull(this, dropDownGroupViewModel.liveData, this::dropDownGroupState)
    }

    private fun hideKeyboardAndClearFocus() {
        binding.searchEditText.clearFocus()
        AppHelpers.hideKeyboard(binding.searchEditText, this)
    }

    /**
     * Used when the group has no search URL: the field becomes read-only and shows subLabel as
     * text rather than as a hint.
     */
    private fun lockSearchField() {
        binding.searchEditText.isFocusable = false
        binding.searchEditText.isCursorVisible = false
        dropDownGroup?.subLabel?.let { binding.searchEditText.setText(it) }
        binding.searchInputLayout.isEndIconVisible = false
        ViewUtils.hide(binding.searchIcon)
    }

    private fun actionSearchBarViews() {
        if (dropDownGroup?.search?.searchUrl.isNullOrEmpty()) {
            lockSearchField()
        } else {
            dropDownGroup?.subLabel?.let { binding.searchEditText.setHint(it) }
            // launchWhenStarted pauses collection while the activity is stopped and picks it up
            // again on restart.
            searchJob = lifecycleScope.launchWhenStarted {
                textWatcherFlow(binding.searchEditText).collect {
                    ViewUtils.hide(binding.emptyStateMessage)
                    // Receives only text that stayed unchanged for 300 ms, as set up in
                    // textWatcherFlow.
                    handleSearchTextInput(it)
                }
            }
        }
    }

    /**
     * With text present, "{{keyword}}" in the search URL is replaced with the typed text, the
     * search is requested, and the options list is hidden until a response arrives. With empty
     * text the options list is shown again and the progress bar hidden.
     */
    private fun handleSearchTextInput(searchKeyword: CharSequence?) {
        if (!searchKeyword.isNullOrEmpty()) {
            dropDownGroup?.search?.searchUrl?.let { url ->
                templateName?.let { templateName ->
                    val finalUrl = AppHelpers.replaceEncodedParams(
                        url,
                        listOf("{{keyword}}"),
                        listOf(searchKeyword.toString())
                    )
                    dropDownGroupViewModel.searchAds(
                       this, pageIndex, templateName, searchKeyword.toString(), finalUrl
                    )
                    // The adapter is given the keyword for the rows it binds.
                    searchAdapter?.setKeyword(searchKeyword.toString())
                }
            }

            ViewUtils.hide(binding.emptyState)
            ViewUtils.hide(binding.resultList)

        } else {
            ViewUtils.hide(binding.progressBar)
            ViewUtils.hide(binding.emptyState)
            ViewUtils.show(binding.resultList)
        }
    }

    /**
     * Loading, the two error kinds and the two success kinds each update the views; any other
     * state is ignored.
     */
    private fun dropDownGroupState(state: DropDownActionState) {
        when (state) {
            is DropDownActionState.Loading -> {
                ViewUtils.show(binding.progressBar)
                ViewUtils.hide(binding.emptyStateMessage)
            }

            is DropDownActionState.Error -> {
                // Error and SearchError differ only in the fallback message used when the error
                // list is empty: options.errorMessage or search.errorMessage.
                state.tagName?.let { showValidationError(state.pageIndex, it, state.errorList, false) }
            }

            is DropDownActionState.SearchError -> {
                state.tagName?.let { showValidationError(state.pageIndex, it, state.errorList, true) }
            }

            is DropDownActionState.SuccessSearchResponse -> {
                handleSearchResponse(state)
            }

            is DropDownActionState.ValueOptionResponse -> {
                handleValueOptionResponse(state)
            }

            else -> {
            }
        }
    }

    private fun handleSearchResponse(state: DropDownActionState.SuccessSearchResponse) {
        // Cleared before the response is checked, so results from an earlier keyword are dropped
        // even when this response is empty.
        searchDataList.clear()
        ViewUtils.hide(binding.progressBar)

        val searchData = state.searchResponse.searchData
        if (!searchData.isNullOrEmpty()) {
            // For 3 results and keyword car, search_count is formatted with 3 and "\"car\"", the
            // keyword wrapped in literal quotes.
            binding.emptyStateTitle.text = getString(
                StringResources.search_count,
                searchData.size,
                "\"" + state.searchKeyword + "\""
            )

            searchDataList.addAll(searchData)
            searchAdapter?.notifyDataSetChanged()
            // Goes back to the first row so a new result set is not shown at the old scroll
            // position.
            binding.suggestionList.layoutManager?.scrollToPosition(0)
            ViewUtils.show(binding.emptyState)

        } else {
            // Show message if no results
            binding.emptyStateTitle.text = getString(
                StringResources.dropdown_group_search_empty,
                "\"" + state.searchKeyword + "\""
            )
            // In the empty case only the title view is shown; the result list is not notified.
            ViewUtils.show(binding.emptyStateTitle)
        }
    }

    private fun handleValueOptionResponse(state: DropDownActionState.ValueOptionResponse) {
        // A response without valueOption leaves the current list as it is.
        state.valueOptionResponse.valueOption?.let {
            showValueOptions(it)
        }
    }

    /**
     * The result is RESULT_OK even for a null group; in that case no extras are attached.
     */
    private fun finishWithGroup(dropDownGroup: DropDownGroup?) {
        val intent = Intent(this, InsertAdActivity::class.java)
        if (dropDownGroup != null) {
            intent.putExtra("drop_down_group_option", dropDownGroup)
            intent.putExtra("pageIndex", pageIndex)
            intent.putExtra("templateName", templateName)
        }
        setResult(RESULT_OK, intent)
        finish()
        ActivityTransitions.applyScaleOpenTransition(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSearchAdapter() {
        // searchDataList is passed by reference, so later addAll and clear calls are what this
        // adapter displays.
        searchAdapter = SearchResultAdapter(searchDataList, this, null, dropDownGroup?.id, dropDownGroup?.groupId)
        binding.suggestionList.adapter = searchAdapter

        // Focus goes to the field only when no title was preset.
        if (binding.searchEditText.text.isNullOrEmpty()) {
            binding.searchEditText.requestFocus()
        }
    }

    /**
     * The search pick is stored on the group as if it were the selected option. parentPosition is
     * the index of the option whose groupValue matches the first search value, ignoring case. The
     * loop does not stop early, so with duplicate matches the last index wins.
     */
    private fun applySearchResult(searchData: SearchData) {
        // This should behave like the selected option element
        dropDownGroup?.searchData = searchData

        // Find the position where the search value is in the list which exist in the value options
        searchData.attributes?.searchValueOptions?.let { searchValueOptions ->
            val searchValue = searchValueOptions[0].value
            dropDownGroup?.valueOptions?.let {
                for (position in it.indices) {
                    if (it[position].groupValue.equals(searchValue, ignoreCase = true)) {
                        dropDownGroup?.searchData?.parentPosition = position
                    }
                }
            }
        }

        // Clears any earlier child choice so the caller uses only the search pick.
        dropDownGroup?.selectedChildValueOption = null
        dropDownGroup?.let { finishWithGroup(it) }
    }

    private fun showValidationError(
        errorPageIndex: Int,
        tag: String,
        errors: List<ApiError2>,
        searchError: Boolean
    ) {
        // States are ignored unless they were produced for this page index and template name,
        // compared without case.
        if (errorPageIndex == pageIndex && tag.equals(templateName, ignoreCase = true)) {

            if (errors.isNotEmpty()) {
                // Only the first error's detail is shown.
                val healthCheckError = errors.first()
                showHtmlMessage(binding.emptyStateMessage, healthCheckError.detail)
                ViewUtils.hide(binding.progressBar)
            } else {
                // With no error details, the group's own message is used: the search one for
                // search errors, the options one otherwise. If that message is null, the progress
                // bar stays visible.
                when (searchError) {
                    true -> {
                        dropDownGroup?.search?.errorMessage?.let {
                            showHtmlMessage(binding.emptyStateMessage, it)
                            ViewUtils.hide(binding.progressBar)
                        }
                    }
                    false -> {

                        dropDownGroup?.options?.errorMessage?.let {
                            showHtmlMessage(binding.emptyStateMessage, it)
                            ViewUtils.hide(binding.progressBar)
                        }
                    }
                }

            }
        }
    }

    /**
     * Parses the HTML with a Glide image getter for embedded images, then swaps each URLSpan for a
     * ClickableSpan that opens the link.
     */
    private fun showHtmlMessage(view:TextView, value: String) {
        //Set html message with image getter
        val htmlMessage = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY,
            GlideImageGetter(view), null)

        //Set link option with url span
        val messageSpannable = SpannableStringBuilder(htmlMessage)
        // Collects every link span across the whole parsed text.
        val urls: Array<URLSpan> = messageSpannable.getSpans(0, htmlMessage.length, URLSpan::class.java)
        for (span in urls) {
            linkifySpan(messageSpannable, span)
        }
        view.text = messageSpannable
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.show(view)
    }

    /**
     * The new span keeps the same range and flags as the URLSpan it replaces. Its click opens the
     * URL with ACTION_VIEW in a new task.
     */
    private fun linkifySpan(builder: SpannableStringBuilder, span: URLSpan) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(span.url)
                startActivity(intent)
            }
        }
        builder.setSpan(clickable, start, end, flags)
        // Removing the original afterwards leaves only the ClickableSpan on that text range.
        builder.removeSpan(span)
    }

    private fun setupListeners() {

        // The start icon behaves like the back button.
        binding.searchInputLayout.setStartIconOnClickListener {
            onBackPressed()
        }

        // Clearing the text makes the flow deliver empty text, which shows the options list again.
        binding.searchInputLayout.setEndIconOnClickListener {
            binding.searchEditText.text?.clear()
            binding.searchEditText.requestFocus()
            AppHelpers.showKeyboard(this)
        }

        binding.resultList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging the options list hides the keyboard, but only while the search field
                // has focus.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding.searchEditText.isFocused) {
                        hideKeyboardAndClearFocus()
                    }
                }
            }

        })

    }

    /**
     * Each text change is sent as the field's Editable. With a CONFLATED buffer only the latest
     * value waits, and debounce(300) lets through only text that stays unchanged for 300 ms.
     * Typing "a" then "ab" within 300 ms delivers just "ab".
     */
    private fun textWatcherFlow(textView: TextInputEditText): Flow<CharSequence?> =
        callbackFlow {
            val listener = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // trySendBlocking keeps the TextWatcher callback synchronous while handing the
                    // value to the flow.
                    trySendBlocking(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The search icon is toggled on every keystroke, without the debounce, and is
                    // shown only while the field is empty.
                    binding.searchIcon.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            textView.addTextChangedListener(listener)
            awaitClose { textView.removeTextChangedListener(listener) }
        }
            .buffer(Channel.CONFLATED)
            .debounce(300L)

    /**
     * Stores the options on the group and replaces the list adapter on each call. It then restores
     * the scroll position of a previously selected child or search pick.
     */
    private fun showValueOptions(valueOptions: List<ValueOption>) {
        dropDownGroup?.let { dropDownGroup ->
            dropDownGroup.valueOptions = valueOptions
            ViewUtils.hide(binding.progressBar)

            expandableAdapter = DropDownGroupAdapter(valueOptions, dropDownGroup , this)
            binding.resultList.adapter = expandableAdapter

            // Set the expanded_type value for layout group
            dropDownGroup.defaultCollapsed?.let {
                // Rows start expanded when defaultCollapsed is false and collapsed when it is
                // true; when it is null the adapter keeps its own default.
                expandableAdapter?.isExpanded = !it
            }

            dropDownGroup.selectedChildValueOption?.let {
                val position = it.parentPosition
                if (position != null) {
                    // Handle the expanded parent space when scroll position
                    val scrollOffset = computeOffsetForPosition(valueOptions, position, dropDownGroup , it)
                    // doOnPreDraw waits until the list has laid out its rows, then scrolls by the
                    // computed pixel offset.
                    binding.resultList.doOnPreDraw {
                        it.scrollBy(0, scrollOffset)
                    }
                }
            }

            // Scroll down to the selected searched option
            dropDownGroup.searchData?.let {
                val position = it.parentPosition
                if (position != null) {
                    val searchOption =  it.attributes?.searchValueOptions
                    if (searchOption != null) {
                        // The parent row comes from parentPosition, set in applySearchResult from
                        // the first search value; the child row inside it is the last search
                        // value.
                        val scrollOffset = computeOffsetForPosition(valueOptions, position, dropDownGroup , searchOption.last())
                        binding.resultList.doOnPreDraw {
                            it.scrollBy(0, scrollOffset)
                        }
                    }
                }
            }

        }
    }

    /**
     * Inflates a parent row without attaching it and measures it at wrap content to get the height
     * used for every parent row; gives 0 if inflation yields null.
     */
    private fun computeOffsetForPosition(valueOptions:List<ValueOption>, position:Int, dropDownGroup: DropDownGroup, childValueOption: ChildValueOption): Int {
        val parentView  = View.inflate(this, R.layout.inflate_dropdowngroup_parent, null)
        if (parentView != null) {
            parentView.measureWrapContent()
            return computeScrollOffset(valueOptions, position, parentView.measuredHeight, dropDownGroup, childValueOption)
        }
        return 0

    }

    /**
     * Adds the parent height for each row before position, plus the heights of its children when
     * defaultCollapsed is false (null counts as collapsed). At position it adds that row's parent
     * height and the children above the match. Example: parent 100, child 50, expanded, position
     * 2, rows 0 and 1 with 3 and 2 children and no match, match is child 1 of row 2: 250, 450,
     * 550, 600.
     */
    private fun computeScrollOffset(valueOptions: List<ValueOption>, position: Int, parentHeight: Int, dropDownGroup: DropDownGroup, childValueOption: ChildValueOption): Int {
        var offset = 0
        // Find the parent position for the search option, then scroll down the offset for the selected parent height
        valueOptions.forEachIndexed { index, item ->
            if (index < position) {
                offset += parentHeight
                if (dropDownGroup.defaultCollapsed == false) {
                    offset = measureChildItemHeight(offset, item, childValueOption)
                }
            } else if (index == position) {
                offset = measureChildItemHeight(offset + parentHeight, item, childValueOption)
                return offset
            }
        }
        return offset
    }

     /**
      * Inflates and measures a child row on every call, then lets findChildPosition count children
      * by that height.
      */
     private fun measureChildItemHeight(offset: Int, item:ValueOption, childValueOption: ChildValueOption): Int {
        val childView  = View.inflate(this, R.layout.inflate_dropdowngroup_child, null)
        if (null != childView) {
            childView.measureWrapContent()
            return findChildPosition(item, childValueOption, offset, childView.measuredHeight)
         }
        return offset
     }

     /**
      * Adds one child height for each child before the first whose value equals the target's,
      * compared with case. With no match, every child's height is added; with null children the
      * offset is unchanged. An earlier row holding an equal value also stops counting there.
      */
     private fun findChildPosition(item:ValueOption, childValueOption: ChildValueOption, offset:Int, measureHeight: Int): Int {
        var newOffset = offset
        // Find the child position and handle the remove the space of child height for the child display
        item.childValueOptions?.let { childOption ->
            childOption.forEach { item ->
                if (childValueOption.value.equals(item.value, ignoreCase = false)) {
                    // Find the child position
                    return newOffset
                }
                newOffset += measureHeight
            }
        }
        return newOffset
     }

}
