/*
 * Shows BadgeItem entries, each bound by an AdViewBadgeHolder together with the ad's AdParams.
 * setAdParams has to be called before rows bind, because until then the holders receive null.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.badge.BadgeItem
import app.databinding3.AdViewBadgeBinding
import app.adview.holder.AdViewBadgeHolder
import listener.AdViewListener

class BadgeAdapter(private val onAdViewListener: AdViewListener) :
    ListAdapter<BadgeItem, AdViewBadgeHolder>(BadgeDiffCallback) {

    private var adParams: AdParams? = null

    override fun onBindViewHolder(holder: AdViewBadgeHolder, position: Int) {
        holder.bind(getItem(position), adParams)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewBadgeHolder {
        val binding = AdViewBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdViewBadgeHolder(binding, onAdViewListener)
    }

    /**
     * Only stores the value and triggers no redraw, so rows already on screen keep the old
     * AdParams until they are bound again.
     */
    fun setAdParams(adParams: AdParams) {
        this.adParams = adParams
    }
}
