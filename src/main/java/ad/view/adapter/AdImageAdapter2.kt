/*
 * Shows a list of AdImage items as slider pages: each row inflates AdViewImagesSliderBinding,
 * wraps it in AdImageViewHolder3 and receives the image at its position. New lists arrive through
 * ListAdapter's submitList and are diffed by AdImageAdapterDiffCallback.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adview.holder.AdImageViewHolder3
import app.databinding3.AdViewImagesSliderBinding
import com.melnotix.model.adview.AdImage

/**
 * A simple RecyclerView Adapter for displaying ad images
 */
class AdImageAdapter2 :
    ListAdapter<AdImage, RecyclerView.ViewHolder>(AdImageAdapterDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding = AdViewImagesSliderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AdImageViewHolder3(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates AdImageViewHolder3.
        val adImageHolder = holder as AdImageViewHolder3
        adImageHolder.bindAdImage(image)
    }
}
