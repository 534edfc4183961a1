/*
 * Renders one form field that picks a child option inside grouped value options, and keeps it in
 * step with the shared SolraNorStore state. bindTemplate stores the template and either applies
 * the options it already carries or posts a RetrieveValueOption request, and the response comes
 * back later as an UpdateValueOption action. A tap on the field, or on a quick-select chip, ends
 * in selectChildOption. That method writes the chosen value to chain data and extra data and shows
 * "group » child" text. While the view is attached, four LiveData observers route store actions
 * into it. setActivity must run before attachment, because the observers are only registered when
 * that activity yields a lifecycle owner.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.ChildValueOption
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import com.melnotix.model.solranor.search.SearchData
import app.databinding2.InsertAdFormBinding
import app.tracking.model.ApiError2
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.resources4.DrawableIds
import app.resources4.FontIds
import com.melnotix.my.R
import app.ui.util.LifecycleUtils
import app.ui.util.hide
import app.ui.util.show
import java.lang.ref.WeakReference

/**
 * Holds the field's state between callbacks. selectedOption and searchData never stay set
 * together: selecting a child clears searchData, and applying search data clears selectedOption.
 */
class DropdownGroupView(context: Context) : SolraNorLayout(context), CheckFlagListener {
    /**
     * Assigned in init through inflateLayout, so every method can use it without a check.
     */
    private lateinit var binding: InsertAdFormBinding
    private var pageIndex: Int = 0
    private var attributes: Attributes? = null
    private var template: TemplateData? = null
    private var selectedOption: ChildValueOption? = null
    private var searchData: SearchData? = null
    /**
     * Index of the selected quick-select chip as a string, equal to that chip's view tag, so the
     * previous chip can be found and unselected.
     */
    private var selectedIndexTag: String? = null
    /**
     * observeLiveData does nothing if this was never set or the activity has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Children whose value is listed in quickSelect.values, in parent order and then child order,
     * gathered in applyAttributes.
     */
    private val quickSelectOptions = mutableListOf<ChildValueOption>()
    /**
     * Stays true until setQuickSelectView has built every chip, so clicks it fires itself skip the
     * progress-reset check.
     */
    private var initialQuickSelect = true

    init {
        inflateLayout(context)
    }

    /**
     * Passes each new ads data list to handleAdsDataChange together with the current pageIndex and
     * template. It is registered in observeLiveData and removed in onDetachedFromWindow.
     */
    val chainObserver = Observer<ArrayList<AdsData>?> { adsData ->
        handleAdsDataChange(pageIndex, adsData, template, this)
    }

    /**
     * Handles only two action types and ignores the rest. Every attached instance receives every
     * action, so each branch first checks that the action belongs to this field.
     */
    private fun onDynamicViewAction(dynamicViewActions: DynamicViewActions) {
        when (dynamicViewActions) {
            is DynamicViewActions.UpdateDropDownGroupAction -> {
                // Only the instance whose componentTag equals the action's tag reacts.
                if (template?.componentTag == dynamicViewActions.tagName) {
                    // The view tag must be a String here, or the cast throws.
                    val pageIndex = tag as String
                    val confirmationList = attributes?.confirmation
                    val dropDownGroup = dynamicViewActions.dropDownGroup
                    val selectedDropDown = dropDownGroup.selectedChildValueOption
                    // If handleResetSavedProgress asks for a reset and the picked child differs
                    // from the current selection, a ResetAdProgress is posted and nothing is
                    // shown. Otherwise the pick is applied. Picking the child that is already
                    // selected therefore always takes the apply path.
                    if (handleResetSavedProgress(pageIndex, confirmationList, dropDownGroup, selectedDropDown?.value) &&
                        selectedOption !=
                        dynamicViewActions.dropDownGroup.selectedChildValueOption
                    ) {
                        val page_index = tag as String
                        SolraNorStore.dynamicActions.setValue(
                            DynamicViewActions.ResetAdProgress(
                                page_index,
                                dropDownGroup
                            )
                        )
                    } else {
                        // setAdsData comes first because it compares against the values already
                        // stored in the ads map. It also covers the group value, which
                        // selectChildOption skips whenever a group label is passed in.
                        setAdsData(dynamicViewActions.dropDownGroup)
                        applySelection(dynamicViewActions.dropDownGroup)
                        binding.quickSelectView.hide()
                    }
                }
            }

            is DynamicViewActions.UpdateValueOption -> {
                // Actions without a tag, without a response, or meant for another page end here.
                val tagName = dynamicViewActions.tagName ?: return
                val valueOptionResponse = dynamicViewActions.valueOptionResponse ?: return
                val currentTagName = template?.componentTag ?: return
                if (dynamicViewActions.pageIndex != pageIndex) return

                if (currentTagName.equals(tagName, ignoreCase = true)) {
                    // The fetched options replace the current ones and are applied only when they
                    // are not null. The shimmer is stopped in either case.
                    attributes?.valueOptions = valueOptionResponse.valueOption
                    if (attributes?.valueOptions != null) {
                        applyAttributes(pageIndex)
                    }
                    stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                    // Overwrites the stored LiveData value with one that has a null response. Any
                    // observer attached later receives that value and returns early.
                    SolraNorStore.dynamicActions.setValue(
                        DynamicViewActions.UpdateValueOption(
                            pageIndex, "skip", null
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Rebuilds the field from attributes. The cache restore runs before applyPreselect and
     * selectValueOption, because it may rewrite attributes.value, which both of them read.
     */
    private fun applyAttributes(pageIndex: Int) {
        clearValidationError()
        restoreSelectionFromCache()
        if (attributes?.search?.searchUrl?.isNotEmpty() == true) {
            binding.editText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    context, DrawableIds.ic_search_grey_small
                ), null
            )
        }
        // This branch needs quick-select values and at least one value option. Outside it,
        // preselection still happens through selectValueOption further down.
        if (attributes?.quickSelect?.values != null && attributes?.valueOptions != null && attributes?.valueOptions?.isNotEmpty() == true) {
            quickSelectOptions.clear()
            attributes?.valueOptions?.forEachIndexed { parentIndex, parent ->
                parent.childValueOptions?.forEach { child ->
                    if (attributes?.quickSelect?.values?.contains(child.value) == true) {
                        // Remember the parent index and group value of the option
                        child.parentPosition = parentIndex
                        child.groupValue = parent.groupValue
                        quickSelectOptions.add(child)
                    }
                    // Runs for every child, not only quick-select ones, so the saved or
                    // preselected option is found in any group.
                    applyPreselect(child, parentIndex, parent)
                }
            }
            // Chips are built only while the tag layout is empty, so applying attributes again
            // does not add duplicates.
            if (binding.tagLayout.childCount == 0) setQuickSelectView(quickSelectOptions)
        }

        // Set hint from the sub label
        attributes?.display?.subLabel?.let {
            binding.inputLayout.hint = it
        }

        // The listener is replaced on each call and captures the pageIndex given to this call.
        binding.editText.setOnClickListener {
            onDropDownClick(pageIndex, it)
        }

        // Apply the preselected value from the display settings
        if (attributes?.display?.preselect != null && attributes?.display?.groupPreselect != null) {
            // The actual selection is made by applyPreselect inside selectValueOption, which
            // checks attributes.value before display.preselect.
            selectValueOption(
                attributes?.display?.preselect, attributes?.display?.groupPreselect
            )
        }

        // Apply the saved value
        if (attributes?.value != null) selectValueOption(
            attributes?.value, attributes?.groupValue
        )

        // Disable readOnlyValue, but keep label
        disableReadOnlyOptions()
    }

    /**
     * Packs the template ids, attributes, search data and current selection into a DropDownGroup.
     * It posts that group together with the field's current text to the observers of
     * dynamicActions.
     */
    private fun onDropDownClick(pageIndex: Int, it: View) {
        clearValidationError()
        val tagName = this@DropdownGroupView.tag as String
        val dropDownGroup = DropDownGroup()
        val mExtraData = binding.editText.text.toString()
        dropDownGroup.setDropDownGroup(
            template?.id, template?.groupId, tagName, attributes, searchData, selectedOption
        )
        SolraNorStore.dynamicActions.setValue(
            DynamicViewActions.DropDownGroupActionListener(
                pageIndex, tagName, dropDownGroup, mExtraData
            )
        )
    }

    /**
     * Undoes showValidationError: it clears the input error, hides the validation text and
     * restores the tooltip visibility from attributes.
     */
    private fun clearValidationError() {
        binding.apply {
            if (inputLayout.isErrorEnabled) {
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
            }
            validationText.hide()
            tooltipView.setTooltipVisibility(attributes)
        }
    }

    /**
     * The layout is inflated without a parent and added at index 0 with match-parent width and
     * wrap-content height. Its binding must be an InsertAdFormBinding, or the cast throws.
     */
    private fun inflateLayout(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_dropdown_grouped, null)
        ) as InsertAdFormBinding
        addView(
            binding.root, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * A child that equals the saved value is selected. Failing that, a child that equals the
     * preselect is selected. The comparison is case-sensitive, and both values must be Strings
     * when present.
     */
    private fun applyPreselect(
        child: ChildValueOption, parentIndex: Int, parent: ValueOption
    ) {
        // Select the option that matches the saved or preselected value
        val valueSelected =
            if (attributes?.value != null) attributes?.value as String else ""
        val valuePreSelected =
            if (attributes?.display?.preselect != null) attributes?.display?.preselect as String else ""

        // Sets parentPosition before selecting, because findParentOption only returns a parent
        // whose index equals it.
        if (valueSelected.isNotEmpty() && child.value.equals(valueSelected, false)) {
            child.parentPosition = parentIndex
            child.groupValue = parent.groupValue
            selectChildOption(child)
        } else if (valuePreSelected.isNotEmpty() && child.value.equals(
                valuePreSelected, false
            )
        ) {
            child.parentPosition = parentIndex
            child.groupValue = parent.groupValue
            selectChildOption(child)
        }
    }

    private fun clearSelectedOption() {
        selectedOption = null
    }

    private fun clearSearchData() {
        searchData = null
    }

    /**
     * Posts null chain data for both the group id and the id, and removes their extra data. It
     * then empties the text, the selection and the search data, and shows the quick-select row
     * again if the template has one.
     */
    private fun resetSelection() {
        clearValidationError()
        template?.groupId?.let {
            postChainData(pageIndex, it, null)
            SolraNorStore.extraData.remove(it)
        }
        template?.id?.let {
            postChainData(pageIndex, it, null)
            SolraNorStore.extraData.remove(it)
        }
        binding.editText.text?.clear()
        clearSelectedOption()
        clearSearchData()
        template?.attributes?.quickSelect?.let {
            binding.quickSelectView.show()
        }
    }

    /**
     * Shows the shimmer first and reverses it only when options, an option URL or a search URL
     * exists. With none of the three, the container stays hidden, and bindTemplate then skips the
     * rest of its setup.
     */
    private fun updateLoadingState() {
        binding.shimmerContainer.show()
        binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).startShimmer()
        binding.containerView.hide()

        if (attributes?.valueOptions != null) {
            binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                .stopShimmer()
            binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hide()
            binding.containerView.show()
        } else if (attributes?.options?.valueOptionUrl != null) {
            binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                .stopShimmer()
            binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hide()
            binding.containerView.show()
        } else if (attributes?.search?.searchUrl != null) {
            binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                .stopShimmer()
            binding.shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hide()
            binding.containerView.show()
        }
    }

    /**
     * When options exist but their URL is blank, nothing is fetched or applied. When options are
     * absent, the existing attributes are applied directly.
     */
    private fun fetchValueOptions() {
        // Fetch value option if URL is available, otherwise use from TemplateData provided by dependant dropdown
        if (attributes?.options != null) {
            val options = attributes?.options
            val valueOptionUrl = options?.valueOptionUrl
            val isValueOptionUrlAvailable = !valueOptionUrl.isNullOrBlank()

            if (isValueOptionUrlAvailable) {
                // Starts from a copy of every current ads value and then overrides this field's
                // entries. Later assignments win for the same key. Example: ads {"make":"3"},
                // template id "model" and value "10" give {"make":"3","model":"10"}.
                val mExtraData = HashMap<String, Any?>()
                mExtraData.putAll(SolraNorStore.adsData.ads)
                // groupId here holds template.id, and valueOptionId holds template.groupId.
                val groupId = template?.id
                val valueOptionId = template?.groupId
                val value = template?.attributes?.value
                val groupValueOptionId = template?.attributes?.groupValue
                // Replace selected value to route
                if (groupId != null && value != null) {
                    mExtraData[groupId] = value
                }
                // Replace selected group value id to route
                if (valueOptionId != null && groupValueOptionId != null) {
                    mExtraData[valueOptionId] = groupValueOptionId
                }
                if (!template?.groupId.isNullOrBlank() && !attributes?.groupValue.isNullOrBlank()) {
                    template?.groupId?.let {
                        mExtraData[it] = attributes?.groupValue
                    }
                }
                template?.id?.let {
                    if (attributes?.value != null) {
                        mExtraData[it] = attributes?.value
                    }
                }
                // Build the value option URL from the collected data
                val route = InsertAdHelper.buildUrlWithData(
                    valueOptionUrl ?: "", mExtraData
                )
                // The request carries the view tag and the page, and the store's observers handle
                // it.
                SolraNorStore.dynamicActions.setValue(
                    DynamicViewActions.RetrieveValueOption(
                        pageIndex, tag as String, route
                    )
                )
            }
        } else {
            applyAttributes(pageIndex)
        }
    }

    /**
     * A cached DropDownGroup for this tag takes priority over the saved value. The whole cache map
     * is then replaced, which clears entries for every tag, not only this one.
     */
    private fun restoreSelectionFromCache() {
        val keys = SolraNorStore.resetSelectedData.containsKey(tag.toString())
        if (keys) {
            val resetData =
                SolraNorStore.resetSelectedData[tag.toString()] as? DropDownGroup
            resetData?.let { data ->
                attributes?.value = data.selectedChildValueOption?.value
                attributes?.groupValue = data.selectedValueOption?.groupValue
                binding.quickSelectView.hide()
            }
            SolraNorStore.resetSelectedData = HashMap()
        } else {
            // This runs only when no cached data exists for this tag. If loading.value is
            // true, the saved value is dropped.
            if (SolraNorStore.loading.value == true) {
                attributes?.value = null
            }
        }
    }

    /**
     * An empty or null group label matches every group, and a non-empty one must equal the group
     * value exactly. A matching child gets its parent index and group value, so findParentOption
     * can resolve it later.
     */
    private fun selectValueOption(value: Any?, groupLabel: String?) {
        attributes?.valueOptions?.forEachIndexed { index, selectedOption ->
            if (groupLabel.isNullOrEmpty() || selectedOption.groupValue.equals(groupLabel)) {
                selectedOption.childValueOptions?.forEach { child ->
                    if (value == child.value) {
                        child.parentPosition = index
                        child.groupValue = selectedOption.groupValue
                    }
                    applyPreselect(child, index, selectedOption)
                }
            }
        }
    }

    /**
     * Shown by default, then hidden when quickSelect is missing or has no values.
     */
    private fun updateQuickSelectVisibility() {
        binding.quickSelectView.show()
        attributes?.let {
            if (it.quickSelect == null) binding.quickSelectView.hide()
            if (it.quickSelect?.values.isNullOrEmpty()) binding.quickSelectView.hide()
        }
    }

    /**
     * Tapping the chip that is already selected does nothing. Unlike the dropdown path, the chip
     * is selected even when a ResetAdProgress is posted.
     */
    private fun onQuickSelectClick(
        i: Int, valueOption: ChildValueOption, tvw: TextView, view: View
    ) {
        //Check if we not selecting the same previous view/index
        if (selectedIndexTag != i.toString()) {
            // Only check for a progress reset once the initial quick select setup is done
            if (!initialQuickSelect) {
                val pageIndex = this@DropdownGroupView.tag as String
                val confirmationList = attributes?.confirmation
                val selected = valueOption
                val valueIdToResetFrom = valueOption.value
                if (handleResetSavedProgress(
                        pageIndex, confirmationList, selected, valueIdToResetFrom
                    )
                ) {
                    val pageIndex = this@DropdownGroupView.tag as String
                    SolraNorStore.dynamicActions.setValue(
                        DynamicViewActions.ResetAdProgress(
                            pageIndex, valueOption
                        )
                    )
                }
            }
            tvw.isSelected = true
            selectChildOption(valueOption)
            // Unselected the previous selected view
            selectedIndexTag?.let { tag ->
                findViewWithTag<TextView>(tag).isSelected = false
            }
            // Store the index of currently selected view
            selectedIndexTag = i.toString()
        }
    }

    /**
     * Matches chips by their displayed label, not by value. Each chip's root must be a
     * LinearLayout whose first child is the TextView. A read-only chip that is selected is dimmed
     * to 0.5 alpha, and an unselected one keeps full alpha.
     */
    private fun disableReadOnlyOptions() {
        if (binding.tagLayout.childCount > 0) {
            attributes?.readOnlyValue?.let { options ->
                for (i in 0 until binding.tagLayout.childCount) {
                    val child = binding.tagLayout.getChildAt(i) as LinearLayout
                    val tvw = child.getChildAt(0) as TextView
                    tvw.text?.toString()?.let {
                        if (options.contains(it)) {
                            tvw.isEnabled = false
                            tvw.alpha = if (tvw.isSelected) 0.5f else 1.0f
                        }
                    }
                }
            }
        }
    }

    /**
     * With no previous group label, the parent is looked up and its group value is posted as chain
     * data. Otherwise that post is left to the caller. Example: group label "Cars" and child
     * "Sedan" show "Cars » Sedan". Without a groupId the text is just "Sedan".
     */
    private fun selectChildOption(
        childOption: ChildValueOption?, pGroupLabel: String? = null
    ) { // pGroupLabel = previous group label
        if (childOption == null) return
        clearValidationError()
        var groupLabel = ""

        template?.groupId?.let { groupId ->
            var label = pGroupLabel
            if (label == null) {
                val option = findParentOption(childOption)
                label = option?.let {
                    postChainData(pageIndex, groupId, it.groupValue)
                    it.groupLabel.orEmpty()
                } ?: ""
            }
            // Stores the group label, which may be empty, under the groupId even when no parent
            // was found.
            SolraNorStore.putExtraData(groupId, label)
            groupLabel = label
        }

        template?.id?.let { id ->
            if (!childOption.value.isNullOrBlank()) {
                postChainData(pageIndex, id, childOption.value)
            }
            SolraNorStore.putExtraData(id, childOption.label)
        }

        if (groupLabel.isNotEmpty()) {
            binding.editText.setText("$groupLabel » ${childOption.label}")
        } else {
            binding.editText.setText(childOption.label)
        }
        selectedOption = childOption
        clearSearchData()
        binding.quickSelectView.hide()
    }

    /**
     * Returns the parent only where the child's value matches case-insensitively and the index
     * equals the child's parentPosition. A child without a parentPosition always yields null.
     */
    private fun findParentOption(childOption: ChildValueOption): ValueOption? {
        attributes?.valueOptions?.let {
            for (i in it.indices) {
                it[i].childValueOptions?.forEach { localChild ->
                    if (localChild.value != null && childOption.value.equals(
                            localChild.value, true
                        )
                    ) {
                        childOption.parentPosition?.let { position ->
                            if (i == position) {
                                return it[i]
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Entry point for a template. Everything after updateLoadingState runs only when the container
     * became visible, so a template with no option source gets no labels, no fetch and no chain
     * update.
     */
    fun bindTemplate(pageIndex: Int, templateData: TemplateData) {
        this@DropdownGroupView.template = templateData
        this@DropdownGroupView.attributes = templateData.attributes
        this@DropdownGroupView.pageIndex = pageIndex

        updateLoadingState()

        binding.apply {
            if (containerView.visibility == View.VISIBLE) {
                updateQuickSelectVisibility()
                setLabelFromDisplay(titleView, attributes)
                setTextOrHide(tvFrequentlyTitle, attributes?.quickSelect?.label)
                setHtmlTextView(tooltipView, attributes?.display?.tooltip, this@DropdownGroupView, false)
                fetchValueOptions()
                updateChainSelectOption(null, null, this@DropdownGroupView, templateData)
            }
        }
    }

    /**
     * Clearing searchData on the group object means search data is applied only when no child
     * option was picked.
     */
    private fun applySelection(dropDownGroup: DropDownGroup) {
        dropDownGroup.selectedChildValueOption?.let {
            dropDownGroup.searchData = null
            selectChildOption(it, dropDownGroup.selectedValueOption?.groupLabel)
        }
        dropDownGroup.searchData?.let {
            setSearchSelectedOption(it)
        }
    }

    /**
     * Posts only values that differ from the ads map. Example: ads[groupId] is "5", so picking
     * group "5" posts nothing and picking "6" posts "6".
     */
    private fun setAdsData(dynamicModel: DropDownGroup) {
        dynamicModel.selectedValueOption?.let {
            template?.groupId?.let { groupId ->
                val lastGroupValue =
                    SolraNorStore.adsData.ads[groupId]
                if (it.groupValue != lastGroupValue) {
                    postChainData(pageIndex, groupId, it.groupValue)
                }
            }
        }
        dynamicModel.selectedChildValueOption?.let {
            template?.id?.let { id ->
                val lastValue = SolraNorStore.adsData.ads[id]

                if (it.value != lastValue) {
                    // update form if value has really changed
                    postChainData(
                        pageIndex, id, it.value
                    )
                }
            }
        }
        dynamicModel.searchData?.attributes?.searchValueOptions?.let {
            postChildValueOptions(pageIndex, it, true)
        }
    }

    /**
     * Builds one chip per option, tagged with its index. A chip that matches the saved value or
     * the preselect is clicked before it is added, while initialQuickSelect is still true, so no
     * reset check runs.
     */
    private fun setQuickSelectView(
        options: MutableList<ChildValueOption>?
    ) {
        if (options.isNullOrEmpty()) {
            binding.quickSelectView.hide()
            return
        }

        //Check if we have preselected, if does perform click so user don't need to select on Item Render
        val valueSelected =
            if (attributes?.value != null) attributes?.value as String else ""
        val valuePreSelected =
            if (attributes?.display?.preselect != null) attributes?.display?.preselect as String else ""

        options.forEachIndexed { i, data ->
            val inflater = LayoutInflater.from(context)
            val view =
                inflater.inflate(
                    R.layout.inflate_tag_layout, binding.tagLayout, false
                )

            val tvw = view.findViewById<TextView>(R.id.tagTextView)
            tvw.typeface = ResourcesCompat.getFont(context, FontIds.open_sans_regular)
            tvw.tag = i.toString()

            tvw.text = data.label
            tvw.setOnClickListener {
                onQuickSelectClick(i, data, tvw, it)
            }
            if (valueSelected.isNotEmpty() && data.value.equals(valueSelected, false)) {
                tvw.performClick()
            } else if (valuePreSelected.isNotEmpty() && data.value.equals(
                    valuePreSelected, false
                )
            ) {
                tvw.performClick()
            }
            binding.tagLayout.addView(view)
        }
        // From here on, chip taps go through the progress-reset check.
        initialQuickSelect = false
    }

    /**
     * Stores the search data even when it has no options. Labels are joined with " » ", so [A, B,
     * C] shows "A » B » C".
     */
    private fun setSearchSelectedOption(searchData: SearchData) {
        this.searchData = searchData
        searchData.attributes?.searchValueOptions?.let {
            clearValidationError()
            var label = ""
            it.forEach { value ->
                label =
                    if (value == it.last()) "$label${value.label}" else "$label${value.label} » "
            }
            binding.editText.setText(label)
            clearSelectedOption()
        }
    }

    /**
     * Both flag callbacks forward the same OpenUrlListener action to the store.
     */
    override fun onFlagChanged(url: String, flag: Boolean) {
        SolraNorStore.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(url, flag)
        )
    }

    override fun onEnabledChanged(url: String, flag: Boolean) {
        SolraNorStore.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(url, flag)
        )
    }

    /**
     * Enables the layout's error state but hides its built-in error text, and shows the message as
     * HTML in validationText instead. The tooltip is hidden while that message is visible.
     */
    private fun showValidationError(error: String?) {
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = error
        binding.inputLayout.findViewById<TextView?>(R.id.textinput_error)?.let {
            it.hide()
        }
        binding.validationText.show()
        setHtmlTextView(binding.validationText, error, this, true)
        if (binding.validationText.visibility == View.VISIBLE) {
            binding.tooltipView.hide()
        }
    }

    /**
     * Shows only the first error's detail. An empty list makes first() throw.
     */
    fun showFormErrors(errors: List<ApiError2>) {
        showValidationError(errors.first().detail)
    }

    /**
     * A hidden or disabled field, no validation, no template id, a null message or "skip" all
     * count as valid. Valid paths also clear any earlier error.
     */
    fun validateInput(): Boolean {
        // Only validate while the view is visible and enabled
        if (binding.rootLayout.visibility == View.VISIBLE && binding.rootLayout.isEnabled) {
            attributes?.validation?.let { validation ->
                template?.id?.let {
                    val error = resolveValidationMessage(it, validation, false, "")
                    if (error == null || error.equals("skip", ignoreCase = true)) {
                        // proceed, no errors or "skip" ignores the validation
                    } else {
                        showValidationError(error)
                        return false
                    }
                }
            }
        }
        clearValidationError()
        return true
    }

    /**
     * Called from onAttachedToWindow. The four registrations are undone in onDetachedFromWindow.
     */
    fun observeLiveData() {
        activityRef?.get()?.let { activity ->
            LifecycleUtils.findLifecycleOwner(activity)?.let { owner ->
                SolraNorStore.apply {
                    dynamicActions.observe(owner, dynamicViewActionObserver)
                    adsDataList.observe(owner, chainObserver)
                    retrieveFormCompletion.observe(owner, retrieveFormCompletionObserver)
                    updateFormCompletion.observe(owner, updateFormCompletionObserver)
                }
            }
        }
    }

    val dynamicViewActionObserver = Observer<DynamicViewActions> {
        onDynamicViewAction(it)
    }
    private val retrieveFormCompletionObserver =
        Observer<DynamicViewActions.RetrieveFormCompletion> {
            // Reacts only to the same page and only when this field's id is among the blocked
            // fields.
            if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
                updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
            }
        }
    private val updateFormCompletionObserver =
        Observer<DynamicViewActions.UpdateFormCompletionData> {
            val data = it.formCompletionResponse?.attributes
            // The shimmer is stopped for blocked fields even when the response carries no value
            // for this field.
            if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
                stopShimmerLoading(binding.containerView, binding.shimmerContainer)
            }
            if (data == null || data.containsKey(template?.id).not()) return@Observer
            val savedDataValue = data[template?.id]
            // A missing or non-String entry under groupId is read as an empty group label, which
            // matches every group.
            val groupLabel = data[template?.groupId] as? String ?: ""

            // Example: data {"model":"10"} with groupId "make" absent selects value "10" in any
            // group. An empty string value with a blank group label clears the field instead.
            if (savedDataValue != null) {
                // Without a forced replace, only fill the field while it is still empty
                if (it.forceReplace || binding.editText.text.isNullOrEmpty()) {
                    if (groupLabel.isBlank() && savedDataValue == "") {
                        resetSelection()
                    } else {
                        selectValueOption(savedDataValue, groupLabel)
                    }
                }
            }
        }

    /**
     * Observers are registered on every attach, and onDetachedFromWindow removes them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLiveData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.apply {
            adsDataList.removeObserver(chainObserver)
            dynamicActions.removeObserver(dynamicViewActionObserver)
            retrieveFormCompletion.removeObserver(retrieveFormCompletionObserver)
            updateFormCompletion.removeObserver(updateFormCompletionObserver)
        }
    }

    fun setActivity(activity: Activity?) {
        // A null activity is ignored and the previous reference is kept.
        activity?.let { activityRef = WeakReference(it) }
    }
}
