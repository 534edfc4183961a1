/*
 * Shows region Values as rows built from LocationRowBinding, using ValuesDiffCallback so
 * submitList updates only changed rows. As a ResultCallback, any loader can push a new list
 * through onResult. Clicks on a row's title reach the RegionClickListener, which must be attached
 * before the first click or the lateinit access throws.
 */
package region.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.common.Values
import app.favourite.ResultCallback
import app.databinding3.LocationRowBinding
import regionrow.RegionViewHolder
import com.melnotix.my.R

class RegionAdapter : ListAdapter<Values, RecyclerView.ViewHolder>(ValuesDiffCallback()), ResultCallback<List<Values>> {

    lateinit var listener: RegionClickListener

    interface RegionClickListener {
        fun onRegionSelected(view: View, values: Values)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val regionItem = getItem(position)
        // The cast holds because onCreateViewHolder only creates RegionViewHolder.
        with(holder as RegionViewHolder) {
            bind(regionItem)
            // Only the title view is clickable, not the whole row.
            itemView.findViewById<TextView>(R.id.tv_region_title).setOnClickListener {
                listener.onRegionSelected(
                    it,
                    regionItem
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LocationRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RegionViewHolder(binding)
    }

    fun attachListener(listener: RegionClickListener) {
        this.listener = listener
    }

    override fun onResult(data: List<Values>) {
        submitList(data)
    }
}
