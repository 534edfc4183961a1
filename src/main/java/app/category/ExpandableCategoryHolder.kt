/*
 * Binds a Category row into an expandable group layout through data binding and sends row taps to
 * a CategoryClickListener according to the row's ExpandableType. The expanded state is only passed
 * to the binding; this holder does not change it.
 */
package app.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemExpandableGroupBinding
import com.melnotix.model.category.Category
import category.list.ExpandableType

class ExpandableCategoryHolder(private val binding: ItemExpandableGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: Category,
        listener: CategoryClickListener,
        expandableType: ExpandableType,
        isExpanded: Boolean
    ) {
        binding.setCategory(data)
        binding.setListener(expandableType)
        binding.setExpanded(isExpanded)

        itemView.setOnClickListener {
            handleClick(expandableType, listener, data, it)
        }

        binding.executePendingBindings()
    }

    private fun handleClick(
        expandableType: ExpandableType,
        listener: CategoryClickListener,
        data: Category,
        view: View
    ) {
        // GROUP rows pass only the view to onParentCategoryClick, ALL rows also pass the category
        // to onChildCategoryClick, and any other type ignores the tap.
        when (expandableType) {
            ExpandableType.GROUP -> listener.onParentCategoryClick(view)
            ExpandableType.ALL -> listener.onChildCategoryClick(view, data)
            else -> {
            }
        }
    }
}
