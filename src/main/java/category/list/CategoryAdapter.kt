/*
 * Shows categories in a RecyclerView and picks one of three row types from each item's fields. A
 * row with neither id nor parentId is ALL, a row whose value list is null or empty is GROUP, and
 * any other row is CHILD. GROUP and ALL rows share ExpandableCategoryHolder, and CHILD rows use
 * CategoryTagHolder. Data arrives through onResult, which keeps the list and hands it to
 * ListAdapter for diffing with CategoryDiffCallback.
 */
package category.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryClickListener
import app.category.CategoryTagHolder
import app.category.ExpandableCategoryHolder
import app.databinding3.ExpandableChildItemBinding
import app.databinding3.ItemExpandableGroupBinding
import app.favourite.ResultCallback
import com.melnotix.model.category.Category
import com.melnotix.my.R

class CategoryAdapter(private val category: Category?, private val listener: CategoryClickListener) :
    ListAdapter<Category, RecyclerView.ViewHolder>(CategoryDiffCallback()), ResultCallback<List<Category>> {
    var categories: List<Category> = mutableListOf()
    var allMode: Boolean

    init {
        // allMode is true only when no parent category was passed in, and it only reaches the ALL
        // row's bind.
        allMode = category == null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val type = getItemViewType(position)

        // The ALL row is bound to the first entry of its own value list, not to the row item
        // itself.
        if (type == ExpandableType.ALL.type) {
            (holder as ExpandableCategoryHolder).bind(item.value?.get(0) as Category,
                listener, ExpandableType.ALL, allMode)
        } else if (type == ExpandableType.GROUP.type) {
            (holder as ExpandableCategoryHolder).bind(item, listener, ExpandableType.GROUP, false)
            // Only GROUP rows carry their item and adapter position as view tags, keyed by string
            // resource ids.
            holder.itemView.setTag(R.string.model, item)
            holder.itemView.setTag(R.string.position, position)
        } else if (type == ExpandableType.CHILD.type) {
            (holder as CategoryTagHolder).bind(listener, category, position, item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val current = getItem(position)
        // The ALL test runs first, so an item with no id and no parentId becomes ALL even when its
        // value list is empty.
        return if (current.id.isNullOrEmpty() && current.parentId.isNullOrEmpty()) {
            ExpandableType.ALL.type
        } else if (current.value.isNullOrEmpty()) {
            ExpandableType.GROUP.type
        } else {
            ExpandableType.CHILD.type
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // ALL and GROUP share one inflated layout, and every other view type gets the child
        // layout.
        return if (viewType == ExpandableType.GROUP.type || viewType == ExpandableType.ALL.type) {
            ExpandableCategoryHolder(
                ItemExpandableGroupBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            CategoryTagHolder(
                ExpandableChildItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onResult(data: List<Category>) {
        // categories holds the same list that is submitted, so it can differ from the displayed
        // list while the diff is still running.
        categories = data
        submitList(data)
    }


    var titleView: TextView? = null

}
