/*
 * Shows the homepage category grid as a ListAdapter of CategoriesGrid items. An item flagged
 * isFooter becomes a See All tile and every other item becomes a category tile. Lists arrive
 * through onResult and go to submitList, which diffs them with CategoriesDiffCallback. The view
 * model, dispose bag and Data given at construction are passed to each holder on bind. Every click
 * subscription made there is therefore disposed with the same bag.
 */
package app.homepage.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemCategoryBinding
import app.databinding3.SeeAllCategoryBinding
import app.favourite.ResultCallback
import com.melnotix.model.homepage.CategoriesGrid
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class CategoriesAdapter(
    private val newHomePageViewModel: HomePageViewModel,
    private val bag: DisposeBag,
    private val data: Data
) : ListAdapter<CategoriesGrid, RecyclerView.ViewHolder>(CategoriesDiffCallback()),
    ResultCallback<List<CategoriesGrid>> {

    companion object {
        const val ITEM = 0
        const val SEE_ALL = 1
    }

    /**
     * The view type comes from the item itself, so a footer is recognised wherever it sits in the
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isFooter) SEE_ALL else ITEM
    }

    override fun onResult(data: List<CategoriesGrid>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SEE_ALL -> {
                SeeAllViewHolder(
                    SeeAllCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ITEM -> {
                CategoryViewHolder(
                    ItemCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any unknown view type falls back to a category holder.
                CategoryViewHolder(
                    ItemCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val item = getItem(position)
                (holder as CategoryViewHolder).bind(item, newHomePageViewModel, bag, data)
            }
            // The footer's own CategoriesGrid item is not passed; the See All tile takes
            // everything it needs from data.
            SEE_ALL -> {
                (holder as SeeAllViewHolder).bind(newHomePageViewModel, bag, data)
            }
        }
    }
}
