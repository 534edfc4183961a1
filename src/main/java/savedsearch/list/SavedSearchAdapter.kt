/*
 * Pages saved searches into a RecyclerView and marks the ones picked for selection. Each row is
 * matched by building a SavedSearchData from its id, the type "saved_searches" and 0, then
 * checking equality against selectedItems. viewMode and the selection are read on every bind.
 */
package savedsearch.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.model.savedsearch.SavedSearchData
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity
import androidx.paging.PagedListAdapter

class SavedSearchAdapter constructor(
        private val mOnItemOnClick: (Int, SavedSearch, View) -> Unit
) : PagedListAdapter<SavedSearch, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var viewMode = SavedSearchActivity.ViewMode.VIEW
    private var selectedItems: List<SavedSearchData<String>> = ArrayList()

    fun setSelectedItems(selectedItems: List<SavedSearchData<String>>) {
        this.selectedItems = selectedItems
        // Every row is rebound because the checked state of any row may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedSearchViewHolder.create(parent)
    }

    fun getSavedSearchAt(position: Int): SavedSearch? = getItem(position)

    fun removeItemAt(position: Int) {
        // Only rebinds the row. The item is not removed from the paged list.
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        // getItem returns null for placeholders that are not yet loaded, and such rows are left
        // unbound.
        val savedSearch = getItem(position) ?: return
        val savedSearchData = SavedSearchData<String>(savedSearch.savedSearchId, "saved_searches", 0)
        val isChecked = selectedItems.contains(savedSearchData)
        (holder as SavedSearchViewHolder).bindSavedSearch(savedSearch, isChecked, viewMode, mOnItemOnClick)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SavedSearch>() {
            // Identity and contents both use full equality, so an edited search counts as a
            // different item rather than a changed one.
            override fun areItemsTheSame(oldItem: SavedSearch, newItem: SavedSearch): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: SavedSearch,
                newItem: SavedSearch
            ): Boolean =
                oldItem == newItem
        }
    }
}
