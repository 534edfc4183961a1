/*
 * Shows image URLs full size through AdImageViewHolder, one AdViewFullGalleryBinding per row.
 * ListAdapter diffs updates with StringDiffCallback, so equal URLs count as the same item.
 */
package apartment.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.AdViewFullGalleryBinding
import building.holders.AdImageViewHolder

class StringAdapter : ListAdapter<String, AdImageViewHolder>(StringDiffCallback()) {
    override fun onBindViewHolder(holder: AdImageViewHolder, position: Int) {
        val imageUrl = getItem(position)
        holder.bindAdImage(imageUrl)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdImageViewHolder {
        val binding = AdViewFullGalleryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AdImageViewHolder(binding)
    }
}
