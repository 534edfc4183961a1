/*
 * Puts a shared AdManagerAdView into this row and tells the listener which list index it follows.
 */
package adlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemAdDfpBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import listener.ListAdClickListener

class AdManagerViewHolder constructor(
    private val binding: ItemAdDfpBinding,
    private val itemListener: ListAdClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(adManagerAdView: AdManagerAdView, afterIndex: Int) {
        if (binding.adContainer.childCount > 0) {
            binding.adContainer.removeAllViews()
        }
        // Detach the ad view from any previous container before re-adding it
        (if (adManagerAdView.parent != null) adManagerAdView.parent as ViewGroup else null)?.removeAllViews()
        binding.adContainer.addView(adManagerAdView)
        itemListener.onAdManagerAdBound(adManagerAdView, afterIndex)
    }
}
