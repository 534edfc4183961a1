/*
 * Builds one RecyclerView item for a car ad: the linkified body text, a description panel and a
 * specification panel, switched by two tabs. bind fills the body text, then the description rows,
 * then the detail rows, in that order. Rows come from adBodyCar or descriptionParams as grid or
 * linear sections. An expandable section gets a header whose clicks flip the Expandable model's
 * isExpand flag and show or hide that section's rows, calling refreshHeight on each collapse. The
 * description and detail passes each return early when their container already has children, so
 * each holder builds those rows only on its first bind.
 */
package app.adview.holder

import android.animation.LayoutTransition
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ad.view.adapter.GridAdapter
import listener.AdViewListener
import app.databinding3.AdViewCarDetailBinding
import app.databinding3.InfoRowBinding
import app.databinding3.LinearLayoutBinding
import app.databinding3.TextImageItemBinding
import app.favourite.AppUpgradeManager
import app.ui.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.adview.AdBodyDescriptionParams
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.common.Params
import com.melnotix.model.adview.tab.Expandable
import com.melnotix.my.R
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName

/**
 * refreshHeight is the caller's hook, invoked from setChildrenVisible each time a section's rows
 * are set hidden, including at initial build for sections that start collapsed.
 */
class CarAdViewHolder(
    private val binding: AdViewCarDetailBinding,
    private val onAdViewListener: AdViewListener,
    private val refreshHeight: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bindGrid, once per GRID entry; a later GRID entry replaces the adapter on
     * the same gridView.
     */
    private lateinit var gridAdapter: GridAdapter

    /**
     * Tab titles are resolved once, from the item view's context, when the holder is constructed.
     */
    private val sellerSaysLabel = itemView.context.getString(R.string.seller_says)
    private val detailsLabel = itemView.context.getString(R.string.details)

    private val dividerDrawable = GradientDrawable().apply {
        setColor(Color.GRAY)
        setSize(1, 1)
    }

    private val helpIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_help)
    /**
     * Drawn at the end of a manufactured-date value when the row is marked verified.
     */
    private val verifiedBadge = ContextCompat.getDrawable(itemView.context, R.drawable.verified_badge)

    /**
     * Position 0 is the seller-says tab and position 1 the details tab, the order in which init
     * adds them. Each selection sends one tracking event and swaps the two "more" containers. A
     * null tab or any other position does nothing, and reselecting or unselecting does nothing.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            when (tab?.position) {
                0 -> {
                    GtmTracker.trackEnumLabelEvent(
                        binding.root.context,
                        EventAction.TAB,
                        ScreenName.AD_VIEW_SECTION,
                        EventLabel.SELLER_SAYS
                    )
                    updateSectionVisibility(false)
                }
                1 -> {
                    GtmTracker.trackEnumLabelEvent(
                        binding.root.context,
                        EventAction.TAB,
                        ScreenName.AD_VIEW_SECTION,
                        EventLabel.SPECIFICATION
                    )
                    updateSectionVisibility(true)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

    /**
     * The first addTab selects its tab while no listener is attached yet, so construction tracks
     * no event; the matching seller-says visibility is therefore set explicitly below.
     */
    init {
        binding.tabLayout.apply {
            addTab(newTab().setText(sellerSaysLabel))
            addTab(newTab().setText(detailsLabel))
            addOnTabSelectedListener(tabListener)
        }

        // Set initial state
        updateSectionVisibility(false)
    }

    /**
     * listId and the seller info in adParams are also read by the link and category click handlers
     * built during these passes.
     */
    fun bind(
        adParams: AdParams,
        onReadMoreClick: (View) -> Unit
    ) {
        bindCarDescription(adParams)
        bindDescription(adParams, onReadMoreClick)
        bindCarDetail(adParams)
    }

    private fun bindCarDescription(adParams: AdParams) {
        // When the body is null the whole block is skipped, so the text and long-click setting
        // keep whatever they held before.
        adParams.adBodyCar?.body?.let { body ->
            try {
                AppHelpers.bindLinkifiedText(
                    body,
                    binding.carInfoView.tvAdCarDescription,
                    itemView.context
                ) {
                    onAdViewListener.onDescriptionLinkClick(adParams.listId)
                }
            } catch (exception: Exception) {
                binding.carInfoView.tvAdCarDescription.text =
                    AppHelpers.htmlToSpannable(AppHelpers.normalizeHtmlBreaks(body))
            }
            binding.carInfoView.tvAdCarDescription.isLongClickable = false
        }
    }

    private fun bindCarDetail(params: AdParams) {
        // Skip when the car detail is already bound
        if (binding.carDetailContent.linearSection.childCount > 0) return
        params.adBodyCar?.apply {
            adNormalInfo?.forEach {
                // Entries whose layout matches neither GRID nor LINEAR are skipped.
                if (it.layout == AdLayoutType.GRID.value) {
                    bindGrid(it.params, true)
                } else if (it.layout == AdLayoutType.LINEAR.value) {
                    addLinearSection(
                        binding.carDetailContent.linearSection,
                        params.adSellerInfo.categoryId,
                        params.adSellerInfo.adSellerType,
                        it.params,
                        null,
                        null,
                        true
                    )
                }
            }
        }
        // When no grid config is returned, gridView keeps its current visibility.
        val adViewGrid = AppUpgradeManager(itemView.context).getAdViewGrid()
        adViewGrid?.let { toggleGridSection(it.enable) }
        params.adBodyCar?.apply {
            adExpandInfo?.forEach {
                if (it.layout == AdLayoutType.LINEAR.value) {
                    // The header is added to the container before its rows, so it sits directly
                    // above them. Both the arrow state and isExpand start from defaultCollapse:
                    // for example, defaultCollapse = true gives a deselected header with hidden
                    // rows, and the first click expands them.
                    val header = addExpandableHeader(
                        binding.carDetailContent.linearSection,
                        it.header,
                        isSelected = !it.defaultCollapse
                    )
                    // The flag lives on the model object, and the header click handler toggles it
                    // from then on.
                    it.isExpand = !it.defaultCollapse
                    addLinearSection(
                        binding.carDetailContent.linearSection,
                        params.adSellerInfo.categoryId,
                        params.adSellerInfo.adSellerType,
                        it.params,
                        it,
                        header,
                        true
                    )
                }
            }
        }
    }

    private fun bindDescription(
        params: AdParams,
        onReadMoreClick:  (View) -> Unit
    ) {
        // description
        params.descriptionParams?.let {
            // The panel's visibility is updated on every bind, even when the rows are already
            // built.
            updateDescriptionVisibility(it)
            // This listener is set again on every bind, ahead of the guard, so it always calls the
            // latest onReadMoreClick. Selecting the details tab fires tabListener (tracking and
            // container swap) only if that tab is not already selected.
            binding.carInfoView.readMoreButton.setOnClickListener {
                binding.tabLayout.getTabAt(TAB_DETAILS_POSITION)?.select()
                onAdViewListener.onSeeMoreDetailsClick()
                onReadMoreClick(itemView)
            }
            // Prevents binding the description twice
            if (binding.carInfoView.linearSection.childCount > 0) return@let
            it.adNormalInfo?.forEach { normalItem ->
                if (normalItem.layout == AdLayoutType.LINEAR.value) {
                    addLinearSection(
                        binding.carInfoView.linearSection,
                        params.adSellerInfo.categoryId,
                        params.adSellerInfo.adSellerType,
                        normalItem.params,
                        null,
                        null,
                        false
                    )
                }
            }
            // Same pattern as the expandable detail rows: header first, then the section, with the
            // expand flag seeded from defaultCollapse.
            it.adExpandInfo?.forEach { expandItem ->
                if (expandItem.layout == AdLayoutType.LINEAR.value) {
                    val header = addExpandableHeader(
                        binding.carInfoView.linearSection,
                        expandItem.header,
                        isSelected = !expandItem.defaultCollapse
                    )
                    expandItem.isExpand = !expandItem.defaultCollapse
                    addLinearSection(
                        binding.carInfoView.linearSection,
                        params.adSellerInfo.categoryId,
                        params.adSellerInfo.adSellerType,
                        expandItem.params,
                        expandItem,
                        header,
                        false
                    )
                }
            }
        }
    }

    /**
     * Inflates one row per Params into the section's layoutRoot. The category row and the
     * manufactured-date row get special handling.
     */
    private fun addLinearItems(
        list: List<Params>,
        categoryId: String,
        adType: String,
        linearSectionBinding: LinearLayoutBinding,
        labelExpandable: Expandable?
    ) {
        // Rows are inflated with no parent and added afterwards, so every section stacks its rows
        // in list order.
        list.forEachIndexed { index, value ->
            val itemBinding = DataBindingUtil.inflate<InfoRowBinding>(
                LayoutInflater.from(itemView.context),
                R.layout.adview_linear_item,
                null,
                false
            )
            // Hidden up front; only a year-masked manufactured date shows it again.
            ViewUtils.hide(itemBinding.tvUnverifiedDesc)
            itemBinding.labelLinear.text = value.label
            itemBinding.valueLinear.text = value.value
            // The id match ignores case. The category value is restyled as a colored spannable and
            // becomes a link reporting the holder's category id and seller type.
            if (value.id.equals(CATEGORY_ID, true)) {
                itemBinding.valueLinear.apply {
                    setText(
                        AppHelpers.buildStyledPrice(
                            itemView.context,
                            value.value,
                            R.color.blue_2db2e2
                        ),
                        TextView.BufferType.SPANNABLE
                    )
                    setOnClickListener {
                        onAdViewListener.onCategoryClick(categoryId, adType)
                    }
                }
            } else if (labelExpandable != null) {
                if (value.id.equals(MANUFACTURED_DATE, true)) {
                    // Verified wins over masked. For example, verified "1" adds the badge even
                    // when yearMasked is "1", while verified "0" with yearMasked "1" shows the
                    // unverified note instead.
                    val isVerified = value.verified.isNotEmpty() && value.verified == "1"
                    val isYearMasked = value.yearMasked.isNotEmpty() && value.yearMasked == "1"
                    if (isVerified) {
                        itemBinding.valueLinear.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            verifiedBadge,
                            null
                        )
                    } else if (isYearMasked) {
                        itemBinding.valueLinear.text = value.value
                        ViewUtils.show(itemBinding.tvUnverifiedDesc)
                    }
                }
            }
            // The index counts within this section only, so the same tags recur in every section.
            itemBinding.root.tag = "adItemLinear_$index"
            linearSectionBinding.layoutRoot.addView(itemBinding.root)
        }
    }

    private fun toggleGridSection(enableGrid: Boolean) {
        if (enableGrid) {
            ViewUtils.show(binding.carDetailContent.gridView)
        } else {
            ViewUtils.hide(binding.carDetailContent.gridView)
        }
    }

    /**
     * isAdView is passed to setExpanded on the grid view; the caller here always passes true.
     */
    private fun bindGrid(params: List<Params>, isAdView: Boolean) {
        gridAdapter = GridAdapter(
            itemView.context,
            params,
            onAdViewListener
        )
        binding.carDetailContent.gridView.setExpanded(isAdView)
        binding.carDetailContent.gridView.adapter = gridAdapter
    }

    /**
     * true means the details tab: the description's read-more container is hidden and the detail
     * container is shown.
     */
    private fun updateSectionVisibility(isOverview: Boolean) {
        if (isOverview) {
            binding.carInfoView.readMoreContainer.visibility = View.GONE
            binding.carDetailContent.detailMoreContainer.visibility = View.VISIBLE
        } else {
            binding.carInfoView.readMoreContainer.visibility = View.VISIBLE
            binding.carDetailContent.detailMoreContainer.visibility = View.GONE
        }
    }

    private fun updateDescriptionVisibility(descriptionParams: AdBodyDescriptionParams) {
        // Only null lists hide the panel; empty lists still show the section and the read-more
        // button.
        if (descriptionParams.adExpandInfo == null && descriptionParams.adNormalInfo == null) {
            binding.carInfoView.apply {
                linearSection.visibility = View.GONE
                readMoreButton.visibility = View.GONE
            }
        } else {
            binding.carInfoView.apply {
                linearSection.visibility = View.VISIBLE
                readMoreButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates a section, fills its rows and appends it to linearSection. When both
     * labelExpandable and header are given, the section becomes collapsible.
     */
    private fun addLinearSection(
        linearSection: LinearLayout,
        categoryId: String,
        adType: String,
        params: List<Params>,
        labelExpandable: Expandable?,
        header: ViewGroup?,
        isAdView: Boolean
    ) {
        val linearItemBinding = DataBindingUtil.inflate<LinearLayoutBinding>(
            LayoutInflater.from(itemView.context),
            R.layout.layout_linear_section,
            null,
            false
        )
        addLinearItems(params, categoryId, adType, linearItemBinding, labelExpandable)
        linearSection.addView(linearItemBinding.root)
        if (labelExpandable != null && header != null) {
            // For the detail panel only, size changes of both the section and its container are
            // animated when rows are shown or hidden.
            if (isAdView) {
                linearItemBinding.layoutRoot.layoutTransition
                    .enableTransitionType(LayoutTransition.CHANGING)
                linearSection.layoutTransition
                    .enableTransitionType(LayoutTransition.CHANGING)
            }
            // Applies the seeded isExpand state before any click, so collapsed sections start
            // hidden.
            setChildrenVisible(labelExpandable.isExpand, linearItemBinding.layoutRoot)
            header.setOnClickListener {
                labelExpandable.isExpand = !labelExpandable.isExpand
                setChildrenVisible(labelExpandable.isExpand, linearItemBinding.layoutRoot)
                // Child index 1 of the header layout receives the selected state, kept in step
                // with isExpand.
                if (header.childCount == 2) {
                    header.getChildAt(1).isSelected = labelExpandable.isExpand
                }
            }
        }
    }

    /**
     * Visibility is set on each direct child of group. Collapsing switches them to GONE and then
     * asks the owner to remeasure; expanding does not.
     */
    private fun setChildrenVisible(isExpand: Boolean, group: ViewGroup) {
        if (isExpand) {
            for (i in 0 until group.childCount) {
                group.getChildAt(i)?.visibility = View.VISIBLE
            }
        } else {
            for (i in 0 until group.childCount) {
                group.getChildAt(i)?.visibility = View.GONE
            }
            // recalculate layoutParam height for recyclerview
            refreshHeight()
        }
    }

    /**
     * Returns itemLayout rather than the binding root, so click handling and the child-count check
     * in addLinearSection apply to that inner layout.
     */
    private fun addExpandableHeader(
        linearSection: LinearLayout,
        title: String,
        isSelected: Boolean
    ): ViewGroup {
        val headerBinding = DataBindingUtil.inflate<TextImageItemBinding>(
            LayoutInflater.from(itemView.context),
            R.layout.adview_expandable_header,
            null,
            false
        )
        headerBinding.labelText.text = title
        headerBinding.thumbnail.isSelected = isSelected
        linearSection.addView(headerBinding.root)
        return headerBinding.itemLayout
    }

    companion object {
        private const val MANUFACTURED_DATE = "manufactured_date"
        private const val TAB_DETAILS_POSITION = 1
        private const val CATEGORY_ID = "category_id"
    }
}
