/*
 * Matches AdImage entries for DiffUtil by their original value alone, in both identity and content
 * checks, so other field changes cause no rebind.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.AdImage

class AdImageAdapterDiffCallback : DiffUtil.ItemCallback<AdImage>() {

    override fun areItemsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.original == newItem.original
    }

    override fun areContentsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.original == newItem.original
    }
}
