/*
 * Shows the homepage categories section as a horizontally scrolling grid with two rows. The
 * adapter is cached together with the Data object it was built from, so binding that same object
 * again reuses it. bind then sets the data on the generated binding and applies it at once.
 */
package homepage3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TitleAndListItemBinding
import app.homepage.categories.CategoriesAdapter
import com.melnotix.model.homepage.Data
import com.melnotix.model.homepage.getListCategoriesGridWithFooter
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class HomeCategoriesViewHolder constructor(private val binding: TitleAndListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var categoriesAdapter: CategoriesAdapter? = null
    private var boundData: Data? = null
    private fun setupAdapter(
        data: Data,
        newHomePageViewModel: HomePageViewModel,
        bag: DisposeBag
    ) {
        // The adapter is built on the first bind and again whenever a different item is bound.
        // Binding the same item again keeps the adapter and the data it was built with.
        if (categoriesAdapter == null || boundData !== data) {
            boundData = data
            data.attributes?.apply {
                // Replaces the categories list on the caller's Data object with the result of
                // getListCategoriesGridWithFooter. This runs only when a different Data instance
                // is bound.
                this.categories = data.attributes?.categories?.let { getListCategoriesGridWithFooter(it.toMutableList()) }?.toMutableList()
            }
            categoriesAdapter = CategoriesAdapter(newHomePageViewModel, bag, data)
            binding.apply {
                this.recyclerView.apply {
                    // A span count of 2 with HORIZONTAL orientation gives two rows that scroll
                    // sideways. A new manager is set on each rebuild.
                    layoutManager = GridLayoutManager(
                        this.context,
                        2,
                        GridLayoutManager.HORIZONTAL,
                        false
                    )
                    adapter = categoriesAdapter
                    // Stops the grid from dispatching nested scroll events to the scrolling
                    // parent.
                    this.isNestedScrollingEnabled = false
                }
            }
        }
    }

    fun bind(item: Data, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        setupAdapter(item, newHomePageViewModel, bag)

        binding.apply {
            setData(item)
            // Applies the binding now rather than on the next frame, so the row is measured with
            // its final content.
            executePendingBindings()
        }
    }
}
