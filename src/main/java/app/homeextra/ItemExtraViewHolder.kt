package app.homeextra

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemExtraBinding
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.viewmodels.HomePageViewModel

/**
 * The extra-info row of the home feed: the layout reads the section and the view model itself, so
 * binding only hands them over.
 */
class ItemExtraViewHolder(private val binding: ItemExtraBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Data, newHomePageViewModel: HomePageViewModel) {
        binding.setData(item)
        binding.setViewModel(newHomePageViewModel)
        binding.executePendingBindings()
    }
}
