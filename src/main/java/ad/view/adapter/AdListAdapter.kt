/*
 * Pages through a list of AdListId entries, one AdViewMainHolder per page, and is also the
 * ResultCallback that receives that list. Every holder is built with the same listener,
 * RecommendedAdsAdapter and banner map passed to the constructor, so all pages share them.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.adview.holder.AdViewMainHolder
import app.databinding3.AdViewPagerBinding2
import app.favourite.ResultCallback
import com.melnotix.model.adview.AdListId
import com.melnotix.model.adview.GoogleAd
import listener.AdViewListener

/**
 * A simple adapter for ad ids
 */
class AdListAdapter(
    private val onAdViewListener: AdViewListener,
    private val adViewRecommendedAdsAdapter: RecommendedAdsAdapter,
    private val adViewDFPBannerData: MutableMap<Int, GoogleAd>
) : ListAdapter<AdListId, AdViewMainHolder>(AdListDiffCallback()), ResultCallback<List<AdListId>> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdViewMainHolder {
        val itemBinding = AdViewPagerBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AdViewMainHolder(
            itemBinding,
            onAdViewListener,
            adViewRecommendedAdsAdapter,
            adViewDFPBannerData
        )
    }

    override fun onBindViewHolder(holder: AdViewMainHolder, position: Int) {
        val id = getItem(position)
        holder.bind(position, id)
    }

    /**
     * Each result replaces the whole list through submitList, which diffs it against the current
     * one with AdListDiffCallback on a background thread and then dispatches the updates.
     */
    override fun onResult(data: List<AdListId>) {
        submitList(data)
    }
}
