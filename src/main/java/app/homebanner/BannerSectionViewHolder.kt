/*
 * Hosts the nested banner list inside a home-page section row. The inner BannerAdapter is created
 * on the first bind and kept across later binds, while each bind replaces the bound section data.
 */
package app.homebanner

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemTopCategoryBannerBinding
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class BannerSectionViewHolder(private val binding: ItemTopCategoryBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var adapter: BannerAdapter? = null

    fun bind(item: Data, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        // When a recycled holder is bound again, the existing adapter is reused rather than a new
        // one being attached.
        if (adapter == null) {
            adapter = BannerAdapter(newHomePageViewModel, bag)
            binding.itemList.adapter = adapter
        }
        binding.homeData = item
    }
}
