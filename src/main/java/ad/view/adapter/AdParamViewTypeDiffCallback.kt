/*
 * Lets DiffUtil match AdParamViewType entries by name and count them as unchanged only when they
 * are equal; AdViewAdapter diffs its section list with it.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.AdParamViewType

class AdParamViewTypeDiffCallback : DiffUtil.ItemCallback<AdParamViewType>() {
    override fun areItemsTheSame(oldItem: AdParamViewType, newItem: AdParamViewType): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: AdParamViewType, newItem: AdParamViewType): Boolean {
        return oldItem == newItem
    }
}
