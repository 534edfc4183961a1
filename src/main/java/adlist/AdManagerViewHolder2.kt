/*
 * Puts a shared ad view into this row's frame, detaching it from wherever it was shown before,
 * then tells the listener the ad is attached at the given position.
 */
package adlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdRectangularBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import listener.ListAdClickListener

class AdManagerViewHolder2(
    private val binding: AdRectangularBinding,
    private val itemListener: ListAdClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(adManagerAdView: AdManagerAdView, position: Int) {
        if (binding.frameLayout.childCount > 0) {
            binding.frameLayout.removeAllViews()
        }
        // addView throws if the ad still has a parent, so its old container is emptied first.
        if (adManagerAdView.parent != null) {
            (adManagerAdView.parent as ViewGroup).removeAllViews()
        }
        binding.frameLayout.addView(adManagerAdView)
        itemListener.onAdAttached(adManagerAdView, position)
    }
}
