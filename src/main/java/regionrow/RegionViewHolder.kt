package regionrow

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LocationRowBinding
import com.melnotix.model.common.Values

/** One region row of the location list; the layout shows the region's label. */
class RegionViewHolder(private val binding: LocationRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(values: Values) {
        binding.setValues(values)
        binding.executePendingBindings()
    }
}
