/*
 * Shows a category's sub-categories as a row of tag views inflated at bind time inside a
 * RecyclerView holder, and sends tag taps to a CategoryClickListener. bind fills the holder's tag
 * container, marks the tag equal to the current category as selected, and connects each tag to
 * selectTag, which is the shared path for taps.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ExpandableChildItemBinding
import com.melnotix.model.category.Category
import com.melnotix.my.R

class CategoryTagHolder(private val binding: ExpandableChildItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        listener: CategoryClickListener,
        currentCategory: Category?,
        position: Int,
        category: Category
    ) {
        binding.category = category
        // Holders are recycled, so the old tags are removed first; without this each rebind would
        // add another full set of tags.
        binding.tagLayout.removeAllViews()
        // A null value list adds no tags, so the container stays empty.
        category.value?.forEach { subCategory ->
            val categoryTagView =
                LayoutInflater.from(itemView.context).inflate(R.layout.tag_layout, null, false)
            val categoryTagTextView: TextView =
                categoryTagView.findViewById(R.id.tagTextView)
            categoryTagTextView.text = subCategory.name

            if (currentCategory != null) {
                // Uses ==, so whether a tag is preselected depends on how Category defines
                // equality; during bind the listener only gets onSeeAllClick, not
                // onCategoryItemClick.
                if (subCategory == currentCategory) {
                    categoryTagTextView.isSelected = true
                    listener.onSeeAllClick(categoryTagTextView)
                }
            }
            categoryTagTextView.setOnClickListener {
                selectTag(categoryTagTextView, listener, position, subCategory, it)
            }
            binding.tagLayout.addView(categoryTagView)
        }
        binding.executePendingBindings()
    }

    /**
     * Marks the tapped tag selected, then calls onSeeAllClick before onCategoryItemClick, passing
     * the position given to bind and the tapped sub-category.
     */
    private fun selectTag(
        categoryTagTextView: TextView,
        listener: CategoryClickListener,
        position: Int,
        subCategory: Category,
        view: View
    ) {
        categoryTagTextView.isSelected = true
        listener.onSeeAllClick(categoryTagTextView)
        listener.onCategoryItemClick(categoryTagTextView, position, subCategory)
    }
}
