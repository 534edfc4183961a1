/*
 * Renders the value proposition box as a colored divider above a list of badges. The badge adapter
 * is made once per holder with the listener and receives the current AdParams before each new
 * list.
 */
package app.adview.holder

import ad.view.adapter.BadgeAdapter
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdViewBadgeBinding2
import com.melnotix.model.adview.AdParams
import listener.AdViewListener

class ValuePropositionHolder(
    private val binding: AdViewBadgeBinding2,
    onAdViewListener: AdViewListener,
) : RecyclerView.ViewHolder(binding.root) {
    private val badgeAdapter: BadgeAdapter = BadgeAdapter(onAdViewListener)

    init {
        binding.badgeList.adapter = badgeAdapter
    }

    fun bind(adParams: AdParams) {
        /**
         * Bind value proposition box data to the view here using adParams
         */
        adParams.valuePropositionBox?.let { valuePropositionBox ->
            valuePropositionBox.color?.let {
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named color and
                // throws IllegalArgumentException otherwise; nothing here catches it.
                binding.divider.setBackgroundColor(Color.parseColor(it))
            }
            valuePropositionBox.badgeItem?.let { badgeItem ->
                badgeAdapter.setAdParams(adParams)
                // The params are set first, then the new badge list is submitted.
                badgeAdapter.submitList(badgeItem)
            }
        }
    }
}
