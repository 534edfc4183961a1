/*
 * Shows image strings in slider items and hands each string, its position and the NavController to
 * ClickableImageViewHolder, which sets up the click. Diffing uses the string equality of
 * LabelDiffCallback.
 */
package apartment.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.BuildingImageSliderItemBinding
import building.holders.ClickableImageViewHolder

class NavigationAdapter(
    private val findNavController: NavController
) : ListAdapter<String, ClickableImageViewHolder>(LabelDiffCallback()) {

    override fun onBindViewHolder(holder: ClickableImageViewHolder, position: Int) {
        // The position passed here is the one at bind time. It is not refreshed if items move
        // without a rebind.
        holder.bindImageWithClick(getItem(position), position, findNavController)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableImageViewHolder {
        val binding = BuildingImageSliderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ClickableImageViewHolder(binding)
    }
}
