/*
 * Compares AdImage entries for DiffUtil only by original, in both the identity and the content
 * check, so edits to other fields never trigger a rebind.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.AdImage

class AdImageDiffCallback2 : DiffUtil.ItemCallback<AdImage>() {

    override fun areItemsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.original == newItem.original
    }

    override fun areContentsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.original == newItem.original
    }
}
