/*
 * Binds each AdImage into an AdImageDetailViewHolder inflated from AdViewGalleryThumbBinding, and
 * forwards taps to the AdViewGalleryListener given at construction; list changes are diffed by
 * AdImageDiffCallback2.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.adview.AdImage
import app.databinding3.AdViewGalleryThumbBinding
import app.adview.holder.AdImageDetailViewHolder
import listener.AdViewGalleryListener

/**
 * Thumbnail strip where tapping a thumbnail reports its position through onPageSelected.
 */
class AdImageGalleryAdapter(
    private val adViewGalleryListener: AdViewGalleryListener
) : ListAdapter<AdImage, RecyclerView.ViewHolder>(AdImageDiffCallback2()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = getItem(position)
        val viewHolder = holder as AdImageDetailViewHolder
        viewHolder.bindImage(image)
        // Disables the row's layout view, which leaves the thumbnail as the view whose click is
        // handled here.
        viewHolder.binding.layout.isEnabled = false
        viewHolder.binding.thumbnail.setOnClickListener {
            // The position is read from adapterPosition when the click happens, not captured from
            // the bind-time position, because rows can move after binding; NO_POSITION, as during
            // a pending update or after removal, is dropped rather than reported.
            viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { adViewGalleryListener.onPageSelected(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdViewGalleryThumbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdImageDetailViewHolder(binding)
    }
}
