/*
 * Makes DiffUtil treat two AdImage entries as the same item, and as unchanged, whenever their
 * original fields match, so differences in other fields cause no rebind.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.AdImage

class AdImageDiffCallback : DiffUtil.ItemCallback<AdImage>() {
    override fun areItemsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.original == newItem.original
    }

    override fun areContentsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.original == newItem.original
    }
}
