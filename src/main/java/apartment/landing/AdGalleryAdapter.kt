/*
 * Shows gallery thumbnail strings in a RecyclerView, enabling only the thumbnail at
 * selectedPosition and passing a tapped thumbnail's index to the listener's onPageSelected. Rows
 * are compared with TextDiffCallback, so two equal strings count as one item.
 */
package apartment.landing

import listener.AdViewGalleryListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.BuildingGalleryThumbBinding
import building.holders.BuildingPhotoViewHolder

/**
 * Adapter for Ad Gallery thumbnails
 *
 * @property adViewGalleryListener Callback for thumbnail clicks
 */
class AdGalleryAdapter(
    private val selectedPosition: Int,
    private val adViewGalleryListener: AdViewGalleryListener
) : ListAdapter<String, BuildingPhotoViewHolder>(TextDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingPhotoViewHolder {
        val binding = BuildingGalleryThumbBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BuildingPhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BuildingPhotoViewHolder, position: Int) {
        holder.bindImage(getItem(position))

        // selectedPosition is fixed at construction, so the enabled thumbnail can only change by
        // building a new adapter; rows 0, 1, 2 with selectedPosition 1 enable only row 1.
        holder.binding.root.isEnabled = position == selectedPosition
        // The click lambda captures the position from bind time and passes it to onPageSelected.
        holder.binding.imageView.setOnClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(position: Int, view: View) {
        adViewGalleryListener.onPageSelected(position)
    }
}
