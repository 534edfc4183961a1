/*
 * Wires the home search bar. Clicks on its root layout are throttled and passed to the view model
 * as a selection of this item, and the subscription is added to the given DisposeBag.
 */
package homepage.search

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.HomeSearchBarItemBinding
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import rx.extensions.disposeWith
import app.weltavo.clicks
import java.util.concurrent.TimeUnit

class SearchGroupViewHolder(private val binding: HomeSearchBarItemBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(item: Data, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        val searchGroup = binding.rootLayout
        // throttleFirst passes the first click and drops any others within 300 ms, so a double tap
        // selects the item once.
        searchGroup.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                newHomePageViewModel.selectItem(itemView.context, item)
            }.disposeWith(bag)
    }

}
