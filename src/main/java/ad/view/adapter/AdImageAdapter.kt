/*
 * Shows a list of AdImage entries as full-size gallery pages: each row is inflated from
 * AdViewFullGalleryBinding into an AdImageViewHolder2, and binding hands that holder the image at
 * its position.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.adview.AdImage
import app.databinding3.AdViewFullGalleryBinding
import app.adview.holder.AdImageViewHolder2

class AdImageAdapter :
    ListAdapter<AdImage, RecyclerView.ViewHolder>(AdImageDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast below always holds, because onCreateViewHolder returns an
            // AdImageViewHolder2 whatever the viewType.
            val image = getItem(position)
            (holder as AdImageViewHolder2).bindImage(image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdViewFullGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdImageViewHolder2(binding)
    }
}
