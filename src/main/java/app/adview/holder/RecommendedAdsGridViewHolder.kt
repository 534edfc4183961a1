/*
 * Fills a nested grid of recommended ads inside an outer list row, with at most one full-width DFP
 * banner slot. The constructor sets up the grid once. bindAds builds containers from the ads,
 * trims the list when the grid has three columns, may insert the banner, and hands the result to
 * the shared adapter.
 */
package app.adview.holder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.view.adapter.RecommendedAdsAdapter
import com.melnotix.model.adview.RecommendedAdsContainer
import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.my.R
import listener.AdViewListener
import app.config.AdConfig
import app.databinding3.AdRecommendedAdsBinding
import app.ui.decoration.GridSpacingItemDecoration
import java.util.ArrayList

class RecommendedAdsGridViewHolder(
    private val binding: AdRecommendedAdsBinding,
    private val onAdViewListener: AdViewListener,
    val adapter: RecommendedAdsAdapter,
    private val position: Int,
) : RecyclerView.ViewHolder(binding.root) {
    // Index at which the DFP banner container is inserted
    private var adIndex = 4
    /**
     * The column count is read from resources and drives the layout manager, the span lookup and
     * the banner position.
     */
    private val spanCount: Int = itemView.resources.getInteger(R.integer.grid_column_count)

    private val itemDecoration =
        GridSpacingItemDecoration(itemView.context, R.dimen.dp_12)

    /**
     * Only the grid item layout takes a single column, so a banner row never shares a line with ad
     * cells.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                R.layout.ad_view_recommended_ads_item -> 1
                else -> spanCount // Full width for DFP
            }
        }
    }

    init {
        val rvParent = binding.recyclerView
        val gridLayoutManager = GridLayoutManager(itemView.context, spanCount)
        // Modify span size for grid items
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        // With no item animator, new submissions swap cells without change animations.
        rvParent.itemAnimator = null
        // Attach the item decoration
        rvParent.addItemDecoration(itemDecoration)
        rvParent.layoutManager = gridLayoutManager
        // The grid does not start nested scrolling, so scrolling is left to the enclosing list.
        rvParent.isNestedScrollingEnabled = false
        rvParent.adapter = adapter
        rvParent.setHasFixedSize(true)
    }

    private fun buildContainers(
        categoryId: String,
        listid: String,
        recommendedAds: List<RecommendedAds>,
        isFromDetailPage: Boolean,
    ): List<RecommendedAdsContainer> {
        val containers: MutableList<RecommendedAdsContainer> = ArrayList()
        var size = recommendedAds.size
        if (spanCount == 3) {
            // In three-column mode two ads are dropped, so 8 ads give 6 cells. With 0 or 1 ads the
            // size goes negative and the loop below adds nothing.
            size = (--size) - 1
        }
        for (i in 0 until size) {
            val container = RecommendedAdsContainer()
            container.isDFPBannerShown = false
            container.listid = listid
            container.recommendedAds = recommendedAds[i]
            containers.add(container)
        }
        if (!isFromDetailPage) {
            insertDfpBanner(categoryId, containers)
        }
        return containers
    }

    private fun insertDfpBanner(
        categoryId: String,
        containers: MutableList<RecommendedAdsContainer>,
    ) {
        // A banner is added only for a non-blank category found in the DFP keyword config, and
        // only while DFP is enabled.
        if (!categoryId.isBlank() && AdConfig.dfpKeyword.contains(
                categoryId,
            ) && AdConfig.isDfpEnabled) {
            // A short list gets the banner at the end, a list that fills whole rows gets it at the
            // midpoint, and any other list gets it after the first row. With 2 columns, 1 ad gives
            // index 1, 6 ads give 3 and 5 ads give 2.
            adIndex =
                if (containers.size < spanCount) containers.size
                else (if (containers.size % spanCount == 0) (containers.size / 2) else spanCount)
            containers.add(adIndex, createDfpContainer())
        }
    }

    private fun createDfpContainer(): RecommendedAdsContainer {
        val container = RecommendedAdsContainer()
        container.isDFPBannerShown = true
        return container
    }

    fun bindAds(
        categoryId: String,
        listid: String,
        recommendedAds: List<RecommendedAds>,
        isFromDetailPage: Boolean,
    ) {
        // The adapter fields are set before the new list is submitted, so they are already in
        // place when cells from that list are bound.
        adapter.currentPosition = position
        adapter.categoryId = categoryId
        adapter.submitList(buildContainers(categoryId, listid, recommendedAds, isFromDetailPage))
    }

}
