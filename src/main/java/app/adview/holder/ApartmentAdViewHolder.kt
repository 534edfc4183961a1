/*
 * Shows an ad's description and property details under a two-tab header and builds their rows from
 * the ad's parameter lists. bind stores the ad, then fills the body text, the description panel
 * and the detail panel in that order. Each panel turns its "normal" blocks into plain row sections
 * and its "expand" blocks into a header plus a section that the header toggles. The panels build
 * their rows only while their section is still empty, so a later bind does not add them again. Tab
 * changes only swap which panel's "more" container is visible and report the tab to analytics.
 */
package app.adview.holder

import ad.view.adapter.GridAdapter
import ads.analytics.AnalyticsTracker
import android.animation.LayoutTransition
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import listener.AdViewListener
import app.analytics.EventLabel
import app.databinding3.AdViewApartmentDetailBinding
import app.databinding3.InfoRowBinding
import app.databinding3.LinearLayoutBinding
import app.databinding3.TextImageItemBinding
import app.favourite.AppUpgradeManager
import app.ui.util.TextFormatUtils
import app.ui.util.hide
import app.ui.util.show
import com.google.android.material.tabs.TabLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.adview.AdBodyDescriptionParams
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.common.Params
import com.melnotix.model.adview.tab.Expandable
import com.melnotix.my.R

class ApartmentAdViewHolder(
    private val binding: AdViewApartmentDetailBinding,
    private val onAdViewListener: AdViewListener,
    private val refreshHeight: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private val descriptionTabTitle = itemView.context.getString(R.string.description)
    private val propertyDetailsTabTitle = itemView.context.getString(R.string.property_details)
    /**
     * Set only in bind and read by the tab listener for tracking, so bind must run before any tab
     * can be selected.
     */
    private lateinit var adParams: AdParams
    /**
     * Replaced by every GRID block that bindGrid handles, so only the last grid's adapter stays
     * attached.
     */
    private lateinit var gridAdapter: GridAdapter

    private val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            // Position 0 is the description tab and 1 the property details tab, matching the order
            // init adds them; any other position, or a null tab, does nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        AnalyticsTracker.trackTabClick(
                            binding.root.context,
                            app.tracking.EventLabel.DESCRIPTION,
                            adParams.adContent.adId,
                            adParams.listId,
                        )
                        setTabVisibility(false)
                    }
                    1 -> {
                        AnalyticsTracker.trackTabClick(
                            binding.root.context,
                            app.tracking.EventLabel.SPECIFICATION,
                            adParams.adContent.adId,
                            adParams.listId,
                        )
                        setTabVisibility(true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        }

    /**
     * The listener is attached only after both tabs exist, so adding the tabs sends no tracking
     * event, and the description layout is then set directly to match the first tab.
     */
    init {
        with(binding.tabLayout) {
            addTab(newTab().setText(descriptionTabTitle))
            addTab(newTab().setText(propertyDetailsTabTitle))
        }

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        setTabVisibility(isPropertyDetails = false)
    }

    /**
     * Does nothing when the ad has no description params; otherwise the visibility and the
     * read-more handler are refreshed on every bind, and the rows are built only once.
     */
    private fun bindDescription(
        adParams: AdParams,
        onReadMoreClick: (View) -> Unit,
    ) {
        adParams.descriptionParams
            ?.let {
                setDescriptionVisibility(it)
                // Selecting tab 1 goes through tabSelectedListener, which tracks the click and
                // switches to the details layout before the listener and the caller's callback
                // run.
                binding.descriptionPanel.readMoreButton.setOnClickListener { view ->
                    binding.tabLayout.getTabAt(1)?.select()
                    onAdViewListener.onSeeMoreDetailsClick()
                    onReadMoreClick.invoke(itemView)
                }
                // Rows already exist from an earlier bind, so building them again would duplicate
                // every section.
                if (binding.descriptionPanel.linearSection.childCount > 0) return
                it.adNormalInfo?.forEach { normal ->
                    if (normal.layout == AdLayoutType.LINEAR.value) {
                        addLinearSection(
                            layout = binding.descriptionPanel.linearSection,
                            categoryId = adParams.adSellerInfo.categoryId,
                            adSellerType = adParams.adSellerInfo.adSellerType,
                            paramsList = normal.params,
                            adSellerInfo = adParams.adSellerInfo,
                            adId = adParams.adContent.adId,
                            listId = adParams.listId,
                            expandable = null,
                            group = null,
                            animate = false,
                        )
                    }
                }
                // The header is added before its section, so it sits directly above the rows it
                // toggles; isExpand starts as the opposite of defaultCollapse and is then flipped
                // by header clicks.
                it.adExpandInfo?.forEach { expand ->
                    if (expand.layout == AdLayoutType.LINEAR.value) {
                        val expandLayout =
                            addExpandableHeader(
                                layout = binding.descriptionPanel.linearSection,
                                expandable = expand,
                                selected = !expand.defaultCollapse,
                            )
                        expand.isExpand = !expand.defaultCollapse
                        addLinearSection(
                            layout = binding.descriptionPanel.linearSection,
                            categoryId = adParams.adSellerInfo.categoryId,
                            adSellerType = adParams.adSellerInfo.adSellerType,
                            paramsList = expand.params,
                            adSellerInfo = adParams.adSellerInfo,
                            expandable = expand,
                            group = expandLayout,
                            adId = adParams.adContent.adId,
                            listId = adParams.listId,
                            animate = false,
                        )
                    }
                }
            }
    }

    /**
     * Inflates one section, fills it with rows and appends it to layout. It becomes collapsible
     * only when both expandable and group are given, and group is then the click target that
     * toggles it.
     */
    private fun addLinearSection(
        layout: LinearLayout,
        categoryId: String,
        adSellerType: String,
        paramsList: List<Params>,
        adSellerInfo: AdSellerInfo,
        adId: String,
        listId: String,
        expandable: Expandable?,
        group: ViewGroup?,
        animate: Boolean = true,
    ) {
        val itemBinding: LinearLayoutBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(itemView.context),
                R.layout.layout_linear_section,
                null,
                false,
            )
        addLinearItems(
            paramsList,
            categoryId,
            adSellerType,
            adSellerInfo,
            adId,
            listId,
            itemBinding,
        )
        layout.addView(itemBinding.root)
        // The section root stays attached; only the rows inside layoutRoot are shown or hidden,
        // starting from the block's current isExpand.
        expandable?.let { item ->
            group?.let { parent ->
                if (animate) {
                    itemBinding.layoutRoot.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                    layout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                }
                setChildrenVisibility(item.isExpand, itemBinding.layoutRoot)
                parent.setOnClickListener {
                    item.isExpand = !item.isExpand
                    setChildrenVisibility(item.isExpand, itemBinding.layoutRoot)
                    // Only a header with exactly two children gets its second child's selected
                    // state synced; with any other child count, clicks still toggle the rows.
                    if (parent.childCount == 2) {
                        parent.getChildAt(1).isSelected = item.isExpand
                    }
                }
            }
        }
    }

    /**
     * Each param becomes one label/value row, and the index restarts at 0 for every section, so
     * tags such as "adItemLinear_0" appear once per section.
     */
    private fun addLinearItems(
        paramsList: List<Params>,
        categoryId: String,
        adSellerType: String,
        adSellerInfo: AdSellerInfo,
        adId: String,
        listId: String,
        layoutLinearSection: LinearLayoutBinding,
    ) {
        paramsList.forEachIndexed { index, params ->
            val linearItem: InfoRowBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(itemView.context),
                    R.layout.adview_linear_item,
                    null,
                    false,
                )
            with(linearItem) {
                tvUnverifiedDesc.hide()
                labelLinear.text = params.label
                // An empty value shows "-" unless one of the special cases below replaces the
                // text.
                valueLinear.text = params.value.ifEmpty { "-" }
                when {
                    "category_id".equals(params.id, true) -> {
                        val formattedPrice =
                            AppHelpers.buildStyledPrice(
                                context = itemView.context,
                                value = params.value,
                                red_color = R.color.blue_2db2e2,
                            )
                        valueLinear.setText(formattedPrice, TextView.BufferType.SPANNABLE)
                        valueLinear.setOnClickListener {
                            onAdViewListener.onCategoryClick(categoryId, adSellerType)
                        }
                    }
                    // Building rows link to building details unless buildingId is "manual_entry",
                    // in which case they stay plain text.
                    params.id.equals("prop_name", true) &&
                        adSellerInfo.buildingId != "manual_entry" -> {
                        styleUnderlinedValue(params, linearItem)
                        valueLinear.setOnClickListener {
                            onAdViewListener.onBuildingClick(adSellerInfo, adId, listId, EventLabel.BUILDING_DETAILS)
                        }
                    }
                }
                root.tag = "adItemLinear_$index"
                layoutLinearSection.layoutRoot.addView(root)
            }
        }
    }

    /**
     * Underlines and colors the whole value, from index 0 to its length. An empty value gets
     * zero-length spans and replaces the "-" placeholder with empty text.
     */
    private fun styleUnderlinedValue(
        params: Params,
        item: InfoRowBinding,
    ) = with(item) {
        val spannableGroup =
            SpannableString(params.value).apply {
                setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val foregroundColor =
                    ContextCompat.getColor(itemView.context, R.color.blue_2db2e2)
                val colorSpan =
                    ForegroundColorSpan(foregroundColor)
                setSpan(colorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        valueLinear.text = spannableGroup
    }

    private fun setDescriptionVisibility(descriptionParams: AdBodyDescriptionParams) {
        // Both panels hide only when both lists are null; an empty but non-null list still shows
        // the section and the read-more button.
        if (descriptionParams.adExpandInfo == null && descriptionParams.adNormalInfo == null) {
            binding.descriptionPanel.linearSection.visibility = View.GONE
            binding.descriptionPanel.readMoreButton.visibility = View.GONE
        } else {
            binding.descriptionPanel.linearSection.visibility = View.VISIBLE
            binding.descriptionPanel.readMoreButton.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the detail panel once, same as the description: LINEAR blocks become sections, GRID
     * blocks go to the grid view, and expand blocks become collapsible sections with animated
     * changes.
     */
    private fun bindApartmentDetail(adParams: AdParams) {
        if (binding.detailPanel.linearSection.childCount > 0) return
        adParams.adBodyApartment?.adNormalInfo?.forEach { normal ->
            when (normal.layout) {
                AdLayoutType.LINEAR.value ->
                    addLinearSection(
                        layout = binding.detailPanel.linearSection,
                        categoryId = adParams.adSellerInfo.categoryId,
                        adSellerType = adParams.adSellerInfo.adSellerType,
                        paramsList = normal.params,
                        adSellerInfo = adParams.adSellerInfo,
                        adId = adParams.adContent.adId,
                        listId = adParams.listId,
                        expandable = null,
                        group = null,
                    )
                AdLayoutType.GRID.value ->
                    bindGrid(
                        paramList = normal.params,
                        expanded = true,
                    )
            }
        }
        // Grid visibility follows the app's grid setting only when that setting exists; a null
        // result leaves the grid view as it was.
        AppUpgradeManager(itemView.context).getAdViewGrid()?.let {
            setGridVisible(it.enable)
        }
        adParams.adBodyApartment?.adExpandInfo?.forEach { expand ->
            if (expand.layout == AdLayoutType.LINEAR.value) {
                val expandLayout =
                    addExpandableHeader(
                        layout = binding.detailPanel.linearSection,
                        expandable = expand,
                        selected = !expand.defaultCollapse,
                    )
                expand.isExpand = !expand.defaultCollapse
                addLinearSection(
                    layout = binding.detailPanel.linearSection,
                    categoryId = adParams.adSellerInfo.categoryId,
                    adSellerType = adParams.adSellerInfo.adSellerType,
                    paramsList = expand.params,
                    adSellerInfo = adParams.adSellerInfo,
                    expandable = expand,
                    group = expandLayout,
                    adId = adParams.adContent.adId,
                    listId = adParams.listId,
                )
            }
        }
    }

    /**
     * No body leaves the description text view unchanged. The linkified binding is tried first,
     * and a thrown exception falls back to showing the normalized HTML as plain spans without link
     * callbacks.
     */
    private fun bindBodyText(adParams: AdParams) {
        adParams.adBodyApartment?.body
            ?.let { rawHtml ->
                try {
                    AppHelpers.bindLinkifiedText(
                        rawHtml,
                        binding.descriptionPanel.tvAdCarDescription,
                        itemView.context,
                    ) {
                        onAdViewListener.onDescriptionLinkClick(adParams.listId)
                    }
                } catch (e: Exception) {
                    binding.descriptionPanel.tvAdCarDescription.text =
                        AppHelpers.htmlToSpannable(AppHelpers.normalizeHtmlBreaks(rawHtml))
                }
                // Set on both the linkified and the fallback path.
                binding.descriptionPanel.tvAdCarDescription.isLongClickable = false
            }
    }

    /**
     * Appends a header row to layout and returns its inner item layout, which addLinearSection
     * uses as the click target for toggling its section.
     */
    private fun addExpandableHeader(
        layout: LinearLayout,
        expandable: Expandable,
        selected: Boolean,
    ): ViewGroup {
        val headerBinding: TextImageItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(itemView.context),
                R.layout.adview_expandable_header,
                null,
                false,
            )

        val headerText =
            TextFormatUtils.createSuperscriptSpan(
                text = expandable.header,
                superScriptText = expandable.superScript,
                superscriptColor = itemView.context.getColor(R.color.red_e21e30),
                superscriptSizeSp = itemView.context.resources.getDimensionPixelSize(R.dimen.sp_10),
                isBold = false,
            )
        headerBinding.labelText.text = headerText
        // The thumbnail's selected state starts out matching whether the section begins expanded.
        headerBinding.thumbnail.isSelected = selected
        layout.addView(headerBinding.root)
        return headerBinding.itemLayout
    }

    /**
     * Only the two "more" containers change here, and exactly one of them is visible at a time:
     * readMoreContainer for the description, detailMoreContainer for property details.
     */
    private fun setTabVisibility(isPropertyDetails: Boolean) {
        if (isPropertyDetails) {
            binding.descriptionPanel.readMoreContainer.visibility = View.GONE
            binding.detailPanel.detailMoreContainer.visibility = View.VISIBLE
        } else {
            binding.descriptionPanel.readMoreContainer.visibility = View.VISIBLE
            binding.detailPanel.detailMoreContainer.visibility = View.GONE
        }
    }

    private fun setGridVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.detailPanel.gridView.show()
        } else {
            binding.detailPanel.gridView.hide()
        }
    }

    /**
     * Creates a new adapter for this param list and always passes expanded = true from
     * bindApartmentDetail.
     */
    private fun bindGrid(
        paramList: List<Params>,
        expanded: Boolean,
    ) {
        gridAdapter =
            GridAdapter(
                context = itemView.context,
                paramsList = paramList,
                onAdViewListener = onAdViewListener,
            )
        with(binding.detailPanel.gridView) {
            setExpanded(expanded)
            adapter = gridAdapter
        }
    }

    /**
     * Shows or hides every direct child of viewGroup.
     */
    private fun setChildrenVisibility(
        isExpand: Boolean,
        viewGroup: ViewGroup,
    ) {
        if (isExpand) {
            val count = viewGroup.childCount
            for (i in 0 until count) {
                viewGroup.getChildAt(i)?.visibility = View.VISIBLE
            }
        } else {
            val count = viewGroup.childCount
            for (i in 0 until count) {
                viewGroup.getChildAt(i)?.visibility = View.GONE
            }
            // The host is asked to re-measure only after a collapse; expanding does not call
            // refreshHeight.
            refreshHeight()
        }
    }

    /**
     * adParams must be stored before anything else, because the tab listener and the read-more
     * path read it.
     */
    fun bind(
        adParams: AdParams,
        onReadMoreClick: (View) -> Unit,
    ) {
        this.adParams = adParams

        bindBodyText(adParams)
        bindDescription(adParams, onReadMoreClick)
        bindApartmentDetail(adParams)
    }
}
